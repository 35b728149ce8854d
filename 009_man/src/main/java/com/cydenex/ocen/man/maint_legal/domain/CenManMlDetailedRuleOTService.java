/*
 * Records the inspection results sent for one work order under one regulation. Each inspection in
 * the request is inserted when its id is 0 and updated otherwise. The validity row that matches
 * the equipment, equipment type and the request's activity code is then recalculated. After that,
 * the inhibited flag of every row for that equipment entry and the rows of included activities are
 * refreshed, and the work order takes the request's activity type. Auto-commit is switched off and
 * object.commit() runs once after the loop, so an exception from any inspection leaves the commit
 * unreached. Persistence and request-parsing exceptions are converted to CenBusinessRuleException
 * with code -100 and a bundle key.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlConfigRelaAct;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlDetailedRuleOTResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlDetailedRuleOTRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlDetailedRuleOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * executeBusiness stores its result on the ExecuteObject as the business object, and getResult
 * reads it back from there, so getResult needs executeBusiness to have run on the same
 * ExecuteObject first.
 */
public class CenManMlDetailedRuleOTService extends CenManStandardService
{
	/**
	 * Used as both the bundle key and the message when the request cannot be read or the result
	 * DOM cannot be filled.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Bundle key looked up when an inspection id sent in the request has no stored row.
	 */
	private static final String _CANT_FIND_ENTITY = "CantFindEntity";
	
	/**
	 * Only argument formatted into the CantFindEntity message.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code for every conversion in this class; the helpers that pass the literal -100 use
	 * the same value.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Bundle key for database failures; its message is formatted with the service's name or class.
	 */
	private static final String _ERROR_DATABASE = "ErrorWhileOperatingDatabase";
	
	/**
	 * Control path per inspection: insert or update the inspection row, then find its validity row
	 * and, if one is found, run updateValEquipAct, updateActInhibida and actualizaFechaHijas in
	 * that order, and last align the work order's activity type.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		Object[] objCenmanMlInspeccion 			= null;
		CenmanMlValEquipAct pValEquipAct    	= null;
		CenmanEmOrdenTrabajo pOrdenTrabajo  	= null;
		CenManMlDetailedRuleOTResultDOMImpl  result = null;
		ResourceBundle resourceBundle           = null;
		
		String strDesSubtipoEquipo = null;

		resourceBundle = object.getBundle();

		
		try
		{
			// With auto-commit off, every insert and update for all inspections stays pending on
			// this one connection until object.commit() below.
			object.getConnection().setAutoCommit(false);
			
			// Builds one CenmanMlInspeccion per informe in the request, with the OT id and
			// regulation id of the request and an equipment type code resolved from the database.
			objCenmanMlInspeccion = getRequestInspeccion(object.getRequest(), object.getConnection());
			
			// -------------------------------------------------------------------------------------
			
			//  Por cada estructura comprobaremos los siguiente:
			//	Existencia:
			
			for(int i = 0; i < objCenmanMlInspeccion.length; i++)
			{
				CenmanMlInspeccion pCenmanMlInspeccion 	   = null;

				CenmanMlInspeccion pCenmanMlInspeccionAux = (CenmanMlInspeccion)objCenmanMlInspeccion[i];
		
				// The stored row is used only in the else branch, where a null read means the id
				// sent does not exist.
				pCenmanMlInspeccion = CenmanMlInspeccion.read(object.getConnection(), pCenmanMlInspeccionAux.getIdInspeccion());

				// An id of 0 marks a new inspection; insertMlInspeccion writes the generated id
				// and the new optimistic lock back into this request object, and obtainResult
				// returns both from it.
				if (pCenmanMlInspeccionAux.getIdInspeccion() == 0)
				{				
					insertMlInspeccion(pCenmanMlInspeccionAux, object.getConnection(), object.getRequest());

					// The null marker is turned into a real null so that getValEquipAct searches
					// with DES_SUBTIPO_EQUIPO IS NULL instead of comparing against a text value.
					if (pCenmanMlInspeccionAux.isNullDesSubtipoEquipo())
					{
						strDesSubtipoEquipo = null;	
					}
					else
					{
						strDesSubtipoEquipo = pCenmanMlInspeccionAux.getDesSubtipoEquipo();
					}
					
					// Returns the validity row of this equipment whose activity type matches an
					// activity sheet for the equipment type code and the request's activity code,
					// or null when none matches; with null, the date steps are skipped but the
					// work order is still aligned.
					pValEquipAct = getValEquipAct(object.getConnection(),
							 					  pCenmanMlInspeccionAux.getIdReglamento(), 
												  pCenmanMlInspeccionAux.getIdSecuencialInventario(),
												  strDesSubtipoEquipo,
												  pCenmanMlInspeccionAux.getCodTipoEquipo(),
												  getRequestTipoActuacion(object.getRequest())
												  );
	
					if (pValEquipAct != null)
					{
						// Order matters: this row's dates are recalculated and written first, then
						// the inhibited flag is recomputed for every row of the same equipment
						// entry, and last the included activities get the new reference date and
						// are set to not inhibited.
						updateValEquipAct(object.getConnection(),
										  pValEquipAct, 
										  pCenmanMlInspeccionAux.getFecInspeccion(), 
										  resourceBundle, 
										  object.getRequest(),
										  object);
										  
						updateActInhibida(pValEquipAct, object);
										  
						actualizaFechaHijas(object.getConnection(),
											pValEquipAct, 
											pCenmanMlInspeccionAux.getFecInspeccion(), 
											resourceBundle, 
											object.getRequest(), 
											pCenmanMlInspeccionAux.getCodResultado(),
											object);
			
					}
					
					// The work order is read by the request's OT id and written only when its
					// activity type differs from the request's, so an unchanged order gets no
					// update.
					pOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), pCenmanMlInspeccionAux.getIdOt());

					if (!pOrdenTrabajo.getTipoActuacion().equals(getRequestTipoActuacion(object.getRequest())))
					{
						pOrdenTrabajo.setTipoActuacion(getRequestTipoActuacion(object.getRequest()));
						pOrdenTrabajo.update(object.getConnection());
					}
				}
				else
				{				
					// An unknown id stops the whole request here, before this inspection is
					// changed; rows already written for earlier inspections are never committed
					// because object.commit() is not reached.
					if (pCenmanMlInspeccion == null)
					{	
		                String strKey     = _CANT_FIND_ENTITY;
		                String strMessage = String_helper.format(object.getBundleValue(strKey),
		                                                         new Integer(_INPUT));
		                                                             		            							
		            	CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMessage);
		            	throw e;		            							
					}				
					// -------------------------------------------------------------------------------------------------
					updateMlInspeccion(pCenmanMlInspeccionAux, object.getConnection(), object.getRequest());
	
					if (pCenmanMlInspeccionAux.isNullDesSubtipoEquipo())
					{
						strDesSubtipoEquipo = null;	
					}
					else
					{
						strDesSubtipoEquipo = pCenmanMlInspeccionAux.getDesSubtipoEquipo();
					}
					
					pValEquipAct = getValEquipAct(object.getConnection(),
												  pCenmanMlInspeccionAux.getIdReglamento(), 
												  pCenmanMlInspeccionAux.getIdSecuencialInventario(), 
												  strDesSubtipoEquipo,
												  pCenmanMlInspeccionAux.getCodTipoEquipo(),
												  getRequestTipoActuacion(object.getRequest())
												  );
	
					if (pValEquipAct != null)
					{
						updateValEquipAct(object.getConnection(),
										  pValEquipAct, 
										  pCenmanMlInspeccionAux.getFecInspeccion(), 
										  resourceBundle, 
										  object.getRequest(),
										  object);	
										  
						updateActInhibida(pValEquipAct, object);
										  				  
						actualizaFechaHijas(object.getConnection(), 
											pValEquipAct, 
											pCenmanMlInspeccionAux.getFecInspeccion(), 
											resourceBundle, 
											object.getRequest(), 
											pCenmanMlInspeccionAux.getCodResultado(),
											object);						
					}
					
					pOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), pCenmanMlInspeccionAux.getIdOt());
					
					if (!pOrdenTrabajo.getTipoActuacion().equals(getRequestTipoActuacion(object.getRequest())))
					{					
						// Ponemos el nuevo código de revisión					
						pOrdenTrabajo.setTipoActuacion(getRequestTipoActuacion(object.getRequest()));
						pOrdenTrabajo.update(object.getConnection());				
					}
				}
			}
			
			// The only commit, covering every inspection, validity row and work order change made
			// above.
			object.commit();
						
			// De salida siempre devolvemos un objeto correcto.
			
        	result = obtainResult(objCenmanMlInspeccion);	
        	object.setBusinessObject(result);	        	
		}
		catch(GcgcCorruptedRegisterException e)
        {
        	throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _ERROR_METHOD,
                                                                     _ERROR_METHOD);
        }
        
		catch(SQLException e)
		{
            String strKey     = _ERROR_DATABASE;
            String strMessage = String_helper.format(object.getBundleValue(strKey),
                                                     "CenManMlDetailedRuleOTService");
                                                                         
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               strKey,
                                                               strMessage);
		}
	
	}	
	
	/**
	 * Produces one Result per inspection, holding its id and optimistic lock, in the same order as
	 * the request; an empty array yields a result with no entries, and an InvalidResult from the
	 * DOM setters is reported under the XML-format key.
	 */
	private static CenManMlDetailedRuleOTResultDOMImpl obtainResult(Object[] objCenmanMlInspeccion)
		throws CenBusinessRuleException
	{
		try{
			ICenManMlDetailedRuleOTResult.CenManMlDetailedRuleOt rsDetailedRuleOT = 
							 new ICenManMlDetailedRuleOTResult.CenManMlDetailedRuleOt();					
			CenManMlDetailedRuleOTResultDOMImpl result = new CenManMlDetailedRuleOTResultDOMImpl();

			ICenManMlDetailedRuleOTResult.CenManMlDetailedRuleOt.Result rsStructure = null;
			
			// Por cada inspección devolvemos su identificador y su optimist lock
			for (int i=0; i < objCenmanMlInspeccion.length; i++){
                 rsStructure = new ICenManMlDetailedRuleOTResult.CenManMlDetailedRuleOt.Result();

                 CenmanMlInspeccion pCenmanMlInspeccion = null;

                 pCenmanMlInspeccion = (CenmanMlInspeccion)objCenmanMlInspeccion[i];

                 rsStructure.setIdInspeccion(new Long(pCenmanMlInspeccion.getIdInspeccion()));                                              
                 rsStructure.setOptimistLock(new Long(pCenmanMlInspeccion.getOptimistLock()));
                 
                 rsDetailedRuleOT.addResult(rsStructure);
            }					
			result.setCenManMlDetailedRuleOt(rsDetailedRuleOT);
			return result;
		}catch(InvalidResult e){
			throw Exception_helper.convertToCenBusinessRuleException(e,
																	 _ERROR_BUSSINES_CODE,
																	 _ERROR_XML,
																	 _ERROR_XML);
		}
	}	
	
	/**
	 * Casts the request to the rule-OT request type, validates its mandatory fields and returns
	 * the OT id; a null request returns null without validation. Each getRequest helper repeats
	 * the validation on every call.
	 */
	private static Long getRequestOT(Request request) throws CenBusinessRuleException
	{
		Long loIdOt = null;
		
		if (request != null)
		{
			try
			{
				ICenManMlDetailedRuleOTRequest rqDetailedRuleOTRequest 	   = null;
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT rqDetailedRuleOTData = null;
				
				rqDetailedRuleOTRequest = (ICenManMlDetailedRuleOTRequest)request;
								
				rqDetailedRuleOTRequest.validateMandatoryFields();
								
				rqDetailedRuleOTData = rqDetailedRuleOTRequest.getCenManMlDetailedRuleOT();	
				
				loIdOt = rqDetailedRuleOTData.getIdOt();	
			}
			catch (MissingMandatoryFieldException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			
			}
			catch (InvalidValueFormatException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         
			catch (InvalidRequest e)
			{                                
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         	
		}
		
		return loIdOt;			
	}
	
	/**
	 * Scans every validity row of the OT and keeps those whose equipment entry has the given
	 * inventory id and, when a subtype is given, the same subtype, and whose regulation type row
	 * belongs to the given regulation. It returns that row's equipment type code, or null when
	 * none matches. If two rows match, the one later in the search list wins, because each match
	 * overwrites strCodTipoEq.
	 */
	private static String getCodTipoEq(Connection conn, Long idSecuencialInventario, Long idReglamento, Long idOt, String desSubtipoEquipo) 
		throws CenBusinessRuleException
	{
		String strCodTipoEq     = null;	
		long lIdMlRegEquipos    = 0;
		
		CenmanMlValEquipAct pValEquip = null;
		CenmanMlReglamentoEquipos pRegEquip = null;
		CenmanMlReglTipoEquipo pRegTipoEquip = null;
		Log   log = Log.getInstance();
		
		try
		{
			log.info( "getCodTipoEq, id_secuencial_inventario=" + idSecuencialInventario.toString() + " id_reglamento = " + idReglamento.toString() + " id_ot = " + idOt.toString() + " des_subtipo_equipo = " + desSubtipoEquipo);

			//Leemos todas las CenmanMlValEquipAct para la OT 
			List lValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT = " + idOt.toString(), "");
	
			if (! lValEquipAct.isEmpty()){
				for (int i = 0; i < lValEquipAct.size() ; i++){
					pValEquip = (CenmanMlValEquipAct)lValEquipAct.get(i);
					lIdMlRegEquipos = pValEquip.getIdMlRegEquipos();
					
			        pRegEquip = CenmanMlReglamentoEquipos.read(conn, lIdMlRegEquipos);

					log.info( "lIdMlRegEquipos=" + lIdMlRegEquipos );
					log.info( "IdSecuencialInventario=" + pRegEquip.getIdSecuencialInventario() );
					log.info( "DesSubtipoEquipo=" + pRegEquip.getDesSubtipoEquipo() );
					
					// The stored inventory id is a primitive long, so the boxed argument is
					// compared by longValue().
					if (pRegEquip.getIdSecuencialInventario() == idSecuencialInventario.longValue()){
						// A null subtype accepts every subtype; otherwise the stored subtype must
						// equal the requested one.
						if (desSubtipoEquipo == null || pRegEquip.getDesSubtipoEquipo().equals(desSubtipoEquipo)){
					        pRegTipoEquip = CenmanMlReglTipoEquipo.read(conn, pRegEquip.getIdReglTipoEquipo());
							log.info( "IdReglTipoEquipo=" + pRegEquip.getIdReglTipoEquipo() );
	
							if (pRegTipoEquip.getIdReglamento() == idReglamento.longValue()){
								strCodTipoEq = pRegTipoEquip.getCodTipoEquipo();
								log.info( "CodTipoEq=" + strCodTipoEq );
							}
						}
					}				
				}			
			}
				
		} catch(SQLException e)
		{                              
			throw Exception_helper.convertToCenBusinessRuleException(e,
															 -100,
															 _ERROR_METHOD,
															 _ERROR_METHOD);
		}
	
		return strCodTipoEq;
			
	}
	
	/**
	 * Returns the object stored by executeBusiness; the cast fails if another kind of business
	 * object was stored.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		return (ICenManMlDetailedRuleOTResult)object.getBusinessObject();		
	}	
	
	/**
	 * Same pattern as getRequestOT, returning the regulation id shared by every inspection in the
	 * request.
	 */
	private static Long getRequestReglamento(Request request) throws CenBusinessRuleException
	{
		Long loIdReglamento = null;
		
		if (request != null)
		{
			try
			{
				ICenManMlDetailedRuleOTRequest rqDetailedRuleOTRequest 	   = null;
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT rqDetailedRuleOTData = null;
				
				rqDetailedRuleOTRequest = (ICenManMlDetailedRuleOTRequest)request;
								
				rqDetailedRuleOTRequest.validateMandatoryFields();
								
				rqDetailedRuleOTData = rqDetailedRuleOTRequest.getCenManMlDetailedRuleOT();	
				
				loIdReglamento = rqDetailedRuleOTData.getIdReglamento();	
			}
			catch (MissingMandatoryFieldException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			
			}
			catch (InvalidValueFormatException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         
			catch (InvalidRequest e)
			{                                
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         	
		}
		
		return loIdReglamento;			
	}
	
	/**
	 * Returns the activity code of the request. executeBusiness calls it several times per
	 * inspection, and each call validates the request again.
	 */
	public static String getRequestTipoActuacion(Request request) throws CenBusinessRuleException
	{
		String strCodTipoActuacion = null;
		
		if (request != null)
		{
			try
			{
				ICenManMlDetailedRuleOTRequest rqDetailedRuleOTRequest 	   = null;
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT rqDetailedRuleOTData = null;
				
				rqDetailedRuleOTRequest = (ICenManMlDetailedRuleOTRequest)request;
								
				rqDetailedRuleOTRequest.validateMandatoryFields();
								
				rqDetailedRuleOTData = rqDetailedRuleOTRequest.getCenManMlDetailedRuleOT();	
				
				strCodTipoActuacion = rqDetailedRuleOTData.getTipoActuacion();	
			}
			catch (MissingMandatoryFieldException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			
			}
			catch (InvalidValueFormatException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         
			catch (InvalidRequest e)
			{                                
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         	
		}
		
		return strCodTipoActuacion;			
	}	
	
	/**
	 * Maps each Informe of the request to an unsaved CenmanMlInspeccion that carries the request's
	 * OT and regulation ids. It returns null for a null request.
	 */
	private static Object[] getRequestInspeccion(Request request, Connection conn) throws CenBusinessRuleException
	{
		Object[] objResult = null;
		
		if (request != null)
		{
			try
			{
				ICenManMlDetailedRuleOTRequest rqDetailedRuleOTRequest 	   = null;
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT rqDetailedRuleOTData = null;
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT.InformeInspeccionData rqInforme = null;
				
				rqDetailedRuleOTRequest = (ICenManMlDetailedRuleOTRequest)request;
				
				rqDetailedRuleOTRequest.validateMandatoryFields();
								
				rqDetailedRuleOTData = rqDetailedRuleOTRequest.getCenManMlDetailedRuleOT();	
								
				rqInforme = rqDetailedRuleOTData.getInformeInspeccionData();
				
				// The array is sized by the informe count, so zero informes give an empty array:
				// nothing is written, the commit still runs and the result has no entries.
				int iCountInf = rqInforme.getInformeCount();
				
				objResult = new Object[iCountInf];
								
				// Read once and copied into every inspection, since the OT and regulation belong
				// to the request as a whole.
				Long loIdOt = getRequestOT(request);
				Long loIdReglamento = getRequestReglamento(request);
				
				ICenManMlDetailedRuleOTRequest.CenManMlDetailedRuleOT.InformeInspeccionData.Informe informeData = null;
								
				for (int i = 0; i < iCountInf; i++)
				{					
					informeData = rqInforme.getInforme(i);
					
					CenmanMlInspeccion aux  = new CenmanMlInspeccion();
	
					aux.setIdOt(loIdOt);
					aux.setIdReglamento(loIdReglamento);
	
					aux.setIdInspeccion(informeData.getIdInspeccion());
					aux.setIdSecuencialInventario(informeData.getIdSecuencialInventario());
					aux.setIdSecuencialElementos(informeData.getIdSecuencialElementos());
					
					// Null or whitespace-only text, for example "  ", is stored as the null marker
					// rather than as a blank string; the same rule is applied to the observations.
					if(informeData.getCodResultadoInspeccion() != null &&
					   !informeData.getCodResultadoInspeccion().trim().equals(""))
					{
						aux.setCodResultado(informeData.getCodResultadoInspeccion());
					}
					else
					{
						aux.setNullCodResultado();
					}
					
					if(informeData.getObservaciones()!= null &&
					   !informeData.getObservaciones().trim().equals(""))
					{
						aux.setObservaciones(informeData.getObservaciones());
					}
					else
					{
						aux.setNullObservaciones();
					}
				
					// The client's optimistic lock is kept, and updateMlInspeccion later copies it
					// onto the stored row before updating.
					aux.setOptimistLock(informeData.getOptimistLock()); //Optimist Lock

					// Only the value 1 means true; any other non-null number, such as 0 or 2, is
					// stored as false.
					if(informeData.getFlgPruSust() == null){
						aux.setNullFlgPruSust();
					}else{
						aux.setFlgPruSust(informeData.getFlgPruSust().longValue() == 1);
					}
					
					if(informeData.getFecInspeccion() == null){
						aux.setNullFecInspeccion();
					}else{
						// The request's date value is rebuilt as a java.sql.Date from its
						// milliseconds, so that it can be stored in the entity.
						aux.setFecInspeccion(new Date(informeData.getFecInspeccion().getTime()));
					}
					
					if(informeData.getInspector() == null){
						aux.setNullInspector();
					}else{
						aux.setInspector(informeData.getInspector());
					}
					
					if(informeData.getInforme() == null){
						aux.setNullInforme();
					}else{
						aux.setInforme(informeData.getInforme());
					}					
					
					// Obtener el código del tipo del equipo
					String strCodTipoEq = getCodTipoEq( conn, informeData.getIdSecuencialInventario(), loIdReglamento, loIdOt, informeData.getDesSubtipoEquipo());
					// A null or blank lookup leaves the equipment type code unset on the object,
					// and getValEquipAct then searches with whatever value the entity returns for
					// it.
					if (strCodTipoEq != null && ! strCodTipoEq.trim().equals("")){
						aux.setCodTipoEquipo(strCodTipoEq);	
					}

					if (informeData.getDesSubtipoEquipo() == null){
						aux.setNullDesSubtipoEquipo();	
					}else{
						aux.setDesSubtipoEquipo(informeData.getDesSubtipoEquipo());
					}
	
					objResult[i] = aux; 
				}
			}
			catch (MissingMandatoryFieldException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			
			}
			catch (InvalidValueFormatException e)
			{                              
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}
			catch (InvalidRequest e)
			{                                
				throw Exception_helper.convertToCenBusinessRuleException(e,
																 -100,
																 _ERROR_XML,
																 _ERROR_XML);
			}                         	
		}
		
		return objResult;			 	
	}
	
	/**
	 * Inserts a new inspection row built from the request object and writes the generated id and
	 * the new optimistic lock back into that object.
	 */
	private void insertMlInspeccion(CenmanMlInspeccion pCenmanMlInspeccionArg, Connection conn, Request request) throws CenBusinessRuleException
	{               	
		try
		{
			CenmanMlInspeccion pCenmanMlInspeccion = new CenmanMlInspeccion();
			
			// The id is obtained from the connection and copied into the argument before the
			// insert, so the argument already carries its new id even if insert later fails.
			pCenmanMlInspeccion.newId(conn);
			
			pCenmanMlInspeccionArg.setIdInspeccion(pCenmanMlInspeccion.getIdInspeccion());
			
			pCenmanMlInspeccion.setFecInspeccion(pCenmanMlInspeccionArg.getFecInspeccion());
			pCenmanMlInspeccion.setIdOt(pCenmanMlInspeccionArg.getIdOt());
			pCenmanMlInspeccion.setFlgPruSust(pCenmanMlInspeccionArg.getFlgPruSust());
			pCenmanMlInspeccion.setInforme(pCenmanMlInspeccionArg.getInforme());
			pCenmanMlInspeccion.setInspector(pCenmanMlInspeccionArg.getInspector());
			pCenmanMlInspeccion.setObservaciones(pCenmanMlInspeccionArg.getObservaciones());
			pCenmanMlInspeccion.setCodTipoEquipo(pCenmanMlInspeccionArg.getCodTipoEquipo()); 
			pCenmanMlInspeccion.setIdSecuencialInventario(pCenmanMlInspeccionArg.getIdSecuencialInventario());
			pCenmanMlInspeccion.setIdSecuencialElementos(pCenmanMlInspeccionArg.getIdSecuencialElementos());
			pCenmanMlInspeccion.setIdReglamento(pCenmanMlInspeccionArg.getIdReglamento());
			pCenmanMlInspeccion.setCodResultado(pCenmanMlInspeccionArg.getCodResultado());
			// Creation and update timestamps are both set to the current time; the update user is
			// the id of the request's user.
			pCenmanMlInspeccion.setCreateDate(new Date((new java.util.Date()).getTime()));			
			pCenmanMlInspeccion.setUpdateDate(new Date((new java.util.Date()).getTime()));			
			pCenmanMlInspeccion.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanMlInspeccion.setUpdateProgram(this.getClass().getName());	
			pCenmanMlInspeccion.setDesSubtipoEquipo(pCenmanMlInspeccionArg.getDesSubtipoEquipo());
			
			pCenmanMlInspeccion.insert(conn);

			// Copied after insert so that the lock value returned to the client is the one the row
			// was stored with.
			pCenmanMlInspeccionArg.setOptimistLock(pCenmanMlInspeccion.getOptimistLock());
		}
 		catch (InvalidRequest e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
															 -100,
															 _ERROR_XML,
															 _ERROR_XML);
		}                         
		catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
													 -100,
													_ERROR_METHOD,
													_ERROR_METHOD);
		}
		                            	
	}

	/**
	 * Reads the stored inspection, copies every field whose value differs from the request, stamps
	 * the audit fields, updates the row and reads it again to pass the new optimistic lock back to
	 * the caller's object.
	 */
	private void updateMlInspeccion(CenmanMlInspeccion pCenmanMlInspeccionArg, Connection conn, Request request) throws CenBusinessRuleException
	{               
		try
		{
			CenmanMlInspeccion pCenmanMlInspeccion = CenmanMlInspeccion.read(conn, pCenmanMlInspeccionArg.getIdInspeccion());

			if (!pCenmanMlInspeccion.getFecInspeccion().equals(pCenmanMlInspeccionArg.getFecInspeccion()))
			{
				pCenmanMlInspeccion.setFecInspeccion(pCenmanMlInspeccionArg.getFecInspeccion());
			}

			if (pCenmanMlInspeccion.getIdOt() != pCenmanMlInspeccionArg.getIdOt())
			{
				pCenmanMlInspeccion.setIdOt(pCenmanMlInspeccionArg.getIdOt());
			}

			if (pCenmanMlInspeccion.getFlgPruSust() != pCenmanMlInspeccionArg.getFlgPruSust())
			{
				pCenmanMlInspeccion.setFlgPruSust(pCenmanMlInspeccionArg.getFlgPruSust());
			}

			if (!pCenmanMlInspeccion.getInforme().equals(pCenmanMlInspeccionArg.getInforme()))
			{
				pCenmanMlInspeccion.setInforme(pCenmanMlInspeccionArg.getInforme());
			}

			if (!pCenmanMlInspeccion.getInspector().equals(pCenmanMlInspeccionArg.getInspector()))
			{
				pCenmanMlInspeccion.setInspector(pCenmanMlInspeccionArg.getInspector());
			}

			if (!pCenmanMlInspeccion.getObservaciones().equals(pCenmanMlInspeccionArg.getObservaciones()))
			{
				pCenmanMlInspeccion.setObservaciones(pCenmanMlInspeccionArg.getObservaciones());
			}
			
			if (!pCenmanMlInspeccion.getCodTipoEquipo().equals(pCenmanMlInspeccionArg.getCodTipoEquipo()))
			{
				pCenmanMlInspeccion.setCodTipoEquipo(pCenmanMlInspeccionArg.getCodTipoEquipo());
			}
			
			if (pCenmanMlInspeccion.getIdSecuencialInventario() != pCenmanMlInspeccionArg.getIdSecuencialInventario())
			{
				pCenmanMlInspeccion.setIdSecuencialInventario(pCenmanMlInspeccionArg.getIdSecuencialInventario()); 
			}
			
			if (pCenmanMlInspeccion.getIdSecuencialElementos() != pCenmanMlInspeccionArg.getIdSecuencialElementos())
			{
				pCenmanMlInspeccion.setIdSecuencialElementos(pCenmanMlInspeccionArg.getIdSecuencialElementos());
			}
			
			if (pCenmanMlInspeccion.getIdReglamento() != pCenmanMlInspeccionArg.getIdReglamento())
			{
				pCenmanMlInspeccion.setIdReglamento(pCenmanMlInspeccionArg.getIdReglamento());
			}
			
			if (!pCenmanMlInspeccion.getCodResultado().equals(pCenmanMlInspeccionArg.getCodResultado()))
			{
				pCenmanMlInspeccion.setCodResultado(pCenmanMlInspeccionArg.getCodResultado());
			}
			
			// The lock sent by the client is set on the stored row before update(), so the update
			// carries the client's value rather than the one just read.
			if (pCenmanMlInspeccion.getOptimistLock() != pCenmanMlInspeccionArg.getOptimistLock())
			{
				pCenmanMlInspeccion.setOptimistLock(pCenmanMlInspeccionArg.getOptimistLock());
			}
			
			if (pCenmanMlInspeccion.getDesSubtipoEquipo() != pCenmanMlInspeccionArg.getDesSubtipoEquipo())
			{
				pCenmanMlInspeccion.setDesSubtipoEquipo(pCenmanMlInspeccionArg.getDesSubtipoEquipo());
			}

			pCenmanMlInspeccion.setUpdateDate(new Date((new java.util.Date()).getTime()));			
			pCenmanMlInspeccion.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanMlInspeccion.setUpdateProgram(this.getClass().getName());	
			
			pCenmanMlInspeccion.update(conn);
			
			// Reread after the update so that the argument gets the lock value now stored, which
			// the result then returns.
			pCenmanMlInspeccion = CenmanMlInspeccion.read(conn, pCenmanMlInspeccionArg.getIdInspeccion());
			pCenmanMlInspeccionArg.setOptimistLock(pCenmanMlInspeccion.getOptimistLock());
		}
                             	
		catch (GcgcCorruptedRegisterException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}                                                   	
		catch (InvalidRequest e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}                                                                      	
		catch (SQLException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}
	}
	
	// Duplica las comillas simples para poder usar el valor dentro de un literal SQL
	private static String escapeSql(String value)
	{
		// For example O'Neil becomes O''Neil; null returns null, which string concatenation then
		// writes as the word null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Collects two lists and joins them on the activity type id. The first holds the validity rows
	 * of every equipment entry with this inventory id and subtype. The second holds the activity
	 * sheets of the regulation type rows with this equipment type code and regulation, restricted
	 * to the given activity code. It returns a validity row whose type id equals some sheet's type
	 * id, the last such row when several match, or null when none matches.
	 */
	public static CenmanMlValEquipAct getValEquipAct(Connection conn,
													 long loIdReglamento, 
													 long idSecuencialInventario, 
													 String strDesSubtipoEquipo,
										   			 String strCodTipoEquipo,
										   			 String strCodActuacion) 
	throws CenBusinessRuleException
	{
		CenmanMlValEquipAct pItem = null;
		
		try
		{	
			// Regulation type rows for this equipment type code within this regulation; they are
			// used only further down, to find the activity sheets.
			List lReglTipoEquipo = CenmanMlReglTipoEquipo.search(conn, "cod_tipo_equipo = '" + escapeSql(strCodTipoEquipo) + "'" + "AND id_reglamento = " + loIdReglamento, "");

			Iterator iReglTipoEquipo = lReglTipoEquipo.iterator();
			
			List lValEquipActResult = new Vector();

			Iterator iValEquipActResult = null;
			
			List lReglamentoEquipos;
			Iterator iReglamentoEquipos;
			Iterator iValEquipAct;
			String strQuery;
			List lValEquipAct;
			
			// A null subtype needs IS NULL, because an equality test against NULL never matches a
			// row in SQL.
			if ( strDesSubtipoEquipo == null )
			{
		        lReglamentoEquipos = CenmanMlReglamentoEquipos.search(conn, 
				 														"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario   + "AND " +
																		"DES_SUBTIPO_EQUIPO IS NULL", 
																		"");
			}
			else
			{
		        lReglamentoEquipos = CenmanMlReglamentoEquipos.search(conn, 
				 														"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario   + "AND " +
																		"DES_SUBTIPO_EQUIPO = '"      + escapeSql(strDesSubtipoEquipo) + "'", 
																		"");
			}
		 
			iReglamentoEquipos = lReglamentoEquipos.iterator();
			
			// Gathers the validity rows of every matching equipment entry into one list.
			while ( iReglamentoEquipos.hasNext() )
			{	
				lValEquipAct = null;
				iValEquipAct = null;	
			
				strQuery =   "ID_ML_REG_EQUIPOS = " + ((CenmanMlReglamentoEquipos)(iReglamentoEquipos.next())).getIdMlRegEquipos();			
			
				lValEquipAct = CenmanMlValEquipAct.search(conn, strQuery, "");
				iValEquipAct = lValEquipAct.iterator();

				while ( iValEquipAct.hasNext() )
				{
					lValEquipActResult.add( iValEquipAct.next() );			
				}
			}
			 			
			List lFichaActuacionesResult = new Vector();

			Iterator iFichaActuacionesResult = null;
			
			// Gathers the activity sheets that have the requested activity code for each
			// regulation type row found above.
			while ( iReglTipoEquipo.hasNext() )
			{	
				List lFichaActuaciones = null;
				Iterator iFichaActuaciones = null;
			
				strQuery =  "ID_REGL_TIPO_EQUIPO = "  + ((CenmanMlReglTipoEquipo)(iReglTipoEquipo.next())).getIdReglTipoEquipo() + 
							" AND COD_ACTUACION = '" + escapeSql(strCodActuacion)+"'";
							
				lFichaActuaciones = CenmanMlFichaActuaciones.search(conn, strQuery, "");
				iFichaActuaciones = lFichaActuaciones.iterator();

				while ( iFichaActuaciones.hasNext() )
				{
					lFichaActuacionesResult.add( iFichaActuaciones.next() );			
				}
			}

			iValEquipActResult = lValEquipActResult.iterator();
			
			// Compares every validity row with every sheet. For example, rows with activity types
			// 7 and 9 and sheets with type 9 return the row of type 9; if two rows both match, the
			// later one in the list is kept.
			while ( iValEquipActResult.hasNext() )
			{
				CenmanMlValEquipAct pvalEquipAct = null;
				
				pvalEquipAct = (CenmanMlValEquipAct) iValEquipActResult.next();
				
				iFichaActuacionesResult = lFichaActuacionesResult.iterator();
				
				while ( iFichaActuacionesResult.hasNext() )
				{
					CenmanMlFichaActuaciones pFichaActuaciones = null;
					
					pFichaActuaciones = (CenmanMlFichaActuaciones) iFichaActuacionesResult.next();					
										
					if (pvalEquipAct != null && pFichaActuaciones != null 
						&& pvalEquipAct.getIdMlTipoActuacion() ==  pFichaActuaciones.getIdMlTipoActuacion())
					{
						pItem = pvalEquipAct;		
					}
				}
			}

		}catch(SQLException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}
		
		return pItem;
	}

	/**
	 * Sets this row's last inspection and reference dates to the inspection date and recalculates
	 * it. If a parent activity of the same equipment entry ends up with the same next inspection
	 * date, the reference date becomes that next inspection date and the row is recalculated
	 * again. Otherwise the child activities are recalculated from this row's last inspection date.
	 * This row itself is written last.
	 */
	public void updateValEquipAct(Connection conn,
                                  CenmanMlValEquipAct pValEquipAct,
                                  Date fechaArg,
                                  ResourceBundle resourceBundle,
                                  Request request,
                                  ExecuteObject object) throws CenBusinessRuleException
	{               	
		// Crear las lista de códigos de actuacción de la cual depende
		StringBuffer strIn 		 = new StringBuffer(100);
		CenmanMlValEquipAct 	pValEquipActPadre = null;
		List 			        vLstRela 		  = null;
		CenmanMlConfigRelaAct 	pConfigRela		  = null;
		boolean booFecUpdated = false;
		
		try
		{
			// Ultima Inspeccion, Cálculo Fecha Referencia			
			pValEquipAct.setFecUltInspeccion(fechaArg);
			pValEquipAct.setFecReferencia(fechaArg);
			pValEquipAct.setUpdateDate(new Date((new java.util.Date()).getTime()));			
			pValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
			pValEquipAct.setUpdateProgram(this.getClass().getName());	
			
			// executeOperation returns the recalculated row, and the returned object replaces the
			// local reference each time it is called.
			CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
            formulador.setConnection(object.getConnection());

			pValEquipAct = formulador.executeOperation(pValEquipAct, object);
			
			//Obtener las actuaciones padre de la actuacion en curso
			vLstRela = CenmanMlConfigRelaAct.search(object.getConnection(),
				    							    "id_ml_tipo_actuacion = " + pValEquipAct.getIdMlTipoActuacion(),
				    							    "COD_ACTUACION_PADRE");

			int iTam = vLstRela.size();
			
			for (int i = 0; i < iTam; i++)
			{
				pConfigRela = (CenmanMlConfigRelaAct) vLstRela.get(i);
				
				// Joins the ids with commas; for example, parents 3 and 8 give "3,8", and the
				// query becomes Id_Ml_Tipo_Actuacion In (3,8).
				if (i == 0)
				{
					strIn.append(pConfigRela.getIdMlTipoActuacionPadre());
				}
				else
				{
					strIn.append(',').append(pConfigRela.getIdMlTipoActuacionPadre());
				}
			}
			
			// Si hay algún código buscar por la fecha más cercana de la lista
			if (strIn.length() > 0)
			{
				// Obtener la fecha de la Actuación de la que dependa más cercana a la actuación en curso			
				List lstChkAct = null;
	
				lstChkAct = CenmanMlValEquipAct.search(object.getConnection(), 
													   "Id_Ml_Tipo_Actuacion In (" + strIn + 
													   ") and Id_Ml_Reg_Equipos = " + pValEquipAct.getIdMlRegEquipos(),
													   "fec_prox_inspeccion");
			
				int iTamChk = lstChkAct.size();
				
				for (int i = 0; i < iTamChk; i++)
				{
					pValEquipActPadre = (CenmanMlValEquipAct) lstChkAct.get(i);

					//Comprobar que la fecha de la próxima inspección de la actuación es igual a la de una de la lista
					//con igual IdEquipo (ya esta filtrado) 
					if (pValEquipAct.getFecProxInspeccion().equals(pValEquipActPadre.getFecProxInspeccion()))
					{
						// Actualizar la fecha referencia por la fecha de próxima inspección
						pValEquipAct.setFecReferencia(pValEquipAct.getFecProxInspeccion());
						pValEquipAct = formulador.executeOperation(pValEquipAct, object);
						booFecUpdated = true;
					}
				}
			}
			
			// Buscar si provocamos la actualización de las dependientes
			if (iTam == 0 || !booFecUpdated)
			{
				// Se busca en los hijos
				
				// Obtener las actuaciones dependientes de esta actuación
				vLstRela = CenmanMlConfigRelaAct.search(object.getConnection(),
					    							    "id_ml_tipo_actuacion_padre = " + pValEquipAct.getIdMlTipoActuacion(),
					    							    "COD_ACTUACION_PADRE");
				int iTam2;
				iTam2 = vLstRela.size();
					
				//Crear el criterio de selección
				strIn = new StringBuffer(100);
				
				for (int i = 0; i < iTam2; i++)
				{
					pConfigRela = (CenmanMlConfigRelaAct) vLstRela.get(i);
					
					if (i == 0)
					{
						strIn.append(pConfigRela.getIdMlTipoActuacion());
					}
					else
					{
						strIn.append(',').append(pConfigRela.getIdMlTipoActuacion());
					}
				}
					
				if (strIn.length() > 0)
				{
					List lstChkAct = null;
	
					lstChkAct = CenmanMlValEquipAct.search(object.getConnection(), 
														   "Id_Ml_Tipo_Actuacion In (" + strIn + 
														   ") and Id_Ml_Reg_Equipos = " + pValEquipAct.getIdMlRegEquipos(),
														   "fec_prox_inspeccion");
				
					int iTamChk = lstChkAct.size();
					
					for (int i = 0; i < iTamChk; i++)
					{

						// Each child row of the same equipment entry takes this row's last
						// inspection date as its reference date and is recalculated and written at
						// once.
						pValEquipActPadre = (CenmanMlValEquipAct) lstChkAct.get(i);
		
						// Actualizar la fecha referencia por la fecha de última inspección
						pValEquipActPadre.setFecReferencia(pValEquipAct.getFecUltInspeccion());
						pValEquipActPadre = formulador.executeOperation(pValEquipActPadre, object);
						
						pValEquipActPadre.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
						pValEquipActPadre.setUpdateUser(String.valueOf(request.getUser().getId()));
						pValEquipActPadre.setUpdateProgram(this.getClass().getName());
						pValEquipActPadre.update(object.getConnection());						
					}
				}
			}					
			
			// conn is the same connection that executeBusiness took from the ExecuteObject, so
			// this write joins the rest of the pending transaction.
			pValEquipAct.update(conn);
		}
		catch (SQLException e)
		{
            // The database message is formatted with the class object rather than with a name
            // string.
            String strKey     = _ERROR_DATABASE;
            String strMessage = String_helper.format(resourceBundle.getString(strKey),
                                                     this.getClass());
                                                                         
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               strKey,
                                                               strMessage);
		} 
		catch (GcgcCorruptedRegisterException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}                                                   	
		catch (InvalidRequest e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}                                                                      	
		catch (BusinessRuleException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}
	} 
	
	/**
	 * Finds the activity sheets whose code is listed as an included activity of this row's
	 * activity type and whose regulation type belongs to this row's equipment entry. For each one,
	 * the validity rows of that type on the same equipment entry get the inspection date as their
	 * reference date, are recalculated, marked not inhibited and written, and the method then
	 * recurses on them. Recursion stops only when a row has no included activities, so the
	 * included-activity configuration must not loop back on itself.
	 */
	public void actualizaFechaHijas(Connection conn,
                                    CenmanMlValEquipAct valEquipAct,
                                    Date fechaArg,
                                    ResourceBundle resourceBundle,
                                    Request request,
                                    String strCodResultado,
                                    ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
			Vector vListaActHijas = null;
			StringBuilder strWhere = null;

            strWhere = new StringBuilder();
			// Subquery over the sheets of this activity type that name an included activity code;
			// only sheets with those codes are returned.
			strWhere.append("COD_ACTUACION IN (SELECT COD_ACTUACION_COMPRENDIDA FROM CENMAN_ML_FICHA_ACTUACIONES");
			strWhere.append(" WHERE ");
			strWhere.append(" COD_ACTUACION_COMPRENDIDA IS NOT NULL AND ");
			strWhere.append(" ID_ML_TIPO_ACTUACION = "+valEquipAct.getIdMlTipoActuacion()+")");
			// Limits the sheets to the regulation type of this row's equipment entry, so that
			// included activities of other equipment types are ignored.
			strWhere.append(" AND ID_REGL_TIPO_EQUIPO IN (SELECT ID_REGL_TIPO_EQUIPO FROM ");
			strWhere.append(" CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS = "+valEquipAct.getIdMlRegEquipos()+")");

			vListaActHijas = CenmanMlFichaActuaciones.search(conn, strWhere.toString(), "");	
												  
			for (int i=0 ; i < vListaActHijas.size() ; i++)
			{
				CenmanMlFichaActuaciones pFichaActuacionesHijas = 
					(CenmanMlFichaActuaciones)vListaActHijas.get(i); 
		
				long loIdMlActuacion  = pFichaActuacionesHijas.getIdMlTipoActuacion();
				// Validity rows of the included activity on the same equipment entry; usually zero
				// or one row, but every row found is processed.
				Vector vEquipoHija = CenmanMlValEquipAct.search(conn, "id_ml_tipo_actuacion = " + loIdMlActuacion+" and id_ml_reg_equipos = "+valEquipAct.getIdMlRegEquipos(),"");
				CenmanMlValEquipAct pEquipo = null;

				for (int j=0 ; j < vEquipoHija.size() ; j++)
				{
					pEquipo = (CenmanMlValEquipAct)vEquipoHija.get(j); 

					pEquipo.setFecReferencia(fechaArg);
					pEquipo.setUpdateDate(new Date((new java.util.Date()).getTime()));
					pEquipo.setUpdateUser(String.valueOf(request.getUser().getId()));
					pEquipo.setUpdateProgram(this.getClass().getName());
								
					CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
					formulador.setConnection(object.getConnection());

					pEquipo = formulador.executeOperation(pEquipo, object);
					// Set after executeOperation so that an included activity always ends up not
					// inhibited, whatever the recalculation decided, and updateActInhibida has
					// already run before this method is called.
					pEquipo.setFlgInhibida(false);
					pEquipo.update(conn); 		//Actualizar en la BD
					// The original inspection date is passed down unchanged, so every level of
					// included activities takes the same reference date.
					actualizaFechaHijas(conn, pEquipo, fechaArg, resourceBundle, object.getRequest(), strCodResultado, object);
				}
			}
		}
		catch (SQLException e)
		{
            String strKey     = _ERROR_DATABASE;
            String strMessage = String_helper.format(resourceBundle.getString(strKey),
                                                     this.getClass());
                                                                         
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               strKey,
                                                               strMessage);
		} 
		catch(GcgcCorruptedRegisterException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}                                                   	
		catch (InvalidRequest e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}                                                                      	
		catch (BusinessRuleException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}
	}
	
	/**
	 * Reloads every validity row of the given row's equipment entry, including the given row
	 * itself, lets actuacionInhibida recompute each one and writes it back. Because it runs on the
	 * same connection after updateValEquipAct, the search sees the dates written there.
	 */
	public void updateActInhibida(CenmanMlValEquipAct valEquipAct, ExecuteObject object) 
	throws CenBusinessRuleException
	{
		Vector vEquipos = null;
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		
		try
		{
			// Reads the rows from the database instead of using the passed object, so the rows
			// updated earlier in this transaction are read with their current stored values.
			vEquipos = CenmanMlValEquipAct.search(object.getConnection(), "id_ml_reg_equipos = " + valEquipAct.getIdMlRegEquipos(),"");
		
			for (int i=0 ; i < vEquipos.size() ; i++)
			{
				pCenmanMlValEquipAct = (CenmanMlValEquipAct) vEquipos.get(i); 
			
				pCenmanMlValEquipAct.setUpdateDate(new Date((new java.util.Date()).getTime()));
				pCenmanMlValEquipAct.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pCenmanMlValEquipAct.setUpdateProgram(this.getClass().getName());
								
				CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();
				formulador.setConnection(object.getConnection());

				// A new formulation instance is created for each row, bound to the request's
				// connection before it is used.
				pCenmanMlValEquipAct = formulador.actuacionInhibida(pCenmanMlValEquipAct, object);
				
				pCenmanMlValEquipAct.update(object.getConnection());				
			}
		}
		catch (SQLException e)
		{
            String strKey     = _ERROR_DATABASE;
            String strMessage = String_helper.format(object.getBundle().getString(strKey),
                                                     this.getClass());
                                                                         
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               strKey,
                                                               strMessage);
		}
		catch (GcgcCorruptedRegisterException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_METHOD,
														 _ERROR_METHOD);
		}                                                   	
		catch (InvalidRequest e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}                                                                      	
		catch (BusinessRuleException e)
		{                                
			throw Exception_helper.convertToCenBusinessRuleException(e,
														 -100,
														 _ERROR_XML,
														 _ERROR_XML);
		}
	}
}
