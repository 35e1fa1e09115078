// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (its lambda).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
    public static void a(ProfileInstallerInitializer initializer, android.content.Context context) {
    }
}
