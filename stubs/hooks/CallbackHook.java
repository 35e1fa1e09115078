// Stand-in for an SDK callback hook.
package hooks;

public class CallbackHook {
}
