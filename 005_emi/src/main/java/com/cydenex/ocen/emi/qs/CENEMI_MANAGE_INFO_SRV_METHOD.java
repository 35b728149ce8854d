package com.cydenex.ocen.emi.qs;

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
 * Runs one fixed query taking 11 argument slots. Slot 5 is a String array that expands into a
 * variable-length IN list, and every other slot is a single String.
 */
public class CENEMI_MANAGE_INFO_SRV_METHOD implements IExecutorMethod {

    // Error message
    private String strError = null;
    // Method name
    private String strMethodName = null;
    // Method arguments
    private Vector vArguments = null;
    // Method result sets
    private Vector vResultSet = null;
    // Flag to set external connection
    private boolean bSetConnection = false;
    // Query statement
    private PreparedStatement preparedStatement = null;
    // Reference to DB connection pool
    private Pool refPool = Pool.getInstance();
    // DB connection
    private Connection conndbcenemi = null;

    /**
     * Initiates parameters
     * @param strMethod Name of the method to execute
     * @param vArgumentValues Args to the methods. This is a vector of vectors:
     * one vector per query and one element per parameter in the query
     * @param lUserId User id
     * @param strUserName User name
     * @param lProfileId User profile id
     * @param strLanguage User language code
     * @param strCountry User country code
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        // set the method name and values of the arguments
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Sets the database connection to be used with the query execution
     * @param conn Connection
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenemi = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Gets the maximum number of records
     * @return Vector Vector with the maximum number of records
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords = new Vector<>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Gets the resultset with name specified
     * @param strQueryName Name of the query
     * @return ResultSet Resultset
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute. Before that, vResultSet is null.
        if (strQueryName.equals("CENEMI_MANAGE_INFO_SRV_QRY")) {
            Vector vQueryResultSet = (Vector) vResultSet.get(0);
            return (ResultSet) vQueryResultSet.get(1);
        }
        throw new NameNotFoundException(13L,
                strQueryName);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // Open connections, create statements for queries
            // and fill prepared statements and other variables
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param strMethod Method name
     * @param vArgumentsParam Argument values
     * @return boolean True if method has been sucessfully executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param strMethod Method name
     * @param vArgumentsParam Values of the input arguments
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     * @return boolean True if method has been sucessfully executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the previous statement also closes any ResultSet returned earlier, and frees
            // a pooled connection before prepare opens one again.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            // Open connections, create statements for queries
            // and fill prepared statements and other variables
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    /**
     * Gets the method resultsets
     * @return Vector Vector of resultsets
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the query statement
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (this.preparedStatement != null) {
                this.preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        this.preparedStatement = null;
        if (bError || !closeConnections()) {
            // raise error if any
            throw new SQLException(strError);
        }
    }

    /**
     * Prepares the query statements
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        int nNumberQueries = 1;

        // check if there are the same number of queries and arguments blocks
        if (vArguments.size() != nNumberQueries) {
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }
        // open the connections if they are not set externally
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // get the array of arguments for the query to execute
        Vector vQueryArgument = (Vector) vArguments.get(0);
        // check number of arguments
        if (vQueryArgument.size() != 11) {
            throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
        }
        // whether the argument being set is expected to be an array
        boolean bArrayExpected = false;
        try {
            // read the argument values
            String[] astrArgument = new String[11];
            String[] astrColumnCriteria = null;
            for (int nArg = 0; nArg < astrArgument.length; nArg++) {
                // Kept outside the try block so the ClassCastException handler can tell which kind
                // of value failed the cast: code 11 for the array, 12 for a single value.
                bArrayExpected = (nArg == 5);
                if (bArrayExpected) {
                    astrColumnCriteria = (String[]) vQueryArgument.get(nArg);
                    // check if value is a non empty array
                    if (astrColumnCriteria.length == 0) {
                        throw new GcqsQuerySystemException(
                                19L,
                                "Empty arrays not allowed");
                    }
                } else {
                    // astrArgument[5] stays null and is never bound, because slot 5 is taken from
                    // astrColumnCriteria.
                    astrArgument[nArg] = (String) vQueryArgument.get(nArg);
                }
            }
            // one bind parameter per column criteria value
            StringBuilder sbColumnCriteria = new StringBuilder();
            for (int i = 0; i < astrColumnCriteria.length; i++) {
                // Builds one placeholder per array value. For example, 3 values give "?, ?, ?".
                sbColumnCriteria.append(i == 0 ? "?" : ", ?");
            }
            // query to execute
            String strQuery = "SELECT IMR.ID_INFO_MANAG_ROW, "
                    + "   IMR.ID_INFO_MANAG_COL, "
                    + "   IMR.ID_MANAGE_CRITERIA, "
                    + "   SC.DESCRIPTION MC_DESCRIPTION, "
                    + "   IMR.VISIBLE, "
                    + "   IMR.ACTIVE, "
                    + "   IMR.COD_SOURCE_TYPE, "
                    + "   IMR.ID_SOURCE, "
                    + "   IMR.ID_MEASURE, "
                    + "   IMR.UPDATABLE, "
                    + "   IMR.UPDATABLE_HISTORIC, "
                    + "   IMR.DECIMAL_NUMBER, "
                    + "   IMR.CALC_HIST, "
                    + "   CT.ID_CRITERIA_TYPE, "
                    + "   CT.DESCRIPTION CT_DESCRIPTION, "
                    + "   IM.ID_INFO_MANAGEMENT, "
                    + "   IM.DESCRIPTION IM_DESCRIPTION, "
                    + "   SC.ID_SORT_CRITERIA, "
                    + "   SC.DESCRIPTION SC_DESCRIPTION, "
                    + "   ST.ID_SORT_TYPE, "
                    + "   ST.DESCRIPTION ST_DESCRIPTION, "
                    + "   STM.ID_SORT_TYPE_MANAG, "
                    + "   FP.ID_FILTER_PERIOD, "
                    + "   FP.DESCRIPTION, "
                    + "   MC2.ID_MANAGE_CRITERIA MC_ID_MANAGE_CRITERIA, "
                    + "   MC2.DESCRIPTION MC_DESC_COL, "
                    + "   SC.SORT_ORDER "
                    + "   FROM CENEMI_INFO_MANAGEMENT_ROW IMR, "
                    + "   CENEMI_INFO_MANAGEMENT_COL IMC, "
                    + "   CENEMI_MANAGEMENT_CRITERIA MC, "
                    + "   CENEMI_MANAGEMENT_CRITERIA MC2, "
                    + "   CENEMI_INFO_MANAGEMENT IM, "
                    + "   CENEMI_CRITERIA_TYPE CT, "
                    + "   CENEMI_CRITERIA_TYPE CT2, "
                    + "   CENEMI_SORT_CRITERIA SC, "
                    + "   CENEMI_SORT_TYPE ST, "
                    + "   CENEMI_SORT_TYPE_MANAGEMENT STM, "
                    + "   CENEMI_FILTER_PERIOD FP, "
                    + "   CENEMI_FILTER_PERIOD_MANAGE FPM "
                    + "   WHERE (IMR.ID_MANAGE_CRITERIA = MC.ID_MANAGE_CRITERIA) AND /* JOINS */ "
                    + "   (CT.ID_CRITERIA_TYPE = IM.ID_CRITERIA_TYPE_ROW) AND "
                    + "   (CT.IS_ROW = 1) AND "
                    + "   (CT2.ID_CRITERIA_TYPE = IM.ID_CRITERIA_TYPE_COL) AND "
                    + "   (CT2.IS_COLUMN = 1) AND "
                    + "   (MC.ID_CRITERIA_TYPE = CT.ID_CRITERIA_TYPE) AND "
                    + "   (MC2.ID_CRITERIA_TYPE = CT2.ID_CRITERIA_TYPE) AND "
                    + "   (SC.ID_MANAGE_CRITERIA = MC.ID_MANAGE_CRITERIA) AND "
                    + "   (ST.ID_SORT_TYPE = SC.ID_SORT_TYPE) AND "
                    + "   (ST.ID_CRITERIA_TYPE = CT.ID_CRITERIA_TYPE) AND "
                    + "   (STM.ID_SORT_TYPE = ST.ID_SORT_TYPE) AND "
                    + "   (STM.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND "
                    + "   (FP.ID_FILTER_PERIOD = FPM.ID_FILTER_PERIOD) AND "
                    + "   (FPM.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND "
                    + "   (MC2.ID_MANAGE_CRITERIA = IMC.ID_MANAGE_CRITERIA) AND "
                    + "   (IMR.ID_INFO_MANAG_COL = IMC.ID_INFO_MANAG_COL) AND "
                    + "   (IMC.ID_INFO_MANAGEMENT = IM.ID_INFO_MANAGEMENT) AND "
                    + "   (MC.ID_MANAGE_CRITERIA IN ( "
                    + "   (SELECT MC2.ID_MANAGE_CRITERIA /* CRITERIO DE GESTION PARA FILAS */ "
                    + "   FROM CENEMI_MANAGEMENT_CRITERIA MC2 "
                    + "   START WITH MC2.ID_MANAGE_CRITERIA = ? "
                    + "   CONNECT BY PRIOR MC2.ID_MANAGE_CRITERIA = MC2.ID_PARENT_MANAGE_CRITERIA)) "
                    + "   OR IM.HIERARCHICAL = 0) AND "
                    + "   (IM.ACTIVE = 1) AND /* INFORMACION DE GESTION ACTIVA */ "
                    + "   (IM.ID_INFO_MANAGEMENT = ? ) AND /* FILTRO DE INFORMACION DE GESTION */ "
                    + "   (FP.ID_FILTER_PERIOD = ? ) AND /* FILTRO DE PERIODO */ "
                    + "   (ST.ID_SORT_TYPE = ? ) AND /* FILTRO DE TIPO DE ORDENACION */ "
                    + "   (MC2.ID_CRITERIA_TYPE = ? ) AND /* FILTRO DE CRITERIO DE ORDENACION */ "
                    + "   (MC2.ID_MANAGE_CRITERIA IN (" + sbColumnCriteria + " )) AND /* CRITERIO DE GESTION PARA COLUMNAS */ "
                    + "   (IM.COD_INFO_TYPE = ? ) AND /* FILTRO TIPO DE INFORMACION */ "
                    + "   (IM.COD_MODULE = ? ) AND /* FILTRO MODULO */ "
                    + "   (ST.COD_MODULE = ? ) AND /* FILTRO MODULO */ "
                    + "   (CT.COD_MODULE = ? ) AND /* FILTRO MODULO */ "
                    + "   (CT2.COD_MODULE = ? ) AND /* FILTRO MODULO */ "
                    + "   (IM.ACTIVE = 1) AND /* FLAGS */ "
                    + "   (IMC.VISIBLE = 1) AND "
                    + "   (IMC.ACTIVE = 1) AND "
                    + "   (IMR.VISIBLE = 1) AND "
                    + "   (IMR.ACTIVE = 1) "
                    + "  ORDER BY SC.SORT_ORDER";
            // nBrowseMode sets the result set type, and the concurrency is read-only.
            preparedStatement = conndbcenemi.prepareStatement(strQuery, nBrowseMode,
                    ResultSet.CONCUR_READ_ONLY);
            // Zero means no row limit in JDBC, matching getMaxNumberOfRecords.
            preparedStatement.setMaxRows(0);
            // fill arguments in bind parameters
            int nParam = 1;
            // nParam runs ahead of nArg once slot 5 expands. With 3 column criteria there are 13
            // placeholders in all, and slot 6 binds to parameter 9. The order must follow the
            // placeholder order in strQuery.
            for (int nArg = 0; nArg < astrArgument.length; nArg++) {
                // Must match the nArg == 5 test in the reading loop, or the array and single
                // values bind to the wrong placeholders.
                if (nArg == 5) {
                    for (int i = 0; i < astrColumnCriteria.length; i++) {
                        preparedStatement.setString(nParam++, astrColumnCriteria[i]);
                    }
                } else {
                    preparedStatement.setString(nParam++, astrArgument[nArg]);
                }
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(
                    (bArrayExpected ? 11L
                    : 12L),
                    (bArrayExpected ? "An array value" : "A primitive value")
                    + " was expected");
        }
    }

    /**
     * Opens the key connections if they have not been set externally
     * @return boolean True if the key connections could be opened
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // Try to open connection dbcenemi
        if (!bSetConnection) {
            try {
                if (conndbcenemi == null) {
                    // A connection still held from an earlier execute is reused rather than
                    // fetched again.
                    this.conndbcenemi = refPool.getConnection("dbcenemi",
                            "CENEMI_MANAGE_INFO_SRV_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Closes the key connections if they have not been set externally
     * @return boolean True if the key connections could be closed
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // An externally set connection belongs to the caller and is never freed here.
        if (!bSetConnection) {
            try {
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi",
                            "CENEMI_MANAGE_INFO_SRV_METHOD", this.conndbcenemi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open fetches a fresh connection.
            this.conndbcenemi = null;
        }
        return bOk;
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // result sets for all queries
            Vector vResultSetAux = new Vector<>(1);
            // result set for current query
            Vector vResultSetQuery = null;
            // execute current query
            vResultSetQuery = new Vector<>(2);

            vResultSetQuery.add(0, "CENEMI_MANAGE_INFO_SRV_QRY");
            // The argument count is already checked in prepare. The ResultSet stays open until the
            // next closeStatements.
            vResultSetQuery.add(1, this.preparedStatement.executeQuery());

            // add resultset for current query

            vResultSetAux.add(0, vResultSetQuery);
            // set the results
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
