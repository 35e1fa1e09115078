/*
 * Static one-step helpers for string joining, event-code names, small arithmetic formulas, map
 * puts, span setting, logging, and thread or receiver setup. None of them keeps state. The
 * StringBuilder, map and spannable helpers change the object passed in rather than returning a
 * copy. B and a name the same codes 1 to 20, B in PascalCase and a in snake_case, but they handle
 * unknown codes differently.
 */
package androidx.media3.container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.HandlerThread;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.media3.common.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.SQLite;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.KotlinNothingValueException;

public abstract class a_2 {
	public static String A(String a, String b, String c, String d) {
		return a + b + c + d;
	}

	/**
	 * Any code outside 1 to 20 returns the literal text "null" instead of failing, so B(0) gives
	 * "null".
	 */
	public static String B(int event) {
		return switch (event) {
			case 1 -> "Track";
			case 2 -> "Open";
			case 3 -> "NotifyOpen";
			case 4 -> "Skip";
			case 5 -> "Close";
			case 6 -> "Mute";
			case 7 -> "UnMute";
			case 8 -> "Repeat";
			case 9 -> "Show";
			case 10 -> "Hide";
			case 11 -> "Progress";
			case 12 -> "Schedule";
			case 13 -> "Start";
			case 14 -> "LockVisibility";
			case 15 -> "UnlockVisibility";
			case 16 -> "SimulateClick";
			case 17 -> "OpenPrivacySheet";
			case 18 -> "ToggleStateGroups";
			case 19 -> "Expand";
			case 20 -> "Collapse";
			default -> "null";
		};
	}

	/**
	 * An unknown code reaches throw null, which raises NullPointerException, so a(21) throws where
	 * B(21) would not.
	 */
	public static String a(int event) {
		return switch (event) {
			case 1 -> "track";
			case 2 -> "open";
			case 3 -> "notify_open";
			case 4 -> "skip";
			case 5 -> "close";
			case 6 -> "mute";
			case 7 -> "unmute";
			case 8 -> "repeat";
			case 9 -> "show";
			case 10 -> "hide";
			case 11 -> "progress";
			case 12 -> "schedule";
			case 13 -> "start";
			case 14 -> "lock_visibility";
			case 15 -> "unlock_visibility";
			case 16 -> "simulate_click";
			case 17 -> "open_privacy_sheet";
			case 18 -> "toggle_state_groups";
			case 19 -> "expand";
			case 20 -> "collapse";
			default -> throw null;
		};
	}

	/**
	 * For example, b(2, 3, 10, 100) returns 100 - (2 + 3) * 10 = 50. The result can be negative,
	 * and int overflow wraps silently.
	 */
	public static int b(int total, int used, int unit, int page) {
		return page - (total + used) * unit;
	}

	/**
	 * For example, a map whose hashCode is 7, with seed 3 and multiplier 31, gives (7 + 3) * 31 =
	 * 310.
	 */
	public static int c(Map map, int seed, int multiplier) {
		return (map.hashCode() + seed) * multiplier;
	}

	public static long d() {
		return new Date().getTime();
	}

	/**
	 * Returns whatever registerReceiver gives back, which is the current sticky broadcast for that
	 * action, or null.
	 */
	public static Intent e(String action, Context context, BroadcastReceiver receiver) {
		return context.registerReceiver(receiver, new IntentFilter(action));
	}

	public static HandlerThread f(String name) {
		HandlerThread thread = new HandlerThread(name);
		thread.start();
		return thread;
	}

	public static String g() {
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		// getClass() serves only as a null check. It would throw NullPointerException before a
		// null string could be returned.
		str.getClass();
		return str;
	}

	public static String h(int index, String prefix, String separator) {
		return prefix + separator + index;
	}

	public static String i(RecyclerView recycler, StringBuilder builder) {
		builder.append(recycler.exceptionLabel());
		return builder.toString();
	}

	public static String j(String a, String b, String c, String d) {
		// a is only null-checked and never appended, so j("x", "p", "q", "r") returns "pqr".
		a.getClass();
		return new StringBuilder(b).append(c).append(d).toString();
	}

	public static String k(StringBuilder builder, List list, String suffix) {
		builder.append(list);
		builder.append(suffix);
		return builder.toString();
	}

	public static String l(Throwable error, StringBuilder builder) {
		builder.append(error.getMessage());
		return builder.toString();
	}

	public static StringBuilder m(String left, String right) {
		return new StringBuilder(left).append(right);
	}

	public static HashMap n(String key, String value) {
		HashMap map = new HashMap();
		map.put(key, value);
		return map;
	}

	public static KotlinNothingValueException o(int code, String message) {
		SQLite.throwSQLiteException(code, message);
		// The exception is returned only if throwSQLiteException returns normally.
		return new KotlinNothingValueException();
	}

	/**
	 * Stores a packed ARGB int with full alpha, so rgb(255, 0, 0) stores 0xFFFF0000, which is
	 * -65536.
	 */
	public static void p(int red, int green, int blue, HashMap map, String key) {
		map.put(key, Color.rgb(red, green, blue));
	}

	/**
	 * The order is first, firstText, second, secondText, so q(3, 4, "a", "b", sb) appends "3a4b".
	 */
	public static void q(int first, int second, String firstText, String secondText, StringBuilder builder) {
		builder.append(first);
		builder.append(firstText);
		builder.append(second);
		builder.append(secondText);
	}

	public static void r(int style, SpannableStringBuilder spannable, int start, int end, int flags) {
		spannable.setSpan(new StyleSpan(style), start, end, flags);
	}

	public static void s(int code, String prefix, String tag) {
		Log.w(tag, new StringBuilder(prefix).append(code).toString());
	}

	public static void t(int count, StringBuilder builder) {
		// If count exceeds the current length, the new length is negative and setLength throws
		// IndexOutOfBoundsException.
		builder.setLength(builder.length() - count);
	}

	/**
	 * If secondKey equals key, secondValue overwrites firstValue because it is put last.
	 */
	public static void u(int firstValue, HashMap map, String key, int secondValue, String secondKey) {
		map.put(key, firstValue);
		map.put(secondKey, secondValue);
	}

	public static void v(SpannableStringBuilder spannable, int start, int end, int flags) {
		spannable.setSpan(new UnderlineSpan(), start, end, flags);
	}

	public static void w(String prefix, String suffix, String tag) {
		Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
	}

	public static void x(StringBuilder builder, String prefix, long value, String suffix) {
		builder.append(prefix);
		builder.append(value);
		builder.append(suffix);
	}

	public static void y(StringBuilder builder, String a, String b, String c, String d) {
		builder.append(a);
		builder.append(b);
		builder.append(c);
		builder.append(d);
	}

	/**
	 * Only an upper cap applies. z(10, 4, 5, 20) gives min(30, 20) = 20, while z(1, 4, 5, 20)
	 * gives -15.
	 */
	public static int z(int a, int b, int multiplier, int max) {
		return Math.min((a - b) * multiplier, max);
	}
}
