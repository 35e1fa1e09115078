// Stand-in for an SDK's observer config.
package configs;

public class Config {
}
