// Stand-in for Unity Ads SCAR's web-view ads error base (renamed by R8).
package com.unity3d.scar.adapter.common;

public abstract class h {
    public final Enum errorCode;
    public final String description;
    public final Object[] errorArguments;

    public h(Enum errorCode, String description, Object[] errorArguments) {
        this.errorCode = errorCode;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
