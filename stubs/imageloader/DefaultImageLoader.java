// Stand-in for Coil's image loader.
package imageloader;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;

public class DefaultImageLoader {
    public Lazy<Object> memoryCacheLazy;
    public final Components components = new Components();

    public static class Components {
        public final List<Object> keyers = new ArrayList<>();
    }
}
