/*
 * Runs one parameterized SQL query that lists the access value of each action for a user and panel
 * at one functional code, restricted to rows whose FLAG_EMPRESA is 'S'. The arguments travel as a
 * vector holding one inner vector of five strings, set by init or by the two-argument execute.
 * prepare validates the outer vector, opens or reuses the connection and compiles the statement,
 * and executeQuerys binds the values and stores the result set that getResultSet returns by name.
 * A pooled connection is freed in closeStatements, while one supplied through setConnection stays
 * with the caller.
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

public class CENBDI_COMUN_CONSULTA_PERFILES_NODO_S implements IExecutorMethod
{
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_NUM_QUERYS		= 1;
	/**
	 * Must equal the size of the inner argument vector, or executeQuerys throws error code 1.
	 */
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_NUM_PARAMETERS	= 5;
	/**
	 * Zero means JDBC applies no limit; the same value is reported by getMaxNumberOfRecords.
	 */
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_MAX_NUM_ROWS		= 0;
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_GET_RS_NUM_DATA	= 2;
	private static final int	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_RESULT_SET		= ResultSet.TYPE_FORWARD_ONLY;
	/**
	 * The first two placeholders are only copied into the output columns, the third filters
	 * COD_FUNCIONAL, the fourth filters USER_ID and the fifth filters NOMBRE_PANEL. ACTIVO is
	 * returned exactly as stored, one row per matching action.
	 */
	private static final String	CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_QUERY				= "SELECT USER_ID AS USUARIO,                      ? AS FLAG_EMPRESA,                      ? AS COD_FUNCIONAL,                      NOMBRE_PANEL AS PANEL,                      NOMBRE_ACCION AS ACCION,                      ACTIVO AS ACCESO               FROM  CENBDT_SYP_NODO                WHERE USER_ID = USER_ID AND                      FLAG_EMPRESA = FLAG_EMPRESA AND                      COD_FUNCIONAL = COD_FUNCIONAL AND                      NOMBRE_PANEL = NOMBRE_PANEL AND                      NOMBRE_ACCION = NOMBRE_ACCION AND               COD_FUNCIONAL = ? AND                             USER_ID = ? AND                      NOMBRE_PANEL = ? AND                      FLAG_EMPRESA = 'S'";

	private String			strError			= null;
	private String 			strMethodName		= null;
	private Vector 			vArguments			= null;
	private Vector 			vResultSet			= null;
	/**
	 * Once true, the connection belongs to the caller and is neither taken from nor returned to
	 * the pool; nothing sets it back to false.
	 */
	private boolean 		bSetConnection 		= false;
	
	private PreparedStatement statement			= null;
	private Pool 			refPool 			= Pool.getInstance();

	private Connection conndbcenbdi			= null;

	public CENBDI_COMUN_CONSULTA_PERFILES_NODO_S() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	 = strMethod;
		vArguments		 = vArgumentValues;
	}

	/**
	 * Releases any pooled connection before adopting the given one; a null argument leaves
	 * everything as it was.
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
			vMaxNumberOfRecords.add(0,new Integer(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_MAX_NUM_ROWS));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only the class's own name is accepted; any other name raises NameNotFoundException with code
	 * 13. Called before a successful execute, it fails on the null vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	//Obtain the ResultSet obtained by a query query.

		ResultSet rs;
		if(strQueryName.equals("CENBDI_COMUN_CONSULTA_PERFILES_NODO_S"))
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

		return execute(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_RESULT_SET);
	}

	/**
	 * Relies on arguments already given to init and does not release resources first.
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
		return execute(strMethod, vArgumentsParam, CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_RESULT_SET);
	}
		
	/**
	 * The earlier statement, its result set and any pooled connection are released before the new
	 * arguments are stored; a release failure is rethrown as error -1.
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
	 * Closing the statement also closes the result set returned earlier, so callers must finish
	 * reading before calling this or the three-argument execute.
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
		// Exactly one argument block, for the single query, is required; otherwise error 6 is
		// thrown before any connection is opened.
		if(vArguments.size()!=CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_NUM_QUERYS) 
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		//open connections
		if(!openConnections()) throw new SQLException(strError);

		//prepare queries
		statement = conndbcenbdi.prepareStatement(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_QUERY,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		statement.setMaxRows(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_MAX_NUM_ROWS);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
	
		strError = new String(); 

		if(!bSetConnection) 
		{
			try
			{
				// A pool request happens only when no connection is held, so repeated runs without
				// a release reuse it.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERFILES_NODO_S");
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
				// The field is cleared even if freeing fails, and the failure is reported through
				// the false return and strError.
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERFILES_NODO_S",conndbcenbdi);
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
			
			Vector vResultSetAux = new Vector(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_NUM_QUERYS);

			//process all querys parameters
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Five values are required, in the order of the query placeholders.
			if(vQueryArgument.size()!=CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_NUM_PARAMETERS)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//set the input parameters
				statement.setString(1,((String)vQueryArgument.get(0)));
				statement.setString(2,((String)vQueryArgument.get(1)));
				statement.setString(3,((String)vQueryArgument.get(2)));
				// The user id is parsed through Double and truncated, so "7.0" binds as 7. A null
				// or non-numeric value ends in error code -2 from the generic handler.
				statement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
				statement.setString(5,((String)vQueryArgument.get(4)));
			
			//resultset for each query
			Vector vResultSetQuery = new Vector(CENBDI_COMUN_CONSULTA_PERFILES_NODO_S_GET_RS_NUM_DATA);

			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_PERFILES_NODO_S");
			// Stored under the class name so that getResultSet can find it again.
			vResultSetQuery.add(1,statement.executeQuery());
		
			//add this resultset to resultset vector
			vResultSetAux.add(0,vResultSetQuery);
				
			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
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
