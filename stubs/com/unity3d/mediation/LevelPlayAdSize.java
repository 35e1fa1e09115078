// Stand-in for the Unity LevelPlay ad size.
package com.unity3d.mediation;

public final class LevelPlayAdSize {
    private final int width;
    private final int height;

    public LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
