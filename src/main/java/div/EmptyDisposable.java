/*
 * Disposable whose close() only calls the static Disposable.S().
 */
package div;

import com.yandex.div.core.Disposable;

public final class EmptyDisposable implements Disposable {
    @Override // com.yandex.div.core.Disposable
    public void close() {
        Disposable.S();
    }
}
