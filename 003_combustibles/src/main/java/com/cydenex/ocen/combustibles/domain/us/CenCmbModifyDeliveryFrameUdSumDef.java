/*
 * Updates one delivery-frame record: its default-supply-unit flag, its optional contract
 * reference, and the user and timestamp. execute builds a localized message bundle, hands it and a
 * logger to the worker, and attaches the request's method to the result. The worker validates the
 * request, turning missing or malformed fields into business errors. It reads the record, and
 * refuses to set the default flag when CenCmbGetContUdSumDef.obtainNumDefect reports any defaults
 * for the record's supply unit. It then updates the row in its own transaction and returns the
 * record id.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.us.IModifyDeliveryFrameUdSumDefRequest;
import com.cydenex.ocen.combustibles.servlets.us.IModifyDeliveryFrameUdSumDefResult;
import com.cydenex.ocen.combustibles.servlets.us.ModifyDeliveryFrameUdSumDefRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.ModifyDeliveryFrameUdSumDefResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyDeliveryFrameUdSumDef implements Service {

 	
	@Override
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		// Replaced by the worker's result; the caller always gets a
		// ModifyDeliveryFrameUdSumDefResultDOMImpl.
		Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();
        log.trace("INIT modifyDeliveryFrameUdSumDef");
        
        //Getting the method 
        Method method = request.getMethod();
        
        // Messages for thrown business errors come from this bundle, chosen by the request's
        // language and country.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
        
        rs = modifyDeliveryFrameUdSumDef(request,errorBundle,log);
        
        log.trace("END modifyDeliveryFrameUdSumDef");      
        //Setting the method to the results
        rs.setMethod(method);

        return rs;
	}

	 /**
	  * The request must be a ModifyDeliveryFrameUdSumDefRequestDOMImpl, or the cast below fails.
	  * Every failure surfaces as an exception.
	  */
	 private ModifyDeliveryFrameUdSumDefResultDOMImpl modifyDeliveryFrameUdSumDef(Request request,ResourceBundle errorBundle ,
		 	Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
	  	//Definición de variables
	 	boolean booDeliveryFrame=true;// Retorno del resultado del update del bean principal
	 	// Stays false unless the request asks for a default and none exists yet.
	 	boolean booUndSumDef = false;
	 	// Request value that means "not the default"; any other value asks to set the flag.
	 	long nUndSuminDefect = 0;
	 	long nMarcosEntrega = 0;
	    //Información general
	    long        nUsuario    = request.getUser().getId();        		// Número de usuario
	    Date        datActualTime = new Date(new java.util.Date().getTime()); // Fecha y hora actual
		CencmbMarcosEntrega cmbMarcosEntrega = null; // Variable para gestionar los datos en la BDD
	   
		Pool                dbPool              = null;
		Connection          conn                = null;
		
	    // Result
	    ModifyDeliveryFrameUdSumDefResultDOMImpl rs = new ModifyDeliveryFrameUdSumDefResultDOMImpl();
	    
	    // Datos del bean de peticion
	    ModifyDeliveryFrameUdSumDefRequestDOMImpl rq = (ModifyDeliveryFrameUdSumDefRequestDOMImpl) request;
	    IModifyDeliveryFrameUdSumDefRequest.DeliveryFrame deliveryFrame = rq.getDeliveryFrame();
	    
	    //Result
	    IModifyDeliveryFrameUdSumDefResult.DeliveryFrame rsDeliveryFrame = new IModifyDeliveryFrameUdSumDefResult.DeliveryFrame();
	     	     	    
		//Tratamiento de atributos OBLIGATORIOS
	    try {
	    	// Validation runs before a connection is opened. Missing or badly formatted fields
	    	// become a BusinessRuleException with localized text, and the original exception is
	    	// only traced.
	    	rq.validateMandatoryFields();	  	    	
		 } catch (MissingMandatoryFieldException e) {
			log.trace("CAPTURADO"+ e.toString()  +CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
			throw new BusinessRuleException (CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
		}catch (InvalidValueFormatException e) {
			log.trace("CAPTURADO"+ e.toString()  +CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
			throw new BusinessRuleException (CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}	
		try {
			dbPool = Pool.getInstance();        
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, the update below is committed only on success and rolled back
			// on any exception.
			conn.setAutoCommit(false);
			
			//Obtenemos el código del registro a modificar
			nMarcosEntrega = deliveryFrame.getNMarcosEntrega();
			cmbMarcosEntrega =  CencmbMarcosEntrega.read(conn, nMarcosEntrega); 
			// An unknown record id aborts before anything is written.
			if(cmbMarcosEntrega == null ) {
				    throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1L);
				}
		    //Información general
			cmbMarcosEntrega.setNUsuario(nUsuario);        		// Número de usuario
			cmbMarcosEntrega.setFecHorActExtended(datActualTime); // Fecha y hora actual
			//OBLIGATORIO
			// Si el campo und_sumin_defect es verdadero, comprobar que no exista ya
			// otra unidad de suministro por defecto
			
			long lonUnidad = cmbMarcosEntrega.getNUnidadSumin();
			
			// The count uses the supply unit stored on the record, not one from the request, and
			// it runs on the same connection and transaction.
			long contador = CenCmbGetContUdSumDef.obtainNumDefect(conn, lonUnidad,
	                    request.getUser().getId(),
	                    request.getUser().getName(),
	                    request.getLanguage().toString(),
	                    request.getCountry().toString());
			
			// Request 0 clears the flag without consulting the count. Request 1 with count 0 sets
			// it. Request 1 with count 1 throws ErrorInsertModifyRegisterUndDefect.
			if (deliveryFrame.getUndSuminDefect()==nUndSuminDefect){  			
				booUndSumDef = false; 	
			}else{			  
				if(contador > 0 ){ 
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertModifyRegisterUndDefect"),1L);
				}else{
					booUndSumDef = true;
				}
			}			
			// The flag is always written, so sending 0 clears an existing default.
			cmbMarcosEntrega.setUndSuminDefect(booUndSumDef);			
			//OPCIONAL
			Long loNCont = deliveryFrame.getNContratosInfOf();
			// A null contract reference clears the column instead of keeping the old value.
			if (loNCont!=null)
				cmbMarcosEntrega.setNContratosInfOf(loNCont);
			else
				cmbMarcosEntrega.setNullNContratosInfOf();

			// A false update result throws, so the commit below runs only after a successful
			// update.
			booDeliveryFrame = cmbMarcosEntrega.update(conn);

			if (!booDeliveryFrame) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1);
			  
			}
			
		
			if (booDeliveryFrame ) {
				conn.commit();
				log.trace("COMMIT modifyDeliveryFrameUdSumDef");
			}  
											
		}catch(Exception e){
			log.error(e.toString());
			try{
				// Rollback errors are printed and swallowed so the original exception is rethrown.
				conn.rollback();
				log.trace("ROLLBACK modifyDeliveryFrameUdSumDef");
			} catch(Exception e2) {
				e2.printStackTrace();
			}
			// The caller sees the original exception, including the localized business messages.
			throw e;
		}finally{       
			// The connection is released under the same pool and owner names on success and on
			// failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		
		// The returned id is the one from the request. It is reached only after a successful
		// commit.
		rsDeliveryFrame.setNMarcosEntrega(new Long(nMarcosEntrega));		
		rs.setDeliveryFrame(rsDeliveryFrame);	
		return rs;
	 
	 }
}
