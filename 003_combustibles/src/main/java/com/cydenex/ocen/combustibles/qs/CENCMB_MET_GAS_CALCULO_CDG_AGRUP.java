/*
 * Runs one fixed read-only SQL query that lists supply-unit groupings from
 * CENCMB_UNIDAD_SUMIN_AGRUP. The rows can be filtered by grouping number, state and FEC_ALTA
 * range, and are outer-joined to a summed SUB_CANTIDAD for one grouping. A caller gives one block
 * of seven string arguments through init or the three-argument execute. prepare then opens a
 * connection and builds the statement, and executeQuerys binds the arguments and stores the open
 * ResultSet under the query name for getResultSet and getResults. closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENCMB_MET_GAS_CALCULO_CDG_AGRUP implements IExecutorMethod {

    private String	strError	= null;
    private String	strMethodName	= null;
    /**
     * Argument blocks, one per query: prepare requires exactly one, and executeQuerys reads its
     * first element as a Vector of seven Strings.
     */
    private Vector	vArguments	= null;
    /**
     * Null until a run succeeds; then it holds one entry, a two-element Vector of the query name
     * and the open ResultSet.
     */
    private Vector	vResultSet	= null;

    /**
     * Set once a caller supplies a connection; from then on openConnections and closeConnections
     * leave the pool alone and the caller owns the connection.
     */
    private boolean	bSetConnection	= false;

    private PreparedStatement	statement	= null;

    private Pool	refPool		= Pool.getInstance();
    private Connection	conndbcencom	= null;

    public void init(
	String strMethod,
	Vector vArgumentValues,
	long lUserId,
	String strUserName,
	long lProfileId,
	String strLanguage,
	String strCountry) {

	strMethodName = strMethod;
	vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
	if (conn != null) {
	    // A pooled connection still held is returned before the caller's replaces it, because
	    // closeConnections acts only while bSetConnection is still false; a null conn changes
	    // nothing.
	    closeConnections();
	    conndbcencom = conn;
	    bSetConnection = true;
	}
    }

    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException {
	// execute must have run first, since vResultSet is null until then; any other name raises
	// NameNotFoundException with code 13.
	if (strQueryName.equals("CENCMB_QRY_GAS_CALCULO_CDG_AGRUP")) {
	    return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	}
	else {
	    throw new NameNotFoundException(
				13L,
				strQueryName);
	}
    }

    public boolean execute()
	throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {

	boolean bExecute = true;

	try {
	    // Unlike the three-argument form, this does not call closeStatements first; prepare builds
	    // a new statement on whatever connection is held.
	    prepare(nBrowseMode);
	    bExecute = executeQuerys();
	}
	catch (GcqsQuerySystemException ex) {
	    throw ex;
	}
	catch (java.sql.SQLException ex) {
	    throw new GcqsQuerySystemException(
		-1L,
		ex.toString());
	}

	return bExecute;
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam,
		       ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,
			   Vector vArgumentsParam,
			   int nBrowseMode)
	throws GcqsQuerySystemException {

	boolean bExecute = true;

	try {
	    // Closing first also gives a pooled connection back, so prepare takes a fresh one from the
	    // pool; a caller's connection stays open.
	    closeStatements();
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    prepare(nBrowseMode);
	    bExecute = executeQuerys();
	}
	catch (GcqsQuerySystemException ex) {
	    throw ex;
	}
	catch (java.sql.SQLException ex) {
	    throw new GcqsQuerySystemException(
		-1L,
		ex.toString());
	}

	return bExecute;
    }

    public Vector getResults() {
	return vResultSet;
    }

    public void closeStatements() throws SQLException {

	strError = new String();

	boolean bError = false;

	try {
	    if (statement != null) {
		statement.close();
	    }
	}
	catch (java.sql.SQLException sqlex) {
	    strError = strError + new String(
					"Msg=" + sqlex.getMessage() +
					", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + "\r\n");
	    bError = true;
	}

	statement = null;

	// Because of ||, the connection is released only when the statement closed without error. A
	// close failure throws at once with the collected driver details, while a failed release
	// throws with the text closeConnections left in strError.
	if (bError || !closeConnections()) {
	    throw new SQLException(strError);
	}
    }

    private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {

	// One argument block per query, and this method runs one query, so any other count fails with
	// code 6 before any connection is taken.
	if (vArguments.size() != 1) {
	    throw new GcqsQuerySystemException(
		6L,
		"Arguments blocks and number queries do not match");
	}

	if (!openConnections()) {
	    throw new SQLException(strError);
	}

	// The (+) outer join keeps every grouping that passes the filters. Each filter is off when its
	// leading ? = 0 flag is bound to 0, and the date bounds must be strings in YYYY/MM/DD form.
	// CANT_AGRUPACION has no GROUP BY, so it yields one row: MIN returns the grouping bound at
	// parameter 8, and SUM adds quantities reached from that grouping's units through delivery
	// frames, warehouses and parent plants. Only that grouping's row gets a CMD; with no matching
	// history rows CMD is null everywhere.
	statement = conndbcencom.prepareStatement(
  	    "SELECT AGR_US_SELECT.N_UNIDAD_SUMIN_AGRUP, " +
  	    "  \tAGR_US_SELECT.CODIGO, " +
  	    "  \tAGR_US_SELECT.DESCRIPCION, " +
  	    "  \tAGR_US_SELECT.FEC_ALTA, " +
  	    "  \tAGR_US_SELECT.COD_ESTADO, " +
  	    "  \tCANT_AGRUPACION.CMD, " +
  	    "  \tAGR_US_SELECT.CDG_MINIMO, " +
  	    "  \tAGR_US_SELECT.CDG_MAXIMO, " +
	    "  \tAGR_US_SELECT.COD_UNIDAD_CDG, " +
	    "  \tAGR_US_SELECT.COD_TERM_EN_CDG, " +
	    "  \tAGR_US_SELECT.COD_FORMULA " +
    	    "  FROM " +
	    "  \t(SELECT US_AGRUP.N_UNIDAD_SUMIN_AGRUP, " +
  	    "  \t\t\tUS_AGRUP.COD_AGRUPACION CODIGO, " +
  	    "  \t\t\tUS_AGRUP.DESCRIPCION, " +
  	    "  \t\t\tUS_AGRUP.FEC_ALTA, " +
  	    "  \t\t\tUS_AGRUP.COD_ESTADO, " +
	    "  \t\t\tUS_AGRUP.CDG_MINIMO, " +
	    "  \t\t\tUS_AGRUP.CDG_MAXIMO, " +
	    "  \t\t\tUS_AGRUP.COD_UNIDAD_CDG, " +
	    "  \t\t\tUS_AGRUP.COD_TERM_EN_CDG, " +
	    "  \t\t\tUS_AGRUP.COD_FORMULA " +
 	    "  \t\tFROM CENCMB_UNIDAD_SUMIN_AGRUP US_AGRUP " +
  	    "  \t\tWHERE\t " +
  	    "  \t\t\t(? = 0 OR (US_AGRUP.N_UNIDAD_SUMIN_AGRUP = ? )) " +
	    "  \t\tAND (? = 0 OR (US_AGRUP.COD_ESTADO = ? )) " +
	    "  \t\tAND (? = 0 OR (US_AGRUP.FEC_ALTA BETWEEN " +
		"TO_DATE(? , 'YYYY/MM/DD') AND TO_DATE(? , 'YYYY/MM/DD'))) " +
	    "  \t) AGR_US_SELECT, " +
    	    "  (SELECT MIN(N_UNIDAD_SUMIN_AGRUP) N_US_AGRUP, " +
	    "\t\t\t   \t\tSUM(SUB_CANTIDAD) CMD " +
	    "\t\t   FROM " +
	    "\t CENCMB_CONTMARCO_HIST_CANT HIST_CANT, " +
	    "\t   (SELECT DISTINCT N_CONTRATOS_COMB, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, US.N_UNIDAD_SUMIN_AGRUP " +
	    "\t   FROM " +
	    "\t CENCMB_UNIDAD_SUMIN US, " +
	    "\t CENCMB_MARCOS_ENTREGA MARCOS, " +
	    "\t\t CENBDE_V_ELEMENTOS ALMACENES, " +
	    "\t CENBDE_V_ELEMENTOS CENTRALES " +
	    "\t   WHERE (US.N_UNIDAD_SUMIN_AGRUP = ? ) AND " +
	    "\t\t   \t MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
  	    "\t \t\t   \t MARCOS.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
  	    "\t\t\t   \t ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL) SUBQUERY " +
    	    "  WHERE    TIPO_CANTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima') AND " +
    	    "   HIST_CANT.N_CONTRATOS_COMB = SUBQUERY.N_CONTRATOS_COMB AND " +
    	    "   HIST_CANT.ID_CENTRAL = SUBQUERY.COD_CENTRAL AND " +
	    "   ((SYSDATE >= FEC_INICIO AND SYSDATE <= FEC_FIN) OR " +
	    "   (SYSDATE >= FEC_INICIO AND SYSDATE <= FEC_FIN) OR " +
	    "   (SYSDATE < FEC_INICIO AND SYSDATE > FEC_FIN) OR " +
	    "   (FEC_INICIO IS NOT NULL AND FEC_FIN IS NULL AND ((SYSDATE >= FEC_INICIO) OR (SYSDATE >= FEC_INICIO))))" +
    	    ")CANT_AGRUPACION " +
    	    "  WHERE " +
  	    "  \t AGR_US_SELECT.N_UNIDAD_SUMIN_AGRUP = CANT_AGRUPACION.N_US_AGRUP (+)",
	    nBrowseMode,
	    ResultSet.CONCUR_READ_ONLY);

	statement.setMaxRows(0);

    }

    private boolean openConnections() {

	boolean bOk = true;

	strError = new String();

	if (!bSetConnection) {
	    try {
		if (conndbcencom == null) {
		    conndbcencom = refPool.getConnection("dbcencom",
					"CENCMB_MET_GAS_CALCULO_CDG_AGRUP");
		}
	    }
	    catch (Exception excp) {
		strError = strError + new String(
				"Msg=" + excp.getMessage() + "\r\n");
		bOk = false;
	    }
	}

	return bOk;
    }

    private boolean closeConnections() {

	boolean bOk = true;

	strError = new String();

	if (!bSetConnection) {
	    try {
		if (conndbcencom != null) {
		    refPool.freeConnection("dbcencom",
					"CENCMB_MET_GAS_CALCULO_CDG_AGRUP",
					conndbcencom);
		}
	    }
	    catch (Exception excp) {
		strError = strError + new String(
			"Msg=" + excp.getMessage() + "\r\n");
		bOk = false;
	    }

	    // Cleared even when freeConnection failed, so the next openConnections asks the pool
	    // again.
	    conndbcencom = null;

	}

	return bOk;

    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

	try {

	    Vector vResultSetAux = new Vector(1);

	    Vector vQueryArgument = (Vector) vArguments.get(0);

	    // A wrong count fails with code 1, and a string that does not parse as a number ends in
	    // code -2 from the general catch.
	    if (vQueryArgument.size() != 7) {
		throw new GcqsQuerySystemException(
		    1L,
		    "Invalid number of arguments");
	    }

	    // the last argument feeds both the grouping filter and the quantity subquery
	    statement.setLong(1, (new Long((String) vQueryArgument.get(0))).intValue());
	    // Index 6 is read through Double, so a decimal string is accepted and truncated, e.g.
	    // "12.9" binds 12. Indexes 0, 1 and 3 are the flags: "0" turns off the grouping, state and
	    // FEC_ALTA filters.
	    statement.setLong(2, (new Double((String) vQueryArgument.get(6))).longValue());
	    statement.setLong(3, (new Long((String) vQueryArgument.get(1))).intValue());
	    statement.setString(4, (String) vQueryArgument.get(2));
	    statement.setLong(5, (new Long((String) vQueryArgument.get(3))).intValue());
	    statement.setString(6, (String) vQueryArgument.get(4));
	    statement.setString(7, (String) vQueryArgument.get(5));
	    statement.setLong(8, (new Double((String) vQueryArgument.get(6))).longValue());

	    Vector vResultSetQuery = new Vector(2);

	    vResultSetQuery.add(0, "CENCMB_QRY_GAS_CALCULO_CDG_AGRUP");
	    // The ResultSet stays open for the caller; closing the statement in closeStatements closes
	    // it as well.
	    vResultSetQuery.add(1, statement.executeQuery());

	    vResultSetAux.add(0, vResultSetQuery);

	    vResultSet = vResultSetAux;

	    return true;

	}
	catch (SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L,
					       sqlex.toString());
	}
	catch (GcqsQuerySystemException ex) {
	    throw ex;
	}
	catch (Exception ex) {
	    throw new GcqsQuerySystemException(
		-2L,
		ex.toString());
	}
    }

}
