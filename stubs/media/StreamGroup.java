// Stand-in for the media player's track group.
package media;

public class StreamGroup {
}
