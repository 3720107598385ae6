/* Stand-in for the premium helper's debug override values (com.zipoapps, not served). */
package premium;

import java.util.HashMap;
import java.util.Map;

public final class DebugOverrides {
    public final Map<String, String> values = new HashMap<>();
}
