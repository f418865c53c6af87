package org.welmeno.inmotion.util;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Holds state in static fields so screens and controllers can reach them without a MIDlet
 * reference; only one MIDlet instance per VM is assumed.
 */
public abstract class AbstractMIDlet extends MIDlet{

   /** Reference to the display, to access it from the whole program */
   private static Display display;
   
   /** Reference to the name of this MIDlet's class to create the Instance of the Application Controller */
   private static String appClassName;   
   
   /**
    * This method is used by startApp() method of the implementing MIDlet class
    * to keep a reference to the display.
    */
    protected void setDisplay(Display disp){
        // Must run before any screen uses getDisplay(), or callers get null.
        display = disp;
    }
     
    /**
     * Returns a reference to the display created on the MIDlet's startApp() method.
     * @return The screen display of this MIDlet. 
     */
    public static Display getDisplay(){
        return display;
    }
    
    /**
     * Used by startApp() method of the implementing MIDlet class
     * to keep a reference to the name of the Class that "calls" this class.
     */    
    protected static void setAppClassName(String name){
      // Must be set before ApplicationController.getInstance is first called, since that name
      // picks the controller class.
      appClassName = name;
    }
     
    /**
     * Returns a reference to the name of the application's extending class.
     * @return A reference to the name of the application's extending class. 
     */
    public static String getAppClassName(){
        return appClassName;
    }
    
    /**
     * Destroys the MIDlet and notifies that the program must end.
     */
    public void exit(){
        // The false argument is passed on to the subclass's destroyApp; notifyDestroyed then tells
        // the platform the MIDlet has ended.
        destroyApp(false);
        notifyDestroyed();
    }
    
    /**
     * Called when the MIDlet is started.
     */
    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean b);
}
