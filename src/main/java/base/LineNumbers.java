package base;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Row header for the code window: draws the number of each line of the editor level with that
 * line, in the editor's own font, Main.NUMBERS_WIDTH pixels wide.
 */
public class LineNumbers extends JComponent {

	private JTextComponent editor;
	// Repaints when lines come or go
	private DocumentListener changes = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) { repaint(); }
		public void removeUpdate(DocumentEvent e) { repaint(); }
		public void changedUpdate(DocumentEvent e) { }
	};

	public LineNumbers(JTextComponent component) {
		editor = component;
		editor.getDocument().addDocumentListener(changes);
		// A new document (a new editor kit, File > New) takes the listener over from the old one
		editor.addPropertyChangeListener("document", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getOldValue() != null) {
					((Document) e.getOldValue()).removeDocumentListener(changes);
				}
				((Document) e.getNewValue()).addDocumentListener(changes);
				repaint();
			}
		});
		// Grows and shrinks with the editor, so the numbers scroll with its lines
		editor.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				revalidate();
				repaint();
			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(Main.NUMBERS_WIDTH, editor.getHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(editor.getFont());
		FontMetrics fm = g.getFontMetrics();
		Rectangle clip = g.getClipBounds();
		Element root = editor.getDocument().getDefaultRootElement();
		// Starts at the first line inside the area to paint
		int line = root.getElementIndex(editor.viewToModel(new Point(0, clip.y)));
		for (; line < root.getElementCount(); line++) {
			try {
				Rectangle r = editor.modelToView(root.getElement(line).getStartOffset());
				if (r == null || r.y > clip.y + clip.height) {
					break;
				}
				String number = String.valueOf(line + 1);
				g.drawString(number, Main.NUMBERS_WIDTH - fm.stringWidth(number) - 3,
						r.y + r.height - fm.getDescent());
			} catch (BadLocationException e) {
				break;
			}
		}
	}
}
