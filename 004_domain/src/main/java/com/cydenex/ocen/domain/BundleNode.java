package com.cydenex.ocen.domain;

/** 
 *	Node Bundle 
 *	<P>
 *	<BR>TITLE:		BundleNode
 *	<BR>DESCRIPTION:	Bundle Node
 *			<NODE>bundle[ <PACKAGE>bundlePackage</PACKAGE>]
 *   							[<BASE_NAME>baseNameBundle</BASE_NAME>] 
 *   							[<LOCALES>locales</LOCALES>] 
 *   							</NODE>
 *	<B>HISTORY: </B>
 */

final class BundleNode {
  //############################################################################
  //# Constructors
  //############################################################################  
  //############################################################################
  //# Methods
  //############################################################################  
  //--------------------------------------------------------------------------  
  //|Object methods
  //--------------------------------------------------------------------------  
  //	METHOD DESCRIPTION:	Show content of object's version
  public String toString() {
  	// All four values are static constants, so every instance prints the same text.
  	String	RESULT = new	StringBuilder()
  														.append(getClass().getName())
  														.append("[")
  													  .append("_NAME=").append(_NAME)
  													  .append(", ")
  													  .append("_BASE_NAME=").append(_BASE_NAME)
  													  .append(", ")
  													  .append("_LOCALES=").append(_LOCALES)
  													  .append(", ")
  													  .append("_PACKAGE=").append(_PACKAGE)
  													  .append("]")
  													  .toString();
  	
  	return	RESULT;
  }

  //--------------------------------------------------------------------------  
  //|Class methods
  //--------------------------------------------------------------------------  
  static String getNAME(){
    // The leading dot lets callers append this to a root node name, e.g. "ocen" + ".bundle" gives
    // "ocen.bundle". BundleLoader reads bundlePackage and baseNameBundle as properties of that
    // node.
    return BundleNode._NAME;
  }
  
  
  
  //############################################################################
  //# Variables
  //############################################################################
  //	VARIABLES TAGS NODES
  //-------------------------------------------------------------------------
  /**	Tag name for <bundle></bundle> node
    *	<br>Tag: <b>&lt;.bundle&gt;</b> 	
    */
  private	static	final String	_NAME 				= ".bundle";
  /**	Tag name for <BASE_NAME>baseNameBundle</BASE_NAME>	tag
    *	<br>Tag: <b>&lt;baseNameBundle&gt;</b>
    */
  static	final String	_BASE_NAME 		= "baseNameBundle";
  /**	Tag name for <LOCALES>locales</LOCALES>	tag
    *	<br>Tag: <b>&lt;locales&gt;</b>
    */
  static	final String	_LOCALES			= "locales";
  /**	Tag name for <PACKAGE>bundlePackage</PACKAGE>	tag
    *	<br>Tag: <b>&lt;bundlePackage&gt;</b>
    */
  static	final String	_PACKAGE 			= "bundlePackage";
  //--------------------------------------------------------------------------
	
}
