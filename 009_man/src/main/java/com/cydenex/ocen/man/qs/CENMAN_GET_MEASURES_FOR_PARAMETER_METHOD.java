/*
 * Runs one fixed hierarchical SQL query on the dbcenman connection and returns its ResultSet
 * through the IExecutorMethod interface. Arguments arrive through init or an execute overload.
 * prepare checks the argument blocks, takes a pool connection unless setConnection supplied one,
 * and prepares the statement. executeQuerys then binds the values and stores the result under a
 * single query name, which getResultSet or getResults read back. The statement, connection, error
 * text and result vector are instance fields that each run reuses, and closeStatements releases
 * them.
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

public class CENMAN_GET_MEASURES_FOR_PARAMETER_METHOD implements IExecutorMethod {
    // Variable para guardar los posibles errores
    private String strError = null;
    // Nombre del m&eacute;todo a ejecutar
    private String strMethodName = null;
    // El vector con los argumentos.
    // Cada componente del vector es un vector con los argumentos de cada query // (debe haber el mismo numero de componentes que numero de queries tiene el m&eacute;todo)
    private Vector vArguments = null;
    // El vector con los resultSet: el vector tiene un componente por resultset, y cada componente es otro vector con 2 elementos:
    // componente 0: es el nombre de la query
    // componente 1: es el resultSet
    private Vector vResultSet = null;
    // Indica si se ha usado el setConnection
    private boolean bSetConnection = false;
    // Idioma de la sesión
    private String strLanguageUser = null;
    // PreparedStatements
    private PreparedStatement ps0 = null;

    // Pool De Conexiones
    private Pool refPool = Pool.getInstance();

    // Conexiones
    private Connection conndbcenman = null;

    public CENMAN_GET_MEASURES_FOR_PARAMETER_METHOD() {
    }

    /**
     * <br>M&eacute;todo : &nbsp;init
     * <br>Descripci&oacute;n : paso de valores.
     * <br>
     *
     * @param strMethod String
     * @param vArgumentValues Vector
     * @param lUserId long
     * @param strUserName String
     * @param lProfileId long
     * @param strLanguage String
     * @param strCountry String
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        strMethodName = strMethod;
        // The uppercased language is used only for token replacement in prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * <br>M&eacute;todo : &nbsp;setConnection
     * <br>Descripci&oacute;n : usa una conexi&oacute;n externa en lugar del pool
     * <br>
     *
     * @param conn Connection
     */
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored, so pool mode stays in place.
        if (conn != null) {
            // Any pool connection held so far is released first; this runs while bSetConnection is
            // still false, otherwise closeConnections would skip the release.
            closeConnections();
            conndbcenman = conn;
            // From here on openConnections and closeConnections leave the connection alone, so the
            // caller owns its lifetime.
            bSetConnection = true;
        }
    }

    /**
     * <br>M&eacute;todo : &nbsp;getMaxNumberOfRecords
     * <br>Descripci&oacute;n : devuelve siempre 0 (sin l&iacute;mite)
     * <br>
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero matches setMaxRows(0) in prepare, the JDBC value for no row cap.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * <br>M&eacute;todo : &nbsp;getResultSet
     * <br>Descripci&oacute;n : Este es el m&eacute;todo que utilizamos
     * <br>
     *
     * @param strQueryName String
     * @return ResultSet
     * @throws NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        Vector vTemp;
        // Only this name is known; any other name raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_GET_MEASURES_FOR_PARAMETER_QUERY")) {
            // The result vector holds one entry at index 0, whose element 1 is the ResultSet
            // stored by executeQuerys.
            vTemp = (Vector) vResultSet.get(0); // QUERY
            return((ResultSet) vTemp.get(1));
        } else
        //CONSUMER ERROR
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the earlier statement and returns any pool connection before the new
            // arguments are taken, so in pool mode prepare fetches a new connection; a close
            // failure surfaces as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return(this.vResultSet);
    }

    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // ps0 is cleared even when close fails, so a later call does not close the same statement
        // again.
        ps0 = null;
        // Because || stops at the first true operand, closeConnections runs only when the
        // statement closed without error; either failure throws SQLException carrying strError.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Selects valor for one parameter code, limited to management nodes reached by two CONNECT
        // BY walks from the same element: one down to descendants and one up to ancestors. UNION
        // drops repeated ids, such as the start element that both walks return. Placeholders 1 and
        // 2 take the element id and placeholder 3 takes the parameter code.
        String sQueryToken0 = "select valor "
            + "  from cenman_parametrizacion_instalc, "
            + "  (select id_secuencial_elementos "
            + "  from cenbde_v_elementos "
            + "  connect by prior cod_funcional = cod_funcional_padre "
            + "  start with id_secuencial_elementos = ? "
            + "  union "
            + "  select id_secuencial_elementos "
            + "  from cenbde_v_elementos "
            + "  connect by prior cod_funcional_padre = cod_funcional "
            + "  start with id_secuencial_elementos = ? "
            + ") elementos "
            + "  where cod_parametro = ? "
            + "   and elementos.id_secuencial_elementos = cenman_parametrizacion_instalc.id_nodo_gestion";
        // One query means exactly one argument block; any other count fails with code 6 before a
        // connection is taken.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        //open connections
        if (!openConnections())
            throw new SQLException(strError);
        // Replaces every LAN_i18N token with the session language from init.
        sQueryToken0 =
                replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    /**
     * Replaces each non-overlapping match from left to right; for example "A_LAN_B_LAN" with "LAN"
     * and "ES" gives "A_" + "ES", then "_B_" + "ES", then an empty tail, which yields "A_ES_B_ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                         String aNewPattern) {
        // An empty pattern would match at every index without moving startIdx, so the loop would
        // never end; the input is returned as is.
        if (aOldPattern.equals("")) {
            return(aInput);
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return(result.toString());
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With an external connection nothing is fetched and the result is always true.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_MEASURES_FOR_PARAMETER_METHOD");
            } catch (Exception excp) {
                // Pool failures become text in strError, which prepare throws as an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_GET_MEASURES_FOR_PARAMETER_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even if freeing failed, so the next open asks the pool again.
            conndbcenman = null;
        }
        return(bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetQuery;
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold two strings: the element id and the parameter code.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            // Both start-with placeholders get the same element id. The string is parsed as a
            // Double and truncated, so "42.0" binds 42 and "7.9" binds 7, while non-numeric text
            // raises NumberFormatException, reported as code -2.
            ps0.setLong(1,
                        new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(2,
                        new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(3,
                        new Double((String) vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                                "CENMAN_GET_MEASURES_FOR_PARAMETER_QUERY"); // Query name
            // The ResultSet belongs to ps0, so it can be read only until closeStatements closes
            // the statement.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous result in place.
            vResultSet = vResultSetAux;
            return(true);
        } catch (SQLException sqlex) {
            //solo capturaremos el mensaje no las propiedades de SqlException
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other exception, such as a ClassCastException from an argument that is not a
            // String, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
