// Stand-in for the RuStore SDK's session holder.
package di;

import lazy.LazyValue;

public final class Session {
    public static final LazyValue lazyInstance = new LazyValue(Session::new);
}
