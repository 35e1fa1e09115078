/*
 * A raw-typed ArrayList subclass that declares no members of its own.
 */
package ads.bridge;

import java.util.ArrayList;

public final class AdArrayList extends ArrayList {

}
