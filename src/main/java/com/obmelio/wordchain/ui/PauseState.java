/*
 * Mutable holder whose enabled flag keeps a word's solved result while the game is paused.
 */
package com.obmelio.wordchain.ui;

public class PauseState
{
	public boolean enabled;
}
