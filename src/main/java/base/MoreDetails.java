package base;

import javax.swing.JInternalFrame;

/**
 * More Details JinternalFrame
 */
public class MoreDetails extends JInternalFrame {

	/* 
	 * Class Variables
	 */
	static final int xOffset = 520, yOffset = 600;	


	/**
	 * More Details JinternalFrame constructor
	 */
    public MoreDetails() {	
    	// The frame is closable and can be iconified, but not resized or maximized.
    	super("More Details", false, true, false, true);
    	
    	setLocation(xOffset, yOffset);
    }
}
