// Stand-in for Room's RoomTrackingLiveData.
package androidx.room;

public class RoomTrackingLiveData {
}
