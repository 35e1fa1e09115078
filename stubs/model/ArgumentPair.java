// Stand-in for an SDK's pair of call arguments.
package model;

public final class ArgumentPair {
    public final Object first;
    public final Object second;

    public ArgumentPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
