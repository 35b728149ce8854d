/*
 * Runs eight fixed read-only SQL queries on one database connection and keeps their open result
 * sets so that callers can fetch them by query name. A caller stores a method name and a Vector of
 * eight argument blocks, through init or the argument-taking execute. execute then calls prepare,
 * which checks the block count, gets a connection and prepares all eight statements. executeQuerys
 * then binds each block to its statement in a fixed order and collects eight [name, ResultSet]
 * pairs, which getResultSet and getResults read. closeStatements closes the statements and returns
 * a pooled connection; in JDBC, closing a statement also closes its result set, so callers must
 * read the results before calling it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance keeps one connection, eight statement handles and the last result vector between
 * calls, so each new execute replaces the state left by the previous one.
 */
public class CENCMB_MET_GP_LISTADO_UNIDPRESUP implements IExecutorMethod {

	/* Member variables */

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold eight Vectors, one per query, in the same order that executeQuerys and
	 * getResultSet use.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute; afterwards it holds eight two-element Vectors, each
	 * a query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Once a caller injects a connection, openConnections and closeConnections no longer use the
	 * pool, so the caller owns that connection. Nothing sets this flag back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psUnitBudget = null;
	private PreparedStatement psFuels = null;
	private PreparedStatement psCosts = null;
	private PreparedStatement psFuelList = null;
	private PreparedStatement psFuelSubtypeList = null;
	private PreparedStatement psFuelTypeList = null;
	private PreparedStatement psCurrencies = null;
	private PreparedStatement psMagnitudes = null;
	
	/**
	 * Pooled connections are taken and freed under the key "dbcencom" with this class name as the
	 * requester.
	 */
	private Pool refPool = Pool.getInstance();

	private java.sql.Connection conndbcencom = null;

	/* Public methods */

	public void init(
		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId,
		String strLanguage,
		String strCountry) {

			// Only the method name and the argument blocks are kept; the user, profile and locale
			// parameters are not stored.
			strMethodName = strMethod;
			vArguments = vArgumentValues;

	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs before the flag is set, so a
	 * connection taken from the pool earlier goes back to the pool before it is replaced.
	 */
	public void setConnection(java.sql.Connection conn) {

		if (conn != null) {

			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;

		}
	}

	public Vector getMaxNumberOfRecords() {

		// Eight entries, all zero, one per query in the same order as the result vector.
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * Maps each query name, compared case-sensitively, to its fixed slot and returns the ResultSet
	 * at index 1 of that pair. It needs a successful execute first, because vResultSet is null
	 * before one. An unknown name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_QRY_GP_LISTADO_UNIDPRESUP")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
			
		} else if (strQueryName.equals("CENCMB_QRY_GP_LISTADO_COMBUSTIBLES")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
			
		} else if (strQueryName.equals("CENCMB_QRY_GP_LISTADO_COSTES")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);

		} else if (strQueryName.equals("CENCMB_GET_FUEL_LIST")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
			
		} else if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
			
		} else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
			
		} else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
			
		} else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) {

			return (java.sql.ResultSet)((Vector)vResultSet.get(7)).get(1);
			
		}

		throw new NameNotFoundException(13L, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException {

		// With no mode given, the result sets are forward-only.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * nBrowseMode is passed as the result-set type to every prepareStatement call, for example
	 * TYPE_SCROLL_INSENSITIVE for scrollable results. An SQLException from prepare is wrapped with
	 * code -1 and its text.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());

		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// Closing first releases the old statements and any pooled connection, so prepare then
			// takes a fresh one. If the close fails, the SQLException is wrapped as -1 before the
			// new method name and arguments are stored, so they stay unchanged.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);		

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());

		}

	}


	/**
	 * Returns the internal vector itself, not a copy.
	 */
	public Vector getResults() {

		return vResultSet;

	}


	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try block so that one failure does not stop the
		// others. Each field is set to null whether or not its close succeeded.
		try {

			if (psUnitBudget != null) {

				psUnitBudget.close();

			}

		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psUnitBudget = null;

		try {
		
			if (psFuels != null) {

				psFuels.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psFuels = null;

		try {
		
			if (psCosts != null) {

				psCosts.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}


		psCosts = null;

		try {
		
			if (psFuelList != null) {

				psFuelList.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psFuelList = null;

		try {
		
			if (psFuelSubtypeList != null) {

				psFuelSubtypeList.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psFuelSubtypeList = null;

		try {
		
			if (psFuelTypeList != null) {

				psFuelTypeList.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psFuelTypeList = null;
		
		try {
		
			if (psCurrencies != null) {

				psCurrencies.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psCurrencies = null;
		
		try {
		
			if (psMagnitudes != null) {

				psMagnitudes.close();

			}
		
		} catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;

		}

		psMagnitudes = null;		

		// Because of the short-circuit, closeConnections runs only when every statement closed
		// cleanly. Since it resets strError, a later exception then carries only the connection
		// message. If a statement close failed, the exception carries the statement messages
		// instead.
		if (!bError && closeConnections()) {

			return;

		} else {

			throw new SQLException(strError);

		}

	}

	/* Private methods */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Requires exactly eight blocks, one per prepared statement. The check comes before
		// openConnections, so a mismatch (code 6) never takes a connection from the pool.
		if (vArguments.size() != 8) {

			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		}

		// This fails only when the pool throws while handing out a connection; the pool's message
		// is in strError.
		if (!openConnections()) {

			throw new SQLException(strError);

		}
		
		// Joins each unit configuration with its elements for one budget configuration id, bound
		// at the first marker. setMaxRows(0) means no row limit in JDBC.
		psUnitBudget = conndbcencom.prepareStatement("SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP, UPE.ID_UNID_PRES_ELEM, FLAG_COMPLETO, DES_UNID_PRESUP, ID_UNID_PRES_ELEM, COD_CENTRAL, COD_GRUPO, UP.OPTIMIST_LOCK,    UPE.OPTIMIST_LOCK AS OPTIMIST_LOCK_CEN   FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_UNID_PRES_ELEM UPE   WHERE (ID_CFG_PRESUP = ? ) AND   (UP.ID_CFG_UNID_PRESUP = UPE.ID_CFG_UNID_PRESUP)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psUnitBudget.setMaxRows(0);
		
		// Returns the fuel configuration of every unit under the same budget configuration id.
		psFuels = conndbcencom.prepareStatement("SELECT UP.ID_CFG_UNID_PRESUP, COM.ID_CFG_COMB, COM.FLAG_COMPLETO, COM.ID_TIPO, COM.ID_SUBTIPO,    COM.ID_COMBUSTIBLE, COM.EXIST_MIN, COM.ID_UNIDAD_COMBUS, COM.PCI_COMPRA, COM.ID_UNIDAD_PCI_COMPRA, COM.PCI_CONSUMO,   \t COM.ID_UNIDAD_PCI_CONSUMO, COM.FACTOR_C_E, COM.FLAG_VALORAR_MONEDA, COM.ID_UNIDAD_C_E, COM.OPTIMIST_LOCK,   \t COM.TIPO_ENTREGAS, COM.CANT_ENTREGAS, COM.ID_UNIDAD_ENTREGAS   FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_COMB COM   WHERE (ID_CFG_PRESUP = ? ) AND   (UP.ID_CFG_UNID_PRESUP = COM.ID_CFG_UNID_PRESUP)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psFuels.setMaxRows(0);
		
		// Reaches the costs through the fuel configurations, so only costs of fuels that belong to
		// units of the given budget configuration are returned.
		psCosts = conndbcencom.prepareStatement("SELECT COM.ID_CFG_COMB, COS.ID_CFG_COSTES, COS.ID_TIPO_ELEM_COSTE, COS.ID_ELEM_COSTE, COS.COD_TIPO_PRECIO,    COS.VALOR, COS.ID_FORMULA, COS.ID_MONEDA, COS.ID_UNIDAD, COS.OPTIMIST_LOCK , COS.FEC_VENCIMIENTO, COS.ESCENARIO   FROM CENCMB_PPT_CFG_UNID_PRES UP, CENCMB_PPT_CFG_COMB COM, CENCMB_PPT_CFG_COSTES COS   WHERE (UP.ID_CFG_PRESUP = ? ) AND   (UP.ID_CFG_UNID_PRESUP = COM.ID_CFG_UNID_PRESUP) AND   (COM.ID_CFG_COMB = COS.ID_CFG_COMB)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psCosts.setMaxRows(0);
		
		// NVL(COD_IDIOMA, ?) = ? with the same language bound to both markers keeps rows in that
		// language and rows with no language. For example, binding "ES" keeps a null-language row
		// (it becomes "ES" = "ES") but drops an "EN" row.
		psFuelList = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psFuelList.setMaxRows(0);
		
		psFuelSubtypeList = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psFuelSubtypeList.setMaxRows(0);
		
		// Uses the same language filter with a single NVL pair, so it has two markers.
		psFuelTypeList = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psFuelTypeList.setMaxRows(0);
		
		// Has no parameters, so the matching argument block must be empty.
		psCurrencies = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psCurrencies.setMaxRows(0);
		
		// This Oracle hierarchical subquery starts at the elements of the given company code.
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then climbs from each element to
		// its parent, so the company's elements and all their ancestors are collected. The
		// aggregate-level rows attached to any of those elements are returned.
		psMagnitudes = conndbcencom.prepareStatement("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psMagnitudes.setMaxRows(0);		

	}

	/**
	 * With an injected connection it returns true without touching anything. Otherwise it reuses a
	 * connection still held from an earlier call, or else takes one from the pool. Any exception
	 * from the pool is turned into false and a message.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcencom == null) {
				
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_LISTADO_UNIDPRESUP");

				}


			} catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;

			}

		}

		return bOk;

	}


	/**
	 * An injected connection is left open and kept. A pooled one is returned, and the field is set
	 * to null even when freeConnection throws, so the next open asks the pool again.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcencom != null) {
				
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_LISTADO_UNIDPRESUP", conndbcencom);

				}

			} catch (Exception excp) {

				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;

			}

			conndbcencom = null;

		}

		return bOk;

	}

	/**
	 * Results are built in a local vector and assigned to vResultSet only after all eight queries
	 * succeed, so a failure part way through leaves the previous results in place. Each block's
	 * size is checked right before its statement is bound.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		Vector vQueryArgument, vResultSetQuery;

		try {
			Vector vResultSetAux = new Vector(8);

			/* Query: CENCMB_QRY_GP_LISTADO_UNIDPRESUP */
			{

				vQueryArgument = (Vector)vArguments.get(0);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				// The id arrives as a String, is parsed as a Double and is truncated to a long. So
				// "42", "42.0" and "4.2E1" all bind 42, and "42.9" also binds 42. A non-numeric
				// string throws NumberFormatException, which is reported with code -2.
				psUnitBudget.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_QRY_GP_LISTADO_UNIDPRESUP");
				vResultSetQuery.add(1, psUnitBudget.executeQuery()); 

				vResultSetAux.add(0, vResultSetQuery);

			}

			/* Query: CENCMB_QRY_GP_LISTADO_COMBUSTIBLES */
			{

				vQueryArgument = (Vector)vArguments.get(1);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				psFuels.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_QRY_GP_LISTADO_COMBUSTIBLES");
				vResultSetQuery.add(1, psFuels.executeQuery()); 

				vResultSetAux.add(1, vResultSetQuery);

			}

			/* Query: CENCMB_QRY_GP_LISTADO_COSTES */
			{

				vQueryArgument = (Vector)vArguments.get(2);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				psCosts.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_QRY_GP_LISTADO_COSTES");
				vResultSetQuery.add(1, psCosts.executeQuery()); 

				vResultSetAux.add(2, vResultSetQuery);

			}

			/* Query: CENCMB_GET_FUEL_LIST */
			{

				vQueryArgument = (Vector)vArguments.get(3);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				// The one language string fills all four markers, so both NVL comparisons use the
				// same language.
				psFuelList.setString(1, (String)vQueryArgument.get(0));
				psFuelList.setString(2, (String)vQueryArgument.get(0));
				psFuelList.setString(3, (String)vQueryArgument.get(0));
				psFuelList.setString(4, (String)vQueryArgument.get(0));
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_FUEL_LIST");
				vResultSetQuery.add(1, psFuelList.executeQuery()); 

				vResultSetAux.add(3, vResultSetQuery);

			}

			/* Query: CENCMB_GET_FUEL_SUBTYPE_LIST */
			{

				vQueryArgument = (Vector)vArguments.get(4);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				psFuelSubtypeList.setString(1, (String)vQueryArgument.get(0));
				psFuelSubtypeList.setString(2, (String)vQueryArgument.get(0));
				psFuelSubtypeList.setString(3, (String)vQueryArgument.get(0));
				psFuelSubtypeList.setString(4, (String)vQueryArgument.get(0));

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
				vResultSetQuery.add(1, psFuelSubtypeList.executeQuery()); 

				vResultSetAux.add(4, vResultSetQuery);

			}

			/* Query: CENCMB_TABLE_TCB_QUERY */
			{

				vQueryArgument = (Vector)vArguments.get(5);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}

				// Only two markers here, both the same language.
				psFuelTypeList.setString(1, (String)vQueryArgument.get(0));
				psFuelTypeList.setString(2, (String)vQueryArgument.get(0));
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
				vResultSetQuery.add(1, psFuelTypeList.executeQuery()); 

				vResultSetAux.add(5, vResultSetQuery);

			}
			
			/* Query: CENCMB_GET_CONTRACT_CURRENCY_QUERY */
			{

				vQueryArgument = (Vector)vArguments.get(6);

				// This block must be present but empty, because the currency query takes no
				// parameters.
				if (vQueryArgument.size() != 0) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
				vResultSetQuery.add(1, psCurrencies.executeQuery()); 

				vResultSetAux.add(6, vResultSetQuery);

			}

			/* Query: CENCMB_GET_DEL_MAGNITUDE_QUERY */
			{

				vQueryArgument = (Vector)vArguments.get(7);

				if (vQueryArgument.size() != 1) {

					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				}
				// The company code is bound as a string to the START WITH subquery.
				psMagnitudes.setString(1, (String)vQueryArgument.get(0));
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
				vResultSetQuery.add(1, psMagnitudes.executeQuery()); 

				vResultSetAux.add(7, vResultSetQuery);

			}
			vResultSet = vResultSetAux;

			return true;

		} catch(SQLException sqlex) {

			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch(Exception ex) {

			throw new GcqsQuerySystemException(-2L, ex.toString());

		}

	}

}
