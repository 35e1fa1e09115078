// Stand-in for the Chartboost SDK's banner size.
package app.ads2;

public class AdSize2 {
}
