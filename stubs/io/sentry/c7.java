// Stand-in for an R8-renamed Sentry type (a session).
package io.sentry;

public class c7 {
}
