/*
 * Runs one hierarchical Oracle query on the "dbcenemi" pool and returns the matching sort-criteria
 * trees, one row per criterion with its level, sort type and management criterion. Each execute
 * closes the previous statement and pooled connection, builds a new statement in prepare, then
 * binds four values and runs the query in executeQuerys. The result is stored as a name and
 * result-set pair. An injected connection is never released here; a pooled one is borrowed per run
 * and returned by closeStatements, which also closes the result set.
 */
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

public class CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True after setConnection. From then on this object neither borrows a connection from the
     * pool nor returns one to it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psSortCriteria = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenemi = null;

    public CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        // actual values for the main table rows
        Vector vMaxNumberOfRecords = new Vector (1);
        // Holds one entry for the single query. The value 0 matches setMaxRows(0), which JDBC
        // treats as no row limit.
        vMaxNumberOfRecords.add (0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE")) {
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first gives each run a fresh statement and pooled connection. On the first
            // run both are null, so the close does nothing.
            closeStatements();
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // The statement field is nulled even when its close fails. The connection is returned only
        // when the close succeeded, since the condition below short-circuits.
        strError = new String();
        boolean bError = false;

        try {
            if (psSortCriteria != null) {
                psSortCriteria.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSortCriteria = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // Anything other than exactly one argument block raises code 6, checked before any
        // connection is borrowed.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }
        
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // The statement is prepared without values. Its starting rows are criteria of the info
        // management's hierarchical sort type whose sequence element both lies in the subtree
        // below the given element on the named panel's virtual tree and equals the fourth value.
        // CONNECT BY then adds every descendant criterion, and LEVEL - 1 puts the starting rows at
        // level 0.
        psSortCriteria = conndbcenemi.prepareStatement(
    "SELECT DESCRIPTION, ID_SORT_CRITERIA, ID_PARENT_SORT_CRITERIA, " +
    "   (SELECT ID_SEQ_ELEMENT FROM CENEMI_MANAGEMENT_CRITERIA CRIT WHERE CRIT.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA) AS ID_SEQ_ELEMENT , " +
    "  \t\t LEVEL - 1 AS NIVEL, ID_SORT_TYPE AS ID_CRITERIA_TYPE , ID_MANAGE_CRITERIA " +
    "   FROM CENEMI_SORT_CRITERIA " +
    "  START WITH ID_SORT_CRITERIA IN ( " +
    "   SELECT CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA " +
    "   FROM CENEMI_SORT_CRITERIA, CENEMI_MANAGEMENT_CRITERIA " +
    "   WHERE ID_SORT_TYPE IN " +
    "  \t\t\t\t (SELECT ID_SORT_TYPE_HIERAR FROM CENEMI_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT = ? ) " +
    "  \t\t\t\t AND CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA " +
    "   AND ( ID_SEQ_ELEMENT IN ( " +
    "   SELECT ID_ELEMENTO " +
    "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
    "   START WITH ID_ELEMENTO = ? " +
    "   AND ID_ARBOL = " +
    "   (SELECT ID_VIRTUAL_TREE " +
    "   FROM CENEMI_PANEL_CONFIGURATION " +
    "   WHERE NAME_PANEL = " +
    "   ? ) " +
    "   CONNECT BY PRIOR ID_ELEM_ARBOL = " +
    "   ID_ELEM_ARBOL_PADRE) " +
    "   AND ID_SEQ_ELEMENT = ? " +
    "   )) " +
    "  CONNECT BY PRIOR ID_SORT_CRITERIA = ID_PARENT_SORT_CRITERIA",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY
        );
        // Sets the max rows limit
        psSortCriteria.setMaxRows(0);    
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A connection is borrowed only when none is held and none was injected.
                if (conndbcenemi == null) {
                    conndbcenemi = refPool.getConnection("dbcenemi",
                        "CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD");
                }
            } catch (Exception excp) {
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
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi",
                        "CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE_METHOD",
                        conndbcenemi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next run borrows a fresh connection.
            conndbcenemi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Assigned to vResultSet only after the query succeeds, so a failure keeps the
            // previous results.
            Vector vResultSetAux = new Vector(1);

            // Saves the arguments block of query 0
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Needs exactly four values, otherwise code 1: info management id, element id, panel
			// name and sequence element, bound to placeholders 1 to 4 in that order.
			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// Numbers arrive as Strings and pass through Double before being truncated to long.
			// For example, "12" and "12.9" both bind 12, and "1e3" binds 1000. Non-numeric text
			// throws NumberFormatException, which maps to code -2.
			psSortCriteria.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			psSortCriteria.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());         
			// The panel name is bound as text without conversion.
			psSortCriteria.setString(3, (String) vQueryArgument.get(2));
			psSortCriteria.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());

	            Vector vResultSetQuery = new Vector(2);

	            // Saves the name of the access criteria
	            vResultSetQuery.add(0,"CENEMI_STRUCT_CRITERIA_BY_SORT_TYPE");

	            vResultSetQuery.add(1, psSortCriteria.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure maps to code -2, for example a value that is not a String failing
            // its cast.
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
