// Stand-in for R8-merged helpers: RxJava's Exceptions.throwIfFatal.
package sk;

public final class l_2 {
    public static void Z(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }
}
