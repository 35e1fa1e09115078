/*
 * DivViewConfig that adds no members, so all its behaviour comes from the interface's defaults.
 */
package div;

import com.yandex.div.core.DivViewConfig;

public final class ViewConfigImpl implements DivViewConfig {
}
