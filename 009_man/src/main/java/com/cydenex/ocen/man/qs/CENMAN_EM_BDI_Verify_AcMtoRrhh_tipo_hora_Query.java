/*
 * Checks a code given as the only query argument by passing it, upper-cased, to the database
 * function CENBDT_TRASLATE_VIEWID together with the user's language. The number of non-null
 * results comes back as a one-row result set named CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY.
 * init stores the upper-cased language and the arguments. execute then runs prepare, which checks
 * the argument blocks, gets a connection and builds the SQL with the language written in, followed
 * by executeQuerys, which binds the code and runs the query. Statement, connection and results are
 * shared fields, so results must be read before closeStatements closes the statement and returns
 * any pooled connection.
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

public class CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Holds the user language, upper-cased in init. prepare writes it into the SQL text in place
     * of LAN_i18N.
     */
    private String strLanguageUser = null;

    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    public CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query()
    {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must not be null, because toUpperCase is called on it.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    /**
     * Frees a pooled connection first, while bSetConnection is still false. After that, the
     * caller's connection is used and is never returned to the pool by this class. A null argument
     * is ignored.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
     * Returns a new vector with a single 0, one entry for the one query.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * The result set is read from index 1 of the first block that executeQuerys stored, so a
     * successful execute must come first. Any other name gives error 13.
     */
    public ResultSet getResultSet(String strQueryName)
           throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY")) {
            return (ResultSet)((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }


    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Runs with the arguments and language from init and does not close a statement left from an
     * earlier run.
     */
    public boolean execute(int nBrowseMode)
                           throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam)
                           throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closes the old statement and releases its pooled connection, then prepares again with the
     * new arguments. The language from init is kept.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode)
                           throws GcqsQuerySystemException
    {
        try {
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


    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Under JDBC, closing the statement closes the result set it returned. The connection is freed
     * only when the statement closed without error, and any failure is raised as an SQLException
     * holding the gathered messages.
     */
    public void closeStatements()
    throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
            if (statement != null) {
                statement.close(); statement = null;
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;
        if (bError) throw new SQLException(strError);
        boolean bConn = closeConnections();
        if (!bConn) throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, matching the single query. Error 6 is raised
        // before a connection is taken.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        boolean bConn = openConnections();
        if (!bConn) {
            throw new SQLException(strError);
        }
        // DUAL yields exactly one row and COUNT counts only non-null values, so CONTADOR is 1 when
        // the function returns a value for the code and 0 when it returns null.
        String query = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('T08', 'COD', UPPER ( ? ), 'LAN_i18N')) AS CONTADOR "+
                       "FROM DUAL";

        // The language is written into the quoted literal as text, not bound as a parameter. With
        // language ES, 'LAN_i18N' becomes 'ES'.
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

        statement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        statement.setMaxRows(0);
    }


    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern returns the input unchanged. Without this check, indexOf would keep
        // matching at startIdx and the loop would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each search starts just past the previous match, so replaced text is never scanned
        // again. For example, 'xLAN_i18Ny' with 'EN' gives 'xENy'.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    /**
     * Gets a pool connection only when none is held and none was supplied. A failure goes into
     * strError and is signalled by returning false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Clears the field even when freeing fails, so a later call to openConnections takes a new
     * connection.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                 if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }


    /**
     * The first argument block must contain one String, which is bound to the single placeholder.
     * The result is stored as [[name, ResultSet]] for getResultSet. Errors keep their own
     * GcqsQuerySystemException code, SQL errors become -1, and any other exception, such as a
     * failed cast, becomes -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            statement.setString(1, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query succeeds, so a failure leaves the previous results.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }

}
