/*
 * Payload carrying a list of items. A null list throws at construction.
 */
package app.media2;

import java.util.List;

public final class ListPayload implements Payload {
    public final List items;

    public ListPayload(List items) {
        items.getClass();
        this.items = items;
    }
}
