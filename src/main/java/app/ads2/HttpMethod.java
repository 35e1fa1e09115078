/*
 * Enumerates the HTTP verbs a request can carry: GET and POST.
 */
package app.ads2;

public enum HttpMethod {
	GET,
	POST;

	private HttpMethod() {
	}
}
