/*
 * Runs one parameterized SQL query against the "dbcencom" connection and exposes its ResultSet
 * through the executor interface. Callers store a method name and argument blocks via init or the
 * argument-taking execute, may hand in their own connection, then call execute. execute prepares
 * the statement, binds the single argument block and stores the result under the query name, where
 * getResultSet and getResults read it. A pooled connection is taken and released here unless the
 * caller supplied one, which is then never freed.
 */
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

public class CENCMB_MET_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US implements IExecutorMethod
{

	/**
	 * Holds the messages gathered while opening or closing. openConnections, closeConnections and
	 * closeStatements each reset it to an empty string.
	 */
	private String strError    = null;
	private String strMethodName   = null;
	private Vector vArguments   = null;
	private Vector vResultSet   = null;
	/**
	 * Becomes true once a caller supplies a connection. From then on, open and close skip the pool
	 * entirely.
	 */
	private boolean bSetConnection  = false;

	private PreparedStatement ps0    = null;
	private Pool refPool      = Pool.getInstance();
	private Connection  conndbcencom    = null;

	public CENCMB_MET_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US()
	{
	}

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments  = vArgumentValues;
	}

	/**
	 * closeConnections runs before the flag is set, so a pooled connection already held goes back
	 * to the pool before being replaced. A null connection is ignored.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn!=null) 
		{
			closeConnections();
			conndbcencom  = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Reports a single limit of 0, matching setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Results are stored as vResultSet[0] = [query name, ResultSet], so a successful execute must
	 * come first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_QRY_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US"))   return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Stores the new arguments before running prepare, so the argument-block check in prepare
	 * applies to them.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Closes the previous statement and, for pooled connections, returns the connection;
			// prepare then gets one again.
			closeStatements();
			strMethodName   = strMethod;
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}



	public Vector getResults() 
	{
		return vResultSet;
	}


	/**
	 * Throws an SQLException with the gathered text if closing the statement failed or releasing
	 * the connection failed.
	 */
	public void closeStatements() throws SQLException 
	{
		strError   = new String();
		boolean bError = false;

		try 
		{
			if (ps0!=null)ps0.close();
		} 
		catch (SQLException sqlex) 
		{
			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError  = true;
		}
		ps0 = null;

		if (bError || !closeConnections()) 
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// Exactly one argument block is expected, one per query.
		if (vArguments.size()!=1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		// Placeholder 1 is a numeric flag, where 0 drops the fuel filter. Placeholders 2 and 3
		// both take the reference supply unit. The central subquery is scalar, so more than one
		// matching row makes the database raise an error.
		ps0 = conndbcencom.prepareStatement("SELECT US.N_UNIDAD_SUMIN , US.N_COMBUSTIBLE,   \t CENTRAL.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL ,    \t CENTRAL.NOM_FUNCIONAL NOM_CENTRAL,   \t MARCOS.UND_SUMIN_DEFECT   FROM   \tCENBDE_V_ELEMENTOS ALMACEN ,   \tCENBDE_V_ELEMENTOS CENTRAL ,   \tCENCMB_MARCOS_ENTREGA MARCOS ,   \tCENCMB_UNIDAD_SUMIN US   WHERE MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS    AND MARCOS.COD_TIPO_MARCO = (    \t SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_su_frame_type_central' )    AND (    \t ? = 0   \t OR    \t US.N_COMBUSTIBLE = (    \t SELECT N_COMBUSTIBLE   \t FROM CENCMB_UNIDAD_SUMIN   \t WHERE N_UNIDAD_SUMIN = ? )    )    AND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL    AND CENTRAL.ID_SECUENCIAL_ELEMENTOS = (    \t SELECT CENTRAL.ID_SECUENCIAL_ELEMENTOS   \t FROM   \t \t CENBDE_V_ELEMENTOS ALMACEN ,   \t\t CENBDE_V_ELEMENTOS CENTRAL ,   \t\t CENCMB_MARCOS_ENTREGA MARCOS   \t WHERE MARCOS.N_UNIDAD_SUMIN = ?   \t\tAND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS   \t\tAND MARCOS.COD_TIPO_MARCO = ( SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t\t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central' )   \t\tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL\t    )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}


	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) 
		{
			try  
			{
				// A connection is only taken when none is held, so repeated prepares reuse it.
				if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US");
			} 
			catch (Exception excp) 
			{
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk    = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) 
		{
			try  
			{
				// The reference is cleared even if freeing fails.
				if (conndbcencom!=null)refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US", conndbcencom);
			} 
			catch (Exception excp) 
			{
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk    = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must be [flag, supply unit], both as Strings.
			if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The flag is parsed as a Double and truncated: "1.0" gives 1, "0" gives 0. A
			// non-numeric string throws NumberFormatException, reported below as code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GAS_LIST_US_OF_A_CENTRAL_SEARCH_BY_US");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run keeps the
			// earlier result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as a parse error or a non-String argument, becomes code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
