// Stand-in for an SDK's system-service accessor.
package services;

public class SystemServices {
    public static android.media.AudioManager audioManager(android.content.Context context) {
        return (android.media.AudioManager) context.getApplicationContext().getSystemService(android.content.Context.AUDIO_SERVICE);
    }
}
