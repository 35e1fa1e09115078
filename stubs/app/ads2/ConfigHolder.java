// Stand-in for the Chartboost SDK's loaded SDK configuration.
package app.ads2;

public class ConfigHolder {
}
