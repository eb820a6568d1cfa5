package model.exporters.helpers.sbql.classes;

import model.exporters.helpers.EmptyHelper;

/**
 * <p>
 * <b>Class name</b> - SetTypeHelper
 * </p>
 * <p>
 * <b>Parent</b> - EmptyHelper
 * </p>
 */
public class SetTypeHelper extends EmptyHelper {

}
