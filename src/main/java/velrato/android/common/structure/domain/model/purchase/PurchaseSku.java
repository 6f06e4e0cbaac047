/*
 * Lists the store product identifiers for purchasable subscriptions plus a test product, each
 * constant carrying the SKU string that getSku returns. SIGNATURE_PREFIX is a shared string
 * constant.
 */
package velrato.android.common.structure.domain.model.purchase;

public enum PurchaseSku {
    TEST_PURCHASED("android.test.purchased"),
    MONTHLY_VIRTUAGYM_MEMBERSHIP_SKU("virtuagym.subscription.pro"),
    YEARLY_VIRTUAGYM_MEMBERSHIP_SKU("virtuagym.subscription.pro_year"),
    MONTHLY_FOOD_MEMBERSHIP_SKU("virtuagym_food_pro_month"),
    YEARLY_FOOD_MEMBERSHIP_SKU("virtuagym_food_pro_year");

    private String sku;
    public static final String SIGNATURE_PREFIX = "user_id-";

    PurchaseSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
