/*
 * Converts one Eclipse OCL literal expression, held in the inherited element field, into the
 * matching Vide literal node by testing its concrete type: boolean, integer, real, string,
 * collection and tuple literals. Scalar literals copy their symbol straight into the new node.
 * Collection and tuple literals send each nested item, value or type back through reemit and
 * assemble the returned nodes into parts or variable declarations. typeDeclared reads the tuple's
 * own EAnnotations to decide whether a tuple part keeps an explicit type. Any other literal kind
 * is reported through throwException.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.ocl.expressions.CollectionLiteralPart;
import org.eclipse.ocl.expressions.TupleLiteralPart;
import org.eclipse.ocl.uml.BooleanLiteralExp;
import org.eclipse.ocl.uml.CollectionItem;
import org.eclipse.ocl.uml.CollectionLiteralExp;
import org.eclipse.ocl.uml.IntegerLiteralExp;
import org.eclipse.ocl.uml.LiteralExp;
import org.eclipse.ocl.uml.RealLiteralExp;
import org.eclipse.ocl.uml.StringLiteralExp;
import org.eclipse.ocl.uml.TupleLiteralExp;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;

import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.expressions.OclExpressionCS;
import vide.ast.expressions.VideExpressionVCS;
import vide.ast.expressions.literals.BooleanLiteralExpCS;
import vide.ast.expressions.literals.CollectionLiteralExpCS;
import vide.ast.expressions.literals.IntegerLiteralExpCS;
import vide.ast.expressions.literals.LiteralExpCS;
import vide.ast.expressions.literals.RealLiteralExpCS;
import vide.ast.expressions.literals.StringLiteralExpCS;
import vide.ast.expressions.literals.TupleLiteralExpCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartCS;
import vide.ast.expressions.literals.parts.CollectionLiteralPartsCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.TypeCS;
import vide.exceptions.ASTException;

/**
 * This class represents the helper that creates Vide internal CST objects representing literal expressions.
 */
public class LiteralExpHelper extends ASTHelper {
    /**
     * Performs emitting of literal expressions from Eclipse OCL into Vide AST.
     */
    @Override
    public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
        // The cast assumes this helper was chosen for a LiteralExp; any other element type fails
        // here with a ClassCastException.
        LiteralExp exp = (LiteralExp) element;
        LiteralExpCS result = null;
        if (exp instanceof BooleanLiteralExp) {
            result = new BooleanLiteralExpCS(((BooleanLiteralExp)exp).getBooleanSymbol());
        } else if (exp instanceof IntegerLiteralExp) {
            result = new IntegerLiteralExpCS(((IntegerLiteralExp)exp).getIntegerSymbol());
        } else if (exp instanceof RealLiteralExp) {
            result = new RealLiteralExpCS(((RealLiteralExp)exp).getRealSymbol());
        } else if (exp instanceof StringLiteralExp) {
            result = new StringLiteralExpCS(((StringLiteralExp)exp).getStringSymbol());
        } else if (exp instanceof CollectionLiteralExp) {
            CollectionLiteralExp collExp = (CollectionLiteralExp) exp;
            // Items are added in source order, so the Vide literal keeps the OCL element order:
            // Sequence{1, 2} yields a part for 1 and then a part for 2.
            CollectionLiteralPartsCS parts = new CollectionLiteralPartsCS();
            for (CollectionLiteralPart part : collExp.getPart()) {
                CollectionItem colItem = (CollectionItem) part; // in this case it is always collection item
                // Each item is converted by reemit and cast to VideExpressionVCS, so an item that
                // converts to another node kind fails the cast.
                VideExpressionVCS oclExp = (VideExpressionVCS) reemit((Element) colItem.getItem());
                parts.items.add(new CollectionLiteralPartCS(oclExp));
            }
            // Runs only after the item list is complete, so every added part is covered by the
            // pointer update.
            parts.updateChildPointers();
            // The collection kind's enumeration name, such as Set or Sequence, is handed to the
            // constructor as the type name, and the constructor may reject it with an
            // ASTException.
            String collTypeName = collExp.getKind().getName();
            try {
                result = new CollectionLiteralExpCS(collTypeName, parts);
            } catch (ASTException e) {
                // An ASTException from the constructor is reported as an invalid collection type
                // rather than propagated as is.
                throwException("Invalid type of collection literal!");
            }
        } else if (exp instanceof TupleLiteralExp) {
            TupleLiteralExp tupleExp = (TupleLiteralExp) exp;
            // The tuple node is created with a null argument and is then filled through its
            // varDeclList, one declaration per part.
            result = new TupleLiteralExpCS(null);
            for (TupleLiteralPart<Classifier, Property> part : tupleExp.getPart()) {
                // The part's attribute name becomes the declared variable name, so a part x = 5
                // gives a declaration named x.
                SimpleNameCS varName = new SimpleNameCS(part.getAttribute().getName());
                TypeCS varType = null;
                // Without a matching VIDE_TUPLE marking the type stays null, and the declaration
                // is emitted without a type.
                if (typeDeclared(tupleExp, part)) {
                    varType = (TypeCS) reemit((Element) part.getType());
                }
                // The part's value becomes the initialiser of the declaration.
                OclExpressionCS initExp = (OclExpressionCS) reemit((Element) part.getValue());
                VariableDeclarationCS varDecl = new VariableDeclarationCS(varName, varType, initExp);
                ((TupleLiteralExpCS)result).varDeclList.declarations.add(varDecl);
            }
            // Pointers are updated once, after every declaration has been appended.
            result.updateChildPointers(false);
        } else {
            throwException("Invalid type of literal expression!");
        }
        return result;
    }

    /** Checks whether the tuple annotations mark the type of the given tuple part as declared.
     *  @param tupleExp value to search in.
     *  @param tuplePart key to search for.
     *  @return true if the type of the part is declared.
     */
    boolean typeDeclared(TupleLiteralExp tupleExp, TupleLiteralPart<Classifier, Property> tuplePart) {
        boolean result = false;
        EList<EAnnotation> annotations = tupleExp.getEAnnotations();
        // The !result condition stops the scan at the first annotation that marks the part.
        for (int i = 0; i < annotations.size() && !result; i++) {
            EAnnotation annotation = (EAnnotation) annotations.get(i);
            // Only annotations whose source is VIDE_TUPLE are consulted; their details map tuple
            // part names to flags.
            if ("VIDE_TUPLE".equals(annotation.getSource())) {
                String value = annotation.getDetails().get(tuplePart.getAttribute().getName());
                // A part counts as typed only when its detail value equals TypeDeclared exactly. A
                // missing key gives null, and the constant-first equals treats null as false
                // without throwing.
                if ("TypeDeclared".equals(value)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
