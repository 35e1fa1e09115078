/*
 * Base scene-graph node with a fixed array of up to 1000 children that are updated, drawn, paused,
 * reset and released recursively. addChild only queues a child under the pendingChildren lock. The
 * next update attaches queued children by setting their parent and calling onAttach, then removes
 * children whose removeFlag is set and updates the rest. draw skips the child held in effect and
 * draws effect last, on top. isBusy reports whether this node or a descendant is active or has
 * changed since it was last asked.
 */
package app.render;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import game.ui.ScrollFrame;

public abstract class SceneNode {
    public Object parent;
    public boolean active = true;
    public boolean dirty = false;
    public ScrollFrame effect = null;
    public boolean removeFlag = false;
    public final SceneNode[] children = new SceneNode[1000];
    /**
     * Children queued by addChild until the next update; the array also serves as the lock that
     * addChild and update share.
     */
    public final SceneNode[] pendingChildren;
    public int childCount;
    public int pendingCount;
    /**
     * Set while update moves pending children into the child list; addChild spins until it clears.
     */
    public final AtomicBoolean busy;
    {
        childCount = 0;
        pendingChildren = new SceneNode[1000];
        pendingCount = 0;
        busy = new AtomicBoolean();
    }

    public void addChild(SceneNode child) {
        if (child == this || child.getParent() != null) {
            System.out.println();
        }
        // Clearing the flag stops a re-added child from being removed by its parent's next update.
        child.removeFlag = false;
        // Wait while update() moves pending children into the child list
        while (busy.get()) ;
        synchronized (pendingChildren) {
            for (int i = 0; i < childCount; i++) {
                if (children[i] == child) return;
            }
            for (int i = 0; i < pendingCount; i++) {
                if (pendingChildren[i] == child) return;
            }
            // The 1000-slot limit counts attached and queued children together; a child beyond it
            // is dropped without notice.
            if (childCount + pendingCount < 1000) {
                pendingChildren[pendingCount++] = child;
            }
        }
    }

    public void onAttach() {}

    public void release() {
        for (int i = 0; i < this.childCount; i++) {
            this.children[i].release();
        }
    }

    public void draw(GL10 g) {
        for (int i = 0; i < this.childCount; i++) {
            if (children[i] != effect) {
                this.children[i].draw(g);
            }
        }
        if (effect != null) {
            effect.draw(g);
        }
    }

    public final SceneNode getParent() {
        return parent instanceof SceneNode ? (SceneNode) parent : null;
    }

    /**
     * Reading clears dirty, so a change is reported only once, while an active node reports busy
     * on every call.
     */
    public boolean isBusy() {
        if (this.active || dirty) {
            dirty = false;
            return true;
        }
        for (int i = 0; i < this.childCount; ++i) {
            if (children[i].isBusy()) {
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        for (int i = 0; i < this.childCount; i++) {
            this.children[i].reset();
        }
    }

    public void onRemove() {}

    public void update(float time) {
        synchronized (pendingChildren) {
            if (pendingCount > 0) {
                busy.set(true);
                for (int i = 0; i < pendingCount; i++) {
                    pendingChildren[i].parent = this;
                    children[childCount++] = pendingChildren[i];
                    pendingChildren[i].onAttach();
                }
                pendingCount = 0;
                busy.set(false);
            }
        }
        // A removal shifts later children left by one and steps n back, so the child moved into
        // slot n is checked next. Example: with A, B, C and B flagged, the count becomes 2, C
        // moves to slot 1, and n returns to 1 to update C.
        int n = 0;
        while (n < this.childCount) {
            if (this.children[n].removeFlag) {
                this.children[n].onRemove();
                this.children[n].removeFlag = false;
                this.children[n].parent = null;
                this.childCount--;
                int k = n;
                while (k < this.childCount) {
                    this.children[k] = this.children[k + 1];
                    k++;
                }
                // Clears the vacated last slot.
                this.children[this.childCount] = null;
                n--;
                dirty = true;
            } else {
                this.children[n].update(time);
            }
            n++;
        }
    }

    public void onPause() {
        for (int i = 0; i < this.childCount; i++) {
            this.children[i].onPause();
        }
    }
}
