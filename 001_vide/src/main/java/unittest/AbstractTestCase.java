package unittest;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Base of the unit tests: reads and writes the test data files, and turns an exception into the
 * text of a failure message.
 */
public abstract class AbstractTestCase extends TestCase {

	/**
	 * Reads the whole file; "" when it cannot be read.
	 */
	protected String readFile(String path) {
		try {
			// Decoded as UTF-8 whatever the platform default is, matching the encoding writeFile
			// uses.
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			// A file that cannot be read shows up as a comparison against empty text, not as an
			// exception in the test.
			return "";
		}
	}

	/**
	 * Overwrites the file. An IOException is printed and otherwise ignored.
	 */
	protected void writeFile(String path, String data) {
		try {
			Files.write(new File(path).toPath(), data.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected String getStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		// The whole trace, causes included, turned into text for a failure message.
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
