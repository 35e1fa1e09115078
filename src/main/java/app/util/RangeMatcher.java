/*
 * Single-method callback that decides whether an index, an x/y point and a Sprite match.
 */
package app.util;

import puzzle.Sprite;

public interface RangeMatcher {
    boolean matches(int index, float x, float y, Sprite sprite);
}
