/*
 * Runnable that calls one of eight static DTBAdMRAIDInterstitialController methods on the stored
 * controller, chosen by the kind given to the constructor.
 */
package com.amazon.device.ads;

public final class i_2 implements Runnable {
    // Selects which controller callback run() invokes.
    public final int b;
    public final DTBAdMRAIDInterstitialController c;

    /**
     * The kind fixes the action for the life of this object, so every call to run() repeats that
     * same controller method.
     */
    public i_2(DTBAdMRAIDInterstitialController controller, int kind) {
        this.b = kind;
        this.c = controller;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                DTBAdMRAIDInterstitialController.k(this.c);
                break;
            case 1:
                DTBAdMRAIDInterstitialController.i(this.c);
                break;
            case 2:
                DTBAdMRAIDInterstitialController.j(this.c);
                break;
            case 3:
                DTBAdMRAIDInterstitialController.e(this.c);
                break;
            case 4:
                DTBAdMRAIDInterstitialController.h(this.c);
                break;
            case 5:
                DTBAdMRAIDInterstitialController.l(this.c);
                break;
            case 6:
                DTBAdMRAIDInterstitialController.f(this.c);
                break;
            // Kind 7 and any value outside 0 to 6, negatives included, run g().
            default:
                DTBAdMRAIDInterstitialController.g(this.c);
        }
    }
}
