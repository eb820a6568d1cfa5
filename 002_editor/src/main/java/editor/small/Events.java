/*
 * Property names the activator fires for syntax and database connection changes.
 */
package editor.small;

public class Events {

    public static String SyntaxChanged = "SyntaxChanged";

    public static String DBConnChanged = "DBConnChanged";
}
