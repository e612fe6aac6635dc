package com.obvovik.game1234.models;

/**
 * One tutorial: each caption goes with the board index of the cell it asks for.
 */
public class Tutorial {
    /**
     * texts and actions are parallel: entry i of each belongs to the same step, so both need the
     * same length.
     */
    public String[] texts;
    public int[] actions;

    public Tutorial(String[] texts, int[] actions) {
        this.texts = texts;
        this.actions = actions;
    }
}
