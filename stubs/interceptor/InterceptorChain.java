// Stand-in for Coil's interceptor chain.
package interceptor;

public class InterceptorChain {
    public boolean isPlaceholderCached;
}
