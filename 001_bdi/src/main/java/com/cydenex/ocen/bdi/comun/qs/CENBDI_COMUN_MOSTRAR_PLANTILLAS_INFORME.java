package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one query for the GCQS and exposes its cursor under the name
 * CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME. Each instance holds one statement. Unless a connection
 * is supplied, it also holds one pooled connection.
 */
public class CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName =  null;
	private Vector vArguments = null;
	private Vector  vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	
	//Database Connections
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		this.strMethodName = strMethod;
		// strLanguage must not be null. It is uppercased because replaceLanguage puts it into the
		// SQL text as is.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
		
	/**
	 *  Allows the GCQS to set the connection to the database 
	 * @param conn - The Connection to the database
	 */
	public void setConnection(Connection conn) 
	{
		// A null connection is ignored. Once a connection is supplied, openConnections and
		// closeConnections no longer take from or return to the pool, so the caller keeps
		// ownership of it.
		if (conn != null)
		{
			//Close the db connection used before
			closeConnections();
			
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	
	}
		
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		//0: no limit on the number of rows
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
		
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{	
		// Only valid after a successful execute. Before that vResultSet is null and this throws
		// NullPointerException. The name checked must match the one stored by executeQuerys.
		if (strQueryName.equals("CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		// By default, the cursor is forward only
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Prepares and executes the query with the current arguments.
	 * @param nBrowseMode result set type of the statement
	 * @return True if the query was executed.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			//Release the statement and cursor of a previous execution before preparing again
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();				
		}
		catch (GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch (SQLException sqlex) //Close Statements and prepare exceptions
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());	
		}
	}
	
	
	
	/**
	 * Executes the method with the given arguments using the default browse mode.
	 * @param strMethod
	 * @param vArgumentsParam
	 * @return
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
		// By default, the cursor is forward only
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closes the previous statements, prepares the query again and executes it
	 * with the given arguments.
	 * @param strMethod Name of the method
	 * @param vArgumentsParam Vector of Arguments to use in the method arguments.
	 * @param nBrowseMode result set type of the statement
	 * @return True if the query was executed.
	 * @exception GcqsQuerySystemException
	 */
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			//Ensure that we open statements only to the modified queries in the target method 
			closeStatements();
			
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			// The statement and any pooled connection are released first, so prepare takes a fresh
			// connection from the pool.
			prepare(nBrowseMode);
			return executeQuerys();				
		}
		catch (GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch (SQLException sqlex) //Close Statements and prepare exceptions
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());	
		}
	}
	
	public Vector getResults() {
			return vResultSet;
	}
	
	public void closeStatements() throws SQLException 
	{
		strError = new String();

		boolean bError = false;
		try{ if (ps != null)  ps.close(); } catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() +", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}

		// Cleared even when close failed, so a later prepare never reuses the old statement.
		ps = null;
		
		if ((bError) || (!this.closeConnections())) throw new SQLException(strError);

	}	
	
		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// Exactly one argument block is expected, one per query. Any other count fails with code 6
		// before a connection is taken.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (this.openConnections() == false) 
			throw new SQLException(strError);
		
		//QueryDef [CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME] 
		String sQuery = "SELECT N.ID_SECUENCIAL_ELEMENTOS AS NUM FROM CENBDT_CONF_INFORME_NODO N,   (SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM cenbde_elementos    WHERE NUM_NIVEL <= (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_GROUP')   \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY COD_FUNCIONAL_PADRE = PRIOR COD_FUNCIONAL) TABLA_AUX   WHERE   TABLA_AUX.ID_SECUENCIAL_ELEMENTOS = N.ID_SECUENCIAL_ELEMENTOS";
		// This query has no LAN_i18N in it, so the text comes back unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);		
		// Zero means no row limit, matching getMaxNumberOfRecords.
		ps.setMaxRows(0);
										
	}
	
	/**
	 * Replaces every occurrence, left to right and without overlap. An empty pattern returns the
	 * input as is. Example: "X='LAN_i18N'" with "ES" gives "X='ES'".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		if (aOldPattern.equals("")) 
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );		
		return result.toString();
	}	
			
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Skipped when setConnection supplied the connection. Otherwise a connection is taken only
		// if none is held yet. A failure is reported through strError and a false return, not an
		// exception.
		if (!bSetConnection)
		{

			//dbcenbdi Datasource Name
			try {if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME");} catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			
		}
			
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			
			//dbcenbdi Datasource Name
			try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME", conndbcenbdi);} catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Set to null even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}

		return bOk;
				
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{

			Vector vResultSetAux = new Vector(1);

			// The block must hold exactly one argument, a numeric string such as "42". It is
			// parsed as a double and truncated, so "42.9" binds 42 and "1e3" binds 1000. A
			// non-numeric, null or non-String value ends in code -2.
			Vector vQueryArgument = (Vector) vArguments.get(0); 
 			//Verify Arguments amount
 			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
 		 				
 			//Set the element id argument, given as a numeric string
 			ps.setLong(1, (new Double(((String) vQueryArgument.get(0)))).longValue());
		
 			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_MOSTRAR_PLANTILLAS_INFORME");
			// Published as [[query name, ResultSet]] only after the query has run, so a failure
			// leaves the previous result in place.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			//Change the result set value
			
			vResultSet = vResultSetAux;
			  			
			return true;
											
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());		
		} catch (GcqsQuerySystemException excp) {
			// Rethrown as is, so the argument-count error keeps code 1 and is not turned into -2.
			throw excp;
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}
	}

}
