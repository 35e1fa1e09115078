// Stand-in for an R8-renamed Sentry type.
package io.sentry;

public class u4 {
}
