/*
 * Implements b_2 by keeping the Function2 given at construction and, on each a call, passing it
 * with the logging and platform tools to d.a, whose WelritecNetworkTools result it returns
 * unchanged.
 */
package di;

import com.obvator.welritec.payliblogging.api.di.WelritecLoggingTools;
import com.obvator.welritec.paylibnetwork.api.di.WelritecNetworkTools;
import com.obvator.welritec.paylibplatform.api.di.WelritecPlatformTools;
import com.obvator.welritec.paylibsdk.client.di.utils.b_2;
import com.obvator.welritec.paylibsdk.client.di.utils.d;

import kotlin.jvm.functions.Function2;

public final class NetworkToolsProvider implements b_2 {
   /**
    * Set once in the constructor and only ever read to forward it to d.a.
    */
   public final Function2 factory;

   public NetworkToolsProvider(Function2 function2) {
      this.factory = function2;
   }

   @Override
   public final WelritecNetworkTools a(WelritecLoggingTools loggingTools, WelritecPlatformTools platformTools) {
      return d.a(this.factory, loggingTools, platformTools);
   }
}
