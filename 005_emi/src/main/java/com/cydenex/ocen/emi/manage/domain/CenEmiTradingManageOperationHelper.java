package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiFormatNumberHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiGroupRecalc;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistGroup;
import com.cydenex.ocen.emi.manage.persistence.CenemiOperationGroup;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Clase para la gestión de la tabla de operaciones.
 * 
 */
public class CenEmiTradingManageOperationHelper {
	
	/** Identificador del programa para informar el campo UPDATE_PROGRAM */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiTraidingManageOperationHelper"; //$NON-NLS-1$

	/** String por defecto */
	protected static final String STRING = "";
	
	/**
	 * Graba una lista de repositorios de datos para futuro recálculo 
	 * 
	 * @param lDatos Lista de repositorios de agrupaciones
	 * @param rq Manejador para el acceso a bd y errores
	 * @throws CenBusinessRuleException : Error interno
	 * @throws SQLException : Error en trasancciones
	 */
	public void addGroupRecal (List lDatos, CenRqHeaderData rq)
	throws CenBusinessRuleException, SQLException {
		
		CenemiHistGroup objGroupBD = null;
		CenemiGroupRecalc objRecal = null;
		
		// One entry is inserted per group and a single commit follows the loop, so the entries
		// become visible together. An empty list only commits.
		for (int i = 0; i<lDatos.size(); i++) {
			objGroupBD = (CenemiHistGroup) lDatos.get(i);
			
			objRecal = new CenemiGroupRecalc ();
			objRecal.newId(rq.getConn());			
			objRecal.setIdGroup(objGroupBD.getIdGroup());
			objRecal.setIdHistGroup(objGroupBD.getIdHistGroup());
			objRecal.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			objRecal.setUpdateProgram(UPDATE_PROGRAM);
			// Prefixing with the empty string turns the user id into text.
			objRecal.setUpdateUser(STRING+rq.getUser().getId());
			objRecal.insert(rq.getConn());
		}
		rq.getConn().commit();		
	}
	
	/**
	 * Graba un registro de repositorios de datos para futuro recálculo
	 * a partir de una agrupación para procesamiento de filtros 
	 * 
	 * @param idGroup Identificador de la agrupación
	 * @param rq Manejador para el acceso a bd y errores
	 * @throws CenBusinessRuleException : Error interno
	 * @throws SQLException : Error en trasancciones
	 */
	public void addGroupRecal (long idGroup, CenRqHeaderData rq)
	throws CenBusinessRuleException, SQLException {
		
		CenemiGroupRecalc objRecal = null;
			
		objRecal = new CenemiGroupRecalc ();
		objRecal.newId(rq.getConn());			
		objRecal.setIdGroup(idGroup);
		// An idHistGroup of 0 marks an entry created from filter processing. deleteAllRecalGroup
		// with processBat false removes exactly these entries.
		objRecal.setIdHistGroup(0);
		objRecal.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		objRecal.setUpdateProgram(UPDATE_PROGRAM);
		objRecal.setUpdateUser(STRING+rq.getUser().getId());
		objRecal.insert(rq.getConn());
		rq.getConn().commit();
	}

	/**
	 * Elimina un repositorio para su recalculo
	 * 
	 * @param idHistGroup Identificador del repositorio
	 * @param idGroup Identificador de la agrupación
	 * @param rq Manejador para el acceso a bd y errores
	 * @throws SQLException : Error en trasancciones
	 * @throws GcgcCorruptedRegisterException : Error interno
	 */
	public void deleteGroupRecalc(long idHistGroup, long idGroup, CenRqHeaderData rq) throws SQLException, GcgcCorruptedRegisterException {
		
		CenemiGroupRecalc objGroupBD = null;
		List lHistGroup = null;
		
		// Only the first matching entry is deleted. Nothing is committed when there is no match.
		lHistGroup = CenemiGroupRecalc
				.search(rq.getConn(),
						"ID_HIST_GROUP = "+idHistGroup + " AND ID_GROUP = "+idGroup,""); //$NON-NLS-1$ //$NON-NLS-2$
		
		if ((lHistGroup != null) && (!lHistGroup.isEmpty())) {
			objGroupBD = (CenemiGroupRecalc) lHistGroup.get(0);
			objGroupBD.delete(rq.getConn());
			rq.getConn().commit();
		}
	}
	
	/**
	 * Elimina repositorios para su recalculo
	 * 
	 * @param rq Manejador para el acceso a bd y errores
	 * @param processBat : True elimina los registros con ID_HIST_GROUP distinto de 0,
	 *                     False los registros con ID_HIST_GROUP igual a 0
	 * @throws SQLException : Error en trasancciones
	 * @throws GcgcCorruptedRegisterException : Error interno
	 */
	public void deleteAllRecalGroup(CenRqHeaderData rq, boolean processBat) throws SQLException, GcgcCorruptedRegisterException {
		
		CenemiGroupRecalc objGroupBD = null;
		List lHistGroup = null;
		
		// processBat true removes the entries added from historic groups, which have a non-zero
		// idHistGroup. false removes the zero ones written by addGroupRecal(long, rq). Every
		// deletion is committed once, only when at least one entry was found.
		if (processBat) {
			lHistGroup = CenemiGroupRecalc
					.search(rq.getConn(),
							"ID_HIST_GROUP <> 0", ""); //$NON-NLS-1$
		} else {
			lHistGroup = CenemiGroupRecalc
					.search(rq.getConn(),
							"ID_HIST_GROUP = 0", ""); //$NON-NLS-1$ //$NON-NLS-2$		
		}
		
		if ((lHistGroup != null) && (!lHistGroup.isEmpty())) {
			for (int i = 0; i < lHistGroup.size(); i++) {
				objGroupBD = (CenemiGroupRecalc) lHistGroup.get(i);

				objGroupBD.delete(rq.getConn());
			}
			rq.getConn().commit();
		}
	}

	/**
	 * Gestión de las agrupaciones recibidas
	 * 
	 * @param lDatos : Repositorios de datos a gestionar
	 * @param rq Manejador para el acceso a bd y errores
	 * 
	 * @throws CenBusinessRuleException : Error interno 
	 */
	public void managedGroup (List lDatos, CenRqHeaderData rq) throws CenBusinessRuleException {
		
		CenEmiRecalMeasuresHelper objRecalcHelper = new CenEmiRecalMeasuresHelper ();
		CenEmiTraidingDealData objGroupData = null;
		CenemiOperationGroup objOper = null;
		CenemiHistGroup objGroupBD = null;
		int typeResult = 0;
		boolean error = false;
		Map hMeasuresRecal = new HashMap ();
		Map hDataOperation = new HashMap (); 
		CenEmiTraidingDealHelper objHelper = new CenEmiTraidingDealHelper ();
		Map hDataNewValues = new HashMap ();
		
		//Ahora se va a hacer el commit, tenemos que abrir una nueva conexion
		CenRqHeaderData rqEMI = null;
		// All work for the list runs on rqEMI, which gets its own connection. That connection is
		// committed per group and always released in the finally block; the caller's connection in
		// rq is not used inside the loop.
		rqEMI = CenEmiAcquisitionHelper.createRQConnLess(rq);
		
		try {
			CenEmiAcquisitionHelper.getNewConnection(rqEMI);
		
			for (int i = 0; i<lDatos.size(); i++) {
				// This is called before every group with its 1-based position in the list.
				CenEmiAcquisitionHelper.renewConnection((i+1), rqEMI);
							
				error = false;
				objGroupBD = (CenemiHistGroup) lDatos.get(i);
				objGroupData = new CenEmiTraidingDealData ();
				Log.getInstance().trace("Gestionando registros de la tabla Operaciones (Agrupaciones) recibidos");
				Log.getInstance().trace("Historico: "+objGroupBD.getIdHistGroup() +" Agrupación: "+objGroupBD.getIdGroup());
				// The result is newOperation, updateOperation or errorOperation. On the first two,
				// the operation row has also been put into hDataOperation under its idGroup.
				typeResult = managedOperationGroup(objGroupBD, objGroupData, hDataOperation, hDataNewValues,rqEMI);
				
				//Se comprueba el resultado de la gestion de la agrupacion
				if (typeResult == errorOperation) {
					//Ocurrió un error 
					error = true;
				} else {
					//Registro correcto, comprobamos que existe en la tabla de operaciones
					if (hDataOperation.containsKey(new Long (objGroupBD.getIdGroup()))) {
						objOper = (CenemiOperationGroup) hDataOperation.get(new Long (objGroupBD.getIdGroup()));
						if (objOper==null) {
							error = true;
						}
					} else {
						//La agrupación no está en la tabla de operación
						error = true;
					}
				}
				
				//Si no falla, se procede a la gestión del deal relaccionado a la agrupación
				if (!error) {
					Log.getInstance().trace("Completando información de la Operación"); //$NON-NLS-1$
					// convertDataTraiding returns true when it fails, which is why its result is
					// stored in error.
					error = objHelper.convertDataTraiding (objGroupData, objGroupBD, objOper, rqEMI);
					
					if (!error) {
						//Se procede a gestionar el deal de negocio 
						try {
							if (typeResult == newOperation) {
								Log.getInstance().trace("Generando una nueva entrega..."); //$NON-NLS-1$
								objHelper.managedTraidingDeal(objGroupData, rqEMI, true, true, hMeasuresRecal, null, null, null,true);
							} else {
															
								Log.getInstance().trace(
										"Modificando los datos de una agrupación existente " + objGroupData.getIdGroup()
											); //$NON-NLS-1$
								
								// Each difference is the new value minus what the operation row
								// held before this pass, captured in managedOperationGroup. For
								// example, a stored quantity of 100 and a new quantity of 120 give
								// difQuanty = 20. When the row had no previous value, the
								// "InterOld" field keeps whatever the data object started with.
								double difQuanty = objGroupData.getQuanty() - objGroupData.getQuantyInterOld();
								double difAmount = objGroupData.getAmount() - objGroupData.getAmountInterOld();
								double difFees = objGroupData.getFees() - objGroupData.getFeesInterOld();
								double difPremium = objGroupData.getPremium() - objGroupData.getPremiumInterfOld();
								Log.getInstance().trace("Se procede a compensar diferencias..."); 
								objHelper.reviewTraidingDeal (objGroupData, rqEMI, difQuanty, difAmount, difFees, difPremium, hMeasuresRecal, objGroupBD);
							}
						} catch (Exception ex) {
							Log.getInstance().error(
									"Error en deal: " + objGroupData.getIdDeal() + ". " + Exception_helper.getStackTrace(ex)//$NON-NLS-1$ //$NON-NLS-2$
										); //$NON-NLS-1$
							// Rolling back discards everything the deal management wrote for this
							// group on this connection. The in-memory objGroupBD may still carry a
							// lock value from that discarded work, so synchronizeHistGroup reloads
							// it from the database. Without that, the state update further down
							// would be checked against the wrong version.
							rqEMI.getConn().rollback();
							synchronizeHistGroup(rqEMI, objGroupBD);
							error = true;
						}
					}
				} 				
				
				// Actualizar estados de la agrupación
				if (error) {
					objGroupBD.setCodState(CenEmiShared
							.getGroupStateError());
					objGroupBD.setCodStateProcessed(sUpdateError);
				} else {
					objGroupBD.setCodState(CenEmiShared
							.getGroupStateProcess());
					Log.getInstance().trace("La agrupación se ha procesado correctamente...");
				}
				
				objGroupBD.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				objGroupBD.setUpdateProgram(UPDATE_PROGRAM);
				objGroupBD.setUpdateUser(STRING+rqEMI.getUser().getId());
				objGroupBD.update(rqEMI.getConn());
												
				if ( (hMeasuresRecal!=null) && (!hMeasuresRecal.isEmpty()) ) {
					Log.getInstance().trace("Añadiendo medidas al recálculo..."); //$NON-NLS-1$					
					objRecalcHelper.putRecalMeasures((HashMap)hMeasuresRecal, rqEMI);
				}
				
				// A fresh map is created for each group so that measures from one group are never
				// pushed again with the next.
				hMeasuresRecal = null;
				hMeasuresRecal = new HashMap ();
				
				// The group's state, its measures and its operation row are committed together
				// before the recalculation entry is removed. deleteGroupRecalc commits again only
				// when it finds a matching entry.
				rqEMI.getConn().commit();
				deleteGroupRecalc(objGroupBD.getIdHistGroup(), objGroupBD.getIdGroup(), rqEMI);				
			}		
		} catch (CenBusinessRuleException e) {			
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqEMI.getErrBundle());
		} catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqEMI.getErrBundle());
			
		} catch (GcgcCorruptedRegisterException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqEMI.getErrBundle());
			
		} catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqEMI.getErrBundle());
		} finally {			
			//Liberar recurso connLess
			CenEmiAcquisitionHelper.freeConnection(rqEMI);
		}
	}
	
	/**
	 * Gestiona los valores recibidos en una agrupación para su uso en deals
	 * 
	 * @param objGroup : Agrupación de datos a gestionar
	 * @param objGroupData : Deal de negocio a generar
	 * @param hDataOperation : Registros de la tabla operación
	 * @param hDataNewValues : Estructura de control de nuevas entradas de valores
	 * @param rq Manejador para el acceso a bd y errores
	 * @return Tipo de resultado (nueva operación, actualización o error)
	 * 
	 * @throws CenBusinessRuleException : Error interno 
	 */
	public int managedOperationGroup (CenemiHistGroup objGroup, CenEmiTraidingDealData objGroupData, Map hDataOperation, Map hDataNewValues, CenRqHeaderData rq) throws CenBusinessRuleException {
		
		CenemiOperationGroup objOperacion = null;
		int typeResult = 0; 
		Double ldValue = null;
		double oper1 = 0d;
		String sTextUpdate = null;
		String sTextCode = null;
		ResourceBundle err = rq.getErrBundle();		
		
		try {
			// A missing row means this group has never produced an operation, so it is created
			// here and counts as new.
			objOperacion = CenemiOperationGroup.read(rq.getConn(), objGroup.getIdGroup());			
			if (objOperacion==null) {
				objOperacion = new CenemiOperationGroup ();
				objOperacion.setIdGroup(objGroup.getIdGroup());
				// The data source id is only assigned on creation and is kept unchanged on later
				// updates.
				objOperacion.setIdDataSource(objGroup.getIdDeal());
				objOperacion.setIsAllegro(true);
				objOperacion.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				typeResult = newOperation;
				sTextCode = sNewOperation;
			} else {
				typeResult = updateOperation;				
			}
			
			objOperacion.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			objOperacion.setUpdateProgram(UPDATE_PROGRAM);
			objOperacion.setUpdateUser(STRING+rq.getUser().getId());
			// Unless the Allegro delete filter is active, the deleted-file name is cleared on
			// every pass.
			if (!CenEmiShared.getActiveAlegroFilterDelete())
				objOperacion.setNullFileNameDeleted();
						
			// updateViews runs before any numeric field is copied. It resolves descriptions to
			// codes and may insert new lookup rows on the same connection, so those inserts share
			// this group's transaction.
			sTextUpdate = updateViews (objGroup, objGroupData, objOperacion, hDataNewValues,rq);
			
			//--------------------------------------------------------------------
			//VALORES DE LA TABLA DE OPERACION (Cualitativos)
			//--------------------------------------------------------------------						
			
			//DeliveryDateNew 
			if (objGroup.getDeliveryDate()!=null && !objGroup.getDeliveryDate().equals(STRING)) {
				// A null or empty date leaves the field as it was, so an update keeps the
				// previously stored date.
				objOperacion.setDeliveryDateNew(new Date (
						CenEmiDateHelper.parseAllStringToDate(objGroup.getDeliveryDate(), 
							CenEmiShared.getAllegroDateFormat(), 
							err
						).getTime()));
			} 				
			
			//idHistGroup
			objOperacion.setIdHistGroup(objGroup.getIdHistGroup());
			
			//Quanty
			if (objGroup.isNullQuanty()) {
				// A null quantity is stored as 0 and does not capture the previous value. An
				// unparseable one is also stored as 0.
				objOperacion.setQuantity(0d);
			} else{
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getQuanty(), new ArrayList (), err);
				if (ldValue!=null){
				
					//Verificando si se trata de un update compensar valores del agrupador
					if ( (typeResult != newOperation) && (!objOperacion.isNullQuantity()) ) {
						// The old value must be read before setQuantity overwrites it. It is only
						// captured for updates where the row already had a quantity.
						objGroupData.setQuantyInterOld(((Double)objOperacion.getQuantity()).doubleValue());						
					}
					
					//Los valores negativos se guardan en positivo
					if (ldValue.compareTo(new Double (0.0)) < 0) {
						oper1 = ((Double)ldValue).doubleValue();						
						ldValue = new Double (oper1*-1);							
					}
					objOperacion.setQuantity(ldValue.doubleValue());
				} else {
					objOperacion.setQuantity(0d);
				}
			}
			
			//Price
			if (objGroup.isNullPrice()) {
				objOperacion.setPrice(0d);
			} else{
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getPrice(), new ArrayList (), err);
				if (ldValue!=null){
					//Los valores negativos se guardan en positivo
					if (ldValue.compareTo(new Double (0.0)) < 0) {
						oper1 = ((Double)ldValue).doubleValue();						
						ldValue = new Double (oper1*-1);							
					}
					objOperacion.setPrice(ldValue.doubleValue());
				} else {
					objOperacion.setPrice(0d);
				}
			}
			
			//Fees (cargos, comisiones)
			if (objGroup.isNullFess()) {
				objOperacion.setFees(0d);
			} else {
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getFess(), new ArrayList (), err);
				if (ldValue!=null) {						
				
					//Los valores negativos se guardan en positivo
					if (ldValue.compareTo(new Double (0.0)) < 0) {
						oper1 = ((Double)ldValue).doubleValue();						
						ldValue = new Double (oper1*-1);							
					}					
					
					//Verificando si se trata de un update compensar valores del agrupador
					if ( (typeResult != newOperation) && (!objOperacion.isNullFees()) ) {							
						objGroupData.setFeesInterOld(objOperacion.getFees());						
					}
					
					objOperacion.setFees(ldValue.doubleValue());						
				} else {
					objOperacion.setFees((0d));
				}
			}
			
			//AmountTotal
			if (objGroup.isNullAmount()) {
				objOperacion.setAmountTotal(0d);
			} else{
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getAmount(), new ArrayList (), err);
				if (ldValue!=null){
					//Los valores negativos se guardan en positivo
					if (ldValue.compareTo(new Double (0.0)) < 0) {
						oper1 = ((Double)ldValue).doubleValue();						
						ldValue = new Double (oper1*-1);							
					}
					
					//Verificando si se trata de un update compensar valores del agrupador
					if ( (typeResult != newOperation) && (!objOperacion.isNullAmountTotal()) ) {
						objGroupData.setAmountInterOld(objOperacion.getAmountTotal());						
					}
					
					objOperacion.setAmountTotal((ldValue).doubleValue());						
				} else {
					objOperacion.setAmountTotal(0d);						
				}
			}
			
			//ExpirationDate
			if (objGroup.getExpirationDate()!=null && !objGroup.getExpirationDate().equals(STRING)) {
				objOperacion.setExpirationDate(new Date (
						CenEmiDateHelper.parseAllStringToDate(objGroup.getExpirationDate(), 
							CenEmiShared.getAllegroDateFormat(), 
							err
						).getTime()));
			} 		
			
			
			//Premium
			if (objGroup.isNullPremium()) {
				objOperacion.setPremium(0d);
			} else {
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getPremium(), new ArrayList (), err);
				if (ldValue!=null) {
					//Verificando si se trata de un update compensar valores del agrupador
					if ( (typeResult != newOperation) && (!objOperacion.isNullQuantity()) ) {
						objGroupData.setPremiumInterfOld(objOperacion.getPremium());						
					}				
					if (ldValue.compareTo(new Double (0.0)) < 0) {
						oper1 = ((Double)ldValue).doubleValue();						
						ldValue = new Double (oper1*-1);							
					}
					objOperacion.setPremium((ldValue).doubleValue());						
				} else {
					objOperacion.setPremium(0d);
				}
			}
			
			//TradeDate
			if (objGroup.getTraceDate()!=null && !objGroup.getTraceDate().equals(STRING)) {
				objOperacion.setTradeDate(new Date (
						CenEmiDateHelper.parseAllStringToDate(objGroup.getTraceDate(), 
							CenEmiShared.getAllegroDateFormat(), 
							err
						).getTime()));
			}
			
			//Strike
			if (!objGroup.isNullStrike() && !objGroup.getStrike().equals(STRING)) {
				ldValue = CenEmiFormatNumberHelper.parseStringToDouble(objGroup.getStrike(), new ArrayList (), err);
				if (ldValue!=null) {						
					objOperacion.setStrike(ldValue.doubleValue());						
				} else {
					objOperacion.setStrike(0d);						
				}
			} else {
				objOperacion.setNullStrike();
			}
			
			//TypeOption
			if (!objGroup.isNullTypeOption() && !objGroup.getTypeOption().equals(STRING)) {
				objOperacion.setTypeOption(objGroup.getTypeOption());
			} else {
				objOperacion.setNullTypeOption();
			}
			
			//SwapOption
			if (!objGroup.isNullSwapOption() && !objGroup.getSwapOption().equals(STRING)) {
				objOperacion.setSwapOption(objGroup.getSwapOption());
			} else {
				objOperacion.setNullSwapOption();
			}
			
			//Transfer
			if (!objGroup.isNullTransfer() && !objGroup.getTransfer().equals(STRING)) {
				objOperacion.setTransfer(objGroup.getTransfer());
			} else {
				objOperacion.setNullTransfer();
			}					
							
			//Mirror
			if (!objGroup.isNullMirror()) {
				objOperacion.setMirror(objGroup.getMirror());
			}
			
			if ((!objGroup.isNullMirror()) 
					&& (objGroup.isNullTransfer() || objGroup.getTransfer().equals(STRING))) {
				Log.getInstance().error("ERROR EN LA OPERACION: " + objGroup.getIdDeal()+". VALIDACIÓN MIRROR-TRANSFER "); //$NON-NLS-1$
				typeResult = errorOperation;
			}

			//TradeCategory, solo si el campo está activo
	  	    if (CenEmiShared.getActiveFieldTradeCategory()) {
	  	    	if (!objGroup.isNullTradeCategory())
	  	    		objOperacion.setTradeCategory(objGroup.getTradeCategory());		  	    
	  	    }
			
			//--------------------------------------------------------------------
			//VALORES DE LA TABLA DE GROUP HIST (Cualitativos)
			//--------------------------------------------------------------------
			
			//COD_STATE_PROCESSED -> Código para e estado de la agrupación
			//Se ponen los códigos según el resultado del procesamiento (error, nueva entrega, entrega existente) 							
			if (typeResult==errorOperation) {
				// A mirror without a transfer makes the whole group an error. The rollback
				// discards all work done on this connection for this group, including any lookup
				// codes inserted by updateViews. The state fields are only set in memory here;
				// managedGroup persists them with its update of the group. Because typeResult
				// stays errorOperation, neither the insert nor the update below runs.
				rq.getConn().rollback();
				objGroup.setCodState(CenEmiShared
						.getGroupStateError());
				objGroup.setCodStateProcessed(sUpdateError);
				rq.getConn().commit();
				typeResult = errorOperation;		
				sTextCode = sUpdateError; //AE
				sTextUpdate = null;
			}
			
			if (typeResult==updateOperation) {
				// A delivery date earlier than now marks the updated deal as closed (AC). Any
				// other date marks it as open (AA).
				if (objOperacion.getDeliveryDateNew().before(new java.util.Date()))
						sTextCode = sUpdateOperationClose; 	//AC
				else{
						sTextCode = sUpdateOperationOpen; 	//AA
				}
			}
			// At this point sTextCode is IN for a new operation, AA or AC for an update, and AE
			// for an error.
			objGroup.setCodStateProcessed(sTextCode);
			if (sTextUpdate==null || sTextUpdate.equals(STRING)){			
				sTextUpdate = "NOCHANGES";
			}
			objGroup.setTxtUpdateView(sTextUpdate);
		
			//Se genera una nueva entrega
			if (typeResult == newOperation) {												
				objOperacion.insert(rq.getConn());
				hDataOperation.put(new Long (objOperacion.getIdGroup()), (Object) objOperacion);										
			} else if (typeResult == updateOperation) {
				objOperacion.update(rq.getConn());
				hDataOperation.put(new Long (objOperacion.getIdGroup()), (Object) objOperacion);
			}
		} catch (Exception ex) {
			// Any failure while building the operation is turned into an error result instead of
			// being propagated. The connection is rolled back, the group is marked AE with
			// "NOCHANGES", and errorOperation is returned. Only an SQLException from the rollback
			// or commit itself escapes, wrapped as a business rule exception.
			try {
				rq.getConn().rollback();
				Log.getInstance().error("ERROR EN EL PARSEO DEL DEAL "+objGroup.getIdDeal() + ". " + 
						Exception_helper
						.getStackTrace(ex));
				objGroup.setCodState(CenEmiShared
						.getGroupStateError());
				objGroup.setCodStateProcessed(sUpdateError);
				rq.getConn().commit();
				typeResult = errorOperation;		
				sTextUpdate = "NOCHANGES";
				objGroup.setCodStateProcessed(sUpdateError);
				objGroup.setTxtUpdateView(sTextUpdate);
			} catch (SQLException e) {				
				throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
			} 						
		}
		return typeResult;
	}
	
	/**
	 * Grabación de datos en tablas alteradas en tiempo de aplicación de ficheros
	 * de agregadores
	 * @param idTab Identificador de agregador elegido para el poblado de agregador
	 * @param codigo Valor del campo código dentro de la tabla, si es nulo se genera uno nuevo
	 * @param des Valor del campo descripción dentro de la tabla
	 * @param rq Manejador para el acceso a bd y errores
	 * @return COD Nuevo valor generado para la tabla, para futuros accesos
	 * @throws CenBusinessRuleException : Error interno
	 */
	public String insertDataView(String idTab, String codigo, String des, CenRqHeaderData rq) 
	throws CenBusinessRuleException {
		
		return insertDataView(idTab, codigo, des, null, null, null, rq);
	}
	
	/**
	 * Grabación de datos en tablas alteradas en tiempo de aplicación de ficheros
	 * de agregadores
	 * @param idTab Identificador de agregador elegido para el poblado de agregador
	 * @param codigo Valor del campo código dentro de la tabla, si es nulo se genera uno nuevo
	 * @param des Valor del campo descripción dentro de la tabla
	 * @param strCodAlter Valor alternativo del código para los agregadores que usan este campo
	 * @param rq Manejador para el acceso a bd y errores
	 * @return COD Nuevo valor generado para la tabla, para futuros accesos
	 * @throws CenBusinessRuleException : Error interno
	 */
	public String insertDataView(String idTab, String codigo, String des, String strCodAlter, CenRqHeaderData rq)
	throws CenBusinessRuleException {
		
		return insertDataView(idTab, codigo, des, null, strCodAlter, null, rq);
	}

	/**
	 * Grabación de datos en tablas alteradas en tiempo de aplicación de ficheros
	 * de agregadores
	 * @param idTab Identificador de agregador elegido para el poblado de agregador
	 * @param codigo Valor del campo código dentro de la tabla, si es nulo se genera uno nuevo
	 * @param des Valor del campo descripción dentro de la tabla
	 * @param loOrder Orden del registro, puede ser nulo
	 * @param strCodAlter Valor alternativo del código para los agregadores que usan este campo
	 * @param strDesLarga Descripción larga del valor del agregador
	 * @param rq Manejador para el acceso a bd y errores
	 * @return COD Nuevo valor generado para la tabla, para futuros accesos
	 * @throws CenBusinessRuleException : Error interno
	 */
	public String insertDataView(String idTab, String codigo, String des, Long loOrder, String strCodAlter, String strDesLarga, CenRqHeaderData rq) 
	throws CenBusinessRuleException {
		try {
			CenbdtTabla objData = null;
			String strCodigo = null;
			long iCodigo = 0;
			
			//Buscar último código de la tabla para añadir nuevo registro
			String cod = STRING;		
			
			// When no code is given, the next code starts from the value in the first row of the
			// table ordered by COD descending. An empty table starts at "1". A code passed in by
			// the caller is used as is, without checking whether it already exists.
			if (codigo==null) {
				List lData = CenbdtTabla.search(rq.getConn(),
						"IDTAB = '" + idTab + "'", "COD desc"); //$NON-NLS-1$ //$NON-NLS-2$
									
				if (lData.isEmpty()==false) {
					objData = (CenbdtTabla) lData.get(0);				
					strCodigo = objData.getCod();
					try{					
						// A non-numeric code, or one outside the int range, throws
						// NumberFormatException. In that case the row count of the table is used
						// as the starting point.
						iCodigo = (new Integer(strCodigo)).intValue();
					}catch (NumberFormatException e){
						//Forzando a un valor numérico para insertar el valor
						iCodigo = 
							CenbdtTabla
								.countByCriteria(rq.getConn(), "IDTAB = '"+idTab+"'");
					}
					
					//OJO: puede haber códigos previamente utilizados lo que causaría error de PK
					do {
						++iCodigo;
						cod = String.valueOf(iCodigo);
						lData = CenbdtTabla.search(rq.getConn(),
								"IDTAB = '" + idTab + "'" + //$NON-NLS-1$ //$NON-NLS-2$
								" AND COD = '" + cod + "'", //$NON-NLS-1$ //$NON-NLS-2$
								""); //$NON-NLS-1$				
					}while(!lData.isEmpty()); 
				} else {
					cod = "1";
				}
			} else {
				cod = codigo;
			}
			
			//Grabar registro en la tabla adecuada					
			CenBdiCenbdtTablaData dataView = new CenBdiCenbdtTablaData();
			ArrayList argumentos = new ArrayList ();
			dataView.setIdTab(idTab);
								
			dataView.setCod(cod);
			dataView.setDes(des);	
			
			if ((strCodAlter!=null)) {
				dataView.setCodAlter(strCodAlter);
				
			}
			
			if (loOrder!=null) {
				dataView.setOrden(loOrder.longValue());
			}
			
			if (strDesLarga!=null) {
				dataView.setDesLarga(strDesLarga);
			}
			
			argumentos.add(dataView);
			// Nothing is committed here; the insert belongs to the caller's transaction.
			CenBdiManageCenbdtTablaHelper.insertCenbdtTabla (rq.getConn(), argumentos);
			
			return cod;
		} catch (SQLException e1) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e1, rq.getErrBundle());		
		} catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}

	/**
	 * Actualiza los valores de códigos de descripciones en tablas dinamicas
	 * @param objGroup : Agrupación de datos a gestionar
	 * @param objGroupData : Deal de negocio a generar
	 * @param objOperacion : Registro a actualizar en la tabla operación
	 * @param hDataNewValues : Estructura de control de nuevas entradas de valores
	 * @param rq Manejador para el acceso a bd y errores
	 * @return Texto con los nuevos valores para mostrar en el mensaje
	 * @throws CenBusinessRuleException : Error interno 
	 */
	public String updateViews (CenemiHistGroup objGroup, 
			CenEmiTraidingDealData objGroupData, 
			CenemiOperationGroup objOperacion,
			Map hDataNewValues,
			CenRqHeaderData rq) throws CenBusinessRuleException {
		
		String sTextUpdate = null;
		String strCodigo = STRING;
		String cod = STRING;
		
		//--------------------------------------------------------------------
		//VALORES DE LA TABLA DE OPERACION (Cualitativos)
		//--------------------------------------------------------------------

		//OperationType
		if (getHOperationType()==null) {	
			// The lookup caches are static, map descriptions to codes, and are loaded from their
			// views only the first time they are found null. A description that is not cached is
			// inserted, then added to the cache so that later groups reuse the same code.
			setHOperationType(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_OPERATION_TYPE", STRING, STRING, _DES_COD, rq.getConn(), rq.getErrBundle()));					
		}
		if (objGroup.getDesOperationType()!=null && !objGroup.getDesOperationType().equals(STRING)) {
			if (getHOperationType().containsKey(objGroup.getDesOperationType())){
				strCodigo = (String) getHOperationType().get(objGroup.getDesOperationType());
				objGroupData.setOperationType(strCodigo);
				objOperacion.setCodOperationType(strCodigo);
			}else {
				try {
					cod = insertDataView(CenEmiShared.getIdTabOperationType(), null, objGroup.getDesOperationType(),rq);
					updateStructuralChanges(CenEmiShared.getIdTabOperationType(), objGroup.getDesOperationType(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el tipo de operación");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				} 
				getHOperationType().put(objGroup.getDesOperationType(), cod);
				objGroupData.setOperationType(cod);		
				objOperacion.setCodOperationType(cod);
				objGroupData.setOperationTypeDes(objGroup.getDesOperationType());
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_OPERATION_TYPE), CenEmiShared.getIdTabOperationType(), objGroup.getDesOperationType(), hDataNewValues);
		
		//Commodity
		strCodigo = STRING;
		if (getHCommodity()==null) {	
			setHCommodity(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMMODITY", STRING, STRING, _DES_COD, rq.getConn(), rq.getErrBundle()));					
		}
		if (objGroup.getDesCommodity()!=null && !objGroup.getDesCommodity().equals(STRING)) {
			if (getHCommodity().containsKey(objGroup.getDesCommodity())){
				strCodigo = (String) getHCommodity().get(objGroup.getDesCommodity());
				objGroupData.setCodCommodity(strCodigo);
				objGroupData.setDesCommodity(objGroup.getDesCommodity());
				objOperacion.setCodCommodity(strCodigo);
			}else {				
				try {
					// New commodities, option types and regions are inserted with order 1.
					cod = insertDataView(CenEmiShared.getIdTabCommodity(), null, objGroup.getDesCommodity(), new Long (1), null, null, rq);
					updateStructuralChanges(CenEmiShared.getIdTabCommodity(), objGroup.getDesCommodity(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el valor para Commodity");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				} 
				getHCommodity().put(objGroup.getDesCommodity(), cod);
				objGroupData.setCodCommodity(cod);					
				objOperacion.setCodCommodity(cod);
				objGroupData.setDesCommodity(objGroup.getDesCommodity());
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COMMODITY), CenEmiShared.getIdTabCommodity(), objGroup.getDesCommodity(), hDataNewValues);
		
		//Unidad comercial
		strCodigo = STRING;
		if (getHCompany()==null) {	
			// The commercial unit cache is keyed by DES_LARGA. For that reason, new units are
			// inserted with the description also as the long description, so that the cached key
			// matches what the view returns.
			setHCompany(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMM_UNIT", STRING, STRING, "DES_LARGA, CODIGO", rq.getConn(), rq.getErrBundle()));					
		}
		if (objGroup.getDesCommercialUnit()!=null && !objGroup.getDesCommercialUnit().equals(STRING)) {
			if (getHCompany().containsKey(objGroup.getDesCommercialUnit())){
				strCodigo = (String) getHCompany().get(objGroup.getDesCommercialUnit());
				objGroupData.setIdCommercialUnit(strCodigo);
				objGroupData.setDesCommercialUnit(objGroup.getDesCommercialUnit());
				objOperacion.setCodCommercialUnit(strCodigo);
			}else {				
				try {
					cod = insertDataView(CenEmiShared.getIdTabComercialUnit(), 
							null, objGroup.getDesCommercialUnit(), 
							null, 
							null, 
							objGroup.getDesCommercialUnit(), rq);
					updateStructuralChanges(CenEmiShared.getIdTabComercialUnit(), objGroup.getDesCommercialUnit(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta la unidad comercial");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				}
				getHCompany().put(objGroup.getDesCommercialUnit(), cod);
				objGroupData.setIdCommercialUnit(cod);					
				objOperacion.setCodCommercialUnit(cod);
				objGroupData.setDesCommercialUnit(objGroup.getDesCommercialUnit());
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COMPANY), CenEmiShared.getIdTabComercialUnit(), objGroup.getDesCommercialUnit(), hDataNewValues);
		
		//Counterparty
		strCodigo = STRING;
		if (getHCounterparty()==null){
			setHCounterparty(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COUNTERPARTY", STRING, STRING, _DES_COD, rq.getConn(), rq.getErrBundle()));
		}
		if (objGroup.getDesCounterparty()!=null && !objGroup.getDesCounterparty().equals(STRING)) {
			if (getHCounterparty().containsKey(objGroup.getDesCounterparty())){
				strCodigo = (String) getHCounterparty().get(objGroup.getDesCounterparty());
				objGroupData.setCodCounterpart(strCodigo);
				objGroupData.setDesCounterparty(objGroup.getDesCounterparty());						
				objOperacion.setCodCounterparty(strCodigo);
			}else {
				cod = STRING;
				try {
					cod = insertDataView(CenEmiShared.getIdTabCounterparty(), null, objGroup.getDesCounterparty(), rq);						
					updateStructuralChanges(CenEmiShared.getIdTabCounterparty(), objGroup.getDesCounterparty(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el contraparte");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				}
				getHCounterparty().put(objGroup.getDesCounterparty(), cod);
				objGroupData.setCodCounterpart(cod);					
				objOperacion.setCodCounterparty(cod);
				objGroupData.setDesCounterparty(objGroup.getDesCounterparty());
			}
		}	
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COUNTERPARTY), CenEmiShared.getIdTabCounterparty(), objGroup.getDesCounterparty(), hDataNewValues);
		
		//SwapOption
		if (objGroup.getSwapOption()!=null && !objGroup.getSwapOption().equals(STRING)) {
			objGroupData.setSwapOption(objGroup.getSwapOption());
		}
		
		//Transfer
		strCodigo = STRING;
		// A transfer is resolved against the commercial unit cache, and an unknown transfer is
		// added as a commercial unit. Its code goes only to the deal data; the operation row
		// stores the transfer text as received.
		if (getHCompany()==null) {	
			setHCompany(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMM_UNIT", STRING, STRING, "DES_LARGA, CODIGO", rq.getConn(), rq.getErrBundle()));					
		}
		if (objGroup.getTransfer()!=null && !objGroup.getTransfer().equals(STRING)) {
			if (getHCompany().containsKey(objGroup.getTransfer())){
				strCodigo = (String) getHCompany().get(objGroup.getTransfer());
				objGroupData.setTransfer(strCodigo);
			}else {				
				try {
					cod = insertDataView(CenEmiShared.getIdTabComercialUnit(), 
							null, 
							objGroup.getTransfer(), 
							null, 
							null, 
							objGroup.getTransfer(), rq);
					updateStructuralChanges(CenEmiShared.getIdTabComercialUnit(), objGroup.getTransfer(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta la unidad comercial");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				}
				getHCompany().put(objGroup.getTransfer(), cod);
				objGroupData.setTransfer(cod);
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COMPANY), CenEmiShared.getIdTabComercialUnit(), objGroup.getTransfer(), hDataNewValues);
		
		//Mirror
		if (!objGroup.isNullMirror()) 
			objGroupData.setMirror(objGroup.getMirror());					
		
		//TypeOption
		strCodigo = STRING;
		if (getHTypeOption()==null) {	
			setHTypeOption(
					CenEmiVerifications
						.verifyHashDescriptionDinamicView(
							"CENBDT_V_EMI_TRAD_TYPE_OPTION", 
							STRING, STRING, _DES_COD,
							rq.getConn(), 
							rq.getErrBundle()));					
		}
		if (objGroup.getTypeOption()!=null && !objGroup.getTypeOption().equals(STRING)) {
			if (getHTypeOption().containsKey(objGroup.getTypeOption())){
				strCodigo = (String) getHTypeOption().get(objGroup.getTypeOption());
				objGroupData.setCodTypeOption(strCodigo);
				objGroupData.setDesTypeOption(objGroup.getTypeOption());
				objOperacion.setTypeOption(strCodigo);
			}else {				
				try {
					cod = insertDataView(CenEmiShared.getIdTabTypeOption(), null, objGroup.getTypeOption(), new Long (1), null, null, rq);
					updateStructuralChanges(CenEmiShared.getIdTabTypeOption(), objGroup.getTypeOption(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el valor para Type Option");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				} 
				getHTypeOption().put(objGroup.getTypeOption(), cod);
				objGroupData.setCodTypeOption(cod);
				objGroupData.setDesTypeOption(objGroup.getTypeOption());
				objOperacion.setTypeOption(cod);			
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_TYPEOPTION), CenEmiShared.getIdTabTypeOption(), objGroup.getTypeOption(), hDataNewValues);
		
		//Region
		strCodigo = STRING;
		if (getHRegion()==null) {	
			setHRegion(CenEmiVerifications.verifyHashDescriptionDinamicView("CENBDT_V_EMI_TRAD_REGION", STRING, STRING, _DES_COD, rq.getConn(), rq.getErrBundle()));					
		}
		if (objGroup.getRegion()!=null && !objGroup.getRegion().equals(STRING)) {
			if (getHRegion().containsKey(objGroup.getRegion())){
				strCodigo = (String) getHRegion().get(objGroup.getRegion());
				objGroupData.setCodRegion(strCodigo);
				objGroupData.setDesRegion(objGroup.getRegion());
				objOperacion.setRegion(strCodigo);
			}else {				
				try {
					cod = insertDataView(CenEmiShared.getIdTabRegion(), null, objGroup.getRegion(), new Long (1), null, null, rq);
					updateStructuralChanges(CenEmiShared.getIdTabRegion(), objGroup.getRegion(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el valor para Region");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				} 
				getHRegion().put(objGroup.getRegion(), cod);
				objGroupData.setCodRegion(cod);
				objGroupData.setDesRegion(objGroup.getRegion());
				objOperacion.setRegion(cod);						
			}
		}
		sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_REGION), CenEmiShared.getIdTabRegion(), objGroup.getRegion(), hDataNewValues);
		
		// si mirror tiene texto se consulta el transfer, se consulta también la compañía
		//transfer por ser contraparte
		if (objGroup.getTransfer()!=null && !objGroup.getTransfer().equals(STRING)
			&& objGroup.getMirror()!=null && !objGroup.getMirror().equals(STRING)) {
			
			strCodigo = STRING;
			if (getHCounterparty()==null) {	
				setHCounterparty(
						CenEmiVerifications
							.verifyHashDescriptionDinamicView(
									"CENBDT_V_EMI_TRAD_COUNTERPARTY", 
									STRING, STRING, _DES_COD,
									rq.getConn(), 
									rq.getErrBundle()));					
			}

			if (getHCounterparty().containsKey(objGroup.getTransfer())){
				strCodigo = (String) getHCounterparty().get(objGroup.getTransfer());				
			}else {				
				cod = STRING;
				try {
					cod = insertDataView(CenEmiShared.getIdTabCounterparty(), null, objGroup.getTransfer(), rq);
					updateStructuralChanges(CenEmiShared.getIdTabCounterparty(), objGroup.getTransfer(), hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el contraparte");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				} 
				getHCounterparty().put(objGroup.getTransfer(), cod);						
			}
			sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COUNTERPARTY), CenEmiShared.getIdTabCounterparty(), objGroup.getTransfer(), hDataNewValues);
			
			//Se busca la descripción de la unidad comercial de la operación y,
			//si no existe como contraparte, se da de alta
			String stCompany = CenEmiVerifications.verifyDescriptionDinamicView("CENBDT_V_EMI_TRAD_COMM_UNIT", objGroup.getDesCommercialUnit(), "DES_LARGA", "DESCRIPCION", rq.getConn(),rq.getErrBundle());
			if (stCompany != null && !stCompany.equals(STRING) && getHCounterparty().containsKey(stCompany)){
				strCodigo = (String) getHCounterparty().get(stCompany);				
			}else {							
				cod = STRING;
				try {
					cod = insertDataView(CenEmiShared.getIdTabCounterparty(), null, stCompany, rq);
					updateStructuralChanges(CenEmiShared.getIdTabCounterparty(), stCompany, hDataNewValues);
				}catch (CenBusinessRuleException e) {
					Log.getInstance().error("No se ha podido dar de alta el contraparte");
					throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
				}
				getHCounterparty().put(stCompany, cod);
			}
			sTextUpdate = buildTextUpdate (sTextUpdate, rq.getErrBundle().getString(MSG_TEXT_COUNTERPARTY), CenEmiShared.getIdTabCounterparty(), objGroup.getDesCommercialUnit(), hDataNewValues);	
		}
		
		// Si el campo está activo se informa el trade Category en el deal
		if (CenEmiShared.getActiveFieldTradeCategory()) {
			if (!objGroup.isNullTradeCategory()) {
				objGroupData.setTradeCategory(objGroup.getTradeCategory());
			}
		}
	
		return sTextUpdate;	
	}
	
	/**
	 * Método para actualización de atributo de este filtro con el mensaje 
	 * que indica los elementos que han sido creados en bbdd cuando se reciben
	 * en esa invocación. Gestiona ese texto en aumento.
	 * @param strTextToUpdate Texto a lo largo del proceso con la información de los valores creados
	 * @param strMessageType Texto correspondiente al tipo de agrupador al que informa
	 * @param idTab Identificador de la tabla de agrupador afectada
	 * @param strTextToFind Valor concreto insertado en la tabla afectada
	 * @param hDataNewValues Colección de valores nuevos en las tablas de agrupadores
	 * @return String con el dato completo hasta el momento más el añadido por este método
	 */
	private String buildTextUpdate (String strTextToUpdate, String strMessageType, String idTab, String strTextToFind, Map hDataNewValues) {
		
		String strReturn = strTextToUpdate;
		List arrValues = null;
		
		// A value is appended only when it was recorded as created for that table, joined with ";
		// ". For example, "Region North" becomes "Region North; Commodity Gold". hDataNewValues is
		// shared across the whole list in managedGroup, so a value created for an earlier group is
		// also reported for later groups that carry it.
		if (hDataNewValues.containsKey(idTab)) {			
			arrValues = (ArrayList) hDataNewValues.get(idTab);
			if (arrValues.contains(strTextToFind)) {
				if (strTextToUpdate!=null)
					strReturn = strTextToUpdate + "; " + strMessageType + " " + strTextToFind;
				else{
					strReturn = strMessageType + " " + strTextToFind;
				}
					
															
			} 
		}
		
		return strReturn;
	}
		
	/**
	 * Método de grabación de datos en la tabla de control de agregadores
	 * para marcar las entradas de cada uno al que se agrega algún dato 
	 * @param idTab Identificador del repositorio afectado
	 * @param strValue Valor grabado en el repositorio
	 * @param hDataNewValues Estructura de control de grabaciones en runtime
	 */
	private void updateStructuralChanges (String idTab, String strValue, Map hDataNewValues) {
		
		List arrValues = null;
		
		if (hDataNewValues.containsKey(idTab)) {
			arrValues = (List) hDataNewValues.get(idTab);											
		} else {
			arrValues = new ArrayList ();
		}
		
		// Each value is recorded once per table. The put is needed only when the list was just
		// created.
		if (!arrValues.contains(strValue)) {
			arrValues.add(strValue);
			hDataNewValues.put(idTab, arrValues);
		}
	}
	
	/** descripciones de las tablas de companyia para agilizar referencias */
	private static Map hCompany = null;
	/** Descripciones de las tablas de contraparte para agilizar referencias */
	private static Map hCounterparty = null;
	/** Descripciones de las tablas de commodity para agilizar referencias */
	private static Map hCommodity = null;
	/** Descripciones de las tablas de producto para agilizar referencias */
	private static Map hProduct = null;
	/** Descripciones de las tablas de tipo de operación para agilizar referencias */
	private static Map hOperationType = null;
	/** Descripciones de las tablas de tipos de opciones para agilizar referencias */
	private static Map hTypeOption = null;
	/** Descripciones de las tablas de regiones para agilizar referencias */
	private static Map hRegion = null;
		
	
	/** Resultado de la gestión: nueva operación */
	private static int newOperation = 1;
	/** Resultado de la gestión: operación actualizada */
	private static int updateOperation = 2;
	/** Resultado de la gestión: error */
	private static int errorOperation = 3;
	
	/** Indicador para operaciones nuevas */
	private static String sNewOperation = "IN";
	/** Indicador para deals abiertos en alegro con update */
	private static String sUpdateOperationOpen = "AA"; //$NON-NLS-1$
	/** Indicador para deals cerrados en alegro con update */
	private static String sUpdateOperationClose = "AC"; //$NON-NLS-1$
	/** Indicador para deals con error en update (existe pero no se ha podido actualizar)*/
	private static String sUpdateError = "AE"; //$NON-NLS-1$
	/** Representación del espacio en blanco necesario en los campos contenidos en los ficheros de las agrupaciones */
	private static final String EMPTY_STRING = " ";
	/** Mensaje con el texto referencia a la opción de Commodity */
	private static final String MSG_TEXT_COMMODITY = "TextFileCommodity";
	/** Mensaje con el texto referencia a la opción de contraparte */
	private static final String MSG_TEXT_COUNTERPARTY = "TextFileCounterparty";
	/** Mensaje de texto referencia al tipo de operación */
	private static final String MSG_TEXT_OPERATION_TYPE = "TextFileOperationType";
	/** Mensaje de texto referencia a la compañía */
	private static final String MSG_TEXT_COMPANY = "TextFileCompany";	
	/** Mensaje de texto referencia al tipo de option */
	private static final String MSG_TEXT_TYPEOPTION = "TextFileTypeOption";	
	/** Mensaje de texto referencia al tipo de la region */
	private static final String MSG_TEXT_REGION = "TextFileTypeRegion";
	/** texto para el campo de busqueda de los agregadores */
	private static final String _DES_COD  = "DESCRIPCION, CODIGO";
	
	/**
	 * Obtiene las unidades comerciales en forma de hash
	 *  
	 * @return hCompany Tabla hash de la clase
	 */
	static Map getHCompany() {
		// This cache is shared by all instances and stays null until updateViews first loads it.
		return hCompany;
	}

	/**
	 * Asigna la colección de unidades comerciales
	 * 
	 * @param company Colección hash de las unidades comerciales
	 */
	static void setHCompany(Map company) {
		hCompany = company;
	}
	
	/**
	 * Obtiene el hash con las contrapartes susceptibles a
	 * ser instanciadas.
	 * 
	 * @return Colección hash de la clase
	 */
	public static Map getHCounterparty() {
		return hCounterparty;
	}
	
	/**
	 * Asigna la lista de contrapartes para su acceso en hash
	 * 
	 * @param counterparty Colección hash de contrapartes
	 */
	public static void setHCounterparty(Map counterparty) {
		hCounterparty = counterparty;
	}
	
	/**
	 * Obtiene el hash con los tipos de commodity susceptibles a
	 * ser agregados.
	 *  
	 * @return Colección hash de tipos de commodity
	 */
	public static Map getHCommodity() {
		return hCommodity;
	}
	
	/**
	 * Asigna el hash con los tipos de commodity susceptibles a
	 * ser agregados.
	 *  
	 * @param commodity Colección hash de tipos de commodity
	 */
	public static void setHCommodity(Map commodity) {
		hCommodity = commodity;
	}
	
	/**
	 * Obtiene el hash con los porductos susceptibles a
	 * ser agregados.
	 *  
	 * @return Colección hash de tipos de productos
	 */
	public static Map getHProduct() {
		return hProduct;
	}
	
	/**
	 * Asigna el hash con los porductos susceptibles a
	 * ser agregados.
	 *  
	 * @param product Colección hash de tipos de productos
	 */
	public static void setHProduct(Map product) {
		hProduct = product;
	}
	
	/**
	 * Obtiene el hash con los tipos de operación
	 * de cada deal recibida
	 *  
	 * @return Colección hash de tipos de operación
	 */
	public static Map getHOperationType() {
		return hOperationType;
	}
	
	/**
	 * Asigna el hash de tipos de operación
	 *  
	 * @param operationType Colección hash de tipos de operación
	 */
	public static void setHOperationType(Map operationType) {
		hOperationType = operationType;
	}
	
	
	/**
	 * Obtiene el hash con los tipos de opción
	 *  
	 * @return Colección hash de tipos de opción
	 */
	public static Map getHTypeOption() {
		return hTypeOption;
	}
	
	/**
	 * Asigna el hash de tipos de opción
	 *  
	 * @param typeOption Colección hash de tipos de opción
	 */
	public static void setHTypeOption(Map typeOption) {
		hTypeOption = typeOption;
	}
	
	
	/**
	 * Obtiene el hash con la region
	 *  
	 * @return Colección hash de region
	 */
	public static Map getHRegion() {
		return hRegion;
	}
	
	/**
	 * Asigna el hash de region
	 *  
	 * @param region Colección hash de region
	 */
	public static void setHRegion(Map region) {
		hRegion = region;
	}

	/**
	 * Función auxiliar para sincronizar el optimistLock del objeto pHistGroup
	 * con el optimistLock del registro existente en BBDD después del rollback
	 * 
	 * @param rq : Rq con la conexión a BBDD
	 * @param pHistGroup : Objeto con el optimistLock a sincronizar
	 */
	private static void synchronizeHistGroup (CenRqHeaderData rq, CenemiHistGroup pHistGroup) {
		
		CenemiHistGroup pAux = null;

		// Errors are only logged; when the read fails, pHistGroup keeps the lock value it had
		// before.
		try {
			pAux = (CenemiHistGroup) CenemiHistGroup.read(rq.getConn(), pHistGroup.getIdHistGroup());
			pHistGroup.setOptimistLock(pAux.getOptimistLock());
		} catch (Exception ex) {
			Log.getInstance().error(
				"Error al leer de CENEMI_HIST_GROUP, con id_hist_group = " + pHistGroup.getIdHistGroup() + //$NON-NLS-1$
					". " + Exception_helper.getStackTrace(ex) //$NON-NLS-1$
				);
		}
	}
}
