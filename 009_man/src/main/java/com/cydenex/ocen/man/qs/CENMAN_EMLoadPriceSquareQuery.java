/*
 * Runs two parameterised Oracle queries against the "dbcenman" pool connection and hands back
 * their open result sets by query name. The first query lists the distinct price squares in state
 * 'ALTA' for the contractor of one order, limited to nodes reached by walking up the element
 * hierarchy from a starting element; the second returns the category and hourly-rate rows for the
 * same squares. init stores the argument blocks and the upper-cased language, execute prepares
 * both statements and runs them, and getResultSet reads from the stored pairs. closeStatements
 * releases the statements and, unless setConnection supplied the connection, returns it to the
 * pool.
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

public class CENMAN_EMLoadPriceSquareQuery implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    /**
     * One block per query, in query order; each block is a Vector of two numeric strings: the
     * order id first, then the starting element id.
     */
    private Vector vArguments = null;
    /**
     * Holds two [query name, ResultSet] pairs, index 0 for the square query and index 1 for the
     * list query; it stays null until an execute succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller, so openConnections and closeConnections
     * leave it alone.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null, ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues,
		     long lUserId, String strUserName,
		     long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	// The upper-cased language later replaces the LAN_i18N marker in the SQL, so "es" becomes
	// 'ES'; a null language throws NullPointerException here.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null conn is ignored; otherwise any pool connection held now is freed before the
        // caller's connection is adopted.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
	// One zero entry per prepared query, so the size stays at two to match the two statements.
	Vector vMaxNumberOfRecords = new Vector(2);
	vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
	return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
				    throws NameNotFoundException {
	// The indices match the positions executeQuerys fills; calling this before a successful
	// execute dereferences the null vResultSet.
	if (strQueryName.equals("CENMAN_EM_LOAD_PRICE_SQUARE_QUERY")) {
	    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	} else if (strQueryName.equals("CENMAN_EM_LOAD_PRICE_SQUARE_LIST_QUERY")) {
	    return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	} else {
	    throw new NameNotFoundException(13L, strQueryName);
	}
    }

    public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
				throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
				throws GcqsQuerySystemException {
	try {
	    // Closing first releases the previous statements and any pool connection before the new
	    // arguments are prepared; prepare then opens a connection again.
	    closeStatements();
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
    }

    public Vector getResults() {
	return vResultSet;
    }

    public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;
	// Both statements are attempted even if the first close fails, and each reference is cleared
	// either way.
	try {
	    if (ps0 != null) ps0.close();
	} catch (SQLException sqlex) {
	    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	    bError = true;
	}
	ps0 = null;
	try {
	    if (ps1 != null) ps1.close();
	} catch (SQLException sqlex) {
	    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	    bError = true;
	}
	ps1 = null;
	if (bError) throw new SQLException(strError);
	// closeConnections resets strError, so this message carries only the connection failure.
	if (!closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly two argument blocks are needed, one for each statement prepared below.
        if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
           // The CONNECT BY walk starts at the element given as the second parameter and follows
           // COD_FUNCIONAL_PADRE upward, so squares on that element or any ancestor match.
           String sQueryToken0 = "SELECT DISTINCT   CENMAN_CUADRO_PRECIOS.ID_CUADRO ,   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   CENMAN_PEDIDO.OPTIMIST_LOCK,   NVL(FLG_OTS, 0) AS FLG_RYP   FROM   CENMAN_PEDIDO ,   CENMAN_CUADRO_PRECIOS ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA ( + ) ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) AND    ( CENMAN_CUADRO_PRECIOS.COD_ESTADO = 'ALTA' ) AND    ( CENMAN_CUADRO_PRECIOS.ID_NODO IN (   \t\t SELECT ID_SECUENCIAL_ELEMENTOS   \t\t FROM CENBDE_V_ELEMENTOS   \t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )   ORDER BY COD_CUADRO";
        // This query text has no LAN_i18N marker, so it passes through unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
           // The same filters as query 0, but one row per category and hour type, with the
           // category description translated into the language put in place of 'LAN_i18N'.
           String sQueryToken1 = "SELECT   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ,   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DESC_CATEG   FROM   CENMAN_PEDIDO ,   CENMAN_CUADRO_PRECIOS ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND    ( CENMAN_PEDIDO.COD_CONTRATISTA = CENMAN_CUADRO_PRECIOS.COD_CONTRATISTA ( + ) ) AND    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) AND    ( CENMAN_CUADRO_PRECIOS.COD_ESTADO = 'ALTA' ) AND    ( CENMAN_CUADRO_PRECIOS.ID_NODO IN (    SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )   ORDER BY COD_CUADRO";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would make indexOf match at startIdx forever without advancing, so the
        // input is returned as is.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text between matches and the replacement; for "x 'LAN_i18N' y" with "ES" the
        // result is "x 'ES' y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring( startIdx, idxOld ) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
      }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A pool connection is fetched only when none is held, so repeated prepares reuse
                // it until closeConnections frees it.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EMLoadPriceSquareQuery");
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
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
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EMLoadPriceSquareQuery", conndbcenman);
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection threw, so the next openConnections fetches a fresh
            // connection.
            conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
	    Vector vResultSetAux = new Vector(2);
	    
	   Vector vQueryArgument = (Vector)vArguments.get(0);
	    if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // Arguments are parsed as Double and truncated, so "125" binds 125 and "12.9" binds 12.
	    ps0.setLong (1, (new Double((String)vQueryArgument.get(0))).longValue());
	    ps0.setLong (2, (new Double((String)vQueryArgument.get(1))).longValue());
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENMAN_EM_LOAD_PRICE_SQUARE_QUERY");
	 vResultSetQuery.add(1, ps0.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
	 
	   Vector vQueryArgument1 = (Vector)vArguments.get(1);
	    if (vQueryArgument1.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    ps1.setLong (1, (new Double((String)vQueryArgument1.get(0))).longValue());
	    ps1.setLong (2, (new Double((String)vQueryArgument1.get(1))).longValue());
	    Vector vResultSetQuery1 = new Vector(2);
	    vResultSetQuery1.add(0, "CENMAN_EM_LOAD_PRICE_SQUARE_LIST_QUERY");
	 vResultSetQuery1.add(1, ps1.executeQuery());
	    vResultSetAux.add(1, vResultSetQuery1);
	 
	    // Results are published only after both queries succeed, so a failure leaves the previous
	    // pairs in place.
	    vResultSet = vResultSetAux;
	    return true;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(Exception ex) {
	    // A non-numeric argument such as "abc" raises NumberFormatException, and a non-String
	    // element raises ClassCastException; both end up here with code -2.
	    throw new GcqsQuerySystemException(-2L, ex.toString());
	}
    }
}
