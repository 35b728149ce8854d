/*
 * Runs one fixed Oracle query that gives, for each quality parameter, storage element and group, a
 * consumption-weighted quality result over a date range, grouped by month or by day. Arguments
 * arrive through init or the three-argument execute. Execute then builds the statement in prepare
 * and runs it in executeQuerys, which stores the open ResultSet in vResultSet for getResults and
 * getResultSet. The connection either comes from the pool under "dbcencom" or is given through
 * setConnection, and bSetConnection decides which; only pool connections are released here. All
 * methods share ps and the connection, so closeStatements ends the life of the last result.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.ResultSet;

public class CENCMB_BUS_DISCHARGE_CON_QUALITY implements isf.domain.gcqs.IExecutorMethod
{

  /**
   * Collects messages from failed pool or close calls; openConnections, closeConnections and
   * closeStatements each reset it to empty on entry.
   */
  private String                  strError       = null;
  private String                  strMethodName  = null;
  /**
   * Argument blocks, one per query; prepare requires exactly one block holding three strings.
   */
  private java.util.Vector        vArguments     = null;
  /**
   * Set only by executeQuerys to a one-element Vector whose entry is a name and ResultSet pair;
   * null until the first successful execute.
   */
  private java.util.Vector        vResultSet     = null;
  /**
   * True once a caller supplies the connection; from then on openConnections and closeConnections
   * leave it alone and its owner must close it.
   */
  private boolean                 bSetConnection = false;
  /**
   * Statement built by the last prepare; closing it in closeStatements also closes the ResultSet
   * held in vResultSet, so results must be read first.
   */
  private java.sql.PreparedStatement   ps      = null;
  private isf.db.Pool             refPool        = isf.db.Pool.getInstance();
  /**
   * Either the pooled connection or the one given to setConnection.
   */
  private java.sql.Connection   conndbcencom           = null;

  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Only the method name and argument blocks are kept; the user, profile and locale values are
    // not stored.
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    { 
      // Runs while bSetConnection may still be false, so any pooled connection held so far goes
      // back to the pool before the caller's one replaces it.
      closeConnections(); 
	  conndbcencom = conn; 
	  bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    // A single zero entry; the statement is likewise built with setMaxRows(0), which in JDBC means
    // no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Only this name is known, and the ResultSet is element 1 of the single pair stored by
    // executeQuerys, so an execute must have run first; any other name gives code 13.
    if(strQueryName.equals("CENCMB_GET_DISCHARGE_CON_QUALITY_QUERY")) return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    // Defaults to a forward-only browse mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // SQLException from prepare or from a missing argument becomes code -1, while
      // GcqsQuerySystemException keeps its own code.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex){ throw ex; }
    catch(java.sql.SQLException ex){ throw new isf.util.GcqsQuerySystemException(-1, ex.toString()); }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement, and with it its ResultSet, and returns a pooled connection
      // before new arguments are taken; prepare then opens a connection again.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex){ throw ex; }
    catch(java.sql.SQLException ex){ throw new isf.util.GcqsQuerySystemException(-1, ex.toString()); }
  }

  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps != null) ps.close();
    }  
    catch(java.sql.SQLException sqlex)
    { 
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
      bError = true;
    }
    // Cleared even when close failed, so a later call does not close the same statement twice.
    ps = null;
    // A failure in either closing the statement or returning the connection ends in an
    // SQLException.
    if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // The class runs one query, so exactly one argument block is allowed; otherwise code 6.
    if(vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if(!openConnections()) throw new java.sql.SQLException(strError);
    java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
    // The block must be {start date, end date, period mode}; the dates are read with format
    // 'YYYY/MM/DD' and the mode is compared with 'MEN' or 'DIA'.
    if(vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    isf.domain.gcqs.PatternTemplateSQL ptSQL = null;
    // Stays false for every argument here, so a non-String argument reaches the ClassCastException
    // handler as code 12, "A primitive value was expected".
    boolean bArrayExpected = false;
    try
    {
      // Set B merges daily ('DIA') consumptions with hourly ('HOR') ones whose FEC_REGUL is null,
      // both simple and mixed, each joined to stock quality recorded on the last day of its month.
      // The outer query weights RESULTADO by CANTIDAD times FACTOR_HUMEDAD, counting only rows
      // with a result in the divisor and giving 0 when that divisor sums to 0. For example,
      // quantities 10 and 30 with factor 1 and results 5 and 9 give (50 + 270) / 40 = 8. A mode
      // other than 'MEN' or 'DIA' makes FECHA null.
      ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT   B.COD_PARAMETRO,   DECODE (? , 'MEN', TO_CHAR(TO_DATE(B.FEC_HOR_CONSUMO,'DD/MM/YYYY'),'YYYY-MM'), 'DIA', TO_CHAR(TO_DATE(B.FEC_HOR_CONSUMO,'DD/MM/YYYY'),'YYYY-MM-DD')) AS FECHA ,   DECODE(SUM ( B.CANTIDAD * B.FACTOR_HUMEDAD * ( DECODE ( B.RESULTADO , NULL , NULL , 1 ) ) ), 0, 0, SUM ( B.CANTIDAD * B.RESULTADO * B.FACTOR_HUMEDAD )   / SUM ( B.CANTIDAD * B.FACTOR_HUMEDAD * ( DECODE ( B.RESULTADO , NULL , NULL , 1 ) ) )) AS RESULTADO ,   B.GRUPO,   B.COD_ELEM_ALMAC   FROM   (   SELECT   DISTINCT ( CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ) ,   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,   A.CANTIDAD ,   A.N_CONSUMOS ,   A.N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_EXISTENCIAS ,   CENCMB_CALIDAD_EXISTENCIAS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE /*CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   AND*/ CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   UNION   SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE /*CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   AND*/ CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO <= LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS   UNION /* ------------------------------------------------- */   SELECT   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,    ( SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.RESULTADO * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) / SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,    DECODE ( SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,    SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) AS CANTIDAD ,   TO_NUMBER ( NULL ) AS N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) AS FEC_HOR_CONSUMO ,   A.COD_GRUPO AS GRUPO ,   A.COD_ELEM_ALMAC   FROM   CENCMB_RATIOS_CONSUMO_GRUPO ,   CENCMB_RATIOS_CONSUMO ,   CENCMB_EXISTENCIAS ,   CENCMB_CALIDAD_EXISTENCIAS ,    (   SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS   WHERE /*CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   AND*/ CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   UNION   SELECT CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   'MEZ' ,   CENCMB_CONSUMOS.COD_GRUPO ,   CENCMB_CONSUMOS.CANTIDAD ,   CENCMB_CONSUMOS.FEC_HOR_CONSUMO   FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   WHERE /*CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   AND*/ CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY/MM/DD' )   AND CENCMB_CONSUMOS.COD_PER_CONSUMO = 'HOR'   AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    ) A   WHERE    CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND A.FEC_HOR_CONSUMO <= LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS   GROUP BY   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,   TO_CHAR ( A.FEC_HOR_CONSUMO , 'DD/MM/YYYY' ) ,   A.COD_ELEM_ALMAC ,   A.COD_GRUPO   ) B   GROUP BY   DECODE (? , 'MEN', TO_CHAR(TO_DATE(B.FEC_HOR_CONSUMO,'DD/MM/YYYY'),'YYYY-MM'), 'DIA', TO_CHAR(TO_DATE(B.FEC_HOR_CONSUMO,'DD/MM/YYYY'),'YYYY-MM-DD')),   B.COD_PARAMETRO ,   B.COD_ELEM_ALMAC ,   B.GRUPO");
               // Placeholders in text order: 0 is the mode in the SELECT list, 1 to 8 are start
               // and end pairs for the four date filters, and 9 is the mode in GROUP BY.
               // Placeholders 0 and 9 take the same value so FECHA is selected exactly as it is
               // grouped.
               bArrayExpected = false; ptSQL.setArgument(0, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false; ptSQL.setArgument(1, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false; ptSQL.setArgument(2, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false; ptSQL.setArgument(3, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false; ptSQL.setArgument(4, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false; ptSQL.setArgument(5, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false; ptSQL.setArgument(6, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false; ptSQL.setArgument(7, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false; ptSQL.setArgument(8, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false; ptSQL.setArgument(9, (String)vQueryArgument.get(2), 0);
      try
      {
        // No parameters are set on ps afterwards, so the text from getCompleteForm runs as it
        // stands; a missing argument there is rewrapped as SQLException.
        ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0) ;
      }
      catch(isf.util.NotEnoughArgumentsException neaex){ throw new java.sql.SQLException(neaex.toString()); }
    }
    catch(ClassCastException ex){ throw new isf.util.GcqsQuerySystemException(((bArrayExpected)?11:12), ((bArrayExpected)?"An array value":"A primitive value") + " was expected"); }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      // A pool connection is requested only when none was supplied and none is held, so repeated
      // prepares reuse the open one. Failure shows as a false return with strError filled, which
      // prepare turns into SQLException.
      try{ if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_DISCHARGE_CON_QUALITY"); }
      catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      // Only pooled connections are returned; a supplied connection stays open for its owner.
      try{ if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_DISCHARGE_CON_QUALITY", conndbcencom); }
      catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even if freeConnection fails, so the next openConnections asks the pool afresh.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    // SQL failures map to code -1 and any other exception to -2; true is the only value returned.
    try
    {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vResultSetQuery = null;
      vResultSetQuery = new java.util.Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_DISCHARGE_CON_QUALITY_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after executeQuery succeeds, so a failed run leaves the previous results in
      // place, in the [[name, ResultSet]] shape getResultSet reads.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(java.sql.SQLException sqlex){ throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString()); }
    catch(Exception ex){ throw new isf.util.GcqsQuerySystemException(-2, ex.toString()); }
  }
}
