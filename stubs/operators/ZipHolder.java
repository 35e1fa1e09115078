// Stand-in for an Rx-style zip operator holder.
package operators;

public class ZipHolder {
    public Object zipper;
}
