/*
 * Runs three read-only queries for a budget year and company in one executor call: the validated
 * budget configuration, the fuel subtype data reachable from the company's element hierarchy, and
 * the exchange rates of that budget. Each execute first closes the earlier statements. It then
 * prepares all three on one connection, binds the three argument blocks in order and stores each
 * ResultSet paired with its query name, which getResultSet looks up by fixed position. The
 * connection is either borrowed from the "dbcencom" pool and held until closeStatements, or
 * supplied through setConnection, in which case this class never releases it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GP_DAT_GENERAL implements isf.domain.gcqs.IExecutorMethod 
{
	/**
	 * Collects driver or pool messages from the last open, close or statement-close step; prepare
	 * and closeStatements throw this text as an SQLException.
	 */
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector			vArguments				= null;
	/**
	 * Holds three entries in query order, each a two-element Vector of query name then open
	 * ResultSet; it is null until the first complete executeQuerys.
	 */
	private Vector			vResultSet				= null;
	/**
	 * Once true it is never reset, so openConnections and closeConnections stop using the pool for
	 * the rest of this object's life.
	 */
	private boolean			bSetConnection			= false;
	
	private PreparedStatement 	presupStatement		= null;
	private PreparedStatement 	fuelStatement		= null;
	private PreparedStatement 	exchangeStatement	= null;
	
	private Pool			refPool					= null;
	private Connection		conndbcencom			= null;

	public CENCMB_MET_GP_DAT_GENERAL()
	{
		refPool = Pool.getInstance();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Releases any pooled connection first, since the flag is still false at that point, then
	 * adopts the caller's connection; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports 0 for each of the three queries, matching the setMaxRows(0) calls in prepare, which
	 * in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0)); //presupuesto
		vMaxNumberOfRecords.add(1, new Integer(0)); //combustible
		vMaxNumberOfRecords.add(2, new Integer(0)); //cambios
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only usable after a successful execute, because vResultSet is null before then. Each name
	 * must match exactly and maps to a fixed slot, so the slot order here and in executeQuerys
	 * must stay aligned; an unknown name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
 		if (strQueryName.equals("CENCMB_QRY_GP_DAT_GENERAL"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_TIPOS_CAMBIO"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException((long) 13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closing a Statement also closes its ResultSet in JDBC, so results of the previous
			// run become unusable; a pooled connection is freed too, and prepare then borrows a
			// fresh one.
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
			// Any SQL failure from closing or preparing is rethrown as code -1 carrying the driver
			// text.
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
 			throw new GcqsQuerySystemException(-1L, ex.toString());
 		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Each close is tried on its own so one failure does not stop the others, and every
		// statement field is nulled either way.
		strError = new String();
		boolean bError = false;

		try { if (presupStatement != null) presupStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true; }
		presupStatement = null;
		try { if (fuelStatement != null) fuelStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true; }
		fuelStatement = null;
		try { if (exchangeStatement != null) exchangeStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true;}
		exchangeStatement = null;
		
		// The && short-circuits, so the pooled connection is released only when all three closes
		// succeeded; otherwise the gathered messages are thrown. closeConnections resets strError,
		// so if it fails only its own message is thrown.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The three argument blocks map one to one onto the three statements; any other count
		// fails with code 6 before a connection is taken.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// A failed pool request surfaces as an SQLException with the pool message, which execute
		// turns into code -1.
		if (!openConnections())
			throw new SQLException(strError);

		//query presupuesto
		presupStatement = conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP,   \t" +
														"CFG_PRESUP.COD_TIPO_REPARTO,    " +
														"CFG_PRESUP.COD_TIPO_DESGLOSE, " +
														"CFG_PRESUP.COD_TIPO_CARGA, " +
														"CFG_PRESUP.COD_TIPO_SERVICIOS   " +
														"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP   " +
														"WHERE CFG_PRESUP.ANYO = ? AND   " +
														"\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
														"\t\t\tFROM CENBDT_GLOBAL_CTE   " +
														"\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
														"\t CFG_PRESUP.COD_EMPRESA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		presupStatement.setMaxRows(0);

		//query subtipos de combustible
		fuelStatement = conndbcencom.prepareStatement("SELECT   " +
													  "S.N_TIPO_COMBUSTIBLE ,   " +
													  "S.N_SUBTIPO_COMBUSTIBLE ,   " +
													  "D.COD_UNIDAD_CON ,   " +
													  "D.COD_TERM_EN_CON ,   " +
													  "D.N_PARAM_ENERG ,   " +
													  "D.N_UNIDAD_ENERG ,   " +
													  "D.COD_TERM_EN_EXIST ,   " +
													  "D.FACTOR_CONVERSION_PCI,   " +
													  "D.COD_UNIDAD_EN_CON_PCI,   " +
													  "D.COD_TERM_EN_PCI,   " +
													  "S.DESCRIPCION,   " +
													  "S.DESC_CORTA,   " +
													  "(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG,   " +
													  "D.COD_PARAM_ENERG_PPTO,   " +
													  "D.COD_UNIDAD_EN_PPTO,   " +
													  "(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO,   " +
													  "D.COND_TERM_EN_PPTO   " +
													  "FROM   CENCMB_DATOS_NIVEL_AGR D ,   " +
													  "CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   " +
													  "(   " +
													  "SELECT    " +
													  "ID_SECUENCIAL_ELEMENTOS   " +
													  "FROM   " +
													  "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
													  "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
													  "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
													  "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
													  ") ELEMENTOS   " +
													  "WHERE   " +
													  "D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
													  "D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   " +
													  "AND    (    " +
													  "D.COD_SUBTIPO_COMBUSTIBLE IS NULL    " +
													  "OR    " +
													  "D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   " +
													  "AND NVL(S.COD_IDIOMA , ? )=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		fuelStatement.setMaxRows(0);

		//query tipos cambio
		exchangeStatement = conndbcencom.prepareStatement("SELECT CFG_CAMBIOS.ESCENARIO, CFG_PRESUP.ID_CFG_PRESUP,   " +
														  "\t CFG_CAMBIOS.ID_CFG_CAMBIOS,   " +
														  "\t CFG_CAMBIOS.ID_MONEDA_1,   " +
														  "\t (SELECT MON.DESCRIPCION   " +
														  "\t FROM CENBDT_V_MONEDAS MON   " +
														  "\t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_1) DES_MONEDA_1,   " +
														  "\t CFG_CAMBIOS.ID_MONEDA_2,   " +
														  "\t (SELECT MON.DESCRIPCION   " +
														  "\t FROM CENBDT_V_MONEDAS MON   " +
														  "\t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_2) DES_MONEDA_2,   " +
														  "\t CFG_CAMBIOS.COD_TIPO_CAMBIO,   " +
														  "\t CFG_CAMBIOS.VALOR,   " +
														  "\t CFG_CAMBIOS.ID_PARAMETRO   " +
														  "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
														  "\t CENCMB_PPT_CFG_CAMBIOS CFG_CAMBIOS   " +
														  "WHERE CFG_PRESUP.ANYO = ? AND   " +
														  "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
														  "\t \t \t \t FROM CENBDT_GLOBAL_CTE   " +
														  "\t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "  +
														  "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_CAMBIOS.ID_CFG_PRESUP AND   " +
														  "\t CFG_PRESUP.COD_EMPRESA = ? AND   " +
														  "\t (0 = ? OR CFG_CAMBIOS.ESCENARIO = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		exchangeStatement.setMaxRows(0);
	}

	/**
	 * Reuses a connection that is already held rather than borrowing a second one; with a supplied
	 * connection it does nothing and returns true.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_DAT_GENERAL");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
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
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DAT_GENERAL", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection fails, so the next openConnections always borrows a
			// new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector		vResultSetAux = null;
		Vector		vArgumentAux  = null;
		Vector		vResultSetQuery = null; 
		
		try
		{
			vResultSetAux = new Vector(3);
			//QUERY PRESUPUESTO			
			vArgumentAux = (Vector) vArguments.get(0);			
			if (vArgumentAux.size() != 2) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Values arrive as Strings and pass through Double before truncation, so "2024" binds
			// 2024 and "12.7" binds 12. A non-numeric string throws NumberFormatException, which
			// is reported as code -2.
			presupStatement.setLong(1, new Double((String) vArgumentAux.get(0)).longValue());
			presupStatement.setLong(2, new Double((String) vArgumentAux.get(1)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_GENERAL");
			vResultSetQuery.add(1, presupStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			//QUERY SUBTIPOS COMBUSTIBLE
			vArgumentAux = (Vector) vArguments.get(1);			
			if (vArgumentAux.size() != 2) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			fuelStatement.setLong(1, new Double((String) vArgumentAux.get(0)).longValue());
			// The language value is bound twice, once for each side of the NVL comparison.
			fuelStatement.setString(2, (String) vArgumentAux.get(1));
			fuelStatement.setString(3, (String) vArgumentAux.get(1));
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
			vResultSetQuery.add(1, fuelStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			
			//QUERY TIPOS DE CAMBIO
			vArgumentAux = (Vector) vArguments.get(2);			
			if (vArgumentAux.size() != 3) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			exchangeStatement.setLong(1, new Double((String) vArgumentAux.get(0)).longValue());
			exchangeStatement.setLong(2, new Double((String) vArgumentAux.get(1)).longValue());
			exchangeStatement.setLong(3, new Double((String) vArgumentAux.get(2)).longValue());
			// The scenario value fills both placeholders of the 0-or-match test.
			exchangeStatement.setLong(4, new Double((String) vArgumentAux.get(2)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_TIPOS_CAMBIO");
			vResultSetQuery.add(1, exchangeStatement.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);			
		
			// Assigned only after all three queries ran, so a failure partway leaves the previous
			// vector, whose ResultSets closeStatements has already closed.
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
			// Anything else, such as a ClassCastException from a block that is not a Vector or a
			// value that is not a String, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
