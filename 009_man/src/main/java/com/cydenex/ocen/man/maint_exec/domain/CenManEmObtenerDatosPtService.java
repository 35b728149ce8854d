/*
 * Lists the PT records linked to a work order by passing the order's id to an external interface
 * and mapping the rows it returns into a result. The flow is executeBusiness, then
 * executeBusinessImpl, then callInterface, and the mapped result is stored on the ExecuteObject,
 * where getResult reads it back. The instance field rsListaPts is shared: executeBusinessImpl
 * creates it and callInterface appends to it. Checked request, result and rule exceptions are
 * turned into a localized business rule error with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtenerDatosPtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtenerDatosPtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtenerDatosPtResult;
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

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmObtenerDatosPtService extends CenManStandardService {
	/**
	 * Replaced with a fresh list on each executeBusinessImpl call before callInterface appends to
	 * it, so it must be created first.
	 */
	private ICenManEmObtenerDatosPtResult.ListaPts rsListaPts = null;

	/**
	 * Sole argument used to format the InvalidXMLFormat message.
	 */
	private static final int _INPUT = 0;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * @param object
	 *            com.cydenex.ocen.domain.ExecuteObject
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			ICenManEmObtenerDatosPtRequest request = (ICenManEmObtenerDatosPtRequest) (ICenManEmObtenerDatosPtRequest) object.getRequest();
			ICenManEmObtenerDatosPtRequest.ListaOts.DatosOt rqDatosOt = null;

			ICenManEmObtenerDatosPtResult result = new CenManEmObtenerDatosPtResultDOMImpl();
			rsListaPts = new ICenManEmObtenerDatosPtResult.ListaPts();
			result.setUser(object.getRequest().getUser());

			// Holds only the OT id, and callInterface sends it to the interface under the label
			// "vListaOts".
			Vector vListaOts = new Vector();
			// Se supone q solo vendrá un dato de OT --> usamos if y no for
			if (request.getListaOts().getDatosOtCount() > 0) {
				// Only index 0 is read, so any further OTs are ignored; with zero OTs no interface
				// call is made and the result carries an empty PT list.
				rqDatosOt = request.getListaOts().getDatosOt(0);
				vListaOts.addElement(rqDatosOt.getIdOt());
				Log.getInstance().info("Añadiendo ot:" + rqDatosOt.getIdOt().longValue());
				callInterface(vListaOts, object);
			}

			// Parsearemos el resultado
			result.setListaPts(rsListaPts);

			// Runs after the list is attached, so a missing mandatory result field surfaces here
			// and goes to treatXmlFormatException.
			result.validateMandatoryFields();

			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			// Every caught exception type takes the same conversion path.
			treatXmlFormatException(e);
		} catch (InvalidResult e) {
			treatXmlFormatException(e);
		} catch (BusinessRuleException e) {
			treatXmlFormatException(e);
		} catch (InvalidValueFormatException e) {
			treatXmlFormatException(e);
		} catch (MissingMandatoryFieldException e) {
			treatXmlFormatException(e);
		}
	}

	private void callInterface(Vector vListaOts, ExecuteObject object) throws BusinessRuleException, InvalidResult, InvalidRequest {
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();

		// Variables para obtener los datos de retorno
		ICenManEmObtenerDatosPtResult.ListaPts.DatosPt rsPt = null;

		inputLabels.add("vListaOts");
		inputParams.add(vListaOts);

		CenRqHeaderData rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());

		Log.getInstance().info("Llamando a interfaz: " + CenManShared.getManCodIntOpeImpOt());
		// Labels and parameters are paired by position in the two lists.
		ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodIntOpeImpOt(), inputParams, inputLabels);

		// Only the first output element is used, and it must be an ArrayList of rows; anything
		// else leaves the PT list empty.
		if (outputData != null && !outputData.isEmpty()) {
			Object obj = outputData.get(0);
			if (obj != null && obj instanceof java.util.ArrayList) {
				ArrayList arrLstReturn = (ArrayList) obj;
				if (!arrLstReturn.isEmpty()) {
					for (int i = 0; i < arrLstReturn.size(); i++) {
						// Each row is read by position: 0 code, 1 denomination, 2 element, 3
						// state, 4 request timestamp, 5 Alcance.
						List vDatosPt = (List) arrLstReturn.get(i);

						Log.getInstance().info("Código PT:" + (String) vDatosPt.get(0));

						rsPt = new ICenManEmObtenerDatosPtResult.ListaPts.DatosPt();
						rsPt.setCodigoPt((String) vDatosPt.get(0));
						rsPt.setDenominacion((String) vDatosPt.get(1));
						rsPt.setElemento((String) vDatosPt.get(2));
						rsPt.setEstado((String) vDatosPt.get(3));
						if (vDatosPt.get(4) != null) {
							rsPt.setFechaSolicitud(new java.util.Date(((java.sql.Timestamp) vDatosPt.get(4)).getTime()));
						}
						else {
							// A null timestamp falls back to the current time, so every PT gets a
							// date.
							rsPt.setFechaSolicitud(new java.util.Date(System.currentTimeMillis()));
						}
						rsPt.setAlcance((String) vDatosPt.get(5));

						rsListaPts.addDatosPt(rsPt);
					}
				}
			}
		}
	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ICenManEmObtenerDatosPtResult) object.getBusinessObject();
	}

	/**
	 * @param exception
	 *            java.lang.Exception
	 */
	private static void treatXmlFormatException(Exception exception) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		// The locale comes from the CenManEmInterfacesDataHelper singleton, not from the request
		// being served.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEYERR = _INVALID_XML_FORMAT;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));
		// Hands over the original exception with code -100, the key and the formatted text for
		// conversion.
		Exception_helper.convertToCenBusinessRuleException(exception, -100, strKEYERR, strMESSAGE);
	}
}
