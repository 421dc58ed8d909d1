/*
 * Checks that CommandLauncher.exec keeps each file path or URL as one argument, with its spaces
 * written as %20, by finding the expected start lines through PreviewTest.logged.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandLauncherTest {

	@BeforeEach
	void clearTheLog() {
		// Removed first, so no match can come from an earlier test's entries.
		new File(System.getenv("STUBS_LOG")).delete();
	}

	@Test
	void execStartsTheCommandWithPathsTurnedIntoFileUrls() throws Exception {
		CommandLauncher.exec("notepad C:\\My Docs\\a.txt");
		assertTrue(PreviewTest.logged("start notepad file:/C:\\My%20Docs\\a.txt"));
	}

	@Test
	void urlsAndSharesKeepTheirSpacesInOneArgument() throws Exception {
		CommandLauncher.exec("http://host/a b");
		CommandLauncher.exec("open \\\\server\\share\\x y z");
		// There is no path or URL here, so the words stay as they are.
		CommandLauncher.exec("write plain words");
		assertTrue(PreviewTest.logged("start http://host/a%20b"));
		assertTrue(PreviewTest.logged("start open file:\\\\server\\share\\x%20y%20z"));
		assertTrue(PreviewTest.logged("start write plain words"));
	}
}
