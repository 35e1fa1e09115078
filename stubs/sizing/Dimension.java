// Stand-in for Coil's size dimension.
package sizing;

public class Dimension {
}
