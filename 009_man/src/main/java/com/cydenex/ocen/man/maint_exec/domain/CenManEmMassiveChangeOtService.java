/*
 * Applies one request's batch of edits to work orders and to their own-staff resource lines, all
 * on the connection held by the ExecuteObject, and commits only at the end. executeBusinessImpl
 * passes each order to updateOT, which overwrites the order's fields and may plan it with computed
 * dates and a state record. Only planned orders come back, and these are sent to the SEOS helper
 * and the Aware status helper. Resource lines without an id are inserted and lines with an id are
 * updated. Each checked failure becomes a CenBusinessRuleException with code -100 and a bundle
 * message, so commit is reached only if nothing throws.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmMassiveChangeOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmMassiveChangeOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmMassiveChangeOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * executeBusiness stores the result as the business object and getResult reads it back, so a
 * result exists only after a run that reached commit.
 */
public class CenManEmMassiveChangeOtService extends CenManStandardService {

	/**
	 * Value passed as the format argument of input error messages
	 */	
	private final static int _INPUT                     = 0;
	
	/**
	* Name of the class, recorded as the update program
	*/
	private static final String _CLASS_NAME            = "CenManEmMassiveChangeOtService"; 

	/**
	 * Negative numbers are business errors
	 */
	private static final int _ERROR_NEGOCIO = -100;
	/**
	 * Resource bundle keys, each passed again as the error key of the converted exception.
	 */
	private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_DATA_INPUT = "ErrorDataInput";
	private static final String _CANT_MAKE_ACTION = "CantMakeTheActionInTable";
	/**
	 * Messages name the work order table two ways: the entity name for SQLException, the database
	 * table name for query-system and business rule failures.
	 */
	private static final String _TABLE_NAME_OT = "CenmanEmOrdenTrabajo";
	private static final String _TABLE_WORK_ORDER = "cenman_em_orden_trabajo";
	private static final String _UPDATE = "Update";
	private static final String _CORRUPTED_REG = "CorruptedRegister";
	
	private static String strUserId = "";
	
	/**
	* Returns a String representation of the service
	*/
	public String toString() 
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
   /**
   * Method that is invoked when executing the business logic.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
	// Delegates to a static implementation that keeps no instance state.
	executeBusinessImpl(object);
  }

  /**
   * Method that executes the business logic..
   */
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
	  // The cast assumes the attached request is this service's request type; any other type gives
	  // a ClassCastException, which none of the catch clauses handle.
	  ICenManEmMassiveChangeOtRequest request = (ICenManEmMassiveChangeOtRequest)object.getRequest();
	  // Gathers only the orders updateOT planned automatically; orders that were merely edited
	  // come back null and stay out.
	  List listaOts = new ArrayList();
	  CenmanEmOrdenTrabajo pOt = null;
	  
	  try {
		  ICenManEmMassiveChangeOtRequest.ListOts stlListOt = request.getListOts();
		  ICenManEmMassiveChangeOtRequest.ListRrhh stlListRrhh = request.getListRrhh();
		  ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh = null;
		  ICenManEmMassiveChangeOtResult result = new CenManEmMassiveChangeOtResultDOMImpl();
		
		  long lonNumElement = stlListOt.getOtCount();
		  for (int liAux=0; liAux<lonNumElement; liAux++) {
			  // All orders are processed before any resource line, and the first exception ends
			  // the whole batch before commit.
			  pOt = updateOT(stlListOt.getOt(liAux), object);
			  if (pOt != null)
				  listaOts.add(pOt);
		  }
		  lonNumElement = stlListRrhh.getRrhhCount();
		  for (int liAux=0; liAux<lonNumElement; liAux++) {
			  steRrhh = stlListRrhh.getRrhh(liAux);
			  // A null id with both person count and hours set inserts a line, and a null id with
			  // either missing skips the line without error. A non-null id goes to update, which
			  // also requires an optimistic lock.
			  if (steRrhh.getIdRecurso() == null) {
				  if ((steRrhh.getNumPersonas() != null) && (steRrhh.getNumHoras()!= null))
					  insertOtPrRrhhPropio(steRrhh, object);
			  } else {
				  updateOtPrRrhhPropio(steRrhh, object);
			  }
		  }
		  
		  // Enviamos las modificaciones a SEOS
		  CenManEmIntSeosHelper.sendSeosData(listaOts, object.getRequest(), object.getConnection());
		  
		  // Runs after the SEOS send and before commit, with the same list of planned orders.
		  CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
		  aware.sendWorkOrderStatus(listaOts);
		  
		  // Reached only when every order and resource change and both sends finished without
		  // exception.
		  object.commit();
		  // Creo el Result
		  result.setCodReturn((long)0);
		  // A return code of zero marks success; getResult hands this object back.
		  object.setBusinessObject(result);
	  } catch (InvalidRequest e) {
	      // This branch formats the bundle text with _INPUT; the InvalidResult branch uses the
	      // text unformatted.
	      String strMESSAGE = String_helper.format(object.getBundleValue(_INV_XML_FORMAT), new Object[] {new Integer(_INPUT)});
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
	  } catch (InvalidResult e) {
	      String strMESSAGE = object.getBundleValue(_INV_XML_FORMAT);
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
	  } catch (SQLException e) {
	      // The table argument here is the entity name, unlike the query-system and business rule
	      // branches.
	      String strMESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), new Object[] {_UPDATE, _TABLE_NAME_OT});
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMESSAGE);
	  } catch (GcgcCorruptedRegisterException e) {
	      String strMESSAGE = object.getBundleValue(_CORRUPTED_REG);
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _CORRUPTED_REG, strMESSAGE);
	  } catch (GcqsQuerySystemException e) {
	      String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), new Object[] {_UPDATE, _TABLE_WORK_ORDER});
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMessage);
	  } catch (BusinessRuleException e) {
	      String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), new Object[] {_UPDATE, _TABLE_WORK_ORDER});
	      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMessage);
	  }
  
  }

  /**
   * Reads the order by id, applies the request's values, saves it, and returns it only when
   * automatic planning ran, otherwise null; input without an id or lock throws through
   * launchException.
   */
  private static CenmanEmOrdenTrabajo updateOT(ICenManEmMassiveChangeOtRequest.ListOts.Ot steOt, ExecuteObject object) throws 
  	InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
  {
  	CenmanEmOrdenTrabajo pOt = null;
  	boolean booElimDatosContr = false, booAdd = false;
  	String strUserId = String.valueOf(object.getRequest().getUser().getId());
  	Date datToday = new java.sql.Date((new java.util.Date()).getTime());
	Connection conn = object.getConnection();
	
  	// Both the order id and the optimistic lock value must be present; otherwise nothing is read
  	// or written.
  	if ((steOt.getIdOt() != null) && (steOt.getOptimistLock()!=null)) {
  		pOt = CenmanEmOrdenTrabajo.read(conn, steOt.getIdOt());
  		// The lock value is taken from the request rather than from the row just read.
  		pOt.setOptimistLock(steOt.getOptimistLock());
  		// For this and the next four text fields, null or empty clears the column and any other
  		// value overwrites it.
  		if ((steOt.getServicioEjecutor() != null) && !(steOt.getServicioEjecutor().equals("")))
  			pOt.setCodServEjec(steOt.getServicioEjecutor());
  		else pOt.setNullCodServEjec();
  		if ((steOt.getPrioridad() != null) && !(steOt.getPrioridad().equals("")))
  			pOt.setCodPrioridad(steOt.getPrioridad());
  		else pOt.setNullCodPrioridad();
  		if ((steOt.getTipoTrabajo() != null) && !(steOt.getTipoTrabajo().equals("")))
  			pOt.setIdTipoTbjo(steOt.getTipoTrabajo());
  		else pOt.setNullIdTipoTbjo();
  		if ((steOt.getResponsable() != null) && !(steOt.getResponsable().equals("")))
  			pOt.setIdResponsable(steOt.getResponsable());
  		else pOt.setNullIdResponsable();
  		if ((steOt.getEquipoTrabajo() != null) && !(steOt.getEquipoTrabajo().equals("")))
  			pOt.setCodEquipTbjo(steOt.getEquipoTrabajo());
  		else pOt.setNullCodEquipTbjo();
  		// Contract data is marked for deletion when the contractor or the order number is missing
  		// or differs from the stored value; for example stored contractor 5 with request 5 keeps
  		// it, and request 7 marks it.
  		if (steOt.getCodContratista() == null) {
  			pOt.setNullCodContratista();
  			booElimDatosContr = true;
  		} else {
  			if (pOt.getCodContratista() != steOt.getCodContratista().longValue())
  				booElimDatosContr = true;
  			pOt.setCodContratista(steOt.getCodContratista());
  		}
  		if (steOt.getIdPedido() == null) {
  			booElimDatosContr = true;
  			pOt.setNullIdPedido();
  		} else {
  			if (pOt.getIdPedido() != steOt.getIdPedido().longValue())
  				booElimDatosContr = true;
  			pOt.setIdPedido(steOt.getIdPedido());
  		}

		// Planning runs only when the flag is present and equals 1; otherwise the order is still
		// saved but not returned.
		if  (steOt.existsPlanifAutomatica() && (steOt.getPlanifAutomatica().longValue() == 1)) {
			//Cálculo de fecha fin prevista en base a fecha generación y códigos de prioridad
			Calendar cal = Calendar.getInstance();
			// The planned end starts at the generation time and gets the day count of whichever
			// priority code matches. For example, a high-priority order generated on day 10 ends
			// on day 10 plus getDaysSumPriorAlta. With no matching code, the end equals the
			// generation time.
			cal.setTime(pOt.getFecGeneracionTs());
			if (CenManShared.getCodPrioridadAlta().equals(pOt.getCodPrioridad()))
				cal.add(cal.DAY_OF_YEAR, CenManShared.getDaysSumPriorAlta());
			if (CenManShared.getCodPrioridadMedia().equals(pOt.getCodPrioridad()))
				cal.add(cal.DAY_OF_YEAR, CenManShared.getDaysSumPriorMedia());
			if (CenManShared.getCodPrioridadBaja().equals(pOt.getCodPrioridad()))
				cal.add(cal.DAY_OF_YEAR, CenManShared.getDaysSumPriorBaja());
			// The planned start is the generation timestamp itself, not the current time.
			pOt.setFecPrevInicioTs(pOt.getFecGeneracionTs());
			pOt.setFecPrevFinalTs(new Timestamp(cal.getTimeInMillis()));
			//Actualización del estado de la OT	    	
			pOt.setCodEstado(CenManShared.getManOtEstadoPlanif());
			//Creación de la entidad de estados
			CenmanEmOtEstados pOtEstados = null;
			// Adds a state history row for the planned state, with the current user as responsible
			// and no reason code.
			pOtEstados = new CenmanEmOtEstados();
			pOtEstados.newId(conn);		
			pOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pOtEstados.setCodResponsable(strUserId);
			pOtEstados.setFecEstadoTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
			pOtEstados.setIdOt(pOt.getIdOt());
			pOtEstados.setCreateDate(datToday);
			pOtEstados.setUpdateDateExtended(datToday);
			pOtEstados.setUpdateProgram(_CLASS_NAME);
			pOtEstados.setUpdateUser(strUserId);
			pOtEstados.setCodEstado(CenManShared.getManOtEstadoPlanif());
			pOtEstados.setNullCodMotivo();
			pOtEstados.insert(conn);
			// The logbook entry is written after the state row and before the order itself is
			// saved.
			CenManEmWorkOrderHelper.insertLogBook(pOt, object.getRequest(), object.getConnection());
			booAdd = true;
		}

  		// Audit stamp: today's date, this class as program, the request user as updater.
  		pOt.setUpdateDateExtended(datToday);
  		pOt.setUpdateProgram(_CLASS_NAME);
  		pOt.setUpdateUser(strUserId);
  		pOt.update(conn);
  		// Contract data is deleted only after the order update succeeds.
  		if (booElimDatosContr)
  			CenManEmWorkOrderHelper.deleteDataContractOt (pOt.getIdOt(), object);
  	} else {
  		launchException(_ERROR_DATA_INPUT);
  	}
  	// Orders that were only edited return null, so the caller leaves them out of the
  	// notifications.
  	if (!booAdd)
  		pOt = null;
  	return pOt;
  }
  
  /**
   * Inserts a new resource line under a generated id with the request values as given. The caller
   * ensures person count and hours are non-null; category, hour type and hourly rate are passed
   * through unchecked.
   */
  private static void insertOtPrRrhhPropio(ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh, ExecuteObject object) throws
	CenBusinessRuleException, InvalidRequest, SQLException
  {
  	CenmanEmOtPrRrhhPropio pOtRrhh = null;
  	Date datToday = new java.sql.Date((new java.util.Date()).getTime());
	Connection conn = object.getConnection();
  	
  	String strUserId = String.valueOf(object.getRequest().getUser().getId());
  	pOtRrhh = new CenmanEmOtPrRrhhPropio();
  	pOtRrhh.newId(conn);
  	pOtRrhh.setIdOt(steRrhh.getIdOt());
  	pOtRrhh.setCodCategoria(steRrhh.getCategoria());
  	pOtRrhh.setTipoHora(steRrhh.getTipoHora());
  	pOtRrhh.setNumPersonas(steRrhh.getNumPersonas());
  	pOtRrhh.setNumHoras(steRrhh.getNumHoras());
  	pOtRrhh.setImpHora(steRrhh.getImpHora());
  	pOtRrhh.setCreateDateExtended(datToday);
  	pOtRrhh.setUpdateDateExtended(datToday);
  	pOtRrhh.setUpdateProgram(_CLASS_NAME);
  	pOtRrhh.setUpdateUser(strUserId);
  	
  	pOtRrhh.insert(conn);
  }
  
  private static void updateOtPrRrhhPropio(ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh steRrhh, ExecuteObject object) 
		throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
	CenmanEmOtPrRrhhPropio pOtRrhh = null;
	Date datToday = new java.sql.Date((new java.util.Date()).getTime());
	Connection conn = object.getConnection();
		  
	// The caller sends only lines with an id here, so in practice the lock value decides between
	// updating and throwing.
	if ((steRrhh.getIdRecurso() != null) && (steRrhh.getOptimistLock()!=null)) {
		String strUserId = String.valueOf(object.getRequest().getUser().getId());
		pOtRrhh = CenmanEmOtPrRrhhPropio.read(conn, steRrhh.getIdRecurso());
		pOtRrhh.setOptimistLock(steRrhh.getOptimistLock());

		// Text fields are cleared on null or empty, while the numeric fields below are cleared
		// only on null.
		if ((steRrhh.getCategoria() != null) && !(steRrhh.getCategoria().equals("")))
			pOtRrhh.setCodCategoria(steRrhh.getCategoria());
		else pOtRrhh.setNullCodCategoria();
		if ((steRrhh.getTipoHora() != null) && !(steRrhh.getTipoHora().equals("")))
			pOtRrhh.setTipoHora(steRrhh.getTipoHora());
		else pOtRrhh.setNullTipoHora();
		if (steRrhh.getNumPersonas() == null)
			pOtRrhh.setNullNumPersonas();
		else
			pOtRrhh.setNumPersonas(steRrhh.getNumPersonas());
		if (steRrhh.getNumHoras() == null)
			pOtRrhh.setNullNumHoras();
		else
			pOtRrhh.setNumHoras(steRrhh.getNumHoras());
		if (steRrhh.getImpHora() == null)
			pOtRrhh.setNullImpHora();
		else
			pOtRrhh.setImpHora(steRrhh.getImpHora());
		pOtRrhh.setUpdateDateExtended(datToday);
		pOtRrhh.setUpdateProgram(_CLASS_NAME);
		pOtRrhh.setUpdateUser(strUserId);
		
		pOtRrhh.update(conn);
	} else {
		launchException(_ERROR_DATA_INPUT);
	}
  }
  
  /**
   * Returns whatever executeBusiness stored, cast to Result.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    return (Result)object.getBusinessObject();
  }

  /**
   * Always throws. The bundle locale comes from the language and country of
   * CenManEmInterfacesDataHelper, not from the request. The key is both the message lookup and the
   * error key, and a key missing from the bundle raises MissingResourceException instead.
   */
  private static void launchException(String strKey) throws CenBusinessRuleException
  {
    ResourceBundle bundle = null;
    // Obtain the Bundle
	bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	// Format the message
    String strMESSAGE = String_helper.format(bundle.getString(strKey), new Object[]{new Integer(_INPUT)});
    CenBusinessRuleException exc = new CenBusinessRuleException(_ERROR_NEGOCIO, strKey, strMESSAGE);
    throw exc;
  }
}
