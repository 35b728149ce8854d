package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs a single query that reads LEVANTABLE for one element type code. Results are kept as a
 * vector whose element 0 is the pair [query name, ResultSet].
 */
public class CENBDI_BDI_TIPO_LEVANTABLE implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;

	/* Querys */
	private PreparedStatement ps0=null;

	/* Connection pool manager */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi=null;


	public CENBDI_BDI_TIPO_LEVANTABLE() {
		
	}	

	/**
	 * Initialize global variables.
	 *
	 * @param strMethod Request query name.
	 * @param vArgumentValues Vector with arrays. Each array represents a 
     * query argument value.
     * @param lUserId Request user identifier.
     * @param strUserName Request user name.
     * @param lProfileId Request profile identifier.
     * @param strLanguage Request language.
     * @param strCountry Request country.
	 */
	public void init(
		String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * Sets Connection to operate with. Closes current connections.
	 * 
	 * @param conn Connection to be used.
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// The pooled connection is freed before the flag is set. Once bSetConnection is true,
			// opening and closing skip the pool, so the caller keeps ownership of the given
			// connection.
			closeConnections();
			
			conndbcenbdi=conn;
			bSetConnection=true;
		} // end-if
	}

	/**
	 * Returns a Vector of Integer objects. They are the max number of 
	 * records related with each query.
	 * 
	 * @return Vector with Integer objects. 
	 */
	public Vector getMaxNumberOfRecords() {
		// 0 means no row limit and matches setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
		// max records related with query CENBDI_BDI_TIPO_LEVANTABLE.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * ResultSet related with the query whose name was specified.
	 * 
	 * @param strQueryName Query name.
	 * 
	 * @return ResultSet related object.
	 * 
	 * throws NameNotFoundException - query name not defined in the 
	 * QS definition.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) 
	throws NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is assigned only there.
		if(strQueryName.equals("CENBDI_BDI_TIPO_LEVANTABLE")) {
			return (java.sql.ResultSet) 
				((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13,strQueryName);
		} // end-if.
	}

	/**
	 * Executes query.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	}

	/**
	 * Executes query in the specified browse mode.
     * 
     * @param nBrowseMode Browse mode.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare querys.
			prepare(nBrowseMode);
			
			// Execute querys.
			return executeQuerys();
		} // end-try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // end-catch
		catch(SQLException ex) {
			// SQL failures, including a failed connection open, reach the caller as code -1.
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		} // end-catch
	} 

	/**
	 * Executes query.
	 * 
	 * @param strMethod Query name to be executed.
     * @param vArgumentsParam Vector with arrays. Each array represents a query
     * argument value.
	 * 
	 * @return True if execution is completed.
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) 
	throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,
		ResultSet.TYPE_FORWARD_ONLY);
	} 
	
	/**
	 * Executes query, use the specified type of returned ResultSet.
	 * 
	 * @param strMethod Query name to be executed.
     * @param vArgumentsParam Vector with arrays. Each array represents a query
     * argument value.
     * @param nBrowseMode Browse mode.
	 * 
	 * @return True if execution is completed.
     * 
     * throws GcqsQuerySystemException on error.
	 */
	public boolean execute(
		String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException {
		// closeStatements closes the previous statement, and with it any ResultSet it produced, so
		// results of an earlier run can no longer be read after this call. It also frees a pooled
		// connection, so prepare takes a fresh one.
		try {
			// Closes statements.
			closeStatements();
			
			// Updates global variables with new values.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			
			// Prepare querys.
			prepare(nBrowseMode);
			
			return executeQuerys();
		} // end-try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // end-catch
		catch(SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		} // end-catch
	} 

	/**
	 * Querys resultset.
     * 
	 * @return Returns a Vector with querys resultset.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes all querys statements.
	 * 
	 * throws SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false; 
		// Query 0. Closes the PrepareStatement.
		try {
			if(ps0!=null) ps0.close();
		} 
		catch(SQLException sqlex) {
			strError=strError+"Msg="+sqlex.getMessage()+
			", Error code="+(sqlex.getErrorCode())+
			", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		} // end-catch
		// The reference is dropped even when closing failed. The connection is freed only when the
		// statement closed without error.
		ps0=null;

		if(!bError) {
			if(closeConnections()) return;
		} // end-if
		// Reached when either the statement close or the pool release failed. strError holds the
		// message of the step that failed.
		throw new SQLException(strError);
	}

	/**
	 * Prepare querys.
     * 
     * @param nBrowseMode Browse mode.
     * 
     * throws SQLException.
     * throws GcqsQuerySystemException on error.  
	 */
	private void prepare(int nBrowseMode) throws SQLException, 
	GcqsQuerySystemException {
		// Exactly one argument block is required, one per query.
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} // end-if
		if(!openConnections()) throw new SQLException(strError);
		
		// Query 0.
		ps0 = conndbcenbdi.
			prepareStatement("" + 
			"SELECT LEVANTABLE"+
			" FROM CENBDE_TIPO_ELEMENTO"+
			" WHERE COD_TIPO_ELEMENTO = ?", nBrowseMode, 
			ResultSet.CONCUR_READ_ONLY);
		
		// Sets max records in query.
		ps0.setMaxRows(0);
	}

	/**
	 * Opens connection with data base.
     * 
     * return True if operation is ok. On the other hand, return false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError=new String();
		if(!bSetConnection) {
			try {
				// An existing connection is reused; a new one is taken from the pool only when
				// none is held.
				if(conndbcenbdi==null) conndbcenbdi = 
				refPool.getConnection("dbcenbdi","CENBDI_BDI_TIPO_LEVANTABLE");
				 
		
			} // end-try
			catch(Exception excp) {	
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} // end-catch
		} // end-if
		return bOk;
	}
	
	/**
	 * Close connection with data base.
     * 
     * return True if operation is ok. On the other hand, return false.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError=new String();
		if(!bSetConnection) {
			// Free connection dbcenbdi.
			try {
				if(conndbcenbdi!=null) refPool.freeConnection(
					"dbcenbdi","CENBDI_BDI_TIPO_LEVANTABLE",conndbcenbdi);
			} // end-try
			catch(Exception excp) {	
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			} // end-catch
			// Cleared even when freeing failed, so this class never releases the same connection
			// twice.
			conndbcenbdi=null;			
		} // end-if
		return bOk;
	}

	/**
	 * Execute querys.
     * 
     * return True if operation is ok.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {	
		try {
			Vector vQueryArgument;
			// Executes querys.
			final int iQuerys=1;
			Vector vResultSetAux = new Vector(iQuerys);

			// Query 0.
			vQueryArgument=(Vector) vArguments.get(0);
			// The block holds exactly one value, the element type code, bound as a String. A
			// non-String value falls into the generic catch and is reported as code -2.
			if(vQueryArgument.size()!=1) {
			
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			ps0.setString(1,
				(String) vQueryArgument.get(0));
			Vector vResultSetQuery0 = new Vector(2);
			vResultSetQuery0.add(0,"CENBDI_BDI_TIPO_LEVANTABLE");
			vResultSetQuery0.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery0);

			// Updates results of the query/queries executed.
			vResultSet=vResultSetAux;
			return true;
		} // end-try
		catch(SQLException sqlex) {
			throw (new GcqsQuerySystemException(-1L,sqlex.toString()));
		} // end-catch
		catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so the final catch does not rewrap it as code -2.
			throw ex;
		} // end-catch
		catch(Exception ex) {
			throw (new GcqsQuerySystemException(-2L,ex.toString()));
		} // end-catch
	}

} // end-class.
