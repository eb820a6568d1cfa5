/*
 * Converts a UML or OCL data type into an AST type: a simple type for a single-valued primitive, a
 * tuple type, or a collection type. Multiplicity comes from context.collParams, which may be null.
 * A primitive with multi-valued parameters becomes a collection whose element type is emitted
 * again with the parameters hidden. The collection kind comes from the OCL collection type, else
 * from the parameters, else defaults to bag; whether a range exists decides between
 * CollectionTypeCS and CollectionTypeVCS.
 */
package model.exporters.helpers.AST;

import model.exporters.helpers.AST.additional.CollectionParams;
import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.HelperNotFoundException;
import model.exporters.helpers.ModelException;

import org.eclipse.ocl.uml.BagType;
import org.eclipse.ocl.uml.CollectionType;
import org.eclipse.ocl.uml.OrderedSetType;
import org.eclipse.ocl.uml.PrimitiveType;
import org.eclipse.ocl.uml.SequenceType;
import org.eclipse.ocl.uml.SetType;
import org.eclipse.ocl.uml.TupleType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

import vide.ast.declarations.VariableDeclarationCS;
import vide.ast.expressions.identifiers.CollectionTypeIdentifierCS;
import vide.ast.names.SimpleNameCS;
import vide.ast.types.CollectionRangeVCS;
import vide.ast.types.CollectionTypeCS;
import vide.ast.types.CollectionTypeVCS;
import vide.ast.types.SimpleTypeCS;
import vide.ast.types.TupleTypeCS;
import vide.ast.types.TypeCS;
import vide.ast.types.TypeVCS;

public class DataTypeHelper extends ASTHelper {

	@Override
	public Object doEmitting() throws HelperCreationException, ModelException, HelperNotFoundException {
		Type type = (Type) element;
		TypeVCS result = null;
		boolean singleValue = isSingleValued();

		// Order matters: a primitive is a simple type only when single-valued; for example a
		// primitive with multi-valued collParams fails here and falls to the collection branch, as
		// does any multi-valued non-primitive.
		if (isPrimitiveType() && singleValue) {
			// create simple data type
			result = new SimpleTypeCS(new SimpleNameCS(type.getName()));
		} else if (type instanceof TupleType) {
			// create tuple data type
			result = createTupleType();
		} else if (type instanceof CollectionType || !singleValue) {
			// create collection data type
			result = createCollectionType();
		} else {
			throwException("Unrecognized data type!");
		}

		return result;
	}

	protected TypeVCS createCollectionType() throws HelperCreationException, HelperNotFoundException, ModelException {
		TypeCS astType = null;
		context.classAsDataType.setFlag();

		if (isPrimitiveType()) {
			// emitting the element type itself without the collection parameters
			CollectionParams collParams = context.collParams;
			// collParams is cleared while the primitive itself is emitted, so if that emission
			// comes back through this helper, isSingleValued returns true and the simple-type
			// branch is taken instead of building a collection again; the saved parameters are
			// restored for the later kind and range lookup.
			context.collParams = null;
			astType = (TypeCS) reemit(element);
			context.collParams = collParams;
		} else {
			CollectionType type = (CollectionType) element;
			// Raised before the element type is emitted; getCollectionRange reads it afterwards.
			context.preferCSCollections.setFlag();
			astType = (TypeCS) reemit((org.eclipse.uml2.uml.Element) type.getElementType());
		}

		return this.createCollectionType(astType);
	}

	protected TypeVCS createCollectionType(TypeCS astType) throws HelperCreationException, HelperNotFoundException,
			ModelException {
		CollectionTypeIdentifierCS colTypeId = null;
		if (element instanceof CollectionType) {
			// getting the collection type identifier
			colTypeId = getCollectionTypeId((CollectionType) element);
		} else if (context.collParams != null) {
			colTypeId = context.collParams.getCollectionTypeId();
		} else {
			// With neither an OCL collection type nor parameters the collection defaults to a bag.
			colTypeId = CollectionTypeIdentifierCS.ctBag;
		}

		checkIfEmpty(colTypeId, "Invalid collection type!");

		// creating proper type depending on the value of collection range
		CollectionRangeVCS range = getCollectionRange();
		if (range == null) {
			return new CollectionTypeCS(colTypeId, astType);
		} else {
			return new CollectionTypeVCS(colTypeId, range, astType);
		}
	}

	/**
	 * Maps each of the four OCL collection subtypes to its identifier; any other collection type
	 * gives null, which createCollectionType rejects through checkIfEmpty.
	 */
	protected CollectionTypeIdentifierCS getCollectionTypeId(CollectionType type) {
		CollectionTypeIdentifierCS result = null;

		if (type instanceof BagType) {
			return CollectionTypeIdentifierCS.ctBag;
		}
		if (type instanceof OrderedSetType) {
			return CollectionTypeIdentifierCS.ctOrderedSet;
		}
		if (type instanceof SetType) {
			return CollectionTypeIdentifierCS.ctSet;
		}
		if (type instanceof SequenceType) {
			return CollectionTypeIdentifierCS.ctSequence;
		}

		return result;
	}

	protected CollectionRangeVCS getCollectionRange() {
		// preparing the collection range
		CollectionRangeVCS range = null;
		if (context.collParams != null) {
			// The returned range depends on whether preferCSCollections is set at this moment.
			range = context.collParams.getRange(context.preferCSCollections.isFlagSet());
		}
		return range;
	}

	protected TupleTypeCS createTupleType() throws HelperCreationException, HelperNotFoundException, ModelException {
		TupleType tupleType = (TupleType) element;
		TupleTypeCS result = new TupleTypeCS();

		// iterating and creating all the attribute's types
		for (Property property : tupleType.getAttributes()) {
			// generating attribute name
			SimpleNameCS attrName = new SimpleNameCS(property.getName());

			// generating attribute type
			context.classAsDataType.setFlag();
			// The classAsDataType flag is raised anew before each attribute type is emitted, not
			// once before the loop.
			TypeCS attrType = (TypeCS) reemit(property.getType());

			// generating a declaration from prepared name and type
			VariableDeclarationCS varDecl = new VariableDeclarationCS(attrName, attrType);

			// adding declaration to AST tree
			result.varDeclList.declarations.add(varDecl);
		}

		// updating the child pointers
		result.updateChildPointers(false);

		return result;
	}

	/**
	 * Compares only the first interface directly implemented by the element's runtime class,
	 * against both the OCL and the UML PrimitiveType interfaces.
	 */
	boolean isPrimitiveType() {
		// need to deduce the proper type using reflection
		Class<?> aClass = element.getClass().getInterfaces()[0];

		// performing check with both OCL and UML PrimitiveType interfaces
		if (aClass == PrimitiveType.class || aClass == org.eclipse.uml2.uml.PrimitiveType.class) {
			return true;
		} else {
			return false;
		}
	}

	boolean isSingleValued() {
		// Null parameters count as single-valued.
		if (context.collParams != null && !context.collParams.isSingleValued()) {
			return false;
		}
		return true;
	}
}
