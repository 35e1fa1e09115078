// Stand-in for BidMachine's network SDK version (major, minor, micro).
package version;

public final class SdkVersion {
    public final int major;
    public final int minor;
    public final int micro;

    public SdkVersion(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
