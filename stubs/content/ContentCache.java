// Stand-in for the ad SDK's content cache.
package content;

public final class ContentCache {
}
