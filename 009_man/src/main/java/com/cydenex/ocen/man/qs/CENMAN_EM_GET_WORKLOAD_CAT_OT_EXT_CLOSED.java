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
 * Runs one query and exposes its open ResultSet. Expects one argument block of [type string,
 * simulation string, non-empty String[] of states]. Results hold one entry: [query name,
 * ResultSet].
 */
public class CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED implements IExecutorMethod
{
	/*
	 * This method is executed using recordsets
	 */
	/*
	 * Class members
	 */
	private String				strError					= null;
	private String				strMethodName				= null;
	private Vector				vArguments					= null;
	private Vector				vResultSet					= null;
	/**
	 * Once true, the caller owns the connection: it is never fetched from or returned to the pool
	 * here.
	 */
	private boolean				bSetConnection				= false;

	/*
	 * Invoked queries
	 */
	private PreparedStatement statement = null;

	/*
	 * Connection variables
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Initializes the query method.
	 * Query parameters are set.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * Sets the connection that must be used to access the database.
	 * This method will close any previous default connections.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a pooled connection from an earlier
			// execute goes back to the pool before being overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Gets the maximum number of records set as a restriction for each query
	 * in the execution method.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query. 0 matches setMaxRows(0), which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Gets a <code>ResultSet</code> contained in the query execution result
	 * vector, specifying the name of the query obtaining the result set.
	 * Note: every <code>ResultSet</code> sent returned by this method must be
	 * closed.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet resultSet = null;
		// Only the exact class name is accepted; any other name gives error 13. Before a
		// successful execute, vResultSet is still null.
		if(strQueryName.equals("CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED"))
			resultSet = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,
											strQueryName);
		return resultSet;
	}
	
	
	/**
	 * Executes the method using a cursor mode of <code>CURSOR_FORWARD_ONLY</code> (1003).
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Executes the method with the desired cursor.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Query-system errors keep their own code; only SQL errors are wrapped as -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	
	/**
	 * Executes the method using a cursor mode <code>CURSOR_FORWARD_ONLY</code> (1003).
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Executes the method with a given a cursor.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection; prepare then fetches
			// one again. If closing fails, the new arguments are not applied.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	/**
	 * Gets the queries execution result in a <code>Vector</code> object.
	*/
	public Vector getResults()
	{
		return vResultSet;
	}
	

	/**
	 * Closes and sets, to null, the statements used by this executor method,
	 * and releases the pooled connection.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;

		strError = new String();
		try
		{
			if(statement!=null) statement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		if(bError||!closeConnections())  throw new SQLException(strError);;
	}
	

	// ------------------------------------------------------------
	// Private section: all these methods are auxiliary and should not be invoked by the client
	// ------------------------------------------------------------
	
	/**
	 * Prepares the <code>PreparedStatement</code> for this query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One query, so exactly one argument block.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		String strType = null;
		String strSimulation = null;
		String[] astrStates = null;
		Object objArgument = null;
		int nTypeArgument = 0;
		// Records which kind of value is being cast, so a ClassCastException maps to 11 (array
		// expected) or 12 (primitive expected).
		boolean bArrayExpected = false;

		try
		{
			bArrayExpected = false;
			nTypeArgument = 0;
			strType = (String)vQueryArgument.get(nTypeArgument++);

			bArrayExpected = false;
			nTypeArgument = 1;
			strSimulation = (String)vQueryArgument.get(nTypeArgument++);

			bArrayExpected = true;
			nTypeArgument = 2;
			objArgument = vQueryArgument.get(nTypeArgument++);
			astrStates = (String[])objArgument;
			// An empty array would produce "IN ()", which is not valid SQL, so it is rejected with
			// error 19.
			if(astrStates.length == 0)
				throw new GcqsQuerySystemException(19L,
												   "Empty arrays not allowed");
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpected?11L:12L),
											   (bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

		// Hours come through CENMAN_EM_OT_PARTE_TRABAJO with inner joins, so entities with no
		// linked part rows are left out. Only CENMAN_PEDIDO is outer-joined (+), which leaves
		// COD_CONTRATISTA null when no order row matches. One marker per state, e.g. three states
		// give "?,?,?".
		String strQuery = "SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY,   \t "
                         +"CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA,   \t "
		     			 +"CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS,   \t "
		     			 +"CENMAN_PEDIDO.COD_CONTRATISTA   "
		     			 +"FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_PARTE_RRHH_ADMIN,   \t "
		     			 +"CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_PEDIDO, CENMAN_EM_ORDEN_TRABAJO   "
		     			 +"WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ?   \t "
						 +"AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   \t "
						 +"AND CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE IN (" + buildPlaceholders(astrStates.length) + ")   \t "
		     			 +"AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT   \t "
		     			 +"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY   \t "
						 +"AND CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO (+)   \t "
				         +"AND CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   "
	       				 +"ORDER BY CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA";

		statement = conndbcenman.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);

		// Bind order must follow the marker order in the text: type, simulation, then each state.
		// Moving the IN clause ahead of the simulation filter would break this order.
		int nIndex = 1;
		statement.setString(nIndex++, strType);
		statement.setString(nIndex++, strSimulation);
		for(int i = 0; i < astrStates.length; i++)
			statement.setString(nIndex++, astrStates[i]);
	}


	/**
	 * Builds a comma separated list of <code>nCount</code> parameter markers.
	 */
	private static String buildPlaceholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		// e.g. nCount 3 gives "?,?,?".
		for(int i = 0; i < nCount; i++)
			sb.append(i > 0 ? ",?" : "?");
		return sb.toString();
	}


	/**
	 * Opens the connections.
	 * If they are open, the method returns <code>true</code>.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// A pooled connection is fetched only once and reused until closeConnections
				// releases it.
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
		}
		return bOk;
	}


	/**
	 * Closes the opened connections.
	 * If they are not open, the method returns <code>true</code>.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even if the release failed, so the next open fetches a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 * Executes the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		/*
		 * Recordset mode execution
		 */
		try
		{
			Vector vResultSetAux = new Vector(1);
			
			// Parameters were already bound in prepare; only execution happens here.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED");
			// The ResultSet belongs to the statement; in JDBC, closing the statement closes it, so
			// read it before calling closeStatements.
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
