// Stands in for appcompat's ActionMenuPresenter (showOverflowMenu); there is no overflow menu here.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    /**
     * Always false here; appcompat's returns true when it opens the overflow popup.
     */
    public boolean showOverflowMenu() {
        return false;
    }
}
