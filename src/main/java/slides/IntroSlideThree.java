package slides;

import androidx.fragment.app.Fragment;

import com.draviza.imagestitchingapp.R;

/** Intro slide three of three: its layout only. */
public class IntroSlideThree extends Fragment {
    public IntroSlideThree() {
        // Fragment's default onCreateView inflates the layout passed to this constructor.
        super(R.layout.intro_slide_three);
    }
}
