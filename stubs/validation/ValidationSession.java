// Stand-in for the Appodeal AppsFlyer purchase-validation session holder.
package validation;

public final class ValidationSession {
    public Object active;
    public Object continuation;
    public Object extra;
}
