package editor.source.preprocessor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroPreprocessor {

	/**
	 * Returns macro names in order of appearance; duplicates are kept and an empty list means no
	 * macro tags.
	 */
	public static ArrayList<String> getMacroList(String text)

	{
		Pattern p;	
		Matcher m;
		
		//<macro name="m1", veb=veb="diagram://PetriNet_02.petri_diagram">	// Veb parameter not used
		p = Pattern.compile("<macro\\s*name\\s*=\\s*\"(\\w+)\"");	// simplified regex workig as well
		m = p.matcher(text);
		
		ArrayList<String> macroList = new ArrayList<String>();
		

		while(m.find()){
			// get macroName
			macroList.add(m.group(1));
		}
		return macroList;
	}

	public static String resolveMacros(String text)

	{	
		//<macro name="m1", veb=veb="diagram://PetriNet_02.petri_diagram">	// Veb parameter not used
		Pattern p = Pattern.compile("<macro\\s*name\\s*=\\s*\"(\\w+)\"");
		Matcher m = p.matcher(text);

		Pattern endPattern = Pattern.compile("</macro>");
		Matcher endMatcher;

		String modifiedText = text; // this is the text to be returned, because I need the original text to match 
									// positions with the regexes
		int startMacro = 0, endMacro = 0;
		
		// for each macro:
		while(m.find()){
			startMacro = m.start();
			endMacro = 0;

			// search for the end of the macro
			endMatcher = endPattern.matcher(text.substring(startMacro));
			if(endMatcher.find())
				endMacro = endMatcher.end();

			if(startMacro>=0 && endMacro>0)
			{				
				// get macroName and result (whole macro)
				// then get macroCode							
				String macroName = m.group(1);
				// Positions come from the unmodified text, which is why matching never runs on
				// modifiedText.
				String macroCode = getMacroCode(text.substring(startMacro, startMacro+endMacro));
				
				// replace every use of the macro with its code
				modifiedText = resolveAll(macroName, macroCode, modifiedText);
			}
		}			
		// when all is done, remove all the macros and return
		modifiedText = removeMacros(modifiedText);

		return modifiedText;

	}
	
	// get the text between <macro></macro>
	private static String getMacroCode(String macro) {
		String macroCode = "";
		//<macro name="m1", veb=veb="diagram://PetriNet_02.petri_diagram">CODE</macro>
		Pattern p = Pattern.compile("<macro[^>]*>(.*)</macro>", Pattern.DOTALL);	// I must not accept <macro in between
		Matcher matcher = p.matcher(macro);
		if(matcher.find()){
			macroCode = matcher.group(1).trim();	// what is between macro tags
			
			//discard a trailing ;
			if(macroCode.endsWith(";"))
				macroCode = macroCode.substring(0, macroCode.length()-1);
		}
		return macroCode;
	}

	private static String resolveAll(String macroName, String macroCode, String modifiedText) {
		// Plain prefix replacement: "@m1" also rewrites the start of "@m10". quoteReplacement
		// keeps $ and backslashes in the body literal.
		modifiedText = modifiedText.replaceAll("@"+macroName, Matcher.quoteReplacement(macroCode));
		return modifiedText;
	}

	private static String removeMacros(String text) {	// removes everything from the first <macro to the last </macro>
		// Greedy, so ordinary text lying between two macro blocks is removed as well.
		Pattern p = Pattern.compile("<macro.*</macro>", Pattern.DOTALL);	
		Matcher m = p.matcher(text);
		text = m.replaceAll("");
		return text;
	}

	/**
	 * Rebuilds the macro with this name in place, or appends it at the end when none exists. Every
	 * matching definition is replaced, but each replacement starts from the original text, so only
	 * the last one takes effect.
	 */
	public static String setMacroCode(String macroName, String diagramPath, String macroCode, String text) {
		String replacementMacro="";
		
		replacementMacro = "<macro "+
										"name=\""+ macroName + "\""+", "+
										"veb="+ "\"" + "diagram:/" + diagramPath + "\""
									+ ">\n"
										+ "\t" + macroCode + "\n"
									+ "</macro>\n";
		
		Pattern p = Pattern.compile("<macro\\s*name\\s*=\\s*\""+ macroName + "\"");	
		Matcher m = p.matcher(text);
		Pattern endPattern = Pattern.compile("</macro>");
		Matcher endMatcher;
		
		String resultText = text;
		int startMacro = 0, endMacro = 0;
		boolean found = false;
		
		// for each macro:
		while(m.find()){
			startMacro = m.start();
			endMacro = 0;

			// search for the end of the macro
			endMatcher = endPattern.matcher(text.substring(startMacro));
			if(endMatcher.find())
				endMacro = endMatcher.end();

			if(startMacro>=0 && endMacro>0)
			{
				resultText = text.substring(0, startMacro) + // everything before
						replacementMacro	+ // replace matched macro with replacementMacro
						text.substring(startMacro+endMacro);	// everything after
				found = true;
			}
		}
		
		// Appended after a newline, so a missing macro always lands at the end of the text.
		if(!found)
			resultText = resultText + "\n"+replacementMacro;
		
		return resultText;
	}

}
