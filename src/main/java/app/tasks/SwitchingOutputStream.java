/*
 * Presents three kinds of byte target as an OutputStream, with kind choosing how each call is
 * routed: 0 sends writes to a p3_2, 1 to an xk.g, and any other value to an xk.b0_2 whose buffer c
 * takes the bytes before m() is called. close and flush act only for kind 2, do nothing for kind
 * 1, and fall back to OutputStream's empty defaults otherwise. A kind-2 sink with d set is not
 * written to.
 */
package app.tasks;

import app.tasks.p3_2;

import java.io.IOException;
import java.io.OutputStream;

public final class SwitchingOutputStream extends OutputStream {

    public final Object target;
    public final int kind;

    public SwitchingOutputStream(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void close() throws IOException {
        switch (this.kind) {
            default:
                super.close();
                return;
            case 2:
                ((xk.b0_2)target).close();
                return;
            case 1:
                return;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.kind) {
            default:
                super.flush();
                return;
            case 2:
                xk.b0_2 sink = (xk.b0_2)target;
                // A sink whose d flag is set falls through to the kind 1 return, so flushing it
                // does nothing.
                if (!sink.d) {
                    sink.flush();
                    return;
                }
            case 1:
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 2: {
                xk.b0_2 sink = (xk.b0_2)target;
                return sink + ".outputStream()";
            }
            case 1: {
                xk.g source = (xk.g)target;
                return source + ".outputStream()";
            }
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.kind) {
            default: {
                // Forces a NullPointerException for a null array before the target is touched.
                bytes.getClass();
                xk.b0_2 sink = (xk.b0_2)target;
                if (!sink.d) {
                    sink.c.write(bytes, offset, length);
                    sink.m();
                } else {
                    // No bytes reach c; the string "closed" goes to in.n0_2.f instead.
                    in.n0_2.f("closed");
                }
                break;
            }
            case 1: {
                bytes.getClass();
                xk.g source = (xk.g)target;
                source.write(bytes, offset, length);
                break;
            }
            case 0:
                ((p3_2)target).f(offset, length, bytes);
        }
    }

    @Override
    public final void write(int value) {
        switch (this.kind) {
            default: {
                xk.b0_2 sink = (xk.b0_2)target;
                if (!sink.d) {
                    // Only the low eight bits survive the cast, so 0x1FF is written as 0xFF.
                    sink.c.W((byte)value);
                    sink.m();
                } else {
                    in.n0_2.f("closed");
                }
                return;
            }
            case 1: {
                xk.g source = (xk.g)target;
                source.W(value);
                return;
            }
            case 0:
                // Wrapping the byte in a one-element array routes it through the array overload,
                // so p3_2 only ever receives f calls.
                this.write(new byte[]{(byte)value}, 0, 1);
        }
    }
}
