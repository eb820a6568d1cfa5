/*
 * Holds the string constants used to build SBQL text and to look up model data. These are keywords
 * and punctuation, stereotype names qualified with the videprofile prefix, annotation keys and
 * values, and printf templates whose %s slots are filled in order.
 */
package model.exporters.helpers.sbql.classes;

/**
 * <p>
 * <b>Class name</b> - Tokens
 * </p>
 * Contains tokens used for SBQL Classes code production. Tokens are literals
 * used in SBQL syntax and other characters needed for proper code generation
 */

public class Tokens {

	// Operational tokens
	public static final String scopeOpenToken = "{";
	public static final String scopeCloseToken = "}";
	/**
	 * packageToken starts both regular module declarations and the RDB wrapper statement.
	 */
	public static final String packageToken = "add module";
	public static final String classToken = "class";
	public static final String whiteSpace = " ";
	public static final String extendsToken = "extends";
	public static final String commaSeparator = ",";
	public static final String dotSeparator = ".";
	/**
	 * Platform line separator; PackageHelper's cm-line removal counts its length, so the
	 * arithmetic follows the platform.
	 */
	public static final String newLine = System.getProperty("line.separator");
	public static final String propertyDefSign = ":";
	public static final String multSignOpen = "[";
	public static final String multSignClose = "]";
	public static final String multConn = "..";
	public static final String endStatement = ";";
	public static final String instanceToken = "instance";
	public static final String bracketOpen = "(";
	public static final String bracketClose = ")";
	public static final String refToken = "ref";
	public static final String reverseToken = "reverse";
	public static final String videProfile = "videprofile";
	/**
	 * Qualified stereotype names take the form "videprofile::<name>", as used with
	 * getAppliedStereotype.
	 */
	public static final String moduleStereotype = videProfile + "::module";
	public static final String moduleStereotypeShort = "module";
	public static final String semicolonSeparator = ";";

	public static final String ConsumedServiceStereotype = videProfile + "::ConsumedService";
	public static final String PublishedServiceStereotype = videProfile + "::PublishedService";
	public static final String PublishedOperationStereotype = videProfile + "::PublishedOperation";

	public static final String cmToken = "cm";
	/**
	 * cmUpToken yields "cm ..", written after a module's post code.
	 */
	public static final String cmUpToken = cmToken + " ..";

	public static final String endPoint = "EndPoint";
	public static final String wrapper = "WrapperClass";
	/**
	 * These templates are format strings, and their %s placeholders are filled positionally.
	 */
	public static final String createStatement = "create %s();";
	public static final String promoteStatement = "promote %s to proxy on '%s' with (port='%s', service='%s');";
	public static final String addEndPointStatement = "add endpoint %s on %s with (STATE=STARTED, path='%s', portType='%s', port='%s', service='%s', ns='%s');";

	public static final String portOdraToken = "Port";
	public static final String serviceOdraToken = "Service";

	public static final String internalToken = "internal";
	public static final String returnToken = "return";
	public static final String global = "global";
	public static final String operationToken = "Operation";

	public static final String importToken = "import";
	public static final String adminPackageToken = "admin.";

	public static final String iterateToken = "iterate";

	public static final String proceedToken = "proceed";
	public static final String proceedStereotypeToken = "Proceed";

	public static final String AOProfile = "AOProfile";
	public static final String ConsumedServiceStereotypeShort = "ConsumedService";
	public static final String urlToken = "url";
	public static final String serviceToken = "service";
	/**
	 * portToken and hostToken are used as property keys of the rdbWrapper stereotype.
	 */
	public static final String portToken = "port";
	public static final String proxyToken = "Proxy";
	public static final String idStereotype = videProfile + "::Id";
	public static final String generatedToken = "generate";
	public static final String typeToken = "type";
	public static final String recordToken = "is record";

	public static final String wsdlSuffix = "?WSDL";

	/**
	 * Wrapped and Unwrapped are values of the WSOperation detail in the VIDE annotation; Unwrapped
	 * is also the operation-name suffix stripped when stub classes are cloned.
	 */
	public static final String wrapped = "Wrapped";
	public static final String unwrapped = "Unwrapped";
	public static final String wsOperation = "WSOperation";
	/**
	 * OriginalOperationName is the annotation detail naming the stub operation that a web service
	 * body calls.
	 */
	public static final String originalOperationName = "OriginalOperationName";
	public static final String paramHeaderSuffix = "";

	/**
	 * CommonClassSufix is cut from stub class names to name their module clones.
	 */
	public static final String CommonClassSufix = "Common";
	public static final String wsCommonClass = "CommonClass";
	public static final String VIDE = "VIDE";
	public static final String WS = "WS";

	public static final String SourceType = "SourceTypeName";
	public static final String wsClassName = "WSClassName";
	public static final String compile = "compile";

	public static final String RDBWrapperStereotype = "rdbWrapper";
	public static final String RDBWrapperAppliedStereotype = videProfile + "::" + RDBWrapperStereotype;
	public static final String hostToken = "host";
	/**
	 * Declared as Object; StringBuffer.append(Object) writes it through String.valueOf, giving the
	 * same text as the string.
	 */
	public static final Object asWrapperToken = " as wrapper on ";
}
