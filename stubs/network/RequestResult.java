// Stand-in for a Volley-style request result.
package network;

public class RequestResult {
}
