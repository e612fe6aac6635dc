/*
 * Holds the levels of level mode, indexed by activeLevel in GameV2Fragment.
 */
package com.obvovik.game1234.models;

import java.util.ArrayList;

public class LevelModel {
    public ArrayList<Level> levels;
}
