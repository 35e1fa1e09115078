// Stand-in for an ad SDK's request state holder.
package ads;

public final class AdRequestState {
    public Object activeRequest;
}
