/*
 * Fixed-size internal frame that can be closed or iconified but not maximized, placed at a set
 * point of its parent.
 */
package base;

import javax.swing.JInternalFrame;

public class ProjectExplorer extends JInternalFrame {
    static final int xOffset = 920;
    static final int yOffset = 30;

    public ProjectExplorer() {
        super("ProjectExplorer", false,
                true,
                false,
                true);
        setLocation(xOffset, yOffset);
    }
}
