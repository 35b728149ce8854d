package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one hierarchical query that returns the alarms of a tree node and of every node below it.
 * The usual order is: init or the argument-taking execute supplies the arguments, then execute
 * prepares and runs the query, then getResultSet reads the result, then closeStatements releases
 * the statement and any pooled connection. The connection comes from the pool under "dbcenmam"
 * unless one is handed in through setConnection. A handed-in connection is never freed or closed
 * here.
 */
public class CENMAM_ALA_structure_tree_alarms_method implements IExecutorMethod  {

          //==========================================================================
          //===================== SELECT DEL TERMINAL SELECCIONADO ===================
          //==========================================================================
          //CONSULTA: OBTIENE LAS ALARMAS DADO UN TERMINAL (PERTENECE A UN ARBOL)
          //          Y TODOS SUS SUBTERMINALES
	  //==========================================================================


          /**
           * Member that stores an accumulated error message
           */
          private String strError = null;

          /**
           * Member that stores the method name
           */
          private String strMethodName = null;

          /**
           * Member that stores the vector of arguments of the querys
           */
          private Vector vArguments = null;

          /**
           * Member that stores the vector of result sets of the querys
           */
          private Vector vResultSet = null;

          /**
           * Member that controls if the connection was given
           */
          private boolean bSetConnection = false;

          /**
           * Member that stores the prepared statements
           */
          private PreparedStatement ps0 = null;

          /**
           * A reference object to the connections pool
           */
          private Pool refPool = Pool.getInstance();

          /**
           * A reference to the connection of this method
           */
          private java.sql.Connection conndbcenmam = null;

          /**
           * Default Constructor
           */
          public CENMAM_ALA_structure_tree_alarms_method ()
          {
          }




          /**
           * This method stores the method name and the argument values
           * @param strMethod	The name of method
           * @param vArgumentValues Argument values
           * @param lUserId The Id of the query user
           * @param strUserName The name of the query user
           * @param lProfileId The profile Id of the query user
           * @param strLanguage The language of the query user
           * @param strCountry The country of the query user
           */
          public void init(
                           String strMethod,
                           Vector vArgumentValues,
                           long lUserId,
                           String strUserName,
                           long lProfileId,
                           String strLanguage,
                           String strCountry)
          {

                  strMethodName = strMethod;
                  // vArguments must hold exactly one block, itself a Vector with one String, the
                  // start node id. Nothing is checked here; the sizes are checked when execute
                  // runs.
                  vArguments = vArgumentValues;

          }// end of init




          /**
           * Use this method to give a connection previusly obtained
           * @param conn A JDBC connection
           */
          public void setConnection(java.sql.Connection conn )
          {

                  if ( conn != null )
                  {
                          // Order matters. closeConnections runs while bSetConnection is still
                          // false, so any pooled connection held so far goes back to the pool
                          // before it is replaced. A null conn is ignored and the current mode
                          // stays.
                          closeConnections();
                          conndbcenmam = conn;
                          // From here on closeConnections neither frees nor clears conndbcenmam,
                          // so closing it is left to the caller. Nothing shown ever resets this
                          // flag.
                          bSetConnection = true;
                  }

          }// end of setConnection




          /**
           * This method returns a vector with all maximum number of records of all querys of this method.
	   * The order of vector is the order which querys are defined.
           * @return     A Vector with the maximum number of records of all querys
           */
          public Vector getMaxNumberOfRecords()
          {

                  Vector vMaxNumberOfRecords    = new Vector(1);

                  // MAXIMUM NUMBER OF RECORDS
                  // -------------------------
                      vMaxNumberOfRecords.add(0,new Integer(0));	// QUERY:  CENMAM_ALA_STRUCTURE_TREE_ALARMS_QUERY


                  // There is one entry per query, in query order. 0 is also the value given to
                  // setMaxRows and means no row limit.
                  return vMaxNumberOfRecords;

          }// end of getMaxNumberOfRecords




          /**
           * This method returns a result set using his name
           * @param strQueryName    The query name
           * @return  A result set that link with a query
           * @exception NameNotFoundException If the name does not exists
           */
          public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
          {
                  // Query  1: CENMAM_ALA_STRUCTURE_TREE_ALARMS_QUERY
                  if ( strQueryName.equals("CENMAM_ALA_STRUCTURE_TREE_ALARMS_QUERY") )
                  {
                        // Only this exact, case-sensitive name is known, and a null name throws
                        // NullPointerException. Before a successful execute vResultSet is null,
                        // which also throws. The ResultSet belongs to ps0, so it cannot be used
                        // once closeStatements closes that statement.
                        return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
                  }

                  //EXCEPTION
                  throw new NameNotFoundException(13L,strQueryName);

          }// end of getResultSet




          /**
           * Executes the method with the arguments given at init
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute() throws GcqsQuerySystemException
          {

                  // Forward-only is the default result set type; the other overloads pass
                  // nBrowseMode to prepareStatement.
                  return execute( ResultSet.TYPE_FORWARD_ONLY );

          }// end of execute




          /**
           * Executes the method with the arguments given at init
           * @param nBrowseMode	The type of result set
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
          {

                  // Uses the arguments stored by init. An SQLException is wrapped as code -1 and a
                  // GcqsQuerySystemException passes unchanged. If init was never called,
                  // vArguments is null and prepare throws a NullPointerException that neither
                  // catch wraps.
                  try
                  {
                          //
                          // Prepare the querys and connections
                          //
                          prepare(nBrowseMode);
                          //
                          // Execute the querys
                          //
                          return executeQuerys();

                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          throw ex;
                  }
                  catch (java.sql.SQLException ex)
                  {
                          throw new GcqsQuerySystemException(-1L,ex.toString());
                  }

          }// end of execute




          /**
           * Executes the method with the given arguments at the argument of this method
           * @param strMethod         The query id
           * @param vArgumentsParam   = The query arguments
           * @return          Success/Failure
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
          {

                  return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );

          }// end of execute




          /**
           * Executes the method with the given arguments at the argument of this method
           * @param strMethod	The query id
           * @param vArgumentsParam   = The query arguments
           * @param nBrowseMode The type of result set
           * @return True if this method was executed OK
           * @exception GcqsQuerySystemException Any error
           */
          public boolean execute(String strMethod,
                                 Vector vArgumentsParam,
                                 int nBrowseMode) throws GcqsQuerySystemException
          {

                  try
                  {
                          // First releases the previous statement, its result set and any pooled
                          // connection, so prepare gets a fresh pooled connection. A failure to
                          // close aborts the run as code -1 before anything is prepared.
                          closeStatements();
                          // Modification of arguments
                          strMethodName = strMethod;
                          vArguments    = vArgumentsParam;
                          //
                          // Prepare the querys and connections
                          //
                          prepare(nBrowseMode);
                          //
                          // Execute the querys
                          //
                          return executeQuerys();

                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          throw ex;
                  }
                  catch (java.sql.SQLException ex)
                  {
                          throw new GcqsQuerySystemException(-1L,ex.toString());
                  }

          }// end of execute




          /**
           * This method gets all querys result set. This is the first level vector.
	   * The index zero is the results of the first query.
           * For each query its vector of results, the first field is the query name
           * and the second field is a ResultSet.
           * @return Query Results
           */
          public Vector getResults()
          {
                  return vResultSet;
          }




          /**
           * This method closes a list of prepared statement
           * @exception SQLException if any error exists
           */
          public void closeStatements() throws java.sql.SQLException
          {

                  // Reset the error string
                  strError     = new String();
                  // Error control
		  boolean bError = false;

                  try {
                      if ( ps0 != null )
                            ps0.close();
                  }
                  catch (java.sql.SQLException sqlex)
                  {
                          strError += "Msg=" + sqlex.getMessage() +
                                      ", Error code=" + sqlex.getErrorCode() +
                                      ", State=" + sqlex.getSQLState() + "\r\n";

                          // Exist errors
                          bError = true;
                  }
                  // ps0 is cleared even when close failed, so a later prepare never reuses that
                  // statement.
                  ps0 = null;


                  // Because || stops at the first true operand, closeConnections runs only when
                  // the statement closed without error. Either failure throws SQLException.
                  if ( (bError) || (! closeConnections()) )
                          throw new java.sql.SQLException(strError);

          }// end of closeStatements




          /**
           * Supporting method for prepare all querys
           * @param nBrowseMode   The type of result set
           * @exception SQLException if any error exists
           * @exception GcqsQuerySystemException if any error exists
           */
          private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
          {

                  //
                  // Check the arguments blocks with the number of querys
                  //
                  if ( vArguments.size() != 1 )
                  {
                          // There is one argument block per query, and this method has one query.
                          // Code 6 is raised before any connection is opened.
                          throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
                  }

                  //
                  // Open connections
                  //
                  if (! openConnections()) {
                          throw new java.sql.SQLException(strError); }

                  //SQL QUERY
                  // -------
                       ps0 = conndbcenmam.prepareStatement("SELECT " +
		         "CENMAM_ALARMS.ID_ALARM , " +
		         "  	CENMAM_ALARMS.ID_SECUENCIAL_ELEMENTOS , " +
		         "  	CENMAM_ALARMS.DESCRIPTION ," +
		         "  	CENMAM_ALARMS.ID_ALARM_TYPE , " +
		         "  	CENMAM_ALARMS.ACTIVE " +
		         "  FROM CENMAM_ALARMS , " +
		         "  	( SELECT ID_ELEM_ARBOL AS ID_SECUENCIAL_ELEMENTOS , ID_ELEMENTO " +
		         "  		FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
		         "  		START WITH ID_ELEM_ARBOL = ? " +
                         "  		CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) TABLA " +
		         "  WHERE " +
		         "  	CENMAM_ALARMS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                      // The query walks the tree downward. START WITH selects the given node, and
                      // CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE adds each child of a
                      // row already found. Alarms are matched on the tree element id, aliased
                      // ID_SECUENCIAL_ELEMENTOS, not on ID_ELEMENTO. For example, node 10 with
                      // children 11 and 12, and node 13 under 12, yields the alarms of 10, 11, 12
                      // and 13.
                      ps0.setMaxRows(0);
                  // -------




          }// end of prepare




          /**
           * This method open all connections of a query method.
           * @return     Success/Failure
           */
          private boolean openConnections()
          {
                  boolean bOk = true;

                  // Reset the error string
                  strError = new String();

                  // A handed-in connection is used as it is. In pool mode a connection is fetched
                  // only when none is held, so repeated calls reuse it.
                  if ( ! bSetConnection )
                  {
                          try {
                               // Get the connection to this method
                                if (conndbcenmam == null)
                                   conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_ALA_structure_tree_alarms_method");

                          }
                          catch (Exception excp)
                          {
                                  strError += "Msg=" + excp.getMessage() + "\r\n";
                                  // A pool failure is reported through the return value and
                                  // strError, not thrown.
                                  bOk = false;
                          }

                  }

                  return bOk;

          }// end of openConnections




          /**
           * This method close all connections of a query method.
           * @return     Success/Failure
           */
          private boolean closeConnections()
          {
                  boolean bOk = true;

                  // Reset the error string
                  strError = new String();

                  // Close the connection to dbcenmam
                  try {
                        if ( ! bSetConnection )
                        {
                              if (conndbcenmam != null) {
                                 refPool.freeConnection("dbcenmam","CENMAM_ALA_structure_tree_alarms_method",conndbcenmam);
                              }
                        }
                  }
                  catch (Exception excp)
                  {
                          strError += "Msg=" + excp.getMessage() + "\r\n";
                          // The failure is returned, not thrown. In pool mode the field is still
                          // cleared below, so the next open fetches a new connection.
                          bOk = false;
                  }
                  // A given connection is kept
                  if ( ! bSetConnection )
                          conndbcenmam = null;


                  return bOk;

          }// end of closeConnections




          /**
           * Supporting method for execute the querys
           * @return     Success/Failure
           * @exception GcqsQuerySystemException if any error exists
           */
          private boolean executeQuerys() throws GcqsQuerySystemException
          {

                  try
                  {

                          // Query results vector
                          Vector vResultSetAux = new Vector(1);

                          // Auxiliar Vector
                          Vector vQueryArgument;


                          // -------- QUERY 1

                          // Check the arguments of the query
                          vQueryArgument = (Vector)vArguments.get(0);
                          // Expects exactly one value, the start node id, which is bound as a
                          // String. Any other count fails with code 1.
                          if (vQueryArgument.size() != 1 )
                          {
                                  //Bad arguments
                                  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                          }
                          // Set the arguments
                          ps0.setString(1,(String)vQueryArgument.get(0));


                          // Execute the query and add results
                          Vector vResultSetQuery = new Vector(2);
                          vResultSetQuery.add(0,"CENMAM_ALA_STRUCTURE_TREE_ALARMS_QUERY");
                          // Each entry is [query name, ResultSet], which is the layout
                          // getResultSet reads at index 1.
                          vResultSetQuery.add(1,ps0.executeQuery());
                          vResultSetAux.add(0,vResultSetQuery);


                          // Copy the results
                          vResultSet= vResultSetAux;

	                  // vResultSet is replaced only after the query has run, so a failure leaves
	                  // the previous vector in place. Code 1 passes through unchanged, SQL errors
	                  // become -1, and anything else becomes -2, such as a ClassCastException when
	                  // an argument is not a String.
	                  return true;

                  }// end try of Main event block
                  catch (java.sql.SQLException sqlex)
                  {
                          // SQL exception
                          throw new GcqsQuerySystemException(-1L,sqlex.toString());
                  }
                  catch (GcqsQuerySystemException ex)
                  {
                          // Method exceptions
                          throw ex;
                  }
                  catch (Exception ex)
                  {
                          // Others
                          throw new GcqsQuerySystemException(-2L,ex.toString());
                  }

          }// end of executeQuerys

}// end of the class
