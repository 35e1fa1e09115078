// Stand-in for the Unity LevelPlay ad info.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
}
