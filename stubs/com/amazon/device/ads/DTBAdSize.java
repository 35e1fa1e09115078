// Stand-in for the Amazon APS SDK's ad size.
package com.amazon.device.ads;

public class DTBAdSize {
    private String slotUUID;

    public String getSlotUUID() {
        return slotUUID;
    }
}
