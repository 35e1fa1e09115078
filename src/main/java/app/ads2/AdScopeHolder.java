/*
 * Holds a renderer, a time source and a coroutine dispatcher that is always DispatcherHolder.main
 * at construction. The scope field is mutable and stays null until something assigns it.
 */
package app.ads2;

import app.dispatch.DispatcherHolder;
import app.jobs.ScopeJob;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AdScopeHolder {

   public final AdTemplateRenderer config;
   public final TimeSource adSource;
   public final CoroutineDispatcher dispatcher;
   public ScopeJob scope;

   /**
    * Only adSource and the main dispatcher are null-checked, so a null config is stored as given.
    */
   public AdScopeHolder(AdTemplateRenderer config, TimeSource adSource) {
      CoroutineDispatcher mainDispatcher = DispatcherHolder.main;
      Intrinsics.checkNotNullParameter(adSource, "adSource");
      Intrinsics.checkNotNullParameter(mainDispatcher, "dispatcher");
      this.config = config;
      this.adSource = adSource;
      this.dispatcher = mainDispatcher;
   }
}
