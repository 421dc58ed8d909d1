package base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Paints the background of the line that holds the caret, across the editor's whole width, and
 * follows the caret as it moves.
 */
public class LinePainter {

	public LinePainter(final JTextComponent component, final Color colour) {
		// The highlight is painted under the text, whatever offsets it was added with
		Highlighter.HighlightPainter painter = new Highlighter.HighlightPainter() {
			public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
				try {
					Rectangle r = c.modelToView(c.getCaretPosition());
					if (r != null) {
						g.setColor(colour);
						g.fillRect(0, r.y, c.getWidth(), r.height);
					}
				} catch (BadLocationException e) {
				}
			}
		};
		try {
			component.getHighlighter().addHighlight(0, 0, painter);
		} catch (BadLocationException e) {
		}
		// The old line and the new one both need painting again
		component.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				component.repaint();
			}
		});
	}
}
