// Stands in for appcompat's MenuItemImpl as the toolbar's collapse button uses it.
package menu;

public interface ExpandableMenuItem {
    boolean collapseActionView();
}
