/*
 * Runs a fixed batch of eight read-only SQL queries about one service contract on the "dbcencom"
 * connection and keeps their result sets for the caller. A caller either calls init and then the
 * no-name execute, or passes the method name and arguments straight to one of the longer execute
 * overloads. Both paths go through prepare, which opens or reuses the connection and prepares all
 * eight statements, and then executeQuerys, which binds each argument block and runs the
 * statements in a fixed order. The results are kept as a Vector of eight [query name, ResultSet]
 * pairs, which getResultSet looks up by name and getResults returns whole. A connection given to
 * setConnection is used as is and is never taken from or returned to the pool; otherwise
 * closeStatements gives the pooled connection back after closing the statements.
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

public class CENCMB_INIT_SERV_CONTRACT_CHARACTERISTICS
		implements IExecutorMethod {

	// General variables
	private String				strError		= null;
	private String				strMethodName	= null;
	/**
	 * Outer Vector of exactly eight argument blocks, one per query in execution order. Each block
	 * is a Vector of numeric Strings, and executeQuerys checks the block sizes 2,1,1,1,1,1,0,1 in
	 * that order.
	 */
	private Vector				vArguments		= null;
	/**
	 * Set only after all eight queries have run, so it stays null until then. If a later run fails
	 * part-way, the previous batch stays in place.
	 */
	private Vector				vResultSet		= null;
	/**
	 * True once setConnection has been given an external connection. From then on openConnections
	 * and closeConnections leave that connection alone, so its owner must close it.
	 */
	private boolean				bSetConnection	= false;

	// Prepared Statement objects
	private PreparedStatement	ps0				= null;
	private PreparedStatement	ps1				= null;
	private PreparedStatement	ps2				= null;
	private PreparedStatement	ps3				= null;
	private PreparedStatement	ps4				= null;
	private PreparedStatement	ps5				= null;
	private PreparedStatement	ps6				= null;
	private PreparedStatement	ps7				= null;

	// Connection Pool object
	private Pool				refPool			= Pool.getInstance();

	// Connection objects
	private Connection			conndbcencom	= null;

	/*
	* Method: init
	* Description: Initialize the object method - query.
	* Parameters:
	*    strMethod : Method Name.
	*    vArgumentValues: Query argument values.
	*    lUserId: User Identifier.
	*    strUserName: User name.
	*    lProfileId: User profile identifier.
	*    strLanguage: Preferences. Language.
	*    strCountry: Preferences. Country.
	*/
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) {
		// Only the method name and argument blocks are stored; the user, profile and locale values
		// are not kept. No query runs until execute is called.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	} // init

	/*
	* Method: setConnection
	* Description: Set the connections used by the querys.
	* Parameters:
	*    conn: Connection object.
	*/
	public void setConnection(Connection conn) {
		// Check if the connection is valid
		if (conn != null) {
			// If we have open connections, close
			closeConnections();
			// Set the connection
			conndbcencom = conn;
			// The connection is set correctly
			bSetConnection = true;
		}
	} // setConnection

	/*
	* Method: getMaxNumberOfRecords
	* Description: Get the maximum number of records to retrieve
	*   by query. Zero value means no limit.
	* Return: Vector.
	*/
	public Vector getMaxNumberOfRecords() {
		// Vector to hold the maximum number of records to retrieve for
		// each query
		Vector vMaxNumberOfRecords = new Vector(8);
		// There is one zero for each query index from 0 to 7, matching the setMaxRows(0) calls in
		// prepare, and zero means no row limit. If a query is added, both this list and prepare
		// need a new entry.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords

	/*
	* Method: getResultSet
	* Description: Get one ResultSet by the query name.
	* Parameter:
	*    strQueryName: Query name.
	* Return: ResultSet object.
	*/
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Each name maps to a fixed index into vResultSet, the same index executeQuerys uses when
		// it stores that query's pair. Element 1 of the pair is the ResultSet and element 0 is the
		// name. A successful execute must come first: before that vResultSet is null and this cast
		// chain throws NullPointerException.
		if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_DELIVERY_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_DELIVERY_DETAIL_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK")) {
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SEAPORTS")) {
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_DELIVERY_TRANSPORT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		}	else {
			// Any other name raises NameNotFoundException with code 13. String.equals is
			// case-sensitive, so a name that differs only in case also ends here.
			throw new NameNotFoundException(13L, strQueryName);
		}
	} // getResultSet

	/*
	* Method: execute
	* Description: Execute the statements.
	* Return: true OK.
	*/
	public boolean execute() throws GcqsQuerySystemException {
		// Uses the arguments stored by init, with a forward-only ResultSet type.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} //execute

	/*
	* Method: execute
	* Description: Execute the statements.
	* Parameters:
	*    nBrowseMode: Type of ResultSet.
	* Return: true OK.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// An SQLException from prepare or executeQuerys is wrapped with code -1 and its toString
		// text. A GcqsQuerySystemException, such as an argument-count error, passes through
		// unchanged.
		try {
			// Prepare the statements
			prepare(nBrowseMode);
			// Run the querys
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Propagate the exception
			throw ex;
		} catch (SQLException ex) {
			// Propagate the exception
			throw new GcqsQuerySystemException(
					-1L,
					ex.toString());
		}
	} // execute

	/*
	* Method: execute
	* Description: Execute the statements.
	* Parameters:
	*    strMethod: Method Name
	*    vArgumentsParam: Query argument values
	* Return: true OK.
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		// Same as the three-argument overload, with ResultSet.TYPE_FORWARD_ONLY as the browse
		// mode.
		return execute(
				strMethod,
				vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // execute

	/*
	* Method: execute
	* Description: Execute the statements.
	* Parameters:
	*    strMethod: Method Name
	*    vArgumentsParam: Query argument values
	*    nBrowseMode: Type of ResultSet.
	* Return: true OK.
	*/
	public boolean execute(
			String strMethod,
			Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		// Closing first releases the result sets and statements of any earlier run. For a pooled
		// connection it also returns the connection, so prepare then fetches a fresh one. If
		// closing fails, the SQLException is wrapped with code -1 and no query is run.
		try {
			// Close any pending ResultSets and Statements
			// (if the statements have been prepared)
			closeStatements();
			// Set the argument fields
			strMethodName = strMethod;
			// These values replace whatever init stored, so later calls of the no-name execute
			// reuse them.
			vArguments = vArgumentsParam;
			// Prepare the statements
			prepare(nBrowseMode);
			// Run the querys
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// Propagate the exception
			throw ex;
		} catch (SQLException ex) {
			// Propagate the exception
			throw new GcqsQuerySystemException(
					-1L,
					ex.toString());
		}
	} // execute

	/*
	* Method: getResults
	* Description: Obtain the Vector with the results of the query execution.
	* Return: Vector
	*/
	public Vector getResults() {
		// Returns the live Vector, not a copy, and it is null before the first successful run.
		// Each element is a two-element Vector [query name, ResultSet] at the index executeQuerys
		// gave it.
		return vResultSet;
	} // getResults

	/*
	* Method: closeStatements
	* Description: Close the statements.
	*/
	public void closeStatements() throws SQLException {
		// String to hold SQL errors
		strError = new String();
		// Boolean flag
		boolean bError = false;
		// Close the Prepared Statement objects
		try {
			// Each statement is closed in its own try, so one failure does not stop the rest from
			// being closed. Every failure appends "Msg=..., Error code=..., State=..." and a CRLF
			// to strError. Under JDBC, closing a statement also closes its current ResultSet, so
			// result sets taken from getResults can no longer be read afterwards.
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so a second call does not try to close
		// the same statement again.
		ps0 = null;
		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if (ps2 != null) {
				ps2.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if (ps3 != null) {
				ps3.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps3 = null;
		try {
			if (ps4 != null) {
				ps4.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps4 = null;
		try {
			if (ps5 != null) {
				ps5.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps5 = null;
		try {
			if (ps6 != null) {
				ps6.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps6 = null;
		try {
			if (ps7 != null) {
				ps7.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps7 = null;
		// The || short-circuits, so closeConnections runs only when every statement closed without
		// error. The SQLException then carries strError, which holds either the statement close
		// messages or the connection-release message.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	} // closeStatements

	/*
	* Method: prepare
	* Description: Preparing all the querys.
	* Parameter:
	*    nBrowseMode: Type of ResultSet.
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check the number of parameters
		if (vArguments.size() != 8) {
			// Raises code 6 when the outer block count is not eight. This check runs before the
			// connection is opened, so a mismatch does not take a pool connection.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		// Open the connection
		if (!openConnections()) {
			// openConnections leaves its failure text in strError, and that text becomes this
			// SQLException's message; execute then wraps it with code -1.
			throw new SQLException(strError);
		}
		// Creation of the query code (one query), parameters block (one
		// subvector) and maximum number of records to retrieve for each query.
		ps0 = conndbcencom.prepareStatement(
				"SELECT CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   CENCMB_CONT_SERV_ALMAC.COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS , CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS , CENCMB_CONT_SERV_ALMAC , CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' )   AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS )   AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC ( + ) =CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS)   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))   UNION   SELECT CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   'TODOS' AS N_CONCEPTO ,   0 AS COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   0 AS N_CONTSERV_CONCEPTOS , 0 AS N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS ,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN' )   AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS ( + ) =CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS )   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))   UNION   SELECT NULL AS COD_TERM_EN_PRECIOS,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   NULL TIPO_FACTURACION ,   'TODOS' AS N_CONCEPTO ,   NULL AS COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   NULL AS COD_MAGNITUD_PRICE ,   NULL AS COD_UNIDAD_PRICE ,   NULL AS N_CONTSERV_CONCEPTOS , NULL AS N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS,   CENCMB_CONT_SERVICIOS   WHERE (CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND (CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS ( + ) =CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS)   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// Returns the delivery details for each delivery of the contract. The (+) on the detail
		// side keeps deliveries that have no details, with null detail columns. COD_ALMACEN comes
		// from a scalar subquery on the delivery's storage id.
		ps1 = conndbcencom.prepareStatement(
				"SELECT CENCMB_CONTSERV_ENT_DET.TOLERANCIA,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_PREVISTA,    CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENT_DET,    CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_MINIMA,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_MAXIMA,    CENCMB_CONTSERV_ENT_DET.OPTIMIST_LOCK,    CENCMB_CONTSERV_ENT_DET.COD_TIPO_PERIODO,    CENCMB_CONTSERV_ENT_DET.FEC_DESDE,    CENCMB_CONTSERV_ENT_DET.FEC_HASTA,    CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD,    CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT,    CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,    CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,    (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC) AS COD_ALMACEN   FROM CENCMB_CONTSERV_ENT_DET, CENCMB_CONTSERV_ENTREGAS   WHERE ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS=? )    AND ( CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS(+)=CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Returns the storage rows of the contract, filtered on one placeholder.
		ps2 = conndbcencom.prepareStatement(
				"SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC, CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS,  CENCMB_CONT_SERV_ALMAC.COD_ALMACEN, CENCMB_CONT_SERV_ALMAC.OPTIMIST_LOCK FROM CENCMB_CONT_SERV_ALMAC WHERE ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS=? )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Returns the general data of the one contract row selected by its id, through one
		// placeholder.
		ps3 = conndbcencom.prepareStatement(
				"SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Returns a single aggregate row of completeness counts and has two placeholders: one in
		// the inline view over prices and one on the contract id. COUNT(DISTINCT
		// DECODE(flag,1,id,NULL)) counts only ids whose flag is 1, because DECODE turns the rest
		// into NULL and COUNT skips NULLs. For example, prices with (id,flag) pairs
		// (5,1),(6,0),(5,1),(7,1) give N_PRECIOS_COMPLETOS 2. With no GROUP BY, a contract with no
		// matching rows still yields one row of zeros.
		ps4 = conndbcencom.prepareStatement(
				"SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		// Returns the ports linked to the contract, inner-joined to the port master table, through
		// one placeholder.
		ps5 = conndbcencom.prepareStatement(
				"SELECT   P.N_PUERTOS,   P.TIPO,   P.PUERTO,   P.PAIS,   CP.PLANCHA,   CP.COD_UNIDAD,   CP.PERIODO,   CP.CLAUSULA,   CP.N_CONT_SERV_PUERTOS,   CP.OPTIMIST_LOCK   FROM CENCMB_CONT_SERV_PUERTOS CP, CENCMB_PUERTOS P WHERE   P.N_PUERTOS = CP.N_PUERTOS   AND CP.N_CONT_SERVICIOS = ?",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		// Reads the whole port table with no filter and no placeholder, which is why its argument
		// block must be empty.
		ps6 = conndbcencom.prepareStatement(
				"select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);
		// A UNION ALL of two parts, each with one placeholder. The first part returns complete
		// prices (COMPLETO_PRECIOS = 1) that have no delivery for the same storage and concept.
		// These rows have null delivery columns and COMPLETO_ENTREGAS 0, and ACTION holds the
		// 'CMB_mode_new' constant whenever COD_PERIODO_TRANSP is not null. The second part returns
		// prices matched to existing deliveries, on the same storage or, for prices without a
		// storage, on the delivery's storage, with ACTION null. Both parts require a price detail
		// row.
		ps7 = conndbcencom.prepareStatement(
				"SELECT DISTINCT   CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE    N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN,   NULL N_CONTSERV_ENTREGAS ,   NULL COD_DISTRIB_ENT ,   NULL COD_TIPO_PENALIZ ,   NULL COD_CARACT_PENALIZ ,   NULL MODO_CONT_ENT ,   NULL OPTIMIST_LOCK ,   NULL MEDIDA_CANT_DENTRO_RANGO ,   NULL MED_CANT_INF_RANGO ,   NULL MED_CANT_SUP_RANGO ,   NULL PER_DISTRIB_ENT ,   NULL COMENTARIO ,   NULL VALOR ,   NULL COD_FORMULA ,   NULL COD_TIPO_RANGO ,   NULL VALOR_RANGO ,   NULL COD_UNIDAD_RANGO ,   0 COMPLETO_ENTREGAS ,   NULL COD_UNIDAD ,   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN COD_TERM_EN ,   NULL COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_PERIODO_PRE AS COD_PERIODO_PRICE,   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP,   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS,   DECODE(COD_PERIODO_TRANSP, NULL,NULL,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_mode_new')) ACTION   FROM CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS , CENCMB_CONT_SERVICIOS,   CENCMB_CONTSERV_PRECIOS_DET   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS)   AND (CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS)   AND (CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS = 1)   AND NOT EXISTS (SELECT E.N_CONTSERV_ENTREGAS FROM CENCMB_CONTSERV_ENTREGAS E WHERE    E.N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC AND    E.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS)   UNION ALL   SELECT DISTINCT   CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   CENCMB_CONT_SERV_ALMAC.COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_PERIODO_PRE AS COD_PERIODO_PRICE,   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP,   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS,   NULL ACTION   FROM CENCMB_CONTSERV_ENTREGAS , CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS , CENCMB_CONT_SERV_ALMAC , CENCMB_CONT_SERVICIOS,   CENCMB_CONTSERV_PRECIOS_DET   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS )   AND (CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS IS NOT NULL)   AND ((( CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC)   AND (CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC = CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC )) OR    CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC IS NULL AND CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC = CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC)   AND ( CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS)   AND (CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS)",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// As with the other seven statements, zero means no row limit here, matching index 7 of
		// getMaxNumberOfRecords.
		ps7.setMaxRows(0);
	} // prepare

	/*
	* Method: openConnections
	* Description: Initialize the Connection.
	* Return: true OK.
	*/
	private boolean openConnections() {
		// Boolean flag
		boolean bOk = true;
		// String to hold SQL errors
		strError = new String();
		// If we haven't set the connection object manually, we must get it
		// from the Connection Pool
		if (!bSetConnection) {
			// Any Exception from the pool, not only SQLException, becomes a false result with its
			// message in strError.
			try {
				// A pooled connection that is already held is reused, so calling prepare again
				// without closeStatements does not take another connection from the pool.
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection(
							"dbcencom",
							"CENCMB_INIT_SERV_CONTRACT_CHARACTERISTICS");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		// Always true when the connection was set externally. That path does not check for null,
		// because setConnection only sets the flag for a non-null connection.
		return bOk;
	} // openConnections

	/*
	* Method: closeConnections
	* Description: Release the Connection.
	* Return: true OK.
	*/
	private boolean closeConnections() {
		// Boolean flag
		boolean bOk = true;
		// String to hold SQL errors
		strError = new String();
		// If we haven't set the connection object manually, we must release
		// the Pool connection
		if (!bSetConnection) {
			// Release the connection
			try {
				// The reference is nulled afterwards even if freeConnection threw, so the next
				// openConnections asks the pool for a new connection instead of reusing this one.
				if (conndbcencom != null) {
					refPool.freeConnection(
							"dbcencom",
							"CENCMB_INIT_SERV_CONTRACT_CHARACTERISTICS",
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Give null value to the Connection object
			conndbcencom = null;
		}
		// With an external connection this does nothing and returns true. setConnection relies on
		// that, so that only a pooled connection it replaces gets released.
		return bOk;
	} // closeConnections

	/*
	* Method: executeQuerys
	* Description: Execute all the querys.
	* Return: true OK.
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Vector to hold all the ResultSet
		Vector vResultSetAux = null;
		// Block with the parameter values for each query
		Vector vQueryArgument = null;
		// Vector to hold the ResultSet and associated information
		Vector vResultSetQuery = null;
		// Results go into a local Vector and reach vResultSet only after all eight queries
		// succeed. If a query fails part-way, the earlier vResultSet stays in place, and result
		// sets already opened in this run stay open until their statements are closed.
		try {
			// Creation of the Vector to hold all the ResultSet
			vResultSetAux = new Vector(8);
			// Execute the query CENCMB_GET_SERV_CONTRACT_DELIVERY_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(0);
			// Each block's size must match the placeholders it feeds. A mismatch raises code 1
			// before that query runs, but any earlier queries in the batch have already executed.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Arguments arrive as Strings, are parsed through Double and are truncated to long:
			// "42" gives 42, "7.9" gives 7 and "1E3" gives 1000. A non-numeric String fails with
			// NumberFormatException and a non-String element with ClassCastException, and both are
			// reported as code -2.
			ps0.setLong(1,new Double((String) vQueryArgument.get(1)).longValue());
			// The first query's block is ordered [a, b]. Element b fills the first and third
			// placeholders (the 'CON' branch and the service-type branch), and element a fills the
			// second (the 'GEN' branch), so the order of the block's elements matters.
			ps0.setLong(2,new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(3,new Double((String) vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_DELIVERY_QUERY");
			// Each pair is [name, ResultSet], stored at the same index that getResultSet maps the
			// name to.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_CONTRACT_DELIVERY_DETAIL_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// A one-element block supplies the contract id for the detail query.
			ps1.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_DELIVERY_DETAIL_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps2.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps3.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_COMPLETE_CHECK and fill the subvector
			vQueryArgument = (Vector) vArguments.get(4);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps4.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			// Both placeholders of this query get the same contract id from the block's single
			// element.
			ps4.setLong(2,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(5);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps5.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY");
			vResultSetQuery.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery);
			// Execute the query CENCMB_GET_SEAPORTS and fill the subvector
			vQueryArgument = (Vector) vArguments.get(6);
			// The port list takes no parameters, so its block must be an empty Vector. A null
			// block makes size() throw NullPointerException, which is reported as code -2.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SEAPORTS");
			vResultSetQuery.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery);
			// Execute the query CENCMB_GET_SERV_CONTRACT_DELIVERY_TRANSPORT_QUERY and fill the subvector
			vQueryArgument = (Vector) vArguments.get(7);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The same id fills the placeholders of both UNION ALL parts.
			ps7.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			ps7.setLong(2,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_DELIVERY_TRANSPORT_QUERY");
			vResultSetQuery.add(1, ps7.executeQuery());
			vResultSetAux.add(7, vResultSetQuery);
			// Update the object ResultSet
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// JDBC failures become code -1, carrying the SQLException text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a bad number format, a wrong element type or a missing
			// block, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} // executeQuerys
}
