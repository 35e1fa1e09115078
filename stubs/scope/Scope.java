// Stand-in for the ad SDK's coroutine scope holder.
package scope;

public interface Scope {
}
