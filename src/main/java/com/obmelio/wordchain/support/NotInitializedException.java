package com.obmelio.wordchain.support;

/**
 * Unchecked exception thrown internally when using this part of the game without properly initializing.
 */
public class NotInitializedException extends RuntimeException {
    /**
     * Thrown by the support utilities when a getter runs before initialize or loadAnimations.
     */
    public NotInitializedException(String string) {
        super(string);
    }
}
