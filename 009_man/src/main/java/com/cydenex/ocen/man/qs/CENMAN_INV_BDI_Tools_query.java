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
 * Object that 
 * executes querys.
 */
public class CENMAN_INV_BDI_Tools_query implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Only stores the method name and the argument blocks; the user, profile and locale values are
	 * not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * <p>To set an external connection (e.g. connection within a transaction).</p>
 	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the pooled one stays. Otherwise the pooled connection
		// goes back to the pool first. From then on the caller owns the given connection, and
		// neither openConnections nor closeConnections touches it.
		if(conn != null)
		{
			// Close connections already opened
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * <p>Allows to get the maximum number of records by result set.</p>
 	 * <p>Return a Vector object containing one Integer for each result set. The first
	 * one represents the first result set, the second one represents the second
	 * result set and so on.</p>
 	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry because there is one result set; the 0 matches the setMaxRows(0) applied to
		// ps0.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * <p>Allows to get the result set of the querys executed.</p>
 	 * <p>Call an execute method before doing anything with the result sets.</p>
	 * @exception NameNotFoundException if cannot found the query name specified.
 	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must match exactly, including case. The ResultSet is at index 1 of the only
		// block built by executeQuerys. Before a successful execute, vResultSet is null and this
		// throws.
		if(strQueryName.equals("CENMAN_INV_BDI_TOOLS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Throw exception
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments given to init and reuses a connection that is already open.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// First, prepare querys
			prepare(nBrowseMode);
			// Second, execute querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()); 
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// First, close querys
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Second, prepare querys
			prepare(nBrowseMode);
			// Third, execute querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()); 
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing ps0 also closes any ResultSet handed out by getResultSet. The pooled connection is
	 * freed even if that close failed. A failure in either step ends in an SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not close it again.
		ps0 = null;

		// Free connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Parameter 1 filters by ID_ACCION_MTO. When parameter 2 is 0 the OR holds for every row, so
	 * all joined rows are returned.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this class has one query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections())
			throw new SQLException(strError);

		// Prepare querys
		ps0 = conndbcenman.prepareStatement("SELECT"
									 +"    CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_HERRAMIENTA,"
									 +"    cenman_em_herramientas.COD_HERRAMIENTA,"
									 +"    cenman_em_herramientas.DES_HERRAMIENTA AS DESCRIPCION,"
									 +"    CENMAN_EM_AC_MTO_HERRAMIENTAS.NUM_UNIDADES,"
									 +"    CENMAN_EM_AC_MTO_HERRAMIENTAS.OPTIMIST_LOCK,"
									 +"    CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_ACCION_MTO,"
									+"   CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_HERRAM,"
									 +"    cenman_em_herramientas.UNIDADES"
									 +"    FROM CENMAN_EM_AC_MTO_HERRAMIENTAS,"
									 +"    cenman_em_herramientas"
									 +"    WHERE ( CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_HERRAM = cenman_em_herramientas.ID_HERRAMIENTA) AND"
									 +"    ( ( CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_ACCION_MTO = ? ) OR"
									 +"    ( ? = 0 ) )",
									nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// In JDBC, zero means no row limit.
		ps0.setMaxRows(0);

	}

	/**
	 * With an external connection this returns true without checking it. Otherwise a pool
	 * connection is fetched only when none is held.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// The connections can have been set; check this before retrieving ones
		if(!bSetConnection)
		{
			// Connect to each database used
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_Tools_query");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Free connections if they have been retrieved
		if(!bSetConnection)
		{
			// Free each connection
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_Tools_query", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next openConnections asks the pool for a new
			// one.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Builds vResultSet as [ [ "CENMAN_INV_BDI_TOOLS_QUERY", ResultSet ] ]. It is replaced only on
	 * success; a failure leaves the previous results. The error codes are 1 for a wrong argument
	 * count, -1 for SQL errors, and -2 for anything else, such as a non-numeric string.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Get instance
			Vector vResultSetAux = new Vector(1);

			// The only block of arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Both arguments are strings parsed through Double and truncated toward zero: "12.7"
			// binds 12 and "1e3" binds 1000. A second argument of "0.9" binds 0 and so selects all
			// rows.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_BDI_TOOLS_QUERY");	
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Return the entire information contained into the querys object
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}		
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
