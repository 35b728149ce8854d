package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

/**
 * Service that applies a modify request to an existing work order. The private fields hold the
 * request's input values, and the methods below copy them onto records read from the database.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	
	// /////////////////////////////////////
	// Operation input parameters
	// /////////////////////////////////////

	private Long loOptimistLock = null;

	private Long loIdNodoConexion = null;

	private Long loIdNodoGestion = null;

	private String strDesTrabajo = null;

	private String strDesTrabajoX = null;

	private Long loIdSecuencialInventario = null;

	private Long loIdSecuencialElementos = null;

	private Long loIdAgrupacion = null;

	private String strCodMotivo = null;

	private String strCodSolicitante = null;

	private String strCodServicioSolic = null;

	private Long loIdResponsable = null;

	private String strCodPrioridad = null;

	private Long loIdSolicitud = null;

	private Long loIdPadreRev = null;

	private String strCodServicioEjec = null;

	private String strCodEquipTbjo = null;

	private String strCodCondOp = null;

	private Long loIdTipoTrabajo = null;

	private Long loFlgDescargo = null;

	private Timestamp dateFecPrevInicioTs = null;

	private Timestamp dateFecPrevFinalTs = null;

	private Timestamp dateFecRealInicioTs = null;

	private Timestamp dateFecRealFinalTs = null;

	private Long loCodContratista = null;

	private Long loIdPedido = null;

	private Long loIdCuadro = null;

	private String strTipoAislan = null;

	private String strCodEstado = null;

	private Boolean booFlgAveria = null;

	private Boolean booFlgRelevante = null;

	private Long loIdProyecto = null;

	private Boolean booFlgInstruccSegur = null;

	private Boolean booExeChanges = null;

	private Boolean booFlgSoldadura = null;
	
	private String costCenter = null;
	
	private boolean booFlgNotificacion = false;
	
	private String codAtribuible = null; 
	
	private boolean flgGamaAutom = false;
	
	private String strCodTurno = null;
	
	private String strCodTipoRutina = null;

	private Long lIdUsuarioMovilidad = null;

	private Long lFlgGestMovilidad = null;

	/**
	 * En esta función voy a actualizar con los datos enviados los campos de la
	 * orden de trabajo (excepto condiciones, ni tareas incidentes, ni nada por
	 * el estilo)
	 */
	private CenmanEmOrdenTrabajo cargaDatosOT(Long loIdOtOriginal,
			Request request, Connection conn) throws BusinessRuleException,
			SQLException, InvalidRequest, GcqsQuerySystemException {
		// Every field below is overwritten from the input. A null input clears the column rather
		// than keeping the stored value, so callers must send the full set of values, not only the
		// changed ones.
		this.pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
				loIdOtOriginal);
		this.pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(
				(new Date()).getTime()));
		this.pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request
				.getUser().getId()));
		this.pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

		this.pCenmanEmOrdenTrabajo.setCodEstado(this.strCodEstado);

		if (null == this.loIdNodoConexion) {
			this.pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdNodoConexion(this.loIdNodoConexion);
		}

		if (null == this.loIdNodoGestion) {
			this.pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdNodoGestion(this.loIdNodoGestion);
		}

		// La planta se obtiene del elemento o, si no lo hay, de la agrupación
		if( null != this.loIdSecuencialElementos )
		{
		    long loCentralAssociated = CenManMethodShared.getCentralIdAssociated( this.loIdSecuencialElementos.longValue(), request );
		    // A result of 0 means no plant is associated, so the column is cleared instead of
		    // storing 0.
		    if ( 0 == loCentralAssociated )
		    {
		        this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		    }
		    else
		    {
		        this.pCenmanEmOrdenTrabajo.setIdPlanta( loCentralAssociated );
		    }
		}
		else if(loIdAgrupacion != null && loIdAgrupacion > 0)
		{
		    CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
		    // If the grouping cannot be read, the plant is cleared rather than keeping the old
		    // one.
		    if(pIdAgrup != null)
		    {
		        long loCentralAssociated = CenManMethodShared.getCentralIdAssociated( pIdAgrup.getIdSecuencialElementos(), request );
                if ( 0 == loCentralAssociated )
                {
                    this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
                }
                else
                {
                    this.pCenmanEmOrdenTrabajo.setIdPlanta( loCentralAssociated );
                }
		    }
		    else
		    {
		        this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		    }
		}
		else
		{
		    this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		}
		
		// This comparison must run before setDesTrabajo, or it would compare the input with
		// itself. Objects.equals treats two nulls as equal, so null to null does not mark the
		// order as modified.
		if(!Objects.equals(this.pCenmanEmOrdenTrabajo.getDesTrabajo(), strDesTrabajo)){
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
        this.pCenmanEmOrdenTrabajo.setDesTrabajo(this.strDesTrabajo);

		if (null == this.strDesTrabajoX) {
			this.pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
		} else {
			this.pCenmanEmOrdenTrabajo.setDesTrabajoX(this.strDesTrabajoX);
		}

		// The element change is detected before the stored id is replaced. Null to value and value
		// to null both count, and so do two different ids: stored 5 with input 7 sets the flag,
		// while stored 5 with input 5 does not.
		if ((this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null != this.loIdSecuencialElementos)
		        || (!this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null == this.loIdSecuencialElementos))
		{
			this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		else if (!this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()
		        && this.pCenmanEmOrdenTrabajo.getIdSecuencialElementos() != this.loIdSecuencialElementos
	                .longValue())
		{
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}

		if (null == this.loIdSecuencialElementos) {
			this.pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setIdSecuencialElementos(this.loIdSecuencialElementos);
		}

		if (null == this.loIdSecuencialInventario) {
			this.pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setIdSecuencialInventario(this.loIdSecuencialInventario);
		}

		if (null == this.loIdAgrupacion) {
			this.pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdAgrupacion(this.loIdAgrupacion);
		}
		
		if ((this.pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null != this.loIdAgrupacion)
		        || (!this.pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null == this.loIdAgrupacion))
		{
			this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		

		if (null == this.strCodMotivo) {
			this.pCenmanEmOrdenTrabajo.setNullCodMotivo();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodMotivo(this.strCodMotivo);
		}

		if (null == this.strCodServicioSolic) {
			this.pCenmanEmOrdenTrabajo.setNullCodServSolic();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodServSolic(this.strCodServicioSolic);
		}

		if (null == this.strCodSolicitante) {
			this.pCenmanEmOrdenTrabajo.setNullCodSolicitante();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodSolicitante(this.strCodSolicitante);
		}

		if (null == this.loIdResponsable) {
			this.pCenmanEmOrdenTrabajo.setNullIdResponsable();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdResponsable(this.loIdResponsable);
		}

		if (null == this.strCodPrioridad) {
			this.pCenmanEmOrdenTrabajo.setNullCodPrioridad();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodPrioridad(this.strCodPrioridad);
		}

		if (null == this.loIdSolicitud) {
			this.pCenmanEmOrdenTrabajo.setNullIdSolicitud();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdSolicitud(this.loIdSolicitud);
		}

		if (null == this.loIdPadreRev) {
			this.pCenmanEmOrdenTrabajo.setNullIdPadreRev();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdPadreRev(this.loIdPadreRev);
		}

		if (null == this.strCodServicioEjec) {
			this.pCenmanEmOrdenTrabajo.setNullCodServEjec();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodServEjec(this.strCodServicioEjec);
		}

		if (null == this.strCodEquipTbjo) {
			this.pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodEquipTbjo(this.strCodEquipTbjo);
		}

		if (null == this.strCodCondOp) {
			this.pCenmanEmOrdenTrabajo.setNullCodCondicOp();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodCondicOp(this.strCodCondOp);
		}
		
		// Only a non-null input different from the stored type sets the modified flag. Clearing
		// the type with a null input clears the column without setting the flag.
		if(null != this.loIdTipoTrabajo
		        && this.pCenmanEmOrdenTrabajo.getIdTipoTbjo() != this.loIdTipoTrabajo.longValue()){
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		if (null == this.loIdTipoTrabajo) {
			this.pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
		} else
		{
		    this.pCenmanEmOrdenTrabajo.setIdTipoTbjo(this.loIdTipoTrabajo);
		}
		if (null == this.loFlgDescargo) {
			this.pCenmanEmOrdenTrabajo.setNullFlgDescargo();
		} else {
			// Only 0 maps to false; any other value, for example 2, maps to true.
			if (this.loFlgDescargo.longValue() == 0) {
				this.pCenmanEmOrdenTrabajo.setFlgDescargo(false);
			} else {
				this.pCenmanEmOrdenTrabajo.setFlgDescargo(true);
			}
		}

		if (null == this.dateFecPrevInicioTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecPrevInicioTs(new Timestamp(
							this.dateFecPrevInicioTs.getTime()));
		}

		if (null == this.dateFecPrevFinalTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecPrevFinalTs(new Timestamp(
							this.dateFecPrevFinalTs.getTime()));
		}

		if (null == this.dateFecRealInicioTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecRealInicioTs(new Timestamp(
							this.dateFecRealInicioTs.getTime()));
		}

		if (null == this.dateFecRealFinalTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
		} else {
			this.pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp(
					this.dateFecRealFinalTs.getTime()));
		}

		if (null == this.loCodContratista) {
			this.pCenmanEmOrdenTrabajo.setNullCodContratista();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodContratista(this.loCodContratista);
		}

		if (null == this.loIdPedido) {
			this.pCenmanEmOrdenTrabajo.setNullIdPedido();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdPedido(this.loIdPedido);
			
			// Obtengo el tipo de presupuesto del pedido
            CenmanPedido pCenmanPedido = CenmanPedido.read(conn, this.loIdPedido);
            // The budget type is copied only when the order has one. Otherwise the work order
            // keeps the budget type it already had.
            if(!pCenmanPedido.isNullTipoGastoInv())
            {
                this.pCenmanEmOrdenTrabajo.setTipoPresup(pCenmanPedido.getTipoGastoInv());
            }
		}

		if (null == this.loIdCuadro) {
			this.pCenmanEmOrdenTrabajo.setNullIdCuadro();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdCuadro(this.loIdCuadro);
		}

		if (null == this.strTipoAislan) {
			this.pCenmanEmOrdenTrabajo.setNullTipoAislam();
		} else {
			this.pCenmanEmOrdenTrabajo.setTipoAislam(this.strTipoAislan);
		}

		if (null == this.booFlgAveria) {
			this.pCenmanEmOrdenTrabajo.setNullFlgAveria();
		} else {
			this.pCenmanEmOrdenTrabajo.setFlgAveria(this.booFlgAveria);
		}

		if (null == this.booFlgRelevante) {
			this.pCenmanEmOrdenTrabajo.setNullFlgRelevante();
		} else {
			this.pCenmanEmOrdenTrabajo.setFlgRelevante(this.booFlgRelevante);
		}

		if (null == this.loIdProyecto) {
			this.pCenmanEmOrdenTrabajo.setNullIdProyecto();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdProyecto(this.loIdProyecto);
		}

		// False leaves the stored print-type value unchanged. Only null clears it and only true
		// sets it.
		if (null == this.booExeChanges) {
			this.pCenmanEmOrdenTrabajo.setNullFlgTipoImpresion();
		} else if (this.booExeChanges) {
			this.pCenmanEmOrdenTrabajo.setFlgTipoImpresion(this.booExeChanges);
		}

		if (null == this.booFlgInstruccSegur) {
			this.pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFlgInstruccSegur(this.booFlgInstruccSegur);
		}

		if (null == this.booFlgSoldadura) {
			this.pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFlgTbjoSoldadura(this.booFlgSoldadura);
		}
		
		// The client's lock value replaces the one loaded with the record.
		this.pCenmanEmOrdenTrabajo.setOptimistLock(this.loOptimistLock);		
		this.pCenmanEmOrdenTrabajo.setCodCentroGest(this.costCenter);
		Log.getInstance().info( "#Modificando cuenta:"+ this.costCenter );
		
		// Ejercicio financiero activo
		List lstFinYear = CenmanFinancialYear.search( conn, "STATUS=1", null);
        
        // Only the first record with STATUS=1 is used. If there is none, the financial year code
        // stays as read.
        CenmanFinancialYear pFinYear = null;
        if(!lstFinYear.isEmpty()){
            pFinYear = (CenmanFinancialYear)lstFinYear.get(0);
            this.pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
        }
		this.pCenmanEmOrdenTrabajo.setFlgNotificacion(this.booFlgNotificacion);
		this.pCenmanEmOrdenTrabajo.setCodAtribuible(this.codAtribuible);
		this.pCenmanEmOrdenTrabajo.setFlgGamaAutom(this.flgGamaAutom);
		
		if (this.strCodTurno != null){
			this.pCenmanEmOrdenTrabajo.setCodTurno(this.strCodTurno);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullCodTurno();
		}
		
		if (this.strCodTipoRutina != null){
			this.pCenmanEmOrdenTrabajo.setCodTipoRutina(this.strCodTipoRutina);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullCodTipoRutina();
		}
		
		// A mobile user id of 0 or below is treated as absent and clears the column.
		if (this.lIdUsuarioMovilidad != null && this.lIdUsuarioMovilidad > 0){
			this.pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(this.lIdUsuarioMovilidad);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
			}
	
		
		// Only 1 means true. Any other value, and also null, stores false.
		if (this.lFlgGestMovilidad != null){
			this.pCenmanEmOrdenTrabajo.setFlgGestionarMobile(this.lFlgGestMovilidad.longValue() == 1);
		}else{
			this.pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);
		}
		return this.pCenmanEmOrdenTrabajo;
	}

	/**
	 * Para la orden de trabajo cargada, prepara las relaciones con todas las
	 * solicitudes de incidencia seleccionadas en el árbol
	 * (SolicitudesAsociadas) que no estuvieran ya en la OT. A la vez, marca
	 * como Aceptadas las solicitudes del árbol que todavía no tengan OT
	 * asociada.
	 */
	private CenmanEmSolIncRelOts[] cargaDatosSolicitud(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
			Request request, Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		// Holds the incident ids already linked to this work order. Keys are String.valueOf of the
		// long id, and lookups below must build them the same way or every id would look new.
		Long idSolicitud = null;
		HashMap hSolicitudes = new HashMap();

		// Primero voy a repasar todas las relaciones para saber cuáles ya
		// estaban insertadas
		Vector vecSolicitudes = CenmanEmSolIncRelOts.search(conn, "id_ot="
				+ this.pCenmanEmOrdenTrabajo.getIdOt(), "");
		if (vecSolicitudes != null && !vecSolicitudes.isEmpty()) {
			for (int intCount = 0; intCount < vecSolicitudes.size(); intCount++) {
				CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = (CenmanEmSolIncRelOts) vecSolicitudes
						.elementAt(intCount);

				hSolicitudes.put(String.valueOf(pCenmanEmSolIncRelOts
						.getIdSolIncidencia()), "1");
			}
		}

		// Ahora voy a repasar todas las solicitudes del árbol para ver si hay
		// alguna que ya estuviera insertada
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas cenmanEmOtSolicitud = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas.ListaSolicitudes solicitud = null;
		cenmanEmOtSolicitud = cenmanEmOrdenTrabajoModifyGlobal
				.getSolicitudesAsociadas();
		int intNumeroDeSolicitudes = cenmanEmOtSolicitud
				.getListaSolicitudesCount();
		int cont = 0;
		// This first pass sizes the result array. It counts every entry with an incident id not
		// yet linked, whether or not it has an OT id. A repeated id is counted each time, because
		// the map is not updated while counting.
		for (int i = 0; i < intNumeroDeSolicitudes; i++) {
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// Cuento las solicitudes del cliente que aún no están en BD para la OT
			if (solicitud.getIdSolIncidencia() != null
					&& !hSolicitudes.containsKey(String.valueOf(solicitud
							.getIdSolIncidencia().longValue()))) {
				cont++;
			}
		}

		// Me creo un objeto con un tamaño suficiente para colocar todas las
		// solicitudes que no estuvieran ya puestas
		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[cont];
		for (int i = 0, contAux = 0; i < intNumeroDeSolicitudes; i++) {
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// Entries without an OT id are skipped entirely. Their counted slots, if any, stay
			// null.
			if (solicitud.getIdOt() != null) {
				idSolicitud = solicitud.getIdSolIncidencia();
				if (idSolicitud != null) {
					// Si ya estaba, pues no hago nada
					if (hSolicitudes.containsKey(String.valueOf(idSolicitud
							.longValue())))
						continue;

					// The field is reassigned on each pass, so after the loop it holds only the
					// last relation created.
					this.pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();

					// id
					this.pCenmanEmSolIncRelOts.newId(conn);

					// create_date
					this.pCenmanEmSolIncRelOts.setCreateDate(new java.sql.Date(
							(new Date()).getTime()));

					// updatedate
					this.pCenmanEmSolIncRelOts.setUpdateDate(new java.sql.Date(
							(new Date()).getTime()));

					// updateuser
					this.pCenmanEmSolIncRelOts.setUpdateUser(String
							.valueOf(request.getUser().getId()));

					// updateprogram
					this.pCenmanEmSolIncRelOts.setUpdateProgram(this.getClass()
							.getName());

					// IdOt
					this.pCenmanEmSolIncRelOts.setIdOt(this.pCenmanEmOrdenTrabajo
							.getIdOt());

					// IdSolIncidencia
					this.pCenmanEmSolIncRelOts.setIdSolIncidencia(idSolicitud);

					// The relations are only built here, not saved. The caller receives them in
					// the returned array.
					pCenmanEmSolIncRelOtsArray[contAux++] = this.pCenmanEmSolIncRelOts;
				} else {
					// Si es una solicitud ya existente, marco el estado a
					// Aceptada
					idSolicitud = solicitud.getIdSolicitud();
					CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo
							.read(conn, idSolicitud);
					// A request that already has an associated OT is left untouched, so its state,
					// acceptance date and OT are never overwritten.
					if (pSolicitud.isNullIdOtAsoc()) {
						pSolicitud.setCodEstado(CenManShared
								.getManReqStateAcept());
						// En Fecha de aceptación pongo la fecha del sistema
						pSolicitud.setFecAceptacion(new java.sql.Date(System
								.currentTimeMillis()));
						// Guardo, en id_ot_asoc, la OT en la que quedó
						// convertida la solicitud
						pSolicitud
								.setIdOtAsoc(this.pCenmanEmOrdenTrabajo
										.getIdOt());

						// updatedate
						pSolicitud.setUpdateDate(new java.sql.Date(new Date()
								.getTime()));
						// updateuser
						pSolicitud.setUpdateUser(String.valueOf(request
								.getUser().getId()));
						// updateprogram
						pSolicitud.setUpdateProgram(this.getClass().getName());

						// Unlike the relations, the accepted request is written at once, using the
						// same connection.
						pSolicitud.update(conn);
					}
				}
			}
		}

		// Slots are filled in order from index 0. Any slot counted in the first pass but not
		// filled in the second stays null at the end of the array.
		return pCenmanEmSolIncRelOtsArray;
	}
}
