// Stand-in for a Firebase In-App Messaging error consumer (R8-renamed).
package com.google.firebase.inappmessaging.internal;

public interface r_2 {
    void accept(Object value);
}
