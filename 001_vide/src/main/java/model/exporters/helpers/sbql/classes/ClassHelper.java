/*
 * Emits SBQL source for a UML class. Stereotypes and VIDE annotations decide whether it becomes a
 * record type, a class with an instance block, or a module whose members are emitted without a
 * wrapper. Attributes and navigable association ends go through emitElistContent, and
 * assocProcessing lets child helpers tell the two apart. When the factory has WS generation on,
 * service declarations go to the factory's shared postCodeBuffer, and a published service also
 * gets a wrapper class appended to this class's output. Indentation is shared mutable state, so
 * increase and decrease calls must stay paired.
 */
package model.exporters.helpers.sbql.classes;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.exporters.helpers.HelperCreationException;
import model.exporters.helpers.ModelException;
import model.repository.TypeNameMapper;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

import tools.LogWriter;

public class ClassHelper extends SbqlClassesHelper {

	/**
	 * True only while association ends are being emitted; read by child helpers through
	 * isAssocProcessing.
	 */
	private boolean assocProcessing;
	
	/**
	 * Collects the wrapper class text for a published service; it is appended after the class
	 * definition.
	 */
	StringBuffer postCodeBuffer = new StringBuffer();
	public boolean isModule;
	public boolean isConsumedService;
	
	/**
	 * Returned by reference from getWSStubMethods, so callers share this list.
	 */
	private List<String> wsStubMethodsList = new ArrayList<String>();
	
	@Override
	public Object doEmitting() throws HelperCreationException, ModelException {
		LogWriter.getLogger().fine("Emitting text code for: " + element);

		StringBuffer output = new StringBuffer();
		Class classElem = (Class) element;

		Stereotype moduleStereo = classElem
				.getAppliedStereotype("videprofile::module");
		Stereotype consumedStereo = classElem
				.getAppliedStereotype("videprofile::ConsumedService");
		Stereotype publishedStereo = classElem
				.getAppliedStereotype("videprofile::PublishedService");
		
		EAnnotation pannotation = classElem.getNearestPackage().getEAnnotation("VIDE");
		EAnnotation cannotation = classElem.getEAnnotation("VIDE");
		
		// A class counts as a record when its nearest package's VIDE annotation has a WS key and
		// the class is not a consumed service.
		boolean isRecordDefinition =
			 	(pannotation != null && pannotation.getDetails().containsKey("WS") && consumedStereo == null);
		
		// A class-level VIDE annotation with WS=CommonClass turns a record back into a normal
		// class.
		if(cannotation != null && cannotation.getDetails().containsKey("WS") && cannotation.getDetails().get("WS").equals("CommonClass")) {
			isRecordDefinition = false;
		}
		
		isConsumedService = consumedStereo != null;
		
		isModule = moduleStereo != null;
		
		if (!isModule) {
			if(isRecordDefinition) {
				output = beginRecordDefinitionCode(output, classElem);
			} else {
				output = beginClassDefinitionCode(output, classElem);
			}
		} else {
			// A module class Shop must sit in a package named Shop. With no class wrapper, the
			// indent drops one level so the members sit shallower.
			if (!classElem.getName().equals(classElem.getPackage().getName())){
				throw new ModelException("Module class must have the same name as package.");
			}
			decreaseIndent();
			output.append(Tokens.newLine);
		}
		// Emit Properties - dla każdego z assocations, które ma navigable == true
		// inferred attribute
		EList<Property> clonedPropList = new BasicEList<Property>(classElem.getOwnedAttributes()); 
		// The attribute list is a copy, so removing association ends from it leaves the model
		// untouched.
		EList<Property> clonedAssocList = new BasicEList<Property>();
		
		for (Association assoc : classElem.getAssociations()) {
			EList<Property> properties = assoc.getMemberEnds();
			for (Property prop : properties) {
				// An end is taken when the association is binary and the end is navigable, and
				// either the end's type is not this class or both ends have the same type (a
				// self-association). Seen from A in a binary A–B association, B's navigable end
				// qualifies and A's own end does not.
				if(assoc.isBinary() && 
				  (classElem != prop.getType() || // na pewno nie loop dla binarnych
				   prop.getType() == prop.getOtherEnd().getType() // albo loop a wtedy przechodzimy
				  ) && prop.isNavigable()) {
					//np. itemsTable is associated to itemsTable
					if(!prop.getName().equals("global")) {
						clonedAssocList.add(prop);
					}
					
					// Ends are removed from the attribute copy so they are not emitted twice. A
					// navigable end named global is removed here but never added above, so neither
					// list emits it.
					if(clonedPropList.contains(prop)) {
						clonedPropList.remove(prop);
					}
				}
				}
			}

        // The flag surrounds only the association emission, so helpers asking isAssocProcessing
        // during the attribute pass see false.
        assocProcessing = true;
        output.append(emitElistContent(clonedAssocList));
        assocProcessing = false;
		
		output.append(emitElistContent(clonedPropList));
		// Closes the instance block opened by beginClassDefinitionCode. A record has no instance
		// block and is closed only by endRecordDefinitionCode.
		if (!isModule && !isRecordDefinition) {
			output.append(produceLine("}"));
		}
		if (!isModule){
			// For a plain class this undoes the increase in beginClassDefinitionCode.
			decreaseIndent();
		}
		else{
			output.append(Tokens.newLine);
		}

		// The local variable hides the inherited field and requires the factory to be a
		// SbqlClassesHelpersFactory.
		SbqlClassesHelpersFactory factory = ((SbqlClassesHelpersFactory)this.factory);
		
		if (factory.isGenerateWS) {
			// Service declarations go to the factory-wide buffer, not this class's output, and the
			// model helper emits that buffer after all definitions.
			factory.postCodeBuffer.append(produceAdditionalWSCode(classElem, consumedStereo, publishedStereo));
			
			if (publishedStereo != null) {
				// For a module this undoes the decrease made at the start of emission, and it is
				// reversed again once the wrapper's instance block is done.
				if (isModule)
					this.increaseIndent();
				
				postCodeBuffer.append(Tokens.newLine);
				postCodeBuffer.append(this.indent).append("class").append(" ")
					.append(classElem.getName()+"WrapperClass").append(" ");
				
				// A non-module wrapper extends the mapped class type, and its instance holds an
				// internal field of the class's type. A module wrapper has neither.
				if(!this.isModule) {
					postCodeBuffer.append("extends").append(" ").append(TypeNameMapper.getSbqlTypeNameFor(classElem.getName(),null)).append(" ");	
				}
				
				postCodeBuffer.append(Tokens.newLine)
					.append(produceLine("{"));
				
				this.increaseIndent();

				postCodeBuffer.append(this.indent).append("instance").append(" ")
					.append(classElem.getName()+"Wrapper").append(" ").append(":")
					.append(" ").append("{").append(Tokens.newLine);
				
				if(!this.isModule) {
					postCodeBuffer.append(this.indent).append(this.indent).append("internal").append(":")
					.append(classElem.getName()).append(";").append(Tokens.newLine);
				}
				
				// Closes the wrapper's instance block. The wrapper class itself is closed only
				// after the operations are emitted.
				postCodeBuffer.append(this.indent).append("}").append(Tokens.newLine);
				
				this.decreaseIndent();
				
				if (isModule)
					this.decreaseIndent();
			}
		}
		
		output.append(emitElistContent(classElem.getOwnedOperations()));
		this.increaseIndent();
		// The _init method comes after the operations. The indent is raised so it sits inside the
		// class body.
		this.createInitMethod(classElem, output);
		this.decreaseIndent();
		if (!isModule) {
			if(isRecordDefinition) {
				output = endRecordDefinitionCode(output);	
			} else {
				output = endClassDefinitionCode(output);	
			}
			
		}
		
		// Closes the wrapper class opened above and places the whole wrapper after this class's
		// definition.
		if(factory.isGenerateWS && publishedStereo!=null) {
			if(isModule)
				this.increaseIndent();

			postCodeBuffer.append(this.indent).append("}").append(Tokens.newLine);
			
			output.append(postCodeBuffer);
		}
		
		return output;
	}
	
	
	/**
	 * Scans all attributes, inherited ones included, for the first with videprofile::Id whose
	 * generate value is true. It emits an _init() returning a ref to the class type, which assigns
	 * serialize(self) to that attribute and returns self. If no attribute matches, nothing is
	 * emitted. It returns the same buffer it was given.
	 */
	private Object createInitMethod(Class classElem, StringBuffer output) {
		String idName = null;
		
		for (Property attr : classElem.getAllAttributes()){
			Stereotype idStereo = attr.getAppliedStereotype("videprofile::Id");
			if (idStereo == null)
				continue;
			
			Object isGen = attr.getValue(idStereo, "generate");
			// The generate tag value is cast to Boolean.
			if (isGen != null && (Boolean) isGen){
				idName = attr.getName();
				break;
			}
		}
		
		if (idName != null){
			output.append(Tokens.newLine);
			output.append(produceLine("_init() : ref " + TypeNameMapper.getSbqlTypeNameFor(classElem.getName(),null)));
			output.append(produceLine("{"));
			this.increaseIndent();
			
			output.append(produceLine(idName + " := serialize(self);"));
			output.append(produceLine("return self;"));

			this.decreaseIndent();
			output.append(produceLine("}"));
		}
		
		return output;
		
	}


	/**
	 * When both stereotypes are applied, the consumed one wins. A consumed service registers its
	 * stub class with the parent helper, which must be a PackageHelper, then emits a promote
	 * statement and creates the stub and the stub-plus-"Common" objects. A published class Shop
	 * emits endpoint ShopEndPoint on ShopWrapperClass with portType Shop, port ShopPort, service
	 * ShopService, and the path taken from the url.
	 */
	private String produceAdditionalWSCode(Class classElem, Stereotype consumedStereo, Stereotype publishedStereo) throws ModelException {
		java.io.StringWriter outputStringWriter = new java.io.StringWriter();
		java.io.PrintWriter output = new java.io.PrintWriter(outputStringWriter);

		if(consumedStereo != null) {
			//if the class is consumed WebService
			
			((PackageHelper)this.parentHelper).addWsStubClass(classElem);
			
			try {
				String stubClassName = getStubClassName(classElem);

				URL url = new URL((String)classElem.getValue(consumedStereo, "url"));
				String service = (String)classElem.getValue(consumedStereo, "service");
				String port = (String)classElem.getValue(consumedStereo, "port"); 
	            
				if(url == null)
					throw new ModelException("URL value not set in videprofile::ConsumedService stereotype for element: " + classElem.getName(), null);
				if(service == null)
					throw new ModelException("Service value not set in videprofile::ConsumedService stereotype for element: " + classElem.getName(), null);
				if(port == null)
					throw new ModelException("Port value not set in videprofile::ConsumedService stereotype for element: " + classElem.getName(), null);
				
				output.printf("promote %s to proxy on '%s' with (port='%s', service='%s');",
						TypeNameMapper.getSbqlTypeNameFor(stubClassName,null), url, port, service);
				output.append(Tokens.newLine);
				
				output.printf("create %s();", stubClassName);
				output.append(Tokens.newLine);
				
				output.printf("create %s();", stubClassName+"Common");
				output.append(Tokens.newLine);
				
			} catch (MalformedURLException ex) {
				throw new ModelException("Bad URL in:" + classElem.getName(), ex);
			}
		} else
		if(publishedStereo !=null) {
			try {
				URL url = new URL((String)classElem.getValue(publishedStereo, "url"));
				String ns = (String)classElem.getValue(publishedStereo, "namespace");
				
				if(url == null)
					throw new ModelException("URL value not set in videprofile::PublishedService stereotype for element: " + classElem.getName(), null);
				if(ns == null)
					throw new ModelException("Namespace value not set in videprofile::PublishedService stereotype for element: " + classElem.getName(), null);
				
				output.printf("add endpoint %s on %s with (STATE=STARTED, path='%s', portType='%s', port='%s', service='%s', ns='%s');",
						classElem.getName()+"EndPoint",
						classElem.getName()+"WrapperClass",
						url.getPath(),
						classElem.getName(),
						classElem.getName()+"Port",
						classElem.getName()+"Service",
						ns);
				output.append(Tokens.newLine);
				
			} catch (MalformedURLException ex) {
				throw new ModelException("Bad URL in:" + classElem.getName(), ex);
			}
		}
		
		return outputStringWriter.toString();
	}


	/**
	 * A WSClassName detail in the class's VIDE annotation overrides the class name.
	 */
	private String getStubClassName(Class classElem) {
		EAnnotation annotation = classElem.getEAnnotation("VIDE"); 
		if(annotation !=null && annotation.getDetails().get("WSClassName")!=null) {
			return annotation.getDetails().get("WSClassName");
		} else
			return classElem.getName();
	}


	/**
	 * Emits "type X is record" and an opening brace, with no indent change. produceLine returns a
	 * new buffer, so output is reassigned.
	 */
	private StringBuffer beginRecordDefinitionCode(StringBuffer output, Class classElem) {
		output = produceLine(output.append("type").append(" ")
		.append(TypeNameMapper.getSbqlTypeNameFor(classElem.getName(),null)).append(" ").append("is record"));
		output.append(produceLine("{"));
		return output;
	}
	
	/**
	 * Emits the header with generals joined by commas, e.g. "class C extends A, B" using mapped
	 * names, with a newline inserted before it. It then opens the body, raises the indent and
	 * opens an instance block named with the raw, unmapped class name. doEmitting closes the
	 * instance block, and endClassDefinitionCode closes the class.
	 */
	protected StringBuffer beginClassDefinitionCode(StringBuffer output, Classifier classElem) {
		    
        output.append("class").append(" ");
        output.append(TypeNameMapper.getSbqlTypeNameFor(classElem.getName(),null));
        EList<Classifier> generals = classElem.getGenerals();
        if(generals.size() > 0)
        	output.append(" ").append("extends").append(" ");
        for (Iterator<Classifier> it = generals.iterator(); it.hasNext();) {
			Classifier general = it.next();
			output.append(TypeNameMapper.getSbqlTypeNameFor(general.getName(),null));
			if(it.hasNext())
				output.append(",").append(" ");
		}
        
        output = produceLine(output).insert(0, Tokens.newLine);
        
        output.append(produceLine("{"));
        
        this.increaseIndent();
        
        output.append(
        		produceLine(
        				new StringBuffer("instance").append(" ").append(classElem.getName()).append(" ").append(":").append(" ").append("{")
        		)
        );
        
        return output;
	}

	protected StringBuffer endClassDefinitionCode(StringBuffer output) {
        output.append(produceLine("}"));
        return output;
	}
	
	/**
	 * Raises the indent before the closing brace and adds a blank line after it.
	 */
	private StringBuffer endRecordDefinitionCode(StringBuffer output) {
		this.increaseIndent();
		output.append(produceLine("}")).append(Tokens.newLine);
		return output;
	}
	
	public boolean isAssocProcessing() {
		return assocProcessing;
	}


	public List<String> getWSStubMethods() {
		return wsStubMethodsList;
	}


	/**
	 * Requires the helper's element to be a Class.
	 */
	public String getWSClassName() {
		return getStubClassName((Class)this.element);
	}

}
