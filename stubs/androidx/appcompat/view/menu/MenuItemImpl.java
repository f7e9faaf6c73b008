// Stands in for appcompat's MenuItemImpl as the toolbar's collapse button uses it.
package androidx.appcompat.view.menu;

public interface MenuItemImpl {
    boolean collapseActionView();
}
