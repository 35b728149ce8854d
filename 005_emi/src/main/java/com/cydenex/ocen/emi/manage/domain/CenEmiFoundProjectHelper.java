package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiFundsProjects;
import com.cydenex.ocen.emi.manage.persistence.CenemiFundsProjectsCosts;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiMangFoundsProjectsRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiMangFoundsProjectsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gestión de los ficheros desde el formulario de alta desde el interfaz de fondos y proyectos y
 * gestion de alta de entregas y previsiones
 */
public class CenEmiFoundProjectHelper {

	//Constantes
	private static final int NEW = 1;
	/**
	 * MODIFY and DELETE, with NEW = 1 above, are the action codes matched against getAction() of
	 * cost and deal rows. A code outside 1 to 3 falls through every dispatch branch and leaves the
	 * running result unchanged.
	 */
	private static final int MODIFY = 2;
	private static final int DELETE = 3;
	/**
	 * OK and NO_OK are the int status codes the public methods return. NO_OK is also the argument
	 * formatted into every error message built from the bundle.
	 */
	private static final int OK = 1;
	private static final int NO_OK = 0;
	
	/**
	 * This date is captured once when the helper is built, so every insert and update made through
	 * one instance is stamped with the same day through getDatToday.
	 */
	private Date datToday = new Date((new java.util.Date()).getTime());
	
	/**
	 * Método para eliminar un proyecto/fondo
	 */
	public int deteleFundProject(Long idFundProject, CenRqHeaderData objRqHeader, HashMap hMeasuresRecal) throws CenBusinessRuleException{
		
		// keyM and sMessage hold the bundle key and its formatted text for the exception thrown
		// when the record to delete does not exist.
		String keyM = STRING;
		String sMessage = STRING;
		int result = OK;	
		
		// lProjectChildren stays null unless the record is a top-level fund or pool, the only case
		// in which its child projects are searched.
		List lProjectChildren = null;
		CenemiFundsProjects objFundProjChildren = null;

		try{		
			
			// A read that finds no row gives null. That case becomes a CenBusinessRuleException
			// with code -100 and key ErrorExitFundProject, so nothing is deleted.
			CenemiFundsProjects objFundProject = CenemiFundsProjects.read(objRqHeader.getConn(), idFundProject);			
			if (objFundProject == null){
				result = NO_OK;
				keyM = "ErrorExitFundProject";
				sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
				throw new CenBusinessRuleException(-100,keyM,sMessage);
			}//if
					
			//Eliminar todos los datos relacionados de una vez (coste, entegas/previsiones) del fondo/proyecto
			deleteDataAssociated(idFundProject, objFundProject, objRqHeader, hMeasuresRecal);
			
			// Children are looked up only for a fund or pool with no parent, the head of a
			// hierarchy. A project, or a fund or pool that has a parent, is deleted on its own.
			// result is still OK at this point because the only branch that sets NO_OK also
			// throws.
			if(result==OK && (objFundProject.getCodType().equals(CenEmiShared.getTypeFund())||
			   objFundProject.getCodType().equals(CenEmiShared.getTypePool())) && objFundProject.isNullIdFundProjectParent()){				
				//Buscar sus proyectos hijos
				lProjectChildren = CenemiFundsProjects.search(objRqHeader.getConn(), "ID_FUND_PROJECT_PARENT = "+ idFundProject, STRING);	
				// For each child, its costs and, where deleteDataAssociated's type rule applies,
				// its deliveries and forecasts are removed before the child row itself, so
				// dependent rows go before the record that owns them.
				if (lProjectChildren != null && !lProjectChildren.isEmpty()){				
					for (int i = 0; i < lProjectChildren.size();i++){
						objFundProjChildren = ((CenemiFundsProjects)lProjectChildren.get(i));
				
						Log.getInstance().trace("Eliminar la entidad: "+ objFundProjChildren.getDescription());
						
						//Eliminar todos los datos del fondo/proyecto hijo
						deleteDataAssociated(objFundProjChildren.getIdFundProject(), objFundProjChildren, objRqHeader, hMeasuresRecal);
						
						// Child rows are deleted before the parent row further down, so no stored
						// record is left pointing at a removed parent.
						objFundProjChildren.delete(objRqHeader.getConn());
					}//for2
				}//if
			}//if EL FONDO Y PROYECTOS		
			
			//sobre el último registro se vuelve a borrar para borrar los registros que son independientes	
			if (result == OK){
				Log.getInstance().trace("Eliminar la entidad: "+objFundProject.getDescription());
				// The parent record is deleted last, after its own dependent data and every child
				// found above.
				objFundProject.delete(objRqHeader.getConn());		
			}//if	
			
			// The child list is emptied and dropped once the deletions are done. An empty search
			// result leaves it non-null but empty.
			if (lProjectChildren!= null){
				lProjectChildren.clear();
				lProjectChildren = null;
			}
									
			return result;
			
		}catch(SQLException e){
			// SQL and corrupted-register failures are both rethrown as business-rule exceptions
			// tagged DELETE on CENEMI_FUNDS_PROJECTS. No commit or rollback happens here, so rows
			// already deleted stay as they are on the caller's connection.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS");			
		}catch (GcgcCorruptedRegisterException e) {            
		   	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS");		
		}		
	}//deleteFundProject	

	/**
	 * Método para eliminar todas las entregas y previsiones asociadas y los costes del fondo/proyecto
	 */
	public int deleteDataAssociated(long idFundProject, CenemiFundsProjects objFundProject, CenRqHeaderData objRqHeader, HashMap hMeasuresRecal) throws CenBusinessRuleException{
		
		int result=OK;	
		
		// Costs are removed for every record type. Deliveries and forecasts are removed only for
		// the types that can own them.
		result = deleteAllCost(idFundProject, objRqHeader);
			
		// The condition reduces to a project, or any non-project that has a parent. A top-level
		// fund or pool owns no deliveries or forecasts, which is the same rule managedFundProject
		// uses to decide which records carry a commodity. Example: a pool with parent 12 has its
		// deals deleted, while a pool with no parent only has its costs deleted.
		if(result==OK && (objFundProject.getCodType().equals(CenEmiShared.getTypeProject()) || 
		(!objFundProject.getCodType().equals(CenEmiShared.getTypeProject()) && !objFundProject.isNullIdFundProjectParent()))){				
			//Borrar todas las entregas/previsiones asocciadas a un proyecto
			result = deleteAllDeliveriesAndForecasts(idFundProject, objRqHeader, hMeasuresRecal);
		}//if
					
		// Returns the status of the last step that ran. Both helpers return OK or throw, so in
		// practice this is OK.
		return result;
	}//deleteDataAssociated
	
	/**
	 * Método para eliminar todos los costes de un fondo/proyecto 
	 * @param idFundProject long
	 * @param objRqHeader CenRqHeaderData
	 */
	public int deleteAllCost(long idFundProject, CenRqHeaderData objRqHeader) throws CenBusinessRuleException{
		int result=OK;	
		CenemiFundsProjectsCosts objCost = null;		
		
		try{
		
			List lCost = null;
			// Finds every cost row whose ID_FUND_PROJECT equals the id. The id is a long, so the
			// concatenated filter contains only digits.
			lCost = CenemiFundsProjectsCosts.search(objRqHeader.getConn(), "ID_FUND_PROJECT = "+idFundProject, STRING);
			for (int i = 0; i < lCost.size(); i++){
				objCost = (CenemiFundsProjectsCosts)lCost.get(i);
				
				Log.getInstance().trace("Eliminando Coste: "+objCost.getIdCost());
								
				// Each cost is deleted individually, after its id has been traced, so the log
				// shows which costs were removed before any failure.
				objCost.delete(objRqHeader.getConn());
			}//for
			
			if (lCost!= null){
				lCost.clear();
				lCost = null;
			}//if
		
			// Returns OK once the loop finishes. Failures leave through the catch blocks rather
			// than as a NO_OK result.
			return result;
			
		}catch (SQLException e) {      
			// Both failure kinds map to a DELETE error on CENEMI_FUNDS_PROJECTS_COST. Costs
			// deleted before the failure are not restored here.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS_COST");				  		
		}catch(GcgcCorruptedRegisterException e){			
		   	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS_COST");			
		}				
		
	}//deleteAllCost
	
	/**
	 * Método para eliminar un coste concreto del fondo/proyecto
	 * @param idCost long
	 * @param objRqHeader CenRqHeaderData
	 */
	public int deleteCost(long idCost, CenRqHeaderData objRqHeader) throws CenBusinessRuleException{
		int result=OK;	
		CenemiFundsProjectsCosts objCost = null;	
		
		try{
		
			// A cost id with no stored row is not an error: the null check below skips the delete
			// and OK is still returned.
			objCost = CenemiFundsProjectsCosts.read(objRqHeader.getConn(), idCost);			
			
			if (objCost != null){
				objCost.delete(objRqHeader.getConn());
			}//if
			
			return result;
					
		}catch (SQLException e) {      
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS_COST");				  		
		}catch(GcgcCorruptedRegisterException e){			
		   	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_FUNDS_PROJECTS_COST");			
		}			
		
	}//deleteCost
	
	/**
	 * Método para eliminar todas las entregas y previsiones asociadas al proyecto
	 */
	public int deleteAllDeliveriesAndForecasts(long idProject, CenRqHeaderData objRqHeader, HashMap hMeasuresRecal) throws CenBusinessRuleException{				
		
		int result=OK;	
		
		List lDatas = null;
		List lEntryDatas = null;
		
		CenemiTradingDeal objDeal=null;
		CenemiTradingDailyDeal objDailyDeal=null;
		
		// One recalculation helper is used for every daily entry of the project, and each call
		// receives the caller's hMeasuresRecal map.
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		
		try{
		
			//Buscar entrega
			lDatas = CenemiTradingDeal.search(objRqHeader.getConn(), "ID_PROJECT = " + idProject, STRING);				
			// Each deal found by ID_PROJECT is fully processed, its daily entries and then the
			// deal itself, before the next deal starts.
			for (int i = 0; i < lDatas.size();i++){
				objDeal = ((CenemiTradingDeal)lDatas.get(i));				
				
				//Búsqueda de todos los apuntes y eliminarlos				
				lEntryDatas = CenemiTradingDailyDeal.search(objRqHeader.getConn(), "ID_TRADING_DEAL = "+objDeal.getIdTradingDeal(), STRING);
				
				// Daily entries are deleted before their deal so that no entry is left referring
				// to a removed deal.
				for (int j=0; j<lEntryDatas.size(); j++){					
					objDailyDeal = ((CenemiTradingDailyDeal)lEntryDatas.get(j));
										
					Log.getInstance().trace("Eliminando el apunte Entrada/Previsión: " + objDailyDeal.getIdTradingDailyDeal());
					
					//Controlar si se evalua o no la medida (los forecast no lo evaluan)
					if (objDeal.getIdCommodity() == null || !objDeal.getIdCommodity().equals(CenEmiShared.getTypeForecast())){				
						objRecalHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader, objDeal, objDailyDeal, null, null);
					}//if				
					
					objDailyDeal.delete(objRqHeader.getConn());								
				}//for2			
			
				if (lEntryDatas != null){
					lEntryDatas.clear();
					lEntryDatas = null;
				}//if					
				
				//eliminar la entrega
				Log.getInstance().trace("Eliminando Entrada/Previsión: "+objDeal.getDescription());
				// The deal row is deleted only after all of its daily entries are gone.
				objDeal.delete(objRqHeader.getConn());
										
			}//for
		
			if (lDatas != null){
				lDatas.clear();
				lDatas = null;
			}//if				
		
			return result;
			
		}catch(SQLException e){					
			// The error names both the deal table and the daily-deal table, because either delete
			// in the loop could have failed.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL");									    		
		}catch (GcgcCorruptedRegisterException e) {      
		  throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL");			      		
		}
	}//deleteAllDeliveriesAndForecasts	
	
	/**
	 * Método para eliminar una entrega o previsión relacionadas con el fondo/proyecto
	 * @return int
	 * @param idTraingDeal long
	 * @param idTraindDailyDeal long
	 * @param objRqHeader CenRqHeaderData
	 */
	public int deleteDeliveriesAndForecasts(long idTraingDeal, long idTraindDailyDeal, CenRqHeaderData objRqHeader, boolean isDelivery, HashMap hMeasuresRecal) throws CenBusinessRuleException{
	
		int result=OK;	
		
		CenEmiRecalMeasuresHelper objRecalHelper = new CenEmiRecalMeasuresHelper();
		CenemiTradingDeal objDeal=null;
		CenemiTradingDailyDeal objDailyDeal=null;
		
		try{
			// Both rows are read by id, and either may come back null. The null checks further
			// down skip the matching delete in that case.
			objDeal = CenemiTradingDeal.read(objRqHeader.getConn(), idTraingDeal);
			objDailyDeal = CenemiTradingDailyDeal.read(objRqHeader.getConn(), idTraindDailyDeal);										
			
			//reevaluar las medidas de la entrega
			if (isDelivery){
				objRecalHelper.managedRecalMeasures(hMeasuresRecal, objRqHeader, objDeal, objDailyDeal, null, null);			 	
			}//if
			
			// The daily entry goes first and its deal second, the same child-before-parent order
			// as deleteAllDeliveriesAndForecasts.
			if (objDailyDeal != null){
				objDailyDeal.delete(objRqHeader.getConn());
			}//if			 		
						
			if (objDeal != null){
				//eliminar la entrega
				objDeal.delete(objRqHeader.getConn());							
			 }//if
			
			return result;
		}catch(SQLException e){					
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL");									    					
		}catch (GcgcCorruptedRegisterException e) {      
		  throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), "DELETE", "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL");			      					
		}
	}//deleteDeliveriesAndForecasts	
	
	/**
	 * Alta de un fondo/proyecto con sus entregas, previsiones y costes
	 */
	public int newFundProject(ICenEmiMangFoundsProjectsRequest.Global rqGlobal, CenRqHeaderData objRqHeader, ICenEmiMangFoundsProjectsResult.Global rsGlobalResult, HashMap hMeasureRecal, List lModData, List lModPrevData, List lPrevProFund)throws CenBusinessRuleException{
	    
		// result starts as OK. The conversion loops stop at the first row that does not return OK,
		// and the cost stage runs only while result is still OK.
		int result = OK;	
		int numCost = 0;
		int numDelivery = 0;
		int numForecast = 0;			
		CenemiFundsProjects objNew = null;
		
		ICenEmiMangFoundsProjectsRequest.Global.ListCost.DataCost dataCost = null;
		ICenEmiMangFoundsProjectsRequest.Global.ListDeals.DataDeals dataDeals = null;
		ICenEmiMangFoundsProjectsRequest.Global.ListForecasts.DataForecast dataForecast = null;
		
		// These scratch lists collect the converted CenEmiTraidingDealData rows of one batch
		// before they are written, and each list is cleared after its batch.
		List lDelivery = new ArrayList();
		List lForecast = new ArrayList();
		// managedFundProject puts an entry in hColumnModify when the counterpart or subtype
		// changes. For a new record the map is not read afterwards.
		Map hColumnModify = new HashMap();
		
		String keyM = STRING;
		String sMessage = STRING;	
	
		// Both static lookup maps are reloaded from their views before any conversion reads them.
		// Going by how convertDataTraiding uses them, hProduct maps a commodity code to a product
		// and hCommercialUnit maps a node to a commercial-unit code.
		try{		
			//cargar los productos		
			hProduct=CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMMODITY", STRING, STRING, "CODIGO, PRODUCTO",objRqHeader.getConn(), objRqHeader.getErrBundle());
			
			// cargar las unidades comerciales
			hCommercialUnit = CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMM_EMI", STRING, STRING, "NODO, CODIGO",objRqHeader.getConn(), objRqHeader.getErrBundle());			
					
			//gestionamos el fondo/proyecto			
			objNew = managedFundProject(rqGlobal.getDetail(), objRqHeader, true, hColumnModify, lPrevProFund);

			//retornamos el id del fondo
			rsGlobalResult.setIdFund(new Long(objNew.getIdFundProject()));
			
			// An id of -1 is treated as a failed creation and raised with key
			// ErrorCreateFundProject and code -100.
			if (objNew == null || (objNew.getIdFundProject() == -1L)){
				Log.getInstance().trace("El Fondo/pool o proyecto no se ha podido generar...");							
				result = NO_OK;
				keyM = "ErrorCreateFundProject";
				sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
				throw new CenBusinessRuleException(-100,keyM,sMessage);
			}else if(objNew.getCodType().equals(CenEmiShared.getTypeProject()) || 
			(!objNew.getCodType().equals(CenEmiShared.getTypeProject()) && !objNew.isNullIdFundProjectParent())){				
				
				//gestionamos las entregas
				numDelivery = rqGlobal.getListDeals().getDataDealsCount();				
				// All deliveries are converted first and only then written as a batch. A
				// conversion error, such as a missing product or commercial unit, therefore throws
				// before any deal of the batch is stored.
				if (numDelivery > 0){						
						for (int i = 0; i < numDelivery  && result == OK; i++){
							dataDeals = rqGlobal.getListDeals().getDataDeals(i);								
							result = convertDataTraiding(dataDeals, objNew, lDelivery, objRqHeader);
						}//for							  
						
						if (result == OK){
							// isDelivery is true here and false for forecasts below. It decides,
							// among other things, whether a DELETE row recalculates measures.
							result = managementAllTraidingDeal(lDelivery, objRqHeader, true, hMeasureRecal, lModData, lModPrevData, lPrevProFund);
						}//if
						lDelivery.clear();							
				}//if

				//gestionamos las previsiones
				numForecast = rqGlobal.getListForecasts().getDataForecastCount();				
				// Forecasts follow the same convert-then-write sequence, after the deliveries have
				// been written.
				if (numForecast > 0){
						for (int i = 0; i < numForecast  && result == OK; i++){
							dataForecast = rqGlobal.getListForecasts().getDataForecast(i);							
							result = convertDataTraiding(dataForecast, objNew, lForecast, objRqHeader);							
						}//for

						if (result == OK){					
							result = managementAllTraidingDeal(lForecast, objRqHeader, false, hMeasureRecal, lModData, lModPrevData, lPrevProFund);
						}//if
						lForecast.clear();						
				}//if
			
			}//if			
						
			//gestionamos el coste
			if (result == OK){
			
				// For a new record every cost row is inserted whatever its action code; only
				// modifyFundProject honours MODIFY and DELETE. The loop does not stop on NO_OK,
				// and result ends as the status of the last cost.
				numCost =  rqGlobal.getListCost().getDataCostCount();
				if (numCost > 0){
					for (int i=0; i < numCost; i++){
						dataCost = rqGlobal.getListCost().getDataCost(i);				
						result = managedCost(objNew, dataCost, objRqHeader, true);
					}//for
				}//if
			}//if	
	
			return result;
			
		}catch (CenBusinessRuleException e) {
			// Business-rule, invalid-request and invalid-result exceptions all pass through
			// CenEmiTreatExceptions, so callers receive only CenBusinessRuleException.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());				            
		}catch (InvalidRequest e) {            
		  	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	
		}catch (InvalidResult e) {
		  	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	            
		}			
	}//newFundProject
	
	/**
	 * Convierte los datos de una entrega de la petición y la añade a la lista
	 * @return int
	 * @param dataDeals ICenEmiMangFoundsProjectsRequest.Global.ListDeals.DataDeals
	 * @param objFundProject CenemiFundsProjects
	 * @param lDataDeals List
	 */
	public int convertDataTraiding(ICenEmiMangFoundsProjectsRequest.Global.ListDeals.DataDeals dataDeals, CenemiFundsProjects objFundProject, List lDataDeals, CenRqHeaderData objRqHeader)throws InvalidRequest, CenBusinessRuleException{
		
		String keyM = STRING;
		String sMessage = STRING;
		int result = OK;
		BigDecimal bdMult = null;
			 
		// Builds one CenEmiTraidingDealData from one delivery row of the request and appends it to
		// lDataDeals. Nothing is written to the database here.
		CenEmiTraidingDealData dataTraiding = new CenEmiTraidingDealData();	
		
		dataTraiding = new CenEmiTraidingDealData();
		dataTraiding.setAction(dataDeals.getAction());
		dataTraiding.setComment(dataDeals.getComment());
		
		// The application dates and the purchase date are required, because they are dereferenced
		// without a null check. Each is converted to java.sql.Date through its millisecond value.
		dataTraiding.setDateApplicationFrom(new Date(dataDeals.getDateApplicationFrom().getTime()));
		dataTraiding.setDateApplicationTo(new Date(dataDeals.getDateApplicationTo().getTime()));
		// When the contractual-date option is on, the contractual range comes from the request if
		// its start is present, or is otherwise copied from the application range. When the option
		// is off, neither contractual date is set here.
		if (CenEmiShared.getActiveInsertDateCont()){		
			if (dataDeals.getDateApplicationContFrom() != null){
				dataTraiding.setDateApplContFrom(new Date(dataDeals.getDateApplicationContFrom().getTime()));
				dataTraiding.setDateApplContTo(new Date(dataDeals.getDateApplicationContTo().getTime()));		
			}else{
				dataTraiding.setDateApplContFrom(new Date(dataDeals.getDateApplicationFrom().getTime()));
				dataTraiding.setDateApplContTo(new Date(dataDeals.getDateApplicationTo().getTime()));
			}//if
		}//if
				
		dataTraiding.setTradeDate(new Date(dataDeals.getDateOfPurchase().getTime()));
		
		//Id de la entrega
		if(dataDeals.getIdTradingDaily() != null && dataDeals.getIdTradingDaily().longValue()>0){
			dataTraiding.setIdTradingDeal(dataDeals.getIdTradingDaily());		    
		}//if		
		//Id del apunte diario
		if (dataDeals.getIdTradingDailyDeal() != null && dataDeals.getIdTradingDailyDeal().longValue() > 0){
			dataTraiding.setIdTradingDailyDeal(dataDeals.getIdTradingDailyDeal());
		}//if	
		
		dataTraiding.setPrice(dataDeals.getPrice());
		dataTraiding.setPriceDeteriorated(dataDeals.getPriceDeteriorated());
		dataTraiding.setQuanty(dataDeals.getQuanty());		
		
		// Amount is price times quantity, rounded HALF_UP to 4 decimals. Example: price 12.5 and
		// quantity 3 give 37.5000, which is stored as the double 37.5.
		bdMult=new BigDecimal(dataTraiding.getPrice());
		bdMult.setScale(4, BigDecimal.ROUND_HALF_UP);		
		bdMult=bdMult.multiply(new BigDecimal(dataTraiding.getQuanty())).setScale(4,BigDecimal.ROUND_HALF_UP);
		   
		dataTraiding.setAmount(bdMult.doubleValue());
		// Counterpart and commodity come from the fund or project, not from the request row, so
		// every delivery carries its owner's values.
		dataTraiding.setCodCounterpart(objFundProject.getIdCounterpart());
		dataTraiding.setCodCommodity(objFundProject.getIdCommodity());
		// The fund id is filled only when the project has a parent. A top-level record leaves it
		// unset.
		if (!objFundProject.isNullIdFundProjectParent()){
			dataTraiding.setIdFunds(objFundProject.getIdFundProjectParent());			
		}//if		
		dataTraiding.setIdProject(objFundProject.getIdFundProject());
		
		String sProduct = STRING;
		// The commodity must map to a non-empty product in hProduct. An absent key, a null value
		// or an empty value all throw ErrorNoProduct with code -100, which ends the caller's
		// conversion loop before any write.
		if(hProduct.containsKey(dataTraiding.getCodCommodity())){
			sProduct=(String)hProduct.get(dataTraiding.getCodCommodity());
			
			if(sProduct==null || sProduct.equals(STRING)){
		    	Log.getInstance().trace(_PRODUCNOTFOUND+dataTraiding.getCodCommodity());				    	
		    	result = NO_OK;
				keyM = _ERRORNOPRODUCT;
				sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
				throw new CenBusinessRuleException(-100,keyM,sMessage);
	    	}//if
	    }else{	    	
	    	Log.getInstance().trace(_PRODUCNOTFOUND+dataTraiding.getCodCommodity());
	    	
	    	result = NO_OK;
			keyM = _ERRORNOPRODUCT;
			sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
			throw new CenBusinessRuleException(-100,keyM,sMessage);			
	    }//if		
		
		//obtener el nodo de la unidad de negocio del producto		
		dataTraiding.setIdProduct(sProduct);
		// The node id is turned into its string form to match the map keys; for example, node 7 is
		// looked up as "7". A node with no entry throws ErrorNoUnitcommercial.
		String key=objFundProject.getIdNode()+STRING;		
		if(hCommercialUnit.containsKey(key)){
			dataTraiding.setIdCommercialUnit((String)hCommercialUnit.get(key));
		}else{
			Log.getInstance().trace("No se ha encontrado id_commercial_unit equivalente para el  nodo "+objFundProject.getIdNode());
			
			result = NO_OK;
			keyM = "ErrorNoUnitcommercial";
			sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
			throw new CenBusinessRuleException(-100,keyM,sMessage);	
		}//if 
		
		// Portfolio, commercial book, hedging, settlement type, operation type, market and deal
		// type all take the shared defaults. The deal type may be replaced below for impaired
		// deliveries.
		dataTraiding.setIdPortfolio(CenEmiShared.getDefaultPortfolio());
		dataTraiding.setIdCommercialBook(CenEmiShared.getDefaultCommercialBook());			
		dataTraiding.setHedging(CenEmiShared.getDefaultHedging());
		dataTraiding.setSettlementType(CenEmiShared.getDefaultSettlementType());
		dataTraiding.setOperationType(CenEmiShared.getDefaultOpertationType());
		dataTraiding.setIdMarket(CenEmiShared.getDefaultMarket());
		dataTraiding.setIdDealType(CenEmiShared.getDefaultDealType());
		// For deliveries the value date is the purchase date, whereas forecasts derive their value
		// date from the period code.
		dataTraiding.setDateValueTs(dataTraiding.getTradeDate());
		
		//Optimistlock de la entrega
		dataTraiding.setOptimistLockDeal(dataDeals.getOptimistLockDeal());			
		//Optimistlock del apunte diario
		dataTraiding.setOptimistLockDailyDeal(dataDeals.getOptimistLockDaily());			

		//DateFrom		
		dataTraiding.setDateFrom(dataTraiding.getTradeDate());
		
		
		//DETERIORADO				
		if (dataDeals.getDeteriorado() != null && dataDeals.getDeteriorado().longValue() == 1){
			dataTraiding.setIdDealType(CenEmiShared.getDealTypeDeteriorado());
			
			if(dataDeals.getFechaDeterioro()!= null){
			    dataTraiding.setDeteriorDate(new Date(dataDeals.getFechaDeterioro().getTime()));			    
			}else{
			    dataTraiding.setDeteriorDate(null);
			}//if								
		}else{
		    dataTraiding.setDeteriorDate(null);
		    dataTraiding.setPriceDeteriorated(0.0);
		}//if
		
		// The row is appended only when every lookup has succeeded. Each failure path above
		// throws, so whenever this method returns, result is OK.
		lDataDeals.add(dataTraiding);
		
		return result;		
	}//converDataTraiding
	
	/**
	 * Convierte los datos de una previsión de la petición y la añade a la lista
	 */
	public int convertDataTraiding(ICenEmiMangFoundsProjectsRequest.Global.ListForecasts.DataForecast dataForecast, CenemiFundsProjects objFundProject, List lDataForecast, CenRqHeaderData objRqHeader)throws InvalidRequest, CenBusinessRuleException{
		
		int result = OK;	
		String keyM = STRING;
		String sMessage = STRING;
		
		BigDecimal bdMult = null;
				
		// This forecast overload maps fields like the delivery one, but it takes a period code, a
		// fixed forecast commodity and a value date derived from the period. No purchase date or
		// impairment field is read.
		CenEmiTraidingDealData dataTraiding = new CenEmiTraidingDealData();	
		
		dataTraiding.setAction(dataForecast.getAction());
		dataTraiding.setComment(dataForecast.getComment());
		dataTraiding.setDateApplicationFrom(new Date(dataForecast.getDateApplicationFrom().getTime()));
		dataTraiding.setDateApplicationTo(new Date(dataForecast.getDateApplicationTo().getTime()));
	    if (CenEmiShared.getActiveInsertDateCont()){
			if (dataForecast.getDateApplicationContFrom() != null){		
				dataTraiding.setDateApplContFrom(new Date(dataForecast.getDateApplicationContFrom().getTime()));		
				dataTraiding.setDateApplContTo(new Date(dataForecast.getDateApplicationContTo().getTime()));		
			}else{		
				dataTraiding.setDateApplContFrom(new Date(dataForecast.getDateApplicationFrom().getTime()));		
				dataTraiding.setDateApplContTo(new Date(dataForecast.getDateApplicationTo().getTime()));		
			}//if		
		}//if
        
		//Id de la entrega
		if(dataForecast.getIdTradingDaily()!= null && dataForecast.getIdTradingDaily().longValue()>0){			
			dataTraiding.setIdTradingDeal(dataForecast.getIdTradingDaily());		    
		}//if		
		//Id del apunte diario
		if (dataForecast.getIdTradingDailyDeal() != null && dataForecast.getIdTradingDailyDeal().longValue() > 0){
			dataTraiding.setIdTradingDailyDeal(dataForecast.getIdTradingDailyDeal());
		}//if	        
		
		// The period code is required, since it is compared with the current and next period codes
		// further down.
		dataTraiding.setCodPeriod(dataForecast.getCodPeriod());
		dataTraiding.setPrice(dataForecast.getPrice());		
		dataTraiding.setQuanty(dataForecast.getQuanty());
		
		// Uses the same price-times-quantity rule as deliveries, except that the price is first
		// rounded to 4 decimals. Example: price 10.25 and quantity 4 give 41.0000, which is stored
		// as 41.0.
		bdMult=new BigDecimal(dataTraiding.getPrice());
		bdMult=bdMult.setScale(4,BigDecimal.ROUND_HALF_UP);
										 
		bdMult=bdMult.multiply(new BigDecimal(dataTraiding.getQuanty())).setScale(4,BigDecimal.ROUND_HALF_UP);
		bdMult.setScale(4, BigDecimal.ROUND_HALF_UP);
		
		dataTraiding.setAmount(bdMult.doubleValue());
		dataTraiding.setCodCounterpart(objFundProject.getIdCounterpart());
		// The commodity is set to the forecast type code whatever the project's own commodity is.
		// deleteAllDeliveriesAndForecasts checks this value to skip measure recalculation.
		dataTraiding.setCodCommodity(CenEmiShared.getTypeForecast());
		if (!objFundProject.isNullIdFundProjectParent()){
			dataTraiding.setIdFunds(objFundProject.getIdFundProjectParent());			
		}//if		
		
		dataTraiding.setIdProject(objFundProject.getIdFundProject());
		
		String sProduct = STRING;
		// The forecast type code itself must have a non-empty product in hProduct; otherwise
		// ErrorNoProduct is thrown with code -100.
		if(hProduct.containsKey(dataTraiding.getCodCommodity())){
			sProduct=(String)hProduct.get(dataTraiding.getCodCommodity());
			
			if(sProduct==null || sProduct.equals(STRING)){
		    	Log.getInstance().trace(_PRODUCNOTFOUND+dataTraiding.getCodCommodity());				    	
		    	result = NO_OK;
				keyM = _ERRORNOPRODUCT;
				sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
				throw new CenBusinessRuleException(-100,keyM,sMessage);
	    	}//if
	    }else{	    	
	    	Log.getInstance().trace(_PRODUCNOTFOUND+dataTraiding.getCodCommodity());
	    	
	    	result = NO_OK;
			keyM = _ERRORNOPRODUCT;
			sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
			throw new CenBusinessRuleException(-100,keyM,sMessage);			
	   }//if						
		
				
		//obtener el nodo de la unidad de negocio del producto		
		dataTraiding.setIdProduct(sProduct);
		// The node lookup is the same as for deliveries: the node's string form must be a key of
		// hCommercialUnit, or ErrorNoUnitcommercial is thrown.
		String key=objFundProject.getIdNode()+STRING;
		if(hCommercialUnit.containsKey(key)){
			dataTraiding.setIdCommercialUnit((String)hCommercialUnit.get(key));
		}else{
			Log.getInstance().trace("No se ha encontrado id_commercial_unit equivalente para el  nodo "+objFundProject.getIdNode());
			
			result = NO_OK;
			keyM = "ErrorNoUnitcommercial";
			sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
			throw new CenBusinessRuleException(-100,keyM,sMessage);			
		}//if
		
		dataTraiding.setIdPortfolio(CenEmiShared.getDefaultPortfolio());
		dataTraiding.setIdCommercialBook(CenEmiShared.getDefaultCommercialBook());		
		dataTraiding.setOperationType(CenEmiShared.getDefaultOpertationType());
		dataTraiding.setHedging(CenEmiShared.getDefaultHedging());
		dataTraiding.setSettlementType(CenEmiShared.getDefaultSettlementType());
		dataTraiding.setIdMarket(CenEmiShared.getDefaultMarket());
		dataTraiding.setIdDealType(CenEmiShared.getDefaultDealType());
		
		// c starts at the current moment and is then reset to midnight on the 1st of its month.
		Calendar c = Calendar.getInstance();

		// calcular la fecha de entrega en función del código del periodo(act/ext)		
		
		Calendar dateApplication = Calendar.getInstance();		
		dateApplication.setTime(new java.util.Date(dataForecast.getDateApplicationFrom().getTime()));
		
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.DAY_OF_MONTH, 1);
		
		// The value date depends on the period. For an application-from year Y, the current-period
		// code gives 1 December of Y and the next-period code gives 1 March of Y+1. Any other code
		// leaves c at midnight on the 1st of the current month.
		if (dataTraiding.getCodPeriod().equals(CenEmiShared.getPeriodAct())){						
			c.set(Calendar.MONTH, Calendar.DECEMBER);		
			c.set(Calendar.YEAR, dateApplication.get(Calendar.YEAR));
		}else if (dataTraiding.getCodPeriod().equals(CenEmiShared.getPeriodNext())){							
			c.set(Calendar.MONTH, Calendar.MARCH);		
			c.set(Calendar.YEAR, dateApplication.get(Calendar.YEAR)+1);
		}//if		
		dataTraiding.setDateValueTs(new Date(c.getTime().getTime()));
		
		//Optimistlock de la entrega
		dataTraiding.setOptimistLockDeal(dataForecast.getOptimistLockDeal());			
		//Optimistlock del apunte diario
		dataTraiding.setOptimistLockDailyDeal(dataForecast.getOptimistLockDaily());	
		
		dataTraiding.setDateFrom(dataTraiding.getTradeDate());
		
		lDataForecast.add(dataTraiding);
		
		return result;				
		
	}//converDataTraiding
	
	/**
	 * Modificación de un fondo/proyecto con sus entregas, previsiones y costes
	 */	
	public int modifyFundProject(ICenEmiMangFoundsProjectsRequest.Global rqGlobal, CenRqHeaderData objRqHeader,ICenEmiMangFoundsProjectsResult.Global rsGlobalResult, HashMap hMeasuresRecal, List lModData,List lModPrevData, List lPrevProFund) throws CenBusinessRuleException{	
		
		// Status and counters are tracked as in newFundProject, but here each deal and cost row is
		// dispatched by its own action code.
		int result = OK;	
		int numCost = 0;
		int numDelivery = 0;
		int numForecast = 0;			
		CenemiFundsProjects objBD = null;
		
		ICenEmiMangFoundsProjectsRequest.Global.ListCost.DataCost dataCost = null;
		ICenEmiMangFoundsProjectsRequest.Global.ListDeals.DataDeals dataDeals = null;
		ICenEmiMangFoundsProjectsRequest.Global.ListForecasts.DataForecast dataForecast = null;
		
		List lDelivery = new ArrayList();
		List lForecast = new ArrayList();
		
		String keyM = STRING;
		String sMessage = STRING;
		
		// managedFundProject fills hColumnModify when the counterpart or subtype differs from the
		// stored values. reviewDataProyect later uses it to decide whether child projects and
		// their deals are rewritten.
		Map hColumnModify = new HashMap();
	
		// The static lookup maps are reloaded before conversion, exactly as for creation.
		try{		
			//cargar los productos		
			hProduct=CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMMODITY", STRING, STRING, "CODIGO, PRODUCTO",objRqHeader.getConn(), objRqHeader.getErrBundle());
			
			// cargar las unidades comerciales
			hCommercialUnit = CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMM_EMI", STRING, STRING, "NODO, CODIGO",objRqHeader.getConn(), objRqHeader.getErrBundle());			
			
			//gestionamos el fondo/proyecto			
			objBD = managedFundProject(rqGlobal.getDetail(), objRqHeader, false, hColumnModify, lPrevProFund);

			//retornamos el id del fondo
			rsGlobalResult.setIdFund(new Long(objBD.getIdFundProject()));
			
			// An id of -1 is treated as a failed update and raised as ErrorUpdateFundProject. A
			// missing record has already thrown the same key inside managedFundProject.
			if (objBD == null || (objBD.getIdFundProject() == -1L)){
				Log.getInstance().trace("El Fondo/pool o proyecto no se ha podido modificar...");
				result = NO_OK;
				keyM = "ErrorUpdateFundProject";
				sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
				throw new CenBusinessRuleException(-100,keyM,sMessage);							
			}else if(objBD.getCodType().equals(CenEmiShared.getTypeProject()) || 
			(!objBD.getCodType().equals(CenEmiShared.getTypeProject()) && !objBD.isNullIdFundProjectParent())){				
				
				//gestionamos las entregas
				numDelivery = rqGlobal.getListDeals().getDataDealsCount();				
				// Deliveries use the same convert-then-write order as creation. Each row's action
				// code then decides insert, update or delete in managementAllTraidingDeal.
				if (numDelivery > 0){
					
					//obtener los datos de las entregas a modificar
					for (int i = 0; i < numDelivery  && result == OK; i++){
						dataDeals = rqGlobal.getListDeals().getDataDeals(i);								
						result = convertDataTraiding(dataDeals, objBD, lDelivery, objRqHeader);
					}//for							  
					
					if (result == OK){
						result = managementAllTraidingDeal(lDelivery, objRqHeader, true, hMeasuresRecal, lModData, lModPrevData, lPrevProFund);
					}//if
					lDelivery.clear();							
				}//if
				

				//gestionamos las previsiones
				numForecast = rqGlobal.getListForecasts().getDataForecastCount();				
				// Forecasts follow, with isDelivery set to false so that deleting one does not
				// recalculate measures.
				if (numForecast > 0){

					for (int i = 0; i < numForecast  && result == OK; i++){
						dataForecast = rqGlobal.getListForecasts().getDataForecast(i);							
						result = convertDataTraiding(dataForecast, objBD, lForecast, objRqHeader);
					}//for
					
					if (result == OK){
						result = managementAllTraidingDeal(lForecast, objRqHeader, false, hMeasuresRecal, lModData, lModPrevData, lPrevProFund);
					}//if
					lForecast.clear();					
				}//if			
			}//if			

			//gestionamos el coste
			if (result == OK){
				// Unlike creation, each cost row is dispatched by its action: NEW inserts, MODIFY
				// updates the stored cost by id, DELETE removes it by id, and any other code is
				// skipped. The loop continues after NO_OK, and result keeps the last status.
				numCost =  rqGlobal.getListCost().getDataCostCount();
				if (numCost > 0){				
						
					for (int i=0; i < numCost; i++){
						dataCost = rqGlobal.getListCost().getDataCost(i);
						
						if (dataCost.getAction() == NEW){				
							result = managedCost(objBD, dataCost, objRqHeader, true);
						}else if (dataCost.getAction() == MODIFY){
						   result = managedCost(objBD, dataCost, objRqHeader, false);				   
						}else if (dataCost.getAction() == DELETE){
							result = deleteCost(dataCost.getIdCost(), objRqHeader);				   
						}//if
					}//for					
				}//if
			}//if	
			
			// For a top-level fund or pool, reviewDataProyect pushes counterpart and subtype
			// changes down to the children and collects their deals for the report, and its result
			// replaces the cost result. Otherwise, when lPrevProFund holds entries
			// (managedFundProject adds one on a header change) and the request carried no
			// deliveries or forecasts, the existing deals are collected so that the report still
			// lists them.
			if ((objBD.getCodType().equals(CenEmiShared.getTypeFund()) || objBD.getCodType().equals(CenEmiShared.getTypePool()) ) && objBD.isNullIdFundProjectParent())
				{
				// tratar los datos hijos(última versión) si cambían los datos del padre(fondo)
				result = reviewDataProyect(objBD, objRqHeader, lModData, lModPrevData, lPrevProFund, hColumnModify);
				hColumnModify.clear();
			}else if (lPrevProFund != null && !lPrevProFund.isEmpty() && numDelivery == 0 && numForecast == 0){				
				// Tratarlo cuando se tiene que buscar los datos de la entrega/previsión no modificado
				searchDeliveryForecast(objBD, objRqHeader, lModData, lModPrevData);				
			}//if
							
			return result;
			
		}catch (CenBusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());				            
		}catch (InvalidRequest e) {            
		  	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	
		}catch (InvalidResult e) {
		  	throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	            
		}			
	}//modifyFundProject

	/**
	 * searchDeliveryForecast
	 * recuperamos las entregas y previsiones asociadas al fondo/proyecto
	 */	
	private static void searchDeliveryForecast(CenemiFundsProjects objFunds, CenRqHeaderData objRqHeader, List lModData, List lModPrevData) throws CenBusinessRuleException{
		
		//recuperar las entregas y las previsiones asociadas del fondo
		List lTraidingDeal = null;
		CenemiTradingDeal objTraiding = null;
		
		try{		
				// Every deal of the project is added to both lists, followed by its first daily
				// entry when one exists. dataToByte reads the lists in deal/daily pairs. Both
				// lists receive the same instances, so the previous and current sections show the
				// same values.
				lTraidingDeal = CenemiTradingDeal.search(objRqHeader.getConn(), "ID_PROJECT = "+objFunds.getIdFundProject()+STRING, STRING);	

				if (lTraidingDeal != null && !lTraidingDeal.isEmpty()){ 
									
					for (int j = 0; j < lTraidingDeal.size(); j++){
						objTraiding = (CenemiTradingDeal)lTraidingDeal.get(j);					 
						
						lModPrevData.add(objTraiding);
						lModData.add(objTraiding);
						
						//Recuperar el daily para la medidas
						List vDaily = CenemiTradingDailyDeal.search(objRqHeader.getConn(),"ID_TRADING_DEAL = " + objTraiding.getIdTradingDeal(), null);							
						// Only the first daily entry returned by the search is listed for each
						// deal.
						if (!vDaily.isEmpty()){								
							lModData.add((CenemiTradingDailyDeal)vDaily.get(0));
							lModPrevData.add((CenemiTradingDailyDeal)vDaily.get(0));
						}//if					
					}//for	2
				}else{
	
					Log.getInstance().trace("No se han encontrado entregas/previsiones para el proyecto --> "+ objFunds.getIdFundProject());
				}//if
				
		}catch(SQLException e){			
			// Only SQLException is caught here, and it is rethrown as a business-rule exception.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());										
		}//catch			
	}//searchDeliveryForecast
	
	
	/**
	 * Actualiza los proyectos hijos y sus entregas/previsiones cuando cambian los datos del fondo
	 */
	public int reviewDataProyect(CenemiFundsProjects objFunds, CenRqHeaderData objRqHeader, List lModData, List lModPrevData, List lPrevProFund, Map hColumnModify) throws CenBusinessRuleException{
	
		int result = OK;
		List lProject = null;
		List lTraidingDeal = null;
		CenemiFundsProjects objProject = null;		
		CenemiTradingDeal objTraiding = null;
		
		try{		
		
			// cargar los proyectos del fondo modificado
			lProject = CenemiFundsProjects.search(objRqHeader.getConn(), "ID_FUND_PROJECT_PARENT = "+objFunds.getIdFundProject()+STRING, STRING);
						
			// Children are the records whose ID_FUND_PROJECT_PARENT equals the fund's id. When
			// there are none, the method only writes a trace and returns OK.
			if (lProject != null && !lProject.isEmpty()){				
								
					for (int i = 0; i < lProject.size(); i++){
						objProject = (CenemiFundsProjects)lProject.get(i);
						
						// A non-empty hColumnModify means the fund's counterpart or subtype
						// changed. In that case each child takes the fund's subtype and
						// counterpart, gets fresh audit fields and is updated; otherwise the child
						// is left as stored and only its deals are collected.
						if(!hColumnModify.isEmpty()){
							objProject.setCodSubtype(objFunds.getCodSubtype());
							objProject.setIdCounterpart(objFunds.getIdCounterpart());																
							// dates update
							objProject.setUpdateDateExtended(getDatToday());
							objProject.setUpdateProgram(UPDATE_PROGRAM);
							objProject.setUpdateUser(objRqHeader.getUser().getId()+STRING);
					
							objProject.update(objRqHeader.getConn());		
						}//if						
						
						// Hay que gestionar los datos hijos(entregas/previsiones)					
						lTraidingDeal = CenemiTradingDeal.search(objRqHeader.getConn(), "ID_PROJECT = "+objProject.getIdFundProject(), STRING);					
						if (lTraidingDeal != null && !lTraidingDeal.isEmpty()){ 
							
							for (int j = 0; j < lTraidingDeal.size(); j++){
								objTraiding = (CenemiTradingDeal)lTraidingDeal.get(j);
								
								// The copy is taken before any change, so lModPrevData keeps the
								// deal's previous values while lModData receives the possibly
								// updated instance.
								CenemiTradingDeal objTraidingOld=objTraiding.copy();
								 
								lModPrevData.add(objTraidingOld);
								// Deals get the fund's counterpart only under the same condition
								// as their project, so a child and its deals stay consistent.
								if(!hColumnModify.isEmpty()){
									objTraiding.setIdCounterparty(objFunds.getIdCounterpart());
									// dates update
									objTraiding.setUpdateDateExtended(getDatToday());
									objTraiding.setUpdateProgram(UPDATE_PROGRAM);
									objTraiding.setUpdateUser(objRqHeader.getUser().getId()+STRING);
									
									objTraiding.update(objRqHeader.getConn());							
								}//if									
													
								lModData.add(objTraiding);
								
								// The first daily entry is appended to both lists after its deal,
								// keeping the deal/daily order. The same daily instance appears in
								// both lists because daily entries are not changed here.
								List vDaily = CenemiTradingDailyDeal.search(objRqHeader.getConn(),"ID_TRADING_DEAL = " + objTraiding.getIdTradingDeal(), null);							
								if (!vDaily.isEmpty()){								
									lModData.add((CenemiTradingDailyDeal)vDaily.get(0));
									lModPrevData.add((CenemiTradingDailyDeal)vDaily.get(0));
								}//if					
							}//for	2
						}else{
			
							Log.getInstance().trace("No se han encontrado entregas/previsiones para el proyecto --> "+ objProject.getIdFundProject());
						}//if
					}//for					
			}else{
					Log.getInstance().trace("No se han encontrado proyectos para revisar del fondo --> "+ objFunds.getIdFundProject());
			}//if
			
					
			if (lTraidingDeal != null)
				lTraidingDeal.clear();
			if (lProject != null)
			    lProject.clear();					
			
			// Returns OK whenever no exception occurred; failures leave through the catch blocks.
			return result;			
		}catch(SQLException e){			
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());										
		}catch(GcgcCorruptedRegisterException e){			
	   		throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());												
		}//try		
	}//reviewDataProyect
	
	/**
	 * Alta, modificación o baja de cada entrega/previsión según su acción
	 */
	public int managementAllTraidingDeal(List lTraidingDeal, CenRqHeaderData objRqHeader, boolean isDelivery, HashMap hMeasureRecal, List lModData, List lModPrevData, List lPrevProFund) throws CenBusinessRuleException{
	
		CenEmiTraidingDealData objData = null;
		// One CenEmiTraidingDealHelper performs every insert and update, while DELETE rows go
		// through deleteDeliveriesAndForecasts of this class.
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper();
		
		int result = OK;		
		
		// Rows are processed in list order, and the loop does not stop on NO_OK. The returned
		// result comes from the last row whose action was 1, 2 or 3.
		for (int i=0; i<lTraidingDeal.size(); i++){
			
			objData = (CenEmiTraidingDealData)lTraidingDeal.get(i);
			
			if (objData.getAction() == NEW){				
				// NEW and MODIFY calls differ only in the third argument. The collecting lists are
				// passed through unchanged in both cases.
				result = objHelper.managedTraidingDeal(objData, objRqHeader, true, isDelivery, hMeasureRecal, lModData, lModPrevData, lPrevProFund, false);				
			}else if (objData.getAction() == MODIFY){
			   result = objHelper.managedTraidingDeal(objData, objRqHeader, false, isDelivery, hMeasureRecal, lModData, lModPrevData, lPrevProFund, false);				
			}else if (objData.getAction() == DELETE){
				
			   // A delete needs the deal and daily ids that convertDataTraiding copied, and those
			   // are set only when the request gives positive values.
			   result = deleteDeliveriesAndForecasts(objData.getIdTradingDeal(), objData.getIdTradingDailyDeal(), objRqHeader, isDelivery, hMeasureRecal);  
			}//if
		}//for
		
		return result;
	}//managementAllTraidingDeal

	/**
	 * Alta o modificación del fondo/proyecto; guarda la versión anterior en lPrevProFund si hay cambios a notificar
	 */
	public CenemiFundsProjects managedFundProject(ICenEmiMangFoundsProjectsRequest.Global.Detail rqDetail,CenRqHeaderData objRqHeader, boolean blnNew, Map hColumnModify, List lPrevProFund)throws CenBusinessRuleException{
	
		CenemiFundsProjects objManaged = null;
		CenemiFundsProjects objManagedOld = null;
		// boReport becomes true for a new record and for each compared field that differs from the
		// request. When it is true, the pre-change copy goes into lPrevProFund.
		boolean boReport = false;
	
		try{
		
			if (blnNew){				
				objManaged = new CenemiFundsProjects();
				// newId assigns the record's id before any field is set, so the id is available
				// for the insert and for the caller's result.
				objManaged.newId(objRqHeader.getConn());	
				objManaged.setCreateDateExtended(getDatToday());
				boReport = true;
			}else{				
				// For an update, the stored row is read by the requested id. A missing row throws
				// ErrorUpdateFundProject with code -100.
				objManaged = CenemiFundsProjects.read(objRqHeader.getConn(),rqDetail.getIdFundProject());				
				if (objManaged == null){
					String keyM = "ErrorUpdateFundProject";
					String sMessage = String_helper.format(objRqHeader.getErrBundle().getString(keyM),  new Integer(NO_OK));
					throw new CenBusinessRuleException(-100,keyM,sMessage);
				}//if
				// The request's optimistic-lock value is set on the loaded record before any field
				// is changed or written.
				objManaged.setOptimistLock(rqDetail.getOptimistLock());
			}//if
		
			// The copy is taken after loading but before any request value is applied, so it holds
			// the previous state for the report. For a new record it holds the new id and create
			// date.
			objManagedOld = objManaged.copy();		
		
			// A changed description marks the record for the report but does not touch
			// hColumnModify, so children are not rewritten for it.
			if (!objManaged.getDescription().equals(rqDetail.getDescription())){
				objManaged.setDescription(rqDetail.getDescription());
				boReport = true;
			}//if
			
			// A developer in the request replaces a null or different stored value, and a null in
			// the request clears a stored developer. Either change marks the report.
			if (rqDetail.getDeveloper() != null){
				if (objManaged.isNullDeveloper() || !objManaged.getDeveloper().equals(rqDetail.getDeveloper())){
					objManaged.setDeveloper(rqDetail.getDeveloper());
					boReport = true;
				}//if
				
			}else{
				if (!objManaged.isNullDeveloper()){
					objManaged.setNullDeveloper();
					boReport = true;
				}//if
			}//if
			
			// A counterpart change puts a marker in hColumnModify. reviewDataProyect only checks
			// whether the map is empty, so the key and value carry no meaning of their own.
			if (!objManaged.getIdCounterpart().equals(rqDetail.getIdCounterpart())){				
				hColumnModify.put("1","1");
				boReport = true;
			}//if
			
			// The counterpart is written unconditionally after the comparison.
			objManaged.setIdCounterpart(rqDetail.getIdCounterpart());
			
			// A positive parent id links the record to that parent, while null or zero unlinks it.
			// Example: stored parent 5 and requested parent 8 marks a change; requested 0 on a
			// record with parent 5 clears the parent and also marks a change.
			if (rqDetail.getIdFundProjectParent() != null && rqDetail.getIdFundProjectParent()>0){				
				if (objManaged.isNullIdFundProjectParent() || objManaged.getIdFundProjectParent() != rqDetail.getIdFundProjectParent().longValue())					
					boReport = true;
										
				objManaged.setIdFundProjectParent(rqDetail.getIdFundProjectParent());
			}else{				
				if (!objManaged.isNullIdFundProjectParent())
					boReport = true;
				
				objManaged.setNullIdFundProjectParent();
			}//if			
			// A type change marks the report, but it is not recorded in hColumnModify.
			if (!objManaged.getCodType().equals(rqDetail.getCodType()))
			 	boReport = true;
				
			 objManaged.setCodType(rqDetail.getCodType());
				
			// A subtype change marks both the report and hColumnModify, exactly like a counterpart
			// change.
			if (!objManaged.getCodSubtype().equals(rqDetail.getCodSubtype())){				
				hColumnModify.put("1","1");
				boReport = true;
			}//if
			
			// The commodity is kept only for a project or for a record with a parent, and a
			// top-level fund or pool gets a null commodity. This is the same type rule that
			// decides whether deliveries and forecasts are handled.
			objManaged.setCodSubtype(rqDetail.getCodSubtype());
			//El producto solo tiene valor si es un proyecto o si es un pool o fondo que tiene proyectos asociados
			if (objManaged.getCodType().equals(CenEmiShared.getTypeProject()) || 
			   (!objManaged.getCodType().equals(CenEmiShared.getTypeProject()) && !objManaged.isNullIdFundProjectParent()))				
				objManaged.setIdCommodity(rqDetail.getIdCommodity());			
			else			
				objManaged.setNullIdCommodity();
			     
			// The node, the audit fields and the hide flag are set without affecting boReport.
			objManaged.setIdNode(rqDetail.getIdNode());
			
			// dates update
			objManaged.setUpdateDateExtended(getDatToday());
			objManaged.setUpdateProgram(UPDATE_PROGRAM);
			objManaged.setUpdateUser(objRqHeader.getUser().getId()+STRING);
			
			//Ocultar CO2
			if	(rqDetail.getHideCo2()!= null){				
				// The hide flag is true only for the value 1; null and every other number give
				// false.
				objManaged.setHideCo2((rqDetail.getHideCo2().longValue() == 1));				
			}else{				
				objManaged.setHideCo2(false);
			}//if			
			
			// The record is inserted when new and updated otherwise. Both happen before
			// lPrevProFund is filled, so a database error leaves that list unchanged.
			if (blnNew )
				objManaged.insert(objRqHeader.getConn());
			else
				objManaged.update(objRqHeader.getConn());		
		
			if (boReport){
				
				// For a top-level fund or pool, the old copy is followed by the marker string
				// "FONDO", and sendNotification treats a list with more than one entry as this
				// fund case. A project, or a record with a parent, adds only its old copy.
				if((objManaged.getCodType().equals(CenEmiShared.getTypeFund()) || objManaged.getCodType().equals(CenEmiShared.getTypePool())) && objManaged.isNullIdFundProjectParent()){
				    lPrevProFund.add(objManagedOld);
				    lPrevProFund.add("FONDO");				    
				}else{
				    lPrevProFund.add(objManagedOld);				    
				}//if
			}//if
								
			return objManaged;
		}catch (SQLException e) {
			// Errors are labelled INSERT or UPDATE on CENEMI_FUNDS_PROJECTS, according to the mode
			// of the call.
			if (blnNew)
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _INSERT, _CENEMI_FUNDS_PROJECTS);	
			else
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _UPDATE, _CENEMI_FUNDS_PROJECTS);
					    
		}catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	
		}catch (GcgcCorruptedRegisterException e) {
			if (blnNew)
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _INSERT, _CENEMI_FUNDS_PROJECTS);	
			else
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _UPDATE, _CENEMI_FUNDS_PROJECTS);					     
		}		
		
	}//managedFundProject
	
	/**
	 * Método para gestionar el coste del fondo/proyecto
	 */
	public int managedCost(CenemiFundsProjects objFundProject, ICenEmiMangFoundsProjectsRequest.Global.ListCost.DataCost objCost, CenRqHeaderData objRqHeader, boolean newCost) throws CenBusinessRuleException{
		int result = OK;	
		CenemiFundsProjectsCosts objManagedCost=null;
		
		try{
			if (newCost){
				
				objManagedCost = new CenemiFundsProjectsCosts();
				// A new cost gets an id and a create date and is attached to the fund or project's
				// id.
				objManagedCost.newId(objRqHeader.getConn());
				objManagedCost.setCreateDateExtended(getDatToday());				
				objManagedCost.setIdFundProject(objFundProject.getIdFundProject());
			}else{
				
				// For MODIFY the cost id must match a stored row, because the read result is used
				// directly and receives the request's optimistic-lock value.
				objManagedCost =  CenemiFundsProjectsCosts.read(objRqHeader.getConn(), objCost.getIdCost());
				objManagedCost.setOptimistLock(objCost.getOptimistLock());
			}//if
			
			// Both imputation dates are required. Every cost amount and the comment are
			// overwritten from the request, on update as well as on insert.
			objManagedCost.setDateFromImputation(new Date(objCost.getDateFromImputation().getTime()));
			objManagedCost.setDateToImputation(new Date(objCost.getDateToImputation().getTime()));
			objManagedCost.setCostGeneralGest(objCost.getCostGenManged());
			objManagedCost.setCostEmiRights(objCost.getCostEmiRight());
			objManagedCost.setCostGuarantee(objCost.getCostGuarantee());
			objManagedCost.setCostIntermediation(objCost.getCostIntermediation());
			objManagedCost.setCostProcessing(objCost.getCostProcession());
			objManagedCost.setCostSeveral(objCost.getCostSeveral());
			objManagedCost.setDesComment(objCost.getComment());
		
			// dates update
			objManagedCost.setUpdateDateExtended(getDatToday());
			objManagedCost.setUpdateProgram(UPDATE_PROGRAM);
			objManagedCost.setUpdateUser(objRqHeader.getUser().getId()+STRING);	
			
			if (newCost )
				objManagedCost.insert(objRqHeader.getConn());
			else
				objManagedCost.update(objRqHeader.getConn());		
			
			return result;
			
		}catch (SQLException e) {
			// Errors are labelled INSERT or UPDATE on CENEMI_FUNDS_PROJECTS_COST, according to
			// newCost.
			if (newCost)
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _INSERT, _CENEMI_FUNDS_PROJECTS_COST);	
			else
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _UPDATE, _CENEMI_FUNDS_PROJECTS_COST);
					    
		}catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle());	
		}catch (GcgcCorruptedRegisterException e) {
			if (newCost)
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _INSERT, _CENEMI_FUNDS_PROJECTS_COST);	
			else
				throw CenEmiTreatExceptions.getBusinessRuleException(e, objRqHeader.getErrBundle(), _UPDATE, _CENEMI_FUNDS_PROJECTS_COST);					     
		}		
	}//managedCost
	
	/**
	 * Mails a text attachment built from lModData and lModPrevData to the members of the
	 * configured mail group. A BusinessRuleException raised while preparing or sending is logged
	 * with its stack trace and not rethrown, so it does not reach the caller.
	 */
	public void sendNotification(List lModData, List lModPrevData, List lPrevProFund,CenRqHeaderData rq) {

		ArrayList mails = null;
		Iterator imails = null;

		CenMailHelper objMail = null;
		byte[] contentFile = null;
		InputStream is = null;		
		String[] bufTo = null;
		String strMessage = null;
		String sFileName = null;		
		
		try{
			
			Log.getInstance().trace("Begin sendMail");
		
			// Nothing is sent when both deal lists are empty, even if lPrevProFund holds a changed
			// header.
			if (lModData.isEmpty() && lModPrevData.isEmpty()){
				
				Log.getInstance().trace("End sendMail - No data modified");
				
			}else{				
				
				objMail = new CenMailHelper(rq.getErrBundle());		
				
				// The recipients come from a stored query keyed by the group name taken from
				// CenEmiShared.
				mails = obtainMembersGroupMail(CenEmiShared.getMailGroupFundProject(), rq);
												
				imails = mails.iterator();
				// The recipient array is sized from the list and filled in list order.
				bufTo = new String[mails.size()];
				
				int i = 0;
				// bFondo becomes true when lPrevProFund has more than one entry, which
				// managedFundProject produces for a top-level fund or pool. writeBuffer then uses
				// the previous record as the fund rather than as the project.
				boolean bFondo = false;
				while(imails.hasNext()) {
					String mail = (String)imails.next();
					bufTo[i] = mail;
					i++;
					Log.getInstance().trace("Correo a: " + mail);
				}//while
				
				// With no recipients, only a trace is written and no attachment is built.
				if ( mails==null || mails.isEmpty() ){
					Log.getInstance().trace("No se envía el correo porque no hay corres asociados. Revisar la constante: EMI_GROUP_FUND_PROJECT");
				}else{					
					
					// Creamos el nombre del archivo
					sFileName = FILE_NAME+" " +CenEmiDateHelper.convertDateToString(new java.sql.Date((new java.util.Date()).getTime()),"ddMMyyyy")+EXTENSION;
					
					// Mail texto
					strMessage = sFileName;				
					
					// Creamos el hashMap con el nombre y el fichero				
					Map hNomBytesDocum = new HashMap();
					
					// si contiene el fondo y la marca "FONDO"
					// indicamos que hay que escribir en el fichero el nombre del fondo tambien
					if(!lPrevProFund.isEmpty() && lPrevProFund.size() > 1)
					    bFondo = true;					    					
					// convertimos el datos a bytes 
					contentFile = dataToByte(lModData, lModPrevData, lPrevProFund, rq, bFondo);					
					// cargar los bytes en el InputStream
					is = new ByteArrayInputStream(contentFile);
					
					// cargamos el nombre y el fichero
					hNomBytesDocum.put(sFileName, is);
					
					// The attachment map links the file name to a stream over the generated bytes.
					// Subject and body are both that file name, which includes the current day
					// formatted as ddMMyyyy.
					objMail.setHNomBytesFich(hNomBytesDocum);
					objMail.setFrom(CenEmiShared.getMailFromAllegro()); 
					objMail.setBufTo(bufTo);
					objMail.setSubject(sFileName);
					objMail.setText(strMessage);
							
					objMail.sendMailAttachment();
				}//if
				
			}//if						
		
		}catch (BusinessRuleException e){
			Log.getInstance().error("Error al enviar el correo de notificación de fondos y proyectos.");
			Log.getInstance().error(Exception_helper.getStackTrace(e));		
		}//try
	}//sendNotification
	
	/**
	 * Builds the attachment text in two optional sections, previous values from lModPrevData and
	 * then current values from lModData. Each section has a bundle title line, one header line and
	 * one fixed-width line per deal.
	 */
	private static byte[]  dataToByte(List lModData, List lModPrevData, List lPrevProFund, CenRqHeaderData rq, boolean bFondo) throws CenBusinessRuleException{
		
		StringBuffer sbContentFile = new StringBuffer();	
		
		try{
			if (!lModPrevData.isEmpty()){
				
				sbContentFile.append(rq.getErrBundle().getString("TextFileFundProjectModPrev")); 
				sbContentFile.append(INTRO);
				
				//solo se copia una vez las cabeceras
				createHeadsOfFile(sbContentFile);
				sbContentFile.append(INTRO);
				
				// The list is walked in steps of two, reading index i as the deal and i+1 as its
				// daily entry, so the lists must hold deal/daily pairs in that order.
				for (int i = 0; i < lModPrevData.size(); i=i+2){					
					
					CenemiTradingDeal deal = (CenemiTradingDeal)lModPrevData.get(i);
					CenemiTradingDailyDeal dailyDeal = ((CenemiTradingDailyDeal)lModPrevData.get(i+1));
					CenemiFundsProjects pProject=null;
						
					// Every row of the previous section uses the first entry of lPrevProFund, the
					// old copy of the header, so the fund or project is shown as it was before the
					// change.
					if (!lPrevProFund.isEmpty())
						pProject  = (CenemiFundsProjects)lPrevProFund.get(0);						
					
					//escribir en su buffer
					writeBuffer(deal, dailyDeal, pProject, sbContentFile, rq, bFondo);
					
					sbContentFile.append(INTRO);
				}//for		
				
				sbContentFile.append(INTRO);
			}//if
			
			if(!lModData.isEmpty()){
				sbContentFile.append(rq.getErrBundle().getString("TextFileFundProjectMod"));
				
				sbContentFile.append(INTRO);
				
				//solo se copia una vez las cabeceras
				createHeadsOfFile(sbContentFile);
				sbContentFile.append(INTRO);
				
				for(int i = 0;i < lModData.size(); i=i+2){
					
					CenemiTradingDeal deal = (CenemiTradingDeal)lModData.get(i);
					CenemiTradingDailyDeal dailyDeal = ((CenemiTradingDailyDeal)lModData.get(i+1));
					
					// Current rows pass no previous record, so writeBuffer reads the fund and the
					// project from the deal's own ids.
					writeBuffer(deal, dailyDeal, null, sbContentFile, rq, bFondo);
					
					sbContentFile.append(INTRO);					
				}//for			
			}//if		
		
			// getBytes() with no charset encodes the text, accented titles included, with the
			// platform's default encoding.
			return sbContentFile.toString().getBytes();
			
		}catch (Exception e){
			// Any exception raised while building the text, including one from a database lookup
			// in writeBuffer, is wrapped as a business-rule exception.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());			
		} // catch		
	}//dataToByte
	
	/**
	 * Runs the query method CENEMI_GET_MAILS_BY_GROUP_METHOD with the caller's language, country,
	 * user and profile, and returns each row's first column as a string.
	 */
	private static ArrayList obtainMembersGroupMail(String strGroupMail, CenRqHeaderData rq) throws CenBusinessRuleException {
        String strLanguageCode = null;
        String strCountryCode = null;
        long longLoginName = 0;
        long longProfile = 0; 	  	
	  	ArrayList mails = new ArrayList();
	  	String strMethodName = "CENEMI_GET_MAILS_BY_GROUP_METHOD";

     	strLanguageCode = rq.getLanguage().getLanguageCode(); 
	    strCountryCode = rq.getCountry().getCountryCode(); 
        longLoginName = rq.getUser().getId();
      	longProfile = rq.getProfile().getId();
        	
        // The parameter array is one row with one value, the group name.
        Object[][] obQueryValue = new Object[1][1];			
	      obQueryValue[0][0] = strGroupMail; 
	        			    			        
	    List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(), strLanguageCode, strCountryCode, longLoginName, longProfile, rq.getErrBundle(), rq.getConn());

	    // Only the first result set is read. Each record's column 0 is turned into text by
	    // concatenation, so a null value would become "null".
	    if ( vecQS != null ){
	    	List queryNumber = (List) vecQS.get(0);
	    	Iterator iterator = queryNumber.iterator();
		    Object[] record = null;
		    while (iterator.hasNext()){
		      record = (Object[]) iterator.next();   
		      mails.add(record[0]+"");	    		
		    }//while
	    }//if
		// Returns an empty list when the query gives null.
		return mails;
	}//obtainMembersGroupMail	
	
	/**
	 * Writes the column titles, each followed by padding spaces. For most columns, title plus
	 * padding equals the width writeBuffer reserves; for example, "Fondo" (5 characters) plus 15
	 * spaces makes the 20-character fund column.
	 */
	private static void createHeadsOfFile(StringBuffer sbContentFile){
		
		sbContentFile.append("Fondo");
			
		for (int i=0; i<15; i++){
			sbContentFile.append(SPACE);
		}//for
		// "Proyecto" (8 characters) plus 27 spaces matches the 35-character project column.
		sbContentFile.append("Proyecto");
		
		for (int i=0; i<27; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Fondo/Pool");

		for (int i=0; i<2; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Developer");
		
		for (int i=0; i<3; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Contraparte");
		
		for (int i=0; i<4; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Tipo Entrega");

		for (int i=0; i<2; i++){
			sbContentFile.append(SPACE);
		}//for										
		// "Fecha Entrega" (13 characters) plus 1 space matches the 14-character delivery-date
		// column, which takes a 10-character date plus 4 spaces.
		sbContentFile.append("Fecha Entrega");
		
		for (int i=0; i<1; i++){
			sbContentFile.append(SPACE);
		}//for														
		sbContentFile.append("Fecha Aplicación Oper.");
		
		for (int i=0; i<1; i++){
			sbContentFile.append(SPACE);
		}//for
		
		sbContentFile.append("Cantidad (t)");
		
		for (int i=0; i<2; i++){
			sbContentFile.append(SPACE);
		}//for
		
		sbContentFile.append("Precio (Eur/t)");

		for (int i=0; i<2; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Precio Deteriorado (Eur/t)");
		
		for (int i=0; i<2; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Importe (Eur)");
		
		for (int i=0; i<3; i++){
			sbContentFile.append(SPACE);
		}//for		
		// "Comentarios" (11 characters) plus 34 spaces gives the 45-character comment column.
		sbContentFile.append("Comentarios");
		
		for (int i=0; i<34; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Deteriorado");
		
		for (int i=0; i<7; i++){
			sbContentFile.append(SPACE);
		}//for
		sbContentFile.append("Fecha Deterioro");		

		for (int i=0; i<3; i++){
			sbContentFile.append(SPACE);
		}//for
		// The user column is 100 characters wide: "Usuario" is 7 characters, followed by 93
		// spaces.
		sbContentFile.append("Usuario");
				
		for (int i=0; i<93; i++){
			sbContentFile.append(SPACE);
		}//for		
	}//createHeads
	
	/**
	 * Appends one fixed-width line for a deal and its daily entry. Each column's padding is
	 * computed from the text actually written, and a negative padding count appends nothing.
	 */
	private static void writeBuffer(CenemiTradingDeal deal, CenemiTradingDailyDeal dailyDeal, CenemiFundsProjects pPrevProject, StringBuffer sbContentFile, CenRqHeaderData rq, boolean bFondo) throws SQLException, CenBusinessRuleException{
		
		int iSpaces = 0;		
		CenemiFundsProjects pFund = null;
		CenemiFundsProjects pProject = null;
		List lSearch = null;
		
		//Buscar al fondo/pool o proyecto
		if (pPrevProject != null){
			if (bFondo){
				pFund = pPrevProject;
			}else if(!pPrevProject.isNullIdFundProjectParent()){
				pFund = CenemiFundsProjects.read(rq.getConn(), pPrevProject.getIdFundProjectParent());
			}//if
		}else if (!deal.isNullIdFund()){				
			pFund = CenemiFundsProjects.read(rq.getConn(), deal.getIdFund());
		}//if
				
		if (pPrevProject != null && !bFondo){
			pProject = pPrevProject;
		}else if (!deal.isNullIdProject()){
			pProject = CenemiFundsProjects.read(rq.getConn(), deal.getIdProject());
		}//if
					
		//Fondo
		iSpaces = 20;		
		// The fund column is filled only when the record's type is the fund type; a pool goes to
		// the Fondo/Pool column instead. A name of 20 or more characters is cut to 19 plus one
		// space. Example: a 7-character name is followed by 13 spaces.
		if (pFund != null && pFund.getCodType().equals(CenEmiShared.getTypeFund())){
				
			if (pFund.getDescription().length()>=20){
				sbContentFile.append(pFund.getDescription().substring(0,19));
				iSpaces = 1;
			}else{
				sbContentFile.append(pFund.getDescription());
				iSpaces = 20 - pFund.getDescription().length();
			}//if						
		}//if			
			
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for			
			
			
		//Proyecto
		iSpaces = 35;		
		// The project column is 35 wide. A long description is cut to 34 characters plus one
		// space.
		if (pProject != null){
			if(pProject.getDescription().length() >= 35){
				sbContentFile.append(pProject.getDescription().substring(0,34));
				iSpaces = 1;
			}else{
				sbContentFile.append(pProject.getDescription());
				iSpaces = 35 - pProject.getDescription().length();
			}//if
		}//if
			
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
			
		//Fondo/Pool
		iSpaces = 12;		
		// The pool column is 12 wide and is filled only for the pool type. A long name is cut to
		// 11 characters plus one space.
		if (pFund != null && pFund.getCodType().equals(CenEmiShared.getTypePool())){			
			if(pFund.getDescription().length() >= 12){
				sbContentFile.append(pFund.getDescription().substring(0,11));
				iSpaces = 1;
			}else{
				sbContentFile.append(pFund.getDescription());
				iSpaces = 12 - pFund.getDescription().length();
			}//if
		}//if
			
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
			
		//Developer
		iSpaces = 12;		
		// The developer column is 12 wide, and a long value is cut to 11 characters plus one
		// space.
		if (pProject != null && pProject.getDeveloper() != null){
			if(pProject.getDeveloper().length()>=12){
				sbContentFile.append(pProject.getDeveloper().substring(0,11));
				iSpaces = 1;
			}else{
				sbContentFile.append(pProject.getDeveloper());
				iSpaces = 12 - pProject.getDeveloper().length();
			}//if
		}//if
			
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for

		//Contraparte
		iSpaces = 15;		
		// The counterparty code is shown as the description of the first CenbdtTabla row with
		// IDTAB 'E16' and that code, with quotes doubled inside the literal. When no row is found,
		// the raw code is printed; a raw code longer than 15 characters gets no padding.
		if(deal != null && deal.getIdCounterparty() != null && !deal.getIdCounterparty().equals(STRING)){

			lSearch = CenbdtTabla.search(rq.getConn(), "IDTAB = 'E16' AND COD = '"+deal.getIdCounterparty().replace("'", "''")+"'", null);
			
			if (lSearch!=null && !lSearch.isEmpty()){

				CenbdtTabla aux = (CenbdtTabla)lSearch.get(0);
				if( aux.getDes().length() >= 15){
					sbContentFile.append(aux.getDes().substring(0, 14));
					iSpaces = 1;
				}else{
					sbContentFile.append(aux.getDes());
					iSpaces = 15 - aux.getDes().length();
				}//if					
			}else{
				sbContentFile.append(deal.getIdCounterparty());
				iSpaces = 15 - deal.getIdCounterparty().length();
			}//if						
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
				
		//Tipo Entrega
		iSpaces = 14;		
		// The delivery type is resolved the same way through the rows with IDTAB 'E17', in a
		// 14-character column where a long description is cut to 13 characters plus one space.
		if(deal != null && deal.getIdCommodity() != null && !deal.getIdCommodity().equals(STRING)){
			
			lSearch = CenbdtTabla.search(rq.getConn(), "IDTAB = 'E17' AND COD = '"+deal.getIdCommodity().replace("'", "''")+"'", null);
			
			if (lSearch!=null && !lSearch.isEmpty()){

				CenbdtTabla aux = (CenbdtTabla)lSearch.get(0);
				if( aux.getDes().length() >= 14){
					sbContentFile.append(aux.getDes().substring(0, 13));
					iSpaces = 1;
				}else{
					sbContentFile.append(aux.getDes());
					iSpaces = 14 - aux.getDes().length();
				}//if					
			}else{
				sbContentFile.append(deal.getIdCommodity());
				iSpaces = 14 - deal.getIdCommodity().length();
			}//if						
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
		
		//Fecha Entrega
		iSpaces = 14; 
		// A dd/MM/yyyy date takes 10 characters, so 4 spaces complete the 14-character column. A
		// null date leaves 14 spaces.
		if (deal.getDateFrom() != null){
			iSpaces = 4;
			sbContentFile.append(CenEmiDateHelper.convertDateToString(deal.getDateFrom(), "dd/MM/yyyy"));
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
		//Fecha Aplicación Operación
		iSpaces = 23; 
		// The application date takes 10 characters plus 13 spaces, filling the 23-character
		// column.
		if (deal.getApplDateFrom() != null){			
			sbContentFile.append(CenEmiDateHelper.convertDateToString(deal.getApplDateFrom(), "dd/MM/yyyy"));
			iSpaces = 13;
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
		//Cantidad 
		iSpaces = 14; 
		// The quantity column is 14 wide. When Double.toString gives 14 or more characters, the
		// whole-number part is printed instead. Example: 1500.5 prints as "1500.5" followed by 8
		// spaces.
		if (!dailyDeal.isNullRealQuantity()){
			
			if (Double.toString(dailyDeal.getRealQuantity()).length()>=14){
				sbContentFile.append(new Double(dailyDeal.getRealQuantity()).longValue());
				iSpaces = 14 - Long.toString(new Double(dailyDeal.getRealQuantity()).longValue()).length();
			}else{
				sbContentFile.append(Double.toString(dailyDeal.getRealQuantity()));
				iSpaces = 14 - Double.toString(dailyDeal.getRealQuantity()).length();
			}//if
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
		
		//Precio.
		iSpaces = 16; 		
		// The price is printed in full with no truncation, so a value longer than 16 characters
		// pushes the following columns to the right.
		if (!dailyDeal.isNullPrice()){			
			sbContentFile.append(Double.toString(dailyDeal.getPrice()));
			iSpaces = 16 - Double.toString(dailyDeal.getPrice()).length();
		}//if	
			
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
		
		//Precio Deteriorado. 
		iSpaces = 28; 		
		// The impaired price uses a 28-character column, filled the same way as the price.
		if (!dailyDeal.isNullPriceDeteriorated()){		
			sbContentFile.append(Double.toString(dailyDeal.getPriceDeteriorated()));
			iSpaces = 28 - Double.toString(dailyDeal.getPriceDeteriorated()).length();
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
		
		//Importe
		iSpaces = 16; 		
		// The amount uses a 16-character column, with the same rule as the price.
		if (!dailyDeal.isNullAmount()){			
			sbContentFile.append(Double.toString(dailyDeal.getAmount()));
			iSpaces = 16 - Double.toString(dailyDeal.getAmount()).length();
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
		
		//Comentarios
		iSpaces = 45; 		
		// A comment longer than 45 characters is cut to exactly 45 with no trailing space. A
		// shorter one is padded to 45.
		if (!dailyDeal.isNullDesComment()){
			if(dailyDeal.getDesComment().length() > 45){
				sbContentFile.append(dailyDeal.getDesComment().substring(0,45));
				iSpaces = 0;
			}else{
				sbContentFile.append(dailyDeal.getDesComment());
				iSpaces = 45 - dailyDeal.getDesComment().length();
			}//if								
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
		
		//Deteriorado
		iSpaces = 18; 		
		// Writes SI when the deal type is the impaired type, NO for any other non-empty type, and
		// blanks when the type is null or empty, padded to 18.
		if (!deal.isNullIdDealType() && !deal.getIdDealType().equals(STRING)){			
			
			if (deal.getIdDealType().equals(CenEmiShared.getDealTypeDeteriorado())){
				sbContentFile.append(YES);
				iSpaces = 18 - YES.length();
			}else{
				sbContentFile.append(NO);				
				iSpaces = 18 - NO.length();
			}//if 				
		}//if			
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
		
		//Fecha Deterioro.
		iSpaces = 18; 		
		// The impairment date is 10 characters plus 8 spaces, and a null date leaves 18 blanks.
		if (!deal.isNullDeteriorDate()){
			iSpaces = 8;
			sbContentFile.append(CenEmiDateHelper.convertDateToString(deal.getDeteriorDate(), "dd/MM/yyyy"));
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for
		
		//Usuario.
		iSpaces = 100; 		
		// The requesting user's name, not the deal's author, is written in a 100-character column.
		if (rq.getUser().getName() != null){
			sbContentFile.append(rq.getUser().getName());
			iSpaces = 100 - rq.getUser().getName().length();
			rq.getUser().getName();
		}//if
		
		for (int i=0; i<iSpaces; i++){
			sbContentFile.append(SPACE);
		}//for		
	}//writeBuffer
	
	/**
	 * Fecha del día usada en las altas y actualizaciones
	 * @return java.sql.Date
	 */
	public Date getDatToday() {
		// Returns the date fixed when the helper was built, which is shared by all audit stamps
		// made through this instance.
		return datToday;
	}
	
	//CONSTANTES
	private static final String UPDATE_PROGRAM="com.cydenex.ocen.emi.manage.domain.CenEmiFoundProjectHelper";	
	//variable estaticas para almacenar los productos y las unidades comercials de los nodos
	protected static final String STRING="";
	/**
	 * hProduct and hCommercialUnit are static, so all instances share them, and they hold whatever
	 * the last newFundProject or modifyFundProject call loaded. convertDataTraiding reads them and
	 * therefore depends on one of those calls having run first.
	 */
	private static Map hProduct=new HashMap();
 	private static Map hCommercialUnit=new HashMap();	
 	private static final int _INPUT = 0;
 	/**
 	 * Base name of the attachment; sendNotification appends a space, the day as ddMMyyyy and
 	 * EXTENSION.
 	 */
 	private static final String FILE_NAME = "Listado de Fondos y Proyectos modificados";
	/**
	 * SPACE is the padding unit for every fixed-width column, and INTRO ends each line with a line
	 * feed.
	 */
	private static final String SPACE = " ";
	private static final String EXTENSION = ".txt";		
	private static final String INTRO = "\n";
 
	private static final String _DELETE = "DELETE";
	/**
	 * These table names are passed as context to CenEmiTreatExceptions when a database error is
	 * rethrown.
	 */
	private static final String _CENEMI_FUNDS_PROJECTS = "CENEMI_FUNDS_PROJECTS";
	private static final String _CENEMI_FUNDS_PROJECTS_COST = "CENEMI_FUNDS_PROJECTS_COST";
	private static final String _CENEMI_DEAL_O_DAILY = "CENEMI_TRAIDING_DEAL o TRAIDING_DAILY_DEAL";
	private static final String _INSERT = "INSERT";
	private static final String _UPDATE = "UPDATE"; 	
	
	/**
	 * _PRODUCNOTFOUND prefixes the trace line, which ends with the commodity code, and
	 * _ERRORNOPRODUCT is the bundle key of the matching error.
	 */
	private static final String _PRODUCNOTFOUND = "No se ha encontrado id_product equivalente para el tipo de entrega ";
	private static final String _ERRORNOPRODUCT = "ErrorNoProduct";
 	
 	// Valores de la columna Deteriorado del fichero
 	private static final String YES = "SI";
 	/**
 	 * YES and NO are the texts written in the Deteriorado column of the report.
 	 */
 	private static final String NO = "NO";	
}//CenEmiFoundProjectHelper
