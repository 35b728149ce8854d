/*
 * Runs seven read-only SQL queries against the pooled "dbcencom" database for one payment
 * commitment report: the commitment detail with its quality lines, currencies, quality measures,
 * suppliers, fuel types, companies and a per-lot penalty report. A caller supplies argument blocks
 * through init or an execute overload. Each execute first closes earlier statements, then prepare
 * opens or reuses the connection and builds all seven statements, and executeQuerys binds the
 * remaining arguments, runs the queries in order and stores name/ResultSet pairs. Results are read
 * by position with getResults or by query name with getResultSet, and stay usable only until
 * closeStatements or the next execute closes their statements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Query Executor for method 'CENCMB_GET_COMP_REPORT_BY_KEY'
 */
public class CENCMB_GET_COMP_REPORT_BY_KEY_METHOD implements IExecutorMethod {
	/**
	 * Messages gathered by the close and open helpers; closeStatements, openConnections and
	 * closeConnections each reset it to empty before appending.
	 */
	private String strError						= null;
	private String strMethodName				= null;
	/**
	 * One argument Vector per query, in the same order as the seven queries; prepare rejects any
	 * other block count, and each block's size is checked before binding.
	 */
	private Vector vArguments					= null;
	/**
	 * Set only after all seven queries have run; holds seven two-element Vectors, each with the
	 * query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet 					= null;
	/**
	 * True once a caller supplies its own connection; from then on the pool is neither asked for a
	 * connection nor given one back, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection				= false;
    /**
     * Upper-cased language from init, used only as the replacement for the LAN_i18N token in each
     * query text.
     */
    private String strLanguageUser              = null;

    /**
     * One statement per query; prepare rebuilds all of them on each execute, and closeStatements
     * closes and nulls them.
     */
    private PreparedStatement psReportByKey				= null;
    private PreparedStatement psContractCurrency				= null;
    private PreparedStatement psQualityParameter				= null;
    private PreparedStatement psSupplierList				= null;
    private PreparedStatement psTableTcb				= null;
    private PreparedStatement psCompanyList				= null;
    private PreparedStatement psPenaltyReport				= null;

	private Pool refPool			 			= Pool.getInstance();
	/**
	 * Either a pooled connection, fetched lazily by openConnections and handed back by
	 * closeConnections, or one given through setConnection.
	 */
	private Connection conndbcencom			 			= null;

	/**
	 * Initiates all method parameters: name, arguments and user values
	 * @param strMethod Method name
	 * @param vArgumentValues vector of blocks of arguments
	 * @param lUserId User ID
	 * @param strUserName User Name
	 * @param lProfileId Profile ID
	 * @param strLanguage Language
	 * @param strCountry Country
	 */
	public void init(String strMethod,
			     Vector vArgumentValues,
			     long   lUserId,
			     String strUserName,
			     long 	lProfileId,
			     String strLanguage,
			     String strCountry) {
        // Only the method name, the upper-cased language and the argument blocks are kept; a null
        // strLanguage fails here on toUpperCase.
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
	}

	/**
	 * Sets an externally provided database connection
	 * @param conn Database connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and leaves the current mode unchanged. Otherwise a pooled
		// connection still held is freed first, while bSetConnection is still false, because
		// closeConnections frees nothing once the flag is set.
		if (conn != null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns maximum records to return for each query (0 means no limit).
	 * @return maximum records to return for each query.
	 */
	public Vector getMaxNumberOfRecords() {
		// Seven zeros in the same order as the queries and result pairs, meaning no row limit for
		// any of them, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(7);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENCMB_GET_COMP_REPORT_BY_KEY
		vMaxNumberOfRecords.add(1, new Integer(0)); // CENCMB_GET_CONTRACT_CURRENCY_QUERY
		vMaxNumberOfRecords.add(2, new Integer(0)); // CENCMB_GET_QUALITY_PARAMETER_QUERY
		vMaxNumberOfRecords.add(3, new Integer(0)); // CENCMB_GET_SUPPLIER_LIST_QUERY
		vMaxNumberOfRecords.add(4, new Integer(0)); // CENCMB_TABLE_TCB_QUERY
		vMaxNumberOfRecords.add(5, new Integer(0)); // CENCMB_GET_COMPANY_LIST
		vMaxNumberOfRecords.add(6, new Integer(0)); // CENCMB_GET_PENALTY_REPORT_QUERY

		return vMaxNumberOfRecords;
	}

	/**
	 * Returns every queryName's ResultSet
	 * @param strQueryName Query name
	 * @return ResultSet for strQueryName query
	 * @exception NameNotFoundException If strQueryName does not match
	 * with any name of the query contained by the method
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Matching is by exact, case-sensitive name, and each branch reads index 1 of the pair at
		// that query's fixed position; vResultSet is null before a successful execute, so any
		// known name then fails with a NullPointerException.
		if (strQueryName.equals("CENCMB_GET_COMP_REPORT_BY_KEY")) {
			 return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
			 return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			 return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
			 return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
			 return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_COMPANY_LIST")) {
			 return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_PENALTY_REPORT_QUERY")) {
			 return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		// Any name that is not one of the seven query names ends here with code 13.
		throw new NameNotFoundException(13L,
										strQueryName);
	}

	/**
	 * Executes all the queries of the method in forward-only, read-only mode
	 * @return boolean OK if all the queries have been executed
	 * @exception GcqsQuerySystemException If some problem ocurred aborting
	 * the execution of them
	 */
	public boolean execute() throws GcqsQuerySystemException{
		// Forward-only is passed as the browse mode, which prepare gives to every statement
		// together with read-only concurrency.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments from init or the last execute. Old statements and a pooled connection
	 * are released first, so prepare always starts from fresh statements.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// A SQLException from closing, opening or preparing is wrapped with code -1, while
			// GcqsQuerySystemException passes through unchanged.
			throw new GcqsQuerySystemException(-1L,
											   ex.toString());
		}
	}

	/**
	 * Executes all the queries of the method in forward-only, read-only mode
	 * with the methodName and arguments provided
	 * @param strMethod Method name
	 * @param vArgumentsParam vector of block arguments
	 * @return boolean OK if all the queries have been executed
	 * @exception GcqsQuerySystemException If some problem ocurred aborting
	 * the execution of them
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes all the queries of the method with the methodName and
	 * arguments provided
	 * @param strMethod Method name
	 * @param vArgumentsParam vector of block arguments
	 * @param nBrowseMode Browse mode
	 * @return boolean iF OK all the queries have been executed
	 * @exception GcqsQuerySystemException If some problem ocurred aborting
	 * the execution of them
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try {
			closeStatements();
			// The method name and arguments are replaced only after the old statements are closed,
			// so a failure in closeStatements leaves the previous values in place.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
											   ex.toString());
		}
	}

	/**
	 * Gets query executor method results
	 * @return Vector of queries ResultSets
	 */
	public Vector getResults() {
		// Returns the field itself, which is null before the first successful execute.
		return vResultSet;
	}

	/**
	 * Closes all the prepared statements and returns the connection to the pool
	 * @exception SQLException SQL Exception
	 */
	public void closeStatements() throws SQLException{
		// Every statement is closed in its own try, so one failure does not stop the rest, and
		// each reference is nulled even when close fails. Under JDBC, closing a statement also
		// closes the ResultSet stored for it in vResultSet.
		this.strError = new String();
		boolean bError = false;

		try {
			if (psReportByKey != null)
				psReportByKey.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportByKey = null;

		try {
			if (psContractCurrency != null)
				psContractCurrency.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContractCurrency = null;

		try {
			if (psQualityParameter != null)
				psQualityParameter.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityParameter = null;

		try {
			if (psSupplierList != null)
				psSupplierList.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSupplierList = null;

		try {
			if (psTableTcb != null)
				psTableTcb.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTableTcb = null;

		try {
			if (psCompanyList != null)
				psCompanyList.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCompanyList = null;

		try {
			if (psPenaltyReport != null)
				psPenaltyReport.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPenaltyReport = null;

		// The short-circuit OR reaches closeConnections only when every statement closed without
		// error; the thrown message then holds either the statement errors or the pool error.
		if (bError || !closeConnections())
		  throw new SQLException(this.strError);
	}

	/**
	 * Prepares all the queries configuring them with arguments passed
	 * @exception SQLException SQL Exception
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sQueryToken;
		// All seven argument blocks must be present before the connection is opened; otherwise
		// code 6 is raised and nothing is prepared.
		if (vArguments.size() != 7)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		// This open the DB connection, and if couldn't, break the execution
		if ( !openConnections() )
		  throw new SQLException(strError);

		// Commitment detail with its quality lines. The first placeholder is a company code whose
		// elements seed the hierarchy, and the second is the commitment key; both are bound in
		// executeQuerys. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs from those
		// elements to their ancestors. CANTIDAD is negated for even COD_VERSION values, and
		// COMP_QUAL joins the same version when it is odd or the one before when it is even, so
		// version 4 reads the quality lines of version 3.
		sQueryToken = "SELECT   DISTINCT CENCMB_COMPR_PAGO.N_COMPR_PAGO ,   CENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,   CENCMB_COMPR_PAGO.COD_ESTADO ,   NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_COMPR_PAGO.FEC_DESDE ,   CENCMB_COMPR_PAGO.FEC_HASTA ,   DECODE ( MOD ( CENCMB_COMPR_PAGO.COD_VERSION , 2 ) , 0 , -1 , 1 ) *CENCMB_COMPR_PAGO.CANTIDAD AS CANTIDAD ,   CENCMB_COMPR_PAGO.COD_UNIDAD ,   CENCMB_COMPR_PAGO.PORC_IVA ,   CENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,   CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,   CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,   CENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,   CENCMB_COMPR_PAGO.PRECIO_MEDIO ,   CENCMB_COMPR_PAGO.PRECIO_CONTRATO,   CENCMB_COMPR_PAGO.PRECIO_REFER ,   CENCMB_COMPR_PAGO.FEC_REGUL ,   CENCMB_COMPR_PAGO.PRECIO_PEN ,   CENCMB_COMPR_PAGO.SUS_PEN ,   CENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA ,   CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   CENCMB_COMPROMISOS_CALIDAD.VALOR ,   CENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD AS UD_PAR ,   CENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_CONCEPTOS_MARCO.N_SUMIN ,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   DECODE(    NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0), 0, NULL,    NVL(CENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_LOTE,0) + NVL(CENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,0)) AS IMPORTE_PENALIZACION,    (SELECT OBS_INFORMES.OBSERVACIONES FROM CENCMB_OBS_INFORMES OBS_INFORMES    WHERE OBS_INFORMES.N_UNIDAD_SUMIN = CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND    ( ANNO > EXTRACT (YEAR FROM CENCMB_COMPR_PAGO.FEC_DESDE) OR ( ANNO = EXTRACT (YEAR FROM CENCMB_COMPR_PAGO.FEC_DESDE) AND MES >= EXTRACT (MONTH FROM CENCMB_COMPR_PAGO.FEC_DESDE) ) ) AND    ( ANNO < EXTRACT (YEAR FROM CENCMB_COMPR_PAGO.FEC_HASTA) OR ( ANNO = EXTRACT (YEAR FROM CENCMB_COMPR_PAGO.FEC_HASTA) AND MES <= EXTRACT (MONTH FROM CENCMB_COMPR_PAGO.FEC_HASTA) ) ) ) AS OBSERVACIONES,   CENCMB_COMPROMISOS_CALIDAD.PENALIZACION_MEN   FROM   CENCMB_COMPR_PAGO ,   CENCMB_COMPR_PAGO COMP_QUAL ,   CENCMB_COMPROMISOS_CALIDAD ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS_COMB ,   CENCMB_DATOS_NIVEL_AGR ,   CENCMB_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   COMP_QUAL.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION   AND   COMP_QUAL.COD_VERSION = ( CENCMB_COMPR_PAGO.COD_VERSION - ( 1 - MOD ( CENCMB_COMPR_PAGO.COD_VERSION , 2 ) ) )   AND   CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO ( + ) = COMP_QUAL.N_COMPR_PAGO   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND   CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU'   AND   CENCMB_COMPR_PAGO.COD_ESTADO <> 'PEN'   AND   CENCMB_COMPR_PAGO.N_COMPR_PAGO = ?   AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE   AND    (    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL    OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE LIKE CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE    )   AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'   AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND    (    CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO IS NULL    OR    CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO )   ORDER BY CENCMB_PARAM_TEST_CALIDAD.ORDEN";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		// Like every statement here, it uses the caller's browse mode with read-only concurrency.
		// The outer join (+) together with the COD_PARAMETRO IS NULL test keeps commitments that
		// have no quality lines. IMPORTE_PENALIZACION sums three penalties with nulls as zero and
		// yields NULL for a zero sum.
		psReportByKey = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit, matching the entry in getMaxNumberOfRecords.
		psReportByKey.setMaxRows(0);

		// The currency list has no placeholders, which is why its argument block must be empty.
		sQueryToken = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		psContractCurrency = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		psContractCurrency.setMaxRows(0);

		// Quality measures of type 9 or 10. DESYUNIDAD joins the description and the unit with a
		// CR LF pair between them.
		sQueryToken = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		psQualityParameter = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		psQualityParameter.setMaxRows(0);

		// Supplier list with three placeholders, all bound to the same element id in
		// executeQuerys. Two of them resolve that element's company for parameter lookups, and one
		// is tested against the CMB delegation hierarchy. NOMBRE appends the external code to the
		// description only when the SUPPLIER_LIST_INVEST_DESCRIPTION parameter value is 'S'.
		sQueryToken = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		psSupplierList = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		psSupplierList.setMaxRows(0);

		// Both placeholders receive the same language string, so a row matches when its COD_IDIOMA
		// equals that value or is null.
		sQueryToken = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		psTableTcb = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		psTableTcb.setMaxRows(0);

		// Company list, with no placeholders.
		sQueryToken = "SELECT CENBDT_V_EMPRESAS.CODIGO , CENBDT_V_EMPRESAS.DESCRIPCION FROM CENBDT_V_EMPRESAS";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		psCompanyList = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);

		psCompanyList.setMaxRows(0);

		// Per-lot price penalty report that returns rows only when the
		// CMB_PENALTY_REPORT_ACTIVATED parameter is '1'. PRECIO_SIN is the quantity-weighted mean
		// reference price, and PRECIO_PEN_TOTAL is the percent by which PRECIO_MEDIO exceeds it:
		// 105 over 100 gives 5. PRECIO_PEN_DET rounds the lot penalty over the reference price to
		// four decimals, then multiplies by 100: 2 over 80 gives 0.025 and then 2.5. Only results
		// strictly between VAL_MIN and VAL_MAX count, and a null bound leaves that side open.
		sQueryToken = "SELECT   \t TABLA.N_COMPR_PAGO,   \t TABLA.PRECIO_SIN,   \t TABLA.PRECIO_CON,   \t ((TABLA.PRECIO_MEDIO * 100 / TABLA.PRECIO_SIN) - 100) AS PRECIO_PEN_TOTAL,   \t TABLA.COD_PARAMETRO,   \t TABLA.COD_UNIDAD,   \t TABLA.PRECIO_PEN_DET,   \t TABLA.VAL_MAX,   \t TABLA.RESULTADO,   \t TABLA.VAL_MIN,\t   \t TABLA.FECHA_ENTREGA,   \t TABLA.PENALIZACION,    TABLA.PRECIO_PEN_PARAM   FROM (   \tSELECT   \t\t COMP.N_COMPR_PAGO,   \t\t ROUND(SUM(ENT.CANTIDAD_ENT_PAGO*ENT.PRECIO_REFER)/SUM(ENT.CANTIDAD_ENT_PAGO),6) AS PRECIO_SIN,   \t\t COMP.PRECIO_MEDIO AS PRECIO_CON,   \t\t COMP.PRECIO_MEDIO,   \t\t LIM_DET.COD_PARAMETRO,   \t\t LIM_DET.COD_UNIDAD,   \t\t ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_DET,   \t\t LIM_DET.VAL_MAX,   \t\t CALIDAD.RESULTADO,   \t\t LIM_DET.VAL_MIN,\t   \t\t TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY') AS FECHA_ENTREGA,   \t\t ENT.PRECIO_PEN_LOTE AS PENALIZACION,    ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100 AS PRECIO_PEN_PARAM   \tFROM   \t\tCENCMB_COMPR_PAGO COMP,   \t\tCENCMB_ENTREGAS ENT,   \t\tCENCMB_CONTCAL_LIMITES LIM,   \t\tCENCMB_CONTCAL_LIM_DETALLE LIM_DET,   \t\tCENCMB_CALIDAD_RESULTADOS CALIDAD   \tWHERE   \t\t (COMP.N_COMPR_PAGO = ? OR ? = 0)   \t\t AND (? = 0 OR (   \t\t \t ENT.N_SUMIN = ? AND ENT.COD_ALMACEN IN ( ? )) )   \t\t AND (? <> 0 OR TO_DATE ( ? , 'YYYY-MM-DD' ) BETWEEN COMP.FEC_DESDE AND COMP.FEC_HASTA)   \t\t AND (? = 0 OR ENT.N_UNIDAD_SUMIN = ? )   \t\t AND ENT.N_COMPR_PAGO = COMP.N_COMPR_VERSION   \t\t AND ENT.N_UNIDAD_SUMIN = COMP.N_UNIDAD_SUMIN   \t\t AND COMP.FEC_REGUL IS NULL   \t \t AND ENT.PRECIO_PEN_LOTE IS NOT NULL   \t\t AND ENT.PRECIO_PEN_LOTE <> 0   \t\t AND LIM.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')   \t\t AND LIM.COD_COND_CALIDAD = 'LOT'   \t\t AND LIM.PENALIZA_A = 'PRE'   \t\t AND LIM.COD_TIPO_LIMITE = 'PE'   \t\t AND LIM.N_CONTCAL_LIMITES = LIM_DET.N_CONTCAL_LIMITES   \t\t AND CALIDAD.N_ENTREGAS_LOTE = ENT.N_ENTREGAS_LOTE   \t\t AND CALIDAD.COD_PARAMETRO = LIM_DET.COD_PARAMETRO   \t\t AND CALIDAD.COD_UNIDAD = LIM_DET.COD_UNIDAD   \t\t AND (   \t\t \t (   \t\t \t CALIDAD.RESULTADO > LIM_DET.VAL_MIN   \t\t\t OR   \t \t\t LIM_DET.VAL_MIN IS NULL   \t\t\t )   \t\t\t AND   \t \t \t (   \t\t\t LIM_DET.VAL_MAX IS NULL   \t\t\t OR   \t\t\t CALIDAD.RESULTADO < LIM_DET.VAL_MAX   \t\t\t )   \t\t \t )\t   \t\t AND '1' = (SELECT C.COD_VALOR_PARAM   \t\t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_PENALTY_REPORT_ACTIVATED')   \tGROUP BY   \t\t COMP.N_COMPR_PAGO,   \t\t COMP.PRECIO_MEDIO,   \t\t COMP.PRECIO_MEDIO,   \t\t LIM_DET.COD_PARAMETRO,   \t\t LIM_DET.COD_UNIDAD,   \t\t ROUND((ENT.PRECIO_PEN_LOTE/ENT.PRECIO_REFER), 4)*100,   \t\t LIM_DET.VAL_MAX,   \t\t CALIDAD.RESULTADO,   \t\t LIM_DET.VAL_MIN,\t   \t\t TO_CHAR(ENT.FEC_HOR_ENTREGA_TS, 'DD/MM/YYYY'),   \t\t ENT.PRECIO_PEN_LOTE,    ROUND((CALIDAD.PENALIZACION/ENT.PRECIO_REFER), 4) * 100) TABLA   ORDER BY TABLA.FECHA_ENTREGA, TABLA.COD_PARAMETRO";

		// i18N INTERPRETATION
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

		// Unlike the other six statements, this one is bound here rather than in executeQuerys,
		// because the number of IN markers depends on the length of the warehouse array.
		boolean bArrayExpected = false;
		// Block 6 holds, by position: supply number, warehouse array, commitment key, a date
		// string and supply unit; it must have exactly five entries.
		Vector vQueryArgument = (Vector) vArguments.get(6);
		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L,
    	   					"Invalid number of arguments");
		try {
			// Set before each cast, so the ClassCastException handler can report whether an array
			// (code 11) or a single value (code 12) was expected.
			bArrayExpected = false;
			String strComprPago = (String) vQueryArgument.get(2);
			bArrayExpected = false;
			String strSumin = (String) vQueryArgument.get(0);
			bArrayExpected = true;
			String[] asAlmacenes = (String[]) vQueryArgument.get(1);
			// An empty array would leave nothing inside IN ( ), which is not valid SQL, so it is
			// rejected with code 19.
			if (asAlmacenes.length == 0)
				throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed");
			bArrayExpected = false;
			String strFecha = (String) vQueryArgument.get(3);
			bArrayExpected = false;
			String strUnidadSumin = (String) vQueryArgument.get(4);

			// Builds one marker per warehouse; three warehouses give "?, ?, ?".
			StringBuffer sbMarkers = new StringBuffer();
			for (int i = 0; i < asAlmacenes.length; i++) {
				if (i > 0)
					sbMarkers.append(", ");
				sbMarkers.append('?');
			}
			// replaceLanguage works here as a plain substring replacement. The literal must match
			// the query text exactly, spaces included, or the single marker stays and the bindings
			// below no longer line up.
			sQueryToken = replaceLanguage(sQueryToken, "ENT.COD_ALMACEN IN ( ? )",
				"ENT.COD_ALMACEN IN ( " + sbMarkers.toString() + " )");

			psPenaltyReport = conndbcencom.prepareStatement(sQueryToken, nBrowseMode,	ResultSet.CONCUR_READ_ONLY);
			psPenaltyReport.setMaxRows(0);

			// Binding follows the placeholder order in the SQL. With two warehouses: 1-2
			// commitment key, 3-4 supply, 5-6 warehouses, 7 commitment key, 8 date, 9-10 supply
			// unit. A commitment key of 0 drops the key filter and turns on the date-range filter,
			// and any other key does the reverse; a supply or unit of 0 turns off its own filter.
			int nIdx = 1;
			setNumericArgument(psPenaltyReport, nIdx++, strComprPago);
			setNumericArgument(psPenaltyReport, nIdx++, strComprPago);
			setNumericArgument(psPenaltyReport, nIdx++, strSumin);
			setNumericArgument(psPenaltyReport, nIdx++, strSumin);
			for (int i = 0; i < asAlmacenes.length; i++)
				setNumericArgument(psPenaltyReport, nIdx++, asAlmacenes[i]);
			setNumericArgument(psPenaltyReport, nIdx++, strComprPago);
			// The date is bound as text and parsed in the database by TO_DATE with the
			// 'YYYY-MM-DD' mask.
			psPenaltyReport.setString(nIdx++, strFecha);
			setNumericArgument(psPenaltyReport, nIdx++, strUnidadSumin);
			setNumericArgument(psPenaltyReport, nIdx++, strUnidadSumin);
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected?
			   11L:
			   12L),
		       (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}

	}

	/**
	 * Trims a numeric string and binds it as a BigDecimal, so " 12.50 " becomes 12.50. A null
	 * value binds SQL NULL of type NUMERIC. Text that does not parse, such as "abc", becomes a
	 * SQLException, which execute wraps with code -1.
	 */
	private static void setNumericArgument(PreparedStatement ps, int nIndex, String strValue) throws SQLException {
		if (strValue == null) {
			ps.setNull(nIndex, Types.NUMERIC);
			return;
		}
		try {
			ps.setBigDecimal(nIndex, new BigDecimal(strValue.trim()));
		} catch (NumberFormatException ex) {
			throw new SQLException(ex.toString());
		}
	}

	// I18N FUNCTION INTERPRETATION CODE
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
    	// An empty pattern would match at every index without advancing, so the input is returned
    	// unchanged.
    	if ( aOldPattern.equals("") ) {
    	  return aInput;
      	}
      	StringBuffer result = new StringBuffer ();
      	int startIdx = 0;
      	int idxOld = 0;
      	// Copies the text before each match, then the replacement, and resumes after the match, so
      	// inserted text is never rescanned; "a?b?" with "?" replaced by "X" gives "aXbX".
      	while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
    	{
        	result.append (aInput.substring (startIdx, idxOld));
        	result.append (aNewPattern);
        	startIdx = idxOld + aOldPattern.length();
      	}
      	// Appends whatever follows the last match, or the whole input when nothing matched.
      	result.append (aInput.substring (startIdx));
      	return result.toString();
    }

    /**
	 * Opens a unique connection
	 */
	private boolean openConnections() {
		boolean bOk = true;

		this.strError = new String();

		// With a caller's connection nothing is fetched. Otherwise the pool is asked only when no
		// connection is held yet, and a failure is logged in strError and returned as false, which
		// makes prepare throw it.
		if (!(bSetConnection)) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_COMP_REPORT_BY_KEY_METHOD");
			} catch (Exception excp) {
			    this.strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the connections to the pool
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();

		// A caller's connection is never freed or cleared here. A pooled one is handed back, and
		// the field is nulled even when freeConnection fails, so the next openConnections asks the
		// pool again.
		if (!(bSetConnection)) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_COMP_REPORT_BY_KEY_METHOD", conndbcencom);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes all the queries of the method
	 * @return boolean OK if all the queries have been executed
	 * @exception GcqsQuerySystemException Se produce un problema que
	 * aborta la ejecucion
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are collected in a local Vector and assigned to vResultSet only after all
			// seven queries succeed, so a failure leaves the field as it was.
			Vector vResultSetAux = new Vector(7);

			// Block 0 must hold two values: the company code for the hierarchy placeholder, then
			// the commitment key.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");
			// Each string is parsed as a double and truncated to a long, so "12.9" binds 12; a
			// non-numeric string throws NumberFormatException, which is wrapped below with code
			// -2.
			psReportByKey.setLong(1,
						new Double((String)vQueryArgument.get(0)).longValue());			psReportByKey.setLong(2,
						new Double((String)vQueryArgument.get(1)).longValue());			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_COMP_REPORT_BY_KEY");
			vResultSetQuery.add(1, psReportByKey.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);
			// The currency, quality measure and company queries take no arguments, so their blocks
			// must be empty.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery1.add(1, psContractCurrency.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1);

			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery2.add(1, psQualityParameter.executeQuery());

			vResultSetAux.add(2, vResultSetQuery2);

			vQueryArgument = (Vector) vArguments.get(3);
			// A single element id, bound to all three supplier placeholders.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");
			psSupplierList.setLong(1,
						new Double((String)vQueryArgument.get(0)).longValue());					psSupplierList.setLong(2,
						new Double((String)vQueryArgument.get(0)).longValue());					psSupplierList.setLong(3,
						new Double((String)vQueryArgument.get(0)).longValue());					Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery3.add(1, psSupplierList.executeQuery());

			vResultSetAux.add(3, vResultSetQuery3);

			vQueryArgument = (Vector) vArguments.get(4);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");
			// The single language value fills both placeholders of the NVL test; unlike the
			// numeric blocks, it is bound as a string with no conversion.
			psTableTcb.setString(1, (String)vQueryArgument.get(0));					psTableTcb.setString(2, (String)vQueryArgument.get(0));					Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery4.add(1, psTableTcb.executeQuery());

			vResultSetAux.add(4, vResultSetQuery4);

			vQueryArgument = (Vector) vArguments.get(5);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
			   	   					"Invalid number of arguments");

			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_COMPANY_LIST");
			vResultSetQuery5.add(1, psCompanyList.executeQuery());

			vResultSetAux.add(5, vResultSetQuery5);

			// Block 6 is not checked here, because prepare already checked and bound it.
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_PENALTY_REPORT_QUERY");
			vResultSetQuery6.add(1, psPenaltyReport.executeQuery());

			vResultSetAux.add(6, vResultSetQuery6);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex) {
			// SQL failures are wrapped with code -1, and any other exception, such as a bad cast
			// or number format, with code -2.
			throw new GcqsQuerySystemException(-1L,
											   sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,
											   ex.toString());
		}
	}
	
}
