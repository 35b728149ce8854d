/*
 * Runs seven read-only Oracle queries about one offer and exposes each ResultSet under a fixed
 * query name. init stores the argument blocks and the upper-cased language. execute then calls
 * prepare, which checks that there are seven blocks, opens a connection and prepares one statement
 * per query. executeQuerys then binds each block to its statement in order and stores the results
 * as [name, ResultSet] pairs, in the same order that getResultSet and getMaxNumberOfRecords use.
 * closeStatements closes every statement and returns a pooled connection, but leaves alone a
 * connection handed in through setConnection.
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
 * Instances hold open statements and a connection between execute and closeStatements, so one
 * instance serves one query run at a time.
 */
public class CENMAN_WEB_detail_offer implements IExecutorMethod {

	/**
	 * Error text collected from failed closes or pool calls and used as the SQLException message.
	 * openConnections, closeConnections and closeStatements each reset it first, so it only
	 * describes the latest call.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Seven Vectors, one per query, in statement order. Their items are Strings; numeric items are
	 * parsed as Double and truncated to long when bound.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys finishes all seven queries; after that it holds seven
	 * two-item Vectors of query name and ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplies a connection. From then on openConnections and closeConnections
	 * never take from or return to the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * Text substituted for the LAN_i18N token in the SQL; init upper-cases it, so "es" is used as
	 * "ES".
	 */
	private String strLanguageUser = null;

	/**
	 * psN runs query N; N is also the index of its argument block and of its entry in vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	/**
	 * Obtained once when the object is built, and used only for the "dbcenman" connection while
	 * bSetConnection is false.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_WEB_detail_offer() {
	}

	/**
	 * strLanguage is upper-cased at once, so a null language throws NullPointerException here. The
	 * argument Vector is kept by reference, not copied.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before bSetConnection is set, so a
	 * pooled connection taken earlier is returned to the pool instead of being lost. Once the flag
	 * is true, a later call just replaces the field and frees nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in result order. The statements themselves are prepared with
	 * setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(7);
		vMaxNumberOfRecords.add(0, new Integer(0));     // 0       ELEMENTS
		vMaxNumberOfRecords.add(1, new Integer(0));     // 1		OTS
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed position in vResultSet. Called before a successful
	 * execute, vResultSet is null and this throws NullPointerException. An unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_WEB_GET_ELEMENTS_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENMAN_WEB_GET_OTS_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENMAN_WEB_GET_OTS_HORAS_AD_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENMAN_WEB_CUADRO_PRECIO_CONTRATISTA_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENMAN_WEB_UNIDADES_OBRA_CONTRATISTA")) {
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENMAN_WEB_GET_PRICE_TABLE_DUP")) {
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}					
		if (strQueryName.equals("CENMAN_WEB_GET_PRICE_TABLE_GEN")) {
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}				
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Defaults to a forward-only cursor; all statements are read-only either way.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY); 
	}

	/**
	 * Reuses the arguments given to init. Statements from an earlier run are not closed here;
	 * prepare overwrites the ps fields. SQLExceptions from prepare are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements, and a pooled connection, before storing the new arguments,
	 * so prepare starts from a fresh state. A failure while closing aborts the run as a code -1
	 * exception before any query executes.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the internal Vector itself, or null before the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not leave the others open;
	 * every field is nulled either way. Under JDBC, closing a statement also closes its current
	 * ResultSet, so callers must finish reading results before calling this.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		try {
			if (ps3 != null)
				ps3.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;

		try {
			if (ps4 != null)
				ps4.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
	
		try {
			if (ps5 != null)
				ps5.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
	
		try {
			if (ps6 != null)
				ps6.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps6 = null;

		// The connection is released only when every close succeeded; otherwise it is kept and the
		// gathered close errors are thrown.
		if (!bError) {
			if (closeConnections())
				return;
		}
		// Reached on a close error or on a failed pool release. In the latter case
		// closeConnections has reset strError, so the message holds only the pool error.
		throw new SQLException(strError);
	}

	////////////////////////////////////////////////////////
	//////////////////// PRIVATE METHODS ///////////////////
	////////////////////////////////////////////////////////

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// numero de argumentos de todas las QS del objeto
		// debe ser igual a numero que tiene el objeto
		if (vArguments.size() != 7) {
			// Exactly seven blocks are required, one per statement. With six blocks this throws
			// code 6 before any connection is opened.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// The connection must exist before the statements are prepared below; the failure text
		// comes from openConnections.
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// preparar sentencia
		String sQueryToken0 = "SELECT "
		+ "  CENMAN_RP_ELEMENTOS.ID_NIVEL , "
		+ "  CENMAN_RP_REVISION_NIVEL.DES_NIVEL , "
		+ "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , "
		+ "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO , "
		+ "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO , "
		+ "  CENMAN_RP_ELEMENTOS.ID_PADRE_REV , "
		+ "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
		+ "FROM "
		+ "  CENMAN_RP_ELEMENTOS , "
		+ "  CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE , "
		+ "  CENMAN_RP_REVISION_NIVEL , "
		+ "   ( SELECT "
		+ "  DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
		+ "  FROM CENMAN_RP_ELEMENTOS "
		+ "  START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( "
		+ "   	SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV "
		+ "   	FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_OFER_ELEMENTOS "
		+ "   	WHERE  "
		+ "   	( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) "
		+ "   	AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) "
		+ "   	AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) ) "
		+ "  CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO) "
		+ "ELEMENTOS "
		+ "WHERE "
		+ "  ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO ( + ) ) "
		+ "  AND ( CENMAN_RP_ELEMENTOS.ID_NIVEL=CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) "
		+ "  AND ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO= ELEMENTOS.ID_ELEMENTO ) "
		+ "ORDER BY "
		+ "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , "
		+ "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO DESC";
		// replace LAN_i18N
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// create Statement
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		// setMaxRows(0) leaves rows uncapped. ps0's query starts from the parent elements of the
		// offer's work orders in the given revision. CONNECT BY PRIOR then climbs ID_PADRE_REV
		// links to the top, DISTINCT keeps each ancestor once, and rows are ordered by level
		// number, then code descending.
		ps0.setMaxRows(0);
		// Work-order rows of the offer. TIPO uses DECODE, comparing ID_OFER_ELEM with two
		// subqueries that return that same id only when a matching row exists. Example: with an
		// RRHH_ADMIN row for the contractor, TIPO is bind 3. Otherwise, with an UNIDADES_OBRA row,
		// it is bind 5, else bind 6. The admin check comes first, so an element with both rows
		// gets bind 3.
		String sQueryToken1 = "SELECT "
		+ "  TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , "
		+ "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , "
		+ "  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , "
		+ "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "
		+ "  CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM , "
		+ "  CENMAN_RP_OFER_ELEMENTOS.OPTIMIST_LOCK , "
		+ "  DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , NULL , "
		+ " 	( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO=CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) , "
		+ " 	( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) AS EQUIPO , "
		+ "  ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO " 
		+ "  		FROM " 
		+ "  		CENMAN_EM_OT_DOC_INT , " 
		+ "  		CENMAN_EM_DOCUMENTO_INT , " 
		+ "	 		CENBDT_V_EM_TIPO_DOC_INT " 
		+ "  		WHERE " 
		+ "  		CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) " 
		+ "  		AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " 
		+ "  		AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = CENBDT_V_EM_TIPO_DOC_INT.CODIGO ( + ) " 
		+ "  		AND CENBDT_V_EM_TIPO_DOC_INT.CODIGO = ? ) AS DES_GAMA ,  "
		+ "   DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM , "
		+ " 	( SELECT ID_OFER_ELEM "
		+ "		FROM CENMAN_RP_OFER_RRHH_ADMIN "
		+ "		WHERE CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM "
		+ "		AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT=? ) , ? , "
		+ " 		 ( SELECT ID_OFER_ELEM "
		+ "		FROM CENMAN_RP_OFER_UNIDADES_OBRA "
		+ "		WHERE CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM "
		+ "		AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT=? ) , ? , ? ) AS TIPO , "
		// tanto alzado
		+ "  ( SELECT ID_OFER_TA FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS ID_OFER_TA , "
		+ "  ( SELECT OPTIMIST_LOCK FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS OPTIMIST_LOCK_TA , "
		+ "  ( SELECT NUM_PERSONAS FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS NUM_PERSONAS_TA , "
		+ "  ( SELECT NUM_HORAS FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS NUM_HORAS_TA , "
		+ "  ( SELECT NUM_UNIDADES FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS NUM_UNIDADES_TA , "
		+ "  ( SELECT IMP_MANO_OBRA FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_TANTO_ALZADO.ID_OFER_CONTRAT=? ) AS IMP_MANO_OBRA_TA , "
		//administrativo
		+ " 		 "
		+ "  ( SELECT ID_OFER_AD FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT=? ) AS ID_OFER_AD , "
		+ "  ( SELECT OPTIMIST_LOCK FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT=? ) AS OPTIMIST_LOCK_AD , "
		+ "  ( SELECT IMP_MATERIAL FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT=? ) AS IMP_MATERIAL_AD , "
		+ "  ( SELECT IMP_OTROS FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_RRHH_ADMIN.ID_OFER_CONTRAT=? ) AS IMP_OTROS_AD , "
		+ "  ( SELECT SUM ( NUM_PERSONAS ) FROM CENMAN_EM_OT_PR_RRHH_ADMIN WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_PERSONAS_AD , "
		+ "  ( SELECT SUM ( NUM_HORAS*IMP_HORA ) FROM CENMAN_EM_OT_PR_RRHH_ADMIN WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS IMP_MANO_OBRA_AD , "
		// unidades de obra
		+ "  ( SELECT ID_OFER_UO FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT=? ) AS ID_OFER_UO , "
		+ "  ( SELECT OPTIMIST_LOCK FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT=? ) AS OPTIMIST_LOCK_UO , "
		+ "  ( SELECT NUM_PERSONAS FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT=? ) AS NUM_PERSONAS_UO , "
		+ "  ( SELECT NUM_HORAS FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_ELEM=CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM AND CENMAN_RP_OFER_UNIDADES_OBRA.ID_OFER_CONTRAT=? ) AS NUM_HORAS_UO , "
		+ "  ( SELECT SUM ( NUM_UUOO ) FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_UO , "
		+ "  ( SELECT (SUM(CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO*CENMAN_RP_OFER_UUOO_CONTR.IMP_UNIDAD)) AS IMPORTE_UNIDAD "
		+ " 	 FROM CENMAN_EM_OT_PR_UNIDADES_OBRA,CENMAN_RP_OFER_UUOO,CENMAN_RP_OFER_UUOO_CONTR "
		+ " 	 			WHERE CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
		+ " 	 			AND CENMAN_RP_OFER_UUOO.ID_OFERTA=? "		
		+" 			AND CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA=CENMAN_RP_OFER_UUOO.COD_UNIDAD_OBRA "
		+"				AND CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_UUOO=CENMAN_RP_OFER_UUOO.ID_OFER_UUOO "
			+"	    AND CENMAN_RP_OFER_UUOO_CONTR.ID_OFER_CONTRAT=? "
		+" 		) as IMP_UNIDAD "
		+ "FROM "
		+ "  CENMAN_EM_ORDEN_TRABAJO , "
		+ "  CENMAN_RP_OFER_ELEMENTOS "
		+ "WHERE "
		+ "  ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) "
		+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) "
		+ "  AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) "
		+ "ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT DESC";
		// replace LAN_i18N
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		// create Statement
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		// The next query lists each work order's admin hour lines. IMP_HORA_2 is the contractor's
		// rate for the same category and hour type in the offer's price table. Binds are the
		// ID_OFER_CONTRAT value, then revision, then offer.
		ps1.setMaxRows(0);
		String sQueryToken2 = " "
		+ "SELECT "
		+ "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA , "
		+ "  ( SELECT CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA "
		+ "   FROM CENMAN_RP_OFER_CUADRO_CONTR , CENMAN_RP_OFER_CUADRO "
		+ "   WHERE "
		+ "   CENMAN_RP_OFER_CUADRO.COD_CATEGORIA=CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA "
		+ "   AND CENMAN_RP_OFER_CUADRO.TIPO_HORA=CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA "
		+ "   AND CENMAN_RP_OFER_CUADRO.ID_OFERTA=CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA "
		+ "   AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT = ? "
		+ "   AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO ) AS IMP_HORA_2 , "
		+ "  ( SELECT CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO "
		+ "   FROM CENMAN_RP_OFER_CUADRO "
		+ "   WHERE "
		+ "   CENMAN_RP_OFER_CUADRO.COD_CATEGORIA=CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA "
		+ "   AND CENMAN_RP_OFER_CUADRO.TIPO_HORA=CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA "
		+ "   AND CENMAN_RP_OFER_CUADRO.ID_OFERTA=CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA ) AS ID_OFER_CUADRO "
		+ "FROM "
		+ "  CENMAN_EM_ORDEN_TRABAJO , "
		+ "  CENMAN_RP_OFER_ELEMENTOS , "
		+ "  CENMAN_EM_OT_PR_RRHH_ADMIN "
		+ "WHERE "
		+ "  ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) "
		+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_RP_OFER_ELEMENTOS.ID_OT ) "
		+ "  AND ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) "
		+ "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT )";
		// replace LAN_i18N
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		// create Statement
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);	
		// Price-table rows of the offer, with the contractor's row id, lock and rate, which are
		// null where the contractor has no row. This query and query 6 are the only ones that
		// contain 'LAN_i18N'. In the others replaceLanguage finds nothing and returns the text
		// unchanged.
		String sQueryToken3 = "SELECT "
		+ "  CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO , "
		+ "   ( CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_RP_OFER_CUADRO.TIPO_HORA, 'LAN_i18N')) AS DESC_HORA , "
		+ "   ( CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, 'LAN_i18N')) AS DESC_CATEGORIA , "
		+ "   ( SELECT CENMAN_RP_OFER_CUADRO_CONTR.ID_CUADRO_CONTR FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO=CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT =? ) AS ID_CUADRO_CONTRAT , "
		+ "   ( SELECT CENMAN_RP_OFER_CUADRO_CONTR.OPTIMIST_LOCK FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO=CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT =? ) AS OPTIMIST_LOCK , "
		+ "   ( SELECT CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO=CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT =? ) AS IMP_HORA "
		+ "  FROM "
		+ "  CENMAN_RP_OFER_CUADRO "
		+ "  WHERE "
		+ "  CENMAN_RP_OFER_CUADRO.ID_OFERTA =? ";
		// replace LAN_i18N
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		// create Statement
		ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Work units of the offer, outer-joined to the contractor's rows through TABLA_TOTAL.
		// Units the contractor has not priced still appear, with null contractor columns. Binds
		// are ID_OFER_CONTRAT, then offer.
		String sQueryToken4 = "SELECT CENMAN_RP_OFER_UUOO.ID_OFER_UUOO , des_uuoo as DESCRIPCION , "
		+ "  TABLA_TOTAL.ID_OFER_CONTRAT , "
		+ "  TABLA_TOTAL.ID_UUOO_CONTR , "
		+ "  TABLA_TOTAL.OPTIMIST_LOCK , "
		+ "  TABLA_TOTAL.IMP_UNIDAD "
		+ "  FROM CENMAN_RP_OFER_UUOO , CENman_UNIDADES_OBRA , ( SELECT * FROM CENMAN_RP_OFER_UUOO_CONTR WHERE ID_OFER_CONTRAT=? ) TABLA_TOTAL "
		+ "  WHERE COD_UNIDAD_OBRA=COD_uuoo "
		+ "  AND CENMAN_RP_OFER_UUOO.ID_OFERTA=? "
		+ "  AND TABLA_TOTAL.ID_OFER_UUOO ( + ) = CENMAN_RP_OFER_UUOO.ID_OFER_UUOO";
		// replace LAN_i18N
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		// create Statement
		ps4 = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		//query para obtener el cuadro de precios para el contratista duplicado
		String sQueryToken5  = "SELECT CENMAN_RP_OFER_CUADRO.ID_OFERTA, "
		+ "  	 CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO, "
		+ "  	 CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, "
		+ "  	 CENMAN_RP_OFER_CUADRO.TIPO_HORA, "
		+ "  	 CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA , "
		+ "  	 (select descripcion from cenbdt_v_categ_ext where codigo = cod_categoria) as des_categoria, "
		+ "  	 (select descripcion from cenbdt_v_tipo_hora where codigo = tipo_hora) as des_tipo_hora "
		+ "FROM CENMAN_RP_OFERTA , CENMAN_RP_OFER_CONTRATISTAS , CENMAN_RP_OFER_CUADRO, CENMAN_RP_OFER_CUADRO_CONTR "
		+ "WHERE CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA  "
		+ "  	AND CENMAN_RP_OFERTA.ID_OFERTA = ?  "
		+ "  	AND CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? "
		+ "  	AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_CUADRO.ID_OFERTA "
		+ "  	AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO "
		+ "  	and cenman_rp_ofer_cuadro_contr.id_ofer_contrat = cenman_rp_ofer_contratistas.id_ofer_contrat";
		// replace LAN_i18N
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		// create Statement
		ps5 = conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		// The query just prepared for ps5 uses inner joins only, so it returns just the categories
		// for which the contractor, found by COD_CONTRATISTA within the offer, has a price row.
		// Binds are offer, then contractor code.
		ps5.setMaxRows(0);

		//query para obtener el cuadro de precios generico del contratista
		String sQueryToken6 ="SELECT    CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO,  "
		+"CENMAN_CP_GENERICO_TARIFA.IMPORTE AS IMP_HORA, "
		+"CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CP_GENERICO_CAT.COD_CATEGORIA, 'LAN_i18N') AS DESC_CATEGORIA , "
		+"CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CP_GENERICO_CAT.COD_TIPO_HORA, 'LAN_i18N') AS DESC_HORA, "
		+"( SELECT CENMAN_RP_OFER_CUADRO_CONTR.ID_CUADRO_CONTR FROM CENMAN_RP_OFER_CUADRO_CONTR, CENMAN_RP_OFER_CONTRATISTAS WHERE CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO=CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT=CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT AND CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA=CENMAN_RP_OFER_CUADRO.ID_OFERTA AND CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA=CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA) AS ID_CUADRO_CONTRAT , "
		+"( SELECT CENMAN_RP_OFER_CUADRO_CONTR.OPTIMIST_LOCK FROM CENMAN_RP_OFER_CUADRO_CONTR, CENMAN_RP_OFER_CONTRATISTAS WHERE CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO=CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO AND CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT=CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT AND CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA=CENMAN_RP_OFER_CUADRO.ID_OFERTA AND CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA=CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA) AS OPTIMIST_LOCK "
		+"FROM CENMAN_CP_GENERICO_TARIFA,CENMAN_CP_GENERICO_CAT, CENMAN_CP_GENERICO, CENMAN_RP_OFERTA, CENMAN_RP_OFER_CUADRO "
		+"WHERE CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO "
		+" AND CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN "
		+" AND CENMAN_CP_GENERICO.COD_CUADRO = CENMAN_RP_OFERTA.COD_CUADRO "
		+" AND CENMAN_RP_OFERTA.ID_OFERTA =? "
		+" AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_CUADRO.ID_OFERTA "
		+" AND CENMAN_RP_OFER_CUADRO.COD_CATEGORIA = CENMAN_CP_GENERICO_CAT.COD_CATEGORIA "
		+" AND CENMAN_RP_OFER_CUADRO.TIPO_HORA = CENMAN_CP_GENERICO_CAT.COD_TIPO_HORA "
		+" AND CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA =? ";
		// replace LAN_i18N
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
		// create Statement
		ps6 = conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, 
					ResultSet.CONCUR_READ_ONLY);
		// ps6 reads the generic tariff linked through the offer's COD_CUADRO, matched to the
		// offer's table by category and hour type. The contractor's own row id and lock are looked
		// up by contractor code and are null where none exists. Binds are offer, then contractor
		// code.
		ps6.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. Example: ("x 'LAN_i18N' y
	 * LAN_i18N", "LAN_i18N", "ES") gives "x 'ES' y ES". The scan resumes after each replaced
	 * match, so a replacement that contains the pattern is not scanned again.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx on every pass without advancing it, so the loop
		// would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result= new StringBuffer();
		int startIdx= 0;
		int idxOld= 0;
		// A null aNewPattern is appended by StringBuffer as "null". That is what happens if
		// execute(String, Vector) runs without init having set the language.
		while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx= idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * With a caller-supplied connection this does nothing and reports success. Otherwise it takes
	 * a pooled connection only when none is held, so repeated prepares reuse it. Any exception
	 * becomes text in strError and a false result, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_WEB_detail_offer");
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns the pooled connection and clears the field even when freeing fails, so the next open
	 * takes a fresh one. A connection from setConnection is never closed or freed here; its owner
	 * must handle it.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
				   refPool.freeConnection("dbcenman", "CENMAN_WEB_detail_offer", conndbcenman);
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Runs the queries strictly in order. Each block's size is checked just before its binds, so
	 * earlier queries may already have executed when a later block is rejected. vResultSet is
	 * replaced only after all seven succeed, so a failure leaves the previous results, or null.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// ejecutar query
        try {
			Vector vResultSetAux = new Vector(7);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// new Double(...).longValue() truncates toward zero: "12.9" binds 12 and "1e3" binds
			// 1000. Text that is not numeric raises NumberFormatException, which the generic catch
			// reports as code -2. Following the SQL, item 0 is the revision and item 1 is the
			// offer.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_GET_ELEMENTS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// In block 1, items 0 to 3 are Strings: the document type code and the three TIPO
			// values. Item 4 is the ID_OFER_CONTRAT value used for every contractor subquery.
			ps1.setString(1, (String)vQueryArgument.get(0));
			ps1.setLong(2, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setString(3, (String)vQueryArgument.get(1));
			ps1.setLong(4, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setString(5,  (String)vQueryArgument.get(2));
			ps1.setString(6,  (String)vQueryArgument.get(3));
			ps1.setLong(7, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(10, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(11, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(12, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(13, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(14, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(15, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(16, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(17, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(18, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(19, new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(20, new Double((String)vQueryArgument.get(4)).longValue());
			// Bind 21 is the offer id in the IMP_UNIDAD subquery, so item 6 is used here; bind 22
			// returns to the contractor value.
			ps1.setLong(21, new Double((String)vQueryArgument.get(6)).longValue());
			ps1.setLong(22, new Double((String)vQueryArgument.get(4)).longValue());
			// The last two binds are the outer WHERE: item 5 as revision, item 6 as offer.
			ps1.setLong(23, new Double((String)vQueryArgument.get(5)).longValue());
			ps1.setLong(24, new Double((String)vQueryArgument.get(6)).longValue());			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_GET_OTS_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Block 2 order: contractor for IMP_HORA_2, then revision, then offer.
			ps2.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps2.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps2.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_GET_OTS_HORAS_AD_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(3);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Item 0 fills all three contractor subqueries of query 3, and item 1 fills the offer
			// filter.
			ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			ps3.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_CUADRO_PRECIO_CONTRATISTA_QUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);
			
			vQueryArgument = (Vector)vArguments.get(4);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Contractor value first, for the TABLA_TOTAL subquery, then the offer.
			ps4.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps4.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_UNIDADES_OBRA_CONTRATISTA");
			vResultSetQuery.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery);	

			vQueryArgument = (Vector)vArguments.get(5);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Unlike most earlier blocks, blocks 5 and 6 take the offer id first and the
			// contractor code second.
			ps5.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps5.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_GET_PRICE_TABLE_DUP");
			vResultSetQuery.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery);	
			
			vQueryArgument = (Vector)vArguments.get(6);
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps6.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps6.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_GET_PRICE_TABLE_GEN");
			vResultSetQuery.add(1, ps6.executeQuery());
			vResultSetAux.add(6, vResultSetQuery);				
			
			// Published only here, so getResultSet never sees a partly filled set.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown as is, so the code 1 from a size check keeps its code instead of being
			// rewrapped as -2.
			throw ex;
		} catch (java.lang.Exception ex) {
			// Catches parse failures and casts of non-String items. Example: an Integer item
			// raises ClassCastException, reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
