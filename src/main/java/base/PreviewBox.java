/*
 * Internal frame titled Preview Box, closable and iconifiable but not resizable or maximizable, at
 * a fixed position.
 */
package base;

import javax.swing.JInternalFrame;

/**
 * PreviewBox
 */
public class PreviewBox extends JInternalFrame {

	/* 
	 * Class Variables
	 */
	static final int xOffset = 30, yOffset = 520;	


	/**
	 * PreviewBox constructor
	 */
    public PreviewBox() {	
    	super("Preview Box", false, true, false, true);
    	
    	setLocation(xOffset, yOffset);
    }
}
