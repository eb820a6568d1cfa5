package vide.ast.statements.parts;

import java.util.ArrayList;

import vide.additional.ast.AsStringOptions;
import vide.ast.statements.VideStatementVCS;

/**
 * CS counterpart for a collection of parts (cases) of switch statement which is preserved in Concrete Syntax AST.
 * 
 */
public class CasePartsVCS extends VideStatementVCS{
	
	/**
	 * Structured list of case parts (cases).
	 */
	public ArrayList<CasePartVCS> parts=new ArrayList<CasePartVCS>();
	
	/**
	 * Creates this{@link CasePartsVCS} from a {@link CasePartVCS} and  {@link CasePartsVCS} objects. 
	 * {@link CasePartsVCS} object passed as parameter is absorbed by the resulting {@link CasePartsVCS}.
	 * 
	 * @param firstPart case part being added to the collection of case parts
	 * @param nextParts collection of case parts being added to the collection as well
	 */
	public CasePartsVCS(CasePartVCS firstPart, CasePartsVCS nextParts){
		// The first part always leads, even if it is null; later parts keep their order from
		// nextParts.
		this.parts.add(firstPart);
		if(nextParts!=null){
			for(CasePartVCS part : nextParts.parts){
				this.parts.add(part);
			}
		}
		// Absorbed parts get this collection as their parent, replacing their link to nextParts.
		this.updateChildPointers();
	}
	
	/**
	 * Creates empty this{@link CasePartsVCS}.
	 */
	public CasePartsVCS(){
	}
	
	/**
	 * Updates pointers to children of this{@link CasePartsVCS}.
	 */
	@Override
	public void updateChildPointers(boolean clone){
		for(CasePartVCS part : parts){
			this.updateChildPointers(part, clone);
		}
	}

	@Override
	public String asStringImpl(String indent, AsStringOptions options){
		String result="";
		result=this.classAsString(indent, options);
		result+=this.attrNameAsString("parts", indent);
		for(CasePartVCS part : parts){
			// Each part is indented one level deeper than the "parts" heading.
			result+=this.attrValueAsString(part, indent+indentChar, options);
		}
		
		return result;
	}
	
	/**
	 * Clones this{@link CasePartsVCS} and returns its clone.
	 * 
	 * @return a deep copy of this
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Parts are cloned one by one so the copy shares no case node with this collection.
		CasePartsVCS result=new CasePartsVCS();
		if(this.parts!=null){
			for(CasePartVCS part : this.parts){
				result.parts.add((CasePartVCS) part.clone());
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
