/*
 * Packs several unrelated helpers into one object. The constructor and the kind field decide what
 * buffer holds and what size means: a growable char array for quoted and escaped text output, a
 * growable long array, a weak-reference bitmap cache keyed by memory cache keys, a bitmap
 * compressor, a scratch array for variable-length integers, a lazily loaded codec list, a
 * stream-type-to-reader mapping with caption service parsing, or forwarding of banner view events.
 * Methods that use buffer cast it to the type they expect. Calling one on a buffer of another type
 * throws ClassCastException.
 */
package app.media2;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import ads.bridge.AdNetworkRegistry;

import app.image.transform.BytesResource;
import app.svg.SvgWorker;

import mediautil.ParsableBytes;

import checks.IndexChecks;

import codec.Listener;

import coil.memory.MemoryCache;

import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.my.target.ads.MyTargetView;
import com.my.target.common.models.IAdLoadingError;

import core.CodecListener;
import core.EscapeTable;
import core.ParserInput;

import extractor.ExtractorInput;

import format.FormatBuilder;
import format.MimeTypes;

import options.LoadOptions;

import resource.Resource;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import transform.ResourceTransformer;

public final class MultiBuffer implements CodecListener, MyTargetView.MyTargetViewListener, ResourceTransformer, Listener {
    /**
     * Only toString reads kind. Every other method assumes the buffer type on its own.
     */
    public int kind;
    public Object buffer;
    /**
     * Its meaning depends on the method that uses it: the used length of the char or long array,
     * flag bits for hasFlag, quality for transform, the put counter of the cache, the bytes
     * consumed by readVarint, the MediaCodecList kind, or a cursor for hasNext.
     */
    public int size;

    /**
     * The byte only selects this overload. Kinds 7, 10, 11 and 13 get a 32-slot long array, an
     * empty cache map, JPEG at quality 100, or an 8-byte scratch. Any other kind leaves buffer
     * null and size 0.
     */
    public MultiBuffer(int i, byte b) {
        this.kind = i;
        switch (i) {
            case 7:
                this.buffer = new long[32];
                return;
            case 10:
                this.buffer = new LinkedHashMap();
                return;
            case 11:
                Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
                this.buffer = fmt;
                this.size = 100;
                return;
            case 13:
                this.buffer = new ParsableBytes(8);
                return;
            default:
                this.size = 0;
                return;
        }
    }

    /**
     * Answers from the capabilities object alone.
     */
    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities caps) {
        return caps.isFeatureRequired(feature);
    }
    @Override
    public final void writeChar(char c) {
        ensureCapacity(this.size, 1);
        char[] carray = (char[]) this.buffer;
        carray[this.size++] = c;
    }
    // Copies the string in one go; from the first character that needs escaping on, rewrites the rest with escapes.
    @Override
    public final void writeQuoted(String str) {
        str.getClass();
        // Reserves room for the text plus both quotes, which is all the path without escapes
        // needs.
        ensureCapacity(this.size, str.length() + 2);
        char[] carray = (char[]) this.buffer;
        int pos0 = this.size;
        carray[pos0] = '\"';
        int length = str.length();
        str.getChars(0, length, carray, pos0 + 1);
        int str_end = length + (pos0 + 1);
        // Scans the copied characters. A character at or beyond the escape table length never
        // needs escaping.
        for (int i = (pos0 + 1); i < str_end; i++) {
            char cur = carray[i];
            if (cur < EscapeTable.escapes.length && EscapeTable.escapes[cur] != 0) {
                int str_length = str.length();
                // c restarts at the index in str of the first escaped character, while i keeps the
                // output position, so the already copied prefix stays. Example: with size 5 the
                // quote goes to 5 and the text to 6 onward. If the char at 7 needs escaping, c
                // starts at 1 and output resumes at 7.
                for (int c = i - (pos0 + 1); c < str_length; c++) {
                    // Two slots per character suffice for a backslash pair. Replacement strings
                    // reserve their own length below.
                    ensureCapacity(i, 2);
                    char ch = str.charAt(c);
                    if (ch < EscapeTable.escapes.length) {
                        byte escape = EscapeTable.escapes[ch];
                        if (escape != 0) {
                            // Code 1 means the whole replacement string from
                            // EscapeTable.replacements. Any other nonzero code is written as a
                            // backslash followed by that code as a char.
                            if (escape == 1) {
                                String replacement = EscapeTable.replacements[ch];
                                replacement.getClass();
                                ensureCapacity(i, replacement.length());
                                char[] buffer = (char[]) this.buffer;
                                replacement.getChars(0, replacement.length(), buffer, i);
                                i += replacement.length();
                                this.size = i;
                                continue;
                            }
                            char[] buffer = (char[]) this.buffer;
                            buffer[i] = '\\';
                            buffer[i + 1] = (char)escape;
                            i += 2;
                            this.size = i;
                            continue;
                        }
                        char[] buffer = (char[]) this.buffer;
                        buffer[i++] = ch;
                    } else {
                        char[] buffer = (char[]) this.buffer;
                        buffer[i++] = ch;
                    }
                }
                // Plain characters advanced only i, so size is set here, after the closing quote.
                ensureCapacity(i, 1);
                char[] buffer = (char[]) this.buffer;
                buffer[i] = '\"';
                this.size = i + 1;
                return;
            }
        }
        // No character needed escaping, so the closing quote goes right after the copy.
        carray[str_end] = '\"';
        this.size = str_end + 1;
    }
    @Override
    public final void write(String str) {
        str.getClass();
        int length = str.length();
        // An empty string returns before the buffer is touched or cast.
        if (length == 0) {
            return;
        }
        ensureCapacity(this.size, length);
        char[] carray = (char[]) this.buffer;
        str.getChars(0, str.length(), carray, this.size);
        this.size += length;
    }
    /**
     * On the first call, fills buffer with the codec infos, using size as the MediaCodecList kind.
     * Later calls reuse the cached array. getCodecInfoAt does the same, so either may run first.
     */
    @Override
    public final int getCodecCount() {
        if ((MediaCodecInfo[]) this.buffer == null) {
            MediaCodecList codecList = new MediaCodecList(this.size);
            this.buffer = codecList.getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.buffer).length;
    }
    /**
     * index is not range checked here, so a value outside the cached array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        if ((MediaCodecInfo[]) this.buffer == null) {
            MediaCodecList codecList = new MediaCodecList(this.size);
            this.buffer = codecList.getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.buffer)[index];
    }
    /**
     * Maps a stream type tag to a reader, reading size as flags through hasFlag and input.language
     * as the language. Flag 2 suppresses tags 15 and 17, flag 4 suppresses 27, and flag 16
     * suppresses 134. Tag 130 is handled only with flag 64, and unknown tags give null. Example:
     * with size 2, tag 17 returns null while tag 3 still yields an H262Reader.
     */
    public final readers.ParseResult parseDescriptor(int descriptorTag, ParserInput input) {
        String pesPayloadReader = (String) input.language;
        switch (descriptorTag) {
            // Tags 2 and 128 leave the switch and reach the Ac4Reader at the end, which is built
            // from the caption service list.
            case 2, 128: break;
            case 3, 4:
                return new readers.ElementWrapper(new readers.H262Reader(pesPayloadReader, input.esInfo(), "video/mp2t"));
            case 17:
                if (hasFlag(2)) return null;
                return new readers.ElementWrapper(new readers.AacReader(pesPayloadReader, input.esInfo()));
            case 15:
                if (hasFlag(2)) return null;
                return new readers.ElementWrapper(new readers.Mpeg2AudioReader(false, pesPayloadReader, input.esInfo(), "video/mp2t"));
            case 16:
                return new readers.ElementWrapper(new readers.SectionReader(new io.sentry.config.d(parseCaptionServices(input))));
            case 21:
                return new readers.ElementWrapper(new readers.DescriptorReader());
            case 27:
                // Flags 1 and 8 are passed on to the Id3Reader.
                if (hasFlag(4)) return null;
                else return new readers.ElementWrapper(new readers.Id3Reader(new SvgWorker(parseCaptionServices(input)), hasFlag(1), hasFlag(8)));
            case 36:
                return new readers.ElementWrapper(new readers.MetadataReader(new SvgWorker(parseCaptionServices(input))));
            case 45:
                return new readers.ElementWrapper(new readers.EmptyReader());
            case 89:
                return new readers.ElementWrapper(new readers.DescriptorReader((List) input.descriptors));
            case 172:
                return new readers.ElementWrapper(new readers.Ac3Reader(pesPayloadReader, input.esInfo(), "video/mp2t", 1));
            case 257:
                // Tag 257, like tag 134 below, returns its reader without an ElementWrapper.
                return new readers.Scte35Reader(new SvgWorker("application/vnd.dvb.ait"));
            default:
                // Tags not matched above are tried here. 129 and 135 break out to the Ac3Reader
                // with a final argument of 0, where tag 172 passes 1.
                switch (descriptorTag) {
                    case 130:
                        if (!hasFlag(64)) {
                            return null;
                        }
                        return new readers.ElementWrapper(new readers.PesReader(pesPayloadReader, input.esInfo(), 4096));
                    case 134:
                        if (hasFlag(16)) return null;
                        return new readers.Scte35Reader(new SvgWorker("application/x-scte35"));
                    case 138:
                        return new readers.ElementWrapper(new readers.PesReader(pesPayloadReader, input.esInfo(), 4096));
                    case 139:
                        return new readers.ElementWrapper(new readers.PesReader(pesPayloadReader, input.esInfo(), 5408));
                    case 136:
                        return new readers.ElementWrapper(new readers.PesReader(pesPayloadReader, input.esInfo(), 4096));
                    case 129:
                    case 135:
                        break;
                    default:
                        return null;
                }
                return new readers.ElementWrapper(new readers.Ac3Reader(pesPayloadReader, input.esInfo(), "video/mp2t", 0));
        }
        return new readers.ElementWrapper(new readers.Ac4Reader(new io.sentry.config.d(parseCaptionServices(input)), "video/mp2t"));
    }
    /**
     * Ensures that index + offset is strictly below the array length. If not, the array grows to
     * the larger of twice index and index + offset. Example: length 16, index 10 and offset 8 give
     * 18 ≥ 16, so the array becomes 20 long. writeQuoted passes its write position, not size.
     */
    public final void ensureCapacity(int index, int offset) {
        int a = index + offset;
        char[] buffer = (char[]) this.buffer;
        if (buffer.length <= a) {
            this.buffer = Arrays.copyOf(buffer, Math.max(index * 2, a));
        }
    }
    /**
     * Treats size as a cursor into the ArrayList buffer. Returns true while the cursor is below
     * the list size.
     */
    public final boolean hasNext() {
        return this.size < ((ArrayList)this.buffer).size();
    }
    @Override
    public final boolean isFeatureSupported(final String feature, final String mimeType, final MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }
    /**
     * Synchronized so that concurrent increments of size are not lost.
     */
    public final synchronized void increment() {
        this.size++;
    }
    /**
     * Doubles the array when full. Example: 32 values in a 32-slot array grow it to 64 before the
     * 33rd is stored.
     */
    public final void appendLong(final long value) {
        if (this.size == ((long[])this.buffer).length) {
            this.buffer = Arrays.copyOf((long[])this.buffer, this.size * 2);
        }
        ((long[])this.buffer)[this.size++] = value;
    }
    /**
     * Grows once, to the larger of double the length and the needed size. Example: length 32, size
     * 30 and 40 new values need 70, which beats 64.
     */
    public final void appendLongs(final long[] values) {
        int capacity = this.size + values.length;
        if (capacity > ((long[])this.buffer).length) {
            this.buffer = Arrays.copyOf((long[])this.buffer, Math.max(((long[])this.buffer).length * 2, capacity));
        }
        System.arraycopy(values, 0, (long[])this.buffer, this.size, values.length);
        this.size = capacity;
    }
    /**
     * Only 0 to size − 1 are valid, not the whole array. An invalid index builds a message and
     * passes it with size to IndexChecks.reportInvalidIndex, and 0 is returned if that call
     * returns.
     */
    public final long getLongAt(final int index) {
        if (index < 0 || index >= this.size) {
            StringBuilder sb = new StringBuilder("Invalid index ");
            sb.append(index);
            sb.append(", size is ");
            IndexChecks.reportInvalidIndex(this.size, sb);
            return 0L;
        }
        return ((long[])this.buffer)[index];
    }
    /**
     * Returns the list in buffer when flag 32 is set or when the payload has no record of type
     * 134. Otherwise it builds one format per service from the last such record. Records are a
     * type byte, a length byte and that many bytes. pos marks the record end, so the next read
     * starts at the declared end whatever was consumed.
     */
    public final List parseCaptionServices(ParserInput input) {
        List list = (List) this.buffer;
        List services = list;
        if (hasFlag(32)) return list;
        ParsableBytes sl = new ParsableBytes((byte[])input.payload);
        while (sl.bytesLeft() > 0) {
            int type = sl.readUnsignedByte();
            int len = sl.readUnsignedByte();
            int pos = sl.position + len;
            if (type != 134) {
                sl.setPosition(pos);
            } else {
                List l = new ArrayList();
                // Only the low five bits give the service count. Each service then consumes six
                // bytes.
                int numServices = sl.readUnsignedByte() & 31;
                for (int i = 0; i < numServices; i++) {
                    String language = sl.readString(3, StandardCharsets.UTF_8);
                    int flags = sl.readUnsignedByte();
                    boolean isCea708 = (flags & 0x80) != 0;
                    int mimeType;
                    String mimeType2;
                    // A set top bit marks a CEA-708 service, whose low six bits are the channel.
                    // Otherwise the service is CEA-608 on channel 1. Example: flags 0x85 give 708
                    // on channel 5.
                    if (isCea708) {
                        mimeType = flags & 63;
                        mimeType2 = "application/cea-708";
                    } else {
                        mimeType = 1;
                        mimeType2 = "application/cea-608";
                    }
                    byte flags2 = (byte) sl.readUnsignedByte();
                    sl.skipBytes(1);
                    List<byte[]> initData = null;
                    // Only 708 services get init data: a single byte, 1 if bit 64 of the second
                    // flag byte is set, else 0.
                    if (isCea708) {
                        int isWideAspectRatio = ((flags2 & 64) != 0) ? 1 : 0;
                        initData = Collections.singletonList(isWideAspectRatio != 0 ? new byte[]{1} : new byte[]{0});
                    }
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType2);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = mimeType;
                    formatBuilder.initData = initData;
                    l.add(new io.bidmachine.media3.common.b_2(formatBuilder));
                }
                services = l;
                sl.setPosition(pos);
            }
        }

        return services;
    }
    /**
     * Tests the given bits against size. When several bits are passed, it returns true if any of
     * them is set.
     */
    public final boolean hasFlag(int flag) {
        return (flag & size) != 0;
    }
    /**
     * Compresses the bitmap into memory using the format in buffer and size as quality. The input
     * resource is recycled only after compression has read it, and the bytes come back as a new
     * resource.
     */
    @Override
    public final Resource transform(final Resource resource, final LoadOptions loadOptions) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(((Bitmap.CompressFormat)this.buffer), this.size, baos);
        resource.recycle();
        return new BytesResource(baos.toByteArray());
    }
    // Reads a variable-length integer whose byte count is marked by the first set bit of the first byte.
    public final long readVarint(ExtractorInput input) {
        ParsableBytes scratch = ((ParsableBytes)this.buffer);
        input.peekFully(scratch.data, 0, 1, false);
        int firstByte = (scratch.data[0] & 0xFF);
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and size is
        // unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // Counts leading zero bits to find the marker, and each zero adds one byte after the
        // first. Example: first byte 0x41 has its marker at 0x40, so length is 1. Clearing the
        // marker leaves 1, and a next byte 0x23 gives 0x123 = 291.
        int mask = 128;
        int length = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }
        firstByte &= ~mask;
        input.peekFully(scratch.data, 1, length, false);
        for (int i = 0; i < length; i++) {
            firstByte = ((firstByte << 8) + (scratch.data[1 + i] & 0xFF));
        }
        // size totals the bytes of every value read, the first byte included.
        size += 1 + length;
        return firstByte;
    }
    /**
     * The banner listener methods cast buffer to UnifiedBannerCallback and forward each event.
     * onLoad passes size as its second argument, and onShow does nothing.
     */
    @Override
    public final void onClick(final MyTargetView myTargetView) {
        ((UnifiedBannerCallback)this.buffer).onAdClicked();
    }
    @Override
    public final void onLoad(final MyTargetView myTargetView) {
        ((UnifiedBannerCallback)this.buffer).onAdLoaded(myTargetView, size);
    }
    /**
     * Reports the error message and code first, then signals the failed load with a null argument.
     */
    @Override
    public final void onNoAd(final IAdLoadingError adLoadingError, final MyTargetView myTargetView) {
        UnifiedAdCallback unifiedBannerCallback = (UnifiedBannerCallback) this.buffer;
        unifiedBannerCallback.printError(adLoadingError.getMessage(), adLoadingError.getCode());
        unifiedBannerCallback.onAdLoadFailed(null);
    }
    @Override
    public final void onShow(final MyTargetView myTargetView) {
    }
    /**
     * Keeps each key's list ordered by descending sizeBytes. The new entry goes before the first
     * entry that is no larger. If that entry holds the same bitmap, matched by identity hash and
     * referent, it is replaced instead. Example: sizes 800 and 400 plus a new 500 give 800, 500,
     * 400.
     */
    public final synchronized void putBitmap(final MemoryCache.Key memoryCache$Key, final Bitmap bitmap, final Map map, final int size) {
        final List list = (List) ((LinkedHashMap)this.buffer).get(memoryCache$Key);
        List list2;
        if (list == null) {
            list2 = new ArrayList();
            ((LinkedHashMap)this.buffer).put(memoryCache$Key, list2);
        }
        else {
            list2 = list;
        }
        final int identityHashCode = System.identityHashCode(bitmap);
        final cache.CacheEntry cacheEntry = new cache.CacheEntry(identityHashCode, new WeakReference(bitmap), map, size);
        int n = 0;
        for (int size2 = list2.size(), i = 0; i < size2; ++i) {
            final cache.CacheEntry cacheEntry2 = (cache.CacheEntry) list2.get(i);
            if (size >= cacheEntry2.sizeBytes) {
                if (cacheEntry2.hash == identityHashCode && cacheEntry2.reference.get() == bitmap) {
                    list2.set(i, cacheEntry);
                }
                else {
                    list2.add(i, cacheEntry);
                }
                n = 1;
                break;
            }
        }
        if (n == 0) {
            list2.add(cacheEntry);
        }
        // size counts puts since the last sweep, so the 11th put calls clearEntries, which resets
        // the count to 0.
        this.size = this.size + 1;
        if (this.size > 10) {
            this.clearEntries();
        }
    }
    // Drops entries whose bitmaps were garbage collected, and keys left without entries.
    public final void clearEntries() {
        this.size = 0;
        final Iterator iterator = ((LinkedHashMap)this.buffer).values().iterator();
        while (iterator.hasNext()) {
            final ArrayList list = (ArrayList) iterator.next();
            // A list with at most one entry is dropped when it is empty or its only bitmap has
            // been collected.
            if (list.size() <= 1) {
                final cache.CacheEntry cacheEntry = (cache.CacheEntry) CollectionsKt.firstOrNull((List) list);
                if ((cacheEntry != null ? (Bitmap) cacheEntry.reference.get() : null) == null) {
                    iterator.remove();
                }
                continue;
            }
            final int count = list.size();
            int removed = 0;
            for (int i = 0; i < count; i++) {
                // Subtracts the entries already removed, since each removal shifts later entries
                // left. Example: after index 1 of 4 is removed, the old index 2 is read at 1.
                final int index = i - removed;
                if (((cache.CacheEntry) list.get(index)).reference.get() == null) {
                    list.remove(index);
                    removed++;
                }
            }
            if (list.isEmpty()) {
                iterator.remove();
            }
        }
    }
    @Override
    public final boolean secureDecodersExplicit() {
        return true;
    }
    /**
     * Only kind 2 renders the char buffer, as its first size characters. Other kinds use Object's
     * toString.
     */
    @Override
    public final String toString() {
        switch(kind) {
            case 2:
                return new String((char[]) this.buffer, 0, size);
            default:
                return super.toString();
        }
    }
    /**
     * Writes the decimal text of the value through write.
     */
    @Override
    public final void writeLong(long j) {
        write(String.valueOf(j));
    }



    /**
     * Stores the list and the int as given. These are the list parseCaptionServices can return and
     * the flag bits hasFlag tests.
     */
    public MultiBuffer(int size, List buffer) {
        this.kind = 9;
        this.size = size;
        this.buffer = buffer;
    }

    /**
     * Stores buffer, size and kind unchecked, so only later casts reveal a mismatched type.
     */
    public MultiBuffer(Object buffer, int size, int i) {
        this.kind = i;
        this.buffer = buffer;
        this.size = size;
    }
    /**
     * A zero i makes throw null raise a NullPointerException.
     */
    public MultiBuffer(int i, AdNetworkRegistry listener) {
        this.kind = 0;
        if (i == 0) throw null;
        this.size = i;
        this.buffer = listener;
    }
    /**
     * Rejects a zero i and a null name, then keeps what a_2.q returns for the name and
     * Locale.ENGLISH.
     */
    public MultiBuffer(int i, String name) {
        this.kind = 1;
        if (i == 0) throw null;
        name.getClass();
        this.size = i;
        Locale locale = Locale.ENGLISH;
        this.buffer = com.android.billingclient.api.a_2.q(locale, name, locale);
    }
    /**
     * Sets only kind. buffer stays null and size 0, which getCodecCount treats as not yet loaded.
     */
    public MultiBuffer(int i, char c) {
        this.kind = i;
    }
    /**
     * A long list with initial capacity i and size 0.
     */
    public MultiBuffer(int i) {
        this.kind = 7;
        this.buffer = new long[i];
    }

    /**
     * Kind 8 wraps the given list with size 0, the start position that hasNext compares against.
     */
    public MultiBuffer(ArrayList arrayList) {
        this.kind = 8;
        this.buffer = arrayList;
    }
    /**
     * size is 1 when any argument is true, else 0, so of the flag bits only bit 1 can be set.
     */
    public MultiBuffer(boolean z, boolean z2, boolean z3) {
        this.kind = 12;
        this.size = z | z2 | z3 ? 1 : 0;
    }
}
