/*
 * Resolves a module's resource bundle name from configuration properties and loads that bundle for
 * the locale carried by a request, keeping a static cache of loaded bundles. getBaseName builds
 * "package.baseName" from property nodes. getBundle then works out the locale, falling back to the
 * JVM default with a logged warning. It asks loadBundle, which checks the name and looks in the
 * cache, keyed by name and locale, before calling ResourceBundle.getBundle. Null or empty names go
 * through the shared exception helper with a message that names the base name.
 */
package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/** 
 *	Bundle Loader
 *	<P>
 *	<BR>TITLE:		BundleLoader
 *	<BR>DESCRIPTION:	Bundle	Loader
 *	<B>HISTORY: </B>
 */
final class BundleLoader {
  //############################################################################
  //#	Constructors	
  //############################################################################
  private BundleLoader() {
  }
  //############################################################################
  //#	Methods
  
  //----------------------------------------------------------------------------
  //|	Object methods 
  //----------------------------------------------------------------------------
  
  //----------------------------------------------------------------------------
  //|	Class methods 
  //----------------------------------------------------------------------------
  //	METHOD DESCRIPTION:	Get the bundle form the module
  static final ResourceBundle getBundle(String baseName, Request request) {
  	ResourceBundle bundle = null;
  	// The locale is resolved before the try, so a request without country or language costs only a
  	// warning, not an error.
  	Locale			 LOCALE = getLocale(request, baseName);
  	
  	int	EVENT_ACTION = -100;
		// Code and message are built up front so both catch blocks report the same text, e.g.
		// Can't get the bundle base name class "p.b.Msgs".
		String ERROR_CODE = Message._CANT_GET_BUNDLE;		
		String	ERROR_MESSAGE = String_helper.format(ERROR_CODE,baseName);
  
  	try {
  		// A MissingResourceException from the lookup is neither a NullPointerException nor an
  		// IllegalArgumentException, so it is not caught here and reaches the caller.
  		bundle = loadBundle(baseName,LOCALE);
  	} 
  	catch (NullPointerException e) {
 			Exception_helper.convertToCenBusinessRuleException(e, EVENT_ACTION, ERROR_CODE, ERROR_MESSAGE);
  	}	
  	catch (IllegalArgumentException e ) {
  		Exception_helper.convertToCenBusinessRuleException(e, EVENT_ACTION, ERROR_CODE, ERROR_MESSAGE);
  	}
  	
  	// Holds the cached or newly loaded bundle; it is still null if loadBundle threw.
  	return bundle;
  }
  
   // METHOD DESCRIPTION:	Get the locale form the request
  private static Locale getLocale(Request request, String baseName) {
  	Locale locale = null;
  	if ( request != null ) {
      try {
        // Either getter may throw InvalidRequest, which is swallowed below so the default locale
        // is used instead.
        String COUNTRY  = request.getCountry().getCountryCode();
        String LANGUAGE = request.getLanguage().getLanguageCode();
      	// Both parts are required, and language comes first in the constructor, so language es and
      	// country MX give es_MX.
      	if ( COUNTRY != null && LANGUAGE != null )
      		locale = new Locale(LANGUAGE,COUNTRY);  		
      }
      catch ( InvalidRequest e ) {
        // Información que no requerimos
      } 		
   }
   
   if ( locale == null ) {
  	// Also reached when the request itself is null.
  	locale = Locale.getDefault();
  	String WARNING = String_helper.format(Message._LOADING_DEFAULT_LOCALE_FOR,
                                          locale,
                                          baseName);
	// The warning names the chosen locale and the base name, so missing user locale data shows up
	// in the log.
	Log.getInstance().warning(WARNING);
   }
   
  	return locale;
  }

  // METHOD DESCRIPTION:	Get the base class name
  private static String getBaseClassName(Module moduleRequested) { 
      String BUNDLE_NODE_NAME = BundleNode.getNAME();
      // The package is always read from the shared node, "ocen" followed by ".bundle", whatever
      // module is asked for.
      String node = "ocen" + BUNDLE_NODE_NAME;
      String PACKAGE = Properties_helper.getPropertyFromNode(node,BundleNode._PACKAGE);
  	if (moduleRequested != null) {
        // Only the base name is read from the module's own node.
        node =  RootNode.getNodeName(moduleRequested) + BUNDLE_NODE_NAME;  
    }  
    String BASE_NAME = Properties_helper.getPropertyFromNode(node,BundleNode._BASE_NAME);  	
  	// With package p.b and base name Msgs the result is p.b.Msgs.
  	return PACKAGE + Name._DOT + BASE_NAME;
  }

   // METHOD DESCRIPTION:	Get the base name
  static final String getBaseName(Module moduleRequested) { 
      // Because a null module is rejected here, getBaseClassName on this path always reads the
      // base name from the module node rather than the shared one.
      if(moduleRequested == null) {
          throw new NullPointerException("module");
      }
      
      return getBaseClassName (moduleRequested);
    
  }  
  // METHOD DESCRIPTION:	Get the bundle form the base name
  private static ResourceBundle loadBundle(String baseName, Locale locale) {
  	ResourceBundle bundle = null;
  	// Both checks run before the cache lookup, so a bad name never becomes a cache key.
  	if ( baseName == null )
  		throw new NullPointerException("baseName");
  	if ( baseName.length() == 0 )
  		throw new IllegalArgumentException(String_helper.format(Message._IS_EMPTY,baseName));

 	// A null locale is treated as the JVM default and so shares the cache entry of an explicit
 	// default locale.
 	Locale	LOCALE = locale != null ? locale : Locale.getDefault(); 	
 	
 	// Bundles are cached per base name and locale
 	String 	KEY = baseName + Name._UNDERSCORE + LOCALE.toString();
	// For base name p.b.Msgs and locale es_MX the key is p.b.Msgs_es_MX. containsKey and put are
	// separate calls, so two threads can both miss and both load, and the later put replaces the
	// earlier entry.
	boolean EXIST = _bundleMap.containsKey(KEY);
  	if (EXIST)
  		bundle = (ResourceBundle) _bundleMap.get(KEY);
  	else {
 		bundle = ResourceBundle.getBundle(baseName,LOCALE);
 		
  		// Only successful loads are stored, since ResourceBundle.getBundle throws before this line
  		// on failure.
  		_bundleMap.put(KEY,bundle);  					
  	}
   
  	return bundle;
  }
  
  //----------------------------------------------------------------------------
  //|	Inner Class 
  //----------------------------------------------------------------------------
	private	static final class	Name {
		//	NESTED CONSTANTS
		//----------------------------------------------------------------------------
		static final	String		_UNDERSCORE = "_";
		static final	String		_MODULE 		= "module";
		/**
		 * Joins the package and the base name into the full bundle name.
		 */
		static final	String		_DOT 				= ".";		
	}
	private	static final class	Message {
		//	NESTED CONSTANTS
		//----------------------------------------------------------------------------			
		static final	String	_ERROR_LOADING_STATIC_BUNDLE_INFO_FOR	= "Error loading the static bundle information for \"{0}\" project/module";
																														//	PARAMETER 0 - PROJECT/MODULE NAME
		static final	String	_LOADING_DEFAULT_LOCALE_FOR						  = "Loading default locale \"{0}\" for base name bundle class: \"{1}\", because there is no user locale information." ;
		/**
		 * {0} is the base name that could not be loaded.
		 */
		static final	String	_CANT_GET_BUNDLE 													=	"Can't get the bundle base name class \"{0}\"";
		/**
		 * {0} is the value being checked.
		 */
		static final	String	_IS_EMPTY 		  													= "{0}.length() == 0";
	}
	private	static final class	Const	{
		/**
		 * Starting capacity of the bundle cache; the Hashtable grows past it as needed.
		 */
		static final int 			_INITIAL_CAPACITY = 10; 
	} 		
  //----------------------------------------------------------------------------
  //|	Variables 
  //----------------------------------------------------------------------------

  private	static	Map			_bundleMap = new Hashtable(Const._INITIAL_CAPACITY); 
    
}
