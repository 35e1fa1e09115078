/*
 * Implements several factory and listener interfaces in one class; the int kind picks which static
 * factory answers in the methods that switch on it. The class also holds static helpers that build
 * and throw exceptions. Some of them throw checked exceptions through sneakyThrow, so callers need
 * no throws clause.
 */
package app.internal;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import yads.f73;
import yads.iz;
import yads.kb0;
import yads.ls2;
import yads.lv1;
import yads.md0;
import yads.mn3;
import yads.mx;
import yads.n92;
import yads.nq0;
import yads.ns2;
import yads.nx0;
import yads.o20;
import yads.o83;
import yads.od0;
import yads.pc_2;
import yads.q63;
import yads.re;
import yads.rl2;
import yads.s63;
import yads.sk0;
import yads.sq0;
import yads.uc_2;
import yads.wq;
import yads.xq;
import yads.xv;
import yads.xy0;

public final class MultiServiceFactory implements xy0, sq0, wq, iz, md0, sk0, OnApplyWindowInsetsListener {
    public final int kind;

    public MultiServiceFactory(int kind) {
        this.kind = kind;
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    /**
     * The message is the prefix followed by the decimal value, for example prefix "size=" and 5
     * give "size=5".
     */
    public static void throwIllegalArgumentWithValue(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIoExceptionWithValue(long value, StringBuilder builder) {
        // The value is appended to the caller's builder, so the builder is changed. The catch
        // receives the IOException just thrown and rethrows that same object through sneakyThrow,
        // so the checked exception leaves a method that declares none.
        try {
            builder.append(value);
            String message = builder.toString();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(Object message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIoException(String message) {
        try {
            // Same throw-and-rethrow pattern, so a checked IOException escapes undeclared.
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateCause(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwInterrupted() {
        try {
            // Throws InterruptedException undeclared; the thread's interrupt flag is not set here.
            throw new InterruptedException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateOf(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwEmptyIoException() {
        try {
            throw new IOException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIndexOutOfBoundsWithMessage(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The kind is ignored; release always calls the same static sk0 method.
     */
    @Override
    public final void release() {
        sk0._lambda$static$0();
    }

    @Override
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Kind 16 takes the constructor from od0.a and every other kind from od0.b. Reflection
        // failures propagate as the declared checked exceptions.
        switch (this.kind) {
            case 16:
                return od0.a();
            default:
                return od0.b();
        }
    }

    @Override
    public final nq0[] createExtractors_3() {
        // Kinds 2, 4, 7 and 19 each pick their own extractor array; every other kind gets re.a().
        switch (this.kind) {
            case 2:
                return lv1.d();
            case 4:
                return mn3.a();
            case 7:
                return n92.a();
            case 19:
                return pc_2.a();
            default:
                return re.a();
        }
    }

    @Override
    public final void accept(Object feed) {
        // The kind is ignored; the argument is cast to ls2 and passed to ns2.a.
        ns2.a((ls2) feed);
    }

    @Override
    public final Object apply(Object passport) {
        // Kind 1 converts through lv1.a; every other kind wraps the argument in a new kb0.
        switch (this.kind) {
            case 1:
                return lv1.a((f73) passport);
            default:
                return new kb0((xv) passport);
        }
    }

    @Override
    public final xq fromBundle(Bundle bundle) {
        // Six kinds map to their own bundle reader; all other kinds fall back to s63.a, so an
        // unlisted kind still returns a value.
        switch (this.kind) {
            case 6:
                return mx.a(bundle);
            case 12:
                return nx0.a(bundle);
            case 14:
                return o20.a(bundle);
            case 15:
                return o83.a(bundle);
            case 20:
                return q63.a(bundle);
            case 23:
                return rl2.a(bundle);
            default:
                return s63.a(bundle);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Insets handling is delegated in full to uc_2.a, whatever the kind.
        return uc_2.a(view, windowInsetsCompat);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); no
        // value is ever returned.
        throw (T) thrown;
    }
}
