// Stand-in for an R8-renamed AppLovin type.
package com.applovin.impl;

public class h5 {
}
