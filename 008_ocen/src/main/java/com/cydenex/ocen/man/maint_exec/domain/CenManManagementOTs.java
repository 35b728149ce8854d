/*
 * Creates or updates maintenance work orders (OTs) from an XML batch message and returns a
 * one-element list holding a status-prefixed reply. manageOTs first normalises the XML, parses it
 * into a request and runs validateXML. For each OT it then inserts a new record or loads the
 * existing one by number, and fills it through the set* helpers. For new OTs, saveOperaciones
 * splits the operations into child OTs, one per work post. Permits, documents, radiological
 * permits and temporary-OT checks go to other helpers that share the same connection and the map
 * of child OTs. All OTs in a message share one transaction, committed once at the end, so a caught
 * failure discards every OT of the message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermRadio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPermRadiologicos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManListManageOTsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManListManageOTsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManListManageOTsRequest.Ot;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.json.simple.parser.ParseException;
import org.w3c.dom.Document;

public class CenManManagementOTs {

	/**
	 * Fully qualified class name. It is written as the update program on every row this class
	 * creates or changes, and it is the owner key used when borrowing and returning the pooled
	 * connection.
	 */
	private static final String CLASS_NAME = new CenManManagementOTs().getClass().getName();

	/**
	 * Pool profile of the single connection that manageOTs uses for the whole message.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Values of the request's tipo_ptr field. A match sets the matching flag on the OT and, for
	 * new OTs, triggers comprobarPermRadiologicos; only PTR can reuse existing permit links.
	 */
	private static final String PERMISO_RADIOLOGICO_VBPR = "VBPR";
	private static final String PERMISO_RADIOLOGICO_PTR = "PTR";
	/**
	 * Work-post key used by saveOperaciones when an operation has no puesto_trabajo, so all such
	 * operations are grouped under one child OT.
	 */
	private static final String PUESTO_DE_TRABAJO_VACIO = "PT_VACIO";

	/**
	 * Codes read from each OT's accion field. Validation limits accion to one numeric character; a
	 * code other than these four passes validation and takes the non-create path without saving
	 * documents.
	 */
	private static final long ACTION_NEW_OT = 1;
	private static final long ACTION_ASOC_DOCU = 2;
	private static final long ACTION_MODIFY_OT = 3;
	private static final long ACTION_ASOC_DOCU_NEWS = 4;

	/**
	 * Resource-bundle keys of error texts. Each text is a MessageFormat pattern whose first
	 * argument is the field name (see getMsgError).
	 */
	private static final String ERROR_SIZE_FIELD = "ErrorSizeField";
	private static final String ERROR_MANDATORY_FIELD = "ErrorMandatoryField";
	private static final String ERROR_FORMAT_FIELD = "ErrorFormatField";
	private static final String ERROR_NOT_EXISTS_FIELD = "ErrorNotExistsField";
	private static final String ERROR_NOT_EXISTS_OT = "ErrorNotExistsOT";
	private static final String ERROR_OT_ALREADY_EXISTS = "ErrorOTAlreadyExists";

	/**
	 * Resource-bundle keys of the success texts that fillXml picks from the last processed action.
	 */
	private static final String OK_CREATE_OT = "otCreateDone";
	private static final String OK_CREATE_DOCUMENTS = "documentsCreateDone";
	private static final String OK_UPDATE_OT = "otUpdateDone";

	/**
	 * Field names used both to select the validateFields branch and as the argument of the
	 * date-format error in getDateXML.
	 */
	private static final String FECHA_INICIO = "fecha_inicio";
	private static final String FECHA_FIN = "fecha_fin";

	/**
	 * Metodo para crear o modificar OT
	 * 
	 * @param xml
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	public static ArrayList<String> manageOTs(String xml) throws CenBusinessRuleException, GcqsQuerySystemException {

		ArrayList<String> out = new ArrayList<String>();
		String xmlAux = null;
		String xmlFinal = null;
		String msgError = null;

		CenManBatchSessionObject sessionObject = null;
		// Child OTs of the current OT, keyed by work post (codEquipTbjo). It is rebuilt for each
		// OT, either by saveOperaciones or by scanning child numbers, and is read by the permit,
		// document and radiological helpers.
		Map<String, CenmanEmOrdenTrabajo> mapOtAux = new HashMap<String, CenmanEmOrdenTrabajo>();
		// Shared by every OT of the message and never cleared here; saveDocuments receives it and
		// crearTestigo reads it.
		Map<String, String> mapOtAuxDoc = new HashMap<String, String>();
		List lstPaquetes = new ArrayList();

		boolean booPermCNC = false;
		// Plant ids configured as nuclear, separated by semicolons. An OT counts as nuclear when
		// its idPlanta, as text, equals one of them.
		String strNodosNuclear[] = CenManShared.getManIdCentralNuclear().split(";");
		List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
		boolean booNuclear = false;
		boolean booActGf = false;
		// Starts true and becomes false once any OT takes the create or modify path. It is not
		// reset per OT, so later document-only OTs in the same message also pass false to
		// checkOtTemporal.
		boolean booBorrar = true;
		// True only when a create request finds an existing planned OT with the GF motive. In that
		// case setComComSap takes the request's com_sap only if the stored value is set and true.
		boolean booExistsOt = false;

		Long action = null;

		// Every '&' is escaped before parsing, so the input is expected to carry raw ampersands.
		// An already escaped "&amp;" becomes "&amp;amp;".
		xmlAux = xml.replaceAll("&", "&amp;");

		// When the text "permisos" appears nowhere in the message, an empty permisos element is
		// added before every closing ot tag, so each OT carries a permit list.
		if (!xmlAux.contains("permisos")) {
			xmlAux = xmlAux.replace("</ot>", "<permisos/></ot>");
		}

		// Wraps the OTs in a content root that carries fixed session, user, language and profile
		// attributes; only the first ot tag gets this prefix. For example, "<ot>A</ot><ot>B</ot>"
		// ends as "<content ...><ot>A</ot><ot>B</ot></content>".
		xmlAux = xmlAux.replaceFirst("<ot>",
				"<content method=\"manageOTs\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" "
						+ "language=\"es\" country=\"EN\" profileId=\"-1\"><ot>");
		// Cuts everything from the last closing ot tag onwards and then appends that tag plus the
		// closing content tag, so any text after the last OT is dropped.
		int lastIndex = xmlAux.lastIndexOf("</ot>");
		xmlAux = xmlAux.substring(0, lastIndex);
		xmlFinal = xmlAux + "</ot></content>";

		Log.getInstance().info("Procesando XML");

		// Messages use the language and country from the interface configuration, not the language
		// attribute injected into the XML above.
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, CLASS_NAME);
		try {
			// With auto-commit off, every insert and update for all OTs is either committed
			// together at the end or undone by the rollback in the finally block.
			conn.setAutoCommit(false);

			// The session object gets this same connection before it is passed to updateSemaforo
			// and crearTestigo.
			sessionObject = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			sessionObject.setConnection(conn);

			Log.getInstance().info("XML Recibido:" + xmlFinal);

			Document document = DOMHelper.stringToDOM(xmlFinal);
			CenManListManageOTsRequestDOMImpl request = new CenManListManageOTsRequestDOMImpl(document);

			ICenManListManageOTsRequest.Ot reqOT = null;

			// All OTs are validated before any write. The first problem found becomes the reply,
			// and then no OT is processed.
			msgError = validateXML(request, bundle);

			if (null == msgError) {

				Long numOt = null;
				String descripcionTrabajo = "";
				String strDesTrabajoGf = "";

				CenmanEmOrdenTrabajo ordenTrabajo = null;
				String userId = String.valueOf(request.getUser().getId());
				Date dateToday = new Date((new java.util.Date()).getTime());

				int iTam = request.getOtCount();

				// OTs are handled in document order. An exception stops the loop, and the rollback
				// then also discards the OTs already processed in this message.
				for (int i = 0; i < iTam; i++) {

					reqOT = request.getOt(i);
					action = new Long(reqOT.getAccion());
					booActGf = false;
					booExistsOt = false;

					descripcionTrabajo = reemplazarCaracteres(reqOT, "desTrab");
					strDesTrabajoGf = reemplazarCaracteres(reqOT, "desGF");

					// numero_ot is the external number. Validation limits it to 15 digits, so the
					// internal number numOt * 100 (at most 17 digits) still fits in a long.
					numOt = new Long(reqOT.getNumeroOt());
					ordenTrabajo = searchOT(conn, numOt);

					// A create request for an OT that already exists is accepted only when that OT
					// is planned and carries the GF management motive. It is then treated as an
					// update of that OT (booActGf) rather than a new insert; any other state
					// raises ErrorOTAlreadyExists.
					if (ACTION_NEW_OT == action.longValue()) {
						if (null == ordenTrabajo) {
							ordenTrabajo = createNewOT(conn, userId);
						} else {
							if (!ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())
									|| !ordenTrabajo.getCodMotivo().equals(CenManShared.getCodMotivoGestGf())) {
								throw new BusinessRuleException(bundle.getString(ERROR_OT_ALREADY_EXISTS), -100);
							}
							booActGf = true;
							booExistsOt = true;
						}
					} else {
						// Every other action needs the OT to exist. A planned OT with the GF
						// motive sets booActGf, and only modify or GF gets new audit fields here.
						if (null == ordenTrabajo) {
							throw new BusinessRuleException(bundle.getString(ERROR_NOT_EXISTS_OT), -100);
						}

						if (ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())
								&& ordenTrabajo.getCodMotivo().equals(CenManShared.getCodMotivoGestGf())) {
							booActGf = true;
						}

						if (ACTION_MODIFY_OT == action.longValue() || booActGf) {
							ordenTrabajo.setUpdateDateExtended(dateToday);
							ordenTrabajo.setUpdateUser(userId);
							ordenTrabajo.setUpdateProgram(CLASS_NAME);
						}
					}

					// Only create and modify rewrite the OT's own fields. Actions 2 and 4 go
					// straight to the document handling below.
					if (ACTION_NEW_OT == action.longValue() || ACTION_MODIFY_OT == action.longValue()) {

						if (!booActGf) {
							// The internal number is the external one times 100, which leaves the
							// two low digits for child OTs: external 12345 is stored as 1234500
							// and its children as 1234501, 1234502 and so on. setEquipoOT must run
							// before doSetFields, because the work-type and planner-group lookups
							// search from the element it sets.
							ordenTrabajo.setNumOt(numOt * 100L);
							ordenTrabajo.setNumOtExterno(numOt.toString());
							setEquipoOT(conn, ordenTrabajo, reqOT.getUbTecnica(), reqOT.getEquipo(), bundle);
							setIdPlanta(conn, ordenTrabajo, reqOT.getCentral(), bundle);
						}

						// Must follow setIdPlanta. On the GF path idPlanta is the stored value;
						// otherwise it is the one just resolved from central.
						if (lstNodosNuclear.contains(String.valueOf(ordenTrabajo.getIdPlanta()))) {
							booNuclear = true;
						} else {
							booNuclear = false;
						}

						// doSetFields fills descriptions, references and state only outside GF.
						// doSetFields2 then, for nuclear plants on modify or GF, forces the
						// planned state, clears the motive, resets both dates and writes a state
						// history row.
						doSetFields(booActGf, ordenTrabajo, descripcionTrabajo, strDesTrabajoGf, reqOT, bundle, userId,
								conn);

						doSetFields2(booNuclear, action, booActGf, ordenTrabajo, bundle, reqOT, conn, userId);

						if (null != reqOT.getRecursoPreventivo()) {
							ordenTrabajo.setRecursoPreventivo(new Long(reqOT.getRecursoPreventivo()));
						}
						setComponenteCritico(ordenTrabajo, reqOT.getComponenteCritico());
						setSubrevision(ordenTrabajo, reqOT.getSubrev(), reqOT.getAplicaListaDescargo());
						// Applied on every create or modify path, including GF; a null or empty
						// fecha_fin passes null to the setter.
						ordenTrabajo.setFecPrevFinalTs(getDateXML(reqOT.getFechaFin(), bundle, FECHA_FIN));

						if (!booActGf) {

							// Generation time, planned start and the connection and management
							// nodes (both the plant) are set only outside GF, so a GF update keeps
							// the stored ones.
							ordenTrabajo.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
							ordenTrabajo.setFecPrevInicioTs(getDateXML(reqOT.getFechaInicio(), bundle, FECHA_INICIO));
							ordenTrabajo.setIdNodoConexion(ordenTrabajo.getIdPlanta());
							ordenTrabajo.setIdNodoGestion(ordenTrabajo.getIdPlanta());
						}

						// Must come after doSetFields2, because it reads booNuclear and, on a
						// create over GF, the stored comSap.
						setComComSap(booNuclear, booExistsOt, action, booActGf, ordenTrabajo, reqOT);

						// Only nuclear OTs get the configured automatic-exemption code, and only
						// on create, including a create over an existing GF OT.
						if (booNuclear && ACTION_NEW_OT == action.longValue()) {
							ordenTrabajo.setCodExentoAutom(CenManShared.getManValAfecFinDiaSi());
						}

						// At most one of the two flags is set from the request, and neither is
						// cleared here, so a flag set by an earlier message stays.
						if (PERMISO_RADIOLOGICO_VBPR.equals(reqOT.getTipoPtr())) {
							ordenTrabajo.setVbpr(true);
						} else if (PERMISO_RADIOLOGICO_PTR.equals(reqOT.getTipoPtr())) {
							ordenTrabajo.setPtr(true);
						}

						ordenTrabajo.setCubiculo(reqOT.getCubiculo());
						ordenTrabajo.setNumeroPtr(reqOT.getNumeroPtr());
						ordenTrabajo.setUsuarioPtr(reqOT.getUsuarioPr());

						if (reqOT.existsDenominacion() && reqOT.getDenominacion() != null) {
							ordenTrabajo.setDenominacion(reqOT.getDenominacion());
						}

						if (reqOT.existsCodEtiqueta()) {
							ordenTrabajo.setCodEtiqueta(reqOT.getCodEtiqueta());
						}

						// Outside GF the authorisation, execution, compliance and mobile-execution
						// indicators all restart at 0.
						if (!booActGf) {
							ordenTrabajo.setEstadoAutorOt(0);

							if (ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic())
									|| ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())) {
								ordenTrabajo.setEstadoEjecOt(0);
							} else {
								ordenTrabajo.setEstadoEjecOt(0);
							}

							ordenTrabajo.setEstadoCumplimOt(0);
							ordenTrabajo.setFlgEjecMobile(0);
						}

						ordenTrabajo.setFlgOtModBatch(false);

						// Only a genuinely new OT is inserted, followed by its first state history
						// row and its element links. Creates over GF and modifies get their
						// discharge code recalculated and are updated in place.
						if (ACTION_NEW_OT == action.longValue() && !booActGf) {
							ordenTrabajo.insert(conn);

							createHistoricalStateOT(conn, userId, ordenTrabajo);

							CenManManagementOTsHelper.guardarOtElementos(ordenTrabajo, userId, conn);

							booBorrar = false;
						} else {
							CenManManagementOTsPlanif.setCodDescarga(ordenTrabajo);
							booBorrar = false;
							ordenTrabajo.update(conn);
						}
					}

					// Validation requires at least one document on every OT, so this branch is
					// taken whenever processing gets here. For creates, the flag is saved by the
					// update that follows savePermisos.
					if (reqOT.getDocumentos().getDocumentoCount() > 0) {
						ordenTrabajo.setFlgOtBloqueada(true);
					}

					Map<Long, Ot.Documentos.Documento> mapDocuments = null;

					// The create order matters: permits come first so that the PCI flag can be
					// saved, then the operations create the child OTs, and only after that can
					// child permits, documents and radiological links refer to those children.
					// This runs for fresh creates and for creates over an existing GF OT.
					if (ACTION_NEW_OT == action.longValue()) { // ACCION, ALTA OT

						booPermCNC = savePermisos(reqOT.getPermisos(), reqOT.getDocumentos(),
								ordenTrabajo.getIdOt(), ordenTrabajo.getNumOt(),
								reqOT.getCentral(), conn, userId, bundle);

						// The PCI-required flag is true when any requested permit code equals the
						// configured nuclear permit type.
						if (booPermCNC) {
							ordenTrabajo.setFlgPciRequerido(true);
						} else {
							ordenTrabajo.setFlgPciRequerido(false);
						}

						ordenTrabajo.update(conn);

						CenManAccionesWfHelper5.updateSemaforo(ordenTrabajo, -1, conn, sessionObject.getSession());

						// Returns the child OTs keyed by work post; the calls below use this map
						// to attach permits, documents and radiological links to each child.
						mapOtAux = saveOperaciones(conn, userId, ordenTrabajo, reqOT.getOperaciones());

						CenManManagementOTsHelper.savePermisosOtsAux(reqOT.getPermisos(), reqOT.getDocumentos(),
								mapOtAux, reqOT.getCentral(), conn, userId, bundle);

						mapDocuments = CenManManagementOTsHelper.saveDocuments(conn, userId, ordenTrabajo,
								reqOT.getDocumentos(), bundle, mapOtAux, false, mapOtAuxDoc);

						CenManManagementOTsHelper.verifyDocsPermsWo(ordenTrabajo.getIdOt(), conn);

						if (reqOT.existsInformeTecnico()) {
							CenManManagementOTsHelper.cargarInformeTecnico(conn, userId, ordenTrabajo,
									reqOT.getInformeTecnico(), false);
						}

						if (reqOT.existsPuntosMedida()) {
							CenManManagementOTsHelper.cargarPuntosMedida(conn, userId, ordenTrabajo,
									reqOT.getPuntosMedida(), false);
						}

						if (PERMISO_RADIOLOGICO_VBPR.equals(reqOT.getTipoPtr())
								|| PERMISO_RADIOLOGICO_PTR.equals(reqOT.getTipoPtr())) {
							comprobarPermRadiologicos(conn, reqOT, ordenTrabajo, userId, dateToday, mapOtAux, bundle);
						}

					} else {

						// For other actions the children already exist, so they are found by
						// querying each internal number from base+1 to base+99 and keyed by work
						// post. With base 1234500 that makes 99 queries, for 1234501 through
						// 1234599.
						mapOtAux = new HashMap<String, CenmanEmOrdenTrabajo>();
						for (int j = 1; j < 100; j++) {

							List lstOt = CenmanEmOrdenTrabajo.search(conn,
									"NUM_OT = " + (ordenTrabajo.getNumOt() + j), null);

							if (!lstOt.isEmpty()) {

								CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo) lstOt.get(0);
								mapOtAux.put(pOtAux.getCodEquipTbjo(), pOtAux);

							}
						}

						// Actions 2 and 4 differ only in the final flag passed to saveDocuments.
						// Modify (3) saves no documents here, so mapDocuments stays null and no
						// testigo is created.
						if (ACTION_ASOC_DOCU == action.longValue()) {

							mapDocuments = CenManManagementOTsHelper.saveDocuments(conn, userId, ordenTrabajo,
									reqOT.getDocumentos(), bundle, mapOtAux, false, mapOtAuxDoc);
						}

						if (ACTION_ASOC_DOCU_NEWS == action.longValue()) {
							mapDocuments = CenManManagementOTsHelper.saveDocuments(conn, userId, ordenTrabajo,
									reqOT.getDocumentos(), bundle, mapOtAux, true, mapOtAuxDoc);
						}

						CenManManagementOTsHelper.verifyDocsPermsWo(ordenTrabajo.getIdOt(), conn);

						// On this path the technical report and measuring points are loaded with
						// the flag true, while the create path passes false.
						if (reqOT.existsInformeTecnico()) {
							CenManManagementOTsHelper.cargarInformeTecnico(conn, userId, ordenTrabajo,
									reqOT.getInformeTecnico(), true);
						}

						if (reqOT.existsPuntosMedida()) {
							CenManManagementOTsHelper.cargarPuntosMedida(conn, userId, ordenTrabajo,
									reqOT.getPuntosMedida(), true);
						}
					}

					// A testigo is created only when documents were saved. The three lists are
					// filled in one pass over the same map, so position n in each list refers to
					// the same document.
					if (null != mapDocuments && !mapDocuments.isEmpty()) {

						List<String> lstCodDocumSap = new ArrayList<String>();
						List<String> lstCodigosSap = new ArrayList<String>();
						List<String> lstIdDocum = new ArrayList<String>();

						Iterator<Map.Entry<Long, Ot.Documentos.Documento>> iterator = mapDocuments.entrySet()
								.iterator();
						while (iterator.hasNext()) {
							Map.Entry<Long, Ot.Documentos.Documento> entry = iterator.next();

							Long idDocument = entry.getKey();
							Ot.Documentos.Documento documentRq = entry.getValue();

							lstCodDocumSap.add(documentRq.getCodigoSap());
							lstCodigosSap.add(documentRq.getCodigos());
							lstIdDocum.add(String.valueOf(idDocument));
						}

						// Each child OT id, as text, becomes an entry of the package list given to
						// crearTestigo.
						lstPaquetes = new ArrayList();
						Map.Entry entryOt = null;
						Iterator entries = mapOtAux.entrySet().iterator();

						while (entries.hasNext()) {
							entryOt = (Map.Entry) entries.next();

							CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo) entryOt.getValue();
							lstPaquetes.add(String.valueOf(pOtAux.getIdOt()));
						}

						CenManEmCrearTestigoDigitHelper.crearTestigo(ordenTrabajo, reqOT.getCentral(), lstCodDocumSap,
								lstCodigosSap, lstIdDocum, mapOtAuxDoc, lstPaquetes, sessionObject);
					}

					CenRqHeaderData rqHeaderData = new CenRqHeaderData(request, conn);

					// The discharge check runs only when the request lists at least one PT code.
					// checkOtTemporal runs for every OT and receives booBorrar as the create or
					// modify path left it.
					if (reqOT.getListadoDescargos().getCodPtCount() > 0) {
						CenManManagementOTsHelper.checkOtTemporalSinDescargo(numOt, conn, ordenTrabajo, userId,
								ordenTrabajo.getNumOt(), reqOT.getListadoDescargos());
					}

					CenManManagementOTsHelper.checkOtTemporal(numOt, conn, ordenTrabajo, userId, ordenTrabajo.getNumOt(),
							rqHeaderData, mapOtAux, booBorrar);
				}
			}

			// The single commit point, reached when validation failed or when every OT was
			// processed without an exception.
			conn.commit();
		} catch (InvalidRequest ex) {
			// Each caught exception only becomes the reply text under status 1. Nothing is
			// rethrown, and the finally block then rolls back all uncommitted work.
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (SQLException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (BusinessRuleException ex) {
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (IOException ex) {
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} catch (ParseException ex) {
			Log.getInstance().info(ex.getMessage());
			msgError = ex.getMessage();
		} finally {
			// The rollback runs in every case: after a successful commit nothing is left to undo,
			// and after an error it discards every OT of the message. The connection goes back to
			// the pool and is then closed, but only if it is still open.
			if (null != conn) {
				try {
					conn.rollback();
					if (!conn.isClosed()) {
						Pool.getInstance().freeConnection(_DB_PROFILE, CLASS_NAME, conn);
						conn.close();
					}
				} catch (SQLException ex) {
					Log.getInstance().info(ex.getMessage());
					msgError = ex.getMessage();
				}
			}
		}

		StringBuffer strXmlVuelta = null;

		// The reply is "0" plus a success text chosen by the last OT's action, or "1" plus the
		// first error text; it is returned as the only element of the list.
		if (null == msgError) {

			strXmlVuelta = fillXml(action, bundle, strXmlVuelta);

		} else {
			strXmlVuelta = new StringBuffer("1");
			strXmlVuelta.append(msgError);
		}

		Log.getInstance().info("XML Vuelta:" + strXmlVuelta);
		out.add(strXmlVuelta.toString());

		return out;
	}

	/**
	 * Acts only for nuclear plants, and only on a create or on a GF modify. A fresh create or GF
	 * modify has booExistsOt false, so the request values are always taken; a create over an
	 * existing GF OT takes them only if the stored comSap is set and true. A com_sap of "1" means
	 * true, any other value or a missing element means false, and com is left unchanged when
	 * absent.
	 */
	private static void setComComSap(boolean booNuclear, boolean booExistsOt, Long action, boolean booActGf,
			CenmanEmOrdenTrabajo ordenTrabajo, Ot reqOT) throws InvalidRequest {
		if (booNuclear) {
			if ((ACTION_NEW_OT == action.longValue() && !booExistsOt)
					|| (ACTION_NEW_OT == action.longValue() && booExistsOt && booActGf)
					|| (ACTION_MODIFY_OT == action.longValue() && booActGf)) {
				
				if ((!ordenTrabajo.isNullComSap() && ordenTrabajo.getComSap()) || !booExistsOt) {

					if (reqOT.existsComSap()) {
						ordenTrabajo.setComSap(reqOT.getComSap().equals("1"));
					} else {
						ordenTrabajo.setComSap(false);
					}

					if (reqOT.existsCom()) {
						ordenTrabajo.setCom(new Long(reqOT.getCom()));
					}
				}
			}
		}
	}

	/**
	 * For nuclear plants on modify or GF, returns the OT to the planned state with no motive and
	 * takes both dates from the request. A history row records that change, so a GF OT loses the
	 * motive that made it GF.
	 */
	private static void doSetFields2(boolean booNuclear, Long action, boolean booActGf,
			CenmanEmOrdenTrabajo ordenTrabajo, ResourceBundle bundle, Ot reqOT, Connection conn, String userId)
			throws BusinessRuleException, InvalidRequest, SQLException {
		if (booNuclear) {
			if (ACTION_MODIFY_OT == action.longValue() || booActGf) {
				ordenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());

				ordenTrabajo.setNullCodMotivo();

				ordenTrabajo.setFecPrevInicioTs(getDateXML(reqOT.getFechaInicio(), bundle, FECHA_INICIO));
				ordenTrabajo.setFecPrevFinalTs(getDateXML(reqOT.getFechaFin(), bundle, FECHA_FIN));

				createHistoricalStateOT(conn, userId, ordenTrabajo);
			}
		}
	}

	/**
	 * Runs only outside GF. It copies both descriptions and then resolves requester, work type,
	 * supervisor, planner group and priority against reference tables. The work-type and
	 * planner-group lookups depend on the element set earlier by setEquipoOT, and the supervisor
	 * sets idResponsable, which the history rows later read.
	 */
	private static void doSetFields(boolean booActGf, CenmanEmOrdenTrabajo ordenTrabajo, String descripcionTrabajo,
			String strDesTrabajoGf, Ot reqOT, ResourceBundle bundle, String userId, Connection conn)
			throws SQLException, BusinessRuleException, InvalidRequest {
		if (!booActGf) {
			ordenTrabajo.setDesTrabajo(descripcionTrabajo);
			ordenTrabajo.setDesTrabajoX(strDesTrabajoGf);

			setCodSolicitante(conn, ordenTrabajo, reqOT.getSolicitante());

			setIdTipoTrabajo(conn, ordenTrabajo, reqOT.getTipoTrabajo(), bundle);

			setSupervisor(conn, ordenTrabajo, reqOT.getSupervisor(), userId);

			setGrupoMantenimiento(conn, ordenTrabajo, reqOT.getGrupoPlanificador(), bundle);

			setPrioridad(conn, ordenTrabajo, reqOT.getPrioridad(), bundle);

			setEstadoOT(ordenTrabajo);
		}
	}

	/**
	 * The incoming buffer is ignored and replaced. An action outside 1 to 4 yields just "0" with
	 * no text.
	 */
	private static StringBuffer fillXml(Long action, ResourceBundle bundle, StringBuffer strXmlVuelta) {
		strXmlVuelta = new StringBuffer("0");

		switch (action.intValue()) {
			case (int) ACTION_NEW_OT:
				strXmlVuelta.append(bundle.getString(OK_CREATE_OT));
				break;
			case (int) ACTION_ASOC_DOCU:
				strXmlVuelta.append(bundle.getString(OK_CREATE_DOCUMENTS));
				break;
			case (int) ACTION_MODIFY_OT:
				strXmlVuelta.append(bundle.getString(OK_UPDATE_OT));
				break;
			case (int) ACTION_ASOC_DOCU_NEWS:
				strXmlVuelta.append(bundle.getString(OK_CREATE_DOCUMENTS));
				break;
		}

		return strXmlVuelta;
	}

	/**
	 * Type "desTrab" returns the work description; any other type returns the GF description. Each
	 * is cut to 4000 characters, and then a fixed character sequence and the backtick are replaced
	 * by an apostrophe, so the result never exceeds 4000. A missing work description gives null,
	 * while a missing GF description gives "".
	 */
	private static String reemplazarCaracteres(Ot reqOT, String type) throws InvalidRequest {
		String descripcionTrabajo = "";
		String strDesTrabajoGf = "";
		String returnString = "";

		if (type.equals("desTrab")) {
			// Descripcion trabajo
			if (null != reqOT.getDescripcionTrabajos() && reqOT.getDescripcionTrabajos().length() > 4000) {
				descripcionTrabajo = reqOT.getDescripcionTrabajos().substring(0, 4000);

				descripcionTrabajo = descripcionTrabajo.replace("Â´", "\'");
				descripcionTrabajo = descripcionTrabajo.replace("`", "\'");

			} else {
				descripcionTrabajo = reqOT.getDescripcionTrabajos();

				if (null != descripcionTrabajo) {
					descripcionTrabajo = descripcionTrabajo.replace("Â´", "\'");
					descripcionTrabajo = descripcionTrabajo.replace("`", "\'");
				}
			}
			returnString = descripcionTrabajo;
		} else {

			// Descripcion trabajo GF
			if (reqOT.existsDescripcionTrabajosGf() && null != reqOT.getDescripcionTrabajosGf()) {
				strDesTrabajoGf = reqOT.getDescripcionTrabajosGf();

				if (strDesTrabajoGf.length() > 4000) {
					strDesTrabajoGf = strDesTrabajoGf.substring(0, 4000);

					strDesTrabajoGf = strDesTrabajoGf.replace("Â´", "\'");
					strDesTrabajoGf = strDesTrabajoGf.replace("`", "\'");

				} else {

					strDesTrabajoGf = strDesTrabajoGf.replace("Â´", "\'");
					strDesTrabajoGf = strDesTrabajoGf.replace("`", "\'");
				}
			}
			returnString = strDesTrabajoGf;
		}
		return returnString;
	}

	/**
	 * Links this OT and all its child OTs to a radiological permit. For PTR it first tries the
	 * links already stored under the request's OT number; otherwise it creates a permit and links
	 * the main OT and each child to it.
	 */
	private static void comprobarPermRadiologicos(Connection conn, Ot reqOT, CenmanEmOrdenTrabajo ordenTrabajo,
			String userId, Date dateToday, Map<String, CenmanEmOrdenTrabajo> mapOtAux, ResourceBundle bundle)
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

		boolean insertVacio = true;

		Iterator entries = mapOtAux.entrySet().iterator();
		Map.Entry entry = null;

		boolean booOtPrinc = false;

		// For PTR, existing links found under the external OT number are rebound to this OT's id,
		// and no new permit is made. booOtPrinc is computed only for PTR when the integration is
		// enabled; in every other case it stays false.
		if (reqOT.getTipoPtr().equals(PERMISO_RADIOLOGICO_PTR)) {

			if (CenManShared.getManEnableIntAger()) {
				booOtPrinc = CenManEmIntAgerIsOtPrincService.isOtPrincAger(ordenTrabajo.getIdOt(), conn, bundle);
			}

			Vector listOtPermRadio = CenmanEmOtPermRadio.search(conn, "NUM_OT = " + reqOT.getNumeroOt(), null);

			if (!listOtPermRadio.isEmpty()) {

				insertVacio = false;

				for (int i = 0; i < listOtPermRadio.size(); i++) {

					CenmanEmOtPermRadio otPermRadio = (CenmanEmOtPermRadio) listOtPermRadio.get(i);

					otPermRadio.setIdOt(ordenTrabajo.getIdOt());
					otPermRadio.setUpdateDate(dateToday);
					otPermRadio.setUpdateProgram(CLASS_NAME);
					otPermRadio.setUpdateUser(userId);
					otPermRadio.setFlgOtPrincipal(booOtPrinc);
					otPermRadio.update(conn);
				}
			}
		}

		// For VBPR, or PTR with no existing links, a pending permit is inserted whose code is
		// tipo_ptr followed by its new id: PTR with id 57 gives "PTR57". newId must run before
		// that code is built.
		if (insertVacio) {

			CenmanEmPermRadiologicos permRadio = new CenmanEmPermRadiologicos();
			permRadio.newId(conn);
			permRadio.setCreateDate(dateToday);
			permRadio.setUpdateDate(dateToday);
			permRadio.setUpdateProgram(CLASS_NAME);
			permRadio.setUpdateUser(userId);
			permRadio.setOptimistLock(1L);
			permRadio.setCodPermiso(reqOT.getTipoPtr() + permRadio.getIdPermRadiologicos());
			permRadio.setCodTipoPermiso(reqOT.getTipoPtr());
			permRadio.setCodEstado(CenManShared.getCodStPendienteRadio());
			permRadio.setVersion(1L);
			permRadio.setNullFecFinPermiso();
			permRadio.setNullFecIniPermiso();
			permRadio.setNullFlgBloqueante();
			permRadio.setNullFlgFirmado();
			permRadio.setNullIdDocum();
			permRadio.setNullIdUsuFirma();
			permRadio.insert(conn);

			// The main OT's link stores the request's external number, while each child's link
			// stores that child's internal NUM_OT.
			CenmanEmOtPermRadio otPermRadioPpal = new CenmanEmOtPermRadio();
			otPermRadioPpal.setNumOt(Long.valueOf(reqOT.getNumeroOt()));
			otPermRadioPpal.setIdOt(ordenTrabajo.getIdOt());
			otPermRadioPpal.setIdPermRadiologicos(permRadio.getIdPermRadiologicos());
			otPermRadioPpal.setCreateDate(dateToday);
			otPermRadioPpal.setUpdateDate(dateToday);
			otPermRadioPpal.setUpdateProgram(CLASS_NAME);
			otPermRadioPpal.setUpdateUser(userId);
			otPermRadioPpal.setFlgOtPrincipal(booOtPrinc);
			otPermRadioPpal.insert(conn);

			while (entries.hasNext()) {
				entry = (Map.Entry) entries.next();

				CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo) entry.getValue();

				CenmanEmOtPermRadio otPermRadioAux = new CenmanEmOtPermRadio();
				otPermRadioAux.setNumOt(pOtAux.getNumOt());
				otPermRadioAux.setIdOt(pOtAux.getIdOt());
				otPermRadioAux.setIdPermRadiologicos(permRadio.getIdPermRadiologicos());
				otPermRadioAux.setCreateDate(dateToday);
				otPermRadioAux.setUpdateDate(dateToday);
				otPermRadioAux.setUpdateProgram(CLASS_NAME);
				otPermRadioAux.setUpdateUser(userId);
				otPermRadioAux.setFlgOtPrincipal(booOtPrinc);
				otPermRadioAux.insert(conn);
			}
		}
	}

	/**
	 * 
	 * Metodo para chequear el xml recibido.
	 * 
	 * @param request
	 * @param bundle
	 * @return
	 * @throws InvalidRequest
	 */
	private static String validateXML(CenManListManageOTsRequestDOMImpl request, ResourceBundle bundle)
			throws InvalidRequest {

		// Checks each OT in document order and returns the first error text, or null when all
		// pass. Create (1) makes most fields mandatory; the other actions mostly check sizes only.
		String msgError = null;
		ICenManListManageOTsRequest.Ot reqOT = null;

		String fieldName = "";
		String fieldValue = "";

		boolean ibTieneEquipo = false;
		boolean ibTieneUbic = false;

		int iTam = request.getOtCount();

		Long action = null;

		// Each failed check sets msgError and the following if breaks out. The deep nesting below
		// reaches continue only when every check passed, so any failure falls through to the final
		// break and the remaining OTs are not checked.
		for (int i = 0; i < iTam; i++) {

			reqOT = request.getOt(i);

			fieldName = "accion";
			fieldValue = reqOT.getAccion();

			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (!CenManManagementOTsHelper.isNumeric(fieldValue)) {
				msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
			} else if (fieldValue.length() > 1) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			if (null != msgError) {
				break;
			}

			action = new Long(fieldValue);

			fieldName = "numero_ot";
			fieldValue = reqOT.getNumeroOt();

			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (!CenManManagementOTsHelper.isNumeric(fieldValue)) {
				msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
			} else if (fieldValue.length() > 15) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			if (null != msgError) {
				break;
			}

			fieldName = "central";
			fieldValue = reqOT.getCentral();

			if (null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (fieldValue.length() > 50) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			if (null != msgError) {
				break;
			}

			fieldName = "equipo";
			fieldValue = reqOT.getEquipo();

			// On create at least one of equipo and ub_tecnica is required, and the error names
			// ub_tecnica. The size check that follows reads the ub_tecnica value only.
			if (action.longValue() == ACTION_NEW_OT && null != fieldValue) {
				ibTieneEquipo = true;
			}

			fieldName = "ub_tecnica";
			fieldValue = reqOT.getUbTecnica();

			if (action.longValue() == ACTION_NEW_OT && null != fieldValue) {
				ibTieneUbic = true;
			}

			if (action.longValue() == ACTION_NEW_OT && !ibTieneUbic && !ibTieneEquipo) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (null != fieldValue && fieldValue.length() > 50) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			if (null != msgError) {
				break;
			}

			fieldName = "descripcion_trabajos";
			fieldValue = reqOT.getDescripcionTrabajos();

			if (action.longValue() == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			}

			if (null != msgError) {
				break;
			}

			fieldName = "solicitante";
			fieldValue = reqOT.getSolicitante();

			if (action.longValue() == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (null != fieldValue && fieldValue.length() > 15) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			if (null != msgError) {
				break;
			}

			fieldName = "tipo_trabajo";
			fieldValue = reqOT.getTipoTrabajo();

			if (action.longValue() == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (null != fieldValue && fieldValue.length() > 10) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}

			// From here each check runs only if the previous one passed. The chain covers the
			// supervisor, planner group (10 characters), priority (1 character), estado_ot, the
			// date and PTR fields, and then permits, operations and documents.
			if (null == msgError) {
				fieldName = "supervisor";
				fieldValue = reqOT.getSupervisor();

				if (action.longValue() == ACTION_NEW_OT && null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (null != fieldValue && fieldValue.length() > 15) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null == msgError) {
					fieldName = "grupo_planificador";
					fieldValue = reqOT.getGrupoPlanificador();

					if (null != fieldValue && fieldValue.length() > 10) {
						msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
					}

					if (null == msgError) {
						fieldName = "prioridad";
						fieldValue = reqOT.getPrioridad();

						if (null != fieldValue && fieldValue.length() > 1) {
							msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
						}

						if (null == msgError) {
							fieldName = "estado_ot";
							fieldValue = reqOT.getEstadoOt();

							if (action.longValue() == ACTION_NEW_OT && null == fieldValue) {
								msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
							}

							if (null == msgError) {
								msgError = validateFields("fecha_generacion", reqOT.getFechaGeneracion(), action,
										bundle);

								if (null == msgError) {
									msgError = validateFields(FECHA_INICIO, reqOT.getFechaInicio(), action, bundle);

									if (null == msgError) {
										msgError = validateFields(FECHA_FIN, reqOT.getFechaFin(), action, bundle);

										if (null == msgError) {
											msgError = validateFields("recurso_preventivo",
													reqOT.getRecursoPreventivo(), action, bundle);

											if (null == msgError) {
												msgError = validateFields("com", reqOT.getCom(), action, bundle);

												if (null == msgError) {
													msgError = validateFields("tipo_ptr", reqOT.getTipoPtr(), action,
															bundle);

													if (null == msgError) {
														msgError = validateFields("cubiculo", reqOT.getCubiculo(),
																action, bundle);

														if (null == msgError) {
															msgError = validateFields("numero_ptr",
																	reqOT.getNumeroPtr(), action, bundle);

															if (null == msgError) {
																msgError = validateFields("usuario_pr",
																		reqOT.getUsuarioPr(), action, bundle);

																if (null == msgError) {
																	msgError = validatePermisos(action,
																			reqOT.getPermisos(), bundle);

																	if (null == msgError) {
																		msgError = validateOperaciones(action,
																				reqOT.getOperaciones(), bundle);

																		if (null == msgError) {
																			msgError = validateDocumentos(
																					reqOT.getDocumentos(), bundle);

																			if (null == msgError) {
																				continue;
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

			break;
		}

		return msgError;
	}

	/**
	 * Validates one field, chosen by name; names that are not listed return null. Size limits are
	 * numero_ptr 15, usuario_pr 15, tipo_ptr 10, cubiculo 20, and com and recurso_preventivo 1.
	 * recurso_preventivo and the three dates are mandatory only on create.
	 */
	private static String validateFields(String fieldName, String fieldValue, long action, ResourceBundle bundle) {
		String msgError = null;

		if ("numero_ptr".equals(fieldName) && null != fieldValue && fieldValue.length() > 15) {
			msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
		}

		if ("usuario_pr".equals(fieldName) && null != fieldValue && fieldValue.length() > 15) {
			msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
		}

		if ("tipo_ptr".equals(fieldName) && null != fieldValue && fieldValue.length() > 10) {
			msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
		}

		if ("cubiculo".equals(fieldName) && null != fieldValue && fieldValue.length() > 20) {
			msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
		}

		if ("com".equals(fieldName)) {
			if (null != fieldValue && fieldValue.length() > 1) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
		}

		if ("recurso_preventivo".equals(fieldName)) {
			if (action == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (null != fieldValue && fieldValue.length() > 1) {
				msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
			}
		}

		if (FECHA_INICIO.equals(fieldName)) {
			if (action == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (!CenManManagementOTsHelper.isDate(fieldValue)) {
				msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
			}
		}

		if (FECHA_FIN.equals(fieldName)) {
			if (action == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (!CenManManagementOTsHelper.isDate(fieldValue)) {
				msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
			}
		}

		// fecha_generacion has its format checked only when a value is present, so on non-create
		// actions it may be absent.
		if ("fecha_generacion".equals(fieldName)) {
			if (action == ACTION_NEW_OT && null == fieldValue) {
				msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
			} else if (null != fieldValue && !CenManManagementOTsHelper.isDate(fieldValue)) {
				msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
			}
		}

		return msgError;
	}

	/**
	 * Runs only on create. Every permit needs a code of at most 15 characters, and the first
	 * failure stops the loop.
	 */
	private static String validatePermisos(Long action, Ot.Permisos permisos, ResourceBundle bundle)
			throws InvalidRequest {
		String msgError = null;

		if (action.longValue() == ACTION_NEW_OT && permisos.getPermisoCount() > 0) {
			ICenManListManageOTsRequest.Ot.Permisos.Permiso permiso = null;
			int permisosCount = permisos.getPermisoCount();

			for (int i = 0; i < permisosCount; i++) {
				permiso = permisos.getPermiso(i);

				String fieldName = "permiso - codigo";
				String fieldValue = permiso.getCodigo();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (fieldValue.length() > 15) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}
			}
		}

		return msgError;
	}

	/**
	 * On create at least one operation is required, and that error names the field "permisos". For
	 * each operation, codigo must be numeric and at most 15 characters, descripcion is required,
	 * and externo must be present with at most one character.
	 */
	private static String validateOperaciones(Long action, Ot.Operaciones operaciones, ResourceBundle bundle)
			throws InvalidRequest {
		String msgError = null;

		if (action.longValue() == ACTION_NEW_OT && (null == operaciones || operaciones.getOperacionCount() == 0)) {
			msgError = getMsgError("permisos", bundle, ERROR_MANDATORY_FIELD);
		} else {

			ICenManListManageOTsRequest.Ot.Operaciones.Operacion operacion = null;
			int permisosCount = operaciones.getOperacionCount();

			for (int i = 0; i < permisosCount; i++) {
				operacion = operaciones.getOperacion(i);

				String fieldName = "operacion \u00ef\u00bf\u00bd codigo";
				String fieldValue = operacion.getCodigo();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (!CenManManagementOTsHelper.isNumeric(fieldValue)) {
					msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
				} else if (fieldValue.length() > 15) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}

				fieldName = "operacion \u00ef\u00bf\u00bd descripcion";
				fieldValue = operacion.getDescripcion();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				}

				if (null != msgError) {
					break;
				}

				fieldName = "operacion \u00ef\u00bf\u00bd externo";
				fieldValue = operacion.getExterno();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (fieldValue.length() > 1) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}

				fieldName = "operacion \u00ef\u00bf\u00bd puesto_trabajo";
				fieldValue = operacion.getPuestoTrabajo();

				// A work post is required only for internal operations (externo "0"), and any post
				// given is limited to 10 characters.
				if ("0".equals(operacion.getExterno()) && null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (null != fieldValue && fieldValue.length() > 10) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}
			}
		}

		return msgError;
	}

	/**
	 * Every action, including modify, needs at least one document. Each document needs codigo_sap
	 * (at most 50 characters) and codigos (at most 100).
	 */
	private static String validateDocumentos(Ot.Documentos documents, ResourceBundle bundle) throws InvalidRequest {
		String msgError = null;

		if (null == documents || documents.getDocumentoCount() == 0) {
			msgError = getMsgError("documentos", bundle, ERROR_MANDATORY_FIELD);
		} else {

			ICenManListManageOTsRequest.Ot.Documentos.Documento document = null;
			int permisosCount = documents.getDocumentoCount();

			for (int i = 0; i < permisosCount; i++) {
				document = documents.getDocumento(i);

				String fieldName = "documento - codigo_sap";
				String fieldValue = document.getCodigoSap();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (fieldValue.length() > 50) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}

				fieldName = "documento - codigos";
				fieldValue = document.getCodigos();

				if (null == fieldValue) {
					msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
				} else if (fieldValue.length() > 100) {
					msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
				}

				if (null != msgError) {
					break;
				}
			}
		}

		return msgError;
	}

	/**
	 * Loads the pattern for errorCode and substitutes fieldName as argument 0. A key missing from
	 * the bundle makes getString throw MissingResourceException.
	 */
	private static String getMsgError(String fieldName, ResourceBundle bundle, String errorCode) {
		String msgError;
		Object[] obInputArgs = { fieldName };
		msgError = MessageFormat.format(bundle.getString(errorCode), obInputArgs);
		return msgError;
	}

	/**
	 * Inserts a state history row that snapshots the OT's current state, responsable, motive and
	 * label, so callers run it after those fields are final. It needs only the id given by newId,
	 * so it also works for a child OT right after its insert.
	 */
	private static void createHistoricalStateOT(Connection conn, String userId, CenmanEmOrdenTrabajo ordenTrabajo)
			throws SQLException {
		Date dateToday = new Date((new java.util.Date()).getTime());
		CenmanEmOtEstados otEstados = new CenmanEmOtEstados();
		otEstados.newId(conn);
		otEstados.setCreateDate(dateToday);
		otEstados.setUpdateDateExtended(dateToday);
		otEstados.setUpdateUser(userId);
		otEstados.setUpdateProgram(CLASS_NAME);
		otEstados.setIdOt(ordenTrabajo.getIdOt());
		otEstados.setFecEstadoTs(new Timestamp(dateToday.getTime()));
		otEstados.setCodEstado(ordenTrabajo.getCodEstado());
		otEstados.setCodResponsable(String.valueOf(ordenTrabajo.getIdResponsable()));
		// A null motive on the OT is recorded as null, not as a value.
		if (ordenTrabajo.isNullCodMotivo()) {
			otEstados.setNullCodMotivo();
		} else {
			otEstados.setCodMotivo(ordenTrabajo.getCodMotivo());
		}
		otEstados.setCodEtiqueta(ordenTrabajo.getCodEtiqueta());
		otEstados.insert(conn);
	}

	/**
	 * Parses day/month/year hour:minute into a timestamp; null or empty input gives null.
	 * Unparsable text raises ErrorFormatField naming the field. SimpleDateFormat is lenient by
	 * default, so out-of-range parts such as month 13 roll over instead of failing.
	 */
	private static Timestamp getDateXML(String date, ResourceBundle bundle, String fieldName) throws BusinessRuleException {
		Timestamp timestamp = null;

		if (null != date && !"".equals(date)) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				java.util.Date parsedDate = dateFormat.parse(date);
				timestamp = new java.sql.Timestamp(parsedDate.getTime());
			} catch (java.text.ParseException e) {
				Object[] obInputArgs = { fieldName };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorFormatField"), obInputArgs), -100);
			}
		}
		return timestamp;
	}

	/**
	 * Returns the first OT whose internal number is numOt followed by "00", which equals numOt *
	 * 100. For example, 12345 searches for '1234500'; when nothing matches it returns null.
	 */
	private static CenmanEmOrdenTrabajo searchOT(Connection conn, Long numOt) throws SQLException, BusinessRuleException {
		CenmanEmOrdenTrabajo ordenTrabajo = null;
		String strWhere = "NUM_OT = '" + numOt + "00'";
		Vector<CenmanEmOrdenTrabajo> vecOTs = CenmanEmOrdenTrabajo.search(conn, strWhere, null);
		if (!vecOTs.isEmpty()) {
			ordenTrabajo = vecOTs.get(0);
		}
		return ordenTrabajo;
	}

	/**
	 * Only assigns a new id and audit fields; nothing is inserted until manageOTs has filled the
	 * OT.
	 */
	private static CenmanEmOrdenTrabajo createNewOT(Connection conn, String userId) throws SQLException {
		CenmanEmOrdenTrabajo ordenTrabajo = new CenmanEmOrdenTrabajo();
		ordenTrabajo.newId(conn);
		ordenTrabajo.setCreateDate(new Date((new java.util.Date()).getTime()));
		ordenTrabajo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		ordenTrabajo.setUpdateUser(userId);
		ordenTrabajo.setUpdateProgram(CLASS_NAME);
		return ordenTrabajo;
	}

	/**
	 * Each code that is given must exist: ub_tecnica is matched on COD_FUNCIONAL and equipo on
	 * COD_INVENTARIO, and either one missing raises ErrorNotExistsField. The element found wins
	 * and supplies both ids; otherwise the inventory record supplies its id and the element is
	 * looked up from it.
	 */
	private static void setEquipoOT(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String strUbicacion, String equipo,
			ResourceBundle bundle) throws SQLException, BusinessRuleException {

		List<CenbdeElementos> elementos = new ArrayList<>();
		List<CenbdeInventario> inventario = new ArrayList<>();

		if ((null != strUbicacion && !"".equals(strUbicacion)) || (null != equipo && !"".equals(equipo))) {
			if (null != strUbicacion) {
				String strSearch = "COD_FUNCIONAL = '" + strUbicacion.replace("'", "''") + "'";
				elementos = CenbdeElementos.search(conn, strSearch, null);
				if (elementos.isEmpty()) {
					Object[] obInputArgs = { "ubicacion t\u00ef\u00bf\u00bdcnica" };
					throw new BusinessRuleException(
							MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
				}
			}
			if (null != equipo) {
				String strSearch = "COD_INVENTARIO = '" + equipo.replace("'", "''") + "'";
				inventario = CenbdeInventario.search(conn, strSearch, null);
				if (inventario.isEmpty()) {
					Object[] obInputArgs = { "equipo" };
					throw new BusinessRuleException(
							MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
				}
			}
			if (elementos.isEmpty() && inventario.isEmpty()) {
				Object[] obInputArgs = { "equipo" };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
			}
			if (!elementos.isEmpty()) {
				CenbdeElementos pElem = elementos.get(0);
				ordenTrabajo.setIdSecuencialElementos(pElem.getIdSecuencialElementos());
				ordenTrabajo.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
			} else {
				CenbdeInventario pInv = inventario.get(0);
				ordenTrabajo.setIdSecuencialInventario(pInv.getIdSecuencialInventario());

				// The first element linked to the inventory record is used; when none exists, the
				// element id stays unset.
				List vElem = CenbdeElementos.search(conn,
						"ID_SECUENCIAL_INVENTARIO =  " + pInv.getIdSecuencialInventario(), null);

				if (!vElem.isEmpty()) {
					CenbdeElementos pElem = (CenbdeElementos) vElem.get(0);
					ordenTrabajo.setIdSecuencialElementos(pElem.getIdSecuencialElementos());
				}

			}
		}

	}

	/**
	 * central is matched on ITEM_F, and the first element's id becomes the plant. An unknown
	 * central raises an error, while an empty one leaves the plant unchanged.
	 */
	private static void setIdPlanta(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String central,
			ResourceBundle bundle) throws SQLException, BusinessRuleException {
		if (null != central && !"".equals(central)) {
			String strSearch = "ITEM_F = '" + central.replace("'", "''") + "'";
			Vector<CenbdeElementos> elementos = CenbdeElementos.search(conn, strSearch, null);
			if (elementos.isEmpty()) {
				Object[] obInputArgs = { "central" };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
			}
			CenbdeElementos elemento = elementos.get(0);
			ordenTrabajo.setIdPlanta(elemento.getIdSecuencialElementos());
		}
	}

	/**
	 * Looks up the requester by login name; the service code comes from the personnel record with
	 * the same code, when one exists. A login that is not found falls back to a fixed login and
	 * that record's service, and when the fallback is missing too, the requester stays unset
	 * without an error.
	 */
	private static void setCodSolicitante(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String solicitante)
			throws SQLException, BusinessRuleException {
		Vector<GcssUser> users = null;
		Vector<CenmanPersonal> cenmanPersonal = null;
		GcssUser user = null;
		if (null != solicitante && !"".equals(solicitante)) {
			String strSearch = "LOGIN_NAME = '" + solicitante.replace("'", "''") + "'";
			users = GcssUser.search(conn, strSearch, null);
			if (users.isEmpty()) {
				strSearch = "LOGIN_NAME = 'SOL_SAP'";
				users = GcssUser.search(conn, strSearch, null);
				if (!users.isEmpty()) {
					user = users.get(0);
					ordenTrabajo.setCodSolicitante(String.valueOf(user.getUserId()));

					String strSearch2 = "COD_PERSONAL = 'SOL_SAP'";
					cenmanPersonal = CenmanPersonal.search(conn, strSearch2, null);
					if (!cenmanPersonal.isEmpty()) {
						ordenTrabajo.setCodServSolic(cenmanPersonal.get(0).getCodServicio());
					}
				}
			} else {
				user = users.get(0);
				ordenTrabajo.setCodSolicitante(String.valueOf(user.getUserId()));

				String strSearch2 = "COD_PERSONAL = '" + solicitante.replace("'", "''") + "'";
				cenmanPersonal = CenmanPersonal.search(conn, strSearch2, null);
				if (!cenmanPersonal.isEmpty()) {
					ordenTrabajo.setCodServSolic(cenmanPersonal.get(0).getCodServicio());
				}
			}
		}
	}

	/**
	 * Accepts only non-configuration work types defined on the OT's element or on any of its
	 * ancestors. The CONNECT BY query starts at the element and climbs through
	 * cod_funcional_padre; when several types match, the first one is used.
	 */
	private static void setIdTipoTrabajo(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String tipoTrabajo,
			ResourceBundle bundle) throws SQLException, BusinessRuleException {
		if (null != tipoTrabajo && !"".equals(tipoTrabajo)) {
			String strSearch = "FLG_CONFIGURACION = 0 AND COD_TIPO_TBJO = '" + tipoTrabajo.replace("'", "''")
					+ "' AND ID_SECUENCIAL_ELEMENTOS IN (select id_secuencial_elementos from  cenbde_elementos "
					+ "connect by prior cod_funcional_padre = cod_funcional start with  id_secuencial_elementos = "
					+ ordenTrabajo.getIdSecuencialElementos() + ")";

			Log.getInstance().info("Search tipo trabajo:" + strSearch);
			Vector<CenmanEmTipoTbjo> vecTipoTbjo = CenmanEmTipoTbjo.search(conn, strSearch, null);
			if (vecTipoTbjo.isEmpty()) {
				Object[] obInputArgs = { "tipo_trabajo" };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
			}
			CenmanEmTipoTbjo tipoTbjo = vecTipoTbjo.get(0);
			ordenTrabajo.setIdTipoTbjo(tipoTbjo.getIdTipoTbjo());
		}
	}

	/**
	 * Matches the supervisor on the personnel code or on the observations field. When nothing
	 * matches, a personnel record is created with code and name equal to the given value, so the
	 * lookup never fails; either way its id becomes idResponsable.
	 */
	private static void setSupervisor(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String supervisor,
			String strUserId) throws SQLException, BusinessRuleException {
		CenmanPersonal pPers = null;
		Date dateToday = new Date((new java.util.Date()).getTime());
		if (null != supervisor && !"".equals(supervisor)) {

			String strSearch = "COD_PERSONAL = '" + supervisor.replace("'", "''") + "' OR OBSERVACIONES = '"
					+ supervisor.replace("'", "''") + "'";
			Vector<CenmanPersonal> cenmanPersonal = CenmanPersonal.search(conn, strSearch, null);

			if (cenmanPersonal.isEmpty()) {
				pPers = new CenmanPersonal();
				pPers.newId(conn);
				pPers.setCodPersonal(supervisor);
				pPers.setNombre(supervisor);
				pPers.setCodEstado(CenManShared.getManUpPersonalState());
				pPers.setCodAmbPers(CenManShared.getManInternalScopeOthers());
				pPers.setCodServicio(" ");
				pPers.setCreateDateExtended(dateToday);
				pPers.setUpdateDateExtended(dateToday);
				pPers.setUpdateProgram(CLASS_NAME);
				pPers.setUpdateUser(strUserId);
				pPers.insert(conn);

				ordenTrabajo.setIdResponsable(pPers.getIdPersonal());
			} else {
				ordenTrabajo.setIdResponsable(cenmanPersonal.get(0).getIdPersonal());
			}
		}
	}

	/**
	 * The group must exist in table M04 for the OT's element or one of its ancestors; the code
	 * itself, not an id, is stored as the executing service.
	 */
	private static void setGrupoMantenimiento(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo,
			String grupoPlanificador, ResourceBundle bundle) throws SQLException, BusinessRuleException {
		if (null != grupoPlanificador && !"".equals(grupoPlanificador)) {
			List vTabla = CenbdtTabla.search(conn,
					"IDTAB = 'M04' AND COD = '" + grupoPlanificador.replace("'", "''")
							+ "' AND NODO IN (select id_secuencial_elementos from cenbde_elementos connect by prior "
							+ " cod_funcional_padre = cod_funcional start with id_secuencial_elementos = "
							+ ordenTrabajo.getIdSecuencialElementos() + ")",
					null);
			if (vTabla.isEmpty()) {
				Object[] obInputArgs = { "grupo_planificador" };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
			}
			ordenTrabajo.setCodServEjec(grupoPlanificador);
		}
	}

	/**
	 * Without a priority the code "M" is used. A priority that is given must exist in table M0D or
	 * an error is raised.
	 */
	private static void setPrioridad(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String prioridad,
			ResourceBundle bundle) throws SQLException, BusinessRuleException {
		String codPrioridad = "M";
		if (null != prioridad && !"".equals(prioridad)) {
			boolean existsPrioridad = CenBdiManageCenbdtTablaHelper.exitsCenbdtTabla(conn, "M0D", prioridad, null);
			if (!existsPrioridad) {
				Object[] obInputArgs = { "prioridad" };
				throw new BusinessRuleException(
						MessageFormat.format(bundle.getString("ErrorNotExistsField"), obInputArgs), -100);
			}
			codPrioridad = prioridad;
		}
		ordenTrabajo.setCodPrioridad(codPrioridad);
	}

	/**
	 * "1" sets true, any other non-empty value sets false, and null or empty leaves the flag as it
	 * was.
	 */
	private static void setComponenteCritico(CenmanEmOrdenTrabajo ordenTrabajo, String componenteCritico)
			throws SQLException, BusinessRuleException {
		if (null != componenteCritico && !"".equals(componenteCritico)) {
			if (componenteCritico.equals("1")) {
				ordenTrabajo.setComponenteCritico(true);
			} else {
				ordenTrabajo.setComponenteCritico(false);
			}
		}
	}

	/**
	 * The discharge flag becomes true only for 1 and false for any other non-null value; null
	 * leaves it unchanged.
	 */
	private static void setSubrevision(CenmanEmOrdenTrabajo ordenTrabajo, String subrevision, Long lonAplicaDescargo)
			throws SQLException, BusinessRuleException {
		if (null != subrevision && !"".equals(subrevision)) {
			ordenTrabajo.setSubrevision(subrevision);
		}
		if (null != lonAplicaDescargo) {
			ordenTrabajo.setFlgDescargo(lonAplicaDescargo.longValue() == 1);
		}
	}

	/**
	 * Always the planned state code; the estado_ot value in the request is only checked for
	 * presence, never applied.
	 */
	private static void setEstadoOT(CenmanEmOrdenTrabajo ordenTrabajo) throws CenBusinessRuleException, InvalidRequest {
		ordenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
	}

	/**
	 * Metodo para guardar los permisos e indicar si alguno es nuclear
	 * 
	 * @param permisos
	 * @param documents
	 * @param lIdOt
	 * @param lNumOt
	 * @param strCentral
	 * @param conn
	 * @param strUserId
	 * @param bundle
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws IOException
	 * @throws ParseException
	 */
	private static boolean savePermisos(Ot.Permisos permisos, Ot.Documentos documents, long lIdOt, long lNumOt,
			String strCentral, Connection conn, String strUserId, ResourceBundle bundle)
			throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, IOException,
			ParseException {

		ICenManListManageOTsRequest.Ot.Permisos.Permiso permiso = null;
		ICenManListManageOTsRequest.Ot.Documentos.Documento document = null;
		int permisosCount = permisos.getPermisoCount();
		int documentosCount = documents.getDocumentoCount();
		boolean booTienePermCnc = false;
		Map<String, String> mapDocumentos = new HashMap<String, String>();

		// Only the keys (the documents' codigos) are used here. A permit whose code matches any
		// document's codigos is not associated through asociarPermisos.
		for (int i = 0; i < documentosCount; i++) {

			document = documents.getDocumento(i);
			mapDocumentos.put(document.getCodigos(), document.getCodigoSap());
		}

		for (int i = 0; i < permisosCount; i++) {
			permiso = permisos.getPermiso(i);

			if (!mapDocumentos.containsKey(permiso.getCodigo())) {
				CenManManagementOTsHelper.asociarPermisos(lIdOt, lNumOt, strCentral, permiso.getCodigo(), conn,
						strUserId, bundle);
			}

			// The nuclear check covers every permit, including those skipped just above.
			if (permiso.getCodigo().equals(CenManShared.getTipoPermisoNuclear())) {
				booTienePermCnc = true;
			}
		}

		return booTienePermCnc;
	}

	/**
	 * Metodo para guardar las operaciones (tareas)
	 * 
	 * @param conn
	 * @param userId
	 * @param ordenTrabajo
	 * @param operaciones
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static Map<String, CenmanEmOrdenTrabajo> saveOperaciones(Connection conn, String userId,
			CenmanEmOrdenTrabajo ordenTrabajo, Ot.Operaciones operaciones)
			throws SQLException, InvalidRequest, CenBusinessRuleException {
		// Creates one task per operation and groups the tasks by work post into child OTs, one per
		// distinct post. Each child is a copy of the main OT and is inserted with its element link
		// and a state history row. Every task also gets an initial state row, and the returned map
		// from post to child drives the later permit, document and radiological steps.
		ICenManListManageOTsRequest.Ot.Operaciones.Operacion operacion = null;
		CenmanEmOtTareas otTareas = null;
		CenmanEmTareaEstados estadoTarea = null;
		CenmanEmOrdenTrabajo ordenTrabajoAux = null;
		CenmanEmOtElementos pOtElemAux = null;

		String puestoTrabajo = null;
		String strDescOpe = null;
		long lIdContratista = 0;
		// Recovers the external base from the internal number: 1234500 / 100 = 12345.
		long numOT = ordenTrabajo.getNumOt() / 100;
		int seqOT = 1;

		Date dateToday = new Date((new java.util.Date()).getTime());

		Map<String, CenmanEmOrdenTrabajo> mapPuestos = new HashMap<String, CenmanEmOrdenTrabajo>();
		Map<String, String> mapOperDesc = new HashMap<String, String>();

		int operacionesCount = operaciones.getOperacionCount();

		for (int i = 0; i < operacionesCount; i++) {

			operacion = operaciones.getOperacion(i);

			otTareas = new CenmanEmOtTareas();
			otTareas.newId(conn);
			otTareas.setCreateDateExtended(dateToday);
			otTareas.setUpdateDateExtended(dateToday);
			otTareas.setUpdateUser(userId);
			otTareas.setUpdateProgram(CLASS_NAME);
			otTareas.setNumTarea(new Long(operacion.getCodigo()));

			String desTarea = "";

			// The task description is cut to 200 characters before the replacements, so it never
			// grows past that.
			if (operacion.getDescripcion().length() > 200) {
				desTarea = operacion.getDescripcion().substring(0, 200);
			} else {
				desTarea = operacion.getDescripcion();
			}

			desTarea = desTarea.replace("\u00ef\u00bf\u00bd", "\'");
			desTarea = desTarea.replace("`", "\'");

			otTareas.setDesTarea(desTarea);
			otTareas.setDesTareaX(desTarea);
			otTareas.setCodEstado(CenManShared.getManOtEstadoPlanif());
			otTareas.setEstadoAutorTarea(0);
			otTareas.setEstadoEjecTarea(0);

			if (!ordenTrabajo.isNullFecPrevInicioTs()) {
				otTareas.setFecPrevInicioTs(ordenTrabajo.getFecPrevInicioTs());
			}
			if (!ordenTrabajo.isNullFecPrevFinalTs()) {
				otTareas.setFecPrevFinalTs(ordenTrabajo.getFecPrevFinalTs());
			}

			puestoTrabajo = operacion.getPuestoTrabajo() != null && !"".equals(operacion.getPuestoTrabajo())
					? operacion.getPuestoTrabajo()
					: PUESTO_DE_TRABAJO_VACIO;

			// A child OT's description is the description of the first operation seen for that
			// post; later operations of the same post reuse it, cut to 4000 characters.
			if (!mapOperDesc.containsKey(puestoTrabajo)) {
				mapOperDesc.put(puestoTrabajo, operacion.getDescripcion());
				strDescOpe = operacion.getDescripcion();
				strDescOpe = strDescOpe.replace("\u00ef\u00bf\u00bd", "\'");
				strDescOpe = strDescOpe.replace("`", "\'");
			} else {
				strDescOpe = mapOperDesc.get(puestoTrabajo);
				strDescOpe = strDescOpe.replace("\u00ef\u00bf\u00bd", "\'");
				strDescOpe = strDescOpe.replace("`", "\'");
			}

			if (strDescOpe.length() > 4000) {
				strDescOpe = strDescOpe.substring(0, 4000);
			}

			// The first operation of a post creates that post's child OT; later operations only
			// attach their task to it.
			if (mapPuestos.containsKey(puestoTrabajo)) {
				otTareas.setIdOt(mapPuestos.get(puestoTrabajo).getIdOt());
			} else {

				// The child is copied from the main OT after the main OT has been inserted and
				// updated, so it inherits those fields. seqOT counts posts in order of first
				// appearance: posts A, B, A give 1234501 for A and 1234502 for B.
				ordenTrabajoAux = ordenTrabajo.copy();
				ordenTrabajoAux.newId(conn);
				ordenTrabajoAux.setNumOt(numOT * 100 + (long) seqOT);
				ordenTrabajoAux.setCodEquipTbjo(puestoTrabajo);
				ordenTrabajoAux.setNullFecRealInicioTs();
				ordenTrabajoAux.setCodEstado(CenManShared.getManOtEstadoPlanif());
				ordenTrabajoAux.setCreateDateExtended(dateToday);
				ordenTrabajoAux.setUpdateDateExtended(dateToday);
				ordenTrabajoAux.setIdOtPrincipal(ordenTrabajo.getIdOt());
				ordenTrabajoAux.setDesTrabajo(strDescOpe);
				ordenTrabajoAux.setFlgOtModBatch(false);

				if (!ordenTrabajo.isNullCodDescarga()) {
					ordenTrabajoAux.setCodDescarga(ordenTrabajo.getCodDescarga());
				}
				if (!ordenTrabajo.isNullCom()) {
					ordenTrabajoAux.setCom(ordenTrabajo.getCom());
				}
				// External operations get a contractor looked up by post and plant, and it is set
				// only when the id returned is positive.
				if ("1".equals(operacion.getExterno())) {

					lIdContratista = CenManManagementOTsHelper.obtenerContratista(puestoTrabajo, conn,
							ordenTrabajo.getIdPlanta());
					if (lIdContratista > 0) {
						ordenTrabajoAux.setCodContratista(lIdContratista);
					}

				}

				ordenTrabajoAux.insert(conn);

				// A las OT clonadas le copiamos el elemento
				List vOtElem = CenmanEmOtElementos.search(conn, "ID_OT = " + ordenTrabajo.getIdOt(), "");
				// The main OT's first element link is copied to the child under the child's id.
				if (!vOtElem.isEmpty()) {
					CenmanEmOtElementos pOtElem = (CenmanEmOtElementos) vOtElem.get(0);
					pOtElemAux = pOtElem.copy();
					pOtElemAux.newId(conn);
					pOtElemAux.setIdOt(ordenTrabajoAux.getIdOt());
					pOtElemAux.insert(conn);
				}

				createHistoricalStateOT(conn, userId, ordenTrabajoAux);

				otTareas.setIdOt(ordenTrabajoAux.getIdOt());
				seqOT++;
				mapPuestos.put(puestoTrabajo, ordenTrabajoAux);
			}

			otTareas.insert(conn);

			// Each task gets an initial state row with the main OT's responsable. userId must be
			// numeric here, since Long.valueOf throws NumberFormatException otherwise.
			estadoTarea = new CenmanEmTareaEstados();
			estadoTarea.newId(conn);
			estadoTarea.setCreateDateExtended(dateToday);
			estadoTarea.setUpdateDateExtended(dateToday);
			estadoTarea.setUpdateUser(Long.valueOf(userId));
			estadoTarea.setUpdateProgram(CLASS_NAME);
			estadoTarea.setIdTarea(otTareas.getIdTarea());
			estadoTarea.setCodResponsable(ordenTrabajo.getIdResponsable());
			estadoTarea.setCodEstado(otTareas.getCodEstado());
			estadoTarea.insert(conn);
		}

		// The keys are the work posts, using PT_VACIO for operations without one.
		return mapPuestos;
	}

}
