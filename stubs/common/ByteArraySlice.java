// Stand-in for the media player's data-source factory.
package common;

import datasource.DataSource;

public final class ByteArraySlice {
    public ByteArraySlice(int kind) {
    }

    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
