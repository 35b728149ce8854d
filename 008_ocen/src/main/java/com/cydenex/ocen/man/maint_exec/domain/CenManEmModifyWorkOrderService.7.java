package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyResult;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modifies an existing work order together with its tasks, related requests, elements, faults,
 * states, documents and contract data. Most steps rely on the instance fields filled from the
 * request early in exeMainBusiness, so the order of the steps matters.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	/**
	 * CenmanEmOrdenTrabajo
	 *
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	
	/**
	 * OT original
	 */
	private Long loIdOtOriginal = null;
	/**
	 * ID secuencial inventario
	 */
	private Long loIdSecuencialInventario = null;
	/**
	 * ID secuencial elementos
	 */
	private Long loIdSecuencialElementos = null;
	/**
	 * ID de la agrupacion
	 */
	private Long loIdAgrupacion = null;
	/**
	 * ID de revision
	 */
	private Long loIdRevision = null;
	/**
	 * Cod. servicio ejecutor
	 */
	private String strCodServicioEjec = null;
	/**
	 * ID de tipo de trabajo
	 */
	private Long loIdTipoTrabajo = null;
	/**
	 * Fecha previa de inicio
	 */
	private Timestamp dateFecPrevInicioTs = null;
	/**
	 * Fecha prevista del final de OT
	 */
	private Timestamp dateFecPrevFinalTs = null;
	/**
	 * Fecha de inicio real
	 */
	private Timestamp dateFecRealInicioTs = null;
	/**
	 * Fecha del final real
	 */
	private Timestamp dateFecRealFinalTs = null;
	/**
	 * ID de pedido
	 */
	private Long loIdPedido = null;
	/**
	 * ID de cuadro
	 */
	private Long loIdCuadro = null;
	
	/**
	 * Estado
	 */
	private String strCodEstado = null;
	
	/**
	 * Estado previo modificacion
	 */
	private String strCodEstadoInicial = null;
	/**
	 * Codigo proyecto
	 */
	private Long loIdProyecto = null;
	/**
	 * Control Alta doc  ext
	 */
	private boolean boDocEquipos = true;			
	
	/**
	 * This method executes the business logic associated to the service
	 * @param conn Connection object
	 * @param resourceBundle ResourceBundle object
	 * @param object Execution context
	 * @param modifyRequest Request with the data of the work order to modify
	 * @return Object with the operation result
	 */
	public ICenmanEmOrdenTrabajoModifyResult exeMainBusiness(Connection conn, ResourceBundle resourceBundle, ExecuteObject object, ICenmanEmOrdenTrabajoModifyRequest modifyRequest) throws BusinessRuleException {
		ICenmanEmOrdenTrabajoModifyResult result;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia = null;

		ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo resultadoModificacion;
		Vector vecRows = null;
		List lstPermTrab = null;
		List lstAcciones = null;
		List lstActions = null;

		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray;
		CenmanEmSolicitudTrabajo solTrabajo;
		CenmanEmOtElementos[] pCenmanEmOtElementosArray;
		CenmanEmOrdenTrabajo pOT;
		CenmanEmOrdenTrabajo ogOt;
		CenmanInvAgrupacion pAgrup;
		CenmanEmOtAverias pCenmanEmOtAverias;
		CenmanEmOtEstados pCenmanEmOtEstados;
		CenmanParametrizacionInstalc cenmanParametrizacionInstalc;
		CenmanEmOtPermTrabData pPermTrab;		
		CenbdtWfAction pAction = null;
		CenmanAccionesEntidad pActionEnt = null;
		

		
		boolean booFlgGarantia = false;
		long loIdElemOt = 0;
		boolean booHayCambioEstado = false;

		
		
		
		try {
			result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();

			// Mandatory fields are validated before any field of the request is read.
			modifyRequest.validateMandatoryFields();
			cenmanEmOrdenTrabajoModifyGlobal = null;
			cenmanEmOrdenTrabajo = null;
			cenmanEmOtElementos = null;
			cenmanEmOtAverias = null;
			cenmanEmOtEstados = null;
			cenmanEmOtParadas = null;

			cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();
			cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
			cenmanEmOtElementos = cenmanEmOrdenTrabajoModifyGlobal.getOTElementos();
			cenmanEmOtAverias = cenmanEmOrdenTrabajoModifyGlobal.getOTAverias();
			cenmanEmOtEstados = cenmanEmOrdenTrabajoModifyGlobal.getOTEstados();
			cenmanEmOtParadas = cenmanEmOrdenTrabajoModifyGlobal.getOTParadas();
			cenmanEmOtIncidencia = cenmanEmOrdenTrabajoModifyGlobal.getOTIncidence();
			String strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();
			// ogOt is the order as stored before any write in this method. It is only used at 585
			// to decide whether the order's document is deleted or annulled.
			ogOt = CenmanEmOrdenTrabajo.read(conn, cenmanEmOrdenTrabajo.getIdOtOriginal());

			if (strFlagIMS != null) {
				// A duplicated IMS incidence is checked before anything is written, and only when
				// the request carries the IMS flag.
				isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle,cenmanEmOrdenTrabajo.getIdOtOriginal());
			}

			// extractionOTData must stay ahead of every check below that reads the instance
			// fields, such as loIdOtOriginal, the planned and real dates, loIdPedido and
			// loIdAgrupacion.
			extractionOTData(cenmanEmOrdenTrabajo, object.getRequest().getUser().getId());

			// Cargar parametros instalacion
			List lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '55'", "");
			// updateHistorico runs once for each parameter-55 row whose value is the enabled
			// value. It can therefore run several times, and again in the loop at 232.
			for (int i = 0; i < lParametrizacion.size(); i++) {
				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
				if (strValorParam.equals(CenManShared.getManEnabled())) {
					updateHistorico(conn, object, modifyRequest);
				}
			}
    	
			// A nivel Planta
			if (cenmanEmOrdenTrabajo.existsIdPlanta() && cenmanEmOrdenTrabajo.getIdPlanta()>0){
				loIdElemOt = cenmanEmOrdenTrabajo.getIdPlanta();
			} else {
				if (cenmanEmOrdenTrabajo.getIdSecuencialElementos()>0){
					loIdElemOt = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
				} else {
					if(cenmanEmOrdenTrabajo.getIdAgrupacion() >0){
						pAgrup = CenmanInvAgrupacion.read(conn, cenmanEmOrdenTrabajo.getIdAgrupacion());
						loIdElemOt = pAgrup.getIdSecuencialElementos();
					}
				}
			}
			// Cargar parametros instalacion
			if(CenBdiComunHelper.isOracle()) {
				lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getManCodParamHabModActFis() + " and id_nodo_gestion in " +
															  "( select id_secuencial_elementos from cenbde_elementos connect by prior cod_funcional_padre = cod_funcional " +
															  "start with id_secuencial_elementos =" + loIdElemOt + ")", null);
			}
			
			/* Consulta equivalente para PostgreSQL */
			if (CenBdiComunHelper.isPostgreSql()) {
				lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '" + CenManShared.getManCodParamHabModActFis() + "' and id_nodo_gestion in " +
                        					"( select id_secuencial_elementos from cenbde_elementos where cod_jerarquia like (select cod_jerarquia from cenbde_elementos  where id_secuencial_elementos = " + loIdElemOt + ") || '%')", null);
				}
    		
			for (int i = 0; i < lParametrizacion.size(); i++) {
				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
				if (strValorParam.equals(CenManShared.getManEnabled())) {
					updateHistorico(conn, object, modifyRequest);
				}
			}

			// Comprobacion de cambios de equipo
			compruebaCambioEquipo(cenmanEmOtElementos, loIdOtOriginal, loIdAgrupacion, conn);
			/**
			 * Compruebo si fecha inicio menor que fecha fin
			 */
			compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);
		
			// Comprobacion de correcion de estados
			String[] strPlantasPROTI = CenManShared.getIdCentralProti().split(";");
			List<String> listaPlantasPROTI = Arrays.asList(strPlantasPROTI);
			// With the Iberdrola order handling enabled and a plant outside the PROTI list, the
			// first requested state is taken as is. Otherwise the state is derived from the dates.
			// For a PROTI plant, the requested state still wins unless the derived one is the
			// planned state. For example, if getIdCentralProti returns "10;20", plant 20 is PROTI.
			// The match is on the exact text, so an entry like " 20" would not match.
			if (CenManShared.getManEnableGestOtIberd() && !listaPlantasPROTI.contains(String.valueOf(cenmanEmOrdenTrabajo.getIdPlanta()))) {
				/** Estado */
				ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
				strCodEstado = pEstado.getCodEstado();
			} else {
				strCodEstado = compruebaEstadoOT(dateFecPrevInicioTs,
											  dateFecPrevFinalTs,
											  dateFecRealInicioTs,
											  dateFecRealFinalTs,
											  loIdOtOriginal, object);
				if (listaPlantasPROTI.contains(String.valueOf(cenmanEmOrdenTrabajo.getIdPlanta())) && strCodEstado.equals(CenManShared.getManOtEstadoPlanif()) == false) {
					/** Estado */
					ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
					strCodEstado = pEstado.getCodEstado();
				}
			}
			
			// This check runs after the state selection on purpose. A recurrent project overrides
			// whatever state was chosen above with the first requested state.
			if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(conn, resourceBundle)){
				// Con proyecto recurrente se mantiene el estado recibido
				if (loIdProyecto != null) {
					CenmanEmProyecto pProy = CenmanEmProyecto.read(conn, loIdProyecto);
				
					if (pProy != null && pProy.getCodProyecto().equals(CenManShared.getManTipoPresupRecurrent())) {
						/** Estado */
						ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
						strCodEstado = pEstado.getCodEstado();
					}
				}
			}
		
			// Revisar existencia del equipo en la ot
			vecRows = compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, modifyRequest ,resourceBundle, conn);

			compruebaFechasPedidosRevisiones(loIdRevision,
											  loIdPedido,
											  dateFecPrevInicioTs,
											  dateFecPrevFinalTs,
											  dateFecRealInicioTs,
											  dateFecRealFinalTs,
											  modifyRequest,
											  resourceBundle, conn);

			// checkear partes/informes/fichas de reglamento
			actualizaPartesInformesReglamento(loIdOtOriginal, loIdSecuencialElementos, loIdSecuencialInventario, loIdAgrupacion, vecRows, conn, resourceBundle);

			// Comprobar si hay servicio ejecutor
			compruebaServicioEjecutorContrato(strCodServicioEjec, loIdPedido, resourceBundle, conn);

			/** Comprobar si se ha modificado el pedido con valor **/
			pOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
			boolean booChangeContract = false;
			boolean booDeleteContract = false;
			long    loOldIdPedido = 0;
			/*
			 * Hay cambio de pedido si habia pedido y se informa otro distinto.
			 * Se borra el pedido si habia pedido y no se informa ninguno.
			 */
			if(pOT != null){
				// For example, stored pedido 5 and request 7 gives a change. Stored 5 and request
				// null gives a deletion. With no stored pedido, both flags stay false and
				// loOldIdPedido stays 0.
				booChangeContract = ((!pOT.isNullIdPedido()) && (loIdPedido != null) && (loIdPedido.longValue() != pOT.getIdPedido()));
				booDeleteContract = ((!pOT.isNullIdPedido()) && (loIdPedido == null));

				if(booChangeContract || booDeleteContract){
					loOldIdPedido = pOT.getIdPedido();
				}
			}

			// booHayCambioEstado compares the stored state with the state chosen above, before the
			// update. It is what drives the AWARE and i-tower calls at 471 and the state log at
			// 497.
			if(!pOT.getCodEstado().equals(strCodEstado)){
				booHayCambioEstado = true;
			}
			
			//Cargo la OT 
		  	CenmanEmOrdenTrabajo pCEOT =  CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);	      
		  	boolean flgDescargoOri = pCEOT.getFlgDescargo();
		  	
			// The order built from the request is only written at 345. The guarantee flag is set
			// first, so it is saved in the same update.
			pCenmanEmOrdenTrabajo = cargaDatosOT(loIdOtOriginal, modifyRequest, conn);
			
			//Buscar el flag de garantia sobre la fecha actual del sistema.
			booFlgGarantia = CenManEmWorkOrderHelper.checkGuaranteesByEquipment(loIdSecuencialInventario, new java.sql.Date(new Date().getTime()), conn);

			pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);
			
			String strParametro = CenManEmWorkOrderPartHelper.checkParametrization(conn, CenManShared.getManEnableCopyPlStartDate());
			if((strParametro.equalsIgnoreCase("SI") || strParametro.equalsIgnoreCase("YES")) && (!pOT.isNullFecRealInicioTs() && !pOT.isNullFecRealFinalTs())){
				Log.getInstance().info("ID OT = " + pOT.getIdOt() + " FECHA INICIO PLANIF = " + pOT.getFecPrevInicioTs());
				if(pOT.isNullFecPrevInicioTs()){
					pOT.setFecPrevInicioTs(pOT.getFecRealInicioTs());
				}
			}	
			
			// The stored order is read before the update so that a new inventory id can still be
			// detected. booActConceptos is true only when the request carries an inventory id that
			// differs from the stored one, for example 17 stored against 42 requested.
			CenmanEmOrdenTrabajo pOtTemp = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());		
			boolean booActConceptos = false;	
			if(cenmanEmOrdenTrabajo.getIdSecuencialInventario() != null && 
					cenmanEmOrdenTrabajo.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario()){
				booActConceptos = true;	
			}
			
			pCenmanEmOrdenTrabajo.update(conn);
			
			Log.getInstance().info("Actualizando ot=" + pCenmanEmOrdenTrabajo.getNumOt());
			Log.getInstance().info("Actualizando cg=" + pCenmanEmOrdenTrabajo.getCodCentroGest());
			
			// A log book entry is added only when the stored state actually changed with this
			// update.
			if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())){
				CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
			}
			
			//si se ha adjuntado un nuevo equipo se copian a la OT 
			//los conceptos por defecto del equipo.
			
			if(booActConceptos )
				CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, String.valueOf(object.getRequest().getUser().getId()));
	
			Log.getInstance().info("ID Pedido: " + loIdPedido + " OT ID Pedido: " + pOT.getIdPedido());
			Log.getInstance().info("ID Cuadro: " + loIdCuadro + " OT ID Cuadro: " + pOT.getIdCuadro());
						
    		  // Contractor data is removed when a stored pedido or cuadro is left empty in the
    		  // request. It is also removed when either is replaced by a different id. Because &&
    		  // binds tighter than ||, the second test reads as (pedido changed) || (cuadro
    		  // changed).
    		  if ((!pOT.isNullIdPedido() && (loIdPedido == null)) || (!pOT.isNullIdCuadro() && (loIdCuadro==null))){
    			  //Eliminar los datos del contratista
    			  Log.getInstance().info("Eliminando datos del contratista. (1)");       			      			  
      			  CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
    		  }
    		  else if ((loIdPedido != null) && (!pOT.isNullIdPedido() && (pOT.getIdPedido() != loIdPedido.longValue())) ||
    			    ((loIdCuadro != null) && (!pOT.isNullIdCuadro() && (pOT.getIdCuadro() != loIdCuadro.longValue())))){
    			  //Eliminar los datos del parte y recursos y demas que tuviera asociado al contratista.
    			  Log.getInstance().info("Eliminando datos del parte/recursos asociados al contratista (2).");    			  
    			  CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
    		  }
    		     

			compruebaRevisiones(loIdRevision,
								 strCodEstadoInicial,
								 strCodEstado,
								 dateFecPrevInicioTs,
								 dateFecPrevFinalTs,
								 dateFecRealInicioTs,
								 dateFecRealFinalTs,
								 modifyRequest,
								 resourceBundle, conn);

			//
			// Insertar ELementos e informar las averias e incidencias
			//

			// Insertar TAREAS DE OT--- Borrar las que tenia y crear las nuevas
			CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
			// This uses the id of the stored order read at 298 rather than the request's id.
			pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoModifyGlobal, conn, resourceBundle, modifyRequest,pOT.getIdOt());

			boolean boOtDocSoldadura = false;
			Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '" +
				CenManShared.getEnablePagesSoldadura()+ "'", "");

			if (!vecParam.isEmpty()) {
				cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
				if ((cenmanParametrizacionInstalc.getValor().equals("SI"))    ||
					(cenmanParametrizacionInstalc.getValor().equals("YES"))) {
					if (cenmanEmOrdenTrabajo.getFlgSoldadura()) {
						cargaDatosSoldadura(cenmanEmOrdenTrabajoModifyGlobal, conn, modifyRequest);
                        if (boOtDocSoldadura){
                             insertDocOTByEquip(conn);
                        }
						// Welding data is cleared when the equipment element differs from the one
						// stored before this modification.
						if (loIdSecuencialElementos.longValue() != pCEOT.getIdSecuencialElementos()){
							borraDatosSoldadura(conn);
						    //Realizar el alta de los documentos de OT asociados al equipo
                            if (boOtDocSoldadura){
                                insertDocOTByEquip(conn);
                            }
						}
                    } else {
						borraDatosSoldadura(conn);
					}
				}
			}

			CenManEmWorkOrderHelper.setTaskForWorkOrder(pCenmanEmOtTareasArray, pCenmanEmOrdenTrabajo, conn, modifyRequest,resourceBundle);

			// Insertar los datos de SOLICITUDES DE INTERVENCIÓN RELACIONADAS
			pCenmanEmSolIncRelOtsArray = null;
			pCenmanEmSolIncRelOtsArray = cargaDatosSolicitud(cenmanEmOrdenTrabajoModifyGlobal, modifyRequest, conn);
			int intNumeroSolicitudes = pCenmanEmSolIncRelOtsArray.length;
			solTrabajo = null;
			long numIncidencia = -1;
			// Las solicitudes relacionadas se marcan como aceptadas.
			for (int intCont=0; intCont<intNumeroSolicitudes; intCont++) {
				solTrabajo = CenmanEmSolicitudTrabajo.read(conn, CenmanEmSolIncidenciaDis.read(conn , pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia()).getIdSolicitud());
				solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
				solTrabajo.setFecAceptacion(new java.sql.Date(System.currentTimeMillis()));
				solTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				solTrabajo.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));
				solTrabajo.setUpdateProgram(getClass().getName());

				if (integracionOpenSGIHabilitada(conn, resourceBundle)) {
					numIncidencia = solicitudAsociadaIncidenciaSGI(conn, pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
					// Solo se asocia si hay numero de incidencia en el SGI y la interfaz con OpenSGI
					// se completa correctamente.
					if (numIncidencia != -1 && interfaseOpenSGI12S(conn, pCenmanEmOrdenTrabajo.getNumOt(), numIncidencia, resourceBundle, modifyRequest)) {
						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
						solTrabajo.setNullIdOtAsoc();
						solTrabajo.update(conn);
					}
				} else {
					pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
					solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
					solTrabajo.setNullIdOtAsoc();
					solTrabajo.update(conn);
				}
			}

			// Insertar datos asociados al EQUIPO

			pCenmanEmOtElementosArray = null;
			// Which loader builds the element rows depends on whether the Iberdrola order handling
			// is enabled. The rows are only inserted at 485, after the external notifications.
			if(CenManShared.getManEnableGestOtIberd()==false)
				pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);
			else
				pCenmanEmOtElementosArray = cargaDatosElementosIbdrl(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);
			
			cargaDatosParadas(cenmanEmOtParadas, conn, modifyRequest);
			
			// The SEOS send uses the pCEOT comparison and AWARE uses booHayCambioEstado. Both
			// compare against the state stored before this modification.
			if(!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado()))
			{
				// Enviar datos a SEOS			
				CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
			}
			
			
			if(booHayCambioEstado) {
				Log.getInstance().info("[INICIO] Llamada a AWARE");
				CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
				aware.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
				Log.getInstance().info("[FIN] Llamada a AWARE");
				
				// Llamada co-externo a i-tower
				if (CenManShared.getMANCallCoExternoItower()) {
					CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
				}
			}

			// Insertar el elemento
			int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
			for ( int intCont=0 ; intCont < intNumeroDeElementos; intCont++ ) {
				pCenmanEmOtElementosArray[intCont].insert(conn);
			}

			// Insertar la averia
			pCenmanEmOtAverias = cargaDatosAverias(cenmanEmOtAverias, conn, modifyRequest);
			// No fault row is written when cargaDatosAverias returns null.
			if (pCenmanEmOtAverias != null)
				pCenmanEmOtAverias.insert(conn);
			
			// Insertar estado de OT
			pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, modifyRequest, object.getConnection());

			// A state log line is written on every state change. When SEGAS history is active, it
			// is written even with no change.
			if(booHayCambioEstado || CenManShared.getMANActiveAddSegasHist())
				//si cambia el estado se graba una linea en el log de seguimiento.
				CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, strCodEstadoInicial, conn, resourceBundle);

			// Comprobacion del tipo de trabajo
			compruebaTipoTrabajo(loIdTipoTrabajo,
								 loIdOtOriginal,
								 loIdAgrupacion,
                                 cenmanEmOtAverias,
								 pCenmanEmOtEstados.getCodEstado() ,
								 conn , modifyRequest,resourceBundle);

			// Check de cambios en los datos de la orden principal
			cargaDatosAModificarOtPrincipal(booChangeContract, pCenmanEmOrdenTrabajo.getIdOt(), conn, modifyRequest, resourceBundle);
			
			String strUser = Long.toString(modifyRequest.getUser().getId());
			String strClass = this.getClass().getName();
			//si se cambia el pedido se actualiza la familia del nuevo pedido.
			if(loIdPedido != null && loIdPedido.longValue() > 0)
				CenManEMAssocElemHelper.updateDateOrder(object, loIdPedido.longValue(), strUser, strClass);
			
			// The new pedido's family is refreshed above whenever a positive pedido is given. The
			// old pedido is refreshed only on change or deletion, so loOldIdPedido is never 0
			// here.
			if(booChangeContract || booDeleteContract){
				//si se cambia o borra el pedido se actualiza la familia del antiguo pedido.
				CenManEMAssocElemHelper.updateDateOrder(object, loOldIdPedido, strUser, strClass);
			}
			
			if(strFlagIMS != null){
				updateAssociatedIncidence(cenmanEmOtIncidencia, conn, object.getRequest(),resourceBundle);
			}

			if(cenmanEmOrdenTrabajo.getIdPadreRev() != null){
				validateNode(cenmanEmOrdenTrabajo, conn, resourceBundle);
			}

			cargaDatosCorreos(cenmanEmOrdenTrabajoModifyGlobal.getEmail(),object.getRequest(),conn);			
			
			// External documents are associated only when the automatic range flag is set and true
			// and a work type is present.
			if ((pCenmanEmOrdenTrabajo.isNullFlgGamaAutom()== false) &&
				(pCenmanEmOrdenTrabajo.getFlgGamaAutom()) &&
				(pCenmanEmOrdenTrabajo.isNullIdTipoTbjo()==false)) {
				
				asociarDocExt(pCenmanEmOrdenTrabajo, conn);				
			}

			if (cenmanEmOrdenTrabajoModifyGlobal.existsListaTareasRut() == true)				
			{
				cargarDatosTareasRutinas (cenmanEmOrdenTrabajoModifyGlobal.getListaTareasRut(), object.getRequest(), conn);
			}
			
			if (CenManVerifications.checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas()))
			{
				CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo.getCodEstado());
			}
			
			/*Cargamos los documentos*/
			cargaDatosDocumentos(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);

			// Si llega lista de documentos de tareas, se asocian
			if (cenmanEmOrdenTrabajoModifyGlobal.existsListaDocExtTareas() == true)
				cargaDatosDocsTareas(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);
			
			/*Si la planta de la OT es PROTI, sigo el circuito de Docs*/
			if(listaPlantasPROTI.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))){
					// flgDescargoOri passes the discharge flag as it was before this modification.
					checkDocsPTP(conn, object.getRequest().getUser().getId(),pCenmanEmOrdenTrabajo,flgDescargoOri);
			}

			// Recalcular Semaforo
			if (CenManShared.getManEnableGestOtIberd()) {
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_AUTOR_OT", pCenmanEmOrdenTrabajo, object);
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_EJEC_OT",pCenmanEmOrdenTrabajo, object);
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_CUMPLIM_OT",pCenmanEmOrdenTrabajo, object);	
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("FLG_EJEC_MOBILE",pCenmanEmOrdenTrabajo, object);
			}
			// Fin recalcular Semaforo
			
			/* Resultado del servicio */

			resultadoModificacion = new ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo();
			// The order is re-read after all writes so that the result carries the stored number
			// and optimistic lock value. A client needs that lock value for its next modification.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());
			resultadoModificacion.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			resultadoModificacion.setNumOt(pCenmanEmOrdenTrabajo.getNumOt());
			resultadoModificacion.setOptimistLock(pCenmanEmOrdenTrabajo.getOptimistLock());
			// The message is filled only when boDocEquipos has been cleared; otherwise it is an
			// empty string.
			if (boDocEquipos == false){
				resultadoModificacion.setMensaje(resourceBundle.getString("ErrorAsocDocSoldByEquip"));
			} else {
				resultadoModificacion.setMensaje("");
			}
			
			//Si hay algún cambio relevante en la OT, se elimina o se anula el documento
			boolean hasChanges = checkCambios(cenmanEmOrdenTrabajo, ogOt);
			boolean isInterna = pCenmanEmOrdenTrabajo.getCodContratista() == 0;
			boolean isPlan = pCenmanEmOrdenTrabajo.getCodEstado().equals("PLANIF");
			boolean notHasMotiv = pCenmanEmOrdenTrabajo.getCodMotivo().isEmpty();
			
			if(hasChanges) {

				//Si es una OT interna, en planificación y sin motivo, se deberá borrar el documento
				//En cualquier otro caso se deberá anular el documento
				if(isInterna && isPlan && notHasMotiv) {
					eliminarDocumento(pCenmanEmOrdenTrabajo, cenmanEmOrdenTrabajoModifyGlobal, conn, object.getRequest());
				}else {
					anularDocumento(pCenmanEmOrdenTrabajo, cenmanEmOrdenTrabajoModifyGlobal, conn, object.getRequest());
				}
			}
			
			result.setCenmanEmOrdenTrabajo(resultadoModificacion);
			
    		String[] strPlantas = CenManShared.getListaPlantRellInfoPdf().split(";");
    		List<String> listaPlantas = Arrays.asList(strPlantas);
    		
    		// Relleno PDF automático
    		if( listaPlantas.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))) {
    				CenManFillPdfDocumentHelper.fillDocument(pCenmanEmOrdenTrabajo,object);
    		}
    		
    		// Si vienen datos de jefe de trabajo, actualizar la tabla de permiso de trabajo
    		if(!pCenmanEmOrdenTrabajo.isNullIdUsuarioIngenMobile()) {
    			lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), "ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(), null);
    			int iNumRows =  lstPermTrab.size();
    			java.sql.Date datToday = new java.sql.Date(System.currentTimeMillis());
    			Log.getInstance().info("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data");
    			
    			for(int i=0;i<iNumRows;i++) {
    				pPermTrab = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
    				Log.getInstance().info("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data, ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt() + "id_pt = " + pPermTrab.getIdPermTrabajo());
    				pPermTrab.setIdJefeTrabajoOt(pCenmanEmOrdenTrabajo.getIdUsuarioIngenMobile());
    				pPermTrab.setUpdateDateExtended(datToday);
    				pPermTrab.setUpdateProgram(this.getClass().getName());
					pPermTrab.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));   			
	             	pPermTrab.update(object.getConnection());       				
    			}
    		}
    		
    		// Ejecutar accion WorkFlow si la hubiera parametrizada al entrar en el estado
    		lstAcciones = CenmanAccionesEntidad.search(conn, "COD_ENTIDAD = 'OT' AND COD_ACCION = 2 AND ID_SECUENCIAL_ELEMENTOS = " + pCenmanEmOrdenTrabajo.getIdPlanta(), "orden");
    		int iNumAcciones = lstAcciones.size();
    		for (int k=0; k < iNumAcciones; k++) {
    			pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(k);
    			
    			lstActions = CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pActionEnt.getCodAccionWf() + "'", null );
    			if (!lstActions.isEmpty()){
    				pAction = (CenbdtWfAction) lstActions.get(0);
    				CenManAccionesWfHelper.ejecutarAccion(pAction, pCenmanEmOrdenTrabajo, Long.valueOf(-1), object, "", "");
    			}	
    		}

			return result;
		} catch (SQLException sqleAux) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(sqleAux,-100,"ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
		} catch (MissingMandatoryFieldException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidRequestXMLFormat","InvalidRequestXMLFormat");
		} catch (InvalidValueFormatException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidRequestXMLFormat","InvalidRequestXMLFormat");
		} catch (InvalidRequest e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat", strMessage);
		} catch (GcqsQuerySystemException e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"ErrorCallingQuerySystem",strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("CorruptedRegister"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"CorruptedRegister",strMessage);
		} catch (DeviceException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
		} catch (InvalidResult e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat",strMessage);
		}
	}	// exeMainBusiness
	
}
