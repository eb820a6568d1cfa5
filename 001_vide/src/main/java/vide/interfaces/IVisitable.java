/*
 * Contract for nodes that accept a visitor, passing one or two extra stack arguments along.
 */
package vide.interfaces;

import vide.visitors.VisitorException;

public interface IVisitable
{
  public abstract Object accept(IVisitor visitor, Object stackArg1, Object stackArg2) throws VisitorException;
  public abstract Object accept(IVisitor visitor, Object stackArg1) throws VisitorException;
}
