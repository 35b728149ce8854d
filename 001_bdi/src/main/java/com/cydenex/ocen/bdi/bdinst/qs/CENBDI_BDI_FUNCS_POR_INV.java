/*
 * Runs one parameterised query that joins element rows with their inventory, filtered by an
 * inventory code and a company id, and publishes the open result set under the name
 * CENBDI_BDI_FUNCS_POR_INV. A caller either calls init and then execute(), or calls
 * execute(method, args), which first closes the previous statement and connection. prepare checks
 * the argument blocks, gets a connection and prepares ps0. executeQuerys then binds the two
 * values, runs the query and stores a [name, ResultSet] pair in vResultSet. getResultSet and
 * getResults read that pair, and closeStatements releases the statement and any pooled connection.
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

public class CENBDI_BDI_FUNCS_POR_INV implements IExecutorMethod{

     /**
      * Holds the error text of the most recent open or close step; each of those steps resets it
      * first.
      */
     private String strError = null;
     private String strMethodName = null;
     private Vector vArguments = null;
     private Vector vResultSet = null;
     /**
      * Once true, openConnections and closeConnections skip the pool, so a caller-supplied
      * connection is neither taken from it nor returned to it.
      */
     private boolean bSetConnection= false;
   private PreparedStatement ps0= null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenbdi = null;

   
     public void init( String strMethod,  Vector vArgumentValues, long lUserId, 
                            String strUserName, long lProfileId, String strLanguage, String strCountry ) {
     
       strMethodName = strMethod;
       
       vArguments = vArgumentValues;
     
     }

     /**
      * A null argument is ignored. closeConnections runs while the flag is still false, so a
      * pooled connection held from an earlier run goes back to the pool before the caller's one
      * replaces it.
      */
     public void setConnection( Connection conn) {
    		
      if(conn != null) {
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }    

     }

     /**
      * One entry per query, and 0 matches the setMaxRows(0) used in prepare.
      */
     public Vector  getMaxNumberOfRecords(){

       Vector vMaxNumberOfRecords = new Vector(1);
       
       vMaxNumberOfRecords.add(0, new  Integer(0) );
       

       return vMaxNumberOfRecords;

     }  

   
     /**
      * Only valid after a successful execute, because vResultSet is null until then; any other
      * name raises code 13.
      */
     public ResultSet getResultSet( String strQueryName) throws NameNotFoundException {

      if( strQueryName.equals("CENBDI_BDI_FUNCS_POR_INV") )
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);

       throw new  NameNotFoundException( 13, strQueryName);  
   
      }

     public  boolean execute() throws GcqsQuerySystemException {
     
       return execute(ResultSet.TYPE_FORWARD_ONLY);

     }

     public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
     
       try{
          
          prepare( nBrowseMode) ;

          return executeQuerys();

        }catch( GcqsQuerySystemException ex){
       
            throw ex;       
       
        }catch( SQLException ex){
       
            throw  new  GcqsQuerySystemException(-1, ex.toString());          
       
        }

     }

     public  boolean execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{

       return execute(strMethod, vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY);

     }


    /**
     * If closing the earlier statement or connection throws, the SQLException becomes code -1 and
     * the new arguments are neither stored nor run.
     */
    public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

       try{
     
          closeStatements();
     
          strMethodName = strMethod;
          
          vArguments = vArgumentsParam ;
     
          prepare(nBrowseMode) ;
         
          return executeQuerys() ;

        }catch( GcqsQuerySystemException ex){
       
            throw ex;       
       
        }catch( SQLException ex){
       
            throw  new  GcqsQuerySystemException(-1, ex.toString());          
       
        }

    }  

   
     public Vector getResults(){

       return  vResultSet;

     }


     /**
      * The statement is nulled even when closing it fails. Because of the short-circuit, a
      * statement error skips closeConnections and the exception carries the statement text;
      * otherwise the exception carries whatever closeConnections wrote into strError.
      */
     public void closeStatements() throws SQLException{

       strError = new String();
       boolean  bError = false;

       try{
          if(ps0 != null) ps0.close(); 
       }catch(SQLException sqlex){
            strError = strError+
                   "Msg=" + sqlex.getMessage()+ ", " + 
                   "Error code=" + sqlex.getErrorCode() + ", " + 
                   "State=" + sqlex.getSQLState() +"\r\n";             
          bError =true;;
       }    
 
       ps0=  null;

       if(bError || !closeConnections() ) throw new SQLException(strError); 

     }
   
     private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{


   // Exactly one argument block is required because the class runs exactly one query.
   if( vArguments.size() != 1 ) throw new  GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if( !openConnections() ) throw new SQLException(strError);

  // The browse mode becomes the result set type (forward-only by default), and the concurrency is
  // read-only.
  ps0= conndbcenbdi.prepareStatement(

"SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , E.ID_SECUENCIAL_INVENTARIO   "+
  "FROM CENBDE_ELEMENTOS E ,   "+
  "\t CENBDE_INVENTARIO I   "+
  "WHERE I.COD_INVENTARIO = ?   "+
  "\t AND E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO   "+
  "\t AND I.ID_SECUENCIAL_EMPRESA = ?",
nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	  // In JDBC a limit of 0 means no row limit.
	  ps0.setMaxRows(0);

     }

     /**
      * Reuses a connection already held, so repeated prepares take only one connection from the
      * pool. On failure it returns false with the message in strError, and prepare turns that into
      * an SQLException.
      */
     private boolean  openConnections(){

       boolean bOk = true;

       strError = new String();
      if( bSetConnection ) return bOk;

       try{

          if(conndbcenbdi == null)
             conndbcenbdi          = refPool.getConnection("dbcenbdi",   "CENBDI_BDI_FUNCS_POR_INV");
      
       }catch(Exception excp){
      	  strError = strError+ "Msg=" + excp.getMessage()+ "\r\n";
          bOk = false;
       }

       return bOk;       

   }


     /**
      * The reference is nulled even if freeing fails, so the next open asks the pool for a fresh
      * connection.
      */
     private boolean closeConnections(){

       boolean bOk = true;

       strError = new String();
 
       if( bSetConnection ) return bOk;

       try{ 
          if(conndbcenbdi != null) 
             refPool.freeConnection("dbcenbdi",   "CENBDI_BDI_FUNCS_POR_INV", conndbcenbdi);
       }catch(Exception excp){
      	  strError = strError+ "Msg=" + excp.getMessage()+ "\r\n";
          bOk = false;
       }   

       conndbcenbdi = null;   

       return bOk;

     }   
   

     private boolean executeQuerys() throws GcqsQuerySystemException {

       int nQueryIndex = 0;  
       
       try{
      
        Vector vQueryArgument= null;
   
     
//////QUERY 0/////////////////////////////////////////////////////////////////////////////////////////

        Vector vResultSetAux = new Vector(1);

  vQueryArgument= (Vector)vArguments.get(0); 

  // The block must hold two strings: the inventory code, then the company id.
  if( vQueryArgument.size() != 2 ) throw new  GcqsQuerySystemException(1, "Invalid number of arguments");

  ps0.setString(1 , (String) vQueryArgument.get(0)   );  
  // The id is parsed as a Double and then truncated, so "42" and "42.9" both bind 42. A
  // non-numeric string causes a NumberFormatException, which is reported below as code -2.
  ps0.setLong(  2 , (new Double ( (String) vQueryArgument.get(1)   ) ).longValue()   );  

           Vector  vResultSetQuery0 = new Vector(2);
           vResultSetQuery0.add(0, "CENBDI_BDI_FUNCS_POR_INV" );
           vResultSetQuery0.add(1, ps0.executeQuery() );
           
           vResultSetAux.add( nQueryIndex++ , vResultSetQuery0 );
  
//////END QUERY 0///////////////////////////////////////////////////////////////////////////////////////////// 

              
          vResultSet = vResultSetAux;  
    
          // vResultSet is replaced only when the query succeeds; after a failure getResults still
          // returns the previous run's results.
          return true;
        
        }catch( SQLException sqlex){
       
            // SQL errors map to -1 and the class's own errors pass through unchanged. Anything
            // else, such as a cast failure on a non-String argument, maps to -2.
            throw  new  GcqsQuerySystemException(-1, sqlex.toString());          
        
        }catch( GcqsQuerySystemException ex){
       
            throw ex;       
       
        }catch( Exception ex){
       
            throw  new  GcqsQuerySystemException(-2, ex.toString());          
       
        }

     }

}
