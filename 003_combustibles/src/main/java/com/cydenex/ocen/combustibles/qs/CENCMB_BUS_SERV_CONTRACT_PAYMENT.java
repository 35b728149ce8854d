/*
 * Runs four fixed, parameterized SQL queries for one service contract and hands back their open
 * result sets, each labelled with a query name. A run starts with init or the two-argument
 * execute, which store the argument vector. execute then closes the previous statements and
 * connection, and prepare checks that there are four argument blocks, takes a connection and
 * prepares ps0 to ps3. executeQuerys binds each block, runs each query and stores name/ResultSet
 * pairs in vResultSet, which getResultSet and getResults read. All of this state lives in instance
 * fields, so one instance serves one caller and one run at a time.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENCMB_BUS_SERV_CONTRACT_PAYMENT implements IExecutorMethod {

	/**
	 * Error text for the last failed close or open, used as the message of the thrown
	 * SQLException; closeStatements, openConnections and closeConnections each reset it to empty
	 * before they start.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Four inner vectors, one per query, in query order, each holding numeric strings: block 0
	 * needs two values and blocks 1 to 3 need one each.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys; after that, four two-element vectors of query
	 * name at index 0 and ResultSet at index 1, at positions 0 to 3.
	 */
	private java.util.Vector vResultSet = null;

	/**
	 * Becomes true once setConnection receives a non-null connection and is never reset; while
	 * true, the pool neither supplies nor takes back conndbcencom.
	 */
	private boolean bSetConnection = false;

	/**
	 * One statement per query; the number matches the query's position in vResultSet and in
	 * getMaxNumberOfRecords.
	 */
	private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private java.sql.PreparedStatement ps2 = null;
    private java.sql.PreparedStatement ps3 = null;

	/**
	 * The shared pool; connections are borrowed and returned under the "dbcencom" name with this
	 * class name as the requester.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
	

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		// Only the method name and arguments are kept; the user, profile and locale values are not
		// stored, and execute() relies on vArguments having been set here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Set the connection
	 *
	 * @param java.sql.Connection
	 */

	public void setConnection(java.sql.Connection conn) {
		
		// A null connection is ignored and the current one stays. Otherwise closeConnections
		// returns a pool connection first, but only while bSetConnection is still false; a later
		// setConnection just replaces the previous caller connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		} // if
	}

	/**
	 * Retrieves the maximum number of records for every subquery. Calling this
	 * method, a result is that the successive lists of maximum number of records
	 * shall have the length of the array of query names and each one of these
	 * subarrays shall have the length of the array of quuery arguments. zero
	 * assumes no limit of records.
	 *
	 * @return java.util.Vector with the Maximum Number Of Records
	 */

	public java.util.Vector getMaxNumberOfRecords()  {
		// Four entries, one per query in getResultSet order; 0 means no limit, which matches the
		// setMaxRows(0) calls in prepare.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Retrieves the results obtained for the query with the name indicated by the
	 * strQueryName parameter
	 *
	 * @param String
	 *          with the name of the query which data to be returned
	 * @return java.sql.ResultSet with the result of the query
	 */

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException  {

		// Each known name maps to a fixed index in vResultSet, and element 1 of that pair is the
		// ResultSet; before a successful run vResultSet is null, so this lookup fails.
		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PAYMENT_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		} // if

		else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PAYMENT_DETAIL_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(1)).get(1);
		} // if
		
		else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(2)).get(1);
		} // if
		
		else if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(3)).get(1);
		} // if
		
		else {
			// Any other name raises NameNotFoundException with code 13.
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		} // else
	}

	/**
	 * Executes the method
	 *
	 * @return boolean
	 * @exception isf.util.GcqsQuerySystemException - On an error address
	 */

	public boolean execute() throws isf.util.GcqsQuerySystemException  {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default run gives
		// forward-only result sets.
		return execute(1003);
	}

	/**
	 * Executes the method using the browse mode specified by the nBrowseMode
	 * input argument
	 *
	 * @return boolean
	 * @exception isf.util.GcqsQuerySystemException - on execution error
	 */

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException  {

		try {
			// Closing first releases the statements from the previous run, and with them their
			// result sets, plus a pooled connection, so result sets obtained earlier can no longer
			// be read.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch (isf.util.GcqsQuerySystemException ex) {
			// Query-system errors pass through with their own code; only SQLException is wrapped,
			// with code -1.
			throw ex;
		} // catch
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		} // catch

	}

	/**
	 * Executes the method specified by the strMethod parameter with the arguments
	 * contained in the vector specified by the vArgumentsParam parameter
	 *
	 * @return boolean
	 * @exception isf.util.GcqsQuerySystemException - On execution error
	 */

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
	throws isf.util.GcqsQuerySystemException  {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes the method specified by the strMethod parameter with the arguments
	 * contained in the vector specified by the vArgumentsParam parameter using the
	 * browse mode specified by the nBrowseMode input argument
	 *
	 * @return boolean
	 * @exception isf.util.GcqsQuerySystemException - on execution error
	 */

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
	throws isf.util.GcqsQuerySystemException  {
		
		try {			
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} // catch
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		} // catch

	}

	/**
	 * Used for returning the result sets obtained
	 *
	 * @return Vector with the results
	 */

	public Vector getResults() {
		// Returns the field itself, a vector of name/ResultSet pairs, or null if no run has
		// succeeded.
		return vResultSet;
	}

	/**
	 * Closes the handlers of DDBB statements
	 *
	 * @exception java.sql.SQLException - on close handler error
	 */

	public void closeStatements() throws java.sql.SQLException  {

		// Each statement is closed in its own try so that one failure still lets the others close;
		// every field is nulled whether or not its close succeeded.
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} // try
		catch (java.sql.SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		} // catch
		ps0 = null;

		try {
			if (ps1 != null) {
				ps1.close();
			}
		} // try
		catch (java.sql.SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		} // catch
		ps1 = null;

		try {
			if (ps2 != null) {
				ps2.close();
			}
		} // try
		catch (java.sql.SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		} // catch
		ps2 = null;
		
		try {
			if (ps3 != null) {
				ps3.close();
			}
		} // try
		catch (java.sql.SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		} // catch
		ps3 = null;
		

		// Because || short-circuits, the connection is released only when all four statements
		// closed without error. If any close failed, the exception is thrown and a pooled
		// connection stays held; a failed release is reported with closeConnections' own message.
		if (bError || !closeConnections()) {
			throw new java.sql.SQLException(strError);
		} // if		
	}

	/**
	 * Prepare the connection, the properties of the prepared statements and their
	 * associated result sets
	 *
	 * @param nBrowseMode
	 *          int with the browse mode
	 * @exception java.sql.SQLException - on prepare error
	 */

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

		// The count is checked before a connection is taken, so a wrong number of blocks (for
		// example three) fails with code 6 and no database work is done.
		if (vArguments.size() != 4) {
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} // if

		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		} // if

		// A UNION of two Oracle (+) outer joins for the contract. The first half keeps every
		// payment row and adds its concept where one exists, the second keeps every concept and
		// adds its payment where one exists, and UNION removes duplicate rows. Each half has its
		// own contract placeholder, so the statement takes two parameters. The browse mode becomes
		// the result set type, with read-only concurrency.
		ps0 = conndbcencom.prepareStatement(
		
			"SELECT " +
				"  CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS , " +
				"  CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS , " +
				"  CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO , " +
				"  CENCMB_CONTSERV_PAGOS.OPTIMIST_LOCK , " +
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS , " +
				"  CENCMB_CONTSERV_PAGOS.PER_AGRUP_PAGOS , " +
				"  CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS , " +
				"  CENCMB_CONTSERV_PAGOS.INSP_CARGA , " +
				"  CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , " +
				"  CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC , " +
				"  CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX , " +
				"  CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN , " +
				"  CENCMB_CONTSERV_CONCEPTOS.PENALIZACION , " +
				"  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.VALOR, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK OL_CONCEPTOS, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT, "  +
				"  CENCMB_CONTSERV_PAGOS.PAGO_FRACCIONADO, "  +
				"  CENCMB_CONTSERV_PAGOS.COD_CONDICION_PAGO "  +
				"  FROM " +
				"  CENCMB_CONTSERV_PAGOS , " +
				"  CENCMB_CONTSERV_CONCEPTOS , " +
				"  CENCMB_CONT_SERVICIOS " +
				"  WHERE " +
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? " +
				"  AND " +
				"  CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " +
				"  AND " +
				"  CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS " +
				"  UNION " +
				"  SELECT " +
				"  CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS , " +
				"  CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS , " +
				"  CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO , " +
				"  CENCMB_CONTSERV_PAGOS.OPTIMIST_LOCK , " +
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS , " +
				"  CENCMB_CONTSERV_PAGOS.PER_AGRUP_PAGOS , " +
				"  CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS , " +
				"  CENCMB_CONTSERV_PAGOS.INSP_CARGA , " +
				"  CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , " +
				"  CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC , " +
				"  CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX , " +
				"  CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN , " +
				"  CENCMB_CONTSERV_CONCEPTOS.PENALIZACION , " +
				"  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.VALOR, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.OPTIMIST_LOCK OL_CONCEPTOS, "  +
				"  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT, "  +
				"  CENCMB_CONTSERV_PAGOS.PAGO_FRACCIONADO, "  +
				"  CENCMB_CONTSERV_PAGOS.COD_CONDICION_PAGO "  +


				"  FROM " +
				"  CENCMB_CONTSERV_PAGOS , " +
				"  CENCMB_CONTSERV_CONCEPTOS , " +
				"  CENCMB_CONT_SERVICIOS " +
				"  WHERE " +
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? " +
				"  AND " +
				"  CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " +
				"  AND " +
				"  CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS"
			,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		// 0 means no row limit.
		ps0.setMaxRows(0);
		
		
		// One row per payment currency of the contract, with the invoice rows of that currency
		// outer-joined, so a currency with no invoice rows still appears with null invoice
		// columns. NVL turns a payment with no concept into concept 0. Rows are ordered by
		// currency.
		ps1 = conndbcencom.prepareStatement(
		
		"SELECT NVL(CENCMB_CONTSERV_PAGOS.N_CONTSERV_CONCEPTOS,0) AS N_CONTSERV_CONCEPTOS, " + 
		"  CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS_MONEDAS, " + 
		"  CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS, " + 
		"  CENCMB_CONTSERV_PAGOS_MONEDAS.N_MONEDA, " + 
		"  CENCMB_CONTSERV_PAGOS_MONEDAS.PORCENTAJE AS PORCENTAJE_MONEDA, " + 
		"  CENCMB_CONTSERV_PAGOS_MONEDAS.OPTIMIST_LOCK, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.N_CONTSERV_MON_FACTURAS, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.COD_TIPO_PAGO, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.NUM_PERIODOS, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.COD_TIPO_PERIODO, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.PORCENTAJE AS PORCENTAJE_PAGO, " + 
		"  CENCMB_CONTSERV_MON_FACTURAS.OPTIMIST_LOCK AS OPTIMIST_LOCK_DETALLE, " +
		"  CENCMB_CONTSERV_MON_FACTURAS.COD_CONDICION_PAGO " +
		"  FROM CENCMB_CONTSERV_PAGOS, CENCMB_CONTSERV_PAGOS_MONEDAS, CENCMB_CONTSERV_MON_FACTURAS " + 
		"  WHERE ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS=? ) " + 
		"  AND ( CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS=CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS ) " + 
		"  AND ( CENCMB_CONTSERV_MON_FACTURAS.N_CONTSERV_PAGOS_MONEDAS(+)=CENCMB_CONTSERV_PAGOS_MONEDAS.N_CONTSERV_PAGOS_MONEDAS ) " + 
		"  ORDER BY CENCMB_CONTSERV_PAGOS_MONEDAS.N_MONEDA"
			,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);
		
		
		// General data of the contract itself: one row for an existing contract id and none
		// otherwise; one parameter.
		ps2 = conndbcencom.prepareStatement(
		
			"SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL," +
				"   CENCMB_CONT_SERVICIOS.PRIMER_PAGO," +
				"   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO," +
				"   CENCMB_CONT_SERVICIOS.RATIO_CARGA," +
				"   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA," +
				"   CENCMB_CONT_SERVICIOS.RATIO_DEMORA," +
				"   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC," +
				"   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS," +
				"   CENCMB_CONT_SERVICIOS.COD_CONTRATO," +
				"   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO," +
				"   CENCMB_CONT_SERVICIOS.COD_ESTADO," +
				"   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ," +
				"   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE," +
				"   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA," +
				"   CENCMB_CONT_SERVICIOS.RENOVACION," +
				"   CENCMB_CONT_SERVICIOS.N_SUMIN," +
				"   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO," +
				"   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ," +
				"   CENCMB_CONT_SERVICIOS.COD_EMPRESA," +
				"   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK," +
				"   CENCMB_CONT_SERVICIOS.NUM_RENOV," +
				"   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN," +
				"   CENCMB_CONT_SERVICIOS.OBSERVACIONES," +
				"   CENCMB_CONT_SERVICIOS.COND_RESCISION," +
				"   CENCMB_CONT_SERVICIOS.FEC_FIRMA," +
				"   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS," +
				"   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION," +
				"   CENCMB_CONT_SERVICIOS.URL_SC_PDF ," +
				"   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO," +
				"   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER," +
				"   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM," +
				"   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC," +
				"   CENCMB_CONT_SERVICIOS.PAGO_BROKER," +
				"   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED," +
				"   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE," +
				"   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE," +
				"   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE" +
				"   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?"
				,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		ps2.setMaxRows(0);
		


		// Completeness counts for the contract. DECODE(flag,1,id,NULL) yields the id only when the
		// flag is 1, and COUNT skips nulls. For example, payments 10 (flag 1) and 11 (flag 0) give
		// N_PAGOS_COMPLETOS = 1. The inline view and the outer WHERE each take the contract id.
		// The join to the concepts table is inner, so a contract without concepts gets one row of
		// zero counts.
		ps3 = conndbcencom.prepareStatement(
		
				"SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS, " + 
				"  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS, " + 
				"  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS, " + 
				"  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS, "
				+ "  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS, " + 
				"  COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES, "
				+ "  COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS, "
				+ "  COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES " + 
				"  FROM "
				+ "  CENCMB_CONCEPTOS_MARCO, " + 
				"  (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS "
				+ "  FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS, " + 
				"  CENCMB_CONTSERV_PAGOS, " + 
				"  CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC, " + 
				"  CENCMB_CONT_SERVICIOS " + 
				"  WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND " + 
				"  ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ) " + 
				"  AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " + 
				"  AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " + 
				"  AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " + 
				"  AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  " + 
				"  AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )"
				,nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

		ps3.setMaxRows(0);

	}

	/**
	 * Obtains the different connections needed for the method
	 *
	 * @return boolean
	 */

	private boolean openConnections() {
		
		// A connection is taken from the pool only when no caller connection was set and none is
		// already held, so a held connection is reused.
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_PAYMENT");
				} // if
			} // try
			catch (Exception excp) {
				// Pool failures are turned into false plus a message; prepare then throws them as
				// SQLException.
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			} // catch
		} // if
		
		
		
		return bOk;
		
	}

	/**
	 * Release the different connections used in the method
	 *
	 * @return boolean
	 */

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A caller-supplied connection is never returned to the pool or nulled here; only a
		// pool-owned one is freed and cleared.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_PAYMENT", conndbcencom);
				} // if
			} // try
			catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			} // catch
			conndbcencom = null;
		} // if

		return bOk;
	}

	/**
	 * Executes the different prepared statements of the sub queries associated
	 *
	 * @return boolean
	 */

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {

			// Results are gathered in a local vector and assigned to vResultSet only after all
			// four queries succeed. A failure midway leaves the previous value, whose result sets
			// closeStatements has already closed.
			java.util.Vector vResultSetAux = new java.util.Vector(4);

			java.util.Vector vQueryArgument = null;

			vQueryArgument = (java.util.Vector) vArguments.get(0);
			// Block 0 must hold exactly two strings, one contract id for each half of the UNION.
			if (vQueryArgument.size() != 2) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			} // if
			// Each string is parsed as a Double and truncated to long, so "1234.0" binds 1234 and
			// "12.9" binds 12. A non-numeric string or a non-String element fails and reaches the
			// catch-all as code -2.
			ps0.setLong(1, ((Double) new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, ((Double) new Double((String) vQueryArgument.get(1))).longValue());
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_PAYMENT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (java.util.Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			} // if
			ps1.setLong(1, ((Double) new Double((String) vQueryArgument.get(0))).longValue());
			
			java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_SERV_CONTRACT_PAYMENT_DETAIL_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vQueryArgument = (java.util.Vector) vArguments.get(2);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			} // if
			ps2.setLong(1, ((Double) new Double((String) vQueryArgument.get(0))).longValue());
			
			java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// Block 3 holds one value, which is bound to both placeholders of the completeness
			// query.
			vQueryArgument = (java.util.Vector) vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			} // if
			ps3.setLong(1, ((Double) new Double((String) vQueryArgument.get(0))).longValue());
			ps3.setLong(2, ((Double) new Double((String) vQueryArgument.get(0))).longValue());
			
			java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			vResultSet = vResultSetAux;
			return true;
		} // try
		catch (java.sql.SQLException sqlex) {
			// SQL failures map to -1 and argument-count errors keep code 1. Anything else, such as
			// a parse or cast failure, maps to -2.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} // catch
		catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		} // catch
	}

} // Class: CENCMB_BUS_SERV_CONTRACT_PAYMENT
