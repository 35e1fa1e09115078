/*
 * Builds a static table sized to FillType's constant count, mapping slot 1 to 1, slot 0 to 2 and
 * slot 2 to 3. A NoSuchFieldError on any entry leaves that slot at 0.
 */
package app.ads2;

// Ordinal lookup table for switches over FillType.
public abstract class FillSwitchMap {
   public static final int[] $SwitchMap$app$ads2$FillType;

   static {
      int[] iArr = new int[FillType.values().length];
      try {
         FillType type = FillType.FILL;
         iArr[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         FillType type = FillType.FILL;
         iArr[0] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         FillType type = FillType.FILL;
         iArr[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$ads2$FillType = iArr;
   }
}
