// Stand-in for Coil's image-load event listener.
package imageloader;

public interface LoadEventListener {
}
