/*
 * Declares a load target's callbacks for started, ready, failed and cleared events, along with
 * size requests and get and set for the current LoadRequest.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h;

import request.LoadRequest;
import transition.ResourceTransition;

public interface RequestTarget extends h {

    LoadRequest getRequest();

    /**
     * The size comes back through the callback rather than as a return value.
     */
    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, ResourceTransition transition);

    void removeCallback(SizeCallback callback);

    void setRequest(LoadRequest request);
}
