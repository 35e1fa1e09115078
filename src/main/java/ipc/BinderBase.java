/*
 * Abstract Binder subclass implementing BinderInterface, whose static code is always 0.
 */
package ipc;

import android.os.Binder;

public abstract class BinderBase extends Binder implements BinderInterface {

    public static final int code;

    static {
        code = 0;
    }
}
