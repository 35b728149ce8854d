/*
 * Holds at most one pooled JDBC connection for a database profile and user. The connection is
 * taken lazily on getConnection and switched to manual commit, so callers group their work into
 * one transaction. commit and rollback act on that connection and turn an SQLException into a
 * CommitException or RollbackException, whose user message comes from the resource bundle and
 * whose technical message is the exception text. freeConnection hands the connection back to the
 * pool and clears it, so the next getConnection takes a new one. With no connection held, commit,
 * rollback and freeConnection do nothing.
 */
package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/** 
 *	Database handler
 *	<P>
 *	<BR>TITLE:		DatabaseHandler
 *	<BR>DESCRIPTION:	Database Handler
 *	<B>HISTORY: </B>
 */

final class DatabaseHandler {
  //############################################################################
  //#	Constructors	
  //############################################################################
  DatabaseHandler(ResourceBundle bundle,String profileName, String user) {
  	// Profile and user stay fixed for the handler's life; the same pair is used both to take and
  	// to return connections.
  	_userName = user;
  	_profileName = profileName;
  	// The bundle supplies every error text and must hold each key listed in BundleKey.
  	_bundle = bundle;
  }
  //############################################################################
  //#	Methods
  
  //----------------------------------------------------------------------------
  //|	Object methods 
  //----------------------------------------------------------------------------
  public	String	toString() {
  	// The pool prints null before the first connect, and the connection also prints null after
  	// freeConnection.
  	Object[] ARGS   = {getClass().getName(),_profileName,_userName,_pool,_connection};
  	String	 result = _TO_STRING_FMT.format(ARGS);
  	return result;
  }
  //----------------------------------------------------------------------------
  //|	Class methods 
  //----------------------------------------------------------------------------
  
  // METHOD DESCRIPTION:	Commit method for all coordinators
  // EXCEPTIONS: CommitException

  void commit()  throws CommitException {
  	// Without a held connection there is nothing to commit, so the call returns quietly.
  	if ( _connection != null ) { 
	    try {
	      _connection.commit();
	    }
	    catch (SQLException e) {
	      	final 	 String KEY 			= BundleKey._ERROR_ON_ACTION;
	      	final 	 String VALUE 		=_bundle.getString(KEY);
	      	// The ErrorOnAction text is a pattern whose {0} is filled with the localized Commit
	      	// action name.
	      	final 	 String MESSAGE 	= String_helper.format(VALUE,_bundle.getString(BundleKey._COMMIT));
	      	
	      	final int EVENT_ACTION  	= -100;
	      	// The bundle key doubles as the error code, so callers can match on ErrorOnAction.
	      	final 	String CODE 	    = KEY;
	      	final 	String USER_MESSAGE = MESSAGE;
	      	// The user message is localized, while the technical message keeps the driver's own
	      	// text.
	      	final 	String TECH_MESSAGE = e.toString();
	          // Use the exception
	      	throw 
	        new CommitException(EVENT_ACTION,CODE,USER_MESSAGE,TECH_MESSAGE); 
	    } 
  	}//end if _connection
  }

  //	METHOD DESCRIPTION:	Get the connection, connecting if it is missing or closed
 
  Connection getConnection()  throws CenBusinessRuleException {
  	 // A held connection that the driver reports as closed is replaced; isClosed itself throws if
  	 // the status check fails.
  	 if ( _connection == null || isClosed() ) {
  	 	 connect();
  	 }

 	  return _connection;
  }
 	
  /**
   * Returns the connection under the same profile and user it was taken with; does nothing if none
   * was taken. The field is cleared afterwards.
   */
  void freeConnection() {
  	if ( _connection != null ) {
  		_pool.freeConnection(_profileName,_userName,_connection);  		
  		// Clearing the field makes a second call do nothing and makes the next getConnection
  		// connect again.
  		_connection = null;
  	}
  }
  /**
   * Mirrors commit: the Rollback action name fills the ErrorOnAction pattern and a
   * RollbackException is thrown.
   */
  void rollback()  throws RollbackException {
  	if ( _connection != null ) { 
	    try {
	      _connection.rollback();
	    }
	    catch (SQLException e) {
		 	final    String KEY 			  = BundleKey._ERROR_ON_ACTION;
			final 	 String MESSAGE 	= _bundle.getString(KEY);
			final 	 String VALUE 		= String_helper.format(MESSAGE,_bundle.getString(BundleKey._ROLLBACK));
			
	      	final int EVENT_ACTION  	= -100;
	      	final 	String CODE 	    = KEY;
	      	final 	String USER_MESSAGE = VALUE;
	      	final 	String TECH_MESSAGE = e.toString();
	          // Use the exception
	      	throw 
	        new RollbackException(EVENT_ACTION,CODE,USER_MESSAGE,TECH_MESSAGE);	 	
	    } 	 
  	}//end if connection 
  }
 	
 	
  // METHOD DESCRIPTION:	Connect method for all coordinators
  // EXCEPTIONS: CenBusinessRuleException
  private void connect()  throws CenBusinessRuleException {
	// The pool instance is kept in a field so freeConnection returns the connection to it.
	_pool = Pool.getInstance();
  _connection = _pool.getConnection(_profileName, _userName);	
	// A null from the pool is thrown and caught at once as a NullPointerException named
	// "connection", so the helper can wrap it as a CenBusinessRuleException with code
	// ConnectDatabase.
	if ( _connection == null ) {
			try {
				throw new NullPointerException(Name._CONNECTION);
			}
			catch (NullPointerException e) {
				final	String ERROR_CONNECTING = BundleKey._CONNECT_DATABASE;
				final 	 String KEY 			  	 = ERROR_CONNECTING; 
			  final 	 String VALUE 				 =_bundle.getString(KEY);
			  // The ConnectDatabase text is used as is, with no pattern arguments; _connection
			  // stays null, so the next getConnection tries again.
			  final 	 String	MESSAGE				 = VALUE;				
	          // Use the exception
	 			throw 
	     		  Exception_helper.convertToCenBusinessRuleException(e,-100,
	     		  													 ERROR_CONNECTING,
	     		  													  MESSAGE);	
			}
	}
  else
  		setAutoCommitToFalse();
  }


  

  // METHOD DESCRIPTION:	Do catch block
  // PARAM: e Exception
  private void catchSQLExceptionAction(Exception e, String keyBundleAction)  throws CenBusinessRuleException {
  	// Builds the same ErrorOnAction message as commit, with the given action key such as
  	// GetConnectionStatus, and always ends by throwing.
  	final 	 String KEY 			= BundleKey._ERROR_ON_ACTION;
  	final 	 String MESSAGE 	= _bundle.getString(KEY);
  	final 	 String ACTION 		= _bundle.getString(keyBundleAction);
  	final 	 String	VALUE				= String_helper.format(MESSAGE,ACTION);
	  // Use the exception
	throw 
  		Exception_helper.convertToCenBusinessRuleException(e,-100,KEY,VALUE);		 
  }

  private boolean isClosed()  throws CenBusinessRuleException {
 	// Starts true so that a missing connection counts as closed and getConnection connects.
 	boolean result = true;
 	if ( _connection != null )
	    try {
	      result = _connection.isClosed();
	    }
	    catch (SQLException e) {
	        // Because catchSQLExceptionAction always throws, a failed status check never yields a
	        // value.
	        catchSQLExceptionAction(e,BundleKey._GET_CONNECTION_STATUS);
	    }
	return result;	    
  }
  
  // METHOD DESCRIPTION:	Set autocommit to false to connection
  private void setAutoCommitToFalse() throws CenBusinessRuleException {
  	// With manual commit, nothing written through this connection is permanent until commit, and
  	// rollback discards it.
  	try {
	    		_connection.setAutoCommit(false);
		}
		catch (SQLException e) {
	        catchSQLExceptionAction(e,BundleKey._SET_TO_NON_AUTO_COMMIT_MODE);
		}
  	  	
  }
   

  //############################################################################
  //#	Local inner classes for names and fields 
  //############################################################################
 //	INNER CLASS DESCRIPTION:	Bundle keys for error messages
 private	static final class	BundleKey {
	//	NESTED CONSTANTS
	//----------------------------------------------------------------------------	
	private	static	final String	_CONNECT_DATABASE 					= "ConnectDatabase";
	/**
	 * Keys into the module bundle; each names an action whose localized text fills the
	 * ErrorOnAction pattern.
	 */
	private	static	final String	_GET_CONNECTION_STATUS 			    = "GetConnectionStatus";
	private	static	final String	_SET_TO_NON_AUTO_COMMIT_MODE 	    = "SetToNonAutoCommitMode";
	private	static	final String	_COMMIT 	    = "Commit";
	private	static	final String	_ROLLBACK	    = "Rollback";
	/**
	 * Pattern key; its {0} takes one of the action names above.
	 */
	private	static	final String	_ERROR_ON_ACTION 	= "ErrorOnAction";
 }


 private	static final class	Name {
	//	NESTED CONSTANTS
	//----------------------------------------------------------------------------	
	static	final String	_CONNECTION	= "connection";
 }

  //----------------------------------------------------------------------------
  //|	Variables 
  //----------------------------------------------------------------------------
  private	Connection 	_connection       =   null; 
  private	ResourceBundle	_bundle      =   null;  
  private String _userName =	null;
  private String _profileName =	null;
  /**
   * Null until the first connect; each later connect sets it again from Pool.getInstance().
   */
  private Pool	_pool	=	null; 
  //############################################################################
  //# Variables for to string method 
  //############################################################################  
  private static final MessageFormat _TO_STRING_FMT = 
    new MessageFormat("{0}[_profileName={1}, _userName={2}, _pool={3}, _connection={4}]");  
}
