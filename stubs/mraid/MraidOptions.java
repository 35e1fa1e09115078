// Stand-in for the MRAID SDK's view options.
package mraid;

public class MraidOptions {
}
