/* Stand-in for the premium helper's offer (com.zipoapps, not served): a SKU, its type and details. */
package premium;

import com.android.billingclient.api.SkuDetails;

public final class Offer {
    public final String sku;
    public final String skuType;
    public final SkuDetails skuDetails;

    public Offer(String sku, String skuType, SkuDetails skuDetails) {
        this.sku = sku;
        this.skuType = skuType;
        this.skuDetails = skuDetails;
    }
}
