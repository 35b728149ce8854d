/*
 * Creates a market-information concept record and, when its definition type matches the configured
 * variable-definition value, its triggers, all in one transaction. execute loads the message
 * bundle for the request locale and delegates to newConcept. newConcept casts and validates the
 * request, then copies its fields onto the persistence object according to the numeric concept
 * type. It inserts the record and has the helper add triggers on the same connection. The insert
 * result is checked before commit, any exception rolls back and is rethrown, and the new concept
 * id is returned in a validated result.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.servlets.adm.INewConceptExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.NewConceptExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.NewConceptResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.List;

public class CenCmbNewInfMarketConcept implements Service {

   public Result execute(Request request) 
            throws BusinessRuleException,
            Exception,
            InvalidResult, InvalidRequest
  { 
         
   	Result rs = new ResultDOMImpl();
   	Method method = request.getMethod();

   	java.util.ResourceBundle errorBundle = null;	 
   	errorBundle =
   	java.util.ResourceBundle.getBundle(
           "com.cydenex.ocen.util.bundle.CenComResourceBundle",
			  new java.util.Locale(
   		   request.getLanguage().getLanguageCode(), 
   		   request.getCountry().getCountryCode()));
   
               		   	    
   	rs = newConcept(request, errorBundle);
	   
	rs.setMethod(method);

	return rs;
	
	} 
   
	private NewConceptResultDOMImpl newConcept(Request request, java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception  {
		
		 Log milog = Log.getInstance();
		 milog.trace("Entro en el metodo de newConcept");
		
		long lonTipo = 0; 
		String strConcepto = "";
		String strTipoConcepto = "";
		String strTipoInformacion = "";
		String strPeriodicidad = "";
		String strAmbito = "";
		String strTagCencor = "";
		
		long lonUnidad = 0;
		long lonMoneda1 = 0;
		long lonMoneda2 = 0;
		
		long lonEmpresa = 0;
		long lonDefectChange = 0;
		long lonSendCencor = 0;
			
		long lonIdUsuario = 0;
		long lonIdConcepto = 0;
		
		boolean booRes = true;
		boolean booDefectChange = false; //Si lonDefectChange=1, true 
		
		Date fechaActual = new Date(new java.util.Date().getTime());
		CencmbConceptos ccRegistro = new CencmbConceptos();
		
		Pool dbPool = null;
		Connection conn = null; 
		
		NewConceptResultDOMImpl rs = new NewConceptResultDOMImpl();
		INewConceptExtendedRequest rq = 
			(NewConceptExtendedRequestDOMImpl) request;
		rq.validateMandatoryFields();

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			
			lonTipo = rq.getTipo();					 
			strConcepto = rq.getConcepto();		
			strTipoConcepto = rq.getTipoConcepto();	
			// Concept type 1 has no information type, so it is neither read nor set. Every other
			// type carries one.
			if (lonTipo != 1) {
				strTipoInformacion = rq.getTipoInformacion();
			}
			strPeriodicidad = rq.getPeriodicidad();			
			lonEmpresa = rq.getEmpresa();			
			strAmbito = rq.getAmbito();			
			lonIdUsuario = rq.getUser().getId();			
				
			strTagCencor = rq.getTagCencor();
			
			String strTipoDefinicion = rq.getTipoDefinicion(); 
			
			// Type 1 reads two currencies and the default exchange selector, and type 3 reads one
			// currency and a unit. For type 3, for example, the second currency stays 0 and is
			// never set. Other types read none of these.
			if(lonTipo == 1){
				lonMoneda1 = rq.getMoneda1();		
				lonMoneda2 = rq.getMoneda2();		
				lonDefectChange = rq.getTipoCambioUtilizar();		
			}
			if(lonTipo == 3){
				lonMoneda1 = rq.getMoneda1();
				lonUnidad = rq.getUnidad();	
			}
			
			// The id is generated on the transactional connection first, which is why getNConcept
			// can be read below before insert runs.
			ccRegistro.newId(conn);
			ccRegistro.setCodTipoConcepto(strTipoConcepto);
			if (lonTipo != 1) {
				ccRegistro.setCodTipoInformacion(strTipoInformacion);			
			}
			ccRegistro.setCodPeriodicidad(strPeriodicidad);
			ccRegistro.setNomConcepto(strConcepto);
			ccRegistro.setCodAmbito(strAmbito);
			ccRegistro.setCodEmpresa(lonEmpresa);
			ccRegistro.setNUsuario(lonIdUsuario);
			ccRegistro.setFecHorActExtended(fechaActual);	
			ccRegistro.setOptimistLock(1);  //Concurrencia bloqueo optimista  
			ccRegistro.setTagCencor(strTagCencor);
			// A missing send flag is stored as an explicit null. Otherwise 1 maps to true and any
			// other number, such as 0 or 2, maps to false.
			if (rq.getSendCencor() == null) {
				ccRegistro.setNullSendCencor();
			} else {
				lonSendCencor = rq.getSendCencor();
				if (lonSendCencor == 1) {
					ccRegistro.setSendCencor(true);
				} else {
					ccRegistro.setSendCencor(false);
				}
			}
			if (lonTipo == 1) {
				ccRegistro.setNMoneda1(lonMoneda1);			
				ccRegistro.setNMoneda2(lonMoneda2);					
				// The same rule, where 1 means true, turns the default exchange-rate selector into
				// a boolean.
				if (lonDefectChange == 1) {
					booDefectChange = true;
				} else {
					booDefectChange = false;
				}
				ccRegistro.setTipCambioUtilizar(booDefectChange);
			}
			if (lonTipo == 3) {			
				ccRegistro.setNMoneda1(lonMoneda1);				
				ccRegistro.setCodUnidad(lonUnidad);    		
			}
			
			lonIdConcepto = ccRegistro.getNConcepto(); 
			ccRegistro.setTipoDefinicion(strTipoDefinicion); 
			
			// A null formula definition code is written as an explicit null rather than left
			// untouched.
			if (null == rq.getCodFormulaDefinicion()) {	
				ccRegistro.setNullCodFormulaDefinicion();
			} else {
				ccRegistro.setCodFormulaDefinicion(rq.getCodFormulaDefinicion());			
			}
				
			// The insert outcome is kept here but checked only after the trigger step.
			booRes = ccRegistro.insert(conn);			
			
			//Si el tipo de definicion del concepto es variable hay que insertar disparadores
			String strWhere = "";
			// Looks up the global constant whose value marks variable definitions for this module.
			// Only the first matching row is used, and when none exists no triggers are created.
			strWhere = "GLOBAL_CTE = 'CMB_TIPO_DEFINICION_VBLE' AND MODULOS = 'CMB'";
			
			List vecBdtGlobalCte = CenbdtGlobalCte.search (conn, strWhere, null);			
			CenbdtGlobalCte cenbdtGlobalCte = null;
		
			CencmbInfMarketConceptHelper conceptHelper = new CencmbInfMarketConceptHelper ();
			if (!vecBdtGlobalCte.isEmpty()){		
				cenbdtGlobalCte = (CenbdtGlobalCte) vecBdtGlobalCte.get(0);
				//Se ha localizado el parametro que indica que valor toman las formulas variables. Ahora hay que ver el valor que tiene
				if (cenbdtGlobalCte.getValor().toString().trim().equals(strTipoDefinicion)){		
					//Este es el valor para formulas variables
					conceptHelper.insertarDisparadores(ccRegistro,lonIdUsuario,conn,errorBundle);			
				}	
			}


													
	   		if(booRes) {	   			
		   	} else {
				milog.trace("Error al insertar el concepto");
				// Thrown inside the try with code 1, so a failed insert also triggers the rollback
				// below.
				throw new BusinessRuleException(
						CenCmbError.getString(errorBundle, "ErrorInsertingRegister"), 
		                                              1
								);		   	
		   	}

			
			conn.commit();				 												
			
		} catch (Exception e) {	
	 		milog.error(e.toString());
	    	//lanzamos la exception			
		 	try {
		 		// A rollback failure is printed and swallowed, so the original exception is the
		 		// one rethrown.
		 		conn.rollback();
						
		 		}catch(Exception e2) {
		 			e2.printStackTrace();
				}
							
			throw e;    		
	        
		} finally{
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		    conn = null;
        }
   	    // The id reaches the result only after commit, and the result is validated before it is
   	    // returned.
   	    rs.setIdConcepto(new Long(lonIdConcepto));  
   	    rs.validateMandatoryFields();
   	    milog.trace("Salgo del metodo de newConcept" + lonIdConcepto);
        return rs;
	  } 
  
}
