package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterioMedida;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportCriteriaMeasureResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportCriteriaMeasureRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportCriteriaMeasureResult;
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
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

/**
 * <b>Descripción:</b>
 *	Clase Ejecutora del web service
 */
public class CenBdiReportCriteriaMeasureService extends CenBdiStandardService {
	
	/**
	 * <b>Descripción: </b> Índice para imprimir un output
	 */
	private static final int INPUT = 0;
	
	/**
	 * <b>Descripción: </b> Código del error en el proceso
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	
	/**
	 * <b>Descripción: </b> Tipo de mensaje de error
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat"; //$NON-NLS-1$
	
	/**
	 * <b>Descripción: </b> Tipo de mensaje de error
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	/**
	 * <b>Descripción: </b> Tipo de operacion para el mensaje de error
	 */
	private static final String OPERATION = "";
	
	/**
	 * <b>Descripción: </b> Nombre de la tabla que actualiza el servicio
	 */
	private static final String TABLE_NAME = "CENBDT_INFORME_CRITERIO_MEDIDA";
	
	/**
	 * <b>Descripción: </b> Nombre del web service
	 */
	private static final String UPDATE_PROGRAM = "CenBdiReportCriteriaMeasureService";
	
	/**
	 * <b>Descripción: </b> Key del mensaje de error
	 */
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";

/**
 * <b>Descripción: </b> Convierte a un String legible el contendio del objeto
 * 
 * @return String
 */
@Override
public String toString() {
	return ObjectAnalyzer.toString(this, false, true);
}

/**
 * <b>Descripción: </b> Ejecuta la logica de negocio del web service
 * 
 * @param useCaseObject ExecuteObject
 * @throws CenBusinessRuleException
 */
protected void executeBusiness(ExecuteObject useCaseObject) throws CenBusinessRuleException {
	// Delegates to the static implementation, which does not use instance state.
	executeBusinessImpl(useCaseObject);
}

/**
 * <b>Descripción: </b> Hace implementacion del web service
 * 
 * @param object ExecuteObject
 * @throws CenBusinessRuleException
 */
private static void executeBusinessImpl(ExecuteObject object) 
throws CenBusinessRuleException {
	
	/* Declaración de variables*/
	ICenBdiReportCriteriaMeasureRequest request = null;
	ICenBdiReportCriteriaMeasureResult result = null;
	
	/**
	 * Trata de insertar, actualizar y eliminar los datos
	 */
	try {
		 		
		/*Obtiene el request generado desde el web service*/
		request = (ICenBdiReportCriteriaMeasureRequest)object.getRequest();
		
		/* Aplica las validaciones de campos mandatorios*/
		request.validateMandatoryFields();
		
		/* Obtiene el resultado*/
		result = new CenBdiReportCriteriaMeasureResultDOMImpl();
		
		/* Manda a llamar el metodo que insertará los registros*/
		insertData(request.getAlta(),object);
		
		/* Manda a llamar el metodo que actualizará los registros*/
		updateData(request.getModificacion(),object);
		
		/* Manda a llamar el metodo que eliminaráa los registros*/
		deleteData(request.getBaja(),object);
		
		/* Coloca los resultados*/
		result.setResult(new Long(0));
		object.setBusinessObject(result);
		// Commit runs only after all three batches succeed, so inserts, updates and deletes of one
		// request are stored together or not at all.
		object.commit();
		
		
	} catch (SQLException e) {
		String clave = CANT_MAKE_ACTION_IN_TABLE;
		String mensaje = String_helper.format(object
				.getBundleValue(clave), OPERATION, TABLE_NAME);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);
		/** En caso de que algún valor tenga un formato inválido*/
	} catch(InvalidValueFormatException e){
		String clave = _INVALID_XML_FORMAT;
		String mensaje = String_helper.format(object.getBundleValue(clave),OPERATION
				,TABLE_NAME);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		/** En caso de que exita algún campo mandatorio que no esté presente */
	}catch(MissingMandatoryFieldException e){
		String clave = _INVALID_XML_FORMAT;
		String mensaje = String_helper.format(object.getBundleValue(clave),OPERATION
				,TABLE_NAME);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
	}catch(InvalidRequest e){
		String clave = _INVALID_XML_FORMAT;
		// The invalid-request message is formatted with index INPUT (0), not with the operation
		// and table name.
		String mensaje = String_helper.format(object.getBundleValue(clave),new Integer(INPUT));
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
	}catch(InvalidResult e){
		String clave = _INVALID_XML_FORMAT;
		// The invalid-result message is used as read from the bundle, without formatting.
		String mensaje = object.getBundleValue(clave);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
	}catch(GcgcCorruptedRegisterException e){
		String clave = CORRUPTED_REGISTER;
		String mensaje = object.getBundleValue(clave);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
	}
}

/** * <b>Descripción: </b>	Metodo que saca el resultado obtenido con el objeto del ejecutor
 * 
 * @param xmlObject ExecuteObject
 * @return Result
 */
@Override
protected Result getResult(ExecuteObject xmlObject) throws CenBusinessRuleException {
	// Returns the object stored by setBusinessObject in the business step.
	return (Result) xmlObject.getBusinessObject();
}

/**
 * <b>Descripción: </b> Metodo que inserta los datos en la tabla respectiva
 * 
 * @param xmlData ICenBdiReportCriteriaMeasureRequest.Alta
 * @param xmlObject ExecuteObject
 * @throws SQLException
 * @throws GcgcCorruptedRegisterException
 * @throws InvalidRequest
 * @throws CenBusinessRuleException
 * @throws InvalidResult
 */
private static void insertData(ICenBdiReportCriteriaMeasureRequest.Alta xmlData,
	ExecuteObject xmlObject)
	throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	, InvalidResult {
	/** * Declaración de variables */
	CenbdtInformeCriterioMedida pCritMedida = null;
	Date dtToday = null;
	
	/*Variable donde se guarda la fecha actual*/
	dtToday = new Date(new java.util.Date().getTime());
	
	// The count is re-read on each pass; an empty batch makes no database calls.
	for (int i = 0 ; i < xmlData.getRegistrosCount() ; i++){
		pCritMedida = new CenbdtInformeCriterioMedida();
		ICenBdiReportCriteriaMeasureRequest.Alta.Registros reg;	
		
		/* Obtiene los datos del registro*/
		reg = xmlData.getRegistros(i);
	
		/* Asigna el consecutivo de la tabla*/
		pCritMedida.newId(xmlObject.getConnection());
		
		/* Inserta los campos mandatorios*/
		pCritMedida.setOptimistLock(1L);
		// On insert the create and update dates are equal; later updates change only the update
		// date.
		pCritMedida.setCreateDateExtended(dtToday);
		pCritMedida.setUpdateDateExtended(dtToday);
		// The user id is stored as its decimal text, e.g. id 42 becomes "42".
		pCritMedida.setUpdateUser(Long.toString(xmlObject.getSession().getUser().getId()));
		pCritMedida.setUpdateProgram(UPDATE_PROGRAM);
		pCritMedida.setCodigo(reg.getCodigo());
		pCritMedida.setCodMedida(reg.getCodMedida());
		pCritMedida.setDescripcion(reg.getDescripcion());
		// The criterion is set only on insert; updateData never changes it, so a measure stays
		// attached to the criterion it was created under.
		pCritMedida.setIdCriterio(reg.getIdCriterio());
		
		/*Realiza el insert*/
		pCritMedida.insert(xmlObject.getConnection());
	}	
}

/**
 * <b>Descripción: </b> Metodo que actualiza los datos en la tabla respectiva
 * 
 * @param xmlData ICenBdiReportCriteriaMeasureRequest.Modificacion
 * @param xmlObject ExecuteObject
 * @throws SQLException
 * @throws GcgcCorruptedRegisterException
 * @throws InvalidRequest
 * @throws CenBusinessRuleException
 * @throws InvalidResult
 */
private static void updateData(ICenBdiReportCriteriaMeasureRequest.Modificacion xmlData,
		ExecuteObject xmlObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException 
		, InvalidResult{
	
	/** * Declaración de variables */
	CenbdtInformeCriterioMedida pCritMedida = null;
	Date dtToday = null;
	
	/*Variable donde se guarda la fecha actual*/
	dtToday = new Date(new java.util.Date().getTime());
	
	for (int i = 0; i < xmlData.getRegistrosCount() ; i++){
		ICenBdiReportCriteriaMeasureRequest.Modificacion.Registros reg=null;	
		
		/* Obtiene los datos del registro*/
		reg = xmlData.getRegistros(i);
		pCritMedida = CenbdtInformeCriterioMedida.read(xmlObject
				.getConnection(),reg.getIdCriterioMed());
		
		/* Actualiza los campos mandatorios*/
		pCritMedida.setOptimistLock(reg.getOptimistLock());
		// The create date is left as read, keeping the original creation time.
		pCritMedida.setUpdateDateExtended(dtToday);
		pCritMedida.setUpdateUser(Long.toString(xmlObject.getSession().getUser().getId()));
		pCritMedida.setUpdateProgram(UPDATE_PROGRAM);
		pCritMedida.setCodigo(reg.getCodigo());
		pCritMedida.setCodMedida(reg.getCodMedida());
		pCritMedida.setDescripcion(reg.getDescripcion());
		
		/*Realiza el update*/
		pCritMedida.update(xmlObject
				.getConnection());
	}
}

/**
 * <b>Descripción: </b> Metodo que elimina los datos en la tabla respectiva
 * 
 * @param xmlData ICenBdiReportCriteriaMeasureRequest.Baja
 * @param xmlObject ExecuteObject
 * @throws InvalidRequest
 * @throws SQLException
 * @throws GcgcCorruptedRegisterException
 * @throws CenBusinessRuleException
 */
private static void deleteData(ICenBdiReportCriteriaMeasureRequest.Baja xmlData,
		ExecuteObject xmlObject) throws InvalidRequest, SQLException
		, GcgcCorruptedRegisterException, CenBusinessRuleException {
	/** * Declaración de variables */
	CenbdtInformeCriterioMedida pCritMedida = null;
	ICenBdiReportCriteriaMeasureRequest.Baja.Registros reg = null;
	
	for (int i = 0; i < xmlData.getRegistrosCount() ; i++){
		
		/* Obtiene los datos del registro*/
		reg = xmlData.getRegistros(i);
		
		// A delete needs only the row id; no lock version from the request is applied before
		// deleting.
		pCritMedida = CenbdtInformeCriterioMedida.read(xmlObject.getConnection(),reg.getIdCriterioMed());
		/* Elimina el registro*/
		pCritMedida.delete(xmlObject.getConnection());
	}
	
}

}
