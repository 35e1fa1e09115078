// Stand-in for the IAB MRAID click handler (R8-renamed).
package n2;

public interface c {
    void a();

    void d();
}
