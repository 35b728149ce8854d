/*
 * Runs three Oracle aggregate queries over CENCMB_CONSUMOS and hands back their open ResultSets by
 * query name through the IExecutorMethod contract. Each query sums CANTIDAD per period, COD_GRUPO,
 * COD_ELEM_ALMAC and COD_UNIDAD within a date range. The first takes rows with COD_VERSION 1, the
 * second rows with a higher version and no FEC_REGUL, and the third the version just before those.
 * A caller supplies arguments through init or the argument-taking execute, may hand in its own
 * connection with setConnection, calls execute, reads getResultSet or getResults, and then calls
 * closeStatements. Between these calls, prepare builds all three statements before executeQuerys
 * runs them, and the fields hold the statements, connection and results.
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

public class CENCMB_BUS_DISCHARGE_CON_QUANTITY implements IExecutorMethod
{
  /**
   * Error text shared by openConnections, closeConnections and closeStatements; each of them
   * empties it before appending messages, and it becomes the message of the SQLException that
   * follows a failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Three argument blocks in query order (first, last, penultimate version), each a Vector of
   * three Strings: start date, end date and period selector, with the dates in YYYY-MM-DD form.
   */
  private Vector vArguments = null;
  /**
   * Set only by executeQuerys: three two-element Vectors, each holding the query name and then its
   * ResultSet, at indexes 0, 1 and 2; null until the first successful run.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection and is never reset to false; from then on
   * openConnections and closeConnections leave the pool alone and the connection stays the
   * caller's.
   */
  private boolean bSetConnection = false;

  /**
   * Statements for the three queries are built by prepare and released by closeStatements; under
   * JDBC, closing a statement also closes the ResultSet it produced.
   */
  private PreparedStatement psFirstVersion = null;

  private PreparedStatement psLastVersion = null;

  private PreparedStatement psPenulVersion = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_BUS_DISCHARGE_CON_QUANTITY()
  {
  }

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
  {
    // Only the method name and argument blocks are kept; nothing is prepared or opened until
    // execute.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Any pool connection this object holds is handed back before the caller's connection is
      // adopted; a null argument is ignored and leaves pool mode in place.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**Returns the maximum number of records per query; 0 (no limit) for each of the three queries.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords  = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Names map to the fixed indexes used by executeQuerys: first 0, last 1, penultimate 2. Before
    // a successful execute, vResultSet is null and this throws NullPointerException.
    if(strQueryName.equals("CENCMB_GET_DISCHARGE_CON_FIRST_VERSION_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if(strQueryName.equals("CENCMB_GET_DISCHARGE_CON_LAST_VERSION_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    if(strQueryName.equals("CENCMB_GET_DISCHARGE_CON_PENUL_VERSION_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);

    // If get here, then no query was found.
    throw new NameNotFoundException(13L,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    // Reuses the arguments from init. Unlike the argument-taking overload, it does not close
    // earlier statements first, so prepare writes over those fields.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Query-system errors pass through unchanged. SQL errors, including pool failures and
      // NotEnoughArgumentsException rethrown by prepare, become code -1 carrying the exception
      // text.
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,1003);
  }

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first also frees a pool connection, so prepare fetches a fresh one; if any close
      // fails, the SQLException is wrapped as code -1 and no query runs.
      closeStatements();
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
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**Closes all prepared statements and frees the pooled connection;
   * collected errors are thrown together as one SQLException.
   */
  public void closeStatements() throws SQLException
  {
    // Each statement is closed in its own try, so a failure on one still lets the others close and
    // be nulled.
    strError = new String();
    boolean bError = false;

    try
    {
      if(psFirstVersion != null) psFirstVersion.close();
    }
    catch(SQLException ex)
    {
      strError += "Msg="+ ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    psFirstVersion = null;
    try
    {
      if(psLastVersion != null) psLastVersion.close();
    }
    catch(SQLException ex)
    {
      strError += "Msg="+ ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    psLastVersion = null;
    try
    {
      if(psPenulVersion != null) psPenulVersion.close();
    }
    catch(SQLException ex)
    {
      strError += "Msg="+ ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    psPenulVersion = null;
    // The || short-circuits: after a statement close error, closeConnections is not called and the
    // message lists the statement errors. Otherwise closeConnections runs and empties strError
    // first, so the message can hold only a pool error.
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // Checked before any connection is opened: there must be exactly three blocks, one per query,
    // and any other count gives code 6.
    if(vArguments.size() != 3) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if(!openConnections()) throw new SQLException(strError);

    // Argument verification
    Vector vFirstArguments = (Vector)vArguments.get(0);

    // Each block must hold exactly three values, otherwise code 1.
    if(vFirstArguments.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    boolean bFirstArrayExpected = false;
    try{
    // The inner UNION takes COD_VERSION 1 rows, either with their COD_ELEM_ALMAC_SIMPLE or, when
    // that is null, with each CENCMB_CONSUMOS_COMB_MEZCLA element and quantity joined on
    // N_CONSUMOS. DECODE turns the timestamp into YYYY-MM for 'MEN' or YYYY-MM-DD for 'DIA'.
    // Example: CANTIDAD 5 and 3 on two days of one month give one row of 8 under 'MEN' but two
    // rows under 'DIA'. Any other selector yields a null period, merging all days. UNION drops
    // rows identical in all five columns before summing.
    PatternTemplateSQL ptSQLFirstVersion = new PatternTemplateSQL("SELECT   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD'))   AS FEC_HOR_CONSUMO,   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD ,   SUM (CANTIDAD) AS CANTIDAD   FROM    (   \tSELECT   \tFEC_HOR_CONSUMO ,   \tCOD_GRUPO ,   \tCOD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   \tCOD_UNIDAD ,   \tCANTIDAD   \tFROM CENCMB_CONSUMOS   \tWHERE   \tCOD_VERSION = 1 AND   \tCOD_ELEM_ALMAC_SIMPLE IS NOT NULL AND   \tFEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \tTO_DATE ( ? , 'YYYY-MM-DD' )   \tUNION   \tSELECT   \tFEC_HOR_CONSUMO ,   \tCENCMB_CONSUMOS.COD_GRUPO ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   \tCENCMB_CONSUMOS.COD_UNIDAD ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   \tFROM   \tCENCMB_CONSUMOS ,   \tCENCMB_CONSUMOS_COMB_MEZCLA   \tWHERE   \tCENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   \tCENCMB_CONSUMOS.COD_VERSION = 1 AND   \tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND   \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \tTO_DATE ( ? , 'YYYY-MM-DD' )    )   GROUP BY   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD')),   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD");

    bFirstArrayExpected = false;
    // The six placeholders are filled in text order (selector, start, end, start, end, selector),
    // so block index 2 feeds the DECODE in both SELECT and GROUP BY, and indexes 0 and 1 feed each
    // BETWEEN. Nothing is bound on the PreparedStatement later, so the values reach the database
    // only through the text from getCompleteForm.
    ptSQLFirstVersion.setArgument(0,(String)vFirstArguments.get(2),0);
    bFirstArrayExpected = false;
    ptSQLFirstVersion.setArgument(1,(String)vFirstArguments.get(0),0);
    bFirstArrayExpected = false;
    ptSQLFirstVersion.setArgument(2,(String)vFirstArguments.get(1),0);
    bFirstArrayExpected = false;
    ptSQLFirstVersion.setArgument(3,(String)vFirstArguments.get(0),0);
    bFirstArrayExpected = false;
    ptSQLFirstVersion.setArgument(4,(String)vFirstArguments.get(1),0);
    bFirstArrayExpected = false;
    ptSQLFirstVersion.setArgument(5,(String)vFirstArguments.get(2),0);
    try{
    // A NotEnoughArgumentsException from building the text is rethrown as SQLException. A maxRows
    // of 0 means no row limit in JDBC.
    psFirstVersion = conndbcencom.prepareStatement(ptSQLFirstVersion.getCompleteForm());
    psFirstVersion.setMaxRows(0);
    }catch(NotEnoughArgumentsException neaex)
     {
       throw new SQLException(neaex.toString());
    }

    }catch(ClassCastException ex)
    {
      // The flag is false at every cast, so a non-String argument always gives code 12, "A
      // primitive value was expected".
      throw new GcqsQuerySystemException(bFirstArrayExpected?11L:12L,(bFirstArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    // Argument verification
    Vector vLastArguments = (Vector)vArguments.get(1);

    if(vLastArguments.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    boolean bLastArrayExpected = false;
    try{
    // Same shape as the first query, but it takes rows with COD_VERSION above 1 and a null
    // FEC_REGUL; its block fills the placeholders in the same order.
    PatternTemplateSQL ptSQLLastVersion = new PatternTemplateSQL("SELECT   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD'))   AS FEC_HOR_CONSUMO,   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD ,   SUM ( CANTIDAD ) AS CANTIDAD   FROM    (   \tSELECT   \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO ,   \tCOD_GRUPO ,   \tCOD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   \tCOD_UNIDAD ,   \tCANTIDAD   \tFROM CENCMB_CONSUMOS   \tWHERE   \tCOD_VERSION > 1 AND   \tFEC_REGUL IS NULL AND   \tCOD_ELEM_ALMAC_SIMPLE IS NOT NULL AND   \tFEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \tTO_DATE ( ? , 'YYYY-MM-DD' )   \tUNION   \tSELECT   \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO ,   \tCENCMB_CONSUMOS.COD_GRUPO ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   \tCENCMB_CONSUMOS.COD_UNIDAD ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   \tFROM   \tCENCMB_CONSUMOS ,   \tCENCMB_CONSUMOS_COMB_MEZCLA   \tWHERE   \tCENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   \tCENCMB_CONSUMOS.COD_VERSION > 1 AND   \tCENCMB_CONSUMOS.FEC_REGUL IS NULL AND   \tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND   \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \tTO_DATE ( ? , 'YYYY-MM-DD' )    )   GROUP BY   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD')),   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD");

    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(0,(String)vLastArguments.get(2),0);
    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(1,(String)vLastArguments.get(0),0);
    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(2,(String)vLastArguments.get(1),0);
    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(3,(String)vLastArguments.get(0),0);
    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(4,(String)vLastArguments.get(1),0);
    bLastArrayExpected = false;
    ptSQLLastVersion.setArgument(5,(String)vLastArguments.get(2),0);
    try{
    psLastVersion = conndbcencom.prepareStatement(ptSQLLastVersion.getCompleteForm());
    psLastVersion.setMaxRows(0);
    }catch(NotEnoughArgumentsException neaex)
     {
       throw new SQLException(neaex.toString());
    }

    }catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bLastArrayExpected?11L:12L,(bLastArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    // Argument verification
    Vector vPenulArguments = (Vector)vArguments.get(2);

    if(vPenulArguments.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    boolean bPenulArrayExpected = false;
    try{
    // Keeps rows whose (COD_VERSION, COD_CONSUMO) equals the version minus one of a row passing
    // the last-version filter. The date range is tested on that newer row, not the earlier one.
    // For example, if COD_CONSUMO 7 has version 3 with a null FEC_REGUL inside the range, version
    // 2 of 7 is summed whatever its own FEC_HOR_CONSUMO, yet it is grouped by its own timestamp.
    PatternTemplateSQL ptSQLPenulVersion = new PatternTemplateSQL("SELECT   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD'))   AS FEC_HOR_CONSUMO ,   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD ,   SUM ( CANTIDAD ) AS CANTIDAD   FROM    (   \tSELECT   \tFEC_HOR_CONSUMO ,   \tCOD_GRUPO ,   \tCOD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   \tCOD_UNIDAD ,   \tCANTIDAD   \tFROM CENCMB_CONSUMOS   \tWHERE   \t ( COD_VERSION , COD_CONSUMO ) IN   \t\t (   \t\tSELECT COD_VERSION-1 , COD_CONSUMO   \t\tFROM CENCMB_CONSUMOS   \t\tWHERE   \t\tCOD_VERSION > 1 AND   \t\tFEC_REGUL IS NULL AND   \t\tCOD_ELEM_ALMAC_SIMPLE IS NOT NULL AND   \t\tFEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t\tTO_DATE ( ? , 'YYYY-MM-DD' ) \t   \t\t )   \tUNION   \tSELECT   \tCENCMB_CONSUMOS.FEC_HOR_CONSUMO ,   \tCENCMB_CONSUMOS.COD_GRUPO ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   \tCENCMB_CONSUMOS.COD_UNIDAD ,   \tCENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   \tFROM   \tCENCMB_CONSUMOS ,   \tCENCMB_CONSUMOS_COMB_MEZCLA   \tWHERE   \t ( CENCMB_CONSUMOS.COD_CONSUMO , CENCMB_CONSUMOS.COD_VERSION ) IN   \t\t (   \t\tSELECT CENCMB_CONSUMOS.COD_CONSUMO , CENCMB_CONSUMOS.COD_VERSION-1   \t\tFROM   \t\tCENCMB_CONSUMOS ,   \t\tCENCMB_CONSUMOS_COMB_MEZCLA   \t\tWHERE   \t\tCENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   \t\tCENCMB_CONSUMOS.COD_VERSION > 1 AND   \t\tCENCMB_CONSUMOS.FEC_REGUL IS NULL AND   \t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND   \t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t\tTO_DATE ( ? , 'YYYY-MM-DD' )   \t\t )    )   GROUP BY   DECODE (? , 'MEN', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM'), 'DIA', TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM-DD')) ,   COD_GRUPO ,   COD_ELEM_ALMAC ,   COD_UNIDAD");

    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(0,(String)vPenulArguments.get(2),0);
    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(1,(String)vPenulArguments.get(0),0);
    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(2,(String)vPenulArguments.get(1),0);
    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(3,(String)vPenulArguments.get(0),0);
    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(4,(String)vPenulArguments.get(1),0);
    bPenulArrayExpected = false;
    ptSQLPenulVersion.setArgument(5,(String)vPenulArguments.get(2),0);
    try{
    psPenulVersion = conndbcencom.prepareStatement(ptSQLPenulVersion.getCompleteForm());
    psPenulVersion.setMaxRows(0);
    }catch(NotEnoughArgumentsException neaex)
     {
       throw new SQLException(neaex.toString());
    }

    }catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bPenulArrayExpected?11L:12L,(bPenulArrayExpected?"An array value":"A primitive value")+" was expected");
    }
  } // End prepare method

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        // An existing connection is kept, so repeated execute calls without closeStatements reuse
        // one pool connection. A pool failure becomes a false result with its message in strError.
        if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_DISCHARGE_CON_QUANTITY");
      }
      catch(Exception excp)
      {
        strError += "Msg="+ excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // Only a pool-lent connection is returned and nulled; a caller's connection is left open
        // and kept.
        if(conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_BUS_DISCHARGE_CON_QUANTITY",conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg="+ excp.getMessage()+"\r\n";
        bOk = false;
      }
    conndbcencom = null;

    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Queries run in the order first, last, penultimate into a local Vector, which is published
      // only after all three succeed. A failure therefore leaves vResultSet at its previous value,
      // and any ResultSet opened before the failure stays open until closeStatements.
      Vector vResultSetAux = new Vector(3);
      Vector vFirstVersionQuery = new Vector(2);
      vFirstVersionQuery.add(0,"CENCMB_GET_DISCHARGE_CON_FIRST_VERSION_QUERY");
      vFirstVersionQuery.add(1,psFirstVersion.executeQuery());
      vResultSetAux.add(0,vFirstVersionQuery);

      Vector vLastVersionQuery = new Vector(2);
      vLastVersionQuery.add(0,"CENCMB_GET_DISCHARGE_CON_LAST_VERSION_QUERY");
      vLastVersionQuery.add(1,psLastVersion.executeQuery());
      vResultSetAux.add(1,vLastVersionQuery);

      Vector vPenulVersionQuery = new Vector(2);
      vPenulVersionQuery.add(0,"CENCMB_GET_DISCHARGE_CON_PENUL_VERSION_QUERY");
      vPenulVersionQuery.add(1,psPenulVersion.executeQuery());
      vResultSetAux.add(2,vPenulVersionQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL failures map to code -1 and any other exception maps to -2, each carrying the
      // exception text.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
