// Stand-in for gRPC's Attributes.Key (R8-renamed).
package bg;

public class a_2 {
}
