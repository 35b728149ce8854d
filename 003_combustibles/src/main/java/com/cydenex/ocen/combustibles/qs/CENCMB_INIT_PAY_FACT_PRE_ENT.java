/*
 * Runs nine read-only SQL queries in one batch against the pooled "dbcencom" database and returns
 * their live result sets by name. The first four are language-filtered lookup lists of fuel
 * subtypes, fuel types, available fuels and service concepts. The other five return one payment
 * concept, one pre-invoice version, its deliveries, its quality lines and its quantity penalties.
 * The expected call order is init, optionally setConnection, then an execute overload: prepare
 * checks for nine argument blocks, obtains a connection and prepares all nine statements, then
 * executeQuerys binds each block and runs them in index order. The statements, the connection and
 * vResultSet are state shared by these steps, and closeStatements releases them; a connection
 * handed to setConnection is used but never returned to the pool by this class.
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

public class CENCMB_INIT_PAY_FACT_PRE_ENT implements IExecutorMethod {
		
	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections, one "Msg=..."
	 * line per failure ending in CRLF; each of those methods resets it to empty first, and it
	 * becomes the message of a thrown SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Nine argument blocks, one Vector of String values per query, in the same index order as ps0
	 * to ps8; prepare rejects any other block count.
	 */
	private Vector vArguments = null;
	/**
	 * A Vector of nine two-element Vectors, each holding the query name at 0 and its ResultSet at
	 * 1; null until the first run in which all nine queries succeed.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller's connection was handed in through setConnection; from then on
	 * openConnections and closeConnections leave conndbcencom alone instead of borrowing or
	 * returning a pool connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code passed to replaceLanguage for every query text.
	 */
	private String strLanguageUser = null;
	
	/**
	 * One prepared statement per query, ps0 to ps8 matching indexes 0 to 8 of vArguments and
	 * vResultSet; prepare fills them and closeStatements closes and nulls them.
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
	/**
	 * Shared pool from which this object borrows, and to which it returns, its own connections
	 * under the pool name "dbcencom".
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection used by every statement, either borrowed by openConnections or supplied through
	 * setConnection.
	 */
	private Connection conndbcencom = null;


        
	/**
	 * Leaves every field at its default; init must run before any execute, because prepare reads
	 * vArguments and the language.
	 */
	public CENCMB_INIT_PAY_FACT_PRE_ENT () {
       	}
	/**
	 * Inizialization of the object for subsequent execution.
 	 * @param strMethod The method that will be executed
 	 * @param vArgumentValues A vector with n blocks of arguments (one block per query 
 	 * to execute) that has to be executed. In each block the arguments are store in
 	 * a vector in the same order that the arguments appear in the query. 
 	 * @param lUserId This parameter is a unique user identification.
 	 * @param strUserName Identification for the user. 
 	 * @param lProfileId Identification for the profile of the user. 
 	 * @param strLanguage Identification for the language.
 	 * @param strCountry Identification for the countru. 
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Throws NullPointerException for a null language; otherwise a value such as "es" is
		// stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * This method set an open connection in this object to be used for the query.
	 * @param conn The current connection to use.
	 */
	public void setConnection (Connection conn) {
		// A null connection is ignored and the current connection mode stays as it was.
		if (conn != null) {
			// Returns a connection this object borrowed from the pool before switching to the
			// caller's; if a connection was already supplied, this call does nothing.
			closeConnections();
			conndbcencom = conn;
			// The flag is never cleared again, so after this call the object never borrows or
			// frees a pool connection.
			bSetConnection = true;
		}
	}

	/**
	 * This method gets the maximum number of records estimated for each query to execute.
	 * The value must match always the number of blocks of arguments in the array.
 	 * @return A vector with one integer for each query.
	 */
	public Vector getMaxNumberOfRecords() {
		// One zero per query, in the same nine-slot order as the argument blocks, so the count has
		// to follow any change to the number of queries.
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * This method gives the result set of one of the executed queries.
	 * @param strQueryName The name of the result set
	 * @return A ResultSet.
	 * @throws NameNotFoundException If the query name is invalid
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Names are compared with equals, so case matters, and each name maps to the fixed index
		// its query was stored under in executeQuerys. Before a successful execute vResultSet is
		// null, and a known name then throws NullPointerException.
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_ENT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		// Code 13 marks an unknown query name.
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * This method allows the caller to execute this query
	 * @return Boolean true if all statement have executed successfully.
	 * @throws GcqsQuerySystemException If a GCQS error or SQL error occurs.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// The default browse mode is forward-only, so each returned result set can be read only
		// once, from the first row to the last.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method allows the caller to execute this query
 	 * @param nBrowseMode The parameter of the query execution scroll mode that can be
 	 * (ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_FORWARD_ONLY)
	 * @return Boolean true if all statement have executed successfully.
	 * @throws GcqsQuerySystemException If a GCQS error or SQL error occurs.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Unlike the reuse overloads, this overload does not close statements from an earlier
			// run first; prepare simply assigns new ones to the ps fields.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own error code is kept; only raw SQL errors are wrapped,
			// with code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * This method allows the caller to reuse the query
 	 * @param strMethod The method that will be executed
 	 * @param vArgumentsParam A vector with n blocks of arguments (one block per query 
 	 * to execute) that has to be executed. In each block the arguments are store in
 	 * a vector in the same order as the arguments appear in the query. 
	 * @return Boolean true if all statement have executed successfully.
	 * @throws GcqsQuerySystemException If a GCQS error or SQL error occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Uses forward-only result sets, as the no-argument execute does.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method allows the caller to reuse the query
 	 * @param strMethod The method that will be executed
 	 * @param vArgumentsParam A vector with n blocks of arguments (one block per query 
 	 * to execute) that has to be executed. In each block the arguments are store in
 	 * a vector in the same order as the arguments appear in the query. 
 	 * @param nBrowseMode The parameter of the query execution scroll mode that can be
 	 * (ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_FORWARD_ONLY)
	 * @return Boolean true if all statement have executed successfully.
	 * @throws GcqsQuerySystemException If a GCQS error or SQL error occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statements and returns a borrowed connection to the pool, so
			// prepare then borrows a new one; a supplied connection stays open. Closing a
			// statement also closes its result set, so the results of the earlier run can no
			// longer be read.
			closeStatements();
			strMethodName = strMethod;
			// The new blocks replace the old ones before prepare checks their count.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * This method allows the caller to get the queries results
	 * @return Vector with all Resultsets
	 */
	public Vector getResults() {
		// Returns the field itself, not a copy; it is null before the first successful run and is
		// replaced, not changed, by later runs.
		return vResultSet;
	}

	/**
	 *  Close all the prepared statements associated with this executor method
	 */
	public void closeStatements() throws SQLException {
		// Starts a fresh error text. Each close below is tried on its own so one failure does not
		// stop the rest, and each field is nulled whether or not its close succeeded.
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if (ps2 != null)
				ps2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if (ps3 != null)
				ps3.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try {
			if (ps4 != null)
				ps4.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try {
			if (ps5 != null)
				ps5.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		try {
			if (ps6 != null)
				ps6.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;
		try {
			if (ps7 != null)
				ps7.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps7 = null;
		try {
			if (ps8 != null)
				ps8.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps8 = null;
		// The || short-circuits, so closeConnections runs only when every statement closed without
		// error; the thrown message is then either the statement errors or the pool error from
		// closeConnections.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * Prepares all nine statements on one connection with the given result set type and read-only
	 * concurrency. It needs exactly nine argument blocks (otherwise code 6) and a connection; if
	 * openConnections fails, its message becomes an SQLException. Statements are prepared in index
	 * order, so a failure partway leaves the earlier ps fields set.
	 */
	private void prepare(int nBrowseMode) 	throws SQLException,GcqsQuerySystemException {
		if (vArguments.size()!=9)
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		if (! this.openConnections())
			throw new SQLException(strError);
		String sQueryToken0;
		String sQueryToken1;
		String sQueryToken2;
		String sQueryToken3;
		String sQueryToken4;
		String sQueryToken5;
		String sQueryToken6;
		String sQueryToken7;
		String sQueryToken8;
		
		// Fuel subtypes. Both placeholders get the same language value, so NVL lets rows with no
		// language match any request: with "ES", a null COD_IDIOMA becomes "ES" and matches, while
		// a row with "EN" does not.
		sQueryToken0  = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, ";
		sQueryToken0 += "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, ";
		sQueryToken0 += "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, ";
		sQueryToken0 += "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE ";
		sQueryToken0 += "  WHERE ";
		sQueryToken0 += "  NVL(COD_IDIOMA, ? ) = ?";
		// None of these query texts contains the LAN_i18N token, so each replaceLanguage call
		// returns its text unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, as defined by JDBC.
		ps0.setMaxRows(0);
		
		// Fuel types, filtered by language the same way as query 0.
		sQueryToken1  = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE ";
		sQueryToken1 += "  WHERE ";
		sQueryToken1 += "  NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		
		// Fuels joined to their subtypes. The language test applies to both views, so the four
		// placeholders are all bound to the one language value.
		sQueryToken2  = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, ";
		sQueryToken2 += "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, ";
		sQueryToken2 += "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, ";
		sQueryToken2 += "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ";
		sQueryToken2 += "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE ";
		sQueryToken2 += "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND ";
		sQueryToken2 += "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND ";
		sQueryToken2 += "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		
		// Service concepts: CSE codes that also appear as a concept in CENCMB_SERVICIOS_CONCEPTOS,
		// with the language test on CENBDT_V_CSE only.
		sQueryToken3  = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS ";
		sQueryToken3 += "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS ";
		sQueryToken3 += "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND ";
		sQueryToken3 += "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		
		// Full data of one payment concept, chosen by its numeric N_CONCEPTOS_MARCO, the only
		// placeholder. Its delivery frame and supply unit are joined strictly, while contracts,
		// service contracts, fuel contracts and requests are outer-joined with the (+) syntax, so
		// a concept without them still returns a row with nulls.
		sQueryToken4  = "SELECT  ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_SUMIN , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , ";
		// CODIGO takes the service contract code when a service contract is linked, otherwise the
		// contract code when a contract is linked, otherwise ''.
		sQueryToken4 += "  	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,  ";
		sQueryToken4 += "		NULL , ";
		sQueryToken4 += "  			DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,  ";
		sQueryToken4 += "				NULL , '' , ";
		sQueryToken4 += "  				CENCMB_CONTRATOS.COD_CONTRATO ) , ";
		sQueryToken4 += "  			CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , ";
		// CONCEPTOS_ASOCIADOS: with a service contract, 'SI' when its payment condition is 'GEN'
		// and 'NO' otherwise; with only a contract, 'NO'; with neither, ''.
		sQueryToken4 += "  	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,  ";
		sQueryToken4 += "		NULL , ";
		sQueryToken4 += "  			DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,  ";
		sQueryToken4 += "				NULL , '' , 'NO' ) , ";
		sQueryToken4 += "  			DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA.COD_MARCO , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA.NOM_MARCO , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.COD_ESTADO , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.FEC_ALTA , ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , ";
		// Each of these scalar subqueries must find at most one CENCMB_PREVIS_PAGO row per supply
		// unit, because Oracle raises an error when a scalar subquery returns more than one row.
		// TRANSITO counts the unit's delivery frames.
		sQueryToken4 += "  	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO, ";
		sQueryToken4 += "  	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO, ";
		sQueryToken4 += "  	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, ";
		// COD_TIPO_CONTRATO is the contract type only when a contract but no service contract is
		// linked.
		sQueryToken4 += "  	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,  ";
		sQueryToken4 += "  		NULL , ";
		sQueryToken4 += "  			DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,  ";
		sQueryToken4 += "  				NULL , '' , ";
		sQueryToken4 += "  				CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO , ";
		sQueryToken4 += "  	CENCMB_CONTRATOS_COMB.DEFIN_LOTE , ";
		sQueryToken4 += "  	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , ";
		// N_MONEDA: without a service contract, the frame-contract currency, falling back to the
		// fuel contract currency; with a service contract, NULL.
		sQueryToken4 += "  	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,  ";
		sQueryToken4 += "  		NULL ,  ";
		sQueryToken4 += "  			NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , ";
		sQueryToken4 += "  					CENCMB_CONTRATOS_COMB.N_MONEDA ) , ";
		sQueryToken4 += "  			NULL ) AS N_MONEDA , ";
		// COND_DEFINICION repeats the CONCEPTOS_ASOCIADOS decision and yields the service payment
		// condition only when that decision is 'SI', so it can only be 'GEN' here; in every other
		// case it is NULL.
		sQueryToken4 += "  	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , ";
		sQueryToken4 += "  		NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , ";
		sQueryToken4 += "  					NULL , '' , 'NO' ) , ";
		sQueryToken4 += "  				DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , ";
		sQueryToken4 += "  		'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION , ";
		sQueryToken4 += "  	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , ";
		// NUM_MARCOS is NUM_NIVEL minus one for frame types 'EC', 'EA' and 'VE' and NUM_NIVEL for
		// any other type; a level 3 'EC' frame gives 2, while a level 3 frame of another type
		// gives 3.
		sQueryToken4 += "  	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,  ";
		sQueryToken4 += "  		'EC' ,CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 ,  ";
		sQueryToken4 += "  		'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , ";
		sQueryToken4 += "  		'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, ";
		sQueryToken4 += "  		CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS, ";
		// Validity dates come from the service contract when one is linked, otherwise from the
		// contract, otherwise NULL.
		sQueryToken4 += "  	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , ";
		sQueryToken4 += "  				NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , ";
		sQueryToken4 += "  								NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , ";
		sQueryToken4 += "  						CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE , ";
		sQueryToken4 += "  	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , ";
		sQueryToken4 += "  				NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , ";
		sQueryToken4 += "  								NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , ";
		sQueryToken4 += "  							CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA , ";
		sQueryToken4 += "  	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD, ";
		// CLAUSULAS_MAKEUP adds the fuel contract's TOP limits that have a make-up validity to the
		// supply unit's TOP clauses that have one; for example, 1 contract limit and 2 unit
		// clauses give 3. CLAUSULAS_CARRYFORWARD counts the same way for carry-forward validity.
		sQueryToken4 += "  	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES ";
		sQueryToken4 += "  	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ";
		sQueryToken4 += "  	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND ";
		sQueryToken4 += "  		CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	 ";
		sQueryToken4 += "  	) ";
		sQueryToken4 += "  	 + ";
		sQueryToken4 += "  	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US ";
		sQueryToken4 += "  	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND ";
		sQueryToken4 += "  	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND ";
		sQueryToken4 += "  		CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP, ";
		sQueryToken4 += "  	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES ";
		sQueryToken4 += "  	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ";
		sQueryToken4 += "  	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND ";
		sQueryToken4 += "  		CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	 ";
		sQueryToken4 += "  	) ";
		sQueryToken4 += "  	 + ";
		sQueryToken4 += "  	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US ";
		sQueryToken4 += "  	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND ";
		sQueryToken4 += "  	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND ";
		sQueryToken4 += "  		CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD ";
		sQueryToken4 += "  FROM  ";
		sQueryToken4 += "  	CENCMB_UNIDAD_SUMIN , ";
		sQueryToken4 += "  	CENCMB_MARCOS_ENTREGA , ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO , ";
		sQueryToken4 += "  	CENCMB_CONT_SERVICIOS , ";
		sQueryToken4 += "  	CENCMB_CONTRATOS , ";
		sQueryToken4 += "  	CENCMB_CONTRATOS_COMB , ";
		sQueryToken4 += "  	CENCMB_CONT_COMB_ALMAC , ";
		sQueryToken4 += "  	CENCMB_CONTMARCO_COMB , ";
		sQueryToken4 += "  	CENCMB_CONT_SOLICITUDES ";
		sQueryToken4 += "  WHERE ";
		sQueryToken4 += "  	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? ";
		sQueryToken4 += "  	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ";
		sQueryToken4 += "  	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ";
		sQueryToken4 += "  	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ";
		sQueryToken4 += "  	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ";
		sQueryToken4 += "  	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ";
		sQueryToken4 += "  	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS ";
		sQueryToken4 += "  	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ";
		// A concept whose contract type is 'MAR' is kept only when the contract's warehouse is the
		// frame's delivery warehouse and the frame-contract row points at that warehouse row, or
		// when the frame type is 'VE'. Concepts without a contract, or with another contract type,
		// pass this test.
		sQueryToken4 += "  	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL ";
		sQueryToken4 += "  		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' ";
		sQueryToken4 += "  		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' ";
		sQueryToken4 += "  			AND ";
		sQueryToken4 += "  			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ";
		sQueryToken4 += "  				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) ";
		sQueryToken4 += "  			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) ";
		sQueryToken4 += "  		) ";
		// Both the request join and its 'PRO' test carry (+), so requests of type 'PRO' are left
		// out of the join rather than removing the concept row.
		sQueryToken4 += "  	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ";
		sQueryToken4 += "  	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		
		// One pre-invoice version, selected by N_PREFACTURAS and COD_VERSION, both bound as
		// numbers. DISTINCT folds the rows repeated by the outer joins to deliveries and
		// penalties.
		sQueryToken5  = "SELECT   DISTINCT ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.N_GRUPO_DESVIOS , ";
		sQueryToken5 += "  CENCMB_GRUPO_DESVIOS.COD_DESVIO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.OPTIMIST_LOCK , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_VERSION , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_ESTADO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO , ";
		// Currency of the pre-invoice itself, or the fuel contract currency when the pre-invoice
		// has none.
		sQueryToken5 += "  NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , ";
		sQueryToken5 += "  CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.FEC_DESDE , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.FEC_HASTA , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.FEC_ALTA , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.CANTIDAD , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_UNIDAD , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.PORC_IVA , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.FEC_TIP_CAMBIO, ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_TIPO_CAMBIO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.PRECIO_MEDIO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.FEC_REGUL , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_TERM_EN , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.CANTIDAD_SOL , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.SUS , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.COD_PERIODO , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.N_PREFAC_VERSION , ";
		// LIM_MAX prefers the penalty limit tied to the supply unit's request (A) and falls back
		// to the one tied to the contract's deliveries (B).
		sQueryToken5 += "  NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX , ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.CALIDAD_ESTIMADA ";
		sQueryToken5 += "  FROM ";
		sQueryToken5 += "  CENCMB_PREFACTURAS , ";
		sQueryToken5 += "  CENCMB_GRUPO_DESVIOS , ";
		sQueryToken5 += "  CENCMB_UNIDAD_SUMIN , ";
		sQueryToken5 += "  CENCMB_CONTRATOS_COMB , ";
		sQueryToken5 += "  CENCMB_CONT_ENTREGAS , ";
		sQueryToken5 += "  CENCMB_CONT_ENT_PENALIZ A , ";
		sQueryToken5 += "  CENCMB_CONT_ENT_PENALIZ B , ";
		sQueryToken5 += "  CENCMB_CONT_SOLICITUDES ";
		sQueryToken5 += "  WHERE ";
		sQueryToken5 += "  CENCMB_PREFACTURAS.N_PREFACTURAS=? ";
		sQueryToken5 += "  AND CENCMB_PREFACTURAS.COD_VERSION=? ";
		sQueryToken5 += "  AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ";
		sQueryToken5 += "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN ";
		sQueryToken5 += "  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ";
		sQueryToken5 += "  AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ";
		sQueryToken5 += "  AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ";
		sQueryToken5 += "  AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ";
		sQueryToken5 += "  AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		
		// Deliveries belonging to one pre-invoice, given by N_PREFACTURAS. REFERENCIA joins
		// reference and version with a slash, so reference R7 with version 2 gives "R7/2".
		sQueryToken6  = "SELECT  ";
		sQueryToken6 += "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FECHA_HORA , ";
		sQueryToken6 += "  CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.COD_ESTADO , ";
		sQueryToken6 += "  CENCMB_PETICIONES_COMB.COD_PETICION , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.COD_TERM_EN_ENT , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.PRECIO_ENT_PAGO AS PRECIO , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.PRECIO_PEN_ENT AS PRECIO_PEN , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.PRECIO_PEN_PER , ";
		sQueryToken6 += "  CENCMB_ENTREGAS.PRECIO_PEN_DESB , ";
		sQueryToken6 += "  PREFAC_FUEL.COD_PREFAC AS CODIGO_PADRE ";
		sQueryToken6 += "  FROM ";
		sQueryToken6 += "  CENCMB_ENTREGAS , ";
		sQueryToken6 += "  CENCMB_PETICIONES_COMB , ";
		sQueryToken6 += "  CENCMB_PREFACTURAS , ";
		sQueryToken6 += "  CENCMB_PREF_COMPR_PENPER , ";
		sQueryToken6 += "  CENCMB_PREFACTURAS PREFAC_FUEL ";
		sQueryToken6 += "  WHERE ";
		sQueryToken6 += "  CENCMB_PREFACTURAS.N_PREFACTURAS=? ";
		sQueryToken6 += "  AND ";
		sQueryToken6 += "  CENCMB_PREF_COMPR_PENPER.N_PREFAC_VERSION ( + ) =CENCMB_PREFACTURAS.N_PREFAC_VERSION ";
		sQueryToken6 += "  AND  ";
		// Which deliveries qualify depends on COD_TIPO_PREF. For 'DES', these are deliveries whose
		// N_PREFACTURAS_DESB equals the pre-invoice's N_PREFAC_VERSION. For 'PEN', these are
		// deliveries listed in CENCMB_PREF_COMPR_PENPER for that version, matched on number and
		// version. Any other type returns no rows.
		sQueryToken6 += "  	(  ";
		sQueryToken6 += "  	(  ";
		sQueryToken6 += "  CENCMB_PREFACTURAS.COD_TIPO_PREF='DES' ";
		sQueryToken6 += "  AND ";
		sQueryToken6 += "  CENCMB_ENTREGAS.N_PREFACTURAS_DESB=CENCMB_PREFACTURAS.N_PREFAC_VERSION  ";
		sQueryToken6 += "  	) ";
		sQueryToken6 += "  OR  ";
		sQueryToken6 += "  	( ";
		sQueryToken6 += "  CENCMB_PREFACTURAS.COD_TIPO_PREF='PEN' ";
		sQueryToken6 += "  AND ";
		sQueryToken6 += "  CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_PREF_COMPR_PENPER.N_ENTREGAS ";
		sQueryToken6 += "  AND ";
		sQueryToken6 += "  CENCMB_ENTREGAS.COD_VERSION=CENCMB_PREF_COMPR_PENPER.COD_VERSION  ";
		sQueryToken6 += "  	)  ";
		sQueryToken6 += "  	) ";
		sQueryToken6 += "  AND ";
		sQueryToken6 += "  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB ";
		sQueryToken6 += "  AND ";
		// Inner join: a delivery is returned only if some pre-invoice version matches its
		// N_PREFACTURAS, and that version's code becomes CODIGO_PADRE.
		sQueryToken6 += "  PREFAC_FUEL.N_PREFAC_VERSION=CENCMB_ENTREGAS.N_PREFACTURAS";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		ps6 = conndbcencom.prepareStatement(sQueryToken6,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);
		
		// Quality lines of one pre-invoice, returned only while its FEC_REGUL is null. GROUP BY
		// keeps one row per quality line. Each MAX(DECODE(...)) picks, among the joined contract
		// rows, the value whose parameter or period matches the line: VAL_MAX and VAL_MIN from the
		// contract quality row with the same COD_PARAMETRO, and the other columns from the limit
		// row with the pre-invoice's COD_PERIODO. Non-matching rows give NULL, which MAX ignores.
		sQueryToken7  = "SELECT ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.VALOR , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  			CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  			CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  			CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  			CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.PENALIZACION , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_PREFACTURAS.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_PREFACTURAS.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_PREFACTURAS.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ , ";
		sQueryToken7 += "  	MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_PREFACTURAS.COD_PERIODO , ";
		sQueryToken7 += "  				CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL ";
		sQueryToken7 += "  FROM ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD , ";
		sQueryToken7 += "  	CENCMB_CONTCAL_LIMITES , ";
		sQueryToken7 += "  	CENCMB_CONTCAL_LIM_DETALLE , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS , ";
		sQueryToken7 += "  	CENCMB_CONT_CALIDAD , ";
		sQueryToken7 += "  	CENCMB_UNIDAD_SUMIN ";
		sQueryToken7 += "  WHERE ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS=? ";
		sQueryToken7 += "  	AND ";
		sQueryToken7 += "  	CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES  ";
		sQueryToken7 += "  	AND  ";
		sQueryToken7 += "  	CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE ";
		sQueryToken7 += "  	AND  ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS.N_PREFACTURAS=CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS  ";
		sQueryToken7 += "  	AND  ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS.FEC_REGUL IS NULL  ";
		sQueryToken7 += "  	AND  ";
		sQueryToken7 += "  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN  ";
		sQueryToken7 += "  	AND ";
		sQueryToken7 += "  	CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ";
		sQueryToken7 += "  GROUP BY ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.VALOR , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.PENALIZACION , ";
		sQueryToken7 += "  	CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
		ps7 = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);
		
		// Quantity penalties of one pre-invoice, returned only while FEC_REGUL is null, joined
		// strictly to their quantity limits and to the formula text, so a penalty whose limit or
		// formula is missing is not returned.
		sQueryToken8  = "SELECT  ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.COD_PERIODO, ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.COD_UNIDAD , ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.VAL_MAX, ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.VAL_MIN, ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ, ";
		sQueryToken8 += "  	CENBDT_FOR.DES_FOR AS DES_FORMULA, ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS_CANTIDAD.PENALIZACION ";
		sQueryToken8 += "  FROM ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS, ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS_CANTIDAD , ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES, ";
		sQueryToken8 += "  	CENBDT_FOR ";
		sQueryToken8 += "  WHERE ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS.N_PREFACTURAS=? ";
		sQueryToken8 += "  	AND ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS.FEC_REGUL IS NULL ";
		sQueryToken8 += "  	AND ";
		sQueryToken8 += "  	CENCMB_PREFACTURAS_CANTIDAD.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ";
		sQueryToken8 += "  	AND ";
		sQueryToken8 += "  	CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_PREFACTURAS_CANTIDAD.N_CONTCANT_LIMITES ";
		sQueryToken8 += "  	AND ";
		sQueryToken8 += "  	CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
		ps8 = conndbcencom.prepareStatement(sQueryToken8,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps8.setMaxRows(0);
		
     	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern in aInput, scanning left to right;
	 * for example, ("NVL(LAN_i18N)", "LAN_i18N", "ES") gives "NVL(ES)". A null aOldPattern throws
	 * NullPointerException, as does a null aInput unless the pattern is empty.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Needed because indexOf of an empty string always matches at startIdx, so the loop below
		// would never advance.
		if (aOldPattern.equals("")) {
		  return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Resumes after the matched text, so a replacement that itself contains the pattern is
			// not scanned again.
			startIdx = idxOld + aOldPattern.length();
		}
		
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	/**
	 * Borrows a connection from the pool only when none was supplied and none is held yet, so
	 * repeated calls reuse the same one. Any exception from the pool becomes a message in strError
	 * and a false result, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_ENT");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a borrowed connection to the pool and nulls the field even when freeing fails,
	 * reporting the failure as false with its message in strError; a supplied connection is left
	 * open and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_ENT", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	/**
	 * Binds each argument block to its statement and runs the nine queries in index order,
	 * collecting each result set with its name into a new Vector. Because vResultSet is replaced
	 * only after all nine succeed, a failure leaves the previous results in place. A block of the
	 * wrong size fails with code 1 and SQL errors with code -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(9);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(0);
			// Every block must hold exactly one value except block 5, which needs two.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		// The single language value fills both placeholders of the NVL test.
            		ps0.setString(1, (String)vQueryArgument.get(0));
            		ps0.setString(2, (String)vQueryArgument.get(0));
			// Each pair holds the name that getResultSet looks for at index 0 and the still-open
			// result set at index 1.
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
            		vResultSetQuery.add(1, ps0.executeQuery());
            		vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps1.setString(1, (String)vQueryArgument.get(0));
            		ps1.setString(2, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            		vResultSetQuery.add(1, ps1.executeQuery());
            		vResultSetAux.add(1, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps2.setString(1, (String)vQueryArgument.get(0));
            		ps2.setString(2, (String)vQueryArgument.get(0));
            		ps2.setString(3, (String)vQueryArgument.get(0));
            		ps2.setString(4, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            		vResultSetQuery.add(1, ps2.executeQuery());
            		vResultSetAux.add(2, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(3);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps3.setString(1, (String)vQueryArgument.get(0));
            		ps3.setString(2, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            		vResultSetQuery.add(1, ps3.executeQuery());
            		vResultSetAux.add(3, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(4);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		// Numeric arguments arrive as strings and pass through Double, so "12" and
            		// "12.0" give 12, "1e3" gives 1000, and "12.9" is truncated to 12.
            		ps4.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            		vResultSetQuery.add(1, ps4.executeQuery());
            		vResultSetAux.add(4, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(5);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		// Pre-invoice number first, then version number, matching the two placeholders
            		// of query 5 in order.
            		ps5.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            		ps5.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_QUERY");
            		vResultSetQuery.add(1, ps5.executeQuery());
            		vResultSetAux.add(5, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(6);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps6.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_ENT_QUERY");
            		vResultSetQuery.add(1, ps6.executeQuery());
            		vResultSetAux.add(6, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(7);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps7.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY");
            		vResultSetQuery.add(1, ps7.executeQuery());
            		vResultSetAux.add(7, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(8);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            		ps8.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
            		vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY");
            		vResultSetQuery.add(1, ps8.executeQuery());
            		vResultSetAux.add(8, vResultSetQuery);
            		// Results are published only here, after every query has run.
            		vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Runtime failures end up here with code -2, such as a ClassCastException from a
			// non-String argument or a NumberFormatException from text that is not a number.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
