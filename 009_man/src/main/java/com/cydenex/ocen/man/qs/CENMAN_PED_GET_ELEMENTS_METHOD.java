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
 * Runs one query that lists every element of one order (ID_PEDIDO): maintenance actions tagged
 * 'AM' and work orders tagged 'OT'. Unlike the other executors, it takes no language and does no
 * text substitution.
 */
public class CENMAN_PED_GET_ELEMENTS_METHOD implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	private PreparedStatement psElements = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	*Inicialization of attributes.
	*@param strMethod Call mthod name.
	*@param vArgumentValues Values to set all parameters as a label useds in conditions.
	*@param lUserId Login user identifier.
	*@param strUserName Login user name.
	*@param lProfileId Profile identifier of this login user.
	*@param strLanguage User language identifier.
	*@param strCountry User country identifier.
	*/
	public void init(String strMethod, 
				   	Vector vArgumentValues, 
				   	long lUserId, 
					String strUserName,
					long lProfileId,
					String strLanguage,
					String strCountry)			   
	{
		// The language is not used here, so a null strLanguage is accepted.
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}
	
	/**
	*Set a connection to the object.
	*@param conn Connection to be used.
	*/
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection is returned first. Afterwards the caller owns the connection,
			// and the pool is not used.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	*Function for getting initial Value to set "state" referente to generate a paginated result set.
	*@return Vector Vector with a zero value for each query.
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One zero for the single query.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	*Function for getting final result set for a query called.
	*@param strQueryName Query name to get the corresponding result set.
	*@return ResultSet Result set for called method.
	*@exception NameNotFoundException If query name is unknow.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_PED_GET_ELEMENTS_QUERY"))
		{
			// vResultSet is null until an execute succeeds, so an earlier call throws
			// NullPointerException.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	*Function to do a normal query call.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	*Function to do a query call with a position in a result set.
	*@param nBrowseMode browse mode for result set, could be:
	*	ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	*	ResultSet.TYPE_SCROLL_SENSITIVE
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closes earlier statements, and uses the arguments given to init.
			closeStatements();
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
	*Function to do a normal query call.
	*@param strMethod Method name to be called.
	*@param vArgumentsParam Arguments values to the called method,
	*	must to be a vector with one vector of argument values per query.
	*	The all arguments values for a query are set as labels in conditions.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	*Function to do a query call with a position in a result set.
	*@param strMethod Method name to be called.
	*@param vArgumentsParam Arguments values to the called method,
	*	must to be a vector with one vector of argument values per query.
	*	The all arguments values for a query are set as labels in conditions.
	*@param nBrowseMode browse mode for result set, could be:
	*	ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
	*	ResultSet.TYPE_SCROLL_SENSITIVE
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closing also frees a pooled connection, which prepare then borrows again.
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
	*Function to get result set for a query call.
	*@return Vector Result set for query called.
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	*Function to close any PreparedStatement (if any is opened) for all querys of the called method.
	*@exception SQLException If an error ocurred in the execution.
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try{
		  	if (psElements != null) psElements.close();
		}
  		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
  		psElements = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	/**
	*Function to create all PreparedStatements for querys of the called method.
	*@param nBrowseMode PreparedStatement type.
	*@exception SQLException If an error ocurred in the execution.
	*@exception GcqsQuerySystemException If the arguments for calling method are wrong.
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block, matching the single query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Each UNION branch filters ID_PEDIDO with its own placeholder. Maintenance actions get -1
		// as ID_PADRE_REV. NUM_OT goes through TO_CHAR so CODIGO has one type in both branches.
		// UNION drops rows that are equal in every column.
		psElements = conndbcenman.prepareStatement("SELECT   \t -1 AS ID_PADRE_REV ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO AS ID ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO AS CODIGO ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO AS DESCRIPCION ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC AS COD_SERV_EJEC ,   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AS ID_PEDIDO ,   \t 'AM' AS TIPO_ELEMENTO   FROM   \t CENMAN_PED_ELEMENTOS , CENMAN_EM_ACCION_MANTENIMIENTO   WHERE   \t CENMAN_PED_ELEMENTOS.ID_PEDIDO = ? AND   \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_PED_ELEMENTOS.ID_ACCION_MTO   UNION   SELECT   \t CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV AS ID_PADRE_REV ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID ,   \t TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS CODIGO ,   \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION ,   \t CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC ,   \t CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO AS ID_PEDIDO ,   \t 'OT' AS TIPO_ELEMENTO   FROM   \t CENMAN_PED_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_PED_ELEMENTOS.ID_PEDIDO = ? AND   \t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_PED_ELEMENTOS.ID_OT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psElements.setMaxRows(0);
		
	}

	/**
	*Function to create, if is needed, the connection.
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try{
				// Reuses a connection already held, and borrows only when none is set.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_PED_GET_ELEMENTS_METHOD");
				}
			}
			catch(Exception excp)
			{
				strError +=	"Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	*Function to close, if is needed, the connection.
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Only pooled connections are freed. The reference is cleared even when freeing fails.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_PED_GET_ELEMENTS_METHOD", conndbcenman);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	*Function to execute all querys called in this method.
	*@return boolean Execute status
	*@exception GcqsQuerySystemException If an error ocurred in the execution.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);
			int nQueryNumber = 0;
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(nQueryNumber);
			// Exactly two values, one per placeholder in query order.
			if (vQueryArgument.size() != 2 )
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
    		// Values arrive as strings and pass through a double before truncation: "42" and
    		// "42.9" both give 42. Integers above 2^53 can lose precision. Non-numeric text raises
    		// NumberFormatException, which is reported as code -2.
    		psElements.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
    		psElements.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_PED_GET_ELEMENTS_QUERY");
			vResultSetQuery.add(1,psElements.executeQuery());
			vResultSetAux.add(nQueryNumber++,vResultSetQuery);

			// Published only after the query ran, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Codes: -1 for SQL errors and -2 for others, such as a failed parse or cast.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
