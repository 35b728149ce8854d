/*
 * Applies an update request for one or more work-order parts: each part's header row is rewritten,
 * and its detail sections (own staff, external staff, lump-sum staff, material, work units,
 * others, tasks) are replaced by deleting the stored rows and inserting the request's rows through
 * a CenManEmRoundPartHelper. executeBusiness runs exeMainBusiness on a connection with auto-commit
 * off and commits only when it returns, so every part is written or none is. After the loop, the
 * cost and hour totals of the round (CenmanEmRondas) are shifted by the difference between the
 * helper's new totals and the totals a CenManEmWorkOrderPartCostsHelper took before the rewrite.
 * The result carries the optimistic-lock values read back after the updates.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Instances hold the four counters below as state between calls, so exeMainBusiness sets them back
 * to zero each time it starts.
 */
public class CenManEmRoundPartUpdateService extends CenManStandardService {
	private   static final String DB_PROFILE    = "dbcenman";
	 
	/**
	 * Set to zero at the start of every exeMainBusiness call; no other method shown reads or
	 * writes them.
	 */
	private double dou_externalPersonnel = 0;
	private double dou_workUnits = 0;
	private double dou_workUnitsHours = 0;
	private long lon_workUnitsPeople = 0;

	/**
	 * Passed as an Integer, as the second argument of String_helper.format, whenever a
	 * saving-error message is built.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code given to every CenBusinessRuleException raised or converted here; the literal
	 * -100 used in the direct throws has the same value.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key of the saving-error message, used both as the exception key and to look up the
	 * message text; _PART is its only format argument.
	 */
	private static final String _SAVING_ERROR       = "ErrorSavingInDB";
	private static final String _PART               = "PART";

	/**
	 * Entry point for the standard service: it takes the request and connection from the
	 * ExecuteObject, runs the whole update and stores the result for getResult.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
	
		Connection                              conn     = null;
		ICenManEmWorkOrderPartResult            result   = null;
		ICenManEmWorkOrderPartUpdateRequest     insertRequest = null;
	


			  insertRequest = (ICenManEmWorkOrderPartUpdateRequest)object.getRequest();
			  conn      = object.getConnection();
			  try{
				 // Auto-commit is switched off so that the deletes, inserts and updates for all
				 // parts and the round become one transaction; the commit on the next lines runs
				 // only if exeMainBusiness returns without throwing.
				 conn.setAutoCommit(false);
		    	 result = exeMainBusiness(conn,  object.getBundle(),  object, insertRequest);
		    	 conn.commit();
		    	 // Set only after the commit, so getResult sees a result only for an update that
		    	 // was committed.
		    	 object.setBusinessObject(result);
				}catch(SQLException e){
					// A SQLException from setAutoCommit or commit becomes a business-rule error
					// with the same key and message text that exeMainBusiness uses for its own SQL
					// failures.
					String KEY = _SAVING_ERROR;
					Object[] ARGS = {_PART};
					String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
					Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
				} 
	}
	/**
	 * Returns the object that executeBusiness stored, cast to the part result type; if
	 * executeBusiness did not reach setBusinessObject, this is whatever the ExecuteObject already
	 * held.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{

		ICenManEmWorkOrderPartResult result = null;
		result = (ICenManEmWorkOrderPartResult) object.getBusinessObject() ;

		 return result;
	}
	/**
	 * Replaces all own-personnel rows of the part: every stored row with this id_parte is deleted
	 * first, then each entry of the request node is inserted through the helper, so the stored set
	 * ends up equal to the request's list.
	 */
	private void updateOwnPersonnelNode (Connection          conn, 
		 							 long                    lon_idParte,
									 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel    cenmanEmOwnPersonnel, 
		  				    		 Request                 request,
		  				    		 CenManEmRoundPartHelper helper) throws  
		  				    		 SQLException,InvalidRequest, InvalidResult,GcgcCorruptedRegisterException
	{
		int int_ownPersonnelNumber = 0;
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
		Vector list = null ;
		
		// The filter is built by joining the numeric part id onto the column name, e.g. part 42
		// gives "id_parte = 42".
		list = CenmanEmParteRrhhPropio.search( conn,		"id_parte = " + lon_idParte,			null );
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteRrhhPropio = (CenmanEmParteRrhhPropio) list.elementAt(int_i);
			pCenmanEmParteRrhhPropio.delete(conn);
		}
		// With a count of zero the old rows are still deleted and nothing is inserted, so sending
		// an empty node clears the section.
		int_ownPersonnelNumber = cenmanEmOwnPersonnel.getOwnPersonnelListCount();
		
		for (int int_i = 0; int_i < int_ownPersonnelNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnelList = cenmanEmOwnPersonnel.getOwnPersonnelList(int_i);
			helper.insertOwnPersonnelNode(conn,
					                      lon_idParte,
					                      cenmanEmOwnPersonnelList,
					                      request );
		}

		 
	}
	/**
	 * Replaces the external-personnel rows and the single admin summary row of the part. The
	 * entries are inserted one by one with the round's order id (loIdPedido), and when there is at
	 * least one entry a new summary row is written with the summed hours and people and a money
	 * total taken from the helper.
	 */
	private void updateExternalPersonnelNode (Connection          conn,  
		 				 			      long                    lon_idParte ,
		 				 			      Long loIdPedido,
							              ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel  cenmanEmExternalPersonnel,
							              Request                 request,
							               CenManEmRoundPartHelper helper ) throws  SQLException, 	InvalidRequest, 
							                InvalidResult,  	GcgcCorruptedRegisterException, DeviceException,
							                BusinessRuleException
	{
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = null;
		Vector  list = null;
		int int_externalPersonnelNumber = 0;
		CenmanEmParteAdmin pCenmanEmParteAdmin = null;
		
		list = CenmanEmParteRrhhAdmin.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin) list.elementAt(int_i);
			pCenmanEmParteRrhhAdmin.delete(conn);
		}
		// The summary row is keyed by the part id alone; it is deleted before the count is
		// checked, so an empty list leaves the part with no summary row.
		pCenmanEmParteAdmin = CenmanEmParteAdmin.read(conn,lon_idParte);
		if (pCenmanEmParteAdmin != null) pCenmanEmParteAdmin.delete(conn);
		int_externalPersonnelNumber = cenmanEmExternalPersonnel.getExternalPersonnelListCount();
		if ( int_externalPersonnelNumber > 0 )
		{
			double doNumHorasTotal = 0;
			long loNumPersonas = 0;
			for (int int_i = 0; int_i < int_externalPersonnelNumber; int_i++)
			{
				ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList  cenmanEmExternalPersonnelList =   cenmanEmExternalPersonnel.getExternalPersonnelList(int_i);
				// Entries with null hours or null people are skipped in the sums. For example,
				// entries (3.5 h, 2 people) and (null h, 1 person) give doNumHorasTotal 3.5 and
				// loNumPersonas 3.
				if (cenmanEmExternalPersonnelList.getNumHoras() != null) 
					doNumHorasTotal += cenmanEmExternalPersonnelList.getNumHoras().doubleValue();
				if (cenmanEmExternalPersonnelList.getNumPersonas()!= null) 
					loNumPersonas += cenmanEmExternalPersonnelList.getNumPersonas().longValue();
				helper.insertExternalPersonnelNode(conn,
								                   lon_idParte,
								                   loIdPedido,
								                   cenmanEmExternalPersonnelList,
								                   request);
			}
			// A fresh summary row is built rather than the deleted one being updated, so its
			// creation date is reset on every update.
			pCenmanEmParteAdmin = new CenmanEmParteAdmin();
			pCenmanEmParteAdmin.setIdParte(lon_idParte);
			// The amount is read from the helper at this moment; exeMainBusiness calls this method
			// before updateCashSettlementNode on the same helper for the same part, so changing
			// that call order changes what the helper can report here.
			pCenmanEmParteAdmin.setImpTotal(helper.getTotalMoneyPersonnelCashSettlement()+ helper.getTotalMoneyPersonnelAdmin());
			pCenmanEmParteAdmin.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmParteAdmin.setUpdateDate( new Date((new java.util.Date()).getTime()) );
			pCenmanEmParteAdmin.setUpdateUser(request.getUser().getId() +"");
			pCenmanEmParteAdmin.setUpdateProgram( this.getClass().getName() );
			pCenmanEmParteAdmin.setNumHorasTotal(doNumHorasTotal);
			pCenmanEmParteAdmin.setNumPersonasTotal(loNumPersonas);
			pCenmanEmParteAdmin.insert(conn);
		}
		
	}
	/**
	 * Replaces the lump-sum (cash settlement) rows of the part: all rows with this id_parte are
	 * deleted, then each request entry is inserted through the helper; no summary row is kept for
	 * this section.
	 */
	private void updateCashSettlementNode (Connection          conn,  
		 				 			      long                    lon_idParte,
							              ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement    cenmanEmCashSettlement,
							              Request                 request,
							              CenManEmRoundPartHelper helper  ) throws SQLException, InvalidRequest, 
							              InvalidResult, 	GcgcCorruptedRegisterException
	{
		CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = null;
		Vector  list = null;
		int int_cashSettlementNumber = 0;
		
		list = CenmanEmParteTantoAlzado.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado) list.elementAt(int_i);
			pCenmanEmParteTantoAlzado.delete(conn);
		}
		int_cashSettlementNumber = cenmanEmCashSettlement.getCashSettlementListCount();
		for (int int_i = 0; int_i < int_cashSettlementNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList  cenmanEmCashSettlementList = cenmanEmCashSettlement.getCashSettlementList(int_i);
			helper.insertCashSettlementNode(conn,
							                lon_idParte,
							                cenmanEmCashSettlementList,
					                        request);
		}
		
	}
	/**
	 * Replaces the material rows of the part in the same delete-then-insert way; the helper's
	 * insertMaterialNode may throw BusinessRuleException, which exeMainBusiness converts.
	 */
	private void updateMaterialNode (Connection          conn,  
			 						long                    lon_idParte,
			 						ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material  cenmanEmMaterial,
			 						Request                 request,
			 						CenManEmRoundPartHelper helper ) throws SQLException,  InvalidRequest, 
			 						InvalidResult,GcgcCorruptedRegisterException, BusinessRuleException
	{
		CenmanEmParteMaterial pCenmanEmParteMaterial = null;
		Vector  list = null;
		int int_materialNumber = 0;
		
		list = CenmanEmParteMaterial.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteMaterial = (CenmanEmParteMaterial) list.elementAt(int_i);
			pCenmanEmParteMaterial.delete(conn);
		}
		int_materialNumber = cenmanEmMaterial.getMaterialListCount();
		for (int int_i = 0; int_i < int_materialNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = cenmanEmMaterial.getMaterialList(int_i);
			helper.insertMaterialNode(conn,
			                          lon_idParte,
			                          cenmanEmMaterialList,
			                          request);
		}
		
	}
	/**
	 * Replaces the work-unit rows and the work-unit total row of the part, then writes a new total
	 * row from the helper's people, hours, money and unit counts when the request has at least one
	 * entry.
	 */
	private void updateWorkUnitNode (Connection          conn,  
			 				        long                    lon_idParte,
			 				        ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits  cenmanEmWorkUnits,
						            Request                 request,
						            CenManEmRoundPartHelper helper) throws SQLException, 	InvalidRequest, 
			  				    	InvalidResult,	GcgcCorruptedRegisterException
	{
		int int_workUnitsNumber = 0;
		CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = null;
		Vector  list = null;
		CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;
		
		list = CenmanEmParteUnidadesObra.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra) list.elementAt(int_i);
			pCenmanEmParteUnidadesObra.delete(conn);
		}
		// The first result vector is emptied before the variable is reused for the search on the
		// total table.
		list.clear();
		list = CenmanEmParteTotalUuoo.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo) list.elementAt(int_i);
			pCenmanEmParteTotalUuoo.delete(conn);
		}
		int_workUnitsNumber = cenmanEmWorkUnits.getWorkUnitsListCount();
		for (int int_i = 0; int_i < int_workUnitsNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList = cenmanEmWorkUnits.getWorkUnitsList(int_i);
			helper.insertWorkUnitNode(conn,lon_idParte,cenmanEmWorkUnitsList,request );
		}
		// With no entries, both the detail rows and the total row are gone after this method, and
		// no new total is created.
		if (int_workUnitsNumber > 0)
		{
			pCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
			// newId assigns the key of the new total row from the connection before any field is
			// set or the row is inserted.
			pCenmanEmParteTotalUuoo.newId(conn);
			pCenmanEmParteTotalUuoo.setIdParte(lon_idParte);
			
			pCenmanEmParteTotalUuoo.setNumPersonas(helper.getTotalPeopleWorkUnits());
			pCenmanEmParteTotalUuoo.setNumHoras(helper.getTotalHoursWorkUnits());
			pCenmanEmParteTotalUuoo.setImpTotal(helper.getTotalMoneyWorkUnits());
			pCenmanEmParteTotalUuoo.setNumUuoo(helper.getTotalNumberWorkUnits());
			
			pCenmanEmParteTotalUuoo.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmParteTotalUuoo.setUpdateDate( new Date((new java.util.Date()).getTime()) );
			pCenmanEmParteTotalUuoo.setUpdateUser(request.getUser().getId() +"");
			pCenmanEmParteTotalUuoo.setUpdateProgram( this.getClass().getName() );
			pCenmanEmParteTotalUuoo.insert(conn);

		}
	}
	/**
	 * Replaces the "others" cost rows of the part: every row with this id_parte is deleted, then
	 * each request entry is inserted through the helper.
	 */
	private void updateOthersNode (Connection          conn,  
								  long                    lon_idParte,
								  ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others  cenmanEmOthers,
								  Request                 request,
								  CenManEmRoundPartHelper helper) 
								  throws SQLException, 	
								  			InvalidRequest, 
								  			InvalidResult,
								  			GcgcCorruptedRegisterException,
								  			CenBusinessRuleException
	{
		CenmanEmParteOtros pCenmanEmParteOtros = null;
		Vector  list = null;
		int int_othersNumber = 0;
		
		list = CenmanEmParteOtros.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteOtros = (CenmanEmParteOtros) list.elementAt(int_i);
			pCenmanEmParteOtros.delete(conn);
		}
		int_othersNumber = cenmanEmOthers.getOthersListCount();
		for (int int_i = 0; int_i < int_othersNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = cenmanEmOthers.getOthersList(int_i);
			helper.insertOthersNode(conn,lon_idParte,cenmanEmOthersList,
                                 request );
		}
		 
	}
	/**
	 * Replaces the task rows of the part with the request's tasks; unlike the other sections,
	 * exeMainBusiness calls it whenever the tasks node is present, with no T flag.
	 */
	private void updateTaskNode(Connection          conn,   
								  long                    lon_idParte,
								  ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks  cenmanEmTasks,
								  Request                 request,
								  CenManEmRoundPartHelper helper) throws 		SQLException, 	
								  	InvalidRequest, 
								  	InvalidResult,
								  	GcgcCorruptedRegisterException,
								  	CenBusinessRuleException
	{
		CenmanEmParteTareas pCenmanEmParteTareas = null;
		Vector  list = null;
		int int_tasksNumber = 0;
		
		list = CenmanEmParteTareas.search(conn, "id_parte = " + lon_idParte, null);
		for (int int_i = 0; int_i < list.size(); int_i++)
		{
			pCenmanEmParteTareas = (CenmanEmParteTareas) list.elementAt(int_i);
			pCenmanEmParteTareas.delete(conn);
		}
		int_tasksNumber = cenmanEmTasks.getTasksListCount();
		for (int int_i = 0; int_i < int_tasksNumber; int_i++)
		{
			ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = cenmanEmTasks.getTasksList(int_i);
			helper.insertTaskNode(conn,lon_idParte,cenmanEmTasksList,
                   request);
		}
			 
	}
	/**
	 * Processes every part in the request in order, then applies the cost changes to the round and
	 * builds the result. Its return value, executeBusiness's commit and getResult all rely on it;
	 * any checked failure it catches is turned into a CenBusinessRuleException, so the caller sees
	 * only that type.
	 */
	public  ICenManEmWorkOrderPartResult exeMainBusiness(Connection							 conn,
					                                     ResourceBundle						 resource,
					                              		 ExecuteObject						 object,
					                              		 ICenManEmWorkOrderPartUpdateRequest insertRequest
					                              		 ) throws CenBusinessRuleException 
			 
			 {
				 CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
				 CenmanEmRondas pCenmanEmOrdenTrabajo = null;
				 ICenManEmWorkOrderPartResult                        result                          = null;
				 ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart rCenmanEmWorkOrderPart          = null;
				 Long																	   loIdParte  						 = null;
				 String																		strDesParte  					 = null;
				 Long																	   loIdSecuencialInventario  		 = null;
				 Long																	   loIdSecuencialElementos  		 = null;
				 Long     															       loIdOt  						 = null;
				 Double																	   dbAvance  						 = null;
				 java.util.Date 														daFecEjecucion						 = null;
				 String 																strDesTrabajos  			        = null;
				 String 																strDesAvance  					    = null;
				 String 																strDesResumen  				     = null;
				 Long 																	loOptimistLock  					   = null;
				 Boolean 																BooRegularization  				    =null;
				 Boolean                                                                BooChangeToStateToRealizateOt        =null;
				 CenManEmRoundPartHelper helper  = null;
				 CenManEmWorkOrderPartCostsHelper costHelper = null;
				 int int_ownPersonnelNumber  = 0;
				 int int_externalPersonnelNumber = 0;
				 int int_cashSettlementNumber = 0;
				 int int_materialNumber = 0;
				 int int_workUnitsNumber = 0;
				 int int_othersNumber = 0;
				 int int_tasksNumber = 0;
				 double dou_amountWorkOrder = 0;
				 double dou_amountThisPart = 0;
				 // These instance counters are reset here because one service instance can run
				 // exeMainBusiness more than once.
				 dou_externalPersonnel = 0;
				 dou_workUnits = 0;
				 dou_workUnitsHours = 0;
				 lon_workUnitsPeople = 0;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart                                       cenmanEmWorkOrderPart = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel                          cenmanEmOwnPersonnel = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList         cenmanEmOwnPersonnelList = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel						 cenmanEmExternalPersonnel = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnelList = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement cenmanEmCashSettlement = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlementList = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material cenmanEmMaterial = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits cenmanEmWorkUnits = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList =null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others cenmanEmOthers = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks cenmanEmTasks = null;
				 ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = null;
				 // Per-part section flags: each is true only when the matching request field is
				 // exactly "T", and it decides whether that section of the current part is
				 // rewritten.
				 boolean boo_per_own = false;
				 boolean boo_per_ext = false;
				 boolean boo_per_ext_ta = false;
				 boolean boo_mat = false;
				 boolean boo_per_ext_uo = false;
				 boolean boo_otr = false;
				 boolean boo_mat_rep = false;
				 
				 // Global flags: each is true once any part has set the matching flag, and after
				 // the loop it decides whether that cost group of the round is adjusted.
				 boolean boo_per_own_glb = false;
				 boolean boo_per_ext_glb = false;
				 boolean boo_per_ext_ta_glb = false;
				 boolean boo_mat_glb = false;
				 boolean boo_per_ext_uo_glb = false;
				 boolean boo_otr_glb = false;
				 boolean boo_mat_rep_glb = false;
				 
				 String ls_boo_value = null;
				 
				 
					try{
						result = new CenManEmWorkOrderPartResultDOMImpl();
						int nElementSize = insertRequest.getWorkOrderPartCount();
						// When the request has no parts the loop does not run,
						// pCenmanEmOrdenTrabajo stays null and the check after the loop throws
						// CantFindEntity.
						for(int nCount = 0; nCount < nElementSize; nCount ++){
							cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart(nCount);
							loIdParte = cenmanEmWorkOrderPart.getIdParte();
							strDesParte = cenmanEmWorkOrderPart.getDesParte();
							loIdSecuencialInventario 		= cenmanEmWorkOrderPart.getIdSecuencialInventario();
							loIdSecuencialElementos 		= cenmanEmWorkOrderPart.getIdSecuencialElementos();
							dbAvance = cenmanEmWorkOrderPart.getAvance();
							daFecEjecucion = cenmanEmWorkOrderPart.getFecEjecucion();
							strDesTrabajos 					= cenmanEmWorkOrderPart.getDesTrabajos();
							strDesAvance 					= cenmanEmWorkOrderPart.getDesAvance();
							strDesResumen 					= cenmanEmWorkOrderPart.getDesResumen();
							loOptimistLock 					= cenmanEmWorkOrderPart.getOptimistLock();
							BooRegularization  				= cenmanEmWorkOrderPart.getFlgRegularizacion();
							BooChangeToStateToRealizateOt    = cenmanEmWorkOrderPart.getFlgChangeToStateToRealizateOt();
							
							// The costs of the part are computed before its rows are rewritten;
							// after the loop these values are subtracted from the helper's new
							// totals, so only the change is added to the round.
							costHelper = new CenManEmWorkOrderPartCostsHelper();
							costHelper.calculateCostOfPart(loIdParte,object);
							
							pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read(conn, loIdParte);
							// A part id with no stored row stops the whole update with
							// CantFindEntity; since executeBusiness commits only on success, rows
							// written for earlier parts are not committed.
							if(pCenmanEmOtParteTrabajo == null) 
							{
									throw new CenBusinessRuleException(-100,"CantFindEntity",
											object.getBundleValue("CantFindEntity"),
											object.getBundleValue( "CantFindEntity" ));
							}	
							loIdOt = new Long(pCenmanEmOtParteTrabajo.getIdOt());
							pCenmanEmOtParteTrabajo.setUpdateDate( new Date((new java.util.Date()).getTime()) );
							pCenmanEmOtParteTrabajo.setUpdateUser(object.getRequest().getUser().getId() +"");
							pCenmanEmOtParteTrabajo.setUpdateProgram( this.getClass().getName() );
							// The description is the only field cleared when the request sends
							// null; every other optional field keeps its stored value when null.
							if( null != strDesParte)pCenmanEmOtParteTrabajo.setDesParte(strDesParte); else pCenmanEmOtParteTrabajo.setNullDesParte();
							if( null != loIdSecuencialInventario ) pCenmanEmOtParteTrabajo.setIdSecuencialInventario(loIdSecuencialInventario.longValue());
							if( null != loIdSecuencialElementos ) pCenmanEmOtParteTrabajo.setIdSecuencialElementos(loIdSecuencialElementos.longValue()); 
							if( null != dbAvance) pCenmanEmOtParteTrabajo.setAvance(dbAvance.doubleValue());
							if( null != daFecEjecucion) pCenmanEmOtParteTrabajo.setFecEjecucion(new Date(daFecEjecucion.getTime()));
							if( null != strDesTrabajos) pCenmanEmOtParteTrabajo.setDesTrabajos(strDesTrabajos);
							if( null != strDesAvance) pCenmanEmOtParteTrabajo.setDesAvance(strDesAvance);
							if( null != strDesResumen) pCenmanEmOtParteTrabajo.setDesResumen(strDesResumen);
							if( null != loOptimistLock ) pCenmanEmOtParteTrabajo.setOptimistLock(loOptimistLock.longValue());
							// A missing regularization flag is stored as false; the same test
							// decides the helper's mode and, after the loop, the sign in
							// intFlgReg.
							if( null == BooRegularization) 
								pCenmanEmOtParteTrabajo.setFlgRegularizacion(false);
							else
				                {
								pCenmanEmOtParteTrabajo.setFlgRegularizacion(BooRegularization.booleanValue());
				                }
							// The header is written before any section is replaced, and the
							// optimistic-lock value from the request is set on it just before.
							pCenmanEmOtParteTrabajo.update(conn);
					        // A new helper is made for each part, so its totals cover only that
					        // part; after the loop, helper, costHelper and BooRegularization refer
					        // to the last part processed.
					        helper = new CenManEmRoundPartHelper( null != BooRegularization && BooRegularization.booleanValue() );
							
					        ls_boo_value = cenmanEmWorkOrderPart.getBooOwnPer();
							// Any value other than the exact string "T", including null, "t" or
							// "Y", leaves the section untouched.
							boo_per_own = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_per_own_glb = boo_per_own_glb || boo_per_own;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooExtPer();
							boo_per_ext = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_per_ext_glb = boo_per_ext_glb || boo_per_ext;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooExtPerTa();
							boo_per_ext_ta = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_per_ext_ta_glb = boo_per_ext_ta_glb || boo_per_ext_ta;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooMaterial();
							boo_mat = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_mat_glb = boo_mat_glb || boo_mat;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooWorkUnits();
							boo_per_ext_uo = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_per_ext_uo_glb = boo_per_ext_uo_glb || boo_per_ext_uo;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooOthers();
							boo_otr = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_otr_glb = boo_otr_glb || boo_otr;
							
							ls_boo_value =cenmanEmWorkOrderPart.getBooSparePart();
							boo_mat_rep = ls_boo_value != null && "T".equals(ls_boo_value);
							boo_mat_rep_glb = boo_mat_rep_glb || boo_mat_rep;
							

							cenmanEmOwnPersonnel = cenmanEmWorkOrderPart.getOwnPersonnel();
							cenmanEmExternalPersonnel = cenmanEmWorkOrderPart.getExternalPersonnel();
							cenmanEmCashSettlement = cenmanEmWorkOrderPart.getCashSettlement();
							cenmanEmMaterial = cenmanEmWorkOrderPart.getMaterial();
							cenmanEmWorkUnits = cenmanEmWorkOrderPart.getWorkUnits();
							cenmanEmOthers = cenmanEmWorkOrderPart.getOthers();
							cenmanEmTasks = cenmanEmWorkOrderPart.getTasks();
							// The round is read through the part's id_ot; the value from the last
							// part is the one adjusted and updated after the loop.
							pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, pCenmanEmOtParteTrabajo.getIdOt()) ;
							// Each section is rewritten only when the node is present and its T
							// flag is set; a flag with no node, or a node with no flag, leaves the
							// stored rows as they were.
							if (cenmanEmOwnPersonnel != null && boo_per_own)
							{
								updateOwnPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmOwnPersonnel,
										               object.getRequest(),helper );
							}
							if (cenmanEmExternalPersonnel != null  && boo_per_ext)
							{
								// The round's order id is passed on to the helper for each
								// inserted external row, and the round must have been found for
								// this call to run.
								updateExternalPersonnelNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),pCenmanEmOrdenTrabajo.getIdPedido(),
										cenmanEmExternalPersonnel, object.getRequest(),helper );
							}
							if (cenmanEmCashSettlement != null && boo_per_ext_ta)
							{
								updateCashSettlementNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmCashSettlement, object.getRequest(),helper );
							}
							if (cenmanEmMaterial != null && boo_mat)
							{
								updateMaterialNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmMaterial, object.getRequest(),helper );
							}
							if (cenmanEmWorkUnits != null && boo_per_ext_uo)
							{
								updateWorkUnitNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmWorkUnits, object.getRequest(),helper );
							}
							if (cenmanEmOthers != null && boo_otr)
							{
								updateOthersNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmOthers, object.getRequest(),
										         helper);
							}
							// Tasks are rewritten whenever the node is present, with no flag
							// check.
							if (cenmanEmTasks != null )
							{
								updateTaskNode(conn, pCenmanEmOtParteTrabajo.getIdParte(),cenmanEmTasks, object.getRequest(),helper);
							}
						
						}
						// Reached after the loop; this check throws both when no part was
						// processed and when the last part's id_ot has no round row.
						if(pCenmanEmOrdenTrabajo == null)
						  {
								throw new CenBusinessRuleException(-100,"CantFindEntity",
										object.getBundleValue("CantFindEntity"),
										object.getBundleValue( "CantFindEntity" ));
					      }
						// se comprueba que el importe que se introduce al actualizar el parte, no es superior al que ya existe
						dou_amountThisPart = helper.getTotalPartAmount();
						// Only a negative part total is checked. For example, a round amount of
						// 100 with a part total of -150 gives -50 and raises ErrorAmountOT, while
						// a part total of -80 gives 20 and passes.
						if (dou_amountThisPart < 0)
						{
							dou_amountWorkOrder = helper.calculateAmount(pCenmanEmOrdenTrabajo);
							if( (dou_amountWorkOrder + dou_amountThisPart) < 0) 
							{
								throw new CenBusinessRuleException(-100,"ErrorAmountOT",
										object.getBundleValue("ErrorAmountOT"),
										object.getBundleValue( "ErrorAmountOT" ));
							}
						}
						// Sign used on two of the old values below: 1 normally and -1 for a
						// regularization part. With a new own-staff total of 200 and an old cost
						// of 50, the round cost goes up by 150 normally, or by 200 - (-1 × 50) =
						// 250 for a regularization.
						int intFlgReg = 1;
						if (null != BooRegularization && BooRegularization.booleanValue() )
						{
							intFlgReg = -1;
						}
						// Each group adds (new total from the helper minus old value from the cost
						// helper) to the round, so an unchanged part leaves the round as it was; a
						// group is skipped unless some part set its flag.
						if (boo_per_own_glb)	{
							pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio()+(helper.getTotalMoneyInternalPersonnel()- intFlgReg*costHelper.getOwnPersonnelCost()) );
							pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio()+(helper.getTotalHoursInternalPersonnel()- costHelper.getOwnPersonnelHours()));
						}
						if (boo_per_ext_ta_glb) {
							pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl()+(helper.getTotalMoneyPersonnelCashSettlement()-costHelper.getExternalPersonnelCashSettlementCost() ) );
							pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado()+(helper.getTotalHoursCashSettlement()- costHelper.getExternalPersonnelCashSettlementHours()) );	
						}
						if (boo_per_ext_glb) {
							pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()+(helper.getTotalMoneyPersonnelAdmin() -costHelper.getExternalPersonnelAdminCost())); 
							pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno()+(helper.getTotalHoursExternalPersonnel()- intFlgReg*costHelper.getExternalPersonnelHours()));
						}
						if (boo_per_ext_uo_glb) {
							pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra()+(helper.getTotalMoneyWorkUnits()-costHelper.getWorkUnitsCost()));
							pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra()+(helper.getTotalHoursWorkUnits()-costHelper.getWorkUnitsHours()));
							pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra()+(helper.getTotalNumberWorkUnits()-costHelper.getWorkUnitsNumber()));
						}
						if (boo_mat_glb) {
							pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()+(helper.getTotalMoneyOwnMaterialGeneral()-costHelper.getOwnMaterialGeneralCost()));
							pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()+(helper.getTotalMoneyOwnMaterialSpecific()-costHelper.getOwnMaterialSpecificCost()));
							pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.getCosteMaterialExterno()+(helper.getTotalMoneyExternalMaterial()-costHelper.getExternalMaterialCost()));
						}
						if (boo_otr_glb) {
							pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio()+(helper.getTotalMoneyInternalOthers()-costHelper.getOwnOthersCost()));
							pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno()+(helper.getTotalMoneyExternalOthers()-costHelper.getExternalOthersCost()));
						}
						// The round is read again by its round id to get the inventory sequence
						// still stored, since the loop has not changed that value.
						CenmanEmRondas pOtTemp = CenmanEmRondas.read( conn, pCenmanEmOrdenTrabajo.getIdRonda() );
						boolean booActConceptos = false;
						// Concepts are copied again only when the last part sent an inventory
						// sequence that differs from the round's; a null sequence never triggers
						// the copy.
						if ( null != cenmanEmWorkOrderPart.getIdSecuencialInventario() )
						{
							if ( cenmanEmWorkOrderPart.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario() )
							{
								booActConceptos = true;
							}
						}
						// The round is written before the state change and the concept copy, which
						// both receive this same object and connection.
						pCenmanEmOrdenTrabajo.update(conn);
						// Runs only when the last part explicitly sets the flag to true; null
						// counts as false.
						if ( BooChangeToStateToRealizateOt != null && BooChangeToStateToRealizateOt.booleanValue() )
						{
							helper.changeRealInitialDateOt(pCenmanEmOrdenTrabajo, conn, object.getRequest(), object.getBundle());
						} 
						if ( booActConceptos )
						{
							CenManEmRoundPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn,
									object.getRequest().getUser().getId() +"");
						} 
						
						// The result holds one part entry, the last part processed, with its id
						// and the optimistic-lock value read back after its update.
						rCenmanEmWorkOrderPart = new ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart();
						rCenmanEmWorkOrderPart.setIdParte(new Long(pCenmanEmOtParteTrabajo.getIdParte()));
						rCenmanEmWorkOrderPart.setOptimistLock(new Long(pCenmanEmOtParteTrabajo.getOptimistLock()));
						
						result.addCenManEmWorkOrderPart(rCenmanEmWorkOrderPart);
						
						ICenManEmWorkOrderPartResult.CenManDataOt rCenmanDataOt = new ICenManEmWorkOrderPartResult.CenManDataOt();
						
			            rCenmanDataOt.setOptimistLock( new Long(pCenmanEmOrdenTrabajo.getOptimistLock()) );
			            
			            result.setCenManDataOt(rCenmanDataOt);
					}catch(SQLException e){
				    	String KEY = _SAVING_ERROR;
						Object[] ARGS = {_PART};
						String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
						Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
					}catch(InvalidRequest e){
				    	String KEY = _SAVING_ERROR;
						Object[] ARGS = {_PART};
						String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
						Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
					}catch(GcgcCorruptedRegisterException e){
						String KEY = _SAVING_ERROR;
						Object[] ARGS = {_PART};
						String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
						Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
					}catch(InvalidResult e){
						String KEY = _SAVING_ERROR;
						Object[] ARGS = {_PART};
						String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
						Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
					} 
					catch(DeviceException e){
						String KEY = _SAVING_ERROR;
						Object[] ARGS = {"PART"};
						String MESSAGE = String_helper.format(object.getBundleValue(_SAVING_ERROR),new Integer(_INPUT),ARGS);
						Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
					}
					catch(BusinessRuleException e)
					{
						// BusinessRuleException from the helpers is rethrown with its own
						// description as both key and message, keeping that text instead of the
						// generic saving error.
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getErrorDescription(),e.getErrorDescription());
					}
					 // When a conversion call above returns without throwing, this returns
					 // whatever result had been built up to that point.
					 return result;
				}
		
}
