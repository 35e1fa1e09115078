// Stand-in for the media player's context-aware data source.
package datasource;

import android.content.Context;

public final class ContextDataSource implements DataSource {
    public ContextDataSource(Context context, DataSource base) {
    }
}
