// Stand-in for Play In-App Review's review token.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
