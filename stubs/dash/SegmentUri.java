// Stand-in for the DASH segment URI.
package dash;

public class SegmentUri {
}
