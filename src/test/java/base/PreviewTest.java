package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PreviewTest {

	/** Waits for the stand-ins (stubs/) to log a line. */
	static boolean logged(String line) throws Exception {
		File log = new File(System.getenv("STUBS_LOG"));
		for (int i = 0; i < 100; i++) {
			if (log.exists() && Files.readAllLines(log.toPath()).contains(line)) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	void runPreviewAutosavesThenRunsThePlayerOnTheCurrentFile() throws Exception {
		Main main = Program.start();
		// no file, the prompt cancelled: the player is not run
		Program.clickLater("Preview", "Run Preview");
		Program.answerChooser(null);
		Program.setText("a\nb");
		File game = Program.saveAs("my game.lua");
		Program.setText("a\nb\nc");
		Program.click("Preview", "Run Preview");
		assertEquals("a\nb\nc", Program.read(new File(game.getPath() + ".ldkautosave")));
		// the player gets the file as last saved, not the autosave copy
		assertTrue(logged("luaplayer " + game.getPath() + ": 2 lines"));

		Program.click("File", "Save");
		Program.click(main.runpreview);
		assertTrue(logged("luaplayer " + game.getPath() + ": 3 lines"));
		assertFalse(logged("luaplayer null: cannot read the file"));
	}
}
