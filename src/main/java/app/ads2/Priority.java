package app.ads2;

/**
 * Request priorities, each with a level from 0 for IMMEDIATE to 3 for LOW.
 */
public enum Priority {
    IMMEDIATE(0),
    HIGH(1),
    NORMAL(2),
    LOW(3);

    public final int level;

    Priority(int i) {
        level = i;
    }
}
