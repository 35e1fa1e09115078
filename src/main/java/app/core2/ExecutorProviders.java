/*
 * Decides whether a LoadRequest can be satisfied, based on its mode and size configuration, and
 * keeps one shared BaseScene as default state.
 */
package app.core2;

import app.errors.Failures;
import app.image.BaseScene;
import app.image.LoadRequest;
import app.size.DefaultSizeProvider;
import app.size.SizeProvider;
import app.util.EnumOrdinals;

public abstract class ExecutorProviders {
    public static final BaseScene defaultState = new BaseScene();

    public static final boolean isSatisfied(LoadRequest request) {
        boolean compatible;
        int connectivityState = request.mode;
        SizeProvider runConfig = request.config;
        // Ordinal 0 yields false and 1 yields true. Ordinal 2 is true only when settings.source is
        // null and config is a DefaultSizeProvider. Any other ordinal is reported as unexpected
        // and yields false.
        int index = EnumOrdinals.ordinal(connectivityState);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    Failures.reportUnexpected();
                    return false;
                }
                if (request.settings.source == null && (runConfig instanceof DefaultSizeProvider)) {
                    compatible = true;
                } else {
                    compatible = false;
                }
            } else {
                compatible = true;
            }
        } else {
            compatible = false;
        }
        return compatible;
    }
}
