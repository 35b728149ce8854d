package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcOpt;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultTabularDOMImpl;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cálcula un plantilla EXCEL a partir de su id_docum (del repositorio documental)
 * En cualquier caso, la plantilla debe ser almacenada en el repositorio documental del sistema ANTES de la llamada
 * a este servicio.
 */
public class CenBdmCalcExcel extends CenBdiStandardService {

	/** Error while operating with the database. */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	/** Error while executing method. */
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	/** Invalid request XML format, not in the DTD. */
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	
	/** Mandatory field in DTD, specified as 'required' and no value found in the incoming data. */
	private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	

	/**
	 * Converts every failure into a CenBusinessRuleException with code -100 and a bundle message.
	 * Business rule exceptions pass through unchanged. The specific catches must stay before the
	 * generic Exception.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
		} catch(CenBusinessRuleException E) {
			throw E;
		} catch(InvalidRequest E) {
			// Invalid format in incoming XML do not match its DTD
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,
					((CenBdiResourceBundle)object.getBundle()).getString(
						CEN_ERR_INVALID_REQ_XML_FORMAT
					)
				);
		} catch(InvalidResult E) {
			// Invalid format in outgoing XML do not match its DTD
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,
					((CenBdiResourceBundle)object.getBundle()).getString(
						CEN_ERR_INVALID_REQ_XML_FORMAT
					)
				);
		} catch(SQLException E) {
			// The exception text is the only format argument of the database error message.
			Object[] errArg = {E.toString()};
			// Error ... operating with the database: {0}
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)object.getBundle()).getString(
						CEN_ERR_OPERATING_DB, errArg
					)
				);
		} catch(Exception E) {
			// Error while executing the method...
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)object.getBundle()).getString(
						CEN_ERR_EXECUTING_METHOD
					)
				);
		}
	}

	/**
	 * Only CenBdmCalcExcelByTemplate does anything; any other method name returns with no business
	 * object and no commit.
	 */
	protected void executeBusinessImpl(ExecuteObject object)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException {

		Method method = null;
		method			= object.getRequest().getMethod();

		String methodName = method.getMethodName();


		if(methodName.equals("CenBdmCalcExcelByTemplate")) {
			executeCalcExcelByTemplate(object);
			// The commit runs only after every template has been calculated; an exception in any
			// template skips it.
			object.commit();
		}
	}

	/**
	 * Calculates each requested template in request order and adds one result table per template,
	 * in the same order.
	 */
	private void executeCalcExcelByTemplate(ExecuteObject object)
		throws InvalidResult, CenBusinessRuleException, InvalidRequest, BusinessRuleException, SQLException {
		
		ICenBdmCalcExcelByTemplateRequest request = null;
		ICenBdmCalcExcelByTemplateRequest.Template template = null;
		ICenBdmCalcExcelByTemplateRequest.Template.Param param = null;
		ResultTabularDOMImpl result = null;
		Long lIdDocum = null;
		
		List<CenBdiGenerateExcelHelper.Param> lstParams = null;
		CenBdmExcelCalcOpt options = null;
		CenBdiGenerateExcelFormula.Result excelResult = null;
		int iTableNum = -1;
		
		request  = (ICenBdmCalcExcelByTemplateRequest)object.getRequest();
		result = new ResultTabularDOMImpl();
		result.changeTableNodeName("template");
		for (int i = 0; i < request.getTemplateCount(); i++) {
			template = request.getTemplate(i);
			
			lIdDocum = null;
			// id_docum wins when both identifiers are given. The report code is used only to look
			// up the document id of its report.
			if (template.existsIdDocum()) {
				lIdDocum = template.getIdDocum();
			}
			else if (template.existsCodInformePlantilla()) {
				lIdDocum = CenBdiGenerateReportHelper.obtainDataReport(String.valueOf(template.getCodInformePlantilla()), object.getConnection(), object.getBundle(), false, null).getIdDocum();
			}
			// Having neither identifier, or a report lookup that yields no document id, is
			// reported as a missing mandatory field.
			if (lIdDocum == null) {
				throw new CenBusinessRuleException(
						-100,
						CEN_ERR_MISS_MANDATORY_FIELD,
						((CenBdiResourceBundle)object.getBundle()).getString(CEN_ERR_MISS_MANDATORY_FIELD)
					);
			}
			
			// Templates without params are calculated with an empty list, never null.
			lstParams = new ArrayList<CenBdiGenerateExcelHelper.Param>();
			if (template.existsParam()) {
				lstParams = new ArrayList<CenBdiGenerateExcelHelper.Param>();
				
				for (int j = 0; j < template.getParamCount(); j++) {
					param = template.getParam(j);
					lstParams.add(new CenBdiGenerateExcelHelper.Param(param.getName(), param.getValue(), param.getType()));
				}
			} 
			
			// Options absent from the request keep the CenBdmExcelCalcOpt defaults. A flag is true
			// only for the value 1, so 0, 2 or any other number means false.
			options = new CenBdmExcelCalcOpt();
			if (template.existsOptions()) {
				//El schema define como opcionales estos campos, por lo que se puede implementar el comportamiento por defecto
				//de forma distinta a la implementación de la BBDD en Java
				if (template.getOptions().getInsertResults() != null) {
					options.setInsertResults(template.getOptions().getInsertResults() == 1);
				}
				if (template.getOptions().getReturnResults() != null) {
					options.setReturnResults(template.getOptions().getReturnResults() == 1);
				}
				if (template.getOptions().getDebug() != null) {
					options.setDebug(template.getOptions().getDebug() == 1);
				}
				if (template.getOptions().getTmpDebugPath() != null) {
					options.setTempDebugPath(template.getOptions().getTmpDebugPath());
				}
			}
			excelResult = CenBdmExcelCalcHelper.calculateTemplate(
					new CenRqHeaderData(object),
					lIdDocum,
					lstParams,
					options
				);
			
			// addTable returns the index that the attributes below attach to.
			iTableNum = result.addTable(null, excelResult.getColumnNames(), excelResult.getValues());
			// The attributes echo the identifiers as sent in the request, not the document id
			// found through the report code.
			result.setTableAttribute(iTableNum, "id_docum", String_helper.nullToEmpty(template.getIdDocum()));
			result.setTableAttribute(iTableNum, "cod_informe_plantilla", String_helper.nullToEmpty(template.getCodInformePlantilla()));
		}
		
		object.setBusinessObject(result);
	}
}
