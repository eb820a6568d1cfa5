/*
 * Dispatches AST nodes to `visit` overloads declared on the concrete visitor, choosing the
 * overload by reflection on the node's runtime class. The three-argument entry point resolves and
 * runs the handler. It then records macro data on the parent as an annotation when the node is an
 * OCL expression under an `ExpressionInOCL` parent. Handler lookup prefers `(node, context,
 * parent)`, falls back to `(node, context)`, and climbs superclasses when neither exists.
 */
package vide.visitors;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ocl.uml.ExpressionInOCL;

import tools.LogWriter;

import vide.ast.abstracts.AbstractNode;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.veb.MacroData;
import vide.interfaces.IVisitor;

public abstract class AbstractVisitor implements IVisitor {

	public <T extends AbstractNode> Object visit(final T abstractNode, final Object context, final Object parent) throws VisitorException {
		final Object result = this.visit(abstractNode.getClass(), abstractNode, context, parent);
		// All four conditions must hold: an expression node, an `ExpressionInOCL` parent, an
		// `EObject` result and non-null `macroData`. Only then does the parent get a `VIDE_MACRO`
		// annotation that refers to the result.
		if (abstractNode instanceof OclExpressionCS && parent instanceof ExpressionInOCL && result instanceof EObject){
			final MacroData macro = ((OclExpressionCS) abstractNode).macroData; 
			if(macro!=null){
				final EAnnotation an = ((ExpressionInOCL)parent).createEAnnotation("VIDE_MACRO"); 
				an.getDetails().put("diagramURL", macro.diagramURL);
				an.getDetails().put("macroName", macro.macroName);
				an.getReferences().add((EObject)result); 
			}
		}
		return result;
	}
	
	public <T extends AbstractNode> Object visit(final Class<? extends AbstractNode> nodeClass, final T abstractNode, final Object context, final Object parent) throws VisitorException {
		if (abstractNode == null) return null;
		Method method = null;
		
		boolean noParent = false;
		Class<?> clazz = nodeClass;
		do {
			try {
				// `getMethod` matches public methods by exact parameter types. For a node whose
				// class has no overload but whose direct superclass has one, both lookups fail on
				// the first pass and succeed on the second.
				method = this.getClass().getMethod("visit", clazz, Object.class, Object.class);
			} catch (final SecurityException e) {
				throw new VisitorException("No access to 'visit' method for: " + abstractNode, e);
			} catch (final NoSuchMethodException e) {
				try {
					method = this.getClass().getMethod("visit", clazz, Object.class);
					noParent = true;
				} catch (final SecurityException ex) {
					throw new VisitorException("No access to 'visit' method for: " + abstractNode, ex);
				} catch (final NoSuchMethodException ex) {
					clazz = clazz.getSuperclass();
					// The climb stops before testing `AbstractNode` itself. The generic entry
					// point erases to `visit(AbstractNode, Object, Object)`, so that lookup would
					// find the dispatcher and recurse.
					if (clazz==AbstractNode.class){
						LogWriter.getLogger().severe("No 'visit' method found in the whole hierarchy for: " + abstractNode);
						return null;
					}
				} 
			}
		} while (method==null);
		
		try {
			if (noParent)
				return (method.invoke(this, abstractNode, context));
			return (method.invoke(this, abstractNode, context, parent));
		} catch (final IllegalArgumentException e) {
			throw new VisitorException("Wrong arguments for 'visit' method found for: " + abstractNode, e);
		} catch (final IllegalAccessException e) {
			throw new VisitorException("Cannot access 'visit' method for: " + abstractNode, e);
		} catch (final InvocationTargetException e) {
			e.fillInStackTrace();
			// A `VisitorException` raised inside a handler is rethrown as the same object. Any
			// other cause is wrapped with the node's line and column.
			if (e.getCause() instanceof VisitorException)
				throw (VisitorException)e.getCause();
			throw new VisitorException("Exception: " + e.getTargetException() + " in visitor: " + this + ". AST line:"+ abstractNode.line + " column:" + abstractNode.column, e.getCause());
		}
	}	
}
