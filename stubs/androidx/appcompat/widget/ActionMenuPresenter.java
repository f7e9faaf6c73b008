// Stands in for appcompat's ActionMenuPresenter (l = showOverflowMenu); there is no overflow menu here.
package androidx.appcompat.widget;

public class n_2 {
    public boolean l() {
        return false;
    }
}
