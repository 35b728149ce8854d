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
 * <b>This class executes a generated query. It represents a part of a compact
 * SQL sentence that carries out the execution of simple querys as <i>SELECTs</i>.</b>
 *
**/

public class CENMAN_EM_AssociatedRelationsActionsQuery implements IExecutorMethod {

      // Class atributes
      private String 
            strError = null,
            strMethodName = null;
      /**
       * vArguments holds one Vector of argument values per internal query, so exactly one block
       * here. vResultSet holds one [name, ResultSet] pair per query and stays null until a run
       * succeeds.
       */
      private Vector 
            vArguments = null,
            vResultSet = null;
      /**
       * Once setConnection sets this to true it is never reset. From then on the pool is not used,
       * and this class neither releases nor clears the injected connection.
       */
      private boolean 
                  bSetConnection = false;
      private PreparedStatement 
                  preparedStatement = null;
      private Pool refPool = Pool.getInstance();
      private Connection 
                  conndbcenman = null;

      
/**
****************************************************************************************
**
**    INTERFACE IMPLEMENTATION METHODS
**
****************************************************************************************
**/

   
   
   
/**
*    
*    <b> init  </b>
*         <p> Configures the class with the arguments, method, etc. necessary for it's
*             execution.
*         </p>
*    
*    @see IExecutorMethod
**/

      public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry)
      {
            
            // Establish the internal method that will execute the query
            strMethodName = strMethod;
            // Store the secuence of argument blocks
            vArguments = vArgumentValues;

      }//init(...)





/**
*    
*    <b> setConnection  </b>
*         <p> Inject a given connection in the class.
*         </p>
*    
*    <p> @param conn jdbc connection that will be set into the class to execute the query
*         </p>
*
*    @see IExecutorMethod 
**/

      public void setConnection(Connection conn) {

            // A null connection is ignored, leaving the current connection and the pool mode
            // unchanged.
            if(conn != null) {
                  // Close the internal connections in case they were already open
                  closeConnections();
            
                  // closeConnections above only hands back a pooled connection. An earlier
                  // injected connection is simply replaced here without being closed.
                  this.conndbcenman = conn;
            
                  // Mark the fact that the user set it's own connection
                  this.bSetConnection = true;
            }
      }





/**
*    
*    <b> getMaxNumberOfRecords  </b>
*         <p> Returns the maximmum number of records of the last execution.
*         </p>
*    
*    @see IExecutorMethod
**/

      public Vector getMaxNumberOfRecords() {

            // Always a one-element Vector holding zero, whatever the last execution returned.
            Vector vMaxNumberOfRecords = new Vector(1);
            // It will always return zero for this query
            vMaxNumberOfRecords.add(0, new Integer(0));
            return vMaxNumberOfRecords;
      
      } // getMaxNumberOfRecords() 








/**
*    
*    <b> getResultSet  </b>
*    <p> Returns the resulting jdbcResultSet from the last solicited
*        fieldBlock (the query that carries that query) by a user.
*    </p>
*
*    <p>The identificator must be the same that the one indicated
*       on the query sentence.
*    </p>
*
*    <p> @param strQueryName Identificator name of the query which data wants to
*                       be read from the jdbcResultSet.
*    </p>
*
*    <p> @return jdbcResultSet Resulting jdbcResultSet from the last solicited
*                    fieldBlock by a user.
*    </p>
*           
*    @see IExecutorMethod
**/

      public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
            
            // Only RESULTSET_NAMES[0] is accepted, and index 1 of its pair holds the ResultSet.
            // Before the first successful run vResultSet is null, so this throws
            // NullPointerException; a null name does the same.
            if(strQueryName.equals(com.cydenex.ocen.man.qs.CENMAN_EM_AssociatedRelationsActionsQuery.RESULTSET_NAMES[0])) {                  return(((ResultSet)((Vector)vResultSet.get(0)).get(1)));
            }else {
                  // Code 13 marks an unknown result set name.
                  throw(new NameNotFoundException(13L, strQueryName));
            }
      } // getResultSet(...) 










/**
*
*    
*    <b> execute  </b>
*         <p> Executes the query associated with this class on default browse mode
*             (ResultSet.TYPE_FORWARD_ONLY, 1003).
*             The execution concerns in carrying out all querys in order
*             to generate the resulting jdbcResultSet.
*         </p>
*    
*    @return true if the query executes properly
*    
*    @exception GcqsQuerySystemException If a <code>SQLException</code> occurs, or the
*                                        argument blocks and querys does not pair
*    
**/

      public boolean execute() throws GcqsQuerySystemException { 

            // Runs with the arguments stored by init. If init was never called, prepare throws a
            // NullPointerException that is not wrapped.
            return(execute(ResultSet.TYPE_FORWARD_ONLY));
      } // execute()


      
      
      
      
      
      
      
/**
*
*
*    
*    <b> execute  </b>
*          <p> Prepares and executes the query with the given browse mode.
*          </p>
*          
*          <p> @param nBrowseMode JDBC resulting cursor mode, it can be :<p>
*              <pre>ResultSet.TYPE_FORWARD_ONLY (1003), ResultSet.TYPE_SCROLL_INSENSITIVE (1004)
*                   ResultSet.TYPE_SCROLL_SENSITIVE (1005)
*              </pre> 
*          </p>
*
*          @return true if the query executes properly
*           
*          @exception GcqsQuerySystemException If a <code>SQLException</code> occurs, or the
*                                               argument blocks and querys does not pair
**/

      public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
            boolean bSuccess = false;

            try {
                  // Prepare the object PreparedStatement for the given browse mode
                  prepare(nBrowseMode);
                  // Launch all querys as resulting jdbcResultSet
                  bSuccess = executeQuerys();
            }catch (GcqsQuerySystemException ex) {
                  throw ex;
            }catch (SQLException ex) {
                  // Failures opening the connection or preparing the statement surface as code -1.
                  // Argument errors keep their own codes through the rethrow above.
                  throw new GcqsQuerySystemException(-1L, ex.toString());
            }

            return(bSuccess);
      
      } // execute(int)
      
      
      
      
      
/**
*
*
*    
*    <b> execute  </b>
*         <p> <p>Executes the query associated with this class on default browse mode
*                 and with a specific set of arguments.
*             </p>
*    
*    <p> @param strMethod name of the method that wants to be executed.
*         </p>
*    <p> @param vArgumentsParam arguments for each of the internal querys
*             inside the class to launch.
*         </p>
*    
*    <p> @return true if the query executes properly
*         </p>
*    
*    <p> @exception GcqsQuerySystemException If a <code>SQLException</code> occurs, or the
*             argument blocks and querys does not pair
*         </p>
*
*    @see IExecutorMethod
**/

      public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException 
      { 

            return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
      
      }//execute()
      
      







/**
**
**    <b> execute  </b>
**      <p>Executes the query associated with this class with a specific set of arguments.
**         The incoming arguments are represented as Vectors which share a 1 to 1
**         relationship with the querys stored in the array RESULTSET_NAMES.
**      </p>
**      
**      <p> @param strMethod name of the method that wants to be executed.
**      </p>
**
**      <p> @param vArgumentsParam arguments for each of the internal querys
**          inside the class to launch.
**      </p>
**
**      <p> @param nBrowseMode JDBC resulting cursor mode, it can have the following
**          values: ResultSet.TYPE_FORWARD_ONLY (1003), ResultSet.TYPE_SCROLL_INSENSITIVE
**          (1004), ResultSet.TYPE_SCROLL_SENSITIVE (1005)  
**      </p>
**
**      <p> @return true if the query executes properly
**      </p>
**
**      <p> @exception GcqsQuerySystemException If a <code>SQLException</code> occurs, or the
**                                           argument blocks and querys does not pair
**      </p>
**
**      @see IExecutorMethod
**/

      public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException 
      {
            boolean bSuccess = false;

            // closeStatements runs first so a pooled connection is returned and cleared, and
            // prepare then fetches a new one. If closing fails, the SQLException ends the call as
            // code -1 before anything is prepared.
            try {
                  // Close any active statement
                  closeStatements();
                  // Store the method and arguments that are going to be used to launch the querys
                  strMethodName = strMethod;
                  vArguments = vArgumentsParam;
                  // Prepare the object PreparedStatement
                  prepare(nBrowseMode);
                  // Launch all querys and obtain the resulting jdbcResultSet
                  bSuccess = executeQuerys();

            }catch (GcqsQuerySystemException ex){
                  throw ex;
            }catch (SQLException ex) {
                  throw new GcqsQuerySystemException(-1L, ex.toString());
            }

            return(bSuccess);
      
      }//execute()





/**
**
**    <b> getResults </b>
**      <p> Returns the whole result from the last execution.
**      </p>
**    
**      @see IExecutorMethod
**/

      public Vector getResults() {
            // Returns the field itself, not a copy. It is null until a run succeeds and still
            // holds the previous result after a failed run.
            return vResultSet;
      } 







/**
**
**    <b> closeStatements  </b>
**       <p> Closes all the statements currently open.
**       </p>
**             
**       @see IExecutorMethod
**/

      public void closeStatements() throws SQLException{ 
            boolean
                  bError = false;

            // Reset so the message describes only this call's failures.
            strError = new String();

            try {
                  if (preparedStatement != null) {
                        preparedStatement.close();
                  }

            }catch (SQLException sqlex){
                  strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                        "\r\n";
                  bError = true;
            }

            // Cleared even when close failed, so a later call does not try to close the same
            // statement again.
            preparedStatement = null;
            
            // Short-circuit: after a failed statement close, closeConnections is not called and
            // the thrown message is the statement's. Otherwise closeConnections resets strError,
            // so any message thrown is its own.
            if(bError || !closeConnections()) {
                  
                  throw(new SQLException(strError));
            }
            
      }//closeStatements()







/**
**************************************************************************************************
**
**    PRIVATE METHODS
**
**************************************************************************************************
**/




/**
**
**    <b> prepare  </b>
**      <p> Prepares the query sentence to execute (<i>Execute</i> can be not carried out
**          yet).
**      </p>
**         
**      <p> @param nBrowseMode Resulting jdbcResultSet cursor mode, it can
**          have the following values: ResultSet.TYPE_FORWARD_ONLY (1003),
**          ResultSet.TYPE_SCROLL_INSENSITIVE (1004),
**          ResultSet.TYPE_SCROLL_SENSITIVE (1005)
**      </p>
**
**      @exception SQLException If any <code>SQLException</code> occurs
**
**      @exception GcqsQuerySystemException If the argument blocks and querys does not match
**/

      private void prepare(int nBrowseMode) throws SQLException,
                                                   GcqsQuerySystemException
      {
            // Exactly one argument block is required, one per internal query; code 6 otherwise.
            if(vArguments.size() != 1) {
                  throw new GcqsQuerySystemException(6L,
                                                      "Arguments blocks and number queries do not match");
            }


            if(!openConnections()){
                  // Carries the pool's message, which callers turn into code -1.
                  throw new SQLException(strError);
            }

             // Get a prepared statement from the connection
            preparedStatement = conndbcenman.prepareStatement(
      com.cydenex.ocen.man.qs.CENMAN_EM_AssociatedRelationsActionsQuery.QUERY_SENTENCE,
                                                                  nBrowseMode,
                                                                  ResultSet.CONCUR_READ_ONLY);

            
            // Establish the prepared statement special set
            preparedStatement.setMaxRows(0);
      } // prepare(int)




/**
**
**    <b> openConnections  </b>
**      <p> Opens all connections for the internal querys inside the method.
**      </p>
**         
**      @return true when all connections have opened correctly, false otherwise.
**/

      private boolean openConnections() {
            boolean bOk = true;

            strError = new String();
            
            // If the user didn't set it's own connection
            if(!bSetConnection) {
                  // An injected connection is taken as usable without any check.
                  try {
                        // A pooled connection already held is reused rather than fetched again.
                        if(conndbcenman == null) {    conndbcenman =    refPool.getConnection("dbcenman",
                                                            "CENMAN_EM_AssociatedRelationsActionsQuery");
                        }
                  }catch(Exception excp){
                        strError += "Msg=" + excp.getMessage() + "\r\n";
                        bOk = false;
                  } 
            } 
            return(bOk);
      } 






/**
**
**    <b>  closeConnections </b>
**      <p> Close all querys connections.
**      </p>
**         
**      @return true when all connections have closed correctly, false otherwise.
**/

      private boolean closeConnections() {
            boolean bOk = true;


            strError = new String();

            // If the user didn't set it's own connection
            if(!bSetConnection) {
                  
                  try {
                        if(conndbcenman != null){ refPool.freeConnection("dbcenman",
                                                                         "CENMAN_EM_AssociatedRelationsActionsQuery",
                                                                         conndbcenman);
                        }
                  }catch(Exception excp) {
                      strError += "Msg=" + excp.getMessage() + "\r\n";
                      bOk = false;
                  }
                  // Cleared even when freeConnection threw, so the next openConnections asks the
                  // pool for a fresh connection.
                  conndbcenman = null;   
            }
            return(bOk);
      }





/**
**
**    <b> executeQuerys  </b>
**      <p> Execute one by one the querys declared on the query sentence.
**      </p>
**         
**      @return true when all querys executed properly.
**
**      @exception GcqsQuerySystemException If a <code>SQLException</code> occurs
**                                             Or the argument blocks and querys does not match
**/

      private boolean executeQuerys() throws GcqsQuerySystemException {

      Vector
            vResultSetQuery = null,
            vQueryArgument = null,
            vResultSetAux = new Vector(com.cydenex.ocen.man.qs.CENMAN_EM_AssociatedRelationsActionsQuery.NUMBER_OF_CHILD_QUERIES);
      
      int 
            nIndex = 0;
      
      try {

            // Internal query CENMAN_EM_ASSOCIATED_RELATIONS_ACTIONSQUERY
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly ARGUMENTS_PER_QUERY[0] = 2 values, otherwise code 1. The
            // first value binds the ID_ACCION_MTO of the inner select and the second binds
            // ID_SECUENCIAL_EMPRESA.
            if(vQueryArgument.size() != com.cydenex.ocen.man.qs.CENMAN_EM_AssociatedRelationsActionsQuery.ARGUMENTS_PER_QUERY[0])
                  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Maintenance action id and company sequence id
            preparedStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // Both ids are Strings parsed through Double. "42", "42.0" and "4.2E1" all bind 42,
            // and "42.9" binds 42 because longValue truncates. Text above 2^53 loses precision:
            // "9007199254740993" binds 9007199254740992. A null, non-numeric or non-String value
            // ends as code -2.
            preparedStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, com.cydenex.ocen.man.qs.CENMAN_EM_AssociatedRelationsActionsQuery.RESULTSET_NAMES[0]);
            // Yields the other actions that share the given action's COD_ACCION_MTO but have a
            // different NUM_TAREA, within the given company. An id with no row gives an empty
            // result, not an error.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous result in place.
            vResultSetAux.add(nIndex++, vResultSetQuery);

            // Establish global attribute
            vResultSet = vResultSetAux;

      }catch(SQLException sqlex) {
            throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
      }catch(GcqsQuerySystemException ex) {
            throw(ex);
      }catch(Exception ex) {
            // Any other exception, such as a bad number or a failed cast, becomes code -2.
            throw(new GcqsQuerySystemException(-2L, ex.toString()));
      }

    // Every failure throws, so this method never returns false.
    return(true);

    } // executeQuerys()


/**
**************************************************************************************************
**
**    CONSTANTS DEFINITION 
**
**************************************************************************************************
**/

      // BLOCK of querys
      private static final java.lang.String QUERY_SENTENCE = 
                  "SELECT   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION   FROM CENMAN_EM_ACCION_MANTENIMIENTO ,    ( SELECT COD_ACCION_MTO , NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) ACCION   WHERE   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ACCION.COD_ACCION_MTO   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA <> ACCION.NUM_TAREA   AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_EMPRESA =?   ORDER BY COD_ACCION_MTO , NUM_TAREA";

      // ARRAY Of RESULTING jdbcResultSet PER QUERY DECLARED ON THE QUERY SENTENCE
      private static final java.lang.String[] RESULTSET_NAMES = {
         "CENMAN_EM_ASSOCIATED_RELATIONS_ACTIONSQUERY",      };

      // Number of the also called INTERNAL querys
      private static final int NUMBER_OF_CHILD_QUERIES =  1;
      // Array that stores the number of arguments that every query has
      private static final int[] ARGUMENTS_PER_QUERY =  {
            2      } ;
}
