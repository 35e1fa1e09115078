// Stand-in for the RuStore SDK's store client.
package store;

public final class StoreClient {
}
