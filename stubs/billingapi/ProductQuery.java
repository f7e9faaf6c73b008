// Stands in for Play Billing's QueryProductDetailsParams.
package billingapi;

import java.util.List;

import queries.ParamsBuilder;

public final class ProductQuery {
    public final List productList;

    public ProductQuery(ParamsBuilder builder) {
        productList = builder.productList;
    }
}
