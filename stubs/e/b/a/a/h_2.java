// Stand-in for Play Billing's Purchase (here under its shrunk name), which is not available: a
// purchase of one product. d() is the product id (getSku).
package e.b.a.a;

public class h_2 {
    private final String sku;

    public h_2(String sku) {
        this.sku = sku;
    }

    public String d() {
        return sku;
    }
}
