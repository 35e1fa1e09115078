/*
 * Pairs a package name with a signature source and serializes the two into a compact JSON string.
 */
package signing;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import signature.SignatureSource;
import signer.SignerInfo;

public final class PackageSignature {
    public final SignatureSource settings;
    public final SignerInfo signer;
    public final String packageName;

    public PackageSignature(SignatureSource signatureSource, SignerInfo signerInfo, String packageName) {
        this.settings = signatureSource;
        this.signer = signerInfo;
        this.packageName = packageName;
    }

    /**
     * Builds a two-key JSON object from settings.getSignature() and packageName, then removes
     * backslashes; for example, a signature a/b is written by JSONObject as a\/b and comes back as
     * a/b.
     */
    public static final String toJson(PackageSignature packageSignature) {
        String json = new JSONObject(MapsKt.mapOf(TuplesKt.to("signature", packageSignature.settings.getSignature()), TuplesKt.to("packageName", packageSignature.packageName))).toString();
        // strips every backslash that JSONObject adds while escaping
        String cleaned = StringsKt.replace(json, "\\", "", false);
        return cleaned;
    }
}
