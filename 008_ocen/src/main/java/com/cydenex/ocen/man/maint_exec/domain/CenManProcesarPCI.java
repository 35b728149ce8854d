/*
 * Processes one PCI maintenance request that arrives as an XML string and answers with a single
 * status string. gestionPCI rewrites the XML root, parses it into a request object and checks its
 * fields with validateXML, which uses getMsgError for its messages. It then applies the requested
 * action to the PCI row, its document and its advanced info. crearTestigo and the plant's
 * configured workflow actions run after those updates, and every write shares one non-auto-commit
 * connection that is committed at the end. The reply is "00" or "01" followed by a localized
 * message from the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPciAdvancedInfo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManGestionarPCIRequestDOMImpl;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManProcesarPCI {

	/**
	 * Built from a throwaway instance; used as the owner key when taking and freeing the pooled
	 * connection.
	 */
	private static final String CLASS_NAME = new CenManProcesarPCI().getClass()
			.getName();
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Compared with String.valueOf(request.getAccion()), so an action of 2 becomes "2" and matches
	 * ACTION_ACT_PCI.
	 */
	private static final String ACTION_NEW_PCI = "0";
	private static final String ACTION_ACT_STATE_PCI = "1";
	private static final String ACTION_ACT_PCI = "2";
	/**
	 * Entity code and action code used to filter CenmanAccionesEntidad rows, together with the
	 * OT's plant id.
	 */
	private static final String _COD_ENTIDAD_OPE = "PCI";
	private static final String _ACCION_PCI = "1";
	private static final String NOT_IMPLEMENTED = "notImplemented";
	private static final String NOK_ERR_PCI_NOEXISTS = "nokErrPciNoexists";
	private static final String OK_PCI = "okPCI";
	private static final String ERROR_SIZE_FIELD = "ErrorSizeField";
	private static final String ERROR_MANDATORY_FIELD = "ErrorMandatoryField";
	/**
	 * Pattern used to parse the optional planned start and end dates, for example "dd/MM/yyyy
	 * HH:mm" expects day, month, four-digit year, then hours and minutes.
	 */
	private static final String _FORMAT_FECHA_FH = "dd/MM/yyyy HH:mm";

	/**
	 * Returns a one-element list. The element starts with "00" plus the not-implemented or OK
	 * text, or with "01" plus an error message. Caught exceptions become "01" replies, while
	 * BusinessRuleException, GcqsQuerySystemException and runtime exceptions propagate to the
	 * caller.
	 */
	public static List<String> gestionPCI(String xml)
			throws BusinessRuleException, GcqsQuerySystemException {

		ArrayList<String> out = new ArrayList<String>();

		// Objetos generales
		String xmlAux = null;
		String xmlFinal = null;
		String msgError = null;
		Long idMessResult = null;
		CenManBatchSessionObject sessionObject = null;

		// Reused across the loop iterations to hold the current configured action and its workflow
		// definition.
		CenmanAccionesEntidad pactionent = null;
		CenbdtWfAction paction = null;
		// Accumulators handed to crearTestigo; they start empty on every call, so lstCodigosSap
		// reaches the testigo helper still empty.
		long idOt = 0;
		List lstCodDocumSap = new ArrayList();
		List lstCodigosSap = new ArrayList();
		List lstIdDocum = new ArrayList();
		Map<String, String> mapOtAuxDoc = new HashMap<String, String>();
		// Local instance, so the non-thread-safe SimpleDateFormat is not shared between calls.
		SimpleDateFormat sdfFecha = new SimpleDateFormat(_FORMAT_FECHA_FH,
				Locale.getDefault());

		String action = null;

		// Preprocesado del XML: se escapan los '&' y se adapta la raiz
		xmlAux = xml.replaceAll("&", "&amp;");
		// Every '&' is escaped, so an input already holding "&amp;" ends up as "&amp;amp;". The
		// first opening and closing root tags are then swapped for a content root that carries
		// fixed method, session, user and locale attributes.
		xmlAux = xmlAux
				.replaceFirst(
						"<CenManGestionarPCI>",
						"<content method=\"gestionPCI\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\">");
		xmlAux = xmlAux.replaceFirst("</CenManGestionarPCI>", "</content>");
		xmlFinal = xmlAux;

		Log
				.getInstance().info(
						"Procesando XML, XML Recibido:" + xmlFinal);

		// Cargo el fichero de propiedades
		ResourceBundle bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
						CenManEmInterfacesDataHelper.getInstance()
								.getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance()
								.getCountryCode()));

		// Obtengo la conexion a BBDD
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,
				CLASS_NAME);

		// Auto-commit is switched off so the PCI updates, the testigo and every workflow action
		// commit together. Any caught exception skips the commit.
		try {

			conn.setAutoCommit(false);
			// The batch session object is given this same connection, so helpers that use it take
			// part in the same transaction.
			sessionObject = CenManBatchRequestsHelper
					.obtainObjectWithoutConn();
			sessionObject.setConnection(conn);

			// Paso el XML a un objeto de la clase que creamos para leerlo
			Document document = DOMHelper.stringToDOM(xmlFinal);
			CenManGestionarPCIRequestDOMImpl request = new CenManGestionarPCIRequestDOMImpl(
					document);

			// Obtengo posibles errores del XML
			msgError = validateXML(request, bundle);

			// Validation stops at the first bad field. If it fails, no action runs and the error
			// goes straight to the reply.
			if (null != request && msgError == null) {
				Date dateToday = new Date(new java.util.Date().getTime());
				// Validation guarantees a single character here, so any action other than "0", "1"
				// or "2" (for example "3") falls to the final else.
				action = String.valueOf(request.getAccion());
				// Comprobamos que accion vamos a ejecutar
				// La accion 0 de momento no esta implementada
				if (ACTION_NEW_PCI.equals(action)) {
					Log
							.getInstance().trace(
									"Acci\u00ef\u00bf\u00bdn no implementada: "
											+ ACTION_NEW_PCI);
					// Result code 0 makes the reply "00" plus the not-implemented text.
					idMessResult = new Long(0);

					// Actualizar estado del PCI:
				} else if (ACTION_ACT_STATE_PCI.equals(action)) {
					Log
							.getInstance().trace(
									"Acci\u00ef\u00bf\u00bdn actualizar estado: "
											+ ACTION_ACT_STATE_PCI);
					// Busco si hay algun PCI con el codigo
					Vector dataList = CenmanEmOtPciBasicData.search(conn,
							"COD_PCI = '" + request.getCodigo().replace("'", "''") + "'", null);
					// The PCI is looked up by the request's codigo, with single quotes doubled so
					// that O'X becomes 'O''X' inside the SQL literal. Only the first matching row
					// is used.
					CenmanEmOtPciBasicData basicData = null;

					if (!dataList.isEmpty()) {
						// Obtengo el PCI
						basicData = (CenmanEmOtPciBasicData) dataList.get(0);
						idOt = basicData.getIdOt();
						// Actualizo el estado del PCI con el suyo nuevo
						basicData.setCodEstado(String.valueOf(request
								.getEstado()));
						// The estado and audit fields are written before the update, and the
						// testigo is built from the updated row.
						basicData.setUpdateDate(dateToday);
						basicData.setUpdateDateExtended(dateToday);
						basicData.setUpdateProgram(CenManProcesarPCI.class
								.getName());
						basicData.setUpdateUser(request.getUser().getId());
						basicData.update(conn);
						crearTestigo(sessionObject, lstCodDocumSap, lstCodigosSap,
								lstIdDocum, mapOtAuxDoc, conn, basicData);
						// The OT is searched by the PCI's id and the first row is taken; its plant
						// id selects which configured actions apply.
						List<?> otList = CenmanEmOrdenTrabajo.search(conn,
								"ID_OT = " + idOt, "");
						// Obtengo la OT relacionada con el PCI
						CenmanEmOrdenTrabajo ot = (CenmanEmOrdenTrabajo) otList
								.get(0);

						// Miro las acciones configuradas para el PCI en la planta
						List<?> lstAcciones = CenmanAccionesEntidad
										.search(conn,
												"COD_ENTIDAD = '"
														+ _COD_ENTIDAD_OPE
														+ "' AND COD_ACCION = "
														+ _ACCION_PCI
														+ " AND ID_SECUENCIAL_ELEMENTOS = "
														+ ot.getIdPlanta(),
												"orden");
						int numacciones = lstAcciones.size();

						Log
								.getInstance().info(
										"Acciones encontradas = " + numacciones);

						// Actions run in "orden" order. A configured entry whose workflow code has
						// no CenbdtWfAction row is skipped without error.
						for (int k = 0; k < numacciones; k++) {
							pactionent = (CenmanAccionesEntidad) lstAcciones
									.get(k);

							List<?> lstActions = CenbdtWfAction.search(conn,
									"COD_DEVELOP = '"
											+ pactionent.getCodAccionWf() + "'",
									null);
							// Busco en BDT para obtener todas las acciones.
							if (!lstActions.isEmpty()) {

								paction = (CenbdtWfAction) lstActions.get(0);

								Log.getInstance().info(
										"Ejecutando acciones: "
												+ paction.getCodDevelop());
								// Ejecuto la accion
								CenManAccionesWfHelper.ejecutarAccion(paction,
										ot, new Long(-1), sessionObject, "-1",
										"");

							}
						}
						// Result code 1 makes the reply "00" plus the OK text.
						idMessResult = new Long(1);
					} else {
						// A codigo with no PCI row produces an error reply; the transaction is
						// still committed, but nothing was written.
						msgError = bundle.getString(NOK_ERR_PCI_NOEXISTS);
					}
					// Actualizar datos del PCI
				} else if (ACTION_ACT_PCI.equals(action)) {
					Log
							.getInstance().trace(
									"Acci\u00ef\u00bf\u00bdn actualizar PCI: "
											+ ACTION_ACT_PCI);
					// Obtengo el PCI a partir de su codigo
					Vector dataList = CenmanEmOtPciBasicData.search(conn,
							"COD_PCI = '" + request.getCodigo().replace("'", "''") + "'", null);
					CenmanEmOtPciBasicData basicData = null;

					// Same lookup rule as in action 1, the first row whose COD_PCI equals codigo.
					// This branch also replaces the document, dates and advanced info.
					if (!dataList.isEmpty()) {
						basicData = (CenmanEmOtPciBasicData) dataList.get(0);
						idOt = basicData.getIdOt();
						basicData.setCodEstado(String.valueOf(request
								.getEstado()));

						// Obtengo el documento que quieren sustituir.
						Vector listDoc = CenbdtDocumentos.search(conn,
								"COD_DOCUM = '" + request.getDocCodigos().replace("'", "''")
										+ "'", null);
						// The document named by doc_codigos is only a source of bytes. Its content
						// is copied into the PCI's own document, and that happens only when the
						// PCI already points to a document with a positive id.
						if (!listDoc.isEmpty()) {
							CenbdtDocumentos doc = (CenbdtDocumentos) listDoc
									.get(0);
							if (!basicData.isNullIdDocum()
									&& basicData.getIdDocum() > 0) {
								CenbdtDocumentos docPCI = CenbdtDocumentos.read(
										conn, basicData.getIdDocum());
								// Le cambio el contenido por el del documento
								// recibido
								docPCI.setDocBytes(doc.getDocBytes());
								docPCI.setFecHorAct(dateToday);
								docPCI.setCodUsuarioAct(Long.toString(request
										.getUser().getId()));
								docPCI.setProgramaAct(CenManProcesarPCI.class
										.getName());
								docPCI.update(conn);
							}
						}

						// Cambio las fechas
						if (request.existsFechaFinPrev()) {
							// Each date is changed only if its element is present. A value that
							// does not match the pattern throws ParseException, which skips the
							// commit and yields an error reply.
							basicData.setFechaFin(new Date(sdfFecha.parse(
									request.getFechaFinPrev()).getTime()));
						}

						if (request.existsFechaInicioPrev()) {
							basicData.setFechaInicio(new Date(sdfFecha.parse(
									request.getFechaInicioPrev()).getTime()));
						}

						basicData.setUpdateDate(dateToday);
						basicData.setUpdateDateExtended(dateToday);
						basicData.setUpdateProgram(CenManProcesarPCI.class
								.getName());
						basicData.setUpdateUser(request.getUser().getId());
						// This single update writes both the new estado (set above) and the dates.
						basicData.update(conn);

						/* Campos de la tabla Avanzada */
						CenmanEmPciAdvancedInfo infoAvan = CenmanEmPciAdvancedInfo
								.read(conn, basicData.getIdPci());
						// Advanced info is optional; when no row exists for the PCI id, demand
						// number and observations from the request are ignored.
						if (infoAvan != null) {

							Log.getInstance().trace(
									"El PCI "
											+ basicData.getIdPci()
											+ " tiene informaci\u00ef\u00bf\u00bdn avanzada a actualizar");

							// The Long demand number is stored as text, so 123 is saved as "123".
							infoAvan.setNumDemanda(String.valueOf(request
									.getNumeroDemanda()));
							infoAvan
									.setObservaciones(request.getObservaciones());
							infoAvan.setUpdateDate(dateToday);
							infoAvan.setUpdateDateExtended(dateToday);
							infoAvan.setUpdateProgram(CenManProcesarPCI.class
									.getName());
							infoAvan.setUpdateUser(request.getUser().getId());
							infoAvan.update(conn);
						}

						// The testigo is built after the document bytes have changed, so it is
						// based on the updated content.
						crearTestigo(sessionObject, lstCodDocumSap, lstCodigosSap,
								lstIdDocum, mapOtAuxDoc, conn, basicData);
						// From here on, the OT lookup and action loop behave exactly as in action
						// 1.
						List<?> otList = CenmanEmOrdenTrabajo.search(conn,
								"ID_OT = " + idOt, "");
						// Obtengo la OT relacionada con el PCI
						CenmanEmOrdenTrabajo ot = (CenmanEmOrdenTrabajo) otList
								.get(0);

						// Miro las acciones configuradas para el PCI en la planta
						List<?> lstAcciones = CenmanAccionesEntidad
										.search(conn,
												"COD_ENTIDAD = '"
														+ _COD_ENTIDAD_OPE
														+ "' AND COD_ACCION = "
														+ _ACCION_PCI
														+ " AND ID_SECUENCIAL_ELEMENTOS = "
														+ ot.getIdPlanta(),
												"orden");
						int iNumAcciones = lstAcciones.size();

						Log
								.getInstance().info(
										"Acciones encontradas = "
												+ iNumAcciones);

						for (int k = 0; k < iNumAcciones; k++) {
							pactionent = (CenmanAccionesEntidad) lstAcciones
									.get(k);

							List<?> lstActions = CenbdtWfAction.search(conn,
									"COD_DEVELOP = '"
											+ pactionent.getCodAccionWf() + "'",
									null);
							// Busco en BDT para obtener todas las acciones.
							if (!lstActions.isEmpty()) {

								paction = (CenbdtWfAction) lstActions.get(0);

								Log.getInstance().info(
										"Ejecutando acciones: "
												+ paction.getCodDevelop());
								// Ejecuto la accion
								CenManAccionesWfHelper.ejecutarAccion(paction,
										ot, new Long(-1), sessionObject, "-1",
										"");

							}
						}
						idMessResult = new Long(1);
					} else {
						msgError = bundle.getString(NOK_ERR_PCI_NOEXISTS);
					}
				} else {
					// Unknown actions reuse the "PCI does not exist" message.
					msgError = bundle.getString(NOK_ERR_PCI_NOEXISTS);
				}
			}

			// Commit happens only when the try block runs to its end, including the
			// validation-error and not-found cases.
			conn.commit();
		} catch (InvalidRequest ex) {
			// The exception text becomes the reply message after "01".
			Log.getInstance().error(ex.getMessage());
			msgError = ex.getMessage();
		} catch (SQLException ex) {
			// The full stack trace is logged as an error and the message is logged again at info
			// level.
			Log.getInstance()
					.error(Exception_helper.getStackTrace(ex)
							);
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
			msgError = e.getMessage();
		} catch (ParseException pe) {
			Log.getInstance().info(pe.getMessage());
			msgError = pe.getMessage();
		} finally {
			try {
				if (null != conn) {
					// Rollback discards any uncommitted work left by an exception. After a
					// successful commit there is nothing left to undo.
					conn.rollback();
					conn.close();
					if (!conn.isClosed()) {
						Pool.getInstance().freeConnection(_DB_PROFILE,
								CLASS_NAME, conn);
						conn.close();
					}
				}
			} catch (SQLException ex) {
				Log.getInstance().error(ex.getMessage());
				msgError = ex.getMessage();
			}
		}

		// Preparo la salida
		StringBuffer strXmlVuelta = null;
		// When msgError is null, one of the action branches has set idMessResult to 0 or 1, so it
		// is not read as null here.
		if (null == msgError) {
			strXmlVuelta = new StringBuffer("00");
			if (idMessResult.longValue() == 0) {
				strXmlVuelta.append(bundle.getString(NOT_IMPLEMENTED));
			}
			if (idMessResult.longValue() == 1) {
				strXmlVuelta.append(bundle.getString(OK_PCI));
			}
		} else {
			// Error reply example: a missing codigo yields "01" followed by the mandatory-field
			// message with "codigo" filled in.
			strXmlVuelta = new StringBuffer("01");
			strXmlVuelta.append(msgError);
		}
		Log.getInstance().info("XML Vuelta:" + strXmlVuelta);
		out.add(strXmlVuelta.toString());
		return out;

	}

	/**
	 * Reads the PCI's OT and its document, and continues only when both exist. It records that one
	 * document in the shared map and lists, builds a one-element PCI id list and creates the
	 * testigo for the OT's plant. It then updates the OT's semaphore through the session.
	 */
	private static void crearTestigo(CenManBatchSessionObject sessionObject,
			List lstCodDocumSap, List lstCodigosSap, List lstIdDocum,
			Map<String, String> mapOtAuxDoc, Connection conn,
			CenmanEmOtPciBasicData basicData) throws SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException,
			GcqsQuerySystemException {
		// Local to each call, so each testigo is created for exactly this PCI.
		List lstPci = new ArrayList();
		// Obtengo la OT del PCI
		CenmanEmOrdenTrabajo ordenTrabajo = CenmanEmOrdenTrabajo.read(conn,
				basicData.getIdOt());

		// Obtengo el documento del PCI
		CenbdtDocumentos doc = CenbdtDocumentos.read(conn,
				basicData.getIdDocum());

		// When either the OT or the document is missing, nothing is recorded and no testigo or
		// semaphore update happens.
		if (ordenTrabajo != null && doc != null) {

			// The map is keyed by document code, with the document id as text, which is the same
			// value added to lstIdDocum.
			mapOtAuxDoc.put(doc.getCodDocum(), String.valueOf(doc.getIdDocum()));
			lstCodDocumSap.add(doc.getCodDocum());
			lstIdDocum.add(String.valueOf(doc.getIdDocum()));
			lstPci.add(String.valueOf(basicData.getIdPci()));

			// Creo el testigo
			CenManEmCrearTestigoDigitHelper
					.crearTestigo(ordenTrabajo, String.valueOf(ordenTrabajo
							.getIdPlanta()), lstCodDocumSap, lstCodigosSap,
							lstIdDocum, mapOtAuxDoc, lstPci, sessionObject);

			// Actualizo el semaforo de la OT
			CenManAccionesWfHelper5.updateSemaforo(ordenTrabajo, -1L, conn,
					sessionObject.getSession());

		}
	}

	/**
	 * Metodo que valida el XML.
	 * 
	 * @param request
	 * @param bundle
	 * @return mensaje de error
	 * @throws InvalidRequest
	 */
	private static String validateXML(
			CenManGestionarPCIRequestDOMImpl request, ResourceBundle bundle)
			throws InvalidRequest {
		// Checks fields in a fixed order and returns the message for the first failure, or null
		// when every field passes. Later checks are skipped once booContinuar turns false.
		String msgError = null;
		String fieldName = "";
		String fieldValue = "";
		Long fieldValueLong = null;
		boolean booContinuar = true;

		// Accion
		fieldName = "accion";
		fieldValueLong = request.getAccion();
		// accion must have exactly one character in its decimal text, so 12 or -1 fail the size
		// check.
		if (null == fieldValueLong) {
			msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
		} else if (fieldValueLong.toString().length() != 1) {
			msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
		}
		if (null != msgError) {
			booContinuar = false;
		}

		// Codigo
		if (booContinuar) {
			fieldName = "codigo";
			// codigo and cod_pci allow at most 25 characters each; codigo is the value used for
			// the PCI lookup.
			fieldValue = request.getCodigo();
			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 25) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// Cod_PCI
		if (booContinuar) {
			fieldName = "cod_pci";
			fieldValue = request.getCodPci();
			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 25) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// Tipo PCI
		if (booContinuar) {
			fieldName = "tipo_pci";
			// tipo_pci allows at most one character in its decimal text, so 7 passes and 10 fails.
			fieldValueLong = request.getTipoPci();
			if (null == fieldValueLong) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValueLong.toString().length() > 1) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// Numero Demanda
		if (booContinuar) {
			fieldName = "numero_demanda";
			// numero_demanda allows up to 15 characters of decimal text, counting a minus sign.
			fieldValueLong = request.getNumeroDemanda();
			if (null == fieldValueLong) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValueLong.toString().length() > 15) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// Estado
		if (booContinuar) {
			// estado allows at most 4 characters.
			fieldName = "estado";
			fieldValue = request.getEstado();
			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 4) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// DOC_Cod_PCI
		if (booContinuar) {
			// doc_cod_pci and doc_codigos each allow up to 100 characters; doc_codigos names the
			// source document used by action 2.
			fieldName = "doc_cod_pci";
			fieldValue = request.getDocCodPci();
			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 100) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// DOC_Codigos
		if (booContinuar) {
			fieldName = "doc_codigos";
			fieldValue = request.getDocCodigos();
			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 100) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
			if (null != msgError) {
				booContinuar = false;
			}
		}

		// Null means the request passed every check.
		return msgError;
	}

	/**
	 * Metodo para obtener el mensaje de error.
	 * 
	 * @param fieldName
	 * @param bundle
	 * @param errorCode
	 * @return mensaje de error formateado con el nombre del campo
	 */
	private static String getMsgError(String fieldName, ResourceBundle bundle,
			String errorCode) {
		// The field name is passed as argument 0 of the bundle pattern for errorCode.
		Object[] obInputArgs = { fieldName };
		return java.text.MessageFormat.format(bundle.getString(errorCode),
				obInputArgs);
	}

}
