/*
 * Lists the rows of CENBDT_INFORME_FUNCION through the IExecutorMethod contract, with the module,
 * data type and function descriptions translated into the caller's language. init stores the
 * argument blocks and the upper-cased language. execute then calls prepare, which checks the block
 * count, gets a connection and builds the statement, and executeQuerys, which runs it and stores
 * the open ResultSet in vResultSet for getResultSet and getResults. The connection comes from the
 * shared Pool unless setConnection supplied one. Closing ps0 also closes the ResultSet handed out,
 * so callers read it before closeStatements or the next execute that takes arguments.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_GENERIC_REPORTS_FUNCION implements IExecutorMethod
{

  private String strError = null, strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection stores a connection from the caller; after that, openConnections and
   * closeConnections neither take it from the pool nor return it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * The ResultSet handed out belongs to this statement, so it stays usable only while ps0 is open.
   */
  private PreparedStatement ps0 = null;


  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;


  /**
   * Only the method name, argument blocks and language are kept; the user, profile and country
   * values are ignored. A null language makes this throw NullPointerException.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection is still false, so a pooled connection held so far goes back to
      // the pool before the supplied one replaces it. A null conn is ignored.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }


  public java.util.Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Needs a successful execute first, because vResultSet is null until then and this line would
    // throw NullPointerException. Entry 0 is the name and ResultSet pair built by executeQuerys;
    // any other query name gets NameNotFoundException 13.
    if (strQueryName.equals("CENBDI_QRY_GENERIC_REPORTS_FUNCION"))
      return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the argument blocks given to init. SQLExceptions become GcqsQuerySystemException -1, and
   * the query system's own exceptions pass through unchanged.
   */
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees a pooled connection before the new arguments are
      // stored, so prepare borrows a fresh connection.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The connection is released only if the statement closed without error. Any failure is thrown
   * as a SQLException that carries the collected message.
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
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }




  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is expected; otherwise error 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    String sQueryToken0 = "SELECT " +
    " \tFUNCION.ID_FUNCION, " +
    " \tFUNCION.COD_MODULO, " +
    " \t(SELECT CENBDT_TRASLATE_TEXT (DES_MODULO, 'LAN_i18N') AS DES_MODULO " +
    " FROM CENBDT_MODULO WHERE COD_MODULO = FUNCION.COD_MODULO) AS DES_MODULO, " +
    " \tFUNCION.COD_TIPO_DATO, " +
    " \tCENBDT_TRASLATE_VIEWID('I02', 'DES', FUNCION.COD_TIPO_DATO, 'LAN_i18N')  AS DES_TIPO_DATO, " +
    " \tFUNCION.CODIGO AS COD_FUNCION, " +
    " \tCENBDT_TRASLATE_TEXT (FUNCION.DESCRIPCION, 'LAN_i18N') AS DES_FUNCION, " +
    " \tFUNCION.OPTIMIST_LOCK AS OPT_LOCK " +
    " FROM " +
    " \tCENBDT_INFORME_FUNCION FUNCION";

    // Each LAN_i18N marker inside the SQL literals becomes the upper-cased language, so a language
    // of "en" turns 'LAN_i18N' into 'EN'.
    sQueryToken0 = CENBDI_MET_GENERIC_REPORTS_FUNCION.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    // nBrowseMode is the JDBC result set type, TYPE_FORWARD_ONLY unless the caller passes another,
    // and the results are read-only.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);  // 0 == no limit, CENBDI_MET_GENERIC_REPORTS_FUNCION


  }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right, and copies the text between
   * matches unchanged. For example, ("a X b X", "X", "Y") gives "a Y b Y". An empty pattern
   * returns the input at once, because indexOf would otherwise keep matching at startIdx without
   * moving on.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
         if (aOldPattern.equals("")) {
                 return aInput;
         }
         StringBuffer result = new StringBuffer();
         int startIdx = 0;
         int idxOld = 0;
         while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           result.append(aInput.substring(startIdx, idxOld));
           result.append(aNewPattern);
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
        // A connection already held is reused; otherwise a new one is requested from the
        // "dbcenbdi" pool under this class's name.
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GENERIC_REPORTS_FUNCION");
      }
      catch (Exception excp)
      {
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

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_MET_GENERIC_REPORTS_FUNCION", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the same connection is not returned twice.
      conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws GcqsQuerySystemException
  {
  try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The query has no parameters, so the single block must be empty; otherwise error 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Each result entry is a two-element Vector holding the query name and then the ResultSet,
      // which is the layout getResultSet reads.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_GENERIC_REPORTS_FUNCION");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after executeQuery succeeds, so a failed run leaves the earlier results in
      // place.
      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex)
    {
      // SQL errors map to code -1 and unexpected exceptions to -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }






}
