/*
 * Runs one read-only query that, for a stored report id, lists the recipients in its dispatch
 * history. It joins CENBDT_INF_HIST_CONFIG to CENBDT_INF_HIST_ENVIO and resolves address, user,
 * name, group and phone through correlated subqueries. init or the execute overloads that take
 * arguments set the method name and arguments. prepare then opens the connection and prepares the
 * SQL, and executeQuerys binds the id, runs the statement and stores the ResultSet under the query
 * name. Unlike the criteria query, the argument is bound in executeQuerys rather than in prepare,
 * and init also records the caller's language.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_INF_GET_STORED_DESTINATARY_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Holds the upper-cased language from init, so init needs a non-null language; its only use is
     * as the replacement text passed to replaceLanguage.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. A pooled connection still held is freed before the caller's
     * connection is adopted, because closeConnections skips the pool afterwards.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The stored ResultSet is at index 1 of the pair built by executeQuerys; vResultSet is
        // null until an execute succeeds.
        if (strQueryName.equals("CENBDT_INF_GET_STORED_DESTINATARY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This overload goes straight to prepare. Only the overload taking a method and
            // arguments calls closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The earlier statement and pooled connection are released before the new method name
            // and arguments are adopted.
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

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * If closing ps0 fails, its message is thrown and closeConnections is skipped. Otherwise
     * closeConnections resets strError and reports its own failure, if any.
     */
    public void closeStatements() throws SQLException {
        strError = new String();

        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();

        } catch (SQLException exSQL) {
            strError = strError + "Msg=" + exSQL.getMessage() + ", Error code=" + exSQL.getErrorCode() + ", State=" + exSQL.getSQLState()
                    + "\r\n";
            bError = true;
        }
        ps0 = null;

        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only the count of blocks is checked here; the block's contents are checked later in
        // executeQuerys, after the statement has been prepared.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);
        // One placeholder takes the stored report id. DECODE picks values by whether the history
        // row has an e-mail id. DESTINATARY is the user name when it does; otherwise it is the
        // group name when a group id exists, else ''. ADRESSE is the linked address when the id
        // exists, else HIST_ENVIO.CORREO.
        String sQueryToken0 = "SELECT "+
                "   CONFIG.COD_INFORME_PLANTILLA AS COD_INFORME_PLANTILLA, "+
                "   HIST_ENVIO.ID_GRUPO_CORREO AS ID_GRUPO_CORREO, "+
                "   HIST_ENVIO.CORREO AS CORREO, "+
                "   HIST_ENVIO.ID_CORREO_ELECTRONICO AS ID_CORREO_ELEC, "+
                "   (SELECT "+
                "   CE.DIRECCION_CORREO "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO)AS EMAIL, "+

                "   (SELECT "+
                "   CE.USER_ID "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO ) AS USER_ID, "+

                "   DECODE(HIST_ENVIO.ID_CORREO_ELECTRONICO, NULL, '', "+
                "   (SELECT "+
                "   CE.COD_USUARIO "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO ) "+
                "   ) AS CODUSUARIO, "+

                "  DECODE(ID_CORREO_ELECTRONICO, NULL, DECODE (ID_GRUPO_CORREO, NULL, '', "+
                "   (SELECT GRU.NOMBRE_GRUPO FROM CENBDT_CORREO_GRUPOS GRU WHERE GRU.ID_CORREO_GRUPO = HIST_ENVIO.ID_GRUPO_CORREO)), "+
                "   (SELECT "+
                "   CE.NOMBRE_USUARIO "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO)) AS DESTINATARY, "+
                "   DECODE(ID_CORREO_ELECTRONICO, NULL, HIST_ENVIO.CORREO, ( "+
                "   SELECT "+
                "   CE.DIRECCION_CORREO "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO) "+
                "   ) AS ADRESSE, "+
                "   (SELECT "+
                "   NUM_TELEFONO "+
                "   FROM "+
                "   CENBDT_CONFIG_USU CU "+
                "   WHERE "+
                "   CU.USER_ID = "+
                "   (SELECT "+
                "   CE.USER_ID "+
                "   FROM "+
                "   CENBDT_CORREO_ELECTRONICO CE "+
                "   WHERE "+
                "   CE.ID_CORREO_ELECTRONICO = HIST_ENVIO.ID_CORREO_ELECTRONICO ))AS SMS "+
                "  FROM "+
                "   CENBDT_INF_HIST_ENVIO HIST_ENVIO, "+
                "   CENBDT_INF_HIST_CONFIG CONFIG "+
                "  WHERE "+
                "   CONFIG.ID_INFORME_ALMACENADO = ? "+
                "   AND HIST_ENVIO.ID_HIST_ENVIO = CONFIG.ID_HIST_ENVIO";
        // Every occurrence of the token is replaced with the upper-cased user language before the
        // SQL is prepared.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    /**
     * Replaces non-overlapping occurrences from left to right; e.g. ("a_X_b_X", "X", "ES") gives
     * "a_ES_b_ES". An empty pattern returns the input unchanged. That early return is needed
     * because indexOf with an empty pattern matches at startIdx every time, so startIdx would
     * never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Si no tiene un string donde busque
        if (aOldPattern.equals("")) {
          return aInput;

        }

        // Entonces si es necesario hacer el replace
        StringBuffer result = new StringBuffer();

        // Los indices de donde se encuentra
        int startIdx = 0;
        int idxOld = 0;
        // Each pass copies the text between the previous match and this one, then appends the
        // replacement.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

          // Copiar del indice inicial a donde se encontro un caracter
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);

          // Nuevo indice inicial es donde se encontro un patron mas la
          // longitud del patro
          startIdx = idxOld + aOldPattern.length();

        }

        // Agregar la ultima parte de la cadena donde no se vuelve a repetir el
        // patron
        result.append(aInput.substring(startIdx));

        // The text after the last match, or the whole input when nothing matched, is appended
        // above before returning.
        return result.toString();
      }

    /**
     * A pool connection is borrowed only when none was supplied and none is held. A failure
     * returns false with the message in strError, which prepare throws.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_STORED_DESTINATARY_METHOD");

            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is cleared even if freeing fails, so the next openConnections always borrows a new
     * connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_STORED_DESTINATARY_METHOD", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            // The single argument must be a String holding a number. It is parsed as a double and
            // truncated, so "42" and "42.9" both bind 42. A non-numeric string or a non-String
            // element ends up as code -2.
            vQueryArgument = ((Vector) vArguments.get(0));
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            else
                ps0.setLong(1, new Double(((String) vQueryArgument.get(0)).toString()).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENBDT_INF_GET_STORED_DESTINATARY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
