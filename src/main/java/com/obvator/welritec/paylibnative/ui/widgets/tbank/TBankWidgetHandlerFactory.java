/*
 * Builds a TBankWidgetHandlerImpl from fourteen dependencies, each held in its own a_2 field.
 * get() calls get() on every field in declaration order and casts each result to the type the
 * handler constructor expects. It then passes them to the static createHandler, which forwards
 * them by position to the TBankWidgetHandlerImpl constructor. createFactory does the same as the
 * constructor, and createHandler can be called directly when the dependencies are already at hand.
 */
package com.obvator.welritec.paylibnative.ui.widgets.tbank;

import android.content.Context;

import com.obvator.welritec.paylibdomain.api.deeplink.DeeplinkHandler;
import com.obvator.welritec.paylibdomain.api.deeplink.WelritecDeeplinkFactory;
import com.obvator.welritec.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor;
import com.obvator.welritec.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.welritec.paylibdomain.api.invoice.InvoicePaymentInteractor;
import com.obvator.welritec.paylibdomain.api.payment.PaymentMethodSelector;
import com.obvator.welritec.paylibdomain.api.tbank.interactors.TBankAvailabilityInteractor;
import com.obvator.welritec.payliblogging.api.logging.WelritecLoggerFactory;
import com.obvator.welritec.paylibnative.ui.config.CalraTec;
import com.obvator.welritec.paylibnative.ui.launcher.domain.Launcher;
import com.obvator.welritec.paylibnative.ui.routing.InternalWelritecRouter;
import com.obvator.welritec.paylibnative.ui.widgets.paymentways.PaymentWaysSelector;
import com.obvator.welritec.paylibplatform.api.coroutines.CoroutineDispatchers;

import ki.a_2;
import n9.c;

/**
 * Implements c so that each get() call returns a newly constructed handler; whether the
 * dependencies inside it are shared depends on what each a_2 returns.
 */
public final class TBankWidgetHandlerFactory implements c {
    /**
     * Fields are stored as given, with no null check, and follow the same order as the parameters
     * of the constructor and createHandler; each field's position fixes the type it is cast to in
     * get().
     */
    public final a_2 holderProvider;
    public final a_2 interactorProvider;
    public final a_2 routerProvider;
    public final a_2 configProvider;
    public final a_2 paymentWaysProvider;
    public final a_2 dispatchersProvider;
    public final a_2 loggerFactoryProvider;
    public final a_2 deeplinkSupportProvider;
    public final a_2 availabilityProvider;
    public final a_2 deeplinkHandlerProvider;
    public final a_2 launcherProvider;
    public final a_2 deeplinkFactoryProvider;
    public final a_2 contextProvider;
    public final a_2 selectorProvider;

    /**
     * All fourteen parameters share the type a_2, so the compiler cannot catch two swapped
     * arguments; a swap only shows up when get() runs, as a ClassCastException at the first
     * mismatched cast, for example when the a_2 that yields the Context sits where the router is
     * expected and fails the InternalWelritecRouter cast.
     */
    public TBankWidgetHandlerFactory(
        a_2 holderProvider,
        a_2 interactorProvider,
        a_2 routerProvider,
        a_2 configProvider,
        a_2 paymentWaysProvider,
        a_2 dispatchersProvider,
        a_2 loggerFactoryProvider,
        a_2 deeplinkSupportProvider,
        a_2 availabilityProvider,
        a_2 deeplinkHandlerProvider,
        a_2 launcherProvider,
        a_2 deeplinkFactoryProvider,
        a_2 contextProvider,
        a_2 selectorProvider
    ) {
        this.holderProvider = holderProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.configProvider = configProvider;
        this.paymentWaysProvider = paymentWaysProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.deeplinkSupportProvider = deeplinkSupportProvider;
        this.availabilityProvider = availabilityProvider;
        this.deeplinkHandlerProvider = deeplinkHandlerProvider;
        this.launcherProvider = launcherProvider;
        this.deeplinkFactoryProvider = deeplinkFactoryProvider;
        this.contextProvider = contextProvider;
        this.selectorProvider = selectorProvider;
    }

    @Override
    public TBankWidgetHandlerImpl get() {
        // Java evaluates arguments left to right, so holderProvider.get() runs first and
        // selectorProvider.get() runs last; a null from any of them passes its cast and reaches
        // the handler constructor unchecked.
        return createHandler(
            (InvoiceHolder) holderProvider.get(),
            (InvoicePaymentInteractor) interactorProvider.get(),
            (InternalWelritecRouter) routerProvider.get(),
            (CalraTec) configProvider.get(),
            (PaymentWaysSelector) paymentWaysProvider.get(),
            (CoroutineDispatchers) dispatchersProvider.get(),
            (WelritecLoggerFactory) loggerFactoryProvider.get(),
            (DeeplinkSupportInteractor) deeplinkSupportProvider.get(),
            (TBankAvailabilityInteractor) availabilityProvider.get(),
            (DeeplinkHandler) deeplinkHandlerProvider.get(),
            (Launcher) launcherProvider.get(),
            (WelritecDeeplinkFactory) deeplinkFactoryProvider.get(),
            (Context) contextProvider.get(),
            (PaymentMethodSelector) selectorProvider.get()
        );
    }

    /**
     * Holds no logic of its own; the arguments go to the TBankWidgetHandlerImpl constructor in the
     * same order, so a change to that constructor's parameter list must also be made here, in
     * get() and in the field list.
     */
    public static TBankWidgetHandlerImpl createHandler(
        InvoiceHolder invoiceHolder,
        InvoicePaymentInteractor invoicePaymentInteractor,
        InternalWelritecRouter welritecRouter,
        CalraTec calraTec,
        PaymentWaysSelector paymentWaysSelector,
        CoroutineDispatchers coroutineDispatchers,
        WelritecLoggerFactory loggerFactory,
        DeeplinkSupportInteractor deeplinkSupportInteractor,
        TBankAvailabilityInteractor availabilityInteractor,
        DeeplinkHandler deeplinkHandler,
        Launcher launcher,
        WelritecDeeplinkFactory deeplinkFactory,
        Context context,
        PaymentMethodSelector paymentMethodSelector
    ) {
        return new TBankWidgetHandlerImpl(
            invoiceHolder,
            invoicePaymentInteractor,
            welritecRouter,
            calraTec,
            paymentWaysSelector,
            coroutineDispatchers,
            loggerFactory,
            deeplinkSupportInteractor,
            availabilityInteractor,
            deeplinkHandler,
            launcher,
            deeplinkFactory,
            context,
            paymentMethodSelector
        );
    }

    /**
     * Same effect as calling the constructor directly; each argument is stored in the field at the
     * same position.
     */
    public static TBankWidgetHandlerFactory createFactory(
        a_2 holderProvider,
        a_2 interactorProvider,
        a_2 routerProvider,
        a_2 configProvider,
        a_2 paymentWaysProvider,
        a_2 dispatchersProvider,
        a_2 loggerFactoryProvider,
        a_2 deeplinkSupportProvider,
        a_2 availabilityProvider,
        a_2 deeplinkHandlerProvider,
        a_2 launcherProvider,
        a_2 deeplinkFactoryProvider,
        a_2 contextProvider,
        a_2 selectorProvider
    ) {
        return new TBankWidgetHandlerFactory(
            holderProvider,
            interactorProvider,
            routerProvider,
            configProvider,
            paymentWaysProvider,
            dispatchersProvider,
            loggerFactoryProvider,
            deeplinkSupportProvider,
            availabilityProvider,
            deeplinkHandlerProvider,
            launcherProvider,
            deeplinkFactoryProvider,
            contextProvider,
            selectorProvider
        );
    }
}
