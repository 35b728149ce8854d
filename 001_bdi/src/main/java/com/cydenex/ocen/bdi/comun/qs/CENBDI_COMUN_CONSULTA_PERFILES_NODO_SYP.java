/*
 * Runs one parameterized SQL query that returns, with access fixed at '1', the OBJET of each
 * configuration entry below a starting entry that the user may reach. An entry counts when any
 * profile node assigned to the user grants it at the start element or at one of its parent
 * elements. Arguments come as a vector holding one inner vector of eight strings, through init or
 * the two-argument execute. prepare checks the outer vector, opens or reuses the connection and
 * compiles the statement; executeQuerys then binds the values and keeps the result set for
 * getResultSet. A pooled connection is freed by closeStatements, while a connection given to
 * setConnection remains the caller's.
 */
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

public class CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP implements IExecutorMethod
{
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_NUM_QUERYS		= 1;
	/**
	 * Must match the inner argument vector size, or executeQuerys throws error code 1.
	 */
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_NUM_PARAMETERS	= 8;
	/**
	 * Zero asks JDBC for no row limit and is what getMaxNumberOfRecords reports.
	 */
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_MAX_NUM_ROWS	= 0;
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_GET_RS_NUM_DATA	= 2;
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_RESULT_SET		= ResultSet.TYPE_FORWARD_ONLY;
	/**
	 * The four leading placeholders are only echoed as USUARIO, FLAG_EMPRESA, COD_FUNCIONAL and
	 * PANEL. The subquery walks CENBDT_SYP_CONFIG_ENT downward from the start entry and drops the
	 * entry equal to the fifth value. EXISTS keeps an entry when a profile node of the user grants
	 * it at any element on the path from the start element up through its parents.
	 */
	private static final String	CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_QUERY			= "SELECT    ? AS USUARIO ,    ? AS FLAG_EMPRESA,    ? AS COD_FUNCIONAL,    ? AS PANEL,    OBJET AS ACCION,    '1' AS ACCESO    FROM    (    SELECT OBJET,ID_ENTRADA    FROM CENBDT_SYP_CONFIG_ENT   \t\t WHERE ID_ENTRADA <> ?   \t\t START WITH ID_ENTRADA = ?   \t\t CONNECT BY PRIOR ID_ENTRADA = ID_ENTRADA_PARENT   \t ) ENT    WHERE    EXISTS (    SELECT 1    FROM CENBDT_SYP_PERFIL_NODE_ENT    WHERE ID_PERFIL_NODE IN (SELECT ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID = ? ) AND    ID_ENTRADA = ENT.ID_ENTRADA AND    ID_NODO IN (    SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE    )    )";

	private String			strError			= null;
	private String 			strMethodName		= null;
	private Vector 			vArguments			= null;
	private Vector 			vResultSet			= null;
	/**
	 * Once set to true, the connection is treated as caller-owned, so no pool calls are made; it
	 * stays true for the life of the object.
	 */
	private boolean 		bSetConnection 		= false;
	
	private PreparedStatement statement			= null;
	private Pool 			refPool 			= Pool.getInstance();

	private Connection conndbcenbdi			= null;

	public CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	 = strMethod;
		vArguments		 = vArgumentValues;
	}

	/**
	 * Any pooled connection held so far is returned before the given one replaces it; null is
	 * ignored.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() 
	{
		//initialization Vector of maxnumber of records.
		Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0,new Integer(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_MAX_NUM_ROWS));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the class name is a valid query name, and any other raises NameNotFoundException with
	 * code 13. vResultSet must already hold a successful run.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	//Obtain the ResultSet obtained by a query query.

		ResultSet rs;
		if(strQueryName.equals("CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP"))
		{
			rs = (ResultSet)(((Vector)vResultSet.get(0)).get(1));	
		}
		else
		{	
			throw new NameNotFoundException(13L,strQueryName);
		}
		return rs;
	}

	public boolean execute() throws GcqsQuerySystemException
    
	{
	//Call the execute method that will run the query in the database

		return execute(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_RESULT_SET);
	}

	/**
	 * Uses the stored arguments and the current connection without releasing anything first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{	
	//Sign ResultSet executeQuery method that runs this query of the
	//data-base and obtain the ResultSet returned by the same		
		try	{
			//prepare the query
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		//Call the execute method that will run the query in the database
		return execute(strMethod, vArgumentsParam, CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_RESULT_SET);
	}
		
	/**
	 * closeStatements runs first, so the previous result set is closed and a pooled connection is
	 * returned, then reacquired in prepare.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try {
			//release all sources
			closeStatements();
	
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			//prepare the query
			prepare(nBrowseMode);
	
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() { return vResultSet; }

	/**
	 * Errors from closing the statement and from releasing the connection both end in a single
	 * SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//close statements
		try	{
			if(statement!=null) statement.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		statement = null;

		//close connections
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query is required, and this class has one query; otherwise error
		// 6 is thrown.
		if(vArguments.size()!=CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_NUM_QUERYS) 
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		//open connections
		if(!openConnections()) throw new SQLException(strError);

		//prepare queries
		statement = conndbcenbdi.prepareStatement(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_QUERY,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_MAX_NUM_ROWS);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
	
		strError = new String(); 

		if(!bSetConnection) 
		{
			try
			{
				// Fetches from the pool only when no connection is held, so successive runs
				// without a release share it.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";   			
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try
			{
				// The field is cleared whether or not freeing succeeds, so the next run asks the
				// pool again.
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP",conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			//set connection to null
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try	{
			
			Vector vResultSetAux = new Vector(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_NUM_QUERYS);

			//process all querys parameters
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Eight values are needed; a shorter or longer inner vector gives code 1 before
			// binding starts.
			if(vQueryArgument.size()!=CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_NUM_PARAMETERS)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//set the input parameters
				statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
				statement.setString(2,((String)vQueryArgument.get(1)));
				statement.setString(3,((String)vQueryArgument.get(2)));
				statement.setString(4,((String)vQueryArgument.get(3)));
				statement.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
				statement.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
				statement.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
				statement.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue());
			
			//resultset for each query
			Vector vResultSetQuery = new Vector(CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP_GET_RS_NUM_DATA);

			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_PERFILES_NODO_SYP");
			// The result set stays open while the statement does, until the next prepare or
			// closeStatements.
			vResultSetQuery.add(1,statement.executeQuery());
		
			//add this resultset to resultset vector
			vResultSetAux.add(0,vResultSetQuery);
				
			// Replaced only once the query has run, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{						
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{						
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString()); 						
		}
	}
}
