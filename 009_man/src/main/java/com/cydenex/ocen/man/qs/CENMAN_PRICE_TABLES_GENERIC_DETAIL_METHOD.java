package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;

/**
 * Runs two read-only queries on one connection. CUADRO reads CENMAN_CP_GENERICO by ID_CUADRO_GEN,
 * and LIST reads the rows of CENMAN_CP_GENERICO_CAT joined to it on the same id. Results are kept
 * as a two-entry vector: index 0 holds CUADRO and index 1 holds LIST, each entry holding the label
 * and then the ResultSet.
 */
public class CENMAN_PRICE_TABLES_GENERIC_DETAIL_METHOD implements IExecutorMethod
{
  /** Error log. */
  private String strError;
  /** Name of the method to execute. */
  private String strMethodName;
  /** Collection of value objects with data of method arguments (IQueryArgument).*/
  private java.util.Vector vArguments;
  /** Collection of value objects (QueryResults) with query results. */
  private java.util.Vector vResultSet;
  /** Indicate that we have set the connection. */
  private boolean bSetConnection;

  /** Prepared Statement to execute query NOT LABEL: CENMAN_PRICE_TABLES_GEN_DETAIL_CUADRO_QUERY. */
  private java.sql.PreparedStatement cuadroStatement;
  /** Prepared Statement to execute query NOT LABEL: CENMAN_PRICE_TABLES_GEN_DETAIL_LIST_QUERY. */
  private java.sql.PreparedStatement listStatement;
  /** Pool of connections */
  private Pool refPool;

  /** Connection to DBCENMAN database. */
  private java.sql.Connection conndbcenman;
  /**
   * Contructor. Initialize the variables.
   */
  public CENMAN_PRICE_TABLES_GENERIC_DETAIL_METHOD()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    cuadroStatement = null;
    listStatement = null;
    refPool = Pool.getInstance();
    conndbcenman = null;
  } // end of Contructor.


  /**
   * This method initializes the state of the execution method.
   *
   * @param strMethod name of the method to execute.
   * @param vArgumentValues collection of value objects (IQueryArgument) that contains the method input arguments.
   * @param lUserId Identifier of the user.
   * @param strUserName User name.
   * @param lProfileId Identifier of the user profile.
   * @param strLanguage Representing the preferable language of user.
   *default value is set to native language of JAVA.
   * @param strCountry Representing the country code for which text has to be
   * displayed. default value is set to native country code of JAVA.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    vArguments = vArgumentValues;
  } // end of init
  
  /**
   * Takes a connection owned by the caller. A pooled connection held so far goes back to the pool
   * first. After that bSetConnection stays true, so closeConnections never frees or drops the
   * given connection and openConnections never replaces it. A null argument is ignored and leaves
   * the current state as it is.
   */
  public void setConnection(Connection conn)
  {
  if(conn!=null)
     {
     closeConnections();
     conndbcenman = conn;
     bSetConnection = true;
     }
  }

  /**
   * This method obtains a <code>Vector</code> which collects the maximum number of records
   * to fetch (if it is negative => there are not limits). It collects the maximum number
   * of records by each label of query.
   *
   * @return Vector  Collection composed of: [0].-Integer object
   * that represents the maximum number of records to fetch from the CUADRO query.
   * [1].-Integer object that represents the maximum number of records to fetch from the LIST query.
   */
  public java.util.Vector getMaxNumberOfRecords()
  {
    // Both entries are 0, the same value each statement gets through setMaxRows.
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;

  } // end of getMaxNumberOfRecords


  /**
   * This method select the result set associated to a certain query using the query name.
   * Each query has only a corresponding ResultSet.
   * <p>
   * @param strQueryName Name of the query.
   * @return <code>ResultSet</code>  Query results.
   * @exception NameNotFoundException
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {

    // Use only after a successful execute, since vResultSet stays null until then. The label picks
    // a fixed index: CUADRO is entry 0 and LIST entry 1. Any other name raises
    // NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_PRICE_TABLES_GEN_DETAIL_CUADRO_QUERY"))
      return (java.sql.ResultSet) ( ( (java.util.Vector) vResultSet.get(0)).get(1));
    else if (strQueryName.equals("CENMAN_PRICE_TABLES_GEN_DETAIL_LIST_QUERY"))
      return (java.sql.ResultSet) ( ( (java.util.Vector) vResultSet.get(1)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);


  } // end of getResultSet


  /**
   * This method executes the query and returns the query results.
   * This query will be processed only when the class have been initialized
   * by the init method.
   *
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only is the default browse mode for overloads without one.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute.


  /**
   * This method executes the query and returns the query results.
   * This query will be processed only when the class have been initialized
   * by the init method.
   *
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Prepare the execution of the query.
      prepare(nBrowseMode);

      // Execute the query.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      // SQL failures from prepare are wrapped with code -1 and the driver text. Query system
      // errors pass through unchanged.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } // end of execute


  /**
   * This method executes the query nad returns the results.
   *
   * @param strMethod  Name of the method to execute.
   * @param vArgumentsParam  collection of value objects (IQueryArgument) that contains the method
   * input arguments.
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute


  /**
   * This method executes the query nad returns the results.
   *
   * @param strMethod  Name of the method to execute.
   * @param vArgumentsParam  collection of value objects (IQueryArgument) that contains the method
   * input arguments.
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException
  {
    // This overload, unlike execute(int), first closes earlier statements and releases a pooled
    // connection. Results from a previous run are therefore closed before the new queries start.
    try
    {
      // Close the prepared statements that we have created in another executions.
      closeStatements();

      // Assign the new name of the method and the new list of arguments.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Prepare the execution of the query.
      prepare(nBrowseMode);

      // Execute the query.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }




  } // end of execute


  /**
   * This method allows other class obtain the results of the query previously executed.
   *
   * @return Vector  Collection of value objects (IQueryResults) composed of: [0].-The query label,
   * [1].- The resultSet of the query.
   */
  public java.util.Vector getResults()
  {
    return vResultSet;
  } // end of getResults


  /**
   * This method closes the statements (prepared Statement or callable statement).
   *
   * @exception SQLException
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    //----- Prepared Statement.

    // Get the exceptions, because it can be more than one.
    try
    {
      if (cuadroStatement != null)
        cuadroStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    cuadroStatement = null;
    // Get the exceptions, because it can be more than one.
    try
    {
      if (listStatement != null)
        listStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    listStatement = null;

    // Both statement closes are attempted before this point even when the first one fails, and
    // both fields are cleared either way. A connection taken from the pool is also given back
    // here, so the next prepare fetches a new one. Closing a statement closes the ResultSet it
    // produced, so vectors from getResults can no longer be read after this call.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);



  } // end of closeStatements


  /**
   * This method creates the prepared statements or/and callable statement.
   *
   * @exception SQLException
   * @exception GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,
      GcqsQuerySystemException
  {
    // vArguments must hold exactly two blocks, one per query, in CUADRO then LIST order. The
    // COD_FUNCIONAL subquery in CUADRO must find at most one element row per ID_NODO. It yields
    // null when there is none. LIST returns one row per category row, or no rows when the table
    // has none.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");

    // Open the connections with the various schemes.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

// NOT LABEL: CENMAN_PRICE_TABLES_GEN_DETAIL_CUADRO_QUERY.
    cuadroStatement= conndbcenman.prepareStatement("SELECT " +
        "  ID_CUADRO_GEN, " +
        "  ID_NODO, " +
        "  COD_CUADRO, " +
        "  DES_CUADRO, " +
        "  COD_ESTADO, " +
        "  PERIODO, " +
        "  FLAG_GENERICO, " +
        "  OPTIMIST_LOCK, " +
        "  (SELECT COD_FUNCIONAL " +
        "FROM CENBDE_ELEMENTOS " +
        "WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS COD_FUNCIONAL " +
        "  FROM CENMAN_CP_GENERICO " +
        "  WHERE ID_CUADRO_GEN = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    cuadroStatement.setMaxRows(0);
// END OF LABEL.

// NOT LABEL: CENMAN_PRICE_TABLES_GEN_DETAIL_LIST_QUERY.
    listStatement= conndbcenman.prepareStatement("SELECT " +
        "  COD_CATEGORIA, " +
        "  COD_TIPO_HORA " +
        "  FROM CENMAN_CP_GENERICO_CAT, CENMAN_CP_GENERICO " +
        "  WHERE " +
        "  CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN " +
        "  AND CENMAN_CP_GENERICO.ID_CUADRO_GEN = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    listStatement.setMaxRows(0);
// END OF LABEL.


  } // end of prepare


  /**
   * This method select a pool and obtain a connection.
   *
   * @return boolean  Boolean value. If true the connection was assigned. If false the connection might
   * not be assigned.
   */
  private boolean openConnections()
  {
    // A pooled connection is fetched only when the caller set none and none is held yet, so
    // repeated prepares reuse the same one. A pool failure is reported through strError and a
    // false return, not an exception.
    boolean bOk = true;
    strError = new String();

    // Check if we have not connection, then we get one.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRICE_TABLES_GENERIC_DETAIL_METHOD");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;

  } // end of openConnections


  /**
   * This method returns the connection to the pool and close all the connection.
   *
   * @return boolean  Boolean value. If true the connection was closed. If false the connection might
   * not be closed.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // Only a connection taken from the pool is given back.
    if (!bSetConnection)
    {
      // Close connection with DBCENMAN database.
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_PRICE_TABLES_GENERIC_DETAIL_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk;
  } // end of closeConnections


  /**
   * This method executes the prepared statements or/and executes the query.
   *
   * @return boolean  True if results are returned.
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // Each argument block must hold exactly one value, a numeric string parsed through Double and
    // truncated: "42" gives 42, "7.9" gives 7 and "1e3" gives 1000. A null, a non-String or a
    // non-numeric value ends as error -2. vResultSet is replaced only after both queries have run,
    // so a failure keeps the previous results. Whenever this method returns normally, it returns
    // true.
    try
    {
      // Prepare the aux vector of results.
      java.util.Vector vResultSetAux = new java.util.Vector(2);

      // Prepare the vector that have the results of the query.
      java.util.Vector vResultSetQuery;

      // Getting the argument block of the first query.
      java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);

      //----- Prepared Statement.

      // Assign all the arguments.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");

      // First argument.
      cuadroStatement.setLong(1,
                              new Double( (String) vQueryArgument.get(0)).longValue());

      // Create a new vector, to add the result.
      vResultSetQuery = new java.util.Vector(2);

      // Add the name of the query associated with the results.
      vResultSetQuery.add(0, "CENMAN_PRICE_TABLES_GEN_DETAIL_CUADRO_QUERY");
      // Execute the prepared statement.
      vResultSetQuery.add(1, cuadroStatement.executeQuery());

      // Add the results at the aux vector.
      vResultSetAux.add(0, vResultSetQuery);

      //----- Prepared Statement.

      vQueryArgument = (java.util.Vector) vArguments.get(1);
      // Assign all the arguments.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");

      // First argument.
      listStatement.setLong(1,
                            new Double( (String) vQueryArgument.get(0)).longValue());

      // Create a new vector, to add the result.
      vResultSetQuery = new java.util.Vector(2);

      // Add the name of the query associated with the results.
      vResultSetQuery.add(0, "CENMAN_PRICE_TABLES_GEN_DETAIL_LIST_QUERY");
      // Execute the prepared statement.
      vResultSetQuery.add(1, listStatement.executeQuery());

      // Add the results at the aux vector.
      vResultSetAux.add(1, vResultSetQuery);


      // Add at the vector of results the aux vector.
      vResultSet = vResultSetAux;


      return true;

    }
    catch (java.sql.SQLException sqlex)
    {
      // The catch order sets the code. SQL errors get -1, query system errors keep their own code,
      // and any other failure, such as a bad number or a wrong argument type, gets -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex; // Rethrow the GcqsQuerySystemException exception.
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException( -2, ex.toString());
    }

  } // end of executeQuerys
} // end of class
