/*
 * Holds icon and weapon key strings, display names and the spin-wheel tables. The String constants
 * are inlined where they are used. The arrays are built when the interface is initialized, on the
 * first read of one of them, and SPIN_WHEEL_ITEMS then calls StaticObjectProvider's
 * CommonElementController, which must be able to answer by that time.
 */
package com.seltavik.game.theme.constant;

import com.seltavik.game.ev.utility.StaticObjectProvider;

public interface ThemeVariable {
    String SMASHER_WEAPON_ICON = "smasherWeaponIcon";
    String EDUBANK_TOP_BAR_ICON = "edubankTopBarIcon";
    String PAUSE_TOP_BAR_ICON = "pauseTopBarIcon";
    String DRACOIN_TOP_BAR_ICON = "dracoinTopBarIcon";
    String EV_TOP_BAR_ICON = "evTopBarIcon";
    String BRAIN_GOODIE_ICON = "brainGoodieIcon";
    String EV_GOODIE_ICON = "evGoodieIcon";
    String FIRST_BUCKET_ICON = "firstBucketIcon";
    String SECOND_BUCKET_ICON = "secondBucketIcon";
    String THIRD_BUCKET_ICON = "thirdBucketIcon";
    String COLLECT_RIGHT_JOKER_WEAPON_ICON = "collectRightWeaponIcon";

    String PEEK_A_BOO_WEAPON = "Peak a Boo";
    String PEEK_A_BOO_WEAPON_ICON = "peekABooWeaponIcon";

    String ICE_SMASHER_WEAPON = "Ice Breaker";
    String WILD_CARD_JOKER_WEAPON = "Wildcard Joker";

    String FB_ID = "YOUR_FACEBOOK_APP_ID";

    /**
     * Spelled differently from WILD_CARD_JOKER_WEAPON's "Wildcard Joker", so the two strings are
     * not interchangeable.
     */
    String WILD_CARD_JOKER_USER_DB_KEY = "Wild Card Joker";

    /**
     * Sixteen entries in icon and label pairs. Even indexes hold "Template/Icon/" plus a resolved
     * icon name and odd indexes hold the label, giving eight segments: four Dracoins, two Halve It
     * and two Premium.
     */
    String[] SPIN_WHEEL_ITEMS = {"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_HALVEIT_ICON), "Halve It",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_DRACOIN_ICON), "Dracoins",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_PREMIUM_CLUE_ICON), "Premium",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_DRACOIN_ICON), "Dracoins",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_HALVEIT_ICON), "Halve It",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_DRACOIN_ICON), "Dracoins",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_PREMIUM_CLUE_ICON), "Premium",
            "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(ThemeStaticObjectKeys.COMMON_DRACOIN_ICON), "Dracoins"};

    /**
     * Four dracoin amounts and, below, two values each for Halve It and Premium.
     */
    int[] SPIN_DRACOINS_VALUES = {10, 20, 30, 50};

    int[] SPIN_HALVE_IT_VALUES = {1, 2};

    int[] SPIN_PREMIUM_VALUES = {1, 2};

    String SPOT_HELP_SCREEN_SHOWN = "helpScreenShown";
}
