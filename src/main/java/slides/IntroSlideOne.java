package slides;

import androidx.fragment.app.Fragment;

import com.draviza.imagestitchingapp.R;

/** Intro slide one of three: its layout only. */
public class IntroSlideOne extends Fragment {
    public IntroSlideOne() {
        // Fragment's default onCreateView inflates the layout passed to this constructor.
        super(R.layout.intro_slide_one);
    }
}
