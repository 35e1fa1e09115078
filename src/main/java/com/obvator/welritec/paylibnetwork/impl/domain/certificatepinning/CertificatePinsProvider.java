/*
 * Supplies CertificatePinsConfig objects: get() and createConfig() build a new config on every
 * call, while getInstance() returns one shared provider held in a nested class.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.certificatepinning;

import n9.c;

public final class CertificatePinsProvider implements c {

    /**
     * Never instantiated; the JVM creates the static instance when this class is first used, which
     * happens on the first getInstance() call.
     */
    public abstract static class InstanceHolder {
        public static final CertificatePinsProvider instance = new CertificatePinsProvider();

        public static CertificatePinsProvider getInstance() {
            return instance;
        }
    }

    public static CertificatePinsProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CertificatePinsConfig createConfig() {
        return new CertificatePinsConfig();
    }

    @Override
    public CertificatePinsConfig get() {
        return createConfig();
    }
}
