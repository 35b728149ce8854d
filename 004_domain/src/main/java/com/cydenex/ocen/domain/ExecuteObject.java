package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.ContainerResourceBundle;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/** 
 *	Object's execution
 *	<P>
 *	<BR>TITLE:			ExecuteObject
 *	<B>HISTORY: </B>
 */
public final class ExecuteObject {  
  //############################################################################
  //#	Constructors	
  //############################################################################
  ExecuteObject(Module module,Request request, String user) throws CenBusinessRuleException {
    // Order matters: the base name needs the module, and a null module throws
    // NullPointerException. The bundle is loaded before the handler because the handler uses it
    // for its error messages. The profile name is read from the module's general node.
    _request = request;
    String BASE_NAME = BundleLoader.getBaseName(module);
    // Get the bundle for input info for a coordinator
    _bundle = BundleLoader.getBundle(BASE_NAME, request);
	// Get the database handler
	_dbHandler = new DatabaseHandler(_bundle,getDBProfileName(module),user);
  }
  //############################################################################
  //#	Methods
  
  //----------------------------------------------------------------------------
  //|	Object methods 
  //----------------------------------------------------------------------------
  /** 
   * Show content of object's version
   */
  public String toString() {
    // The business object prints as null until set.
    Object[] ARGS = 
      {this.getClass().getName(),
       _request,
       _dbHandler,
       _businessObject,
	   _bundle};
    String result = _TO_STRING_FMT.format(ARGS);
    return result;
  }
  
  //----------------------------------------------------------------------------
  //|	Class methods 
  //----------------------------------------------------------------------------

  // METHOD DESCRIPTION:	Commit method for the user
  public void commit() throws CommitException {
      // Does nothing if no connection was ever obtained.
      _dbHandler.commit();
  }


  // METHOD DESCRIPTION:	Get the bundle to show messages
  public ResourceBundle getBundle() {
    return _bundle;
  }

  /**
   * Null and empty keys are rejected before lookup; a key absent from the bundle throws
   * MissingResourceException.
   */
  public String getBundleValue(String key) {
    if(key == null) {
        throw new NullPointerException(Name.KEY);
    }
    if(key.length() == 0) {
        throw new IllegalArgumentException("key.length() == 0");
    } 
     String bundleValue = _bundle.getString(key);
    return bundleValue;
  }

  public String getBundleValue(String key, Object[] arguments) {
    if(key == null) {
        throw new NullPointerException(Name.KEY);
    }
    if(key.length() == 0) {
        throw new IllegalArgumentException("key.length() == 0");
    } 
     // The bundle must be a ContainerResourceBundle, otherwise this cast throws
     // ClassCastException.
     String bundleValue = ((ContainerResourceBundle)_bundle).getString(key,arguments);
    return bundleValue;
  }
  // METHOD DESCRIPTION:	Get the Business Object
  public Object getBusinessObject() {
    return _businessObject;
  }
    
  // METHOD DESCRIPTION:	Access to database
  public Connection getConnection() throws CenBusinessRuleException {
    return _dbHandler.getConnection();
  }
  
  // METHOD DESCRIPTION:	Access to request 
  public Request getRequest() {
    return _request;
  }
  
  // METHOD DESCRIPTION:	Access to session 
  public Session getSession() throws CenBusinessRuleException {
    // Built on first call and cached. Without a request no session is built, so this returns null
    // and retries on every call.
    if(_session == null) {
    	try {
        initialiseSession();
    	}
    	catch(InvalidRequest ivr) {
            String      KEY     = BundleKey._INVALID_XML_FORMAT; 
            // The message is formatted with the input index, 0.
            String      MESSAGE = String_helper.format(getBundleValue(KEY) , Integer.toString(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ivr,-100,KEY,MESSAGE);
    	}
    }
    return _session;
  }
  /**
   * Rollback method
   * <P>Call the Rollback to the database handler
   */
  public void rollback() throws RollbackException {
      _dbHandler.rollback();
  }
  
  // METHOD DESCRIPTION:	Set the Business Object
  public void setBusinessObject(Object object) {
    _businessObject = object;
  }

  //############################################################################
  //#	Local inner classes for names and fields 
  //############################################################################
 //	INNER CLASS DESCRIPTION:	Bundle keys for error messages
 private	static final class	BundleKey {
	//	NESTED CONSTANTS
	//----------------------------------------------------------------------------	
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
 }
 private	static final class	Name {
	//	NESTED CONSTANTS
	//----------------------------------------------------------------------------	
    static final 	String KEY 				= "key";
 }


   
  //############################################################################  
  //# Variables
  //############################################################################
  private ResourceBundle   _bundle           = null;
  private Object           _businessObject   = null;
  private DatabaseHandler  _dbHandler        = null;
  private Request          _request          = null;
  private Session          _session          = null;
    
  //############################################################################
  //# Variables
  //############################################################################
    /** Index input in the list*/
  private static final int _INPUT            = 0;

  private static final MessageFormat _TO_STRING_FMT = 
    new MessageFormat("{0}[_request={1}, _dbHandler={2}, _businessObject={3}, _bundle={4}]");
  //############################################################################ 
  //# Methods
  //############################################################################ 

  //----------------------------------------------------------------------------
  //|Access methods
  //----------------------------------------------------------------------------
  
  /**
   * Return the database handler
   */
  DatabaseHandler getDatabaseHandler() {
    // Package-private, so only classes in this package reach the handler.
    return _dbHandler;
  }
  /**
   * Read the database profile name from the general node of the module
   */
  private static final String getDBProfileName(Module module) {
    // Reads the dbProfileName property from the node formed by the module's root node name plus
    // the general node name.
    String ROOT_NODE            = RootNode.getNodeName(module);
    String GENERAL_NODE_NAME    = GeneralNode.getNAME();
    String DB_PROFILE_NAME      = "dbProfileName";
    String DB_PROFILE_VALUE      = Properties_helper.getPropertyFromNode(ROOT_NODE+GENERAL_NODE_NAME,DB_PROFILE_NAME);
    return DB_PROFILE_VALUE;
  }

  /**
   * Build the session from the request data
   */
  private final void initialiseSession() throws InvalidRequest{
    // Create the session
    if(_request != null) {
        // Session id, authority id and IP are optional. They are read in order, so if one throws
        // InvalidRequest the later ones stay null too.
        String sessionId     = null;
        String sessionAutId  = null;
        String sessionIP     = null;
    
        try{
            sessionId    = _request.getSessionId();
            sessionAutId = _request.getSessionAuthorityId();
            sessionIP    = _request.getIPAddress();
        }
        catch(InvalidRequest ivr){
            // This info is not necessary
        }
        
        // User, country, language, profile and method are required: an InvalidRequest from any of
        // them reaches getSession and becomes a business rule exception.
        _session = new Session(_request.getUser(),
                               _request.getCountry(),
                               _request.getLanguage(),
                               _request.getProfile(),
                               _request.getMethod(),
                               sessionId,
                               sessionAutId,
                               sessionIP);   
      
    }
    
  }

}
