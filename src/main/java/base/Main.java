/*
 * Builds a Swing desktop editor for Lua scripts. One frame holds internal windows for the code
 * editor, a file explorer, a preview button, the log, extended details, settings and help, plus a
 * large menu bar whose items mostly insert their own label text into the editor. Every button and
 * menu item reports to the single actionPerformed, which decides by source object or by action
 * command string whether to open, save, show a window, append a prepared script, or append the
 * item's label. All code windows share one static JEditorPane, and the static log and detail areas
 * are created in main before the GUI is built. A key listener counts presses and, when the count
 * reaches the threshold typed in the settings field, calls autosave, which writes a copy beside
 * the current file with an added .ldkautosave suffix.
 */
package base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

/**
 * Acts as the main frame and also as the ActionListener for nearly every control. To add a menu
 * item or button, register this as its listener, then either handle its command in actionPerformed
 * or let the catch-all at the end of that method append its label to the editor.
 */
public class Main extends JFrame implements ActionListener {
	//start of variables
	JButton openButton;// Buttons...
	/**
	 * Matched by object identity in actionPerformed and routed to quicksave; the open button
	 * beside it is routed to open.
	 */
	JButton saveButton;
	/**
	 * Created by previewwindow and reassigned on each call; a click runs autosave and then starts
	 * the external player on the current file.
	 */
	JButton runpreview;
	/**
	 * Every internal window (code, explorer, preview, log, details, help, settings) is added here;
	 * the constructor makes it the content pane after the first windows are added.
	 */
	JDesktopPane desktop; //the desktop view
	/**
	 * Static and created in main before the GUI, because save, open and autosave append progress
	 * and errors to it whether or not a log window has ever been opened; logwindow only wraps it
	 * in a scroll pane.
	 */
	static JTextArea log;//Logs all save/open etc
	/**
	 * Also created in main; the key listener overwrites it with the number of keys left until
	 * autosave, and moredetails only displays it.
	 */
	static JTextArea detailarea;
	/**
	 * Read-only field that shows the document length in characters, as set by updatenochars, not
	 * the count of key presses.
	 */
	JTextField nochar;
	/**
	 * Its text is read by updatefilelist as the directory path to list; actionPerformed also
	 * excludes it as an event source from the label catch-all.
	 */
	JTextField filefind;
	/**
	 * Reassigned by every textframe call, so it always refers to the newest code window;
	 * Find/Replace passes it to the shared dialog.
	 */
	TextEditBox codeframe;
	/**
	 * One chooser is shared by open and saveas, so each dialog starts in the directory that was
	 * used last.
	 */
	JFileChooser fc;
	JLabel labelnochar;
	/**
	 * The file the editor text is tied to. Null means no file yet, which makes quicksave fall back
	 * to saveas and makes autosave either prompt or skip. It is set by open, saveas and the
	 * ProjectExplorer's open, and cleared by newdocument.
	 */
	static File filename;
	JToolTip tooltip;
	/** The number of characters typed */
	protected int charstyped = 0;
	/**
	 * Static and replaced on every textframe call; it holds the editor, with the line numbers as
	 * its row header.
	 */
	public static JScrollPane sbrText;
	/**
	 * Reused by help for the help text scroll pane and replaced on every help call.
	 */
	public static JScrollPane sbrFiles;
	/**
	 * The single editor for the whole program. Every code window, save, open, snippet insertion
	 * and autosave reads or replaces this one component's text.
	 */
	static JEditorPane luacode = new JEditorPane(); // Coding field
	/**
	 * Static area that updatefilelist fills with one directory entry name per line; it is sized at
	 * 33 rows by 15 columns.
	 */
	static JTextArea filelist = new JTextArea("", 33, 15);
	/**
	 * Holds the autosave threshold as text. The key listener parses it on every key press, so an
	 * edit in the settings window applies from the next key. It defaults to 45.
	 */
	JTextField nocharstoautosaveat = new JTextField("45");
	public static short NUMBERS_WIDTH = 25;
	EditorKit editorKit;
	/**
	 * Filled by createActionTable from the editor's built-in actions, keyed by their NAME value,
	 * and read through getActionByName while the Edit menu is built.
	 */
	HashMap<Object, Action> actions;
	/**
	 * Refreshed from nocharstoautosaveat on every key press, and also used to work out the
	 * countdown written to detailarea.
	 */
	int charsbeforeautosave; // stores the number of chars to save at
	/**
	 * Set by the second Yes/No pair in settings. When it is false, autosave does nothing for a
	 * document with no file.
	 */
	boolean autosaveas = true; // whether to prompt for a file when autosaving an unsaved document
	/**
	 * Set by the first Yes/No pair. When it is false, autosave returns at once and the key
	 * listener stops writing the countdown.
	 */
	boolean autosaveatall = true;// whether or not the program is to even attempt an autosave
	/**
	 * These four buttons are rebuilt on every settings call and compared by identity in
	 * actionPerformed, so only the newest settings window's buttons change the flags.
	 */
	JButton autosaveyes;
	JButton autosave2yes;
	JButton autosaveno;
	JButton autosave2no;
	//end of variables

	public static void main(String[] args) {
		//sets the frame look and feel
		try {
			// Asks for the platform look and feel. Any of the four failures below is ignored,
			// which leaves the default look and feel in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (UnsupportedLookAndFeelException e) {
		}
		// These static areas are built before the GUI is scheduled, so they exist before any
		// window, save or key handler touches them.
		log = new JTextArea(8, 20); // sets log textbox size
		log.setEditable(false); // sets box to non-editable
		detailarea = new JTextArea(8, 20); // sets extended details textbox to a size
		detailarea.setEditable(false); //prevents it from being editable
		//Schedule a job for the event-dispatching thread:
		//creating and showing gui
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
	        @Override
	        public void run() {
	            // The whole GUI is built on the event-dispatch thread; main returns as soon as
	            // this is scheduled.
	            createAndShowGUI();
	        }
	    });
	}

	/**
	 * Builds every menu. It must run after createActionTable, because the Edit menu looks up the
	 * cut, copy, paste and select-all actions in the actions map. Almost every item registers this
	 * as its listener. Any item without a dedicated branch in actionPerformed gets its label text
	 * inserted into the editor, so for those items the label is the code snippet.
	 */
	public JMenuBar createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		//start of file menu
		JMenu menu = new JMenu("File");
		menuBar.add(menu);
		// File items are matched by their label text in actionPerformed, so a changed label here
		// needs the same change there and in the catch-all exclusion list.
		JMenuItem menuItem = new JMenuItem("New");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates a new, blank, document");
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Open");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Opens an already existing file");
		menu.add(menuItem);
		menuItem = new JMenuItem("Save");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Saves the current file");
		menu.add(menuItem);
		menuItem = new JMenuItem("Save As");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Saves the current file, either for the first time, or allowing you to give it a new name");
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Settings");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Opens the settings window");
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Exit");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Quits LDK");
		menu.add(menuItem);
		//end of file menu
		//start of edit menu
		menu = new JMenu("Edit");
		menuBar.add(menu);
		// These items are built from the editor kit's own actions rather than from this listener,
		// so they act on the focused text component and never reach actionPerformed.
		menu.add(getActionByName(DefaultEditorKit.cutAction));
		menu.add(getActionByName(DefaultEditorKit.copyAction));
		menu.add(getActionByName(DefaultEditorKit.pasteAction));
		menu.addSeparator();
		// Handled in actionPerformed, which opens the shared find/replace dialog on the editor.
		menuItem = new JMenuItem("Find/Replace");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();
		menu.add(getActionByName(DefaultEditorKit.selectAllAction));
		//end of edit menu
		//start of view menu
		menu = new JMenu("View");
		menuBar.add(menu);
		// This disabled item works as a heading; it has no listener and never fires.
		menuItem = new JMenuItem("Select Look-and-Feel");
		menuItem.setEnabled(false);
		menu.add(menuItem);
		// The group keeps the radio items mutually exclusive, and Windows starts selected. Their
		// labels are excluded from the catch-all in actionPerformed, so choosing one changes
		// nothing else in this class.
		ButtonGroup group = new ButtonGroup();
		JRadioButtonMenuItem radiobox = new JRadioButtonMenuItem("Windows");
		radiobox.addActionListener(this);
		radiobox.setSelected(true);
		group.add(radiobox);
		menu.add(radiobox);
		radiobox = new JRadioButtonMenuItem("Java");
		radiobox.addActionListener(this);
		group.add(radiobox);
		menu.add(radiobox);
		radiobox = new JRadioButtonMenuItem("Mac");
		radiobox.addActionListener(this);
		group.add(radiobox);
		menu.add(radiobox);
		radiobox = new JRadioButtonMenuItem("Linux");
		radiobox.addActionListener(this);
		group.add(radiobox);
		menu.add(radiobox);
		menu.addSeparator();
		// Each choice builds a new log window, and the static log area moves into the newest one
		// because a component can have only one parent.
		menuItem = new JMenuItem("Open Log Window");
		menuItem.setToolTipText("Opens the save/load log");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		// Works the same way as the log window, but shows the static detailarea that holds the
		// autosave countdown.
		menuItem = new JMenuItem("View Extended Details");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Shows detailed window information");
		menu.add(menuItem);
		//end of view menu
		//start of preview
		menu = new JMenu("Preview");
		menuBar.add(menu);
		// Handled in actionPerformed in the same way as the preview window's button: autosave
		// first, then launch the external player on filename.
		menuItem = new JMenuItem("Run Preview");
		menuItem.setToolTipText("Previews your code");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("LuaPlayer Version");
		menuItem.setEnabled(false);
		menu.add(menuItem);
		// A second group, so the two version radio items exclude each other. Their labels are also
		// on the catch-all exclusion list.
		ButtonGroup group2 = new ButtonGroup();
		radiobox = new JRadioButtonMenuItem("0.14");
		radiobox.setToolTipText("Preview in LuaPlayer version 0.14 (Windows only)");
		radiobox.addActionListener(this);
		radiobox.setSelected(true);
		group2.add(radiobox);
		menu.add(radiobox);
		radiobox = new JRadioButtonMenuItem("0.20");
		radiobox.addActionListener(this);
		radiobox.setToolTipText("Preview in LuaPlayer v0.20");
		group2.add(radiobox);
		menu.add(radiobox);
		//end of preview menu
		//start of graphics menu
		menu = new JMenu("Graphics");
		menuBar.add(menu);
		// From here on, most items carry a Lua API call as their label. Choosing one appends a
		// newline and that exact label to the editor, then runs autosave, through the catch-all at
		// the end of actionPerformed. Tooltips are only hints and are never inserted.
		JMenu submenu = new JMenu("Screen");
		menuItem = new JMenuItem("screen.waitVblankStart()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Pauses for the number of miliseconds in the brackets (left as () is infite)");
		submenu.add(menuItem);
		menuItem = new JMenuItem("screen.flip()");
		menuItem.setToolTipText("Flips between the on and offscreen buffer, meaning it shows your image/text etc..");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("screen:clear()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Clears the screen, black by default, however any colour defined can be put in the brackets");
		submenu.add(menuItem);
		// Bracketed optional parts such as [a=255] are inserted as written, brackets included, so
		// the user edits them into a valid call.
		menuItem = new JMenuItem("Color.new(r, g, b, [a=255])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Defines a colour, with the rgb (red,green,blue) value. a is alpha (transparency) and can be omitted");
		submenu.add(menuItem);
		menuItem = new JMenuItem("table[r,g,b,a] color:colors()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the RGBA values of a color object.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("(Color a == Color b)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Color objects are equal, if all RGBA components are equal.");
		submenu.add(menuItem);
		menu.add(submenu);
		// The Image items follow the same insertion rule; the long blit label is inserted whole,
		// with every optional argument shown.
		submenu = new JMenu("Image");
		menuItem = new JMenuItem("Image.createEmpty(width, height)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates an empty image, initially cleared. Max width and height is 512.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Image.load( filename )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Loads an image. Currently JPEG and PNG files are supported.");
		submenu.add(menuItem);
		// Curly quotes inside this tooltip are display text only and never reach the editor.
		menuItem = new JMenuItem("image:blit(x, y, Image source, [sourcex, sourcey, width, height], [alpha = true])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Paints the image, which is specified as “source” to the image on which this function is called on (or to the double buffered screen, when using the “screen:blit(...)” variable, which is a special image). “sourcex” and “sourcey” is the position in the source image, from where a rectangle of the size width/height is copied.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:clear([color])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets all pixels of an image to the specified color.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:fillRect(x, y, width, height, [color])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Draws a filled rectangle.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:drawLine(x0, y0, x1, y1, [color = black])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Draws a line.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:pixel(x, y)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Gets the color of a pixel.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:pixel(x, y, Color)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the color of a pixel.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:print(x, y, text, [color])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints some text with a predefined fixed width font with 8×8 pixels per character.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:fontPrint(font, x, y, text, [color])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints some text with the specified true type font.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:width()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the width of an image.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("image:height()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the height of an image.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Image:save( filename )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Saves an image to memory stick. Currently JPEG and PNG files are supported.");
		submenu.add(menuItem);
		menu.add(submenu);
		// Font items insert the call text, including the typed parameter names such as number
		// width, which the user replaces.
		submenu = new JMenu("Font");
		menuItem = new JMenuItem("Font.load(filename)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Loads a true type font.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Font.createMonoSpaced()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates an instance of the built-in mono-spaced font.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Font.createProportional()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates an instance of the built-in proportional font.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Font:setCharSize(number width, number height, number dpiX, number dpiY)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Changes the size of the current font to the specified point size height and width (if width is 0, it will be calculated proportional to the height for every character). dpiX and dpiY is the resolution of the display (see the Freetype documentation for details).");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Font:setPixelSizes(number width, number height)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Changes the size of the current font to the specified pixel size height and width (if width is 0, it will be calculated proportional to the height for every character).");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Font:getTextSize(string)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the width and height, which will be used, if the specified text is drawn with this font and the current font size.");
		submenu.add(menuItem);
		menu.add(submenu);
		// Most items in this submenu have empty tooltips and insert only the bare function name,
		// without parentheses.
		submenu = new JMenu("3D Gu");
		// Disabled items in this submenu act as notes; they have no listener and never fire.
		menuItem = new JMenuItem("Note: The 3D API might change in future");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Please see the PSP SDK documentation for how to use these, as I have limited 3D knowledge");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.start3d()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.clearColor");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.clearDepth");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.clear");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.matrixMode");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.loadIdentity");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.perspective");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.translate");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.rotateXYZ");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texImage");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texFunc");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texEnvColor");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texFilter");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texScale");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.texOffset");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.ambientColor");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.enable");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.disable");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.blendFunc");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.light");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.lightAtt");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.lightColor");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.lightMode");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.lightSpot");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gum.drawArray");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Gu.end3d()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menu.add(submenu);
		//end of graphics menu
		//start of control menu
		menu = new JMenu("Controls");
		menuBar.add(menu);
		// Inserted labels such as Controls.read():start() include the read call, so each one reads
		// the pad again when the script runs.
		submenu = new JMenu("Normal Operations");
		menuItem = new JMenuItem("Controls.read()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Reads the controls, can be used like this: pad = Controls.read if pad:start() then break end");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():select()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the select button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():start()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the start button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():up()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the up button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():down()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the down button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():left()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the left button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():right()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the right button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():cross()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the cross button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():circle()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the circle button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():square()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the square button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():triangle()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the triangle button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():l()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the l button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():r()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the r button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():home()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the home button is being pressed");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():hold()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the hole switch is on");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.read():note()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if the note button is being pressed");
		submenu.add(menuItem);
		menu.add(submenu);
		// The mask items insert just the constant name; the three disabled lines above them
		// explain how the constants combine with buttons().
		submenu = new JMenu("Binary Operations");
		// Disabled explanatory text; it has no listener, so it is never inserted.
		menuItem = new JMenuItem("Constants for binary operations on buttons() result");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("for example “Controls.read():buttons( ) & Controls.startMask > 0”");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("is the same as “Controls.read():start()”");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.selectMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.startMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.ltriggerMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.rtriggerMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.upMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.downMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.leftMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.rightMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.triangleMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.circleMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.squareMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.crossMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.homeMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.holdMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("Controls.noteMask");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menu.add(submenu);
		//end of control menu
		//start of set Codes menu
		menu = new JMenu("Set Codes");
		menuBar.add(menu);
		// Set Codes items have dedicated branches in actionPerformed that append a multi-line
		// script instead of the label. Each of these labels must also stay on the catch-all
		// exclusion list, or the label would be appended as well.
		menuItem = new JMenuItem("Add Menu");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds the code for a basic menu into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Basic Collision");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds the code for basic collision into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Greyscale Image");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds a greyscale image function into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Negative Image Effect");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds a negative image funtion into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Draw a Circle");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds the function for a circle into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Basic Animation");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds a function for basic animation into the currently open script");
		menu.add(menuItem);
		menuItem = new JMenuItem("Add Clock");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Adds a clock into the currently open script");
		menu.add(menuItem);
		//end of set codes menu
		menu = new JMenu("Loops,ifs...");
		menuBar.add(menu);
		menuItem = new JMenuItem("while true do");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("A loop that will loop until the command \"break\" is called");
		menu.add(menuItem);
		menuItem = new JMenuItem("while X do");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("A loop that will loop while X is true");
		menu.add(menuItem);
		// Inserts a bare end on a new line, which closes whichever block the user last opened.
		menuItem = new JMenuItem("end");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Ends a statement");
		menu.add(menuItem);
		menuItem = new JMenuItem("if X then");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("If X is true then do ...");
		menu.add(menuItem);
		menuItem = new JMenuItem("elseif");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Else, if this is true then do ...");
		menu.add(menuItem);
		//start of systems menu
		menu = new JMenu("System");
		menuBar.add(menu);
		submenu = new JMenu("Battery Controls");
		menuItem = new JMenuItem("System.powerIsPowerOnline()");
		menuItem.setToolTipText("Returns true if the power if on");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerIsBatteryExist()");
		menuItem.setToolTipText("Returns true if the battery is in");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerIsBatteryCharging()");
		menuItem.setToolTipText("Returns true if the battery is charging");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerGetBatteryChargingStatus()");
		menuItem.setToolTipText("Gets the charging status (returns an integer)");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerIsLowBattery()");
		menuItem.setToolTipText("Returns true if the batter percent is less than 10% (not sure on the figure)");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerGetBatteryLifePercent()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the remaining battery life in %");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerGetBatteryLifeTime()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the time the battery has remaining");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerGetBatteryTemp()");
		menuItem.setToolTipText("Returns the temperature of the battery");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerGetBatteryVolt()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns the battery voltage");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.powerTick()");
		menuItem.setToolTipText("When called, it resets the internal power off counter, which prevents auto power off");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menu.add(submenu);
		// IrDA items insert the call text, with string left as a placeholder argument.
		submenu = new JMenu("IrDA");
		menuItem = new JMenuItem("System.irdaInit()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Opens the IrDA device. Call this to start the IrDA module.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.irdaWrite(string)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Writes the string to the IrDA port.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.irdaRead()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Reads all available data from the IrDA port. Returns an empty string, if no data was received.");
		submenu.add(menuItem);
		menu.add(submenu);
		// The File and Directory I/O items insert their labels, with path and [path] left for the
		// user to fill in.
		submenu = new JMenu("File and Directory I/O");
		menuItem = new JMenuItem("System.currentDirectory()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Gets the current working directory.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.currentDirectory( path )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the current working directory.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.listDirectory( [path] )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Lists the contents of the current working directory or the specified path. The result is a table of tables, where each table-entry has the string entry “name”, the number entry “size” and the boolean entry “directory”, which is set to true, when the current entry is a directory.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.createDirectory(path)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates a new directory. The path is relative to the current directory, if not absolute.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.removeDirectory(path)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Renames files and directories. The path is relative to the current directory, if not absolute.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.removeFile(path)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Deletes a file. The path is relative to the current directory, if not absolute.");
		submenu.add(menuItem);
		menu.add(submenu);
		// The first SIO entry is a disabled caption. The sioInit label ends with a space, and that
		// space is inserted too.
		submenu = new JMenu("SIO");
		menuItem = new JMenuItem("Serial input/output functions");
		menuItem.setEnabled(false);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.sioInit(baudrate) ");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Opens the SIO device and sets the baud rate. This needs some seconds to power up the UART.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.sioWrite(string)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Writes the string to the SIO");
		submenu.add(menuItem);
		menuItem = new JMenuItem("System.sioRead()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Reads all available data from the SIO. Returns an empty string, if no data was received.");
		submenu.add(menuItem);
		menu.add(submenu);
		// These items sit directly on the System menu but are inserted in the same way as the
		// submenu items.
		menuItem = new JMenuItem("System.getFreeMemory()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Gets the available free RAM.");
		menu.add(menuItem);
		menuItem = new JMenuItem("System.usbDiskModeActivate()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Activates the USB mode. Attention: When writing from USB to the memory stick, you must not write from within your Lua script to the memory stick, until you disable USB, otherwise the filesystem of your memory stick gets corrupted and you have to reformat your memory stick.");
		menu.add(menuItem);
		menuItem = new JMenuItem("System.usbDiskModeDeactivate()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Deactivates the USB mode.");
		menu.add(menuItem);
		menuItem = new JMenuItem("System.md5sum(String)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Calculates the md5sum of a string. For example print(System.md5sum(io.input(”EBOOT.PBP”):read(”*a”))) prints the same digest as “md5sum EBOOT.PBP” on Unix.");
		menu.add(menuItem);
		//end of System menu
		//start of sound menu
		menu = new JMenu("Sound");
		menuBar.add(menu);
		// A disabled caption that lists formats; it never fires.
		menuItem = new JMenuItem("Supported formats: UNI, IT, XM, S3M, MOD, MTM, STM, DSM, MED, FAR, ULT & 669");
		menuItem.setEnabled(false);
		menuItem.setToolTipText("");
		menu.add(menuItem);
		// Music labels include the argument types and ranges, for example {0-128}, and these are
		// inserted as written.
		menuItem = new JMenuItem("Music.playFile( string file, bool loop )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Please a file in one of the supported formats");
		menu.add(menuItem);
		menuItem = new JMenuItem("Music.pause()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Pauses the currently playing file");
		menu.add(menuItem);
		menuItem = new JMenuItem("Music.resume()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Resumes the currently paused file");
		menu.add(menuItem);
		menuItem = new JMenuItem("Music.stop()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Stops the cureently playing file");
		menu.add(menuItem);
		menuItem = new JMenuItem("Music.playing()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if music is playing.");
		menu.add(menuItem);
		menuItem = new JMenuItem("Music.volume( [number {0-128}] )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the music volume (between 0 and 128)");
		menu.add(menuItem);
		menuItem = new JMenuItem("SoundSystem.SFXVolume( number {0-128} )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the volume of the sound effects");
		menu.add(menuItem);
		menuItem = new JMenuItem("SoundSystem.reverb( number {0-15} )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the reverbs between 0 (lowest) and 15 (highest)");
		menu.add(menuItem);
		menuItem = new JMenuItem("SoundSystem.panoramicSeparation( number {0-128} )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the panoramic separation");
		menu.add(menuItem);
		menuItem = new JMenuItem("Sound.load(filename, [bool loop])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Loads a sound file. The path is relative to the current directory, if not absolute.");
		menu.add(menuItem);
		// Voice items insert their labels. The resume entry is disabled and has no listener, so it
		// can never be inserted.
		submenu = new JMenu("Voice");
		menuItem = new JMenuItem("sound:play()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Plays a sound in one of the supported formats (see above menu)");
		submenu.add(menuItem);
		menuItem = new JMenuItem("voice:stop()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Stops the voice sound");
		submenu.add(menuItem);
		// Disabled; it has no listener, so choosing it does nothing.
		menuItem = new JMenuItem("voice:resume(Sound) -- DISABLED due to bug. ");
		menuItem.setEnabled(false);
		submenu.add(menuItem);
		menuItem = new JMenuItem("voice:volume( number [0-25] )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the voice volume ");
		submenu.add(menuItem);
		menuItem = new JMenuItem("voice:pan( number [0-255] )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the voice pan between 0 (lowest) and 255 (highest)");
		submenu.add(menuItem);
		menuItem = new JMenuItem("voice:frequency( number [0-255] )");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sets the voice frequence");
		submenu.add(menuItem);
		menuItem = new JMenuItem("voice:playing()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true if voice is playing");
		submenu.add(menuItem);
		menu.add(submenu);
		// The WLAN menu holds a WLAN submenu and a Socket submenu, both following the insertion
		// rule.
		menu = new JMenu("WLAN");
		menuBar.add(menu);
		submenu = new JMenu("WLAN");
		menuItem = new JMenuItem("Wlan.init()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Must be called once at program start to initialize the WLAN module.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Wlan.term()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Unloads the WLAN module.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Wlan.getConnectionConfigs()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Gets the available WiFi connection configurations.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Wlan.useConnectionConfig(number)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Selects the connection configuration. The number is the index in the array that is returned by Wlan.getConnectionConfigs (e.g. use 1 for the first configuration).");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Wlan.getIPAddress()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Gets the IP address of the PSP.");
		submenu.add(menuItem);
		menu.add(submenu);
		// Socket labels mix Socket. and Socket: forms, and each is inserted exactly as shown.
		submenu = new JMenu("Socket");
		menuItem = new JMenuItem("Socket.connect(host, port)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates a new TCP/IP Socket object and starts the connection process to the specified host and port. All sockets are non-blocking.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:isConnected()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns true, when the connection is established. Now recv and send can be called on this socket object.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:createServerSocket(port)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates a server socket, which listens on the specified port for incoming connections.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:accept()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Can be called for server sockets and returns a new incoming connection socket or nil, if no incoming connection is waiting.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:recv()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Reads and returns all available data from the socket or returns an empty string, if no data is available.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:send(string)");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Sends a string. The result is the number of bytes which was sent (which can be less than the length of the string) or less than 0, if an error occured.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Socket:close()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Closes a socket.");
		submenu.add(menuItem);
		menu.add(submenu);
		// The Misc menu holds timer calls, escape characters and the concatenation operator.
		menu = new JMenu("Misc");
		menuBar.add(menu);
		// Timer items insert their labels, with the optional [startTime] left in brackets.
		submenu = new JMenu("Timer");
		menuItem = new JMenuItem("Timer.new([startTime])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Creates a new Timer object, sets to 0 or startTime in milliseconds, if specified BUT don’t start ticking as yet.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Timer:start()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Starts to tick the timer (incrementing by one every millisecond), or resumes to tick after being stopped. Returns the current time() value. If the timer is running, it is the same as time().");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Timer:time()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Returns in milliseconds since the timer started/resumed.");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Timer:stop()");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Stops the timer. Returns the current time(). Subsequent time() calls returns the value when stopped. If the timer is stopped, this call is the same as time().");
		submenu.add(menuItem);
		menuItem = new JMenuItem("Timer:reset([startTime])");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Resets the timer to 0 by default or startTime in milliseconds and holds the timer. Returns the time before resetted to the new value.");
		submenu.add(menuItem);
		menu.add(submenu);
		// Each escape item inserts only the character after the backslash, on its own line, so
		// choosing n adds a line containing just n; the user types the backslash.
		submenu = new JMenu("Escape Sequences must all be prefixed with a \\");
		menuItem = new JMenuItem("\"");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints a \" mark");
		submenu.add(menuItem);
		menuItem = new JMenuItem("'");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints a ' mark");
		submenu.add(menuItem);
		menuItem = new JMenuItem("n");
		menuItem.setToolTipText("Newline");
		menuItem.addActionListener(this);
		submenu.add(menuItem);
		menuItem = new JMenuItem("a");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Reads All");
		submenu.add(menuItem);
		menuItem = new JMenuItem("b");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("f");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("r");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("t");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("v");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("");
		submenu.add(menuItem);
		menuItem = new JMenuItem("\\");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints a backslash");
		submenu.add(menuItem);
		menuItem = new JMenuItem("[");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints a [ mark");
		submenu.add(menuItem);
		menuItem = new JMenuItem("]");
		menuItem.addActionListener(this);
		menuItem.setToolTipText("Prints a ] mark");
		submenu.add(menuItem);
		menu.add(submenu);
		// Inserts the concatenation operator together with its surrounding spaces.
		menuItem = new JMenuItem(" .. ");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		//end of misc menu
		//start of help menu
		menu = new JMenu("Help");
		menuBar.add(menu);
		menuItem = new JMenuItem("About");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Auto-Save");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Preview");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Project Explorer");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("The New Option");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Cut, Copy & Paste");
		menuItem.addActionListener(this);
		menu.add(menuItem);

		// The finished bar is installed by the constructor through setJMenuBar.
		return menuBar;
	}// end of menu bar creation

	/**
	 * Order matters here. The desktop and chooser must exist before the windows are added, and
	 * createActionTable must run before createMenuBar reads the actions map. The frame is inset 50
	 * pixels on every side, so a 1280 by 800 screen gives a window at (50, 50) sized 1180 by 700.
	 */
	private Main() {
		super("LuaDevKit Alpha Main Build 1");
		// The monospaced font is set once on the shared editor, so it holds for every later code
		// window as well.
		luacode.setFont(new Font("monospaced", Font.PLAIN, 12));
		int inset = 50;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds(inset, inset, screenSize.width - inset * 2,screenSize.height - inset * 2);
		desktop = new JDesktopPane();
		fc = new JFileChooser();
		//registers the autosave key listener once, on the event-dispatching thread
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
			luacode.addKeyListener(new MyKeyListener());
			}
		});
		textframe();
		projectexplorerwindow();
		previewwindow();
		// The desktop becomes the content pane only after the code, explorer and preview windows
		// have been added to it.
		setContentPane(desktop);
		createActionTable(luacode);
		setJMenuBar(createMenuBar());
		// Outline drag mode draws only a frame outline while an internal window is being moved.
		desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
	}// end of constructor

	/**
	 * Opens a fresh settings window on each call. panel1 holds two blank buttons with no
	 * listeners; panel2 holds the two autosave toggles and the threshold field.
	 */
	protected void settings() {
		JTabbedPane tabbedPane = new JTabbedPane();
		SettingsWindow frame = new SettingsWindow();
		desktop.add(frame);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		frame.setSize(480, 300);
		//panel one
		JPanel panel1 = new JPanel();
		JButton button1 = new JButton();
		JButton button2 = new JButton();
		//////////
		//start of panel2
		//autosave toggle
		autosaveyes = new JButton("Yes");
		autosaveyes.addActionListener(this);
		autosaveno = new JButton("No");
		autosaveno.addActionListener(this);
		JLabel label1 = new JLabel("Auto-Save");
		//autosave of unsaved documents toggle
		autosave2yes = new JButton("Yes");
		autosave2yes.addActionListener(this);
		autosave2no = new JButton("No");
		autosave2no.addActionListener(this);
		JLabel label2 = new JLabel("Auto-Save if document is not saved?");
		
		JLabel label3 = new JLabel("Auto-Save after");
		JLabel label4 = new JLabel("characters");
		panel1.add(button1);
		panel1.add(button2);
		//////////////////
		JPanel panel2 = new JPanel();
		panel2.add(label1);
		panel2.add(autosaveyes);
		panel2.add(autosaveno);
		panel2.add(label2);
		panel2.add(autosave2yes);
		panel2.add(autosave2no);
		panel2.add(label3);
		// The one shared threshold field is added here; since a Swing component has one parent,
		// opening settings again moves it into the new window.
		panel2.add(nocharstoautosaveat);
		panel2.add(label4);
		//add tabs
		tabbedPane.addTab("General", panel1);
		tabbedPane.addTab("Auto-Save", panel2);
		frame.add(tabbedPane);
		
	}// end of settings menu

	/**
	 * Creates a new help window on each call and fills it with the text for the given key. A key
	 * with no matching branch leaves the area empty. Callers pass literal keys, and one of them
	 * (New) differs from its menu label.
	 */
	protected void help(String e) {
		HelpScreen frame = new HelpScreen();// creates and sets up the window
		desktop.add(frame);
		JTextArea helpcontents = new JTextArea(20, 46);//contents area
		helpcontents.setEditable(false); // not editable
		helpcontents.setLineWrap(true);//wraps long lines around
		helpcontents.setWrapStyleWord(true);//wrapping styles..
		frame.setVisible(true);// turns on the frame
		JPanel panel = new JPanel();// creates a panel
		frame.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);//lets you press X to hide the frame
		frame.setSize(400, 400);// sets size of the frame
		// Reassigns the static sbrFiles to this window's scroll pane.
		sbrFiles = new JScrollPane(helpcontents);// scroll pane for the help text
		sbrFiles
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		filelist.setEditable(false);
		frame.getContentPane().add(panel);
		panel.add(sbrFiles);
		// Keys are compared with ==, so a key must be the same string literal instance that
		// callers pass, as the literals in actionPerformed and the menu labels are.
		if(e=="About"){helpcontents.setText("LuaDevKit V0.05 Alpha\n"
				+ "by Kestrel\n\n"
				+ "This program was coded by Sam Rowe (Kestrel) "
				+ "with help and bug fixes from other people and this "
				+ "is the first open version, strictly for anyone!\n"
				+ "HOWEVER, If this alpha is found out to have been "
				+ "modified or distributed WITHOUT my consent then it "
				+ "will a) be automatically removed from my server and "
				+ "b)work will stop on it.\n"
				+ "Do you want this?\n"
				+ "\n"
				+ "Anyway, thank you for testing my application, please leave "
				+ "much feedback via pm (on QJ.Net)\n"
				+ "Username:S Rowe\n"
				+ "or via email:sam.rowe@mail.example\n"
				+ "\n"
				+ "Thank You!\n"
				+ "Sam");
		}
		else if(e=="Auto-Save"){helpcontents.setText("The Auto-Save feature happens every 45characters by default"
					+", however you can set this, if you have opened the file, "
					+ "or already saved it, the Auto-Save will happen in the background, "
					+ "however, if you haven't a save box will appear, prompting you to save. \n"
					+ "The Autosave (except for when the save prompt has bee used) will create a new file called \"filename.extension.ldkautosave\" \n"
					+ "This way if something has gone wrong with the auto-save, "
					+ "or you had accidentaly deleted all your text and it autosaved, "
					+ "you won't lose your original document.\n"
					+ "Sam");}
		else if(e=="Preview"){helpcontents.setText("The preview box and menu are inoperative in this version, "
				+ "they had not been implemented yet.\n"
				+ "Sam");}
		else if(e=="Project Explorer"){helpcontents.setText("The project explorer has not been completed, "
				+ "at the moment it will just list the files in whatever "
				+ "directory you enter into the bar above the file list "
				+ "(absolute paths required), and you cannot modify/open etc..."
				+ " files in that directory\n"
				+ "Sam");}
		else if(e=="New"){helpcontents.setText("Again, the New feature has not been added yet, this will come soon\n"
				+"Sam");}
		else if(e=="Cut, Copy & Paste"){helpcontents.setText("Cut, copy and paste will not work from the edit menu, "
				+ "however Ctrl + X (cut), Ctrl + C (copy) and Ctrl + V (paste) do work. \n"
				+ "Sam");}
	}// end of help menu

	/**
	 * Builds a code window around the shared luacode editor: open and save buttons at the top, the
	 * scrolled editor with line numbers in the centre, and the character count at the bottom.
	 * Because luacode is one static component, each call moves it into the newest window's scroll
	 * pane.
	 */
	protected void textframe() { // creates and sets up the coding window
		codeframe = new TextEditBox();// creates and sets up codeframe
		desktop.add(codeframe);
		codeframe.setVisible(true);// sets codeframe to visible
		JPanel panel = new JPanel();// creates the panel
		panel.setLayout(new BorderLayout());
		codeframe.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);//hides the frame on close
		codeframe.setSize(700, 485);
		luacode.setMargin(new Insets(5, 5, 5, 5));//adds a margin
		// The new scroll pane wraps the static editor, which takes it away from any earlier
		// window's pane.
		sbrText = new JScrollPane(luacode);//adds scroll to frame
		sbrText.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		sbrText.setPreferredSize(new Dimension(685, 370));
		codeframe.getContentPane().add(panel);
		// Icons are loaded relative to this class. If a file is absent, createImageIcon returns
		// null and the button shows no icon.
		openButton = new JButton(createImageIcon("images/Open16.gif"));
		openButton.addActionListener(this);
		saveButton = new JButton(createImageIcon("images/Save16.gif"));
		saveButton.addActionListener(this);
		// Four columns wide and read-only, because updatenochars owns its text.
		nochar = new JTextField(4);
		nochar.setEditable(false);
		labelnochar = new JLabel("No. of Chars");
		JPanel buttonPanel = new JPanel();// panel for the open/save buttons
		JPanel bottomPanel = new JPanel();
		panel.add(buttonPanel, BorderLayout.PAGE_START);
		openButton.setMargin(new Insets(1, 1, 1, 1));
		saveButton.setMargin(new Insets(1, 1, 1, 1));
		buttonPanel.add(openButton);
		buttonPanel.add(saveButton);
		panel.add(sbrText, BorderLayout.CENTER);
		panel.add(bottomPanel, BorderLayout.PAGE_END);
		bottomPanel.add(labelnochar);
		bottomPanel.add(nochar);
		// line numbers
		LineNumbers lineNumbers = new LineNumbers(luacode);


		// Line numbers sit in the scroll pane's row header, so they scroll vertically with the
		// editor.
		sbrText.setRowHeaderView(lineNumbers);
		
		// A light grey colour is passed to LinePainter together with the editor.
		Color lightgrey = new Color(223, 220, 223);
		new LinePainter(luacode, lightgrey);
		// Created only for its effect on the editor; the returned object is not kept.
		new LoadSyntaxhighlighter(luacode);
		// Shows the length of the editor's new document, so 0 after New.
		updatenochars();
	}

	/**
	 * Indexes the component's built-in actions by their NAME value, so menu code can fetch them
	 * with the DefaultEditorKit name constants. If two actions share a name, the later one
	 * replaces the earlier.
	 */
	private void createActionTable(JTextComponent textComponent) {
		actions = new HashMap<Object, Action>();
		Action[] actionsArray = textComponent.getActions();
		for (int i = 0; i < actionsArray.length; i++) {
			Action action = actionsArray[i];
			actions.put(action.getValue(Action.NAME), action);
		}
	}

	/**
	 * Returns null for a name that is not in the table; it must not be called before
	 * createActionTable.
	 */
	private Action getActionByName(String name) {
		return actions.get(name);
	}
	//autosave trigger after so many chars
	public class MyKeyListener extends KeyAdapter {
		/**
		 * Counts keyPressed events, so shift, arrow and other non-character keys count as well. It
		 * triggers autosave when the count reaches the threshold.
		 */
		@Override
		public void keyPressed(KeyEvent evt) {
			charstyped++;
			 // Parsed on every press so that a settings change applies at once. Text that is not
			 // an integer makes parseInt throw NumberFormatException, and the rest of this handler
			 // is skipped for that key.
			 charsbeforeautosave = Integer.parseInt(nocharstoautosaveat.getText());
			// The save fires on the first press at or past the threshold, so a lowered threshold
			// still saves. With the default of 45, the 45th press autosaves and the count restarts
			// at 0.
			if (charstyped >= charsbeforeautosave) { // autosaves once the set number is reached, then resets the count
				System.out.println(charstyped);
				autosave();
				charstyped = 0;
			}
			// The length refresh is deferred because keyPressed fires before the key's text
			// reaches the document; running later picks up the new length.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					updatenochars();
	
				}
			});
			// Straight after a save the count is 0, so the countdown shows the full threshold
			// again, for example 45.
			int charsleft = charsbeforeautosave - charstyped;
			// The countdown is written only while autosave is enabled, so turning it off leaves
			// the last message showing.
			if(autosaveatall==true)
			{
				detailarea.setText(charsleft+" letters until autosave");
			}
		}
	}

	/**
	 * Reports the document length rather than the key count, so deleting text lowers it.
	 */
	protected void updatenochars() { // shows the document length
		int length = luacode.getDocument().getLength();
		nochar.setText(length + "");
	}

	/**
	 * Adds a new 200 by 600 explorer window with a FileExplorer inside. This method does not call
	 * updatefilelist.
	 */
	protected void projectexplorerwindow() { // creates and sets up the projectexplorer window
		ProjectExplorer frame = new ProjectExplorer();// creates and sets up
		desktop.add(frame);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		frame.setSize(200, 600);
		FileExplorer e = new FileExplorer();
		frame.getContentPane().add(e);
	}
	
	/**
	 * Clears filelist and lists the entries of the directory typed in filefind, one name per line,
	 * in the order File.list returns them.
	 */
	protected void updatefilelist() { // lists the files in the directory entered in filefind
		// Passing null to setText empties the area before the new listing is appended.
		filelist.setText(null);
		String mydocs = filefind.getText();
		File dir = new File(mydocs);
		// list returns null when the path is not a directory or cannot be read, and that case is
		// shown as no dir.
		String[] children = dir.list(); // files and directories in that directory
		if (children != null) { // writes available files to textfield
			for (int i = 0; i < children.length; i++) {
				String filesname = children[i];
				filelist.append(filesname + "\n");
			}
		} else {
			filelist.append("no dir");
		}

		// This filter skips names that start with a .
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return !name.startsWith(".");
			}
		};

		children = dir.list(filter);

		// The list of files can also be retrieved as File objects
		File[] files = dir.listFiles();

		// This filter only returns directories
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		};
		files = dir.listFiles();
	}
	
	/**
	 * Writes the whole editor text over the current file. With no file set, it delegates to
	 * saveas, which prompts. Write errors are appended to the log instead of being thrown.
	 */
	protected void quicksave() {
		if (filename == null) { // have we not saved it? then just saveas
			saveas();
		} else { // has it been saved before at least in this session?
			try {
				// FileWriter truncates the file first, so afterwards the file holds exactly the
				// editor text.
				BufferedWriter out = new BufferedWriter(
						new FileWriter(filename)); // writes to the current file
				String text = luacode.getText(); // gets the text
				out.write(text);// writes text to the file
				out.close();
				log.append("Save Completed!\n"); // at completion saves
			} catch (IOException g) { // or writes error to logwindow
				log.append(g + "");
			}
		}
		// Runs on both paths, so the count also refreshes after a cancelled save-as.
		updatenochars(); // updates chars typed
	}
	
	/**
	 * Adds a details window around the shared static detailarea; opening another one moves the
	 * area into the newest window.
	 */
	protected void moredetails() { //creates extended details box
		MoreDetails detailbox = new MoreDetails();
		desktop.add(detailbox);
		detailbox.setVisible(true); // writes to the extended details
		JPanel panel = new JPanel();
		detailbox.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		detailbox.setSize(200, 210);
		detailbox.getContentPane().add(panel);
		javax.swing.JScrollPane detScrollPane = new JScrollPane(detailarea);// add
		// Line wrap keeps the countdown text inside the 200-pixel-wide window.
		detailarea.setLineWrap(true);
		panel.add(detScrollPane);
	}

	/**
	 * Opens another code window and drops the file association. The shared editor keeps its
	 * current text, so the next save prompts for a file.
	 */
	protected void newdocument() { 
		textframe(); // opens new file
		filename = null;
	}

	/**
	 * Runs when the key threshold is reached, after each label insertion from the menus, and
	 * before a preview. With autosave off it does nothing. With no file, it prompts through saveas
	 * only when autosaveas is on. Then, if a file is known, it writes the editor text to that path
	 * plus .ldkautosave, so game.lua gets game.lua.ldkautosave and the main file is left as it
	 * was.
	 */
	protected void autosave() {
		// if enabled
		if (autosaveatall==true) {
			// unsaved document: prompt for a file if that option is enabled
			if(filename == null)
			{
				if(autosaveas==true)
				{
					// When the user approves, saveas writes the main file itself and sets
					// filename, so the copy below follows at once. If the user cancels, filename
					// stays null and the copy is skipped, although Autosaving is still logged.
					saveas(); // always do the prompt for the user.
					log.append("Autosaving\n");
				}
			}
			else // must mean it had already been saved this session
			{
			log.append("Autosaving\n");
			}
			// still no file to save next to: skip the autosave copy
			if (filename != null) {
				// following section is from quicksave
				try {
					// Overwrites the previous autosave copy every time.
					BufferedWriter out = new BufferedWriter(new FileWriter(filename
							+ ".ldkautosave")); // writes a copy next to the current file
					String text = luacode.getText(); // gets the text
					out.write(text);// writes text to the file
					out.close();
					log.append("Save Completed!\n"); // at completion saves
				} catch (IOException g) { // or writes error to logwindow
					log.append(g + "");
				}
			}

		}
	} // end of autosave

	/**
	 * Asks for a target with the shared chooser. On approval it writes the text there and then
	 * records the target as filename, so later quicksave and autosave use it. A write error is
	 * logged and leaves filename as it was.
	 */
	protected void saveas() {
		int returnVal = fc.showSaveDialog(Main.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			log.append("Saving: " + file.getName() + ".\n");
			try {
				BufferedWriter out = new BufferedWriter(new FileWriter(file));
				String text = luacode.getText();
				out.write(text);
				out.close();
				// The same selected file is stored, so quicksave and autosave write to this path
				// from now on.
				filename = fc.getSelectedFile();
				log.append("Save Completed!\n");
			} catch (IOException e) {
				log.append(e + "\n");
			}
		} else {
			log.append("Save command cancelled by user.\n");
		}
		// Moving the caret to the end scrolls the log area to the newest line.
		log.setCaretPosition(log.getDocument().getLength());
	}

	/**
	 * Lets the user pick a file, reads it one char at a time into a StringBuilder, replaces the
	 * editor text with the result and ties the file to filename. A read error is logged and
	 * leaves both as they were. The wait cursor is shown while the file is read.
	 */
	protected void open() {
		int returnVal = fc.showOpenDialog(Main.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// The wait cursor is reset further down on the approve path only; the cancel path
			// never sets it.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			File file = fc.getSelectedFile();
			log.append("Opening: " + file.getName() + ".\n");
			try {
				BufferedReader in = new BufferedReader(new FileReader(file));
				StringBuilder out = new StringBuilder();
				// ready reports whether the next read will not block, and the loop stops as soon
				// as it returns false.
				while (in.ready()) {
					out.append((char) in.read());
				}
				// Replaces the whole document in one call rather than appending to it.
				luacode.setText(out.toString());
				in.close();
				filename = fc.getSelectedFile();
				log.append("Opened!\n");
			} catch (IOException f) {
				log.append(f + "\n");
			}
			updatenochars();
			setCursor(Cursor.getDefaultCursor());
		} else {
			// On cancel, filename and the editor text stay as they were; only the log and the
			// count change.
			log.append("Open command cancelled by user.\n");
			int length = luacode.getDocument().getLength();
			nochar.setText(length + "");
			updatenochars();
		}
		log.setCaretPosition(log.getDocument().getLength());
	}

	/**
	 * Each call builds a new log window and moves the static log area into it.
	 */
	protected void logwindow() {
		LogWindow logbox = new LogWindow();
		desktop.add(logbox);
		logbox.setVisible(true); // makes the log window visible
		JPanel panel = new JPanel();
		logbox.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		logbox.setSize(200, 210);
		logbox.getContentPane().add(panel); // sets up the panel in window
		javax.swing.JScrollPane logScrollPane = new JScrollPane(log);
		panel.add(logScrollPane);
	}

	/**
	 * Holds only the run button. runpreview is reassigned on each call and compared by identity in
	 * actionPerformed.
	 */
	protected void previewwindow() {
		PreviewBox previewwindow = new PreviewBox();
		desktop.add(previewwindow);
		previewwindow.setVisible(true);
		JPanel panel = new JPanel();
		previewwindow.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		previewwindow.setSize(480, 300);
		previewwindow.getContentPane().add(panel);
		// The label RUN PREVIEW is on the catch-all exclusion list through the runpreview source
		// check, so clicking it does not insert text.
		runpreview = new JButton("RUN PREVIEW");

		runpreview.addActionListener(this);

		panel.add(runpreview);
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI() {
		//Make sure we have nice window decorations.
		JFrame.setDefaultLookAndFeelDecorated(true);

		//Create and set up the window.
		Main frame = new Main();
		// Closing the main frame ends the JVM, in the same way as the Exit item.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//Display the window.
		frame.setVisible(true);
	}
	//loads an icon from the classpath, or returns null if it is missing
	protected static ImageIcon createImageIcon(String path) {
		// A relative path is resolved against this class's package, so images/Open16.gif is looked
		// up as base/images/Open16.gif on the classpath.
		URL imgURL = Main.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			// The missing path goes to standard error, and callers receive null.
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	/**
	 * The checks run one after another without else, so one event can match several branches. The
	 * final catch-all appends the action command to the editor for any event that its list does
	 * not exclude by command or by source. Commands are compared with == against literals that
	 * match the labels the menu items were built from.
	 */
	public void actionPerformed(ActionEvent e) { // if someone hits a button or a menu item etc
		// The four settings buttons are matched by object identity; their Yes and No commands are
		// excluded below so they are not inserted as well.
		if (e.getSource()==autosaveyes){
			System.out.println("CORRECT!");
			autosaveatall=true;
		}
		if (e.getSource()==autosaveno){
			autosaveatall=false;
		}
		if (e.getSource()==autosave2yes){
			autosaveas=true;
		}
		if (e.getSource()==autosave2no){
			autosaveas=false;
		}
		// Exit ends the program at once through quit.
		if (e.getActionCommand()=="Exit"){quit();} //quits on click
		// autosave runs first and, for an unsaved document, may prompt and set filename. The
		// player is then started on filename, if there is one, which is the file as last written
		// by save or save-as, because autosave writes its copy to a separate .ldkautosave path.
		// The preview window's button and the Run Preview menu item both run this branch.
		if (e.getSource()==runpreview || e.getActionCommand() == "Run Preview") { // run preview then autosave
			autosave();
			System.out.println(filename);
			// with no file there is nothing to run; the path goes as one argument, spaces and all
			if (filename != null) {
				try {
					Runtime.getRuntime().exec(new String[] {
							System.getProperty("luaplayer", "C:\\LDK\\luaplayer.exe"), filename.getPath() });
				} catch (IOException e1) {
					System.out.println("ERROR");
					e1.printStackTrace();
				}
			}

		}
		if (e.getActionCommand() == "New") {newdocument();}
		// Appends a complete menu-loop script after the existing text and refreshes the count.
		// This label is excluded from the catch-all, so it is not also inserted as text.
		if (e.getActionCommand() == "Add Menu") { //adds basic menu code to the file via the menu
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\nred = Color.new(255,0,0)\n" + "black = Color.new(0,0,0)\n"
					+ "white = Color.new(255,255,255)\n" + "menustatus = 1\n"
					+ "while true do\n" + "screen:clear(black)\n"
					+ "pad = Controls.read()\n" + "if pad:up() then\n"
					+ "menustatus = menustatus - 1\n"
					+ "screen.waitVblankStart(4)\n" + "end\n"
					+ "if pad:down() then\n"
					+ "menustatus = menustatus + 1\n"
					+ "screen.waitVblankStart(4)\n" + "end\n"
					+ "color={white, white, white}\n"
					+ "screen:print(50, 50, \"Play\", color[1])\n"
					+ "screen:print(50,60,\"Options\", color[2])\n"
					+ "screen:print(50,70,\"Exit\", color[3])\n"
					+ "color[menustatus]=red\n" + "if menustatus == 1 then\n"
					+ "    if pad:cross() then\n"
					+ "    --insert game code here\n" + "    end\n"
					+ "end\n" + "if menustatus == 2 then\n"
					+ "    if pad:cross() then\n"
					+ "    --insert options here\n" + "    end\n"
					+ "end\n" + "if menustatus == 3 then\n"
					+ "    if pad:cross() then\n" + "    break\n"
					+ "    end\n" + "end\n" + "if menustatus <= 0 then\n"
					+ "menustatus = 3\n" + "end\n" + "if menustatus >= 4 then\n"
					+ "menustatus = 1\n" + "end\n" + "screen.flip()\n"
					+ "screen.waitVblankStart()\n" + "end");
			updatenochars();
		}
		// The open and save buttons carry icons rather than text, so they are matched by source
		// instead of by command.
		if (e.getSource() == openButton) { open(); }
		if (e.getSource() == saveButton) { quicksave(); }
		if (e.getActionCommand() == "Open Log Window") { logwindow(); }
		if (e.getActionCommand() == "Settings") { settings(); }
		// Appends a hitTest function that reports a hit when any of the first box's four corners
		// lies inside the second box, edges included. For example, a 10 by 10 box at (5, 5)
		// against an 8 by 8 box at (0, 0) hits because corner (5, 5) is inside.
		if (e.getActionCommand() == "Basic Collision")  { //basic collision function
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\nfunction hitTest(ob1x, "
					+ "ob1y, ob1width, ob1height, ob2x, ob2y, ob2width, "
					+ "ob2height)\n\n" + "   --Title: Basic Collision Detection\n"
					+ "   --Author: Tarnwick\n\n" + "   hit = false\n"
					+ "   if ((ob1x >= ob2x and ob1x <= (ob2x+ob2width))"
					+ " and (ob1y >= ob2y and ob1y <= (ob2y+ob2height))) then\n"
					+ "      hit = true\n" + "   end\n"
					+ "   if (((ob1x+ob1width) >= ob2x and (ob1x+ob1width)"
					+ " <= (ob2x+ob2width)) and (ob1y >= ob2y and ob1y <= "
					+ "(ob2y+ob2height))) then\n" + "      hit = true\n"
					+ "   end\n"
					+ "   if ((ob1x >= ob2x and ob1x <= (ob2x+ob2width)) and"
					+ " ((ob1y+ob1height) >= ob2y and (ob1y+ob1height) <= "
					+ "(ob2y+ob2height))) then\n" + "      hit = true\n"
					+ "   end\n"
					+ "   if (((ob1x+ob1width) >= ob2x and (ob1x+ob1width) <="
					+ " (ob2x+ob2width)) and ((ob1y+ob1height) >= ob2y and "
					+ "(ob1y+ob1height) <= (ob2y+ob2height))) then\n"
					+ "      hit = true\n" + "   end\n" + "   return hit\n" + "end\n");
		}
		// Appends a function that walks every pixel and writes back the average of its channels as
		// grey, followed by a short demo that loads an image, draws it and waits for start.
		if (e.getActionCommand() == "Greyscale Image") { //grey scale image function
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\n--QvR '06 greyscale Image Function --\ngreyscale "
					+ "= function(tempimg)\n  temp2img = tempimg\n  "
					+ "for x = 0, (tempimg:width() -1) do\n    for y = 0, "
					+ "(tempimg:height() -1) do\n    origcolor = tempimg:pixel(x,y)"
					+ "\n    origcolors = origcolor:colors()\n    tempcolor = "
					+ "((origcolors.r + origcolors.g + origcolors.b) / 3)"
					+ "\n    newcolor = Color.new(tempcolor,tempcolor,tempcolor)\n    "
					+ "temp2img:pixel(x,y, newcolor)\n    end\n end\nreturn temp2img\nend --greyscale"
					+ "\n--QvR '06 greyscale Image Function --"
					+ "\nmyimg = Image.load(\"test.jpg\")\nscreen:clear()\nscreen:blit(0,0,"
					+ " greyscale(myimg))\nscreen.flip()\nwhile not Controls.read():start()"
					+ " do\nscreen.waitVblankStart(1)\nend\n");
		}
		// Appends a function that replaces each channel with 255 minus its value, so (200, 30, 0)
		// becomes (55, 225, 255), followed by a loop that draws invertcolors(myimg) until start is
		// pressed.
		if (e.getActionCommand() == "Negative Image Effect") { //negative image function
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\n--QvR '06 Negative Image Function --"
					+ "\ninvertcolors = function(tempimg)\ntemp2img = tempimg"
					+ "\nfor x = 0, (tempimg:width() -1) do\nfor y = 0, "
					+ "(tempimg:height() -1) do\norigcolor = tempimg:pixel(x,y)"
					+ "\norigcolors = origcolor:colors()\nnewcolor = Color.new"
					+ "(255 - origcolors.r, 255 - origcolors.g, 255 - origcolors.b)"
					+ "\ntemp2img:pixel(x,y, newcolor)\nend\nend\nreturn temp2img"
					+ "\nend\n--QvR '06 Negative Image Function --\n\n"
					+ "while running == true do\nctrls = Controls.read()"
					+ "\nscreen:clear()\nscreen:blit(0,0, invertcolors(myimg))"
					+ "\nscreen.flip()\nscreen.waitVblankStart(120)\nif ctrls:start() == true then running = false end"
					+ "\nend\n");
		}
		// Appends two walk functions that step a frame timer. The player image changes at 5, 10,
		// 15 and 20, and the timer resets once it reaches 21. A main loop moves the player 4
		// pixels per frame while left or right is held, within 0 to 480. The Image.load calls are
		// left empty for the user.
		if (e.getActionCommand() == "Basic Animation") { //basic animation function
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\n-- PLESE NOTE YOU NEED TO LOAD UR OWN IMAGES"
					+ "\n\nleft = Image.load()"
					+ "\nleft2 = Image.load()"
					+ "\nleft3 = Image.load()"
					+ "\nleft4 = Image.load()"
					+ "\nright = Image.load()"
					+ "\nright2 = Image.load()"
					+ "\nright3 = Image.load()"
					+ "\nright4 = Image.load()"
					+ "\nstandright = Image.load()"
					+ "\n"
					+ "\nplayer = {}"
					+ "\nplayer.x = 20"
					+ "\nplayer.y = 200"
					+ "\nplayer.img = standright"
					+ "\n"
					+ "\nfunction moveleft()"
					+ "\n"
					+ "\nTimer = Timer + 1"
					+ "\n"
					+ "\n"
					+ "\n   \tif Timer>= 21 or Timer<=0  then"
					+ "\n"
					+ "\n    Timer = 0"
					+ "\n"
					+ "\n  \tend"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\n        if Timer==5 then"
					+ "\n"
					+ "\n        player.img = left"
					+ "\n"
					+ "\n        end"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\n        if Timer==10 then"
					+ "\n"
					+ "\n        player.img = left2"
					+ "\n"
					+ "\n        end"
					+ "\n"
					+ "\n"
					+ "\n\t\tif Timer==15 then"
					+ "\n"
					+ "\n\t\tplayer.img = left3"
					+ "\n"
					+ "\n\t\tend"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\n\t\tif Timer==20 then"
					+ "\n"
					+ "\n\t\tplayer.img = left4"
					+ "\n"
					+ "\n\t\tend"
					+ "\nend"
					+ "\n"
					+ "\n"
					+ "\nfunction moveright()"
					+ "\n"
					+ "\nTimer = Timer + 1"
					+ "\n"
					+ "\n\tif Timer>= 21 or Timer<=0  then"
					+ "\n"
					+ "\n    Timer = 0"
					+ "\n"
					+ "\n  \tend"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\n        if Timer==5 then"
					+ "\n"
					+ "\n        player.img = right"
					+ "\n"
					+ "\n        end"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\n        if Timer==10 then"
					+ "\n"
					+ "\n        player.img = right2"
					+ "\n"
					+ "\n        end"
					+ "\n"
					+ "\n"
					+ "\n                 if Timer==15 then"
					+ "\n "
					+ "\n                 player.img = right3"
					+ "\n"
					+ "\n                 end"
					+ "\n"
					+ "\n"
					+ "\n\t\tif Timer==20 then"
					+ "\n"
					+ "\n\t\tplayer.img = right4"
					+ "\n"
					+ "\n\t\tend"
					+ "\n"
					+ "\nend"
					+ "\nwhile true do  ----MAIN LOOP----"
					+ "\n"
					+ "\noldx = player.x"
					+ "\noldy = player.y"
					+ "\n"
					+ "\n"
					+ "\nscreen:clear()"
					+ "\n"
					+ "\n"
					+ "\npad = Controls.read()"
					+ "\n"
					+ "\n"
					+ "\nif pad:left() and player.x > 0  then"
					+ "\nmoveleft()"
					+ "\nplayer.x = player.x - 4"
					+ "\nend"
					+ "\n"
					+ "\n"
					+ "\n"
					+ "\nif pad:right() and player.x < 480 then"
					+ "\nmoveright()"
					+ "\nplayer.x = player.x + 4"
					+ "\nend"
					+ "\n"
					+ "\nscreen:blit(player.x, player.y, player.img)"
					+ "\n"
					+ "\nscreen.flip()"
					+ "\noldpad = pad"
					+ "\nscreen.waitVblankStart()"
					+ "\nend"
					+ "\n");
		}
		// Appends a function that plots pixels at radius crad around (ux, uy) for angles from 0 to
		// 6.4 radians in steps of 0.005. That is 1280 points, a little more than one full turn of
		// about 6.283.
		if (e.getActionCommand() == "Draw a Circle") { //draw circle function
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\nfunction drawcircle(target, ux, uy, crad, ccolor)"
					+ "\ndegree = 0\nwhile degree < (6.4) do\ntarget:pixel((math.floor(crad "
					+ "* math.cos(degree)))+ux, (math.floor(crad * math.sin(degree))) +uy, "
					+ "ccolor)\ndegree = degree + 0.005\nend\nend --drawcircle\n---circle function"
					+ "\n\nred = Color.new(255,0,0)\nscreen:clear()\ndrawcircle(screen,100,100,"
					+ " 50, red)\nscreen.flip()\nwhile not Controls.read():start() do\n"
					+ "screen.waitVblankStart(1)\nend\n");
		}
		// Appends a clock function that prints hour:minute AM/PM. Hours above 12 lose 12 and
		// minutes below 10 get a leading zero, so 14:05 prints 2:05 PM. It relies on globals x, y
		// and blue that the script must define.
		if (e.getActionCommand() == "Add Clock") { //Digital clock
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\nfunction clock()" +
					"\ntime = os.time()" +
					"\ntimestring = os.date(\"%c\",time)" +
					"\ntimeinfo = os.date(\"*t\", time)" +
					"\nhour = timeinfo.hour" +
					"\nif hour > 11 then ampm = \"PM\"" +
					"\nelseif hour < 12 then ampm = \"AM\"" +
					"\nend" +
					"\nmin = timeinfo.min" +
					"\nif min < 10 then" +
					"\nmin = \"0\" .. min" +
					"\nend" +
					"\nhour = timeinfo.hour" +
					"\nif hour > 12 then" +
					"\nhour = hour - 12" +
					"\nend" +
					"\nscreen:print(x, y,hour..\":\" ..min .. \" \"..ampm, blue)" +
					"\nend" +
					"\n");
		}
		if (e.getActionCommand() == "Open") { open(); }
		if (e.getActionCommand() == "View Extended Details") { moredetails(); }
		if (e.getActionCommand() == "Save As") { saveas(); }
		if (e.getActionCommand() == "Save") { quicksave(); }
		if (e.getActionCommand() == "About") { help("About"); }
		// Fetches the dialog through FindReplace.getSharedInstance with the newest code window,
		// then asks it to show replace for the shared editor.
		if (e.getActionCommand() == "Find/Replace") {
			FindReplace.getSharedInstance(codeframe).showReplace(luacode);
		}
		// Passes the command itself as the help key; it is the same literal that help compares
		// against.
		if (e.getActionCommand() == "Auto-Save") { help(e.getActionCommand()); }
		if (e.getActionCommand() == "Preview") { help(e.getActionCommand()); }
		if (e.getActionCommand() == "Project Explorer") { help("Project Explorer"); }
		// This item's label differs from its help key, so it is mapped explicitly.
		if (e.getActionCommand() == "The New Option") { help("New"); }
		if (e.getActionCommand() == "Cut, Copy & Paste") { help("Cut, Copy & Paste"); }
		// Any event not listed here is treated as a code item: its command text is appended on a
		// new line, the count is refreshed, and autosave runs. For example, choosing screen.flip()
		// turns text ending in end into end, a newline, then screen.flip(). A newly handled
		// command or button must be added to this list, or its label will be inserted as well.
		if (e.getActionCommand() != "Exit" && e.getActionCommand() != "New" && e
				.getActionCommand() != "Open" && e.getActionCommand() != "Save" && e
				.getActionCommand() != "Run Preview" && e.getActionCommand() != "Cut" && e
				.getActionCommand() != "Copy" && e.getActionCommand() != "Paste" && e
				.getActionCommand() != "Windows" && e.getActionCommand() != "Java" && e
				.getActionCommand() != "Mac" && e.getActionCommand() != "Linux" && e
				.getActionCommand() != "0.14" && e.getActionCommand() != "0.20"
				
						// THE FOLLOWING ARE TAKEN CARE OF IN SPECIFIC ACTIONCOMMANDS //
						&& e.getActionCommand() != "Add Menu"
						&& e.getActionCommand() != "Basic Collision"
						&& e.getActionCommand() != "Greyscale Image"
						&& e.getActionCommand() != "Negative Image Effect"
						&& e.getActionCommand() != "Basic Animation"
						&& e.getActionCommand() != "Draw a Circle"
						&& e.getActionCommand() != "Add Clock"
						&& e.getActionCommand() != "Open Log Window"
						&& e.getActionCommand() != "Save As"
						&& e.getSource() != saveButton&& e.getSource() !=openButton && e.getSource() != filefind
						&& e.getActionCommand() != "View Extended Details"
						&& e.getActionCommand() != "About"
						&& e.getActionCommand() != "Auto-Save"
						&& e.getActionCommand() != "Preview"
						&& e.getActionCommand() != "Cut, Copy & Paste"
						&& e.getActionCommand() != "The New Option"
						&& e.getActionCommand() != "Project Explorer"
						&& e.getActionCommand() != "Find/Replace"
						&& e.getActionCommand() != "Settings"
						&& e.getActionCommand() != "Yes"
						&& e.getActionCommand() != "No"
						&& e.getSource() != runpreview) {
			// Replaces the whole document with the old text plus the label, instead of inserting
			// at the caret.
			String prevtext = luacode.getText();
			luacode.setText(prevtext + "\n" + e.getActionCommand());
			updatenochars();
			// Every inserted label triggers autosave directly, separately from the key counter. So
			// with no file and autosaveas on, each insertion opens the save dialog.
			autosave();
		}
	}

	/**
	 * Ends the JVM at once, without asking to save the editor text.
	 */
	protected void quit() {
		System.exit(0);
	}
}
