// Stand-in for the Mintegral SDK's native ad handler.
package com.mbridge.msdk.out;

public class MBNativeHandler {
}
