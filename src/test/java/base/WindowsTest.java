/*
 * Opens the log, extended details and help windows from the View and Help menus, and checks the
 * text each shows, read through texts. All tests drive the one program Program.start launches, so
 * editor text and open windows carry over between tests. The help test therefore empties the
 * editor first and checks it is still empty at the end.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class WindowsTest {

	/** The texts of the showing internal windows of a type. */
	private static String texts(Class<? extends JInternalFrame> type) {
		StringBuilder texts = new StringBuilder();
		JInternalFrame[] frames = Program.main.desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			if (type.isInstance(frames[i]) && frames[i].isShowing()) {
				// Program.find returns the first showing text area in the frame; a matching frame
				// without one would make getText throw.
				texts.append(Program.find(frames[i], JTextArea.class, null).getText()).append('\n');
			}
		}
		return texts.toString();
	}

	@Test
	void logWindowShowsTheSaveAndOpenLog() throws Exception {
		Program.start();
		Program.setText("logged");
		Program.saveAs("log.lua");
		Program.click("View", "Open Log Window");
		assertTrue(texts(LogWindow.class).contains("Saving: log.lua.\nSave Completed!\n"));
		assertTrue(Main.log.isShowing());
	}

	@Test
	void extendedDetailsCountDownTheKeysUntilAutosave() throws Exception {
		Program.start();
		Program.click("View", "View Extended Details");
		Program.type("a");
		assertEquals("44 letters until autosave\n", texts(MoreDetails.class));
		// File > New adds a code window, not another count of each key
		Program.click("File", "New");
		Program.type("b");
		assertEquals("43 letters until autosave\n", texts(MoreDetails.class));
	}

	@Test
	void eachHelpTopicOpensAHelpWindowWithItsText() throws Exception {
		Program.start();
		// Emptying the editor first lets the last check show that opening help topics leaves the
		// code untouched.
		Program.setText("");
		String[][] topics = { { "About", "LuaDevKit V0.05 Alpha" }, { "Auto-Save", "every 45characters" },
				{ "Preview", "preview box" }, { "Project Explorer", "project explorer" },
				{ "The New Option", "the New feature" }, { "Cut, Copy & Paste", "Ctrl + X (cut)" } };
		for (int i = 0; i < topics.length; i++) {
			Program.click("Help", topics[i][0]);
			// The topic name is the failure message, naming which help window lacked its text.
			assertTrue(texts(HelpScreen.class).contains(topics[i][1]), topics[i][0]);
		}
		assertEquals("", Program.text());
	}
}
