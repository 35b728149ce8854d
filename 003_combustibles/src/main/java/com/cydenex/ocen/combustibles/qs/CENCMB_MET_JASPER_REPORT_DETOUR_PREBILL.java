/*
 * Runs two report queries over fuel billing data, one over prebills plus deviation groups and one
 * over payment vouchers, and hands their open ResultSets to the caller under fixed query names. A
 * caller either stores method and arguments with init and calls execute, or passes them to the
 * three-argument execute, which first closes earlier statements. Both paths run prepare and then
 * executeQuerys. prepare checks the two argument blocks, obtains a connection, fills each SQL
 * template by placeholder position and prepares the statements. executeQuerys runs both statements
 * and stores name/ResultSet pairs that getResults and getResultSet read. The connection comes from
 * the shared pool unless setConnection supplied one, and closeStatements closes both statements
 * and hands a pooled connection back.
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
import java.util.Vector;

/**
 * Implements the IExecutorMethod contract for one fixed pair of queries; its fields carry
 * arguments, statements, results and the connection from one call to the next, so the order init
 * or execute, then reading results, then closeStatements matters.
 */
public class CENCMB_MET_JASPER_REPORT_DETOUR_PREBILL implements IExecutorMethod {

	// Fields
    // Error message
    private String strError = null;
    // Method name
    private String strMethodName = null;
    // Arguments
	private Vector vArguments = null;
    // Vector with results
    private Vector vResultSet = null;
    /**
     * Raised by setConnection and never lowered again for this instance; while true,
     * openConnections and closeConnections leave the connection alone, so a caller-supplied
     * connection is never fetched from or returned to the pool by this class.
     */
    private boolean bSetConnection = false;
    // User language
	private String strLanguageUser = null;
	// Prepared Statement
	private PreparedStatement psPrebill = null;
	/**
	 * Statement for the payment-voucher query; like psPrebill it is built in prepare, run in
	 * executeQuerys, and closed and nulled in closeStatements.
	 */
	private PreparedStatement psComprPago = null;
	// Pool for connections
	private Pool refPool = Pool.getInstance();
	// Database connection
	private Connection conndbcencom = null;

	// constructor
	public CENCMB_MET_JASPER_REPORT_DETOUR_PREBILL() {}

	/**
	 * Method to set method to be execute and the user arguments
	 * 
	 * @param strMethod Method to be executed
	 * @param vArgumentValues Vector with arguments to be sent
	 * @param lUserId Id of the authenticated user
	 * @param strUserName User name
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only records state; nothing touches the database until execute runs prepare.
		strMethodName = strMethod;
		// Upper-cased once here because replaceLanguage puts it into both SQL texts; a null
		// strLanguage throws NullPointerException at this line.
		strLanguageUser = strLanguage.toUpperCase();
		// Expected to be a two-element Vector: element 0 holds the 24 prebill arguments and
		// element 1 the 21 voucher arguments, and prepare checks both sizes.
		vArguments = vArgumentValues;
	}

	/**
	 * Adopts a connection supplied by the caller: any pooled connection still held is returned
	 * first, then the new one is stored and bSetConnection is raised so later open and close calls
	 * skip the pool. A null argument is ignored and leaves the current state unchanged.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Cerrar todas las conexiones que estén abiertas con el método closeConnections();
			closeConnections();
			
			// Order matters: closeConnections must run while bSetConnection is still false,
			// otherwise it would skip releasing the pooled connection that this assignment
			// overwrites.
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}

	
	/**
	 * Method to get the maximum number of records for all returned tables
	 * 
	 * @return Vector with number of records for all returned tables (0 no restrictions)
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry per query in the same order as vResultSet, prebill first and vouchers second;
		// 0 means no row limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}


    /**
     * Method to get the result set
     * 
     * @param strQueryName Query name
     * @return ResultSet of the corresponding queryname
     * 
     * @exception NameNotFoundException 
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Matches the exact names stored in executeQuerys, so vResultSet must already be filled by
		// a successful execute. Element 0 of each pair is the name and element 1 the ResultSet.
		// Any other name raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_COMPR_PAGO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Method to execute the querys with no table records restrictions
	 * 
	 * @return true if execution was ok
	 * 
	 * @exception GcqsQuerySystemException General error in DB
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Uses the arguments stored by init and a forward-only browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method to execute the querys
	 * 
	 * @param nBrowseMode Browse Mode
	 * 
	 * @return true if execution was ok
	 * 
	 * @exception GcqsQuerySystemException General error in DB
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs prepare and then both queries with the method and arguments set by init.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so its specific code (argument count, value type or empty array
			// from prepare) reaches the caller instead of being folded into -1.
			throw ex;
		} catch (SQLException ex) {
			// Any SQLException, including the one prepare raises for a failed connection or for
			// unfilled template arguments, is reported with code -1 and its text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method to set method to be execute and the user arguments and execute the querys
	 * 
	 * @param strMethod Method to be executed
	 * @param vArgumentsParam Vector with arguments to be sent
	 * 
	 * @return true if execution was ok
	 * 
	 * @exception GcqsQuerySystemException General error in DB
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Same as the three-argument form with a forward-only browse mode.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method to set method to be execute and the user arguments and execute the querys
	 * 
	 * @param strMethod Method to be executed
	 * @param vArgumentsParam Vector with arguments to be sent
	 * @param nBrowseMode Browse Mode
	 * 
	 * @return true if execution was ok
	 * 
	 * @exception GcqsQuerySystemException General error in DB
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statements and, for a pooled connection, hands it back, so
			// prepare below starts with no open statements; a failure while closing becomes code
			// -1 before any new argument is stored.
			closeStatements();
			strMethodName = strMethod;
			// Replaces the init arguments; prepare applies the same two-block layout check to
			// them.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

    /**
     * Method to get the results stored in a Vector as his name say
     * 
	 * @return Vector with result blocks. If there is more than one query,
     * each one is put in a Vector, with the name and his ResultSet inside 
     * another Vector.
     *
     */
	public Vector getResults() {
		// Returns the Vector filled by the last successful executeQuerys, or null before any run:
		// two elements, each a Vector of query name and open ResultSet. The ResultSets belong to
		// statements that closeStatements closes, and closing a JDBC statement closes its
		// ResultSet, so they must be read before that call or before the next three-argument
		// execute.
		return vResultSet;
	}

	/**
	 * Method to close all prepared statements and open connection(s) 
	 * 
	 * @throws SQLException Unexpected problem in DB
	 */
	public void closeStatements() throws SQLException {
		// The error text restarts on every call so messages from both close attempts can be
		// appended below.
		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try so a failure on the first still lets the second
		// be closed.
		try {
            if(psPrebill != null)
				psPrebill.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so a later call neither closes nor reuses the same
		// statement.
		psPrebill = null;

		try {
            if(psComprPago != null)
				psComprPago.close();
		} catch(SQLException sqlex) {
			// Message, vendor error code and SQL state are appended, one line per failed close.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psComprPago = null;

		// Throws SQLException if either statement failed to close or a pooled connection could not
		// be released; when nothing fails the method returns normally, and for a pooled connection
		// the connection has been returned and conndbcencom is null.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Method to create statements for querys based in method and arguments set
	 * 
	 * @param nBrowseMode Browse Mode
	 * 
	 * @exception SQLException unexpected problem in DB
	 * @exception GcqsQuerySystemException problem with arguments or in GCQS
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// vArguments must hold exactly two blocks, one per query; any other count fails with code
		// 6 before a connection is opened.
		if(vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Create connections...
		if(!openConnections()) {
			// openConnections leaves its message in strError; it is turned into an SQLException,
			// which execute reports as code -1.
			throw new SQLException(strError);
		}

		// Three UNION ALL branches form the inline view DATOS: prebills, deviation groups reached
		// through invoices and not referenced by any payment voucher, and deviation groups reached
		// through a prebill's N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA and not referenced by any
		// invoice. UNION ALL matches columns by position and the outer query selects DATOS.*, so
		// all three branches must keep the same column count and order. TRANSITOS is 0 when the
		// supply unit has exactly one delivery frame and 1 otherwise. Every '?' is bound by
		// position below, so adding or moving one shifts all later indices.
		String sQueryPrebill = "SELECT " +
			"  \t" +
			"DATOS.*, " +
			"  \t" +
			"DECODE (DATOS.COD_TIPO_CONCEPTO, ? , " +
			"  \t\t\t" +
			"(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
			"  \t\t\t" +
			"? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ? " +
			"  \t\t\t\t\t\t AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
			"  \t\t\t\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO " +
			"  \t\t\t\t\t\t\tAND NVL(CSE.COD_IDIOMA, ? )=? ), " +
			"  \t\t\t\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOM_CONCEPTO " +
			"  \t\t\t\t\t\t\tAND NVL(TCS.COD_IDIOMA, ? )=? )), " +
			"  \t\t\t" +
			"DATOS.NOM_CONCEPTO) AS DESC_CONCEPTO " +
			"  FROM  " +
			" ( " +
			"  \t" +
			"SELECT " +
			"  \t\t" +
			"PREF.N_PREFACTURAS AS N_ID , " +
			"  \t\t" +
			"US.N_UNIDAD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, " +
			"  \t\t" +
			"CONCEPT.N_SUMIN , " +
			"  \t\t" +
			"CONCEPT.N_CONCEPTOS_MARCO , " +
			"  \t\t" +
			"CONCEPT.N_CONT_SERVICIOS, " +
			"  \t\t" +
			"CONCEPT.COD_TIPO_CONCEPTO , " +
			"  \t\t" +
			"CONCEPT.NOM_CONCEPTO , " +
			"  \t\t" +
			"PREF.COD_PREFAC AS CODIGO , " +
			"  \t\t" +
			"PREF.COD_VERSION , " +
			"  \t\t" +
			"PREF.N_PREFAC_VERSION , " +
			"  \t\t" +
			"PREF.COD_ESTADO , " +
			"  \t\t" +
			"DECODE ( PREF.COD_TIPO_PREF , 'SER' , ( SELECT MIN ( CENCMB_PREVPAGO_SERV.FEC_DESDE ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=PREF.N_PREFACTURAS ) , PREF.FEC_DESDE ) AS FEC_DESDE , " +
			"  \t\t" +
			"DECODE ( PREF.COD_TIPO_PREF , 'SER' , ( SELECT MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=PREF.N_PREFACTURAS ) , PREF.FEC_HASTA ) AS FEC_HASTA , " +
			"  \t\t" +
			"PREF.FEC_HASTA AS FEC_ALTA , " +
			"  \t\t" +
			"PREF.IMP_PREFACT_SIST AS TOTAL , " +
			"  \t\t" +
			"PREF.IMP_PREFACT AS IMPORTE_MON_PREF , " +
			"  \t\t" +
			"PREF.IMP_PREFACT2 AS IMPORTE, " +
			"  \t\t" +
			"PREF.N_MONEDA_PREF AS MONEDA , " +
			"  \t\t" +
			"US.COD_ESTADO AS COD_ESTADO_US , " +
			"  \t\t" +

			"US.COD_TIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.COD_SUBTIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.N_COMBUSTIBLE , " +
			"  \t\t" +

			// Contract code depends on the prebill type
			"DECODE(PREF.COD_TIPO_PREF , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), " +
			"DECODE(PREF.COD_TIPO_PREF , 'LIB', NULL, " +
			"  \t\t\t " +
			"(SELECT COD_CONTRATO FROM CENCMB_CONTRATOS CONT, CENCMB_CONTRATOS_COMB CONTCOMB WHERE " +
			"  \t\t\t " +
			"CONT.N_CONTRATOS = CONTCOMB.N_CONTRATOS AND CONTCOMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB))) COD_CONTRATO, " +

			"  \t\t" +
			"DECODE ( PREF.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO , " +
			"  \t\t" +
			"PREF.COD_TIPO_PREF , " +
			"  \t\t" +

			"/*CONT_COMB.DEFIN_LOTE , */ " +
			"  \t\t" +

			// DEFIN_LOTE of the frame's 'CC' concept, or of the supply unit's contract when there is none
			"DECODE( " +
			"  \t\t\t" +
			"(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
			"  \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
			"  \t\t\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
			"  \t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
			"  \t\t\t" +
			"NULL, " +
			"  \t\t\t" +
			"(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), " +
			"  \t\t\t" +
			"(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB " +
			"  \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA " +
			"  \t\t\t\t AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB " +
			"  \t\t\t AND CM.COD_TIPO_CONCEPTO = 'CC') " +
			"  \t\t" +
			") AS DEFIN_LOTE, " +
			"  \t\t" +
			"PREF.N_GRUPO_DESVIOS , " +
			"  \t\t" +
			"PREF.OPTIMIST_LOCK , " +
			"  \t\t" +
			"DESV.COD_DESVIO, " +
			"  \t\t" +
			"/*DESV.COD_ESTADO AS COD_ESTADO_DESV, " +
			"  \t\t" +
			"DESV.MES_CONTAB AS MES_CONTAB_DESV, " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMP_DESVIO_DESV,*/ " +
			"  \t\t" +
			"DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, " +
			"  \t\t" +
			"DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV " +
			"  \t\t\t WHERE DESV.N_PREFAC_VERSION = PREF.N_PREFAC_VERSION AND ROWNUM = 1), NULL, 0, 1) AS PREFACT_DESVIO, " +
			"  \t\t" +
			"PREF.CALIDAD_ESTIMADA, " +
			"  \t\t" +
			"MAR.COD_ELEM_ALMAC_ENT " +
			"  \t" +
			"FROM  " +
			" \t\t" +
			"CENCMB_PREFACTURAS PREF , " +
			"  \t\t" +
			"CENCMB_UNIDAD_SUMIN US , " +
			"  \t\t" +
			"CENCMB_MARCOS_ENTREGA MAR , " +
			"  \t\t" +
			"CENCMB_CONCEPTOS_MARCO CONCEPT , " +
			"  \t\t" +
			"CENCMB_GRUPO_DESVIOS DESV " +
			"  \t" +
			"WHERE  " +
			" \t\t" +
			"CONCEPT.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO " +
			"  \t\t" +
			"AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA " +
			"  \t\t" +
			"AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
			"  \t\t" +
			"AND ( ? IS NULL OR PREF.COD_PREFAC = ? ) " +
			"  \t\t" +
			"AND ( ( ? IS NULL AND ? IS NULL ) " +
			"  \t\t\t" +
			"OR PREF.FEC_DESDE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			"  \t\t" +
			"AND PREF.COD_ESTADO IN ( ? ) " +
			"  \t\t" +
			"AND PREF.FEC_REGUL IS NULL " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) " +
			"  \t\t" +
			"AND US.COD_ESTADO IN ( ? ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) " +
			"  \t\t" +
			"AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) " +
			"  \t\t" +
			"AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) " +
			"  \t\t" +
			"AND DESV.N_GRUPO_DESVIOS ( + ) = PREF.N_GRUPO_DESVIOS " +
			"  \t\t" +
			"AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) " +
			"  \t\t" +
			"AND US.COD_EMPRESA = ? " +
			"  \t" +
			"UNION ALL " +
			"  \t" +
			"SELECT DISTINCT " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS N_ID , " +
			"  \t\t" +
			"US.N_UNIDAD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, " +
			"  \t\t" +

			"CONCEPT.N_SUMIN , " +
			"  \t\t" +

			"CONCEPT.N_CONCEPTOS_MARCO , " +
			"  \t\t" +
			"CONCEPT.N_CONT_SERVICIOS, " +
			"  \t\t" +
			"CONCEPT.COD_TIPO_CONCEPTO , " +
			"  \t\t" +
			"CONCEPT.NOM_CONCEPTO , " +
			"  \t\t" +
			"DESV.COD_DESVIO AS CODIGO , " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS COD_VERSION , " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS N_PREFAC_VERSION , " +
			"  \t\t" +
			"DESV.COD_ESTADO , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_DESDE , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_HASTA , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_ALTA , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS TOTAL , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMPORTE_MON_PREF , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMPORTE, " +
			"  \t\t" +
			"? AS MONEDA , " +
			"  \t\t" +
			"US.COD_ESTADO AS COD_ESTADO_US , " +
			"  \t\t" +
			"US.COD_TIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.COD_SUBTIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.N_COMBUSTIBLE , " +
			"  \t\t" +
			"CONT.COD_CONTRATO , " +
			"  \t\t" +
			"1 AS DESVIO_ASOCIADO , " +
			"  \t\t" +
			"CONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF , " +
			"  \t\t" +
			"CONT_COMB.DEFIN_LOTE , " +
			"  \t\t" +
			"DESV.N_GRUPO_DESVIOS , " +
			"  \t\t" +
			"DESV.OPTIMIST_LOCK , " +
			"  \t\t" +
			"TO_CHAR(NULL) AS COD_DESVIO, " +
			"  \t\t" +
			"/*DESV.COD_ESTADO AS COD_ESTADO_DESV, " +
			"  \t\t" +
			"DESV.MES_CONTAB AS MES_CONTAB_DESV, " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMP_DESVIO_DESV,*/ " +
			"  \t\t" +
			"DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, " +
			"  \t\t" +
			"0 AS PREFACT_DESVIO, " +
			"  \t\t" +
			"0 AS CALIDAD_ESTIMADA, " +
			"  \t\t" +
			"MAR.COD_ELEM_ALMAC_ENT " +
			"  \t" +
			"FROM  " +
			" \t\t" +
			"CENCMB_FACTURAS FAC , " +
			"  \t\t" +
			"CENCMB_UNIDAD_SUMIN US , " +
			"  \t\t" +
			"CENCMB_MARCOS_ENTREGA MAR , " +
			"  \t\t" +
			"CENCMB_CONCEPTOS_MARCO CONCEPT , " +
			"  \t\t" +
			"CENCMB_CONTRATOS_COMB CONT_COMB , " +
			"  \t\t" +
			"CENCMB_CONTRATOS CONT , " +
			"  \t\t" +
			"CENCMB_GRUPO_DESVIOS DESV " +
			"  \t" +
			"WHERE  " +
			" \t\t" +
			"? = 1 " +
			"  \t\t" +
			"AND CONCEPT.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO " +
			"  \t\t" +
			"AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA " +
			"  \t\t" +
			"AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
			"  \t\t" +
			"AND CONT_COMB.N_CONTRATOS_COMB (+)= US.N_CONTRATOS_COMB " +
			"  \t\t" +
			"AND CONT.N_CONTRATOS (+)= CONT_COMB.N_CONTRATOS " +
			"  \t\t" +
			"AND ( ? IS NULL OR 1=0 ) " +
			"  \t\t" +
			"AND ( ( ? IS NULL AND ? IS NULL ) " +
			"  \t\t\t" +
			"OR DESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			"  \t\t" +
			"AND DESV.COD_ESTADO IN (? ) " +
			"  \t\t" +
			"/* AND FAC.FEC_REGUL IS NULL */ " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) " +
			"  \t\t" +
			"AND US.COD_ESTADO IN ( ? ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) " +
			"  \t\t" +
			"AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) " +
			"  \t\t" +
			"AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) " +
			"  \t\t" +
			"AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ) ) " +
			"  \t\t" +
			"AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) " +
			"  \t\t" +
			"AND DESV.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS " +
			"  \t\t" +
			"AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) " +
			"  \t\t" +
			"AND US.COD_EMPRESA = ? " +
			"  \t\t" +
			"AND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO WHERE N_GRUPO_DESVIOS IS NOT NULL) " +
			"  \t" +
			"UNION ALL " +
			"  \t" +
			"SELECT DISTINCT " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS N_ID , " +
			"  \t\t" +
			"US.N_UNIDAD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
			"  \t\t" +
			"CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, " +
			"  \t\t" +

			"CONCEPT.N_SUMIN , " +
			"  \t\t" +

			"CONCEPT.N_CONCEPTOS_MARCO , " +
			"  \t\t" +
			"CONCEPT.N_CONT_SERVICIOS, " +
			"  \t\t" +
			"CONCEPT.COD_TIPO_CONCEPTO , " +
			"  \t\t" +
			"CONCEPT.NOM_CONCEPTO , " +
			"  \t\t" +
			"DESV.COD_DESVIO AS CODIGO , " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS COD_VERSION , " +
			"  \t\t" +
			"TO_NUMBER(NULL) AS N_PREFAC_VERSION , " +
			"  \t\t" +
			"DESV.COD_ESTADO , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_DESDE , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_HASTA , " +
			"  \t\t" +
			"DESV.MES_CONTAB AS FEC_ALTA , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS TOTAL , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMPORTE_MON_PREF , " +
			"  \t\t" +
			"DESV.IMP_DESVIO AS IMPORTE, " +
			"  \t\t" +
			"? AS MONEDA , " +
			"  \t\t" +
			"US.COD_ESTADO AS COD_ESTADO_US , " +
			"  \t\t" +
			"US.COD_TIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.COD_SUBTIPO_COMBUSTIBLE , " +
			"  \t\t" +
			"US.N_COMBUSTIBLE , " +
			"  \t\t" +
			// Contract code depends on the prebill type
			"DECODE(PREFAC.COD_TIPO_PREF , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), " +
			"DECODE(PREFAC.COD_TIPO_PREF , 'LIB', NULL,CONT.COD_CONTRATO )) COD_CONTRATO, " +
			"  \t\t" +
			"1 AS DESVIO_ASOCIADO , " +
			"  \t\t" +
			"CONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF , " +
			"  \t\t" +
			"CONT_COMB.DEFIN_LOTE , " +
			"  \t\t" +
			"DESV.N_GRUPO_DESVIOS , " +
			"  \t\t" +
			"DESV.OPTIMIST_LOCK , " +
			"  \t\t" +
			"TO_CHAR(NULL) AS COD_DESVIO, " +
			"  \t\t" +
			"DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, " +
			"  \t\t" +
			"0 AS PREFACT_DESVIO, " +
			"  \t\t" +
			"PREFAC.CALIDAD_ESTIMADA, " +
			"  \t\t" +
			"MAR.COD_ELEM_ALMAC_ENT " +
			"  \t" +
			"FROM  " +
			" \t\t" +
			"CENCMB_PREFACTURAS PREFAC , " +
			"  \t\t" +
			"CENCMB_UNIDAD_SUMIN US , " +
			"  \t\t" +
			"CENCMB_MARCOS_ENTREGA MAR , " +
			"  \t\t" +
			"CENCMB_CONCEPTOS_MARCO CONCEPT , " +
			"  \t\t" +
			"CENCMB_CONTRATOS_COMB CONT_COMB , " +
			"  \t\t" +
			"CENCMB_CONTRATOS CONT , " +
			"  \t\t" +
			"CENCMB_GRUPO_DESVIOS DESV " +
			"  \t" +
			"WHERE " +
			"  \t" +
			"? = 1 " +
			"  \t" +
			"AND CONCEPT.N_CONCEPTOS_MARCO = PREFAC.N_CONCEPTOS_MARCO " +
			"  \t" +
			"AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA " +
			"  \t" +
			"AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
			"  \t" +
			"AND CONT_COMB.N_CONTRATOS_COMB (+)= US.N_CONTRATOS_COMB " +
			"  \t" +
			"AND CONT.N_CONTRATOS (+)= CONT_COMB.N_CONTRATOS " +
			"  \t" +
			"AND ( ? IS NULL OR PREFAC.COD_PREFAC = ? ) " +
			"  \t" +
			"AND ( ( ? IS NULL AND ? IS NULL ) " +
			"  \t\t" +
			"OR DESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) " +
			"  \t" +
			"AND PREFAC.COD_ESTADO IN ( ? ) " +
			"  \t" +
			"/* AND PREFAC.FEC_REGUL IS NULL */ " +
			"  \t" +
			"AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) " +
			"  \t" +
			"AND US.COD_ESTADO IN ( ? ) " +
			"  \t" +
			"AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t" +
			"AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
			"  \t" +
			"AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) " +
			"  \t" +
			"AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) " +
			"  \t" +
			"AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) " +
			"  \t" +
			"AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ) ) " +
			"  \t" +
			"AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) " +
			"  \t" +
			"AND (DESV.N_GRUPO_DESVIOS = PREFAC.N_GRUPO_DESVIOS OR DESV.N_GRUPO_DESVIOS = PREFAC.N_GRUPO_DESVIOS_RDA) " +
			"  \t" +

			"AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) " +
			"  \t" +
			"AND US.COD_EMPRESA = ? " +
			"  \t" +
			"AND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL) " +
			"  ) DATOS";
		// uso de i18n   
		sQueryPrebill = replaceLanguage(sQueryPrebill, "LAN_i18N", strLanguageUser);
        
        // Element 0 of vArguments is the prebill block, which must hold exactly 24 entries
        // (indices 0 to 23) or the call fails with code 1.
        Vector vPrebillArgs = (Vector) vArguments.get(0);
		if(vPrebillArgs.size() != 24) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

        // Tracks whether the slot about to be cast should be an array; it is set before each cast
        // so the ClassCastException handler below can report which kind of value was expected.
        boolean bArrayExpectedPrebill = false;
		try {
			// The template holds the SQL text; each setArgument or setArgumentArray call below
			// fills the placeholder with the given zero-based index, 92 in all for this query, and
			// getCompleteForm later returns the filled text.
			PatternTemplateSQL ptSqlPrebill = new PatternTemplateSQL(sQueryPrebill);

        	// Bind the placeholders in query order; several arguments are reused
        	bArrayExpectedPrebill = false;
        	// Indices 0 to 10 feed DESC_CONCEPTO in the outer query. Argument 0 is the concept
        	// type described from CENBDT_V_CLI. Argument 1 is the concept type whose
        	// service-contract payment condition is looked up. Arguments 2 and 3 are the condition
        	// values that pick CENBDT_V_CSE or CENBDT_V_TCS, and argument 4 is the language. Other
        	// concept types show NOM_CONCEPTO, and a type matching argument 1 with any other
        	// condition gives NULL.
        	ptSqlPrebill.setArgument(0, (String) vPrebillArgs.get(0), 0);
        	bArrayExpectedPrebill = false;
        	// The language fills both sides of NVL(COD_IDIOMA, ?) = ?, so a description row
        	// matches when its language is null or equals argument 4; with argument 4 set to 'ES',
        	// a row with COD_IDIOMA null or 'ES' qualifies and one with 'EN' does not.
        	ptSqlPrebill.setArgument(1, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(2, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(3, (String) vPrebillArgs.get(1), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(4, (String) vPrebillArgs.get(1), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(5, (String) vPrebillArgs.get(2), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(6, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(7, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(8, (String) vPrebillArgs.get(3), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(9, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(10, (String) vPrebillArgs.get(4), 0);
        	bArrayExpectedPrebill = false;
        	// Indices 11 to 36 are the first branch's filters. Argument 7 is bound twice into '?
        	// IS NULL OR PREF.COD_PREFAC = ?', so a null code turns the filter off and any other
        	// value selects that prebill code. In this branch DESVIO_ASOCIADO is 1 when the
        	// prebill has a deviation group, and prebills of type 'SER' take their dates from the
        	// earliest and latest CENCMB_PREVPAGO_SERV rows.
        	ptSqlPrebill.setArgument(11, (String) vPrebillArgs.get(7), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(12, (String) vPrebillArgs.get(7), 0);
        	bArrayExpectedPrebill = false;
        	// Arguments 8 and 9 are 'YYYY-MM-DD' strings, bound first into the null test and then
        	// into the range. With both null the date filter is off. Otherwise FEC_DESDE must fall
        	// between the first day of argument 8's month (TRUNC to MONTH) and the last day of
        	// argument 9's month (LAST_DAY), so a from-date on the 20th still takes in the 1st of
        	// that month.
        	ptSqlPrebill.setArgument(13, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(14, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(15, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(16, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = true;
        	// From here each array argument is checked before binding, and an empty array fails
        	// with code 19 instead of being bound. Argument 10 lists the allowed prebill states
        	// for PREF.COD_ESTADO IN (...).
        	if(((String []) vPrebillArgs.get(10)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(17, (String []) vPrebillArgs.get(10), 0);
        	bArrayExpectedPrebill = true;
        	// Argument 11 fills both halves of '0' IN (...) OR CONCEPT.N_SUMIN IN (...). An array
        	// containing '0' lets every supply through, while an array without it, such as 5 and
        	// 7, keeps only those supply ids. Arguments 13, 16, 20 and 21 follow the same idiom
        	// below.
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(18, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(19, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(12)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	// Argument 12 lists the allowed supply-unit states and has no '0' bypass.
        	ptSqlPrebill.setArgumentArray(20, (String []) vPrebillArgs.get(12), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(21, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(22, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = false;
        	// Argument 14 is a scalar compared with '1': when it equals '1' the subtype filter is
        	// skipped, otherwise US.COD_SUBTIPO_COMBUSTIBLE must be in array argument 15, which
        	// must be non-empty in both cases.
        	ptSqlPrebill.setArgument(23, (String) vPrebillArgs.get(14), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(15)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(24, (String []) vPrebillArgs.get(15), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(25, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(26, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = false;
        	// Argument 17 is the frame type, bound twice like the prebill code, so null turns the
        	// filter off.
        	ptSqlPrebill.setArgument(27, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(28, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(18)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	// Argument 18 lists delivery warehouses; frames with no warehouse pass only when
        	// scalar argument 19, bound next, equals '1'.
        	ptSqlPrebill.setArgumentArray(29, (String []) vPrebillArgs.get(18), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(30, (String) vPrebillArgs.get(19), 1);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(31, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(32, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(33, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(34, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = false;
        	// Argument 22 equal to '0' keeps deviations of type PAS. Any other value drops them
        	// but still keeps rows whose deviation type is null, which includes prebills with no
        	// deviation group, since DESV is outer-joined here.
        	ptSqlPrebill.setArgument(35, (String) vPrebillArgs.get(22), 0);
        	bArrayExpectedPrebill = false;
        	// Argument 23 is the company code that every branch compares with US.COD_EMPRESA; it
        	// closes the first branch.
        	ptSqlPrebill.setArgument(36, (String) vPrebillArgs.get(23), 1);
        	bArrayExpectedPrebill = false;
        	// Indices 37 to 63 belong to the second branch, and argument 5 is selected as the
        	// MONEDA column of each of its rows. These rows have no prebill id or version, use the
        	// accounting month for every date and the deviation amount for every amount, and set
        	// DESVIO_ASOCIADO to 1.
        	ptSqlPrebill.setArgument(37, (String) vPrebillArgs.get(5), 1);
        	bArrayExpectedPrebill = false;
        	// Argument 6 feeds '? = 1' in this branch and in the third, so any value other than 1
        	// removes all deviation rows and leaves only prebills.
        	ptSqlPrebill.setArgument(38, (String) vPrebillArgs.get(6), 1);
        	bArrayExpectedPrebill = false;
        	// Argument 7 is bound into '? IS NULL OR 1=0', so whenever a prebill code is given,
        	// this invoice-based branch returns no rows.
        	ptSqlPrebill.setArgument(39, (String) vPrebillArgs.get(7), 0);
        	bArrayExpectedPrebill = false;
        	// Same month range as in the first branch, but here it is applied to DESV.MES_CONTAB.
        	ptSqlPrebill.setArgument(40, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(41, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(42, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(43, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = true;
        	// From argument 10 on, the second branch reuses the first branch's filter arguments in
        	// the same order, but the state list is tested against DESV.COD_ESTADO.
        	if(((String []) vPrebillArgs.get(10)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(44, (String []) vPrebillArgs.get(10), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(45, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(46, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(12)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(47, (String []) vPrebillArgs.get(12), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(48, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(49, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(50, (String) vPrebillArgs.get(14), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(15)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(51, (String []) vPrebillArgs.get(15), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(52, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(53, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(54, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(55, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(18)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(56, (String []) vPrebillArgs.get(18), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(57, (String) vPrebillArgs.get(19), 1);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(58, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(59, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(60, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(61, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(62, (String) vPrebillArgs.get(22), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(63, (String) vPrebillArgs.get(23), 1);
        	bArrayExpectedPrebill = false;
        	// Indices 64 to 91 belong to the third branch; arguments 5 and 6 again supply MONEDA
        	// and the enabling '? = 1' test.
        	ptSqlPrebill.setArgument(64, (String) vPrebillArgs.get(5), 1);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(65, (String) vPrebillArgs.get(6), 1);
        	bArrayExpectedPrebill = false;
        	// Unlike in the second branch, argument 7 here filters on PREFAC.COD_PREFAC, so
        	// deviation groups of the chosen prebill are kept.
        	ptSqlPrebill.setArgument(66, (String) vPrebillArgs.get(7), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(67, (String) vPrebillArgs.get(7), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(68, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(69, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(70, (String) vPrebillArgs.get(8), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(71, (String) vPrebillArgs.get(9), 0);
        	bArrayExpectedPrebill = true;
        	// State list argument 10 now applies to the prebill state PREFAC.COD_ESTADO, while the
        	// date range still uses the deviation month.
        	if(((String []) vPrebillArgs.get(10)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(72, (String []) vPrebillArgs.get(10), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(73, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(74, (String []) vPrebillArgs.get(11), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(12)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(75, (String []) vPrebillArgs.get(12), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(76, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(77, (String []) vPrebillArgs.get(13), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(78, (String) vPrebillArgs.get(14), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(15)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(79, (String []) vPrebillArgs.get(15), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(80, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(81, (String []) vPrebillArgs.get(16), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(82, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(83, (String) vPrebillArgs.get(17), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(18)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(84, (String []) vPrebillArgs.get(18), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(85, (String) vPrebillArgs.get(19), 1);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(86, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(20)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(87, (String []) vPrebillArgs.get(20), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(88, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = true;
        	if(((String []) vPrebillArgs.get(21)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlPrebill.setArgumentArray(89, (String []) vPrebillArgs.get(21), 0);
        	bArrayExpectedPrebill = false;
        	ptSqlPrebill.setArgument(90, (String) vPrebillArgs.get(22), 0);
        	bArrayExpectedPrebill = false;
        	// Last of the 92 placeholders; a NotEnoughArgumentsException raised while the template
        	// is filled is turned into SQLException below.
        	ptSqlPrebill.setArgument(91, (String) vPrebillArgs.get(23), 1);

			// Prepared from the fully filled text, so no JDBC parameters are set afterwards and
			// executeQuerys runs the statement as is; conndbcencom comes from openConnections or
			// setConnection.
			psPrebill = conndbcencom.prepareStatement(ptSqlPrebill.getCompleteForm());
			// 0 lifts the JDBC row cap, in line with getMaxNumberOfRecords.
			psPrebill.setMaxRows(0);

		} catch(NotEnoughArgumentsException neaex) {
			// Becomes code -1 in execute, like other SQL errors.
			throw new SQLException(neaex.toString());
		} catch(ClassCastException ex) {
			// bArrayExpectedPrebill tells which kind of cast failed. If argument 10 were a String,
			// the String[] cast made after the flag was set to true throws and the caller gets
			// code 11, 'An array value was expected'. A String[] where a String is expected gives
			// code 12.
			throw new GcqsQuerySystemException(bArrayExpectedPrebill ? 11L : 12L, (bArrayExpectedPrebill ? "An array value" : "A primitive value") + " was expected");
		}

		// A single SELECT over payment vouchers with the same supply-unit filters as the prebill
		// query. It inner-joins the fuel-contract and contract tables, so vouchers whose concept
		// has no fuel contract are not listed, and it outer-joins deviation groups so vouchers
		// without one remain. COD_ESTADO shows the pre-endorse state when the feature parameter is
		// 'S', the voucher is in the generated state and it has between 1 and UVF minus 1 rows in
		// CENCMB_COMPR_VISADOS; with UVF at 3 that means one or two rows. Placeholders 0 to 36 are
		// bound by position.
		String sQueryComprPago = "SELECT " +
			"  \t" +
			"COMPR.N_COMPR_PAGO AS N_ID , " +
			"  \t" +
			"US.N_UNIDAD_SUMIN , " +
			"  \t" +
			"CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , " +
			"  \t" +
			"CONCAT(CONCAT(MAR.COD_MARCO,' '),NOM_MARCO) AS COD_MARCO, " +
			"  \t" +

			"CONCEPT.N_SUMIN , " +
			"  \t" +

			"CONCEPT.N_CONCEPTOS_MARCO , " +
			"  \t" +

			"CONCEPT.COD_TIPO_CONCEPTO , " +
			"  \t" +
			"CONCEPT.NOM_CONCEPTO , " +
			"  \t" +

			"COMPR.COD_COMP_PAGO AS CODIGO , " +
			"  \t" +
			"COMPR.COD_VERSION , " +
			"  \t" +
			"COMPR.N_COMPR_VERSION , " +
			"  \t" +
			"DECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S', " +
			"  \t" +
			"CASE " +
			"  \t" +
			"WHEN ((SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV WHERE CV.N_COMPR_VERSION = COMPR.N_COMPR_VERSION) " +
			"  \t" +
			"BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND " +
			"  \t" +
			"COMPR.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_generated') " +
			"  \t" +
			") " +
			"  \t" +
			"THEN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') " +
			"  \t" +
			"ELSE COMPR.COD_ESTADO END, " +
			"  \t" +
			"COMPR.COD_ESTADO " +
			"  \t" +
			") AS COD_ESTADO, " +
			"  \t" +
			"COMPR.FEC_DESDE , " +
			"  \t" +
			"COMPR.FEC_HASTA , " +
			"  \t" +
			"COMPR.FEC_ALTA , " +
			"  \t" +
			"COMPR.IMP_COMPR AS IMPORTE_MON_COMP , " +
			"  \t" +
			"COMPR.IMP_COMPR2 AS IMPORTE, " +
			"  \t" +
			"COMPR.IMP_COMPR_SIST AS TOTAL , " +
			"  \t" +
			"COMPR.N_MONEDA_COMPR AS MONEDA , " +
			"  \t" +
			"COMPR.COD_TIPO_COMPR , " +
			"  \t" +

			"US.COD_ESTADO AS COD_ESTADO_US , " +
			"  \t" +
			"US.COD_TIPO_COMBUSTIBLE , " +
			"  \t" +
			"US.COD_SUBTIPO_COMBUSTIBLE , " +
			"  \t" +
			"US.N_COMBUSTIBLE , " +
			"  \t" +
			"CONT.COD_CONTRATO , " +
			"  \t" +
			"DECODE ( COMPR.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO , " +
			"  \t" +
			"CONT_COMB.DEFIN_LOTE , " +
			"  \t" +
			"COMPR.N_GRUPO_DESVIOS , " +
			"  \t" +
			"COMPR.OPTIMIST_LOCK , " +
			"  \t" +
			"DESV.COD_DESVIO, " +
			"  \t" +
			"DESV.COD_ESTADO AS COD_ESTADO_DESV, " +
			"  \t" +
			"DESV.MES_CONTAB AS MES_CONTAB_DESV, " +
			"  \t" +
			"DESV.IMP_DESVIO AS IMP_DESVIO_DESV , " +
			"  \t" +
			"COMPR.CALIDAD_ESTIMADA, " +
			"  \t" +
			"MAR.COD_ELEM_ALMAC_ENT, " +
			"  \t" +
			"DECODE (COD_TIPO_CONCEPTO, ? , " +
			"  \t" +
			"(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), " +
			"  \t" +
			"? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE COD_TIPO_CONCEPTO = ? " +
			"  \t" +
			"AND CONCEPT.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
			"  \t" +
			"? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO " +
			"  \t" +
			"AND NVL(CSE.COD_IDIOMA, ? )=? ), " +
			"  \t" +
			"? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = NOM_CONCEPTO " +
			"  \t" +
			"AND NVL(TCS.COD_IDIOMA, ? )=? )), " +
			"  \t" +
			"NOM_CONCEPTO) AS DESC_CONCEPTO " +
			"  " +
			"FROM " +
			"  \t" +
			"CENCMB_COMPR_PAGO COMPR , " +
			"  \t" +
			"CENCMB_UNIDAD_SUMIN US , " +
			"  \t" +
			"CENCMB_MARCOS_ENTREGA MAR , " +
			"  \t" +

			"CENCMB_CONCEPTOS_MARCO CONCEPT , " +
			"  \t" +

			"CENCMB_CONTRATOS_COMB CONT_COMB , " +
			"  \t" +
			"CENCMB_CONTRATOS CONT , " +
			"  \t" +
			"CENCMB_GRUPO_DESVIOS DESV " +
			"  WHERE " +
			"  \t" +
			"CONCEPT.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO AND " +
			"  \t" +
			"MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA AND " +
			"  \t" +
			"US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN AND " +
			"  \t" +
			"CONT_COMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB AND " +
			"  \t" +
			"CONT.N_CONTRATOS = CONT_COMB.N_CONTRATOS AND " +
			"  \t" +
			"( ? IS NULL OR COMPR.COD_COMP_PAGO = ? ) AND " +
			"  \t" +
			"( ( ? IS NULL AND ? IS NULL ) OR " +
			"  \t" +
			"COMPR.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND " +
			"  \t" +
			"COMPR.COD_ESTADO IN ( ? ) AND " +
			"  \t" +

			"( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) AND " +
			"  \t" +
			"US.COD_ESTADO IN ( ? ) AND " +
			"  \t" +
			"( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) AND " +
			"  \t" +
			"( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) AND " +
			"  \t" +
			"( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) AND " +
			"  \t" +
			"( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) AND " +
			"  \t" +
			"('0' IN (? ) OR MAR.COD_ALMACEN_ENTREGAS IN (? ) ) AND " +
			"  \t" +
			"( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) AND " +
			"  \t" +
			"( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) AND " +
			"  \t" +
			"DESV.N_GRUPO_DESVIOS ( + ) = COMPR.N_GRUPO_DESVIOS AND " +
			"  \t" +
			"( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) AND " +
			"  \t" +
			"US.COD_EMPRESA = ?";
		// uso de i18n
		sQueryComprPago = replaceLanguage(sQueryComprPago, "LAN_i18N", strLanguageUser);

		// Element 1 of vArguments is the voucher block, which must hold exactly 21 entries
		// (indices 0 to 20).
		Vector vComprPagoArgs = (Vector) vArguments.get(1);
		if(vComprPagoArgs.size() != 21) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

        // Same role as bArrayExpectedPrebill, for the voucher bindings.
        boolean bArrayExpectedComprPago = false;
		try {
			PatternTemplateSQL ptSqlComprPago = new PatternTemplateSQL(sQueryComprPago);

        	// Bind the placeholders in query order; several arguments are reused
        	bArrayExpectedComprPago = false;
        	// Indices 0 to 10 mirror the prebill DESC_CONCEPTO binding, using the same argument
        	// positions 0 to 4.
        	ptSqlComprPago.setArgument(0, (String) vComprPagoArgs.get(0), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(1, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(2, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(3, (String) vComprPagoArgs.get(1), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(4, (String) vComprPagoArgs.get(1), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(5, (String) vComprPagoArgs.get(2), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(6, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(7, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(8, (String) vComprPagoArgs.get(3), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(9, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(10, (String) vComprPagoArgs.get(4), 0);
        	bArrayExpectedComprPago = false;
        	// From here positions differ from the prebill block: argument 5 is the voucher code
        	// filter, bound twice and off when null.
        	ptSqlComprPago.setArgument(11, (String) vComprPagoArgs.get(5), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(12, (String) vComprPagoArgs.get(5), 0);
        	bArrayExpectedComprPago = false;
        	// Arguments 6 and 7 bound COMPR.FEC_DESDE. Unlike the prebill query, they are not
        	// widened to whole months. TO_DATE on 'YYYY-MM-DD' gives midnight, so a start value
        	// later on the end day falls outside the range.
        	ptSqlComprPago.setArgument(13, (String) vComprPagoArgs.get(6), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(14, (String) vComprPagoArgs.get(7), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(15, (String) vComprPagoArgs.get(6), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(16, (String) vComprPagoArgs.get(7), 0);
        	bArrayExpectedComprPago = true;
        	// Argument 8 is the voucher state list. Arguments 9, 11, 14, 16, 17 and 18 follow the
        	// '0' bypass idiom, and argument 10 is the supply-unit state list.
        	if(((String []) vComprPagoArgs.get(8)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(17, (String []) vComprPagoArgs.get(8), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(9)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(18, (String []) vComprPagoArgs.get(9), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(9)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(19, (String []) vComprPagoArgs.get(9), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(10)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(20, (String []) vComprPagoArgs.get(10), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(21, (String []) vComprPagoArgs.get(11), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(11)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(22, (String []) vComprPagoArgs.get(11), 0);
        	bArrayExpectedComprPago = false;
        	// Argument 12 equal to '1' skips the subtype filter of array argument 13.
        	ptSqlComprPago.setArgument(23, (String) vComprPagoArgs.get(12), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(13)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(24, (String []) vComprPagoArgs.get(13), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(14)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(25, (String []) vComprPagoArgs.get(14), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(14)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(26, (String []) vComprPagoArgs.get(14), 0);
        	bArrayExpectedComprPago = false;
        	// Argument 15 is the frame type, bound twice and off when null.
        	ptSqlComprPago.setArgument(27, (String) vComprPagoArgs.get(15), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(28, (String) vComprPagoArgs.get(15), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	// Argument 16 fills both halves of the warehouse test, so this query uses the '0'
        	// bypass instead of the separate null-warehouse flag that the prebill query takes.
        	ptSqlComprPago.setArgumentArray(29, (String []) vComprPagoArgs.get(16), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(16)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(30, (String []) vComprPagoArgs.get(16), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(17)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(31, (String []) vComprPagoArgs.get(17), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(17)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(32, (String []) vComprPagoArgs.get(17), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(18)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(33, (String []) vComprPagoArgs.get(18), 0);
        	bArrayExpectedComprPago = true;
        	if(((String []) vComprPagoArgs.get(18)).length == 0)
            	throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        	ptSqlComprPago.setArgumentArray(34, (String []) vComprPagoArgs.get(18), 0);
        	bArrayExpectedComprPago = false;
        	// Argument 19 equal to '0' keeps PAS deviations, and argument 20, bound next, is the
        	// company code and the 37th and last placeholder.
        	ptSqlComprPago.setArgument(35, (String) vComprPagoArgs.get(19), 0);
        	bArrayExpectedComprPago = false;
        	ptSqlComprPago.setArgument(36, (String) vComprPagoArgs.get(20), 1);

			// Prepared on the same connection as psPrebill, from the fully filled text.
			psComprPago = conndbcencom.prepareStatement(ptSqlComprPago.getCompleteForm());
			psComprPago.setMaxRows(0);

		} catch(NotEnoughArgumentsException neaex) {
			throw new SQLException(neaex.toString());
		} catch(ClassCastException ex) {
			// Same error mapping as for the prebill block: code 11 when an array was expected, 12
			// otherwise.
			throw new GcqsQuerySystemException(bArrayExpectedComprPago ? 11L : 12L, (bArrayExpectedComprPago ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern in aInput with aNewPattern,
	 * scanning left to right; for example 'A_X_B_X' with 'X' and 'ES' yields 'A_ES_B_ES', and an
	 * input without the pattern comes back with the same content. An empty pattern returns aInput
	 * untouched, which also keeps the loop from spinning, because indexOf with an empty string
	 * matches at startIdx without advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		//Si el patron a sustituir esta vacio..
		if (aOldPattern.equals("")) {
			//No se realiza ningun cambio.
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		//startIdx y idxOld son se usan para desplazarse a lo largo de la entrada.
		int startIdx = 0;
		int idxOld = 0;
		// Each search starts after the previous match, so matches never overlap: in 'aaa' with
		// pattern 'aa' only the first two characters are replaced and the last 'a' is copied as
		// is.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			//Se agrega la porcion de la entrada desde la ultima ocurrencia hasta la posicion de la actual.
			result.append( aInput.substring(startIdx, idxOld) );
			//Se agrega la nueva cadena.
			result.append( aNewPattern );

			//Se coloca el indice donde la ultima ocurrencia termino..
			startIdx = idxOld + aOldPattern.length();
		}
		//Al final se agrega lo que falta de la entrada (luego de la ultima ocurrencia).
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}	// Fin replaceLanguage.	

	/**
     * Method to open the connections
	 * 
	 * @return true if connections were opened
	 */
	private boolean openConnections() {
		boolean bOk = true;

		// Reset so that prepare only sees messages from this attempt.
		strError = new String();
		// With a caller-supplied connection nothing is opened and the method reports success.
		if(!bSetConnection)
		{
			try {
				// A pooled connection already held is kept, so repeated prepare calls without
				// closeStatements reuse one connection.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_JASPER_REPORT_DETOUR_PREBILL");
			}
			catch(Exception excp) {
				// Any exception from the pool is caught and recorded; the false return makes
				// prepare throw SQLException with this text.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}	// Fin openConnections.

	/**
	 * Method to close the connections
	 * 
	 * @return true if connections were closed
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		// Only pooled connections are released; a connection from setConnection stays open and
		// assigned.
		if(!bSetConnection)
		{
			try {
				// Hands the connection back under the same pool name and owner label that
				// openConnections used to obtain it.
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_JASPER_REPORT_DETOUR_PREBILL", conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections fetches a new
			// connection from the pool.
			conndbcencom = null;
		}

		return bOk;
	}	// Fin closeConnections.

	/**
	 * Method to execute querys based in the constructed prepared statements
	 * 
	 * @exception GcqsQuerySystemException General DB error
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are gathered in a local Vector and published to vResultSet only after both
			// queries ran, so getResultSet never sees a half-built list from this run.
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);

			// The name stored at index 0 must match the string that getResultSet compares against.
			vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY");
            // The ResultSet is stored open; it stays usable until psPrebill is closed.
            vResultSetQuery.add(1, psPrebill.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_COMPR_PAGO_QUERY");
            // Runs second, so a failure here happens after the prebill query has already executed.
            vResultSetQuery.add(1, psComprPago.executeQuery());

			vResultSetAux.add(1, vResultSetQuery);

			// Replaces the results of any earlier run; ResultSets from that run are no longer
			// reachable through this object.
			vResultSet = vResultSetAux;

			return true;
		} catch(SQLException sqlex) {
			// SQL errors map to code -1 and any other exception to code -2, each carrying the
			// exception text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}	// Fin executeQuerys.
}
