/*
 * Turns media format fields into user-facing track text through string resources. The same
 * Resources also serve its loader-factory and resource-transformer roles. buildDescription picks a
 * track kind, then combines role, resolution, channel and bitrate pieces, calling buildLabel and
 * buildRoleLabel along the way. Every combination goes through joinParts, so empty pieces drop
 * out. When nothing is left, it falls back to a language-based string or a generic unknown-track
 * string.
 */
package player.labels;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.R;

import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

import engine.Resource;
import image.Figure;
import io.bidmachine.media3.common.b_2;
import loader.ModelLoaderFactory;
import media.MimeTypes;
import options.LoadOptions;
import transform.ResourceTransformer;
import util.Versions;

public final class TrackLabelFormatter implements TrackLabelProvider, ModelLoaderFactory, ResourceTransformer {

    // Selects which loader buildLoaderFactory creates.
    public final int type;
    public final Resources resources;

    /**
     * This constructor fixes type at 3, which sends buildLoaderFactory to its default branch.
     * requireNonNull makes a null Resources fail here rather than at the first string lookup.
     */
    public TrackLabelFormatter(Resources resources) {
        type = 3;
        this.resources = Objects.requireNonNull(resources);
    }

    @Override
    public Resource transform(Resource resource, LoadOptions loadOptions) {
        if (resource == null) return null;
        return new Figure(resources, resource);
    }

    @Override
    public ModelLoader buildLoaderFactory(Tile2 multiFactory) {
        switch (type) {
            case 0:
                return new ResourceModelLoader(resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new ResourceModelLoader(resources, multiFactory.build(Uri.class, InputStream.class));
            default:
                return new ResourceModelLoader(resources, FileLoader.instance);
        }
    }

    public String buildLabel(b_2 format) {
        final String language = format.d;
        final String label = format.b;
        String languageLabel = "";
        // An empty value or "und" leaves the language part empty; any other value is parsed with
        // Locale.forLanguageTag.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale languageLocale = Locale.forLanguageTag(language);
            // From API 24 the DISPLAY-category default locale is used; earlier versions use the
            // plain default.
            Locale displayLocale = Versions.sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            String displayName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Only the first code point is uppercased, in the display locale, so a
                    // surrogate-pair first character stays whole; e.g. "français" becomes
                    // "Français".
                    int firstChar = displayName.offsetByCodePoints(0, 1);
                    languageLabel = displayName.substring(0, firstChar).toUpperCase(displayLocale) + displayName.substring(firstChar);
                } catch (IndexOutOfBoundsException e) {
                    languageLabel = displayName;
                }
            }
        }
        String buildLabel = joinParts(languageLabel, buildRoleLabel(format));

        // When neither language nor role yields text, the format's own label field is used, or ""
        // if that is empty too.
        return TextUtils.isEmpty(buildLabel) ? (TextUtils.isEmpty(label) ? "" : label) : buildLabel;
    }

    public String buildRoleLabel(b_2 format) {
        // Each set bit appends its role in a fixed order, e.g. flags 2|8 give alternate, then
        // commentary, joined through the list format.
        final int flags = format.f_3;
        String roleLabel = "";

        // alternate
        if ((flags & 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate);
        }
        // supplementary
        if ((flags & 4) != 0) {
            roleLabel = joinParts(roleLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        // commentary
        if ((flags & 8) != 0) {
            roleLabel = joinParts(roleLabel, resources.getString(R.string.exo_track_role_commentary));
        }

        // caption or describes music and sound
        return (flags & 0x440) != 0
                ? joinParts(roleLabel, resources.getString(R.string.exo_track_role_closed_captions))
                : roleLabel;
    }

    public String buildDescription(b_2 format) {
        String mimeType = format.n;
        int bitrate = format.j;
        int channelCount = format.D;
        int height = format.v;
        int width = format.u;
        String sampleMimeType = format.k;

        // A -1 from getTrackType leaves the kind unknown, so it is inferred in this order: a video
        // or audio sample MIME type, then any known dimension for video, then a known channel
        // count or a set E field for audio.
        int trackType = MimeTypes.getTrackType(mimeType);
        if (trackType == -1) {
            if (MimeTypes.getVideoMediaMimeType(sampleMimeType) != null) {
                trackType = 2;
            } else if (MimeTypes.getAudioMediaMimeType(sampleMimeType) != null) {
                trackType = 1;
            } else if (width != -1 || height != -1) {
                trackType = 2;
            } else if (channelCount != -1 || format.E != -1) {
                trackType = 1;
            }
        }

        String description = "";
        if (trackType == 2) {
            // Resolution needs both dimensions. Bitrate is shown in millions, e.g. 2500000 becomes
            // 2.5f for the format string.
            String resolution = width == -1 || height == -1 ? "" : resources.getString(R.string.exo_track_resolution, width, height);
            String bitrateLabel = bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
            String roleLabel = buildRoleLabel(format);
            description = joinParts(roleLabel, resolution, bitrateLabel);

        } else if (trackType == 1) {
            String channelCountLabel;
            // Counts below 1, including -1, give no channel text. 6 and 7 both map to 5.1 and 8
            // maps to 7.1, while 3 to 5 and anything above 8 use the generic surround string.
            if (channelCount == -1 || channelCount < 1) {
                channelCountLabel = "";
            } else if (channelCount == 1) {
                channelCountLabel = resources.getString(R.string.exo_track_mono);
            } else if (channelCount == 2) {
                channelCountLabel = resources.getString(R.string.exo_track_stereo);
            } else if (channelCount == 6 || channelCount == 7) {
                channelCountLabel = resources.getString(R.string.exo_track_surround_5_point_1);
            } else if (channelCount == 8) {
                channelCountLabel = resources.getString(R.string.exo_track_surround_7_point_1);
            } else {
                channelCountLabel = resources.getString(R.string.exo_track_surround);
            }
            String bitrateLabel = bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
            // Audio text starts with the language-and-role label, whereas video starts with the
            // role alone.
            String label = buildLabel(format);
            description = joinParts(label, channelCountLabel, bitrateLabel);

        } else {
            description = buildLabel(format);
        }

        // An empty result falls back to the resource that takes the language, or to the
        // unknown-track string when the language is null or blank.
        if (description.length() == 0) {
            String language = format.d;
            // 2131951917: format string resource that takes the language tag
            description = language == null || language.trim().isEmpty() ? resources.getString(R.string.exo_track_unknown) : resources.getString(2131951917, language);
        }
        return description;
    }

    /**
     * Every part must be non-null. Empty parts are skipped, and each further part is merged with
     * the text so far through the exo_item_list format, e.g. ("", "A", "B") gives that format
     * applied to "A" and "B".
     */
    public String joinParts(String... parts) {
        String result = "";
        for (String part : parts) {
            if (part.length() > 0) {
                result = TextUtils.isEmpty(result) ? part : resources.getString(R.string.exo_item_list, result, part);
            }
        }
        return result;
    }

    /**
     * Lets the caller choose the type read by buildLoaderFactory, e.g. 0 or 1 to route loading
     * through the supplied factory.
     */
    public TrackLabelFormatter(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }
}
