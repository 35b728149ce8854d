/*
 * Runs one fixed query that turns hourly measure readings into one row per measure and day, with
 * 24 value, flag and lock columns, for a date range and a list of measure codes. Arguments arrive
 * through init or the argument-taking execute. prepare checks them, takes a pooled connection
 * unless one was given through setConnection, fills the SQL template and builds the statement, and
 * executeQuerys runs it. The statement, the connection and the last result vector live in fields,
 * so results can only be read after a successful execute, and closeStatements releases the
 * statement and any pooled connection.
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
 * Executes the CENBDM_MEDICIONES_PERIOD_HORARIA_C query: hourly measurements
 * of the given measures over a date range, one row per measure and day.
 */
public class CENBDM_MEDICIONES_PERIOD_HORARIA_C implements IExecutorMethod
{

  /**
   * Holds the messages from the last open or close attempt; openConnections and closeConnections
   * each reset it before they try anything.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected shape: a Vector with exactly one block, itself a Vector of three values: start date
   * string, end date string, and a String[] of measure codes.
   */
  private Vector vArguments = null;
  /**
   * After a run this is a one-element Vector whose element is a Vector of [query name, ResultSet];
   * getResultSet reads index 1 of that inner vector.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection and is never set back to false, so from then
   * on the pool is neither asked for nor given back a connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null; 
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /**
   * Only the method name and arguments are kept; the user, profile and locale values are not
   * stored.
   */
  public void init(String strMethod, 
                   Vector vArgumentValues, 
                   long lUserId, 
                   String strUserName, 
                   long lProfileId, 
                   String strLanguage, 
                   String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * closeConnections runs while bSetConnection is still false, so a connection taken from the pool
   * earlier is returned before the caller's connection replaces it. A null argument changes
   * nothing.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * A single entry of 0, in the same spirit as setMaxRows(0) in prepare, which places no row limit
   * on the statement.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  /**
   * Only this query's name is accepted; vResultSet must have been filled by a previous successful
   * execute.
   */
  public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException
  {
    if(strQueryName.equals("CENBDM_MEDICIONES_PERIOD_HORARIA_C"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()  throws GcqsQuerySystemException
  {
    // Forwards the fixed browse mode 1003 to the overload that does the work.
    return(execute( 1003 ));
  }

  public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown unchanged so errors already carrying their own code are not wrapped again as -1.
      throw ex;
    }
    catch(SQLException ex)
    {
      // SQL failures from opening the connection or preparing the statement all surface with code
      // -1.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, 
                         Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return(execute(strMethod, vArgumentsParam, 1003));
  }

  public boolean execute(String strMethod, 
                         Vector vArgumentsParam, 
                         int nBrowseMode)  throws GcqsQuerySystemException
  {
    try
    {
      // Closing also returns a pooled connection and, by JDBC rules, closes the ResultSet from the
      // previous run; prepare then opens a connection again.
      closeStatements(); //We close previous statements (if any) because anymore it will be used...

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // The statement reference is cleared even if close fails, so it is never closed twice. An
    // exception follows if either the statement close or the connection release failed.
    strError = new String();
    boolean bError = false;

    try
    {
      if(preparedStatement != null)
        preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" +  sqlex.getErrorCode() + ", " + "State=" +  sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    preparedStatement = null;

    if(bError || ! closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, one for each query this class runs.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    //Tomar todas as conexoes necessarias:
    if(! openConnections()) throw new SQLException(strError);
    Vector vQueryArgument = null; 
    vQueryArgument = (Vector) vArguments.get(0);
    // The block must hold exactly start date, end date and measure list, in that order.
    if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1l,"Invalid number of arguments");

    //Crear el comando preparado para cada uno de los querys:
    //Query (0):CENBDM_MEDICIONES_PERIOD_HORARIA_C
    PatternTemplateSQL patternTemplate = null;
    boolean bArrayExpected = false;
    // bArrayExpected records which kind of cast is in progress, so a ClassCastException can be
    // reported as code 11 (array expected) or 12 (single value expected).
    try
    {
      // Each reading's hour (HH24) picks its column: a reading at hour 14 matches DECODE 14 and
      // lands in VALOR15, FLAG15 and OPT15, because columns count from 1. The UNION ALL branch
      // builds one timestamp per hour from the start date using ROWNUM over Cenbdt_tabla. It
      // crosses them with every requested measure, with NULL value and zero flag and lock, so each
      // measure and day in range yields a row even without readings. SUM skips NULLs, so real
      // values are unaffected.
      patternTemplate = new PatternTemplateSQL("SELECT COD_MEDIDA ,    ( SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_DESC , FECHA ,    VALOR1 , FLAG1 , VALOR2 , FLAG2 , VALOR3 , FLAG3 , VALOR4 , FLAG4 , VALOR5 , FLAG5 ,    VALOR6 , FLAG6 , VALOR7 , FLAG7 , VALOR8 , FLAG8 , VALOR9 , FLAG9 , VALOR10 , FLAG10 ,    VALOR11 , FLAG11 , VALOR12 , FLAG12 , VALOR13 , FLAG13 , VALOR14 , FLAG14 , VALOR15 , FLAG15 ,    VALOR16 , FLAG16 , VALOR17 , FLAG17 , VALOR18 , FLAG18 , VALOR19 , FLAG19 , VALOR20 , FLAG20 ,    VALOR21 , FLAG21 , VALOR22 , FLAG22 , VALOR23 , FLAG23 , VALOR24 , FLAG24 ,    OPT1 , OPT2 , OPT3 , OPT4 , OPT5 , OPT6 , OPT7 , OPT8 , OPT9 , OPT10 ,    OPT11 , OPT12 , OPT13 , OPT14 , OPT15 , OPT16 , OPT17 , OPT18 , OPT19 , OPT20 ,    OPT21 , OPT22 , OPT23 , OPT24, ( SELECT COD_ORIGEN FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = PP.COD_MEDIDA ) AS COD_ORIGEN   FROM (   SELECT COD_MEDIDA , TO_DATE ( TO_CHAR ( FECHA , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' ) FECHA ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 0 , VALOR, NULL) ) VALOR1 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 0 , FLAG , 0 ) ) FLAG1 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 1 , VALOR, NULL) ) VALOR2 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 1 , FLAG , 0 ) ) FLAG2 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 2 , VALOR, NULL) ) VALOR3 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 2 , FLAG , 0 ) ) FLAG3 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 3 , VALOR, NULL) ) VALOR4 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 3 , FLAG , 0 ) ) FLAG4 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 4 , VALOR, NULL) ) VALOR5 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 4 , FLAG , 0 ) ) FLAG5 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 5 , VALOR, NULL) ) VALOR6 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 5 , FLAG , 0 ) ) FLAG6 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 6 , VALOR, NULL) ) VALOR7 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 6 , FLAG , 0 ) ) FLAG7 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 7 , VALOR, NULL) ) VALOR8 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 7 , FLAG , 0 ) ) FLAG8 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 8 , VALOR, NULL) ) VALOR9 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 8 , FLAG , 0 ) ) FLAG9 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 9 , VALOR, NULL) ) VALOR10 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 9 , FLAG , 0 ) ) FLAG10 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 10 , VALOR, NULL) ) VALOR11 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 10 , FLAG , 0 ) ) FLAG11 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 11 , VALOR, NULL) ) VALOR12 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 11 , FLAG , 0 ) ) FLAG12 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 12 , VALOR, NULL) ) VALOR13 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 12 , FLAG , 0 ) ) FLAG13 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 13 , VALOR, NULL) ) VALOR14 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 13 , FLAG , 0 ) ) FLAG14 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 14 , VALOR, NULL) ) VALOR15 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 14 , FLAG , 0 ) ) FLAG15 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 15 , VALOR, NULL) ) VALOR16 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 15 , FLAG , 0 ) ) FLAG16 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 16 , VALOR, NULL) ) VALOR17 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 16 , FLAG , 0 ) ) FLAG17 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 17 , VALOR, NULL) ) VALOR18 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 17 , FLAG , 0 ) ) FLAG18 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 18 , VALOR, NULL) ) VALOR19 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 18 , FLAG , 0 ) ) FLAG19 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 19 , VALOR, NULL) ) VALOR20 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 19 , FLAG , 0 ) ) FLAG20 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 20 , VALOR, NULL) ) VALOR21 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 20 , FLAG , 0 ) ) FLAG21 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 21 , VALOR, NULL) ) VALOR22 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 21 , FLAG , 0 ) ) FLAG22 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 22 , VALOR, NULL) ) VALOR23 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 22 , FLAG , 0 ) ) FLAG23 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 23 , VALOR, NULL) ) VALOR24 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 23 , FLAG , 0 ) ) FLAG24 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 0 , OPTIMIST_LOCK , 0 ) ) OPT1 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 1 , OPTIMIST_LOCK , 0 ) ) OPT2 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 2 , OPTIMIST_LOCK , 0 ) ) OPT3 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 3 , OPTIMIST_LOCK , 0 ) ) OPT4 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 4 , OPTIMIST_LOCK , 0 ) ) OPT5 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 5 , OPTIMIST_LOCK , 0 ) ) OPT6 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 6 , OPTIMIST_LOCK , 0 ) ) OPT7 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 7 , OPTIMIST_LOCK , 0 ) ) OPT8 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 8 , OPTIMIST_LOCK , 0 ) ) OPT9 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 9 , OPTIMIST_LOCK , 0 ) ) OPT10 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 10 , OPTIMIST_LOCK , 0 ) ) OPT11 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 11 , OPTIMIST_LOCK , 0 ) ) OPT12 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 12 , OPTIMIST_LOCK , 0 ) ) OPT13 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 13 , OPTIMIST_LOCK , 0 ) ) OPT14 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 14 , OPTIMIST_LOCK , 0 ) ) OPT15 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 15 , OPTIMIST_LOCK , 0 ) ) OPT16 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 16 , OPTIMIST_LOCK , 0 ) ) OPT17 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 17 , OPTIMIST_LOCK , 0 ) ) OPT18 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 18 , OPTIMIST_LOCK , 0 ) ) OPT19 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 19 , OPTIMIST_LOCK , 0 ) ) OPT20 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 20 , OPTIMIST_LOCK , 0 ) ) OPT21 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 21 , OPTIMIST_LOCK , 0 ) ) OPT22 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 22 , OPTIMIST_LOCK , 0 ) ) OPT23 ,    SUM ( DECODE ( TO_NUMBER ( TO_CHAR ( FECHA , 'HH24' ) ) , 23 , OPTIMIST_LOCK , 0 ) ) OPT24    FROM    ((SELECT COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK, 1 AS MEDREAL FROM CENBDM_MEDICION_C    WHERE   cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(TO_DATE (? , 'DD/MM/YYYY' ))    AND Cenbdm_F_MesAgr(TO_DATE(? , 'DD/MM/YYYY')) AND    COD_MEDIDA IN(? ) AND FECHA    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'23' , 'DD/MM/YYYYHH24' ))    UNION ALL (SELECT cenbdm_medidas.cod_medida, fechas.fecha, fechas.valor, fechas.flag, fechas.optimist_lock, medreal   FROM (SELECT TRUNC(TO_DATE (? , 'DD/MM/YYYY' ) ) + (ROWNUM -1)/24 AS fecha    , DECODE(ROWNUM, 0, 1000, NULL)AS valor, 0 AS FLAG,0 AS OPTIMIST_LOCK, 0 AS MEDREAL   FROM Cenbdt_tabla    WHERE (TRUNC(TO_DATE (? , 'DD/MM/YYYY' ) ) + (ROWNUM -1)/24)    BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'23' , 'DD/MM/YYYYHH24' ) ) fechas , cenbdm_medidas    WHERE cod_medida IN (? )   )) MEDIDAS GROUP BY COD_MEDIDA , TO_DATE ( TO_CHAR ( FECHA , 'DD/MM/YYYY' ) , 'DD/MM/YYYY' )    ) PP");

      // Argument 0 = start date, 1 = end date, 2 = array of measure codes
      bArrayExpected = false;patternTemplate.setArgument( 0 , (String)vQueryArgument.get(0) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 1 , (String)vQueryArgument.get(1) , 0 );
      // Indexes follow the order of ? in the SQL. 0 and 1 bound the month partitions, 2 is the
      // measure list, and 3 and 4 are the reading dates. 5 to 9 repeat start, start, start, end
      // and the list for the generated hours. An end date followed by "23" is read with HH24 as
      // 23:00 of that day, so the whole last day is included.
      bArrayExpected = true;
      // An empty list is rejected with code 19 before it is substituted, because an empty IN list
      // would not form a valid query. The same check guards index 9.
      if(((String[])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      patternTemplate.setArgumentArray( 2 , (String[])vQueryArgument.get(2) , 1 );
      bArrayExpected = false;patternTemplate.setArgument( 3 , (String)vQueryArgument.get(0) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 4 , (String)vQueryArgument.get(1) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 5 , (String)vQueryArgument.get(0) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 6 , (String)vQueryArgument.get(0) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 7 , (String)vQueryArgument.get(0) , 0 );
      bArrayExpected = false;patternTemplate.setArgument( 8 , (String)vQueryArgument.get(1) , 0 );
      bArrayExpected = true;
      if(((String[])vQueryArgument.get(2)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      patternTemplate.setArgumentArray( 9 , (String[])vQueryArgument.get(2) , 1 );
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L:12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

    try
    {
      // A statement left over from an earlier execute() without closeStatements is closed here, so
      // each run holds only one statement.
      if(preparedStatement != null) preparedStatement.close();
      // The statement text comes fully from the template, and no parameters are set on it
      // afterwards. Unfilled placeholders raise NotEnoughArgumentsException, which becomes an
      // SQLException and then code -1 in execute.
      preparedStatement = conndbcenbdi.prepareStatement(patternTemplate.getCompleteForm());
      // In JDBC, zero means no row limit.
      preparedStatement.setMaxRows(0);
    }
    catch(NotEnoughArgumentsException neaex)
    {
      throw new SQLException(neaex.toString());
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    // With a caller-supplied connection nothing is opened here, and the method always reports
    // success.
    if(! bSetConnection)
    {
      try
      {
      // An existing connection is reused, so repeated prepare calls without a close do not take a
      // second one from the pool.
      if(conndbcenbdi == null)
        conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEDICIONES_PERIOD_HORARIA_C");
      }
      catch(Exception excp)
      {
        // bOk false makes prepare throw an SQLException carrying this text.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    // A caller-supplied connection is left open; its owner must close it.
    if(! bSetConnection)
    {
      try
      {
      if(conndbcenbdi != null)
        refPool.freeConnection("dbcenbdi", "CENBDM_MEDICIONES_PERIOD_HORARIA_C", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
      try
      {
        // New vectors are built and assigned only after executeQuery succeeds, so a failed run
        // leaves the previous vResultSet in place.
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add( 0, "CENBDM_MEDICIONES_PERIOD_HORARIA_C" );
        vResultSetQuery.add( 1, preparedStatement.executeQuery() );
        vResultSetAux.add(0, vResultSetQuery);
        vResultSet = vResultSetAux;
        return true;
      }
      catch(SQLException sqlex)
      {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch(Exception ex)
      {
        // Any non-SQL failure during the run is reported with code -2, kept apart from SQL errors
        // (-1).
        throw new GcqsQuerySystemException(-2L, ex.toString());
      }
  }

}
