/*
 * Checks the first screen the shared program shows after Program.start: the desktop's internal
 * windows by title, that the editor and nochar sit inside the code window, the 16-pixel open and
 * save icons, and the menu bar's titles in order.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startShowsTheCodeWindowExplorerPreviewAndTheMenuBar() throws Exception {
		Main main = Program.start();
		List<String> titles = new ArrayList<String>();
		// Titles go into a list so the check ignores frame order and prints every title on
		// failure.
		JInternalFrame[] frames = main.desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			titles.add(frames[i].getTitle());
		}
		assertTrue(titles.contains("Lua Code Window") && titles.contains("ProjectExplorer")
				&& titles.contains("Preview Box"), titles.toString());
		assertTrue(SwingUtilities.isDescendingFrom(Main.luacode, main.codeframe));
		assertTrue(SwingUtilities.isDescendingFrom(main.nochar, main.codeframe));
		assertEquals(16, main.openButton.getIcon().getIconWidth());
		assertEquals(16, main.saveButton.getIcon().getIconHeight());

		List<String> menus = new ArrayList<String>();
		JMenuBar bar = main.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText());
		}
		// The list's toString checks all titles and their order at once; "Loops,ifs..." is one
		// title.
		assertEquals("[File, Edit, View, Preview, Graphics, Controls, Set Codes, Loops,ifs..., "
				+ "System, Sound, WLAN, Misc, Help]", menus.toString());
	}
}
