/*
 * Reads a source file from disk, converts it to a syntax tree with VideCodeToAST, and makes a
 * second tree by cloning the first. It then writes both trees to text files twice, so the original
 * and the clone can be compared side by side. The first pair is written with class names and
 * parents hidden. The second pair is written after updateChildPointers has been called on each
 * tree, with class names and parents shown.
 */
package test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import vide.additional.ast.AsStringOptions;
import vide.ast.abstracts.AbstractNode;
import vide.converters.VideCodeToAST;

public class CloneTest {
    public static void main(String args[]) throws Exception {
        String s = readFile("c:/MappingTest.context.vide");
        AbstractNode ast1 = VideCodeToAST.convert(s);
        // clone() is declared to return Object, so the result has to be cast back to AbstractNode
        // before it can be printed.
        AbstractNode ast2 = (AbstractNode)ast1.clone();
        
        AsStringOptions options = new AsStringOptions();
        options.showClassName = false;
        options.showLineColNo = false;
        options.showParent = false;
        options.showTypeCheckResult = false;
        String r = ast1.asString("", options);
        writeFile("c:/ast1.1.txt", r);
        
        r = ast2.asString("", options);
        writeFile("c:/ast1c.1.txt", r);
        
        // Both trees get the same call, and it comes before the second dump that turns showParent
        // on, so the two later files reflect the state after this step.
        ast1.updateChildPointers();
        ast2.updateChildPointers();
        
        options.showClassName = true;
        options.showParent = true;
        
        r = ast1.asString("", options);
        writeFile("c:/ast1.2.txt", r);
        
        r = ast2.asString("", options);
        writeFile("c:/ast1c.2.txt", r);
    }
    
	/////////////////////////////////HELPFUL FUNCTIONS////////////////////////////////////////////////
	
	public static String readFile(String fileName){
		// Rejoins the lines with "\n", so "\r\n" endings come back as "\n" and a last line without
		// a terminator gains one. On an IOException the stack trace is printed and "" is returned.
		File file = new File(fileName);
		String fileString = "";
		try {
		      BufferedReader reader = new BufferedReader(new FileReader(file));
		      StringBuffer fileBuffer = new StringBuffer();
		      
		      String line;
		      while ((line = reader.readLine()) != null) {
		         fileBuffer.append(line+"\n");
		      }
		      reader.close();
		      fileString = fileBuffer.toString();
		      return fileString;
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 return fileString;
	}
	
	protected static void writeFile(String fileName, String dataString){
		// FileWriter truncates any existing file. A failure is only printed, so the caller never
		// learns that the write did not happen.
		File file = new File(fileName);
		
		try {
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
	        out.print(dataString);
	        out.flush();
	        out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
