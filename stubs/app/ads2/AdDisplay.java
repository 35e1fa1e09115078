// Stand-in for the Chartboost SDK's ad display (its content size).
package app.ads2;

public class AdDisplay {
    public Float width;
    public Float height;
}
