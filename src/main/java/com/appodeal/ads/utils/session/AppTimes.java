/*
 * Immutable record of app-wide timing: session count, wall-clock and monotonic uptime totals, and
 * first launch time, with value equality and a partial copy helper. Because the fields are final,
 * SessionsInteractor builds a new instance through copy$default whenever it adds elapsed time.
 */
package com.appodeal.ads.utils.session;

public final class AppTimes {
    public final int sessionsAmount;
    public final long appUptimeMs;
    public final long appUptimeMonoMs;
    public final long firstLaunchTime;

    /**
     * Argument order differs from field order: sessionsAmount comes last, so positional callers
     * must follow this signature rather than the field list.
     */
    public AppTimes(long appUptimeMs, long appUptimeMonoMs, long firstLaunchTime, int sessionsAmount) {
        this.sessionsAmount = sessionsAmount;
        this.appUptimeMs = appUptimeMs;
        this.appUptimeMonoMs = appUptimeMonoMs;
        this.firstLaunchTime = firstLaunchTime;
    }

    // Each set bit of mask keeps the value of appTimes instead of the given argument.
    public static AppTimes copy$default(AppTimes appTimes, int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, int mask) {
        if ((mask & 1) != 0) {
            sessionsAmount = appTimes.sessionsAmount;
        }
        // Example: mask 9 sets bit 1 but not bits 2 or 4, so sessionsAmount is kept from appTimes
        // while both uptime arguments are used; bit 8 is never tested here.
        long uptimeMs = (mask & 2) != 0 ? appTimes.appUptimeMs : appUptimeMs;
        long uptimeMonoMs = (mask & 4) != 0 ? appTimes.appUptimeMonoMs : appUptimeMonoMs;
        // No mask bit covers firstLaunchTime, so a copy always carries the original's value.
        long launchTime = appTimes.firstLaunchTime;
        return new AppTimes(uptimeMs, uptimeMonoMs, launchTime, sessionsAmount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppTimes)) {
            return false;
        }
        AppTimes target = (AppTimes) other;
        if (this.sessionsAmount != target.sessionsAmount) {
            return false;
        }
        if (this.appUptimeMs != target.appUptimeMs) {
            return false;
        }
        if (this.appUptimeMonoMs != target.appUptimeMonoMs) {
            return false;
        }
        return this.firstLaunchTime == target.firstLaunchTime;
    }

    @Override
    public final int hashCode() {
        // Mixes in all four fields that equals compares.
        return Long.hashCode(this.firstLaunchTime) + sk.l_2.F(sk.l_2.F(Integer.hashCode(this.sessionsAmount) * 31, this.appUptimeMs), this.appUptimeMonoMs);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("AppTimes(sessionsAmount=");
        sb2.append(this.sessionsAmount);
        sb2.append(", appUptimeMs=");
        sb2.append(this.appUptimeMs);
        androidx.media3.container.a_2.x(sb2, ", appUptimeMonoMs=", this.appUptimeMonoMs, ", firstLaunchTime=");
        return a3.a_2.h(this.firstLaunchTime, ")", sb2);
    }
}
