package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor method with no queries: it accepts no argument blocks, opens no connection and always
 * yields an empty result vector.
 */
public class CENMAN_EM_contract_ot_cost implements IExecutorMethod {

	private String strError=null;		//  Buffer for saving errors.

	private String strMethodName=null;	//  Buffer to save the method name associated with this EM.
	
	private Vector vArguments=null;     //  Buffer for the vector arguments.

	private Vector vResultSet=null;     //  Buffer to store the result set.

        private boolean bSetConnection=false;  // Flag indicating if the connection has been set from outside.

	private Pool refPool=Pool.getInstance();         // Reference to the pool of connections.

	/**
	 * Default constructor.
	 */
	public CENMAN_EM_contract_ot_cost() {
	  super();
	}


	/**
	 * Initializes the method with the name, arguments, user id, user name, profile and language.
	 *
	 * @param  strMethod  Method name.
	 * @param  vArgumentValues  Argument values
	 * @param  lUserId User id.
	 * @param  strUserName  User name.
	 * @param  lProfileId Profile id.
	 * @param  strLanguage  Language.
	 * @param  strCountry   Country.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
       this.strMethodName=strMethod;
       this.vArguments=vArgumentValues;
	}


    /**
     * Sets the connection.
     *
     * @param  conn  The connection.
     */
    	public void setConnection(Connection conn) {
      	  if (conn != null) {
       		  closeConnections();
        	  // Only the flag is recorded; this class holds no connection field, so conn is
        	  // neither stored nor closed.
        	  this.bSetConnection=true;
      	  }
    	}
	

	/**
	 *  Returns a vector with the maximum number of records to return for each query.
	 *  This EM has no queries, so the vector is empty.
	 * 
	 *  @return  vector with the maximum number of records to return for each query.
	 */
	public Vector getMaxNumberOfRecords() {
      // Empty because there are no queries, in line with prepare requiring zero argument blocks.
      Vector vMaxNumberOfRecords=new Vector(0);

	  return(vMaxNumberOfRecords);
	} 


	/**
	 * Returns a reference to the resulset queried by the calling object.
	 *
	 * @param strQueryName  Name of the query.
	 * @return result to the result set
	 * @exception NameNotFoundException in case the query name is not associated with the EM.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
            // Every name is rejected with code 13, since no query exists.
            throw(new NameNotFoundException(13,strQueryName));
	} 

	/**
	 *  Executes the queries with the forward-only browse mode.
	 *
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute() throws GcqsQuerySystemException {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}	


	/**
	 *  Executes the queries with the browse mode indicated.
     *
	 *  @param nBrowseMode Result set type used to prepare the statements.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException Error in the GCQS.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
       try {
        prepare(nBrowseMode);
        return(executeQuerys());
       } catch(GcqsQuerySystemException ex) {
         throw(ex); // The GCQS exception is raised again transparently.
       } catch(SQLException ex) {
         throw(new GcqsQuerySystemException(-1,ex.toString()));
       } 
	}	
		

	/**
	 *  Executes the queries with the forward-only browse mode and the arguments indicated. 
	 *
	 *  @param  strMethod  Name of the method to execute the queries.
	 *  @param  vArgumentsParam  Arguments for all queries.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}	


	/**
	 *  Executes the queries with the browse mode and arguments indicated. 
	 *
	 *  @param  strMethod  Name of the method to execute the queries.
	 *  @param  vArgumentsParam  Arguments for all queries.
     *  @param nBrowseMode Result set type used to prepare the statements.
	 *  @return operation outcome.
	 *  @exception GcqsQuerySystemException query system error in case of error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
       try {
        // Nothing is closed here. closeStatements can only throw if closeConnections returns
        // false, and it always returns true.
        this.closeStatements();
        this.strMethodName=strMethod;
        this.vArguments=vArgumentsParam;
        this.prepare(nBrowseMode);
        return(executeQuerys());
       } catch(GcqsQuerySystemException ex) {
         throw(ex); // The GCQS exception is raised again transparently.
       } catch(SQLException ex) {
         throw(new GcqsQuerySystemException(-1,ex.toString()));
       } 
	}	


	/**
	 * Returns a vector containing the result of executing every query in this EM.
	 *  @return a Vector of vectors holding the query name and its ResultSet.
	 */
	public Vector getResults() {
		// Null until execute has run once; after that it is an empty vector.
		return(this.vResultSet);
	}


	/**
	 * Closes the statements and releases the connection.
	 *
	 * @exception SQLException execution error in case of error.
	 */
	public void closeStatements() throws SQLException {
      	this.strError=new String();
        boolean bError=false;


		// bError is never set here, so this depends only on closeConnections, which always
		// succeeds.
		if (bError == true || this.closeConnections() != true) {
			throw(new SQLException(this.strError));
		}

	}


    /**
     * Prepares the execution of the queries.
     *
     * @param nBrowseMode Result set type used to prepare the statements.
     *
     *  @exception SQLException query system error in case of error.
     *  @exception GcqsQuerySystemException in case of error.
     */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Any non-empty argument vector is rejected with code 6; a null vector throws
      // NullPointerException instead.
      if(this.vArguments.size() != 0) {
        // exception generated if the arguments by query handle EM does not correspond
		// to the number of blocks of queries received as argument.
        throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
      }

      if(this.openConnections() != true) {
		throw(new SQLException(this.strError));
	  }

 }   

  

	/**
	 * Open the Jdbc connections
	 * @return false in case of error.
	 */	
	private boolean openConnections() {
		boolean bOk=true;
		this.strError=new String();

        // Nothing is opened whether or not a connection was supplied; the result is always true.
        if (this.bSetConnection != true) {

		}
		return(bOk);
	}
	

	/**
	 * Close the Jdbc connections
	 * @return false in case of error.
	 */
	private boolean closeConnections() {
		boolean bOk=true;
		this.strError=new String();

       // Nothing is released, because nothing was opened.
       if (this.bSetConnection != true) {

		}
		
		return(bOk);
	}


	/**
	 * Executes every query in each argument block.
	 *
	 * @return Result (success or error).
	 * @exception GcqsQuerySystemException handled exception in case of error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

        // A fresh empty vector on every run, so callers never see entries from an earlier run.
        Vector vResultSetAux=new Vector(0);

	    this.vResultSet=vResultSetAux;

	    return(true); 

	} 


}
