// Stand-in for the media player's well-known scheme ids.
package media;

import java.util.UUID;

public final class MediaIds {
    public static final UUID defaultUuid = new UUID(0L, 0L);
}
