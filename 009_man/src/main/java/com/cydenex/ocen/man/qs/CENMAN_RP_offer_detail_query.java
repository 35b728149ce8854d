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
 * Query System Class that returns the detail of an offer.
 */
public class CENMAN_RP_offer_detail_query implements IExecutorMethod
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

   /**
    * The user's language
    */
   private String strLanguageUser = null;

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
       // Kept only to match init's parameters; execute(String, Vector, ...) later replaces it.
       strMethodName = strMethod;
       // Throws NullPointerException when strLanguage is null. The upper-cased value is spliced
       // into the SQL text on every prepare.
       strLanguageUser =  strLanguage.toUpperCase();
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
            // Returns any pooled connection first. This must run before bSetConnection is set,
            // because closeConnections frees only while the flag is false. A null conn is ignored
            // and the current mode is kept.
            closeConnections();
            conndbcenman = conn;
            // The flag is never cleared, so this class never returns the supplied connection to
            // the pool or closes it; the caller owns it.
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
      // One entry for the single query, with value 0.
      Vector vMaxNumberOfRecords = new Vector(1);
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
      // The name match is exact and case-sensitive. vResultSet stays null until executeQuerys
      // succeeds, so calling this before any execute throws NullPointerException rather than
      // NameNotFoundException.
      if( strQueryName.equals("CENMAN_RP_OFFER_DETAIL_QUERY") )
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
         // prepare creates ps, so it must run before executeQuerys. The previous statement and
         // its ResultSet are closed first. It reuses the arguments from init or from the last
         // execute(String, Vector, ...) call.
         closeStatements(); // to ensure there are not any resultset opened
         prepare(nBrowseMode);
         bResult = executeQuerys();
      }
      catch( GcqsQuerySystemException ex)
      {
        // Rethrown as is so the caller keeps the original error code instead of -1.
        throw ex;
      }
      catch(SQLException ex)
      {
        // An SQLException from prepare, such as a failed pool request, becomes code -1 with the
        // exception text.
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
         // Closing the statement also closes the ResultSet of the previous run and returns a
         // pooled connection, which prepare then fetches again. A failure here ends the call as
         // code -1 before anything is prepared.
         closeStatements(); // to ensure there are not any resultset opened

         // The new method name and arguments replace those from init and are reused by later
         // execute() calls.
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
      // Null until the first successful execute. The ResultSet inside belongs to ps and is closed
      // by the next closeStatements or execute.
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
       // Cleared even when close failed, so a later call does not close it again. When that close
       // failed, the && below skips closeConnections, so a pooled connection stays held and the
       // thrown message is the statement error only.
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
         // There is one query, so there must be exactly one argument block. If init was never
         // called, vArguments is null and size() throws a NullPointerException that execute does
         // not wrap.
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

        String sQuery = "SELECT " +
                        "  \t CENMAN_RP_OFERTA.ID_OFERTA , " +
                        
                        "  \t CENMAN_RP_OFERTA.ID_REVISION , " +
                        
                        "  \t CENMAN_RP_OFERTA.COD_OFERTA , " +
                        
                        "  \t CENMAN_RP_OFERTA.NUM_VERSION , " +
                        
                        "  \t CENMAN_RP_OFERTA.DES_OFERTA , " +
                        
                        "  \t CENMAN_RP_OFERTA.DES_OFERTA_X , " +

                        "  \t CENMAN_RP_OFERTA.COD_SERV_EJEC , " +

                        "  \t ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_RP_OFERTA.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_OFERTA.COD_SERV_EJEC ) AS DES_SERV_EJEC , "+

                        "  \t CENMAN_RP_OFERTA.EXPEDIENTE , " +
                        
                        "  \t CENMAN_RP_OFERTA.FEC_CREACION , " +
                        
                        "  \t CENMAN_RP_OFERTA.FEC_EMISION , " +
                        
                        "  \t CENMAN_RP_OFERTA.FEC_LIMITE , " +
                        
                        "  \t CENMAN_RP_OFERTA.OPTIMIST_LOCK , " +
                        
                        "  \t CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO , " +

                         "  \t ( SELECT MAX ( AUX.NUM_VERSION ) " +
                                                                          
                         "  \t FROM CENMAN_RP_OFERTA AUX " +
                                                                          
                         "  \t WHERE AUX.COD_OFERTA = CENMAN_RP_OFERTA.COD_OFERTA AND " +
                                                                          
                         "  \t AUX.ID_REVISION = CENMAN_RP_OFERTA.ID_REVISION ) AS ULTIMA_VERSION , " +

                        "  \t CENMAN_RP_OFERTA.E_MAIL , " +

                        "  \t CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS_OFERTA , " +

                         "  \t ( SELECT COD_FUNCIONAL " +
                                                                          
                         "  \t \t\t FROM CENBDE_V_ELEMENTOS " +
                                                                          
                         "  \t\t\t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL_OFERTA , " +

                         "   DECODE ( ( SELECT COUNT ( COD_ESTADO ) " +
                                                                          
                         "  \t \t\t FROM CENMAN_RP_OFER_CONTRATISTAS " +
                                                                          
                         "  \t\t\t \tWHERE CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND " +
                                                                          
                         "  \t\t\t \t\t CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) , 1 , " +
                                                                          
                         "\t \t   \t \t\t ( ? ) , " +
                                                                          
                         "  \t\t\t\tDECODE ( ( SELECT COUNT ( DISTINCT AUX.COD_ESTADO ) " +
                                                                          
                         "  \t \t\t\t\t \t FROM CENMAN_RP_OFER_CONTRATISTAS AUX " +
                                                                          
                         "  \t\t\t\t\t\t WHERE AUX.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA ) , 1 , " +
                                                                          
                         "  \t\t\t\t\t\t ( SELECT DISTINCT AUX.COD_ESTADO " +
                                                                          
                         "  \t \t\t\t\t \t \t\t FROM CENMAN_RP_OFER_CONTRATISTAS AUX " +
                                                                          
                         "  \t\t\t\t\t\t \t\t WHERE AUX.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA ) , '' ) ) AS COD_ESTADO " +
                                                                          
                         "     FROM " +
                                                                          
                         "  \t CENMAN_RP_OFERTA , " +
                         "  \t CENMAN_RP_REVISION " +
                                                                          
                         "  WHERE " +
                                                                          
                         "  \t ( CENMAN_RP_OFERTA.ID_OFERTA = ? ) AND " +
                                                                          
                         "  \t ( CENMAN_RP_OFERTA.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION )";
        
        // The language goes inside an SQL literal, so its quotes are doubled
        String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
        // The placeholder sits inside a quoted SQL literal and is replaced as text, not bound,
        // hence the quote doubling: O'X becomes O''X. With a null language, StringBuffer appends
        // the letters null, giving 'null'. The three ? placeholders are bound later in
        // executeQuerys.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageSql);
        // The SQL text depends on the language, so every prepare call creates a new statement.
        // Concurrency is always read-only; the scroll type comes from the caller.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);


         // In JDBC, 0 means no row limit.
         ps.setMaxRows(0);

      }
      else
      {
         // strError holds the pool message set by openConnections.
         throw new SQLException( strError);
      }
   } //end of  void prepare()

    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     */
    public static String replaceLanguage
            (String aInput,
             String aOldPattern,
             String aNewPattern)
        {
            // Without this guard, indexOf("") would match at startIdx each time without advancing,
            // and the loop would never end. A null pattern throws NullPointerException.
            if (aOldPattern.equals("")) {
                return aInput;
            }
            StringBuffer result = new StringBuffer();
            int startIdx = 0;
            int idxOld = 0;
            // Matches are replaced left to right without overlap, and the search resumes after
            // each match, so a replacement containing the pattern is not rescanned. Example: ("a X
            // b X", "X", "EN") gives "a EN b EN".
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                result.append(aInput.substring(startIdx, idxOld));
                result.append(aNewPattern);
                startIdx = idxOld + aOldPattern.length();
            }
            // Appends the tail after the last match; with no match the result equals aInput.
            result.append(aInput.substring(startIdx));
            return result.toString();
        }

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
            // A connection still held from an earlier prepare is reused rather than fetched again.
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_offer_detail_query");
         }
         catch(Exception excp)
         {
            // Only the message is kept; prepare turns a false result into an SQLException.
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
               refPool.freeConnection("dbcenman", "CENMAN_RP_offer_detail_query", conndbcenman);
        }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bOk = false;
         }
         // Cleared even when freeing failed, so the same connection is never handed back twice.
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

         // The block must hold exactly two Strings, both numeric: a state and an offer id.
         if( vQueryArgument.size() != 2 )
         {
            throw new GcqsQuerySystemException( 1,
                                                "Invalid number of arguments" 
                                                );
         }
         // The first argument fills the two state parameters, the second one the offer id
         ps.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
         // Parameter 1 is compared with contractor states. Parameter 2 is what COD_ESTADO returns
         // when exactly one contractor of the offer has that state, so passing the same value
         // makes the column show that state. Otherwise the column shows the one state all
         // contractors share, or '' when their states differ or there are none. Each string goes
         // through Double: "12.0" gives 12, "1e1" gives 10, and "12.9" is truncated to 12. Digits
         // past 2^53 lose precision, so 9007199254740993 gives 9007199254740992. Text that is not
         // a number throws NumberFormatException, reported as -2.
         ps.setLong(2, new Double(((String)vQueryArgument.get(0))).longValue());
         ps.setLong(3, new Double(((String)vQueryArgument.get(1))).longValue());

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add( 0, "CENMAN_RP_OFFER_DETAIL_QUERY" );
         // The ResultSet stays open, along with its statement and connection, until
         // closeStatements is called.
         vResultSetQuery.add( 1, ps.executeQuery() );

         vResultSetAux.add(0,vResultSetQuery);

         // Set only after the query ran, so a failure leaves the previous results in place.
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
         // -2 for anything else, such as a non-numeric or non-String argument.
         throw new GcqsQuerySystemException( -2,
                                             ex.toString() 
                                            );
      }
   } //end of  boolean executeQuerys()
} //end of  CENMAN_RP_offer_detail_query
