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
 * Executor for one query that returns the RND areas, as code and translated description, assigned
 * to an element or to any of its ancestors. The result is registered as
 * CENMAN_EM_RND_GET_AREA_FOR_NODE_QUERY, not under the class name.
 */
public class CENMAN_EM_RND_GET_AREA_FOR_NODE_METHOD implements IExecutorMethod {

    // Property declarations
    private String strError = null;                                    // Error conditions description
    private String strMethodName = null;                               // Name of the method being executed
    private Vector vArguments = null;                                  // Arguments to execute the method
    private Vector vResultSet = null;                                  // ResultSet for the method
    private boolean bSetConnection = false;                            // Indicate whether the conection has been passed
    private String strLanguageUser = null;                             // Language for the user
    private PreparedStatement preparedStatement = null;                // SQL sentence
    private Pool refPool = Pool.getInstance();                         // Instance to the connection pool
    private Connection conndbcenman = null;                            // Connection to the dbcenman database

    /**
     * It is in charged of : initializing property values for the present
     * executor method
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Upper-cased once and written into the SQL text. A null language throws
        // NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * It is in charged of : setting a connection
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise the pooled connection is returned first, and the
        // caller owns the new one from here on.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * It is in charged of : returning the maximum number of rows for each
     * ResultSet.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        // 0 matches setMaxRows(0), meaning no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * It is in charged of : returning the ResultSet corresponding to a query
     * whith name equal to strQueryName
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Must equal the name stored in executeQuerys. Before a successful execute, vResultSet is
        // null and this throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_RND_GET_AREA_FOR_NODE_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * It is in charged of : executing the defined queries with the stored
     * arguments for the executor method
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * It is in charged of : executing the defined queries with the stored
     * arguments for the executor method
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * It is in charged of : executing the defined queries
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * It is in charged of : executing the defined queries
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the previous statement also closes its ResultSet and returns a pooled
            // connection before prepare takes a new one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * It is in charged of : returning a vector with ResultSets
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * It is in charged of : closing resources occupied by the statements
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        // Close preparedStatement
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Set property to null
        preparedStatement = null;
        if (bError == false) {
            if (closeConnections() == true) {
                return;
            } else {
                throw new SQLException(strError);
            }
        } else {
            throw new SQLException(strError);
        }
    }

    /**
     * It is in charged of : preparing the statements to use in the queries
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block for the single query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (openConnections() == true) {
            ;
        } else {
            throw new SQLException(strError);
        }
        // Prepare query
        String sQuery =
                "SELECT codigo, (CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N')) as descripcion " +
                "  FROM CENBDT_V_RND_AREA, " +
                "   (SELECT ID_SECUENCIAL_ELEMENTOS " +
                "   FROM CENBDE_ELEMENTOS " +
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    " +
                "START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " +
                "  WHERE CENBDT_V_RND_AREA.NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks upward: each row is the
        // parent of the one before. Areas of the start element and of all its ancestors are
        // returned. An unknown id gives no rows. Without ORDER BY, the row order is not fixed.
        preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match forever at startIdx, so the input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * It is in charged of : createing the connections
     */
    private boolean openConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RND_GET_AREA_FOR_NODE_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * It is in charged of : closing the connection
     */
    private boolean closeConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();
        // Only a connection taken from the pool is freed, and the field is cleared even if freeing
        // failed.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_RND_GET_AREA_FOR_NODE_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * It is in charged of : executing the prepared query with the stored
     * arguments
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetQuery;
        Vector vResultSetAux;
        Vector vQueryArgument;
        try {
            // Prepare return ResultSet
            vResultSetAux = new Vector(1);
            // Vector with the actual arguments
            vQueryArgument = (Vector) vArguments.get(0);
            // Check if number of arguments is correct
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The single value is the start element id as a numeric string, parsed through Double
            // and truncated. Non-numeric or null text ends as code -2.
            preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Prepare a return ResultSet for the actual query
            vResultSetQuery = new Vector(2);
            // First element: Query name
            vResultSetQuery.add(0, "CENMAN_EM_RND_GET_AREA_FOR_NODE_QUERY");
            // Second element: ResultSet
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Store the ResulstSet Vector
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // -1 for SQL failures, 1 for a wrong argument count, -2 for any other failure.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
