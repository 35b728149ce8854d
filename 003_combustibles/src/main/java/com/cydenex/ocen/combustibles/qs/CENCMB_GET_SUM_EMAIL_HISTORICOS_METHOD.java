/*
 * Counts the rows of CENCMB_HISTORICOS that match one petition number and one status code, as a
 * single query run through the IExecutorMethod contract. The caller supplies one argument block
 * through init or the three-argument execute. prepare checks that block, takes a pooled connection
 * unless setConnection supplied one, and binds both values into a PreparedStatement. executeQuerys
 * runs it and stores the result under the query name, where getResultSet finds it. closeStatements
 * must follow use, because it closes the statement and returns the pooled connection.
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

public class CENCMB_GET_SUM_EMAIL_HISTORICOS_METHOD implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied its own connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller owns it. Nothing sets this back to
   * false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Holds either a connection borrowed from the "dbcencom" pool or one passed to setConnection;
   * bSetConnection tells which.
   */
  private Connection conndbcencom = null;

  public CENCMB_GET_SUM_EMAIL_HISTORICOS_METHOD(){
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection held so far is returned before the field is overwritten, so it is
      // not leaked. A null argument changes nothing.
      closeConnections();
      conndbcencom=conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    // There is one entry per query, and the 0 matches the setMaxRows(0) in prepare, which JDBC
    // reads as no row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException
  {
    // Each result is stored as the pair [query name, ResultSet] at index 0 of vResultSet. Calling
    // this before a successful execute fails with a NullPointerException, because vResultSet is
    // still null.
    if  (strQueryName.equals("CENCMB_GET_SUM_EMAIL_HISTORICOS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the three-argument overload, this one does not close earlier statements first, so
      // it depends on the arguments set by init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }      
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } 
  } 

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }    
   
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first drops the old statement and returns the pooled connection, and prepare then
      // borrows a fresh one. Closing a statement also closes the ResultSet it produced, so results
      // from the previous run can no longer be read.
      closeStatements();
      strMethodName = strMethod;
      vArguments =vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }      
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } 
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch( SQLException sqlex ) {
      strError += new String("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps0 = null;


    // Order matters here. If the statement failed to close, closeConnections is skipped, the
    // connection stays held and strError keeps the statement message. Otherwise closeConnections
    // clears strError and fills it only if the release itself fails.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    Vector vQueryArgument = null;
    boolean bArrayExpected = false;
    PatternTemplateSQL ptSQL0 = null;

   // vArguments holds one Vector per query, so this method needs exactly one block. This check
   // runs before a connection is taken, but the per-block count below runs after openConnections,
   // and a wrong count there leaves the connection held.
   if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    vQueryArgument =(Vector)vArguments.get(0);
    if (vQueryArgument.size()!=2)
      throw new GcqsQuerySystemException(1,"Invalid number of arguments");


    try {
      // Returns one row whose RE_PROG_NOM column holds the count. The first placeholder takes the
      // first string of the block and the second takes the second.
      ptSQL0 = new PatternTemplateSQL("SELECT COUNT(*) AS RE_PROG_NOM   " +
        "FROM CENCMB_HISTORICOS   " +
        "WHERE CENCMB_HISTORICOS.N_PETICIONES_COMB = ? AND   " +
        "\t CENCMB_HISTORICOS.COD_ESTADO = ?");

      // bArrayExpected is false at every cast, so a block entry that is not a String ends in error
      // code 12 with "A primitive value was expected".
      bArrayExpected = false;
      ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);

      bArrayExpected = false;
      ptSQL0.setArgument(1,(String)vQueryArgument.get(1),0);

      try {
        // getCompleteForm throws NotEnoughArgumentsException when the template still lacks
        // arguments. It is rewrapped as SQLException, which execute turns into code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
    }
  }

  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        // A connection already held is reused instead of borrowing another one.
        if ( conndbcencom == null)
          conndbcencom =refPool.getConnection("dbcencom","CENCMB_GET_SUM_EMAIL_HISTORICOS_METHOD");
      }
      catch( Exception excp ) {
        strError += new String("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if( conndbcencom != null ) {
          refPool.freeConnection("dbcencom","CENCMB_GET_SUM_EMAIL_HISTORICOS_METHOD",conndbcencom);
        }
      }
      catch( Exception excp ) {
        strError += new String("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      conndbcencom =null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;


      // Ejecucion de CENCMB_GET_SUM_EMAIL_HISTORICOS_QUERY
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SUM_EMAIL_HISTORICOS_QUERY");
      // SQL failures become code -1 and any other exception becomes -2. vResultSet is assigned
      // only after the query has run, so on failure it keeps its earlier value.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
