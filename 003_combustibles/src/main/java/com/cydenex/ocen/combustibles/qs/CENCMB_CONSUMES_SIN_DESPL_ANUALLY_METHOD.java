/*
 * Runs two read-only SQL reports on one "dbcencom" connection for the query system: yearly
 * consumption totals per group, element and unit, and yearly quantity-weighted averages of quality
 * parameters per group, element and parameter. A caller passes two argument blocks through init or
 * the three-argument execute. execute then builds both statements from templates in prepare and
 * runs them in executeQuerys. Results are read as name/ResultSet pairs through getResultSet or
 * getResults. The connection is either borrowed from the pool or injected through setConnection,
 * and closeStatements closes both statements and returns a borrowed connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_CONSUMES_SIN_DESPL_ANUALLY_METHOD implements IExecutorMethod
{
    private String strMethodName = null;
    private String strLanguageUser = null;

    /**
     * Must hold exactly two inner Vectors, one per query, each with four entries: start date text,
     * end date text, a String[] of group codes and a String[] of element codes.
     */
    private Vector vArguments = null;
    /**
     * A two-entry Vector of [query name, ResultSet] pairs, with index 0 for the totals query and 1
     * for the quality query; it stays null until executeQuerys succeeds.
     */
    private Vector vResultSet = null;
    private String strError = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, so a connection
     * injected by the caller is never returned to the pool here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psQuery0 = null;
    private PreparedStatement psQuery1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // The language is only stored here; no connection is opened until prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    } // public void init

    // Private method says if has to close connection,
    // we already use a setConnection.
    public void setConnection(Connection conn)
    {
        // A null argument is ignored, keeping the current connection and mode.
        if(null != conn)
        {
            // Runs while bSetConnection may still be false, so a connection borrowed from the pool
            // earlier goes back to it before the injected one replaces it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    } // void setConnection

    public Vector getMaxNumberOfRecords()
    {
        // Holds one zero entry per query, the same value prepare passes to setMaxRows.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    } // public Vector getMaxNumberOfRecords

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Each branch reads position 1 of the stored pair, so it only works after a successful
        // execute; any other name raises code 13.
        if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_ANUALLY_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_ANUALLY_QUA_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    } // ResultSet getResultSet

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } // boolean execute()

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Uses the method name and arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // Checked SQL failures from prepare reach the caller as code -1.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
   } // boolean execute(int nBrowseMode)

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } // execute

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes statements from an earlier run and, when pooled, hands the connection back;
            // prepare then borrows a connection again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
   } // boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

    public Vector getResults()
    {
        return vResultSet;
    } // Vector getResults()

    public void closeStatements() throws SQLException
    {
        // strError gathers messages from both close attempts so that one failure does not skip the
        // other statement.
        strError = new String();
        boolean bError = false;
        try
        {
            if (null != psQuery0)
            {
                psQuery0.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not retry the same statement.
        psQuery0 = null;
        try
        {
            if (null != psQuery1)
            {
                psQuery1.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuery1 = null;
        // If a statement failed to close, the || short-circuits: closeConnections is not called
        // and strError keeps the statement messages. Otherwise strError carries any pool error.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    } // void closeStatements

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        String queryText0,queryText1;
        Vector vQueryArgument0,vQueryArgument1;
        boolean bArrayExpected0,bArrayExpected1;
        PatternTemplateSQL ptSql0,ptSql1;

        // Exactly one argument block per query is required, or the call fails with code 6.
        if (vArguments.size() != 2)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Borrows a pooled connection only when none is held and none was injected.
        if (!openConnections())
            throw new SQLException(strError);
        // Groups dated rows by their year text, summing CANTIDAD; FIABLE takes the smallest value
        // per group, with nulls counted as 1.
        queryText0 = "SELECT    TO_CHAR(FEC_HOR_CONSUMO,'YYYY') AS FEC_HOR_CONSUMO,    COD_GRUPO ,    COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,    COD_UNIDAD ,    SUM(CANTIDAD) AS CANTIDAD,    MIN(NVL(FIABLE, 1)) AS FIABLE   FROM    CENCMB_CONSUMOS_SIN_DESPL_MEN   WHERE    FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')    AND COD_GRUPO IN (? )    AND COD_ELEM_ALMAC_SIMPLE IN (? )   GROUP BY    TO_CHAR(FEC_HOR_CONSUMO,'YYYY'), COD_GRUPO, COD_ELEM_ALMAC_SIMPLE, COD_UNIDAD";
        // The query text holds no "LAN_i18N" marker, so this returns it unchanged.
        queryText0 = replaceLanguage(queryText0, "LAN_i18N", strLanguageUser);
        vQueryArgument0 = (Vector) vArguments.get(0);
        // Each block needs exactly four values, or the call fails with code 1.
        if (vQueryArgument0.size() != 4)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }else
        {
            // The flag records which kind of value is being cast, so a ClassCastException reports
            // 11 when a String[] was expected and 12 when a String was. For example, a plain
            // String in slot 2 fails its String[] cast while the flag is true, which gives code
            // 11.
            bArrayExpected0 = false;
            try
               {
                  ptSql0 = new PatternTemplateSQL(queryText0);
                  bArrayExpected0 = false;
                  ptSql0.setArgument(0,(String)vQueryArgument0.get(0),0);
                  bArrayExpected0 = false;
                  ptSql0.setArgument(1,(String)vQueryArgument0.get(1),0);
                  bArrayExpected0 = true;
                    // An empty code list is rejected with code 19 before it is bound into the IN
                    // clause.
                    if (0 == ((String[])vQueryArgument0.get(2)).length)
                      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    ptSql0.setArgumentArray(2,(String[])vQueryArgument0.get(2),1);
               bArrayExpected0 = true;
                    if (0 == ((String[])vQueryArgument0.get(3)).length)
                      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    ptSql0.setArgumentArray(3,(String[])vQueryArgument0.get(3),1);
                  try
                  {
                     // The template's complete form is prepared with the caller's browse mode,
                     // read-only. A missing template argument becomes an SQLException, which
                     // execute reports as code -1.
                     psQuery0 = conndbcencom.prepareStatement(ptSql0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                     // A JDBC max-rows value of 0 means no row limit.
                     psQuery0.setMaxRows(0);
                  }catch(NotEnoughArgumentsException neaex)
                  {
                     throw new SQLException(neaex.toString());
                  }
               }catch(ClassCastException ex)
               {
                  throw new GcqsQuerySystemException(bArrayExpected0?11:12,(bArrayExpected0?"An array value":"A primitive value") + " was expected");
               }
        } // if then else
        // For each year, group, element and parameter, weights each quality result by its row's
        // quantity. For example, quantities 10 and 30 with results 2 and 4 give (20 + 120) / 40 =
        // 3.5. FACTOR_HUMEDAD is averaged the same way.
        queryText1 = "SELECT    TO_CHAR(FEC_HOR_CONSUMO,'YYYY') AS FEC_HOR_CONSUMO,    CANT.COD_GRUPO ,    CANT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC,    CAL.COD_PARAMETRO,    (SUM(CAL.RESULTADO * CANT.CANTIDAD) / SUM(CANTIDAD)) AS VALOR,    (SUM(CAL.FACTOR_HUMEDAD * CANT.CANTIDAD) / SUM(CANTIDAD)) FACTOR_HUMEDAD   FROM    CENCMB_CONSUMOS_SIN_DESPL_MEN CANT, CENCMB_CAL_CONS_SIN_DESPL_MEN CAL   WHERE    CANT.N_CONSUMOS_SIN_DESPL_MEN = CAL.N_CONSUMOS_SIN_DESPL_MEN    AND FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')    AND CANT.COD_GRUPO IN (? )    AND CANT.COD_ELEM_ALMAC_SIMPLE IN (? )   GROUP BY    TO_CHAR(FEC_HOR_CONSUMO,'YYYY'),    CANT.COD_GRUPO ,    CANT.COD_ELEM_ALMAC_SIMPLE,    CAL.COD_PARAMETRO";
        queryText1 = replaceLanguage(queryText1, "LAN_i18N", strLanguageUser);
        // Applies the same checks and bindings as the first block, using the second argument
        // block.
        vQueryArgument1 = (Vector) vArguments.get(1);
        if (vQueryArgument1.size() != 4)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }else
        {
            bArrayExpected1 = false;
            try
               {
                  ptSql1 = new PatternTemplateSQL(queryText1);
                  bArrayExpected1 = false;
                  ptSql1.setArgument(0,(String)vQueryArgument1.get(0),0);
                  bArrayExpected1 = false;
                  ptSql1.setArgument(1,(String)vQueryArgument1.get(1),0);
                  bArrayExpected1 = true;
                    if (0 == ((String[])vQueryArgument1.get(2)).length)
                      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    ptSql1.setArgumentArray(2,(String[])vQueryArgument1.get(2),1);
               bArrayExpected1 = true;
                    if (0 == ((String[])vQueryArgument1.get(3)).length)
                      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                    ptSql1.setArgumentArray(3,(String[])vQueryArgument1.get(3),1);
                  try
                  {
                     psQuery1 = conndbcencom.prepareStatement(ptSql1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                     psQuery1.setMaxRows(0);
                  }catch(NotEnoughArgumentsException neaex)
                  {
                     throw new SQLException(neaex.toString());
                  }
               }catch(ClassCastException ex)
               {
                  throw new GcqsQuerySystemException(bArrayExpected1?11:12,(bArrayExpected1?"An array value":"A primitive value") + " was expected");
               }
        } // if then else
    } // void prepare

   //=========================================================
   // Replace a language pattern
   //=========================================================
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
    // Without this check an empty pattern would match at startIdx forever, because startIdx would
    // never advance.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx should be always < aInput.length (avoids the
    //string to overflow) as it is the max. parameter of
    //String.subString(...)
    int startIdx = 0;
    int idxOld = 0;
    // Replaces matches left to right without overlap. For example, with "XX" replaced by "Y",
    // "aXXb" becomes "aYb" and "XXX" becomes "YX".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	{
      //Copy everything up until the pattern.
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      //Move the startIdx pointer
      startIdx = idxOld + aOldPattern.length();
    } //end while
    //Need to grab the rest of the string.
    result.append(aInput.substring(startIdx));
    return result.toString();
   } // replaceLanguage

    private boolean openConnections()
    {
        boolean bOk = true;
        // Reset on each call, so it holds only this attempt's failure message.
        strError = new String();

        // With an injected connection this always returns true.
        if (!bSetConnection)
        {
            try
            {
                if (null == conndbcencom)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPL_ANUALLY_METHOD");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    } // boolean openConnections()

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // The connection goes back under the same pool name and tag used to borrow it.
                if (null != conndbcencom)
                    refPool.freeConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPL_ANUALLY_METHOD", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing threw, so the next open borrows a fresh connection.
            conndbcencom = null;
        }
        return bOk;
    } // boolean closeConnections()

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
                    // Results are built in a local Vector and stored only after both queries
                    // succeed, so a failure leaves the previous vResultSet in place.
                    Vector vResultSetAux = new Vector(2);
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_CONSUMES_SIN_DESPL_ANUALLY_QUERY");
        // The result sets stay tied to their statements, and closing the statements in
        // closeStatements also closes them.
        vResultSetQuery.add(1, psQuery0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
            Vector vResultSetQuery1 = new Vector(2);
        vResultSetQuery1.add(0, "CENCMB_CONSUMES_SIN_DESPL_ANUALLY_QUA_QUERY");
        vResultSetQuery1.add(1, psQuery1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery1);
        vResultSet = vResultSetAux;
        return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors are reported as code -1 and any other exception as -2.
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    } // boolean executeQuerys()
} // Fin clase CENCMB_CONSUMES_SIN_DESPL_ANUALLY_METHOD
