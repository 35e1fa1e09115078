// Stand-in for an SDK's pending task (adapter and handle).
package core;

import ads.adapter.AdAdapter;

public class PendingTask {
    public AdAdapter adapter;
    public Object handle;
}
