/*
 * Runs three read-only Oracle queries for one task analysis: the task row with its optional
 * observations, the task's parameters, and its properties with their reference, sequence,
 * visibility and a described value. The caller calls init, or the execute overload that takes a
 * method name and arguments, and then execute. Execute checks that there are three argument
 * blocks, opens a pooled connection unless setConnection supplied one, prepares the three
 * statements, binds one numeric value per block and stores the three results in vResultSet.
 * getResultSet and getResults read that vector, so they need a successful execute first.
 * closeStatements releases the statements and any pooled connection.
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

public class CENLAB_TASKS_ANALYSIS_DATAS_MODIFY_METHOD implements IExecutorMethod{
    
    /**
     * Holds error text from the latest open or close step; openConnections, closeConnections and
     * closeStatements each reset it before appending.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection; from then on openConnections and closeConnections
     * leave the pool alone, and that connection is never freed here.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init, substituted for LAN_i18N; none of the three query texts
     * contains LAN_i18N, so the substitution returns them unchanged.
     */
    private String strLanguageUser = null;

    /**
     * ps0, ps1 and ps2 match argument block, result slot and query name index 0, 1 and 2.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenlab = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = (strLanguage.toUpperCase());
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // closeConnections runs while bSetConnection is still false, so a connection taken
            // from the pool earlier is returned before the supplied one replaces it; a null
            // argument changes nothing.
            closeConnections();
            conndbcenlab = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        // One zero per query, in query order, matching the setMaxRows(0) calls in prepare.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // Each vResultSet entry is a [name, ResultSet] vector, so get(1) is the result set; the
        // name picks fixed slot 0, 1 or 2, and an unknown name raises code 13.
        if (strQueryName.equals("CENLAB_MODIFY_TASKS_ANALYSIS_QUERY")) {
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        }
        if (strQueryName.equals("CENLAB_MODIFY_TASKS_PARAMETERS_QUERY")) {
            return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
        }
        if (strQueryName.equals("CENLAB_MODIFY_TASKS_PROPERTIES_QUERY")) {
            return (ResultSet)((Vector)(vResultSet.get(2))).get(1);
        }

        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This overload keeps the statements from any earlier run open; an SQLException from preparing
     * becomes code -1, while argument errors pass through unchanged.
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
            // Statements and the pooled connection from an earlier run are released first, and
            // prepare then takes a fresh connection; a close failure aborts with code -1 before
            // the new arguments are stored.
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
        boolean bError = false;

        try{
            if (ps0 != null)
                ps0.close();
        }catch (SQLException wrkSQLEx){
            strError = strError + "Msg=" + wrkSQLEx.getMessage() + ", Error code=" +
                  wrkSQLEx.getErrorCode() + ", State=" + wrkSQLEx.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close threw, so a later prepare never sees the old statement.
        ps0 = null;

        try{
            if (ps1 != null)
                ps1.close();
        }catch (SQLException wrkSQLEx){
            strError = strError + "Msg=" + wrkSQLEx.getMessage() + ", Error code=" +
                  wrkSQLEx.getErrorCode() + ", State=" + wrkSQLEx.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try{
            if (ps2 != null)
                ps2.close();
        }catch (SQLException wrkSQLEx){
            strError = strError + "Msg=" + wrkSQLEx.getMessage() + ", Error code=" +
                  wrkSQLEx.getErrorCode() + ", State=" + wrkSQLEx.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        // closeConnections runs only when every statement closed; the exception carries whatever
        // text strError then holds.
        if (bError || !closeConnections()){
            throw new SQLException(strError);
        }
    }

    /**
     * The block count is checked before a connection is taken, so a mismatch, code 6, leaves the
     * pool untouched.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // QUERYS 3 NUMBER OF QUERYS.

        if (vArguments.size() != 3)
                    throw new GcqsQuerySystemException(6L,
                            "Arguments blocks and number queries do not match");

        // openConnections leaves its failure text in strError, which the execute methods turn into
        // code -1.
        if (!openConnections())
            throw new SQLException(strError);

        //////CENLAB_MODIFY_TASKS_ANALYSIS_QUERY  Tasks analysis query

        String sQueryToken0 = "SELECT TASKS.*, " +
                                     "  \t TASKSOBS.OBSERVATIONS_CMB, " +
                                     "   TASKSOBS.OPTIMIST_LOCK OPTIMIST_LOCK_OBS " +
                              "  FROM CENLAB_TASKS_ANALYSIS TASKS, " +
                              "  \t CENLAB_TASK_OBSERVATIONS TASKSOBS " +
                              "  WHERE TASKS.ID_TASK_ANALYSIS = ? " +
                                     "  \t AND TASKSOBS.ID_TASK_ANALYSIS (+) = TASKS.ID_TASK_ANALYSIS";

        //NLS language
            sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        
                // The Oracle (+) outer join keeps the task row when it has no observation row,
                // leaving the observation columns null; the observation lock is aliased
                // OPTIMIST_LOCK_OBS to keep it apart from TASKS.* columns.
                ps0 = conndbcenlab.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                // A maximum of zero rows means no limit in JDBC.
                ps0.setMaxRows(0);

        //////CENLAB_MODIFY_TASKS_PARAMETERS_QUERY  Tasks parameters

        String sQueryToken1 = "SELECT TPARAM.* " +
                              "  FROM CENLAB_TASK_PARAMETERS TPARAM " +
                              "  WHERE TPARAM.ID_TASK_ANALYSIS = ?";

        //NLS language
            sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        
                ps1 = conndbcenlab.prepareStatement(sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                ps1.setMaxRows(0);

        //////CENLAB_MODIFY_TASKS_PROPERTIES_QUERY  Tasks properties

        String sQueryToken2 = "SELECT TPROP.* ,PROP.REFERENCE,PROP.SECUENCIAL, " +
                                    "  \t DECODE(VPROP.DESCRIPTION, NULL, TPROP.VALUE, VPROP.DESCRIPTION) AS DESCRIPTION_VALUE, PROP.VISIBLE " +
                              "  FROM CENLAB_TASK_PROPERTIES TPROP, " +
                              "  \t CENLAB_PROPERTIES PROP, " +
                              "  \t CENLAB_VALUES_PROPERTIES VPROP " +
                              "  WHERE TPROP.ID_TASK_ANALYSIS = ? " +
                                    "  \t AND TPROP.ID_PROPERTY = PROP.ID_PROPERTY " +
                                    "  \t AND TPROP.ID_VALUE_PROPERTY = VPROP.ID_VALUE_PROPERTY (+)";

        //NLS language
            sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        
                // Properties must exist in CENLAB_PROPERTIES, but the outer join keeps rows with
                // no value-property match, where DECODE falls back to TPROP.VALUE for
                // DESCRIPTION_VALUE.
                ps2 = conndbcenlab.prepareStatement(sQueryToken2, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                ps2.setMaxRows(0);
    }
  // Method to Substitute the Patterns of Strings
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
     // An empty pattern returns the input unchanged; otherwise each non-overlapping match is
     // replaced left to right, e.g. "ab" to "X" in "abcab" gives "XcX".
     if (aOldPattern.equals("")) {
        return aInput;
     }
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these 
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // startIdx jumps past each match, so inserted text is never scanned again.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       //grab a part of aInput which does not include aOldPattern
       result.append( aInput.substring(startIdx, idxOld) );
       //add aNewPattern to take place of aOldPattern
       result.append( aNewPattern );   
        //reset the startIdx to just after the current match, to see 
       //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
     }
     //the final chunk will go to the end of aInput
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }

  /**
   * A pool connection is taken only when none was supplied and none is held, so repeated
   * execute(int) calls reuse the held one; failure returns false with the message in strError.
   */
  private boolean openConnections(){
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection){
            
            try{
                if (conndbcenlab == null)
                    conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_TASKS_ANALYSIS_DATAS_MODIFY_METHOD");
            }catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The connection goes back under the same pool name and owner string used to get it, and the
     * field is cleared even when freeing fails.
     */
    private boolean closeConnections(){
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
            
            try{
                if (conndbcenlab != null)
                    refPool.freeConnection("dbcenlab", "CENLAB_TASKS_ANALYSIS_DATAS_MODIFY_METHOD", conndbcenlab);
            }catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenlab = null;
        }
        return bOk;
    }

    /**
     * Results are built in a local vector and published to vResultSet only after all three queries
     * ran, so a failure leaves the previous results in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
         try {
           Vector vResultSetAux = new Vector(3);

             Vector vQueryArgument;
             Vector vResultSetQuery;
             
              // Executing query with name : CENLAB_MODIFY_TASKS_ANALYSIS_QUERY, mapping: 0
            vQueryArgument = (Vector)(vArguments.get(0));

            // Every block must carry exactly one value, otherwise code 1.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The value is parsed as a Double and truncated, so "42.9" binds 42 and "1e3" binds
            // 1000.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENLAB_MODIFY_TASKS_ANALYSIS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
              // Executing query with name : CENLAB_MODIFY_TASKS_PARAMETERS_QUERY, mapping: 1
            vQueryArgument = (Vector)(vArguments.get(1));

            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENLAB_MODIFY_TASKS_PARAMETERS_QUERY");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            
              // Executing query with name : CENLAB_MODIFY_TASKS_PROPERTIES_QUERY, mapping: 2
            vQueryArgument = (Vector)(vArguments.get(2));

            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            ps2.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENLAB_MODIFY_TASKS_PROPERTIES_QUERY");
            vResultSetQuery.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
       } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // A value that is not a String or not numeric ends up here as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
