/*
 * Creates a new version of an existing maintenance template in one database transaction. The
 * request names the source template, and the new template row is built from the request fields
 * plus a few values carried over from the source, which is then switched to a version state.
 * executeMaintenanceBusiness drives the whole path: it validates the request, inserts the new
 * template and its generation, e-mail, measure and routine-task rows, and moves open rounds and
 * calendar entries to the new id. When the source has associated templates, actualizaAsociadas
 * uses camposComunes and camposNoComunes to decide how the change reaches them. duplicarTablas
 * then copies or repoints external documents and included activities, and the work is committed
 * only after all of it succeeds.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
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
 * Each call works on its own pooled connection and keeps nothing in instance fields, so the two
 * constants are the only state shared between calls.
 */
public class CenmanEmPlantillaVersionService extends CenManTraceService{

	/**
	 * Pool profile used both to take the connection and to give it back; both calls must use the
	 * same profile and program name for the pool to match them.
	 */
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Prefix of the quoted ID_PLANTILLA filter used for the period and case generation lookups;
	 * callers append the template id and the closing quote.
	 */
	private static final String _STRPLANTILLA = "ID_PLANTILLA = '";
	
	/**
	 * Returns a result that holds only the id of the new template. Autocommit is off and the
	 * finally block rolls back before the connection goes back to the pool, so a
	 * BusinessRuleException or SQLException leaves nothing written. Order matters: the calendar
	 * copy runs before the header validations, and the generation checks run only after every
	 * child row is inserted. Those earlier writes are undone only by that rollback when a later
	 * rule fails.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException
	{
		Connection conn = null;
		// The user id, as text, is stamped as create or update user on every row this call writes.
		String strUserId = String.valueOf(request.getUser().getId());
		// The class name is used both as the owner tag when taking and freeing the pooled
		// connection and as the update program on each row.
		String strClassName = this.getClass().getName();
		ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;
		ICenmanEmAccionMantenimientoInsertRequest insertRequest = null;
		
		// Built before any database work but filled only once the new template id is known, just
		// before the associated and side-table steps.
		ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl();
		// The request must be the insert-request type; any other request fails here with a
		// ClassCastException before a connection is taken.
		insertRequest = (ICenmanEmAccionMantenimientoInsertRequest)request;	
		// Mandatory-field checks run before the pool is touched, so a request missing a field
		// never opens a transaction.
		insertRequest.validateMandatoryFields();
		ResourceBundle resourceBundle = null;
		// Every business-rule message below is looked up in this bundle, in the language and
		// country carried by the request.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		
        CenmanEmPlantillas pCenmanEmPlantillas = null;
        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
        CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
        CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
        CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
        CenmanPersonal pCenmanPersonal = null;
        GcssUser pGcssUser = null;
        CenmanEmCondicionGen pCenmanEmCondicionGen = null;
        

        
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
        String strTipoActuacion = null;
        boolean boFlgAsociadas = false;
        Boolean booFlgInstruccSegur = null;
        Boolean booFlgOtPlan = null;
        // Starts at 1 and is replaced by the source version plus one once the source template has
        // been read.
        long lonNumVersion = 1;
        
        Date dateFecReferencia = null;
        Long loCanPeriodo = null;
        String strUndPeriodo = null;
        Long loValIntInhiPeriod = null;
        Date dateFecProxGen = null;
        String strPerDia = null;
        String strPerHora = null;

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
        
        long loIdAmVersionar = 1;
        long lonOptimistLock = 1;
        
        String strCodCaso = null ;
        Double doValActualCaso = null;
        Double doValGenCaso = null;
        
        boolean booFlgNotificacion = false;
       
        Long lonFlgCalendarEntity = null;
        
        boolean booFlgGamaAutom = false;
        String strCodAtribuible = null;
        boolean booFlgOrdenMed = false;
        boolean booSyncRonda = false;
        boolean booCerrarRonda = false;
        String strHorProximaGen = null;
        
        boolean booFlgLgb = false;
        String strCodTipoRutina = null;
        String strCodTurno = null;
        
        ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal cenmanEmAccionMantenimientoInsertGlobal = null;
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
	    
		// Read before the connection is taken; the routine-task loop near the end of the
		// transaction iterates over it.
		cenmanEmListaTareas = insertRequest.getInsertGlobal().getListaTareasRut();
		
		// Taken outside the try block, so if the pool throws here there is no connection to roll
		// back or free.
		conn = Pool.getInstance().getConnection(DB_PROFILE, strClassName);
		try{
			// With autocommit off, every insert and update below forms one unit that becomes
			// visible only at the commit.
			conn.setAutoCommit(false);
            cenmanEmAccionMantenimientoInsertGlobal = insertRequest.getInsertGlobal();
            cenmanEmAccionMantenimiento = cenmanEmAccionMantenimientoInsertGlobal.getAccionMantenimiento();
            
            // Id of the template being versioned. It supplies the version number, the associated
            // flag, the fallback management node, the open round and the shift values.
            loIdAmVersionar = cenmanEmAccionMantenimiento.getIdAMVersionar();
            // Read before anything else because most later steps take values from it.
            CenmanEmPlantillas pAMVersionar = CenmanEmPlantillas.read(conn, loIdAmVersionar );
            
            // Every header field of the request is copied into locals; these feed both the
            // validations and the null-aware setters further down.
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
            
            // The new version number is the source's plus one: a source at version 3 yields
            // version 4.
            lonNumVersion = pAMVersionar.getNumVersion() + 1;
            // Whether associated templates exist is taken from the source, not from the request,
            // and decides whether actualizaAsociadas runs at the end.
            boFlgAsociadas = pAMVersionar.getFlgAsociadas();
            long loIdNodoGestionCopiar = 0;
            // Kept as the fallback management node for a request that sends none or sends 0.
            loIdNodoGestionCopiar = pAMVersionar.getIdNodoGestion();
            // The request's optimistic-lock value is written on the new template, on each copied
            // calendar row and on the updated source.
            lonOptimistLock = cenmanEmAccionMantenimiento.getOptimistLock();
            // Notification is on only when the request sends 1; an absent value or any other
            // number leaves it off.
            if (cenmanEmAccionMantenimiento.getFlgNotificacion() != null)
            	booFlgNotificacion = (cenmanEmAccionMantenimiento.getFlgNotificacion().longValue() == 1);
            lonFlgCalendarEntity = cenmanEmAccionMantenimiento.getFlgCalEntidad();
            // Optional request fields are read only when present. Otherwise the booleans stay
            // false and the strings stay null, which the setters later store as false or SQL null.
            if (cenmanEmAccionMantenimiento.existsFlgGamaAutom()) {
            	booFlgGamaAutom = cenmanEmAccionMantenimiento.getFlgGamaAutom();
            }
            if (cenmanEmAccionMantenimiento.existsCodAtribuible())
            	strCodAtribuible = cenmanEmAccionMantenimiento.getCodAtribuible();
            if (cenmanEmAccionMantenimiento.existsFlgOrdenMedidas())
            	booFlgOrdenMed = cenmanEmAccionMantenimiento.getFlgOrdenMedidas();
            if (cenmanEmAccionMantenimiento.existsFlgSync())
            	booSyncRonda = cenmanEmAccionMantenimiento.getFlgSync();
            if (cenmanEmAccionMantenimiento.existsFlgCerrarRonda())
            	booCerrarRonda = cenmanEmAccionMantenimiento.getFlgCerrarRonda();
            if (cenmanEmAccionMantenimiento.existsHorProximaGen())
            	strHorProximaGen = cenmanEmAccionMantenimiento.getHorProximaGen();
            
            if (cenmanEmAccionMantenimiento.existsFlgLgb())
            	booFlgLgb = cenmanEmAccionMantenimiento.getFlgLgb();
            if (cenmanEmAccionMantenimiento.existsCodTipoRutina())
            	strCodTipoRutina = cenmanEmAccionMantenimiento.getCodTipoRutina();
            if (cenmanEmAccionMantenimiento.existsCodTurno())
            	strCodTurno = cenmanEmAccionMantenimiento.getCodTurno();
            
            // The new template gets its id here, before the calendar copy, because the copied
            // calendar rows store that id.
            pCenmanEmPlantillas = new CenmanEmPlantillas();
            pCenmanEmPlantillas.newId(conn);
            // Create and update dates both take the current time as java.sql.Date values.
            pCenmanEmPlantillas.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
            pCenmanEmPlantillas.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
            pCenmanEmPlantillas.setUpdateUser(strUserId);
            pCenmanEmPlantillas.setUpdateProgram(strClassName);
            pCenmanEmPlantillas.setFlgAsociadas(boFlgAsociadas);
            pCenmanEmPlantillas.setCreateUser(strUserId);
            
            CenbdtPlanifCalendar calendar=new CenbdtPlanifCalendar();
		    CenbdtPlanifCalendar pCenbdtPlanifCalendar=new CenbdtPlanifCalendar();
		    Vector cal = null;
		    // Calendar rows are keyed by COD_ENTIDAD; this filter selects the rows that belong to
		    // the source template.
		    StringBuffer sWhere = new StringBuffer("COD_ENTIDAD = ");
		    sWhere.append(loIdAmVersionar);
		    String sWhereF = sWhere.toString();

			// With calendar shifts active, each calendar row of the source is duplicated for the
			// new template with the same day, hour, shift, shift configuration and state, and the
			// source rows are left unchanged.
			if (CenManShared.getManActivateCalendarShift()) {
				cal = CenbdtPlanifCalendar.search(conn,sWhereF,null);
				if (!cal.isEmpty()) {
					for (int i=0;i<cal.size();i++){
						calendar=(CenbdtPlanifCalendar)cal.get(i);
						// A single entity object is reused for every row; newId gives it a fresh
						// key on each pass, so each insert adds a separate row.
						pCenbdtPlanifCalendar.newId(conn);
						pCenbdtPlanifCalendar.setDia(calendar.getDia());
						pCenbdtPlanifCalendar.setCodTipoEntidad(calendar.getCodTipoEntidad());
					    long idPlantilla = pCenmanEmPlantillas.getIdPlantilla();
					    // The new template id is stored as text in the entity-code column, the
					    // same form the filter above matches.
					    String codEntidad = String.valueOf(idPlantilla);
						pCenbdtPlanifCalendar.setCodEntidad(codEntidad);
						pCenbdtPlanifCalendar.setIdRelaConfigTurno(calendar.getIdRelaConfigTurno()); 
						pCenbdtPlanifCalendar.setEstado(calendar.getEstado()); 
						pCenbdtPlanifCalendar.setCreateDate(new java.sql.Date((new Date()).getTime()));
						pCenbdtPlanifCalendar.setUpdateDate(new java.sql.Date((new Date()).getTime()));
						pCenbdtPlanifCalendar.setUpdateUser(strUserId);
						pCenbdtPlanifCalendar.setUpdateProgram(strClassName);
						pCenbdtPlanifCalendar.setOptimistLock(lonOptimistLock);
						pCenbdtPlanifCalendar.setHora(calendar.getHora());
						pCenbdtPlanifCalendar.setTurno(calendar.getTurno());
						pCenbdtPlanifCalendar.insert(conn);
					}//For 
				}//if
			}
			
            
			// An isolation type is rejected when discharge is explicitly 0; a null discharge skips
			// this check.
			if(loFlgDescargo != null && loFlgDescargo == 0 &&  strTipoAislam != null ) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionDescTipAisInc"),-100L);
			}
			
			// A template without a grouping must name both an inventory and an element: grouping
			// null, inventory 5 and element null fails here.
			if(loIdAgrupacion == null && ((loIdSecuencialInventario == null) || (loIdSecuencialElementos == null)) ){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"),-100L);
			}
			// A grouping excludes inventory and element, so a grouping sent with either of them is
			// rejected.
			if((loIdSecuencialElementos != null ||  loIdSecuencialInventario != null) &&  loIdAgrupacion != null) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActFisFunIdAgrupIncomp"),-100L);
			}
			
			// Amber and red delay days must each be at least 1 when given; 0 or a negative value
			// fails.
			if(loDiasRetrAma != null && loDiasRetrAma <= 0) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrAmaInc"),-100L);
			}
			
			if(loDiasRetrRoj != null && loDiasRetrRoj<= 0 ){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojInc"),-100L);
			}
			
			// Amber must be strictly below red: amber 3 with red 3 fails, while amber 2 with red 5
			// passes.
			if( loDiasRetrAma != null && loDiasRetrRoj!=null && loDiasRetrAma >= loDiasRetrRoj) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojAmaInc"),-100L);
			}
			
			// The generation limit date must fall within the validity window. Since only dates
			// strictly before entry into force or strictly after expiry are rejected, both bounds
			// are inclusive.
			if((dateFecLimiteGen != null) && (dateFecLimiteGen.before(dateFecEntVigor) || (dateFecLimiteGen.after(dateFecVencimiento)))){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActDateLimGen"),-100L);
			}
			
			// Rejects the version when a template with the same company, action code, task number
			// and new version number already exists. The action code passes through escapeLiteral
			// so that a quote in it cannot close the SQL literal early.
			String query = "ID_SECUENCIAL_EMPRESA="+loIdSecuencialEmpresa+" AND COD_ACCION_MTO='"+
				escapeLiteral(strCodAccionMto)+"' AND NUM_TAREA='"+loNumTarea+"' AND NUM_VERSION='"+lonNumVersion+"'";
			long loEncontrado = CenmanEmPlantillas.countByCriteria(conn,query);
			if (loEncontrado > 0)
				throw new BusinessRuleException(resourceBundle.getString("MaintenanceActionExiErrorts"),-100L);
	
			// A generation-condition id, when given, must refer to an existing condition row.
			if(loIdCondicGen != null){
				pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen);
				if(pCenmanEmCondicionGen == null) throw new BusinessRuleException(resourceBundle.getString("ErrorNotGenerationConditionsExits"),-100L);
			}
			if(loIdResponsable != null) {
				// The RON_UsuariosPerfilMobile constant decides where the responsible is looked
				// up. With "1" the id must exist among system users; with any other value it must
				// exist among maintenance personnel whose state, upper-cased, equals the active
				// personnel state.
				if ("1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile"))) {
					pGcssUser = GcssUser.read(conn, loIdResponsable);
					if(pGcssUser == null) throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits"),-100L);
				} else {
					pCenmanPersonal = CenmanPersonal.read(conn, loIdResponsable);
					if(pCenmanPersonal == null) throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits"),-100L);
					String strCodigoEstado = pCenmanPersonal.getCodEstado();
					if(!strCodigoEstado.toUpperCase().equals(CenManShared.getManUpPersonalState())) throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelMaintenanceAction"),-100L);
				}
			}
		    
            // From here each request field is copied onto the new template. A null request value
            // becomes SQL null through the matching setNull call and never a default.
            if(null == dateFecGenOt){
            	pCenmanEmPlantillas.setNullFecGenOt();
            } else {
            	pCenmanEmPlantillas.setFecGenOt(new java.sql.Date(dateFecGenOt.getTime()));
            }
			
            // The technical/legal flag arrives as a number: 0 maps to false and any other value to
            // true, so 2 is stored as true.
            if(null == loFlgTecLegal){
            	pCenmanEmPlantillas.setNullFlgTecLegal();
            } else {
            	if (loFlgTecLegal == 0){
            		pCenmanEmPlantillas.setFlgTecLegal(false);
            	}else{
            		pCenmanEmPlantillas.setFlgTecLegal(true);
            	}
            }
            	
            if(null == loIdSecuencialInventario){
            	pCenmanEmPlantillas.setNullIdSecuencialInventario();
            } else {
            	pCenmanEmPlantillas.setIdSecuencialInventario(loIdSecuencialInventario);
            }
            
            if(null == loDiasMaxInicio){
            	pCenmanEmPlantillas.setNullDiasMaxInicio();
            } else {
            	pCenmanEmPlantillas.setDiasMaxInicio(loDiasMaxInicio);
            }
            
            // The new version starts in the state given by getEmActiveStateMaintenanceAction,
            // whatever state the source had.
            strCodEstado = CenManShared.getEmActiveStateMaintenanceAction();
            pCenmanEmPlantillas.setCodEstado(strCodEstado);
            	
            // Dates are converted to java.sql.Date from their millisecond value before being set.
            if(null == dateFecEntVigor){
            	pCenmanEmPlantillas.setNullFecEntVigor();
            } else {
            	pCenmanEmPlantillas.setFecEntVigor(new java.sql.Date(dateFecEntVigor.getTime()));
            }
            if(null == strCodServEjec){
            	pCenmanEmPlantillas.setNullCodServEjec();
            } else {
            	pCenmanEmPlantillas.setCodServEjec(strCodServEjec);
            }
            if(null == strDesTrabajo){
            	pCenmanEmPlantillas.setNullDesTrabajo();
            } else {
            	pCenmanEmPlantillas.setDesTrabajo(strDesTrabajo);
            }
            
            if(null == loIdSecuencialElementos){
            	pCenmanEmPlantillas.setNullIdSecuencialElementos();
            } else {
            	pCenmanEmPlantillas.setIdSecuencialElementos(loIdSecuencialElementos);
            }
            
            if(null == loIdAgrupacion){
            	pCenmanEmPlantillas.setNullIdAgrupacion();
            } else {
            	pCenmanEmPlantillas.setIdAgrupacion(loIdAgrupacion);
            }
            
            if(null == loDiasMaxFinal){
            	pCenmanEmPlantillas.setNullDiasMaxFinal();
            } else {
            	pCenmanEmPlantillas.setDiasMaxFinal(loDiasMaxFinal);
            }
            
            if(null == loDiasRetrRoj){
            	pCenmanEmPlantillas.setNullDiasRetrRoj();
            } else {
            	pCenmanEmPlantillas.setDiasRetrRoj(loDiasRetrRoj);
            }
            
            if(null == strCodAccionMto){
            	pCenmanEmPlantillas.setNullCodAccionMto();
            } else {
            	pCenmanEmPlantillas.setCodAccionMto(strCodAccionMto);
            }
            
            if(null == strObservaciones){
            	pCenmanEmPlantillas.setNullObservaciones();
            } else {
            	pCenmanEmPlantillas.setObservaciones(strObservaciones);
            }
            if(null == loCodContratista){
            	pCenmanEmPlantillas.setNullCodContratista();
            } else {
            	pCenmanEmPlantillas.setCodContratista(loCodContratista);
            }
            if(null == dateFecVencimiento){
            	pCenmanEmPlantillas.setNullFecVencimiento();
            } else {
            	pCenmanEmPlantillas.setFecVencimiento(new java.sql.Date(dateFecVencimiento.getTime()));
            }
            if(null == loIdReglamento){
            	pCenmanEmPlantillas.setNullIdReglamento();
            } else {
            	pCenmanEmPlantillas.setIdReglamento(loIdReglamento);
            }
            if(null == loIdTipoTbjo){
            	pCenmanEmPlantillas.setNullIdTipoTbjo();
            } else {
            	pCenmanEmPlantillas.setIdTipoTbjo(loIdTipoTbjo);
            }
            if(null == strFlgCarencia){
            	pCenmanEmPlantillas.setNullFlgCarencia();
            } else {
            	pCenmanEmPlantillas.setFlgCarencia(strFlgCarencia);
            }
            if(null == doHrsDuracion){
            	pCenmanEmPlantillas.setNullHrsDuracion();
            } else {
            	pCenmanEmPlantillas.setHrsDuracion(doHrsDuracion);
            }
            // The discharge flag follows the same numeric rule: 0 is false and any other value is
            // true.
            if(null == loFlgDescargo){
            	pCenmanEmPlantillas.setNullFlgDescargo();
            } else {
            	if (loFlgDescargo == 0){
            		pCenmanEmPlantillas.setFlgDescargo(false);
            	}else{
            		pCenmanEmPlantillas.setFlgDescargo(true);
            	}
            }
            if(null == strCodPrioridad){
            	pCenmanEmPlantillas.setNullCodPrioridad();
            } else {
            	pCenmanEmPlantillas.setCodPrioridad(strCodPrioridad);
            }
            if(null == dateFecProximaGen){
            	pCenmanEmPlantillas.setNullFecProximaGen();
            } else {
            	pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecProximaGen.getTime()));
            }
            if(null == dateFecLimiteGen){
            	pCenmanEmPlantillas.setNullFecLimiteGen();
            } else {
            	pCenmanEmPlantillas.setFecLimiteGen(new java.sql.Date(dateFecLimiteGen.getTime()));
            }
            if(null == strTipoAislam){
            	pCenmanEmPlantillas.setNullTipoAislam();
            } else {
            	pCenmanEmPlantillas.setTipoAislam(strTipoAislam);
            }
            if(null == strCodCondicOp){
            	pCenmanEmPlantillas.setNullCodCondicOp();
            } else {
            	pCenmanEmPlantillas.setCodCondicOp(strCodCondicOp);
            }
            if(null == strTipoActualiz){
            	pCenmanEmPlantillas.setNullTipoActualiz();
            } else {
            	pCenmanEmPlantillas.setTipoActualiz(strTipoActualiz);
            }
            if(null == loIdPedido){
            	pCenmanEmPlantillas.setNullIdPedido();
            } else {
            	pCenmanEmPlantillas.setIdPedido(loIdPedido);
            }
            if(null == loIdResponsable){
            	pCenmanEmPlantillas.setNullIdResponsable();
            } else {
            	pCenmanEmPlantillas.setIdResponsable(loIdResponsable);
            }
            if(null == strCodEquipoTbjo){
            	pCenmanEmPlantillas.setNullCodEquipoTbjo();
            } else {
            	pCenmanEmPlantillas.setCodEquipoTbjo(strCodEquipoTbjo);
            }
            if(null == loIdGrupoRelac){
            	pCenmanEmPlantillas.setNullIdGrupoRelac();
            } else {
            	pCenmanEmPlantillas.setIdGrupoRelac(loIdGrupoRelac);
            }
            if(null == loDiasRetrAma){
            	pCenmanEmPlantillas.setNullDiasRetrAma();
            } else {
            	pCenmanEmPlantillas.setDiasRetrAma(loDiasRetrAma);
            }
            if(null == strCodGrupoTec){
            	pCenmanEmPlantillas.setNullCodGrupoTec();
            } else {
            	pCenmanEmPlantillas.setCodGrupoTec(strCodGrupoTec);
            }
            if(null == strDesTrabajoX){
            	pCenmanEmPlantillas.setNullDesTrabajoX();
            } else {
            	pCenmanEmPlantillas.setDesTrabajoX(strDesTrabajoX);
            }
            if(null == loIdCondicGen){
            	pCenmanEmPlantillas.setNullIdCondicGen();
            } else {
            	pCenmanEmPlantillas.setIdCondicGen(loIdCondicGen);
            }
            if(null == loNumTarea){
            	pCenmanEmPlantillas.setNullNumTarea();
            } else {
            	pCenmanEmPlantillas.setNumTarea(loNumTarea);
            }
            if(null == loDiasAdelanto){
            	pCenmanEmPlantillas.setNullDiasAdelanto();
            } else {
            	pCenmanEmPlantillas.setDiasAdelanto(loDiasAdelanto);
            }
            // The management node comes from the source template when the request has none or
            // has 0. The request value is used only otherwise.
            if(null == loIdNodoGestion){
            	pCenmanEmPlantillas.setIdNodoGestion(loIdNodoGestionCopiar);
            }else if (loIdNodoGestion.longValue()==0){
            	pCenmanEmPlantillas.setIdNodoGestion(loIdNodoGestionCopiar);
            }else{
            	pCenmanEmPlantillas.setIdNodoGestion(loIdNodoGestion);
            }

            if(null == loIdNodoConexion){
            	pCenmanEmPlantillas.setNullIdNodoConexion();
            } else {
            	pCenmanEmPlantillas.setIdNodoConexion(loIdNodoConexion);
            }
            
            // Planta a la que pertenece si no tiene a nivel de central
            if(null == loIdAgrupacion){
            	// Looks up the central associated with the element id; a result of 0 means none
            	// was found, and 0 is stored as the plant.
            	long loCentralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos,request);
                if(0 == loCentralAssociated){
                	pCenmanEmPlantillas.setIdPlanta(0);
                }else{
                	pCenmanEmPlantillas.setIdPlanta(loCentralAssociated);
                }
            } else {
            	// A grouped template has no single element to look up, so its plant is 0.
            	pCenmanEmPlantillas.setIdPlanta(0);
            }
            
            if(null == loIdSecuencialEmpresa){
            	pCenmanEmPlantillas.setNullIdSecuencialEmpresa();
            } else {
            	pCenmanEmPlantillas.setIdSecuencialEmpresa(loIdSecuencialEmpresa);
            }
            
            if(null == strTipoActuacion){
            	pCenmanEmPlantillas.setNullTipoActuacion();
            } else {
            	pCenmanEmPlantillas.setTipoActuacion(strTipoActuacion);
            }
            
            // Physical/functional also maps 0 to false and any other number to true.
            if(null == loFlgFisicoFunc){
            	pCenmanEmPlantillas.setNullFlgFisicoFunc();
            } else {
            	if(loFlgFisicoFunc == 0){
            		pCenmanEmPlantillas.setFlgFisicoFunc(false);
            	}else{
            		pCenmanEmPlantillas.setFlgFisicoFunc(true);
            	}
            }
            
			// Each generation flag is true only when the request carries exactly one block of that
			// kind; zero blocks, or two or more, leave it false. The flags are set here, before
			// the insert, so they reach the stored row.
			int nElementSize = 0;
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenMedida(true);
			}else{
				pCenmanEmPlantillas.setFlgGenMedida(false);
			}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenContad(true);
			}else{
				pCenmanEmPlantillas.setFlgGenContad(false);
			}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenCaso(true);
			}else{
				pCenmanEmPlantillas.setFlgGenCaso(false);
			}
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenPeriod(true);
			}else{
				pCenmanEmPlantillas.setFlgGenPeriod(false);
			}
			
			if(null == booFlgInstruccSegur) {
				pCenmanEmPlantillas.setNullFlgInstruccSegur();
			} else {
				pCenmanEmPlantillas.setFlgInstruccSegur(booFlgInstruccSegur);
			} 
			if(null == booFlgOtPlan){
	            	pCenmanEmPlantillas.setNullFlgOtPlan();
            } else {
            	pCenmanEmPlantillas.setFlgOtPlan(booFlgOtPlan);
            }
			// A computed version of 0 is stored as 1, so a stored version is never 0.
			if (0 == lonNumVersion)
				pCenmanEmPlantillas.setNumVersion(1);
			else
				pCenmanEmPlantillas.setNumVersion(lonNumVersion);
            
			// An optimistic-lock value of 0 is stored as SQL null.
			if(0 == lonOptimistLock)
				pCenmanEmPlantillas.setNullOptimistLock();
			else
				pCenmanEmPlantillas.setOptimistLock(lonOptimistLock);
			// The calendar flag is true only for 1. The day type is stored only when a calendar
			// flag was sent, and a missing flag stores false.
			if(lonFlgCalendar != null) {
				pCenmanEmPlantillas.setFlgCalendar((lonFlgCalendar.longValue() == 1));
				if(lonCalendarDayType!=null)
					pCenmanEmPlantillas.setCalendarDayType(lonCalendarDayType);
			} else {
				pCenmanEmPlantillas.setFlgCalendar(false);
			}
			pCenmanEmPlantillas.setFlgNotificacion(booFlgNotificacion);
			// Calendar-per-entity follows the same rule: 1 is true, and any other value or absence
			// is false.
			if(lonFlgCalendarEntity!=null)
				pCenmanEmPlantillas.setFlgCalEntidad(lonFlgCalendarEntity.longValue() == 1);
			else
				pCenmanEmPlantillas.setFlgCalEntidad(false);
			// The source's open round moves to the new template only when its id is set and
			// positive. The source's reference is cleared in memory and saved with the source
			// update further down.
			Log.getInstance().info("AM Versionar:"+pAMVersionar.getIdPlantilla()+"-"+pAMVersionar.getCodAccionMto());
			Log.getInstance().info("ID RONDA Curso Nuevo:"+pAMVersionar.getIdOtCurso());
			if(!pAMVersionar.isNullIdOtCurso() && pAMVersionar.getIdOtCurso()>0){
				pCenmanEmPlantillas.setIdOtCurso(pAMVersionar.getIdOtCurso());
			}
			pAMVersionar.setNullIdOtCurso();
			// These flags come only from the request; values that were absent were left false or
			// null above.
			pCenmanEmPlantillas.setFlgGamaAutom(booFlgGamaAutom);
			if (strCodAtribuible!=null)
				pCenmanEmPlantillas.setCodAtribuible(strCodAtribuible);
			else
				pCenmanEmPlantillas.setNullCodAtribuible();
			pCenmanEmPlantillas.setFlgOrdenMedidas(booFlgOrdenMed);
			pCenmanEmPlantillas.setFlgSync(booSyncRonda);
			
			pCenmanEmPlantillas.setFlgCerrarRonda(booCerrarRonda);
			if (strHorProximaGen!=null)
				pCenmanEmPlantillas.setHorProximaGen(strHorProximaGen);
			else
				pCenmanEmPlantillas.setNullHorProximaGen();
			
			// The two maintenance-notice flags are true only when the request sends 1. The same
			// rule is applied again to every measure row.
			if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod())
				pCenmanEmPlantillas.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1);
			else
				pCenmanEmPlantillas.setFlgMaintNtcMod(false);
			
			if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen())
				pCenmanEmPlantillas.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1);
			else
				pCenmanEmPlantillas.setFlgMaintNtcGen(false);
			
			pCenmanEmPlantillas.setFlgLgb(booFlgLgb);
			if (strCodTipoRutina!=null)
				pCenmanEmPlantillas.setCodTipoRutina(strCodTipoRutina);
			else
				pCenmanEmPlantillas.setNullCodTipoRutina();
			
			// Shift code resolves as the request value, then the source's code, then null. The
			// shift id is always copied from the source.
			if (strCodTurno!=null) {
				pCenmanEmPlantillas.setCodTurno(strCodTurno);
			} else {
				if(pAMVersionar.isNullCodTurno())
					pCenmanEmPlantillas.setNullCodTurno();
				else
					pCenmanEmPlantillas.setCodTurno(pAMVersionar.getCodTurno());
			}
			if (pAMVersionar.isNullIdTurno())
				pCenmanEmPlantillas.setNullIdTurno();
			else
				pCenmanEmPlantillas.setIdTurno(pAMVersionar.getIdTurno());
			// The template row is stored here. Every later row that refers to the new id, and
			// every later throw that relies on rollback, comes after this insert.
			pCenmanEmPlantillas.insert(conn);
			
			// External documents are attached automatically only when the automatic-range flag is
			// on and a work type is set.
			if(!pCenmanEmPlantillas.isNullFlgGamaAutom() && pCenmanEmPlantillas.getFlgGamaAutom() && !pCenmanEmPlantillas.isNullIdTipoTbjo()){
			    CenManEmPlantillaHelper.asociarDocExt(pCenmanEmPlantillas, conn);
			}

			
			// When the new template has taken over an open round, that round is repointed first,
			// then every round still pointing at the source.
			if(!pCenmanEmPlantillas.isNullIdOtCurso() && pCenmanEmPlantillas.getIdOtCurso()>0){
				CenmanEmRondas pOT = CenmanEmRondas.read(conn, pCenmanEmPlantillas.getIdOtCurso());
				pOT.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
				pOT.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pOT.setUpdateUser(strUserId);
				pOT.setUpdateProgram(strClassName);
				pOT.update(conn);
				// The search by the source id runs after the open round has already been moved, so
				// that round is not in this list.
				List lstOts = CenmanEmRondas.search(conn, "ID_PLANTILLA = "+pAMVersionar.getIdPlantilla(), null);
				CenmanEmRondas pOtTmp = null;
				for(int i = 0; i < lstOts.size(); i++){
					pOtTmp = (CenmanEmRondas)lstOts.get(i);
					pOtTmp.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
					pOtTmp.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
					pOtTmp.setUpdateUser(strUserId);
					pOtTmp.setUpdateProgram(strClassName);
					pOtTmp.update(conn);
				}
			}
			

			
            // The source switches to the version state. With calendar shifts active, its next
            // generation date is also cleared and any rounds still on it are repointed; rounds
            // moved by the earlier loop are not found again.
            pAMVersionar.setCodEstado(CenManShared.getEmVersionStateMaintenanceAction());
			if (CenManShared.getManActivateCalendarShift()) {
				pAMVersionar.setNullFecProximaGen();
				List lstOts = CenmanEmRondas.search(conn, "ID_PLANTILLA = "+pAMVersionar.getIdPlantilla(), null);
				CenmanEmRondas pOtTmp = null;
				for(int i = 0; i < lstOts.size(); i++){
					pOtTmp = (CenmanEmRondas)lstOts.get(i);
					pOtTmp.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
					pOtTmp.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
					pOtTmp.setUpdateUser(strUserId);
					pOtTmp.setUpdateProgram(strClassName);
					pOtTmp.update(conn);
				}
			}
			pAMVersionar.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
			pAMVersionar.setUpdateUser(strUserId);
			pAMVersionar.setUpdateProgram(strClassName);
			// The source update carries the request's lock value together with the current user
			// and program.
			pAMVersionar.setOptimistLock(lonOptimistLock);
			pAMVersionar.update(conn);
			
			pAMVersionar.setCreateUser(strUserId);

            Long loIdPlantilla = null;
            // Id of the new template; it is stamped on each generation row and handed to
            // duplicarTablas.
            loIdPlantilla = new Long(pCenmanEmPlantillas.getIdPlantilla());
            
			/* Inserto las Generaciones de la ACCION_MTO */
			// Generación por medida
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getMedidaCount();
			// Measure generation is written only for exactly one measure block, matching the flag
			// stored above. A missing reference value is stored as 0.0.
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenMedida(true);
				cenmanEmAcMtoGenMedida = cenmanEmAccionMantenimientoInsertGlobal.getMedida(0);
				dateFecProxGenMedidas = cenmanEmAcMtoGenMedida.getFecProxGen();
				strOperador = cenmanEmAcMtoGenMedida.getOperador();
				loCodMedida = cenmanEmAcMtoGenMedida.getCodMedida();
				doValReferenciaMed = cenmanEmAcMtoGenMedida.getValReferencia();
				// The next generation date may not be later than the template's expiry: expiry on
				// the 10th with next generation on the 11th fails, while the 10th itself passes.
				if(null!=dateFecProxGenMedidas && dateFecProxGenMedidas.after(dateFecVencimiento)){
					throw new BusinessRuleException(resourceBundle.getString("ErrorPlantProxVenc"),-100L);
				}
				pCenmanEmPlantGenMedida = new CenmanEmPlantGenMedida();
				pCenmanEmPlantGenMedida.setIdPlantilla(loIdPlantilla);
				pCenmanEmPlantGenMedida.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenMedida.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenMedida.setUpdateUser(strUserId);
				pCenmanEmPlantGenMedida.setUpdateProgram(strClassName);
				
				if(null == dateFecProxGenMedidas){
					pCenmanEmPlantGenMedida.setNullFecProxGen();
				} else {
					pCenmanEmPlantGenMedida.setFecProxGen(new java.sql.Date(dateFecProxGenMedidas.getTime()));
				}
				if(null == strOperador){
					pCenmanEmPlantGenMedida.setNullOperador();
				} else {
					pCenmanEmPlantGenMedida.setOperador(strOperador);
				}
				if(null == loCodMedida){
					pCenmanEmPlantGenMedida.setNullCodMedida();
				} else {
					pCenmanEmPlantGenMedida.setCodMedida(loCodMedida);
				}
				if (null == doValReferenciaMed){
					pCenmanEmPlantGenMedida.setValMedida(0.0);
				}else{
					pCenmanEmPlantGenMedida.setValMedida(doValReferenciaMed);
				}
				pCenmanEmPlantGenMedida.insert(conn);
			}else{
				pCenmanEmPlantillas.setFlgGenMedida(false);
			}
			// Generación por contador
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getContadorCount();
			// Counter generation: the inhibition interval may be 0 or more, and a negative value
			// is rejected.
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenContad(true);
				cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoInsertGlobal.getContador(0);
				doValIntervalo = cenmanEmAcMtoGenContador.getValIntervalo();
				doValProxGen = cenmanEmAcMtoGenContador.getValProxGen();
				loCodContador = cenmanEmAcMtoGenContador.getCodContador();
				loValIntInhiCont = cenmanEmAcMtoGenContador.getValIntInhi();
				doValReferencia = cenmanEmAcMtoGenContador.getValReferencia();
				doDailyMeter = cenmanEmAcMtoGenContador.getDailyMeterIncrease();
				if(loValIntInhiCont!=null && loValIntInhiCont<0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhContInc"),-100L);
				}
				pCenmanEmPlantGenContador = new CenmanEmPlantGenContador();
				pCenmanEmPlantGenContador.setIdPlantilla(loIdPlantilla);
				pCenmanEmPlantGenContador.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenContador.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenContador.setUpdateUser(strUserId);
				pCenmanEmPlantGenContador.setUpdateProgram(strClassName);
				if (null == doValIntervalo){
					pCenmanEmPlantGenContador.setNullValIntervalo();
				}else{
					pCenmanEmPlantGenContador.setValIntervalo(doValIntervalo);
				}
				if (null == doValProxGen){
					pCenmanEmPlantGenContador.setNullValProxGen();
				}else{
					pCenmanEmPlantGenContador.setValProxGen(doValProxGen );				
				}	
				if (null == loCodContador){
					pCenmanEmPlantGenContador.setNullCodContador();
				}else{
					pCenmanEmPlantGenContador.setCodContador(loCodContador);
				}
				if (null == loValIntInhiCont){
					pCenmanEmPlantGenContador.setNullValIntInhi();
				}else{
					pCenmanEmPlantGenContador.setValIntInhi(loValIntInhiCont);	
				}
				if (null == doValReferencia){
					pCenmanEmPlantGenContador.setNullValReferencia();
				}else{
					pCenmanEmPlantGenContador.setValReferencia(doValReferencia);
				}
				if (null == doDailyMeter){
					pCenmanEmPlantGenContador.setNullDailyMeterIncrease();
				}else{
					// A daily meter increase is shared per counter, so every other template on the
					// same counter receives the new value. For example, if counter 7 is used by
					// templates 30 and 45, a new template 120 with increase 5.0 also sets 30 and
					// 45 to 5.0.
					pCenmanEmPlantGenContador.setDailyMeterIncrease(doDailyMeter);
					List vAmCont = CenmanEmPlantGenContador.search(conn,"COD_CONTADOR = "+pCenmanEmPlantGenContador.getCodContador()+" AND ID_PLANTILLA <> "+pCenmanEmPlantGenContador.getIdPlantilla(),null);
					if(!vAmCont.isEmpty()){
						Log.getInstance().info("Se van a actualizar "+ vAmCont.size()+" AM por contador para actualizar el Daily Meter.");
				
						long loTamCont = vAmCont.size();
						CenmanEmPlantGenContador pGenContTmp = null;
						for(int i = 0; i < loTamCont; i++){
							pGenContTmp = (CenmanEmPlantGenContador)vAmCont.get(i);
							pGenContTmp.setDailyMeterIncrease(doDailyMeter);
							pGenContTmp.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
							pGenContTmp.setUpdateUser(strUserId);
							pGenContTmp.setUpdateProgram(strClassName);
							pGenContTmp.update(conn);
						}
					}					
				}
				// Inserted after the other templates are updated; the search excluded this
				// template's id, so it is not touched twice.
				pCenmanEmPlantGenContador.insert(conn);
			}else{
				pCenmanEmPlantillas.setFlgGenContad(false);
			}
			
			// Generación por caso
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getCasoCount();
			// Case generation: the current value must be 0 or more and the generation value
			// strictly positive, so current 0 with generation 0 fails on the second check.
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenCaso(true);
				cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoInsertGlobal.getCaso(0);
				doValActualCaso = cenmanEmAcMtoGenCaso.getValActual();
				strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
				doValGenCaso = cenmanEmAcMtoGenCaso.getValGen();
				if(doValActualCaso!=null && doValActualCaso<0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValActualInc"),-100L);
				}
				if(doValGenCaso!=null && doValGenCaso<=0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionValGenInc"),-100L);
				}
				pCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();
				pCenmanEmPlantGenCaso.setIdPlantilla(loIdPlantilla);
				pCenmanEmPlantGenCaso.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenCaso.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenCaso.setUpdateUser(strUserId);
				pCenmanEmPlantGenCaso.setUpdateProgram(strClassName);
				if (null == doValActualCaso){
					pCenmanEmPlantGenCaso.setNullValActual();
				}else{
					pCenmanEmPlantGenCaso.setValActual(doValActualCaso);
				}
				if (null == strCodCaso){
					pCenmanEmPlantGenCaso.setNullCodCaso();
				}else{
					pCenmanEmPlantGenCaso.setCodCaso(strCodCaso);
				}
				if (null == doValGenCaso){
					pCenmanEmPlantGenCaso.setNullValGen();
				}else{
					pCenmanEmPlantGenCaso.setValGen(doValGenCaso);
				}
				pCenmanEmPlantGenCaso.insert(conn);
			}else{
				pCenmanEmPlantillas.setFlgGenCaso(false);
			}
			
			// Generación periódica
			nElementSize = cenmanEmAccionMantenimientoInsertGlobal.getPeriodicaCount();
			// Periodic generation: the day and hour patterns are optional and stored as null when
			// absent, and a negative inhibition interval is rejected.
			if (nElementSize == 1){
				pCenmanEmPlantillas.setFlgGenPeriod(true);
				cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoInsertGlobal.getPeriodica(0);
				dateFecReferencia = cenmanEmAcMtoGenPeriodica.getFecReferencia();
				strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
				dateFecProxGen = cenmanEmAcMtoGenPeriodica.getFecProxGen();
				loCanPeriodo = cenmanEmAcMtoGenPeriodica.getCanPeriodo();
				loValIntInhiPeriod = cenmanEmAcMtoGenPeriodica.getValIntInhi();
				
				if (cenmanEmAcMtoGenPeriodica.existsPerDia())
					strPerDia = cenmanEmAcMtoGenPeriodica.getPerDia();
				
				if (cenmanEmAcMtoGenPeriodica.existsPerHora())
					strPerHora = cenmanEmAcMtoGenPeriodica.getPerHora();
				
				if(loValIntInhiPeriod!=null && loValIntInhiPeriod<0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionIntInhPerInc"),-100L);
				}
				pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
				pCenmanEmPlantGenPeriod.setIdPlantilla(loIdPlantilla);
				pCenmanEmPlantGenPeriod.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenPeriod.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantGenPeriod.setUpdateUser(strUserId);
				pCenmanEmPlantGenPeriod.setUpdateProgram(strClassName);
				if(null == dateFecReferencia){
					pCenmanEmPlantGenPeriod.setNullFecReferencia();
				} else {
					pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(dateFecReferencia.getTime()));
				}
				if(null == strUndPeriodo){
					pCenmanEmPlantGenPeriod.setNullUndPeriodo();
				} else {
					pCenmanEmPlantGenPeriod.setUndPeriodo(strUndPeriodo);
				}
				if(null == dateFecProxGen){
					pCenmanEmPlantGenPeriod.setNullFecProxGen();
				} else {
					pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecProxGen.getTime()));
				}
				if(null == loCanPeriodo){
					pCenmanEmPlantGenPeriod.setNullCanPeriodo();
				} else {
					pCenmanEmPlantGenPeriod.setCanPeriodo(loCanPeriodo);
				}
				if(null == loValIntInhiPeriod){
					pCenmanEmPlantGenPeriod.setNullValIntInhi();
				} else {
					pCenmanEmPlantGenPeriod.setValIntInhi(loValIntInhiPeriod);
				}
				if(null == strPerDia){
					pCenmanEmPlantGenPeriod.setNullPerDia();
				} else {
					pCenmanEmPlantGenPeriod.setPerDia(strPerDia);
				}
				if(null == strPerHora){
					pCenmanEmPlantGenPeriod.setNullPerHora();
				} else {
					pCenmanEmPlantGenPeriod.setPerHora(strPerHora);
				}
				pCenmanEmPlantGenPeriod.insert(conn);
			}else{
				pCenmanEmPlantillas.setFlgGenPeriod(false);
			}
			
			CenmanEmPlantCorreos pAmCorreo = null;
			// One e-mail row is added per node. Each node can carry an address id, a group id,
			// both or neither, and a missing id is stored as null.
			for(int i=0;i< cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodoCount();i++) {
				nodoEmail =	cenmanEmAccionMantenimientoInsertGlobal.getEmail().getNodo(i);
				pAmCorreo = new CenmanEmPlantCorreos();
				pAmCorreo.newId(conn);
				pAmCorreo.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
				if (nodoEmail.getIdCorreoElectronico() != null)
					pAmCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
				else
					pAmCorreo.setNullIdCorreoElectronico();
				if (nodoEmail.getIdCorreoGrupo() != null)
					pAmCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
				else
					pAmCorreo.setNullIdCorreoGrupo();
				pAmCorreo.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAmCorreo.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAmCorreo.setUpdateProgram(strClassName);
				pAmCorreo.setUpdateUser(strUserId);
				pAmCorreo.insert(conn);
			}
			
			CenmanEmPlantMedidas pAcMtoMedidas = null;
			// Each measure in the list becomes a row of the new template. Absent alarm, flag and
			// order values are stored as null, while A1 to A3 default to false and are true only
			// for 1.
			listaMedidas = cenmanEmAccionMantenimientoInsertGlobal.getListaMedidas();
			int numMedida = listaMedidas.getAmMedidaCount();
			for(int i=0;i<numMedida;i++){
				amMedida = listaMedidas.getAmMedida(i);
				pAcMtoMedidas = new CenmanEmPlantMedidas();
				pAcMtoMedidas.newId(conn);
				pAcMtoMedidas.setIdPlantilla(loIdPlantilla);
				pAcMtoMedidas.setCodMedida(amMedida.getCodMedida());
				if (amMedida.getAlarma3() != null)
					pAcMtoMedidas.setAlarma3(amMedida.getAlarma3());
				else
					pAcMtoMedidas.setNullAlarma3();
				if (amMedida.getAlarmaInf() != null)
					pAcMtoMedidas.setAlarmaInf(amMedida.getAlarmaInf());
				else
					pAcMtoMedidas.setNullAlarmaInf();
				if (amMedida.getAlarmaSup() != null)
					pAcMtoMedidas.setAlarmaSup(amMedida.getAlarmaSup());
				else
					pAcMtoMedidas.setNullAlarmaSup();
				if (amMedida.getFlgGeneral() != null)
					pAcMtoMedidas.setFlgGeneral(amMedida.getFlgGeneral());
				else
					pAcMtoMedidas.setNullFlgGeneral();
				if (amMedida.getFlgManual() != null)
					pAcMtoMedidas.setFlgManual(amMedida.getFlgManual());
				else
					pAcMtoMedidas.setNullFlgManual();
				if (amMedida.getFlgParada() != null)
					pAcMtoMedidas.setFlgParada(amMedida.getFlgParada());
				else
					pAcMtoMedidas.setNullFlgParada();
				if (amMedida.getFlgMarcha() != null)
					pAcMtoMedidas.setFlgMarcha(amMedida.getFlgMarcha()); 
				else
					pAcMtoMedidas.setNullFlgMarcha();
				if (amMedida.getOrden() != null)
					pAcMtoMedidas.setOrden(amMedida.getOrden());
				else
					pAcMtoMedidas.setNullOrden();
				if(amMedida.existsFlgA1())
					pAcMtoMedidas.setFlgA1(amMedida.getFlgA1().longValue()==1);
				else
					pAcMtoMedidas.setFlgA1(false);
				if(amMedida.existsFlgA2())
					pAcMtoMedidas.setFlgA2(amMedida.getFlgA2().longValue()==1);
				else
					pAcMtoMedidas.setFlgA2(false);
				if(amMedida.existsFlgA3())
					pAcMtoMedidas.setFlgA3(amMedida.getFlgA3().longValue()==1);
				else
					pAcMtoMedidas.setFlgA3(false);
				// The header's two maintenance-notice flags are repeated on every measure row with
				// the same 1-means-true rule.
				if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod()) {
					pAcMtoMedidas.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1);
				} else {
					pAcMtoMedidas.setFlgMaintNtcMod(false);
				}
				if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen()) {
					pAcMtoMedidas.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1);
				} else {
					pAcMtoMedidas.setFlgMaintNtcGen(false);
				}
				pAcMtoMedidas.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAcMtoMedidas.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pAcMtoMedidas.setUpdateProgram(strClassName);
				pAcMtoMedidas.setUpdateUser(strUserId);
				pAcMtoMedidas.insert(conn);
			}
			
			CenmanEmPlantTareasRutina pAmTarRut = null;
			// Routine tasks are inserted in request order. Code, description, type and order are
			// always set; document, task, comments and unit are set only when present.
			for(int k=0;k< cenmanEmListaTareas.getTareasRutCount();k++) {
				amTareas = cenmanEmListaTareas.getTareasRut(k);
				pAmTarRut = new CenmanEmPlantTareasRutina();
				pAmTarRut.newId(conn);
				pAmTarRut.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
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
			// At least one generation kind (periodic, case, counter or measure) is required; with
			// none, the throw rolls back every row inserted so far.
			if((!pCenmanEmPlantillas.getFlgGenPeriod()) && (!pCenmanEmPlantillas.getFlgGenCaso()) && (!pCenmanEmPlantillas.getFlgGenContad()) && (!pCenmanEmPlantillas.getFlgGenMedida())){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCoMeCaPeNotExits"),-100L);
			}
			// An update type equal to the fixes code or the repeat code, compared
			// case-insensitively, may not combine with case, counter or measure generation, so
			// only periodic remains. The error message depends on whether the work type is the
			// round type.
			if( ( strTipoActualiz.equalsIgnoreCase(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()) || strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode()) )
				&& ( (pCenmanEmPlantillas.getFlgGenCaso() || pCenmanEmPlantillas.getFlgGenContad()) || pCenmanEmPlantillas.getFlgGenMedida() ) ){
	        	
				if(pCenmanEmPlantillas.getIdTipoTbjo()==CenManShared.getTipoTbjoRonda())
					throw new BusinessRuleException(resourceBundle.getString("ErrorTemplateTipoActModGenInc"),-100L);
				else
					throw new BusinessRuleException(resourceBundle.getString("ErrorRoutineTipoActModGenInc"),-100L);
			}
			// A grouped template may use only periodic or case generation; counter or measure
			// generation is rejected.
			if(loIdAgrupacion!=null){
				if(pCenmanEmPlantillas.getFlgGenContad() || pCenmanEmPlantillas.getFlgGenMedida()){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActAgrupConMedInc"),-100L);
				}
			}

			CenmanEmPlantGenPeriod pAMVerPeriod = new CenmanEmPlantGenPeriod();
			Vector vAMVerPeriod = new Vector();
			// With calendar shifts active, the source's first periodic generation row has its next
			// generation date cleared and is saved.
			if (CenManShared.getManActivateCalendarShift()) {
				vAMVerPeriod = CenmanEmPlantGenPeriod.search(conn, _STRPLANTILLA+pAMVersionar.getIdPlantilla()+"'",null);
				if (!vAMVerPeriod.isEmpty()) {
					pAMVerPeriod = (CenmanEmPlantGenPeriod)vAMVerPeriod.get(0);
				}
				pAMVerPeriod.setNullFecProxGen();
				pAMVerPeriod.update(conn);
			}
			
		// The result exposes only the new template id under the action-maintenance element.
		rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
		rCenmanEmAccionMantenimiento.setIdActionmaintenance(new Long(pCenmanEmPlantillas.getIdPlantilla()));
		result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
		
			// Associated templates are revisited only when the source was flagged as having them.
			if(boFlgAsociadas){
				actualizaAsociadas(conn,pCenmanEmPlantillas,pAMVersionar,strUserId,pCenmanEmPlantGenPeriod,pCenmanEmPlantGenCaso,resourceBundle,cenmanEmAccionMantenimientoInsertGlobal);
			}
		
		// Runs last, inside the same transaction, so its copied documents and moved activities are
		// rolled back with everything else if it fails.
		duplicarTablas(conn, loIdAmVersionar, loIdPlantilla, strUserId, strClassName);
		
		conn.commit();
		return result;
		}catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}finally{
				//revert the working area.
			conn.rollback();

			// The connection returns to the pool on every path. The rollback just before it has
			// nothing left to undo after a successful commit and discards the uncommitted work
			// otherwise.
			Pool.getInstance().freeConnection(DB_PROFILE, strClassName, conn);
		}
	}


	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: A'B becomes
	 * A''B. A null stays null, and string concatenation then writes it as the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Acts only when the new template's task number is 0. A difference in a shared field sets the
	 * flag that tells the version helper to update associated versions; a difference only in the
	 * non-shared fields leaves it false. The helper is called either way.
	 */
	private void actualizaAsociadas(Connection conn,CenmanEmPlantillas pCenmanEmPlantillas,
				CenmanEmPlantillas pAMVersionar, String strUserId,CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
				CenmanEmPlantGenCaso pCenmanEmPlantGenCaso,ResourceBundle resourceBundle,
				ICenmanEmAccionMantenimientoInsertRequest.InsertGlobal cenmanEmAccionMantenimientoInsertGlobal)
		throws	SQLException, GcgcCorruptedRegisterException, BusinessRuleException, InvalidRequest, InvalidResult, 
				MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException {

		String strClassName = this.getClass().getName();
		long lonNumTarea =0l;
		long loNumVersion = 1;
		// The version count starts from the new template's stored version, or 1 when that is null.
		loNumVersion = pCenmanEmPlantillas.getNumVersion();
		if (pCenmanEmPlantillas.isNullNumVersion()){
			loNumVersion = 1;
		}else{
			loNumVersion = pCenmanEmPlantillas.getNumVersion();
		}
		lonNumTarea=pCenmanEmPlantillas.getNumTarea();

		CenmanEmPlantGenPeriod pAMVerPeriod = new CenmanEmPlantGenPeriod();
		Vector vAMVerPeriod = new Vector();
		// Chooses the period row to compare against: with calendar shifts active, the source's
		// first period row, otherwise the first period row stored for the new template. When none
		// is found, the empty entity created above is kept.
		if (CenManShared.getManActivateCalendarShift()) {
			vAMVerPeriod = CenmanEmPlantGenPeriod.search(conn, _STRPLANTILLA+pAMVersionar.getIdPlantilla()+"'",null);
			if (!vAMVerPeriod.isEmpty()) {
				pAMVerPeriod = (CenmanEmPlantGenPeriod)vAMVerPeriod.get(0);
			}
		}else{
			vAMVerPeriod = CenmanEmPlantGenPeriod.search(conn, "ID_PLANTILLA = '"+pCenmanEmPlantillas.getIdPlantilla()+"'",null);
			if (!vAMVerPeriod.isEmpty()) {
				pAMVerPeriod = (CenmanEmPlantGenPeriod)vAMVerPeriod.get(0);
			}
		}

		CenmanEmPlantGenCaso pAMVerCaso = null;
		// The case row is looked up by the new template's id, and the first match is used.
		List vAMVerCaso = CenmanEmPlantGenCaso.search(conn, _STRPLANTILLA+pCenmanEmPlantillas.getIdPlantilla()+"'",null);
		if (!vAMVerCaso.isEmpty()) {
			pAMVerCaso = (CenmanEmPlantGenCaso)vAMVerCaso.get(0);
		}
		boolean actualizarVersionAsociadas = false;
		if(lonNumTarea == 0){
			//Compara los campos del AM con el AM versionar.
			if(camposComunes(pCenmanEmPlantillas,pAMVersionar,pCenmanEmPlantGenPeriod,pAMVerPeriod,
								pCenmanEmPlantGenCaso,pAMVerCaso)){
				// When a shared field differs, the period row is saved; under calendar shifts
				// camposComunes has just cleared its next generation date in memory.
				pAMVerPeriod.update(conn);
				loNumVersion = loNumVersion + 1;
				actualizarVersionAsociadas = true;
				
			}else if(camposNoComunes(pCenmanEmPlantillas,pAMVersionar)){
				loNumVersion = loNumVersion + 1;
				actualizarVersionAsociadas = false;
			}
			// The helper receives the request, the new template and the flag computed above.
			CenmanEmPlantillaVersionHelper.updateAssociatedVersion(conn, cenmanEmAccionMantenimientoInsertGlobal,
					pCenmanEmPlantillas, strUserId, resourceBundle, actualizarVersionAsociadas, strClassName);	
		}
	}




	/**
	 * Returns true when any shared field differs between the new template and the source, and
	 * false when all match. Nullable fields are first read into locals, with -1 for numbers, false
	 * for flags and empty string for text when null. Two nulls therefore match, and null against a
	 * real value differs. Under calendar shifts it also clears the next generation date on the
	 * given period row, which the caller may then save.
	 */
	private boolean camposComunes(CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantillas pAMVersionar,
			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantGenPeriod pAMVerPeriod,
			CenmanEmPlantGenCaso pCenmanEmPlantGenCaso, CenmanEmPlantGenCaso pAMVerCaso)
			throws CenBusinessRuleException {

		// -1 marks a null grouping: both null gives -1 and -1, which match, while null against
		// grouping 8 gives -1 and 8, which differ.
		long loIdAgrupacion = -1;
		long loIdAgrupacionV = -1;

		if(!pCenmanEmPlantillas.isNullIdAgrupacion())
			loIdAgrupacion = pCenmanEmPlantillas.getIdAgrupacion();
		if(!pAMVersionar.isNullIdAgrupacion())
			loIdAgrupacionV = pAMVersionar.getIdAgrupacion();


		long loIdSecuencialInventario = -1;
		long loIdSecuencualInventarioV = -1;
		if(!pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
			loIdSecuencialInventario = pCenmanEmPlantillas.getIdSecuencialInventario();
		}
		if(!pAMVersionar.isNullIdSecuencialInventario()) {
			loIdSecuencualInventarioV = pAMVersionar.getIdSecuencialInventario();
		}


		long loIdSecuencialElementos = -1;
		long loIdSecuencualElementosV = -1;

		if(!pCenmanEmPlantillas.isNullIdSecuencialElementos())
			loIdSecuencialElementos = pCenmanEmPlantillas.getIdSecuencialElementos();
		if(!pAMVersionar.isNullIdSecuencialElementos()) {
			loIdSecuencualElementosV = pAMVersionar.getIdSecuencialElementos();
		}


		boolean bloFlgInstruccSegur = false;
		boolean bloFlgInstruccSegurV = false;
		if(!pCenmanEmPlantillas.isNullFlgInstruccSegur())
			bloFlgInstruccSegur = pCenmanEmPlantillas.getFlgInstruccSegur();
		if(!pAMVersionar.isNullFlgInstruccSegur())
			bloFlgInstruccSegurV = pAMVersionar.getFlgInstruccSegur();

		
		boolean boFlgGenPeriod = false;
		boolean boFlgGenPeriodV = false;
		if(!pCenmanEmPlantillas.isNullFlgGenPeriod())
			boFlgGenPeriod = pCenmanEmPlantillas.getFlgGenPeriod();
		if(!pAMVersionar.isNullFlgGenPeriod())
			boFlgGenPeriodV = pAMVersionar.getFlgGenPeriod();

		
		// The limit, OT generation, next generation, reference and next period dates are compared
		// null-aware: they match when both are null or both are equal.
		Date daFecLimiteGen = null;
		Date daFecLimiteGenV = null;
		if(!pCenmanEmPlantillas.isNullFecLimiteGen())
			daFecLimiteGen = pCenmanEmPlantillas.getFecLimiteGen();
		if(!pAMVersionar.isNullFecLimiteGen())
			daFecLimiteGenV = pAMVersionar.getFecLimiteGen();

		
		// Days in advance is compared as a Double with equals: null on both sides gives -1.0 and
		// -1.0, which match, while null against 0 gives -1.0 and 0.0, which differ.
		double doDiasAdelanto = -1;
		double doDiasAdelantoV = -1;
		if(!pCenmanEmPlantillas.isNullDiasAdelanto())
			doDiasAdelanto = pCenmanEmPlantillas.getDiasAdelanto();
		if(!pAMVersionar.isNullDiasAdelanto())
			doDiasAdelantoV = pAMVersionar.getDiasAdelanto();

		
		Date daFecProximaGen = null;
		Date daFecProximaGenV = null;
		if(!pCenmanEmPlantillas.isNullFecProximaGen())
			daFecProximaGen = pCenmanEmPlantillas.getFecProximaGen();
		if(!pAMVersionar.isNullFecProximaGen())
			daFecProximaGenV = pAMVersionar.getFecProximaGen();

		
		boolean boFlgCalendar = false;
		boolean boFlgCalendarV = false;
		if(!pCenmanEmPlantillas.isNullFlgCalendar())
			boFlgCalendar = pCenmanEmPlantillas.getFlgCalendar();
		if(!pAMVersionar.isNullFlgCalendar())
			boFlgCalendarV = pAMVersionar.getFlgCalendar();

		long loCalendarDayType = -1;
		long loCalendarDayTypeV = -1;
		if(!pCenmanEmPlantillas.isNullCalendarDayType())
			loCalendarDayType = pCenmanEmPlantillas.getCalendarDayType();
		if(!pAMVersionar.isNullCalendarDayType())
			loCalendarDayTypeV = pAMVersionar.getCalendarDayType();
		
		Date daFecGenOt = null;
		Date daFecGenOtV = null;
		if(!pCenmanEmPlantillas.isNullFecGenOt())
			daFecGenOt = pCenmanEmPlantillas.getFecGenOt();
		if(!pAMVersionar.isNullFecGenOt())
			daFecGenOtV = pAMVersionar.getFecGenOt();

		Date daFecProxGen = null;
		Date daFecProxGenV = null;
		long loValIntInhi = -1;
		long loValIntInhiV = -1;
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
		// Period fields are read only when both period rows are given; if either is null, every
		// period local keeps its placeholder and the two sides compare equal.
		if(pCenmanEmPlantGenPeriod!=null && pAMVerPeriod!=null){
			if(!pCenmanEmPlantGenPeriod.isNullFecProxGen())
				daFecProxGen = pCenmanEmPlantGenPeriod.getFecProxGen();
			if(!pAMVerPeriod.isNullFecProxGen())
				daFecProxGenV = pAMVerPeriod.getFecProxGen();
			// Under calendar shifts the comparison side's next generation date is treated as null
			// and cleared on the entity, so it matches only when the new template's date is also
			// null.
			if (CenManShared.getManActivateCalendarShift()) {
					daFecProxGenV = null;
					pAMVerPeriod.setNullFecProxGen();
			}

			if(!pCenmanEmPlantGenPeriod.isNullValIntInhi())
				loValIntInhi = pCenmanEmPlantGenPeriod.getValIntInhi();
			if(!pAMVerPeriod.isNullValIntInhi())
				loValIntInhiV = pAMVerPeriod.getValIntInhi();

			if(!pCenmanEmPlantGenPeriod.isNullFecReferencia())
				daFechReferencia = pCenmanEmPlantGenPeriod.getFecReferencia();
			if(!pAMVerPeriod.isNullFecReferencia())
				daFechReferenciaV = pAMVerPeriod.getFecReferencia();

			if(!pCenmanEmPlantGenPeriod.isNullCanPeriodo())
				loCanPeriod = pCenmanEmPlantGenPeriod.getCanPeriodo();
			if(!pAMVerPeriod.isNullCanPeriodo())
				loCanPeriodV = pAMVerPeriod.getCanPeriodo();
			if(!pCenmanEmPlantGenPeriod.isNullUndPeriodo())
				sUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();
			if(!pAMVerPeriod.isNullUndPeriodo())
				sUndPeriodV = pAMVerPeriod.getUndPeriodo();
			if(!pCenmanEmPlantGenPeriod.isNullPerDia()) {
				sPerDia = pCenmanEmPlantGenPeriod.getPerDia();
			}
			if(!pAMVerPeriod.isNullPerDia()) {
				sPerDiaV = pAMVerPeriod.getPerDia();
			}
			if(!pCenmanEmPlantGenPeriod.isNullPerHora()) {
				sPerHora = pCenmanEmPlantGenPeriod.getPerHora();
			}
			if(!pAMVerPeriod.isNullPerHora()) {
				sPerHoraV = pAMVerPeriod.getPerHora();
			}
			
		}

		double doValActual = -1;
		double doValActualV = -1;
		String sCodCaso = "";
		String sCodCasoV = "";
		double doValGen = -1;
		double doValGenV = -1;
		// Case fields are read only when both case rows are given; otherwise they keep their
		// placeholders and compare equal.
		if(pCenmanEmPlantGenCaso!=null && pAMVerCaso!=null){
			if(!pCenmanEmPlantGenCaso.isNullValActual())
				doValActual = pCenmanEmPlantGenCaso.getValActual();
			if(!pAMVerCaso.isNullValActual())
				doValActualV = pAMVerCaso.getValActual();
			if(!pCenmanEmPlantGenCaso.isNullCodCaso())
				sCodCaso = pCenmanEmPlantGenCaso.getCodCaso();
			if(!pAMVerCaso.isNullCodCaso())
				sCodCasoV = pAMVerCaso.getCodCaso();
			if(!pCenmanEmPlantGenCaso.isNullValGen())
				doValGen = pCenmanEmPlantGenCaso.getValGen();
			if(!pAMVerCaso.isNullValGen())
				doValGenV = pAMVerCaso.getValGen();
		}
		long loCodContratista = -1;
		long loCodContratistaV= -1;
		if(!pCenmanEmPlantillas.isNullCodContratista())
			loCodContratista = pCenmanEmPlantillas.getCodContratista();
		if(!pAMVersionar.isNullCodContratista())
			loCodContratistaV = pAMVersionar.getCodContratista();

		long loIdPedido = -1;
		long loIdPedidoV = -1;
		if(!pCenmanEmPlantillas.isNullIdPedido())
			loIdPedido = pCenmanEmPlantillas.getIdPedido();
		if(!pAMVersionar.isNullIdPedido())
			loIdPedidoV = pAMVersionar.getIdPedido();

		String sObservaciones = "";
		String sObservacionesV = "";
		if(!pCenmanEmPlantillas.isNullObservaciones())
			sObservaciones = pCenmanEmPlantillas.getObservaciones();
		if(!pAMVersionar.isNullObservaciones())
			sObservacionesV = pAMVersionar.getObservaciones();

		long loDiasRetrAma = -1;
		long loDiasRetrAmaV = -1;
		if(!pCenmanEmPlantillas.isNullDiasRetrAma())
			loDiasRetrAma = pCenmanEmPlantillas.getDiasRetrAma();
		if(!pAMVersionar.isNullDiasRetrAma())
			loDiasRetrAmaV = pAMVersionar.getDiasRetrAma();

		long loDiasRetrRoj = -1;
		long loDiasRetrRojV = -1;
		if(!pCenmanEmPlantillas.isNullDiasRetrRoj())
			loDiasRetrRoj = pCenmanEmPlantillas.getDiasRetrRoj();
		if(!pAMVersionar.isNullDiasRetrRoj())
			loDiasRetrRojV = pAMVersionar.getDiasRetrRoj();

		boolean boFlgOtPlan = false;
		boolean boFlgOtPlanV = false;
		if(!pCenmanEmPlantillas.isNullFlgOtPlan())
			boFlgOtPlan = pCenmanEmPlantillas.getFlgOtPlan();
		if(!pAMVersionar.isNullFlgOtPlan())
			boFlgOtPlanV = pAMVersionar.getFlgOtPlan();

		boolean boFlgGenCaso = false;
		boolean boFglGenCasoV = false;
		if(!pCenmanEmPlantillas.isNullFlgGenCaso())
			boFlgGenCaso = pCenmanEmPlantillas.getFlgGenCaso();
		if(!pAMVersionar.isNullFlgGenCaso())
			boFglGenCasoV = pAMVersionar.getFlgGenCaso();

		// Action code, task number, condition, technical group, responsible, physical/functional,
		// priority, validity dates and update type are compared straight from the getters. The
		// remaining fields use the null-safe locals prepared above.
		if(       ( (pCenmanEmPlantillas.getCodAccionMto().equals(pAMVersionar.getCodAccionMto())) &&
				    (pCenmanEmPlantillas.getNumTarea()== pAMVersionar.getNumTarea()) &&	
				    (loIdSecuencialInventario == loIdSecuencualInventarioV) &&
				    (loIdSecuencialElementos == loIdSecuencualElementosV) &&
					(loIdAgrupacion == loIdAgrupacionV) &&
					(pCenmanEmPlantillas.getIdCondicGen() == pAMVersionar.getIdCondicGen()) &&
				    (pCenmanEmPlantillas.getCodCondicOp().equals(pAMVersionar.getCodCondicOp())) &&
				    (pCenmanEmPlantillas.getCodGrupoTec().equals(pAMVersionar.getCodGrupoTec())) &&
				    (pCenmanEmPlantillas.getIdResponsable()== pAMVersionar.getIdResponsable()) &&
				    (pCenmanEmPlantillas.getFlgFisicoFunc()== pAMVersionar.getFlgFisicoFunc()) &&
				    (pCenmanEmPlantillas.getCodPrioridad().equals(pAMVersionar.getCodPrioridad())) &&
				    (pCenmanEmPlantillas.getFecEntVigor().equals(pAMVersionar.getFecEntVigor())) &&
				    (pCenmanEmPlantillas.getFecVencimiento().equals(pAMVersionar.getFecVencimiento())) &&
				    (pCenmanEmPlantillas.getTipoActualiz().equals(pAMVersionar.getTipoActualiz())) &&
					(boFlgOtPlan == boFlgOtPlanV) &&
					(bloFlgInstruccSegur == bloFlgInstruccSegurV) &&
					(boFlgGenPeriod == boFlgGenPeriodV) &&
					(boFlgGenCaso == boFglGenCasoV) &&					
					((daFecLimiteGen == null || daFecLimiteGen.equals(daFecLimiteGenV)) && 
					(daFecLimiteGen != null || daFecLimiteGenV == null)) &&									
					(new Double(doDiasAdelanto).equals(new Double(doDiasAdelantoV))) && 					 
				    ((daFecProximaGen == null || daFecProximaGen.equals(daFecProximaGenV)) && 
				    (daFecProximaGen != null || daFecProximaGenV == null)) &&									
					(boFlgCalendar == boFlgCalendarV) &&					
					(loCalendarDayType == loCalendarDayTypeV) &&
					((daFecGenOt == null || daFecGenOt.equals(daFecGenOtV)) && 
					(daFecGenOt != null || daFecGenOtV == null)) &&									                            	
					((daFechReferencia == null || daFechReferencia.equals(daFechReferenciaV)) && 
					(daFechReferencia != null || daFechReferenciaV == null)) &&					
					(loCanPeriod == loCanPeriodV) &&					
					(sUndPeriod.equals(sUndPeriodV)) &&
					(sPerDia.equals(sPerDiaV)) &&
					(sPerHora.equals(sPerHoraV)) &&
					((daFecProxGen == null || daFecProxGen.equals(daFecProxGenV)) && 
					(daFecProxGen != null || daFecProxGenV == null)) &&					
					(loValIntInhi == loValIntInhiV) &&					
					(sCodCaso.equals(sCodCasoV)) &&					
					(new Double(doValActual).equals(new Double(doValActualV))) &&					
					(new Double(doValGen).equals(new Double(doValGenV))) &&						
					(loCodContratista == loCodContratistaV) &&					
					(loIdPedido == loIdPedidoV) &&					
					(sObservaciones.equals(sObservacionesV)) &&					
					(loDiasRetrAma == loDiasRetrAmaV) &&					
					(loDiasRetrRoj == loDiasRetrRojV)
			      )
			){
			//Todos los campos comunes son iguales
			return false;
		}
		// Reached when at least one shared field differs.
		return true;
	}

	/**
	 * Returns true when any of six fields differs: work description, executing service, work team,
	 * duration hours, discharge flag and isolation type. A null value is read as empty string, -1
	 * or false before comparing. Description and duration are compared with equals, and the three
	 * codes with ==.
	 */
	private boolean camposNoComunes(CenmanEmPlantillas pCenmanEmPlantillas,
			CenmanEmPlantillas pAMVersionar) {
		String sDesTrabajo = "";
		String sDesTrabajoV = "";
		if(!pCenmanEmPlantillas.isNullDesTrabajo())
			sDesTrabajo = pCenmanEmPlantillas.getDesTrabajo();
		if(!pAMVersionar.isNullDesTrabajo())
			sDesTrabajoV = pAMVersionar.getDesTrabajo();

		String sCodServEjec = "";
		String sCodServEjecV = "";
		if(!pCenmanEmPlantillas.isNullCodServEjec()) sCodServEjec = pCenmanEmPlantillas.getCodServEjec();
		if(!pAMVersionar.isNullCodServEjec()) sCodServEjecV = pAMVersionar.getCodServEjec();	

		String sCodEquipoTbjo = "";
		String sCodEquipoTbjoV = "";
		if(!pCenmanEmPlantillas.isNullCodEquipoTbjo()) sCodEquipoTbjo = pCenmanEmPlantillas.getCodEquipoTbjo();
		if(!pAMVersionar.isNullCodEquipoTbjo()) sCodEquipoTbjoV = pAMVersionar.getCodEquipoTbjo();	

		// A null duration on both sides gives -1.0 and -1.0, which match under Double.equals.
		double doHrsDuracion = -1;
		double doHrsDuracionV = -1;
		if(!pCenmanEmPlantillas.isNullHrsDuracion())
			doHrsDuracion = pCenmanEmPlantillas.getHrsDuracion();
		if(!pAMVersionar.isNullHrsDuracion())
			doHrsDuracionV = pAMVersionar.getHrsDuracion();

		boolean boFlgDescargo = false;
		boolean boFlgDescargoV = false;
		if(!pCenmanEmPlantillas.isNullFlgDescargo())
			boFlgDescargo = pCenmanEmPlantillas.getFlgDescargo();
		if(!pAMVersionar.isNullFlgDescargo())
			boFlgDescargoV = pAMVersionar.getFlgDescargo();

		String sTipoAislam = "";
		String sTipoAislamV = "";
		if(!pCenmanEmPlantillas.isNullTipoAislam())
			sTipoAislam = pCenmanEmPlantillas.getTipoAislam();
		if(!pAMVersionar.isNullTipoAislam())
			sTipoAislamV = pAMVersionar.getTipoAislam();

		if(   (sDesTrabajo.equals(sDesTrabajoV)) && 
			  (sCodServEjec == sCodServEjecV) &&  
			  (sCodEquipoTbjo == sCodEquipoTbjoV) &&  
			  (new Double(doHrsDuracion).equals(new Double(doHrsDuracionV))) && 
			  (boFlgDescargo == boFlgDescargoV) &&
			  (sTipoAislam == sTipoAislamV)	
		){
			//No hay que incrementar la version
			return false;
		}
		// Reached when at least one of the six fields differs; the caller then raises the version
		// without flagging associated versions.
		return true;
	}
	
	
	/**
	 * Carries the source's side tables over to the new template. External document rows are copied
	 * and the source keeps its own, while included-activity rows are moved by rewriting their
	 * template reference.
	 */
	private void duplicarTablas(Connection conn, long loIdAmVersionar, Long loIdAccionMantenimiento, String strUserId, String strClassName) throws SQLException, GcgcCorruptedRegisterException{
		//Documentación externa
		long loIdDocumento;
		long loCenIdAccionMto;
		long loIdAmDocExt;
		CenmanEmPlantDocExt pCenmanEmPlantDocExt = null;
		CenmanEmPlantDocExt pCenmanEmPlantDocExtB = null;
		// For each external document of the source, a new row is inserted with the same document
		// id and doc-ext id but the new template id.
		List vEmAcMtoDocExt = CenmanEmPlantDocExt.search(conn, "ID_PLANTILLA = '"+loIdAmVersionar+"'",null);
			if (!vEmAcMtoDocExt.isEmpty()) {
				long loTamCont = vEmAcMtoDocExt.size();
				for(int i = 0; i < loTamCont; i++){
					pCenmanEmPlantDocExtB = new CenmanEmPlantDocExt();
					pCenmanEmPlantDocExt = (CenmanEmPlantDocExt)vEmAcMtoDocExt.get(i);
					loIdDocumento = 0;
					loIdDocumento = pCenmanEmPlantDocExt.getIdDocumento();
					pCenmanEmPlantDocExtB.setIdDocumento(loIdDocumento);
					loCenIdAccionMto = 0;
					loCenIdAccionMto = pCenmanEmPlantDocExt.getCenIdAccionMto();
					// A related action id that is 0 or null is stored as null on the copy.
					if(0!=loCenIdAccionMto && !pCenmanEmPlantDocExt.isNullCenIdAccionMto()){
						pCenmanEmPlantDocExtB.setCenIdAccionMto(loCenIdAccionMto);
					}else{
						pCenmanEmPlantDocExtB.setNullCenIdAccionMto();
					}
					loIdAmDocExt = 0;
					loIdAmDocExt = pCenmanEmPlantDocExt.getIdPlantDocExt();
					pCenmanEmPlantDocExtB.setIdPlantDocExt(loIdAmDocExt);
					// newId runs after the copied fields are set and before the template id and
					// audit fields.
					pCenmanEmPlantDocExtB.newId(conn);
					pCenmanEmPlantDocExtB.setIdPlantilla(loIdAccionMantenimiento);
					pCenmanEmPlantDocExtB.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
					pCenmanEmPlantDocExtB.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
					pCenmanEmPlantDocExtB.setUpdateUser(strUserId);
					pCenmanEmPlantDocExtB.setUpdateProgram(strClassName);
					pCenmanEmPlantDocExtB.insert(conn);
			}
		}
		
		//Actividades Comprendidas
			  
		CenmanEmPlantComprendidas pCenmanEmPlantComprendidas = null;
		// Included activities are first searched by ID_PLANTILLA; rows found there are reassigned
		// to the new template rather than copied.
		List vEmActComp = CenmanEmPlantComprendidas.search(conn, "ID_PLANTILLA = '" + loIdAmVersionar + "'", null);
		if (!vEmActComp.isEmpty()) {
			long loTamCont = vEmActComp.size();
			for(int i = 0; i < loTamCont; i++){
				pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vEmActComp.get(i);
				long loIdAmComp = 0;
				loIdAmComp = pCenmanEmPlantComprendidas.getIdPlantComp();
				pCenmanEmPlantComprendidas.setIdPlantComp(loIdAmComp);
				pCenmanEmPlantComprendidas.setIdPlantilla(loIdAccionMantenimiento);
				pCenmanEmPlantComprendidas.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
				pCenmanEmPlantComprendidas.setUpdateUser(strUserId);
				pCenmanEmPlantComprendidas.setUpdateProgram(strClassName);
				pCenmanEmPlantComprendidas.update(conn);	
			}
		}else {
			// Only when no row points at the source by ID_PLANTILLA are rows searched by
			// ID_PLANT_COMP, and their ID_PLANT_COMP is repointed to the new template id.
			List vEmActCompAux = CenmanEmPlantComprendidas.search(conn, "ID_PLANT_COMP = '" + loIdAmVersionar + "'",null);
			if (!vEmActCompAux.isEmpty()) {
				long loTamCont = vEmActCompAux.size();
				for(int i = 0; i < loTamCont; i++){
					pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas)vEmActCompAux.get(i);
					pCenmanEmPlantComprendidas.setIdPlantComp(loIdAccionMantenimiento);
					pCenmanEmPlantComprendidas.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
					pCenmanEmPlantComprendidas.setUpdateUser(strUserId);
					pCenmanEmPlantComprendidas.setUpdateProgram(strClassName);
					pCenmanEmPlantComprendidas.update(conn);
				}
			}
		}
		
		
	}
}
