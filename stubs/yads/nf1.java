// Stand-in for an R8-renamed Yandex Ads callback interface (one value).
package yads;

public interface nf1 {
    void invoke(Object value);
}
