/*
 * Produces LoggingContext objects from an Android Context and a WelritecLoggerFactory, each read
 * from its own a_2 when get() is called and passed in that order through the static create to the
 * LoggingContext constructor; createFactory does the same as the constructor.
 */
package com.obvator.welritec.paylibnetwork.impl.domain;

import android.content.Context;

import com.obvator.welritec.payliblogging.api.logging.WelritecLoggerFactory;

import ki.a_2;
import n9.c;

public final class ContextLoggerFactory implements c {
    public final a_2 contextProvider;
    public final a_2 loggerFactoryProvider;

    public ContextLoggerFactory(a_2 contextProvider, a_2 loggerFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public LoggingContext get() {
        // Each get() builds a new LoggingContext; a null from either a_2 passes its cast and
        // reaches the constructor unchanged.
        return create(
            (Context) contextProvider.get(),
            (WelritecLoggerFactory) loggerFactoryProvider.get()
        );
    }

    public static LoggingContext create(Context context, WelritecLoggerFactory loggerFactory) {
        return new LoggingContext(context, loggerFactory);
    }

    public static ContextLoggerFactory createFactory(a_2 contextProvider, a_2 loggerFactoryProvider) {
        return new ContextLoggerFactory(contextProvider, loggerFactoryProvider);
    }
}
