/*
 * Runs one parameterized, read-only SELECT that reads DIAS_RETR_AMA, DIAS_RETR_ROJ and
 * OPTIMIST_LOCK from CENMAN_EM_ORDEN_TRABAJO for a single ID_OT, and hands back the open ResultSet
 * through the IExecutorMethod contract. The caller stores arguments with init, or passes them to
 * execute. Execute then runs prepare, which checks the argument blocks, gets a connection and
 * prepares the statement. It then runs executeQuerys, which binds the id and stores the ResultSet
 * under the query name. The connection comes from the dbcenman pool unless setConnection supplied
 * one. Closing the statement in closeStatements also closes its ResultSet under JDBC, so results
 * must be read first.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//---------------------------------------------------
//   Implements IExecutorMethod
//---------------------------------------------------
public class CENMAN_EM_DetailedDelayDateOT_Query implements IExecutorMethod
{
  //---------------------------------------------------
  // Global instances
  //---------------------------------------------------
  private String strError   = null;
  private String strMethodName = null;
  /**
   * Outer vector of argument blocks. Prepare requires exactly one block, and executeQuerys reads
   * that block as a vector holding one numeric string.
   */
  private Vector vArguments = null;
  /**
   * Stays null until a query succeeds, then holds one entry: a two-element vector of query name
   * and ResultSet. A failed query leaves the previous value in place.
   */
  private Vector vResultSet = null;

  /**
   * True once a caller's connection is adopted. From then on openConnections and closeConnections
   * neither borrow from nor return to the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either borrowed lazily from the pool by openConnections or supplied by setConnection.
   */
  private Connection conndbcenman = null;


  //---------------------------------------------------
  // init
  //---------------------------------------------------
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Only the method name and argument blocks are kept; the user, profile and locale parameters
    // are not stored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  //---------------------------------------------------
  // setConnection
  //---------------------------------------------------
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // On the first call bSetConnection is still false, so a connection borrowed earlier goes
      // back to the pool before the caller's one replaces it; the result is ignored.
      closeConnections();
      conndbcenman = conn;

      bSetConnection = true;
    }
  }


  //---------------------------------------------------
  // getMaxNumberOfRecords
  //---------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    //--- Return values
    Vector vMaxNumberOfRecords = new Vector(1);
    // Holds a single Integer 0, the same value prepare passes to setMaxRows.
    vMaxNumberOfRecords.add(0, new Integer(0));

    //--- Return
    return vMaxNumberOfRecords;
  }


  //---------------------------------------------------
  // getResultSet
  //---------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this one name is served; any other name gives NameNotFoundException code 13. vResultSet
    // is null until a query has run, so call this only after execute.
    if( strQueryName.equals("CENMAN_EM_DETAILED_DELAY_DATE_OT_QUERY") )
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments stored by init. Prepare must run first because executeQuerys binds into
      // the statement it creates.
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // JDBC failures are wrapped as code -1, while argument errors keep their own codes.
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  //---------------------------------------------------
  // execute
  //---------------------------------------------------
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and returns a pooled connection before the new arguments
      // replace the old ones, so prepare borrows afresh.
      this.closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);

      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }


  //---------------------------------------------------
  // getResults
  //---------------------------------------------------
  public Vector getResults()
  {
    return vResultSet;
  }


  //---------------------------------------------------
  // closeStatements
  //---------------------------------------------------
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if( preparedStatement != null )
        preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    preparedStatement = null;

    // If closing the statement failed, the short-circuit skips closeConnections, so strError still
    // holds the statement message when thrown. Otherwise closeConnections resets strError and any
    // message of its own is thrown.
    if( bError || !closeConnections() )
      throw new SQLException(strError);
  }




  //---------------------------------------------------
  // Private
  //---------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One query needs exactly one argument block; any other count gives code 6.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // OpenConnections fills strError on failure, and that text becomes the exception message.
    if( !this.openConnections() )
      throw new SQLException(strError);

    preparedStatement = conndbcenman.prepareStatement( "SELECT   CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA ,   CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY  );

    // Under JDBC, 0 means no limit on the rows returned.
    preparedStatement.setMaxRows(0);


  } // prepare




  //---------------------------------------------------
  // openConnections
  //---------------------------------------------------
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // With an adopted connection nothing is fetched. Otherwise a held connection is reused, and
    // only a null one is borrowed from the pool.
    if(!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
        {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedDelayDateOT_Query");
        }

      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    } // if(!bSetConnection)

    return bOk;

  } // openConnections



  //---------------------------------------------------
  // closeConnections
  //---------------------------------------------------
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // An adopted connection belongs to the caller and is never returned here.
    if(!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedDelayDateOT_Query", conndbcenman);

      } // try
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Nulling lets the next openConnections borrow again.
      conndbcenman = null;

    } // if(!bSetConnection)

    return bOk;

  } // closeConnections




  //---------------------------------------------------
  // executeQuerys
  //---------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Counts bound parameters, so the single ? gets index 1.
      int nArgument = 0;

      Vector vResultSetAux = new Vector(1);


      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The one value is parsed as a Double and truncated to long, so "42" and "42.9" both bind 42
      // and "1e3" binds 1000. A non-numeric string or a non-String value reaches the generic catch
      // as code -2.
      if(vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The OT id arrives as a numeric string
      preparedStatement.setLong( 1 + nArgument++, (new Double(((String)vQueryArgument.get(0)))).longValue() );



      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_DELAY_DATE_OT_QUERY");
      // The ResultSet stays open and depends on preparedStatement, so closeStatements ends it.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);



      // Assigned only after executeQuery returned, so a failure keeps the earlier results.
      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex)
    {
      // Database errors map to -1, the argument-count error passes through unchanged, and anything
      // else, such as a parse failure, maps to -2.
      throw new GcqsQuerySystemException( -1, sqlex.toString() );
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException( -2, ex.toString() );
    }
  }


}
