// Stand-in for a Play Billing purchase record, as the billing stand-in hands it on.
package lib.billing;

public class PurchaseItem {
    public final String productId;

    public PurchaseItem(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
