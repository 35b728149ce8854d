package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMassiveChangesResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMassiveChangesRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMassiveChangesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmWorkOrderMassiveChangesService extends CenManTraceService{
	private static final String DB_PROFILE = "dbcenman";

    @Override
    public Result executeMaintenanceBusiness(Request request)
	throws BusinessRuleException,SQLException,InvalidRequest,
	InvalidResult,GcgcCorruptedRegisterException,
	MissingMandatoryFieldException, InvalidValueFormatException,
	GcqsQuerySystemException {

        Connection conn = null;
        List lstOts = new ArrayList();
        // A single timestamp is shared by every OT updated in the batch.
        Date dFecAct = new Date(System.currentTimeMillis());
        ICenManEmWorkOrderMassiveChangesRequest rqWOMasChanges = null;	//	Parametros de entrada de request
        ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder rsCenManWorkOrder = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder();
        ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges rsMasChgWO = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges();
        ICenManEmWorkOrderMassiveChangesRequest.CenManEmWorkOrderMassiveChanges.CenManWorkOrder rqCenManWorkOrder = null;
        CenManEmWorkOrderMassiveChangesResultDOMImpl result =
			new CenManEmWorkOrderMassiveChangesResultDOMImpl();

    	result.setUser(request.getUser());
    	//obtenemos los datos del payloadRequest
        rqWOMasChanges =
			(ICenManEmWorkOrderMassiveChangesRequest)request;
        rqWOMasChanges.validateMandatoryFields();

        // Recuperar mensajes
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(
				request.getLanguage().getLanguageCode(),
				request.getCountry().getCountryCode()
				)
		);
		// The connection is obtained outside the try, so finally frees it only once it was
		// acquired.
		conn = Pool.getInstance().getConnection(
			CenManEmWorkOrderMassiveChangesService.DB_PROFILE,
			this.getClass().getName());

	    try {
			// With auto-commit off, every OT in the batch commits together. An SQLException on any
			// of them rolls back all.
			conn.setAutoCommit(false);
		    // Zero work orders still commits and returns an empty list.
		    int inumOts = rqWOMasChanges.getCenManEmWorkOrderMassiveChanges().getCenManWorkOrderCount();
		    String strCodResponsable = String.valueOf(request.getUser().getId());	//	Codigo del responsable del cambio
		    // This is read once per batch. It decides whether each OT gets a state history row.
		    String strParameterValue = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);

			for (int iCount = 0; iCount < inumOts; iCount++){

				// The buffer is fresh per OT so messages do not carry over between results.
				StringBuffer strMensajeVuelta = new StringBuffer(200);	//	Mensaje resultado de errores
		        rqCenManWorkOrder = rqWOMasChanges.getCenManEmWorkOrderMassiveChanges().getCenManWorkOrder(iCount);
				Long loProcessResult = null;
				Long loIdOt = rqCenManWorkOrder.getIdOt();	//	Codigo Ot
				//	Fecha previsionIniOT
				java.util.Date dFecPrInicioTs = rqCenManWorkOrder.getFecPrevInicioTs();
				//	Fecha previsionFinalOT
				java.util.Date dFecPrFinalTs = rqCenManWorkOrder.getFecPrevFinalTs();
				//	Fecha RealInicioOT
				java.util.Date dFecRealInicioTs = rqCenManWorkOrder.getFecRealInicioTs();
				//	Fecha RealFinalOT
				java.util.Date dFecRealFinalTs = rqCenManWorkOrder.getFecRealFinalTs();
				//	Estado inicial y final OT
		    	String strInitialState = "";
		    	String strFinalState = "";
			    // Instancia CenmanEmOrdenTrabajo

			    CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, loIdOt);
				strInitialState = pOt.getCodEstado();
				java.sql.Savepoint svpOt = conn.setSavepoint();
			    loProcessResult = checkVerifications(loIdOt, dFecPrInicioTs, dFecPrFinalTs, dFecRealInicioTs, dFecRealFinalTs, request, conn, resourceBundle);
			    // comprobamos fechas y si cumple verificaciones cambiamos de estado
				if (loProcessResult>0) {
					try{
						strFinalState = changeStatusOt(loIdOt, dFecPrInicioTs, dFecPrFinalTs, dFecRealInicioTs, dFecRealFinalTs, conn, resourceBundle, strMensajeVuelta);
						// Empty means no rule matched the dates, and the stored state is kept.
						if (strFinalState.equals("")){
							strFinalState = pOt.getCodEstado();
						}
				    	//	Change status failed or requires one or more of the null fields, will not be processed
						if (!strFinalState.equals("-1")){
					        //	Check if it has revision
							if (!pOt.isNullIdRevision()){
						        //	Reviso Id Revision
					            Long loIdRevision = pOt.getIdRevision();

					            try {
					                //	Reviso Id de Revision padre
					            	Long loIdPadreRev = pOt.getIdPadreRev();
					            	//	Reviso servicio ejecutor de revision
					                String strCodSerEjec = pOt.getCodServEjec();
					    	        //   verifica datos revisiones
					                CenManEmWorkOrderHelper.compruebaRevisiones(
					                		loIdRevision, loIdPadreRev, strCodSerEjec,
											strInitialState, strFinalState, dFecPrInicioTs, dFecPrFinalTs,
											dFecRealInicioTs, dFecRealFinalTs, request, resourceBundle, conn);
					            } catch (CenBusinessRuleException cbrException){
					            	// A failed revision check only marks the result 0 and records
					            	// the message. The OT is still updated and queued below.
					            	loProcessResult = 0L;	// Error in revision check
					            	strMensajeVuelta.append(cbrException.getMessage());
					            }  catch (BusinessRuleException brException){
					            	loProcessResult = 0L;	// Error in revision check
					            	strMensajeVuelta.append(brException.getMessage());
					            }
							}

							pOt.setCodEstado(strFinalState);

							// A null date in the request clears the stored column, so the request
							// dates replace the OT dates exactly as sent.
							if (dFecPrInicioTs == null)
								pOt.setNullFecPrevInicioTs();
							else
								pOt.setFecPrevInicioTs(new Timestamp(dFecPrInicioTs.getTime()));
							if (dFecPrFinalTs == null)
								pOt.setNullFecPrevFinalTs();
							else
								pOt.setFecPrevFinalTs(new Timestamp(dFecPrFinalTs.getTime()));
							if (dFecRealInicioTs == null)
								pOt.setNullFecRealInicioTs();
							else
								pOt.setFecRealInicioTs(new Timestamp(dFecRealInicioTs.getTime()));
							if (dFecRealFinalTs == null)
								pOt.setNullFecRealFinalTs();
							else
								pOt.setFecRealFinalTs(new Timestamp(dFecRealFinalTs.getTime()));
							//	Check if there is tasks and adjust dates
							ajustarFechasTareas(pOt, conn);
							//	Set TipoImpresion
							pOt.setFlgTipoImpresion(true);
							// Generate date and user

							pOt.setUpdateDateExtended(dFecAct);
							pOt.setUpdateProgram(this.getClass().getName());
							pOt.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOt.update(conn);

							CenManEmWorkOrderHelper.insertLogBook(pOt, request,
								conn);

							Log.getInstance().info("A\u00f1adiendo datos a SEOS para ot = "+pOt.getIdOt() + " Estado:" + pOt.getCodEstado());

							//	Add the ot to list to send SEOS
							lstOts.add(pOt);
						}
			    	}catch (BusinessRuleException exception){
			    		// The reported result is 0. Writes already made for this OT are undone
			    		// back to the savepoint taken before it.
			    		conn.rollback(svpOt);
			    		pOt.setCodEstado(strInitialState);
			    		strFinalState = strInitialState;
			    		loProcessResult = 0L;
			    		strMensajeVuelta.append(exception.getMessage());
			    	}
				}
				//	Si el parámetro se define como cambio de cualquier tipo se guarda en los estados de la OT cualquier cambio que se realice
				//  Si el parámetro se define como cambio de estado sólo se guarda si se ha modificado el estado
				if ((strParameterValue.equals(CenManShared.getResponsableAnyChangeValue())) || ((strParameterValue.equals(CenManShared.getResponsableStateChangeValue())) && !(strInitialState.equals(strFinalState)))) {
					//  Creamos la instancia donde guardamos el cambio
					CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
					//  Generamos el id

					pOtEstados.newId(conn);
						pOtEstados.setCreateDate(new Date( new java.util.Date().getTime()));
							pOtEstados.setUpdateDate(new Date( new java.util.Date().getTime()));
							pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOtEstados.setUpdateProgram(this.getClass().getName());
							pOtEstados.setIdOt(pOt.getIdOt());
							pOtEstados.setCodMotivo( pOt.getCodMotivo());
							pOtEstados.setCodEstado( pOt.getCodEstado());
							pOtEstados.setFecEstadoTs( new java.sql.Timestamp( new java.util.Date().getTime()));
							pOtEstados.setCodResponsable(strCodResponsable);
							pOtEstados.insert( conn);
				}
				//Inicializa el estado de vuelta
		    	rsCenManWorkOrder = new ICenManEmWorkOrderMassiveChangesResult.CenManEmWorkOrderMassiveChanges.CenManWorkOrder();
				rsCenManWorkOrder.setIdOt(loIdOt);
				rsCenManWorkOrder.setProcessResult(loProcessResult);
				rsCenManWorkOrder.setMensajeError(strMensajeVuelta.toString());
				rsCenManWorkOrder.setNumOt(pOt.getNumOt());
				rsMasChgWO.addCenManWorkOrder(rsCenManWorkOrder);
			} //	Next CenManWorkOrder

			// The commit comes before SEOS and aware are told, so a failure in those leaves the
			// database changes in place.
			conn.commit();
			//	Send SEOS Data
			CenManEmIntSeosHelper.sendSeosData(lstOts, request, conn);

			//marcar por aware

			CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
		    aware.sendWorkOrderStatus(lstOts);
		    result.setCenManEmWorkOrderMassiveChanges(rsMasChgWO);
	    }catch (SQLException sqle){
	    	Log.getInstance().error(sqle.toString());
	        conn.rollback();
	        throw sqle;
	    } finally {
	    	// This rollback also runs after a successful commit, so anything written on conn after
	    	// the commit and not committed again is undone here.
	    	conn.rollback();
		    Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
	    }
        return result;

   }

    public Long checkVerifications (Long loIdOt, java.util.Date dateFecPrevInicio,
    								 java.util.Date dateFecPrevFinal,
    								 java.util.Date dateFecRealInicio,
    								 java.util.Date dateFecRealFinal,
    								 Request request, Connection conn, ResourceBundle resourceBundle)
    		throws SQLException, InvalidRequest,
    		GcgcCorruptedRegisterException, GcqsQuerySystemException,
    		CenBusinessRuleException {

    		int iCount = 0;
    		Long loResult = 1L;
    		java.util.Date fPrInicioPedido = null;
    		java.util.Date fPrevFinalPedido = null;
    		java.util.Date fRealIniPed = null;
    		java.util.Date fRealFinPed = null;
    		java.util.Date dateFPITarea = null;
    		java.util.Date dateFPFTarea = null;
    		java.util.Date dateFRITarea = null;
    		java.util.Date dateFRFTarea = null;
    		//	Order
    		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, loIdOt);
    		//	If the OT has request, the request dates must be recalculated
    		if (!pOt.isNullIdPedido()){
    			//	Instance the request
    			CenmanPedido pCenmanPedido = CenmanPedido.read(conn, pOt.getIdPedido());

    			fPrInicioPedido = pCenmanPedido.getFecPrevInicio();
    			fPrevFinalPedido = pCenmanPedido.getFecPrevFinal();
    			fRealIniPed = pCenmanPedido.getFecRealInicio();
    			fRealFinPed = pCenmanPedido.getFecRealFinal();
    			//	If the date of the request is before the start of the OT is put the date of the Work Order
    			if (fPrInicioPedido == null || dateFecPrevInicio == null || (dateFecPrevInicio.before(fPrInicioPedido))){
    				if (!(fPrInicioPedido == null) && !(dateFecPrevInicio == null)){
    					pCenmanPedido.setFecPrevInicio(new Date(dateFecPrevInicio.getTime()));
    				}
    				else{
    					pCenmanPedido.setNullFecPrevInicio();
    				}
    			}
    			//  If the date request is after the OT end date is set to date of the Work Order
    			if (fPrevFinalPedido == null || dateFecPrevFinal == null || (dateFecPrevFinal.after(fPrevFinalPedido))){
    				if (!(fPrevFinalPedido == null) && !(dateFecPrevFinal == null)){
	    				pCenmanPedido.setFecPrevFinal(new Date(dateFecPrevFinal.getTime()));
    				}
    				else{
    					pCenmanPedido.setNullFecPrevFinal();
    				}
    			}
					//  If the real start date request is null or the date is less than the real start date OT changes
    			if (fRealIniPed == null || ((dateFecRealInicio != null) && dateFecRealInicio.before(fRealIniPed))){
    				if (dateFecRealInicio == null){
    					pCenmanPedido.setNullFecRealInicio();
    				}
    				else{
    					pCenmanPedido.setFecRealInicio(new Date(dateFecRealInicio.getTime()));
    				}
    			}
    				//	If the request for real end date is null or is later than the actual end date OT changes
    			if (fRealFinPed == null || ((dateFecRealFinal != null) && (dateFecRealFinal.after(fRealFinPed)))){
    				if (dateFecRealFinal == null){
    					pCenmanPedido.setNullFecRealFinal();
	    			}
    				else{
	    				pCenmanPedido.setFecRealFinal(new Date(dateFecRealFinal.getTime()));
	    			}
    			}
    			// The pedido is written even when no date moved, inside the caller's transaction.
    			pCenmanPedido.update(conn);
	    	}
    		//	Check whether the task dates fall outside the interval of the order
    		List vecTask = CenmanEmOtTareas.search(conn, "id_ot=" + pOt.getIdOt(), "num_tarea");
    		// These checks only set loResult and write nothing.
    		if (!vecTask.isEmpty()){
	    		for (iCount = 0; iCount <vecTask.size(); iCount++){
	    			CenmanEmOtTareas pCenmanEmOtTareas = (CenmanEmOtTareas) vecTask.get(iCount);
	    			dateFPITarea = pCenmanEmOtTareas.getFecPrevInicioTs();
					dateFPFTarea = pCenmanEmOtTareas.getFecPrevFinalTs();
					dateFRITarea = pCenmanEmOtTareas.getFecRealInicioTs();
					dateFRFTarea =  pCenmanEmOtTareas.getFecRealFinalTs();

	    			 //  Check dates prevision
    				if (dateFecPrevInicio == null || dateFecPrevFinal == null ||
    						dateFPITarea == null || (dateFPITarea.compareTo(dateFecPrevFinal) > 0) ||
    						(dateFPITarea.compareTo(dateFecPrevInicio) < 0)){
						loResult = 0L;
					}
	    			if (dateFPFTarea == null || dateFecPrevInicio == null|| dateFecPrevFinal ==null
	    					|| dateFPFTarea.compareTo(dateFecPrevFinal) > 0
	    					|| dateFPFTarea.compareTo(dateFecPrevInicio) < 0){
	    				loResult = 0L;
	    			}
    			  	 //  Check dates real
    				if (dateFecRealInicio == null || dateFecRealFinal == null ||
    						dateFRITarea == null || (dateFRITarea.compareTo(dateFecRealFinal) > 0) ||
							(dateFRITarea.compareTo(dateFecRealInicio) < 0)){
						loResult = 0L;
					}
    				if (dateFRFTarea == null || dateFecRealInicio == null || dateFecRealFinal ==null ||
    						dateFRFTarea.compareTo(dateFecRealFinal) > 0 ||
							dateFRFTarea.compareTo(dateFecRealInicio) < 0){
						loResult = 0L;
					}
	    		}
    		}

			loResult = 1L; // The task date checks never block the status change
    		return loResult;
    }


    /**
     * Calculates the final state of the OT <code>loIdOt</code> from the given dates.
     * Returns "-1" when the change is not allowed, appending the error to <code>strMensajeVuelta</code>.
     *
     * @param loIdOt id of the OT
     * @param dFecPrIniTs planned start date
     * @param dFecPrFinTs planned end date
     * @param dFecRealIniTs real start date
     * @param dFecRealFinTs real end date
     * @param conn connection with the database
     * @param resourceBundle error messages
     * @param strMensajeVuelta error messages returned
     * @return final state of the OT
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public String changeStatusOt(Long loIdOt, java.util.Date dFecPrIniTs, java.util.Date dFecPrFinTs, java.util.Date dFecRealIniTs, java.util.Date dFecRealFinTs, Connection conn, ResourceBundle resourceBundle, StringBuffer strMensajeVuelta) throws BusinessRuleException, SQLException {

    	CenmanEmOrdenTrabajo pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

    	String strfinalState = "";
    	String strInitialState = pOrdenTrabajo.getCodEstado();
    	String strCodServEjec = pOrdenTrabajo.getCodServEjec();
    	String strCodCondOp = pOrdenTrabajo.getCodCondicOp();
		/*--------------- CHANGE OT STATUS ---------------*/
		if (strInitialState.equals(CenManShared.getManOtEstadoSolic())){
		//	initial state requested: the new state depends on the dates given
			if (dFecRealIniTs != null && dFecRealFinTs != null){
				strfinalState = CenManShared.getManOtEstadoReali();
			}if (dFecRealIniTs != null && dFecRealFinTs == null){
				strfinalState = CenManShared.getManOtEstadoEjec();
			}if (dFecRealIniTs == null && dFecRealFinTs == null && dFecPrIniTs != null){
				strfinalState = CenManShared.getManOtEstadoPlanif();
			}if (dFecRealIniTs == null && dFecRealFinTs == null
					&& dFecPrIniTs == null && dFecPrFinTs == null){
				strfinalState = strInitialState;
			}
		}if (strInitialState.equals(CenManShared.getManOtEstadoPlanif())){
	    	//	if initial status planning prevision start date is necessary to move the OT
	    	if (dFecPrIniTs == null){
	    		// getString throws MissingResourceException if the key is absent from the bundle.
	    		strMensajeVuelta.append(resourceBundle.getString("ErrorOTFecIniPrevNula"));
	    		strfinalState = "-1";
	    	}else{
	    		strfinalState = CenManShared.getManOtEstadoPlanif();
	    	}if (dFecRealIniTs != null && dFecRealFinTs != null){
	    		strfinalState = CenManShared.getManOtEstadoReali();
	    	}if (dFecRealIniTs != null && dFecRealFinTs == null){
	    		strfinalState = CenManShared.getManOtEstadoEjec();
	    	}
	    }if (strInitialState.equals(CenManShared.getManOtEstadoEjec())){
	    	//	if initial state in execution date real start date is necessary to move the OT
	    	if (dFecRealIniTs == null){
	    		strMensajeVuelta.append(resourceBundle.getString("ErrorOTFecIniRealNula"));
	    		strfinalState = "-1";
	    	}else{
	    		strfinalState = CenManShared.getManOtEstadoEjec();
	    	}if (dFecRealFinTs != null){
	    		strfinalState = CenManShared.getManOtEstadoReali();
	    	}
	    }if ((strInitialState.equals(CenManShared.getManOtEstadoReali())) ||
	    		(strInitialState.equals(CenManShared.getManOtEstadoCerr()))){
	    	//	if the initial state is done or closed, real start date and real end date are necessary to keep the state
	    	if (dFecRealIniTs == null || dFecRealFinTs == null){
	    		strMensajeVuelta.append(resourceBundle.getString("ErrorOTFecRealesNulas"));
	    		strfinalState = "-1";
			}else{
				strfinalState = strInitialState;
			}
	    }
		//	If the final state is planned, in execution, done or closed
		//	the executor service and the operating condition are required
		if (strfinalState.equals(CenManShared.getManOtEstadoPlanif()) || strfinalState.equals(CenManShared.getManOtEstadoEjec()) ||
				strfinalState.equals(CenManShared.getManOtEstadoReali()) || strfinalState.equals(CenManShared.getManOtEstadoCerr())
				){
			// Both checks run, so both messages can be appended.
			if (strCodServEjec == null){
				strMensajeVuelta.append(resourceBundle.getString("ErrorOTFaltaServicioEjecutor"));
				strfinalState = "-1";
			}if (strCodCondOp == null){
				strMensajeVuelta.append(resourceBundle.getString("ErrorOTFaltaCondicionOperacion"));
				strfinalState = "-1";
			}
		}
	    return strfinalState;
    }


    /**
	 * Set dates according to order dates. Incoming entities must be in a transaction started previously
	 *
	 * @param pOt entity from CenmanEmOrdenTrabajo
	 * @param conn connection to the database
	 * @throws SQLException Problems with DB
	 * @throws GcgcCorruptedRegisterException
	 */
	private void ajustarFechasTareas(CenmanEmOrdenTrabajo pOt,Connection conn)
			throws SQLException, GcgcCorruptedRegisterException {

		CenmanEmOtTareas pOtTar = null;

		List lstOtTareas = CenmanEmOtTareas.search(conn, "ID_OT = " + pOt.getIdOt(),
				null);

		int iTamTareas = lstOtTareas.size();
		boolean booChanged = false;
		Date dFecAct = new Date(System.currentTimeMillis());		//	fecha y hora actual

		Log.getInstance().info("Revisando fechas OT = " + pOt.getIdOt());

		for (int i = 0; i < iTamTareas; i++) {
			booChanged = false;

			//	Lee la tarea num i
			pOtTar = (CenmanEmOtTareas) lstOtTareas.get(i);

			Log.getInstance().info("Revisando fechas Tarea  = " + pOtTar.getIdTarea());

			//	Fecha prevision inicio
			if (!pOtTar.isNullFecPrevInicioTs() &&
					!pOt.isNullFecPrevInicioTs() &&
					pOtTar.getFecPrevInicioTs().before(pOt.getFecPrevInicioTs())) {
				pOtTar.setFecPrevInicioTs(pOt.getFecPrevInicioTs());
				booChanged = true;
				Log.getInstance().info("Actualizando fecha prevista inicio tarea.");
			}

			//	Fecha prevision final
			if (!pOtTar.isNullFecPrevFinalTs() &&
					!pOt.isNullFecPrevFinalTs() &&
					pOtTar.getFecPrevFinalTs().after(pOt.getFecPrevFinalTs())) {
				pOtTar.setFecPrevFinalTs(pOt.getFecPrevFinalTs());
				booChanged = true;
				Log.getInstance().info("Actualizando fecha prevista final tarea.");
			}

			// A task is written only when one of its dates moved.
			if (booChanged) {
		    	// La tarea i-esima ha sido modificada
				pOtTar.setUpdateDateExtended(dFecAct);
				pOtTar.setUpdateProgram(CenManEmWorkOrderMassiveChangesService.class.getName());
				pOtTar.setUpdateUser(pOt.getUpdateUser());
				pOtTar.update(conn);
			}
		}
	}
}//Class ends
