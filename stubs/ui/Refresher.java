// Stand-in for an ad SDK's refresher.
package ui;

public class Refresher {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
