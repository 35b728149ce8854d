package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoDuplicadaInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDuplicadaInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDuplicadaInsertResult;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio que da de alta una orden de trabajo duplicada a partir de una
 * orden de trabajo existente, copiando sus datos asociados.
 */
public class CenManEmInsertWorkOrderDupService extends CenManTraceService {

	// Nombre del perfil de la base de datos
	private static final String _DB_PROFILE = "dbcenman";

	// Datos para la tabla de ordenes de trabajo
	private CenmanEmOrdenTrabajo			pOrdenTrabajo				= null;
	/**
	 * These holders belong to each instance. The methods below read
	 * pOrdenTrabajo, so cargaDatosOT must run before any of them.
	 */
	private CenmanEmOtTareas				pCenmanEmOtTareas			= null;
	private CenmanEmSolIncRelOts			pSolIncRelOts				= null;	
	private CenmanEmOtAverias			pOtAverias					= null;	
	private CenmanInvAgrupInventario 	pInvAgrupInven				= null;
	private CenmanPedElementos			pPedElementos				= null;
		
	private Long 	loIdNodoConexion 	= null;			
	private Long 	loIdNodoGestion 	= null;
	private String 	strDesTrabajo 		= null;
	private String 	strDesTrabajoX 		= null;
	private String 	strCodEstado 		= null;
	private Long 	loIdSecuencialInventario = null;
	private Long 	loIdSecuencialElementos = null;
	private Long 	loIdAgrupacion 		= null;
	private String 	strCodMotivo		= null;
	private String 	strCodSolicitante	= null;
	private String 	strCodServicioSolic	= null;
	private Long 	loIdResponsable		= null;
	private String 	strCodPrioridad		= null;
	private Long 	loIdSolicitud		= null;
	private Long 	loIdRevision		= null;
	private Long 	loIdPadreRev		= null;
	private String 	strCodServicioEjec	= null;
	private String 	strCodEquipTbjo		= null;
	private String 	strCodCondOp		= null;
	private Long	loIdTipoTrabajo		= null;
	private Long 	loFlgDescargo		= null;
	private Date 	dateFecPrevInicioTs	= null;
	private Date 	dateFecPrevFinalTs	= null;
	private Date 	dateFecRealInicioTs	= null;
	private Date 	dateFecRealFinalTs	= null;
	private Long 	loCodContratista	= null;
	private Long 	loIdPedido			= null;
	private Long 	loIdCuadro			= null;
	private String 	strTipoAislan		= null;
	private Long 	loIdReglamento 		= null;
	private String 	strTipoActuacion    = null;
	private String 	strDesTarea					= null;
	private String 	strDesTareaX				= null;
	private Date 	dateFecPrevInicioTsTareas	= null;
	private Date 	dateFecPrevFinalTsTareas	= null;
	private Date 	dateFecRealInicioTsTareas	= null;
	private Date 	dateFecRealFinalTsTareas	= null;
	private Long 	loFlgPreferenteTareas		= null;

	private Boolean 			booFlgAveria		= null;
	private Boolean				booFlgRelevante		= null;
	private Long 	 			loIdProyecto		= null;
	private Boolean 		booFlgInstSeg		= null;
	private Long 	loIdSecuencialElementosAverias	= null;
	private Long 	loIdSecuencialInventarioAverias	= null;
	private Long 	loIdAveria							= null;
	private Date 	dateFecAveriaTs						= null;
	private String 	strCodSintoma						= null;
	private String 	strCodEfecto						= null;
	private String 	strCodCausa							= null;
	private String 	strCodAcCorrec						= null;
	private String 	strCodParteObjeto					= null;
	private String 	strCodEstadoAve						= null;
	private String 	strCodResponsableAve				= null;
	private Date 	dateFecEstadoTs						= null;
	private String 	strCodMotivoAve						= null;  
	private final static  String _ERR_INT_MAN012S = "ErrorInterfaseCCCMAN012S";
	private Boolean boFlagSoldadura = null;
	private boolean boDocEquipos = true;
	private String cuentaCble = null;
	private boolean booFlgNotif = false;

	private Long lIdUsuarioMovilidad = null;
	private Long lFlgGestMovilidad = null;
	
	/**
	 * Status sent to the incidence system when the OT has been created.
	 */
	private static final String _STATUS_FLAG_WO_CREATED = "O";

	private static final String _ERROR_INTERFASE_CCCMAN013S 	
		=  "ErrorInterfaseCCCMAN013S";

	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP 	
		= "ErrorAsocDocSoldByEquip";

	/**
	 * Obtiene una conexion del pool, carga el resource bundle segun el idioma
	 * de la request y llama a exeMainBusiness, que efectua la logica de
	 * negocio.
	 * 
	 * @param request Es los datos de tipo request.
	 * 
	 * @return Result con los datos resultantes de exeMainBusiness.
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception InvalidResult
	 * @exception GcgcCorruptedRegisterException
	 * @exception MissingMandatoryFieldException
	 * @exception InvalidValueFormatException
	 * @exception DeviceException
	 * @exception GcqsQuerySystemException
	 * 
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			DeviceException, GcqsQuerySystemException {
		Connection conn = null;

		conn = Pool.getInstance().getConnection(_DB_PROFILE,
				getClass().getName());
		ResourceBundle resourceBundle = null;

		// Messages use the language and country of the request.
		resourceBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request
						.getCountry().getCountryCode()));

		try {
			// Auto-commit is switched off so the OT, its tasks, states, copies and document links
			// are written as one unit. exeMainBusiness commits them together.
			conn.setAutoCommit(false);
			ICenmanEmOrdenTrabajoDuplicadaInsertResult result = exeMainBusiness(
					request, conn, resourceBundle);
			result.setUser(request.getUser());
			return result;
		} catch (SQLException sqle) {
			conn.rollback();
			throw sqle;
		} finally {
			// This rollback runs on every path. After a successful exeMainBusiness it can only
			// undo work done on this connection after that method's commit, such as the log book
			// and SEOS steps. After a failure of any kind, including a BusinessRuleException that
			// bypasses the catch above, it undoes the whole duplication.
			conn.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE,
					getClass().getName(), conn);
			if ((conn != null) || (!conn.isClosed())) {
				conn.close();
			}
		}
	}

	/**
	 * Copia a la OT nueva los datos de presupuesto y los elementos de pedido
	 * de la OT original.
	 * 
	 * @param booCambioContratista
	 *            : indica si ha cambiado el contratista o el pedido
	 * @param loIdOt
	 *            : identificador de la OT original
	 * @param loIdOtNueva
	 *            : identificador de la OT nueva
	 * @param conn
	 *            : conexion con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception GcqsQuerySystemException
	 */
	public void cargaDatosACopiarOtPrincipal(boolean booCambioContratista, long loIdOt, long loIdOtNueva,
			Connection conn, Request request, ResourceBundle resourceBundle)
			throws BusinessRuleException, GcqsQuerySystemException, SQLException,
			InvalidRequest {

		//Declaracion de los vectors o listas para atrapar los datos
		List vecNuevos = new ArrayList();
		int i;
		
		// One date is taken once and stamped on every copied row, so all copies of one duplication
		// share the same create and update date.
		java.sql.Date dCurDate = new java.sql.Date(System.currentTimeMillis());


		/**
		 * Inserta en CenmanEmOtPrRrhhPropio
		 */

		vecNuevos = CenmanEmOtPrRrhhPropio.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i < vecNuevos.size(); i++) {
			//Get de todos los datos
			String strCodCategoria = ((CenmanEmOtPrRrhhPropio) vecNuevos
					.get(i)).getCodCategoria();
			String strTipoHora = ((CenmanEmOtPrRrhhPropio) vecNuevos.get(i))
					.getTipoHora();
			double loNumHoras = ((CenmanEmOtPrRrhhPropio) vecNuevos.get(i))
					.getNumHoras();
			long loNumPersonas = ((CenmanEmOtPrRrhhPropio) vecNuevos.get(i))
					.getNumPersonas();
			double doImpHoras = ((CenmanEmOtPrRrhhPropio) vecNuevos.get(i))
					.getImpHora();

			//Instanciacion para la insercion
			CenmanEmOtPrRrhhPropio pCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();

			// Asignar los datos iniciales
			pCenmanEmOtPrRrhhPropio.newId(conn);
			pCenmanEmOtPrRrhhPropio.setCreateDate(dCurDate);
			pCenmanEmOtPrRrhhPropio.setUpdateDate(dCurDate);
			pCenmanEmOtPrRrhhPropio.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrRrhhPropio.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrRrhhPropio.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrRrhhPropio.setOptimistLock(0);
			pCenmanEmOtPrRrhhPropio.setCodCategoria(strCodCategoria);
			pCenmanEmOtPrRrhhPropio.setTipoHora(strTipoHora);
			pCenmanEmOtPrRrhhPropio.setNumHoras(loNumHoras);
			pCenmanEmOtPrRrhhPropio.setNumPersonas(loNumPersonas);
			pCenmanEmOtPrRrhhPropio.setImpHora(doImpHoras);

			pCenmanEmOtPrRrhhPropio.insert(conn);
		}

		/**
		 * Inserta en CenmanEmOtPrRepuestos
		 */
		vecNuevos = CenmanEmOtPrRepuestos.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i < vecNuevos.size(); i++) {
			//Get de todos los datos
			double doCanPrevista = ((CenmanEmOtPrRepuestos) vecNuevos.get(i))
					.getCanPrevista();
			String strCodAlmacen = ((CenmanEmOtPrRepuestos) vecNuevos.get(i))
					.getCodAlmacen();
			double doImpUnitario = ((CenmanEmOtPrRepuestos) vecNuevos.get(i))
					.getImpUnitario();
			long loIdRpto = ((CenmanEmOtPrRepuestos) vecNuevos.get(i))
					.getIdRpto();

			//Instanciacion para la insercion
			CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = new CenmanEmOtPrRepuestos();

			// Asignar los datos iniciales
			pCenmanEmOtPrRepuestos.newId(conn);
			pCenmanEmOtPrRepuestos.setCreateDate(dCurDate);
			pCenmanEmOtPrRepuestos.setUpdateDate(dCurDate);
			pCenmanEmOtPrRepuestos.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrRepuestos.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrRepuestos.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrRepuestos.setOptimistLock(0);
			pCenmanEmOtPrRepuestos.setCanPrevista(doCanPrevista);
			pCenmanEmOtPrRepuestos.setCodAlmacen(strCodAlmacen);
			pCenmanEmOtPrRepuestos.setImpUnitario(doImpUnitario);
			pCenmanEmOtPrRepuestos.setIdRpto(loIdRpto);

			pCenmanEmOtPrRepuestos.insert(conn);

		}

		/**
		 * Inserta en CenmanEmOtPrMaterial
		 */
		vecNuevos = CenmanEmOtPrMaterial.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i < vecNuevos.size(); i++) {
			//Get de todos los datos
			double doCanPrevista = ((CenmanEmOtPrMaterial) vecNuevos.get(i))
					.getCanPrevista();
			String strCodAmbito = ((CenmanEmOtPrMaterial) vecNuevos.get(i))
					.getCodAmbito();
			String strDesMaterial = ((CenmanEmOtPrMaterial) vecNuevos.get(i))
					.getDesMaterial();
			double doImpTotal = ((CenmanEmOtPrMaterial) vecNuevos.get(i))
					.getImpTotal();
			double doImpUnitario = ((CenmanEmOtPrMaterial) vecNuevos.get(i))
					.getImpUnitario();

			//Instanciacion para la insercion
			CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();

			// Asignar los datos iniciales
			pCenmanEmOtPrMaterial.newId(conn);
			pCenmanEmOtPrMaterial.setCreateDate(dCurDate);
			pCenmanEmOtPrMaterial.setUpdateDate(dCurDate);
			pCenmanEmOtPrMaterial.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrMaterial.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrMaterial.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrMaterial.setOptimistLock(0);
			pCenmanEmOtPrMaterial.setCanPrevista(doCanPrevista);
			pCenmanEmOtPrMaterial.setCodAmbito(strCodAmbito);
			pCenmanEmOtPrMaterial.setDesMaterial(strDesMaterial);
			pCenmanEmOtPrMaterial.setImpTotal(doImpTotal);
			pCenmanEmOtPrMaterial.setImpUnitario(doImpUnitario);

			pCenmanEmOtPrMaterial.insert(conn);
		}

		/**
		 * Inserta en CenmanEmOtPrOtros
		 */
		vecNuevos = CenmanEmOtPrOtros.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i < vecNuevos.size(); i++) {
			
			//Instanciacion para la insercion
			CenmanEmOtPrOtros pCenmanEmOtPrOtros = new CenmanEmOtPrOtros();
			//Get de todos los datos
			
			double doCanPrevista = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getCanPrevista();
			String strCodAmbito = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getCodAmbito();
			String strCodConcepto = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getCodConcepto();
			double doCteUnitario = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getCteUnitario();			
			String strTipoOtros = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getTipoOtros();
			String strObservaciones = ((CenmanEmOtPrOtros) vecNuevos.get(i))
					.getObservaciones();
			
			// Asignar los datos iniciales
			pCenmanEmOtPrOtros.newId(conn);
			pCenmanEmOtPrOtros.setCreateDate(dCurDate);
			pCenmanEmOtPrOtros.setUpdateDate(dCurDate);
			pCenmanEmOtPrOtros.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrOtros.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrOtros.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrOtros.setOptimistLock(0);			
			pCenmanEmOtPrOtros.setCanPrevista(doCanPrevista);
			pCenmanEmOtPrOtros.setCodAmbito(strCodAmbito);
			pCenmanEmOtPrOtros.setCodConcepto(strCodConcepto);
			pCenmanEmOtPrOtros.setCteUnitario(doCteUnitario);
			pCenmanEmOtPrOtros.setTipoOtros(strTipoOtros);
			pCenmanEmOtPrOtros.setObservaciones(strObservaciones);

			pCenmanEmOtPrOtros.insert(conn);
		}


		// Rows of CenmanEmOtPrRrhhAdmin and CenmanEmOtPrUnidadesObra are copied only when the
		// contractor and the order are the same as in the original OT. All the other budget tables
		// are always copied.
		if (!booCambioContratista) {
			/**
			 * Inserta en CenmanEmOtPrRrhhAdmin
			 */
			vecNuevos = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot=" + loIdOt, "");

			for (i = 0; i<vecNuevos.size(); i++) {
				//Instanciacion para la insercion
				CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = new CenmanEmOtPrRrhhAdmin();
				//Get de todos los datos
				
				double doImpHora = ((CenmanEmOtPrRrhhAdmin) vecNuevos.get(i))
						.getImpHora();
				String strCodCatgoria = ((CenmanEmOtPrRrhhAdmin) vecNuevos.get(i))
						.getCodCategoria();
				double doNumHoras = ((CenmanEmOtPrRrhhAdmin) vecNuevos.get(i))
						.getNumHoras();
				long doNumPersonas = ((CenmanEmOtPrRrhhAdmin) vecNuevos.get(i))
						.getNumPersonas();			
				String strTipoHora = ((CenmanEmOtPrRrhhAdmin) vecNuevos.get(i))
						.getTipoHora();
				
				// Asignar los datos iniciales
				pCenmanEmOtPrRrhhAdmin.newId(conn);
				pCenmanEmOtPrRrhhAdmin.setCreateDate(dCurDate);
				pCenmanEmOtPrRrhhAdmin.setUpdateDate(dCurDate);
				pCenmanEmOtPrRrhhAdmin.setUpdateUser(String.valueOf(request
						.getUser().getId()));
				pCenmanEmOtPrRrhhAdmin.setUpdateProgram(getClass().getName());

				//Insertar en la propia tabla
				pCenmanEmOtPrRrhhAdmin.setIdOt(loIdOtNueva);
				//Insertar todos los datos
				pCenmanEmOtPrRrhhAdmin.setOptimistLock(0);			
				pCenmanEmOtPrRrhhAdmin.setImpHora(doImpHora);
				pCenmanEmOtPrRrhhAdmin.setCodCategoria(strCodCatgoria);
				pCenmanEmOtPrRrhhAdmin.setNumHoras(doNumHoras);
				pCenmanEmOtPrRrhhAdmin.setNumPersonas(doNumPersonas);			
				pCenmanEmOtPrRrhhAdmin.setTipoHora(strTipoHora);
				

				pCenmanEmOtPrRrhhAdmin.insert(conn);
			}


			/**
			 * Inserta en CenmanEmOtPrUnidadesObra
			 */
			vecNuevos = CenmanEmOtPrUnidadesObra.search(conn, "id_ot=" + loIdOt, "");

			for (i = 0; i< vecNuevos.size(); i++) {
				//Instanciacion para la insercion
				CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
				//Get de todos los datos
				
				double doImpUnidad = ((CenmanEmOtPrUnidadesObra) vecNuevos.get(i))
						.getImpUnidad();
				String strCodUnidadObra = ((CenmanEmOtPrUnidadesObra) vecNuevos.get(i))
						.getCodUnidadObra();
				double doNumUuoo = ((CenmanEmOtPrUnidadesObra) vecNuevos.get(i))
						.getNumUuoo();
		
				// Asignar los datos iniciales
				pCenmanEmOtPrUnidadesObra.newId(conn);
				pCenmanEmOtPrUnidadesObra.setCreateDate(dCurDate);
				pCenmanEmOtPrUnidadesObra.setUpdateDate(dCurDate);
				pCenmanEmOtPrUnidadesObra.setUpdateUser(String.valueOf(request
						.getUser().getId()));
				pCenmanEmOtPrUnidadesObra.setUpdateProgram(getClass().getName());

				//Insertar en la propia tabla
				pCenmanEmOtPrUnidadesObra.setIdOt(loIdOtNueva);
				//Insertar todos los datos
				pCenmanEmOtPrUnidadesObra.setOptimistLock(0);			
				pCenmanEmOtPrUnidadesObra.setCodUnidadObra(strCodUnidadObra);
				pCenmanEmOtPrUnidadesObra.setImpUnidad(doImpUnidad);
				pCenmanEmOtPrUnidadesObra.setNumUuoo(doNumUuoo);

				pCenmanEmOtPrUnidadesObra.insert(conn);	
			} 
		}


		/**
		 * Inserta en CenmanEmOtPrTantoAlzado
		 */
		vecNuevos = CenmanEmOtPrTantoAlzado.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i< vecNuevos.size(); i++) {
			//Instanciacion para la insercion
			CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = new CenmanEmOtPrTantoAlzado();
			//Get de todos los datos
			
			double doImpUnidad = ((CenmanEmOtPrTantoAlzado) vecNuevos.get(i))
					.getImpTotal();
			long loNumHombres = ((CenmanEmOtPrTantoAlzado) vecNuevos.get(i))
					.getNumHombres();
			double doNumHoras = ((CenmanEmOtPrTantoAlzado) vecNuevos.get(i))
					.getNumHoras();
			double dblNumUuoo = ((CenmanEmOtPrTantoAlzado) vecNuevos.get(i))
					.getNumUuoo();
			
			// Asignar los datos iniciales
			pCenmanEmOtPrTantoAlzado.newId(conn);
			pCenmanEmOtPrTantoAlzado.setCreateDate(dCurDate);
			pCenmanEmOtPrTantoAlzado.setUpdateDate(dCurDate);
			pCenmanEmOtPrTantoAlzado.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrTantoAlzado.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrTantoAlzado.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrTantoAlzado.setOptimistLock(0);			
			pCenmanEmOtPrTantoAlzado.setImpTotal(doImpUnidad);
			pCenmanEmOtPrTantoAlzado.setNumHombres(loNumHombres);
			pCenmanEmOtPrTantoAlzado.setNumHoras(doNumHoras);
			pCenmanEmOtPrTantoAlzado.setNumUuoo(dblNumUuoo);

			pCenmanEmOtPrTantoAlzado.insert(conn);	
		}


		/**
		 * Inserta en CenmanEmOtPrAdmin
		 */
		vecNuevos = CenmanEmOtPrAdmin.search(conn, "id_ot=" + loIdOt, "");
		
		for (i = 0; i< vecNuevos.size(); i++) {
			//Instanciacion para la insercion
			CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();
			//Get de todos los datos
			
			double doImpTotal = ((CenmanEmOtPrAdmin) vecNuevos.get(i))
					.getImpTotal();
			double doNumHoras= ((CenmanEmOtPrAdmin) vecNuevos.get(i))
					.getNumHorasTotal();
			long doNumPersonas = ((CenmanEmOtPrAdmin) vecNuevos.get(i))
					.getNumPersonasTotal();
			
			// Asignar los datos iniciales
			pCenmanEmOtPrAdmin.newId(conn);
			pCenmanEmOtPrAdmin.setCreateDate(dCurDate);
			pCenmanEmOtPrAdmin.setUpdateDate(dCurDate);
			pCenmanEmOtPrAdmin.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrAdmin.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrAdmin.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrAdmin.setOptimistLock(0);			
			pCenmanEmOtPrAdmin.setNumHorasTotal(doNumHoras);
			pCenmanEmOtPrAdmin.setNumPersonasTotal(doNumPersonas);
			pCenmanEmOtPrAdmin.setImpTotal(doImpTotal);
			
			pCenmanEmOtPrAdmin.insert(conn);
		}


		/**
		 * Inserta en CenmanEmOtPrTotalUuoo
		 */
		vecNuevos = CenmanEmOtPrTotalUuoo.search(conn, "id_ot=" + loIdOt, "");

		for (i = 0; i< vecNuevos.size(); i++) {
			//Instanciacion para la insercion
			CenmanEmOtPrTotalUuoo pCenmanEmOtPrTotalUuoo = new CenmanEmOtPrTotalUuoo();
			//Get de todos los datos
			
			double doImpTotal = ((CenmanEmOtPrTotalUuoo) vecNuevos.get(i))
					.getImpTotal();
			double doNumHoras= ((CenmanEmOtPrTotalUuoo) vecNuevos.get(i))
					.getNumHoras();
			long doNumPersonas = ((CenmanEmOtPrTotalUuoo) vecNuevos.get(i))
					.getNumPersonas();
			
			// Asignar los datos iniciales
			pCenmanEmOtPrTotalUuoo.newId(conn);
			pCenmanEmOtPrTotalUuoo.setCreateDate(dCurDate);
			pCenmanEmOtPrTotalUuoo.setUpdateDate(dCurDate);
			pCenmanEmOtPrTotalUuoo.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtPrTotalUuoo.setUpdateProgram(getClass().getName());

			//Insertar en la propia tabla
			pCenmanEmOtPrTotalUuoo.setIdOt(loIdOtNueva);
			//Insertar todos los datos
			pCenmanEmOtPrTotalUuoo.setOptimistLock(0);			
			pCenmanEmOtPrTotalUuoo.setImpTotal(doImpTotal);
			pCenmanEmOtPrTotalUuoo.setNumHoras(doNumHoras);
			pCenmanEmOtPrTotalUuoo.setNumPersonas(doNumPersonas);

			pCenmanEmOtPrTotalUuoo.insert(conn);	
		}

		/**
		 * Copia los elementos del pedido de la OT original al pedido de la OT nueva
		 */
		
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = CenmanEmOrdenTrabajo
		.read(conn, loIdOt);

		// The order lines are read from the order of the original OT. They are copied only if the
		// original OT exists and the new OT was given an order. Each line is attached to the new
		// order and the new OT.
		if (pCenmanEmOrdenTrabajoAux != null) {
		long loIdPedidoAntiguo = pCenmanEmOrdenTrabajoAux.getIdPedido();
		vecNuevos = CenmanPedElementos.search(conn, "id_pedido="+loIdPedidoAntiguo, "");
		if (loIdPedido != null){
		for (i = 0; i< vecNuevos.size(); i++) {
			
			// The read object is reused. newId gives it a new key, so the insert adds a new line
			// and leaves the original line as it was.
			pPedElementos = (CenmanPedElementos) vecNuevos.get(i);
			// Asignar los nuevos datos
			pPedElementos.newId(conn);
			pPedElementos.setCreateDateExtended(dCurDate);
			pPedElementos.setUpdateDateExtended(dCurDate);
			pPedElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pPedElementos.setUpdateProgram(getClass().getName());
			pPedElementos.setIdPedido(loIdPedido);
			pPedElementos.setIdOt(loIdOtNueva);
			// Copied order lines start with lock value 1, while every copied budget row starts
			// with 0.
			pPedElementos.setOptimistLock(1);

			pPedElementos.insert(conn);
			}	
		}
		}
	}
	
	
	

	/**
	 * Metodo que comprueba que las fechas que se reciben por parametro tengan
	 * sentido.
	 * 
	 * @param dateFecPrevInicioTs
	 *            : Datos de fecha previsto
	 * 
	 * @param dateFecPrevFinalTs
	 *            : Datos de fecha prevista fin
	 * 
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * 
	 * @exception BusinessRuleException
	 */
	public void compruebaFechasOT(Date dateFecPrevInicioTs, Date dateFecPrevFinalTs, 
			ResourceBundle resourceBundle) throws BusinessRuleException {

		// Comprueba la fecha de inicio con la de final y en caso de incumplirse
		// la condicion, envia una excepcion indicando la incidencia

		if (dateFecPrevInicioTs != null && dateFecPrevFinalTs != null) {
			if (dateFecPrevFinalTs.before(dateFecPrevInicioTs)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOrdTrabFecPrev"),
						-100L);
			}
		}

		// The planned dates come from the parameters, but the real dates are read from the fields
		// filled by extractionOTData. Equal dates pass, and a missing date skips its pair.
		if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
			// Comprueba la fecha de inicio con la de final y en caso de
			// incumplirse la condicion, envia una excepcion indicando la
			// incidencia
			if (dateFecRealFinalTs.before(dateFecRealInicioTs)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOrdTrabFecReal"),
						-100L);
			}
		}

	}
	

	/**
	 * Metodo que comprueba un parametro dado por parametro.
	 * 
	 * @param strCodParametro
	 *            : Codigo de parametro
	 * 
	 * @param conn
	 *            : Datos de conexion con la bbdd
	 * 
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * 
	 * @return boolean : verdadero o falso
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	public boolean leeParametro(String strCodParametro, Connection conn,
			ResourceBundle resourceBundle) throws BusinessRuleException,
			SQLException {
		// Declara las variables
		CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
		List vecParametros = new ArrayList();
		boolean booResultado = false;

		String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";

		// Realiza la busqueda con los datos pasados por parametro
		vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion,
				"");

		// Si ha encontrado algun elemento, se queda con el primero
		if (!vecParametros.isEmpty()) {
			// Only the first matching row is used. With no match, the freshly built object is
			// checked instead.
			cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParametros
					.get(0);
		}

		// Comprueba que este informado el campo valor y en caso de incumplir
		// esta condicion devuelve una excepcion indicando el fallo
		if (cenmanParametrizacionInstalc.isNullValor()) {
			throw new BusinessRuleException(resourceBundle
					.getString("ErrorParametroNoEsta"),
					-100L);
		}

		// Comprueba si el parametro esta habilitado
		if (cenmanParametrizacionInstalc.getValor().equals(
				CenManShared.getManEnabled())) {
			booResultado = true;
		}
		return booResultado;
	}


	/**
	 * Metodo que comprueba el tipo de trabajo a asignar a la orden de trabajo
	 * 
	 * @param loIdTipoTrabajo
	 *            : Tipo de trabajo
	 * @param loNumOt
	 *            : Número de OT
	 * @param loIdAgrupacion
	 *            : ID de agrupación
	 * @param loIdEmpresa
	 *            : ID de la empresa
	 * @param cenmanEmOtAverias
	 *            : Datos de averia
	 * @param strCodEstado
	 *            : Estado de la OT
	 * @param booAveria
	 *            : Indica si la OT es de averia
	 * @param conn
	 *            : Conexión con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	
	public void compruebaTipoTrabajo(Long loIdTipoTrabajo, Long loNumOt, Long loIdAgrupacion,
			Long loIdEmpresa,
			ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias,
			String strCodEstado, boolean booAveria, Connection conn, Request request, ResourceBundle resourceBundle)
			throws BusinessRuleException, SQLException, InvalidRequest {

		
		// Declara las variables
		int intNumAverias = 0;
		// With no breakdown block, the breakdown count stays 0.
		Long loNumOtPr = loNumOt;
		
		
		if (cenmanEmOtAverias != null) {
			if (cenmanEmOtAverias.getAveriaCount() > 0) {
				intNumAverias = cenmanEmOtAverias.getAveriaCount();
			}
		}
		
		if (loNumOt != null) {
			loNumOtPr = null;
		}
		
		CenManEmWorkOrderHelper.checkWorkType( loIdTipoTrabajo,  loNumOt,  loNumOtPr,  loIdEmpresa,
		 intNumAverias,  loIdAgrupacion,  strCodEstado,  booAveria, conn,  request, resourceBundle);
	}
	
	/**
	 * Metodo que comprueba el equipo a elegir en la orden de trabajo
	 * 
	 * @param loIdSecuencialInventario
	 *            : Numero de inventario
	 * @param loIdSecuenciaslElementos
	 *            : ID de secuencia de elementos
	 * @param loIdAgrupacion
	 *            : ID de agrupación
	 * @param request
	 *            : Datos del servicio web
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @param conn
	 *            : conexion De la base de datos.
	 
	 * @exception BusinessRuleException
	 * @exception InvalidRequest
	 * @exception GcqsQuerySystemException
	 * @exception SQLException
	 */
	public List compruebaEquipoOt(Long loIdSecuencialInventario,
			Long loIdSecuenciaslElementos, 
			Long loIdAgrupacion, Request request, 
			ResourceBundle resourceBundle, Connection conn)
			throws BusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		//area de las variables
		final String strMethodName = "CENMAN_EM_BDI_Verify_Equip_State";
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();
		
		GcqsQuerySystem querySystem = null;
		Vector vecArgumentsForQuery1 = null;
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecAux = null;

		ResultSet rs = null;
		
		int i;
		int j;
		int intActivo = 1;
		
		
		// Declara las listas
		List vecRows = new ArrayList();

		// Si la OT tiene equipo se comprueba que este activo; en caso
		// contrario se comprueba que la agrupacion tenga algun equipo activo
		if (loIdSecuencialInventario != null && loIdSecuencialElementos != null) {

			// Consulta el estado del equipo
			vecArgumentsForQuery1 = new Vector(1);
			vecArgumentsForQuery1.addElement(String
					.valueOf(loIdSecuencialInventario));

			vecArgumentsValues = new Vector();
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			querySystem = new GcqsQuerySystem(strMethodName,
					vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();

			vecResults = querySystem.getResults();

			for (i = 0; i < vecResults.size(); i++) {
				vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);

				intActivo = 1;

				if (rs.next()) {
					intActivo = rs.getInt(1);
				}

				if (intActivo == 0) {
					querySystem.closeStatements();

					// Devuelve una excepcion indicando que el equipo esta
					// inactivo
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOrdTrabInactivo"),
							-100L);
				}
			}
			querySystem.closeStatements();

		} else {

			//Instanciacion de los objetos 
			pInvAgrupInven = new CenmanInvAgrupInventario();

			vecRows = CenmanInvAgrupInventario.search(conn, 
					"ID_AGRUPACION = "	+ loIdAgrupacion.longValue(), null);
			
			boolean booInactivos = true;
			
			// Grouping 0 with no items is accepted without a check. Any other grouping with no
			// items fails as having no active equipment. A null loIdAgrupacion is not allowed on
			// this path.
			if (loIdAgrupacion.longValue() == 0 && vecRows.isEmpty()) {
				booInactivos = false;
			}
			
			for (j = 0; j < vecRows.size(); j++) {
				
				//Bucle que va a recorrer todos los elementos de la lista
				pInvAgrupInven = (CenmanInvAgrupInventario) vecRows.get(j);

				vecArgumentsForQuery1 = new Vector(1);
				vecArgumentsForQuery1.addElement(String.valueOf(pInvAgrupInven
						.getIdSecuencialInventario()));

				vecArgumentsValues = new Vector();
				vecArgumentsValues.addElement(vecArgumentsForQuery1);

				querySystem = new GcqsQuerySystem(strMethodName,
						vecArgumentsValues, loUserId, strUserName,
						loProfileId, strLanguage, strCountry);
				querySystem.setConnection(conn);
				querySystem.execute();

				vecResults = querySystem.getResults();

				for (i = 0; i < vecResults.size(); i++) {
					vecAux = (Vector) vecResults.elementAt(i);
					rs = (ResultSet) vecAux.elementAt(1);

					if (rs.next()) {
						intActivo = rs.getInt(1);
					}

					if (intActivo == 1) {
						booInactivos = false;
					}
				}
				querySystem.closeStatements();
				if (!booInactivos) {
					break;
				}
			}
			if (booInactivos) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOrdTrabInactivos"),
						-100L);
			}

		}
		// This returns the items of the grouping. It stays empty when a single item was checked.
		return vecRows;

	}

	
	/**
	 * Metodo que comprueba y asigna la revision que se recibe por parametro.
	 * 
	 * @param loIdRevision
	 *            : Número de revisión
	 * @param loIdPadreRev 
	 *            : Id principal de la revisión
	 * @param strCodServicioEjec
	 *            : Código de servicio
	 * @param dateFecPrevInicioTs
	 *            : Fecha previsto de inicio
	 * @param dateFecPrevFinalTs
	 *            : Fecha previsto de fin
	 * @param dateFecRealInicioTs
	 *            : Fecha real de inicio
	 * @param dateFecRealFinalTs
	 *            : Fecha real de fin
	 * @param request
	 *            : Datos del servicio web
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @param conn
	 *            : Conexion con la base de datos
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception GcqsQuerySystemException 
	 * @throws GcgcCorruptedRegisterException 
	 */
	
	private void compruebaRevisiones(Long loIdRevision, Long loIdPadreRev, 
			String strCodServicioEjec, Date dateFecPrevInicioTs,
			Date dateFecPrevFinalTs, Date dateFecRealInicioTs,
			Date dateFecRealFinalTs, Request request,
			ResourceBundle resourceBundle, Connection conn)
			throws BusinessRuleException, SQLException,
			InvalidRequest, GcqsQuerySystemException,
			GcgcCorruptedRegisterException {

		//Estados inicial y final de la OT
		String strInitialState = CenManShared.getManOtEstadoSolic();
		// The final state checked for the revision is the state requested for the new OT. It comes
		// from the field filled by extractionOTData, so that method must run first.
		String strFinalState = strCodEstado;

		CenManEmWorkOrderHelper.compruebaRevisiones(loIdRevision, loIdPadreRev, strCodServicioEjec, 
				strInitialState, strFinalState, dateFecPrevInicioTs, 
				dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, 
				request, resourceBundle, conn);

	}

	/**
	 * Metodo que comprueba que el servicio ejecutor de la OT coincide con el
	 * del pedido, si este lo tiene informado.
	 * 
	 * @param strCodServicioEjec
	 *            : Código de servicio
	 * @param loIdPedido
	 *            : Identificador de pedido
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @param conn
	 *            : Conexion con la base de datos
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	public void compruebaServicioEjecutorContrato(String strCodServicioEjec, Long loIdPedido, 
			ResourceBundle resourceBundle, Connection conn) 
	throws BusinessRuleException, SQLException {

		// The check applies only when both the service and the order are given. An order with no
		// executing service accepts any service.
		if (strCodServicioEjec != null && loIdPedido != null) {
			CenmanPedido tCenmanPedido = CenmanPedido.read(conn, loIdPedido);

			//Comprueba si el pedido tiene servicio ejecutor
			if (!tCenmanPedido.isNullCodServEjec()) {
				//Comprueba que el servicio ejecutor sea igual a la OT
				if (!strCodServicioEjec.equals(tCenmanPedido.getCodServEjec())) {
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTServEjecutorContrato"),
							-100L);
				}
			}
		}

	}

	/**
	 * Obtención de los datos necesarios para la OT.
	 * 
	 * @param cenmanEmOrdenTrabajo
	 *            : Datos de parametrizacion de la ot
	 * @exception InvalidRequest
	 */
	
	private void extractionOTData(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OrdenTrabajo cenmanEmOrdenTrabajo)
	throws InvalidRequest
	{
		//Carga de los datos generales de la orden de trabajo
		loIdNodoConexion 			= cenmanEmOrdenTrabajo.getIdNodoConexion();			
		loIdNodoGestion 			= cenmanEmOrdenTrabajo.getIdNodoGestion();
		strDesTrabajo 				= cenmanEmOrdenTrabajo.getDesTrabajo();
		strDesTrabajoX 				= cenmanEmOrdenTrabajo.getDesTrabajoX();
		strCodEstado 				= cenmanEmOrdenTrabajo.getCodEstado();
		loIdSecuencialInventario 	= cenmanEmOrdenTrabajo.getIdSecuencialInventario();
		loIdSecuencialElementos		= cenmanEmOrdenTrabajo.getIdSecuencialElementos();
		loIdAgrupacion 				= cenmanEmOrdenTrabajo.getIdAgrupacion();
		strCodMotivo				= cenmanEmOrdenTrabajo.getCodMotivo();
		strCodSolicitante 			= cenmanEmOrdenTrabajo.getCodSolicitante();
		strCodServicioSolic 		= cenmanEmOrdenTrabajo.getCodServicioSolic();
		loIdResponsable 			= cenmanEmOrdenTrabajo.getIdResponsable();
		strCodPrioridad 			= cenmanEmOrdenTrabajo.getCodPrioridad();
		loIdSolicitud 				= cenmanEmOrdenTrabajo.getIdSolicitud();			
		loIdRevision 				= cenmanEmOrdenTrabajo.getIdRevision();
		loIdPadreRev 				= cenmanEmOrdenTrabajo.getIdPadreRev();
		strCodServicioEjec 			= cenmanEmOrdenTrabajo.getCodServicioEjec();
		strCodEquipTbjo				= cenmanEmOrdenTrabajo.getCodEquipTbjo();
		strCodCondOp				= cenmanEmOrdenTrabajo.getCodCondOp();
		loIdTipoTrabajo 			= cenmanEmOrdenTrabajo.getIdTipoTbjo();			
		loFlgDescargo 				= cenmanEmOrdenTrabajo.getFlgDescargo();
		dateFecPrevInicioTs 		= cenmanEmOrdenTrabajo.getFecPrevInicioTs();
		dateFecPrevFinalTs 			= cenmanEmOrdenTrabajo.getFecPrevFinalTs();
		dateFecRealInicioTs 		= cenmanEmOrdenTrabajo.getFecRealInicioTs();
		dateFecRealFinalTs 			= cenmanEmOrdenTrabajo.getFecRealFinalTs();
		loCodContratista 			= cenmanEmOrdenTrabajo.getCodContratista();
		loIdPedido					= cenmanEmOrdenTrabajo.getIdPedido();
		loIdCuadro					= cenmanEmOrdenTrabajo.getIdCuadro();
		strTipoAislan				= cenmanEmOrdenTrabajo.getTipoAislam();
		loIdReglamento				= cenmanEmOrdenTrabajo.getIdReglamento();
		strTipoActuacion			= cenmanEmOrdenTrabajo.getTipoActuacion();
		booFlgAveria 				= cenmanEmOrdenTrabajo.getFlgAveria();	
		booFlgRelevante 			= cenmanEmOrdenTrabajo.getFlgRelevante();
		loIdProyecto				= cenmanEmOrdenTrabajo.getIdProyecto();
		booFlgInstSeg 				= cenmanEmOrdenTrabajo.getFlgInstruccSegur();
		boFlagSoldadura				= cenmanEmOrdenTrabajo.getFlgSoldadura();
		cuentaCble					= cenmanEmOrdenTrabajo.getCostCenter();
		// The cost centre is logged before it is stored.
		Log.getInstance().info("Obteniendo cuenta:"+cuentaCble);
		// The request must carry the notification flag. Only the value 1 turns notification on; a
		// null flag throws NullPointerException.
		booFlgNotif = (cenmanEmOrdenTrabajo.getFlgNotificacion().longValue()==1L)?true:false;
		// The mobile fields are optional. When they are absent, the values kept from an earlier
		// call stay in the fields.
		if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile()) {
			lIdUsuarioMovilidad = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
		}
		if (cenmanEmOrdenTrabajo.existsFlgGestionarMobile()) {
			lFlgGestMovilidad = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
		}
	}

	/**
	 * Método que se encarga de crear la nueva orden de trabajo a partir de
	 * los datos extraidos de la request y rellena sus campos.
	 * 
	 * @param request
	 *            Datos de tipo request que se reciben para ser procesados.
	 * @param conn
	 *            Datos sobre la conexion de la base de datos.
	 * @param resourceBundle
	 *            Datos sobre lenguaje y pais
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @throws GcqsQuerySystemException 
	 * @return Devuelve la orden de trabajo creada.
	 *  
	 */
	private CenmanEmOrdenTrabajo cargaDatosOT(Request request, Connection conn, ResourceBundle resourceBundle)
	throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {

		// The pool also provides the numbering sequences.
		Pool myPool = Pool.getInstance();

		//Crea una orden de trabajo nueva
		pOrdenTrabajo = new CenmanEmOrdenTrabajo();

		//Asigna los datos a la orden de trabajo 
	    pOrdenTrabajo.newId(conn);

	    pOrdenTrabajo.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
	    pOrdenTrabajo.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
	    pOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
	    pOrdenTrabajo.setUpdateProgram(getClass().getName());
	    // Stays 0 when no company is found.
	    long loIdEmpresa = 0;
	    //Obtención del ID de la empresa.
	    if (loIdSecuencialInventario == null) {
	    	long loIdAgrup = loIdAgrupacion.longValue();
		    Vector vecElementos = CenmanInvAgrupInventario.search(conn, "id_agrupacion="+loIdAgrup, "");		    	
		    if (!vecElementos.isEmpty()) {
		    	CenmanInvAgrupInventario pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecElementos
		    			.elementAt(0);
		    	loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(pCenmanInvAgrupInventario.getIdSecuencialInventario(), conn, 
		    			request, resourceBundle);
		    }
	    } else {
	    	loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loIdSecuencialInventario, conn, request, resourceBundle);
	    }
	    //Obtencion de la sequencia en base a la empresa.
	    long loNumUltimaOtPlanta = myPool.getSequence("OTEmpresa"+loIdEmpresa);
	    // A sequence value of 0 means no number could be generated for this company, and the
	    // insert stops with ErrorGenNumOt.
	    if (loNumUltimaOtPlanta == 0L) {
	    	throw new CenBusinessRuleException(-100, 
	    			resourceBundle.getString("ErrorGenNumOt"), resourceBundle.getString("ErrorGenNumOt"));
	    }
	    // Two zeros are appended to the sequence value. For example, sequence 1234 gives OT number
	    // 123400. The two trailing digits are the room used by the task numbers built from numOt *
	    // 100.
	    Long loNuevoNumeroOT = Long.valueOf(loNumUltimaOtPlanta + "00");
	    //Obtencion del año financiero
	    boolean booFinYear = CenManEmInsertWorkOrderService
	    	.checkParametrizationInstalationFinYearMan(conn, resourceBundle);
	    if (booFinYear) {
	    	List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
			CenmanFinancialYear pFinYear = null;
			if (!lstFinYear.isEmpty()) {
				pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
				if (!pFinYear.isNullCode()) {
					// The code of the financial year is placed in front as text and the result is
					// parsed back. For example, code "7" with 123400 gives 7123400. A code that is
					// not all digits makes Long.parseLong throw NumberFormatException.
					String strNumOt = pFinYear.getCode()+loNuevoNumeroOT;
					loNuevoNumeroOT = Long.parseLong(strNumOt);
					Log.getInstance().info("Núm ot generado:"+loNuevoNumeroOT);
				}
			}
	    }
	    pOrdenTrabajo.setNumOt(loNuevoNumeroOT);
	    Log.getInstance().info("Tipo trabajo:"+pOrdenTrabajo.getIdTipoTbjo());
	    // Round and action work types also take the next round or action number from a per-company
	    // sequence.
	    if (loIdTipoTrabajo.longValue() == CenManShared.getTipoTbjoRonda()) {
	    	loIdEmpresa = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pOrdenTrabajo, conn, request, resourceBundle);
 		  	long loNumUltimaRondaPlanta = myPool.getSequence("RondaEmpresa"+loIdEmpresa);
 		  	pOrdenTrabajo.setNumRonda(loNumUltimaRondaPlanta);
 		  	Log.getInstance().info("Num Ronda:"+loNumUltimaRondaPlanta);
		} else if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()){
			loIdEmpresa = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pOrdenTrabajo, conn, request, resourceBundle);
 		  	long loNumUltimaAccionPlanta = myPool.getSequence("AccionEmpresa"+loIdEmpresa);
 		  	pOrdenTrabajo.setNumAccion(loNumUltimaAccionPlanta);
		}

	    // Without a revision, both the revision and the new-OT flag are left null.
	    if (null == loIdRevision) {
	    	pOrdenTrabajo.setNullIdRevision();
	    	pOrdenTrabajo.setNullFlgNuevo();
	    } else {
	    	pOrdenTrabajo.setIdRevision(loIdRevision);
	    	
			// Read only when a revision is given.
			CenmanRpRevision pCenmanRpRevision = null;
			   pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);
			// The new OT is flagged as new only when the revision is approved or in execution. Any
			// other revision state sets the flag to false.
			if (!pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateAprob())
					&& !pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateEjec())) { 
				pOrdenTrabajo.setFlgNuevo(false);
			} else {
				pOrdenTrabajo.setFlgNuevo(true);
			}
	    }

	    // Una OT planificada debe tener servicio ejecutor y condicion de operacion.
	    if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
	    	if(strCodServicioEjec == null) {
    			throw new BusinessRuleException(
    					resourceBundle.getString("ErrorOTFaltaServicioEjecutor"),
    					-100L);
	    	}
	    	if (strCodCondOp == null) {
    			throw new BusinessRuleException(
    					resourceBundle.getString("ErrorOTFaltaCondicionOperacion"),
    					-100L);
	    	}
	    }
	    
	    //Inserta los datos
	    if (null == loIdNodoConexion) {
	    	pOrdenTrabajo.setNullIdNodoConexion();
	    } else {
	    	pOrdenTrabajo.setIdNodoConexion(loIdNodoConexion);
	    }
	    if (null == loIdNodoGestion) {
	    	pOrdenTrabajo.setNullIdNodoGestion();
	    } else {
	    	pOrdenTrabajo.setIdNodoGestion(loIdNodoGestion);
	    }
	    if (null == loIdSecuencialElementos) {
	    	pOrdenTrabajo.setNullIdPlanta();
	    } else {
	    	long loCentralAssociated = CenManMethodShared
	        .getCentralIdAssociated(loIdSecuencialElementos, request);
	        // The plant is the central linked to the element. A result of 0 means there is none,
	        // and the column is left null.
	        if (0 == loCentralAssociated) {
	        	pOrdenTrabajo.setNullIdPlanta();
	        } else {
	        	pOrdenTrabajo.setIdPlanta(loCentralAssociated);
	        }
	    }
	    pOrdenTrabajo.setDesTrabajo(strDesTrabajo);
	    
	    if (null == strDesTrabajoX) {
	    	pOrdenTrabajo.setNullDesTrabajoX();
	    } else {
	    	pOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
	    }
	    pOrdenTrabajo.setCodEstado(strCodEstado);
	    if (null == loIdSecuencialElementos) {
	    	pOrdenTrabajo.setNullIdSecuencialElementos();
	    } else {
	    	pOrdenTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
	    }
	   	if (null == loIdSecuencialInventario) {
	   		pOrdenTrabajo.setNullIdSecuencialInventario();
	   	} else {
	   		pOrdenTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
	   	}
	   	if (null == loIdAgrupacion) {
	   		pOrdenTrabajo.setNullIdAgrupacion();
	   	} else {
	   		pOrdenTrabajo.setIdAgrupacion(loIdAgrupacion);
	   	}
	   	if (null == strCodMotivo) {
	   		pOrdenTrabajo.setNullCodMotivo();
	   	} else {
	   		pOrdenTrabajo.setCodMotivo(strCodMotivo);
	   	}
	    if (null == strCodServicioSolic) {
	    	pOrdenTrabajo.setNullCodServSolic();
	    } else {
	    	pOrdenTrabajo.setCodServSolic(strCodServicioSolic);
	    }
	    pOrdenTrabajo.setCodSolicitante(strCodSolicitante);
	    
	    if (null == loIdResponsable) {
	    	pOrdenTrabajo.setNullIdResponsable();
	    } else {
	    	pOrdenTrabajo.setIdResponsable(loIdResponsable);
	    }
	    if (null == strCodPrioridad) {
	    	pOrdenTrabajo.setNullCodPrioridad();
	    } else {
	    	pOrdenTrabajo.setCodPrioridad(strCodPrioridad);
	    }
	    if (null == loIdSolicitud) {
	    	pOrdenTrabajo.setNullIdSolicitud();
	    } else {
	    	pOrdenTrabajo.setIdSolicitud(loIdSolicitud);
	    }
	    if (null == loIdPadreRev) {
	    	pOrdenTrabajo.setNullIdPadreRev();
	    } else {
	    	pOrdenTrabajo.setIdPadreRev(loIdPadreRev);
	    }
	    if (null == strCodServicioEjec) {
	    	pOrdenTrabajo.setNullCodServEjec();
	    } else {
	    	pOrdenTrabajo.setCodServEjec(strCodServicioEjec);
	    }
	    if (null == strCodEquipTbjo) {
	    	pOrdenTrabajo.setNullCodEquipTbjo();
	    } else {
	    	pOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
	    }
	    if (null == strCodCondOp) {
	    	pOrdenTrabajo.setNullCodCondicOp();
	    } else {
	    	pOrdenTrabajo.setCodCondicOp(strCodCondOp);
	    }
	    if (null == loIdTipoTrabajo) {
	    	pOrdenTrabajo.setNullIdTipoTbjo();
	    } else {
	    	pOrdenTrabajo.setIdTipoTbjo(loIdTipoTrabajo);
	    }
	    if (null == loFlgDescargo) {
	    	pOrdenTrabajo.setNullFlgDescargo();
	    } else {
	    	// Only 0 means false; any other value, including negatives, sets the flag.
	    	if (loFlgDescargo.longValue() == 0) {
	    		pOrdenTrabajo.setFlgDescargo(false);
	    	} else {
	    		pOrdenTrabajo.setFlgDescargo(true);
	    	}
	    }
	    if (null == dateFecPrevInicioTs) {
	    	pOrdenTrabajo.setNullFecPrevInicioTs();
	    } else {
	    	pOrdenTrabajo.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTs.getTime()));
	    }

	    if (null == dateFecPrevFinalTs) {
	    	pOrdenTrabajo.setNullFecPrevFinalTs();
	    } else {
	    	pOrdenTrabajo.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTs.getTime()));
	    }
	    if (null == dateFecRealInicioTs) {
	    	 pOrdenTrabajo.setNullFecRealInicioTs();
	    } else {
	     	 pOrdenTrabajo.setFecRealInicioTs(new Timestamp(dateFecRealInicioTs.getTime()));
	    }
	    if (null == dateFecRealFinalTs) {
	    	pOrdenTrabajo.setNullFecRealFinalTs();
	    } else {
	    	pOrdenTrabajo.setFecRealFinalTs(new Timestamp(dateFecRealFinalTs.getTime()));
	    }
	    if (null == loCodContratista) {
	    	pOrdenTrabajo.setNullCodContratista();
	    } else { 
	    	pOrdenTrabajo.setCodContratista(loCodContratista);
	    }
	    if (null == loIdPedido) {
	    	pOrdenTrabajo.setNullIdPedido();
	    } else {
	    	pOrdenTrabajo.setIdPedido(loIdPedido);
	    }
	    if (null == loIdCuadro) {
	    	pOrdenTrabajo.setNullIdCuadro();
	    } else {
	    	pOrdenTrabajo.setIdCuadro(loIdCuadro);
	    }
	    if (null == strTipoAislan) {
	    	pOrdenTrabajo.setNullTipoAislam();
	    } else {
	   		pOrdenTrabajo.setTipoAislam(strTipoAislan);
   		}
	    if (null == loIdReglamento) {
	    	pOrdenTrabajo.setNullIdReglamento();
	    } else {
	    	pOrdenTrabajo.setIdReglamento(loIdReglamento);
	    }
	    if (null == strTipoActuacion) {
	    	pOrdenTrabajo.setNullTipoActuacion();
	    } else {
	    	pOrdenTrabajo.setTipoActuacion(strTipoActuacion);
	    }
	    if (null == booFlgAveria) {
	  		pOrdenTrabajo.setNullFlgAveria();
	    } else {
	    	pOrdenTrabajo.setFlgAveria(booFlgAveria);
	    }
	    if (null == booFlgRelevante) {
	  		pOrdenTrabajo.setNullFlgRelevante();
	    } else {
	    	pOrdenTrabajo.setFlgRelevante(booFlgRelevante);
	    }
	    if (null == loIdProyecto) {
		 		pOrdenTrabajo.setNullIdProyecto();
	    } else {
	   		pOrdenTrabajo.setIdProyecto(loIdProyecto);
	    }
	    
	    // Every duplicated OT gets the current generation time and the expense budget type, and is
	    // marked as neither scheduled nor critical.
	    pOrdenTrabajo.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
	    pOrdenTrabajo.setTipoPresup(CenManShared.getManBudgetTypeGasto());
	    pOrdenTrabajo.setFlgProgramado(false);
	    pOrdenTrabajo.setFlgCritico(false);
	    if (null == booFlgInstSeg) {
	    	pOrdenTrabajo.setNullFlgInstruccSegur();
	    } else {
	    	pOrdenTrabajo.setFlgInstruccSegur(booFlgInstSeg);
	    }
	    if (null == boFlagSoldadura) {
	    	pOrdenTrabajo.setNullFlgTbjoSoldadura();
	    } else {
	    	pOrdenTrabajo.setFlgTbjoSoldadura(boFlagSoldadura);
	    }
	    Log.getInstance().info("Insertando cuenta:"+cuentaCble);
	    pOrdenTrabajo.setCodCentroGest(cuentaCble);
	    // The first row with STATUS=1 gives the financial year code. With no such row, the code is
	    // not set.
	    List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
		CenmanFinancialYear pFinYear = null;
		if (!lstFinYear.isEmpty()) {
			pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
			pOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
		}
		pOrdenTrabajo.setFlgNotificacion(booFlgNotif);

		// A mobile user is stored only when it is greater than 0. Null, 0 and negative values
		// leave the column null.
		if (lIdUsuarioMovilidad != null && lIdUsuarioMovilidad > 0) {
			pOrdenTrabajo.setIdUsuarioIngenMobile(lIdUsuarioMovilidad);
		} else {
			pOrdenTrabajo.setNullIdUsuarioIngenMobile();
		}

		if (lFlgGestMovilidad != null) {
			// Only the value 1 turns mobile management on. A missing flag means false.
			pOrdenTrabajo.setFlgGestionarMobile(lFlgGestMovilidad.longValue() == 1L);
		} else {
			pOrdenTrabajo.setFlgGestionarMobile(false);
		}

	    // Inserted by the caller.
	    return pOrdenTrabajo;
	}

	/**
	 * Metodo que comprueba los datos de la solicitudes y carga los
	 * datos de estas 
	 * 
	 * @param cenmanEmOrdenTrabajoInsertGlobal
	 *            : datos de la ORDEN DE TRABAJO
	 * @param request
	 *            : Datos del servicio web
	 * @param conn
	 *            : Conexión con la base de datos
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception GcgcCorruptedRegisterException 
	 */
	private CenmanEmSolIncRelOts[] cargaDatosSolicitud(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal,
	Request request, Connection conn)
	throws InvalidRequest, BusinessRuleException, SQLException , GcgcCorruptedRegisterException {

		//Declaracion de variables
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.SolicitudesAsociadas cenmanEmOtSolicitud = null;
		// Entries are read by position from the request list.
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.SolicitudesAsociadas.ListaSolicitudes solicitud = null;
		Long idSolicitud=null;

		//Lista de solicitudes asociadas recibidas en la request
		cenmanEmOtSolicitud = cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas();
		// Total entries in the list, with or without an incidence id.
		int intNumeroDeSolicitudes = cenmanEmOtSolicitud.getListaSolicitudesCount();

		int cont =0;
		// The first pass only counts entries with both an OT id and an incidence id, to size the array.
		for(int i=0; i<intNumeroDeSolicitudes; i++){
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);
			if(solicitud.getIdOt()!= null && solicitud.getIdSolIncidencia()!= null){
				cont ++;
			}
		}

		// The array length counts every request entry that has both an incidence id and an OT id.
		// Slots are filled in request order.
		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[cont];

		int contAux = 0;
		for(int i=0; i<intNumeroDeSolicitudes; i++){	
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);
			if(solicitud.getIdOt()!= null){
				idSolicitud = solicitud.getIdSolIncidencia();
				// Without an incidence id, the entry is a work request. It is updated directly and
				// gets no relation row. It is linked only if it has no OT yet, and it is marked as
				// principal only when it is the first entry of the list.
				if(idSolicitud == null){
					idSolicitud = solicitud.getIdSolicitud();
					CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo.read(conn, idSolicitud);
					if (pSolicitud.isNullIdOtAsoc()) {
						pSolicitud.setFlgPrincipal(i == 0);
						pSolicitud.setCodEstado(CenManShared.getManReqStateAcept());
						pSolicitud.setFecAceptacion(new java.sql.Date(System.currentTimeMillis()));
						pSolicitud.setIdOtAsoc(pOrdenTrabajo.getIdOt());
						pSolicitud.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
						pSolicitud.setUpdateUser(String.valueOf(request.getUser().getId()));
						pSolicitud.setUpdateProgram(getClass().getName());
						pSolicitud.update(conn);
					}
				}else{
					//Instaciacion para insertar datos
					pSolIncRelOts = new CenmanEmSolIncRelOts();

					pSolIncRelOts.newId(conn);

					pSolIncRelOts.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
					pSolIncRelOts.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
					pSolIncRelOts.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolIncRelOts.setUpdateProgram(getClass().getName());
					pSolIncRelOts.setIdOt(pOrdenTrabajo.getIdOt()); 
					pSolIncRelOts.setIdSolIncidencia(idSolicitud);

					pCenmanEmSolIncRelOtsArray[contAux] = pSolIncRelOts;  
					contAux ++;
				} 
			}
		}

		// Relations are inserted by the caller.
		return pCenmanEmSolIncRelOtsArray;
	}

	/**
	 * Metodo que efectua la carga de datos de la tabla Men_em_ot_tareas
	 * 
	 * @param ordenTrabajoInsertGlobal
	 *            : datos de la OT
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @param request
	 *            : Datos del servicio web
	 * @param conn
	 *            : Conexion con la base de datos
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private CenmanEmOtTareas[] cargaDatosTareas(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal ordenTrabajoInsertGlobal,
		ResourceBundle resourceBundle, Request request ,Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException {

		//Variables para la repeticion de datos
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTTareas cenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTTareas.Tarea tarea = null;

		//Lista de tareas recibidas en la request
		cenmanEmOtTareas = ordenTrabajoInsertGlobal.getOTTareas();
		// Tasks are taken from the request, not from the original OT.
		int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();
		// One slot for each task in the request, in the same order.
		CenmanEmOtTareas[] pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];

		for (int i=0; i<intNumeroDeTareas; i++) {

			tarea = cenmanEmOtTareas.getTarea(i);

			strDesTarea 				= tarea.getDesTarea();			
			strDesTareaX 				= tarea.getDesTareaX();
			dateFecPrevInicioTsTareas 	= tarea.getFecPrevInicioTs();
			dateFecPrevFinalTsTareas 	= tarea.getFecPrevFinalTs();
			dateFecRealInicioTsTareas 	= tarea.getFecRealInicioTs();
			dateFecRealFinalTsTareas 	= tarea.getFecRealFinalTs();
			loFlgPreferenteTareas 		= tarea.getFlgPreferente();

			// Equal dates always pass because before is strict. The planned window of the task
			// must lie inside the planned window of the OT, and the task must end after it starts.
			if (dateFecPrevInicioTsTareas != null && dateFecPrevFinalTsTareas != null) {
				if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas)) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecPrevTarea"),
							-100L);
				}
			}

			if (dateFecPrevInicioTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas)) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecPrevTareaFin"),
							-100L);
				}
			}

			if (dateFecPrevInicioTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs)) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecPrevTareaIni"),
							-100L);
				}
			}

			if (dateFecPrevFinalTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas)) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecFPrevTareaFin"),
							-100L);
				}
			}

			if (dateFecPrevFinalTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs)) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecIPrevTareaIni"),
							-100L);
				}
			}

			// For real dates, the task must end after it starts, must not start before the OT's
			// real start, and must not end after the OT's real end.
			if (dateFecRealFinalTsTareas != null && dateFecRealInicioTsTareas != null) {
				if (dateFecRealFinalTsTareas.compareTo(dateFecRealInicioTsTareas) < 0) {
					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecRealInicioMen"),
							-100L);
				}
			}

			if (dateFecRealInicioTsTareas != null && dateFecRealInicioTs != null) {

				if (dateFecRealInicioTsTareas.compareTo(dateFecRealInicioTs) < 0) {

					throw new BusinessRuleException(resourceBundle
							.getString("ErrorOTFecInicioTareaMenor"),
							-100L);
				}
			}

			if (dateFecRealFinalTsTareas != null && dateFecRealFinalTs != null) {
				if (dateFecRealFinalTsTareas.compareTo(dateFecRealFinalTs) > 0) {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorOTFecFinalTareaMenor"),
							-100L);
				}
			}

			//Instanciacion de los objetos
			pCenmanEmOtTareas = new CenmanEmOtTareas();

			// Inicilaizar los campos
			pCenmanEmOtTareas.newId(conn);

			pCenmanEmOtTareas.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtTareas.setUpdateProgram(getClass().getName());
			pCenmanEmOtTareas.setIdOt(pOrdenTrabajo.getIdOt()); 
			// Tasks are numbered from the OT number times 100 plus their 1-based position in the
			// request. For example, OT 123400 gives 12340001 for the first task and 12340003 for
			// the third.
			pCenmanEmOtTareas.setNumTarea((pOrdenTrabajo.getNumOt()*100)+i+1);


			//Comprueba campo por campo para ver si estan informados
			if (null == strDesTarea) {
				pCenmanEmOtTareas.setNullDesTarea();
			} else {
				pCenmanEmOtTareas.setDesTarea(strDesTarea);
			}

			if(null == strDesTareaX) {
				pCenmanEmOtTareas.setNullDesTareaX();
			} else {
				pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
			}

			if (null == dateFecPrevInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevInicioTs();
			} else {
				pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(
						dateFecPrevInicioTsTareas.getTime()));
			}

			if (null == dateFecRealInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecRealInicioTs();
			} else {
				pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(
						dateFecRealInicioTsTareas.getTime()));
			}

			if (null == dateFecPrevFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevFinalTs();
			} else {
				pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(
						dateFecPrevFinalTsTareas.getTime()));
			}

			if (null == dateFecRealFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecRealFinalTs();
			} else {
				pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(
						dateFecRealFinalTsTareas.getTime()));
			}

			if (loFlgPreferenteTareas == null) {
				pCenmanEmOtTareas.setNullFlgPreferente();
			} else {

				if (loFlgPreferenteTareas.longValue() == 0) {
					pCenmanEmOtTareas.setFlgPreferente(false);
				} else {
					pCenmanEmOtTareas.setFlgPreferente(true);
				}
			}

			//Añade todos los datos al array
			pCenmanEmOtTareasArray[i] = pCenmanEmOtTareas;
		}
		// Tasks are inserted by the caller.
		return pCenmanEmOtTareasArray;
	}

	/**
	 * Metodo que efectua la carga de datos de la tabla Cenman_em_ot_Elementos
	 * 
	 * @param cenmanEmOtElementos
	 *            : datos de la OT
	 * @param loIdAgrupacion
	 *            : Dato de agrupacion
	 * @param conn
	 *            : Conexion con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private CenmanEmOtElementos[] cargaDatosElementos(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTElementos cenmanEmOtElementos,
		 Long loIdAgrupacion,Connection conn, Request request)
	throws InvalidRequest, BusinessRuleException, SQLException {

		//Variables para la repeticion de datos
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTElementos.Elemento elemento = null;
		// A new row is built for each element in the request.
		CenmanEmOtElementos pCenmanEmOtElementos = null;


		//Lista de elementos recibidos en la request
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		// One slot for each element in the request, in the same order.
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for (int i=0; i < intNElementos; i++) {

			elemento = cenmanEmOtElementos.getElemento(i);

			pCenmanEmOtElementos = new CenmanEmOtElementos();
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtElementos.setUpdateProgram(getClass().getName());
			pCenmanEmOtElementos.setIdOt(pOrdenTrabajo.getIdOt());
			pCenmanEmOtElementos.setIdSecuencialElementos(elemento.getIdSecuencialElementos());
			pCenmanEmOtElementos.setIdSecuencialInventario(elemento.getIdSecuencialInventario());
			// An empty description is stored as null, the same as a missing one.
			if ((elemento.getDesInforme() != null) && (!elemento.getDesInforme().equals(""))) {
				pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
			} else {
				pCenmanEmOtElementos.setNullInforme();
			}

			// The order number is 1-based and is set only when the OT has a grouping.
			if (loIdAgrupacion != null) {
				pCenmanEmOtElementos.setNumOrden(i+1);
			}
			// Elements are built here but inserted by the caller after the stops are stored.
			pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
		}
		// Elements are inserted by the caller.
		return pCenmanEmOtElementosArray;
	}


	
	/**
	 * Metodo que efectua la carga de datos de la tabla CENMAN_EM_OT_PARADAS
	 * 
	 * @param cenmanEmOtParadas
	 *            : datos de la OT
	 * @param conn
	 *            : Conexion con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private void cargaDatosParadas(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTParadas cenmanEmOtParadas,
		Connection conn, Request request)
	throws InvalidRequest, BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		//Variables para la repeticion de datos		
		Long lonIdParada = null;
		// A list row is built only for stops that were stored.
		CenmanEmOtListaParadas pOtParada = null;

		for (int i=0; i<cenmanEmOtParadas.getParadaCount(); i++) {
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas.getParada(i), conn, request);
			// A list row is written only when a stop was actually inserted, that is when its id is
			// neither null nor 0.
			if ((lonIdParada != null) && (lonIdParada.longValue() != 0)) {
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(
						cenmanEmOtParadas.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtParada.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(getClass().getName());
				pOtParada.insert(conn);		
			}		
		}
	}
		
	
	/**
	 * Metodo que inserta una parada en la tabla CENMAN_EM_OT_PARADAS si el
	 * elemento la tiene informada.
	 * 
	 * @param elemento
	 *            : datos de la parada
	 * @param conn
	 *            : Conexion con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @return identificador de la parada insertada, o 0 si no se inserta
	 * @exception InvalidRequest
	 * @exception SQLException
	 */
	private Long cargaDatosElementosParada(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTParadas.Parada elemento,
		Connection conn, Request request)
	throws InvalidRequest, SQLException {

		//Variables para la repeticion de datos
		CenmanEmOtParadas pCenmanEmOtParadas = null;
		// 0 is returned when no stop is stored.
		Long lonReturn =0L;

		// A stop is stored only for an element that has its stop flag set to true or a start or
		// end date. Otherwise 0 is returned and no list row is created.
		if (null!= elemento.getIdSecuencialElementos() &&
			((null != elemento.getFlgParada() && elemento.getFlgParada()) || 
			 (null != elemento.getFecParadaInicioTs())                    || 
			 (null != elemento.getFecParadaFinTs())) ) {
			pCenmanEmOtParadas = new CenmanEmOtParadas();
			pCenmanEmOtParadas.newId(conn);
			pCenmanEmOtParadas.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtParadas.setUpdateProgram(getClass().getName());
			
			if (null == elemento.getFecParadaInicioTs()) {
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
			} else {
				pCenmanEmOtParadas.setFecParadaInicioTs(new Timestamp(elemento.getFecParadaInicioTs().getTime()));
			}

			if (null == elemento.getFecParadaFinTs()) {
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			} else {
				pCenmanEmOtParadas.setFecParadaFinTs(new Timestamp(elemento.getFecParadaFinTs().getTime()));
			}

			// Hours are computed only when both dates exist. With only one date the hours stay
			// null.
			if (null != elemento.getFecParadaInicioTs() &&
				null != elemento.getFecParadaFinTs()) {
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper.calculateNumberOfHours(elemento.getFecParadaInicioTs(),
					elemento.getFecParadaFinTs()));
				// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so hours are stored with two
				// decimals. For example, 2.125 becomes 2.13 and 2.124 becomes 2.12.
				bDHours = bDHours.setScale(2, 4);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			} else {
				pCenmanEmOtParadas.setNullHrsParada();
			}
			// The stop is inserted before its list row.
			pCenmanEmOtParadas.insert(conn);
			// The id is read back after the insert.
			lonReturn = pCenmanEmOtParadas.getIdParada();
		}
		// Either the stored stop id or 0.
		return lonReturn;
	}

	
	
	/**
	 * Metodo que efectua la carga de datos de averías de la tabla CenmanEmOtAverias
	 * 
	 * @param cenmanEmOtAverias
	 *            : datos de la OT
	 * @param request
	 *            : Datos del servicio web
	 * @param conn
	 *            : Conexion con la base de datos
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */	
	private CenmanEmOtAverias cargaDatosAverias(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias,
		Request request, Connection conn)
	throws InvalidRequest, BusinessRuleException, SQLException {

		CenmanEmOtAverias pCenmanEmOtAverias = new CenmanEmOtAverias();

		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTAverias.Averia averia = null;
		// Only the first breakdown in the request is stored. The caller checks that at least one
		// exists.
		averia = cenmanEmOtAverias.getAveria(0);

		loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
		loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
		loIdAveria = averia.getIdAveria();
		dateFecAveriaTs = averia.getFecAveriaTs();
		strCodSintoma = averia.getCodSintoma();
		strCodEfecto = averia.getCodEfecto();
		strCodCausa = averia.getCodCausa();
		strCodAcCorrec = averia.getCodAcCorrec();
		strCodParteObjeto = averia.getParteObjeto();

		pCenmanEmOtAverias.newId(conn);
		pCenmanEmOtAverias.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		pCenmanEmOtAverias.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		pCenmanEmOtAverias.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtAverias.setUpdateProgram(getClass().getName());
		pCenmanEmOtAverias.setIdOt(pOrdenTrabajo.getIdOt());

		if (null == loIdSecuencialElementosAverias) {
			pCenmanEmOtAverias.setNullIdSecuencialElementos();
		} else {
			pCenmanEmOtAverias.setIdSecuencialElementos(loIdSecuencialElementosAverias);
		}

		if (null == loIdSecuencialInventarioAverias) {
			pCenmanEmOtAverias.setNullIdSecuencialInventario();
		} else {
			pCenmanEmOtAverias.setIdSecuencialInventario(loIdSecuencialInventarioAverias);
		}

		if (null == loIdAveria) {
			pCenmanEmOtAverias.setNullIdAveria();
		} else {
			pCenmanEmOtAverias.setIdAveria(loIdAveria);
		}

		if (null == dateFecAveriaTs) {
			pCenmanEmOtAverias.setNullFecAveriaTs();
		} else {
			pCenmanEmOtAverias.setFecAveriaTs(new Timestamp(dateFecAveriaTs.getTime()));
		}

		if (null == strCodSintoma) {
			pCenmanEmOtAverias.setNullCodSintoma();
		} else {
			pCenmanEmOtAverias.setCodSintoma(strCodSintoma);
		}

		if (null == strCodEfecto) {
			pCenmanEmOtAverias.setNullCodEfecto();
		} else {
			pCenmanEmOtAverias.setCodEfecto(strCodEfecto);
		}

		if (null == strCodCausa) {
			pCenmanEmOtAverias.setNullCodCausa();
		} else {
			pCenmanEmOtAverias.setCodCausa(strCodCausa);
		}

		if (null == strCodAcCorrec) {
			pCenmanEmOtAverias.setNullCodAcCorrec();
		} else {
			pCenmanEmOtAverias.setCodAcCorrec(strCodAcCorrec);
		}

		if (null == strCodParteObjeto) {
			pCenmanEmOtAverias.setNullCodTipoObjeto();
		} else {
			pCenmanEmOtAverias.setCodTipoObjeto(strCodParteObjeto);
		}

		// Inserted by the caller.
		return pCenmanEmOtAverias;
	}
	/**
	 * Metodo que efectua la carga de datos  de la tabla CENMAN_EM_OT_ESTADOS.
	 * 
	 * @param cenmanEmOtEstados
	 *            : datos de la OT
	 * @param request
	 *            : Datos del servicio web
	 * @param conn
	 *            : Conexion con la base de datos
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private CenmanEmOtEstados cargaDatosEstados(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTEstados cenmanEmOtEstados,
		Request request, Connection conn)
	throws InvalidRequest, BusinessRuleException, SQLException {

		// Cargar los datos a la tabla de Estados
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();

		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTEstados.Estado estado = null;
		// The request must carry at least one state, and only the first is used. Its date is
		// always the current time, so the null branch below never applies.
		estado = cenmanEmOtEstados.getEstado(0);

		// Taken from the first state.
		strCodEstadoAve 		= estado.getCodEstado();
		// Taken from the first state.
		strCodResponsableAve 	= estado.getCodResponsable();
		dateFecEstadoTs 		= new Date();
		// Taken from the first state.
		strCodMotivoAve 		= estado.getCodMotivo();

		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(getClass().getName());
		pCenmanEmOtEstados.setIdOt(pOrdenTrabajo.getIdOt());

		if (null == strCodEstadoAve) {
			pCenmanEmOtEstados.setNullCodEstado();
		} else {
			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);
		}

		if (null == strCodResponsableAve) {
			pCenmanEmOtEstados.setNullCodResponsable();
		} else {
			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);
		}

		if (null == dateFecEstadoTs) {
			pCenmanEmOtEstados.setNullFecEstadoTs();
		} else {
			pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(
					dateFecEstadoTs.getTime()));
		}

		if (null == strCodMotivoAve) {
			pCenmanEmOtEstados.setNullCodMotivo();
		} else {
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);
		}

		// Inserted by the caller.
		return pCenmanEmOtEstados;
	}
	
	
	/**
	 * Comprueba el parámetro de parametrización para saber si proceder con la
	 * integración con OpenSGI.
	 * 
	 * @param conn
	 *            Conexión con la base de datos.
	 * @return true si la integración está habilitada.
	 * @throws SQLException
	 *             problemas de conexión con la base de datos.
	 * @throws CenBusinessRuleException
	 *             no se encuentra parametrizado.
	 */
	private static boolean integracionOpenSGIHabilitada(Connection conn)
			throws SQLException, CenBusinessRuleException {
		// Stays false unless the single parameter row is enabled.
		boolean habilitada = false;
		
		Vector vecParam = 
			CenmanParametrizacionInstalc.search(conn, 
					"cod_parametro='"+CenManShared.getEnableSgiIntegration()+"'", null);
		
		// Exactly one parameter row is required. Zero or several rows both end in
		// ErrorParametroNoEsta.
		if (vecParam.size() == 1) {
			CenmanParametrizacionInstalc pParametrizacionInstalc = 
				(CenmanParametrizacionInstalc) vecParam.elementAt(0);
			// Only the enabled value turns integration on.
			if (pParametrizacionInstalc.getValor()
					.equals(CenManShared.getManEnabled())) {
				// Set only when the value equals the enabled value.
				habilitada = true;
			}
		} else {
			int eErorBusinessCode = -100;
			// The error is raised when zero or more than one parameter row exists.
			String strMensage =	String_helper.format("ErrorParametroNoEsta", Integer.valueOf(0));	
			throw new CenBusinessRuleException(
				eErorBusinessCode, "ErrorParametroNoEsta", strMensage);	
		}
		
		// True only for one enabled row.
		return habilitada;
	}

	/**
	 * Recupera el número de incidencia de OpenSGI asociada a una solicitud.
	 * 
	 * @param conn conexión con la base de datos.
	 * @param idSolicitud identificador de la solicitud.
	 * @return el número de incidencia de OpenSGI asociado a la solicitud, <code> 
	 * 		   -1 </code> Si no está asociada.
	 * @throws SQLException problemas de conexión con la base de datos.
	 */
	private static long solicitudAsociadaIncidenciaSGI(Connection conn, 
			long idSolicitud) throws SQLException {
		// The request is read by its incidence id.
		CenmanEmSolIncidenciaDis pSolicitud=  
			CenmanEmSolIncidenciaDis.read(conn, idSolicitud);
		// Callers take -1 as "no incidence associated" and skip the interface call.
		return pSolicitud.getNumIncidencia();				
	}

	
	/**
	 * Invoca la interfaz InterfazCCCMAN012S con los argumentos necesarios.
	 * @param inputArguments lista de argumentos de entrada de la interfaz.
	 * @param inputLabels descripción de los argumentos.
	 * @param conn conexión con la base de datos.
	 * @param resourceBundle bundle de i18n
	 * @param request
	 * @return Lista de valores devueltos por la interfaz.
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList callOpenSGI12S(ArrayList inputArguments, 
			ArrayList inputLabels, Connection conn,
			ResourceBundle resourceBundle, Request request)
	throws CenBusinessRuleException {
		// The header is built from the request and the connection.
		CenRqHeaderData rqHeaderData = null;
		// Stays null unless the launch succeeds.
		ArrayList outputData = null;

		try {
			rqHeaderData = new CenRqHeaderData(request, conn); 
			
			outputData = CenBdiInterfaceLaunchHelper.launchInterface  
				(rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(), inputArguments, inputLabels);
			
		} catch (CenActionNotAllowedException e) {
			// All three failure types are turned into the same localized ErrorInterfaseCCCMAN012S
			// error. Because launchException always throws, outputData is returned only after a
			// successful launch.
			launchException (_ERR_INT_MAN012S, e, resourceBundle);
		} catch (BusinessRuleException e) {
			launchException (_ERR_INT_MAN012S, e, resourceBundle);
		}
		catch (InvalidRequest e) {
			launchException (_ERR_INT_MAN012S, e, resourceBundle);
		}
		
		// Reached only after a successful launch.
		return outputData;
	}
/**
 * Publica un fallo en la llamada a InterfazCCCMAN012S.
 * @param strCode código del error, el mensaje está localizado en el .properties.
 * @param exc excepción recibida al atender a la interfaz.
 * @param resourceBundle bundle con la localización del lenguaje 
 * @throws CenBusinessRuleException siempre, con el mensaje localizado.
 */
	private static void launchException (String strCode, Exception exc,
			ResourceBundle resourceBundle)
	throws CenBusinessRuleException {
		// The received exception is not kept. The localized text is used as both the message and
		// the detail of the new exception.
		throw new CenBusinessRuleException(-100, 
				resourceBundle.getString(strCode),
				resourceBundle.getString(strCode));			
	}

	/**
 * Prepara los parámetros de la llamada al método que interconecta con 
 * OpenSGI CCCMAN012S
 * @param inputParams array donde se insertan los valores
 * @param inputLabels array donde se insertan los labels descriptivos.
 * @param numOt número de la OT.
 * @param numIncidencia número de la incidencia a asociar
 * @param parametro identificativo del tipo de acción.
 */
	private static void prepareInputParameters(ArrayList inputParams,
			ArrayList inputLabels, String numOt, String numIncidencia, String parametro) {
		// Both lists are cleared first, so they always hold exactly one frame and one label.
		inputParams.clear();
		// Built field by field below.
		String strTrama = "";
		
		//    Construye la trama a enviar
		if (numOt == null) {
			// A missing OT number is sent as an empty field.
			strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame("", 10);
		} else {
			strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10);
		}
		// The frame is the OT number in a 10-wide field, then the incidence number in a 7-wide
		// field, then the action code in a 2-wide field, each built by buildFieldTrame.
		strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7);
		strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2);
		// The frame is logged before it is sent.
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:"+strTrama+"--");
		// The frame is the only input value.
		inputParams.add(strTrama);
		inputLabels.clear();
		// Label matching the frame.
		inputLabels.add("str_trama");			
	}

			
	

	/**
	 * Sends the OT number and one incidence number to the interface with action code "CR". Returns
	 * true when the interface accepts. A refusal throws only when iNumIncidenciasTot is 1;
	 * otherwise it returns false so the caller can skip that incidence.
	 */
	private static boolean interfaseOpenSGI12S(Connection conn, 
	long numOt,
	long numIncidencia,
	int iNumIncidenciasTot,
	ResourceBundle resourceBundle, Request request) 
	throws CenBusinessRuleException{
		// Stays false unless the interface answers with success.
		boolean interfazOk = false;
		
		// Lists sized for the interface call.
		ArrayList inputParams = new ArrayList(3);
		// One label, matching the single frame.
		ArrayList inputLabels = new ArrayList(3);		
		// Stays null until the call returns.
		ArrayList outputData = null;
		
		prepareInputParameters(inputParams, inputLabels, 
				String.valueOf(numOt),  String.valueOf(numIncidencia), "CR");
		outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);
		Log.getInstance().info("Incidencias totales a asociar:"+iNumIncidenciasTot);		
		Log.getInstance().info("------------VUELTA----------");
		// Every returned row is logged.
		for (int i=0; i< outputData.size(); i++) {
			Log.getInstance().info(">"+outputData.get(i).toString());
		}
		
		// The interface answers with rows of values. The first value of the first row starting
		// with "0" is taken as success. Any other start is a refusal.
		if (((String) ((ArrayList) outputData.get(0)).get(0)).startsWith("0")){
			interfazOk = true;
		} else {
			//Le mandamos un error solo si solamente hay una incidencia, si mandamos mas de una
			// y una de ellas es erronea se ignora su insercion y se aplica a las demas.
			if (iNumIncidenciasTot == 1) {
				throw new CenBusinessRuleException(-100, 
						resourceBundle.getString(_ERROR_INTERFASE_CCCMAN013S),
						(String) ((ArrayList) outputData.get(0)).get(0));		  
			}
			// A refusal with several incidences only returns false.
			interfazOk = false;
		}
		// True only when the interface accepted the incidence.
		return interfazOk;
	}

	/**
	 * Realiza el alta de la orden de trabajo duplicada: valida los datos de la
	 * request, inserta la nueva OT con sus tareas, solicitudes, elementos,
	 * paradas, averias y estados, y copia los datos de la OT original.
	 * 
	 * @param request
	 *            : Datos de tipo request.
	 * @param conn
	 *            : Conexión con la base de datos.
	 * @param resourceBundle
	 *            : Resource Bundle con las traducciones e internacionalizacion.
	 * @return result Devuelve el resultado.
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception InvalidResult
	 * @exception GcgcCorruptedRegisterException
	 * @exception MissingMandatoryFieldException
	 * @exception InvalidValueFormatException
	 * @exception GcqsQuerySystemException
	 * 
	 * */
	public ICenmanEmOrdenTrabajoDuplicadaInsertResult exeMainBusiness(Request request,
	Connection conn, ResourceBundle resourceBundle)
	throws BusinessRuleException, SQLException, InvalidRequest, 
		InvalidResult, GcgcCorruptedRegisterException, 
		MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {

		//Declaracion de variables
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		// Company of the new OT, read after it is inserted.
		Long loIdEmpresa = null;
		
		//Se efectua el Casting de la request
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest insertRequest = null;
		// The result is built before any data is read.
		ICenmanEmOrdenTrabajoDuplicadaInsertResult result = new CenmanEmOrdenTrabajoDuplicadaInsertResultDOMImpl();
		// The request must be this insert type; any other type makes the cast throw
		// ClassCastException.
		insertRequest = (ICenmanEmOrdenTrabajoDuplicadaInsertRequest) request;
		
		// Llama al metodo para comprobar los campos obligatorios
		insertRequest.validateMandatoryFields();

		// Filled inside the try block.
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTElementos cenmanEmOtElementos = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTEstados cenmanEmOtEstados = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTParadas cenmanEmOtParadas = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia = null;

		try {

			// Recoge los datos en los diferentes arrays
			cenmanEmOrdenTrabajoInsertGlobal = insertRequest.getInsertGlobal();

			// Coge todos los campos del formulario y los introduce en el array de
			// Orden de Trabajo
			cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoInsertGlobal.getOrdenTrabajo();
			cenmanEmOtElementos = cenmanEmOrdenTrabajoInsertGlobal.getOTElementos();
			cenmanEmOtAverias = cenmanEmOrdenTrabajoInsertGlobal.getOTAverias();
			cenmanEmOtEstados = cenmanEmOrdenTrabajoInsertGlobal.getOTEstados();
			cenmanEmOtParadas = cenmanEmOrdenTrabajoInsertGlobal.getOTParadas();
			cenmanEmOtIncidencia =  insertRequest.getInsertGlobal().getOTIncidence();
			// The incidence block must be present. The IMS duplicate check runs before any insert,
			// so a duplicate is rejected without writing anything.
			String strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();
			//Comprueba que la incidencia IMS no este ya asociada
			if (strFlagIMS != null) {
				isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle);
			}
			//Obtención de los datos de OT.
			extractionOTData(cenmanEmOrdenTrabajo);

			// Comprueba que las fechas sean correctas
			compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);

			//Comprueba el Equipo de la OT
			compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, 
					request, resourceBundle, conn);
			
			//Comprueba las revisiones 
			compruebaRevisiones(loIdRevision, loIdPadreRev, strCodServicioEjec, 
				 dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, 
				 dateFecRealFinalTs, request, resourceBundle, conn);

			//Verifica el servicio ejecutor de la OT y el del contrato.
			compruebaServicioEjecutorContrato(strCodServicioEjec, loIdPedido, 
					resourceBundle, conn);
		
			//Carga los datos de la OT
			pOrdenTrabajo = cargaDatosOT(request, conn, resourceBundle);
			// The duplicated OT is always stored with the print-type flag set.
			pOrdenTrabajo.setFlgTipoImpresion(true);
			// Inserta la Orden de Trabajo en la tabla correspondiente
			pOrdenTrabajo.insert(conn);			
			// Concepts are copied after the insert, once the OT row exists.
			CenManEmWorkOrderPartInsertService.copyConceptsToWo(pOrdenTrabajo, conn, String
					.valueOf(request.getUser().getId()));	
			//Inserta los datos de las tareas			
			CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
			 
			pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoInsertGlobal, resourceBundle, request, conn);

			int intNumeroDeTareas=0;

			if (pCenmanEmOtTareas != null) {
				intNumeroDeTareas = pCenmanEmOtTareasArray.length;
			}

			// Realiza la insercion de todas las tareas de la OT dada de alta en la
			// tabla

			for (int intCont = 0; intCont < intNumeroDeTareas; intCont++) {
				pCenmanEmOtTareasArray[intCont].insert(conn);
			}

			// This is the number of all associated requests in the request, whether or not they
			// carry an incidence. It is the total passed to the interface to decide whether a
			// refusal must stop the insert.
			int iNumSolTotal = cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas().getListaSolicitudesCount();
			
			/**
			 * Asocia la incidencia de la solicitud de la OT con la nueva OT
			 */			
			if(!pOrdenTrabajo.isNullIdSolicitud()){
				//Recoge las incidencias de la solicitud
				List vListaSol = CenmanEmSolIncidenciaDis.search(conn, 
						"idSolicitud = " + pOrdenTrabajo.getIdSolicitud(), "");
				
				if(!vListaSol.isEmpty()){
					CenmanEmSolIncidenciaDis pSolIncDis = (CenmanEmSolIncidenciaDis)vListaSol.get(0);
					// Only the first incidence found for the OT's own request is related to the
					// new OT.
					pSolIncRelOts = new CenmanEmSolIncRelOts();
					pSolIncRelOts.newId(conn);
					pSolIncRelOts.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
					pSolIncRelOts.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
					pSolIncRelOts.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolIncRelOts.setUpdateProgram(getClass().getName());
					pSolIncRelOts.setIdOt(pOrdenTrabajo.getIdOt()); 
					pSolIncRelOts.setIdSolIncidencia(pSolIncDis.getIdSolIncidencia());
					// Integration is checked for each incidence. A missing or duplicated parameter
					// row throws here, even though the OT is already inserted.
					if (integracionOpenSGIHabilitada(conn)) {		
						long lonNumInc = solicitudAsociadaIncidenciaSGI(conn,
								pSolIncRelOts.getIdSolIncidencia());
						if (lonNumInc != -1) {
							// The OT's own request incidence is added to the total before calling
							// the interface, so a count above 1 makes a refusal non-fatal.
							iNumSolTotal ++;
							if (interfaseOpenSGI12S(conn, pOrdenTrabajo.getNumOt(), lonNumInc,
									iNumSolTotal, resourceBundle, request)) {
								// The relation with the incidence is stored only when integration
								// is enabled, the request has an incidence number other than -1,
								// and the interface accepts it. In every other case nothing is
								// written here.
								pSolIncRelOts.insert(conn);
							}
						}			
					} 
				}
			}
			
			CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = null;
			
			pCenmanEmSolIncRelOtsArray = cargaDatosSolicitud(cenmanEmOrdenTrabajoInsertGlobal, request, conn);

			int intNumeroDeSolicitudes=0;
			if (pCenmanEmSolIncRelOtsArray != null) {
				intNumeroDeSolicitudes = pCenmanEmSolIncRelOtsArray.length;
			}

			// Reloaded for each relation in the array.
			CenmanEmSolicitudTrabajo solTrabajo = null;
			// Stays -1 until an incidence is found for a request.
			long numIncidencia = -1;
			
			// Acepta las solicitudes asociadas y registra su relacion con la OT
			for (int intCont = 0; intCont < intNumeroDeSolicitudes; intCont++) {
				solTrabajo = CenmanEmSolicitudTrabajo.read(conn, 
						CenmanEmSolIncidenciaDis.read(conn, 
								pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia()).getIdSolicitud());
				solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
				solTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				solTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
				solTrabajo.setUpdateProgram(getClass().getName());

				// With integration enabled, the request is accepted and the relation is inserted
				// only when the interface accepts the incidence; here the request is not given the
				// OT id. With integration disabled, the request is always accepted and linked to
				// the OT, but the relation row from the array is not inserted.
				if (integracionOpenSGIHabilitada(conn)) {		
					numIncidencia = solicitudAsociadaIncidenciaSGI(conn,
							pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
					if (numIncidencia != -1) {							
						if (interfaseOpenSGI12S(conn, pOrdenTrabajo.getNumOt(), 
								numIncidencia, iNumSolTotal, resourceBundle, request)) {
							pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
							solTrabajo.update(conn);
						}
					}			
				} else {
					solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
					solTrabajo.setIdOtAsoc(pOrdenTrabajo.getIdOt());
					solTrabajo.update(conn);			
				}
			}			
			
			CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;

			pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, request);
			// Stops are inserted before the elements, each with its own list row.
			cargaDatosParadas(cenmanEmOtParadas, conn, request);
			
			int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
	
			// Realiza la insercion de todos los elementos de la OT dada de alta en
			// la tabla

			for (int intCont = 0; intCont < intNumeroDeElementos; intCont++) {
				pCenmanEmOtElementosArray[intCont].insert(conn);
			}	
			
			// A breakdown is stored only when the request carries at least one.
			if (cenmanEmOtAverias != null) {
				if (cenmanEmOtAverias.getAveriaCount() > 0) {
					pOtAverias = cargaDatosAverias(cenmanEmOtAverias, request, conn);
					pOtAverias.insert(conn);
				}
			}

			pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, request, conn);
			pCenmanEmOtEstados.insert(conn);

			loIdEmpresa = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pOrdenTrabajo, conn, request, resourceBundle);
			
			// The work type is checked only after the OT, states and breakdown have been inserted,
			// because the company is taken from the stored OT. If this check throws, those rows
			// are left uncommitted and are discarded by the rollback.
			compruebaTipoTrabajo(
					loIdTipoTrabajo, null, loIdAgrupacion, loIdEmpresa, 
					cenmanEmOtAverias, pCenmanEmOtEstados.getCodEstado(), 
					pOrdenTrabajo.getFlgAveria(), conn, request, resourceBundle);

			/************************Copia datos a las tablas  ********************************/
			
			// Comprueba si ha cambiado el contratista o el pedido respecto a la OT original
			boolean booCambioContratista = false;
			
			//Get de todos los contratistas
			long loIdOtANTIGUA = 0;
			// The contractor and order of the original OT are compared with those of the new OT
			// just inserted. Reading the new OT back works because the insert is visible within
			// the same transaction.
			loIdOtANTIGUA = cenmanEmOrdenTrabajo.getIdOtOriginal();
			List lcontratista = CenmanEmOrdenTrabajo.search(conn, "id_ot="+loIdOtANTIGUA, "");

			List lcontratistaAux = CenmanEmOrdenTrabajo.search(conn, "id_ot="+pOrdenTrabajo.getIdOt(), "");
			
			for(int i =0; i<lcontratista.size();i++){
				
				for(int j =0; j<lcontratistaAux.size();j++){
					
					long loCodContratista = ((CenmanEmOrdenTrabajo) lcontratista.get(i)).getCodContratista();
					long loCodContratistaNew = ((CenmanEmOrdenTrabajo) lcontratistaAux.get(j)).getCodContratista();
					
					long loIdPedido = ((CenmanEmOrdenTrabajo) lcontratista.get(i)).getIdPedido();
					long loIdPedidoAux = ((CenmanEmOrdenTrabajo) lcontratistaAux.get(j)).getIdPedido();
					
					// booCambioContratista is overwritten on every pair, so only the last pair
					// compared decides. When either search finds no row, it stays false.
					if (loCodContratista == loCodContratistaNew && loIdPedido == loIdPedidoAux){
						booCambioContratista = false;
					}else { 
						booCambioContratista = true;
					} 
				}
			}
			
			cargaDatosACopiarOtPrincipal(booCambioContratista,loIdOtANTIGUA, pOrdenTrabajo.getIdOt(),
					conn, request, resourceBundle);

			copiaDocumIntOtPrincipal(loIdOtANTIGUA, pOrdenTrabajo.getIdOt(), conn, request, resourceBundle, insertRequest);

			copiaDocumExtOTPrincipal(loIdOtANTIGUA, pOrdenTrabajo.getIdOt(), conn, request, resourceBundle);

			copiaTareaPersOTPrincipal (loIdOtANTIGUA, pOrdenTrabajo.getIdOt(), conn, request);

			boolean boOtDocSoldadura = false; 
			// This runs before the welding documents of the equipment are linked, so it reflects
			// only the documents the OT has at this point. It returns true when the query finds
			// none.
			boOtDocSoldadura = comprobarDocSoldOT (conn, request, resourceBundle);
			//insert de los DOC SOLDADURA
			Vector vecParam = CenmanParametrizacionInstalc.search(conn, 
					"cod_parametro = " + CenManShared.getEnablePagesSoldadura(), "");
			if (!vecParam.isEmpty()) {
				CenmanParametrizacionInstalc cenmanParametrizacionInstalc = 
					(CenmanParametrizacionInstalc) vecParam.elementAt(0);
				// The parameter must be exactly "SI" or "YES", and the comparison is
				// case-sensitive. The welding flag must be present and true.
				if (Boolean.TRUE.equals(boFlagSoldadura) && (cenmanParametrizacionInstalc.getValor().equals("SI")
						|| cenmanParametrizacionInstalc.getValor().equals("YES"))) {
					insertDocSolByOtEquip(conn);
				}
			}
			if (strFlagIMS != null) {
				insertAssociatedIncidence(cenmanEmOtIncidencia, conn, request, resourceBundle);
			}
			// Carga de datos de Correos para llamar metodo de insercion
			cargaDatosCorreos(cenmanEmOrdenTrabajoInsertGlobal.getEmail(), request, conn);
			
			//Copia los documento externos de la OT
			copiarDatosDocExternos(pOrdenTrabajo.getIdOt(), request, conn);
			
			ICenmanEmOrdenTrabajoDuplicadaInsertResult.CenmanEmOrdenTrabajo resultadoInsercion =
				new ICenmanEmOrdenTrabajoDuplicadaInsertResult.CenmanEmOrdenTrabajo();
			resultadoInsercion.setIdOt(pOrdenTrabajo.getIdOt());
			resultadoInsercion.setNumOt(pOrdenTrabajo.getNumOt());
			resultadoInsercion.setOptimistLock(pOrdenTrabajo.getOptimistLock());
			// The warning is returned when the equipment lookup found no welding documents and the
			// OT had none when checked. Otherwise the message is empty.
			if (boDocEquipos == false && boOtDocSoldadura) {
				resultadoInsercion.setMensaje(resourceBundle.getString(_ERROR_ASOC_DOC_SOLD_BY_EQUIP));
			} else {
				resultadoInsercion.setMensaje("");
			}
			result.setCenmanEmOrdenTrabajo(resultadoInsercion);
			
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}

		// This is the only commit for the whole duplication. It runs after every insert and every
		// check. Any exception thrown before this point leaves the transaction open. The rollback
		// in executeMaintenanceBusiness then discards the new OT together with all its copied
		// rows.
		conn.commit();
		Log.getInstance().info("Llamada a insertar en libro de registros.");
		// The log book entry is written after the commit. A failure here cannot undo the committed
		// OT, but the exception still reaches the caller.
		CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo, request,conn);
		Log.getInstance().info("Fin Llamada a insertar en libro de registros.");

		// Sending to SEOS must not fail the service. Any exception is only logged, with the OT
		// number, and the result is still returned.
		try{
			CenManEmIntSeosHelper.sendSeosData(pOrdenTrabajo, request, conn);
		}catch(Exception ex){
			Log.getInstance().info("Error al enviar a SEOS por FTP la OT:"+pOrdenTrabajo.getNumOt()+" Error:"+ex.getMessage());
		}
		
		//Se devuelve el parametro de result
		return result;
	}


	/**
	 * Método que inserta los correos asociados a la OT recibidos en la request
	 * 
	 * @param eMail
	 *            Datos de los correos.
	 * @param request
	 *            : Datos del servicio web
	 * @param conn
	 *            : Conexion con la base de datos
	 * @exception InvalidRequest
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private void cargaDatosCorreos(
			ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.Email eMail, Request request,
			Connection conn) throws InvalidRequest, BusinessRuleException,
			SQLException {
		// Declara las variables
		CenmanEmOtCorreos pOtCorreo = null;

		// Declaración de las clases y objetos para la extracción de los datos de
		// los arrays
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.Email.Nodo nodoEmail = null;
		// Inserta cada correo en la bbdd
		for (int i = 0; i < eMail.getNodoCount(); i++) {
			nodoEmail = eMail.getNodo(i);
			pOtCorreo = new CenmanEmOtCorreos();
			pOtCorreo.newId(conn);
			
			pOtCorreo.setIdOt(pOrdenTrabajo.getIdOt());

			// A missing address id leaves the column null.
			if (nodoEmail.getIdCorreoElectronico() == null) {
				pOtCorreo.setNullIdCorreoElectronico();
			} else {
				pOtCorreo.setIdCorreoElectronico((nodoEmail.getIdCorreoElectronico()));
			}
			if (nodoEmail.getIdCorreoGrupo() == null) {
				pOtCorreo.setNullIdCorreoGrupo();
			} else {
				pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
			} 
			pOtCorreo.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateProgram(getClass().getName());
			pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));

			pOtCorreo.insert(conn);
		}
	}

	/**
	 * Consulta los documentos de soldadura asociados a la OT.
	 * 
	 * @param conn
	 *            : Conexion con la base de datos
	 * @param request
	 *            : Datos del servicio web
	 * @param resourceBundle
	 *            : Datos sobre lenguaje y paiz
	 * @return true si la consulta no devuelve documentos
	 * @exception CenBusinessRuleException
	 * @exception SQLException
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidRequest 
	 */

	private boolean comprobarDocSoldOT(Connection conn, Request request,
					ResourceBundle resourceBundle)
				throws SQLException, CenBusinessRuleException,
										InvalidRequest, GcqsQuerySystemException {

		// Set from whether the query returns any documents.
		boolean siTiene = false;
		Vector vecQS = null;

		final int intNumParam = 2;
		final int intIdOtPos = 0;
		final int intOtEntityPos = 1;

		Object[][] obQueryValue = null;

		obQueryValue = new Object[1][intNumParam];
		obQueryValue[0][intIdOtPos] = pOrdenTrabajo.getIdOt();
		obQueryValue[0][intOtEntityPos] = CenManShared.getOtEntity();

		vecQS = CenManVerifications.callQuerySystem(obQueryValue,
									"CENMAN_GET_DOC_SOLDADURA_OT_METHOD",
									request, resourceBundle, conn);
		List vec = (Vector) vecQS.elementAt(0);
		// An empty result means the OT has no welding documents.
		if (vec.isEmpty()) {
			siTiene = true;
		}else{
			siTiene = false;
		}
		return siTiene;

	}	

	/**
	 * Copia las tareas personalizadas de la OT original a la OT nueva
	 * @param loIdOtAntigua id of the previous copied OT
	 * @param loIdOtNueva id of the new WO
	 * @param conn
	 * @param request
	 * @throws SQLException
	 * @throws InvalidRequest
	 */
	private void copiaTareaPersOTPrincipal (long loIdOtAntigua, 
					long loIdOtNueva, Connection conn, 
							Request request) 	
	throws SQLException, InvalidRequest {

		//Declara las listas de tareas
		List vecDoc = new ArrayList();
		
		//Obtiene las tareas asociadas con la ot
		vecDoc = CenmanEmOtTareasPers.search(conn, "id_ot="+loIdOtAntigua, "");
		
		// Each personalised task is copied with its own task number, document, quantity and team.
		for(int i =0; i< vecDoc.size();i++){
 		//Atrapa los datos necesarios para insertar una nueva tarea
			long loNumTarea = 
				((CenmanEmOtTareasPers) vecDoc.get(i)).getNumTarea();
			String strCodTarea = 
				((CenmanEmOtTareasPers) vecDoc.get(i)).getCodTarea();
			String strCodEquipTbjo = 
				((CenmanEmOtTareasPers) vecDoc.get(i)).getCodEquipTbjo();			
			long loCantidad = 
				((CenmanEmOtTareasPers) vecDoc.get(i)).getCantidad();
			long loIdDocumento = 
				((CenmanEmOtTareasPers) vecDoc.get(i)).getIdDocumento();
			String strDesTarea = 
				( (CenmanEmOtTareasPers) vecDoc.get(i)).getDesTarea();
			
			CenmanEmOtTareasPers pCenmanEmOtTareasPers = new CenmanEmOtTareasPers();

			pCenmanEmOtTareasPers.newId(conn);
			pCenmanEmOtTareasPers.setCreateDate(
					new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtTareasPers.setUpdateDate(
					new java.sql.Date(System.currentTimeMillis()));

			pCenmanEmOtTareasPers.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtTareasPers.setUpdateProgram(getClass().getName());

			pCenmanEmOtTareasPers.setIdOt(loIdOtNueva);
			pCenmanEmOtTareasPers.setIdDocumento(loIdDocumento);
			pCenmanEmOtTareasPers.setCantidad(loCantidad);			
			pCenmanEmOtTareasPers.setCodEquipTbjo(strCodEquipTbjo);
			pCenmanEmOtTareasPers.setCodTarea(strCodTarea);
			pCenmanEmOtTareasPers.setNumTarea(loNumTarea);
			pCenmanEmOtTareasPers.setDesTarea(strDesTarea);
			pCenmanEmOtTareasPers.setOptimistLock(0);

			pCenmanEmOtTareasPers.insert(conn);
		}

	}

	/**
	 * Copia las asociaciones de documentos de la OT original a la OT nueva
	 * 
	 * @param loIdOtAntigua : identificador de la OT original
	 * @param loIdOtNueva : identificador de la OT nueva
	 */
	public void copiaDocumExtOTPrincipal(long loIdOtAntigua, long loIdOtNueva,
		Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, InvalidRequest {

		//Declara las listas de documentos
		List vecDoc = new ArrayList();
		
		//Obtiene los documentos asociados con la ot
		vecDoc = CenbdtDocEntidadesDocum.search(conn, "id_entidad="+loIdOtAntigua, "");	
		
		// Rows are matched on id_entidad alone. Each copy keeps the entity type of the row it was
		// copied from and points to the new OT.
		for (int i = 0; i < vecDoc.size(); i++) {
			
			//Atrapa los datos necesarios para insertar en un nuevo documento
			long loIdDocumento = 
				((CenbdtDocEntidadesDocum) vecDoc.get(i))
				.getIdDocum();
			long loIdTipoEntidad = 
				((CenbdtDocEntidadesDocum) vecDoc.get(i))
				.getIdTipoEntidad();			
			CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = 
				new CenbdtDocEntidadesDocum();

			pCenbdtDocEntidadesDocum.newId(conn);
			
			// Asignar los datos iniciales
			pCenbdtDocEntidadesDocum.setIdDocum(loIdDocumento);
			pCenbdtDocEntidadesDocum.setIdTipoEntidad
				(loIdTipoEntidad);
			pCenbdtDocEntidadesDocum.setIdEntidad(loIdOtNueva);

			pCenbdtDocEntidadesDocum.setCodUsuarioAct(String.
					valueOf(request.getUser().getId()));
			pCenbdtDocEntidadesDocum.setProgramaAct(getClass().getName());
			pCenbdtDocEntidadesDocum.setFecHorCreacionExtended(
					new java.sql.Date(System.currentTimeMillis()));
			pCenbdtDocEntidadesDocum.setFecHorActExtended(
					new java.sql.Date(System.currentTimeMillis()));
			
			pCenbdtDocEntidadesDocum.insert(conn);
		}
		
	}	
	
	/**
	 * Copia los documentos internos de la OT original a la OT nueva
	 * 
	 * @param loIdOtAnt : Datos de la antigua OT
	 * @param loIdOtNueva : Datos de la OT nueva
	 * @param conn : Datos de conexión con la bbdd
	 * @param request : Datos del servicio web
	 * @param resourceBundle : Datos de lenguaje y país
	 * @param insertRequest : Datos del servicio web
	 * 
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void copiaDocumIntOtPrincipal(long loIdOtAnt, long loIdOtNueva,
		Connection conn, Request request, ResourceBundle resourceBundle, ICenmanEmOrdenTrabajoDuplicadaInsertRequest insertRequest) throws SQLException, InvalidRequest {

		List vecDoc = new ArrayList();

		// Obtiene los documentos asociados con la ot
		vecDoc = CenmanEmOtDocInt.search(conn, "id_ot=" + loIdOtAnt, "");

		for (int i = 0; i < vecDoc.size(); i++) {

			// Atrapa los datos necesarios para insertar en un nuevo documento
			long loIdDocumento = ((CenmanEmOtDocInt) vecDoc.get(i))
					.getIdDocumento();

			CenmanEmOtDocInt pCenmanEmOtDocInt = new CenmanEmOtDocInt();

			// Asignar los datos iniciales
			pCenmanEmOtDocInt.setCreateDate(new java.sql.Date(System
					.currentTimeMillis()));
			pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date(System
					.currentTimeMillis()));
			pCenmanEmOtDocInt.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtDocInt.setUpdateProgram(getClass().getName());

			// Insertar los nuevos datos
			pCenmanEmOtDocInt.setIdOt(loIdOtNueva);
			pCenmanEmOtDocInt.setIdDocumento(loIdDocumento);
			pCenmanEmOtDocInt.setOptimistLock(0);

			// The mobile flag comes from the request entry for the same document. A document that
			// is not listed there gets false.
			pCenmanEmOtDocInt.setFlgEnviarMobile(obtenerFlagDocInt(insertRequest, loIdDocumento));

			// Insertar en la tabla correspondiente
			pCenmanEmOtDocInt.insert(conn);
		}

		// inserta los documentos de tipo 25k
		List vecDoc25k = new ArrayList();
		CenmanEmOtDocInt25k pCenmanEmOtDocInt25k = null;
		CenmanEmOtDocInt25k pCenmanEmOtDocInt25kNew = null;

		// Obtiene los documentos asociados con la ot
		vecDoc25k = CenmanEmOtDocInt25k.search(conn, "id_ot=" + loIdOtAnt, "");

		for (int i = 0; i < vecDoc25k.size(); i++) {

			// Atrapa los datos necesarios para insertar en un nuevo documento
			long loIdDocumento = ((CenmanEmOtDocInt25k) vecDoc25k.get(i))
					.getIdDocumento();

			pCenmanEmOtDocInt25k = (CenmanEmOtDocInt25k) vecDoc25k.get(i);
			pCenmanEmOtDocInt25kNew = new CenmanEmOtDocInt25k();

			// Asignar los datos iniciales
			pCenmanEmOtDocInt25kNew.newId(conn);
			pCenmanEmOtDocInt25kNew.setCreateDate(new java.sql.Date(System
					.currentTimeMillis()));
			pCenmanEmOtDocInt25kNew.setUpdateDate(new java.sql.Date(System
					.currentTimeMillis()));
			pCenmanEmOtDocInt25kNew.setUpdateUser(String.valueOf(request
					.getUser().getId()));
			pCenmanEmOtDocInt25kNew.setUpdateProgram(getClass().getName());

			// Insertar los nuevos datos
			pCenmanEmOtDocInt25kNew.setIdOt(loIdOtNueva);
			pCenmanEmOtDocInt25kNew.setIdDocumento(loIdDocumento);
			pCenmanEmOtDocInt25kNew.setOptimistLock(0);

			pCenmanEmOtDocInt25kNew.setFlgEnviarMobile(obtenerFlagDocInt25k(insertRequest, loIdDocumento));

			// Besides the document, the 25k copy keeps the mandatory, to-do, reason and task
			// fields of the original row.
			pCenmanEmOtDocInt25kNew.setFlgObligatorio(pCenmanEmOtDocInt25k
					.getFlgObligatorio());
			pCenmanEmOtDocInt25kNew.setFlgRealizar(pCenmanEmOtDocInt25k
					.getFlgRealizar());
			pCenmanEmOtDocInt25kNew.setMotivo(pCenmanEmOtDocInt25k.getMotivo());
			pCenmanEmOtDocInt25kNew.setCodTarea(pCenmanEmOtDocInt25k
					.getCodTarea());
			pCenmanEmOtDocInt25kNew.setDesTarea(pCenmanEmOtDocInt25k
					.getDesTarea());
			pCenmanEmOtDocInt25kNew.setNumTarea(pCenmanEmOtDocInt25k
					.getNumTarea());

			// Insertar en la tabla correspondiente
			pCenmanEmOtDocInt25kNew.insert(conn);
		}
	}

	/**
	 * Returns the mobile flag of the first internal document in the request with this id, or false
	 * when none matches. The request must carry the internal document list.
	 */
	private boolean obtenerFlagDocInt(ICenmanEmOrdenTrabajoDuplicadaInsertRequest request, long lIdDocum) throws InvalidRequest {
		// Stays false when no document in the request matches.
		boolean booFlgRetorno = false;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal rqGlobal = request.getInsertGlobal();
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.ListaDocInt.DocInt insertRequestDocInt = null;
		for (int i = 0; i < rqGlobal.getListaDocInt().getDocIntCount(); i++) {
			insertRequestDocInt = rqGlobal.getListaDocInt().getDocInt(i);
			if (insertRequestDocInt.getIdDocumento().longValue() == lIdDocum) {
				booFlgRetorno = insertRequestDocInt.getFlgEnviarMobile();
				break;
			}
		}
		return booFlgRetorno;
	}

	/**
	 * Same lookup as obtenerFlagDocInt, over the 25k document list of the request.
	 */
	private boolean obtenerFlagDocInt25k(ICenmanEmOrdenTrabajoDuplicadaInsertRequest request, long lIdDocum) throws InvalidRequest {
		// Stays false when no document in the request matches.
		boolean booFlgRetorno = false;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal rqGlobal = request.getInsertGlobal();
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.ListaDocInt25k.DocInt insertRequestDocInt = null;
		for (int i = 0; i < rqGlobal.getListaDocInt25k().getDocIntCount(); i++) {
			insertRequestDocInt = rqGlobal.getListaDocInt25k().getDocInt(i);
			if (insertRequestDocInt.getIdDocumento().longValue() == lIdDocum) {
				booFlgRetorno = insertRequestDocInt.getFlgEnviarMobile();
				break;
			}
		}
		return booFlgRetorno;
	}

	/**
	 * Inserta los documentos externos recibidos en la request para la OT
	 * 
	 * @param lIdOt id ot nueva
	 * @param request datos del servicio web
	 * @param conn conexión de la base de datos
	 * @throws InvalidRequest 
	 * @throws SQLException 
	 */
	private void copiarDatosDocExternos(long lIdOt, Request request,
			Connection conn) throws InvalidRequest, SQLException {
		// Get the insert request
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest insertRequest = (ICenmanEmOrdenTrabajoDuplicadaInsertRequest) request;
		
		// Contains all the data
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal rqGlobal = insertRequest.getInsertGlobal();

		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.ListaDocExt rqListaDocExt = null;

		// Contains all the information request
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.ListaDocExt.DocExt rqDocExt = null;

		// Lista de documentos externos de la request
		rqListaDocExt = rqGlobal.getListaDocExt();
		
		//El bucle recorre todos los elementos de la lista
		for (int k = 0; k < rqListaDocExt.getDocExtCount(); k++) {
			rqDocExt = rqListaDocExt.getDocExt(k);
			
			//Get the data to insert
			CenmanEmOtDocExt pOtExt = new CenmanEmOtDocExt();
			pOtExt.newId(conn);
			
			//Asigna los datos del documento
			pOtExt.setIdOt(lIdOt);
			pOtExt.setIdDocumento(rqDocExt.getIdDocumento());
			pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
			pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
			pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtExt.setUpdateProgram(getClass().getName());
			pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));

			//Insert it in the database
			pOtExt.insert(conn);
		}
	}

	/**
	 * Asocia a la OT los documentos de soldadura del equipo	 
	 * @param conn conexion
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 */
	private void insertDocSolByOtEquip(Connection conn) 
	throws SQLException, BusinessRuleException, GcqsQuerySystemException  {
		
		//Declaracion de vector para la busqueda
		Vector vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
		vecBusq = CenbdtDocTipoEntidad.search(conn, 
				"cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		
		// Without an entity type for OTs, no welding documents are linked.
		if (!vecBusq.isEmpty()) {			
			//Get de la variable general para busqueda
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			// Type id used for the OT side of the association.
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			// obtiene los documentos de soldadura del equipo
			ArrayList lDocum = null;			
			lDocum = obtainListDocum (conn);			
			// Holds only the new OT.
			ArrayList lEntity = new ArrayList(1);
			// The new OT is the only entity linked.
			lEntity.add(pOrdenTrabajo.getIdOt());
			// The association helper is called only when there is at least one document to link to
			// the OT.
			if (!lDocum.isEmpty()) {
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION " +
						"DE DOCUMENTOS DE SOLDADURA INIT");

				CenBdiDocInsertAssociationHelper.insertEntityAssociation(
						loTypeEntityOt , lEntity , lDocum); 				
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION " +
						"DE DOCUMENTOS DE SOLDADURA END");
			}
		}
	}

	private ArrayList obtainListDocum (Connection conn)
	throws CenBusinessRuleException, SQLException {
	
		// Stays null when no element entity type is found.
		ArrayList listDocum = null;

        // Se obtiene el id de tipo entidad para elementos
		
		Vector vecBusq = CenbdtDocTipoEntidad.search(conn, 
				"cod_tipo_entidad='" + CenBdiShared.getCodTipoEntidadElementos() + "'", "");	
		
		if (!vecBusq.isEmpty()) {
			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			long loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			// Documents are taken from the element entity whose id is loIdSecuencialElementos,
			// restricted to document types listed as welding documents.
			String strWhere = "id_tipo_entidad=" + loTypeEntityElem 
			+ " and id_entidad=" + loIdSecuencialElementos 
			+ " and id_docum in(select id_docum from cenbdt_documentos,"
			+ "cenbdt_v_doc_soldadura where cod_tipo_docum = "
			+ "cenbdt_v_doc_soldadura.codigo)";
			
			Vector vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
			//obtains a list with the size of number of documents;
			// if there are none, the equipment has no welding documents
			listDocum = new ArrayList(vecBusqDocum.size());
			// An equipment without welding documents clears boDocEquipos.
			if (vecBusqDocum.isEmpty()) {
				boDocEquipos = false;
			}
			for (int i = 0; i < vecBusqDocum.size(); i++){

				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = 
					(CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
				long loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
				listDocum.add(loIdDocum);					
			}			
		}
	// The result is null when no entity type is found for elements, and empty when the equipment
	// has no welding documents.
	return listDocum;
	}

	/**
     * Method that checks if current incidence is a duplicated one or not.
     * @param cenmanEmOtIncidencia
     * @throws InvalidRequest
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
	private void isDuplicatedImsIncidence(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia, 
			Connection conn, ResourceBundle resourceBundle) throws InvalidRequest, SQLException, BusinessRuleException {
		// Filled by the search for matching incidences.
		List vIncidences = null;
		// Built from the escaped incidence values.
		String strWhere = null;
		
		// Taken from the incidence block.
		String strIncidenceNumber = null;
		// Taken from the incidence block.
		String strIncidenceType = null;
	    
		// Both values come straight from the incidence block of the request.
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
	    strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
	    // Se escapan las comillas de los valores recibidos antes de componer el filtro
	    strWhere = "NUM_INCIDENCE = '" + String.valueOf(strIncidenceNumber).replace("'", "''")
	    		+ "' AND INCIDENCE_TYPE = '" + String.valueOf(strIncidenceType).replace("'", "''") + "' ";
	    vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");
	    // Any existing OT row with the same incidence number and type rejects the new one.
	    if (!vIncidences.isEmpty()) {
	    	throw new BusinessRuleException(
	    			resourceBundle.getString("ErrorIncidenciaIMSDuplicada"),
					-100L);
	    }
	}
	
	/**
     * Method that takes care of insert of master associated incidence.
     * 
     * @param cenmanEmOtIncidencia
     * @throws InvalidRequest
     * @throws SQLException 
     * @throws CenBusinessRuleException 
     * @throws InvalidResult 
     */
	private void insertAssociatedIncidence(ICenmanEmOrdenTrabajoDuplicadaInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia, 
			Connection conn, Request request, ResourceBundle resourceBundle) 
			throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult {
		// Status for a created OT.
		String strStatus = _STATUS_FLAG_WO_CREATED;
	    // The OT number is sent as text.
	    String strWoNumber = String.valueOf(pOrdenTrabajo.getNumOt());
	    String strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
	    String strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
	    String strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
	    
	    // The external assignment is called with status "O" before the row is inserted. If that
	    // call throws, no incidence row is written.
	    CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType, strStatus, strWoNumber,
		    strIncidenceNumber, request, conn, true, resourceBundle);
	    
	    // Insert incidence into database
	    CenmanEmIncidencesOt pIncidence = new CenmanEmIncidencesOt();
	    pIncidence.newId(conn);
	    // The incidence row is tied to the new OT by id.
	    pIncidence.setIdOt(pOrdenTrabajo.getIdOt());
	    pIncidence.setNumIncidence(strIncidenceNumber);
	    pIncidence.setDesIncidence(strIncidenceDesc);
	    pIncidence.setIncidenceType(strIncidenceType);
	    pIncidence.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pIncidence.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pIncidence.setUpdateProgram(getClass().getName());
		pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));
		pIncidence.insert(conn);
	}
}
