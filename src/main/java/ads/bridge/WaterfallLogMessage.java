/*
 * Supplies waterfall log lines prefixed with the controller's ads format, chosen by kind. Kind 0
 * is a start failure, 1 is completion, 2 is a request for the next waterfall, and any other value
 * is onWaterfallRequestSuccess.
 */
package ads.bridge;

import logging.MessageSupplier;

public final class WaterfallLogMessage implements MessageSupplier {
    public final int kind;
    public final WaterfallController waterfall;

    public WaterfallLogMessage(WaterfallController waterfall,int kind) {
        this.kind = kind;
        this.waterfall = waterfall;
    }

    @Override
    public Object get() {
        switch (kind){
            case 0:{
                return "(" + this.waterfall.adsFormat + ") Fail to start loading waterfall";
            }
            case 1:{
                return "(" + this.waterfall.adsFormat + ") Loading completed";
            }
            case 2:{
                return "(" + this.waterfall.adsFormat + ") Request next waterfall";
            }
        }

        return "(" + this.waterfall.adsFormat + ") onWaterfallRequestSuccess";
    }
}
