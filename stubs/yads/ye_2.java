// Stand-in for an R8-renamed Yandex Ads type.
package yads;

public class ye_2 {
}
