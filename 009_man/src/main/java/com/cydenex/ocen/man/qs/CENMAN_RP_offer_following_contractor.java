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
 * Query System Class that returns the contractors of an offer in a given state.
 */
public class CENMAN_RP_offer_following_contractor implements IExecutorMethod
{
   ///////////////////////////////
   // Global Variables
   ///////////////////////////////

   /**
    * String that stores error information during open and close connections.
    */
   private String strError = null;

   /**
    * Method name that must be executed.
    */
   private String strMethodName = null;

   /**
    * The argument blocks received during the execution.
    */
   private Vector  vArguments = null;

   /**
    * The vectors vector that stores the querys' resultsets and querys' names.
    */
   private Vector vResultSet = null;

   /**
    * If the connection to the database is set by the programmer instead of it
    * being obtained from the pool.
    */
   private boolean bSetConnection = false;

   ///////////////////////////////
   // Statement and pool
   ///////////////////////////////

    /**
     * PreparedStatement
     */
    private PreparedStatement ps                    = null;

    /**
     * Reference to the connection pool
     */
    private Pool refPool                            = Pool.getInstance();


    ///////////////////////////////
    // Connection
    ///////////////////////////////
    private Connection conndbcenman              = null;


   ///////////////////////////////
   // Public Methods
   ///////////////////////////////
     /**
      * Initialization of the fields necessary for the execution of the querys
      * when are later going to be done.
      *
      * @param strMethod Name of the method that is going to be executed.
      * @param vArgumentValues It´s a Vector of Vectors of Strings which
      *                        contains the arguments for each query that is
      *                        going to be done.
      * @param lUserId It´s the user´s id who wants to execute the queries.
      * @param strUserName It´s the name of the user.
      * @param lProfileId It´s the id of the profile of the calling user.
      * @param strLanguage It´s the user´s language.
      * @param strCountry It´s the user´s country.
      */
   public void init( String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry )
   {
      // strLanguage is not used, since this query returns no translated text.
      strMethodName = strMethod;
      vArguments    = vArgumentValues;
   }

    /**
     * Set the connection to the database of the user instead of the connection
     * pool.
     *
     * @param conn Connection to the database.
     **/
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Frees any pooled connection first. This must come before the flag is set, since
            // closeConnections frees only while it is false. A null conn is ignored.
            closeConnections();
            conndbcenman = conn;
            // The flag is never cleared, so the supplied connection is never returned to the pool
            // or closed here; the caller owns it.
            bSetConnection = true;
        }
    }

   /**
    * Returns the IntegerObject that stores the maximum number of records to
    * return for each query.
    *
    * @return Vector vMaximum number of records to return for each query.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);

      // One entry for the single query, with value 0.
      vMaxNumberOfRecords.add( 0, new Integer(0) );

      return vMaxNumberOfRecords;
   }

   /**
    * Get the ResultSet of the query strQueryName.
    *
    * @param strQueryName Query name to be recovered the resultset.
    * @return ResultSet .
    * @exception NameNotFoundException
    */
   public ResultSet getResultSet(String strQueryName)
                                 throws NameNotFoundException
   {
      // Exact, case-sensitive match. Before a successful execute, vResultSet is null and this
      // throws NullPointerException.
      if( strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR") )
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
        throw new NameNotFoundException( 13,
                                         strQueryName);
   } //end of  ResultSet getResultSet(String strQueryName)


   /**
    * Executes all defined querys in this QueryClass, that has the
    * ResultSet.TYPE_FORWARD_ONLY behavior.
    *
    * @return true if the query was executed.
    * @exception GcqsQuerySystemException
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   } //end of  boolean execute() throws GcqsQuerySystemException

   /**
    * Executes all defined querys in this QueryClass with the given browse
    * mode.
    *
    * @return true if the query was executed.
    * @exception GcqsQuerySystemException
    */
   public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
   {
      boolean bResult = false;

      try
      {
         // Uses the arguments from init or from the last execute(String, Vector, ...) call, and
         // does not close the previous statement first.
         prepare(nBrowseMode);
         bResult = executeQuerys();
      }
      catch( GcqsQuerySystemException ex)
      {
        // Rethrown so the original error code survives.
        throw ex;
      }
      catch(SQLException ex)
      {
        // Any SQLException from prepare becomes code -1.
        throw new GcqsQuerySystemException( -1,
                                            ex.toString()
                                          );
      }
      return bResult;
   } //end of  boolean execute(int nBrowseMode) throws GcqsQuerySystemException

   /**
    * Executes the method strMethod, that has to be defined in this
    * QueryClass, with the arguments Vector vArgumentsParam, that has the
    * ResultSet.TYPE_FORWARD_ONLY behavior.
    *
    * @param strMethod Identifier of the method that has to be executed.
    * @param vArgumentsParam New arguments for querys of the user.
    *
    * @return true if the query was executed.
    * @exception GcqsQuerySystemException
    */
   public boolean execute( String strMethod,
                           Vector vArgumentsParam )  throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   } //end of  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException

   /**
    * Executes the method strMethod, that has to be defined in this
    * QueryClass, with the arguments Vector vArgumentsParam and the given
    * browse mode.
    *
    * @param strMethod Identifier of the method that has to be executed.
    * @param vArgumentsParam New arguments for querys of the user.
    *
    * @return true if the query was executed.
    * @exception GcqsQuerySystemException
    */
   public boolean execute( String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode)  throws GcqsQuerySystemException
   {
      boolean bResult = false;

      try
      {
      // Closes the previous statement, and with it its ResultSet, and returns a pooled connection
      // that prepare fetches again. A close failure ends the call as code -1.
      closeStatements();

         // The new method name and arguments replace those from init and stay for later execute()
         // calls.
         strMethodName = strMethod;
         vArguments    = vArgumentsParam;

         prepare(nBrowseMode);

         bResult = executeQuerys();
      }
      catch( GcqsQuerySystemException ex)
      {
        throw ex;
      }
      catch( SQLException ex)
      {
        throw new GcqsQuerySystemException( -1,
                                            ex.toString()
                                          );
      }
      return bResult;
   } //end of  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException

   /**
    * Returns the results of the executed query. The Vector holds one item,
    * a Vector with the query name at position 0 and the ResultSet of the
    * query at position 1.
    *
    * @return Vector in which the ResultSet objects are stored.
    */

   public Vector getResults()
   {
      // Null until the first successful execute. The ResultSet inside is closed by the next
      // closeStatements.
      return vResultSet;
   } //end of  Vector getResults()

   /**
    * Closes all open PreparedStatements and connections.
    *
    * @exception SQLException
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

       //Clear references to the PreparedStatements and close them.
       try
       {
           if (ps != null)
               ps.close();
       }
       catch (SQLException sqlex)
       {
           strError = strError+ "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
           bError = true;
       }
       // Cleared even if close failed. When it failed, the && below skips closeConnections, so a
       // pooled connection stays held and the message is the statement error only.
       ps = null;

      //Return if there were no errors and the connection was closed ok, otherwise throw.
      if ( !bError && closeConnections() )
         return;
      else
         throw new SQLException(strError);
   } //end of  void closeStatements()

   ///////////////////////////////
   // Private Methods
   ///////////////////////////////
   /**
    * Prepares the querys to be executed with the PreparedStatements with
    * the sentences of the querys and the connections to the database.
    *
    * @exception SQLException
    */
   private void prepare( int nBrowseMode )  throws SQLException, GcqsQuerySystemException
   {

      ///////////////////////////
      // Initialization
      ///////////////////////////

      //The number of arguments must coincide with the number of sentences
      if( vArguments.size() != 1 )
      {
         // One query, so one block. Without init, vArguments is null and this throws a
         // NullPointerException that execute does not wrap.
         throw new GcqsQuerySystemException( 6,
                                             "Arguments blocks and number queries do not match"
                                            );
      }
      //Open the connection and prepare the sentence and the
      //PreparedStatement for its execution
      if (openConnections() )
      {

         ///////////////////////////////////////////////////////////////////////
         // Prepare Sentences
         ///////////////////////////////////////////////////////////////////////

        ps = conndbcenman.prepareStatement("SELECT DISTINCT " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA , " +
                         "  \t CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS.IMP_TOTAL , " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS.NUM_HORAS , " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS.OPTIMIST_LOCK , " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS.E_MAIL " +
                         "  FROM " +
                         "  \t CENMAN_RP_OFER_CONTRATISTAS , " +
                         "  \t CENBDT_V_CONTRATA_EMPRESA " +
                         "  WHERE " +
                         "  \t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND " +
                         "  \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) AND " +
                         "  \t ( CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO )",
                         nBrowseMode, ResultSet.CONCUR_READ_ONLY);

         // 0 means no row limit in JDBC. DISTINCT drops duplicate rows, and contractors with no
         // matching CODIGO in CENBDT_V_CONTRATA_EMPRESA are left out by the join.
         ps.setMaxRows(0);

      }
      else
      {
         // strError holds the pool message set by openConnections.
         throw new SQLException( strError);
      }
   } //end of  void prepare()

   /**
    * Opens the connection to the database if it was not set by the user.
    *
    * @return the success of the operation.
    */
   private boolean openConnections()
   {
      // By default return ok.
      boolean bOk = true;
      strError = new String();

      // A caller-supplied connection is used as is, and this always returns true.
      if( !bSetConnection )
      {
         // Get the connection if not set by the user.
         try
         {
            // A connection still held from an earlier prepare is reused.
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_offer_following_contractor");
         }
         catch(Exception excp)
         {
            // prepare turns a false result into an SQLException with this text.
            strError = strError+ "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false;
         }
      }
      return bOk;
   } //end of  boolean openConnections()

   /**
    * Closes the connections to the database for every query and store them
    * again in the pool of connections.
    *
    * @return the success of the operation.
    */
   private boolean closeConnections()
   {
      // By default returns ok.
      boolean bOk = true;
      strError = new String();

      // A caller-supplied connection is neither freed nor cleared.
      if( !bSetConnection )
      {
         // Free the connection if not set by the user.
         try
         {
            // Uses the same pool name and requester as openConnections.
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_RP_offer_following_contractor", conndbcenman);
        }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false;
         }
         // Cleared even when freeing failed, so the connection is never handed back twice.
         conndbcenman = null;
      }
      return bOk;
   } //end of  boolean closeConnections()

   /**
    * Executes the query with its preparedStatement and the arguments
    * obtained from the Vector vArguments.
    * Stores in vResultSet a Vector (vResultSetAux) that includes a vector
    * (vResultSetQuery) with the query name and its ResultSet.
    *
    * @exception GcqsQuerySystemException
    * @return Returns true if there aren't errors during the execution of the
    * query.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {

      try
      {

         //vResultSetAux is the vector of vectors with the third level vectors
                                           //of all querys.
         Vector  vResultSetAux    = new Vector(1);
         Vector vQueryArgument;
         Vector vResultSetQuery;


         //////////////////////////////////////////////////////////////////////
         // EXECUTE THE QUERYS
         // Execute every query with its PreparedStatement
         // and the arguments of the query Vector.
         //////////////////////////////////////////////////////////////////////

         //Fill the parameters with the arguments obtained for every query's vector.
         vQueryArgument = (Vector) vArguments.get( 0 );

         // Exactly two Strings: the offer id, then the state, in the order of the ? placeholders.
         if( vQueryArgument.size() != 2 )
         {
            throw new GcqsQuerySystemException( 1,
                                                "Invalid number of arguments" 
                                                );
         }
            // The offer id goes through Double: "42.0" gives 42, and "42.7" is truncated to 42.
            // Text that is not a number throws NumberFormatException, reported as -2.
            ps.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());

            // The state is bound as text without conversion, unlike the offer id. A non-String
            // element throws ClassCastException, reported as -2.
            ps.setString(2, (String)vQueryArgument.get(1));

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add( 0, "CENMAN_RP_OFFER_FOLLOWING_CONTRACTOR" );
         // The ResultSet stays open, along with its statement and connection, until
         // closeStatements is called.
         vResultSetQuery.add( 1, ps.executeQuery() );

         vResultSetAux.add(0,vResultSetQuery);

         // Set only after the query ran, so a failure keeps the previous results.
         vResultSet = vResultSetAux;
         return true;
      }
      catch( SQLException sqlex )
      {
         // -1 for SQL errors while binding or executing.
         throw new GcqsQuerySystemException( -1,
                                             sqlex.toString() 
                                            );
      }
      catch( GcqsQuerySystemException ex )
      {
         // Keeps code 1 for a wrong argument count.
         throw ex;
      }
      catch( Exception ex )
      {
         // -2 for anything else, such as a bad offer id.
         throw new GcqsQuerySystemException( -2,
                                             ex.toString() 
                                            );
      }
   } //end of  boolean executeQuerys()
} //end of  CENMAN_RP_offer_following_contractor
