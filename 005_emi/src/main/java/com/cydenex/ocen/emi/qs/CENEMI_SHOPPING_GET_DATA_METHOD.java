/*
 * Runs three read-only queries against the "dbcenemi" pool and returns their open result sets to
 * the query framework. The first query returns top-level funds filtered by a list of type codes.
 * The second returns funds and child projects, filtered by one type code and a list. The third
 * returns the distinct project, fund and commercial-unit triples found in trading deals. The
 * caller supplies one argument block per query through init or execute; prepare checks the blocks
 * and builds the statements, then executeQuerys runs them in order and stores a name and
 * result-set pair for each. Results must be read before closeStatements, because closing a JDBC
 * statement also closes its result set.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_SHOPPING_GET_DATA_METHOD implements IExecutorMethod {

    /**
     * Gathers the messages from failed closes or pool calls and becomes the text of the
     * SQLException they lead to. It is reset to empty at the start of closeStatements,
     * openConnections and closeConnections.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds three blocks in query order. Block 0 holds one non-empty String array. Block 1 holds a
     * String followed by a non-empty String array. Block 2 must be empty.
     */
    private Vector vArguments = null;
    /**
     * Stays null until the first run succeeds. After that it holds three two-element vectors, each
     * with the query name at index 0 and its ResultSet at index 1: funds at position 0, projects
     * at 1, company at 2.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller injects a connection. From then on, openConnections and
     * closeConnections leave the connection alone, so its owner must close it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psFunds = null;
    private PreparedStatement psProjects = null;
    private PreparedStatement psCompany = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenemi = null;

    public CENEMI_SHOPPING_GET_DATA_METHOD() {
    }

    /**
     * Only the method name and arguments are kept, and nothing touches the database until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null connection is ignored. On the first injection bSetConnection is still false, so
        // closeConnections first returns any pooled connection held from earlier runs.
        if (conn != null) {
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        // actual values for the main table rows
        Vector vMaxNumberOfRecords = new Vector (3);
        vMaxNumberOfRecords.add (0, new Integer(0));
        vMaxNumberOfRecords.add (1, new Integer(0));
        vMaxNumberOfRecords.add (2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Requires a successful execute first, because vResultSet is null until then. An unknown
        // name raises code 13.
        if (strQueryName.equals("CENEMI_SHOPPING_GET_FUNDS")) {
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENEMI_SHOPPING_GET_PROJECTS")) {
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENEMI_SHOPPING_GET_COMPANY")) {
            return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
        } else {
            throw new NameNotFoundException(13L,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Runs with the arguments given to init. A GcqsQuerySystemException passes through
            // unchanged, while an SQLException from prepare or the connection is wrapped with code
            // -1.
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
            // Releases the previous run's statements and any pooled connection before the new
            // arguments take effect. If that close fails, the error is reported as code -1 and no
            // query runs.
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
        // Returns the field itself, not a copy, so the caller holds the live result sets.
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try block, so one failure does not stop the others
        // from closing. Each field is nulled even when its close failed.
        strError = new String();
        boolean bError = false;

        try {
            if (psFunds != null) {
                psFunds.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psFunds = null;

        try {
            if (psProjects != null) {
                psProjects.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psProjects = null;

        try {
            if (psCompany != null) {
                psCompany.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCompany = null;

        // Because of the short-circuit, closeConnections runs only when all three closes
        // succeeded, and strError then still holds the statement messages. If closeConnections
        // itself fails, its reset leaves only the pool message.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // A wrong number of blocks raises code 6, checked before any connection is borrowed.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }
        
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        // Saves the arguments block of query 0
        Vector vFundsArgument = (Vector) vArguments.get(0);
        // Checks the number of arguments
        if (vFundsArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        }
        
        // The flag is set just before each cast so that a ClassCastException reports which kind of
        // value was wrong: true gives code 11 ("An array value was expected"), false gives code
        // 12.
        boolean bArrayExpected = false;

        
        try {
            PatternTemplateSQL ptSQLFunds = new PatternTemplateSQL(
                "SELECT FP.ID_FUND_PROJECT AS FONDO, FP.DESCRIPTION AS DESCRIPCION " +
                "  FROM CENEMI_FUNDS_PROJECTS FP " +
                "  WHERE (FP.COD_TYPE IN (? ) AND FP.ID_FUND_PROJECT_PARENT IS NULL) " +
                "  ORDER BY ID_FUND_PROJECT_PARENT, DESCRIPTION"        
            );
            bArrayExpected = true;
            // A zero-length type list is refused with code 19 before it reaches the template.
            if (((String[])vFundsArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            }            
            ptSQLFunds.setArgumentArray(0,(String[])vFundsArgument.get(0),0);
        
            // getCompleteForm can throw NotEnoughArgumentsException; it is rethrown as an
            // SQLException, which execute reports with code -1.
            try {
                // Creates the statement for the query 0
                psFunds = conndbcenemi.prepareStatement(
                    ptSQLFunds.getCompleteForm());
                // Sets the max rows limit
                psFunds.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
            
        } catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException(
                ((bArrayExpected)?11L:
                                  12L),
                ((bArrayExpected)?"An array value":"A primitive value")+
                " was expected"
            );
        }
            
        // Saves the arguments block of query 1
        Vector vProjectsArgument = (Vector) vArguments.get(1);
        // Checks the number of arguments
        if (vProjectsArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        }
        
        boolean bArrayExpectedProjects = false;

        
        try {
            // Top-level rows match the single code in the first placeholder and child rows match
            // the list in the second, so one result mixes funds and projects. FONDO is null for
            // the top-level rows.
            PatternTemplateSQL ptSQLProjects = new PatternTemplateSQL(
                "SELECT FP.ID_FUND_PROJECT AS PROYECTO, FP.ID_FUND_PROJECT_PARENT AS FONDO, FP.DESCRIPTION AS DESCRIPCION " +
                "  FROM CENEMI_FUNDS_PROJECTS FP " +
                "  WHERE (FP.COD_TYPE IN (? ) AND FP.ID_FUND_PROJECT_PARENT IS NULL) " +
                "   OR (FP.COD_TYPE IN (? ) AND FP.ID_FUND_PROJECT_PARENT IS NOT NULL) " +
                "  ORDER BY ID_FUND_PROJECT_PARENT, DESCRIPTION"
            );
            // Example: a String array in slot 0 fails the String cast while the flag is false,
            // giving code 12. A plain String in slot 1 fails after the flag is set, giving code
            // 11.
            bArrayExpectedProjects = false;
            ptSQLProjects.setArgument(0,(String)vProjectsArgument.get(0),0);
            bArrayExpectedProjects = true;
            if (((String[])vProjectsArgument.get(1)).length == 0) {
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            }            
            ptSQLProjects.setArgumentArray(1,(String[])vProjectsArgument.get(1),0);
        
            try {
                // Creates the statement for the query 1
                psProjects = conndbcenemi.prepareStatement(
                    ptSQLProjects.getCompleteForm());
                // Sets the max rows limit
                psProjects.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
            
        } catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException(
                ((bArrayExpectedProjects)?11L:
                                  12L),
                ((bArrayExpectedProjects)?"An array value":"A primitive value")+
                " was expected"
            );
        }        
        
        // The company query has no placeholders. It is the only statement opened with nBrowseMode
        // and read-only concurrency.
        psCompany = conndbcenemi.prepareStatement(
            "SELECT distinct TD.ID_PROJECT AS PROYECTO, " +
            "        TD.ID_FUND AS FONDO, " +
            "        TD.ID_COMMERCIAL_UNIT AS COMPANIA " +
            " FROM  CENEMI_TRADING_DEAL TD " +
            " WHERE TD.ID_PROJECT IS NOT NULL " +
            " ORDER BY ID_COMMERCIAL_UNIT, ID_FUND",
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY
        );
        // Sets the max rows limit
        psCompany.setMaxRows(0);    
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // An injected connection is used as is. A pooled connection is fetched only when the field
        // is null, so later runs reuse it until closeConnections returns it.
        if (!bSetConnection) {
            try {
                if (conndbcenemi == null) {
                    conndbcenemi = refPool.getConnection("dbcenemi",
                        "CENEMI_SHOPPING_GET_DATA_METHOD");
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
                        "CENEMI_SHOPPING_GET_DATA_METHOD",
                        conndbcenemi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next openConnections borrows a fresh
            // connection.
            conndbcenemi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are built in a local vector and assigned to vResultSet only after all three
            // queries succeed, so a failure leaves the previous results in place.
            Vector vResultSetAux = new Vector(3);

            Vector vResultSetQueryFunds = new Vector(2);

            // Saves the name of the access criteria
            vResultSetQueryFunds.add(0,"CENEMI_SHOPPING_GET_FUNDS");

            vResultSetQueryFunds.add(1, psFunds.executeQuery());

            vResultSetAux.add(0, vResultSetQueryFunds);

            Vector vResultSetQueryProjects = new Vector(2);

            // Saves the name of the access criteria
            vResultSetQueryProjects.add(0,"CENEMI_SHOPPING_GET_PROJECTS");

            vResultSetQueryProjects.add(1, psProjects.executeQuery());

            vResultSetAux.add(1, vResultSetQueryProjects);

            // Saves the arguments block of query 2
            Vector vCompanyArgument = (Vector) vArguments.get(2);
            // Checks the number of arguments
            if (vCompanyArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            
            Vector vResultSetQueryCompany = new Vector(2);

            // Saves the name of the access criteria
            vResultSetQueryCompany.add(0,"CENEMI_SHOPPING_GET_COMPANY");

            vResultSetQueryCompany.add(1, psCompany.executeQuery());

            vResultSetAux.add(2, vResultSetQueryCompany);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            // SQL errors map to code -1, framework errors pass through unchanged, and any other
            // exception maps to code -2.
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
