/*
 * Looks up several installation parameters for one company in a single query. It matches them on
 * an element and on every ancestor found by a hierarchical START WITH / CONNECT BY walk. The one
 * argument block is [element id, String[] parameter codes, company id]. prepare widens the single
 * IN marker to one marker per code, prepares the statement on a pooled or caller-given connection
 * and binds every value. executeQuerys then runs it and stores the open ResultSet under a fixed
 * query name. COD_PARAMETRO is selected so rows for different codes can be told apart, and the
 * rows must be read before closeStatements closes the statement.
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

public class CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD_MULTI implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection; the pool is then neither asked for nor given back a
     * connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored; a pooled connection already held is released before the caller's
     * one takes its place.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this query name is known; others throw NameNotFoundException code 13. The stored layout
     * is [[name, ResultSet]].
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENMAN_INSTALATION_PARAMETRIZACION_NODO_QUERY_MULTI"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the prior statement and releases a pooled connection before switching to the new
     * arguments; prepare fetches a connection again.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * When ps.close fails, that message is thrown and the release is not attempted because of the
     * short-circuit; otherwise a failed release is thrown.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || (!closeConnections())) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // One query means exactly one argument block; any other count is code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        String sQuery = "SELECT   COD_PARAMETRO, DESCRIPCION , VALOR   FROM CENMAN_PARAMETRIZACION_INSTALC,   (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ELEMENTOS   WHERE   COD_PARAMETRO IN (? ) AND   ID_SECUENCIAL_EMPRESA = ?   AND ID_NODO_GESTION = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        sQuery=replaceLanguage(sQuery,"LAN_i18N", strLanguageUser );
        Vector vQueryArgument;
        vQueryArgument = (Vector) vArguments.get(0);
        // The block must hold element id, code array and company id in that order; a wrong count
        // is code 1.
        if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        // Tracks which cast is running so that a ClassCastException maps to 11 when the String[]
        // was expected and to 12 when a String was.
        boolean bArrayExpected=false;
        try {
            bArrayExpected=false;
            // Unlike the single-code lookup, the element id is bound as a String and not parsed to
            // a number.
            String strElemento = (String)vQueryArgument.get(0);
            bArrayExpected = true;
            String[] aParametros = (String[])vQueryArgument.get(1);
            // An empty array would leave no IN markers, so it is refused with code 19; this
            // exception passes the ClassCastException handler untouched.
            if ( aParametros.length == 0 ) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            bArrayExpected=false;
            String strEmpresa = (String)vQueryArgument.get(2);
            // For three codes the loop builds "?, ?, ?", turning "IN (? )" into "IN (?, ?, ?)";
            // one code keeps a single marker.
            StringBuffer sbMarcas = new StringBuffer("?");
            for (int i = 1; i < aParametros.length; i++) sbMarcas.append(", ?");
            sQuery = replaceLanguage(sQuery, "IN (? )", "IN (" + sbMarcas.toString() + ")");
            ps=conndbcenman.prepareStatement(sQuery);
            ps.setMaxRows(0);
            // Markers follow SQL text order: element id at 1, codes at 2 to n+1, company at n+2,
            // so with three codes the company is bound at 5.
            int nIndex = 1;
            ps.setString(nIndex++, strElemento);
            for (int i = 0; i < aParametros.length; i++) ps.setString(nIndex++, aParametros[i]);
            ps.setString(nIndex, strEmpresa);
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
        }
    }

    /**
     * Replaces each non-overlapping match, scanning left to right and resuming after every match;
     * for example, "ab" replaced by "x" in "abcab" gives "xcx". An empty pattern returns the input
     * at once, because indexOf would otherwise keep matching at the same index and the loop would
     * never end.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("") ){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        // Adds the text after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try {
                // A pooled connection is fetched only if none is held, so a second prepare reuses
                // it.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD_MULTI");
                }
            } catch (Exception excp) {
                // obtencion de error
                strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // Skipped for a caller's connection; the field is nulled even after a failed release, so
        // the next open fetches a new one.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD_MULTI", conndbcenman);
                }
            } catch (Exception excp) {
                // obtencion de error
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman=null;
        }
        return bOk;
    }

    /**
     * All values are bound in prepare, so this only runs the statement and stores its ResultSet;
     * SQL failures become code -1 and any other failure code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_QUERY_MULTI");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // The field changes only on success, so a failed run leaves it as it was.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }

    }
}
