/*
 * Runs three read-only queries against the dbcencom database for one fuel request and hands their
 * open result sets back to the caller. The queries fetch the request data, the contract
 * solicitation with its aggregation-level data, and the supply unit with its delivery frame. The
 * caller sets arguments through init, or passes them to the three-argument execute. execute checks
 * that there are three argument blocks, gets a connection, prepares the three statements, binds
 * the values and stores [query name, ResultSet] pairs in vResultSet, which getResultSet and
 * getResults read. The connection comes from the Pool unless setConnection supplied one, and
 * closeStatements releases the statements and returns a pooled connection.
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
 * Keeps statements, arguments, results and the connection in instance fields, so one instance
 * serves one execute/read/close sequence at a time and each execute replaces the previous results.
 */
public class CENCMB_BUS_DUPLICATE_REQUEST implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Work Strings.
	 */
	private String strError = null;
	private String strMethodName = null;

	/**
	 * Executor arguments.
	 */
	private Vector vArguments = null;

	/**
	 * Query Resultset.
	 */
	private Vector vResultSet = null;

	/**
	 * True when the connection was supplied from outside through setConnection.
	 */
	private boolean bSetConnection=false;

	/**
	 * The prepared statements.
	 */
	private PreparedStatement psRequestData = null;
	/**
	 * Has five placeholders: the company code, the solicitation id, and the central value three
	 * times.
	 */
	private PreparedStatement psRequestSolic = null;
	/**
	 * Has a single placeholder, the supply unit id.
	 */
	private PreparedStatement psRequestUdsumin = null;

	/**
	*	The pool reference.
	*/
	private Pool refPool = Pool.getInstance();

	/**
	 * Either borrowed from the Pool by openConnections and returned by closeConnections, or
	 * supplied through setConnection, in which case this class never frees it.
	 */
	private java.sql.Connection conndbcencom = null;

	/**
	 * Initialize and setting arguments.
	 *
	 * @param strMethod Executor's method name.
	 * @param vArgumentValues Executor arguments values.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Only the method name and the argument blocks are kept; user, profile and locale values
		// are ignored, and nothing is prepared until execute runs.
		strMethodName = strMethod;
		vArguments = vArgumentValues;

		return;

	}

	/**
	 * Set the JDBC connection to dbcencom.
	 *
	 * @param conn JDBC connection to dbcencom.
	 */
	public void setConnection( Connection conn ) {

		// A null connection is ignored and the current state is kept. closeConnections runs before
		// bSetConnection is set, so a connection already borrowed from the pool goes back to it
		// instead of being overwritten. Once set, the flag stays true for the life of the
		// instance, and the pool is no longer used.
		if ( conn != null ) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
		}

	}

	/**
	 * Gets the maximum allowed value of rows.
	 *
	 * @return Vector with the query(s) values of rows.
	 */
	public Vector getMaxNumberOfRecords() {

		// One zero per query, in the same order as vResultSet. This matches the setMaxRows(0)
		// applied to each statement, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Gets a native resultset from the 'vResultSet' vector.
	 *
	 * @param strQueryName The query name.
	 * @return The native resultset.
	 * @exception isf.domain.gcqs.NameNotFoundException It is thrown if the query name not found.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {

		// Indexes follow the order fixed by executeQuerys (0 request data, 1 solicitation, 2
		// supply unit), and index 1 of each pair is the ResultSet. This needs a successful execute
		// first, because until then vResultSet is null.
		if ( strQueryName.equals("CENCMB_GET_REQUEST_DATA_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		if ( strQueryName.equals("CENCMB_GET_REQ_SOLIC_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else
		if ( strQueryName.equals("CENCMB_GET_REQ_UDSUMIN_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else
			throw new NameNotFoundException(13L,strQueryName);

	}

	/**
	 * Executes a JDBC execution for the current block.
	 *
	 */
	public boolean execute()
		throws GcqsQuerySystemException {

		// Uses a forward-only cursor by default; the scrollable modes go through the int overload.
		return( execute(ResultSet.TYPE_FORWARD_ONLY) );

	}

	/**
	 * Executes a JDBC execution for the current block.
	 *
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {

		try {

			// Uses the arguments stored by init, so init must have been called with three argument
			// blocks.
			prepare(nBrowseMode);
			return( executeQuerys() );

		} catch (isf.util.GcqsQuerySystemException ex) {
			// Framework errors pass through unchanged, keeping their codes: 6 from prepare, and 1,
			// -1 or -2 from executeQuerys. Driver errors raised while opening or preparing are
			// wrapped with code -1 and the driver message.
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Executes a JDBC execution for the current block.
	 *
	 * @param strMethod Method's executor name.
	 * @param vArgumentsParam Executor arguments values.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {

		return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );

	}

	/**
	 * Executes a JDBC execution for the current block.
	 *
	 * @param strMethod Method's executor name.
	 * @param vArgumentsParam Executor arguments values.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {

		try {

			// Closes the statements from any earlier run and returns a pooled connection first, so
			// prepare borrows a fresh one. If this close fails, the SQLException is wrapped as -1
			// and the new arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return( executeQuerys() );

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Gets required information from the executor.
	 *
	 * @return It will be returned at least the resultset.
	 */
	public Vector getResults() {

		// Holds three [name, ResultSet] pairs, or null before the first successful execute.
		// closeStatements does not clear it, so after a close it still refers to result sets whose
		// statements were closed.
		return vResultSet;

	}

	/**
	 * Close PreparedStatements and the DB connection.
	 */
	public void closeStatements() throws java.sql.SQLException {

		// Each statement is closed in its own try, so one failure does not stop the others, and
		// each field is nulled whatever the outcome. Closing a statement also closes its ResultSet
		// under JDBC.
		boolean bError=false;
		// strError is reset here and again inside closeConnections. Because of the short-circuit
		// at the end, closeConnections runs only when every statement closed, so the thrown
		// message holds either the statement errors or the connection error, never both.
		strError = new String();

		// Closing Prepared Statements & Resultset's
		try {
			if ( psRequestData!=null ) {
				psRequestData.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psRequestData=null;
		try {
			if ( psRequestSolic!=null ) {
				psRequestSolic.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psRequestSolic=null;
		try {
			if ( psRequestUdsumin!=null ) {
				psRequestUdsumin.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		psRequestUdsumin=null;

		// Close connections
		if ( !bError && closeConnections() )
			return;
		else
			throw new java.sql.SQLException(strError);

	}

	/**
	 * Prepare the JDBC statements for the queries.
	 *
	 * @exception java.sql.SQLException It is thrown if there is an JDBC Error while preparing the statements
	 * @exception isf.util.GcqsQuerySystemException It is thrown if the number of argument blocks is different from the number of queries.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

		// Expects one block per query, in query order. For example, [[requestId, versionId],
		// [companyCode, solicitationId, central], [supplyUnitId]].
		if ( vArguments.size() != 3 )
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// With no external connection, a connection is borrowed only if none is held. The failure
		// text collected by openConnections becomes the SQLException message.
		if ( !openConnections() )
			throw new java.sql.SQLException(strError);

		// Prepare statements
		psRequestData = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , "+
				" CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , "+
				" CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , "+
				" CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , "+
				" CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , "+
				" CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , "+
				" CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , "+
				" CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , "+
				" CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , "+
				" CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , "+
				" CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , "+
				" CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , "+
				" CENCMB_PETICIONES_COMB.COD_TERM_EN , "+
				" CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , "+
				" CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , "+
				" CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , "+
				" CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , "+
				" CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , "+
				" CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , "+
				" CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , "+
				" CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , "+
				" CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , "+
				" CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, "+
				" CENCMB_PETICIONES_COMB.ID_DOCUM, "+
				" CENCMB_PETICIONES_COMB.N_SHIPMENT, "+
				" CENCMB_PETICIONES_COMB.PRICE_UNIT, "+
				" CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT "+
				" FROM "+
				" CENCMB_PETICIONES_COMB , "+
				" CENCMB_PETICIONES_COMB_INFO "+
				" WHERE "+
					" CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? "+
					" AND "+
					" CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB "+
				" UNION ALL "+
				" SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , "+
				" CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , "+
				" CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , "+
				" CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO , "+
				" CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , "+
				" CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , "+
				" CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , "+
				" CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , "+
				" CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , "+
				" CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , "+
				" CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , "+
				" CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , "+
				" CENCMB_PETIC_COMB_VERSION.COD_TERM_EN , "+
				" CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , "+
				" CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , "+
				" CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , "+
				" CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , "+
				" CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , "+
				" CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , "+
				" CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , "+
				" CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , "+
				" CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , "+
				" CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO,"+
				" CENCMB_PETICIONES_COMB.ID_DOCUM, "+
				" CENCMB_PETICIONES_COMB.N_SHIPMENT, "+
				" CENCMB_PETICIONES_COMB.PRICE_UNIT, "+
				" CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT "+
				" FROM "+
				" CENCMB_PETICIONES_COMB, "+
				" CENCMB_PETICIONES_COMB_INFO, "+
				" CENCMB_PETIC_COMB_VERSION "+
				" WHERE "+
					" CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? "+
				" AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB "+
				" AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
				// The request-data statement has two placeholders. The first picks the request row
				// by N_PETICIONES_COMB. The second picks a CENCMB_PETIC_COMB_VERSION row by
				// N_PETIC_COMB_VERSION, taking state, dates, quantity, unit, term and origin from
				// the version. UNION ALL returns both branches, so the result can hold zero, one
				// or two kinds of row. The Oracle ( + ) outer join keeps rows that have no INFO
				// row, leaving N_PETICIONES_COMB_INFO null.
				psRequestData.setMaxRows(0);
		// Walks the element hierarchy upward from the company's element via CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so aggregation data on the company's element or any
		// ancestor can match. The DISTINCT subqueries collapse duplicate rows in the fuel views
		// before joining.
		psRequestSolic = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB, "+
				  " CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD, "+
				  " CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD, "+
				  " CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO, "+
				  " CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS, "+
				  " CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC, "+
				  " CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL, "+
				  " CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO, "+
				  " CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO, "+

				  " CENCMB_CONTRATOS_COMB.N_CONTRATOS, "+
				  " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC, "+
				  " CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT, "+
				  " CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT, "+
				  " CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT, "+
				  " CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
				  " FROM "+
				  " CENCMB_CONT_SOLICITUDES, "+
				  " CENCMB_CONTRATOS_COMB, "+
				  " (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE, "+
				  " (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES, "+
				  " CENCMB_DATOS_NIVEL_AGR, "+
				  " (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE, "+

				  " ( "+
				  " SELECT  "+
				  " ID_SECUENCIAL_ELEMENTOS "+
				  " FROM  "+
				  " 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  "+
				  " 	 FROM CENBDE_ELEMENTOS ELEM_DOWN)  "+
				  " 	ELEMENTOS_VIRTU "+
				  " 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
				  " 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
				  " ) ELEMENTOS "+

				  " WHERE "+
				  " CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
				  " CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ? AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB "+
				  " AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "+
				  " AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "+
				  " AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  "+
				  " AND ( "+
						"(CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION=  1 "+
						" AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE) "+
						" OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "+
						" AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE)) "+
				  " AND (	(NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "+
				  " 			OR (? =-1))",
				  nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
			// A fuel type with NIVEL_AGREGACION 1 matches aggregation data by fuel type, and level
			// 2 matches by subtype. For the central filter, a value of -1 makes the OR (? = -1)
			// branch true, so no filtering happens. A value of 7 keeps rows whose COD_CENTRAL_AGR
			// is 7 or null.
			psRequestSolic.setMaxRows(0);

			// All joins are inner joins, so a unit lacking a delivery frame, a 'CC' concept or a
			// delivery medium returns no rows. Several frames, concepts or media produce one row
			// per combination.
			psRequestUdsumin = conndbcencom.prepareStatement(
				"SELECT "+
				" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , "+
				" CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN , "+
				" CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN , "+
				" CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN , "+
				" CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO , "+
				" CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA , "+
				" CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE , "+
				" CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_ENTREGAS , "+
				" CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT AS COD_MEDIO_ENT , "+
				" CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , "+
				" CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB , "+
				" CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO "+
				" FROM "+
				" CENCMB_UNIDAD_SUMIN , "+
				" CENCMB_MARCOS_ENTREGA , "+
				" CENCMB_CONCEPTOS_MARCO , "+
				" CENCMB_CONTRATOS_COMB , "+
				" CENCMB_CONTRATOS , "+
				" CENCMB_MARCOS_ENTREGA_MEDIOS "+
				" WHERE "+
					" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?  "+
					" AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
					" AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA "+
					" AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
					" AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
					" AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' "+
					" AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY
		);
		psRequestUdsumin.setMaxRows(0);

	}

	/**
	 * Opens all DB connections
	 *
	 * @return true if all connections are open; otherwise, returns false.
	 */
	private boolean openConnections() {

		// With an external connection nothing is done and true is returned. Otherwise the pool is
		// asked for a dbcencom connection, tagged with this class name, only when none is held, so
		// repeated calls reuse the same one.
		boolean bOk=true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_DUPLICATE_REQUEST");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

	}

	/**
	 * Closes all DB connections
	 *
	 * @return true if all connections are closed; otherwise, returns false.
	 */
	private boolean closeConnections() {

		// Only a pooled connection is freed. The field is nulled even if freeing throws, so a
		// failed release is not retried. An external connection is neither freed nor closed; the
		// code that supplied it owns it.
		boolean bOk=true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BUS_DUPLICATE_REQUEST", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;

	}

	/**
	 * Executes Querys Set for dbcencom database
	 *
	 * @return true if Querys succeed; otherwise raise exception GcqsQuerySystemException
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException {

		try {

			// Set vector in the return values
			Vector vResultSetAux = new Vector(3);

				// Do the query CENCMB_GET_REQUEST_DATA_QUERY arguments
				Vector vQueryArgument = (Vector)vArguments.get(0);

				// The first block carries the request id and the version id. Each value must be a
				// String, and it is parsed as a Double and then truncated to long, so "12.9" binds
				// 12. A non-numeric, null or non-String value raises an exception that is reported
				// below as -2.
				if ( vQueryArgument.size()!=2 )
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// Set PreparedStatement query data
				psRequestData.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
					psRequestData.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

				// Saves query data
					Vector vResultSetQuery = new Vector(2);
					// The order within each pair, name first and ResultSet second, is what
					// getResultSet relies on.
					vResultSetQuery.add(0, "CENCMB_GET_REQUEST_DATA_QUERY");
					vResultSetQuery.add(1, psRequestData.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

				// Do the query CENCMB_GET_REQ_SOLIC_QUERY arguments
				Vector vQueryArgumentSolic = (Vector)vArguments.get(1);

				// The second block carries the company code, the solicitation id and the central
				// value.
				if ( vQueryArgumentSolic.size()!=3 )
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// Set PreparedStatement query data
				psRequestSolic.setLong(1, (new Double((String)vQueryArgumentSolic.get(0))).longValue());
				psRequestSolic.setLong(2, (new Double((String)vQueryArgumentSolic.get(1))).longValue());
				// The central value is bound to parameters 3, 4 and 5 because the SQL tests it in
				// three places.
				psRequestSolic.setLong(3, (new Double((String)vQueryArgumentSolic.get(2))).longValue());
				psRequestSolic.setLong(4, (new Double((String)vQueryArgumentSolic.get(2))).longValue());
				psRequestSolic.setLong(5, (new Double((String)vQueryArgumentSolic.get(2))).longValue());
				// Saves query data
				Vector vResultSetQuerySolic = new Vector(2);
				vResultSetQuerySolic.add(0, "CENCMB_GET_REQ_SOLIC_QUERY");
				vResultSetQuerySolic.add(1,  psRequestSolic.executeQuery());
				vResultSetAux.add(1, vResultSetQuerySolic);

				// Do the query CENCMB_GET_REQ_UDSUMIN_QUERY arguments
				Vector vQueryArgumentUdsumin = (Vector)vArguments.get(2);

				// The third block carries only the supply unit id.
				if ( vQueryArgumentUdsumin.size()!=1 )
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// Set PreparedStatement query data
				psRequestUdsumin.setLong(1, (new Double((String)vQueryArgumentUdsumin.get(0))).longValue());
				// Saves query data
				Vector vResultSetQueryUdsumin = new Vector(2);
				// vResultSet is replaced only after all three queries succeed. On failure it keeps
				// its previous value, and result sets already opened in this call stay open on
				// their statements until closeStatements.
				vResultSetQueryUdsumin.add(0, "CENCMB_GET_REQ_UDSUMIN_QUERY");
				vResultSetQueryUdsumin.add(1,  psRequestUdsumin.executeQuery());
				vResultSetAux.add(2, vResultSetQueryUdsumin);


			// Set the return values
			vResultSet = vResultSetAux;

		} catch (java.sql.SQLException sqlex) {
			// Error codes: -1 for driver errors, 1 for a wrong argument count (passed through),
			// and -2 for anything else, such as parsing or cast failures.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Success is reported only as true; every failure leaves through an exception.
		return true;

	}

}
