/*
 * Converts protobuf rendering messages into the app's view model, with convertViewComponent as the
 * entry point that yields a RequestConfig. It resolves the component type, folds layout
 * constraints into a Layout, and builds an Appearance whose background comes through
 * convertBackground, which calls convertColor and convertImage, and they in turn call
 * convertGradient and convertResource. It also adds animations, measurers and an optional
 * broken-creative detector. Every converter is static and holds no state; a null or
 * default-instance message counts as absent and yields null, and unusable values are reported
 * through Logger.log and then dropped or defaulted.
 */
package rendering;

import ads.bridge.AdNetworkRegistry;

import app.listener.ByteSource;
import app.media2.Algorithm;
import app.media2.AlgorithmType;
import app.media2.Alignment;
import app.media2.Appearance;
import app.media2.BackgroundFill;
import app.media2.BrokenCreativeDetector;
import app.media2.BufferAdapter;
import app.media2.BufferSource;
import app.media2.ColorBackground;
import app.media2.ColorPlaceholder;
import app.media2.ComponentType;
import app.media2.ContentHandle;
import app.media2.ContentRef;
import app.media2.CreativeStatus;
import app.media2.Descriptor;
import app.media2.FontStyle;
import app.media2.GradientType;
import app.media2.HeaderEntry;
import app.media2.Interpolation;
import app.media2.Layout;
import app.media2.ListPayload;
import app.media2.MultiBuffer;
import app.media2.NamePlaceholder;
import app.media2.Padding;
import app.media2.RequestConfig;
import app.media2.Side;
import app.media2.SlideDirection;
import app.media2.SolidColor;
import app.media2.TextPayload;
import app.media2.TextSource;
import app.media2.Transition;
import app.media2.Visibility;
import app.image.transform.Sink;
import ads.adapter.ColorValue;

import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingFeature;
import io.bidmachine.z0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util2.CodecMode;
import app.util2.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import logging.Logger;

import diagnostics.UnsupportedValueMessage;

import messages.IntListener;

import numbers.Rounding;

public abstract class RenderingMapper extends com.bumptech.glide.f {

    // Resource
    //--------------------------------------------------------------------------

    public static AdNetworkRegistry convertResource(Rendering.Resource resource) {
        // Holds whichever payload form is found, so it is typed Object; the branches below are
        // tried in order and the first field present wins: base64, then the URL list, then the
        // single URL, then the inline payload.
        Object container;
        if (resource != null) {
            // An unset sub-message is returned by protobuf as the shared default instance, so this
            // identity check treats it as no resource at all, with nothing logged.
            if (resource == Rendering.Resource.getDefaultInstance()) {
                return null;
            }

            if (resource.hasBase64()) {
                container = new TextPayload(Objects.requireNonNull(resource.getBase64()));
            } else if (resource.hasUrls()) {
                container = new ListPayload(Objects.requireNonNull(resource.getUrls().getUrlsList()));
            } else if (resource.hasUrl()) {
                // A single URL is wrapped in a one-element list so it takes the same ListPayload
                // form as the multi-URL case, e.g. "u" becomes ListPayload(["u"]).
                container = new ListPayload(CollectionsKt.listOf(resource.getUrl()));
            } else if (resource.hasPayload()) {
                Rendering.Resource.Payload payload = resource.getPayload();
                if (payload.hasHtml()) {
                    container = new TextSource(Objects.requireNonNull(payload.getHtml()));
                } else if (payload.hasXml()) {
                    // the XML content itself is not used
                    container = new com.appodeal.ads.utils.reflection.a_2();
                } else {
                    // A payload with neither HTML nor XML is logged and produces no resource.
                    container = null;
                    Logger.log(new IntListener(10));
                }
            } else {
                // None of the four known fields is set, so this is logged and the method ends with
                // null.
                container = null;
                Logger.log(new IntListener(11));
            }
            if (container != null) {
                // Only a non-null container is wrapped; the 8 passed here differs from the 7 used
                // for placeholders in convertBackground.
                return new AdNetworkRegistry(container, 8);
            }
        }
        return null;
    }

    // Gradient
    //--------------------------------------------------------------------------

    public static ByteSource convertGradient(Rendering.Color.Gradient gradient) {
        if (gradient == null || gradient == Rendering.Color.Gradient.getDefaultInstance()) {
            return null;
        }
        // findByKey returns null when no enum constant matches the proto value; an unknown type or
        // direction is logged and rejects the whole gradient.
        GradientType type = (GradientType) ViewUtils.findByKey(GradientType.values(), gradient.getType());
        if (type == null) {
            Logger.log(new androidx.constraintlayout.core.state.a_2(gradient.getType(), 13));
            return null;
        }
        SlideDirection direction = (SlideDirection) ViewUtils.findByKey(SlideDirection.values(), gradient.getDirection());
        if (direction == null) {
            Logger.log(new androidx.constraintlayout.core.state.a_2(gradient.getDirection(), 14));
            return null;
        }
        List<String> colorsList = gradient.getColorsList();
        List<Integer> colors = new ArrayList<>();
        // Strings that fail to parse are skipped rather than failing the gradient, e.g. three
        // strings with one bad entry leave two colors.
        for (String colorString : colorsList) {
            Integer color = CodecMode.parseColor(colorString);
            if (color != null) {
                colors.add(color);
            }
        }
        // An empty result, whether from an empty list or from every entry failing, yields no
        // gradient; a partial loss is only logged and the gradient is still returned.
        if (colors.isEmpty()) {
            Logger.log(new IntListener(6));
            return null;
        } else if (colors.size() != colorsList.size()) {
            Logger.log(new IntListener(7));
        }
        return new ByteSource(type, direction, colors);
    }

    // Color
    //--------------------------------------------------------------------------

    public static ColorValue convertColor(Rendering.Color color) {
        if (color == null || color == Rendering.Color.getDefaultInstance()) {
            return null;
        }

        ContentHandle container;
        boolean isBlurred;
        // Fields are checked in the order contextColor, contextGradient, color, gradient; the two
        // context variants set the flag to true and the plain ones to false.
        if (color.hasContextColor()) {
            Integer contextColor = CodecMode.parseColor(color.getContextColor());
            if (contextColor == null) {
                Logger.log(new IntListener(15));
                return null;
            }
            container = new SolidColor(contextColor);
            isBlurred = true;
        } else if (color.hasContextGradient()) {
            // A failed gradient is logged twice, once inside convertGradient with its own reason
            // and once here.
            ByteSource contextGradient = convertGradient(color.getContextGradient());
            if (contextGradient == null) {
                Logger.log(new IntListener(2));
                return null;
            }
            container = new ContentRef(contextGradient);
            isBlurred = true;
        } else if (color.hasColor()) {
            Integer solidColor = CodecMode.parseColor(color.getColor());
            if (solidColor == null) {
                Logger.log(new IntListener(3));
                return null;
            }
            container = new SolidColor(solidColor);
            isBlurred = false;
        } else if (color.hasGradient()) {
            ByteSource gradient = convertGradient(color.getGradient());
            if (gradient == null) {
                Logger.log(new IntListener(4));
                return null;
            }
            container = new ContentRef(gradient);
            isBlurred = false;
        } else {
            // No known field is set; container stays null so the check below returns null.
            Logger.log(new IntListener(5));
            container = null;
            isBlurred = false;
        }
        if (container == null) {
            return null;
        } else {
            return new ColorValue(container, isBlurred);
        }
    }

    // Image
    //--------------------------------------------------------------------------

    public static MultiBuffer convertImage(Rendering.Image image) {
        if (image == null || image == Rendering.Image.getDefaultInstance()) {
            return null;
        }
        // An image without a usable resource is dropped entirely, and the scale is only converted
        // once the resource is known to exist.
        AdNetworkRegistry resource = convertResource(image.getResource());
        if (resource == null) {
            return null;
        } else {
            return new MultiBuffer(convertScaleType(image.getScale()), resource);
        }
    }

    /**
     * Maps the proto scale to an int code: NONE 1, TO_FILL 2, ASPECT_FILL 3, ASPECT_FIT 4, so the
     * last two are not in declaration order. A null or unrecognized value leaves 0, which is
     * replaced by 1 below, so it renders like SCALE_TYPE_NONE; only the unrecognized case is
     * logged.
     */
    private static int convertScaleType(Rendering.Image.ScaleType value) {
        int scaleType = 0;
        if (value != null) {
            switch (value) {
                case SCALE_TYPE_NONE:
                    scaleType = 1;
                    break;
                case SCALE_TYPE_TO_FILL:
                    scaleType = 2;
                    break;
                case SCALE_TYPE_ASPECT_FIT:
                    scaleType = 4;
                    break;
                case SCALE_TYPE_ASPECT_FILL:
                    scaleType = 3;
                    break;
                default:
                    Logger.log(new UnsupportedValueMessage(value, 25));
            }
        }
        if (scaleType == 0) {
            scaleType = 1;
        }
        return scaleType;
    }

    // Background
    //--------------------------------------------------------------------------

    public static Transition convertBackground(Rendering.Background background) {
        if (background == null || background == Rendering.Background.getDefaultInstance()) {
            return null;
        }

        // Unlike convertColor, a failed fill does not abort: base is left null and a Transition is
        // still built with the opacity and placeholder.
        BackgroundFill base;
        if (background.hasColor()) {
            ColorValue color = convertColor(background.getColor());
            if (color != null) {
                base = new ColorBackground(color);
            } else {
                Logger.log(new IntListener(1));
                base = null;
            }
        } else if (background.hasImage()) {
            MultiBuffer image = convertImage(background.getImage());
            if (image != null) {
                base = new BufferAdapter(image);
            } else {
                Logger.log(new IntListener(8));
                base = null;
            }
        } else {
            Logger.log(new IntListener(9));
            base = null;
        }

        // Opacity is narrowed from the proto value to float with no range check.
        float opacity = (float) background.getOpacity();

        AdNetworkRegistry placeholderSource = null;
        Rendering.Placeholder placeholder = background.getPlaceholder();
        // The placeholder is optional and is tried as a name, then a color, then an image; a color
        // or image that fails to convert leaves it null without a separate log here.
        if (placeholder != null && placeholder != Rendering.Placeholder.getDefaultInstance()) {
            Object placeholderValue;
            if (placeholder.hasName()) {
                placeholderValue = new NamePlaceholder(Objects.requireNonNull(placeholder.getName()));
            } else if (placeholder.hasColor()) {
                ColorValue color = convertColor(placeholder.getColor());
                placeholderValue = color != null ? new ColorPlaceholder(color) : null;
            } else if (placeholder.hasImage()) {
                MultiBuffer image = convertImage(placeholder.getImage());
                placeholderValue = image != null ? new BufferSource(image) : null;
            } else {
                placeholderValue = null;
                Logger.log(new IntListener(14));
            }
            if (placeholderValue != null) {
                placeholderSource = new AdNetworkRegistry(placeholderValue, 7);
            }
        }

        // Returned even when both base and placeholder are null, as long as the Background message
        // itself was set.
        return new Transition(opacity, base, placeholderSource);
    }

    // ViewComponent
    //--------------------------------------------------------------------------

    public static RequestConfig convertViewComponent(Rendering.Phase.ViewComponent viewComponent, Sink sink) {
        if (viewComponent == null || viewComponent == Rendering.Phase.ViewComponent.getDefaultInstance()) {
            return null;
        }

        // Only the six listed proto types are supported; anything else is logged, and a null type
        // drops the whole component.
        ComponentType type;
        Rendering.Phase.ViewComponent.ViewComponentType protoType = viewComponent.getType();
        if (protoType != null) {
            switch (protoType) {
                case VIEW_COMPONENT_TYPE_MRAID:
                    type = ComponentType.Mraid;
                    break;
                case VIEW_COMPONENT_TYPE_VIDEO:
                    type = ComponentType.Video;
                    break;
                case VIEW_COMPONENT_TYPE_IMAGE:
                    type = ComponentType.Image;
                    break;
                case VIEW_COMPONENT_TYPE_LABEL:
                    type = ComponentType.Label;
                    break;
                case VIEW_COMPONENT_TYPE_COUNTDOWN:
                    type = ComponentType.Countdown;
                    break;
                case VIEW_COMPONENT_TYPE_PROGRESS:
                    type = ComponentType.Progress;
                    break;
                default:
                    type = null;
                    Logger.log(new UnsupportedValueMessage(protoType, 23));
            }
        } else {
            type = null;
        }
        if (type == null) {
            return null;
        }

        String text = viewComponent.getText();
        // An empty text is turned into null, so callers see either a real fallback string or none.
        String fallbackText = text.length() > 0 ? text : null;
        String name = viewComponent.getName();
        // The resource may be null here; unlike the type, a missing resource does not reject the
        // component.
        AdNetworkRegistry resource = convertResource(viewComponent.getResource());
        String source = viewComponent.getSource();
        String placeholder = viewComponent.getPlaceholder();

        // Create Layout
        //----------------------------------------------------------------------
        Layout layout;
        Rendering.Phase.ViewComponent.Layout protoLayout = viewComponent.getLayout();
        if (protoLayout == null) {
            // With no layout, every size, multiplier, offset and bias is zero and every target is
            // null.
            layout = new Layout(0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            List<Rendering.Phase.ViewComponent.Layout.Constraint> constraints = protoLayout.getConstraintsList();

            // Each constraint overwrites the slot its source anchor selects, so when two
            // constraints share a source anchor the later one wins.
            float width = 0.0f;
            float height = 0.0f;
            float widthMultiplier = 0.0f;
            float heightMultiplier = 0.0f;
            MultiBuffer horizontalCenterTarget = null;
            MultiBuffer verticalCenterTarget = null;
            MultiBuffer topTarget = null;
            MultiBuffer bottomTarget = null;
            float horizontalCenterOffset = 0.0f;
            float verticalCenterOffset = 0.0f;
            float topOffset = 0.0f;
            float bottomOffset = 0.0f;
            float horizontalBias = 0.0f;
            float verticalBias = 0.0f;

            // The source anchor picks the slot; for example a HORIZONTAL_CENTER constraint with
            // value 120 and multiplier 0.5 sets width to 120 and widthMultiplier to 0.5, while the
            // bias anchors copy the value alone and ignore the multiplier.
            for (Rendering.Phase.ViewComponent.Layout.Constraint constraint : constraints) {
                Rendering.Phase.ViewComponent.Layout.Constraint.Anchor sourceAnchor = constraint.getSourceAnchor();
                Rendering.Phase.ViewComponent.Layout.Constraint.Anchor targetAnchor = constraint.getTargetAnchor();
                String target = constraint.getTarget();
                float offset = (float) constraint.getValue();
                // A constraint without a source anchor is logged and skipped, so it does not reach
                // the switch.
                if (sourceAnchor == null) {
                    Logger.log(new UnsupportedAnchor(null, 0));
                    continue;
                }
                switch (sourceAnchor) {
                    case HORIZONTAL_CENTER:
                        widthMultiplier = (float) constraint.getMultiplier();
                        width = offset;
                        break;
                    case VERTICAL_CENTER:
                        heightMultiplier = (float) constraint.getMultiplier();
                        height = offset;
                        break;
                    case VERTICAL_TOP:
                        // When the int returned for the target anchor is 0, no target object is
                        // created and any earlier target for this slot is kept, yet the offset is
                        // still overwritten.
                        int topVerticalAnchor = z0_2.m(targetAnchor);
                        if (topVerticalAnchor != 0) {
                            topTarget = new MultiBuffer(topVerticalAnchor, target);
                        }
                        topOffset = offset;
                        break;
                    case HORIZONTAL_CENTER_OFFSET:
                        int horizontalAnchor = z0_2.m(targetAnchor);
                        if (horizontalAnchor != 0) {
                            horizontalCenterTarget = new MultiBuffer(horizontalAnchor, target);
                        }
                        horizontalCenterOffset = offset;
                        break;
                    case VERTICAL_CENTER_OFFSET:
                        int verticalAnchor = z0_2.m(targetAnchor);
                        if (verticalAnchor != 0) {
                            verticalCenterTarget = new MultiBuffer(verticalAnchor, target);
                        }
                        verticalCenterOffset = offset;
                        break;
                    case VERTICAL_BOTTOM:
                        int bottomVerticalAnchor = z0_2.m(targetAnchor);
                        if (bottomVerticalAnchor != 0) {
                            bottomTarget = new MultiBuffer(bottomVerticalAnchor, target);
                        }
                        bottomOffset = offset;
                        break;
                    case HORIZONTAL_CENTER_BIAS:
                        horizontalBias = offset;
                        break;
                    case VERTICAL_CENTER_BIAS:
                        verticalBias = offset;
                        break;
                    // Any other source anchor is logged and ignored, so it leaves every slot
                    // unchanged.
                    default:
                        Logger.log(new UnsupportedAnchor(sourceAnchor, 0));
                }
            }

            // The Layout constructor takes these fourteen values by position, so this order must
            // match it exactly.
            layout = new Layout(
                    width,
                    height,
                    widthMultiplier,
                    heightMultiplier,
                    horizontalCenterTarget,
                    verticalCenterTarget,
                    topTarget,
                    bottomTarget,
                    horizontalCenterOffset,
                    verticalCenterOffset,
                    topOffset,
                    bottomOffset,
                    horizontalBias,
                    verticalBias
            );
        }

        // Create Appearance
        //----------------------------------------------------------------------
        Appearance appearance;
        Rendering.Phase.ViewComponent.Appearance protoAppearance = viewComponent.getAppearance();
        if (protoAppearance == null || protoAppearance == Rendering.Phase.ViewComponent.Appearance.getDefaultInstance()) {
            // every property takes its default value
            appearance = new Appearance(null, 131071);
        } else {
            // Each converted part may be null independently: a failed background, an unparseable
            // color or an unmatched font style is passed on as null rather than rejecting the
            // appearance.
            Transition background = convertBackground(protoAppearance.getBackground());
            Integer color = CodecMode.parseColor(protoAppearance.getBackgroundColor());
            Boolean visible = protoAppearance.getVisible();
            Boolean clickable = protoAppearance.getClickable();
            Float opacity = (float) protoAppearance.getOpacity();
            Float fontSize = (float) protoAppearance.getFontSize();
            FontStyle font = (FontStyle) ViewUtils.findByKey(FontStyle.values(), protoAppearance.getFontStyle());
            Boolean outlined = protoAppearance.getOutlined();
            Float strokeWidth = (float) protoAppearance.getStrokeWidth();
            Integer strokeColor = CodecMode.parseColor(protoAppearance.getStrokeColor());
            Integer textColor = CodecMode.parseColor(protoAppearance.getFillColor());
            Integer shadowColor = CodecMode.parseColor(protoAppearance.getShadowColor());
            Padding padding = null;
            String protoPadding = protoAppearance.getPadding();
            // Padding is a comma-separated string whose first four parts are parsed as floats in
            // order; for example "4,8,4,8" gives Padding(4, 8, 4, 8, 0). Fewer than four parts
            // leaves padding null, and parts after the fourth are ignored.
            List<String> arrPads = protoPadding != null
                    ? StringsKt.T(protoPadding, new String[]{","}, 0, 6)
                    : null;
            if (arrPads != null && arrPads.size() >= 4) {
                try {
                    padding = new Padding(
                            Float.parseFloat(StringsKt.e0(arrPads.get(0)).toString()),
                            Float.parseFloat(StringsKt.e0(arrPads.get(1)).toString()),
                            Float.parseFloat(StringsKt.e0(arrPads.get(2)).toString()),
                            Float.parseFloat(StringsKt.e0(arrPads.get(3)).toString()),
                            0
                    );
                } catch (Exception e) {
                    // a malformed padding leaves it unset
                }
            }
            Float cornerRadius = (float) protoAppearance.getCornerRadius();
            Integer numberOfLines = protoAppearance.getTextNumberOfLines();
            Float interlineSpacing = (float) protoAppearance.getTextLineSpacing();
            Alignment alignment = (Alignment) ViewUtils.findByKey(Alignment.values(), protoAppearance.getTextAlignment());
            // Arguments are positional and must follow the Appearance constructor's order; only
            // alignment gets a fallback, Center, when the proto value does not match.
            appearance = new Appearance(
                    background,
                    color,
                    visible,
                    clickable,
                    opacity,
                    fontSize,
                    font,
                    outlined,
                    strokeWidth,
                    strokeColor,
                    textColor,
                    shadowColor,
                    padding,
                    cornerRadius,
                    numberOfLines,
                    interlineSpacing,
                    alignment != null ? alignment : Alignment.Center);
        }

        // Custom parameters are passed through unchanged.
        Map<String, String> parameters = viewComponent.getCustomParamsMap();

        Map<Visibility, Descriptor> animations;
        // Animations are read straight from the component's appearance, so they are converted in
        // both branches above, including when the appearance was treated as default.
        List<Rendering.AdaptiveAnimation> protoAnimation = viewComponent.getAppearance().getAnimationsList();
        animations = convertAnimations(protoAnimation);

        // Measurers stay null, not an empty list, when the proto has none; collectionSizeOrDefault
        // only sizes the new list.
        List<HeaderEntry> measurers = null;
        List<Rendering.Phase.ViewComponent.Measurer> protoMeasurers = viewComponent.getMeasurersList();
        if (protoMeasurers != null && !protoMeasurers.isEmpty()) {
            measurers = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(protoMeasurers, 10)
            );
            for (Rendering.Phase.ViewComponent.Measurer measurer : protoMeasurers) {
                measurers.add(new HeaderEntry(
                        measurer.getName(),
                        measurer.getParametersMap()));
            }
        }

        BrokenCreativeDetector brokenCreativeDetector = null;
        List<RenderingFeature> dynamicFeatures = viewComponent.getFeaturesList();
        if (!dynamicFeatures.isEmpty()) {
            RenderingFeature detector = null;
            // Only the first feature that carries a detector with a configuration is used; any
            // later ones are ignored.
            for (RenderingFeature feature : dynamicFeatures) {
                if (feature.hasBrokenCreativeDetector()
                        && feature.getBrokenCreativeDetector().hasConfiguration()) {
                    detector = feature;
                    break;
                }
            }
            RenderingFeature.BrokenCreativeDetector config = detector != null
                    ? detector.getBrokenCreativeDetector()
                    : null;
            RenderingFeature.BrokenCreativeDetector.Configuration configuration = config != null
                    ? config.getConfiguration()
                    : null;
            if (configuration != null) {
                List<RenderingFeature.BrokenCreativeDetector.Algorithm> algorithms = configuration.getAlgorithmsList();
                List<Algorithm> convertedAlgorithms = new ArrayList<>();
                // Algorithms whose name matches no AlgorithmType are dropped; for example three
                // algorithms with one unknown name leave two, and the mismatch is logged below.
                for (RenderingFeature.BrokenCreativeDetector.Algorithm algorithm : algorithms) {
                    AlgorithmType algorithmType = (AlgorithmType) ViewUtils.findByKey(AlgorithmType.values(), algorithm.getName());
                    Algorithm convertedAlgorithm = algorithmType != null
                            ? new Algorithm(
                                    algorithmType,
                                    (float) algorithm.getThreshold(),
                                    (float) algorithm.getWeight())
                            : null;
                    if (convertedAlgorithm != null) {
                        convertedAlgorithms.add(convertedAlgorithm);
                    }
                }
                // With no valid algorithm the detector stays null, so the component is built
                // without one.
                if (convertedAlgorithms.isEmpty()) {
                    Logger.log(new IntListener(12));
                } else {
                    if (convertedAlgorithms.size() != algorithms.size()) {
                        Logger.log(new IntListener(13));
                    }

                    long timeout = (long) configuration.getTimeout();
                    double downscaleFactor = configuration.getDownscaleFactor();
                    boolean errorOnly = configuration.getErrorOnly();
                    boolean ignoreByContent = configuration.getAllowDuplicate();
                    String stopAfter = configuration.getStopAfter();
                    // An unrecognized stopAfter value falls back to AnyCreative instead of
                    // disabling the detector.
                    CreativeStatus status = (CreativeStatus) ViewUtils.findByKey(CreativeStatus.values(), stopAfter);
                    CreativeStatus stopAfterStatus = status != null ? status : CreativeStatus.AnyCreative;
                    double devastatingWeight = configuration.getWeightThreshold();

                    // The configuration values are passed positionally, so the allowDuplicate flag
                    // lands in the fourth argument.
                    brokenCreativeDetector = new BrokenCreativeDetector(
                            timeout,
                            downscaleFactor,
                            errorOnly,
                            ignoreByContent,
                            stopAfterStatus,
                            devastatingWeight,
                            convertedAlgorithms
                    );
                }
            }
        }

        // The caller's sink is passed through as given; the remaining arguments are the values
        // built above, in constructor order.
        return new RequestConfig(
                type,
                name,
                resource,
                source,
                placeholder,
                fallbackText,
                layout,
                appearance,
                parameters,
                animations,
                sink,
                measurers,
                brokenCreativeDetector
        );
    }

    /**
     * Builds one descriptor per event, so a later animation for the same event replaces an earlier
     * one. An event with no Visibility match, or a style that is neither fade nor slide, is
     * skipped without logging. The list must not be null, since it is iterated directly.
     */
    public static HashMap<Visibility, Descriptor> convertAnimations(List<Rendering.AdaptiveAnimation> protoAnimation) {
        HashMap<Visibility, Descriptor> animations = new HashMap<>();

        for (Rendering.AdaptiveAnimation animation : protoAnimation) {
            Visibility visibility = (Visibility) ViewUtils.findByKey(Visibility.values(), animation.getEvent());
            if (visibility == null) {
                continue;
            }

            Descriptor descriptor;
            Rendering.AdaptiveAnimation.Style style = animation.getStyle();
            if (style.hasFade()) {
                Rendering.AdaptiveAnimation.FadeAnimationOption animationOption = style.getFade();
                Rendering.AdaptiveAnimation.Timing timing = animationOption.getTiming();
                // Fade uses kind 1 and no side; the duration is multiplied by 1000 and rounded, so
                // 0.25 becomes 250. An unmatched timing function is passed on as a null
                // Interpolation.
                descriptor = new Descriptor(
                        visibility,
                        1,
                        (Interpolation) ViewUtils.findByKey(Interpolation.values(), timing.getFunction()),
                        Rounding.roundToLong(timing.getDuration() * 1000),
                        null);
            } else if (style.hasSlide()) {
                Rendering.AdaptiveAnimation.SlideAnimationOption animationOption = style.getSlide();
                Rendering.AdaptiveAnimation.Timing timing = animationOption.getTiming();
                // Slide uses kind 2 and also resolves its direction to a Side, which is null when
                // the direction matches no constant.
                descriptor = new Descriptor(
                        visibility,
                        2,
                        (Interpolation) ViewUtils.findByKey(Interpolation.values(), timing.getFunction()),
                        Rounding.roundToLong(timing.getDuration() * 1000),
                        (Side) ViewUtils.findByKey(Side.values(), animationOption.getDirection()));
            } else {
                continue;
            }
            animations.put(visibility, descriptor);
        }

        return animations;
    }

}
