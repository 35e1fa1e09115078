// Stand-in for the RuStore SDK's background dispatcher (kotlinx-coroutines' IO pool).
package dispatchers;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class BackgroundDispatcher extends BaseDispatcher {
    public static final BackgroundDispatcher instance = new BackgroundDispatcher();

    private BackgroundDispatcher() {
        super(ExecutorsKt.asExecutor(Dispatchers.getIO()));
    }
}
