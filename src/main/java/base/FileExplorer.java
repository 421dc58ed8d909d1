/*
 * Shows the files under the user's home folder as a Swing tree and lets the user open, delete or
 * reload them from a right-click menu or by double-clicking. The tree model is built eagerly by
 * recursive Node construction from the home folder, and each delete or reload throws the old model
 * away and rebuilds it from that same root. A selected node is turned back into a file path by
 * joining node names onto the home folder. Opening a file loads its text into Main.luacode, sets
 * Main.filename and reports to Main.log.
 */
package base;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FileExplorer extends JPanel
{

    private JTree tree;
    /**
     * Replaced wholesale on delete and reload instead of being edited node by node.
     */
    private TreeModel model;
    private JPopupMenu popup;
    /**
     * Root folder that every rebuild of the model starts from.
     */
    private File start;

    
    public FileExplorer() {
    	super();
    	setBackground(Color.white);
    	kit = new DefaultEditorKit();
    	start = new File(System.getProperty("user.home"));
    	// Constructing the root Node recursively lists the whole home folder tree before the panel
    	// is shown.
    	model = new DefaultTreeModel(new Node(start));
    	tree = new JTree(model);
    	add(tree);
        buildPopup();
    }
    
    private void buildPopup() {
    	popup = new JPopupMenu();
    	JMenuItem item = null;
    	item = new JMenuItem("Open File", new ImageIcon("app/images/Open.gif"));
    	item.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			openFile();
    		}
    	});
    	popup.add(item);
    	item = new JMenuItem("Delete File");
    	item.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			deleteFile();
    			// Rebuilding from start after deleting keeps the removed entry from staying
    			// visible in the tree.
    			model = new DefaultTreeModel(new Node(start));
    	    	tree.setModel(model);
    	    	tree.updateUI();
    		}
    	});
    	popup.add(item);
    	item = new JMenuItem("Reload", new ImageIcon("app/images/Reset.gif"));
    	item.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			model = new DefaultTreeModel(new Node(start));
    	    	tree.setModel(model);
    	    	tree.updateUI();
    		}
    	});
    	popup.add(item);
        popup.setOpaque(true);
        popup.setLightWeightPopupEnabled(true);
        // Ties the popup to the tree so it is shown relative to the tree's coordinates.
        popup.setInvoker(tree);
		tree.addMouseListener(new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent e){
		           // The popup trigger is tested on both press and release because platforms
		           // differ on which of the two events carries it.
		           if( e.isPopupTrigger() )
		                 popup.show(e.getComponent(), e.getX(), e.getY());
		           else if (e.getClickCount() == 2) {
		        	   openFile();
		           }
		     }
		     @Override
		     public void mouseReleased( MouseEvent e ){
		           if( e.isPopupTrigger() )
		                 popup.show(e.getComponent(), e.getX(), e.getY());
		     }
		});
    } // End method buildPopup
    
    public void openFile() {
    	// Returns null when nothing is selected, which getSelectedFilepath turns into a null path.
    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
    	String filepath = getSelectedFilepath(node);
    	// nothing selected, nothing to open
    	if (filepath == null) return;
    	System.out.println("Opening: " + filepath);
    	// read from the file
    	try {
    		// A folder or unreadable path makes FileReader throw, so the catch below logs it and
    		// the editor is left unchanged.
    		BufferedReader in = new BufferedReader(new FileReader(filepath));
    		// Characters are appended one at a time for as long as ready() reports buffered input.
    		StringBuilder builder = new StringBuilder();
    		// read the file
			while (in.ready ()) {
				// read next character
				builder.append( (char)in.read () );
			}
			Main.luacode.setText (builder.toString());
			// ties the editor to the opened file, as File > Open does
			Main.filename = new File(filepath);
			// Reached only after a successful read, so the reader is not closed when an exception
			// is thrown above.
			in.close ();
			Main.log.append("Opened!\n");
    	} catch (IOException ex) {
    		Main.log.append(ex + "\n");
    	}
    }
	
	private DefaultEditorKit kit;
	
	/**
	 * Mouse handler that, on a popup trigger over a row, shows a small popup with a text field, a
	 * Rename button and a report button.
	 */
	class EditController extends MouseAdapter {
	  JTree tree;
	  JPopupMenu popupMenu;
	  JTextField tf;
	  JButton edit;
	  JButton report;
	

	  public EditController(JTree t) {
	    tree = t;
	    tf = new JTextField(8);
	    
	    edit = new JButton("Rename");
	    report = new JButton("report sighting");

	    ActionListener l = new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        JButton button = (JButton) e.getSource();
	        // The shared listener acts only for Rename: it stores the field's text as the node's
	        // name and calls nodeChanged so the row is redrawn.
	        if (button == edit) {
	          TreePath path = tree.getSelectionPath();
	          DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
	          NodeObject no = (NodeObject) node.getUserObject();
	          no.nodeName = tf.getText();
	          DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
	          model.nodeChanged(node);
	        }
	      }
	    };

	    edit.addActionListener(l);
	    report.addActionListener(l);

	    popupMenu = new JPopupMenu("edit node");
	    popupMenu.setLayout(new GridBagLayout());
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.insets = new Insets(2, 2, 2, 2);
	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    popupMenu.add(tf, gbc);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    popupMenu.add(edit, gbc);
	    gbc.gridwidth = 2; 
	    popupMenu.add(report, gbc);
	  }

	  @Override
	  public void mousePressed(MouseEvent e) {
	    checkForPopupTrigger(e, e.getPoint());
	  }

	  @Override
	  public void mouseClicked(MouseEvent e) {
	    checkForPopupTrigger(e, e.getPoint());
	  }

	  @Override
	  public void mouseReleased(MouseEvent e) {
	    checkForPopupTrigger(e, e.getPoint());
	  }

	  private void checkForPopupTrigger(MouseEvent e, Point p) {
	    // Both lookups use the same point; -1 means no row lies under the pointer.
	    int selRow = tree.getRowForLocation(p.x, p.y);
	    TreePath path = tree.getPathForLocation(p.x, p.y);
	    if (selRow != -1 && e.isPopupTrigger()) {
	      if (!tree.isPathSelected(path)) {
	        // Selects the row under the pointer first so Rename acts on that node.
	        tree.setSelectionPath(path);
	      }

	      DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
	      // The root gets no popup.
	      if (node.isRoot()) {
	        return;
	      }

	      // The report button is enabled only for leaf nodes.
	      if (node.isLeaf()) {
	        report.setEnabled(true);
	      } else {
	        report.setEnabled(false);
	      }

	      tf.setText("");
	      // Shown 25 pixels right of the pointer so it does not cover the row.
	      popupMenu.show(tree, p.x+25, p.y);
	    }
	  }
	} // End class EditController
    
    public void deleteFile() {
    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
    	String filepath = getSelectedFilepath(node);
    	// nothing selected, nothing to delete
    	if (filepath == null) return;
    	System.out.println("Deleting: " + filepath);
    	File f = new File(filepath);
    	// File.delete returns false instead of throwing, for example on a non-empty folder, so the
    	// outcome is logged as text followed by the path.
    	Main.log.append((f.delete() ? "Deleted!\n" : "Not deleted!\n") + filepath);
    }

	/**
	 * Joins the names of the node and its ancestors onto the home folder; for a selection home >
	 * docs > a.txt it returns user.home + "/docs/a.txt", and null for no node.
	 */
	public String getSelectedFilepath(DefaultMutableTreeNode node) {
		if (node == null) return null;
    	Object nodeInfo[] = node.getUserObjectPath();
    	String path = System.getProperty("user.home");
    	// Starts at 1 because index 0 is the root, whose name stands for user.home itself.
    	for (int i = 1; i < nodeInfo.length; i++) {
    		path += "/" + nodeInfo[i];
    	}
		return path;
	}

    /**
     * Tree node labelled with a file's name whose constructor builds the full subtree below it.
     */
    static class Node extends DefaultMutableTreeNode {
        Node(File file) {
            super(file.getName());
            fillChildren(file);
            
        }

        public void fillChildren(File dir) {
            String[] list = dir.list();
            // list() gives null for a plain file or an unreadable folder, leaving this node a
            // leaf.
            if(list == null) return;
            for (int i = 0; i < list.length; i++) { 
                File child = new File(dir, list[i]);
                String name = child.getName();
                // Folders are always added, even dotted ones; only files whose names start with a
                // dot are skipped.
                if(child.isDirectory()) {
                    add(new Node(child));
                } else if(!name.startsWith(".")) {
                    add(new Node(child));
                }
            }

        }
    }
	
	/**
	 * Holds a display name and two counters.
	 */
	class NodeObject { 
	  String nodeName;
	  int number;
	  int nesting;
	  
	  public NodeObject(String s) { 
	    nodeName = s;
	    number = 0;
	    nesting = 0;
	  }
	  
	  public String getState() {
	    // With name "x" and both counters 0 this gives "x sightings: [number: 0 nesting: 0]".
	    return nodeName + " sightings: " + "[number: " + number + " nesting: " +
	    nesting + "]";
	  }
	  
	  @Override
	  public String toString() {
	    return nodeName;
	  }
	} // End class NodeObject

}
