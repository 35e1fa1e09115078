// Stand-in for the image loader's load options.
package options;

public final class LoadOptions {
}
