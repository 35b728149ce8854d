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

/**
 * <b>This class executes a generated query. It represents a part of a compact
 * SQL sentence that carries out the execution of simple querys as <i>SELECTs</i>.</b>
 *
**/

public class CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY implements IExecutorMethod {

      // Class atributes
      private String 
            strError = null,
            strMethodName = null;
      /**
       * Same layout as the other queries: one argument block in, one [name, ResultSet] pair out.
       * vResultSet is null until a run succeeds.
       */
      private Vector 
            vArguments = null,
            vResultSet = null;
      /**
       * Never reset once setConnection sets it. An injected connection is then neither released to
       * the pool nor cleared by this class.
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

            // A null connection is ignored and the current mode stays as it is.
            if(conn != null) {
                  // Close the internal connections in case they were already open
                  closeConnections();
            
                  // Only a pooled connection is handed back first. An earlier injected connection
                  // is replaced here without being closed.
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

            // Always a one-element Vector holding zero.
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
            
            // Only RESULTSET_NAMES[0] is accepted. Before the first successful run vResultSet is
            // null and this throws NullPointerException.
            if(strQueryName.equals(com.cydenex.ocen.man.qs.CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY.RESULTSET_NAMES[0])) {                  return(((ResultSet)((Vector)vResultSet.get(0)).get(1)));
            }else {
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

            // Forward-only is passed along, but prepare ignores the mode, so the result set type
            // is the driver's default.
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
*          <p> @param nBrowseMode requested cursor mode; this query prepares its
*              statement with the connection's default cursor mode.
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
                  // Close any active statement
                  closeStatements();
                  // Prepare the object PreparedStatement for the given browse mode
                  prepare(nBrowseMode);
                  // Launch all querys as resulting jdbcResultSet
                  bSuccess = executeQuerys();
            }catch (GcqsQuerySystemException ex) {
                  throw ex;
            }catch (SQLException ex) {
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
**      <p> @param nBrowseMode requested cursor mode; this query prepares its
**          statement with the connection's default cursor mode.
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

            // closeStatements returns the pooled connection before prepare fetches a new one. A
            // failed close ends the call as code -1.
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
            // Returns the field itself, not a copy, and keeps the previous result after a failed
            // run.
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

            // Cleared even when close failed, so the statement is not closed a second time.
            preparedStatement = null;
            
            // Short-circuit: after a failed statement close, closeConnections is skipped and the
            // message is the statement's. Otherwise closeConnections resets strError first.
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
**          yet). Placeholders are filled into the sentence template and the arguments
**          are bound to them.
**      </p>
**         
**      <p> @param nBrowseMode requested cursor mode; the statement is prepared with
**          the connection's default cursor mode.
**      </p>
**
**      @exception SQLException If any <code>SQLException</code> occurs
**
**      @exception GcqsQuerySystemException If the arguments do not match the query
**/

      private void prepare(int nBrowseMode) throws SQLException,
                                                   GcqsQuerySystemException
      {
            // Bind values are collected in the same order as their ? markers in the completed
            // sentence, because JDBC binding is positional.
            PatternTemplateSQL templPattern = null;
            Vector vBindValues = new Vector();



            // Exactly one argument block is required; code 6 otherwise.
            if(vArguments.size() != 1) {
                  throw new GcqsQuerySystemException(6L,
                                                      "Arguments blocks and number queries do not match");
            }


            // The pool's message travels in the SQLException and ends as code -1 in the callers.
            if(!openConnections()){
                  throw new SQLException(strError);
            }

            // Template //
            {
                  Vector 
                        vQueryArgument = null;
                  // The block holds six entries. Entry 0 is a String for START WITH COD_FUNCIONAL.
                  // Entries 1 to 4 are String arrays for the IN lists on COD_SERV_EJEC,
                  // COD_PRIORIDAD, ID_TIPO_TBJO and COD_ESTADO. Entry 5 is the cutoff date as
                  // text.
                  vQueryArgument = (Vector) vArguments.get(0);
                  // Exactly ARGUMENTS_PER_QUERY[0] = 6 entries, otherwise code 1. A null array
                  // entry makes its length check throw a NullPointerException, which is not
                  // wrapped.
                  if(vQueryArgument.size() != com.cydenex.ocen.man.qs.CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY.ARGUMENTS_PER_QUERY[0]){
                        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                  }
                  // Set before each cast, so a ClassCastException reports code 11 when an array
                  // was expected and code 12 when a single String was.
                  boolean bArrayExpected = false;    
                  try {
                        templPattern = new PatternTemplateSQL(
      com.cydenex.ocen.man.qs.CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY.QUERY_SENTENCE);
                         // Fill the template with the parameters // 
                        bArrayExpected = false;
                        // Slots 0 to 5 fill the first UNION ALL branch and slots 6 to 11 fill the
                        // second, which takes the same block entries again. The twelve slots match
                        // the twelve ? markers in QUERY_SENTENCE.
                        templPattern.setArgument(0,  "?", 1);
                        vBindValues.add((String)vQueryArgument.get(0));
                        bArrayExpected = true;
                        // An empty array is rejected with code 19, so each IN list gets at least
                        // one marker.
                        if(((java.lang.String[])vQueryArgument.get(1)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        // One "?" per array value, and addValues appends those values in the same
                        // order. With lengths 2, 1, 3 and 1 for entries 1 to 4, each branch binds
                        // 1 + 2 + 1 + 3 + 1 + 1 = 9 values, 18 in all.
                        templPattern.setArgumentArray(1,  placeholders(((java.lang.String[]) vQueryArgument.get(1)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(1));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(2)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(2,  placeholders(((java.lang.String[]) vQueryArgument.get(2)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(2));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(3)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(3,  placeholders(((java.lang.String[]) vQueryArgument.get(3)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(3));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(4)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(4,  placeholders(((java.lang.String[]) vQueryArgument.get(4)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(4));
                        bArrayExpected = false;
                        // The date is bound as the parameter of TO_DATE
                        templPattern.setArgument(5,  "TO_DATE(?, 'YYYY-MM-DD')", 1);
                        // The text must match YYYY-MM-DD. TO_DATE yields midnight at the start of
                        // that day, so FEC_ESTADO_TS <= cutoff ignores state changes stamped later
                        // that same day.
                        vBindValues.add((String) vQueryArgument.get(5));
                        bArrayExpected = false;
                        templPattern.setArgument(6,  "?", 1);
                        // Entry 0 is bound again because the second branch repeats the
                        // COD_FUNCIONAL starting point of the element tree.
                        vBindValues.add((String)vQueryArgument.get(0));
                        bArrayExpected = true;
                        // Entries 1 to 4 already passed these checks for the first branch, so the
                        // second branch only repeats them.
                        if(((java.lang.String[])vQueryArgument.get(1)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(7,  placeholders(((java.lang.String[]) vQueryArgument.get(1)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(1));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(2)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(8,  placeholders(((java.lang.String[]) vQueryArgument.get(2)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(2));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(3)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(9,  placeholders(((java.lang.String[]) vQueryArgument.get(3)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(3));
                        bArrayExpected = true;
                        if(((java.lang.String[])vQueryArgument.get(4)).length == 0){
                              throw new GcqsQuerySystemException(19L,
                                                                  "Empty arrays not allowed");                         }
                        templPattern.setArgumentArray(10,  placeholders(((java.lang.String[]) vQueryArgument.get(4)).length), 1);
                        addValues(vBindValues, (java.lang.String[]) vQueryArgument.get(4));
                        bArrayExpected = false;
                        templPattern.setArgument(11,  "TO_DATE(?, 'YYYY-MM-DD')", 1);
                        // Second use of the cutoff date, this time for the second branch.
                        vBindValues.add((String) vQueryArgument.get(5));
                  }catch(ClassCastException ex) {
                        throw new GcqsQuerySystemException((bArrayExpected ?
                                                                  11L :
                                                                            12L),
                                                                  (bArrayExpected ? "An array value" :
                                                                  "A primitive value") + " was expected");
                  }
            }

            try {
                  preparedStatement = conndbcenman.prepareStatement(
                        templPattern.getCompleteForm());

            }catch(NotEnoughArgumentsException neaex){
                  // NotEnoughArgumentsException from completing the template becomes a
                  // SQLException, so callers report it as code -1.
                  throw(new SQLException(neaex.toString()));
            }

            // Bind the arguments to the placeholders of the sentence
            for(int i = 0; i < vBindValues.size(); i++) {
                  // JDBC parameters start at 1. Every value, the date text included, is bound as a
                  // String, and the database does any type conversion.
                  preparedStatement.setString(i + 1, (String) vBindValues.get(i));
            }

            
            // Establish the prepared statement special set
            preparedStatement.setMaxRows(0);
      } // prepare(int)


      /**
       * Returns nCount "?" strings; placeholders(3) gives {"?", "?", "?"}. Its count must equal
       * the number of values addValues appends for the same array, or every later bind lands on
       * the wrong marker.
       */
      private static String[] placeholders(int nCount) {
            String[] aMarks = new String[nCount];
            java.util.Arrays.fill(aMarks, "?");
            return aMarks;
      }


      /**
       * Appends in array order, matching the markers produced by placeholders.
       */
      private static void addValues(Vector vBindValues, String[] aValues) {
            for(int i = 0; i < aValues.length; i++) {
                  vBindValues.add(aValues[i]);
            }
      }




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
                  try {
                        // A pooled connection already held is reused rather than fetched again.
                        if(conndbcenman == null) {    conndbcenman =    refPool.getConnection("dbcenman",
                                                            "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY");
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
                                                                         "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY",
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
**      @exception GcqsQuerySystemException If a <code>SQLException</code> or any other
**                                             exception occurs
**/

      private boolean executeQuerys() throws GcqsQuerySystemException {

      Vector
            vResultSetQuery = null,
            vResultSetAux = new Vector(com.cydenex.ocen.man.qs.CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY.NUMBER_OF_CHILD_QUERIES);
      
      int 
            nIndex = 0;
      
      try {

            // Internal query CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY
            vResultSetQuery = new Vector(2);
            // Pair layout is [name, ResultSet]; getResultSet reads index 1 of element 0.
            vResultSetQuery.add(0, com.cydenex.ocen.man.qs.CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY.RESULTSET_NAMES[0]);
            // Each row gives a priority, the number of distinct work orders and their hours. The
            // second branch divides a grouped order's hours by the number of items in its
            // grouping: an order with 12 hours over 3 items adds 4 for each item inside the
            // element tree, giving back 12 when all 3 are inside.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous result in place.
            vResultSetAux.add(nIndex++, vResultSetQuery);

            // Establish global attribute
            vResultSet = vResultSetAux;

      }catch(SQLException sqlex) {
            throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
      }catch(Exception ex) {
            // Any non-SQL exception becomes code -2. Argument errors were already raised in
            // prepare.
            throw(new GcqsQuerySystemException(-2L, ex.toString()));
      }

    // Every failure throws, so this method never returns false.
    return(true);

    } // executeQuerys()


/**
**************************************************************************************************
**
**    CONSTANTS DEFINITION 
**   <pre>

SELECT COD_PRIORIDAD, SUM(NUM), SUM(HORAS) FROM (  
SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS  
FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PR_RRHH_ADMIN,  
        (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS  
WHERE  
        CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  
        AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  
        AND COD_SERV_EJEC IN (? )  
        AND COD_PRIORIDAD IN (? )  
        AND ID_TIPO_TBJO IN (? )  
        AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  
        (  
        SELECT ID_OT  
        FROM CENMAN_EM_OT_ESTADOS  
        WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  
        AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )  
         AND FEC_ESTADO_TS =  
          (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  
           AND FEC_ESTADO_TS <= ? )  
        )         AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT  
GROUP BY COD_PRIORIDAD  
UNION ALL  
SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM(CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS /  
	(select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS  
FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, CENMAN_EM_OT_PR_RRHH_ADMIN,  
        (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS  
WHERE COD_SERV_EJEC IN (? )  
        AND COD_PRIORIDAD IN (? )  
        AND ID_TIPO_TBJO IN (? )  
        AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  
        (  
        SELECT ID_OT  
        FROM CENMAN_EM_OT_ESTADOS  
        WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  
        AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )  
         AND FEC_ESTADO_TS =  
          (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  
           AND FEC_ESTADO_TS <= ? )  
        )        AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL			  
        AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  
		AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION  
		AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION  
		AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  
        AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT  
GROUP BY COD_PRIORIDAD )  
GROUP BY COD_PRIORIDAD

      *

**
**************************************************************************************************
**/

      // BLOCK of querys
      private static final java.lang.String QUERY_SENTENCE = 
                  "SELECT COD_PRIORIDAD, SUM(NUM), SUM(HORAS) FROM (   SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_PR_RRHH_ADMIN,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE   \t CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND COD_SERV_EJEC IN (? )   \t AND COD_PRIORIDAD IN (? )   \t AND ID_TIPO_TBJO IN (? )   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   \t (   \t SELECT ID_OT   \t FROM CENMAN_EM_OT_ESTADOS   \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )   \t \tAND FEC_ESTADO_TS =   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t \t \t AND FEC_ESTADO_TS <= ? )   \t ) \t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+)= CENMAN_EM_ORDEN_TRABAJO.ID_OT   GROUP BY COD_PRIORIDAD   UNION ALL   SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM(CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS /   (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, CENMAN_EM_OT_PR_RRHH_ADMIN,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE COD_SERV_EJEC IN (? )   \t AND COD_PRIORIDAD IN (? )   \t AND ID_TIPO_TBJO IN (? )   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   \t (   \t SELECT ID_OT   \t FROM CENMAN_EM_OT_ESTADOS   \t WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? )   \t \tAND FEC_ESTADO_TS =   \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t \t \t AND FEC_ESTADO_TS <= ? )   \t )   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL\t\t\t   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION   \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION   \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT   GROUP BY COD_PRIORIDAD )   GROUP BY COD_PRIORIDAD";

      // ARRAY Of RESULTING jdbcResultSet PER QUERY DECLARED ON THE QUERY SENTENCE
      private static final java.lang.String[] RESULTSET_NAMES = {
         "CENMAN_EM_BACKLOG_CURRENT_WO_COUNT_BY_PRIORITY",      };

      // Number of the also called INTERNAL querys
      private static final int NUMBER_OF_CHILD_QUERIES =  1;
      // Array that stores the number of arguments that every query has
      private static final int[] ARGUMENTS_PER_QUERY =  {
            6      } ;
}
