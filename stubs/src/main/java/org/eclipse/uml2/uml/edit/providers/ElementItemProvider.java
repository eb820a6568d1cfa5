/*
 * Stand-in for ElementItemProvider of the UML2 edit plug-in (org.eclipse.uml2.uml.edit), which no package
 * registry serves: the item provider of UML elements, built on EMF edit's reflective item provider. Its label
 * is "<Metaclass> «stereotypes and keywords» label", put together by appendType, appendKeywords and
 * appendLabel, which subclasses override; its children are the element's own (non-derived) contents.
 */
package org.eclipse.uml2.uml.edit.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

public class ElementItemProvider extends ReflectiveItemProvider {

	public ElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	protected Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		childrenFeatures = new ArrayList<EStructuralFeature>();
		for (EReference reference : ((EObject) object).eClass().getEAllContainments()) {
			if (!reference.isDerived()) {
				childrenFeatures.add(reference);
			}
		}
		return childrenFeatures;
	}

	@Override
	public String getText(Object object) {
		StringBuffer text = appendType(new StringBuffer(), ((EObject) object).eClass().getName());
		appendKeywords(text, object);
		return appendLabel(text, object).toString();
	}

	/**
	 * Appends the metaclass name; the key is the name of the element's metaclass.
	 */
	protected StringBuffer appendType(StringBuffer text, String key) {
		return appendString(text, "<" + key + ">");
	}

	protected StringBuffer appendKeywords(StringBuffer text, Object object) {
		if (object instanceof Element) {
			Element element = (Element) object;
			List<String> keywords = new ArrayList<String>();
			for (Stereotype stereotype : element.getAppliedStereotypes()) {
				keywords.add(stereotype.getName());
			}
			keywords.addAll(element.getKeywords());
			if (!keywords.isEmpty()) {
				String joined = keywords.toString();
				appendString(text, "\u00AB" + joined.substring(1, joined.length() - 1) + "\u00BB");
			}
		}
		return text;
	}

	protected StringBuffer appendLabel(StringBuffer text, Object object) {
		return object instanceof NamedElement
			? appendString(text, ((NamedElement) object).getLabel(shouldTranslate()))
			: text;
	}

	/**
	 * Appends a non-empty string, separated from the text before it by a space.
	 */
	protected StringBuffer appendString(StringBuffer text, String string) {
		if (string != null && string.length() > 0) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(string);
		}
		return text;
	}

	protected boolean shouldTranslate() {
		return true;
	}
}
