// Stand-in for an R8 lambda that writes the session records into a JSON array.
package androidx.work.impl.utils;

import com.appodeal.ads.utils.session.b_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e implements Function1<JSONArray, Unit> {
    private final List<b_2> sessions;

    public e(List<b_2> sessions, Object owner) {
        this.sessions = sessions;
    }

    @Override
    public Unit invoke(JSONArray array) {
        try {
            for (b_2 s : sessions) {
                array.put(new JSONObject().put("session_uuid", s.b).put("session_id", s.a)
                        .put("session_uptime", s.e).put("session_uptime_m", s.f)
                        .put("session_start_ts", s.c).put("session_start_ts_m", s.d));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return Unit.INSTANCE;
    }
}
