// Stand-in for the SDK's index-check failure helper.
package checks;

public final class IndexChecks {
    public static void reportInvalidIndex(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}
