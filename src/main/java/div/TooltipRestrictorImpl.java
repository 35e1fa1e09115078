/*
 * DivTooltipRestrictor that adds no members, so all its behaviour comes from the interface's
 * defaults.
 */
package div;

import com.yandex.div.core.DivTooltipRestrictor;

public final class TooltipRestrictorImpl implements DivTooltipRestrictor {
}
