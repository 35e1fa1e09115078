// Stand-in for Google Mobile Ads' ResponseInfo (the stand-in ads never load, so none is handed out).
package com.google.android.gms.ads;

public final class ResponseInfo {
}
