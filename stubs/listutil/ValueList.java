// Stand-in for the media player's immutable list.
package listutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class ValueList extends ArrayList<Object> {
    public ValueList(Object[] items) {
        super(Arrays.asList(items));
    }

    public ValueList(Collection<?> items) {
        super(items);
    }
}
