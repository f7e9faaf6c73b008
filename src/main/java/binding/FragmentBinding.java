package binding;

import android.view.View;

/**
 * The views of fragment_hearing_test_no_headphones_instructions, as the fragment binds them; type
 * is the layout's index.
 */
public final class FragmentBinding {
    public final View root;
    public final View startButton;
    public final View closeButton;
    public final int type;

    /**
     * Only root, startButton, closeButton and type are kept; the guidelines, images, layouts,
     * toolbar and text are not stored.
     */
    public FragmentBinding(View root, View startButton, View guidelineStart, View guidelineEnd,
            View guidelineInstruction, View imageView7, View imageView8, View closeButton,
            View layoutOne, View layoutTwo, View toolbar, View startTestText, int type) {
        this.root = root;
        this.startButton = startButton;
        this.closeButton = closeButton;
        this.type = type;
    }
}
