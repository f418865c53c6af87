package org.welmeno.inmotion.util;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

/**
 * Implicit menu that lists the given keys and then one extra "instructions" entry. The indexes of
 * the given entries are what reach processAction.
 */
public class BasicInitNavigation extends List implements CommandListener {
	
   /**
    * Form created to show the instructions of the game.
    */
   private Form instructionForm;
   
   /**
    * Command used on the menu to return to the presentation screen.
    */
   private Command backComm;
   
   private Command selectComm;
   
   private Command emptyComm;
   
   private int instrucIndex;
   
	public BasicInitNavigation(String instrKey, 
			String titleKey, String selectKey, String backKey, String[] list,
			String instrTitle, String bundleName) {
		super(ResourceBundle.getString(bundleName, titleKey), List.IMPLICIT);

		// i is declared outside the loop so that after the loop it equals list.length, the index
		// of the instructions entry appended next.
		int i = 0;
		for(i = 0; i < list.length; ++i)
			this.append(
				ResourceBundle.getString(bundleName, list[i]), null);
		this.append(ResourceBundle.getString(bundleName, instrTitle),
			null);
		instrucIndex = i;
		this.setCommandListener(this);
        backComm = new Command(ResourceBundle.getString(bundleName, backKey),
            Command.BACK, 2);
        selectComm = new Command(ResourceBundle.getString(bundleName, selectKey),
            Command.OK, 1);
        // The empty-label command on the form is caught in commandAction and does nothing.
        emptyComm = new Command("", Command.SCREEN, 1);
        this.addCommand(selectComm);
        this.addCommand(backComm);
        instructionForm = new Form(ResourceBundle.getString(bundleName, instrTitle));
        instructionForm.append(new StringItem(null, ResourceBundle.getString(bundleName, instrKey)));
        instructionForm.addCommand(emptyComm);
        // The form gets its own back command, separate from backComm, so that it returns to this
        // list instead of the presentation screen.
        instructionForm.addCommand(new Command(ResourceBundle.getString(bundleName, backKey),
                Command.BACK, 2));
        instructionForm.setCommandListener(this);
	}
	

    /**
     * Process the options selected by the user
     * on the initial MIDlet menu.
     */
    protected void processListOptions(){

    	// Selecting the instructions entry is handled locally; other indexes go to the controller.
    	if(this.getSelectedIndex() == instrucIndex){
    		AbstractMIDlet.getDisplay().setCurrent(instructionForm);
    	}else{
    		ApplicationController.getInstance(AbstractMIDlet.getAppClassName())
    			.processAction(this.getSelectedIndex());
    	}
    }


	/**
	 * Process the commands triggered by the user.
	 */
	public void commandAction(Command c, Displayable s) {
		// Commands are compared by identity, because labels can repeat (both back commands share
		// one label).
		if (c == backComm) {
			ApplicationController.getInstance(AbstractMIDlet.getAppClassName())
					.changeScreen(ApplicationController.PRESENTATION_SCREEN);

		} else if (c == selectComm || c == List.SELECT_COMMAND) {
			processListOptions();
		} else {
			if (c == emptyComm)
				return;
			// Back command of the instructions form returns to the menu
			AbstractMIDlet.getDisplay().setCurrent(this);
		}
	}


	/**
	 * @param instrucIndex The instrucIndex to set.
	 */
	public void setInstrucIndex(int instrucIndex) {
		this.instrucIndex = instrucIndex;
	}
}
