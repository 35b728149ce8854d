/*
 * Runs one parameterized SQL query that returns the seven date columns of the CENMAN_PEDIDO row
 * with a given ID_PEDIDO. The method name and arguments come from init or from an execute
 * overload. Each execute first runs closeStatements; prepare then checks for one argument block,
 * opens a pooled connection unless setConnection supplied one, and prepares ps0. executeQuerys
 * binds the id and stores the ResultSet, which getResults or getResultSet return until the next
 * execute or closeStatements closes ps0.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENMAN_EM_Detailed_Dates_Query	implements IExecutorMethod {

	// Attributes
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while it is true the pool is not used and the caller's connection is
	 * not freed here.
	 */
	private boolean bSetConnection = false;
	

	// Prepared Statement 0
	private java.sql.PreparedStatement	ps0 = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	// open connections
	private java.sql.Connection conndbcenman	= null;
	
	// Object interface functions

	public void	init(String strMethod, java.util.Vector vArgumentValues,
			 long lUserId, 
			 String strUserName, long lProfileId, 
			 String strLanguage, String strCountry) {
		// Language, user and country are not kept here; the query text has no language part.
		strMethodName = strMethod;
		
		vArguments = vArgumentValues;
	} // init
	
	// set connection
	public void	setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Frees any pooled connection first, because once the flag is set, closeConnections no
			// longer touches conndbcenman.
			closeConnections();
			conndbcenman	=	conn;
			bSetConnection	=	true;
		}
	} // setConnection

	// get maximum number of records of all query
	public java.util.Vector	getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords =	new	java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	} // getMaxNumberOfRecords

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this name is recognised; vResultSet is null until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_DET_REQUEST_DATES_QUERY")	)
			return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {	return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY)); }

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Both execute paths close ps0, and with it the previous ResultSet, and free a pooled
			// connection before preparing again, so prepare requests a fresh pooled connection
			// each run.
			closeStatements();
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
 		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	//
	// get results
	//
	public java.util.Vector getResults() { return(vResultSet); }
	
	//
	// close statements
	
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {if (ps0 != null) ps0.close(); } catch(java.sql.SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		ps0=null;
		// Throws if closing ps0 or freeing the pooled connection failed; ps0 is set to null either
		// way.
		if ((bError) || (! closeConnections())) throw new java.sql.SQLException(strError);
	}
	
	// internal functions
	
	private	void	prepare(int	nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		//
		// Count method arguments
		//

		if (vArguments.size()	!=	1) {
			// One argument block per query, and there is one query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"	);
		}
	
		// open connections
		if (! openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		
		// ps0 needs no closing here because both execute paths call closeStatements first; the
		// browse mode becomes the result set type, read-only.
		ps0 = conndbcenman.prepareStatement(
			"SELECT" + 
			"   CENMAN_PEDIDO.FEC_PREV_INICIO ," + 
			"   CENMAN_PEDIDO.FEC_PREV_FINAL ," + 
			"   CENMAN_PEDIDO.FEC_REAL_INICIO ," + 
			"   CENMAN_PEDIDO.FEC_REAL_FINAL ," + 
			"   CENMAN_PEDIDO.FEC_ENT_VIGOR ," + 
			"   CENMAN_PEDIDO.FEC_FIN_VIGOR ," + 
			"   CENMAN_PEDIDO.FEC_FIN_GARANT" + 
			"   FROM" + 
			"   CENMAN_PEDIDO" + 
			"   WHERE" + 
			"   CENMAN_PEDIDO.ID_PEDIDO = ?",
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	} // prepare

	private	boolean	openConnections(){
		boolean	bOk	=	true;
		strError = new String();
		if (! bSetConnection) {
			try {
				// Any exception from the pool becomes a false return with its message in strError,
				// which prepare rethrows as an SQLException.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Detailed_Dates_Query");
			} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		return(bOk);
	}
	
	private	boolean	closeConnections() {
		boolean	bOk	=	true;
		strError = new String();
		if (! bSetConnection) {
			try {
				if (conndbcenman != null)	refPool.freeConnection("dbcenman", "CENMAN_EM_Detailed_Dates_Query", conndbcenman);
			} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenman	=	null;
		}
		return(bOk);
	} // closeConnections

	private	boolean	executeQuerys() throws GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux	=	new java.util.Vector(1);
			java.util.Vector vQueryArgument;
			java.util.Vector vResultSetQuery;
			int nArg;
			
			//
			// executes query
			vQueryArgument =	(java.util.Vector) vArguments.get(0);
		
			//
			// Processes arguments
			//
		
			nArg =	1;
			
			// The block must hold exactly one value: the ID_PEDIDO bound to the only placeholder.
			if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

		
			// Parsed through Double and then truncated, so "7" and "7.5" both bind 7; unparsable
			// or null values end up as code -2 below.
			ps0.setLong(nArg++, (new Double((String) vQueryArgument.get(0))).longValue());

			// create vector for resultset
			vResultSetQuery =	new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DET_REQUEST_DATES_QUERY");
			// The layout [name, ResultSet] is what getResultSet reads at index 1.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			// Set only on success, so a failed run keeps the earlier vResultSet.
			vResultSet	=	vResultSetAux;
			return(true);
		
		} catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} // executeQuerys

} // class
