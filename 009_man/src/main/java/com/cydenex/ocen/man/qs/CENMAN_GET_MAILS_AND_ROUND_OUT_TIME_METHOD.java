/*
 * Runs two read-only SQL queries as one named executor step. The first lists rounds not in state
 * CERR that are past their planned end plus a delay allowance. The second lists the mail addresses
 * linked to one given round's element and that element's ancestors. Callers call init, then an
 * execute overload, then read each ResultSet by query name through getResultSet or getResults, and
 * finally call closeStatements. prepare opens or reuses the connection and compiles both
 * statements, executeQuerys binds the arguments and runs them, and vResultSet holds [name,
 * ResultSet] pairs in query order.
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

public class CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD implements IExecutorMethod {

    /**
     * Collects error text from closing statements or using the pool. It is reset at the start of
     * closeStatements, openConnections and closeConnections, so only the latest step's messages
     * remain.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Becomes true once setConnection supplies a connection, and nothing here sets it back to
     * false. While it is true, openConnections and closeConnections leave conndbcenman alone, so
     * the caller keeps ownership of that connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    private PreparedStatement ps0;
    private PreparedStatement ps1;

    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD() {
        this.strError = null;
        this.strMethodName = null;
        this.vArguments = null;

        this.vResultSet = null;
        this.bSetConnection = false;
        this.strLanguageUser = null;

        this.ps0 = null;
         this.ps1 = null;

        this.refPool = Pool.getInstance();

        this.conndbcenman = null;

    }


    /**
     * Stores the method name, the upper-cased language and the argument blocks; a null strLanguage
     * throws NullPointerException here. The user, profile and country values are not kept.
     * vArgumentValues is expected to hold one Vector per query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();


        this.vArguments = vArgumentValues;

    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is handed back
     * first, because once the flag is set closeConnections would no longer free it.
     */
    public void setConnection(Connection conn) {

        if (conn!=null) {
            
            closeConnections();

            this.conndbcenman = conn;

            this.bSetConnection = true;

        }

    }

    /**
     * Returns one Integer 0 per query, at the same index as that query in vResultSet.
     */
    public Vector getMaxNumberOfRecords () {

        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * The first query's set sits at index 0 and the second's at index 1, each as element 1 of its
     * [name, ResultSet] pair. This needs an earlier successful execute. Any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_EM_GET_ROUNDS_NO_CLOSE_OUT_OF_TIME")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENMAN_INV_GET_ROUNDS_MAILS_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);

        }


      throw new NameNotFoundException(13,strQueryName);

    }


    /**
     * Uses a forward-only cursor with the arguments stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return (this.execute(ResultSet.TYPE_FORWARD_ONLY));
    }


    /**
     * nBrowseMode is passed straight to prepareStatement as the ResultSet type. SQL failures from
     * prepare become GcqsQuerySystemException code -1, while query system errors pass through
     * unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            this.prepare(nBrowseMode);

            return this.executeQuerys();

        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }



    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return (this.execute( strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

    }

    /**
     * Reruns with new arguments. closeStatements first closes the old statements and, for a pooled
     * connection, returns it, so prepare then takes a fresh one. A failure while closing aborts
     * the call with code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


        try {

            this.closeStatements();

            this.strMethodName = strMethod;

            this.vArguments = vArgumentsParam;

            this.prepare(nBrowseMode);

            return this.executeQuerys();

        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }

    public Vector getResults() {
        return (this.vResultSet);
    }


    /**
     * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close. Each
     * reference is nulled even when its close fails.
     */
    public void closeStatements() throws SQLException {

        this.strError = new String();

        boolean bError = false;

        try	{

            if (this.ps0!=null) this.ps0.close();

        }
        catch (SQLException e) {

            this.strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";

            bError = true;

        }

        this.ps0 = null;


        try	{

            if (this.ps1!=null) this.ps1.close();

        }
        catch (SQLException e) {

            this.strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";

            bError = true;

        }

        this.ps1 = null;


        // Because of the ||, closeConnections runs only when both statements closed without error.
        // The thrown message therefore holds either the statement errors or the pool error.
        if (bError || !this.closeConnections())  throw (new SQLException(this.strError));

    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {


        // The argument vector must carry exactly one block per query, here two.
        if (vArguments.size()!=2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // openConnections leaves its reason in strError, which becomes the SQLException message.
        if (!this.openConnections()) throw new SQLException(this.strError);

    // Two branches are joined by UNION ALL: rounds without ID_AGRUPACION reach
    // CENMAN_INV_MANTENIMIENTO through their own inventory id, and grouped rounds reach it through
    // CENMAN_INV_AGRUPACION. A round is kept when SYSDATE passes FEC_PREV_FINAL_TS plus either
    // DIAS_RETR_AMA or DIAS_RETR_ROJ. DIF_DIAS truncates the elapsed days, so an end 10.5 days ago
    // gives 10.
    String sQueryToken0 = "SELECT ID_RONDA AS ID_OT,"+
                "FLG_SEND_MAIL,"+
                "    TRUNC (SYSDATE -"+
                "  FEC_PREV_FINAL_TS) AS DIF_DIAS,"+
                "     DIAS_RETR_ROJ,"+
                " DIAS_RETR_AMA"+
                "  FROM CENMAN_EM_RONDAS EOT, CENMAN_INV_MANTENIMIENTO INVM"+
                "   WHERE COD_ESTADO <> 'CERR'"+
                "       AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)"+
                "    AND EOT.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO"+
                "    AND INVM.FLG_ALARMA_OT = 1"+
                "    AND EOT.ID_AGRUPACION IS NULL"+
                "   UNION ALL"+
                "   SELECT ID_RONDA AS ID_OT,"+
                "FLG_SEND_MAIL,"+
                "    TRUNC (SYSDATE -"+
                "  FEC_PREV_FINAL_TS) AS DIF_DIAS,"+
                "  DIAS_RETR_ROJ,"+
                "   DIAS_RETR_AMA"+
                "  FROM CENMAN_EM_RONDAS EOT, CENMAN_INV_MANTENIMIENTO INVM, CENMAN_INV_AGRUPACION INVA"+
                "   WHERE COD_ESTADO <> 'CERR'"+
                "       AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)"+
                "    AND EOT.ID_AGRUPACION = INVA.ID_AGRUPACION"+
                "    AND INVM.FLG_ALARMA_OT = 1"+
                "    AND EOT.ID_AGRUPACION IS not NULL"+
                "    AND INVA.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO";

        // Any LAN_i18N token in the text is replaced by the user's upper-cased language before
        // compiling.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);


        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, zero means no row limit.
        this.ps0.setMaxRows(0);

        // Each branch takes the round id as its one parameter. The first branch walks
        // CENBDE_V_ELEMENTOS from the round's own element, and the second from its grouping's
        // element. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves each step to the row
        // whose COD_FUNCIONAL is the previous row's parent code. UNION drops repeated address and
        // level pairs, and rows come out by NUM_NIVEL ascending.
        String sQueryToken1 = "SELECT DIRECCION_CORREO,"+
                "    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL"+
                "   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC"+
                "    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO"+
                "    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS"+
                "   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? )"+
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)"+
                "   UNION"+
                "   SELECT DIRECCION_CORREO,"+
                "    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL"+
                "   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC"+
                "    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO"+
                "    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS"+
                "   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_RONDAS, CENMAN_INV_AGRUPACION"+
                "    WHERE ID_RONDA = ? AND CENMAN_EM_RONDAS.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)"+
                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)"+
                "   ORDER BY NUM_NIVEL ASC";

        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",this.strLanguageUser);


        this.ps1 = this.conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps1.setMaxRows(0);
    
    }

    /**
     * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right. For
     * example, ("A_LAN_i18N_B", "LAN_i18N", "ES") finds the match at 2, appends "A_" and "ES",
     * resumes at 10 and appends "_B", giving "A_ES_B".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Without this guard, an empty pattern would match at startIdx forever without advancing,
        // so the input is returned as is.
        if ( aOldPattern.equals( "" ) ) {
          return aInput;
        }
        
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld define a region between
        //  the start of the original String and the
        //  first occurrence of oldPattern.
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          //grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of oldPattern
          result.append( aNewPattern );
        
          //reset the startIdx to just after the current match, to see
          //  if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        
        return result.toString();

    }

    /**
     * Takes a connection from the pool under "dbcenman" only when the caller supplied none and
     * none is held yet. A pool failure is recorded in strError and reported as false instead of
     * thrown.
     */
    private boolean openConnections() {

        boolean bOk = true;

        strError = new String();

        if (!this.bSetConnection) {
            try{
                if (this.conndbcenman==null) {

                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD");

                }
            }
            catch(Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;

    }

    /**
     * Returns a pooled connection under the same name and clears the field even when freeing
     * fails, so this object never frees it twice. A connection supplied by the caller is left
     * open.
     */
    private boolean closeConnections() {

        boolean bOk = true;

        strError = new String();

        if (!this.bSetConnection) {

            try {
                if (this.conndbcenman!=null) this.refPool.freeConnection("dbcenman", "CENMAN_GET_MAILS_AND_ROUND_OUT_TIME_METHOD" , this.conndbcenman );
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            this.conndbcenman = null;

        }

        return bOk;
    }

    /**
     * Runs the queries in order and stores [name, ResultSet] pairs. vResultSet is replaced only
     * after both queries succeed, so a failure leaves the previous results in place. SQL errors
     * map to code -1, and other unexpected errors, such as a wrong argument type, map to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(2);

            //////////////////////////// Execute query 0 //////////////////////////

        Vector vQueryArgument = (Vector)this.vArguments.get(0);

        // The first query takes no parameters, so its block must be empty.
        if (vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            vResultSetAux.add(0,new Vector(2));

            ((Vector)vResultSetAux.get(0)).add(0,"CENMAN_EM_GET_ROUNDS_NO_CLOSE_OUT_OF_TIME");

            ((Vector)vResultSetAux.get(0)).add(1,this.ps0.executeQuery());

            //////////////////////////// Execute query 1 //////////////////////////

        Vector vQueryArgument1 = (Vector)this.vArguments.get(1);

        // The second query needs exactly one value, the round id.
        if (vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

                // The same String is bound to both placeholders, one per UNION branch. A value
                // that is not a String raises ClassCastException, which is reported as code -2.
                this.ps1.setString(1, ((String)vQueryArgument1.get(0)));
                this.ps1.setString(2, ((String)vQueryArgument1.get(0)));
            vResultSetAux.add(1,new Vector(2));

            ((Vector)vResultSetAux.get(1)).add(0,"CENMAN_INV_GET_ROUNDS_MAILS_QUERY");

            ((Vector)vResultSetAux.get(1)).add(1,this.ps1.executeQuery());

            // return the result set ****************************************************************

            this.vResultSet = vResultSetAux;

            return true;

        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }
}
