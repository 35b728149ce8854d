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
* GCQS - CENMAN_EM_NodeListForSeparatingData_Query.
* Executor method that runs three queries:
* CENMAN_EM_NODE_LIST_BY_FILTER_QUERY, CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_QUERY and CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_2_QUERY.
*
*  use <dd> <code> = new com.cydenex.ocen.man.qs.CENMAN_EM_NodeListForSeparatingData_Query(); </code> 
*  public boolean <em>execute(String strMethod, Vector vArgumentsParam)</em>   
*    public ResultSet <em>getResultSet(String strQueryName)</em>  
*   public void <em>closeStatements</em>() 
*   </dd>
*/

public class CENMAN_EM_NodeListForSeparatingData_Query
	implements IExecutorMethod
{
	/**
	Error description.
	*/
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	/**
	Query result (ResultSet).
	*/
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied the connection. From then on openConnections and
	 * closeConnections never touch the pool, and this class never frees or drops that connection.
	 */
	private boolean bSetConnection = false;

	/**
	Statement for the FILTER query.
	*/
	private PreparedStatement psFilter = null;

	/**
	Statement for the TEC_GROUP query.
	*/
	private PreparedStatement psTecGroup = null;

	/**
	Statement for the TEC_GROUP2 query.
	*/
	private PreparedStatement psTecGroup2 = null;

	/**
	* Pool of connections.
	*/
	private Pool refPool = Pool.getInstance();

	/**
	* Connection.
	*/
	private Connection conndbcenman = null;


	
	/**
	Initialise method and its arguments.

    @param strMethod name of method to be executed.
    @param vArgumentValues argument (vector of strings) for each query.
    @param lUserId not used.
    @param strUserName not used.
    @param lProfileId not used.
    @param strLanguage not used.
    @param strCountry not used.
	*/
	public void init 
	(	String strMethod
	,	Vector vArgumentValues
	,	long   lUserId
	,	String strUserName
	,	long   lProfileId
	,	String strLanguage
	,	String strCountry
	)
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}


	/**
	Set the connection (the same is used for all the querys).
	@param conn Connection.
	*/
	public void setConnection
	(
		Connection conn
	)
	{
		if (conn != null)
		{
			// Any pooled connection still held is given back before the caller's connection
			// replaces it, so this must run while bSetConnection is still false. A null argument
			// changes nothing.
			closeConnections();

			conndbcenman = conn;
			bSetConnection = true;
		}
	}	


	/**
	Get the max number of records.
	@return max numbers. 
			The number max: 0
			The number of rows returns for each query: 0.
	*/
	public Vector getMaxNumberOfRecords
	( 
	)
	{
		// One entry per query, in the same order as the result sets.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add( 0, new Integer(0) );
		vMaxNumberOfRecords.add( 1, new Integer(0) );
		vMaxNumberOfRecords.add( 2, new Integer(0) );
		return vMaxNumberOfRecords;
	}

	/**
	* Return the ResultSet.
	* @param strQueryName RecordSet name.
	*			Valid value for this class:   CENMAN_EM_NODE_LIST_BY_FILTER_QUERY,
	*										  CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_QUERY,
	*										  CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_2_QUERY.
	* @return rs ResultSet.
	* @exception  NameNotFoundException if there is not a stored query with this name.
	*/
	public ResultSet getResultSet
	(	String strQueryName 
	)
	throws NameNotFoundException 
	{
		// vResultSet stays null until executeQuerys succeeds, so calling this earlier throws
		// NullPointerException, as does a null name. Each entry is a pair of name and ResultSet,
		// and index 1 holds the ResultSet.
		if (strQueryName.equals("CENMAN_EM_NODE_LIST_BY_FILTER_QUERY"))
		{
		Vector vDate = (Vector)vResultSet.get(0);
		return (ResultSet)vDate.get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_QUERY"))
		{
		Vector vDate = (Vector)vResultSet.get(1);
		return (ResultSet)vDate.get(1);
		}
		else
		if (strQueryName.equals("CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_2_QUERY"))
		{
			Vector vDate = (Vector)vResultSet.get(2);
			return (ResultSet)vDate.get(1);
		}
		
		throw new NameNotFoundException(13L
											, strQueryName);
	}

	/**
	* Execute all querys.
	* It is preferable to set connection first.
	* @return true if the query execution succesfull.
	*/
	public boolean execute
	( 
	) 
	throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode, and the other overloads take the mode
		// explicitly.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Execute all querys.
	* It is preferable to set connection first.
	* @param  nBrowseMode the result set type (e.g. ResultSet.TYPE_FORWARD_ONLY)
	* @return true if the query execution succesfull.
	*/
	public boolean execute
	(	int nBrowseMode
	) 
	throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as is, so its own code (6 for the block count, 1 for a query's argument
			// count) is not replaced by -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
							ex.toString());
		}
	}

	/**
	* Execute a method by its name.
	* It is preferable to set connection first.
	* @param strMethod name of the method to execute.
	* @param vArgumentsParam arguments (strings) for each query.
	* @return true if the query execution succesfull.
	*/
	public boolean execute 
	(	String strMethod
	,	Vector vArgumentsParam
	) 
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Execute a method by its name .
	* It is preferable to set connection first.
	* @param strMethod name of the method to execute.
	* @param vArgumentsParam arguments (strings) for each query.
	* @param  nBrowseMode the result set type (e.g. ResultSet.TYPE_FORWARD_ONLY)
	* @return true if the query execution succesfull.
	*/
	public boolean execute 
	(	String strMethod
	,	Vector vArgumentsParam
	,	int nBrowseMode
	) 
	throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also closes the result sets from the previous run and returns
			// a pooled connection. A failure here aborts the call with code -1 before anything is
			// prepared.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	* Obtain the querys result sets.
	* @return vResultSet result sets.
	*/
	public Vector getResults
	()
	{
		return vResultSet;
	}

	/**
	* Close all the statements.  It is preferable to close statements when
	*	 they are no longer necessary.
	*/
	public void closeStatements
	() 
	throws SQLException
	{
		boolean bError = false;
		// Every statement is attempted even if an earlier one fails, and each failure appends one
		// line to strError.
		strError = new String();
		
		try
		{
			if (psFilter != null)
			{
				psFilter.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					 + ", Error code=" + sqlex.getErrorCode()
					 + ", State=" + sqlex.getSQLState()
					 + "\r\n";
			bError = true;
		}
		// Set to null even when close failed, so a later call does not try to close it again.
		psFilter = null;

		try
		{
			if (psTecGroup != null)
			{
				psTecGroup.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					 + ", Error code=" + sqlex.getErrorCode()
					 + ", State=" + sqlex.getSQLState()
					 + "\r\n";
			bError = true;
		}
		psTecGroup = null;


		try
		{
			if (psTecGroup2 != null)
			{
				psTecGroup2.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					 + ", Error code=" + sqlex.getErrorCode()
					 + ", State=" + sqlex.getSQLState()
					 + "\r\n";
			bError = true;
		}
		psTecGroup2 = null;


		// Because of the short-circuit, closeConnections runs only when all three statements
		// closed. closeConnections resets strError, so the exception text comes from whichever
		// step failed.
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}


	/**
	* Prepare the querys of the method to execute.
	*/
	private void prepare
	(	int nBrowseMode 
	) 
	throws SQLException, GcqsQuerySystemException
	{

		// Exactly three argument blocks are required, one per query, in the order FILTER,
		// TEC_GROUP, TEC_GROUP2. The check comes before openConnections, so a bad count never
		// takes a pooled connection. A null vArguments fails here with NullPointerException.
		if (vArguments.size() != 3)
		{
			throw new GcqsQuerySystemException( 6L
												, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		//---------- FILTER --------------------------------
		psFilter=conndbcenman.prepareStatement("SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , CENBDE_V_ELEMENTOS.COD_FUNCIONAL "
				+ " , CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO "
				+ " FROM CENBDE_V_ELEMENTOS , "
				+ " CENBDE_V_INVENTARIO , "
				+ " CENMAN_INV_MANTENIMIENTO "
				+ " WHERE "
				+ " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "
				+ " ( SELECT ID_SECUENCIAL_ELEMENTOS "
				+ " FROM  CENBDE_V_ELEMENTOS "
				+ " START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
				+ " AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "
				+ " AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? OR 0=? ) "
				+ " AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "
				+ " AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? OR 0=? ) "
				+ " ORDER BY COD_FUNCIONAL"
		, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows limit of 0 means no limit, which matches the zeros returned by
		// getMaxNumberOfRecords.
		psFilter.setMaxRows (0);

		//---------- TEC_GROUP --------------------------------
		psTecGroup=conndbcenman.prepareStatement("SELECT NVL ( COUNT ( ELEM.ID_SECUENCIAL_ELEMENTOS ) , 0 ) AS CONTADOR "
				+ " , TABLA.ID_SECUENCIAL_ELEMENTOS "
				+ " FROM "
				+ " CENBDE_V_ELEMENTOS ELEM "
				+ " , CENMAN_INV_MANTENIMIENTO "
				+ " , "
				+ " ( "
				+ "	SELECT PADRE.ID_SECUENCIAL_ELEMENTOS "
				+ "	FROM CENBDE_V_ELEMENTOS PADRE "
				+ " , CENMAN_INV_MANTENIMIENTO "
				+ " , CENBDE_V_INVENTARIO "
				+ "	WHERE "
				+ "	PADRE.ID_SECUENCIAL_ELEMENTOS IN "
				+ "	 ( SELECT ID_SECUENCIAL_ELEMENTOS "
				+ "	 FROM "
				+ "	 CENBDE_V_ELEMENTOS "
				+ "	 START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ "	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
				+ "	 AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = PADRE.ID_SECUENCIAL_INVENTARIO ) "
				+ "	 AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) "
				+ "	 AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = PADRE.ID_SECUENCIAL_INVENTARIO ) "
				+ "	 AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO <>? OR CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO IS NULL ) ) TABLA "
				+ "     WHERE EXISTS "
				+ "	( SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
				+ "     	FROM "
				+ "		CENBDE_V_ELEMENTOS "
				+ "		WHERE ID_SECUENCIAL_ELEMENTOS =ELEM.ID_SECUENCIAL_ELEMENTOS "
				+ "		START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS "
				+ "		CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
				+ "     AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO ) "
				+ "     AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? ) "
				+ "  GROUP BY TABLA.ID_SECUENCIAL_ELEMENTOS"
		, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psTecGroup.setMaxRows (0);

			//---------- TEC_GROUP2 --------------------------------
		psTecGroup2=conndbcenman.prepareStatement("SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
				+ "  FROM CENBDE_V_ELEMENTOS "
				+ "  , CENMAN_INV_MANTENIMIENTO "
				+ "   , ( SELECT MIN ( NUM_NIVEL ) AS NUM_NIVEL FROM CENBDE_V_ELEMENTOS "
				+ "         , CENMAN_INV_MANTENIMIENTO "
				+ "         WHERE ID_SECUENCIAL_ELEMENTOS IN (   "
				+ "      SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "      FROM    "
				+ "CENBDE_V_ELEMENTOS   "
				+ "START WITH ID_SECUENCIAL_ELEMENTOS =?   "
				+ "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ "AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )   "
				+ "AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? ) ) NIVEL "
				+ "  WHERE ID_SECUENCIAL_ELEMENTOS IN "
				+ "(   "
				+ "     SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS IN "
				+ "(   "
				+ "          SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
				+ "         FROM CENBDE_V_ELEMENTOS ,  "
				+ "CENBDE_V_INVENTARIO   "
				+ "        WHERE  "
				+ "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "
				+ "		(   SELECT ID_SECUENCIAL_ELEMENTOS "
				+ "      FROM   "
				+ "CENBDE_V_ELEMENTOS "
				+ "       START WITH ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  ) AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) ) "
				+ "     CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  ) AND ID_SECUENCIAL_ELEMENTOS <> ? AND CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? AND CENBDE_V_ELEMENTOS.NUM_NIVEL > NIVEL.NUM_NIVEL MINUS "
				+ "SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS , ( "
				+ "  SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "
				+ " FROM CENBDE_V_ELEMENTOS  "
				+ ",  "
				+ "CENMAN_INV_MANTENIMIENTO , "
				+ "   ( SELECT MIN ( NUM_NIVEL ) AS NUM_NIVEL FROM CENBDE_V_ELEMENTOS , "
				+ "CENMAN_INV_MANTENIMIENTO "
				+ "         WHERE ID_SECUENCIAL_ELEMENTOS IN (   "
				+ "      SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "      FROM    "
				+ "CENBDE_V_ELEMENTOS   "
				+ "START WITH ID_SECUENCIAL_ELEMENTOS =?   "
				+ "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ "AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO )   "
				+ "AND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO =? ) ) NIVEL   WHERE ID_SECUENCIAL_ELEMENTOS IN (   "
				+ "     SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS IN (   "
				+ "          SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
				+ "         FROM CENBDE_V_ELEMENTOS ,   "
				+ "CENBDE_V_INVENTARIO   "
				+ "        WHERE   "
				+ "CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   "
				+ "        ( SELECT ID_SECUENCIAL_ELEMENTOS   "
				+ "        FROM   "
				+ "CENBDE_V_ELEMENTOS   "
				+ "       START WITH ID_SECUENCIAL_ELEMENTOS = ?   "
				+ "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ "AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  AND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? ) ) CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   "
				+ " AND ID_SECUENCIAL_ELEMENTOS <>? "
				+ " AND CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ?  AND CENBDE_V_ELEMENTOS.NUM_NIVEL > NIVEL.NUM_NIVEL ) TABLA   WHERE   EXISTS (   SELECT ELEM.ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_V_ELEMENTOS ELEM   WHERE  ELEM.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
				+ " AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> TABLA.ID_SECUENCIAL_ELEMENTOS"
		, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psTecGroup2.setMaxRows (0);
	}


	/**
	* Open a connection to the database dbcenman.
	* @return true if the connection was estableched.
	*/
	private boolean openConnections () 
	{
		boolean bOk = true;	
		strError = new String();

		
		// The pool is used only when no caller connection is set, and a connection already held is
		// reused rather than replaced.
		if (!bSetConnection)
		{
			// -------------- Pool dbcenman ----------------------------------------------
			try
			{
				if (conndbcenman == null) 
				{
					// The pool name and owner tag must match the pair passed to freeConnection in
					// closeConnections.
					conndbcenman = refPool
					.getConnection("dbcenman"
					              , "CENMAN_EM_NodeListForSeparatingData_Query");
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* Close all connections.
	* @return true if the connection was closed correctly.
	*/
	private boolean closeConnections () 
	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is left open and kept, and its owner must close it.
		if (!bSetConnection)
		{
			// -------------- Pool dbcenman ----------------------------------------------
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman"
				                         , "CENMAN_EM_NodeListForSeparatingData_Query"
				                         , conndbcenman);
				}
			}
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections takes a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}


	/**
	* Execute the queries.
	* @return true if the query execution succesfull.
	*/
	private boolean executeQuerys() 
	throws GcqsQuerySystemException
	{
		try
		{
			// Results are gathered locally and published to vResultSet only after all three
			// queries run. A failure part-way leaves the previous value of vResultSet in place,
			// and result sets already opened in this run stay open on their statements until
			// closeStatements.
			Vector vResultSetAux = new Vector(3);		

			//---------- FILTER --------------------------------
			//---------- Parameters for FILTER ---------------------------------------
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// FILTER takes five strings: root element, element class, class flag, technical group
			// and group flag. A flag of "0" makes its "OR 0=?" branch true, which switches that
			// filter off. For example {"1234","C","0","G","1"} ignores the class and keeps only
			// group G.
			if (vQueryArgument.size() != 5)
			{
				throw new GcqsQuerySystemException( 1L
								, "Invalid number of arguments");
			}
			// Numbers are parsed through Double and truncated, so "7.9" binds 7 and "1e3" binds
			// 1000. Values past 2^53 lose precision ("9007199254740993" binds 9007199254740992),
			// and values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE. A null
			// or non-numeric string, or an element that is not a String, fails here and is
			// reported with code -2.
			psFilter.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			psFilter.setString(2,(String)vQueryArgument.get(1));
			psFilter.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			psFilter.setString(4,(String)vQueryArgument.get(3));
			psFilter.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			//---------- ResultSet FILTER ------------------------------------------
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0,"CENMAN_EM_NODE_LIST_BY_FILTER_QUERY");
			vResultSetQuery.add( 1,psFilter.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery);

			//---------- TEC_GROUP --------------------------------
			//---------- Parameters for TEC_GROUP ---------------------------------------
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// TEC_GROUP takes four strings: root element, element class, a technical group the
			// parent must not have (a null group also passes), and the technical group whose
			// descendants are counted. There is no off flag here, so the class always filters. A
			// parent with nothing to count produces no row, because rows come only from the GROUP
			// BY over matches.
			if (vQueryArgument1.size() != 4)
			{
				throw new GcqsQuerySystemException( 1L
								, "Invalid number of arguments");
			}
			psTecGroup.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
			psTecGroup.setString(2,(String)vQueryArgument1.get(1));
			psTecGroup.setString(3,(String)vQueryArgument1.get(2));
			psTecGroup.setString(4,(String)vQueryArgument1.get(3));

			//---------- ResultSet TEC_GROUP ------------------------------------------
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add( 0,"CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_QUERY");
			vResultSetQuery1.add( 1,psTecGroup.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1);

			//---------- TEC_GROUP2 --------------------------------
			//---------- Parameters for TEC_GROUP2 ---------------------------------------
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			// TEC_GROUP2 needs twelve strings in two identical runs of six. The first run binds
			// the part before MINUS and the second binds the part after. In each run the even
			// positions are numbers (root element, root element, element to leave out) and the odd
			// positions are strings (technical group, element class, technical group).
			if (vQueryArgument2.size() != 12)
			{
				throw new GcqsQuerySystemException( 1L
								, "Invalid number of arguments");
			}
			psTecGroup2.setLong(1,new Double((String)vQueryArgument2.get(0)).longValue());
			psTecGroup2.setString(2,(String)vQueryArgument2.get(1));
			psTecGroup2.setLong(3,new Double((String)vQueryArgument2.get(2)).longValue());
			psTecGroup2.setString(4,(String)vQueryArgument2.get(3));
			psTecGroup2.setLong(5,new Double((String)vQueryArgument2.get(4)).longValue());
			psTecGroup2.setString(6,(String)vQueryArgument2.get(5));
			psTecGroup2.setLong(7,new Double((String)vQueryArgument2.get(6)).longValue());
			psTecGroup2.setString(8,(String)vQueryArgument2.get(7));
			psTecGroup2.setLong(9,new Double((String)vQueryArgument2.get(8)).longValue());
			psTecGroup2.setString(10,(String)vQueryArgument2.get(9));
			psTecGroup2.setLong(11,new Double((String)vQueryArgument2.get(10)).longValue());
			psTecGroup2.setString(12,(String)vQueryArgument2.get(11));

			//---------- ResultSet TEC_GROUP2 ------------------------------------------
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add( 0,"CENMAN_EM_NODE_LIST_FOR_TEC_GROUP_2_QUERY");
			vResultSetQuery2.add( 1,psTecGroup2.executeQuery() );
			vResultSetAux.add(2, vResultSetQuery2);




			// all method querys are done
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex ) 
		{
			// SQL failures become -1, argument count errors keep 1, and anything else, such as a
			// bad number or a failed cast, becomes -2.
			throw new GcqsQuerySystemException
                ( -1L
				, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex ) 
		{
			throw ex;
		}
		catch( Exception ex ) 
		{
			throw new GcqsQuerySystemException 
                ( -2L
				, ex.toString() );
		}
	}
}
