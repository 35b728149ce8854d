/*
 * Creates a new version of an existing maintenance action inside one database transaction. It
 * reads the action named by the request's version id, inserts a new action built from the request
 * fields with the version number raised by one, and marks the old row with the version state.
 * executeMaintenanceBusiness drives the whole path: it checks the request values, inserts the new
 * action with its generation rules, mail, measure, routine task and document rows, and moves work
 * orders from the old action to the new one. actualizaAsociadas uses camposComunes and
 * camposNoComunes to compare old and new values before it updates associated actions, and
 * duplicarTablas copies the old action's resource rows onto the new id. The helpers share the
 * caller's connection and never commit, so either the single commit at the end keeps every write
 * or the rollback in the finally block discards all of them.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service for one versioning request at a time. All of its work goes through
 * executeMaintenanceBusiness, and the private helpers below are only called from that method, with
 * its open connection and the old and new action objects it builds.
 */
public class CenmanEmAccionMantenimientoVersionService extends CenManTraceService {

	/**
	 * Pool profile used both to borrow the connection and to give it back in the finally block.
	 * Both calls must name the same profile along with the class name.
	 */
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Prefix of the WHERE clauses that select the child rows of one action. Callers append the id
	 * and a closing quote, so id 42 gives ID_ACCION_MTO = '42'.
	 */
	private static final String _STRACCIONMNTO = "ID_ACCION_MTO = '";
	
	/**
	 * Versions the action whose id is in the request and returns a result that carries only the id
	 * of the new action. Every business rule that fails throws BusinessRuleException with a
	 * message from the resource bundle and code -100. Nothing is committed unless the method
	 * reaches its commit, so a failed rule leaves the database as it was before the call.
	 */
	@Override
	public Result executeMaintenanceBusiness (Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, 
    	GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException{
    	Connection conn = null;
	    // The user id as text is written as the update user, and in places the create user, on
	    // every row this request inserts or updates.
	    String strUserId = String.valueOf(request.getUser().getId());
	    String strClassName = getClass().getName();
	    ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;
	    ICenmanEmAccionMantenimientoInsertRequest insertRequest = null;
	    
	    // Filled with the new action's id only after every insert has succeeded. Before that it
	    // holds no data.
	    ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl ();
	    // The request must be an insert request. Any other kind fails on this cast before a
	    // connection is borrowed.
	    insertRequest = (ICenmanEmAccionMantenimientoInsertRequest) request;
	    
  		// Mandatory fields are checked before the connection is taken, so a request with missing
  		// fields costs no database work.
  		insertRequest.validateMandatoryFields ();
  		
  		ResourceBundle resourceBundle = null;
  		// Every BusinessRuleException message below is looked up in this bundle, using the
  		// language and country of the request.
  		resourceBundle =  ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
  		
	    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
	    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
	    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
	    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
	    CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
	    CenmanPersonal pCenmanPersonal = null;
	    CenmanEmCondicionGen pCenmanEmCondicionGen = null;
	    // A single calendar object is reused for every copied calendar row. Calling newId on each
	    // pass gives each insert its own key, even though the object is the same one.
	    CenbdtPlanifCalendar pCenbdtPlanifCalendar = new CenbdtPlanifCalendar();

	    Long loIdNodoGestion = null;
	    Long loIdNodoConexion = null;
	    String strCodAccionMto = null;
	    Long loIdSecuencialEmpresa = null;
	    Long loNumTarea = null;
	    String strDesTrabajo = null;
	    String strDesTrabajoX = null;
	    Long loIdSecuencialInventario = null;
	    Long loIdSecuencialElementos = null;
	    Long loIdAgrupacion = null;
	    Long loFlgFisicoFunc = null;
	    Date dateFecEntVigor = null;
	    Date dateFecVencimiento = null;
	    String strCodEstado = null;
	    String strCodCondicOp = null;
	    Long loIdCondicGen = null ;
	    Long loFlgTecLegal = null;
	    Long loIdReglamento = null;
	    String strCodGrupoTec = null;
	    String strCodPrioridad = null;
	    String strCodServEjec = null;
	    Long loIdResponsable = null;
	    Long loIdTipoTbjo = null;
	    String strCodEquipoTbjo = null;
	    Long loFlgDescargo = null;
	    String strTipoAislam = null;
	    Long loDiasMaxInicio = null;
	    Long loDiasMaxFinal = null;
	    Long loCodContratista = null;
	    Long loIdPedido = null;
	    Long loDiasRetrAma = null;
	    Long loDiasRetrRoj = null;
	    Double doHrsDuracion = null;
	    String strTipoActualiz = null;
	    String strFlgCarencia = null;
	    Date dateFecGenOt = null;
	    Long loDiasAdelanto = null;
	    Date dateFecLimiteGen = null;
	    Date dateFecProximaGen = null;
	    String strObservaciones = null;
	    Long loIdGrupoRelac = null;
	    String strTipoActuacion = null;
	    // This is not read from the request. It is filled from the version being replaced, so the
	    // new version keeps the old one's associated state.
	    boolean boFlgAsociadas              = false;
	    Boolean booFlgInstruccSegur             = null;
	    Boolean booFlgOtPlan             = null;
	    
	    // Starts at 1 but is always replaced by the old version's number plus one once that row
	    // has been read.
	    long lonNumVersion              = 1;
	    long loIdNodoGestionCopiar      = 0;
	    
	    Date dateFecReferencia			= null;
	    Long loCanPeriodo				= null;
	    String strUndPeriodo			= null;
	    Long loValIntInhiPeriod			= null;
	    Date dateFecProxGen 			= null;
	    String strPerDia				= null;
	    String strPerHora				= null;
	    
	    Long loCodMedida = null;
	    String strOperador = null;
	    Double doValReferenciaMed = null;
	    Date dateFecProxGenMedidas = null;
	    
	    Long loCodContador = null;
	    Double doValIntervalo = null;
	    Double doValProxGen = null;
	    Long loValIntInhiCont = null;
	    Double doValReferencia = null;
	    Double doDailyMeter = null;
	    
	    Long lonFlgCalendar = null;
	    Long lonCalendarDayType = null;
	    
	    // Id of the existing action that this request versions. It is read from the request and
	    // used to load the old row, its calendar rows and its child tables.
	    long loIdAmVersionar = 1;
	    // Optimistic-lock value from the request. It is written to the new action, to every copied
	    // calendar row and to the old action before its update.
	    long lonOptimistLock = 1;
	    
	    
	    String strCodCaso = null;
	    Double doValActualCaso = null;
	    Double doValGenCaso = null;
	    
	    
	    boolean booFlgNotificacion = false;
	    
	    Long lonFlgCalendarEntity = null;
	    
	    boolean booFlgGamaAutom = false;
	    String strCodAtribuible = null;
	    boolean booFlgOrdenMed = false;
	    boolean booSyncRonda = false;
	    boolean booCerrarRonda = false;
	    boolean booAllowCountMedAgrup = false;
	    String strHorProximaGen = null; 
	    boolean booFlgLgb = false;
	    String strCodTipoRutina = null; 
	    String strCodTurno = null;
		boolean booFlgGestMobile = false;
		long lIdUsuarioIngenMobile = 0;
		boolean booFlgEcc = false;
		long lIdUsuarioEcc = 0;
	    
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal cenmanEmAccionMantenimientoInsertGlobal= null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;
	    
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Medida cenmanEmAcMtoGenMedida = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Contador cenmanEmAcMtoGenContador = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Caso cenmanEmAcMtoGenCaso = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Email.Nodo nodoEmail = null;
	    
	    
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaMedidas listaMedidas = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaMedidas.AmMedida amMedida = null;
	     
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaTareasRut cenmanEmListaTareas = null;
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaTareasRut.TareasRut amTareas = null;
	    
	    
	    // Request sub-lists are read before the connection is opened. Only their items are used,
	    // inside the transaction further down.
	    cenmanEmListaTareas = insertRequest.getInsertGlobal().getListaTareasRut();
	    
	    //Lista de documentos externos
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaDocExt rqListaDocExt = insertRequest.getInsertGlobal().getListaDocExt();
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaDocExt.DocExt rqDocExt = null;
	    
	    //Documentos Internos
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaDocInt rqListaDocInt = insertRequest.getInsertGlobal().getListaDocInt();
	    ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaDocInt.DocInt rqDocInt = null;

	    // The connection is borrowed before the try block. If getConnection fails there is nothing
	    // to release; once it succeeds, the finally block always returns it to the pool.
	    conn = Pool.getInstance().getConnection(DB_PROFILE, strClassName);
	    try {
	    	
	    	// Auto-commit is turned off so that every insert and update here, including those made
	    	// by the helper classes on the same connection, belongs to one transaction.
	    	conn.setAutoCommit (false);
	    	
	    	cenmanEmAccionMantenimientoInsertGlobal = insertRequest.getInsertGlobal ();

	    	cenmanEmAccionMantenimiento= cenmanEmAccionMantenimientoInsertGlobal.getAccionMantenimiento ();	
		    
	    	loIdAmVersionar = cenmanEmAccionMantenimiento.getIdAMVersionar();
	    	
	    	// The old row supplies the version number, the associated flag, the fallback
	    	// management node, the work order in progress and the turn data used further down.
	    	CenmanEmAccionMantenimiento pAMVersionar = CenmanEmAccionMantenimiento.read(conn, loIdAmVersionar);
    	
	    	// Request values are copied into locals. A null Long, Date or String means the client
	    	// did not send the value, and the setter blocks below turn that null into a NULL
	    	// column.
	    	dateFecGenOt = cenmanEmAccionMantenimiento.getFecGenOt();
	    	loFlgTecLegal = cenmanEmAccionMantenimiento.getFlgTecLegal();
	    	loIdSecuencialInventario = cenmanEmAccionMantenimiento.getIdSecuencialInventario();
	    	loDiasMaxInicio = cenmanEmAccionMantenimiento.getDiasMaxInicio();
	    	dateFecEntVigor = cenmanEmAccionMantenimiento.getFecEntVigor();
	    	strCodServEjec = cenmanEmAccionMantenimiento.getCodServEjec();
	    	strDesTrabajo = cenmanEmAccionMantenimiento.getDesTrabajo();
	    	loIdSecuencialElementos = cenmanEmAccionMantenimiento.getIdSecuencialElementos();
	    	loIdAgrupacion = cenmanEmAccionMantenimiento.getIdAgrupacion();
	    	loDiasMaxFinal = cenmanEmAccionMantenimiento.getDiasMaxFinal();
	    	loDiasRetrRoj = cenmanEmAccionMantenimiento.getDiasRetrRoj();
	    	strCodAccionMto = cenmanEmAccionMantenimiento.getCodAccionMto();
	    	strObservaciones = cenmanEmAccionMantenimiento.getObservaciones();
	    	loCodContratista = cenmanEmAccionMantenimiento.getCodContratista();
	    	dateFecVencimiento = cenmanEmAccionMantenimiento.getFecVencimiento();
	    	loIdReglamento = cenmanEmAccionMantenimiento.getIdReglamento();
	    	loIdTipoTbjo = cenmanEmAccionMantenimiento.getIdTipoTbjo();
	    	strFlgCarencia = cenmanEmAccionMantenimiento.getFlgCarencia();
	    	doHrsDuracion = cenmanEmAccionMantenimiento.getHrsDuracion();
	    	loFlgDescargo = cenmanEmAccionMantenimiento.getFlgDescargo();
	    	strCodPrioridad = cenmanEmAccionMantenimiento.getCodPrioridad();
	    	dateFecProximaGen = cenmanEmAccionMantenimiento.getFecProximaGen();
	    	dateFecLimiteGen = cenmanEmAccionMantenimiento.getFecLimiteGen();
	    	strTipoAislam = cenmanEmAccionMantenimiento.getTipoAislam();
	    	strCodCondicOp = cenmanEmAccionMantenimiento.getCodCondicOp();
	    	strTipoActualiz = cenmanEmAccionMantenimiento.getTipoActualiz();
	    	loIdPedido = cenmanEmAccionMantenimiento.getIdPedido();
	    	loIdResponsable = cenmanEmAccionMantenimiento.getIdResponsable();
	    	strCodEquipoTbjo = cenmanEmAccionMantenimiento.getCodEquipoTbjo();
	    	loIdGrupoRelac = cenmanEmAccionMantenimiento.getIdGrupoRelac();
	    	loDiasRetrAma = cenmanEmAccionMantenimiento.getDiasRetrAma();
	    	strCodGrupoTec = cenmanEmAccionMantenimiento.getCodGrupoTec();
	    	strDesTrabajoX = cenmanEmAccionMantenimiento.getDesTrabajoX();
	    	loIdCondicGen = cenmanEmAccionMantenimiento.getIdCondicGen();
	    	loNumTarea = cenmanEmAccionMantenimiento.getNumTarea();
	    	loDiasAdelanto = cenmanEmAccionMantenimiento.getDiasAdelanto();
	    	loIdNodoGestion = cenmanEmAccionMantenimiento.getIdNodoGestion();
	    	loIdNodoConexion = cenmanEmAccionMantenimiento.getIdNodoConexion();
	    	strTipoActuacion = cenmanEmAccionMantenimiento.getTipoActuacion();
	    	loFlgFisicoFunc = cenmanEmAccionMantenimiento.getFlgFisicoFunc();
	    	loIdSecuencialEmpresa = cenmanEmAccionMantenimiento.getIdSecuencialEmpresa();
	    	lonFlgCalendar = cenmanEmAccionMantenimiento.getFlgCalendar();
	    	lonCalendarDayType = cenmanEmAccionMantenimiento.getCalendarDayType();
	    	booFlgInstruccSegur = cenmanEmAccionMantenimiento.getFlgInstruccSegur();
	    	booFlgOtPlan = cenmanEmAccionMantenimiento.getFlgOtPlan();

	    	// Obtener numero de version de la accion de mantenimiento a versionar.
	    	lonNumVersion = pAMVersionar.getNumVersion()+1;
	    	
	    	// El flag de asociadas se obtiene de la AM a versionar
	    	boFlgAsociadas = pAMVersionar.getFlgAsociadas();
	    	// Obtenemos el nodo de gestion para la version a copiar si no lo se rellena.
	    	loIdNodoGestionCopiar = 0;
	    	// Fallback management node. It is used when the request sends no node or sends 0, so
	    	// the new version keeps the old one's node.
	    	loIdNodoGestionCopiar=pAMVersionar.getIdNodoGestion();
	    	
	    	// The request's lock value replaces the local's default of 1. It is copied onto the
	    	// new rows and onto the old row.
	    	lonOptimistLock = cenmanEmAccionMantenimiento.getOptimistLock();
	    	
	    	// Only the value 1 turns notification on. 0, 2 or a missing element all leave it
	    	// false.
	    	if(cenmanEmAccionMantenimiento.getFlgNotificacion() != null)
	    		booFlgNotificacion = (cenmanEmAccionMantenimiento.getFlgNotificacion().longValue() == 1);
	    	
	    	lonFlgCalendarEntity = cenmanEmAccionMantenimiento.getFlgCalEntidad();
	    	
	    	// The exists checks below read optional request elements. When an element is absent,
	    	// the local keeps its default of false or null, and that default is what gets stored.
	    	if(cenmanEmAccionMantenimiento.existsFlgGamaAutom())
	    		booFlgGamaAutom = cenmanEmAccionMantenimiento.getFlgGamaAutom();
	    	
	    	if(cenmanEmAccionMantenimiento.existsCodAtribuible())
	    		strCodAtribuible = cenmanEmAccionMantenimiento.getCodAtribuible();
	    	
	    	if(cenmanEmAccionMantenimiento.existsFlgOrdenMedidas())
	    		booFlgOrdenMed = cenmanEmAccionMantenimiento.getFlgOrdenMedidas();
	    	if(cenmanEmAccionMantenimiento.existsFlgSync())
	    		booSyncRonda = cenmanEmAccionMantenimiento.getFlgSync();
	    	
	    	if(cenmanEmAccionMantenimiento.existsFlgCerrarRonda())
	    		booCerrarRonda = cenmanEmAccionMantenimiento.getFlgCerrarRonda();
	    	
	    	if(cenmanEmAccionMantenimiento.existsHorProximaGen())
				strHorProximaGen = cenmanEmAccionMantenimiento.getHorProximaGen();
	    	
	    	if(cenmanEmAccionMantenimiento.existsFlgLgb())
				booFlgLgb = cenmanEmAccionMantenimiento.getFlgLgb();
	    	
	    	if(cenmanEmAccionMantenimiento.existsCodTipoRutina())
	    		strCodTipoRutina = cenmanEmAccionMantenimiento.getCodTipoRutina();
	    	if(cenmanEmAccionMantenimiento.existsCodTurno())
	    		strCodTurno= cenmanEmAccionMantenimiento.getCodTurno();
	    	
		    
		    // Fresh row for the new version. None of the old row's column values are carried over
		    // unless a statement below copies one.
		    pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento ();
		    
		    
		    // The key must be assigned here, before the calendar copy, because that copy writes
		    // this action's id into each copied row.
		    pCenmanEmAccionMantenimiento.newId(conn);
		    
		    // Create and update dates are both set to now as java.sql.Date values built from the
		    // current milliseconds.
		    pCenmanEmAccionMantenimiento.setCreateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
		    pCenmanEmAccionMantenimiento.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
		    pCenmanEmAccionMantenimiento.setUpdateUser(strUserId);
		    pCenmanEmAccionMantenimiento.setUpdateProgram(strClassName);
		    pCenmanEmAccionMantenimiento.setFlgAsociadas(boFlgAsociadas);
		    
		    pCenmanEmAccionMantenimiento.setCreateUser(strUserId);
		    
		    //Se recuperan los datos de calendario que estan relacionados con la amVersionar
		    CenbdtPlanifCalendar calendar = new CenbdtPlanifCalendar();
		    Vector cal = null;
		    // Filter that selects the calendar rows owned by the old action. The id goes in
		    // without quotes, for example COD_ENTIDAD = 42.
		    StringBuffer sWhere = new StringBuffer("COD_ENTIDAD = ");
		    sWhere.append(loIdAmVersionar);
		    String sWhereF = sWhere.toString();
		    // Calendar rows are copied only when the calendar-shift setting is on. With the
		    // setting off, the new version starts without calendar rows.
		    if(CenManShared.getManActivateCalendarShift()){
		    	cal = CenbdtPlanifCalendar.search(conn, sWhereF, null);
			    if(!cal.isEmpty()){
			    	for(int i = 0; i < cal.size(); i++){
			    		calendar = (CenbdtPlanifCalendar)cal.get(i);
			    		pCenbdtPlanifCalendar.newId(conn);
					    pCenbdtPlanifCalendar.setDia(calendar.getDia());
					    pCenbdtPlanifCalendar.setCodTipoEntidad(calendar.getCodTipoEntidad());
					    // Each copy points at the new action, written as text for example "901".
					    // The old action's calendar rows stay as they are.
					    long idAccionMnto = pCenmanEmAccionMantenimiento.getIdAccionMto();
					    String codEntidad = String.valueOf(idAccionMnto);
					    pCenbdtPlanifCalendar.setCodEntidad(codEntidad);
					    pCenbdtPlanifCalendar.setIdRelaConfigTurno(calendar.getIdRelaConfigTurno());
					    pCenbdtPlanifCalendar.setEstado(calendar.getEstado());
					    pCenbdtPlanifCalendar.setCreateDate(new java.sql.Date (new java.util.Date().getTime()));
					    pCenbdtPlanifCalendar.setUpdateDate(new java.sql.Date (new java.util.Date().getTime()));
					    pCenbdtPlanifCalendar.setUpdateUser(strUserId);
					    pCenbdtPlanifCalendar.setUpdateProgram(strClassName);
					    // Copied rows take the lock value from the request, not the one on the
					    // source row.
					    pCenbdtPlanifCalendar.setOptimistLock(lonOptimistLock);
					    pCenbdtPlanifCalendar.setHora(calendar.getHora());
					    pCenbdtPlanifCalendar.setTurno(calendar.getTurno());
					    
					    // These inserts run before the validations that follow. If a validation
					    // throws, the rollback in the finally block also removes the copied
					    // calendar rows.
					    pCenbdtPlanifCalendar.insert(conn);
			    	}
			    }
		    }
		    
		    // An isolation type is only accepted when discharge is null or non-zero. Discharge 0
		    // together with any isolation type is rejected.
		    if(loFlgDescargo != null && loFlgDescargo.longValue() == 0 && strTipoAislam != null) {
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActionDescTipAisInc"),
						-100L);
		    }
		    
		    // Without a grouping, both the inventory and the element ids are required. For
		    // example, grouping null with inventory 5 and element null is rejected here.
		    if(loIdAgrupacion == null && (loIdSecuencialInventario == null || loIdSecuencialElementos == null)){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"),
						-100L);
		    }
		    
		    // A grouping cannot be combined with either id. For example, grouping 3 with element 8
		    // is rejected, while grouping 3 with both ids null passes.
		    if( (loIdSecuencialElementos != null || loIdSecuencialInventario != null) && loIdAgrupacion != null){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActFisFunIdAgrupIncomp"),
						-100L);
		    }
		    
		    // When given, the amber delay must be at least 1 day. 0 or a negative value is
		    // rejected.
		    if(loDiasRetrAma != null && loDiasRetrAma <= 0){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActRetrAmaInc"),
						-100L);
		    }
		    
		    // When given, the red delay must be at least 1 day, the same rule as the amber delay.
		    if(loDiasRetrRoj != null && loDiasRetrRoj <= 0){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActRetrRojInc"),
						-100L);
		    }
		    
		    // Amber must come strictly before red. Amber 5 with red 10 passes, and amber 10 with
		    // red 10 is rejected.
		    if(loDiasRetrAma != null && loDiasRetrRoj != null && loDiasRetrAma >= loDiasRetrRoj){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActRetrRojAmaInc"),
						-100L);
		    }
		    
		    // The generation limit must fall inside the validity range, bounds included. With
		    // validity from 1 March to 31 December, a limit of 31 December passes and 1 January of
		    // the next year fails.
		    if(dateFecLimiteGen != null && (dateFecLimiteGen.before(dateFecEntVigor) || dateFecLimiteGen.after(dateFecVencimiento))){
		    	throw new BusinessRuleException(
						resourceBundle.getString("ErrorMaintActDateLimGen"),
						-100L);
		    }
		    
		    //Comprobar que no exista ya un idSecuencial, la clave de la acción de mantenimiento y numero de tarea.
			String strCodAccionMtoSql = strCodAccionMto == null ? null : strCodAccionMto.replace("'", "''");
			// Quotes in the code were doubled just above. Company 12, code A'B, task 3 and version
			// 4 give ID_SECUENCIAL_EMPRESA=12 AND COD_ACCION_MTO='A''B' AND NUM_TAREA='3' AND
			// NUM_VERSION='4'.
			String query= "ID_SECUENCIAL_EMPRESA="+loIdSecuencialEmpresa+ " AND COD_ACCION_MTO='"+strCodAccionMtoSql+"' AND NUM_TAREA='"+loNumTarea+"' AND NUM_VERSION='"+lonNumVersion+"'";
			// Any existing row with the same company, code, task and new version number makes this
			// a duplicate, and the request is rejected.
			long loEncontrado = CenmanEmAccionMantenimiento.countByCriteria(conn, query);
			
			if(loEncontrado > 0){
				throw new BusinessRuleException(
						resourceBundle.getString("MaintenanceActionExiErrorts"),
						-100L);
			}
		    
		    //Si tiene una condicion de generación se comprueba que exita
		    if(loIdCondicGen != null){
		    	// A generation condition id that is given must match a stored condition. A null id
		    	// skips the check.
		    	pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen.longValue());
		    	if(pCenmanEmCondicionGen == null){
		    		throw new BusinessRuleException(
							resourceBundle.getString("ErrorNotGenerationConditionsExits"),
							-100L);
		    	}
		    }
		    
		    //Comprobar que exita el responsable y que este activo
		    if(loIdResponsable != null){
		    	// A responsible person that is given must exist and be in the active state.
		    	pCenmanPersonal = CenmanPersonal.read(conn, loIdResponsable.longValue());
		    	if(pCenmanPersonal == null){
		    		throw new BusinessRuleException(
							resourceBundle.getString("ErrorNotResponsableExits"),
							-100L);
		    	}
		    	String strCodigoEstado= pCenmanPersonal.getCodEstado();
		    	// The stored state is upper-cased before it is compared with the configured active
		    	// state, so "alta" and "ALTA" are treated alike.
		    	if( !strCodigoEstado.toUpperCase().equals(CenManShared.getManUpPersonalState())){
		    		throw new BusinessRuleException(
							resourceBundle.getString("ErrorPersonnelMaintenanceAction"),
							-100L);
		    	}
		    }
		    
		    
		    // Each optional field below follows the same pattern: a null request value marks the
		    // column null, and any other value is set. Dates are converted to java.sql.Date with
		    // the same millisecond time.
		    if(null == dateFecGenOt){
		    	pCenmanEmAccionMantenimiento.setNullFecGenOt(); 
		    }else{
		    	pCenmanEmAccionMantenimiento.setFecGenOt(new java.sql.Date (dateFecGenOt.getTime()));
		    }
		    
		    if(null == loFlgTecLegal){
		    	pCenmanEmAccionMantenimiento.setNullFlgTecLegal(); 
		    }else{
		    	// Long flags map 0 to false and any other value to true. For example, 2 becomes
		    	// true here, unlike the notification flag.
		    	if(loFlgTecLegal.longValue() == 0)
		    		pCenmanEmAccionMantenimiento.setFlgTecLegal(false);
		    	else
		    		pCenmanEmAccionMantenimiento.setFlgTecLegal(true);
		    }
		    
		    if(null == loIdSecuencialInventario){
		    	pCenmanEmAccionMantenimiento.setNullIdSecuencialInventario(); 
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario.longValue());
		    }
		    
		    if(null == loDiasMaxInicio){
		    	pCenmanEmAccionMantenimiento.setNullDiasMaxInicio(); 
		    }else{
		    	pCenmanEmAccionMantenimiento.setDiasMaxInicio(loDiasMaxInicio.longValue());
		    }
	    	
	    	// El estado de la nueva version de la AM sera activa.
	    	strCodEstado = CenManShared.getEmActiveStateMaintenanceAction();
		    // The new version is always stored with the active state, whatever state the request
		    // carried.
		    pCenmanEmAccionMantenimiento.setCodEstado(strCodEstado);
		    
		    if(null == dateFecEntVigor){
		    	pCenmanEmAccionMantenimiento.setNullFecEntVigor();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFecEntVigor(new java.sql.Date (dateFecEntVigor.getTime()));
		    }
		    
		    if(null == strCodServEjec){
		    	pCenmanEmAccionMantenimiento.setNullCodServEjec();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodServEjec(strCodServEjec);
		    }
		    if(null == strDesTrabajo){
		    	pCenmanEmAccionMantenimiento.setNullDesTrabajo();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDesTrabajo(strDesTrabajo);
		    }
		    
		    if(null == loIdSecuencialElementos){
		    	pCenmanEmAccionMantenimiento.setNullIdSecuencialElementos();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementos.longValue());
		    }
		    
		    if(null == loIdAgrupacion){
		    	pCenmanEmAccionMantenimiento.setNullIdAgrupacion();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdAgrupacion(loIdAgrupacion.longValue());
		    }
		    
		    if(null == loDiasMaxFinal){
		    	pCenmanEmAccionMantenimiento.setNullDiasMaxFinal();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDiasMaxFinal(loDiasMaxFinal.longValue());
		    }
		    
		    if(null == loDiasRetrRoj){
		    	pCenmanEmAccionMantenimiento.setNullDiasRetrRoj();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDiasRetrRoj(loDiasRetrRoj.longValue());
		    }

		    if(null == strCodAccionMto){
		    	pCenmanEmAccionMantenimiento.setNullCodAccionMto();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodAccionMto(strCodAccionMto);
		    }
		    
		    if(null == strObservaciones){
		    	pCenmanEmAccionMantenimiento.setNullObservaciones();
		    }else{
		    	pCenmanEmAccionMantenimiento.setObservaciones(strObservaciones);
		    }
		    
		    if(null == loCodContratista){
		    	pCenmanEmAccionMantenimiento.setNullCodContratista();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodContratista(loCodContratista.longValue());
		    }
		    
		    if(null == dateFecVencimiento){
		    	pCenmanEmAccionMantenimiento.setNullFecVencimiento();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFecVencimiento(new java.sql.Date (dateFecVencimiento.getTime()));
		    }
		    
		    if(null == loIdReglamento){
		    	pCenmanEmAccionMantenimiento.setNullIdReglamento();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdReglamento(loIdReglamento.longValue());
		    }
		    
		    if(null == loIdTipoTbjo){
		    	pCenmanEmAccionMantenimiento.setNullIdTipoTbjo();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdTipoTbjo(loIdTipoTbjo.longValue());
		    }
		    
		    if(null == strFlgCarencia){
		    	pCenmanEmAccionMantenimiento.setNullFlgCarencia();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFlgCarencia(strFlgCarencia);
		    }
		    
		    if(null == doHrsDuracion){
		    	pCenmanEmAccionMantenimiento.setNullHrsDuracion();
		    }else{
		    	pCenmanEmAccionMantenimiento.setHrsDuracion(doHrsDuracion.doubleValue());
		    }
		    
		    if(null == loFlgDescargo){
		    	pCenmanEmAccionMantenimiento.setNullFlgDescargo();
		    }else{
		    	if(loFlgDescargo.longValue() == 0)
		    		pCenmanEmAccionMantenimiento.setFlgDescargo(false);
		    	else
		    		pCenmanEmAccionMantenimiento.setFlgDescargo(true);
		    }
		    
		    if(null == strCodPrioridad){
		    	pCenmanEmAccionMantenimiento.setNullCodPrioridad();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodPrioridad(strCodPrioridad);
		    }
		    
		    if(null == dateFecProximaGen){
		    	pCenmanEmAccionMantenimiento.setNullFecProximaGen();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFecProximaGen(new java.sql.Date (dateFecProximaGen.getTime()));
		    }
		    
		    if(null == dateFecLimiteGen){
		    	pCenmanEmAccionMantenimiento.setNullFecLimiteGen();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFecLimiteGen(new java.sql.Date (dateFecLimiteGen.getTime()));
		    }
		    
		    if(null == strTipoAislam){
		    	pCenmanEmAccionMantenimiento.setNullTipoAislam();
		    }else{
		    	pCenmanEmAccionMantenimiento.setTipoAislam(strTipoAislam);
		    }
		    
		    if(null == strCodCondicOp){
		    	pCenmanEmAccionMantenimiento.setNullCodCondicOp();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodCondicOp(strCodCondicOp);
		    }
		    
		    if(null == strTipoActualiz){
		    	pCenmanEmAccionMantenimiento.setNullTipoActualiz();
		    }else{
		    	pCenmanEmAccionMantenimiento.setTipoActualiz(strTipoActualiz);
		    }
		    
		    if(null == loIdPedido){
		    	pCenmanEmAccionMantenimiento.setNullIdPedido();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdPedido(loIdPedido.longValue());
		    }
		    
		    if(null == loIdResponsable){
		    	pCenmanEmAccionMantenimiento.setNullIdResponsable();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdResponsable(loIdResponsable.longValue());
		    }
		    
		    if(null == strCodEquipoTbjo){
		    	pCenmanEmAccionMantenimiento.setNullCodEquipoTbjo();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodEquipoTbjo(strCodEquipoTbjo);
		    }
		    
		    if(null == loIdGrupoRelac){
		    	pCenmanEmAccionMantenimiento.setNullIdGrupoRelac();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdGrupoRelac(loIdGrupoRelac.longValue());
		    }
		    
		    if(null == loDiasRetrAma){
		    	pCenmanEmAccionMantenimiento.setNullDiasRetrAma();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDiasRetrAma(loDiasRetrAma.longValue());
		    }
		    
		    if(null == strCodGrupoTec){
		    	pCenmanEmAccionMantenimiento.setNullCodGrupoTec();
		    }else{
		    	pCenmanEmAccionMantenimiento.setCodGrupoTec(strCodGrupoTec);
		    }
		    
		    if(null == strDesTrabajoX){
		    	pCenmanEmAccionMantenimiento.setNullDesTrabajoX();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDesTrabajoX(strDesTrabajoX);
		    }
		    
		    if(null == loIdCondicGen){
		    	pCenmanEmAccionMantenimiento.setNullIdCondicGen();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdCondicGen(loIdCondicGen.longValue());
		    }
		    
		    if(null == loNumTarea){
		    	pCenmanEmAccionMantenimiento.setNullNumTarea();
		    }else{
		    	pCenmanEmAccionMantenimiento.setNumTarea(loNumTarea.longValue());
		    }

		    
		    if(null == loDiasAdelanto){
		    	pCenmanEmAccionMantenimiento.setNullDiasAdelanto();
		    }else{
		    	pCenmanEmAccionMantenimiento.setDiasAdelanto(loDiasAdelanto.longValue());
		    }

		    // Actualizar el valor del nodo de gestion
		    // Se valida que me ha informado el nodo de gestion a la accion de mantenimiento.
		    // Si no me lo ha informado obtengo el valor por defecto de la version padre
		    if(null == loIdNodoGestion){
		    	// Both a null node and a node of 0 fall back to the old version's node. A request
		    	// node of 0 with an old node of 15 stores 15.
		    	pCenmanEmAccionMantenimiento.setIdNodoGestion(loIdNodoGestionCopiar);
		    }else{
		    	if(loIdNodoGestion.longValue() == 0)
		    		pCenmanEmAccionMantenimiento.setIdNodoGestion(loIdNodoGestionCopiar);
		    	else
		    		pCenmanEmAccionMantenimiento.setIdNodoGestion(loIdNodoGestion);
		    }
		    

		    // The connection node is set only when the request sends one. There is no fallback to
		    // the old version.
		    if(null == loIdNodoConexion){
		    	pCenmanEmAccionMantenimiento.setNullIdNodoConexion();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdNodoConexion(loIdNodoConexion.longValue());
		    }
		    
		    
		    // Sin agrupacion, la planta se obtiene del ID secuencial elementos.
			if(null == loIdAgrupacion){				
		    	 // Without a grouping, the element id is not null here, because the grouping check
		    	 // above rejected that case. The plant is looked up from the element, and a result
		    	 // of 0 is stored as plant 0.
		    	 long loCentralAssociated = 0;
		    	 loCentralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(),request);
		    	if(0 == loCentralAssociated)
		    		pCenmanEmAccionMantenimiento.setIdPlanta(0);
		    	else
		    		pCenmanEmAccionMantenimiento.setIdPlanta(loCentralAssociated);
			}else{//Si existe IdAgrupacion, IdPlanta=0.
				// An action tied to a grouping always gets plant 0, whatever its elements.
				pCenmanEmAccionMantenimiento.setIdPlanta(0);
			}
		    
		    if(null == loIdSecuencialEmpresa){
		    	pCenmanEmAccionMantenimiento.setNullIdSecuencialEmpresa();
		    }else{
		    	pCenmanEmAccionMantenimiento.setIdSecuencialEmpresa(loIdSecuencialEmpresa.longValue());
		    }
		    
		    if(null == strTipoActuacion){
		    	pCenmanEmAccionMantenimiento.setNullTipoActuacion();
		    }else{
		    	pCenmanEmAccionMantenimiento.setTipoActuacion(strTipoActuacion);
		    }
		    
		    if(null == loFlgFisicoFunc){
		    	pCenmanEmAccionMantenimiento.setNullFlgFisicoFunc();
		    }else{
		    	if(loFlgFisicoFunc.longValue() == 0)
		    		pCenmanEmAccionMantenimiento.setFlgFisicoFunc(false);
		    	else
		    		pCenmanEmAccionMantenimiento.setFlgFisicoFunc(true);
		    }
		    
		    
		    
		    
		    
			// A generation flag is true only when the request holds exactly one item of that kind;
			// 0 or 2 items both give false. The same counts are read again after the insert, when
			// the rule rows are written.
			int nElementSize = 0;
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenMedida(true);
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenMedida(false);
			}
			
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenContad(true);
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenContad(false);
			}
						
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenCaso(true);
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenCaso(false);
			}
			
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(true);
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(false);
			}
			
		    if(null == booFlgInstruccSegur){
		    	pCenmanEmAccionMantenimiento.setNullFlgInstruccSegur();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFlgInstruccSegur(booFlgInstruccSegur);
		    }
		    if(null == booFlgOtPlan){
		    	pCenmanEmAccionMantenimiento.setNullFlgOtPlan();
		    }else{
		    	pCenmanEmAccionMantenimiento.setFlgOtPlan(booFlgOtPlan);
		    }
		    // The new number is the old number plus one, so old version 3 gives 4. A result of 0
		    // is stored as 1.
		    if( 0L == lonNumVersion){
		    	pCenmanEmAccionMantenimiento.setNumVersion(1);
		    }else{
		    	pCenmanEmAccionMantenimiento.setNumVersion(lonNumVersion);
		    }
		    
		    // A lock value of 0 is stored as null rather than as 0.
		    if(0L == lonOptimistLock){
		    	pCenmanEmAccionMantenimiento.setNullOptimistLock();
		    }else{
		    	pCenmanEmAccionMantenimiento.setOptimistLock(lonOptimistLock);
		    }
		    
		    
		    // The calendar flag is true only for 1. The day type is stored only when a calendar
		    // flag was sent, so a day type without the flag is dropped.
		    if(lonFlgCalendar != null){
		    	pCenmanEmAccionMantenimiento.setFlgCalendar(lonFlgCalendar.longValue() == 1);
		    
		    	if(lonCalendarDayType != null)
		    		pCenmanEmAccionMantenimiento.setCalendarDayType(lonCalendarDayType);
		    } else {
		    	pCenmanEmAccionMantenimiento.setFlgCalendar(false);
		    }
		    
		    pCenmanEmAccionMantenimiento.setFlgNotificacion(booFlgNotificacion);
	    	
	    	// Entity calendar flag: only 1 gives true, and a missing value gives false.
	    	if(lonFlgCalendarEntity != null)
	    		pCenmanEmAccionMantenimiento.setFlgCalEntidad(lonFlgCalendarEntity.longValue() == 1);
	    	else
	    		pCenmanEmAccionMantenimiento.setFlgCalEntidad(false);
	    	
	    	// These info lines log the old action's id and code, and the work order in progress
	    	// being carried over.
	    	Log.getInstance().info("AM Versionar:"+pAMVersionar.getIdAccionMto()+"-"+pAMVersionar.getCodAccionMto());
	    	Log.getInstance().info("ID OT Curso Nuevo:"+(pAMVersionar.getIdOtCurso()));
	    	
	    	
	    	// The work order in progress moves to the new version. The new row takes the old row's
	    	// order when its id is above 0, and the old row's order is cleared below.
	    	if(!pAMVersionar.isNullIdOtCurso() && pAMVersionar.getIdOtCurso() > 0)
				pCenmanEmAccionMantenimiento.setIdOtCurso(pAMVersionar.getIdOtCurso());
				
	    	
	    	// This clears the work order in memory only. It reaches the old row when that row is
	    	// updated further down.
	    	pAMVersionar.setNullIdOtCurso();
	    	
	    	// Captura de situación de gama automática
	    	pCenmanEmAccionMantenimiento.setFlgGamaAutom(booFlgGamaAutom);
	    	// When the request has no attributable code, the column is explicitly marked null.
	    	if(strCodAtribuible != null)
	    		pCenmanEmAccionMantenimiento.setCodAtribuible(strCodAtribuible);
	    	else
	    		pCenmanEmAccionMantenimiento.setNullCodAtribuible();
	    	
	    	pCenmanEmAccionMantenimiento.setFlgOrdenMedidas(booFlgOrdenMed);
			
			pCenmanEmAccionMantenimiento.setFlgSync(booSyncRonda);
			
	    	pCenmanEmAccionMantenimiento.setFlgCerrarRonda(booCerrarRonda);

	    	if(strHorProximaGen != null){
	    		pCenmanEmAccionMantenimiento.setHorProximaGen(strHorProximaGen);
	    	}else{
	    		pCenmanEmAccionMantenimiento.setNullHorProximaGen();
	    	}
	    	

	    	
	    	// Notification flags for modification and generation: only 1 gives true, and absent or
	    	// any other value gives false.
	    	if(cenmanEmAccionMantenimiento.existsFlgMaintNtcMod())
	    		pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1);
	    	else
	    		pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(false);
	    	
	    	if(cenmanEmAccionMantenimiento.existsFlgMaintNtcGen())
	    		pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1);
	    	else
	    		pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(false);
	    	
	    	pCenmanEmAccionMantenimiento.setFlgLgb(booFlgLgb);
	    	if(strCodTipoRutina != null){
	    		pCenmanEmAccionMantenimiento.setCodTipoRutina(strCodTipoRutina);
	    	}else{
	    		pCenmanEmAccionMantenimiento.setNullCodTipoRutina();
	    	}
	    	// The turn code comes from the request when sent, otherwise from the old version,
	    	// otherwise it is null. A request without a turn code and an old code "T1" stores
	    	// "T1".
	    	if(strCodTurno != null){
	    		pCenmanEmAccionMantenimiento.setCodTurno(strCodTurno);
	    	}else if(pAMVersionar.isNullCodTurno()){
				pCenmanEmAccionMantenimiento.setNullCodTurno();
			}else{
				pCenmanEmAccionMantenimiento.setCodTurno(pAMVersionar.getCodTurno());
			}
	    	
	    	// The turn id never comes from the request. It is always copied from the old version,
	    	// including when the old one is null.
	    	if(pAMVersionar.isNullIdTurno()){
				pCenmanEmAccionMantenimiento.setNullIdTurno();
			}else{
				pCenmanEmAccionMantenimiento.setIdTurno(pAMVersionar.getIdTurno());
			}
	    	if(cenmanEmAccionMantenimiento.existsFlgGestionarMobile())
	    		booFlgGestMobile= (cenmanEmAccionMantenimiento.getFlgGestionarMobile().longValue() == 1);
	    	else 
	    		booFlgGestMobile=false;
	    	
	    	if(cenmanEmAccionMantenimiento.existsIdUsuarioIngenMobile())
	    		lIdUsuarioIngenMobile= cenmanEmAccionMantenimiento.getIdUsuarioIngenMobile();
	    	
	    	pCenmanEmAccionMantenimiento.setFlgGestionarMobile(booFlgGestMobile);
	    	// A mobile user id of 0 or below, including the default when absent, is stored as
	    	// null.
	    	if(lIdUsuarioIngenMobile>0){
	    		pCenmanEmAccionMantenimiento.setIdUsuarioIngenMobile(lIdUsuarioIngenMobile);
	    	}else{
	    		pCenmanEmAccionMantenimiento.setNullIdUsuarioIngenMobile();
	    	}
	    	
	    	if(cenmanEmAccionMantenimiento.existsFlgEcc())
	    		booFlgEcc= (cenmanEmAccionMantenimiento.getFlgEcc().longValue() == 1);
	    	else 
	    		booFlgEcc=false;
	    	
	    	if(cenmanEmAccionMantenimiento.existsUsuarioEcc())
	    		lIdUsuarioEcc= cenmanEmAccionMantenimiento.getUsuarioEcc();
	    	
	    	pCenmanEmAccionMantenimiento.setFlgEcc(booFlgEcc);
	    	// Unlike the mobile user, the ECC user is always set, so an absent value is stored as
	    	// 0 rather than null.
	    	pCenmanEmAccionMantenimiento.setUsuarioEcc(lIdUsuarioEcc);
	    	
		    
		    // The new action row is written here. This method never writes this object again, so
		    // the flag setters that follow only feed the in-memory checks further down.
		    pCenmanEmAccionMantenimiento.insert(conn);
		    
		    
			
			//Si es de gama automatica se hereda los documentos del equipo
			 if(!pCenmanEmAccionMantenimiento.isNullFlgGamaAutom() && pCenmanEmAccionMantenimiento.getFlgGamaAutom() 
					 && !pCenmanEmAccionMantenimiento.isNullIdTipoTbjo())
					CenManEmMaintActionHelper.asociarDocExt(pCenmanEmAccionMantenimiento, conn);
			
			// The work order moved above is read and pointed at the new action, with fresh audit
			// fields.
			if(!pCenmanEmAccionMantenimiento.isNullIdOtCurso() && pCenmanEmAccionMantenimiento.getIdOtCurso() >0){
				CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn,pCenmanEmAccionMantenimiento.getIdOtCurso());
				pOT.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
				pOT.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pOT.setUpdateUser(strUserId);
				pOT.setUpdateProgram(strClassName);
				pOT.update(conn);
			}
		    
			
				// The old action leaves the active state and takes the version state.
				pAMVersionar.setCodEstado(CenManShared.getEmVersionStateMaintenanceAction());
				// With calendar shift on, the old version loses its next generation date, and
				// every work order still linked to it is moved to the new action.
				if(CenManShared.getManActivateCalendarShift()){
					pAMVersionar.setNullFecProximaGen();
					List lstOts = CenmanEmOrdenTrabajo.search(conn,"ID_ACCION_MTO = "+pAMVersionar.getIdAccionMto(),null);
					CenmanEmOrdenTrabajo pOtTmp=null;
					for (int i=0;i<lstOts.size();i++){
						pOtTmp = (CenmanEmOrdenTrabajo)lstOts.get(i);
						pOtTmp.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
						pOtTmp.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
						pOtTmp.setUpdateUser(strUserId);
						pOtTmp.setUpdateProgram(strClassName);
						pOtTmp.update(conn);
					}
				}
    		
		    // Audit fields and the request's lock value are set before the old row is written.
		    pAMVersionar.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
		    pAMVersionar.setUpdateUser(strUserId);
    		pAMVersionar.setUpdateProgram(strClassName);
    		pAMVersionar.setOptimistLock(lonOptimistLock);
		    
		    // This single update writes the state change, the cleared work order, the cleared date
		    // and the audit fields of the old row.
		    pAMVersionar.update(conn);
    		
		     
    		// This is set after the update, so the create user reaches only the in-memory object
    		// given to the change-history helper.
    		pAMVersionar.setCreateUser(strUserId);
    		
    		//Guardamos los valores modificados
    		
    		CenManEmAccionMantenimientoChangesHelper.guardarCambiosVersionada(pAMVersionar, request, conn);
		    
    		Long loIdAccionMantenimiento= null;
			// The new id, boxed, is the parent key for every generation rule row inserted below.
			loIdAccionMantenimiento= new Long (pCenmanEmAccionMantenimiento.getIdAccionMto());
			// Measure generation rule: a row is inserted only when the request has exactly one
			// measure element.
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenMedida(true);
				
				cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoInsertGlobal.getMedida(0);
				
				dateFecProxGenMedidas = cenmanEmAcMtoGenMedida.getFecProxGen();
			    strOperador = cenmanEmAcMtoGenMedida.getOperador();
			    loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
			    doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();
			    
			    // The next generation date may equal the expiry date but not follow it. A null
			    // date skips the check.
			    if (dateFecProxGenMedidas != null && dateFecProxGenMedidas.after(dateFecVencimiento))
			    {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActionProxVenc"),
							-100L);
			    }
			    
			    pCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida ();
				
			    pCenmanEmAcMtoGenMedida.setIdAccionMto(loIdAccionMantenimiento.longValue());
			    pCenmanEmAcMtoGenMedida.setCreateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenMedida.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenMedida.setUpdateUser(strUserId);
				pCenmanEmAcMtoGenMedida.setUpdateProgram(strClassName);
				
				if(null == dateFecProxGenMedidas){
			    	pCenmanEmAcMtoGenMedida.setNullFecProxGen();
			    }else{
			    	pCenmanEmAcMtoGenMedida.setFecProxGen(new java.sql.Date (dateFecProxGenMedidas.getTime()));
			    }
				if(null == strOperador){
			    	pCenmanEmAcMtoGenMedida.setNullOperador();
			    }else{
			    	pCenmanEmAcMtoGenMedida.setOperador(strOperador);
			    }
				if(null == loCodMedida){
			    	pCenmanEmAcMtoGenMedida.setNullCodMedida();
			    }else{
			    	pCenmanEmAcMtoGenMedida.setCodMedida(loCodMedida);
			    }
				// A missing reference value is stored as measure value 0 instead of null.
				if(null == doValReferenciaMed){
			    	pCenmanEmAcMtoGenMedida.setValMedida(0);
			    }else{
			    	pCenmanEmAcMtoGenMedida.setValMedida(doValReferenciaMed);
			    }
				
			    pCenmanEmAcMtoGenMedida.insert(conn);
			    
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenMedida(false);
			}
			
			// Counter generation rule, also written only for exactly one counter element.
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenContad(true);
				
				cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoInsertGlobal.getContador(0);
			    
				doValIntervalo = cenmanEmAcMtoGenContador.getValIntervalo();
			    doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
			    loCodContador = cenmanEmAcMtoGenContador.getCodContador();
			    loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
			    doValReferencia = cenmanEmAcMtoGenContador.getValReferencia();
			    doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();
			    
			    // The inhibition interval may be 0 but not negative.
			    if (loValIntInhiCont != null && loValIntInhiCont < 0)
			    {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActionIntInhContInc"),
							-100L);
			    }
			    
			    pCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador ();
			    
			    pCenmanEmAcMtoGenContador.setIdAccionMto(loIdAccionMantenimiento.longValue());
			    pCenmanEmAcMtoGenContador.setCreateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenContador.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenContador.setUpdateUser(strUserId);
			    pCenmanEmAcMtoGenContador.setUpdateProgram(strClassName);
			    
			    if(null == doValIntervalo){
			    	pCenmanEmAcMtoGenContador.setNullValIntervalo();
			    }else{
			    	pCenmanEmAcMtoGenContador.setValIntervalo(doValIntervalo);
			    }
				
			    if(null == doValProxGen){
			    	pCenmanEmAcMtoGenContador.setNullValProxGen();
			    }else{
			    	pCenmanEmAcMtoGenContador.setValProxGen(doValProxGen);
			    }
				
			    if(null == loCodContador){
			    	pCenmanEmAcMtoGenContador.setNullCodContador();
			    }else{
			    	pCenmanEmAcMtoGenContador.setCodContador(loCodContador);
			    }
				
			    if(null == loValIntInhiCont){
			    	pCenmanEmAcMtoGenContador.setNullValIntInhi();
			    }else{
			    	pCenmanEmAcMtoGenContador.setValIntInhi(loValIntInhiCont);
			    }
				
			    if(null == doValReferencia){
			    	pCenmanEmAcMtoGenContador.setNullValReferencia();
			    }else{
			    	pCenmanEmAcMtoGenContador.setValReferencia(doValReferencia);
			    }
				
			    if(null == doDailyMeter){
			    	pCenmanEmAcMtoGenContador.setNullDailyMeterIncrease();
			    }else{
			    	// A daily increase is shared by every action on the same counter. For counter
			    	// 57 and new action 900, all rows with COD_CONTADOR = 57 AND ID_ACCION_MTO <>
			    	// 900 get the new value.
			    	pCenmanEmAcMtoGenContador.setDailyMeterIncrease(doDailyMeter);
			    	
			    	
			    	//Se modifica el daily meter en todas las AM que estén relacionadas con el mismo contador
			    	List vAmCont = CenmanEmAcMtoGenContador.search(conn, "COD_CONTADOR = "+pCenmanEmAcMtoGenContador.getCodContador()+" AND ID_ACCION_MTO <> "+pCenmanEmAcMtoGenContador.getIdAccionMto(), null);
			    	if(!vAmCont.isEmpty()){
			    		Log.getInstance().info("Se van a actualizar "+vAmCont.size()+" AM por contador para actualizar el Daily Meter.");
				    	long loTamCont = vAmCont.size();
				    	CenmanEmAcMtoGenContador pGenContTmp = null;
					    for (int i=0;i<loTamCont;i++){
					    	pGenContTmp = (CenmanEmAcMtoGenContador)vAmCont.get(i);
					    	pGenContTmp.setDailyMeterIncrease(doDailyMeter);
					    	pGenContTmp.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
					    	pGenContTmp.setUpdateUser(strUserId);
					    	pGenContTmp.setUpdateProgram(strClassName);
			    	    	pGenContTmp.update(conn);
				    	}
			    	}
			    }
				
			    // The counter row is inserted after the propagation, so it is not part of the rows
			    // updated above.
			    pCenmanEmAcMtoGenContador.insert(conn);
			    
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenContad(false);
			}
			
			// Case generation rule, written only for exactly one case element.
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenCaso(true);
			    
				cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoInsertGlobal.getCaso(0);
				
				doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
			    strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
			    doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();
			    
			    // The current value may be 0 but not negative.
			    if (doValActualCaso != null && doValActualCaso < 0)
			    {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActionValActualInc"),
							-100L);
			    }
			    
			    // The generation value must be above 0. A value of 0 is rejected, while a current
			    // value of 0 is accepted above.
			    if (doValGenCaso != null && doValGenCaso <= 0)
			    {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActionValGenInc"),
							-100L);
			    }
			    
			    pCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso ();
			    			    
			    pCenmanEmAcMtoGenCaso.setIdAccionMto(loIdAccionMantenimiento.longValue());
			    pCenmanEmAcMtoGenCaso.setCreateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenCaso.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenCaso.setUpdateUser(strUserId);
			    pCenmanEmAcMtoGenCaso.setUpdateProgram(strClassName);
			 
			    if(null == doValActualCaso){
			    	pCenmanEmAcMtoGenCaso.setNullValActual();
			    }else{
			    	pCenmanEmAcMtoGenCaso.setValActual(doValActualCaso);
			    }
				
			    if(null == strCodCaso){
			    	pCenmanEmAcMtoGenCaso.setNullCodCaso();
			    }else{
			    	pCenmanEmAcMtoGenCaso.setCodCaso(strCodCaso);
			    }
				
			    if(null == doValGenCaso){
			    	pCenmanEmAcMtoGenCaso.setNullValGen();
			    }else{
			    	pCenmanEmAcMtoGenCaso.setValGen(doValGenCaso);
			    }
				
			    pCenmanEmAcMtoGenCaso.insert(conn);
			    
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenCaso(false);
			}
			
			// Periodic generation rule, written only for exactly one periodic element.
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			if(nElementSize == 1){
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(true);
				
				cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoInsertGlobal.getPeriodica(0);
				
				dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
			    strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
			    dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
			    loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
			    loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();
			    // The day and hour sub-elements are optional. When absent, they stay null and are
			    // stored as null columns below.
			    if (cenmanEmAcMtoGenPeriodica.existsPerDia())
				strPerDia = cenmanEmAcMtoGenPeriodica.getPerDia();
			   if (cenmanEmAcMtoGenPeriodica.existsPerHora())
				strPerHora = cenmanEmAcMtoGenPeriodica.getPerHora();
			    
			    // A negative periodic inhibition interval is rejected, and 0 is accepted.
			    if (loValIntInhiPeriod != null && loValIntInhiPeriod < 0)
			    {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActionIntInhPerInc"),
							-100L);
			    }
			    
			    pCenmanEmAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod ();
			    			    
			    pCenmanEmAcMtoGenPeriod.setIdAccionMto(loIdAccionMantenimiento.longValue());
			    pCenmanEmAcMtoGenPeriod.setCreateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
			    pCenmanEmAcMtoGenPeriod.setUpdateUser(strUserId);
			    pCenmanEmAcMtoGenPeriod.setUpdateProgram(strClassName);
			    
			    if(null == dateFecReferencia){
			    	pCenmanEmAcMtoGenPeriod.setNullFecReferencia();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date (dateFecReferencia.getTime()));
			    }
				
			    if(null == strUndPeriodo){
			    	pCenmanEmAcMtoGenPeriod.setNullUndPeriodo();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setUndPeriodo(strUndPeriodo);
			    }
				
			    if(null == dateFecProxGen){
			    	pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date (dateFecProxGen.getTime()));
			    }
				
			    if(null == loCanPeriodo){
			    	pCenmanEmAcMtoGenPeriod.setNullCanPeriodo();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setCanPeriodo(loCanPeriodo);
			    }
				
			    if(null == loValIntInhiPeriod){
			    	pCenmanEmAcMtoGenPeriod.setNullValIntInhi();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setValIntInhi(loValIntInhiPeriod);
			    }
				
			    if(null == strPerDia){
			    	pCenmanEmAcMtoGenPeriod.setNullPerDia();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setPerDia(strPerDia);
			    }
				
			    if(null == strPerHora){
			    	pCenmanEmAcMtoGenPeriod.setNullPerHora();
			    }else{
			    	pCenmanEmAcMtoGenPeriod.setPerHora(strPerHora);
			    }

			    pCenmanEmAcMtoGenPeriod.insert(conn);
			    
			}else{
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(false);
			}

			
			CenmanEmAcMtoCorreos pAmCorreo = null;
			
			// One mail row is written for each node in the request. With no nodes, nothing is
			// written.
			for(int i=0;i<cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodoCount();i++){
				nodoEmail = cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodo(i);
				
				pAmCorreo = new CenmanEmAcMtoCorreos();
				pAmCorreo.newId(conn);
				pAmCorreo.setIdAccionMantenimiento (pCenmanEmAccionMantenimiento.getIdAccionMto());
				
				// A node may carry a mail id, a group id, both or neither. Whatever is missing is
				// stored as null.
				if(nodoEmail.getIdCorreoElectronico()!=null)
					pAmCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
				else
					pAmCorreo.setNullIdCorreoElectronico();
				
				if(nodoEmail.getIdCorreoGrupo()!=null)
					pAmCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
				else
					pAmCorreo.setNullIdCorreoGrupo();
				
				pAmCorreo.setCreateDateExtended (new java.sql.Date (System.currentTimeMillis()));
				pAmCorreo.setUpdateDateExtended (new java.sql.Date (System.currentTimeMillis()));
				pAmCorreo.setUpdateProgram (getClass().getName());
				pAmCorreo.setUpdateUser(strUserId);
				
				pAmCorreo.insert(conn);
				
				
			}
			
			
			
			//Medidas
			
			CenmanEmAcMtoMedidas pAcMtoMedidas = null;
			
			listaMedidas = cenmanEmAccionMantenimientoInsertGlobal.getListaMedidas();
			
			// Every measure in the list becomes a measure row of the new action, each with its own
			// new key.
			int numMedida = listaMedidas.getAmMedidaCount();
			
			for(int i=0; i<numMedida;i++){
				
				amMedida = (ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaMedidas.AmMedida) listaMedidas.getAmMedida(i);
				
				pAcMtoMedidas = new CenmanEmAcMtoMedidas();
				
				pAcMtoMedidas.newId(conn);
				pAcMtoMedidas.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pAcMtoMedidas.setCodMedida(amMedida.getCodMedida());
				
				if(amMedida.getAlarma3()!= null){
					pAcMtoMedidas.setAlarma3(amMedida.getAlarma3());
				}else{
					pAcMtoMedidas.setNullAlarma3();
				}
				if(amMedida.getAlarmaInf()!= null){
					pAcMtoMedidas.setAlarmaInf(amMedida.getAlarmaInf());
				}else{
					pAcMtoMedidas.setNullAlarmaInf();
				}
				if(amMedida.getAlarmaSup()!= null){
					pAcMtoMedidas.setAlarmaSup(amMedida.getAlarmaSup());
				}else{
					pAcMtoMedidas.setNullAlarmaSup();
				}
				if(amMedida.getFlgGeneral()!= null){
					pAcMtoMedidas.setFlgGeneral(amMedida.getFlgGeneral());
				}else{
					pAcMtoMedidas.setNullFlgGeneral();
				}
				if(amMedida.getFlgManual()!= null){
					pAcMtoMedidas.setFlgManual(amMedida.getFlgManual());
				}else{
					pAcMtoMedidas.setNullFlgManual();
				}
				if(amMedida.getFlgParada()!= null){
					pAcMtoMedidas.setFlgParada(amMedida.getFlgParada());
				}else{
					pAcMtoMedidas.setNullFlgParada();
				}
				if(amMedida.getFlgMarcha()!= null){
					pAcMtoMedidas.setFlgMarcha(amMedida.getFlgMarcha());
				}else{
					pAcMtoMedidas.setNullFlgMarcha();
				}
				if(amMedida.getOrden() != null){
					
					pAcMtoMedidas.setOrden(amMedida.getOrden());
					
				}else{
					pAcMtoMedidas.setNullOrden();
				}
				
				// The three alarm flags are true only for 1. Absent or any other value gives
				// false.
				if(amMedida.existsFlgA1()){
					pAcMtoMedidas.setFlgA1(amMedida.getFlgA1().longValue() == 1);
				}else{
					pAcMtoMedidas.setFlgA1(false);
				}
				if(amMedida.existsFlgA2()){
					pAcMtoMedidas.setFlgA2(amMedida.getFlgA2().longValue() == 1);
				}else{
					pAcMtoMedidas.setFlgA2(false);
				}
				if(amMedida.existsFlgA3()){
					pAcMtoMedidas.setFlgA3(amMedida.getFlgA3().longValue() == 1);
				}else{
					pAcMtoMedidas.setFlgA3(false);
				}
				// The notification flags are taken from the action element of the request, not
				// from the measure, so every measure row gets the same pair.
				if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod())
					pAcMtoMedidas.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1);
				else
					pAcMtoMedidas.setFlgMaintNtcMod(false);
				if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen())
					pAcMtoMedidas.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1);
				else
					pAcMtoMedidas.setFlgMaintNtcGen(false);
				pAcMtoMedidas.setCreateDateExtended (new java.sql.Date (System.currentTimeMillis()));
				pAcMtoMedidas.setUpdateDateExtended(new java.sql.Date (System.currentTimeMillis()));
				pAcMtoMedidas.setUpdateProgram (getClass().getName());
				pAcMtoMedidas.setUpdateUser(strUserId);
				pAcMtoMedidas.insert(conn);
			}
				
			
			//Tareas de rutinas
			

			CenmanEmAcMtoTareasRutina pAmTarRut = null;
			// Routine tasks are copied from the request as they are. Document, task id, comments
			// and unit are set only when present.
			for(int k = 0; k < cenmanEmListaTareas.getTareasRutCount(); k++){
				amTareas = (ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaTareasRut.TareasRut)cenmanEmListaTareas.getTareasRut(k);
				pAmTarRut = new CenmanEmAcMtoTareasRutina();
				pAmTarRut.newId(conn);
				pAmTarRut.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
				if(amTareas.existsIdDocumento())
					pAmTarRut.setIdDocumento(amTareas.getIdDocumento());
				
				if(amTareas.existsIdTarea())
					pAmTarRut.setIdTarea(amTareas.getIdTarea());
				
				pAmTarRut.setCodigo(amTareas.getCodigo());
				
				pAmTarRut.setDescripcion(amTareas.getDescripcion());
				
				pAmTarRut.setCodTipo(amTareas.getCodTipo());
				
				if(amTareas.existsComentarios())
					pAmTarRut.setComentarios(amTareas.getComentarios());
				
				if(amTareas.existsCodUnidad())
					pAmTarRut.setCodUnidad(amTareas.getCodUnidad());
				
				pAmTarRut.setOrden(amTareas.getOrden());
				
				pAmTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmTarRut.setUpdateProgram(this.getClass().getName());
				pAmTarRut.setUpdateUser(strUserId);
				
				pAmTarRut.insert(conn);
			}
			
			
			 
			//FIN TAREAS
		    
		    

			if(!pCenmanEmAccionMantenimiento.getFlgGenPeriod() && !pCenmanEmAccionMantenimiento.getFlgGenCaso() && !pCenmanEmAccionMantenimiento.getFlgGenContad() && !pCenmanEmAccionMantenimiento.getFlgGenMedida()){
				// At least one generation rule must have been sent. The check runs after the
				// inserts, and throwing here undoes them through the finally rollback.
				throw new BusinessRuleException(
		        		resourceBundle.getString("ErrorMaintActCoMeCaPeNotExits"),
		        		-100L);
			}
			
			
			

			// The fixes and repeat update types allow only periodic generation. A repeat-type
			// action with a counter rule is rejected, and one with only a periodic rule passes.
			if((strTipoActualiz.equalsIgnoreCase(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()) || strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode())) && (pCenmanEmAccionMantenimiento.getFlgGenCaso()|| pCenmanEmAccionMantenimiento.getFlgGenContad() || pCenmanEmAccionMantenimiento.getFlgGenMedida())  ){
				throw new BusinessRuleException(
		        		resourceBundle.getString("ErrorMaintActTipoActModGenInc"),
		        		-100L);
			}
			
			// Installation parameter that decides whether grouped actions may use counter or
			// measure rules.
			booAllowCountMedAgrup = CenmanEmAccionMantenimientoInsertService.checkInstalationParameter (conn,CenManShared.getAllowAgrupationCounter());
			
			// When the parameter is off, a grouped action with a counter or measure rule is
			// rejected.
			if(!booAllowCountMedAgrup && loIdAgrupacion != null && (pCenmanEmAccionMantenimiento.getFlgGenContad() || pCenmanEmAccionMantenimiento.getFlgGenMedida())){
				throw new BusinessRuleException(
		        		resourceBundle.getString("ErrorMaintActAgrupConMedInc"),
		        		-100L);
			}
			
			CenmanEmAcMtoGenPeriod pAMVerPeriod = new CenmanEmAcMtoGenPeriod();
			Vector vAMVerPeriod = new Vector();
		    
			if(CenManShared.getManActivateCalendarShift()){
				// With calendar shift on, the old action's first periodic rule row loses its next
				// generation date.
				vAMVerPeriod = CenmanEmAcMtoGenPeriod.search(conn, (_STRACCIONMNTO+(pAMVersionar.getIdAccionMto()))+"'", null);
				if (!vAMVerPeriod.isEmpty())
					pAMVerPeriod = (CenmanEmAcMtoGenPeriod) vAMVerPeriod.get(0);
			    
				pAMVerPeriod.setNullFecProxGen();
				pAMVerPeriod.update(conn);
			}
		    
			//Documentos internos de la AM nueva
			for (int k = 0; k < rqListaDocInt.getDocIntCount(); k++)
			{
				// Internal documents are inserted or updated, keyed by the new action and the
				// document id. An existing pair only has its mobile flag and audit fields
				// refreshed.
				rqDocInt = rqListaDocInt.getDocInt(k);

				List lstDocInt = CenmanEmAcMtoDocInt.search(conn, "ID_ACCION_MTO = "+pCenmanEmAccionMantenimiento.getIdAccionMto()+" AND ID_DOCUMENTO = "+rqDocInt.getIdDocumento().longValue(),null);
				if (lstDocInt.isEmpty())
				{
					CenmanEmAcMtoDocInt pAmDocInt = new CenmanEmAcMtoDocInt();
					pAmDocInt.newId(conn);
					pAmDocInt.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
					pAmDocInt.setIdDocumento(rqDocInt.getIdDocumento());
					pAmDocInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pAmDocInt.setCreateDateExtended (new java.sql.Date (System.currentTimeMillis()));
					pAmDocInt.setUpdateDateExtended(new java.sql.Date (System.currentTimeMillis()));
					pAmDocInt.setUpdateProgram (getClass().getName());
					pAmDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));
					pAmDocInt.insert(conn);
				}
				else
				{
					CenmanEmAcMtoDocInt pAmDocInt = (CenmanEmAcMtoDocInt) lstDocInt.get(0);
					pAmDocInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pAmDocInt.setUpdateDateExtended(new java.sql.Date (System.currentTimeMillis()));
					pAmDocInt.setUpdateProgram (getClass().getName());
					pAmDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));
					pAmDocInt.update(conn);
				}
				
			} 
			
			// The result carries just the new id, and only once every earlier write and check has
			// passed.
			rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento ();
		    rCenmanEmAccionMantenimiento.setIdActionmaintenance (new Long (pCenmanEmAccionMantenimiento.getIdAccionMto()));
		    
		    result.setCenmanEmAccionMantenimiento (rCenmanEmAccionMantenimiento);
		    
		    
			/*******************************************************************
			 * Gestión de versionado General de la AM considerando su condición
			 * asociada o no
			 *******************************************************************/
			// Si la versión actual es asociada se actualizan las AM asociadas.
			if(boFlgAsociadas){
				// Associated actions are handled only when the old version had the associated
				// flag. The periodic and case rule objects passed in are null when no such rule
				// was written.
				actualizaAsociadas(conn, pCenmanEmAccionMantenimiento,pAMVersionar, strUserId, pCenmanEmAcMtoGenPeriod, pCenmanEmAcMtoGenCaso, resourceBundle, cenmanEmAccionMantenimientoInsertGlobal);
				
			}
			
		//Duplicamos los registros de las tablas asociadas a amVersionar para la nueva AM.
			duplicarTablas(conn, loIdAmVersionar, loIdAccionMantenimiento, strUserId, strClassName);
	        
		//Documentos externos de la AM nueva
			CenbdtDocEntidadesDocum pDocEntDocum = null;
			CenbdtDocTipoEntidad pDocEnt = null;
			// The document type for action entities is looked up once. Its first match is used for
			// every link created below.
			List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '"+CenManShared.getAmEntity()+"'", null);
			if(!lstTipoEnt.isEmpty())
				pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);
			
			for (int k = 0; k < rqListaDocExt.getDocExtCount(); k++)
			{
				rqDocExt = rqListaDocExt.getDocExt(k);
				Log.getInstance().info("Procesando documento:"+rqDocExt.getIdDocumento());
				Log.getInstance().info("Procesando am:"+pCenmanEmAccionMantenimiento.getIdAccionMto());
				// This runs after duplicarTablas has copied the old version's external documents,
				// so a requested document that was carried over is updated instead of inserted
				// twice.
				List lstDocExt = CenmanEmAcMtoDocExt.search(conn, "ID_ACCION_MTO = "+pCenmanEmAccionMantenimiento.getIdAccionMto()+" AND ID_DOCUMENTO = "+rqDocExt.getIdDocumento().longValue(),null);
				CenmanEmAcMtoDocExt pAmDocExt;
				if (lstDocExt.isEmpty())
				{
					Log.getInstance().info("Insertando documento externo:");
					pAmDocExt = new CenmanEmAcMtoDocExt();
					pAmDocExt.newId(conn);
					pAmDocExt.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
					pAmDocExt.setIdDocumento(rqDocExt.getIdDocumento());
					pAmDocExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
					pAmDocExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
					pAmDocExt.setCreateDateExtended (new java.sql.Date (System.currentTimeMillis()));
					pAmDocExt.setUpdateDateExtended(new java.sql.Date (System.currentTimeMillis()));
					pAmDocExt.setUpdateProgram (getClass().getName());
					pAmDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
					pAmDocExt.insert(conn);
				}
				else
				{
					Log.getInstance().info("Actualizando documento externo:");
					pAmDocExt = (CenmanEmAcMtoDocExt) lstDocExt.get(0);
					pAmDocExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
					pAmDocExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
					pAmDocExt.setUpdateDateExtended(new java.sql.Date (System.currentTimeMillis()));
					pAmDocExt.setUpdateProgram (getClass().getName());
					pAmDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
					pAmDocExt.update(conn);
				}
				
				// A document-entity link is added only when none exists yet for this action, type
				// and document.
				List lstDocsAm = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = "+pCenmanEmAccionMantenimiento.getIdAccionMto()+" AND ID_TIPO_ENTIDAD = "+pDocEnt.getIdTipoEntidad()+" AND ID_DOCUM = "+pAmDocExt.getIdDocumento(),null);
				if (lstDocsAm.isEmpty())
				{
				
					// Documents flagged as equipment documents get no entity link.
					if(!pAmDocExt.getFlgDocEquipo()){
						pDocEntDocum = new CenbdtDocEntidadesDocum();
						pDocEntDocum.newId(conn);
						pDocEntDocum.setIdDocum(pAmDocExt.getIdDocumento());
						pDocEntDocum.setIdEntidad(pCenmanEmAccionMantenimiento.getIdAccionMto());
						pDocEntDocum.setIdTipoEntidad(pDocEnt.getIdTipoEntidad());
						pDocEntDocum.setFecHorCreacionExtended (new java.sql.Date (System.currentTimeMillis()));
						pDocEntDocum.setFecHorActExtended (new java.sql.Date (System.currentTimeMillis()));
						pDocEntDocum.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
						pDocEntDocum.setProgramaAct((getClass().getName()));
						
						pDocEntDocum.insert(conn);
					}
				}
				
			} 
			

		    // The only commit. Every insert and update made since auto-commit was turned off
		    // becomes visible here at once.
		    conn.commit();
		    
		} catch (SQLException sqle) {
			// SQL failures are logged, rolled back and rethrown to the caller unchanged.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			// After a commit there is nothing left for this rollback to undo. For a business-rule
			// or other non-SQL exception, it discards all writes before the connection goes back
			// to the pool.
			conn.rollback();
		    Pool.getInstance().freeConnection(DB_PROFILE, strClassName, conn);
		}
		// Only reached after the commit, since every failure path leaves the method by throwing.
		return result;
	}
    
    
    /**
	 * Método privado que se encarga de considerar todo el tema de las AM
	 * asociadas cuando hay una versión de la AMP que tiene hijas.
	 * 
	 * @param conn - Connection
	 * @param pCenmanEmAccionMantenimiento AMP nueva
	 * @param pAMVersionar AMP Vieja
	 * @param strUserId - String
	 * @param pCenmanEmAcMtoGenPeriod AMs periodicas
	 * @param pCenmanEmAcMtoGenCaso AMs por caso 
	 * @param resourceBundle - ResourceBundle
	 * @param cenmanEmAccionMantenimientoInsertGlobal InsertGlobal
	 * 
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 * @throws DeviceException
	 */
	private void actualizaAsociadas(Connection conn,
									CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
									CenmanEmAccionMantenimiento pAMVersionar, String strUserId, 
									CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
									CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso,  
									ResourceBundle resourceBundle,
									ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal cenmanEmAccionMantenimientoInsertGlobal) 
					throws SQLException, 
							GcgcCorruptedRegisterException,
							BusinessRuleException, InvalidRequest, 
							InvalidResult, MissingMandatoryFieldException, 
							InvalidValueFormatException, GcqsQuerySystemException, 
							DeviceException {
		
		
    	// Set only when a common field changed. It tells the version helper to update associated
    	// actions fully, not only their functional fields.
    	boolean actualizarVersionAsociadas = false;
		String strClassName = getClass().getName();
	    long lonNumTarea = 0;
	    long loNumVersion = 1;
	    
	    CenmanEmAcMtoGenPeriod pAMVerPeriod;
	    
	    CenmanEmAcMtoGenCaso pAMVerCaso;
	    
		
		//***************
		// Datos de Actualizar.
		//***************
		
		loNumVersion = pCenmanEmAccionMantenimiento.getNumVersion();
		// A null version on the new row is treated as 1.
		if (pCenmanEmAccionMantenimiento.isNullNumVersion()){
			loNumVersion = 1;
		}else{
			loNumVersion = pCenmanEmAccionMantenimiento.getNumVersion();
		}
		//La tarea la utilizare para poder detectar si cambio o no los campos
		lonNumTarea = pCenmanEmAccionMantenimiento.getNumTarea();
		
		
		//AM antigua
		pAMVerPeriod = new CenmanEmAcMtoGenPeriod();
		Vector vAMVerPeriod = new Vector();
	    
		// With calendar shift on, the periodic row compared is the old action's. Otherwise the new
		// action's own periodic row is read back.
		if(CenManShared.getManActivateCalendarShift()){
			vAMVerPeriod = CenmanEmAcMtoGenPeriod.search(conn, (_STRACCIONMNTO+(pAMVersionar.getIdAccionMto()))+"'", null);
			if (!vAMVerPeriod.isEmpty())
				pAMVerPeriod = (CenmanEmAcMtoGenPeriod) vAMVerPeriod.get(0);
		}else{
			
			// When no periodic row is found, the empty object created above is kept.
			vAMVerPeriod = CenmanEmAcMtoGenPeriod.search(conn, (_STRACCIONMNTO+(pCenmanEmAccionMantenimiento.getIdAccionMto()))+"'", null);
			if (!vAMVerPeriod.isEmpty())
				pAMVerPeriod = (CenmanEmAcMtoGenPeriod) vAMVerPeriod.get(0);
			
		}
	    
	    pAMVerCaso = null;
	    // The case row is looked up by the new action's id and stays null when none exists.
	    List vAMVerCaso = CenmanEmAcMtoGenCaso.search(conn, (_STRACCIONMNTO+(pCenmanEmAccionMantenimiento.getIdAccionMto()))+"'", null);
	    if (!vAMVerCaso.isEmpty())
	    	pAMVerCaso = (CenmanEmAcMtoGenCaso) vAMVerCaso.get(0);
		
	   
	    
	    //Implementación de la gestión
	    //La gestión implica que tendré que analizar si los campos que he actualizado necesitan actualizar todas la AM.
	    
	    
	    if(0L == lonNumTarea){
	    
	    	// A change in any common field writes the periodic row. Under calendar shift,
	    	// camposComunes has already cleared that row's next generation date in memory.
	    	if (camposComunes(pCenmanEmAccionMantenimiento, pAMVersionar, pCenmanEmAcMtoGenPeriod, pAMVerPeriod, pCenmanEmAcMtoGenCaso, pAMVerCaso)) {
	    		
	    		pAMVerPeriod.update(conn);
	    		loNumVersion++;
				actualizarVersionAsociadas = true;
				
				
			} else 
	    
	    	if (camposNoComunes(pCenmanEmAccionMantenimiento, pAMVersionar)){
	    		// Only functional fields changed, so associated actions get a partial update.
	    		loNumVersion++;
				// Solo tendré que actualizar los campos que sean funcionales
					actualizarVersionAsociadas = false;
    	   } else {
    		   
    		   //Ningun campo ha sido actualizado no se toca nada.

    	   }

		   // With task number 0 the helper always runs, whichever branch was taken. When the new
		   // version has any other task number, nothing is done.
		   CenmanEmAccionMantenimientoVersionHelper.updateAssociatedVersion(conn, cenmanEmAccionMantenimientoInsertGlobal, pCenmanEmAccionMantenimiento, strUserId, resourceBundle, actualizarVersionAsociadas, strClassName);
	    
	    }
    }
	
	
	
	/**
	 * Metodo que compara los campos que se pueden actualizar a la acción de mantenimiento asociada.
	 * 
	 * @param pCenmanEmAccionMantenimiento AM nueva
	 * @param pAMVersionar	AM antigua
	 * @param pCenmanEmAcMtoGenPeriod	AM periodica nueva
	 * @param pAMVerPeriod	AM periodica antigua
	 * @param pCenmanEmAcMtoGenCaso	AM Caso nueva
	 * @param pAMVerCaso AM Caso antigua
	 * @return true si algun campo comun ha cambiado
	 * @throws CenBusinessRuleException
	 */
	private boolean camposComunes(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
											CenmanEmAccionMantenimiento pAMVersionar, 
											CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
											CenmanEmAcMtoGenPeriod pAMVerPeriod, 
											CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso, 
											CenmanEmAcMtoGenCaso pAMVerCaso) throws CenBusinessRuleException
	{

		// Nullable numeric columns are compared through -1 sentinels. A null on both sides
		// compares equal, and a null against a real value differs.
		long loIdAgrupacion = -1;
		long loIdAgrupacionV = -1;
		
		if(!pCenmanEmAccionMantenimiento.isNullIdAgrupacion()){
			loIdAgrupacion = pCenmanEmAccionMantenimiento.getIdAgrupacion();
		}
		if(!pAMVersionar.isNullIdAgrupacion()){
			loIdAgrupacionV = pAMVersionar.getIdAgrupacion();
		}
		
		long loIdSecuencialInventario = -1;
		long loIdSecuencualInventarioV = -1;
		if(!pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()){
			loIdSecuencialInventario = pCenmanEmAccionMantenimiento.getIdSecuencialInventario();
		}
		if(!pAMVersionar.isNullIdSecuencialInventario()){
			loIdSecuencualInventarioV = pAMVersionar.getIdSecuencialInventario();
		}
		
		long loIdSecuencialElementos = -1;
		long loIdSecuencualElementosV = -1;
		if(!pCenmanEmAccionMantenimiento.isNullIdSecuencialElementos()){
			loIdSecuencialElementos = pCenmanEmAccionMantenimiento.getIdSecuencialElementos();
		}
		if(!pAMVersionar.isNullIdSecuencialElementos()){
			loIdSecuencualElementosV = pAMVersionar.getIdSecuencialElementos();
		}
		
		// Null boolean columns read as false, so null and false compare equal.
		boolean bloFlgInstruccSegur= false;
		boolean bloFlgInstruccSegurV= false;
		if(!pCenmanEmAccionMantenimiento.isNullFlgInstruccSegur()){
			bloFlgInstruccSegur = pCenmanEmAccionMantenimiento.getFlgInstruccSegur();
		}
		if(!pAMVersionar.isNullFlgInstruccSegur()){
			bloFlgInstruccSegurV = pAMVersionar.getFlgInstruccSegur();
		}
		

	    boolean boFlgGenPeriod = false;
	    boolean boFlgGenPeriodV = false;
	    
	    if(!pCenmanEmAccionMantenimiento.isNullFlgGenPeriod())
	    	boFlgGenPeriod = pCenmanEmAccionMantenimiento.getFlgGenPeriod();
	    if(!pAMVersionar.isNullFlgGenPeriod()){
	    	boFlgGenPeriodV = pAMVersionar.getFlgGenPeriod();
	    }
	    
	    
	    // Null dates stay null and are compared with null-aware checks in the final condition.
	    Date daFecLimiteGen = null;
	    Date daFecLimiteGenV = null;
	    if(!pCenmanEmAccionMantenimiento.isNullFecLimiteGen()){
	    	daFecLimiteGen = pCenmanEmAccionMantenimiento.getFecLimiteGen();
	    }
	    
	    if(!pAMVersionar.isNullFecLimiteGen()){
	    	daFecLimiteGenV = pAMVersionar.getFecLimiteGen();
	    }
	    
	    // Day counts are widened to double and compared through Double.equals, with -1 standing
	    // for null.
	    double doDiasAdelanto = -1;
	    double doDiasAdelantoV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullDiasAdelanto()){
	    	doDiasAdelanto = pCenmanEmAccionMantenimiento.getDiasAdelanto();
	    }
	    if(!pAMVersionar.isNullDiasAdelanto()){
	    	doDiasAdelantoV = pAMVersionar.getDiasAdelanto();
	    }
	    
	    Date daFecProximaGen = null;
	    Date daFecProximaGenV = null;
	    if(!pCenmanEmAccionMantenimiento.isNullFecProximaGen()){
	    	daFecProximaGen = pCenmanEmAccionMantenimiento.getFecProximaGen();
	    }
	    
	    if(!pAMVersionar.isNullFecProximaGen()){
	    	daFecProximaGenV = pAMVersionar.getFecProximaGen();
	    }
	    
	    boolean boFlgCalendar = false;
	    boolean boFlgCalendarV = false;
	    if(!pCenmanEmAccionMantenimiento.isNullFlgCalendar()){
	    	boFlgCalendar= pCenmanEmAccionMantenimiento.getFlgCalendar();
	    }
	    
	    if(!pAMVersionar.isNullFlgCalendar()){
	    	boFlgCalendarV= pAMVersionar.getFlgCalendar();
	    }
	    
	    long loCalendarDayType = -1;
	    long loCalendarDayTypeV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullCalendarDayType()){
	    	loCalendarDayType= pCenmanEmAccionMantenimiento.getCalendarDayType();
	    }
	    
	    if(!pAMVersionar.isNullCalendarDayType()){
	    	loCalendarDayTypeV= pAMVersionar.getCalendarDayType();
	    }
	    
	    Date daFecGenOt= null;
	    Date daFecGenOtV= null;
	    if(!pCenmanEmAccionMantenimiento.isNullFecGenOt()){
	    	daFecGenOt= pCenmanEmAccionMantenimiento.getFecGenOt();
	    }
	    
	    if(!pAMVersionar.isNullFecGenOt()){
	    	daFecGenOtV= pAMVersionar.getFecGenOt();
	    }
	    
	   
	    // Periodic and case values are filled only when both rows are present. Otherwise both
	    // sides keep their defaults and compare equal.
	    Date daFecProxGen = null;
	    Date daFecProxGenV = null;
	    long loValIntInhi = -1;
	    long loValIntInhiV= -1;
	    Date daFechReferencia = null;
	    Date daFechReferenciaV = null;
	    long loCanPeriod = -1;
	    long loCanPeriodV = -1;
	    String sUndPeriod = "";
	    String sUndPeriodV = "";
	    String sPerDia = "";
	    String sPerHora = "";
	    String sPerDiaV = "";
	    String sPerHoraV = "";
	    if (pCenmanEmAcMtoGenPeriod != null && pAMVerPeriod != null ){
	    	if(!pCenmanEmAcMtoGenPeriod.isNullFecProxGen()){
	    		daFecProxGen = pCenmanEmAcMtoGenPeriod.getFecProxGen();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullFecProxGen()){
	    		daFecProxGenV = pAMVerPeriod.getFecProxGen();
	    	}
	    	
	    	// With calendar shift on, the old next generation date is ignored, and the old
	    	// periodic row's date is cleared in memory as a side effect. The caller writes that
	    	// row when this method returns true.
	    	if(CenManShared.getManActivateCalendarShift()){
	    		daFecProxGenV = null;
	    	
	    		pAMVerPeriod.setNullFecProxGen();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullValIntInhi()){
	    		loValIntInhi = pCenmanEmAcMtoGenPeriod.getValIntInhi();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullValIntInhi()){
	    		loValIntInhiV = pAMVerPeriod.getValIntInhi();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullFecReferencia()){
	    		daFechReferencia = pCenmanEmAcMtoGenPeriod.getFecReferencia();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullFecReferencia()){
	    		daFechReferenciaV = pAMVerPeriod.getFecReferencia();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullCanPeriodo()){
	    		loCanPeriod = pCenmanEmAcMtoGenPeriod.getCanPeriodo();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullCanPeriodo()){
	    		loCanPeriodV = pAMVerPeriod.getCanPeriodo();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullUndPeriodo()){
	    		sUndPeriod = pCenmanEmAcMtoGenPeriod.getUndPeriodo();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullUndPeriodo()){
	    		sUndPeriodV = pAMVerPeriod.getUndPeriodo();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullPerDia()){
	    		sPerDia = pCenmanEmAcMtoGenPeriod.getPerDia();
	    	}
	    	
	    	
	    	if(!pAMVerPeriod.isNullPerDia()){
	    		sPerDiaV = pAMVerPeriod.getPerDia();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenPeriod.isNullPerHora()){
	    		sPerHora = pCenmanEmAcMtoGenPeriod.getPerHora();
	    	}
	    	
	    	if(!pAMVerPeriod.isNullPerHora()){
	    		sPerHoraV = pAMVerPeriod.getPerHora();
	    	}
	    }
	    
	    
	    // Case values use -1 and empty-string sentinels. A null case row on either side leaves
	    // them all equal.
	    double doValActual = -1;
	    double doValActualV = -1;
	    String sCodCaso = "";
	    String sCodCasoV = "";
	    double doValGen = -1;
	    double doValGenV = -1;
	    if (pCenmanEmAcMtoGenCaso != null && pAMVerCaso != null){
	    	if(!pCenmanEmAcMtoGenCaso.isNullValActual()){
	    		doValActual = pCenmanEmAcMtoGenCaso.getValActual();
	    	}
	    	
	    	if(!pAMVerCaso.isNullValActual()){
	    		doValActualV = pAMVerCaso.getValActual();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenCaso.isNullCodCaso()){
	    		sCodCaso = pCenmanEmAcMtoGenCaso.getCodCaso();
	    	}
	    	
	    	if(!pAMVerCaso.isNullCodCaso()){
	    		sCodCasoV = pAMVerCaso.getCodCaso();
	    	}
	    	
	    	if(!pCenmanEmAcMtoGenCaso.isNullValGen()){
	    		doValGen = pCenmanEmAcMtoGenCaso.getValGen();
	    	}
	    	
	    	if(!pAMVerCaso.isNullValGen()){
	    		doValGenV = pAMVerCaso.getValGen();
	    	}
	    }
	    
	    
	    // Contractor, order, observations and delay fields follow the same sentinel scheme before
	    // the final comparison.
	    long loCodContratista = -1;
	    long loCodContratistaV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullCodContratista()){
	    	loCodContratista = pCenmanEmAccionMantenimiento.getCodContratista();
	    }
	    
	    if(!pAMVersionar.isNullCodContratista()){
	    	loCodContratistaV = pAMVersionar.getCodContratista();
	    }

	    
	    long loIdPedido = -1;
	    long loIdPedidoV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullIdPedido()){
	    	loIdPedido = pCenmanEmAccionMantenimiento.getIdPedido();
	    }
	    
	    if(!pAMVersionar.isNullIdPedido()){
	    	loIdPedidoV = pAMVersionar.getIdPedido();
	    }

	    String sObservaciones = "";
	    String sObservacionesV = "";
	    if(!pCenmanEmAccionMantenimiento.isNullObservaciones()){
	    	sObservaciones = pCenmanEmAccionMantenimiento.getObservaciones();
	    }
	    
	    if(!pAMVersionar.isNullObservaciones()){
	    	sObservacionesV = pAMVersionar.getObservaciones();
	    }

	    
	    long loDiasRetrAma = -1;
	    long loDiasRetrAmaV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullDiasRetrAma()){
	    	loDiasRetrAma = pCenmanEmAccionMantenimiento.getDiasRetrAma();
	    }
	    
	    if(!pAMVersionar.isNullDiasRetrAma()){
	    	loDiasRetrAmaV = pAMVersionar.getDiasRetrAma();
	    }

	    long loDiasRetrRoj = -1;
	    long loDiasRetrRojV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullDiasRetrRoj()){
	    	loDiasRetrRoj = pCenmanEmAccionMantenimiento.getDiasRetrRoj();
	    }
	    
	    if(!pAMVersionar.isNullDiasRetrRoj()){
	    	loDiasRetrRojV = pAMVersionar.getDiasRetrRoj();
	    }
	    
	    
	    
	    boolean boFlgOtPlan = false;
	    boolean boFlgOtPlanV = false;
	    if(!pCenmanEmAccionMantenimiento.isNullFlgOtPlan()){
	    	boFlgOtPlan= pCenmanEmAccionMantenimiento.getFlgOtPlan();
	    }
	    if(!pAMVersionar.isNullFlgOtPlan()){
	    	boFlgOtPlanV= pAMVersionar.getFlgOtPlan();
	    }
	    
	    
	    boolean boFlgGenCaso = false;
	    boolean boFglGenCasoV = false;
	    
	    if(!pCenmanEmAccionMantenimiento.isNullFlgGenCaso())
	    	boFlgGenCaso = pCenmanEmAccionMantenimiento.getFlgGenCaso();
	    if(!pAMVersionar.isNullFlgGenCaso()){
	    	boFglGenCasoV = pAMVersionar.getFlgGenCaso();
	    }
	    
	    // Returns false only when every listed field matches. The date pairs written as two
	    // clauses mean both null or equal; for example, a null limit date against a set old date
	    // fails the second clause.
	    if(pCenmanEmAccionMantenimiento.getCodAccionMto().equals(pAMVersionar.getCodAccionMto())
	    		&& pCenmanEmAccionMantenimiento.getNumTarea() == (pAMVersionar.getNumTarea()) 
	    		&& loIdSecuencialInventario == loIdSecuencualInventarioV 
	    		&& loIdSecuencialElementos == loIdSecuencualElementosV 
	    		&& loIdAgrupacion == loIdAgrupacionV 
				&& pCenmanEmAccionMantenimiento.getIdCondicGen() == pAMVersionar.getIdCondicGen() 
				&& pCenmanEmAccionMantenimiento.getCodCondicOp().equals( pAMVersionar.getCodCondicOp()) 
				&& pCenmanEmAccionMantenimiento.getCodGrupoTec().equals(pAMVersionar.getCodGrupoTec()) 
				&& pCenmanEmAccionMantenimiento.getIdResponsable() ==  (pAMVersionar.getIdResponsable()) 
				&& pCenmanEmAccionMantenimiento.getFlgFisicoFunc() == ( pAMVersionar.getFlgFisicoFunc()) 
				&& pCenmanEmAccionMantenimiento.getCodPrioridad().equals( pAMVersionar.getCodPrioridad()) 
				&& pCenmanEmAccionMantenimiento.getFecEntVigor().equals( pAMVersionar.getFecEntVigor() )
				&& pCenmanEmAccionMantenimiento.getFecVencimiento().equals(pAMVersionar.getFecVencimiento()) 
				&& pCenmanEmAccionMantenimiento.getTipoActualiz().equals( pAMVersionar.getTipoActualiz()) 
				
				&& boFlgOtPlan == boFlgOtPlanV
				&& bloFlgInstruccSegur == bloFlgInstruccSegurV
				&& boFlgGenPeriod == boFlgGenPeriodV 
				&& boFlgGenCaso == boFglGenCasoV
				&& (daFecLimiteGen == null || daFecLimiteGen.equals(daFecLimiteGenV))
				&& (!(daFecLimiteGen == null) || daFecLimiteGenV == null)
				&& new Double(doDiasAdelanto).equals(new Double(doDiasAdelantoV))
				&& (daFecProximaGen == null ? daFecProximaGenV == null : daFecProximaGen.equals(daFecProximaGenV))
				
				&& boFlgCalendar == boFlgCalendarV
				&& loCalendarDayType == loCalendarDayTypeV
				&& (daFecGenOt == null || daFecGenOt.equals(daFecGenOtV))
				&& (!(daFecGenOt == null) || daFecGenOtV == null)
				&& (daFechReferencia == null ? daFechReferenciaV == null : daFechReferencia.equals(daFechReferenciaV))
				&& loCanPeriod == loCanPeriodV
				&& sUndPeriod.equals(sUndPeriodV)
				&& sPerDia.equals(sPerDiaV)
				&& sPerHora.equals(sPerHoraV)
				&& (daFecProxGen == null ? daFecProxGenV == null : daFecProxGen.equals(daFecProxGenV))
				&& loValIntInhi == loValIntInhiV
				&& sCodCaso.equals(sCodCasoV)
				&& new Double(doValActual).equals(new Double(doValActualV))
				&& new Double(doValGen).equals(new Double(doValGenV))
				&& loCodContratista == loCodContratistaV
				&& loIdPedido == loIdPedidoV
				&& sObservaciones.equals(sObservacionesV)
				&& loDiasRetrAma == loDiasRetrAmaV
				&& loDiasRetrRoj == loDiasRetrRojV
    		){

	    	//No he actualizado ningun campo hasta el momento. 
	    	return false;

	    } else {

	    	// Any single difference, such as a changed priority or period count, counts as a
	    	// change to common fields.
	    	return true;
	    }
	}
	
	
	

	/**
	 * Metodo auxiliar para comparar los campos entre pCenmanEmAccionMantenimiento y pAMVersionar
	 * 
	 * @param pCenmanEmAccionMantenimiento AM nueva
	 * @param pAMVersionar AM antigüa
	 * @return true si algun campo no comun ha cambiado
	 */
	private boolean camposNoComunes(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, CenmanEmAccionMantenimiento pAMVersionar){
		
		
		
		// Compares the functional fields only. Null strings become empty, the duration becomes -1
		// and the discharge flag becomes false before comparison.
		String sDesTrabajo = "";
		String sDesTrabajoV = "";
		if(!pCenmanEmAccionMantenimiento.isNullDesTrabajo()){
			sDesTrabajo = pCenmanEmAccionMantenimiento.getDesTrabajo();
		}
		
		if(!pAMVersionar.isNullDesTrabajo()){
			sDesTrabajoV = pAMVersionar.getDesTrabajo();
		}
		
		
	    
	    String sCodServEjec = "";
	    String sCodServEjecV = "";
	    if(!pCenmanEmAccionMantenimiento.isNullCodServEjec()){
	    	sCodServEjec= pCenmanEmAccionMantenimiento.getCodServEjec();
	    }
	    
	    if(!pAMVersionar.isNullCodServEjec()){
	    	sCodServEjecV= pAMVersionar.getCodServEjec();
	    }

	    String sCodEquipoTbjo = "";
	    String sCodEquipoTbjoV = "";
	    if(!pCenmanEmAccionMantenimiento.isNullCodEquipoTbjo()){
	    	sCodEquipoTbjo = pCenmanEmAccionMantenimiento.getCodEquipoTbjo();
	    }
	    
	    if(!pAMVersionar.isNullCodEquipoTbjo()){
	    	sCodEquipoTbjoV = pAMVersionar.getCodEquipoTbjo();
	    }
	    
	    double doHrsDuracion = -1;
	    double doHrsDuracionV = -1;
	    if(!pCenmanEmAccionMantenimiento.isNullHrsDuracion()){
	    	doHrsDuracion= pCenmanEmAccionMantenimiento.getHrsDuracion();
	    }
	    
	    if(!pAMVersionar.isNullHrsDuracion()){
	    	doHrsDuracionV= pAMVersionar.getHrsDuracion();
	    }
	    
	    
	    boolean boFlgDescargo = false;
	    boolean boFlgDescargoV = false;
	    if(!pCenmanEmAccionMantenimiento.isNullFlgDescargo()){
	    	boFlgDescargo = pCenmanEmAccionMantenimiento.getFlgDescargo();
	    }
	    
	    if(!pAMVersionar.isNullFlgDescargo()){
	    	boFlgDescargoV = pAMVersionar.getFlgDescargo();
	    }
	    
	    
	    String sTipoAislam = "";
	    String sTipoAislamV = "";
	    if(!pCenmanEmAccionMantenimiento.isNullTipoAislam()){
	    	sTipoAislam = pCenmanEmAccionMantenimiento.getTipoAislam();
	    }
	    
	    if(!pAMVersionar.isNullTipoAislam()){
	    	sTipoAislamV = pAMVersionar.getTipoAislam();
	    }

	    
	    // Returns true when any of the six functional fields differs. For example, duration 2.0
	    // against 2.5 gives true.
	    if( sDesTrabajo.equals(sDesTrabajoV) 
	    		&& sCodServEjec.equals(sCodServEjecV)
				&& sCodEquipoTbjo.equals(sCodEquipoTbjoV) 
				&& new Double(doHrsDuracion).equals(new Double(doHrsDuracionV)) 
				&& boFlgDescargo == boFlgDescargoV
				&& sTipoAislam.equals(sTipoAislamV)){

	    	//No he actualizado ningun campo hasta el momento. 
	    	return false;

	    } else {

	    	return true;
	    }
	}

	
	
	
	
	
	/**
	 * Este método se encarga de copiar todos los datos de Recursos (materiales, herramientas,..etc)
	 * en la nueva versión.
	 * 
	 * @param conn - Connection
	 * @param loIdAmVersionar - long
	 * @param loIdAccionMantenimiento - Long
	 * @param strUserId - String
	 * @param strClassName - Class name
	 * 
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private void duplicarTablas(Connection conn, long loIdAmVersionar, Long loIdAccionMantenimiento, String strUserId, String strClassName) 
					throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		
		// EM RECURSOS ADMINISTRACION.
		CenmanEmAcMtoAdmin pCenmanEmAcMtoAdmin = null;
		// Each section below copies every child row of the old action in one table onto the new
		// action's id.
		CenmanEmAcMtoAdmin pCenmanEmAcMtoAdminB = null;
		// Rows are selected by the old id with the shared prefix, for example ID_ACCION_MTO =
		// '42'.
		List vEmAcMtoAdmin = CenmanEmAcMtoAdmin.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoAdmin.isEmpty()){

			long loTamCont = vEmAcMtoAdmin.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				// Each copy is a new object. Only the listed columns are carried over, and it gets
				// a new key, the new parent id and fresh audit fields.
				pCenmanEmAcMtoAdminB = new CenmanEmAcMtoAdmin();
				pCenmanEmAcMtoAdmin = (CenmanEmAcMtoAdmin)vEmAcMtoAdmin.get(i);
				
				
				//Se recuperan todos los datos
				double doImpTotal = 0;
				doImpTotal = pCenmanEmAcMtoAdmin.getImpTotal();
				pCenmanEmAcMtoAdminB.setImpTotal(doImpTotal);
				
				double doNumHorasTotal = 0;
				doNumHorasTotal = pCenmanEmAcMtoAdmin.getNumHorasTotal();
				pCenmanEmAcMtoAdminB.setNumHorasTotal(doNumHorasTotal);
				
				long loNumPersonasTotal = 0;
				loNumPersonasTotal = pCenmanEmAcMtoAdmin.getNumPersonasTotal();
				pCenmanEmAcMtoAdminB.setNumPersonasTotal(loNumPersonasTotal);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoAdmin.getObservaciones();
				pCenmanEmAcMtoAdminB.setObservaciones(sObservaciones);
				
				//Datos por defecto
				pCenmanEmAcMtoAdminB.newId (conn);
				// The copy points at the new action. The old action's rows stay attached to the
				// old version.
				pCenmanEmAcMtoAdminB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoAdminB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoAdminB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoAdminB.setUpdateUser(strUserId);
				pCenmanEmAcMtoAdminB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoAdminB.insert(conn);
			}
		}
		
		
		
		// EM HERRAMIENTAS.
		CenmanEmAcMtoHerramientas pCenmanEmAcMtoHerramientas = null;
		CenmanEmAcMtoHerramientas pCenmanEmAcMtoHerramientasB = null;
		List vEmAcMtoHerramientas = CenmanEmAcMtoHerramientas.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoHerramientas.isEmpty()){

			long loTamCont = vEmAcMtoHerramientas.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
	
				pCenmanEmAcMtoHerramientasB = new CenmanEmAcMtoHerramientas();
				pCenmanEmAcMtoHerramientas = (CenmanEmAcMtoHerramientas)vEmAcMtoHerramientas.get(i);
				
				//Se recuperan todos los datos
				double loNumUnidades = 0;
				loNumUnidades = pCenmanEmAcMtoHerramientas.getNumUnidades();
				pCenmanEmAcMtoHerramientasB.setNumUnidades(loNumUnidades);
				
				long loidHerram= 0;
				loidHerram = pCenmanEmAcMtoHerramientas.getIdHerram();
				// A tool reference of 0, or a null one, is stored as null on the copy.
				if(0 != loidHerram && !pCenmanEmAcMtoHerramientas.isNullIdHerram()){
					pCenmanEmAcMtoHerramientasB.setIdHerram(loidHerram);
				}else{
					pCenmanEmAcMtoHerramientasB.setNullIdHerram();
				}
				
				long loIdHerramientas = 0;
				loIdHerramientas = pCenmanEmAcMtoHerramientas.getIdHerramienta();
				pCenmanEmAcMtoHerramientasB.setIdHerramienta(loIdHerramientas);
				
				
				
				//Datos por defecto
				pCenmanEmAcMtoHerramientasB.newId (conn);
				pCenmanEmAcMtoHerramientasB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoHerramientasB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoHerramientasB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoHerramientasB.setUpdateUser(strUserId);
				pCenmanEmAcMtoHerramientasB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoHerramientasB.insert(conn);
			}
			
		}
		
		
		
		// EM MATERIALES.
		// Se recuperan los datos asociados a los materiales de la AM
		CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
		CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterialB = null;
		// Material rows are copied column by column, including amounts and the material id.
		List vEmAcMtoMaterial = CenmanEmAcMtoMaterial.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoMaterial.isEmpty()){
			
			// Se crean los nuevos materiales
			long loTamCont = vEmAcMtoMaterial.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
	
				pCenmanEmAcMtoMaterialB = new CenmanEmAcMtoMaterial();
				pCenmanEmAcMtoMaterial = (CenmanEmAcMtoMaterial)vEmAcMtoMaterial.get(i);
				
				//Se recuperan todos los datos
				String sCodAmbito = null;
				sCodAmbito = pCenmanEmAcMtoMaterial.getCodAmbito();
				pCenmanEmAcMtoMaterialB.setCodAmbito(sCodAmbito);
				
				String sDesMaterial = null;
				sDesMaterial = pCenmanEmAcMtoMaterial.getDesMaterial();
				pCenmanEmAcMtoMaterialB.setDesMaterial(sDesMaterial);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoMaterial.getObservaciones();
				pCenmanEmAcMtoMaterialB.setObservaciones(sObservaciones);
				
				double doCanPrevista = 0;
				doCanPrevista = pCenmanEmAcMtoMaterial.getCanPrevista();
				pCenmanEmAcMtoMaterialB.setCanPrevista(doCanPrevista);
				
				double doImpUnitario = 0;
				doImpUnitario = pCenmanEmAcMtoMaterial.getImpUnitario();
				pCenmanEmAcMtoMaterialB.setImpUnitario(doImpUnitario);
				
				double doImpTotal = 0;
				doImpTotal = pCenmanEmAcMtoMaterial.getImpTotal();
				pCenmanEmAcMtoMaterialB.setImpTotal(doImpTotal);
				
				long loIdMaterial = 0;
				loIdMaterial = pCenmanEmAcMtoMaterial.getIdMaterial();
				pCenmanEmAcMtoMaterialB.setIdMaterial(loIdMaterial);
				
				
				
				//Datos por defecto
				pCenmanEmAcMtoMaterialB.newId (conn);
				pCenmanEmAcMtoMaterialB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoMaterialB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoMaterialB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoMaterialB.setUpdateUser(strUserId);
				pCenmanEmAcMtoMaterialB.setUpdateProgram(strClassName);
				

				
				pCenmanEmAcMtoMaterialB.insert(conn);
			}
			
		}
		
		
		
		// EM OTROS.
		CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
		CenmanEmAcMtoOtros pCenmanEmAcMtoOtrosB = null;
		// Other-cost rows keep their scope, type, quantity, cost, concept and resource on the
		// copy.
		List vEmAcMtoOtros = CenmanEmAcMtoOtros.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoOtros.isEmpty()) {
		
			long loTamCont = vEmAcMtoOtros.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoOtrosB = new CenmanEmAcMtoOtros();
				pCenmanEmAcMtoOtros = (CenmanEmAcMtoOtros)vEmAcMtoOtros.get(i);
				
				//Se recuperan todos los datos
				String sCodAmbito = null;
				sCodAmbito = pCenmanEmAcMtoOtros.getCodAmbito();
				pCenmanEmAcMtoOtrosB.setCodAmbito(sCodAmbito);
				
				String sTiposOtros = null;
				sTiposOtros = pCenmanEmAcMtoOtros.getTipoOtros();
				pCenmanEmAcMtoOtrosB.setTipoOtros(sTiposOtros);
				
				double doCanPrevista = 0;
				doCanPrevista = pCenmanEmAcMtoOtros.getCanPrevista();
				pCenmanEmAcMtoOtrosB.setCanPrevista(doCanPrevista);
				
				double doCteUnitario = 0;
				doCteUnitario = pCenmanEmAcMtoOtros.getCteUnitario();
				pCenmanEmAcMtoOtrosB.setCteUnitario(doCteUnitario);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoOtros.getObservaciones();
				pCenmanEmAcMtoOtrosB.setObservaciones(sObservaciones);
				
				String sCodConcepto = null;
				sCodConcepto = pCenmanEmAcMtoOtros.getCodConcepto();
				pCenmanEmAcMtoOtrosB.setCodConcepto(sCodConcepto);
				
				long loIdRecurso = 0;
				loIdRecurso = pCenmanEmAcMtoOtros.getIdRecurso();
				pCenmanEmAcMtoOtrosB.setIdRecurso(loIdRecurso);
				
				
				//Datos por defecto
				pCenmanEmAcMtoOtrosB.newId (conn);
				pCenmanEmAcMtoOtrosB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoOtrosB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoOtrosB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoOtrosB.setUpdateUser(strUserId);
				pCenmanEmAcMtoOtrosB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoOtrosB.insert(conn);
			}
			
		}
		
		
		// EM REPUESTOS.
		CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
		CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestosB = null;
		List vEmAcMtoRespuestos = CenmanEmAcMtoRepuestos.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoRespuestos.isEmpty()) {
			
			long loTamCont = vEmAcMtoRespuestos.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoRepuestosB = new CenmanEmAcMtoRepuestos();
				pCenmanEmAcMtoRepuestos = (CenmanEmAcMtoRepuestos)vEmAcMtoRespuestos.get(i);
				
				//Se recuperan todos los datos
				long loIdRepuesto = 0;
				loIdRepuesto = pCenmanEmAcMtoRepuestos.getIdRepuesto();
				pCenmanEmAcMtoRepuestosB.setIdRepuesto(loIdRepuesto);
				
				String sCodAlmacen = null;
				sCodAlmacen = pCenmanEmAcMtoRepuestos.getCodAlmacen();
				pCenmanEmAcMtoRepuestosB.setCodAlmacen(sCodAlmacen);
				
				double doCanPrevista = 0;
				doCanPrevista = pCenmanEmAcMtoRepuestos.getCanPrevista();
				pCenmanEmAcMtoRepuestosB.setCanPrevista(doCanPrevista);
				
				double doImpUnitario = 0;
				doImpUnitario = pCenmanEmAcMtoRepuestos.getImpUnitario();
				pCenmanEmAcMtoRepuestosB.setImpUnitario(doImpUnitario);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoRepuestos.getObservaciones();
				pCenmanEmAcMtoRepuestosB.setObservaciones(sObservaciones);
				
				long loIdRpto = 0;
				loIdRpto = pCenmanEmAcMtoRepuestos.getIdRpto();
				// A spare-part reference of 0, or a null one, is stored as null on the copy.
				if(0 != loIdRpto && !pCenmanEmAcMtoRepuestos.isNullIdRpto()){
					pCenmanEmAcMtoRepuestosB.setIdRpto(loIdRpto);
				}else{
					pCenmanEmAcMtoRepuestosB.setNullIdRpto();
				}
				
				//Datos por defecto
				pCenmanEmAcMtoRepuestosB.newId (conn);
				pCenmanEmAcMtoRepuestosB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoRepuestosB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRepuestosB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRepuestosB.setUpdateUser(strUserId);
				pCenmanEmAcMtoRepuestosB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoRepuestosB.insert(conn);
			}
			
		}
		
		
		// EM RRHH ADMINISTRACION.
		CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
		CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdminB = null;
		// Administrative staff rows keep category, hour type, people, hours and rate.
		List vEmAcMtoRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoRrhhAdmin.isEmpty()) {
			
			long loTamCont = vEmAcMtoRrhhAdmin.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoRrhhAdminB = new CenmanEmAcMtoRrhhAdmin();
				pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)vEmAcMtoRrhhAdmin.get(i);
				
				//Se recuperan todos los datos
				long loIdRecurso = 0;
				loIdRecurso = pCenmanEmAcMtoRrhhAdmin.getIdRecurso();
				pCenmanEmAcMtoRrhhAdminB.setIdRecurso(loIdRecurso);
				
				String sCodCategoria = null;
				sCodCategoria = pCenmanEmAcMtoRrhhAdmin.getCodCategoria();
				pCenmanEmAcMtoRrhhAdminB.setCodCategoria(sCodCategoria);
				
				String sTipoHora = null;
				sTipoHora = pCenmanEmAcMtoRrhhAdmin.getTipoHora();
				pCenmanEmAcMtoRrhhAdminB.setTipoHora(sTipoHora);
				
				long loNumPersonas = 0;
				loNumPersonas = pCenmanEmAcMtoRrhhAdmin.getNumPersonas();
				pCenmanEmAcMtoRrhhAdminB.setNumPersonas(loNumPersonas);
				
				double doNumHoras = 0;
				doNumHoras = pCenmanEmAcMtoRrhhAdmin.getNumHoras();
				pCenmanEmAcMtoRrhhAdminB.setNumHoras(doNumHoras);
				
				double doImpHoras = 0;
				doImpHoras = pCenmanEmAcMtoRrhhAdmin.getImpHora();
				pCenmanEmAcMtoRrhhAdminB.setImpHora(doImpHoras);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoRrhhAdmin.getObservaciones();
				pCenmanEmAcMtoRrhhAdminB.setObservaciones(sObservaciones);
				
				long loIdPersonal = 0;
				loIdPersonal = pCenmanEmAcMtoRrhhAdmin.getIdPersonal();
				// A staff member id of 0, or a null one, is stored as null on the copy.
				if(0 != loIdPersonal && !pCenmanEmAcMtoRrhhAdmin.isNullIdPersonal()){
					pCenmanEmAcMtoRrhhAdminB.setIdPersonal(loIdPersonal);
				}else{
					pCenmanEmAcMtoRrhhAdminB.setNullIdPersonal();
				}
				
				
				//Datos por defecto
				pCenmanEmAcMtoRrhhAdminB.newId (conn);
				pCenmanEmAcMtoRrhhAdminB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoRrhhAdminB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRrhhAdminB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRrhhAdminB.setUpdateUser(strUserId);
				pCenmanEmAcMtoRrhhAdminB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoRrhhAdminB.insert(conn);
			}
			
		}
		
		
		// EM RRHH PROPIO.
		CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
		CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropioB = null;
		// Own staff rows are copied with the same columns and null handling as administrative
		// staff.
		List vEmAcMtoRrhhPropio = CenmanEmAcMtoRrhhPropio.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoRrhhPropio.isEmpty()) {
			
			long loTamCont = vEmAcMtoRrhhPropio.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoRrhhPropioB = new CenmanEmAcMtoRrhhPropio();
				pCenmanEmAcMtoRrhhPropio = (CenmanEmAcMtoRrhhPropio)vEmAcMtoRrhhPropio.get(i);
				
				//Se recuperan todos los datos
				long loIdRecurso = 0;
				loIdRecurso = pCenmanEmAcMtoRrhhPropio.getIdRecurso();
				pCenmanEmAcMtoRrhhPropioB.setIdRecurso(loIdRecurso);
				
				String sCodCategoria = null;
				sCodCategoria = pCenmanEmAcMtoRrhhPropio.getCodCategoria();
				pCenmanEmAcMtoRrhhPropioB.setCodCategoria(sCodCategoria);
				
				String sTipoHora = null;
				sTipoHora = pCenmanEmAcMtoRrhhPropio.getTipoHora();
				pCenmanEmAcMtoRrhhPropioB.setTipoHora(sTipoHora);
				
				long loNumPersonas = 0;
				loNumPersonas = pCenmanEmAcMtoRrhhPropio.getNumPersonas();
				pCenmanEmAcMtoRrhhPropioB.setNumPersonas(loNumPersonas);
				
				double doNumHoras = 0;
				doNumHoras = pCenmanEmAcMtoRrhhPropio.getNumHoras();
				pCenmanEmAcMtoRrhhPropioB.setNumHoras(doNumHoras);
				
				double doImpHoras = 0;
				doImpHoras = pCenmanEmAcMtoRrhhPropio.getImpHora();
				pCenmanEmAcMtoRrhhPropioB.setImpHora(doImpHoras);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoRrhhPropio.getObservaciones();
				pCenmanEmAcMtoRrhhPropioB.setObservaciones(sObservaciones);
				
				long loIdPersonal = 0;
				loIdPersonal = pCenmanEmAcMtoRrhhPropio.getIdPersonal();
				if(0 != loIdPersonal && !pCenmanEmAcMtoRrhhPropio.isNullIdPersonal()){
					pCenmanEmAcMtoRrhhPropioB.setIdPersonal(loIdPersonal);
				}else{
					pCenmanEmAcMtoRrhhPropioB.setNullIdPersonal();
				}
				
				//Datos por defecto
				pCenmanEmAcMtoRrhhPropioB.newId (conn);
				pCenmanEmAcMtoRrhhPropioB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoRrhhPropioB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRrhhPropioB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoRrhhPropioB.setUpdateUser(strUserId);
				pCenmanEmAcMtoRrhhPropioB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoRrhhPropioB.insert(conn);
			}
			
		}
		
		
		// EM TANTO ALZADO.
		CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
		CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzadoB = null;
		// Lump-sum rows keep hours, workers, total amount and unit count.
		List vEmAcMtoTantoAlzado = CenmanEmAcMtoTantoAlzado.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoTantoAlzado.isEmpty()) {
			
			long loTamCont = vEmAcMtoTantoAlzado.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoTantoAlzadoB = new CenmanEmAcMtoTantoAlzado();
				pCenmanEmAcMtoTantoAlzado = (CenmanEmAcMtoTantoAlzado)vEmAcMtoTantoAlzado.get(i);
				
				//Se recuperan todos los datos
				double doNumHoras = 0;
				doNumHoras = pCenmanEmAcMtoTantoAlzado.getNumHoras();
				pCenmanEmAcMtoTantoAlzadoB.setNumHoras(doNumHoras);
				
				long loNumHombres = 0;
				loNumHombres = pCenmanEmAcMtoTantoAlzado.getNumHombres();
				pCenmanEmAcMtoTantoAlzadoB.setNumHombres(loNumHombres);
				
				double doImpTotal = 0;
				doImpTotal = pCenmanEmAcMtoTantoAlzado.getImpTotal();
				pCenmanEmAcMtoTantoAlzadoB.setImpTotal(doImpTotal);
				
				long loNumUuoo = 0;
				loNumUuoo = pCenmanEmAcMtoTantoAlzado.getNumUuoo();
				pCenmanEmAcMtoTantoAlzadoB.setNumUuoo(loNumUuoo);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoTantoAlzado.getObservaciones();
				pCenmanEmAcMtoTantoAlzadoB.setObservaciones(sObservaciones);
				
				//Datos por defecto
				pCenmanEmAcMtoTantoAlzadoB.newId (conn);
				pCenmanEmAcMtoTantoAlzadoB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoTantoAlzadoB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoTantoAlzadoB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoTantoAlzadoB.setUpdateUser(strUserId);
				pCenmanEmAcMtoTantoAlzadoB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoTantoAlzadoB.insert(conn);
			}
			
		}
		
		
		// EM TOTALES POR ACCION UUOO.
		CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;
		CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuooB = null;
		// Totals rows keep amount, hours and people.
		List vEmAcMtoTotalUuoo = CenmanEmAcMtoTotalUuoo.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoTotalUuoo.isEmpty()) {
			
			long loTamCont = vEmAcMtoTotalUuoo.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoTotalUuooB = new CenmanEmAcMtoTotalUuoo();
				pCenmanEmAcMtoTotalUuoo = (CenmanEmAcMtoTotalUuoo)vEmAcMtoTotalUuoo.get(i);
				
				//Se recuperan todos los datos
				double doImpTotal = 0;
				doImpTotal = pCenmanEmAcMtoTotalUuoo.getImpTotal();
				pCenmanEmAcMtoTotalUuooB.setImpTotal(doImpTotal);
				
				double doNumHoras = 0;
				doNumHoras = pCenmanEmAcMtoTotalUuoo.getNumHoras();
				pCenmanEmAcMtoTotalUuooB.setNumHoras(doNumHoras);
				
				long loNumPersonas = 0;
				loNumPersonas = pCenmanEmAcMtoTotalUuoo.getNumPersonas();
				pCenmanEmAcMtoTotalUuooB.setNumPersonas(loNumPersonas);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoTotalUuoo.getObservaciones();
				pCenmanEmAcMtoTotalUuooB.setObservaciones(sObservaciones);
				
				
				//Datos por defecto
				pCenmanEmAcMtoTotalUuooB.newId (conn);
				pCenmanEmAcMtoTotalUuooB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoTotalUuooB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoTotalUuooB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoTotalUuooB.setUpdateUser(strUserId);
				pCenmanEmAcMtoTotalUuooB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoTotalUuooB.insert(conn);
			}
			
		}
		
		
		//EM UNIDADES DE OBRA.
		// Se recuperan los datos asociados a las unidades de obra de la AM
		CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
		CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObraB = null;
		// Work-unit rows keep code, quantity, observations, unit price and unit id.
		List vEmAcMtoUnidadesObra = CenmanEmAcMtoUnidadesObra.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoUnidadesObra.isEmpty()) {
			
			// Se crean las nuevas unidades de obra 
			long loTamCont = vEmAcMtoUnidadesObra.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoUnidadesObraB = new CenmanEmAcMtoUnidadesObra();
				pCenmanEmAcMtoUnidadesObra = (CenmanEmAcMtoUnidadesObra)vEmAcMtoUnidadesObra.get(i);
				
				//Se recuperan todos los datos
				String sCodUnidadesObra = null;
				sCodUnidadesObra = pCenmanEmAcMtoUnidadesObra.getCodUnidadObra();
				pCenmanEmAcMtoUnidadesObraB.setCodUnidadObra(sCodUnidadesObra);
				
				double doNumUuoo = 0;
				doNumUuoo = pCenmanEmAcMtoUnidadesObra.getNumUuoo();
				pCenmanEmAcMtoUnidadesObraB.setNumUuoo(doNumUuoo);
				
				String sObservaciones = null;
				sObservaciones = pCenmanEmAcMtoUnidadesObra.getObservaciones();
				pCenmanEmAcMtoUnidadesObraB.setObservaciones(sObservaciones);
				
				double doImpUnidad = 0;
				doImpUnidad = pCenmanEmAcMtoUnidadesObra.getImpUnidad();
				pCenmanEmAcMtoUnidadesObraB.setImpUnidad(doImpUnidad);
				
				long loIdUnidadObra = 0;
				loIdUnidadObra = pCenmanEmAcMtoUnidadesObra.getIdUnidadObra();
				pCenmanEmAcMtoUnidadesObraB.setIdUnidadObra(loIdUnidadObra);
				
				
				//Datos por defecto
				pCenmanEmAcMtoUnidadesObraB.newId (conn);
				pCenmanEmAcMtoUnidadesObraB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoUnidadesObraB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoUnidadesObraB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoUnidadesObraB.setUpdateUser(strUserId);
				pCenmanEmAcMtoUnidadesObraB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoUnidadesObraB.insert(conn);
			}
			
		}
		
		//CENMAN_EM_DOC_EXT
		//Se mantendrán todos los documentos formando parte del nuevo documento externo.
		
		CenmanEmAcMtoDocExt pCenmanEmAcMtoDocExt = null;
		CenmanEmAcMtoDocExt pCenmanEmAcMtoDocExtB = null;
		// The old version's external documents are copied, so the new version starts with the same
		// documents before the request's document list is applied.
		List vEmAcMtoDocExt = CenmanEmAcMtoDocExt.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmAcMtoDocExt.isEmpty()){
			
			long loTamCont = vEmAcMtoDocExt.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
			
				pCenmanEmAcMtoDocExtB = new CenmanEmAcMtoDocExt();
				pCenmanEmAcMtoDocExt = (CenmanEmAcMtoDocExt)vEmAcMtoDocExt.get(i);
				
				//Se recuperan todos los datos
				long loIdDocumento = 0;
				loIdDocumento = pCenmanEmAcMtoDocExt.getIdDocumento();
				pCenmanEmAcMtoDocExtB.setIdDocumento(loIdDocumento);
				
				long loCenIdAccionMto = 0;
				loCenIdAccionMto = pCenmanEmAcMtoDocExt.getCenIdAccionMto();
				// A related action id of 0, or a null one, is stored as null on the copy.
				if(0 != loCenIdAccionMto && !pCenmanEmAcMtoDocExt.isNullCenIdAccionMto()){
					pCenmanEmAcMtoDocExtB.setCenIdAccionMto(loCenIdAccionMto);
				}else{
					pCenmanEmAcMtoDocExtB.setNullCenIdAccionMto();
				}
				
				long loIdAmDocExt = 0;
				loIdAmDocExt = pCenmanEmAcMtoDocExt.getIdAmDocExt();
				pCenmanEmAcMtoDocExtB.setIdAmDocExt(loIdAmDocExt);
				
				
				
				//Datos por defecto
				pCenmanEmAcMtoDocExtB.newId (conn);
				pCenmanEmAcMtoDocExtB.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoDocExtB.setCreateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoDocExtB.setUpdateDateExtended(new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoDocExtB.setUpdateUser(strUserId);
				pCenmanEmAcMtoDocExtB.setUpdateProgram(strClassName);
				
				pCenmanEmAcMtoDocExtB.insert(conn);
			}
			
		}
		
		//EM ACCION_COMPRENDIDAS
		// Las relaciones de acciones comprendidas se reasignan a la nueva AM
		CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;
		
		// These rows are not copied but moved: each row owned by the old action is updated so that
		// the new action owns it.
		List vEmActComp = CenmanEmAcMtoComprendidas.search(conn, (_STRACCIONMNTO+loIdAmVersionar)+"'", null);
		if (!vEmActComp.isEmpty()){
			long loTamCont = vEmActComp.size();
			
			for ( int i = 0; i <loTamCont; i++ ){
				pCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas)vEmActComp.get(i);
				//Se recuperan todos los datos
				long loIdAmComp = 0;
				loIdAmComp = pCenmanEmAcMtoComprendidas.getIdAccionComp();
				pCenmanEmAcMtoComprendidas.setIdAccionComp(loIdAmComp);
				pCenmanEmAcMtoComprendidas.setIdAccionMto(loIdAccionMantenimiento.longValue());
				pCenmanEmAcMtoComprendidas.setUpdateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
				pCenmanEmAcMtoComprendidas.setUpdateUser(strUserId);
				pCenmanEmAcMtoComprendidas.setUpdateProgram(strClassName);
				pCenmanEmAcMtoComprendidas.update(conn);
			}
		}else{
			
			// When the old action owns no such rows, rows that name it as the included action are
			// pointed at the new action instead.
			List vEmActCompAux = CenmanEmAcMtoComprendidas.search(conn, ("ID_ACCION_COMP = '"+loIdAmVersionar)+"'", null);
			if(!vEmActCompAux.isEmpty()){
				long loTamCont = vEmActCompAux.size();
				
				for ( int i = 0; i <loTamCont; i++ ){
					pCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas)vEmActCompAux.get(i);
					pCenmanEmAcMtoComprendidas.setIdAccionComp(loIdAccionMantenimiento.longValue());
					pCenmanEmAcMtoComprendidas.setUpdateDateExtended (new java.sql.Date (new java.util.Date().getTime()));
					pCenmanEmAcMtoComprendidas.setUpdateUser(strUserId);
					pCenmanEmAcMtoComprendidas.setUpdateProgram(strClassName);
					pCenmanEmAcMtoComprendidas.update(conn);
				}
			}
			
		}

	
	}
}
