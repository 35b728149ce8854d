/*
 * Runs a fixed batch of eight read-only Oracle queries over the validated fuel budget
 * configuration for one year and company, and hands their open result sets to the query framework
 * by name. The caller supplies eight argument blocks through init or the four-argument execute.
 * prepare opens the connection, builds all eight statements and binds the array-valued blocks 5 to
 * 7. executeQuerys then binds blocks 0 to 4, runs every statement in order and stores each result
 * as a name and result set pair. Statements, connection and results are instance state. A
 * connection given through setConnection is used as is; otherwise one is borrowed from the pool
 * and handed back by closeConnections.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance keeps a single set of statements and one result vector, so a new run replaces what
 * the previous run left.
 */
public class CENCMB_MET_GP_DAT_GENERAL_2 implements IExecutorMethod
{

	// Datos internos de ambito global
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Eight argument blocks, one Vector per query in the order ps0 to ps7. prepare rejects any
	 * other count with code 6.
	 */
	private Vector vArguments = null;
	/**
	 * Filled by executeQuerys with eight two-element Vectors, each holding the query name at index
	 * 0 and its open ResultSet at index 1, in statement order. It stays null until the first
	 * successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns that connection's life cycle.
	 */
	private boolean bSetConnection = false;
	/**
	 * One prepared statement per query, numbered like its argument block and result slot. ps5 to
	 * ps7 get their array placeholders expanded and are already bound inside prepare.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;

	/**
	 * Pool the dbcencom connection is borrowed from and returned to when no external connection
	 * has been set.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Shared by all eight statements; null while no connection is held.
	 */
	private Connection conndbcencom = null;


	public CENCMB_MET_GP_DAT_GENERAL_2() {
		super();
	}

	/**
	 * Stores the method name and argument blocks for a later execute(). It neither checks them nor
	 * touches the database, so size and type errors surface only when prepare or executeQuerys
	 * reads the blocks.
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is released first,
	 * because closeConnections still sees bSetConnection as false at that point. After the flag is
	 * set, later releases skip the given connection.
	 */
	public void setConnection(
		java.sql.Connection conn)
	{
		if (conn != null) {
			closeConnections();
			
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports one row limit per query, in result order. Zero matches the setMaxRows(0) calls in
	 * prepare, which JDBC treats as no limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new java.util.Vector(8);

		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(2, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(3, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(4, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(5, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(6, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(7, new java.lang.Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Looks the result up by fixed slot rather than by searching the stored names, so the slot
	 * order here must stay in step with executeQuerys. Valid only after a successful execute; any
	 * name outside the eight throws NameNotFoundException with code 13. The stored ResultSet
	 * itself is returned, so reading it moves the one shared cursor.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		// Each stored entry is a two-element Vector, so get(1) is the ResultSet. The names tested
		// here repeat those that executeQuerys stores at index 0.
		if (strQueryName.equals("CENCMB_QRY_GP_DAT_GENERAL")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_EXISTENCIAS")) 
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_EXISTS_ELEM_ALMAC")) 
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_TIPOS_CAMBIO")) 
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		
		else if (strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST")) 
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_ENERGIA")) 
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_CONS_ESP")) 
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		
		else if (strQueryName.equals("CENCMB_QRY_GP_DAT_ENERGIA_PROD")) 
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		
		else throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Same as execute(int) with forward-only result sets.
	 */
	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the blocks given to init and, unlike the four-argument form, does not close earlier
	 * statements first. SQL failures from prepare are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			// Queries run only after every statement has been prepared, so a preparation error
			// never executes any of them.
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			// Framework exceptions pass through unchanged, keeping their own codes such as 6, 11,
			// 12 or 19 from prepare.
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(
		String strMethod,
		Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous run's statements and releases its pooled connection before taking the
	 * new method name and blocks, so prepare borrows again from the pool. A failure while closing
	 * arrives as an SQLException and aborts the call with code -1 before anything new is prepared.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the stored result vector itself, which is null before the first successful run.
	 */
	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes all eight statements, carrying on past individual failures so one bad statement does
	 * not leave the rest open. It throws a single SQLException at the end if any close failed or
	 * the connection release reported failure.
	 */
	public void closeStatements()
		throws java.sql.SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Nulled outside the try so the field is cleared even when close threw, and a later
		// prepare never sees a half-closed statement.
		ps0 = null;

		try
		{
			if (ps1 != null)
				ps1.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps1 = null;

		try
		{
			if (ps2 != null)
				ps2.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps2 = null;

		try
		{
			if (ps3 != null)
				ps3.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps3 = null;

		try
		{
			if (ps4 != null)
				ps4.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps4 = null;

		try
		{
			if (ps5 != null)
				ps5.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps5 = null;

		try
		{
			if (ps6 != null)
				ps6.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps6 = null;

		try
		{
			if (ps7 != null)
				ps7.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		ps7 = null;

		// Because of short-circuit evaluation, the connection release is attempted only when every
		// statement closed without error.
		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	/**
	 * Opens the connection and builds all eight statements. The first five take their arguments
	 * later in executeQuerys, while the last three need their argument arrays to form the SQL text
	 * and so are bound here. If it fails part way, the statements built so far stay in their
	 * fields for closeStatements.
	 */
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException
	{
		Vector vQueryArgument = null;
		boolean bArrayExpected = false;

		// The block count is checked before any connection is opened; each block's own size is
		// checked separately where it is used.
		if (vArguments.size() != 8)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Conexiones
		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// Sentencias
		ps0 = conndbcencom.prepareStatement(
"SELECT CFG_PRESUP.ID_CFG_PRESUP,   " +
"\tCFG_PRESUP.COD_TIPO_REPARTO,    CFG_PRESUP.COD_TIPO_DESGLOSE, " +
"CFG_PRESUP.COD_TIPO_CARGA, CFG_PRESUP.COD_TIPO_SERVICIOS   " +
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP   " +
"WHERE CFG_PRESUP.ANYO = ? AND   " +
"\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
"\t\t\tFROM CENBDT_GLOBAL_CTE   " +
"\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
"\t CFG_PRESUP.COD_EMPRESA = ?" ,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement above selects the budget configuration for the year and company bound in
		// executeQuerys, limited to the status stored under the validated-budget key of
		// CENBDT_GLOBAL_CTE. Zero lifts any row limit.
		ps0.setMaxRows(0);

		ps1 = conndbcencom.prepareStatement(
"SELECT CFG_PRESUP.ID_CFG_PRESUP,   " +
"\t CFG_COMB.ID_TIPO,   " +
"\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   " +
"\t CFG_COMB.ID_SUBTIPO,   " +
"\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   " +
"\t CFG_COMB.ID_COMBUSTIBLE,   " +
"\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   " +
"\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   " +
"\t CFG_UNID_PRES.DES_UNID_PRESUP,   " +
"\t 0 VALOR_INI,   " +
"\t 0 CANTIDAD_INI,   " +
"\t CFG_COMB.EXIST_MIN,   " +
"\t CFG_COMB.ID_UNIDAD_COMBUS,   " +
"\t (SELECT DESCRIPCION   " +
"\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
"\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,   " +
"\t CFG_COMB.PCI_COMPRA,   " +
"\t CFG_COMB.ID_UNIDAD_PCI_COMPRA,   " +
"\t (SELECT DESCRIPCION   " +
"\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
"\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_COMPRA) DES_UNIDAD_PCI_COMPRA,   " +
"\t CFG_COMB.PCI_CONSUMO,   " +
"\t CFG_COMB.ID_UNIDAD_PCI_CONSUMO,   " +
"\t (SELECT DESCRIPCION   " +
"\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
"\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO,   " +
"\t CFG_COMB.FACTOR_C_E,   " +
"\t CFG_COMB.ID_UNIDAD_C_E,   " +
"\t (SELECT DESCRIPCION   " +
"\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
"\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_C_E) DES_UNIDAD_C_E,    " +
"\tCFG_COMB.TIPO_ENTREGAS,   " +
"\tCFG_COMB.CANT_ENTREGAS,   " +
"\tDAT_NIVEL_AGR.COD_TERM_EN_CON,   " +
"\tDAT_NIVEL_AGR.FLAG_MANUAL   " +
"FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
"\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   " +
"\t CENCMB_PPT_CFG_COMB CFG_COMB,   " +
"\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   " +
"\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   " +
"\t CENBDT_COMBUSTIBLE COMBUS,    " +
"\t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR   " +
"WHERE CFG_PRESUP.ANYO = ? AND   " +
"\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
"\t \t \t \t FROM CENBDT_GLOBAL_CTE   " +
"\t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
"\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   " +
"\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   " +
"\t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   " +
"\t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   " +
"\t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   " +
"\t CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND   " +
"\t (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND   " +
"\t (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? ) AND   " +
"\t CFG_PRESUP.COD_EMPRESA = ?" ,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement above joins each validated budget's units and fuel configurations to their
		// type names. The (+) outer joins let a missing subtype, fuel or aggregation-level row
		// still yield a row. Aggregation-level data applies when its subtype and company are null
		// or match, and its third placeholder repeats the company.
		ps1.setMaxRows(0);

		ps2 = conndbcencom.prepareStatement(
"SELECT ALMACENES_CFG_PRESUP.ID_CFG_UNID_PRESUP,   " +
"\t ALMACENES_CFG_PRESUP.COD_CENTRAL,   " +
"\t ALMACENES_CFG_PRESUP.ID_ALMACEN COD_ALMACEN,   " +
"\t EXISTEN.COD_ELEM_ALMAC,   " +
"\t EXISTEN.CANT_EXIST_FIN_PER,   " +
"\t EXISTEN.VAL_EXIST_PRECMED   " +
"FROM CENCMB_EXISTENCIAS EXISTEN,   " +
"\t (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   " +
"\t\t\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   " +
"\t\t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN   " +
"\t\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
"\t\t\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   " +
"\t\t\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   " +
"\t\t\t CENBDE_V_ELEMENTOS ALMACEN,    " +
"\t \t\t CENBDE_V_ELEMENTOS CENTRAL   " +
"\t\tWHERE CFG_PRESUP.ANYO = ? AND   " +
"\t\t\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
"\t\t\t \t\t\t FROM CENBDT_GLOBAL_CTE   " +
"\t\t\t \t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
"\t\t\t CFG_PRESUP.COD_EMPRESA = ? AND   " +
"\t\t\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   " +
"\t\t \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   " +
"\t\t\t CFG_UNID_PRES_ELEM.COD_CENTRAL = CENTRAL.ID_SECUENCIAL_ELEMENTOS AND   " +
"\t\t\t ALMACEN.COD_TIPO_ELEMENTO = ? AND   " +
"\t\t \t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL) ALMACENES_CFG_PRESUP   " +
"WHERE EXISTEN.COD_ALMACEN = ALMACENES_CFG_PRESUP.ID_ALMACEN AND   " +
"\t EXISTEN.FEC_REGISTRO =   " +
"\t (SELECT MAX(EXIST2.FEC_REGISTRO)   " +
"\t FROM CENCMB_EXISTENCIAS EXIST2   " +
"\t WHERE TO_CHAR(EXIST2.FEC_REGISTRO,'MM/yyyy') = TO_CHAR(? ,'MM/yyyy') AND   " +
"\t\tEXIST2.COD_ALMACEN = ALMACENES_CFG_PRESUP.ID_ALMACEN)" ,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement above finds stores of the bound element type whose parent functional code
		// is that of a central in the validated budget. For each store it returns only the
		// existence rows at the latest FEC_REGISTRO within the month and year of the bound date.
		ps2.setMaxRows(0);

		ps3 = conndbcencom.prepareStatement(
"SELECT CFG_CAMBIOS.ESCENARIO, CFG_PRESUP.ID_CFG_PRESUP,   " +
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
"\t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
"\t CFG_PRESUP.ID_CFG_PRESUP = CFG_CAMBIOS.ID_CFG_PRESUP AND   " +
"\t CFG_PRESUP.COD_EMPRESA = ? AND   " +
"\t (0 = ? OR CFG_CAMBIOS.ESCENARIO = ? )" ,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The closing (0 = ? OR ESCENARIO = ?) pair receives the same value, so zero returns every
		// scenario and any other value returns only that scenario.
		ps3.setMaxRows(0);

		ps4 = conndbcencom.prepareStatement(
"SELECT   S.N_TIPO_COMBUSTIBLE ,   " +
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
"FROM   " +
"CENCMB_DATOS_NIVEL_AGR D ,   " +
"CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   " +
"(   " +
"SELECT    " +
"ID_SECUENCIAL_ELEMENTOS   " +
"FROM   " +
"\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
"\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
"\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
"\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
")" +
" ELEMENTOS   " +
"WHERE   " +
"D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
"D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   " +
"AND    (    D.COD_SUBTIPO_COMBUSTIBLE IS NULL    OR    D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   " +
"AND NVL(S.COD_IDIOMA , ? )=?" ,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The statement above walks CENBDE_ELEMENTOS upward from the company's element through
		// each parent (PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL), so aggregation-level data set
		// on the company element or on any ancestor is returned. NVL(COD_IDIOMA, ?) = ? binds the
		// same language twice, letting subtypes with no language match any requested one.
		ps4.setMaxRows(0);

		// Block 5 holds three String arrays at indexes 0 to 2 and two Strings at 3 and 4. Its SQL
		// text depends on the array lengths, so it is bound here rather than in executeQuerys.
		vQueryArgument = (Vector)vArguments.get(5);
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// bArrayExpected is set before each cast so that a ClassCastException can be reported as a
		// wrong array (code 11) or a wrong scalar (code 12).
		bArrayExpected = false;
		String strSQL5 = null;
		try {
			// Pairs each central of the validated budget with the groups below it. SUM(DECODE)
			// turns each fuel element's characteristics into TIPO, SUBTIPO and COMBUSTIBLE
			// columns, and only groups whose stored elements match a configured fuel are kept,
			// with two null subtypes or fuels counting as equal. Its eight placeholders, in text
			// order, are year, company, three IN lists, then company, year and company.
			strSQL5 = (
"SELECT DISTINCT    CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES.DES_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL,    GRUPOS.COD_GRUPO,    GRUPOS.DES_GRUPO,    (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada'    AND COD_EMPRESA = 1) AS ID_UNIDAD_ENERGIA,    (SELECT DESCRIPCION    FROM CENBDT_V_UNIDADES_ABRV UNIDADES    WHERE UNIDADES.CODIGO = (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada'    AND COD_EMPRESA = 1)) DES_UNIDAD_ENERGIA   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES,    CENCMB_ELEM_ALMAC_GRUPOS ELEM_ALMAC,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    (SELECT (SELECT ID_SECUENCIAL_ELEMENTOS    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_central_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = GRUPOS.COD_GRUPO) COD_CENTRAL,    GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO    FROM (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO,    NOM_FUNCIONAL AS DES_GRUPO    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT COD_CENTRAL    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM    WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_GP_budget_status_validated')    AND CFG_PRESUP.ID_CFG_PRESUP =    CFG_UNID_PRES.ID_CFG_PRESUP    AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP =    CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP    AND CFG_PRESUP.COD_EMPRESA = ? )) GRUPOS) GRUPOS,    (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_TYPE'), VALOR_CARACTERISTICA,    NULL    )    ) TIPO,    SUM    (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_SUBTYPE'), VALOR_CARACTERISTICA,    NULL    )    ) SUBTIPO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_NAM_CHARACTS_FUEL'), VALOR_CARACTERISTICA,    NULL    )    ) COMBUSTIBLE    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL,    COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO    FROM CENBDE_V_ELEMENTOS ELEM_DOWN    WHERE COD_TIPO_ELEMENTO IN    (? )) ELEMENTOS_VIRTU    WHERE COD_TIPO_ELEMENTO IN    (? )    START WITH ID_SECUENCIAL_ELEMENTOS IN (? )    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,    CENBDT_REF_COD_PARAM REF_COD_CARACT,    CENBDE_VALOR_CARAC_TIPO,    CENBDE_V_TIPO_RESTO    WHERE REF_COD_CARACT.COD_CLAVE IN (    SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_subtype_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_element_type'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_subtype_element_type')    AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO =    ELEMENTOS.ID_SECUENCIAL_INVENTARIO    AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO =    CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO    AND CENBDE_V_TIPO_RESTO.COD_TIPO_ELEMENTO =    ELEMENTOS.COD_TIPO_ELEMENTO    AND TO_CHAR (CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO) =    REF_COD_CARACT.CODIGO    GROUP BY ID_SECUENCIAL_ELEMENTOS) ELEM_COMBUSTIBLE,   \t (SELECT COD_VALOR_PARAM AS ID_UNIDAD_COMBUS FROM CENCMB_PARAM_FUNC_COMB   \t \t\t WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada'   \t\t\t AND COD_EMPRESA = ? ) UNIDAD_COMBUS   WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    GRUPOS.COD_CENTRAL = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    CFG_PRESUP.COD_EMPRESA = ?    AND CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP    AND ELEM_ALMAC.COD_GRUPO = GRUPOS.COD_GRUPO    AND COD_ELEM_ALMAC = ELEM_COMBUSTIBLE.COD_ELEMENTO    AND CFG_COMBUSTIBLES.ID_TIPO = ELEM_COMBUSTIBLE.TIPO    AND ( CFG_COMBUSTIBLES.ID_SUBTIPO = ELEM_COMBUSTIBLE.SUBTIPO    OR ( CFG_COMBUSTIBLES.ID_SUBTIPO IS NULL    AND ELEM_COMBUSTIBLE.SUBTIPO IS NULL ) )    AND ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE = ELEM_COMBUSTIBLE.COMBUSTIBLE    OR ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE IS NULL    AND ELEM_COMBUSTIBLE.COMBUSTIBLE IS NULL ) )" );


			bArrayExpected = false;
			String strArg3 = (String)vQueryArgument.get(3);

			bArrayExpected = false;
			String strArg4 = (String)vQueryArgument.get(4);

			bArrayExpected = true;
			// An empty array would expand to no placeholder at all and leave an empty IN list, so
			// it is rejected with code 19 before preparing.
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg0 = (String[])vQueryArgument.get(0);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg1 = (String[])vQueryArgument.get(1);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(2)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg2 = (String[])vQueryArgument.get(2);

			bArrayExpected = false;
			// Counts follow the eight placeholders in text order. With arrays of lengths 3, 2 and
			// 1, the counts {1, 1, 3, 2, 1, 1, 1, 1} turn the IN lists into (?, ?, ?), (?, ?) and
			// (?), giving 11 placeholders in total.
			ps5 = conndbcencom.prepareStatement(expandArrayArguments(strSQL5,
				new int[] {1, 1, aArg0.length, aArg1.length, aArg2.length, 1, 1, 1}));
			// Unlike ps0 to ps4, this statement is prepared without nBrowseMode, so it gets JDBC's
			// default forward-only, read-only type.
			ps5.setMaxRows(0);

			// Binding follows the order the counts were built in, and bindArray returns the next
			// free index. With the lengths above, strArg3 takes 1 and strArg4 takes 2, aArg0 fills
			// 3 to 5, aArg1 fills 6 to 7, aArg2 takes 8, and strArg4, strArg3, strArg4 take 9 to
			// 11.
			int nIndex = 1;
			ps5.setString(nIndex++, strArg3);
			ps5.setString(nIndex++, strArg4);
			nIndex = bindArray(ps5, nIndex, aArg0);
			nIndex = bindArray(ps5, nIndex, aArg1);
			nIndex = bindArray(ps5, nIndex, aArg2);
			ps5.setString(nIndex++, strArg4);
			ps5.setString(nIndex++, strArg3);
			ps5.setString(nIndex++, strArg4);
		}
		catch(ClassCastException ex) {
			// Statements prepared before the failing cast stay in their fields until
			// closeStatements closes them.
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 6 has the same five-entry shape and binding order as block 5.
		vQueryArgument = (Vector)vArguments.get(6);
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		bArrayExpected = false;
		String strSQL6 = null;
		try {
			// Same structure and placeholder order as strSQL5, except that ID_UNIDAD_ENERGIA and
			// DES_UNIDAD_ENERGIA are read from the consumption parameter key.
			strSQL6 = (
"SELECT DISTINCT    CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES.DES_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL,    GRUPOS.COD_GRUPO,    GRUPOS.DES_GRUPO,    (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_consumo_previsto_presupuestado'    AND COD_EMPRESA = 1) AS ID_UNIDAD_ENERGIA,    (SELECT DESCRIPCION    FROM CENBDT_V_UNIDADES_ABRV UNIDADES    WHERE UNIDADES.CODIGO = (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_consumo_previsto_presupuestado'    AND COD_EMPRESA = 1)) DES_UNIDAD_ENERGIA   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES,    CENCMB_ELEM_ALMAC_GRUPOS ELEM_ALMAC,    (SELECT (SELECT ID_SECUENCIAL_ELEMENTOS    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_central_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = GRUPOS.COD_GRUPO) COD_CENTRAL,    GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO    FROM (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO,    NOM_FUNCIONAL AS DES_GRUPO    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT COD_CENTRAL    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM    WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_GP_budget_status_validated')    AND CFG_PRESUP.ID_CFG_PRESUP =    CFG_UNID_PRES.ID_CFG_PRESUP    AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP =    CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP    AND CFG_PRESUP.COD_EMPRESA = ? )) GRUPOS) GRUPOS,    (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_TYPE'), VALOR_CARACTERISTICA,    NULL    )    ) TIPO,    SUM    (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_SUBTYPE'), VALOR_CARACTERISTICA,    NULL    )    ) SUBTIPO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_NAM_CHARACTS_FUEL'), VALOR_CARACTERISTICA,    NULL    )    ) COMBUSTIBLE    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL,    COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO    FROM CENBDE_V_ELEMENTOS ELEM_DOWN    WHERE COD_TIPO_ELEMENTO IN    (? )) ELEMENTOS_VIRTU    WHERE COD_TIPO_ELEMENTO IN    (? )    START WITH ID_SECUENCIAL_ELEMENTOS IN (? )    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,    CENBDT_REF_COD_PARAM REF_COD_CARACT,    CENBDE_VALOR_CARAC_TIPO,    CENBDE_V_TIPO_RESTO    WHERE REF_COD_CARACT.COD_CLAVE IN (    SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_subtype_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_element_type'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_subtype_element_type')    AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO =    ELEMENTOS.ID_SECUENCIAL_INVENTARIO    AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO =    CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO    AND CENBDE_V_TIPO_RESTO.COD_TIPO_ELEMENTO =    ELEMENTOS.COD_TIPO_ELEMENTO    AND TO_CHAR (CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO) =    REF_COD_CARACT.CODIGO    GROUP BY ID_SECUENCIAL_ELEMENTOS) ELEM_COMBUSTIBLE,   \t (SELECT COD_VALOR_PARAM AS ID_UNIDAD_COMBUS FROM CENCMB_PARAM_FUNC_COMB   \t \t\t WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada'   \t\t\t AND COD_EMPRESA = ? ) UNIDAD_COMBUS   WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    GRUPOS.COD_CENTRAL = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    CFG_PRESUP.COD_EMPRESA = ?    AND CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP    AND ELEM_ALMAC.COD_GRUPO = GRUPOS.COD_GRUPO    AND COD_ELEM_ALMAC = ELEM_COMBUSTIBLE.COD_ELEMENTO    AND CFG_COMBUSTIBLES.ID_TIPO = ELEM_COMBUSTIBLE.TIPO    AND ( CFG_COMBUSTIBLES.ID_SUBTIPO = ELEM_COMBUSTIBLE.SUBTIPO    OR ( CFG_COMBUSTIBLES.ID_SUBTIPO IS NULL    AND ELEM_COMBUSTIBLE.SUBTIPO IS NULL    )    )    AND ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE = ELEM_COMBUSTIBLE.COMBUSTIBLE    OR ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE IS NULL    AND ELEM_COMBUSTIBLE.COMBUSTIBLE IS NULL    )    )" );


			bArrayExpected = false;
			String strArg3 = (String)vQueryArgument.get(3);

			bArrayExpected = false;
			String strArg4 = (String)vQueryArgument.get(4);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg0 = (String[])vQueryArgument.get(0);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg1 = (String[])vQueryArgument.get(1);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(2)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg2 = (String[])vQueryArgument.get(2);

			bArrayExpected = false;
			// Same count pattern as ps5: each scalar takes one placeholder and each array takes as
			// many as its length.
			ps6 = conndbcencom.prepareStatement(expandArrayArguments(strSQL6,
				new int[] {1, 1, aArg0.length, aArg1.length, aArg2.length, 1, 1, 1}));
			ps6.setMaxRows(0);

			int nIndex = 1;
			ps6.setString(nIndex++, strArg3);
			ps6.setString(nIndex++, strArg4);
			nIndex = bindArray(ps6, nIndex, aArg0);
			nIndex = bindArray(ps6, nIndex, aArg1);
			nIndex = bindArray(ps6, nIndex, aArg2);
			ps6.setString(nIndex++, strArg4);
			ps6.setString(nIndex++, strArg3);
			ps6.setString(nIndex++, strArg4);
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

		// Block 7 has the same five-entry shape and binding order as blocks 5 and 6.
		vQueryArgument = (Vector)vArguments.get(7);
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		bArrayExpected = false;
		String strSQL7 = null;
		try {
			// Same structure as strSQL5, with the production unit key used both for the selected
			// unit columns and in the UNIDAD_COMBUS subquery.
			strSQL7 = (
"SELECT DISTINCT    CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES.DES_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL,    GRUPOS.COD_GRUPO,    GRUPOS.DES_GRUPO,    (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_produccion_prev_presupuestada'    AND COD_EMPRESA = 1) AS ID_UNIDAD_ENERGIA,    (SELECT DESCRIPCION    FROM CENBDT_V_UNIDADES_ABRV UNIDADES    WHERE UNIDADES.CODIGO = (SELECT COD_VALOR_PARAM    FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_produccion_prev_presupuestada'    AND COD_EMPRESA = 1)) DES_UNIDAD_ENERGIA   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES,    CENCMB_ELEM_ALMAC_GRUPOS ELEM_ALMAC,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    (SELECT (SELECT ID_SECUENCIAL_ELEMENTOS    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_central_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = GRUPOS.COD_GRUPO) COD_CENTRAL,    GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO    FROM (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO,    NOM_FUNCIONAL AS DES_GRUPO    FROM (SELECT * FROM CENBDE_V_ELEMENTOS WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT COD_CENTRAL    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM    WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_GP_budget_status_validated')    AND CFG_PRESUP.ID_CFG_PRESUP =    CFG_UNID_PRES.ID_CFG_PRESUP    AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP =    CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP    AND CFG_PRESUP.COD_EMPRESA = ? )) GRUPOS) GRUPOS,    (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_TYPE'), VALOR_CARACTERISTICA,    NULL    )    ) TIPO,    SUM    (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_SUBTYPE'), VALOR_CARACTERISTICA,    NULL    )    ) SUBTIPO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_NAM_CHARACTS_FUEL'), VALOR_CARACTERISTICA,    NULL    )    ) COMBUSTIBLE    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL,    COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO    FROM CENBDE_V_ELEMENTOS ELEM_DOWN    WHERE COD_TIPO_ELEMENTO IN    (? )) ELEMENTOS_VIRTU    WHERE COD_TIPO_ELEMENTO IN    (? )    START WITH ID_SECUENCIAL_ELEMENTOS IN (? )    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,    CENBDT_REF_COD_PARAM REF_COD_CARACT,    CENBDE_VALOR_CARAC_TIPO,    CENBDE_V_TIPO_RESTO    WHERE REF_COD_CARACT.COD_CLAVE IN (    SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_subtype_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_element_type'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_subtype_element_type')    AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO =    ELEMENTOS.ID_SECUENCIAL_INVENTARIO    AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO =    CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO    AND CENBDE_V_TIPO_RESTO.COD_TIPO_ELEMENTO =    ELEMENTOS.COD_TIPO_ELEMENTO    AND TO_CHAR (CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO) =    REF_COD_CARACT.CODIGO    GROUP BY ID_SECUENCIAL_ELEMENTOS) ELEM_COMBUSTIBLE,   \t (SELECT COD_VALOR_PARAM AS ID_UNIDAD_COMBUS FROM CENCMB_PARAM_FUNC_COMB   \t\t\t WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_produccion_prev_presupuestada'   \t\t\t AND COD_EMPRESA = ? ) UNIDAD_COMBUS   WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    GRUPOS.COD_CENTRAL = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    CFG_PRESUP.COD_EMPRESA = ?    AND CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP    AND ELEM_ALMAC.COD_GRUPO = GRUPOS.COD_GRUPO    AND COD_ELEM_ALMAC = ELEM_COMBUSTIBLE.COD_ELEMENTO    AND CFG_COMBUSTIBLES.ID_TIPO = ELEM_COMBUSTIBLE.TIPO    AND ( CFG_COMBUSTIBLES.ID_SUBTIPO = ELEM_COMBUSTIBLE.SUBTIPO    OR ( CFG_COMBUSTIBLES.ID_SUBTIPO IS NULL    AND ELEM_COMBUSTIBLE.SUBTIPO IS NULL ) )    AND ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE = ELEM_COMBUSTIBLE.COMBUSTIBLE    OR ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE IS NULL    AND ELEM_COMBUSTIBLE.COMBUSTIBLE IS NULL ) )" );


			bArrayExpected = false;
			String strArg3 = (String)vQueryArgument.get(3);

			bArrayExpected = false;
			String strArg4 = (String)vQueryArgument.get(4);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(0)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg0 = (String[])vQueryArgument.get(0);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(1)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg1 = (String[])vQueryArgument.get(1);

			bArrayExpected = true;
			if (((String[])vQueryArgument.get(2)).length == 0)
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");

			String[] aArg2 = (String[])vQueryArgument.get(2);

			bArrayExpected = false;
			ps7 = conndbcencom.prepareStatement(expandArrayArguments(strSQL7,
				new int[] {1, 1, aArg0.length, aArg1.length, aArg2.length, 1, 1, 1}));
			ps7.setMaxRows(0);

			int nIndex = 1;
			ps7.setString(nIndex++, strArg3);
			ps7.setString(nIndex++, strArg4);
			nIndex = bindArray(ps7, nIndex, aArg0);
			nIndex = bindArray(ps7, nIndex, aArg1);
			nIndex = bindArray(ps7, nIndex, aArg2);
			ps7.setString(nIndex++, strArg4);
			ps7.setString(nIndex++, strArg3);
			ps7.setString(nIndex++, strArg4);
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Rewrites a template by replacing the n-th '?' with nCounts[n] comma-separated placeholders
	 * and copying every other character unchanged. Every '?' character counts, so the template
	 * must hold exactly nCounts.length of them. An extra one throws at once; a missing one throws
	 * after the scan. Example: "A IN (?) AND B = ?" with counts {2, 1} becomes "A IN (?, ?) AND B
	 * = ?".
	 */
	private static String expandArrayArguments(String strSQL, int[] nCounts)
		throws java.sql.SQLException
	{
		// Reserves 64 extra characters for the added ", ?" text; the buffer grows beyond that when
		// needed.
		StringBuffer sb = new StringBuffer(strSQL.length() + 64);
		int nArg = 0;

		for (int i = 0; i < strSQL.length(); i++) {
			char c = strSQL.charAt(i);
			if (c == '?') {
				if (nArg >= nCounts.length)
					throw new SQLException("Too many arguments in query template");
				for (int j = 0; j < nCounts[nArg]; j++) {
					if (j > 0)
						sb.append(", ");
					sb.append('?');
				}
				nArg++;
			}
			else
				sb.append(c);
		}

		if (nArg != nCounts.length)
			throw new SQLException("Not enough arguments in query template");

		return sb.toString();
	}

	/**
	 * Binds each array value as a String to consecutive parameters starting at nIndex and returns
	 * the first index after them, so calls can be chained. For nIndex 3 and three values it binds
	 * 3, 4 and 5 and returns 6.
	 */
	private static int bindArray(PreparedStatement ps, int nIndex, String[] aValues)
		throws java.sql.SQLException
	{
		for (int i = 0; i < aValues.length; i++)
			ps.setString(nIndex++, aValues[i]);

		return nIndex;
	}

	/**
	 * Borrows the dbcencom connection from the pool only when no external connection is set and
	 * none is held yet, so a held connection is reused. A failure is caught, its message kept in
	 * strError and reported as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		// Cleared on each call, so strError describes only this attempt.
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = (java.sql.Connection)refPool.getConnection("dbcencom", "CENCMB_MET_GP_DAT_GENERAL_2");
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns a borrowed connection to the pool under the same name and label it was taken with,
	 * and does nothing when the connection came from setConnection. The field is nulled even if
	 * the release threw, so the next openConnections borrows a fresh connection rather than
	 * reusing a released one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DAT_GENERAL_2", conndbcencom);
			}
			catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Binds blocks 0 to 4 to ps0 to ps4, executes all eight statements in slot order and collects
	 * each result as a name and ResultSet pair. SQL errors become code -1. Any other exception,
	 * such as a NumberFormatException from a non-numeric argument, becomes code -2.
	 */
	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Sized for the eight result slots, which are filled below by index.
			Vector vResultSetAux = new java.util.Vector(8);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numeric arguments arrive as Strings and pass through Double, so "7.9" is accepted
			// and longValue truncates it to 7. Block 0 is year, then company.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_GENERAL");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The company at index 1 of block 1 is bound twice: to the DAT_NIVEL_AGR company test
			// and to the budget company.
			ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps1.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_EXISTENCIAS");
			vResultSetQuery.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Block 2 is year, company, the store element type as a String, and a date String. The
			// date is parsed by DateConverse and only its month and year matter in the query.
			ps2.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps2.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps2.setString(3, (String)vQueryArgument.get(2));
			// The parsed value's getTime() milliseconds build the java.sql.Date that setDate
			// needs.
			ps2.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_EXISTS_ELEM_ALMAC");
			vResultSetQuery.add(1, ps2.executeQuery());

			vResultSetAux.add(2, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(3);
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Block 3 is year, company and scenario. The scenario is bound to both halves of (0 =
			// ? OR ESCENARIO = ?), so "0" selects every scenario.
			ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps3.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps3.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_TIPOS_CAMBIO");
			vResultSetQuery.add(1, ps3.executeQuery());

			vResultSetAux.add(3, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(4);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Block 4 is company, then the language code bound to both sides of the NVL test.
			ps4.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps4.setString(2, (String)vQueryArgument.get(1));
			ps4.setString(3, (String)vQueryArgument.get(1));

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
			vResultSetQuery.add(1, ps4.executeQuery());

			vResultSetAux.add(4, vResultSetQuery);

			// ps5 to ps7 were fully bound in prepare, so here they are only executed.
			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_ENERGIA");
			vResultSetQuery.add(1, ps5.executeQuery());

			vResultSetAux.add(5, vResultSetQuery);

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_CONS_ESP");
			vResultSetQuery.add(1, ps6.executeQuery());

			vResultSetAux.add(6, vResultSetQuery);

			vResultSetQuery = new java.util.Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_ENERGIA_PROD");
			vResultSetQuery.add(1, ps7.executeQuery());

			vResultSetAux.add(7, vResultSetQuery);

			// The new vector replaces vResultSet only after all eight queries have run, so a
			// failure leaves the previous reference in place.
			vResultSet = vResultSetAux;

			// Every failure throws, so the only value returned is true.
			return true;
		}
		catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
