/*
 * Adapts three filters to a Guava Predicate chosen by b: 0 tests a map entry, 1 tests a string,
 * and any other value tests a string through HttpDataSource.a.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class e implements Predicate {
	// Selects which filter apply() uses.
	public final int b;

	public e(int i) {
		this.b = i;
	}

	@Override
	public final boolean apply(Object obj) {
		return switch (this.b) {
			case 0 -> DefaultHttpDataSource.NullFilteringHeadersMap.m((Map.Entry) obj);
			case 1 -> DefaultHttpDataSource.NullFilteringHeadersMap.r((String) obj);
			default -> HttpDataSource.a((String) obj);
		};
	}
}
