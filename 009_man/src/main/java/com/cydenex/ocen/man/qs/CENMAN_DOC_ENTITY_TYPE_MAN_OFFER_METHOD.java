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
 * GCQS executor method for the CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_QUERY query.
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
 * Method name      : CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_METHOD
 *
 */
public class CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_METHOD implements IExecutorMethod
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
   public CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_METHOD()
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
      // The vector is kept by reference. It must hold exactly one argument block, and that block
      // must be a Vector with a single numeric String.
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
      // The 0 agrees with setMaxRows(0) in prepare, which JDBC treats as no row limit.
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
      if(strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_QUERY"))
      {
         // This throws NullPointerException if no execute has succeeded yet, since vResultSet is
         // still null. The ResultSet sits at index 1 of the only entry.
         return (java.sql.ResultSet) ( ( Vector ) vResultSet.get(0) ).get(1);   //Vector with a query result
      }
      else
      {
         // Names are compared exactly and case-sensitively, and every other name gives code 13. A
         // null name throws NullPointerException on equals.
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
      // Forward-only results can be read once, in order.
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
      // The arguments from init or the last three-argument call are reused. No closeStatements
      // runs first; the previous ps0 is closed and the open connection is kept.
      try
      {
         //We close the previous prepared statement and its result set
         if(ps0 != null) {ps0.close();}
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
      // Closing ps0 closes its earlier ResultSet too, so results of the previous call become
      // unreadable. A connection from setConnection is left open.
      try
      {
         //We close all the previous method querys
         closeStatements();
         //We put the parameter values to the attributes
         strMethodName = strMethod;
         // These are stored before prepare runs, so prepare validates the block count of
         // vArgumentsParam.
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
      // This returns the internal vector, not a copy. It holds one entry [query name, ResultSet]
      // and is null before a successful execution.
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
      // If closing the statement fails, && skips closeConnections and the exception carries that
      // error. If it succeeds, closeConnections resets strError, so any message describes the
      // connection failure.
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
      // ps0 is cleared even if close failed, so no later call retries the close.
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
         // Code 6 means the vector does not hold exactly one block. A null vector throws
         // NullPointerException at size() instead.
         throw new GcqsQuerySystemException(6L,
            "Arguments blocks and number queries do not match");
      }
      //We open the connections
      if(!openConnections()) {throw new SQLException(strError);}

      //We initiate the prepared statements
      //We create the prepared statement 'ps0'
      ps0 = conndbcenman.prepareStatement("select offer.id_oferta ,   "+
         "\t offer.cod_oferta ,   "+
         "\t offer.des_oferta ,   "+
         "\t offer.optimist_lock ,   "+
         "\t revision.id_secuencial_elemento as id_secuencial_elementos ,   "+
         "\t ( select cod_funcional   "+
         "\t from cenbde_v_elementos   "+
         "\t\twhere cenbde_v_elementos.id_secuencial_elementos = revision.id_secuencial_elemento ) as cod_funcional ,   "+
         "\t ( select nom_funcional   "+
         "\t from cenbde_v_elementos   "+
         "\t\twhere cenbde_v_elementos.id_secuencial_elementos = revision.id_secuencial_elemento ) as nom_funcional   "+
         "from cenman_rp_oferta offer ,   "+
         "\t cenman_rp_revision revision   "+
         "where offer.id_oferta = ?   "+
         "and\t revision.id_revision = offer.id_revision",
         nBrowseMode,
         ResultSet.CONCUR_READ_ONLY);
      // The bound parameter is id_oferta. cod_funcional and nom_funcional come from scalar
      // subqueries: they are null when cenbde_v_elementos has no matching row, and the query fails
      // when it has several. An offer with no matching revision returns no rows. The limit of 0
      // means unlimited.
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
               // The connection is obtained only once and then reused by later executions until
               // closeConnections frees it.
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_METHOD");
            }
         }
         catch(Exception excp)
         {
            // Only the message is kept. prepare raises it as SQLException, which execute reports
            // as code -1.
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
      // A connection set through setConnection is never released here; its owner closes it.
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
               refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_METHOD", conndbcenman);
            }
         }
         catch(Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The field is cleared even after a failed release, so openConnections will request a
         // fresh pool connection.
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
      // The argument String is parsed as a double and truncated: "7" and "7.99" both bind 7.
      // Values above 2^53 lose precision, for example "9007199254740993" binds 9007199254740992.
      // Codes are 1 for a wrong argument count, -1 for SQL errors and -2 for other failures such
      // as ClassCastException or NumberFormatException.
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
         // getResultSet reads index 1 of this vector, and index 0 carries the name it compares
         // against.
         vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_OFFER_QUERY");   //This is the name of the result set
         vResultSetQuery.add(1, ps0.executeQuery());   //Here goes the result set

         //We put the actual query in vResultSetAux
         vResultSetAux.add(0, vResultSetQuery);

         //We marked the result set as valid
         vResultSet = vResultSetAux;
         // vResultSet changes only here. After an exception it keeps the previous entry, whose
         // ResultSet may already be closed.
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
