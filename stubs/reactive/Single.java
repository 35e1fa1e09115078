// Stand-in for the paylib Rx-style Single base type.
package reactive;

public abstract class Single {
    public abstract void subscribe(SingleObserver observer);
}
