// Stand-in for Coil's request size rules.
package sizerules;

import requests.LoadRequest;

public final class SizeRules {
    public static boolean allowsInexactSize(LoadRequest request) {
        return request.allowInexactSize;
    }
}
