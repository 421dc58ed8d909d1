package base;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The code window's document. After every change, typed or set, the changed lines are coloured
 * again: Lua keywords, -- comments to the end of the line and quoted strings each in a colour
 * of their own, everything else plain.
 */
public class SyntaxHighlighter extends DefaultStyledDocument {

	// A comment or string is matched from its start, so a -- inside a string stays part of the
	// string and a quote inside a comment stays part of the comment.
	private static final Pattern TOKENS = Pattern.compile("--.*"
			+ "|\"(\\\\.|[^\"\\\\\\n])*\"?|'(\\\\.|[^'\\\\\\n])*'?"
			+ "|\\b(and|break|do|else|elseif|end|false|for|function|if|in|local|nil|not"
			+ "|or|repeat|return|then|true|until|while)\\b");

	private final SimpleAttributeSet plain = colour(Color.black);
	private final SimpleAttributeSet keyword = colour(new Color(0, 0, 192));
	private final SimpleAttributeSet comment = colour(new Color(0, 128, 0));
	private final SimpleAttributeSet string = colour(new Color(160, 0, 160));

	@Override
	public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
		super.insertString(offset, text, a);
		highlight(offset, text == null ? 0 : text.length());
	}

	@Override
	public void remove(int offset, int length) throws BadLocationException {
		super.remove(offset, length);
		highlight(offset, 0);
	}

	private static SimpleAttributeSet colour(Color c) {
		SimpleAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setForeground(set, c);
		return set;
	}

	// Comments and strings end with their line, so only the changed lines are coloured again
	private void highlight(int offset, int length) throws BadLocationException {
		Element root = getDefaultRootElement();
		int start = root.getElement(root.getElementIndex(offset)).getStartOffset();
		int end = Math.min(getLength(), root.getElement(root.getElementIndex(offset + length)).getEndOffset());
		String text = getText(start, end - start);
		setCharacterAttributes(start, text.length(), plain, true);
		Matcher m = TOKENS.matcher(text);
		while (m.find()) {
			AttributeSet style = keyword;
			if (m.group().startsWith("--")) {
				style = comment;
			} else if (m.group().startsWith("\"") || m.group().startsWith("'")) {
				style = string;
			}
			setCharacterAttributes(start + m.start(), m.end() - m.start(), style, true);
		}
	}
}
