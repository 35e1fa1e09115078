// Stand-in for the media player's data-source factory interface.
package datasource;

public interface DataSourceFactory {
    DataSource createDataSource();
}
