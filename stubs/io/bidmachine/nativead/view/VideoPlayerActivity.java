// Stand-in for BidMachine's native-ad video player activity.
package io.bidmachine.nativead.view;

public class VideoPlayerActivity extends android.app.Activity {
}
