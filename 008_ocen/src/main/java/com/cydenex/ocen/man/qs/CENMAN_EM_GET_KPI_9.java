/*
 * Runs two Oracle queries that count CENMAN_EM_ORDEN_TRABAJO rows per MONTH_CAL over the
 * CENBDE_ELEMENTOS hierarchy below one element: one by FEC_GENERACION_TS for rows with
 * FEC_PREV_FINAL_TS null, the other by FEC_PREV_FINAL_TS. init, or the three-argument execute,
 * stores a Vector of two argument blocks. execute then takes a connection (from the pool unless
 * setConnection gave one), prepare fills both SQL templates into prepared statements, and
 * executeQuerys runs them and keeps the open result sets in vResultSet. Callers read these through
 * getResultSet or getResults, and closeStatements releases the statements and, for pooled
 * connections, the connection.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * Instance fields carry state between calls: the arguments come from init or execute(String,
 * Vector, ...), prepare fills the two statement fields, executeQuerys fills vResultSet, and
 * closeStatements clears the statements again.
 */
public class CENMAN_EM_GET_KPI_9 implements IExecutorMethod
{

    /**
     * Error text rebuilt by closeStatements, openConnections and closeConnections, each of which
     * resets it first; it becomes the message of the SQLException raised when opening or closing
     * fails.
     */
    private String strError     = null;

    // ********* Recuerdo valores pasados en init ********

    private String strMethodName     = null;
    /**
     * prepare requires exactly two Vector blocks here, one per query, each holding four entries:
     * the START WITH element id, a dd/mm/yyyy date string, the COD_ESTADO value to exclude and a
     * non-empty String[] for the COD_SERV_EJEC IN list.
     */
    private Vector vArguments        = null;

    // ******** Resultados de la ejecución ***********

    private Vector vResultSet = null;

    // ************ Conexiones/Statements/ResultSet *****************

    private boolean bSetConnection  = false;
    /**
     * Uppercased in init and passed to replaceLanguage as the replacement for the LAN_i18N token
     * in both query texts.
     */
    private String strLanguageUser = null;


    /**
     * Prepared statement for the query named ..._SIN_PREV_QUERY_9_1; it is set by prepare and
     * cleared by closeStatements.
     */
    private PreparedStatement psSinPrev = null;
    /**
     * Prepared statement for the query named ..._CON_PREV_QUERY_9_2, handled the same way as
     * psSinPrev.
     */
    private PreparedStatement psConPrev = null;

    /**
     * Used only while bSetConnection is false, to fetch and return connections under the key
     * "dbcenman".
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Holds either a pooled connection or the caller's one from setConnection; bSetConnection
     * tells which, and closeConnections hands back only the pooled one.
     */
    private Connection conndbcenman = null;


    public CENMAN_EM_GET_KPI_9()
    {  
    }

    /**
     * Se le pasa el método a ejecutar, se recupera el idioma del usuario y los argumentos al método 
     * para la preparación de las diferentes Query
     * @param strMethod - Nombre del método
     * @param vArgumentValues - Array con los argumentos del método
     * @param lUserId -userId del usuario
     * @param strUserName - nombre de usuario
     * @param lProfileId  - Perfil del usuario
     * @param strLanguage - Idioma del usuario
     * @param strCountry - Pais de usurio (no utilizado)
     */
    public void init(String strMethod,Vector vArgumentValues,
               long lUserId, String strUserName,long lProfileId, 
               String strLanguage,String strCountry)
    {
        strMethodName    = strMethod;
        // toUpperCase throws NullPointerException on a null language, so init needs a non-null
        // value.
        strLanguageUser = strLanguage.toUpperCase();
        // The reference is kept, and prepare reads the blocks from it later during execute.
        vArguments = vArgumentValues;



    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the current connection and mode as they were.
        if(conn!=null)
        {
            // Runs while bSetConnection may still be false, so a connection taken earlier from the
            // pool is returned before it is replaced; once the flag is true, this call leaves the
            // connection alone.
            closeConnections();
            conndbcenman = conn;
            // Nothing in this class sets the flag back to false, so from here on openConnections
            // and closeConnections never touch the pool, and the caller stays responsible for
            // closing its connection.
            bSetConnection = true;
        }
    }

    /**
    * Always returns two zero values.
    */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return (vMaxNumberOfRecords);
    }
    /**
    * @param strQueryName
    * @return the open ResultSet of the given query name
    * @throws NameNotFoundException if there is no query with the given name
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // vResultSet holds one [name, ResultSet] pair per query in the order executeQuerys adds
        // them, so index 0 serves query 9_1 and index 1 serves 9_2; the stored name is not
        // consulted here.
        if(strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_9_1"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if(strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY_9_2"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        // Any other name raises error 13, including one that differs only in case, because equals
        // is case-sensitive.
        throw new NameNotFoundException(13,strQueryName );
    }
    /**
    * Submits the defined querys to the DB.
    * @exception isf.util.GcqsQuerySystemException
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Forward-only is the browse mode used by both execute overloads that take no mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
    * Submits the defined querys to the DB.
    * @exception isf.util.GcqsQuerySystemException
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            // Runs only after prepare has set both statement fields, which executeQuerys reads.
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so that argument errors keep their own codes (1, 6, 11, 12, 19)
            // rather than becoming -1.
            throw ex;
        }
        catch(SQLException ex)
        {
            // Connection, prepare and template failures reach the caller as code -1 with the
            // SQLException text.
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    /**
    * Submits the defined querys to the DB.
    * @exception isf.util.GcqsQuerySystemException
    */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
    * Submits the defined querys to the DB.
    * @exception isf.util.GcqsQuerySystemException
    */
    public boolean execute(String strMethod,Vector vArgumentsParam,int iBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the statements of an earlier run and, when the connection came from the pool,
            // returns it; prepare then takes a fresh one through openConnections. A failure here
            // stops the call with code -1 before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            // Replaces the arguments given to init; the language stored by init is kept.
            vArguments    = vArgumentsParam;
            prepare(iBrowseMode);
            return executeQuerys();            
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    public Vector getResults()
    {
        // The same vector getResultSet reads; it stays null until the first successful
        // executeQuerys.
        return vResultSet;
    }
    /**
    * Closes all statements and connections if these are not set via setConnection().
    * @exception java.sql.SQLException  when any JDBC resource could not be released.
    */
    public void closeStatements() throws SQLException
    {
        //closing, searching errors
        strError = new String();
        // Collects close failures so that the second statement is still closed when the first one
        // fails.
        boolean bError = false;
        if (psSinPrev!=null)
        {
            try {psSinPrev.close();}
            catch (SQLException sqlex)
            {
                bError = true;
                strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            }
            // Cleared even when close failed, so a later call does not retry that statement.
            psSinPrev = null;
        }
        if (psConPrev!=null)
        {
            try {psConPrev.close();}
            catch (SQLException sqlex)
            {
                bError = true;
                strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            }
            psConPrev = null;
        }

        // Throws when either statement failed to close or, if both closed, when the pooled
        // connection could not be returned.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }
    /**
     * Checks the argument layout, opens the connection, then builds each query in turn. In both
     * queries JERARQUIAS walks CENBDE_ELEMENTOS by CONNECT BY from the given element, FECHAS makes
     * one date row per NUM below 13 from CENBDT_SYS_NUM, and two branches joined by UNION ALL are
     * summed per MONTH_CAL. The first branch takes rows with ID_AGRUPACION null that link directly
     * to a hierarchy element. The second takes rows with ID_AGRUPACION set and no element, links
     * them through CENMAN_EM_OT_ELEMENTOS, and counts them with COUNT(DISTINCT NUM_OT).
     */
    private void prepare(int nBrowseMode) throws SQLException,
                                                 GcqsQuerySystemException
    {
        // One block per query; any other count raises code 6 before a connection is opened.
        if(vArguments.size()!=2)
        {
            throw new GcqsQuerySystemException(
                6,
                  "Arguments blocks and number queries do not match");
        }
        // openConnections reaches the pool only when no connection is held; its failure text
        // becomes this SQLException, which execute reports as code -1.
        if(!openConnections())
        {
            throw new SQLException(strError);
        }

          //************ Preparo Query "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_9_1" *******************


        String sQuerySinPrev ="WITH JERARQUIAS AS(   " +
"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
")   " +
"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,    " +
"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
") FECHAS   " +
"WHERE FEC_GENERACION_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )    " +
"AND FEC_PREV_FINAL_TS IS NULL   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
"UNION ALL   " +
"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,    " +
"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
") FECHAS   " +
"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS    " +
"AND FEC_PREV_FINAL_TS IS NULL   " +
"AND FEC_GENERACION_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
"ORDER BY MONTH_CAL";



        // Every LAN_i18N in the text is replaced with the user's language before the placeholders
        // are filled.
        sQuerySinPrev = replaceLanguage(sQuerySinPrev,"LAN_i18N",strLanguageUser);


        // A block that is not a Vector throws ClassCastException here, outside the try below, so
        // it is not mapped to code 11 or 12.
        Vector vArgsSinPrev = (Vector)vArguments.get(0);
        if(vArgsSinPrev.size()!=4)
        {
            throw new GcqsQuerySystemException(
                1,
                "Invalid number of arguments");
        }
        // Set before each cast so the ClassCastException handler can tell which cast failed: true
        // (a String[] was expected) gives code 11, false (a String was expected) gives 12.
        boolean bArrayExpectedSinPrev = false;
        try
        {
            // The eleven placeholders are filled by position. Position 0 takes entry 0, the START
            // WITH element. Positions 1–3 and 6–8 take entry 1, the three TO_DATE values in each
            // date subquery. Positions 4 and 9 take entry 2, the COD_ESTADO exclusion, and
            // positions 5 and 10 take entry 3, the IN list, so both UNION ALL branches get the
            // same values.
            PatternTemplateSQL ptSQLSinPrev = new PatternTemplateSQL(sQuerySinPrev);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(0,(String)vArgsSinPrev.get(0),1);
            bArrayExpectedSinPrev = false;
            // Date example: with NUM = 1, MONTH_CAL is the entry-1 date moved back one month and
            // forward one, so the date itself. FECHA_CAL_INI is 11 months before it, and
            // FECHA_CAL_FIN is the last day of MONTH_CAL's month plus 0.99998842593 of a day. Each
            // larger NUM shifts the whole window one month later.
            ptSQLSinPrev.setArgument(1,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(2,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(3,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(4,(String)vArgsSinPrev.get(2),0);
            bArrayExpectedSinPrev = true;
            // An empty String[] stops preparation with code 19; because the flag is already true,
            // a value that is not an array here gives code 11.
            if(((String [])vArgsSinPrev.get(3)).length==0)
            {
                throw new GcqsQuerySystemException(
                    19,
                    "Empty arrays not allowed");
            }
            ptSQLSinPrev.setArgumentArray(5,(String [])vArgsSinPrev.get(3),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(6,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(7,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(8,(String)vArgsSinPrev.get(1),0);
            bArrayExpectedSinPrev = false;
            ptSQLSinPrev.setArgument(9,(String)vArgsSinPrev.get(2),0);
            bArrayExpectedSinPrev = true;
            // The same entry is checked again before it fills the IN list of the second branch.
            if(((String [])vArgsSinPrev.get(3)).length==0)
            {
                throw new GcqsQuerySystemException(
                    19,
                    "Empty arrays not allowed");
            }
            ptSQLSinPrev.setArgumentArray(10,(String [])vArgsSinPrev.get(3),0);
            try
            {
                // No JDBC parameters are set on the statement afterwards, so the complete form the
                // template returns is the text that runs; a NotEnoughArgumentsException from it
                // becomes SQLException and so code -1 in execute.
                psSinPrev = this.conndbcenman.prepareStatement(ptSQLSinPrev.getCompleteForm());
                // Under JDBC, zero means no limit on the rows returned.
                psSinPrev.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(
                (bArrayExpectedSinPrev ? 11 :
                    12),
                  (bArrayExpectedSinPrev ? "An array value" : "A primitive value")+
                  " was expected");
        }

          //************ Preparo Query "CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY_9_2" *******************


        String sQueryConPrev ="WITH JERARQUIAS AS(   " +
"SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS   " +
"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
"START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
")   " +
"SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM (   " +
"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA   " +
"FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,    " +
"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,    " +
"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
") FECHAS   " +
"WHERE FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )      " +
"UNION ALL   " +
"(SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA   " +
"FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,    " +
"(SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,    " +
"ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,    " +
"LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN    " +
"FROM CENBDT_SYS_NUM WHERE NUM <13   " +
") FECHAS   " +
"WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   " +
"AND FEC_PREV_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?   " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    " +
"AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))   " +
"GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN   " +
"ORDER BY MONTH_CAL";



        sQueryConPrev = replaceLanguage(sQueryConPrev,"LAN_i18N",strLanguageUser);


        // The second query differs only in its date filter: both branches keep rows whose
        // FEC_PREV_FINAL_TS falls in the window, with no FEC_GENERACION_TS test. The argument
        // handling below repeats the first query's and reads the second block.
        Vector vArgsConPrev = (Vector)vArguments.get(1);
        if(vArgsConPrev.size()!=4)
        {
            throw new GcqsQuerySystemException(
                1,
                "Invalid number of arguments");
        }
        boolean bArrayExpectedConPrev = false;
        try
        {
            PatternTemplateSQL ptSQLConPrev = new PatternTemplateSQL(sQueryConPrev);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(0,(String)vArgsConPrev.get(0),1);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(1,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(2,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(3,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(4,(String)vArgsConPrev.get(2),0);
            bArrayExpectedConPrev = true;
            if(((String [])vArgsConPrev.get(3)).length==0)
            {
                throw new GcqsQuerySystemException(
                    19,
                    "Empty arrays not allowed");
            }
            ptSQLConPrev.setArgumentArray(5,(String [])vArgsConPrev.get(3),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(6,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(7,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(8,(String)vArgsConPrev.get(1),0);
            bArrayExpectedConPrev = false;
            ptSQLConPrev.setArgument(9,(String)vArgsConPrev.get(2),0);
            bArrayExpectedConPrev = true;
            if(((String [])vArgsConPrev.get(3)).length==0)
            {
                throw new GcqsQuerySystemException(
                    19,
                    "Empty arrays not allowed");
            }
            ptSQLConPrev.setArgumentArray(10,(String [])vArgsConPrev.get(3),0);
            try
            {
                psConPrev = this.conndbcenman.prepareStatement(ptSQLConPrev.getCompleteForm());
                psConPrev.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(
                (bArrayExpectedConPrev ? 11 :
                    12),
                  (bArrayExpectedConPrev ? "An array value" : "A primitive value")+
                  " was expected");
        }
    }
    /**
     * Copies the text between matches and appends the replacement for each match, resuming the
     * search after the matched text so inserted text is never rescanned; for example ("a LAN_i18N
     * b", "LAN_i18N", "ES") gives "a ES b".
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {
        // indexOf with an empty pattern matches at startIdx every time and would never advance, so
        // the input is returned as it is.
        if(aOldPattern.equals("")) {
            return aInput;
        }          
        StringBuffer result = new StringBuffer();       
        int startIdx = 0;        
        int idxOld = 0;        
        while((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
        {            
            result.append(aInput.substring(startIdx,idxOld));            
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();        
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));        
        return result.toString();
    }
    /**
     * Returns false instead of throwing, leaving the message in strError for prepare to raise as
     * SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try {
                // An existing connection is reused, so repeated execute(int) calls share one
                // pooled connection.
                if(conndbcenman == null)
                 { conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_KPI_9");}
            }
            catch(Exception excp) 
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    /**
     * Returns the pooled connection and nulls the field so the next openConnections fetches a new
     * one; a connection given through setConnection is left untouched.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try 
            {
                if(conndbcenman != null)
                    {refPool.freeConnection("dbcenman","CENMAN_EM_GET_KPI_9",conndbcenman);}
            }
            catch(Exception excp)
            {
               strError += "Msg="+excp.getMessage()+"\r\n";
               bOk = false;
            }
            // Cleared even when freeing failed, so the same connection is not returned twice.
            conndbcenman = null;
        }
        return bOk;
    }
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results are built in a local vector and assigned to vResultSet only after both
            // queries have run, so if the second query fails, vResultSet keeps the previous run's
            // vector or null.
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY_9_1");
            // The result set stays open; under JDBC it closes with its statement, so it stays
            // readable until closeStatements or the next three-argument execute.
            vResultSetQuery.add(1, this.psSinPrev.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY_9_2");
            vResultSetQuery1.add(1, this.psConPrev.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // SQL errors map to code -1.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(Exception ex)
        {
            // Any other exception, such as a null statement field, maps to code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
