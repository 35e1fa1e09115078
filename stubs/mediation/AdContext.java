// Stand-in for BidMachine mediation's ad context.
package mediation;

public class AdContext {
}
