// Stand-in for the Chartboost SDK's privacy consent base.
package privacy;

public class ConsentState {
    public String name;
    public Object value;
}
