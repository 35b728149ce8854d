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
* Executor method implementing the real personnel cost queries of a work order.
* <p>
* Contains definitions, prepared statements, validations and executions for each one of
* the defined queries.
*/
public class CENMAN_EM_OT_REPORT_REAL_PERSONNEL implements IExecutorMethod {
   /**
   * Indicates current complete error message.
   */
   private String               strError = null;
   /**
   * Holds the name of the method that is being executed.
   */
   private String               strMethodName = null;
   /**
   * The argument values needed to perform the search.
   */
   private Vector               vArguments = null;
   
   
   /**
    * The query names and result sets of the last execution.
    */
   private Vector               vResultSet = null;   
   /**
   * Flag to indicate that a connection is externally set.
   * <p>
   * Indicates the type of connection. When connection is set, this flag is turned in true
   * indicating that the connection is externally assigned otherwise it is a connection of
   * the pool.
   */
   private boolean              bSetConnection = false;
   /**
   * Current user language (i.e. ES, EN, etc.).
   * <p>
   * The current end user working language.
   */
   private String               strLanguageUser = null;   
   /**
    * Prepared statements to be constructed, executed and used.
    * <p>
    * There is a prepared statement for each query. All of them share the same connection.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
      /**
   * Reference to the global pool.
   * <p>
   * This Pool class is in charge of providing the connection used for the execution of the
   * prepared statements.
   */
   private Pool                 refPool = Pool.getInstance();
     /**
   * Reference to the connection to be fetched from the pool.
   * <p>
   * Reference to the connection of the Pool which will be used for all of the
   * prepared statements. If the connection is provided by <code>setConnection</code>,
   * it is not fetched from the pool and consequently it is not returned.
   */
   private Connection conndbcenman = null;


/**
* Initializes this executor method providing all the information needed for it to work properly.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentValues All the arguments values needed to perform the search.
* @param  lUserId The identifier of the user.
* @param  strUserName The name of the user.
* @param  lProfileId The identifier of the user's profile.
* @param  strLanguage The current end user working language.
* @param  strCountry The current end user country.
*/
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
   // The language must not be null, since it is upper-cased before being stored. The method name
   // and arguments are stored as given and are validated only on execution.
   strMethodName = strMethod;
   // The language is embedded in SQL literals, so quotes are escaped.
   strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
   vArguments = vArgumentValues;
}

/**
* Sets the connection to be used by this object.
* <p>
* Sets the connection externally. If a connection had been selected it will be closed and
* the connection set will be used. This external connection will be used by all the queries of 
* this object. 
* 
* @param  conn The connection to be used.
*/
public void setConnection(Connection conn) {
   // A null connection is ignored and the current one is kept. The pooled connection is returned
   // before the flag is set, because closeConnections frees nothing once bSetConnection is true.
   // The flag is never cleared, so afterwards this object never takes or returns a pooled
   // connection.
   if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
   }
}

/**
* Returns the maximum number of records each query should return.
*
* @return Vector containing, for each query, its maximum number of records to retrieve
* (0 for all the queries).
*/
public Vector getMaxNumberOfRecords() {
  // Each zero is the no-limit value, matching setMaxRows(0) in prepare. The three entries follow
  // the query order.
  Vector vMaxNumberOfRecords = new Vector(3);

   vMaxNumberOfRecords.add(0, new Integer(0));
   vMaxNumberOfRecords.add(1, new Integer(0));
   vMaxNumberOfRecords.add(2, new Integer(0));
  return vMaxNumberOfRecords;
}

/**
* Returns a ResultSet depending on its name.
*
* @param  strQueryName The name of the result set to be retrieved.
* @return ResultSet object containing the results of the query of interest.
* @exception NameNotFoundException The queryName does not exists in this execution
* method.
*/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
   // Valid only after a successful execute, since the result vector is null until then. Each index
   // must match the position where executeQuerys stores that query. A null name throws
   // NullPointerException.
   if ( strQueryName.equals("CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY") ) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   } else
   if ( strQueryName.equals("CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY") ) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
   } else
   if ( strQueryName.equals("CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY") ) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
   } else
   {
      throw new NameNotFoundException(13L, strQueryName);
   }
}

/**
* Executes all queries for this object.
* <p>
* The queries are executed using this mode of results browsing: TYPE_FORWARD_ONLY
* 
* @return true if all queries were executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
* Executes all queries for this object.
* <p>
* The queries are executed using the specified mode of results browsing
* 	
* @param  nBrowseMode The mode of results browsing to be applied when statemenst are created.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   try {
      // Closing first releases the previous statements. prepare then checks the argument block
      // count and opens or reuses the connection before any statement is built.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
   }
}

/**
* Executes the method problably different to the previous one given in the 
* <code>init</code> method.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentsParam All the arguments values needed to perform the search.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
* Executes the method probably different to the previous one given in the 
* <code>init</code> method.
* <p>
* The queries are executed using the specified mode of results browsing.
*
* @param  strMethod The name of the method that is going to be executed.
* @param  vArgumentsParam All the arguments values needed to perform the search.
* @param  nBrowseMode The mode of results browsing to be applied when statements are created.
* @return true if the query was executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
   try {
      // Closing first releases the previous statements and returns a pooled connection, so prepare
      // fetches a fresh one.
      closeStatements();
      // The new arguments are stored before prepare, so prepare checks their block count and
      // executeQuerys checks each of their blocks.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
   }
}

  /**
   * Returns the results of the queries as a Vector.
   * <p> 
   * Each query is returned within another vector holding its name and its result set.
   *  
   * @return Vector containing the name and result set of each query.
   */       
  public Vector getResults() {
     return vResultSet;
  }   

/**
* Closes all the statements of the objects and returns connection to the pool.
* <p>
* The prepared statements are closed no matter if they were opened. A check is done for each
* one of them. If one or more errors happened during closing, they are reported through the
* SQLException thrown. After closing the statements, the connection is returned to the pool.<p>
* If the connection was set by the client, no operation is done upon this connection. It 
* is not returned to the pool.
* <p>
* 
* @exception SQLException In case there were found some errors while trying to close 
* the statements or while trying to return the connection.
*/
public void closeStatements() throws SQLException {
   // Reset so the thrown message lists only the failures of this call.
   strError = new String();
   
   boolean bError = false;
   
   // Each statement is closed in its own try so that one failure does not stop the others. Each
   // reference is cleared even when its close fails.
   try {
      if ( ps0 != null )
         ps0.close();
   } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
   }
   ps0 = null;

   try {
      if ( ps1 != null )
         ps1.close();
   } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
   }
   ps1 = null;

   try {
      if ( ps2 != null )
         ps2.close();
   } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
   }
   ps2 = null;

     // closeConnections resets strError, so it runs only when no statement failed. Otherwise the
     // short-circuit skips it, the pooled connection stays held, and the message keeps the
     // statement errors.
     if( bError == false && closeConnections() == true )
      return;
   else
      throw new SQLException(strError);
   
}

/**
* Prepares statements.
* <p>
* Creates the prepared statements for each query. All the statements are created with the
* same type of results generated according to the parameters.
*
* @param  nBrowseMode The mode of results browsing to be applied when statements are created.
* @exception SQLException If there are problems of connectivity with the database.
* @exception GcqsQuerySystemException If the number of argument blocks does not match the
* number of queries.
*/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   // One argument block per query, in query order. This is checked before a connection is taken.
   if( vArguments.size() != 3 )
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

   if( openConnections() == false )
      throw new SQLException(strError);

   // The inner query also groups by NUM_PERSONAS, so parts with an equal number of persons merge
   // before the outer sums. Example at rate 20: parts of 3 h with 1 person and 2 h with 2 persons
   // give 5 h, 3 persons and a total of 100. With 1 person each they give 5 h, 1 person and a
   // total of 100. Inner joins drop parts whose category or hour type has no matching view row.
   String sQueryToken0 = "SELECT SUM(NUM_HORAS) AS NUM_HORAS,    SUM(NUM_PERSONAS) AS NUM_PERSONAS,    COD_CATEGORIA,    TIPO_HORA,    IMP_HORA,    SUM(IMP_TOTAL) AS IMP_TOTAL   FROM   (SELECT   SUM(NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 )) AS NUM_HORAS ,   NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_PERSONAS , 0 ) AS NUM_PERSONAS ,   CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_PARTE_RRHH_PROPIO.COD_CATEGORIA, '" + "LAN_i18N" + "') AS COD_CATEGORIA,   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_PARTE_RRHH_PROPIO.TIPO_HORA, '" + "LAN_i18N" + "') AS TIPO_HORA,   NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) AS IMP_HORA ,   SUM(NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) * NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 )) AS IMP_TOTAL   FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_RRHH_PROPIO , CENBDT_V_CATEG_INT , CENBDT_V_TIPO_HORA   WHERE   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND   CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   AND CENBDT_V_CATEG_INT.CODIGO =CENMAN_EM_PARTE_RRHH_PROPIO.COD_CATEGORIA   AND CENMAN_EM_PARTE_RRHH_PROPIO.TIPO_HORA = CENBDT_V_TIPO_HORA.CODIGO   GROUP BY COD_CATEGORIA, TIPO_HORA, IMP_HORA, CENMAN_EM_PARTE_RRHH_PROPIO.NUM_PERSONAS)   GROUP BY COD_CATEGORIA, TIPO_HORA, IMP_HORA";
   // LAN_i18N is concatenated as a placeholder inside quotes and then replaced by the escaped
   // language.
   sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);      
   ps0 = conndbcenman.prepareStatement( sQueryToken0 , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
   // Zero means no row limit.
   ps0.setMaxRows(0);
   // Rows are grouped by the translated category and hour type, so codes with the same translation
   // fall into one row. Example: 4 h and 6 h at rate 15 give NUM_HORAS 10 and IMP_TOTAL 150. A
   // null rate yields a null total.
   String sQueryToken1 = "select   \tCENBDT_TRASLATE_VIEWID('T07', 'DES', adm.COD_CATEGORIA, '" + "LAN_i18N" + "') AS CATEGORIA_EXT,   \tCENBDT_TRASLATE_VIEWID('T08', 'DES', adm.TIPO_HORA, '" + "LAN_i18N" + "') AS TIPO_HORA ,   \t IMP_HORA,    \t SUM(NVL(adm.NUM_HORAS,0)) AS NUM_HORAS,   \t SUM(NVL(adm.NUM_PERSONAS,0)) AS NUM_PERSONAS ,   \t SUM(NVL(adm.NUM_HORAS,0))*IMP_HORA AS IMP_TOTAL   from CENMAN_EM_ORDEN_TRABAJO ot,   \t CENMAN_EM_OT_PARTE_TRABAJO pt,   \t CENMAN_EM_PARTE_RRHH_ADMIN adm   where ot.ID_OT = pt.ID_OT and   \t adm.ID_PARTE = pt.ID_PARTE and   \t ot.ID_OT = ?   group by   \tCENBDT_TRASLATE_VIEWID('T07', 'DES', adm.COD_CATEGORIA, '" + "LAN_i18N" + "'),   \tCENBDT_TRASLATE_VIEWID('T08', 'DES', adm.TIPO_HORA, '" + "LAN_i18N" + "') ,   \tadm.IMP_HORA";
   sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);      
   ps1 = conndbcenman.prepareStatement( sQueryToken1 , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
   ps1.setMaxRows(0);
   // An aggregate without GROUP BY always returns exactly one row, and with no matching parts NVL
   // makes all three columns 0. This text has no placeholder, so the replacement leaves it
   // unchanged.
   String sQueryToken2 = "SELECT DISTINCT   NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS ,   NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HOMBRES ) , 0 ) AS NUM_HOMBRES ,   NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS IMP_TOTAL   FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_TANTO_ALZADO   WHERE   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND   CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE";
   sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);      
   ps2 = conndbcenman.prepareStatement( sQueryToken2 , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
   ps2.setMaxRows(0);


} 

   /**
   * Replaces every occurrence of a pattern in the input with another text.
   *
   * @param  aInput The text to be processed.
   * @param  aOldPattern The pattern to be replaced. If empty, the input is returned unchanged.
   * @param  aNewPattern The replacement text.
   * @return The text with all the occurrences replaced.
   */
   public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
   {
     // An empty pattern must return early: indexOf of an empty string matches at the start index
     // without advancing, so the loop would never end.
     if ( aOldPattern.equals("")) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();    
     int startIdx = 0;
	
     int idxOld = 0;
     // Matches are taken left to right without overlap, and replacement text is never rescanned.
     // Example: replacing "aa" with "b" in "aaa" gives "ba".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

        // Retain text before instance of old pattern.
	result.append( aInput.substring(startIdx, idxOld) );        

        // Append new pattern.
        result.append( aNewPattern );
        // Move start index to end of instance of old pattern.
	startIdx = idxOld + aOldPattern.length();
     } 

     // Retain text after final instance of old pattern.
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }




/**
 * Takes a connection from the pool only when none is held and none was set externally; an existing
 * one is reused. Failures are reported through the return value and through strError, which is
 * reset here.
 */
private boolean openConnections() {
   boolean                    bOk = true;

   strError = new String();   
   
   if( bSetConnection == false ) {
      try { 
         if( conndbcenman == null )
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_REPORT_REAL_PERSONNEL");
      }
      catch (Exception excp) { 
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
      }
   }
   
   return bOk;
}

   /**
    * Returns a pooled connection under the same data source and owner names used to take it. The
    * reference is cleared even if the return fails. An externally set connection is left
    * untouched.
    */
   private boolean closeConnections() {
   boolean                    bOk = true;

   strError = new String();   
   
   if( bSetConnection == false ) {
      try { 
         if( conndbcenman != null )
            refPool.freeConnection("dbcenman", "CENMAN_EM_OT_REPORT_REAL_PERSONNEL", conndbcenman);
      }
      catch (Exception excp) { 
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
      }

      conndbcenman = null;
   }
   
   return bOk;
}



/**
* Executes all queries of this object using the already prepared statements.
* <p>
* All the queries are executed as they were defined.
*
* @return true if all queries were executed successfully.
* @exception GcqsQuerySystemException If additional values are needed, or there were not given enough 
* ones, or if arguments' values given cannot be managed. Also could occurr if there are
* not data sources configured.
*/
private boolean executeQuerys() throws GcqsQuerySystemException {
   try  {
      Vector        vResultSetAux = new Vector(3);
      Vector        vQueryArgument;  // Arguments of this query.
      
   	   
      // Each block must hold exactly one numeric string, bound as ID_OT. It is parsed through
      // Double, so "12.0" and "12.9" both bind 12. Values above 2^53 lose precision, for example
      // 9007199254740993 binds 9007199254740992.
      vQueryArgument = (Vector)vArguments.get(0);
      if( vQueryArgument.size() != 1 )
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         ps0.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue());
      
      
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);   

      	   
      vQueryArgument = (Vector)vArguments.get(1);
      if( vQueryArgument.size() != 1 )
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         ps1.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue());
      
      
      Vector vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0, "CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);   

      	   
      vQueryArgument = (Vector)vArguments.get(2);
      if( vQueryArgument.size() != 1 )
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         ps2.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue());
      
      
      Vector vResultSetQuery2 = new Vector(2);

      vResultSetQuery2.add(0, "CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());

      vResultSetAux.add(2, vResultSetQuery2);   

         

      // Results are published only after all three queries run, so a failure leaves the previous
      // results in place.
      vResultSet = vResultSetAux;

  
      return true;
   }
   catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
   }
   catch (GcqsQuerySystemException ex) {
      throw ex;
   }
   catch (Exception ex) {
      // A non-numeric value, a non-String entry or a block that is not a Vector ends here as code
      // -2. SQL failures map to -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
   }
}

}
