/*
 * Runs a fixed batch of eleven read-only SELECT queries on the dbcencom connection and returns
 * their open result sets, keyed by query name, through the IExecutorMethod interface. A caller
 * stores the method name, language and argument blocks with init, may hand over its own Connection
 * with setConnection, and then calls execute. execute runs prepare, which checks the block count,
 * opens a connection and prepares all eleven statements, and then executeQuerys, which binds each
 * block, runs its statement and stores a Vector of name/ResultSet pairs. getResultSet and
 * getResults read that stored Vector, so they only make sense after a successful execute.
 * closeStatements closes the statements and, when the connection came from the pool, returns it
 * there.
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
 * All working state lives in instance fields shared by the methods below, so a second execute
 * replaces the statements and the stored results of the first one.
 */
public class CENCMB_INIT_PAY_FACT_PRE implements IExecutorMethod {
	// Properties
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly 11 inner Vectors, one per query in query order; each inner Vector holds
	 * String values, one for most queries, two for query 5 and three for query 6.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys; afterwards holds 11 two-element Vectors, each
	 * [query name, ResultSet], at indexes 0 to 10.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller decides when the connection closes.
	 * Nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Uppercased language from init; used only as the replacement text passed to replaceLanguage
	 * for each query.
	 */
	private String strLanguageUser  = null;
	/**
	 * psN holds the prepared statement for query N; prepare fills all eleven and closeStatements
	 * closes and nulls them. Under JDBC, closing a statement also closes the ResultSet it
	 * produced, so the stored results die with these statements.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	private PreparedStatement ps8 = null;
	private PreparedStatement ps9 = null;
	private PreparedStatement ps10 = null;

  	/**
  	 * Pool the dbcencom connection is borrowed from and returned to while bSetConnection is false;
  	 * obtained once when the instance is created.
  	 */
  	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pool connection borrowed by openConnections or the one given to setConnection,
	 * depending on bSetConnection.
	 */
	private Connection conndbcencom = null;
	
	
	public CENCMB_INIT_PAY_FACT_PRE() {
	}

////////////////////////////////////////////////////////////////////////////////
// IExecutorMethod      								  							
////////////////////////////////////////////////////////////////////////////////

	public void init(	String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
						String strLanguage, String strCountry) {
		// Only the method name, the uppercased language and the argument blocks are kept; user id,
		// user name, profile and country are not used by this class. A null strLanguage throws
		// NullPointerException at toUpperCase.
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}						

	/**
	 * A null connection is ignored. Otherwise closeConnections first returns any pool connection
	 * still held (it only acts while bSetConnection is still false), then the supplied connection
	 * takes its place and the flag turns off all later pool borrowing and returning.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;			
			bSetConnection = true;
		}
	}
	
	/**
	 * One entry per query, 11 in all, in the same index order as the results; every entry is zero,
	 * matching the setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(11);
		vMaxNumberOfRecords.add(0, new Integer(0));vMaxNumberOfRecords.add(1, new Integer(0));vMaxNumberOfRecords.add(2, new Integer(0));vMaxNumberOfRecords.add(3, new Integer(0));vMaxNumberOfRecords.add(4, new Integer(0));vMaxNumberOfRecords.add(5, new Integer(0));vMaxNumberOfRecords.add(6, new Integer(0));vMaxNumberOfRecords.add(7, new Integer(0));vMaxNumberOfRecords.add(8, new Integer(0));vMaxNumberOfRecords.add(9, new Integer(0));vMaxNumberOfRecords.add(10, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps each query name to its fixed index in vResultSet and returns element 1 of that pair;
	 * this mapping must stay in step with the order used in executeQuerys. For example,
	 * CENCMB_GET_PAY_FACT_PRE_QUERY selects index 5, the result of ps5. Names compare
	 * case-sensitively; an unknown name throws NameNotFoundException with code 13, and a call
	 * before any successful execute hits the still-null vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
 if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(0)).get(1); }else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(1)).get(1); }else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(2)).get(1); }else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(3)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(4)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(5)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_DEL_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(6)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(7)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(8)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY")) {
 		return (ResultSet) ((Vector) vResultSet.get(9)).get(1); }else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_QUANTITY_LIMITS_QUERY")) {
 		// Reached only when no name matched; the query name is carried in the exception.
 		return (ResultSet) ((Vector) vResultSet.get(10)).get(1); } throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Uses forward-only result sets and the method name and arguments stored by init.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}

	/**
	 * nBrowseMode becomes the result-set type of all eleven statements. SQLExceptions, including
	 * the one prepare raises when no connection can be had, are rewrapped with code -1, while
	 * GcqsQuerySystemExceptions from the argument checks pass through with their own codes.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);									// Prepare the query
			return executeQuerys();									// Execute the query
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString()); 
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Same as the three-argument form with forward-only result sets.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
  	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare borrows a fresh one; if
			// this throws, the error becomes code -1 and the new method name and arguments are
			// never stored.
			closeStatements();		// Release previous Prepared Statements
			strMethodName = strMethod;	// Save the new method name
			vArguments = vArgumentsParam;	// Save the new method vArguments
			prepare(nBrowseMode);								
			return executeQuerys();								
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the field itself, so callers see the very same [name, ResultSet] pairs that
	 * getResultSet reads, and these become unusable once closeStatements runs.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try block so one failure does not stop the rest, and
	 * every field is nulled whether or not its close worked. The connection is handled last, and a
	 * SQLException is thrown when any statement close or the pool release failed.
	 */
	public void closeStatements() throws SQLException 	{

		// Starts empty so each failed close appends exactly one line to the message.
		strError = new String();
		boolean bError = false;

	try {
		if (ps0 != null ){
			ps0.close();
		}
	 	}catch(SQLException sqlex) {
			// Each failure adds a line of the form Msg=message, Error code=code, State=SQL state,
			// ended by CRLF.
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	// Nulled outside the try, so a statement whose close failed is dropped and never closed again
	// or reused.
	ps0 = null;
	try {
		if (ps1 != null ){
			ps1.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps1 = null;
	try {
		if (ps2 != null ){
			ps2.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps2 = null;
	try {
		if (ps3 != null ){
			ps3.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps3 = null;
	try {
		if (ps4 != null ){
			ps4.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps4 = null;
	try {
		if (ps5 != null ){
			ps5.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps5 = null;
	try {
		if (ps6 != null ){
			ps6.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps6 = null;
	try {
		if (ps7 != null ){
			ps7.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps7 = null;
	try {
		if (ps8 != null ){
			ps8.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps8 = null;
	try {
		if (ps9 != null ){
			ps9.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps9 = null;
	try {
		if (ps10 != null ){
			ps10.close();
		}
	 	}catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";		
			bError = true;
		}

	ps10 = null;
		// closeConnections runs even after a failed statement close, so a pooled connection is
		// still released; with a caller-supplied connection it does nothing and reports success.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
 	}
	
/////////////////////////////////////////////////////////////////////////////////
//	Private Methods
/////////////////////////////////////////////////////////////////////////////////

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block per query is required, 11 in all; any other count throws code 6
		// before a connection is opened or a statement prepared.
		if (vArguments.size() != 11)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// A failed borrow surfaces as a SQLException carrying the pool's message, which execute
		// turns into code -1.
		if (!openConnections())
			throw new SQLException(strError);

		// Query 0: both placeholders get the same value, so NVL(COD_IDIOMA, ?) = ? keeps rows
		// whose COD_IDIOMA is null or equal to it; with value X, a null COD_IDIOMA becomes X = X
		// and the row is kept.
		String sQueryToken0 = 
		"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		// Every occurrence of LAN_i18N in the text is replaced by the uppercased language before
		// the statement is prepared; the same step follows each query below.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);		
		// nBrowseMode goes in as the result-set type and 1007 as the concurrency argument of
		// prepareStatement.
		ps0 = conndbcencom.prepareStatement(	sQueryToken0, nBrowseMode, 1007);
		// Zero tells JDBC to return all rows with no limit.
		ps0.setMaxRows(0);
		String sQueryToken1 = 
		"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);		
		ps1 = conndbcencom.prepareStatement(	sQueryToken1, nBrowseMode, 1007);
		ps1.setMaxRows(0);
		// Query 2: four placeholders, all bound to the same value, apply the null-or-equal
		// language filter to both the subtype view and the fuel view of the join.
		String sQueryToken2 = 
		"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);		
		ps2 = conndbcencom.prepareStatement(	sQueryToken2, nBrowseMode, 1007);
		ps2.setMaxRows(0);
		// Query 3: two placeholders with the same value filter the CSE view by language; the inner
		// join keeps only codes that appear as service concepts.
		String sQueryToken3 = 
		"SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);		
		ps3 = conndbcencom.prepareStatement(	sQueryToken3, nBrowseMode, 1007);
		ps3.setMaxRows(0);
		// Query 4: the single placeholder is the concept id. The (+) outer joins keep the row when
		// the concept has no contract, service contract or fuel contract; the DECODEs prefer
		// service-contract values, then plain-contract values, else empty. A contract of type MAR
		// survives only when its storage matches the delivery frame's store or the frame type is
		// VE.
		String sQueryToken4 = 
		"SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);		
		ps4 = conndbcencom.prepareStatement(	sQueryToken4, nBrowseMode, 1007);
		ps4.setMaxRows(0);
		// Query 5: placeholders are the prefactura id and its version, both bound as numbers.
		// DISTINCT collapses identical rows the outer joins can yield, and LIM_MAX takes the
		// request-level limit A when present, otherwise the delivery-level limit B.
		String sQueryToken5 = 
		"SELECT   DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO ,   NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_PREFACTURAS.FEC_DESDE ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.PORC_IVA ,   CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST ,   CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 ,   CENCMB_PREFACTURAS.FEC_TIP_CAMBIO,   CENCMB_PREFACTURAS.COD_TIPO_CAMBIO ,   CENCMB_PREFACTURAS.PRECIO_MEDIO ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_TERM_EN ,   CENCMB_PREFACTURAS.CANTIDAD_SOL ,   CENCMB_PREFACTURAS.SUS ,   CENCMB_PREFACTURAS.COD_PERIODO ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA   FROM   CENCMB_PREFACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_ENT_PENALIZ A ,   CENCMB_CONT_ENT_PENALIZ B ,   CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND CENCMB_PREFACTURAS.COD_VERSION=?   AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);		
		ps5 = conndbcencom.prepareStatement(	sQueryToken5, nBrowseMode, 1007);
		ps5.setMaxRows(0);
		// Query 6: placeholder 1 is the type compared in the COD_DESBALANCE DECODE, 2 the
		// prefactura id, 3 the type for deliveries linked through N_PREFACTURAS and 4 the type for
		// deliveries linked through N_PREFACTURAS_DESB. CANT_CONSUMIDA adds same-day simple
		// consumption and blended consumption for the frame's storage element, each defaulting to
		// 0 through NVL.
		String sQueryToken6 = 
		"SELECT   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FECHA_HORA ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA ,   CENCMB_ENTREGAS.COD_ESTADO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.PRECIO_ENT_PAGO AS PRECIO ,   CENCMB_ENTREGAS.PRECIO_PEN_ENT AS PRECIO_PEN ,   CENCMB_ENTREGAS.PRECIO_PEN_PER ,   CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   CENCMB_ENTREGAS.PRECIO_PEN_CANT,   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS.COD_VERSION_LOTE,   CENCMB_ENTREGAS.PRIMA,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANT_NOMINADA,   CENCMB_ENTREGAS.N_CONT_DESBALANCES,   DECODE(CENCMB_PREFACTURAS.COD_TIPO_PREF, ? ,    DECODE(CENCMB_ENTREGAS.N_PREFACTURAS_DESB, NULL, CENCMB_CONT_DESBALANCES.COD_DESBALANCE, NULL),   \t CENCMB_CONT_DESBALANCES.COD_DESBALANCE) AS COD_DESBALANCE,   CENCMB_CDG.DESB_RELATIVO,   CENCMB_CDG.DESB_ACUMULADO,   (    NVL((SELECT SUM(CENCMB_CONSUMOS.CANTIDAD) FROM CENCMB_CONSUMOS WHERE    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT AND    TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS)),0)    +    NVL((SELECT SUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) FROM CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA WHERE    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND    TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS) AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS=CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT),0)   ) AS CANT_CONSUMIDA,   CENCMB_ENTREGAS.CANTIDAD_FACTURABLE   FROM   CENCMB_ENTREGAS,   CENCMB_MARCOS_ENTREGA,   CENCMB_UNIDAD_SUMIN ,   CENCMB_PETICIONES_COMB ,   CENCMB_PREFACTURAS,   CENCMB_CDG,   CENCMB_CONT_DESBALANCES   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND   ((CENCMB_PREFACTURAS.COD_TIPO_PREF = ? AND CENCMB_ENTREGAS.N_PREFACTURAS = CENCMB_PREFACTURAS.N_PREFAC_VERSION) OR   (CENCMB_PREFACTURAS.COD_TIPO_PREF = ? AND CENCMB_ENTREGAS.N_PREFACTURAS_DESB = CENCMB_PREFACTURAS.N_PREFAC_VERSION))   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   AND   CENCMB_CDG.N_UNIDAD_SUMIN (+)= CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   AND   CENCMB_CDG.FECHA_CDG (+)= CENCMB_PETICIONES_COMB.FEC_INICIO   AND   CENCMB_CONT_DESBALANCES.N_CONT_DESBALANCES (+)= CENCMB_ENTREGAS.N_CONT_DESBALANCES   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);		
		ps6 = conndbcencom.prepareStatement(	sQueryToken6, nBrowseMode, 1007);
		ps6.setMaxRows(0);
		// Query 7: one placeholder, the prefactura id. Each MAX(DECODE(...)) keeps only the
		// contract value whose parameter or period matches and ignores the nulls from other rows;
		// with contract rows for P (max 5) and Q (max 9), parameter P yields 5 and null, so MAX
		// gives 5.
		String sQueryToken7 = 
		"SELECT   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES ,   CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO ,   CENCMB_PREFACTURAS_CALIDAD.VALOR ,   CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD ,   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD ,   CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL   FROM   CENCMB_PREFACTURAS_CALIDAD ,   CENCMB_CONTCAL_LIMITES ,   CENCMB_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS ,   CENCMB_CONT_CALIDAD ,   CENCMB_UNIDAD_SUMIN   WHERE   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS=?   AND   CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES   AND   CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE   AND   CENCMB_PREFACTURAS.N_PREFACTURAS=CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS   AND   CENCMB_PREFACTURAS.FEC_REGUL IS NULL   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   GROUP BY   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO ,   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES ,   CENCMB_PREFACTURAS_CALIDAD.VALOR ,   CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD ,   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD ,   CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);		
		ps7 = conndbcencom.prepareStatement(	sQueryToken7, nBrowseMode, 1007);
		ps7.setMaxRows(0);
		// Query 8: one placeholder, the prefactura id; all joins are inner, so a quantity limit
		// without a matching formula row is left out.
		String sQueryToken8 = 
		"SELECT   CENCMB_CONTCANT_LIMITES.COD_PERIODO,   CENCMB_CONTCANT_LIMITES.COD_UNIDAD ,   CENCMB_CONTCANT_LIMITES.VAL_MAX,   CENCMB_CONTCANT_LIMITES.VAL_MIN,   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   CENBDT_FOR.DES_FOR AS DES_FORMULA,   CENCMB_PREFACTURAS_CANTIDAD.PENALIZACION   FROM   CENCMB_PREFACTURAS,   CENCMB_PREFACTURAS_CANTIDAD ,   CENCMB_CONTCANT_LIMITES,   CENBDT_FOR   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND   CENCMB_PREFACTURAS.FEC_REGUL IS NULL   AND   CENCMB_PREFACTURAS_CANTIDAD.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_PREFACTURAS_CANTIDAD.N_CONTCANT_LIMITES   AND   CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);		
		ps8 = conndbcencom.prepareStatement(	sQueryToken8, nBrowseMode, 1007);
		ps8.setMaxRows(0);
		// Query 9: UNION ALL of rights tied to a supply-unit TOP clause and rights tied to a
		// contract quantity limit; both halves filter on the same prefactura id. CANTIDAD_ORIGEN
		// is reduced by the sum of its period quantities, so origin 100 with periods 30 and 20
		// gives 50, and with no periods NVL keeps 100.
		String sQueryToken9 = 
		"SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD AS CANTIDAD_DESCUENTO,    CENCMB_TOP_DERECHOS_PERIOD_DET.VALOR AS VALOR_DESCUENTO ,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CLAUSULA_TOP_US.TIPO_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.VALOR_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_TOP_DERECHOS_PERIOD_DET,    CENCMB_TOP_DERECHOS_PERIOD,    CENCMB_TOP_DERECHOS,    CENCMB_CLAUSULA_TOP_US   WHERE   CENCMB_TOP_DERECHOS_PERIOD_DET.N_PREFACTURAS = ?   AND   CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS_PERIOD = CENCMB_TOP_DERECHOS_PERIOD_DET.N_TOP_DERECHOS_PERIOD   AND   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS   AND   CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN   AND   CENCMB_CLAUSULA_TOP_US.N_CLAUSULA_TOP_US = CENCMB_TOP_DERECHOS.N_CLAUSULA_TOP_US   UNION ALL   SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS_PERIOD_DET.CANTIDAD AS CANTIDAD_DESCUENTO,    CENCMB_TOP_DERECHOS_PERIOD_DET.VALOR AS VALOR_DESCUENTO ,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION,    CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION,    CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_TOP_DERECHOS_PERIOD_DET,    CENCMB_TOP_DERECHOS_PERIOD,    CENCMB_TOP_DERECHOS,    CENCMB_CONTCANT_LIMITES   WHERE   CENCMB_TOP_DERECHOS_PERIOD_DET.N_PREFACTURAS = ?   AND   CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS_PERIOD = CENCMB_TOP_DERECHOS_PERIOD_DET.N_TOP_DERECHOS_PERIOD   AND   CENCMB_TOP_DERECHOS.N_TOP_DERECHOS = CENCMB_TOP_DERECHOS_PERIOD.N_TOP_DERECHOS   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES = CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES";
		sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);		
		ps9 = conndbcencom.prepareStatement(	sQueryToken9, nBrowseMode, 1007);
		ps9.setMaxRows(0);
		// Query 10: one placeholder, the supply unit id; only CNT limits whose period equals the
		// contract's payment grouping period are returned, VALOR is nulled when the penalty type
		// is VA, and both formula joins are outer so missing formulas give null descriptions.
		String sQueryToken10 = 
		"SELECT   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES,   CENCMB_CONTCANT_LIMITES.COD_PERIODO,   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   DECODE(COD_TIPO_PENALIZ, 'VA', NULL, CENCMB_CONTCANT_LIMITES.VALOR) AS VALOR,   CENCMB_CONTCANT_LIMITES.COD_FORMULA,   CENCMB_CONTCANT_LIMITES.VAL_MAX,   CENCMB_CONTCANT_LIMITES.VAL_MIN,   CENCMB_CONTCANT_LIMITES.COD_UNIDAD,   FORMULA.DES_FOR AS DES_FORMULA,   CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD,   FORMULA_CANTIDAD.DES_FOR AS DES_FORMULA_CANTIDAD   FROM   CENCMB_UNIDAD_SUMIN,   CENCMB_CONTRATOS_COMB,   CENCMB_CONTCANT_LIMITES,   CENBDT_FOR FORMULA,   CENBDT_FOR FORMULA_CANTIDAD   WHERE   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND   CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='CNT'   AND   CENCMB_CONTCANT_LIMITES.COD_PERIODO=CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS   AND   FORMULA.COD_FOR(+)=CENCMB_CONTCANT_LIMITES.COD_FORMULA   AND   FORMULA_CANTIDAD.COD_FOR(+)=CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD";
		sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);		
		ps10 = conndbcencom.prepareStatement(	sQueryToken10, nBrowseMode, 1007);
		ps10.setMaxRows(0);

	}
	
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right: ('a LAN b
     * LAN', 'LAN', 'EN') gives 'a EN b EN', and ('aaa', 'aa', 'b') gives 'ba'. An empty pattern
     * returns the input unchanged, which also keeps the loop from matching the empty string
     * forever at the same index.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // indexOf starts after the previous match, so text already copied is never searched again.
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        // Jumping past the matched pattern means inserted replacement text is never rescanned,
        // even when it contains the old pattern.
        startIdx = idxOld + aOldPattern.length();
      }
      // Copies the tail after the last match; with no match at all this is the whole input.
      result.append( aInput.substring(startIdx) );
      return result.toString();
    
}
	
	/**
	 * In pool mode a connection is borrowed only when none is held, so repeated prepares reuse it;
	 * with a caller-supplied connection nothing happens and true is returned. Any exception from
	 * the pool is caught and reported as false with its message in strError.
	 */
	private boolean openConnections() {

		boolean	bOk	 = true;
		strError = new String();

// dbcencom

		if (!bSetConnection) {
			try{
				if (conndbcencom == null) {
					// The source name and the class name used here must match those in
					// closeConnections so the pool can take the connection back.
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE");
				}	
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage() + "\r\n";	
				bOk = false;
			}
		}

		return bOk;			
	}
	
	
	/**
	 * Acts only in pool mode: the connection is handed back under the same names used to borrow
	 * it, and the field is nulled even if the release threw, so the next openConnections borrows
	 * anew. A caller-supplied connection stays open and stays in the field.
	 */
	private boolean closeConnections(){

		boolean	bOk	 = true;
		strError = new String();

// dbcencom

		if (!bSetConnection) {
			try{
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE", conndbcencom);
				}	
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage() + "\r\n";	
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
			
	/**
	 * Binds and runs the eleven statements strictly in order 0 to 10, checking each block's size
	 * first (code 1). Results collect in a local Vector that replaces vResultSet only after all
	 * eleven succeed, so a failure midway leaves vResultSet at its previous value. A SQLException
	 * maps to code -1; any other exception, such as a NumberFormatException from a non-numeric id
	 * or a ClassCastException from a non-String value, maps to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Indexes used in the add calls below must equal the indexes getResultSet reads.
			Vector vResultSetAux  = new Vector(11);
	 		// Query 0
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The single language value fills both placeholders of the null-or-equal filter.
			ps0.setString(1, (String) vQueryArgument.get(0)); ps0.setString(2, (String) vQueryArgument.get(0));

			// Each pair is [query name, ResultSet]; the name string is the one getResultSet
			// matches on.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");			
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

	 		// Query 1
			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			ps1.setString(1, (String) vQueryArgument1.get(0)); ps1.setString(2, (String) vQueryArgument1.get(0));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");			
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

	 		// Query 2
			Vector vQueryArgument2 = (Vector)vArguments.get(2);

			if (vQueryArgument2.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// One value fills all four placeholders, covering both views of the join.
			ps2.setString(1, (String) vQueryArgument2.get(0)); ps2.setString(2, (String) vQueryArgument2.get(0)); ps2.setString(3, (String) vQueryArgument2.get(0)); ps2.setString(4, (String) vQueryArgument2.get(0));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");			
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

	 		// Query 3
			Vector vQueryArgument3 = (Vector)vArguments.get(3);

			if (vQueryArgument3.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// One value fills both language placeholders.
			ps3.setString(1, (String) vQueryArgument3.get(0)); ps3.setString(2, (String) vQueryArgument3.get(0));

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");			
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

	 		// Query 4
			Vector vQueryArgument4 = (Vector)vArguments.get(4);

			if (vQueryArgument4.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Ids arrive as Strings and pass through Double before truncation to long: '42' gives
			// 42, '42.9' gives 42 and '1e3' gives 1000; text that is not a number throws
			// NumberFormatException, reported as code -2.
			ps4.setLong(1, (new Double((String) vQueryArgument4.get(0))).longValue());

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");			
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

	 		// Query 5
			Vector vQueryArgument5 = (Vector)vArguments.get(5);

			if (vQueryArgument5.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Block element 0 is the prefactura id and element 1 its version, parsed the same way
			// as the other numeric ids.
			ps5.setLong(1, (new Double((String) vQueryArgument5.get(0))).longValue());ps5.setLong(2, (new Double((String) vQueryArgument5.get(1))).longValue());

			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_PAY_FACT_PRE_QUERY");			
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

	 		// Query 6
			Vector vQueryArgument6 = (Vector)vArguments.get(6);

			if (vQueryArgument6.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Element 1 is used twice, for the DECODE type and the N_PREFACTURAS branch type,
			// element 0 is the parsed prefactura id, and element 2 is the type for the
			// N_PREFACTURAS_DESB branch; a block such as ['15', 'A', 'B'] binds A, 15, A, B.
			ps6.setString(1, (String) vQueryArgument6.get(1));ps6.setLong(2, (new Double((String) vQueryArgument6.get(0))).longValue());ps6.setString(3, (String) vQueryArgument6.get(1)); ps6.setString(4, (String) vQueryArgument6.get(2));

			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_GET_PAY_FACT_PRE_DEL_QUERY");			
			vResultSetQuery6.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery6);

	 		// Query 7
			Vector vQueryArgument7 = (Vector)vArguments.get(7);

			if (vQueryArgument7.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The prefactura id limits the quality rows to that prefactura.
			ps7.setLong(1, (new Double((String) vQueryArgument7.get(0))).longValue());

			Vector vResultSetQuery7 = new Vector(2);
			vResultSetQuery7.add(0, "CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY");			
			vResultSetQuery7.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery7);

	 		// Query 8
			Vector vQueryArgument8 = (Vector)vArguments.get(8);

			if (vQueryArgument8.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The prefactura id limits the quantity penalty rows to that prefactura.
			ps8.setLong(1, (new Double((String) vQueryArgument8.get(0))).longValue());

			Vector vResultSetQuery8 = new Vector(2);
			vResultSetQuery8.add(0, "CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY");			
			vResultSetQuery8.add(1, ps8.executeQuery());
			vResultSetAux.add(8, vResultSetQuery8);

	 		// Query 9
			Vector vQueryArgument9 = (Vector)vArguments.get(9);

			if (vQueryArgument9.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// A one-element block still feeds two placeholders, one for each half of the UNION
			// ALL.
			ps9.setLong(1, (new Double((String) vQueryArgument9.get(0))).longValue());ps9.setLong(2, (new Double((String) vQueryArgument9.get(0))).longValue());

			Vector vResultSetQuery9 = new Vector(2);
			vResultSetQuery9.add(0, "CENCMB_GET_PAY_PREBILL_FUEL_TOP_QUERY");			
			vResultSetQuery9.add(1, ps9.executeQuery());
			vResultSetAux.add(9, vResultSetQuery9);

	 		// Query 10
			Vector vQueryArgument10 = (Vector)vArguments.get(10);

			if (vQueryArgument10.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The supply unit id selects the unit whose fuel contract supplies the limits.
			ps10.setLong(1, (new Double((String) vQueryArgument10.get(0))).longValue());

			Vector vResultSetQuery10 = new Vector(2);
			vResultSetQuery10.add(0, "CENCMB_GET_PAY_PREBILL_QUANTITY_LIMITS_QUERY");			
			vResultSetQuery10.add(1, ps10.executeQuery());
			vResultSetAux.add(10, vResultSetQuery10);

		// Save ResultSets Vector
		vResultSet = vResultSetAux;
		// Success always returns true; every failure is reported by an exception instead, so
		// execute never yields false from this class.
		return true;
		
		} catch (SQLException sqlex) {
			// Database errors while binding or running a query become code -1, the same code
			// execute uses.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other runtime failure, such as bad numeric text or an argument of the wrong
			// type, is reported as code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		} 
        
	}
}
