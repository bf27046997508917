// Stand-in for the ad SDK's banner size, in dp.
package com.google.ads;

public class g {

    public static final g a = new g(320, 50);

    final int width;
    final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
