/*
 * Parses a date literal into a Date and records which time fields the text had. getValueAsString
 * can then print the value back at the same precision. The three flags set in the string
 * constructor and read in getValueAsString must stay in step, and clone copies them along with the
 * value.
 */
package vide.ast.expressions.literals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vide.additional.ast.AsStringOptions;

public class DateLiteralExpCS extends PrimitiveLiteralExpCS {
	
	public Date value;
	
	/**
	 * These flags build on one another: seconds are only set with time, and milliseconds only with
	 * seconds.
	 */
	public boolean containsTime;
	public boolean containsSeconds;
	public boolean containsMiliseconds;
	
	/**
	 * The pattern parts are appended in order, date first, then hours and minutes, then seconds,
	 * then milliseconds.
	 */
	private static String sDate = "yyyy-MM-dd";
	private static String sTime = " HH:mm";
	private static String sSeconds = ":ss";
	private static String sMiliseconds = ".S";
	
	public DateLiteralExpCS(final Date value) {
		this.value = value;
	}
	
	public DateLiteralExpCS(final String value) throws ParseException {
		String format = sDate;
		if (value.contains(" ")) { //jsou za datumem data a cas?
			containsTime = true;
			format += sTime;
			//zjisti, jestli je v datu jeste mista pro sekundy
			int i = value.indexOf(":");
			int j = value.lastIndexOf(":");
			if (! (i == j) ) {
				containsSeconds = true;
				format += sSeconds;
				//zjisti, jestli je v datu jeste mista pro milisekundy
				if (value.contains(".")) {
					containsMiliseconds = true;
					format += sMiliseconds;
				}
			}
		}
		// Throws ParseException when the text does not match the built pattern, for example a
		// space in the text with no time after it.
		this.value = new SimpleDateFormat(format).parse(value);
	}

	@Override
	public String getValueAsString() {
		//zjisti format
		String format1 = sDate;
		if (containsTime) {
			format1 += sTime;
			if (containsSeconds) {
				format1 += sSeconds;
				if (containsMiliseconds) {
					format1 += sMiliseconds;
				}
			}
		}
		return new SimpleDateFormat(format1).format(value);
	}

	@Override
	public void updateChildPointers(boolean recursive) {
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options) {
		String result = classAsString(indent, options);
		result += attrAsString("value", getValueAsString(), indent);
		return result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A new Date is built from the time value, so the copy does not share the original's
		// mutable Date object.
		DateLiteralExpCS result = new DateLiteralExpCS(new Date(value.getTime()));		
		result.containsTime = containsTime;
		result.containsSeconds = containsSeconds;
		result.containsMiliseconds = containsMiliseconds;
		return result;
	}

}
