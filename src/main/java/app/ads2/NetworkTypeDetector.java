/*
 * Classifies the current connection as error, Wi-Fi, mobile or unknown from the active network
 * reported by the network utilities, and logs the result before returning it.
 */
package app.ads2;

import android.content.Context;
import android.net.NetworkInfo;

public final class NetworkTypeDetector {
   public final Context context;

   public NetworkTypeDetector(Context context) {
      this.context = context;
   }

   public final ConnectionType2 detectConnectionType() {
	  ConnectionType2 type;
	   	  Context context = this.context;
	      if (!network.NetworkUtils.isNetworkAvailable(context)) {
	         type = ConnectionType2.CONNECTION_ERROR;
	      } else {
	         NetworkInfo info = network.NetworkUtils.getActiveNetworkInfo(context);
	         // Type 1 is Android's ConnectivityManager.TYPE_WIFI; a null or disconnected active
	         // network falls through to the mobile check.
	         if (info != null && info.isConnected() && info.getType() == 1) {
	            type = ConnectionType2.CONNECTION_WIFI;
	         } else {
	            // The active network is queried again, so mobile (type 0) is reported only when
	            // the cellular network is the active one; anything else becomes
	            // CONNECTION_UNKNOWN.
	            NetworkInfo mobileInfo = network.NetworkUtils.getActiveNetworkInfo(context);
	            if (mobileInfo != null && mobileInfo.isConnected() && mobileInfo.getType() == 0) {
	               type = ConnectionType2.CONNECTION_MOBILE;
	            } else {
	               type = ConnectionType2.CONNECTION_UNKNOWN;
	            }
	         }
	      }

	      Logger2.log("NETWORK TYPE: " + type, null);
	      return type;
   }
}
