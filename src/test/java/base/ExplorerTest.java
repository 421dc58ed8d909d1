/*
 * Exercises the file tree: double clicks and popup items on the rows of files in the home folder,
 * which open a file into the editor and tie later Saves to it, reload the tree and delete a file.
 * Mouse events are sent straight to the tree on the event thread rather than through the screen.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class ExplorerTest {

	private static JTree tree() throws Exception {
		return Program.find(Program.start(), JTree.class, null);
	}

	/** The path of a file in the home folder, as the tree shows it, or null. */
	private static TreePath path(String name) throws Exception {
		// Only direct children of the root are searched, matched on their text.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree().getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (name.equals(root.getChildAt(i).toString())) {
				return new TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath());
			}
		}
		return null;
	}

	/** Presses and releases the mouse on a file's row: clicks times, or as the popup trigger. */
	private static void mouse(String name, final int clicks, final boolean popup) throws Exception {
		final JTree tree = tree();
		final TreePath path = path(name);
		Program.onEdt(new Runnable() {
			public void run() {
				// The row is selected first; only the press carries the popup flag, and only when
				// popup is set.
				tree.setSelectionPath(path);
				Rectangle r = tree.getPathBounds(path);
				int button = popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
				int mask = popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
				long now = System.currentTimeMillis();
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, now, mask, r.x + 5, r.y + 5,
						clicks, popup, button));
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, now, 0, r.x + 5, r.y + 5,
						clicks, false, button));
			}
		});
		Program.idle();
	}

	private static void popup(String name, String item) throws Exception {
		mouse(name, 1, true);
		Program.click(Program.find(JMenuItem.class, item));
	}

	@Test
	void doubleClickOrOpenFileShowsTheFileAndTiesTheEditorToIt() throws Exception {
		Program.start();
		File a = new File(Program.home, "a.lua");
		File b = new File(Program.home, "b.lua");
		Program.clickLater("File", "Open");
		Program.answerChooser(a);

		// a.lua is opened first, so the Save after the double click on b.lua shows that Save goes
		// to b and leaves a untouched.
		mouse("b.lua", 2, false);
		assertEquals("print(\"b\")\n", Program.text());
		assertTrue(Main.log.getText().endsWith("Opened!\n"));
		Program.setText("changed b");
		Program.click("File", "Save");
		assertEquals("changed b", Program.read(b));
		assertEquals("print(\"a\")\n", Program.read(a));

		// The popup Open File now ties the editor to a instead.
		popup("a.lua", "Open File");
		assertEquals("print(\"a\")\n", Program.text());
		Program.setText("changed a");
		Program.click("File", "Save");
		assertEquals("changed a", Program.read(a));
		assertEquals("changed b", Program.read(b));

		// with nothing selected, Open File and Delete File do nothing
		String[] items = { "Open File", "Delete File" };
		for (int i = 0; i < items.length; i++) {
			// The popup is opened on b and then the selection is cleared, so each item runs with
			// no row selected.
			mouse("b.lua", 1, true);
			tree().clearSelection();
			Program.click(Program.find(JMenuItem.class, items[i]));
			assertEquals("changed a", Program.text());
			assertTrue(b.exists());
		}
	}

	@Test
	void reloadRebuildsTheTreeAndDeleteFileRemovesTheFile() throws Exception {
		Program.start();
		File c = new File(Program.home, "c.lua");
		// Written after the tree was built, so c.lua has no row until Reload.
		Program.write(c, "c");
		assertNull(path("c.lua"));
		popup("b.lua", "Reload");
		assertNotNull(path("c.lua"));

		// Deleting removes both the file and its row, and leaves the other rows.
		popup("c.lua", "Delete File");
		assertFalse(c.exists());
		assertNull(path("c.lua"));
		assertNotNull(path("b.lua"));
	}
}
