// Stand-in for an SDK's event source callback.
package sources;

public interface Source {
    void dispatchEvent(Object event);
}
