// Stand-in for an R8-renamed myTarget result type.
package com.my.target;

public class eb_2 {
}
