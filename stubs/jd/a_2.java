/* Stand-in for the premium helper's debug override values (com.zipoapps, not served). */
package jd;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> a = new HashMap<>();
}
