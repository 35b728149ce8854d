/*
 * Produces an official monthly report file for a panel and stores it in the database. manageReport
 * looks for an existing stored-report row by month, panel and optional group id; if none exists,
 * storeReportData creates one from the template named by the request code, otherwise the found
 * row's template is read. Either path sets the idDocument field, which storeNameFile and
 * storeReportFile read afterwards, so those calls must come later. storeReportFile fills the
 * template into Excel bytes, writes them to the row's FICHERO column and marks the row active, and
 * executeBusinessImpl then reports Ok and commits.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.servlets.CenEmiIgGenerateReportServiceRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiIgGenerateReportServiceResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiIgGenerateReportServiceRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiIgGenerateReportServiceResult;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class CenEmiIgGenerateReportService extends CenEmiStandardService {

	/**
	 * Recorded as the update program on each inserted row.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiIgGenerateReportService";
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String ERRORSTORINGEXCEL = "ErrorStoringExcel";
	/**
	 * Template document id shared between the methods of one request; set in manageReport or
	 * storeReportData before storeNameFile and storeReportFile read it, and held on the service
	 * instance rather than passed as an argument.
	 */
	private long idDocument;
	
	
	protected void executeBusiness(ExecuteObject pObjExOb)
			throws com.cydenex.ocen.util.CenBusinessRuleException {
		executeBusinessImpl(pObjExOb);
	}

	
	private void executeBusinessImpl( ExecuteObject pObjExOb ) 
	throws com.cydenex.ocen.util.CenBusinessRuleException {
		
		ICenEmiIgGenerateReportServiceRequest xmlRequest = (CenEmiIgGenerateReportServiceRequestDOMImpl) pObjExOb.getRequest();
		
		ICenEmiIgGenerateReportServiceResult.Global result = new ICenEmiIgGenerateReportServiceResult.Global();
		try {
    		Log.getInstance().trace("BEGIN - Accediendo a consolidar operaciones");

    		manageReport(xmlRequest,  pObjExOb);
    		

			// Ok is reported whenever manageReport returns without exception, including when no
			// template was found and nothing was stored.
			result.setResultado(new Long(0));
			result.setMensaje("Ok");
			
			
			ICenEmiIgGenerateReportServiceResult xmlResult = new CenEmiIgGenerateReportServiceResultDOMImpl();
			xmlResult.setGlobal(result);
 			
			pObjExOb.setBusinessObject(xmlResult);
			// Commits the insert, the binary write and the update together.
			pObjExOb.getConnection().commit();
		}
		catch( InvalidRequest e ) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} 	catch (GcgcCorruptedRegisterException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} catch (InvalidFormatException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} catch (IOException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} 
		catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		} catch (InvalidResult e) {
			
			throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
		}
	
	
	}
	
	private void manageReport(ICenEmiIgGenerateReportServiceRequest pObjRequest, ExecuteObject pObjExOb) throws InvalidRequest, SQLException, InvalidFormatException, IOException, GcgcCorruptedRegisterException, BusinessRuleException { 

		CenbdtInformeAlmacenado pAlmacenado = null;
		String stWhere = null;
		List list = null;
		Date dtMes = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Converted to java.sql.Date so it can be set on the MES column and formatted for the
		// query.
		dtMes = new Date(pObjRequest.getGlobal().getFecha().getTime());
		// With a group id the lookup also matches OBSERVACIONES, which storeReportData fills with
		// that id; without one the OBSERVACIONES condition is left out entirely.
		if (!pObjRequest.getGlobal().existsIdAgrupacion()) {
			stWhere = "";
		}else
			stWhere = "OBSERVACIONES = '" + escapeSql(pObjRequest.getGlobal().getIdAgrupacion()) + "' AND ";
		// MES is compared through TO_DATE with the same yyyy-MM-dd pattern the formatter uses; the
		// panel name is escaped like the group id.
		stWhere = stWhere + "MES = TO_DATE('" + df.format(dtMes) + "',  'YYYY-MM-DD') AND PANEL = '" + escapeSql(pObjRequest.getGlobal().getNombrePanel()) + "'"; 
		Log.getInstance().trace("Se busca el informe con la consulta: " + stWhere);
		
		list = CenbdtInformeAlmacenado.search(pObjExOb.getConnection(), stWhere, null);
		// No stored row yet, so one is created; a null return makes storeReportFile skip the file
		// step.
		if (list.isEmpty()) {	
			pAlmacenado = storeReportData(pObjRequest, pObjExOb, dtMes);
		}else{
			// The first match is reused, and its template supplies the document id for
			// regenerating the file.
			pAlmacenado = (CenbdtInformeAlmacenado) list.get(0);
			Log.getInstance().trace("Informe encontrado con pk en Cenbdt_Informe_Almacenado : " + pAlmacenado.getIdInformeAlmacenado());
			CenbdtInformePlantilla paux = CenbdtInformePlantilla.read(pObjExOb.getConnection(), pAlmacenado.getCodInformePlantilla());
			idDocument = paux.getIdDocum();
		}
		
		storeReportFile(pAlmacenado, pObjExOb);	
	}
	
	private CenbdtInformeAlmacenado storeReportData(ICenEmiIgGenerateReportServiceRequest pObjRequest,ExecuteObject pObjExOb, Date pDtMes) throws SQLException, InvalidRequest, BusinessRuleException {
		CenbdtInformeAlmacenado pAlmacenado = null;
		String stWhere = null;
		List list = null;
		CenbdtDocumentos daux = null;
		CenbdtInformePlantilla paux = null;
		long codInformePlantilla;
		

		// Looks up the template by code; a missing template, or no document for its id, leaves the
		// return value null and inserts nothing.
		stWhere = "CODIGO = '" + escapeSql(pObjRequest.getGlobal().getCodigo()) + "'";
		list = CenbdtInformePlantilla.search(pObjExOb.getConnection(), stWhere, null);
		
		if (!list.isEmpty()) {
			paux = (CenbdtInformePlantilla) list.get(0);
			codInformePlantilla = paux.getCodInformePlantilla();
			idDocument = paux.getIdDocum();
			stWhere = "ID_DOCUM = '" + idDocument + "'";
			list = CenbdtDocumentos.search(pObjExOb.getConnection(),stWhere, null);
			if (!list.isEmpty()) {
				
				pAlmacenado = new CenbdtInformeAlmacenado();
				
				
				// newId assigns the primary key before the row is filled, so the later WHERE on
				// ID_INFORME_ALMACENADO in storeReportFile can find it.
				pAlmacenado.newId(pObjExOb.getConnection());
				pAlmacenado.setCodInformePlantilla(codInformePlantilla);
					
			
			
				// With a group id the file name is built from the document title and month;
				// otherwise the document's own file name is copied.
				if (pObjRequest.getGlobal().existsIdAgrupacion()) {
					storeNameFile(pAlmacenado, pObjExOb, pDtMes);
				}else{
					daux = (CenbdtDocumentos) list.get(0);
					pAlmacenado.setNombreFichero(daux.getNombreFichero());
				}
				
		
				pAlmacenado.setMes(pDtMes);
				pAlmacenado.setPanel(pObjRequest.getGlobal().getNombrePanel());
				pAlmacenado.setObservaciones(pObjRequest.getGlobal().getIdAgrupacion());
				// Inserted inactive; storeReportFile sets Activo to true only after the file bytes
				// are written.
				pAlmacenado.setActivo(false);
				pAlmacenado.setOficial(true);
				pAlmacenado.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				pAlmacenado.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pAlmacenado.setUpdateProgram(UPDATE_PROGRAM);
				pAlmacenado.setUpdateUser(Long.toString(pObjExOb.getRequest().getUser().getId()));
				// Optimistic lock counter starts at 1 for a new row.
				pAlmacenado.setOptimistLock(1L);
				
				Log.getInstance().trace("Creamos el registro del informe en BBDD, id: " + pAlmacenado.getIdInformeAlmacenado());
				pAlmacenado.insert(pObjExOb.getConnection());
			}
		}
		
		return pAlmacenado;
	}
	private void storeNameFile(CenbdtInformeAlmacenado pAlmacenado, ExecuteObject pObjExOb, Date pDtMes) throws CenBusinessRuleException, SQLException {
		CenBdiGenerateReportHelper objReportHelper = null;
		SimpleDateFormat dtFormat = null;
		CenbdtDocumentos pDoc = null;
		String stExtension = null;
		
		
		
		objReportHelper = new CenBdiGenerateReportHelper();
		dtFormat = new SimpleDateFormat("MM-yyyy");
	
		
		// The extension comes from the template document; when none is returned it falls back to
		// xls.
		stExtension = objReportHelper.extensionPlantilla(idDocument, pObjExOb.getConnection(),pObjExOb.getBundle());
		if (stExtension == null){
			stExtension = "xls";
		}
		
		pDoc = CenbdtDocumentos.read(pObjExOb.getConnection(), idDocument);
		// Pattern is title, space, month as MM-yyyy, dot, extension; for example title T with
		// month 07 of year YYYY and no extension found gives T 07-YYYY.xls.
		pAlmacenado.setNombreFichero(pDoc.getTituloDocum()+ " " + dtFormat.format(pDtMes) +"." + stExtension);
		

	}
	
	/**
	 * Does nothing for a null record; otherwise regenerates the file from the template every time,
	 * including for a row that already existed.
	 */
	private void storeReportFile(CenbdtInformeAlmacenado pAlmacenado, ExecuteObject pObjExOb) throws CenBusinessRuleException, SQLException, InvalidFormatException, IOException, GcgcCorruptedRegisterException  {

		if ((pAlmacenado != null)) {
			StringBuffer stbSelect = new StringBuffer(30);
			ByteArrayOutputStream bOut =new ByteArrayOutputStream();
			String stTable;
			String stColumn;
			List lParam = new ArrayList();
			
			stTable = "CENBDT_INFORME_ALMACENADO";
			stColumn = "FICHERO";
			
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The single template parameter is the report month formatted as yyyy-MM-dd HH:mm:ss.
			lParam.add(df.format(pAlmacenado.getMes()));
			
			
			// WHERE clause selecting this row by primary key for the binary write.
			stbSelect.append("ID_INFORME_ALMACENADO = ");
			stbSelect.append(pAlmacenado.getIdInformeAlmacenado()); 

			// Template document filled with the parameter and serialized to bytes, replacing the
			// empty stream created above.
			bOut = CenBdiGenerateExcelFormula.processPlantillaToByte(idDocument, lParam);
			
			
			try {
				CampoBinarioOracle pCB = new CampoBinarioOracle();
				pCB.escribirCampoBinario(bOut, pObjExOb.getConnection(), stTable, stColumn, stbSelect.toString());
			} catch (Exception e) {
				// Any failure of the binary write becomes a CenBusinessRuleException with code
				// -100 and the ErrorStoringExcel bundle message.
				throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ERRORSTORINGEXCEL, pObjExOb.getBundleValue(ERRORSTORINGEXCEL));	
			}
			pAlmacenado.setActivo(true);
			// Persists the Activo change; the file column was written separately by the binary
			// helper.
			pAlmacenado.update(pObjExOb.getConnection());
			
			
		}
	}

	protected Result getResult ( final ExecuteObject pObjExOb ) 
	throws CenBusinessRuleException {

		ICenEmiIgGenerateReportServiceResult objResult = null;
		// Returns the object that executeBusinessImpl stored, so it depends on executeBusiness
		// running first.
		objResult = ( ICenEmiIgGenerateReportServiceResult )pObjExOb.getBusinessObject();
		return objResult;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(Object value) {
		// String.valueOf turns null into the text null; for example a'b becomes a''b.
		return String.valueOf(value).replace("'", "''");
	}

}
