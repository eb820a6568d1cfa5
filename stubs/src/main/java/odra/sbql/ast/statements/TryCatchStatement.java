/*
 * Stand-in for the ODRA server's SBQL exception handling statement (the server's classes can't be
 * had): "try { ... } catch (e : T) { ... } ...".
 */
package odra.sbql.ast.statements;

import java.util.ArrayList;
import java.util.List;

import odra.sbql.ast.AST2TextQueryDumper;

public class TryCatchStatement extends Statement {

	public final Statement body;
	public final List<Catch> catches = new ArrayList<Catch>();

	public TryCatchStatement(Statement body) {
		this.body = body;
	}

	/**
	 * One "catch (name : type) { ... }" part.
	 */
	public static class Catch {
		public final String name;
		public final String type;
		public final Statement body;

		public Catch(String name, String type, Statement body) {
			this.name = name;
			this.type = type;
			this.body = body;
		}
	}

	@Override
	public void dump(AST2TextQueryDumper out) {
		out.append("try");
		out.body(body);
		for (Catch c : catches) {
			out.append(" catch (").append(c.name).append(" : ").append(c.type).append(")");
			out.body(c.body);
		}
	}
}
