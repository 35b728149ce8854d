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
 * CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW. Each instance holds one statement and, unless a connection
 * is supplied, one pooled connection.
 */
public class CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW_METHOD implements IExecutorMethod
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
		// strLanguage must not be null. It is uppercased because it is placed into the SQL as the
		// COD_IDIOMA value.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
		
	/**
	 *  Allows the GCQS to set the connection to the database 
	 * @param conn - The Connection to the database
	 */
	public void setConnection(Connection conn) 
	{
		// A null connection is ignored. After a connection is supplied, the pool is never used
		// again by this instance and the caller keeps ownership of it.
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
		// This name has no _METHOD suffix, unlike the class. It must match the name stored by
		// executeQuerys. Calling before a successful execute throws NullPointerException, because
		// vResultSet is still null.
		if (strQueryName.equals("CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW"))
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
			prepare(nBrowseMode);
			return executeQuerys();				
		}
		catch (GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch (SQLException sqlex) //Prepare exceptions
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

			// closeStatements has already returned any pooled connection, so prepare takes a new
			// one.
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

		// Cleared even when close failed, so the next prepare builds a new statement.
		ps = null;
		
		if ((bError) || (!this.closeConnections())) throw new SQLException(strError);

	}	
	
		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// One argument block per query. Any other count fails with code 6 before a connection is
		// opened.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (this.openConnections() == false) 
			throw new SQLException(strError);
		
		//QueryDef [CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW] 
		String sQuery = "SELECT CENBDT_TABLA.COD, CENBDT_TABLA.des, CENBDT_TABLA.DES_LARGA, CENBDT_TABLA.orden,   CENBDT_TABLA.cod_idioma, CENBDT_TABLA.nodo, CENBDT_TABLA.cod_alter FROM CENBDT_TABLA_DESCRIPTOR, CENBDT_TABLA   WHERE CENBDT_TABLA.idtab = CENBDT_TABLA_DESCRIPTOR.idtab   AND CENBDT_TABLA_DESCRIPTOR.nombre_objeto = ?   AND (COD_IDIOMA IS NULL OR COD_IDIOMA='LAN_i18N')";
		// Example: with language "ES" the filter becomes COD_IDIOMA='ES'. Rows whose COD_IDIOMA is
		// null are returned for every language.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);		
		// Zero means no row limit, matching getMaxNumberOfRecords.
		ps.setMaxRows(0);
										
	}
	
	/**
	 * Replaces every occurrence, left to right and without overlap. An empty pattern returns the
	 * input unchanged.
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

		// Skipped when setConnection supplied the connection. A pooled connection is only
		// requested if none is held. A failure shows up as a false return with the message in
		// strError.
		if (!bSetConnection)
		{

			//dbcenbdi Datasource Name
			try {if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW_METHOD");} catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			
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
			try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW_METHOD", conndbcenbdi);} catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Set to null even if freeing failed, so the next open goes back to the pool.
			conndbcenbdi = null;
		}

		return bOk;
				
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{

			Vector vResultSetAux = new Vector(1);

			// The block must hold exactly one argument, the object name, bound as a string. A
			// non-String value ends in code -2 through the generic catch.
			Vector vQueryArgument = (Vector) vArguments.get(0); 
 			//Verify Arguments amount
 			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
 		 				
 			//Set the object name argument
 			ps.setString(1, (String) vQueryArgument.get(0));
		
 			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_OBTAIN_VALUES_FROM_VIEW");
			// Published as [[query name, ResultSet]] only once the query has run, so a failure
			// keeps the previous result.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			//Change the result set value
			
			vResultSet = vResultSetAux;
			  			
			return true;
											
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());		
		} catch (GcqsQuerySystemException excp) {
			// Rethrown as is, so the argument-count error keeps code 1.
			throw excp;
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}
	}

}
