/*
 * Deletes a fuel contract and every dependent record the code knows about, all on one connection
 * with auto-commit off, so the whole delete commits at once or rolls back. execute builds a
 * localized error bundle and delegates to deleteContractFuels. That method validates the request,
 * reads the contract and walks each fuel line, deleting its requests, imbalances and price formula
 * elements, plus its supply unit tree when a company parameter allows. It then deletes the
 * contract-level rows, the contract itself and its historic entries. Children are always deleted
 * before their parents; any exception triggers a rollback and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbContPriceFormElems;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombObservac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDiaGas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoHistCant;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IDeleteContractFuelsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

	public class CenCmbDeleteContractFuels implements Service {
	
	  private static final String ERR_DELETE_REGISTER = "errDeletingRegister";
	  
	  
	/**
	 * Only the language and country codes of the request matter here; they select the locale of
	 * the error bundle used for every message raised during the delete.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception,
	                                                     InvalidResult, InvalidRequest {

	    Result rs = new ResultDOMImpl();
	    Log log = Log.getInstance();
	    log.trace("INIT deleteContractFuels");

	    request.getLanguage();
	    request.getCountry();
	    request.getMethod();
	    String methodName = null;

	    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
	                                                          new Locale(request.getLanguage().getLanguageCode(),
	                                                          request.getCountry().getCountryCode()));

	    rs = deleteContractFuels(request, errorBundle, log);
	    log.trace("END deleteContractFuels");
	    return rs;
	}


	/**
	 * Returns an empty result, so callers learn of success only by the absence of an exception;
	 * all failures surface as thrown exceptions.
	 */
	private ResultDOMImpl deleteContractFuels(Request request, ResourceBundle errorBundle,
	                                          Log log) throws InvalidResult, InvalidRequest,
	                                                          BusinessRuleException, Exception {
	    String errorDes = "";

	    Pool dbPool = null;
	    Connection conn = null;
	    CencmbContratos fuelContract = null;
		CencmbContratosComb contratosCombObj = null;
		List lstContratosComb = null;
		CencmbContSolicitudes contSolicitudesObj = null;
		List lstContSolicitudes = null;
	    ResultDOMImpl rs = new ResultDOMImpl();

	    // The cast requires the concrete request to implement IDeleteContractFuelsRequest; any
	    // other type fails here, before any database work.
	    IDeleteContractFuelsRequest rq = (IDeleteContractFuelsRequest)request;

	    //Validacion Campos Obligatorios
	    try {
	        // Validation runs outside the transactional try block, so its failures never touch the
	        // pool; both kinds become a BusinessRuleException with code 1 and a localized message.
	        rq.validateMandatoryFields();
	    } catch (MissingMandatoryFieldException e) {
	        errorDes = CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");
	        log.error(errorDes + ".Captured Error->: " + e.getMessage());
	        throw new BusinessRuleException(errorDes, 1);
	    } catch (InvalidValueFormatException e) {
	        errorDes = CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat");
	        log.error(errorDes + ".Captured Error->: " + e.getMessage());
	        throw new BusinessRuleException(errorDes, 1);
	    }

	    
	    try {
		      dbPool = Pool.getInstance();
	      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		      // Auto-commit is off so the many deletes below form one unit, made permanent only by
		      // the commit at the end.
		      conn.setAutoCommit(false);
		      
		      long lonNContratos = rq.getNContratos();
	      fuelContract =  CencmbContratos.read(conn, lonNContratos);
		            
	      // A missing contract is raised inside the try, so it still passes through the rollback
	      // and connection release below.
	      if (fuelContract==null){
	          errorDes = CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase");
	          throw new BusinessRuleException(errorDes, 1);
	      } else {
	      	// The parameter is read per company of the contract; only the exact value "S" enables
	      	// deleting supply units, and any other value leaves them in place.
	      	String allowDelete = CenCmbParamFuncComb.getParamStringByCompany(conn, fuelContract.getCodEmpresa(),"ALLOW_DELETE_CC_BOR_WITH_FRAMES", errorBundle);
	       
	      	log.trace("Inicio: Borrado de Solicitudes");
			// The where clause is built by concatenating the numeric contract number, so it
			// matches every fuel line of this contract.
			lstContratosComb = CencmbContratosComb.search(conn,"N_CONTRATOS = " + lonNContratos, "");
				    
			   for (int i = 0; i< lstContratosComb.size(); i++){
			  	contratosCombObj = (CencmbContratosComb)lstContratosComb.get(i);
			  	
				
			  	if (allowDelete.equals("S")) {
			  		deleteSupplyUnit(conn, contratosCombObj);
				}
			  	
			  	// Requests hang off the fuel line, not the contract, so they are searched per line
			  	// number.
			  	lstContSolicitudes = CencmbContSolicitudes.search(conn,"N_CONTRATOS_COMB = " + contratosCombObj.getNContratosComb(), "");
			  	    	
			  	for (int j = 0; j < lstContSolicitudes.size(); j++) {
			      	contSolicitudesObj = (CencmbContSolicitudes)lstContSolicitudes.get(j);
			      	contSolicitudesObj.delete(conn);
			      }
			  	    	
			  	
				 Vector vecContDesbalances = CencmbContDesbalances.search(conn, "N_CONTRATOS_COMB = "+contratosCombObj.getNContratosComb(), "");
					 for (int k = 0; k < vecContDesbalances.size(); k++)
					{
						CencmbContDesbalances contDesbalances = (CencmbContDesbalances) vecContDesbalances.get(k);
						contDesbalances.delete(conn);
					}
				 // This throws a CenBusinessRuleException if any element delete reports false,
				 // which reaches the catch below and rolls back everything done so far.
				 deleteFuelPriceFormulaElements (conn, errorBundle, contratosCombObj.getNContratosComb());
		
			  }
			   
	      	log.trace("Fin: Borrado de Solicitudes");
	      	
	      	// These three groups are keyed by the contract number rather than a fuel line, so they
	      	// are deleted once, after all lines are cleared.
	      	Vector vecContmarcoHistCant = CencmbContmarcoHistCant.search(conn, "N_CONTRATOS="+lonNContratos, null);
			for (int i = 0; i < vecContmarcoHistCant.size(); i++)
			{
				CencmbContmarcoHistCant marcoHistCant = (CencmbContmarcoHistCant)vecContmarcoHistCant.get(i);
				marcoHistCant.delete(conn);
			}
	
			Vector vContCombObservac =CencmbContCombObservac.search(conn,"N_CONTRATOS="+lonNContratos, null);
			for (int i = 0; i < vContCombObservac.size(); i++)
			{
				CencmbContCombObservac contCombObservac = (CencmbContCombObservac) vContCombObservac.get(i);
				contCombObservac.delete(conn);
			}
	
			Vector vContDiaGas =CencmbContDiaGas.search(conn,"N_CONTRATOS="+lonNContratos, null);
			for (int i = 0; i < vContDiaGas.size(); i++)
			{
				CencmbContDiaGas contDiaGas = (CencmbContDiaGas) vContDiaGas.get(i);
				contDiaGas.delete(conn);
			}


	       // The lock value sent by the client is set on the record read from the database before
	       // deleting it.
	       fuelContract.setOptimistLock(rq.getIdOptimistLock());
	       fuelContract.delete(conn);
	       
	       log.trace("Deleting Historics");
	       	// Historic entries are stored under the type code "CCO" with the contract number as
	       	// key.
	       	CenCmbSaveHistoric.deleteHistoric(conn, "CCO", lonNContratos);
	       log.trace("Deleted Historics");
	       
	       conn.commit();
	      	log.trace("Commit");
	       }

	    } catch (Exception e){
	          e.printStackTrace();
	    	   log.error(e.getMessage());
	      try {
	      	log.trace("Rollback");
	      	conn.rollback();
	      }catch (Exception e2) {
	      	e2.printStackTrace();
	      }
	      throw e;
	    } finally {
	      // The connection goes back to the pool on both the success and the failure path.
	      dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
	      conn = null;
	    }
	    return rs;
	}

	/**
	 * Deletes the supply unit of the fuel contract line together with its
	 * delivery frames, their concepts and their means.
	 */
	private void deleteSupplyUnit(Connection conn, CencmbContratosComb cmbContratosComb) throws SQLException, GcgcCorruptedRegisterException {
		String strWhere = ""; 
		strWhere = "N_CONTRATOS_COMB = " + cmbContratosComb.getNContratosComb() ;
		CencmbUnidadSumin cmbUS = null;
		List listUnidadSumin = CencmbUnidadSumin.search (conn, strWhere, "");
		
		// Only the first matching supply unit is handled; an empty search means the line has none
		// and nothing is deleted.
		if (!listUnidadSumin.isEmpty()) {
			cmbUS = (CencmbUnidadSumin)listUnidadSumin.get(0);
			
			strWhere = "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin();
			CencmbMarcosEntrega cmbMarco; 
			List listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
			
			for (int j = 0; j<listMarcos.size(); j++) {
				cmbMarco = (CencmbMarcosEntrega) listMarcos.get(j);
				
				// The same frame filter serves both the concepts and the means queries; both are
				// deleted before the frame, and all frames before the unit.
				strWhere = "N_MARCOS_ENTREGA = " + cmbMarco.getNMarcosEntrega();
				
				CencmbConceptosMarco cmbConcepto;
				List listConceptos = CencmbConceptosMarco.search(conn, strWhere, "");
				for (int k = 0; k < listConceptos.size(); k++) {
					cmbConcepto = (CencmbConceptosMarco) listConceptos.get(k);
					cmbConcepto.delete(conn);
				}
				
				CencmbMarcosEntregaMedios cmbMedio;
				List listMedios = CencmbMarcosEntregaMedios.search(conn, strWhere,"");
				for (int k = 0; k < listMedios.size(); k++) {
					cmbMedio = (CencmbMarcosEntregaMedios) listMedios.get (k);
					cmbMedio.delete(conn);
				}
				
				cmbMarco.delete(conn);
			}
			cmbUS.delete(conn);
		}		
		
	}
	
	
	
	/**
	 * Deletes every price formula element of one fuel line; an empty search does nothing, and a
	 * delete returning false stops the loop with error code -100 and the localized
	 * "errDeletingRegister" message.
	 */
	public static void deleteFuelPriceFormulaElements (Connection conn, ResourceBundle errorBundle, long lContCombId)
		    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
		  {
		    CencmbContPriceFormElems pDBPriceFormElem = null;
		    List vList = null;
		    String sWhere = null;
		    int index = 0;
		    Log log = Log.getInstance();

		    sWhere = "N_CONTRATOS_COMB = " + lContCombId;
		    vList = CencmbContPriceFormElems.search(conn, sWhere, "");

		    if (!vList.isEmpty()) {
		    	log.trace("DELETE entries in CENCMB_CONT_PRICE_FORM_ELEMS ");
		      for (index = 0; index < vList.size(); ++index) {
		        pDBPriceFormElem = (CencmbContPriceFormElems)vList.get(index);

		        if (!(pDBPriceFormElem.delete(conn)))
		        {
		          throw new CenBusinessRuleException(-100, "errDeletingRegister", errorBundle.getString("errDeletingRegister"));
		        }
		      }
		    }
		  }
}
