/*
 * Runs one parameterized SELECT that lists the characteristic types of an inventory's element
 * type, with the element type description translated into the user's language. init stores the
 * arguments and the upper-cased language. execute calls prepare, which builds and prepares the
 * statement on a pooled or caller-set connection. executeQuerys then binds the two codes and
 * stores the ResultSet under the query name for getResultSet. closeStatements closes the statement
 * and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_LIST_CHARACTERISTIC_INVENT implements isf.domain.gcqs.IExecutorMethod
{

  //Variables for method use
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * True once setConnection accepts a connection; the pool is then never used, so the caller owns
   * closing that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement psQuery = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection is still false, so a connection already borrowed from the pool
      // is freed before the caller's connection replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Only this exact name matches, and any other throws NameNotFoundException with code 13.
    // Before a successful execute, vResultSet is null and this throws NullPointerException.
    if ( strQueryName.equals("CENBDM_GET_LIST_CHARACTERISTIC_INVENT")) //Query CENBDM_GET_LIST_CHARACTERISTIC_INVENT
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY); //By default forward-only mode
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);  //By default forward-only mode
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Frees the previous statement and pooled connection first, so prepare borrows a fresh one;
      // a failure here is reported as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (psQuery != null) psQuery.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
          + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }


    psQuery = null;

    // Because of the short-circuit, a failed statement close skips closeConnections and keeps the
    // connection. When only closeConnections fails, its message replaces strError, since it resets
    // that field.
    if (!bError && closeConnections()) return;
    else
    {
      throw new SQLException(strError);
    }
  }

  /**
   * Joins inventory, element type and characteristic type on COD_TIPO_ELEMENTO, filtered by
   * inventory code and element type. CODE joins ids and quoted names: for example 5, PUMP, 7 and
   * Temp give 5 , 'PUMP' , 7 , 'Temp', while COD_RESTO_INVENTARIO gives 5,7.
   */
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    if (vArguments.size() != 1)
      throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    //Query CENBDM_GET_LIST_CHARACTERISTIC_INVENT
    String sQuery="SELECT TO_CHAR ( A.ID_TIPO_RESTO ) || ' , ''' || A.COD_TIPO_ELEMENTO ||''' , ' || C.ID_SECUENCIAL_INVENTARIO || ' , ''' || A.NOM_CARACTERISTICA || ''''AS CODE ," +
                  "    CENBDT_TRASLATE_TEXT ( B.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS DESC_TIPO_ELEMENTO ," +
                  "    C.NOM_INVENTARIO AS NOM_INVENTARIO ," +
                  "    '[' || C.COD_INVENTARIO || '] ' || A.NOM_CARACTERISTICA AS CARACTERISTICA," +
                  "   TO_CHAR (A.ID_TIPO_RESTO)" +
                  "    || ','" +
                  "    || C.ID_SECUENCIAL_INVENTARIO AS COD_RESTO_INVENTARIO" +
                  "    FROM CENBDE_INVENTARIO C , CENBDE_TIPO_ELEMENTO B , CENBDE_TIPO_RESTO A" +
                  "    WHERE C.COD_INVENTARIO = ? AND" +
                  "   C.COD_TIPO_ELEMENTO = ? AND" +
                  "    C.COD_TIPO_ELEMENTO = B.COD_TIPO_ELEMENTO AND" +
                  "    B.COD_TIPO_ELEMENTO = A.COD_TIPO_ELEMENTO" +
                  "   ORDER BY B.NOM_TIPO_ELEMENTO , C.NOM_INVENTARIO , A.NOM_CARACTERISTICA";
        
    // The language is spliced into the SQL text, so 'LAN_i18N' becomes, for example, 'EN' as the
    // second argument of CENBDT_TRASLATE_TEXT.
    sQuery =  replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

    if (!openConnections()) throw new SQLException(strError);

    // The browse mode becomes the result set type, always read-only; a max rows value of 0 means
    // no JDBC row limit.
    psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);
  }

  /**
   * Replaces each non-overlapping match left to right, so "a XX b XX" with "XX" replaced by "EN"
   * gives "a EN b EN". An empty pattern returns the input at once, because the loop would
   * otherwise never advance.
   */
  public static String replaceLanguage(String input, String oldPattern, String newPattern) {
        if ( oldPattern.equals("") ) {
           return input;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
           result.append( input.substring(startIdx, idxOld) );
           result.append( newPattern );

           startIdx = idxOld + oldPattern.length();
        }
        result.append( input.substring(startIdx) );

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
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_LIST_CHARACTERISTIC_INVENT");
      }
      catch(Exception excp)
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

    if (!bSetConnection) //Top level connection calls this method
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GET_LIST_CHARACTERISTIC_INVENT", conndbcenbdi);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next openConnections borrows anew; a caller-set
      // connection is left untouched.
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;

      //Query CENBDM_GET_LIST_CHARACTERISTIC_INVENT
      vQueryArgument = (Vector)vArguments.get(0);

      // Needs exactly two values, bound as inventory code then element type; a non-String value
      // raises ClassCastException, which is reported as code -2.
      if (vQueryArgument.size() != 2)
        throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

      psQuery.setString(1,(String)vQueryArgument.get(0));
      psQuery.setString(2,(String)vQueryArgument.get(1));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_LIST_CHARACTERISTIC_INVENT");
      vResultSetQuery.add(1, psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
