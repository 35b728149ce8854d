/*
 * Creates, modifies and deletes the discharge records (CenmanEmOtDescargoDis) of a work order, and
 * exchanges them with external interfaces. requestDischargeWorkOrder reads a stored discharge and
 * builds one fixed-layout text frame in the seven-argument prepareInputParameters.
 * peticionDescargoCCCMAN013S sends that frame through CenBdiInterfaceLaunchHelper to either the
 * OpenSgi13S or the MANOUT01 interface. When the reply's first string starts with "0", the
 * returned code is saved and the record's state advances. confirmationCancelDischargeWorkOrder
 * sends a short frame made of the work order number, an operation letter and the stored discharge
 * code, then marks the record approved or cancelled. Every method is static, works on the caller's
 * Connection and never commits.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeRelTipoElemento;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargoDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmDeleteDescargoOrdenTrabajoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmModifyDescargoOrdenTrabajoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOperacionDescargoOrdenTrabajoRequest;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every public entry point casts the generic Request to one specific request interface. A request
 * of another type therefore fails with a ClassCastException before anything is read.
 */
public class CenManEmDischargeWorkOrderHelper {
	
	/**
	 * Stored as the update program on every insert and update that this class makes.
	 */
	private static final String _CLASS_NAME = "CenManEmDischargeWorkOrderHelper";
	
	/**
	 * Bundle keys for the user-visible error message of each interface. Each call wrapper and each
	 * reply check picks the key that matches the interface it called.
	 */
	private static final String _ERROR_INTERFASE_CCCMAN013S = "ErrorInterfaseCCCMAN013S";
	private static final String _ERROR_INTERFASE_MANOUT01 = "ErrorInterfaseMANOUT01";
	
	/**
	 * Launches the OpenSgi13S interface with the prepared frame. Both lists must have a String at
	 * index 0, because they are logged before the launch; an empty list throws
	 * IndexOutOfBoundsException at that point.
	 */
	private static ArrayList callOpenSGI13S(ArrayList inputArguments, ArrayList inputLabels, 
											Connection conn, Request request, ResourceBundle bundle) throws CenBusinessRuleException {	
		
		CenRqHeaderData rqHeaderData=null;									
		ArrayList outputData=null;											
		
		try {
			rqHeaderData = new CenRqHeaderData(request, conn);
			Log.getInstance().info("callOpenSGI13S. Valor:"+(String)inputArguments.get(0));			
			Log.getInstance().info("callOpenSGI13S. Nombre:"+(String)inputLabels.get(0));			
			// Callers read the result as a list of rows: element 0 is itself a list, and its first
			// String carries the status, where a leading "0" means success.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
																	 CenManShared.getCodInterfaseOpenSgi13S(), 
																	 inputArguments,
																	 inputLabels);
		} catch (CenActionNotAllowedException e) {
			// The original exception is only printed. The thrown CenBusinessRuleException carries
			// code -100 and the bundle text as both message and detail, so the interface's own
			// error text is not passed on.
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S),
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S));
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S),
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S));
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S),
											   bundle.getString(_ERROR_INTERFASE_CCCMAN013S));
		}
		return outputData;													
	}	
	
	/**
	 * Same wrapper as callOpenSGI13S, except that it uses the MANOUT01 interface code from
	 * CenManShared and the MANOUT01 bundle key in every error it raises.
	 */
	private static ArrayList callMANOUT01(ArrayList inputArguments, ArrayList inputLabels, 
										  Connection conn, Request request, ResourceBundle bundle) 
															throws CenBusinessRuleException {	
		
		CenRqHeaderData rqHeaderData=null;									
		ArrayList outputData=null;											
		
		try {
			rqHeaderData = new CenRqHeaderData(request, conn);
			Log.getInstance().info("callMANOUT01. Valor:"+(String)inputArguments.get(0));			
			Log.getInstance().info("callMANOUT01. Nombre:"+(String)inputLabels.get(0));			
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
																	 CenManShared.getManCodIntefaseMANOUT01(), 
																	 inputArguments,
																	 inputLabels);
		} catch (CenActionNotAllowedException e) {
			// As in callOpenSGI13S, all three checked failures become the same -100 business
			// error; only the printed stack trace tells them apart.
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_MANOUT01),
											   bundle.getString(_ERROR_INTERFASE_MANOUT01));
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_MANOUT01),
											   bundle.getString(_ERROR_INTERFASE_MANOUT01));
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, 
											   bundle.getString(_ERROR_INTERFASE_MANOUT01),
											   bundle.getString(_ERROR_INTERFASE_MANOUT01));
		}
		return outputData;													
	}		
	
	/**
	 * Approves or cancels a discharge that is already stored. The operacion letter is placed in
	 * the frame as is. Only "A" leads to the approved state; any other value, including a
	 * lowercase "a", leads to the cancelled state.
	 */
	public static void confirmationCancelDischargeWorkOrder(Connection conn,
															   Request request,
															   String operacion,
															   ResourceBundle bundle)  
																		throws SQLException, 
																			   InvalidRequest, 
																			   GcgcCorruptedRegisterException, 
																			   CenBusinessRuleException {

		ICenmanEmOperacionDescargoOrdenTrabajoRequest iRequest = null;
		ICenmanEmOperacionDescargoOrdenTrabajoRequest.Descargo iDescargo = null;
		
		iRequest = (ICenmanEmOperacionDescargoOrdenTrabajoRequest)request;
		iDescargo = iRequest.getDescargo();		
		
		boolean booResultadoInterfase = false;
		
		CenmanEmOtDescargoDis pDescargo = null;
		// The record supplies both the work order id, which is turned into the order number, and
		// the discharge code that the interface knows it by.
		pDescargo = CenmanEmOtDescargoDis.read(conn,iDescargo.getIdDescargo());			
		String strNumOt = getNumOt(conn, pDescargo.getIdOt());

		// The helper returns true or throws. The state change below therefore runs only after the
		// interface has accepted the operation, and a failure leaves the row untouched.
		booResultadoInterfase=confirmCancelDescargoCCCMAN013S(conn, 
															  strNumOt,
															  pDescargo.getCodDescargo(),
															  operacion,
															  request,
															  bundle);			
		
		if (booResultadoInterfase){
			// The lock value the client last received is copied onto the freshly read record
			// before update, so the write is tied to the version the client worked on.
			pDescargo.setOptimistLock(iDescargo.getOptimistLock());			
			if(operacion.equals("A")){
				pDescargo.setCodEstado(CenManShared.getStateDescargoAprobado());			
			}else{
				pDescargo.setCodEstado(CenManShared.getStateDescargoAnulado());
			}
			pDescargo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pDescargo.setUpdateProgram(_CLASS_NAME);
			// The user id is stored as text.
			pDescargo.setUpdateUser(String.valueOf(request.getUser().getId()));			
			pDescargo.update(conn);							
		}
	}
	
	/**
	 * Builds the short frame, calls OpenSgi13S, and judges the reply by the first string of its
	 * first row. The catch only prints and rethrows, so callers still get the exception.
	 */
	private static boolean confirmCancelDescargoCCCMAN013S(Connection conn,
														   String strNumOt,
														   String strCodDescargo,
														   String strOperacion,														   
														   Request request,
														   ResourceBundle bundle) throws InvalidRequest, SQLException, CenBusinessRuleException{

		boolean booInterfazOk = false;		
		ArrayList inputParams = new ArrayList(17);
		ArrayList inputLabels = new ArrayList(17);
		ArrayList outputData = null;		
		
		try {
			prepareInputParameters(inputParams, inputLabels, strNumOt, strCodDescargo, strOperacion);
			outputData = callOpenSGI13S(inputParams, inputLabels, conn, request, bundle);
			
			Log.getInstance().info("------------VUELTA----------");
			// Logs every reply row as sent back, before the status is checked.
			for (int i=0; i<outputData.size();i++){
				Log.getInstance().info(">"+outputData.get(i).toString());
		}
		
		
		// A status such as "0..." gives true. Anything else, such as "1...", throws with the whole
		// first row as detail, so the caller sees the interface's text.
		if(((String)((ArrayList) outputData.get(0)).get(0)).startsWith("0")){
			booInterfazOk = true;
		}else{
			throw new CenBusinessRuleException(-100, 
		                                       bundle.getString(_ERROR_INTERFASE_CCCMAN013S),
		                                       outputData.get(0).toString());
		}
	} catch (CenBusinessRuleException e) {
		e.printStackTrace();
		throw e;
	}		
	return booInterfazOk;
}
	
	/**
	 * Inserts a new discharge for the work order given in the request. It returns a two-element
	 * list of strings: the new record id, then its lock value, which the client must send back on
	 * later modify, delete or operation calls.
	 */
	public static ArrayList createDischargeWorkOrder(Connection conn, 
													 Request request) throws SQLException, 
																			 InvalidRequest,
																			 CenBusinessRuleException {
	
		ICenmanEmInsertDescargoOrdenTrabajoRequest iRequest = null;
		ICenmanEmInsertDescargoOrdenTrabajoRequest.Descargo iDescargo = null;
		
		iRequest = (ICenmanEmInsertDescargoOrdenTrabajoRequest)request;
		iDescargo = iRequest.getDescargo();		
		Log.getInstance().info("1.1");
		ArrayList descargo = new ArrayList();
		String strCodIntDescargo = "";
		long lIdOt = iDescargo.getIdOt();
		Log.getInstance().info("1.2");
		String strNumOt = getNumOt(conn, lIdOt);
		CenmanEmOtDescargoDis pDescargo = new CenmanEmOtDescargoDis();
		Log.getInstance().info("1.3");
		// newId assigns the record's key before the fields are set and the row is inserted.
		pDescargo.newId(conn);

		// The internal code depends on the discharges already stored for the same order number, so
		// it must be computed before this insert adds another one.
		strCodIntDescargo = sequentialDischarge(conn, strNumOt);

		Log.getInstance().info("1.4");
		pDescargo.setIdOt(lIdOt);
		pDescargo.setCodIntDescargo(strCodIntDescargo);
		// New records start in the edited state.
		pDescargo.setCodEstado(CenManShared.getStateDescargoEditado());
			
		Log.getInstance().info("1.5");
		// When the request already carries an external discharge code, that code is stored, and
		// the state column is then set to null in place of the edited state set just above.
		if(iDescargo.getCodigoDescargo() != null){
			pDescargo.setCodDescargo(iDescargo.getCodigoDescargo());
			pDescargo.setNullCodEstado();
		}
		
		if (iDescargo.getTipoDescargo() != null) {
			pDescargo.setTipoDescargo(iDescargo.getTipoDescargo());
		} else {
			pDescargo.setNullTipoDescargo();
		}
		
		// The installation number is stored as the discharge origin. prepareInputParameters later
		// looks up CenbdeElementos by COD_FUNCIONAL equal to this value.
		if (iDescargo.getNumInstalacion() != null) {
			pDescargo.setOrigenDescargo(iDescargo.getNumInstalacion());
		} else {
			pDescargo.setNullOrigenDescargo();
		}
		
		Log.getInstance().info("1.6");
		// The timestamps are converted to java.sql.Date from their millisecond value. A missing
		// date is stored as a null column rather than as a default.
		if (iDescargo.getFecPrevInicioTs() != null) {
			pDescargo.setFecPrevIniDesExtended(new java.sql.Date(iDescargo.getFecPrevInicioTs().getTime()));
		} else {
			pDescargo.setNullFecPrevIniDes();
		}		
		if (iDescargo.getFecPrevFinalTs() != null) {
			pDescargo.setFecPrevFinDesExtended(new java.sql.Date(iDescargo.getFecPrevFinalTs().getTime()));
		} else {
			pDescargo.setNullFecPrevFinDes();
		}
		if (iDescargo.getSolicitante() != null) {
			pDescargo.setSolicitante(iDescargo.getSolicitante());
		} else {
			pDescargo.setNullSolicitante();
		}
		Log.getInstance().info("1.7");
		if (iDescargo.getResponsable() != null) {
			pDescargo.setResponsable(iDescargo.getResponsable());
		} else {
			pDescargo.setNullResponsable();
		}
		if (iDescargo.getAgente() != null) {
			pDescargo.setAgente(iDescargo.getAgente());
		} else {
			pDescargo.setNullAgente();
		}		
		// Expects "H:M" text. For example, "02:30" gives a colon at position 2, hours 2 and
		// minutes 30. Text without a colon makes substring(0,-1) throw
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		if (iDescargo.getTiempoReposicion() != null) {			
			int posicion = iDescargo.getTiempoReposicion().indexOf(':');
			pDescargo.setTiempoRepHh(new Long(iDescargo.getTiempoReposicion().substring(0,posicion)));
			pDescargo.setTiempoRepMm(new Long(iDescargo.getTiempoReposicion().substring(posicion + 1)));
		} else {
			pDescargo.setNullTiempoRepHh();
			pDescargo.setNullTiempoRepMm();
		}
		Log.getInstance().info("1.8");
		if (iDescargo.getFlgActInformacionGrafica()){
			pDescargo.setFlgActInfGrafica(true);
		}else{
			pDescargo.setFlgActInfGrafica(false);
		}		
		if (iDescargo.getMotivoSolicitud() != null) {
			pDescargo.setMotivoSolicitud(iDescargo.getMotivoSolicitud());
		} else {
			pDescargo.setNullMotivoSolicitud();
		}		
		
		if (iDescargo.getFecIntervencionInicioTs() != null) {
			pDescargo.setFecInicioIntExtended(new java.sql.Date(iDescargo.getFecIntervencionInicioTs().getTime()));
		} else {
			pDescargo.setNullFecInicioInt();
		}
		if (iDescargo.getFecIntervencionFinalTs() != null) {
			pDescargo.setFecFinIntExtended(new java.sql.Date(iDescargo.getFecIntervencionFinalTs().getTime()));
		} else {
			pDescargo.setNullFecFinInt();
		}
		
		if (iDescargo.getPuntosIntervencion() != null) {
			pDescargo.setPuntosInt(iDescargo.getPuntosIntervencion());
		} else {
			pDescargo.setNullPuntosInt();
		}
		
		if (iDescargo.getComentarios() != null) {
			pDescargo.setComentarios(iDescargo.getComentarios());
		} else {
			pDescargo.setNullComentarios();
		}
		
		if (iDescargo.getCodCausaDescargo() != null) {
			pDescargo.setCodCausaDescargo(iDescargo.getCodCausaDescargo());
		} else {
			pDescargo.setNullCodCausaDescargo();
		}
		
		Log.getInstance().info("1.9");
		// The three tri-state flags arrive as Long values. Exactly 1 gives true, any other value
		// such as 0 or 2 gives false, and null leaves the column null.
		if (iDescargo.getFlgSubestMovil() != null) {
			if (iDescargo.getFlgSubestMovil().longValue() == 1) { 
				pDescargo.setFlgSubestMovil(true);
			} else {
				pDescargo.setFlgSubestMovil(false);
			}
		} else {
			pDescargo.setNullFlgSubestMovil();
		}
		if (iDescargo.getFlgSinInterrupcion() != null) {
			if (iDescargo.getFlgSinInterrupcion().longValue() == 1) { 
				pDescargo.setFlgSinInterrupcion(true);
			} else {
				pDescargo.setFlgSinInterrupcion(false);
			}
		} else {
			pDescargo.setNullFlgSinInterrupcion();
		}
		if (iDescargo.getFlgTrabTension() != null) {
			if (iDescargo.getFlgTrabTension().longValue() == 1) { 
				pDescargo.setFlgTrabTension(true);
			} else {
				pDescargo.setFlgTrabTension(false);
			}
		} else {
			pDescargo.setNullFlgTrabTension();
		}					
		
		Log.getInstance().info("1.10");
		
		// The switching program is decided by existsSwitchingProgram instead of a null check on
		// its value.
		if(!iDescargo.existsSwitchingProgram()){
			pDescargo.setNullSwitchingProgram();			
		}else {
			pDescargo.setSwitchingProgram(iDescargo.getSwitchingProgram());				
		}		
		
		// Creation and update dates are both set from the current time. The user and program
		// columns record who made the change and through which class.
		pDescargo.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pDescargo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pDescargo.setUpdateUser(String.valueOf(iRequest.getUser().getId()));
		pDescargo.setUpdateProgram(_CLASS_NAME);				
		Log.getInstance().info("1.11");
		pDescargo.insert(conn);
		Log.getInstance().info("1.12");
		// The id and lock value are read after insert, so the client receives what the insert left
		// on the record.
		descargo.add(String.valueOf(pDescargo.getIdDescargoDis()));
		descargo.add(String.valueOf(pDescargo.getOptimistLock()));
		Log.getInstance().info("1.13");
		return descargo;
}	
	
	
	/**
	 * Deletes by id after applying the client's lock value. It checks neither the state nor the
	 * interfaces.
	 */
	public static void deleteDischargeWorkOrder(Connection conn, 
												Request request) throws SQLException, 
																		GcgcCorruptedRegisterException, 
																		InvalidRequest{
			
		ICenmanEmDeleteDescargoOrdenTrabajoRequest iRequest = null;
		ICenmanEmDeleteDescargoOrdenTrabajoRequest.Descargo iDescargo = null;
		
		iRequest = (ICenmanEmDeleteDescargoOrdenTrabajoRequest)request;
		iDescargo = iRequest.getDescargo();
		
		long lIdDescargo = iDescargo.getIdDescargo();
		long lOptimistLock = iDescargo.getOptimistLock();
		
		CenmanEmOtDescargoDis pDescargo = null;
		pDescargo = CenmanEmOtDescargoDis.read(conn, lIdDescargo);
		pDescargo.setOptimistLock(lOptimistLock);
		pDescargo.delete(conn);
	}
	
	/**
	 * Reads the work order by id and returns its number as text. The result becomes the first
	 * field of every frame and the prefix of the internal discharge codes.
	 */
	private static String getNumOt(Connection conn, long lIdOt) throws SQLException{
		
		CenmanEmOrdenTrabajo pOrdenTrabajo = null;
		
		pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		return String.valueOf(pOrdenTrabajo.getNumOt());
		
	}
	
	/**
	 * Updates an existing discharge with the same field mapping as createDischargeWorkOrder. It
	 * leaves the responsible person, the external code, the internal code, the state and the
	 * creation date unchanged. It returns the id and the lock value after update, as create does.
	 */
	public static ArrayList modifyDischargeWorkOrder(Connection conn, 
													 Request request) throws SQLException, 
																			 GcgcCorruptedRegisterException, 
																			 InvalidRequest{
	
		ICenmanEmModifyDescargoOrdenTrabajoRequest iRequest = null;
		ICenmanEmModifyDescargoOrdenTrabajoRequest.Descargo iDescargo = null;
		
		iRequest = (ICenmanEmModifyDescargoOrdenTrabajoRequest)request;
		iDescargo = iRequest.getDescargo();
		ArrayList descargo = new ArrayList();
		long lIdDescargo = iDescargo.getIdDescargo();
		long lOptimistLock = iDescargo.getOptimistLock();
		
		CenmanEmOtDescargoDis pDescargo = null;
		pDescargo = CenmanEmOtDescargoDis.read(conn, lIdDescargo);
		// The client's lock value is applied before any field changes, as in delete and the state
		// operations.
		pDescargo.setOptimistLock(lOptimistLock);
		
		if (iDescargo.getTipoDescargo() != null) {
			pDescargo.setTipoDescargo(iDescargo.getTipoDescargo());
		} else {
			pDescargo.setNullTipoDescargo();
		}
		
		if (iDescargo.getNumInstalacion() != null) {
			pDescargo.setOrigenDescargo(iDescargo.getNumInstalacion());
		} else {
			pDescargo.setNullOrigenDescargo();
		}
		
		if (iDescargo.getFecPrevInicioTs() != null) {
			pDescargo.setFecPrevIniDesExtended(new java.sql.Date(iDescargo.getFecPrevInicioTs().getTime()));
		} else {
			pDescargo.setNullFecPrevIniDes();
		}		
		if (iDescargo.getFecPrevFinalTs() != null) {
			pDescargo.setFecPrevFinDesExtended(new java.sql.Date(iDescargo.getFecPrevFinalTs().getTime()));
		} else {
			pDescargo.setNullFecPrevFinDes();
		}
		if (iDescargo.getSolicitante() != null) {
			pDescargo.setSolicitante(iDescargo.getSolicitante());
		} else {
			pDescargo.setNullSolicitante();
		}
		if (iDescargo.getAgente() != null) {
			pDescargo.setAgente(iDescargo.getAgente());
		} else {
			pDescargo.setNullAgente();
		}		
		// Same "H:M" parsing as at creation. For example, "1:05" gives hours 1 and minutes 5.
		if (iDescargo.getTiempoReposicion() != null) {			
			int posicion = iDescargo.getTiempoReposicion().indexOf(':');
			pDescargo.setTiempoRepHh(new Long(iDescargo.getTiempoReposicion().substring(0,posicion)));
			pDescargo.setTiempoRepMm(new Long(iDescargo.getTiempoReposicion().substring(posicion + 1)));
		} else {
			pDescargo.setNullTiempoRepHh();
			pDescargo.setNullTiempoRepMm();
		}
		if (iDescargo.getFlgActInformacionGrafica()){
			pDescargo.setFlgActInfGrafica(true);
		}else{
			pDescargo.setFlgActInfGrafica(false);
		}		
		if (iDescargo.getMotivoSolicitud() != null) {
			pDescargo.setMotivoSolicitud(iDescargo.getMotivoSolicitud());
		} else {
			pDescargo.setNullMotivoSolicitud();
		}		
		
		if (iDescargo.getFecIntervencionInicioTs() != null) {
			pDescargo.setFecInicioIntExtended(new java.sql.Date(iDescargo.getFecIntervencionInicioTs().getTime()));
		} else {
			pDescargo.setNullFecInicioInt();
		}
		if (iDescargo.getFecIntervencionFinalTs() != null) {
			pDescargo.setFecFinIntExtended(new java.sql.Date(iDescargo.getFecIntervencionFinalTs().getTime()));
		} else {
			pDescargo.setNullFecFinInt();
		}		
		if (iDescargo.getPuntosIntervencion() != null) {
			pDescargo.setPuntosInt(iDescargo.getPuntosIntervencion());
		} else {
			pDescargo.setNullPuntosInt();
		}		
		if (iDescargo.getComentarios() != null) {
			pDescargo.setComentarios(iDescargo.getComentarios());
		} else {
			pDescargo.setNullComentarios();
		}
		if (iDescargo.getCodCausaDescargo() != null) {
			pDescargo.setCodCausaDescargo(iDescargo.getCodCausaDescargo());
		} else {
			pDescargo.setNullCodCausaDescargo();
		}
		if (iDescargo.getFlgSubestMovil() != null) {
			if (iDescargo.getFlgSubestMovil().longValue() == 1) { 
				pDescargo.setFlgSubestMovil(true);
			} else {
				pDescargo.setFlgSubestMovil(false);
			}
		} else {
			pDescargo.setNullFlgSubestMovil();
		}
		if (iDescargo.getFlgSinInterrupcion() != null) {
			if (iDescargo.getFlgSinInterrupcion().longValue() == 1) { 
				pDescargo.setFlgSinInterrupcion(true);
			} else {
				pDescargo.setFlgSinInterrupcion(false);
			}
		} else {
			pDescargo.setNullFlgSinInterrupcion();
		}
		if (iDescargo.getFlgTrabTension() != null) {
			if (iDescargo.getFlgTrabTension().longValue() == 1) { 
				pDescargo.setFlgTrabTension(true);
			} else {
				pDescargo.setFlgTrabTension(false);
			}
		} else {
			pDescargo.setNullFlgTrabTension();
		}			
		
		if(!iDescargo.existsSwitchingProgram()){
			pDescargo.setNullSwitchingProgram();			
		}else {
			pDescargo.setSwitchingProgram(iDescargo.getSwitchingProgram());				
		}
		
		pDescargo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pDescargo.setUpdateUser(String.valueOf(iRequest.getUser().getId()));
		pDescargo.setUpdateProgram(_CLASS_NAME);
		pDescargo.update(conn);
		descargo.add(String.valueOf(pDescargo.getIdDescargoDis()));
		descargo.add(String.valueOf(pDescargo.getOptimistLock()));
		return descargo;
	}			
	  	
	/**
	 * Chooses the frame layout and the interface from lonCallETIMS. A value of 0 builds the
	 * standard frame and calls OpenSgi13S. A value of 1 builds the extended frame, with booResult
	 * true, and calls MANOUT01. Only these two values launch an interface. The method returns the
	 * discharge code that the interface assigned.
	 */
	private static String peticionDescargoCCCMAN013S(Connection conn,
													 String strNumOt,
													 CenmanEmOtDescargoDis pDescargo,
													 Request request,
													 ResourceBundle bundle,
													 long lonCallETIMS) throws InvalidRequest, CenBusinessRuleException, SQLException{

		String strCodDescargo="";
		ArrayList inputParams = new ArrayList(17);
		ArrayList inputLabels = new ArrayList(17);
		ArrayList inputParamsKplc = new ArrayList(17);
		ArrayList inputLabelsKplc = new ArrayList(17);
		ArrayList outputData=null;
		
		boolean booResult = false;		
		
		if (lonCallETIMS == 0)
		{
			// Each branch fills its own pair of lists, and the call below uses the pair that
			// matches its interface.
			prepareInputParameters(inputParams, inputLabels, strNumOt, pDescargo, conn,booResult, bundle);
		} else {
			booResult = true; 
			prepareInputParameters(inputParamsKplc, inputLabelsKplc, strNumOt, pDescargo, conn,booResult, bundle);			
		}

		if (lonCallETIMS == 1)
		{
			Log.getInstance().info("Llamando callMANOUT01");
			outputData = callMANOUT01(inputParamsKplc, 
									  inputLabelsKplc, 
									  conn, 
									  request, 
									  bundle);			
		}

		
		if (lonCallETIMS == 0)
		{
			Log.getInstance().info("Llamando callOpenSGI13S");
			outputData = callOpenSGI13S(inputParams, 
										inputLabels, 
										conn, 
										request, 
										bundle);			
		}

		
		
		Log.getInstance().info("------------VUELTA----------");
		for (int i=0; i<outputData.size();i++){
			Log.getInstance().info(">>"+outputData.get(i).toString());
		}
		
		// Success is a first status string starting with "0". The rest of that string, trimmed, is
		// the code. For example, "0 AB12  " gives "AB12", while a bare "0" gives "", which
		// requestDischargeWorkOrder treats as no code.
		if(((String)((ArrayList) outputData.get(0)).get(0)).startsWith("0")){			
			strCodDescargo= ((String)((ArrayList) outputData.get(0)).get(0)).substring(1).trim();
			Log.getInstance().info("Cod Descargo:"+strCodDescargo);
		}else{
			// booResult shows which layout was sent, so the error names the interface that was
			// actually called.
			if (!booResult) 
			{
				throw new CenBusinessRuleException(-100, 
						   bundle.getString(_ERROR_INTERFASE_CCCMAN013S),
						   outputData.get(0).toString());
			} else
			{
				throw new CenBusinessRuleException(-100, 
						   bundle.getString(_ERROR_INTERFASE_MANOUT01),
						   outputData.get(0).toString());
			}
		}
		
		return strCodDescargo;
	}
	
	/**
	 * Builds the single request frame by appending fixed-width fields in a strict order that the
	 * receiving interface depends on. Adding, removing or resizing a field shifts every later one.
	 * booEtims selects the extended layout, which widens the order and installation fields, swaps
	 * the agent for the element type, sends intervention points in place of the switching program
	 * and appends two trailing fields. Both lists are cleared and end up holding one value and one
	 * label.
	 */
	private static void prepareInputParameters(ArrayList inputParams,
											   ArrayList inputLabels,
											   String strNumOt,
											   CenmanEmOtDescargoDis pDescargo, 
											   Connection conn, 
											   boolean booEtims, 
											   ResourceBundle bundle) throws CenBusinessRuleException, SQLException{
	
		// This pattern always yields 19 characters, which matches the 19-wide blank fields sent
		// when intervention dates are missing.
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");		
		
		StringBuffer strTrama = new StringBuffer(5000);
		int intTamComentarios = 0; 
		
		inputParams.clear();
		// The extended layout uses a 12-wide order number field and the standard one a 10-wide
		// field.
		if (booEtims)
		{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumOt, 12));			
		} else
		{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumOt, 10));			
		}
		
		Log.getInstance().info("Id Descargo dis="+pDescargo.getIdDescargoDis());
		// A rejected discharge is sent again as "S" with its existing external code. Any other
		// state is sent as "D" with a blank code field of width 8.
		if (pDescargo.getCodEstado().equals(CenManShared.getStateDescargoRechazado())){
			strTrama.append("S");
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getCodDescargo(), 8));			
		}else{
			strTrama.append("D");
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(" ", 8));
		}
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getTipoDescargo(), 3));		
		
		String strNumInstalacion="";
		String strDesInstalacion="";		
		CenbdeInventario inventario = null;
		
		// Configuration chooses the table and column from which the installation number is taken.
		String tabla = CenManShared.getTablaDefecto();
		String campo = CenManShared.getCampoDefecto();
		String strWhereNodo = " COD_FUNCIONAL = '"+escapeSql(pDescargo.getOrigenDescargo())+"'";
		
		// The lookup requires at least one element whose functional code equals the stored origin.
		// An empty result makes get(0) throw ArrayIndexOutOfBoundsException.
		Vector vElementos = CenbdeElementos.search(conn,strWhereNodo,null);
		CenbdeElementos elemento =(CenbdeElementos)vElementos.get(0);
		
		
		// With the element table, the description is always the functional name. The number comes
		// from the configured column, and an unrecognised column leaves it as "".
		if (tabla.equals("CENBDE_ELEMENTOS")){
			
			strDesInstalacion = elemento.getNomFuncional();			
			
			if (campo.equals("COD_FUNCIONAL")){
				strNumInstalacion = elemento.getCodFuncional();
			}else if (campo.equals("NOM_FUNCIONAL")){
				strNumInstalacion = elemento.getNomFuncional();
			}else if (campo.equals("ITEM_F")){
				strNumInstalacion = elemento.getItemF();
			}else if (campo.equals("ID_SECUENCIAL_ELEMENTOS")){
				strNumInstalacion = String.valueOf(elemento.getIdSecuencialElementos());
			}else if (campo.equals("ID_SECUENCIAL_INVENTARIO")){
				strNumInstalacion = String.valueOf(elemento.getIdSecuencialInventario());
			}			
			
		}else if (tabla.equals("CENBDE_INVENTARIO")){
			
			// With the inventory table, the element's inventory id selects the row. When no row
			// matches, both the number and the description stay "".
			Vector vInventarios = CenbdeInventario.search(conn,"ID_SECUENCIAL_INVENTARIO" +" = "+elemento.getIdSecuencialInventario(),null);
			
			if (vInventarios!= null && !vInventarios.isEmpty()) {
				
				inventario =(CenbdeInventario)vInventarios.get(0);				
				strDesInstalacion = inventario.getNomInventario();				
				
				if (campo.equals("COD_INVENTARIO")){
					strNumInstalacion = inventario.getCodInventario();
				}else if (campo.equals("NOM_INVENTARIO")){
					strNumInstalacion = inventario.getNomInventario();
				}else if (campo.equals("ITEM")){
					strNumInstalacion = inventario.getItem();
				}else if (campo.equals("COD_UBICACION_ESPECIAL")){
					strNumInstalacion =inventario.getCodUbicacionEspecial();
				}else if (campo.equals("ID_SECUENCIAL_INVENTARIO")){
					strNumInstalacion = String.valueOf(inventario.getIdSecuencialInventario());
				}
			}
		}

		boolean booKplc = false;
		try
		{
			// A BusinessRuleException from reading the parameter becomes a
			// CenBusinessRuleException with code 100 and the original description as detail.
			booKplc = CenManMethodShared.readBooleanInstallationParameter(
					CenManShared.getEnableKplcLogInterf(),
					conn,
					bundle);
		} catch (BusinessRuleException e) 
		{
		       throw new CenBusinessRuleException(100,
		    		   "ImplantationParameter",
		    		   e.getErrorDescription());
		}
		
		// The extended layout, and the standard one when the boolean parameter is set, keep only
		// the last 9 characters. For example, "ABCDEFGHIJK" becomes "CDEFGHIJK". Otherwise the
		// number goes into a field of width 8.
		if (booEtims){
			if(strNumInstalacion.length()>9){
				strNumInstalacion = strNumInstalacion.substring(strNumInstalacion.length()-9,strNumInstalacion.length());
			}
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumInstalacion, 9));			
		} else if (booKplc)
		{
			if(strNumInstalacion.length()>9){
				strNumInstalacion = strNumInstalacion.substring(strNumInstalacion.length()-9,strNumInstalacion.length());
			}
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumInstalacion, 9));						
		} else {
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumInstalacion, 8));			
		}
		
		Log.getInstance().info("Num Instalacion:"+strNumInstalacion);
		
		// Planned start and end are appended with no null check, 19 characters each.
		strTrama.append(formato.format(pDescargo.getFecPrevIniDes()));
		strTrama.append(formato.format(pDescargo.getFecPrevFinDes()));
		
		
		Log.getInstance().info("Id Responsable="+pDescargo.getResponsable());			
		// The responsible person's code is turned into a name; an unknown code sends "".
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(getNombrePersonal(pDescargo.getResponsable(), conn), 50));		
		
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getSolicitante(), 16));
		
		// The standard layout sends the agent, or a blank when it is null. The extended layout
		// sends the external element type code in the same 50-wide slot.
		if (!booEtims){
			if (!pDescargo.isNullAgente()){			
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getAgente(), 50));
			}else{			
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(" ", 50));
			}
			Log.getInstance().info("Agente SGI:"+pDescargo.getAgente());
		} else {
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(getElementTypeExternal(elemento.getIdSecuencialElementos(),conn), 50));
			Log.getInstance().info("Id Elemento:"+elemento.getIdSecuencialElementos());
		}

		
		String strHora="";
		String strMin="";
		// The repair time is sent only when both parts are set. Each part is padded to two digits,
		// so 2 and 5 become "02:05". Hours of 100 or more keep all their digits.
		if(!pDescargo.isNullTiempoRepHh() && !pDescargo.isNullTiempoRepMm()){
			strHora = String.valueOf(pDescargo.getTiempoRepHh());
			strMin = String.valueOf(pDescargo.getTiempoRepMm());
			if (strHora.length()<2){
				strHora="0"+strHora;
			}
			if (strMin.length()<2){
				strMin="0"+strMin;
			}
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strHora+":"+strMin, 11));
		}else{			
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(" ", 11));
		}
		
		// Four single-character flags follow in fixed order: graphic update, mobile substation,
		// without interruption and live work. Each is "1" or "0".
		if (pDescargo.getFlgActInfGrafica()){
			strTrama.append(String.valueOf("1"));
		}else{
			strTrama.append(String.valueOf("0"));
		}
		if (pDescargo.getFlgSubestMovil()){
			strTrama.append(String.valueOf("1"));
		}else{
			strTrama.append(String.valueOf("0"));
		}
		if (pDescargo.getFlgSinInterrupcion()){
			strTrama.append(String.valueOf("1"));
		}else{
			strTrama.append(String.valueOf("0"));
		}
		if (pDescargo.getFlgTrabTension()){
			strTrama.append(String.valueOf("1"));
		}else{
			strTrama.append(String.valueOf("0"));
		}
		
		
		// Line breaks and tabs are flattened by replaceChars, so free text cannot break the
		// single-line frame.
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(replaceChars(pDescargo.getMotivoSolicitud()), 157));
		
		if (!pDescargo.isNullFecInicioInt()){
			strTrama.append(formato.format(pDescargo.getFecInicioInt()));
		}else{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 19));
		}
		if (!pDescargo.isNullFecFinInt()){
			strTrama.append(formato.format(pDescargo.getFecFinInt()));
		}else{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 19));
		}
		
		// A configured value of "0" selects 200-wide comment fields; any other value selects 2000.
		if(CenManShared.getTamComentariosSgi().equals("0")){
			intTamComentarios=200;
		}else{
			intTamComentarios=2000;
		}		
		
		// In this slot the extended layout sends the intervention points and the standard one
		// sends the switching program, both with the comment width.
		if (booEtims){
			if (!pDescargo.isNullPuntosInt()){
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(replaceChars(pDescargo.getPuntosInt()), intTamComentarios));
			}else{
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", intTamComentarios));
			}
		} else 
		{
			if (!pDescargo.isNullSwitchingProgram()){
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(replaceChars(pDescargo.getSwitchingProgram()), intTamComentarios));
			}else{
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", intTamComentarios));
			}			
		}
		
		if (!pDescargo.isNullComentarios()){
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(replaceChars(pDescargo.getComentarios()), intTamComentarios));
		}else{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", intTamComentarios));
		}
		if (!pDescargo.isNullCodCausaDescargo()){
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getCodCausaDescargo(), 4));
		}else{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 4));
		}
		
		// Only the extended layout appends the installation description, cut to its first 50
		// characters when longer, and then the switching program. Here the switching program is
		// not passed through replaceChars.
		if (booEtims){
			if (strDesInstalacion.length()<=50){
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strDesInstalacion, 50));
			}else{
				strTrama.append(strDesInstalacion.substring(0,50));
			}
			if (!pDescargo.isNullSwitchingProgram()){				
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(pDescargo.getSwitchingProgram(), 2000));
			}else{
				strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 2000));
			}
		}
		
		// The whole frame goes as a single argument, labelled "str_trama", as both interfaces
		// expect here.
		inputParams.add(strTrama.toString());
		Log.getInstance().info("Interface CCCMAN0013S/MANOUT01. Trama Enviada:"+strTrama.toString()+"--");
		Log.getInstance().info("Longitud=" + strTrama.toString().length());

		
		inputLabels.clear();
		inputLabels.add("str_trama");
		
	}
	
	/**
	 * Builds the short approval or cancellation frame: order number (width 10), the operation
	 * letter as is, then the discharge code (width 8). For example, order "1234", "A" and code
	 * "X9" go out in that order.
	 */
	private static void prepareInputParameters(ArrayList inputParams, 
											   ArrayList inputLabels,
											   String strNumOt,
											   String strCodDescargo,
											   String operacion){
	
		StringBuffer strTrama = new StringBuffer(20);
		
		inputParams.clear();
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strNumOt, 10));
		
		strTrama.append(operacion);
		
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strCodDescargo, 8));		
		
		inputParams.add(strTrama.toString());
		inputLabels.clear();
		inputLabels.add("str_trama");
		
		Log.getInstance().info("Interface CCCMAN0013S. Trama Enviada:"+strTrama.toString()+"--");
		
	}
		
	/**
	 * Sends a stored discharge to an interface and records the outcome. The request's getEtims
	 * value chooses the interface in peticionDescargoCCCMAN013S. An interface failure throws
	 * before the record is touched.
	 */
	public static void requestDischargeWorkOrder(Connection conn, 
												 Request request,
												 ResourceBundle bundle) throws SQLException, 
																				  CenBusinessRuleException, 
																			 	  InvalidRequest, 
																				  GcgcCorruptedRegisterException {
		
		String strCodDescargo="";
		
		ICenmanEmOperacionDescargoOrdenTrabajoRequest iRequest = null;
		ICenmanEmOperacionDescargoOrdenTrabajoRequest.Descargo iDescargo = null;
		iRequest = ((ICenmanEmOperacionDescargoOrdenTrabajoRequest)request);
		iDescargo = iRequest.getDescargo();
		
		CenmanEmOtDescargoDis pDescargo = null;
		
		Log.getInstance().info("Id descargo="+iDescargo.getIdDescargo().longValue());
		pDescargo = CenmanEmOtDescargoDis.read(conn,iDescargo.getIdDescargo());			
		String strNumOt = getNumOt(conn, pDescargo.getIdOt());
			
		strCodDescargo = peticionDescargoCCCMAN013S(conn, strNumOt,pDescargo, request, bundle, iDescargo.getEtims());
		
		// The record is updated only when a non-empty code came back; otherwise it is left exactly
		// as it was read.
		if(strCodDescargo!=null && !strCodDescargo.equals("")){
			
			pDescargo.setOptimistLock(iDescargo.getOptimistLock());
			pDescargo.setCodDescargo(strCodDescargo);
			
			// A rejected discharge returns to requested. Otherwise the graphic-update flag
			// decides: set means defined, clear means requested.
			if(pDescargo.getCodEstado().equals(CenManShared.getStateDescargoRechazado())){
				pDescargo.setCodEstado(CenManShared.getStateDescargoSolicitado());
			}else{
				if(pDescargo.getFlgActInfGrafica()){
					pDescargo.setCodEstado(CenManShared.getStateDescargoDefinido());
				}else{
					pDescargo.setCodEstado(CenManShared.getStateDescargoSolicitado());
				}
			}
						
			pDescargo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pDescargo.setUpdateProgram(_CLASS_NAME);
			pDescargo.setUpdateUser(String.valueOf(request.getUser().getId()));
			pDescargo.update(conn);								
		}		
	}
	
	/**
	 * Takes the stored internal codes that start with "<order>-", ordered as text in descending
	 * order, and adds one to the suffix of the first. For example, "1234-07" gives "1234-08", and
	 * no match gives "1234-01". Suffixes are padded to two digits. A non-numeric suffix throws
	 * NumberFormatException.
	 */
	private static String sequentialDischarge(Connection conn, String strNumOt) throws SQLException {
		
		String strCodIntDescargo="";
		String secuencial = "01";
		long sec=-1;
		
		Vector vDescargo = CenmanEmOtDescargoDis.search(conn,
														   "cod_int_descargo like '"+strNumOt+"-%"+"'", "cod_int_descargo desc");
		
		if (vDescargo != null && !vDescargo.isEmpty()) {
			// The suffix is whatever follows "<order>-" in the highest code found.
			secuencial=((CenmanEmOtDescargoDis)vDescargo.get(0)).getCodIntDescargo().substring(((strNumOt+"-").length()));
			sec=new Long(secuencial).longValue();
			sec++;
			secuencial=String.valueOf(sec);
			if (secuencial.length()==1){
				secuencial="0"+secuencial;
			}
		}				
		strCodIntDescargo = strNumOt+"-"+secuencial;				
		return strCodIntDescargo;		
	}

	/**
	 * Returns the name of the first staff row whose code matches, or "" when none does. The empty
	 * result is then sent as a blank field in the frame.
	 */
	private static String getNombrePersonal(String strCodPersonal, Connection conn) throws SQLException {
		String strNomPers="";
		
		Log.getInstance().info("getNombrePersonal, codPersonal = "+strCodPersonal);
		List vPersonal = CenmanPersonal.search(conn, "cod_personal = '"+escapeSql(strCodPersonal)+"'",null);
		
		if (vPersonal!=null && !vPersonal.isEmpty()){
			strNomPers=((CenmanPersonal)vPersonal.get(0)).getNombre();
		}
		return strNomPers;
	}
	
	/**
	 * Re-reads the element by id, finds the type relation for its type code, and returns that
	 * relation's CodUsuarioAct. It returns "" when the element or the relation is missing.
	 */
	private static String getElementTypeExternal(long lIdSecuencialElementos, Connection conn) throws SQLException {
		
		String strElementType="";
		CenbdeElementos pElem = CenbdeElementos.read(conn,lIdSecuencialElementos);
		
		if(pElem!=null){
					
			List vTipoElem = CenbdeRelTipoElemento.search(conn, "COD_TIPO_ELEMENTO='"+escapeSql(pElem.getCodTipoElemento())+"'", null);
			
			if (vTipoElem!=null && !vTipoElem.isEmpty()){
				
				CenbdeRelTipoElemento pTipoElem = (CenbdeRelTipoElemento)vTipoElem.get(0);
				strElementType = pTipoElem.getCodUsuarioAct();
				
				Log.getInstance().info("Tipo Elemento:" + strElementType);
			}
					
		}
		return strElementType;
		
	}
	/**
	 * Replaces characters one for one, so the length does not change. "\n" becomes ",", while "\r"
	 * and "\t" become spaces; for example, "a\r\nb" becomes "a ,b".
	 */
	private static String replaceChars(String strCadena){
		String strRetorno = strCadena;
		
		strRetorno = strRetorno.replace('\n', ',');
		strRetorno = strRetorno.replace('\r', ' ');
		strRetorno = strRetorno.replace('\t', ' ');
		
		return strRetorno;
	}
	
	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String strValor){
		// Null is passed through unchanged. When it is concatenated into a SQL condition, it
		// becomes the literal text 'null'.
		if (strValor == null){
			return null;
		}
		return strValor.replace("'", "''");
	}
	
}
