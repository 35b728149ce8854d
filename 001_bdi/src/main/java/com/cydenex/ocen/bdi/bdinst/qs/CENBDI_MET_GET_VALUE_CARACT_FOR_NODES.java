/*
 * Reads characteristic values for a start element and every element below it in the element tree,
 * for a given list of type identifiers, through the IExecutorMethod contract. init keeps the
 * argument blocks and the language. execute calls prepare, which checks the single two-argument
 * block, widens both IN lists to the number of types and binds the values; executeQuerys then runs
 * the statement and stores the open ResultSet under CENBDI_QRY_GET_VALUE_CARACT_FOR_NODES. A
 * connection given to setConnection stays the caller's; otherwise one is borrowed from the
 * "dbcenbdi" pool and freed in closeStatements. Only rows whose VALORTIPO is not null are
 * returned, each with the long value from CENBDE_VALOR_CARAC_LARGA for the same inventory entry
 * and types.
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

public class CENBDI_MET_GET_VALUE_CARACT_FOR_NODES implements IExecutorMethod
{

  private String strError = null, strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once the caller supplies the connection; the pool is then bypassed for both taking and
   * freeing.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;


  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;


  /**
   * The language is upper-cased here, so a null language throws NullPointerException.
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
      // Returns any pooled connection before adopting the supplied one; null is ignored.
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
    // Needs a prior successful execute, since vResultSet starts as null. An unknown name gets
    // NameNotFoundException 13.
    if (strQueryName.equals("CENBDI_QRY_GET_VALUE_CARACT_FOR_NODES"))
      return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the blocks from init; SQLExceptions become error -1.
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
      // Closes the earlier statement and frees a pooled connection before the new arguments
      // replace the old ones.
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
   * Closing ps0 also closes the ResultSet given out. The connection is freed only when that close
   * succeeded, and any failure is raised with the collected message.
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
    // One argument block is required; otherwise error 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // Walks the element tree from the given start node and keeps the nodes that have a value for the requested types
    String sQueryToken0 = "SELECT * FROM (" +
    "    SELECT COD_FUNCIONAL, ID_SECUENCIAL_ELEMENTOS, "+
    "   (SELECT VALOR_CARACTERISTICA " +
    "  \t\t FROM CENBDE_VALOR_CARAC_TIPO VALOR " +
    "  \t\t WHERE VALOR.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
    "  \t\t AND VALOR.ID_TIPO_RESTO in (? ) ) AS VALORTIPO, "+
    "   (SELECT VALOR_CARACTERISTICA " +
    "  \t\t FROM CENBDE_VALOR_CARAC_LARGA VALOR " +
    "  \t\t WHERE VALOR.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
    "  \t\t AND VALOR.ID_TIPO_RESTO in (? ) ) VALOR_LARGA" +
    "\t\t\t \t\t" +
    "    FROM CENBDE_V_ELEMENTOS ELEMENTOS " +
    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" +
    "    START WITH ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
    "  ) WHERE VALORTIPO IS NOT NULL";

    sQueryToken0 = CENBDI_MET_GET_VALUE_CARACT_FOR_NODES.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // The block must hold the array of type identifiers, then the start element identifier; any
    // other size gives error 1.
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Records which cast is running, so a ClassCastException can report whether an array or a
    // single value had the wrong type.
    boolean bArrayExpected = false;
    try
    {

      bArrayExpected = true;
      String[] astrTipos = (String[])vQueryArgument.get(0);
	// An empty list would leave "in ( )" in the SQL, so it is rejected with error 19.
	if (astrTipos.length==0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      bArrayExpected = false;
      String strIdElemento = (String)vQueryArgument.get(1);

      // Builds one marker per type, so three types give "?, ?, ?".
      StringBuffer sbMarks = new StringBuffer();
      for (int i = 0; i < astrTipos.length; i++)
        sbMarks.append(i == 0 ? "?" : ", ?");
      // Both subqueries contain "in (? )", so both get the widened list.
      sQueryToken0 = CENBDI_MET_GET_VALUE_CARACT_FOR_NODES.replaceLanguage(sQueryToken0, "in (? )", "in (" + sbMarks.toString() + " )");

      ps0 = conndbcenbdi.prepareStatement(sQueryToken0);
      ps0.setMaxRows(0);
      // Parameters are bound in SQL order: the types for the first IN list, the types again for
      // the second, then the start element. With types {"A","B"} this binds 1=A, 2=B, 3=A, 4=B and
      // 5=the element id.
      int nIndex = 1;
      for (int i = 0; i < astrTipos.length; i++)
        ps0.setString(nIndex++, astrTipos[i]);
      for (int i = 0; i < astrTipos.length; i++)
        ps0.setString(nIndex++, astrTipos[i]);
      ps0.setString(nIndex, strIdElemento);
      return;
    }
    catch (ClassCastException ex)
    {
      // Code 11 means the first argument was not a String array, and 12 means the second was not a
      // String.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

 }

  /**
   * Replaces every non-overlapping match from left to right; an empty pattern returns the input
   * unchanged, because indexOf("") would match at startIdx forever. For example, ("in (? )", "in
   * (? )", "in (?, ? )") gives "in (?, ? )".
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
        // Borrows from the pool only when no connection is held yet.
        if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GET_VALUE_CARACT_FOR_NODES");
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
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_MET_GET_VALUE_CARACT_FOR_NODES", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the connection is never freed twice.
      conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws GcqsQuerySystemException
  {
  try
    {
      Vector vResultSetAux = new Vector(1);

      // No argument check is needed here, because prepare already validated and bound the block.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_GET_VALUE_CARACT_FOR_NODES");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Set only after the query succeeds, so a failed run keeps the previous results.
      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex)
    {
      // SQL errors become -1 and any other exception -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }






}
