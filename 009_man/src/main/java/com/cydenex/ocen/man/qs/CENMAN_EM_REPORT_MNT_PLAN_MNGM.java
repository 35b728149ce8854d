/*
 * Runs two report queries over one element subtree and date range and returns each ResultSet under
 * its own name. Callers pass two argument blocks of five strings. The first block drives a
 * breakdown of work orders by scheduling flag, state and work type; the second drives a count of
 * scheduled work orders both generated and closed in the range. prepare checks the block count,
 * takes a "dbcenman" pool connection unless one was injected via setConnection, and prepares both
 * statements. executeQuerys binds and runs them in order and publishes both pairs together;
 * closeStatements closes both statements, which also closes their ResultSets, and returns a pooled
 * connection.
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

public class CENMAN_EM_REPORT_MNT_PLAN_MNGM implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection supplies an external connection, which is then never returned to the
   * pool here.
   */
  private boolean bSetConnection = false;

  private PreparedStatement pstmtMain = null;
  private PreparedStatement pstmtCount = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_REPORT_MNT_PLAN_MNGM()
  {
  }

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale parameters are
   * not used here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId	, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection before the injected one takes its place.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    // Holds one Integer per query, in the same order as the pairs that getResultSet indexes.
    vMaxNumberOfRecords.add(1,new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The main breakdown is pair 0 and the scheduled count is pair 1, matching the insertion order
    // in executeQuerys.
    if (strQueryName.equals("CENMAN_EM_REPORT_MNT_PLAN_MNGM"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else if (strQueryName.equals("CENMAN_EM_REPORT_MNT_PLAN_MNGM_PROG"))
      return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Does not close earlier statements first and reuses the arguments stored by init.
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases both old statements and any pooled connection before prepare borrows again.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return (vResultSet);
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (pstmtMain != null)
        pstmtMain.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage();
      strError += ", Error code=" + sqlex.getErrorCode();
      strError += ", State=" + sqlex.getSQLState();
      strError += "\r\n";
      bError = true;
    }
    // Each statement is closed in its own try, so a failure on the first does not stop the second
    // from closing.
    pstmtMain = null;

    try
    {
      if (pstmtCount != null)
        pstmtCount.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage();
      strError += ", Error code=" + sqlex.getErrorCode();
      strError += ", State=" + sqlex.getSQLState();
      strError += "\r\n";
      bError = true;
    }
    pstmtCount = null;

    // The connection is released even after a statement close failed, and any failure surfaces as
    // one SQLException.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
  	// One block per statement; checked before any connection is acquired.
  	if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    
    if (!openConnections())
      throw new SQLException(strError);

    // Work orders generated in the date range, grouped by scheduling flag, state and work type
    pstmtMain = conndbcenman.prepareStatement("SELECT COUNT ( DISTINCT ( OT.ID_OT ) ) AS NUMBER_OTS , OT.FLG_PROGRAMADO , " +
		"  	OT.COD_ESTADO , OT.ID_TIPO_TBJO , T.DES_TIPO_TBJO , T.ORDEN " +
		  "  FROM CENMAN_EM_ORDEN_TRABAJO OT , " +
		  "  	CENMAN_EM_OT_ELEMENTOS OT_EL , " +
		  "  	CENMAN_EM_TIPO_TBJO T , " +
		  "  	 ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
		  "  		WHERE ID_SECUENCIAL_EMPRESA = ? " +
		  "  		START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) " +
		  "  		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM " +
		  "  WHERE OT.ID_OT = OT_EL.ID_OT " +
		  "   AND ( OT.FEC_GENERACION_TS >= ? ) " +
		  "   AND ( OT.FEC_GENERACION_TS < ? ) " +
		  "   AND OT_EL.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS " +
		  "   AND OT.ID_TIPO_TBJO = T.ID_TIPO_TBJO " +
		  "  GROUP BY OT.FLG_PROGRAMADO , OT.ID_TIPO_TBJO , OT.COD_ESTADO , T.DES_TIPO_TBJO , T.ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In the subquery, placeholder 3 selects the start row through DECODE. With 0, placeholder 2
    // is compared with COD_FUNCIONAL_PADRE, so the walk starts at that functional code's children;
    // with 3, it is compared with ID_SECUENCIAL_ELEMENTOS, starting at that element. Any other
    // mode makes DECODE return NULL, so no row starts the walk and the result is empty.
    // COUNT(DISTINCT) counts a work order linked to several subtree elements only once.
    pstmtMain.setMaxRows(0);

    // Scheduled work orders generated and closed within the same date range
    pstmtCount = conndbcenman.prepareStatement("SELECT COUNT ( DISTINCT ( OT.ID_OT ) ) AS NUMBER_OTS " +
		" FROM CENMAN_EM_ORDEN_TRABAJO OT , " +
		" 	CENMAN_EM_OT_ELEMENTOS OT_EL , " +
		" 	 ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
		" 		WHERE ID_SECUENCIAL_EMPRESA = ? " +
		" 		START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) " +
		" 		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM " +
		" WHERE (OT.ID_OT = OT_EL.ID_OT) " +
		"  AND ( OT.FEC_GENERACION_TS >= ? ) " +
		"  AND ( OT.FEC_GENERACION_TS < ? ) " +
		"  AND ( OT.FEC_CIERRE_OT >= ? ) " +
		"  AND ( OT.FEC_CIERRE_OT < ? ) " +
		"  AND OT_EL.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS " +
		"  AND OT.FLG_PROGRAMADO = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Both date windows are half-open, from start inclusive to end exclusive, so back-to-back
    // ranges never count a work order twice. With no GROUP BY, this query always returns exactly
    // one row, counting only rows with FLG_PROGRAMADO = 1.
    pstmtCount.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Keeps an already borrowed connection, so a repeated prepare does not take a second one.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_REPORT_MNT_PLAN_MNGM");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage();
        strError += "\r\n";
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_REPORT_MNT_PLAN_MNGM", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage();
        strError += "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the next openConnections borrows anew.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = null;

      vQueryArgument = (Vector)vArguments.get(0);
      // Five values: company id, start value, start mode, then the from-date and to-date strings.
      if (vQueryArgument.size() != 5)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      pstmtMain.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      // Bound as a string because mode 0 compares it with a functional code.
      pstmtMain.setString(2, (String)vQueryArgument.get(1));
      pstmtMain.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

      // Date strings are parsed by DateConverse and bound as java.sql.Date through their
      // millisecond value.
      pstmtMain.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
      pstmtMain.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_REPORT_MNT_PLAN_MNGM");
      vResultSetQuery.add(1,pstmtMain.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // The second block is checked only after the first query has run; if it fails, the first
      // ResultSet stays open but is never published.
      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 5)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      pstmtCount.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      pstmtCount.setString(2, (String)vQueryArgument.get(1));
      pstmtCount.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

      pstmtCount.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
      pstmtCount.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

      // The closing date range reuses the same bounds as the generation range
      pstmtCount.setDate(6, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
      pstmtCount.setDate(7, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_EM_REPORT_MNT_PLAN_MNGM_PROG");
      vResultSetQuery1.add(1,pstmtCount.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      // Both pairs are published together, so a failure anywhere above leaves the previous results
      // in vResultSet.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Catches failures in casting or parsing the argument strings, reported with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
