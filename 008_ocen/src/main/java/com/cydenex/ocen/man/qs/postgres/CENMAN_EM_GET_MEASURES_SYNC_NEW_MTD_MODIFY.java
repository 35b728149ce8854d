package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY implements IExecutorMethod {
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();

        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection is returned while bSetConnection is still false. Once the flag
            // is set, openConnections and closeConnections no longer touch the pool, so this
            // object never frees the given connection. A null argument is ignored.
            closeConnections();
            conndbcenman = conn;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_MODIFY")) {
            // Valid only after a successful execute, since vResultSet is null before that. Entry 0
            // holds the query name at index 0 and the result set at index 1.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements(); // Close the connections involved in this method

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();

        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // The connection is released only when the statement closed without error; otherwise it
        // stays held and the SQLException carries the close message. closeConnections resets
        // strError, so when releasing fails only its own message is thrown.
        if (!bError)
            if (closeConnections()) return;

        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block, one per query, is accepted; otherwise the call fails before
        // any connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections()) throw new SQLException(strError);

        String sQueryToken0 = "SELECT * " +
                              "FROM ( " +
                              "    SELECT ID_PLANTILLA, " +
                              "    ID_MEDIDA, " +
                              "    COD_ACCION_MTO " +
                              "    FROM " +
                              "    (SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, " +
                              "    ID_MEDIDA,COD_ACCION_MTO " +
                              "    FROM CENMAN_EM_RONDAS, " +
                              "    CENMAN_EM_RONDA_MEDIDAS ,CENMAN_EM_PLANTILLAS " +
                              "    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ? " +
                              "    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA " +
                              "    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +
                              "    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ? " +
                              "    UNION " +
                              "    SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, " +
                              "    ID_MEDIDA,COD_ACCION_MTO " +
                              "    FROM CENMAN_EM_RONDAS, " +
                              "    CENMAN_EM_RONDA_MEDIDAS,CENMAN_EM_PLANTILLAS " +
                              "    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ? " +
                              "    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA " +
                              "    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +
                              "    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ? " +
                              "    )as medidas " +
                              "    ) as total";

        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on the number of rows.
        ps0.setMaxRows(0);
    }

/***************************************************************************************************
    NOMBRE:            replaceLanguage
    DESCRIPCION:       Permite cambiar la definición del lenguaje para la correspondiente latitud.
    PARAMETROS DE SALIDA:
                       Una cadena de caracteres en la definición de la latitud.
    PARAMETROS DE ENTRADA:
                       @aInput       : Definición de la latitud a generar.
                       @aOldPattern  : Identificador de la definición de la latitud por lenguaje.
                       @aNewPattern  : Cadena de caracteres de la definición de la latitud.
	EXCEPTIONS :       No lanza ninguna excepción.
****************************************************************************************************/

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern must return early. indexOf with an empty string matches at startIdx
      // itself, and with a length of zero startIdx would never advance, so the loop would not end.
      if (aOldPattern.equals("")) {
         return aInput;
      }
      StringBuffer result = new StringBuffer();
      // startIdx and idxOld delimit various chunks of aInput; these
      // chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         // grab a part of aInput which does not include aOldPattern
         result.append(aInput.substring(startIdx, idxOld));
         // add aNewPattern to take place of aOldPattern
         result.append(aNewPattern);

         // Scanning resumes after the match, so occurrences never overlap and inserted text is not
         // rescanned. Replacing LAN_i18N with ES in "a LAN_i18N b LAN_i18N" gives "a ES b ES".
         startIdx = idxOld + aOldPattern.length();
      }

      // Whatever remains after the last ocurrence of aOldPattern

      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                // A held connection is reused across executions; only a missing one is fetched
                // from the pool.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY", conndbcenman);
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing fails, so a failed release is not retried.
            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            // Get the arguments needed by the first query
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly two strings: the ID_MEDIDA value, then the
            // COD_ACCION_MTO value.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The query is a UNION of two selects with two placeholders each, so the ID_MEDIDA
            // value is bound at 1 and 3 and the COD_ACCION_MTO value at 2 and 4. The binding order
            // must follow the placeholders. The id text is parsed as a double and truncated, so
            // "12.0" and "12.9" both bind 12.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setString(2, (String) vQueryArgument.get(1));
            ps0.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setString(4, (String) vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_MODIFY");
            // The result set stays open for the caller; closeStatements closes ps0 and, with it,
            // this result set.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Results are replaced only on success, so a failed call leaves the previous vector in
            // place.
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure, such as non-numeric id text or a non-String argument, is reported
            // with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }

    /**
     * Variable que almacena los mensajes de error en las operaciones sobre
     * las conexiones.
     */

    private String strError = null;

    /**
     * Almacena el nombre del método que se va a usar en el objeto.
     */

    private String strMethodName = null;

    /**
     * Bloques de argumentos de las consultas del método.
     */

    private Vector vArguments = null;

    /**
     * Vector resultante de la ejecución del método y que contiene todas las consultas
     * que tiene asociado en el orden especificado en él.
     */

    private Vector vResultSet = null;

    /**
     * Indica si se han establecido las conexiones con la base de datos de una
     * forma externa al objeto.
     */

    private boolean bSetConnection = false;

    /**
     * Cadena con el lenguaje del usuario.
     */

    private String strLanguageUser = null;

    /**
     * Sentencia SQL de la consulta número 0 del método.
     */

    private PreparedStatement ps0 = null;

    /**
     * Objeto para el acceso al POOL de conexiones.
     */

    private Pool refPool = Pool.getInstance();

    /**
     * Conexiones con la base de datos con la que está trabajando el objeto.
     */

    private Connection conndbcenman = null;
}
