package base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program once in this test JVM, as base.Main builds it, with user.home pointed at a
 * small folder holding a.lua and b.lua, and drives it the way a user would.
 */
final class Program {

	static Main main;
	static File home;

	static Main start() throws Exception {
		if (main == null) {
			home = Files.createTempDirectory("ldk-home").toFile();
			write(new File(home, "a.lua"), "print(\"a\")\n");
			write(new File(home, "b.lua"), "print(\"b\")\n");
			System.setProperty("user.home", home.getPath());
			Main.main(new String[0]);
			for (int i = 0; i < 400 && main == null; i++) {
				Thread.sleep(50);
				Frame[] frames = Frame.getFrames();
				for (int j = 0; j < frames.length; j++) {
					if (frames[j] instanceof Main && frames[j].isShowing()) {
						main = (Main) frames[j];
					}
				}
			}
			idle();
		}
		return main;
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits until the event thread has run everything queued so far. */
	static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			onEdt(new Runnable() {
				public void run() {
				}
			});
		}
	}

	static JMenuItem item(String... path) {
		Component[] items = main.getJMenuBar().getComponents();
		JMenuItem found = null;
		for (int p = 0; p < path.length; p++) {
			found = null;
			for (int i = 0; i < items.length; i++) {
				if (items[i] instanceof JMenuItem && path[p].equals(((JMenuItem) items[i]).getText())) {
					found = (JMenuItem) items[i];
				}
			}
			if (found == null) {
				throw new AssertionError("no menu item " + path[p]);
			}
			if (found instanceof JMenu) {
				items = ((JMenu) found).getMenuComponents();
			}
		}
		return found;
	}

	/** Clicks a menu item and waits for what it does. */
	static void click(String... path) throws Exception {
		click(item(path));
	}

	static void click(final AbstractButton button) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		idle();
	}

	/** Clicks a menu item that opens a modal dialog, without waiting for it. */
	static void clickLater(String... path) {
		clickLater(item(path));
	}

	static void clickLater(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Answers the file chooser the program shows: approves file, or cancels when it is null. */
	static void answerChooser(final File file) throws Exception {
		for (int i = 0; i < 200 && !main.fc.isShowing(); i++) {
			Thread.sleep(50);
		}
		if (!main.fc.isShowing()) {
			throw new AssertionError("no file chooser shown");
		}
		onEdt(new Runnable() {
			public void run() {
				if (file == null) {
					main.fc.cancelSelection();
				} else {
					main.fc.setSelectedFile(file);
					main.fc.approveSelection();
				}
			}
		});
		idle();
	}

	/** File > Save As, answered with a file of that name in the home folder, or cancelled when null. */
	static File saveAs(String name) throws Exception {
		File file = name == null ? null : new File(home, name);
		clickLater("File", "Save As");
		answerChooser(file);
		return file;
	}

	static void setText(final String text) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				Main.luacode.setText(text);
			}
		});
	}

	static String text() throws Exception {
		final String[] text = new String[1];
		onEdt(new Runnable() {
			public void run() {
				text[0] = Main.luacode.getText();
			}
		});
		return text[0];
	}

	/** Types into the editor at its caret, one key press (and key typed) a character. */
	static void type(final String keys) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < keys.length(); i++) {
					key(keys.charAt(i));
				}
			}
		});
		idle();
	}

	static void key(char c) {
		long now = System.currentTimeMillis();
		int code = c == '\n' ? KeyEvent.VK_ENTER : c == '\b' ? KeyEvent.VK_BACK_SPACE
				: KeyEvent.getExtendedKeyCodeForChar(c);
		Main.luacode.dispatchEvent(new KeyEvent(Main.luacode, KeyEvent.KEY_PRESSED, now, 0, code, c));
		if (c >= ' ') {
			Main.luacode.dispatchEvent(new KeyEvent(Main.luacode, KeyEvent.KEY_TYPED, now, 0,
					KeyEvent.VK_UNDEFINED, c));
		}
		Main.luacode.dispatchEvent(new KeyEvent(Main.luacode, KeyEvent.KEY_RELEASED, now, 0, code, c));
	}

	/** The showing components of a type, in every window, optionally with a given text. */
	static <T extends Component> T find(Class<T> type, String text) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			T found = find(windows[i], type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static <T extends Component> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && c.isShowing()
				&& (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			T found = find(children[i], type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
