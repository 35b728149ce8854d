/*
 * Runs one Oracle hierarchical query that returns the part of a virtual tree below a starting
 * element, within one tree id. Each row is joined to its element record and to that element's
 * functional parent, gets a computed depth, and rows come back ordered by that depth. Callers set
 * the arguments through init or the argument-taking execute, then execute opens or reuses a
 * connection, prepares the statement, binds the arguments and runs it. Results are read through
 * getResultSet or getResults. closeStatements closes the statement and, unless setConnection
 * supplied the connection, returns it to the "dbcenbdi" pool.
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

public class CENBDI_ARBOL_VIRTUAL_ELEM implements IExecutorMethod
{

  /**
   * Reset at the start of each open, close and closeStatements call, so it holds only the latest
   * failure text, which is then thrown as the SQLException message.
   */
  private String			  strError = null;
  private String			  strMethodName = null;
  private Vector			  vArguments = null;
  private Vector			  vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave conndbcenbdi alone, so a connection
   * passed to setConnection stays owned by the caller and is never freed here.
   */
  private boolean 		  bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool              refPool = Pool.getInstance();
  private Connection        conndbcenbdi = null;

  public CENBDI_ARBOL_VIRTUAL_ELEM()
  {
  }

  /**
   * It receives the method name, vector of arguments of the method, user data (id, name, profile code and language).
   */
  public void
  init(String strMethod, Vector vArgumentValues
       ,long lUserId, String strUserName, long lProfileId
       ,String strLanguage, String strCountry)
  {

    // Only the method name and arguments are kept; the user, profile, language and country values
    // are ignored by this query.
    strMethodName = strMethod;

    vArguments = vArgumentValues;

  }

  public void
  setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Runs while bSetConnection is still false, so any pooled connection this object already
      // holds goes back to the pool before the caller's connection replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Not implemented
   */
  public Vector
  getMaxNumberOfRecords()
  {

  	Vector vMaxNumberOfRecords = new Vector(1);

    // Always a single entry of 0.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;

  }

  /**
   * Obtains the results generated from the execution of each one of the SELECTs 
   * that are in the method. 
   */
  public ResultSet
  getResultSet(String strQueryName) throws NameNotFoundException
  {

    // Only this one name is accepted; it returns the ResultSet from slot 1 of the first block, so
    // execute must have succeeded first or vResultSet is still null.
    if(strQueryName.equals("CENBDI_ARBOL_VIRTUAL_ELEM"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else

      throw new NameNotFoundException(13, strQueryName);

  }

  /**
   * Executes the method with a FORWARD_ONLY query.
   */
  public boolean
  execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean
  execute(int nBrowseMode) throws GcqsQuerySystemException
  {

    try
    {
  
      // Reuses the arguments stored by init or by the last argument-taking execute.
      prepare(nBrowseMode);

      return executeQuerys();

    }

    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }

    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  }

  public boolean
  execute( String strMethod
           ,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // By default, it executes the methods with a FORWARD_ONLY query.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean
  execute( String strMethod
           ,Vector vArgumentsParam
           ,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
  
      // Closes the previous statement and releases any pooled connection before storing the new
      // arguments; a failure here becomes code -1 and the new arguments are not stored.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }

  }

  /**
   * It returns a Vector[1..n][1..2] for each one of the SELECT's that are in the method. 
   * 1..n channels the number of SELECT's queries that are in the body of the method.
   * In each position there is a vector [1..2].
   * In position 1 there is the query identifier.
   * In position 2 there is the ResultSet of the statement.
   */
  public Vector
  getResults()
  {

    return vResultSet;

  }

  public void
  closeStatements() throws SQLException
  {

    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0 != null)
        ps0.close();
    }

    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", "
                  + "Error code=" + sqlex.getErrorCode() + ", "
                  + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    // Short-circuit: if the statement close failed, closeConnections is skipped, so the thrown
    // text is the statement error.
    if(bError || !closeConnections())
      throw new SQLException(strError);

  }

  private void
  prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    // Exactly one argument block, matching the single query.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    // Bind order is 1 tree id for the depth subquery, 2 starting element, 3 and 4 tree id.
    // NUM_NIVEL counts the rows walked upward from the element's own row through
    // ID_ELEM_ARBOL_PADRE, so an element with two ancestors in the tree gets 3. The (+) outer join
    // keeps elements without a functional parent, leaving ID_ELEM_PADRE null.
    ps0 = conndbcenbdi.prepareStatement("SELECT"
+"   ID_ELEM_ARBOL,"
+"   ID_ELEM_ARBOL_PADRE,"
+"   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,"
+"   CENBDE_ELEMENTOS.ES_EMPRESA,"
+"   CENBDE_ELEMENTOS.COD_FUNCIONAL,"
+"   CENBDE_ELEMENTOS.NOM_FUNCIONAL,"
+"   CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE,"
+"   CENBDE_ELEMENTOS.NUM_NIVEL AS NUM_NIVEL_BDI,"
+"   PADRES.ID_SECUENCIAL_ELEMENTOS as ID_ELEM_PADRE,"
+"   (SELECT COUNT(*)"
+"   FROM CENBDT_ARBOL_VIRTUAL_ELEM"
+"   WHERE ID_ARBOL = ?"
+"   START WITH ID_ELEMENTO = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
+"   CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL ) AS NUM_NIVEL"
+"   FROM"
+"   (SELECT"
+"    ID_ELEMENTO AS ID_FUNCTIONAL,"
+"    ID_ELEM_ARBOL,"
+"    ID_ELEM_ARBOL_PADRE,"
+"    F_EMPRESA"
+"    FROM CENBDT_ARBOL_VIRTUAL_ELEM"
+"    START WITH ID_ELEMENTO = ? AND ID_ARBOL = ?"
+"    CONNECT BY PRIOR ID_ELEMENTO = ID_ELEMENTO_PADRE AND ID_ARBOL = ?"
+"   ) CENBDT_ARBOL_VIRTUAL_ELEM,"
+"    CENBDE_ELEMENTOS ,"
+"    CENBDE_ELEMENTOS PADRES"
+"   WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_ARBOL_VIRTUAL_ELEM.ID_FUNCTIONAL"
+"   \t AND CENBDE_ELEMENTOS.COD_FUNCIONAL_PADRE = PADRES.COD_FUNCIONAL (+)"
+"   ORDER BY NUM_NIVEL"
    									,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Zero means no row limit under JDBC.
    ps0.setMaxRows(0);

  }

  private boolean openConnections()
  {

    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
  
      try
      {
  
        // A pool connection is fetched only when none is held, so repeated execute calls reuse it.
        if(conndbcenbdi == null)
        {
          conndbcenbdi = refPool.getConnection("dbcenbdi"
                                               ,"CENBDI_ARBOL_VIRTUAL_ELEM");
        }
  
      }
  
      catch(Exception excp)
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

    if(!bSetConnection)
    {
      try
      {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi"
                                 ,"CENBDI_ARBOL_VIRTUAL_ELEM"
                                 ,conndbcenbdi);
      }

      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even if the release failed, so the next open fetches a fresh connection.
      conndbcenbdi = null;

    }

    return bOk;

  }

  /**
   * Executes the code queries.
   * Returns TRUE.
   * If there is an error getting the java.sql.ResultSet, it throws GcqsQuerySystemException.
   */
  private boolean
  executeQuerys() throws GcqsQuerySystemException
  {

    try
    {

      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold two strings, the starting element at index 0 and the tree id at index
      // 1.
      if(vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Argument 1 is the tree id, argument 0 the starting element
      ps0.setLong(1, new Double((String) vQueryArgument.get(1)).longValue());

      // Each value is parsed as a Double and then truncated, so "12.0" and "12.7" both bind as 12;
      // a non-numeric string or a non-String element fails and reaches the generic catch as code
      // -2.
      ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());

      ps0.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());

      ps0.setLong(4, new Double((String) vQueryArgument.get(1)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_ELEM");

      // The ResultSet stays open until closeStatements closes ps0, which under JDBC also closes
      // it.
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }

    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }

    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as is so the argument-count error keeps code 1 instead of becoming -2.
      throw ex;
    }

    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
