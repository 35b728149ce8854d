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
*	Script 'CENBDI_COMUN_CORREO_USUARIO'<br>
*
**/

public class CENBDI_COMUN_CORREO_USUARIO implements IExecutorMethod
{
	/**
	 * Holds the messages from the last open, free or statement close; each step resets it first.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * One argument block per query. There is a single query here, and its block carries one value,
	 * the user identifier.
	 */
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;

	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	/** 
	 * Constructor.
	 * @param none.
	 * @returns none.
	 */
	public CENBDI_COMUN_CORREO_USUARIO()
	{
	};

	/** 
	 * Initializes instance variables value.
	 * @param strMethod Name of the query.
	 * @param vArgumentValues The arguments that the methods that responds to requests will use.
	 * @param lUserId User identifier.
	 * @param strUserName User name.
	 * @param lProfileId Profile id. for the user.
	 * @param strLanguage ISO code for the language.
	 * @param strCountry ISO code for the country.
	 * @returns none.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Language and country are not used; the query returns the same result for any language.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/** 
	 * Sets a connection to the given method.
	 * @param conn A valid connection to a DB.
	 * @returns none.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs before bSetConnection is set, so a previously pooled connection goes back to
			// the pool. A null argument is ignored.
			closeConnections();
			conndbcenbdi=conn;
			// The caller owns this connection from here on; this object never frees it.
			bSetConnection=true;
		}
	}
	
	/** 
	 * Gets the maximum number of rows that will be returned after the method's invocation.
	 * @param none.
	 * @returns A Vector with the maximum number of rows for each ResultSet.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		// One entry per query. 0 matches setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer("0"));
		return vMaxNumberOfRecords;
	};
	
	/** 
	 * Gets a ResultSet object related to the names of the queries.
	 * @param strQueryName Query name.
	 * @returns A ResultSet containing the requested query data.
	 * @exception NameNotFoundException This exception is thrown when the query name does not match any query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_CORREO_USUARIO"))
		{
			// Index 0 of the pair is the name and index 1 is the ResultSet. vResultSet stays null
			// until an execute succeeds, so this throws NullPointerException before then.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13,strQueryName);
	};

	/** 
	 * Executes the associated query.
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exceptions is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, or a non-valid table mapping.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute((int) ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Executes the associated query with a given result set browse mode.
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments or a non-valid table mapping.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Executes the associated query with the arguments specified.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the
	 * query execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, (int)ResultSet.TYPE_FORWARD_ONLY);
	};

	/** 
	 * Executes the associated query with the arguments specified and a given result set browse mode.
	 * @param strMethod The query method name.
	 * @param vArgumentsParam The method arguments. This may specify arguments that are
	 * different than the arguments set using the method IExecutor.init()
	 * @param nBrowseMode The result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Also frees a pooled connection; prepare then draws a new one.
			closeStatements();
			// The new arguments are stored first, so the block count is checked on vArgumentsParam.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	};

	/** 
	 * Returns the results of the query execution.
	 * @param none.
	 * @returns A Vector containing ResultSet pairs of data.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/** 
	 * Closes all the Java sql.Statement objects associated with this
	 * object.
	 * @param none.
	 * @returns none.
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();

		boolean bError=false;

		try
		{
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}

		// Cleared even when close failed, so the statement is not closed twice.
		ps0=null;
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	/** 
	 * Prepares all the Java sql.PreparedStatement objects for this query. The
	 * queries are optimized for the result set browsing mode passed in.
	 * @param nBrowseMode The value of browse mode can be one of these constants: Increasing
	 * access mode ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE, or 
	 * bidirectional access mode ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @returns none.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block, one for the single query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Rows are matched on the login name of the user with the given USER_ID, so one user can
		// yield several addresses or none.
		ps0 = conndbcenbdi.prepareStatement("SELECT direccion  "+
				" FROM cenbdt_v_correo_electronico, gcss_user  "+
				" WHERE gcss_user.login_name = cenbdt_v_correo_electronico.cod_usuario   \t"+
				" and gcss_user.USER_ID = ?",nBrowseMode,(int) ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		ps0.setMaxRows(0);
	}

	/** 
	 * Opens all the database connections to process the queries.
	 * @param none.
	 * @returns A boolean indicating whether the connections were open or not.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();

		// An external connection is used as given, and the result is then always true.
		if (!bSetConnection)
		{
			// Creates all the necessary connections
			try
			{
				if (null==conndbcenbdi)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_CORREO_USUARIO");
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/** 
	 * Returns the pooled database connection used by the queries, unless an
	 * external connection was set.
	 * @param none.
	 * @returns A boolean indicating whether the connections were closed or not.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;

		strError=new String();

		// An external connection is left open for its owner.
		if (!bSetConnection)
		{
			// Frees all the specified connections
			try
			{
				if (conndbcenbdi!=null)
						refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CORREO_USUARIO",conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even when freeing failed, so the next open draws a new connection.
			conndbcenbdi=null;
		}

		return bOk;
	}

	/** 
	 * Executes all the available queries in this method. Results will be available
	 * calling then method getResultSet().
	 * @param none.
	 * @returns A boolean indicating the result of the invocation.
	 * @exception GcqsQuerySystemException This exception is thrown when cannot complete the query
	 * execution due to incorrect number of arguments, an invalid query method name or a non-valid
	 * table mapping.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{

		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Goes to all queries, sets their arguments and then executes them
// Fills the statement 0

			vQueryArgument=(Vector) vArguments.get(0);

			// Exactly one value is expected: the user identifier.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Bound as text with no parsing here, so a non-numeric value reaches the database
			// unchanged. A value that is not a String is reported with code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_CORREO_USUARIO");
			// The ResultSet stays tied to ps0 and is closed when closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// Results are replaced only after the query ran, so a failure keeps the earlier ones.
			vResultSet=vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a block that is not a Vector, are reported with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
