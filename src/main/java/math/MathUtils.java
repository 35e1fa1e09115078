package math;

/**
 * Float helpers outlined from the level drawing code.
 */
public final class MathUtils {
    /** a * b + c + d, e.g. a die pip row: size * 0.2 + y. */
    public static float lerp(float a, float b, float c, float d) {
        return a * b + c + d;
    }
}
