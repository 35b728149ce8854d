package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeTabla;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportValidateSecuriteResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportValidateSecuriteRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportValidateSecuriteResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the report security validation service.
 */
public class CenBdiReportValidateSecuriteService extends CenBdiStandardService {

	private static final int ERROR_BUSSINES_CODE = -100;

	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final int XML_INPUT = 0;

	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String OPERATION = "Insert";

	private static final String TABLE_NAME = "CENBDT_INFORME_ALMACENADO";
	
	/**
	 * To string method.
	 * 
	 * @return The object in string format.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Builds the list of reports to return for the requested node. Reports without an alternate
	 * code are added directly. Those with one are sent to the OPE_NODREF interface, and only the
	 * reports the interface hands back are added for them.
	 */
	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		String strAliasInterfaz;
		ICenBdiReportValidateSecuriteRequest rq = null;
		ICenBdiReportValidateSecuriteResult result = null;
		long lIdSecElementos = 0;
		long lIdInfTabla = 0;
		ArrayList resulInterf = null;
		// args and labels are parallel lists: each label names the argument at the same index.
		ArrayList args = new ArrayList(2); //Argumentos que se pasan a la interfaz
		ArrayList labels = new ArrayList(2); //Descripci\u00f3n de los argumentos que se pasan a la interfaz

		/* Informes */
		ArrayList listInfInterf = null;
		CenbdtInformeTabla pInfTablaBD;
		ICenBdiReportValidateSecuriteResult.List.DatosInforme datoInf;

		try {
			Log.getInstance().info("*** INICIO CenBdiReportValidateSecuriteService ***") ;
			rq = (ICenBdiReportValidateSecuriteRequest) object.getRequest();
			rq.validateMandatoryFields();
			result = new CenBdiReportValidateSecuriteResultDOMImpl();
			ICenBdiReportValidateSecuriteResult.List listResult = new ICenBdiReportValidateSecuriteResult.List();
			

			/* 1.Recoger los datos de la request */
			lIdSecElementos = rq.getGlobal().getNodoId();
			/* 4. Hacer la lista para las interfaces */
			listInfInterf = new ArrayList(rq.getGlobal().getList()
					.getIdInformeTablaCount());
			
			
			// Si el informe no tiene codigo alternativo  => no hay que hacer el tratamiento de validaciones siguiente
			// Sino => Hay que llamar a las interfaces de validaciones
			for (int i = 0; i < rq.getGlobal().getList().getIdInformeTablaCount(); i++) {

				lIdInfTabla = rq.getGlobal().getList().getIdInformeTabla(i);

				datoInf = new ICenBdiReportValidateSecuriteResult.List.DatosInforme();

				/* PIN : CENBDT_INFORME_TABLA */
				pInfTablaBD = CenbdtInformeTabla.read(object
						.getConnection(), lIdInfTabla);

				// Only reports with an alternate code go through the interface. The rest are added
				// to the result immediately, with des as code and desLarga as description.
				if (!pInfTablaBD.isNullCodAlter()) {
					// Hay codigo alternativo en el informe
					strAliasInterfaz = pInfTablaBD.getCodAlter();
					Log.getInstance().trace("C\u00d3DIGO INTERFAZ = '" + strAliasInterfaz + "'");
					listInfInterf.add(pInfTablaBD);

				} else {
					// No hay codigo alternativo en el informe
					datoInf.setCodigo(pInfTablaBD.getDes());
					datoInf.setDescripcion(pInfTablaBD.getDesLarga());
					listResult.addDatosInforme(datoInf);

				}
			}

			// With no alternate-code reports the interface is never called. An empty request list
			// therefore yields an empty result list.
			if (!listInfInterf.isEmpty()) {
				// The header passes the connection and the caller's user, language, profile and
				// country on to the interface.
				CenRqHeaderData bdiHeader = new CenRqHeaderData();
				bdiHeader.setConn(object.getConnection());
				bdiHeader.setUser(rq.getUser());
				bdiHeader.setLanguage(rq.getLanguage());
				bdiHeader.setProfile(rq.getProfile());
				bdiHeader.setCountry(rq.getCountry());
				
				// creo la lista de argumentos de la interfaz
				args.add(listInfInterf); // Lista con los informes con codigo alternativo
				args.add(new Long(lIdSecElementos)); // id secuencia de elementos en curso
				// creo la lista de las descripciones de las labels
				labels.add("ARR_DATAINPUT"); // lista con los informes con cod alterno
				labels.add("NODO"); // id secuencia de elementos en curso
				
				// Label order must match args: ARR_DATAINPUT for the report list, then NODO for
				// the node id.
				resulInterf = CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, "OPE_NODREF", args, labels);
				// An empty response adds nothing, so the alternate-code reports are then absent
				// from the result.
				if (!resulInterf.isEmpty()) {
					// Hay respuesta por parte de la interfaz
					// Se obtiene la lista de apuntadores a los informes
					List listData = (ArrayList) resulInterf.get(0);					
					// Se anaden al resultado los informes devueltos por la interfaz
					for (int j = 0; j < listData.size(); j++) {
						datoInf = new ICenBdiReportValidateSecuriteResult.List.DatosInforme();
						// The first response element is taken as a list of CenbdtInformeTabla
						// rows. These are appended after the directly added reports, so they
						// always come last in the result.
						pInfTablaBD = (CenbdtInformeTabla) listData.get(j);
						datoInf.setCodigo(pInfTablaBD.getDes());
						datoInf.setDescripcion(pInfTablaBD.getDesLarga());
						listResult.addDatosInforme(datoInf);
					}
				}
			}
			Log.getInstance().info("*** FIN CenBdiReportValidateSecuriteService ***") ;
			// The result is set only after both passes, so any exception leaves no business object
			// on object.
			result.setList(listResult);
			object.setBusinessObject(result);
		} catch (InvalidValueFormatException e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(XML_INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (InvalidRequest e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(XML_INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (SQLException e) {
			// SQL failures use the OPERATION and TABLE_NAME constants as the message arguments.
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key),
					OPERATION, TABLE_NAME);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (MissingMandatoryFieldException e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(XML_INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (BusinessRuleException e) {
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, Long.toString(e.getErrorCode()), e
							.getErrorDescription()));
		} catch (InvalidResult e) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(XML_INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		}

	}

	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}

}
