/*
 * Covers File > New, Open, Save and Save As, and their toolbar buttons, through the editor text,
 * the files written in the home folder and the lines appended to the log.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;

class FileMenuTest {

	/**
	 * The log only grows, so its length before an action marks where that action's lines begin.
	 */
	private static String logSince(int start) {
		return Main.log.getText().substring(start);
	}

	@Test
	void newOpensAnEmptyCodeWindowTiedToNoFile() throws Exception {
		Main main = Program.start();
		Program.setText("old text");
		Program.saveAs("new.lua");
		JInternalFrame before = main.codeframe;

		Program.click("File", "New");
		// New puts up a new code frame rather than clearing the old one.
		assertTrue(main.codeframe != before && main.codeframe.isShowing());
		assertEquals("", Program.text());
		assertEquals("0", main.nochar.getText());
		// the next Save asks for a name
		int start = Main.log.getText().length();
		Program.clickLater("File", "Save");
		Program.answerChooser(null);
		assertEquals("Save command cancelled by user.\n", logSince(start));
		// Cancelling the prompt writes nothing, so new.lua still has the text from before New.
		assertEquals("old text", Program.read(new File(Program.home, "new.lua")));
	}

	@Test
	void openReadsTheChosenFileAndLogsACancel() throws Exception {
		Main main = Program.start();
		int start = Main.log.getText().length();
		Program.clickLater("File", "Open");
		Program.answerChooser(new File(Program.home, "a.lua"));
		assertEquals("print(\"a\")\n", Program.text());
		assertEquals("Opening: a.lua.\nOpened!\n", logSince(start));
		// a file that cannot be read changes neither the text nor the current file
		File gone = new File(Program.home, "gone.lua");
		start = Main.log.getText().length();
		Program.clickLater("File", "Open");
		Program.answerChooser(gone);
		assertTrue(logSince(start).startsWith("Opening: gone.lua.\njava.io.FileNotFoundException"));
		assertFalse(logSince(start).contains("Opened!"));
		assertEquals("print(\"a\")\n", Program.text());
		// The current file is still a.lua, so this Save must not create gone.lua.
		Program.click("File", "Save");
		assertFalse(gone.exists());

		start = Main.log.getText().length();
		// The toolbar open button takes the same path as the menu item, down to the cancel
		// message.
		Program.clickLater(main.openButton);
		Program.answerChooser(null);
		assertEquals("Open command cancelled by user.\n", logSince(start));
		assertEquals("print(\"a\")\n", Program.text());
	}

	@Test
	void saveWritesTheCurrentFileOrAsksForOne() throws Exception {
		Main main = Program.start();
		File file = new File(Program.home, "save.lua");
		Program.click("File", "New");
		Program.setText("first");
		// A new window has no file yet, so this Save asks for one, and the chosen file becomes
		// current.
		Program.clickLater("File", "Save");
		Program.answerChooser(file);
		assertEquals("first", Program.read(file));

		Program.setText("second");
		int start = Main.log.getText().length();
		// Now Save writes straight to save.lua without asking, and logs only the completion line.
		Program.click("File", "Save");
		assertEquals("second", Program.read(file));
		assertEquals("Save Completed!\n", logSince(start));
		Program.setText("third");
		Program.click(main.saveButton);
		assertEquals("third", Program.read(file));
	}

	@Test
	void saveAsWritesTheChosenFileWhichBecomesCurrent() throws Exception {
		Program.start();
		Program.setText("one");
		File first = Program.saveAs("first.lua");
		Program.setText("two");
		File second = Program.saveAs("second.lua");
		assertEquals("one", Program.read(first));
		assertEquals("two", Program.read(second));
		Program.setText("three");
		Program.click("File", "Save");
		assertEquals("one", Program.read(first));
		assertEquals("three", Program.read(second));

		int start = Main.log.getText().length();
		// A cancelled Save As keeps second.lua as the current file, as the next Save shows.
		Program.saveAs(null);
		assertEquals("Save command cancelled by user.\n", logSince(start));
		Program.setText("four");
		Program.click("File", "Save");
		assertEquals("four", Program.read(second));
		// a failed write is logged and keeps the current file
		start = Main.log.getText().length();
		// The folder "missing" is not there, so the write fails; the log names the file without
		// its folder.
		Program.saveAs("missing/five.lua");
		assertTrue(logSince(start).startsWith("Saving: five.lua.\njava.io.FileNotFoundException"));
		Program.setText("five");
		Program.click("File", "Save");
		assertEquals("five", Program.read(second));
	}
}
