// Stand-in for an RxJava Single operator (R8-renamed) holding its consumer in c.
package ai;

public class b_2 {
    public Object c;
}
