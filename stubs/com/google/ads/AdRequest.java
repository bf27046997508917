// Stand-in for the ad SDK's ad request.
package com.google.ads;

public class AdRequest {

    // Stand-in for the ad SDK's targeting gender.
    public enum Gender {
        FEMALE
    }

    private Gender gender;

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
