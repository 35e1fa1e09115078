/*
 * Adapter that implements many callback interfaces and forwards each call to one target object:
 * ad-load latches and caches, reactive observers and wrappers, a recorder state that posts tasks
 * to Dispatcher, a billing manager, a game scene, image state, value conversion and Matroska
 * element parsing into a MatroskaState. The kind field picks a branch in the constructors,
 * subscribeTo, onComplete, onError, onAdLoaded() and onAdFailedToLoad. Most other methods cast
 * target to the one type they need, so calling a method on an instance built around another target
 * type throws ClassCastException. readIntElement and readBlock share state through MatroskaState:
 * integer elements fill track fields, the cluster time, the timecode scale and blockAddId, and
 * readBlock later uses these for block timestamps and supplemental data. Each recorder callback
 * checks a recorder flag or method result and, when that allows it, posts a RecorderTask,
 * RecorderStop, PendingAction or Action to Dispatcher.
 */
package app.core;

import android.util.SparseArray;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appodeal.ads.i3_2;
import com.obnevo.worldpuzzle.Game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import adcache.Cache;
import adloading.AdConfig;
import adloading.AdLoadListener;
import ads.FullScreenAd;
import ads.bridge.ClickHandler;
import ads.bridge.LoadCallback;
import app.functional.ValueMapper;
import app.image.transform.ParamConverter;
import app.image.transform.Request;
import app.media2.Consumer;
import app.media2.Result;
import app.util2.Dispatcher;
import app.util2.ImageUpdate;
import app.util2.ViewUtils;
import app.worker2.TaskRunnable;
import billing.BillingManager;
import billing.ProductDetailsCallback;
import checks.NullChecks;
import common.ParsableBytes;
import common.Versions;
import concurrent.Context2;
import configs.Config;
import disposables.Emitter;
import extractor.BlockData;
import extractor.ExtractorInput;
import flow.Subscription;
import game.ui.ButtonListener;
import game.ui.GameScene;
import holders.ActivityStateHolder;
import holders.Registry;
import imaging.Cancellable;
import imaging.ImageState;
import listeners.IntListener;
import logging.Logger2;
import matroska.EbmlReader;
import matroska.MatroskaState;
import matroska.TrackInfo;
import media.CodecUtil;
import media.MimeTypes;
import media.ParserException;
import observer.Sink;
import operators.Wrapper;
import operators.ZipHolder;
import reactive.Observer;
import reactive.SingleObserver;
import recorder.PendingAction;
import recorder.RecorderState;
import recorder.RecorderStop;
import recorder.RecorderTask;
import recording.Action;
import recording.Listener;
import recording.RecordEvent;
import renderer.Capabilities;
import sources.Source;
import streams.Subscriber;
import threading2.Disposable2;

/**
 * Holds only the two final fields kind and target, so an instance never changes its role after
 * construction.
 */
public final class MultiTargetCallback implements Source, AdLoadListener, Observer, Sink, ButtonListener, BillingClientStateListener, Cancellable, SingleObserver, ValueMapper, Listener {
    /**
     * Chooses the target the int constructor builds (3, 7, other) and the branch in methods that
     * switch on it; kind 8 comes from the Config constructor, and kind 1 means target must be a
     * CountDownLatch.
     */
    public final int kind;
    /**
     * Its runtime type must match whatever the called method casts it to, for example
     * MatroskaState for the parsing methods or RecorderState for the recorder callbacks.
     */
    public final Object target;

    /**
     * Creates the target itself: kind 3 gets the ParamConverter used by the toX conversions, kind
     * 7 the Context2 used by show, and every other kind an IntListener, so a latch-backed kind 1
     * instance has to come from the two-argument constructor.
     */
    public MultiTargetCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = new ParamConverter(11);
                return;
            case 7:
                this.target = new Context2();
                return;
            default:
                this.target = new IntListener(18);
                return;
        }
    }

    /**
     * The config argument is not stored. Kind is fixed at 8, so subscribeTo, onComplete and
     * onError forward straight to this observer.
     */
    public MultiTargetCallback(Config config, Observer observer) {
        this.kind = 8;
        this.target = observer;
    }

    /**
     * Stores the target unchanged. The caller has to pair kind with a target of the type that the
     * later calls will cast to.
     */
    public MultiTargetCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void init() {
    }

    @Override
    public final void dispatchEvent(Object obj) {
        // CopyOnWriteArraySet iterates over a snapshot, so subscribers added or removed during
        // delivery do not change this pass. Each subscriber gets exactly one onNext followed at
        // once by onComplete.
        for (Subscriber subscriber : (CopyOnWriteArraySet<Subscriber>) ((ActivityStateHolder) this.target).subscribers) {
            subscriber.onNext(obj);
            subscriber.onComplete();
        }
    }

    @Override
    public final Object apply(Object t) {
        ZipHolder zipHolder = (ZipHolder) this.target;
        // Wraps the single value in a one-element array because the zipper's mapper takes an array
        // of all zipped values; here there is only one source.
        Object apply = ((ValueMapper) zipHolder.zipper).apply(new Object[]{t});
        // The zipper's result goes through NullChecks.requireNonNull with this message before it
        // is handed on.
        NullChecks.requireNonNull(apply, "The zipper returned a null value");
        return apply;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
    }

    @Override
    public final void subscribeTo(Disposable2 disposable2) {
        // Kind 8 passes the disposable straight to the wrapped observer; every other kind treats
        // target as a Wrapper and attaches the disposable through Emitter.
        switch (this.kind) {
            case 8:
                ((Observer) this.target).subscribeTo(disposable2);
                return;
            default:
                Emitter.attach((Wrapper) this.target, disposable2);
                return;
        }
    }

    @Override
    public final void onRecordEvent(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        // A task is posted only when recorder.o() returns true; otherwise the event is dropped
        // without side effects.
        if (!recorderState.recorder.o()) {
            return;
        }
        // Task variant 4 is scheduled through Dispatcher rather than run inline on the calling
        // thread.
        Dispatcher.post(new RecorderTask(recorderState, 4));
    }

    /**
     * Reads the binary content of one element whose header was already consumed: ids 161 and 163
     * carry a frame block, 165 carries block-side data, and the other accepted ids fill byte-array
     * fields of the track being built. contentSize counts the bytes after the element header.
     * Block parsing is a three-step state machine kept in matroskaState.blockState (0 header not
     * read, 1 track known, 2 frame sizes known), so each step runs only once per block.
     */
    public final void readBlock(int id, int contentSize, ExtractorInput input) throws ParserException {
        MatroskaState matroskaState = (MatroskaState) this.target;
        EbmlReader ebmlReader = matroskaState.reader;
        SparseArray sparseArray = matroskaState.tracks;
        ParsableBytes parsableBytes = matroskaState.scratch;
        ParsableBytes parsableBytes2 = matroskaState.buffer;
        // Both block ids share the header and lacing logic; they differ only at the end, where 163
        // commits samples at once and 161 only reads them.
        if (id == 161 || id == 163) {
            if (matroskaState.blockState == 0) {
                // The track number is a varint at the start of the block, and its byte length is
                // kept in blockDataStart so later size arithmetic can subtract it from
                // contentSize.
                matroskaState.blockTrack = (int) ebmlReader.readVarint(input, false, true, 8);
                matroskaState.blockDataStart = ebmlReader.varintLength;
                // Reset to this sentinel for every new block; a following integer element with id
                // 155 replaces it with a scaled duration.
                matroskaState.blockDuration = -9223372036854775807L;
                matroskaState.blockState = 1;
                // Empties the buffer so that the indexes into its data below count from the byte
                // right after the track number.
                parsableBytes2.reset(0);
            }
            TrackInfo trackInfo = (TrackInfo) sparseArray.get(matroskaState.blockTrack);
            // Blocks for tracks not registered in the tracks map are skipped whole, and the state
            // goes back to 0 so the next block starts fresh.
            if (trackInfo == null) {
                input.skipFully(contentSize - matroskaState.blockDataStart);
                matroskaState.blockState = 0;
                return;
            }
            // Throws NullPointerException at once if the track has no output, before any more
            // input is consumed.
            trackInfo.output.getClass();
            if (matroskaState.blockState == 1) {
                matroskaState.ensureBuffered(input, 3);
                // Bits 1 and 2 of the flags byte give the lacing mode 0 to 3; for example a flags
                // byte of 0x06 gives (6 & 6) >> 1 = 3.
                int lacing = (parsableBytes2.data[2] & 6) >> 1;
                if (lacing == 0) {
                    matroskaState.frameCount = 1;
                    int[] sizes = matroskaState.frameSizes;
                    // The sizes array is reused across blocks and reallocated only when it is
                    // missing or too short, growing to at least double its length.
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    matroskaState.frameSizes = sizes;
                    // With no lacing the single frame is everything after the track number and the
                    // three header bytes; for example contentSize 50 with a 1-byte track number
                    // gives 50 - 1 - 3 = 46.
                    sizes[0] = contentSize - matroskaState.blockDataStart - 3;
                } else {
                    matroskaState.ensureBuffered(input, 4);
                    // The fourth header byte holds the frame count minus one, so byte 0 means 1
                    // frame and 0xff means 256.
                    int frameCount = (parsableBytes2.data[3] & 0xff) + 1;
                    matroskaState.frameCount = frameCount;
                    int[] sizes = matroskaState.frameSizes;
                    if (sizes == null) {
                        sizes = new int[frameCount];
                    } else if (sizes.length < frameCount) {
                        sizes = new int[Math.max(sizes.length * 2, frameCount)];
                    }
                    matroskaState.frameSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Each size is a run of bytes added together, ended by a byte below 255.
                            int frame = 0;
                            int totalSamplesSize = 0;
                            int headerSize = 4;
                            int last;
                            int[] frameSizes;
                            while (true) {
                                last = matroskaState.frameCount - 1;
                                frameSizes = matroskaState.frameSizes;
                                // Only the first frameCount - 1 sizes are stored in the header;
                                // the loop stops before the last one, which is derived from what
                                // is left.
                                if (frame >= last) {
                                    break;
                                }
                                frameSizes[frame] = 0;
                                while (true) {
                                    int next = headerSize + 1;
                                    matroskaState.ensureBuffered(input, next);
                                    int byteValue = parsableBytes2.data[headerSize] & 0xff;
                                    // Adds each byte to the running size; for example bytes 0xff,
                                    // 0x0a give 255 + 10 = 265, and the 0x0a ends that size
                                    // because it is below 255.
                                    int size = matroskaState.frameSizes[frame] += byteValue;
                                    if (byteValue != 255) {
                                        totalSamplesSize += size;
                                        frame++;
                                        headerSize = next;
                                        break;
                                    }
                                    headerSize = next;
                                }
                            }
                            // The last frame takes the remainder; for example contentSize 600, a
                            // 1-byte track number, headerSize 6 and earlier sizes totalling 400
                            // give 600 - 1 - 6 - 400 = 193.
                            frameSizes[last] = contentSize - matroskaState.blockDataStart - headerSize - totalSamplesSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.create("Unexpected lacing value: " + lacing, null);
                            }
                            // Sizes are variable-length integers; after the first one they are signed differences.
                            int frame = 0;
                            int totalSamplesSize = 0;
                            int headerSize = 4;
                            int last;
                            int[] frameSizes;
                            while (true) {
                                last = matroskaState.frameCount - 1;
                                frameSizes = matroskaState.frameSizes;
                                if (frame >= last) {
                                    break;
                                }
                                frameSizes[frame] = 0;
                                int position = headerSize + 1;
                                matroskaState.ensureBuffered(input, position);
                                // A zero first byte has no set bit to mark the varint length, so
                                // the block cannot be decoded.
                                if (parsableBytes2.data[headerSize] == 0) {
                                    throw ParserException.create("No valid varint length mask found", null);
                                }
                                int varintLength = 0;
                                int end;
                                long readValue;
                                while (true) {
                                    if (varintLength >= 8) {
                                        readValue = 0L;
                                        end = position;
                                        break;
                                    }
                                    // Finds the first set bit from the top; varintLength counts
                                    // the extra bytes after the first, so a byte like 0x81 gives
                                    // varintLength 0 and a 1-byte varint.
                                    int mask = 1 << 7 - varintLength;
                                    if ((parsableBytes2.data[headerSize] & mask) == 0) {
                                        varintLength++;
                                        continue;
                                    }
                                    end = position + varintLength;
                                    matroskaState.ensureBuffered(input, end);
                                    // The length-marker bit is cleared, then the extra bytes are
                                    // appended big-endian; for example 0x40 0x05 gives
                                    // varintLength 1 and value 5.
                                    readValue = parsableBytes2.data[headerSize] & 0xff & ~mask;
                                    for (; position < end; position++) {
                                        readValue = readValue << 8 | parsableBytes2.data[position] & 0xff;
                                    }
                                    if (frame > 0) {
                                        // Sizes after the first are signed differences, stored
                                        // with a bias that is taken off here: for a 1-byte varint
                                        // the bias is (1 << 6) - 1 = 63, so byte 0x81 gives 1 - 63
                                        // = -62, meaning 62 bytes smaller than the previous frame.
                                        readValue -= (1L << varintLength * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The decoded difference must fit in an int before the cast below,
                                // or the block is rejected.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.create("EBML lacing sample size out of range.", null);
                                }
                                int size = (int) readValue;
                                int[] currentSizes = matroskaState.frameSizes;
                                if (frame != 0) {
                                    // Turns the difference back into an absolute size by adding
                                    // the previous frame's size.
                                    size += currentSizes[frame - 1];
                                }
                                currentSizes[frame] = size;
                                totalSamplesSize += size;
                                frame++;
                                headerSize = end;
                            }
                            // As in the other lacing mode, the last frame gets whatever content
                            // remains after the header and the sizes stored in it.
                            frameSizes[last] = contentSize - matroskaState.blockDataStart - headerSize - totalSamplesSize;
                        }
                    } else {
                        // Lacing mode 2 splits the content evenly; for example 96 bytes after a
                        // 1-byte track number and 4 header bytes with 5 frames gives 95 / 5 = 19
                        // each. Integer division drops any remainder.
                        int lacedSize = contentSize - matroskaState.blockDataStart - 4;
                        int count = matroskaState.frameCount;
                        Arrays.fill(sizes, 0, count, lacedSize / count);
                    }
                }
                byte[] data = parsableBytes2.data;
                // data[0] is a signed byte, so the 16-bit timecode can be negative relative to the
                // cluster; for example bytes 0xff, 0xf6 give -256 | 0xf6 = -10.
                int timecode = data[1] & 0xff | data[0] << 8;
                long clusterTimeUs = matroskaState.clusterTimeUs;
                // The relative timecode is scaled with the current timecode scale and added to the
                // cluster time set by an id 231 integer element.
                matroskaState.blockTimeUs = matroskaState.scaleTimecode(timecode) + clusterTimeUs;
                // The flag is 1 when the track type is 2, or when a 163 block has the top bit of
                // its flags byte set; otherwise it is 0.
                matroskaState.blockFlags = trackInfo.type != 2 && (id != 163 || (parsableBytes2.data[2] & 0x80) != 128) ? 0 : 1;
                matroskaState.blockState = 2;
                matroskaState.frameIndex = 0;
            }
            // For id 163 every frame is read and committed in turn, each frame offset by
            // frameIndex * defaultDuration / 1000; for example index 2 with defaultDuration 40000
            // adds 80 to blockTimeUs. State then returns to 0.
            if (id == 163) {
                while (matroskaState.frameIndex < matroskaState.frameCount) {
                    int currentSampleSize = matroskaState.readSample(input, trackInfo, matroskaState.frameSizes[matroskaState.frameIndex], false);
                    long j = matroskaState.blockTimeUs;
                    matroskaState.commitSample(trackInfo, matroskaState.frameIndex * trackInfo.defaultDuration / 1000 + j, matroskaState.blockFlags, currentSampleSize, 0);
                    matroskaState.frameIndex++;
                }
                matroskaState.blockState = 0;
                return;
            }
            // For id 161 the frames are only read, and each stored size is replaced by what
            // readSample returns. blockState stays at 2, which lets a following id 165 element
            // attach supplemental data to this block.
            while (matroskaState.frameIndex < matroskaState.frameCount) {
                int[] frameSizes = matroskaState.frameSizes;
                int frameIndex = matroskaState.frameIndex;
                frameSizes[frameIndex] = matroskaState.readSample(input, trackInfo, frameSizes[frameIndex], true);
                matroskaState.frameIndex++;
            }
            return;
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    // Any id not handled here is an error, so callers must send
                                    // only the element ids listed in this method.
                                    throw ParserException.create("Unexpected id: " + id, null);
                                }
                                // beginTrack is called before a track field is written so that
                                // matroskaState.track refers to the track being built.
                                matroskaState.beginTrack(id);
                                byte[] bArr_1 = new byte[contentSize];
                                matroskaState.track.projection = bArr_1;
                                input.readFully(bArr_1, 0, contentSize);
                                return;
                            }
                            matroskaState.beginTrack(id);
                            byte[] bArr2 = new byte[contentSize];
                            matroskaState.track.codecPrivate = bArr2;
                            input.readFully(bArr2, 0, contentSize);
                            return;
                        }
                        Arrays.fill(parsableBytes.data, (byte) 0);
                        // Reads the value right-aligned into a zeroed 4-byte scratch so it can be
                        // read as an unsigned 32-bit int; for example 2 bytes 0x12 0x34 become 00
                        // 00 12 34 = 0x1234. contentSize must be between 0 and 4, or the offset
                        // becomes invalid.
                        input.readFully(parsableBytes.data, 4 - contentSize, contentSize);
                        parsableBytes.setPosition(0);
                        matroskaState.seekId = (int) parsableBytes.readUnsignedInt();
                        return;
                    }
                    byte[] data = new byte[contentSize];
                    input.readFully(data, 0, contentSize);
                    matroskaState.beginTrack(id);
                    // The whole element content is kept as the key data of a BlockData with mode 1
                    // and both counts 0.
                    matroskaState.track.encryption = new BlockData(1, data, 0, 0);
                    return;
                }
                matroskaState.beginTrack(id);
                byte[] bArr = new byte[contentSize];
                matroskaState.track.extraBytes = bArr;
                input.readFully(bArr, 0, contentSize);
                return;
            }
            matroskaState.beginTrack(id);
            TrackInfo track = matroskaState.track;
            int codecTag = track.codecTag;
            // Only these two codecTag values, set earlier by an id 16871 integer element, keep the
            // content; for any other tag the bytes are skipped.
            if (codecTag != 1685485123 && codecTag != 1685480259) {
                input.skipFully(contentSize);
                return;
            }
            byte[] config = new byte[contentSize];
            track.config = config;
            input.readFully(config, 0, contentSize);
            return;
        }
        // Data for id 165 is only used while a block's frame sizes are ready; in any other state
        // its bytes are left unread by this method.
        if (matroskaState.blockState == 2) {
            TrackInfo trackInfo = (TrackInfo) sparseArray.get(matroskaState.blockTrack);
            int blockAddId = matroskaState.blockAddId;
            ParsableBytes supplementalData = matroskaState.supplementalData;
            // Only a blockAddId of 4 on a V_VP9 track keeps the bytes in supplementalData; any
            // other combination is skipped.
            if (blockAddId == 4 && "V_VP9".equals(trackInfo.codecId)) {
                supplementalData.reset(contentSize);
                input.readFully(supplementalData.data, 0, contentSize);
                return;
            }
            input.skipFully(contentSize);
        }
    }

    @Override
    public final void onClose(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        io.sentry.android.replay.screenshot.f fVar = recorderState.recorder;
        boolean zCompareAndSet = ((AtomicBoolean) fVar.i).compareAndSet(false, true);
        if (zCompareAndSet) {
            fVar.g(11);
        }
        if (!zCompareAndSet) {
            return;
        }
        Dispatcher.post(new RecorderTask(recorderState, 3));
    }

    @Override
    public final void onStop(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        if (!recorderState.recorder.j(false)) {
            return;
        }
        Dispatcher.post(new RecorderStop(recorderState));
    }

    @Override
    public final void onResume(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        if (!recorderState.recorder.j(true)) {
            return;
        }
        Dispatcher.post(new RecorderStop(recorderState));
    }

    @Override
    public final void onRequest(Object obj, ClickHandler clickHandler) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        if (!recorderState.recorder.h(false)) {
            return;
        }
        Dispatcher.post(new PendingAction(recorderState, clickHandler, 1));
    }

    @Override
    public final void onReady(Object obj, Consumer consumer) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        Dispatcher.post(new Action(8, recorderState, consumer));
    }

    @Override
    public final void onButton(int i) {
        TaskRunnable taskRunnable = (TaskRunnable) this.target;
        GameScene gameScene = (GameScene) taskRunnable.target;
        synchronized (gameScene.lock) {
            gameScene.nextAction = 2;
        }
    }

    @Override
    public final void onDeliver(Object obj, Result result) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        if (((AtomicBoolean) recorderState.recorder.b).get()) {
            return;
        }
        Dispatcher.post(new Action(7, recorderState, result));
    }

    @Override
    public final void onCancel(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        io.sentry.android.replay.screenshot.f fVar = recorderState.recorder;
        if (((AtomicBoolean) fVar.f).compareAndSet(false, true)) {
            fVar.g(7);
        }
        Dispatcher.post(new RecorderTask(recorderState, 1));
    }

    /**
     * Applies one integer element to the shared MatroskaState: track properties go into the track
     * begun with beginTrack, timing values into the state, and some ids are checks that throw
     * ParserException when the value is outside what the parser supports. Ids not listed are
     * ignored.
     */
    public final void readIntElement(int id, long value) throws ParserException {
        MatroskaState matroskaState = (MatroskaState) this.target;
        // Ids 20529 and 20530 are checks only: 20529 must be 0 and 20530 must be 1.
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        matroskaState.beginTrack(id);
                        matroskaState.track.type = (int) value;
                        return;
                    case 136:
                        matroskaState.beginTrack(id);
                        matroskaState.track.defaultFlag = value == 1L;
                        return;
                    case 155:
                        // Durations and times are scaled with timecodeScale, so that scale must
                        // already be set by id 2807729 for the result to use it.
                        matroskaState.blockDuration = matroskaState.scaleTimecode(value);
                        return;
                    case 159:
                        matroskaState.beginTrack(id);
                        matroskaState.track.channels = (int) value;
                        return;
                    case 176:
                        matroskaState.beginTrack(id);
                        matroskaState.track.width = (int) value;
                        return;
                    case 179:
                        matroskaState.beginCue(id);
                        // Each cue time is appended; cuePositions is filled by id 241 below.
                        matroskaState.cueTimes.add(matroskaState.scaleTimecode(value));
                        return;
                    case 186:
                        matroskaState.beginTrack(id);
                        matroskaState.track.height = (int) value;
                        return;
                    case 215:
                        matroskaState.beginTrack(id);
                        matroskaState.track.number = (int) value;
                        return;
                    case 231:
                        matroskaState.clusterTimeUs = matroskaState.scaleTimecode(value);
                        return;
                    case 238:
                        // Read later by readBlock to decide whether an id 165 element is kept as
                        // supplemental data.
                        matroskaState.blockAddId = (int) value;
                        return;
                    case 241:
                        // Only the first position is stored while hasCuePosition is set; later
                        // values with this id fall through and are ignored.
                        if (!matroskaState.hasCuePosition) {
                            matroskaState.beginCue(id);
                            matroskaState.cuePositions.add(value);
                            matroskaState.hasCuePosition = true;
                            return;
                        }
                        break;
                    case 251:
                        // Only records that a reference was seen; the value itself is not used.
                        matroskaState.hasReferenceBlock = true;
                        return;
                    case 16871:
                        matroskaState.beginTrack(id);
                        matroskaState.track.codecTag = (int) value;
                        return;
                    case 16980:
                        // These version and algorithm checks only throw; an accepted value changes
                        // no state.
                        if (value != 3L) {
                            throw ParserException.create("ContentCompAlgo " + value + " not supported", null);
                        }
                        break;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParserException.create("DocTypeReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 17143:
                        if (value != 1L) {
                            throw ParserException.create("EBMLReadVersion " + value + " not supported", null);
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            throw ParserException.create("ContentEncAlgo " + value + " not supported", null);
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            throw ParserException.create("AESSettingsCipherMode " + value + " not supported", null);
                        }
                        break;
                    case 21420:
                        // The stored position is absolute: the relative value plus the segment
                        // start, for example 100 + 4000 = 4100.
                        matroskaState.seekPosition = value + matroskaState.segmentStart;
                        return;
                    case 21432: {
                        // Maps the raw value 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other value
                        // leaves stereoMode unchanged.
                        int intValue = (int) value;
                        matroskaState.beginTrack(id);
                        if (intValue != 0) {
                            if (intValue != 1) {
                                if (intValue != 3) {
                                    if (intValue != 15) {
                                        break;
                                    }
                                    matroskaState.track.stereoMode = 3;
                                    return;
                                }
                                matroskaState.track.stereoMode = 1;
                                return;
                            }
                            matroskaState.track.stereoMode = 2;
                            return;
                        }
                        matroskaState.track.stereoMode = 0;
                        return;
                    }
                    case 21680:
                        matroskaState.beginTrack(id);
                        matroskaState.track.displayWidth = (int) value;
                        return;
                    case 21682:
                        matroskaState.beginTrack(id);
                        matroskaState.track.displayUnit = (int) value;
                        return;
                    case 21690:
                        matroskaState.beginTrack(id);
                        matroskaState.track.displayHeight = (int) value;
                        return;
                    case 21930:
                        matroskaState.beginTrack(id);
                        matroskaState.track.forced = value == 1L;
                        return;
                    case 21938: {
                        matroskaState.beginTrack(id);
                        TrackInfo track = matroskaState.track;
                        // Setting bitsPerChannel also marks the track as having colour
                        // information.
                        track.hasColour = true;
                        track.bitsPerChannel = (int) value;
                        return;
                    }
                    case 21998:
                        matroskaState.beginTrack(id);
                        matroskaState.track.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        matroskaState.beginTrack(id);
                        matroskaState.track.codecDelay = value;
                        return;
                    case 22203:
                        matroskaState.beginTrack(id);
                        matroskaState.track.seekPreRoll = value;
                        return;
                    case 25188:
                        matroskaState.beginTrack(id);
                        matroskaState.track.chromaSubsampling = (int) value;
                        return;
                    case 30114:
                        matroskaState.discardPadding = value;
                        return;
                    case 30321: {
                        matroskaState.beginTrack(id);
                        // Values 0 to 3 are copied unchanged; any other value leaves
                        // projectionType as it was.
                        int intValue = (int) value;
                        if (intValue != 0) {
                            if (intValue != 1) {
                                if (intValue != 2) {
                                    if (intValue != 3) {
                                        break;
                                    }
                                    matroskaState.track.projectionType = 3;
                                    return;
                                }
                                matroskaState.track.projectionType = 2;
                                return;
                            }
                            matroskaState.track.projectionType = 1;
                            return;
                        }
                        matroskaState.track.projectionType = 0;
                        return;
                    }
                    case 2352003:
                        matroskaState.beginTrack(id);
                        matroskaState.track.defaultDuration = (int) value;
                        return;
                    case 2807729:
                        // Scale used by scaleTimecode for every later cluster, block and cue time.
                        matroskaState.timecodeScale = value;
                        return;
                    default:
                        switch (id) {
                            case 21945: {
                                matroskaState.beginTrack(id);
                                int intValue = (int) value;
                                // Raw values 1 and 2 are swapped: 1 stores 2 and 2 stores 1; other
                                // values are ignored.
                                if (intValue != 1) {
                                    if (intValue != 2) {
                                        break;
                                    }
                                    matroskaState.track.colorRange = 1;
                                    return;
                                }
                                matroskaState.track.colorRange = 2;
                                return;
                            }
                            case 21946: {
                                matroskaState.beginTrack(id);
                                // CodecUtil returns -1 for values it cannot map, and then the
                                // field is left as it was.
                                int colorTransfer = CodecUtil.mapColorTransfer((int) value);
                                if (colorTransfer != -1) {
                                    matroskaState.track.colorTransfer = colorTransfer;
                                    return;
                                }
                                break;
                            }
                            case 21947: {
                                matroskaState.beginTrack(id);
                                // hasColour is set even when the primaries value cannot be mapped,
                                // unlike the transfer case above.
                                matroskaState.track.hasColour = true;
                                int colorPrimaries = CodecUtil.mapColorPrimaries((int) value);
                                if (colorPrimaries != -1) {
                                    matroskaState.track.colorPrimaries = colorPrimaries;
                                    return;
                                }
                                break;
                            }
                            case 21948:
                                matroskaState.beginTrack(id);
                                matroskaState.track.maxCll = (int) value;
                                return;
                            case 21949:
                                matroskaState.beginTrack(id);
                                matroskaState.track.maxFall = (int) value;
                                return;
                            default:
                                break;
                        }
                        break;
                }
            } else if (value != 1L) {
                throw ParserException.create("ContentEncodingScope " + value + " not supported", null);
            }
        } else if (value != 0L) {
            throw ParserException.create("ContentEncodingOrder " + value + " not supported", null);
        }
    }

    @Override
    public final void onQuery(Object obj, ClickHandler clickHandler) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        // Posts a PendingAction with variant 0 unconditionally; onRequest posts variant 1, but
        // only after a recorder check.
        Dispatcher.post(new PendingAction(recorderState, clickHandler, 0));
    }

    @Override
    public final void onAdLoaded() {
        // Kind 1 counts the latch down; every other kind stores the loaded ad in the cache map
        // under its config id, replacing any earlier ad with the same id. A null id or ad makes
        // ConcurrentHashMap.put throw NullPointerException.
        switch (this.kind) {
            case 1:
                ((CountDownLatch) this.target).countDown();
                return;
            case 4: {
                Registry registry = (Registry) this.target;
                ((ConcurrentHashMap) ((Cache) registry.cache).map).put(((AdConfig) registry.config).id, (FullScreenAd) registry.ad);
                return;
            }
            default: {
                Registry registry_1 = (Registry) this.target;
                ((ConcurrentHashMap) ((Cache) registry_1.cache).map).put(((AdConfig) registry_1.config).id, (FullScreenAd) registry_1.ad);
                return;
            }
        }
    }

    public final void onAdFailedToLoad() {
        // Kind 1 releases the latch on a failure too; other kinds have nothing to cache.
        if (this.kind == 1) {
            release();
        }
    }

    /**
     * Only clears the connected flag; no reconnect is started here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        ((BillingManager) this.target).connected = false;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        BillingManager billingManager = (BillingManager) this.target;
        // Response code 0 is the billing library's OK; any other code reports billing as
        // unavailable to the game.
        if (billingResult.getResponseCode() == 0) {
            billingManager.connected = true;
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            // Product details are requested for three in-app product ids, and results arrive
            // asynchronously in a ProductDetailsCallback.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("677c4d50_ad65_4b66_a44f_1575a07c0a35").setProductType("inapp").build());
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("sku_remove_ad_action").setProductType("inapp").build());
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("9330e346_24a2_44d1_9db5_bccccd8e5aa1").setProductType("inapp").build());
            QueryProductDetailsParams.Builder builderNewBuilder = QueryProductDetailsParams.newBuilder();
            builderNewBuilder.setProductList(products);
            billingManager.billingClient.queryProductDetailsAsync(builderNewBuilder.build(), new ProductDetailsCallback(billingManager, 1));
            if (billingManager.billingClient == null) {
                Game.instance.onBillingUnavailable();
            } else {
                // The current time is passed with the purchases query so the callback can receive
                // the time of the request.
                long jCurrentTimeMillis = System.currentTimeMillis();
                billingManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new LoadCallback(billingManager, jCurrentTimeMillis, 5));
            }
            String str2 = billingManager.pendingSku;
            // A purchase recorded in pendingSku is started now that the connection is up; this
            // method does not clear the field.
            if (str2 != null) {
                billingManager.buyProduct(str2);
            }
            return;
        }
        Game.instance.onBillingUnavailable();
    }

    @Override
    public final void onComplete() {
        // Kind 8 forwards to the observer, kind 9 ignores completion, and every other kind
        // completes the Wrapper's downstream.
        switch (this.kind) {
            case 8:
                ((Observer) this.target).onComplete();
                return;
            case 9:
                break;
            default:
                ((SingleObserver) ((Wrapper) this.target).downstream).onComplete();
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 8 sends completion to the observer; other kinds hand the error to the Wrapper's
        // downstream.
        switch (this.kind) {
            case 8:
                ((Observer) this.target).onComplete();
                return;
            default:
                ((SingleObserver) ((Wrapper) this.target).downstream).onError(th);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((SingleObserver) ((Wrapper) this.target).downstream).onSuccess(obj);
    }

    @Override
    public final void onFinish(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        // The timer is stopped before any check, so it stops even when neither task below is
        // posted.
        recorderState.timer.stop();
        io.sentry.android.replay.screenshot.f fVar = recorderState.recorder;
        if (fVar.j(false)) {
            Dispatcher.post(new RecorderStop(recorderState));
        }
        // compareAndSet lets only the first finish call g(10) and post task variant 0; later calls
        // stop after the RecorderStop check.
        boolean zCompareAndSet = ((AtomicBoolean) fVar.g).compareAndSet(false, true);
        if (zCompareAndSet) {
            fVar.g(10);
        }
        if (!zCompareAndSet) {
            return;
        }
        Dispatcher.post(new RecorderTask(recorderState, 0));
    }

    /**
     * Valid only when target is a CountDownLatch, as with kind 1; each call lowers the count by
     * one.
     */
    public final void release() {
        ((CountDownLatch) this.target).countDown();
    }

    public final void show(Request request) {
        // Throws NullPointerException on a null request before anything is wrapped or shown.
        request.getClass();
        i3_2.v(((Context2) this.target).wrap(request));
    }

    /**
     * Returns a capability value built from the format's MIME type: non-image or missing types get
     * create(0, ...), AVIF needs sdkInt 34 or higher, HEIC and HEIF need 26 or higher, JPEG, WebP,
     * BMP and PNG are always accepted with create(4, ...), and everything else gets create(1,
     * ...). For example image/heic on sdkInt 25 gives create(1, 0, 0, 0).
     */
    public final int getFormatSupport(io.bidmachine.media3.common.b_2 format) {
        if (format.n == null || !MimeTypes.isImage(format.n)) {
            return Capabilities.create(0, 0, 0, 0);
        }
        char c;
        String str = format.n;
        int i = Versions.sdkInt;
        str.getClass();
        // The string switch first maps the MIME type to an index so the second switch can share
        // branches between types with the same rule.
        switch (str) {
            case "image/avif":
                c = 0;
                break;
            case "image/heic":
                c = 1;
                break;
            case "image/heif":
                c = 2;
                break;
            case "image/jpeg":
                c = 3;
                break;
            case "image/webp":
                c = 4;
                break;
            case "image/bmp":
                c = 5;
                break;
            case "image/png":
                c = 6;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                if (i >= 34) {
                    return Capabilities.create(4, 0, 0, 0);
                }
                break;
            case 1:
            case 2:
                if (i >= 26) {
                    return Capabilities.create(4, 0, 0, 0);
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                return Capabilities.create(4, 0, 0, 0);
            default:
                break;
        }
        return Capabilities.create(1, 0, 0, 0);
    }

    /**
     * Returns the default for null input and Boolean objects as they are; for other input the text
     * from asString goes through Boolean.valueOf. The default is used again only when asString
     * gives null.
     */
    public final Boolean toBoolean(Object obj, Boolean bool) {
        ParamConverter paramConverter = (ParamConverter) this.target;
        if (obj == null) {
            return bool;
        }
        paramConverter.getClass();
        Boolean bool2 = null;
        Boolean bool3 = obj instanceof Boolean ? (Boolean) obj : null;
        if (bool3 != null) {
            return bool3;
        }
        String text = paramConverter.asString(obj);
        if (text != null) {
            try {
                // Boolean.valueOf never throws and gives false for any text other than true in any
                // case, so for example "yes" yields false, not the default.
                bool2 = Boolean.valueOf(text);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return bool2 == null ? bool : bool2;
    }

    public final Float toFloat(Object obj) {
        ParamConverter paramConverter = (ParamConverter) this.target;
        if (obj == null) {
            return null;
        }
        // Tries the converter's float view first, then its integer view, and only then parses
        // text, so numeric objects skip string parsing.
        Float fAsFloat = paramConverter.asFloat(obj);
        if (fAsFloat != null) {
            return fAsFloat;
        }
        Integer numAsInteger = paramConverter.asInteger(obj);
        if (numAsInteger != null) {
            return Float.valueOf(numAsInteger.intValue());
        }
        // Uses toText, which falls back to String.valueOf, so any non-null object gets a string to
        // parse; a parse failure is logged and null is returned.
        String text = toText(obj);
        if (text != null) {
            try {
                return Float.valueOf(Float.parseFloat(text));
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return null;
    }

    public final Integer toInteger(Object obj) {
        ParamConverter paramConverter = (ParamConverter) this.target;
        if (obj == null) {
            return null;
        }
        // Order is integer view, Double, float view, then text. The Double and Float paths
        // truncate toward zero, so 2.9 gives 2 and -2.9 gives -2.
        Integer numAsInteger = paramConverter.asInteger(obj);
        if (numAsInteger != null) {
            return numAsInteger;
        }
        Double d = obj instanceof Double ? (Double) obj : null;
        if (d != null) {
            return Integer.valueOf(d.intValue());
        }
        Float fAsFloat = paramConverter.asFloat(obj);
        if (fAsFloat != null) {
            return Integer.valueOf(fAsFloat.intValue());
        }
        String text = paramConverter.asString(obj);
        if (text != null) {
            try {
                // Integer.parseInt rejects decimal text such as "3.5"; the exception is logged and
                // null is returned.
                return Integer.valueOf(Integer.parseInt(text));
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        return null;
    }

    public final String toText(Object obj) {
        if (obj == null) {
            return null;
        }
        // The converter's string view comes first; String.valueOf, which calls the object's
        // toString, is used only when it returns null.
        String sb = ((ParamConverter) this.target).asString(obj);
        if (sb != null) {
            return sb;
        }
        try {
            return String.valueOf(obj);
        } catch (Exception e) {
            // Exceptions from toString are logged and turned into a null result instead of
            // reaching the caller.
            Logger2.logError(e);
            return null;
        }
    }

    @Override
    public final void refreshCover() {
        ImageState imageState = (ImageState) this.target;
        // The deferred work on the container view runs whether or not an image view exists.
        ViewUtils.INSTANCE.runDeferred(imageState.view);
        ImageView imageView = imageState.imageView;
        if (imageView == null) {
            return;
        }
        // The image update is posted through Dispatcher rather than done inline, and is skipped
        // when imageView is null.
        Dispatcher.post(new ImageUpdate(imageView, 1));
    }

    @Override
    public final void onAdLoaded(Object obj) {
        RecordEvent recordEvent = (RecordEvent) obj;
        RecorderState recorderState = (RecorderState) this.target;
        // Posts RecorderTask variant 2 only when recorder.h(true) returns true; onRequest runs the
        // same check with false.
        if (!recorderState.recorder.h(true)) {
            return;
        }
        Dispatcher.post(new RecorderTask(recorderState, 2));
    }
}
