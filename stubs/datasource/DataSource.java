// Stand-in for the media player's data source.
package datasource;

public interface DataSource {
}
