/*
 * PreloadReference with no state whose cancel() only calls the static
 * PreloadReference.Companion.a().
 */
package div;

import com.yandex.div.core.DivPreloader;

public final class PreloadReferenceImpl implements DivPreloader.PreloadReference {
    @Override // com.yandex.div.core.DivPreloader.PreloadReference
    public void cancel() {
        DivPreloader.PreloadReference.Companion.a();
    }
}
