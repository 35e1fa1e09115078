// Stand-in for an R8-renamed myTarget callback interface (one value).
package com.my.target;

public interface b3_2 {
    void accept(Object value);
}
