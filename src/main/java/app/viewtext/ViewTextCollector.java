package app.viewtext;

import math.ViewUtils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import views.ActivityViews;
import crashguard.CrashGuard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.a0_2;

/** Collects lower-cased texts and hints from views and matches them against patterns. */
public final class ViewTextCollector {
    /**
     * Single shared collector; the static helpers recurse through it and check it in
     * CrashGuard.disabled.
     */
    public static final ViewTextCollector instance = new ViewTextCollector();

	// Stores the value under its key: r3 collapses to "m" or "f", r4/r5 keep only the letters a-z,
	// r6 keeps the part before the first "-".
	public static final void putNormalized(String key, HashMap map, String value) {
		HashMap instances = Figure.instances;
		switch (key) {
			case "r3":
				if (a0_2.r(value, "m", false) || a0_2.r(value, "b", false) || a0_2.r(value, "ge", false)) {
					value = "m";
				} else {
					value = "f";
				}
				break;
			case "r4":
			case "r5":
				value = new Regex("[^a-z]+").replace(value, "");
				break;
			case "r6":
				if (StringsKt.E(value, "-", false)) {
					value = ((String[]) ((Collection) new Regex("-").h(value)).toArray(new String[0]))[0];
				}
				break;
			default:
				break;
		}
		map.put(key, value);
	}

	/**
	 * Returns null when this class is in CrashGuard.disabled or when any step throws, so callers
	 * must handle null. Order: class name, tag, content description, then the id's resource entry.
	 */
	public static final ArrayList<String> collectViewHints(View v) {
		if (CrashGuard.disabled.contains(ViewTextCollector.class)) return null;
		try {
			ArrayList<String> out = new ArrayList<String>();
			out.add(ViewUtils.getClassName(v));
			if (v.getTag() != null) out.add(v.getTag().toString());
			if (v.getContentDescription() != null) out.add(v.getContentDescription().toString());
			try {
				// Ids with no resource entry throw NotFoundException; that is caught here so the
				// hints already gathered are still returned.
				if (v.getId() != View.NO_ID) {
					String full = v.getResources().getResourceName(v.getId());
					String[] parts = (String[]) ((Collection) new Regex("/").h(full)).toArray(new String[0]);
					// Only the second part is added, and only when exactly two parts come back.
					if (parts.length == 2) out.add(parts[1]);
				}
			} catch (Resources.NotFoundException ignored) { /* no resource name — fine */ }
			ArrayList<String> filtered = new ArrayList<String>();
			for (String h : out) {
				// Keeps 1 to 100 characters. A 100-character tag passes here, but collectTexts
				// drops a 100-character text.
				if (h.length() <= 0 || h.length() > 100) continue;
				filtered.add(h.toLowerCase());
			}
			return filtered;
		} catch (Throwable t) { CrashGuard.log(ViewTextCollector.class, t); return null; }
	}

	/**
	 * Gathers the texts of every sibling of scope, compared by identity. With no parent the list
	 * is empty; on a throw the result is null.
	 */
	public static final ArrayList<String> collectSiblingTexts(View scope) {
		if (CrashGuard.disabled.contains(ViewTextCollector.class)) return null;
		try {
			ArrayList<String> out = new ArrayList<String>();
			ViewGroup parent = ViewUtils.getParent(scope);
			if (parent != null) {
				for (View sibling : (ArrayList<View>) ViewUtils.getChildren(parent)) {
					if (sibling != scope) out.addAll(instance.collectTexts(sibling));
				}
			}
			return out;
		} catch (Throwable t) { CrashGuard.log(ViewTextCollector.class, t); return null; }
	}

	/**
	 * True on the first hint and pattern pair for which StringsKt.E holds. Empty lists, or a
	 * disabled instance that skips every hint, give false.
	 */
	public static final boolean containsAnyHint(ArrayList<String> hints, ArrayList<String> patterns) {
		if (!CrashGuard.disabled.contains(ViewTextCollector.class)) {
			try {
				for (String h : hints) {
					ViewTextCollector collector = instance;
					if (CrashGuard.disabled.contains(collector)) continue;
					try {
						for (String p : patterns)
							if (StringsKt.E(h, p, false)) return true;
					} catch (Throwable t) { CrashGuard.log(collector, t); }
				}
			} catch (Throwable t) { CrashGuard.log(ViewTextCollector.class, t); return false; }
		}
		return false;
	}

    // Keeps one Figure per activity and adds it once as a global focus listener on the activity's root view.
    public static void attachFocusListener(Activity activity) {
        // Figures are keyed by the activity's hashCode, so the map holds Integer keys, not
        // activities.
        int hashCode = activity.hashCode();
        boolean disabled = CrashGuard.disabled.contains(Figure.class);
        Map map = null;
        if (!disabled) {
            try {
                map = Figure.instances;
            } catch (Throwable t) { CrashGuard.log(Figure.class, t); }
        }
        if (map == null) return;
        Integer key = hashCode;
        Object existing = map.get(key);
        if (existing == null) {
            existing = new Figure(activity);
            map.put(key, existing);
        }
        Figure figure = (Figure) existing;
        Set disabledSet = CrashGuard.disabled;
        if (!disabledSet.contains(Figure.class)) {
            try {
                if (!disabledSet.contains(figure)) {
                    try {
                        // getAndSet makes only the first caller for a Figure register it, however
                        // often this runs.
                        if (!figure.attached.getAndSet(true)) {
                            View root = ActivityViews.rootView((Activity) figure.activityRef.get());
                            if (root != null) {
                                ViewTreeObserver vto = root.getViewTreeObserver();
                                if (vto.isAlive()) vto.addOnGlobalFocusChangeListener(figure);
                            }
                        }
                    } catch (Throwable t) { CrashGuard.log(figure, t); }
                }
            } catch (Throwable t) { CrashGuard.log(Figure.class, t); }
        }
	}

	/**
	 * Lower-cased texts of TextViews under v, found depth-first. Returns null when this instance
	 * is disabled or anything throws.
	 */
	public ArrayList<String> collectTexts(View v) {
		if (CrashGuard.disabled.contains(this)) return null;
		try {
			ArrayList<String> res = new ArrayList<String>();
			// Must come before the TextView test, because EditText is a TextView; text typed into
			// fields is never collected.
			if (v instanceof EditText) return res;
			if (v instanceof TextView) {
				String text = ((TextView)v).getText().toString();
				// Keeps 1 to 99 characters; a 100-character text is skipped.
				if (text.length() <= 0 || text.length() >= 100) return res;
				res.add(text.toLowerCase());
				return res;
			}
			for (View child : (ArrayList<View>) ViewUtils.getChildren(v))
				res.addAll(collectTexts(child));
			return res;
		} catch (Throwable t) { CrashGuard.log(this, t); return null; }
	}

}
