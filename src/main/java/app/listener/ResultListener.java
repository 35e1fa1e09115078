/*
 * Callback that receives an AdRequest2 together with its suspend lambda.
 */
package app.listener;

import app.ads.AdRequest2;
import app.lambda.SuspendLambda;

public interface ResultListener {

    public void onResult(AdRequest2 request, SuspendLambda connection);

}
