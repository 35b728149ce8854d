package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.servlets.CenEmiConsolidatedOperationRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiConsolidatedOperationResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiConsolidatedOperationRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiConsolidatedOperationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Servicio para <b>consolidar Operaciones Pendientes de Consiliar</b>.
 * <p>Este servicio se ocupa de consolidar las operaciones seleccionadas marcando el 
 *     campo CONSOLIDATED.</p>
 */

public class CenEmiConsolidatedService extends CenEmiStandardService

{
	/**
	 * Written as the update program on every consolidated row, so the full class name identifies
	 * this service in the audit columns.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiConsolidatedService";
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl (object);
	}
	

	/**
	 * Se encarga de consolidar operaciones pendientes de conciliar.
	 * @param object  Caja negra que contiene toda la información relevante para 
	 *                  que funcione el servicio.
	 * @exception  CenBusinessRuleException En caso de producirse un error en el acceso a B.D.
	 */	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{		
		// DECLARACIÓN DE VARIABLES
    	CenEmiConsolidatedOperationRequestDOMImpl xmlRequest = 
    		(CenEmiConsolidatedOperationRequestDOMImpl)object.getRequest();
    	
    	ICenEmiConsolidatedOperationRequest.Global.ListDeals.DataDeals objDataDeals = null;
		
		Log log = Log.getInstance();				
		log.trace("BEGIN - Accediendo a consolidar operaciones");
				
		
		try
		{		
			// The commit below runs only after every deal has been updated. The first deal that
			// fails throws out of the loop before any commit here. With no deals, nothing is
			// updated, and a result of 0 is still returned and committed.
			for(int i = 0; i < xmlRequest.getGlobal().getListDeals().
					getDataDealsCount(); i++)
			{
				objDataDeals = xmlRequest.getGlobal().getListDeals().getDataDeals(i);
   				
				consolidatedDeals(objDataDeals, object);
			}
			
			//crear un result para constestar todo fue correcto.
			CenEmiConsolidatedOperationResultDOMImpl xmlResult = null;
			xmlResult = new CenEmiConsolidatedOperationResultDOMImpl();
	
			ICenEmiConsolidatedOperationResult.Global xmlGlobal = new ICenEmiConsolidatedOperationResult.Global ();

			// Result 0 is set only after every listed deal has been marked consolidated.
			xmlGlobal.setResult(0);
			xmlResult.setGlobal(xmlGlobal);
			
			//Relleno el result del servicio
			object.setBusinessObject(xmlResult);
			
			//se efectua un commit de  la transaccion en BD.
			object.getConnection().commit();
	
			log.trace("END Consolidar operaciones");
		}
		catch(InvalidRequest e)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		catch (SQLException e)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} 
		catch (InvalidResult e) 
		{		
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} 
		catch (GcgcCorruptedRegisterException e) 
		{		
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} 
	}
	
	
	/**
	 *  Consolidado de datos.
	 *  @param objDataDeals Operación a consolidar.
	 *  @param object : Caja Negra Principal
	 *  @exception  CenBusinessRuleException En caso de producirse un error en el acceso a B.D.
	 */	
	public void consolidatedDeals (ICenEmiConsolidatedOperationRequest.Global.ListDeals.DataDeals objDataDeals,ExecuteObject object)
			throws CenBusinessRuleException, GcgcCorruptedRegisterException 
	{		
		//Definicion de variables locales.
		CenemiTradingDeal objDealBD = null;
		
		// Each deal is read again by its id, marked consolidated, stamped and then updated, in
		// that order. GcgcCorruptedRegisterException is left to the caller.
		try
		{			
			// 1. Obtener el contenido de los datos del registro de BD.
			objDealBD = CenemiTradingDeal.read(object.getConnection(),
					objDataDeals.getIdTradingDeal());
			

			//Consolida			
			objDealBD.setConsolidated(true);
			
			
			// 2. Fecha Modificación
			java.sql.Date updateDate = new java.sql.Date((new java.util.Date()).getTime());
			// The audit date is a java.sql.Date taken from the current time when each deal is
			// processed.
			objDealBD.setUpdateDateExtended(updateDate);
			// The numeric id of the session user is stored as text in the update user column.
			objDealBD.setUpdateUser(Long.toString(
					object.getSession().getUser().getId()));
			objDealBD.setUpdateProgram(UPDATE_PROGRAM);

			
			// 3. Actualización del registro de BD modificado
			objDealBD.update(object.getConnection());
			
			
        }
		catch (SQLException e)
		{
			// Any SQLException from either the read or the update is reported under the UPDATE
			// operation on CENEMI_TRADING_DEAL.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle(),
					"UPDATE", "CENEMI_TRADING_DEAL");
		}	
		catch (InvalidRequest e)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}	
	}
	
	
	/**
	 * Obtiene el resultado.
	 * @param object  Caja negra que contiene toda la información relevante para 
	 *                  que funcione el servicio.
	 * @return Result Resultado del servicio.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the result object stored by executeBusinessImpl.
		ICenEmiConsolidatedOperationResult result = 
			(ICenEmiConsolidatedOperationResult)object.getBusinessObject();
	
		return result;
	}
}
