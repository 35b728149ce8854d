/*
 * Deletes one measure group and the rows below it, as a single service call. executeBusinessImpl
 * reads the group id and optimistic-lock value from the request and runs deleteGroupMeasure. That
 * method fails if the group is missing, then deletes the properties before the group row. For each
 * property, deleteGroupMeaProperty first runs deleteGroupMeaSubtype, which validates, deletes and
 * removes the measure of each subtype. The commit runs only after the whole chain returns.
 * Persistence, request and result exceptions are translated into CenBusinessRuleException through
 * CenMamTreatExceptions with the resource bundle.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.CenMamGroupMeasureDeleteResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDeleteRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Description:  Service que permite eliminar un grupo de medidas
 * 
 */
public class CenMamGroupMeasureDeleteService extends  CenMamStandardService { 
	
	//------------------------------------------------------------------------------------------
	//                                DECLARACIÓN DE CONSTANTES de clase
	//------------------------------------------------------------------------------------------

	//Constantes

	/** Tamaño i. de una tabla. */
	protected static final int _INITIAL_SIZE = 10; 
	//Mensajes de error
	private static final int _ERROR_BUSSINES_CODE= -100;
	/**
	 * Operation label and table names are passed to the SQLException translation so the error
	 * names the table where it happened; the same label is used for these deletes.
	 */
	private static final String _UPDATE= "Update";
	private static final String _TABLE_NAME_MEASURES= "CENMAMGROUPMEASURES";
	private static final String _TABLE_NAME_GMEASURES= "CENMAMGROUPMEAPROPERTY";
	private static final String _TABLE_NAME_SMEASURES= "CENMAMGROUPMEASUBTYPE";
	/**
	 * Bundle keys for the failure messages: a subtype that fails validation, and a group id with
	 * no row.
	 */
	private static final String _ERROR_MEASUREMENT= "ErrorMeasurementsGroup";
	private static final String _ERROR_NOEXISTMEASUREMENT= "ErrorNoExistGroup";
	
	/**Metodo.toString
	 * vuelca al texto plano los datos interno de la clase,
	 */

	@Override
	public String toString()
	{
		// Dumps the service's fields as text through ObjectAnalyzer.
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**Metodo.executeBusiness
	 * 
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		executeBusinessImpl(object);
	}
	
	/**Metodo.executeBusinessImpl()
	 * 
	 * @param object, contiene objetos de conexion
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object)throws CenBusinessRuleException {

		ICenMamGroupMeasureDeleteRequest REQUEST = (ICenMamGroupMeasureDeleteRequest)
								(ICenMamGroupMeasureDeleteRequest)object.getRequest();
		try {
			ICenMamGroupMeasureDeleteRequest.GroupMeasure rqGlobal = REQUEST.getGroupMeasure();

			//---------------------------------------------------
			//Ini. Result
		    ICenMamGroupMeasureDeleteResult result            = new CenMamGroupMeasureDeleteResultDOMImpl();
		    ICenMamGroupMeasureDeleteResult.GroupMeasure rsGlobal = new ICenMamGroupMeasureDeleteResult.GroupMeasure();
			//---------------------------------------------------
			
			deleteGroupMeasure(rqGlobal,object,rsGlobal);
			
			result.setGroupMeasure(rsGlobal);
				
			// Reached only if every delete succeeded; any exception thrown earlier skips the
			// commit.
			object.commit();
			object.setBusinessObject(result);
		} catch (BusinessRuleException ex){
			// A generic business rule error becomes code -100, with its description used as both
			// key and message.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,ex.getErrorDescription(),ex.getErrorDescription());
		}catch(InvalidRequest e){
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
		catch(InvalidResult e){
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
	}
	
	private void deleteGroupMeasure(
			ICenMamGroupMeasureDeleteRequest.GroupMeasure       rqGlobal ,
			ExecuteObject           object,
			ICenMamGroupMeasureDeleteResult.GroupMeasure        rsGlobal
			)throws CenBusinessRuleException
	{
		List groupMeasures = null;
		CenmamGroupMeasure cenmamGroupMeasure = new CenmamGroupMeasure();
		try {
			Connection conn = object.getConnection();
			long lIdGroupMeasure = rqGlobal.getIdGroupMeasure();
			
			// The id is a long, so the search condition is a plain numeric comparison.
			String strCondition = "ID_GROUP_MEASURE = "+lIdGroupMeasure;
			groupMeasures = CenmamGroupMeasure.search(conn,strCondition,"");
			// An empty search result means the group does not exist; the bundle message for
			// ErrorNoExistGroup is raised with code -100.
			if (groupMeasures.size() <= 0){
				String KEY = _ERROR_NOEXISTMEASUREMENT;
				String MESSAGE=  object.getBundleValue(_ERROR_NOEXISTMEASUREMENT);
				
				throw new CenBusinessRuleException(
						_ERROR_BUSSINES_CODE,_ERROR_NOEXISTMEASUREMENT,MESSAGE);
			}
			cenmamGroupMeasure = (CenmamGroupMeasure) groupMeasures.get(0);
			
			// Child rows are removed before the group row, which is deleted last.
			deleteGroupMeaProperty(lIdGroupMeasure,object);
			
			// The request's optimistic-lock value is set on the record before delete, so the
			// delete runs with the version the client sent.
			cenmamGroupMeasure.setOptimistLock(rqGlobal.getOptimistLock());
			cenmamGroupMeasure.delete(conn);
			
			// The result echoes the id of the deleted group.
			rsGlobal.setIdGroupMeasure(new Long(cenmamGroupMeasure.getIdGroupMeasure()));
		} catch (InvalidResult e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle(),
					_UPDATE,_TABLE_NAME_MEASURES);
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
		
	}
	
	private void deleteGroupMeaProperty(long lIdGroupMeasure,ExecuteObject object
			)throws CenBusinessRuleException
	{
		CenmamGroupMeaProperty cenmamGroupMeaProperty = null;
		try {
			Connection conn = object.getConnection();
			
			String strCondition = "ID_GROUP_MEASURE = "+lIdGroupMeasure;
			List groupMeaProperties = CenmamGroupMeaProperty.search(conn,strCondition,"");
			// Each property's subtypes are deleted before the property row itself.
			for (int i = 0; i < groupMeaProperties.size(); i++) {
				cenmamGroupMeaProperty = (CenmamGroupMeaProperty) groupMeaProperties.get(i);
				long lIdGroupMeaProp = cenmamGroupMeaProperty.getIdGroupMeaProp();
				deleteGroupMeaSubtype(lIdGroupMeaProp,object);
				cenmamGroupMeaProperty.delete(conn);
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle(),
					_UPDATE,_TABLE_NAME_GMEASURES);
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
		
	}
	
	private void deleteGroupMeaSubtype(long lIdGroupMeaProp,ExecuteObject object
			)throws CenBusinessRuleException
	{
		CenmamGroupMeaSubtype cenmamGroupMeaSubtype = null;
		try {
			Connection conn = object.getConnection();
			
			String strCondicion = "ID_GROUP_MEA_PROP = " +lIdGroupMeaProp;
			List groupMeaSubtypes = CenmamGroupMeaSubtype.search(conn,strCondicion,"");
			for (int i = 0; i < groupMeaSubtypes.size(); i++) {
				// Each subtype must pass validateUpdate; the first that fails throws
				// ErrorMeasurementsGroup and stops the whole deletion before the commit in
				// executeBusinessImpl.
				cenmamGroupMeaSubtype = (CenmamGroupMeaSubtype) groupMeaSubtypes.get(i);
				
				//VALIDA SI EXISTEN MEDIDAS 
				
				if (!(CenMamGroupMeasuresHelper.validateUpdate(cenmamGroupMeaSubtype,object)) ){
				
					String KEY = _ERROR_MEASUREMENT;
					String MESSAGE=  object.getBundleValue(_ERROR_MEASUREMENT);
					
					throw new CenBusinessRuleException(
							_ERROR_BUSSINES_CODE,_ERROR_MEASUREMENT,MESSAGE);
				}
					 
				cenmamGroupMeaSubtype.delete(conn);
				// After the subtype row is deleted, its measure is removed through
				// deleteExistingMeasure with the measure id, the subtype id and a null third
				// argument.
				CenMamGroupMeasuresHelper.deleteExistingMeasure(
										cenmamGroupMeaSubtype.getIdMeasure(),
										cenmamGroupMeaSubtype.getIdGroupMeaSubtype(),
										null,
										object);
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle(),
					_UPDATE,_TABLE_NAME_SMEASURES);
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
		
	}
	/**Metodo.getResult
	 * 
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns the result stored by executeBusinessImpl; before a successful run this is
		// whatever the ExecuteObject holds.
		Result result = (Result)object.getBusinessObject();
		return result;
	}

}
