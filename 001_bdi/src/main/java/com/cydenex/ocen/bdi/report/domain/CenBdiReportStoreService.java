/*
 * Stores a generated report as a stored-report record, with the request's mode choosing creation
 * (0 or 2) or modification (1). On creation, the generated output is found in one of two places,
 * chosen by the shared temporary-table flag: a file in the temporary folder, or the latest
 * generated-report row. Any interface configured as a criterion of the template is then launched.
 * Next a record is inserted or, for CO2 reports, reused, and the report helper attaches the
 * content to it. On modification, observations and month are changed, and the version is
 * recomputed when the month moves. Each declared failure becomes a business-rule exception with
 * code -100 and a bundle message, and the connection is committed only after the whole flow has
 * returned.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateServletConvHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportInterfaceBean;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterio;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeGenerado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportStoreResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreRequest.Informe;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class CenBdiReportStoreService extends CenBdiStandardService {

	/**
	 * Filled into the invalid-format message by String_helper.format in the validation branches;
	 * the InvalidRequest branch passes a literal 0, which is the same value.
	 */
	private static final int INPUT = 0;

	//CODIGO DE Errores KO
	private static final int ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key for validation, result-building and request-parsing failures; the key itself is
	 * also passed on as the message key of the converted exception.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key for SQL failures; its message is always formatted with OPERATION and TABLE_NAME,
	 * so any SQL error is reported as a failed insert into the stored-report table, even one
	 * raised by a read or an update.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String OPERATION = "Insert";

	private static final String TABLE_NAME = "CENBDT_INFORME_ALMACENADO";

	/**
	 * Written as the update program on every record inserted by storeReportData and on every
	 * record inserted or rewritten by storeReportCo2; updateReport leaves the stored value as
	 * read.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.bdi.report.domain.CenBdiReportStoreService";

	//keys de los literales
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	
	/**
	 * Bundle key used both for read errors while the content is handled and for the case where
	 * neither an existing file nor table mode is available before storing.
	 */
	private static final String ERRORREADINGFILE = "ErrorReadingFile";
	
	/**
	 * Bundle key used when an InvalidFormatException from the POI layer reaches
	 * executeBusinessImpl while the report is being stored.
	 */
	private static final String ERRORFORMATEXCEL = "ErrorFormatExcel";

	/**
	 * @see java.lang.Object#toString()
	 * 
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Framework entry point that delegates to the static implementation, which sets the business
	 * object that getResult later returns.
	 */
	protected void executeBusiness(ExecuteObject poObj)
			throws CenBusinessRuleException {
		executeBusinessImpl(poObj);
	}

	private static void executeBusinessImpl(ExecuteObject poObj)
			throws CenBusinessRuleException {
		// The cast assumes this service only receives store requests; any other request type fails
		// with a ClassCastException, which none of the mapped catches handle.
		ICenBdiReportStoreRequest lRequest = (ICenBdiReportStoreRequest)poObj.getRequest();
		Informe		lInforme = null;
		ICenBdiReportStoreResult lResult = null;

		String lKeyMessage;
		String lMessageExtended;

		try {
			
			// Validation runs before anything touches the database, so a request missing a
			// required field fails before any interface is launched or row written.
			lRequest.validateMandatoryFields();
			//obtener el mandatory field de la request.
			lInforme = lRequest.getInforme();
			//Gestion del tipo de accion
			manageReport(lInforme, poObj);
			
			lResult = new CenBdiReportStoreResultDOMImpl();
			// The result carries 1 whenever manageReport returns normally, including for a mode
			// other than 0, 1 or 2, where nothing was written.
			lResult.setResultado(new Long(1));
			poObj.setBusinessObject(lResult);
			// Commit is the last step, so an exception anywhere from validation through result
			// building means it never runs.
			poObj.commit();
			
		} catch (InvalidValueFormatException lNba) {
			lKeyMessage = _INVALID_XML_FORMAT;
			// The bundle text is formatted with INPUT; the InvalidResult branch below uses the
			// same key without formatting.
			lMessageExtended	= String_helper.format(poObj.getBundleValue(lKeyMessage), new Integer( INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException(lNba
											, ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);
		} catch (IOException lNba) {
			lKeyMessage = ERRORREADINGFILE;
			lMessageExtended	= poObj.getBundleValue(lKeyMessage);
			throw Exception_helper.convertToCenBusinessRuleException(lNba
											, ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);	
		} catch (InvalidFormatException lNba) {
			lKeyMessage = ERRORFORMATEXCEL;
			lMessageExtended	= poObj.getBundleValue(lKeyMessage);
			throw Exception_helper.convertToCenBusinessRuleException(lNba
											, ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);		
		} catch (InvalidResult lIr) {
			lKeyMessage = _INVALID_XML_FORMAT;
			lMessageExtended	= poObj.getBundleValue(lKeyMessage);
			throw Exception_helper.convertToCenBusinessRuleException(lIr
											, ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);
		} catch (MissingMandatoryFieldException lMmfe) {
			lKeyMessage = _INVALID_XML_FORMAT;
			lMessageExtended	= String_helper.format(poObj.getBundleValue(lKeyMessage), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(lMmfe,
											ERROR_BUSSINES_CODE, lKeyMessage,
											lMessageExtended);
		} catch (InvalidRequest lIr) {
			lKeyMessage	= _INVALID_XML_FORMAT;
			lMessageExtended = String_helper.format(poObj
					.getBundleValue(lKeyMessage), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(lIr,
					ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);
		} catch (SQLException lS) {
			lKeyMessage = CANT_MAKE_ACTION_IN_TABLE;
			lMessageExtended = String_helper.format( poObj.getBundleValue(lKeyMessage)
													, OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(lS,
					ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);
		} catch (GcgcCorruptedRegisterException lCre) {
			lKeyMessage = CORRUPTED_REGISTER;
			lMessageExtended = poObj
					.getBundleValue(lKeyMessage);
			throw Exception_helper.convertToCenBusinessRuleException(lCre,
					ERROR_BUSSINES_CODE, lKeyMessage, lMessageExtended);
		} catch (CenBusinessRuleException lCBE) {
			// Already-converted business exceptions, such as the missing-file error thrown by the
			// store methods, are rethrown as they are so their code and message are not replaced.
			throw lCBE;
		} catch (BusinessRuleException lBre) {
			// Other business-rule exceptions, for example from the launched interface, are wrapped
			// under code -100 with their own numeric code as the message key and their description
			// as the extended message.
			throw Exception_helper.convertToCenBusinessRuleException(lBre,
					ERROR_BUSSINES_CODE, Long
							.toString(lBre.getErrorCode()), lBre
							.getErrorDescription());
		} 
	}

	/*
	 * Modo 0 o 2: alta del informe; modo 1: modificacion.
	 */
	private static void manageReport(Informe poInforme, ExecuteObject poObj)
			throws InvalidRequest, SQLException, InvalidFormatException, IOException, GcgcCorruptedRegisterException, BusinessRuleException {
		
		// Modes 0 and 2 both insert. They differ only later, when the file name and extension are
		// chosen: 0 uses the template document, while any other mode tries the language alternate
		// first.
		if (poInforme.getModo().longValue() == 0L || poInforme.getModo().longValue() == 2L) {
			insertReport(poInforme, poObj);
		}
		
		if (poInforme.getModo().longValue() == 1L) {
			updateReport(poInforme, poObj);
		}	
	}

	private static void insertReport(Informe poInforme, ExecuteObject poObj)
			throws InvalidRequest, SQLException, InvalidFormatException, IOException, GcgcCorruptedRegisterException, BusinessRuleException {
		File			lFile = null;
		CenbdtInformeAlmacenado	lInformeAlmacenado = null;
		CenbdtInformeGenerado    lInformeGenerado = null;
		
		// The flag is read again below; both reads must agree, so that a file found on disk is
		// stored as a file and a generated row is copied as a row.
		if (!CenBdiShared.getExcelActiveTemporaryTable()) {
			lFile = searchReport(poInforme, poObj);			
		}
		else {
			// In table mode no File is passed on, which the store methods accept as the
			// alternative to an existing file.
			lInformeGenerado = searchReportTable(poInforme, poObj);
		}
		// The record is written before the content is stored or copied, because the helper
		// attaches the content to that stored-report record.
		lInformeAlmacenado = storeReport(poInforme, lFile, poObj);
		if(!CenBdiShared.getExcelActiveTemporaryTable()) {
			CenBdiReportHelper.storeReportFile(lFile, lInformeAlmacenado, poObj);
		}
		else {
			CenBdiReportHelper.copyReportFile(lInformeGenerado, lInformeAlmacenado, poObj);
		}
	}

	private static CenbdtInformeAlmacenado storeReport(Informe poInforme,
			File poFile, ExecuteObject poObj) throws InvalidRequest, SQLException, InvalidFormatException, IOException, GcgcCorruptedRegisterException, BusinessRuleException {
		CenbdtInformeAlmacenado lInformeAlmacenado = null;
		
		// existsIsCo2Report checks whether the field is present; only an explicit value of 1
		// chooses the CO2 path, while 0 or an absent value takes the plain insert.
		if (poInforme.existsIsCo2Report() && poInforme.getIsCo2Report() != null && poInforme.getIsCo2Report().longValue() == 1L) {
			lInformeAlmacenado =  storeReportCo2(poInforme, poFile, poObj);
		}
		else
		{
			lInformeAlmacenado = storeReportData(poInforme, poFile, poObj);
		}
		return lInformeAlmacenado;
	}

	private static CenbdtInformeAlmacenado storeReportCo2(Informe poInforme,
			File poFile, ExecuteObject poObj) throws SQLException, InvalidRequest, BusinessRuleException, GcgcCorruptedRegisterException {
		CenbdtInformeAlmacenado lInformeAlmacenado = null;
		String stExtension = null;
		long idInformeAlmacenado = -1L;
		boolean boInsert = false;
		
		// Same precondition as storeReportData: an existing file on disk, or table mode with no
		// file; otherwise the else branch logs and throws ERRORREADINGFILE before anything is
		// written.
		if ((poFile != null && poFile.exists()) || (poFile == null && CenBdiShared.getExcelActiveTemporaryTable())) {
			// The interface is launched before the record is written, so an interface failure
			// aborts the store without writing a row.
			checkCriteriaInterface(poInforme, poObj);
			stExtension = getExtensionTemplate(poInforme.getIdInforme(), poObj);
			
			// Looks up an existing stored record of this template in the year of the request
			// month; a negative value means there is none.
			idInformeAlmacenado = getIdInformeAlmacenado(poInforme, poObj);
			if (idInformeAlmacenado < 0l) {
				boInsert = true;
				lInformeAlmacenado = new CenbdtInformeAlmacenado();
				lInformeAlmacenado.newId(poObj.getConnection());
			}
			else {
				lInformeAlmacenado = CenbdtInformeAlmacenado.read(poObj.getConnection(), idInformeAlmacenado);
				// A record already sent is never overwritten: it gets a new id, so the fields
				// below go into a new row. A record not yet sent is rewritten in place under its
				// current id.
				if (lInformeAlmacenado.getEnviado()) {
					boInsert = true;
					lInformeAlmacenado.newId(poObj.getConnection());
				}
				else {
					boInsert = false;
				}
			}

			lInformeAlmacenado.setCodInformePlantilla(poInforme.getIdInforme());
			lInformeAlmacenado.setMes(new Date(poInforme.getMes().getTime()));
			lInformeAlmacenado.setNombreFichero(poInforme.getDescripcion() + "." + stExtension);
			lInformeAlmacenado.setObservaciones(poInforme.getObservaciones());
			lInformeAlmacenado.setOficial(poInforme.getOficial().longValue() == 1);
			lInformeAlmacenado.setPanel(poInforme.getNombrePanel());
			// CO2 records are stored active straight away, whereas storeReportData stores new
			// records inactive.
			lInformeAlmacenado.setActivo(true);
			lInformeAlmacenado.setCreateDateExtended(new Date(poInforme.getFechaAlmacen().getTime()));
			lInformeAlmacenado.setUpdateDateExtended(new Date(poInforme.getFechaAlmacen().getTime()));
			lInformeAlmacenado.setUpdateProgram(UPDATE_PROGRAM);
			lInformeAlmacenado.setUpdateUser(Long.toString(poObj.getRequest().getUser().getId()));
			
			Log.getInstance().trace("Creamos el registro del informe en BBDD, id: " + lInformeAlmacenado.getIdInformeAlmacenado());

			// Worked cases: no existing record gives version 1, and a sent record at version 3
			// yields a new row at version 4. An unsent record keeps the version and lock value
			// just read, so the update below overwrites it without changing either.
			if(boInsert) {
				if (idInformeAlmacenado < 0l) {			
					lInformeAlmacenado.setVersion(1L);
				} else {
					lInformeAlmacenado.setVersion(lInformeAlmacenado.getVersion() + 1L);
				}
				lInformeAlmacenado.setOptimistLock(1L);
			}
		}
		else
		{
			Log.getInstance().error("No existe el fichero: " + poFile + ", para el informe: " + poInforme.getIdInforme());
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, ERRORREADINGFILE, poObj.getBundleValue(ERRORREADINGFILE));	
		}

        //Informe nuevo o ya enviado: se da de alta un registro
        if(boInsert) {
        	lInformeAlmacenado.insert(poObj.getConnection());
		}
        //Informe existente no enviado: se modifica
        else {
        	lInformeAlmacenado.update(poObj.getConnection());
		}
        
        return lInformeAlmacenado;
	}

	/*
	 * Retorna el identificador del informe almacenado o un valor negativo si no existe.
	 */
	private static long getIdInformeAlmacenado(Informe poInforme, ExecuteObject poObj) throws CenBusinessRuleException, MissingResourceException, InvalidRequest {
		String year = null;
		// Only the four-digit year is passed on, so every month of the same year resolves to the
		// same stored-record lookup.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		long idInformeAlmacenado = -1L;

		year = sdf.format(poInforme.getMes());		
		idInformeAlmacenado = CenBdiGenerateReportHelper.getIdInformeAlmacenado(poObj.getConnection(), poObj.getBundle(), poInforme.getIdInforme(), year);
		return idInformeAlmacenado;
	}
	
	private static void updateReport(Informe poInforme, ExecuteObject poObj)
			throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtInformeAlmacenado lInformeAlmacenado = null;
		Date							dtMes = null;
		java.util.Date					dtMesAnterior = null;
		
		// Reads by the stored-report id sent in the request; the request's lock value then
		// replaces the one just read, so the update carries the value the caller supplied.
		lInformeAlmacenado = CenbdtInformeAlmacenado.read(poObj.getConnection(), poInforme.getIdInformeAlmacenado());
		lInformeAlmacenado.setOptimistLock(poInforme.getOptimistLock());
		
		lInformeAlmacenado.setObservaciones(poInforme.getObservaciones());
		
		dtMes = new Date(poInforme.getMes().getTime());
		dtMesAnterior = lInformeAlmacenado.getMes();
		lInformeAlmacenado.setMes(dtMes);
		// Presence, not value, decides here: any request carrying the CO2 field, even with 0,
		// keeps its version when the month changes.
		if (!poInforme.existsIsCo2Report()) {
			if (!dtMes.equals(dtMesAnterior)) {
				lInformeAlmacenado.setVersion(0L);
				// getNextVersion queries the table before this record is updated, so the row still
				// holds its old month and is not counted among the new month's versions.
				getNextVersion(poObj.getConnection(), lInformeAlmacenado);
			}
		}

		lInformeAlmacenado.update(poObj.getConnection());
	}

	/**
	 * Asigna la siguiente version para el mes y la plantilla del informe.
	 *
	 *	@param conn conexion
	 *	@param pNewAlmacenado informe almacenado
	 */
	private static void getNextVersion(Connection conn, CenbdtInformeAlmacenado pNewAlmacenado) throws SQLException {
		Double				maxVersion = null;
		
		//hacemos el maximo de versiones.
		maxVersion = (Double) CenbdtInformeAlmacenado.maxByCriteria(conn,   "MES = TO_DATE('" + CenBdiDateFunctionsHelper.convertDateToString(pNewAlmacenado.getMes(), "dd/MM/yyyy")
																		  + "', 'DD/MM/YYYY') AND "																		 
																		  + " COD_INFORME_PLANTILLA = " + pNewAlmacenado.getCodInformePlantilla()
														, "VERSION");
		// The maximum comes back as a Double and is matched on the exact day built from the
		// dd/MM/yyyy text; null means no record of that template in that month, which gives 1, and
		// a maximum of 2.0 gives 3.
		if (maxVersion != null) {			
			pNewAlmacenado.setVersion(maxVersion.longValue() + 1L);
		}
		else {
			pNewAlmacenado.setVersion(1L);
		}
	}

	private static void checkCriteriaInterface(Informe poInforme, ExecuteObject poObj) throws InvalidRequest, SQLException, BusinessRuleException {
		CenbdtInformeCriterio	lCriterio = null;		
		List							vSearch = null;
		String						stWhere = null;
		
		Log.getInstance().trace("Comprobamos si existe el criterio interface asociado al informe.");
			
		//Construir condicion de where
		stWhere = "COD_INFORME_PLANTILLA = " + poInforme.getIdInforme() + " AND " + "ID_TIPO_CRITERIO = " + CenBdiShared.getTipoCriterioInterfase();
		Log.getInstance().trace("Datos de la select: " + stWhere);

	    vSearch = CenbdtInformeCriterio.search(poObj.getConnection(), stWhere, null);

	    // With no matching criterion no interface is called, and storing continues normally.
	    if ((vSearch != null && !vSearch.isEmpty())) {
	    	lCriterio = (CenbdtInformeCriterio)vSearch.get(0);
	        callInterface(lCriterio.getValor(), poInforme, poObj);
	    }
	}

	private static void callInterface(String stCodInterface, Informe poInforme, ExecuteObject poObj) throws InvalidRequest, BusinessRuleException {
    	CenBdiReportInterfaceBean	lBean = null;
    	
		Log.getInstance().trace("Se lanza la interfaz: " + stCodInterface);

		lBean = buildBeanObject(poInforme);
		
		doCall(stCodInterface, lBean, poObj);
	}

	private static CenBdiReportInterfaceBean buildBeanObject(Informe poInforme) throws InvalidRequest {
		CenBdiReportInterfaceBean	lBean = null;

		//Construir el bean
		lBean = new CenBdiReportInterfaceBean();
		lBean.setIdReport(poInforme.getIdInforme());
		lBean.setDescription(poInforme.getDescripcion());
		// Only an Oficial value of 1 counts as official, the same rule applied to the stored
		// record.
		lBean.setOficial(poInforme.getOficial().longValue() == 1);
		lBean.setMonth(poInforme.getMes());
		lBean.setObservations(poInforme.getObservaciones());
		lBean.setStoreDate(poInforme.getFechaAlmacen());
		lBean.setPanelName(poInforme.getNombrePanel());
		
		return lBean;
	}

	private static void doCall(String stCodInterface, CenBdiReportInterfaceBean poBean, ExecuteObject poObj) throws BusinessRuleException, InvalidRequest {
		CenRqHeaderData				lHeaderData = null;
		CenBdiInterfaceData			lInterfaceData = null;
		ArrayList					lstArguments = null;
		ArrayList					lNameArguments = null;

		//Construir la clase de lanzamiento de la interfaz.
		lInterfaceData = new CenBdiInterfaceData();
		lInterfaceData.setInterfaceCod(stCodInterface);
		
		//Construir la cabecera a partir del ExecuteObject
		lHeaderData = new CenRqHeaderData(poObj);
		
		// The argument and name lists are parallel and matched by position, so HEADER must stay
		// first and TRAMA second in both.
		lstArguments = new ArrayList();//HEADER Y DATOS.
		lstArguments.add(lHeaderData);
		lstArguments.add(poBean);
		lNameArguments = new ArrayList();
		lNameArguments.add("HEADER");
		lNameArguments.add("TRAMA");
		
		CenBdiInterfaceLaunchHelper.launchInterface(lHeaderData, lstArguments,
				lNameArguments, lInterfaceData);
	}

	private static File searchReport(Informe poInforme, ExecuteObject poObj)
			throws InvalidRequest, CenBusinessRuleException, SQLException {
		String		stFileName = "";
		String		stExtension = "";
		CenBdiPlantillaNameFilter	lFilterName = null;		
		CenbdtInformePlantilla pPlantilla = null;
		List			lstFiles = null;
		File			lFile = null;
		CenBdiGenReportTemplateServletConvHelper beanConv = new CenBdiGenReportTemplateServletConvHelper();
		
		// The template row is read even in mode 0, because its report class decides between the
		// PDF and the spreadsheet temporary name.
		pPlantilla = CenbdtInformePlantilla.read(poObj.getConnection(), poInforme.getIdInforme());
		
		//Calcular la extension del documento
		if (poInforme.getModo().longValue() == 0L) {
			stExtension = getExtensionTemplate(poInforme.getIdInforme(), poObj);
			
			// A PDF-class template gets the PDF temporary suffix; other classes, and every
			// non-zero mode, get the spreadsheet suffix. For example, sequence 15 with extension
			// pdf becomes 15, then the PDF suffix, then ".pdf".
			if(pPlantilla.getCodClassInforme().equals(CenBdiShared.getBdiPdfClassReport())) {
				stFileName = poInforme.getSecuencial()
						+ CenBdiShared.getBdiNamePdfTemp()
						+ "." + stExtension;
			}
			else {				
				stFileName = poInforme.getSecuencial()
						+ CenBdiShared.getExcelNameTempFiles()
						+ "." + stExtension;	
			}
		} else {
			
			//Cogemos el alternativo del lenguaje
			beanConv.filterWLan(poObj.getRequest().getLanguage().getLanguageCode(), poObj.getConnection(), pPlantilla.getCodClassInforme());
			stExtension = beanConv.getCodAlter();
			//no existe alternativo
			if (stExtension == null || stExtension.trim().equals("")) {
				stExtension = getExtensionTemplate(poInforme.getIdInforme(), poObj);				
			}
			stFileName = poInforme.getSecuencial()
					+ CenBdiShared.getExcelNameTempFiles()
					+ "." + stExtension;
		}

		//Se obtiene el fichero generado
		lFilterName = new CenBdiPlantillaNameFilter(stFileName);
		Log.getInstance().trace("Buscamos el fichero: " + stFileName);
		
		lstFiles = CenFilesManagementHelper.obtainFilesFromPath(CenBdiShared
				.getExcelPathTempFiles(), lFilterName, false);
		// Only the first match is used. With no match the method returns null, and on this path
		// table mode is off, so the store methods then throw ERRORREADINGFILE.
		if (!lstFiles.isEmpty())
		{
			lFile = (File)lstFiles.get(0);
			Log.getInstance().trace("Se encuentra el fichero " + lFile.getAbsolutePath());
		}

		return lFile;
	}

	private static CenbdtInformeGenerado searchReportTable(Informe poInforme,
			ExecuteObject poObj) throws InvalidRequest,
			CenBusinessRuleException, SQLException {
		CenbdtInformeGenerado		lInformeGenerado = null;
		List					lReportSec = null;
		
		// A missing or non-positive sequence skips the query and returns null.
		if (poInforme.getSecuencial() != null &&  poInforme.getSecuencial().longValue() > 0) {
			lReportSec = CenbdtInformeGenerado.search(poObj.getConnection(),"SEC_FICHERO = "+poInforme.getSecuencial()+" AND FICHERO IS NOT NULL ",
															"ID_INFORME_GENERADO DESC");	

			// Rows are ordered by descending id, so the first one is the generated report with the
			// highest id that has content for this sequence.
			if (lReportSec.size() > 0) {
				lInformeGenerado = (CenbdtInformeGenerado)lReportSec.get(0);
			}	
		}
		return lInformeGenerado;
	}

	private static CenbdtInformeAlmacenado storeReportData(Informe poInforme,
			File poFile, ExecuteObject poObj) throws SQLException, InvalidRequest, BusinessRuleException {
		CenbdtInformeAlmacenado lInformeAlmacenado = null;
		String stExtension = null;
		CenBdiGenReportTemplateServletConvHelper beanConv = new CenBdiGenReportTemplateServletConvHelper();
		CenbdtInformePlantilla pPlantilla = null;

		if ((poFile != null && poFile.exists()) || (poFile == null && CenBdiShared.getExcelActiveTemporaryTable())) {
		
			checkCriteriaInterface(poInforme, poObj);

			// Mode 0 takes the template document's extension; any other mode tries the language
			// alternate first. This is the same choice searchReport makes when it builds the file
			// name.
			if (poInforme.getModo().longValue() == 0L) {
				stExtension = getExtensionTemplate(poInforme.getIdInforme(), poObj);
			} else {
				pPlantilla = CenbdtInformePlantilla.read(poObj.getConnection(), poInforme.getIdInforme());
				
				//Cogemos el alternativo del lenguaje
				beanConv.filterWLan(poObj.getRequest().getLanguage().getLanguageCode(), poObj.getConnection(), pPlantilla.getCodClassInforme());
				stExtension = beanConv.getCodAlter();
				//no existe alternativo
				if (stExtension == null || stExtension.trim().equals("")) {
					stExtension = getExtensionTemplate(poInforme.getIdInforme(), poObj);
				}
			}

			// A new row is always created here, unlike in the CO2 path; it is stored inactive with
			// lock value 1.
			lInformeAlmacenado = new CenbdtInformeAlmacenado();
			lInformeAlmacenado.newId(poObj.getConnection());
			lInformeAlmacenado.setCodInformePlantilla(poInforme.getIdInforme());
			lInformeAlmacenado.setMes(new Date(poInforme.getMes().getTime()));
			lInformeAlmacenado.setNombreFichero(poInforme.getDescripcion() + "." + stExtension);
			lInformeAlmacenado.setObservaciones(poInforme.getObservaciones());
			lInformeAlmacenado.setOficial(poInforme.getOficial().longValue() == 1);
			lInformeAlmacenado.setPanel(poInforme.getNombrePanel());
			lInformeAlmacenado.setActivo(false);
			lInformeAlmacenado.setVersion(getVersion(poInforme, poObj));
			lInformeAlmacenado.setCreateDateExtended(new Date(poInforme.getFechaAlmacen().getTime()));
			lInformeAlmacenado.setUpdateDateExtended(new Date(poInforme.getFechaAlmacen().getTime()));
			lInformeAlmacenado.setUpdateProgram(UPDATE_PROGRAM);
			lInformeAlmacenado.setUpdateUser(Long.toString(poObj.getRequest().getUser().getId()));
			lInformeAlmacenado.setOptimistLock(1L);
        
			Log.getInstance().trace("Creamos el registro del informe en BBDD, id: " + lInformeAlmacenado.getIdInformeAlmacenado());
			
			lInformeAlmacenado.insert(poObj.getConnection());
		}
		else
		{
			Log.getInstance().error("No existe el fichero: " + poFile + ", para el informe: " + poInforme.getIdInforme());
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, ERRORREADINGFILE, poObj.getBundleValue(ERRORREADINGFILE));	
		}
		
		return lInformeAlmacenado;
	}

	/*
	 * Si la plantilla tiene datos extra, la version es la maxima almacenada mas uno; si no, 1.
	 */
	private static long getVersion(Informe poInforme, ExecuteObject poObj) throws InvalidRequest, CenBusinessRuleException, SQLException,
			CenDynamicQueryTooManyRowsException,
			CenDynamicQueryTimeOutException,
			CenDynamicQueryNoDataFoundException
	{
		// Stays 1 when the template has no extra data, when the maximum query returns no rows, or
		// when the maximum comes back null or empty.
		long			lVersion = 1;
		List							vSearch = null;
		String						stWhere = null;

		//Construir condicion de where
		stWhere = "COD_INFORME_PLANTILLA = " + poInforme.getIdInforme();
		Log.getInstance().trace("getVersion - Datos de la select: " + stWhere);

	    vSearch = CenbdtInformePlantillaExtra.search(poObj.getConnection(), stWhere, null);

	    if ((vSearch != null && !vSearch.isEmpty())) {
	    	ArrayList	lstVersion = null;
	    	// Unlike getNextVersion, this maximum ignores the month: if the template's stored
	    	// reports reach version 4 in any month, the new record gets 5.
	    	lstVersion = DynamicQueryObject.executeTempSentence(poObj.getConnection(),"SELECT MAX(VERSION) FROM CENBDT_INFORME_ALMACENADO WHERE COD_INFORME_PLANTILLA = " + poInforme.getIdInforme());
	    	if (lstVersion != null && !lstVersion.isEmpty()) {
	    		RegOutBD	lRegOut = (RegOutBD)lstVersion.get(0);
	    		String		szVersion = lRegOut.getString();
	    		if (szVersion != null && !"".equals(szVersion)) {
	    			lVersion = Long.parseLong(szVersion) + 1;	    			
	    		}
			}
	    }
	 
		return lVersion;
	}

	private static String getExtensionTemplate(Long poIdInforme,
			ExecuteObject poObj) throws CenBusinessRuleException, SQLException {
		CenbdtInformePlantilla		lPlantilla = null;
		CenbdtDocumentos			lDocum = null;
		// Kept when no document is read or its name has no dot. A document named report.v2.xlsx
		// yields xlsx, the text after the last dot, and a name ending in a dot yields an empty
		// extension.
		String						stExtension = "xls";
		long						loIdDocumVigor = 0l;
		
		lPlantilla = CenbdtInformePlantilla.read(poObj.getConnection(), poIdInforme);
		
		// The document in force is resolved for the session user, while the store methods stamp
		// records with the request user's id.
		loIdDocumVigor = CenBdiGenerateReportHelper.getDocumEnVigor(poObj.getConnection(),poObj.getBundle(),lPlantilla.getIdDocum(),poObj.getSession().getUser().getId());
		
		lDocum = CenbdtDocumentos.read(poObj.getConnection(), loIdDocumVigor);
		
		if (lDocum != null) {
			//Cogemos la extension del documento
			int pos = lDocum.getNombreFichero().lastIndexOf(".");
			if (pos >= 0) {
			 stExtension = lDocum.getNombreFichero().substring(pos+1);				
			}
		}
		return stExtension;
	}

	/**
	 *	@param poObj objeto de ejecucion
	 *	@return Result envoltorio correspondiente a la capa de servicio
	 *	@throws CenBusinessRuleException
	 */
	@Override
	protected Result getResult(ExecuteObject poObj) 
				throws CenBusinessRuleException {
		// Returns the object that executeBusinessImpl stored only after a successful run; the cast
		// assumes it is a Result.
		return (Result)poObj.getBusinessObject();
	}
}
