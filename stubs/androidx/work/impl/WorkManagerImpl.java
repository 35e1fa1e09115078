// Stand-in for WorkManager's WorkManagerImpl.
package androidx.work.impl;

public class WorkManagerImpl {
}
