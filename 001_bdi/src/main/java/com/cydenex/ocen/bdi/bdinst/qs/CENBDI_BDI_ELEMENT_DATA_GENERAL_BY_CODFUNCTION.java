/*
 * Runs one fixed query for a single functional code and returns that element's general data,
 * joined with its inventory record and element type. A caller passes a Vector holding one argument
 * block that contains one String, either through init and then execute(), or directly through
 * execute(String, Vector). prepare checks the block count, gets a connection and compiles the
 * statement. executeQuerys then binds the code and stores the ResultSet under the query name, and
 * getResultSet and getResults read that stored result. The connection comes from the shared pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION implements IExecutorMethod {
   
  //  ---------------------------------------Internal use variables ------------------------------------------------------
  private  String                  strError = null; 
  private  String                  strMethodName = null;
  /**
   * Argument blocks: prepare requires exactly one block, and executeQuerys requires that block to
   * be a Vector holding exactly one String.
   */
  private  Vector                  vArguments = null; 
  /**
   * Holds one entry, a two-element Vector of query name and ResultSet, and stays null until a
   * query has run.
   */
  private  Vector                  vResultSet = null;
  /**
   * Becomes true once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcenbdi alone, so the caller keeps ownership of it.
   */
  private  boolean                 bSetConnection = false;  
   
//  ------------------Prepared Statements----------------------------------------------------------------------------------
   private  PreparedStatement  ps0  = null;

//------------------Others --------------------------------------------------------------------------------------------------
   
   private Pool        	refPool = Pool.getInstance();
   /**
    * Either a pool connection taken under the name dbcenbdi or the connection given to
    * setConnection.
    */
   private Connection  	conndbcenbdi = null;

       
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
           	    long lProfileId, String strLanguage,String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
            
    }
 
 public void setConnection(Connection conn) {
   
   if (conn != null) {
     
     // A pooled connection held so far is given back before the supplied one replaces it; on later
     // calls this does nothing, because bSetConnection is already true. A null argument is ignored
     // entirely.
     closeConnections();  
     conndbcenbdi = conn;
     bSetConnection = true;    
   }
 }
    

 public Vector getMaxNumberOfRecords() {
        
   Vector vMaxNumberOfRecords = new Vector(1);
        
   // The value 0 matches the setMaxRows(0) in prepare, where JDBC reads zero as no row limit.
   vMaxNumberOfRecords.add(0, new Integer(0)  ); // Belongs to CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION
        
   return vMaxNumberOfRecords; 
    }

 public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
     
    // Valid only after a successful execute, because vResultSet is null before that; any other
    // name throws NameNotFoundException with code 13.
    if (strQueryName.equals("CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        
    else throw new NameNotFoundException(13L, strQueryName);
        
  }

public boolean execute() throws GcqsQuerySystemException {
  
  // Uses the arguments stored by init and a forward-only result set.
  return execute(ResultSet.TYPE_FORWARD_ONLY);
}


/**
 * Unlike the three-argument form, this does not run closeStatements first; it reuses the arguments
 * already stored and the connection already held, if any.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    
   try {
    
     prepare(nBrowseMode);
    
     return executeQuerys();
   }
    
    catch (GcqsQuerySystemException ex) {
    
      throw ex; 
    }
    
   catch (SQLException ex) {

     // SQLExceptions from prepare, including a failed connection, become code -1 carrying the
     // exception text.
     throw new GcqsQuerySystemException(-1L, ex.toString());
    }

}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  	
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}
 
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


		
 try {
        
   // Closing first closes the old statement, which also closes any ResultSet taken from it
   // earlier, and returns a pooled connection before prepare opens one again.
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
 	
	  // The block count must equal the number of queries, which is one here; any other size throws
	  // code 6.
	  if ( vArguments.size() !=  1    )
       
		  throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");      

      // strError holds the message gathered by openConnections.
      if (!openConnections()) throw new SQLException(strError);
       
      // The (+) marks an Oracle outer join, so an element without an inventory record still
      // appears with null inventory columns, while the plain join on element type drops elements
      // whose type has no match.
      ps0 =  conndbcenbdi.prepareStatement("SELECT elem.id_secuencial_empresa as cod_company"+
		  "   \t , elem.cod_funcional"+
		  "   \t , elem.nom_funcional as name_funcional"+
		  "   \t , inventario.cod_inventario as cod_inventory"+
		  "   \t , inventario.nom_inventario as name_inventory"+
		  "   \t , elem.id_secuencial_inventario as id_inventory"+
		  "   \t , elem.id_secuencial_elementos as id_functional"+
		  "   \t , elem.cod_funcional_padre as functional_parent"+
		  "   \t , inventario.item"+
		  "   \t , elem.item_f"+
		  "   \t , elem.num_nivel as num_level"+
		  "   \t , elem.cod_tipo_elemento as type_element"+
		  "   \t , elem.es_empresa as is_company"+
		  "   \t , inventario.cod_clase_elemento as class_element"+
		  "   \t , elem.cod_estado_activo as state_active_funtional"+
		  "   \t , elem.cod_estado_disponible as state_available_funtional"+
		  "   \t , elem.cod_estado_borrado as state_delete_funtional"+
		  "    \t , inventario.cod_estado_activo as state_active_inventory"+
		  "   \t , inventario.cod_estado_levantado as state_raised_inventory"+
		  "   \t , inventario.cod_estado_borrado as state_delete_inventory"+
		  "   \t , inventario.fabricante as cod_manufacturer"+
		  "   \t , inventario.cod_ubicacion_especial as especial_pos"+
		  "   \t , inventario.marca as mark"+
		  "   \t , inventario.num_serie"+
		  "   \t , inventario.fec_puesta_servicio as date_service"+
		  "   \t , inventario.fec_fabricacion as date_manufacturer"+
		  "   \t , inventario.modelo as model"+
		  "   \t , inventario.cod_barras as cod_bars"+
		  "   \t , inventario.situacion as position"+
		  "   \t , inventario.observaciones as observations"+
		  "   \t , inventario.optimist_lock as optimist_lock_inventory"+
		  "   \t , elem.optimist_lock as optimist_lock_funtional"+
		  "    , tipo_elem.g_externo as g_externo,"+
		  "    inventario.id_sap"+
		  "   FROM cenbde_elementos elem"+
		  "   \t , cenbde_inventario inventario"+ 
		  "    , cenbde_tipo_elemento tipo_elem"+
		  "   WHERE elem.cod_funcional = ?"+
		  "   \t AND inventario.id_secuencial_inventario(+) = elem.id_secuencial_inventario"+
		"   AND elem.cod_tipo_elemento =tipo_elem.cod_tipo_elemento",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        	  
	  ps0.setMaxRows(0);
             
  }

private boolean openConnections() { 

 
   boolean bOk = true;
   
   strError = new String();
   
   if (!bSetConnection) {
   
        try {
     
             // A pool connection is fetched only when none was supplied and none is held yet, so
             // repeated execute calls reuse the same one; a failure is recorded in strError and
             // returned as false instead of thrown.
             if ( conndbcenbdi == null)  //CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION --> Belongs to
                 
             conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION");   
              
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
                   refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION", conndbcenbdi);  
               }
         } catch (Exception excp) { 
                 strError = strError + "Msg=" + excp.getMessage() +  "\r\n"; 
                 bOk = false; 
        }
       
	       // Cleared even when freeing failed, so the next openConnections takes a new connection
	       // from the pool.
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
      
      
     // Exactly one value per block; any other count throws code 1.
     if ( vQueryArgument.size() !=  1  )
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");      
      // Binds the functional code as a String; a value that is not a String fails the cast and
      // surfaces as code -2 through the generic catch below.
      ps0.setString (1, (String) vQueryArgument.get(0));
 
      // The pair puts the query name at index 0 and the ResultSet at index 1, which is the index
      // getResultSet reads.
      vResultSetQuery  = new Vector(2);
	  vResultSetQuery.add(0, "CENBDI_BDI_ELEMENT_DATA_GENERAL_BY_CODFUNCTION");  
      vResultSetQuery.add(1, ps0.executeQuery ());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after the query succeeds, so a failed run leaves the previous result in
      // place.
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
	  
	               		// Collects the message, vendor error code and SQLState for the
	               		// SQLException thrown below.
	               		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+", State="+ sqlex.getSQLState()  + "\r\n"; 
	               		bError = true;
	               }
	      
	  // Cleared even if close failed, so a later execute prepares a fresh statement.
	  ps0 = null;
	     
      // If the statement close failed, the || short-circuits: closeConnections is skipped, a
      // pooled connection stays held, and the statement's message is thrown. Otherwise
      // closeConnections runs and resets strError, so only its own message can be thrown.
      if (bError ||  !closeConnections()) throw new SQLException (strError);
 
}


}
