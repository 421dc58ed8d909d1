/*
 * Internal frame titled Lua Code Window, placed 30 pixels from its parent's top and left edges.
 */
package base;

import javax.swing.JInternalFrame;

public class TextEditBox extends JInternalFrame {
    static final int xOffset = 30, yOffset = 30;

    public TextEditBox() {
        super("Lua Code Window", true, //resizable
                true, //closable
                true, //maximizable
                true);//iconifiable

        setLocation(xOffset, yOffset);
    }

}
