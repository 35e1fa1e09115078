/*
 * Converts between a_2 models and bytes through the c held in field a. toModel merges bytes into a
 * new f with MessageNano and hands it to a.a. fromModel serializes what a.a returns for a model.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.data.Converter;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public final class b_2 implements Converter {

    public final c a = new c();

    @NotNull
    public final a_2 a(@NotNull byte[] bytes) {
        try {
            return a.a(MessageNano.mergeFrom(new f(), bytes));
        } catch (Throwable error) {
            // Parse failures, including checked ones, are rethrown unwrapped, so callers see the
            // original exception type.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final Object fromModel(Object obj) {
        return MessageNano.toByteArray(a.a((a_2) obj));
    }

    @Override
    public final Object toModel(Object obj) {
        return a((byte[]) obj);
    }

    @NotNull
    public final byte[] a(@NotNull a_2 model) {
        return MessageNano.toByteArray(a.a(model));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
