package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modifies an existing work order from a modify request. The instance fields carry values between
 * the steps of exeMainBusiness, so one instance holds the state of one request while it runs.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

	/* Global variables */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	private Long loIdOtOriginal = null;
	private Long loIdSecuencialInventario = null;
	private Long loIdSecuencialElementos = null;
	private Long loIdAgrupacion = null;
	private Long loIdRevision = null;
	private String strCodServicioEjec = null;
	private Long loIdTipoTrabajo = null;
	private Timestamp dateFecPrevInicioTs = null;
	private Timestamp dateFecPrevFinalTs = null;
	private Timestamp dateFecRealInicioTs = null;
	private Timestamp dateFecRealFinalTs = null;
	private Long loIdPedido = null;
	private Long loIdCuadro = null;
	private String strCodEstado = null;
	private String strCodEstadoInicial = null;
	private Long loIdProyecto = null;
	/**
	 * Starts true. When it is false, the result message is the ErrorAsocDocSoldByEquip bundle
	 * text; otherwise the message is empty.
	 */
	private boolean boDocEquipos = true;




	/**
	 * Main method to perform the modification of the work order.
	 *
	 */

	public ICenmanEmOrdenTrabajoModifyResult exeMainBusiness(
			Connection conn,
			ResourceBundle resourceBundle,
			ExecuteObject object,
            ICenmanEmOrdenTrabajoModifyRequest modifyRequest
			) throws BusinessRuleException
	{

		boolean booFlgGarantia = false;
		long loIdElemOt = 0;

		CenmanEmOrdenTrabajo pCEOT;
		CenmanEmOtAverias pCenmanEmOtAverias = null;
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		CenmanInvAgrupacion pAgrup = null;
		boolean booHayCambioEstado = false;
		Vector vecRows = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia = null;

		try
		{

			ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
			modifyRequest.validateMandatoryFields();
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas = null;

			cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();

			cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
			cenmanEmOtElementos = cenmanEmOrdenTrabajoModifyGlobal.getOTElementos();
			cenmanEmOtAverias = cenmanEmOrdenTrabajoModifyGlobal.getOTAverias();
			cenmanEmOtEstados = cenmanEmOrdenTrabajoModifyGlobal.getOTEstados();
			cenmanEmOtParadas = cenmanEmOrdenTrabajoModifyGlobal.getOTParadas();
			cenmanEmOtIncidencia = cenmanEmOrdenTrabajoModifyGlobal.getOTIncidence();

		// INCIODENCIA OPENSGI. COMPROBACION QUE EL ID DE TRABAJO INDICADO ESTE LIBRE
		String strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();

		// The duplicate check runs whenever the IMS flag is present, whatever its value. The same
		// null test gates updateAssociatedIncidence near the end.
		if(strFlagIMS != null) {

		    isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle, cenmanEmOrdenTrabajo.getIdOtOriginal());
		}
         	extractionOTData(cenmanEmOrdenTrabajo, object.getRequest().getUser().getId());

         	// Every row of parameter 55 whose value equals the enabled flag calls updateHistorico.
         	// Several enabled rows, or a match here and another in the node lookup below, record
         	// the history more than once.
         	List lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = 55", "");
      		for (int i=0; i< lParametrizacion.size(); i++){
    	        String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
    	        if (strValorParam.equals(CenManShared.getManEnabled())){
    	        	//insert en historico
    	        	updateHistorico(conn, object, modifyRequest);
    	        }
      		}
      		//Comprobación de los nodos con los que opera el usuario y la modificación del histórico de la planta.
  			if ( cenmanEmOrdenTrabajo.existsIdPlanta() && cenmanEmOrdenTrabajo.getIdPlanta() > 0) {
         		// Picks the node used for the parameter lookup, in priority order: a plant id
         		// greater than 0, then the sequential element, then the element of the grouping. A
         		// value of 0 or less counts as absent.
         		loIdElemOt = cenmanEmOrdenTrabajo.getIdPlanta();
         	} else {
	      		if ( cenmanEmOrdenTrabajo.getIdSecuencialElementos() > 0 ) {
	      			loIdElemOt = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
	      		} else {
	    			if ( cenmanEmOrdenTrabajo.getIdAgrupacion() > 0 ) {
	    		        pAgrup = CenmanInvAgrupacion.read(conn, cenmanEmOrdenTrabajo.getIdAgrupacion());
	    		        loIdElemOt = pAgrup.getIdSecuencialElementos();
	    			}
	      		}
         	}
         	// Hierarchical query that climbs from loIdElemOt through each cod_funcional_padre to
         	// every ancestor element. The parameter therefore applies when it is set on the
         	// element itself or on any node above it. If no identifier was found above, loIdElemOt
         	// is still 0 and the query starts at 0.
         	lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getManCodParamHabModActFis() + " and id_nodo_gestion in (" +
  							" select id_secuencial_elementos from cenbde_elementos " +
  							" connect by prior cod_funcional_padre = cod_funcional " +
  							" start with id_secuencial_elementos = " + loIdElemOt + ")", null);
  			for(int i = 0; i< lParametrizacion.size(); i++){
  				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
  				if(strValorParam.equals(CenManShared.getManEnabled())){
  					//insert en historico
  					updateHistorico(conn, object, modifyRequest);
  				}
  			}

			compruebaCambioEquipo(cenmanEmOtElementos, loIdOtOriginal, loIdAgrupacion, conn);

	      	compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);

// 		      	comprobacion de estado

		      	strCodEstado = compruebaEstadoOT(dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, loIdOtOriginal, object);

		      	// For a project of the recurrent budget type, the first state in the request
		      	// replaces the state computed above. This requires the request to hold at least
		      	// one state.
		      	if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(conn, resourceBundle) && loIdProyecto != null) {
			    	CenmanEmProyecto pProy = CenmanEmProyecto.read(conn, loIdProyecto);
			    	if (pProy != null && pProy.getCodProyecto().equals(CenManShared.getManTipoPresupRecurrent())) {
			    		//Asignar a la OT el primer estado recibido
			    		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = cenmanEmOtEstados.getEstado(0);
						strCodEstado = pEstado.getCodEstado();
			    	}
		      	}

		      	vecRows = compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, modifyRequest, resourceBundle, conn);

		      	compruebaFechasPedidosRevisiones(loIdRevision, loIdPedido, dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, modifyRequest, resourceBundle, conn);

		      	actualizaPartesInformesReglamento(loIdOtOriginal, loIdSecuencialElementos, loIdSecuencialInventario, loIdAgrupacion, vecRows, conn, resourceBundle);

		      	compruebaServicioEjecutorContrato(strCodServicioEjec, loIdPedido, resourceBundle, conn);

		    	CenmanEmOrdenTrabajo pOT;
		    	pOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
		    	boolean booChangeContract = false;
		    	boolean booDeleteContract = false;
		    	long loOldIdPedido = 0;

		        if (pOT != null) {
			        // The contract counts as changed only when the stored order had a pedido and
			        // the request gives a different one. It counts as deleted when the stored
			        // order had one and the request gives none. Adding a pedido where none existed
			        // sets neither flag.
			        booChangeContract = (!pOT.isNullIdPedido() && ((loIdPedido != null) && (loIdPedido.longValue() != pOT.getIdPedido())));
			        booDeleteContract = (!pOT.isNullIdPedido() && (loIdPedido == null));
			        if (booChangeContract || booDeleteContract) {
			        	// The old pedido is kept so its order dates can be refreshed after the
			        	// update as well.
			        	loOldIdPedido = pOT.getIdPedido();
			        }
		        }

				// Obtener el estado inicial para comparar si cambia el estado de la OT
				if ( !pOT.getCodEstado().equals( strCodEstado ) )
				{
					booHayCambioEstado = true;
				}

		    	// Read before the update at line 227. Later comparisons against pCEOT (logbook,
		    	// welding element, SEOS) therefore see the stored values from before this
		    	// modification.
		    	pCEOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
		    	pCenmanEmOrdenTrabajo = cargaDatosOT(loIdOtOriginal, modifyRequest, conn);

				booFlgGarantia = CenManEmWorkOrderHelper.checkGuaranteesByEquipment(loIdSecuencialInventario,
																				   new java.sql.Date(new java.util.Date().getTime()), conn);

				pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);


				//Asignación de FechaPrevInicio con la FechaRealInicio
				String strParametro= CenManEmWorkOrderPartHelper.checkParametrization(conn, CenManShared.getManEnableCopyPlStartDate());
				// Here the parameter is matched against "SI" or "YES" ignoring case. The welding
				// parameter further down is compared with exact case.
				if ((strParametro.equalsIgnoreCase("SI") || strParametro.equalsIgnoreCase("YES")) && !pOT.isNullFecRealInicioTs() && !pOT.isNullFecRealFinalTs()) {
					isf.util.log.Log.getInstance().info("ID OT = "+pOT.getIdOt() +" FECHA INICIO PLANIF = "+pOT.getFecPrevInicioTs());

					if( pOT.isNullFecPrevInicioTs()){
						pOT.setFecPrevInicioTs(pOT.getFecRealInicioTs());
					}
				}


				// Read before the update, so booActConceptos compares the requested inventory with
				// the stored one. A null inventory in the request never triggers the concept copy.
				CenmanEmOrdenTrabajo pOtTemp = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());

				boolean booActConceptos = false;
				if (
					    (cenmanEmOrdenTrabajo.getIdSecuencialInventario() != null) &&
					    (cenmanEmOrdenTrabajo.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario())
				    )
				{
					booActConceptos = true;
				}

			    pCenmanEmOrdenTrabajo.update(conn);

				Log.getInstance().info("Actualizando ot="+pCenmanEmOrdenTrabajo.getNumOt());
				Log.getInstance().info("Actualizando cg="+pCenmanEmOrdenTrabajo.getCodCentroGest());

				if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())) {
					//insert en historico
					CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
				}

				// Concepts are copied only after the update has saved the new inventory.
				if (booActConceptos) {
					CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, String.valueOf(object.getRequest().getUser().getId()));
				}

				Log.getInstance().info("ID Pedido: "+loIdPedido+" OT ID Pedido: "+pOT.getIdPedido());
				Log.getInstance().info("ID Cuadro: "+loIdCuadro+" OT ID Cuadro: "+pOT.getIdCuadro());

				// Contractor data is removed when the pedido or the cuadro is dropped, or when
				// either one is replaced by a different value. The first branch covers removal and
				// the second covers replacement.
				if ((!pOT.isNullIdPedido() && loIdPedido == null) || (!pOT.isNullIdCuadro() && loIdCuadro == null)) {
					Log.getInstance().info("Eliminando datos del contratista. (1)");
					CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);

				} else if ((loIdPedido != null && !pOT.isNullIdPedido() && pOT.getIdPedido() != loIdPedido.longValue()) ||
						   (loIdCuadro != null && !pOT.isNullIdCuadro() && pOT.getIdCuadro() != loIdCuadro.longValue())) {
					Log.getInstance().info("Eliminando datos del parte/recursos asociados al contratista (2).");
					CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
				}

		      	compruebaRevisiones(loIdRevision, strCodEstadoInicial, strCodEstado, dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, modifyRequest, resourceBundle, conn);

		      	//Inicializamos el objeto con la representación DOM implementation a null
		      	CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
		      	pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoModifyGlobal,conn, resourceBundle, modifyRequest);

		      	boolean boOtDocSoldadura = false;
		      	boOtDocSoldadura = comprobarDocSoldOT(conn, modifyRequest, resourceBundle);

				Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getEnablePagesSoldadura(), "");
				if ( !vecParam.isEmpty() ) {
					CenmanParametrizacionInstalc cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);

					if ( cenmanParametrizacionInstalc.getValor().equals("SI") || cenmanParametrizacionInstalc.getValor().equals("YES") ) {
						if ( cenmanEmOrdenTrabajo.getFlgSoldadura() ) {
					      	cargaDatosSoldadura(cenmanEmOrdenTrabajoModifyGlobal, conn, modifyRequest);
		                    if (boOtDocSoldadura) {
		                    	insertDocOTByEquip(conn);
		                    }

						      // When the element differs from the stored one, the welding data is
						      // deleted, and the document is inserted again if soldering documents
						      // apply. In that case insertDocOTByEquip runs twice in one call.
						      if ( loIdSecuencialElementos.longValue() != pCEOT.getIdSecuencialElementos() ) {
						      	borraDatosSoldadura(conn);
		                           if (boOtDocSoldadura) {
		                        	   insertDocOTByEquip(conn);
		                           }

						      }
						  } else {
						  	// With the welding flag off, any existing welding data is removed.
						  	borraDatosSoldadura(conn);
						  }
					}
				}

				CenManEmWorkOrderHelper.setTaskForWorkOrder(pCenmanEmOtTareasArray, pCenmanEmOrdenTrabajo, conn,modifyRequest, resourceBundle);

		      	//Inicializamos el objeto con la representación DOM implementation a null
		      	CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = null;


		      	pCenmanEmSolIncRelOtsArray = cargaDatosSolicitud(cenmanEmOrdenTrabajoModifyGlobal, modifyRequest, conn);

		      	int intNumeroSolicitudes = pCenmanEmSolIncRelOtsArray.length;

		      	CenmanEmSolicitudTrabajo solTrabajo = null;

		      	// -1 means the request has no associated SGI incidence.
		      	long numIncidencia = -1;

		      	for(int intCont = 0; intCont < intNumeroSolicitudes; intCont++)
		    	{
		            solTrabajo = CenmanEmSolicitudTrabajo.read(
		            		conn, (CenmanEmSolIncidenciaDis.read(conn,
		            				pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia())).getIdSolicitud());
							solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
							solTrabajo.setFecAceptacion(new java.sql.Date(System.currentTimeMillis()));
                            solTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                            solTrabajo.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));
                            solTrabajo.setUpdateProgram(this.getClass().getName());

                            if (integracionOpenSGIHabilitada(conn, resourceBundle)) {

                                numIncidencia = solicitudAsociadaIncidenciaSGI(conn, pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());

                                // With SGI integration on, the relation row and the request update
                                // are written only when interface 12S returns true. Otherwise the
                                // state and date changes set on solTrabajo above are not saved.
                                if(numIncidencia != -1) {

                                    if(interfaseOpenSGI12S(conn, pCenmanEmOrdenTrabajo.getNumOt(), numIncidencia, resourceBundle, modifyRequest)) {

                                        pCenmanEmSolIncRelOtsArray[intCont].insert(conn);

                                        solTrabajo.setNullIdOtAsoc();

                                        solTrabajo.update(conn);
                                    }
                                }
                            } else {
                                // Without SGI integration, the relation is always inserted and the
                                // request is accepted and detached from its associated work order.
                                pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
                                solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
                                solTrabajo.setNullIdOtAsoc();
                                solTrabajo.update(conn);
                            }
		    	}

		      //Inicializamos el objeto con la representación DOM implementation a null
		      CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;
	      	  pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);

	      	 cargaDatosParadas(cenmanEmOtParadas, conn, modifyRequest);

			// Compares with the state saved before the update, not with strCodEstado. The AWARE
			// and iTower notices below use booHayCambioEstado, which compares the stored state
			// with the computed strCodEstado.
			if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())) {
	            // Llamada a envío de datos a SEOS
	            CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
	      	}

			if ( booHayCambioEstado ) {
				Log.getInstance().info( "[INICIO] Llamada a AWARE" );
				CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
				aware.sendWorkOrderStatus( pCenmanEmOrdenTrabajo );
				Log.getInstance().info( "[FIN] Llamada a AWARE" );

				CenManEmCoWsItowerHelper.sendWorkOrderStatus( pCenmanEmOrdenTrabajo );
			}

	      		// Elements are inserted after the external notifications above. Those
	      		// notifications do not see the new element rows.
	      		int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
		    	for( int intCont = 0; intCont< intNumeroDeElementos; intCont ++ )
		    	{
		    		pCenmanEmOtElementosArray[intCont].insert(conn);
	            }

	      	pCenmanEmOtAverias = cargaDatosAverias(cenmanEmOtAverias, conn, modifyRequest);

	      	if (pCenmanEmOtAverias != null)
	      	{
	      		pCenmanEmOtAverias.insert(conn);
	      	}

	      	pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, modifyRequest, object.getConnection());

			// The state change is also logged when the active-history switch is on, even if the
			// state did not change.
			if (booHayCambioEstado || CenManShared.getMANActiveAddSegasHist())
			{
				CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, strCodEstadoInicial, conn, resourceBundle);
			}

			compruebaTipoTrabajo(loIdTipoTrabajo, loIdOtOriginal, loIdAgrupacion, cenmanEmOtAverias, pCenmanEmOtEstados.getCodEstado(), conn, modifyRequest, resourceBundle);

			cargaDatosAModificarOtPrincipal(booChangeContract, pCenmanEmOrdenTrabajo.getIdOt(), conn, modifyRequest, resourceBundle);

			String strUser = Long.toString(modifyRequest.getUser().getId());
            String strClass = this.getClass().getName();

			// The new pedido's order dates are refreshed when it is greater than 0. The old
			// pedido's dates are refreshed when the contract was changed or removed.
			if(loIdPedido != null && loIdPedido > 0){
                CenManEMAssocElemHelper.updateDateOrder(object, loIdPedido.longValue(), strUser, strClass);
            }

            if(booChangeContract || booDeleteContract){
                CenManEMAssocElemHelper.updateDateOrder(object, loOldIdPedido, strUser, strClass);
			}

            if (strFlagIMS != null) {
                updateAssociatedIncidence(cenmanEmOtIncidencia, conn, object.getRequest(), resourceBundle);
            }

            if(cenmanEmOrdenTrabajo.getIdPadreRev() != null){
            	validateNode(cenmanEmOrdenTrabajo, conn, resourceBundle);
			}

	      	cargaDatosCorreos(cenmanEmOrdenTrabajoModifyGlobal.getEmail(), object.getRequest(), conn);


			//Asocia automaticamente el doc externo cuando la OT tiene gama automatica y tipo de trabajo
			if ( !pCenmanEmOrdenTrabajo.isNullFlgGamaAutom() && pCenmanEmOrdenTrabajo.getFlgGamaAutom() && !pCenmanEmOrdenTrabajo.isNullIdTipoTbjo() ) {
				asociarDocExt(pCenmanEmOrdenTrabajo, conn);
			}

            if(cenmanEmOrdenTrabajoModifyGlobal.existsListaTareasRut()){
            	cargarDatosTareasRutinas(cenmanEmOrdenTrabajoModifyGlobal.getListaTareasRut(), object.getRequest(), conn);
            }

            // COMPRUEBA QUE LA PARAMETRIZACION ESTE ACTIVADA
		      if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),object.getBundle(), CenManShared.getManIntegracionOPMTRondas())) {
		    	  CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo.getCodEstado());
				}
              cargaDatosDocumentos(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);
            ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo resultadoModificacion = new ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo();

	      	resultadoModificacion.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
	    	resultadoModificacion.setNumOt(pCenmanEmOrdenTrabajo.getNumOt());
	    	resultadoModificacion.setOptimistLock(pCenmanEmOrdenTrabajo.getOptimistLock());
	    	if(!boDocEquipos){
	    		resultadoModificacion.setMensaje(resourceBundle.getString("ErrorAsocDocSoldByEquip"));
	    	}else{
	    		resultadoModificacion.setMensaje("");
	    	}

	    	result.setCenmanEmOrdenTrabajo(resultadoModificacion);

	      	// IMPORTANTE !!!! NO PONER COMMITS EN LA LIBRERIA

	    	return result;

	  	} catch (SQLException sqleAux) {
            // Every checked failure is turned into a BusinessRuleException with code -100. The
            // request-format, query-system and corrupted-register cases use the bundle text
            // formatted with argument 0.
            throw Exception_helper.convertToCenBusinessRuleException(sqleAux, 
	    			-100, 
	    			"ErrorWhileExecutingMethod",
					"ErrorWhileExecutingMethod");
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidRequestXMLFormat", 
					"InvalidRequestXMLFormat");
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidRequestXMLFormat", 
					"InvalidRequestXMLFormat");
		} catch (InvalidRequest e) {
			String strMessage = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidXMLFormat", 
					strMessage);
		} catch (GcqsQuerySystemException e) {
			String strMessage = String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"ErrorCallingQuerySystem", 
					strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strMessage = String_helper.format(object.getBundleValue("CorruptedRegister"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100,
					"CorruptedRegister",
					strMessage);
		} catch (DeviceException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"ErrorWhileExecutingMethod", 
					"ErrorWhileExecutingMethod");		
		} catch (InvalidResult e) {
			String strMessage = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidXMLFormat", 
					strMessage);         
		}
	}
	
}
