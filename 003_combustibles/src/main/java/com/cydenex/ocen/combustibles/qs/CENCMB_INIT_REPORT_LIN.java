/*
 * Runs a fixed batch of eight read-only SQL queries on the "dbcencom" database and keeps their
 * open result sets, each paired with its query name, at fixed positions 0 to 7. The caller either
 * hands in a connection through setConnection or lets openConnections borrow one from the pool.
 * The argument vector, set by init or by the three-argument execute, must hold eight blocks in the
 * same order as the queries. Each execute calls prepare to check the block count and prepare all
 * eight statements, then executeQuerys to bind each block, run the statements in order and publish
 * the list. getResultSet and getResults read that list, and closeStatements closes the statements
 * and returns a borrowed connection.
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

public class CENCMB_INIT_REPORT_LIN implements IExecutorMethod {

	/**
	 * Error text built up by closeStatements, and reset and refilled by openConnections and
	 * closeConnections; it becomes the message of the SQLException thrown after a failed open or
	 * close.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection, after which openConnections and
	 * closeConnections leave the connection alone; nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;

	/**
	 * One statement per query, in the same order as the argument blocks and result positions 0 to
	 * 7; prepare assigns them and closeStatements closes and nulls them.
	 */
	private PreparedStatement supplierListStatement = null;
	private PreparedStatement supplyUnitReportStatement = null;
	private PreparedStatement tcbStatement = null;
	private PreparedStatement scbStatement = null;
	private PreparedStatement availableFuelStatement = null;
	private PreparedStatement supplyUnitClosedStatement = null;
	private PreparedStatement natLevelDataStatement = null;
	private PreparedStatement transitUnitStatement = null;

	/**
	 * Shared pool, asked for a connection or given one back only while bSetConnection is false.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_INIT_REPORT_LIN() {
	}

	/**
	 * Stores only the method name and argument vector; the user, profile, language and country
	 * parameters are ignored. The no-argument execute needs this call first, because with
	 * vArguments still null prepare fails with a NullPointerException that execute does not wrap.
	 */
	public void init (String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before the swap so a connection borrowed
	 * from the pool is given back while bSetConnection is still false; open statements are not
	 * closed here.
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, eight in all, matching the setMaxRows(0) each statement gets in prepare,
	 * where JDBC reads zero as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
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
	 * Maps each query name to its fixed position, then takes element 1 of that two-element [name,
	 * ResultSet] pair; for example "CENCMB_TABLE_SCB_QUERY" gives position 3. Before a successful
	 * execute vResultSet is null, so this throws NullPointerException; an unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_REPORT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if (strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_CLOSED_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if (strQueryName.equals("CENCMB_GET_DATOS_NIVEL_AGR_BY_COMP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if (strQueryName.equals("CENCMB_GET_REPORT_US_WITH_TRANSIT"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		
		throw(new NameNotFoundException(13,strQueryName));
	}

	/**
	 * Defaults the result set type to forward-only.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the method name and arguments stored by init; SQL errors are rethrown as
	 * GcqsQuerySystemException with code -1 and the exception text, and query-system errors pass
	 * through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so result sets from the previous run close with their
	 * statements, and a borrowed connection goes back to the pool before prepare borrows one
	 * again. If that close fails, the new method name and arguments are not stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);	
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	/**
	 * Returns the live list itself, null before the first successful run; after closeStatements it
	 * still holds the closed result sets of the last run.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each close has its own try block so one failure does not stop the rest, and each field is
	 * nulled whether or not its close worked. Every failure adds one line with message, vendor
	 * error code and SQL state.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (supplierListStatement != null)
				supplierListStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		supplierListStatement = null;
		try {
			if (supplyUnitReportStatement != null)
				supplyUnitReportStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		supplyUnitReportStatement = null;
		try {
			if (tcbStatement != null)
				tcbStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		tcbStatement = null;
		try {
			if (scbStatement != null)
				scbStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		scbStatement = null;
		try {
			if (availableFuelStatement != null)
				availableFuelStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		availableFuelStatement = null;
		try {
			if (supplyUnitClosedStatement != null)
				supplyUnitClosedStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		supplyUnitClosedStatement = null;
		try {
			if (natLevelDataStatement != null)
				natLevelDataStatement.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		natLevelDataStatement = null;
		try {
			if (transitUnitStatement != null)
				transitUnitStatement.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		transitUnitStatement = null;

		// Because of the short-circuit, closeConnections runs only when every statement closed; it
		// resets strError, so on its own failure the message holds just its text.
		if (!bError && closeConnections()) {
			//OK!
		} else {
			throw(new SQLException(strError));
		}
	}

	/**
	 * The block count must equal the eight statements, or exception code 6 is thrown before any
	 * connection is opened. Each statement is prepared with nBrowseMode as its result set type and
	 * read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
		/*
			 * Validate number of blocks is the same than the number of queries
			 */
		if (vArguments.size() != 8)
			throw(new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"));

		/*
			 * Open database connections
			 */
		if (!openConnections())
			throw(new SQLException(strError));

		// Binds the same element id three times, from block 0. It lists suppliers whose delegation
		// is tied to an element with module 'CMB', tested through a CONNECT BY walk that starts at
		// that element and follows COD_FUNCIONAL_PADRE. The name carries "-" and the external code
		// only when the company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', and
		// COD_CONTRATA_INFORMES is the external code of the type set by TIPO_EXT_INF_COMB.
		supplierListStatement = conndbcencom.prepareStatement(
			"SELECT TEMP_TABLE.CODIGO,"
			+ "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"
			+ "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"
			+ "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE," 
			+ "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"
			+ "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"
			+ "    FROM "
			+ "(SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"
			+ "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"
			+ "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"
			+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"
			+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"
			+ "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"
			+ "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"
			+ "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
			+ "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"
			+ "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"
			+ "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
			+ "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
			+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
			+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" 
			+ "    ) AS COD_CONTRATA_INFORMES" 
			+ "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"
			+ "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
			+ "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"
			+ "    \t AND CEB.COD_MODULO = 'CMB'"
			+ "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"
			+ "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
			+ "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
			+ "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
			+ "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"
			+ "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"
			+ "    COD_FUNCIONAL_PADRE"
			+ "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"
			+ "   \t\t\t\t\t) ELEMENTOS_VIRTU"
			+ "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"
			+ "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
			+ "   \t\t\t )"
			+ "   \t\t ) TEMP_TABLE,"
			+ "    CENCMB_PARAM_FUNC_COMB"
			+ "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"
			+ "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
			+ "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
			+ "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
			+ "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
			+ "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any row limit, here and on every statement below.
		supplierListStatement.setMaxRows(0);
		
		// Takes no parameters, so block 1 must be empty. It keeps units in states CUR, CER or CFI
		// with frames of type EC or EA; the (+) outer join keeps units with no matching contract
		// and returns their COD_FACTUR_REAL as null.
		supplyUnitReportStatement = conndbcencom.prepareStatement(
			"SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
			+ "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
			+ "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
			+ "   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,"
			+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,"
			+ "  CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT"
			+ "   FROM"
			+ "   CENCMB_UNIDAD_SUMIN ,"
			+ "   CENCMB_MARCOS_ENTREGA ,"
			+ "   CENCMB_CONTRATOS_COMB"
			+ "   WHERE"
			+ "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' ) "
			+ "   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
			+ "   AND   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
			+ "   AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' )"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		supplyUnitReportStatement.setMaxRows(0);
		
		//load fuel types
		tcbStatement = conndbcencom.prepareStatement(
			"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE" + 
			"   WHERE" + 
			"   NVL(COD_IDIOMA, ? ) = ?"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The fuel type statement binds the language from block 2 to both placeholders; NVL turns
		// a null COD_IDIOMA into that language, so rows with no language pass the filter along
		// with rows in the given one.
		tcbStatement.setMaxRows(0);
		
		// Uses the same language filter as the fuel type query, bound from block 3.
		scbStatement = conndbcencom.prepareStatement(
			"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," + 
			"   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," + 
			"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," + 
			"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA"  +
			" FROM CENBDT_V_SUBTIPO_COMBUSTIBLE" + 
			"   WHERE" + 
			"   NVL(COD_IDIOMA, ? ) = ?"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		scbStatement.setMaxRows(0);
	
		// Four placeholders, a language pair for each of the two views, all bound from the single
		// value in block 4.
		availableFuelStatement = conndbcencom.prepareStatement(
			"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE," + 
			"   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO," + 
			"   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE," + 
			"   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE" + 
			"   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE" + 
			"   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND" + 
			"   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND" + 
			"   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		availableFuelStatement.setMaxRows(0);

		// No parameters, so block 5 must be empty. It keeps units of type 'CO' in state 'CER' with
		// an 'EC' frame above level 2; CODIGO joins code and name with a space, for example "A1"
		// and "North" give "A1 North".
		supplyUnitClosedStatement = conndbcencom.prepareStatement(
			"SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
			+ "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS CODIGO ,"
			+ "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
			+ "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"
			+ "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"
			+ "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
			+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN"	  
			+ "   FROM"
			+ "   CENCMB_UNIDAD_SUMIN ,"
			+ "   CENCMB_MARCOS_ENTREGA"
			+ "   WHERE"
			+ "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"
			+ "   AND   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'CO'"
			+ "   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CER'"
			+ "   AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2"
			+ "   AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		supplyUnitClosedStatement.setMaxRows(0);
		
		// The first placeholder takes the company id from block 6 element 0, and the other two
		// take the language from element 1 for the NVL filter.
		natLevelDataStatement = conndbcencom.prepareStatement(
			"SELECT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION, CENCMB_DATOS_NIVEL_AGR.*," 
			+ "   CENBDT_UNIDAD.DES_UNIDAD," 
			+ "   CENBDT_UNIDAD.ARV_UNIDAD,"
			+ "   CENBDT_UNIDAD.DESCRIPCION"
			+ "   FROM"
			+ "   CENBDT_V_TIPO_COMBUSTIBLE,"
			+ "   CENCMB_DATOS_NIVEL_AGR,"
			+ "   CENBDT_UNIDAD"
			+ "   WHERE "
			+ "   COD_EMPRESA = ? AND "
			+ "   CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "
			+ "   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA , ? ) = ?" 
			+ "    AND COD_UNIDAD_CON = COD_UNIDAD"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		natLevelDataStatement.setMaxRows(0);
		
		// No parameters, so block 7 must be empty. The subtype must equal the value stored under
		// the global constant 'CMB_fuel_subtype_coal_import', states ABI and BOR are left out, and
		// DISTINCT removes the repeats that arise when a unit has several frames above level 2.
		transitUnitStatement = conndbcencom.prepareStatement(
				"SELECT DISTINCT"
			  + "  US.N_UNIDAD_SUMIN ,"
			  + "   US.NOM_UD_SUMIN ,"
			  + "  US.COD_UD_SUMIN,"
			  + "   US.COD_TIPO_UD_SUMIN ,"
			  + "  US.COD_TIPO_COMBUSTIBLE,"
			  + "  US.COD_SUBTIPO_COMBUSTIBLE,"
			  + "  US.N_COMBUSTIBLE,"
			  + "   US.COD_ESTADO,"
			  + "  US.FEC_CURSO"
			  + "  FROM"
			  + "   CENCMB_UNIDAD_SUMIN US ,"
			  + "   CENCMB_MARCOS_ENTREGA MAR"
			  + "   WHERE"
			  + "   MAR.NUM_NIVEL > 2"
			  + "   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN"
			  + "  AND   US.COD_SUBTIPO_COMBUSTIBLE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_fuel_subtype_coal_import')"
			  + "  AND  US.COD_ESTADO NOT IN ('ABI','BOR')"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		transitUnitStatement.setMaxRows(0);
	}

	/**
	 * Borrows only when no connection was supplied, and reuses one already held. A pool failure
	 * becomes false plus text in strError, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			/*
			 * Get dbcencom database connection
			 */
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_LIN");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * Returns true with nothing to do when a connection was supplied, leaving it open. Otherwise
	 * it gives back any held connection and always clears the field, so the next openConnections
	 * borrows again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			/*
			 * Release dbcencom database connection
			 */
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_LIN",conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return (bOk);
	}
	
	/**
	 * Results go into a local list that replaces vResultSet only after all eight queries run, so a
	 * failure midway keeps the previous list in place. Wrong block sizes give code 1, SQL errors
	 * code -1, and other failures such as bad casts or unparsable numbers code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(8);
			/*
			 * Block of query CENCMB_GET_SUPPLIER_LIST_QUERY
			 */
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			// The id arrives as a string and is parsed as a Double and then truncated, so "1234.0"
			// binds 1234 and "12.9" binds 12. The same value fills all three placeholders.
			supplierListStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			supplierListStatement.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
			supplierListStatement.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1,supplierListStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			/*
			 * Block of query CENCMB_GET_SUPPLY_UNIT_REPORT_QUERY
			 */
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// Must be empty because this statement has no placeholders.
			if (vQueryArgument1.size() != 0)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_SUPPLY_UNIT_REPORT_QUERY");
			vResultSetQuery1.add(1,supplyUnitReportStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			/*
			 * Block of query CENCMB_TABLE_TCB_QUERY
			 */
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 1)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			// One language value fills both NVL placeholders.
			tcbStatement.setString(1,(String)vQueryArgument2.get(0));
			tcbStatement.setString(2,(String)vQueryArgument2.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery2.add(1,tcbStatement.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			/*
			 * Block of query CENCMB_TABLE_SCB_QUERY
			 */
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if (vQueryArgument3.size() != 1)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			scbStatement.setString(1,(String)vQueryArgument3.get(0));
			scbStatement.setString(2,(String)vQueryArgument3.get(0));
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery3.add(1,scbStatement.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			/*
			 * Block of query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
			 */
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if (vQueryArgument4.size() != 1)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			// The single language value fills all four placeholders.
			availableFuelStatement.setString(1,(String)vQueryArgument4.get(0));
			availableFuelStatement.setString(2,(String)vQueryArgument4.get(0));
			availableFuelStatement.setString(3,(String)vQueryArgument4.get(0));
			availableFuelStatement.setString(4,(String)vQueryArgument4.get(0));
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery4.add(1,availableFuelStatement.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
			/*
			 * Block of query CENCMB_GET_SUPPLY_UNIT_CLOSED_QUERY
			 */
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			if (vQueryArgument5.size() != 0)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_SUPPLY_UNIT_CLOSED_QUERY");
			vResultSetQuery5.add(1,supplyUnitClosedStatement.executeQuery());
			vResultSetAux.add(5,vResultSetQuery5);
			/*
			 * Block of query CENCMB_GET_DATOS_NIVEL_AGR_BY_COMP_QUERY
			 */
			Vector vQueryArgument6 = (Vector)vArguments.get(6);
			if (vQueryArgument6.size() != 2)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			// The company id is parsed and truncated like the supplier id; element 1 is the
			// language for both NVL placeholders.
			natLevelDataStatement.setLong(1,new Double((String)vQueryArgument6.get(0)).longValue());
			natLevelDataStatement.setString(2,(String)vQueryArgument6.get(1));
			natLevelDataStatement.setString(3,(String)vQueryArgument6.get(1));
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0,"CENCMB_GET_DATOS_NIVEL_AGR_BY_COMP_QUERY");
			vResultSetQuery6.add(1,natLevelDataStatement.executeQuery());
			vResultSetAux.add(6,vResultSetQuery6);
			/*
			 * Block of query CENCMB_GET_REPORT_US_WITH_TRANSIT
			 */
			Vector vQueryArgument7 = (Vector)vArguments.get(7);
			// Must be empty because this statement has no placeholders.
			if (vQueryArgument7.size() != 0)
				throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0,"CENCMB_GET_REPORT_US_WITH_TRANSIT");
			vResultSetQuery7.add(1,transitUnitStatement.executeQuery());
			vResultSetAux.add(7,vResultSetQuery7);
			
			// Published only after all eight queries have run, so a caller never sees a partial
			// list.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw(new GcqsQuerySystemException(-1,sqlex.toString()));
		} catch (GcqsQuerySystemException ex) {
			throw(ex);
		} catch (Exception ex) {
			throw(new GcqsQuerySystemException(-2,ex.toString()));
		}
	}
}
