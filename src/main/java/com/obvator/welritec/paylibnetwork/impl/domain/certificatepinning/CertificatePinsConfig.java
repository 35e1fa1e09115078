/*
 * Holds a fixed list of fourteen CertificatePin entries, each pairing a host pattern with a pin
 * string. Twelve entries use a pattern built at construction from
 * UtilsHolder.instance.hostPrefix(), and the last two use a literal pattern.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.certificatepinning;

import java.util.Collection;
import java.util.List;

import com.obvator.welritec.paylibutils.lib.UtilsHolder;
import kotlin.collections.CollectionsKt;

public final class CertificatePinsConfig {

    public final List pins;

    /**
     * Computed for each instance before the constructor body runs, because Java runs field
     * initializers ahead of the constructor's own statements, and that is why the pin list below
     * can read it; if hostPrefix() returned "abc", the pattern would be "**.abcbank.ru".
     */
    public final String hostPattern = "**." + UtilsHolder.instance.hostPrefix() + "bank.ru";

    public CertificatePinsConfig() {
        // Entries for one pattern are grouped together; adding a pin means adding another entry
        // with the same pattern string in this call.
        pins = CollectionsKt.listOf(
            new CertificatePin(hostPattern, "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="),
            new CertificatePin(hostPattern, "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="),
            new CertificatePin(hostPattern, "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="),
            new CertificatePin(hostPattern, "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="),
            new CertificatePin(hostPattern, "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="),
            new CertificatePin(hostPattern, "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="),
            new CertificatePin(hostPattern, "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="),
            new CertificatePin(hostPattern, "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="),
            new CertificatePin(hostPattern, "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="),
            new CertificatePin(hostPattern, "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="),
            new CertificatePin(hostPattern, "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="),
            new CertificatePin(hostPattern, "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),

            new CertificatePin("**.pay-services.example", "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
            new CertificatePin("**.pay-services.example", "7jmQNb8cKhITEInR2yl38ph7p79ZrkHA01Wc6Gx9PcE=")
        );
    }

    /**
     * Returns the stored list object itself, typed as a raw Collection, so every call hands back
     * the same instance.
     */
    public final Collection getPins() {
        return pins;
    }
}
