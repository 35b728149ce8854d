/*
 * Deletes one improvement initiative and the rows that hang off it inside a single database
 * transaction. executeBusiness calls executeBusinessImpl, which turns off auto-commit on the
 * request's connection and then runs deleteIniciativa. deleteIniciativa refuses the delete while a
 * non-cancelled work order is linked to the initiative. Otherwise it removes the link rows, then
 * the task rows, then the initiative itself, and commits only at the end. Each catch branch in
 * executeBusiness rolls back before rethrowing, so a failure midway keeps none of the earlier
 * deletes. The result is stored on the ExecuteObject, and getResult reads it back from there.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejIniciatTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraIniciativas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmIniciativasDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIniciativasDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIniciativasDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

public class CenManEmDeleteIniciativeService extends CenManStandardService
{
	
	/**
	 * Bundle keys; object.getBundleValue resolves each one to the user-facing text.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the single format argument when the invalid-XML message is built for request-side
	 * failures.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code carried by every CenBusinessRuleException this service throws.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * Maps each checked failure to a CenBusinessRuleException with a bundle message, so callers
	 * only ever see that exception type.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		try 
		{
			executeBusinessImpl(object);
		} 
		catch (CenBusinessRuleException cexc) 
		{
			// Business rule rejections, such as an initiative still in use, also roll back before
			// being rethrown unchanged.
			rollback(object);
			throw cexc;
		} 
		catch (InvalidRequest e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey  = _INVALID_XML_FORMAT;
			// Request errors format the message with argument 0, while result errors use the
			// bundle text as it stands.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} 
		catch (InvalidResult e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey  = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} 
		catch (GcgcCorruptedRegisterException e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey  = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} 		
		catch (MissingMandatoryFieldException e)
		{
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch also ends the call with a
			// CenBusinessRuleException.
			treatXmlFormatException(e,object);
		} 
		catch (InvalidValueFormatException exc)
		{
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey  = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} 
		catch (SQLException exc) 
		{
			rollback(object);
			exc.printStackTrace();
			// The bundle text serves as both key and message here, unlike the branches that use
			// Exception_helper.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					object.getBundleValue(_ERROR_SQL),
					object.getBundleValue(_ERROR_SQL));
		} 
		catch (GcqsQuerySystemException exc) 
		{
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					object.getBundleValue(_ERROR_CALLING_QS),
					object.getBundleValue(_ERROR_CALLING_QS));
		} 
	}
	
	public Result executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException,
	SQLException,
	InvalidRequest,
	InvalidResult,
	GcgcCorruptedRegisterException,
	MissingMandatoryFieldException,
	InvalidValueFormatException,
	GcqsQuerySystemException
	{
		ICenManEmIniciativasDeleteResult result = new CenManEmIniciativasDeleteResultDOMImpl();
		// Auto-commit goes off before any delete, so every statement in deleteIniciativa stays
		// pending until its final commit.
		object.getConnection().setAutoCommit(false);
		result = deleteIniciativa(object);
		return result;
	}
	
	/**
	 * Borra la iniciativa junto con sus relaciones con OT y sus tareas,
	 * siempre que no este usada por una OT no cancelada.
	 */
	private ICenManEmIniciativasDeleteResult deleteIniciativa(ExecuteObject object)
		throws SQLException,
			   InvalidRequest,
			   InvalidResult,
			   MissingMandatoryFieldException,
			   InvalidValueFormatException,
			   CenBusinessRuleException,
			   GcgcCorruptedRegisterException
	{
		CenManEmIniciativasDeleteResultDOMImpl result =
			 new CenManEmIniciativasDeleteResultDOMImpl();
		ICenManEmIniciativasDeleteRequest deleteRequest = null;
		deleteRequest   = (ICenManEmIniciativasDeleteRequest)object.getRequest();
		// Validation runs before the id is read, so a request with missing fields fails before any
		// query reaches the database.
		deleteRequest.validateMandatoryFields();
		
		ICenManEmIniciativasDeleteRequest.Global rGlobal =deleteRequest.getGlobal();
		Long loIdIniciativa = null;
		loIdIniciativa = rGlobal.getIdIniciativa();
		
		/* esta iniciativa ya no puede ser borrada porque ya se utilizo en una OT */
		String strWhere = "ID_OT IN " +
		" (SELECT ID_OT FROM CENMAN_REL_INICIATIVA_OT WHERE id_iniciativa = " +loIdIniciativa+
		") AND cod_estado <> '"+CenManShared.getManOtEstadoCanc()+"'";
		// Selects the orders linked to this initiative whose status is not cancelled. For example,
		// an initiative linked to a cancelled order and an open one returns the open order, and
		// the delete is refused.
		Vector vOTIniciativa = CenmanEmOrdenTrabajo.search(object.getConnection(),strWhere,null);
		if(vOTIniciativa.isEmpty() == false)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
				object.getBundleValue("ErrorIniciativeUseByOT"),
				object.getBundleValue("ErrorIniciativeUseByOT"));
		}
		
		/*borrar de CENMAN_REL_INICIATIVA_OT*/
		Vector vOTs = CenmanRelIniciativaOt.search(object.getConnection(),"id_iniciativa =  "+loIdIniciativa,"");
		// Link rows are deleted before the initiative, so no link is left pointing at a removed
		// initiative.
		for (int i = 0; i<vOTs.size(); i++)
		{
			CenmanRelIniciativaOt pCenmanRelIniciativaOt = (CenmanRelIniciativaOt)vOTs.get(i);
			pCenmanRelIniciativaOt.delete(object.getConnection());
		}
		
		/*buscar las tareas de la iniciativa y borrarlas*/
		Vector vTareas = CenmanAcMejIniciatTareas.search(object.getConnection(),"id_iniciativa = "+loIdIniciativa.longValue(),"");
		if(vTareas.isEmpty() == false)
		{
			for(int j = 0; j<vTareas.size(); j++)
			{
				CenmanAcMejIniciatTareas pCenmanAcMejIniciatTareas = (CenmanAcMejIniciatTareas)vTareas.elementAt(j);
				pCenmanAcMejIniciatTareas.delete(object.getConnection());
			}
		}
		
		/*borrar la iniciativa*/
		CenmanAcMejoraIniciativas pCenmanAcMejoraIniciativas = CenmanAcMejoraIniciativas.read(object.getConnection(),loIdIniciativa);
		if(null == pCenmanAcMejoraIniciativas)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue("CantFindEntity"),
					object.getBundleValue("CantFindEntity"));
		}
		pCenmanAcMejoraIniciativas.delete(object.getConnection());
		
		ICenManEmIniciativasDeleteResult.Global resultGlobal = null;
		resultGlobal = new ICenManEmIniciativasDeleteResult.Global();
		resultGlobal.setIdIniciativa(loIdIniciativa);
		result.setGlobal(resultGlobal);
		// The result is placed on the ExecuteObject before the commit, and getResult returns it
		// from there.
		object.setBusinessObject(result);
		object.getConnection().commit();
		return result;
	}	
	
	/**
	 * Returns whatever deleteIniciativa stored, cast to the delete-result interface.
	 */
	protected Result getResult(ExecuteObject object) 
	{
		ICenManEmIniciativasDeleteResult result = (ICenManEmIniciativasDeleteResult) object.getBusinessObject();
		return result;
	}
	
	/**
	 * Always throws, after rolling back through the ExecuteObject as well.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
												throws CenBusinessRuleException 
	{
		String strKey  = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKey);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE, strKey, strMessage);
	}

	/**
	 * A failing rollback is reported as the SQL error and replaces the exception that caused the
	 * rollback.
	 */
	private static void rollback(ExecuteObject object)
													throws CenBusinessRuleException 
	{
		try 
		{
			object.getConnection().rollback();
		} 
		catch (SQLException e) 
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
					object.getBundleValue(_ERROR_SQL),
					object.getBundleValue(_ERROR_SQL));
		}	
	}
	
}
