// Stand-in for BidMachine's network-adapter load callback type.
package adapter;

import callbacks.AdCallback;

public interface AdLoadCallback extends AdCallback {
}
