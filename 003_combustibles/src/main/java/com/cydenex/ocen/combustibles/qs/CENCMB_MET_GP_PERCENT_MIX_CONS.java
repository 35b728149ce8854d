/*
 * Runs two parameterised read-only queries over fuel consumption mix budget data, one labelled
 * real and one predicted, and hands back both open result sets as name-and-ResultSet pairs. A
 * caller first calls init or execute with two argument blocks, one per query. execute closes any
 * previous statements, gets a connection, prepares both statements, binds the arguments and runs
 * them in order. getResults and getResultSet then read the stored pairs. The connection comes from
 * the pool unless setConnection supplied one; from then on that connection is used and never
 * released by this class.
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

public class CENCMB_MET_GP_PERCENT_MIX_CONS implements IExecutorMethod {

    /**
     * Holds the messages gathered by the open, close and release helpers; each helper resets it
     * before use, and it becomes the text of the SQLException they trigger.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly two Vectors of String arguments: index 0 for the real query (6
     * values), index 1 for the predicted query (7 values).
     */
    private Vector vArguments = null;
    /**
     * Vector of two pairs, each a Vector of [query name, ResultSet]; index 0 is the real query and
     * index 1 the predicted query, matching what getResultSet reads.
     */
    private Vector vResultSet = null;
    /**
     * When true the connection belongs to the caller, so openConnections and closeConnections skip
     * the pool entirely.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psReal = null;
    private PreparedStatement psPredicted = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise closeConnections runs while the flag is still false,
     * so a previously pooled connection goes back to the pool before being replaced. Once the flag
     * is set, later closes leave the supplied connection open.
     */
    public void setConnection(Connection conn) {

        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }

    }

    /**
     * One entry per query, both zero, matching the setMaxRows(0) calls in prepare; in JDBC zero
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Reads slot 1 of the pair stored by executeQuerys for the matching name. Any other name
     * raises NameNotFoundException with code 13 and the name given.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENCMB_QRY_GP_PERCENT_MIX_CONS_REAL")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_QRY_GP_PERCENT_MIX_CONS_PREDICTED")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The browse mode is passed as the ResultSet type when both statements are prepared; the
     * no-argument overload uses TYPE_FORWARD_ONLY.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            // Closing first releases the previous statements and any pooled connection, so each
            // run starts from freshly prepared statements; under standard JDBC this also closes
            // result sets returned by an earlier run.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Any SQLException from closing or preparing is wrapped with code -1;
            // GcqsQuerySystemException passes through with its own code.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {

            // Closing happens before the method name and arguments are replaced, so a failure here
            // leaves the old values in place.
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
     * Each statement is closed in its own try block, so a failure on the first still lets the
     * second close; both fields are nulled regardless. An SQLException is thrown if either close
     * failed or the connection release in closeConnections failed.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;
        try {
            if (psReal != null) {
                psReal.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psReal = null;
        try {
            if (psPredicted != null) {
                psPredicted.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPredicted = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        /**
         *  First we verify that the number of arguments coincides correctly
         */
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Selects budgets of the given type, keeping only the highest version per budget code and
        // only the latest budget date among budgets of that type and state within the year of the
        // supplied date. NVL turns a missing plant or group into '0'. The (+) outer joins keep
        // rows with no subtype or fuel match, leaving their descriptions null, while the fuel type
        // join is required.
        psReal = conndbcencom.prepareStatement("SELECT " +
                    "PPT.FECHA_PRESUP, " +
                    "PPT.COD_PRESUPUESTO, " +
                    "PPT.ID_PRESUPUESTO, " +
                    "NVL(MIX_CONS.CENTRAL, '0') AS CENTRAL, " +
                    "NVL(MIX_CONS.GRUPO, '0') AS GRUPO, " +
                    "MIX_CONS_DAT.FECHA, " +
                    "MIX_CONS_DAT.VALOR, " +
                    "MIX_CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
                    "MIX_CONS.ID_TIPO, " +
                    "TIPO_COMB.DESCRIPCION DES_TIPO, " +
                    "MIX_CONS.ID_SUBTIPO, " +
                    "SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
                    "MIX_CONS.ID_COMBUSTIBLE, " +
                    "COMB.DESCRIPCION DES_COMBUSTIBLE, " +
                    "(SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE MIX_CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP, " +
                    "(SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.CENTRAL) DES_CENTRAL, " +
                    "(SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.GRUPO) DES_GRUPO " +
                    "FROM " +
                    "CENCMB_PPT_PRESUPUESTOS PPT, " +
                    "CENCMB_PPT_MIX_CONSUMOS MIX_CONS, " +
                    "CENCMB_PPT_MIX_CONSUMOS_DATOS MIX_CONS_DAT, " +
                    "CENBDT_TIPO_COMBUSTIBLE TIPO_COMB, " +
                    "CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
                    "CENBDT_COMBUSTIBLE COMB " +
                    "WHERE PPT.COD_TIPO_PRESUP = ? AND " +
                    "PPT.VERSION = (SELECT MAX(PPT2.VERSION) " +
                    "FROM CENCMB_PPT_PRESUPUESTOS PPT2 " +
                    "WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO) AND " +
                    "PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) " +
                    " FROM CENCMB_PPT_PRESUPUESTOS P2 " +
                    " WHERE P2.COD_TIPO_PRESUP = ? AND " +
                    " P2.COD_ESTADO = ? AND " +
                    " TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND " +
                    "PPT.COD_ESTADO = ? AND " +
                    "PPT.ID_PRESUPUESTO = MIX_CONS.ID_PRESUPUESTO AND " +
                    "MIX_CONS.ID_MIX_CONSUMOS = MIX_CONS_DAT.ID_MIX_CONSUMOS AND " +
                    "(0 = ? OR MIX_CONS.ID_CFG_UNID_PRESUP = ? ) AND " +
                    "(0 = ? OR MIX_CONS.CENTRAL = ? ) AND " +
                    "(0 = ? OR MIX_CONS.GRUPO = ? ) AND " +
                    "MIX_CONS.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE AND " +
                    "MIX_CONS.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) AND " +
                    "MIX_CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) " +
                    "ORDER BY UNID_PRESUP, CENTRAL, GRUPO, ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE, FECHA",
                nBrowseMode,
                java.sql.ResultSet.CONCUR_READ_ONLY);

        psReal.setMaxRows(0);

        // Same columns, tables and joins as the real query, but it does not restrict itself to the
        // latest budget date. It keeps every budget of the given type dated in the year of the
        // supplied date. When the given type equals the comparison type, the budget date formatted
        // as YYYY-MM-DD must also equal the supplied date. The version is the highest one among
        // rows with the given state.
        psPredicted = conndbcencom.prepareStatement("SELECT " +
                    "PPT.FECHA_PRESUP, " +
                    "PPT.COD_PRESUPUESTO, " +
                    "PPT.ID_PRESUPUESTO, " +
                    "NVL(MIX_CONS.CENTRAL, '0') AS CENTRAL, " +
                    "NVL(MIX_CONS.GRUPO, '0') AS GRUPO, " +
                    "MIX_CONS_DAT.FECHA, " +
                    "MIX_CONS_DAT.VALOR, " +
                    "MIX_CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP, " +
                    "MIX_CONS.ID_TIPO, " +
                    "TIPO_COMB.DESCRIPCION DES_TIPO, " +
                    "MIX_CONS.ID_SUBTIPO, " +
                    "SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO, " +
                    "MIX_CONS.ID_COMBUSTIBLE, " +
                    "COMB.DESCRIPCION DES_COMBUSTIBLE, " +
                    "(SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE MIX_CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP, " +
                    "(SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.CENTRAL) DES_CENTRAL, " +
                    "(SELECT ELEM.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = MIX_CONS.GRUPO) DES_GRUPO " +
                    "FROM " +
                    "CENCMB_PPT_PRESUPUESTOS PPT, " +
                    "CENCMB_PPT_MIX_CONSUMOS MIX_CONS, " +
                    "CENCMB_PPT_MIX_CONSUMOS_DATOS MIX_CONS_DAT, " +
                    "CENBDT_TIPO_COMBUSTIBLE TIPO_COMB, " +
                    "CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB, " +
                    "CENBDT_COMBUSTIBLE COMB " +
                    "WHERE " +
                    "PPT.COD_TIPO_PRESUP = ? AND " +
                    "((PPT.COD_TIPO_PRESUP <> ? ) OR " +
                    "(PPT.COD_TIPO_PRESUP = ? AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY-MM-DD') = ? ) ) AND " +
                    "TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND " +
                    "PPT.VERSION = (SELECT MAX(PPT2.VERSION) " +
                    "FROM CENCMB_PPT_PRESUPUESTOS PPT2 " +
                    "WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO AND " +
                    "PPT2.COD_ESTADO = ? ) AND " +
                    "PPT.COD_ESTADO = ? AND " +
                    "PPT.ID_PRESUPUESTO = MIX_CONS.ID_PRESUPUESTO AND " +
                    "MIX_CONS.ID_MIX_CONSUMOS = MIX_CONS_DAT.ID_MIX_CONSUMOS AND " +
                    "(0 = ? OR MIX_CONS.ID_CFG_UNID_PRESUP = ? ) AND " +
                    "(0 = ? OR MIX_CONS.CENTRAL = ? ) AND " +
                    "(0 = ? OR MIX_CONS.GRUPO = ? ) AND " +
                    "MIX_CONS.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE AND " +
                    "MIX_CONS.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) AND " +
                    "MIX_CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) " +
                    "ORDER BY UNID_PRESUP, CENTRAL, GRUPO, ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE, FECHA",
                nBrowseMode,
                java.sql.ResultSet.CONCUR_READ_ONLY);

        psPredicted.setMaxRows(0);
    }

    /**
     * Fetches a pooled connection only when none is held and none was supplied; a reused
     * connection is left untouched. Failure is reported through the return value and strError
     * rather than an exception.
     */
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_PERCENT_MIX_CONS");
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns the pooled connection and clears the field even if the release throws, so the next
     * openConnections always asks the pool for a fresh one. A connection supplied through
     * setConnection is not touched.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_MET_GP_PERCENT_MIX_CONS", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            /**                                     
             * Variable store result sets
             */
            Vector vResultSetAux = new Vector(2);

            /**                                     
             * Execute query CENCMB_QRY_GP_PERCENT_MIX_CONS_REAL
             */
            Vector vRealArgument = (Vector) vArguments.get(0);

            // The real block is ordered type, date, state, unit, plant, group; the bindings below
            // reuse several of these values for more than one placeholder.
            if (vRealArgument.size() != 6) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Placeholders 1 and 2 both take the type, once for the outer filter and once for the
            // latest-date subquery. Placeholder 3 is the subquery state, 4 the date whose year is
            // used, and 5 the outer state.
            psReal.setString(1, (String)vRealArgument.get(0));                                      // COD_TIPO_PRESUP
            psReal.setString(2, (String)vRealArgument.get(0));                          // COD_TIPO_PRESUP
            psReal.setString(3, (String)vRealArgument.get(2));                  // COD_ESTADO
            psReal.setString(4, (String)vRealArgument.get(1));                  // FECHA_PRESUP
            psReal.setString(5, (String)vRealArgument.get(2));                // COD_ESTADO
            // Numeric filters arrive as strings and go through Double to long, so "12.0" binds as
            // 12 and "12.7" truncates to 12; a non-numeric string throws NumberFormatException,
            // which the generic catch wraps with code -2.
            psReal.setLong(6, new Double((String)vRealArgument.get(3)).longValue());             // COMPROBACION ID_UNID_PRESUP S/N
            psReal.setLong(7, new Double((String)vRealArgument.get(3)).longValue());                // ID_UNID_PRESUP
            psReal.setLong(8, new Double((String)vRealArgument.get(4)).longValue());             // COMPROBACION CENTRAL S/N
            psReal.setLong(9, new Double((String)vRealArgument.get(4)).longValue());                  // CENTRAL
            psReal.setLong(10, new Double((String)vRealArgument.get(5)).longValue());              // COMPROBACION GRUPO S/N
            psReal.setLong(11, new Double((String)vRealArgument.get(5)).longValue());                   // ID_GRUPO


            Vector vRealResultSet = new Vector(2);
            vRealResultSet.add(0, "CENCMB_QRY_GP_PERCENT_MIX_CONS_REAL");
            // The real query runs before the predicted block is even checked, so a bad predicted
            // block fails after this query has already executed.
            vRealResultSet.add(1, psReal.executeQuery());
            vResultSetAux.add(0, vRealResultSet);

            /**                                     
             * Execute query CENCMB_QRY_GP_PERCENT_MIX_CONS_PREDICTED
             */
            Vector vPredictedArgument = (Vector) vArguments.get(1);

            // The predicted block is ordered type, comparison type, date, state, unit, plant,
            // group.
            if (vPredictedArgument.size() != 7) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            psPredicted.setString(1, (String)vPredictedArgument.get(0));                                // COD_TIPO_PRESUP
            // The comparison type fills both the "<>" and the "=" test, and the date fills both
            // the exact-date test and the year test.
            psPredicted.setString(2, (String)vPredictedArgument.get(1));                    // COD_TIPO_PRESUP
            psPredicted.setString(3, (String)vPredictedArgument.get(1));                    // COD_TIPO_PRESUP
            psPredicted.setString(4, (String)vPredictedArgument.get(2));                    // FECHA_PRESUP
            psPredicted.setString(5, (String)vPredictedArgument.get(2));                      // FECHA_PRESUP
            // The state fills both the version subquery and the outer state filter.
            psPredicted.setString(6, (String)vPredictedArgument.get(3));                          // COD_ESTADO

            psPredicted.setString(7, (String)vPredictedArgument.get(3));                  // COD_ESTADO
            psPredicted.setLong(8, new Double((String)vPredictedArgument.get(4)).longValue());               // COMPROBACION ID_UNID_PRESUP S/N
            psPredicted.setLong(9, new Double((String)vPredictedArgument.get(4)).longValue());                  // ID_UNID_PRESUP
            psPredicted.setLong(10, new Double((String)vPredictedArgument.get(5)).longValue());              // COMPROBACION CENTRAL S/N
            psPredicted.setLong(11, new Double((String)vPredictedArgument.get(5)).longValue());                        // CENTRAL
            psPredicted.setLong(12, new Double((String)vPredictedArgument.get(6)).longValue());                // COMPROBACION GRUPO S/N
            psPredicted.setLong(13, new Double((String)vPredictedArgument.get(6)).longValue());                    // ID_GRUPO

            Vector vPredictedResultSet = new Vector(2);
            vPredictedResultSet.add(0, "CENCMB_QRY_GP_PERCENT_MIX_CONS_PREDICTED");
            vPredictedResultSet.add(1, psPredicted.executeQuery());
            vResultSetAux.add(1, vPredictedResultSet);

            // Stored only after both queries succeed, so a failure part way leaves the earlier
            // results reference unchanged.
            vResultSet = vResultSetAux;

            return true;

        } catch (SQLException sqlex) {
            // SQL errors map to code -1, this class's own errors keep their code, and anything
            // else, such as a bad cast or number format, maps to -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
