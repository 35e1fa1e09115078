/*
 * LoadReference whose cancel() makes one of two static calls chosen by type: 0 calls
 * DivRequestExecutor$Companion$STUB$1.a(), and any other value calls SvgDivImageLoader.c().
 */
package div;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class LoadReferenceImpl implements LoadReference {
    // Selects which cancel variant runs
    public final int type;


    public LoadReferenceImpl(int type) {
        this.type = type;
    }

    @Override
    public void cancel() {
        switch (this.type) {
            case 0:
                DivRequestExecutor$Companion$STUB$1.a();
                return;
            default:
                SvgDivImageLoader.c();
        }

    }

}
