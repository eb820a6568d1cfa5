/*
 * Turns a UML create object action into a CreateExpressionVCS AST node. The classifier is emitted
 * as the type. The first flow leaving the first output pin is followed to its target node, and
 * each edge from that node into an input pin becomes an init statement; the pin's owning action
 * decides which kind. The class's attributes are then searched for an Id-stereotyped one with
 * generate set to true, and its name is stored on the result before comments are attached.
 */
package model.exporters.helpers.AST;

import java.util.Iterator;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.AddStructuralFeatureValueAction;
import org.eclipse.uml2.uml.CreateLinkAction;
import org.eclipse.uml2.uml.CreateObjectAction;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExpansionNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

import vide.ast.expressions.CreateExpressionVCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.statements.InitStatementVCS;
import vide.ast.statements.InitStatementsVCS;
import vide.ast.statements.InsertInitStatementVCS;
import vide.ast.statements.LinkInitStatementVCS;
import vide.ast.statements.SimpleInitStatementVCS;
import vide.ast.types.SimpleTypeCS;

public class CreateObjectActionHelper extends ASTHelper {

   @Override
   public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
      CreateObjectAction action = (CreateObjectAction) element;

      // setting the class as a data type flag
      context.classAsDataType.setFlag();

      // getting the type of the object
      checkIfEmpty(action.getClassifier(),
			"Type (classifier) not assigned in create object action %1$s!",
			new String[] { action.getName() } );
      // The classAsDataType flag is raised before this reemit, so it is already set while the
      // classifier is emitted; the result must be a SimpleTypeCS or the cast fails.
      SimpleTypeCS type = (SimpleTypeCS) reemit(action.getClassifier());

      // getting the initialization statements in the output pin
      OutputPin resultPin = getFirst(action.getOutputs(), "Create object action without output pin!");
      // Stays null when the output pin has no outgoing edge or the flow ends at an expansion node,
      // and the create expression is then built without init statements.
      InitStatementsVCS initStatements = null;
      if (resultPin.getOutgoings().size() != 0) {
         // Only the pin's first outgoing edge is followed, and it must be an ObjectFlow for this
         // cast to succeed.
         ObjectFlow flow = (ObjectFlow) resultPin.getOutgoings().get(0);
         checkIfEmpty(flow.getTarget(),
				"Output pin of create object action (%1$s) with outgoing flow with no target assigned!",
				new String[] { action.getName() } );
         ActivityNode actNode = flow.getTarget();

         // init statements cannot be present if an Expansion node serves as the target
         if (!(actNode instanceof ExpansionNode)) {
            initStatements = new InitStatementsVCS();

            // Iterating all outgoings end creating the initialization statements
            InitStatementVCS initStatement;
            // Edges not ending at an input pin are skipped; for example, a target node with three
            // outgoing edges, two into input pins and one into any other node, yields two init
            // statements in edge order.
            for (Iterator iter = actNode.getOutgoings().iterator(); iter.hasNext();) {
               ActivityEdge edge = (ActivityEdge) iter.next();
               if (edge.getTarget() instanceof InputPin) {
                  InputPin inputPin = (InputPin) edge.getTarget();
                  Element owner = inputPin.getOwner();

                  // Reset on each pass so a statement built for an earlier edge is not carried
                  // into this one.
                  initStatement = null;
                  if (owner instanceof AddStructuralFeatureValueAction) {
                     AddStructuralFeatureValueAction asfva = (AddStructuralFeatureValueAction) owner;

                     // creating a simple name
                     SimpleNameCS name = new SimpleNameCS(asfva.getStructuralFeature().getName());

                     // creating an expression AST element for the value
                     VideExpressionVCS expression = getRValue(asfva.getValue());

                     // a replacing action gives a simple initialization, otherwise an insert initialization
                     if (asfva.isReplaceAll()) {
                        initStatement = new SimpleInitStatementVCS(name, expression);
                     } else {
                        initStatement = new InsertInitStatementVCS(name, expression);
                        // The insert statement's flags are updated from both the UML value pin and
                        // the umlElement carried by the emitted expression.
                        updateInsertFlags(
                           initStatement,
                           asfva.getValue(),
                           expression.umlElement
                        );
                     }
                  } else if (owner instanceof CreateLinkAction) {
                     CreateLinkAction cla = (CreateLinkAction) owner;
                     // The link flag is raised before the link action is emitted, so it is set
                     // during that reemit; the result must be a LinkInitStatementVCS.
                     context.linkInitStatement.setFlag();
                     initStatement = (LinkInitStatementVCS) reemit(cla);
                  } else if (owner instanceof NamedElement) {
                     // Owners with a name get it in the message; owners without one get the plain
                     // message below.
                     throwException("Invalid type of initialization statement! (%1$s)",
								new String[] { ((NamedElement) owner).getName() } );
                  } else {
                     throwException("Invalid type of initialization statement!");
                  }

                  // adding the created initialization statement
                  initStatements.statements.add(initStatement);
               }
            }
         }
      }

      // creating the AST element
      CreateExpressionVCS result = new CreateExpressionVCS(type, initStatements);

      // checking if the id attribute is present or not
      if (action.getClassifier() instanceof org.eclipse.uml2.uml.Class) {
         // Reached only for UML classes; for any other classifier the Id search is skipped.
         org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) action.getClassifier();
         // getAllAttributes also returns inherited attributes, so an Id attribute declared on a
         // superclass is found too.
         EList<Property> props = cl.getAllAttributes();
         Stereotype consumedStereo;

         // searching through the class attributes and finding the Id one with generate = true
         for (int idx = 0; idx < props.size() && result.idAttribName == null; idx++) {
            // The loop condition stops at the first match, so with two generated Id attributes
            // only the one earlier in the list is used.
            Property prop = (Property) props.get(idx);
            consumedStereo = prop.getAppliedStereotype("videprofile::Id");
            if (consumedStereo != null) {
               Object generated = null;
               try {
                  // Any exception from reading the generate tag is swallowed, leaving generated
                  // null, so that attribute counts as not generated.
                  generated = prop.getValue(consumedStereo, "generate");
               } catch (Exception e) {
               }
               if (generated instanceof Boolean && (Boolean) generated) {
                  // the id attribute and the assumed generation was found
                  result.idAttribName = prop.getName();
               }
            }
         }
      }

      // processing comments
      processComments(result);

      return result;
   }

}
