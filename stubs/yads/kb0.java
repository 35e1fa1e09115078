// Stand-in for an R8-renamed Yandex Ads helper (its timed result handler).
package yads;

public final class kb0 {
    private kb0() {
    }

    public static void a(ye_2 target, long startedAt, af_2 result) {
    }
}
