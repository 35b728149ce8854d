/*
 * Fetches the data for printing a material voucher of a work order, with columns such as
 * department (translated to the user's language), supervisor name and code, printed flag and copy
 * count, accounts, order and incidence numbers, job description, contractor and crew name. Callers
 * run init and then execute. prepare checks the single argument block, takes a pooled "dbcenman"
 * connection unless setConnection supplied one, and prepares the SQL. executeQuerys then binds
 * fifteen parameters and keeps the open ResultSet for getResultSet and getResults. closeStatements
 * releases the statement and, when the connection came from the pool, the connection too.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_DATA_PRINT_VOUCHER_METHOD implements IExecutorMethod
{
  // Information about error
  private String strError = null;
  // Method name
  private String strMethodName = null;
  // Vector of arguments vector
  private Vector vArguments = null;
  // Result
  private Vector vResultSet = null;
  // Its connection was passed
  private boolean bSetConnection = false;

  //Language user
  private String strLanguageUser = null;

  /**
   * The only statement. prepare creates it, executeQuerys binds and runs it, and closeStatements
   * closes and clears it.
   */
  private java.sql.PreparedStatement ps0 = null;

  // Pool manager
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  // Connection with dbcenman
  private java.sql.Connection conndbcenman = null;

  // Initialize method
  public void init(String strMethod,
       Vector vArgumentValues,
       long lUserId,
       String strUserName,
       long lProfileId,
       String strLanguage,
       String strCountry)
  {
    strMethodName = strMethod;
    // Upper-cased and bound as the language argument of both translation functions (parameters 1
    // and 13). A null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Switches to a caller-owned connection. Any pooled connection is freed first, and from then on
   * openConnections and closeConnections skip the pool, so the supplied connection is never
   * released by this class. A null argument is ignored.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  // Returns the maximun number of records that the query can generate
  public Vector getMaxNumberOfRecords()
  {
    // Always a one-element vector holding 0, whatever the arguments.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
  }

  // Returns the ResultSet associated with a query
  public ResultSet getResultSet(String strQueryName)
              throws NameNotFoundException
  {
    // Valid only after a successful execute, because vResultSet stays null until then. The
    // ResultSet sits at index 1 of the first entry, after the query name.
    if (strQueryName.equals("CENMAN_EM_GET_DATA_PRINT_VOUCHER_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,
                 strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // prepare must build ps0 before executeQuerys can bind to it. SQL failures from either step
      // reach the caller as GcqsQuerySystemException with code -1.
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

  public boolean execute(String strMethod, Vector vArgumentsParam)
         throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
         throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement, which under JDBC also closes any ResultSet taken from it.
      // It also frees a pooled connection, so prepare takes a new one.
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

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Call this only once the ResultSet has been read, because closing the statement closes it. ps0
   * is cleared even if close fails, and a SQLException is thrown if either closing the statement
   * or freeing the connection failed.
   */
  public void closeStatements()
         throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    if (bError || !closeConnections())
    {
      throw new java.sql.SQLException(strError);
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because a single query is run. The block's contents
    // are checked later, in executeQuerys.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");


    // Connection with dbcenman
    if (!openConnections())
    {
      throw new java.sql.SQLException(strError);
    }

    // Query 0
    StringBuffer strQueryToken = new StringBuffer("SELECT    ");
    strQueryToken.append("(SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, ");
    strQueryToken.append("?");
    strQueryToken.append(") AS DESCRIPCION FROM   ");
    strQueryToken.append("\tCENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_PERSONAL.COD_SERVICIO AND ROWNUM = 1) AS DEPARTAMENTO,    ");
    strQueryToken.append("(SELECT NOMBRE FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_PERSONAL WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL AND ROWNUM = 1) AS NOM_SUPERVISOR,    ");
    strQueryToken.append("(SELECT COD_PERSONAL FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_PERSONAL WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL AND ROWNUM = 1) AS COD_SUPERVISOR,    ");
    strQueryToken.append("(SELECT FLG_IMPRESO FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE VALE_PLANIFICADO = ? AND ROWNUM = 1) AS FLG_IMPRESO,    ");
    strQueryToken.append("(SELECT INTERNAL_ORDER_NUMBER FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = ? AND ROWNUM = 1) AS IO,    ");
    strQueryToken.append("(SELECT IO FROM CENMAN_FINANCIAL_YEAR, CENMAN_RECURRENT_BUDGET, CENMAN_EM_OT_ACCOUNTS    WHERE CENMAN_EM_OT_ACCOUNTS.ID_OT = ? AND ");
    strQueryToken.append("CENMAN_EM_OT_ACCOUNTS.COST_CENTER = CENMAN_RECURRENT_BUDGET.COST_CENTER    AND CENMAN_RECURRENT_BUDGET.ID_FINANCIAL_YEAR = CENMAN_FINANCIAL_YEAR.ID_FINANCIAL_YEAR AND ROWNUM = 1) AS IO_CHAR,    ");
    strQueryToken.append("(SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) AS NUM_OT,    ");
    strQueryToken.append("(SELECT NUM_INCIDENCIA FROM CENMAN_EM_SOL_INCIDENCIA_DIS, CENMAN_EM_SOL_INC_REL_OTS WHERE    CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA = ");
    strQueryToken.append("CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA (+) AND ID_OT = ? ) AS NUM_INCIDENCE,    ");
    strQueryToken.append("(SELECT COD_SERV_EJEC FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) AS COD_SERV_EJEC,    ");
    strQueryToken.append("CENMAN_PERSONAL.COD_SERVICIO AS COD_SERV_PERS,    ");
    strQueryToken.append("(SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? ) AS DES_TRABAJO,    ");
    strQueryToken.append("(SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA, CENMAN_EM_ORDEN_TRABAJO    WHERE ");
    strQueryToken.append("CENBDT_CONTRATA_EMPRESA.COD_CONTRATA = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA AND ");
    strQueryToken.append("CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AS DES_CONTRATISTA,    ");
    strQueryToken.append("(SELECT NUM_COPIAS FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE VALE_PLANIFICADO = ? AND ROWNUM = 1) AS NUM_COPIAS,    ");
    strQueryToken.append("(SELECT CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ");
    strQueryToken.append("?");
    strQueryToken.append(") FROM    CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AS CREW_NAME   FROM CENMAN_PERSONAL   ");
    strQueryToken.append("WHERE COD_PERSONAL = ?");

    // nBrowseMode becomes the result set type (TYPE_FORWARD_ONLY from the overloads that take
    // none), always read-only. In JDBC, setMaxRows(0) means no row limit.
    ps0 = conndbcenman.prepareStatement(strQueryToken.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows(0);
  }


  /**
   * Replaces every non-overlapping occurrence, scanning left to right: ("A_X_X", "X", "EN") gives
   * "A_EN_EN". An empty pattern returns the input as is, since indexOf would otherwise match at
   * the same index forever.
   */
  public static String replaceLanguage(
    String aInput,
    String aOldPattern,
    String aNewPattern)
  {
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is opened. Otherwise an existing connection is
    // reused and only a null one is fetched from the pool; a failure returns false and leaves its
    // message in strError.
    if (!bSetConnection)
    {
      try
      {
        // Connection with dbcenman
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection
                ("dbcenman", "CENMAN_EM_GET_DATA_PRINT_VOUCHER_METHOD");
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
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman",
                "CENMAN_EM_GET_DATA_PRINT_VOUCHER_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }
		return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly three strings. Index 0 is the VALE_PLANIFICADO value, index 1
      // the work-order id and index 2 the staff code.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L,
          "Invalid number of arguments");

      // Parameter numbers follow the placeholder order in prepare: 1 and 13 are the language, 4
      // and 12 the voucher value, 15 the staff code, and all others the work-order id. Moving a
      // subquery there means renumbering here.
      ps0.setString(1, strLanguageUser);

      // The id goes through Double, so "1234" and "1234.0" both bind 1234 and "12.9" binds 12. A
      // non-numeric, null or non-String value ends in GcqsQuerySystemException -2 from the generic
      // catch.
      ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setString(4, (String)vQueryArgument.get(0));

      ps0.setLong(5, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(6, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(7, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(8, new Double((String)vQueryArgument.get(1)).longValue());

	  ps0.setLong(9, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(10, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setLong(11, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setString(12, (String)vQueryArgument.get(0));

      ps0.setString(13, strLanguageUser);

      ps0.setLong(14, new Double((String)vQueryArgument.get(1)).longValue());

      ps0.setString(15, (String)vQueryArgument.get(2));

      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_DATA_PRINT_VOUCHER_QUERY");
      // The ResultSet stays open under the name getResultSet looks for, until ps0 is closed by
      // closeStatements or by the next execute with arguments.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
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
