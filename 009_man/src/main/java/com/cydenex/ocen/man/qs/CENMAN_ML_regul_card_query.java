/*
 * Runs one parameterised SQL query that lists the characteristic rows of a regulation's equipment
 * types, joined with their characteristic and value descriptions, and keeps the open ResultSet
 * under the query name. A caller first calls init with the language and an argument vector, and
 * may hand over its own Connection through setConnection. Next it calls execute, where prepare
 * builds the statement on that connection or on one taken from the pool, and executeQuerys binds
 * the language and regulation id and stores the result in vResultSet. getResultSet and getResults
 * read that stored result. closeStatements closes the statement and, for pooled connections only,
 * gives the connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_regul_card_query implements isf.domain.gcqs.IExecutorMethod {   
   /**
    * Collects error text from the latest open, close or statement-close attempt, which resets it
    * first; it becomes the message of the SQLException thrown by prepare or closeStatements.
    */
   private String strError = null; 
   private String strMethodName = null; 
   /**
    * Holds one argument block per query; this class expects exactly one block, itself a Vector
    * holding a single String with the regulation id.
    */
   private Vector vArguments = null; 
   /**
    * A Vector of [query name, ResultSet] pairs; it stays null until executeQuerys succeeds.
    */
   private Vector vResultSet = null; 
   /**
    * Becomes true once a caller supplies a connection; from then on openConnections and
    * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
    */
   private boolean bSetConnection = false; 
   private String strLanguageUser = null;
  
   private PreparedStatement ps0 = null; 
   
   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private Connection conndbcenman = null;    
   
    
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {  
    strMethodName = strMethod; 
    // The upper-cased language is bound later as the first statement parameter; a null strLanguage
    // makes init throw NullPointerException.
    strLanguageUser = strLanguage.toUpperCase();
  
    vArguments = vArgumentValues; 
   }
   


  public void setConnection(Connection conn)
   {                
    if(conn != null)
     { 
      // Runs while bSetConnection is still false, so any pooled connection already held goes back
      // to the pool before the supplied one replaces it.
      closeConnections();  
      conndbcenman = conn; 
      bSetConnection = true; 
     }
   }   

  public Vector getMaxNumberOfRecords()
   {                        
    Vector vMaxNumberOfRecords = new Vector(1); 
   
    // One entry per query; its 0 matches the setMaxRows(0) that prepare sets on the statement.
    vMaxNumberOfRecords.add(0, new Integer(0)); 
    return(vMaxNumberOfRecords);
   }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
   {    
    // The answer is element 1 of the first pair stored by executeQuerys, so a successful execute
    // must come first; any other name raises code 13.
    if(strQueryName.equals("CENMAN_ML_REGUL_CARD_QUERY")) 
       return (ResultSet) ((Vector)vResultSet.get(0)).get(1);           
    else 
       throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
   }
     
  public boolean execute() throws isf.util.GcqsQuerySystemException
   {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
   }   

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {
    // Call private function to PREPARE all statements                                                 
    try
     { 
      // Uses the method name and arguments given to init and does not close an earlier statement
      // first.
      prepare(nBrowseMode);

      // Call private function to EXECUTE all queries
      return executeQuerys(); 
     }   
    catch(isf.util.GcqsQuerySystemException ex)
     {
      throw ex;
     }   
    catch(SQLException ex)
     {
      // SQL failures from prepare reach the caller as code -1 with the exception text.
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
     }   
   }
      
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
   {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
                    
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {   
    // Closing Statements, ResultSets and connection if previously opened 
    try
     {
      // Closes the previous statement and frees a pooled connection; prepare then takes a fresh
      // one from the pool.
      closeStatements(); 

      strMethodName = strMethod; 
      vArguments = vArgumentsParam; 

      // Call private function to PREPARE all statements                                                 
      prepare(nBrowseMode);

      // Call private function to EXECUTE all queries
      return executeQuerys(); 
     }   
    catch(isf.util.GcqsQuerySystemException ex)
     {
      throw ex;
     }   
    catch(SQLException ex)
     {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
     }   
   }    

  public Vector getResults()
   {
    return vResultSet;
   }

  public void closeStatements() throws SQLException
   {  
    boolean bError = false;

    strError = new String();     
        
    try 
     { 
      if(ps0 != null)
         ps0.close(); 
     }
    catch(SQLException sqlex)
     {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";          
      bError = true;             
     }       
     // Cleared even when close failed, so a later call does not try to close the same statement
     // again.
     ps0 = null; 
        
    // Short-circuit: if the statement close failed, the connection is not freed and strError keeps
    // the statement message; otherwise a failed free replaces strError with the pool message.
    if(bError || !closeConnections()) 
       throw new SQLException(strError); 
   }
     
  /*
   Private Functions
  */
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
   {    
    String sQueryToken0 = new String(); 
     
    // One query means exactly one argument block; for example, two blocks raise code 6.
    if(vArguments.size() != 1) 
       throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");     
     
    if(openConnections() == false)
       throw new SQLException(strError); 
                                                                                                                               
   // Create prepared statement for query
    sQueryToken0 = sQueryToken0 + "SELECT"; 
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ,"; 
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.OPTIMIST_LOCK ,"; 
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ,"; 
    // The DECODE column sits inside an SQL comment and is inert; TABULADO comes from the TIPO
    // column on the next line.
    sQueryToken0 = sQueryToken0 + "   \t /* ( DECODE ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT , NULL , 0 , 1 ) ) AS TABULADO , */";             
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.TIPO AS TABULADO ,";
    // First JDBC placeholder, the user's language, bound in executeQuerys.
    sQueryToken0 = sQueryToken0 + "   \t (CENBDT_TRASLATE_VIEWID('M30', 'DES', CENMAN_ML_FICHA_CARACT.TIPO, ?)) AS DES_TABULADO ,";       
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB ,";
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.VALOR_NUMERICO AS VALOR_NO_TAB ,";                       
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.VALOR_FECHA , \t";
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ,";
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL ,";
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_CARACTERISTICA.DES_CARACT ,";                
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_CARACT_VAL.DES_VALOR,";                         
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT.VALOR_ALFANUMERICO\t ";                         
    sQueryToken0 = sQueryToken0 + "  FROM";        
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_FICHA_CARACT ,"; 
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_REGL_TIPO_EQUIPO , \t";
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_CARACTERISTICA ,";                     
    sQueryToken0 = sQueryToken0 + "   \t CENMAN_ML_CARACT_VAL ";
    sQueryToken0 = sQueryToken0 + "  WHERE"; 
    // Second placeholder, the regulation id.
    sQueryToken0 = sQueryToken0 + "   \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND"; 
    sQueryToken0 = sQueryToken0 + "   \t ( CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND"; 
    // The Oracle (+) marks outer joins, so card rows with no characteristic or no value still
    // appear, with null descriptions.
    sQueryToken0 = sQueryToken0 + "   \t ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT ( + ) ) AND";                         
    sQueryToken0 = sQueryToken0 + "   \t ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL ( + ) )";               

    // nBrowseMode picks the scroll type; the rows are always read-only.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
   }
  
  /**
   * Scans left to right and replaces each non-overlapping match; for example "a'X'b'X'" with "'X'"
   * replaced by "?" gives "a?b?". An empty pattern returns the input as it is, because indexOf of
   * "" would match at every index and the loop would never end.
   */
  public static String replaceLanguage(String aInput,
                            String aOldPattern,
                            String aNewPattern){
    if ( aOldPattern.equals("") ){
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
      result.append( aInput.substring(startIdx, idxOld) );
      
  	  result.append( aNewPattern );
   	  // Moving past the match keeps the inserted text out of the next search.
   	  startIdx = idxOld + aOldPattern.length();

    }
    result.append( aInput.substring(startIdx) );

    return result.toString();
  }
    
  private boolean openConnections()
   {
    boolean bOk = true;
    
    strError = new String(); 

    if(!bSetConnection)
     {    
      // Open connection to 'dbcenman' database          
      try 
       { 
        // A connection already held is reused rather than taking a second one from the pool.
        if(conndbcenman == null) 
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_regul_card_query");
          
       } 
      catch(Exception excp)
       { 
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; 
       }                                             
     }   

    return bOk; 
   }

  private boolean closeConnections()
   {
    boolean bOk = true;
    
     strError = new String(); 

     // A connection supplied by the caller is never freed here.
     if(!bSetConnection)
      {     
       // Free connection to 'dbcenman' database 
        try 
         { 
          if(conndbcenman != null) 
               refPool.freeConnection("dbcenman", "CENMAN_ML_regul_card_query", conndbcenman);
         } 
        catch(Exception excp) 
         { 
          strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
          bOk = false; 
         } 
      
        // Cleared even when freeing failed, so the next openConnections takes a new one.
        conndbcenman = null;                                            
       } 
    
     return bOk; 
   }
  
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
   {
    try 
     { 
      Vector vResultSetAux = new Vector(1);          
      Vector vQueryArgument = null; 

      vQueryArgument = (Vector)vArguments.get(0);                                     
      // The single block must hold exactly one value; any other count raises code 1.
      if(vQueryArgument.size() != 1) 
         throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      ps0.setString(1, strLanguageUser);
      // The id string is parsed as a Double and truncated, so "42" and "42.7" both bind 42; text
      // that is not a number, or an element that is not a String, surfaces as code -2.
      ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());  

      Vector vResultSetQuery = new Vector(2);

      // The pair layout [name, ResultSet] is what getResultSet reads.
      vResultSetQuery.add(0, "CENMAN_ML_REGUL_CARD_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery); 
      // Assigned only after the query succeeds, so a failed run leaves the earlier result vector
      // in place.
      vResultSet = vResultSetAux;        
    
      return true; 
     }
    catch(SQLException sqlex)
     {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
     } 
    catch(isf.util.GcqsQuerySystemException ex) 
     { 
      throw ex; 
     }
    catch(Exception ex)
     { 
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
     }    
   } 
 }
