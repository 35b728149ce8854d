/*
 * Saves a type-group measure from an update request, together with its properties, each property's
 * features and its types, inside the transaction held by the ExecuteObject. Control flows from
 * executeBusinessImpl to manageTypeGroupMeasure, then to manageListProperties (which calls
 * manageFeatureProperties) and manageListTypes. Each record is inserted when its request id is
 * null or -1 and updated otherwise, with CenMamTypeGroupHelper copying the request fields, program
 * name and user id into it. The group's id is the parent key for properties and types, and each
 * property's id is the parent key for its features. Every checked failure is rethrown as a
 * CenBusinessRuleException carrying a localized bundle message.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamFeatureProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.mam.measures.servlets.CenMamTypeGroupUpdateResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamTypeGroupUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamTypeGroupUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenMamTypeGroupUpdateService extends CenMamStandardService{

	/**
	 * Passed as the only format argument of the InvalidXMLFormat message when the request cannot
	 * be read.
	 */
	private static final int _INPUT = 0;
	/**
	 * Business error code shared by every exception this service converts.
	 */
	private static final int _ERROR_BUSSINES_CODE   = -100;
	private static final String _INVALID_XML_FORMAT      = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	/**
	 * Together with _OPERATION, fills the two placeholders of the CantMakeTheActionInTable
	 * message.
	 */
	private static final String _TABLE_NAME = "CENMAM_TYPE_GROUP_MEASURE";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Hook called by CenMamStandardService; the result it stores in the business object is what
	 * getResult later returns.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		executeBusinessImpl(object);
	}


	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{

		ICenMamTypeGroupUpdateRequest   rqREQUEST            = (ICenMamTypeGroupUpdateRequest)object.getRequest(); 
		ICenMamTypeGroupUpdateRequest.Global.Detail         			cenMamDetail       		= null;
		ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty 	detListProperty    = null;
		ICenMamTypeGroupUpdateRequest.Global.ListTypes.DataType 		listTypes          = null;
		ICenMamTypeGroupUpdateResult      	                            	result             = null;
		// Created before any write so manageTypeGroupMeasure can record the saved id and lock,
		// even though the result object is only built at the end.
		ICenMamTypeGroupUpdateResult.Global								rsGlobal			= new ICenMamTypeGroupUpdateResult.Global();


		try {
			// Runs before any record is read or written, so a request that fails validation
			// changes nothing.
			rqREQUEST.validateMandatoryFields();
			ICenMamTypeGroupUpdateRequest.Global  cenMamXML                    = rqREQUEST.getGlobal();
			cenMamDetail            = cenMamXML.getDetail();

			// The group is saved first because the property and type rows below need its id as
			// their parent, and on insert that id exists only after newId.
			long idTypeGroupMea = manageTypeGroupMeasure(cenMamDetail,rsGlobal,object);

			// Properties are handled in request order, each followed by its own features, before
			// any type is processed.
			for(int llCont=0;llCont<cenMamXML.getListProperties().getDataPropertyCount();llCont++){
				detListProperty = cenMamXML.getListProperties().getDataProperty(llCont);
				manageListProperties(idTypeGroupMea,detListProperty,object);
			}
			for(int llCont=0;llCont<cenMamXML.getListTypes().getDataTypeCount();llCont++){
				listTypes = cenMamXML.getListTypes().getDataType(llCont);
				manageListTypes(idTypeGroupMea,listTypes,object);
			}

			// The result is stored and the commit made only after every write has returned; any
			// exception above skips both.
			result = new CenMamTypeGroupUpdateResultDOMImpl();
			result.setGlobal(rsGlobal);
			object.setBusinessObject(result);
			object.commit();
		}
		catch (SQLException e) {
			String LOC_CODE = _CANT_MAKE_ACTION_IN_TABLE;
			Object errorParams[]={ _OPERATION, _TABLE_NAME };
			String text= String_helper.format(object.getBundleValue(LOC_CODE), errorParams);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);

		}
		catch (CenBusinessRuleException e) {
			throw e;
		}
		catch (InvalidRequest e) {
				// Unlike the SQL, corrupted-register and field-format branches, this one and the
				// InvalidResult branch roll back before throwing.
				String LOC_CODE = _INVALID_XML_FORMAT;
				Object errorParams[]={new Integer(_INPUT)};
				String text= String_helper.format(object.getBundleValue(LOC_CODE), errorParams);
				object.rollback();
				throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);
			}
		catch (InvalidResult e) {
				String LOC_CODE = _INVALID_XML_FORMAT;
				String text= object.getBundleValue(LOC_CODE);
				object.rollback();
				throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);
		}
		catch(GcgcCorruptedRegisterException e)
	    {
			String LOC_CODE = _CORRUPTED_REGISTER;
			String text= object.getBundleValue(LOC_CODE);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);
	    }	
		catch (MissingMandatoryFieldException e) {
			String LOC_CODE = _CANT_MAKE_ACTION_IN_TABLE;
			Object errorParams[]={ _OPERATION, _TABLE_NAME };
			String text= String_helper.format(object.getBundleValue(LOC_CODE), errorParams);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);
		}
		catch (InvalidValueFormatException e) {
			String LOC_CODE = _CANT_MAKE_ACTION_IN_TABLE;
			Object errorParams[]={ _OPERATION, _TABLE_NAME };
			String text= String_helper.format(object.getBundleValue(LOC_CODE), errorParams);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, LOC_CODE,  text);
		}
	}

	/**
	 * Returns the id of the saved group. On insert the id comes from newId before the helper runs,
	 * so the helper's trace line logs the new id; on update the stored row is read first and then
	 * overwritten with the request fields.
	 */
	private static long manageTypeGroupMeasure(ICenMamTypeGroupUpdateRequest.Global.Detail	detailXML,
											ICenMamTypeGroupUpdateResult.Global			rsGlobal,
											ExecuteObject	object)
											throws InvalidRequest,
												CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException, InvalidResult{

		CenmamTypeGroupMeasure		cenmamTypeGroupMeasure		= null;

		/*-Control de nodo Xml nulo o -1 --> acción INSERT */
		if(detailXML.getIdTypeGroupMea()==null||detailXML.getIdTypeGroupMea().longValue()==-1){
			cenmamTypeGroupMeasure = new CenmamTypeGroupMeasure();
			cenmamTypeGroupMeasure.newId(object.getConnection());
			CenMamTypeGroupHelper.setDataTypeGroupMea(detailXML, object,cenmamTypeGroupMeasure);
			// A new row always starts at optimistic lock 1, with create and update date set from
			// the current time.
			cenmamTypeGroupMeasure.setOptimistLock(1);
			cenmamTypeGroupMeasure.setCreateDate(new Date(new java.util.Date().getTime()));
			cenmamTypeGroupMeasure.setUpdateDate(new Date(new java.util.Date().getTime()));
			cenmamTypeGroupMeasure.insert(object.getConnection());
		}
		/*-acción UPDATE */
		else{
			// The existing row keeps its create date; only the update date is refreshed below.
			cenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read(object.getConnection(),detailXML.getIdTypeGroupMea());
			CenMamTypeGroupHelper.setDataTypeGroupMea(detailXML, object,cenmamTypeGroupMeasure);
			// The lock value comes from the request, not from the row just read, so the
			// persistence layer receives the version the client last saw.
			cenmamTypeGroupMeasure.setOptimistLock(detailXML.getOptimistLock());
			cenmamTypeGroupMeasure.setUpdateDate(new Date(new java.util.Date().getTime()));
			cenmamTypeGroupMeasure.update(object.getConnection());
		}
		// Returns the id and lock after the write, so a client that inserted a group learns its
		// new id.
		rsGlobal.setIdTypeGroupMea(new Long(cenmamTypeGroupMeasure.getIdTypeGroupMea()));
		rsGlobal.setOptimistLock(new Long(cenmamTypeGroupMeasure.getOptimistLock()));

		return cenmamTypeGroupMeasure.getIdTypeGroupMea();
	}

	/**
	 * Applies the same insert-or-update rule as the group, with idTypeGroupMea as the parent key
	 * written into the property.
	 */
	private static void manageListProperties(	long			idTypeGroupMea,
												ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty 	detListProperty,
												ExecuteObject  object)
												throws InvalidRequest,
													CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException{

		ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty dataXML = detListProperty;

			CenmamValuesProperty		cenmamValuesProperty		= null;

			/*-Control de nodo Xml nulo o -1 --> acción INSERT */
			if(dataXML.getIdValueProperty()==null||dataXML.getIdValueProperty().longValue()==-1){
				cenmamValuesProperty = new CenmamValuesProperty();
				cenmamValuesProperty.newId(object.getConnection());
				CenMamTypeGroupHelper.setDataValueProperty(idTypeGroupMea, dataXML, object,cenmamValuesProperty);
				cenmamValuesProperty.setOptimistLock(1);
				cenmamValuesProperty.setCreateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesProperty.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesProperty.insert(object.getConnection());
			}
			/*-acción UPDATE */
			else{
				cenmamValuesProperty = CenmamValuesProperty.read(object.getConnection(),dataXML.getIdValueProperty());
				CenMamTypeGroupHelper.setDataValueProperty(idTypeGroupMea, dataXML, object,cenmamValuesProperty);
				cenmamValuesProperty.setOptimistLock(dataXML.getOptimistLock());
				cenmamValuesProperty.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesProperty.update(object.getConnection());
			}

			// Features take the id from the saved property object rather than from the request, so
			// on insert they link to the id newId just generated.
			for(int llCont=0;llCont<dataXML.getListCaract().getDataCaractCount();llCont++)
			{
				manageFeatureProperties(cenmamValuesProperty.getIdValueProperty(),dataXML.getListCaract().getDataCaract(llCont),object);
			}
	}

	/**
	 * Inserts or updates one feature row under the given property id, using the same null or -1
	 * rule and lock handling as its parent.
	 */
	private static void manageFeatureProperties(long		idValueProperty,
												ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty.ListCaract.DataCaract dataCaractXML,
												ExecuteObject	object)
												throws InvalidRequest,
													CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException{

		ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty.ListCaract.DataCaract dataXML = dataCaractXML;

			CenmamFeatureProperty		cenmamFeatureProperty		= null;

			/*-Control de nodo Xml nulo o -1 --> acción INSERT */
			if(dataXML.getIdFeatureProperty()==null||dataXML.getIdFeatureProperty().longValue()==-1){
				cenmamFeatureProperty = new CenmamFeatureProperty();
				cenmamFeatureProperty.newId(object.getConnection());
				CenMamTypeGroupHelper.setDataFeatureProp(idValueProperty, dataXML, object,cenmamFeatureProperty);
				cenmamFeatureProperty.setOptimistLock(1);
				cenmamFeatureProperty.setCreateDate(new Date(new java.util.Date().getTime()));
				cenmamFeatureProperty.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamFeatureProperty.insert(object.getConnection());
			}
			/*-acción UPDATE */
			else{
				cenmamFeatureProperty = CenmamFeatureProperty.read(object.getConnection(),dataXML.getIdFeatureProperty());
				CenMamTypeGroupHelper.setDataFeatureProp(idValueProperty, dataXML, object,cenmamFeatureProperty);
				cenmamFeatureProperty.setOptimistLock(dataXML.getOptimistLock());
				cenmamFeatureProperty.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamFeatureProperty.update(object.getConnection());
			}
	}

	/**
	 * Inserts or updates one type row under the given group id; unlike properties, types have no
	 * child records.
	 */
	private static void manageListTypes(	long			idTypeGroupMea,
											ICenMamTypeGroupUpdateRequest.Global.ListTypes.DataType 	listTypes,
											ExecuteObject  object)
											throws InvalidRequest,
												CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException{

		ICenMamTypeGroupUpdateRequest.Global.ListTypes.DataType dataXML = listTypes;

			CenmamValuesType			cenmamValuesType			= null;

			/*-Control de nodo Xml nulo o -1 --> acción INSERT */
			if(dataXML.getIdValueType()==null||dataXML.getIdValueType().longValue()==-1){
				cenmamValuesType = new CenmamValuesType();
				cenmamValuesType.newId(object.getConnection());
				CenMamTypeGroupHelper.setDataValueType(idTypeGroupMea, dataXML, object,cenmamValuesType);
				cenmamValuesType.setOptimistLock(1);
				cenmamValuesType.setCreateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesType.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesType.insert(object.getConnection());
			}
			/*-acción UPDATE */
			else{
				cenmamValuesType = CenmamValuesType.read(object.getConnection(),dataXML.getIdValueType());
				CenMamTypeGroupHelper.setDataValueType(idTypeGroupMea, dataXML, object,cenmamValuesType);
				// As with the other records, the update carries the request's lock rather than the
				// value just read.
				cenmamValuesType.setOptimistLock(dataXML.getOptimistLock());
				cenmamValuesType.setUpdateDate(new Date(new java.util.Date().getTime()));
				cenmamValuesType.update(object.getConnection());
			}
	}

	
	/**
	 * Returns the result stored by executeBusinessImpl just before its commit.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
		return (Result)object.getBusinessObject(); 
	}
}
