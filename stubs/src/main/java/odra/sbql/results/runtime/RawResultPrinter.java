/* Stand-in for the ODRA result printer (the client library can't be had): prints a result as text, strings in
 * quotes, a struct as struct { f1, f2 } and a bag as bag { ... } with one element a line. */
package odra.sbql.results.runtime;

import java.io.UnsupportedEncodingException;

public class RawResultPrinter {

	public String print(Result result) throws UnsupportedEncodingException {
		if (result instanceof StringResult)
			return "\"" + ((StringResult) result).value + "\"";
		StringBuilder text = new StringBuilder();
		if (result instanceof StructResult) {
			text.append("struct {");
			String separator = " ";
			for (SingleResult field : ((StructResult) result).fieldsToArray()) {
				text.append(separator).append(print(field));
				separator = ", ";
			}
			return text.append(" }").toString();
		}
		text.append("bag {");
		for (SingleResult element : ((BagResult) result).elementsToArray())
			text.append("\n ").append(print(element).replace("\n", "\n "));
		return text.append("\n}").toString();
	}
}
