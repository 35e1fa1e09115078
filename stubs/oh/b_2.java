// Stand-in for RxJava's Disposable (R8-renamed).
package oh;

public interface b_2 {
}
