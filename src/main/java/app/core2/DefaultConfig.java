/*
 * Holds LevelData.DEFAULT in one static constant that serves as the default options.
 */
package app.core2;

public abstract class DefaultConfig {
    public static final LevelData DEFAULT_OPTIONS = LevelData.DEFAULT;
}
