/*
 * Runs two read-only SQL queries over price tables and hands back their result sets under fixed
 * query names. The list query gives one row per table, and the detail query gives category and
 * hour-type rows for the same tables; both are limited to the element subtree under a given node.
 * A caller calls init, and optionally setConnection to supply its own connection, then one of the
 * execute overloads. Each execute closes the previous statements and pooled connection, reopens,
 * prepares both statements with the user's language spliced in, binds two 17-value argument blocks
 * and runs them. Results are read afterwards through getResultSet or getResults and stay usable
 * only until the next execute or closeStatements, since closing a statement closes its ResultSet.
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

public class CENMAN_GET_PRICE_TABLES_METHOD implements IExecutorMethod {

	/**
	 * Error text collected by openConnections, closeConnections and closeStatements; each of them
	 * resets it first, and it becomes the message of the SQLException thrown when opening or
	 * closing fails.
	 */
	private String strError = null;
	

	/**
	 * The name of the stored method to execute.
	 */
	private String strMethodName = null;

	/**
	 * A Vector, containing one Vector for each Query of the method, contains the arguments to query each query of the method.
	 */
	private Vector vArguments = null;
	/**
	 * A Vector containing the ResultSet of each Query of the method.
	 */
	private Vector vResultSet = null;

	/**
	 * A flag set to true if the very connections were set by external application.
	 */
	private boolean bSetConnection = false;

	/**
	 * The LANGUAGE of the user who invoked the method
	 */
	private String strLanguageUser = null;

	//Query Definition

	private PreparedStatement listStatement = null;
	private PreparedStatement detailStatement = null;

	//Instantiation of the Pool handler
	private Pool refPool = Pool.getInstance();

	//Connections

	private Connection conndbcenman = null;


	/**
	 * Uppercases the language at once, so a null language throws NullPointerException here; the
	 * uppercased code is later spliced into both queries. The arguments vector is kept as given
	 * and must hold two 17-element blocks by the time execute runs.
	 */
	public void init(String paramMethodName, Vector paramArguments, long paramUserIdentifier, String paramLogin, long paramProfileIdentifier, String paramLanguageUser, String paramCountry) {
		this.strMethodName = paramMethodName;
		this.strLanguageUser = paramLanguageUser.toUpperCase();
		this.vArguments = paramArguments;
	}

	/**
	 * Ignores null. Otherwise it first returns any pool-held connection, then adopts the given one
	 * and sets bSetConnection, after which openConnections and closeConnections leave the
	 * connection alone; the flag is never cleared in this class.
	 */
	public void setConnection(Connection paramConnection) {
		if (paramConnection != null) {
			this.closeConnections();
			this.conndbcenman = paramConnection;
			this.bSetConnection = true;
		}
	}

	/**
	 * Returns one entry per query, list then detail, both 0, in step with the setMaxRows(0) calls
	 * in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Picks the inner pair for the named query (index 0 for the list, 1 for the detail) and
	 * returns its second element, the ResultSet. A successful execute must come first, since
	 * vResultSet is null until then; any other name raises NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String queryName) throws NameNotFoundException {
		if (queryName.equals("CENMAN_GET_PRICE_TABLES_LIST_QUERY")) {
			return (java.sql.ResultSet)((Vector) this.vResultSet.get(0)).get(1);
		} else if (queryName.equals("CENMAN_GET_PRICE_TABLES_DETAIL_QUERY")) {
			return (java.sql.ResultSet)((Vector) this.vResultSet.get(1)).get(1);
		} else {
			throw new NameNotFoundException(13L, queryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so by default both result sets can
		// only be read forward.
		return execute(1003);
	}

	/**
	 * The browse mode is passed unchanged to prepareStatement as the JDBC result set type. Closing
	 * first releases the old statements and any pooled connection, so prepare asks the pool again.
	 * SQL failures from closing or preparing become GcqsQuerySystemException with code -1;
	 * exceptions already of that type pass through unchanged.
	 */
	public boolean execute(int paramBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			this.prepare(paramBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException exceptionGcqs) {
			throw exceptionGcqs;
		}
		catch (SQLException exceptionSQL) {
			throw new GcqsQuerySystemException(-1L, exceptionSQL.toString());
		}
	}

	public boolean execute(String paramName, Vector paramArguments) throws GcqsQuerySystemException {
		return this.execute(paramName, paramArguments, 1003);
	}

	/**
	 * Replaces the stored method name and arguments before preparing, so a later call to execute()
	 * without them reuses these values.
	 */
	public boolean execute(String paramName, Vector paramArguments, int paramBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			this.strMethodName = paramName;
			this.vArguments = paramArguments;
			this.prepare(paramBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException exceptionGcqs) {
			throw exceptionGcqs;
		}
		catch (SQLException exceptionSQL) {
			throw new GcqsQuerySystemException(-1L, exceptionSQL.toString());
		}
	}

	/**
	 * Returns the vector built by executeQuerys: two [query name, ResultSet] pairs in list, detail
	 * order, or null before the first successful execution.
	 */
	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Closes each statement separately so a failure on the first still lets the second be closed,
	 * and nulls both fields either way. Closing a statement also closes its open ResultSet, so
	 * results from the previous execution become unusable.
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean boolError = false;

		try {
			if (this.listStatement != null) {
				this.listStatement.close();
			}
		}
		catch (SQLException exceptionSQL) {
			this.strError += "Msg=" + exceptionSQL.getMessage() + ", Error code=" + exceptionSQL.getErrorCode() + ", State=" + exceptionSQL.getSQLState() + "\r\n";
			boolError = true;
		}
		this.listStatement = null;
		

		try {
			if (this.detailStatement != null) {
				this.detailStatement.close();
			}
		}
		catch (SQLException exceptionSQL) {
			this.strError += "Msg=" + exceptionSQL.getMessage() + ", Error code=" + exceptionSQL.getErrorCode() + ", State=" + exceptionSQL.getSQLState() + "\r\n";
			boolError = true;
		}
		this.detailStatement = null;
		

		// The || short-circuits: when a statement failed to close, closeConnections is not called,
		// the connection stays held and the message lists the statement errors; otherwise the
		// connection is released and only a release failure is reported.
		if (boolError || !this.closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Checks the argument shape, then opens a connection and prepares both statements. Checking
	 * first means a wrong number of blocks fails with code 6 before any connection is requested.
	 */
	private void prepare(int paramBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Validate proper number of query blocks
		if (this.vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

		
		//Query1
		String listQuery = "SELECT DISTINCT   CENMAN_CUADRO_PRECIOS.ID_CUADRO,   CENMAN_CUADRO_PRECIOS.COD_CUADRO,   CENMAN_CUADRO_PRECIOS.DES_CUADRO,   CENMAN_CUADRO_PRECIOS.COD_ESTADO,   CENBDT_TRASLATE_VIEWID('M0Z', 'DES', CENMAN_CUADRO_PRECIOS.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   ELEMENTOS.COD_FUNCIONAL,   ''AS COD_PERIODO,   ''AS DES_PERIODO,   0 AS FLG_GENERICO   FROM CENMAN_CUADRO_PRECIOS, CENMAN_PEDIDO, CENMAN_RP_OFERTA,   \t (SELECT ID_SECUENCIAL_ELEMENTOS,COD_FUNCIONAL FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE (0= ? OR UPPER(CENMAN_CUADRO_PRECIOS.COD_CUADRO) LIKE UPPER(? )) AND   \t (0= ? OR UPPER(CENMAN_CUADRO_PRECIOS.DES_CUADRO) LIKE UPPER(? ))   \t AND (0= ? OR CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA = ? )   \t AND CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PEDIDO.ID_CUADRO (+)   \t AND CENMAN_PEDIDO.ID_REVISION = CENMAN_RP_OFERTA.ID_REVISION (+)   \t AND (0= ? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \t AND (0= ? OR CENMAN_PEDIDO.COD_CONTRATISTA = ? )   \t AND (0= ? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \t AND (0= ? OR CENMAN_CUADRO_PRECIOS.COD_ESTADO = ? )   \t AND CENMAN_CUADRO_PRECIOS.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND 0 = ?   UNION ALL   SELECT DISTINCT   \tCENMAN_CP_GENERICO.ID_CUADRO_GEN AS ID_CUADRO,   \tCENMAN_CP_GENERICO.COD_CUADRO,   \tCENMAN_CP_GENERICO.DES_CUADRO,   \tCENMAN_CP_GENERICO.COD_ESTADO,   \tCENBDT_TRASLATE_VIEWID('M0Z', 'DES', CENMAN_CP_GENERICO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   \tELEMENTOS.COD_FUNCIONAL,   \tCENMAN_CP_GENERICO.PERIODO,    (SELECT DESCRIPCION FROM CENBDT_V_PERIODO_CPG WHERE CODIGO= PERIODO) AS DES_PERIODO,   \tCENMAN_CP_GENERICO.FLAG_GENERICO   FROM   \tCENMAN_CP_GENERICO,   \tCENMAN_RP_OFERTA,   \tCENMAN_PEDIDO,   \tCENMAN_CP_GENERICO_TARIFA,   \tCENMAN_CP_GENERICO_CAT,\t   \t(SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE    \tCENMAN_CP_GENERICO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \tAND (0 =? OR UPPER(CENMAN_CP_GENERICO.COD_CUADRO) LIKE UPPER(? ))   \tAND (0 =? OR UPPER(CENMAN_CP_GENERICO.DES_CUADRO) LIKE UPPER(? ))   \tAND (0 =? OR CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA = ? )   \tAND (CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO(+) = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO)   \tAND (CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN)    AND (0 =? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \tAND (0 =? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \tAND (CENMAN_RP_OFERTA.COD_CUADRO (+) = CENMAN_CP_GENERICO.COD_CUADRO)   \tAND (CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+))   \tAND (1 =? OR CENMAN_CP_GENERICO.FLAG_GENERICO = ? )   \tAND (0 =? OR CENMAN_CP_GENERICO.COD_ESTADO = ? )   \tAND (0 =? OR CENMAN_CP_GENERICO.PERIODO = ? )";
		// The list query is a UNION ALL of two branches, each limited to the CONNECT BY subtree of
		// CENBDE_ELEMENTOS rooted at a bound node id. The first reads CENMAN_CUADRO_PRECIOS with
		// blank period columns and generic flag 0; the second reads CENMAN_CP_GENERICO with its
		// own period and flag. Each optional filter is written as (0 = ? OR condition), so binding
		// 0 turns it off. Every LAN_i18N marker sits inside a quoted literal and is replaced with
		// the quote-escaped language, for example 'LAN_i18N' becomes 'ES' for language es.
		listQuery = replaceLanguage(listQuery, "LAN_i18N", escapeLiteral(this.strLanguageUser));

		// A max rows value of 0 means no row limit under JDBC; the result set is read-only and its
		// type comes from the caller's browse mode.
		this.listStatement = this.conndbcenman.prepareStatement(listQuery, paramBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.listStatement.setMaxRows(0);

		//Query2
		String detailQuery = "SELECT DISTINCT CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO, CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA,   \t CENBDT_TRASLATE_VIEWID('T07', 'DES', COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,   \t CENBDT_TRASLATE_VIEWID('T08', 'DES', TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA   FROM CENMAN_CUADRO_PRECIOS, CENMAN_PEDIDO, CENMAN_CONTR_CUADRO_PRECIOS, CENMAN_RP_OFERTA,   \t (select id_secuencial_elementos from cenbde_v_elementos connect by prior cod_funcional = cod_funcional_padre   \t start with id_secuencial_elementos = ? ) elementos   WHERE (0= ? OR UPPER(CENMAN_CUADRO_PRECIOS.COD_CUADRO) LIKE UPPER(? ))   \t AND (0= ? OR UPPER(CENMAN_CUADRO_PRECIOS.DES_CUADRO) LIKE UPPER(? ))   \t AND (0= ? OR CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA = ? )   \t AND CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PEDIDO.ID_CUADRO (+)   \t AND CENMAN_PEDIDO.ID_REVISION = CENMAN_RP_OFERTA.ID_REVISION (+)   \t AND (0= ? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \t AND (0= ? OR CENMAN_PEDIDO.COD_CONTRATISTA = ? )   \t AND (0= ? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \t AND CENMAN_CUADRO_PRECIOS.ID_NODO = elementos.id_secuencial_elementos   \t AND CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO   \t AND (0= ? OR CENMAN_CUADRO_PRECIOS.COD_ESTADO = ? )   \t AND 0=?   UNION ALL   SELECT DISTINCT   \t CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN AS ID_CUADRO,   \t CENMAN_CP_GENERICO_CAT.COD_CATEGORIA,   \t CENMAN_CP_GENERICO_CAT.COD_TIPO_HORA,   \t CENBDT_TRASLATE_VIEWID('T07', 'DES', COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,   \t CENBDT_TRASLATE_VIEWID('T08', 'DES', COD_TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA   FROM CENMAN_CP_GENERICO_CAT,CENMAN_CP_GENERICO,CENMAN_CP_GENERICO_TARIFA,CENMAN_RP_OFERTA,CENMAN_PEDIDO,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE   \t CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN   AND CENMAN_CP_GENERICO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND (0= ? OR UPPER(CENMAN_CP_GENERICO.COD_CUADRO) LIKE UPPER(? ))   AND (0= ? OR UPPER(CENMAN_CP_GENERICO.DES_CUADRO) LIKE UPPER(? ))   AND (0= ? OR CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA = ? )   AND CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO (+) = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO   AND (0= ? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   AND (CENMAN_RP_OFERTA.COD_CUADRO (+) = CENMAN_CP_GENERICO.COD_CUADRO)   AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+)   AND (0 = ? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   AND (1 =? OR CENMAN_CP_GENERICO.FLAG_GENERICO = ? )   AND (0 = ? OR CENMAN_CP_GENERICO.COD_ESTADO = ? )   AND (0 = ? OR CENMAN_CP_GENERICO.PERIODO = ? )";
		// The detail query has the same two-branch shape and the same 33 placeholders in the same
		// order as the list query, so executeQuerys binds both alike. It returns category and
		// hour-type codes, with translated descriptions, per table id instead of the table header.
		detailQuery = replaceLanguage(detailQuery, "LAN_i18N", escapeLiteral(this.strLanguageUser));

		this.detailStatement = this.conndbcenman.prepareStatement(detailQuery, paramBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.detailStatement.setMaxRows(0);
	}

	/**
	 * Doubles each single quote so the value stays one SQL string literal once spliced, for
	 * example O'X becomes O''X; null yields empty text rather than the word null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return "";
		}
		return replaceLanguage(value, "'", "''");
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
	 * resuming after each match, so inserted text is never rescanned; with ' to '' the input a'b
	 * gives a''b. An empty pattern returns the input unchanged, since indexOf would otherwise
	 * match the empty string at the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * With an external connection nothing is fetched and the result is true. Otherwise a pool
	 * connection is requested only when none is held, so repeated calls reuse it; any exception
	 * becomes false, with its message in strError, instead of being thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {
			try {

				if (this.conndbcenman == null) {
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_PRICE_TABLES_METHOD");	 	
				}
	
			}
			catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only a pool connection is returned to the pool, and the field is cleared even when freeing
	 * fails; a connection given through setConnection is never closed or cleared here.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {
			try {

				if (this.conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_GET_PRICE_TABLES_METHOD", this.conndbcenman);
				}
			}
			catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			this.conndbcenman = null;

		}

		return bOk;
	}

	/**
	 * Binds both 33-placeholder statements from the two argument blocks and runs the list query
	 * before the detail query. SQL failures map to code -1, argument-count errors pass through
	 * with code 1, and any other failure, such as a bad number or a non-String value, maps to code
	 * -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			 

			 
			Vector resultSets = new Vector(2);

			//Query1
			Vector listArguments = (Vector) this.vArguments.get(0);
			// Going by the second branch, which binds them in order, the 17 values are: 0 root
			// node id, 1/2 code switch and pattern, 3/4 description switch and pattern, 5/6
			// contractor switch and code, 7/8 offer switch and id, 9/10 order switch and id, 11/12
			// generic-flag switch and flag, 13/14 state switch and code, 15/16 period switch and
			// code.
			if (listArguments.size() != 17) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Numeric values arrive as strings and go through Double, so 3.0 binds 3 and 2.9 binds
			// 2 by truncation; a non-numeric or null value fails with code -2 through the general
			// catch.
			listStatement.setLong(1, (new Double((String)listArguments.get(0))).longValue());
			listStatement.setLong(2, (new Double((String)listArguments.get(1))).longValue());
			listStatement.setString(3, (String)listArguments.get(2));
			listStatement.setLong(4, (new Double((String)listArguments.get(3))).longValue());
			listStatement.setString(5, (String)listArguments.get(4));
			listStatement.setLong(6, (new Double((String)listArguments.get(5))).longValue());
			listStatement.setString(7, (String)listArguments.get(6));
			// The first branch filters the order before the offer, so slots 8-9 take values 9 and
			// 10, and slots 10-11 reuse values 5 and 6 to filter the order's contractor with the
			// same switch and code as the table's.
			listStatement.setLong(8, (new Double((String)listArguments.get(9))).longValue());
			listStatement.setLong(9, (new Double((String)listArguments.get(10))).longValue());
			listStatement.setLong(10, (new Double((String)listArguments.get(5))).longValue());
			listStatement.setString(11, (String)listArguments.get(6));
			listStatement.setLong(12, (new Double((String)listArguments.get(7))).longValue());
			listStatement.setLong(13, (new Double((String)listArguments.get(8))).longValue());
			listStatement.setLong(14, (new Double((String)listArguments.get(13))).longValue());
			listStatement.setString(15, (String)listArguments.get(14));
			// Value 11 feeds the first branch's trailing 0 = ? and the second branch's 1 = ?
			// switch. With 0, both branches run and generic tables are kept only when
			// FLAG_GENERICO equals value 12; with 1, the first branch yields no rows and the
			// second ignores the flag; any other value drops the first branch and keeps the flag
			// filter.
			listStatement.setLong(16, (new Double((String)listArguments.get(11))).longValue());
			// From here the second branch binds values 0 to 16 in their natural order.
			listStatement.setLong(17, (new Double((String)listArguments.get(0))).longValue());
			listStatement.setLong(18, (new Double((String)listArguments.get(1))).longValue());
			listStatement.setString(19, (String)listArguments.get(2));
			listStatement.setLong(20, (new Double((String)listArguments.get(3))).longValue());
			listStatement.setString(21, (String)listArguments.get(4));
			listStatement.setLong(22, (new Double((String)listArguments.get(5))).longValue());
			listStatement.setString(23, (String)listArguments.get(6));
			listStatement.setLong(24, (new Double((String)listArguments.get(7))).longValue());
			listStatement.setLong(25, (new Double((String)listArguments.get(8))).longValue());
			listStatement.setLong(26, (new Double((String)listArguments.get(9))).longValue());
			listStatement.setLong(27, (new Double((String)listArguments.get(10))).longValue());
			listStatement.setLong(28, (new Double((String)listArguments.get(11))).longValue());
			listStatement.setLong(29, (new Double((String)listArguments.get(12))).longValue());
			listStatement.setLong(30, (new Double((String)listArguments.get(13))).longValue());
			listStatement.setString(31, (String)listArguments.get(14));
			listStatement.setLong(32, (new Double((String)listArguments.get(15))).longValue());
			listStatement.setString(33, (String)listArguments.get(16));

			// Each result is stored as a pair of query name and ResultSet, the layout that
			// getResultSet reads by index.
			Vector listResult = new Vector(2);
			listResult.add(0, "CENMAN_GET_PRICE_TABLES_LIST_QUERY");
			listResult.add(1, listStatement.executeQuery());

			resultSets.add(0, listResult);

			//Query2
			Vector detailArguments = (Vector) this.vArguments.get(1);
			// The detail block uses the same 17-value layout and is bound in the same order as the
			// list block, because both queries place their placeholders identically.
			if (detailArguments.size() != 17) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			detailStatement.setLong(1, (new Double((String)detailArguments.get(0))).longValue());
			detailStatement.setLong(2, (new Double((String)detailArguments.get(1))).longValue());
			detailStatement.setString(3, (String)detailArguments.get(2));
			detailStatement.setLong(4, (new Double((String)detailArguments.get(3))).longValue());
			detailStatement.setString(5, (String)detailArguments.get(4));
			detailStatement.setLong(6, (new Double((String)detailArguments.get(5))).longValue());
			detailStatement.setString(7, (String)detailArguments.get(6));
			detailStatement.setLong(8, (new Double((String)detailArguments.get(9))).longValue());
			detailStatement.setLong(9, (new Double((String)detailArguments.get(10))).longValue());
			detailStatement.setLong(10, (new Double((String)detailArguments.get(5))).longValue());
			detailStatement.setString(11, (String)detailArguments.get(6));
			detailStatement.setLong(12, (new Double((String)detailArguments.get(7))).longValue());
			detailStatement.setLong(13, (new Double((String)detailArguments.get(8))).longValue());
			detailStatement.setLong(14, (new Double((String)detailArguments.get(13))).longValue());
			detailStatement.setString(15, (String)detailArguments.get(14));
			detailStatement.setLong(16, (new Double((String)detailArguments.get(11))).longValue());
			detailStatement.setLong(17, (new Double((String)detailArguments.get(0))).longValue());
			detailStatement.setLong(18, (new Double((String)detailArguments.get(1))).longValue());
			detailStatement.setString(19, (String)detailArguments.get(2));
			detailStatement.setLong(20, (new Double((String)detailArguments.get(3))).longValue());
			detailStatement.setString(21, (String)detailArguments.get(4));
			detailStatement.setLong(22, (new Double((String)detailArguments.get(5))).longValue());
			detailStatement.setString(23, (String)detailArguments.get(6));
			detailStatement.setLong(24, (new Double((String)detailArguments.get(7))).longValue());
			detailStatement.setLong(25, (new Double((String)detailArguments.get(8))).longValue());
			detailStatement.setLong(26, (new Double((String)detailArguments.get(9))).longValue());
			detailStatement.setLong(27, (new Double((String)detailArguments.get(10))).longValue());
			detailStatement.setLong(28, (new Double((String)detailArguments.get(11))).longValue());
			detailStatement.setLong(29, (new Double((String)detailArguments.get(12))).longValue());
			detailStatement.setLong(30, (new Double((String)detailArguments.get(13))).longValue());
			detailStatement.setString(31, (String)detailArguments.get(14));
			detailStatement.setLong(32, (new Double((String)detailArguments.get(15))).longValue());
			detailStatement.setString(33, (String)detailArguments.get(16));

			Vector detailResult = new Vector(2);
			detailResult.add(0, "CENMAN_GET_PRICE_TABLES_DETAIL_QUERY");
			detailResult.add(1, detailStatement.executeQuery());

			resultSets.add(1, detailResult);

			// The field is replaced only after both queries have run, so a failure partway through
			// leaves vResultSet as it was before this call.
			this.vResultSet = resultSets;

			return true;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L, excp.toString());
		}
		catch (GcqsQuerySystemException exceptionGcqs) {
			throw exceptionGcqs;
		}
		catch (Exception exceptionGen){
			throw new GcqsQuerySystemException(-2L, exceptionGen.toString());
		}
	}
}
//end of CENMAN_GET_PRICE_TABLES_METHOD
