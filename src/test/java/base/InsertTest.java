/*
 * Checks what the insertion menu items put in the editor: most append their own label on a new
 * line and autosave at once, Set Codes items append a whole script in place of their label, and
 * items with a handler of their own leave the text as it is.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class InsertTest {

	/** A file to tie the editor to, so each insertion's autosave needs no prompt. */
	private static File saved(String name) throws Exception {
		Program.start();
		// The autosave copy is the saved file's path with .ldkautosave added.
		return new File(Program.saveAs(name).getPath() + ".ldkautosave");
	}

	@Test
	void anApiCallIsAppendedOnANewLineThenAutosaved() throws Exception {
		Program.start();
		Program.setText("x = 1");
		File copy = saved("api.lua");
		// Each entry is a menu path; its last element is the text the item should append.
		String[][] items = { { "Graphics", "Screen", "screen.flip()" },
				{ "Controls", "Normal Operations", "Controls.read():start()" },
				{ "Loops,ifs...", "while true do" }, { "System", "Battery Controls", "System.powerTick()" },
				{ "Sound", "Music.pause()" }, { "WLAN", "Socket", "Socket:close()" }, { "Misc", " .. " } };
		String expected = "x = 1";
		for (int i = 0; i < items.length; i++) {
			Program.click(items[i]);
			expected += "\n" + items[i][items[i].length - 1];
			assertEquals(expected, Program.text());
			// The copy matches after every click, so each insertion autosaves at once.
			assertEquals(expected, Program.read(copy));
		}
	}

	@Test
	void aPreparedScriptIsAppendedInsteadOfItsLabel() throws Exception {
		Program.start();
		Program.setText("-- mine");
		String[][] scripts = { { "Add Menu", "menustatus = 1" }, { "Basic Collision", "function hitTest(" },
				{ "Greyscale Image", "tempcolor = ((origcolors.r + origcolors.g + origcolors.b) / 3)" },
				{ "Negative Image Effect", "invertcolors = function(tempimg)" },
				{ "Draw a Circle", "function drawcircle(" }, { "Basic Animation", "function moveleft()" },
				{ "Add Clock", "function clock()" } };
		for (int i = 0; i < scripts.length; i++) {
			String before = Program.text();
			Program.click("Set Codes", scripts[i][0]);
			// Only the part after the earlier text is checked: it must hold the script's marker
			// line and must not end with the label.
			String added = Program.text().substring(before.length());
			assertTrue(Program.text().startsWith(before));
			assertTrue(added.contains(scripts[i][1]), scripts[i][0]);
			assertFalse(added.endsWith("\n" + scripts[i][0]), scripts[i][0]);
		}
	}

	@Test
	void itemsWithAHandlerOfTheirOwnInsertNothing() throws Exception {
		File copy = saved("none.lua");
		Program.setText("kept");
		String[][] items = { { "File", "Settings" }, { "Edit", "Find/Replace" }, { "View", "Java" },
				{ "View", "Open Log Window" }, { "View", "View Extended Details" }, { "Preview", "0.20" },
				{ "Help", "About" }, { "Help", "Auto-Save" }, { "Help", "Preview" }, { "Help", "Project Explorer" },
				{ "Help", "The New Option" }, { "Help", "Cut, Copy & Paste" } };
		for (int i = 0; i < items.length; i++) {
			Program.click(items[i]);
			assertEquals("kept", Program.text(), items[i][1]);
		}
		// No autosave copy exists at the end, so none of these clicks, nor the save button, wrote
		// one.
		Program.click(Program.main.saveButton);
		assertEquals("kept", Program.text());
		assertFalse(copy.exists());
	}
}
