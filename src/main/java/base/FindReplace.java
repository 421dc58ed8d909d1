package base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * The one Find/Replace dialog, shared by every code window. It finds, replaces and replaces all
 * plain, case-sensitive text in the editor it was last shown for.
 */
public class FindReplace extends JDialog implements ActionListener {

	private static FindReplace sharedInstance;
	private JTextComponent target;
	private JTextField findField = new JTextField(15);
	private JTextField replaceField = new JTextField(15);
	private JButton findNext = new JButton("Find Next");
	private JButton replace = new JButton("Replace");
	private JButton replaceAll = new JButton("Replace All");
	private JButton close = new JButton("Close");
	private JLabel message = new JLabel(" ");

	private FindReplace(Component owner) {
		// Not modal, so the editor can still be used while it is open
		super(SwingUtilities.getWindowAncestor(owner), "Find/Replace");
		JPanel fields = new JPanel(new GridLayout(2, 2));
		fields.add(new JLabel("Find"));
		fields.add(findField);
		fields.add(new JLabel("Replace with"));
		fields.add(replaceField);
		JPanel buttons = new JPanel();
		JButton[] all = { findNext, replace, replaceAll, close };
		for (int i = 0; i < all.length; i++) {
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		getContentPane().add(fields, BorderLayout.PAGE_START);
		getContentPane().add(buttons, BorderLayout.CENTER);
		getContentPane().add(message, BorderLayout.PAGE_END);
		pack();
		// placed beside the window it was first opened from
		if (owner.isShowing()) {
			Point p = owner.getLocationOnScreen();
			setLocation(p.x + owner.getWidth(), p.y);
		}
	}

	public static FindReplace getSharedInstance(Component owner) {
		if (sharedInstance == null) {
			sharedInstance = new FindReplace(owner);
		}
		return sharedInstance;
	}

	public void showReplace(JTextComponent component) {
		target = component;
		message.setText(" ");
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == close) {
			setVisible(false);
			return;
		}
		String find = findField.getText();
		if (find.length() == 0) {
			message.setText("Nothing to find");
			return;
		}
		if (e.getSource() == replaceAll) {
			String text = text();
			int count = 0;
			for (int i = text.indexOf(find); i >= 0; i = text.indexOf(find, i + find.length())) {
				count++;
			}
			if (count == 0) {
				message.setText("Not found");
			} else {
				target.setText(text.replace(find, replaceField.getText()));
				message.setText("Replaced " + count);
			}
			return;
		}
		// Replace only takes a selection that is a match, then goes on to the next one
		if (e.getSource() == replace && find.equals(target.getSelectedText())) {
			target.replaceSelection(replaceField.getText());
		}
		String text = text();
		int index = text.indexOf(find, target.getCaretPosition());
		if (index < 0) {
			// wraps round to the top
			index = text.indexOf(find);
		}
		if (index < 0) {
			message.setText("Not found");
		} else {
			target.select(index, index + find.length());
			target.getCaret().setSelectionVisible(true);
			message.setText(" ");
		}
	}

	private String text() {
		try {
			return target.getDocument().getText(0, target.getDocument().getLength());
		} catch (BadLocationException e) {
			return "";
		}
	}
}
