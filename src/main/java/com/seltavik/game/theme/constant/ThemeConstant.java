/*
 * Groups the theme's tuning values as interface constants, which are implicitly public, static and
 * final.
 */
package com.seltavik.game.theme.constant;

import com.badlogic.gdx.graphics.Color;
import com.seltavik.game.ev.pojo.TriviaConstraint;

public interface ThemeConstant {
    String ALERT_HEADER = "Enjoying Pin O ball bollywood?";
    String ALERT_BODY = "Now, you are a lot Smarter.\n Kindly Rate us to make us as";

    int NO_OF_EV = 7;
    int NO_OF_ICE = 7;

    int SCORE_MULTIPLIER = 200;
    int LEVEL_UPGRADE_SCORE_FACTOR = 10;
    int SCORE_INCREMENT_DIVISOR = 3;
    int LIST_IS_EMPTY_INDEX = 100;

    /**
     * These booleans and the ints are compile-time constants, so reads of them are inlined into
     * the classes that use them, and changing one needs those classes recompiled.
     */
    boolean COLLECT_CLUE = false;

    boolean EXTERNAL_TRIVIA_OPTIONAL = false;
    int AVG_ENTITY_PER_LEVEL = 7;

    int NO_OF_CLUES = 5;

    int PRIME_CLUES_LIST_SIZE = -1;

    int NO_OF_BRAIN = 4;

    int REMAINING_SECONDS_MULTIPIER_FACTOR = 10;
    int MIN_SCORE = 400;
    int EPISODE_UPGRADE_SCORE_FACTOR = 50;
    int MAX_TARGET_TIME = 180;
    int MIN_TARGET_TIME = 90;
    int TIME_REDUCING_FACTOR = 2;
    int WORD_BOX_TIMER_COUNTER = 4;

    /**
     * Built once when the interface is initialized, so every reader gets this same instance.
     */
    TriviaConstraint TRIVIA_CONSTRAINT = new TriviaConstraint(300, 3.05f, 1.7f, 1.6f, 4.6f, 1, 25, 1.8f, 15, 1, 128, 1.8f, 18, 1, 64);

    boolean SHOW_BONUS_CLUE_ANIM = false;

    int TARGET_TIME_REDUCING_DIVISOR = 2;
    int TARGET_TIME_REDUCING_SUBSTRACTOR = 1;

    boolean GENERATE_BONUS_CLUE = false;
    boolean SHOW_IMAGE_EDUBANK_DETAIL = false;
    boolean MERGE_INTERNAL_EXTERNAL_DATA = true;

    float EV_AND_BRAIN_DESTROY_INTERVAL = 10;
    float EV_AND_BRAIN_CREATION_INTERVAL = 13;

    boolean STORE_ENTITY_FOR_TRIVIA = false;


    /**
     * Ten entries, all with the same alpha of 0.84444445. The field is final, but a write to an
     * element or to a Color's components is seen by every other user of the array.
     */
    Color[] COLOR_ARRAY = new Color[]{new Color(0.8980392f, 0.9411765f, 0.79607844f, 0.84444445f),
            new Color(0.6784314f, 0.8235294f, 0.85490197f, 0.84444445f),
            new Color(0.9607843f, 0.8392157f, 0.627451f, 0.84444445f),
            new Color(0.9843137f, 0.7529412f, 0.6313726f, 0.84444445f),
            new Color(0.65882355f, 0.85490197f, 0.8039216f, 0.84444445f),
            new Color(0.94509804f, 0.93333334f, 0.50980395f, 0.84444445f),
            new Color(0.5058824f, 0.81960785f, 0.9607843f, 0.84444445f),
            new Color(0.88235295f, 0.83137256f, 0.9137255f, 0.84444445f),
            new Color(0.6901961f, 0.5647059f, 0.7647059f, 0.84444445f),
            new Color(0.9529412f, 0.49411765f, 0.49411765f, 0.84444445f)};

    /**
     * 26 entries, indexes 0 to 25 for A to Z, so a letter's index is its char code minus 'A'.
     */
    String[] ALPHABET_ARRAY = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
