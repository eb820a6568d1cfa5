package vide.interfaces;

import vide.ast.abstracts.AbstractNode;
import vide.visitors.VisitorException;

/**
 * Visitor contract: visit a node directly, or visit it as an explicitly given node class, each
 * time with two stack arguments.
 */
public interface IVisitor
{
  public abstract<T extends AbstractNode> Object visit(T node, Object stackArg1, Object stackArg2) throws VisitorException;
  public abstract <T extends AbstractNode> Object visit(Class<? extends AbstractNode> nodeClass, T node, Object stackArg1, Object stackArg2) throws VisitorException;
}
