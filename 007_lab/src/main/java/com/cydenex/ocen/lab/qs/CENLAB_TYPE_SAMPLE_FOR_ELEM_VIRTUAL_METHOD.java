/*
 * Runs one read-only Oracle query that lists sample types attached to a virtual tree element or
 * any of its descendants. The tree is walked with START WITH ... CONNECT BY from the element given
 * as the single argument, and each sample type is matched on ID_SECUENCIAL_ELEMENTS against the
 * node's ID_ELEMENTO, keeping rows with ACTIVE = 1. Execute checks for one argument block, opens a
 * pooled connection unless setConnection supplied one, prepares and binds the statement and stores
 * a [name, ResultSet] pair that getResultSet and getResults read back. closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_METHOD implements IExecutorMethod{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection; afterwards the pool is neither asked for nor given
     * back a connection.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenlab = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        // Only the method name and arguments are kept; this query uses no language substitution.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // A pooled connection already held is returned before the supplied one takes its
            // place; null is ignored.
            closeConnections();
            conndbcenlab = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        // A single zero, one per query, matching setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // The only known name reads the ResultSet at slot 0, position 1; anything else raises code
        // 13, and a call before a successful execute has no results to read.
        if (strQueryName.equals("CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_QUERY")) {
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        }

        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Statements from an earlier run stay open with this overload; SQL errors become code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Releases the previous statement and pooled connection before the new arguments are
            // stored and prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        // All statements are closed, but all exceptions must been generated
        // and, if more than one are generated,
        // they must be joined in only one.
        strError = new String();
        // Close failures are appended to strError and reported together in one SQLException.
        boolean bError = false;

        try{
            if (ps0 != null)
                ps0.close();
        }catch (SQLException wrkSQLEx){
            strError = strError + "Msg=" + wrkSQLEx.getMessage() + ", Error code=" +
                  wrkSQLEx.getErrorCode() + ", State=" + wrkSQLEx.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // The connection is released only after the statement closed cleanly.
        if (bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }

    /**
     * Exactly one argument block is required, checked before any connection is taken, otherwise
     * code 6.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // QUERYS 1 NUMBER OF QUERYS.

        if (vArguments.size() != 1)
                    throw new GcqsQuerySystemException(6L,
                            "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        //////CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_QUERY     Type sample for element to virtual element form (with children).

        ps0 = conndbcenlab.prepareStatement("select ID_TYPE_SAMPLE, DESCRIPTION, " +
         "TABLA.ID_ELEM_ARBOL AS ID_VIRTUAL_ELEM, TABLA.ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTS, COD_TYPE_SOURCE_CMB " +
         "from CENLAB_TYPE_SAMPLE, " +
         "  (SELECT ID_ELEM_ARBOL, ID_ELEMENTO " +
         "  \t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
         "  \t\t\t START WITH ID_ELEM_ARBOL = ? " +
         "  \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA " +
         "  where " +
         "  ACTIVE = 1 AND CENLAB_TYPE_SAMPLE.ID_SECUENCIAL_ELEMENTS = TABLA.ID_ELEMENTO", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

                // Zero means no row limit in JDBC.
                ps0.setMaxRows(0);
    }

  /**
   * Takes a pool connection only when none was supplied or held; failure text goes to strError.
   */
  private boolean openConnections(){
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection){
            
            try{
                if (conndbcenlab == null)
                    conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_METHOD");
            }catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection under the same names used to obtain it and clears the field even
     * if freeing fails.
     */
    private boolean closeConnections(){
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
            
            try{
                if (conndbcenlab != null)
                    refPool.freeConnection("dbcenlab", "CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_METHOD", conndbcenlab);
            }catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenlab = null;
        }
        return bOk;
    }

    /**
     * The block must hold exactly one value; results reach vResultSet only after the query ran.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
         try {
           Vector vResultSetAux = new Vector(1);

             Vector vQueryArgument;
             Vector vResultSetQuery;
             
              // Executing query with name : CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_QUERY, mapping: 0
            vQueryArgument = (Vector)(vArguments.get(0));

            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The value is bound as a String as given, with no numeric parsing, and becomes the
            // START WITH root.
            ps0.setString(1, (String)vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENLAB_TYPE_SAMPLE_FOR_ELEM_VIRTUAL_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
       } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Non-String values and other unexpected errors surface as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
