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
 * Lists relation groups, with optional filters on code and description. Results are limited to
 * management nodes under one element of the CENBDE_V_ELEMENTOS hierarchy and ordered by code.
 */
public class CENMAN_EM_VerifyRelationGroupQuery implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * This becomes true once a caller-supplied connection is adopted. After that, the pool is
	 * neither asked for a connection nor given this one back.
	 */
	private boolean bSetConnection = false;
	/*
	* Statements of the executor method
	*/
	private PreparedStatement ps0 = null;
	/*
	* Pool with datasource objects and connections to the database
	*/
	private Pool refPool = Pool.getInstance();
	/*
	* Connection to the databases
	*/
	private Connection conndbcenman = null;
	/*:SQL
	;//Begin SQL Query: CENMAN_EM_VERIFY_RELATION_GROUP
	SELECT
		CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC,
		CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC ,
		CENMAN_EM_AC_MTO_GRUPO_RELAC.DES_GRUPO_REL
	FROM CENMAN_EM_AC_MTO_GRUPO_RELAC
	WHERE ( CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC =: PARAM_1 OR 0=: PARAM_2 ) 
	AND ( CENMAN_EM_AC_MTO_GRUPO_RELAC.DES_GRUPO_REL =: PARAM_3 OR 0=: PARAM_4 ) 
	AND ( CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_NODO_GESTION IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS 
							FROM CENBDE_V_ELEMENTOS 
							START WITH ID_SECUENCIAL_ELEMENTOS = :PARAM_5 
							CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )
	ORDER BY COD_GRUPO_RELAC ;//End SQL Query: CENMAN_EM_VERIFY_RELATION_GROUP
	*/
	///
	/// Constructor of the class
	///
	public CENMAN_EM_VerifyRelationGroupQuery()
	{
	}
	///
	/// Init CENMAN_EM_VerifyRelationGroupQuery
	/// strMethod Name of the GcqsExecutorMethod
	/// vArgumentValues Arguments that GcqsExecutorMethod has
	/// lUserId User Id
	/// strUserName User Name
	/// lProfileId Profile Id
	/// @param strLanguage Lenguage
	/// @param strCountry Country
	///
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		/*
		* You can get the number of arguments that define the executor method
		* vArgumentValues.size(); and can get every argument like as:
		* Integer V1 = (Vector)vArgumentValues.get(0); First argument, V2 second argument,.... 
		* InLine Query have to WITH the same number of arguments that you define on the call of executor method.
		* You need an argument Vector for every block of arguments (InLine Query) WITH the WHERE clause in script.
		* SELECT..... FROM table WHERE X = :ARGUMENT_1 and ARGUMENT_2 OR =... ARGUMENT_3 is a single block of one WHERE clause.
		* Arguments start by 1 on the InLine queries of the script:
		* ...X = :ARGUMENT_1 and Y = :ARGUMENT_2...
		*/
		vArguments = vArgumentValues;
	}
	///
	/// Set Connection with Database
	/// @param conn A connection to DataBase
	///
	public void setConnection(Connection conn)
	{
		// If Connection is not null ===> thery is a transaction
		if (conn != null)
		{
			//Force  to close connections
			closeConnections();
			// The flag was still false when closeConnections ran above, so a previously pooled
			// connection has already been returned.
			conndbcenman     = conn;
			bSetConnection = true;
		}
	}
	///
	/// Get The limit of records on the queries
	/// @return Vector with Query name and max number of records
	///
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1); 
		// Query with Name 
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	///
	/// Get the ResultSet of a one query
	/// @return ResultSet with name strQueryName
	///
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Call only after a successful execute. An exact name match is required; any other name
		// gives NameNotFoundException code 13.
		if (strQueryName.equals("CENMAN_EM_VERIFY_RELATION_GROUP"))
			 return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param strMethod Name of the GcqsExecutorMethod
	/// @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	///
	/// Execute the GcqsExecutorMethod
	/// @param strMethod Name of the GcqsExecutorMethod
	/// @param vArgumentsParam Block of arguments(vectors) for the (InLine)queries: One block for every WHERE clause on list queries: V1 [0..n], V2[0..m]...
	/// @param nBrowseMode Mode Browser of ResultSets, ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE
	/// @return true if execution and opening of ResultSets is ok
	///
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This also releases a pooled connection, so prepare obtains a new one. A
			// caller-supplied connection stays open.
			closeStatements();
			//To change the name of the Method
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}
	///
	/// Close Statements
	///
	public void closeStatements() throws SQLException
	{
		strError         = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// A failure to close the statement or to free the connection ends as an SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block only, for the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Open Connection with DATABASE
		if (!openConnections())
			throw new SQLException(strError);
		//Prepare Statements
		ps0 = conndbcenman.prepareStatement(
			//Begin SQL Query: CENMAN_EM_VERIFY_RELATION_GROUP
			"SELECT "
			+ "  CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_GRUPO_RELAC , "
			+ "  CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC , "
			+ "  CENMAN_EM_AC_MTO_GRUPO_RELAC.DES_GRUPO_REL "
			+ "  FROM CENMAN_EM_AC_MTO_GRUPO_RELAC "
			+ "  WHERE ( CENMAN_EM_AC_MTO_GRUPO_RELAC.COD_GRUPO_RELAC =? OR 0=? ) "
			+ "  AND ( CENMAN_EM_AC_MTO_GRUPO_RELAC.DES_GRUPO_REL =? OR 0=? ) "
			+ "  AND ( CENMAN_EM_AC_MTO_GRUPO_RELAC.ID_NODO_GESTION IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
			+ "  \t\tFROM CENBDE_V_ELEMENTOS " 
			+ "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
			+ "  \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) "
			+ "  ORDER BY COD_GRUPO_RELAC" ,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
			//End SQL Query: CENMAN_EM_VERIFY_RELATION_GROUP
		);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		ps0.setMaxRows(0);

	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError  = new String();
		if (!bSetConnection)
		{
			try
			{
				// An existing connection is reused, so the pool is asked only when none is held.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_VerifyRelationGroupQuery"); 
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() +  "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError  = new String();
		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_EM_VerifyRelationGroupQuery", conndbcenman); 
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() +  "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next call goes back to the pool.
			conndbcenman = null;
		}
		return bOk;
	}
  private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try
		{
			// Published only after executeQuery succeeds; any failure keeps the earlier results.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			//Query: CENMAN_EM_VERIFY_RELATION_GROUP
		    vQueryArgument = (Vector)vArguments.get(0);
			// Exactly five values are required, and positions 0 to 4 bind the markers 1 to 5 in
			// order. A wrong count gives code 1.
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			ps0.setString(1, (String)vQueryArgument.get(0)); // ARGUMENT_1 is Vabchar, Char ...
			// This is a flag for the code filter. With 0 the condition 0=? holds and every code
			// passes; any other value requires COD_GRUPO_RELAC to equal argument 1.
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(3, (String)vQueryArgument.get(2)); // ARGUMENT_3 is Vabchar, Char  
			// The same flag rule applies to the description filter on DES_GRUPO_REL and argument
			// 3.
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			// This is the root of the START WITH / CONNECT BY walk. ID_NODO_GESTION must be this
			// element or a descendant, where a child is a row whose COD_FUNCIONAL_PADRE equals its
			// parent's COD_FUNCIONAL.
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_VERIFY_RELATION_GROUP");
			// The ResultSet closes together with ps0, so callers must read it before
			// closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
	    }
    	catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
