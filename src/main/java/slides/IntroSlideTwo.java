package slides;

import androidx.fragment.app.Fragment;

import com.draviza.imagestitchingapp.R;

/** Intro slide two of three: its layout only. */
public class IntroSlideTwo extends Fragment {
    public IntroSlideTwo() {
        // Fragment's default onCreateView inflates the layout passed to this constructor.
        super(R.layout.intro_slide_two);
    }
}
