// Stands in for appcompat's R.styleable.AlertDialog; the attributes are the app's own (values/internals.xml).
package res;

public final class StyleableAttrs {
    public static final int[] AlertDialog = com.seltalor.earspy.R.styleable.AlertDialog;
}
