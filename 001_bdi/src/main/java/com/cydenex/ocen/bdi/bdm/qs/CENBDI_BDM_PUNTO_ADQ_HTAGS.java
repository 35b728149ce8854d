/*
 * Runs one Oracle query that lists every tag assignment for a measure code, with tag type, tag
 * code and validity dates, where the detail query keeps only one. init or the argument-taking
 * execute supplies a single argument block. execute prepares the statement on a pooled or
 * caller-supplied connection, binds the code as a String and stores the open ResultSet under the
 * query name. closeStatements then releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_PUNTO_ADQ_HTAGS implements isf.domain.gcqs.IExecutorMethod {

    //Error variables
    private String strError = null;
    private String strMethodName = null;

    //Arguments and return variables
    private Vector vArguments = null;
    /**
     * After success this holds one element, a Vector of [query name, ResultSet], which
     * getResultSet indexes directly.
     */
    private Vector vResultSet = null;

    //Connection variables
    private boolean bSetConnection = false;

    //Statements
    private java.sql.PreparedStatement ps0 = null;

    //Connection pool
    private Pool refPool = Pool.getInstance();

    //Connections
    private java.sql.Connection conndbcenbdi = null;

    public CENBDI_BDM_PUNTO_ADQ_HTAGS() {
    }

    public void init(String strMethod, Vector vArgumentValues, long userId, String userName, long profileId, String language, String country) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A non-null connection becomes the caller's: any pooled connection is returned first, and
     * bSetConnection keeps the open and close helpers away from the pool.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0)); //Query no 0

        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute; any other name raises NameNotFoundException.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENBDI_BDM_PUNTO_ADQ_HTAGS"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        try {

            //Prepare statement
            prepare(nBrowseMode);

            //Execute querys
            return executeQuerys();

        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        // Closing the old statement first invalidates any ResultSet from a previous run.
        try {
            //Close statements if they were opened
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            //Prepare statement
            prepare(nBrowseMode);

            //Execute querys
            return executeQuerys();

        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing ps0 closes its ResultSet too; a failure there or in returning a pooled connection
     * raises SQLException, and ps0 is cleared either way.
     */
    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;

        try {
            if (ps0!=null) ps0.close();
        }
        catch(java.sql.SQLException sqlex) {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }

        ps0 = null;

        if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
    }

    /**
     * Needs exactly one argument block and a connection. A start date equal to the DECODE literal
     * comes back as NULL in FECHA_INI, while FECHA_FIN is returned unchanged. No ORDER BY is
     * applied, so rows come in whatever order the database returns them.
     */
    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

        //Check that the number of arguments is the same than the number of querys
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        //Open connections
        if (!openConnections()) throw new java.sql.SQLException(strError);

        //Prepare querys
        ps0 = conndbcenbdi.prepareStatement( "SELECT T.COD_TIPO_TAG AS COD_TIPO_TAG, "
                                           + "                           T.COD_TAG_MEDIDA AS COD_TAG, "
                                           + "                           DECODE(MT.FECHA_DESDE,TO_DATE('19000101','YYYYMMDD'), TO_DATE(NULL),MT.FECHA_DESDE) AS FECHA_INI, "
                                           + "                           MT.FECHA_HASTA AS FECHA_FIN "
                                           + "                    FROM  CENBDM_MEDIDA_TAG MT, "
                                           + "                           CENBDM_TAG T "
                                           + "                     WHERE MT.COD_MEDIDA = MT.COD_MEDIDA AND "
                                           + "                           MT.ID_TAG = MT.ID_TAG AND "
                                           + "                           MT.FECHA_DESDE = MT.FECHA_DESDE AND "
                                           + "                           MT.COD_MEDIDA = ? AND "
                                           + "                           MT.ID_TAG = T.ID_TAG AND "
                                           + "                           T.ID_TAG = T.ID_TAG", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Zero leaves the row count unlimited, matching getMaxNumberOfRecords.
        ps0.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when none was supplied and none is held; a failure is recorded
     * in strError and returns false.
     */
    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_HTAGS");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field; a supplied connection stays open.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_HTAGS", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * vResultSet is replaced only after the query runs, so a failure keeps the old value; SQL
     * errors map to -1 and other unexpected exceptions to -2.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);

            //Argument block no 0
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Exactly one argument is expected, bound as a String to the COD_MEDIDA placeholder
            // without the numeric parsing the detail query applies.
            if (vQueryArgument.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            //Set parameters to query no 0
            ps0.setString(1, (String)vQueryArgument.get(0));

            //Query name+results for the argument block
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_PUNTO_ADQ_HTAGS");
            // The open ResultSet stays tied to ps0 until closeStatements runs.
            vResultSetQuery.add(1, ps0.executeQuery());

             //Add argument block results to the results vector
            vResultSetAux.add(0, vResultSetQuery);

            //Set results
            vResultSet = vResultSetAux;

        } catch(SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }
}
