package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaMulti;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportMultiInsertUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportMultiInsertUpdateRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportMultiInsertUpdateResult;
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
import java.util.List;

/**
 * <b>Descripción:</b>
 * Web service encargado de eliminar, modificar e insertar los registros
 * de plantillas multiples de un informe.	
 */
public class CenBdiReportMultiInsertUpdateService extends CenBdiStandardService
{	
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
	 * <b>Descripción: </b> Key del mensaje de error
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * <b>Descripción: </b> Variable donde se guarda el mensaje del tipo de operacion
	 */
	private static final String OPERATION = "";
	/**
	 * <b>Descripción: </b> Nombre de la tabla afectada
	 */
	private static final String TABLE_NAME = "CENBDT_INFORME_PLANTILLA_MULTI";
	/**
	 * <b>Descripción: </b> Nombre del web service
	 */
	private static final String UPDATE_PROGRAM = "CenBdiReportMultiInsertUpdateService";
	/**
	 * <b>Descripción: </b> Mensaje de trama de datos corrompida
	 */
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	
	/**
	 * <b>Descripción: </b>Convierte a un String legible el contendio del objeto
	 * 
	 * @return String
	 */
	@Override
	public String toString() 
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * <b>Descripción: </b>Ejecuta la logica de negocio del web service
	 * 
	 * @param useCaseObject ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject useCaseObject) throws CenBusinessRuleException	
	{
		// Delegates to the static implementation, which does not use instance state.
		executeBusinessImpl(useCaseObject);
	}
	/**
	 * <b>Descripción: </b>Hace implementacion del web service
	 * 
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	private static void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException 
	{	
		ICenBdiReportMultiInsertUpdateRequest request = null;
		ICenBdiReportMultiInsertUpdateResult result = null;
		ICenBdiReportMultiInsertUpdateRequest.TemplateData templateData = null;
		ICenBdiReportMultiInsertUpdateRequest.TemplateList templateList = null;
		
		try
		{
			 
			request = (ICenBdiReportMultiInsertUpdateRequest)object.getRequest();
			request.validateMandatoryFields();
			templateData = request.getTemplateData();
			templateList = request.getTemplateList();
			
			// The Long is unboxed when passed to insertData and reorganizeEndDate, so a null id
			// throws NullPointerException before any insert.
			manageData(templateData.getIdInformePlantilla(), templateList, object);
		
			/*Obtiene el resultado*/
			result = new CenBdiReportMultiInsertUpdateResultDOMImpl();
			
			/*Setea los valores*/
			result.setResult(new Long(1));
			object.setBusinessObject(result);
			// Commit comes after reorganizeEndDate, so the end-date rewrite and the data changes
			// are stored together.
			object.commit();
		}
		catch(SQLException e)
		{	
			String clave = CANT_MAKE_ACTION_IN_TABLE;
			String mensaje = String_helper.format(object
					.getBundleValue(clave), OPERATION, TABLE_NAME);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);
		}
		catch(InvalidValueFormatException e)
		{	
			String clave = _INVALID_XML_FORMAT;
			String mensaje = String_helper.format(object.getBundleValue(clave),OPERATION
					,TABLE_NAME);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		}catch(MissingMandatoryFieldException e)
		{	
			String clave = _INVALID_XML_FORMAT;
			String mensaje = String_helper.format(object.getBundleValue(clave),OPERATION
					,TABLE_NAME);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		}catch(InvalidRequest e)
		{	
			String clave = _INVALID_XML_FORMAT;
			// The invalid-request message is formatted with index INPUT (0), not with the
			// operation and table name.
			String mensaje = String_helper.format(object.getBundleValue(clave),new Integer(INPUT));
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		}catch(InvalidResult e)
		{	
			String clave = _INVALID_XML_FORMAT;
			// The invalid-result message is used as read from the bundle, without formatting.
			String mensaje = object.getBundleValue(clave);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		}catch(GcgcCorruptedRegisterException e)
		{	
			String clave = CORRUPTED_REGISTER;
			String mensaje = object.getBundleValue(clave);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,clave,mensaje);	
		}
	}
	/**
	 * <b>Descripción: </b>Obtiene el resultado
	 * 
	 * @param xmlObject ExecuteObject
	 * @throws CenBusinessRuleException
	 * @return Result
	 */
	@Override
	protected Result getResult(ExecuteObject xmlObject)
			throws CenBusinessRuleException{
		// Returns the object stored by setBusinessObject in the business step.
		return (Result) xmlObject.getBusinessObject();
	}
	/**
	 * <b>Descripción: </b>Hace el manejo de datos
	 * 
	 * @param idInformePlantilla Long
	 * @param templateList ICenBdiReportMultiInsertUpdateRequest.TemplateList
	 * @param xmlObject ExecuteObject
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidResult
	 */
	private static void manageData(Long idInformePlantilla,
		ICenBdiReportMultiInsertUpdateRequest.TemplateList templateList,
		ExecuteObject xmlObject) throws CenBusinessRuleException, InvalidRequest,
		SQLException, GcgcCorruptedRegisterException, InvalidResult
	{
		deleteData(templateList.getDelete(), xmlObject);
		modifyData(templateList.getModify(), xmlObject);
		// Only new rows are tied to idInformePlantilla; rows modified or deleted are found by
		// their own id and not checked against it here.
		insertData(templateList.getInsert(), xmlObject, idInformePlantilla);
		// End dates must be recomputed last, after deletes, updates and inserts, because each end
		// date depends on the final set of start dates.
		reorganizeEndDate(idInformePlantilla, xmlObject);		
	}
	/**
	 * <b>Descripción: </b>Hace el borrado de datos
	 * 
	 * @param deleteList ICenBdiReportMultiInsertUpdateRequest.TemplateList.Delete
	 * @param xmlObject ExecuteObject
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void deleteData(ICenBdiReportMultiInsertUpdateRequest.TemplateList.Delete deleteList,
			ExecuteObject xmlObject)
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{ 
		int i = 0;
		ICenBdiReportMultiInsertUpdateRequest.TemplateList.Delete.Template template = null;
		CenbdtInformePlantillaMulti pMulti = null;
		
		for(i = 0; i<deleteList.getTemplateCount(); i++) 
		{
			template = deleteList.getTemplate(i);
			
			/*Obtiene los datos del registro*/
			pMulti = CenbdtInformePlantillaMulti.read(xmlObject.getConnection(), template.getIdPlantillaMulti());
			
			/*Elimina el registro*/
			pMulti.delete(xmlObject.getConnection());
		}
		
	}	
	/**
	 * <b>Descripción: </b>Hace la modificacion de datos
	 * 
	 * @param modifyList ICenBdiReportMultiInsertUpdateRequest.TemplateList.Modify
	 * @param xmlObject ExecuteObject
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws InvalidResult
	 */
	private static void modifyData(ICenBdiReportMultiInsertUpdateRequest.TemplateList.Modify modifyList,
			ExecuteObject xmlObject)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException, InvalidResult
	{
		CenbdtInformePlantillaMulti pMulti = null;
		ICenBdiReportMultiInsertUpdateRequest.TemplateList.Modify.Template template = null;
		
		for(int i = 0; i<modifyList.getTemplateCount(); i++) 
		{			
			template = modifyList.getTemplate(i);
			
			/*Obtiene los datos del registro a modificar*/
			pMulti = CenbdtInformePlantillaMulti.read(xmlObject.getConnection(),
					template.getIdPlantillaMulti());
			
			/*Coloca los datos por modificar*/
			pMulti.setCodDocum(template.getCodDocum());
			// Only the milliseconds are copied into a java.sql.Date; a missing start date throws
			// NullPointerException here.
			pMulti.setFechaInicio(new Date(template.getFechaInicio().getTime()));
			pMulti.setOptimistLock(template.getOptimistLock());
			
			/*Se pasa el false para indicarle que es un update*/
			setCommonData(pMulti, xmlObject, false);
			
			/*Realiza el update*/
			pMulti.update(xmlObject.getConnection());
		}
	}	
	/**
	 * <b>Descripción: </b>Hace el insert de datos
	 * 
	 * @param insertList ICenBdiReportMultiInsertUpdateRequest.TemplateList.Insert
	 * @param xmlObject ExecuteObject
	 * @param idInformePlantilla long
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws SQLException
	 */
	private static void insertData(ICenBdiReportMultiInsertUpdateRequest.TemplateList.Insert insertList,
		ExecuteObject xmlObject,
		long idInformePlantilla)
		throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		CenbdtInformePlantillaMulti pMulti = null;
		ICenBdiReportMultiInsertUpdateRequest.TemplateList.Insert.Template template = null;
		
		for(int i = 0; i<insertList.getTemplateCount(); i++) 
		{			
			template = insertList.getTemplate(i);
		
			/*Creacion de entidades donde se guardan los registros*/
			pMulti = new CenbdtInformePlantillaMulti();
		
			/*Asigna el consecutivo a la llave*/
			pMulti.newId(xmlObject.getConnection());
		
			/*Asigna los campos mandatorios*/
			pMulti.setCodDocum(template.getCodDocum());
			pMulti.setFechaInicio(new Date(template.getFechaInicio().getTime()));
			pMulti.setCodInformePlantilla(idInformePlantilla);
		
			/*Aplica a los demas datos el insert*/
			setCommonData(pMulti, xmlObject, true);
			
			/*Realiza el insert*/
			pMulti.insert(xmlObject.getConnection());
		}
	}	 
	/**
	 * <b>Descripció: </b> Aplica los cambios en comun para insert y update
	 * 
	 * @param pMulti CenbdtInformePlantillaMulti
	 * @param xmlObject ExecuteObject
	 * @param boInsert boolean
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 */
	private static void setCommonData(
		CenbdtInformePlantillaMulti pMulti,
		ExecuteObject xmlObject,
		boolean boInsert)
		throws InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		// Taken once per row, so rows of the same batch can differ by milliseconds.
		Date dtDate = new Date(new java.util.Date().getTime());
		
		if(boInsert)
		{		
			/*Asigna los valores generales que se le ponen cuando se inserta*/
			pMulti.setCreateDateExtended(dtDate);
			// New rows start at lock version 1; updated rows keep the version sent in the request.
			pMulti.setOptimistLock(1L);
		}
	
		// Update date, program and user are stamped on both inserts and updates.
		pMulti.setUpdateDateExtended(dtDate);
		pMulti.setUpdateProgram(UPDATE_PROGRAM);
		// The user id is stored as its decimal text, e.g. id 42 becomes "42".
		pMulti.setUpdateUser(Long.toString(xmlObject.getSession().getUser().getId()));
	}
	/**
	 * <b>Descripción: </b>Reorganiza las fechas finales
	 * 
	 * @param idInformePlantilla long
	 * @param xmlObject ExecuteObject
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void reorganizeEndDate(long idInformePlantilla,
			ExecuteObject xmlObject)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CenbdtInformePlantillaMulti pMulti = null;
		CenbdtInformePlantillaMulti pMultiNext = null;
		String strWhere = null;
		List<CenbdtInformePlantillaMulti> lstMulti = null;
		Date dtEndDate = null;
		
		// The filter is built from a long, so only a number is placed in the clause.
		strWhere = "COD_INFORME_PLANTILLA = " + idInformePlantilla;
		// Ordering by start date ascending makes the next list element the next period; two rows
		// with the same start date get an end date equal to their own start.
		lstMulti = CenbdtInformePlantillaMulti.search(xmlObject.getConnection(),
				strWhere, "FECHA_INICIO ASC");
		
		// Every row of the template is rewritten, including ones the request did not touch; after
		// a delete, the previous row's end date stretches to the next remaining start.
		for(int i=0; i<lstMulti.size(); i++) 
		{
	
			pMulti = lstMulti.get(i);
			// The row with the latest start date is left open-ended with a null end date.
			if(i+1 == lstMulti.size()) 
			{
				/*
				 * Si estamos en el último registro, colocar fecha
				 * final como nula
				 */			
				/*Decidimos colocar la fecha final a null*/
				pMulti.setNullFechaFin();
			}
			else 
			{
				/*
				 * Si no estamos en el último registro, se coloca
				 * como fecha final la fecha inicio del siguiente
				 * registro			 
				 */
	
				/*Obtenemos el siguiente registro*/
				pMultiNext = lstMulti.get(i+1);
		
				/*Obtenemos la fecha final y la asignamos a la fecha Final del actual*/
				dtEndDate = pMultiNext.getFechaInicio();
				// Each end date equals the next start date, so periods touch with no gap: starts
				// on day 1, day 10 and day 20 give ends of day 10, day 20 and null.
				pMulti.setFechaFin(dtEndDate);
			}
			
			/*Update*/
			pMulti.update(xmlObject.getConnection());
		}
	}
}
