/*
 * Internal frame titled Log that can be closed and iconified, placed at a fixed position.
 */
package base;

import javax.swing.JInternalFrame;

/**
 * Log Window
 */
public class LogWindow extends JInternalFrame {

	static final int xOffset = 720, yOffset = 600;	

    public LogWindow()
    {
    	super("Log", false, true, false, true);
    	setLocation(xOffset, yOffset);
    }

}
