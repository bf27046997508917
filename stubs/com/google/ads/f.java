// Stand-in for the ad SDK's targeting gender.
package com.google.ads;

public enum f {
    FEMALE
}
