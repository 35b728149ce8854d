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

/**
 * Runs two read-only lookups by user code over one dbcenman connection. Index 0 holds the service
 * query and index 1 the CENMAN_CFG_TIPO_NODO_GESTION query.
 */
public class CENMAN_EM_BDI_AllUserProfileExecServQuery implements IExecutorMethod
{
	/*Declaration of class variables*/
	private String	strError			= null;
	private String	strMethodName		= null;
	private Vector	vArguments			= null;
	private Vector	vResultSet			= null;
	private boolean	bSetConnection		= false;

	/*Declaration of Statements*/
	private PreparedStatement psExecServ = null;
	private PreparedStatement psClosedOt = null;

	/*Declaration of References*/
	private Pool 		 refPool = Pool.getInstance();

	/*Declaration of Connections*/
	private Connection conndbcenman = null;

	/*Sets the parameters of the execution for the current user*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	/* Uses an externally supplied connection instead of one taken from the pool */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Returns any pooled connection first. Once bSetConnection is true, openConnections
			// and closeConnections leave the connection alone, so the caller owns it.
			closeConnections();
			conndbcenman        = conn;
			bSetConnection  = true;
		}

	}

	/* Returns a Vector that contains the Max number of records for each SQL Statement */
	public Vector getMaxNumberOfRecords(){
		  Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* Returns a result set knowing its Id */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Valid only after a successful execute. Each entry of vResultSet is a Vector of [query
		// name, ResultSet].
		if(strQueryName.equals("CENMAN_EM_BDI_ALL_USER_PROFILE_EXEC_SERV_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/*Executes the querys for the method recently set*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*Executes the querys for the method recently set with the resultSet */
	/*type requested                                                     */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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


	/*Executes the prepares for the method recently set and executes*/
	/*the querys                                                    */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*Executes the prepares for the method recently set and executes*/
	/*the querys with the resultSet type requested                  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This also releases a pooled connection, so prepare takes a fresh one from the pool.
			closeStatements();

			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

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

	public Vector getResults()
	{
		return vResultSet;
	}

	/*Closes all already opened statements*/
	public void closeStatements() throws SQLException{
		boolean bError = false;
		strError = new String();

		try
		{
			// Separate try blocks let the second statement close even if the first fails. Both
			// fields end up null.
			if (psExecServ != null)
				psExecServ.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psExecServ = null;

		try
		{
			if (psClosedOt != null)
				psClosedOt.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psClosedOt = null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	//Prepares the querys
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, in query order; otherwise fails with code 6.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		/*Open the querys*/
		psExecServ = conndbcenman.prepareStatement("SELECT COD_USUARIO , COD_SERVICIO , COD_ACCION " +
		"  FROM CENMAN_SEGURIDAD_SERVICIOS " +
		"  WHERE COD_USUARIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		psExecServ.setMaxRows(0);
		psClosedOt = conndbcenman.prepareStatement("SELECT FLG_MOD_CERRADA , OPTIMIST_LOCK " +
		"FROM CENMAN_CFG_TIPO_NODO_GESTION WHERE COD_USUARIO =?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psClosedOt.setMaxRows(0);
	}

	/* Opens Database connections */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_AllUserProfileExecServQuery");
			}
			catch(Exception excp)
			{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
			}

		}

		return bOk;
	}

	/*Closes database connection */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{

				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_AllUserProfileExecServQuery", conndbcenman);
			}
			catch(Exception excp)
			{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
			}

			// Nulled even when freeing fails, so the next openConnections asks the pool again.
			conndbcenman = null;
		}

			return bOk;
	}

	/* This is utility method to execute the querys and to get results */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux = null;
		Vector vExecServResultSet = null;
		Vector vExecServArgument = null;
		Vector vClosedOtResultSet = null;
		Vector vClosedOtArgument = null;

		try
		{
			vResultSetAux = new Vector(2);

			// Each block must hold exactly one value, the user code, bound as a String. Any other
			// type fails the cast and surfaces as code -2.
			vExecServArgument = (Vector) vArguments.get(0);

			/*Do the lookup and check parameters number*/
			if(vExecServArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*Add all the parameters to prepared statement*/

				psExecServ.setString(1,(String) vExecServArgument.get(0));

			/*Store the result set and add it to the output vector*/
			vExecServResultSet = new Vector(2);
			vExecServResultSet.add(0, "CENMAN_EM_BDI_ALL_USER_PROFILE_EXEC_SERV_QUERY");
			// The ResultSet stays open for the caller until closeStatements closes its statement.
			vExecServResultSet.add(1, psExecServ.executeQuery());
			vResultSetAux.add(0, vExecServResultSet);
			vClosedOtArgument = (Vector) vArguments.get(1);

			/*Do the lookup and check parameters number*/
			if(vClosedOtArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*Add all the parameters to prepared statement*/

				psClosedOt.setString(1,(String) vClosedOtArgument.get(0));

			/*Store the result set and add it to the output vector*/
			vClosedOtResultSet = new Vector(2);
			vClosedOtResultSet.add(0, "CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY");
			vClosedOtResultSet.add(1, psClosedOt.executeQuery());
			// vResultSet changes only after both queries have run, so a failure keeps the earlier
			// results.
			vResultSetAux.add(1, vClosedOtResultSet);
			/*If everthing was OK, we don't mind the old results : we store the new ones*/
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Caught before Exception so that code 1 reaches the caller unchanged instead of being
			// rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
