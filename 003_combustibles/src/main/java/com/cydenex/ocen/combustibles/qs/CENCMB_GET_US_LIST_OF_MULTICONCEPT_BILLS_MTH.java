/*
 * Runs one fixed Oracle query over delivery frameworks, framework concepts, contracts, service
 * contracts and supply units, and hands back its open ResultSet through the IExecutorMethod calls.
 * A caller sets a method name and an argument vector through init or the three-argument execute,
 * and may supply its own Connection through setConnection. execute then runs prepare, which checks
 * the arguments and binds them into a PatternTemplateSQL, and executeQuerys, which stores the
 * ResultSet. After that, getResults or getResultSet read it back. The fields ps, conndbcencom,
 * strError and vResultSet carry state from one call to the next, and closeStatements releases the
 * statement and any pooled connection.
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

public class CENCMB_GET_US_LIST_OF_MULTICONCEPT_BILLS_MTH implements IExecutorMethod {

    // Base attributes
    private String strError = null;
    /**
     * Only stored by init and execute; prepare and executeQuerys never read it.
     */
    private String strMethodName = null;
    /**
     * Holds exactly one block: a Vector of 13 elements, consumed by prepare.
     */
    private Vector vArguments = null;

	
    // The resultset
    private Vector vResultSet = null;
    
    // Another attributes
    private boolean bSetConnection = false;
    // the p-statement
    private PreparedStatement ps = null;
    
    // Connections and pool for data bases
    private Pool refPool = Pool.getInstance();
    /**
     * Borrowed from the pool under "dbcencom" unless setConnection supplied it, in which case
     * bSetConnection stops this class from freeing it.
     */
    private Connection conndbcencom = null;

    public CENCMB_GET_US_LIST_OF_MULTICONCEPT_BILLS_MTH() {
    }

    // Initializes the static data of the sql
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
    }

    // Set a connection
    public void setConnection(Connection conn) {
	// A null argument is ignored, so the class keeps using the pool. Any pooled connection already
	// held is returned first, and this step only runs while bSetConnection is still false. From
	// then on, openConnections and closeConnections leave the caller's connection alone.
	if (conn != null) {
	    closeConnections();
	    conndbcencom = conn;
	    bSetConnection = true;
	}
    }

    // Maximum number of records
    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = null;
	vMaxNumberOfRecords = new Vector<>(1);
	// The zero matches the setMaxRows(0) in prepare, which JDBC treats as no row limit.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    // Method used in order to get data from the resultset
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Valid only after a successful execute, since vResultSet stays null until executeQuerys fills
	// it. The name checked here must match the one stored at index 0 by executeQuerys.
	if (strQueryName.equals("CENCMB_GET_US_LIST_FOR_MULTICONCEPT_BILL")) {
	    return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	} else {
		throw new NameNotFoundException(13L, strQueryName);
	}
    }

    // Executes the querys.
    public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // Executes the querys.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
	    // Prepare
	    prepare(nBrowseMode);
	    // Executes the query
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
	    // Rethrown unchanged so its code (1, 6, 11, 12, 19, -1 or -2) survives, while raw
	    // SQLExceptions from prepare are wrapped with code -1.
	    throw ex;
	} catch (SQLException ex) {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	}
    }

    // Executes the querys.
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // Executes the querys.
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	try {
	    // Closes the statements
	    closeStatements();
	    // Asigns the data received
	    strMethodName = strMethod;
	    // closeStatements runs before the new arguments are assigned, so the previous statement is
	    // closed and a pooled connection is returned. prepare then borrows a fresh one.
	    vArguments = vArgumentsParam;
	    // Prepare
	    prepare(nBrowseMode);
	    // Executes the querys statements.
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
	    throw ex;
	} catch (SQLException ex) {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	}
    }

    // Obtains the method results
    public Vector getResults() {
	return vResultSet;
    }

    // Closes the statements.
    public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	try {
	    if (ps != null) {
		ps.close();
	    }
	} catch (SQLException sqlex) {
	    // Records the driver message, vendor code and SQLState of a failed close.
	    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    bError = true;
	}
	ps = null;

	// Throws if either closing the statement or releasing the pooled connection failed. ps is
	// cleared in both cases so it is not closed twice.
	if ((bError) || (!closeConnections())) {
	    throw new SQLException(strError);
	}
    }

    // Prepares the querys.
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// First we will check the integiry of input information
		if ( vArguments.size() != 1 ) {
			// The whole vector must hold one block, because this method prepares a single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if ( !openConnections() ) {
			throw new SQLException(strError);
		}

		Vector vQueryArgument;
		boolean bArrayExpected = false;

		vQueryArgument = (Vector) vArguments.get(0);
		// The 13 elements map to the 21 placeholders in order. Element 4 fills all eight
		// COD_IDIOMA slots (0, 1, 3, 4, 8, 9, 11, 12). Elements 0, 1, 2 and 3 fill the
		// COD_TIPO_CONCEPTO and COD_COND_PAGOS comparisons in the CONCEPTO expression. Elements 5
		// to 10 fill the WHERE filters, and elements 11 and 12 are the BETWEEN bounds.
		if ( vQueryArgument.size() == 13 ) {
			try {
			    PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,    NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,    NULL , CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO , CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) ,    CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ) AS N_CONTRATOS,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,    NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,    NULL , (SELECT DESCRIPCION FROM CENBDT_V_CLI    WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND NVL(COD_IDIOMA, ? ) = ? ) ,    CENCMB_CONTRATOS.DES_CONTRATO ) ,    CENCMB_CONT_SERVICIOS.DES_CONT_SERV ) AS NOM_CONTRATO,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,    NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) ,    CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO,   NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS SUPPLIER,   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO,   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   ( NVL( US.COD_UD_SUMIN, '' ) || ' ' || NVL( US.NOM_UD_SUMIN, '') ) as UD_SUMIN,   US.N_UNIDAD_SUMIN,   ( NVL( CENCMB_MARCOS_ENTREGA.COD_MARCO, '') || ' ' || NVL( CENCMB_MARCOS_ENTREGA.NOM_MARCO, '') ) as COD_MARCO_ENT,   TRUNC(SYSDATE, 'MONTH') AS FIRST_DAY,   LAST_DAY(SYSDATE) AS LAST_DAY,   (DECODE(CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? ,    (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),    ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ?    AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),    ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO    AND NVL(CSE.COD_IDIOMA, ? )=? ),    ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO    AND NVL(TCS.COD_IDIOMA, ? )=? )), CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO)) as CONCEPTO   FROM   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTRATOS   ,CENCMB_UNIDAD_SUMIN US   WHERE   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND   US.N_UNIDAD_SUMIN ( + ) = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND   US.COD_ESTADO IN (? ) AND   US.COD_EMPRESA = ? AND   (CENCMB_CONCEPTOS_MARCO.N_SUMIN = ? or CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ? )   AND CENCMB_CONCEPTOS_MARCO.N_SUMIN IS NOT NULL   AND (? = 0 OR    ( (SELECT MIN(FECHA_RECALCULO)FROM CENCMB_ENTREGAS ENT WHERE ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND    ENT.COD_ESTADO IN (? )) BETWEEN ? AND ? ) )");
				bArrayExpected = false;
				// bArrayExpected is set before each cast so that a ClassCastException reports the
				// right kind. For example, a String placed where element 5 should be a String[]
				// gives code 11.
				ptSQL.setArgument(0, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(1, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(2, (String)vQueryArgument.get(0), 0);
				bArrayExpected = false;
				ptSQL.setArgument(3, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(4, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(5, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false;
				ptSQL.setArgument(6, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false;
				ptSQL.setArgument(7, (String)vQueryArgument.get(2), 0);
				bArrayExpected = false;
				ptSQL.setArgument(8, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(9, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(10, (String)vQueryArgument.get(3), 0);
				bArrayExpected = false;
				ptSQL.setArgument(11, (String)vQueryArgument.get(4), 0);
				bArrayExpected = false;
				ptSQL.setArgument(12, (String)vQueryArgument.get(4), 0);
				bArrayExpected = true;
				// An empty IN list is rejected with code 19. This exception is not a
				// ClassCastException, so it passes out of the inner try unchanged.
				if (((String[])vQueryArgument.get(5)).length == 0) {
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
				ptSQL.setArgumentArray(13, (String[])vQueryArgument.get(5), 0);
				bArrayExpected = false;
				// Elements 6, 7 and 8 fill US.COD_EMPRESA, CENCMB_CONCEPTOS_MARCO.N_SUMIN and the
				// alternative COD_TIPO_CONCEPTO match. A row passes if either of the last two
				// matches.
				ptSQL.setArgument(14, (String)vQueryArgument.get(6), 0);
				bArrayExpected = false;
				ptSQL.setArgument(15, (String)vQueryArgument.get(7), 0);
				bArrayExpected = false;
				ptSQL.setArgument(16, (String)vQueryArgument.get(8), 0);
				bArrayExpected = false;
				// When element 9 equals 0, the "? = 0 OR" test makes the whole date-range
				// condition on the earliest FECHA_RECALCULO true, so elements 10 to 12 no longer
				// restrict rows.
				ptSQL.setArgument(17, (String)vQueryArgument.get(9), 0);
				bArrayExpected = true;
				if (((String[])vQueryArgument.get(10)).length == 0) {
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				}
				ptSQL.setArgumentArray(18, (String[])vQueryArgument.get(10), 0);
				bArrayExpected = false;
				// The bound is written as a TO_DATE expression in text with a 'YYYY-MM-DD' mask.
				// escapeLiteral keeps any quote in the value inside the literal.
				ptSQL.setArgument(19, (String)"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(11)) + "', 'YYYY-MM-DD')", 1);
				bArrayExpected = false;
				ptSQL.setArgument(20, (String)"TO_DATE('" + escapeLiteral((String)vQueryArgument.get(12)) + "', 'YYYY-MM-DD')", 1);

			    try {
				    // Built from the fully substituted template text. A
				    // NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
				    // which execute reports as code -1.
				    ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
				    ps.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
				    throw new SQLException(neaex.toString());
				}
			} catch (ClassCastException ex) {
			    // Any cast failure in the block above ends up here and becomes code 11 or 12.
			    throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}

		} else {
		    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
    }

    // Doubles the single quotes of a value placed inside an SQL string literal
    private static String escapeLiteral(String strValue) {
	// Each single quote becomes two, so O'X becomes O''X inside the quoted literal.
	return strValue == null ? null : strValue.replace("'", "''");
    }

    // Opens the connection
    private boolean openConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
	    try {
		if (conndbcencom == null) {
		    // Borrows only when no connection is held. A connection kept from an earlier prepare
		    // is reused.
		    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_US_LIST_OF_MULTICONCEPT_BILLS_MTH");
		}
	    } catch (Exception excp) {
		// The failure text is kept in strError, and prepare raises it as an SQLException.
		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	}
	return (bOk);
    }

    // Closes the connections.
    private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
	    try {
		if (conndbcencom != null) {
		    refPool.freeConnection("dbcencom", "CENCMB_GET_US_LIST_OF_MULTICONCEPT_BILLS_MTH", conndbcencom);
		}
	    } catch (Exception excp) {
		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	    }
	    // Cleared even if freeing failed, so the next openConnections borrows again.
	    conndbcencom = null;
	}
	return (bOk);
    }

    // Executes all the statements.
    private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Builds the structure [[name, ResultSet]] that getResultSet and getResults read. The
			// ResultSet is left open for the caller, and closeStatements closes it indirectly by
			// closing ps.
			Vector vResultSetAux = new Vector<>(1);

			Vector vResultSetQuery;
			vResultSetQuery = new Vector<>(2);
			vResultSetQuery.add(0, (String)"CENCMB_GET_US_LIST_FOR_MULTICONCEPT_BILL");
			vResultSetQuery.add(1, (ResultSet)ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			// The execution finish correctly
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			// Any other failure, for example ps still null, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
    }
}
