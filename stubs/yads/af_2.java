// Stand-in for an R8-renamed Yandex Ads result type.
package yads;

public class af_2 {
}
