/* Stand-in for the premium helper's rate dialog configuration builder (com.zipoapps, not served). */
package td;

import id.b_2;
import rating.RateHelper;

public final class f_2 {
    public b_2.e_2 a;
    public RateHelper.RateMode b;
    public g_2 c;
    public String d;
    public String e;
    public Integer f;
    public Integer g;
}
