/*
 * Runs one parameterized report query that sums amounts per element and budget type for three
 * classes (budgeted, planned and actual), joined by UNION, and hands the open ResultSet to the
 * gcqs query system. Callers either call init and then execute, or call execute with a method name
 * and arguments. prepare gets a pooled connection unless setConnection supplied one, then builds
 * the statement. executeQuerys binds 18 string arguments and stores the result set under a fixed
 * query name, where getResultSet and getResults read it. closeStatements closes the statement and,
 * for pooled connections, returns the connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_BUD_SPEND_BY_UNI_OBR_METHOD implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Error text gathered by the close and open helpers, reset at their start and used as the
   * message of the SQLException they cause.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave the connection alone, so the caller owns it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement= null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_RP_GET_BUD_SPEND_BY_UNI_OBR_METHOD()
  {
  }

  /**
   * Only the method name and the argument vector are kept; the user, profile and locale values are
   * not used here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
    return;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. closeConnections runs before bSetConnection is set, so a
    // connection taken earlier from the pool is freed before being replaced.
    if(conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
    return;
  }

  /**
   * One entry of 0, matching setMaxRows(0), which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, since vResultSet stays null until then; the ResultSet
   * sits at index 1 of the single inner vector.
   */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    if(strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_UNI_OBRA_QUERRY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw  new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * An SQLException from preparing is wrapped with code -1, while query-system exceptions pass
   * through unchanged.
   */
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
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The previous statement is closed first and a pooled connection is freed, so prepare fetches a
   * fresh one; a close failure aborts before the new arguments are stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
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

  /**
   * Closing the statement also closes its ResultSet under JDBC, so a result obtained earlier can
   * no longer be read afterwards.
   */
  public void closeStatements() throws SQLException
  {
    boolean bError = false;

    strError = new String();
    try
    {
      if(preparedStatement != null) preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                 ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;

    // Because of short-circuit evaluation, closeConnections is skipped when the statement close
    // already failed, and strError then keeps the statement error text.
    if(bError || !closeConnections())  throw  new SQLException(strError);
    return;
  }

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required because the method runs a single query.
    if(vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
    // The SQL prepared next has three branches of six placeholders each: revision id, element
    // service code, a flag where 0 disables the element service filter, maximum level, row service
    // code, and a flag where 0 disables that filter. Each CONNECT BY subquery makes an element's
    // total include rows belonging to the element and all its descendants through ID_PADRE_REV.
    if(!openConnections()) throw  new SQLException(strError);

    // Budgeted, planned and actual amounts per element, combined with UNION
    preparedStatement = conndbcenman.prepareStatement(
          "SELECT   " +
		  " CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  " CENMAN_RP_PRESUPUESTO.TIPO_PRESUP , " +
		  " SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMPORTE , " +
		  " 'PRESUPUESTO' AS CLASE " +
		  " FROM " +
		  " CENMAN_RP_ELEMENTOS , " +
		  " CENMAN_RP_REVISION_NIVEL , " +
		  " CENMAN_RP_PRESUPUESTO " +
		  " WHERE " +
		  "CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND " + 
		  " ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR " +
		  " CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND " +
		  "CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
		  "AND CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
		  "AND CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( " +
		  " 		   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " +
		  " \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
		  " \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) " +
		  "AND NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) <> 0 " +
		  "AND ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? ) " +
		  " " +
		  "GROUP BY " +
		  "CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  "CENMAN_RP_PRESUPUESTO.TIPO_PRESUP " +
		  "UNION " +
		  "SELECT " +
		  "\t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  "\t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , " +
		  "\t SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) ) AS IMPORTE , " +
		  "\t 'PLANIFICADO' AS CLASE " +
		  "FROM " +
		  "\t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , " +
		  "\t CENMAN_EM_OT_PR_TOTAL_UUOO " +
		  "WHERE " +
		  " CENMAN_RP_ELEMENTOS.ID_REVISION = ? " + 
		  "AND ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR " +
		  "CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) " +
		  "AND NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0 " +
		  "AND CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
		  "AND CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
		  "AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION " +
		  "AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 " +
		  "AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) " +
		  "AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
		  " \t \t\t\t SELECT DISTINCT " +
		  " \t\t\t \t\t\tELE.ID_ELEMENTO " +
		  " \t\t\t\t FROM " +
		  " \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO\t" +
		  "\t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV " +
		  "\t\t\t\t ) AND " +
		  "CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
		  " " +
		  "GROUP BY " +
		  "CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  "CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP " +
		  "UNION " +
		  "SELECT " +
		  "\t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  "\t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , " +
		  "\t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS IMPORTE , " +
		  "\t 'REAL' AS CLASE " +
		  "FROM " +
		  "\t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL " +
		  "WHERE " +
		  "CENMAN_RP_ELEMENTOS.ID_REVISION = ? " + 
		  "AND ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR " +
		  "CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) " +
		  "AND CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
		  "AND CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
		  "AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION " +
		  "AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) " +
		  "AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
		  " \t \t\t\t SELECT DISTINCT " +
		  " \t\t\t \t\t\tELE.ID_ELEMENTO " +
		  " \t\t\t\t FROM " +
		  " \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV " +
		  " \t\t\t\t ) " +
		  " " +
		  "GROUP BY " +
		  "CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
		  "CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP",
		  nBrowseMode,
	      ResultSet.CONCUR_READ_ONLY);
    
    // Zero removes any row cap left over from the driver default.
    preparedStatement.setMaxRows(0);

  }

  /**
   * Reuses an existing connection and only asks the pool when none is held. A failure is recorded
   * in strError and reported as false, which prepare turns into an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_UNI_OBR_METHOD");
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * The connection is set to null even when freeing it fails, so the next open always asks the
   * pool again; injected connections are never touched.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_UNI_OBR_METHOD", conndbcenman);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Each argument arrives as a String. Numeric ones are parsed as Double and truncated to long, so
   * "3.9" becomes 3 and "12" becomes 12.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    Vector vResultSetAux = null;

    try
    {

      vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The count of 18 matches the placeholders in the statement built by prepare.
      if(vQueryArgument.size() != 18)
        throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

      // Positions 1 to 6 feed the budget branch, 7 to 12 the planned branch, and 13 to 18 the
      // actual branch, each in the same order. For example, passing "0" at index 2 makes the
      // element service test true for every row.
      preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setString(2, (String)vQueryArgument.get(1));
      preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      preparedStatement.setString(5, (String)vQueryArgument.get(4));
      preparedStatement.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
      preparedStatement.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
      
      preparedStatement.setString(8, (String)vQueryArgument.get(7));
      preparedStatement.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
      preparedStatement.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
      
      preparedStatement.setString(11, (String)vQueryArgument.get(10));
      preparedStatement.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
      preparedStatement.setLong(13,  new Double((String)vQueryArgument.get(12)).longValue());
      
      preparedStatement.setString(14, (String)vQueryArgument.get(13));
      preparedStatement.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
      preparedStatement.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
      
      preparedStatement.setString(17, (String)vQueryArgument.get(16));
      preparedStatement.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
  
      // The result is stored as a pair of query name and ResultSet, which is the lookup that
      // getResultSet expects.
      Vector vResultSetQuery = new Vector(2);          
      vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_BUD_COST_INV_BY_UNI_OBRA_QUERRY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query succeeds, so a failed run leaves the previous
      // result in place.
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
      // Parse errors fall through to here with code -2, for instance a non-numeric string, a null
      // value, or an element that is not a String; SQL errors use code -1.
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
   
}
