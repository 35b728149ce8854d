/*
 * Runs one fixed, parameterised SQL query that takes a start date, an end date and a list of
 * measure codes, and returns one row per measure and month with each day's summed value, flag and
 * lock number spread over 31 numbered column sets. A caller sets up the name and arguments,
 * through init or the three-argument execute, and may hand in its own connection; otherwise one is
 * borrowed from the shared pool under the name dbcenbdi. Each execute call runs prepare, which
 * checks the arguments, opens the connection, builds the SQL and binds it, then executeQuerys,
 * which runs the statement and stores the result set. The result is read back by name with
 * getResultSet, and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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
 * Holds its statement, connection and results in instance fields, so one instance serves one query
 * run at a time and must not be shared between threads running it at once.
 */
public class CENBDM_MEDICIONES_PERIOD_DIARIA_S implements IExecutorMethod {

    //
    // Attributes
    //

    private String strError = null;
    /**
     * Kept from init or execute but not read by any of the query code shown here.
     */
    private String strMethodName = null;
    /**
     * Expected shape: a Vector with exactly one element, itself a Vector of three values (start
     * date String, end date String, String[] of measure codes); prepare rejects any other element
     * count.
     */
    private Vector vArguments = null;
    /**
     * Filled only by executeQuerys as a one-element Vector whose element is a two-element Vector
     * of the query name and its live ResultSet; it stays null until a run succeeds.
     */
    private Vector vResultSet = null;
    // Special statements and connections
    private boolean bSetConnection = false;
    // PreparedStatements for normal operations        

    private PreparedStatement ps0 = null;

    // Connection pool 
    private Pool refPool = Pool.getInstance();
    /**
     * Either borrowed from the pool by openConnections or supplied by setConnection;
     * bSetConnection tells the close and open helpers which of the two it is, so they leave a
     * caller's connection alone.
     */
    private Connection conndbcenbdi = null;
    //
    // Methods calls
    //

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only stores the method name and the argument blocks; the user, profile and locale values
        // are not kept, and nothing touches the database until execute is called.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
        return;
    }

    /**
     * A null argument is ignored, so the instance keeps using the pool as before.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs while bSetConnection is still false on the first call, so any connection
            // already borrowed from the pool goes back to it before being replaced; after that,
            // the flag stays true and later calls only swap the reference.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
        return;
    }

    /**
     * Gives the caller a one-element Vector holding 0 for the single query, matching the
     * setMaxRows(0) in prepare, which under JDBC means no limit on rows.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the name CENBDM_MEDICIONES_PERIOD_DIARIA_S is known; any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        //	Look for the position of this query 
        if (strQueryName.equals("CENBDM_MEDICIONES_PERIOD_DIARIA_S")) {
            // Element 0 of vResultSet is the pair built in executeQuerys, and index 1 of that pair
            // is the ResultSet, while index 0 holds the name.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        // This name was not used as any of the querys
        throw new NameNotFoundException(13, strQueryName);

    }

    /**
     * Defaults to a forward-only result set, the cheapest type a driver must support.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments already stored by init; any statement from an earlier run is closed
     * inside prepare, but the connection is kept.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // SQL errors from preparing or binding become GcqsQuerySystemException code -1 with the
        // driver text, while argument errors raised by prepare pass through unchanged.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike execute(int), this overload first closes the statement and gives back any pooled
     * connection, then replaces the method name and arguments before preparing again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // If closing fails, its SQLException is turned into code -1 here and the new arguments
            // are never stored or run.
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

    /**
     * Returns the same Vector that getResultSet reads, with the ResultSet still open; the caller
     * must read it before closeStatements releases the connection.
     */
    public Vector getResults() {

        return vResultSet;
    }

    /**
     * Closes ps0 first and then releases the pooled connection; both steps always run, and a
     * SQLException is thrown if either of them reported a failure.
     */
    public void closeStatements() throws SQLException {
        // Reset so that messages from an earlier call are not carried into this one.
        strError = new String();
        boolean bError = false;

        try {

            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later prepare does not try to close it again.
        ps0 = null;
        // closeConnections is called on every path because the OR only skips it when bError is
        // already true; in that case the connection is not released by this call.
        if ((bError) || (closeConnections() == false)) {
            throw new SQLException(strError);
        }

    }

    /**
     * Order matters: the argument block count is checked before a connection is opened, so a
     * malformed call never borrows from the pool, but the per-query count of three is checked
     * after, so that failure leaves the connection open until closeStatements runs.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String[] strValues = null;
        Vector vQueryArgument = null;
        String strQueryArgument = null;
        // Set just before each cast so the ClassCastException handler can tell whether a String or
        // an array was wanted.
        boolean bArrayExpected = false;
        String strFechaIni = null;
        String strFechaFin = null;
        String strMarks = null;
        String strSQL0 = null;


        // Exactly one argument block is allowed because this class runs exactly one query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // On failure strError holds the pool's message, which becomes the text of the SQLException
        // and, in execute, of error code -1.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        vQueryArgument = (Vector) vArguments.get(0);
        // Three values are required, in the order start date, end date, list of measure codes.
        if (vQueryArgument.size() != 3) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        try {

            //
            //	statement of query:   CENBDM_MEDICIONES_PERIOD_DIARIA_S,  
            //

            // 
            // SELECT COD_MEDIDA,
            //        ( SELECT DES_MEDIDA
            //          FROM CENBDM_MEDIDAS
            //  WHERE COD_MEDIDA = PP.COD_MEDIDA )  AS COD_DESC, 		
            //		 
            //  FECHA,          VALOR1,FLAG1,
            //  VALOR2,FLAG2,   VALOR3,FLAG3,
            //  VALOR4,FLAG4,   VALOR5,FLAG5,
            //  VALOR6,FLAG6,   VALOR7,FLAG7,
            //  VALOR8,FLAG8,   VALOR9,FLAG9,
            //  VALOR10,FLAG10, VALOR11,FLAG11,
            //  VALOR12,FLAG12, VALOR13,FLAG13,
            //  VALOR14,FLAG14, VALOR15,FLAG15,
            //  VALOR16,FLAG16, VALOR17,FLAG17,
            //  VALOR18,FLAG18, VALOR19,FLAG19,
            //  VALOR20,FLAG20, VALOR21,FLAG21,
            //  VALOR22,FLAG22, VALOR23,FLAG23,
            //  VALOR24,FLAG24, VALOR25,FLAG25,
            //  VALOR26,FLAG26, VALOR27,FLAG27,
            //  VALOR28,FLAG28, VALOR29,FLAG29,
            //  VALOR30,FLAG30, VALOR31,FLAG31,
            //
            //
            //  OPT1,  OPT2, OPT3, OPT4, OPT5, OPT6, OPT7, OPT8, OPT9, OPT10, 
            //  OPT11, OPT12,OPT13,OPT14,OPT15,OPT16,OPT17,OPT18,OPT19,OPT20,
            //  OPT21, OPT22,OPT23,OPT24,OPT25,OPT26,OPT27,OPT28,OPT29,OPT30,
            //  OPT31	    
            //
            //
            // , ( SELECT COD_ORIGEN
            //          FROM CENBDM_MEDIDAS
            //          WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_ORIGEN
            //	     
            //
            //  FROM (
            // SELECT COD_MEDIDA, TO_DATE(TO_CHAR(FECHA,'MM/YYYY'),'MM/YYYY') FECHA, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),1 , VALOR,NULL)) VALOR1, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),1 , FLAG, 0)) FLAG1,  
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),2 , VALOR,NULL)) VALOR2 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),2 , FLAG, 0)) FLAG2, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),3 , VALOR,NULL)) VALOR3 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),3 , FLAG, 0)) FLAG3, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),4 , VALOR,NULL)) VALOR4 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),4 , FLAG, 0)) FLAG4, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),5 , VALOR,NULL)) VALOR5 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),5 , FLAG, 0)) FLAG5, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),6 , VALOR,NULL)) VALOR6 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),6 , FLAG, 0)) FLAG6, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),7 , VALOR,NULL)) VALOR7 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),7 , FLAG, 0)) FLAG7, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),8 , VALOR,NULL)) VALOR8 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),8 , FLAG, 0)) FLAG8, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),9 , VALOR,NULL)) VALOR9 , 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),9 , FLAG, 0)) FLAG9, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),10, VALOR,NULL)) VALOR10, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),10, FLAG, 0)) FLAG10, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),11, VALOR,NULL)) VALOR11, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),11, FLAG, 0)) FLAG11, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),12, VALOR,NULL)) VALOR12, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),12, FLAG, 0)) FLAG12, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),13, VALOR,NULL)) VALOR13, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),13, FLAG, 0)) FLAG13, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),14, VALOR,NULL)) VALOR14, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),14, FLAG, 0)) FLAG14, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),15, VALOR,NULL)) VALOR15, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),15, FLAG, 0)) FLAG15, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),16, VALOR,NULL)) VALOR16, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),16, FLAG, 0)) FLAG16, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),17, VALOR,NULL)) VALOR17, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),17, FLAG, 0)) FLAG17, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),18, VALOR,NULL)) VALOR18, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),18, FLAG, 0)) FLAG18, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),19, VALOR,NULL)) VALOR19, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),19, FLAG, 0)) FLAG19, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),20, VALOR,NULL)) VALOR20, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),20, FLAG, 0)) FLAG20, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),21, VALOR,NULL)) VALOR21, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),21, FLAG, 0)) FLAG21, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),22, VALOR,NULL)) VALOR22, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),22, FLAG, 0)) FLAG22, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),23, VALOR,NULL)) VALOR23, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),23, FLAG, 0)) FLAG23, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),24, VALOR,NULL)) VALOR24, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),24, FLAG, 0)) FLAG24, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),25, VALOR,NULL)) VALOR25, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),25, FLAG, 0)) FLAG25, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),26, VALOR,NULL)) VALOR26, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),26, FLAG, 0)) FLAG26, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),27, VALOR,NULL)) VALOR27, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),27, FLAG, 0)) FLAG27, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),28, VALOR,NULL)) VALOR28, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),28, FLAG, 0)) FLAG28, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),29, VALOR,NULL)) VALOR29, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),29, FLAG, 0)) FLAG29, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),30, VALOR,NULL)) VALOR30, 
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),30, FLAG, 0)) FLAG30,  
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),31, VALOR,NULL)) VALOR31,
            //   SUM(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),31, FLAG, 0)) FLAG31,  
            //
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),1 , OPTIMIST_LOCK,0),0)) OPT1,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),2 , OPTIMIST_LOCK,0),0)) OPT2,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),3 , OPTIMIST_LOCK,0),0)) OPT3,  
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),4 , OPTIMIST_LOCK,0),0)) OPT4,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),5 , OPTIMIST_LOCK,0),0)) OPT5,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),6 , OPTIMIST_LOCK,0),0)) OPT6,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),7 , OPTIMIST_LOCK,0),0)) OPT7,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),8 , OPTIMIST_LOCK,0),0)) OPT8,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),9 , OPTIMIST_LOCK,0),0)) OPT9,  
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),10, OPTIMIST_LOCK,0),0)) OPT10,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),11, OPTIMIST_LOCK,0),0)) OPT11,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),12, OPTIMIST_LOCK,0),0)) OPT12,  
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),13, OPTIMIST_LOCK,0),0)) OPT13,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),14, OPTIMIST_LOCK,0),0)) OPT14,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),15, OPTIMIST_LOCK,0),0)) OPT15, 
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),16, OPTIMIST_LOCK,0),0)) OPT16,  
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),17, OPTIMIST_LOCK,0),0)) OPT17,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),18, OPTIMIST_LOCK,0),0)) OPT18,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),19, OPTIMIST_LOCK,0),0)) OPT19, 
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),20, OPTIMIST_LOCK,0),0)) OPT20,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),21, OPTIMIST_LOCK,0),0)) OPT21,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),22, OPTIMIST_LOCK,0),0)) OPT22, 
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),23, OPTIMIST_LOCK,0),0)) OPT23,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),24, OPTIMIST_LOCK,0),0)) OPT24,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),25, OPTIMIST_LOCK,0),0)) OPT25, 
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),26, OPTIMIST_LOCK,0),0)) OPT26,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),27, OPTIMIST_LOCK,0),0)) OPT27,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),28, OPTIMIST_LOCK,0),0)) OPT28, 
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),29, OPTIMIST_LOCK,0),0)) OPT29,
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),30, OPTIMIST_LOCK,0),0)) OPT30,  
            //   SUM(NVL(DECODE(TO_NUMBER(TO_CHAR(FECHA,'DD')),31, OPTIMIST_LOCK,0),0)) OPT31
            // 
            // FROM 
            //  ((SELECT COD_MEDIDA, 
            // FECHA, 
            //  VALOR, 
            //  FLAG, OPTIMIST_LOCK, 
            //  1 AS MEDREAL 
            // FROM CENBDM_MEDICION_S
            // WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(TO_DATE (? 
            //  , 
            // 'DD/MM/YYYY'
            //  ))
            // AND             Cenbdm_F_MesAgr(TO_DATE(? 
            //  , 
            // 'DD/MM/YYYY'))
            // AND COD_MEDIDA IN(? 
            // )
            // AND FECHA BETWEEN 
            //  TO_DATE (? 
            //  , 
            // 'DD/MM/YYYY'
            //  )
            // AND TO_DATE ( ? 
            //  ||
            // '235959'
            //  , 
            // 'DD/MM/YYYYHH24MISS'
            //  ))
            // UNION 
            // 
            // ALL (SELECT cenbdm_medidas.cod_medida,fechas.fecha,fechas.valor, 
            // fechas.flag,fechas.optimist_lock, medreal
            //  FROM( SELECT  TRUNC(TO_DATE (? 
            //  , 
            // 'DD/MM/YYYY'
            //  ) ) + ROWNUM -1 AS fecha
            //  , 
            //  DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS
            // FLAG, 0 AS
            // OPTIMIST_LOCK, 0 AS
            // MEDREAL 
            //  FROM Cenbdt_tabla
            // WHERE 
            //  (TRUNC(TO_DATE (? 
            //  , 
            // 'DD/MM/YYYY'
            //  ) ) + ROWNUM -1)
            //  BETWEEN TO_DATE (? 
            //  , 
            // 'DD/MM/YYYY'
            //  )
            // AND TO_DATE ( ? 
            //  , 
            // 'DD/MM/YYYY'
            //  ) ) fechas,
            // cenbdm_medidas WHERE cod_medida IN (? 
            //  )
            //  )) MEDIDAS 
            // GROUP BY 
            //  COD_MEDIDA, TO_CHAR ( FECHA , 
            // 'MM/YYYY'
            //  ) ) PP
            //

            bArrayExpected = false;
            // Dates are passed on as strings and parsed by the database with the pattern
            // DD/MM/YYYY, so a string in any other layout fails when the query runs, not here.
            strQueryArgument = (String) vQueryArgument.get(0);
            strFechaIni = strQueryArgument;

            bArrayExpected = false;
            strQueryArgument = (String) vQueryArgument.get(1);
            strFechaFin = strQueryArgument;

            bArrayExpected = true;
            // The codes must come as a String[]; a Vector or a single String here throws
            // ClassCastException and gives error code 11.
            strValues = (String[]) vQueryArgument.get(2);
            // An empty list is refused with code 19 because it would produce IN ( ) with no
            // placeholders, which is not valid SQL.
            if (strValues.length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            // The same placeholder list is put into both IN clauses, so the codes are bound twice;
            // for three codes strMarks is "? , ? , ?".
            strMarks = placeholders(strValues.length);

            // The inner query unions real readings with one filler row per measure and per day in
            // the range, then groups by measure and month. Each DECODE on the day of the month
            // sends a row to its own column, so day 5 goes to VALOR5, FLAG5 and OPT5. The filler
            // rows carry NULL value, flag 0 and lock 0, so SUM ignores them for values and adds
            // nothing to flags and locks. For example, one reading of 12 with flag 1 on day 5
            // gives VALOR5 = 12 and FLAG5 = 1, and days with no reading stay NULL.
            strSQL0 = "SELECT COD_MEDIDA , ( SELECT DES_MEDIDA"
                    + " FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_DESC ,"
                    + " FECHA , VALOR1 , FLAG1 , VALOR2 , FLAG2 , VALOR3 , FLAG3 , VALOR4 , FLAG4 ,"
                    + " VALOR5 , FLAG5 , VALOR6 , FLAG6 , VALOR7 , FLAG7 , VALOR8 , FLAG8 , VALOR9"
                    + " , FLAG9 , VALOR10 , FLAG10 , VALOR11 , FLAG11 , VALOR12 , FLAG12 , VALOR13"
                    + " , FLAG13 , VALOR14 , FLAG14 , VALOR15 , FLAG15 , VALOR16 , FLAG16 , VALOR17"
                    + " , FLAG17 , VALOR18 , FLAG18 , VALOR19 , FLAG19 , VALOR20 , FLAG20 , VALOR21"
                    + " , FLAG21 , VALOR22 , FLAG22 , VALOR23 , FLAG23 , VALOR24 , FLAG24 , VALOR25"
                    + " , FLAG25 , VALOR26 , FLAG26 , VALOR27 , FLAG27 , VALOR28 , FLAG28 , VALOR29"
                    + " , FLAG29 , VALOR30 , FLAG30 , VALOR31 , FLAG31 ,"
                    + " OPT1 , OPT2 , OPT3 , OPT4 , OPT5 , OPT6 , OPT7 , OPT8 , OPT9 , OPT10 ,"
                    + " OPT11 , OPT12 , OPT13 , OPT14 , OPT15 , OPT16 , OPT17 , OPT18 , OPT19"
                    + " , OPT20 , OPT21 , OPT22 , OPT23 , OPT24 , OPT25 , OPT26 , OPT27 ,"
                    + " OPT28 , OPT29 , OPT30 , OPT31,"
                    + " ( SELECT COD_ORIGEN FROM CENBDM_MEDIDAS WHERE COD_MEDIDA"
                    + " = PP.COD_MEDIDA ) AS COD_ORIGEN  "
                    + " FROM ("
                    + " SELECT COD_MEDIDA , TO_DATE ( TO_CHAR ( FECHA , 'MM/YYYY' ) ,"
                    + " 'MM/YYYY' ) FECHA ,  "
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 1 , VALOR , NULL ) ) VALOR1 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 1 ,"
                    + " FLAG , 0 ) ) FLAG1 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 2 ,"
                    + " VALOR , NULL ) ) VALOR2 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 2 ,"
                    + " FLAG , 0 ) ) FLAG2 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 3 ,"
                    + " VALOR , NULL ) ) VALOR3 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 3 ,"
                    + " FLAG , 0 ) ) FLAG3 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 4 ,"
                    + " VALOR , NULL ) ) VALOR4 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 4 ,"
                    + " FLAG , 0 ) ) FLAG4 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 5 ,"
                    + " VALOR , NULL ) ) VALOR5 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 5 ,"
                    + " FLAG , 0 ) ) FLAG5 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 6 ,"
                    + " VALOR , NULL ) ) VALOR6 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 6 ,"
                    + " FLAG , 0 ) ) FLAG6 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 7 ,"
                    + " VALOR , NULL ) ) VALOR7 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 7 ,"
                    + " FLAG , 0 ) ) FLAG7 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 8 ,"
                    + " VALOR , NULL ) ) VALOR8 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 8 ,"
                    + " FLAG , 0 ) ) FLAG8 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 9 ,"
                    + " VALOR , NULL ) ) VALOR9 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) , 9 ,"
                    + " FLAG , 0 ) ) FLAG9 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 10 , VALOR , NULL ) ) VALOR10 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 10 , FLAG , 0 ) ) FLAG10 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 11 , VALOR , NULL ) ) VALOR11 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 11 , FLAG , 0 ) ) FLAG11 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 12 , VALOR , NULL ) ) VALOR12 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 12 , FLAG , 0 ) ) FLAG12 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 13 , VALOR , NULL ) ) VALOR13 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 13 , FLAG , 0 ) ) FLAG13 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 14 , VALOR , NULL ) ) VALOR14 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 14 , FLAG , 0 ) ) FLAG14 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 15 , VALOR , NULL ) ) VALOR15 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 15 , FLAG , 0 ) ) FLAG15 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 16 , VALOR , NULL ) ) VALOR16 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 16 , FLAG , 0 ) ) FLAG16 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 17 , VALOR , NULL ) ) VALOR17 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 17 , FLAG , 0 ) ) FLAG17 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 18 , VALOR , NULL ) ) VALOR18 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 18 , FLAG , 0 ) ) FLAG18 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 19 , VALOR , NULL ) ) VALOR19 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 19 , FLAG , 0 ) ) FLAG19 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 20 , VALOR , NULL ) ) VALOR20 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 20 , FLAG , 0 ) ) FLAG20 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 21 , VALOR , NULL ) ) VALOR21 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 21 , FLAG , 0 ) ) FLAG21 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 22 , VALOR , NULL ) ) VALOR22 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 22 , FLAG , 0 ) ) FLAG22 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 23 , VALOR , NULL ) ) VALOR23 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 23 , FLAG , 0 ) ) FLAG23 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 24 , VALOR , NULL ) ) VALOR24 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 24 , FLAG , 0 ) ) FLAG24 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 25 , VALOR , NULL ) ) VALOR25 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 25 , FLAG , 0 ) ) FLAG25 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 26 , VALOR , NULL ) ) VALOR26 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 26 , FLAG , 0 ) ) FLAG26 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 27 , VALOR , NULL ) ) VALOR27 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 27 , FLAG , 0 ) ) FLAG27 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 28 , VALOR , NULL ) ) VALOR28 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 28 , FLAG , 0 ) ) FLAG28 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 29 , VALOR , NULL ) ) VALOR29 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 29 , FLAG , 0 ) ) FLAG29 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 30 , VALOR , NULL ) ) VALOR30 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 30 , FLAG , 0 ) ) FLAG30 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 31 , VALOR , NULL ) ) VALOR31 ,"
                    + " SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) ) ,"
                    + " 31 , FLAG , 0 ) ) FLAG31    "
                    + ","
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 1 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT1 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 2 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT2 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 3 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT3 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 4 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT4 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 5 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT5 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 6 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT6 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 7 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT7 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 8 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT8 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 9 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT9 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 10 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT10 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 11 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT11 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 12 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT12 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 13 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT13 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 14 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT14 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 15 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT15 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 16 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT16 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 17 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT17 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 18 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT18 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 19 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT19 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 20 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT20 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 21 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT21 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 22 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT22 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 23 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT23 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 24 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT24 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 25 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT25 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 26 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT26 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 27 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT27 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 28 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT28 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 29 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT29 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 30 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT30 ,"
                    + " SUM ( NVL ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'DD' ) )"
                    + " , 31 , OPTIMIST_LOCK , 0 ) , 0 ) ) OPT31   "
                    + " FROM ("
                    + "(SELECT COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK, 1 AS MEDREAL"
                    + " FROM CENBDM_MEDICION_S"
                    + "    WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(TO_DATE (?" 
                    + " ,"
                    + " 'DD/MM/YYYY'"
                    + " ))"
                    + "    AND Cenbdm_F_MesAgr(TO_DATE(? , 'DD/MM/YYYY')) AND"
                    + "    COD_MEDIDA IN(" + strMarks + " ) AND FECHA"
                    + "    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )"
                    + "    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' ))"
                    + "    UNION ALL"
                    + " (SELECT cenbdm_medidas.cod_medida, fechas.fecha, fechas.valor, fechas.flag, fechas.optimist_lock, medreal"
                    + "   FROM (SELECT TRUNC(TO_DATE (? , 'DD/MM/YYYY' ) ) + ROWNUM -1 AS fecha"
                    + "    , DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS FLAG,0 AS OPTIMIST_LOCK, 0 AS MEDREAL"
                    + "   FROM Cenbdt_tabla"
                    + "    WHERE "
                    + "   (TRUNC(TO_DATE (? , 'DD/MM/YYYY' ) ) + ROWNUM -1)"
                    + "    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )"
                    + "    AND TO_DATE ( ? , 'DD/MM/YYYY' ) ) fechas , cenbdm_medidas"
                    + "    WHERE cod_medida IN (" + strMarks + " ) "
                    + "  )) MEDIDAS   "
                    + " GROUP BY COD_MEDIDA , TO_CHAR ( FECHA , 'MM/YYYY' ) ) PP";

            // Needed when execute(int) is called again on the same instance, because that path
            // does not run closeStatements first.
            if (ps0 != null) {
                ps0.close();
                ps0 = null;
            }
            // nBrowseMode is passed as the JDBC result set type, so a scrollable mode only works
            // if the driver supports it for this query.
            ps0 = conndbcenbdi.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);

            // The placeholder order is: start and end for the partition bounds, the codes, start
            // and end for the reading dates, then start, start, start and end for the filler
            // series, then the codes again. That makes 8 + 2n parameters; with three codes there
            // are 14, with the codes at positions 3 to 5 and 12 to 14.
            int nIndex = 1;
            ps0.setString(nIndex++, strFechaIni);
            ps0.setString(nIndex++, strFechaFin);
            // Each code is bound as a String, whatever the type of COD_MEDIDA is in the table, so
            // the database does any conversion.
            for (int i = 0; i < strValues.length; i++) {
                ps0.setString(nIndex++, strValues[i]);
            }
            // These two bind the reading date range, with the end extended to the last second of
            // its day by the SQL text.
            ps0.setString(nIndex++, strFechaIni);
            ps0.setString(nIndex++, strFechaFin);
            // The first two starts are the base date of the filler series in its select list and
            // in its WHERE, and the next start and the end are the bounds of that series.
            ps0.setString(nIndex++, strFechaIni);
            ps0.setString(nIndex++, strFechaIni);
            ps0.setString(nIndex++, strFechaIni);
            ps0.setString(nIndex++, strFechaFin);
            // The second code list limits the filler rows to the same measures, so the union does
            // not add months for measures that were not asked for.
            for (int i = 0; i < strValues.length; i++) {
                ps0.setString(nIndex++, strValues[i]);
            }

            return;
        } catch (ClassCastException ex) {
            // Code 11 means an array was expected but not given, and code 12 means a single String
            // was expected; the connection opened earlier stays open.
            throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12, 
                    ((bArrayExpected) ? "An array value" : "A primitive value")
                    + " was expected");
        }
    }

    /**
     * Builds the text for an IN list with nCount question marks joined by " , "; with zero it
     * gives an empty string, which the caller refuses before this point.
     */
    private static String placeholders(int nCount) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0) {
                sb.append(" , ");
            }
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * Borrows a connection only when none was handed in and none is already held, so calling it
     * again within one life of the instance reuses the same connection.
     */
    private boolean openConnections() {
        boolean bOk = true;
        // Reset here, so any text from an earlier close is lost when the next open starts.
        strError = new String();
        if (bSetConnection == false) {
            try {

                if (conndbcenbdi == null) {
                    // The second argument names this query to the pool, and closeConnections uses
                    // the same pair of names to give the connection back.
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                            "CENBDM_MEDICIONES_PERIOD_DIARIA_S");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Gives a pooled connection back to the pool and forgets it; a caller's own connection is
     * never released or closed by this class.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // When the connection came from setConnection, nothing happens and the result is true.
        if (bSetConnection == false) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDM_MEDICIONES_PERIOD_DIARIA_S",
                            conndbcenbdi);
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Always returns true when it returns at all; every failure is raised as an exception instead.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        boolean bResult = true;

        try {

            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            // 
            // 	Execute of CENBDM_MEDICIONES_PERIOD_DIARIA_S

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_MEDICIONES_PERIOD_DIARIA_S");
            // The query runs here, and the open ResultSet is stored without being read, so it
            // depends on ps0 and the connection staying open.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after executeQuery has succeeded, so a failed run leaves the results
            // of the earlier run in place.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            // Driver errors become code -1 with the driver text, and any other exception from this
            // block becomes code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

        return bResult;
    }
}
