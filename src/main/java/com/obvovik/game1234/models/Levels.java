package com.obvovik.game1234.models;

import java.util.ArrayList;

/**
 * The contents of the levels data file.
 */
public class Levels {
    /**
     * Field names must match the keys of the levels data file, because Gson maps them by name.
     */
    public ArrayList<Level> levels;
    public ArrayList<Level> random_levels;
}
