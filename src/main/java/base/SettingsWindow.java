/*
 * Fixed-size internal frame titled Settings that can only be closed, placed at a set point of its
 * parent.
 */
package base;

import javax.swing.JInternalFrame;

public class SettingsWindow extends JInternalFrame{
    static final int xOffset = 350;
    static final int yOffset = 220;

    public SettingsWindow() {
        super("Settings",false,
                true,
                false,
                false);

        setLocation(xOffset, yOffset);
    }
}
