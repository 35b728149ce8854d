/*
 * Runs one query in the user's language that lists the child element types of a given parent type.
 * Each row has the relation id, the child type's code, translated name, kind flag, table, liftable
 * flag and the relation's lock value, ordered by child code. init stores the upper-cased language.
 * prepare substitutes it into the SQL and prepares ps0 with the chosen browse mode. executeQuerys
 * then binds the parent code from the single argument block and stores a
 * [CENBDI_BDI_RELACIONES_PADRE_HIJOS, ResultSet] pair in vResultSet. closeStatements closes ps0
 * and returns any pooled connection, unless the caller supplied one through setConnection.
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

public class CENBDI_BDI_GESTION_RELACIONES_PADRE_HIJOS implements IExecutorMethod{

     private String strError = null;
     private String strMethodName = null;
     private Vector vArguments = null;
     private Vector vResultSet = null;
     private boolean bSetConnection= false;
     /**
      * Set only in init; the execute overload that takes new arguments does not change it.
      */
     private String strLanguageUser = null;
   private PreparedStatement ps0= null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenbdi = null;

   
     public void init( String strMethod,  Vector vArgumentValues, long lUserId, 
                            String strUserName, long lProfileId, String strLanguage, String strCountry ) {
     
       strMethodName = strMethod;
       // the language is inlined into a SQL literal, so quotes are doubled
       strLanguageUser = strLanguage.toUpperCase().replace("'", "''");   
       vArguments = vArgumentValues;
     
     }

     /**
      * A null argument is ignored. Any pooled connection still held is freed first, and afterwards
      * this object never takes connections from the pool or returns them to it.
      */
     public void setConnection( Connection conn) {
    		
      if(conn != null) {
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }    

     }

     public Vector  getMaxNumberOfRecords(){

       Vector vMaxNumberOfRecords = new Vector(1);
       
       vMaxNumberOfRecords.add(0, new  Integer(0) );
       

       return vMaxNumberOfRecords;

     }  

   
     /**
      * Requires a prior successful execute, since vResultSet starts as null; any other name raises
      * code 13.
      */
     public ResultSet getResultSet( String strQueryName) throws NameNotFoundException {

       if( strQueryName.equals("CENBDI_BDI_RELACIONES_PADRE_HIJOS") )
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
     * Earlier statements and the connection are closed before the new method name and arguments
     * replace the old ones. A close failure becomes code -1.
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
      * ps0 is nulled even if closing it fails. A statement error skips closeConnections and is
      * what gets thrown; otherwise a failure to return the connection is thrown.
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


       // Exactly one argument block, matching the one query.
       if( vArguments.size() != 1 ) throw new  GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if( !openConnections() ) throw new SQLException(strError);

// The placeholder is matched against COD_TIPO_PADRE in the relations table, and the join keeps
// only relations whose child code exists in the element-type table.
String sQueryToken0 =
  
"SELECT HIJOS.ID_RELACIONES AS ID_RELACIONES, "+   
"  TIPOS.COD_TIPO_ELEMENTO AS COD_TIPO_ELEMENTO, "+   
"  CENBDT_TRASLATE_TEXT ( TIPOS.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO, "+   
"  DECODE(TIPOS.TABLA_ELEMENTO,NULL,'C','P') AS TIPO, "+   
"  TIPOS.TABLA_ELEMENTO AS TABLA_ELEMENTO, "+   
"  TIPOS.LEVANTABLE AS LEVANTABLE , "+  
"  HIJOS.OPTIMIST_LOCK AS OPTIMIST_LOCK "+   
"  FROM CENBDT_RELACIONES HIJOS , "+   
"  CENBDE_TIPO_ELEMENTO TIPOS "+   
"  WHERE HIJOS.COD_TIPO_PADRE = ? "+  
"  AND TIPOS.COD_TIPO_ELEMENTO = HIJOS.COD_TIPO_HIJO "+   
"  ORDER BY TIPOS.COD_TIPO_ELEMENTO";

	// Every LAN_i18N marker becomes the stored language; for example, "pt" becomes 'PT' inside the
	// quotes.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N" , strLanguageUser); 
  ps0= conndbcenbdi.prepareStatement(sQueryToken0 ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	  // In JDBC a limit of 0 means no row limit.
	  ps0.setMaxRows(0);

     }

  /**
   * For example, ("a LAN_i18N b", "LAN_i18N", "EN") gives "a EN b". An empty pattern returns the
   * input unchanged instead of matching at every position.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){       
    
      if(aOldPattern.equals("")) return aInput;
    
      StringBuffer result  = new StringBuffer();
      
      int startIdx =0;   int idxOld = 0;
      
      // Searching resumes just after each match, so the inserted text is never searched again.
      while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){  
        
         result.append( aInput.substring(startIdx, idxOld) );
         
         result.append(aNewPattern);
         
         startIdx = idxOld + aOldPattern.length();       
      }
      
      result.append(aInput.substring(startIdx));
      
      return result.toString();
    } 


     /**
      * Reuses a connection already held. A pool failure is reported as false with the message in
      * strError.
      */
     private boolean  openConnections(){

       boolean bOk = true;

       strError = new String();
      if( bSetConnection ) return bOk;

       try{

          if(conndbcenbdi == null)
             conndbcenbdi          = refPool.getConnection("dbcenbdi",   "CENBDI_BDI_GESTION_RELACIONES_PADRE_HIJOS");
      
       }catch(Exception excp){
      	  strError = strError+ "Msg=" + excp.getMessage()+ "\r\n";
          bOk = false;
       }

       return bOk;       

   }


     /**
      * The reference is cleared even when freeing fails, so the next prepare asks the pool for a
      * fresh connection.
      */
     private boolean closeConnections(){

       boolean bOk = true;

       strError = new String();
 
       if( bSetConnection ) return bOk;

       try{ 
          if(conndbcenbdi != null) 
             refPool.freeConnection("dbcenbdi",   "CENBDI_BDI_GESTION_RELACIONES_PADRE_HIJOS", conndbcenbdi);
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

  // The block must hold exactly one value, the parent type code, which is cast to String. Any
  // other type fails the cast and is reported below as code -2.
  if( vQueryArgument.size() != 1 ) throw new  GcqsQuerySystemException(1, "Invalid number of arguments");

  ps0.setString(1 , (String) vQueryArgument.get(0)   );  

           Vector  vResultSetQuery0 = new Vector(2);
           vResultSetQuery0.add(0, "CENBDI_BDI_RELACIONES_PADRE_HIJOS" );
           // The result set stays open until closeStatements closes ps0.
           vResultSetQuery0.add(1, ps0.executeQuery() );
           
           vResultSetAux.add( nQueryIndex++ , vResultSetQuery0 );
  
//////END QUERY 0///////////////////////////////////////////////////////////////////////////////////////////// 

              
          vResultSet = vResultSetAux;  
    
          // vResultSet changes only on success, so a failed run leaves the previous results
          // readable through getResults.
          return true;
        
        }catch( SQLException sqlex){
       
            // SQL errors map to -1, the class's own errors pass through unchanged, and anything
            // else maps to -2.
            throw  new  GcqsQuerySystemException(-1, sqlex.toString());          
        
        }catch( GcqsQuerySystemException ex){
       
            throw ex;       
       
        }catch( Exception ex){
       
            throw  new  GcqsQuerySystemException(-2, ex.toString());          
       
        }

     }

}
