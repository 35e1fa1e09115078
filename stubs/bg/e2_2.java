// Stand-in for gRPC's Status (R8-renamed).
package bg;

public class e2_2 {
}
