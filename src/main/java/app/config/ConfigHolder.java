/*
 * Holds one public, mutable ClickHandler reference, null until assigned.
 */
package app.config;

import ads.bridge.ClickHandler;

public final class ConfigHolder {
    public ClickHandler config;
}
