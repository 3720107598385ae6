/* Stand-in for the premium helper's rate dialog configuration builder (com.zipoapps, not served). */
package premium;

import rating.RateHelper;

public final class RateDialogConfigBuilder {
    public HelperConfig.RateDialogType dialogType;
    public RateHelper.RateMode dialogMode;
    public RateDialogStyle dialogStyle;
    public String supportEmail;
    public String supportEmailVip;
    public Integer rateSessionStart;
    public Integer g;
}
