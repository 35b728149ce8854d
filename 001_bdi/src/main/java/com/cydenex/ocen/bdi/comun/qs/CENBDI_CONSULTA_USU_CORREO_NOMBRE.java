/*
 * Looks up e-mail records whose user name matches the given name in any letter case, filtered by
 * private flag and type and joined to the user's configuration to pick a phone number. Arguments
 * come from init or the three-argument execute. prepare opens a connection and compiles the SQL,
 * then executeQuerys binds the values and stores the open ResultSet under the query name for
 * getResultSet and getResults. closeStatements closes the statement and returns a pooled
 * connection. A connection passed to setConnection stays the caller's, and the pool is not used
 * while it is set.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_CONSULTA_USU_CORREO_NOMBRE implements IExecutorMethod
{
    /**
     * Holds the message of the last open, close or statement-close attempt; reset at the start of
     * each and used as the text of a thrown SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector<Object> vArguments = null;
    /**
     * One block of query name at index 0 and ResultSet at index 1.
     */
    private Vector<Vector<Object>> vResultSet = null;
    /**
     * When true, the pool is bypassed both when opening and when closing, so the caller's
     * connection is never freed into it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private java.sql.PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;
    @SuppressWarnings("unchecked")
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }
    public void setConnection(java.sql.Connection conn)
    {
        // Ignore connection if it's null
        if (conn != null) {
            // Returns any pooled connection before the lent one replaces it.
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords()
    {
        Vector<Object> vMaxNumberOfRecords = new Vector<Object>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Needs a prior successful execute; it reads the ResultSet at index 1 of the single block, and
     * any other name gets code 13.
     */
    @SuppressWarnings("unchecked")
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDI_CONSULTA_USU_CORREO_NOMBRE"))
            return (ResultSet)(vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    @SuppressWarnings("unchecked")
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            // Closes the earlier statement and frees a pooled connection before storing the new
            // arguments, so prepare opens afresh.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public Vector getResults()
    {
        return vResultSet;
    }
    /**
     * Closes the statement, then frees a pooled connection; a failure in either throws an
     * SQLException whose message is strError.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;
        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch(java.sql.SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even after a failed close, so prepare always compiles a new statement.
        preparedStatement = null;
        // In the following statement, if (bError == true) the second part is 
        // not evaluated, but it is the reason to call the method closeConnections
        if (!bError && closeConnections())
            return;
        throw new java.sql.SQLException(strError);
    }
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // A held connection is reused; without one, the pool supplies it under this class's name.
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        // Both sides go through UPPER, so "Admin" matches a stored "ADMIN". Placeholders 3 and 4
        // share the type, where -1 matches every TIPO. The phone comes from the user row for
        // constant '1', from the e-mail row for '2', otherwise null.
        String sQueryToken0 = "SELECT C.ID_CORREO_ELECTRONICO ,    C.COD_USUARIO ,    C.NOMBRE_USUARIO ,    C.DIRECCION_CORREO ,    DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_EmailManage_SMSOrigin'),   '1', U.NUM_TELEFONO,    '2', C.NUM_TELEFONO,    NULL) AS NUM_TELEFONO,  C.PRIVADO ,    C.USER_ID ,    C.OPTIMIST_LOCK ,   C.TIPO  FROM CENBDT_CORREO_ELECTRONICO C, CENBDT_CONFIG_USU U   WHERE C.USER_ID = U.USER_ID AND    C.ID_CORREO_ELECTRONICO = C.ID_CORREO_ELECTRONICO AND    UPPER ( C.NOMBRE_USUARIO ) = UPPER ( ? ) AND    C.PRIVADO = ? AND    (? = -1 OR ? = TIPO)";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        preparedStatement = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
        return;
    }
    /**
     * Substitutes each occurrence, scanning left to right: A_X_B with X and ES matches at 2,
     * appends A_ then ES, resumes at 3 and appends _B, giving A_ES_B. An empty pattern returns the
     * input.
     */
    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
    {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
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
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO_NOMBRE");
            }
            catch(java.lang.Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    /**
     * Frees a pooled connection and clears the field even when the pool throws, returning false
     * with strError set; does nothing for a lent connection.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CORREO_NOMBRE", conndbcenbdi);
            }
            catch(java.lang.Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }
    @SuppressWarnings("unchecked")
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector<Vector<Object>> vResultSetAux = new Vector<Vector<Object>>(1);
            // The single block must hold three strings: user name, private flag and type.
            Vector<Object> vQueryArgument = (Vector<Object>)vArguments.get(0);
            if (vQueryArgument.size() != 3) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            preparedStatement.setString(1, (String)vQueryArgument.get(0));
            preparedStatement.setString(2, (String)vQueryArgument.get(1));
            // The type is read as a decimal and truncated, so "3.9" binds 3; null or non-numeric
            // text becomes code -2.
            preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
            preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue());
            Vector<Object> vResultSetQuery = new Vector<Object>(2);
            vResultSetQuery.add(0, "CENBDI_CONSULTA_USU_CORREO_NOMBRE");
            // The ResultSet remains open for getResultSet until closeStatements closes its
            // statement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query succeeds; a failed run leaves the earlier results in
            // place.
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
