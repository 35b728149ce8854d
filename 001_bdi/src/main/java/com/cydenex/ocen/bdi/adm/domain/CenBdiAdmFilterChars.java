/*
 * Handles filter administration requests by dispatching on the request's method name to one of
 * four operations: save a filter and its section, delete a section, duplicate a section, or
 * replace a filter's characteristic associations. executeBusiness runs the chosen operation on the
 * ExecuteObject's connection, commits, and stores the result as the business object. getResult
 * later reads that object back and casts it to the result type for the same method name. Any
 * checked failure is mapped to a CenBusinessRuleException with code -100 and a message looked up
 * from the object's bundle.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdiDeleteSeccionRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiDeleteSeccionResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiDuplicateSeccionRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiDuplicateSeccionResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiInsertFilterAsocRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiInsertFilterAsocResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiInsertFilterRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiInsertFilterResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteSeccionRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDeleteSeccionResult;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDuplicateSeccionRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiDuplicateSeccionResult;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterAsocResult;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiInsertFilterResult;
import com.cydenex.ocen.bdi.persistence.CenbdeAsocFiltroCaract;
import com.cydenex.ocen.bdi.persistence.CenbdeFiltroElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeSeccionFiltro;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Service for the filter administration requests: insert filter and section,
 * delete section, duplicate section and insert filter associations.
 */  

public class CenBdiAdmFilterChars extends CenBdiStandardService
{
	/**
	 * Bundle keys for the error messages, and the fixed business code -100 that every converted
	 * exception in this class carries.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _MISSING_MANDATORY_FIELD  = "MissingMandatoryFieldInRequestXML";
	private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _INSERT = "Insert";
	private static final String _TABLE_NAME = "CENSAP_VC_CONCESSION";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Passed as the format argument when building the invalid-XML message.
	 */
	private static final int _INPUT = 0;


	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}	 

	/**
	 * Returns the business object stored by executeBusinessImpl, cast to the result interface
	 * matching the method name. For example, "CenBdiAdmDeleteFilterChars" yields the object as an
	 * ICenBdiDeleteSeccionResult. The two methods must keep the same name strings, or the cast
	 * will not match what was stored.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		String methodName="";
		try {
			Method method=null;
			method=object.getRequest().getMethod();
			methodName=method.getMethodName();
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String Key = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE); 
		}
		
		if (methodName.equals("CenBdiAdmFilterChars"))
		{
			ICenBdiInsertFilterResult result = (ICenBdiInsertFilterResult) (ICenBdiInsertFilterResult) object.getBusinessObject();
			return result;
		}
		if (methodName.equals("CenBdiAdmDeleteFilterChars"))
		{
			ICenBdiDeleteSeccionResult result = (ICenBdiDeleteSeccionResult) (ICenBdiDeleteSeccionResult) object.getBusinessObject();
			return result;
		}
		if (methodName.equals("CenBdiAdmDuplicateFilterChars"))
		{
			ICenBdiDuplicateSeccionResult result = (ICenBdiDuplicateSeccionResult) (ICenBdiDuplicateSeccionResult) object.getBusinessObject();
			return result;
		}
		if (methodName.equals("CenBdiAdmInsertFilterAsoc"))
		{
			ICenBdiInsertFilterAsocResult result = (ICenBdiInsertFilterAsocResult) (ICenBdiInsertFilterAsocResult) object.getBusinessObject();
			return result;
		}
		
		// Any other method name falls back to the insert-filter result type.
		ICenBdiInsertFilterResult result = (ICenBdiInsertFilterResult) (ICenBdiInsertFilterResult) object.getBusinessObject();
		return result;

	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
	 		executeBusinessImpl(object);
	}

	/**
	 * Each branch casts the request to its concrete DOM type, then validates the mandatory fields
	 * before any database work. It runs the operation, commits, and only then sets the business
	 * object. If a step throws, the commit and setBusinessObject are skipped. A method name
	 * matching no branch does nothing here, so no business object is set by this method.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
	 	Method                                                                method = null;
	 	Log logInstance = Log.getInstance();
	 	CenbdeFiltroElemento pCenBdeFiltro = null;
		try
		{
			method = object.getRequest().getMethod();
			String methodName = method.getMethodName();
			if (methodName.equals("CenBdiAdmFilterChars"))
			{
				CenBdiInsertFilterRequestDOMImpl REQUEST = (CenBdiInsertFilterRequestDOMImpl) (CenBdiInsertFilterRequestDOMImpl )object.getRequest();
				REQUEST.validateMandatoryFields();
				ICenBdiInsertFilterResult result = null;
				result = insertFilter(REQUEST,object);
				// The operations only write through the shared connection, so their changes become
				// permanent only at this commit.
				object.commit(); // important to commit
	 			object.setBusinessObject(result);
			}else{
				if (methodName.equals("CenBdiAdmDeleteFilterChars"))
				{
					CenBdiDeleteSeccionRequestDOMImpl REQUEST = (CenBdiDeleteSeccionRequestDOMImpl  ) (CenBdiDeleteSeccionRequestDOMImpl  )object.getRequest();
					REQUEST.validateMandatoryFields();
					ICenBdiDeleteSeccionResult result = null;
					result = deleteSeccion(REQUEST,object);
					object.commit(); // important to commit
		 			object.setBusinessObject(result);
				}else{
					if (methodName.equals("CenBdiAdmDuplicateFilterChars"))
					{
						CenBdiDuplicateSeccionRequestDOMImpl REQUEST = (CenBdiDuplicateSeccionRequestDOMImpl  ) (CenBdiDuplicateSeccionRequestDOMImpl  )object.getRequest();
						REQUEST.validateMandatoryFields();
						ICenBdiDuplicateSeccionResult result = null;
						result = duplicateSeccion(REQUEST,object);
						object.commit(); // important to commit
			 			object.setBusinessObject(result);
					}else{
						if (methodName.equals("CenBdiAdmInsertFilterAsoc"))
						{
							CenBdiInsertFilterAsocRequestDOMImpl REQUEST = (CenBdiInsertFilterAsocRequestDOMImpl  ) (CenBdiInsertFilterAsocRequestDOMImpl  )object.getRequest();
							REQUEST.validateMandatoryFields();
							ICenBdiInsertFilterAsocResult result = null;
							result = insertFilterAsoc(REQUEST,object);
							object.commit(); // important to commit
				 			object.setBusinessObject(result);
						}
					}
				}
			}
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);  
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String Key = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() +"]");
			String KEY = _MISSING_MANDATORY_FIELD;
			String MESSAGE = object.getBundleValue(_MISSING_MANDATORY_FIELD);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _MISSING_MANDATORY_FIELD, MESSAGE);
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
			String KEY = _INVALID_REQ_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_REQ_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_REQ_XML_FORMAT, MESSAGE);
		} catch (SQLException e) {
			e.printStackTrace();
			String strAction = _INSERT;	
			logInstance.error(e.getMessage());
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(strAction), _TABLE_NAME);			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		} catch (InvalidResult ex) {
			ex.printStackTrace();
			Log.getInstance().error(ex.getMessage());
			String KEY=_INVALID_XML_FORMAT;
			String MESSAGE= String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,MESSAGE);
		} 
		
	}
	
	/**
	 * Saves the filter first and then its section, because the section takes the filter's id. In
	 * each case an id present in the request means read, overwrite and update with the client's
	 * optimistic lock value. A missing id means build a new record with lock 1, obtain an id with
	 * newId, then insert. For example, a request with neither id creates both records, and the
	 * result carries the two new ids and their lock values.
	 */
	protected ICenBdiInsertFilterResult insertFilter(CenBdiInsertFilterRequestDOMImpl rq, ExecuteObject object) throws 
			InvalidRequest,InvalidResult,CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		
		String strClassName = this.getClass().getName();
		// A java.sql.Date built from the current time, used for both the creation and last-update
		// stamps.
		Date _dat_today = new Date(new java.util.Date().getTime());
		// The user id is turned into a string by concatenation.
		String strUserId = ""+object.getRequest().getUser().getId();
		Connection conn = object.getConnection();
		CenbdeFiltroElemento pFiltro = null;
		ICenBdiInsertFilterRequest.Filtro refFiltro = rq.getFiltro();
		
		if (refFiltro.existsIdFiltro()){
			pFiltro = CenbdeFiltroElemento.read(conn, refFiltro.getIdFiltro());
			pFiltro.setCodTipoElemento(refFiltro.getCodTipoElemento());
			pFiltro.setNombre(refFiltro.getNombre());
			pFiltro.setProgramaAct(strClassName);
			pFiltro.setFecHorAct(_dat_today);
			pFiltro.setCodUsuarioAct(strUserId);
			// The lock comes from the request rather than from the freshly read row, so update
			// receives the version the client last saw.
			pFiltro.setOptimistLock(refFiltro.getOptimistLock());
			pFiltro.update(conn);
		}else{
			pFiltro = new CenbdeFiltroElemento();
			pFiltro.setCodTipoElemento(refFiltro.getCodTipoElemento());
			pFiltro.setNombre(refFiltro.getNombre());
			pFiltro.setProgramaAct(strClassName);
			pFiltro.setFecHorCreacion(_dat_today);
			pFiltro.setFecHorAct(_dat_today);
			pFiltro.setCodUsuarioAct(strUserId);
			pFiltro.setOptimistLock(1);
			// newId must run before insert so that the inserted row and the result carry the new
			// id.
			pFiltro.newId(conn);
			pFiltro.insert(conn);
		}
		
		CenBdiInsertFilterResultDOMImpl result = new CenBdiInsertFilterResultDOMImpl();
		ICenBdiInsertFilterResult.Filtro filtro = new ICenBdiInsertFilterResult.Filtro();
		// The result reports the id and lock held by the saved filter record, so the client can
		// send them back on a later update.
		filtro.setIdFiltro(new Long(pFiltro.getIdFiltro()));
		filtro.setOptimistLock(new Long(pFiltro.getOptimistLock()));
		result.setFiltro(filtro);
		
		CenbdeSeccionFiltro pSeccion = null;
		ICenBdiInsertFilterRequest.Seccion refSeccion = rq.getSeccion();
		
		if (refSeccion.existsIdSeccion()){
			pSeccion = CenbdeSeccionFiltro.read(conn, refSeccion.getIdSeccion());
			pSeccion.setIdFiltro(pFiltro.getIdFiltro());
			pSeccion.setDescripcion(refSeccion.getDescripcion());
			// Only the value 1 counts as assigned; any other number stores false.
			pSeccion.setAsignado((refSeccion.getAsignado().longValue()==1));
			pSeccion.setProgramaAct(strClassName);
			pSeccion.setFecHorAct(_dat_today);
			pSeccion.setCodUsuarioAct(strUserId);
			pSeccion.setOptimistLock(refSeccion.getOptimistLock());
			pSeccion.update(conn);
		}else{
			pSeccion = new CenbdeSeccionFiltro();
			pSeccion.setIdFiltro(pFiltro.getIdFiltro());
			pSeccion.setDescripcion(refSeccion.getDescripcion());
			pSeccion.setAsignado((refSeccion.getAsignado().longValue()==1));
			pSeccion.setProgramaAct(strClassName);
			pSeccion.setFecHorCreacion(_dat_today);
			pSeccion.setFecHorAct(_dat_today);
			pSeccion.setCodUsuarioAct(strUserId);
			pSeccion.setOptimistLock(1);
			pSeccion.newId(conn);
			pSeccion.insert(conn);
		}
		
		ICenBdiInsertFilterResult.Seccion seccion = new ICenBdiInsertFilterResult.Seccion();
		seccion.setIdSeccion(new Long(pSeccion.getIdSeccion()));
		seccion.setOptimistLock(new Long(pSeccion.getOptimistLock()));
		result.setSeccion(seccion);
				
		return result;
	}
	
	/**
	 * Deletes a section only when the request carries both its id and its optimistic lock. The
	 * section's associations are removed first, then the section itself. If either field is
	 * missing, nothing is deleted, yet the result still reports "1".
	 */
	protected ICenBdiDeleteSeccionResult deleteSeccion(CenBdiDeleteSeccionRequestDOMImpl rq, ExecuteObject object) throws 
			InvalidRequest,InvalidResult,CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		Connection conn = object.getConnection();
		ICenBdiDeleteSeccionRequest.Delete refDelete = rq.getDelete();
		
		if (refDelete.existsIdSeccion() && refDelete.existsOptimistLock()){
			long lIdSeccion = refDelete.getIdSeccion();
			long lOptimist = refDelete.getOptimistLock();
			CenbdeAsocFiltroCaract pAsoc = null;
			// The section id is placed directly into the search condition text.
			Vector vAsoc = CenbdeAsocFiltroCaract.search(conn,"id_seccion = " + lIdSeccion,null);
			// The section row is read and deleted only inside this branch, so it depends on search
			// returning a non-null vector, even an empty one.
			if (vAsoc != null){
				for (int i=0;i<vAsoc.size();i++){
					pAsoc = (CenbdeAsocFiltroCaract)vAsoc.get(i);
					pAsoc.delete(conn);
				}
				CenbdeSeccionFiltro pSeccion = CenbdeSeccionFiltro.read(conn, lIdSeccion);
				// The client's lock value replaces the one just read, so the delete is checked
				// against the version the client holds.
				pSeccion.setOptimistLock(lOptimist);
				pSeccion.delete(conn);
			}	
		}
		
		CenBdiDeleteSeccionResultDOMImpl result = new CenBdiDeleteSeccionResultDOMImpl();		
		ICenBdiDeleteSeccionResult.Delete refRes = new ICenBdiDeleteSeccionResult.Delete();
		refRes.setResultado("1");
		result.setDelete(refRes);
		return result;
		
	}
	
	/**
	 * Copies a section into a new row under the same filter, keeping its description and assigned
	 * flag. The copy gets fresh audit data and lock 1. Each characteristic association of the
	 * source section is then copied to point at the new section id. The result returns only that
	 * new id.
	 */
	protected ICenBdiDuplicateSeccionResult duplicateSeccion(CenBdiDuplicateSeccionRequestDOMImpl rq, ExecuteObject object) throws 
		InvalidRequest,InvalidResult,CenBusinessRuleException,
		SQLException, GcgcCorruptedRegisterException {

		Connection conn = object.getConnection();
		String strClassName = this.getClass().getName();
		Date _dat_today = new Date(new java.util.Date().getTime());
		String strUserId = ""+object.getRequest().getUser().getId();

		ICenBdiDuplicateSeccionRequest.Duplicate refDuplicate = rq.getDuplicate();
		long lIdSeccion = refDuplicate.getIdSeccion();
		CenbdeSeccionFiltro pSeccion = CenbdeSeccionFiltro.read(conn, lIdSeccion);
		CenbdeSeccionFiltro pSeccionNew = new CenbdeSeccionFiltro();
		pSeccionNew.setIdFiltro(pSeccion.getIdFiltro());
		pSeccionNew.setDescripcion(pSeccion.getDescripcion());
		pSeccionNew.setAsignado(pSeccion.getAsignado());
		pSeccionNew.setProgramaAct(strClassName);
		pSeccionNew.setFecHorCreacion(_dat_today);
		pSeccionNew.setFecHorAct(_dat_today);
		pSeccionNew.setCodUsuarioAct(strUserId);
		pSeccionNew.setOptimistLock(1);
		// The new section's id must exist before the association copies are built, since each copy
		// takes it through getIdSeccion.
		pSeccionNew.newId(conn);
		pSeccionNew.insert(conn);
		
		CenbdeAsocFiltroCaract pAsocFiltro = null;
		CenbdeAsocFiltroCaract pAsocFiltroNew = null;
		// The search uses the source section id, so only the original's associations are copied,
		// never rows written for the new section.
		Vector vAssociated = CenbdeAsocFiltroCaract.search(conn, "id_seccion = " + lIdSeccion, null);
		
		if (vAssociated != null){
			for (int i=0;i<vAssociated.size();i++){
				pAsocFiltro = (CenbdeAsocFiltroCaract)vAssociated.get(i);
				pAsocFiltroNew = new CenbdeAsocFiltroCaract();
				pAsocFiltroNew.setIdSeccion(pSeccionNew.getIdSeccion());
				pAsocFiltroNew.setCodCaracteristica(pAsocFiltro.getCodCaracteristica());
				pAsocFiltroNew.setFecHorAct(_dat_today);
				pAsocFiltroNew.setFecHorCreacion(_dat_today);
				pAsocFiltroNew.setCodUsuarioAct(strUserId);
				pAsocFiltroNew.setProgramaAct(strClassName);
				pAsocFiltroNew.setOptimistLock(1);
				pAsocFiltroNew.newId(conn);
				pAsocFiltroNew.insert(conn);
			}		
		}
		
		CenBdiDuplicateSeccionResultDOMImpl result = new CenBdiDuplicateSeccionResultDOMImpl();		
		ICenBdiDuplicateSeccionResult.Duplicate refRes = new ICenBdiDuplicateSeccionResult.Duplicate();
		refRes.setIdSeccionNew(new Long(pSeccionNew.getIdSeccion()));
		result.setDuplicate(refRes);
		return result;	
	}
	
	/**
	 * Replaces the characteristic associations of a whole filter. It first deletes every
	 * association of every section found for the filter id. It then inserts one association per
	 * request node, and each node's section is marked assigned. Sections left with no new node
	 * keep their previous assigned flag.
	 */
	protected ICenBdiInsertFilterAsocResult insertFilterAsoc(CenBdiInsertFilterAsocRequestDOMImpl rq, ExecuteObject object) throws 
			InvalidRequest,InvalidResult,CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		
			String strClassName = this.getClass().getName();
			Date _dat_today = new Date(new java.util.Date().getTime());
			String strUserId = ""+object.getRequest().getUser().getId();
			Connection conn = object.getConnection();
			
			ICenBdiInsertFilterAsocRequest.Filtro refFiltro = rq.getFiltro();
			long lIdFiltro = refFiltro.getIdFiltro();
						
			ICenBdiInsertFilterAsocRequest.Seccion refSeccion = rq.getSeccion();
				
			// Deletion covers sections found by the filter id. The nodes inserted afterwards name
			// their own section ids, which are not checked against this filter.
			Vector vSections = CenbdeSeccionFiltro.search(conn, "id_filtro = " + lIdFiltro, null);
			
			CenbdeSeccionFiltro pSeccion = null;
			CenbdeAsocFiltroCaract pAsoc = null;
			if (vSections != null){
				for (int i=0;i<vSections.size();i++){
					pSeccion = (CenbdeSeccionFiltro)vSections.get(i);
					Vector vAsoc = CenbdeAsocFiltroCaract.search(conn, "id_seccion=" + pSeccion.getIdSeccion(), null);
					if (vAsoc != null){
						for (int j=0;j<vAsoc.size();j++){
							pAsoc = (CenbdeAsocFiltroCaract)vAsoc.get(j);
							pAsoc.delete(conn);
						}
					}
				}
			}
			
			ICenBdiInsertFilterAsocRequest.Seccion.Nodo refNodo = null;
			CenbdeAsocFiltroCaract pAsocNew = null;
			// Runs getNodoCount times, so a request with zero nodes only clears the associations.
			for (int i=0;i<refSeccion.getNodoCount();i++){
				refNodo = refSeccion.getNodo(i);
				pAsocNew = new CenbdeAsocFiltroCaract();
				pAsocNew.setIdSeccion(refNodo.getIdSeccion());
				pAsocNew.setCodCaracteristica(refNodo.getCodCaracteristica());
				pAsocNew.setFecHorAct(_dat_today);
				pAsocNew.setFecHorCreacion(_dat_today);
				pAsocNew.setCodUsuarioAct(strUserId);
				pAsocNew.setProgramaAct(strClassName);
				pAsocNew.setOptimistLock(1);
				// Unlike in duplicateSeccion, newId is not called before this insert.
				pAsocNew.insert(conn);
				// The section is read again for each node. Several nodes for the same section
				// therefore update it several times, each time with the lock just read from the
				// database.
				pSeccion = CenbdeSeccionFiltro.read(conn,pAsocNew.getIdSeccion());
				pSeccion.setAsignado(true);
				pSeccion.update(conn);
			}
						
			CenBdiInsertFilterAsocResultDOMImpl result = new CenBdiInsertFilterAsocResultDOMImpl();
			// The result is always "1" once the method returns; failures surface as exceptions
			// instead.
			result.setResultado("1");						
			return result;	
	}
	
	
}
