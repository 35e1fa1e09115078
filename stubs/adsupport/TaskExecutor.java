// Stand-in for the ad SDK's result-executor interface.
package adsupport;

public interface TaskExecutor {
    void execute(Object result);
}
