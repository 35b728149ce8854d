/*
 * Runs a single SQL query that lists, for a set of alarms, the last recorded value of each alarm
 * cycle, with optional filters on the thrown flag and on the timestamp range. A caller passes one
 * argument block through init or the argument-taking execute. prepare validates that block, fills
 * a PatternTemplateSQL template and prepares the statement. executeQuerys then runs it and stores
 * the ResultSet under the query name, where getResultSet and getResults read it. The connection
 * comes from the shared pool unless setConnection supplies one. In that case opening and releasing
 * are left to the caller.
 */
package com.cydenex.ocen.mam.qs;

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

public class CENMAM_ALA_alarms_cycles_query implements IExecutorMethod {

    private String strError = null; //Text of associated errors
    private String strMethodName = null; //Method name
    private Vector vArguments = null; //Arguments of queries
    private Vector vResultSet = null; //ResultSets of query

    /**
     * True once a caller has supplied a connection. From then on openConnections and
     * closeConnections neither take nor release pool connections.
     */
    private boolean bSetConnection = false; //CONEXIONS

    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance(); //Singleton to access the pool
    /**
     * Either borrowed from the pool under the key "dbcenmam" or set by setConnection. It is reset
     * to null each time a pool connection is released.
     */
    private Connection conndbcenmam = null; //CONEXIONS

    /**
     * Only the method name and the argument vector are kept; the user, profile and locale values
     * are ignored here. No validation happens until execute runs prepare.
     */
    @Override
	public void init(String strMethod, Vector vArgumentValues,
						long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName=strMethod;
        this.vArguments=vArgumentValues;
    }

    /**
     * closeConnections runs while bSetConnection is still false, so any connection already
     * borrowed from the pool is returned before the external one replaces it. A null argument
     * leaves everything unchanged.
     */
    @Override
	public void setConnection(Connection conn) {

        if(conn!=null){  //CONEXIONS
            closeConnections();
            this.conndbcenmam = conn;
            this.bSetConnection = true;  //CONEXIONS
        }
    } //End set connection

    /**
     * One entry per query of this executor, holding 0 for the single query.
     */
    @Override
	public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, since vResultSet is null before then. The stored
     * structure is a vector holding one [name, ResultSet] pair, and element 1 of that pair is the
     * ResultSet.
     */
    @Override
	public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        if (strQueryName.equals("CENMAM_ALA_ALARMS_CYCLES_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException(13,strQueryName); //ERROR: Name query not found.
    }

    @Override
	public boolean execute()
        throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike the argument-taking overload, this overload does not close a previously prepared
     * statement first. It reuses the arguments given to init.
     */
    @Override
	public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {

        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString()); //ERROR: Database.
        }
    }

    @Override
	public boolean execute(String strMethod,Vector vArgumentsParam)
        throws GcqsQuerySystemException {

        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The previous statement and pool connection are released before the new arguments are stored.
     * A failure while closing surfaces as code -1 before any new query is prepared.
     */
    @Override
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException{

        try {
            closeStatements();

            this.strMethodName=strMethod;
            this.vArguments=vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString()); //ERROR: Database.
        }
    }

    @Override
	public Vector getResults() {

        return this.vResultSet;
    }

    /**
     * Closing the PreparedStatement also closes any ResultSet it produced, so callers must finish
     * reading results before calling this.
     */
    @Override
	public void closeStatements() throws SQLException {

        this.strError = new String(); //Reset.
        boolean bError = false;

        try {
            if(this.ps0!=null) this.ps0.close();
        }
        catch (SQLException sqlex) {
            this.strError = this.strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        this.ps0 = null;

        // closeConnections resets strError itself. When both steps fail, only the connection
        // message survives in the thrown exception.
        if ((bError)||(!closeConnections())) throw new SQLException(this.strError);
    } //End closeStatements

    private void prepare(int nBrowseMode)
        throws SQLException,GcqsQuerySystemException {

        // Exactly one argument block is expected, because this executor runs exactly one query.
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); //ERROR: Argument-query number does not match.

        if (!openConnections())
            throw new SQLException(this.strError);

        Vector vQueryArgument = null;

        vQueryArgument = (Vector)vArguments.get(0);

        // The seven values fill the template slots 0 to 6 in order. Slot 0 is the alarm id array,
        // slots 3 and 5 are timestamps, and slots 1, 2, 4 and 6 are plain strings.
        if(vQueryArgument.size()!=7)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments"); //ERROR: Invalid number of arguments.

        boolean bArrayExpected = false;

        try {
            // TABLA_CICLOS groups the values of each alarm and cycle to get the first and last
            // timestamp. The outer join keeps only the row stamped at the cycle end. DATOS_VALIDOS
            // works out to SAMPLES/CYCLE_ORDER as a percentage: CYCLE_ORDER 10 and SAMPLES 8 give
            // (1 - 2/10)*100 = 80. RECONOCIDA is 1 when any history entry falls inside the cycle
            // and 0 otherwise. Each filter has the form "condition OR 0 = ?", so a value of 0 in
            // the second marker disables that filter.
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT   \t CENMAM_ALARM_VALUES.ID_ALARM_VALUE,   \t CENMAM_ALARMS.ID_ALARM ,   \t CENMAM_ALARM_VALUES.VALUE_ACUMULATED AS VALUE,   \t CENMAM_ALARM_VALUES.CYCLE ,   \t TABLA_CICLOS.START_DATE_CYCLE ,   \t TABLA_CICLOS.END_DATE_CYCLE ,   \t CENMAM_ALARM_VALUES.THROWED,    \t CENMAM_ALARM_VALUES.SAMPLES,    \t CENMAM_ALARMS.PERIODICITY_UNIT,   \t TRUNC((( 1 - ( ( CENMAM_ALARM_VALUES.CYCLE_ORDER-CENMAM_ALARM_VALUES.SAMPLES )/CENMAM_ALARM_VALUES.CYCLE_ORDER ) ) * 100),2) AS DATOS_VALIDOS,   \t DECODE((SELECT COUNT(*) FROM CENMAM_ALARMS_HISTORY   \t WHERE CENMAM_ALARMS_HISTORY.ID_ALARM = CENMAM_ALARMS.ID_ALARM   \t AND CENMAM_ALARMS_HISTORY.DATE_ALARM_TS >= TABLA_CICLOS.START_DATE_CYCLE   \t AND CENMAM_ALARMS_HISTORY.DATE_ALARM_TS <= TABLA_CICLOS.END_DATE_CYCLE),0,0,1) AS RECONOCIDA   FROM   \tCENMAM_ALARMS ,   \tCENMAM_ALARM_VALUES ,   \t ( SELECT    \t\t CENMAM_ALARM_VALUES.ID_ALARM ,   \t \t CENMAM_ALARM_VALUES.CYCLE ,   \t\t MIN ( CENMAM_ALARM_VALUES.DATE_ALARM_TS ) AS START_DATE_CYCLE ,   \t \t MAX ( CENMAM_ALARM_VALUES.DATE_ALARM_TS ) AS END_DATE_CYCLE   \t\tFROM   \t \t CENMAM_ALARM_VALUES,   \t \t CENMAM_ALARMS   \t\tWHERE   \t \t ( CENMAM_ALARMS.ID_ALARM IN ( ? ) ) AND   \t\t CENMAM_ALARMS.ID_ALARM = CENMAM_ALARM_VALUES.ID_ALARM   \t GROUP BY   \t \t CENMAM_ALARM_VALUES.ID_ALARM , CENMAM_ALARM_VALUES.CYCLE) TABLA_CICLOS   WHERE   \t ( TABLA_CICLOS.ID_ALARM = CENMAM_ALARMS.ID_ALARM ) AND   \t ( CENMAM_ALARMS.ID_ALARM = CENMAM_ALARM_VALUES.ID_ALARM ) AND   \t ( TABLA_CICLOS.CYCLE = CENMAM_ALARM_VALUES.CYCLE ) AND   \t ( TABLA_CICLOS.END_DATE_CYCLE = CENMAM_ALARM_VALUES.DATE_ALARM_TS) AND   \t ( CENMAM_ALARM_VALUES.THROWED = ? OR 0 = ? ) AND/*Filters*/   \t ( CENMAM_ALARM_VALUES.DATE_ALARM_TS >= ? OR 0 = ? ) AND   \t ( CENMAM_ALARM_VALUES.DATE_ALARM_TS <= ? OR 0 = ? )");

            // bArrayExpected is raised before the cast in the length check, so a non-array value
            // here is reported as code 11.
            bArrayExpected = true;
            if(((String[])(String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed"); //ERROR: The array must not be empty
            ptSQL0.setArgumentArray(0,(String[])(String[])vQueryArgument.get(0),1);

            bArrayExpected = false;
            ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1);

            bArrayExpected = false;
            ptSQL0.setArgument(2,(String)vQueryArgument.get(2),1);

            bArrayExpected = false;
            // A non-null timestamp string is embedded inside a TO_DATE literal after its single
            // quotes are doubled. A null value is passed to the template as null.
            ptSQL0.setArgument(3,(vQueryArgument.get(3)==null) ? null : "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(3))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);

            bArrayExpected = false;
            ptSQL0.setArgument(4,(String)vQueryArgument.get(4),1);

            bArrayExpected = false;
            ptSQL0.setArgument(5,(vQueryArgument.get(5)==null) ? null : "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(5))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);

            bArrayExpected = false;
            ptSQL0.setArgument(6,(String)vQueryArgument.get(6),1);

            try {
                // The caller's browse mode, for example TYPE_FORWARD_ONLY by default, sets the
                // cursor type. JDBC treats setMaxRows(0) as no row limit.
                this.ps0 = this.conndbcenmam.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                this.ps0.setMaxRows(0);

            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }

        }
        catch (ClassCastException ex) {
            // bArrayExpected records which kind of cast was in progress, so the error tells
            // whether an array (11) or a single value (12) had the wrong type.
            throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value")+" was expected"); //ARGUMENT EXCEPTION
        }
    } //End prepare

    /**
     * Doubles each single quote so the value stays inside its SQL string literal, for example a'b
     * becomes a''b. A null input gives null.
     */
    private static String quoteLiteral(String strValue) {
        return (strValue == null) ? null : strValue.replace("'", "''");
    }

    /**
     * With an external connection this only resets strError and reports success. Otherwise it
     * borrows from the pool once and reuses that connection while it is non-null.
     */
    private boolean openConnections() {

        boolean bOk = true;
        this.strError = new String();

        if(!bSetConnection){  //CONEXIONS

            try {
                if(this.conndbcenmam==null){
                     this.conndbcenmam = this.refPool.getConnection("dbcenmam","CENMAM_ALA_alarms_cycles_query");  //CONEXIONS
                }
            }
            catch (Exception excp) {
                this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    } //End open connections

    /**
     * With an external connection nothing is released, and the caller keeps ownership of it.
     */
    private boolean closeConnections(){

        boolean bOk = true;
        strError = new String();

        if(!bSetConnection){  //CONEXIONS
            try {
                if (this.conndbcenmam!=null) this.refPool.freeConnection("dbcenmam","CENMAM_ALA_alarms_cycles_query",this.conndbcenmam);  //CONEXIONS
            }
            catch (Exception excp) {
                this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcenmam = null;
        }

        return bOk;

    } //End close connection

    private boolean executeQuerys()
        throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1), vResultSetQuery = null;

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAM_ALA_ALARMS_CYCLES_QUERY");
            // The ResultSet is stored as a [query name, ResultSet] pair inside a one-element
            // vector. getResultSet depends on this layout.
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString()); //ERROR: Database.
        }
         catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString()); //ERROR: System.
        }
    } //End executeQuerys
} //End CENMAM_ALA_alarms_cycles_query
