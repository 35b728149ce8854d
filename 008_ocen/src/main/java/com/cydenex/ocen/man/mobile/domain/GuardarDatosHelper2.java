/*
 * Applies data sent from a mobile device, carried in an IGuardarDatosRequest, to maintenance
 * records through the persistence classes, using the connection held by the ExecuteObject. Each
 * public method handles one block of the request: tools, labour, workflow state and actions,
 * tasks, documents, technical reports, measuring points, PCIs, radiological permits, rounds and
 * edited forms. The OT-bound savers call validateWoStatus first, and it throws unless the OT
 * belongs to the calling tablet. Lookups build SQL filter text by concatenation, with
 * escapeSqlLiteral doubling quotes in text values. Workflow, measurement and form updates are
 * handed to other helpers or sent to an HTTP service.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.google.gson.Gson;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfNotifications;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraph;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManAccionesWfHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmOtUpdateSem;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRondaHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManFormF1Bean;
import com.cydenex.ocen.man.maint_exec.domain.CenManManagementOTsHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManNotificacionesWfHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmHerramientasTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPciAdvancedInfo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPermRadiologicos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularios;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.ssl.SSLContextBuilder;

/**
 * Stateless holder of static methods. Every field is a constant String, so calls share nothing but
 * the connection and request passed in. Transactions belong to the caller, except in the two
 * borrar methods, which commit themselves.
 */
public class GuardarDatosHelper2 {
	
	/**
	 * Written as UpdateProgram on most rows touched here, so audit columns show which code made
	 * the change.
	 */
	private static final String _CLASS_NAME 			 					= "com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper2";
	/**
	 * Joined as CODIGO = '<code>' AND MAC_ADRESS = '<mac>' to find a CenbdtMobileDeviceData row;
	 * the caller appends the closing quote.
	 */
	private static final String _COD_EQUALS 							= "CODIGO = '";
	private static final String _AND_MAC_ADDR 							= "' AND MAC_ADRESS = '";
	/**
	 * Description stored on each CenmanEmOtParteTrabajo row that guardarPersonal creates.
	 */
	private static final String _DESC_PARTE 							= "Parte creado desde InGEN Mobile";
	/**
	 * Hour type written on each new CenmanEmParteRrhhPropio row; updates keep the stored type.
	 */
	private static final String _TIPO_HORA_NORMAL 						= "N";
	/**
	 * Prefix for filters on one OT id, e.g. ID_OT + 42 gives "ID_OT = 42".
	 */
	private static final String ID_OT 								   	= "ID_OT = ";
	/**
	 * Matches the database mask DD/MM/YYYY HH24:MI:SS field for field, so text formatted with it
	 * converts back to the same second.
	 */
	private static final String _DATE_FORMAT_DATE 						= "dd/MM/yyyy HH:mm:ss";
	/**
	 * Resource bundle key whose text fills both message parts of the exception thrown by
	 * validateWoStatus.
	 */
	private static final String _ERROR_OT_REC 							= "ErrorOtRecuperada";
	/**
	 * With _TABLA_OT and _ID_USUARIO_INGEN_MOBILE, gives the action type, table and field that
	 * ejecutarAcciones matches before it substitutes the request's IdJefeTrabajo.
	 */
	private static final String _ACT_SEM_OT								= "ACT_SEM_OT";
	private static final String _ID_USUARIO_INGEN_MOBILE  				= "ID_USUARIO_INGEN_MOBILE";
	private static final String _TABLA_OT 								= "CENMAN_EM_ORDEN_TRABAJO";
	/**
	 * Table, column and key prefix handed to CampoBinarioOracle to stream a document's stored
	 * bytes.
	 */
	private static final String _TABLE_CENBDT_DOCUMENTOS 				= "CENBDT_DOCUMENTOS";
	private static final String _FIELD_DOC_BYTES         				= "DOC_BYTES";
	private static final String _ID_DOCUM_EQ 							= "ID_DOCUM ='";
	private static final String _ENTIDAD_TABLET 						= "TABLET";
	public static final String NO_CACHE 								= "no-cache, no-store, max-age=0, must-revalidate";
	private static final String APP_JSON 					  	  	 		= "application/json";
	private static final String UTF8                                     = "UTF-8";
	private static final String BEARER_KEY							     = "Bearer ";
	/**
	 * Prefix for CenbdtWfAction lookups by development code; callers append the closing quote.
	 */
	private static final String _COD_DEVELOP_EQ 						= "COD_DEVELOP = '";
	/**
	 * Code and message key given to Exception_helper when the measurement methods turn a checked
	 * failure into a CenBusinessRuleException.
	 */
	private static final String _ERROR_METHOD 							= "ErrorWhileExecutingMethod";

	/**
	 * Inserts one new CenmanEmHerramientasTareas row per entry and never updates an existing one,
	 * so resending the same list adds duplicate rows unless borrarHerramientas ran first. All rows
	 * from one call share the timestamp dFecHorAct.
	 */
	public static void guardarHerramientas(final IGuardarDatosRequest.ListaOtHerramientas rqListaHerr, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		final int iTam = rqListaHerr.getOtHerramientasCount();
		IGuardarDatosRequest.ListaOtHerramientas.OtHerramientas otHerr = null;
		final Date dFecHorAct = new Date(System.currentTimeMillis());
		
		for(int i=0;i<iTam;i++) {
			otHerr = rqListaHerr.getOtHerramientas(i);
			
			// validateWoStatus either returns true or throws, so an OT not held by this tablet
			// stops the loop, and rows from earlier entries stay inserted.
			if(validateWoStatus(otHerr.getIdOt(), object)) {
				final CenmanEmHerramientasTareas pOtHerr = new CenmanEmHerramientasTareas();
				// newId gives the row its key from the connection; insert needs that key.
				pOtHerr.newId(object.getConnection());
				
				pOtHerr.setIdOt(otHerr.getIdOt());
				pOtHerr.setIdTarea(otHerr.getIdTarea());
				pOtHerr.setCantidad(otHerr.getCantidad());
				pOtHerr.setIdSecuencialElementos(otHerr.getIdSecuencialElemento());
				pOtHerr.setCodTipoElemento(otHerr.getCodTipoElemento());
				pOtHerr.setPosicion(otHerr.getPosicion());
				pOtHerr.setCreateDateExtended(dFecHorAct);
				pOtHerr.setUpdateDateExtended(dFecHorAct);
				pOtHerr.setUpdateProgram(_CLASS_NAME);
				pOtHerr.setUpdateUser(object.getRequest().getUser().getId());
				pOtHerr.insert(object.getConnection());
			}
		}
	}
		
	/**
	 * Deletes all tool rows of each listed OT and commits them together. Each element of listIdOt
	 * is concatenated into the filter, so it must print as a bare number. If a delete throws, the
	 * commit and the auto-commit reset are skipped.
	 */
	public static void borrarHerramientas(final ArrayList listIdOt, final ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		object.getConnection().setAutoCommit(false);
		
		for(int j = 0; j<listIdOt.size(); j++) {
			final Vector listHerramientasTareas = CenmanEmHerramientasTareas.search(object.getConnection(), ID_OT + listIdOt.get(j), null);
			
			for(int i = 0; i<listHerramientasTareas.size(); i++) {
				final CenmanEmHerramientasTareas herramientasTareas = (CenmanEmHerramientasTareas)listHerramientasTareas.get(i);
				herramientasTareas.delete(object.getConnection());
			}
		}
		
		object.getConnection().commit();
		object.getConnection().setAutoCommit(true);		
	}
	
	/**
	 * For each entry, finds or creates the OT's work part (CenmanEmOtParteTrabajo) whose FEC_PARTE
	 * equals the entry's date to the second. It keeps the OT's part sequence in step, then finds
	 * or creates the labour row keyed by task, person, category and part. Example: with the
	 * sequence at 3 and no part for that date, the sequence becomes 4 and the new part gets number
	 * 4. If a part exists for that date, the sequence stays at 3 and the labour is attached to
	 * that part.
	 */
	public static void guardarPersonal(final IGuardarDatosRequest.ListaOtPersonal rqListaPers, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		final int iTam = rqListaPers.getOtPersonalCount();
		IGuardarDatosRequest.ListaOtPersonal.OtPersonal otPers = null;
		final Date dFecHorAct = new Date(System.currentTimeMillis());
		List lstParte = new ArrayList();
		long numParteAux = 1L;
		
		final SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		String strFecParte = null;
		
		for(int i=0;i<iTam;i++) {
			otPers = rqListaPers.getOtPersonal(i);
			
			// The OT row is read before the tablet check because its element and inventory ids are
			// copied onto a new part below.
			final CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), otPers.getIdOt());
			
			if(validateWoStatus(pOt.getIdOt(), object)) {
				// The text is converted back in SQL with the matching mask, so two entries one
				// second apart land on different parts.
				strFecParte = formatter.format(Long.valueOf(otPers.getFecha().getTime()));

				// The SQL conversion function depends on the database: TO_DATE on Oracle,
				// TO_TIMESTAMP on PostgreSQL.
				if(CenBdiComunHelper.isOracle()) {
					lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), 
							ID_OT + otPers.getIdOt() + " AND FEC_PARTE = TO_DATE('"+strFecParte+"','DD/MM/YYYY HH24:MI:SS')", null);
				} else if (CenBdiComunHelper.isPostgreSql()) {
					lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), 
							ID_OT + otPers.getIdOt() + " AND FEC_PARTE = TO_TIMESTAMP('"+strFecParte+"','DD/MM/YYYY HH24:MI:SS')", null);
				}
				
				// Only the first sequence row of the OT is read or advanced.
				final List vOtPtSeq = CenmanEmOtPartSequence.search(object.getConnection(), ID_OT + otPers.getIdOt(), 
						null);
				
				if(vOtPtSeq.isEmpty()){
					// => Si no hay secuencia la creamos y al ser nueva ponemos num parte = 1
					final CenmanEmOtPartSequence pOtPtSeq = new CenmanEmOtPartSequence(); 
					pOtPtSeq.newId(object.getConnection());
					pOtPtSeq.setIdOt(otPers.getIdOt());
					pOtPtSeq.setValue(1L);	
					numParteAux = 1L;
					
					pOtPtSeq.setCreateDateExtended(dFecHorAct);
					pOtPtSeq.setUpdateDateExtended(dFecHorAct);
					pOtPtSeq.setUpdateProgram(_CLASS_NAME);
					pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pOtPtSeq.insert(object.getConnection());							
				}else{
					// => Si hay secuencia y el número de parte aun no está asignado le aumentamos 1.
					final CenmanEmOtPartSequence pOtPtSeq = (CenmanEmOtPartSequence)vOtPtSeq.get(0);
					numParteAux = pOtPtSeq.getValue();
					
					// The sequence advances only when a new part will be created below, so part
					// numbers of one OT stay consecutive.
					if(lstParte.isEmpty()){
						numParteAux++;
						pOtPtSeq.setValue(numParteAux);
						
						pOtPtSeq.setCreateDateExtended(dFecHorAct);
						pOtPtSeq.setUpdateDateExtended(dFecHorAct);
						pOtPtSeq.setUpdateProgram(_CLASS_NAME);
						pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						
						pOtPtSeq.update(object.getConnection());
					}						
				}
				
				CenmanEmOtParteTrabajo pOtPt = null;
				// A new part starts at 100 progress with both regularisation flags false. Its
				// execution date is the save time, and its part date is the device's date.
				if (lstParte.isEmpty()) {
					pOtPt = new CenmanEmOtParteTrabajo();
					pOtPt.newId(object.getConnection());
					pOtPt.setIdOt(otPers.getIdOt());
					pOtPt.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
					pOtPt.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
					pOtPt.setNumParte(numParteAux);
					pOtPt.setFecParteExtended(new Date(otPers.getFecha().getTime()));
					pOtPt.setDesParte(_DESC_PARTE);
					pOtPt.setAvance(100.0);
					pOtPt.setFecEjecucionExtended(dFecHorAct);
					pOtPt.setFlgRegularizacion(false);
					pOtPt.setFlgRegularizar(false);
	
					pOtPt.setCreateDateExtended(dFecHorAct);
					pOtPt.setUpdateDateExtended(dFecHorAct);
					pOtPt.setUpdateProgram(_CLASS_NAME);
					pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					pOtPt.insert(object.getConnection());
				} else {
					pOtPt = (CenmanEmOtParteTrabajo)lstParte.get(0);
				}
	
				// Category text is escaped; task, person and part ids are numeric. These four
				// columns identify a labour row, so resending the same entry updates it instead of
				// adding another.
				final List lstPers = CenmanEmParteRrhhPropio.search(object.getConnection(), 
						"ID_TAREA = " + otPers.getIdTarea() + " AND ID_PERSONAL = " + otPers.getIdPersonal() +
						" AND COD_CATEGORIA = '" + escapeSqlLiteral(otPers.getCodCategoria()) + "' AND ID_PARTE = " + pOtPt.getIdParte(),
						null);
	
				if(lstPers.isEmpty()) {
					final CenmanEmParteRrhhPropio pParteProp = new CenmanEmParteRrhhPropio();
					pParteProp.newId(object.getConnection());
					pParteProp.setIdParte(pOtPt.getIdParte());
					pParteProp.setCodCategoria(otPers.getCodCategoria());
					pParteProp.setIdTarea(otPers.getIdTarea());
					pParteProp.setIdPersonal(otPers.getIdPersonal());
					pParteProp.setNumHoras(otPers.getHoras());
					pParteProp.setFecInicioTs(new Timestamp(otPers.getFecha().getTime()));
					pParteProp.setFlgAnulacion(otPers.getFlgAnulacion());
					pParteProp.setFlgNotFinal(otPers.getFlgNotFinal());
					pParteProp.setTipoHora(_TIPO_HORA_NORMAL);
					// The deviation reason is only written when the row is created.
					if(otPers.existsMotivoDesviacion()) pParteProp.setMotivoDesviacion(otPers.getMotivoDesviacion());
					
					pParteProp.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pParteProp.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pParteProp.setUpdateProgram(_CLASS_NAME);
					pParteProp.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pParteProp.insert(object.getConnection());  
				} else { // Update
					// On update only hours, start time and the two flags are refreshed. Category,
					// task, person, hour type and deviation reason keep their stored values.
					final CenmanEmParteRrhhPropio pParteProp = (CenmanEmParteRrhhPropio)lstPers.get(0);
					pParteProp.setNumHoras(otPers.getHoras());
					pParteProp.setFecInicioTs(new Timestamp(otPers.getFecha().getTime()));
					pParteProp.setFlgAnulacion(otPers.getFlgAnulacion());
					pParteProp.setFlgNotFinal(otPers.getFlgNotFinal());
					
					pParteProp.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pParteProp.setUpdateProgram(_CLASS_NAME);
					pParteProp.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pParteProp.update(object.getConnection());
				}
			}
		}
	}
	
	/**
	 * Clears all labour data of each listed OT in dependency order and commits once at the end.
	 * Sequence rows go first. Then, for each part, its CenmanEmParteRrhhPropio rows are deleted
	 * before the part, so no labour row points at a deleted ID_PARTE.
	 */
	public static void borrarPersonal(final ArrayList listIdOt, final ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		object.getConnection().setAutoCommit(false);
		
		for (int i = 0; i < listIdOt.size(); i++) {
			final Vector listPartSequence = CenmanEmOtPartSequence.search(object.getConnection(), ID_OT + listIdOt.get(i), null);
			
			for (int j = 0; j < listPartSequence.size(); j++) {
				final CenmanEmOtPartSequence partSequence = (CenmanEmOtPartSequence)listPartSequence.get(j);
				partSequence.delete(object.getConnection());
			}
			
			final Vector listParteTrabajo = CenmanEmOtParteTrabajo.search(object.getConnection(), ID_OT + listIdOt.get(i), null);
			
			for (int j = 0; j < listParteTrabajo.size(); j++) {
				final CenmanEmOtParteTrabajo parteTrabajo = (CenmanEmOtParteTrabajo)listParteTrabajo.get(j);
				final Vector listRRHHPropio = CenmanEmParteRrhhPropio.search(object.getConnection(), 
						"ID_PARTE = " + parteTrabajo.getIdParte(), null);
				
				for (int k = 0; k < listRRHHPropio.size(); k++) {
					final CenmanEmParteRrhhPropio rrhhPropio = (CenmanEmParteRrhhPropio)listRRHHPropio.get(k);
					rrhhPropio.delete(object.getConnection());
				}
									
				parteTrabajo.delete(object.getConnection());
			}						
		} 
		
		object.getConnection().commit();
		object.getConnection().setAutoCommit(true);		
	}
	
	/**
	 * For each entry with an OT id, applies state, reason, mobile flag, label, observations and
	 * phone, records state history and saves the OT. When a step model is given, it then runs that
	 * step's mobile actions in IND_ORDER and sends the step's notifications. The graph used for
	 * action lookups is resolved once, from the tablet's node.
	 */
	public static void updateWfData(final IGuardarDatosRequest request, final ExecuteObject object, final String strNomTablet, final String strMacTablet, final String strCodTablet)
			throws InvalidRequest, CenBusinessRuleException, BusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException {
		IGuardarDatosRequest.WorkFlowOts.DatosOt rqDatosOt = null;

		final IGuardarDatosRequest.WorkFlowOts rqListaWfs = request.getWorkFlowOts();
		final int iTam = rqListaWfs.getDatosOtCount();

		CenmanEmOrdenTrabajo pOt = null;
		CenbdtWfStepAction pWfStepAct = null;
		CenbdtWfNotifications pWfNotif = null;
		List vAcciones = null;
		List vNotif = null;
		List lstWfActions = null;
		long lIdGraph = 0L;
		CenbdtWfAction pAction = null;
		String strComentarios = null;
		String strCodUsuarioSap = null;
		String strPasswordSap = null;
		CenbdtWfStepModel pStepModel = null;
		
		// obtenerNodoTablet returns 0 when no device matches, which filters on element 0. If that
		// finds no graph, lIdGraph stays 0 until a step model supplies one.
		List vListaGraph = CenbdtWfStepGraph.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS  = "+obtenerNodoTablet(request, object), null);
		
		if(!vListaGraph.isEmpty()) {
			CenbdtWfStepGraph pStepGraph = (CenbdtWfStepGraph)vListaGraph.get(0);
			lIdGraph = pStepGraph.getIdGraph();
		}
		
		for (int i = 0; i < iTam; i++) {
			rqDatosOt = rqListaWfs.getDatosOt(i);
			pStepModel = null;
			
			if(rqDatosOt.existsIdOt()){
				// While no graph is known, the first step model read sets lIdGraph. Because it is
				// then non-zero, later entries reuse that graph.
				if(lIdGraph==0 && rqDatosOt.existsIdStepModel()) {
					pStepModel = CenbdtWfStepModel.read(object.getConnection(),rqDatosOt.getIdStepModel());
					lIdGraph = pStepModel.getIdGraph();
				} else if (rqDatosOt.existsIdStepModel()){
					pStepModel = CenbdtWfStepModel.read(object.getConnection(),rqDatosOt.getIdStepModel());
				}
				
				pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqDatosOt.getIdOt());
				// validateWoStatus throws rather than returning false, so a foreign OT aborts the
				// remaining entries.
				if(validateWoStatus(pOt.getIdOt(), object)) {
					if (rqDatosOt.existsCodEstado())  	pOt.setCodEstado(rqDatosOt.getCodEstado());
					//Si se recibe código de estado REALI hay que poner estado_ejec_ot = 2
					if(pOt.getCodEstado().equals(CenManShared.getManOtEstadoReali())) {
						pOt.setEstadoEjecOt(2L);
					}
					if (rqDatosOt.existsCodMotivo())   	pOt.setCodMotivo(rqDatosOt.getCodMotivo());
					if (rqDatosOt.existsFlgEjecMobile())pOt.setFlgEjecMobile(rqDatosOt.getFlgEjecMobile());
		
					// The label comes from the step model by default and is cleared when the step
					// has none. A CodEtiqueta sent in the request is applied further down and
					// overrides both.
					if (pStepModel != null && !pStepModel.isNullCodEtiqueta())
							pOt.setCodEtiqueta(pStepModel.getCodEtiqueta());
					else 
						pOt.setNullCodEtiqueta();
					
					pOt.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOt.setUpdateProgram(_CLASS_NAME);
					pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					if(rqDatosOt.existsComentarios())strComentarios = rqDatosOt.getComentarios();
					// The history call gets the in-memory OT before update, so it sees the new
					// state next to the stored row.
					CenManEmOtUpdateSem.cargarDatosHistEstados(pOt, object.getConnection(), String.valueOf(object.getRequest().getUser().getId()), strComentarios);
					if(rqDatosOt.existsCodUsuarioSap()) strCodUsuarioSap = rqDatosOt.getCodUsuarioSap();
					if(rqDatosOt.existsPasswordSap())strPasswordSap = rqDatosOt.getPasswordSap();
					
					// Comments are appended to observations only for automatic steps, and the
					// result is capped at 500 characters. Example: 495 stored characters plus ";"
					// plus 10 new ones makes 506, and the first 500 are kept.
					if(pStepModel != null && pStepModel.getIndAutomatic() && strComentarios != null){
						if (!pOt.isNullObservaciones()) {
							String strObservNew = pOt.getObservaciones() + ";" + strComentarios;
							if (strObservNew.length() > 500)
								strObservNew = strObservNew.substring(0,500);
							pOt.setObservaciones(strObservNew);
						} else {
							if (strComentarios.length() > 500)
								strComentarios = strComentarios.substring(0,500);
							pOt.setObservaciones(strComentarios);
						}
					}
					if(rqDatosOt.existsCodEtiqueta())pOt.setCodEtiqueta(rqDatosOt.getCodEtiqueta());
					if(rqDatosOt.existsObservacionesGrupoFiltro())pOt.setObservacionesGrupoFiltro(rqDatosOt.getObservacionesGrupoFiltro());
					// If the request sends no phone, the stored phone is cleared.
					if(rqDatosOt.existsTelefJefeTrab()) {
						pOt.setTelefJefeTrab(rqDatosOt.getTelefJefeTrab());
					} else {
						pOt.setNullTelefJefeTrab();
					}
					
					pOt.update(object.getConnection());
					
					// Ejecutamos las acciones
					if(rqDatosOt.existsIdStepModel()){
						vAcciones = CenbdtWfStepAction.search(object.getConnection(),
								"ID_GRAPH = " + lIdGraph + " AND ID_STEP_MODEL = " + rqDatosOt.getIdStepModel(),				
								"IND_ORDER ASC");
						
						final int iTamAcc = vAcciones.size();
						
						for (int j = 0; j < iTamAcc; j++) {
							pWfStepAct = (CenbdtWfStepAction) vAcciones.get(j);
							
							// Only actions whose FLG_MOBILE is above 1 run from here, and only the
							// first match per code. The descargo id defaults to -1 when the entry
							// has none.
							lstWfActions = CenbdtWfAction.search(object.getConnection(), 
									_COD_DEVELOP_EQ + 	pWfStepAct.getCodAction() + "' AND FLG_MOBILE > 1",null);
							
							if(!lstWfActions.isEmpty()) {
								pAction = (CenbdtWfAction)lstWfActions.get(0);
								
								if(rqDatosOt.existsIdDescargo()) {
								CenManAccionesWfHelper.ejecutarAccion(pAction,pOt,rqDatosOt.getIdDescargo(),object,strCodUsuarioSap,strPasswordSap, pStepModel.getNextStep(), pStepModel.getCodNextReason());	
								} else {
									CenManAccionesWfHelper.ejecutarAccion(pAction,pOt,-1L,object,strCodUsuarioSap,strPasswordSap, pStepModel.getNextStep(), pStepModel.getCodNextReason());
								}
							}
						}	
						
						// The step's notifications are sent whether or not any action ran.
						vNotif = CenbdtWfNotifications.search(object.getConnection(), "ID_STEP_MODEL = "+rqDatosOt.getIdStepModel(), null);
						final int iTamNotif = vNotif.size();
						
						for(int j = 0; j < iTamNotif; j++){
							pWfNotif = (CenbdtWfNotifications) vNotif.get(j);
							CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif,pOt,object);
						}
					}
				}
			}
		} // for iTam mas externo	
	}
	
	/**
	 * Returns the node of the device that matches the code and MAC, or 0 when none does. When the
	 * request has no IdTablet, the code and MAC are both "", so the search falls back to nombrePDA
	 * with MAC_ADRESS = ''.
	 */
	private static long obtenerNodoTablet(IGuardarDatosRequest request, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException {
		final String nombrePDA = request.getNombrePDA();
		String strCodTablet = request.existsIdTablet() ? request.getCodTablet() : "";
		String macTablet = request.existsIdTablet() ? request.getIdTablet() : "";
		List vTablet = null;
		long lIdNodo = 0L;
		
		if(strCodTablet != null && !"".equals(strCodTablet)){
			vTablet = CenbdtMobileDeviceData.search(object.getConnection(), _COD_EQUALS + escapeSqlLiteral(strCodTablet) + _AND_MAC_ADDR + escapeSqlLiteral(macTablet) + "'", null);
			if(!vTablet.isEmpty()) {
				CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData) vTablet.get(0);
				lIdNodo = pTablet.getNodo();
			}
		} else {
			vTablet = CenbdtMobileDeviceData.search(object.getConnection(), _COD_EQUALS + escapeSqlLiteral(nombrePDA) + _AND_MAC_ADDR + escapeSqlLiteral(macTablet) + "'", null);
			if(!vTablet.isEmpty()) {
				CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData) vTablet.get(0);
				lIdNodo = pTablet.getNodo();
			}
		}
		
		return lIdNodo;
	}
	
	/**
	 * Doubles each single quote so the value can sit inside SQL quotes: A'B becomes A''B.
	 * String.valueOf turns null into the text "null".
	 */
	private static String escapeSqlLiteral(final Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Entries lacking an OT or task id are skipped. Otherwise progress is always overwritten,
	 * while the real start and end times change only when sent.
	 */
	public static void updateDatosTareas(final IGuardarDatosRequest.ListaTareas rqListaTareas, final ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.ListaTareas.Tarea rqDatosTarea = null;
		final int iTam = rqListaTareas.getTareaCount();
		CenmanEmOtTareas pTarea = null;
		
		for (int i = 0; i < iTam; i++) {
			rqDatosTarea = rqListaTareas.getTarea(i);
			
			if(rqDatosTarea.existsIdOt() && rqDatosTarea.existsIdTarea()) {
				if(validateWoStatus(rqDatosTarea.getIdOt(), object)){
					pTarea = CenmanEmOtTareas.read(object.getConnection(), rqDatosTarea.getIdTarea());
					// getAvanceTarea must be present, because its value is taken with longValue.
					pTarea.setAvance(rqDatosTarea.getAvanceTarea().longValue());
					
					if (rqDatosTarea.existsFecRealInicio()) pTarea.setFecRealInicioTs(new Timestamp(rqDatosTarea.getFecRealInicio().getTime()));
					if (rqDatosTarea.existsFecRealFinal()) 	pTarea.setFecRealFinalTs(new Timestamp(rqDatosTarea.getFecRealFinal().getTime()));
					
					pTarea.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pTarea.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pTarea.setUpdateProgram(_CLASS_NAME);
					pTarea.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pTarea.update(object.getConnection());
				}
			}
		}
	}
		
	/**
	 * Runs in two passes. The first upserts the OT–document link rows and gathers the distinct OT
	 * ids in htOts. The second recomputes each gathered OT's EstadoCumplimOt from all its links: 2
	 * when every link has FlgEjec 1, 1 when only some do, 0 when none do.
	 */
	public static void updateDatosDocs(final IGuardarDatosRequest.ListaDocsOt rqListaDocs, final ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.ListaDocsOt.DocOt rqDatosDocOt = null;
		final int iTam = rqListaDocs.getDocOtCount();
		CenmanEmOtDocExt pDocExt = null;
		Hashtable htOts = new Hashtable(); 
		List vDocOt = null;
		boolean booCumpParc = false;
		boolean booCumpTotal = false;
		boolean booExcelDoc = false;
		
		for (int i = 0; i < iTam; i++) {
			rqDatosDocOt = rqListaDocs.getDocOt(i);
			
			if(rqDatosDocOt.existsIdOt() && rqDatosDocOt.existsIdDocum()){
				pDocExt = CenmanEmOtDocExt.read(object.getConnection(), rqDatosDocOt.getIdOt(), rqDatosDocOt.getIdDocum());
				if(pDocExt == null){
					booExcelDoc = false;
					final CenbdtDocumentos doc = CenbdtDocumentos.read(object.getConnection(), rqDatosDocOt.getIdDocum()); 
					// Documents of the Excel type code from CenBdiShared are linked with
					// FlgEnviarMobile false. Any other type, or a missing document, gives true.
					if(doc != null && doc.getCodTipoDocum().equals(CenBdiShared.getBdiTipDocExcel()))
						booExcelDoc = true;
					
					
					pDocExt = new CenmanEmOtDocExt();
					pDocExt.setIdDocumento(rqDatosDocOt.getIdDocum());
					pDocExt.setIdOt(rqDatosDocOt.getIdOt());
					pDocExt.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pDocExt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pDocExt.setUpdateProgram(_CLASS_NAME);
					pDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					if(rqDatosDocOt.getFlgCumplimentado()) pDocExt.setFlgEjec(1L); 
					else pDocExt.setFlgEjec(0L);
					if(booExcelDoc){
						pDocExt.setFlgEnviarMobile(false);
					}else{
						pDocExt.setFlgEnviarMobile(true);
					}
					
					
					pDocExt.insert(object.getConnection());
				}else{
					// An existing link only gets FlgEjec and audit fields; its FlgEnviarMobile
					// stays as stored.
					if(rqDatosDocOt.getFlgCumplimentado()) pDocExt.setFlgEjec(1L); 
					else pDocExt.setFlgEjec(0L);
					pDocExt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pDocExt.setUpdateProgram(_CLASS_NAME);
					pDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pDocExt.update(object.getConnection());					
				}
				
				// The value is a placeholder; only the keys are read later.
				if(!htOts.containsKey(rqDatosDocOt.getIdOt())) htOts.put(rqDatosDocOt.getIdOt(), "1");
			}
		}
		
		Enumeration enumOts = htOts.keys();
		long lIdOt;
		int iTamDoc  = 0;
		int iCountCumpTotal = 0;
		
		while(enumOts.hasMoreElements()){
			// getIdOt's value was boxed to Long when put as a key, which is what this cast relies
			// on.
			lIdOt = ((Long) enumOts.nextElement()).longValue();
			vDocOt = CenmanEmOtDocExt.search(object.getConnection(), ID_OT + lIdOt, null);
			iTamDoc = vDocOt.size();
			booCumpParc = false;
			booCumpTotal = false;
			iCountCumpTotal = 0;
			
			for(int i = 0; i < iTamDoc; i++){
				pDocExt = (CenmanEmOtDocExt) vDocOt.get(i);
				if(!pDocExt.isNullFlgEjec() && pDocExt.getFlgEjec()==1) {
					booCumpParc = true;
					iCountCumpTotal++;
				} else { 
					booCumpTotal = false;
				}
			}
			// Example: 3 links with 2 executed gives a count of 2 of 3, so the state is partial
			// (1); 3 of 3 gives 2. A count of 0 of 0 also matches, so an OT with no links gets 2.
			if(iCountCumpTotal == iTamDoc) booCumpTotal = true;
			
			final CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
			if(booCumpTotal) pOt.setEstadoCumplimOt(2L);
			else if(booCumpParc) pOt.setEstadoCumplimOt(1L);
			else pOt.setEstadoCumplimOt(0L);
			
			pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOt.setUpdateProgram(_CLASS_NAME);
			pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pOt.update(object.getConnection());					
		}
	}
	
	/**
	 * Each entry must carry an OT id, but the row is read by IdInformeTecnico, and unknown reports
	 * are skipped. A check of 1 gives true; any other value, or none, gives false. ValorAccion is
	 * always overwritten.
	 */
	public static void updateDatosInfTecnico(final IGuardarDatosRequest.ListaInfTecnico rqListaInfTecnico, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion rqDatosCompAccion = null;
		final int iTam = rqListaInfTecnico.getDatosCompAccionCount();
		CenmanEmOtInformeTecnico pOtInfTecnico = null;
		
		for(int i=0; i<iTam; i++){
			rqDatosCompAccion = rqListaInfTecnico.getDatosCompAccion(i);
			if(rqDatosCompAccion.existsIdOt()){
			pOtInfTecnico = CenmanEmOtInformeTecnico.read(object.getConnection(), rqDatosCompAccion.getIdInformeTecnico());
			
			if(pOtInfTecnico!=null) {
				if(rqDatosCompAccion.existsComentarios())pOtInfTecnico.setComentarios(rqDatosCompAccion.getComentarios());
				if(rqDatosCompAccion.existsCheck())pOtInfTecnico.setCheckComponente(rqDatosCompAccion.getCheck().longValue()==1L);
				else pOtInfTecnico.setCheckComponente(false);
				pOtInfTecnico.setValorAccion(rqDatosCompAccion.getValorAccion());
				pOtInfTecnico.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOtInfTecnico.setUpdateProgram(_CLASS_NAME);
				pOtInfTecnico.setUpdateUser(object.getRequest().getUser().getId());
				
				pOtInfTecnico.update(object.getConnection());
	  		}
			}
		}
	}
	
	/**
	 * Rows are read by IdPuntoMedida. The checked flag and date change only when sent. ValorDejado
	 * and ValorEncontrado are cleared when absent, so resending a point without values erases the
	 * stored readings.
	 */
	public static void updateDatosPuntosMedida(final IGuardarDatosRequest.ListaPuntosMedOt rqListaPuntosMedOt, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed rqPuntoMed = null;
		final int iTam = rqListaPuntosMedOt.getPuntoMedCount();
		CenmanEmOtPuntoMedida pOtPuntoMed = null;
		
		for (int i = 0; i < iTam; i++){
			rqPuntoMed = rqListaPuntosMedOt.getPuntoMed(i);
			if(rqPuntoMed.existsIdOt() && rqPuntoMed.existsIdPuntoMedida()){
			pOtPuntoMed = CenmanEmOtPuntoMedida.read(object.getConnection(), rqPuntoMed.getIdPuntoMedida());
			if (rqPuntoMed.existsFlgChecked())pOtPuntoMed.setFlgChecked(rqPuntoMed.getFlgChecked());
			if (rqPuntoMed.existsFechaMedida()) pOtPuntoMed.setFechaMedExtended(new Date(rqPuntoMed.getFechaMedida().getTime()));
			if (rqPuntoMed.existsValorDejado())pOtPuntoMed.setValorDejado(rqPuntoMed.getValorDejado());
			else pOtPuntoMed.setNullValorDejado();				
			if (rqPuntoMed.existsValorEncontrado()) pOtPuntoMed.setValorEncontrado(rqPuntoMed.getValorEncontrado());
			else pOtPuntoMed.setNullValorEncontrado();				
		
			pOtPuntoMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtPuntoMed.setUpdateProgram(_CLASS_NAME);
			pOtPuntoMed.setUpdateUser(object.getRequest().getUser().getId());
			
			pOtPuntoMed.update(object.getConnection());
			}
		}
	}
	
	/**
	 * Deletes or upserts PCI rows matched by COD_PCI. Action "D", in any case, deletes only an
	 * existing PCI in the pending state, together with its advanced row. Every other entry is
	 * inserted or updated, with its advanced data when sent. One dateToday stamps all rows of the
	 * call.
	 */
	public static void obtenerDatosPCIs(final IGuardarDatosRequest.ListaPCIs rqListaPCIs, final ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.ListaPCIs.Pci pci = null;
		final Date dateToday = new Date(new java.util.Date().getTime());
		
		for (int i = 0; i < rqListaPCIs.getPciCount(); i++) {
			pci = rqListaPCIs.getPci(i);
			boolean isNewPci = true;
			boolean isNewPciAdvInfo = true;
			//Si tenemos que borrar el pci...
			if (pci.existsAccion() && ("D".equalsIgnoreCase(pci.getAccion()))) {
				//1º Comprobamos si un PCI tiene el estado de Pendiente
				final List lBasicData = CenmanEmOtPciBasicData.search(object.getConnection(),
							"COD_PCI = '" + escapeSqlLiteral(pci.getCodPci()) + "'", null);
				// Only the first PCI with that code is considered.
				final CenmanEmOtPciBasicData basicData = lBasicData.isEmpty() ? null : (CenmanEmOtPciBasicData)lBasicData.get(0);
				if ( basicData != null && basicData.getCodEstado().equalsIgnoreCase(CenManShared.getEstadoPendPci()) ) {
					//Borramos en orden, primero la información avanzada si la hubiera.
					List lPciAdvInfo = CenmanEmPciAdvancedInfo.search(object.getConnection(), 
							"ID_PCI = " + basicData.getIdPci(), null);
					// The advanced row goes first because it refers to the PCI through ID_PCI.
					// Only the first such row is deleted.
					if( !lPciAdvInfo.isEmpty() ) {
						final CenmanEmPciAdvancedInfo advancedInfo = (CenmanEmPciAdvancedInfo)lPciAdvInfo.get(0);
						advancedInfo.delete(object.getConnection());
					}
					//Por último borramos el PCI
					basicData.delete(object.getConnection());					
				}
				
			}
			else {
				CenmanEmOtPciBasicData basicData;
				final List lBasicData = CenmanEmOtPciBasicData.search(object.getConnection(),
						"COD_PCI = '" + escapeSqlLiteral(pci.getCodPci()) + "'", null);
				if ( lBasicData.isEmpty() ) {
					// A new PCI gets its key from newId here, so getIdPci is available when its
					// advanced row is built below, and it starts in the pending state.
					basicData = new CenmanEmOtPciBasicData();
					basicData.newId(object.getConnection());					
					basicData.setCreateDate(dateToday);
					basicData.setCodEstado(CenManShared.getEstadoPendPci());
				} else {
					isNewPci = false;
					basicData = (CenmanEmOtPciBasicData)lBasicData.get(0);
					// An existing PCI keeps its state unless the request sends one.
					if(pci.existsCodEstado()) basicData.setCodEstado(pci.getCodEstado());
				}
				
				// Request fields are copied after the state logic, so a sent COD_PCI or OT id
				// replaces the stored one.
				basicData = setDatosPciBasicData(basicData, pci, dateToday, object.getRequest().getUser().getId());
				
				//Insert o Update basicData
				if(isNewPci) {
					basicData.insert(object.getConnection());
				}
				else {
					basicData.update(object.getConnection());
				}
				
				/**
				 * Obtenemos los datos del PCI Avanzado si es que existen
				 */
				if ( pci.existsAvanzada() ) {
					CenmanEmPciAdvancedInfo advancedInfo;
					final IGuardarDatosRequest.ListaPCIs.Pci.Avanzada avan = pci.getAvanzada();
					
					final List lPciAdvInfo = CenmanEmPciAdvancedInfo.search(object.getConnection(), 
							"ID_PCI = " + basicData.getIdPci(), null);

					// Advanced rows are matched by ID_PCI; new ones get a create date, and
					// existing ones keep theirs.
					if ( lPciAdvInfo.isEmpty() ) {
						advancedInfo = new CenmanEmPciAdvancedInfo();
						advancedInfo.setIdPci(basicData.getIdPci());
						advancedInfo.setCreateDate(dateToday);
					}else {
						advancedInfo = (CenmanEmPciAdvancedInfo)lPciAdvInfo.get(0);
						isNewPciAdvInfo = false;
					}
					
					
					advancedInfo = setDatosPciAdvancedInfo(advancedInfo, avan, dateToday, object.getRequest().getUser().getId());
					
					//Insert o Update advancedInfo
					if(isNewPciAdvInfo) {
						advancedInfo.insert(object.getConnection());
					}
					else {
						advancedInfo.update(object.getConnection());
					}
				} 
						
			}
		}
	}
	
	/**
	 * Copies only the fields the request marks as present, stamps the audit fields and returns the
	 * same instance it changed. Start and end dates go to both the plain and the extended columns.
	 * UpdateProgram is set to GuardarRondasService's class name.
	 */
	private static CenmanEmOtPciBasicData setDatosPciBasicData(final CenmanEmOtPciBasicData pciBasicData, final IGuardarDatosRequest.ListaPCIs.Pci pci, final Date dateToday, final long userId) throws InvalidRequest {
		CenmanEmOtPciBasicData pciBasicDataOut = pciBasicData;
		
		pciBasicDataOut.setUpdateDate(dateToday);
		pciBasicDataOut.setUpdateDateExtended(dateToday);
		pciBasicDataOut.setUpdateProgram(GuardarRondasService.class.getName());
		pciBasicDataOut.setUpdateUser(userId);

		if (pci.existsCodPci()) 		pciBasicDataOut.setCodPci(pci.getCodPci());
		if (pci.existsCodPciInt()) 		pciBasicDataOut.setCodPciInt(pci.getCodPciInt());
		if (pci.existsDescripcion()) 	pciBasicDataOut.setDescripcion(pci.getDescripcion());
		if (pci.existsFechaInicio()){
			pciBasicDataOut.setFechaInicio(new Date(pci.getFechaInicio().getTime()));
			pciBasicDataOut.setFechaInicioExtended(new Date(pci.getFechaInicio().getTime()));
		}
		if (pci.existsFechaFin()) {
			pciBasicDataOut.setFechaFin(new Date(pci.getFechaFin().getTime()));
			pciBasicDataOut.setFechaFinExtended(new Date(pci.getFechaFin().getTime()));
		}
		if (pci.existsIdDocum())	pciBasicDataOut.setIdDocum(Long.valueOf(pci.getIdDocum()));
		if (pci.existsIdOt()) pciBasicDataOut.setIdOt(Long.valueOf(pci.getIdOt()));
		
		return pciBasicDataOut;		
	}
	
	/**
	 * Same pattern as setDatosPciBasicData. Numeric flags from the device pass through
	 * isTrueOrFalse, so a flag of 0 or 2 stores false and only 1 stores true.
	 */
	private static CenmanEmPciAdvancedInfo setDatosPciAdvancedInfo(final CenmanEmPciAdvancedInfo pciAdvancedInfo, final IGuardarDatosRequest.ListaPCIs.Pci.Avanzada avan,
			final Date dateToday, final long userId) throws InvalidRequest {
		CenmanEmPciAdvancedInfo pciAdvancedInfoOut = pciAdvancedInfo;
		
		pciAdvancedInfoOut.setUpdateDate(dateToday);
		pciAdvancedInfoOut.setUpdateDateExtended(dateToday);
		pciAdvancedInfoOut.setUpdateProgram(GuardarRondasService.class.getName());
		pciAdvancedInfoOut.setUpdateUser(userId);
				
		if (avan.existsCodTipoBarrera()) pciAdvancedInfoOut.setCodTipoBarrera(avan.getCodTipoBarrera());
		if (avan.existsDesTrabajo()) 	pciAdvancedInfoOut.setDesTrabajo(avan.getDesTrabajo());
		if (avan.existsEdificio()) 		pciAdvancedInfoOut.setEdificio(avan.getEdificio());
		if (avan.existsElevacion()) 	pciAdvancedInfoOut.setElevacion(avan.getElevacion());
		if (avan.existsCubiculo()) 		pciAdvancedInfoOut.setCubiculo(avan.getCubiculo());
		if (avan.existsEdificio2()) 	pciAdvancedInfoOut.setEdificio2(avan.getEdificio2());
		if (avan.existsElevacion2()) 	pciAdvancedInfoOut.setElevacion2(avan.getElevacion2());
		if (avan.existsCubiculo2()) 	pciAdvancedInfoOut.setCubiculo2(avan.getCubiculo2());
		if (avan.existsFirmaResponsable()) 	pciAdvancedInfoOut.setFirmaResponsable(avan.getFirmaResponsable());
		if (avan.existsFirmaSolicitante()) 	pciAdvancedInfoOut.setFirmaSolicitante(avan.getFirmaSolicitante());
		
		if (avan.existsFlgCortar()) 	pciAdvancedInfoOut.setFlgCortar(isTrueOrFalse(avan.getFlgCortar()));
		if (avan.existsFlgGenGases()) 	pciAdvancedInfoOut.setFlgGenGases(isTrueOrFalse(avan.getFlgGenGases()));
		if (avan.existsFlgGenLlama()) 	pciAdvancedInfoOut.setFlgGenLlama(isTrueOrFalse(avan.getFlgGenLlama()));
		if (avan.existsFlgGenPolvo()) 	pciAdvancedInfoOut.setFlgGenPolvo(isTrueOrFalse(avan.getFlgGenPolvo()));
		if (avan.existsFlgGenVapores()) pciAdvancedInfoOut.setFlgGenVapores(isTrueOrFalse(avan.getFlgGenVapores()));
		if (avan.existsFlgSoldar()) 	pciAdvancedInfoOut.setFlgSoldar(isTrueOrFalse(avan.getFlgSoldar()));
		
		if (avan.existsFormacionProteccion()) 	pciAdvancedInfoOut.setFormacionProteccion(avan.getFormacionProteccion());
		if (avan.existsGasEmpleado()) 	pciAdvancedInfoOut.setGasEmpleado(avan.getGasEmpleado());
		if (avan.existsListadoMateriales()) 	pciAdvancedInfoOut.setListadoMateriales(avan.getListadoMateriales());
		if (avan.existsLocalizacion()) 	pciAdvancedInfoOut.setLocalizacion(avan.getLocalizacion());
		if (avan.existsMplBarrera()) 	pciAdvancedInfoOut.setMplBarrera(avan.getMplBarrera());
		if (avan.existsMroTarjeta()) 	pciAdvancedInfoOut.setMroTarjeta(avan.getMroTarjeta());
		if (avan.existsNumDemanda()) 	pciAdvancedInfoOut.setNumDemanda(avan.getNumDemanda());
		if (avan.existsObservaciones()) 	pciAdvancedInfoOut.setObservaciones(avan.getObservaciones());
		if (avan.existsTarjeta()) 	pciAdvancedInfoOut.setTarjeta(avan.getTarjeta());
		if (avan.existsTelSolicitante()) 	pciAdvancedInfoOut.setTelSolicitante(avan.getTelSolicitante());
		if (avan.existsTelSupervisor()) 	pciAdvancedInfoOut.setTelSupervisor(avan.getTelSupervisor());
		if (avan.existsSupervision()) 	pciAdvancedInfoOut.setSupervision(avan.getSupervision());
		
		return pciAdvancedInfoOut;
	}
	
	/**
	 * Maps 1 to true and every other value, such as 0 or 2, to false. campo must be non-null,
	 * since longValue is called on it.
	 */
	public static boolean isTrueOrFalse(final Long campo) {
		boolean resultado = false;
		
		if ( campo.longValue() == 0) resultado = false;
		if ( campo.longValue() == 1) resultado = true;
		
		return resultado;
	}
	
	/**
	 * Marks each permit as signed by the given user and sets the signed state from CenManShared.
	 * Entries missing either id, or naming an unknown permit, are skipped. No OT check is made
	 * here.
	 */
	public static void firmarPermRadioLog(final IGuardarDatosRequest.FirmaPermRadiologicos rqFirmaPermRadio, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		IGuardarDatosRequest.FirmaPermRadiologicos.Firma rqFirma = null;
		CenmanEmPermRadiologicos pPermRadio = null;
		final Date dFecHorAct = new Date(System.currentTimeMillis());
		final int iNumRegs = rqFirmaPermRadio.getFirmaCount();
		
		for(int i=0;i<iNumRegs;i++) {
			rqFirma = rqFirmaPermRadio.getFirma(i);
			
			if(rqFirma.existsIdPermRadiolog() && rqFirma.existsIdUsuarioFirma()) {
				pPermRadio = CenmanEmPermRadiologicos.read(object.getConnection(), rqFirma.getIdPermRadiolog());
				
				if(pPermRadio != null) {
					pPermRadio.setFlgFirmado(true);
					pPermRadio.setIdUsuFirma(rqFirma.getIdUsuarioFirma());
					pPermRadio.setCodEstado(CenManShared.getManCodEstadoFirmRadio());
					pPermRadio.setUpdateDateExtended(dFecHorAct);
					pPermRadio.setUpdateProgram(_CLASS_NAME);
					pPermRadio.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pPermRadio.update(object.getConnection());
				}
			}
		}
	}
	
	/**
	 * Runs three passes in order. First come the explicitly requested workflow actions, each gated
	 * by validateWoStatus. Then come the entity actions tied to each functionality code, after
	 * which the OT's UltimaAccionEjec is updated. Last come the generic tablet actions (COD_ACCION
	 * 0) for each OT in ListaOtsMov.
	 */
	public static void ejecutarAcciones(final IGuardarDatosRequest request, final ExecuteObject object) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException, GcqsQuerySystemException {
		IGuardarDatosRequest.EjecucionAcciones.Accion accion = null;
		IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad func = null;
		CenbdtWfAction pWfAction = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenmanAccionesEntidad pActionEnt = null;
		final Date dFecHorAct = new Date(System.currentTimeMillis());
		IGuardarDatosRequest.ListaOtsMov.DatosOtMov rqDatosOt = null;
		List lstAcciones = null;
		List lstAccionesEnt = null;
		
		int iNumAcciones = request.getEjecucionAcciones().getAccionCount();
		for(int i=0; i<iNumAcciones; i++) {
			accion = request.getEjecucionAcciones().getAccion(i); 
			
			lstAcciones = CenbdtWfAction.search(object.getConnection(), 
												_COD_DEVELOP_EQ + escapeSqlLiteral(accion.getCodAction()) + "'", null);
			
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), accion.getIdOt());
			
			// The action runs only when the code matches a CenbdtWfAction and the tablet check
			// passes; the check throws when it fails.
			if(!lstAcciones.isEmpty() && validateWoStatus(pOt.getIdOt(), object)) {
				pWfAction = (CenbdtWfAction)lstAcciones.get(0);
				// Valor is changed only on the in-memory action handed to ejecutarAccion; this
				// method does not save the action row.
				if(pWfAction.getActionType().equals(_ACT_SEM_OT) && pWfAction.getTabla().equals(_TABLA_OT) &&
						pWfAction.getCampo().equals(_ID_USUARIO_INGEN_MOBILE)) {
					if (accion.existsIdJefeTrabajo()) {
						pWfAction.setValor(String.valueOf(accion.getIdJefeTrabajo()));	
					} else {
						pWfAction.setNullValor();
					}
				}
				CenManAccionesWfHelper.ejecutarAccion(pWfAction, pOt, accion.getIdDescargo(), object,accion.getUsuarioSap(), accion.getPasswordSap());
			}
			
		}
		
		int iNumAccionesFunc = request.getAccionesFuncionalidad().getFuncionalidadCount();
		for(int i = 0; i < iNumAccionesFunc; i++){
			func = request.getAccionesFuncionalidad().getFuncionalidad(i);
			
			Log.getInstance().info("Ejecutando acci\u00ef\u00bf\u00bdn por funcionalidad: " + func.getFuncion() + " para id_ot = " + func.getIdOt());
			
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), func.getIdOt());
			
			// The functionality code and plant id go in unquoted. Rows run in ascending "orden".
			lstAccionesEnt = CenmanAccionesEntidad.search(object.getConnection(), "COD_ENTIDAD = 'TABLET' AND COD_ACCION = " + func.getFuncion() + " AND ID_SECUENCIAL_ELEMENTOS = " + pOt.getIdPlanta(), "orden");
			iNumAcciones = lstAccionesEnt.size();
			
			Log.getInstance().info("Acciones a ejecutar:" + iNumAcciones);
			for(int k=0; k<iNumAcciones; k++) {
				pActionEnt = (CenmanAccionesEntidad)lstAccionesEnt.get(k);
				Log.getInstance().info("Buscando acci\u00ef\u00bf\u00bdn " + pActionEnt.getCodAccionWf());
				lstAcciones = CenbdtWfAction.search(object.getConnection(), _COD_DEVELOP_EQ + pActionEnt.getCodAccionWf() + "'", null);
				
				if(!lstAcciones.isEmpty()) {
					Log.getInstance().info("Ejecutando acci\u00ef\u00bf\u00bdn " + pActionEnt.getCodAccionWf());
					pWfAction = (CenbdtWfAction)lstAcciones.get(0);
					CenManAccionesWfHelper.ejecutarAccion(pWfAction, pOt,-1L,object,"","");
					
					// The OT is read again after each action, so UltimaAccionEjec is written onto
					// the row as the action left it rather than onto the copy read before it.
					pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), func.getIdOt());
					pOt.setUltimaAccionEjec(func.getFuncion());
					pOt.setUpdateDateExtended(dFecHorAct);
					pOt.setUpdateProgram(_CLASS_NAME);
					pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					pOt.update(object.getConnection());
				}
			}
		}
		
		// The OT is not updated in this pass; each entry only triggers the generic actions of its
		// plant.
		final int lTam = request.getListaOtsMov().getDatosOtMovCount();
		for(int i=0; i<lTam; i++){
			rqDatosOt = request.getListaOtsMov().getDatosOtMov(i); 
			
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqDatosOt.getIdOt());
			lstAccionesEnt = CenmanAccionesEntidad.search(object.getConnection(), 
					"COD_ENTIDAD = 'TABLET' AND COD_ACCION = 0 AND ID_SECUENCIAL_ELEMENTOS = " + pOt.getIdPlanta(), 
					"orden");
			iNumAcciones = lstAccionesEnt.size();
			
			Log.getInstance().info("[ACCGEN] Acciones gen\u00ef\u00bf\u00bdricas a ejecutar:" + iNumAcciones);
			for(int k=0; k<iNumAcciones; k++){
				pActionEnt = (CenmanAccionesEntidad)lstAccionesEnt.get(k);
				Log.getInstance().info("[ACCGEN] Buscando acci\u00ef\u00bf\u00bdn " + pActionEnt.getCodAccionWf());
				lstAcciones = CenbdtWfAction.search(object.getConnection(), _COD_DEVELOP_EQ + pActionEnt.getCodAccionWf() + "'", null);
				
				if(!lstAcciones.isEmpty()){
					Log.getInstance().info("[ACCGEN] Ejecutando acci\u00ef\u00bf\u00bdn " + pActionEnt.getCodAccionWf());
					pWfAction = (CenbdtWfAction)lstAcciones.get(0);
					CenManAccionesWfHelper.ejecutarAccion(pWfAction, pOt, -1L, object, "", "");
				}
			}
			
		}
		
	}
	
	/**
	 * A null list does nothing. Each element must be a CenmanEmRondas, and it is logged with its
	 * own current state.
	 */
	public static void enviarRondasLogbook(final ArrayList lstRondasEnviar, final ExecuteObject object) throws CenBusinessRuleException {
		int iTam;
		
		if(lstRondasEnviar != null) {
			iTam = lstRondasEnviar.size();
			CenmanEmRondas pRonda = null;
			for(int i = 0; i < iTam; i++){
				pRonda = (CenmanEmRondas)lstRondasEnviar.get(i);
				CenManEmRondaHelper.insertLookBook(object, pRonda, pRonda.getCodEstado());
			}
		}
	}
	/**
	 * Método para comprobar id la OT está en un nodo recuperado por el Tablet. 
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 */
	public static boolean validateWoStatus(final long lIdOt, final ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
		// Returns true or throws; it never returns false. The OT passes when the global flag from
		// CenManShared is on and the OT exists. Otherwise the first download row for the OT must
		// hold the device id of the calling tablet.
		boolean booRetorno = false;
		List lstOtDesc = null;
		CenmanEmOtDescargas pOtDesc = null;
		List vTablet = null;
		final CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
		// The ExecuteObject must carry an IGuardarDatosRequest, or this cast fails.
		final IGuardarDatosRequest request = (IGuardarDatosRequest) object.getRequest();
		String strCodTablet = request.existsIdTablet() ? request.getCodTablet() : "";
		String macTablet = request.existsIdTablet() ? request.getIdTablet() : "";
		// Stays -1 when no tablet code is sent or no device matches the code and MAC, so the
		// download comparison below can only match a row whose tablet id reads as -1.
		long lIdTablet = -1L;
		CenbdtMobileDeviceData pTablet = null;
		
		if(strCodTablet != null && !"".equals(strCodTablet)) {
			vTablet = CenbdtMobileDeviceData.search(object.getConnection(), _COD_EQUALS + escapeSqlLiteral(strCodTablet) + _AND_MAC_ADDR + escapeSqlLiteral(macTablet) + "'", null);
			if(!vTablet.isEmpty()){
				pTablet = (CenbdtMobileDeviceData)vTablet.get(0);
				lIdTablet = pTablet.getIdDeviceData();
			}
		}
		if(CenManShared.getManEnableGestOtIberd()&& pOt!=null) {
			booRetorno = true;
		} else {
			if(pOt != null) {
				// With no download row for the OT, the check fails.
				lstOtDesc = CenmanEmOtDescargas.search(object.getConnection(), ID_OT + lIdOt, null);
				if(!lstOtDesc.isEmpty()) {
					pOtDesc = (CenmanEmOtDescargas)lstOtDesc.get(0);
					if(pOtDesc != null && pOtDesc.getIdTablet() == lIdTablet) {
						booRetorno = true;
					}
				}
			}
		}
		// Thrown with code -100. Callers loop over entries, so one rejected OT stops the whole
		// batch.
		if(!booRetorno) {
			throw new CenBusinessRuleException(-100, object.getBundle().getString(_ERROR_OT_REC),
			object.getBundle().getString(_ERROR_OT_REC));
		}
		
		return booRetorno;
	}
	
	/**
	 * Releases each OT for download by another tablet. It clears the statement-sent flag and the
	 * download date and user, then frees the newest download row. Each OT id must exist, and there
	 * is no tablet check.
	 */
	public static void cambiarPaquetes(final IGuardarDatosRequest.CambioPaquete rqListaCambioPaquete, final ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		final int iNumOt = rqListaCambioPaquete.getOtCount();
		IGuardarDatosRequest.CambioPaquete.Ot rqCambioOt = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOtDescargas pOtDesc = null;
		final Date dFecHorAct = new Date(System.currentTimeMillis());
		List lstOtDes = null;
		
		for(int i = 0; i<iNumOt; i++){
			rqCambioOt = rqListaCambioPaquete.getOt(i);		
			
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqCambioOt.getIdOt());
			pOt.setFlgStatementSend(false);
			pOt.setNullFecDescargaRonda();
			pOt.setNullCodUsuarioDescarga();
			pOt.setUpdateDateExtended(dFecHorAct);
			pOt.setUpdateProgram(_CLASS_NAME);
			pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pOt.update(object.getConnection());
			
			//En la tabla de descargas ponemos ID_TABLET=null del registro que hay para la OT
			//para que sea otro tablet el que lo recoja.
			lstOtDes = CenmanEmOtDescargas.search(object.getConnection(), ID_OT + pOt.getIdOt(), "UPDATE_DATE DESC");
			
			// Only the most recent download row, by UPDATE_DATE DESC, is released; older rows keep
			// their tablet.
			if(!lstOtDes.isEmpty()){
				pOtDesc = (CenmanEmOtDescargas)lstOtDes.get(0);
				pOtDesc.setNullIdTablet();
				pOtDesc.setUpdateDateExtended(dFecHorAct);
				pOtDesc.setUpdateProgram(_CLASS_NAME);
				pOtDesc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pOtDesc.update(object.getConnection());
			}
		}
		
	}
	
	/**
	 * Matches each entry to an existing row by COD_TAREA and ORDEN. With no match the entry is
	 * skipped, and nothing is inserted. When an entry has a date, value and measure code, it also
	 * records a reading through the measurement helper: an insert when no routine row has the same
	 * FECHA and VALOR, otherwise an update that carries the current lock.
	 */
	public static void updateRondaTareasRutinas(final ExecuteObject object, final IGuardarDatosRequest.ListaRondaTareasRutinas rListRondaTareasRutinas) 
			throws SQLException, InvalidRequest, NumberFormatException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		final int rondaTareasRutinasCount = rListRondaTareasRutinas.getRondaTareasRutinasCount();
		CenmanEmRondaTareasRutinas psRondaTareaRutina = null;
		
		for (int i = 0; i < rondaTareasRutinasCount; i++) {
			final IGuardarDatosRequest.ListaRondaTareasRutinas.RondaTareasRutinas rqRondaTareaRutina = rListRondaTareasRutinas.getRondaTareasRutinas(i);
			if(rqRondaTareaRutina != null) {
				final List lstRutinas = CenmanEmRondaTareasRutinas.search(object.getConnection(), "COD_TAREA = '"+ escapeSqlLiteral(rqRondaTareaRutina.getCodTarea())+"'" + " AND ORDEN = " +rqRondaTareaRutina.getOrden(), null);	
				
				psRondaTareaRutina = null;
				if(!lstRutinas.isEmpty()){
					psRondaTareaRutina = (CenmanEmRondaTareasRutinas) lstRutinas.get(0);
					// Only the first row matching code and order is changed.
					Log.getInstance().info("Modificando tarea/rutina, id = "+psRondaTareaRutina.getIdRondaTareasRutinas());
				}
				
				if(psRondaTareaRutina != null) {
					if(rqRondaTareaRutina.getFecha() != null) { 
						psRondaTareaRutina.setFecha(new Date(rqRondaTareaRutina.getFecha().getTime()));
						// This pattern matches the TO_DATE mask YYYY/MM/DD HH24:MI:SS in the query
						// below field for field.
						final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						List checkRondas = CenmanEmRondaTareasRutinas.search(object.getConnection(), "FECHA ="+"TO_DATE('"+sdf.format(rqRondaTareaRutina.getFecha())+"','YYYY/MM/DD HH24:MI:SS')"+ " AND VALOR =  '" +escapeSqlLiteral(rqRondaTareaRutina.getValor()) +"'" , null);
				
				// All three fields are required for the reading. The date keeps the same instant
				// as the device sent.
				if(rqRondaTareaRutina.existsFecha() && rqRondaTareaRutina.existsValor() && rqRondaTareaRutina.existsCodMedida()){
					Date fechaFinal = new Date(rqRondaTareaRutina.getFecha().getTime());
					if(checkRondas.isEmpty()) {
						insertMeasurementBDI(object.getConnection(), fechaFinal,rqRondaTareaRutina.getValor(), rqRondaTareaRutina.getCodMedida(), object.getRequest());
					}	else {
						updateMeasurementBDI(rqRondaTareaRutina.getCodMedida(), rqRondaTareaRutina.getValor(), fechaFinal, object.getConnection(), object.getBundle(), object.getRequest());
					}
				}
				// The cast only succeeds when getFecha returns a java.sql.Date at runtime.
				psRondaTareaRutina.setFecha((Date) rqRondaTareaRutina.getFecha());
				psRondaTareaRutina.setFechaExtended(new Date(rqRondaTareaRutina.getFecha().getTime()));
					}
					if(rqRondaTareaRutina.getValor() != null){
						psRondaTareaRutina.setValor(rqRondaTareaRutina.getValor());
					}
					if(rqRondaTareaRutina.getComentarios() != null){
						psRondaTareaRutina.setComentarios(rqRondaTareaRutina.getComentarios());
					}
					// A document id of null or 0 clears the link.
					if(rqRondaTareaRutina.getIdDocumento() != null && (rqRondaTareaRutina.getIdDocumento() != 0)){
						psRondaTareaRutina.setIdDocumento(rqRondaTareaRutina.getIdDocumento());
					}	else {
						//Hay que poner la fk a null.
						psRondaTareaRutina.setNullIdDocumento();
					}					
					if(rqRondaTareaRutina.getIdTarea() != null && (rqRondaTareaRutina.getIdTarea() != Long.valueOf(rqRondaTareaRutina.getIdRondaTareasRutinas()))){
						psRondaTareaRutina.setIdTarea(rqRondaTareaRutina.getIdTarea());
					}
					if(rqRondaTareaRutina.getIdRonda() != null) {
						psRondaTareaRutina.setIdRonda(rqRondaTareaRutina.getIdRonda());
					}
					if(rqRondaTareaRutina.getOrden() != null) {
						psRondaTareaRutina.setOrden(rqRondaTareaRutina.getOrden());
					}
					if(rqRondaTareaRutina.getOptimistLock() != null) {
						psRondaTareaRutina.setOptimistLock(rqRondaTareaRutina.getOptimistLock());
					}
					if(rqRondaTareaRutina.getCodUnidad() != null) {
						psRondaTareaRutina.setCodUnidad(rqRondaTareaRutina.getCodUnidad());
					}
				
					// This second block runs after the first. For IdTarea, IdDocumento, IdRonda,
					// Orden, OptimistLock and CodUnidad, its outcome is what gets stored, and
					// IdTarea ends null unless the request sends one.
					psRondaTareaRutina.setNullIdTarea();
					if(rqRondaTareaRutina.getIdDocumento() != null){
						psRondaTareaRutina.setIdDocumento(rqRondaTareaRutina.getIdDocumento());
					}
					if(rqRondaTareaRutina.getIdTarea() != null) {
						psRondaTareaRutina.setIdTarea(rqRondaTareaRutina.getIdTarea());
					}
					if(rqRondaTareaRutina.getIdRonda() != null){
						psRondaTareaRutina.setIdRonda(rqRondaTareaRutina.getIdRonda());
					}
					if(rqRondaTareaRutina.getOrden() != null) {
						psRondaTareaRutina.setOrden(rqRondaTareaRutina.getOrden());
					}
					if(rqRondaTareaRutina.getOptimistLock() != null){
						psRondaTareaRutina.setOptimistLock(rqRondaTareaRutina.getOptimistLock());
					}
					if(rqRondaTareaRutina.getCodUnidad() != null) {
						psRondaTareaRutina.setCodUnidad(rqRondaTareaRutina.getCodUnidad());
					}
				
					// OptimistLock is copied without a presence check as the last field before the
					// audit stamps.
					psRondaTareaRutina.setOptimistLock(rqRondaTareaRutina.getOptimistLock());
					psRondaTareaRutina.setUpdateDate(new Date(new java.util.Date().getTime()));
					psRondaTareaRutina.setUpdateProgram("com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper2");
					psRondaTareaRutina.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					psRondaTareaRutina.update(object.getConnection());	
				}
			}
		}
	}

	/**
	 * Fetches the measure's current optimistic-lock value with the query
	 * CENMAN_EM_OtMeasuresOLQuery. It then sends one reading carrying that lock through
	 * insertMeasurement and returns the first result flag. Checked failures become
	 * CenBusinessRuleException with code -100.
	 */
	private static boolean updateMeasurementBDI(final Long codMedida, final String dValor, final Date fecha, final Connection conn, final ResourceBundle resourceBundle, 
			final Request request) throws CenBusinessRuleException {
		Long lOptimistLock = null;
	
		try{
			//Se recogen los datos a insertar y se construye la lista de medidas
			final Object[][] obQueryValue = new Object[1][1]; 
			obQueryValue[0][0] = codMedida.longValue();
			Log.getInstance().info("Id Medida=" +codMedida);
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OtMeasuresOLQuery",
				request, resourceBundle, conn);
	 
			// Takes the first column of the first row of the first result, so an empty result
			// throws an index exception.
			List  vecMeasure = (Vector) ((Vector)vecQS).elementAt(0);
			Object[] objRow = (Object[]) (Object[])((Vector)vecMeasure).elementAt(0);
			Log.getInstance().info("Tipo=" +objRow[0].getClass().getName());
			
			// The column type depends on the driver and database. Example: BigDecimal 7 becomes
			// 7L, Integer 7 becomes 7L and the String "7" is parsed to 7L. Any other type fails
			// the String cast.
			if (objRow[0].getClass().getName().equals("java.math.BigDecimal")){
				lOptimistLock = ((BigDecimal)objRow[0]).longValue();
			} else if (objRow[0].getClass().getName().equals("java.lang.Integer")){
				lOptimistLock = ((Integer)objRow[0]).longValue();
			} else {
				lOptimistLock = Long.valueOf((String) objRow[0]);
			}
					
			final CenRqHeaderData header = new CenRqHeaderData(request, conn);
			final List aData = new ArrayList(1);
				
			CenBdiMeasureReadingsValuesData medicion = getMeasurement(codMedida, fecha, dValor, lOptimistLock);
				
			aData.add(medicion);
			
			final boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header,(ArrayList) aData);	
			Log.getInstance().info("Retorno Update BDM:" + booRetorno[0] );
			
			return booRetorno[0];
		} catch (InvalidResult ex){			
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));
		} catch (InvalidRequest ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));		
		} catch (GcqsQuerySystemException ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));		
		} catch (SQLException ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));		
		} catch (BusinessRuleException ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));		
		}
	}
	
	/**
	 * dValor is parsed with Double.parseDouble, so "12.5" gives 12.5, while non-numeric text
	 * throws NumberFormatException, which the callers' catch lists do not cover. The date becomes
	 * a Timestamp with the same milliseconds.
	 */
	private static CenBdiMeasureReadingsValuesData getMeasurement(final Long codMedida, final Date fecha, final String dValor, 
			final Long lonOptimistLock) {
			final CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
			medicion.setMeasureCode(codMedida);
			
			medicion.setValue(Double.parseDouble(dValor));
			final Timestamp fechaTs = new Timestamp(fecha.getTime());
			medicion.setMeasureDate(fechaTs);
			medicion.setOptimistLock(lonOptimistLock);
			return medicion;
	}
	
	/**
	 * Builds the same kind of reading as getMeasurement but without an optimistic lock. It is used
	 * when no routine row matched the date and value.
	 */
	private static boolean insertMeasurementBDI(final Connection conn, final Date fecha, final String valor, final Long codMedida, 
			final Request request)
			throws CenBusinessRuleException {
		try {
			final CenRqHeaderData header = new CenRqHeaderData(request, conn);
			final List aData = new ArrayList(1);
			
			final CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
			medicion.setMeasureCode(codMedida);
			
			medicion.setValue(Double.parseDouble(valor));
			final Timestamp fechaTs = new Timestamp(fecha.getTime());
			medicion.setMeasureDate(fechaTs);
			aData.add(medicion);
			
			final boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) aData);
			Log.getInstance().info("Retorno Insert BDM:" + booRetorno[0]);
			
			return booRetorno[0];
			
		} catch (InvalidRequest ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));
		} catch (InvalidResult ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));
		} catch  (BusinessRuleException ex) {
			throw (Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD));			
		} 
	}

	/**
	 * Logs in to the form service once. Then, for each form, it reads the document, streams its
	 * stored bytes into a fresh buffer and PUTs them as JSON with the login token. Any failure
	 * while reading the bytes becomes CenBusinessRuleException -100 and stops the remaining forms.
	 */
	public static void actualizarFormularios(final ExecuteObject object, final IGuardarDatosRequest.ListaFormularios rqListaFormularios)
			throws InvalidRequest, CenBusinessRuleException, IOException, SQLException, KeyManagementException, NoSuchAlgorithmException {
		
		IGuardarDatosRequest.ListaFormularios.Formulario rqForm = null;
		final int iNumForms = rqListaFormularios.getFormularioCount();
		CenbdtDocumentos pDoc = null;
		ByteArrayOutputStream out = null;
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		
		final CenManFormF1Bean login = CenManManagementOTsHelper.callFormF1Login();
		
		for(int i = 0;  i <iNumForms; i++){
			 out = new ByteArrayOutputStream();
			rqForm = rqListaFormularios.getFormulario(i);
			pDoc = CenbdtDocumentos.read(object.getConnection(), rqForm.getIdDocumFormulario());
			
			try {
			// The document id is quoted in the filter, and the file name is passed through to
			// CampoBinarioOracle.
			pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES, 
				_ID_DOCUM_EQ + pDoc.getIdDocum() + "'",pDoc.getNombreFichero());
			} catch(Exception e){
				Log.getInstance().info(e.getMessage());
				throw new CenBusinessRuleException(-100, 
					String.valueOf(e.getMessage()), e.getLocalizedMessage());
			}
			final byte[] bResJson = out.toByteArray();
			out.flush();
			out.close();
			
			if(bResJson != null){
				Log.getInstance().info("Formulario JSON Recibido, tama\u00ef\u00bf\u00bdo:" + bResJson.length);
				//Llamar al servicio para actualizar el formulario.
				callUpdateFormF1(pDoc, login.getToken(), bResJson);
			}
			if(login != null){
				Log.getInstance().info("Token de refresco recibido");
			}
		}
	}
	
	/**
	 * Sends the JSON to the update service and reads the reply into CenManFormF1Bean; an error
	 * field in the reply is raised as CenBusinessRuleException. The form id is the last path
	 * segment: "forms/abc/123" gives "123", appended after the base URL and context.
	 */
	private static void callUpdateFormF1(final CenbdtDocumentos pDoc, final String token, final byte[] bResJson)
			throws CenBusinessRuleException, IOException, NoSuchAlgorithmException, KeyManagementException {
		
		Log.getInstance().trace("Inicio callUpdateFormF1 con HttpPut");
		
		CenManFormF1Bean formsF1 = null;
		
		final String[] listPathDocum = pDoc.getPathDocum().split("/");	
		final String idFormF1 = listPathDocum[listPathDocum.length - 1];
		
		final String strUrl = CenManShared.getManUrlUpdateFormF1();
		final String strContext = CenManShared.getManUrlUpdateFormF1Context();
		
		// Passing nulls to init uses the JDK's default key and trust managers. The factory is only
		// applied when the URL is https.
		final SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, null, null);
		final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
				
		final URL url = new URL(strUrl + strContext + idFormF1);
		
		final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (connection instanceof HttpsURLConnection) { 
			((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
		}
		
		connection.setRequestMethod("PUT");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0, must-revalidate");
		connection.setRequestProperty("Authorization", "Bearer " + token);
		
		Log.getInstance().trace("URL + CONTEXT + ID = " +strUrl + strContext + idFormF1);
		Log.getInstance().trace(new String(bResJson, UTF8));
		
		connection.setDoOutput(true);
		final OutputStream outputStream = connection.getOutputStream();
		// The bytes are decoded as UTF-8 and encoded back, so the body goes out as UTF-8.
		outputStream.write(new String(bResJson, UTF8).getBytes(UTF8));
		outputStream.flush();
		outputStream.close();
		
		// HttpURLConnection throws IOException here for error statuses of 400 and up, so the error
		// branch below handles replies with a success status whose JSON carries an error. The
		// reader uses the platform's default charset.
		final Reader reader = new InputStreamReader(connection.getInputStream()); 
		final Gson gson = new Gson();
		formsF1 = gson.fromJson(reader, CenManFormF1Bean.class);
		
		// A null error field counts as success; otherwise the HTTP status becomes the exception's
		// message.
		if (null == formsF1.getError()) {
			Log.getInstance().trace(formsF1.getMessage());
			Log.getInstance().trace("Fin callUpdateFormF1");
		} else {
			Log.getInstance().trace(formsF1.getMessage() + ". StatusCode = " + connection.getResponseCode());
			throw new CenBusinessRuleException(-100, 
					String.valueOf(connection.getResponseCode()), 
					formsF1.getMessage() + ", " + formsF1.getError());
		}
	}

	/**
	 * Builds an HttpClient whose SSL context uses TLSv1.2, with no key or trust material loaded
	 * into the builder. On any exception it logs the stack trace and returns null, so callers must
	 * check the result.
	 */
	public static HttpClient createClient() {
        CloseableHttpClient client = null;
        try {
	        SSLContextBuilder sslContextBuilder = null;
	        SSLContext sslContext = null;
	        HttpClientBuilder httpClientBuilder = null;
	        
            sslContextBuilder = new SSLContextBuilder();
        	sslContextBuilder.setProtocol("TLSv1.2");
        	
            sslContext = sslContextBuilder.build();
   
            httpClientBuilder = HttpClientBuilder.create();
            httpClientBuilder.setSSLContext(sslContext);
            
            client =	httpClientBuilder.build(); 
        } catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));  
        }
        
        return client;
    }
	

	/**
	 * Replaces the stored rows of each edited form. The first pass maps each distinct IdDocum to
	 * the first IdOt seen and deletes that pair's rows. The second pass deletes, by full key, the
	 * entries flagged borrado 1 and inserts every other entry as a new row with FlgModMobile true.
	 * Example: three non-deleted entries for document 5 on OT 9 remove all old rows of that pair,
	 * then insert three rows.
	 */
	public static void guardarFormsEditados(final IGuardarDatosRequest.ListaFormsEditados rqListaFormEditados, final ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		final int iNumRegs = rqListaFormEditados.getFormularioCount();
		IGuardarDatosRequest.ListaFormsEditados.Formulario rqFormulario = null;
		final Hashtable<Long, Long> htForms = new Hashtable<Long, Long>();
		
		//Primero se recorren todos los registros recibidos para construir la Hashtable de formularios afectados.
		for (int i = 0; i < iNumRegs; i++) {
			rqFormulario = rqListaFormEditados.getFormulario(i);
			// A later entry with the same IdDocum but another IdOt adds no key, so only the first
			// OT's rows are cleared for that document.
			if (!htForms.containsKey(rqFormulario.getIdDocum()))
				htForms.put(rqFormulario.getIdDocum(), rqFormulario.getIdOt());
		}
		
		//Una vez recogidos los formularios recibidos se borran en la tabla todos los registros de esos formularios.
		final Enumeration listaDocs = htForms.keys();
		List lstForms = null;
		int iTamForms = 0;
		while (listaDocs.hasMoreElements()) {
			final Long lonClave = (Long)listaDocs.nextElement();
			final String strSql = "ID_DOCUM = " + lonClave + " AND ID_OT = " + htForms.get(lonClave);
			
			lstForms = CenmanFormularios.search(object.getConnection(), strSql, null);
			iTamForms = lstForms.size();
			
			Log.getInstance().info("Tama\u00ef\u00bf\u00bdo de datos a borrar: " + iTamForms);
			
			for (int i = 0; i < iTamForms; i++) {
				CenmanFormularios pForm = (CenmanFormularios) lstForms.get(i);
				pForm.delete(object.getConnection());
			}
		}
		
		for (int i = 0; i < iNumRegs; i++) {
			rqFormulario = rqListaFormEditados.getFormulario(i);
			// Deletion matches document, OT, form type, section and order together.
			if(rqFormulario.existsBorrado() && rqFormulario.getBorrado() == 1) {
				final String strSql = "ID_DOCUM = " + rqFormulario.getIdDocum() + " AND ID_OT = " + rqFormulario.getIdOt() +
						" AND COD_TIPO_FORM = '" + escapeSqlLiteral(rqFormulario.getCodTipoForm()) + "' AND SECCION = " + rqFormulario.getSeccion() +
						" AND ORDEN = " + rqFormulario.getOrden();
				lstForms = CenmanFormularios.search(object.getConnection(), strSql, null);
				
				iTamForms = lstForms.size();
				
				Log.getInstance().info("Tama\u00ef\u00bf\u00bdo de datos a borrar: " + iTamForms);
				
				for (int j = 0; j < iTamForms; j++) {
					CenmanFormularios pForm = (CenmanFormularios) lstForms.get(j);
					pForm.delete(object.getConnection());
				}
				
			} else {
				CenmanFormularios pForm = new CenmanFormularios();
				pForm.newId(object.getConnection());
				pForm.setIdOt(rqFormulario.getIdOt());
				pForm.setCodTipoForm(rqFormulario.getCodTipoForm());
				if(rqFormulario.existsCampo1())pForm.setCampo1(rqFormulario.getCampo1());
				pForm.setOrden(rqFormulario.getOrden());
				if(rqFormulario.existsSeccion())pForm.setSeccion(rqFormulario.getSeccion());
				if(rqFormulario.existsIdDocum() && rqFormulario.getIdDocum() != null)pForm.setIdDocum(rqFormulario.getIdDocum());
				if(rqFormulario.existsDescripcion() && rqFormulario.getDescripcion() != null)pForm.setDescripcion(rqFormulario.getDescripcion());
				pForm.setFlgModMobile(true);
				pForm.setNodo(rqFormulario.getNodo());
				pForm.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pForm.setUpdateProgram(GuardarDatosHelper2.class.getName());
				// The update user comes from the session's user, not the request's.
				pForm.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				pForm.insert(object.getConnection());
			}				
						
		}
		
	}
}
