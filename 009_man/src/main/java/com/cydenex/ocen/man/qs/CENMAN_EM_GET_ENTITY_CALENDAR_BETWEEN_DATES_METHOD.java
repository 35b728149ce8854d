/*
 * Fetches the DIA values of CENBDT_CALENDARIO_ENTIDAD rows with FESTIVO = 1 for one entity type
 * code and entity code, within an inclusive day range. One argument block of four strings comes
 * from init or the three-argument execute. execute prepares the statement on a pooled or
 * caller-given connection, binds the two codes and two parsed dates, and keeps the ResultSet in
 * vResultSet for getResultSet and getResults. Before preparing, replaceLanguage puts the
 * upper-cased user language into the query text. closeStatements closes the statement and frees a
 * pooled connection unless setConnection marked it caller-owned.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 * Method for the table CENBDT_CALENDARIO_ENTIDAD: Obtiene los festivos de una entidad por fecha
 */
public class CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD implements IExecutorMethod 
{
  /**
   * Reset by openConnections, closeConnections and closeStatements, then filled with the failure
   * text that becomes the thrown SQLException message.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave the connection alone; its closing is up
   * to the caller.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init, which therefore needs a non-null language, and used only as the
   * replacement text in replaceLanguage.
   */
  private String strLanguageUser = null;
  // Prepared Statements
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD() 
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
             long lProfileId, String strLanguage, String strCountry) 
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }


  /**
   * Null is ignored; otherwise a pooled connection still held is freed before the caller's one
   * replaces it.
   */
  public void setConnection(Connection conn) 
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcenman = conn;
    }
    else 
    {
      return;
    }
    bSetConnection = true;
  }

  /**
   * The single 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords() 
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only meaningful after a successful execute, which stores the pair of query name and ResultSet
   * that index 1 reads.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
  {
    if (strQueryName.equals("CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_QUERY"))
    {
      return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
    }
    else 
    {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException 
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try 
    {
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) 
    {
      throw ex;
    } 
    catch (SQLException ex) 
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first also closes the previous ResultSet, since JDBC closes a statement's result with
   * the statement.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    try 
    {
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
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }


  public Vector getResults() 
  {
    return vResultSet;
  }

  /**
   * A statement close failure skips freeing the connection; either failure is thrown as an
   * SQLException carrying strError.
   */
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps0 != null) ps0.close();
    } 
    catch (SQLException sqlex) 
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;;
    }
    ps0 = null;
    if (!bError)
    {
      if (closeConnections())
      {
        return;
      }
    }
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
  {
    // Exactly one argument block for the one query, else code 6 before any connection is taken.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    if (!openConnections())
    {
      throw new SQLException(strError);
    }
    String sQueryToken0 =
        "SELECT DIA " + 
        "  FROM CENBDT_CALENDARIO_ENTIDAD " + 
        "  WHERE COD_TIPO_ENTIDAD = ? " + 
        "   AND COD_ENTIDAD = ? " + 
        "   AND DIA >= ? " + 
        "   AND DIA <= ? " + 
        "   AND FESTIVO = 1";
    // Each LAN_i18N token becomes the user language, e.g. "ES"; text without the token, like this
    // query, passes through unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Replaces every occurrence left to right without overlap: "A_LAN_i18N, B_LAN_i18N" with "ES"
   * gives "A_ES, B_ES". An empty pattern returns the input as is, because indexOf would keep
   * matching at startIdx and the loop would never advance.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    if ( aOldPattern.equals("") )
      {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
      {
        result.append(aInput.substring(startIdx,idxOld));
        result.append(aNewPattern);
        // Moving past the match keeps the inserted text from being scanned again.
        startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        // A connection already held is reused, so repeated prepare calls take one pooled
        // connection.
        if (this.conndbcenman == null) this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD",conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing threw, so the next openConnections asks the pool again.
      this.conndbcenman = null;
    }
    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    try
    {
      Vector vQueryArgument = null;
      Vector vResultSetAux = new Vector(1);
      vQueryArgument = (Vector)(this.vArguments.get(0));
      // Exactly four values: entity type code, entity code, first day and last day, bound in that
      // order.
      if (vQueryArgument.size() != 4)
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      ps0.setString(1,(String)vQueryArgument.get(0));
      ps0.setString(2,(String)vQueryArgument.get(1));
      // DateConverse.stringToDate parses the text and its millisecond time becomes a
      // java.sql.Date; a null or non-Date result ends in code -2 through the generic catch.
      ps0.setDate(3,new Date(   ((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(2))).getTime())   );
      ps0.setDate(4,new Date(   ((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(3))).getTime())   );
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    } 
    catch (SQLException sqlex) 
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } 
    catch (GcqsQuerySystemException ex) 
    {
      throw ex;
    } 
    catch (Exception ex) 
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
