// Stand-in for a reactive-streams Subscription.
package flow;

public interface Subscription {
}
