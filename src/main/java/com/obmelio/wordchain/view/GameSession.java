/*
 * Getters only for games played, word and score totals, best chain, best score and four milestone
 * counts.
 */
package com.obmelio.wordchain.view;

/**
 * Read-only view of the lifetime statistics.
 */
public interface GameSession {

    public int getGamesPlayed();

    public int getTotalWords();

    public int getTotalScore();

    public int getBestChain();

    public int getBestScore();

    public int getCount50();

    public int getCount100();

    public int getCount200();

    public int getCount500();

}
