/*
 * Runs one DISTINCT SQL query that lists the characteristic values recorded for a regulation's
 * equipment, limited to a list of inventory sequential ids, with descriptions looked up by scalar
 * subqueries. A caller calls init, and optionally setConnection, then execute. Unlike a plain JDBC
 * query, prepare places the regulation id and the id array into the SQL text through
 * PatternTemplateSQL. It then turns the quoted 'LAN_i18N' marker into the only JDBC placeholder
 * and binds the user's language to it. executeQuerys only runs the prepared statement and stores
 * [name, ResultSet] in vResultSet for getResultSet and getResults. closeStatements closes the
 * statement and frees a pooled connection, while a connection the caller supplied stays with the
 * caller.
 */
package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_regul_charac_ass_query implements isf.domain.gcqs.IExecutorMethod {   
   /**
    * Reset by each open or close attempt and used as the message of the SQLException thrown on
    * failure.
    */
   private String strError = null; 
   private String strMethodName = null; 
   /**
    * Expects one block of two entries: the regulation id as a String and a String[] of inventory
    * sequential ids.
    */
   private Vector vArguments = null; 
   private Vector vResultSet = null; 
   /**
    * Once true, the connection given through setConnection is neither taken from nor returned to
    * the pool by this class.
    */
   private boolean bSetConnection = false; 
   private String strLanguageUser = null;
  
   private PreparedStatement ps0 = null; 
   
   private isf.db.Pool refPool = isf.db.Pool.getInstance();
   private Connection conndbcenman = null;    
   
    
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {  
    strMethodName = strMethod; 
    // Upper-cased before being bound to the translation call; a null language makes init throw
    // NullPointerException.
    strLanguageUser = strLanguage.toUpperCase();
  
    vArguments = vArgumentValues; 
   }
   


  public void setConnection(Connection conn)
   {                
    if(conn != null)
     { 
      // Frees any pooled connection already held before the supplied one takes its place.
      closeConnections();  
      conndbcenman = conn; 
      bSetConnection = true; 
     }
   }   

  public Vector getMaxNumberOfRecords()
   {                        
    Vector vMaxNumberOfRecords = new Vector(1); 
   
    // A single 0 entry, matching setMaxRows(0) on the statement.
    vMaxNumberOfRecords.add(0, new Integer(0)); 
    return(vMaxNumberOfRecords);
   }

  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
   {    
    // Needs a successful execute first, since vResultSet is null until then; any other name raises
    // code 13.
    if(strQueryName.equals("CENMAN_ML_REGUL_CHARAC_ASS_QUERY")) 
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
      // Works on the arguments given to init and does not close an earlier statement first.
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
      
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
   {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
                    
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
   {   
    // Closing Statements, ResultSets and connection if previously opened 
    try
     {
      // Frees the previous statement and pooled connection so that prepare starts from a fresh
      // pool connection.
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

    // Starting empty makes the thrown message describe only this call.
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
     // Cleared even after a failed close so it is not closed twice.
     ps0 = null; 
        
    // If the statement close failed, the connection is not freed because of short-circuiting, and
    // strError keeps the statement error.
    if(bError || !closeConnections()) 
       throw new SQLException(strError); 
   }
     
  /*
   Private Functions
  */
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
   {    
    String sQueryToken0 = new String(); 
     
    // One query, so exactly one argument block; any other count raises code 6.
    if(vArguments.size() != 1) 
       throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");     
     
    // Takes a pool connection only when none was supplied and none is held yet.
    if(openConnections() == false)
       throw new SQLException(strError); 
                                                                                                                               
   // Create prepared statement for query
    sQueryToken0 = sQueryToken0 + "SELECT DISTINCT ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.ID_ML_VAL_EQUIP , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL , ";
    // Scalar subqueries give null when there is no matching row, instead of dropping the equipment
    // row.
    sQueryToken0 = sQueryToken0 + "   ( SELECT CENMAN_ML_CARACT_VAL.DES_VALOR ";
    sQueryToken0 = sQueryToken0 + "   FROM CENMAN_ML_CARACT_VAL ";
    sQueryToken0 = sQueryToken0 + "   WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL = CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL ) AS DES_VALOR , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.VALOR_NUMERICO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.VALOR_ALFANUMERICO, ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.VALOR_FECHA , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP.OPTIMIST_LOCK , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB , ";
    sQueryToken0 = sQueryToken0 + "   ( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT ";
    sQueryToken0 = sQueryToken0 + "   FROM CENMAN_ML_CARACTERISTICA ";
    sQueryToken0 = sQueryToken0 + "   WHERE CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ) AS DES_CARACT_TAB , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_FICHA_CARACT.TIPO , ";
    // The quoted 'LAN_i18N' is a text marker that becomes a JDBC ? only after templating, so the
    // template does not count it as one of its own arguments.
    sQueryToken0 = sQueryToken0 + "   ( CENBDT_TRASLATE_VIEWID('M30', 'DES', CENMAN_ML_FICHA_CARACT.TIPO, 'LAN_i18N') ) AS DES_TIPO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_FICHA_CARACT.ID_ML_CARACT, ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_FICHA_CARACT.TIPO AS TABULADO ";
    sQueryToken0 = sQueryToken0 + "  FROM ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGL_TIPO_EQUIPO , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_REGLAMENTO_EQUIPOS , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_VAL_EQUIP , ";
    sQueryToken0 = sQueryToken0 + "  CENMAN_ML_FICHA_CARACT ";
    sQueryToken0 = sQueryToken0 + "  WHERE ";
    // This placeholder and the IN ( ? ) below are filled in by PatternTemplateSQL as template
    // arguments 0 and 1, not bound through JDBC.
    sQueryToken0 = sQueryToken0 + "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND ";
    sQueryToken0 = sQueryToken0 + "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN ( ? ) ) AND ";
    // The Oracle (+) marks the outer-joined side of the equipment-type link.
    sQueryToken0 = sQueryToken0 + "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ( + ) ) AND ";
    sQueryToken0 = sQueryToken0 + "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS ) AND ";
    sQueryToken0 = sQueryToken0 + "   ( CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT = CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT )";			

    Vector vQueryArgument = null; 
    // Records which argument is being cast, so a ClassCastException is reported as code 12 for the
    // scalar id or code 11 for the array.
    boolean bArrayExpected = false;
    
    vQueryArgument = (Vector)vArguments.get(0);
    // The block must have exactly two entries; any other count raises code 1.
    if(vQueryArgument.size() != 2) 
       throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments"); 
    try 
     { 
      isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL(sQueryToken0); 
      bArrayExpected = false; 
      ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1); 
      bArrayExpected = true; 
      // An inventory array of length 0 is rejected with code 19 before it reaches the IN list.
      if(((String[])(String[])vQueryArgument.get(1)).length == 0) 
         throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1), 1);                     
      try 
       {         
        // getCompleteForm yields the SQL with the arguments in place, and replaceLanguage then
        // turns every 'LAN_i18N' into ?, so parameter 1 is the language. The statement takes the
        // driver's default result set type and concurrency.
        ps0 = conndbcenman.prepareStatement(replaceLanguage(ptSQL0.getCompleteForm(), "'LAN_i18N'", "?"));            
        ps0.setString(1, strLanguageUser);
        ps0.setMaxRows(0);            
       }        
      catch(isf.util.NotEnoughArgumentsException neaex)
       {            
        // Missing template arguments become an SQLException, which leaves prepare and is reported
        // by execute as code -1.
        throw new SQLException(neaex.toString());        
       }                             
     }           
    catch(ClassCastException ex)        
     {                    
      throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");        
     }     
   }
  
  /**
   * Replaces each non-overlapping match, scanning left to right; for example "F('LAN_i18N')"
   * becomes "F(?)". An empty pattern returns the input as it is, since indexOf("") matches
   * everywhere and the loop would never stop.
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
   	  // Moving past the match means an inserted "?" is never searched again.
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
        // An existing connection is reused, so repeated opens do not take extra pool connections.
        if(conndbcenman == null) 
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_regul_charac_ass_query");
          
       } 
      catch(Exception excp)
       { 
        // The pool error text goes into strError, which prepare throws as an SQLException.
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

     // A supplied connection belongs to the caller and is skipped here.
     if(!bSetConnection)
      {     
       // Free connection to 'dbcenman' database 
        try 
         { 
          if(conndbcenman != null) 
               refPool.freeConnection("dbcenman", "CENMAN_ML_regul_charac_ass_query", conndbcenman);
         } 
        catch(Exception excp) 
         { 
          strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
          bOk = false; 
         } 
      
        // Cleared even when freeing failed, so the next open asks the pool again.
        conndbcenman = null;                                            
       } 
    
     return bOk; 
   }
  
  /**
   * All values were bound in prepare, so this step only runs the statement and wraps the result.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
   {
    try 
     { 
      Vector vResultSetAux = new Vector(1);          
      
      // Execute Query 0: 'CENMAN_ML_REGUL_CHARAC_ASS_QUERY'            
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_ML_REGUL_CHARAC_ASS_QUERY");     
      
      vResultSetQuery.add(1, ps0.executeQuery());            
      vResultSetAux.add(0, vResultSetQuery); 
     
      // Replaced only on success, so a failed run leaves the earlier result vector visible.
      vResultSet = vResultSetAux;        
    
      return true; 
     }
    catch(SQLException sqlex)
     {
      // Driver errors while running the query are reported as code -1.
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
     } 
    catch(Exception ex)
     { 
      // Any other exception, such as a runtime failure while executing, is reported as code -2
      // with its text.
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
     }    
   } 
 }
