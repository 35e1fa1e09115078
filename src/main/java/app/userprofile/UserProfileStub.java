/*
 * Binder base for the profile service that declares only a constant.
 */
package app.userprofile;

import android.os.Binder;

public abstract class UserProfileStub extends Binder implements UserProfileService {
    public static final int TRANSACTION_DEFAULT = 0;
}
