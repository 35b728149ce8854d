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
 * Runs six read-only report queries on one connection and hands back their ResultSets. Index 0 to
 * 5 names the same query everywhere: argument blocks, statements ps0 to ps5, getMaxNumberOfRecords
 * and the result vector.
 */
public class CENCMB_GET_REPORT_PPT_CONS_ESP_METHOD implements IExecutorMethod {

	
	/***************************************************
	 *   PRIVATE DATOS MIEMBRO DEL METODO              *
	 ***************************************************/
   	private String strError = null;	
	private String strMethodName = null;	
	private Vector vArguments = null;		
	private Vector vResultSet = null;	
	/**
	 * True once the caller supplied a connection. That connection then belongs to the caller and
	 * is never returned to the pool.
	 */
	private boolean bSetConnection = false;	
	// Cada statement representa a una query
	private	PreparedStatement ps0 = null;
	private	PreparedStatement ps1 = null;
	private	PreparedStatement ps2 = null;
	private	PreparedStatement ps3 = null;		
	private	PreparedStatement ps4 = null;
	private	PreparedStatement ps5 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_GET_REPORT_PPT_CONS_ESP_METHOD() {
	
		super();
	}
	
	/*
	 * Initializes the method with its name and arguments. 
	 * @parameter strMethod the name of the method which to execute. 
	 * @parameter vArgumentValues vector of vectors representing each block of arguments belonging to each query in the method. 
	 * @parameter lUserId  user identifier. 
	 * @parameter strUserName  user name. 
	 * @parameter lProfileId  user profile identifier. 
	 * @parameter strLanguage the language. 
	 * @parameter strCountry the country. 
	 */	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
		return;
	}

	/*
	 * Sets the connection to use; a null connection is ignored.
	 * @parameter conn the connection database which executor method will be used. 
	 */	
	public void setConnection(Connection conn) {
	
		/* Si hay una conexion propia del pool la libero. A partir de aqui se trabaja
		con la conexion recibida */
		if(conn != null) {
		
			// Any pooled connection is freed while bSetConnection is still false. Setting the flag
			// first would make closeConnections skip the release. From here on the object never
			// takes or returns pool connections, and closeStatements leaves the caller's
			// connection open.
			closeConnections();
			this.conndbcencom = conn;		
			bSetConnection = true;		
		}	
		
		return;
	}		

	/*
	 * Gets the maximum number of records. 
	 * @return a vector of the integer maximum number of records each query in the method. The number of elements in the vector represents the number of queries. 
	 */ 
	public Vector getMaxNumberOfRecords() {
	
		// One entry per query, in the same 0 to 5 order as the argument blocks and results; 0
		// means no row limit.
		Vector vMaxNumberOfRecords = new Vector(6); 
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENCMB_GET_REPORT_PPT_ESP_PREV_QUERY
		vMaxNumberOfRecords.add(1, new Integer(0)); // CENCMB_GET_REPORT_PPT_ESP_REAL_QUERY
		vMaxNumberOfRecords.add(2, new Integer(0)); // CENCMB_GET_REPORT_PPT_ENERGY_PREV_QUERY
		vMaxNumberOfRecords.add(3, new Integer(0)); // CENCMB_GET_REPORT_PPT_ENERGY_REAL_QUERY
		vMaxNumberOfRecords.add(4, new Integer(0)); // CENCMB_GET_REPORT_PPT_CONS_CALC_PREV_QUERY
		vMaxNumberOfRecords.add(5, new Integer(0)); // CENCMB_GET_REPORT_PPT_CONS_CALC_REAL_QUERY
		return vMaxNumberOfRecords;
	}
	
	/*
	 * Getter for returned resultsets from database del metodo, pasandole 
	 * como parametro de entrada el nombre de la query de la cual se quiere el resultset. 
	 * @parameter strQueryName Nombre de la query del cual es necesario el resultset para poder manipularlo. 
	 * @return the Resultset propio de la query
	 */ 
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {	
		
		// Positions must match the order in which executeQuerys stores results. Before a
		// successful execute, vResultSet is null and any known name throws NullPointerException. A
		// null name also throws NullPointerException, and an unknown name throws
		// NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_REPORT_PPT_ESP_PREV_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_REPORT_PPT_ESP_REAL_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_REPORT_PPT_ENERGY_PREV_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_REPORT_PPT_ENERGY_REAL_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_REPORT_PPT_CONS_CALC_PREV_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_REPORT_PPT_CONS_CALC_REAL_QUERY")) {
		
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	}	
	
	/*
	 * Executes the method with the default (forward only) result set type. 
	 * @return true if this method executed successfully 
	 * @precondition the connection for use with this method is set.
	 */
	public boolean execute() throws GcqsQuerySystemException { 
	
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/*
	 * Executes the method with the given result set type. 
	 * @parameter nBrowseMode result set type. 
	 * @return true if this method executed successfully 
	 * @precondition the connection for use with this method is set. 
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	
		// nBrowseMode is passed to prepareStatement as the result set type; concurrency is always
		// read-only.
		try {
		
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
		
			throw ex;
		}
		catch(SQLException ex) {
		
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}	
	
	/*
	 * Reiterates the execution of the same statements, but with other arguments, using the default (forward only) result set type. 
	 * The statements are closed and prepared again internally. 
	 * @parameter strMethod name of the method which to execute. 
	 * @parameter vArgumentsParam vector of vectors representing each block of arguments belonging to each query in the method. 
	 * @return true if this method executed successfully 
	 */		
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}	
	
	/*
	 * Reiterates the execution of the same statements, but with other arguments using the given result set type. 
	 * The statements are closed and prepared again internally. 
	 * @parameter strMethod name of the method which to execute. 
	 * @parameter vArgumentsParam vector of vectors representing each block of arguments belonging to each query in the method. 
	 * @parameter nBrowseMode result set type. 
	 * @return true if this method executed successfully. 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		
		try {
			
			/* Cierro todos los statements con el fin de que el uso de statements sea solo utilizado internamente, 
			y asi tener un mayor control de los recursos */
			closeStatements();			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// The new arguments are stored first, so the six-block check in prepare sees
			// vArgumentsParam. Its blocks are checked one by one in executeQuerys.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
		
			throw ex;
		}
		catch(SQLException ex) {
		
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}		
	}
	
	/*
	 * Getter for the results. 
	 * @return vector with one vector per query, holding the query name and its resultset. 
	 */
	public Vector getResults() {
	
		return vResultSet;
	}
	
	/*
	 * Closes the statements and releases the pooled connection. 
	 * @throw SQLException  An exception that provides information conecerning a database access error or other errors.  
	 */		
	public void closeStatements() throws SQLException { 
		
		// Cleared on entry so messages from earlier calls do not carry into this exception.
		strError = new String(); 
		boolean bError = false;
		
		try {
		
			// Each close has its own try so one failure still lets the later statements close.
			// Each reference is nulled even when its close failed.
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps0 = null;
		
		try {
		
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex) {
		
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps1 = null;	
		
		try {
		
			if (ps2 != null)
				ps2.close();
		}
		catch (SQLException sqlex) {
		
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps2 = null;
		
		try {
		
			if (ps3 != null)
				ps3.close();
		}
		catch (SQLException sqlex) {
		
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps3 = null;		
		
		try {
		
			if (ps4 != null)
				ps4.close();
		}
		catch (SQLException sqlex) {
		
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps4 = null;

		try {
		
			if (ps5 != null)
				ps5.close();
		}
		catch (SQLException sqlex) {
		
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		ps5 = null;

		// The && short-circuits, so the pooled connection is freed only when every statement
		// closed. After a statement close fails, the connection stays held and the exception
		// carries only the statement messages. Calling closeConnections first would reset strError
		// and lose those messages.
		if(bError == false && closeConnections()) {
		
			return;
		}
		
		throw new SQLException(strError);
	}
	
	
	/***********************************
	 *    PRIVATE METHODS  METODO *
	 ***********************************/		
	 
	/* 
	 * Prepare the statements for each query of the method with the given result set type.
	 * @parameter nBrowseMode result set type
	 * @throw SQLException  An exception that provides information conecerning a database access error or other errors. 
	 * @throw GcqsQuerySystemException  An exception that provides information on a generic method executed by dynamically generated object database access errors or other errors. 
	 */		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	
		// Chequeo que sea correcto la cantidad de bloques de argumentos correspondientes a la cantidad de querys del metodo
		if(vArguments.size() != 6) {
		
			// Code 6 when the block count differs from the six queries. This check runs before any
			// connection is opened.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		// With a caller connection this succeeds without opening anything. A failed pool request
		// comes back as an SQLException with the pool's message, which execute wraps with code -1.
		if(!openConnections()) {
		
			throw new SQLException(strError);
		}
		
		// Placeholders in order: 1 budget type, 2 exact budget date as DD-MM-YYYY text, 3 to 8 the
		// unit, central and group filter pairs. Only validated budgets at the highest version of
		// their COD_PRESUPUESTO are read. MES is the zero-padded month text "01" to "12", so
		// sorting it as a string keeps calendar order.
		ps0 = conndbcencom.prepareStatement("SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(CONS.CENTRAL, '0') AS CENTRAL,   \t NVL(CONS.GRUPO, '0') AS GRUPO,   \t TO_CHAR(CONS_DAT.FECHA, 'MM')AS MES,   \t CONS_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_CONSUMOS_ESP CONS,   \tCENCMB_PPT_CONSUMOS_ESP_DATOS CONS_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'DD-MM-YYYY') = ?   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO   \t AND CONS.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND CONS.ID_CONSUMOS_ESP = CONS_DAT.ID_CONSUMOS_ESP    \t AND (CONS.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (CONS.CENTRAL = ? OR 0 = ? )   \t AND (CONS.GRUPO = ? OR 0 = ? )   ORDER BY UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// 0 means no row limit, matching the zero entries of getMaxNumberOfRecords.
		ps0.setMaxRows(0);

		ps1 = conndbcencom.prepareStatement("SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(CONS.CENTRAL, '0') AS CENTRAL,   \t NVL(CONS.GRUPO, '0') AS GRUPO,   \t TO_CHAR(CONS_DAT.FECHA, 'MM')AS MES,   \t CONS_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_CONSUMOS_ESP CONS,   \tCENCMB_PPT_CONSUMOS_ESP_DATOS CONS_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   \t\t\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ?   \t\t\t\t\t\t\t \t\tAND TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t\t\t\t\t\t\t\t\tAND P2.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated'))   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO   \t AND CONS.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND CONS.ID_CONSUMOS_ESP = CONS_DAT.ID_CONSUMOS_ESP   \t AND (CONS.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (CONS.CENTRAL = ? OR 0 = ? )   \t AND (CONS.GRUPO = ? OR 0 = ? )   ORDER BY CONS.ID_CFG_UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);

		// Keeps electric energy rows only and sums them per unit, central, group and month, giving
		// one row per month. The inner DISTINCT drops identical rows before summing, so two values
		// of 5 for the same month and key give 5, not 10.
		ps2 = conndbcencom.prepareStatement("SELECT DISTINCT   \t TABLE_AUX.DESC_UD,   \t TABLE_AUX.UNID_PRESUP,   \t TABLE_AUX.CENTRAL,   \t TABLE_AUX.GRUPO,   \t TABLE_AUX.MES,   \t SUM(TABLE_AUX.VALOR) AS VALOR   FROM   (SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t ENG.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(ENG.CENTRAL, '0') AS CENTRAL,   \t NVL(ENG.GRUPO, '0') AS GRUPO,   \t TO_CHAR(ENG_DAT.FECHA, 'MM')AS MES,   \t ENG_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_ENERGIA_PROD ENG,   \tCENCMB_PPT_ENERGIA_PROD_DATOS ENG_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'DD-MM-YYYY') = ?   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = ENG.ID_PRESUPUESTO   \t AND ENG.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND ENG.ID_ENERGIA_PROD = ENG_DAT.ID_ENERGIA_PROD   \t AND ENG_DAT.COD_TIPO_ENERGIA = (SELECT VALOR   \t \t \t\t\t\t\t \t \t FROM CENBDT_GLOBAL_CTE\t\t\t\t\t\t   \t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_ELECTRIC')   \t AND (ENG.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (ENG.CENTRAL = ? OR 0 = ? )   \t AND (ENG.GRUPO = ? OR 0 = ? )   ORDER BY UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES   ) TABLE_AUX   GROUP BY TABLE_AUX.DESC_UD,   \t \t TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES\t\t   ORDER BY TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps2.setMaxRows(0);

		ps3 = conndbcencom.prepareStatement("SELECT DISTINCT   \t TABLE_AUX.DESC_UD,   \t TABLE_AUX.UNID_PRESUP,   \t TABLE_AUX.CENTRAL,   \t TABLE_AUX.GRUPO,   \t TABLE_AUX.MES,   \t SUM(TABLE_AUX.VALOR) AS VALOR   FROM   (SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t ENG.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(ENG.CENTRAL, '0') AS CENTRAL,   \t NVL(ENG.GRUPO, '0') AS GRUPO,   \t TO_CHAR(ENG_DAT.FECHA, 'MM') AS MES,   \t ENG_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_ENERGIA ENG,   \tCENCMB_PPT_ENERGIA_DATOS ENG_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   \t\t\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ?   \t\t\t\t\t\t\t \t\tAND TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t\t\t\t\t\t\t\t\tAND P2.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated'))   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = ENG.ID_PRESUPUESTO   \t AND ENG.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND ENG.ID_ENERGIA = ENG_DAT.ID_ENERGIA    \t AND ENG_DAT.COD_TIPO_ENERGIA = (SELECT VALOR   \t \t\t \t \t FROM CENBDT_GLOBAL_CTE\t\t\t\t\t\t   \t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_ELECTRIC')   \t AND (ENG.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (ENG.CENTRAL = ? OR 0 = ? )   \t AND (ENG.GRUPO = ? OR 0 = ? )   ORDER BY UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES   ) TABLE_AUX   GROUP BY TABLE_AUX.DESC_UD,   \t \t TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES\t\t   ORDER BY TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps3.setMaxRows(0);

		// Same shape over calculated consumption; central and group come from ID_CENTRAL and
		// ID_GRUPO.
		ps4 = conndbcencom.prepareStatement("SELECT DISTINCT   \t TABLE_AUX.DESC_UD,   \t TABLE_AUX.UNID_PRESUP,   \t TABLE_AUX.CENTRAL,   \t TABLE_AUX.GRUPO,   \t TABLE_AUX.MES,   \t SUM(TABLE_AUX.VALOR) AS VALOR   FROM   (SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(CONS.ID_CENTRAL, '0') AS CENTRAL,   \t NVL(CONS.ID_GRUPO, '0') AS GRUPO,   \t TO_CHAR(CONS_DAT.FECHA, 'MM')AS MES,   \t CONS_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_CALC_CONSUMOS CONS,   \tCENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'DD-MM-YYYY') = ?   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO   \t AND CONS.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND CONS.ID_CALC_CONSUMOS = CONS_DAT.ID_CALC_CONSUMOS    \t AND (CONS.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (CONS.ID_CENTRAL = ? OR 0 = ? )   \t AND (CONS.ID_GRUPO = ? OR 0 = ? )   ORDER BY UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES   ) TABLE_AUX   GROUP BY TABLE_AUX.DESC_UD,   \t \t TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES\t\t   ORDER BY TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps4.setMaxRows(0);

		ps5 = conndbcencom.prepareStatement("SELECT DISTINCT   \t TABLE_AUX.DESC_UD,   \t TABLE_AUX.UNID_PRESUP,   \t TABLE_AUX.CENTRAL,   \t TABLE_AUX.GRUPO,   \t TABLE_AUX.MES,   \t SUM(TABLE_AUX.VALOR) AS VALOR   FROM   (SELECT DISTINCT   \t UD.DES_UNID_PRESUP AS DESC_UD,   \t CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   \t NVL(CONS.ID_CENTRAL, '0') AS CENTRAL,   \t NVL(CONS.ID_GRUPO, '0') AS GRUPO,   \t TO_CHAR(CONS_DAT.FECHA, 'MM')AS MES,   \t CONS_DAT.VALOR AS VALOR   FROM   \tCENCMB_PPT_PRESUPUESTOS PPT,   \tCENCMB_PPT_CALC_CONSUMOS CONS,   \tCENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,   \tCENCMB_PPT_CFG_UNID_PRES UD\t   WHERE PPT.COD_TIPO_PRESUP = ?   \t AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   \t\t\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ?   \t\t\t\t\t\t\t \t\tAND TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   \t\t\t\t\t\t\t\t\tAND P2.COD_ESTADO = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated'))   \t AND PPT.COD_ESTADO = (SELECT VALOR   \t \t \t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')   \t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   \t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   \t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)   \t AND PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO   \t AND CONS.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   \t AND CONS.ID_CALC_CONSUMOS = CONS_DAT.ID_CALC_CONSUMOS    \t AND (CONS.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   \t AND (CONS.ID_CENTRAL = ? OR 0 = ? )   \t AND (CONS.ID_GRUPO = ? OR 0 = ? )   ORDER BY UNID_PRESUP,   \t\t CENTRAL,   \t\t GRUPO,   \t\t MES   ) TABLE_AUX   GROUP BY TABLE_AUX.DESC_UD,   \t \t TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES\t\t   ORDER BY TABLE_AUX.UNID_PRESUP,   \t \t TABLE_AUX.CENTRAL,   \t\t TABLE_AUX.GRUPO,   \t \t TABLE_AUX.MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps5.setMaxRows(0);

		return;
	}

	/*
	 * Opens connections carries to execute this method.
	 * @return true if this method opened successfully the connection database 
	 */	 		

	private boolean openConnections() {
	
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			
			try {

				// An already-held pool connection is reused, so repeated prepare calls hold at
				// most one pool connection.
				if (conndbcencom == null)
			    	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_PPT_CONS_ESP_METHOD");
			}
			catch (Exception excp) {
	
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	/*
	 * Closes connections carries used to execute method. 
	 * @return true if this method closed  the connection database successfully 
	 */ 

	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {

			
			try {
		
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_PPT_CONS_ESP_METHOD", conndbcencom);			
			}		
			catch (Exception excp) {
		
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Dropped even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;	
		}

		return bOk;
	}

	/* 
	 * Executes the queries of the method and stores, for each one, a vector with the query name and its resultset. 
	 * @return true if this method executed successfully. 
	 * @throw GcqsQuerySystemException An exception that provides information on a generic method executed by dynamically generated object database access errors or other errors. 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try { 
		
			// add(index, ...) needs index <= size, so the six results must be added in order 0 to
			// 5.
			Vector vResultSetAux = new Vector(6);
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_ESP_PREV_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps0.setString(1, (String)vQueryArgument.get(0)); 
			ps0.setString(2, (String)vQueryArgument.get(1));
			// Each numeric filter goes through Double and is truncated toward zero: "3.7" binds 3,
			// "-2.9" binds -2 and "1e20" binds Long.MAX_VALUE. Non-numeric text, a null element or
			// a non-String element throws, and the error is reported with code -2.
			ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps0.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps0.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps0.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps0.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps0.setLong(8, (new Double((String)vQueryArgument.get(4))).longValue()); 
			
			// Two elements: [0] query name, [1] ResultSet. getResultSet reads position 1.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REPORT_PPT_ESP_PREV_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());		
	
			// Cargo el resultado en un vector de resultset como la posicion 0
			vResultSetAux.add(0, vResultSetQuery);
			
			vQueryArgument = (Vector)vArguments.get(1); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_ESP_REAL_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps1.setString(1, (String)vQueryArgument.get(0)); 
			ps1.setString(2, (String)vQueryArgument.get(1));
			ps1.setString(3, (String)vQueryArgument.get(0)); 
			ps1.setString(4, (String)vQueryArgument.get(1));
			ps1.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps1.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps1.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps1.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps1.setLong(9, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps1.setLong(10, (new Double((String)vQueryArgument.get(4))).longValue());			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_REPORT_PPT_ESP_REAL_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());	
			
			// Cargo el resultado en un vector de resultset como la posicion 1
			vResultSetAux.add(1, vResultSetQuery1);
			
			vQueryArgument = (Vector)vArguments.get(2); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_ENERGY_PREV_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps2.setString(1, (String)vQueryArgument.get(0)); 
			ps2.setString(2, (String)vQueryArgument.get(1));
			ps2.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps2.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps2.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps2.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps2.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps2.setLong(8, (new Double((String)vQueryArgument.get(4))).longValue()); 
			
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_REPORT_PPT_ENERGY_PREV_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());	
			
			// Cargo el resultado en un vector de resultset como la posicion 2
			vResultSetAux.add(2, vResultSetQuery2);

			vQueryArgument = (Vector)vArguments.get(3); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_ENERGY_REAL_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps3.setString(1, (String)vQueryArgument.get(0)); 
			ps3.setString(2, (String)vQueryArgument.get(1));
			ps3.setString(3, (String)vQueryArgument.get(0)); 
			ps3.setString(4, (String)vQueryArgument.get(1));
			ps3.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps3.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps3.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps3.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps3.setLong(9, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps3.setLong(10, (new Double((String)vQueryArgument.get(4))).longValue());			
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_REPORT_PPT_ENERGY_REAL_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());	
			
			// Cargo el resultado en un vector de resultset como la posicion 3
			vResultSetAux.add(3, vResultSetQuery3);
			
			vQueryArgument = (Vector)vArguments.get(4); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_CONS_CALC_PREV_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps4.setString(1, (String)vQueryArgument.get(0)); 
			ps4.setString(2, (String)vQueryArgument.get(1));
			ps4.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps4.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps4.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps4.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps4.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps4.setLong(8, (new Double((String)vQueryArgument.get(4))).longValue()); 
			
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_REPORT_PPT_CONS_CALC_PREV_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());	
			
			// Cargo el resultado en un vector de resultset como la posicion 4
			vResultSetAux.add(4, vResultSetQuery4);

			vQueryArgument = (Vector)vArguments.get(5); // Cargo los argumentos de la query CENCMB_GET_REPORT_PPT_CONS_CALC_REAL_QUERY
			
			// Chequeo la cantidad de argumentos de la query
			if(vQueryArgument.size() != 5) {
				
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Seteo los argumentos de entrada a la query y ejecuto esta
			ps5.setString(1, (String)vQueryArgument.get(0)); 
			ps5.setString(2, (String)vQueryArgument.get(1));
			ps5.setString(3, (String)vQueryArgument.get(0)); 
			ps5.setString(4, (String)vQueryArgument.get(1));
			ps5.setLong(5, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps5.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue()); 
			ps5.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps5.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue()); 
			ps5.setLong(9, (new Double((String)vQueryArgument.get(4))).longValue()); 
			ps5.setLong(10, (new Double((String)vQueryArgument.get(4))).longValue());			
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_REPORT_PPT_CONS_CALC_REAL_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());	
			
			// Cargo el resultado en un vector de resultset como la posicion 5
			vResultSetAux.add(5, vResultSetQuery5);	
			
			// Cargo los resulstset de todas las querys en el vector de resultset
			vResultSet = vResultSetAux;
			
			return true;		
		}
		catch(SQLException sqlex) {
		
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
		
			throw ex;
		}
		catch(Exception ex) {
		
        	// Bad numeric text or a wrong element type in an argument block ends here with code
        	// -2.
        	throw new GcqsQuerySystemException(-2, ex.toString());
     }
  }	
}
