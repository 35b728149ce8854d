/*
 * Fetches the detail of one element by its sequential id, joined with its inventory record and
 * element type. The type name is passed to a database function together with the user's language.
 * init stores the language in upper case; prepare puts it in place of the LAN_i18N marker in the
 * SQL text through replaceLanguage before compiling, so the language is part of the statement text
 * while the element id is bound as a parameter. executeQuerys binds the id, runs the query and
 * stores the ResultSet under the query name for getResultSet. Connections come from the pool
 * unless one is supplied through setConnection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ELEM_DETAIL implements IExecutorMethod {
   
  //  ---------------------------------------Internal use variables ------------------------------------------------------
  private  String                  strError = null; 
  private  String                  strMethodName = null;
  private  Vector                  vArguments = null; 
  private  Vector                  vResultSet = null;
  private  boolean                 bSetConnection = false;  
  /**
   * Set only in init, so init must run before any execute; the two- and three-argument execute
   * keep whatever language init stored. A null language passed to init throws NullPointerException
   * there.
   */
  private  String                  strLanguageUser = null;
   
//  ------------------Prepared Statements----------------------------------------------------------------------------------
   private  PreparedStatement  ps0  = null;

//------------------Others --------------------------------------------------------------------------------------------------
   
   private Pool        	refPool = Pool.getInstance();
   private Connection  	conndbcenbdi = null;

       
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
           	    long lProfileId, String strLanguage,String strCountry) {

        strMethodName = strMethod;
        // quotes are doubled because the language is inserted into an SQL string literal
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");        
        vArguments = vArgumentValues;
            
    }
 
 public void setConnection(Connection conn) {
   
   if (conn != null) {
     
     // Gives back a pooled connection before adopting the supplied one; once bSetConnection is
     // true this call does nothing more.
     closeConnections();  
     conndbcenbdi = conn;
     bSetConnection = true;    
   }
 }
    

 public Vector getMaxNumberOfRecords() {
        
   Vector vMaxNumberOfRecords = new Vector(1);
        
   vMaxNumberOfRecords.add(0, new Integer(0)  ); // Belongs to CENBDI_BDI_ELEM_DETAIL
        
   return vMaxNumberOfRecords; 
    }

 public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
     
    // Only valid after a successful execute; other names throw code 13.
    if (strQueryName.equals("CENBDI_BDI_ELEM_DETAIL"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        
    else throw new NameNotFoundException(13L, strQueryName);
        
  }

public boolean execute() throws GcqsQuerySystemException {
  
  return execute(ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    
   try {
    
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

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  	
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}
 
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


		
 try {
        
   // Closes the previous statement and its ResultSet and returns a pooled connection before the
   // new arguments are prepared.
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam ;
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


public Vector  getResults() {
    
    return vResultSet;
    
  }

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

   { 
 	
	  // One argument block for the one query; otherwise code 6.
	  if ( vArguments.size() !=  1    )
       
		  throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");      

      if (!openConnections()) throw new SQLException(strError);
       
      // All joins are inner, so an element without an inventory record or without a matching type
      // returns no row. The marker LAN_i18N appears once, inside a quoted literal.
      String sQueryToken0 = "SELECT" +
      "    E.NUM_NIVEL," +
      "    E.ID_SECUENCIAL_ELEMENTOS," +
      "    E.ID_SECUENCIAL_INVENTARIO," +
      "    E.COD_FUNCIONAL," +
      "    E.COD_FUNCIONAL_PADRE," +
      "    E.NOM_FUNCIONAL," +
      "    E.ITEM_F," +
      "    I.ID_SAP," +
      "    I.COD_INVENTARIO," +
      "    I.NOM_INVENTARIO," +
      "    I.ITEM," +
      "    I.COD_CLASE_ELEMENTO," +
      "    E.COD_TIPO_ELEMENTO," +
      "    CENBDT_TRASLATE_TEXT ( T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO," +
      "    T.ICONO AS ICON," +
      "    E.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ," +
      "    E.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ," +
      "    E.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ," +
      "    I.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY," +
      "    I.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY," +
      "    I.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY," +
      "    E.ID_SECUENCIAL_EMPRESA," +
      "    E.ES_EMPRESA," +
      "    E.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL," +
      "    I.OPTIMIST_LOCK AS OPTIMIST_INVENTORY" +
      "   FROM" +
      "    CENBDE_ELEMENTOS E," +
      "    CENBDE_INVENTARIO I," +
      "    CENBDE_TIPO_ELEMENTO T" +
      "   WHERE" +
      "    ID_SECUENCIAL_ELEMENTOS = ? AND" +
      "    E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO AND" +
      "    E.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO";
             
      // Example: a language of "es" is stored as ES, turning the call into CENBDT_TRASLATE_TEXT (
      // T.NOM_TIPO_ELEMENTO, 'ES'). The substitution happens before prepareStatement, because the
      // language is not a bound parameter.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser)  ;  
      ps0 =  conndbcenbdi.prepareStatement(sQueryToken0 ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  ps0.setMaxRows(0);
             
  }

/**
 * Replaces every occurrence of aOldPattern in aInput, left to right without overlap; for "x
 * LAN_i18N y LAN_i18N" and ES it returns "x ES y ES". Inserted text is never rescanned, because
 * the search resumes in aInput just past each match.
 */
public static String replaceLanguage(  
        String aInput,  
        String aOldPattern,  
        String aNewPattern) {  
    // An empty pattern would match at startIdx each time without advancing, so the loop would
    // never end; the input is returned unchanged instead.
    if (aOldPattern.equals("")) {  
          return aInput;  
    }  
    final StringBuffer result = new StringBuffer();  
    //startIdx and idxOld delimit various chunks of aInput; these   
    //chunks always end where aOldPattern begins  
    int startIdx = 0;  
    int idxOld = 0;  
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {  
    //grab a part of aInput which does not include aOldPattern  
          result.append(aInput.substring(startIdx, idxOld));  
          // add aNewPattern to take place of aOldPattern  
          result.append(aNewPattern);  

          //reset the startIdx to just after the current match, to see   
          //if there are any further matches  
          startIdx = idxOld + aOldPattern.length();  
    }  
    //the final chunk will go to the end of aInput  
    result.append(aInput.substring(startIdx));  
    return result.toString();  
  } 
private boolean openConnections() { 

 
   boolean bOk = true;
   
   strError = new String();
   
   if (!bSetConnection) {
   
        try {
     
             // Fetches from the pool only when nothing was supplied and nothing is held; a failure
             // is returned as false with the message in strError, and prepare turns that into an
             // SQLException.
             if ( conndbcenbdi == null)  //CENBDI_BDI_ELEM_DETAIL --> Belongs to
                 
             conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ELEM_DETAIL");   
              
          } catch (Exception excp) {
                 
                    strError = strError + "Msg=" + excp.getMessage() +  "\r\n"; 
                    bOk = false;  
            }
   }
   
   return bOk;
        
}
        
private  boolean closeConnections(){
    
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection) {
  
       try {
               if (conndbcenbdi != null) { 
                   refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ELEM_DETAIL", conndbcenbdi);  
               }
         } catch (Exception excp) { 
                 strError = strError + "Msg=" + excp.getMessage() +  "\r\n"; 
                 bOk = false; 
        }
       
	       // Cleared even when freeing failed, so the next open takes a new pooled connection.
	       conndbcenbdi = null;
	  }
    
   return bOk;

}


private boolean executeQuerys() throws GcqsQuerySystemException {
	  
 try { 
   
  	Vector  vResultSetAux       = new Vector(1); 
    Vector  vResultSetQuery    ;  
    Vector  vQueryArgument     ;
    // Argument control---------------------------------------------
    vQueryArgument = (Vector)vArguments.get(0);
      
      
     // Exactly one value per block; otherwise code 1.
     if ( vQueryArgument.size() !=  1  )
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");      
      // Parsed as a double and truncated, so "7.9" binds 7; non-numeric text or a value that is
      // not a String ends in code -2.
      ps0.setLong (1,  new Double ((String) vQueryArgument.get(0)).longValue()); 

      vResultSetQuery  = new Vector(2);
	  // Name at index 0 and ResultSet at index 1, which is the layout getResultSet reads.
	  vResultSetQuery.add(0, "CENBDI_BDI_ELEM_DETAIL");  
      vResultSetQuery.add(1, ps0.executeQuery ());
      vResultSetAux.add(0, vResultSetQuery);
      // Set only after executeQuery succeeds, so a failed run keeps the earlier result.
      vResultSet =   vResultSetAux;
   
      return true;
    
}

catch (SQLException  sqlex) {

     throw new GcqsQuerySystemException(-1L, sqlex.toString());
}

catch (GcqsQuerySystemException ex) {
    
    
      throw ex; 
}

catch (Exception  ex) {

     throw new GcqsQuerySystemException(-2L, ex.toString());
}


}


public void closeStatements() throws SQLException {
  
  boolean bError = false;
  
  strError = new String();
       
    try {
            
        if (ps0 != null) ps0.close();
           
	    }   catch (SQLException sqlex) {
	  
	               		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+", State="+ sqlex.getSQLState()  + "\r\n"; 
	               		bError = true;
	               }
	      
	  ps0 = null;
	     
      // If the statement close failed, the || skips closeConnections, so a pooled connection stays
      // held and the statement's message is thrown; otherwise the connection is freed and any
      // error from that is thrown.
      if (bError ||  !closeConnections()) throw new SQLException (strError);
 
}


}
