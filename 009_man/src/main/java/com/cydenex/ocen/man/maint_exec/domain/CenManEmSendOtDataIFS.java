/*
 * Sends a work order's execution data to an IFS interface as a fixed-width text frame and records
 * the resulting state change. executeBusinessImpl reads the order, uses the requested state and
 * wait reason to decide whether to call the interface, and calls sendDataIFS for the order and,
 * for a main order, for each of its auxiliary orders. For a request action it then writes the new
 * state and a history row for the order and its auxiliaries before committing. sendDataIFS builds
 * the frame with buildStringFieldTrame and buildNumericFieldTrame, takes real amounts from
 * getAmountRealForConcept and getCosteUuoo, and turns an error answer into a
 * CenBusinessRuleException. Orders are grouped by number: the parent is the number with its last
 * two digits set to zero, and any number not ending in 0 is auxiliary.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanUnidadesObra;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAccounts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSendOtDataIFSResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSendOtDataIFSRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSendOtDataIFSResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase se encarga de mandar a la interfaz hacia IFS los datos de ejecución de la OT OCEN
 */


public class CenManEmSendOtDataIFS extends CenManStandardService {

   /**
    * Bundle key used when the interface launch in sendDataIFS raises InvalidRequest; it holds the
    * same key text as _REQ_NOT_VALID.
    */
   private static final String _INVAL_XML_FMT = "InvalidXMLFormat";

	/**
	 * The only argument passed to String_helper.format when launchException, treatSqlException and
	 * treatXmlFormatException build their bundle messages.
	 */
	private static final int _INPUT = 0;

	/**
	 * Bundle key for an SQLException raised inside the frame-building block of sendDataIFS,
	 * including the company lookup.
	 */
	private static final String _COMP_NOT_DEF = "ErrorExistWarehouseCompanyRpto";

	/**
	 * Error code given to every CenBusinessRuleException this class creates.
	 */
	private static final int _ERR_BUSS_CODE = -100;

	/**
	 * Key that buildNumericFieldTrame raises through launchException when a value is longer than
	 * its integer and decimal positions plus one separator.
	 */
	private static final String _BUILD_PARAM_ERR = "ErrorBuildParameter";

	/**
	 * Initial capacity of the field buffers only; a StringBuffer grows beyond it when needed.
	 */
	private static final int _STR_BUF_SIZE = 500;

	private static final String _REQ_NOT_VALID = "InvalidXMLFormat";

	/**
	 * Key for the generic interface failure message, thrown when the launch reports an action that
	 * is not allowed or a business rule error.
	 */
	private static final String _ERR_INTERF_IFS = "ErrorInterfaceIfs2";

	/**
	 * Key that executeBusinessImpl maps any SQLException to; _CORRUP_REG below does the same for
	 * corrupted registers.
	 */
	private static final String _DATABASE_ERROR = "AccessBBDD";
	
	private static final String _CORRUP_REG = "CorruptedRegister";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates all work to executeBusinessImpl, so its CenBusinessRuleException propagates
	 * unchanged to the caller.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
      executeBusinessImpl(object);
	}

   /**
    * Reads the work order, decides the target state and whether IFS is called, sends the data,
    * persists the state for a request action and stores the result before committing; any mapped
    * exception leaves the commit unreached.
    */
   private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
   	String strTipoTbjo = "";
   	String strContratista = "";
   	String strSupCode = "";
   	String strAprCode = "";
   	String strZone = "";
      long lIdSecElementos = 0;
   	boolean booCallIFS = true;
      CenmanEmOtEstados pOtEstados = null;
      // The result state starts as the wait state, and it stays so when no OT matches the request
      // id, because the whole processing block is then skipped.
      String strCodEstado = CenManShared.getManOtEstadoEspera();
      // IFS is called only when this parametrization check is true, whatever the state rules below
      // decide.
      boolean booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazIfs(object.getConnection());
      // Taken once, so all auxiliary orders processed in one call share the same update date and
      // history timestamp.
      java.sql.Date dFecAct = new java.sql.Date(new java.util.Date().getTime());
      java.sql.Timestamp tsFecAct = new java.sql.Timestamp(new java.util.Date().getTime());
      Log.getInstance().info("Interfaz KPLC:" + booInterfazKplc);
      try {
      	ICenManEmSendOtDataIFSResult result;
         result = new CenManEmSendOtDataIFSResultDOMImpl();
      	ICenManEmSendOtDataIFSRequest request = (ICenManEmSendOtDataIFSRequest)object.getRequest();
      	// When no OT matches, nothing is sent or updated, yet the result is still stored with the
      	// wait state and the commit still runs.
      	CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), request.getGlobal().getIdOt());
      	if (pOt != null) {
	      	CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), pOt.getIdTipoTbjo());
	      	strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
	      	strContratista = String.valueOf(pOt.getCodContratista());
	      	// The element sequence that later selects the functional location comes from the OT
	      	// itself, or from its grouping when one is set.
	      	if(pOt.isNullIdAgrupacion()) {
	      		lIdSecElementos =  pOt.getIdSecuencialElementos();
	      	} else {
	      		CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOt.getIdAgrupacion());
	      		lIdSecElementos =  pAgrup.getIdSecuencialElementos();
	      	}
            Log.getInstance().info("Accion = " + request.getGlobal().getAccion());
            Log.getInstance().info("Id ot = " + request.getGlobal().getIdOt());
            Log.getInstance().info("Num ot = " + pOt.getNumOt());
            Log.getInstance().info("Tipo Tbjo = " + strTipoTbjo);
            Log.getInstance().info("Contratista = " + strContratista);
            Log.getInstance().info("Id Elem = " + lIdSecElementos);
            Log.getInstance().info("Supervisor Id:" + pOt.getIdResponsable());
	      	Log.getInstance().info("Aprobador Id:" + request.getUser().getId());
	      	// An OT without a responsible sends an empty supervisor code; otherwise the code is
	      	// resolved by getUserCode.
	      	if (pOt.isNullIdResponsable()) {
	      		strSupCode = "";
	      	} else {
	      		strSupCode = getUserCode(pOt.getIdResponsable(), object.getConnection());
	      	}
	      	strAprCode = getUserCode(request.getUser().getId(), object.getConnection());
	      	// The zone is looked up by the supervisor's code, not by the approving user who made
	      	// the request.
	      	strZone = getZoneForUser(strSupCode, object.getConnection());
	      	Log.getInstance().info("Zona:" + strZone);
	      	Log.getInstance().info("MOTIVO = " + request.getGlobal().getMotivoEspera());
	      	// A request for the wait state with the material budget, modification approval or
	      	// closing approval reason never calls IFS here; the reason only chooses which state is
	      	// stored.
	      	if (request.getGlobal().getCodEstado().equals(CenManShared.getManOtEstadoEspera()) && (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaMatBud()) || request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaModApr()) || request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaCloApr()))) {
	      		booCallIFS = false;
	               //Obtenemos el estado a restaurar
	               if (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaMatBud())) {
	                  // A material budget wait stores the planned state instead of the wait state.
	                  strCodEstado = CenManShared.getManOtEstadoPlanif();
	               }
	               if (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaModApr())) {
	              	   List vOtEstados = CenmanEmOtEstados.search(object.getConnection(), " ID_OT = " + request.getGlobal().getIdOt(), "FEC_ESTADO_TS DESC");
	                  for(int i = 0; i < vOtEstados.size(); i++) {
	                  	pOtEstados = (CenmanEmOtEstados)vOtEstados.get(i);
	                  	if (!pOtEstados.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) {
	                  	   strCodEstado = pOtEstados.getCodEstado();
	                  	   Log.getInstance().info("COD_ESTADO = '" + strCodEstado);
	                  	   break;
	                  	}
	                  } //End of for
	                  strCodEstado = CenManShared.getManOtEstadoPlanif();  		  
	               }
	               // A closing approval wait keeps the wait state as the stored state.
	               if (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaCloApr())) {
	                  strCodEstado = CenManShared.getManOtEstadoEspera();
	               	booCallIFS = false;
	               }
	      	} else if (request.getGlobal().getCodEstado().equals(CenManShared.getManOtEstadoSolic())) {
	            booCallIFS = true;
	            if (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaMatBud())) {
	           	   strCodEstado = CenManShared.getManOtEstadoEspera();
 	      		   booCallIFS = false;
	            }
               if (isAuxiliary(pOt.getNumOt())) {
               	Log.getInstance().info("WO Auxiliar.");
               	booCallIFS = true;
  	           	   strCodEstado = CenManShared.getManOtEstadoPlanif();
               }
	      	}
	      	// From here the rules only clear the flag: a modification approval reason with any
	      	// state other than wait never calls IFS.
	      	if (request.getGlobal().getMotivoEspera().equals(CenManShared.getCodMotivoEsperaModApr()) && !request.getGlobal().getCodEstado().equals(CenManShared.getManOtEstadoEspera())) {
	      		booCallIFS = false;
	      	}
	      	// For the requested state only the internal-order wait reason keeps the call; an
	      	// auxiliary order with another reason still stores planned but is not sent.
	      	if (request.getGlobal().getCodEstado().equals(CenManShared.getManOtEstadoSolic()) && !request.getGlobal().getMotivoEspera().equals(CenManShared.getManCodMotWaitIntOrd())) {
	      		booCallIFS = false;
	      	}
      	   // Id of the recurrent budget project, falling back to 8 when no project row with that
      	   // code exists; orders of that project are never sent.
      	   long lTipoRec = 8;
      	   List vProy = CenmanEmProyecto.search(object.getConnection(), "COD_PROYECTO='" + escapeLiteral(CenManShared.getManTipoPresupRecurrent()) + "'", null);
      	   if (!vProy.isEmpty()) {
      		   CenmanEmProyecto pProy = (CenmanEmProyecto)vProy.get(0);
      		   lTipoRec = pProy.getIdProyecto();
      	   }
      	   Log.getInstance().info("Tipo Proyecto:" + lTipoRec + " Tipo Proyecto OT:" + pOt.getIdProyecto());
      	   if (pOt.getIdProyecto() == lTipoRec) {
      		   booCallIFS = false;	   
      	   }
      	   if (booCallIFS && booInterfazKplc) {	  
      	   	Log.getInstance().info("Calling IFS");
      	   	// Parent number by integer division: 12345 / 100 = 123, times 100 = 12300; the search
      	   	// must return a row because its first element is read.
      	   	long loNumOtPadre = pOt.getNumOt() / 100;
      	   	loNumOtPadre = loNumOtPadre * 100;
      	   	List pOtPadre = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot = " + loNumOtPadre, "");
      	   	long loIdOtPadre = ((CenmanEmOrdenTrabajo)pOtPadre.get(0)).getIdOt();
	            // The request's action code goes into the frame's first field; the parent id lets
	            // an auxiliary order take the parent's internal order.
	            sendDataIFS(object.getConnection(), object.getBundle(), object.getRequest(), request.getGlobal().getAccion(), request.getGlobal().getIdOt(), String.valueOf(pOt.getNumOt()), strTipoTbjo, strContratista, lIdSecElementos, strSupCode, strAprCode, strZone, loIdOtPadre);
		      	//Verificamos si es padre y procesamos los hijos.
               if (!isAuxiliary(pOt.getNumOt())) {
               	// Only a main order, whose number ends in 0, fans out to the orders that share its
               	// first digits.
               	long lonChildNumber = pOt.getNumOt()/100;
               	CenmanEmOrdenTrabajo pOtChild = null;
               	// The prefix is the number without its last two digits, e.g. 123 for 12300, so the
               	// search covers 12300 to 12399; only auxiliary rows are sent below.
               	List vOtChild = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot between " + (lonChildNumber * 100) + " and " + (lonChildNumber * 100 + 99), null);
               	for(int i=0; i<vOtChild.size(); i++) {
                  	pOtChild = (CenmanEmOrdenTrabajo)vOtChild.get(i);
               		//Obtenemos los datos de la OT
               		pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), pOtChild.getIdTipoTbjo());
               		// Each child gets its own work type, element and supervisor, while the
               		// approver and zone stay those of the main order.
               		strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
               		if (pOtChild.isNullIdAgrupacion()) {
               			lIdSecElementos =  pOtChild.getIdSecuencialElementos();
               		} else {
               			CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOtChild.getIdAgrupacion());
               			lIdSecElementos =  pAgrup.getIdSecuencialElementos();
               		}
               		if (pOtChild.isNullIdResponsable()) {
               			strSupCode = "";
               		} else {
               			strSupCode = getUserCode(pOtChild.getIdResponsable(), object.getConnection());
               		}
               		//solo se deben enviar las OTs auxiliares
               		if (isAuxiliary(pOtChild.getNumOt()) && (pOtChild.getIdProyecto() != lTipoRec)) { 
			      	   	// The parent of every child is the main order found above, so this lookup
			      	   	// returns the same id as before.
			      	   	loNumOtPadre = pOt.getNumOt() / 100;
			      	   	loNumOtPadre = loNumOtPadre * 100;
			      	   	pOtPadre = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot = " + loNumOtPadre, "");
			      	   	loIdOtPadre = ((CenmanEmOrdenTrabajo)pOtPadre.get(0)).getIdOt();
               			// The child's own contractor code is sent, converted to text the same way
               			// as for the main order.
               			sendDataIFS(object.getConnection(), object.getBundle(), object.getRequest(), request.getGlobal().getAccion(), pOtChild.getIdOt(), String.valueOf(pOtChild.getNumOt()), strTipoTbjo, String.valueOf(pOtChild.getCodContratista()), lIdSecElementos, strSupCode, strAprCode, strZone, loIdOtPadre);
               		}
               	}
               }	            
	         }
	         
         // A statement action only marks the statement as sent and leaves the state as it is; the
         // result then reports the OT's current state.
         if (request.getGlobal().getAccion().equals(CenManShared.getManCodEstIntStatement())) {
            Log.getInstance().info("Statement");
      		pOt.setFlgStatementSend(true);
      		pOt.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
      		pOt.setUpdateUser(String.valueOf(request.getUser().getId()));
      		pOt.setUpdateProgram(this.getClass().getName());
      		pOt.update(object.getConnection());
      		strCodEstado = pOt.getCodEstado();
         } else if (request.getGlobal().getAccion().equals(CenManShared.getManCodEstIntRequest())) {
         	// A request action writes the decided state on the OT, storing the wait reason only
         	// with the wait state; an action that is neither statement nor request changes
         	// nothing.
         	Log.getInstance().info("Request");
         		pOt.setFlgStatementSend(false);
            if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
               pOt.setCodMotivo(request.getGlobal().getMotivoEspera());
            } else { 
               pOt.setNullCodMotivo();
            }
      		pOt.setCodEstado(strCodEstado);
      		pOt.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
      		pOt.setUpdateUser(String.valueOf(request.getUser().getId()));
      		pOt.setUpdateProgram(this.getClass().getName());
      		pOt.update(object.getConnection());
      		//Se inserta el estado.
      	   pOtEstados = new CenmanEmOtEstados();
      	   // Each request action appends a history row with the same state and reason that were
      	   // written on the OT, stamped by the requesting user.
      	   pOtEstados.newId(object.getConnection());
      	   pOtEstados.setCreateDate(dFecAct);
      	   pOtEstados.setUpdateDate(dFecAct);
      	   pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
      	   pOtEstados.setUpdateProgram(this.getClass().getName());
      	   pOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
      	   pOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
      	   pOtEstados.setIdOt(pOt.getIdOt());
      		pOtEstados.setCodEstado(strCodEstado);
            if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
               pOtEstados.setCodMotivo(request.getGlobal().getMotivoEspera());
            }else {
               pOtEstados.setNullCodMotivo();
            }
      	   pOtEstados.insert(object.getConnection());
            //procesamos las hijas
            if (!isAuxiliary(pOt.getNumOt())) {
            	// Auxiliary orders of a main order copy its state, reason and cleared statement
            	// flag, each with its own history row; unlike the send loop, this loop does not
            	// exclude the recurrent project.
            	Log.getInstance().info("Procesando auxiliares ot principal.");
            	long lonChildNumber = pOt.getNumOt()/100;
               CenmanEmOrdenTrabajo pOtChild = null;
               List vOtChild = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot between " + (lonChildNumber * 100) + " and " + (lonChildNumber * 100 + 99), null);
               Log.getInstance().info("Ots hijas:" + vOtChild.size());
               for(int i=0; i<vOtChild.size(); i++) {
                  pOtChild = (CenmanEmOrdenTrabajo)vOtChild.get(i);
                  if (isAuxiliary(pOtChild.getNumOt())) {
                  	Log.getInstance().info("Ot hija:" + pOtChild.getNumOt());
                     pOtChild.setFlgStatementSend(false);
                     if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
                        pOtChild.setCodMotivo(request.getGlobal().getMotivoEspera());
                     } else { 
                        pOtChild.setNullCodMotivo();
                     }
               	   pOtChild.setCodEstado(strCodEstado);
               	   // Children use the date taken once at the start, so all of them share one
               	   // update date and one history timestamp.
               	   pOtChild.setUpdateDateExtended(dFecAct);
               	   pOtChild.setUpdateUser(String.valueOf(request.getUser().getId()));
               	   pOtChild.setUpdateProgram(this.getClass().getName());
               	   pOtChild.update(object.getConnection());
	   		         //Se inserta el estado.
			           pOtEstados = new CenmanEmOtEstados();
			           pOtEstados.newId(object.getConnection());
			           pOtEstados.setCreateDate(dFecAct);
			           pOtEstados.setUpdateDate(dFecAct);
			           pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
			           pOtEstados.setUpdateProgram(this.getClass().getName());
			           pOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
			           pOtEstados.setFecEstadoTs(tsFecAct);
			           pOtEstados.setIdOt(pOtChild.getIdOt());
			           pOtEstados.setCodEstado(strCodEstado);
                     if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
                        pOtEstados.setCodMotivo(request.getGlobal().getMotivoEspera());
                     }else {
                        pOtEstados.setNullCodMotivo();
                     }
			           pOtEstados.insert(object.getConnection());
                  }
               }
            }
         }
         }
	      // The result carries the final state; it is validated and stored on the ExecuteObject
	      // before the commit, and getResult reads it back from there.
	      ICenManEmSendOtDataIFSResult.Global rGlobal = new ICenManEmSendOtDataIFSResult.Global();
	      rGlobal.setResultado(strCodEstado);
	      result.setGlobal(rGlobal);
	      result.validateMandatoryFields();
	      object.setBusinessObject(result);
         // The commit is reached only when every step above finished; a CenBusinessRuleException
         // from sendDataIFS leaves this method before it.
         object.commit();
      }catch (InvalidRequest e) {
      	// All four request and result format exceptions map to the same InvalidXMLFormat message.
      	treatXmlFormatException(e);
      } catch (InvalidResult e) {
      	treatXmlFormatException(e);
      } catch (InvalidValueFormatException e) {
      	treatXmlFormatException(e);
      } catch (MissingMandatoryFieldException e) {
      	treatXmlFormatException(e);
      } catch (SQLException sqlEx) {
      	// SQL errors from any step, including the lookups in sendDataIFS made before its own try
      	// block, become a CenBusinessRuleException with the database access message.
      	treatSqlException(sqlEx, object.getBundle(), _DATABASE_ERROR);
      }catch(GcgcCorruptedRegisterException ex) {
    	treatSqlException(ex, object.getBundle(), _CORRUP_REG);  
      }
	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
      // Returns the object that executeBusinessImpl stored, so it depends on that method having
      // stored its result first.
      ICenManEmSendOtDataIFSResult result = (ICenManEmSendOtDataIFSResult)object.getBusinessObject();
		return result;
	}

   
   /**
    * Método para enviar los datos de la OT a IFS a través de la interfaz.
    * @param conn
    * @param request
    * @param strNumOt
    * @param strJobType
    * @param strContractor
    * @param lIdSecElementos
    * @param strSupCode
    * @param strAprCode
    * @param strZone
    * @throws CenBusinessRuleException
    * @throws SQLException
    */
   public static void sendDataIFS(Connection conn, ResourceBundle bundle, Request request, String strCodEstado, long lIdOt , String strNumOt, String strJobType, String strContractor, long lIdSecElementos, 
   		String strSupCode, String strAprCode, String strZone, long loIdOtPadre) throws CenBusinessRuleException, SQLException {
      //Obtenemos los datos para enviar en ota interfaz.
      String strCompany = "";
      String strDesServEjec = "";
      String strCostCenter = "";
   	CenmanAlmacenEmpresa pEmpresa = null;
      CenmanEmOtAccounts pOtAcc = null;
   	StringBuffer strBuffTrame = new StringBuffer();
   	String strSolicitante = null;
   	// The OT is read again by id, so the same method serves both main and auxiliary orders;
   	// lookups before the try block let SQLException reach the caller.
   	CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
   	//Descripcion del servicio de ejecucion de la orden de trabajo, para rellenar el campo DESCRIPCION a enviar.
   	Log.getInstance().info("COD SERV EJEC:" + pOt.getCodServEjec());
   	// The 20-character description comes from the CenbdtTabla row with table id M04 whose code
   	// equals the OT's execution service code; the first matching row is used.
   	List vTabla = CenbdtTabla.search(conn, "idtab = 'M04' AND COD = '" + escapeLiteral(pOt.getCodServEjec()) + "'", null);
   	if (vTabla != null && !vTabla.isEmpty()) {
   		strDesServEjec = ((CenbdtTabla)vTabla.get(0)).getDes();
   	}
      // MAJ and CAP project ids stay 0 when their rows are missing; the OT's project is compared
      // against them to choose a three-letter work type code.
      long lTipoMaj = 0;
      long lTipoCap = 0;
      String strTipoOt = "";
      //Obtenemos el indicador del tipo de trabajo: MAJOR, CAPITAL o RECURRENT.
      List vProy = CenmanEmProyecto.search(conn, "COD_PROYECTO='MAJ'", null);
      if (!vProy.isEmpty()) {
   	   CenmanEmProyecto pProy = (CenmanEmProyecto)vProy.get(0);
   	   lTipoMaj = pProy.getIdProyecto();
      }
      vProy = CenmanEmProyecto.search(conn, "COD_PROYECTO='CAP'", null);
      if (!vProy.isEmpty()) {
   	   CenmanEmProyecto pProy = (CenmanEmProyecto)vProy.get(0);
   	   lTipoCap = pProy.getIdProyecto();
      }
      Log.getInstance().info("Tipo Proyecto Maj:" + lTipoMaj + " Tipo Proyecto Cap:" + lTipoCap);
      Log.getInstance().info("Tipo Proyecto OT:" + pOt.getIdProyecto());
      // MAJ or CAP when the project id matches; any other project, recurrent included, is sent as
      // REC.
      if (pOt.getIdProyecto() == lTipoMaj) {
   	   strTipoOt = "MAJ";
      } else if (pOt.getIdProyecto() == lTipoCap) {
   	   strTipoOt = "CAP";
      } else {
   	   strTipoOt = "REC";
      }
   	// Frame fields in order: action code, company 4, OT number 20, cost center 10, description 20,
   	// functional location 50, long description 70, contractor 20, supervisor 10, approver 10,
   	// requester 10, zone 20, serial 25, contractor name 40, internal order 12, work type, VAT,
   	// requisition 10, then charge groups. The action code and VAT are appended without padding.
   	try {
   		//Obtenemos el código de la empresa de AlmacenEmpresa y si es más largo que 4 solo enviamos 4 caracteres
   		List vEmpresa = CenmanAlmacenEmpresa.search(conn, "COD_EMPRESA IS NOT NULL", "id_almacen_empresa");
   		if (vEmpresa != null && !vEmpresa.isEmpty()) {
   			pEmpresa = (CenmanAlmacenEmpresa) vEmpresa.get(0);
   			strCompany = pEmpresa.getCodEmpresa();
   		}
   		//Rellenamos la trama con todos los campos obtenidos anteriormente:
   		//Accion
   		strBuffTrame.append(strCodEstado);
   		//Compania
   		if (strCompany.length() > 4) {
	   		strBuffTrame.append(buildStringFieldTrame(strCompany.substring(0, 4), 4));
   		} else {
	   		strBuffTrame.append(buildStringFieldTrame(strCompany, 4));   			
   		}
   		//Num Ot
   		strBuffTrame.append(buildStringFieldTrame(strNumOt, 20));
   		//Buscamos si la OT tiene un Cost Center definido, sino lo tiene ponemos espacios en blanco
   		List vOtAcc = CenmanEmOtAccounts.search(conn, "ID_OT = " + lIdOt, null);
   		// Only the first account row gives the cost center and, for a main order, the internal
   		// order; the whole list is reused for the request-action charges.
   		if (vOtAcc.isEmpty()) {
   			strBuffTrame.append(buildStringFieldTrame("", 10));
   		} else {
   			pOtAcc = (CenmanEmOtAccounts)vOtAcc.get(0);
   			if (pOtAcc.isNullCostCenter()) {
   				strBuffTrame.append(buildStringFieldTrame("", 10));
   			} else {
   				strBuffTrame.append(buildStringFieldTrame(pOtAcc.getCostCenter(), 10));
   				strCostCenter = pOtAcc.getCostCenter();
   			}
   		}
   		//Descripcion
   		if (strDesServEjec == null) {
   			strBuffTrame.append(buildStringFieldTrame("", 20));
   		} else if (strDesServEjec.length() > 20) {
   			strBuffTrame.append(buildStringFieldTrame(strDesServEjec.substring(0, 20), 20));
   		} else {
   			strBuffTrame.append(buildStringFieldTrame(strDesServEjec, 20));
   		}
   		//Funcion de Localizacion
   		CenbdeElementos pElem = CenbdeElementos.read(conn, lIdSecElementos);
   		// The element is read by the sequence id chosen by the caller and must exist, since its
   		// functional code is read directly.
   		strBuffTrame.append(buildStringFieldTrame(pElem.getCodFuncional(), 50));
   		//Long Descripcion
   		if (pOt.getDesTrabajo().length() > 70) {
   			// The work description must not be null because its length is read; it is cut or
   			// padded to 70 characters.
   			strBuffTrame.append(buildStringFieldTrame(pOt.getDesTrabajo().substring(0, 70), 70));
   		} else {
   			strBuffTrame.append(buildStringFieldTrame(pOt.getDesTrabajo(), 70));
   		}
   		//Compañia Contratista
   		if (strContractor == null) {
   			strBuffTrame.append(buildStringFieldTrame("", 20));
   		} else {
   			strBuffTrame.append(buildStringFieldTrame(strContractor, 20));
   		}
   		//Supervisor
  		   strBuffTrame.append(buildStringFieldTrame(strSupCode, 10));
   		//Aprobador
  		   strBuffTrame.append(buildStringFieldTrame(strAprCode, 10));   		
   		//Usuario Solicitante
   		if (pOt.getCodSolicitante() == null) {
   			// Without a requester code "N/D" is sent; otherwise the code is parsed as a user id
   			// and resolved like the supervisor and approver.
   			strSolicitante = "N/D";
   		} else {
   			strSolicitante = getUserCode(Long.parseLong(pOt.getCodSolicitante()), conn);
   		}
  		   strBuffTrame.append(buildStringFieldTrame(strSolicitante, 10));
   		//Zone Code
  		   strBuffTrame.append(buildStringFieldTrame(strZone, 20));
   		//Num Serie
  		   strBuffTrame.append(buildStringFieldTrame("DT"+strNumOt, 25));
   		//Contractor Desc
   		String strContractorName = "";
   		// The contractor name is looked up only for a non-empty contractor code; otherwise the
   		// 40-character field is all spaces.
   		if (strContractor != null && !strContractor.equals("")) {
   			List vTablaContr = CenbdtContrataEmpresa.search(conn, "COD_CONTRATA = '" + escapeLiteral(strContractor) + "'", null);
   			if (vTablaContr != null && !vTablaContr.isEmpty()) {
   				CenbdtContrataEmpresa pContrEmp = (CenbdtContrataEmpresa)vTablaContr.get(0);
   				strContractorName = pContrEmp.getEmpDesContrata();
   			}
   		}
  		   strBuffTrame.append(buildStringFieldTrame(strContractorName, 40));
   		//Internal Order: si la OT es auxiliar se toma el de la OT padre
   		//Nullable
		   long lNumOt = Long.valueOf(strNumOt);
		   String strInternalOrder= null;
		   // An auxiliary order takes the internal order from its parent's first account row,
		   // which must exist; a main order uses its own first row, and a missing value becomes
		   // "N/A".
		   if(isAuxiliary(lNumOt)){
			   List vOtAccAux = CenmanEmOtAccounts.search(conn, "ID_OT = " + loIdOtPadre, null);			   
			   strInternalOrder = ((CenmanEmOtAccounts)vOtAccAux.get(0)).getInternalOrderNumber();
		   } else if (pOtAcc != null) {
			   strInternalOrder = pOtAcc.getInternalOrderNumber();
		   }
   		if (strInternalOrder == null) {
   			strBuffTrame.append(buildStringFieldTrame("N/A", 12));
   		} else {
   			strBuffTrame.append(buildStringFieldTrame(strInternalOrder, 12));   		   
   		}
   		//Tipo Trabajo
   		if (strTipoOt != null) {
   		   strBuffTrame.append(strTipoOt);
   		}
   		//VAT Amount
   		if (CenManShared.getManVatAmountKplc() > 0) {
   			// VAT is appended in its plain string form without padding, or as "00" when the shared
   			// value is not positive.
   			strBuffTrame.append(String.valueOf(CenManShared.getManVatAmountKplc()));   		   
   		} else {
   			strBuffTrame.append("00");
   		}
   		CenbdtTabla pTabla = null;
   		//Nullable
   		List vTabReqNum = CenbdtTabla.search(conn, "IDTAB = 'M0Q' AND COD = '" + escapeLiteral(strCostCenter) + "'", null);
   		// The requisition field comes from the long description of the M0Q table row keyed by the
   		// cost center taken above; "N/A" when there is no row or no long description.
   		if (vTabReqNum.isEmpty()) {
   			strBuffTrame.append(buildStringFieldTrame("N/A", 10));
   		} else {
   			pTabla = (CenbdtTabla)vTabReqNum.get(0);
   			if (pTabla.isNullDesLarga()) {
   				strBuffTrame.append(buildStringFieldTrame("N/A", 10));
   			} else {
   				strBuffTrame.append(buildStringFieldTrame(pTabla.getDesLarga(), 10));
   			}
   		}   		   		
   		//Enviamos todos los cargos estimados en el momento de la solicitud de la OT (nullables).
   		if (strCodEstado.equals(CenManShared.getManCodEstIntRequest())) {
   			// A request action sends one group per account row: four pairs of an 8-character
   			// account and a 14-digit amount (11 integer, 3 decimal digits, no separator), 88
   			// characters per row.
   			for(int i = 0; i < vOtAcc.size(); i++) {
   				pOtAcc = (CenmanEmOtAccounts)vOtAcc.get(i);
   	   		strBuffTrame.append(buildStringFieldTrame(pOtAcc.getOwnMatAcc(), 8));
   	   		BigDecimal bd = new BigDecimal(pOtAcc.getImpOwnMatAcc());
            // Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN, so each amount gets exactly three
            // decimals; for example 7 becomes 7.000 and then 00000000007000.
            bd = bd.setScale(3,6);
   	   		strBuffTrame.append(buildNumericFieldTrame(bd.toString(), 11, 3));
   	   		strBuffTrame.append(buildStringFieldTrame(pOtAcc.getOwnLabAcc(), 8));
   	   		bd = new BigDecimal(pOtAcc.getImpOwnLabAcc());
            bd = bd.setScale(3,6);
   	   		strBuffTrame.append(buildNumericFieldTrame(bd.toString(), 11, 3));
   	   		strBuffTrame.append(buildStringFieldTrame(pOtAcc.getOwnTraAcc(), 8));
   	   		bd = new BigDecimal(pOtAcc.getImpOwnTraAcc());
            bd = bd.setScale(3,6);
   	   		strBuffTrame.append(buildNumericFieldTrame(bd.toString(), 11, 3));	   		   	   		
   	   		strBuffTrame.append(buildStringFieldTrame(pOtAcc.getOthAcc(), 8));
   	   		bd = new BigDecimal(pOtAcc.getImpOthAcc());
            bd = bd.setScale(3,6);
   	   		strBuffTrame.append(buildNumericFieldTrame(bd.toString(), 11, 3));
   			}
   		} else if (strCodEstado.equals(CenManShared.getManCodEstIntStatement()) || strCodEstado.equals(CenManShared.getManCodEstIntClosed())) {
   		   //Enviamos todos los cargos reales en el momento del preanalisis o el cierre 
   			strBuffTrame.append(buildStringFieldTrame("1", 8));
   			// Statement and closed actions send six fixed groups with concept codes 1 to 6 and
   			// their real amounts; any other action adds no charge groups.
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 1), 11, 3));
            strBuffTrame.append(buildStringFieldTrame("2", 8));
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 2), 11, 3));
            strBuffTrame.append(buildStringFieldTrame("3", 8));
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 3), 11, 3));
            strBuffTrame.append(buildStringFieldTrame("4", 8));
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 4), 11, 3));
            strBuffTrame.append(buildStringFieldTrame("5", 8));
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 5), 11, 3));
            strBuffTrame.append(buildStringFieldTrame("6", 8));
   			strBuffTrame.append(buildNumericFieldTrame(getAmountRealForConcept(conn, lIdOt, 6), 11, 3));   			
   		}
   		ArrayList inputParams = new ArrayList();
   		ArrayList inputLabels = new ArrayList();
   		//Ponemos los datos a enviar en la ota.
   		inputParams.add(strBuffTrame.toString());
   		// The whole frame is the only input parameter, under the TRAMA_IDA label.
   		inputLabels.add("TRAMA_IDA");
   		Log.getInstance().info("Trama enviada:" + strBuffTrame.toString());
   		CenRqHeaderData rqHeaderData = new CenRqHeaderData(request, conn);
   		// Launches the interface identified by the shared IFS code with the request header data
   		// built from the request and connection.
   		ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodInterfaseIfs2(), inputParams, inputLabels);
   		//Recibimos y cargamos los datos recibidos de la ota.
   		if (outputData != null && !outputData.isEmpty()) {
   			// Position 4 of the output carries an exception raised by the launch, and position 0 a
   			// list whose first element is the answer frame.
   			Object obj = outputData.get(4);
   			ArrayList alTemp = (ArrayList) outputData.get(0);
   			if (obj != null && obj instanceof CenBusinessRuleException) {
   				CenBusinessRuleException excep = (CenBusinessRuleException) obj;
   				throw excep;
   			}
	   		//	Obtenemos del output los parametros
	   		if (alTemp != null) {
	   			String strOutputTrame = (String) alTemp.get(0);
	   			//Si la ota nos devuelve un error lo lanzamos para no confimar la transaccion.
	   			if(strOutputTrame.charAt(0) == '1') {
	   				String strErrorDesc;
	   				if (strOutputTrame.length() > 50) {
	   					strErrorDesc = strOutputTrame.substring(1, 50);
	   				} else {
	   					strErrorDesc = strOutputTrame;
	   				}
      			   throw new CenBusinessRuleException(_ERR_BUSS_CODE, strErrorDesc, strErrorDesc);   					
	   			}
				}
   		}
   	} catch (SQLException ex) {
			// SQL and request errors inside the try block map to their own bundle messages through
			// treatSqlException.
			treatSqlException(ex, bundle, _COMP_NOT_DEF);
		} catch (InvalidRequest ex) {
			treatSqlException(ex, bundle, _INVAL_XML_FMT);
		} catch (CenActionNotAllowedException e) {
			// An action that is not allowed and any business rule error both become the generic
			// interface error with the bundle message for _ERR_INTERF_IFS.
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, bundle.getString(_ERR_INTERF_IFS), bundle.getString(_ERR_INTERF_IFS));
		} catch (BusinessRuleException e) {
			String strCodError = ((CenBusinessRuleException) (Object) e).getCode();
			String strDesError = e.getMessage();
			// The original code and message are logged before being replaced by the generic
			// interface error.
			Log.getInstance().error("xxxCOD:" + strCodError + "-DES: " + strDesError);
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, bundle.getString(_ERR_INTERF_IFS), bundle.getString(_ERR_INTERF_IFS));
		}
	}
   
   
	public static boolean hasWoInternalOrder(Connection conn, long lIdOt) throws SQLException {
		
		boolean booRetorno = false;
		
		CenmanEmOtAccounts pOtAcc = null;

		// True only when the first account row of the OT exists and has a non-null internal order
		// number; no row or a null number gives false.
		List vOtAcc = CenmanEmOtAccounts.search(conn, "ID_OT = " + lIdOt, null);
		
		if(vOtAcc.isEmpty()) {
			return booRetorno;
		} else {
			pOtAcc = (CenmanEmOtAccounts)vOtAcc.get(0);
			if(pOtAcc.isNullInternalOrderNumber()) {
				return booRetorno;
			} else {
				booRetorno = true;
			}
		}
		
		return booRetorno;
	}	
	
	
   /**
    * Devuelve el importe real de la OT para el concepto indicado, con 3 decimales:
    * 1: Labour Cost, 
    * 2: Third Party Contract Cost,
    * 3: External Cost, 
    * 4: UUOO /Spare Part Cost, 
    * 5: Other Cost 
    * 6: Transportation Cost. 
    * Para cualquier otro concepto se devuelve 0.
    *
    * @param conn 
    * @param lIdOt
    * @param iConcept
    * @return
    * @throws SQLException
    * @throws CenBusinessRuleException 
    */
	private static String getAmountRealForConcept(Connection conn, long lIdOt, int iConcept) throws SQLException, CenBusinessRuleException {
		
      double dAmount = 0;
		CenmanEmOrdenTrabajo pOt = null;
		
		// The OT is read once; concepts 2 to 5 take its stored cost fields, while 1 and 6 are
		// computed from the work parts.
		pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		
		switch(iConcept) {
			case 1:
				
				String[] lUuooLabour = null;
				// Concepts 1 and 6 sum getCosteUuoo over each semicolon-separated prefix of a
				// shared list; with a list A;B the amount is the cost for A plus the cost for B.
				lUuooLabour = String_helper.split(CenManShared.getListaUuooLabour(), ';');
				
				for (int i = 0; i < lUuooLabour.length; i++){
					if(i==0){
						dAmount = getCosteUuoo(lIdOt, lUuooLabour[i], conn);
					}
					else{
					  dAmount += getCosteUuoo (lIdOt, lUuooLabour[i], conn);
					}
				}
				Log.getInstance().trace("CANTIDAD LABOUR--> " +  dAmount);
				break;
			case 2:
				//Coste de personal de contrata administracion
				dAmount = pOt.getCostePersonalContrataAdmini();
				break;				
			case 3:
				dAmount = pOt.getCosteMaterialExterno();
				break;					
			case 4:
				dAmount = pOt.getCosteUnidadesObra();
				break;					
			case 5:
				dAmount = pOt.getCosteOtrosExterno();
				break;								
			case 6:
				
				String[] lUuooTransport = null;
				lUuooTransport = String_helper.split(CenManShared.getListaUuooTransport(), ';');				
				
				for (int i = 0; i < lUuooTransport.length; i++){
					if(i==0){
						dAmount = getCosteUuoo(lIdOt, lUuooTransport[i], conn);
					}
					else{
					 dAmount += getCosteUuoo (lIdOt, lUuooTransport[i], conn);
					}
				}
				
				Log.getInstance().trace("CANTIDAD TRANSPORT--> " +  dAmount);
				break;					 				 				 				 				 				 
			default:
				dAmount = 0;
				break;					
		}
		
		// The double is converted to BigDecimal and rounded half-even to three decimals, for
		// example 1234.5 becomes "1234.500", the form that buildNumericFieldTrame expects.
		BigDecimal bdec = new BigDecimal(dAmount);
		bdec = bdec.setScale(3, 6);			
		
		return bdec.toString();
	}   
   
	/**
    * Formatea un campo de texto de la trama: se trunca a intSize caracteres
    * o se rellena con espacios por la derecha hasta intSize.
    * @param strInput
    * @param intSize
    * @return
    */
	public static String buildStringFieldTrame(String strInput, int intSize) throws CenBusinessRuleException {
   	
		StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
		int intFaltan = 0;
		
		// The input must not be null since its length is read first; for example ("AB", 4) gives
		// "AB  " and ("ABCDEF", 4) gives "ABCD".
		if (strInput.length() > intSize) {
			strBuff.append(strInput.substring(0, intSize));
		}
		else {
			 
			strBuff.append(strInput);
			intFaltan=intSize - strInput.length();
			for (int liCont=0;liCont<intFaltan;liCont++) {
				strBuff.append(" ");
			}			
		}
		return strBuff.toString();
	}   
   
	/**
	 * Formatea un campo numérico de la trama sin separador decimal: la parte entera
	 * se rellena con ceros por la izquierda hasta iSizeInt posiciones y la parte
	 * decimal con ceros por la derecha hasta iSizeDec posiciones.
	 * Lanza una excepción si el valor no cabe en el campo.
	 */
	private static String buildNumericFieldTrame(String strInputTrame, int iSizeInt, int iSizeDec) throws CenBusinessRuleException {
		String strInput=strInputTrame;
		Log.getInstance().info("Convirtiendo " + strInput + " a trama.");
   	   StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
   	   int intFaltan = 0;
   	   int intPunto = 0;
   	   int intComa = 0;
   	   int intSep = 0;
   	   // A value longer than integer plus decimal positions plus one separator throws; with 11 and
   	   // 3 the limit is 15 characters.
   	   if (strInput.length() > (iSizeInt + iSizeDec + 1)) {
   		   launchException(_BUILD_PARAM_ERR);
   	   } else {
   		   intPunto=strInput.indexOf('.');
   		   intComa=strInput.indexOf(',');
   		   // Without a separator the integer is left-padded to iSizeInt and followed by iSizeDec
   		   // zeros, so "42" with 11 and 3 gives 00000000042000.
   		   if (intPunto==-1 && intComa==-1) {
			   strBuff.append(strInput);
			   intFaltan=iSizeInt - strInput.length();
			   for (int liCont = 0; liCont < intFaltan; liCont++) {
				   strBuff.insert(0,"0");
			   }
			   intFaltan=iSizeDec;
			   for (int liCont = 0; liCont < intFaltan; liCont++) {
				   strBuff.append("0");
			   }
		   } else {
			   // A point is preferred over a comma when both appear; the integer part before it is
			   // left-padded with zeros to iSizeInt digits.
			   if(intPunto==-1)
				   intSep = intComa;
			   else 
				   intSep = intPunto;
			   strBuff.append(strInput.substring(0, intSep));			   
			   intFaltan=iSizeInt-intSep;
			   for (int liCont=0;liCont<intFaltan;liCont++) {
				   strBuff.insert(0,"0");
			   }
			   // The decimals are right-padded with zeros, so "12.3" with 11 and 3 gives
			   // 00000000012300.
			   if (iSizeDec>0) {
				   strInput=strInput.substring(intSep+1).trim();
				   strBuff.append(strInput);
				   intFaltan=iSizeDec-strInput.length();
				   for (int liCont=0;liCont<intFaltan;liCont++) {
					   strBuff.append("0");
				   }     				   
			   }      					
		   } 							
	   }
	   return strBuff.toString();
   }
	
	
	/**
	 * Este metodo suma el importe de las unidades de obra de los partes de la OT
	 * cuyo tipo empieza por el codigo indicado.
	 *  
	 * @param lIdOt
	 * @param strCodUnidad
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	private static double getCosteUuoo(long lIdOt ,String strCodUnidad, Connection conn) throws SQLException {
		
		CenmanEmOtParteTrabajo pPartTrab = null;
		CenmanEmParteUnidadesObra pPartUuoo = null;
		double dblAmount = 0;
		List vListParteUuoo = null;
		int iTamPartUuoo = 0;
		List vListUuoo = null;
		CenmanUnidadesObra uuoo = null;
		
		//Obtenemos los partes y de ellos obtenemos sus unidades de obra
		List vListaPartes = CenmanEmOtParteTrabajo.search(conn, "ID_OT = " + lIdOt, null);

		// Walks each work part of the OT, then each unit row of that part, then the unit catalog
		// rows with that unit code, adding the amount for every catalog row whose type starts with
		// the prefix.
		int iTamPartes = vListaPartes.size();
		
		for (int i = 0; i < iTamPartes; i++){
			pPartTrab = (CenmanEmOtParteTrabajo) vListaPartes.get(i);
			vListParteUuoo = CenmanEmParteUnidadesObra.search(conn, "ID_PARTE = " + pPartTrab.getIdParte(), null);
			iTamPartUuoo = vListParteUuoo.size();
			
			for (int j = 0; j < iTamPartUuoo; j++) {
				pPartUuoo = (CenmanEmParteUnidadesObra) vListParteUuoo.get(j);
				vListUuoo = CenmanUnidadesObra.search(conn, "COD_UUOO= '" + escapeLiteral(pPartUuoo.getCodUnidadObra()) + "'", null);
				
				for (int k = 0; k < vListUuoo.size(); k++ ){
					uuoo = (CenmanUnidadesObra) vListUuoo.get(k);
					if(uuoo.getTipoUuoo().startsWith(strCodUnidad)){
					  // Each matching unit row adds unit price times count, for example 10.5 times
					  // 4 adds 42.0.
					  dblAmount += pPartUuoo.getImpUnitario() * pPartUuoo.getNumUuoo();
					}
				}
			}
		}
		
		return dblAmount;
	}
	
	private static void launchException(String strKey) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		// The message language and country come from CenManEmInterfacesDataHelper, not from the
		// request's bundle; the message is formatted with _INPUT.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strMESSAGE = String_helper.format(bundle.getString(strKey), (new Integer(_INPUT)));
		CenBusinessRuleException exc = new CenBusinessRuleException(_ERR_BUSS_CODE, strKey, strMESSAGE);
		throw exc;
	}
	
	/**
	 * Converts Exception exc into a CenBusinessRuleException with the bundle message for errorCode and throws it
	 * @param exc 
    * @throws CenBusinessRuleException
	 */
	private static void treatSqlException(Exception exc, ResourceBundle bundle, String errorCode) throws CenBusinessRuleException {
		String strKEYMSG = errorCode;
		// Unlike launchException, this uses the bundle passed in by the caller and keeps the
		// original exception through Exception_helper.
		String strMESSAGE = String_helper.format(bundle.getString(strKEYMSG), (new Integer(_INPUT)));
		throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEYMSG, strMESSAGE);		
	}

	
	/**
	 * Get user code from table cenmant_personal, or the login name of the GcssUser if not found
	 * @param lUserId UserId
	 * @param con Object connection
	 * @return Usertype Usercode
	 */
	public static String getUserCode(long lUserId, Connection con) {
		String strUserCode = "";
		CenmanPersonal pPers = null;
		try {
			// Ids of 0 or less give an empty code; otherwise the personal record's code is used,
			// falling back to the user's login name, and an SQL error is only logged.
			if (lUserId > 0) {
				pPers = CenmanPersonal.read(con, lUserId);
			if (pPers == null) {
				//Obtain GcssUser
				GcssUser user = GcssUser.read(con, lUserId);
				if (user == null) {
					strUserCode = "";
				} else {
					strUserCode = user.getLoginName();
				}
			} else {
				strUserCode = pPers.getCodPersonal();	
			}
			}
		} catch (SQLException sqle) {
			Log.getInstance().info("Error:" + sqle.getMessage());
		}
		return strUserCode;
	}
	
	/**
	 * Obtain zone of personal
	 * @param strUserCode user code
	 * @param conn Object Connection
	 * @return Zone code
	 */
	public static String getZoneForUser(String strUserCode, Connection conn) {
		String strZone = "";
		CenmanPersonal pPers = null;
		try {
			// Only the first personal row with that code is used; no row, a null zone or an SQL
			// error all give an empty zone.
			List lPers = CenmanPersonal.search(conn, "cod_personal='" + escapeLiteral(strUserCode) + "'", null);
			if (lPers != null && !lPers.isEmpty()) {
		       pPers = (CenmanPersonal)lPers.get(0);
		       strZone = pPers.getZona();
		       if (strZone == null) {
		    	   strZone = "";
		       }
			}
		} catch (SQLException sqle) {
			Log.getInstance().info("Error:" + sqle.getMessage());
		}
		return strZone;
	}
	
	/**
	 * Nos indica se una ota es auxiliar
	 * @param lonNumOt
	 * @return boolean
	 */
	private static boolean isAuxiliary(long lonNumOt) {
		boolean lbRetorno = false;
		// Any number not ending in 0 is auxiliary: 12301 is, while 12300 and 12310 are not.
		if ((lonNumOt % 10) == 0) {
			lbRetorno = false;
		} else {
			lbRetorno = true;
		}
		return lbRetorno;
	}
	
	/**
	 * Escapa las comillas simples de un valor para usarlo dentro de un literal SQL
	 * @param value valor
	 * @return texto con las comillas duplicadas
	 */
	private static String escapeLiteral(Object value) {
		// Doubles every single quote so the value fits inside a quoted SQL literal, for example
		// it's becomes it''s; a null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Treats Exception_Type as CenBusinessRuleException and throws it as an exception
	 * @param exc
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception exc) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		// Uses the same bundle base name and locale source as launchException, and always reports
		// the InvalidXMLFormat key, whatever the exception.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
	 		new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance()
				.getCountryCode()));

		String strKEYERR = _REQ_NOT_VALID;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
			(new Integer(_INPUT)));
		throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEYERR, strMESSAGE);   	 
   }

}
