/*
 * Runs three fixed read-only queries on the "dbcencom" connection and returns their open result
 * sets, each paired with its query name. A caller uses either init followed by execute, or execute
 * with a method name and arguments. prepare checks the argument blocks, opens a pooled connection
 * unless one was supplied through setConnection, and compiles the statements. executeQuerys then
 * binds the first block, runs all three queries and stores the pairs that getResults and
 * getResultSet hand out. closeStatements releases the statements and returns a pooled connection
 * to the pool, but leaves a supplied connection open for its owner.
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

public class CENCMB_INIT_CON_MIX_CONSUMPTIONS_LIST
	implements IExecutorMethod
{

	public CENCMB_INIT_CON_MIX_CONSUMPTIONS_LIST()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		ps1 = null;
		ps2 = null;
		// The pool is fetched once here; a connection is only taken from it when openConnections
		// runs.
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any pooled connection already held goes back to the pool before the switch. From
			// then on bSetConnection stays true, so open and close never touch the pool again.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as the argument blocks, and each entry is 0.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// The indexes follow the order executeQuerys stores results in. Before a successful
		// execute, vResultSet is null and this lookup throws NullPointerException.
		if(strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST"))
			return (ResultSet)((Vector)(Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)((Vector)(Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_MAIN_STORAGE_ELEMENTS_OF_GROUPS"))
			return (ResultSet)((Vector)(Vector)vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	
	public boolean execute()
		throws GcqsQuerySystemException
	{
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default each result can only be read forward
		// once.
		return execute(1003);
	}

	
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			// SQL failures are rethrown with code -1 and the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// This frees the statements from an earlier run, and with them their result sets. A
			// pooled connection is also returned here, so prepare draws a fresh one.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	
	public Vector getResults()
	{
		return vResultSet;
	}

	
	public void closeStatements()
		throws SQLException
	{
		// Failures are collected rather than thrown at once. Each statement is set to null even if
		// closing it fails, so a later call does not try it again.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// Because of short-circuit evaluation, the connection is only released when every
		// statement closed cleanly. closeConnections resets strError, so on that path the message
		// comes from the connection step only.
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly one argument block per query.
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// 1007 = ResultSet.CONCUR_READ_ONLY
		ps0 = conndbcencom.prepareStatement("SELECT   S.N_TIPO_COMBUSTIBLE ,   S.N_SUBTIPO_COMBUSTIBLE ,   D.COD_UNIDAD_CON ,   D.COD_TERM_EN_CON ,   D.N_PARAM_ENERG ,   D.N_UNIDAD_ENERG ,   D.COD_TERM_EN_EXIST ,   D.FACTOR_CONVERSION_PCI,   D.COD_UNIDAD_EN_CON_PCI,   D.COD_TERM_EN_PCI,   S.DESCRIPCION,   S.DESC_CORTA,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG,   D.COD_PARAM_ENERG_PPTO,   D.COD_UNIDAD_EN_PPTO,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO,   D.COND_TERM_EN_PPTO   FROM   CENCMB_DATOS_NIVEL_AGR D ,   CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   AND    (    D.COD_SUBTIPO_COMBUSTIBLE IS NULL    OR    D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   AND NVL(S.COD_IDIOMA , ? )=?", nBrowseMode, 1007);
		// A limit of 0 means JDBC returns every row.
		ps0.setMaxRows(0);
		ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, 1007);
		ps1.setMaxRows(0);
		ps2 = conndbcencom.prepareStatement("SELECT   COD_GRUPO,  COD_ELEM_ALMAC   FROM   CENCMB_ELEM_ALMAC_GRUPOS   WHERE   COMB_PRINCIPAL=1", nBrowseMode, 1007);
		ps2.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				// A connection already held from an earlier prepare is reused.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CON_MIX_CONSUMPTIONS_LIST");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CON_MIX_CONSUMPTIONS_LIST", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even when freeing it fails, so the next open asks the pool
			// again.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Each entry is a two-element vector: the query name, then its ResultSet.
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			} else
			{
				// Parameter 1 is the company code, passed as a numeric string and truncated:
				// "12.9" binds 12. A non-numeric string raises NumberFormatException, which is
				// reported with code -2. The query walks up the element hierarchy from that
				// company's elements through their parent codes.
				ps0.setLong(1, Double.valueOf((String)vQueryArgument.get(0)).longValue());
				// Parameters 2 and 3 both take the language code. NVL lets subtypes with no
				// language match any language, while the others must match it exactly.
				ps0.setString(2, (String)vQueryArgument.get(1));
				ps0.setString(3, (String)vQueryArgument.get(1));
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
				// The result set stays open and belongs to ps0 until closeStatements closes it.
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
				Vector vQueryArgument1 = (Vector)vArguments.get(1);
				// The currency and storage queries take no parameters, so their blocks must be
				// empty.
				if(vQueryArgument1.size() != 0)
				{
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				} else
				{
					Vector vResultSetQuery1 = new Vector(2);
					vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
					vResultSetQuery1.add(1, ps1.executeQuery());
					vResultSetAux.add(1, vResultSetQuery1);
					Vector vQueryArgument2 = (Vector)vArguments.get(2);
					if(vQueryArgument2.size() != 0)
					{
						throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					} else
					{
						Vector vResultSetQuery2 = new Vector(2);
						vResultSetQuery2.add(0, "CENCMB_GET_MAIN_STORAGE_ELEMENTS_OF_GROUPS");
						vResultSetQuery2.add(1, ps2.executeQuery());
						vResultSetAux.add(2, vResultSetQuery2);
						// Results are published only after all three queries succeed, so an error
						// leaves the earlier vector in place.
						vResultSet = vResultSetAux;
						return true;
					}
				}
			}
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
			// Any other error, such as a bad cast of an argument block, is reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * When true, the connection belongs to the caller and is never taken from or returned to the
	 * pool.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private PreparedStatement ps1;
	private PreparedStatement ps2;
	private Pool refPool;
	private Connection conndbcencom;
}
