/*
 * Checks what the code window shows: typed text and the character count, the colours the document
 * gives Lua keywords, comments and strings, and, on screen captures, the caret-line band and the
 * row header's line numbers. Token colours are read from character attributes and compared with
 * one another, never with fixed values.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class EditorTest {

	private static Color colourAt(int offset) {
		StyledDocument doc = (StyledDocument) Main.luacode.getDocument();
		return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes());
	}

	private static Color colourAt(String text, String word) {
		return colourAt(text.indexOf(word));
	}

	/** What the screen shows of a component, once the event thread has painted it. */
	private static BufferedImage screen(Component c) throws Exception {
		// The sync runs on the event thread after Program.idle, so the capture follows the last
		// paint.
		Program.idle();
		Program.onEdt(new Runnable() {
			public void run() {
				Toolkit.getDefaultToolkit().sync();
			}
		});
		return new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
	}

	private static Rectangle line(int offset) throws Exception {
		return Main.luacode.modelToView(offset);
	}

	private static void caret(final int offset) throws Exception {
		Program.onEdt(new Runnable() {
			public void run() {
				Main.luacode.setCaretPosition(offset);
			}
		});
	}

	@Test
	void typedTextAppearsAndTheCharacterCountFollowsTheDocument() throws Exception {
		Main main = Program.start();
		Program.setText("");
		Program.type("abc");
		assertEquals("abc", Program.text());
		assertEquals("3", main.nochar.getText());
		Program.type("\b");
		assertEquals("ab", Program.text());
		assertEquals("2", main.nochar.getText());
	}

	@Test
	void luaKeywordsCommentsAndStringsAreColoured() throws Exception {
		Program.start();
		// Line one holds a keyword, a plain name and a comment that contains a quoted string; line
		// two holds a name beginning with end, a string holding --, and a final end keyword.
		String text = "while x do -- loop \"q\"\nendx = 'a -- b' .. \"c\" end";
		Program.setText(text);
		Color keyword = colourAt(text, "while");
		Color comment = colourAt(text, "-- loop");
		Color string = colourAt(text, "'a");
		Color plain = colourAt(text, "x do");
		assertEquals(keyword, colourAt(text, "do"));
		assertEquals(keyword, colourAt(text.lastIndexOf("end")));
		// Four distinct colours prove that keyword, comment, string and plain text each got their
		// own.
		assertEquals(4, new HashSet<Color>(Arrays.asList(keyword, comment, string, plain)).size());
		// a quote inside a comment, a comment mark inside a string, a keyword inside a name
		assertEquals(comment, colourAt(text, "\"q\""));
		assertEquals(string, colourAt(text, "-- b"));
		// The keyword pattern needs a word boundary, so "endx" stays plain.
		assertEquals(plain, colourAt(text, "endx"));
		assertEquals(string, colourAt(text, "\"c\""));
		// a typed key colours its line again
		Program.setText("x = en");
		caret(6);
		Program.type("d");
		// Typing d makes "x = end"; offset 4, the e, turns keyword colour because the insert
		// colours its line again.
		assertEquals(keyword, colourAt(4));

		Program.click("Set Codes", "Draw a Circle");
		String circle = Program.text();
		assertEquals(keyword, colourAt(circle, "function drawcircle"));
		assertEquals(comment, colourAt(circle, "--drawcircle"));
		assertEquals(plain, colourAt(circle, "drawcircle("));
	}

	@Test
	void lineNumbersSitBesideTheLinesAndTheCaretLineIsPainted() throws Exception {
		Main main = Program.start();
		Program.setText("one\ntwo\nthree");
		// Offset 5 lies in "two", the second line.
		caret(5);
		Program.idle();
		Component numbers = main.sbrText.getRowHeader().getView();
		assertTrue(numbers instanceof LineNumbers);
		assertEquals(25, numbers.getWidth());

		Color band = new Color(223, 220, 223);
		// Sampled three pixels from the right edge, past the text, since the band covers the whole
		// width.
		int x = Main.luacode.getWidth() - 3;
		BufferedImage editor = screen(Main.luacode);
		Rectangle two = line(5);
		assertEquals(band.getRGB(), editor.getRGB(x, two.y + two.height / 2));
		assertNotEquals(band.getRGB(), editor.getRGB(x, line(0).y + two.height / 2));
		caret(0);
		editor = screen(Main.luacode);
		assertEquals(band.getRGB(), editor.getRGB(x, line(0).y + two.height / 2));
		assertNotEquals(band.getRGB(), editor.getRGB(x, two.y + two.height / 2));

		// a number is drawn level with each of the three lines, and none below them
		BufferedImage header = screen(main.sbrText.getRowHeader());
		// Strip i runs one line height down from two.y + (i - 1) × height, so strips 0 to 2 are
		// the three lines and strip 3 lies below them; a pixel whose blue value is under 100
		// counts as drawn.
		for (int i = 0; i < 4; i++) {
			boolean drawn = false;
			for (int y = two.y + (i - 1) * two.height; y < two.y + i * two.height; y++) {
				for (int px = 0; px < 25; px++) {
					drawn |= (header.getRGB(px, y) & 0xff) < 100;
				}
			}
			assertEquals(i < 3, drawn, "line " + (i + 1));
		}

		// File > New: an empty document, the numbers and the band still work
		Program.click("File", "New");
		assertEquals("", Program.text());
		numbers = main.sbrText.getRowHeader().getView();
		assertTrue(numbers instanceof LineNumbers);
		Program.type("x\ny");
		editor = screen(Main.luacode);
		// After the typing the caret is on the second line, which sits where line two sat before.
		assertEquals(band.getRGB(), editor.getRGB(Main.luacode.getWidth() - 3, two.y + two.height / 2));
		assertEquals("x\ny", Program.text());
	}
}
