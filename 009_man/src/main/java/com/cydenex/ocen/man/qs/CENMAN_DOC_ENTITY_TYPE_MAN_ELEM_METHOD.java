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
 * GCQS executor method for the CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_QUERY query.
 *
 * This is the structure of the executor method:
 *
 *      - Class name.
 *      - Attributes.
 *      - Basic constructor.
 *      - Public methods implemented: init, setConnection, getMaxNumberOfRecords,
 *        getResultSet, execute(), execute(nBrowseMode), execute(methodName, args),
 *        execute(methodName, args, nBrowseMode), getResults and closeStatements.
 *      - Private methods implemented: prepare, openConnections, closeConnections
 *        and executeQuerys.
 *
 * Method name      : CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_METHOD
 *
 */
public class CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_METHOD implements IExecutorMethod
{
   /**
    * Error log of the last operation.
    */
   private String strError = null;

   /**
    * Method name.
    */
   private String strMethodName = null;

   /**
    * Argument blocks of the method.
    */
   private Vector vArguments = null;

   /**
    * Result sets of the last execution.
    */
   private Vector vResultSet = null;


   /**
    * Flag to see if the connection was supplied from the
    *    setConnection method.
    */

   private boolean bSetConnection = false;

   /**
    * Prepared statement of the query.
    */

   private PreparedStatement ps0 = null;

   /**
    * Connection pool.
    */
   private Pool refPool = Pool.getInstance();

   /**
    * Connection to dbcenman.
    */
   private Connection conndbcenman = null;


   /**
    * Class constructor.
    */
   public CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_METHOD()
   {
   }

   /**
    * This method initializes the IExecutorMethod interface.
    *
    * @param strMethod - Method name to execute.
    * @param vArgumentValues - Argument values to be applied the method.
    * @param lUserId - Analyst user id.
    * @param strUserName - Analyst user name.
    * @param lProfileId - Analyst user profile id.
    * @param strLanguage - Analyst user language.
    * @param strCountry - Analyst user country.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      //We put the parameter values to the attributes
      strMethodName = strMethod;  //we actually don't use it currently
      // The vector is kept by reference, not copied. prepare later requires exactly one argument
      // block, and executeQuerys requires that block to be a Vector holding one String.
      vArguments = vArgumentValues;
   }


   /**
    * Set a connection to use in this executor method.
    * The connection set in this way will never be closed, so it can be used
    *    several times per query system execution.
    *
    * @param conn - Connection to use.
    */
   public void setConnection(Connection conn)
   {
      //We ensure the connection param
      if(conn != null)
      {
         //We free the previous pool connection
         closeConnections();
         //We get the param connection
         conndbcenman = conn;
         //We mark that the connections has been set
         bSetConnection = true;
      }
   }


   /**
    * Returns a list with the maximum number of records of the query (0).
    *
    * @return java.util.Vector
    */
   public Vector getMaxNumberOfRecords()
   {
      // The single 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }


   /**
    * Returns the global ResultSet with the specified name.
    *
    * @param strQueryName - Query name to get the ResultSet.
    * @throws NameNotFoundException
    * @return java.sql.ResultSet
    */
   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      //We search the result set
      if(strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_QUERY"))
      {
         // vResultSet stays null until an execute succeeds, so calling this earlier throws
         // NullPointerException. Index 1 of the single entry holds the ResultSet, and index 0
         // holds its name.
         return (java.sql.ResultSet) ( ( Vector ) vResultSet.get(0) ).get(1);   //Vector with a query result
      }
      else
      {
         // Any other name is rejected with code 13, including the same name in a different letter
         // case. A null name fails earlier with NullPointerException.
         throw new NameNotFoundException(13L,
            strQueryName);
      }
   }


   /**
    * This is the default execute method. Prepared statements will be
    *    created with ResultSet.TYPE_FORWARD_ONLY.
    *
    * @throws GcqsQuerySystemException
    * @return boolean - Query system ok.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      // A forward-only result set can be read only once, from front to back.
      return(execute(ResultSet.TYPE_FORWARD_ONLY));
   }


   /**
    * Executes the prepared statements with the current arguments.
    *
    * @param nBrowseMode - Result set type, according to ResultSet constants.
    * @throws GcqsQuerySystemException
    * @return boolean - Query system ok.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      // This overload reuses the arguments from init or from the last three-argument call, so one
      // of them must have run first. No closeStatements runs here; prepare replaces ps0 and keeps
      // the current connection.
      try
      {
         //We prepare all the necessary prepared statements
         prepare(nBrowseMode);
         //We execute the querys
         return( executeQuerys() );
      }
      catch (GcqsQuerySystemException ex)
      {
         //We regenerate the exception to forward
         throw ex;
      }
      catch (SQLException ex)
      {
         //We forward through the GcqsQuerySystemException
         throw new GcqsQuerySystemException(-1L,
            ex.toString());
      }
   }

   /**
    * Executes the prepared statements with the param data.
    * The method name can be another one than the one supplied in the init method.
    * Prepared statements will be created with ResultSet.TYPE_FORWARD_ONLY.
    *
    * @param strMethod - Method name to execute.
    * @param vArgumentsParam - Argument values to be applied the method.
    * @throws GcqsQuerySystemException
    * @return boolean
    */
   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );
   }

   /**
    * Executes the prepared statements with the param data.
    * The method name can be another one than the one supplied in the init method.
    *
    * @param strMethod - Method name to execute.
    * @param vArgumentsParam - Argument values to be applied the method.
    * @param nBrowseMode - Result set type, according to ResultSet constants:
    *                           ResultSet.TYPE_FORWARD_ONLY,
    *                           ResultSet.TYPE_SCROLL_INSENSITIVE or
    *                           ResultSet.TYPE_SCROLL_SENSITIVE.
    * @throws GcqsQuerySystemException
    * @return boolean - Query system ok.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
   {
      // Closing ps0 also closes the ResultSet it produced, so results of the previous call cannot
      // be read after this. A connection given through setConnection stays open.
      try
      {
         //We close all the previous method querys
         closeStatements();
         //We put the parameter values to the attributes
         strMethodName = strMethod;
         // These are stored before prepare, so prepare checks the block count of these new
         // arguments, and executeQuerys then reads them.
         vArguments = vArgumentsParam;
         //We prepare all the necessary prepared statements
         prepare(nBrowseMode);
         //We execute the querys
         return( executeQuerys() );
      }
      catch (GcqsQuerySystemException ex)
      {
         //We regenerate the exception to forward
         throw ex;
      }
      catch (SQLException ex)
      {
         //We forward through the GcqsQuerySystemException
         throw new GcqsQuerySystemException(-1L,
            ex.toString());
      }
   }

   /**
    * This method get all the result sets of the method.
    * The encapsulation permit to generate any type of vector with query names.
    *
    * @return java.util.Vector
    */
   public Vector getResults()
   {
      // This returns the internal vector itself, which has one entry: a Vector of the query name
      // and its ResultSet. It is null before the first successful execution.
      return vResultSet;
   }

   /**
    * This method close all the prepared statements and
    *    connections associated to this method.
    *
    * @throws java.sql.SQLException
    */
   public void closeStatements() throws SQLException
   {
      //We initilize the boolean error
      strError = new String();
      // This is set when closing the statement fails. The && then skips closeConnections, and the
      // thrown message holds the statement error. Otherwise closeConnections resets strError, so
      // any message is the connection error.
      boolean bError = false;
      try
      {
         //Prepared statments
         if(ps0 != null) {ps0.close();}
      }
      catch (SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // ps0 is cleared even after a failed close, so later calls do not try to close it again.
      ps0 = null;
      //Connections
      if( !bError && closeConnections() ) {return;}
      else {throw new SQLException(strError);}
   }

   /**
    * This method executes all the necessary prepare statements for the method.
    *
    * @param nBrowseMode - Result set type, according to ResultSet constants:
    *                           ResultSet.TYPE_FORWARD_ONLY,
    *                           ResultSet.TYPE_SCROLL_INSENSITIVE or
    *                           ResultSet.TYPE_SCROLL_SENSITIVE.
    * @throws java.sql.SQLException
    * @throws GcqsQuerySystemException
    */

   private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
   {

      //We ensure that the user has supplied the necessary
      //  argument blocks.
      if(vArguments.size()!=1)
      {
         // Code 6 is thrown unless exactly one block is present. A null vector throws
         // NullPointerException at the size check instead.
         throw new GcqsQuerySystemException(6L,
            "Arguments blocks and number queries do not match");
      }
      //We open the connections
      if(!openConnections()) {throw new SQLException(strError);}

      //We initiate the prepared statements
      //We create the prepared statement 'ps0'
      ps0 = conndbcenman.prepareStatement("select cenman_rp_elementos.cod_elemento ,   "+
         "\t cenman_rp_elementos.des_elemento ,   "+
         "\t cenman_rp_elementos.optimist_lock ,   "+
         "\t cenman_rp_revision.ID_SECUENCIAL_ELEMENTO as id_secuencial_elementos ,   "+
         "\t cenbde_v_elementos.cod_funcional ,   "+
         "\t cenbde_v_elementos.nom_funcional   "+
         "from cenman_rp_elementos ,   "+
         "\t cenbde_v_elementos ,   "+
         "\t cenman_rp_revision   "+
         "where cenbde_v_elementos.id_secuencial_elementos = cenman_rp_revision.ID_SECUENCIAL_ELEMENTO   "+
         "and\t cenman_rp_revision.ID_REVISION = cenman_rp_elementos.id_revision   "+
         "and cenman_rp_elementos.id_elemento = ?",
         nBrowseMode,
         ResultSet.CONCUR_READ_ONLY);
      // The query binds one parameter, id_elemento, and uses inner joins across three tables. An
      // element with no matching revision or cenbde_v_elementos row returns no rows. The limit of
      // 0 means unlimited, matching getMaxNumberOfRecords.
      ps0.setMaxRows(0);
   }

   /**
    * This method open all the connections associated with this method.
    *
    * @return boolean - open connections ok.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      //We initializate the error log
      strError = new String();
      //We open only if there are no param connections
      if(!bSetConnection)
      {
         //We try to open the connection for dbcenman
         try
         {
            //If the connection is already open, we not do this again
            if(conndbcenman == null)
            {
               // The pool connection is fetched lazily and reused across executions until
               // closeConnections frees it.
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_METHOD");
            }
         }
         catch(Exception excp)
         {
            // Only the message is kept. prepare turns a false result into SQLException, which
            // execute reports as code -1.
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return(bOk);
   }

   /**
    * This method close all the connections associated with this method.
    *
    * @return boolean - close connections ok.
    */
   private boolean closeConnections()
   {
      // A connection supplied through setConnection is never released here; whoever supplied it
      // must close it.
      boolean bOk = true;
      //We initializate the error log
      strError = new String();
      //We close only if are no param connections
      if(!bSetConnection)
      {
         //We try to close the connection for dbcenman
         try
         {
            if(conndbcenman != null)
            {
               refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_METHOD", conndbcenman);
            }
         }
         catch(Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The field is cleared even when freeing failed, so the next openConnections fetches a
         // new pool connection.
         conndbcenman = null;
      }
      return(bOk);
   }


   /**
    * Executes the query with the specificied argument block.
    *
    * @throws GcqsQuerySystemException
    * @return boolean - Query system ok.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      // The argument is parsed as a double and then truncated. "12" and "12.9" both bind 12.
      // "9007199254740993" binds 9007199254740992, because a double cannot hold every long. Error
      // codes are 1 for a wrong argument count, -1 for SQL failures and -2 for anything else, such
      // as a non-String or non-numeric argument.
      try
      {
         //Vector for the result set
         Vector vResultSetAux = new Vector(1);
         //Argument block to use in this execution
         Vector vQueryArgument = null;


         //We process the query argument block
         vQueryArgument = ( Vector ) vArguments.get(0);

         //We ensure the expected number of arguments
         if(vQueryArgument.size()!=1)
         {
            //The method was invoked with an invalid number of arguments
            throw new GcqsQuerySystemException(1L,
               "Invalid number of arguments");
         }

         //We set the prepared statement numeric argument
         //Integers are a double in string
         ps0.setLong(1, (new Double( ( String )
            vQueryArgument.get(0)) ).longValue() );

         //Vector for the actual query
         Vector vResultSetQuery = new Vector(2);
         // Index 0 holds the name that getResultSet matches, and index 1 holds the ResultSet it
         // returns.
         vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_ELEM_QUERY");   //This is the name of the result set
         vResultSetQuery.add(1, ps0.executeQuery());   //Here goes the result set

         //We put the actual query in vResultSetAux
         vResultSetAux.add(0, vResultSetQuery);

         //We marked the result set as valid
         vResultSet = vResultSetAux;
         // vResultSet is replaced only on success. After an exception it still holds the previous
         // entry, whose ResultSet may already be closed.
         return(true);
      }
      catch (SQLException sqlex)
      {
         //We forward through the GcqsQuerySystemException
         throw new GcqsQuerySystemException(-1L,
            sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         //We regenerate the exception to forward
         throw ex;
      }
      catch (Exception ex)
      {
         //We forward through the GcqsQuerySystemException
         throw new GcqsQuerySystemException(-2L,
            ex.toString());
      }
   }


}
