/*
 * Runs four read-only parameterized queries for one request and returns their open result sets by
 * query name. The caller supplies the method name, the user language and four argument blocks,
 * through init or an execute overload. prepare gets the connection (from the pool unless one was
 * set from outside), builds the SQL and prepares one statement per query. executeQuerys then binds
 * one numeric argument to each statement and runs them in a fixed order, storing name/result-set
 * pairs in vResultSet. The result sets stay usable until closeStatements closes the statements
 * and, for a pooled connection, gives the connection back.
 */
package com.cydenex.ocen.man.qs;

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
 * Implements the execution of CENMAN_EM_OT_Material_Request method
 */
public class CENMAN_EM_OT_Material_Request implements IExecutorMethod
{
	/**
	 * Collects close and connection error messages; openConnections and closeConnections reset it
	 * to empty on each call.
	 */
	private String strError      = null;

	private String strMethodName = null;
	/**
	 * Expected to hold exactly four Vectors, one per query, in the order initial param, control,
	 * material, material-kplc; each inner Vector must hold one String.
	 */
	private Vector vArguments    = null;
	/**
	 * Holds four two-element Vectors of query name and ResultSet, filled only when all four
	 * queries succeed; null until the first successful run.
	 */
	private Vector vResultSet    = null;
	/**
	 * True once a caller has supplied its own connection; from then on the pool is never used to
	 * get or free the connection.
	 */
	private boolean bSetConnection  = false;
	private String strLanguageUser  = null;

	private PreparedStatement psInitialParam  = null;
	private PreparedStatement psControl  = null;
	private PreparedStatement psMaterial  = null;
	private PreparedStatement psMaterialKplc  = null;

	private Pool refPool = Pool.getInstance();

	/**
	 * Single connection shared by all four statements, so it must stay open while any result set
	 * from vResultSet is being read.
	 */
	private Connection conndbcenman  = null;

	/**
	* Stores the method name, the user language and the argument blocks
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null; upper-casing turns, for example, "es" into "ES", which
		// replaceLanguage later puts into the SQL text.
		strLanguageUser  = strLanguage.toUpperCase();
		vArguments    =  vArgumentValues;
	}

	/**
	* Sets external connections
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so any connection already in use stays in place.
		if(conn != null)
		{
			// Runs while bSetConnection may still be false, so a connection taken from the pool is
			// freed before it is replaced; if an outside connection was already set,
			// closeConnections does nothing and the old one is simply overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection  = true;
		}
	}

	/**
	* Returns the maximum number of records per query
	*/
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as vArguments and vResultSet; each 0 matches the
		// setMaxRows(0) call in prepare, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords ;
	}

	/**
	* Gets the result set corresponding to the queryname
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Indexes match the order in which executeQuerys stores the pairs; vResultSet must already
		// be filled by a successful execute, or get on null fails.
		if(strQueryName.equals("CENMAN_CFG_INITIAL_PARAM_ECO_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_MANAG_CONTROL_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_MATERIAL_REQUEST_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_MATERIAL_REQUEST_QUERY_KPLC"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		// Any name other than the four query names, matched case-sensitively, ends here.
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	* Executes the inner statements and returns true if the execution is ok
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the method name and arguments stored by init; forward-only result sets can only be
		// read from first row to last.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Executes the inner statements corresponding to the browsemode
	* and returns true if the execution is ok
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload that takes a method name, this path does not call
			// closeStatements first; prepare overwrites the statement fields directly.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from opening the connection or preparing statements are wrapped with
			// code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	* Executes the inner statements for the given method and arguments
	* and returns true if the execution is ok
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Executes the inner statements for the given method, arguments & browsemode
	* and returns true if the execution is ok
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	  throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous run's statements and, for a pooled connection, frees it; prepare
			// then takes a connection again. A failure here raises SQLException and stops the new
			// run before any query is prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;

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

	/**
	* Gets the results of all queries
	*/
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	* Closes the inner statements
	*/
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try block, so one failing close does not stop the
		// others from being closed and nulled.
		strError = new String();
		boolean bError = false;

		try
		{
			if(psInitialParam != null) psInitialParam.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

			// Cleared even when close threw, so the field never points at a statement that was
			// already handed to close.
			psInitialParam = null;

		try
		{
			if(psControl != null) psControl.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

			psControl = null;

		try
		{
			if(psMaterial != null) psMaterial.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

			psMaterial = null;

		try
		{
			if(psMaterialKplc != null) psMaterialKplc.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

			psMaterialKplc = null;

		// Closing a Statement also closes its current ResultSet under JDBC, so result sets from
		// getResults are unusable after this call.
		if(bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	/**
	* Prepares the inner statements
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks the block count only; the size of each block is checked later, in executeQuerys.
		if(vArguments.size() != 4)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// openConnections reports pool failures as false instead of throwing; the SQLException
		// raised here is wrapped with code -1 by execute.
		if(!openConnections())
		{
			throw new SQLException(strError);
		}

		String sQueryInitialParam = "SELECT " +
 "CENMAN_PARAMETRIZACION_ECO_SGA.ID_PARAMETRO ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.COD_PARAMETRO ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.MONEDA ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.MONEDA_BASE ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_CAMBIO ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.UNIDAD_UTILIZADORA ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.CENTRO_IMPUTACION ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.OPERACION_ECONOMICA ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.PROYECTO ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO1 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO1 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO2 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO2 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO3 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO3 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO4 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO4 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO5 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO5 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.DATO6 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO6 ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.NATURALEZA ," +
 "CENMAN_PARAMETRIZACION_ECO_SGA.OPTIMIST_LOCK " +
 "FROM " +
 "CENMAN_PARAMETRIZACION_ECO_SGA " +
 "WHERE " +
 "CENMAN_PARAMETRIZACION_ECO_SGA.COD_PARAMETRO = ?";
		// This SQL contains no LAN_i18N marker, so replaceLanguage returns it unchanged.
		sQueryInitialParam = replaceLanguage(sQueryInitialParam, "LAN_i18N", strLanguageUser);

		// Each statement is read-only, with the scroll type passed in as nBrowseMode.
		psInitialParam = conndbcenman.prepareStatement(sQueryInitialParam, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psInitialParam.setMaxRows(0);


		// DECODE returns COD_CUENTA_OTROS when COD_CUENTA_GASTO is null, otherwise
		// COD_CUENTA_GASTO; the project code comes from a scalar subquery on the work order's
		// ID_PROYECTO.
		String sQueryControl = "SELECT " +
 "CENMAN_EM_OT_CONTROL_GEST.COD_UNIDAD_NEGOCIO," +
 "CENMAN_EM_OT_CONTROL_GEST.COD_CENTRO_COSTE," +
"decode (CENMAN_EM_OT_CONTROL_GEST.COD_CUENTA_GASTO, null, COD_CUENTA_OTROS, COD_CUENTA_GASTO) AS COD_CUENTA_GASTO," +
 "CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO," +
" (SELECT CENMAN_EM_PROYECTO.COD_PROYECTO " +
" FROM CENMAN_EM_PROYECTO " +
" WHERE CENMAN_EM_PROYECTO.ID_PROYECTO=CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO " +
 "FROM " +
 "CENMAN_EM_OT_CONTROL_GEST," +
 "CENMAN_EM_ORDEN_TRABAJO " +
 "WHERE " +
 "CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_CONTROL_GEST.ID_OT AND " +
 "CENMAN_EM_OT_CONTROL_GEST.ID_OT = ?";
		sQueryControl = replaceLanguage(sQueryControl, "LAN_i18N", strLanguageUser);

		psControl = conndbcenman.prepareStatement(sQueryControl, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psControl.setMaxRows(0);


		// The Oracle (+) markers make this an outer join: every CENMAN_EM_OT_PR_REPUESTOS row for
		// the bound ID_OT comes back even with no matching request row. In that case the request
		// columns are null and C_PETICION is 0 through NVL. Matching needs the same ID_OT, ID_RPTO
		// and COD_ALMACEN on both sides.
		String sQueryMaterial = "SELECT " +
 "CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO , " +
" ( SELECT CENMAN_REPUESTO.COD_RPTO_ALT " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS COD_REPUESTO_ALT , " +
" ( SELECT CENMAN_REPUESTO.COD_RPTO " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS COD_REPUESTO , " +
" ( SELECT CENMAN_REPUESTO.DES_RPTO " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS DES_REPUESTO , " +
" ( SELECT CENMAN_UNIDADES_MEDIDA.DESCRIPCION " +
" FROM CENMAN_UNIDADES_MEDIDA,CENMAN_REPUESTO " +
" WHERE CENMAN_UNIDADES_MEDIDA.CODIGO=CENMAN_REPUESTO.U_MEDIDA AND " +
" CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS U_MEDIDA ," +
 "CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ID_PETICION_MATERIAL ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.OPTIMIST_LOCK ," +
 "NVL ( CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_PETICION , 0 ) AS C_PETICION ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.FECHA_REQUERIDA ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.LUGAR_ENTREGA ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.VALE_PLANIFICADO ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_SALIDA ," +
 "CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA AS C_PLANIFICADA ," +
" ( SELECT CENMAN_RPTO_ALMACEN.STOCK " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_DISPONIBLE , " +
" ( SELECT SUM(STOCK) FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE COD_ESTADO IN (SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN =1) " +
" AND COD_ALMACEN =CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN " +
" AND COD_RPTO IN(SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO) ) AS CANT_DISP_UBI_RPTO, " +
" ( SELECT CENMAN_RPTO_ALMACEN.STOCK_EN_VALE " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_VALE , " +
" ( SELECT CENMAN_RPTO_ALMACEN.CANTIDAD_PTE " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_PENDIENTE ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_PTE AS CANTIDAD_PTE," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ESTADO AS CERRADO," +
 "CENMAN_EM_OT_PETICION_MATERIAL.OBSERVACIONES ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.NUM_PETICION ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.CENTRO_COSTE," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ORDEN_GASTO_INV," +
"(SELECT DESCRIPCION FROM cenman_em_ordenes_gasto_inv WHERE CENMAN_EM_OT_PETICION_MATERIAL.ORDEN_GASTO_INV = cenman_em_ordenes_gasto_inv.CODIGO) AS DES_CENTRO," +
 "CENBDT_TRASLATE_VIEWID('M36', 'DES', CENMAN_EM_OT_PETICION_MATERIAL.CENTRO_COSTE, 'LAN_i18N') AS DES_ORDEN," +
" (select sum(can_real) from cenman_em_ot_parte_trabajo, cenman_em_parte_repuestos where cenman_em_ot_parte_trabajo.id_ot = cenman_em_ot_peticion_material.id_ot " +
" and cenman_em_parte_repuestos.id_rpto = cenman_em_ot_peticion_material.id_rpto " +
" and cenman_em_parte_repuestos.cod_almacen = cenman_em_ot_peticion_material.cod_almacen " +
" and cenman_em_ot_parte_trabajo.id_parte = cenman_em_parte_repuestos.id_parte) as can_tot_sal, " +
" (select cuenta from cenman_em_cuentas_familia_rpto, cenman_repuesto " +
" where cenman_em_cuentas_familia_rpto.cod_familia = cenman_repuesto.cod_familia and cenman_repuesto.id_rpto = cenman_em_ot_pr_repuestos.id_rpto) as cuenta, " +
" (select imp_unitario from cenman_rpto_almacen where cenman_rpto_almacen.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto and " +
" cenman_rpto_almacen.cod_almacen = cenman_em_ot_pr_repuestos.cod_almacen) as imp_unitario, " +
 "flg_devolucion, " +
" (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_EM_OT_PETICION_MATERIAL.id_rpto and estado <> ( " +
" select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as stock_vale, " +
 "CENMAN_EM_OT_PETICION_MATERIAL.CREATE_DATE as FECHA_CREAC " +
 "FROM " +
 "CENMAN_EM_OT_PR_REPUESTOS , " +
 "CENMAN_EM_OT_PETICION_MATERIAL " +
 "WHERE  " +
 "( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = ? ) " +
 "AND ( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_OT_PETICION_MATERIAL.ID_OT ( + ) ) " +
 "AND ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO ( + ) ) " +
 "AND ( CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN = CENMAN_EM_OT_PETICION_MATERIAL.COD_ALMACEN ( + ) ) " +
 "ORDER BY " +
 "COD_REPUESTO , " +
 "COD_ALMACEN";
		// Replaces the 'LAN_i18N' literal inside the CENBDT_TRASLATE_VIEWID call, so DES_ORDEN is
		// looked up in the user's language, for example 'ES'.
		sQueryMaterial = replaceLanguage(sQueryMaterial, "LAN_i18N", strLanguageUser);

		psMaterial = conndbcenman.prepareStatement(sQueryMaterial, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMaterial.setMaxRows(0);


		// Joins on ID_OT and ID_RPTO only, without COD_ALMACEN. For example, a part row with
		// COD_ALMACEN 'A' and a request for the same part with 'B' gives null request columns in
		// the material query but shows the request here, with cod_almacen_pet 'B'. It also turns a
		// CANTIDAD_SALIDA of 0 into NULL and takes DES_ORDEN from CENBDT_V_UNIDAD_UTIL_SGA rather
		// than through a language call.
		String sQueryMaterialKplc = "SELECT " +
 "CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO , " +
" ( SELECT CENMAN_REPUESTO.COD_RPTO_ALT " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS COD_REPUESTO_ALT , " +
" ( SELECT CENMAN_REPUESTO.COD_RPTO " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS COD_REPUESTO , " +
" ( SELECT CENMAN_REPUESTO.DES_RPTO " +
" FROM CENMAN_REPUESTO " +
" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS DES_REPUESTO , " +
" ( SELECT CENMAN_UNIDADES_MEDIDA.DESCRIPCION " +
" FROM CENMAN_UNIDADES_MEDIDA,CENMAN_REPUESTO " +
" WHERE CENMAN_UNIDADES_MEDIDA.CODIGO=CENMAN_REPUESTO.U_MEDIDA AND " +
" CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ) AS U_MEDIDA ," +
 "CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ID_PETICION_MATERIAL ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.OPTIMIST_LOCK ," +
 "NVL ( CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_PETICION , 0 ) AS C_PETICION ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.FECHA_REQUERIDA ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.LUGAR_ENTREGA ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.VALE_PLANIFICADO ," +
 "DECODE(CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_SALIDA, 0 , NULL, CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_SALIDA ) AS CANTIDAD_SALIDA ," +
 "CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA AS C_PLANIFICADA ," +
" ( SELECT CENMAN_RPTO_ALMACEN.STOCK " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_DISPONIBLE , " +
" ( SELECT CENMAN_RPTO_ALMACEN.STOCK_EN_VALE " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_VALE , " +
" ( SELECT CENMAN_RPTO_ALMACEN.CANTIDAD_PTE " +
" FROM CENMAN_RPTO_ALMACEN " +
" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN ) AS C_PENDIENTE ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ESTADO AS CERRADO," +
 "CENMAN_EM_OT_PETICION_MATERIAL.OBSERVACIONES ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.NUM_PETICION ," +
 "CENMAN_EM_OT_PETICION_MATERIAL.CENTRO_COSTE," +
 "CENMAN_EM_OT_PETICION_MATERIAL.ORDEN_GASTO_INV," +
"(SELECT DESCRIPCION FROM cenman_em_ordenes_gasto_inv WHERE CENMAN_EM_OT_PETICION_MATERIAL.ORDEN_GASTO_INV = cenman_em_ordenes_gasto_inv.CODIGO) AS DES_CENTRO," +
" (SELECT DESCRIPCION FROM CENBDT_V_UNIDAD_UTIL_SGA WHERE CENMAN_EM_OT_PETICION_MATERIAL.CENTRO_COSTE = CENBDT_V_UNIDAD_UTIL_SGA.CODIGO) AS DES_ORDEN," +
" (select sum(can_real) from cenman_em_ot_parte_trabajo, cenman_em_parte_repuestos where cenman_em_ot_parte_trabajo.id_ot = cenman_em_ot_peticion_material.id_ot " +
" and cenman_em_parte_repuestos.id_rpto = cenman_em_ot_peticion_material.id_rpto " +
" and cenman_em_parte_repuestos.cod_almacen = cenman_em_ot_peticion_material.cod_almacen " +
" and cenman_em_ot_parte_trabajo.id_parte = cenman_em_parte_repuestos.id_parte) as can_tot_sal, " +
" (select cuenta from cenman_em_cuentas_familia_rpto, cenman_repuesto " +
" where cenman_em_cuentas_familia_rpto.cod_familia = cenman_repuesto.cod_familia and cenman_repuesto.id_rpto = cenman_em_ot_pr_repuestos.id_rpto) as cuenta, " +
" (select imp_unitario from cenman_rpto_almacen where cenman_rpto_almacen.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto and " +
" cenman_rpto_almacen.cod_almacen = cenman_em_ot_pr_repuestos.cod_almacen) as imp_unitario, " +
 "flg_devolucion, cenman_em_ot_peticion_material.cod_almacen as cod_almacen_pet " +
 "FROM " +
 "CENMAN_EM_OT_PR_REPUESTOS , " +
 "CENMAN_EM_OT_PETICION_MATERIAL " +
 "WHERE  " +
 "( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = ? ) " +
 "AND ( CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_OT_PETICION_MATERIAL.ID_OT ( + ) ) " +
 "AND ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO ( + ) ) " +
 "ORDER BY " +
 "COD_REPUESTO , " +
 "COD_ALMACEN";
		// No LAN_i18N marker appears in this SQL, so the text passes through unchanged.
		sQueryMaterialKplc = replaceLanguage(sQueryMaterialKplc, "LAN_i18N", strLanguageUser);

		psMaterialKplc = conndbcenman.prepareStatement(sQueryMaterialKplc, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMaterialKplc.setMaxRows(0);
	}

	/** Replaces the pattern that corresponds to the language
      */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern would match at the same index forever without advancing startIdx, so the
	  // input is returned as is.
	  if ( aOldPattern.equals( ""))    {      return aInput;    }
	  StringBuffer result = new StringBuffer();    //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;    int idxOld = 0;
	  // Each pass copies the text before the next match and then the replacement. For example, "x
	  // 'LAN_i18N' y" with "ES" becomes "x 'ES' y"; with no match, the loop never runs and the
	  // whole input is appended afterwards.
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)    {
		  //grab a part of aInput which does not include aOldPattern
		  result.append( aInput.substring(startIdx, idxOld) );
		  //add aNewPattern to take place of aOldPattern
		  result.append( aNewPattern );
		  //reset the startIdx to just after the current match, to see 
		  //if there are any further matches
		  startIdx = idxOld + aOldPattern.length();
	  }
	
	//the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}




	/**
	* Opens connections to the database
	*/
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// With an outside connection, nothing is opened and the result is always true.
		if(!bSetConnection)
		{
			try
			{
				// Keeps an already held pooled connection, so repeated prepare calls without a
				// close in between reuse it rather than taking another.
				if(conndbcenman == null) conndbcenman = (Connection)refPool.getConnection("dbcenman",  "CENMAN_EM_OT_Material_Request");

			}
			catch(Exception excp)
			{
				// The exception is turned into a message plus false, leaving prepare to raise it
				// as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	* Closes connection
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// An outside connection is never freed here; closing it is left to whoever supplied it.
		if(!bSetConnection)
		{

			try
			{
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_OT_Material_Request", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	* Executes the statements and stores their result sets
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built in a local Vector and published to vResultSet only at the end, so
			// a failed run leaves the previous results in place.
			Vector vResultSetAux = new Vector(4);

Vector vQueryArgumentInitialParam = (Vector)vArguments.get(0);
// Each query has exactly one bind parameter, so its block must hold exactly one value.
if(vQueryArgumentInitialParam.size() != 1)
{
	throw  new GcqsQuerySystemException(1L, "Invalid number of arguments");
}


// The argument arrives as a String and is parsed as a double, then truncated toward zero: "42" and
// "42.9" both bind 42. A non-numeric string or a non-String element is caught below and reported
// with code -2.
psInitialParam.setLong(1, new Double((String)vQueryArgumentInitialParam.get(0)).longValue());

			Vector vResultSetQueryInitialParam = new Vector(2);
			vResultSetQueryInitialParam.add(0, "CENMAN_CFG_INITIAL_PARAM_ECO_QUERY");
			// Runs the query immediately, so a failure in a later query leaves this result set
			// open on its statement until closeStatements.
			vResultSetQueryInitialParam.add(1, psInitialParam.executeQuery());
			vResultSetAux.add(0, vResultSetQueryInitialParam);

Vector vQueryArgumentControl = (Vector)vArguments.get(1);
if(vQueryArgumentControl.size() != 1)
{
	throw  new GcqsQuerySystemException(1L, "Invalid number of arguments");
}


// Binds the work order ID_OT used by the control query.
psControl.setLong(1, new Double((String)vQueryArgumentControl.get(0)).longValue());

			Vector vResultSetQueryControl = new Vector(2);
			vResultSetQueryControl.add(0, "CENMAN_EM_OT_MANAG_CONTROL_QUERY");
			vResultSetQueryControl.add(1, psControl.executeQuery());
			vResultSetAux.add(1, vResultSetQueryControl);

Vector vQueryArgumentMaterial = (Vector)vArguments.get(2);
if(vQueryArgumentMaterial.size() != 1)
{
	throw  new GcqsQuerySystemException(1L, "Invalid number of arguments");
}


// Binds the ID_OT for the outer-joined material query.
psMaterial.setLong(1, new Double((String)vQueryArgumentMaterial.get(0)).longValue());

			Vector vResultSetQueryMaterial = new Vector(2);
			vResultSetQueryMaterial.add(0, "CENMAN_EM_OT_MATERIAL_REQUEST_QUERY");
			vResultSetQueryMaterial.add(1, psMaterial.executeQuery());
			vResultSetAux.add(2, vResultSetQueryMaterial);

Vector vQueryArgumentMaterialKplc = (Vector)vArguments.get(3);
if(vQueryArgumentMaterialKplc.size() != 1)
{
	throw  new GcqsQuerySystemException(1L, "Invalid number of arguments");
}


// Binds the ID_OT for the kplc variant; the value is parsed the same way as the other three
// arguments.
psMaterialKplc.setLong(1, new Double((String)vQueryArgumentMaterialKplc.get(0)).longValue());

			Vector vResultSetQueryMaterialKplc = new Vector(2);
			vResultSetQueryMaterialKplc.add(0, "CENMAN_EM_OT_MATERIAL_REQUEST_QUERY_KPLC");
			vResultSetQueryMaterialKplc.add(1, psMaterialKplc.executeQuery());
			vResultSetAux.add(3, vResultSetQueryMaterialKplc);

			// Reached only after all four queries have run.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Bind or execution failures become code -1, the same code execute uses for prepare
			// failures.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Argument-count errors with code 1 are rethrown unchanged instead of falling into the
			// generic handler below.
			throw ex;
		}
		catch(Exception ex)
		{
			// Catches parse and cast errors from the argument blocks, such as
			// NumberFormatException or ClassCastException, and wraps them with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
