/*
 * Runs one parameterized SELECT that lists the contractor offers for a given offer id whose state
 * code is in a supplied list, joined to a contractor description view, and hands back the open
 * ResultSet through the executor interface. Arguments come from init or from the execute
 * overloads. Each execute closes the previous statement and pooled connection, builds the SQL from
 * a template, prepares it with the requested result set type, and runs it. A connection passed to
 * setConnection is used as it is and never given back to the pool; otherwise one is borrowed from
 * the pool on each prepare.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_RP_offer_following_contractor_query implements IExecutorMethod
{
  private String              strError;
  private String              strMethodName;
  private Vector              vArguments;
  private Vector              vResultSet;

  /**
   * True once an outside connection is supplied; openConnections and closeConnections then skip
   * borrowing from and freeing to the pool.
   */
  private boolean bSetConnection;

  private PreparedStatement   ps0;
  private Pool                refPool;
  private Connection          conndbcenman;

  public CENMAN_RP_offer_following_contractor_query()
  {
    this.strError = null;
    this.strMethodName = null;
    this.vArguments = null;
    this.vResultSet = null;
    this.bSetConnection = false;
    this.ps0 = null;
    this.refPool = Pool.getInstance();
    this.conndbcenman = null;
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		   long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Runs while bSetConnection may still be false, so any pooled connection borrowed earlier is
      // freed before the outside one replaces it.
      closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Holds one entry for the single query.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * The name must match exactly; element 1 of the first pair is the ResultSet stored by
   * executeQuerys.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY and becomes the prepared statement's result
    // set type.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing happens before the new arguments are stored, so a close failure leaves the old
      // method name and arguments in place.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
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
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError.concat("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    // Cleared even when close failed.
    ps0 = null;
    // Because || stops at the first true operand, closeConnections runs only when the statement
    // closed without error.
    if(bError || !(closeConnections())) throw new SQLException(strError);
  }

  //=== Internal Functions ===========================================================================
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query; this class has one query, so exactly one block is accepted.
    if(vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,
                                           "Arguments blocks and number queries do not match");
    }

    // The connection is opened before the block is checked, so a bad block leaves it held until
    // the next close.
    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    Vector vQueryArgument = ((Vector)vArguments.get(0));
    // The block must be [offer id as String, state codes as String[]], for example ["123",
    // {"A","B"}].
    if(vQueryArgument.size() != 2)
    {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Records which argument is being cast, so a ClassCastException reports 12 for the scalar or
    // 11 for the array.
    boolean bArrayExpected = false;
    try
    {
    PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT   \t CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ,   \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   \t CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ,   \t CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL ,   \t CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS ,   \t CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO ,   \t CENMAN_RP_OFER_CONTRATISTAS.OPTIMIST_LOCK ,   \t CENMAN_RP_OFER_CONTRATISTAS.E_MAIL   FROM   \t CENMAN_RP_OFER_CONTRATISTAS ,   \t CENBDT_V_CONTRATA_EMPRESA   WHERE   \t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN (? ) ) AND   \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO )");

    bArrayExpected = false;
    ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
    bArrayExpected = true;

    // An empty code list is rejected with code 19 before it reaches the IN clause.
    if(((String[])(String[])vQueryArgument.get(1)).length == 0)
    {
      throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
    }
    ptSQL0.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1), 0);
    try
    {
    // The browse mode sets the scroll type, with read-only concurrency; an incomplete template
    // raises NotEnoughArgumentsException, rethrown as SQLException.
    ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, 0 means no limit on rows.
    ps0.setMaxRows(0);

    }
    catch(NotEnoughArgumentsException neaex)
    {
      throw new SQLException(neaex.toString());
    }

    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                         bArrayExpected ? "An array value was expected" : "A primitive value was expected");
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!this.bSetConnection)
    {
      try
      {
        // Borrows only when no connection is held, so a second open reuses the one already held.
        if(this.conndbcenman == null)
          this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_offer_following_contractor_query");
      }
      catch(Exception excp)
      {
        // prepare throws this text as an SQLException when bOk is false.
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!this.bSetConnection)
    {
      try
      {
        if(this.conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_offer_following_contractor_query", this.conndbcenman);
      }
      catch(Exception excp)
      {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open borrows a fresh one.
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Shape: a Vector of one pair, [query name, ResultSet].
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after executeQuery succeeds, so a failed run keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
