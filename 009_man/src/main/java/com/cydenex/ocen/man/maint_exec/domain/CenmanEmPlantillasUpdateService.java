/*
 * Updates an existing maintenance-action template and its dependent rows in one database
 * transaction, from a typed update request. executeMaintenanceBusiness reads the request fields,
 * checks business rules (location choice, amber/red delay order, generation-limit dates, the
 * referenced condition and responsible), copies the values onto the stored template, rebuilds
 * generation data through CenmanEmPlantillaUpdate, checks the resulting generation flags, and then
 * writes the template, its e-mail recipients, measurements and routine tasks before committing.
 * Any exception thrown before the commit leaves the work uncommitted, and the finally block rolls
 * back and returns the connection to the pool. VerifyViews checks request codes against a named
 * internal query, and compareValues matches a boolean generation flag to an element count.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service whose single entry point takes an update request for a maintenance-action template and
 * returns a result holding only the template id; the base class supplies the tracing service
 * contract.
 */
public class CenmanEmPlantillasUpdateService extends CenManTraceService { 
	/**
	 * Pool profile name used both to borrow and to free the connection, so the two calls must keep
	 * using the same value.
	 */
	private static final String DB_PROFILE = "dbcenman";
	
  /**
   * Works in a fixed order: validate the request, read all fields, run checks that need no writes,
   * copy values onto the template, delete and rebuild generation data, check the rebuilt
   * generation flags, write the template and its child rows, and commit. Each rule failure throws
   * a BusinessRuleException with code -100 and a localized message; because autocommit is off, the
   * throw discards every write already made in this call.
   */
  @Override
  public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException, SQLException, InvalidRequest,
 InvalidResult, GcgcCorruptedRegisterException,
  MissingMandatoryFieldException, InvalidValueFormatException,
  GcqsQuerySystemException, DeviceException {
    Connection conn = null;  
    ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;
		ICenmanEmAccionMantenimientoUpdateRequest updateRequest = null;
		// Filled only at the end with the template id; the caller receives it once the commit has
		// succeeded.
		ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl();
    // The cast assumes the caller passes an update request of this interface type; any other
    // Request subtype fails here with a ClassCastException before any database work.
    updateRequest = (ICenmanEmAccionMantenimientoUpdateRequest) request;
    // Mandatory fields are checked before any lookups, so a missing field never borrows a
    // connection.
    updateRequest.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		// Every business-rule message below is looked up in this bundle by key, using the language
		// and country of the request, so each key used must exist in the bundle for that locale.
		resourceBundle = ResourceBundle
				.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
						new Locale(request.getLanguage().getLanguageCode(),
								request.getCountry().getCountryCode()));
    CenmanEmPlantillas pCenmanEmPlantillas = null;    
    CenmanPersonal pCenmanPersonal = null;  
    GcssUser pGcssUser = null;
    CenmanEmCondicionGen pCenmanEmCondicionGen = null; 

		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;

    Long loIdPlantilla = null;
    String strDesTrabajo = null;
    Long loIdSecuencialInventario = null;    
    Long loIdSecuencialElementos = null;
    Long loIdAgrupacion = null;
    Long loFlgFisicoFunc = null;
    java.util.Date dateFecEntVigor = null;
    java.util.Date dateFecVencimiento = null;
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
    Long loCodContratista = null;
    Long loIdPedido = null;
    Long loDiasRetrAma = null;
    Long loDiasRetrRoj = null;
    Double doHrsDuracion = null;
    String strTipoActualiz = null;
    Long loDiasAdelanto = null;
    java.util.Date dateFecLimiteGen = null;
    java.util.Date dateFecProximaGen = null;
		String strObservaciones = null;
    String strTipoActuacion = null;
    Long loOptimistLock = null;    
    Boolean booFlgInstruccSegur = null;
		Long  lonFlgCalendar = null;
		Long lonCalendarDayType = null;
    // Starts at 1 but is always overwritten from the request before it is used; a value of 0 from
    // the request is later stored as 1.
    long lonNumVersion = 1;
    Boolean booFlgOTPlan = null;
    // Notification flag stays false unless the request carries a value equal to 1.
    boolean booFlgNotificacion = false;
    Long lonFlgCalendarEntity = null;
    // Default used when the request has no automatic-range element.
    boolean booFlgGamaAutom = false;
		String strCodAtribuible = null;
		// These optional booleans keep false when the request omits the element, so an omitted
		// flag clears the stored flag rather than keeping it.
		boolean booFlgOrdenMed = false;
		boolean booSyncRonda = false;
		boolean booCerrarRonda = false;
		String strHorProximaGen = null;
    boolean booFlgLgb = false;
		String strCodTipoRutina = null;
		String strCodTurno = null;
		String strPerDia = null;
		String strPerHora = null;

    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica cenmanEmPlantGenPeriodica = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Email.Nodo nodoEmail = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaMedidas cenmanEmListaMedidas = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaMedidas.AmMedida amMedida = null;
    // The measurement and routine-task lists are taken before the connection is borrowed; they are
    // processed only after the template itself has been written.
    cenmanEmListaMedidas = updateRequest.getUpdateGlobal().getListaMedidas();
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaTareasRut cenmanEmListaTareas = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaTareasRut.TareasRut amTareas = null;
    cenmanEmListaTareas = updateRequest.getUpdateGlobal().getListaTareasRut();

    // Borrowed outside the try block, so a failure to obtain a connection propagates without
    // reaching the rollback or freeing steps.
    conn = Pool.getInstance().getConnection(CenmanEmPlantillasUpdateService.DB_PROFILE, this.getClass().getName());
    try {  
			// All reads and writes below share this one transaction; nothing is visible to other
			// connections until the commit at the end.
			conn.setAutoCommit(false);

      cenmanEmAccionMantenimientoUpdateGlobal = updateRequest.getUpdateGlobal();
      cenmanEmAccionMantenimiento = cenmanEmAccionMantenimientoUpdateGlobal.getAccionMantenimiento();  

      loFlgTecLegal = cenmanEmAccionMantenimiento.getFlgTecLegal();      
      loIdSecuencialInventario = cenmanEmAccionMantenimiento.getIdSecuencialInventario(); 
      dateFecEntVigor = cenmanEmAccionMantenimiento.getFecEntVigor();     
      strCodServEjec = cenmanEmAccionMantenimiento.getCodServEjec();     
      strDesTrabajo = cenmanEmAccionMantenimiento.getDesTrabajo();        
      loIdSecuencialElementos = cenmanEmAccionMantenimiento.getIdSecuencialElementos();    
      loIdAgrupacion = cenmanEmAccionMantenimiento.getIdAgrupacion();     
      loDiasRetrRoj = cenmanEmAccionMantenimiento.getDiasRetrRoj(); 
			strObservaciones = cenmanEmAccionMantenimiento.getObservaciones();   
      loCodContratista = cenmanEmAccionMantenimiento.getCodContratista();      
      dateFecVencimiento = cenmanEmAccionMantenimiento.getFecVencimiento();       
      loIdReglamento = cenmanEmAccionMantenimiento.getIdReglamento();
      loIdTipoTbjo = cenmanEmAccionMantenimiento.getIdTipoTbjo();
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
      // The action id from the request is the primary key of the template to update; it is read
      // back from the database and used as the filter for all child tables.
      loIdPlantilla = cenmanEmAccionMantenimiento.getIdAccionMto();
      loDiasRetrAma = cenmanEmAccionMantenimiento.getDiasRetrAma(); 
			strCodGrupoTec = cenmanEmAccionMantenimiento.getCodGrupoTec(); 
			loIdCondicGen = cenmanEmAccionMantenimiento.getIdCondicGen(); 
			loDiasAdelanto = cenmanEmAccionMantenimiento.getDiasAdelanto();
			strTipoActuacion = cenmanEmAccionMantenimiento.getTipoActuacion();
			loFlgFisicoFunc = cenmanEmAccionMantenimiento.getFlgFisicoFunc();
			loOptimistLock = cenmanEmAccionMantenimiento.getOptimistLock();
      booFlgInstruccSegur = cenmanEmAccionMantenimiento.getFlgInstruccSegur();
			lonFlgCalendar =   cenmanEmAccionMantenimiento.getFlgCalendar() ;
			lonCalendarDayType =   cenmanEmAccionMantenimiento.getCalendarDayType() ;
      lonNumVersion =  cenmanEmAccionMantenimiento.getNumVersion();
      // Fields read through existsX() checks below are optional; those read directly above are
      // taken as given, possibly null.
      booFlgOTPlan = cenmanEmAccionMantenimiento.getFlgOtPlan();  
      
      // The empty branch makes this a guard: it throws only when grouping, inventory sequence and
      // element sequence are all null, i.e. no location is given at all.
      if(!((loIdAgrupacion == null) && (loIdSecuencialInventario == null) && (loIdSecuencialElementos == null))) { 
      }else{
        throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"), -100L);
      } 
      
      lonFlgCalendarEntity = cenmanEmAccionMantenimiento.getFlgCalEntidad();

      // An absent automatic-range element is stored as false.
      if (cenmanEmAccionMantenimiento.existsFlgGamaAutom())
      	booFlgGamaAutom = cenmanEmAccionMantenimiento.getFlgGamaAutom();
      else
      	booFlgGamaAutom = false;

			if (cenmanEmAccionMantenimiento.existsCodAtribuible())
				strCodAtribuible = cenmanEmAccionMantenimiento.getCodAtribuible();

			if (cenmanEmAccionMantenimiento.existsFlgOrdenMedidas())
				booFlgOrdenMed = cenmanEmAccionMantenimiento.getFlgOrdenMedidas();

			if (cenmanEmAccionMantenimiento.existsFlgSync())
				booSyncRonda = cenmanEmAccionMantenimiento.getFlgSync();

			if (cenmanEmAccionMantenimiento.existsFlgCerrarRonda())
				booCerrarRonda = cenmanEmAccionMantenimiento.getFlgCerrarRonda();

			// The next-generation hour stays null when absent and is then written as a database
			// null.
			if (cenmanEmAccionMantenimiento.existsHorProximaGen())
				strHorProximaGen = cenmanEmAccionMantenimiento.getHorProximaGen();
      
      if (cenmanEmAccionMantenimiento.existsFlgLgb())
        booFlgLgb = cenmanEmAccionMantenimiento.getFlgLgb();

			if (cenmanEmAccionMantenimiento.existsCodTipoRutina())
				strCodTipoRutina = cenmanEmAccionMantenimiento.getCodTipoRutina();

			if (cenmanEmAccionMantenimiento.existsCodTurno())
				strCodTurno = cenmanEmAccionMantenimiento.getCodTurno();

      // Day and hour periods are read only when the request has exactly one periodic element; with
      // zero or several, both stay null and the periodic row later gets null day and hour.
      if (cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount() == 1) {
        cenmanEmPlantGenPeriodica = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodica(0);  
        
				if (cenmanEmPlantGenPeriodica.existsPerDia())
					strPerDia = cenmanEmPlantGenPeriodica.getPerDia();
        
				if (cenmanEmPlantGenPeriodica.existsPerHora())
					strPerHora = cenmanEmPlantGenPeriodica.getPerHora();
      }


			// Loads the stored template; a missing row ends the update with the CantFindEntity
			// message before any field is changed.
			pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
			if (null == pCenmanEmPlantillas) {
				throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
						-100L);
			}

			// Audit fields: update date is today, user is the request user id as text, program is
			// this class name.
			pCenmanEmPlantillas.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanEmPlantillas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmPlantillas.setUpdateProgram(this.getClass().getName());

      // Periodic-element count used by the in-course check below; the variable is reused later for
      // other counts.
      int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
      // The empty branch makes this a guard: it throws only when the template has an order in
      // course, the update type equals the repeat type code, and the request has no periodic
      // element. For example, a template with an order in course, update type "repeat" and zero
      // periodic elements is rejected.
      if(pCenmanEmPlantillas.isNullIdOtCurso() || (!strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode())) || (nElementSize >= 1)) {       
      } else {
        throw new BusinessRuleException(resourceBundle.getString("ErrorAppearsOtCourseNoRep"), -100L);
      }
			
			// A discharge flag of exactly 0 combined with an isolation type is contradictory and
			// rejected; a null flag skips the check.
			if((loFlgDescargo != null) && (loFlgDescargo == 0) && (strTipoAislam != null)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionDescTipAisInc"),
						-100L);			
			}

			// Without a grouping, both inventory and element sequences are required; supplying
			// only one of them is rejected.
			if((loIdAgrupacion == null) && ((loIdSecuencialInventario == null) || (loIdSecuencialElementos == null))) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"),
						-100L);			
			}

			// Grouping excludes inventory and element sequences. Together with the check above,
			// exactly two shapes pass: grouping alone, or inventory plus element with no grouping.
			if((loIdSecuencialElementos != null || loIdSecuencialInventario != null) && (loIdAgrupacion != null)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActFisFunIdAgrupIncomp"),
						-100L);			
			}

			// Amber and red delays, when given, must be strictly positive; 0 or negative values
			// are rejected.
			if((loDiasRetrAma != null) && (loDiasRetrAma <= 0)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrAmaInc"),
						-100L);			
			}

			if((loDiasRetrRoj != null) && (loDiasRetrRoj <= 0)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojInc"),
						-100L);			
			}

			// Amber must come strictly before red: amber 5 with red 10 passes, while amber 10 with
			// red 10 or amber 12 with red 10 fails.
			if((loDiasRetrAma != null) && (loDiasRetrRoj != null) && (loDiasRetrAma >= loDiasRetrRoj)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojAmaInc"),
						-100L);			
			}

			// The generation limit date, when given, must lie within the validity window: not
			// before the entry-into-force date and not after the expiry date, with both ends
			// inclusive.
			if((dateFecLimiteGen != null) && ((dateFecLimiteGen.before(dateFecEntVigor)) || (dateFecLimiteGen.after(dateFecVencimiento)))) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActDateLimGen"),
						-100L);			
			}

			// A generation condition id, when given, must refer to an existing condition row.
			if (loIdCondicGen != null) {
				pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen);
				if (pCenmanEmCondicionGen == null) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotGenerationConditionsExits"),
					-100L);  
				}
			}

      // The responsible id is validated against one of two tables, chosen by the
      // RON_UsuariosPerfilMobile constant: value "1" means a system user, anything else means a
      // personnel record.
      if (loIdResponsable!=null) {
          if ("1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile"))) {
            pGcssUser = GcssUser.read(conn, loIdResponsable);
            if (pGcssUser == null) {
              throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits"),
              -100L);
            }
          }else{
            pCenmanPersonal = CenmanPersonal.read(conn, loIdResponsable);
            if (pCenmanPersonal == null) {
              throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits"),
              -100L);
            } else {
              // Personnel must also be in the active state; the stored state is upper-cased before
              // comparing, so case differences in the stored code do not matter.
              String strCodigoEstado = pCenmanPersonal.getCodEstado();
              if (!((strCodigoEstado.toUpperCase()).equals(CenManShared.getManUpPersonalState()))) {
                  throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelMaintenanceAction"),
                  -100L);
              }
            }
          }
			} 

			if (loIdPedido != null) {
				// Cost data linked to the order is updated through the same connection, so it is
				// rolled back together with the template if a later step fails.
				CenmanEmAcMtoContractHelper.updateCostPrADMUO(loIdPedido, loIdPlantilla, conn);
  		}
			
			// Counts rows in the included-templates table for this template; when any exist, the
			// requested generation types must match the flags already stored on the template.
			long loComprendidas = CenmanEmPlantComprendidas
					.countByCriteria(conn, 
									"ID_PLANTILLA=" + loIdPlantilla.longValue());
											
			long loComprende = CenmanEmPlantComprendidas
					.countByCriteria(conn, 
									"ID_PLANTILLA=" + loIdPlantilla.longValue());
											
											
			// Measurement generation is always compared; periodic, counter and case generation are
			// compared only when the request has at least one element of that kind. For example, a
			// stored measurement flag true with zero measurement elements gives
			// compareValues(true, 0), which is false and raises ErrorGenerationType.
			if (loComprendidas > 0 ||  loComprende > 0) {
				boolean boFlgGenContad = pCenmanEmPlantillas.getFlgGenContad();
				boolean boFlgGenPeriod = pCenmanEmPlantillas.getFlgGenPeriod();
				boolean boFlgGenMedida = pCenmanEmPlantillas.getFlgGenMedida();
				boolean boFlgGenCaso =   pCenmanEmPlantillas.getFlgGenCaso();
				nElementSize = 0;   
				boolean boErrorGeneratioType = false;   
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getMedidaCount();
				if (!compareValues(boFlgGenMedida, nElementSize)) {
					boErrorGeneratioType = true;
				} 
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
				if (nElementSize > 0) {
					if (!compareValues(boFlgGenPeriod, nElementSize)) {
						boErrorGeneratioType = true;
					}    
				} 
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getContadorCount();
				if (nElementSize > 0) {
					if (!compareValues(boFlgGenContad, nElementSize)) {
						boErrorGeneratioType = true;
					} 
				}
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();
				if (nElementSize > 0) {   
					if (!compareValues(boFlgGenCaso, nElementSize)) {
						boErrorGeneratioType = true;
					}
				}
				if (boErrorGeneratioType) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorGenerationType"),
										-100L);
				}
			}

			
      // The numeric flag maps 0 to false and every other value to true, so 2 is stored as true;
      // null clears the column.
      if (null == loFlgTecLegal) {
        pCenmanEmPlantillas.setNullFlgTecLegal();
      } else {
        if (loFlgTecLegal.longValue() == 0) {
          pCenmanEmPlantillas.setFlgTecLegal(false);
        } else {
          pCenmanEmPlantillas.setFlgTecLegal(true);
        }
      }   
      
			// From here each request value is copied with the same rule: null calls the matching
			// setNull method, any other value is set, so an omitted field clears the stored column
			// instead of keeping it.
			if (null == loIdSecuencialInventario) {
				pCenmanEmPlantillas.setNullIdSecuencialInventario();
			} else {
				pCenmanEmPlantillas.setIdSecuencialInventario(loIdSecuencialInventario);
			} 

			if (null == dateFecEntVigor) {
				pCenmanEmPlantillas.setNullFecEntVigor();
			} else {
				// Request dates are util dates; they are wrapped as SQL dates from the same
				// millisecond value before storing.
				pCenmanEmPlantillas.setFecEntVigor(new java.sql.Date(dateFecEntVigor.getTime()));
			} 

			if (null == strCodServEjec) {
				pCenmanEmPlantillas.setNullCodServEjec();
			} else {
				pCenmanEmPlantillas.setCodServEjec(strCodServEjec);
			} 

			if (null == strDesTrabajo) {
				pCenmanEmPlantillas.setNullDesTrabajo();
			} else {
				pCenmanEmPlantillas.setDesTrabajo(strDesTrabajo);
			} 

			if (null == loIdSecuencialElementos) {
				pCenmanEmPlantillas.setNullIdSecuencialElementos();
			} else {
				pCenmanEmPlantillas.setIdSecuencialElementos(loIdSecuencialElementos);
			} 

			// Without a grouping, the plant comes from the central associated with the element.
			// The earlier checks guarantee the element sequence is non-null here, so the unboxing
			// cannot fail on that value.
			if (null == loIdAgrupacion) {
				// Plant is taken from the central associated with the element
				long lo_centralAssociated = 0;
				lo_centralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(), request); 
				// A zero result stores plant 0, so in both branches the stored plant equals the id
				// returned by the lookup.
				if (0 == lo_centralAssociated) {
					pCenmanEmPlantillas.setIdPlanta(0);
				}
				else {
					pCenmanEmPlantillas.setIdPlanta(lo_centralAssociated);  
				}     			
			}
			else {
				// With a grouping the plant is always stored as 0.
				pCenmanEmPlantillas.setIdPlanta(0);  	
			}
			
			if (null == loIdAgrupacion) {
				pCenmanEmPlantillas.setNullIdAgrupacion();
			} else {
				pCenmanEmPlantillas.setIdAgrupacion(loIdAgrupacion);
			} 

			if (null == loDiasRetrRoj) {
				pCenmanEmPlantillas.setNullDiasRetrRoj();
			} else {
				pCenmanEmPlantillas.setDiasRetrRoj(loDiasRetrRoj);
			} 

			if (null == strObservaciones) {
				pCenmanEmPlantillas.setNullObservaciones();
			} else {
				pCenmanEmPlantillas.setObservaciones(strObservaciones);
			} 

			if (null == loCodContratista) {
				pCenmanEmPlantillas.setNullCodContratista();
			} else {
				pCenmanEmPlantillas.setCodContratista(loCodContratista);
			} 

			if (null == dateFecVencimiento) {
				pCenmanEmPlantillas.setNullFecVencimiento();
			} else {
				pCenmanEmPlantillas.setFecVencimiento(new java.sql.Date(dateFecVencimiento.getTime()));
			} 

			if (null == loIdReglamento) {
				pCenmanEmPlantillas.setNullIdReglamento();
			} else {
				pCenmanEmPlantillas.setIdReglamento(loIdReglamento);
			}

			if (null == loIdTipoTbjo) {
				pCenmanEmPlantillas.setNullIdTipoTbjo();
			} else {
				pCenmanEmPlantillas.setIdTipoTbjo(loIdTipoTbjo);
			}

      if (null == doHrsDuracion) {
				pCenmanEmPlantillas.setNullHrsDuracion();
			} else {
				pCenmanEmPlantillas.setHrsDuracion(doHrsDuracion);
			}

			if (null == loFlgDescargo) {
				pCenmanEmPlantillas.setNullFlgDescargo();
			} else {
				// Same mapping as the technical-legal flag: 0 is false, any other number is true.
				if (loFlgDescargo.longValue() == 0) {
					pCenmanEmPlantillas.setFlgDescargo(false);
				} 
				else {
					pCenmanEmPlantillas.setFlgDescargo(true);
				}
			}   
      
      if(null == strCodPrioridad){
        pCenmanEmPlantillas.setNullCodPrioridad();
      }else{
        pCenmanEmPlantillas.setCodPrioridad(strCodPrioridad);
      }
      
      if(null == dateFecProximaGen){
        pCenmanEmPlantillas.setNullFecProximaGen();
      }else{
        pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecProximaGen.getTime()));
      }
      
      
      if(null == dateFecLimiteGen){
        pCenmanEmPlantillas.setNullFecLimiteGen();
      }else{
        pCenmanEmPlantillas.setFecLimiteGen(new java.sql.Date(dateFecLimiteGen.getTime()));
      }
      
  
			if(null == strTipoAislam){
			  pCenmanEmPlantillas.setNullTipoAislam();
			}else{
			  pCenmanEmPlantillas.setTipoAislam(strTipoAislam);
			}

      if(null == strCodCondicOp){
			  pCenmanEmPlantillas.setNullCodCondicOp();
			}else{
			  pCenmanEmPlantillas.setCodCondicOp(strCodCondicOp);
			}

			if(null == strTipoActualiz){
			  pCenmanEmPlantillas.setNullTipoActualiz();
			}else{
			  pCenmanEmPlantillas.setTipoActualiz(strTipoActualiz);
			}

      if(null == loIdPedido){
        pCenmanEmPlantillas.setNullIdPedido();
      }else{
        pCenmanEmPlantillas.setIdPedido(loIdPedido);
      }
      
      if(null == loIdResponsable){
        pCenmanEmPlantillas.setNullIdResponsable();
      }else{
        pCenmanEmPlantillas.setIdResponsable(loIdResponsable);
      }
      
        if(null == strCodEquipoTbjo){
          pCenmanEmPlantillas.setNullCodEquipoTbjo();
        }else{
          pCenmanEmPlantillas.setCodEquipoTbjo(strCodEquipoTbjo);
        }
        
          // The template id has already been unboxed in the count queries above, so it cannot be
          // null at this point and only the set branch runs.
          if(null == loIdPlantilla){
            pCenmanEmPlantillas.setNullIdPlantilla();
          }else{
            pCenmanEmPlantillas.setIdPlantilla(loIdPlantilla);
          }
          
            if(null == loDiasRetrAma){
              pCenmanEmPlantillas.setNullDiasRetrAma();
            }else{
              pCenmanEmPlantillas.setDiasRetrAma(loDiasRetrAma);
            }
						
						if(null == strCodGrupoTec){
							pCenmanEmPlantillas.setNullCodGrupoTec();
						}else{
							pCenmanEmPlantillas.setCodGrupoTec(strCodGrupoTec);
						}
						
						if(null == loIdCondicGen){
							pCenmanEmPlantillas.setNullIdCondicGen();
						}else{
							pCenmanEmPlantillas.setIdCondicGen(loIdCondicGen);
						}
						
						if(null == loDiasAdelanto){
							pCenmanEmPlantillas.setNullDiasAdelanto();
						}else{
							pCenmanEmPlantillas.setDiasAdelanto(loDiasAdelanto);
						}
            
						if(null == strTipoActuacion){
							pCenmanEmPlantillas.setNullTipoActuacion();
						}else{
							pCenmanEmPlantillas.setTipoActuacion(strTipoActuacion);
						}

						// Physical/functional flag follows the 0-false, other-true rule.
						if (null == loFlgFisicoFunc) {
							pCenmanEmPlantillas.setNullFlgFisicoFunc();
						} else {
							if (loFlgFisicoFunc.longValue() == 0) {
								pCenmanEmPlantillas.setFlgFisicoFunc(false);
							} else {
								pCenmanEmPlantillas.setFlgFisicoFunc(true);
							}
						}
						// Unlike the flags above, calendar is true only for exactly 1; 0 or 2 both
						// store false. The day type is written only when the calendar flag is
						// present, otherwise the stored day type is left unchanged.
						if( lonFlgCalendar !=  null ) {
							pCenmanEmPlantillas.setFlgCalendar((lonFlgCalendar.longValue() == 1)? true : false);
							if(lonCalendarDayType != null)
								pCenmanEmPlantillas.setCalendarDayType(lonCalendarDayType);
						} else {
							pCenmanEmPlantillas.setFlgCalendar(false);
						}						
						// The optimistic-lock value from the request is copied onto the template,
						// so the template update works with the version the client last read.
						if (null == loOptimistLock) {
							pCenmanEmPlantillas.setNullOptimistLock();
						} else {
							pCenmanEmPlantillas.setOptimistLock(loOptimistLock);
						}

						// Only a value of exactly 1 turns notification on; null or any other
						// number leaves it false.
						if (cenmanEmAccionMantenimiento.getFlgNotificacion() != null)
							booFlgNotificacion = (cenmanEmAccionMantenimiento.getFlgNotificacion() == 1);
						pCenmanEmPlantillas.setFlgNotificacion(booFlgNotificacion);

            
            // The entity-calendar flag follows the same exactly-1 rule, and null stores false.
            if (lonFlgCalendarEntity != null)
            	pCenmanEmPlantillas.setFlgCalEntidad(lonFlgCalendarEntity == 1);
            else
            	pCenmanEmPlantillas.setFlgCalEntidad(false);
            

						pCenmanEmPlantillas.setFlgGamaAutom(booFlgGamaAutom);
            
						if (strCodAtribuible != null)
							pCenmanEmPlantillas.setCodAtribuible(strCodAtribuible);
						else
							pCenmanEmPlantillas.setNullCodAtribuible();

						pCenmanEmPlantillas.setFlgOrdenMedidas(booFlgOrdenMed);
						pCenmanEmPlantillas.setFlgSync(booSyncRonda);
						pCenmanEmPlantillas.setFlgCerrarRonda(booCerrarRonda);

						if (strHorProximaGen != null)
							pCenmanEmPlantillas.setHorProximaGen(strHorProximaGen);
						else
							pCenmanEmPlantillas.setNullHorProximaGen();

						// Modification and generation notification flags are true only when
						// present and equal to 1; these same request values are copied onto each
						// added or modified measurement later.
						if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod())
							pCenmanEmPlantillas.setFlgMaintNtcMod((cenmanEmAccionMantenimiento.getFlgMaintNtcMod()== 1));
						else
							pCenmanEmPlantillas.setFlgMaintNtcMod(false);

						if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen())
							pCenmanEmPlantillas.setFlgMaintNtcGen((cenmanEmAccionMantenimiento.getFlgMaintNtcGen()== 1));
						else
							pCenmanEmPlantillas.setFlgMaintNtcGen(false);
            
            pCenmanEmPlantillas.setFlgLgb(booFlgLgb);
						
						if (strCodTipoRutina != null)
							pCenmanEmPlantillas.setCodTipoRutina(strCodTipoRutina);
						else
							pCenmanEmPlantillas.setNullCodTipoRutina();

						if (strCodTurno != null)
							pCenmanEmPlantillas.setCodTurno(strCodTurno);
						else
							pCenmanEmPlantillas.setNullCodTurno();

          //Delete relationated data.
          CenmanEmPlantillaUpdate.deleteRelationatedDataTable(conn, loIdPlantilla);
         	// Related generation tables were emptied just before; each update call rebuilds one
         	// generation type from the request and returns whether that type is now in use, which
         	// becomes the template flag. Measurement and periodic generation also receive the
         	// expiry date.
         	boolean boFlgGen = CenmanEmPlantillaUpdate.updateGenMedidaData(loIdPlantilla, cenmanEmAccionMantenimientoUpdateGlobal, 
                          "" + request.getUser().getId(),
													resourceBundle, conn, dateFecVencimiento);
				pCenmanEmPlantillas.setFlgGenMedida(boFlgGen);
         
			 	boFlgGen = CenmanEmPlantillaUpdate.updateGenContadorData(loIdPlantilla, cenmanEmAccionMantenimientoUpdateGlobal, 
															"" + request.getUser().getId(),							
															resourceBundle,conn);
				pCenmanEmPlantillas.setFlgGenContad(boFlgGen);
         
			 	boFlgGen = CenmanEmPlantillaUpdate.updateGenCasoData(loIdPlantilla, cenmanEmAccionMantenimientoUpdateGlobal, 
																"" + request.getUser().getId(),
																resourceBundle,conn);
				pCenmanEmPlantillas.setFlgGenCaso(boFlgGen);
         
			 	boFlgGen = CenmanEmPlantillaUpdate.updateGenPeriodData(loIdPlantilla, cenmanEmAccionMantenimientoUpdateGlobal, 
															"" + request.getUser().getId(),
															resourceBundle, conn, dateFecVencimiento);
				pCenmanEmPlantillas.setFlgGenPeriod(boFlgGen);

         // Safety-instruction and planned-order flags are Boolean objects, so null clears the
         // column instead of defaulting to false.
         if (null == booFlgInstruccSegur) {
            pCenmanEmPlantillas.setNullFlgInstruccSegur();
         } else {
            pCenmanEmPlantillas.setFlgInstruccSegur(booFlgInstruccSegur.booleanValue());
         }
          
         if (null == booFlgOTPlan) {
            pCenmanEmPlantillas.setNullFlgOtPlan();
         } else {
            pCenmanEmPlantillas.setFlgOtPlan(booFlgOTPlan.booleanValue());
         }
					
				// A version of 0 from the request is stored as 1, so the stored version is never
				// 0.
				if (0 == lonNumVersion) {
				   pCenmanEmPlantillas.setNumVersion(1);
				} else {
				   pCenmanEmPlantillas.setNumVersion(lonNumVersion);
				}	
												 					         
				Vector vCenmanEmPlantGenPeriod = new Vector();
				
				// The periodic row of the template is reused when one exists, taking the first
				// match; otherwise a new one is built with creation and audit fields for this
				// template id.
				vCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.search(conn, "ID_PLANTILLA=" + loIdPlantilla.longValue(), "");

				if (vCenmanEmPlantGenPeriod != null && !vCenmanEmPlantGenPeriod.isEmpty())
					pCenmanEmPlantGenPeriod = (CenmanEmPlantGenPeriod)vCenmanEmPlantGenPeriod.elementAt(0);
				else {
					pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
					pCenmanEmPlantGenPeriod.setIdPlantilla(loIdPlantilla);
			        pCenmanEmPlantGenPeriod.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pCenmanEmPlantGenPeriod.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pCenmanEmPlantGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
					pCenmanEmPlantGenPeriod.setUpdateProgram(this.getClass().getName());
				}

				// Day and hour come from the single periodic element read earlier; when the
				// request had no such element both are cleared.
				if(null != strPerDia)
					pCenmanEmPlantGenPeriod.setPerDia(strPerDia);
				else
					pCenmanEmPlantGenPeriod.setNullPerDia();

				if(null != strPerHora)
					pCenmanEmPlantGenPeriod.setPerHora(strPerHora);
				else
					pCenmanEmPlantGenPeriod.setNullPerHora();

				// The periodic row is written before the generation-type checks below, but a
				// failed check still rolls it back because the transaction has not been committed.
				pCenmanEmPlantGenPeriod.update(conn);

			   // Check exists any one condition.
			   if (!pCenmanEmPlantillas.getFlgGenPeriod() &&
				   !pCenmanEmPlantillas.getFlgGenCaso() &&
				   !pCenmanEmPlantillas.getFlgGenContad() &&
				   !pCenmanEmPlantillas.getFlgGenMedida()) {
					// Reached when all four rebuilt generation flags are false: a template must
					// keep at least one way to be generated.
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCoMeCaPeNotExits"), -100L);
			   }
         
			   // With the fixed or repeat update type, only periodic generation is allowed; any
			   // case, counter or measurement generation is rejected.
			   if ((strTipoActualiz.equalsIgnoreCase(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()) ||
				   strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode())) &&
				   (pCenmanEmPlantillas.getFlgGenCaso() ||
				   pCenmanEmPlantillas.getFlgGenContad() ||
				   pCenmanEmPlantillas.getFlgGenMedida())) {
						// The message key differs only in wording: round work types get the
						// template message, every other work type gets the routine message.
						if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) {
							throw new BusinessRuleException(resourceBundle.getString("ErrorTemplateTipoActModGenInc"), -100L);
						}
						else  throw new BusinessRuleException(resourceBundle.getString("ErrorRoutineTipoActModGenInc"), -100L);
			   }
         
			   // A grouped template cannot use counter or measurement generation, since those
			   // depend on a single element.
			   if (loIdAgrupacion != null && (pCenmanEmPlantillas.getFlgGenContad() || pCenmanEmPlantillas.getFlgGenMedida())) {
				   throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActAgrupConMedInc"), -100L);
			   }
	 					         												 					

			// The template row is written only after every rule above has passed, carrying all the
			// fields and generation flags set so far.
			pCenmanEmPlantillas.update(conn);

			// Associated data is updated after the template write, using the stored template
			// object with its new values.
			CenmanEmPlantillaUpdate.updateAssociated(conn, cenmanEmAccionMantenimientoUpdateGlobal, pCenmanEmPlantillas,
															  "" + request.getUser().getId(), resourceBundle);    
									

			// External documents are linked only when the automatic-range flag is non-null and
			// true and a work type is set.
			if((!pCenmanEmPlantillas.isNullFlgGamaAutom()) && (pCenmanEmPlantillas.getFlgGamaAutom()) && (!pCenmanEmPlantillas.isNullIdTipoTbjo())) 
	     		CenManEmPlantillaHelper.asociarDocExt(pCenmanEmPlantillas, conn);

			// E-mail recipients are replaced wholesale: every existing row for the template is
			// deleted, then one row is inserted per request node, so an empty node list leaves the
			// template with no recipients.
			CenmanEmPlantCorreos pPlantCorreo = null;
			List vCorreos = CenmanEmPlantCorreos.search(conn, "ID_PLANTILLA = " + pCenmanEmPlantillas.getIdPlantilla(), null);
			long lTamCorr = vCorreos.size();
			for (int i = 0; i < lTamCorr; i++) {
				pPlantCorreo = (CenmanEmPlantCorreos) vCorreos.get(i);
				pPlantCorreo.delete(conn);
			}
			
			for (int i = 0; i < cenmanEmAccionMantenimientoUpdateGlobal.getEmail().getNodoCount(); i++) {
				nodoEmail = (ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Email.Nodo) cenmanEmAccionMantenimientoUpdateGlobal.getEmail().getNodo(i);
			
				pPlantCorreo = new CenmanEmPlantCorreos();
				pPlantCorreo.newId(conn);
				pPlantCorreo.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
				// Each recipient row may carry an individual address id, a group id, both or
				// neither; missing ids are stored as null.
				if (nodoEmail.getIdCorreoElectronico()!=null )  
					pPlantCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
				else 
					pPlantCorreo.setNullIdCorreoElectronico();
		
				if (nodoEmail.getIdCorreoGrupo() != null)  
					pPlantCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
				else 
					pPlantCorreo.setNullIdCorreoGrupo();
               
				pPlantCorreo.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				pPlantCorreo.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				pPlantCorreo.setUpdateProgram(this.getClass().getName());
				pPlantCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
				pPlantCorreo.insert(conn);
			}

		// Each measurement entry carries an action: "A" creates a row with a new id, "M" reads the
		// row by its id and updates it, and any other value reads the row and deletes it.
		CenmanEmPlantMedidas pMed = null;
		int iTamListaMed = cenmanEmListaMedidas.getAmMedidaCount();
		for (int k = 0; k < iTamListaMed; k++) {
			amMedida = (ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaMedidas.AmMedida) cenmanEmListaMedidas.getAmMedida(k);
			
			if (amMedida.getAccion().equals("A")) {
				pMed = new CenmanEmPlantMedidas();
				pMed.newId(conn);	
			} else {
				pMed = CenmanEmPlantMedidas.read(conn, amMedida.getIdAcMtoMedidas());	
			}
						
			if (amMedida.getAccion().equals("A") ||
					amMedida.getAccion().equals("M")) {

				// Added or modified measurements are always attached to this template, whatever
				// template the row pointed to before.
				pMed.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
					  			
				pMed.setCodMedida(amMedida.getCodMedida());
										
				// Alarm limits are written only when present, so an omitted limit keeps the value
				// already stored on a modified row.
				if (amMedida.existsAlarmaInf())
					pMed.setAlarmaInf(amMedida.getAlarmaInf());
			
				if (amMedida.existsAlarmaSup())
					pMed.setAlarmaSup(amMedida.getAlarmaSup());

				if(amMedida.existsAlarma3())
					pMed.setAlarma3(amMedida.getAlarma3());

				// The boolean measurement flags default to false when absent, unlike the alarm
				// limits, so omitting one clears it.
				if( amMedida.existsFlgGeneral() )
					pMed.setFlgGeneral(amMedida.getFlgGeneral());
				else 
					pMed.setFlgGeneral(false); 
		
				if( amMedida.existsFlgManual() )
					pMed.setFlgManual(amMedida.getFlgManual());
				else 
					pMed.setFlgManual(false); 

				if( amMedida.existsFlgMarcha() )
					pMed.setFlgMarcha(amMedida.getFlgMarcha());
				else 
					pMed.setFlgMarcha(false); 
			
				if( amMedida.existsFlgParada() )
					pMed.setFlgParada(amMedida.getFlgParada());
				else 
					pMed.setFlgParada(false); 
				
				// The A1 to A3 flags arrive as numbers; only 1 stores true.
				if( amMedida.existsFlgA1() )
					pMed.setFlgA1((amMedida.getFlgA1() == 1)? true : false);
				else
					pMed.setFlgA1(false); 				
				
				if( amMedida.existsFlgA2() )
					pMed.setFlgA2((amMedida.getFlgA2() == 1)? true : false);
				else
					pMed.setFlgA2(false); 
				
				if( amMedida.existsFlgA3() )
					pMed.setFlgA3((amMedida.getFlgA3() == 1)? true : false);
				else
					pMed.setFlgA3(false); 	

				// Notification flags of each measurement come from the action-level request
				// values, not from the measurement entry.
				if( cenmanEmAccionMantenimiento.existsFlgMaintNtcMod() )
					pMed.setFlgMaintNtcMod((cenmanEmAccionMantenimiento.getFlgMaintNtcMod()== 1));
				else
					pMed.setFlgMaintNtcMod(false); 

				if( cenmanEmAccionMantenimiento.existsFlgMaintNtcGen() )
					pMed.setFlgMaintNtcGen((cenmanEmAccionMantenimiento.getFlgMaintNtcGen()== 1));
				else
					pMed.setFlgMaintNtcGen(false); 				

				
				pMed.setOrden(amMedida.getOrden());
				// Both creation and update dates are set to now on every insert and on every
				// update.
				pMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pMed.setUpdateProgram(this.getClass().getName());
				pMed.setUpdateUser(String.valueOf(request.getUser().getId()));
				
				if (amMedida.getAccion().equals("A")) {
					pMed.insert(conn);
				} else 
						pMed.update(conn);
						
					} else pMed.delete(conn);
				}

				// With an empty measurement list, rows already stored for the template are kept,
				// but their notification flags are re-synced from the template values set earlier
				// in this call.
				if (iTamListaMed == 0) {
					List lstMedidas = CenmanEmPlantMedidas.search(conn, "ID_PLANTILLA = " + pCenmanEmPlantillas.getIdPlantilla(), null);
					if (!lstMedidas.isEmpty()) {
						for(int i = 0; i < lstMedidas.size(); i++){
							pMed = (CenmanEmPlantMedidas)lstMedidas.get(i);
								pMed.setFlgMaintNtcGen(pCenmanEmPlantillas.getFlgMaintNtcGen());
								pMed.setFlgMaintNtcMod(pCenmanEmPlantillas.getFlgMaintNtcMod());
								pMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
								pMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
								pMed.setUpdateProgram(this.getClass().getName());
								pMed.setUpdateUser(String.valueOf(request.getUser().getId()));
								pMed.update(conn);
						}
					}
				}

        // Routine tasks follow the same action scheme as measurements: "A" inserts with a new id,
        // "M" updates the row read by id, and any other value deletes it.
        CenmanEmPlantTareasRutina pPlantTarRut = null;
        for (int k=0; k<cenmanEmListaTareas.getTareasRutCount(); k++) { 
          amTareas=(ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaTareasRut.TareasRut)cenmanEmListaTareas.getTareasRut(k);
  		    if (amTareas.getAccion().equals("A")){
  		    	pPlantTarRut =new CenmanEmPlantTareasRutina();
  		    	pPlantTarRut.newId(conn);	
  		    }else{
  		    	pPlantTarRut = CenmanEmPlantTareasRutina.read(conn,amTareas.getIdAcMtoTareasRut());	  
          }
  		    
  		    if (amTareas.getAccion().equals("A") ||
  		    	  amTareas.getAccion().equals("M")) {    		    	
    		    	pPlantTarRut.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
    		    	
    		    	// Document, task, comments and unit are set only when present, so a modified
    		    	// task keeps its stored values for omitted elements; code, description, type
    		    	// and order are always overwritten.
    		    	if( amTareas.existsIdDocumento() ) 
    		    		pPlantTarRut.setIdDocumento(amTareas.getIdDocumento());

					if (amTareas.existsIdTarea())
						pPlantTarRut.setIdTarea(amTareas.getIdTarea());

    		    	pPlantTarRut.setCodigo(amTareas.getCodigo());
    		    	pPlantTarRut.setDescripcion(amTareas.getDescripcion());
    		    	pPlantTarRut.setCodTipo(amTareas.getCodTipo());
                
		    		  if( amTareas.existsComentarios() )
		    			  pPlantTarRut.setComentarios(amTareas.getComentarios());

              if( amTareas.existsCodUnidad() )
                pPlantTarRut.setCodUnidad(amTareas.getCodUnidad());

		    		  pPlantTarRut.setOrden(amTareas.getOrden());
		    		  pPlantTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		    		  pPlantTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		    		  pPlantTarRut.setUpdateProgram(this.getClass().getName());
		    		  pPlantTarRut.setUpdateUser(String.valueOf(request.getUser().getId()));

          		if( amTareas.getAccion().equals("A"))    
          				pPlantTarRut.insert(conn);
          		else
         		 		pPlantTarRut.update(conn);
       			
        		} else pPlantTarRut.delete(conn);
        }
          
        // The result carries only the template id; it is built before the commit, but is returned
        // only if the commit succeeds.
        rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
        rCenmanEmAccionMantenimiento.setIdActionmaintenance(new Long(pCenmanEmPlantillas.getIdPlantilla()));          
        result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
        
        // The single commit point of the whole update; any exception before it leaves everything
        // uncommitted.
        conn.commit();
      } catch (SQLException sqle) {      	
          // SQL errors are logged, rolled back and rethrown unchanged; other exception types skip
          // this block and are undone by the finally block.
          Log.getInstance().error(sqle.toString());
          conn.rollback();
          throw sqle;
      } finally {
          // Runs on every exit: after a successful commit it has nothing left to undo, and after a
          // failure it discards the pending writes before the connection goes back to the pool
          // under the same profile.
          conn.rollback();
          Pool.getInstance().freeConnection(CenmanEmPlantillasUpdateService.DB_PROFILE, this.getClass().getName(), conn);
      }        
               
    return result;
  }

  /**
   * VerifyViews
   *
   * @param cenmanEmAccionMantenimientoUpdateGlobal UpdateGlobal
   * @param request ICenmanEmAccionMantenimientoUpdateRequest
 * @param resourceBundle ResourceBundle
 * @param conn Connection
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws InvalidRequest
   * @throws InvalidResult
   * @throws MissingMandatoryFieldException
   * @throws InvalidValueFormatException
   */
  private void VerifyViews(ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal,
                         ICenmanEmAccionMantenimientoUpdateRequest request,ResourceBundle resourceBundle, Connection conn)   
      throws SQLException, BusinessRuleException, InvalidRequest, InvalidResult,
		MissingMandatoryFieldException, InvalidValueFormatException, 
		GcqsQuerySystemException {
    // Never assigned, so the first query argument is always null and, by the loop rule below, the
    // first check always passes.
    String strCodEstado=null;   
    String strCodCondicOp=null;   
    String strCodGrupoTec=null;   
    String strCodPrioridad=null;  
    String strCodServEjec=null;
    String strCodEquipoTbjo=null;  
    String strTipoAislam=null;   
    String strTipoActuacion=null;
    Long loIdTipoTbjo= null;
    String strTipoActualiz=null;
    String strUndPeriodo=null;
    Long loCodContador= null;
    String strCodCaso = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;
    
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Contador cenmanEmAcMtoGenContador = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Caso cenmanEmAcMtoGenCaso = null;
    ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;

    
    cenmanEmAccionMantenimiento = cenmanEmAccionMantenimientoUpdateGlobal.getAccionMantenimiento();   
      
    int nElementSize = 0;

    // Counter code, case code and period unit are taken only when exactly one element of that kind
    // exists; with zero or several they stay null and their checks are skipped.
    nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getContadorCount();   
    if (nElementSize == 1){
      cenmanEmAcMtoGenContador = (ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Contador)cenmanEmAccionMantenimientoUpdateGlobal.getContador(0);
      loCodContador = cenmanEmAcMtoGenContador.getCodContador(); 
    } else loCodContador = null;
 
    nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();
    if (nElementSize == 1){
    	cenmanEmAcMtoGenCaso = (ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Caso)cenmanEmAccionMantenimientoUpdateGlobal.getCaso(0); 
      strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();  
    } else strCodCaso = null;
      
    
    nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
    if (nElementSize == 1){
      cenmanEmAcMtoGenPeriodica = (ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica)cenmanEmAccionMantenimientoUpdateGlobal.getPeriodica(0); 
      strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo(); 
    } else strUndPeriodo = null;

    strCodCondicOp = cenmanEmAccionMantenimiento.getCodCondicOp();
    strCodGrupoTec=cenmanEmAccionMantenimiento.getCodGrupoTec(); 
    strCodPrioridad = cenmanEmAccionMantenimiento.getCodPrioridad();
    strCodServEjec = cenmanEmAccionMantenimiento.getCodServEjec();
    strCodEquipoTbjo = cenmanEmAccionMantenimiento.getCodEquipoTbjo();
    strTipoAislam = cenmanEmAccionMantenimiento.getTipoAislam();
    loIdTipoTbjo = cenmanEmAccionMantenimiento.getIdTipoTbjo();
    strTipoActuacion = cenmanEmAccionMantenimiento.getTipoActuacion();
    strTipoActualiz = cenmanEmAccionMantenimiento.getTipoActualiz();
    
    Vector vResults = null;
    Vector vArgumentsValues = null;
        
     // Class ID to perform the query by means GcqsQuerySystem    
     String strMethodName = "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery";
                    
     // User Name that performs the query / query setting information
     String strUserName = request.getUser().getName();
     String strLanguage = request.getLanguage().getLanguageCode(); 
     String strCountry = request.getCountry().getCountryCode();
     
     long loUserId = request.getUser().getId();
     long loProfileId = request.getProfile().getId();
     
     GcqsQuerySystem querySystem = null;
 
     // Each vector holds exactly one value, and the position of a vector in the outer list decides
     // which check it feeds; the names jump from 11 to 15, but the positions are consecutive, 13
     // in all.
     Vector vArgumentsForQuery1 = new Vector(1);
     vArgumentsForQuery1.addElement(strCodEstado);
     
     Vector vArgumentsForQuery2 = new Vector(1);
     vArgumentsForQuery2.addElement(strCodServEjec);
        
     Vector vArgumentsForQuery3 = new Vector(1);
     vArgumentsForQuery3.addElement(strCodPrioridad);
 
     Vector vArgumentsForQuery4 = new Vector(1);
     vArgumentsForQuery4.addElement(strTipoAislam);

     Vector vArgumentsForQuery5 = new Vector(1);
     vArgumentsForQuery5.addElement(strCodCondicOp);

     Vector vArgumentsForQuery6 = new Vector(1);
     vArgumentsForQuery6.addElement(strTipoActuacion);

     Vector vArgumentsForQuery7 = new Vector(1);
     vArgumentsForQuery7.addElement(strCodEquipoTbjo);

     Vector vArgumentsForQuery8 = new Vector(1);
     vArgumentsForQuery8.addElement(strCodGrupoTec);

     Vector vArgumentsForQuery9 = new Vector(1);
     // Numeric ids are passed as strings, while a null id is passed as null, which switches its
     // check off.
     if (loCodContador!=null)
      vArgumentsForQuery9.addElement(loCodContador.toString());
     else vArgumentsForQuery9.addElement(loCodContador);

     Vector vArgumentsForQuery10 = new Vector(1);
     vArgumentsForQuery10.addElement(strCodCaso);

     Vector vArgumentsForQuery11 = new Vector(1);
       if (loIdTipoTbjo!=null)
      vArgumentsForQuery11.addElement(loIdTipoTbjo.toString());
     else vArgumentsForQuery11.addElement(loIdTipoTbjo);
     
     Vector vArgumentsForQuery15 = new Vector(1);
     vArgumentsForQuery15.addElement(strTipoActualiz);
    
      Vector vArgumentsForQuery16 = new Vector(1);
      vArgumentsForQuery16.addElement(strUndPeriodo);
    
    vArgumentsValues = new Vector();
    vArgumentsValues.addElement(vArgumentsForQuery1);
    vArgumentsValues.addElement(vArgumentsForQuery2);
    vArgumentsValues.addElement(vArgumentsForQuery3);
    vArgumentsValues.addElement(vArgumentsForQuery4);
    vArgumentsValues.addElement(vArgumentsForQuery5);
    vArgumentsValues.addElement(vArgumentsForQuery6);
    vArgumentsValues.addElement(vArgumentsForQuery7);
    vArgumentsValues.addElement(vArgumentsForQuery8);
    vArgumentsValues.addElement(vArgumentsForQuery9); 
    vArgumentsValues.addElement(vArgumentsForQuery10);
    vArgumentsValues.addElement(vArgumentsForQuery11);
    vArgumentsValues.addElement(vArgumentsForQuery15);
    vArgumentsValues.addElement(vArgumentsForQuery16);
        
    try {
      // The query runs with the caller's user, profile, language and country, on the connection
      // passed in, so it sees the caller's uncommitted writes.
      querySystem = new GcqsQuerySystem(strMethodName, vArgumentsValues, loUserId, 
                              strUserName, loProfileId, 
                              strLanguage, strCountry);

      querySystem.setConnection(conn);
      querySystem.execute();
      vResults = querySystem.getResults();
      // Lectura de datos obtenidos
      for (int i=0;i<vResults.size();i++) {
      
        // Each result is a vector whose element at index 1 is the result set; only its first row
        // is read.
        Vector vAux = (Vector)vResults.elementAt(i);
        ResultSet rs = (ResultSet)vAux.elementAt(1);
        rs.next();
      	// Starts at 1, so a check whose argument is null can never fail; only non-null arguments
      	// read the count column.
      	long loContador = 1;
      	// Results and arguments are paired by index, so the i-th result is assumed to belong to
      	// the i-th argument vector.
      	Vector vAuxverify =(Vector)vArgumentsValues.elementAt(i);
      	Log.getInstance().info("Procesando:" + i);
      	if (vAuxverify.elementAt(0)!=null) {
      	  loContador = rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
      	}
      	// A count of 0 means the code sent in the request was not found, and the check stops at
      	// the first such argument with ErrorRefreshData.
      	if (loContador == 0) {
      	  Log.getInstance().info("Error en:" + i);
      	  throw new BusinessRuleException(resourceBundle.getString("ErrorRefreshData"), -100L);
      	}
      }
    } catch (BusinessRuleException e) {
      throw e;
    } finally{
      // Statements are closed whether the checks pass or throw.
      querySystem.closeStatements();
    }
  }

  /**
   * Treats true as 1 and false as 0 and compares that to the count: (true, 1) and (false, 0)
   * match, while (true, 0), (false, 2) or (true, 2) do not.
   */
  private static boolean compareValues(boolean boValue, long loValue) {
  	
  	boolean boEquals = false;
  	long loValueboValue = 0; 
  	if (boValue) loValueboValue = 1;
  	if (loValueboValue == loValue) boEquals = true; 
  	return boEquals;
  }
}
