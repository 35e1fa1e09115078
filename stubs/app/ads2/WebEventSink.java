// Stand-in for the Chartboost SDK's error-event reporter.
package app.ads2;

public interface WebEventSink {
    void report(AdError2 error);
}
