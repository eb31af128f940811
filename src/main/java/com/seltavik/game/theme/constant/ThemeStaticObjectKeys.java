/*
 * Lists string constants of three kinds: short lower-case lookup keys, file names carrying a .png
 * or .atlas extension, and folder prefixes ending in a slash. ThemeVariable passes three of the
 * COMMON_ keys to CommonElementController.getValue to resolve the spin-wheel icon names.
 */
package com.seltavik.game.theme.constant;

public interface ThemeStaticObjectKeys {
    String COMMON_PLUS_ICON = "commonplusicon";
    String COMMON_CLOSE_ICON = "commoncloseicon";
    String ADDITION_TO_EDUBANK_SOUND = "additiontoedubank";
    String DRACOIN_ICON = "dracoinicon";
    /**
     * Holds a file name with its extension rather than a lookup key.
     */
    String CUSTOM_DRACOIN_ICOM = "dracoin_icon.png";

    /**
     * Folder prefixes end in '/' so a name can follow them without a separator.
     */
    String STANDARD_COMPONENT_GAMEPLAY_PATH = "Standard_component/GAMEPLAY/";
    String SPRITE_SHEET_PATH = "Sprite/";

    String INTERNAL_TRIVIA_ICON = "internaltriviaicon";
    String INTERNAL_TRIVIA_WHITE_CIRCLE = "internaltriviawhitecircle";
    String INTERNAL_TRIVIA_YELLOW_CIRCLE = "internaltriviayellowcircle";

    String GAMEPLAY_TOP_STRIP = "gameplaytopstripbg";
    String GAMEPLAY_PROGRESS_STRIP_BG = "gameplayprogressstripbg";
    String GAMEPLAY_MIDDLE_STRIP_BG = "gameplaymiddlestripbg";
    String GAMEPLAY_EV_FACTS = "gameplayevfacts";
    String GAMEPLAY_STAR_SMILE = "gameplaysmilestar";
    String GAMEPLAY_STAR_SAD = "gameplaysadstar";
    String GAMEPLAY_PROGRESS_BLANK_ICON = "gameplayprogressblankicon";
    String GAMEPLAY_PROGRESS_FILLED_ICON = "gameplayprogressfilledicon";
    String GAMEPLAY_LEVEL_INDICATOR = "gameplaylevelindicator";
    String GAMEPLAY_PERCENTAGE_INDICATOR_ICON = "gameplaypercentageindicatoricon";
    String COMMON_TIMER_ICON = "commontimericon";

    String LEVEL_TIME = "Level Time";
    String SCORECARD_REWARD_BG = "scorecardrewardbg";
    String REWARD_CHARACTER = "rewardcharacter";

    String COMMON_TRIVIA_ICON = "commontriviaicon";
    String COMMON_AUTO_COMPLETE_ICON = "commonautocompleteicon";

    String COMMON_SCORE_ICON = "commonscoreicon";
    String COMMON_COUNT_LABEL_ICON = "commoncountlabelicon";
    /**
     * The halve-it, dracoin and premium clue icon keys here are the ones ThemeVariable resolves
     * for the spin wheel.
     */
    String COMMON_HALVEIT_ICON = "commonhalveiticon";
    String COMMON_PEEK_A_BOO_ICON = "commonpeekabooicon";
    String COMMON_SMASHER_ICON = "commonsmashericon";
    String COMMON_PREMIUM_CLUE_ICON = "commonpremiumclueicon";
    String COMMON_DRACOIN_ICON = "commondracoinicon";
    String COMMON_WILDCARD_ICON = "commonwildcardicon";

    String EXTERNAL_TRIVIA_BG = "externaltriviabg";
    String EXTERNAL_TRIVIA_QUESTION_BG = "externaltriviaquestionbg";
    String EXTERNAL_TRIVIA_OPTION_CELL = "externaltriviaoptionscell";
    String EXTERNAL_TRIVIA_RIGHT_ANSWER = "externaltriviarightanswer";
    String EXTERNAL_TRIVIA_WRONG_ANSWER = "externaltriviawronganswer";

    String AUTO_COMPLETE_SOUND = "autocomplete";
    String SCORE_UP_SOUND = "scoreup";
    String WORD_DRAWN_SOUND = "worddrawn";
    String EDUBANK_OPEN_SOUND = "edubankopen";
    String WORD_FORMATION_SOUND = "wordformation";
    String STICKER_POSITIVE_SOUND = "stickerpositive";
    String STICKER_NEGATIVE_SOUND = "stickernegative";
    String WILD_CARD_CLOWN_SOUND = "wildcardclown";
    String PEEK_A_BOO_SOUND = "peekaboo";
    /**
     * Same value as STICKER_NEGATIVE_SOUND, so both keys name the same sound, and changing one
     * does not change the other.
     */
    String PEEK_A_BOO_BUCKET_TAP_SOUND = "stickernegative";
    /**
     * These two are .png file names, separate from the atlas entries below.
     */
    String SMASHER_SPRITE = "smasher_sprite.png";
    String ICE_BREAK_SPRITE = "ice_sprite.png";
    /**
     * Sheet name, atlas file and folder come in threes for the smasher and for the ice break.
     * Concatenating SMASHER_WEAPON_SPRITE_SHEET_PATH and SMASHER_WEAPON_ATLAS gives
     * smasher_sprite/smasher.atlas.
     */
    String SMASHER_WEAPON_SPRITE_SHEET = "smasher";
    String SMASHER_WEAPON_ATLAS = "smasher.atlas";
    String SMASHER_WEAPON_SPRITE_SHEET_PATH = "smasher_sprite/";
    String ICE_BREAK_SPRITE_SHEET = "ice";
    String ICE_BREAK_ATLAS = "ice_break.atlas";
    String ICE_BREAK_SPRITE_SHEET_PATH = "ice_break_sprite/";

    String THEME_IDENTIFY_KEY = "structureChange";

    String GAMEPLAY_TILE = "gameplaytile";

    String BUCKET_FILLED_MESSAGE = "msgBucketFilled";
    String TRANSPARENT_BG = "gameplaytransparentbg";
}
