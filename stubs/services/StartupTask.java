// Stand-in for the Facebook SDK's one-time in-app purchase logging start task.
package services;

public final class StartupTask {
    public static final StartupTask INSTANCE = new StartupTask();
    public static boolean started;
}
