/*
 * Runs one fixed read-only query against the dbcenman connection and exposes its ResultSet under
 * the name CENMAN_EM_GET_AC_MTO_COMP_GANTT. The caller supplies one argument block of three
 * strings (a simulation id and two date bounds), either through init or through the execute
 * overloads that take arguments. Execute calls prepare, which checks the block count, gets a
 * connection and compiles the SQL, and then executeQuerys, which binds the parameters and stores
 * the open ResultSet in vResultSet. The connection comes from the shared Pool unless setConnection
 * supplied one; in that case it is never returned to the pool here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_AC_MTO_COMP_GANTT implements IExecutorMethod {
	private String strError				= null;
	private String strMethodName		= null;
	/**
	 * Holds one inner Vector per query; only element 0 is read, and it must be a Vector of exactly
	 * three Strings.
	 */
	private Vector vArguments			= null;	
	/**
	 * Set by executeQuerys to a one-element Vector whose entry is [query name, ResultSet]; it
	 * stays null until the first successful execute, so getResultSet cannot succeed before then.
	 */
	private Vector vResultSet			= null;

	/**
	 * True once setConnection has supplied a connection; openConnections and closeConnections then
	 * leave conndbcenman alone instead of taking it from or giving it back to the pool.
	 */
	private boolean bSetConnection		= false;

	private PreparedStatement ps0		= null;
	private Pool refPool 						= Pool.getInstance();
	private Connection conndbcenman		= null;

	public CENMAN_EM_GET_AC_MTO_COMP_GANTT() {}

	public void init( 
		String  strMethod,
		Vector vArgumentValues,
		long  lUserId,
		String strUserName,
		long  lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName		= strMethod;
		vArguments		= vArgumentValues;
	}

	
	/**
	 * A null argument is ignored, so the pool stays in use. Any pool connection held so far is
	 * returned first, so it is not lost when the field is overwritten.
	 */
	public void setConnection( Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman		= conn;
			bSetConnection		= true;
		}
	}
	
	
	/**
	 * Reports a single limit of 0 for the one query, which matches setMaxRows(0) in prepare; in
	 * JDBC, 0 means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
  

	/**
	 * Only the exact name CENMAN_EM_GET_AC_MTO_COMP_GANTT is accepted; any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException{

		if (strQueryName.equals("CENMAN_EM_GET_AC_MTO_COMP_GANTT"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);    
	}

	
	public boolean execute() throws GcqsQuerySystemException {

		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init and the connection already held; an SQLException surfaces as
	 * GcqsQuerySystemException with code -1.
	 */
	public boolean execute( int nBrowseMode) 
												throws GcqsQuerySystemException {
		try {
			prepare( nBrowseMode);
			return executeQuerys();

		} catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch( SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}    
	}

  public boolean execute( String strMethod, Vector vArgumentsParam) 
												throws GcqsQuerySystemException {
		return  execute( strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
  

	/**
	 * Closes the previous statement, and returns a pool connection, before taking the new method
	 * name and arguments, so prepare then borrows a fresh pool connection.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode)
												throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			prepare( nBrowseMode);
      
			return executeQuerys();

		} catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch( SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
  

	public Vector getResults(){
		return vResultSet;
	}


	/**
	 * ps0 is set to null even when close fails, so a later call does not close it again; any
	 * failure is reported afterwards as one SQLException.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;

    strError = new String();   
		try{
			if (ps0 != null) ps0.close();	
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() +	", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null; 
 

		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	private void prepare( int nBrowseMode) 
								throws SQLException, GcqsQuerySystemException{

		// Exactly one argument block is required because there is only one query; otherwise code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, 
									"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

// Both UNION branches return the same four columns. The HIJAS branch matches the detail entity as
// ID_ACCION_MTO and returns ID_ACCION_COMP tagged 'H'. The PADRES branch matches it as
// ID_ACCION_COMP and returns ID_ACCION_MTO tagged 'P'. Both apply the same simulation and date
// filters, so parameters 6 to 10 repeat parameters 1 to 5. nBrowseMode sets the ResultSet scroll
// type.
ps0 = conndbcenman.prepareStatement("SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   \t CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE,   \t HIJAS.ID_ACCION_COMP as ID_ACCION,   \t 'H' AS TIPO   FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_COMPRENDIDAS HIJAS   WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   \t and (CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE BETWEEN ? AND ?   \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ?   \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? )   \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE = 'H'   \t AND HIJAS.ID_ACCION_MTO = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY   UNION\t   SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   \t CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE,   \t PADRES.ID_ACCION_MTO as ID_ACCION,   \t 'P' AS TIPO   FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_COMPRENDIDAS PADRES   WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   \t and (CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE BETWEEN ? AND ?   \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ?   \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? )   \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE = 'H'   \t AND PADRES.ID_ACCION_COMP = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY",
nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
	}


	/**
	 * With a supplied connection this does nothing and returns true; otherwise it borrows from the
	 * pool only when no connection is held, so repeated calls reuse it, and a failure returns
	 * false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
				
			try{
				if (conndbcenman	== null) 
					conndbcenman	= refPool.getConnection("dbcenman", "CENMAN_EM_GET_AC_MTO_COMP_GANTT");
				
			} catch (Exception excp) {
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk			= false;
			}
		}
		return bOk;
	}
  

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {

			try{
				if (conndbcenman	!= null) 
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_AC_MTO_COMP_GANTT", conndbcenman);
			}
			catch (Exception excp) {
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk			= false;
			}
			conndbcenman	= null;
		}
		return bOk;
	}





	private boolean executeQuerys() 
					throws GcqsQuerySystemException {	    
		try {

			Vector vResultSetAux			= new Vector(1);   
			Vector vQueryArgument		= null;
			Vector vResultSetQuery		= null;


			vQueryArgument = (Vector) vArguments.get(0);	    
			// The block must hold exactly three strings: simulation id, first date, second date;
			// otherwise code 1.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, 
											"Invalid number of arguments");

// The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42, and a non-numeric
// string ends as code -2 below. Parameters 2 to 5 bind first, second, first, second dates, and 7
// to 10 repeat that order for the second branch.
ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
ps0.setDate(2, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
ps0.setDate(3, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
ps0.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
ps0.setDate(5, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
ps0.setLong(6, new Double((String) vQueryArgument.get(0)).longValue());
ps0.setDate(7, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
ps0.setDate(8, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
ps0.setDate(9, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
ps0.setDate(10, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
			vResultSetQuery						= new Vector(2); 
		      
			vResultSetQuery.add(0, "CENMAN_EM_GET_AC_MTO_COMP_GANTT");
			// The ResultSet is stored open, and in JDBC it closes with ps0, so callers must read
			// it before closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
    
			return true;
      
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a bad cast or number format, becomes code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
	}
  

}
