// Stand-in for the MRAID SDK's ad web view.
package mraid;

public class MraidView {
}
