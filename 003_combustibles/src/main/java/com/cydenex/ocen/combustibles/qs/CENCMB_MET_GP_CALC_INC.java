/*
 * Runs nine fixed, read-only SQL queries over one database connection and hands back their open
 * result sets. The rows describe a fuel budget configuration's fuels, purchases, consumption,
 * stock, cost elements and fuel contracts. A caller supplies a method name and argument blocks
 * through init or the argument-taking execute, and may pass its own connection with setConnection.
 * execute then checks that there are nine argument blocks, borrows a pooled connection unless one
 * was supplied, prepares every statement, binds each block and runs the queries in order. Results
 * are read back by query name through getResultSet or all together through getResults, and stay
 * usable until closeStatements closes the statements. Statements, connection and result vector are
 * instance state, so one instance serves one run at a time.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds nine prepared statements, one per named query. Each query's position (0 to 8) is shared by
 * the argument blocks, the result vector, getMaxNumberOfRecords and getResultSet, so all four must
 * change together when a query is added or moved.
 */
public class  CENCMB_MET_GP_CALC_INC implements IExecutorMethod {
	// error string
 	private String 						strError = null;							
	// method name
	private String 						strMethodName = null;
	// Arguments
	private Vector 						vArguments = null;						
	// result set
	private Vector 						vResultSet = null;
	// Indica si la conexión se pasa o no por parámetro
	private boolean 					bSetConnection = false;

	// Queries
	private PreparedStatement 			statementCompr = null;
	private PreparedStatement 			statementComprDat = null;
	private PreparedStatement 			statementCons = null;
	private PreparedStatement 			statementConsDat = null;
	private PreparedStatement 			statementExists = null;
	private PreparedStatement 			statementExistsDat = null;
	private PreparedStatement 			statementCostesLista = null;
	private PreparedStatement 			statementCostContr = null;
	/**
	 * Like the other eight statements, this one is created anew by every prepare call and set back
	 * to null by closeStatements; its result set lives in the matching slot of the result vector.
	 */
	private PreparedStatement 			statementCostesListaSinEscenarios = null;

	/**
	 * Connections are borrowed from and returned to this pool under the key "dbcencom", with the
	 * class name string as second argument. That happens only when no connection was supplied
	 * through setConnection.
	 */
	private Pool refPool = Pool.getInstance();

	// DataBase connections
	private Connection					conndbcencom = null;


	/**
	 * Keeps only the method name and the argument vector, which must hold nine blocks by the time
	 * execute runs; the user, profile and locale parameters are not stored. The vector is kept by
	 * reference, so later changes by the caller are seen by the next execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
						long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is returned first
	 * and the given one takes its place. bSetConnection then makes openConnections and
	 * closeConnections leave the connection alone, so the caller keeps ownership of it; nothing in
	 * this class clears the flag again.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// closeConnections only frees a pooled connection; if a connection had already been
			// supplied earlier, the old reference is simply overwritten here.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}

	// Get the maximum number of records
	public Vector getMaxNumberOfRecords()
	{
		// Number of queries = 9
		Vector vMaxNumberOfRecords = new Vector(9);
		
		// Nine zero entries, one per query position 0 to 8, in the same order as the result
		// vector. Vector.add(index, ...) needs the indexes in ascending order, so they cannot be
		// reordered. Each statement also gets setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer((int)0));
		vMaxNumberOfRecords.add(1, new Integer((int)0));
		vMaxNumberOfRecords.add(2, new Integer((int)0));
		vMaxNumberOfRecords.add(3, new Integer((int)0));
		vMaxNumberOfRecords.add(4, new Integer((int)0));
		vMaxNumberOfRecords.add(5, new Integer((int)0));
		vMaxNumberOfRecords.add(6, new Integer((int)0));
		vMaxNumberOfRecords.add(7, new Integer((int)0));
		vMaxNumberOfRecords.add(8, new Integer((int)0));
		
		return vMaxNumberOfRecords;
	}

	// Get the result set
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Maps each query name to its fixed position in vResultSet. Each slot is a two-element
		// vector of alias and ResultSet, so get(1) is the result set. Calling this before a
		// successful execute finds vResultSet null and throws a NullPointerException. The returned
		// object is the live cursor, so rows read by one caller are gone for the next.
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COMPR"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(0))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COMPR_DAT"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(1))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(2))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_DAT"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(3))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_EXISTS"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(4))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_EXISTS_DAT"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(5))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(6))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COST_CONTR"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(7))).get(1);
		}
		else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS"))
		{
			return (ResultSet)
				((Vector)(vResultSet.get(8))).get(1);
		}
		else
		{
			// Any other name raises code 13 with that name. The comparison is case-sensitive, so a
			// lower-case alias also ends up here.
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/**
	 * Uses browse mode 1003, which prepare passes to prepareStatement as the result-set type. It
	 * reuses the arguments stored by init and, unlike the overload that takes arguments, calls no
	 * closeStatements first.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return  execute(1003);
	}


	// Execute the method
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		
		boolean		bBoolean;

		// prepare must run before executeQuerys because it creates the statements that
		// executeQuerys binds. A GcqsQuerySystemException (wrong block count or bad argument)
		// passes through unchanged, while any SQLException from opening or preparing becomes code
		// -1 carrying its text.
		try {
			prepare(nBrowseMode);
			bBoolean = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
		// Returns true whenever no exception escaped; executeQuerys itself only ever returns true.
		return true;
	}

	/**
	 * Same as the three-argument form, with browse mode 1003.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,1003);
	}

	// Execute the method with variable number of parameters
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {

		boolean		bBoolean;

		// Order matters. closeStatements runs first and releases the old statements and their
		// result sets; for a pooled connection it also returns the connection, so prepare then
		// borrows a fresh one. If closing fails with an SQLException, the new arguments are never
		// stored and the call ends with code -1.
		try 
		{
			//Close the old statement
			this.closeStatements();
			// Store the new data in the parameters.
			this.strMethodName = strMethod;
			// prepare below checks that these new arguments hold nine blocks (code 6 otherwise)
			// before executeQuerys reads them block by block.
			this.vArguments = vArgumentsParam;
			//Prepara the new one statement
			prepare(nBrowseMode);
			//Execute the statement
			bBoolean = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
		return true;
	}

	// Get the method result
	public Vector getResults() {
		// Returns the live vector itself, not a copy. It holds nine [alias, ResultSet] pairs at
		// positions 0 to 8, or null before the first successful run; a failed run leaves the
		// previous vector in place.
		return vResultSet;
	}

	// Close the statments
	public void closeStatements()  throws SQLException {

		// Initializie local variables
		strError = new String();
		// Each statement is closed in its own try, so one failure does not stop the rest. A
		// failure appends its message, vendor error code and SQL state to strError and sets
		// bError. The field is set to null either way, so a later call does not close it again.
		boolean bError = false;

		// Close queries but trapping the exceptions
		try {
			if(statementCompr != null){
				statementCompr.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementCompr = null;
		try {
			if(statementComprDat != null){
				statementComprDat.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementComprDat = null;
		try {
			if(statementCons != null){
				statementCons.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementCons = null;
		try {
			if(statementConsDat != null){
				statementConsDat.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementConsDat = null;
		try {
			if(statementExists != null){
				statementExists.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementExists = null;
		try {
			if(statementExistsDat != null){
				statementExistsDat.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementExistsDat = null;
		try {
			if(statementCostesLista != null){
				statementCostesLista.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementCostesLista = null;
		try {
			if(statementCostContr != null){
				statementCostContr.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementCostContr = null;
		try {
			if(statementCostesListaSinEscenarios != null){
				statementCostesListaSinEscenarios.close();
			}
		}
		 catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		statementCostesListaSinEscenarios = null;
		// JDBC closes a statement's result set with it, so anything obtained through getResultSet
		// is unusable after this call. Statement errors are thrown together as one SQLException at
		// the end. Because of the short-circuit, closeConnections runs only when every statement
		// closed cleanly, and with a supplied connection it leaves that connection open.
		if (bError || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

	// prepare the queries
	private void prepare(
	 	int nBrowseMode) 
	   throws SQLException, GcqsQuerySystemException
	{
	
		// Check that the number of arguments is correct
		if (vArguments.size() != 9)
		   throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		// Open the connections
		if (openConnections() == false) {
		   // openConnections has left the pool's message in strError, which becomes the
		   // SQLException text; execute turns it into code -1. The nine-block check above runs
		   // first, so a wrong block count never borrows a connection.
		   throw new SQLException(strError);
		}


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_COMPR
		statementCompr = 
			conndbcencom.prepareStatement( "SELECT CFG_PRESUP.ID_CFG_PRESUP, "  + 
			 "		CFG_COMB.ID_TIPO, "  + 
			 "		TIPO_COMBUS.DESCRIPCION DES_TIPO, "  + 
			 "		CFG_COMB.ID_SUBTIPO, "  + 
			 "		SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE, "  + 
			 "		COMBUS.DESCRIPCION DES_COMBUSTIBLE, "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "		CFG_UNID_PRES.DES_UNID_PRESUP, "  + 
			 "		CFG_COMB.ID_UNIDAD_COMBUS, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS, "  + 
			 "		CFG_COMB.ID_UNIDAD_PCI_COMPRA, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_COMPRA) DES_UNIDAD_PCI_COMPRA, "  + 
			 "    	COD_UNIDAD_EN_PPTO ID_UNIDAD_UE, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = COD_UNIDAD_EN_PPTO) DES_UNIDAD_UE	 "  + 
			 "	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "		CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "		CENCMB_PPT_CFG_COMB CFG_COMB, "  + 
			 "		CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "  + 
			 "		CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, "  + 
			 "		CENBDT_COMBUSTIBLE COMBUS, "  + 
			 " 		CENCMB_DATOS_NIVEL_AGR NIVEL_AGR "  + 
			 "	WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "		CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND "  + 
			 "		CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND "  + 
			 "		CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND "  + 
			 "		CFG_COMB.ID_TIPO = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "  + 
			 "		(NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE) AND "  + 
			 "	 	NIVEL_AGR.COD_EMPRESA = ? ",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 0 binds the budget id, then the company code. Subtype and fuel use outer joins
		// (+), so a configuration with no subtype or fuel still appears. The aggregation-level row
		// must match the fuel type and company, and must either have no subtype or the
		// configuration's subtype. The scalar subqueries turn unit codes into descriptions.
		statementCompr.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_COMPR_DAT
		statementComprDat = 
			conndbcencom.prepareStatement( "SELECT COMBUS_ALMAC.ID_CFG_UNID_PRESUP, "  + 
			 "	COMBUS_ALMAC.COD_CENTRAL, "  + 
			 "	COMBUS_ALMAC.ID_ALMACEN, "  + 
			 "	COMBUS_ALMAC.ID_TIPO, "  + 
			 "	COMBUS_ALMAC.ID_SUBTIPO, "  + 
			 "	COMBUS_ALMAC.ID_COMBUSTIBLE, "  + 
			 "	COMPRA_EXIST.COMPRAS_PERIODO, "  + 
			 "	COMPRA_EXIST.COSTE_PERIODO, "  + 
			 "	RATIOS_CONSUMO.FEC_RATIO, "  + 
			 "	COMBUS_ALMAC.PCI_COMPRA PCI_UNIDAD_PRESUP, "  + 
			 "	NVL((SELECT VALOR "  + 
			 "   FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS "  + 
			 "	 WHERE "  + 
			 "		 		COMPRA_EXIST.N_VALOR_COMPRA_EXIST = CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST (+) AND "  + 
			 "				CALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO "  + 
			 "														FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR "  + 
			 "														WHERE COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "  + 
			 "															 (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR "  + 
			 "															  (COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND "  + 
			 "																COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0) PCI_COMPRA "  + 
			 "FROM "  + 
			 "	(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "		 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  + 
			 "		 ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "  + 
			 "		 CFG_COMB.ID_TIPO, "  + 
			 "		 CFG_COMB.ID_SUBTIPO, "  + 
			 "		 CFG_COMB.ID_COMBUSTIBLE, "  + 
			 "		 CFG_COMB.PCI_COMPRA "  + 
			 "	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "		 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "		 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  + 
			 "		 CENCMB_PPT_CFG_COMB CFG_COMB, "  + 
			 "		 CENBDE_V_ELEMENTOS ALMACEN,  	 "  + 
			 "			 CENBDE_V_ELEMENTOS CENTRAL "  + 
			 "	WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "		 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND  "  + 
			 "			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND  "  + 
			 "		 CFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND  "  + 
			 "		 CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "  + 
			 "		 ALMACEN.COD_TIPO_ELEMENTO = ? AND "  + 
			 "		 ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL "  + 
			 "	) COMBUS_ALMAC,  "  + 
			 "	CENCMB_VALOR_COMPRA_EXIST COMPRA_EXIST, "  + 
			 "	CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO "  + 
			 "WHERE RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR "  + 
			 "	 FROM CENBDT_GLOBAL_CTE "  + 
			 "	 WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND "  + 
			 "	RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') AND  "  + 
			 "	COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND "  + 
			 "	COMBUS_ALMAC.ID_ALMACEN = COMPRA_EXIST.COD_ALMACEN AND "  + 
			 "	(COMBUS_ALMAC.ID_SUBTIPO IS NULL OR "  + 
			 " 				COMBUS_ALMAC.ID_SUBTIPO = COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE) AND "  + 
			 "	(COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR "  + 
			 " 				COMBUS_ALMAC.ID_COMBUSTIBLE = COMPRA_EXIST.N_COMBUSTIBLE) AND "  + 
			 "	RATIOS_CONSUMO.N_RATIOS_CONSUMO = COMPRA_EXIST.N_RATIOS_CONSUMO AND "  + 
			 "	RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 1 binds the budget id, the store element type, then the start and end dates as
		// 'YYYY-MM-DD' text read by TO_DATE. The inner DISTINCT set lists each store whose
		// functional parent is a plant of the budget, together with the fuel configuration; a null
		// subtype or fuel there matches any purchase row. Only ratios of the type held in the
		// 'CMB_type_ratio_firm' constant and dated inside the range count. PCI_COMPRA falls back
		// to 0 when no quality value is found.
		statementComprDat.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_CONS
		statementCons = 
			conndbcencom.prepareStatement( "SELECT CFG_PRESUP.ID_CFG_PRESUP, "  + 
			 "		CFG_COMB.ID_TIPO, "  + 
			 "		TIPO_COMBUS.DESCRIPCION DES_TIPO, "  + 
			 "		CFG_COMB.ID_SUBTIPO, "  + 
			 "		SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE, "  + 
			 "		COMBUS.DESCRIPCION DES_COMBUSTIBLE, "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "		CFG_UNID_PRES.DES_UNID_PRESUP, "  + 
			 "		CFG_UNID_PRES_ELEM.COD_CENTRAL, "  + 
			 "		(SELECT ELEM.NOM_FUNCIONAL "  + 
			 "		FROM CENBDE_ELEMENTOS ELEM "  + 
			 "		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL, "  + 
			 "		CFG_UNID_PRES_ELEM.COD_GRUPO, "  + 
			 "		(SELECT ELEM.NOM_FUNCIONAL "  + 
			 "		FROM CENBDE_ELEMENTOS ELEM "  + 
			 "		WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_GRUPO) DES_GRUPO, "  + 
			 "		CFG_COMB.ID_UNIDAD_COMBUS, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,  "  + 
			 "		CFG_COMB.PCI_CONSUMO,  "  + 
			 "		CFG_COMB.ID_UNIDAD_PCI_CONSUMO, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO	 "  + 
			 "	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "		CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "		CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  + 
			 "		CENCMB_PPT_CFG_COMB CFG_COMB, "  + 
			 "		CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "  + 
			 "		CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, "  + 
			 "		CENBDT_COMBUSTIBLE COMBUS "  + 
			 "	WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "		CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "  + 
			 "		CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND "  + 
			 "		CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+)",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 2 binds only the budget id. It returns one row per fuel configuration and
		// plant/group element of each budget unit, with plant and group names looked up from the
		// elements table. Unlike query 0 it has no company or aggregation-level filter.
		statementCons.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_CONS_DAT
		statementConsDat = 
			conndbcencom.prepareStatement( "SELECT DISTINCT COMBUS_ALMAC.ID_CFG_UNID_PRESUP, "  + 
			 "	COMBUS_ALMAC.COD_CENTRAL, "  + 
			 "	COMBUS_ALMAC.COD_GRUPO, "  + 
			 "	COMBUS_ALMAC.ID_ALMACEN, "  + 
			 "	COMBUS_ALMAC.ID_TIPO, "  + 
			 "	COMBUS_ALMAC.ID_SUBTIPO, "  + 
			 "	COMBUS_ALMAC.ID_COMBUSTIBLE, "  + 
			 "	CONSUMO_EXIST.CANT_CONSUMO, "  + 
			 "	CONSUMO_EXIST.VALOR_UNIT_CONSUMO, "  + 
			 "	RATIOS_CONSUMO.FEC_RATIO "  + 
			 "FROM "  + 
			 "	(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "		 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  + 
			 "		 CFG_UNID_PRES_ELEM.COD_GRUPO, "  + 
			 "		 ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "  + 
			 "		 CFG_COMB.ID_TIPO, "  + 
			 "		 CFG_COMB.ID_SUBTIPO, "  + 
			 "		 CFG_COMB.ID_COMBUSTIBLE "  + 
			 "	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "		 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "		 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  + 
			 "		 CENCMB_PPT_CFG_COMB CFG_COMB, "  + 
			 "		 CENBDE_V_ELEMENTOS ALMACEN,  	 "  + 
			 "			 CENBDE_V_ELEMENTOS CENTRAL "  + 
			 "	WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "		 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND  "  + 
			 "			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND  "  + 
			 "		 CFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND  "  + 
			 "		 CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "  + 
			 "		 ALMACEN.COD_TIPO_ELEMENTO = ? AND "  + 
			 "		 ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL "  + 
			 "	) COMBUS_ALMAC,  "  + 
			 "	CENCMB_VALOR_CONS_EXIST CONSUMO_EXIST, "  + 
			 "	CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO "  + 
			 "WHERE CONSUMO_EXIST.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND "  + 
			 "	COMBUS_ALMAC.ID_ALMACEN = CONSUMO_EXIST.COD_ALMACEN AND "  + 
			 "	(COMBUS_ALMAC.ID_SUBTIPO IS NULL OR "  + 
			 " 				COMBUS_ALMAC.ID_SUBTIPO = CONSUMO_EXIST.COD_SUBTIPO_COMBUSTIBLE) AND "  + 
			 "	(COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR "  + 
			 " 				COMBUS_ALMAC.ID_COMBUSTIBLE = CONSUMO_EXIST.N_COMBUSTIBLE) AND "  + 
			 "	RATIOS_CONSUMO.N_RATIOS_CONSUMO = CONSUMO_EXIST.N_RATIOS_CONSUMO AND "  + 
			 "	RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL   AND RATIOS_CONSUMO.COD_TIPO_RATIO =   (SELECT VALOR   FROM CENBDT_GLOBAL_CTE   WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') ",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 3 binds the budget id and the store element type. It mirrors query 1 over
		// consumption values instead of purchases and adds the group column. It has no date range,
		// so every matching ratio of the 'CMB_type_ratio_firm' type is returned; DISTINCT drops
		// repeated rows.
		statementConsDat.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_EXISTS
		statementExists = 
			conndbcencom.prepareStatement( "SELECT CFG_PRESUP.ID_CFG_PRESUP, "  + 
			 "		CFG_COMB.ID_TIPO, "  + 
			 "		TIPO_COMBUS.DESCRIPCION DES_TIPO, "  + 
			 "		CFG_COMB.ID_SUBTIPO, "  + 
			 "		SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO, "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE, "  + 
			 "		COMBUS.DESCRIPCION DES_COMBUSTIBLE, "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "		CFG_UNID_PRES.DES_UNID_PRESUP, "  + 
			 "		CFG_COMB.ID_UNIDAD_COMBUS,  "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS, "  + 
			 "		CFG_COMB.PCI_CONSUMO,  "  + 
			 "		CFG_COMB.ID_UNIDAD_PCI_CONSUMO, "  + 
			 "		(SELECT DESCRIPCION "  + 
			 "		FROM CENBDT_V_UNIDADES_ABRV UNIDADES "  + 
			 "		WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO	 "  + 
			 "	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "		CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "		CENCMB_PPT_CFG_COMB CFG_COMB, "  + 
			 "		CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS, "  + 
			 "		CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS, "  + 
			 "		CENBDT_COMBUSTIBLE COMBUS "  + 
			 "	WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "		CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "  + 
			 "		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND "  + 
			 "		CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND "  + 
			 "		CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND "  + 
			 "		CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+)",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 4 binds only the budget id. It is query 2 without the plant and group elements,
		// giving one row per fuel configuration of each budget unit.
		statementExists.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_EXISTS_DAT
		statementExistsDat = 
			conndbcencom.prepareStatement( "SELECT ALMACENES_CFG_PRESUP.ID_CFG_UNID_PRESUP, "  + 
			 "		ALMACENES_CFG_PRESUP.COD_CENTRAL, "  + 
			 "		ALMACENES_CFG_PRESUP.ID_ALMACEN COD_ALMACEN, "  + 
			 "		EXISTEN.COD_ELEM_ALMAC, "  + 
			 "		EXISTEN.CANT_EXIST_FIN_PER, "  + 
			 "		DECODE(EXISTEN.VAL_EXIST_PRECMED,NULL,0,EXISTEN.VAL_EXIST_PRECMED) VAL_EXIST_PRECMED, "  + 
			 "		EXISTEN.FEC_REGISTRO "  + 
			 "	FROM CENCMB_EXISTENCIAS EXISTEN, "  + 
			 "			(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "					 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  + 
			 "					 ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "  + 
			 "					 CFG_PRESUP.ANYO "  + 
			 "		 		FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "					 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "					 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  + 
			 "					 CENBDE_V_ELEMENTOS ALMACEN,  	 "  + 
			 "					 CENBDE_V_ELEMENTOS CENTRAL "  + 
			 "		 		WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "					 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND  "  + 
			 "			 		 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND  "  + 
			 "					 CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "  + 
			 "			 		 ALMACEN.COD_TIPO_ELEMENTO = ? AND "  + 
			 "			 		 ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL "  + 
			 "			 ) ALMACENES_CFG_PRESUP "  + 
			 "	WHERE EXISTEN.COD_ALMACEN = ALMACENES_CFG_PRESUP.ID_ALMACEN AND "  + 
			 "		TO_NUMBER(TO_CHAR(EXISTEN.FEC_REGISTRO,'YYYY')) = ALMACENES_CFG_PRESUP.ANYO AND "  + 
			 "		EXISTEN.FEC_REGISTRO IN "  + 
			 "		( "  + 
			 "		/* Ultima fecha de cada mes para las existencias en almacen. Se filtra para que solo saque los almacenes de la Conf.Pres. */ "  + 
			 "			SELECT MAX(EXISTEN2.FEC_REGISTRO) "  + 
			 "			FROM CENCMB_EXISTENCIAS EXISTEN2 "  + 
			 "			WHERE "  + 
			 "			 			EXISTEN2.COD_ALMACEN IN (   "  + 
			 " 												SELECT DISTINCT "  + 
			 "														 ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN "  + 
			 "						 						FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "															 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "															 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "  + 
			 "					 										 CENBDE_V_ELEMENTOS ALMACEN, "  + 
			 "		 							 						 CENBDE_V_ELEMENTOS CENTRAL "  + 
			 "														WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "					 										 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND  "  + 
			 "		 									 			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND  "  + 
			 "															 CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "  + 
			 "		 									 			 ALMACEN.COD_TIPO_ELEMENTO = ? AND "  + 
			 "		 									 			 ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL "  + 
			 "											 	 )    "  + 
			 "									 AND  "  + 
			 "									TRUNC(EXISTEN2.FEC_REGISTRO, 'YEAR') = TRUNC(? , 'YEAR') "  + 
			 "									GROUP BY "  + 
			 "									 TRUNC(EXISTEN2.FEC_REGISTRO, 'MONTH') "  + 
			 "									)",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 5 has five placeholders: budget id and store type for the outer store set, the
		// same two again for the store list inside the IN subquery, then a date whose year selects
		// the months. For each month of that year the subquery takes the latest registration date
		// over all of the budget's stores together, not per store. A stock row is kept only when
		// its date equals one of those monthly maxima and lies in the budget's own year. A null
		// average-price value comes back as 0.
		statementExistsDat.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_COSTES_LISTA
		statementCostesLista = 
			conndbcencom.prepareStatement( "SELECT CFG_COSTES.ESCENARIO, CFG_UNID_PRES.DES_UNID_PRESUP, "  + 
			 "	CFG_COMBUS.ID_TIPO, "  + 
			 "	CFG_COMBUS.ID_SUBTIPO, "  + 
			 "	CFG_COMBUS.ID_COMBUSTIBLE, "  + 
			 "	CFG_COMBUS.ID_CFG_UNID_PRESUP, "  + 
			 "	CFG_COSTES.ID_TIPO_ELEM_COSTE, "  + 
			 "	(SELECT TIPO_ELEM.DESCRIPCION "  + 
			 "	 	FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM "  + 
			 "	WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND "  + 
			 "		 	 NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? "  + 
			 "	) DES_TIPO_ELEM_COSTE, "  + 
			 "	CFG_COSTES.ID_ELEM_COSTE, "  + 
			 "	DECODE(ID_TIPO_ELEM_COSTE, "  + 
			 "		 (SELECT VALOR "  + 
			 "		 				 FROM CENBDT_GLOBAL_CTE "  + 
			 "		 		 		WHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'), "  + 
			 "		 			   (SELECT TIPO_ELEM.DESCRIPCION "  + 
			 "		 		 			FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM "  + 
			 "				 	WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND "  + 
			 "		 			   	NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ), "  + 
			 "		 			  (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE "  + 
			 "		 				 	WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND "  + 
			 "		 			   NVL(CSE.COD_IDIOMA, ? ) = ? ) "  + 
			 "	) DES_ELEM_COSTE, "  + 
			 "	CFG_COSTES.VALOR, "  + 
			 "	CFG_COSTES.ID_FORMULA, "  + 
			 "	CFG_COSTES.ID_MONEDA, "  + 
			 "   CFG_COSTES.ID_UNIDAD, "  + 
			 "	CFG_COMBUS.ID_UNIDAD_PCI_COMPRA "  + 
			 "FROM "  + 
			 "	CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "	CENCMB_PPT_CFG_COMB CFG_COMBUS, "  + 
			 "	CENCMB_PPT_CFG_COSTES CFG_COSTES "  + 
			 "WHERE "  + 
			 "	CFG_UNID_PRES.ID_CFG_PRESUP = ? AND "  + 
			 "	CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND "  + 
			 "	CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB AND "  + 
			 "	(0 = ? OR CFG_COSTES.ESCENARIO = ? )",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 6 has nine placeholders: the language code six times, then the budget id, then the
		// scenario twice in (0 = ? OR ESCENARIO = ?). The six language placeholders form three
		// NVL(language, ?) = ? tests, which let rows with no language match any requested
		// language. For the element type held in 'CMB_GP_tipo_elemento_combustibles', the element
		// description comes from the element-type view; for any other type it comes from the CSE
		// view.
		statementCostesLista.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_INC_COST_CONTR
		statementCostContr = 
			conndbcencom.prepareStatement( "SELECT CONTRATOS.N_CONTRATOS, "  + 
			 "	CONTRATOS_COMB.N_CONTRATOS_COMB, "  + 
			 "	CONTRATOS.COD_TIPO_CONTRATO,  "  + 
			 "  NUM_MARCOS_ENTREGA.NUM_MARCOS NUM_MARCOS_ENTREGA, "  + 
			 "	ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE, "  + 
			 "	ALMACENES_PRESUP.ID_SUBTIPO, "  + 
			 "	ALMACENES_PRESUP.ID_COMBUSTIBLE, "  + 
			 "	ALMACENES_PRESUP.ID_CFG_UNID_PRESUP, "  + 
			 "	ALMACENES_PRESUP.ID_ALMACEN, "  + 
			 "	ALMACENES_PRESUP.N_UNIDAD_SUMIN "  + 
			 "FROM "  + 
			 "	CENCMB_CONT_COMB_ALMAC COMB_ALMAC, "  + 
			 "	CENCMB_CONTRATOS CONTRATOS, "  + 
			 "	CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "  + 
			 "	(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "  + 
			 "			 CFG_UNID_PRES_ELEM.COD_CENTRAL, "  + 
			 "			 CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "  + 
			 "			 CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "  + 
			 "			 CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "  + 
			 "			 CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "  + 
			 "			 ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, "  + 
			 "			 UNID_SUMIN.N_UNIDAD_SUMIN "  + 
			 "		FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "  + 
			 "			 CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "			 CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "  + 
			 "			 CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   "  + 
			 "			 CENCMB_UNIDAD_SUMIN UNID_SUMIN,   "  + 
			 "			 CENCMB_MARCOS_ENTREGA MARCOS, "  + 
			 "			 CENBDE_V_ELEMENTOS ALMACEN,  	 "  + 
			 "				 CENBDE_V_ELEMENTOS CENTRAL "  + 
			 "		WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND "  + 
			 "			 CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND  "  + 
			 "			 		 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND  "  + 
			 "			 CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND  "  + 
			 "			 CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "  + 
			 "			 ALMACEN.COD_TIPO_ELEMENTO = ? AND "  + 
			 "			 ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL AND "  + 
			 "			 MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "  + 
			 "			 MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS "  + 
			 "	) ALMACENES_PRESUP, "  + 
			 " (SELECT US.N_UNIDAD_SUMIN, COUNT(ME.N_MARCOS_ENTREGA) NUM_MARCOS  "  + 
			 " 	 FROM CENCMB_UNIDAD_SUMIN US, "  + 
			 " 			 CENCMB_MARCOS_ENTREGA ME "  + 
			 " 	WHERE ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "  + 
			 " 	GROUP BY US.N_UNIDAD_SUMIN) NUM_MARCOS_ENTREGA, "  + 
			 "	CENCMB_UNIDAD_SUMIN UNID_SUMIN, "  + 
			 "	CENCMB_MARCOS_ENTREGA MARCOS "  + 
			 "WHERE  "  + 
			 "	 UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES_PRESUP.N_UNIDAD_SUMIN AND "  + 
			 "	UNID_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND "  + 
			 "	UNID_SUMIN.N_UNIDAD_SUMIN = NUM_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND "  + 
			 "	( "  + 
			 "	(MARCOS.COD_TIPO_MARCO = (SELECT VALOR "  + 
			 "		FROM CENBDT_GLOBAL_CTE "  + 
			 "		WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES_PRESUP.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR	 "  + 
			 "	(MARCOS.COD_TIPO_MARCO = (SELECT VALOR "  + 
			 "		FROM CENBDT_GLOBAL_CTE "  + 
			 "		WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR 										 "  + 
			 "	(MARCOS.COD_TIPO_MARCO = (SELECT VALOR "  + 
			 "		FROM CENBDT_GLOBAL_CTE "  + 
			 "		WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND "  + 
			 "		COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND "  + 
			 "	MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND "  + 
			 "	CONTRATOS.COD_ESTADO IN ( "  + 
			 "				SELECT VALOR "  + 
			 "				FROM CENBDT_GLOBAL_CTE "  + 
			 "				WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' OR "  + 
			 "					 GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "  + 
			 "					 GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress' "  + 
			 "		) AND "  + 
			 "	CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE AND "  + 
			 "	CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "  + 
			 "	(ALMACENES_PRESUP.ID_COMBUSTIBLE IS NULL OR "  + 
			 " 				ALMACENES_PRESUP.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "  + 
			 "	(ALMACENES_PRESUP.ID_SUBTIPO IS NULL OR "  + 
			 " 			CONTRATOS_COMB.N_COMBUSTIBLE IN "  + 
			 "				   	(SELECT V_COMBUS.N_COMBUSTIBLE "  + 
			 "				  	FROM CENBDT_V_COMBUSTIBLES V_COMBUS "  + 
			 "					WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES_PRESUP.ID_SUBTIPO) "	+			   
			 "	) AND /* EL MES de la fecha del presupuesto debe estar entre las fechas de vigencia del contrato */ "  + 
			 "	(TO_NUMBER(TO_CHAR(? ,'YYYY')) BETWEEN TO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY')) AND "  + 
			 " 									TO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_HASTA,'YYYY')))",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 7 binds the budget id, the store element type and a date. It keeps contracts in
		// one of three states defined by constants and whose fuel type matches the budget
		// configuration. The contract's fuel and subtype must also match unless the configuration
		// leaves them null, and the year of the bound date must fall within the contract's
		// validity years. NUM_MARCOS_ENTREGA is the count of delivery frames for each supply unit.
		statementCostContr.setMaxRows(0);


		// Sentencia SQL para ejecutar la query CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS
		statementCostesListaSinEscenarios = 
			conndbcencom.prepareStatement( "SELECT DISTINCT CFG_UNID_PRES.DES_UNID_PRESUP, "  + 
			 "	CFG_COMBUS.ID_TIPO, "  + 
			 "	CFG_COMBUS.ID_SUBTIPO, "  + 
			 "	CFG_COMBUS.ID_COMBUSTIBLE, "  + 
			 "	CFG_COMBUS.ID_CFG_UNID_PRESUP, "  + 
			 "	CFG_COSTES.ID_TIPO_ELEM_COSTE, "  + 
			 "	(SELECT TIPO_ELEM.DESCRIPCION "  + 
			 "	 	FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM "  + 
			 "	WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND "  + 
			 "		 	 NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? "  + 
			 "	) DES_TIPO_ELEM_COSTE, "  + 
			 "	CFG_COSTES.ID_ELEM_COSTE, "  + 
			 "	DECODE(ID_TIPO_ELEM_COSTE, "  + 
			 "		 (SELECT VALOR "  + 
			 "		 				 FROM CENBDT_GLOBAL_CTE "  + 
			 "		 		 		WHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'), "  + 
			 "		 			   (SELECT TIPO_ELEM.DESCRIPCION "  + 
			 "		 		 			FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM "  + 
			 "				 	WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND "  + 
			 "		 			   	NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ), "  + 
			 "		 			  (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE "  + 
			 "		 				 	WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND "  + 
			 "		 			   NVL(CSE.COD_IDIOMA, ? ) = ? ) "  + 
			 "	) DES_ELEM_COSTE "  + 
			 "FROM "  + 
			 "	CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "  + 
			 "	CENCMB_PPT_CFG_COMB CFG_COMBUS, "  + 
			 "	CENCMB_PPT_CFG_COSTES CFG_COSTES "  + 
			 "WHERE "  + 
			 "	CFG_UNID_PRES.ID_CFG_PRESUP = ? AND "  + 
			 "	CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND "  + 
			 "	CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB ",
			  			nBrowseMode,ResultSet.CONCUR_READ_ONLY
			);
		// Query 8 uses the same six language placeholders and budget id as query 6 but has no
		// scenario filter. Its DISTINCT runs over columns without scenario, value or formula, so a
		// cost element configured in several scenarios comes out only once.
		statementCostesListaSinEscenarios.setMaxRows(0);

	}

	// Open the database connecction.
	private boolean openConnections() {
		// Returns false, with the pool message in strError, only when borrowing fails. A supplied
		// connection, or a pooled one already held, is reused without touching the pool. strError
		// is reset here, so earlier messages are lost.
		boolean	bOk = true;
	
		// Initializie local variables
		strError = new String();
		
		// Open, if no predefined connections
		if (!bSetConnection) {
			try {
			  if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC");
			} 
			catch (Exception excp) {
			  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
			}
		}
		
		return bOk;
	}

	// Close the connections when called and the connections aren't predefined
	private boolean closeConnections() {
		// Returns a pooled connection and drops the reference even when freeing throws, so the
		// next openConnections borrows anew. With a supplied connection nothing happens and true
		// is returned. strError is reset here as in openConnections.
		boolean bOk = true;

		// Inicializie local variables
		strError = new String();

		if (!bSetConnection) {
			try {
			  if (conndbcencom != null) 
			   refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC", conndbcencom);
			} 
			catch (Exception excp) {
			  strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}

	// Run the query list and load the result set to memory
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		// Local variables
		Vector vResultSetAux = new Vector(9);
		// Results are gathered in the local vector and assigned to vResultSet only after all nine
		// queries ran, so a failure part way through leaves the previous results in vResultSet.
		// Slots are added by index in ascending order, which Vector.add(index, ...) requires.
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;

		// Run Queries 
		try {
			// Ejecuta la query
			// -Id= 0
			// -Alias= CENCMB_QRY_GP_CALC_INC_COMPR
			// -Tipo= Query
			// -Resumen= Obtiene los combustibles (tipo, subtipo y combustible) y las Uds. de C.T. que forman 
			// parte del preesupuesto seleccionado
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			// 1- Código empresa  :  numérico
			vQueryArgument = (Vector) vArguments.get(0);
			// Every block is checked for its exact size before any binding. A wrong size stops the
			// run with code 1 and leaves vResultSet unchanged.
			if (vQueryArgument.size() != 2) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Numeric arguments arrive as strings and go through Double before longValue, so "12",
			// "12.0" and "12.9" all bind 12 because the fraction is truncated. A non-numeric
			// string raises NumberFormatException, which the last catch reports as code -2.
			statementCompr.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementCompr.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue() );
			// Each slot is a two-element vector of alias and ResultSet; getResultSet relies on
			// this shape when it reads get(1).
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COMPR");
			vResultSetQuery.add(1, statementCompr.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Ejecuta la query
			// -Id= 1
			// -Alias= CENCMB_QRY_GP_CALC_INC_COMPR_DAT
			// -Tipo= Query
			// -Resumen= Obtiene los datos para calcular el incremento en el coste de la compra (compras y coste 
			// del periodo de cada almacén del presupuesto)
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			// 1- Tipo de elemento almacén :  char
			// 2- Fecha inicial :  Char 'YYYY-MM-DD'
			// 3- Fecha final :  Char 'YYYY-MM-DD'
			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 4) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 1 holds four strings in placeholder order: id, store type, start date and end
			// date. The dates are bound as text and parsed by the SQL.
			statementComprDat.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementComprDat.setString(2, (String) vQueryArgument.get(1));
			statementComprDat.setString(3, (String) vQueryArgument.get(2));
			statementComprDat.setString(4, (String) vQueryArgument.get(3));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COMPR_DAT");
			vResultSetQuery.add(1, statementComprDat.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Ejecuta la query
			// -Id= 2
			// -Alias= CENCMB_QRY_GP_CALC_INC_CONS
			// -Tipo= Query
			// -Resumen= Obtiene los combustibles (tipo, subtipo y combustible) y las Uds. de C.T. que forman 
			// parte del presupuesto seleccionado
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 1) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 2 carries only the budget id.
			statementCons.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS");
			vResultSetQuery.add(1, statementCons.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);
			// Ejecuta la query
			// -Id= 3
			// -Alias= CENCMB_QRY_GP_CALC_INC_CONS_DAT
			// -Tipo= Query
			// -Resumen= Obtiene los datos para calcular el incremento en el coste del consumo (cantidad de consumo 
			// y valor unitario de cada almacén del presupuesto)
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			// 1- Tipo de elemento almacén :  char
			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 2) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 3 holds the id and the store type, in that order.
			statementConsDat.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementConsDat.setString(2, (String) vQueryArgument.get(1));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_DAT");
			vResultSetQuery.add(1, statementConsDat.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);
			// Ejecuta la query
			// -Id= 4
			// -Alias= CENCMB_QRY_GP_CALC_INC_EXISTS
			// -Tipo= Query
			// -Resumen= Obtiene los combustibles (tipo, subtipo y combustible) y las Uds. de C.T. que forman 
			// parte del presupuesto seleccionado
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			vQueryArgument = (Vector) vArguments.get(4);
			if (vQueryArgument.size() != 1) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			statementExists.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_EXISTS");
			vResultSetQuery.add(1, statementExists.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);
			// Ejecuta la query
			// -Id= 5
			// -Alias= CENCMB_QRY_GP_CALC_INC_EXISTS_DAT
			// -Tipo= Query
			// -Resumen= Obtiene los datos para calcular el incremento en el coste de las existencias (existencia final 
			// y valor a precio medio del último registro de cada mes del año del presupuesto)
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			// 1- Tipo de elemento almacén :  char
			// 2- Fecha del presupuesto :  char
			vQueryArgument = (Vector) vArguments.get(5);
			if (vQueryArgument.size() != 3) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The three entries of block 5 fill five placeholders. Entries 0 and 1 are bound
			// twice, once for the outer store set and once for the IN subquery, and entry 2 is
			// parsed by DateConverse.stringToDate into a java.sql.Date for the year test.
			statementExistsDat.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementExistsDat.setString(2, (String) vQueryArgument.get(1));
			statementExistsDat.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementExistsDat.setString(4, (String) vQueryArgument.get(1));
			statementExistsDat.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_EXISTS_DAT");
			vResultSetQuery.add(1, statementExistsDat.executeQuery());
			vResultSetAux.add(5, vResultSetQuery);
			// Ejecuta la query
			// -Id= 6
			// -Alias= CENCMB_QRY_GP_CALC_COSTES_LISTA
			// -Tipo= Query
			// -Resumen= Obtiene los costes (en la tabla CENCMB_PPT_CFG_COSTES) asociados a un presupuesto
			// y a un escenario; en el caso de que no haya escenario se deja escenario = 0 (es decir, equivalente a null)
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Código de idioma  :  char
			// 1- Id del presupuesto (idCfgPresup):  numérico
			// 2- Id escenario:  numérico
			vQueryArgument = (Vector) vArguments.get(6);
			if (vQueryArgument.size() != 3) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Entry 0 of block 6 is the language code for all six language placeholders.
			statementCostesLista.setString(1, (String) vQueryArgument.get(0));
			statementCostesLista.setString(2, (String) vQueryArgument.get(0));
			statementCostesLista.setString(3, (String) vQueryArgument.get(0));
			statementCostesLista.setString(4, (String) vQueryArgument.get(0));
			statementCostesLista.setString(5, (String) vQueryArgument.get(0));
			statementCostesLista.setString(6, (String) vQueryArgument.get(0));
			statementCostesLista.setLong(7, (new Double((String) vQueryArgument.get(1))).longValue() );
			// The scenario fills both placeholders of (0 = ? OR ESCENARIO = ?). For example, "0"
			// makes the first test true and returns costs of every scenario, while "3" returns
			// only scenario 3 rows.
			statementCostesLista.setLong(8, (new Double((String) vQueryArgument.get(2))).longValue() );
			statementCostesLista.setLong(9, (new Double((String) vQueryArgument.get(2))).longValue() );
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA");
			vResultSetQuery.add(1, statementCostesLista.executeQuery());
			vResultSetAux.add(6, vResultSetQuery);
			// Ejecuta la query
			// -Id= 7
			// -Alias= CENCMB_QRY_GP_CALC_INC_COST_CONTR
			// -Tipo= Query
			// -Resumen= Obtiene los contratos de combustible vigentes en el año del presupuesto para los
			// almacenes del presupuesto
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Id del presupuesto (idCfgPresup):  numérico
			// 1- Tipo de elemento almacén :  char
			// 2- Fecha del Presupuesto :  char
			vQueryArgument = (Vector) vArguments.get(7);
			if (vQueryArgument.size() != 3) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 7 holds the id, the store type and a date string converted as in block 5; only
			// the date's year is compared with the contract validity years.
			statementCostContr.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
			statementCostContr.setString(2, (String) vQueryArgument.get(1));
			statementCostContr.setDate(3, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COST_CONTR");
			vResultSetQuery.add(1, statementCostContr.executeQuery());
			vResultSetAux.add(7, vResultSetQuery);
			// Ejecuta la query
			// -Id= 8
			// -Alias= CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS
			// -Tipo= Query
			// -Resumen= Obtiene los costes (en la tabla CENCMB_PPT_CFG_COSTES) asociados a un presupuesto, sin importar el escenario
			// -Argumentos: 
			// --Como entrada:  	
			// 0- Código de idioma  :  char
			// 1- Id del presupuesto (idCfgPresup):  numérico
			vQueryArgument = (Vector) vArguments.get(8);
			if (vQueryArgument.size() != 2) {
			    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 8 repeats the language code over six placeholders and then gives the budget
			// id, matching query 8's placeholder order.
			statementCostesListaSinEscenarios.setString(1, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setString(2, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setString(3, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setString(4, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setString(5, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setString(6, (String) vQueryArgument.get(0));
			statementCostesListaSinEscenarios.setLong(7, (new Double((String) vQueryArgument.get(1))).longValue() );
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS");
			vResultSetQuery.add(1, statementCostesListaSinEscenarios.executeQuery());
			vResultSetAux.add(8, vResultSetQuery);
			// Published only here, once the ninth query has run.
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex)
		{
			// Failures map to codes: SQL errors become -1, argument-count errors pass through as
			// 1, and anything else, such as a non-string argument (ClassCastException) or an
			// unparsable number, becomes -2.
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
		
		return true;
	}
}
