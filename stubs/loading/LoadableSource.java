// Stand-in for the media player's loadable source.
package loading;

public class LoadableSource {
}
