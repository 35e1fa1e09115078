// Stand-in for the Chartboost SDK's TaskLauncher factory.
package app.ads2;

import kotlin.jvm.functions.Function0;

public final class LauncherFactory implements Function0<TaskLauncher> {
    public static final LauncherFactory INSTANCE = new LauncherFactory();

    @Override
    public TaskLauncher invoke() {
        return new TaskLauncher();
    }
}
