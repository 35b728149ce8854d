/*
 * Calls a web-service access class by reflection, so that class is found by name only at run time.
 * Each of the four static methods loads the class named in claseWS and looks up its own method of
 * the same name that takes one or two String arguments. It then builds a new instance with the
 * no-argument constructor, invokes the method and returns its String result. Nothing is shared
 * between calls except the constant strings. If the target method throws, the error is logged and
 * rethrown as CenBusinessRuleException with code -100; load, lookup, access or instantiation
 * failures are only logged, and the method returns null.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CenBdiWsAccesoPiAgent {
  /**
   * Prefix of every error logged here; the stack trace of the caught exception is appended to it.
   */
  private static final String _SERRORGENERIC = "Error calling com.cydenex.ocen.bdi.docum.helper.CenBdiWsAccesoPi: ";
  /**
   * Fully qualified name given to Class.forName in all four methods; the named class needs a
   * usable no-argument constructor and the String-parameter methods looked up below.
   */
  private static final String claseWS =
      "com.cydenex.ocen.bdi.comunAddon.helper.CenBdiWsAccesoPi";
  /**
   * Message of the CenBusinessRuleException raised only when the invoked method itself throws.
   */
  private static final String _MESSAGE_ERROR_PIWS = "Error calling PI middleware Webservices";
  /**
   * Class.forName on this name yields String.class, which builds the parameter signatures.
   */
  private static final String JAVA_LANG_STRING = "java.lang.String";

  /**
   * Two-argument read, passing xmlIn and url to the target's lecturaDatos(String, String); returns
   * null when any reflective step fails.
   */
  public static String lecturaDatos(String xmlIn, String url) throws CenBusinessRuleException{

    /* Variable declaration */
      Class classRetrieveDocument = null;
      Class[] paramList = null;
      Method retrieveDocument = null;
      Object createRetrieveInstance = null;
      Object[] argList = null;
      String data = null;

      try {
            classRetrieveDocument = Class.forName(claseWS);

            // The signature must match exactly, for example two String parameters here, or
            // getDeclaredMethod throws NoSuchMethodException.
            paramList = new Class[] {Class.forName(JAVA_LANG_STRING), Class.forName(JAVA_LANG_STRING)};

            // getDeclaredMethod finds only methods declared on that class itself, so a method that
            // exists only in a superclass is not found.
            retrieveDocument = classRetrieveDocument.getDeclaredMethod("lecturaDatos", paramList);

            // A fresh target instance is created on every call; no instance is cached.
            createRetrieveInstance = classRetrieveDocument.newInstance();

            // The argument order must follow paramList, with xmlIn first and url second.
            argList = new Object[2];
            argList[0] = xmlIn;
            argList[1] = url;
            // The result is cast to String; a null returned by the target passes through
            // unchanged.
            data = (String) retrieveDocument.invoke(createRetrieveInstance, argList);
           
        } catch (InvocationTargetException e) {
        	// InvocationTargetException wraps whatever the target method threw; it is turned into
        	// a business exception carrying the target's stack trace, so callers get an exception
        	// rather than null.
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(-100, _MESSAGE_ERROR_PIWS
                                               , Exception_helper.getTargetStackTrace(e));                        
        } catch (NoSuchMethodException e) {
        	// The setup failures in this and the following handlers are only logged; data keeps
        	// its initial null and that is what is returned.
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (ClassNotFoundException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (IllegalAccessException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (InstantiationException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        }
    // The result is either the target's String or null after a logged setup failure.
    return data;
  }
    
    
  /**
   * Write counterpart of the two-argument read: it follows the same steps but invokes
   * escrituraDatos(String, String).
   */
  public static String escrituraDatos(String xmlIn, String url) throws CenBusinessRuleException{
      /* Variable declaration */
    	Class classRetrieveDocument = null;
        Class[] paramList = null;
        Method retrieveDocument = null;
        Object createRetrieveInstance = null;
        Object[] argList = null;
        String data = null;

        try {
          classRetrieveDocument = Class.forName(claseWS);

          paramList = new Class[] {Class.forName(JAVA_LANG_STRING), Class.forName(JAVA_LANG_STRING)};

          retrieveDocument = classRetrieveDocument.getDeclaredMethod("escrituraDatos", paramList);

          createRetrieveInstance = classRetrieveDocument.newInstance();

          argList = new Object[2];
          argList[0] = xmlIn;
          argList[1] = url;
          data = (String) retrieveDocument.invoke(createRetrieveInstance, argList);
         
        } catch (InvocationTargetException e) {
           	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
           	throw new CenBusinessRuleException(-100, _MESSAGE_ERROR_PIWS
           									   , Exception_helper.getTargetStackTrace(e));                        
        } catch (NoSuchMethodException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (ClassNotFoundException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (IllegalAccessException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (InstantiationException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        }
      return data;
  }


    /**
     * Overload without a URL, bound to the target's one-parameter lecturaDatos(String); the target
     * needs a separate method for each overload a caller uses.
     */
    public static String lecturaDatos(String xmlIn) throws CenBusinessRuleException{

      /* Variable declaration */
      Class classRetrieveDocument = null;
      Class[] paramList = null;
      Method retrieveDocument = null;
      Object createRetrieveInstance = null;
      Object[] argList = null;
      String data = null;

      try {
            classRetrieveDocument = Class.forName(claseWS);

            // A one-element signature, so the two-parameter method of the same name is not
            // matched.
            paramList = new Class[] {Class.forName(JAVA_LANG_STRING)};

            retrieveDocument = classRetrieveDocument.getDeclaredMethod("lecturaDatos", paramList);

            createRetrieveInstance = classRetrieveDocument.newInstance();

            argList = new Object[1];
            argList[0] = xmlIn;
            data = (String) retrieveDocument.invoke(createRetrieveInstance, argList);
           
        } catch (InvocationTargetException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
            throw new CenBusinessRuleException(-100, _MESSAGE_ERROR_PIWS
                                               , Exception_helper.getTargetStackTrace(e));                        
        } catch (NoSuchMethodException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (ClassNotFoundException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (IllegalAccessException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (InstantiationException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        }
    return data;
  }
    
    
  /**
   * One-argument write, invoking the target's escrituraDatos(String); its null and exception
   * behaviour is the same as in the other three methods.
   */
  public static String escrituraDatos(String xmlIn) throws CenBusinessRuleException{

      /* Variable declaration */
    	Class classRetrieveDocument = null;
        Class[] paramList = null;
        Method retrieveDocument = null;
        Object createRetrieveInstance = null;
        Object[] argList = null;
        String data = null;

        try {
          classRetrieveDocument = Class.forName(claseWS);

          paramList = new Class[] {Class.forName(JAVA_LANG_STRING)};

          retrieveDocument = classRetrieveDocument.getDeclaredMethod("escrituraDatos", paramList);

          createRetrieveInstance = classRetrieveDocument.newInstance();

          argList = new Object[1];
          argList[0] = xmlIn;
          data = (String) retrieveDocument.invoke(createRetrieveInstance, argList);
         
        } catch (InvocationTargetException e) {
           	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
           	throw new CenBusinessRuleException(-100, _MESSAGE_ERROR_PIWS
           									   , Exception_helper.getTargetStackTrace(e));                        
        } catch (NoSuchMethodException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (ClassNotFoundException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (IllegalAccessException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        } catch (InstantiationException e) {
        	Log.getInstance().error(_SERRORGENERIC + Exception_helper.getStackTrace(e));
        }
      return data;
  }

}
