/*
 * Records several work-order parts in one database transaction and returns, for each part, the id
 * and lock value of the last record written for it. For each requested part, the code looks up its
 * work order and then inserts one part row per listed element. Each row gets its child detail rows
 * (personnel, cash settlement, material, work units, others and tasks), and the work order's
 * running cost and hour totals are raised and saved. After all parts, helper checks on revisions,
 * state and advance run against the last work order and part handled, and the transaction is
 * committed. Any exit without commit is rolled back, and the connection is always returned to the
 * pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderSeveralPartInsertRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service entry for the several-part insert; it inherits its request tracing and dispatch from
 * CenManTraceService, which calls executeMaintenanceBusiness.
 */
public class CenManEmWorkOrderSeveralPartInsertService extends CenManTraceService
{
	/**
	 * Pool profile name used both to take and to free the connection, so the two calls must keep
	 * the same value.
	 */
	private static final String DB_PROFILE = "dbcenman";
	
// ----------------------------------------------------------------------------
// Service implementation
// ----------------------------------------------------------------------------

 public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException, SQLException, InvalidRequest, 
		       InvalidResult, GcgcCorruptedRegisterException, 
		       MissingMandatoryFieldException, InvalidValueFormatException, DeviceException

	{

		// Taken from the pool before the try, so a failure in getConnection never reaches the
		// rollback or the freeConnection in finally.
		Connection conn = null;
		// Overwritten on every outer iteration, so after the loop it holds the flag of the last
		// part in the request.
		Boolean    BooChangeToStateToRealizateOt = null;
	
		ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart   rCenmanEmWorkOrderPart = null;
		ICenManEmWorkOrderSeveralPartInsertRequest           insertRequest      = null;
		// Gains one entry per requested work-order part and is returned only after commit.
		CenManEmWorkOrderPartResultDOMImpl                   result  			= new CenManEmWorkOrderPartResultDOMImpl();
		insertRequest 			                     			     = (ICenManEmWorkOrderSeveralPartInsertRequest)request;
		CenManEmWorkOrderPartHelper 						 		             		helper = null;
		
		// Runs before any connection is taken, so a missing mandatory field fails without touching
		// the database.
		insertRequest.validateMandatoryFields(); 			

		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
		CenmanEmOrdenTrabajo   pCenmanEmOrdenTrabajo   = null;
		
		Long   loIdOt              = null;
		String strDesParte         = null;
		Long   loIdSecuencialInventario = null;
		Long   loIdSecuencialElementos  = null;
		Double dbAvance            = null;
		Date   daFecEjecucion      = null;
		String strDesTrabajos      = null;
		String strDesAvance        = null;
		String strDesResumen       = null;

		ResourceBundle resourceBundle = null;
		
		// Messages for business errors here and in the helper come from this bundle, localized to
		// the request's language and country.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
		                                           new Locale(request.getLanguage().getLanguageCode(),
		                                           request.getCountry().getCountryCode()));
	
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart      cenmanEmWorkOrderPart = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Elementos       cenmanEmElementos = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Elementos.Elemento elemento       = null;
		
		// A connection is opened only after validation and bundle lookup have succeeded.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		
		try
		{
			//
			// Auto-commit is deactivated for the entire business method.
			//

		conn.setAutoCommit(false);
	
		// Autocommit is off from here, so every insert and update for every part stays pending
		// until the single commit at the end.
		int nElementSize = insertRequest.getWorkOrderPartCount();
		
		for (int nCount = 0; nCount < nElementSize; nCount++)
		{
			cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart(nCount);
				
			// These locals are read but not used later in this method; setCamposParteTrabajo reads
			// the same getters itself.
			loIdOt              	= cenmanEmWorkOrderPart.getIdOt();
			strDesParte         	= cenmanEmWorkOrderPart.getDesParte();
			dbAvance            	= cenmanEmWorkOrderPart.getAvance();
			daFecEjecucion      	= cenmanEmWorkOrderPart.getFecEjecucion();
			strDesTrabajos      	= cenmanEmWorkOrderPart.getDesTrabajos();
			strDesAvance        	= cenmanEmWorkOrderPart.getDesResumen();
			strDesResumen       	= cenmanEmWorkOrderPart.getDesAvance();
			BooChangeToStateToRealizateOt = cenmanEmWorkOrderPart.getFlgChangeToStateToRealizateOt();
			
			// Built here only to supply the work-order id for the lookup below; the element loop
			// builds a fresh entity for each insert.
			pCenmanEmOtParteTrabajo = this.setCamposParteTrabajo(cenmanEmWorkOrderPart);

			// The work order found here is shared by every element of this part, so each
			// insertOnePart call adds to the totals already added by earlier elements.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOtParteTrabajo.getIdOt());
			
			// A part whose work order does not exist aborts the whole request; nothing has been
			// committed yet, so finally rolls back the rows from earlier parts.
			if (null == pCenmanEmOrdenTrabajo)
        		throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);

			cenmanEmElementos = cenmanEmWorkOrderPart.getElementos();
			
			int nElementsSize = cenmanEmElementos.getElementoCount();
			
			// One part row is inserted per element; a part with no elements inserts no rows and
			// adds nothing to the work order.
			for (int int_j= 0; int_j < nElementsSize; int_j++)
			{
				elemento = cenmanEmElementos.getElemento(int_j);
			
				// A new entity per element, so newId and insert act on a record that has not yet
				// been given an id.
				pCenmanEmOtParteTrabajo = this.setCamposParteTrabajo(cenmanEmWorkOrderPart);
				
				// The id must be assigned before insertOnePart, which keys every child row on
				// getIdParte.
				pCenmanEmOtParteTrabajo.newId(conn);
				
				// Create, update and part dates all come from the current time and are truncated
				// to java.sql.Date.
				pCenmanEmOtParteTrabajo.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
				pCenmanEmOtParteTrabajo.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
				// The audit user is stored as text by concatenating the user id with an empty
				// string.
				pCenmanEmOtParteTrabajo.setUpdateUser("" + request.getUser().getId());
				pCenmanEmOtParteTrabajo.setUpdateProgram(this.getClass().getName());
				
				// A null element id is written as an explicit SQL null through the setNull method
				// rather than left unset.
				loIdSecuencialInventario = elemento.getIdSecuencialInventario();
				
				if ( null == loIdSecuencialInventario)
					pCenmanEmOtParteTrabajo.setNullIdSecuencialInventario();
				else 
					pCenmanEmOtParteTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
				
				loIdSecuencialElementos = elemento.getIdSecuencialElementos();
				
				if ( null == loIdSecuencialElementos)
					pCenmanEmOtParteTrabajo.setNullIdSecuencialElementos();
				else 
					pCenmanEmOtParteTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
                
				// Each element asks the helper for a part number for this work order with the
				// current user, so two elements of one part get separate calls.
				pCenmanEmOtParteTrabajo.setNumParte((new CenManEmWorkOrderPartHelper()).readOrCreateSequence(conn, loIdOt, "" + request.getUser().getId()) );									  
				pCenmanEmOtParteTrabajo.setFecParte(new java.sql.Date((new java.util.Date()).getTime()));

				// Rows inserted by this service are always marked as not being a regularization.
				pCenmanEmOtParteTrabajo.setFlgRegularizacion(false);
				// The part row is inserted before its children, so the child rows can refer to its
				// id.
				pCenmanEmOtParteTrabajo.insert(conn);
			
				insertOnePart(conn, pCenmanEmOtParteTrabajo, cenmanEmWorkOrderPart, request, resourceBundle, pCenmanEmOrdenTrabajo);
			}		
								
			// One result entry per requested part, carrying the id and optimistic-lock value of
			// the last row inserted for it.
			rCenmanEmWorkOrderPart = new ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart();
			
			rCenmanEmWorkOrderPart.setIdParte(new Long(pCenmanEmOtParteTrabajo.getIdParte()));
			rCenmanEmWorkOrderPart.setOptimistLock(new Long(pCenmanEmOtParteTrabajo.getOptimistLock()));

			result.addCenManEmWorkOrderPart(rCenmanEmWorkOrderPart);
			
		}
		
		// After the loop both pCenmanEmOrdenTrabajo and pCenmanEmOtParteTrabajo refer to the last
		// part and element processed, and the checks below run only against them.
		helper = new CenManEmWorkOrderPartHelper(false);	
				
		// With the flag set, the steps run as: real start date, revision check, state change, and
		// a second revision check against the changed state. Without it, only one revision check
		// runs.
		if (BooChangeToStateToRealizateOt != null && BooChangeToStateToRealizateOt.booleanValue())
		{				
			helper.changeRealInitialDateOt(pCenmanEmOrdenTrabajo, conn, request, resourceBundle);							  
			
			helper.checkRevisionsSeveralPart(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, request, resourceBundle);			
										
			helper.changeToStateToRealizateOt(pCenmanEmOrdenTrabajo, conn, request, resourceBundle);
 
			helper.checkRevisionsSeveralPart(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, request, resourceBundle);
		}
		else				
			helper.checkRevisionsSeveralPart(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, request, resourceBundle);
		
		// The advance check runs on both branches, after the revision checks.
		helper.checkAdvance(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, request, resourceBundle);
					
		// The single commit covers every part, every child row and every work-order update made
		// above.
		conn.commit();
	
		}
		catch (SQLException sqle)
		{
			// Only SQL errors are logged and rolled back here before being rethrown; business and
			// request exceptions pass straight to finally.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally
		{
			// On a successful path commit has already run, so this rollback only discards work
			// still pending when an exception escapes.
			conn.rollback();
	
			// Returns the connection under the same profile and class name used to obtain it.
			Pool.getInstance().freeConnection(DB_PROFILE, 
		                                  getClass().getName(), 
                                          conn);
		}
	
		// Reached only when nothing was thrown, that is, after the commit.
		return result;
	
	}
	
	
 	/**
 	 * Writes all child rows of one inserted part, then adds this part's totals to the work order
 	 * and updates it. It must run after the part row is inserted and uses the caller's connection
 	 * and transaction. Totals come from a helper created inside the call, so they cover the nodes
 	 * inserted here. The work-order object is changed in place, so the caller sees the raised
 	 * totals.
 	 */
 	private void insertOnePart( Connection 	conn, 
								CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo,
 								ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart cenmanEmWorkOrderPart,
 								Request request,
								ResourceBundle resourceBundle,
								CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo)
	throws SQLException, InvalidRequest, InvalidResult, 
		   GcgcCorruptedRegisterException,BusinessRuleException,DeviceException
	{
		
		// Each insert call below goes through this helper instance, and the totals read from it
		// later come from the same instance.
		CenManEmWorkOrderPartHelper helper = new CenManEmWorkOrderPartHelper(false);	
			
		// Item counts per child list; a count of zero skips its loop.
		int                    int_ownPersonnelNumber      = 0;                         
		int                    int_externalPersonnelNumber = 0;		
		int                    int_cashSettlementNumber    = 0;                          
		int                    int_materialNumber          = 0;                         
		int                      int_workUnitsNumber         = 0;                           
		int                    int_othersNumber            = 0;      
		int                    int_tasksNumber             = 0;                                                 
		
		CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;
		CenmanEmParteAdmin pCenmanEmParteAdmin    = null;
		
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.OwnPersonnel						 cenmanEmOwnPersonnel       = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList       cenmanEmOwnPersonnelList   = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.ExternalPersonnel 					 cenmanEmExternalPersonnel   = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList  cenmanEmExternalPersonnelList   = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.CashSettlement 	  				 cenmanEmCashSettlement     = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList 	 cenmanEmCashSettlementList   = null; 
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Material 							 cenmanEmMaterial           = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Material.MaterialList				 cenmanEmMaterialList       = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.WorkUnits 							 cenmanEmWorkUnits            = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList			 cenmanEmWorkUnitsList        = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Others 			  				 cenmanEmOthers             = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Others.OthersList   				 cenmanEmOthersList         = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Tasks 								 cenmanEmTasks              = null;
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Tasks.TasksList					 cenmanEmTasksList          = null;
		                                                                              

		//Obtencion de todos los nodos hijos
		cenmanEmOwnPersonnel       = cenmanEmWorkOrderPart.getOwnPersonnel();
		// The child groups are fetched once and read below in a fixed order: own personnel,
		// external personnel, cash settlement, material, work units, others, tasks.
		cenmanEmExternalPersonnel  = cenmanEmWorkOrderPart.getExternalPersonnel();
		cenmanEmCashSettlement     = cenmanEmWorkOrderPart.getCashSettlement();
		cenmanEmMaterial             = cenmanEmWorkOrderPart.getMaterial();
		cenmanEmWorkUnits            = cenmanEmWorkOrderPart.getWorkUnits();
		cenmanEmOthers             = cenmanEmWorkOrderPart.getOthers();
		cenmanEmTasks			   = cenmanEmWorkOrderPart.getTasks();
		
		// Own personnel is the only group tested for null before use; when it is absent, no
		// own-personnel rows are inserted.
		if(null != cenmanEmOwnPersonnel )
        {
            int_ownPersonnelNumber = cenmanEmOwnPersonnel.getOwnPersonnelListCount();                                                      
                                    
			for(int int_i=0; int_i < int_ownPersonnelNumber; int_i++)
			{

				cenmanEmOwnPersonnelList = cenmanEmOwnPersonnel.getOwnPersonnelList(int_i);
				
				helper.insertOwnPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),
				                              cenmanEmOwnPersonnelList, request);

			}
		}

		// Hours and person counts for external personnel are summed across the list, skipping null
		// values. For example, rows with hours 3.5 and null and persons 2 and 1 give 3.5 hours and
		// 3 persons.
		int_externalPersonnelNumber = cenmanEmExternalPersonnel.getExternalPersonnelListCount();
		double doNumHorasTotal = 0;
		long loNumPersonas    = 0;
    
          
		if(int_externalPersonnelNumber > 0)
		{

			for(int int_i=0; int_i < int_externalPersonnelNumber; int_i++)
			{
				cenmanEmExternalPersonnelList = cenmanEmExternalPersonnel.getExternalPersonnelList(int_i);
				if (cenmanEmExternalPersonnelList.getNumHoras() != null)
					doNumHorasTotal = doNumHorasTotal + cenmanEmExternalPersonnelList.getNumHoras().doubleValue();
				if (cenmanEmExternalPersonnelList.getNumPersonas() != null)
					loNumPersonas = loNumPersonas + cenmanEmExternalPersonnelList.getNumPersonas().longValue();
				// Each external row is linked to the part and to the work order's order id,
				// wrapped as a Long.
				helper.insertExternalPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),
				                                   new Long(pCenmanEmOrdenTrabajo.getIdPedido()),
										           cenmanEmExternalPersonnelList, request, pCenmanEmOrdenTrabajo);

			}

			// One summary row per part is written, and only when at least one external personnel
			// row exists.
			pCenmanEmParteAdmin = new CenmanEmParteAdmin();
			pCenmanEmParteAdmin.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanEmParteAdmin.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanEmParteAdmin.setUpdateUser("" + request.getUser().getId());
			pCenmanEmParteAdmin.setUpdateProgram(this.getClass().getName());
			pCenmanEmParteAdmin.setIdParte(pCenmanEmOtParteTrabajo.getIdParte());
			// The stored amount is the helper's cash-settlement total plus its admin personnel
			// total, so the cash-settlement figure is included even though those rows are inserted
			// later.
			pCenmanEmParteAdmin.setImpTotal(helper.getTotalMoneyPersonnelCashSettlement() +
				   							helper.getTotalMoneyPersonnelAdmin());
			pCenmanEmParteAdmin.setNumHorasTotal(doNumHorasTotal);
			pCenmanEmParteAdmin.setNumPersonasTotal(loNumPersonas);
			pCenmanEmParteAdmin.insert(conn);
		}
		
               
		// Cash-settlement rows are inserted after the admin summary, one per list entry.
		int_cashSettlementNumber = cenmanEmCashSettlement.getCashSettlementListCount();
               
		for(int int_i=0; int_i < int_cashSettlementNumber; int_i++)
		{
			cenmanEmCashSettlementList = cenmanEmCashSettlement.getCashSettlementList(int_i);
			helper.insertCashSettlementNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),
										    cenmanEmCashSettlementList, request);
		} 

   
		// One material row per list entry, each linked to the part id.
		int_materialNumber = cenmanEmMaterial.getMaterialListCount();
               
		for(int int_i=0; int_i <int_materialNumber ; int_i++)
		{
			cenmanEmMaterialList = cenmanEmMaterial.getMaterialList(int_i);
			helper.insertMaterialNode(conn , pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmMaterialList, request);
		} 

               
		// Work units are inserted first so the helper totals read below include every unit in the
		// list.
		int_workUnitsNumber = cenmanEmWorkUnits.getWorkUnitsListCount();
                                  
		for(int int_i=0; int_i < int_workUnitsNumber; int_i++)
		{
			cenmanEmWorkUnitsList = cenmanEmWorkUnits.getWorkUnitsList(int_i);
			helper.insertWorkUnitNode(conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmWorkUnitsList, request);
		} 
	
		// A work-unit summary row is written only when the list is non-empty, holding the helper's
		// people, hours, money and unit-count totals.
		if (int_workUnitsNumber > 0)
		{
			 pCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
			 
			 // The summary row gets its own id before its fields are set and before insert.
			 pCenmanEmParteTotalUuoo.newId(conn);
			 
			 pCenmanEmParteTotalUuoo.setIdParte(pCenmanEmOtParteTrabajo.getIdParte());
			 pCenmanEmParteTotalUuoo.setNumPersonas(helper.getTotalPeopleWorkUnits());
			 pCenmanEmParteTotalUuoo.setNumHoras(helper.getTotalHoursWorkUnits());
			 pCenmanEmParteTotalUuoo.setImpTotal(helper.getTotalMoneyWorkUnits());
			 pCenmanEmParteTotalUuoo.setNumUuoo(helper.getTotalNumberWorkUnits());
			 pCenmanEmParteTotalUuoo.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			 pCenmanEmParteTotalUuoo.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			 pCenmanEmParteTotalUuoo.setUpdateUser("" + request.getUser().getId());
			 pCenmanEmParteTotalUuoo.setUpdateProgram(this.getClass().getName());
			 pCenmanEmParteTotalUuoo.insert(conn);
		}

		
		// One row per entry in the others list, linked to the part id.
		int_othersNumber = cenmanEmOthers.getOthersListCount();
                                   
		for(int int_i=0; int_i < int_othersNumber; int_i++)
		{
			cenmanEmOthersList = cenmanEmOthers.getOthersList(int_i);
			helper.insertOthersNode(conn , pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmOthersList, request);
		} 

		
		// One row per task entry, the last child group written before the work order is updated.
		int_tasksNumber = cenmanEmTasks.getTasksListCount();
		
		for(int int_i=0; int_i < int_tasksNumber; int_i++)
		{
			cenmanEmTasksList = cenmanEmTasks.getTasksList(int_i);
			helper.insertTaskNode(conn , pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmTasksList, request);
		} 
    
		//Valores Acumulados
		pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio() +
		                                             helper.getTotalMoneyInternalPersonnel());
		// Each work-order figure becomes its stored value plus this part's helper total. For
		// example, a cost of 100 with a helper total of 25 becomes 125, and if a second element of
		// the same part also adds 25, the same object reaches 150.
		pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio() +
		                                             helper.getTotalHoursInternalPersonnel());
		//Coste Personal Contrata     (Administrativo)
		pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() +
                                                         helper.getTotalMoneyPersonnelAdmin());
     	//Horas Personal Externo
     	pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno() +
                                    helper.getTotalHoursExternalPersonnel());
		//Coste Personal Contrata     ( Tanto Alzado)

		pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() +
                                                        helper.getTotalMoneyPersonnelCashSettlement());
 		//Horas Tanto Alzado
		pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() +
		                                          helper.getTotalHoursCashSettlement());
		//Numero Unidades de Obra
		pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() +
		                                            helper.getTotalNumberWorkUnits());
		//Coste UUOO
		pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() +
		                                           helper.getTotalMoneyWorkUnits());
		//Horas UUOO
		pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() +
		                                           helper.getTotalHoursWorkUnits());
		//Coste Material Propio (Generale)
		pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
		                                                     helper.getTotalMoneyOwnMaterialGeneral());
		//Coste Material Propio (Especifi)
		pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() +
		                                                     helper.getTotalMoneyOwnMaterialSpecific());
		//Coste Material Externo
		pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.getCosteMaterialExterno() +
		                                              helper.getTotalMoneyExternalMaterial());
		//Coste Otros Propio
		pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio() +
		                                          helper.getTotalMoneyInternalOthers());
		//Coste Otros Externo
		pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno() +
		                                           helper.getTotalMoneyExternalOthers());
		
		// A single update writes every accumulated figure in the caller's transaction, so it is
		// undone along with the part rows if the request later fails.
		pCenmanEmOrdenTrabajo.update(conn);

	}
	
	/**
	 * Copies the header fields of a requested part into a new, unsaved part entity. Each null
	 * input is written with the matching setNull method, so the entity records an explicit SQL
	 * null rather than a default.
	 */
	private CenmanEmOtParteTrabajo setCamposParteTrabajo( ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart cenmanEmWorkOrderPart )
	throws InvalidRequest
	{		
		// The header values are read again on every call, so each entity built for the same part
		// carries the same header.
		Long   loIdOt              = cenmanEmWorkOrderPart.getIdOt();
		String strDesParte         = cenmanEmWorkOrderPart.getDesParte();
		Double dbAvance            = cenmanEmWorkOrderPart.getAvance();
		Date   daFecEjecucion      = cenmanEmWorkOrderPart.getFecEjecucion();
		String strDesTrabajos      = cenmanEmWorkOrderPart.getDesTrabajos();
		String strDesAvance        = cenmanEmWorkOrderPart.getDesAvance();
		String strDesResumen       = cenmanEmWorkOrderPart.getDesResumen();
		
		
		// Both locals stay null, so the entity always leaves with these two ids set to null; the
		// element loop fills them afterwards.
		Long   loIdSecuencialInventario = null;
		Long   loIdSecuencialElementos  = null;


		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
		

		// Because the caller reads the work order by this id, a null id leads to a failed lookup
		// and the CantFindEntity error.
		if ( null == loIdOt)
			pCenmanEmOtParteTrabajo.setNullIdOt();
		else 
			pCenmanEmOtParteTrabajo.setIdOt(loIdOt);

		if ( null == strDesParte)
			pCenmanEmOtParteTrabajo.setNullDesParte();
		else 
			pCenmanEmOtParteTrabajo.setDesParte(strDesParte);


		if ( null == loIdSecuencialInventario)
			pCenmanEmOtParteTrabajo.setNullIdSecuencialInventario();
		else 
			pCenmanEmOtParteTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);

		if ( null == loIdSecuencialElementos)
			pCenmanEmOtParteTrabajo.setNullIdSecuencialElementos();
		else 
			pCenmanEmOtParteTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);

		if ( null == dbAvance)
			pCenmanEmOtParteTrabajo.setNullAvance();
		else 
			pCenmanEmOtParteTrabajo.setAvance(dbAvance.doubleValue());

		// The request date is converted to java.sql.Date from its milliseconds.
		if ( null == daFecEjecucion)
			pCenmanEmOtParteTrabajo.setNullFecEjecucion();
		else 
			pCenmanEmOtParteTrabajo.setFecEjecucion(new java.sql.Date(daFecEjecucion.getTime()));

		if ( null == strDesTrabajos)
			pCenmanEmOtParteTrabajo.setNullDesTrabajos();
		else 
			pCenmanEmOtParteTrabajo.setDesTrabajos(strDesTrabajos);

		if ( null == strDesAvance)
			pCenmanEmOtParteTrabajo.setNullDesAvance();
		else 
			pCenmanEmOtParteTrabajo.setDesAvance(strDesAvance);

		if ( null == strDesResumen)
			pCenmanEmOtParteTrabajo.setNullDesResumen();
		else 
			pCenmanEmOtParteTrabajo.setDesResumen(strDesResumen);

				
		
        // The returned entity has no id yet; callers must call newId before insert.
        return pCenmanEmOtParteTrabajo;
	}

}
