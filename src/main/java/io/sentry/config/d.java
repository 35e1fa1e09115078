/*
 * One final class plays many unrelated roles: the int type chosen at construction picks the role,
 * and the two untyped slots, primary and secondary, hold whatever that role needs. Each
 * constructor sets type and fills the slots. Each method casts the slots to the classes its own
 * role expects, so calling it on an instance built for another role fails with a cast error or a
 * null dereference. The roles include a consent store read from SharedPreferences, ad presentation
 * and session callbacks, program-stream seeking and transport-stream table reading, WebVTT cue and
 * style parsing, renderer and caption track setup, a grouped linked map, per-key lock release with
 * a small pool, a properties-file loader and error-message formatting. Only pause, release,
 * advance and toString switch on type at run time.
 */
package io.sentry.config;

import app.ads2.AdError2;
import adcore.AdErrorType;
import adcore.AdLifecycle;
import adcore.AdSession;
import adcore.AdSessionTask;
import app.ads2.AppComponents;
import app.ads2.LogLevel2;
import adcore.Logger2;
import adcore.RewardedAdMapper;
import app.ads2.WebEventSink;

import adimage.ImageState;

import adnetwork.ClickErrorCode;
import adnetwork.ShowErrorCode;
import adnetwork.StartErrorCode;

import adqueue.AdPresenter;
import adqueue.AdView;
import adqueue.EventListener;
import adqueue.ViewEvent;

import app.util2.Dispatcher;
import adsupport.ResultCallback;
import adsupport.StateTask;
import adsupport.StringUtil;
import adsupport.TaskExecutor;
import app.util2.ViewUtils;

import adui.PrivacySheetListener;
import app.media2.Result;
import app.media2.Visibility;

import analytics.AnalyticsEvent;
import analytics.EventCallback;
import analytics.SdkInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import appcontext.AppContext;

import audio.AudioCapabilities;
import audio.AudioDefaults;
import audio.AudioRenderer;
import audio.AudioSink;

import audioprocessing.AudioProcessor;

import auxrender.AuxRenderer;

import banner.ActionHandler;
import banner.ActionHolder;
import banner.AdAction;
import banner.AdController;
import banner.AnimationListener;

import billing.AppDependencies;

import bitmappool.Key;
import bitmappool.LinkedNode;

import bitutil.BitReader;

import byteutil.StartCodes;

import captions.TextRenderer;

import com.appodeal.ads.j1_2;
import com.bumptech.glide.manager.m_2;
import com.facebook.internal.y;
import com.google.common.base.Ascii;
import com.moloco.sdk.internal.publisher.z_2;
import com.obnevo.worldpuzzle.Game;
import com.obvator.welritec.paylibsdk.client.WelritecSdk;

import common.ByteArraySlice;
import common.Preconditions;

import content.ContentCache;

import coroutines.CoroutinesKt;

import datasource.ContextDataSource;
import datasource.DataSource;
import datasource.DataSourceFactory;

import decoderender.DecoderFactory;
import decoderender.DecoderRenderer;

import errors.Errors;

import extractor.CaptionReader;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.SeekResult;
import extractor.TrackOutput;

import format.FormatBuilder;
import format.MalformedDataException;
import format.MimeTypes;

import httpreq.TrackingRequest;

import injection.Injector;

import io.bidmachine.UserAgentManager;
import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import app.media.DispatchLambda;

import lazy.LazyFactory;
import lazy.LazyValue;

import listutil.ValueList;

import logsink.LogSink;

import mediautil.Assertions;
import mediautil.ColorParser;
import mediautil.Consumer;
import mediautil.ParsableBytes;
import mediautil.TimestampAdjuster;
import mediautil.Util;

import metadata.MetadataRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseErrors;

import privacy.ConsentState;
import privacy.CoppaConsent;
import privacy.GdprConsent;
import privacy.GdprPurpose;
import privacy.GenericConsent;
import privacy.LgpdConsent;
import privacy.UsPrivacyConsent;
import privacy.UsPrivacySale;

import purchase.PurchaseController;

import purchases.EventTracker;

import renderer.Renderer;
import renderer.RendererListener;

import scope.Scope;

import subtitles.AdEventListener;
import subtitles.CueOutput;

import app.ads.loader.AdEventRunnable;

import tracking.TrackingReporter;
import tracking.TrackingState;

import tracks.TrackSelection;

import tsextractor.CueParser;
import tsextractor.PsTimestampReader;
import tsextractor.SectionReader;
import tsextractor.TsState;

import tsreader.PmtReader;

import video.Builder;
import video.VideoRenderer;

import webvtt.WebvttCssParser;
import webvtt.WebvttCue;
import webvtt.WebvttCueParser;
import webvtt.WebvttHeader;
import webvtt.WebvttStyle;

import writelock.Lock;
import writelock.LockPool;

// Shared holder whose two slots take a different meaning for each type.
public final class d
        implements
        DataSourceFactory,
        AdLifecycle,
        AdEventListener,
        EventListener,
        SeekMap,
        CueParser,
        TaskExecutor
{
    /**
     * Role selector, fixed at construction. Only pause, release, advance and toString branch on
     * it. Every other method assumes without checking that the slots hold its role's classes.
     */
    public final int type;
    /**
     * First slot. For example, it holds the consent map for type 16, the sentinel list head for
     * the grouped-map roles, the lock map for type 6 and the timestamp adjuster for type 26.
     */
    public Object primary;
    /**
     * Second slot. For example, it holds SharedPreferences for type 16, the key-to-node HashMap
     * for the grouped map, the LockPool for type 6, a lazy value for types 2 and 15, and the
     * cached read-only copy used by getUnmodifiableMap.
     */
    public Object secondary;

    /**
     * Type 16: fills a map from consent name to ConsentState by reading a JSON array stored under
     * privacy_standards. If the preferences object is null or the stored string is empty, the map
     * stays empty and nothing is reported.
     */
    public d(SharedPreferences consentStorage, WebEventSink reporter) {
        this.type = 16;
        primary = new HashMap<String, ConsentState>();
        secondary = consentStorage;
        if (consentStorage != null) {
            // The default of an empty string makes a missing key behave the same as an empty
            // stored value.
            String consentsJsonString = consentStorage.getString("privacy_standards", "");
            if (!consentsJsonString.isEmpty()) {
                try {
                    // Any JSONException inside the loop stops at the failing entry. Entries
                    // already put stay in the map, and the failure is reported once as
                    // DECODING_ERROR.
                    JSONArray consents = new JSONArray(consentsJsonString);
                    int i = 0;
                    int lim = consents.length();
                    while (i < lim) {
                        // getJSONObject and getString throw JSONException when an element is not
                        // an object or a field is missing, which lands in the catch below.
                        JSONObject consentJson = consents.getJSONObject(i++);
                        String standard = consentJson.getString("privacyStandard");
                        String persistedValue = consentJson.getString("consent");
                        ConsentState consent = null;

                        switch (standard) {
                            // For gdpr, "1" maps to BEHAVIORAL and "0" maps to NON_BEHAVIORAL. Any
                            // other string leaves consent null, so the entry is reported as a
                            // reading error instead of being stored.
                            case "gdpr":
                                GdprPurpose purpose = GdprPurpose.BEHAVIORAL;
                                if ("1".equals(persistedValue)) {
                                    consent = new GdprConsent(purpose);
                                } else {
                                    purpose = GdprPurpose.NON_BEHAVIORAL;
                                    if ("0".equals(persistedValue)) {
                                        consent = new GdprConsent(purpose);
                                    }
                                }
                                break;
                            case "coppa":
                                // Unlike gdpr, coppa reads the field as a boolean. A value that
                                // org.json cannot turn into a boolean throws and ends the whole
                                // loop.
                                boolean coppaConsent = consentJson.getBoolean("consent");
                                consent = new CoppaConsent(coppaConsent);
                                break;
                            // "1YN-" maps to OPT_IN_SALE and "1YY-" maps to OPT_OUT_SALE. Any
                            // other string leaves consent null and goes to the error path below.
                            case "us_privacy":
                                UsPrivacySale usSale = UsPrivacySale.OPT_IN_SALE;
                                if ("1YN-".equals(persistedValue)) {
                                    consent = new UsPrivacyConsent(usSale);
                                } else {
                                    usSale = UsPrivacySale.OPT_OUT_SALE;
                                    if ("1YY-".equals(persistedValue)) {
                                        consent = new UsPrivacyConsent(usSale);
                                    }
                                }
                                break;
                            case "lgpd":
                                boolean lgpdConsent = consentJson.getBoolean("consent");
                                // The LGPD consent gets its name and boolean value by direct field
                                // writes, not through a constructor.
                                consent = new LgpdConsent();
                                consent.name = "lgpd";
                                consent.value = lgpdConsent;
                                break;
                            default:
                                // Any unrecognised standard is kept as a GenericConsent holding
                                // the raw name and string value, so unknown standards survive a
                                // reload.
                                String genericKey = consentJson.getString("privacyStandard");
                                String genericValue = consentJson.getString("consent");
                                consent = new GenericConsent(genericKey, genericValue);
                                break;
                        }
                        // The map is keyed by consent.name, so a later entry with the same name
                        // replaces an earlier one.
                        if (consent != null) {
                            ((HashMap<String, ConsentState>) primary).put(consent.name, consent);
                        } else {
                            // A null consent comes only from gdpr or us_privacy strings that match
                            // no known value. It is reported and logged, and the loop goes on to
                            // the next entry.
                            reporter.report(new AdError2(AdErrorType.PERSISTED_DATA_READING_ERROR, standard, "", "", null, 48, 1));
                            String logMessage = "Failed to load consent: " + standard;
                            LogSink sink = Logger2.sink;
                            Logger2.log(LogLevel2.DEBUG, logMessage, null);
                        }
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    reporter.report(new AdError2(AdErrorType.DECODING_ERROR, message, "", "", null, 48, 1));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Type 24: paired with present through the presenter's pending flag. The compare-and-set from
     * true to false lets one dismiss act per present. A dismiss without a preceding present, or a
     * second dismiss, does nothing.
     */
    @Override
    public void dismiss() {
        AdPresenter presenter = (AdPresenter) secondary;
        if (presenter.pending.compareAndSet(true, false)) {
            // adRef can come back empty. In that case the flag has still been cleared but nothing
            // is closed or posted.
            AdController ad = (AdController) presenter.holder.adRef.get();
            if (ad != null) {
                ad.close();
                Dispatcher.post(new ActionHandler(ad, 0));
            }
        }
    }

    /**
     * Type 17 launches an AdSessionTask on the session scope and then forwards the pause to the
     * lifecycle in primary. Every other type releases the AdPresenter in secondary, which is also
     * what advance triggers when its queue is empty.
     */
    @Override
    public void pause() {
        switch (type) {
            case 17:
                AdSession session = (AdSession) secondary;
                CoroutinesKt.launch(session.scope, null, null, new AdSessionTask(session, null, 0), 3);
                ((AdLifecycle) primary).pause();
                break;
            default:
                ((AdPresenter) secondary).release();
                break;
        }
    }

    /**
     * Type 26: looks for the pack whose timestamp is closest to timeUs by scanning a window of the
     * input. Each pack's SCR value is converted through the TimestampAdjuster in primary. The
     * result holds the original start position if the first timed pack is already past the target.
     * It holds a pack's position if a pack lands within 100000 of the target or the target falls
     * between two packs. It holds the end of the last pack if every pack is earlier, and NONE if
     * no pack had a usable timestamp.
     */
    @Override
    public SeekResult getSeekPosition(ExtractorInput input, long timeUs) {
        long startPosition = input.getPosition();
        // The window is at most 20000 bytes. For example, with length 15000 and position 10000,
        // only 5000 bytes are checked.
        int bytesToCheck = (int) Math.min(20000L, input.getLength() - startPosition);
        ParsableBytes buffer = (ParsableBytes) secondary;
        buffer.reset(bytesToCheck);
        input.peekFully(buffer.data, 0, bytesToCheck);
        int lastPackEndPosition = -1;
        int lastPackStartPosition = -1;
        // This value serves throughout as the "no timestamp" marker. A pack whose SCR equals it
        // moves no recorded position forward except lastPackEndPosition.
        long lastPackTimeUs = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            // When no pack start code is found, the scan steps forward by one byte, so a header is
            // found at any byte alignment.
            if (StartCodes.readStartCode(buffer.data, buffer.position) != 442) {
                // Look for the start of the next pack.
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scrValue = PsTimestampReader.readScrTimestamp(buffer);
            if (scrValue != -9223372036854775807L) {
                long timeUsCandidate = ((TimestampAdjuster) primary).adjustTimestamp(scrValue);
                // The first pack past the target decides the result. With no earlier timed pack,
                // the candidate time and the original start position are returned. Otherwise the
                // previous pack's recorded position is returned.
                if (timeUsCandidate > timeUs) {
                    if (lastPackTimeUs == -9223372036854775807L) {
                        return new SeekResult(-1, timeUsCandidate, startPosition);
                    }
                    return new SeekResult(0, -9223372036854775807L, startPosition + lastPackStartPosition);
                }
                // The position recorded here is the buffer position after the start code and the
                // SCR have been read.
                lastPackStartPosition = buffer.position;
                // A pack less than 100000 before the target counts as close enough. For example,
                // with a target of 5000000 and a candidate of 4950000, 5050000 exceeds the target,
                // so this pack is returned at once.
                if (timeUsCandidate + 100000L > timeUs) {
                    return new SeekResult(0, -9223372036854775807L, startPosition + lastPackStartPosition);
                }
                lastPackTimeUs = timeUsCandidate;
            }
            // Skip the rest of the current pack.
            int limit = buffer.limit;
            // Moves past the rest of the pack: the fixed header bytes, the stuffing, an optional
            // system header and the packets that follow. Any truncated length jumps to limit,
            // which also ends the outer scan.
            skipPack: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // The low three bits give the stuffing length, from 0 to 7 bytes.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // A system header is optional. When its code is present, a two-byte
                            // length follows and that many bytes are skipped.
                            if (StartCodes.readStartCode(buffer.data, buffer.position) == 443) {
                                buffer.skipBytes(4);
                                int systemHeaderLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < systemHeaderLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skipBytes(systemHeaderLength);
                            }
                            // Packets are skipped while the top 24 bits of the next code equal 1
                            // and the code is neither of the two pack-level codes. Each packet
                            // skip is clamped to limit.
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = StartCodes.readStartCode(buffer.data, buffer.position);
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int pesPacketLength = buffer.readUnsignedShort();
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + pesPacketLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // The end position is updated for every pack found, even one without a usable
            // timestamp.
            lastPackEndPosition = buffer.position;
        }
        // Every timed pack was earlier than the target, so the last pack's time and its end offset
        // are returned.
        if (lastPackTimeUs != -9223372036854775807L) {
            return new SeekResult(-2, lastPackTimeUs, startPosition + lastPackEndPosition);
        }
        return SeekResult.NONE;
    }

    @Override
    public DataSource createDataSource() {
        // Default branch of the (Context, int) constructor. Every call asks the ByteArraySlice in
        // secondary for a fresh inner source and wraps it with the stored application context.
        return new ContextDataSource((Context) primary, ((ByteArraySlice) secondary).createDataSource());
    }

    @Override
    public void release() {
        switch (type) {
            case 17:
                AdSession session = (AdSession) secondary;
                // Type 17: isDetached is set only after the lifecycle release returns. A second
                // release then does nothing, and a release that throws leaves the session
                // attached, so a later call runs the release again.
                if (!session.isDetached) {
                    ((AdLifecycle) primary).release();
                    session.isDetached = true;
                    // The extra coroutine is launched only when the session's mapper is a
                    // RewardedAdMapper.
                    if (session.mapper instanceof RewardedAdMapper) {
                        CoroutinesKt.launch(session.scope, null, null, new j1_2(session, null, null), 3);
                    }
                }
                break;
            default:
                // Non-17 roles: primary must be an ActionHolder. If its ad has been cleared,
                // nothing happens.
                AdController ad = (AdController) ((ActionHolder) primary).adRef.get();
                if (ad != null) {
                    ImageState state = ad.imageState;
                    Dispatcher.post(new StateTask(state, 1));
                    // Both the thumbnail view and the full view of the image state are handed to
                    // runDeferred after the state task is posted.
                    ViewUtils.INSTANCE.runDeferred(state.thumbnailView);
                    ViewUtils.INSTANCE.runDeferred(state.fullView);
                }
                break;
        }
    }

    @Override
    public void advance() {
        switch (type) {
            case 17:
                ((AdLifecycle) primary).advance();
                break;
            // If a queued item is waiting, the presenter drains the queue and the views are
            // swapped. An empty queue calls pause(), which for these roles releases the presenter.
            default:
                AdPresenter presenter = (AdPresenter) secondary;
                if (presenter.queue.peek() != null) {
                    presenter.drain();
                    AdView front = presenter.front;
                    int frontFlags = StringUtil.flags;
                    if (front != null) {
                        AdView back = presenter.back;
                        int backFlags = StringUtil.flags;
                        if (back != null) {
                            // The outgoing back view is marked as leaving before its Disappear
                            // action is dispatched. The listener receives the presenter and that
                            // view.
                            AnimationListener disappear = new AnimationListener(presenter, back);
                            back.setLeaving(true);
                            presenter.bus.dispatchAction(back.getView(), Visibility.Disappear, disappear);
                        }
                        // The front view gets an Appear action only when it is non-null after
                        // drain. A missing back view skips just the Disappear step.
                        ViewEvent appear = new ViewEvent(front, 1);
                        presenter.bus.dispatchAction(front.getView(), Visibility.Appear, appear);
                    }
                } else {
                    pause();
                }
                break;
        }
    }

    @Override
    public void execute(Object result) {
        // Unboxing means a null result throws before anything is reported. The result is always
        // passed to TrackingReporter at the end, whether or not it is true.
        Boolean success = (Boolean) result;
        if (success) {
            // Only a true result sends a request, and only when fallbackTrackingUrl from the Uri
            // in primary is non-empty after normalisation.
            String queryParameter = ((Uri) primary).getQueryParameter("fallbackTrackingUrl");
            Scope trackingScope = TrackingState.scope;
            String url = StringUtil.normalize(queryParameter);
            if (url != null && url.length() > 0) {
                TrackingRequest request = new TrackingRequest(url);
                m_2 contextHolder = AppContext.holder;
                String userAgent;
                // The User-Agent header is added only when the context holder exists and returns a
                // non-empty agent. Otherwise the request goes without it.
                if (contextHolder != null) {
                    userAgent = UserAgentManager.getUserAgent(contextHolder.c);
                } else {
                    userAgent = null;
                }
                if (!TextUtils.isEmpty(userAgent)) {
                    ((HashMap) request.headers).put("User-Agent", userAgent);
                }
                request.send();
            }
        }
        TrackingReporter.report(success, (ResultCallback) secondary);
    }

    @Override
    public void consumeTable(ParsableBytes data) {
        TsState tsState = (TsState) secondary;
        SparseArray trackIds = tsState.sections;
        BitReader sectionData = (BitReader) primary;
        // The section must start with a zero byte, and the next byte must have its top bit set.
        // Any other section is ignored entirely.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            // The remaining bytes are read as whole four-byte entries. For example, 12 bytes left
            // gives 3 entries, and a leftover of 1 to 3 bytes is not read.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                // The same four-byte BitReader is refilled and rewound for each entry. Each entry
                // holds 16 bits of program number, 3 skipped bits and a 13-bit pid.
                data.readBytes(sectionData.data, 0, 4);
                sectionData.setPosition(0);
                int programNumber = sectionData.readBits(16);
                sectionData.skipBits(3);
                // Entries with program number 0 only have their pid bits skipped, and no reader is
                // created for them.
                if (programNumber == 0) {
                    sectionData.skipBits(13);
                } else {
                    int pid = sectionData.readBits(13);
                    // A pid that already has a reader is left alone, so repeated tables add no
                    // duplicates and do not inflate sectionCount.
                    if (trackIds.get(pid) == null) {
                        trackIds.put(pid, new SectionReader(new PmtReader(tsState, pid)));
                        tsState.sectionCount++;
                    }
                }
            }
            // Unless the state's mode is 2, the reader registered under key 0 is dropped after one
            // table.
            if (tsState.mode != 2) {
                trackIds.remove(0);
            }
        }
    }

    @Override
    public void notifyClicked() {
        // Needs an ActionHolder in primary. If the ad is gone, nothing is recorded.
        AdController ad = (AdController) ((ActionHolder) primary).adRef.get();
        if (ad != null) {
            io.sentry.android.replay.screenshot.f recorder = ad.recorder;
            // The recorder's atomic flag lets g(7) run only on the first click. The event log line
            // and the AdAction post happen on every click.
            if (((AtomicBoolean) recorder.f).compareAndSet(false, true)) {
                recorder.g(7);
            }
            y.h(ad.eventInfo, false, "notifyAdClicked");
            Dispatcher.post(new AdAction(ad, 5));
        }
    }

    @Override
    public int getCueReplacementBehavior() {
        // Every instance returns the same constant, whatever its role.
        return 1;
    }

    public void clear() {
        // Drops both references. Any slot-reading method called after this meets null.
        primary = null;
        secondary = null;
    }

    /**
     * Type 28: passes user data to CaptionReader only when at least 9 bytes remain and the two
     * leading ints and the type byte equal the constants checked below. Otherwise the bytes
     * already read stay consumed.
     */
    public void parseTimestamp(long pesTimeUs, ParsableBytes userData) {
        if (userData.bytesLeft() >= 9) {
            int userDataStartCode = userData.readInt();
            int userDataIdentifier = userData.readInt();
            int userDataTypeCode = userData.readUnsignedByte();
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                CaptionReader.read(pesTimeUs, userData, (TrackOutput[]) secondary);
            }
        }
    }

    /**
     * Type 21: builds seven renderers in a fixed order: video, audio, text, two metadata,
     * auxiliary and decoder. eventHandler must be non-null because its looper is read for the text
     * and metadata renderers.
     */
    public Renderer[] createRenderers(Handler eventHandler,
                                      RendererListener videoRendererEventListener,
                                      RendererListener audioRendererEventListener,
                                      RendererListener textRendererOutput,
                                      RendererListener metadataRendererOutput)
    {
        ArrayList renderers = new ArrayList<>();
        Context context = (Context) primary;

        // Video renderer.
        Builder builder = new Builder(context);
        // The m_2 in secondary is both assigned to the video builder and kept as the codec
        // selector for the audio renderer, so both renderers share one selector.
        m_2 codecSelector = (m_2) (builder.codecSelector = (m_2) secondary);
        builder.allowedJoiningTimeMs = 5000L;
        builder.eventHandler = eventHandler;
        builder.eventListener = videoRendererEventListener;
        builder.maxDroppedFramesToNotify = 50;
        // The video builder can be built only once. Its handler and listener must be both null or
        // both set, or checkState fails.
        Assertions.checkState(!builder.built);
        Handler builderHandler = builder.eventHandler;
        Assertions.checkState(builderHandler == null && builder.eventListener == null
                || builderHandler != null && builder.eventListener != null);
        builder.built = true;
        renderers.add(new VideoRenderer(builder));

        // Audio renderer.
        com.moloco.sdk.internal.publisher.b0_2 sinkBuilder = new com.moloco.sdk.internal.publisher.b0_2();
        sinkBuilder.c = context;
        sinkBuilder.d = AudioCapabilities.DEFAULT;
        sinkBuilder.f = AudioDefaults.primaryDefault;
        sinkBuilder.g = AudioDefaults.secondaryDefault;
        // The sink builder is also single-use. Missing audio processors default to an empty list,
        // and a missing h gets a new object built from the context.
        Assertions.checkState(!sinkBuilder.b);
        sinkBuilder.b = true;
        if (sinkBuilder.e == null) {
            sinkBuilder.e = new ValueList(new AudioProcessor[0]);
        }
        if (sinkBuilder.h == null) {
            sinkBuilder.h = new org.bidon.yandex.impl.k_2(context, 4);
        }
        AudioSink audioSink = new AudioSink(sinkBuilder);
        Context audioContext = (Context) primary;
        renderers.add(new AudioRenderer(audioContext, codecSelector, eventHandler, audioRendererEventListener, audioSink));

        // Text renderer.
        Looper textLooper = eventHandler.getLooper();
        renderers.add(new TextRenderer(textRendererOutput, textLooper));

        // Metadata renderers.
        Looper metadataLooper = eventHandler.getLooper();
        // Both metadata renderers share one output and one looper.
        renderers.add(new MetadataRenderer(metadataRendererOutput, metadataLooper));
        renderers.add(new MetadataRenderer(metadataRendererOutput, metadataLooper));

        renderers.add(new AuxRenderer());
        renderers.add(new DecoderRenderer(DecoderFactory.DEFAULT));

        return (Renderer[]) renderers.toArray(new Renderer[0]);
    }

    /**
     * Type 28: creates one caption track per format in primary and stores each track in the same
     * index of the array in secondary. The array length was fixed from the list size at
     * construction, so a list that has since shrunk fails inside the loop.
     */
    public void createTrackOutputs(ExtractorOutput output, TrackSelection idGenerator) {
        TrackOutput[] outputs = (TrackOutput[]) secondary;
        for (int i = 0; i < outputs.length; i++) {
            // The id generator is reset and advanced before each track. The index after the first
            // advance selects the track, and a second advance comes before trackId is read.
            idGenerator.reset();
            idGenerator.advance();
            TrackOutput trackOutput = output.track(idGenerator.index, 3);
            io.bidmachine.media3.common.b_2 channelFormat = (io.bidmachine.media3.common.b_2) ((List) primary).get(i);
            String channelMimeType = channelFormat.n;
            // Any MIME type other than the two CEA caption types is rejected through checkArgument
            // before the track is configured.
            Assertions.checkArgument("application/cea-608".equals(channelMimeType) || "application/cea-708".equals(channelMimeType),
                    "Invalid closed caption MIME type provided: " + channelMimeType);
            FormatBuilder formatBuilder = new FormatBuilder();
            idGenerator.advance();
            formatBuilder.id = (String) idGenerator.trackId;
            formatBuilder.containerMimeType = MimeTypes.toMimeType("video/mp2t");
            formatBuilder.sampleMimeType = MimeTypes.toMimeType(channelMimeType);
            // Accessibility channel, language, cue replacement behaviour and selection flags are
            // copied from the source format. The container type is fixed.
            formatBuilder.accessibilityChannel = channelFormat.e_3;
            formatBuilder.language = channelFormat.d;
            formatBuilder.cueReplacementBehavior = channelFormat.I;
            formatBuilder.selectionFlags = channelFormat.q;
            org.bidon.sdk.utils.di.e.q(formatBuilder, trackOutput);
            outputs[i] = trackOutput;
        }
    }

    /**
     * Grouped map, built by the default branch of d(int): a circular list with a sentinel head in
     * primary and a key-to-node map in secondary. This call marks the group as most recently used
     * and pops the last value from its list. It returns null when the group has no values, and a
     * missing key creates an empty group.
     */
    public Object get(Key key) {
        HashMap groups = (HashMap) secondary;
        LinkedNode node = (LinkedNode) groups.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            groups.put(key, node);
        } else {
            // The map already holds an equal key, so the caller's key is passed to offer() instead
            // of being stored.
            key.offer();
        }
        // Move the node to the front of the list.
        LinkedNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        (node.next = (node.prev = (LinkedNode) primary).next).prev = node;
        node.prev.next = node;
        ArrayList values = node.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        // Values are taken last-in first-out. For example, a group holding [a, b] returns b and
        // keeps [a]. The node stays in the list even when it becomes empty.
        if (size > 0) {
            ArrayList nodeValues = node.values;
            size--;
            return nodeValues.remove(size);
        }
        return null;
    }

    /**
     * Type 23: parses WebVTT from data[offset, offset+length) into cues and emits them only when
     * the input ends. A bad header, a style block after a cue, or a font-size unit the switch does
     * not know makes the call return without emitting any cues.
     */
    @Override
    public void parseCues(byte[] data, int offset, int length, CueOutput outputOptions, Consumer output) {
        ParsableBytes webvttData = (ParsableBytes) primary;
        webvttData.setData(data, offset + length);
        webvttData.setPosition(offset);
        ArrayList styles = new ArrayList<>();
        try {
            // Header validation failures are passed to io.bidmachine.c.i and end parsing.
            WebvttHeader.validate(webvttData);
        } catch (MalformedDataException e) {
            io.bidmachine.c.i(e);
            return;
        }
        // Skips the remaining header lines up to the first empty line.
        while (!TextUtils.isEmpty(webvttData.readLine(StandardCharsets.UTF_8))) {}
        ArrayList cues = new ArrayList<>();
        while (true) {
            int blockStart = 0;
            int blockType = -1;
            // Classifies the next block by its first line: end of input gives 0, an exact "STYLE"
            // gives 2, a line starting with "NOTE" gives 1, and anything else gives 3.
            while (blockType == -1) {
                blockStart = webvttData.position;
                String line = webvttData.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    blockType = 0;
                    continue;
                }
                if ("STYLE".equals(line)) {
                    blockType = 2;
                    continue;
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1;
                    continue;
                }
                blockType = 3;
            }
            // The read position is rewound to the block start, so the chosen handler reads the
            // first line again.
            webvttData.setPosition(blockStart);
            if (blockType == 0) {
                com.moloco.sdk.internal.publisher.f0_2.m(new ValueList(cues), outputOptions, output);
                return;
            }
            if (blockType == 1) {
                // Skip comment.
                while (!TextUtils.isEmpty(webvttData.readLine(StandardCharsets.UTF_8))) {}
                continue;
            }
            if (blockType == 2) {
                // Style blocks are accepted only before the first cue, because cues are parsed
                // with the styles collected up to that point.
                if (cues.isEmpty()) {
                    webvttData.readLine(StandardCharsets.UTF_8);
                    WebvttCssParser cssParser = (WebvttCssParser) secondary;
                    ParsableBytes cssData = cssParser.buffer;
                    StringBuilder tokenBuilder = cssParser.builder;
                    tokenBuilder.setLength(0);
                    int styleStart = webvttData.position;
                    // The style body ends at the first empty line. cssData then views the same
                    // bytes, limited to that end and starting after the STYLE line.
                    while (!TextUtils.isEmpty(webvttData.readLine(StandardCharsets.UTF_8))) {}
                    cssData.setData(webvttData.data, webvttData.position);
                    cssData.setPosition(styleStart);
                    ArrayList blockStyles = new ArrayList<>();
                    while (true) {
                        WebvttCssParser.skipWhitespaceAndComments(cssData);
                        String selector;
                        // Each rule must begin with "::cue". Anything else stops parsing this
                        // block, though rules already completed are still kept.
                        if (cssData.bytesLeft() >= 5 && "::cue".equals(cssData.readString(5, StandardCharsets.UTF_8))) {
                            int selectorStart = cssData.position;
                            String selectorToken = WebvttCssParser.nextToken(cssData, tokenBuilder);
                            if (selectorToken != null) {
                                // When "{" follows directly, the selector is empty and the
                                // position is rewound so the check below reads the brace again.
                                if ("{".equals(selectorToken)) {
                                    cssData.setPosition(selectorStart);
                                    selector = "";
                                } else {
                                    // For "(", the bytes are scanned to the first ')', and the
                                    // trimmed text before it becomes the selector. For example,
                                    // "::cue(v.loud)" gives "v.loud", and the ")" token must come
                                    // next.
                                    if ("(".equals(selectorToken)) {
                                        int index = cssData.position;
                                        int limit = cssData.limit;
                                        byte[] bytes;
                                        int next;
                                        for (int found = 0; index < limit && found == 0; found = (char) bytes[index] == ')' ? 1 : 0, index = next) {
                                            bytes = cssData.data;
                                            next = index + 1;
                                        }
                                        index--;
                                        selector = cssData.readString(index - cssData.position, StandardCharsets.UTF_8).trim();
                                    } else {
                                        selector = null;
                                    }
                                    if (!")".equals(WebvttCssParser.nextToken(cssData, tokenBuilder))) {
                                        selector = null;
                                    }
                                }
                            } else {
                                selector = null;
                            }
                        } else {
                            selector = null;
                        }
                        // A rule without a valid selector followed by "{" ends the whole style
                        // block.
                        if (selector == null || !"{".equals(WebvttCssParser.nextToken(cssData, tokenBuilder))) {
                            break;
                        }
                        WebvttStyle style = new WebvttStyle();
                        style.targetId = "";
                        style.targetTag = "";
                        style.targetClasses = Collections.EMPTY_SET;
                        style.targetVoice = "";
                        style.fontFamily = null;
                        style.hasFontColor = false;
                        style.hasBackgroundColor = false;
                        // -1 marks each of these style flags and units as unset.
                        style.linethrough = -1;
                        style.underline = -1;
                        style.bold = -1;
                        style.italic = -1;
                        style.fontSizeUnit = -1;
                        style.rubyPosition = -1;
                        style.combineUpright = false;
                        if (!"".equals(selector)) {
                            // The part of the selector from the character with code 91 onward is
                            // matched against voicePattern, and group 1 becomes targetVoice. That
                            // part is cut from the selector whether or not it matched.
                            int voiceStart = selector.indexOf(91);
                            if (voiceStart != -1) {
                                Matcher matcher = WebvttCssParser.voicePattern.matcher(selector.substring(voiceStart));
                                if (matcher.matches()) {
                                    String voice = matcher.group(1);
                                    style.targetVoice = voice;
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            int apiLevel = Util.apiLevel;
                            // Splitting on '.' with limit -1 keeps empty pieces. The first piece
                            // gives the tag and the optional id, and the rest become classes. For
                            // example, "span.a.b" gives tag span and classes {a, b}.
                            String[] classDivision = selector.split("\\.", -1);
                            String idAndTag = classDivision[0];
                            int idStart = idAndTag.indexOf(35);
                            if (idStart != -1) {
                                style.targetTag = idAndTag.substring(0, idStart);
                                idStart++;
                                style.targetId = idAndTag.substring(idStart);
                            } else {
                                style.targetTag = idAndTag;
                            }
                            if (classDivision.length > 1) {
                                int classEnd = classDivision.length;
                                Assertions.checkArgument(classEnd <= classDivision.length);
                                String[] classes = Arrays.copyOfRange(classDivision, 1, classEnd);
                                style.targetClasses = new HashSet<>(Arrays.asList(classes));
                            }
                        }
                        int blockEnded = 0;
                        String token = null;
                        // Declarations are read until a "}" token or the end of the data. The last
                        // token is kept so the style is only stored for a closed block.
                        while (blockEnded == 0) {
                            int declarationStart = cssData.position;
                            token = WebvttCssParser.nextToken(cssData, tokenBuilder);
                            if (token != null && !"}".equals(token)) {
                                blockEnded = 0;
                            } else {
                                blockEnded = 1;
                            }
                            if (blockEnded == 0) {
                                cssData.setPosition(declarationStart);
                                WebvttCssParser.skipWhitespaceAndComments(cssData);
                                String property = WebvttCssParser.parseIdentifier(cssData, tokenBuilder);
                                // A declaration needs a non-empty identifier followed by ":".
                                // Otherwise nothing is set, and the next pass resumes from the
                                // current position.
                                if (!"".equals(property) && ":".equals(WebvttCssParser.nextToken(cssData, tokenBuilder))) {
                                    WebvttCssParser.skipWhitespaceAndComments(cssData);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    int valueEnded = 0;
                                    while (true) {
                                        String value;
                                        // Value tokens are joined until ";" or "}". The position
                                        // is rewound so the terminator is read again below. The
                                        // end of the data gives a null value, and the declaration
                                        // is dropped.
                                        if (valueEnded == 0) {
                                            int valuePosition = cssData.position;
                                            String valueToken = WebvttCssParser.nextToken(cssData, tokenBuilder);
                                            if (valueToken != null) {
                                                if (!"}".equals(valueToken) && !";".equals(valueToken)) {
                                                    valueBuilder.append(valueToken);
                                                    continue;
                                                }
                                                cssData.setPosition(valuePosition);
                                                valueEnded = 1;
                                                continue;
                                            }
                                            value = null;
                                        } else {
                                            value = valueBuilder.toString();
                                        }
                                        if (value != null && !"".equals(value)) {
                                            int endPosition = cssData.position;
                                            String endToken = WebvttCssParser.nextToken(cssData, tokenBuilder);
                                            // ";" is consumed and "}" is left for the declaration
                                            // loop. Any other token after the value drops the
                                            // declaration.
                                            if (!";".equals(endToken)) {
                                                if (!"}".equals(endToken)) {
                                                    break;
                                                }
                                                cssData.setPosition(endPosition);
                                            }
                                            if ("color".equals(property)) {
                                                style.fontColor = ColorParser.parse(value, true);
                                                style.hasFontColor = true;
                                                break;
                                            }
                                            if ("background-color".equals(property)) {
                                                style.backgroundColor = ColorParser.parse(value, true);
                                                style.hasBackgroundColor = true;
                                                break;
                                            }
                                            if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    style.rubyPosition = 1;
                                                    break;
                                                }
                                                if ("under".equals(value)) {
                                                    style.rubyPosition = 2;
                                                }
                                                break;
                                            }
                                            if ("text-combine-upright".equals(property)) {
                                                // combineUpright becomes true for "all" or any value
                                                // starting with "digits", and false for anything
                                                // else.
                                                style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                                break;
                                            }
                                            if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.underline = 1;
                                                }
                                                break;
                                            }
                                            if ("font-family".equals(property)) {
                                                style.fontFamily = Ascii.toLowerCase(value);
                                                break;
                                            }
                                            if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.bold = 1;
                                                }
                                                break;
                                            }
                                            if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.italic = 1;
                                                }
                                                break;
                                            }
                                            if ("font-size".equals(property)) {
                                                // The number comes from group 1 and the unit from
                                                // group 2. % maps to 3, em to 2 and px to 1. Any
                                                // other unit ends the whole parseCues call after
                                                // Errors.unexpected().
                                                Matcher matcher = WebvttCssParser.fontSizePattern.matcher(Ascii.toLowerCase(value));
                                                if (!matcher.matches()) {
                                                    Assertions.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                                    break;
                                                }
                                                String unit = matcher.group(2);
                                                switch (unit) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        Errors.unexpected();
                                                        return;
                                                }
                                                String size = matcher.group(1);
                                                style.fontSize = Float.parseFloat(size);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // A rule cut off by the end of the data is not added.
                        if ("}".equals(token)) {
                            blockStyles.add(style);
                        }
                    }
                    // Styles from this block join the list passed to every cue parsed later.
                    styles.addAll(blockStyles);
                    continue;
                }
                ParseErrors.report("A style block was found after the first cue.");
                return;
            }
            if (blockType == 3) {
                Pattern headerPattern = WebvttCueParser.cueHeader;
                Charset charset = StandardCharsets.UTF_8;
                // The first line of a cue block is either the timing header or a cue id. An id
                // must be followed by a header line, or the block is skipped.
                String firstLine = webvttData.readLine(charset);
                WebvttCue cue;
                if (firstLine == null) {
                    cue = null;
                } else {
                    Pattern cueHeader = WebvttCueParser.cueHeader;
                    Matcher matcher = cueHeader.matcher(firstLine);
                    if (matcher.matches()) {
                        cue = WebvttCueParser.parseCue(null, matcher, webvttData, styles);
                    } else {
                        cue = null;
                        String secondLine = webvttData.readLine(charset);
                        if (secondLine != null) {
                            Matcher secondMatcher = cueHeader.matcher(secondLine);
                            if (secondMatcher.matches()) {
                                // The trimmed first line is passed as the cue id when the header
                                // comes on the second line.
                                cue = WebvttCueParser.parseCue(firstLine.trim(), secondMatcher, webvttData, styles);
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    /**
     * Type 12: on the first call, a read-only copy of the map in primary is built and cached in
     * secondary. Later calls return that same copy, so changes made to primary afterwards do not
     * show. The method is synchronized so only one copy is built.
     */
    public synchronized Map getUnmodifiableMap() {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(new HashMap<>((HashMap) primary));
        }
        return (Map) secondary;
    }

    @Override
    public void onSeekFinished() {
        // Type 26: swaps the scan buffer's data for the shared empty array, so the array from the
        // last scan is no longer held. getSeekPosition resets the buffer before each scan.
        ParsableBytes packetBuffer = (ParsableBytes) secondary;
        byte[] empty = Util.EMPTY_BYTES;
        packetBuffer.setData(empty, empty.length);
    }

    /**
     * Reads a properties file from the trimmed path in primary and logs through the ILogger in
     * secondary. It returns null, with an error log, when the path is not a regular file, is
     * unreadable, or anything throws, including a null path.
     */
    public Properties loadProperties() {
        ILogger logger = (ILogger) secondary;
        String file = (String) primary;
        try {
            File propFile = new File(file.trim());
            if (propFile.isFile() && propFile.canRead()) {
                Properties properties;
                // try-with-resources closes the stream even when load throws, and the exception
                // then falls through to the outer catch.
                try (InputStream stream = new BufferedInputStream(new FileInputStream(propFile))) {
                    properties = new Properties();
                    properties.load(stream);
                }
                return properties;
            }
            if (!propFile.isFile()) {
                logger.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not a file or does not exist: %s", file);
                return null;
            }
            // This branch is reached only for an existing file that cannot be read.
            if (!propFile.canRead()) {
                logger.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not readable: %s", file);
            }
            return null;
        } catch (Throwable t) {
            logger.log(SentryLevel.ERROR, t, "Failed to load Sentry configuration from file: %s", file);
            return null;
        }
    }

    /**
     * Grouped map: adds value to key's group. A new group is linked just before head, at the
     * least-recently-used end, so removeOldest reaches it first unless get moves it. For example,
     * put(A, x) then put(B, y) gives head, A, B, and eviction starts at B.
     */
    public void put(Key key, Object value) {
        HashMap groups = (HashMap) secondary;
        LinkedNode node = (LinkedNode) groups.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            node.prev = node;
            // Append the node at the end of the list.
            LinkedNode head = (LinkedNode) primary;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            groups.put(key, node);
        } else {
            // As in get, the map keeps its earlier equal key and the caller's key goes to offer().
            key.offer();
        }
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    /**
     * Type 6: drops one holder from the per-key lock. When the holder count reaches zero, the
     * entry is removed from the map and its Lock goes to the pool if fewer than 10 are queued. For
     * example, a count of 2 becomes 1 and the lock stays mapped, while 1 becomes 0 and the lock is
     * removed and pooled.
     */
    public void putRelease(String safeKey) {
        Lock lock;
        synchronized (this) {
            lock = (Lock) ((HashMap) primary).get(safeKey);
            // An unknown safeKey fails checkNotNull. A count below 1 throws IllegalStateException
            // before anything changes.
            Preconditions.checkNotNull(lock, "Argument must not be null");
            int interestedThreads = lock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.interestedThreads);
            }
            if ((lock.interestedThreads = interestedThreads - 1) == 0) {
                Lock removed = (Lock) ((HashMap) primary).remove(safeKey);
                // The object removed from the map must equal the one looked up. Any mismatch
                // throws before the pool is touched.
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                LockPool pool = (LockPool) secondary;
                synchronized (pool.queue) {
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        // The inner lock is unlocked only after leaving the synchronized block, so other callers
        // can update the map while this release finishes.
        lock.lock.unlock();
    }

    /**
     * Grouped map: walks from the least-recently-used end toward head and pops the last value of
     * the first group that has one. Empty groups met along the way are unlinked, removed from the
     * map and have their key offered. For example, if the tail group B is empty and A holds [x], B
     * is removed and x is returned. It returns null once only head remains.
     */
    public Object removeOldest() {
        LinkedNode head = (LinkedNode) primary;
        LinkedNode last = head.prev;
        while (true) {
            boolean atHead = last.equals(head);
            Object key = last.key;
            Object removed = null;
            if (atHead) {
                return null;
            }
            ArrayList values = last.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                ArrayList lastValues = last.values;
                size--;
                removed = lastValues.remove(size);
            }
            if (removed != null) {
                return removed;
            }
            LinkedNode prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((HashMap) secondary).remove(key);
            ((Key) key).offer();
            // last.prev still points to the predecessor after unlinking, so the walk goes on
            // correctly.
            last = last.prev;
        }
    }

    @Override
    public String toString() {
        // Type 1 lists groups from most to least recently used as key and value count, for example
        // "GroupedLinkedMap( {k:2}, {j:0} )". Type 2 returns its lazy value. Types 8 to 10 print
        // the error code name and the exception, which shows as "null" when none was given. Any
        // other type uses Object.toString.
        switch (type) {
            case 1:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedNode head = (LinkedNode) primary;
                LinkedNode current = head.next;
                boolean hadAtLeastOneItem = false;
                while (!current.equals(head)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList values = current.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    hadAtLeastOneItem = true;
                }
                if (hadAtLeastOneItem) {
                    // Removes the trailing ", " after the last group. An empty map prints
                    // "GroupedLinkedMap(  )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            case 2:
                return (String) ((LazyValue) secondary).getValue();
            case 8:
                return "Chartboost ClickError: " + ((ClickErrorCode) primary).name() + " with exception " + (Exception) secondary;
            case 9:
                return "Chartboost ShowError: " + ((ShowErrorCode) primary).name() + " with exception " + (Exception) secondary;
            case 10:
                return "Chartboost StartError: " + ((StartErrorCode) primary).name() + " with exception " + (Exception) secondary;
            default:
                return super.toString();
        }
    }

    /**
     * Forwards every event to the AdPresenter in secondary without filtering.
     */
    @Override
    public void onEvent(Result event) {
        ((AdPresenter) secondary).onEvent(event);
    }

    /**
     * Needs an ActionHolder in primary. When the ad is gone, nothing is logged or posted, and the
     * listener is never used.
     */
    @Override
    public void openPrivacySheet(PrivacySheetListener listener) {
        ActionHolder holder = (ActionHolder) primary;
        AdController ad = (AdController) holder.adRef.get();
        if (ad != null) {
            y.h(ad.eventInfo, false, "onOpenPrivacySheet");
            Dispatcher.post(new AdEventRunnable(3, ad, listener));
        }
    }

    /**
     * Does nothing for every instance.
     */
    @Override
    public void onSelectionChanged(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackSelection trackSelection) {
    }

    @Override
    public void hide() {
        // Resets the image state of the referenced ad, if any. A cleared reference makes this a
        // no-op.
        AdController ad = (AdController) ((ActionHolder) primary).adRef.get();
        if (ad != null) {
            ad.imageState.reset();
        }
    }

    /**
     * Counterpart of dismiss. The compare-and-set from false to true posts the show action once.
     * Repeated presents without a dismiss in between do nothing.
     */
    @Override
    public void present() {
        AdPresenter presenter = (AdPresenter) secondary;
        if (presenter.pending.compareAndSet(false, true)) {
            AdController ad = (AdController) presenter.holder.adRef.get();
            if (ad != null) {
                Dispatcher.post(new ActionHandler(ad, 1));
            }
        }
    }

    public d(int type, boolean flag) {
        // Only type is set, and both slots stay null.
        this.type = type;
    }

    /**
     * Type 14. The game and name go into the shared dependencies only when StringsKt.isBlank(name) is
     * false, while the sdkInfo analytics event is sent on every construction.
     */
    public d(Game game, String name) {
        this.type = 14;
        LazyValue instanceHolder = AppDependencies.instanceHolder;
        AppDependencies dependencies = Injector.instance();
        // The game and name are stored together with the fixed return scheme. Otherwise the shared
        // dependencies keep their earlier values.
        if (!StringsKt.isBlank(name)) {
            dependencies.game = new WeakReference<>(game);
            dependencies.name = name;
            dependencies.scheme = "app_scheme://ru.rustore.sdk.billingclient.back";
        }
        SdkInfo sdkInfo = (SdkInfo) dependencies.sdkInfo.getValue();
        // LinkedHashMap keeps the base parameters in their original order, with the extra flag
        // from sdkInfo appended last.
        Map params = new LinkedHashMap<>();
        params.putAll((Map) sdkInfo.baseParams.getValue());
        params.put("without_rustore", String.valueOf(sdkInfo.withoutRustore()));
        y.U(sdkInfo.sender.send(new AnalyticsEvent("sdkInfo", params), true), EventCallback.NONE);
        // The event tracker wrapper goes in primary. The purchase controller in secondary is built
        // from two values taken from the same injected SDK instance.
        primary = new z_2((EventTracker) Injector.instance().eventTracker.getValue());
        secondary = new PurchaseController(((WelritecSdk) Injector.instance().welritecSdk.getValue()).purchasesInteractor(),
                ((WelritecSdk) Injector.instance().welritecSdk.getValue()).welritecNativeRouter());
        Injector.instance().paymentConfig.getValue();
    }

    /**
     * Type 9: with the exception slot null, toString prints the code name followed by "with
     * exception null".
     */
    public d(ShowErrorCode showError) {
        this.type = 9;
        primary = showError;
        secondary = null;
    }

    public d(AppComponents components) {
        this.type = 15;
        primary = components;
        // Type 15: the lazy value in secondary is created from a DispatchLambda that holds a
        // reference to this instance.
        secondary = LazyFactory.create(new DispatchLambda(this, 23));
    }

    public d(AdPresenter presenter, ActionHolder holder) {
        this.type = 24;
        // Type 24: the AdPresenter in secondary and the ActionHolder in primary serve dismiss,
        // present, advance, pause and onEvent.
        secondary = presenter;
        primary = holder;
    }

    public d(AdView view, Context context) {
        type = 25;
        secondary = view;
        // Type 25: keeps the application context rather than the context passed in.
        Context applicationContext = context.getApplicationContext();
        primary = applicationContext;
    }

    public d(String value) {
        this.type = 2;
        primary = value;
        // Type 2: toString returns the value of the lazy built here from this instance.
        secondary = LazyFactory.create(new DispatchLambda(this, 11));
    }

    public d(int type) {
        this.type = type;
        // Type 5 gets two AtomicLongs. Type 6 gets the lock map and pool. Type 12 gets a map whose
        // read-only copy starts empty. Type 23 gets the WebVTT buffer and CSS parser. Any other
        // type, such as 1, gets the sentinel head and map used by the grouped-map methods.
        switch (type) {
            case 5:
                primary = new AtomicLong();
                secondary = new AtomicLong();
                break;
            case 6:
                primary = new HashMap<>();
                secondary = new LockPool(0);
                break;
            case 12:
                primary = new HashMap<>();
                break;
            case 23:
                primary = new ParsableBytes();
                secondary = new WebvttCssParser();
                break;
            default:
                primary = new LinkedNode(null);
                secondary = new HashMap<>();
                break;
        }
    }

    public d(List formats) {
        this.type = 28;
        primary = formats;
        // Type 28: the track array is sized from the list once, and createTrackOutputs later fills
        // it index by index.
        secondary = new TrackOutput[formats.size()];
    }

    /**
     * Generic form, used by roles such as type 17 (lifecycle and session) and types 8 and 10
     * (error code and exception).
     */
    public d(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public d(TimestampAdjuster timestampAdjuster) {
        this.type = 26;
        // Type 26: the adjuster converts timestamps, and the buffer holds each seek window.
        primary = timestampAdjuster;
        secondary = new ParsableBytes();
    }

    public d(Context context, int type) {
        this.type = type;
        // Type 21 keeps the context and a new m_2 for createRenderers. Every other type keeps the
        // application context and a ByteArraySlice(4) for createDataSource.
        switch (type) {
            case 21:
                primary = context;
                secondary = new m_2(context, 18, false);
                break;
            default:
                ByteArraySlice factory = new ByteArraySlice(4);
                primary = context.getApplicationContext();
                secondary = factory;
                break;
        }
    }

    public d(MediaCodec.CryptoInfo cryptoInfo) {
        this.type = 20;
        primary = cryptoInfo;
        // Type 20: stores the crypto info with a pattern of 0 encrypted and 0 skipped blocks.
        secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public d(ContentCache cache, List list) {
        this.type = 7;
        primary = cache;
        secondary = list;
    }

    public d(TsState tsState) {
        this.type = 27;
        secondary = tsState;
        // Type 27: the four-byte BitReader is reused for each entry in consumeTable.
        primary = new BitReader(new byte[4], 4);
    }
}
