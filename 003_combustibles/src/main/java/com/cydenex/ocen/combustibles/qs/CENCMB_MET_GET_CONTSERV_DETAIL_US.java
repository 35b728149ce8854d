package com.cydenex.ocen.combustibles.qs;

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
 * Runs two read-only queries on dbcencom. The arguments must be a Vector of two blocks: the first
 * holds one numeric string for N_UNIDAD_SUMIN, and the second is empty.
 */
public class CENCMB_MET_GET_CONTSERV_DETAIL_US implements IExecutorMethod
{
	private String					strError				= null;
	private String					strMethodName			= null;
	private Vector					vArguments				= null;
	private Vector					vResultSet				= null;
	private boolean					bSetConnection			= false;
	private PreparedStatement		psContServBuques		= null;
	private PreparedStatement		psSeaports				= null;
	// Connections Pool
	private Pool					refPool					= Pool.getInstance();
	// Connection objects
	private Connection				conndbcencom			= null;

	/**
	 * Only the method name and the arguments are kept. The user, profile and locale values are not
	 * used.
	 */
	public void init(String strMethod,
		             Vector vArgumentValues,
					 long lUserId,
					 String strUserName,
					 long lProfileId,
					 String strLanguage,
					 String strCountry)
	{
		strMethodName = strMethod ;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// This must run while bSetConnection is still false. Otherwise a connection taken from
			// the pool would never be returned before it is replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 *The method executor provides a vector with the maximum number of records
	 *for each query
	 * @return A vector with the maximum number of records
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query, in the same order as the results, with 0 for each.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 *Gets specify query result set
	 * @return ResultSet
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_QRY_GET_CONTSERV_BUQUES_US"))
		{
			// Each entry of vResultSet is a two-element Vector of query name and ResultSet. Index
			// 0 holds the vessel query and index 1 holds the seaports query.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_SEAPORTS"))
		{
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		}
		else
		{
			// Any other query name is rejected with code 13.
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 *The executor executes the set of sql queries
	 * @return result true if the execution was succesful false otherwise.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Results are forward-only unless a browse mode is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *The executor executes the set of sql queries
	 * @param nBrowseMode
	 * @return result true if the execution was succesful, false otherwise.
	 */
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
			// SQL failures are reported with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 *The executor executes the set of sql queries
	 * @param strMethod
	 * @param vArgumentsParam
	 * @return result true if the execution was succesful false otherwise.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
					   ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 *The executor executes the set of sql queries
	 * @param strMethod
	 * @param vArgumentsParam
	 * @param nBrowseMode
	 * @return result true if the execution was succesful false otherwise.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// Previous statements are closed and a pooled connection is released before prepare
			// opens a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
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

	/**
	 *Gets the result of the executed queries
	 * @return Vector
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * Release all prepared statements, connections and objects used by de method
	 */
	public void closeStatements()
	throws SQLException
	{
		strError = new String();

		// Close prepared statements
		boolean bError = false;
		try
		{
			if (psContServBuques != null) psContServBuques.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try to close
		// it again.
		psContServBuques = null;
		try
		{
			if (psSeaports != null) psSeaports.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+"\r\n";
		  bError = true;
		}
		psSeaports = null;

		// Close connections
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	// =========== Private methods ===========

	/**
	 *Prepares the querys
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode)
	throws SQLException,GcqsQuerySystemException
	{
		// -- Check method's parameters --
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// -- Get connection --
		if (!openConnections())
			throw new SQLException(strError);

		// -- Prepares the queries --
		// Query CENCMB_QRY_GET_CONTSERV_BUQUES_US
		psContServBuques = conndbcencom.prepareStatement("SELECT DISTINCT "+
		   "    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, CENCMB_MARCOS_ENTREGA.COD_MARCO, "+
		   "    CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES BUQUE_MARCO, "+
		   "    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS, "+
		   "    CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, CENCMB_CONT_SERVICIOS.COD_COND_PAGOS, "+
		   "    CENCMB_CONT_SERVICIOS.COD_CONTRATO, CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES, "+
		   "    CENCMB_CONT_SERV_BUQUES.NOMBRE, CENCMB_CONT_SERV_BUQUES.PAIS, CENCMB_CONT_SERV_BUQUES.TIPO, "+
		   "    CENBDT_V_TIPO_BUQUES.DESCRIPCION DES_TIPO_BUQUE "+
		   "  FROM "+
		   "    CENCMB_MARCOS_ENTREGA, "+
		   "    CENCMB_CONCEPTOS_MARCO, "+
		   "    CENCMB_CONT_SERVICIOS, "+
		   "    CENCMB_CONT_SERV_BUQUES, "+
		   "    CENBDT_V_TIPO_BUQUES "+
		   "  WHERE "+
		   "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? AND "+
		   "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
		   "    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND "+
		   "    CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND "+
		   "    CENCMB_CONT_SERV_BUQUES.TIPO = CENBDT_V_TIPO_BUQUES.CODIGO",
		   nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	   // A limit of 0 means no row limit in JDBC. This matches the zeros reported by
	   // getMaxNumberOfRecords.
	   psContServBuques.setMaxRows(0);
	   // Query CENCMB_GET_SEAPORTS
	   psSeaports = conndbcencom.prepareStatement("select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	   psSeaports.setMaxRows(0);
	}

	/**
	 *Opens the connections to the database
	 * @return result true if it was succesful false otherwise.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// With an external connection the pool is never asked for one. A pooled connection is
		// fetched only when none is held.
		if (!bSetConnection)
		{
			try
			{
				// Connection for dbcencom
		  		if (conndbcencom == null) conndbcencom =
				   refPool.getConnection("dbcencom", "CENCMB_MET_GET_CONTSERV_DETAIL_US");
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Releases the connections.
	 * @return result true if it was succesful false otherwise.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// An external connection set through setConnection belongs to the caller. It is neither
		// freed nor cleared here.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom",
 				 "CENCMB_MET_GET_CONTSERV_DETAIL_US", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeing it failed, so the next openConnections
			// takes a fresh connection from the pool.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Executes the querys
	 * @return result true if it was succesful false otherwise.
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			// The positions used here must match the indexes read in getResultSet.
			Vector vResultSetAux = new Vector(2);

			// Block of the query CENCMB_QRY_GET_CONTSERV_BUQUES_US
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Checking the number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The argument arrives as a string and is parsed as a double, then truncated to a
			// long. For example, "42.9" binds 42 and "1e3" binds 1000. A non-numeric string is
			// wrapped with code -2 by the generic catch below.
			psContServBuques.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_CONTSERV_BUQUES_US");
			vResultSetQuery.add(1, psContServBuques.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Block of the query CENCMB_GET_SEAPORTS
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// Checking the number of arguments
			if (vQueryArgument1.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_SEAPORTS");
			vResultSetQuery1.add(1, psSeaports.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			// The results are published only after both queries succeed. If the second query
			// throws, the results of an earlier run stay in place.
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
