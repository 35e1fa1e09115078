// Stand-in for an image loader's view state.
package imaging;

import android.view.View;
import android.widget.ImageView;

public class ImageState {
    public View view;
    public ImageView imageView;
}
