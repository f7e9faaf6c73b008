package app.billing;

/**
 * One product's display name with its store details; looked up by id in the product-details map.
 */
public final class ProductEntry {
    public final String name;
    public final x1.k_2 productDetails;

    // The product id argument is accepted but not stored.
    public ProductEntry(String productId, String name, x1.k_2 productDetails) {
        this.name = name;
        this.productDetails = productDetails;
    }
}
