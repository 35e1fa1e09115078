// Stand-in for the Amazon APS SDK's bid response.
package com.amazon.device.ads;

public class DTBAdResponse {
}
