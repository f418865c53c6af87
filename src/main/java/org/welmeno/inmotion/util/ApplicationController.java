/*
 * Keeps a registry of screens keyed by integer code and switches the MIDlet's display between
 * them, while subclasses supply painting, menu actions and start-up behaviour. Codes are boxed
 * into Integer keys of a Hashtable. The two reserved negative codes can only be filled through
 * setPresentation and setMainMenu. changeScreen shows a registered screen on AbstractMIDlet's
 * display and records its code. getInstance builds one shared instance by reflection.
 */
package org.welmeno.inmotion.util;

import java.util.Hashtable;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public abstract class ApplicationController {
    /**
     * Reserved codes, which addScreen refuses, so application screens must use any other int.
     */
    public static final int PRESENTATION_SCREEN = -10;
    public static final int MAIN_MENU_SCREEN = -11;
    public static final int NO_SCREEN = -12;

    private Hashtable screenTable = new Hashtable();
    /**
     * Stays NO_SCREEN until the first changeScreen call that finds a registered screen.
     */
    private int currentScreen = NO_SCREEN;
    
    private static ApplicationController instance;

    public void setPresentation(Displayable presentation){
    	screenTable.put(new Integer(PRESENTATION_SCREEN), presentation);
    }

    public void setMainMenu(Displayable mainMenu){
    	screenTable.put(new Integer(MAIN_MENU_SCREEN), mainMenu);
    }
    
    public void addScreen(int cod, Displayable screen) throws IllegalArgumentException{
    	
    	// Guards the reserved slots so that application code cannot replace the presentation or
    	// main menu by accident.
    	if((cod == ApplicationController.PRESENTATION_SCREEN)
    			 || (cod == ApplicationController.MAIN_MENU_SCREEN)){
    			throw new IllegalArgumentException();
    	}else
    		screenTable.put(new Integer(cod), screen);
    }

    public void removeScreen(int cod){
    	screenTable.remove(new Integer(cod));
    }
    
    public Displayable getScreen(int screen)
        throws IllegalArgumentException{
    	return (Displayable)screenTable.get(new Integer(screen)); 
    }
    
    public void changeScreen(int screen){
    	Displayable d = (Displayable)screenTable.get(new Integer(screen));
    	// An unknown code is ignored, and neither the display nor currentScreen changes.
    	if(d != null){
    		AbstractMIDlet.getDisplay().setCurrent(d);
    		this.currentScreen = screen;
    	}
    }
    
    public abstract void paintScreen(String filePath, Graphics g);
    
    public abstract void processAction(int index);

    public abstract void startAppAction();
    
    public int getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Lazy singleton: className matters only until an instance exists, and later calls return that
     * instance whatever name they pass. If the class is missing, is not an ApplicationController,
     * or cannot be created, the error is printed, null is returned and the next call tries again.
     */
    public static ApplicationController getInstance(String className){
        if(instance == null)
            try{
                Class c = Class.forName(className);
                instance = (ApplicationController) c.newInstance();
            }catch(ClassNotFoundException e){
                e.printStackTrace();
            }catch(Exception e1){
                e1.printStackTrace();
            }
        return instance;
    }    
}
