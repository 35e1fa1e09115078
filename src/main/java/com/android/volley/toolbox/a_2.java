package com.android.volley.toolbox;

import java.util.Comparator;

/**
 * Comparators of the game, picked by kind: 1 and 2 order list entries by their text, up and down;
 * 12 orders Nim rows {row, count} by count, largest first; 13 and 14 order AI moves
 * {fromX, fromY, toX, toY, score} by score, best first.
 */
public final class a_2 implements Comparator<Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
            case 2:
                return String.valueOf(b).compareToIgnoreCase(String.valueOf(a));
            case 12:
                return Integer.compare(((int[]) b)[1], ((int[]) a)[1]);
            default:
                return Integer.compare(((int[]) b)[4], ((int[]) a)[4]);
        }
    }
}
