/*
 * Runs one fixed SQL query that lists the change-history rows of a maintenance action, joined with
 * the action's own data and the login and description of the user who made each change. The caller
 * first calls init, or passes the method name and arguments to execute, and may hand over its own
 * connection with setConnection. execute then checks the arguments, gets a connection, prepares
 * the statement, binds the single argument and stores the open ResultSet under the query's name.
 * That ResultSet is read back with getResultSet or getResults, and closeStatements closes the
 * statement and returns any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;

public class CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from the latest open, close or closeStatements attempt; each of those
	 * methods resets it to an empty string before it starts.
	 */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Holds one element, which is itself a two-element vector of query name and ResultSet; it
	 * stays null until an execute succeeds.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * Set to true once a caller-supplied connection is in use; from then on openConnections and
	 * closeConnections leave the pool alone, so closing that connection is up to the caller.
	 */
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/** dbcenman */
	private java.sql.Connection conndbcenman = null;

	//+ CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD()
	/**
	 * Creates a new CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD object.
	 */
	public CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD()
	{
	}

	//+ void init(String,Vector,long,String,long,String,String)
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId,
		java.lang.String strUserName, long lProfileId, java.lang.String strLanguage,
		java.lang.String strCountry)
	{
		 strMethodName = strMethod;
		 // The language is stored upper-cased for replaceLanguage, so a null strLanguage makes
		 // init throw NullPointerException.
		 strLanguageUser = strLanguage.toUpperCase();
		 vArguments = vArgumentValues;
	}

	//+ void setConnection(Connection)
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null) {
			// The pooled connection is returned while bSetConnection is still false, because
			// closeConnections does nothing once the flag is set; a null conn is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
			
		}
	}

	//+ Vector getMaxNumberOfRecords()
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new  java.util.Vector(1);
		// The single entry stands for the one query and is 0, the same value prepare passes to
		// setMaxRows, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		
		return vMaxNumberOfRecords;
	}

	//+ ResultSet getResultSet(String) throws NameNotFoundException
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		// This only works after a successful execute, because vResultSet is null before then; any
		// other name fails with code 13.
		if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_HISTORICO_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}
		else {
			throw new isf.domain.gcqs.NameNotFoundException(
				13L,
				strQueryName);
		}
	}

	//+ boolean execute() throws GcqsQuerySystemException
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	//+ boolean execute(int) throws GcqsQuerySystemException
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			 // This overload uses the method name and arguments stored by init.
			 prepare(nBrowseMode);
			 
			 return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	//+ boolean execute(String,Vector) throws GcqsQuerySystemException
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
			java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	//+ boolean execute(String,Vector,int) throws GcqsQuerySystemException
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam,
		int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			 // The previous statement and the pooled connection are released first, and prepare
			 // then borrows a fresh one. The new arguments are stored first, so prepare checks them.
			 closeStatements();
			 strMethodName = strMethod;
			 vArguments = vArgumentsParam;
			 prepare(nBrowseMode);
			 
			 return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	//+ Vector getResults()
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	//+ void closeStatements() throws SQLException
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try {
			if (ps != null)  ps.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		
		// Because of the short-circuit ||, closeConnections runs only when the statement closed
		// without error; either failure raises one SQLException.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	//+ void prepare(int) throws SQLException, GcqsQuerySystemException
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		 // The method has exactly one query, so exactly one argument block is accepted; any other
		 // count fails with code 6 before a connection is taken.
		 if (vArguments.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
			
			
			
		}
		
		 if (!openConnections())  throw new java.sql.SQLException(strError);
		
		
		 {
				String sQuery = "SELECT " + "CENMAN_EM_AC_MTO_HISTORICO.ID_EM_AC_MTO_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION,    " + "CENMAN_EM_AC_MTO_HISTORICO.FECHA_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.CAMPO_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.VALOR_HISTORICO,    " + "CENMAN_EM_AC_MTO_HISTORICO.VALOR_NUEVO,    " + "(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = COD_USER) AS COD_USER,    " + "(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = COD_USER) AS DES_USER    " + "FROM CENMAN_EM_AC_MTO_HISTORICO,    " + "CENMAN_EM_ACCION_MANTENIMIENTO   WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    " + "AND CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO in (? )";
				
				// The query text contains no LAN_i18N marker, so this call returns it unchanged.
				sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
				
				// The browse mode becomes the JDBC result set type, and the ResultSet is always
				// read-only.
				ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,
							java.sql.ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows(0);
		 }
		
		 
	}

	//+ string replaceLanguage(string,string,string)
	public static String replaceLanguage(
			String aInput,String aOldPattern,String aNewPattern){
				   // An empty pattern would match at startIdx on every pass without moving
				   // forward, so the input is returned as it is.
				   if ( aOldPattern.equals("") ) {
				     return aInput;
				   }
				   StringBuffer result = new StringBuffer();
				   //startIdx and idxOld delimit various chunks of aInput; these
				   //chunks always end where aOldPattern begins
				   int startIdx = 0;
				   int idxOld = 0;
				   // For example, "A LAN_i18N B" with "ES": the match is at 2, "A " and "ES" are
				   // appended, startIdx becomes 10, no further match is found and " B" is
				   // appended, giving "A ES B".
				   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
				     //grab a part of aInput which does not include aOldPattern
				     result.append( aInput.substring(startIdx, idxOld) );
				     //add aNewPattern to take place of aOldPattern
				     result.append( aNewPattern );
				   
				     //reset the startIdx to just after the current match, to see
				     //if there are any further matches
				     startIdx = idxOld + aOldPattern.length();
				   }
				   //the final chunk will go to the end of aInput
				   result.append( aInput.substring(startIdx) );
				   return result.toString();
				  }

	//+ boolean openConnections()
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		 // A connection is borrowed from the pool only when no caller connection is set and none
		 // is held already.
		 if (!bSetConnection) {
				try {
					if (conndbcenman == null) {
						conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD");
					}
					
					
					
				}
				
				catch (java.lang.Exception excp) {
					 strError += "Msg=" + excp.getMessage() + "\r\n";
					 bOk = false;
				}
		}
		
		return bOk;
	}

	//+ boolean closeConnections()
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		 if (!bSetConnection) {
				try {
					if (conndbcenman != null) {
						 refPool.freeConnection("dbcenman",
							"CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD", conndbcenman);
					}
					
					
					
				}
				
				catch (java.lang.Exception excp) {
					 strError += "Msg=" + excp.getMessage() + "\r\n";
					 bOk = false;
				}
				// The field is cleared even when freeConnection threw, so the next openConnections
				// borrows a fresh connection.
				conndbcenman = null;
		}
		
		return bOk;
	}

	//+ boolean executeQuerys()
	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		try {
			 {
					java.util.Vector vResultSetAux = new  java.util.Vector(1);
					// If the block is not a Vector, the ClassCastException ends up in the generic
					// catch and is reported as code -2.
					java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
					
					 if (vQueryArgument.size() != 1) {
							throw new isf.util.GcqsQuerySystemException(
								1L,
								"Invalid number of arguments");
					
					}
					
					java.util.Vector vResultSetQuery = new  java.util.Vector(2);
					vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_HISTORICO_QUERY");
					
					// setObject lets the driver map the single value; an argument block [42] makes
					// the query select rows whose ID_ACCION_MTO is in (42).
					ps.setObject(1, vQueryArgument.get(0));
					vResultSetQuery.add(1, ps.executeQuery());
					
					 vResultSetAux.add(0, vResultSetQuery);
					 // The field is replaced only after the query has run, so a failed execute
					 // leaves the earlier results in place.
					 vResultSet = vResultSetAux;
			 }
			
			
			
			return true;
		}
		
		catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
				sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.lang.Exception ex) {
			throw new isf.util.GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
	}
}
