/*
 * Loads the detail of one payment forecast for one period through seven read-only Oracle queries:
 * its concept lines with pre-invoice and invoice amounts, its currencies, its per-warehouse
 * allocation, its header, and, for its supply unit, the delivered quantity, the latest delivery
 * per price period and the supplier. A caller hands seven argument blocks to init or execute.
 * prepare checks the count, obtains a connection and prepares every statement. executeQuerys then
 * binds and runs them in a fixed order and keeps each ResultSet beside its query name.
 * getResultSet and getResults return these open cursors until closeStatements closes them and
 * releases a pooled connection.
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

public class CENCMB_BUS_PAY_PREV_MONTH_DETAIL implements IExecutorMethod
{
	/**
	 * Holds the text of the latest connection or close failure. openConnections, closeConnections
	 * and closeStatements each reset it to empty before use, so it only carries messages from the
	 * most recent of those calls. It becomes the message of the SQLException thrown from prepare
	 * or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Seven argument blocks, one Vector per query, in the order concepts, currency, storages,
	 * total, total units, price dates, supplier. Every element is read as a String. Numeric ones
	 * are parsed through Double, so "125" and "125.0" both bind as 125.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first run succeeds. After that it is a Vector of seven two-element Vectors,
	 * each holding the query name at index 0 and its open ResultSet at index 1, in the same order
	 * as vArguments.
	 */
	private Vector vResultSet = null;
	
	/**
	 * True once a caller has supplied its own connection through setConnection. From then on
	 * openConnections never takes one from the pool and closeConnections never returns or clears
	 * it, so the caller keeps ownership of that connection and must close it.
	 */
	private boolean bSetConnection = false;
	
	/**
	 * One prepared statement per query, created by prepare and closed and nulled by
	 * closeStatements. Each produces the ResultSet stored at the matching slot of vResultSet, from
	 * psConcepts at 0 to psSupplier at 6.
	 */
	private PreparedStatement psConcepts = null;
	private PreparedStatement psCurrency = null;
	private PreparedStatement psStorages = null;
	private PreparedStatement psTotal = null;
	private PreparedStatement psTotalUd = null;
	private PreparedStatement psPricesFec = null;
	private PreparedStatement psSupplier = null;
	
	/**
	 * Shared pool instance. Connections are borrowed and returned under the pool name dbcencom,
	 * with this class's name as the second argument of both calls, so borrow and release use the
	 * same pair.
	 */
	private Pool refPool = Pool.getInstance();
	
	/**
	 * The connection every statement is prepared on. It is either borrowed in openConnections or
	 * handed in by setConnection; bSetConnection tells the two cases apart.
	 */
	private Connection conndbcencom = null;
	
	public CENCMB_BUS_PAY_PREV_MONTH_DETAIL() {
		super();
	}
	/**
	 * Records the method name and argument blocks for a later execute(). The user, profile,
	 * language and country parameters are not kept, so any language a query needs must arrive
	 * inside the argument blocks; the concepts block carries it at index 4.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Switches this object to a caller-owned connection. A null argument is ignored and leaves the
	 * current setup unchanged.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			// Returns any connection this object borrowed from the pool before the reference is
			// overwritten. This only has an effect while bSetConnection is still false, on the
			// first switch. After that the flag stays true and the call does nothing.
			closeConnections();
			
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Reports one limit per query, seven in all and in vArguments order. Each limit is 0, matching
	 * the setMaxRows(0) given to every statement, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(7);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	/**
	 * Looks up an executed query by name and returns its open cursor from slot 1 of the matching
	 * pair. It needs a prior successful execute, since vResultSet is null until then. The cursor
	 * stays readable only until closeStatements closes its statement.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The checks below follow vResultSet's slots 0 to 6. Each name must match exactly the
		// string stored with that slot in executeQuerys, so renaming a query means changing both
		// places.
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_MONTH_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(1)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(2)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(3)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_TOTAL_UD_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(4)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(5)).get(1);
		}
		
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_SUPPLIER_QUERY")) {
			return (ResultSet)((Vector) vResultSet.get(6)).get(1);
		}
		
		// Any name other than the seven above ends here, with error code 13 and the unknown name.
		throw new NameNotFoundException(13L, strQueryName);
	}
	/**
	 * Runs with forward-only cursors, the JDBC default scroll type.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Prepares and runs all seven queries using the arguments given to init. nBrowseMode is passed
	 * straight to prepareStatement as the ResultSet type; for example,
	 * ResultSet.TYPE_SCROLL_INSENSITIVE gives cursors that can move backwards.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	/**
	 * Convenience overload that takes new arguments and uses forward-only cursors.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Re-runs this object with new arguments. Previous statements are closed first, which also
	 * closes the ResultSets handed out by the last run and returns a pooled connection. Then the
	 * method name and argument blocks are replaced and everything is prepared again. If closing
	 * fails, the SQLException is reported as code -1 and the new arguments are never stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			
			strMethodName = strMethod;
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
	 * Returns the seven name/cursor pairs of the last successful run, or null before any run. The
	 * returned Vector is the field itself, not a copy.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Closes all seven statements, carrying on past individual failures so that every statement is
	 * attempted and every field is nulled. By JDBC rules, closing a statement also closes its
	 * ResultSet, so cursors obtained from getResultSet become unusable. A pooled connection is
	 * returned afterwards.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		
		// Every line follows the same pattern: close the statement if present; on failure, append
		// the message, error code and SQLState to strError. The field is nulled outside the try,
		// so a failed close is not retried on the next call.
		try {if(psConcepts != null) psConcepts.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psConcepts = null;
		try {if(psCurrency != null) psCurrency.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psCurrency = null;
		try {if(psStorages != null) psStorages.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psStorages = null;
		try {if(psTotal != null) psTotal.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psTotal = null;
		try {if(psTotalUd != null) psTotalUd.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psTotalUd = null;
		try {if(psPricesFec != null) psPricesFec.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psPricesFec = null;
		try {if(psSupplier != null) psSupplier.close();} catch(SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} psSupplier = null;
				
		// Because || short-circuits, closeConnections runs only when every statement closed, and
		// in that case the thrown message is whatever it writes after clearing strError. When a
		// statement failed to close, the message is the list built above.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	/**
	 * Creates all seven statements on the current connection with the given scroll type and
	 * read-only concurrency. It binds nothing, so executeQuerys must follow before any statement
	 * runs.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The outer argument Vector must hold exactly one block per query. Error code 6 is raised
		// before any connection is taken.
		if(vArguments.size() != 7) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		// openConnections reports failure through strError, which becomes this SQLException's
		// message and, in execute, error code -1.
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		
		// Concept lines of one forecast. An inner UNION of four branches, each joined to the same
		// pre-invoice and invoice subqueries and ordered by frame level and node, feeds an outer
		// SELECT that adds DES_CONCEPTO. Branch one takes concepts with neither N_CONT_SERVICIOS
		// nor N_CONTRATOS and fills price columns with typed NULLs. Branch two takes
		// service-contract concepts, priced from CENCMB_CONTSERV_PRECIOS and _DET. Branch three
		// takes contracts whose COD_TIPO_CONTRATO is not 'MAR', priced from
		// CENCMB_CONT_COMB_PRECIOS. Branch four takes 'MAR' contracts, priced from
		// CENCMB_CONT_COMB_PRECIOS_MARCO. There are 39 placeholders.
		psConcepts = conndbcencom.prepareStatement("SELECT  "+ 
												"DATOS.*,  "+ 
												"DECODE (DATOS.COD_TIPO_CONCEPTO, ? ,  "+ 
												"		(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),  "+ 
												"	? , DECODE (" +
												"	(SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?  "+ 
												"					 AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +  
												"			? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE  "+ 
												"						AND NVL(CSE.COD_IDIOMA, ? )=? ),  "+  
												"			? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE  "+ 
												"						AND NVL(TCS.COD_IDIOMA, ? )=? )),  "+ 
												"	DATOS.NOMBRE) AS DES_CONCEPTO  "+ 
												"FROM  "+ 
												"(  "+ 
												"SELECT   "+ 
																"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "+
																"CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
																"TO_CHAR ( NULL ) AS CODIGO ,   "+
																"'NO' AS CONCEPTOS_ASOCIADOS ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "+
																"CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,   "+
																"PREFACTURAS.N_PREFACTURAS,                                     "+
																"PREFACTURAS.OPTIMIST_LOCK_PRFT,                                     "+
																"PREFACTURAS.COSTE_EST_INI ,   "+
																"PREFACTURAS.PORC_IVA_ESTIM ,   "+
																"PREFACTURAS.IMPORTE_IVA_ESTIMADO ,   "+
																"PREFACTURAS.N_GRUPO_DESVIOS ,   "+
																"FACTURAS.COSTE_REAL ,   "+
																"FACTURAS.IMPORTE_IVA_REAL ,   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,   "+
																"/*CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,*/   "+
																"(SELECT PREF_DET.NUM_UNIDADES FROM CENCMB_PREVPAGO_SERV PREF_DET WHERE   "+
																"PREF_DET.N_PREFACTURAS=PREFACTURAS.N_PREFACTURAS AND   "+
																"((PREF_DET.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS AND   "+
																"PREF_DET.N_CONTSERV_PRECIOS_DET=CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET)  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS_MARCO=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO)) AS NUM_UNIDADES,   "+
																"CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,   "+
																"CENCMB_PREVIS_PAGO.N_MONEDA ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,   "+
																"CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,   "+
																"TO_NUMBER ( NULL ) COD_UNIDAD ,   "+
																"TO_CHAR ( NULL ) COD_TERM_EN ,   "+
																"TO_NUMBER ( NULL ) COD_FORMULA ,   "+
																"TO_DATE ( NULL ) FEC_DESDE ,   "+
																"TO_DATE ( NULL ) FEC_HASTA ,   "+
																"TO_CHAR ( NULL ) COD_CATEGORIA ,   "+
																"TO_CHAR ( NULL ) COD_TIPO_PERIODO ,   "+
																"TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,   "+
																"TO_CHAR ( NULL ) AS REFERIDO_A   "+
															"FROM   "+
																"CENCMB_PREVIS_PAGO ,   "+
																"CENCMB_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_SERV ,   "+
																"CENCMB_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO,   "+
																"(select   "+
																				"CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
																				"CENCMB_PREFACTURAS.OPTIMIST_LOCK as OPTIMIST_LOCK_PRFT,   "+
																				"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT2 as COSTE_EST_INI,   "+
																				"CENCMB_PREFACTURAS.PORC_IVA as PORC_IVA_ESTIM,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT_SIST - CENCMB_PREFACTURAS.IMP_PREFACT2 as IMPORTE_IVA_ESTIMADO,   "+
																				"CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
																		" from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																		"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																		"AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_DESDE = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_HASTA = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' ) PREFACTURAS,   "+
																"(select                                  "+
																		"CENCMB_FACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_FACTURA,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_FACT2) as COSTE_REAL,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_IVA) as IMPORTE_IVA_REAL                                  "+
																" from CENCMB_FACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ?                                  "+
																" AND CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO                                  "+
																" AND CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																" AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																" AND TO_CHAR(CENCMB_FACTURAS.MES_CONTAB, 'MM-YYYY') = SUBSTR(? , 4)                                  "+
																" AND CENCMB_FACTURAS.PREV_PAGO = ?                                  "+
																" group by CENCMB_FACTURAS.N_CONCEPTOS_MARCO) FACTURAS                                       "+	
															"WHERE   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																"CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND   "+
																"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   "+
																"AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   "+
																"AND FACTURAS.CTO_MARCO_FACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  "+ 
												"UNION  "+ 
															"SELECT   "+ 
																"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "+
																"CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "+
																"CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,   "+
																"PREFACTURAS.N_PREFACTURAS,                                     "+
																"PREFACTURAS.OPTIMIST_LOCK_PRFT,                                     "+
																"PREFACTURAS.COSTE_EST_INI ,   "+
																"PREFACTURAS.PORC_IVA_ESTIM ,   "+
																"PREFACTURAS.IMPORTE_IVA_ESTIMADO ,   "+
																"PREFACTURAS.N_GRUPO_DESVIOS ,   "+
																"FACTURAS.COSTE_REAL ,   "+
																"FACTURAS.IMPORTE_IVA_REAL ,   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,   "+
																"/*CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,*/   "+
																"(SELECT PREF_DET.NUM_UNIDADES FROM CENCMB_PREVPAGO_SERV PREF_DET WHERE   "+
																"PREF_DET.N_PREFACTURAS=PREFACTURAS.N_PREFACTURAS AND   "+
																"((PREF_DET.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS AND   "+
																"PREF_DET.N_CONTSERV_PRECIOS_DET=CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET)  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS_MARCO=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO)) AS NUM_UNIDADES ,   "+
																"CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,   "+
																"CENCMB_PREVPAGO_SERV.N_MONEDA ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,   "+
																"CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,   "+
																"CENCMB_CONTSERV_PRECIOS.COD_UNIDAD ,   "+
																"CENCMB_CONTSERV_PRECIOS.COD_TERM_EN ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO ,   "+
																"CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN ,   "+
																"CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A   "+
															"FROM   "+ 
																"CENCMB_PREVIS_PAGO ,   "+
																"CENCMB_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_SERV ,   "+
																"CENCMB_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONT_SERVICIOS ,   "+
																"CENCMB_CONTSERV_PRECIOS ,   "+
																"CENCMB_CONTSERV_PRECIOS_DET,   "+
																"(select   "+
																				"CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
																				"CENCMB_PREFACTURAS.OPTIMIST_LOCK as OPTIMIST_LOCK_PRFT,   "+
																				"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT2 as COSTE_EST_INI,   "+
																				"CENCMB_PREFACTURAS.PORC_IVA as PORC_IVA_ESTIM,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT_SIST - CENCMB_PREFACTURAS.IMP_PREFACT2 as IMPORTE_IVA_ESTIMADO,   "+
																				"CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
																		" from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																		"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																		"AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_DESDE = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_HASTA = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' ) PREFACTURAS,   "+
																"(select                                  "+
																		"CENCMB_FACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_FACTURA,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_FACT2) as COSTE_REAL,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_IVA) as IMPORTE_IVA_REAL                                  "+
																" from CENCMB_FACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ?                                  "+
																" AND CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO                                  "+
																" AND CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																" AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																" AND TO_CHAR(CENCMB_FACTURAS.MES_CONTAB, 'MM-YYYY') = SUBSTR(? , 4)                                  "+
																" AND CENCMB_FACTURAS.PREV_PAGO = ?                                  "+
																" group by CENCMB_FACTURAS.N_CONCEPTOS_MARCO) FACTURAS                                       "+
															"WHERE   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																"CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND   "+
																"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
																"CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND   "+
																"CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND   "+
																"CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND   "+
																"CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET   "+
																"AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   "+
																"AND FACTURAS.CTO_MARCO_FACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  "+
												"UNION  "+ 
															"SELECT   "+ 
																"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "+
																"CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "+
																"CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,   "+
																"PREFACTURAS.N_PREFACTURAS,                                     "+
																"PREFACTURAS.OPTIMIST_LOCK_PRFT,                                     "+
																"PREFACTURAS.COSTE_EST_INI ,   "+
																"PREFACTURAS.PORC_IVA_ESTIM ,   "+
																"PREFACTURAS.IMPORTE_IVA_ESTIMADO ,   "+
																"PREFACTURAS.N_GRUPO_DESVIOS ,   "+
																"FACTURAS.COSTE_REAL ,   "+
																"FACTURAS.IMPORTE_IVA_REAL ,   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,   "+
																"/*CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,*/   "+
																"(SELECT PREF_DET.NUM_UNIDADES FROM CENCMB_PREVPAGO_SERV PREF_DET WHERE   "+
																"PREF_DET.N_PREFACTURAS=PREFACTURAS.N_PREFACTURAS AND   "+
																"((PREF_DET.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS AND   "+
																"PREF_DET.N_CONTSERV_PRECIOS_DET=CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET)  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS_MARCO=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO)) AS NUM_UNIDADES ,   "+
																"CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,   "+
																"CENCMB_PREVPAGO_SERV.N_MONEDA ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,   "+
																"CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,   "+
																"CENCMB_CONTRATOS_COMB.COD_UNIDAD ,   "+
																"CENCMB_CONTRATOS_COMB.COD_TERM_EN ,   "+
																"CENCMB_CONT_COMB_PRECIOS.COD_FORMULA AS COD_FORMULA ,   "+
																"CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE ,   "+
																"CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA ,   "+
																"NULL AS COD_CATEGORIA ,   "+
																"NULL AS COD_TIPO_PERIODO ,   "+
																"TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,   "+
																"TO_CHAR ( NULL ) AS REFERIDO_A   "+
														"FROM   "+
																"CENCMB_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONTRATOS ,   "+
																"CENCMB_CONTRATOS_COMB ,   "+
																"CENCMB_PREVIS_PAGO ,   "+
																"CENCMB_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_SERV ,   "+
																"CENCMB_CONT_COMB_PRECIOS,   "+
																"(select   "+
																				"CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
																				"CENCMB_PREFACTURAS.OPTIMIST_LOCK as OPTIMIST_LOCK_PRFT,   "+
																				"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT2 as COSTE_EST_INI,   "+
																				"CENCMB_PREFACTURAS.PORC_IVA as PORC_IVA_ESTIM,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT_SIST - CENCMB_PREFACTURAS.IMP_PREFACT2 as IMPORTE_IVA_ESTIMADO,   "+
																				"CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
																		" from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																		"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																		"AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_DESDE = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_HASTA = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' ) PREFACTURAS,   "+
																"(select                                  "+
																		"CENCMB_FACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_FACTURA,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_FACT2) as COSTE_REAL,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_IVA) as IMPORTE_IVA_REAL                                  "+
																" from CENCMB_FACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ?                                  "+
																" AND CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO                                  "+
																" AND CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																" AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																" AND TO_CHAR(CENCMB_FACTURAS.MES_CONTAB, 'MM-YYYY') = SUBSTR(? , 4)                                  "+
																" AND CENCMB_FACTURAS.PREV_PAGO = ?                                  "+
																" group by CENCMB_FACTURAS.N_CONCEPTOS_MARCO) FACTURAS                                       "+
																"WHERE   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																"CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND   "+
																"CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND   "+
																"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
																"CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND   "+
																"CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND   "+
																"CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND   "+
																"CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS   "+
																"AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   "+
																"AND FACTURAS.CTO_MARCO_FACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  "+
												"UNION  "+ 
															"SELECT   "+ 
																"CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "+
																"CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "+
																"CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,   "+
																"DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,   "+
																"CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,   "+
																"CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "+
																"CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,   "+
																"PREFACTURAS.N_PREFACTURAS,                                     "+
																"PREFACTURAS.OPTIMIST_LOCK_PRFT,                                     "+
																"PREFACTURAS.COSTE_EST_INI ,   "+
																"PREFACTURAS.PORC_IVA_ESTIM ,   "+
																"PREFACTURAS.IMPORTE_IVA_ESTIMADO ,   "+
																"PREFACTURAS.N_GRUPO_DESVIOS ,   "+
																"FACTURAS.COSTE_REAL ,   "+
																"FACTURAS.IMPORTE_IVA_REAL ,   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,   "+
																"/*CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,*/   "+
																"(SELECT PREF_DET.NUM_UNIDADES FROM CENCMB_PREVPAGO_SERV PREF_DET WHERE   "+
																"PREF_DET.N_PREFACTURAS=PREFACTURAS.N_PREFACTURAS AND   "+
																"((PREF_DET.N_CONTSERV_CONCEPTOS=CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS AND   "+
																"PREF_DET.N_CONTSERV_PRECIOS_DET=CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET)  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS  "+
																" OR  "+
																" PREF_DET.N_CONT_COMB_PRECIOS_MARCO=CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO)) AS NUM_UNIDADES ,   "+
																"CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,   "+
																"CENCMB_PREVPAGO_SERV.N_MONEDA ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,   "+
																"CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,   "+
																"CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,   "+
																"CENCMB_CONTMARCO_COMB.COD_UNIDAD ,   "+
																"CENCMB_CONTMARCO_COMB.COD_TERM_EN ,   "+
																"CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA AS COD_FORMULA ,   "+
																"CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE ,   "+
																"CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA ,   "+
																"NULL AS COD_CATEGORIA ,   "+
																"NULL AS COD_TIPO_PERIODO ,   "+
																"TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,   "+
																"TO_CHAR ( NULL ) AS REFERIDO_A   "+
														"FROM   "+
																"CENCMB_MARCOS_ENTREGA ,   "+
																"CENCMB_CONCEPTOS_MARCO ,   "+
																"CENCMB_CONTRATOS ,   "+
																"CENCMB_CONTRATOS_COMB ,   "+
																"CENCMB_CONTMARCO_COMB ,   "+
																"CENCMB_PREVIS_PAGO ,   "+
																"CENCMB_PREVPAGO_CONC ,   "+
																"CENCMB_PREVPAGO_SERV ,   "+
																"CENCMB_CONT_COMB_PRECIOS_MARCO,   "+
																"(select   "+
																				"CENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
																				"CENCMB_PREFACTURAS.OPTIMIST_LOCK as OPTIMIST_LOCK_PRFT,   "+
																				"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT2 as COSTE_EST_INI,   "+
																				"CENCMB_PREFACTURAS.PORC_IVA as PORC_IVA_ESTIM,   "+
																				"CENCMB_PREFACTURAS.IMP_PREFACT_SIST - CENCMB_PREFACTURAS.IMP_PREFACT2 as IMPORTE_IVA_ESTIMADO,   "+
																				"CENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
																		" from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
																		"CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																		"AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_DESDE = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND CENCMB_PREFACTURAS.FEC_HASTA = TO_DATE (? , 'DD-MM-YYYY' )                                  "+
																		"AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' ) PREFACTURAS,   "+
																"(select                                  "+
																		"CENCMB_FACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_FACTURA,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_FACT2) as COSTE_REAL,                                  "+
																		"SUM(CENCMB_FACTURAS.IMP_IVA) as IMPORTE_IVA_REAL                                  "+
																" from CENCMB_FACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
																		"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ?                                  "+
																" AND CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO                                  "+
																" AND CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO                                  "+
																" AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN                                  "+
																" AND TO_CHAR(CENCMB_FACTURAS.MES_CONTAB, 'MM-YYYY') = SUBSTR(? , 4)                                  "+
																" AND CENCMB_FACTURAS.PREV_PAGO = ?                                  "+
																" group by CENCMB_FACTURAS.N_CONCEPTOS_MARCO) FACTURAS                                       "+
															"WHERE   "+
																"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
																"CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND   "+
																"CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND   "+
																"CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND   "+
																"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND   "+
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "+
																"CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND   "+
																"CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND   "+
																"CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND   "+
																"CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "+
																"CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO   "+
																"AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   "+
																"AND FACTURAS.CTO_MARCO_FACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO  "+
												"ORDER BY NUM_NIVEL , NUM_NODO "+
												") DATOS" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no limit on fetched rows; every statement below is set the same way.
		psConcepts.setMaxRows(0);

		// Currency rows of the forecast whose id is the single placeholder: one row per
		// CENCMB_PREVPAGO_MONEDAS entry, with its N_MONEDA, COD_TIPO_CAMBIO and OPTIMIST_LOCK.
		psCurrency = conndbcencom.prepareStatement("SELECT "+
				"CENCMB_PREVPAGO_MONEDAS.N_PREVPAGO_MONEDAS, "+
				"CENCMB_PREVPAGO_MONEDAS.N_MONEDA, "+
				"CENCMB_PREVPAGO_MONEDAS.COD_TIPO_CAMBIO, "+
				"CENCMB_PREVPAGO_MONEDAS.OPTIMIST_LOCK "+
				"FROM "+
				"CENCMB_PREVPAGO_MONEDAS "+
				"WHERE "+
				"CENCMB_PREVPAGO_MONEDAS.N_PREVIS_PAGO=?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCurrency.setMaxRows(0);

		// Allocation rows of the forecast that have no MES value, each paired with the delivery
		// frames of its supply unit whose COD_ALMACEN_ENTREGAS equals COD_ALMACEN. The explicit
		// both-NULL test is needed because NULL = NULL is not true in SQL. CENCMB_ENTREGAS is
		// outer-joined with the constant 'TRA' inside the join, so frames without such a delivery
		// still appear with a null COD_ESTADO. UNIQUE collapses the identical rows that a frame
		// with several 'TRA' deliveries would repeat.
		psStorages = conndbcencom.prepareStatement("SELECT UNIQUE "+
				"CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO , "+
				"CENCMB_PREVPAGO_REPARTO.COD_ALMACEN , "+
				"CENCMB_PREVPAGO_REPARTO.PORC_ESTIM , "+
				"CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM , "+
				"CENCMB_PREVPAGO_REPARTO.PORC_REAL , "+
				"CENCMB_PREVPAGO_REPARTO.VALOR_REAL , "+
				"CENCMB_PREVPAGO_REPARTO.CANTIDAD_ESTIM , "+
				"CENCMB_PREVPAGO_REPARTO.CANTIDAD_REAL , "+
				"CENCMB_PREVPAGO_REPARTO.OPTIMIST_LOCK , "+
				"CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM_ENERG , "+
				"CENCMB_PREVPAGO_REPARTO.VALOR_REAL_ENERG, "+
				"CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
				"CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, "+
				"CENCMB_ENTREGAS.COD_ESTADO "+
				"FROM "+
				"CENCMB_PREVPAGO_REPARTO, "+
				"CENCMB_MARCOS_ENTREGA, "+
				"CENCMB_ENTREGAS, "+
				"CENCMB_UNIDAD_SUMIN, "+
				"CENCMB_PREVIS_PAGO "+
				"WHERE "+
				"CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=? AND "+
				"CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND "+
				"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND "+ 
				"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
				"(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR "+
				"(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) AND "+
				"CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
				"CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'TRA' AND "+
				"CENCMB_PREVPAGO_REPARTO.MES IS NULL "+
				"ORDER BY CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO ",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psStorages.setMaxRows(0);
		
		// Header of the forecast. It appears once per distinct COD_ESTADO among invoices of its
		// supply unit, or once with a null COD_ESTADO_FACTURA when that unit has no invoice; NOT
		// EXISTS keeps the two halves apart. For example, invoices in states X, X and Y give two
		// rows, because UNION removes the duplicate. Both placeholders take the same forecast id.
		psTotal = conndbcencom.prepareStatement("SELECT "+
				"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , "+
				"CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , "+
				"CENCMB_PREVIS_PAGO.CONTABILIZADA , "+
				"CENCMB_PREVIS_PAGO.N_MONEDA , "+
				"CENCMB_PREVIS_PAGO.FEC_ALTA , "+
				"CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , "+
				"CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , "+
				"CENCMB_PREVIS_PAGO.CANTIDAD_REAL , "+
				"CENCMB_PREVIS_PAGO.COD_UNIDAD , "+
				"CENCMB_PREVIS_PAGO.COD_PROC_CANT , "+
				"CENCMB_PREVIS_PAGO.COD_TERM_EN , "+
				"CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , "+
				"CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , "+
				"CENCMB_PREVIS_PAGO.OBSERVACIONES , "+
				"CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , "+
				"CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , "+
				"CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , "+
				"CENCMB_PREVIS_PAGO.PCI_ESTIMADO , "+
				"CENCMB_PREVIS_PAGO.PCI , "+
				"CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , "+
				"CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG, "+
				"CENCMB_FACTURAS.COD_ESTADO AS COD_ESTADO_FACTURA "+
				"FROM "+
				"CENCMB_PREVIS_PAGO, "+
				"CENCMB_FACTURAS "+
				"WHERE "+
				"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=? "+
				"AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN "+
				"UNION "+
				"SELECT "+
				"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , "+
				"CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , "+
				"CENCMB_PREVIS_PAGO.CONTABILIZADA , "+
				"CENCMB_PREVIS_PAGO.N_MONEDA , "+
				"CENCMB_PREVIS_PAGO.FEC_ALTA , "+
				"CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , "+
				"CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , "+
				"CENCMB_PREVIS_PAGO.CANTIDAD_REAL , "+
				"CENCMB_PREVIS_PAGO.COD_UNIDAD , "+
				"CENCMB_PREVIS_PAGO.COD_PROC_CANT , "+
				"CENCMB_PREVIS_PAGO.COD_TERM_EN , "+
				"CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , "+
				"CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , "+
				"CENCMB_PREVIS_PAGO.OBSERVACIONES , "+
				"CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , "+
				"CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , "+
				"CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , "+
				"CENCMB_PREVIS_PAGO.PCI_ESTIMADO , "+
				"CENCMB_PREVIS_PAGO.PCI , "+
				"CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , "+
				"CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG, "+
				"NULL AS COD_ESTADO_FACTURA "+
				"FROM "+
				"CENCMB_PREVIS_PAGO "+
				"WHERE "+
				"CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=? "+
				"AND NOT EXISTS(SELECT * FROM CENCMB_FACTURAS WHERE N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN)" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTotal.setMaxRows(0);

		// Delivered quantity for a supply unit; the placeholder is N_UNIDAD_SUMIN, not a forecast
		// id. It sums CANTIDAD_ENT_PAGO and takes the newest FECHA_RECALCULO over deliveries of
		// the unit's level 2, node 1 frame, skipping states 'PEN' and 'REC' and any delivery with
		// FEC_REGUL set. With no GROUP BY it returns exactly one row, holding NULLs when nothing
		// qualifies.
		psTotalUd = conndbcencom.prepareStatement("SELECT SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) CANTIDAD_TOTAL, "+
                "  MAX(CENCMB_ENTREGAS.FECHA_RECALCULO) FEC_RECALCULO "+
				"FROM CENCMB_ENTREGAS, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA "+
				"WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "+
				"AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
				"AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "+
				"AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 "+
				"AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
				"AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
				"AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN', 'REC') "+
				"AND CENCMB_ENTREGAS.FEC_REGUL IS NULL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTotalUd.setMaxRows(0);

		// Latest delivery time per price period of the supply unit's fuel contract, direct or
		// framework. Deliveries of the level 2, node 1 frame are kept if they are not in states
		// 'PEN' or 'REC' and not referenced 'MERMA'. Each is matched to every period whose range
		// contains FEC_HOR_ENTREGA_TS. The upper bound is rebuilt as FEC_HASTA at 23.59.59, so a
		// delivery during the last day still counts, where a bare FEC_HASTA holding midnight would
		// exclude it. Grouping on both sets of period keys gives one row per period pair.
		psPricesFec = conndbcencom.prepareStatement("SELECT MAX ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS ) FEC_HOR_ENTREGA_TS , " +
			    "CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , " +
			    "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE , " +
			    "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS N_CONT_COMB_PRECIOS_MARCO , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE FEC_DESDE_MARCO , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA FEC_HASTA_MARCO " +
			    "FROM CENCMB_ENTREGAS , " +
			    "CENCMB_UNIDAD_SUMIN , " +
			    "CENCMB_MARCOS_ENTREGA , " +
			    "CENCMB_CONTRATOS_COMB , " +
			    "CENCMB_CONTMARCO_COMB , " +
			    "CENCMB_CONT_COMB_PRECIOS , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO " +
			    "WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? " +
			    " AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			    " AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " +
			    " AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 " +
			    " AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			    " AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
			    " AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' ) " +
			    " AND CENCMB_ENTREGAS.COD_REFERENCIA <> 'MERMA' " +
			    "AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
			    "AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
			    "AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB ( + ) = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB " +
			    "AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
			    "AND " +
			    " ( " +
			    "  ( CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS IS NOT NULL " +
			    " AND " +
			    "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) " +
			    "  ) " +
			    "OR " +
			    "  ( CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS IS NOT NULL " +
			    " AND " +
			    " CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AND TO_DATE ( CONCAT ( TO_CHAR ( CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA , 'YYYY-MM-DD' ) , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) " +
			    "  ) " +
			    " ) " +
			    "GROUP BY " +
			    "CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , " +
			    "CENCMB_CONT_COMB_PRECIOS.FEC_DESDE , " +
			    "CENCMB_CONT_COMB_PRECIOS.FEC_HASTA , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE , " +
			    "CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPricesFec.setMaxRows(0);
		
		// Supplier of the supply unit's fuel contract: N_SUMIN plus a display name built as
		// COD_EXTERNO, a hyphen, then EMP_DES_CONTRATA. All joins are inner, so a unit lacking a
		// contract or supplier entry gives no row.
		psSupplier = conndbcencom.prepareStatement("SELECT "+
				"CENCMB_CONTRATOS.N_SUMIN , "+
				"CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS NOMBRE "+
				"FROM "+
				"CENCMB_UNIDAD_SUMIN , "+
				"CENCMB_CONTRATOS_COMB , "+
				"CENCMB_CONTRATOS , "+
				"CENBDT_V_SUMINISTRADORES "+
				"WHERE "+
				"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? "+
				"AND "+ 
				"CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
				"AND "+ 
				"CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
				"AND "+ 
				"CENBDT_V_SUMINISTRADORES.COD_CONTRATA=CENCMB_CONTRATOS.N_SUMIN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplier.setMaxRows(0);

	}
	
	/**
	 * Takes a pool connection only when the caller has not supplied one and none is held yet, so a
	 * repeated prepare on the same object reuses the held connection. Any exception from the pool
	 * becomes false plus a message in strError instead of propagating.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		
		strError = new String();
		
		if(!bSetConnection) {		
			try {
				if(conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_MONTH_DETAIL");
				}
			} catch(Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}
		
		return bOk;
	}
	/**
	 * Returns a borrowed connection to the pool and forgets it even when freeing throws, so the
	 * next openConnections borrows a fresh one. A caller-supplied connection is left untouched.
	 * Resetting strError here discards anything written to it earlier.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		
		strError = new String();
		
		if(!bSetConnection) {
			try {
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_MONTH_DETAIL", conndbcencom);
			} catch(Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			
			conndbcencom = null;
		}
		
		return bOk;
	}
	/**
	 * Binds each argument block to its statement and runs the seven queries in slot order. The
	 * name/cursor pairs are collected in a local Vector that replaces vResultSet only when all
	 * seven succeed. A failure part-way leaves the previous field value in place, and cursors
	 * already opened in this run stay open on their statements until closeStatements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(7);
			
			// The concepts block holds nine Strings. Index 0 is the COD_TIPO_CONCEPTO that selects
			// the CENBDT_V_CLI lookup. Index 1 is the one that selects the payment-condition
			// lookups. Indexes 2 and 3 are the COD_COND_PAGOS values that select CENBDT_V_CSE and
			// CENBDT_V_TCS. Index 4 is the language, 5 and 6 the period start and end as
			// DD-MM-YYYY, 7 the invoices' PREV_PAGO value, and 8 the forecast id.
			Vector vConceptsArgs = (Vector) vArguments.get(0);
			if(vConceptsArgs.size() != 9) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Placeholders 1 to 11 belong to DES_CONCEPTO. A row whose type equals block 0 gets
			// its CENBDT_V_CLI description. A row whose type equals block 1 gets the CSE or TCS
			// description chosen by its service contract's COD_COND_PAGOS against blocks 2 and 3,
			// or null if neither matches. Any other row keeps NOMBRE. Each language test,
			// NVL(COD_IDIOMA, lang) = lang, binds block 4 twice, so a description with no language
			// also matches.
			psConcepts.setString(1, ((String)vConceptsArgs.get(0)));
			psConcepts.setString(2, ((String)vConceptsArgs.get(4)));
			psConcepts.setString(3, ((String)vConceptsArgs.get(4)));
			psConcepts.setString(4, ((String)vConceptsArgs.get(1)));
			psConcepts.setString(5, ((String)vConceptsArgs.get(1)));
			psConcepts.setString(6, ((String)vConceptsArgs.get(2)));
			psConcepts.setString(7, ((String)vConceptsArgs.get(4)));
			psConcepts.setString(8, ((String)vConceptsArgs.get(4)));
			psConcepts.setString(9, ((String)vConceptsArgs.get(3)));
			psConcepts.setString(10, ((String)vConceptsArgs.get(4)));
			psConcepts.setString(11, ((String)vConceptsArgs.get(4)));
			// Placeholders 12 to 18 fill branch one, in this order: forecast id and period start
			// and end for the pre-invoice subquery, then forecast id, period end and PREV_PAGO for
			// the invoice subquery, then the forecast id of the branch's own WHERE. The id is
			// parsed through Double and truncated by longValue, so "42.9" binds as 42.
			psConcepts.setLong(12, new Double((String)vConceptsArgs.get(8)).longValue());
			// The pre-invoice subquery keeps the forecast's pre-invoices whose FEC_DESDE and
			// FEC_HASTA equal the period exactly, skipping codes that start with 'PFD/'.
			// IMPORTE_IVA_ESTIMADO is IMP_PREFACT_SIST minus IMP_PREFACT2, so 121 and 100 give 21.
			// Both dates go through TO_DATE(?, 'DD-MM-YYYY'), so text in another format makes
			// Oracle reject the query, reported as code -1.
			psConcepts.setString(13, ((String)vConceptsArgs.get(5)));
			psConcepts.setString(14, ((String)vConceptsArgs.get(6)));
			// The invoice subquery sums IMP_FACT2 and IMP_IVA per concept for the forecast's
			// supply unit. Both subqueries are outer-joined with (+), so a concept with no
			// pre-invoice or invoice still appears, with NULL amounts.
			psConcepts.setLong(15, new Double((String)vConceptsArgs.get(8)).longValue());
			// Placeholder 16 feeds SUBSTR(?, 4), which drops the leading "DD-" of the period end
			// and leaves MM-YYYY. Invoices are therefore summed for the accounting month in which
			// the period ends.
			psConcepts.setString(16, ((String)vConceptsArgs.get(6)));
			// Only invoices whose PREV_PAGO equals block 7 count towards COSTE_REAL and
			// IMPORTE_IVA_REAL.
			psConcepts.setString(17, ((String)vConceptsArgs.get(7)));
			psConcepts.setLong(18, new Double((String)vConceptsArgs.get(8)).longValue());
			// Branch two starts here and takes the same seven values. In every branch,
			// NUM_UNIDADES comes from a scalar subquery over the pre-invoice's service lines,
			// matching by service concept and price detail, or by either combined-price key. It
			// must find at most one row, or Oracle rejects the whole statement.
			psConcepts.setLong(19, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(20, ((String)vConceptsArgs.get(5)));
			psConcepts.setString(21, ((String)vConceptsArgs.get(6)));
			psConcepts.setLong(22, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(23, ((String)vConceptsArgs.get(6)));
			psConcepts.setString(24, ((String)vConceptsArgs.get(7)));
			psConcepts.setLong(25, new Double((String)vConceptsArgs.get(8)).longValue());
			// Branch three, for contracts not typed 'MAR', takes the same seven values. A row
			// identical across branches appears only once, because UNION removes duplicates.
			psConcepts.setLong(26, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(27, ((String)vConceptsArgs.get(5)));
			psConcepts.setString(28, ((String)vConceptsArgs.get(6)));
			psConcepts.setLong(29, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(30, ((String)vConceptsArgs.get(6)));
			psConcepts.setString(31, ((String)vConceptsArgs.get(7)));
			psConcepts.setLong(32, new Double((String)vConceptsArgs.get(8)).longValue());
			// Branch four, for 'MAR' contracts, takes the same seven values. Its placeholder 39 is
			// the last in the statement.
			psConcepts.setLong(33, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(34, ((String)vConceptsArgs.get(5)));
			psConcepts.setString(35, ((String)vConceptsArgs.get(6)));
			psConcepts.setLong(36, new Double((String)vConceptsArgs.get(8)).longValue());
			psConcepts.setString(37, ((String)vConceptsArgs.get(6)));
			psConcepts.setString(38, ((String)vConceptsArgs.get(7)));
			psConcepts.setLong(39, new Double((String)vConceptsArgs.get(8)).longValue());
			
			// Each result is stored as a pair, name first and cursor second, which is the shape
			// getResultSet and getResults rely on.
			Vector vConceptsResult = new Vector(2);
			vConceptsResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_MONTH_QUERY");
			// executeQuery opens the cursor now; the caller reads it later through getResultSet.
			vConceptsResult.add(1, psConcepts.executeQuery());

			vResultSetAux.add(0, vConceptsResult);
		
			// Each remaining block holds exactly one String. For currency it is the forecast id.
			Vector vCurrencyArgs = (Vector) vArguments.get(1);
			// Error code 1 marks a block of the wrong size. It is raised before this statement
			// runs, after the earlier query has already opened its cursor.
			if(vCurrencyArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCurrency.setLong(1, new Double((String)vCurrencyArgs.get(0)).longValue());
		
			Vector vCurrencyResult = new Vector(2);
			vCurrencyResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY");
			vCurrencyResult.add(1, psCurrency.executeQuery());

			vResultSetAux.add(1, vCurrencyResult);

			// Storages also take the forecast id.
			Vector vStoragesArgs = (Vector) vArguments.get(2);
			if(vStoragesArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psStorages.setLong(1, new Double((String)vStoragesArgs.get(0)).longValue());
		
			Vector vStoragesResult = new Vector(2);
			vStoragesResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY");
			vStoragesResult.add(1, psStorages.executeQuery());

			vResultSetAux.add(2, vStoragesResult);

			// The total query binds the forecast id twice, once in each half of its UNION.
			Vector vTotalArgs = (Vector) vArguments.get(3);
			if(vTotalArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psTotal.setLong(1, new Double((String)vTotalArgs.get(0)).longValue());
			psTotal.setLong(2, new Double((String)vTotalArgs.get(0)).longValue());
		
			Vector vTotalResult = new Vector(2);
			vTotalResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY");
			vTotalResult.add(1, psTotal.executeQuery());

			vResultSetAux.add(3, vTotalResult);

			// From this block on, the id is a supply unit (N_UNIDAD_SUMIN), not a forecast. The
			// caller must supply it, since nothing here derives it from the forecast.
			Vector vTotalUdArgs = (Vector) vArguments.get(4);
			if(vTotalUdArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psTotalUd.setLong(1, new Double((String)vTotalUdArgs.get(0)).longValue());
		
			Vector vTotalUdResult = new Vector(2);
			vTotalUdResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_TOTAL_UD_QUERY");
			vTotalUdResult.add(1, psTotalUd.executeQuery());

			vResultSetAux.add(4, vTotalUdResult);

			// The price-dates query also takes the supply unit id.
			Vector vPricesFecArgs = (Vector) vArguments.get(5);
			if(vPricesFecArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPricesFec.setLong(1, new Double((String)vPricesFecArgs.get(0)).longValue());
		
			Vector vPricesFecResult = new Vector(2);
			vPricesFecResult.add(0, "CENCMB_GET_PAY_PREV_PRICES_FEC_QUERY");
			vPricesFecResult.add(1, psPricesFec.executeQuery());

			vResultSetAux.add(5, vPricesFecResult);

			// The supplier query also takes the supply unit id.
			Vector vSupplierArgs = (Vector) vArguments.get(6);
			if(vSupplierArgs.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psSupplier.setLong(1, new Double((String)vSupplierArgs.get(0)).longValue());
		
			Vector vSupplierResult = new Vector(2);
			vSupplierResult.add(0, "CENCMB_GET_PAY_PREV_DETAIL_SUPPLIER_QUERY");
			vSupplierResult.add(1, psSupplier.executeQuery());

			vResultSetAux.add(6, vSupplierResult);
		
			// Publishing the Vector only at this point means getResultSet never sees a partly
			// filled one.
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
