/*
 * Finds, for one company, the users that lack menu, redirection or customization records by
 * running three MINUS queries, and exposes their ResultSets by name through the IExecutorMethod
 * contract. A call goes through init, or the execute overload that takes arguments, and then
 * execute. Execute runs prepare, which obtains a connection and compiles and binds all three
 * statements, and then executeQuerys, which runs them in order. The three argument blocks, each
 * holding one company id, line up by position with the three queries, the entries of
 * getMaxNumberOfRecords and the stored results. The pool named dbcenbdi supplies the connection
 * unless setConnection gave one, and closeStatements releases the statements and any pooled
 * connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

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

public class CENBDI_METHOD_USER_EXISTS implements IExecutorMethod {

    /**
     * Error text for the SQLException thrown by closeStatements or prepare; each close and open
     * helper resets it at its start.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Three argument blocks, indexed 0 menu, 1 redirection, 2 customization; prepare requires each
     * to hold exactly one company id string.
     */
    private Vector vArguments = null;
    /**
     * After a run, three [query name, ResultSet] pairs in the same 0 to 2 order.
     */
    private Vector vResultSet = null;

    /**
     * True after setConnection; the pool helpers then neither fetch nor free, leaving the supplied
     * connection to its owner.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * One statement per query: each is compiled and bound in prepare, executed in executeQuerys
     * and closed in closeStatements. Each ResultSet stays usable only while its statement is open.
     */
    private PreparedStatement psMenu = null;
    private PreparedStatement psRedirection = null;
    private PreparedStatement psCustomization = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Shared by the three statements, so all queries run on one connection.
     */
    private Connection conndbcenbdi = null;

    /**
     * Keeps the method name, argument blocks and upper-cased language; the user, profile and
     * country values are not stored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null. Otherwise it returns any pooled connection first, while bSetConnection is
     * still false, then switches to the supplied one.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Three zeros, one per query, in result order.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Maps each known query name to its fixed position in vResultSet and takes element 1 of the
     * pair. The checks are separate ifs, but each match returns, so the final else is reached only
     * for an unknown name, which raises NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_QRY_USER_MENU_EXISTS")) {
            return (java.sql.ResultSet) ((Vector) (vResultSet.get(0))).get(1);
        }

        if (strQueryName.equals("CENBDI_QRY_USER_REDIRECTION_EXISTS")) {
            return (java.sql.ResultSet) ((Vector) (vResultSet.get(1))).get(1);
        }

        if (strQueryName.equals("CENBDI_QRY_USER_CUSTOMIZATION_EXISTS")) {
            return (java.sql.ResultSet) ((Vector) (vResultSet.get(2))).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // por defecto ponemos en default para que el executequery posicione en el cursos

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Works on the arguments stored by init without closing earlier statements first; SQL errors
     * from prepare become code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            boolean retValue = executeQuerys();

            return retValue;
        } catch (GcqsQuerySystemException e) {
            throw (e);
        } catch (SQLException se) {
            throw new GcqsQuerySystemException(-1L, se.toString());
        }
    }

    // por defecto ponemos en default para que el executequery posicione en el cursor

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * vArgumentsParam is stored first, so prepare() validates and binds the arguments passed
     * here.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous three statements and releases a pooled connection before the new
            // arguments are prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            boolean retValue = executeQuerys();

            return retValue;
        } catch (GcqsQuerySystemException e) {
            throw (e);
        } catch (SQLException se) {
            throw new GcqsQuerySystemException(-1L, se.toString());
        }
    }

    /**
     * Returns the stored vector itself, which is null before any successful run.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes each statement in its own try, so one failure does not stop the others; each failure
     * appends its message, error code and SQL state to strError. The connection is released only
     * when all three closed, because the && short-circuits. Otherwise strError, still holding
     * those messages, becomes the SQLException text.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (psMenu != null) {
                psMenu.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Nulled whatever the close outcome, so a repeated call skips it.
        psMenu = null;

        try {
            if (psRedirection != null) {
                psRedirection.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        psRedirection = null;

        try {
            if (psCustomization != null) {
                psCustomization.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        psCustomization = null;

        if ((!(bError)) && (closeConnections())) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    /**
     * Requires exactly three blocks, one per query, or throws code 6. It then opens the connection
     * and builds the three statements in order, each requiring exactly one argument or throwing
     * code 1.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!(openConnections())) {
            throw new SQLException(strError);
        }

        // ----------------------------
        // Generacion query CENBDI_QRY_USER_MENU_EXISTS
        // ----------------------------
        String sQueryMenu = "SELECT USER_ID "
                + "FROM GCSS_USER "
                + "WHERE USER_ID IN (SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP) "
                + "AND COMPANY_ID = ? "
                + "  MINUS   "
                + "SELECT USER_ID "
                + "FROM GCSS_USER_MENU "
                + "WHERE USER_ID IN ( "
                + "  SELECT USER_ID FROM GCSS_USER WHERE USER_ID IN (SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP) "
                + "AND COMPANY_ID = ? )";

        // Lists company users that are parents of a functional group, minus those with a
        // GCSS_USER_MENU row; MINUS also drops duplicate ids. The text has no LAN_i18N marker, so
        // the replacement returns it unchanged.
        sQueryMenu = replaceLanguage(sQueryMenu, "LAN_i18N", strLanguageUser);

        // The flag is never set true here, so a ClassCastException always reports code 12, "A
        // primitive value was expected".
        boolean bArrayExpectedMenu = false;
        Vector vQueryArgument = (Vector) vArguments.get(0);
        if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        try {
            bArrayExpectedMenu = false;
            // The cast to String is what raises ClassCastException for a non-String argument.
            String strCompanyIdMenu = (String) vQueryArgument.get(0);

            psMenu = conndbcenbdi.prepareStatement(sQueryMenu);
            psMenu.setMaxRows(0);
            // The same company id fills both placeholders: the outer set and the subquery that
            // limits the subtracted set. For company "10", the result is the parent-group users of
            // company 10 that have no menu row.
            psMenu.setString(1, strCompanyIdMenu);
            psMenu.setString(2, strCompanyIdMenu);
        } catch (ClassCastException cce) {
            throw new GcqsQuerySystemException(bArrayExpectedMenu ? 11L : 12L,
                    (bArrayExpectedMenu ? "An array value" : "A primitive value") + " was expected");
        }

        // ----------------------------
        // Generacion query CENBDI_QRY_USER_REDIRECTION_EXISTS
        // ----------------------------
        String sQueryRedirection = "SELECT USER_ID "
                + "FROM GCSS_USER "
                + "WHERE USER_ID IN (SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP) "
                + "AND COMPANY_ID = ? "
                + "  MINUS   "
                + "SELECT USER_ID "
                + "FROM GCSS_USER_REDIRECTION "
                + "WHERE USER_ID IN ( "
                + "  SELECT USER_ID FROM GCSS_USER WHERE USER_ID IN (SELECT PARENT_FUNCTIONAL_GROUP_ID FROM GCSS_FUNCTIONAL_GROUP) "
                + "AND COMPANY_ID = ? )";

        // Mirrors the menu query against GCSS_USER_REDIRECTION; the text has no LAN_i18N marker,
        // so it is unchanged.
        sQueryRedirection = replaceLanguage(sQueryRedirection, "LAN_i18N", strLanguageUser);

        boolean bArrayExpectedRedirection = false;
        // Block 1 belongs to the redirection query. If this check fails, psMenu is already
        // prepared and stays assigned until closeStatements.
        Vector vQueryArgumentRedirection = (Vector) vArguments.get(1);
        if (vQueryArgumentRedirection.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        try {
            bArrayExpectedRedirection = false;
            String strCompanyIdRedirection = (String) vQueryArgumentRedirection.get(0);

            psRedirection = conndbcenbdi.prepareStatement(sQueryRedirection);
            psRedirection.setMaxRows(0);
            psRedirection.setString(1, strCompanyIdRedirection);
            psRedirection.setString(2, strCompanyIdRedirection);
        } catch (ClassCastException cce) {
            throw new GcqsQuerySystemException(bArrayExpectedRedirection ? 11L : 12L,
                    (bArrayExpectedRedirection ? "An array value" : "A primitive value") + " was expected");
        }

        // ----------------------------
        // Generacion query CENBDI_QRY_USER_CUSTOMIZATION_EXISTS
        // ----------------------------
        String sQueryCustomization = "SELECT USER_ID "
                + "FROM GCSS_USER "
                + "WHERE COMPANY_ID = ? "
                + "  MINUS   "
                + "SELECT USER_ID "
                + "FROM GCSS_USER_CUSTOMIZATION "
                + "WHERE USER_ID IN (SELECT USER_ID FROM GCSS_USER WHERE COMPANY_ID = ? )";

        // Unlike the other two, this query covers every user of the company, not only
        // functional-group parents, minus those with a GCSS_USER_CUSTOMIZATION row.
        sQueryCustomization = replaceLanguage(sQueryCustomization, "LAN_i18N", strLanguageUser);

        boolean bArrayExpectedCustomization = false;
        Vector vQueryArgumentCustomization = (Vector) vArguments.get(2);
        if (vQueryArgumentCustomization.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        try {
            bArrayExpectedCustomization = false;
            String strCompanyIdCustomization = (String) vQueryArgumentCustomization.get(0);

            psCustomization = conndbcenbdi.prepareStatement(sQueryCustomization);
            psCustomization.setMaxRows(0);
            // Both placeholders take the company id from block 2.
            psCustomization.setString(1, strCompanyIdCustomization);
            psCustomization.setString(2, strCompanyIdCustomization);
        } catch (ClassCastException cce) {
            throw new GcqsQuerySystemException(bArrayExpectedCustomization ? 11L : 12L,
                    (bArrayExpectedCustomization ? "An array value" : "A primitive value") + " was expected");
        }

    }

    /**
     * Replaces each non-overlapping match left to right. An empty pattern returns the input, since
     * an empty match would never move startIdx forward. Example: "LAN_i18N_LAN_i18N" with "EN"
     * gives "EN_EN".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();

        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Gets a pool connection under the caller name CENBDI_METHOD_USER_EXISTS only when none was
     * supplied or is held. A failure returns false with the message in strError, which prepare
     * turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_METHOD_USER_EXISTS");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Frees a pooled connection and nulls the field even when freeing fails, so the next
     * openConnections fetches a new one; a supplied connection is never touched.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_METHOD_USER_EXISTS", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Runs the three prepared statements in the order menu, redirection, customization, and pairs
     * each ResultSet with its query name. SQL failures become code -1 and any other exception code
     * -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);

            Vector vResultSetQueryMenu = new Vector(2);
            vResultSetQueryMenu.add(0, "CENBDI_QRY_USER_MENU_EXISTS");
            vResultSetQueryMenu.add(1, psMenu.executeQuery());
            vResultSetAux.add(0, vResultSetQueryMenu);

            Vector vResultSetQueryRedirection = new Vector(2);
            vResultSetQueryRedirection.add(0, "CENBDI_QRY_USER_REDIRECTION_EXISTS");
            vResultSetQueryRedirection.add(1, psRedirection.executeQuery());
            vResultSetAux.add(1, vResultSetQueryRedirection);

            Vector vResultSetQueryCustomization = new Vector(2);
            vResultSetQueryCustomization.add(0, "CENBDI_QRY_USER_CUSTOMIZATION_EXISTS");
            vResultSetQueryCustomization.add(1, psCustomization.executeQuery());
            vResultSetAux.add(2, vResultSetQueryCustomization);

            // Stored only after all three ran, so a failure partway leaves the previous results in
            // place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
