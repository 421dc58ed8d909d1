/*
 * Internal frame titled Help that can only be closed, placed at a fixed desktop position.
 */
package base;

import javax.swing.JInternalFrame;

public class HelpScreen extends JInternalFrame {

	static final int xOffset = 400;
	static final int yOffset = 200;

    public HelpScreen()
    {
    	super("Help", false, true, false, false);
    	setLocation(xOffset, yOffset);	
    }
}
