// Stands in for Play Billing's QueryProductDetailsParams.Builder.
package queries;

import java.util.List;

public final class ParamsBuilder {
    public List productList;

    public ParamsBuilder(Object unused) {
    }
}
