package com.obvovik.game1234.models;

/**
 * One puzzle, as stored in the levels data and in saved progress.
 */
public class Level {
    // Target board, row-major: 0 is no cell, 1..4 the count the cell must show.
    public int[] map;
    // Milliseconds of the best clear, 0 when never cleared.
    public int time;
}
