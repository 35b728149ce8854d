/*
 * Pushes state changes of an unavailability record (CenopeGestIndInst) out to two external
 * interfaces, one for each kind of linked intervention request. Each public entry point loads the
 * intervention requests whose ID_IND_INST matches the unavailability. For each request it builds a
 * payload and hands it to CenBdiInterfaceLaunchHelper.launchInterfaceByName: type "N" goes to
 * TIBPINT023 and type "O" goes to TIBPINT026. sendNotification does this only for a fixed set of
 * old/new state pairs, while deleteInd first unlinks and updates every request and then notifies
 * without any state check. Checked failures are logged and never rethrown.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenOpeRqHeaderData;
import com.cydenex.ocen.operacion.persistence.CenopeGestIndInst;
import com.cydenex.ocen.operacion.persistence.CenopeGestSolIntv;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds only static methods and constants, so calls from different requests share no state apart
 * from the connection or header each one passes in.
 */
public class CenOpeIntTibcoUpdIndHelper {

	/**
	 * The interface name and argument name are passed to the launcher as a pair, and the argument
	 * name labels the single payload in the parallel lists built below.
	 */
	final static String _NOMBRE_INTERFAZ_26 = "TIBPINT023";
	final static String _NOMBRE_ARGUMENTO_26 = "IPNETDEGE";
	/**
	 * This is the pair used for ODM requests, in the same way as the network pair above.
	 */
	final static String _NOMBRE_INTERFAZ_34 = "TIBPINT026";
	final static String _NOMBRE_ARGUMENTO_34 = "OPMIDDEGE";
	/**
	 * These are the values of getTipoOperacion() that choose the target: N sends a request to the
	 * network interface, O to the ODM one, and any other value means the request is skipped.
	 */
	final static String _TYPE_NETWORK = "N";
	final static String _TYPE_ODM = "O";
	
	/**
	 * Prefix for every log line this class writes.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper" + CenOpeIntTibcoUpdIndHelper.class.getSimpleName();

	/**
	 * Metodo que notifica a las interfaces TIBPINT023 / TIBPINT026 el cambio de estado de la indisponibilidad
	 * @param object
	 * @param indisponibilidad
	 * @param oldEstado
	 */
	public static void sendNotification(final ExecuteObject object, CenopeGestIndInst indisponibilidad, String oldEstado) {
		
		// Filter for CenopeGestSolIntv.search that selects the intervention requests linked to
		// this unavailability through its id.
		String where = "ID_IND_INST = " + indisponibilidad.getIdIndInst();
		
		// A null oldEstado is treated as a new record and is always notified. Otherwise only eight
		// old-to-new pairs pass, for example Concordata to InCorso or Rifiuta to Proposta.
		// Concordata to Realizzata is not listed, so it sends nothing. Each pair calls equals on
		// the CenOpeShared constant, so a null getCodEstado() just fails the match.
		try {
			//Solo se notifican determinadas transiciones de estado.
			if (null == oldEstado || 
					(CenOpeShared.getCodIndispPropostaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispRichiestaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispLettaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispConcordataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispConcordataStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispInCorsoStatus().equals(indisponibilidad.getCodEstado())) || 
					(CenOpeShared.getCodIndispConcordataStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispInCorsoStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispRealizzattaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRifiuta().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRifiuta().equals(oldEstado) 
							&& CenOpeShared.getCodIndispPropostaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRichiestaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado()))) {
					

				//Buscamos las solicitudes de intervención asociadas a la indisponibilidad.
				Vector vSolicitudes = CenopeGestSolIntv.search(object.getConnection(), where, null);
				//Lanzamos la interfaz
				for (int i = 0; i < vSolicitudes.size(); i++) {
					CenopeGestSolIntv solicitud = (CenopeGestSolIntv)vSolicitudes.get(i);
					// The two checks are independent, but one type value can match at most one of
					// them, so each request triggers at most one launch.
					if (_TYPE_NETWORK.equals(solicitud.getTipoOperacion()))
						sendNetworkNotification(object, indisponibilidad, solicitud);
					if (_TYPE_ODM.equals(solicitud.getTipoOperacion()))
						sendOdmNotification(object, indisponibilidad, solicitud);
				}
			}
		} catch (SQLException sqle) {
			// Search failures are logged and swallowed, so the caller gets no signal that nothing
			// was sent.
			Log.getInstance().error(_CLASS_NAME + " --> " + sqle.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	/**
	 * Metodo que notifica a las interfaces TIBPINT023 / TIBPINT026 el cambio de estado de la indisponibilidad
	 * @param header
	 * @param indisponibilidad
	 * @param oldEstado
	 */
	public static void sendNotification(final CenOpeRqHeaderData header, CenopeGestIndInst indisponibilidad, String oldEstado) {
		
		// Uses the same transition filter and dispatch as the ExecuteObject overload, but the
		// connection comes from the header, and the header is passed on as it is instead of being
		// rebuilt for each request.
		String where = "ID_IND_INST = " + indisponibilidad.getIdIndInst();
		
		try {

			//Solo se notifican determinadas transiciones de estado.
			if (null == oldEstado || 
					(CenOpeShared.getCodIndispPropostaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispRichiestaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispLettaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispConcordataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispConcordataStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispInCorsoStatus().equals(indisponibilidad.getCodEstado())) || 
					(CenOpeShared.getCodIndispConcordataStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispInCorsoStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispRealizzattaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRifiuta().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRifiuta().equals(oldEstado) 
							&& CenOpeShared.getCodIndispPropostaStatus().equals(indisponibilidad.getCodEstado())) ||
					(CenOpeShared.getCodIndispRichiestaStatus().equals(oldEstado) 
							&& CenOpeShared.getCodIndispAnnulataStatus().equals(indisponibilidad.getCodEstado()))) {
				
				//Buscamos las solicitudes de intervención asociadas a la indisponibilidad.
				Vector vSolicitudes = CenopeGestSolIntv.search(header.getConn(), where, null);
				//Lanzamos la interfaz
				for (int i = 0; i < vSolicitudes.size(); i++) {
					CenopeGestSolIntv solicitud = (CenopeGestSolIntv)vSolicitudes.get(i);
					if (_TYPE_NETWORK.equals(solicitud.getTipoOperacion()))
						sendNetworkNotification(header, indisponibilidad, solicitud);
					if (_TYPE_ODM.equals(solicitud.getTipoOperacion()))
						sendOdmNotification(header, indisponibilidad, solicitud);
				}
			}

		} catch (SQLException sqle) {
			Log.getInstance().error(_CLASS_NAME + " --> " + sqle.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	
	/**
	 * Metodo que envia a la interfaz TIBPINT023 los datos de la indisponibilidad de una network
	 * @param object
	 * @param indisponibilidad
	 * @param solicitud
	 */
	private static void sendNetworkNotification(final ExecuteObject object, CenopeGestIndInst indisponibilidad, CenopeGestSolIntv solicitud) {

		// Builds the payload for TIBPINT023: the network code and internal operation code come
		// from the request, and the dates, code and state come from the unavailability.
		CenTibSapPsIpNetDegeAddData data = new CenTibSapPsIpNetDegeAddData();
		data.setCodNetwork(solicitud.getCodigo());
		data.setNetworkOperation(solicitud.getCodigoInterno());
		// Sends the request id as a decimal string, so 1234 becomes "1234".
		data.setCodRdl(new Long(solicitud.getIdSolIntv()).toString());
		data.setFecHorIniIndisp(indisponibilidad.getFecIniTs());
		data.setFecHorFinIndisp(indisponibilidad.getFecFinTs());
		data.setCodIndisp(indisponibilidad.getCodIndInst());
		// The state sent is the new one already set on the unavailability, not oldEstado.
		data.setEstadoIndisp(indisponibilidad.getCodEstado());

		try {			
			//Realizar invocación a la interfaz TIBPINT023.
			CenOpeRqHeaderData header = new CenOpeRqHeaderData(object.getRequest(), object.getConnection());
			ArrayList lstArguments = null;
			ArrayList lstArgumentsName = null;
			ArrayList lstResult = null;

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			// Arguments and names are parallel lists matched by index, and here each one holds a
			// single entry.
			lstArguments.add(data);
			lstArgumentsName.add(_NOMBRE_ARGUMENTO_26);

			// Each request gets its own call, so three network requests mean three separate
			// invocations of TIBPINT023.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header, _NOMBRE_INTERFAZ_26, lstArguments, lstArgumentsName);
			
		} catch (CenActionNotAllowedException e) {
			// Every catch only logs, so a failed launch for one request does not stop the caller's
			// loop over the remaining requests.
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (InvalidRequest e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	/**
	 * Metodo que envia a la interfaz TIBPINT023 los datos de la indisponibilidad de una network
	 * @param headerIn
	 * @param indisponibilidad
	 * @param solicitud
	 */
	private static void sendNetworkNotification(CenOpeRqHeaderData headerIn, CenopeGestIndInst indisponibilidad, CenopeGestSolIntv solicitud) {

		// Builds the same payload as the ExecuteObject overload; the caller's header is reused, so
		// no request object is read here.
		CenTibSapPsIpNetDegeAddData data = new CenTibSapPsIpNetDegeAddData();
		data.setCodNetwork(solicitud.getCodigo());
		data.setNetworkOperation(solicitud.getCodigoInterno());
		data.setCodRdl(new Long(solicitud.getIdSolIntv()).toString());
		data.setFecHorIniIndisp(indisponibilidad.getFecIniTs());
		data.setFecHorFinIndisp(indisponibilidad.getFecFinTs());
		data.setCodIndisp(indisponibilidad.getCodIndInst());
		data.setEstadoIndisp(indisponibilidad.getCodEstado());

		try {			
			//Realizar invocación a la interfaz TIBPINT023.
			
			ArrayList lstArguments = null;
			ArrayList lstArgumentsName = null;
			ArrayList lstResult = null;

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			lstArguments.add(data);
			lstArgumentsName.add(_NOMBRE_ARGUMENTO_26);

			// Launches with the header exactly as the caller supplied it.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerIn, _NOMBRE_INTERFAZ_26, lstArguments, lstArgumentsName);
			
		} catch (CenActionNotAllowedException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	/**
	 * Metodo que envia a la interfaz TIBPINT026 los datos de la indisponibilidad de un odm
	 * @param object
	 * @param indisponibilidad
	 * @param solicitud
	 */
	private static void sendOdmNotification(final ExecuteObject object, CenopeGestIndInst indisponibilidad, CenopeGestSolIntv solicitud) {

		// The ODM payload mirrors the network one, with the request's codes stored as the ODM code
		// and ODM operation.
		CenTibSapPmOdmPmidDegeAddData data = new CenTibSapPmOdmPmidDegeAddData();
		data.setCodOdm(solicitud.getCodigo());
		data.setOperacionOdm(solicitud.getCodigoInterno());
		data.setCodRdl(new Long(solicitud.getIdSolIntv()).toString());
		data.setFecHorIniIndisp(indisponibilidad.getFecIniTs());
		data.setFecHorFinIndisp(indisponibilidad.getFecFinTs());
		data.setCodIndisp(indisponibilidad.getCodIndInst());
		data.setEstadoIndisp(indisponibilidad.getCodEstado());

		try {
			//Realizar invocación a la interfaz TIBPINT026.
			CenOpeRqHeaderData header = new CenOpeRqHeaderData(object.getRequest(), object.getConnection());
			ArrayList lstArguments = null;
			ArrayList lstArgumentsName = null;
			ArrayList lstResult = null;

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			lstArguments.add(data);
			// This argument name goes with TIBPINT026 in the launch below.
			lstArgumentsName.add(_NOMBRE_ARGUMENTO_34);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header, _NOMBRE_INTERFAZ_34, lstArguments, lstArgumentsName);
			

		} catch (CenActionNotAllowedException e) {
			// As in the network variant, failures are logged so the caller's loop can continue.
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (InvalidRequest e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	/**
	 * Metodo que envia a la interfaz TIBPINT026 los datos de la indisponibilidad de un odm
	 * @param headerIn
	 * @param indisponibilidad
	 * @param solicitud
	 */
	private static void sendOdmNotification(CenOpeRqHeaderData headerIn, CenopeGestIndInst indisponibilidad, CenopeGestSolIntv solicitud) {

		// Same ODM payload as the ExecuteObject overload, sent with the caller's header.
		CenTibSapPmOdmPmidDegeAddData data = new CenTibSapPmOdmPmidDegeAddData();
		data.setCodOdm(solicitud.getCodigo());
		data.setOperacionOdm(solicitud.getCodigoInterno());
		data.setCodRdl(new Long(solicitud.getIdSolIntv()).toString());
		data.setFecHorIniIndisp(indisponibilidad.getFecIniTs());
		data.setFecHorFinIndisp(indisponibilidad.getFecFinTs());
		data.setCodIndisp(indisponibilidad.getCodIndInst());
		data.setEstadoIndisp(indisponibilidad.getCodEstado());

		try {
			//Realizar invocación a la interfaz TIBPINT026.
			
			ArrayList lstArguments = null;
			ArrayList lstArgumentsName = null;
			ArrayList lstResult = null;

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			lstArguments.add(data);
			lstArgumentsName.add(_NOMBRE_ARGUMENTO_34);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerIn, _NOMBRE_INTERFAZ_34, lstArguments, lstArgumentsName);
			

		} catch (CenActionNotAllowedException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}
	
	/**
	 * Desvincula de la indisponibilidad sus solicitudes de intervención y notifica cada una a su interfaz
	 * @param object
	 * @param indisponibilidad
	 */
	public static void deleteInd(final ExecuteObject object, CenopeGestIndInst indisponibilidad) {
		
		// Selects the requests still linked to this unavailability; each one in the result is
		// unlinked below.
		String where = "ID_IND_INST = " + indisponibilidad.getIdIndInst();
		
		try {

			//Buscamos las solicitudes de intervención asociadas a la indisponibilidad.
			Vector vSolicitudes = CenopeGestSolIntv.search(object.getConnection(), where, null);
			// There is no state-transition check here: every linked request is unlinked and then
			// notified.
			for (int i = 0; i < vSolicitudes.size(); i++) {
				CenopeGestSolIntv solicitud = (CenopeGestSolIntv)vSolicitudes.get(i);
				// Clearing ID_IND_INST detaches the request. The list was already loaded by the
				// search above, so the updates made in this loop do not change what is iterated.
				solicitud.setNullIdIndInst();
				// Sets the audit stamp: a java.sql.Date built from the current time in
				// milliseconds, followed by the acting user's id converted to text.
				solicitud.setFecHorAct(new Date(new java.util.Date().getTime()));
				solicitud.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				// The row is written before notifying. If update throws, the loop stops: earlier
				// requests stay unlinked and notified, and later ones are left linked and not
				// notified.
				solicitud.update(object.getConnection());
				// The notification still carries this unavailability's dates, code and state, even
				// though the request no longer points to it.
				if (_TYPE_NETWORK.equals(solicitud.getTipoOperacion()))
					sendNetworkNotification(object, indisponibilidad, solicitud);
				if (_TYPE_ODM.equals(solicitud.getTipoOperacion()))
					sendOdmNotification(object, indisponibilidad, solicitud);
			}

		} catch (SQLException sqle) {
			// Any of these failures ends the loop early and is only logged.
			Log.getInstance().error(_CLASS_NAME + " --> " + sqle.getMessage());
		} catch (InvalidRequest e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(_CLASS_NAME + " --> " + e.getMessage());
		}
	}

}
