/*
 * Applies one batch request of waste and code changes inside a single transaction on the
 * ExecuteObject's connection. executeBusinessImpl first walks the request's waste list and sends
 * each entry to the insert, update or delete handler by its action letter. It then walks the code
 * list for code inserts, density upserts and deletes, and commits once at the end. The waste
 * handlers write the waste row plus its per-node, per-company and per-code link rows, and the code
 * handlers maintain code rows and their node-specific density values. A waste delete refused
 * because of data-warehouse references is recorded in the result object, while other failures
 * raise CenBusinessRuleException before the commit.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCodeNode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCodeValues;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouseCode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWaste;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteCompany;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteNode;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteWastesCodesResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.AssociationContainer.Association;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.CompanyAssociationList.CompanyAssociation;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.DefaultCodeList.DefaultCode;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.WasteDataContainer.WasteData;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesResult;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesResult.NotDeletedWasteList;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWastesCodesResult.NotUpdateWasteList;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Every helper is static and receives the ExecuteObject, so all reads and writes share its
 * connection and end in the single commit of executeBusinessImpl.
 */
public class CenMamWasteCreateUpdateWasteAndCodeService extends CenMamStandardService {

	// CONSTANCIAS ---------------------------------------------------------------
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Error code given to every business rule exception built here, whether from the
	 * missing-field, format or delete-refused bundle key.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Starting capacity for the association vector in updateWaste; the search result assigned
	 * right after replaces that vector.
	 */
	private static final int _INITIAL_SIZE = 10;
	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	/**
	 * Bundle key for the error raised when a waste delete requested with codUser 0 finds
	 * data-warehouse rows for the waste.
	 */
	private static final String _ERROR_UPDATE = "ErrorAscEstAdmin";
	/**
	 * Action letters are compared with equals, so case matters: "i" or any other letter matches no
	 * branch and the entry is skipped.
	 */
	private static final String _ACTION_INSERT = "I";
	private static final String _ACTION_UPDATE = "U";
	private static final String _ACTION_DELETE = "D";
	/**
	 * Written into UpdateProgram of every row this class inserts or updates, as the audit program
	 * name.
	 */
	private static final String _CLASS_NAME = "CenMamWasteCreateUpdateWasteCodeService";

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Hook called by CenMamStandardService; the whole batch runs in executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * 
	 * 
	 * @param object:
	 *            Objeto cuyo objeto de request ya está lleno y se debe trabajar
	 *            sobre el objeto de resultado, esta correctamente manejado por
	 *            ExecuteObject
	 *
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		String strNode = "";

		ICenMamWasteWastesCodesRequest rqRequest = null;
		ICenMamWasteWastesCodesResult result = null;
		ICenMamWasteWastesCodesRequest.WastesCodes.WasteList wasteList = null;
		ICenMamWasteWastesCodesRequest.WastesCodes.CodeList codeList = null;
		ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste waste = null;
		ICenMamWasteWastesCodesRequest.WastesCodes.CodeList.Code code = null;

		try {
			rqRequest = (ICenMamWasteWastesCodesRequest) object.getRequest();
			result = (ICenMamWasteWastesCodesResult) object.getBusinessObject();

			// Validacion de campos obligatorios de la estructura XML.-
			rqRequest.validateMandatoryFields();

			// A new result object is built for each call, and the user is copied from the request
			// into it.
			result = new CenMamWasteWastesCodesResultDOMImpl();
			// Seteo del objeto User, aun cuando existen casos, donde el request
			// no informa el objeto user.
			result.setUser(rqRequest.getUser());
			// The request node becomes the ID_NODE of every node, code and company link written
			// for this batch.
			strNode = rqRequest.getWastesCodes().getNode();
			wasteList = rqRequest.getWastesCodes().getWasteList();
			// codUser has two roles: updateWaste receives it as lTypeUser, where only 1 lets waste
			// master data change, and validateUpdate checks warehouse references only when it is
			// 0. It is unboxed to long on both calls.
			Long codUser = rqRequest.getWastesCodes().getCodUser();

			long loNumberOfWastes = wasteList.getWasteCount();
			String strAction = "";
			// All wastes are handled before any code in the code list, in request order, and each
			// change stays uncommitted until the end.
			for (int i = 0; i < loNumberOfWastes; i++) {
				waste = wasteList.getWaste(i);
				strAction = waste.getAction();
				
					if (strAction.equals(_ACTION_INSERT)) {
						insertWaste(strNode,waste,object);
					}else if (strAction.equals(_ACTION_UPDATE)) {
						// updateWaste and deleteWaste return the same result object, possibly with
						// an entry added to its lists, so the variable is reassigned to keep it.
						result = updateWaste(strNode, waste,codUser, object,result);
					}else if(strAction.equals(_ACTION_DELETE)){
						// For codUser 0, a waste that has CenmamWasDataWarehouse rows aborts the
						// whole batch with ErrorAscEstAdmin. For any other codUser this check
						// passes, and deleteWaste makes its own check, listing a referenced waste
						// in NotDeletedWasteList instead of throwing.
						if (!validateUpdate(waste.getIdWWaste(),codUser,object)){
							String strKey = _ERROR_UPDATE;
							String strMessage = object.getBundleValue(strKey);
							throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
															   strKey,
															   strMessage);
						}else{
					    	result = deleteWaste(waste,object,result);
						}
					}
			}

			codeList = rqRequest.getWastesCodes().getCodeList();
			long loNumberOfCodes = codeList.getCodeCount();
			for (int i = 0; i < loNumberOfCodes; i++) {
				code = codeList.getCode(i);
				strAction = code.getAction();
				
					if (strAction.equals(_ACTION_INSERT)) {
						// An insert carrying a positive code id is treated as a density upsert on
						// that existing code. For example, idWCode 42 calls
						// insertUpdateCodeDensity with 42, while null or 0 goes to insertCode,
						// which looks codes up by description.
						if (code.getIdWCode() != null && code.getIdWCode() > 0) {
							insertUpdateCodeDensity(code, code.getIdWCode(),
									object);
						} else {
							insertCode(code, object);
						}
					}else if(strAction.equals(_ACTION_DELETE)) {
						deleteCode(code, object);
					}

			}

			// The commit runs only after both loops finish; an exception from any handler skips it
			// and also skips storing the result.
			object.commit();
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			// Data-layer and request/result exceptions are translated through
			// CenMamTreatExceptions using the request's bundle. The two validation exceptions
			// further down instead get fixed bundle keys and code -100.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());

		} catch (InvalidResult e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());

		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());

		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());

		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (MissingMandatoryFieldException e) {
			String strKey = _MISSING_MANDATORY_FIELD;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidValueFormatException e) {
			String strKey = _ERROR_XML;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);
		}

	}

	// Duplica las comillas simples para poder usar el valor dentro de un literal SQL.
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Creates a code only when no CenmamWasCode has exactly the same description. If none exists,
	 * a new row is inserted and a density value is added when IdWCodeValue is present. If codes
	 * already share the description, nothing new is created; when IdWCodeValue is present,
	 * insertUpdateCodeDensity runs once per matching code. For example, two matches with
	 * IdWCodeValue 0 give two new value rows, one for each code id.
	 */
	private static void insertCode(ICenMamWasteWastesCodesRequest.WastesCodes.CodeList.Code code,
			ExecuteObject object) throws CenBusinessRuleException,
			SQLException, InvalidRequest {

		CenmamWasCode cenMamWasCode = new CenmamWasCode();
		List vecCodes = (List) CenmamWasCode.search(object.getConnection(),
				"description = '" + escapeSql(code.getDescription()) + "'", null);
		if (vecCodes.isEmpty()){
			cenMamWasCode.newId(object.getConnection());
			cenMamWasCode.setDescription(code.getDescription());
			cenMamWasCode.setIdWasTypeCode(code.getIdWasTypeCode());
			cenMamWasCode.setCreateDateExtended(new Date(
					new java.util.Date().getTime()));
			cenMamWasCode.setUpdateDateExtended(new Date(
					new java.util.Date().getTime()));
			// Code rows take the audit user from the request, while insertUpdateCodeDensity takes
			// it from the session.
			cenMamWasCode.setUpdateUser(Long.toString(object.getRequest()
					.getUser().getId()));
			cenMamWasCode.setUpdateProgram(_CLASS_NAME);
			// Every row inserted by this class starts with optimistic lock 1.
			cenMamWasCode.setOptimistLock(1);
			cenMamWasCode.insert(object.getConnection());
			if (code.getIdWCodeValue() != null){
				insertUpdateCodeDensity(code,cenMamWasCode.getIdWCode(),object);
			}
		}else if(code.getIdWCodeValue() != null){
			  for (int i=0; i<vecCodes.size(); i++){
				  cenMamWasCode = (CenmamWasCode)vecCodes.get(i);
				  insertUpdateCodeDensity(code,cenMamWasCode.getIdWCode(),object);
			  }
		   }
	}

	/**
	 * Deletes a code only if no CenmamWasDataWarehouseCode row references it. Children go first,
	 * the code-node links and then the density values, and the code row last. A missing or
	 * referenced code is skipped without an error and without an entry in the result. The
	 * request's IdWCode is unboxed, so it has to be present.
	 */
	private static void deleteCode(ICenMamWasteWastesCodesRequest.WastesCodes.CodeList.Code code,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, GcgcCorruptedRegisterException,
			SQLException {
			long lIdCode = code.getIdWCode();
			List vToDelete = null;
			boolean booCanDelete;
			CenmamWasCode cenMamWasCode = CenmamWasCode.read(object
					.getConnection(), lIdCode);
			if (cenMamWasCode != null) {
				// Checking if the ID can be deleted.-
			    	booCanDelete = checkBeforeDeleteCode(cenMamWasCode, object);
			} else {
					booCanDelete = false;
			  }
			if (booCanDelete) {
					long lSizeToDelete = 0;
					CenmamWasCodeNode cenMamWasCodeNode = null;
					// Links and values are removed before the code row so that no child row is
					// left pointing at a deleted code.
					vToDelete = CenmamWasCodeNode.search(object.getConnection(),"ID_W_CODE = "+ cenMamWasCode.getIdWCode(), "");
					lSizeToDelete = vToDelete.size();
					for (int i = 0; i < lSizeToDelete; i++) {
						cenMamWasCodeNode = (CenmamWasCodeNode) vToDelete.get(i);
						cenMamWasCodeNode.delete(object.getConnection());
					}
					CenmamWasCodeValues pCodeValue = null;
					vToDelete = CenmamWasCodeValues.search(
							object.getConnection(),"ID_W_CODE = " + cenMamWasCode.getIdWCode(), "");
					lSizeToDelete = vToDelete.size();
					for (int i = 0; i < lSizeToDelete; i++) {
						pCodeValue = (CenmamWasCodeValues) vToDelete.get(i);
						pCodeValue.delete(object.getConnection());
					}
					// The client's optimistic-lock value is placed on the row just before its
					// delete.
					cenMamWasCode.setOptimistLock(code.getOptimistLock());
					cenMamWasCode.delete(object.getConnection());
			}
	}

	/**
	 * Upserts one density value row. A non-null, non-zero IdWCodeValue reads that row and updates
	 * it under OptLockDens. Otherwise a new row is created for loIdCode and the request's IdNode.
	 * On the update path loIdCode is not applied, so value row 7 keeps its stored code link.
	 * Checked exceptions become CenBusinessRuleException here, so callers see only that type.
	 */
	private static void insertUpdateCodeDensity(ICenMamWasteWastesCodesRequest.WastesCodes.CodeList.Code code,
			long loIdCode, ExecuteObject object)
			throws CenBusinessRuleException {

		CenmamWasCodeValues pCodeVal = null;
		Connection conn = object.getConnection();
		boolean booUpdate = true;
		try {
			if (code.getIdWCodeValue() != null
					&& code.getIdWCodeValue().longValue() != 0) {
				pCodeVal = CenmamWasCodeValues.read(conn,
						code.getIdWCodeValue());
				pCodeVal.setOptimistLock(code.getOptLockDens());
				booUpdate = true;
			} else {
				pCodeVal = new CenmamWasCodeValues();
				pCodeVal.newId(conn);
				pCodeVal.setIdWCode(loIdCode);
				pCodeVal.setIdNode(code.getIdNode());
				pCodeVal.setCreateDate(new Date(new java.util.Date().getTime()));
				booUpdate = false;
			}

			if (pCodeVal != null) {
				// A missing density in the request clears the stored value instead of leaving it
				// unchanged.
				if (code.getDensityValue() != null) {
					pCodeVal.setDensityValue(code.getDensityValue());
				} else {
					pCodeVal.setNullDensityValue();
				}
			}
			pCodeVal
					.setUpdateDateExtended(new Date((new java.util.Date()
							.getTime())));
			pCodeVal.setUpdateProgram(_CLASS_NAME);
			// The audit user comes from the session user here, not from the request user as in the
			// other setters.
			pCodeVal.setUpdateUser(Long.toString(object.getSession().getUser()
					.getId()));
			// Insertando o Actualizando
			if (booUpdate) {
				pCodeVal.update(conn);
			} else {
				pCodeVal.insert(conn);
			}
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());

		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
	}

     /**
      * Inserts a waste only when the request carries at least one WasteData and one Association;
      * otherwise the entry is skipped with no error. Only the first element of each is used. The
      * steps are the waste row, with IdNodeUpdate set to the request node, then its node link with
      * container data, then extra inactive links, company links, and default codes when that
      * list's action is "I".
      */
     private static void insertWaste(String strNode,ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste waste,
					ExecuteObject object)
					throws SQLException, InvalidRequest,
					CenBusinessRuleException, GcgcCorruptedRegisterException, GcqsQuerySystemException{
       
		Connection conn = object.getConnection();
            
            if (waste.getWasteDataContainer().getWasteDataCount() != 0
						&& waste.getAssociationContainer()
								.getAssociationCount() != 0) {
	 			CenmamWasWaste cenMamWasWaste = new CenmamWasWaste();
				cenMamWasWaste.newId(conn);
				WasteData wasteData = waste.getWasteDataContainer()
						.getWasteData(0);
				// Passing true sets the create date as well as the update audit fields.
				setWasteData(cenMamWasWaste, wasteData, object, true);
				cenMamWasWaste.setIdNodeUpdate(strNode);
				cenMamWasWaste.setOptimistLock(1);
				cenMamWasWaste.insert(conn);
				Association association = waste.getAssociationContainer()
						.getAssociation(0);
				CenmamWasWasteNode cenMamWasWasteNode = new CenmamWasWasteNode();
				cenMamWasWasteNode.newId(conn);
				setWasteNodeData(cenMamWasWasteNode, object, strNode,
						cenMamWasWaste.getIdWWaste(), association.getActive(),
						true);
				cenMamWasWasteNode.setContainerCode(wasteData.getContainerCode());
				Date renovationDate = null;
				// The request's expiration date is stored as the link's renovation date, and a
				// missing one is written as null.
				if (wasteData.getExpirationDate() != null) {
					renovationDate = new Date(wasteData.getExpirationDate()
							.getTime());
					cenMamWasWasteNode.setDateRenovation(renovationDate);
				} else {
					cenMamWasWasteNode.setNullDateRenovation();
				}
				if (wasteData.getPreaviso() != null) {
					cenMamWasWasteNode.setPreaviso(wasteData.getPreaviso());
				} else {
					cenMamWasWasteNode.setNullPreaviso();
				}
				cenMamWasWasteNode.setOptimistLock(1);
				cenMamWasWasteNode.insert(conn);

				// This step runs after the node link insert because it reads that link's active
				// flag and uses the new waste id.
				processWasteDontAssociates(cenMamWasWaste, cenMamWasWasteNode,
						object);
				processCompanyAssociationList(waste.getCompanyAssociationList(),
						cenMamWasWaste.getIdWWaste(), strNode, object);
				if (waste.getDefaultCodeList().getAction() != null
						&& waste.getDefaultCodeList().getAction().equals("I"))
					processDefaultCodeList(waste.getDefaultCodeList(),
							cenMamWasWaste.getIdWWaste(), strNode, object);
  
			}

    	}
	 
    
    /**
     * Only when the new node link is active, this adds an inactive link (association 0) for the
     * new waste on each node returned by the waste-type query. For example, if the query returns
     * nodes "A" and "B", two inactive CenmamWasWasteNode rows are inserted.
     */
    private static void processWasteDontAssociates(CenmamWasWaste cenMamWasWaste, CenmamWasWasteNode cenMamWasWasteNode, ExecuteObject object) throws CenBusinessRuleException, SQLException,  InvalidRequest, GcqsQuerySystemException 
	{
		String stIdNode = null;
		String stIdWasteType = null;
		List lstNodes = null;
		CenmamWasWasteNode cenWasNode = null;

		if (cenMamWasWasteNode.getActive())
		{

			stIdNode = cenMamWasWasteNode.getIdNode();
			stIdWasteType = cenMamWasWaste.getIdWasteType();
			lstNodes = callQsWasteDontAssociates(stIdNode, stIdWasteType, object);	

			for (int i=0;i<lstNodes.size();i++) 
			{
				cenWasNode = new CenmamWasWasteNode();
				cenWasNode.newId(object.getConnection());
				setWasteNodeData(cenWasNode, object, (String) lstNodes.get(i), cenMamWasWaste.getIdWWaste(), 0, true);
				cenWasNode.setOptimistLock(1);
				cenWasNode.insert(object.getConnection());
			}
		}
			
		}

	/**
	 * Returns node ids from query CENMAM_WAS_GET_TYPE_WASTE_NOT_EXISTS_MTD for the given node and
	 * waste type. The list is empty when either argument is null or empty or when the query
	 * returns null. The type string is parsed as a Long, so non-numeric text throws
	 * NumberFormatException.
	 */
	private static List callQsWasteDontAssociates(String stIdNode, String stIdWasteType, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
	{
		List vecQS;
		List lstNodes = null;
		List queryNumberOne;
	    java.util.Iterator iterator = null;
		Object[][] obQueryValue =null;
	    Object[] record = null;

		lstNodes = new ArrayList();

		if (	(stIdNode != null && !stIdNode.equals("")) && 
				(stIdWasteType != null && !stIdWasteType.equals(""))
		)
		{
			obQueryValue = new Object[1][2];
			// The query takes one parameter row of [node id, waste type as Long], and the
			// session's user, language, country and profile are passed with it.
			obQueryValue[0][0] = stIdNode;
			obQueryValue[0][1] = new Long(stIdWasteType);

			vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_WAS_GET_TYPE_WASTE_NOT_EXISTS_MTD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getBundle(), object.getConnection());
			if (vecQS != null) 
			{
				// Only the first result set is read, and only the first column of each record,
				// converted with toString, becomes a node id.
				queryNumberOne = (Vector)vecQS.get(0);
				iterator = queryNumberOne.iterator();

				while ( iterator.hasNext() ) 
				{
					record = (Object[]) iterator.next();
					lstNodes.add(record[0].toString());
				} 

			}

		}

		return lstNodes;
	}

  /**
   * Replaces this waste's code links for one node. All existing CenmamWasCodeNode rows for the
   * waste and node are deleted first, and one link is then inserted for each default code that has
   * an id or a description. So an "I" list with no entries just clears the node's links, and an
   * entry with both fields null is skipped.
   */
  private static void processDefaultCodeList(ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.DefaultCodeList codeList, long lIdWaste,String strNode, ExecuteObject object)throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException{

	 long lSize = codeList.getDefaultCodeCount();
	 ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.DefaultCodeList.DefaultCode code=null;
	 List vToDelete = null;
	 long lSizeToDelete = 0;
	 CenmamWasCodeNode cenMamWasCodeNode = null;
	 CenmamWasCode cenMamWasCode = null;
	 List vCenMamWasCode = null;
	 String strWhere = "ID_W_WASTE = "+lIdWaste+ " AND ID_NODE = '"+escapeSql(strNode)+"'"; 
	 vToDelete = CenmamWasCodeNode.search(object.getConnection(),strWhere,"");
	 lSizeToDelete = vToDelete.size();

	 for(int i=0;i<lSizeToDelete;i++){
	   cenMamWasCodeNode = (CenmamWasCodeNode)vToDelete.get(i);
	   cenMamWasCodeNode.delete(object.getConnection());
	 }

	 long lIdCode = 0;
	 for(int i=0;i<lSize;i++){
	   code = codeList.getDefaultCode(i);
	   // With an id, the code is linked directly. With only a description, a code of the same type
	   // is looked up; the first match is reused, otherwise a new code row is created.
	   if (code.getIdWCode() != null || code.getDescription() != null){
		 if (code.getIdWCode() == null){
	         // rtrim on the request text drops its trailing spaces before the LIKE comparison with
	         // the stored descriptions.
	         strWhere = "DESCRIPTION LIKE rtrim('"+ escapeSql(code.getDescription())+"') AND ID_WAS_TYPE_CODE = "+code.getIdWasTypeCode();
			 vCenMamWasCode = CenmamWasCode.search(object.getConnection(),strWhere,""); 
			 if (vCenMamWasCode != null && !vCenMamWasCode.isEmpty()){
               cenMamWasCode = (CenmamWasCode)vCenMamWasCode.get(0);
			 } else {
			   cenMamWasCode = new CenmamWasCode();
			   cenMamWasCode.newId(object.getConnection());
			   setCodeData(cenMamWasCode,code,object,true);	
			   cenMamWasCode.setOptimistLock(1);
			   cenMamWasCode.insert(object.getConnection());
			 } 
              lIdCode = cenMamWasCode.getIdWCode();
		 } else {
           lIdCode = code.getIdWCode();
         }
		 cenMamWasCodeNode = new CenmamWasCodeNode();
		 cenMamWasCodeNode.newId(object.getConnection());
		 setCodeNodeData(cenMamWasCodeNode, lIdCode, lIdWaste, strNode,object,true);		
		 cenMamWasCodeNode.setOptimistLock(1);
		 cenMamWasCodeNode.insert(object.getConnection());
		}
	}

}

/**
 * Fills the code-link keys and audit fields; the create date is set only when bInserting is true.
 */
private static void setCodeNodeData(CenmamWasCodeNode cenMamWasCodeNode,long lIdCode, long lIdWaste,String strNode,ExecuteObject object, boolean bInserting)throws SQLException, InvalidRequest
{

  cenMamWasCodeNode.setIdWCode(lIdCode);
  cenMamWasCodeNode.setIdWWaste(lIdWaste);
  cenMamWasCodeNode.setIdNode(strNode);
  if (bInserting)
	cenMamWasCodeNode.setCreateDateExtended(new Date((new java.util.Date().getTime())));
  cenMamWasCodeNode.setUpdateDateExtended(new Date((new java.util.Date().getTime())));
  cenMamWasCodeNode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
  cenMamWasCodeNode.setUpdateProgram(_CLASS_NAME);
}

/**
 * Copies description and type from a default code entry into a code row, setting the create date
 * only on insert.
 */
private static void setCodeData(CenmamWasCode cenMamWasCode, DefaultCode code,ExecuteObject object, boolean bInserting)throws SQLException, InvalidRequest
{
	cenMamWasCode.setDescription(code.getDescription());
	cenMamWasCode.setIdWasTypeCode(code.getIdWasTypeCode());

   if (bInserting)
	cenMamWasCode.setCreateDateExtended(new Date((new java.util.Date().getTime())));
	cenMamWasCode.setUpdateDateExtended(new Date((new java.util.Date().getTime())));
	cenMamWasCode.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
	cenMamWasCode.setUpdateProgram(_CLASS_NAME);
}

  /**
   * Syncs each company association with the company link found by company, waste and node. Active
   * 1 with no link inserts one; Active 1 with a link updates the first match; Active 0 with a link
   * deletes the first match. Active 0 with no link, or any other Active value, changes nothing.
   */
  private static void processCompanyAssociationList(ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.CompanyAssociationList associationList, long lIdWaste, String strNode,ExecuteObject object)throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException{
	
	 long lSize = associationList.getCompanyAssociationCount();
	 CenmamWasWasteCompany cenMamWasWasteCompany = null;
	 List vSearch = null;
	 long lSizeSearch = 0;
	 String strWhere = "";
	 CompanyAssociation association = null;
	 for (int i=0;i<lSize;i++){
     association =   associationList.getCompanyAssociation(i);
         strWhere = "ID_W_COMPANY = "+association.getIdWCompany()+
		            " AND ID_W_WASTE = "+lIdWaste + " AND ID_NODE = '"+escapeSql(strNode)+"'";
	  vSearch = CenmamWasWasteCompany.search(object.getConnection(),strWhere,"");
	  lSizeSearch = vSearch.size();
	  
	  if (association.getActive().longValue() == 1 && lSizeSearch == 0){
		  cenMamWasWasteCompany = new CenmamWasWasteCompany();
		  cenMamWasWasteCompany.newId(object.getConnection());
		  setWasteCompanyData(cenMamWasWasteCompany,association.getIdWCompany(),lIdWaste,strNode,association,object,true);	
		  cenMamWasWasteCompany.setOptimistLock(1);
		  cenMamWasWasteCompany.insert(object.getConnection());		
	  } else
		 if (association.getActive().longValue() == 1 && lSizeSearch != 0){
		  cenMamWasWasteCompany = (CenmamWasWasteCompany)vSearch.get(0);
		  setWasteCompanyData(cenMamWasWasteCompany,association.getIdWCompany(),lIdWaste,strNode,association,object,false);
		  cenMamWasWasteCompany.update(object.getConnection());		
		}
		if (association.getActive().longValue() == 0 && lSizeSearch != 0){
		 cenMamWasWasteCompany = (CenmamWasWasteCompany)vSearch.get(0);
		 cenMamWasWasteCompany.delete(object.getConnection());	
		}
	 }
  } 
  
  /**
   * Absent renovation date or Preaviso values are written as null, so an update clears previously
   * stored values.
   */
  private static void setWasteCompanyData(CenmamWasWasteCompany cenMamWasWasteCompany,long lIdCompany,long lIdWaste,String strNode,ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste.CompanyAssociationList.CompanyAssociation association,ExecuteObject object,boolean bInserting) throws InvalidRequest{
	  cenMamWasWasteCompany.setIdWCompany(lIdCompany);
	  cenMamWasWasteCompany.setIdWWaste(lIdWaste);
	  cenMamWasWasteCompany.setIdNode(strNode);
	  if (association.getDateRenovation() == null)
	    cenMamWasWasteCompany.setNullDateRenovation();
	  else
        cenMamWasWasteCompany.setDateRenovation(new Date(association.getDateRenovation().getTime()));

	  if (association.getPreaviso() == null)
        cenMamWasWasteCompany.setNullPreaviso();
	  else
 	    cenMamWasWasteCompany.setPreaviso(association.getPreaviso().longValue());
     // La fecha de creación se setean solo la primera vez que se crea.-
	 if (bInserting)
	   cenMamWasWasteCompany.setCreateDateExtended(new Date(
				new java.util.Date().getTime()));

	  cenMamWasWasteCompany.setUpdateDateExtended(new Date((new java.util.Date().getTime())));
	  cenMamWasWasteCompany.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
	  cenMamWasWasteCompany.setUpdateProgram(_CLASS_NAME);
  }
  /**
   * Only lAssociation 1 makes the link active; 0, 2 or any other value leaves it inactive.
   */
  private static void setWasteNodeData(CenmamWasWasteNode cenMamWasWasteNode,ExecuteObject object,String strNode,long lIdWaste, long lAssociation,boolean bInserting)throws InvalidRequest {
  	cenMamWasWasteNode.setIdWWaste(lIdWaste);
	cenMamWasWasteNode.setIdNode(strNode);
	if (lAssociation == 1)
   	  cenMamWasWasteNode.setActive(true);
	else
    cenMamWasWasteNode.setActive(false);
	// Parte Auditable
	// La fecha de creación se setean só la primera vez que se crea.
	if (bInserting)
		cenMamWasWasteNode.setCreateDateExtended(new Date((new java
				.util.Date().getTime())));
	cenMamWasWasteNode
			.setUpdateDateExtended(new Date((new java.util.Date()
					.getTime())));
	cenMamWasWasteNode.setUpdateUser(Long.toString(object.getRequest()
			.getUser().getId()));
	cenMamWasWasteNode
			.setUpdateProgram(_CLASS_NAME);
  }
	/**
	 * Updates an existing waste; if the id does not exist, nothing is written and the result comes
	 * back unchanged. With association or waste data present, the node link for this node is
	 * updated or created. Waste master fields change only when lTypeUser is 1. IdNodeUpdate is
	 * recomputed, the company and default-code lists are synced, and the waste row is updated
	 * under the client's lock.
	 */
	private static ICenMamWasteWastesCodesResult updateWaste(String strNode, ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste waste, long lTypeUser, ExecuteObject object,ICenMamWasteWastesCodesResult result) throws GcgcCorruptedRegisterException, SQLException, InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException, InvalidResult{
	
	// seteando el filtro para obtener el registro a actualizar.
		Connection conn = object.getConnection();
		long loIdWaste = waste.getIdWWaste();
		CenmamWasWaste cenMamWasWaste = CenmamWasWaste.read(conn, loIdWaste);
		boolean booCanUpdate = true;

		if (booCanUpdate) {
			CenmamWasWasteNode cenMamWasWasteNode = null;
			boolean bInserting = true;
			boolean bChangesInAssociations = false;
			if (cenMamWasWaste != null) {
				// Actualización de Waste Node que contiene los datos del
				// contenedor.-
				if (waste.getAssociationContainer()
						.getAssociationCount() != 0
						|| waste.getWasteDataContainer()
								.getWasteDataCount() != 0) {
					bChangesInAssociations = true;
					List vAssociations = new Vector(_INITIAL_SIZE);
					String strWhere = "ID_W_WASTE = "
							+ cenMamWasWaste.getIdWWaste() + " AND "
							+ "ID_NODE = '"+escapeSql(strNode)+"'";
					vAssociations = CenmamWasWasteNode
							.search(conn, strWhere, "");
					if (!vAssociations.isEmpty()) {
						cenMamWasWasteNode = (CenmamWasWasteNode) vAssociations
								.get(0);
						bInserting = false;
					} else {
						cenMamWasWasteNode = new CenmamWasWasteNode();
						cenMamWasWasteNode.newId(conn);
						bInserting = true;
					}
					// Parte de datos básicos.-
					long lActive = 1;
					if (waste.getAssociationContainer().
							getAssociationCount() != 0) {
						Association association = waste
								.getAssociationContainer().getAssociation(0);
						lActive = association.getActive();
					}
					setWasteNodeData(cenMamWasWasteNode, object, strNode,
							cenMamWasWaste.getIdWWaste(), lActive,
							bInserting);
					// Parte de Contenedor y Fecha Preaviso de Renovación.
					if (waste.getWasteDataContainer()
							.getWasteDataCount() != 0) {
						// Container code, renovation date and Preaviso are rewritten only when
						// waste data is present. A request with only an association keeps the
						// stored values of an existing link.
						String strContainerCode = waste
								.getWasteDataContainer().getWasteData(0)
								.getContainerCode();
						cenMamWasWasteNode.setContainerCode(strContainerCode);
						Date dtRenovationDate = null;
						if (waste.getWasteDataContainer().getWasteData(0)
								.getExpirationDate() != null) {
							dtRenovationDate = new Date((waste
									.getWasteDataContainer().getWasteData(0)
									.getExpirationDate()).getTime());
							cenMamWasWasteNode.setDateRenovation(dtRenovationDate);
						} else
							cenMamWasWasteNode.setNullDateRenovation();
						if (waste.getWasteDataContainer().getWasteData(0)
								.getPreaviso() != null) {
							long loPreaviso = waste.getWasteDataContainer()
									.getWasteData(0).getPreaviso();
							cenMamWasWasteNode.setPreaviso(loPreaviso);
						} else
							cenMamWasWasteNode.setNullPreaviso();
					}
					if (bInserting)
						cenMamWasWasteNode.insert(conn);
					else
						cenMamWasWasteNode.update(conn);
				}
				// Actualización de Waste.
				if (waste.getWasteDataContainer()
						.getWasteDataCount() != 0) {
					WasteData wasteData = waste.getWasteDataContainer()
							.getWasteData(0);
					// Only codUser 1 may change description, class, type and warehouse; for other
					// values those fields stay as read.
					if (lTypeUser == 1)
						setWasteData(cenMamWasWaste, wasteData,object,false);
				}
				if (bChangesInAssociations) {
					// Recomputed only when the node link was written in this call, and after that
					// write. An empty answer keeps the stored IdNodeUpdate.
					String idNodeUpdate = getNodeUpdate(cenMamWasWaste.getIdWWaste(),object);
					if (idNodeUpdate.length() != 0)
					cenMamWasWaste.setIdNodeUpdate(idNodeUpdate);
				}
				processCompanyAssociationList(waste.getCompanyAssociationList(),cenMamWasWaste.getIdWWaste(), strNode,object);	
				if (waste.getDefaultCodeList().getAction() != null && waste.getDefaultCodeList().getAction().equals("I")) 
					processDefaultCodeList(waste.getDefaultCodeList(), cenMamWasWaste.getIdWWaste(),strNode,object);

				// The client's optimistic-lock value is placed on the waste before its update, and
				// the waste row is updated even when only the lists changed.
				cenMamWasWaste.setOptimistLock(waste.getOptimistLock());
				cenMamWasWaste.update(conn);
				}
		} else {
			NotUpdateWasteList notUpdateWasteList = new NotUpdateWasteList();
			notUpdateWasteList.setIdWWaste(waste.
					getIdWWaste());
			if (waste.getWasteDataContainer()
					.getWasteDataCount() != 0) {
				WasteData wasteData = waste.getWasteDataContainer()
						.getWasteData(0);
				notUpdateWasteList.setDescription(wasteData
						.getDescription());
			} else
				notUpdateWasteList.setDescription("");
			result.addNotUpdateWasteList(notUpdateWasteList);
		}

		return result;
	}
	/**
	 * Copies the master fields from WasteData and sets audit fields, with the create date only
	 * when bInserting is true.
	 */
	private static void setWasteData(CenmamWasWaste cenMamWasWaste,WasteData wasteData, ExecuteObject object, boolean bInserting)throws SQLException, InvalidRequest{
		cenMamWasWaste.setDescription(wasteData.getDescription());
		cenMamWasWaste.setIdWasteClass(wasteData.getIdWasteClass());
		cenMamWasWaste.setIdWasteType(wasteData.getIdWasteType());
		cenMamWasWaste
				.setIdWasteWarehouse(wasteData.getIdWasteWarehouse());
		// Parte Auditable
		// La fecha de creación se setean só la primera vez que se
		// crea.
		if (bInserting)
			cenMamWasWaste.setCreateDateExtended(new Date((new java
					.util.Date().getTime())));
		cenMamWasWaste
				.setUpdateDateExtended(new Date((new java.util.Date()
						.getTime())));
		cenMamWasWaste.setUpdateUser(Long.toString(object.getRequest()
				.getUser().getId()));
		cenMamWasWaste
				.setUpdateProgram(_CLASS_NAME);

	}
	/**
	 * A waste that is missing, or that CenmamWasDataWarehouse rows reference, is not deleted and
	 * goes into NotDeletedWasteList. The entry has its id and the first WasteData description, or
	 * "" when there is none. When the delete is allowed, node, code and company links for the
	 * waste are removed on every node, not only the request node, before the waste row.
	 */
	private static ICenMamWasteWastesCodesResult deleteWaste(ICenMamWasteWastesCodesRequest.WastesCodes.WasteList.Waste waste,ExecuteObject object,ICenMamWasteWastesCodesResult result) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidResult, InvalidRequest
	{
		List vToDelete = null;
		long lDeleteSize = 0;
		Connection conn = object.getConnection();
		long loIdWaste = waste.getIdWWaste();
		CenmamWasWaste cenMamWasWaste = CenmamWasWaste
				.read(conn, loIdWaste);
		boolean booCanDelete;
		if (cenMamWasWaste != null) {
			// Checking if the ID can be deleted.-
			booCanDelete = checkBeforeDelete(cenMamWasWaste, object);
		} else
			booCanDelete = false;
		if (booCanDelete) {
			String strWhere = "";
			CenmamWasWasteNode cenMamWasWasteNode = null;
			CenmamWasWasteCompany cenMamWasWasteCompany = null;
			CenmamWasCodeNode cenMamWasCodeNode = null;
			strWhere = "ID_W_WASTE = "
					+ loIdWaste;
			vToDelete = CenmamWasWasteNode.search(conn, strWhere, "");
			lDeleteSize = vToDelete.size();
			for (int i = 0; i < lDeleteSize; i++) {
				cenMamWasWasteNode = (CenmamWasWasteNode) vToDelete.get(i);
				cenMamWasWasteNode.delete(conn);
			}

			vToDelete = CenmamWasCodeNode.search(conn, strWhere, "");
			lDeleteSize = vToDelete.size();
			for (int i = 0; i < lDeleteSize; i++) {
				cenMamWasCodeNode = (CenmamWasCodeNode) vToDelete.get(i);
				cenMamWasCodeNode.delete(conn);
			}

			vToDelete = CenmamWasWasteCompany.search(conn, strWhere, "");
			lDeleteSize = vToDelete.size();
			for (int i = 0; i < lDeleteSize; i++) {
				cenMamWasWasteCompany = (CenmamWasWasteCompany) vToDelete
						.get(i);
				cenMamWasWasteCompany.delete(conn);
			}
			long loOptimistLock = waste.getOptimistLock();
			cenMamWasWaste.setOptimistLock(loOptimistLock);
			cenMamWasWaste.delete(conn);
		} else {
			NotDeletedWasteList notDeleteWasteList = new NotDeletedWasteList();
			notDeleteWasteList.setIdWWaste(waste.
					getIdWWaste());
			if (waste.getWasteDataContainer()
					.getWasteDataCount() != 0) {
				WasteData wasteData = waste.getWasteDataContainer()
						.getWasteData(0);
				notDeleteWasteList.setDescription(wasteData
						.getDescription());
			} else
				notDeleteWasteList.setDescription("");
			result.addNotDeletedWasteList(notDeleteWasteList);
		}
		return result;
		
	}
	/**
	 * Returns column 1 of the record with the highest column 0, ties broken by the higher column
	 * 2, from query CENMAM_WAS_GET_CLOSEST_ANCESTOR_NODE_WAS_METHOD. For example, rows (2,"N1",3),
	 * (2,"N2",5) and (1,"N3",9) give "N2". Because both trackers start at 0 and need a strictly
	 * larger value, a lone row (0,"N1",0) is never chosen, and the method returns "".
	 */
	private static String getNodeUpdate(long lIdWaste,ExecuteObject object)throws CenBusinessRuleException, GcqsQuerySystemException, InvalidRequest, SQLException{
	
		List vecQS;
		String idNodeUpdate = "";
		List queryNumberOne;
	    java.util.Iterator iterator = null;
		Object[][] obQueryValue =null;
	    Object[] record = null;

	    obQueryValue = new Object[1][2];
		obQueryValue[0][0] = new Long(lIdWaste);
		obQueryValue[0][1] = CenMamShared.getIdWasteTree();

		vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_WAS_GET_CLOSEST_ANCESTOR_NODE_WAS_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getBundle(), object.getConnection());
			if (vecQS != null) 
			{
				queryNumberOne = (Vector)vecQS.get(0);
				iterator = queryNumberOne.iterator();
				long lCount = 0L;
				long lLevel = 0L;

				while ( iterator.hasNext() ) 
				{
					record = (Object[]) iterator.next();
					// Columns 0 and 2 are parsed from their string forms, so a null or non-numeric
					// value throws NumberFormatException.
					long lRecord0 = new Long(record[0]+"");
					long lRecord2 = new Long(record[2]+"");
					if ( (lRecord0 > lCount) || ( (lRecord0 == lCount) && (lRecord2 > lLevel)) )
					{
						lCount = lRecord0;
						lLevel = lRecord2;
						idNodeUpdate =  (String) record[1];
					}
				} 

			}
		return idNodeUpdate;
	}
   /**
    * True only when no CenmamWasDataWarehouse row has this waste id; deleteWaste calls it after
    * confirming the waste exists.
    */
   private static boolean  checkBeforeDelete(CenmamWasWaste cenMamWasWaste,ExecuteObject object) throws CenBusinessRuleException, SQLException{
	    List vValidation = null;
		boolean vResult = true;
		String strWhere = "ID_W_WASTE = "
				+ cenMamWasWaste.getIdWWaste();
		vValidation = CenmamWasDataWarehouse.search(object
				.getConnection(), strWhere, "");
		if (vValidation.isEmpty()) {
			vResult = true;
		} else
			vResult = false;
		return vResult;
   }

   /**
    * True only when no CenmamWasDataWarehouseCode row has this code id; deleteCode calls it only
    * for a code it has just read.
    */
   private static boolean  checkBeforeDeleteCode(CenmamWasCode cenMamWasCode,ExecuteObject object) throws CenBusinessRuleException, SQLException{
	    List vValidation = null;
		boolean vResult = true;
		String strWhere = "ID_W_CODE = "
				+ cenMamWasCode.getIdWCode();
		vValidation = CenmamWasDataWarehouseCode.search(object
				.getConnection(), strWhere, "");
		if (vValidation.isEmpty()) {
			vResult = true;
		} else
			vResult = false;
		return vResult;
   }
  /**
   * Only for codUser 0 does this return false, and then only when warehouse rows reference the
   * waste; every other codUser passes. It is called only on the delete path.
   */
  private static boolean validateUpdate(long loIdWaste,long codUser,ExecuteObject object) throws CenBusinessRuleException, SQLException{
		List result = null;
		String strCondicion = "";
	    boolean bresult = true;
	    if (codUser == 0){
		strCondicion = "ID_W_WASTE = " + loIdWaste;
		result = CenmamWasDataWarehouse.search(object.getConnection(),strCondicion,"");
		if (!result.isEmpty())
		  bresult = false;
	    }
		return bresult;
	}

	/**
	 * Returns the result that executeBusinessImpl stored in the business object after its commit.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		ICenMamWasteWastesCodesResult result = (ICenMamWasteWastesCodesResult) object
				.getBusinessObject();
		return result;
	}
}
