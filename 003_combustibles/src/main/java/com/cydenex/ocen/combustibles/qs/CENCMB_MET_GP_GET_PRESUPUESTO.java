/*
 * Loads all the data sets of one fuel budget in one call by running thirteen read-only SQL queries
 * on the dbcencom connection and returning their result sets by query name. A caller gives the
 * method name and thirteen argument blocks through init, or passes them to execute. execute gets
 * or reuses a connection, prepares the thirteen statements in prepare, and runs them in
 * executeQuerys, which pairs each query name with its ResultSet. getResultSet and getResults then
 * read that shared result vector, and closeStatements closes the statements and returns a pooled
 * connection. A query has the same index in the argument blocks, the statement order, the result
 * vector and getResultSet, so those four must change together.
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

/**
 * Implements the query-system executor contract. The fields hold the connection, statements and
 * results of the latest execution, and none of the methods is synchronized.
 */
public class CENCMB_MET_GP_GET_PRESUPUESTO implements IExecutorMethod {

	/**
	 * Error text built by closeStatements, openConnections and closeConnections. Each of these
	 * resets it to empty before appending, so it only holds text from the latest of those calls.
	 * prepare and closeStatements use it as the message of the SQLException they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Thirteen argument blocks, one Vector per query in the shared index order. Each block holds
	 * that query's parameter values as Strings, one or two of them, and executeQuerys checks the
	 * exact count. prepare rejects any other number of blocks.
	 */
	private Vector vArguments = null;
	/**
	 * Thirteen two-element Vectors, each holding [query name, ResultSet] at the query's index. It
	 * stays null until the first executeQuerys completes and is replaced only when all thirteen
	 * queries have run.
	 */
	private Vector vResultSet = null;
    /**
     * Becomes true once setConnection installs a caller's connection. From then on openConnections
     * and closeConnections leave the pool alone, so the caller keeps ownership of that connection.
     */
    private boolean bSetConnection = false;
	/**
	 * One prepared statement per query, created in prepare in index order 0 to 12 and closed and
	 * nulled in closeStatements. getResultSet hands out each statement's current ResultSet, so
	 * closing the statement also ends that result set.
	 */
	private PreparedStatement psGeneralPresup = null;
	private PreparedStatement psIniExists = null;
	private PreparedStatement psIniConsumos = null;
	private PreparedStatement psIniChtypes = null;
	private PreparedStatement psCalcCompras = null;
	private PreparedStatement psCalcCostes = null;
	private PreparedStatement psCalcConsumos = null;
	private PreparedStatement psCalcExists = null;
	private PreparedStatement psFuelSubtypeList = null;
	private PreparedStatement psIniMixConsumos = null;
	private PreparedStatement psIniEnergia = null;
	private PreparedStatement psIniConsEsp = null;
	private PreparedStatement psIniEnergiaProd = null;
	/**
	 * Pool from which the dbcencom connection is borrowed and to which it is returned; both calls
	 * also pass this class's name as the second key.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * The single connection shared by all thirteen statements. It is either borrowed from refPool
	 * by openConnections or supplied through setConnection.
	 */
	private Connection conndbcencom = null;

	/**
	 * Keeps only the method name and the argument blocks; the user, profile and locale parameters
	 * are ignored. Any language a query needs must therefore arrive inside the argument blocks, as
	 * blocks 5 and 8 do. Nothing is validated until execute runs prepare.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored, and the pool stays in use. closeConnections runs before the
	 * flag is set, so a connection already borrowed from the pool goes back to it. Once
	 * bSetConnection is true, closeConnections does nothing, so a later call simply replaces the
	 * stored connection.
	 */
	public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
	        this.conndbcencom = conn;
            this.bSetConnection = true;
        }
	}

	/**
	 * Gives one entry per query, in the same order as getResultSet, and each entry is 0. This
	 * matches the setMaxRows(0) that prepare applies to every statement.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(13);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		vMaxNumberOfRecords.add(9, new Integer(0));
		vMaxNumberOfRecords.add(10, new Integer(0));
		vMaxNumberOfRecords.add(11, new Integer(0));
		vMaxNumberOfRecords.add(12, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its result set by a fixed index and reads element 1 of the [name,
	 * ResultSet] pair stored there; the name at element 0 is never compared. The index here must
	 * match the position where executeQuerys adds the pair. Call it only after a successful
	 * execute, because vResultSet is null before that. An unknown name raises
	 * NameNotFoundException carrying the requested name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GP_GET_GENERAL_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_EXISTS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_CONSUMOS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_CHTYPES_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_CALC_COMPRAS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_CALC_COSTES_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_CALC_CONSUMOS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_CALC_EXISTS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		// This name does not follow the CENCMB_QRY_GP_ pattern of the others. Callers must use it
		// exactly as written, the same as the name executeQuerys stores at index 8.
		if (strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_MIX_CONSUMOS_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_ENERGIA_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_CONS_ESP_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_GET_INI_ENERGIA_PROD_PRESUP"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	
	/**
	 * Runs with forward-only result sets for all thirteen statements, using the method name and
	 * arguments stored by init.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode becomes the JDBC result set type of every statement, always with read-only
	 * concurrency. An SQLException from preparing becomes GcqsQuerySystemException with code -1
	 * and the exception text, while argument-check exceptions pass through unchanged. Earlier
	 * statements are not closed here; the overload that takes a method name closes them first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the statements of any earlier run before storing the new method name and arguments,
	 * so earlier result sets become invalid. closeStatements also returns a pooled connection,
	 * which prepare then borrows again. On a fresh instance there is nothing to close and this
	 * step succeeds. A failure while closing surfaces as code -1 before the new arguments are
	 * stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the internal vector itself, so callers see the same [name, ResultSet] pairs that
	 * getResultSet indexes. It is null until an execute has completed.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes every statement even when an earlier close fails: each close has its own try, and
	 * each field is nulled whatever happens. After all thirteen, the connection is released
	 * through closeConnections. An SQLException is thrown if any close failed or the pool release
	 * failed. Closing a JDBC Statement closes its current ResultSet, so results from getResultSet
	 * must be read before this call.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
        strError = new String();
		try {
			if (this.psGeneralPresup != null) this.psGeneralPresup.close();
		} catch (SQLException sqlex) { 
			// Puts the message, vendor error code and SQLState of each failure on its own
			// CRLF-terminated line, so several failures are all kept.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled outside the try, so a statement whose close threw is not closed again on a later
		// call.
		this.psGeneralPresup = null;
		try {
			if (this.psIniExists != null) this.psIniExists.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniExists = null;
		try {
			if (this.psIniConsumos != null) this.psIniConsumos.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniConsumos = null;
		try {
			if (this.psIniChtypes != null) this.psIniChtypes.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniChtypes = null;
		try {
			if (this.psCalcCompras != null) this.psCalcCompras.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psCalcCompras = null;
		try {
			if (this.psCalcCostes != null) this.psCalcCostes.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psCalcCostes = null;
		try {
			if (this.psCalcConsumos != null) this.psCalcConsumos.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psCalcConsumos = null;
		try {
			if (this.psCalcExists != null) this.psCalcExists.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psCalcExists = null;
		try {
			if (this.psFuelSubtypeList != null) this.psFuelSubtypeList.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psFuelSubtypeList = null;
		try {
			if (this.psIniMixConsumos != null) this.psIniMixConsumos.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniMixConsumos = null;
		try {
			if (this.psIniEnergia != null) this.psIniEnergia.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniEnergia = null;
		try {
			if (this.psIniConsEsp != null) this.psIniConsEsp.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniConsEsp = null;
		try {
			if (this.psIniEnergiaProd != null) this.psIniEnergiaProd.close();
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psIniEnergiaProd = null;

		// Because of short-circuit evaluation, closeConnections runs only when bError is false.
		// When any statement close failed, a pooled connection therefore stays borrowed and held
		// in conndbcencom after this call.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Checks the block count, gets a connection, and prepares all thirteen statements in index
	 * order with the given result set type and read-only concurrency. No values are bound here;
	 * executeQuerys sets the ? parameters. If one prepareStatement fails, the statements prepared
	 * before it stay in their fields until closeStatements.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly thirteen blocks are required, one per statement. For example, twelve blocks are
		// rejected with code 6 before any connection is opened.
		if (this.vArguments.size() != 13)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections reports failure through its return value and strError. strError becomes
		// the SQLException message, which execute turns into code -1.
		if (!openConnections()) throw new SQLException(strError);
		// Query 0 reads one budget header by ID_PRESUPUESTO, the single ?, joined with its
		// configuration row for COD_TIPO_REPARTO. V_POSTERIORES counts other budgets that have the
		// same COD_PRESUPUESTO, a higher VERSION, and a status equal to the value stored under
		// CMB_GP_budget_status_validated in CENBDT_GLOBAL_CTE. Example: version 2 with validated
		// versions 3 and 4 and an unvalidated version 5 gives 2. The budget's own row is excluded
		// by the ID inequality.
		this.psGeneralPresup = conndbcencom.prepareStatement("SELECT PRESUP.ID_PRESUPUESTO, \t PRESUP.ID_CFG_PRESUP, \t PRESUP.COD_PRESUPUESTO, \t PRESUP.COD_TIPO_PRESUP, \t PRESUP.FECHA_PRESUP, \t PRESUP.COD_ESTADO, \t PRESUP.VERSION VERS_PRESUP, \t PRESUP.OBSERVACIONES, \t PRESUP.COMPLETO_EXISTENCIAS, \t PRESUP.COMPLETO_CONSUMOS, \t PRESUP.COMPLETO_TIPOS_CAMBIO, \t PRESUP.COMPLETO_MIX_CONSUMO, \t PRESUP.COMPLETO_CONSUMOS_ESP, \t PRESUP.COMPLETO_ENERGIA, \t PRESUP.COMPLETO_MERC_VALOR, \t PRESUP.OPTIMIST_LOCK, \t PRESUP.ESCENARIO, \t PRESUP.NIVEL_INTEGRACION, \t CFG_PRESUP.COD_TIPO_REPARTO, \t (SELECT COUNT(PRESUP_V.ID_PRESUPUESTO)" +
			" \t FROM CENCMB_PPT_PRESUPUESTOS PRESUP_V" +
			" \t WHERE PRESUP.COD_PRESUPUESTO = PRESUP_V.COD_PRESUPUESTO AND " +
			" \t \t\tPRESUP.ID_PRESUPUESTO <> PRESUP_V.ID_PRESUPUESTO AND " +
			" \t\t\tPRESUP_V.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE" +
			" \t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND " +
			" \t\t\tPRESUP.VERSION < PRESUP_V.VERSION) V_POSTERIORES " +
			" FROM CENCMB_PPT_PRESUPUESTOS PRESUP," +
			" \t CENCMB_PPT_CFG_PRESUP CFG_PRESUP" +
			" WHERE PRESUP.ID_PRESUPUESTO = ? AND " +
			" \t PRESUP.ID_CFG_PRESUP = CFG_PRESUP.ID_CFG_PRESUP" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// A value of 0 lifts any row limit, as JDBC defines for setMaxRows; every statement gets
		// the same call.
		this.psGeneralPresup.setMaxRows(0);
		// Query 1 lists the budget's initial stocks with type, subtype, fuel and budget-unit
		// descriptions. Unit names come from scalar subqueries, so an unknown unit code gives a
		// null description instead of dropping the row. The Oracle (+) marks make subtype and fuel
		// optional. The OR ... IS NULL conditions let aggregation-level rows without a subtype,
		// and stock rows without a subtype or fuel, still match. So a stock row with null
		// ID_SUBTIPO joins every CFG_COMB row of its type and budget unit and appears once for
		// each one.
		this.psIniExists = conndbcencom.prepareStatement("SELECT EXISTENC.ID_EXISTENCIAS, " +
			" \t EXISTENC.ID_TIPO, " +
			" \t TIPO_COMBUS.DESCRIPCION DES_TIPO, " +
			" \t EXISTENC.ID_SUBTIPO, " +
			" \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, " +
			" \t EXISTENC.ID_COMBUSTIBLE, " +
			" \t COMBUS.DESCRIPCION DES_COMBUSTIBLE, " +
			" \t EXISTENC.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t EXISTENC.INICIALES_CANTIDAD, " +
			" \t EXISTENC.INICIALES_PRECIO, " +
			" \t EXISTENC.INICIALES_READONLY, " +
			" \t EXISTENC.MINIMAS_CANTIDAD, " +
			" \t EXISTENC.UNIDAD, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNID" +
			" \t WHERE UNID.CODIGO = EXISTENC.UNIDAD) DES_UNIDAD, " +
			" \t EXISTENC.PCI_COMPRAS, " +
			" \t EXISTENC.UNIDAD_COMPRAS, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNID" +
			" \t WHERE UNID.CODIGO = EXISTENC.UNIDAD_COMPRAS) DES_UNIDAD_COMPRAS, " +
			" \t EXISTENC.PCI_CONSUMOS, " +
			" \t EXISTENC.UNIDAD_CONSUMOS, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNID" +
			" \t WHERE UNID.CODIGO = EXISTENC.UNIDAD_CONSUMOS) DES_UNIDAD_CONSUMOS, " +
			" \t EXISTENC.FACTOR_CONVERSION, " +
			" \t EXISTENC.UNIDAD_FACTOR, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNID" +
			" \t WHERE UNID.CODIGO = EXISTENC.UNIDAD_FACTOR) DES_UNIDAD_FACTOR, " +
			" \t EXISTENC.OPTIMIST_LOCK, " +
			" \t EXISTENC.COD_TERM_EN, " +
			" \t CFG_COMB.TIPO_ENTREGAS, " +
			" \t CFG_COMB.CANT_ENTREGAS, " +
			" \t DAT_NIVEL_AGR.FLAG_MANUAL " +
			" FROM CENCMB_PPT_EXISTENCIAS EXISTENC, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " +
			" \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, " +
			" \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, " +
			" \t CENBDT_COMBUSTIBLE COMBUS, " +
			" \t CENCMB_PPT_CFG_COMB CFG_COMB, " +
			" \t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR " +
			" WHERE EXISTENC.ID_PRESUPUESTO = ? AND " +
			" \t EXISTENC.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND " +
			" \t EXISTENC.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND " +
			" \t EXISTENC.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND " +
			" \t EXISTENC.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND " +
			" \t EXISTENC.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			" \t (EXISTENC.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND " +
			" \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND " +
			" \t CFG_COMB.ID_TIPO = EXISTENC.ID_TIPO AND " +
			" \t (CFG_COMB.ID_SUBTIPO = EXISTENC.ID_SUBTIPO OR " +
			" \t EXISTENC.ID_SUBTIPO IS NULL) AND " +
			" \t (CFG_COMB.ID_COMBUSTIBLE = EXISTENC.ID_COMBUSTIBLE OR " +
			" \t EXISTENC.ID_COMBUSTIBLE IS NULL)" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniExists.setMaxRows(0);
		// Query 2 turns each consumption line of the budget into one row with twelve monthly
		// columns. The inner select sums VALOR per month using DECODE on TO_CHAR(FECHA,'MM'): a
		// value dated in another month yields NULL, which SUM ignores, and a month with no rows
		// stays NULL rather than 0. Example: data of 5 and 3 in January and 2 in February give
		// VALOR_ENE 8, VALOR_FEB 2 and NULL elsewhere. The year is not part of the key, so the
		// same month in different years adds up. The outer join on CONS_DAT keeps lines with no
		// data at all.
		this.psIniConsumos = conndbcencom.prepareStatement("SELECT  " +
			" \t CONSUMO.ID_CONSUMOS, " +
			" \t CONSUMO.ID_TIPO, " +
			" \t CONSUMO.DES_TIPO, " +
			" \t CONSUMO.ID_SUBTIPO, " +
			" \t CONSUMO.DES_SUBTIPO, " +
			" \t CONSUMO.ID_COMBUSTIBLE, " +
			" \t CONSUMO.DES_COMBUSTIBLE, " +
			" \t CONSUMO.ID_CFG_UNID_PRESUP, " +
			" \t CONSUMO.DES_UNID_PRESUP, " +
			" \t CONSUMO.CENTRAL,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL" +
			" \t \t\t FROM CENBDE_ELEMENTOS ELEM" +
			" \t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.CENTRAL) DES_CENTRAL, " +
			" \t CONSUMO.GRUPO,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL" +
			" \t \t\t FROM CENBDE_ELEMENTOS ELEM" +
			" \t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.GRUPO) DES_GRUPO, " +
			" \t CONSUMO.ID_UNIDAD, " +
			" \t CONSUMO.DES_UNIDAD, " +
			" \t CONSUMO.OPTIMIST_LOCK, " +
			" \t CONSUMO.COD_TERM_EN, " +
			" \t CONSUMO.VALOR_ENE, CONSUMO.VALOR_FEB, CONSUMO.VALOR_MAR, CONSUMO.VALOR_ABR, CONSUMO.VALOR_MAY, CONSUMO.VALOR_JUN, " +
			" \t CONSUMO.VALOR_JUL, CONSUMO.VALOR_AGO, CONSUMO.VALOR_SEP, CONSUMO.VALOR_OCT, CONSUMO.VALOR_NOV, CONSUMO.VALOR_DIC, " +
			" \t CONSUMO.FLAG_MANUAL " +
			" FROM   (SELECT CONS.ID_CONSUMOS," +
			" \t CONS.ID_TIPO," +
			" \t TIPO_COMBUS.DESCRIPCION DES_TIPO," +
			" \t CONS.ID_SUBTIPO," +
			" \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO," +
			" \t CONS.ID_COMBUSTIBLE," +
			" \t COMBUS.DESCRIPCION DES_COMBUSTIBLE," +
			" \t CONS.ID_CFG_UNID_PRESUP," +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP," +
			" \t CONS.CENTRAL," +
			" \t CONS.GRUPO," +
			" \t CONS.ID_UNIDAD," +
			" \t UNIDADES.DESCRIPCION DES_UNIDAD," +
			" \t CONS.OPTIMIST_LOCK," +
			" \t CONS.COD_TERM_EN," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'01',CONS_DAT.VALOR,NULL)) VALOR_ENE," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'02',CONS_DAT.VALOR,NULL)) VALOR_FEB," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'03',CONS_DAT.VALOR,NULL)) VALOR_MAR," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'04',CONS_DAT.VALOR,NULL)) VALOR_ABR," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'05',CONS_DAT.VALOR,NULL)) VALOR_MAY," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'06',CONS_DAT.VALOR,NULL)) VALOR_JUN," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'07',CONS_DAT.VALOR,NULL)) VALOR_JUL," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'08',CONS_DAT.VALOR,NULL)) VALOR_AGO," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'09',CONS_DAT.VALOR,NULL)) VALOR_SEP," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'10',CONS_DAT.VALOR,NULL)) VALOR_OCT," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'11',CONS_DAT.VALOR,NULL)) VALOR_NOV," +
			" \t SUM(DECODE(TO_CHAR(CONS_DAT.FECHA,'MM'),'12',CONS_DAT.VALOR,NULL)) VALOR_DIC," +
			" \t DAT_NIVEL_AGR.FLAG_MANUAL" +
			" FROM CENCMB_PPT_CONSUMOS CONS," +
			" \t CENCMB_PPT_CONSUMOS_DATOS CONS_DAT," +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES," +
			" \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS," +
			" \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS," +
			" \t CENBDT_COMBUSTIBLE COMBUS," +
			" \t CENBDT_V_UNIDADES_ABRV UNIDADES," +
			" \t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR" +
			" WHERE CONS.ID_PRESUPUESTO = ? AND" +
			" \t CONS.ID_CONSUMOS = CONS_DAT.ID_CONSUMOS (+) AND" +
			" \t CONS.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND" +
			" \t CONS.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND" +
			" \t CONS.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND" +
			" \t CONS.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND" +
			" \t CONS.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND" +
			" \t (CONS.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND" +
			" \t CONS.ID_UNIDAD = UNIDADES.CODIGO (+)" +
			" GROUP BY" +
			" \t CONS.ID_CONSUMOS," +
			" \t CONS.ID_TIPO," +
			" \t TIPO_COMBUS.DESCRIPCION," +
			" \t CONS.ID_SUBTIPO," +
			" \t SUBTIPO_COMBUS.DESCRIPCION," +
			" \t CONS.ID_COMBUSTIBLE," +
			" \t COMBUS.DESCRIPCION," +
			" \t CONS.ID_CFG_UNID_PRESUP," +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP," +
			" \t CONS.CENTRAL," +
			" \t CONS.GRUPO," +
			" \t CONS.ID_UNIDAD," +
			" \t UNIDADES.DESCRIPCION," +
			" \t CONS.OPTIMIST_LOCK," +
			" \t CONS.COD_TERM_EN," +
			" \t DAT_NIVEL_AGR.FLAG_MANUAL) CONSUMO" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniConsumos.setMaxRows(0);
		// Query 3 returns the budget's exchange-rate rows as stored, with no joins or aggregation.
		this.psIniChtypes = conndbcencom.prepareStatement("SELECT TCAMBIO.ID_TIPO_CAMBIO, " +
			" \t TCAMBIO.ID_MONEDA_1, " +
			" \t TCAMBIO.ID_MONEDA_2, " +
			" \t TCAMBIO.COD_TIPO_CAMBIO, " +
			" \t TCAMBIO.VALOR, " +
			" \t TCAMBIO.ID_PARAMETRO, " +
			" \t TCAMBIO.OPTIMIST_LOCK " +
			" FROM CENCMB_PPT_TIPO_CAMBIO TCAMBIO " +
			" WHERE TCAMBIO.ID_PRESUPUESTO = ?" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniChtypes.setMaxRows(0);
		// Query 4 pivots computed purchases into five monthly measures: quantity, value, dollar
		// value, quantity in the UE unit and PCI_MEDIO_COMPRA, each summed per month as in query
		// 2. The join to COMPRAS_DAT has no (+), so purchases without data rows are left out. Only
		// data whose TIPO_COMPRA equals one of the two global constants in the IN list is kept.
		// TIPO_COMPRA is in the GROUP BY, so one purchase can return one row per purchase type.
		// Two aliases of the unit view give separate descriptions for ID_UNIDAD and ID_UNIDAD_UE.
		this.psCalcCompras = conndbcencom.prepareStatement("SELECT COMPRAS.ID_CALC_COMPRAS, " +
			" \t COMPRAS.ID_TIPO, " +
			" \t TIPO_COMBUS.DESCRIPCION DES_TIPO, " +
			" \t COMPRAS.ID_SUBTIPO, " +
			" \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, " +
			" \t COMPRAS.ID_COMBUSTIBLE, " +
			" \t COMBUS.DESCRIPCION DES_COMBUSTIBLE, " +
			" \t COMPRAS.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t COMPRAS.ID_UNIDAD, " +
			" \t UNIDADES.DESCRIPCION DES_UNIDAD, " +
			" \t COMPRAS.ID_UNIDAD_UE, " +
			" \t UNIDADES_2.DESCRIPCION DES_UNIDAD_UE, " +
			" \t COMPRAS.OPTIMIST_LOCK, " +
			" \t  " +
			" \t COMPRAS_DAT.TIPO_COMPRA, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_ENE, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.VALOR,NULL)) VALOR_ENE, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_ENE,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_ENE, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_FEB, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.VALOR,NULL)) VALOR_FEB, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_FEB,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_FEB, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_MAR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.VALOR,NULL)) VALOR_MAR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_MAR,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_MAR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_ABR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.VALOR,NULL)) VALOR_ABR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_ABR,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_ABR, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_MAY, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.VALOR,NULL)) VALOR_MAY, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_MAY,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_MAY, " +
			"	 " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_JUN, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.VALOR,NULL)) VALOR_JUN, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_JUN,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_JUN, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_JUL, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.VALOR,NULL)) VALOR_JUL, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_JUL,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_JUL, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_AGO, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.VALOR,NULL)) VALOR_AGO, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_AGO,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_AGO, " +
			"	 " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_SEP, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.VALOR,NULL)) VALOR_SEP, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_SEP,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_SEP, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_OCT, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.VALOR,NULL)) VALOR_OCT, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_OCT,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_OCT, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_NOV, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.VALOR,NULL)) VALOR_NOV, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_NOV,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_NOV, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_DIC, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.VALOR,NULL)) VALOR_DIC, " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_DIC,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC,  " +
			" \t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.PCI_MEDIO_COMPRA,NULL)) PCI_MEDIO_DIC, " +
			" \t DAT_NIVEL_AGR.FLAG_MANUAL " +
			" FROM CENCMB_PPT_CALC_COMPRAS COMPRAS, " +
			" \t CENCMB_PPT_CALC_COMPRAS_DAT COMPRAS_DAT, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " +
			" \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, " +
			" \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, " +
			" \t CENBDT_COMBUSTIBLE COMBUS, " +
			" \t CENBDT_V_UNIDADES_ABRV UNIDADES, " +
			" \t CENBDT_V_UNIDADES_ABRV UNIDADES_2, " +
			" \t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR " +
			" WHERE COMPRAS.ID_PRESUPUESTO = ? AND " +
			" \t COMPRAS.ID_CALC_COMPRAS = COMPRAS_DAT.ID_CALC_COMPRAS AND " +
			" \t COMPRAS_DAT.TIPO_COMPRA IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
			" \t \t\t\t\t\t WHERE GLOBAL_CTE IN ('CMB_GP_tipo_compra_comprometida', 'CMB_GP_tipo_compra_necesaria') ) AND " +
			" \t COMPRAS.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND " +
			" \t COMPRAS.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND " +
			" \t COMPRAS.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND " +
			" \t COMPRAS.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND " +
			" \t COMPRAS.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			" \t (COMPRAS.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND " +
			" \t COMPRAS.ID_UNIDAD = UNIDADES.CODIGO (+) AND " +
			" \t COMPRAS.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+) " +
			" GROUP BY " +
			" \t COMPRAS.ID_CALC_COMPRAS, " +
			" \t COMPRAS.ID_TIPO, " +
			" \t TIPO_COMBUS.DESCRIPCION, " +
			" \t COMPRAS.ID_SUBTIPO, " +
			" \t SUBTIPO_COMBUS.DESCRIPCION, " +
			" \t COMPRAS.ID_COMBUSTIBLE, " +
			" \t COMBUS.DESCRIPCION, " +
			" \t COMPRAS_DAT.TIPO_COMPRA, " +
			" \t COMPRAS.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t COMPRAS.ID_UNIDAD, " +
			" \t UNIDADES.DESCRIPCION, " +
			" \t COMPRAS.ID_UNIDAD_UE, " +
			" \t UNIDADES_2.DESCRIPCION, " +
			" \t COMPRAS.OPTIMIST_LOCK, " +
			" \t DAT_NIVEL_AGR.FLAG_MANUAL" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psCalcCompras.setMaxRows(0);
		// Query 5 has nine placeholders in text order: four NVL(COD_IDIOMA, ?) = ? language pairs,
		// then the budget id. Each pair accepts descriptions in the given language or with no
		// language: for 'es', a null COD_IDIOMA becomes 'es' and matches, while 'en' does not.
		// DES_ELEM_COSTE takes the cost-type description when the type equals the value of
		// CMB_GP_tipo_elemento_combustibles. Otherwise it takes the CSE description, falling back
		// through NVL to the TCS one. The inner select sums euro and dollar amounts per month for
		// each cost and purchase type of the budget's purchases.
		this.psCalcCostes = conndbcencom.prepareStatement("SELECT (SELECT TIPO_ELEM.DESCRIPCION" +
			" \t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM" +
			" \t\t WHERE TIPO_ELEM.CODIGO = CALC_COSTES_DET.ID_TIPO_ELEM_COSTE AND" +
			" \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ?" +
			" \t ) DES_TIPO_ELEM_COSTE, " +
			" \t DECODE(ID_TIPO_ELEM_COSTE," +
			" \t \t (SELECT VALOR" +
			" \t \t \t\t FROM CENBDT_GLOBAL_CTE" +
			" \t\t \t\t \t\tWHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles')," +
			" \t\t \t(SELECT TIPO_ELEM.DESCRIPCION" +
			" \t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM" +
			" \t\t WHERE TIPO_ELEM.CODIGO = CALC_COSTES_DET.ID_TIPO_ELEM_COSTE AND" +
			" \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? )," +
			" \t\t (NVL((SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE" +
			" \t\t\t\t\t WHERE CSE.CODIGO = CALC_COSTES_DET.ID_ELEM_COSTE AND" +
			" \t\t\t\t \t NVL(CSE.COD_IDIOMA, ? ) = ? ), (SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS" +
			" \t\t\t\t\t WHERE TCS.CODIGO = CALC_COSTES_DET.ID_ELEM_COSTE AND" +
			" \t\t\t\t \t NVL(TCS.COD_IDIOMA, ? ) = ? )))" +
			" \t ) DES_ELEM_COSTE,  " +
			" \t CALC_COSTES_DET.*" +
			" \t" +
			" FROM (SELECT COSTES.ID_CALC_COSTES, " +
			" \t\t COSTES.ID_TIPO_ELEM_COSTE, " +
			" \t\t COSTES.ID_ELEM_COSTE, " +
			" \t\t COSTES.OPTIMIST_LOCK, " +
			" \t\t  " +
			" \t\t COSTES_DAT.TIPO_COMPRA, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'01',COSTES_DAT.EURO,NULL)) EURO_ENE, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'01',COSTES_DAT.DOLAR,NULL)) DOLAR_ENE, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'02',COSTES_DAT.EURO,NULL)) EURO_FEB, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'02',COSTES_DAT.DOLAR,NULL)) DOLAR_FEB, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'03',COSTES_DAT.EURO,NULL)) EURO_MAR, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'03',COSTES_DAT.DOLAR,NULL)) DOLAR_MAR, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'04',COSTES_DAT.EURO,NULL)) EURO_ABR, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'04',COSTES_DAT.DOLAR,NULL)) DOLAR_ABR, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'05',COSTES_DAT.EURO,NULL)) EURO_MAY, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'05',COSTES_DAT.DOLAR,NULL)) DOLAR_MAY, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'06',COSTES_DAT.EURO,NULL)) EURO_JUN, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'06',COSTES_DAT.DOLAR,NULL)) DOLAR_JUN, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'07',COSTES_DAT.EURO,NULL)) EURO_JUL, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'07',COSTES_DAT.DOLAR,NULL)) DOLAR_JUL, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'08',COSTES_DAT.EURO,NULL)) EURO_AGO, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'08',COSTES_DAT.DOLAR,NULL)) DOLAR_AGO, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'09',COSTES_DAT.EURO,NULL)) EURO_SEP, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'09',COSTES_DAT.DOLAR,NULL)) DOLAR_SEP, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'10',COSTES_DAT.EURO,NULL)) EURO_OCT, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'10',COSTES_DAT.DOLAR,NULL)) DOLAR_OCT, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'11',COSTES_DAT.EURO,NULL)) EURO_NOV, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'11',COSTES_DAT.DOLAR,NULL)) DOLAR_NOV, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'12',COSTES_DAT.EURO,NULL)) EURO_DIC, " +
			" \t\t SUM(DECODE(TO_CHAR(COSTES_DAT.FECHA,'MM'),'12',COSTES_DAT.DOLAR,NULL)) DOLAR_DIC, " +
			"		 " +
			" \t\t CALC_COMPRAS.ID_TIPO, " +
			" \t\t CALC_COMPRAS.ID_SUBTIPO, " +
			" \t\t CALC_COMPRAS.ID_COMBUSTIBLE, " +
			" \t\t CALC_COMPRAS.ID_CFG_UNID_PRESUP " +
			" \tFROM CENCMB_PPT_CALC_COMPRAS CALC_COMPRAS, " +
			" \t\t CENCMB_PPT_CALC_COSTES COSTES, " +
			" \t\t CENCMB_PPT_CALC_COSTES_DAT COSTES_DAT " +
			" \tWHERE CALC_COMPRAS.ID_PRESUPUESTO = ? AND " +
			" \t\t COSTES.ID_CALC_COMPRAS = CALC_COMPRAS.ID_CALC_COMPRAS AND " +
			" \t\t COSTES.ID_CALC_COSTES = COSTES_DAT.ID_CALC_COSTES " +
			" \tGROUP BY " +
			" \t\t COSTES.ID_CALC_COSTES, " +
			" \t\t COSTES.ID_TIPO_ELEM_COSTE, " +
			" \t\t COSTES.ID_ELEM_COSTE, " +
			" \t\t COSTES.OPTIMIST_LOCK, " +
			" \t\t COSTES_DAT.TIPO_COMPRA, " +
			" \t\t CALC_COMPRAS.ID_TIPO, " +
			" \t\t CALC_COMPRAS.ID_SUBTIPO, " +
			" \t\t CALC_COMPRAS.ID_COMBUSTIBLE, " +
			" \t\t CALC_COMPRAS.ID_CFG_UNID_PRESUP " +
			" \t) CALC_COSTES_DET" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psCalcCostes.setMaxRows(0);
		// Query 6 aggregates computed consumptions per month (quantity, value and UE quantity) in
		// the inner select. Only that inner select filters by the budget id, and it inner-joins
		// the data rows, so consumptions without data are not returned. The outer level adds
		// descriptions: subtype, fuel and both unit codes are optional through (+), while type,
		// budget unit and aggregation level must match. Plant and group names come from scalar
		// subqueries on CENBDE_ELEMENTOS.
		this.psCalcConsumos = conndbcencom.prepareStatement("SELECT CONSUMO.ID_CALC_CONSUMOS," +
			" \tCONSUMO.ID_TIPO, " +
			"  TIPO_COMBUS.DESCRIPCION DES_TIPO," +
			" \tCONSUMO.ID_SUBTIPO," +
			" \tSUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO," +
			" \tCONSUMO.ID_COMBUSTIBLE," +
			" \tCOMBUS.DESCRIPCION DES_COMBUSTIBLE," +
			" \tCONSUMO.ID_CFG_UNID_PRESUP," +
			" \tCFG_UNID_PRES.DES_UNID_PRESUP," +
			" \tCONSUMO.ID_CENTRAL, " +
			" (SELECT ELEM.NOM_FUNCIONAL" +
			" \tFROM CENBDE_ELEMENTOS ELEM" +
			" \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.ID_CENTRAL) DES_CENTRAL," +
			" \tCONSUMO.ID_GRUPO, " +
			" (SELECT ELEM.NOM_FUNCIONAL" +
			" \tFROM CENBDE_ELEMENTOS ELEM" +
			" \tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.ID_GRUPO) DES_GRUPO," +
			" \tCONSUMO.ID_UNIDAD," +
			" \tUNIDADES.DESCRIPCION DES_UNIDAD," +
			" \tCONSUMO.ID_UNIDAD_UE," +
			" \tUNIDADES_2.DESCRIPCION DES_UNIDAD_UE," +
			" \tCONSUMO.OPTIMIST_LOCK," +
			" \tCONSUMO.CANTIDAD_ENE," +
			" \tCONSUMO.VALOR_ENE," +
			" \tCONSUMO.CANTIDAD_UE_ENE," +
			" \tCONSUMO.CANTIDAD_FEB," +
			" \tCONSUMO.VALOR_FEB," +
			" \tCONSUMO.CANTIDAD_UE_FEB," +
			" \tCONSUMO.CANTIDAD_MAR," +
			" \tCONSUMO.VALOR_MAR," +
			" \tCONSUMO.CANTIDAD_UE_MAR," +
			" \tCONSUMO.CANTIDAD_ABR," +
			" \tCONSUMO.VALOR_ABR," +
			" \tCONSUMO.CANTIDAD_UE_ABR," +
			" \tCONSUMO.CANTIDAD_MAY," +
			" \tCONSUMO.VALOR_MAY," +
			" \tCONSUMO.CANTIDAD_UE_MAY," +
			" \tCONSUMO.CANTIDAD_JUN," +
			" \tCONSUMO.VALOR_JUN," +
			" \tCONSUMO.CANTIDAD_UE_JUN," +
			" \tCONSUMO.CANTIDAD_JUL," +
			" \tCONSUMO.VALOR_JUL," +
			" \tCONSUMO.CANTIDAD_UE_JUL," +
			" \tCONSUMO.CANTIDAD_AGO," +
			" \tCONSUMO.VALOR_AGO," +
			" \tCONSUMO.CANTIDAD_UE_AGO," +
			" \tCONSUMO.CANTIDAD_SEP," +
			" \tCONSUMO.VALOR_SEP," +
			" \tCONSUMO.CANTIDAD_UE_SEP," +
			" \tCONSUMO.CANTIDAD_OCT," +
			" \tCONSUMO.VALOR_OCT," +
			" \tCONSUMO.CANTIDAD_UE_OCT," +
			" \tCONSUMO.CANTIDAD_NOV," +
			" \tCONSUMO.VALOR_NOV," +
			" \tCONSUMO.CANTIDAD_UE_NOV," +
			" \tCONSUMO.CANTIDAD_DIC," +
			" \tCONSUMO.VALOR_DIC," +
			" \tCONSUMO.CANTIDAD_UE_DIC," +
			" \tDAT_NIVEL_AGR.FLAG_MANUAL" +
			" FROM" +
			" \t(SELECT CCONSUMOS.ID_CALC_CONSUMOS," +
			" \t\t CCONSUMOS.ID_TIPO," +
			" \t\t CCONSUMOS.ID_SUBTIPO," +
			" \t\t CCONSUMOS.ID_COMBUSTIBLE," +
			" \t\t CCONSUMOS.ID_CFG_UNID_PRESUP," +
			" \t\t CCONSUMOS.ID_CENTRAL," +
			" \t\t CCONSUMOS.ID_GRUPO," +
			" \t\t CCONSUMOS.ID_UNIDAD, " +
			" \t\t CCONSUMOS.ID_UNIDAD_UE," +
			" \t\t CCONSUMOS.OPTIMIST_LOCK," +
			" \t\t  " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_ENE," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.VALOR,NULL)) VALOR_ENE," +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_FEB," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.VALOR,NULL)) VALOR_FEB, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_MAR," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.VALOR,NULL)) VALOR_MAR," +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_ABR," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.VALOR,NULL)) VALOR_ABR, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_MAY," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.VALOR,NULL)) VALOR_MAY," +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_JUN," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.VALOR,NULL)) VALOR_JUN, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_JUL," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.VALOR,NULL)) VALOR_JUL, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_AGO," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.VALOR,NULL)) VALOR_AGO, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_SEP," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.VALOR,NULL)) VALOR_SEP, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_OCT," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.VALOR,NULL)) VALOR_OCT, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_NOV," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.VALOR,NULL)) VALOR_NOV, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_DIC," +
			" \t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.VALOR,NULL)) VALOR_DIC, " +
			"  \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC " +
			" \tFROM CENCMB_PPT_CALC_CONSUMOS CCONSUMOS," +
			" \t\t CENCMB_PPT_CALC_CONSUMOS_DAT CCONSUMOS_DAT" +
			" \tWHERE CCONSUMOS.ID_PRESUPUESTO = ? AND" +
			" \t\t CCONSUMOS.ID_CALC_CONSUMOS = CCONSUMOS_DAT.ID_CALC_CONSUMOS" +
			" \tGROUP BY" +
			" \t\t CCONSUMOS.ID_CALC_CONSUMOS," +
			" \t\t CCONSUMOS.ID_TIPO," +
			" \t\t CCONSUMOS.ID_SUBTIPO," +
			" \t\t CCONSUMOS.ID_COMBUSTIBLE," +
			" \t\t CCONSUMOS.ID_CFG_UNID_PRESUP," +
			" \t\t CCONSUMOS.ID_CENTRAL," +
			" \t\t CCONSUMOS.ID_GRUPO," +
			" \t\t CCONSUMOS.ID_UNIDAD," +
			" \t\t CCONSUMOS.ID_UNIDAD_UE," +
			" \t\t CCONSUMOS.OPTIMIST_LOCK) CONSUMO," +
			" \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS," +
			" \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS," +
			" \t CENBDT_COMBUSTIBLE COMBUS," +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES," +
			" \t CENBDT_V_UNIDADES_ABRV UNIDADES," +
			"  \t CENBDT_V_UNIDADES_ABRV UNIDADES_2," +
			" \t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR" +
			" WHERE CONSUMO.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND" +
			" \t CONSUMO.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND" +
			" \t CONSUMO.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND" +
			" \t CONSUMO.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND" +
			" \t CONSUMO.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND" +
			" \t (CONSUMO.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND" +
			" \t CONSUMO.ID_UNIDAD = UNIDADES.CODIGO (+) AND " +
			"  \t CONSUMO.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+)" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psCalcConsumos.setMaxRows(0);
		// Query 7 returns every column of the aggregated computed stocks, one row per stock with
		// monthly quantity, value and UE quantity, plus the budget-unit description from a scalar
		// subquery. The join to CEXIST_DAT has no (+), so stocks without data rows do not appear.
		// FLAG_MANUAL is grouped on, so a stock that matches several aggregation-level rows with
		// different flags yields one row per flag.
		this.psCalcExists = conndbcencom.prepareStatement("SELECT EXISTENCIAS.*, " +
			"   (SELECT CFG_UNID_PRES.DES_UNID_PRESUP " +
			"  \t FROM  \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES " +
			"  \t WHERE EXISTENCIAS.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP " +
			"  FROM " +
			"  \t(SELECT CEXIST.ID_CALC_EXISTS," +
			"  \t\t CEXIST.ID_TIPO," +
			"  \t\t TIPO_COMBUS.DESCRIPCION DES_TIPO," +
			"  \t\t CEXIST.ID_SUBTIPO," +
			"  \t\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO," +
			"  \t\t CEXIST.ID_COMBUSTIBLE," +
			"  \t\t COMBUS.DESCRIPCION DES_COMBUSTIBLE," +
			"  \t\t CEXIST.ID_CFG_UNID_PRESUP," +
			"  \t\t CEXIST.ID_UNIDAD," +
			"  \t\t UNIDADES.DESCRIPCION DES_UNIDAD," +
			"  \t \t CEXIST.ID_UNIDAD_UE," +
			"  \t \t UNIDADES_2.DESCRIPCION DES_UNIDAD_UE," +
			"  \t \t CEXIST.OPTIMIST_LOCK," +
			"  \t \t  " +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ENE," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.VALOR,NULL)) VALOR_ENE, " +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_FEB," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.VALOR,NULL)) VALOR_FEB, " +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAR," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.VALOR,NULL)) VALOR_MAR," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ABR," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.VALOR,NULL)) VALOR_ABR," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAY," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.VALOR,NULL)) VALOR_MAY," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUN," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.VALOR,NULL)) VALOR_JUN," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUL," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.VALOR,NULL)) VALOR_JUL," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_AGO," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.VALOR,NULL)) VALOR_AGO," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_SEP," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.VALOR,NULL)) VALOR_SEP," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_OCT," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.VALOR,NULL)) VALOR_OCT," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_NOV," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.VALOR,NULL)) VALOR_NOV," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_DIC," +
			"  \t\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.VALOR,NULL)) VALOR_DIC," +
			"  \t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC," +
			"  \t\t DAT_NIVEL_AGR.FLAG_MANUAL" +
			"  \tFROM CENCMB_PPT_CALC_EXISTS CEXIST," +
			"  \t\t CENCMB_PPT_CALC_EXISTS_DAT CEXIST_DAT," +
			"  \t\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS," +
			"  \t\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS," +
			"  \t\t CENBDT_COMBUSTIBLE COMBUS," +
			"  \t\t CENBDT_V_UNIDADES_ABRV UNIDADES," +
			"  \t \t CENBDT_V_UNIDADES_ABRV UNIDADES_2," +
			"  \t\t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR" +
			"  \tWHERE CEXIST.ID_PRESUPUESTO = ? AND" +
			"  \t\t CEXIST.ID_CALC_EXISTS = CEXIST_DAT.ID_CALC_EXISTS AND" +
			"  \t\t CEXIST.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND" +
			"  \t\t CEXIST.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND" +
			"  \t\t CEXIST.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND" +
			"  \t\t CEXIST.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND" +
			"  \t \t (CEXIST.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND" +
			"  \t\t CEXIST.ID_UNIDAD = UNIDADES.CODIGO (+) AND" +
			"  \t\t CEXIST.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+)" +
			"  \tGROUP BY" +
			"  \t\t CEXIST.ID_CALC_EXISTS," +
			"  \t\t CEXIST.ID_TIPO," +
			"  \t\t TIPO_COMBUS.DESCRIPCION," +
			"  \t\t CEXIST.ID_SUBTIPO," +
			"  \t\t SUBTIPO_COMBUS.DESCRIPCION," +
			"  \t\t CEXIST.ID_COMBUSTIBLE," +
			"  \t\t COMBUS.DESCRIPCION," +
			"  \t\t CEXIST.ID_CFG_UNID_PRESUP," +
			"  \t\t CEXIST.ID_UNIDAD," +
			"  \t\t UNIDADES.DESCRIPCION," +
			"  \t\t CEXIST.ID_UNIDAD_UE," +
			"  \t \t UNIDADES_2.DESCRIPCION," +
			"  \t\t CEXIST.OPTIMIST_LOCK," +
			"  \t\t DAT_NIVEL_AGR.FLAG_MANUAL) EXISTENCIAS" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psCalcExists.setMaxRows(0);
		// Query 8 lists fuel subtypes with their aggregation-level settings for one company. The
		// CONNECT BY subquery starts at the elements of the company code given as the first ?.
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL makes each next row the parent of the previous
		// one, so the walk climbs to every ancestor, and settings stored on the company element or
		// any ancestor are joined. A settings row with a null subtype matches every subtype of its
		// type. The last two ? apply the same language rule as query 5.
		this.psFuelSubtypeList = conndbcencom.prepareStatement("SELECT " +
			" 	S.N_TIPO_COMBUSTIBLE , " +
			" 	S.N_SUBTIPO_COMBUSTIBLE , " +
			" 	D.COD_UNIDAD_CON , " +
			" 	D.COD_TERM_EN_CON , " +
			" 	D.N_PARAM_ENERG , " +
			" 	D.N_UNIDAD_ENERG , " +
			" 	D.COD_TERM_EN_EXIST , " +
			" 	D.FACTOR_CONVERSION_PCI, " +
			" 	D.COD_UNIDAD_EN_CON_PCI, " +
			" 	D.COD_TERM_EN_PCI, " +
			" 	S.DESCRIPCION, " +
			" 	S.DESC_CORTA, " +
			" 	(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG, " +
			" 	D.COD_PARAM_ENERG_PPTO, " +
			" 	D.COD_UNIDAD_EN_PPTO, " +
			" 	(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO, " +
			" 	D.COND_TERM_EN_PPTO " +
			" FROM  " +
			" 	CENCMB_DATOS_NIVEL_AGR D , " +
			" 	CENBDT_V_SUBTIPO_COMBUSTIBLE S , " +
			" 	( " +
			" 	SELECT  " +
			" 		ID_SECUENCIAL_ELEMENTOS " +
			" 	FROM  " +
			" 		(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			" 		 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			" 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			" 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			" 	) ELEMENTOS " +
			" WHERE  " +
			" 	D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
			" 	D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE " +
			" 	AND  " +
			" 	( " +
			" 	D.COD_SUBTIPO_COMBUSTIBLE IS NULL  " +
			" 	OR  " +
			" 	D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE ) " +
			" 	AND NVL(S.COD_IDIOMA , ? )=?" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psFuelSubtypeList.setMaxRows(0);
		// Query 9 has two placeholders, both the budget id. The first is in the scalar subquery
		// that fetches the configuration's COD_TIPO_DESGLOSE, which is repeated on every row; the
		// second is in the inner WHERE. The inner select pivots mix-consumption values by month as
		// in query 2 and keeps lines without data through the (+) join.
		this.psIniMixConsumos = conndbcencom.prepareStatement("SELECT  " +
			" \t MIX_CONS.ID_MIX_CONSUMOS, " +
			" \t MIX_CONS.ID_TIPO, " +
			" \t MIX_CONS.DES_TIPO, " +
			" \t MIX_CONS.ID_SUBTIPO, " +
			" \t MIX_CONS.DES_SUBTIPO, " +
			" \t MIX_CONS.ID_COMBUSTIBLE, " +
			" \t MIX_CONS.DES_COMBUSTIBLE, " +
			" \t MIX_CONS.ID_CFG_UNID_PRESUP, " +
			" \t MIX_CONS.DES_UNID_PRESUP, " +
			" \t MIX_CONS.CENTRAL,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.CENTRAL) DES_CENTRAL, " +
			" \t MIX_CONS.GRUPO,  (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.GRUPO) DES_GRUPO, " +
			" \t MIX_CONS.OPTIMIST_LOCK, " +
			" \t MIX_CONS.COD_TERM_EN, " +
			" \t MIX_CONS.VALOR_ENE, MIX_CONS.VALOR_FEB, MIX_CONS.VALOR_MAR, MIX_CONS.VALOR_ABR, MIX_CONS.VALOR_MAY, MIX_CONS.VALOR_JUN, " +
			" \t MIX_CONS.VALOR_JUL, MIX_CONS.VALOR_AGO, MIX_CONS.VALOR_SEP, MIX_CONS.VALOR_OCT, MIX_CONS.VALOR_NOV, MIX_CONS.VALOR_DIC, " +
			" \t (SELECT CP.COD_TIPO_DESGLOSE FROM CENCMB_PPT_CFG_PRESUP CP, CENCMB_PPT_PRESUPUESTOS P WHERE P.ID_CFG_PRESUP = CP.ID_CFG_PRESUP AND P.ID_PRESUPUESTO = ? ) COD_TIPO_DESGLOSE " +
			" FROM   (SELECT MC.ID_MIX_CONSUMOS, " +
			" \t MC.ID_TIPO, " +
			" \t TIPO_COMBUS.DESCRIPCION DES_TIPO, " +
			" \t MC.ID_SUBTIPO, " +
			" \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, " +
			" \t MC.ID_COMBUSTIBLE, " +
			" \t COMBUS.DESCRIPCION DES_COMBUSTIBLE, " +
			" \t MC.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t MC.CENTRAL, " +
			" \t MC.GRUPO, " +
			" \t MC.OPTIMIST_LOCK, " +
			" \t MC.COD_TERM_EN, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'01',MCD.VALOR,NULL)) VALOR_ENE, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'02',MCD.VALOR,NULL)) VALOR_FEB, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'03',MCD.VALOR,NULL)) VALOR_MAR, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'04',MCD.VALOR,NULL)) VALOR_ABR, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'05',MCD.VALOR,NULL)) VALOR_MAY, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'06',MCD.VALOR,NULL)) VALOR_JUN, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'07',MCD.VALOR,NULL)) VALOR_JUL, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'08',MCD.VALOR,NULL)) VALOR_AGO, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'09',MCD.VALOR,NULL)) VALOR_SEP, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'10',MCD.VALOR,NULL)) VALOR_OCT, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'11',MCD.VALOR,NULL)) VALOR_NOV, " +
			" \t SUM(DECODE(TO_CHAR(MCD.FECHA,'MM'),'12',MCD.VALOR,NULL)) VALOR_DIC " +
			" FROM CENCMB_PPT_MIX_CONSUMOS MC, " +
			" \t CENCMB_PPT_MIX_CONSUMOS_DATOS MCD, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " +
			" \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, " +
			" \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, " +
			" \t CENBDT_COMBUSTIBLE COMBUS " +
			" WHERE MC.ID_PRESUPUESTO = ? AND " +
			" \t MC.ID_MIX_CONSUMOS = MCD.ID_MIX_CONSUMOS (+) AND " +
			" \t MC.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND " +
			" \t MC.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND " +
			" \t MC.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND " +
			" \t MC.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) " +
			" GROUP BY " +
			" \t MC.ID_MIX_CONSUMOS, " +
			" \t MC.ID_TIPO, " +
			" \t TIPO_COMBUS.DESCRIPCION, " +
			" \t MC.ID_SUBTIPO, " +
			" \t SUBTIPO_COMBUS.DESCRIPCION, " +
			" \t MC.ID_COMBUSTIBLE, " +
			" \t COMBUS.DESCRIPCION, " +
			" \t MC.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t MC.CENTRAL, " +
			" \t MC.GRUPO, " +
			" \t MC.OPTIMIST_LOCK, " +
			" \t MC.COD_TERM_EN) MIX_CONS" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniMixConsumos.setMaxRows(0);
		// Query 10 pivots the budget's energy lines by month in the same way and keeps lines
		// without data. Plant, group and unit names are resolved by scalar subqueries after
		// grouping, so a missing element or unit gives a null name instead of dropping the line.
		this.psIniEnergia = conndbcencom.prepareStatement("SELECT  " +
			" \t ENERGIA.ID_ENERGIA, " +
			" \t ENERGIA.ID_CFG_UNID_PRESUP, " +
			" \t ENERGIA.DES_UNID_PRESUP, " +
			" \t ENERGIA.CENTRAL,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ENERGIA.CENTRAL) DES_CENTRAL, " +
			" \t ENERGIA.GRUPO,  (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ENERGIA.GRUPO) DES_GRUPO,  " +
			" \t ENERGIA.ID_UNIDAD, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE ENERGIA.ID_UNIDAD = CODIGO) DES_UNIDAD,	 " +
			" \t ENERGIA.OPTIMIST_LOCK, " +
			" \t ENERGIA.COD_TERM_EN, " +
			" \t ENERGIA.VALOR_ENE, ENERGIA.VALOR_FEB, ENERGIA.VALOR_MAR, ENERGIA.VALOR_ABR, ENERGIA.VALOR_MAY, ENERGIA.VALOR_JUN, " +
			" \t ENERGIA.VALOR_JUL, ENERGIA.VALOR_AGO, ENERGIA.VALOR_SEP, ENERGIA.VALOR_OCT, ENERGIA.VALOR_NOV, ENERGIA.VALOR_DIC " +
			" FROM   (SELECT E.ID_ENERGIA, " +
			" \t E.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t E.CENTRAL, " +
			" \t E.GRUPO, " +
			" \t E.ID_UNIDAD, " +
			" \t E.OPTIMIST_LOCK, " +
			" \t E.COD_TERM_EN, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'01',ED.VALOR,NULL)) VALOR_ENE, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'02',ED.VALOR,NULL)) VALOR_FEB, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'03',ED.VALOR,NULL)) VALOR_MAR, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'04',ED.VALOR,NULL)) VALOR_ABR, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'05',ED.VALOR,NULL)) VALOR_MAY, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'06',ED.VALOR,NULL)) VALOR_JUN, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'07',ED.VALOR,NULL)) VALOR_JUL, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'08',ED.VALOR,NULL)) VALOR_AGO, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'09',ED.VALOR,NULL)) VALOR_SEP, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'10',ED.VALOR,NULL)) VALOR_OCT, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'11',ED.VALOR,NULL)) VALOR_NOV, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'12',ED.VALOR,NULL)) VALOR_DIC " +
			" FROM CENCMB_PPT_ENERGIA E, " +
			" \t CENCMB_PPT_ENERGIA_DATOS ED, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES " +
			" WHERE E.ID_PRESUPUESTO = ? AND " +
			" \t E.ID_ENERGIA = ED.ID_ENERGIA (+) AND " +
			" \t E.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP " +
			" GROUP BY " +
			" \t E.ID_ENERGIA, " +
			" \t E.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t E.CENTRAL, " +
			" \t E.GRUPO, " +
			" \t E.ID_UNIDAD, " +
			" \t E.OPTIMIST_LOCK, " +
			" \t E.COD_TERM_EN) ENERGIA" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniEnergia.setMaxRows(0);
		// Query 11 applies the same monthly pivot to specific-consumption lines, keeping lines
		// without data through the (+) join and adding plant, group and unit names through scalar
		// subqueries.
		this.psIniConsEsp = conndbcencom.prepareStatement("SELECT  " +
			" \t CONS_ESP.ID_CONSUMOS_ESP, " +
			" \t CONS_ESP.ID_CFG_UNID_PRESUP, " +
			" \t CONS_ESP.DES_UNID_PRESUP, " +
			" \t CONS_ESP.CENTRAL,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS_ESP.CENTRAL) DES_CENTRAL, " +
			" \t CONS_ESP.GRUPO,  (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS_ESP.GRUPO) DES_GRUPO,  " +
			" \t CONS_ESP.ID_UNIDAD, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CONS_ESP.ID_UNIDAD = CODIGO) DES_UNIDAD, " +
			" \t CONS_ESP.COD_TERM_EN,	 " +
			" \t CONS_ESP.OPTIMIST_LOCK, " +
			" \t CONS_ESP.VALOR_ENE, " +
			" \t CONS_ESP.VALOR_FEB, " +
			" \t CONS_ESP.VALOR_MAR, " +
			" \t CONS_ESP.VALOR_ABR, " +
			" \t CONS_ESP.VALOR_MAY, " +
			" \t CONS_ESP.VALOR_JUN, " +
			" \t CONS_ESP.VALOR_JUL, " +
			" \t CONS_ESP.VALOR_AGO, " +
			" \t CONS_ESP.VALOR_SEP, " +
			" \t CONS_ESP.VALOR_OCT, " +
			" \t CONS_ESP.VALOR_NOV, " +
			" \t CONS_ESP.VALOR_DIC " +
			" FROM   (SELECT C.ID_CONSUMOS_ESP, " +
			" \t C.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t C.CENTRAL, " +
			" \t C.GRUPO, " +
			" \t C.COD_TERM_EN, " +
			" \t C.ID_UNIDAD, " +
			" \t C.OPTIMIST_LOCK, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'01',CD.VALOR,NULL)) VALOR_ENE, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'02',CD.VALOR,NULL)) VALOR_FEB, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'03',CD.VALOR,NULL)) VALOR_MAR, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'04',CD.VALOR,NULL)) VALOR_ABR, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'05',CD.VALOR,NULL)) VALOR_MAY, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'06',CD.VALOR,NULL)) VALOR_JUN, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'07',CD.VALOR,NULL)) VALOR_JUL, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'08',CD.VALOR,NULL)) VALOR_AGO, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'09',CD.VALOR,NULL)) VALOR_SEP, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'10',CD.VALOR,NULL)) VALOR_OCT, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'11',CD.VALOR,NULL)) VALOR_NOV, " +
			" \t SUM(DECODE(TO_CHAR(CD.FECHA,'MM'),'12',CD.VALOR,NULL)) VALOR_DIC " +
			" FROM CENCMB_PPT_CONSUMOS_ESP C, " +
			" \t CENCMB_PPT_CONSUMOS_ESP_DATOS CD, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES " +
			" WHERE C.ID_PRESUPUESTO = ? AND " +
			" \t C.ID_CONSUMOS_ESP = CD.ID_CONSUMOS_ESP (+) AND " +
			" \t C.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP " +
			" GROUP BY " +
			" \t C.ID_CONSUMOS_ESP, " +
			" \t C.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t C.CENTRAL, " +
			" \t C.GRUPO, " +
			" \t C.ID_UNIDAD, " +
			" \t C.OPTIMIST_LOCK, " +
			" \t C.COD_TERM_EN) CONS_ESP" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.psIniConsEsp.setMaxRows(0);
		// Query 12 repeats the energy pivot of query 10 over the production-energy tables, keyed
		// by ID_ENERGIA_PROD.
		this.psIniEnergiaProd = conndbcencom.prepareStatement("SELECT  " +
			" \t ENERGIA.ID_ENERGIA_PROD, " +
			" \t ENERGIA.ID_CFG_UNID_PRESUP, " +
			" \t ENERGIA.DES_UNID_PRESUP, " +
			" \t ENERGIA.CENTRAL,  " +
			" \t (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ENERGIA.CENTRAL) DES_CENTRAL, " +
			" \t ENERGIA.GRUPO,  (SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ENERGIA.GRUPO) DES_GRUPO,  " +
			" \t ENERGIA.ID_UNIDAD, " +
			" \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE ENERGIA.ID_UNIDAD = CODIGO) DES_UNIDAD,	 " +
			" \t ENERGIA.OPTIMIST_LOCK, " +
			" \t ENERGIA.COD_TERM_EN, " +
			" \t ENERGIA.VALOR_ENE, ENERGIA.VALOR_FEB, ENERGIA.VALOR_MAR, ENERGIA.VALOR_ABR, ENERGIA.VALOR_MAY, ENERGIA.VALOR_JUN, " +
			" \t ENERGIA.VALOR_JUL, ENERGIA.VALOR_AGO, ENERGIA.VALOR_SEP, ENERGIA.VALOR_OCT, ENERGIA.VALOR_NOV, ENERGIA.VALOR_DIC " +
			" FROM   (SELECT E.ID_ENERGIA_PROD, " +
			" \t E.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t E.CENTRAL, " +
			" \t E.GRUPO, " +
			" \t E.ID_UNIDAD, " +
			" \t E.OPTIMIST_LOCK, " +
			" \t E.COD_TERM_EN, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'01',ED.VALOR,NULL)) VALOR_ENE, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'02',ED.VALOR,NULL)) VALOR_FEB, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'03',ED.VALOR,NULL)) VALOR_MAR, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'04',ED.VALOR,NULL)) VALOR_ABR, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'05',ED.VALOR,NULL)) VALOR_MAY, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'06',ED.VALOR,NULL)) VALOR_JUN, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'07',ED.VALOR,NULL)) VALOR_JUL, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'08',ED.VALOR,NULL)) VALOR_AGO, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'09',ED.VALOR,NULL)) VALOR_SEP, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'10',ED.VALOR,NULL)) VALOR_OCT, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'11',ED.VALOR,NULL)) VALOR_NOV, " +
			" \t SUM(DECODE(TO_CHAR(ED.FECHA,'MM'),'12',ED.VALOR,NULL)) VALOR_DIC " +
			" FROM CENCMB_PPT_ENERGIA_PROD E, " +
			" \t CENCMB_PPT_ENERGIA_PROD_DATOS ED, " +
			" \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES " +
			" WHERE E.ID_PRESUPUESTO = ? AND " +
			" \t E.ID_ENERGIA_PROD = ED.ID_ENERGIA_PROD (+) AND " +
			" \t E.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP " +
			" GROUP BY " +
			" \t E.ID_ENERGIA_PROD, " +
			" \t E.ID_CFG_UNID_PRESUP, " +
			" \t CFG_UNID_PRES.DES_UNID_PRESUP, " +
			" \t E.CENTRAL, " +
			" \t E.GRUPO, " +
			" \t E.ID_UNIDAD, " +
			" \t E.OPTIMIST_LOCK, " +
			" \t E.COD_TERM_EN) ENERGIA" ,
			nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// The last statement prepared; its index 12 must match both executeQuerys and
		// getResultSet.
		this.psIniEnergiaProd.setMaxRows(0);
	}
	
	/**
	 * With a caller-supplied connection nothing is fetched and the method returns true. Otherwise
	 * a connection is borrowed only when none is held, so a second prepare without closeStatements
	 * reuses the current one. Any exception from the pool becomes text in strError and a false
	 * result instead of being thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
        strError = new String();
        if (!this.bSetConnection) {
		    try {
			    if (this.conndbcencom == null) this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GP_GET_PRESUPUESTO");
		    }
		    catch (Exception excp) {
			    // Only the exception message is kept.
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
		    }
        }
		return bOk;
	}
	
	/**
	 * Returns a borrowed connection to the pool and forgets it; a caller-supplied connection is
	 * left open and stays stored. The field is nulled even when freeConnection throws, so a failed
	 * release shows only in the return value and strError and is not retried.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
        strError = new String();
        if (!this.bSetConnection) { 
		    try {
			    if (this.conndbcencom != null) this.refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_PRESUPUESTO", this.conndbcencom);
		    }
		    catch (Exception excp) {
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
		    }
		this.conndbcencom = null;
        }
		return bOk;
	}
	
	/**
	 * Binds and runs the thirteen statements in index order and wraps each ResultSet with its
	 * query name in a [name, ResultSet] vector at the same index. Results are collected in a local
	 * vector and given to vResultSet only after the last query. A failure part-way therefore
	 * leaves the previous results in place, while the result sets already opened stay tied to
	 * their statements. A wrong parameter count gives code 1, an SQL error code -1, and any other
	 * exception, such as an unparsable number or a non-String argument, code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(13);
			// Each block's size is checked exactly before binding, so a single-id block that holds
			// two values is rejected with code 1 even though the extra value would go unused.
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Numeric ids arrive as Strings and go through Double before longValue. So '42' and
			// '42.0' both bind 42, and '42.9' also binds 42 because the fraction is dropped. Text
			// that is not a number throws NumberFormatException, which is reported as code -2.
			this.psGeneralPresup.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_GET_GENERAL_PRESUP");
			vResultSetQuery.add(1, this.psGeneralPresup.executeQuery());
			// add(index, ...) on an initially empty vector works only because the pairs are added
			// in order 0, 1, 2 and so on; adding at an index beyond the current size would throw.
			vResultSetAux.add(0, vResultSetQuery);
			
			Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psIniExists.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_QRY_GP_GET_INI_EXISTS_PRESUP");
			vResultSetQuery1.add(1, this.psIniExists.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
			if (vQueryArgument2.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psIniConsumos.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_QRY_GP_GET_INI_CONSUMOS_PRESUP");
			vResultSetQuery2.add(1, this.psIniConsumos.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			
			Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
			if (vQueryArgument3.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psIniChtypes.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_QRY_GP_GET_INI_CHTYPES_PRESUP");
			vResultSetQuery3.add(1, this.psIniChtypes.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			
			Vector vQueryArgument4 = (Vector)this.vArguments.get(4);
			if (vQueryArgument4.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psCalcCompras.setLong(1, (new Double((String)vQueryArgument4.get(0))).longValue());
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_QRY_GP_GET_CALC_COMPRAS_PRESUP");
			vResultSetQuery4.add(1, this.psCalcCompras.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
			
			Vector vQueryArgument5 = (Vector)this.vArguments.get(5);
			// Block 5 holds two values: the language code at position 0, bound to all eight
			// language placeholders, and the budget id at position 1, bound to the ninth.
			if (vQueryArgument5.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psCalcCostes.setString(1, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(2, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(3, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(4, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(5, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(6, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(7, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setString(8, (String)vQueryArgument5.get(0));
			this.psCalcCostes.setLong(9, (new Double((String)vQueryArgument5.get(1))).longValue());
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_QRY_GP_GET_CALC_COSTES_PRESUP");
			vResultSetQuery5.add(1, this.psCalcCostes.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			
			Vector vQueryArgument6 = (Vector)this.vArguments.get(6);
			if (vQueryArgument6.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psCalcConsumos.setLong(1, (new Double((String)vQueryArgument6.get(0))).longValue());
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_QRY_GP_GET_CALC_CONSUMOS_PRESUP");
			vResultSetQuery6.add(1, this.psCalcConsumos.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);
			
			Vector vQueryArgument7 = (Vector)this.vArguments.get(7);
			if (vQueryArgument7.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psCalcExists.setLong(1, (new Double((String)vQueryArgument7.get(0))).longValue());
			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_QRY_GP_GET_CALC_EXISTS_PRESUP");
			vResultSetQuery7.add(1, this.psCalcExists.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);
			
			Vector vQueryArgument8 = (Vector)this.vArguments.get(8);
			// Block 8 holds the company code, parsed as a number for the hierarchy start, and the
			// language code, used for both halves of the NVL pair.
			if (vQueryArgument8.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psFuelSubtypeList.setLong(1, (new Double((String)vQueryArgument8.get(0))).longValue());
			this.psFuelSubtypeList.setString(2, (String)vQueryArgument8.get(1));
			this.psFuelSubtypeList.setString(3, (String)vQueryArgument8.get(1));
			Vector vResultSetQuery8 = new Vector(2);
			vResultSetQuery8.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
			vResultSetQuery8.add(1, this.psFuelSubtypeList.executeQuery());
			vResultSetAux.add(8, vResultSetQuery8);
			
			Vector vQueryArgument9 = (Vector)this.vArguments.get(9);
			if (vQueryArgument9.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The same budget id fills both placeholders of query 9: the COD_TIPO_DESGLOSE
			// subquery and the inner WHERE.
			this.psIniMixConsumos.setLong(1, (new Double((String)vQueryArgument9.get(0))).longValue());
			this.psIniMixConsumos.setLong(2, (new Double((String)vQueryArgument9.get(0))).longValue());
			Vector vResultSetQuery9 = new Vector(2);
			vResultSetQuery9.add(0, "CENCMB_QRY_GP_GET_INI_MIX_CONSUMOS_PRESUP");
			vResultSetQuery9.add(1, this.psIniMixConsumos.executeQuery());
			vResultSetAux.add(9, vResultSetQuery9);
			
			Vector vQueryArgument10 = (Vector)this.vArguments.get(10);
			if (vQueryArgument10.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psIniEnergia.setLong(1, (new Double((String)vQueryArgument10.get(0))).longValue());
			Vector vResultSetQuery10 = new Vector(2);
			vResultSetQuery10.add(0, "CENCMB_QRY_GP_GET_INI_ENERGIA_PRESUP");
			vResultSetQuery10.add(1, this.psIniEnergia.executeQuery());
			vResultSetAux.add(10, vResultSetQuery10);
			
			Vector vQueryArgument11 = (Vector)this.vArguments.get(11);
			if (vQueryArgument11.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Unlike the other budget ids, this one is bound as the String received, without going
			// through Double.
			this.psIniConsEsp.setString(1, (String)vQueryArgument11.get(0));
			Vector vResultSetQuery11 = new Vector(2);
			vResultSetQuery11.add(0, "CENCMB_QRY_GP_GET_INI_CONS_ESP_PRESUP");
			vResultSetQuery11.add(1, this.psIniConsEsp.executeQuery());
			vResultSetAux.add(11, vResultSetQuery11);
			
			Vector vQueryArgument12 = (Vector)this.vArguments.get(12);
			if (vQueryArgument12.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			this.psIniEnergiaProd.setLong(1, (new Double((String)vQueryArgument12.get(0))).longValue());
			Vector vResultSetQuery12 = new Vector(2);
			vResultSetQuery12.add(0, "CENCMB_QRY_GP_GET_INI_ENERGIA_PROD_PRESUP");
			vResultSetQuery12.add(1, this.psIniEnergiaProd.executeQuery());
			vResultSetAux.add(12, vResultSetQuery12);
			
			// Assigned only here, after all thirteen queries have run, so getResultSet never reads
			// a partly filled vector.
			vResultSet = vResultSetAux;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Rethrows the code-1 argument errors unchanged; without this clause the general
			// Exception handler below would wrap them again as code -2.
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		// true is the only normal result; every failure leaves by an exception.
		return true;
	}
}
