/*
 * Supplies the English texts of the game. Its constructor fills the inherited resources table,
 * mapping each GameConstants key to a display string. ResourceBundle.loadBundle reaches this class
 * by appending "_en" to a base bundle name when the default locale's language is en. Lookups then
 * go through getResource, which falls back to the parent bundle.
 */
package org.welmeno.inmotion.sea.languages;

import org.welmeno.inmotion.util.ResourceBundle;

public class Game_en extends ResourceBundle{
   //INSERIR AS INFORMАЗES SOBRE O JOGO NESTA CONSTANTE
   private static final String INFO = "Instruction text.";

   /**
    * Must stay public with no arguments, since loadBundle creates bundles through
    * Class.newInstance.
    */
   public Game_en() {

      // Every GameConstants key is put exactly once. A key left out here would be looked up in the
      // parent bundle, and would yield null if no parent has it.
      resources.put(GameConstants.PAUSE_CMD, "PAUSE"); //$NON-NLS-1$
      resources.put(GameConstants.EXIT_CMD, "EXIT"); //$NON-NLS-1$
      resources.put(GameConstants.START_CMD, "START"); //$NON-NLS-1$
      resources.put(GameConstants.RESUME_CMD, "RESUME"); //$NON-NLS-1$
      resources.put(GameConstants.SELECT_CMD, "SELECT"); //$NON-NLS-1$
      resources.put(GameConstants.BACK_CMD, "BACK"); //$NON-NLS-1$
      resources.put(GameConstants.GAME_TITLE, "Game"); //$NON-NLS-1$
      resources.put(GameConstants.NEW_GAME_STR, "New game"); //$NON-NLS-1$
      resources.put(GameConstants.INSTRUCTIONS_STR, "Instructions"); //$NON-NLS-1$
      resources.put(GameConstants.OK_CMD, "OK"); //$NON-NLS-1$
      // The instruction text comes from the INFO constant rather than an inline literal.
      resources.put(GameConstants.INFO_STR, INFO);//$NON-NLS-1$
      resources.put(GameConstants.GAMEOVER_STR, "Game Over"); //$NON-NLS-1$
      resources.put(GameConstants.SCORE_STR, "SCORE"); //$NON-NLS-1$
      resources.put(GameConstants.YES_CMD, "YES"); //$NON-NLS-1$
      resources.put(GameConstants.NO_CMD, "NO"); //$NON-NLS-1$
      resources.put(GameConstants.EXIT_GAME_MSG, "Do you really want to exit this game?"); //$NON-NLS-1$
      resources.put(GameConstants.HI_SCORE_STR, "HI SCORE"); //$NON-NLS-1$
      resources.put(GameConstants.CONGRATULATIONS_STR, "Congratulations!!!");
      resources.put(GameConstants.NAMES_STR, "Name:");
      resources.put(GameConstants.TITLE_SCORE_STR, "Score:");

   }
}
