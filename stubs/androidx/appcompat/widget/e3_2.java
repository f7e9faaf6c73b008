// Stands in for appcompat's Toolbar.ExpandedActionViewMenuPresenter: the menu item whose action view is expanded (v).
package androidx.appcompat.widget;

public class e3_2 {
    public menu.ExpandableMenuItem v;
}
