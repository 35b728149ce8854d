/*
 * Adds one unit to the consolidated quantity of a spare part within a work order's parts.
 * executeBusiness wraps executeBusinessImpl, which turns off auto-commit and calls
 * consolidateBdiMaterialOt. That method validates the request, looks the material up by code and
 * walks the parts of the given work order. It updates the first part-spare row whose spare id
 * matches and commits right after that update. Each checked exception reaching executeBusiness is
 * rolled back and turned into a CenBusinessRuleException with code -100 and a message from the
 * request's bundle. getResult returns the result object that consolidateBdiMaterialOt stores on
 * the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManConsolidateBdiMaterialOtRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Service that consolidates a material in the parts of a work order.
 */
public class CenManConsolidateBdiMaterialOtService extends CenManStandardService {
	/**
	 * Bundle keys used to look up messages; the same key is also passed as the key of the raised
	 * exception.
	 */
	private static final String _CORRUPTED_REGISTER              = "CorruptedRegister" ;
	private static final String _INVALID_XML_FORMAT              = "InvalidXMLFormat";
	/**
	 * Passed as the single format argument when building the invalid-format message.
	 */
	private static final int    _INPUT                           = 0;
	/**
	 * Error code given to every CenBusinessRuleException this service raises.
	 */
	private static final int    _ERROR_BUSSINES_CODE             = -100 ;
	private static final String _ERROR_SQL                       = "ErrorWhileOperatingDatabase" ;
	private static final String _ERROR_CALLING_QS                = "ErrorCallingQuerySystem" ; 
   /**
    * Executes the business service, rolling back and converting the exceptions.
    */
    protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
        // Every branch below rolls back first; if that rollback itself fails, rollback throws an
        // SQL-error CenBusinessRuleException that replaces the exception being handled.
        try {
           //
           executeBusinessImpl( object );
           
        }
        catch ( CenBusinessRuleException cexc ) {
           // Already a business exception, so it is rethrown unchanged after the rollback.
           rollback( object );
           //
           throw cexc;
        } 
        catch ( InvalidRequest e ) {
           rollback( object );
        
           e.printStackTrace(); 
           //
           String strKey     = _INVALID_XML_FORMAT;
           // The bundle text is formatted with _INPUT as its argument; the InvalidResult branch
           // below uses the text unformatted.
           String strMessage = String_helper.format( object.getBundleValue( strKey ) , 
                                                    new Integer(_INPUT) );  
           //                                               
           throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                               _ERROR_BUSSINES_CODE , 
                                                               strKey               , 
                                                               strMessage           );                                                    
        }                                                                
        // Exception asociado a XML ResultSet. 
        catch ( InvalidResult e ) {
           rollback( object );
        
           e.printStackTrace(); 
           //
           String strKey     = _INVALID_XML_FORMAT;
           String strMessage = object.getBundleValue( strKey ); 
           //                                               
           throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                               _ERROR_BUSSINES_CODE , 
                                                               strKey               , 
                                                               strMessage           );                                                    
        }
        // Exception asociado al Persistence 
        catch ( GcgcCorruptedRegisterException e ) {
           // The corrupted-register key supplies the message, and the original exception is
           // wrapped by Exception_helper.
           rollback( object );
        
           e.printStackTrace(); 
           //
           String strKey     = _CORRUPTED_REGISTER;
           String strMessage = object.getBundleValue( strKey );  
           //                                               
           throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                               _ERROR_BUSSINES_CODE , 
                                                               strKey               , 
                                                               strMessage           );                                                    
        }
        // Exception asociado al Servlet, si faltan datos en el XML para construir el business object
        catch ( MissingMandatoryFieldException e ) {
           // treatXmlFormatException always throws, rolling back a second time through the
           // ExecuteObject before converting the exception.
           rollback( object );
        
           e.printStackTrace(); 
           //
           treatXmlFormatException( e      , 
                                    object );                                                     
        } 

         // Exception asociado al Servlet, si el formato de un dato del XML no es valido
        catch ( InvalidValueFormatException exc ) {
           rollback( object );
        
           exc.printStackTrace();
           Log.getInstance().error( exc.toString() );
           //
           String strKey     = _INVALID_XML_FORMAT;
           String strMessage = String_helper.format( object.getBundleValue( strKey ) , 
                                                    new Integer(_INPUT) );  
           //                                               
           throw Exception_helper.convertToCenBusinessRuleException( 
                                        exc             , 
                                        _ERROR_BUSSINES_CODE , 
                                        strKey               , 
                                        strMessage );
        } /* Exception asociado al acceso a base de datos. */ 
        catch ( SQLException exc ) {
           // The SQL error key supplies both message and detail; the original exception is only
           // printed to standard error.
           rollback( object );
        
           exc.printStackTrace();
           //
           throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , 
                                               object.getBundleValue( _ERROR_SQL ) , 
                                               object.getBundleValue( _ERROR_SQL ) );
        }
        // Exception asociado al Query System
        catch ( GcqsQuerySystemException exc ) {
           // Same shape as the SQL branch, keyed on the query-system message.
           rollback( object );
        
           exc.printStackTrace();
           //
           throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , 
                                              object.getBundleValue( _ERROR_CALLING_QS ) , 
                                              object.getBundleValue( _ERROR_CALLING_QS ) );
                                                                                
        }
     }
         /** This method actually executes the business tasks and is executed inside a transaction, 
       * so it may be called from another business service where the transaction should
       * be defined previously.
       * @param object                                     
       *
       * @exception
       *     CenBusinessRuleException                                        
       */
    public Result executeBusinessImpl (ExecuteObject object) throws   CenBusinessRuleException 
                                                                     , SQLException
                                                                     , InvalidRequest 
                                                                     , InvalidResult 
                                                                     , GcgcCorruptedRegisterException 
                                                                     , MissingMandatoryFieldException 
                                                                     , InvalidValueFormatException 
                                                                     , GcqsQuerySystemException  {
          //
       Result  result = new ResultDOMImpl();  
       // Iniciando Transaccion
       object.getConnection().setAutoCommit( false );
            
       //
       result = consolidateBdiMaterialOt(object);
       //
       return result;
          
    }
	/**
	 * Adds one unit to the consolidated quantity of the material in the first part of the work order that uses it.
	 * @param object
	 * @return
	 * @exception CenBusinessRuleException
	 */
	private ResultDOMImpl consolidateBdiMaterialOt ( ExecuteObject object ) throws CenBusinessRuleException 
                                                                                 , SQLException
                                                                                 , InvalidRequest
                                                                                 , InvalidResult
                                                                                 , MissingMandatoryFieldException 
                                                                                 , InvalidValueFormatException 
                                                                                 , GcgcCorruptedRegisterException {
		String                                   codMaterial = null ;
		Long                                     idOt        = null ;
		ICenManConsolidateBdiMaterialOtRequest   rq          = null ;
	    Log                                      log         = Log.getInstance() ;
		// rs starts empty and is returned as it is; this method adds no content to it.
		ResultDOMImpl                            rs          = new ResultDOMImpl() ;
	    //
	    log.trace( "consolidateBdiMaterialOt INICIO" ) ;
		//	
		try {
		    // validaciones
            rq = (ICenManConsolidateBdiMaterialOtRequest) object.getRequest() ;	
            // Throws MissingMandatoryFieldException when required request fields are absent,
            // before any database access.
            rq.validateMandatoryFields() ;
	        // Caso por default	
            if( rq.existsGlobal() ) {
		      // Without a global block or a material code nothing is read or changed, and the
		      // empty result is still stored and returned.
		      if( rq.getGlobal().existsCodMaterial() ) { 
			     codMaterial = rq.getGlobal().getCodMaterial() ;  
			     // The work order id is read together with the material code and is joined as text
			     // into the parts filter below.
			     idOt        = rq.getGlobal().getIdOt() ;  
			     //
			     // Las comillas se duplican para que el codigo no altere la consulta
			     List<CenmanRepuesto> listRepuestos = CenmanRepuesto.search(object.getConnection(),
					                                                        "COD_RPTO = '" + ( codMaterial == null ? null : codMaterial.replace( "'", "''" ) ) + "'",
					                                                         null ) ;
	           
	                 // If several spare parts share the code, only the first one returned is used.
	                 CenmanRepuesto pRepuesto =  listRepuestos.isEmpty() ? null : (CenmanRepuesto) listRepuestos.get(0) ;
		             //
		             if( pRepuesto != null ) {
				        //
			            List <CenmanEmOtParteTrabajo> listEmOtParteTrabajo =  CenmanEmOtParteTrabajo.search( object.getConnection() , 
			                                                              "ID_OT = " + idOt  , 
			                                                               null );
			            //
			            CenmanEmParteRepuestos pParteRptos ;
                        // Set on the first match and tested by both loop conditions, so at most
                        // one row is updated per call; its consolidated quantity goes up by one,
                        // for example from 3 to 4.
                        boolean bFind = false; 
			            int sizePartesOt = listEmOtParteTrabajo.size();
		                //
				        for (int i=0; i<sizePartesOt && !bFind; i++) {
				        	//
				        	CenmanEmOtParteTrabajo pEmOtParteTrabajo = listEmOtParteTrabajo.get( i ) ;
			                // Filters by both part id and spare id, so each returned row links
			                // this part to the material; the id check inside the inner loop
			                // repeats the spare-id condition.
			                List <CenmanEmParteRepuestos> listParteRepuestos =  CenmanEmParteRepuestos.search( object.getConnection() , 
                                                                 "ID_PARTE = " + pEmOtParteTrabajo.getIdParte()+
                                                                  " AND ID_RPTO = "+ pRepuesto.getIdRpto(), 
                                                                  null );
                            //
                            int sizeParteRpto = listParteRepuestos.size();
                            //
					        for ( int j = 0 ; j < sizeParteRpto && !bFind; j++ ) {
					           //
				               pParteRptos = listParteRepuestos.get( j ) ;
				               //
				               if( pParteRptos != null && (pRepuesto.getIdRpto() == pParteRptos.getIdRpto() ) ) {
						          //
							      bFind = true ;
							      //
							      pParteRptos.setCanConsolidado( pParteRptos.getCanConsolidado() + 1 ) ;
                                  //
							      pParteRptos.setUpdateDate(new Date(new java.util.Date().getTime()));
							      //
							      pParteRptos.setUpdateProgram(this.getClass().getName());
							      //
							      pParteRptos.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
							      //
							      log.trace( "consolidateBdiMaterialOt - Consolidado Material: " + codMaterial + 
								             " en el Parte: " + pParteRptos.getIdParte()+ " de la OT: " + idOt ) ;
							      //
						          pParteRptos.update( object.getConnection() ) ;
						          //
						          object.getConnection().commit() ;
					           }
				          }
				        }
			        } 
		         }
	          }
	          //
	          object.setBusinessObject( rs ) ;
            }
            catch ( SQLException sqle){
      	        // SQL errors are rolled back here and rethrown to executeBusiness, which rolls
      	        // back again and converts them.
      	        Log.getInstance().error( sqle.toString() );
         	   (object.getConnection()).rollback();
         	   //
         	    throw sqle; 
            }
	        catch ( BusinessRuleException e ) {
	    	   // A BusinessRuleException is logged and rolled back but not rethrown; the method
	    	   // then returns rs without having stored it on the ExecuteObject.
	    	   e.printStackTrace();
	           Log.getInstance().error( e.toString() );
        	   (object.getConnection()).rollback();
	        }
	        finally {
                 // Runs on every exit; after the commit inside the loop there is no pending work
                 // for it to discard.
                 object.getConnection().rollback(); 
	        }
	        //
            log.trace( "consolidateBdiMaterialOt FIN" ) ;
		    //
		    return rs ;
	}
    protected Result getResult(ExecuteObject object) {
        // Casts the object stored by consolidateBdiMaterialOt back to Result.
        return( Result )(object.getBusinessObject());
    }
    /**
     * Util to treat xml format invalid exceptions 
     * @param object
     * @exception CenBusinessRuleException
     */
    private static void treatXmlFormatException( Exception  e, 
                                                 ExecuteObject  object )     
                                                      throws CenBusinessRuleException{
         //
         final String strKeyErr = _INVALID_XML_FORMAT; 
         // Unlike the formatted invalid-format branches, the message is used without a format
         // argument.
         String strMessage = object.getBundleValue( strKeyErr );
         // Rolls back through the ExecuteObject, after the caller has already rolled back the
         // connection directly.
         object.rollback();
         throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                             _ERROR_BUSSINES_CODE, 
                                                             strKeyErr, 
                                                             strMessage );
    }
        /**
     * Rollback function 
     * @param object
     * @exception CenBusinessRuleException
     */
    private static void rollback(ExecuteObject object)     throws CenBusinessRuleException{
         // A failed rollback surfaces as a CenBusinessRuleException that carries the SQL error
         // message as both message and detail.
         try {
             (object.getConnection()).rollback();
         } catch ( SQLException  e ) {
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , 
                                                object.getBundleValue( _ERROR_SQL ) , 
                                                object.getBundleValue( _ERROR_SQL ) );    
         }                                           
                                
                                                              
    }
}
