/*
 * Runs two parameterless queries in the user's language and publishes their open result sets.
 * CENBDI_BDI_RELACIONES lists parent/child type relations with translated type names, ordered by
 * parent code. CENBDI_BDI_TIPOS_ELEMENTOS lists the element type catalogue. init stores the
 * upper-cased language. prepare substitutes it for every LAN_i18N marker in both SQL texts before
 * preparing ps0 and ps1. executeQuerys then checks the argument blocks and runs both statements in
 * order, storing [name, ResultSet] pairs at indexes 0 and 1. closeStatements closes both
 * statements and returns a pooled connection, unless the caller supplied one through
 * setConnection.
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

public class CENBDI_BDI_GESTION_RELACIONES implements IExecutorMethod{

     private String strError = null;
     private String strMethodName = null;
     private Vector vArguments = null;
     private Vector vResultSet = null;
     private boolean bSetConnection= false;
     /**
      * Set only in init, so init must run before any execute, including the overload that takes
      * new arguments.
      */
     private String strLanguageUser = null;
   private PreparedStatement ps0= null;
   private PreparedStatement ps1= null;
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
      * A null argument is ignored. Any pooled connection still held is freed before the supplied
      * one is adopted, and from then on the pool is never used.
      */
     public void setConnection( Connection conn) {
    		
      if(conn != null) {
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }    

     }

     /**
      * Holds one zero per query, in the same order as the result sets.
      */
     public Vector  getMaxNumberOfRecords(){

       Vector vMaxNumberOfRecords = new Vector(2);
       
       vMaxNumberOfRecords.add(0, new  Integer(0) );
       vMaxNumberOfRecords.add(1, new  Integer(0) );
       
       
       return vMaxNumberOfRecords;

     }  

   
     /**
      * The name-to-index mapping depends on executeQuerys adding the relations query first and the
      * element-type query second. Any other name raises code 13.
      */
     public ResultSet getResultSet( String strQueryName) throws NameNotFoundException {

       if( strQueryName.equals("CENBDI_BDI_RELACIONES") )
           return (ResultSet)((Vector)vResultSet.get(0)).get(1);

       if( strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS") )
           return (ResultSet)((Vector)vResultSet.get(1)).get(1);
   
       throw new  NameNotFoundException( 13, strQueryName);  
   
      }

     public  boolean execute() throws GcqsQuerySystemException {
     
       return execute(ResultSet.TYPE_FORWARD_ONLY);

     }

     /**
      * Reuses the arguments and language given to init without closing earlier statements first.
      */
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
     * Closes the earlier statements and connection before storing the new arguments. A failure
     * there becomes code -1 and nothing runs.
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
      * Each statement is closed in its own try block, so a failure on ps0 still lets ps1 close,
      * and both messages accumulate in strError.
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

       try{
          if(ps1 != null) ps1.close(); 
       }catch(SQLException sqlex){
            strError = strError+
                   "Msg=" + sqlex.getMessage()+ ", " + 
                   "Error code=" + sqlex.getErrorCode() + ", " + 
                   "State=" + sqlex.getSQLState() +"\r\n";             
          bError =true;;
       }    
 
       ps1=  null;

       // Statement errors short-circuit past closeConnections. Only when both statements closed
       // cleanly is the connection returned, and then a failure to return it is what gets thrown.
       if(bError || !closeConnections() ) throw new SQLException(strError); 

     }
   
     private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{


       // Two blocks are needed, one for each query, even though both blocks must be empty.
       if( vArguments.size() != 2 ) throw new  GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if( !openConnections() ) throw new SQLException(strError);

// The quotes around LAN_i18N remain after substitution, so the language code reaches the SQL
// function as a string literal.
String sQueryToken0 =

"SELECT  ID_RELACIONES   AS ID_RELACIONES,                 "+                
"COD_TIPO_PADRE  AS COD_TIPO_PADRE, CENBDT_TRASLATE_TEXT (NOM_TIPO_PADRE, 'LAN_i18N') AS NOM_TIPO_PADRE,              "+             
"COD_TIPO_HIJO   AS COD_TIPO_HIJO,   CENBDT_TRASLATE_TEXT (NOM_TIPO_HIJO, 'LAN_i18N') AS NOM_TIPO_HIJO       "+      
"FROM  CENBDT_RELACIONES     "+
"ORDER  BY COD_TIPO_PADRE" ;
 
	// Both occurrences of the marker in this query are replaced; for example, language "es" turns
	// each 'LAN_i18N' into 'ES'.
	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N" , strLanguageUser);
 
  ps0= conndbcenbdi.prepareStatement(sQueryToken0 ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	  // In JDBC a limit of 0 means no row limit.
	  ps0.setMaxRows(0);

// DECODE gives TIPO 'C' when TABLA_ELEMENTO is null and 'P' when it is set.
String sQueryToken1 =
  
"SELECT  COD_TIPO_ELEMENTO                   AS COD_TIPO_ELEMENTO,           "+
"CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO,              "+                
"DECODE(TABLA_ELEMENTO,NULL,'C','P') AS TIPO,           "+      
"TABLA_ELEMENTO                      AS TABLA_ELEMENTO,              "+                
"LEVANTABLE                          AS LEVANTABLE,           "+  
"ICONO                               AS ICONO,              "+                
"NOM_LARGO_TIPO_ELEMENTO             AS DES_TIPO_ELEMENTO,           "+     
"OPTIMIST_LOCK                       AS OPTIMIST_LOCK        "+                 
"FROM  CENBDE_TIPO_ELEMENTO       "+  
"ORDER  BY COD_TIPO_ELEMENTO";                  
 
	sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N" , strLanguageUser); 
  ps1= conndbcenbdi.prepareStatement(sQueryToken1 ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);


	  ps1.setMaxRows(0);

     }

  /**
   * Replaces every occurrence of a pattern. For example, ("x 'LAN_i18N' y 'LAN_i18N'", "LAN_i18N",
   * "FR") gives "x 'FR' y 'FR'".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){       
    
      // An empty pattern would match at every position, so the input is returned unchanged
      // instead.
      if(aOldPattern.equals("")) return aInput;
    
      StringBuffer result  = new StringBuffer();
      
      int startIdx =0;   int idxOld = 0;
      
      // The search always restarts after the last match in the input, so text that was just
      // inserted is never searched again.
      while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){  
        
         result.append( aInput.substring(startIdx, idxOld) );
         
         result.append(aNewPattern);
         
         startIdx = idxOld + aOldPattern.length();       
      }
      
      // Appends the tail after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      
      return result.toString();
    } 


     /**
      * Returns true at once for a supplied connection, and reuses a pooled one already held. A
      * pool failure leaves its message in strError and returns false.
      */
     private boolean  openConnections(){

       boolean bOk = true;

       strError = new String();
      if( bSetConnection ) return bOk;

       try{

          if(conndbcenbdi == null)
             conndbcenbdi          = refPool.getConnection("dbcenbdi",   "CENBDI_BDI_GESTION_RELACIONES");
      
       }catch(Exception excp){
      	  strError = strError+ "Msg=" + excp.getMessage()+ "\r\n";
          bOk = false;
       }

       return bOk;       

   }


     /**
      * Frees only a pooled connection, and nulls the reference even when freeing fails.
      */
     private boolean closeConnections(){

       boolean bOk = true;

       strError = new String();
 
       if( bSetConnection ) return bOk;

       try{ 
          if(conndbcenbdi != null) 
             refPool.freeConnection("dbcenbdi",   "CENBDI_BDI_GESTION_RELACIONES", conndbcenbdi);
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

        Vector vResultSetAux = new Vector(2);

  vQueryArgument= (Vector)vArguments.get(0); 

  // Any value in this block is rejected with code 1, because the statement has no placeholders.
  if( vQueryArgument.size() != 0 ) throw new  GcqsQuerySystemException(1, "Invalid number of arguments");


           Vector  vResultSetQuery0 = new Vector(2);
           vResultSetQuery0.add(0, "CENBDI_BDI_RELACIONES" );
           // The result set is left open for the caller, and its statement must stay open while it
           // is read.
           vResultSetQuery0.add(1, ps0.executeQuery() );
           
           vResultSetAux.add( nQueryIndex++ , vResultSetQuery0 );
  
//////END QUERY 0///////////////////////////////////////////////////////////////////////////////////////////// 

     
//////QUERY 1/////////////////////////////////////////////////////////////////////////////////////////

  vQueryArgument= (Vector)vArguments.get(1); 

  // The second block is checked only after the first query has run, so a bad second block throws
  // while the first result set is already open.
  if( vQueryArgument.size() != 0 ) throw new  GcqsQuerySystemException(1, "Invalid number of arguments");


           Vector  vResultSetQuery1 = new Vector(2);
           vResultSetQuery1.add(0, "CENBDI_BDI_TIPOS_ELEMENTOS" );
           vResultSetQuery1.add(1, ps1.executeQuery() );
           
           vResultSetAux.add( nQueryIndex++ , vResultSetQuery1 );
  
//////END QUERY 1///////////////////////////////////////////////////////////////////////////////////////////// 

              
          vResultSet = vResultSetAux;  
    
          // Reached only after both queries succeed. A failure leaves vResultSet holding the
          // previous run's pairs.
          return true;
        
        }catch( SQLException sqlex){
       
            throw  new  GcqsQuerySystemException(-1, sqlex.toString());          
        
        }catch( GcqsQuerySystemException ex){
       
            throw ex;       
       
        }catch( Exception ex){
       
            throw  new  GcqsQuerySystemException(-2, ex.toString());          
       
        }

     }

}
