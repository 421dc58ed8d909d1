package base;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*+----------------------------------------------------------------------
 ||
 ||  Class CommandLauncher
 ||
 ||        Purpose:  Launches Commands with arguments and classifies the
 ||					 command being a URL, Flie or an Application.
 ||
 +-----------------------------------------------------------------------
 */
public class CommandLauncher
{
	//Patterns to verify the validity of the commands
	private static Pattern pUrlPattern ;
	/**
	 * Matches a token that begins with a backslash or a forward slash.
	 */
	private static Pattern pServerSharePattern ;
	/**
	 * Matches a token whose second character is a colon and whose first is a letter or a slash,
	 * e.g. "C:".
	 */
	private static Pattern pFilePattern ;
	
	/**
	 * Static Block that initializes the pattern objects for
	 * URL, Server Share and Flie.
	 */
	static 
	{
		//Pattern object for URL 
		pUrlPattern = Pattern.compile (
			"^www\\.|^http:|^mailto:|^file:|^WWW\\.|^HTTP:|^MAILTO:|^FILE:");
			
		//Pattern object for Server Share
		pServerSharePattern =  Pattern.compile (
			"^[\\\\//]");
			
		//Pattern Object for File
		pFilePattern = Pattern.compile (
			"^[A-Za-z\\\\//][:]");
	}
	
	/**
	 * Method that checks/compares the pattern object 
	 * for URL to the String passed.
	 * @param sUrl	URL String to be compared with patter
	 * @return boolean indicating if the find was successful
	 */
	private static boolean isPossibleURL (String sUrl)
	{
		//Get the matcher object 
		Matcher urlmatcher = pUrlPattern.matcher (sUrl);
		
		//Check for any match
		if (urlmatcher.find ())
		{
			return true ;
		} //End of if (urlmatcher
		
		return false ;
	}
	
	/**
	 * Method that checks/compares the pattern object 
	 * for Server Share to the String passed.
	 * @param sCmd	Server Share String to be compared
	 * @return boolean indicating if the find was successful
	 */
	private static boolean isPossibleServerShare (String sCmd)
	{
		//Get the matcher object 
		Matcher serversharematcher = pServerSharePattern.matcher (sCmd);
		
		//Check for any match
		if (serversharematcher.find ())
		{
			return true ;
		} //End of if (serversharematcher
		
		return false ;
	}// End of isPossibleServerShare
	
	/**
	 * Method that checks/compares the pattern object 
	 * for Flie to the String passed.
	 * @param sFile	File String to be compared
	 * @return boolean indicating if the find was successful
	 */
	private static boolean isPossibleFile (String sFile)
	{
		//Get the matcher object 
		Matcher filematcher = pFilePattern.matcher (sFile);
		
		//Check for any match
		if (filematcher.find ())
		{
			return true ;
		}
			
		return false ;
	}//End of isPossibleFile

	/**
	 * Method that gets the complete path of the 
	 * command being passed with the requisite 
	 * protocal handlers (if any needed).
	 * @param sCommand	String containing the command
	 * @return complete path of the command
	 */
	private static String getCompletePath (String sCommand)
	{
		// Tokens are appended as they are, so a leading space can build up here; it is removed by
		// the trim before the result is returned.
		String sCompletePath = "";
		//Indicates that a URL or path has started, so following spaces get encoded
		boolean bContinue = false ;
		
		//Tokenizing the command passed to verify if each token
		//is acceptable or else needs modification.
		StringTokenizer st1 = new StringTokenizer (sCommand, " ", true);

		// Spaces come back as tokens of their own because the delimiter flag is true, so "a b"
		// gives "a", " ", "b".
		while (st1.hasMoreTokens ())
		{
			//Obtain the next token
			String sToken = st1.nextToken ();
			//Check if the element is possibly an URL 
			if (isPossibleURL (sToken))
			{
				//Set the bContinue flag to true
				bContinue = true ;
				//Add this to the CompletePath String buffer
				sCompletePath += ' ' + sToken ;
			}//End of (isPossibleURL
			//Check if the element is possibly a Flie  
			else if (isPossibleFile (sToken))
			{
				//Set the bContinue flag to true
				bContinue = true ;
				//Add this to the CompletePath String buffer
				//with prefix 'file:/ ' protocal
				sCompletePath += " file:/" + sToken ;
			}//End of isPossibleFile 
			//Check if the element is possibly a Server Share 
			else if (isPossibleServerShare (sToken))
			{
				//Set the bContinue flag to true
				bContinue = true ;
				//Add this to the CompletePath String buffer
				//with prefix 'file: ' protocal
				sCompletePath += " file:" + sToken ;
			}//End of isPossibleServerShare
			//Check if the element is a blank space 
			else if (sToken.equals (" "))
			{
				//Check if the bContinue flag is true
				if (bContinue)
				{
					// Once a URL, drive path or share token has been seen, every later space is
					// written as %20 so the path stays one argument for start, e.g. "C:\My Docs"
					// becomes "file:/C:\My%20Docs".
					sCompletePath += "%20" ;
				}//End of ( bContinue 
				else
				{
					// Before any path token, a space token adds ' ' + " ", which gives two spaces
					// in the output.
					sCompletePath += ' ' + sToken ;
				}//Else of ( bContinue 
			} //End of (sToken.equals
			//Other commands that don't need any modification
			else
			{
				// Plain words are glued on with no separator; the space between them comes from
				// the space token.
				sCompletePath += sToken ;
			}//End of else 
		}//End of Iteration through the while loop
		
		// Removes the separator that the first appended path token puts in front of the text.
		sCompletePath = sCompletePath.trim ();
		return sCompletePath ;
	}//End of getCompletePath
	
	
	/**
	 * Starting point for command execution
	 * @param sCommand	the command to be executed
	 */
	public static void exec (String sCommand)
	{	
		// The command goes through cmd /c start, so this only works where cmd exists, and output
		// and exit code are dropped.
		try 
		{
			//Execute the command
			Runtime.getRuntime ().exec ("cmd /c start " + getCompletePath (sCommand));
		}
		catch (Exception e)
		{
			//Method to display the exception 
			e.printStackTrace ();
		}
	}//End of exec
}//End of class CommandLauncher
