// Stand-in for the Facebook SDK's user settings manager (only the auto-logging setting).
package com.facebook;

public final class b0_2 {
    public static final b0_2 a = new b0_2();
    public static final Setting g = new Setting(true);

    public void e() {
    }

    public static final class Setting {
        private final boolean value;

        Setting(boolean defaultValue) {
            this.value = defaultValue;
        }

        public boolean a() {
            return value;
        }
    }
}
