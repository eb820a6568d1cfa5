/*
 * Creates the SBQL class helpers of this package and holds the two generation switches and the
 * post-code buffer that helpers reach by casting their factory.
 */
package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.IndentingHelpersFactory;

/**
 * <p>
 * <b>Class name</b> - SbqlClassesHelpersFactory
 * </p>
 * <p>
 * <b>Parent</b> - IndentingHelpersFactory
 * </p>
 */
public class SbqlClassesHelpersFactory extends IndentingHelpersFactory {

	/**
	 * Shared by the helpers of one factory; PackageHelper appends cm lines and wrapper statements
	 * to it, and OperationHelper writes through its parent ClassHelper's own buffer.
	 */
	StringBuffer postCodeBuffer;
	boolean isGenerateWS;
	public boolean isGenerateRDBModule;

	public SbqlClassesHelpersFactory(boolean isGenerateWS, boolean isGenerateRDBModule) {
		super("model.exporters.helpers.sbql.classes");
		this.isGenerateWS = isGenerateWS;
		this.isGenerateRDBModule = isGenerateRDBModule;
		postCodeBuffer = new StringBuffer();
	}
}
