/*
 * Marker interface that extends IInterface and adds no members.
 */
package ipc;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
