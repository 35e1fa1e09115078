// Stand-in for the Unity LevelPlay init configuration.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
