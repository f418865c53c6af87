/*
 * Defines the lookup keys shared by the game's language bundles. Each constant is a distinct
 * three-digit string that bundle classes such as Game_en use as a Hashtable key for one display
 * text. The class is abstract and holds only constants, so it serves purely as a namespace.
 */
package org.welmeno.inmotion.sea.languages;

public abstract class GameConstants {
    /**
     * Values must stay unique across all constants, because two keys with the same value would
     * make the later put in a bundle overwrite the earlier text.
     */
    public static final String PAUSE_CMD = "001"; //$NON-NLS-1$
    public static final String EXIT_CMD = "002"; //$NON-NLS-1$
    public static final String RESUME_CMD = "003"; //$NON-NLS-1$
    public static final String SELECT_CMD = "004"; //$NON-NLS-1$
    public static final String BACK_CMD = "005"; //$NON-NLS-1$
    public static final String START_CMD = "006"; //$NON-NLS-1$
    public static final String INFO_STR = "007"; //$NON-NLS-1$
    public static final String NEW_GAME_STR = "008"; //$NON-NLS-1$
    public static final String INSTRUCTIONS_STR = "009"; //$NON-NLS-1$
    public static final String GAME_TITLE = "010"; //$NON-NLS-1$
    public static final String OK_CMD = "011"; //$NON-NLS-1$
    public static final String GAMEOVER_STR = "012"; //$NON-NLS-1$
    public static final String SCORE_STR = "013"; //$NON-NLS-1$
    public static final String YES_CMD = "014"; //$NON-NLS-1$
    public static final String NO_CMD = "015"; //$NON-NLS-1$
    public static final String EXIT_GAME_MSG = "016"; //$NON-NLS-1$
    public static final String HI_SCORE_STR = "017"; //$NON-NLS-1$
    public static final String CONGRATULATIONS_STR = "018"; //$NON-NLS-1$
    public static final String NAMES_STR = "019"; //$NON-NLS-1$
    public static final String TITLE_SCORE_STR = "020"; //$NON-NLS-1$

}
