/*
 * Runs ten fixed read-only SQL queries against the dbcencom connection for the payment pre-invoice
 * screen and returns their open result sets by query name. A caller first calls init to store the
 * language and ten argument blocks, and may call setConnection to supply its own connection. Next
 * comes execute, which takes a pooled connection if needed, prepares all ten statements, binds
 * each argument block in turn and stores a [name, ResultSet] pair for each query in vResultSet.
 * getResultSet and getResults read those pairs, and closeStatements closes the statements and
 * returns any pooled connection. Positions 0 to 9 are shared by vArguments, vResultSet,
 * getResultSet and getMaxNumberOfRecords, so they must stay aligned.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * GCQS executor that runs the queries needed to initialize the payment pre-invoice screen.
 */
public class CENCMB_INIT_PAY_FACT_PRE_CS implements isf.domain.gcqs.IExecutorMethod {
	/** Name of the method to execute and arguments */
	private String							strError = null;
	/**
	 * Stored by init and by the three-argument execute; the code shown here never reads it.
	 */
	private String							strMethodName = null;
	/**
	 * Ten argument blocks, each a Vector of Strings, in query order; prepare rejects any other
	 * block count and executeQuerys checks each block's size.
	 */
	private Vector							vArguments = null;
	/**
	 * Null until the first fully successful executeQuerys; after that it holds ten two-element
	 * Vectors, each with the query name at 0 and its open ResultSet at 1.
	 */
	private Vector							vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcencom alone, so releasing it is up to the caller.
	 */
	private boolean							bSetConnection = false;
	/**
	 * Upper-cased language from init, passed to replaceLanguage as the replacement text.
	 */
	private String							strLanguageUser = null;
	
	/** All the prepareStatements for me  */
	private PreparedStatement tableScbStatement = null;
	/**
	 * Like the field above, each statement field is created by prepare, bound and run by
	 * executeQuerys, and closed and nulled by closeStatements; declaration order matches query
	 * positions 0 to 9.
	 */
	private PreparedStatement tableTcbStatement = null;
	private PreparedStatement contractCurrencyStatement = null;
	private PreparedStatement qualityParameterStatement = null;
	private PreparedStatement supplierListStatement = null;
	private PreparedStatement availableFuelStatement = null;
	private PreparedStatement contractCseStatement = null;
	private PreparedStatement payConceptDataStatement = null;
	private PreparedStatement payFactPreStatement = null;
	private PreparedStatement payFactPreCsStatement = null;
	
	/** Pool de conexiones al cual se pide las conexiones al iniciar*/
	private Pool 							refPool = Pool.getInstance();
	/** Connection to dbcencom */
	private Connection						conndbcencom = null;
	
	/**
	 * This entry point method is called to initialize the method name, language and arguments.
	 */
	public void init(
		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId, 
		String strLanguage, 
		String strCountry
	) {
		strMethodName = strMethod;
		
		// strLanguage must be non-null because toUpperCase is called on it directly; for example
		// "es" is stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();		
		
		// The Vector is kept by reference, so changes the caller makes to it before execute are
		// what prepare and executeQuerys see.
		vArguments = vArgumentValues;
	}
	
	/**
	 * Uses the given connection instead of one taken from the pool
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current connection mode stays as it was.
		if(conn != null)
		{
			// This runs while bSetConnection can still be false, so a connection earlier taken
			// from the pool is returned first; on a second call bSetConnection is already true,
			// and the earlier supplied connection is simply replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getMaxNumberOfRecords() 
	{
		// One entry per query, in the same 0 to 9 order that getResultSet uses; every entry is 0.
		Vector vMaxNumberOfRecords = new Vector(10);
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
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Returns the result set found on executing a particular query
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Each name maps to the fixed position where executeQuerys stored that query's pair, and
		// element 1 of the pair is the ResultSet. For example, "CENCMB_GET_PAY_FACT_PRE_QUERY"
		// reads vResultSet[8][1]. Names are compared exactly, including
		// CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY as written. vResultSet must have been filled by a
		// successful execute first. An unknown name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * This method executes the queries with a forward-only browse mode
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// With forward-only mode, each result set can be read only once, from the first row to the
		// last.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *  Prepares and executes all the queries, filling vResultSet
	 *  with the result of each query
	 */
	public boolean execute(int nBrowseMode)  throws isf.util.GcqsQuerySystemException
	{
		try {
			// Unlike the three-argument overload, this one keeps the arguments given to init and
			// does not call closeStatements first; prepare assigns new statements to the statement
			// fields.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Rethrown unchanged so the codes set by prepare (6) and executeQuerys (1, -1, -2)
			// reach the caller.
			throw ex;
		} catch (java.sql.SQLException ex) {
			// SQL errors raised while opening the connection or preparing statements are wrapped
			// with code -1 and the exception text.
			throw new isf.util.GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}
	
	/**
	 * This method executes the queries with a forward-only browse mode
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		// Forward-only form of the overload below.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *  Closes the previous statements, then prepares and executes all the queries
	 *  with the given arguments, filling vResultSet with the result of each query
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws isf.util.GcqsQuerySystemException
	{
		try {
			// Closing first ends the previous run. Under JDBC, closing a statement also closes its
			// ResultSet, so result sets handed out earlier become unusable, and a pooled
			// connection is returned and then requested again by prepare. If closing fails, the
			// SQLException is wrapped as code -1 and no query runs.
			closeStatements();
			// Method name and arguments replace those given to init, and later calls to execute()
			// without arguments reuse them.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	/**
	 * Returns the resultSet of this QS
	 */
	public Vector getResults()
	{
		// Returns the field itself, which is null before the first successful execute; its
		// ResultSets stay usable only until closeStatements closes their statements.
		return vResultSet;
	}
	
	/**
	* Closes all the PreparedStatements and frees the pooled connection.
	* Throws an SQLException with the collected messages if anything fails.
	*/
	public void closeStatements() throws java.sql.SQLException
	{
		// bError records whether any close failed, while every statement is still attempted.
		boolean		bError = false;
		// The message buffer starts empty for each call, so messages from an earlier call do not
		// carry over.
		strError = new String();
		
		try {
			// Each close has its own try so that a failure on one statement does not stop the
			// others from closing.
			if (tableScbStatement != null)
				tableScbStatement.close();
		} catch (SQLException sqlex) {
			// Each failure adds one line with the driver message, vendor error code and SQL state,
			// ending in CR LF.
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close threw, so the next prepare starts from null.
		tableScbStatement = null;
		try {
			if (tableTcbStatement != null)
				tableTcbStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		tableTcbStatement = null;
		try {
			if (contractCurrencyStatement != null)
				contractCurrencyStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		contractCurrencyStatement = null;
		try {
			if (qualityParameterStatement != null)
				qualityParameterStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		qualityParameterStatement = null;
		try {
			if (supplierListStatement != null)
				supplierListStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		supplierListStatement = null;
		try {
			if (availableFuelStatement != null)
				availableFuelStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		availableFuelStatement = null;
		try {
			if (contractCseStatement != null)
				contractCseStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		contractCseStatement = null;
		try {
			if (payConceptDataStatement != null)
				payConceptDataStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		payConceptDataStatement = null;
		try {
			if (payFactPreStatement != null)
				payFactPreStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		payFactPreStatement = null;
		try {
			if (payFactPreCsStatement != null)
				payFactPreCsStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		payFactPreCsStatement = null;
		
		// Because || short-circuits, closeConnections runs only when no statement close failed.
		// When a close failed, the connection stays held and the exception carries the collected
		// statement messages. Otherwise a false return from closeConnections throws with its own
		// message, since closeConnections resets strError before writing to it.
		if ((bError) || (!closeConnections()))
			throw new java.sql.SQLException(strError);
	}
	
	/**
	 * Prepare all the querys
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		String sQueryToken0;
		String sQueryToken1;
		String sQueryToken2;
		String sQueryToken3;
		String sQueryToken4;
		String sQueryToken5;
		String sQueryToken6;
		String sQueryToken7;
		String sQueryToken8;
		String sQueryToken9;
	
		// Exactly one argument block per query is required, checked before any connection is
		// taken; any other count raises code 6.
		if (vArguments.size() != 10)
		{
			throw new isf.util.GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");	
		}
		// With a caller-supplied connection this always succeeds; otherwise a pool failure
		// surfaces as an SQLException with the pool's message, which execute wraps as code -1.
		if (!openConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		
		// Both placeholders receive the same language from block 0. A row whose COD_IDIOMA is null
		// matches any language, and a row with a language matches only that one. With "ES", a null
		// row gives NVL(null,'ES') = 'ES', which is true, while an 'EN' row is false.
		sQueryToken0 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?"; 
		// replaceLanguage puts strLanguageUser in place of every LAN_i18N in the text, and text
		// without that marker comes back unchanged; every query goes through this step.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The scroll type comes from nBrowseMode with read-only concurrency, and all ten
		// statements use the same pair, so every result set shares one browse mode.
		tableScbStatement = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Under JDBC, a maximum row count of 0 means no limit.
		tableScbStatement.setMaxRows(0);
		
		// Same language filter as query 0, with both placeholders bound from block 1.
		sQueryToken1 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?"; 
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		tableTcbStatement = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		tableTcbStatement.setMaxRows(0);
		
		// This query has no placeholders, so argument block 2 must be empty.
		sQueryToken2 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS"; 
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		contractCurrencyStatement = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		contractCurrencyStatement.setMaxRows(0);
		
		// No placeholders, so block 3 must be empty; DESYUNIDAD joins the measure description and
		// unit with a CR LF pair, chr(13) chr(10).
		sQueryToken3 = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA"; 
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		qualityParameterStatement = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		qualityParameterStatement.setMaxRows(0);
		
		// All three placeholders receive the same element id from block 4, and each one finds that
		// element's company through CENBDE_ELEMENTOS and CENBDE_EMPRESA. NOMBRE becomes
		// DESCRIPCION-CODIGO_EXTERNO when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is
		// 'S', and DESCRIPCION otherwise. The CONNECT BY starts at each CMB delegation element and
		// follows COD_FUNCIONAL_PADRE upward. Rows are sorted by the upper-cased description.
		sQueryToken4 = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"; 
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		supplierListStatement = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		supplierListStatement.setMaxRows(0);
		
		// Four placeholders, all bound from block 5 with the same language: the first pair filters
		// subtype rows and the second pair filters fuel rows, each with the NVL rule of query 0.
		sQueryToken5 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		availableFuelStatement = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		availableFuelStatement.setMaxRows(0);
		
		// Two placeholders bound from block 6 with the NVL language rule; only CSE codes that
		// appear as concepts in CENCMB_SERVICIOS_CONCEPTOS are kept.
		sQueryToken6 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		contractCseStatement = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		contractCseStatement.setMaxRows(0);
		
		// One placeholder, the N_CONCEPTOS_MARCO from block 7. The (+) outer joins keep the
		// concept even when its contract, service contract or fuel contract is missing. CODIGO
		// takes the service contract code when N_CONT_SERVICIOS is set, else the contract code,
		// else empty. NUM_MARCOS is NUM_NIVEL - 1 for marco types EC, EA and VE: an 'EA' at level
		// 3 gives 2, while other types at level 3 give 3.
		sQueryToken7 = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		payConceptDataStatement = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		payConceptDataStatement.setMaxRows(0);
		
		// Two placeholders, the pre-invoice id then its version, both from block 8. N_MONEDA falls
		// back to the fuel contract currency when the pre-invoice has none. LIM_MAX prefers the
		// request penalty row A over the delivery penalty row B.
		sQueryToken8 = "SELECT   DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO ,   NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_PREFACTURAS.FEC_DESDE ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.PORC_IVA ,   CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST ,   CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 ,   CENCMB_PREFACTURAS.FEC_TIP_CAMBIO,   CENCMB_PREFACTURAS.COD_TIPO_CAMBIO ,   CENCMB_PREFACTURAS.PRECIO_MEDIO ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_TERM_EN ,   CENCMB_PREFACTURAS.CANTIDAD_SOL ,   CENCMB_PREFACTURAS.SUS ,   CENCMB_PREFACTURAS.COD_PERIODO ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA   FROM   CENCMB_PREFACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_ENT_PENALIZ A ,   CENCMB_CONT_ENT_PENALIZ B ,   CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND CENCMB_PREFACTURAS.COD_VERSION=?   AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS"; 
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
		payFactPreStatement = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		payFactPreStatement.setMaxRows(0);
		
		// One placeholder, the pre-invoice id from block 9. With COD_COND_CONTRATO 'GEN',
		// NOM_CONCEPTO is the service type and N_CONTSERV_CONCEPTOS is null; with 'CON', both come
		// from the concept. BANDA_MAX, BANDA_MIN and PENALIZACION prefer the payment-forecast
		// value and fall back to the concept's. The dates come from the price detail when
		// AGRUPACION_FAC is null.
		sQueryToken9 = "SELECT   DISTINCT DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO , 'GEN' , CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO , 'CON' , CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ) AS NOM_CONCEPTO ,   DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO , 'GEN' , NULL , 'CON' , CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ) AS N_CONTSERV_CONCEPTOS ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD ,   CENCMB_CONTSERV_PRECIOS.N_MONEDA ,   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN ,   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN ,   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET ,   DECODE ( CENCMB_CONT_SERVICIOS.AGRUPACION_FAC , NULL , CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , CENCMB_PREVPAGO_SERV.FEC_DESDE ) AS FEC_DESDE ,   DECODE ( CENCMB_CONT_SERVICIOS.AGRUPACION_FAC , NULL , CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , CENCMB_PREVPAGO_SERV.FEC_HASTA ) AS FEC_HASTA ,   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA ,   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO ,   CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,   CENCMB_PREVPAGO_SERV.PRECIO_UNIT AS PRECIO ,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC ,   DECODE(CENCMB_PREVPAGO_SERV.BANDA_MAX, NULL, CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX, CENCMB_PREVPAGO_SERV.BANDA_MAX) AS BANDA_MAX,   DECODE(CENCMB_PREVPAGO_SERV.BANDA_MIN, NULL, CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN, CENCMB_PREVPAGO_SERV.BANDA_MIN) AS BANDA_MIN,   DECODE(CENCMB_PREVPAGO_SERV.PENALIZACION, NULL, CENCMB_CONTSERV_CONCEPTOS.PENALIZACION, CENCMB_PREVPAGO_SERV.PENALIZACION) AS PENALIZACION,   CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR,   CENCMB_CONTSERV_CONCEPTOS.VALOR,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC,   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN,   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO,   CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN AS N_PUERTOS_ORIGEN_DET,   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS,   CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR,   CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR,   CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP,   CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN_PRECIOS   FROM   CENCMB_PREFACTURAS ,   CENCMB_PREVPAGO_SERV ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_CONTSERV_CONCEPTOS ,   CENCMB_CONTSERV_PRECIOS ,   CENCMB_CONTSERV_PRECIOS_DET ,   CENCMB_CONT_SERVICIOS ,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO=CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   AND    (   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN'   OR    (   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON'   AND   CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS    )    )   AND   CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS   AND   CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS   AND   CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET (+)= CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"; 
		sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
		payFactPreCsStatement = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		payFactPreCsStatement.setMaxRows(0);
		
	}
	
	/* Method that replace the language in the query */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern must return early because indexOf("") would match at startIdx on every
        // pass, so startIdx would never advance and the loop would not end.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every match from left to right; for example, ("a LAN_i18N b LAN_i18N",
        // "LAN_i18N", "ES") gives "a ES b ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          // The search resumes right after the replaced match, so matches never overlap: "aaa"
          // with pattern "aa" and replacement "X" gives "Xa".
          startIdx = idxOld + aOldPattern.length();
        }
        // Copies the text after the last match; with no match at all this is the whole input.
        result.append( aInput.substring(startIdx) );
        return result.toString();
	}

	
	/* Open the connections of the prepareStatement */
	private boolean openConnections()
	{
		// Returns true when a connection is available or was supplied by the caller, and false
		// with strError set when the pool request fails.
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// A connection already held from an earlier execute is reused rather than
				// requested again.
				if (conndbcencom == null)
				{
					// Requests a connection from the "dbcencom" pool under this class's name; any
					// exception, not only SQLException, is turned into a false return.
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_FACT_PRE_CS");
				}
			}
			catch (Exception excp)
			{
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}
		
		return(bOk);
	}
	
	/* Close the connections of the prepareStatement */
	private boolean closeConnections()
	{
		// Returns true when there was nothing to release or the release worked; a caller-supplied
		// connection is never touched here.
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
				{
					refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_FACT_PRE_CS", conndbcencom);
				}
			}
			catch (Exception excp)
			{
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections asks the pool
			// for a new connection.
			conndbcencom = null;
		}
		
		return(bOk);
	}
	
	/**
	 * Executes all the querys
	*/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			// Results are collected in a local Vector and assigned to vResultSet only after all
			// ten queries run, so a failure partway leaves vResultSet as it was after the previous
			// run, or null.
			Vector vResultSetAux = new Vector(10);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector) vArguments.get(0);
			// Each block's size must equal the query's distinct argument count (here 1); a
			// mismatch raises code 1, and result sets opened by earlier queries in this call stay
			// open until closeStatements.
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// The single language value fills both NVL placeholders.
			tableScbStatement.setString(1, (String) vQueryArgument.get(0));
			tableScbStatement.setString(2, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1, tableScbStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			tableTcbStatement.setString(1, (String) vQueryArgument.get(0));
			tableTcbStatement.setString(2, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, tableTcbStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(2);
			// Queries 2 and 3 have no placeholders, so their blocks must be empty.
			if (vQueryArgument.size() != 0) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, contractCurrencyStatement.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 0) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1, qualityParameterStatement.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(4);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// Numeric arguments arrive as Strings, are parsed as Double and then truncated toward
			// zero: "1234" gives 1234 and "1234.9" gives 1234. Text that is not a number raises
			// NumberFormatException, reported as code -2.
			supplierListStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			supplierListStatement.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
			supplierListStatement.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1, supplierListStatement.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(5);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// One language value fills all four placeholders of the fuel query.
			availableFuelStatement.setString(1, (String) vQueryArgument.get(0));
			availableFuelStatement.setString(2, (String) vQueryArgument.get(0));
			availableFuelStatement.setString(3, (String) vQueryArgument.get(0));
			availableFuelStatement.setString(4, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery.add(1, availableFuelStatement.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(6);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			contractCseStatement.setString(1, (String) vQueryArgument.get(0));
			contractCseStatement.setString(2, (String) vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
			vResultSetQuery.add(1, contractCseStatement.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(7);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// The concept id is the query's only placeholder.
			payConceptDataStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vResultSetQuery.add(1, payConceptDataStatement.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(8);
			// Block 8 needs two values, the pre-invoice id first and the version second.
			if (vQueryArgument.size() != 2) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			payFactPreStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			payFactPreStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_QUERY");
			vResultSetQuery.add(1, payFactPreStatement.executeQuery());
			vResultSetAux.add(8,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(9);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// Only the pre-invoice id is needed; the version is not part of this query.
			payFactPreCsStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_CS_QUERY");
			vResultSetQuery.add(1, payFactPreCsStatement.executeQuery());
			vResultSetAux.add(9,vResultSetQuery);
			// Publishing the results only here keeps getResultSet from ever seeing a partly filled
			// set.
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			// SQL failures while binding or executing are wrapped with code -1 and the exception
			// text.
			throw new isf.util.GcqsQuerySystemException(-1L,
				sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			// Argument-count errors keep their code 1.
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a ClassCastException when a block or value is not a
			// Vector or String, a NumberFormatException, or a null value, is reported with code
			// -2.
			throw new isf.util.GcqsQuerySystemException(-2L,
				ex.toString());
		}
	}
}
