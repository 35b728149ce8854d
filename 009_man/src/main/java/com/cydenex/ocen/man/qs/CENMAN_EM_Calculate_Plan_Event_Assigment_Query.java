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

/**
 * Returns the distinct maintenance action ids of one case assignment. It matches actions whose
 * element lies in the hierarchy below a start element, or whose grouping contains such an element.
 * The ResultSet stays open until the next execute or until closeStatements.
 */
public class CENMAN_EM_Calculate_Plan_Event_Assigment_Query implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


  /**
   * Constructor
   */
  public CENMAN_EM_Calculate_Plan_Event_Assigment_Query()
  {
  }

  /**
   * init
   * @param strMethod name of the method to execute
   * @param vArgumentValues vector of parameters into the query
   * @param lUserId is the user
   * @param strUserName is the user name
   * @param lProfileId is the profile id
   * @param strLanguage is the language code
   * @param strCountry is the country code
   */
  public void init (String strMethod, Vector  vArgumentValues, long lUserId,
                    String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Define a connection to be used by the method.
   * @param conn the connection to be used to execute the method.
   */
  public void setConnection(Connection conn) {
     if (conn != null) {
           // This runs before the flag is set so that a pooled connection already held goes back
           // to the pool. Once the flag is true, closeConnections releases nothing.
           closeConnections();
           conndbcenman = conn;
           // This is never reset, so from here on the caller owns the connection and must close
           // it.
           bSetConnection = true;
     }
  }

  /**
   * getMaxNumberOfRecords returns the number of records to be retreived by the statement for every query
   * @return vector with one entry per query, 0 meaning no limit
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    // VALUES: --->> 0:NONE
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * getResultSet ResultSets by specific queryname
   * @param strQueryName name of the queries to be returned
   * @return ResultSet of specific queryname
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
  {
    // The name must equal the tag stored in executeQuerys exactly. vResultSet is null until a
    // query has succeeded, so this call must follow a successful execute.
    if (strQueryName.equals("CENMAN_EM_CALCULATE_PLAN_EVENT_ASSIGMENT_QUERY"))
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }


  /**
   * <pre>
   * It executes the method
   * @return true if the query was executed
   * @throws GcqsQuerySystemException when exception has been meet.
   * If a problem appears during the parameter values setting or the execution
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * <pre>
   * It executes the method using the specified browse mode
   * @param nBrowseMode the result set type
   * @return true if the query was executed
   * @throws GcqsQuerySystemException when exception has been meet.
   * If a problem appears during the parameter values setting or the execution
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // This uses the arguments given to init and keeps any connection already held.
      if (preparedStatement != null) preparedStatement.close();
      preparedStatement = null;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,
                                         ex.toString());
    }
  }

  /**
   * Execute the method with the input parameter values
   * @param strMethod method to execute
   * @param vArgumentsParam vector of blocks of argument values.
   * @return true if the query was executed
   * @exception GcqsQuerySystemException when exception has been meet.
   * If a problem appears during the execution
   */
  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Execute the method with the input parameter values
   * @param strMethod method to execute
   * @param vArgumentsParam vector of blocks of argument values.
   * @param nBrowseMode the result set type
   * @return true if the query was executed
   * @exception GcqsQuerySystemException when exception has been meet.
   * If a problem appears during the execution
   */
  public boolean execute (String strMethod, Vector vArgumentsParam,
                          int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statement also closes its ResultSet and returns any pooled
      // connection. After this, the results of an earlier run can no longer be read.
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
      throw new GcqsQuerySystemException(-1,
                                         ex.toString());
    }
  }


  /**
   * <pre>
   * It returns a vector results
   * @return a vector results, null until a query has been executed
   */
  public Vector getResults ()
  {
    return vResultSet;
  }


  /**
   * This method has to close all created statements during execution calling
   * The close method to all the statements created
   * @exception SQLException java error code
   * If a problem is detected during the sql closing operation
   */
  public void closeStatements() throws SQLException
  {

    strError = new String();
    boolean bError = false;

    try {if (preparedStatement!=null) preparedStatement.close();}
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
                          + ", Error code=" + sqlex.getErrorCode()
                          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // This is cleared even when close failed, so a later call does not close the statement again.
    preparedStatement = null;

    // closing database
    if (bError || !(closeConnections()))
      throw new SQLException(strError);

  }


  /**
   * prepare data to be used
   * @param nBrowseMode the result set type
   * @exception SQLException java error code if a problem is detected during the sql prepare operation
   * @exception GcqsQuerySystemException when exception has been meet..
   * If a problem appears during the parameter values setting
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // There is one argument block per query. This class has a single query, so any other count is
    // error 6.
    if (vArguments.size()!=1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    /////////////////////////////////////////////////////////
    // Creating a connection to a database
    if (!(openConnections()))
      throw new SQLException(strError);
    /////////////////////////////////////////////////////////

    //Statement
    preparedStatement = conndbcenman.prepareStatement("SELECT DISTINCT (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO)        FROM                    CENMAN_EM_ACCION_MANTENIMIENTO,                   CENMAN_EM_ASIGNACION_CASO,                   CENMAN_EM_AC_MTO_GEN_CASO                    WHERE                    ( CENMAN_EM_ASIGNACION_CASO.ID_CASO =  ? ) AND                   ( CENMAN_EM_ASIGNACION_CASO.COD_ESTADO = ? ) AND                   ( CENMAN_EM_ASIGNACION_CASO.COD_CASO = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND                   ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND                   ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = ? ) AND                   ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN (   SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS                     START WITH ID_SECUENCIAL_ELEMENTOS =  ?   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE      ) ) OR                    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IN (SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION FROM     CENMAN_INV_AGRUP_INVENTARIO WHERE                   CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS    IN (   SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS                     START WITH ID_SECUENCIAL_ELEMENTOS =  ?   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE      ) ) ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Zero means no row limit, which matches the single 0 entry from getMaxNumberOfRecords. The
    // DISTINCT in the query already drops actions that both branches reach.
    preparedStatement.setMaxRows(0);

  }


  /**
  * Opens a connection in order to execute the command
  * @return the true if the connection has been created o false in another
  * case
  */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Pool
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    if (!(bSetConnection)) {

           try
           {
             // A connection is fetched only when none is held, so repeated prepares reuse the same
             // pooled connection.
             if (conndbcenman==null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Calculate_Plan_Event_Assigment_Query");
           }
           catch (Exception excp)
           {
             strError = strError + "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
           }

    }

    return bOk;
  }

  /**
  * Free a connection oppened
  * @return if the connection has been closed or not
  */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // When the caller supplied the connection, nothing is released and the method returns true.
    if (!(bSetConnection)) {

       //////////////////////////////////////////////////////////////////////////////////////////////////////////////
       // Pool
       //////////////////////////////////////////////////////////////////////////////////////////////////////////////

       try
       {
         if (conndbcenman != null)
           refPool.freeConnection("dbcenman", "CENMAN_EM_Calculate_Plan_Event_Assigment_Query", conndbcenman);
       }
       catch (Exception excp)
       {
         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }

       // This is cleared even when freeing failed, so the next open fetches a new connection from
       // the pool.
       conndbcenman = null;
    }

    return bOk;
  }


  /**
   * It sets the arguments, executes the query and stores its result set
   * @return true if the query was executed
   * @exception GcqsQuerySystemException when exception has been meet. If you entered wrong argument number,
   * error 1, and for other java and sql problems from methods, it appears error code -1 or -2
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    Vector vQueryArgument;
    Vector vResultSetQuery;
    Vector vResultSetAux = new Vector(1);

    try
    {
      // init vParameters
      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold five values in placeholder order: case id, assignment state, action
      // state, and the start element for each of the two hierarchy walks. The two start elements
      // are bound separately, so both must be supplied. Any other count is error 1.
      if (vQueryArgument.size()!=5)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // setting paremeter values
      preparedStatement.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue());
      // Values 1, 4 and 5 are numeric strings parsed as double and then truncated, so "12.7" binds
      // 12 and "12" binds 12. A null or non-numeric value ends up as error -2.
      preparedStatement.setString(2, (String)vQueryArgument.get(1) );
      preparedStatement.setString(3, (String)vQueryArgument.get(2) );
      preparedStatement.setLong(4, new Double( (String)vQueryArgument.get(3) ).longValue());
      preparedStatement.setLong(5, new Double( (String)vQueryArgument.get(4) ).longValue());

      // execute query
      // insert results values into vResultSetQuery
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_CALCULATE_PLAN_EVENT_ASSIGMENT_QUERY");
      // The results are stored as [[tag, ResultSet]] and assigned to vResultSet only after
      // executeQuery succeeds. A failed run leaves the previous vector untouched.
      vResultSetQuery.add(1, (ResultSet)preparedStatement.executeQuery());

      // insert vResultSetQuery into vResultSetAux
      vResultSetAux.add(0, vResultSetQuery);

      // insert vResultSetAux into vResultSet
      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other failure, such as a parse error or an argument that is not a String, becomes
      // error -2. SQL errors are reported as -1.
      throw new GcqsQuerySystemException(-2,
                                         ex.toString());
    }

  }

}
