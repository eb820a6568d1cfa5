package vide.ast.statements.parts;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;
import vide.ast.statements.VideStatementVCS;

/**
 * CS counterpart for a collection of parts (catch clauses) of try-catch statement which is preserved in Concrete Syntax AST.
 * 
 */
public class CatchPartsVCS extends VideStatementVCS{
	
	/**
	 * Structured list of catch parts (catch clauses).
	 */
	public ArrayList<CatchPartVCS> parts=new ArrayList<CatchPartVCS>();
	
	/**
	 * Creates this{@link CatchPartsVCS} from a {@link CatchPartVCS} and  {@link CatchPartsVCS} objects. 
	 * {@link CatchPartsVCS} object passed as parameter is absorbed by the resulting {@link CatchPartsVCS}.
	 * 
	 * @param firstPart catch part being added to the collection of catch parts
	 * @param nextParts collection of catch parts being added to the collection as well
	 */
	public CatchPartsVCS(CatchPartVCS firstPart, CatchPartsVCS nextParts){
		// The first clause always leads, even if it is null; later clauses keep their order from
		// nextParts.
		this.parts.add(firstPart);
		if(nextParts!=null){
			for(CatchPartVCS part : nextParts.parts){
				this.parts.add(part);
			}
		}
		// Absorbed clauses get this collection as their parent, replacing their link to nextParts.
		this.updateChildPointers();
	}
	
	/**
	 * Creates empty this{@link CatchPartsVCS}.
	 */
	public CatchPartsVCS(){
	}
	
	/**
	 * Updates pointers to children of this{@link CatchPartsVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		for(CatchPartVCS part : parts){
			this.updateChildPointers(part, clone);
		}
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrNameAsString("parts", indent);
		for(CatchPartVCS part : parts){
			// Each clause is indented one level deeper than the "parts" heading.
			result+=this.attrValueAsString(part, indent+indentChar, options);
		}
		
		return result;
	}
	
	/**
	 * Clones this{@link CatchPartsVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Clauses are cloned one by one so the copy shares no catch node with this collection.
		CatchPartsVCS result=new CatchPartsVCS();
		if(this.parts!=null){
			for(CatchPartVCS part : this.parts){
				result.parts.add((CatchPartVCS) part.clone());
			}
			result.updateChildPointers(true);
		}
		else{
			// A null list is kept null in the copy rather than turned into an empty one.
			result.parts=null;
		}
		return result;
	}

}
