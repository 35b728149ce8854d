/*
 * Runs one parameterised Oracle query over CENMAN_EM_RONDAS. It returns rows for an element and
 * every element below it in the CENBDE_ELEMENTOS hierarchy, within a planned-start date window,
 * leaving out caller-given states for each of two work types. Callers call init, optionally
 * setConnection, then execute. prepare checks the argument block, gets the connection and binds
 * ps0; executeQuerys runs ps0 and stores the result set, which getResultSet returns under its
 * single query name. ps0, the connection and the result vector are instance state shared by these
 * methods; closeStatements releases the statement and, unless setConnection supplied the
 * connection, returns it to the pool.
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

public class CENMAN_MET_LIST_ROUND_AND_ACTION_NEW implements IExecutorMethod
{
    /**
     * Error text from openConnections, closeConnections and closeStatements; each of them resets
     * it first, so it only holds the latest failure.
     */
    private String strError =  null;
    private String strMethodName =  null;
    /**
     * Argument blocks; prepare requires exactly one block, itself a Vector of five entries.
     */
    private Vector vArguments =  null;
    /**
     * One entry, a two-element Vector of query name and ResultSet; it is replaced only when
     * executeQuerys succeeds.
     */
    private Vector vResultSet =  null;
    /**
     * True once a caller has supplied a connection; after that openConnections and
     * closeConnections no longer touch the pool.
     */
    private boolean bSetConnection =  false;
    /**
     * Upper-cased in init and written into the SQL text in place of each LAN_i18N marker.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null, since toUpperCase is called on it directly.
        strLanguageUser = strLanguage.toUpperCase();    
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn){
        if(conn!=null){
            // A pool connection held before the switch is freed here, because once bSetConnection
            // is true closeConnections would no longer free it; a null conn is ignored and changes
            // nothing.
            closeConnections();     
            conndbcenman = conn;

            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords =  new Vector(1);
            vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this name is known; the ResultSet is element 1 of the first stored entry, so a
        // successful execute must come first or vResultSet is still null.
        if (strQueryName.equals("CENMAN_QRY_LIST_ROUND_AND_ACTION_NEW") )
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13, strQueryName);
    }
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try{
            // Uses the arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();

        }catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            // SQL failures are wrapped with code -1, while query-system errors keep their own
            // code.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try{
            // Closes the previous statement and frees a pooled connection first, so prepare gets a
            // fresh one; if that fails the SQLException becomes code -1 and the new arguments are
            // never stored.
            closeStatements();
            //Asign arguments
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false; 

        try{
            if(ps0!=null)
                ps0.close();

        }catch(SQLException sqlex){
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not close the same statement again.
        ps0 = null;

        // Short-circuit: the connection release runs only when the statement closed cleanly, and
        // since closeConnections resets strError the thrown message describes whichever step
        // failed.
        if(!bError && closeConnections()){
            return;
        }
        else{
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {    
        String sQueryToken0= "";
        // One block per query and this method runs one query, so any other count is error 6.
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");


        if(!openConnections()){
            throw new SQLException(strError);
        }

        //Prepare PreparedStatement  
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Entries in order: element id, date from, date to, routine-state array, round-state
        // array.
        if(vQueryArgument.size()!=5)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        // Tracks whether an array or a primitive argument is being read, to report a ClassCastException precisely
        boolean bArrayExpected =  false;
        try {

            bArrayExpected =  false;
            String strElementId = (String)vQueryArgument.get(0);
            bArrayExpected =  false;
            String strDateFrom = (String)vQueryArgument.get(1);
            bArrayExpected =  false;
            String strDateTo = (String)vQueryArgument.get(2);
            bArrayExpected =  true;
            String[] aStatesRoutine = (String[])vQueryArgument.get(3);
            // An empty array would leave an empty NOT IN list, which is not valid SQL, so it is
            // rejected with code 19 before the query is built.
            if (aStatesRoutine.length == 0)
                throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
            bArrayExpected =  true;
            String[] aStatesRound = (String[])vQueryArgument.get(4);
            if (aStatesRound.length == 0)
                throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );

        // START WITH picks the element bound to the first ?, and CONNECT BY PRIOR adds each row
        // whose COD_FUNCIONAL_PADRE equals a selected row's COD_FUNCIONAL, so descendants at any
        // depth join to WO; a row passes the final condition only if its type equals one of the
        // two CENBDT_GLOBAL_CTE values and its state is outside that type's list.
        sQueryToken0 = "SELECT DISTINCT"
            + " WO.ID_TIPO_TBJO,"
            + "    WO.FEC_PREV_INICIO_TS,"
            + "    WO.DES_TRABAJO,"
            + "    WO.ID_SECUENCIAL_ELEMENTOS,"
            + "    ELEMENTOS.NOM_FUNCIONAL,"
            + "    WO.COD_ESTADO,"
            + "    WO.COD_MOTIVO,"
            + "    WO.ID_RESPONSABLE,"
            + "    DECODE(WO.ID_TIPO_TBJO,"
            + "    (SELECT VALOR"
            + "    FROM CENBDT_GLOBAL_CTE"
            + "    WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'"
            + "    ), (CENBDT_TRASLATE_VIEWID('M3C', 'DES', WO.COD_ESTADO, 'LAN_i18N')),"
            + "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'"
            + "    ), (CENBDT_TRASLATE_VIEWID('M0R', 'DES', WO.COD_ESTADO, 'LAN_i18N')) ) AS DES_ESTADO,"
            + "    CENBDT_TRASLATE_VIEWID('M0V', 'DES', WO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO,"
            + "    (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = WO.ID_RESPONSABLE"
            + "    ) AS DES_RESPONSABLE,"
            + "    (SELECT DES_TIPO_TBJO"
            + "    FROM CENMAN_EM_TIPO_TBJO"
            + "    WHERE ID_TIPO_TBJO = WO.ID_TIPO_TBJO"
            + "    ) AS DES_TIPO_TBJO,"
            + "    WO.ID_RONDA AS ID_OT,"
            + "    WO.OPTIMIST_LOCK,"
            + "    ELEMENTOS.COD_FUNCIONAL"
            + "   FROM CENMAN_EM_RONDAS WO,"
            + "    (SELECT ID_SECUENCIAL_ELEMENTOS,"
            + "    NOM_FUNCIONAL,"
            + "    COD_FUNCIONAL"
            + "    FROM CENBDE_ELEMENTOS"
            + "    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"
            + "    CONNECT BY PRIOR COD_FUNCIONAL =COD_FUNCIONAL_PADRE"
            + "    )ELEMENTOS"
            + "   WHERE WO.FEC_PREV_INICIO_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???') AND TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')"
            + "   AND WO.ID_SECUENCIAL_ELEMENTOS =ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
            + "   AND ("
            + "    (WO.COD_ESTADO NOT IN (" + buildPlaceholders(aStatesRoutine.length) + " ) AND WO.ID_TIPO_TBJO ="
            + "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_rutina_acc'))"
            + "    OR" 
            + "    (WO.COD_ESTADO NOT IN (" + buildPlaceholders(aStatesRound.length) + " ) AND WO.ID_TIPO_TBJO =" 
            + "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda')))";
        // The marker appears three times inside quotes, so with language ES each becomes 'ES' in
        // the translation calls.
        sQueryToken0 =  replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser );

            ps0= conndbcenman.prepareStatement(sQueryToken0);
            ps0.setMaxRows(0);

            // Bind order must follow placeholder order: with 2 routine states and 3 round states,
            // positions 1-3 are element and dates, 4-5 routine states and 6-8 round states.
            int nParam = 1;
            ps0.setString(nParam++, strElementId);
            ps0.setString(nParam++, strDateFrom);
            ps0.setString(nParam++, strDateTo);
            for (int i = 0; i < aStatesRoutine.length; i++)
                ps0.setString(nParam++, aStatesRoutine[i]);
            for (int i = 0; i < aStatesRound.length; i++)
                ps0.setString(nParam++, aStatesRound[i]);

        }catch(ClassCastException ex){
            // The flag set before each cast picks code 11 for a non-array where an array was
            // expected, else 12.
            throw new GcqsQuerySystemException( (bArrayExpected?11:12) ,(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }

    }
    /**
     * Builds comma-separated ? marks, e.g. 3 gives "?, ?, ?" and 0 gives an empty string.
     */
    private static String buildPlaceholders(int nCount)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append('?');
        }
        return sb.toString();
    }
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    { if ( aOldPattern.equals("")==true) return aInput;
      StringBuffer result= new StringBuffer();
      int startIdx= 0;
      int idxOld= 0;
      while ( (idxOld= aInput.indexOf(aOldPattern,startIdx))>=0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // Scanning resumes after the match, so text inserted by the replacement is never
        // rescanned.
        startIdx= idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

    private boolean openConnections(){
        boolean bOk = true;

        strError = new String();
        if(!bSetConnection){
            try {
                // An existing connection is kept, so repeated prepare calls without
                // closeStatements reuse it.
                if(conndbcenman==null){
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LIST_ROUND_AND_ACTION_NEW");
                }

            }
            catch ( Exception excp ) {
                // Any exception becomes false plus a message; prepare then throws it as an
                // SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }
    private boolean closeConnections(){
        boolean bOk = true;

        strError = new String();
        if(!bSetConnection){
            try{
                if(conndbcenman!=null)
                    refPool.freeConnection("dbcenman","CENMAN_MET_LIST_ROUND_AND_ACTION_NEW",conndbcenman);

            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException    {
        try{

            //Execute Query
            Vector vResultSetAux = new Vector(1);

                //Execute Query SELECT
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENMAN_QRY_LIST_ROUND_AND_ACTION_NEW");
                // Under JDBC, closing ps0 in closeStatements also closes this ResultSet, so
                // callers must read it before that.
                vResultSetQuery.add(1, ps0.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

            // Set only here, so a failed query leaves the previous results in place.
            vResultSet = vResultSetAux;
            return true;

        }catch(SQLException sqlex){
            // SQL errors become code -1 and any other exception code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
