package org.welmeno.inmotion.util;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Splash canvas. Its constructor also records the screen size and phone type in public statics
 * that other code reads.
 */
public class Presentation extends Canvas implements CommandListener {
   /*
    * Fields
    */
   /** Reference to the MIDlet that manages this presentation screen. */
   private AbstractMIDlet midlet = null;

   /** Reference to the name of the file that contains the image of this screen. */
   private String filePath = null;

   /** Command used to exit the MIDlet */
   private Command exitCommand;

   /** Command used to execute the MIDlet */
   private Command startCommand;

   /* Indicators of the mobile phone type */
   public static final int PANTHER2_PHONE = 1;
   public static final int PHONIX_PHONE = 2;
   public static final int IDENI85_PHONE = 3;
   
   /**
    * Static and mutable: the last Presentation built decides these values for the whole program.
    */
   public static int PHONE = PANTHER2_PHONE;
   public static boolean COLOR_PHONE = true;
   public static int NUM_COLORS;
   public static int SCREEN_WIDTH;
   public static int SCREEN_HEIGHT;
   public static int IDEN_SK_HEIGHT = 11;
   
   public Presentation(AbstractMIDlet m, String f, String exitKey, String startKey, String bundleName) {
      midlet = m;
      filePath = f;

      SCREEN_WIDTH = getWidth();
      SCREEN_HEIGHT = getHeight();

      System.out.println("Width " + SCREEN_WIDTH); //$NON-NLS-1$
      System.out.println("Height " + SCREEN_HEIGHT); //$NON-NLS-1$
      // Test inserted to allow the screen to work on IDEN phones
      if (SCREEN_WIDTH == 111 && SCREEN_HEIGHT == 100) {
         PHONE = IDENI85_PHONE;
         // Discards the space occupied by the IDEN softkeys
         SCREEN_HEIGHT = SCREEN_HEIGHT - IDEN_SK_HEIGHT;
      } else {
         // The test for width below is valid for Motorola Panthers  and phonix
         if (SCREEN_WIDTH >= 100)
            PHONE = PANTHER2_PHONE;
         else
            PHONE = PHONIX_PHONE;
      }
      
      exitCommand = new Command(ResourceBundle.getString(bundleName, exitKey), Command.EXIT, 2);
      startCommand = new Command(ResourceBundle.getString(bundleName, startKey), Command.SCREEN, 1);
      this.addCommand(startCommand);
      this.addCommand(exitCommand);
      this.setCommandListener(this);

      // Requires AbstractMIDlet.setDisplay to have been called before this constructor, or this
      // line fails.
      COLOR_PHONE = AbstractMIDlet.getDisplay().isColor();
      NUM_COLORS = AbstractMIDlet.getDisplay().numColors();
   }

   /**
    * Draws the image of this presentation screen.
    */
   protected void paint(Graphics g) {
      ApplicationController appCont = ApplicationController
            .getInstance(AbstractMIDlet.getAppClassName());
      // Drawing is left to the controller, which receives filePath.
      appCont.paintScreen(filePath, g);
   }

   /**
    * Exits the MIDlet or shows the main menu, depending on the command.
    */
   public void commandAction(Command c, Displayable d) {
      if (c == exitCommand){
         midlet.exit();
      }else if (c == startCommand ){
         ApplicationController.getInstance(
            AbstractMIDlet.getAppClassName()).changeScreen(ApplicationController.MAIN_MENU_SCREEN);
      }
   }
}
