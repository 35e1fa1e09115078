// Stand-in for the Mintegral SDK's native frame.
package com.mbridge.msdk.out;

public class Frame {
}
