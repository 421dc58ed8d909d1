/*
 * Makes an editor pane use one shared SyntaxHighlighter as its document by registering a styled
 * editor kit for a custom content type.
 */
package base;

import javax.swing.JEditorPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledEditorKit;

public class LoadSyntaxhighlighter extends DefaultStyledDocument {

	final SyntaxHighlighter highlighter = new SyntaxHighlighter();
	
	public LoadSyntaxhighlighter (JEditorPane component) {
	    EditorKit editorKit = new StyledEditorKit()
	        {
	            @Override
	            public Document createDefaultDocument()
	            {
	                // Every document the kit creates is this same highlighter instance.
	                return highlighter;
	            }
	        };
	        component.setEditorKitForContentType("text/java", editorKit);
	        // Set after the kit is registered so the pane picks that kit and its document.
	        component.setContentType("text/java");
	}
}
