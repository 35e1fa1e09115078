/*
 * Base for event holders that keep the listener ScarAdLoader.load assigns.
 */
package scar;

import adapi.AdLoadListener;

public abstract class AdListenerHolder {
    public AdLoadListener listener;
}
