package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementXunta;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresXunta;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigXuntaReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigXuntaReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigXuntaReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Service that applies one report configuration request in a single transaction: deletes, then
 * inserts, then updates, across centrals, elements and measures, answering with a fixed OK result.
 */
public class CenMamConfigReportXuntaService extends CenMamStandardService {
	/**
	 * Dumps the object state to a string
	 * 
	 * @return the string with the object state description
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Executes the business logic
	 * 
	 * @param states
	 *            Object with parameters to execute the action
	 * @exception CenBusinessRuleException
	 *                in case of any error. It can wrap a more specific
	 *                exception.
	 */
	protected void executeBusiness(ExecuteObject states) throws CenBusinessRuleException {

		// Delegates to the static implementation, which keeps no instance state.
		CenMamConfigReportXuntaService.executeBusinessImpl(states);
	}

	/**
	 * Executes the business logic
	 * 
	 * @param states
	 *            Object with parameters to execute the action
	 * @exception CenBusinessRuleException
	 *                in case of any error. It can wrap a more specific
	 *                exception.
	 */
	private static void executeBusinessImpl(ExecuteObject states) throws CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest request = null;
		ICenMamConfigXuntaReportRequest.Global cenMamXML = null;
		ICenMamConfigXuntaReportResult result = null;
		Connection conn = null;

		request = (ICenMamConfigXuntaReportRequest) states.getRequest();
		conn = states.getConnection();

		try {

			cenMamXML = request.getGlobal();

			/* Eliminacions */
			deleteData(cenMamXML, conn);

			/* Insercions da XML */
			insertData(cenMamXML, conn, states);

			/* Actualizacions */
			updateData(cenMamXML, conn, states);

			/* Creamos el xml de resultado */
			result = setXmlResult();

			states.setBusinessObject(result);

			// The commit is the last step, after the result object has been stored. Any exception
			// thrown earlier leaves the work uncommitted by this method.
			states.commit();
		} catch (SQLException e) {
			String errorCode = _CANT_MAKE_ACTION_IN_TABLE;
			String errorText = String_helper.format(states.getBundleValue(errorCode), _OPERATION,
					_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					errorCode, errorText);
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (InvalidRequest e) {
			String errorCode = _INVALID_XML_FORMAT;
			// _INPUT is the single format argument of the invalid-XML message, given as an
			// Integer.
			String errorText = String_helper.format(states.getBundleValue(errorCode), new Integer(
					_INPUT));
			// Rolls back every delete, insert and update already made on this connection before
			// the malformed request is reported.
			states.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					errorCode, errorText);
		} catch (InvalidResult e) {
			String errorCode = _INVALID_XML_FORMAT;
			String errorText = states.getBundleValue(errorCode);
			// Rolls back, because all database work has already run by the time the result XML is
			// built.
			states.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					errorCode, errorText);
		} catch (GcgcCorruptedRegisterException e) {
			String errorCode = _CORRUPTED_REGISTER;
			String errorText = states.getBundleValue(errorCode);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					errorCode, errorText);
		}
	} /* Fin executeBusinessImpl */

	/**
	 * Obtains the response result and encapsulates it to send it to the server
	 * 
	 * @param states
	 *            State variable used to store any state
	 * 
	 * @exception CenBusinessRuleException
	 *                if there was an error.
	 */
	protected Result getResult(ExecuteObject states) throws CenBusinessRuleException {

		Result result;

		// Returns what executeBusinessImpl stored with setBusinessObject, which is null if that
		// never ran.
		result = (Result) states.getBusinessObject();

		return result; // Returns the XML result
	} /* Final de getResult */

	/**
	 * Crea el DOM de resultado con OK
	 * 
	 * @exception InvalidResult
	 *                error en el xml.
	 */
	private static ICenMamConfigXuntaReportResult setXmlResult() throws InvalidResult {

		ICenMamConfigXuntaReportResult result = null;
		ICenMamConfigXuntaReportResult.CenMamData rData = null;

		result = new CenMamConfigXuntaReportResultDOMImpl();

		rData = new ICenMamConfigXuntaReportResult.CenMamData();
		// A result of 0 is the OK answer. This method never builds any other value.
		rData.setResult(new Long(0));

		result.setCenMamData(rData);

		return result;
	}

	/**
	 * Realiza la insercion en CENMAM_REPORT_CONFEL y CENMAM_REPORT_CONFEL_XUNTA
	 * 
	 * @param elementData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void insertElements(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.InsertList elementData,
			Connection conn, ExecuteObject states) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.InsertList.ElementInsert oElement = null;
		CenmamReportConfElements pCenmamReportConfElements = new CenmamReportConfElements();
		CenmamRepConfElementXunta pCenmamRepConfElementXunta = new CenmamRepConfElementXunta();
		String idReport = ((ICenMamConfigXuntaReportRequest) states.getRequest()).getGlobal()
				.getIdConfigReport();

		// A count of 0 makes the loop body never run, so nothing is inserted. The same holds for
		// every list loop in this class.
		long loSize = elementData.getElementInsertCount();
		long loIdCentral = 0;

		for (int i = 0; i < loSize; i++) {
			oElement = elementData.getElementInsert(i);

			/* Insercion CENMAM_REPORT_CONFEL */
			pCenmamReportConfElements.newId(conn);
			// The element's central is looked up by the sequential central id from the request.
			// insertData has already inserted this request's centrals before this runs.
			loIdCentral = CenMamConfigGenericReportHelper.getIdCentral(conn, oElement
					.getIdSecuencialCentral());
			pCenmamReportConfElements.setIdCentral(loIdCentral);
			pCenmamReportConfElements.setIdTypeReport(new Long(idReport));
			pCenmamReportConfElements.setIdSecuencialElementos(oElement.getIdSecuencialElementos());
			pCenmamReportConfElements.setElementCode(oElement.getElementCode());
			pCenmamReportConfElements.setElementDes(oElement.getElementDes());
			pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			// Records the fully qualified class name, for example
			// "com.cydenex.ocen.mam.reports.domain.CenMamConfigReportXuntaService", as the
			// update program.
			pCenmamReportConfElements.setUpdateProgram((new CenMamConfigReportXuntaService())
					.getClass().getName());
			// Concatenating with "" turns the user id into the string the column takes.
			pCenmamReportConfElements.setUpdateUser(""
					+ states.getSession().getUser().getId());
			pCenmamReportConfElements.insert(conn);

			/* Insercion de CENMAM_REPORT_CONFEL_XUNTA */
			pCenmamRepConfElementXunta.newId(conn);
			pCenmamRepConfElementXunta.setIdRepElement(pCenmamReportConfElements.getIdRepElement());
			pCenmamRepConfElementXunta.setLatitude(oElement.getLatitude());
			pCenmamRepConfElementXunta.setAltitude(oElement.getAltitude());
			pCenmamRepConfElementXunta.setLength(oElement.getLength());
			pCenmamRepConfElementXunta.setCardinalPoint1(oElement.getCardinalPoint1());
			pCenmamRepConfElementXunta.setCardinalPoint2(oElement.getCardinalPoint2());
			// Only a non-null, non-zero measure id is written to IdMeaPower.
			if (oElement.getIdMeasure() != null && oElement.getIdMeasure().longValue() != 0) {
				pCenmamRepConfElementXunta.setIdMeaPower(oElement.getIdMeasure());
			}
			pCenmamRepConfElementXunta.setCreateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamRepConfElementXunta.setUpdateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamRepConfElementXunta.setUpdateProgram((new CenMamConfigReportXuntaService())
					.getClass().getName());
			pCenmamRepConfElementXunta.setUpdateUser(""
					+ states.getSession().getUser().getId());
			pCenmamRepConfElementXunta.insert(conn);
		}
	}

	/**
	 * 
	 * Inserta las mediciones en CENMAM_REPORT_CONFMEAS_XUNTA
	 * 
	 * @param measuresData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void insertMeasures(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject states) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {
		// Measures always go into both the base and the Xunta measure tables.
		insertRepConfMeasuresXunta(measuresData, conn, states);
	}

	/**
	 * 
	 * Inserta las mediciones en CENMAM_REPORT_CONFMEAS y
	 * CENMAM_REPORT_CONFMEAS_XUNTA
	 * 
	 * @param measuresData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void insertRepConfMeasuresXunta(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject states) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.InsertList.MeasuresInsert oMeasures = null;
		long loIdRepElement = 0;

		CenmamReportConfMeasures pCenmamReportConfMeasures = new CenmamReportConfMeasures();
		CenmamRepConfMeasuresXunta pCenmamRepConfMeasuresXunta = new CenmamRepConfMeasuresXunta();
		String idReport = ((ICenMamConfigXuntaReportRequest) states.getRequest()).getGlobal()
				.getIdConfigReport();

		long loSize = measuresData.getMeasuresInsertCount();

		for (int i = 0; i < loSize; i++) {

			oMeasures = measuresData.getMeasuresInsert(i);

			/* Insercion CENMAM_REPORT_CONFMEAS */
			pCenmamReportConfMeasures.newId(conn);
			// The report element is found from the tree element id together with idReport. That is
			// why elements must be inserted before this loop runs.
			loIdRepElement = CenMamConfigGenericReportHelper.getIdRepElement(conn, oMeasures
					.getIdElemArbol(), idReport);
			pCenmamReportConfMeasures.setIdRepElement(loIdRepElement);
			pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdMeasure());
			pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamReportConfMeasures.setUpdateProgram((new CenMamConfigReportXuntaService())
					.getClass().getName());
			pCenmamReportConfMeasures.setUpdateUser(""
					+ states.getSession().getUser().getId());
			pCenmamReportConfMeasures.insert(conn);

			/* Insercion en CENMAM_REPORT_CONFMEAS_XUNTA */
			pCenmamRepConfMeasuresXunta.newId(conn);
			// Links the Xunta measure row to the base row inserted just above, so the base insert
			// must come first.
			pCenmamRepConfMeasuresXunta.setIdRepMeasures(pCenmamReportConfMeasures
					.getIdRepMeasures());
			pCenmamRepConfMeasuresXunta.setCodParameter(oMeasures.getCodParameter());
			pCenmamRepConfMeasuresXunta.setCodMethod(oMeasures.getCodMethod());
			pCenmamRepConfMeasuresXunta.setUnits(oMeasures.getUnits());
			pCenmamRepConfMeasuresXunta.setLimitUp(oMeasures.getLimitUp());
			pCenmamRepConfMeasuresXunta.setLimitDetection(oMeasures.getLimitDetection());
			pCenmamRepConfMeasuresXunta.setHeight(oMeasures.getHeight());
			// The numeric flag maps to a boolean: 1 becomes true and any other non-null value
			// becomes false. A null value skips the setter.
			if (oMeasures.getCheckPower() != null) {
				if (oMeasures.getCheckPower().longValue() == 1) {
					pCenmamRepConfMeasuresXunta.setCheckPower(true);
				} else {
					pCenmamRepConfMeasuresXunta.setCheckPower(false);
				}
			}
			pCenmamRepConfMeasuresXunta.setCreateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamRepConfMeasuresXunta.setUpdateDateExtended(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmamRepConfMeasuresXunta.setUpdateProgram((new CenMamConfigReportXuntaService())
					.getClass().getName());
			pCenmamRepConfMeasuresXunta.setUpdateUser(""
					+ states.getSession().getUser().getId());
			pCenmamRepConfMeasuresXunta.insert(conn);
		}
	}

	/**
	 * 
	 * Elimina los campos que deben ser borrados de CENMAM_REPORT_CONFEL_XUNTA y
	 * CENMAM_REPORT_CONFEL.
	 * 
	 * @param elementData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void deleteElements(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.DeleteList elementData,
			Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.DeleteList.ElementDelete oElement = null;
		CenmamReportConfElements pCenmamReportConfElements = null;
		CenmamRepConfElementXunta pCenmamRepConfElementXunta = null;

		long loIdElementXunta = 0;
		long loRepElement = 0;

		long loSize = elementData.getElementDeleteCount();

		// For each entry, the Xunta row is deleted before the base CONFEL row it references.
		for (int i = 0; i < loSize; i++) {
			oElement = elementData.getElementDelete(i);

			/* Baja en CENMAM_REPORT_CONFEL_XUNTA */
			loIdElementXunta = oElement.getIdElementXunta();
			pCenmamRepConfElementXunta = CenmamRepConfElementXunta.read(conn, loIdElementXunta);
			// A row that no longer exists is skipped without error, and the loop goes on to the
			// next entry.
			if (pCenmamRepConfElementXunta != null) {
				// The Xunta table takes OptimistLock2 from the request and the base table takes
				// OptimistLock1. The value is set on the row just read, before the delete.
				pCenmamRepConfElementXunta.setOptimistLock(oElement.getOptimistLock2());
				pCenmamRepConfElementXunta.delete(conn);
			}

			/* Baja en CENMAM_REPORT_CONFEL */
			loRepElement = oElement.getIdRepElement();
			pCenmamReportConfElements = CenmamReportConfElements.read(conn, loRepElement);
			if (pCenmamReportConfElements != null) {
				pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock1());
				pCenmamReportConfElements.delete(conn);
			}
		}
	}

	/**
	 * 
	 * Elimina los campos que deben ser borrados de CENMAM_REPORT_CONFMEAS_XUNTA y
	 * CENMAM_REPORT_CONFMEAS.
	 * 
	 * @param measuresData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void deleteMeasures(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.DeleteList measuresData,
			Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.DeleteList.MeasuresDelete oMeasure = null;
		CenmamReportConfMeasures pCenmamReportConfMeasures = null;
		CenmamRepConfMeasuresXunta pCenmamRepConfMeasuresXunta = null;

		long loIdMeasureXunta = 0;
		long loIdRepMeasures = 0;

		long loSize = measuresData.getMeasuresDeleteCount();

		// The order is the same as for elements: the Xunta measure row goes before its base
		// CONFMEAS row, and a missing row is skipped.
		for (int i = 0; i < loSize; i++) {
			oMeasure = measuresData.getMeasuresDelete(i);

			/* Baja en CENMAM_REPORT_CONFMEAS_XUNTA */
			loIdMeasureXunta = oMeasure.getIdMeasuresXunta();
			pCenmamRepConfMeasuresXunta = CenmamRepConfMeasuresXunta.read(conn, loIdMeasureXunta);
			if (pCenmamRepConfMeasuresXunta != null) {
				// OptimistLock2 belongs to the Xunta measure row and OptimistLock1 to the base
				// measure row.
				pCenmamRepConfMeasuresXunta.setOptimistLock(oMeasure.getOptimistLock2());
				pCenmamRepConfMeasuresXunta.delete(conn);
			}

			/* Baja en CENMAM_REPORT_CONFMEAS */
			loIdRepMeasures = oMeasure.getIdRepMeasures();
			pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, loIdRepMeasures);
			if (pCenmamReportConfMeasures != null) {
				pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1());
				pCenmamReportConfMeasures.delete(conn);
			}
		}
	}

	/**
	 * 
	 * Elimina los campos que deben ser borrados.
	 * 
	 * @param xmlData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void deleteData(ICenMamConfigXuntaReportRequest.Global xmlData, Connection conn)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			CenBusinessRuleException {

		// Deletion goes from child to parent: measures first, then elements, then centrals.
		// Measures point at report elements, and elements carry a central id, so child rows are
		// gone before the rows they reference.
		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures = null;
		cenMamMeasures = xmlData.getCenMamReportMeasures();
		deleteMeasures = cenMamMeasures.getDeleteList();
		deleteMeasures(deleteMeasures, conn);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements cenMamElements = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.DeleteList deleteElements = null;
		cenMamElements = xmlData.getCenMamReportElements();
		deleteElements = cenMamElements.getDeleteList();
		deleteElements(deleteElements, conn);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.DeleteList deleteCentral = null;
		cenMamCentrals = xmlData.getCenMamReportCentrals();
		deleteCentral = cenMamCentrals.getDeleteList();
		CenMamConfigGenericReportHelper.deleteCentrals(deleteCentral, conn);
	}

	/**
	 * 
	 * Recoge los datos para insertar de los xml.
	 * 
	 * @param xmlData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void insertData(ICenMamConfigXuntaReportRequest.Global xmlData, Connection conn,
			ExecuteObject states) throws SQLException, GcgcCorruptedRegisterException,
			InvalidRequest, CenBusinessRuleException {

		// Insertion goes the other way: centrals, then elements, then measures. insertElements
		// resolves a central id and insertRepConfMeasuresXunta resolves a report element id, so
		// the parents must already exist when they are looked up.
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.InsertList insertCentral = null;
		cenMamCentrals = xmlData.getCenMamReportCentrals();
		insertCentral = cenMamCentrals.getInsertList();
		CenMamConfigGenericReportHelper.insertCentrals(insertCentral, conn, states);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements cenMamElements = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.InsertList insertElements = null;
		cenMamElements = xmlData.getCenMamReportElements();
		insertElements = cenMamElements.getInsertList();
		insertElements(insertElements, conn, states);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures = null;
		cenMamMeasures = xmlData.getCenMamReportMeasures();
		insertMeasures = cenMamMeasures.getInsertList();
		insertMeasures(insertMeasures, conn, states);

	}

	/**
	 * 
	 * Recoge los datos para actualizar de los xml.
	 * 
	 * @param xmlData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void updateData(ICenMamConfigXuntaReportRequest.Global xmlData, Connection conn,
			ExecuteObject states) throws SQLException, GcgcCorruptedRegisterException,
			InvalidRequest, CenBusinessRuleException {

		// Updates follow the same parent-to-child order as inserts: centrals, elements, measures.
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.UpdateList updateCentral = null;
		cenMamCentrals = xmlData.getCenMamReportCentrals();
		updateCentral = cenMamCentrals.getUpdateList();
		CenMamConfigGenericReportHelper.updateCentrals(updateCentral, conn, states);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements cenMamElements = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.UpdateList updateElements = null;
		cenMamElements = xmlData.getCenMamReportElements();
		updateElements = cenMamElements.getUpdateList();
		updateElements(updateElements, conn, states);

		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures = null;
		cenMamMeasures = xmlData.getCenMamReportMeasures();
		updateMeasures = cenMamMeasures.getUpdateList();
		updateMeasures(updateMeasures, conn, states);
	}

	/**
	 * 
	 * Actualiza los registros de CENMAM_REPORT_CONFEL_XUNTA y
	 * CENMAM_REPORT_CONFEL.
	 * 
	 * @param elementData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void updateElements(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.UpdateList elementData,
			Connection conn, ExecuteObject states) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportElements.UpdateList.ElementUpdate oElement = null;
		CenmamRepConfElementXunta pCenmamRepConfElementXunta = null;
		CenmamReportConfElements pCenmamReportConfElements = null;

		long loSize = elementData.getElementUpdateCount();
		long loIdElementXunta = 0;
		long loIdElement = 0;

		for (int i = 0; i < loSize; i++) {
			oElement = elementData.getElementUpdate(i);

			/* Actualizacion de CENMAM_REPORT_CONFEL_XUNTA */
			loIdElementXunta = oElement.getIdElementXunta();
			pCenmamRepConfElementXunta = CenmamRepConfElementXunta.read(conn, loIdElementXunta);
			// Nothing is updated for an entry whose Xunta row is missing. The base CONFEL row is
			// only read and changed when the Xunta row exists.
			if (pCenmamRepConfElementXunta != null) {
				loIdElement = oElement.getIdRepElement();
				pCenmamReportConfElements = CenmamReportConfElements.read(conn, loIdElement);
				// If the base row is missing, code and description are not applied, but the Xunta
				// row is still updated.
				if (pCenmamReportConfElements != null) {
					pCenmamReportConfElements.setElementCode(oElement.getElementCode());
					pCenmamReportConfElements.setElementDes(oElement.getElementDes());
				}
				pCenmamRepConfElementXunta.setLatitude(oElement.getLatitude());
				pCenmamRepConfElementXunta.setAltitude(oElement.getAltitude());
				pCenmamRepConfElementXunta.setLength(oElement.getLength());
				pCenmamRepConfElementXunta.setCardinalPoint1(oElement.getCardinalPoint1());
				pCenmamRepConfElementXunta.setCardinalPoint2(oElement.getCardinalPoint2());
				// The request's OptimistLock2 replaces the lock value read from the database
				// before the update.
				pCenmamRepConfElementXunta.setOptimistLock(oElement.getOptimistLock2());
				// As on insert, only a non-null, non-zero measure id replaces IdMeaPower.
				// Otherwise the stored value is kept.
				if (oElement.getIdMeasure() != null && oElement.getIdMeasure().longValue() != 0) {
					pCenmamRepConfElementXunta.setIdMeaPower(oElement.getIdMeasure());
				}
				pCenmamRepConfElementXunta.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmamRepConfElementXunta.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmamRepConfElementXunta.setUpdateProgram((new CenMamConfigReportXuntaService())
						.getClass().getName());
				pCenmamRepConfElementXunta.setUpdateUser(""
						+ states.getSession().getUser().getId());
				// The base row is updated before the Xunta row.
				if (pCenmamReportConfElements != null) {
					pCenmamReportConfElements.update(conn);
				}

				pCenmamRepConfElementXunta.update(conn);
			}

		}
	}

	/**
	 * 
	 * Actualiza los registros de CENMAM_REPORT_CONFMEAS_XUNTA.
	 * 
	 * @param measureData
	 *            Objeto para recoger la informacion del XML.
	 * @param conn
	 *            Objeto con la conexion a la base de datos.
	 * @param states
	 *            Objeto Control de los estados.
	 * @exception SQLException
	 *                error en la base de datos.
	 * @exception GcgcCorruptedRegisterException
	 *                error en el objeto.
	 * @exception InvalidRequest
	 *                error en el xml de entrada.
	 * @exception CenBusinessRuleException
	 *                error de negocio.
	 */
	private static void updateMeasures(
			ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.UpdateList measureData,
			Connection conn, ExecuteObject states) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		ICenMamConfigXuntaReportRequest.Global.CenMamReportMeasures.UpdateList.MeasuresUpdate oMeasure = null;
		CenmamRepConfMeasuresXunta pCenmamRepConfMeasuresXunta = null;

		long loSize = measureData.getMeasuresUpdateCount();
		long loIdMeasureXunta = 0;

		for (int i = 0; i < loSize; i++) {
			oMeasure = measureData.getMeasuresUpdate(i);

			/* Actualizacion de CENMAM_REPORT_CONFMEAS_XUNTA */
			loIdMeasureXunta = oMeasure.getIdMeasuresXunta();
			pCenmamRepConfMeasuresXunta = CenmamRepConfMeasuresXunta.read(conn, loIdMeasureXunta);
			// Only the Xunta measure table is updated. The base CONFMEAS row is not touched on
			// update, and a missing Xunta row is skipped.
			if (pCenmamRepConfMeasuresXunta != null) {
				pCenmamRepConfMeasuresXunta.setCodParameter(oMeasure.getCodParameter());
				pCenmamRepConfMeasuresXunta.setCodMethod(oMeasure.getCodMethod());
				pCenmamRepConfMeasuresXunta.setUnits(oMeasure.getUnits());
				pCenmamRepConfMeasuresXunta.setLimitUp(oMeasure.getLimitUp());
				pCenmamRepConfMeasuresXunta.setLimitDetection(oMeasure.getLimitDetection());
				pCenmamRepConfMeasuresXunta.setHeight(oMeasure.getHeight());
				// OptimistLock2 from the request is applied to the row just read before it is
				// updated.
				pCenmamRepConfMeasuresXunta.setOptimistLock(oMeasure.getOptimistLock2());
				// A null flag leaves the stored value unchanged. Otherwise 1 becomes true and
				// anything else becomes false.
				if (oMeasure.getCheckPower() != null) {
					if (oMeasure.getCheckPower().longValue() == 1) {
						pCenmamRepConfMeasuresXunta.setCheckPower(true);
					} else {
						pCenmamRepConfMeasuresXunta.setCheckPower(false);
					}
				}
				pCenmamRepConfMeasuresXunta.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmamRepConfMeasuresXunta.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmamRepConfMeasuresXunta
						.setUpdateProgram((new CenMamConfigReportXuntaService()).getClass()
								.getName());
				pCenmamRepConfMeasuresXunta.setUpdateUser(""
						+ states.getSession().getUser().getId());
				pCenmamRepConfMeasuresXunta.update(conn);
			}

		}
	}

	/******************************************************************************
	 * Constants
	 ******************************************************************************/

	/**
	 * Parameter passed when formatting the invalid xml message
	 */
	private static final int _INPUT = 0;

	/**
	 * Bussines error code to set in exceptions
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Error code for invalid xml
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Error code for not being able to make the action
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _OPERATION = "";

	/**
	 * Tabla
	 */
	private static final String _TABLE_NAME = "CENMAM_REPORT_CENTRAL";

	/**
	 * Error de registro corrupto.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

}
