/*
 * Keeps one string, url, shared by several behaviours that kind selects. It opens click targets,
 * checks a Base64 ECDSA signature over the stored string, tests values for equality with it,
 * formats it in toString, and builds codec strings from parsed bytes. handleUrl can overwrite url,
 * so later signature checks or predicate tests see the last opened target.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.appodeal.ads.utils.InstallTrackingHelper;

import app.functional.ValuePredicate;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import kotlin.text.Charsets;

import mediautil.ParsableBytes;

import text.StringUtils;

public final class ClickHandler implements ValuePredicate {
    // Selects which of the merged behaviours toString() exposes
    public final int kind;
    public String url;

    public ClickHandler(final int i) {
        this.kind = i;
    }

    public ClickHandler(String url, final int i) {
        this.kind = i;
        this.url = url;
    }

    /**
     * Uses kind 8 and stores the address prefixed with "UnityScar".
     */
    public ClickHandler(String address) {
        this.kind = 8;
        this.url = StringUtils.concat("UnityScar", address);
    }

    /**
     * Skips two bytes and reads profile from the top seven bits of the next byte. Level comes from
     * that byte's low bit, shifted up by five, joined with the top five bits of the following
     * byte. For bytes 0x0A and 0x20, profile is 5 and level is 4, giving a dvhe string with both
     * numbers zero-padded. Profiles 4, 5, 7, 8, 9 and 10 are recognised; any other profile returns
     * null.
     */
    public static ClickHandler parseCodecString(final ParsableBytes parsableBytes) {
        parsableBytes.skipBytes(2);
        final int firstByte = parsableBytes.readUnsignedByte();
        final int profile = firstByte >> 1;
        final int level = (firstByte & 0x1) << 5 | parsableBytes.readUnsignedByte() >> 3 & 0x1F;
        final String s = (profile == 4 || profile == 5 || profile == 7 || profile == 8) ? "dvhe" : ((profile == 9) ? "dvav" : (((profile != 10) ? null : "dav1")));
        if (s == null) {
            return null;
        }
        return new ClickHandler(androidx.constraintlayout.core.widgets.analyzer.a_2.r(androidx.compose.material.a_2.t(s).append(profile < 10 ? ".0" : ".").append(profile), (level < 10) ? ".0" : ".", level), 6);
    }

    public void handleUrl(final Context context, final String targetUrl, final String packageName, final long trackingTime, final com.appodeal.ads.adapters.iab.utils.b_2 callback) {
        // An empty target ends with the no-argument callback, and no package is tracked.
        if (TextUtils.isEmpty((CharSequence) targetUrl)) {
            callback.a();
            return;
        }
        // The package is queued for install tracking before the target is examined, so both
        // remaining branches track it.
        InstallTrackingHelper.addPackageToTrackingList(packageName, trackingTime);
        if (targetUrl.equals("appodeal://")) {
            if (!TextUtils.isEmpty((CharSequence) this.url)) {
                com.appodeal.ads.adapters.iab.utils.d.f(context, this.url, new com.appodeal.ads.adapters.iab.unified.a_2(callback, 1));
                return;
            }
            callback.a(new com.appodeal.ads.adapters.iab.utils.a_2(this, callback, context));
            return;
        }
        // Any other target replaces the stored url, the callback is told with null, and only then
        // is the target opened.
        this.url = targetUrl;
        callback.a(null);
        com.appodeal.ads.adapters.iab.utils.d.f(context, targetUrl, new com.appodeal.ads.adapters.iab.unified.a_2(callback, 1));
    }

    // Checks the Base64 signature of the stored value against the embedded EC public key
    public boolean verifySignature(final String signature) {
        final String url = this.url;
        boolean result = false;
        if (url == null) {
            return false;
        }
        // A stored value or signature that is null or empty returns false without any crypto work.
        if (url.length() > 0 && signature != null && signature.length() != 0) {
            final byte[] decode = Base64.decode(signature, 0);
            final Charset utf_8 = Charsets.UTF_8;
            final byte[] bytes = url.getBytes(utf_8);
            try {
                // Any exception here, such as malformed Base64, an unavailable algorithm or a bad
                // signature encoding, is caught and yields false.
                final byte[] bytes2 = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAENIBD8zVGWMJWVFPJ9aQkyZS+ahKDB9xbQZeXIb7keGfUEMdOaOxWd+nTa2HbkeHi0PNfdGHAyCE4mycvIPwStw==".getBytes(utf_8);
                final byte[] decode2 = Base64.decode(bytes2, 0);
                final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode2);
                final PublicKey generatePublic = KeyFactory.getInstance("EC").generatePublic(keySpec);
                final Signature instance = Signature.getInstance("SHA256withECDSA");
                instance.initVerify(generatePublic);
                instance.update(bytes);
                return instance.verify(decode);
            }
            catch (Exception ex) {
                return result;
            }
        }
        return result;
    }

    @Override
    public boolean test(final Object o) {
        // Matches the same reference or an equal object, so a null argument matches only when url
        // is also null.
        String s = this.url;
        return o == s || (o != null && o.equals(s));
    }

    @Override
    public String toString() {
        // Kind 1 returns url unchanged, kind 5 gives Phase('x') and kind 7 gives <x> for url "x";
        // every other kind uses the default Object form.
        final int kind = this.kind;
        if (kind == 1) {
            return this.url;
        }
        if (kind != 5) {
            if (kind != 7) {
                return super.toString();
            }
            final StringBuilder append = new StringBuilder().append('<');
            final String i = this.url;
            return androidx.collection.a_2.s(append, i, '>');
        }
        else {
            final StringBuilder append2 = new StringBuilder().append("Phase('");
            final String i2 = this.url;
            return StringUtils.appendAll(append2, i2, "')");
        }
    }
}
