/*
 * Class holding a log reference and a static instantiated flag, initially null and false.
 */
package com.cydenex.ocen.interfaces.tibco;

import isf.util.log.Log;

public class CenTibcoLib {	

private Log _logInstance = null;

/**
 * @var _bInstanciated boolean
 */
private static boolean _bInstanciated = false;

}
