/*
 * Runs a mass cancellation of nomination regularizations for one supply unit or unit group. The
 * request handler validates the input, locks the unit and starts a background thread, and it
 * returns an empty result at once. The thread works in its own transaction. It annuls the
 * regularization pre-invoices and removes each regularized request version. It restores the
 * previous version's header, period rows and forecast consumption rows. It then shifts the first
 * open day's CDG record by the net quantity change and recalculates the CDG before committing.
 * Start, error and end entries go through a second connection, and the unit is unlocked in the
 * thread's finally block.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbConsPrevistoNom;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.AnullRegulMassNominationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IAnullRegulMassNominationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbAnullRegulMassNomination extends CenCmbStandardService{
	
	/** Cabecera mensaje de excepcion */
private static final String SCABECERAMENSAJEERROR = "Error: ";
private static final String STRTYPEPROCESS = "ARMN";

  /**
   * Returns the object stored by the business step, which is the empty result set before the
   * background work finishes.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (Result) object.getBusinessObject();
  }

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * Everything after validation and locking happens on a separate thread, so a success here only
   * means the run was started, not that it completed.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    final AnullRegulMassNominationRequestDOMImpl rq = (AnullRegulMassNominationRequestDOMImpl) object.getRequest(); 
   	
    try {
      
      ResultDOMImpl result = new ResultDOMImpl();
      
      String languageCode = rq.getLanguage().getLanguageCode();
      String countryCode = rq.getCountry().getCountryCode();
      final long nUserId = rq.getUser().getId();
      final String sUserName = rq.getUser().getName();
	  final long nUnidadSumin = rq.getNUnidadSumin();
	  final long nUnidadSuminAgrup = rq.getNUnidadSuminAgrup();
	  // Builds the lock key from the unit, or from the group when the unit id is 0. For example,
	  // unit 0 and group 7 give "7-A", while unit 15 gives "15-U" whatever the group is.
	  if (nUnidadSumin==0){
		  sUnidad = Long.toString(nUnidadSuminAgrup) + "-A";	  
	  }else{
		  sUnidad = Long.toString(nUnidadSumin) + "-U";
	  }
   	  // The element sequence id of the user's company is kept in an instance field so that the
   	  // process log entries written by the thread can carry it.
   	  CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(nUserId, CMB_MODULE);
      lIdSecuencialElementos= new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa());
      
   	  Locale locale                   = new Locale(languageCode, countryCode);
   	  // The lock bundle is passed to the lock service calls, and the common bundle supplies the
   	  // user-facing and error messages.
   	  ResourceBundle resourcebundleLock    = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
   	  ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
 	                                                           locale);
      try {
      	// Validation runs before the lock is taken, so a malformed request never leaves the unit
      	// locked.
      	rq.validateMandatoryFields();
      }catch (MissingMandatoryFieldException e) {
        LOG.error(e.toString());
        final String key = "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML";
        final String message = object.getBundleValue(key);
        // Missing fields and bad formats are both turned into business rule exceptions with code
        // -100 and a bundle message.
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML", message);
      
      }catch (InvalidValueFormatException e){
        LOG.error(e.getMessage());
        final String key = "INVALID_REQUEST_XML_FORMAT";
        final String  message = object.getBundleValue(key);
        throw Exception_helper.convertToCenBusinessRuleException(e, -100,"INVALID_REQUEST_XML_FORMAT", message);
      } 
           
      // Only one mass cancellation per unit key can hold the lock. If the lock is refused, the
      // request fails with the processLock message and no thread is started.
      boolean sResultLock = lockUnidad(sUnidad,nUserId,sUserName,ANULLREGULMASSNOMINATION,locale,resourcebundleLock);
      if (!sResultLock){
      	throw new BusinessRuleException(SCABECERAMENSAJEERROR + resourceBundle.getString("processLock"),1L);
      }else{
      	// The thread captures the request and bundles. Its finally block releases the lock whether
      	// the work succeeds or throws, and failures are only logged and printed, not returned to
      	// the caller.
      	class BATCHTHREAD extends Thread {
          public void run () {
            try {
                cenCmbAnullRegulMassNomination(rq, resourceBundle); 
            } catch (Exception ex) {
              LOG.error(ex.toString());
      		  ex.printStackTrace();
			} finally{
				try {
                  unlockUnidad(sUnidad, nUserId, resourcebundleLock);
				} catch (Exception ex) {
				  ex.printStackTrace();
				}
			}
          }
        };
      	// Once started, the thread runs independently of this request; the handler goes on to
      	// store the result without waiting.
      	new BATCHTHREAD().start();
      }
     
      // The result carries no data. Callers learn the outcome from the process log entries written
      // by the thread.
      object.setBusinessObject(result);    
       
	}catch (InvalidRequest e) {
	      LOG.error(e.getMessage());
	      final String key = "InvalidXMLFormat";
	      // The message template is formatted with a single argument of 0.
	      final String  message = String_helper.format(object.getBundleValue(key), new Integer(0));
	      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat",message); 
	}catch (InvalidResult e) {
	      LOG.error(e.getMessage());
	      final String key = "InvalidXMLFormat";
	      final String  message = String_helper.format(object.getBundleValue(key), new Integer(0));
	      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat",message); 
	    
	}	catch (Exception ex){
		// Any other failure in the handler, including a refused lock, becomes a business rule
		// exception with code 100 and the original message.
		throw new CenBusinessRuleException(100, "1", ex.getMessage());
	}
    
    
  }

  	/**
	 * 
	 * Realiza toda el tratamiento para anular Peticion de regularizacion, desde las prefacturas hasta el CDG.
     * Recalcula CDG de la unidad para la fecha de petición
     *
	 * @param rq                       Contiene los datos de entrada
	 * @param errorBundle                                  El bundle de errores
	 * 
	 * @throws Exception                                   Error general en la ejecución
	 */
  private void cenCmbAnullRegulMassNomination(AnullRegulMassNominationRequestDOMImpl rq,
  	                                          ResourceBundle errorBundle) throws Exception {
  	

	//Id unico de ejecución
    lSequence = dbpool.getSequence("CENCMB_SEQ_ID_EJEC");    
  	//Abro la conexion
  	Connection conn = dbpool.getConnection(BDAPL , ((Object) this).getClass().getName());
  	// Auto-commit is off, so every delete, insert and update of the run forms one transaction. It
  	// is committed only after the CDG recalculation; otherwise the rollback in finally discards
  	// it.
  	conn.setAutoCommit(false);
  	//Conexion para guard proceso
  	Connection connProcess = dbpool.getConnection(BDAPL , ((Object) this).getClass().getName());
  	//Inicio conexion
    connProcess.setAutoCommit(false);
    // Holds the bundle message of a business failure. The catch block writes an error entry only
    // when this is non-empty.
    String strmessage="";
   try{	
   	 //Guard INICIO proceso
   	 CenCmbGeneralCalc.guardarErrorProc(connProcess,rq.getUser().getId(),  "INICIO "+ COMMENT_PROCCESS , lIdSecuencialElementos, STRTYPEPROCESS, lSequence);
   	 
  	   StringBuffer strQuery = new StringBuffer(1000);
  	   boolean lbContinuar = false;// Indica si hay que ejecutar el recalculo del cdg 
  	   // Both dates come from the request's first open day: one is where the CDG recalculation
  	   // starts, and the other is the CDG row date that actualizarCDG updates.
  	   Date datFechaInicioRecalculo = new Date(rq.getFechaPrimerDiaAbierto().getTime());
  	   Date datFechaPrimerDiaAbierto = new Date(rq.getFechaPrimerDiaAbierto().getTime());
  	   // One timestamp is shared by every row written in this run, so all restored rows carry the
  	   // same update time.
  	   Date fecHorAct = new Date((new java.util.Date()).getTime());
  	   IAnullRegulMassNominationRequest.AnullRegulMassList listNominaciones = rq.getAnullRegulMassList();
  	   IAnullRegulMassNominationRequest.AnullRegulMassList.AnullRegulMassData nominacion = null;
  	   CencmbPeticionesComb  cmbPeticionesComb = new CencmbPeticionesComb();
  	   CencmbPeticionesComb  cmbPeticionesCombSearch = new CencmbPeticionesComb();
  	   CencmbPeticCombVersion cmbPeticCombVersionCodRegul = new CencmbPeticCombVersion();
       CencmbPeticCombVersion cmbPeticCombVersionAnterior = new CencmbPeticCombVersion();
       CencmbPeticCombVersion cmbPeticCombVersion = new CencmbPeticCombVersion();
       CencmbPeticCombPer cmbPeticCombPer = new CencmbPeticCombPer();
	   CencmbPeticCombPer cmbPeticCombPerCopy = new CencmbPeticCombPer();
	   CencmbConsPrevistoNom cmbConsPrevistoNom = new CencmbConsPrevistoNom();
       CencmbConsPrevistoNom cmbConsPrevistoNomCopy = new CencmbConsPrevistoNom();
  	   int numNominaciones = listNominaciones.getAnullRegulMassDataCount();
  	  
  	   strQuery = new StringBuffer(1000);
  	   strQuery.append("cod_regul in ( ");
  	   // Reads each nominated request and collects its regularization code into an IN list used to
  	   // find every version created by those regularizations.
  	   for(int h=0; h<numNominaciones ; h++){
  		  nominacion = listNominaciones.getAnullRegulMassData(h);
  		  cmbPeticionesCombSearch = CencmbPeticionesComb.read(conn,nominacion.getNPeticionesComb());
  		  strQuery.append(cmbPeticionesCombSearch.getCodRegul());
  		  if(h<numNominaciones-1){
  			strQuery.append(", "); 
  		  }
  	   }
  	   strQuery.append(")");
  	   
  	   String strOrder = "";
  	 //se ordena por cod_regul desc
  	 strOrder = "cod_regul desc";
  	 
  	 // Versions are handled in descending regularization-code order. The count is reused for the
  	 // number of versions found, not the number of request entries.
  	 List listPeticCombVersionCodRegul= CencmbPeticCombVersion.search(conn , strQuery.toString(), strOrder);
  	 numNominaciones = listPeticCombVersionCodRegul.size();
  	 nominacion = null;
  	 double douSumaCantidadVersionActual = 0;
  	 double douSumaCantidadVersionAnterior = 0;
  	 // After the loop this holds the unit code of the last version processed, and that code is
  	 // passed to the CDG update and recalculation.
  	 long longCodUnidad = 10;
  	 for(int i=0;i<numNominaciones;i++){  
  		cmbPeticCombVersionCodRegul = (CencmbPeticCombVersion)listPeticCombVersionCodRegul.get(i);
  		 
  		strQuery = new StringBuffer(1000);
  		strQuery.append("cod_regul = ");
  		strQuery.append(cmbPeticCombVersionCodRegul.getCodRegul());
  		// Pre-invoices tied to the regularization code are annulled first. Any non-empty message
  		// from anularListaPrefacturas aborts the whole run.
  		List listPrefacturasCodRegul = CencmbPrefacturas.search(conn,strQuery.toString(),null);
  		if (listPrefacturasCodRegul.size()>0){
  		  strmessage=anularListaPrefacturas(conn,listPrefacturasCodRegul,rq.getUser().getId(),errorBundle);
  		  if(!strmessage.equals("")){
  		    throw new BusinessRuleException(strmessage,1L);
  		  }
  		}
  		
  		// Accumulates the total quantity of the versions being cancelled. The previous-version
  		// total is subtracted from it later to get the net CDG change.
  		douSumaCantidadVersionActual+=cmbPeticCombVersionCodRegul.getCantidadTotal();
  		longCodUnidad = cmbPeticCombVersionCodRegul.getCodUnidad();
  		
  		strQuery = new StringBuffer(1000);
  		strQuery.append("cod_regul = ");
  		strQuery.append(cmbPeticCombVersionCodRegul.getCodRegul());
  		strQuery.append("and n_peticiones_comb = ");
  		strQuery.append(cmbPeticCombVersionCodRegul.getNPeticionesComb());
  		List listPeticCombVersion = CencmbPeticCombVersion.search(conn,strQuery.toString(),null);
  		// The restore steps run only when exactly one version row matches the regularization code
  		// and request.
  		if(listPeticCombVersion.size()==1){
  			cmbPeticCombVersion = (CencmbPeticCombVersion)listPeticCombVersion.get(0); 
  			
  			strQuery = new StringBuffer(1000);
  			strQuery.append("n_peticiones_comb  = ");
	  		strQuery.append(cmbPeticCombVersion.getNPeticionesComb());
	  		strQuery.append("or n_petic_comb_version  = ");
	  		strQuery.append(cmbPeticCombVersion.getNPeticCombVersion());
	  		List listPeticCombPer = CencmbPeticCombPer.search(conn,strQuery.toString(),null);
	  		// Each matching period row is deleted, and the first failed delete aborts with the
	  		// notDeletePeticCombPer message.
	  		for(int l=0;l<listPeticCombPer.size();l++){
	  			cmbPeticCombPer = (CencmbPeticCombPer)listPeticCombPer.get(l);
	  			if(!cmbPeticCombPer.delete(conn)){
	  				strmessage = errorBundle.getString("notDeletePeticCombPer");
	  				throw new BusinessRuleException(strmessage,1L);
	  				
	  			}
	  		}
			    	
  			strQuery = new StringBuffer(1000);
  			strQuery.append("n_peticiones_comb  = ");
  			strQuery.append(cmbPeticCombVersion.getNPeticionesComb());
  			strQuery.append(" and version  = ");
  			// Looks up the version immediately before the cancelled one, newest id first, and uses
  			// only the first match.
  			strQuery.append(cmbPeticCombVersion.getVersion()-1);
  			List listPeticCombVersionAnterior = CencmbPeticCombVersion.search(conn,strQuery.toString(),"n_petic_comb_version desc");
  			
  			// The request header is rolled back to the previous version's number, regularization
  			// code and total, and that total is added to the previous-version sum.
  			if(listPeticCombVersionAnterior.size()>0){
  				cmbPeticCombVersionAnterior = (CencmbPeticCombVersion)listPeticCombVersionAnterior.get(0);
  				douSumaCantidadVersionAnterior+=cmbPeticCombVersionAnterior.getCantidadTotal();
  				cmbPeticionesComb = CencmbPeticionesComb.read(conn, cmbPeticCombVersionAnterior.getNPeticionesComb());
  				cmbPeticionesComb.setCodVersion(cmbPeticCombVersionAnterior.getVersion());
  				cmbPeticionesComb.setCodRegul(cmbPeticCombVersionAnterior.getCodRegul());
  				cmbPeticionesComb.setCantidadTotal(cmbPeticCombVersionAnterior.getCantidadTotal());
  				
  				//Control de Ajustes
                boolean blImplementacionActiva = false;
    	
				CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), CMB_MODULE);
				
				// Adjustment counting applies only when the company parameter is "S". In that case
				// a count of 3 becomes 2, while a count of 1 or less is set to null.
				if(CenCmbParamFuncComb.getParamStringByCompany(conn, new Long(objCenBdiSearchUserInfoData.getCodEmpresa()), "ACTIVATE_COUNT_OF_ADJUSTS", errorBundle).equals("S")){
	    			blImplementacionActiva = true;
	    		}
				if(blImplementacionActiva){
					if (cmbPeticionesComb.getNumAjustes() > 1){
						cmbPeticionesComb.setNumAjustes(cmbPeticionesComb.getNumAjustes() - 1);
					}else{
						cmbPeticionesComb.setNullNumAjustes();
					}
					
				}
				
				cmbPeticionesComb.setNUsuario(rq.getUser().getId());
  				cmbPeticionesComb.setFecHorActExtended(fecHorAct);
  				

  				// The previous version's period rows are copied into live rows. Each copy gets a
  				// new id, is linked to the request and has no version link.
  				strQuery = new StringBuffer(1000);
	    		strQuery.append("n_petic_comb_version  = ");
		  		strQuery.append(cmbPeticCombVersionAnterior.getNPeticCombVersion());
		  		List listPeticCombPerVersionAnterior = CencmbPeticCombPer.search(conn,strQuery.toString(),"n_petic_comb_per desc");
		  		for(int l=0;l<listPeticCombPerVersionAnterior.size();l++){
		  			cmbPeticCombPer = (CencmbPeticCombPer)listPeticCombPerVersionAnterior.get(l);
		  			cmbPeticCombPerCopy = cmbPeticCombPer.copy();
		  			cmbPeticCombPerCopy.newId(conn);
		  			cmbPeticCombPerCopy.setNPeticionesComb(cmbPeticCombVersionAnterior.getNPeticionesComb());
		  			cmbPeticCombPerCopy.setNullNPeticCombVersion();
		  			cmbPeticCombPerCopy.setNUsuario(rq.getUser().getId());
		  			cmbPeticCombPerCopy.setFecHorActExtended(fecHorAct);
		  			if(!cmbPeticCombPerCopy.insert(conn)){
		  				strmessage = errorBundle.getString("notInsertPeticCombPerCopy");
		  				throw new BusinessRuleException(strmessage,1L);
		  				
		  			}
		  			
		  			// Copies the forecast consumption rows of each original period and points each
		  			// copy at the id of its new period copy.
		  			strQuery = new StringBuffer(1000);
		  			strQuery.append("n_petic_comb_per  = ");
			  		strQuery.append(cmbPeticCombPer.getNPeticCombPer());
			  		List listConsPrevistoNomVersionAnterior = CencmbConsPrevistoNom.search(conn,strQuery.toString(),null);
			  		for(int k=0;k<listConsPrevistoNomVersionAnterior.size();k++){
			  			cmbConsPrevistoNom = (CencmbConsPrevistoNom)listConsPrevistoNomVersionAnterior.get(k);
			  			cmbConsPrevistoNomCopy = cmbConsPrevistoNom.copy();
			  			cmbConsPrevistoNomCopy.newId(conn);
			  			cmbConsPrevistoNomCopy.setNPeticCombPer(cmbPeticCombPerCopy.getNPeticCombPer());
			  			cmbConsPrevistoNomCopy.setNUsuario(rq.getUser().getId());
			  			cmbConsPrevistoNomCopy.setFecHorActExtended(fecHorAct);
			  			if(!cmbConsPrevistoNomCopy.insert(conn)){
			  				strmessage = errorBundle.getString("notInsertConsPrevistoNomCopy");
			  				throw new BusinessRuleException(strmessage,1L);	
			  			}	
			  		}
		  		}
  			}
  		}
  		
  		// Deletes the cancelled version and saves the restored header. If the delete fails, the
  		// update is not attempted, and either failure aborts with the notDeletePeticCombVersion
  		// message.
  		if(!cmbPeticCombVersion.delete(conn)|| !cmbPeticionesComb.update(conn)){
				strmessage = errorBundle.getString("notDeletePeticCombVersion");
				throw new BusinessRuleException(strmessage,1L);	
		} 
  		// Set once at least one version was processed. When no version is found, no CDG work is
  		// done and nothing is committed.
  		lbContinuar = true;	  		
  		
  	 }
  	 
  	 //Ejecuto proceso recalculo CDG
  	 if (lbContinuar){
  	 	
         //Actualizo CDG actual
  		 lbContinuar = actualizarCDG(conn, rq, datFechaPrimerDiaAbierto,  longCodUnidad,  douSumaCantidadVersionActual - douSumaCantidadVersionAnterior, errorBundle);
  		 if(!lbContinuar){
  		 	strmessage = errorBundle.getString("notUpdateCDG");
  			throw new BusinessRuleException(strmessage,1L);
  		 }
  		   		 
    	 // The full recalculation starts from the first open day and uses the unit, the group and
    	 // the unit code taken from the last version processed.
    	 CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
    	 cencmbCalculateCdg.recalculateCDG(conn, errorBundle,LOG, rq.getNUnidadSumin().longValue(),
    			 rq.getNUnidadSuminAgrup().longValue(), longCodUnidad, datFechaInicioRecalculo, rq);
    	 
    	 // This is the only commit. Every earlier failure leaves the work to the rollback in
    	 // finally.
    	 conn.commit();
  	 }
  	  
  	 	
   }
  catch(Exception exc){
	
	 // Only failures that set strmessage are recorded as an error entry. Other exceptions leave
	 // just the start and end entries.
	 if(!strmessage.equals("")){
		 CenCmbGeneralCalc.guardarErrorProc(connProcess,rq.getUser().getId(),  SCABECERAMENSAJEERROR +strmessage , lIdSecuencialElementos, STRTYPEPROCESS, lSequence);
	 	
	 }
	 // Returning here swallows the exception. The finally block still logs the end entry, rolls
	 // back and releases both connections.
	 return;   	
  }
  finally{
  	//Guard FIN proceso
  	CenCmbGeneralCalc.guardarErrorProc(connProcess,rq.getUser().getId(),  "FIN "+ COMMENT_PROCCESS , lIdSecuencialElementos, STRTYPEPROCESS, lSequence);
    // After a commit this rollback has nothing to undo. After a failure it discards every change
    // of the run.
    conn.rollback();
  	dbpool.freeConnection(BDAPL , ((Object) this).getClass().getName(), conn);
  	conn.close();
  	dbpool.freeConnection(BDAPL , ((Object) this).getClass().getName(), connProcess);
  	connProcess.close();
  		
  }  	
  	
  }
  
  /**
   * 
   * Actualiza CDG segun los parametros proporcionados
   * 
   * @param conn                                         Conexión SQL
   * @param rq                                           Datos entrada
   * @param datFechaPrimerDiaAbierto                     Fecha primer dia abierto
   * @param lonCodUnidad                                 Código de la unidad a recalcular
   * @param douRegulNominacion                           Incremento ó decremento a restar al cdg en 
   *                                                       el campo regul_nominacion 
   * @param errorBundle                                  El bundle de errores
   * 
   * @return TRUE si todo va bien, FALSE si lo contrario
   * @throws Exception                                   Error general en la ejecución
   */   
  private boolean actualizarCDG(Connection conn, AnullRegulMassNominationRequestDOMImpl rq,  Date datFechaPrimerDiaAbierto, 
  		                             long lonCodUnidad, double douRegulNominacion, ResourceBundle errorBundle) throws Exception {
  	  // Finds the CDG row for the unit or group on the given date and creates one with zero values
  	  // if there is none. It then subtracts the given amount from regul_nominacion.
  	  CencmbCdg cencmbCdg = new CencmbCdg();
  	  
	  long nUnidadSumin = rq.getNUnidadSumin();
	  long nUnidadSuminAgrup = rq.getNUnidadSuminAgrup();
  	  // A zero id disables its own filter through the "or 0 =" clause. For example, unit 0 and
  	  // group 7 match every unit in group 7 on that date.
  	  String strWhere = "(n_unidad_sumin = "+nUnidadSumin + " or 0 = " +nUnidadSumin +") and (n_unidad_sumin_agrup = "+nUnidadSuminAgrup + " or 0 = " +nUnidadSuminAgrup +")" + " and fecha_cdg = to_date('"+CenCmbDate.getDateString(datFechaPrimerDiaAbierto)+"','YYYY-MM-DD')";
   	  List listCencmbCdg = CencmbCdg.search(conn, strWhere, null); 
   	  boolean lbInsertar = false;
   	  // When several rows match, only the first one returned is changed.
   	  if (listCencmbCdg.size()>0){
   	  	//Me quedo con el primer registro
   	  	cencmbCdg = (CencmbCdg)listCencmbCdg.get(0);
   	  	lbInsertar = false;
   	  }else{
   	  	lbInsertar = true;
   	  	cencmbCdg = new CencmbCdg();
   	  	//Creo un nuevo registro
   	  	cencmbCdg.newId(conn); //Genero un nuevo ID de CDG
   	  	cencmbCdg.setFechaCdg(datFechaPrimerDiaAbierto);
   	  	cencmbCdg.setNUnidadSumin(nUnidadSumin);
		cencmbCdg.setNUnidadSuminAgrup(nUnidadSuminAgrup);
		//Como es un nueva entrada se setean estos campos a 0
   	  	cencmbCdg.setCdgAcumulado(0);
   	  	cencmbCdg.setCdgRelativo(0);
	  	cencmbCdg.setCodUnidad(lonCodUnidad);
	  	cencmbCdg.setRegulNominacion(0);
   	  }
   	  
   	  //Actualizo lo que se especifica
   	  cencmbCdg.setRegulNominacion(cencmbCdg.getRegulNominacion() - douRegulNominacion);
   	  cencmbCdg.setNUsuario(rq.getUser().getId());
   	  // The update time is the moment this service object was created, not the time of the call.
   	  cencmbCdg.setFecHorActExtended(dateToday);
   	  
   	  if (lbInsertar){
   	  	return cencmbCdg.insert(conn);
   	  } else{
   	     return cencmbCdg.update(conn);
   	  }
   	    
  }
   
  
  	/**
	 * 
	 * Bloquea la unidad 
	 * 
	 * @param sUnidad                       Unidad de suministro ó Ag. Destinos
	 * @param nUserId                       Identificador de usuario
	 * @param sUserName                     Nombre de usuario
	 * @param sMethodName                   Identificador de la funcionalidad
	 * @param locale                        
	 * @param resourcebundleLock
	 * @return TRUE bloqueo True o False
	 * @throws Exception                                   Error general en la ejecución
	 */
  private boolean lockUnidad(String sUnidad,final long nUserId,final String sUserName,final String sMethodName,Locale locale,ResourceBundle resourcebundleLock)throws Exception{
    boolean boDev;
	GclsRegisterBlock gcls = new GclsRegisterBlock();
	ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
	String sResultLock = "";	
	  
	// Asks the lock service to lock the unit key under the entity name with the configured
	// timeout, recording the user and the operation name.
	rsLock = (ResultLockRegisterDOMImp)gcls.lockRegister(COD_LOCK_ENTITY,sUnidad,TIME_OUT_LOCK,Long.toString(nUserId),sUserName,sMethodName,locale,resourcebundleLock);
    Document docDocumentXml = rsLock.getDocument();
	sResultLock = DOMHelper.getValueFromNode(docDocumentXml,NODO_RESULT_LOCK);
    
	// Only the exact text "false" in the result node means the lock was refused; any other value
	// is taken as acquired.
	if (sResultLock.equals("false")){
     	boDev = false;
	}
    else{
	  boDev = true;
	}
      return boDev;
      
  }
 
  /**
	 * 
	 * Desbloquea la unidad
	 * 
	 * @param sUnidad                       Unidad de suministro ó Ag. Destinos
	 * @param nUserId                       Identificador de usuario
	 * @param resourcebundleLock
	 * 
	 * @throws Exception                                   Error general en la ejecución
	 */
  private void unlockUnidad(String sUnidad,final long nUserId,ResourceBundle resourcebundleLock)throws Exception{
	// Releases the lock on the same entity and unit key for the same user id that took it.
	GclsRegisterBlock gcls = new GclsRegisterBlock();
	gcls.unlockRegister(COD_LOCK_ENTITY,sUnidad,Long.toString(nUserId),resourcebundleLock);
  }
  
  /**
   * 
   * Rutina que anula prefacturas a partir de una lista de prefacturas de regularización
   * 
   * @param conn                                         Conexión SQL
   * @param listPrefacturasCodRegul                      Lista de prefacturas de regularización
   * @param nUsuario                                     Código del usuario de la acción
   * @param errorBundle                                  El bundle de errores
   * 
   * @return String vacio si todo ha ido bien, en un String se devuelve el detalle del error general en caso de que algo no haya ido bien
   * @throws Exception                                   Error general en la ejecución
   */
  public static String anularListaPrefacturas(Connection conn, List listPrefacturasCodRegul, long nUsuario, ResourceBundle errorBundle)
  throws Exception
  {
	// Processes each regularization pre-invoice in order and returns the first failure message as
	// soon as it occurs. Changes already made stay on the caller's uncommitted connection, and an
	// empty string means every entry was handled.
	Log log = Log.getInstance();
  	log.trace("Start anularListaPrefacturas");
    StringBuffer strQuery = new StringBuffer(1000);
    CencmbPrefacturas cmbPrefacturasCodRegul = new CencmbPrefacturas();
    CencmbPrefacturas cmbPrefacturas = new CencmbPrefacturas();
    CencmbGrupoDesvios cmbGrupoDesvios = new CencmbGrupoDesvios();
    String strmessage="";
    //Si la prefactura de regularización tiene alguna nueva versión, ésta no podrá anularse. 
  	
  	for(int j=0;j<listPrefacturasCodRegul.size();j++){
  		
  		cmbPrefacturasCodRegul = (CencmbPrefacturas)listPrefacturasCodRegul.get(j);
  		
	  	//Buscamos que no exista la misma prefactura con una versión posterior a la siguiente. Si la hay, avisará de esta incidencia
	  	strQuery = new StringBuffer(1000);
	  	// A later version that is not annulled blocks the cancellation. For example, a pre-invoice
	  	// at version 2 is blocked by any version 4 or higher.
	  	strQuery.append("cod_prefac = '");
	  	strQuery.append(cmbPrefacturasCodRegul.getCodPrefac());
	  	strQuery.append("' and cod_version > ");
	  	strQuery.append(cmbPrefacturasCodRegul.getCodVersion()+1);
	  	strQuery.append(" and cod_estado <> '");
	  	strQuery.append("ANU");
	  	strQuery.append("'");
	  	List listPrefacturas = CencmbPrefacturas.search(conn, strQuery.toString(), null);
	  	  	  	
	  	//Hay una versión mayor no anulada, por tanto esta incidencia se le informa
	    if (listPrefacturas.size()>0){
	    	strmessage = errorBundle.getString("ExistPrefacVersionBiggest");
	  		return strmessage;
	    }
	    
	  	   	
	  	//Si existen grupos de desvíos se borra el registro tanto de grupo de desvíos como el histórico y el link en la prefactura de regularización
	    boolean deviationRDA = false;
	    // The RDA deviation group takes priority over the plain one when it is set, and the flag
	    // records which link must be cleared.
	    long nGrupoDesvios = cmbPrefacturasCodRegul.getNGrupoDesvios();
	    if (!cmbPrefacturasCodRegul.isNullNGrupoDesviosRda()){
	    	deviationRDA = true;
	    	nGrupoDesvios = cmbPrefacturasCodRegul.getNGrupoDesviosRda();
	    }
		// These cleared fields are saved by the update in the next block.
		cmbPrefacturasCodRegul.setNullCodRegul();
      	cmbPrefacturasCodRegul.setNullFecRegul();

  		// The check uses the group picked above. When it is not positive, no group is deleted
  		// and only the cleared fields are saved.
  		if(nGrupoDesvios>0){
	  		cmbGrupoDesvios = CencmbGrupoDesvios.read(conn,nGrupoDesvios);
	  		if(!CenCmbSaveHistoric.deleteHistoric(conn, "DES",cmbGrupoDesvios.getNGrupoDesvios())){
	  			strmessage = errorBundle.getString("notDeleteDesvHistoric");
		  		return strmessage;	
	  		}
	  		
      	  	// Clears only the link to the group that is about to be deleted.
      	  	if(deviationRDA){
      	  		cmbPrefacturasCodRegul.setNullNGrupoDesviosRda();
      	  	}else{
      	      	cmbPrefacturasCodRegul.setNullNGrupoDesvios();      	      	      		
      		}
      	  	
      	  	cmbPrefacturasCodRegul.setNUsuario(nUsuario);
	  	  	cmbPrefacturasCodRegul.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
	  	  	if (!cmbPrefacturasCodRegul.update(conn)){
	  	  		strmessage = errorBundle.getString("notUpdatePrefact");
		  		return strmessage;
	  	  	}
      	  	
	  		// The group is deleted after the pre-invoice update has cleared its link to it.
	  		if(!cmbGrupoDesvios.delete(conn)){
	  			strmessage = errorBundle.getString("notDeleteGrupoDesvios");
		  		return strmessage;
	  		}
  		}else{
  			cmbPrefacturasCodRegul.setNUsuario(nUsuario);
  			cmbPrefacturasCodRegul.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
  			if (!cmbPrefacturasCodRegul.update(conn)){
  				strmessage = errorBundle.getString("notUpdatePrefact");
  				return strmessage;
  			}
  		}

       	//Se buscan las prefacturas de la versión siguiente
  		strQuery = new StringBuffer(1000);
	  	// Finds the non-annulled pre-invoices of the next version. For example, a regularization
	  	// at version 2 removes the version 3 rows.
	  	strQuery.append("cod_prefac = '");
	  	strQuery.append(cmbPrefacturasCodRegul.getCodPrefac());
	  	strQuery.append("' and cod_version = ");
	  	strQuery.append(cmbPrefacturasCodRegul.getCodVersion()+1);
	  	strQuery.append(" and cod_estado <> '");
	  	strQuery.append("ANU");
	  	strQuery.append("'");
	  	listPrefacturas = CencmbPrefacturas.search(conn, strQuery.toString(), null);
	  	  	
	  	for(int k=0;k<listPrefacturas.size();k++){
	  		// The history of each next-version pre-invoice is deleted before the pre-invoice row
	  		// itself.
	  		cmbPrefacturas = (CencmbPrefacturas)listPrefacturas.get(k);
		  	//Borramos histórico de prefacturas en caso que exista
  			if(!CenCmbSaveHistoric.deleteHistoric(conn, "PRE",cmbPrefacturas.getNPrefacVersion(),cmbPrefacturas.getCodVersion())){
	  			strmessage = errorBundle.getString("notDeletePrefacHistoric");
		  		return strmessage;
  			}

	  		if(!cmbPrefacturas.delete(conn)){
	  			strmessage = errorBundle.getString("notDeletePrefacturas");
		  		return strmessage;
	  		}
	  	}
  	}
    
    log.trace("End anularListaPrefacturas");
    return strmessage;
  }

  
  /**
   * Name of the node in the lock service response that holds the locked flag.
   */
  private static final String NODO_RESULT_LOCK = "indLocked";
  
  private static final int SIZE_STRING_BUFFER = 1000;	
  //Nombre utilizado para el bloqueo.
  private static final String COD_LOCK_ENTITY = "CENCMB_AnulacionRegularizacionMasivaNominaciones";
  /**
   * Operation name recorded with the lock.
   */
  private static final String ANULLREGULMASSNOMINATION= "AnulacionRegularizacionMasivaNominaciones";
  //Tiempo de bloqueo
  private static final String TIME_OUT_LOCK = "10800000";
  private static final Log LOG                = Log.getInstance();
  /**
   * Set once when the service object is created and reused for every CDG update made through it.
   */
  private final Date        dateToday         = new Date((new java.util.Date()).getTime());
  /**
   * Lock key set by the handler and read again by the thread's finally block to release the lock.
   */
  private String sUnidad;
  private static final String CMB_MODULE                  = "CMB"; 
  //Texto del proceso para el registro de inicio y fin
  private static final String COMMENT_PROCCESS = "Anulaci\u00f3n de Regularizaci\u00f3n Masiva de Nominaciones. ";
	
	
  /**
   * Shared pool that supplies both connections and the run sequence.
   */
  private static Pool dbpool = Pool.getInstance();
  private static final String    BDAPL   = "dbcencom";
  /**
   * Defaults to 1 until the handler replaces it with the value from the user's company info. It
   * tags every process log entry.
   */
  private long lIdSecuencialElementos= 1;
  /**
   * Execution id taken from a database sequence at the start of each run, so the start, error and
   * end entries of one run can be grouped.
   */
  private long lSequence;
}
