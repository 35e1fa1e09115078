/*
 * Marker binder interface for the user profile service.
 */
package app.userprofile;

import android.os.IInterface;

public interface UserProfileService extends IInterface {
}
