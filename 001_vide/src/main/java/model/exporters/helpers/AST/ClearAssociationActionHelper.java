/*
 * Turns a UML ClearAssociationAction into an unlink statement with one link name chosen from the
 * association's ends.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.ClearAssociationAction;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.ValuePin;
import org.eclipse.uml2.uml.ValueSpecification;

import vide.ast.expressions.OclExpressionCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.names.SimpleNamesListVCS;
import vide.ast.statements.UnlinkStatementVCS;

public class ClearAssociationActionHelper extends ASTHelper
{
  @Override
  public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException
  {
    ClearAssociationAction action = (ClearAssociationAction) element;
    String linkName = getLinkName(action);
    
    SimpleNamesListVCS names = new SimpleNamesListVCS(new SimpleNameCS(linkName), null);
    // The object input is cast to a value pin, and its value specification is reemitted as the
    // expression being unlinked.
    ValueSpecification valueSpec = ((ValuePin) action.getObject()).getValue();
    OclExpressionCS exp = (OclExpressionCS) reemit(valueSpec);
    UnlinkStatementVCS result = new UnlinkStatementVCS(exp, names, null);
    processComments(result);

    return result;
  }
  
  /**
   * Picks the first association end whose name is a suffix of the action name, checking navigable
   * owned ends before member ends. For example, an action named "clearOrders" with ends customer
   * and orders yields "orders". With no name or no match it falls back to the first collected end,
   * so the association needs at least one end.
   */
  protected String getLinkName (ClearAssociationAction action)
  {
    String result = null;
    EList <Property> props = new BasicEList<Property>();
    
    props.addAll(action.getAssociation().getNavigableOwnedEnds());
    props.addAll(action.getAssociation().getMemberEnds());
    
    if (action.getName() != null)
    {
      int i = 0;
      
      while (i < props.size() && result == null)
      {
        if (action.getName().endsWith(props.get(i).getName()))
        {
          result = props.get(i).getName();
        }
        else
        {
          i++;
        }
      }
    }
    
    if (result == null)
    {
      result = props.get(0).getName();
    }
    
    return result;
  }
}
