/*
 * Generic helper factory for the WSDL import helpers. It holds the VIDE profile and a list of
 * classifiers whose removal is deferred. removeLaterType queues a type, and removeNow removes each
 * queued type from the owned types of its nearest package.
 */
package model.exporters.helpers;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Profile;

/**
 * Factory for the WSDL helpers. Keeps the types whose removal is postponed.
 */
public class WSDLHelpersFactory extends GenericHelpersFactory {

	private Profile videProfile;
	private BasicEList<Classifier> postoponedRemoveList;
	
	public WSDLHelpersFactory(Profile videProfile) {
		super("model.importers.helpers.wsdl");
		this.videProfile = videProfile;
		postoponedRemoveList = new BasicEList<Classifier>();
	}
	
	public static void reset() {		
	}

	public Profile getVideProfile() {
		return videProfile;
	}
	
	public void removeLaterType(Classifier type) {
		postoponedRemoveList.add(type);
	}
	
	public void removeNow () {
		for (Classifier c : postoponedRemoveList) {
			// Skips null entries, types that are in no package, and packages without an
			// owned-types list.
			if(c == null) continue;
			if(c.getNearestPackage() == null) continue;
			if(c.getNearestPackage().getOwnedTypes() == null) continue;
			c.getNearestPackage().getOwnedTypes().remove(c);
		}
	}
}
