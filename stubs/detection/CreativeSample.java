// Stand-in for BidMachine's broken-creative sample.
package detection;

public final class CreativeSample {
    public final Region region;
    public final boolean isValid;

    public CreativeSample(Region region, boolean isValid) {
        this.region = region;
        this.isValid = isValid;
    }

    public static final class Region {
        public final float weight;

        public Region(float weight) {
            this.weight = weight;
        }
    }
}
