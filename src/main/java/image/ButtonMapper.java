package image;

/**
 * Switch map of the root scene's pending action. The action is stored as ordinal + 1 of
 * {None, LoadLevel, CloseLevel} (0 means no action object): 2 (LoadLevel) maps to case 1, 3
 * (CloseLevel) to case 2, and everything else, the idle 1 included, to 0, which runs no case.
 */
public final class ButtonMapper {
    private static final int[] CASES = {0, 0, 1, 2};

    private ButtonMapper() {
    }

    public static int map(int action) {
        return action >= 0 && action < CASES.length ? CASES[action] : 0;
    }
}
