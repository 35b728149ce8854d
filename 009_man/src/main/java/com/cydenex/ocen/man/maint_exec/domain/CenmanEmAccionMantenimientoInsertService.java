/*
 * Creates a maintenance action and its generation rules from one insert request, inside a single
 * database transaction. executeMaintenanceBusiness copies the request fields into locals and
 * checks them against business rules and existing rows. It then fills and inserts the main action
 * row, inserts at most one measure, counter, case and periodic generation row, adds the email,
 * measure and routine task lists, and commits. When calendar shifts are on and the request names
 * an action to version, that action's planning calendar rows are copied to the new id, and
 * actualizaAmScheduler reads the nearest future calendar day back to set the next generation date,
 * shift and responsible. checkInstalationParameter reads an on/off installation setting that
 * decides whether grouped actions may use counters or measures.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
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
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Request service for the insert operation. All the work happens in executeMaintenanceBusiness,
 * which takes one connection from the pool under DB_PROFILE and hands it to the scheduler and
 * parameter helpers, so every read and write runs in the same transaction.
 */
public class CenmanEmAccionMantenimientoInsertService extends CenManTraceService {

	/**
	 * Pool profile name used both when the connection is taken and when it is freed; the two calls
	 * must use the same value.
	 */
	private static final String DB_PROFILE="dbcenman";
	/**
	 * Fixed company sequential id used only by checkInstalationParameter, so the installation
	 * setting is always read for company 1, whatever company the request carries.
	 */
	private static final long _ID_SEC_EMP=1;
	
	/**
	 * Validates the request, then builds and inserts the action and its child rows on one
	 * connection with autocommit off, and returns a result holding only the new action id. A
	 * BusinessRuleException thrown part way leaves the partial inserts uncommitted, and the
	 * finally block rolls them back. An SQLException is logged and rethrown as a
	 * BusinessRuleException with code -100 and the driver message.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,SQLException ,InvalidRequest ,InvalidResult ,GcgcCorruptedRegisterException ,MissingMandatoryFieldException ,InvalidValueFormatException ,GcqsQuerySystemException, DeviceException{
		
		//local obj
		Connection conn=null;

		//local vars
		String strUserId=String.valueOf(request.getUser().getId());
		// The class name is stored as the update program on every inserted row and also names the
		// borrower when the connection is taken and freed.
		String strClassName=this.getClass().getName();

		//local result
		ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;

		//input params
		ICenmanEmAccionMantenimientoInsertRequest insertRequest = null;

		// Filled only after every insert has succeeded; when a rule fails, an exception leaves the
		// method and this object is never returned.
		ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl();

		//input params valitation
		insertRequest=(ICenmanEmAccionMantenimientoInsertRequest)request;
		// Runs before a connection is taken, so a missing mandatory field fails with no connection
		// to release.
		insertRequest.validateMandatoryFields();

		// Carga resource bundle para mensajes de error
	    ResourceBundle resourceBundle = null;
        // Every BusinessRuleException message below is looked up in this bundle, in the
        // requester's language and country.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		//db objects
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
		CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
		CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
		CenmanPersonal pCenmanPersonal = null;
		CenmanEmCondicionGen pCenmanEmCondicionGen = null;

		//Saltos de turno
		CenbdtPlanifCalendar pCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
		CenbdtPlanifCalendar calendar = new CenbdtPlanifCalendar();
		// Passed to actualizaAmScheduler, which sets its next generation date. The periodic row
		// that is actually inserted is a separate object built later, and it takes its date from
		// the action instead.
		CenmanEmAcMtoGenPeriod objCenmanEmAcMtoGenP = new CenmanEmAcMtoGenPeriod();

		//object containers (attrs of each db object)
		Long loIdNodoGestion = null;
		Long loIdNodoConexion = null;
		String strCodAccionMto = null;
		Long loIdSecuencialEmpresa = null;
		
		//Version de la AM. Si es una creacion se pasa -1 como identificador de la AM versionada
		long idAmVersionar=-1;
		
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
		Long loIdCondicGen = null;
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
		String strTipoActuacion=null;
		Boolean booFlgInstruccSegur = null;
		Boolean booFlgOtPlan=null;
		Date dateFecReferencia=null;
		Long loCanPeriodo=null;
		String strUndPeriodo=null;
		Long loValIntInhiPeriod=null;
		Date dateFecProxGen=null;
		String strPerDia=null;
		String strPerHora=null;
		Long loCodMedida=null;
		String strOperador=null;
		Double doValReferenciaMed=null;
		Date dateFecProxGenMedidas=null;
		Long loCodContador=null;
		Double doValIntervalo=null;
		Double doValProxGen=null;
		Long loValIntInhiCont=null;
		Double doValReferencia=null;
		Double doDailyMeter=null;
		Long lonFlgCalendar = null;		
		Long lonCalendarDayType = null;
		Long lonFlgCalendarEntity = null;
		boolean booFlgOrdenMed = false;
		boolean booSyncRonda = false;

		boolean booCerrarRonda = false;

		String strHorProximaGen = null;
		
		String strCodCaso=null;
		Double doValActualCaso=null;
		Double doValGenCaso=null;
		boolean booFlgNotificacion=false;
		//Indica si la parametrizacion de Instalación allow agrupation counters esta activa
		boolean booAllowCountMedAgrup=false;
		boolean booFlgGamaAutom=false;
		String strCodAtribuible=null;

		boolean booFlgLgb=false;

		String strCodTipoRutina = null;
		
		String strCodTurno = null;
		
		// Both start as the generic action description. Each error message goes through
		// replace(strAmDesc, strReplaceErr), so for a plain action the text is unchanged. Once
		// strReplaceErr is switched to the routine or template description, that wording replaces
		// the action wording in every message.
		String strReplaceErr = resourceBundle.getString("DescAccionMantenimiento");
		String strAmDesc = resourceBundle.getString("DescAccionMantenimiento");

		String strIdAmVersionar=null;
		Long idAccionMnto=null;
		// Optimistic lock value written on every copied planning calendar row.
		long lonOptimistLock=1L;
		
		boolean booFlgGestMobile = false;
		// 0 means the request did not supply the mobile user; only a positive value is stored, and
		// anything else makes the column null.
		long   lIdUsuarioIngenMobile = 0l;	
		
		boolean booFlgEcc = false;
		// Stored exactly as held, so 0 is written when the request leaves out the ECC user.
		long   lIdUsuarioEcc = 0l;	
		
		// Reused for each of the four generation-kind counts. Only a count of exactly 1 switches a
		// kind on; 0 or 2 both leave it off.
		int nElementSize = 0;

		// containers
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal cenmanEmAccionMantenimientoInsertGlobal =  null; 
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Medida cenmanEmAcMtoGenMedida = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Contador cenmanEmAcMtoGenContador = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Caso cenmanEmAcMtoGenCaso = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.Email.Nodo nodoEmail = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaMedidas cenmanEmListaMedidas = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaMedidas.AmMedida amMedida = null;
		// Both lists are read before the connection is taken, but they are looped over only at the
		// end, once the action row exists, because each of their rows needs the new action id.
		cenmanEmListaMedidas = insertRequest.getInsertGlobal().getListaMedidas();
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaTareasRut cenmanEmListaTareas = null;
		ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal.ListaTareasRut.TareasRut amTareas = null;
		cenmanEmListaTareas = insertRequest.getInsertGlobal().getListaTareasRut();

		//Connect to the database
		conn = Pool.getInstance().getConnection(DB_PROFILE,strClassName);

		try
		{
			// Autocommit is off so that the action, the calendar copy and every child row are
			// committed together at the end or discarded together.
			conn.setAutoCommit(false);
			cenmanEmAccionMantenimientoInsertGlobal=insertRequest.getInsertGlobal();
			//prepare... processing
			cenmanEmAccionMantenimiento=cenmanEmAccionMantenimientoInsertGlobal.getAccionMantenimiento();
			dateFecGenOt=cenmanEmAccionMantenimiento.getFecGenOt();
			loFlgTecLegal=cenmanEmAccionMantenimiento.getFlgTecLegal();
			loIdSecuencialInventario=cenmanEmAccionMantenimiento.getIdSecuencialInventario();
			loDiasMaxInicio=cenmanEmAccionMantenimiento.getDiasMaxInicio();
			dateFecEntVigor=cenmanEmAccionMantenimiento.getFecEntVigor();
			strCodServEjec=cenmanEmAccionMantenimiento.getCodServEjec();
			strDesTrabajo=cenmanEmAccionMantenimiento.getDesTrabajo();
			loIdSecuencialElementos=cenmanEmAccionMantenimiento.getIdSecuencialElementos();
			loIdAgrupacion=cenmanEmAccionMantenimiento.getIdAgrupacion();
			loDiasMaxFinal=cenmanEmAccionMantenimiento.getDiasMaxFinal();
			loDiasRetrRoj=cenmanEmAccionMantenimiento.getDiasRetrRoj();
			strCodAccionMto=cenmanEmAccionMantenimiento.getCodAccionMto();
			strObservaciones=cenmanEmAccionMantenimiento.getObservaciones();
			loCodContratista=cenmanEmAccionMantenimiento.getCodContratista();
			dateFecVencimiento=cenmanEmAccionMantenimiento.getFecVencimiento();
			loIdReglamento=cenmanEmAccionMantenimiento.getIdReglamento();
			loIdTipoTbjo=cenmanEmAccionMantenimiento.getIdTipoTbjo();
			strFlgCarencia=cenmanEmAccionMantenimiento.getFlgCarencia();
			doHrsDuracion=cenmanEmAccionMantenimiento.getHrsDuracion();
			loFlgDescargo=cenmanEmAccionMantenimiento.getFlgDescargo();
			strCodPrioridad=cenmanEmAccionMantenimiento.getCodPrioridad();
			dateFecProximaGen=cenmanEmAccionMantenimiento.getFecProximaGen();
			
			dateFecLimiteGen=cenmanEmAccionMantenimiento.getFecLimiteGen();
			strTipoAislam=cenmanEmAccionMantenimiento.getTipoAislam();
			strCodCondicOp=cenmanEmAccionMantenimiento.getCodCondicOp();
			strTipoActualiz=cenmanEmAccionMantenimiento.getTipoActualiz();
			loIdPedido=cenmanEmAccionMantenimiento.getIdPedido();
			loIdResponsable=cenmanEmAccionMantenimiento.getIdResponsable();
			strCodEquipoTbjo=cenmanEmAccionMantenimiento.getCodEquipoTbjo();
			loIdGrupoRelac=cenmanEmAccionMantenimiento.getIdGrupoRelac();
			loDiasRetrAma=cenmanEmAccionMantenimiento.getDiasRetrAma();
			strCodGrupoTec=cenmanEmAccionMantenimiento.getCodGrupoTec();
			strDesTrabajoX=cenmanEmAccionMantenimiento.getDesTrabajoX();
			loIdCondicGen=cenmanEmAccionMantenimiento.getIdCondicGen();
			loNumTarea=cenmanEmAccionMantenimiento.getNumTarea();
			loDiasAdelanto=cenmanEmAccionMantenimiento.getDiasAdelanto();
			loIdNodoGestion=cenmanEmAccionMantenimiento.getIdNodoGestion();
			loIdNodoConexion=cenmanEmAccionMantenimiento.getIdNodoConexion();
			strTipoActuacion=cenmanEmAccionMantenimiento.getTipoActuacion();
			loFlgFisicoFunc=cenmanEmAccionMantenimiento.getFlgFisicoFunc();
			loIdSecuencialEmpresa=cenmanEmAccionMantenimiento.getIdSecuencialEmpresa();			
			lonFlgCalendar = cenmanEmAccionMantenimiento.getFlgCalendar();
			lonCalendarDayType = cenmanEmAccionMantenimiento.getCalendarDayType();
			lonFlgCalendarEntity = cenmanEmAccionMantenimiento.getFlgCalEntidad();
			booFlgInstruccSegur=cenmanEmAccionMantenimiento.getFlgInstruccSegur();
			booFlgOtPlan=cenmanEmAccionMantenimiento.getFlgOtPlan();
			// A value of 1 turns notification on. Any other value, or no value, leaves it false.
			if(cenmanEmAccionMantenimiento.getFlgNotificacion()!=null){
				booFlgNotificacion = (cenmanEmAccionMantenimiento.getFlgNotificacion().longValue()==1);
			}
			// Each exists check keeps the default declared above (false or null) when the request
			// leaves that element out.
			if(cenmanEmAccionMantenimiento.existsFlgGamaAutom()){
				booFlgGamaAutom = cenmanEmAccionMantenimiento.getFlgGamaAutom();
			}
			if(cenmanEmAccionMantenimiento.existsCodAtribuible()){
				strCodAtribuible = cenmanEmAccionMantenimiento.getCodAtribuible();
			}
			
			if(cenmanEmAccionMantenimiento.existsFlgOrdenMedidas()){
				booFlgOrdenMed = cenmanEmAccionMantenimiento.getFlgOrdenMedidas();
			}
			if(cenmanEmAccionMantenimiento.existsFlgSync()){
				booSyncRonda = cenmanEmAccionMantenimiento.getFlgSync();
			}
			if(cenmanEmAccionMantenimiento.existsFlgCerrarRonda()){
				booCerrarRonda = cenmanEmAccionMantenimiento.getFlgCerrarRonda();
			}
			if(cenmanEmAccionMantenimiento.existsHorProximaGen()){
				strHorProximaGen = cenmanEmAccionMantenimiento.getHorProximaGen();
			}

			if(cenmanEmAccionMantenimiento.existsFlgLgb()){
				booFlgLgb = cenmanEmAccionMantenimiento.getFlgLgb();
			}

			if(cenmanEmAccionMantenimiento.existsCodTipoRutina()){
				strCodTipoRutina = cenmanEmAccionMantenimiento.getCodTipoRutina();
			}
			
			if(cenmanEmAccionMantenimiento.existsCodTurno()){
				strCodTurno = cenmanEmAccionMantenimiento.getCodTurno();
			}
			
			// Only a value of exactly 1 enables mobile management; a missing element or any other
			// value gives false. The ECC flag below follows the same rule.
			if(cenmanEmAccionMantenimiento.existsFlgGestionarMobile()){
				booFlgGestMobile = (cenmanEmAccionMantenimiento.getFlgGestionarMobile().longValue()==1);
			}
			else{
				booFlgGestMobile = false;
			}
			
			if(cenmanEmAccionMantenimiento.existsIdUsuarioIngenMobile()){
				 lIdUsuarioIngenMobile = cenmanEmAccionMantenimiento.getIdUsuarioIngenMobile();
			}
			if(cenmanEmAccionMantenimiento.existsFlgEcc()){
				booFlgEcc = (cenmanEmAccionMantenimiento.getFlgEcc().longValue()==1);
			}
			else{
				booFlgEcc = false;
			}
			
			if(cenmanEmAccionMantenimiento.existsUsuarioEcc()){
				lIdUsuarioEcc = cenmanEmAccionMantenimiento.getUsuarioEcc();
			}
			
			//prepare...
			pCenmanEmAccionMantenimiento=new CenmanEmAccionMantenimiento();
			// The id must be assigned here, before the calendar copy, because each copied calendar
			// row takes the new action id as its entity code, and actualizaAmScheduler later
			// searches by that id.
			pCenmanEmAccionMantenimiento.newId(conn);
			// The create and update stamps carry the same current time, and the same user is
			// recorded as creator and updater.
			pCenmanEmAccionMantenimiento.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
			pCenmanEmAccionMantenimiento.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
			pCenmanEmAccionMantenimiento.setUpdateUser(strUserId);
			pCenmanEmAccionMantenimiento.setUpdateProgram(strClassName);
			pCenmanEmAccionMantenimiento.setCreateUser(strUserId);

			// Picks the noun used in error messages: the routine description for the actions work
			// type, the template description for the round work type. Any other work type keeps
			// the action description.
			if (loIdTipoTbjo==CenManShared.getManTipoTbjoAcciones()) strReplaceErr = resourceBundle.getString("DescRutina");
			else if (loIdTipoTbjo==CenManShared.getTipoTbjoRonda()) strReplaceErr = resourceBundle.getString("DescPlantilla");
			
			// Se copia el calendario de la AM versionada a la nueva AM
			if(CenManShared.getManActivateCalendarShift()){

				// Se leen los datos del calendar asociado a la accion original.
				cenmanEmAccionMantenimiento=cenmanEmAccionMantenimientoInsertGlobal.getAccionMantenimiento();
				// Runs only with calendar shifts on and only when the request names a source
				// action. The source id becomes the entity code filter, so source 120 gives
				// COD_ENTIDAD = 120. Each row found is reinserted with the new action id as entity
				// code and the same day, hour, shift type, shift config and shift, plus fresh
				// audit fields and optimistic lock 1.
				if(cenmanEmAccionMantenimiento.existsIdAMVersionar()) {
					idAmVersionar=cenmanEmAccionMantenimiento.getIdAMVersionar();
					strIdAmVersionar = String.valueOf(idAmVersionar);
					Vector cal = null;
					StringBuffer sWhere = new StringBuffer("COD_ENTIDAD = ");
					sWhere.append(strIdAmVersionar);
					String sWhereF = sWhere.toString();
					cal = CenbdtPlanifCalendar.search(conn, sWhereF, null);
					if(!cal.isEmpty()) {
						for (int i = 0; i < cal.size(); i++) {
							calendar = (CenbdtPlanifCalendar) cal.get(i);
							// One persistence object is reused for every copied row. A new id is
							// drawn on each pass, so each insert writes a distinct row instead of
							// repeating the previous one.
							pCenbdtPlanifCalendar.newId(conn);
							pCenbdtPlanifCalendar.setDia(calendar.getDia());
							pCenbdtPlanifCalendar.setCodTipoEntidad(calendar.getCodTipoEntidad());
							// The entity code is the new action id written as decimal text; an id
							// of 345 gives "345".
							idAccionMnto = new Long(pCenmanEmAccionMantenimiento.getIdAccionMto());
							String codEntidad = String.valueOf(idAccionMnto);
							pCenbdtPlanifCalendar.setCodEntidad(codEntidad);
							pCenbdtPlanifCalendar.setIdRelaConfigTurno(calendar.getIdRelaConfigTurno());
							pCenbdtPlanifCalendar.setEstado(calendar.getEstado());
							pCenbdtPlanifCalendar.setCreateDate(new java.sql.Date((new Date()).getTime()));
							pCenbdtPlanifCalendar.setUpdateDate(new java.sql.Date((new Date()).getTime()));
							pCenbdtPlanifCalendar.setUpdateUser(strUserId);
							pCenbdtPlanifCalendar.setUpdateProgram(strClassName);
							pCenbdtPlanifCalendar.setOptimistLock(lonOptimistLock);
							pCenbdtPlanifCalendar.setHora(calendar.getHora());
							pCenbdtPlanifCalendar.setIdTipoTurno(calendar.getIdTipoTurno());
							pCenbdtPlanifCalendar.setTurno(calendar.getTurno());
							pCenbdtPlanifCalendar.insert(conn);
						}
					}
				}
			}
			
			// A row flagged as not needing discharge (0) must not carry an isolation type. A flag
			// of 1, or no flag, skips this test.
			if(loFlgDescargo!=null && loFlgDescargo == 0 && strTipoAislam != null ){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionDescTipAisInc").replace(strAmDesc,strReplaceErr),-100);
			}

			// Location rule: either a grouping id alone, or both inventory and elements ids with
			// no grouping. Grouping null, inventory 7 and elements null fails here. Grouping 3
			// with elements 9 fails the next test. Grouping null with inventory 7 and elements 9
			// passes both. This also guarantees that elements is non-null when the plant id is
			// later derived from it.
			if((loIdAgrupacion==null) && ((loIdSecuencialInventario==null)||(loIdSecuencialElementos==null))){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup").replace(strAmDesc,strReplaceErr),-100);
			}
			if(((loIdSecuencialElementos!=null)||(loIdSecuencialInventario!=null))&&(loIdAgrupacion!=null)){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActFisFunIdAgrupIncomp").replace(strAmDesc,strReplaceErr),-100);
			}

			// Amber and red delay days must each be positive when given, and amber must be
			// strictly below red. Amber 3 with red 5 passes; amber 5 with red 5 fails the third
			// test; amber 0 fails the first.
			if(loDiasRetrAma!=null && loDiasRetrAma<=0){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrAmaInc").replace(strAmDesc,strReplaceErr),-100);
			}
			if(loDiasRetrRoj!=null && loDiasRetrRoj<=0){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojInc").replace(strAmDesc,strReplaceErr),-100);
			}
			if((loDiasRetrAma!=null && loDiasRetrRoj!=null) && (loDiasRetrAma>=loDiasRetrRoj)){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojAmaInc").replace(strAmDesc,strReplaceErr),-100);
			}

			// The generation limit date must lie inside the validity window, inclusive at both
			// ends. A date equal to the start or the end passes; a day before the start or after
			// the end fails.
			if(dateFecLimiteGen!=null){
				if (dateFecLimiteGen.before(dateFecEntVigor) || dateFecLimiteGen.after(dateFecVencimiento)) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActDateLimGen").replace(strAmDesc,strReplaceErr),-100);
				}
			}
			
			//Unicidad de (id_secuencial_empresa, cod_accion_mto, num_tarea)
			//local vars
			String query="";
			long loEncontrado=0;

			// The uniqueness key is company, action code and task number. Single quotes in the
			// code are doubled so the code stays inside the SQL literal: company 5, code AB'C and
			// task 2 give ID_SECUENCIAL_EMPRESA=5 AND COD_ACCION_MTO='AB''C' AND NUM_TAREA='2'.
			// Any count above zero rejects the insert.
			query="ID_SECUENCIAL_EMPRESA="+loIdSecuencialEmpresa+" AND COD_ACCION_MTO='"+(strCodAccionMto==null ? null : strCodAccionMto.replace("'","''"))+"' AND NUM_TAREA='"+loNumTarea+"'";
			loEncontrado=CenmanEmAccionMantenimiento.countByCriteria(conn, query);
			if(loEncontrado > 0 ){
				// Routines and templates get a formatted message naming their kind; other work
				// types get the generic message that the action already exists.
				if (loIdTipoTbjo==CenManShared.getManTipoTbjoAcciones() || loIdTipoTbjo==CenManShared.getTipoTbjoRonda() ) {
					throw new BusinessRuleException(MessageFormat.format(resourceBundle.getString("ErrorRoundRoutineExits"),strReplaceErr), -100);
				} else {
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintenanceActionExits"),-100);
				}
			}

			// The generation condition must exist when one is given. A null from read is turned
			// into a business error.
			if (loIdCondicGen != null ) {
				pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen);
				if(pCenmanEmCondicionGen==null){
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotGenerationConditionsExits").replace(strAmDesc,strReplaceErr),-100);
				}
			}

			// With calendar shifts on, the responsible is not checked here, because
			// actualizaAmScheduler may replace it with the shift user. Otherwise the person must
			// exist, and their state, upper-cased, must equal the active personnel state.
			if (loIdResponsable != null && !CenManShared.getManActivateCalendarShift()) {//Se rellenara al activar el salto de turno
				pCenmanPersonal = CenmanPersonal.read(conn,loIdResponsable);
				if(pCenmanPersonal==null){
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits").replace(strAmDesc,strReplaceErr),-100);
				}

				String strCodigoEstado = pCenmanPersonal.getCodEstado();
				if(!strCodigoEstado.toUpperCase().equals(CenManShared.getManUpPersonalState())){
					throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelMaintenanceAction").replace(strAmDesc,strReplaceErr),-100);
				}
			}

			//table integrity
			if(null==dateFecGenOt){pCenmanEmAccionMantenimiento.setNullFecGenOt();}
			else{pCenmanEmAccionMantenimiento.setFecGenOt(new java.sql.Date(dateFecGenOt.getTime()));}
			// From here each request value is copied onto the row, and a null value becomes an
			// explicit setNull call. Numeric flags become booleans: 0 stores false and any other
			// value stores true, so 2 is stored as true.
			if(null==loFlgTecLegal){pCenmanEmAccionMantenimiento.setNullFlgTecLegal();}
			else{
				if(loFlgTecLegal.longValue()==0){pCenmanEmAccionMantenimiento.setFlgTecLegal(false);}
				else{pCenmanEmAccionMantenimiento.setFlgTecLegal(true);}
			}
			if(null==loIdSecuencialInventario){pCenmanEmAccionMantenimiento.setNullIdSecuencialInventario();}
			else{pCenmanEmAccionMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);}
			if(null==loDiasMaxInicio){pCenmanEmAccionMantenimiento.setNullDiasMaxInicio();}
			else{pCenmanEmAccionMantenimiento.setDiasMaxInicio(loDiasMaxInicio);}
			// A new action always starts in the active state, whatever the request carries.
			strCodEstado = CenManShared.getEmActiveStateMaintenanceAction();
			pCenmanEmAccionMantenimiento.setCodEstado(strCodEstado);
			if(null==dateFecEntVigor){pCenmanEmAccionMantenimiento.setNullFecEntVigor();}
			else{pCenmanEmAccionMantenimiento.setFecEntVigor(new java.sql.Date(dateFecEntVigor.getTime()));}
			if(null==strCodServEjec){pCenmanEmAccionMantenimiento.setNullCodServEjec();}
			else{pCenmanEmAccionMantenimiento.setCodServEjec(strCodServEjec);}
			if(null==strDesTrabajo){pCenmanEmAccionMantenimiento.setNullDesTrabajo();}
			else{pCenmanEmAccionMantenimiento.setDesTrabajo(strDesTrabajo);}
			if(null==loIdSecuencialElementos){pCenmanEmAccionMantenimiento.setNullIdSecuencialElementos();}
			else{pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementos);}
			if(null==loIdAgrupacion){pCenmanEmAccionMantenimiento.setNullIdAgrupacion();}
			else{pCenmanEmAccionMantenimiento.setIdAgrupacion(loIdAgrupacion);}
			if(null==loDiasMaxFinal){pCenmanEmAccionMantenimiento.setNullDiasMaxFinal();}
			else{pCenmanEmAccionMantenimiento.setDiasMaxFinal(loDiasMaxFinal);}
			if(null==loDiasRetrRoj){pCenmanEmAccionMantenimiento.setNullDiasRetrRoj();}
			else{pCenmanEmAccionMantenimiento.setDiasRetrRoj(loDiasRetrRoj);}
			if(null==strCodAccionMto){pCenmanEmAccionMantenimiento.setNullCodAccionMto();}
			else{pCenmanEmAccionMantenimiento.setCodAccionMto(strCodAccionMto);}
			if(null==strObservaciones){pCenmanEmAccionMantenimiento.setNullObservaciones();}
			else{pCenmanEmAccionMantenimiento.setObservaciones(strObservaciones);}
			if(null==loCodContratista){pCenmanEmAccionMantenimiento.setNullCodContratista();}
			else{pCenmanEmAccionMantenimiento.setCodContratista(loCodContratista);}
			if(null==dateFecVencimiento){pCenmanEmAccionMantenimiento.setNullFecVencimiento();}
			else{pCenmanEmAccionMantenimiento.setFecVencimiento(new java.sql.Date(dateFecVencimiento.getTime()));}
			if(null==loIdReglamento){pCenmanEmAccionMantenimiento.setNullIdReglamento();}
			else{pCenmanEmAccionMantenimiento.setIdReglamento(loIdReglamento);}
			if(null==loIdTipoTbjo){pCenmanEmAccionMantenimiento.setNullIdTipoTbjo();}
			else{pCenmanEmAccionMantenimiento.setIdTipoTbjo(loIdTipoTbjo);}
			if(null==strFlgCarencia){pCenmanEmAccionMantenimiento.setNullFlgCarencia();}
			else{pCenmanEmAccionMantenimiento.setFlgCarencia(strFlgCarencia);}
			if(null==doHrsDuracion){pCenmanEmAccionMantenimiento.setNullHrsDuracion();}
			else{pCenmanEmAccionMantenimiento.setHrsDuracion(doHrsDuracion);}
			if(null==loFlgDescargo){pCenmanEmAccionMantenimiento.setNullFlgDescargo();}
			else{
				if(loFlgDescargo.longValue()==0){pCenmanEmAccionMantenimiento.setFlgDescargo(false);}
				else{pCenmanEmAccionMantenimiento.setFlgDescargo(true);}
			}
			if(null==strCodPrioridad){pCenmanEmAccionMantenimiento.setNullCodPrioridad();}
			else{pCenmanEmAccionMantenimiento.setCodPrioridad(strCodPrioridad);}
			//Si es un salto de turno hay que hacer un cálculo para saber cual debe ser la fecha de la proxima generación
			// For a versioned action the date is read from the calendar below, once the plant id and
			// the request responsible are set (actualizaAmScheduler).
			if (!(CenManShared.getManActivateCalendarShift() && cenmanEmAccionMantenimiento.existsIdAMVersionar())){
				if(null==dateFecProximaGen){pCenmanEmAccionMantenimiento.setNullFecProximaGen();}
				else{pCenmanEmAccionMantenimiento.setFecProximaGen(new java.sql.Date(dateFecProximaGen.getTime()));}
			}
			if(null==dateFecLimiteGen){pCenmanEmAccionMantenimiento.setNullFecLimiteGen();}
			else{pCenmanEmAccionMantenimiento.setFecLimiteGen(new java.sql.Date(dateFecLimiteGen.getTime()));}
			if(null==strTipoAislam){pCenmanEmAccionMantenimiento.setNullTipoAislam();}
			else{pCenmanEmAccionMantenimiento.setTipoAislam(strTipoAislam);}
			if(null==strCodCondicOp){pCenmanEmAccionMantenimiento.setNullCodCondicOp();}
			else{pCenmanEmAccionMantenimiento.setCodCondicOp(strCodCondicOp);}
			if(null==strTipoActualiz){pCenmanEmAccionMantenimiento.setNullTipoActualiz();}
			else{pCenmanEmAccionMantenimiento.setTipoActualiz(strTipoActualiz);}
			if(null==loIdPedido){pCenmanEmAccionMantenimiento.setNullIdPedido();}
			else{pCenmanEmAccionMantenimiento.setIdPedido(loIdPedido);}
			if(null==loIdResponsable){pCenmanEmAccionMantenimiento.setNullIdResponsable();}
			else{pCenmanEmAccionMantenimiento.setIdResponsable(loIdResponsable);}
			if(null==strCodEquipoTbjo){pCenmanEmAccionMantenimiento.setNullCodEquipoTbjo();}
			else{pCenmanEmAccionMantenimiento.setCodEquipoTbjo(strCodEquipoTbjo);}
			if(null==loIdGrupoRelac){pCenmanEmAccionMantenimiento.setNullIdGrupoRelac();}
			else{pCenmanEmAccionMantenimiento.setIdGrupoRelac(loIdGrupoRelac);}
			if(null==loDiasRetrAma){pCenmanEmAccionMantenimiento.setNullDiasRetrAma();}
			else{pCenmanEmAccionMantenimiento.setDiasRetrAma(loDiasRetrAma);}
			if(null==strCodGrupoTec){pCenmanEmAccionMantenimiento.setNullCodGrupoTec();}
			else{pCenmanEmAccionMantenimiento.setCodGrupoTec(strCodGrupoTec);}
			if(null==strDesTrabajoX){pCenmanEmAccionMantenimiento.setNullDesTrabajoX();}
			else{pCenmanEmAccionMantenimiento.setDesTrabajoX(strDesTrabajoX);}
			if(null==loIdCondicGen){pCenmanEmAccionMantenimiento.setNullIdCondicGen();}
			else{pCenmanEmAccionMantenimiento.setIdCondicGen(loIdCondicGen);}
			// The task number also drives the associated flag: 0 stores false, and any other
			// number, such as 2, stores true.
			if(null==loNumTarea){pCenmanEmAccionMantenimiento.setNullNumTarea();}
			else{pCenmanEmAccionMantenimiento.setNumTarea(loNumTarea);
				if(loNumTarea.longValue()==0){pCenmanEmAccionMantenimiento.setFlgAsociadas(false);}
				else{pCenmanEmAccionMantenimiento.setFlgAsociadas(true);}
			}
			if(null==loDiasAdelanto){pCenmanEmAccionMantenimiento.setNullDiasAdelanto();}
			else{pCenmanEmAccionMantenimiento.setDiasAdelanto(loDiasAdelanto);}
			if(null==loIdNodoGestion){pCenmanEmAccionMantenimiento.setNullIdNodoGestion();}
			else{pCenmanEmAccionMantenimiento.setIdNodoGestion(loIdNodoGestion);}
			if(null==loIdNodoConexion){pCenmanEmAccionMantenimiento.setNullIdNodoConexion();}
			else{pCenmanEmAccionMantenimiento.setIdNodoConexion(loIdNodoConexion);}


			// With no grouping, the plant is the central associated with the elements id, and 0
			// when that lookup returns 0. With a grouping, the plant is always 0. Either way the
			// plant is set before actualizaAmScheduler, which filters shift users by it.
			if(null==loIdAgrupacion){
				long loCentralAssociated=CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(),request);
				if(0==loCentralAssociated){
					pCenmanEmAccionMantenimiento.setIdPlanta(0);
				}else{
					pCenmanEmAccionMantenimiento.setIdPlanta(loCentralAssociated);
				}
			}else{
				pCenmanEmAccionMantenimiento.setIdPlanta(0);
			}
			// The scheduler runs now that the plant id and the request responsible are set, so the
			// shift user lookup matches the plant and its responsible is kept. It searches planning
			// calendar rows whose entity code is the new action id: the ones copied from the
			// versioned action earlier in this same transaction, so the copy loop must run first.
			if (CenManShared.getManActivateCalendarShift() && cenmanEmAccionMantenimiento.existsIdAMVersionar()) {
				actualizaAmScheduler(pCenmanEmAccionMantenimiento,objCenmanEmAcMtoGenP, conn);
			}
			// These fields are set after the scheduler call. The scheduler touches only the next
			// generation date, the shift id, the shift code and the responsible, none of which is
			// set from here on.
			if(null==loIdSecuencialEmpresa){pCenmanEmAccionMantenimiento.setNullIdSecuencialEmpresa();}
			else{pCenmanEmAccionMantenimiento.setIdSecuencialEmpresa(loIdSecuencialEmpresa);}
			
			if(null==strTipoActuacion){
				pCenmanEmAccionMantenimiento.setNullTipoActuacion();
			}
			else{pCenmanEmAccionMantenimiento.setTipoActuacion(strTipoActuacion);}
			
			if(null==loFlgFisicoFunc){pCenmanEmAccionMantenimiento.setNullFlgFisicoFunc();}
			else{
				if(loFlgFisicoFunc.longValue()==0){pCenmanEmAccionMantenimiento.setFlgFisicoFunc(false);}
				else{pCenmanEmAccionMantenimiento.setFlgFisicoFunc(true);}
			}

			// The four generation flags are stored before the insert, taken from the request
			// counts. One periodic element and no others gives period true and measure, counter
			// and case false. Two measure elements give measure false, and no measure row is
			// inserted later.
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			if(nElementSize==1){pCenmanEmAccionMantenimiento.setFlgGenMedida(true);}
			else{pCenmanEmAccionMantenimiento.setFlgGenMedida(false);}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			if(nElementSize==1){pCenmanEmAccionMantenimiento.setFlgGenContad(true);}
			else{pCenmanEmAccionMantenimiento.setFlgGenContad(false);}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			if(nElementSize==1){pCenmanEmAccionMantenimiento.setFlgGenCaso(true);}
			else{pCenmanEmAccionMantenimiento.setFlgGenCaso(false);}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			if(nElementSize==1){pCenmanEmAccionMantenimiento.setFlgGenPeriod(true);}
			else{pCenmanEmAccionMantenimiento.setFlgGenPeriod(false);}

			if(null==booFlgInstruccSegur){pCenmanEmAccionMantenimiento.setNullFlgInstruccSegur();}
			else{pCenmanEmAccionMantenimiento.setFlgInstruccSegur(booFlgInstruccSegur);}

			if(null==booFlgOtPlan){pCenmanEmAccionMantenimiento.setNullFlgOtPlan();}
			else{pCenmanEmAccionMantenimiento.setFlgOtPlan(booFlgOtPlan);}

			// Valor para el numero de version
			pCenmanEmAccionMantenimiento.setNumVersion(1);

				// A calendar flag of 1 stores true and any other value stores false. The day type
				// is stored only when a flag was sent; a missing flag gives false with no day
				// type.
				if (lonFlgCalendar!=null){
					pCenmanEmAccionMantenimiento.setFlgCalendar(lonFlgCalendar==1);
					if (lonCalendarDayType!=null)
						pCenmanEmAccionMantenimiento.setCalendarDayType(lonCalendarDayType);
				}
				else
					pCenmanEmAccionMantenimiento.setFlgCalendar(false);

			pCenmanEmAccionMantenimiento.setFlgNotificacion(booFlgNotificacion);

			// The entity calendar flag uses the same mapping, 1 to true, and defaults to false
			// when missing.
			if (lonFlgCalendarEntity!=null){
				pCenmanEmAccionMantenimiento.setFlgCalEntidad(lonFlgCalendarEntity==1);
			}
			else
				pCenmanEmAccionMantenimiento.setFlgCalEntidad(false);

			pCenmanEmAccionMantenimiento.setFlgGamaAutom(booFlgGamaAutom);

			if(strCodAtribuible != null ){
				pCenmanEmAccionMantenimiento.setCodAtribuible(strCodAtribuible);
			}
			else{ pCenmanEmAccionMantenimiento.setNullCodAtribuible(); }

			pCenmanEmAccionMantenimiento.setFlgOrdenMedidas(booFlgOrdenMed);

			pCenmanEmAccionMantenimiento.setFlgSync(booSyncRonda);

			pCenmanEmAccionMantenimiento.setFlgCerrarRonda(booCerrarRonda);

			if(strHorProximaGen!=null){
				pCenmanEmAccionMantenimiento.setHorProximaGen(strHorProximaGen);
			}else{
				pCenmanEmAccionMantenimiento.setNullHorProximaGen();}

			// Missing notification flags default to false, and present ones are true only when
			// they equal 1. The same two values are repeated on every measure row inserted later.
			if(cenmanEmAccionMantenimiento.existsFlgMaintNtcMod()) pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue()==1);
			else pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(false);
			if(cenmanEmAccionMantenimiento.existsFlgMaintNtcGen()) pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue()==1);
			else pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(false);

			pCenmanEmAccionMantenimiento.setFlgLgb(booFlgLgb);

			if(strCodTipoRutina != null){ pCenmanEmAccionMantenimiento.setCodTipoRutina(strCodTipoRutina); }
			else{ pCenmanEmAccionMantenimiento.setNullCodTipoRutina(); }
			
			//El codTurno no debe guardarse si el parametro está a si
			if (!CenManShared.getManActivateCalendarShift()){
				// Reached only with calendar shifts off. With shifts on, the request shift code is
				// ignored and the code comes from the planning calendar in actualizaAmScheduler.
				if(strCodTurno != null){ pCenmanEmAccionMantenimiento.setCodTurno(strCodTurno); }
				else{ pCenmanEmAccionMantenimiento.setNullCodTurno(); }	
			}
			
			pCenmanEmAccionMantenimiento.setFlgGestionarMobile(booFlgGestMobile);
			// Only a positive id is stored. 0, the default when the element is missing, writes
			// null.
			if(lIdUsuarioIngenMobile>0){ pCenmanEmAccionMantenimiento.setIdUsuarioIngenMobile(lIdUsuarioIngenMobile); }
			else{ pCenmanEmAccionMantenimiento.setNullIdUsuarioIngenMobile(); }

			pCenmanEmAccionMantenimiento.setFlgEcc(booFlgEcc);
			pCenmanEmAccionMantenimiento.setUsuarioEcc(lIdUsuarioEcc);
			
			// After this insert the action id is fixed, and every child row below points to it.
			// The generation flags set again below carry the same values that were already stored.
			pCenmanEmAccionMantenimiento.insert(conn);
			
			//Asociar el documento externo modelo por defecto.
			if (!pCenmanEmAccionMantenimiento.isNullFlgGamaAutom() && pCenmanEmAccionMantenimiento.getFlgGamaAutom()
				&& !pCenmanEmAccionMantenimiento.isNullIdTipoTbjo()){
				// The default external document is associated only when FlgGamaAutom is stored
				// true and a work type is present.
				CenManEmMaintActionHelper.asociarDocExt(pCenmanEmAccionMantenimiento, conn);}
			
			Long loIdAccionMantenimiento = null;
			loIdAccionMantenimiento = new Long(pCenmanEmAccionMantenimiento.getIdAccionMto());

			/****************************************************************
				Gen_Medida
			****************************************************************/
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			// The measure generation row is built from the first and only measure element. Its
			// next generation date may not fall after the expiry date, and a null reference value
			// is stored as measure value 0.
			if(nElementSize == 1 ) {
				//set the "generates measure" flag on "true"
				pCenmanEmAccionMantenimiento.setFlgGenMedida(true);

				cenmanEmAcMtoGenMedida=cenmanEmAccionMantenimientoInsertGlobal.getMedida(0);
				dateFecProxGenMedidas=cenmanEmAcMtoGenMedida.getFecProxGen();
				strOperador=cenmanEmAcMtoGenMedida.getOperador();
				loCodMedida=cenmanEmAcMtoGenMedida.getCodMedida();
				doValReferenciaMed=cenmanEmAcMtoGenMedida.getValReferencia();

				if(dateFecProxGenMedidas!=null){
					if (dateFecProxGenMedidas.after(dateFecVencimiento)) {
						throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionProxVenc").replace(strAmDesc,strReplaceErr),-100);
					}
				}
				//
				pCenmanEmAcMtoGenMedida=new CenmanEmAcMtoGenMedida();
				pCenmanEmAcMtoGenMedida.setIdAccionMto(loIdAccionMantenimiento);
				pCenmanEmAcMtoGenMedida.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenMedida.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenMedida.setUpdateUser(strUserId);
				pCenmanEmAcMtoGenMedida.setUpdateProgram(strClassName);
				if(null==dateFecProxGenMedidas){pCenmanEmAcMtoGenMedida.setNullFecProxGen();}
				else{pCenmanEmAcMtoGenMedida.setFecProxGen(new java.sql.Date(dateFecProxGenMedidas.getTime()));}
				if(null==strOperador){pCenmanEmAcMtoGenMedida.setNullOperador();}
				else{pCenmanEmAcMtoGenMedida.setOperador(strOperador);}
				if(null==loCodMedida){pCenmanEmAcMtoGenMedida.setNullCodMedida();}
				else{pCenmanEmAcMtoGenMedida.setCodMedida(loCodMedida);}
				if(null==doValReferenciaMed){pCenmanEmAcMtoGenMedida.setValMedida(0);}
				else{pCenmanEmAcMtoGenMedida.setValMedida(doValReferenciaMed);}
				pCenmanEmAcMtoGenMedida.insert(conn);
			}
			else{
				//set the "generates measure" flag on "false"
				pCenmanEmAccionMantenimiento.setFlgGenMedida(false);
			}

			/****************************************************************
				Gen_Contador
			****************************************************************/
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			if(nElementSize == 1 ) {
				//set the "generates counter" flag on "true"
				pCenmanEmAccionMantenimiento.setFlgGenContad(true);

				cenmanEmAcMtoGenContador=cenmanEmAccionMantenimientoInsertGlobal.getContador(0);
				doValIntervalo=cenmanEmAcMtoGenContador.getValIntervalo();
				doValProxGen=cenmanEmAcMtoGenContador.getValProxGen();
				loCodContador=cenmanEmAcMtoGenContador.getCodContador();
				loValIntInhiCont=cenmanEmAcMtoGenContador.getValIntInhi();
				doValReferencia=cenmanEmAcMtoGenContador.getValReferencia();
				doDailyMeter=cenmanEmAcMtoGenContador.getDailyMeterIncrease();

				// A negative inhibition interval for the counter is rejected; zero and positive
				// values pass.
				if(loValIntInhiCont!=null && loValIntInhiCont < 0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhContInc").replace(strAmDesc,strReplaceErr),-100);
				}
				//
				pCenmanEmAcMtoGenContador=new CenmanEmAcMtoGenContador();
				pCenmanEmAcMtoGenContador.setIdAccionMto(loIdAccionMantenimiento);
				pCenmanEmAcMtoGenContador.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenContador.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenContador.setUpdateUser(strUserId);
				pCenmanEmAcMtoGenContador.setUpdateProgram(strClassName);
				if(null==doValIntervalo){pCenmanEmAcMtoGenContador.setNullValIntervalo();}
				else{pCenmanEmAcMtoGenContador.setValIntervalo(doValIntervalo);}
				if(null==doValProxGen){pCenmanEmAcMtoGenContador.setNullValProxGen();}
				else{pCenmanEmAcMtoGenContador.setValProxGen(doValProxGen);}
				if(null==loCodContador){pCenmanEmAcMtoGenContador.setNullCodContador();}
				else{pCenmanEmAcMtoGenContador.setCodContador(loCodContador);}
				if(null==loValIntInhiCont){pCenmanEmAcMtoGenContador.setNullValIntInhi();}
				else{pCenmanEmAcMtoGenContador.setValIntInhi(loValIntInhiCont);}
				if(null==doValReferencia){pCenmanEmAcMtoGenContador.setNullValReferencia();}
				else{pCenmanEmAcMtoGenContador.setValReferencia(doValReferencia);}
				// A daily meter increase is written on this row and also copied to every other
				// action's counter row for the same counter code. The search excludes this action
				// id, and this row is inserted only after the search, so only existing rows of
				// other actions are updated.
				if(null == doDailyMeter){pCenmanEmAcMtoGenContador.setNullDailyMeterIncrease();}
				else{
					pCenmanEmAcMtoGenContador.setDailyMeterIncrease(doDailyMeter);

					// Se propaga el Daily Meter al resto de AM del mismo contador
					List vAmCont = CenmanEmAcMtoGenContador.search(conn, "COD_CONTADOR = "+pCenmanEmAcMtoGenContador.getCodContador()+" AND ID_ACCION_MTO <> "+pCenmanEmAcMtoGenContador.getIdAccionMto(), null);
					if (vAmCont!=null && !vAmCont.isEmpty()){
						Log.getInstance().info("Se van a actualizar "+vAmCont.size()+" AM por contador para actualizar el Daily Meter.");
						long iTAMCONT = vAmCont.size();
						CenmanEmAcMtoGenContador pGenContTmp = null;
						for (int i = 0; i < iTAMCONT; i++) {
							pGenContTmp = (CenmanEmAcMtoGenContador)vAmCont.get(i);
							pGenContTmp.setDailyMeterIncrease(doDailyMeter);
							pGenContTmp.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
							pGenContTmp.setUpdateUser(strUserId);
							pGenContTmp.setUpdateProgram(strClassName);
							pGenContTmp.update(conn);
						}
					}
				}

				pCenmanEmAcMtoGenContador.insert(conn);
			}
			else{
				//set the "generates counter" flag on "false"
				pCenmanEmAccionMantenimiento.setFlgGenContad(false);
			}

			/****************************************************************
				Gen_Caso
			****************************************************************/
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			// Case generation: the current value must be zero or more, and the generation value
			// must be strictly positive. Current 0 with generation 10 passes; generation 0 fails.
			if(nElementSize == 1 ) {
				//set the "generates case" flag on "true"
				pCenmanEmAccionMantenimiento.setFlgGenCaso(true);

				cenmanEmAcMtoGenCaso=cenmanEmAccionMantenimientoInsertGlobal.getCaso(0);
				doValActualCaso=cenmanEmAcMtoGenCaso.getValActual();
				strCodCaso=cenmanEmAcMtoGenCaso.getCodCaso();
				doValGenCaso=cenmanEmAcMtoGenCaso.getValGen();

				if(doValActualCaso!=null && doValActualCaso < 0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValActualInc").replace(strAmDesc,strReplaceErr),-100);
				}

				if(doValGenCaso!=null && doValGenCaso <= 0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValGenInc").replace(strAmDesc,strReplaceErr),-100);
				}
				//
				pCenmanEmAcMtoGenCaso=new CenmanEmAcMtoGenCaso();
				pCenmanEmAcMtoGenCaso.setIdAccionMto(loIdAccionMantenimiento);
				pCenmanEmAcMtoGenCaso.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenCaso.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenCaso.setUpdateUser(strUserId);
				pCenmanEmAcMtoGenCaso.setUpdateProgram(strClassName);
				if(null==doValActualCaso){pCenmanEmAcMtoGenCaso.setNullValActual();}
				else{pCenmanEmAcMtoGenCaso.setValActual(doValActualCaso);}
				if(null==strCodCaso){pCenmanEmAcMtoGenCaso.setNullCodCaso();}
				else{pCenmanEmAcMtoGenCaso.setCodCaso(strCodCaso);}
				if(null==doValGenCaso){pCenmanEmAcMtoGenCaso.setNullValGen();}
				else{pCenmanEmAcMtoGenCaso.setValGen(doValGenCaso);}

				pCenmanEmAcMtoGenCaso.insert(conn);
			}
			else{
				//set the "generates case" flag on "false"
				pCenmanEmAccionMantenimiento.setFlgGenCaso(false);
			}

			/****************************************************************
				Gen_Periodica(s)
			****************************************************************/
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			// Periodic generation: a negative inhibition interval is rejected, and the day and
			// hour patterns are kept only when the request includes them.
			if(nElementSize == 1 ) {
				//set the "generates periodica" flag on "true"
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(true);

				cenmanEmAcMtoGenPeriodica=cenmanEmAccionMantenimientoInsertGlobal.getPeriodica(0);
				dateFecReferencia=cenmanEmAcMtoGenPeriodica.getFecReferencia();
				strUndPeriodo=cenmanEmAcMtoGenPeriodica.getUndPeriodo();
				dateFecProxGen=cenmanEmAcMtoGenPeriodica.getFecProxGen();
				loCanPeriodo=cenmanEmAcMtoGenPeriodica.getCanPeriodo();
				loValIntInhiPeriod=cenmanEmAcMtoGenPeriodica.getValIntInhi();

				if(loValIntInhiPeriod!=null && loValIntInhiPeriod < 0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhPerInc").replace(strAmDesc,strReplaceErr),-100);
				}
				//
				if(cenmanEmAcMtoGenPeriodica.existsPerDia()){strPerDia=cenmanEmAcMtoGenPeriodica.getPerDia();}
				if(cenmanEmAcMtoGenPeriodica.existsPerHora()){strPerHora=cenmanEmAcMtoGenPeriodica.getPerHora();}
				//
				pCenmanEmAcMtoGenPeriod=new CenmanEmAcMtoGenPeriod();
				pCenmanEmAcMtoGenPeriod.setIdAccionMto(loIdAccionMantenimiento);
				pCenmanEmAcMtoGenPeriod.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmAcMtoGenPeriod.setUpdateUser(strUserId);
				pCenmanEmAcMtoGenPeriod.setUpdateProgram(strClassName);
				if(null==dateFecReferencia){pCenmanEmAcMtoGenPeriod.setNullFecReferencia();}
				else{pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(dateFecReferencia.getTime()));}
				if(null==strUndPeriodo){pCenmanEmAcMtoGenPeriod.setNullUndPeriodo();}
				else{pCenmanEmAcMtoGenPeriod.setUndPeriodo(strUndPeriodo);}
				// Se asigna a la fecha de Proxima Generacion en Acc Periodica la misma fecha que quede ya guardada en la AM.
				if (CenManShared.getManActivateCalendarShift()){
					// With calendar shifts on, the periodic row copies the action's next
					// generation date, so the two rows agree. For a versioned action that date is
					// the calendar day set by actualizaAmScheduler. With shifts off, the periodic
					// element's own request date is used.
					if(!pCenmanEmAccionMantenimiento.isNullFecProximaGen()){pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(pCenmanEmAccionMantenimiento.getFecProximaGen().getTime()));}
					else{pCenmanEmAcMtoGenPeriod.setNullFecProxGen();}
				}else{
					if(null==dateFecProxGen){pCenmanEmAcMtoGenPeriod.setNullFecProxGen();}
					else{pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(dateFecProxGen.getTime()));}
				}
				if(null==loCanPeriodo){pCenmanEmAcMtoGenPeriod.setNullCanPeriodo();}
				else{pCenmanEmAcMtoGenPeriod.setCanPeriodo(loCanPeriodo);}
				if(null==loValIntInhiPeriod){pCenmanEmAcMtoGenPeriod.setNullValIntInhi();}
				else{pCenmanEmAcMtoGenPeriod.setValIntInhi(loValIntInhiPeriod);}
				if(null==strPerDia){pCenmanEmAcMtoGenPeriod.setNullPerDia();}
				else{pCenmanEmAcMtoGenPeriod.setPerDia(strPerDia);}
				if(null==strPerHora){pCenmanEmAcMtoGenPeriod.setNullPerHora();}
				else{pCenmanEmAcMtoGenPeriod.setPerHora(strPerHora);}
				//
				pCenmanEmAcMtoGenPeriod.insert(conn);
			}
			else{
				//set the "generates periodica" flag on "false"
				pCenmanEmAccionMantenimiento.setFlgGenPeriod(false);
			}

			// Debe existir al menos un tipo de generacion
			if(pCenmanEmAccionMantenimiento.getFlgGenPeriod()==false && pCenmanEmAccionMantenimiento.getFlgGenCaso()==false && pCenmanEmAccionMantenimiento.getFlgGenContad()==false && pCenmanEmAccionMantenimiento.getFlgGenMedida()==false){
				// All four generation sections have run, so the flags match the counts. If none is
				// on, the action is rejected, and the finally block rolls back the rows already
				// inserted.
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCoMeCaPeNotExits").replace(strAmDesc,strReplaceErr),-100);
			}

			// Fixed or repeat update types allow only periodic generation. A case, counter or
			// measure rule is rejected, with the template message for the round work type and the
			// routine message otherwise.
			if((strTipoActualiz.equalsIgnoreCase(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))||(strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode()))){
				if((pCenmanEmAccionMantenimiento.getFlgGenCaso()==true) || (pCenmanEmAccionMantenimiento.getFlgGenContad()==true) || (pCenmanEmAccionMantenimiento.getFlgGenMedida()==true)) {
					if (pCenmanEmAccionMantenimiento.getIdTipoTbjo()==CenManShared.getTipoTbjoRonda()) {
						throw new BusinessRuleException(resourceBundle.getString("ErrorTemplateTipoActModGenInc"),-100);
					} else {
						throw new BusinessRuleException(resourceBundle.getString("ErrorRoutineTipoActModGenInc"),-100);
					}
				}
			}

			// A grouped action may generate by counter or measure only when the installation
			// setting returns true. Without that setting, a grouping with either flag on is
			// rejected.
			booAllowCountMedAgrup=checkInstalationParameter(conn,CenManShared.getAllowAgrupationCounter());
			if(!booAllowCountMedAgrup){
				if(loIdAgrupacion!=null){
					if(pCenmanEmAccionMantenimiento.getFlgGenContad()|| pCenmanEmAccionMantenimiento.getFlgGenMedida()){
						throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActAgrupConMedInc").replace(strAmDesc,strReplaceErr),-100);
					}
				}
			}

			// Actualiza el valor de asociadas
			if(loNumTarea.longValue() != 0) 
				CenManEmMaintActionHelper.RefreshAssociated(pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa(), strCodAccionMto, conn, 1, strUserId);

			//
			//insert email nodes
			//

			CenmanEmAcMtoCorreos pAmCorreo = null;
			// One mail row per email node, each with its own id. The individual address id and the
			// group id are each stored when given and set null otherwise.
			for(int i = 0 ; i < cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodoCount(); i++) {
				nodoEmail = cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodo(i);
				pAmCorreo = new CenmanEmAcMtoCorreos();
				pAmCorreo.newId(conn);
				pAmCorreo.setIdAccionMantenimiento(pCenmanEmAccionMantenimiento.getIdAccionMto());
				//
				if(nodoEmail.getIdCorreoElectronico() != null) 
					pAmCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
				else pAmCorreo.setNullIdCorreoElectronico();
				
				if(nodoEmail.getIdCorreoGrupo() != null) 
					pAmCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
				else pAmCorreo.setNullIdCorreoGrupo();
				
				pAmCorreo.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAmCorreo.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAmCorreo.setUpdateProgram(strClassName);
				pAmCorreo.setUpdateUser(strUserId);
				pAmCorreo.insert(conn);				
			}
			
			//
			//insert medidas am
			//
			
			CenmanEmAcMtoMedidas pMed = null;
			// One row per listed measure. Alarm limits are set only when present, the boolean
			// flags default to false, A1 to A3 are true only for the value 1, and the order is
			// copied as sent.
			for(int k = 0 ; k < cenmanEmListaMedidas.getAmMedidaCount(); k++) {
				amMedida = cenmanEmListaMedidas.getAmMedida(k);
				pMed = new CenmanEmAcMtoMedidas();
				pMed.newId(conn);
				pMed.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
				pMed.setCodMedida(amMedida.getCodMedida());
				if(amMedida.existsAlarmaInf()) pMed.setAlarmaInf(amMedida.getAlarmaInf());
				if(amMedida.existsAlarmaSup()) pMed.setAlarmaSup(amMedida.getAlarmaSup());
				if(amMedida.existsAlarma3()) pMed.setAlarma3(amMedida.getAlarma3());
				if(amMedida.existsFlgGeneral()) pMed.setFlgGeneral(amMedida.getFlgGeneral());
				else pMed.setFlgGeneral(false);
				if(amMedida.existsFlgManual()) pMed.setFlgManual(amMedida.getFlgManual());
				else pMed.setFlgManual(false);
				if(amMedida.existsFlgMarcha()) pMed.setFlgMarcha(amMedida.getFlgMarcha());
				else pMed.setFlgMarcha(false);
				if(amMedida.existsFlgParada()) pMed.setFlgParada(amMedida.getFlgParada());
				else pMed.setFlgParada(false);
				if(amMedida.existsFlgA1()) pMed.setFlgA1(amMedida.getFlgA1().longValue()==1);
				else pMed.setFlgA1(false);
				if(amMedida.existsFlgA2()) pMed.setFlgA2(amMedida.getFlgA2().longValue()==1);
				else pMed.setFlgA2(false);
				if(amMedida.existsFlgA3()) pMed.setFlgA3(amMedida.getFlgA3().longValue()==1);
				else pMed.setFlgA3(false);

				// Campo para notificaciones de retraso en OT de módificación generada por la AM
				if(cenmanEmAccionMantenimiento.existsFlgMaintNtcMod()) pMed.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue()==1);
				else pMed.setFlgMaintNtcMod(false);

				// Campo para notificaciones de retraso en OT de generación generada por la AM
				if(cenmanEmAccionMantenimiento.existsFlgMaintNtcGen()) pMed.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue()==1);
				else pMed.setFlgMaintNtcGen(false);

				pMed.setOrden(amMedida.getOrden());
				pMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMed.setUpdateProgram(strClassName);
				pMed.setUpdateUser(strUserId);
				pMed.insert(conn);
			}

			//
			//insert tareas rutina am
			//

			CenmanEmAcMtoTareasRutina pAmTarRut = null;
			// One row per routine task. Document, task, comments and unit are optional; code,
			// description, type and order are always copied.
			for(int k = 0 ; k < cenmanEmListaTareas.getTareasRutCount(); k++) {
				amTareas = cenmanEmListaTareas.getTareasRut(k);
				pAmTarRut = new CenmanEmAcMtoTareasRutina();
				pAmTarRut.newId(conn);
				pAmTarRut.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
				if(amTareas.existsIdDocumento()) pAmTarRut.setIdDocumento(amTareas.getIdDocumento());
				if(amTareas.existsIdTarea()) pAmTarRut.setIdTarea(amTareas.getIdTarea());
				pAmTarRut.setCodigo(amTareas.getCodigo());
				pAmTarRut.setDescripcion(amTareas.getDescripcion());
				pAmTarRut.setCodTipo(amTareas.getCodTipo());
				if(amTareas.existsComentarios()) pAmTarRut.setComentarios(amTareas.getComentarios());
				pAmTarRut.setOrden(amTareas.getOrden());
				if(amTareas.existsCodUnidad()) pAmTarRut.setCodUnidad(amTareas.getCodUnidad());
				pAmTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmTarRut.setUpdateProgram(this.getClass().getName());
				pAmTarRut.setUpdateUser(strUserId);
				pAmTarRut.insert(conn);
			}
			
			//add the top node to the result
			rCenmanEmAccionMantenimiento =new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
			// The result carries only the new action id.
			rCenmanEmAccionMantenimiento.setIdActionmaintenance(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
			result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);

			// The commit is reached only after every insert and rule check has passed.
			conn.commit();
		}
		catch(java.sql.SQLException sqle)
		{
			//Error log
			Log.getInstance().error(sqle.toString());

			//Rollback transaction
			conn.rollback();

			//Throw a business exception
			throw new BusinessRuleException(sqle.getMessage(), -100);
		}
		finally
		{
			// Runs on every exit. After a commit there is nothing pending to undo. After any
			// exception, including business rule errors that the catch above does not handle, it
			// discards the uncommitted inserts before the connection goes back to the pool.
			conn.rollback();

			//Disconnect from the database
			Pool.getInstance().freeConnection(DB_PROFILE,strClassName,conn);
		}
		return result;
	}	

	/*
	 * Recupera el siguiente valor del salto de Turno para la generacion de la siguiente periodica
	 * y se lo asigna a la AM
	 */	
	private void actualizaAmScheduler (CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod,Connection conn) throws SQLException {
		// Finds the nearest planning calendar row for the new action and its work type, then
		// copies its day, shift and shift user onto the action and onto the periodic object passed
		// in.
		CenbdtPlanifCalendar pPlanifCal=null;
		CenbdtTurnoUsuario pTurnoUsu=null;

		Date dFecActual = new Date(System.currentTimeMillis());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Today is formatted as yyyy-MM-dd and compared with trunc(dia) using greater-than, so
		// rows dated today are skipped. If today is day D, a row on D is ignored, and the
		// ascending order makes the first row the earliest one from D+1 on.
		String strSelect="cod_entidad = " + pCenmanEmAccionMantenimiento.getIdAccionMto()+" and cod_tipo_entidad =  " +pCenmanEmAccionMantenimiento.getIdTipoTbjo()+" and trunc(dia) > to_date ('" + sdf.format(dFecActual) + "','yyyy-MM-dd')";
		//Nos aseguramos de obtener el mas proximo ....
		Log.getInstance().info("SQL consulta planif Calendar:"+strSelect);

		List vCalendar = CenbdtPlanifCalendar.search(conn, strSelect, "dia ASC");
		// When no future row exists, the action and the periodic object are left unchanged, so the
		// responsible from the request stays.
		if (!vCalendar.isEmpty()){
			pPlanifCal=(CenbdtPlanifCalendar)vCalendar.get(0);
			Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:"+pPlanifCal.getIdPlanifCalendar()+" para AM = "+ pCenmanEmAccionMantenimiento.getIdAccionMto());
			// A row without a day changes nothing. With a day, that day becomes the next
			// generation date on both objects, and the row's shift config id and shift code are
			// copied to the action.
			if (!pPlanifCal.isNullDia()){
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar, fecha:"+pPlanifCal.getDia()+" Turno:"+pPlanifCal.getIdTipoTurno());
				pCenmanEmAcMtoGenPeriod.setFecProxGen(pPlanifCal.getDia());
				pCenmanEmAccionMantenimiento.setFecProximaGen(pPlanifCal.getDia());

				// Shift users are matched on the action's plant id, its work type and the row's
				// shift config id. The first match, if any, replaces the responsible; no match
				// keeps the one from the request.
				List lstTurnos = CenbdtTurnoUsuario.search(conn,"id_secuencial_elementos = "+pCenmanEmAccionMantenimiento.getIdPlanta()+" and cod_tipo_entidad = "+pCenmanEmAccionMantenimiento.getIdTipoTbjo()+" and id_rela_config_turno = "+pPlanifCal.getIdRelaConfigTurno(), null);
				//Se recupera el usuario del turno desde la tabla CENBDT_TURNO_USUARIO

				pCenmanEmAccionMantenimiento.setIdTurno(pPlanifCal.getIdRelaConfigTurno());
				pCenmanEmAccionMantenimiento.setCodTurno(pPlanifCal.getTurno());
				if (!lstTurnos.isEmpty()){
					pTurnoUsu=(CenbdtTurnoUsuario)lstTurnos.get(0);
					//tenemos turno usuario, recuperamos id_personal
					Log.getInstance().info("Encontrado registro en CenbdtTurnoUsuario, id_responsable:"+pTurnoUsu.getIdPersonal());

					pCenmanEmAccionMantenimiento.setIdResponsable(pTurnoUsu.getIdPersonal());
				}
			}
		}
	}

	/**
	 * Returns true only when the first parameter row found for the given code and company 1 holds
	 * the enabled value. No row, or any other value, gives false.
	 */
	public static boolean checkInstalationParameter(Connection conn, String strCodParam) throws SQLException,CenBusinessRuleException{
		boolean booRetorno=false;
		CenmanParametrizacionInstalc pParamInst=null;
		// The parameter code is placed inside a quoted SQL literal exactly as given.
		List vParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro = '"+strCodParam+"' and id_secuencial_empresa="+_ID_SEC_EMP, null);
		if (!vParam.isEmpty()){
			pParamInst=(CenmanParametrizacionInstalc)vParam.get(0);
			// The value is compared with equals, so it must match the enabled value exactly,
			// including case.
			if (pParamInst.getValor().equals(CenManShared.getManEnabled()))booRetorno=true;
		}

		return booRetorno;
	}
}
