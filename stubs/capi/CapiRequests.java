// Stand-in for the Facebook SDK's CAPI request state (credentials, queue, success codes).
package capi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CapiRequests {
    public static final Set<Integer> successCodes = new HashSet<>(Arrays.asList(200, 202));
    public static Credentials credentials;
    public static List<Map<String, Object>> transformedEvents = new ArrayList<>();

    public static final class Credentials {
        public final String baseUrl;
        public final String datasetId;
        public final String accessKey;

        public Credentials(String baseUrl, String datasetId, String accessKey) {
            this.baseUrl = baseUrl;
            this.datasetId = datasetId;
            this.accessKey = accessKey;
        }
    }
}
