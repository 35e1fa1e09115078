/*
 * Gathers the settings for one image request, and build() turns them into an ImageRequest. Any
 * value that was not set explicitly is resolved in build: precision and the cache and dispatcher
 * settings come from DefaultRequestOptions, the lifecycle comes from the context chain, and size
 * and scale come from the target view. The copy constructor starts from an existing ImageRequest.
 * It takes the explicit values from that request's DefinedRequestOptions, and it takes the
 * resolved lifecycle, size resolver and scale as fallbacks, but only when the context is the same
 * object.
 */
package app.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.core2.ImageUtils;
import app.core2.RequestChecks;
import app.core2.ScaleTypeMap;
import app.headers.HeadersBuilder;
import app.request.Headers;
import app.size.ContextSizeResolver;
import app.size.SizeResolver;
import app.size.ViewSizeResolver;
import app.transition.TransitionFactory;
import app.util.MapUtils;

import coil.target.GenericViewTarget;

import drawable.DrawableCallback;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ImageRequestBuilder {

    public final Context context;
    public DefaultRequestOptions defaults;
    public Object data;
    public DrawableCallback target;
    /**
     * Precision requested by the caller; 0 means unset, and build then substitutes
     * defaults.precision.
     */
    public int placeholderRes;
    public final List transformations;
    /**
     * Header builder; the context-only constructor leaves it null, and build then uses
     * ImageUtils.emptyHeaders.
     */
    public final HeadersBuilder sizeResolver;
    public final Map parameters;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    /**
     * Scale requested by the caller, where 0 means unset; build then tries defaultScale and then
     * the target view.
     */
    public int diskPolicy;
    public final com.bumptech.glide.i_2 headers;
    public Lifecycle lifecycle;
    public SizeResolver size;
    /**
     * Size resolver carried over from a copied request; build uses it only when size is null.
     */
    public SizeResolver fallbackSize;
    /**
     * Scale carried over from a copied request; it is 0 when the contexts differ or in a fresh
     * builder.
     */
    public int defaultScale;

    /**
     * Starts with RequestChecks.defaultState as defaults, no data or target, no transformations,
     * both hardware flags true, and 0 or null for each other setting.
     */
    public ImageRequestBuilder(Context context) {
        DefaultRequestOptions defaultOptions = RequestChecks.defaultState;
        this.defaults = defaultOptions;
        this.data = null;
        this.target = null;
        this.placeholderRes = 0;
        List emptyList = CollectionsKt.emptyList();
        this.transformations = emptyList;
        this.sizeResolver = null;
        this.parameters = null;
        boolean enabled = true;
        this.allowHardware = true;
        this.allowRgb565 = enabled;
        this.headers = null;
        this.size = null;
        this.diskPolicy = 0;
        this.lifecycle = null;
        this.fallbackSize = null;
        this.defaultScale = 0;
        this.context = context;
    }

    public ImageRequestBuilder(ImageRequest imageRequest, Context context) {
        super();
        this.context = context;
        this.defaults = imageRequest.defaults;
        this.data = imageRequest.data;
        this.target = imageRequest.target;
        DefinedRequestOptions hdefaults = imageRequest.defined;
        this.placeholderRes = hdefaults.precision;
        List transformations = imageRequest.transformations;
        this.transformations = transformations;
        Headers hsizeResolver = imageRequest.headers;
        this.sizeResolver = hsizeResolver.newBuilder();
        // toMutableMap copies the source request's tag map into a new map, so entries added here
        // do not go into the source's map.
        this.parameters = MapsKt.toMutableMap(imageRequest.tags.values);
        this.allowHardware = imageRequest.allowHardware;
        this.allowRgb565 = imageRequest.allowRgb565;
        Parameters headers = imageRequest.parameters;
        // getClass throws a NullPointerException here if the source request has null parameters,
        // before the wrapper is built.
        headers.getClass();
        com.bumptech.glide.i_2 hHeadersBuilder = new com.bumptech.glide.i_2(headers);
        this.headers = hHeadersBuilder;
        this.size = hdefaults.size;
        this.diskPolicy = hdefaults.scale;
        Context hcontext = imageRequest.context;
        // Context-bound values are only carried over for the same context.
        if (hcontext == context) {
            this.lifecycle = imageRequest.lifecycle;
            this.fallbackSize = imageRequest.sizeResolver;
            this.defaultScale = imageRequest.scale;
        } else {
            this.lifecycle = null;
            this.fallbackSize = null;
            this.defaultScale = 0;
        }
    }

    /**
     * Resolves each unset value in a fixed order and passes everything to ImageRequest; only
     * locals are assigned, so the builder is left unchanged and build can be called again.
     */
    public final ImageRequest build() {
        Object data = this.data;
        // Null data is replaced by NullRequestData.instance, so the request never carries null
        // data.
        if (data == null) {
            data = NullRequestData.instance;
        }
        DrawableCallback target = this.target;
        DefaultRequestOptions defaults = this.defaults;
        Bitmap.Config hsizeResolver = defaults.bitmapConfig;
        int precision = this.placeholderRes;
        // For example, placeholderRes 0 with defaults.precision 2 gives precision 2; any nonzero
        // value set on the builder wins.
        if (precision == 0) {
            precision = defaults.precision;
        }
        TransitionFactory transitionFactory = defaults.transitionFactory;
        HeadersBuilder sizeResolver = this.sizeResolver;
        Headers extras;
        if (sizeResolver != null) {
            extras = sizeResolver.build();
        } else {
            extras = null;
        }
        // With no header builder, or if its build returns null, the request gets
        // ImageUtils.emptyHeaders.
        if (extras == null) {
            extras = ImageUtils.emptyHeaders;
        } else {
            Bitmap.Config[] bitmapConfigs = ImageUtils.bitmapConfigs;
        }
        Map extras2 = this.parameters;
        Tags tags = null;
        // Tags wrap an immutable map built from the parameters map; with no map, Tags.empty is
        // used.
        if (extras2 != null) {
            tags = new Tags(MapUtils.toImmutableMap(extras2));
        }
        if (tags == null) {
            tags = Tags.empty;
        }
        DefaultRequestOptions hdefaults = this.defaults;
        // The cache policies, the four dispatchers and this flag always come from defaults; no
        // builder field overrides them.
        boolean allowHardware = hdefaults.allowRgb565;
        int allowRgb565 = hdefaults.memoryCachePolicy;
        int defaults2 = hdefaults.diskCachePolicy;
        int hlog = hdefaults.networkCachePolicy;
        CoroutineDispatcher interceptorDispatcher = hdefaults.interceptorDispatcher;
        CoroutineDispatcher fetcherDispatcher = hdefaults.fetcherDispatcher;
        CoroutineDispatcher decoderDispatcher = hdefaults.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher = hdefaults.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        // Lifecycle order: the explicit lifecycle, then the nearest LifecycleOwner in the
        // context's wrapper chain (a view target's own context), then GlobalLifecycle.instance.
        if (lifecycle == null) {
            // Walk the context wrappers up to the nearest lifecycle owner.
            Context view = context;
            // For a GenericViewTarget the walk starts at the view's own context; otherwise it
            // starts at the builder's context.
            if (this.target instanceof GenericViewTarget) {
                view = ((GenericViewTarget) this.target).getView().getContext();
            }
            // The loop ends at the first LifecycleOwner, or at the first context that is not a
            // ContextWrapper, where getBaseContext can no longer be followed.
            while (true) {
                if (view instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) view).getLifecycle();
                    break;
                }
                if (!(view instanceof ContextWrapper)) {
                    lifecycle = null;
                    break;
                }
                view = ((ContextWrapper) view).getBaseContext();
            }
            if (lifecycle == null) {
                lifecycle = GlobalLifecycle.instance;
            }
        }
        SizeResolver size = this.size;
        SizeResolver size2;
        // Size order: the explicit size, then fallbackSize from a copied request, then a
        // ViewSizeResolver over the target view, else a ContextSizeResolver on the builder's
        // context.
        if (size == null) {
            size2 = this.fallbackSize;
            if (size2 == null) {
                if (this.target instanceof GenericViewTarget) {
                    size2 = new ViewSizeResolver(((GenericViewTarget) this.target).getView());
                } else {
                    size2 = new ContextSizeResolver(context);
                }
            }
        } else {
            size2 = size;
        }
        // Scale order: diskPolicy, then defaultScale, then a value derived from the view, with 0
        // meaning unset at each step.
        int scale = this.diskPolicy;
        if (scale == 0) {
            scale = this.defaultScale;
            if (scale == 0) {
                ViewSizeResolver ehview;
                // Only the explicitly set size is inspected here. A null size, a non-view resolver
                // or a view that is not an ImageView therefore all lead to scale 2.
                if (size instanceof ViewSizeResolver) {
                    ehview = (ViewSizeResolver) size;
                } else {
                    ehview = null;
                }
                View hdrawcallback2;
                if (ehview != null) {
                    hdrawcallback2 = ehview.view;
                } else {
                    hdrawcallback2 = null;
                }
                if (hdrawcallback2 instanceof ImageView) {
                    ImageView hdrawcallback = (ImageView) hdrawcallback2;
                    Bitmap.Config[] bitmapConfigs = ImageUtils.bitmapConfigs;
                    ImageView.ScaleType scaleType = hdrawcallback.getScaleType();
                    int scaleIndex;
                    if (scaleType == null) {
                        scaleIndex = -1;
                    } else {
                        scaleIndex = ScaleTypeMap.$EnumSwitchMapping$1[scaleType.ordinal()];
                    }
                    // ScaleTypeMap turns the scale type's ordinal into a case number. Cases 1 to 4
                    // give scale 2; any other case, including -1 for a null scale type, gives 1.
                    // For example, a scale type that maps to 3 yields 2.
                    if (scaleIndex == 1 || scaleIndex == 2
                            || scaleIndex == 3 || scaleIndex == 4) {
                        scale = 2;
                    } else {
                        scale = 1;
                    }
                } else {
                    scale = 2;
                }
            }
        }
        com.bumptech.glide.i_2 hheadersBuilder = this.headers;
        Parameters nullHeaders;
        // Parameters wrap an immutable map built from headers when that field is set; otherwise
        // Parameters.empty is used.
        if (hheadersBuilder != null) {
            nullHeaders = new Parameters(MapUtils.toImmutableMap(hheadersBuilder.a));
        } else {
            nullHeaders = null;
        }
        if (nullHeaders == null) {
            nullHeaders = Parameters.empty;
        }
        // Stores the builder's own unresolved size, diskPolicy and placeholderRes, not the
        // resolved values, so the copy constructor reads back 0 or null for whatever was unset.
        DefinedRequestOptions hdefaults2 = new DefinedRequestOptions(this.size, this.diskPolicy, this.placeholderRes);
        // Arguments are positional and must follow the ImageRequest constructor's order; several
        // flags and policies here come from defaults rather than from builder fields.
        ImageRequest imageRequest = new ImageRequest(this.context, data, target, hsizeResolver,
                precision, this.transformations, transitionFactory,
                extras, tags, this.allowHardware,
                allowHardware, false,
                this.allowRgb565, allowRgb565,
                defaults2, hlog, interceptorDispatcher,
                fetcherDispatcher, decoderDispatcher, transformationDispatcher,
                lifecycle, size2, scale,
                nullHeaders, hdefaults2, this.defaults);
        return imageRequest;
    }
}
