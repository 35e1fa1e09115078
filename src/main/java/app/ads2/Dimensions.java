/*
 * Immutable width and height pair, compared field by field.
 */
package app.ads2;

public final class Dimensions {
   public final int width;
   public final int height;

   public Dimensions(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Dimensions)) {
         return false;
      } else {
         Dimensions other = (Dimensions)o;
         return this.width != other.width ? false : this.height == other.height;
      }
   }

   @Override
   public final int hashCode() {
      // Computed as 31 * width + height, consistent with equals; 1080 by 1920 gives 33480 + 1920 =
      // 35400.
      return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31;
   }

   @Override
   public final String toString() {
      // Hands both numbers and the three label pieces to a shared collection helper that builds
      // the text.
      return androidx.collection.a_2.m(this.width, this.height, "Dimensions(width=", ", height=", ")");
   }
}
