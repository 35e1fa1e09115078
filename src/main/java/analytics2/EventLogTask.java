/*
 * Runs one deferred logging call for one event and tag, with type choosing the path: 0 hands the
 * pair to ExecutorProviders.handleEvent, and any other value sends the event through EventSender.
 * Each call runs only while its guard class is absent from CrashGuard.crashedClasses, and any
 * Throwable goes to CrashGuard.reportCrash with that class instead of leaving run().
 */
package analytics2;

import com.facebook.appevents.e;

import crashguard.CrashGuard;

import eventlog.EventDispatcher;
import eventlog.EventSender;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventLogTask implements Runnable {
   public final e event;
   // Selects which of the two logging variants runs
   public final int type;
   public final String tag;

   public EventLogTask(String tag, e event, int type) {
      this.type = type;
      this.tag = tag;
      this.event = event;
   }

   @Override
   public final void run() {
      EventSender sender = EventSender.INSTANCE;
      switch(this.type) {
      case 0:
         if(!CrashGuard.crashedClasses.contains(ExecutorProviders.class)) {
            try {
               ExecutorProviders.INSTANCE.handleEvent(this.tag, this.event);
            } catch (Throwable error) {
               CrashGuard.reportCrash(ExecutorProviders.class, error);
            }
         }
         break;
      default:
         if(!CrashGuard.crashedClasses.contains(EventDispatcher.class)) {
            try {
               // The event is wrapped in a one-element list because send takes a list; a failure
               // here is reported under EventDispatcher, while a failure inside send is caught by
               // the inner block and reported under EventSender.
               List events = CollectionsKt.listOf(this.event);
               if(!CrashGuard.crashedClasses.contains(EventSender.class)) {
                  try {
                     sender.send(2, this.tag, events);
                  } catch (Throwable error) {
                     CrashGuard.reportCrash(EventSender.class, error);
                  }
               }
            } catch (Throwable error) {
               CrashGuard.reportCrash(EventDispatcher.class, error);
            }
         }
      }

   }
}
