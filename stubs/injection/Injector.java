// Stand-in for the RuStore billing client's dependency injector.
package injection;

import billing.AppDependencies;

public final class Injector {
    public static AppDependencies instance() {
        return (AppDependencies) AppDependencies.instanceHolder.getValue();
    }
}
