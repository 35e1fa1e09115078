// Stand-in for the ad SDK's log sink.
package logsink;

public interface LogSink {
}
