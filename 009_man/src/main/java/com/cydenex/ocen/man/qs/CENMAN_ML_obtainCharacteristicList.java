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
 * Lists the stored characteristic values of every equipment under one regulation, under the view
 * name CENMAN_ML_OBTAIN_CHARACTERISTIC_LIST. The connection comes from the pool unless one is
 * handed in through setConnection.
 */
public class CENMAN_ML_obtainCharacteristicList implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Initialization of the corresponding data in the loading-
     */
    public void init(String strMethodToExecute, Vector vArgumentsToExecute, long idUser, String strUserName, long idProfile, String strLanguageCode, String strCountry) {
        strMethodName = strMethodToExecute;
        // A null language code throws here, before any query runs.
        strLanguageUser = strLanguageCode.toUpperCase();
        vArguments = vArgumentsToExecute;
    }

    /**
     * Assignments of a connection without having to create anyone-
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs while bSetConnection is still false, so a pool connection held so far is
            // returned. A given connection is never freed by this object.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Obtaining an array with the maximum number of records to find-
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strViewName) throws NameNotFoundException {
        // Call only after a successful execute.
        if (strViewName.equals("CENMAN_ML_OBTAIN_CHARACTERISTIC_LIST")) {
            // Obtaining a ResultSet describer Vector--
            Vector vDescriptionMap = (Vector) vResultSet.get(0);
            // The ResultSet is the second element of the describer--
            return (ResultSet) vDescriptionMap.get(1);
        } else {
            throw new NameNotFoundException(13L, strViewName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int intConcurrent) throws GcqsQuerySystemException {
        // A 1 call to execute--
        try {
            prepare(intConcurrent);

            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsqe) {
            throw gcqsqe;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
        return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArguments, int intConcurrent) throws GcqsQuerySystemException {
        // 2nd call to execute--
        try {
            // Initialize preparedStatements for another execution--
            closeStatements();
            // Save data to execute once again--
            strMethodName = strMethod;
            this.vArguments = vArguments;
            prepare(intConcurrent);

            return executeQuerys();
        } catch (GcqsQuerySystemException gcqsqe) {
            throw gcqsqe;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(-1L, sqle.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Closing the single active statements--
        SQLException theException;
        strError = new String();
        boolean bExitMarker = false;

        try {
            // The statement--
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException excp) {
            strError = strError + "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bExitMarker = true;
        }
        // Cleared even when close failed, so the same statement is never closed twice.
        preparedStatement = null;

        // Closing the statement also closes its ResultSet, so earlier results are unusable after
        // this.
        if (!bExitMarker && closeConnections()) {
            return;
        } else {
            theException = new SQLException(strError);
            throw theException;
        }
    }

    private void prepare(int intConcurrent) throws SQLException, GcqsQuerySystemException {
        SQLException theException = null;

        // Validate the arguments-
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            theException = new SQLException(strError);
            throw theException;
        }        // Creating the prepared statement-

        String sQuery = "select cenman_ml_reglamento_equipos.id_ml_reg_equipos " +
                ", id_ml_ficha_caract ," +
                "    decode (valor_alfanumerico, null, (decode ( to_char ( valor_numerico ) , null ," +
                "    ( decode ( VALOR_FECHA , null , TO_CHAR ( CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL ) ," +
                "    concat ( concat ( 'to_date ( ''' , TO_CHAR ( VALOR_FECHA , 'YYYY-MM-DD' ) ) , ''' , ''YYYY-MM-DD'' ) ' ) ) ) ," +
                "    to_char ( valor_numerico ) )), concat(concat(chr(39), valor_alfanumerico),chr(39))) AS VALOR" +
                "   from cenman_ml_val_equip " +
                ", cenman_ml_caract_val " +
                ", cenman_ml_reglamento_equipos " +
                ", cenman_ml_regl_tipo_equipo" +
                "   where cenman_ml_caract_val.id_ml_caract_val ( + ) = cenman_ml_val_equip.id_ml_caract_val" +
                "   and cenman_ml_regl_tipo_equipo.id_reglamento=?" +
                "   and cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo=cenman_ml_reglamento_equipos.ID_REGL_TIPO_EQUIPO" +
                "   and cenman_ml_reglamento_equipos.ID_ML_REG_EQUIPOS=cenman_ml_val_equip.ID_ML_REG_EQUIPOS" +
                "   order by id_ml_reg_equipos " +
                ", id_ml_ficha_caract";

        // replace the language wildcard-

        sQuery = replaceLanguage(sQuery, "LAN_i18N",
                strLanguageUser);

        // VALOR renders one value as text shaped like an SQL literal, and the first non-null wins.
        // First, valor_alfanumerico wrapped in apostrophes (chr(39)), so abc becomes 'abc'. Next,
        // valor_numerico as text, so 12.5 stays 12.5. Next, when VALOR_FECHA is set, the text
        // to_date ( '<date as YYYY-MM-DD>' , 'YYYY-MM-DD' ). Otherwise, the id of the outer-joined
        // CARACT_VAL row, which may be null. Rows are ordered by equipment, then by sheet, so each
        // equipment's values are contiguous. The argument named intConcurrent is passed as the
        // result set type.
        preparedStatement = conndbcenman.prepareStatement(sQuery,
                intConcurrent,
                ResultSet.CONCUR_READ_ONLY);

        // Zero means no row limit under JDBC.
        preparedStatement.setMaxRows(0);
    }

    /**
     * Replaces every occurrence of aOldPattern in aInput by aNewPattern.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // if aOldPattern is not a valid pattern, then return aInput-  
        if (aOldPattern.equals("")) {
            // Needed because indexOf with an empty pattern matches at startIdx every time, so the
            // loop would never end.
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld define a sliding window on aInput-
        int startIdx = 0;
        int idxOld = 0;
        // Matching is case-sensitive, left to right and without overlap, and inserted text is not
        // searched again. Replacing "X" by "ES" in "a_X_b_X" gives "a_ES_b_ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern-
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern-
            result.append(aNewPattern);

            // reset the startIdx to just after the current match, to see 
            // if there are any further matches-
            startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput-
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bExitMarker = true;

        strError = new String();
        // Open the connections to the databases-
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    // Reuses a held connection, and takes none when one was handed in.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_obtainCharacteristicList");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bExitMarker = false;
            }
        }
        return bExitMarker;
    }

    private boolean closeConnections() {
        boolean bExitMarker = true;

        strError = new String();
        // Closing the connections to the data bases--
        if (!bSetConnection) {

            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_ML_obtainCharacteristicList", conndbcenman);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bExitMarker = false;
            }
            // The reference is dropped even when freeing failed.
            conndbcenman = null;
        }

        return bExitMarker;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vQueryArgument = null; // The arguments for each query to execute--
        Vector vResultSetAux = null; // Result in just the purpose of the query to execute--
        Vector vResultSetQuery = null;

        try {
            vResultSetAux = new Vector(1);
            vQueryArgument = (Vector) vArguments.get(0);

            // Validating arguments-
            if (vQueryArgument.size() != 1) {
                // Each block must hold exactly one value.
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The single value is ID_REGLAMENTO, parsed as a double and truncated, so "7.0" binds
            // 7. Non-numeric or null input ends as code -2.
            preparedStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_ML_OBTAIN_CHARACTERISTIC_LIST");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery); // Description of ResultSet--

            // We retrieve these values in resultset-

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Database errors become code -1 and anything else code -2; code 1 passes through.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException gcqsqe) {
            throw gcqsqe;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
