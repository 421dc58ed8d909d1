package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class AutosaveTest {

	/** File > Settings, on its Auto-Save tab. */
	private static Main settings() throws Exception {
		Main main = Program.start();
		Program.click("File", "Settings");
		final JTabbedPane tabs = Program.find(JTabbedPane.class, null);
		Program.onEdt(new Runnable() {
			public void run() {
				tabs.setSelectedIndex(tabs.indexOfTab("Auto-Save"));
			}
		});
		assertTrue(main.autosaveno.isShowing() && main.nocharstoautosaveat.isShowing());
		return main;
	}

	private static void threshold(final String keys) throws Exception {
		Program.onEdt(new Runnable() {
			public void run() {
				Program.main.nocharstoautosaveat.setText(keys);
			}
		});
	}

	/** Sets the threshold to fall on the n-th key from now: the count so far is read off the countdown. */
	private static void autosaveIn(int n) throws Exception {
		threshold("1000");
		Program.type("-");
		int left = Integer.parseInt(Main.detailarea.getText().replace(" letters until autosave", ""));
		threshold(String.valueOf(1000 - left + n));
	}

	/** Saves the editor text as a new file in the home folder, and names its autosave copy. */
	private static File saveAs(String name) throws Exception {
		return new File(Program.saveAs(name).getPath() + ".ldkautosave");
	}

	@Test
	void autosaveComesOnExactlyTheNthKeyThenCountsAgainFromNothing() throws Exception {
		settings();
		Program.click("File", "New");
		File copy = saveAs("keys.lua");
		autosaveIn(3);
		Program.type("ab");
		assertFalse(copy.exists());
		// the key press saves before its character reaches the text
		Program.type("c");
		assertEquals("-ab", Program.read(copy));

		assertTrue(copy.delete());
		int keys = Integer.parseInt(Program.main.nocharstoautosaveat.getText());
		assertEquals(keys + " letters until autosave", Main.detailarea.getText());
		Program.type("d".repeat(keys - 1));
		assertFalse(copy.exists());
		String text = Program.text();
		Program.type("f");
		assertEquals(text, Program.read(copy));
	}

	@Test
	void settingsTurnAutosaveAndTheUnsavedPromptOff() throws Exception {
		Main main = settings();
		File copy = saveAs("settings.lua");
		autosaveIn(2);
		Program.click(main.autosaveno);
		Program.type("xy");
		Program.click("Loops,ifs...", "end");
		assertFalse(copy.exists());
		Program.click(main.autosaveyes);
		Program.click("Loops,ifs...", "end");
		assertTrue(Program.read(copy).endsWith("\nend\nend"));

		// an unsaved document: no prompt when that setting says No, the prompt when Yes
		Program.click("File", "New");
		Program.click(main.autosave2no);
		Program.click("Loops,ifs...", "end");
		assertFalse(main.fc.isShowing());
		Program.click(main.autosave2yes);
		int start = Main.log.getText().length();
		Program.clickLater(Program.item("Loops,ifs...", "end"));
		Program.answerChooser(null);
		assertEquals("Save command cancelled by user.\nAutosaving\n", Main.log.getText().substring(start));
	}

	@Test
	void aThresholdThatIsNotANumberSavesNothingThenOneBelowTheCountSavesOnTheNextKey() throws Exception {
		settings();
		File copy = saveAs("number.lua");
		threshold("many");
		final String countdown = Main.detailarea.getText();
		for (int i = 0; i < 3; i++) {
			Program.onEdt(new Runnable() {
				public void run() {
					try {
						Program.key('z');
					} catch (NumberFormatException reportedByTheEventThread) {
					}
				}
			});
		}
		assertFalse(copy.exists());
		assertEquals(countdown, Main.detailarea.getText());
		// the keys were counted all the same, so 2 is already passed
		threshold("2");
		Program.type("z");
		assertTrue(copy.exists());
		assertEquals("2 letters until autosave", Main.detailarea.getText());
	}
}
