// Stand-in for Coil's request parameters.
package requests;

import java.util.LinkedHashMap;
import java.util.Map;

public class Parameters {
    public final Map<String, Object> entryMap = new LinkedHashMap<>();
}
