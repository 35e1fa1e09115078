// Stand-in for Room's RoomTrackingLiveData observer (its invalidation lambda).
package androidx.room;

public class RoomTrackingLiveData$observer$1 {
    public static void a(RoomTrackingLiveData liveData) {
    }
}
