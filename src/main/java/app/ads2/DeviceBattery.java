/*
 * Immutable value pairing a battery level with a charging flag; two instances are equal only when
 * both fields match.
 */
package app.ads2;

public final class DeviceBattery {
   public final int batteryLevel;
   public final boolean charging;

   public DeviceBattery(int batteryLevel, boolean charging) {
      this.batteryLevel = batteryLevel;
      this.charging = charging;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceBattery)) {
         return false;
      } else {
         DeviceBattery other = (DeviceBattery)o;
         return this.batteryLevel == other.batteryLevel ? this.charging == other.charging : false;
      }
   }

   @Override
   public final int hashCode() {
      // Computed as 31 * level + charging hash, consistent with equals; level 50 while charging
      // gives 1550 + 1231 = 2781.
      return Boolean.hashCode(this.charging) + Integer.hashCode(this.batteryLevel) * 31;
   }

   @Override
   public final String toString() {
      return "DeviceBattery(batteryLevel=" + this.batteryLevel + ", isCharging=" + this.charging + ')';
   }
}
