/*
 * Drives the Edit menu on the code editor: first the clipboard items on selections set through
 * select, then the shared Find/Replace dialog, whose replace field and message label are reached
 * by their place in its layout.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class EditMenuTest {

	/**
	 * Runs on the event thread; equal start and end leave no selection, only the caret at that
	 * offset.
	 */
	private static void select(final int start, final int end) throws Exception {
		Program.onEdt(new Runnable() {
			public void run() {
				Main.luacode.select(start, end);
			}
		});
	}

	@Test
	void cutCopyPasteAndSelectAllActOnTheEditor() throws Exception {
		Program.start();
		Program.setText("hello world");
		// the Edit items act on the text component that has the focus: click into the editor
		Point p = Main.luacode.getLocationOnScreen();
		Robot robot = new Robot();
		robot.mouseMove(p.x + 20, p.y + 20);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits up to 100 × 50 ms, five seconds, for the focus.
		for (int i = 0; i < 100 && !Main.luacode.isFocusOwner(); i++) {
			Thread.sleep(50);
		}
		select(0, 5);
		Program.click("Edit", "copy-to-clipboard");
		// The caret is at the end with nothing selected, so the paste appends the copied "hello".
		select(11, 11);
		Program.click("Edit", "paste-from-clipboard");
		assertEquals("hello worldhello", Program.text());
		Program.click("Edit", "select-all");
		assertEquals("hello worldhello", Main.luacode.getSelectedText());
		select(0, 6);
		Program.click("Edit", "cut-to-clipboard");
		assertEquals("worldhello", Program.text());
		// Cutting "hello " left "worldhello"; at offset 5 the paste puts "hello " between the two
		// words.
		select(5, 5);
		Program.click("Edit", "paste-from-clipboard");
		assertEquals("worldhello hello", Program.text());
	}

	@Test
	void findReplaceFindsReplacesAndReplacesAll() throws Exception {
		Program.start();
		Program.setText("red x red y red");
		Program.click("Edit", "Find/Replace");
		JDialog dialog = Program.find(FindReplace.class, null);
		assertTrue(dialog != null && !dialog.isModal());
		JTextField find = Program.find(dialog, JTextField.class, null);
		// The fields panel holds label, field, label, field, so index 3 is the replace field.
		JTextField replace = (JTextField) find.getParent().getComponent(3);
		JLabel message = (JLabel) dialog.getContentPane().getComponent(2);
		find.setText("red");
		replace.setText("blue");

		JButton findNext = Program.find(dialog, JButton.class, "Find Next");
		// "red" starts at 0, 6 and 12; after the third match the caret is at 15 and nothing
		// follows, so the search wraps to 0.
		int[] starts = { 0, 6, 12, 0 };
		select(0, 0);
		for (int i = 0; i < starts.length; i++) {
			Program.click(findNext);
			assertEquals(starts[i], Main.luacode.getSelectionStart());
			assertEquals("red", Main.luacode.getSelectedText());
		}
		// The selection is the match at 0, so it becomes "blue", and the search from caret 4 finds
		// the "red" that shifted from 6 to 7.
		Program.click(Program.find(dialog, JButton.class, "Replace"));
		assertEquals("blue x red y red", Program.text());
		assertEquals(7, Main.luacode.getSelectionStart());

		JButton replaceAll = Program.find(dialog, JButton.class, "Replace All");
		Program.click(replaceAll);
		assertEquals("blue x blue y blue", Program.text());
		assertEquals("Replaced 2", message.getText());
		Program.click(replaceAll);
		assertEquals("blue x blue y blue", Program.text());
		assertEquals("Not found", message.getText());
		find.setText("");
		Program.click(replaceAll);
		assertEquals("blue x blue y blue", Program.text());
		assertEquals("Nothing to find", message.getText());
	}
}
