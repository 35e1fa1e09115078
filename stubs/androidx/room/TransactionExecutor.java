// Stand-in for Room's TransactionExecutor (its lambda).
package androidx.room;

public class TransactionExecutor {
    public static void a(Runnable command, TransactionExecutor executor) {
        command.run();
    }
}
