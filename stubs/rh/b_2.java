// Stand-in for RxJava's Consumer (R8-renamed).
package rh;

public interface b_2<T> {
    void accept(T value) throws Throwable;
}
