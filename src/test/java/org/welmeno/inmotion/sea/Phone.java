package org.welmeno.inmotion.sea;

import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.welmeno.inmotion.util.AbstractMIDlet;
import org.welmeno.inmotion.util.ApplicationController;

/**
 * Test helper: starts a MIDlet of the suite in MicroEmulator's headless host and uses it as a
 * user does, by the keys and the labelled commands of the current screen.
 */
class Phone {

	static GameController start(String midlet) throws Exception {
		// The system class loader lets the test and the MIDlet share the same classes and statics.
		Headless.main(new String[] { "--usesystemclassloader", "--quiet", midlet });
		// waitFor allows up to 100 checks at 50 ms each, or 5 seconds.
		waitFor(() -> AbstractMIDlet.getAppClassName() != null && current() != null);
		GameController controller = (GameController) ApplicationController
				.getInstance(AbstractMIDlet.getAppClassName());
		// the first screen is shown once the start is done
		waitFor(() -> current() == controller.getScreen(controller.getCurrentScreen()));
		return controller;
	}

	static Displayable current() {
		return AbstractMIDlet.getDisplay().getCurrent();
	}

	/** The current screen's command of that label */
	static Command command(String label) {
		Enumeration e = access().getCurrentUI().getCommandsUI().elements();
		while (e.hasMoreElements()) {
			Command c = ((CommandUI) e.nextElement()).getCommand();
			// The first command whose label matches exactly is used.
			if (c.getLabel().equals(label)) {
				return c;
			}
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	/** Presses the current screen's command of that label */
	static void press(String label) throws Exception {
		Command c = command(label);
		Displayable screen = current();
		// The screen is taken now, so the command goes to the one shown at the time of pressing.
		onEventThread(() -> access().commandAction(c, screen));
	}

	/** Presses EXIT in this thread, since the ended MIDlet's event thread runs no more */
	static void exit() {
		access().commandAction(command("EXIT"), current());
	}

	/** Presses or releases the key of a game action on the current canvas */
	static void key(int gameAction, boolean pressed) throws Exception {
		int code = ((Canvas) current()).getKeyCode(gameAction);
		if (pressed) {
			access().keyPressed(code);
		} else {
			access().keyReleased(code);
		}
		// The empty step returns only after the key event has been handled.
		onEventThread(() -> { });
	}

	/** Runs r in the event thread, then waits for the events it queued, as a change of screen */
	static void onEventThread(Runnable r) throws Exception {
		// callSerially runs in order, so the empty second step finishes after anything r queued,
		// such as a change of screen.
		for (Runnable step : new Runnable[] { r, () -> { } }) {
			CountDownLatch done = new CountDownLatch(1);
			AbstractMIDlet.getDisplay().callSerially(() -> {
				step.run();
				done.countDown();
			});
			// A step not done within 5 seconds fails the test.
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// A last check makes a timeout fail instead of passing silently.
		assertTrue(condition.getAsBoolean());
	}
}
