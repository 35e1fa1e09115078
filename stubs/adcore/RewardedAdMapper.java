// Stand-in for the Chartboost SDK's rewarded-ad mapper.
package adcore;

public class RewardedAdMapper {
}
