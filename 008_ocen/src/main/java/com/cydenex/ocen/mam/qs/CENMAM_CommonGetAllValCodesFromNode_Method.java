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
 * Runs one query that returns the validation codes attached to a tree node, to its ancestors and
 * to its descendants, with each element's functional code and name and its distance from the node.
 * The single argument is the node id. The connection comes from the pool under "dbcenmam" unless
 * one is handed in through setConnection, in which case it is never freed or closed here.
 */
public class CENMAM_CommonGetAllValCodesFromNode_Method implements IExecutorMethod  {

          //==========================================================================
          //======== SELECT QUE DEVUELVE LOS CODIGOS DE VALIDACION DE UN NODO ========
          //==========================================================================
          //CONSULTA: OBTIENE LOS CODIGOS DE VALIDACION DE UN NODO, INCLUIDOS LOS
          //          ASOCIADOS A SUS NODOS SUPERIORES E INFERIORES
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
          public CENMAM_CommonGetAllValCodesFromNode_Method ()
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
                  // vArguments must hold exactly one block with one String, the node id. Nothing
                  // is checked until execute runs.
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
                          // first. A null conn is ignored.
                          closeConnections();
                          conndbcenmam = conn;
                          // From here on closeConnections neither frees nor clears conndbcenmam,
                          // so closing it is left to the caller.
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
                      vMaxNumberOfRecords.add(0,new Integer(0));	// QUERY:  CENMAM_COMMON_GET_ALL_VALCODES_FROM_NODE_QUERY


                  // There is one entry per query, in query order. 0 means no row limit, as in
                  // setMaxRows.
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
                  // Query  1: CENMAM_COMMON_GET_ALL_VALCODES_FROM_NODE_QUERY
                  if ( strQueryName.equals("CENMAM_COMMON_GET_ALL_VALCODES_FROM_NODE_QUERY") )
                  {
                        // Only this exact, case-sensitive name is known. Before a successful
                        // execute vResultSet is null and this throws NullPointerException. The
                        // ResultSet is no longer usable once closeStatements closes ps0.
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

                  // Uses the arguments stored by init. An SQLException becomes code -1. If init
                  // was never called, the NullPointerException from prepare is not wrapped.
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
                          // connection. A failure to close aborts the run as code -1.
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


                  // Because of ||, closeConnections runs only when the statement closed without
                  // error. Either failure throws SQLException.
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
                          // There is one argument block per query and one query here. Code 6 is
                          // raised before any connection is opened.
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
		         "  CENMAM_VALIDATION_CODE_NODE.ID_CODE, " +
		         "  CENMAM_VALIDATION_CODE_NODE.CODE_NODE, " +
		         "  CENMAM_VALIDATION_CODE_NODE.DESCRIPTION, " +
		         "  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, " +
		         "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " +
		         "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, " +
		         "  TABLA_ELEM.NIVEL " +
		         "  FROM " +
		         "  CENMAM_VALIDATION_CODE_NODE, " +
		         "  	(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
		         "  	START WITH ID_ELEM_ARBOL = ? " +
		         "  	CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL) TABLA_ELEM, " +
		         "  CENBDE_V_ELEMENTOS " +
		         "  WHERE " +
		         "  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL " +
		         "  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		         "  union " +
		         "  SELECT " +
		         "  CENMAM_VALIDATION_CODE_NODE.ID_CODE, " +
		         "  CENMAM_VALIDATION_CODE_NODE.CODE_NODE, " +
		         "  CENMAM_VALIDATION_CODE_NODE.DESCRIPTION, " +
		         "  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS, " +
		         "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " +
		         "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL, " +
		         "  TABLA_ELEM.NIVEL " +
		         "  FROM " +
		         "  CENMAM_VALIDATION_CODE_NODE, " +
		         "  	(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " +
		         "  	START WITH ID_ELEM_ARBOL = ? " +
		         "  	CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA_ELEM, " +
		         "  CENBDE_V_ELEMENTOS " +
		         "  WHERE " +
		         "  CENMAM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL " +
		         "  AND TABLA_ELEM.ID_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
                      // The first half walks upward, from the node to its ancestors, through
                      // CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL. The second half
                      // walks downward, from the node to its descendants. In both halves NIVEL is
                      // 1 for the node itself, 2 for a parent or child, and so on, so NIVEL alone
                      // does not say which direction a row came from. UNION removes identical
                      // rows, so codes on the start node, which both halves return with NIVEL 1,
                      // appear once. For example, node N with parent P and child C yields N at 1,
                      // P at 2 and C at 2. There is no ORDER BY, so the query does not fix the row
                      // order. Codes are matched on the tree element id, while CENBDE_V_ELEMENTOS
                      // is joined through ID_ELEMENTO; a node without a matching element row drops
                      // out.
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
                  // only when none is held.
                  if ( ! bSetConnection )
                  {
                          try {
                               // Get the connection to this method
                               if (conndbcenmam == null)
                                  conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_CommonGetAllValCodesFromNode_Method");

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

                  // Close the connection to referred database
                  try {
                        if ( ! bSetConnection )
                        {
                              if (conndbcenmam != null) {
                                 refPool.freeConnection("dbcenmam","CENMAM_CommonGetAllValCodesFromNode_Method",conndbcenmam);
                              }
                        }
                  }
                  catch (Exception excp)
                  {
                          strError += "Msg=" + excp.getMessage() + "\r\n";
                          // The failure is returned, not thrown. In pool mode the field is still
                          // cleared below.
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
                          // Expects exactly one value, the node id, which is bound as a String.
                          // Any other count fails with code 1.
                          if (vQueryArgument.size() != 1 )
                          {
                                  //Bad arguments
                                  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                          }
                          // Set the arguments
                          ps0.setString(1,(String)vQueryArgument.get(0));
                          // The same node id fills the START WITH of both halves of the UNION:
                          // parameter 1 for the upward walk and parameter 2 for the downward walk.
                          // If the two ever differed, the union would mix two separate trees.
                          ps0.setString(2,(String)vQueryArgument.get(0));


                          // Execute the query and add results
                          Vector vResultSetQuery = new Vector(2);
                          vResultSetQuery.add(0,"CENMAM_COMMON_GET_ALL_VALCODES_FROM_NODE_QUERY");
                          // The entry is [query name, ResultSet], which is the layout getResultSet
                          // reads at index 1.
                          vResultSetQuery.add(1,ps0.executeQuery());
                          vResultSetAux.add(0,vResultSetQuery);


                          // Copy the results
                          vResultSet= vResultSetAux;

	                  // vResultSet is replaced only after the query has run, so a failure leaves
	                  // the previous vector in place. Code 1 passes through, SQL errors become -1,
	                  // and anything else becomes -2, such as a ClassCastException when the
	                  // argument is not a String.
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
