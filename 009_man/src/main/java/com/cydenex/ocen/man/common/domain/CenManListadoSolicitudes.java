/*
 * Serves a listing of maintenance requests by matching the requesting user to a personnel record,
 * then taking a sequential element id from that person's first node entry (1 if there is none). It
 * runs the named query CENMAN_MET_LISTADO_SOLIC with a filter flag, the person's service code, the
 * request language and that id. Depending on the request's counter flag, it either maps rows into
 * request entries or counts them; row mapping needs a non-empty service code, counting does not.
 * executeBusiness forwards to executeBusinessImpl, which stores the result on the execution object
 * for getResult to return. Framework and database errors are rethrown as business rule exceptions
 * with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoSolicitudesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoSolicitudesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoSolicitudesResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Servicio CenManListadoSolicitudes
 */

public class CenManListadoSolicitudes extends CenManStandardService
{

	/** Para convertir a cadena */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}


	protected void executeBusiness (		ExecuteObject							xcueoExecuteObject 	)
    throws		CenBusinessRuleException		{


		// The service entry point only forwards to the private implementation.
		executeBusinessImpl (xcueoExecuteObject);
	} //-- execute

	private void executeBusinessImpl(ExecuteObject xcueoExecuteObject)
			throws CenBusinessRuleException {

		// Definimos los objetos que se usaran durante la ejecucion del servicio
		ICenManListadoSolicitudesRequest requestObjeto = (ICenManListadoSolicitudesRequest) xcueoExecuteObject
				.getRequest();
		// Stays null when no personnel matches, when listing is asked for with an empty service
		// code, or when the counter flag is neither 0 nor 1.
		ICenManListadoSolicitudesResult resultObjeto = null;

		// Inicializacion del Logger
		String strClassName = getClass().getName();
		// The logger is fetched again on each call and kept in the instance field, which only this
		// method uses.
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);

		try {
			String stQuery = "CENMAN_MET_LISTADO_SOLIC";
			Vector vecResults = null;
			Vector vecArgumentsValues = null;
			Vector vecArgumentsForQuery = null;
			GcqsQuerySystem querySystem = null;
			// 1 (_LISTADO) asks for full rows, 0 (_CONTADOR) for only the row count.
			int isListado = requestObjeto.getContador();
			int filtrarList = 0;
			Vector vecAux = new Vector();
			long isSecuencialElem = 1L; // Valor por defecto si el personal no tiene nodo

			// Se escapan las comillas del usuario dentro del filtro
			Vector listPers = CenmanPersonal.search(
					xcueoExecuteObject.getConnection(),
					"COD_PERSONAL = '" + String.valueOf(requestObjeto.getUsuario()).replace("'", "''") + "'",
					null);

			// If no personnel row matches, the queries are skipped and control goes straight to
			// the commit with no business object set; with several matches only the first is used.
			if (null != listPers && listPers.size() > 0) {
				CenmanPersonal pers = (CenmanPersonal) listPers.get(0);

				// Node entries are looked up by the personnel id taken from the first match.
				List<CenmanPersNodo> perNodo = CenmanPersNodo.search(
						xcueoExecuteObject.getConnection(),
						"ID_PERSONAL = " + pers.getIdPersonal(),
						null);

				// The service code drives both the filter flag and whether listing mode reads any
				// rows.
				String codServicio = pers.getCodServicio();

				// With several node entries only the first one's id is used; with none the default
				// of 1 stays.
				if (!perNodo.isEmpty()) {
					isSecuencialElem = perNodo.get(0).getIdSecuencialElementos();
				}

				// A null or empty service code leaves the filter flag at 0.
				if (null != codServicio && !codServicio.equals("")) {
					filtrarList = 1;
				}

				// Four positional arguments are added to a vector with initial capacity 3, which
				// grows as needed: flag, service code, language, node id, for example ["1", "S1",
				// "es", "7"]; a null service code is sent as the text "null" by String.valueOf.
				vecArgumentsForQuery = new java.util.Vector(3);
				vecArgumentsForQuery.add(String.valueOf(filtrarList));
				vecArgumentsForQuery.add(String.valueOf(codServicio));
				vecArgumentsForQuery.add(requestObjeto.getLang());
				vecArgumentsForQuery.add(String.valueOf(isSecuencialElem));

				vecArgumentsValues = new java.util.Vector(1);
				vecArgumentsValues.add(vecArgumentsForQuery);

				querySystem = new GcqsQuerySystem(stQuery,
						vecArgumentsValues,
						requestObjeto.getUser().getId(),
						requestObjeto.getUser().getName(),
						requestObjeto.getProfile().getId(),
						requestObjeto.getLanguage().toString(),
						requestObjeto.getCountry().toString());
				querySystem.setConnection(xcueoExecuteObject.getConnection());
				// The query runs in both modes, before the mode is checked.
				querySystem.execute();

				if (isListado == _LISTADO) {

					resultObjeto = new CenManListadoSolicitudesResultDOMImpl();

					// In listing mode without a service code the query has already run, but no row
					// is read and no business object is set.
					if (null != codServicio && !codServicio.equals("")) {

						filtrarList = 1;

						// The first element of getResults is expected to hold the ResultSet at
						// index 1.
						vecResults = querySystem.getResults();
						vecAux = (Vector) vecResults.elementAt(0);
						ResultSet rs = (ResultSet) vecAux.elementAt(1);

						while (rs.next()) {

							ICenManListadoSolicitudesResult.Solicitud solicitud = new ICenManListadoSolicitudesResult.Solicitud();

							// Text columns are copied as they are, and a SQL NULL leaves the
							// property null.
							if (null != rs.getString("COD_FUNCIONAL")) {
								solicitud.setCodFuncional(rs
										.getString("COD_FUNCIONAL"));
							} else {
								solicitud.setCodFuncional(null);
							}

							if (null != rs.getString("DES_PRIORIDAD")) {
								solicitud.setCriticidad(rs
										.getString("DES_PRIORIDAD"));
							} else {
								solicitud.setCriticidad(null);
							}

							if (null != rs.getString("DES_SOLICITUD")) {
								solicitud.setDescripcion(rs
										.getString("DES_SOLICITUD"));
							} else {
								solicitud.setDescripcion(null);
							}

							if (null != rs
									.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
								solicitud.setEmplzPadre(rs
										.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
							} else {
								solicitud.setEmplzPadre(null);
							}

							if (null != rs.getString("DES_EQUIPO_TBJO")) {
								solicitud.setEquipTrabajo(rs
										.getString("DES_EQUIPO_TBJO"));
							} else {
								solicitud.setEquipTrabajo(null);
							}

							if (null != rs.getString("FEC_SOLICITUD")) {
								solicitud.setFecSolicitud(rs
										.getString("FEC_SOLICITUD"));
							} else {
								solicitud.setFecSolicitud(null);
							}

							if (null != rs.getString("NUM_SOLICITUD")) {
								solicitud.setIdEntity(rs
										.getString("NUM_SOLICITUD"));
							} else {
								solicitud.setIdEntity(null);
							}

							// lista_ots_vivas holds '#'-separated values, and only the first two
							// become OtRelac1 and OtRelac2; for example "A#B#C" gives A and B, and
							// "A" gives A and null.
							String[] items = null;

							if (null != rs.getString("lista_ots_vivas")) {
								items = rs.getString("lista_ots_vivas").split(
										"#");
							}

							if (null != items && items.length > 0) {
								solicitud.setOtRelac1(items[0]);
							} else {
								solicitud.setOtRelac1(null);
							}

							if (null != items && items.length > 1) {
								solicitud.setOtRelac2(items[1]);
							} else {
								solicitud.setOtRelac2(null);
							}

							if (null != rs.getString("DES_SERV_EJEC")) {
								solicitud.setServEjec(rs
										.getString("DES_SERV_EJEC"));
							} else {
								solicitud.setServEjec(null);
							}

							if (null != rs.getString("DES_SERV_SOLIC")) {
								solicitud.setServSolic(rs
										.getString("DES_SERV_SOLIC"));
							} else {
								solicitud.setServSolic(null);
							}

							if (null != rs.getString("DES_ESTADO")) {
								solicitud.setState(rs.getString("DES_ESTADO"));
							} else {
								solicitud.setState(null);
							}

							if (null != rs.getString("DES_TIPO_ELEMENTO")) {
								solicitud.setTipEntity(rs
										.getString("DES_TIPO_ELEMENTO"));
							} else {
								solicitud.setTipEntity(null);
							}

							if (null != rs.getString("TIPO")) {
								solicitud.setTipRegistro(rs.getString("TIPO"));
							} else {
								solicitud.setTipRegistro(null);
							}

							if (null != rs.getString("DES_TIPO_TBJO")) {
								solicitud.setTipTrabajo(rs
										.getString("DES_TIPO_TBJO"));
							} else {
								solicitud.setTipTrabajo(null);
							}

							// Entries are added in the order the query returns rows.
							resultObjeto.addSolicitud(solicitud);
						}

						// Stored here so that getResult can return it after this method finishes.
						xcueoExecuteObject.setBusinessObject(resultObjeto);

						logger.trace("Devolvemos el listado de solicitudes");

					}
				} else if (isListado == _CONTADOR) {

					// Counting mode does not depend on the service code, so it also runs when the
					// filter flag is 0.
					resultObjeto = new CenManListadoSolicitudesResultDOMImpl();

					vecResults = querySystem.getResults();
					vecAux = (Vector) vecResults.elementAt(0);
					ResultSet rs = (ResultSet) vecAux.elementAt(1);

					int cont = 0;
					// Walks the whole ResultSet only to count it; for example five rows give a
					// counter of 5.
					while (rs.next()) {
						cont++;
					}

					resultObjeto.setContadorSol(cont);
					xcueoExecuteObject.setBusinessObject(resultObjeto);

					logger.trace("Devolvemos el contador de solicitudes");

				}

			}
			// ---------------------------------------------------------------------------

			xcueoExecuteObject.commit();
			// Reached after the commit on every path without an exception, including the one where
			// no personnel matched.
			logger.trace("Fin del servicio " + strClassName);
		} // -- end-try

		catch (InvalidRequest e) {
			// Malformed request XML: the bundle message is formatted with _INPUT (0) as its
			// argument.
			String strKEY = _INVALID_XML_FORMAT;
			String strMESSAGE = String_helper.format(
					xcueoExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);
		}

		catch (InvalidResult e) {
			// Uses the same message key as for a bad request, but the bundle text is passed
			// unformatted.
			String strKEY = _INVALID_XML_FORMAT;
			String strMESSAGE = xcueoExecuteObject
					.getBundleValue(_INVALID_XML_FORMAT);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);
		} catch (GcqsQuerySystemException e) {

			// Query framework failures and JDBC failures share one message key, formatted with
			// this class's name.
			String strKEY = "ErrorWhileOperatingDatabase";
			String strMESSAGE = String_helper.format(xcueoExecuteObject
					.getBundleValue("ErrorWhileOperatingDatabase"), this
					.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase",
					strMESSAGE);
		} catch (SQLException e) {

			String strKEY = "ErrorWhileOperatingDatabase";
			String strMESSAGE = String_helper.format(xcueoExecuteObject
					.getBundleValue("ErrorWhileOperatingDatabase"), this
					.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase",
					strMESSAGE);
		}
	} // -- executeBusinessImpl

	/**
	 * Devuelve el resultado guardado en el objeto de ejecucion.
	 */
	protected Result getResult (		ExecuteObject							xcueoExecuteObject 	)
    throws		CenBusinessRuleException		{

		// Returns what executeBusinessImpl stored; the cast assumes it is a request listing
		// result.
		ICenManListadoSolicitudesResult resultObjeto = 
		(ICenManListadoSolicitudesResult)xcueoExecuteObject.getBusinessObject ();
		return resultObjeto;
	}//-- getResult


	//----------------------------------------------------------//
	// private static fields //
	//----------------------------------------------------------//
   	private static final int _INPUT              		= 0;
   	/**
   	 * Business error code attached to every converted exception.
   	 */
   	private static final int _ERROR_BUSSINES_CODE 	= -100;
  	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  	/**
  	 * Values of the request's counter flag that pick listing or counting.
  	 */
  	private static final int _LISTADO              		= 1;
   	private static final int _CONTADOR              	= 0;

	//----------------------------------------------------------//
	// end of private static fields //
	//----------------------------------------------------------//


	//----------------------------------------------------------//
	// private instance fields //
	//----------------------------------------------------------//
  private Log logger = null;
	//----------------------------------------------------------//
	// end of private instance fields //
	//----------------------------------------------------------//

}// Fin clase CenManListadoSolicitudes
