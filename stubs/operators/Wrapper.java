// Stand-in for an Rx-style operator wrapper (downstream observer and disposable).
package operators;

public class Wrapper {
    public Object downstream;
    public Object disposable;
}
