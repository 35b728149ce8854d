/*
 * Changes the state code of one or more maintenance templates in a single transaction and returns
 * each template's id with its new optimistic lock. executeBusinessImpl first runs a verification
 * query for the active and the inactive state and stops if any count is zero. It then switches off
 * autocommit and updates each request node through processRegister, which checks that the template
 * exists, runs verifyNumTarea, runs checkStatus when activating, and writes the change with
 * updatePm. When the calendar-shift flag is on, updateAccionMnto recomputes the next generation
 * date for the first node from its planning calendar. executeBusiness turns every checked failure
 * into a CenBusinessRuleException with a bundle message, and getResult hands back the result
 * stored on the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoStateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has no instance fields, so every method works only on the ExecuteObject, request and connection
 * passed to it and keeps no data between calls.
 */
public class CenmanEmPlantillaStateUpdateService extends CenManStandardService {
  private static final String _CLASS_NAME = "CenmanEmPlantillaStateUpdateService";
  /**
   * Keys looked up in the message bundle; each key is also passed as the error key when an
   * exception is converted.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _INVALID_XML_SECTION = "ErrorNoSection";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Passed as the argument when a bundle message pattern is formatted for request and
	 * query-system errors.
	 */
	private static final int _INPUT = 0;
  /**
   * Every CenBusinessRuleException raised by this class carries this code, whichever check failed.
   */
  private final static int _ERROR_BUSSINES_CODE = -100;
  private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
  private final static String _GCGC_ERROR = "ErrorCallingQuerySystem";
  private final static String _STATE_ERROR = "PMErrorStateActivation";
  private final static String _STATE_ERROR_GROUPING = "PMErrorStateActivationGrouping";
  /**
   * Written into the update-program audit column of every template and generation-period row this
   * class changes.
   */
  private final static String _UPDATE_PROGRAM = "CenmanEmPlantillaStateUpdateService";
	/**
	 * Returns the String representation of the object.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	/**
	 * executeBusiness
	 * @param object ExecuteObject.
	 * @throws CenBusinessRuleException.
	 */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
      // Each checked exception from the worker method maps to one bundle key, and a
      // CenBusinessRuleException thrown inside passes through unchanged. Only the missing-field
      // path rolls back the ExecuteObject, through treatXmlFormatException; the others convert
      // without a rollback here.
      try { 
        executeBusinessImpl(object);
      } catch (MissingMandatoryFieldException e) {
        e.printStackTrace();
        treatXmlFormatException(e,object);
      } catch (InvalidRequest e) {
        e.printStackTrace();
        // Unlike the InvalidResult branch below, this message is formatted with _INPUT (0) as the
        // pattern argument rather than used as read from the bundle.
        String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE,
            _INVALID_XML_FORMAT,
            strMessage);
      } catch (InvalidResult e) {
        e.printStackTrace();
        String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE,
            _INVALID_XML_FORMAT,
            strMessage);
      } catch (InvalidValueFormatException ex) {
		    ex.printStackTrace();
        String strMessage = object.getBundleValue(_INVALID_XML_SECTION);
		    throw Exception_helper.convertToCenBusinessRuleException(ex,
              _ERROR_BUSSINES_CODE,
              _INVALID_XML_SECTION,
              strMessage);
      } catch (GcqsQuerySystemException e) {
        // The query-system message comes from a bundle whose locale is taken from
        // CenManEmInterfacesDataHelper, not from this request's language.
        treatGcGcException(e);
      } catch (GcgcCorruptedRegisterException ex) {
        ex.printStackTrace();
        String strMessage = object.getBundleValue(_CORRUPTED_REGISTER);
        throw Exception_helper.convertToCenBusinessRuleException(ex,
              _ERROR_BUSSINES_CODE,
              _CORRUPTED_REGISTER,
              strMessage);
      }
    }    
      /** 
	   * executeBusinessImpl
	   * @param object ExecuteObject.
	   * @throws CenBusinessRuleException.
	   * @throws InvalidRequest.
	   * @throws InvalidResult.
     * @throws GcgcCorruptedRegisterException.
     * @throws MissingMandatoryFieldException.
     * @throws InvalidValueFormatException.
     * @throws GcqsQuerySystemException.
	   */
  public void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, 
                                                               InvalidRequest, 
                                                               InvalidResult, 
                                                               GcgcCorruptedRegisterException,
                                                               MissingMandatoryFieldException,
                                                               InvalidValueFormatException,
                                                               GcqsQuerySystemException {
	    Request request = object.getRequest();
      ICenmanEmAccionMantenimientoStateUpdateRequest updateRequest = null;
      ICenmanEmAccionMantenimientoStateResult result = 
        new CenmanEmAccionMantenimientoStateResultDOMImpl();
     CenmanEmPlantillas pCenmanEmPlantillas = null;
	    // The cast assumes the framework delivers the state-update request type; any other Request
	    // class fails here with a ClassCastException.
	    updateRequest = (ICenmanEmAccionMantenimientoStateUpdateRequest)request;
      // se validan los campos obligatorios del request
	    updateRequest.validateMandatoryFields();
      // se comprueban los contadores de la consulta de verificación para cada estado
      verifyViews(updateRequest, object, object.getConnection(), 
                  CenManShared.getEmActiveStateMaintenanceAction());
      verifyViews(updateRequest, object, object.getConnection(),
                  CenManShared.getEmInactiveStateMaintenanceAction());
      try {
        // With autocommit off, every node update and the calendar update below commit together or
        // roll back together. Only SQLException reaches the rollback below; business-rule
        // exceptions leave this method without it and executeBusiness passes them on.
        object.getConnection().setAutoCommit(false);
        result = processAllRegisters(object, updateRequest);        
        // Only node 0 is used here, so in a request for templates 10 and 11 only template 10 has
        // its next generation date recomputed. The result is built before this second write, so
        // the lock values it carries come from updatePm.
        if (CenManShared.getManActivateCalendarShift()) {
            long idPlantilla = updateRequest.getCenmanEmAccionMantenimiento().getNodo(0)
                          .getIdAccionMto();
            String codEstado = updateRequest.getCenmanEmAccionMantenimiento().getNodo(0)
                          .getCodEstado();
            // updateAccionMnto changes the template in memory and writes only the
            // generation-period row, so the template write happens on the next line.
            pCenmanEmPlantillas = updateAccionMnto(codEstado, idPlantilla, object.getConnection());
            pCenmanEmPlantillas.update(object.getConnection());            
        } 
        // Stored before the commit; getResult reads this same object back afterwards.
        object.setBusinessObject(result);
        object.getConnection().commit();
      } catch (SQLException sqle) {
        try{
          object.getConnection().rollback();
        }catch (SQLException ex){
          ex.printStackTrace();
        }     
        // The bundle pattern is filled with the operation name and the table name.
        String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
          "Commit", "CenmanEmAccionMantenimiento");
        throw Exception_helper.convertToCenBusinessRuleException(sqle,
          _ERROR_BUSSINES_CODE,
          _CANT_MAKE_ACTION_IN_TABLE,
          strMessage);
      }
	}
    /**
     * processAllRegisters
     * @param object.
     * @param updateRequest.
     * @throws InvalidResult.
     * @throws InvalidRequest.
     * @throws GcgcCorruptedRegisterException.
     * @throws SQLException.
     * @throws CenBusinessRuleException.
     * @return ICenmanEmAccionMantenimientoStateResult.
     */
    private ICenmanEmAccionMantenimientoStateResult processAllRegisters(ExecuteObject object, 
                                                                  ICenmanEmAccionMantenimientoStateUpdateRequest updateRequest) 
                                                                  throws InvalidResult, 
                                                                        InvalidRequest, 
                                                                        GcgcCorruptedRegisterException, 
                                                                        SQLException, 
                                                                        CenBusinessRuleException {    
	    ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo resNodo = null;
      ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento.Nodo nodo = null;
      ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento =
      new ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento();
	    ICenmanEmAccionMantenimientoStateResult result =
      new CenmanEmAccionMantenimientoStateResultDOMImpl();
      ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento 
      cenmanEmAccionMantenimiento = updateRequest.getCenmanEmAccionMantenimiento();
      // Nodes are handled in request order, and the first node that throws stops the loop, so
      // later nodes are not processed.
      long loNumNodes = cenmanEmAccionMantenimiento.getNodoCount();
      for (int i = 0; i < loNumNodes; i++) {
        nodo = cenmanEmAccionMantenimiento.getNodo(i);
        resNodo = processRegister(nodo, object);

        rCenmanEmAccionMantenimiento.addNodo(resNodo);
        // Sets the same result element on every pass. With zero nodes this never runs, and the
        // returned result has no element set.
        result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
      }
      return result;
    }
	/**
	 * getResult
	 * @param object ExecuteObject.
	 */
  protected Result getResult(ExecuteObject object) {
    // Returns whatever executeBusinessImpl stored; if that method failed before setBusinessObject,
    // this is null or an earlier value.
    ICenmanEmAccionMantenimientoStateResult result = (ICenmanEmAccionMantenimientoStateResult) object.getBusinessObject();   
    return result;
  }
    /**
     * processRegister
     * @param nodo
     * @param object
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException.
     * @throws InvalidResult.
     * @throws GcgcCorruptedRegisterException.
     * @return ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo.
     */
    private ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo
  processRegister(ICenmanEmAccionMantenimientoStateUpdateRequest.CenmanEmAccionMantenimiento.Nodo nodo, ExecuteObject object) throws CenBusinessRuleException,
  InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException {
    Long loIdPlantilla = null;
    String strCodEstado = null;
    Long loOptimistLock = null;
    Request request = object.getRequest();	
	loIdPlantilla = nodo.getIdAccionMto();
	strCodEstado = nodo.getCodEstado();
	loOptimistLock = nodo.getOptimistLock();
      // The template is read first only to check it exists and to feed the checks; updatePm reads
      // it again before writing.
      CenmanEmPlantillas pCenmanEmPlantillas = CenmanEmPlantillas.read(object.getConnection(), 
                                                                       loIdPlantilla);
      // A missing template stops the whole request with CantFindEntity, using the same bundle text
      // for both message arguments.
      if (null == pCenmanEmPlantillas) {
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                             object.getBundleValue("CantFindEntity"),
                                             object.getBundleValue("CantFindEntity"));
      }
      // Runs for every target state; the method itself only acts when the target state is the
      // inactive one.
      verifyNumTarea(strCodEstado, loIdPlantilla,
                     pCenmanEmPlantillas, object.getConnection(), object);
     // Controles previos
      if (strCodEstado.equals(CenManShared.getEmActiveStateMaintenanceAction())) {
         checkStatus(pCenmanEmPlantillas, object);
     }
    // The lock sent by the client is written with the change, and the value returned is the lock
    // read from the entity after its update.
    loOptimistLock = updatePm(loIdPlantilla, strCodEstado, loOptimistLock, object.getConnection(), 
              request.getUser().getId());
	ICenmanEmAccionMantenimientoStateResult.
	CenmanEmAccionMantenimiento.Nodo
	resNodo = new  ICenmanEmAccionMantenimientoStateResult.CenmanEmAccionMantenimiento.Nodo();
    // The response node carries the template id and that lock so the client can send the current
    // lock on its next request.
    resNodo.setIdActionmaintenance(loIdPlantilla);
    resNodo.setOptimistLock(loOptimistLock);

	return resNodo;
  }
    /**
     * verifyNumTarea
     * @param strCodEstado.
     * @param loIdPlantilla
     * @param pCenmanEmPlantillas.
     * @param conn.
     * @throws CenBusinessRuleException.
     */
  private static void verifyNumTarea(String strCodEstado, 
                    Long loIdPlantilla, CenmanEmPlantillas pCenmanEmPlantillas,
                     Connection conn, ExecuteObject object)
         throws CenBusinessRuleException {
        // The check applies only to a template whose task number is 0 and that is being set to the
        // inactive state.
        long loNumTarea = pCenmanEmPlantillas.getNumTarea();
		try {
          if (loNumTarea == 0 && strCodEstado.equals(CenManShared.getEmInactiveStateMaintenanceAction())) {
            // Counts the other templates (different id) with the same action code, the active
            // state and the same company sequential id. For example, template 7 with task number 0
            // and another active template 9 with the same code and company gives a count of 1,
            // which blocks the change.
            long loAs = CenmanEmPlantillas.countByCriteria(conn, "(id_plantilla <> " +
                                loIdPlantilla + ") and (cod_accion_mto='" + 
                                pCenmanEmPlantillas.getCodAccionMto() + "') and (cod_estado='" + 
                                CenManShared.getEmActiveStateMaintenanceAction() + "')"+ " and " +
                                "(id_secuencial_empresa="+ pCenmanEmPlantillas.getIdSecuencialEmpresa() + ")" 
                                );
            if (loAs != 0) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                object.getBundleValue("ErrorAssociatedMaintAction"),
                                object.getBundleValue("ErrorAssociatedMaintAction"));
            }
          }
      		} catch (SQLException sqle) {
        			// Read failures of the count query become a CenBusinessRuleException,
        			// formatted with "Read" and the table name.
        			String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
          			"Read", "CenmanEmAccionMantenimiento");
			      throw Exception_helper.convertToCenBusinessRuleException(sqle,
          			_ERROR_BUSSINES_CODE,
          			_CANT_MAKE_ACTION_IN_TABLE,
          			strMessage);
            }
            
        }
        /**
         * checkStatus
         */
    private static void checkStatus(CenmanEmPlantillas pCenmanEmPlantillas, 
                             ExecuteObject object) 
                             throws CenBusinessRuleException {
        long lIdSecInventario;
        long lIdSecElementos;
        long lIdAgrupacion;
        CenbdeElementos pCenbdeElementos = null;
        CenbdeInventario pCenbdeInventario = null;
        CenmanInvAgrupInventario pElements = null;
        CenmanInvAgrupacion pAgrupacion = null;
		try {
            // Three cases are handled. With no grouping, the template points at one element row
            // when getFlgFisicoFunc is true, or at one inventory row when it is false. With a
            // grouping, every member of that grouping is checked instead.
            if(pCenmanEmPlantillas.isNullIdAgrupacion()) {
                if (pCenmanEmPlantillas.getFlgFisicoFunc()) {
                    lIdSecElementos = pCenmanEmPlantillas.getIdSecuencialElementos();
                    pCenbdeElementos = CenbdeElementos.read(object.getConnection(), 
                                                            lIdSecElementos);
                    // A missing element or inventory row passes silently. A row marked deleted, or
                    // one whose active flag is false, blocks the activation.
                    if (pCenbdeElementos != null) {
                        if ((pCenbdeElementos.getCodEstadoBorrado()) || 
                            !(pCenbdeElementos.getCodEstadoActivo())) 
                            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                            object.getBundleValue(_STATE_ERROR),
                                            object.getBundleValue(_STATE_ERROR));
                    }
                } else {
                    lIdSecInventario = pCenmanEmPlantillas.getIdSecuencialInventario();  
                    pCenbdeInventario = CenbdeInventario.read(object.getConnection(), 
                                                              lIdSecInventario);
                    if (pCenbdeInventario != null) {
                        if ((pCenbdeInventario.getCodEstadoBorrado()) || 
                            !(pCenbdeInventario.getCodEstadoActivo())) 
                            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                            object.getBundleValue(_STATE_ERROR),
                                            object.getBundleValue(_STATE_ERROR));
                    }
                }
            } else {
                lIdAgrupacion = pCenmanEmPlantillas.getIdAgrupacion(); 
                pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(), lIdAgrupacion);
                // If the grouping row itself is not found, none of its members are checked and
                // activation goes ahead.
                if (pAgrupacion != null) {
                    // Members are found by grouping id. A grouping whose type equals the
                    // functional grouping type is checked through element rows, and any other type
                    // through inventory rows.
                    List lelements = CenmanInvAgrupInventario.search(object.getConnection(), 
                                                                          "ID_AGRUPACION="+lIdAgrupacion, null);
                    long lsize = lelements.size();
                    boolean booFuncional =  pAgrupacion.getTipoAgrupacion().
                       equals(CenManShared.getEmFuncTipAgrup());
                    for (int i = 0; i < lsize ; i++) {
                        pElements = (CenmanInvAgrupInventario) lelements.get(i);
                            if (pElements != null) {
                                 if (booFuncional) {
                                    lIdSecElementos = pElements.getIdSecuencialElementos();
                                    pCenbdeElementos = CenbdeElementos.read(object.getConnection(), 
                                                            lIdSecElementos);
                                    if (pCenbdeElementos != null) {
                                        if ((pCenbdeElementos.getCodEstadoBorrado()) || 
                                        !(pCenbdeElementos.getCodEstadoActivo())) 
                                            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                            object.getBundleValue(_STATE_ERROR_GROUPING),
                                            object.getBundleValue(_STATE_ERROR_GROUPING));
                                    }
                                } else {
                                    lIdSecInventario = pElements.getIdSecuencialInventario();  
                                    pCenbdeInventario = CenbdeInventario.read(object.getConnection(), 
                                                              lIdSecInventario);
                                    if (pCenbdeInventario != null) {
                                        if ((pCenbdeInventario.getCodEstadoBorrado()) || 
                                        !(pCenbdeInventario.getCodEstadoActivo())) 
                                            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                            object.getBundleValue(_STATE_ERROR),
                                            object.getBundleValue(_STATE_ERROR));
                                    }
                                }
                            }
                    }
                }
            }            
        } catch (SQLException sqle) {
          // Any SQL failure during these reads becomes a CenBusinessRuleException, formatted with
          // "Read" and the table name.
          String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
                "Read", "CenmanEmAccionMantenimiento");
          throw Exception_helper.convertToCenBusinessRuleException(sqle,
                _ERROR_BUSSINES_CODE,
                _CANT_MAKE_ACTION_IN_TABLE,
                strMessage);
        }
    }
      /** 
    * updatePm
    * @param loIdPlantilla.
    * @param strCodEstado.
    * @param loOptimistLock.
    * @param conn.
    * @param lonUserId.
    * @throws SQLException.
    * @throws GcgcCorruptedRegisterException.
    * @return Long.
    */
    private static Long updatePm(Long loIdPlantilla, 
                                 String strCodEstado, 
                                 Long loOptimistLock,
                                 Connection conn,
                                 long lonUserId) throws SQLException, GcgcCorruptedRegisterException {
      // Reads the template again on the same connection and overwrites its state and lock with the
      // request's values.
      CenmanEmPlantillas pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
      // Audit fields are set to the current time, the requesting user's id as text, and this
      // class's program name.
      pCenmanEmPlantillas.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanEmPlantillas.setUpdateUser(""+lonUserId);
      pCenmanEmPlantillas.setUpdateProgram(_UPDATE_PROGRAM);
      // A null state code clears the column rather than storing a value.
      if (null == strCodEstado) {
          pCenmanEmPlantillas.setNullCodEstado();
      } else {
          pCenmanEmPlantillas.setCodEstado(strCodEstado);
      }
      
      // A null lock from the client likewise clears the lock column before the update.
      if (null == loOptimistLock) {
          pCenmanEmPlantillas.setNullOptimistLock();
      } else {
          pCenmanEmPlantillas.setOptimistLock(loOptimistLock.longValue());
      }
       pCenmanEmPlantillas.update(conn);	
     // Returns the lock as it stands after update(conn), so any change the update makes to it is
     // what the caller hands back.
     return new Long(pCenmanEmPlantillas.getOptimistLock());
    }
    /**
     * verifyViews
     * @param request.
     * @param object.
     * @param conn.
     * @param strCodEstado.
     * @throws CenBusinessRuleException.
     * @throws InvalidRequest.
     * @throws GcqsQuerySystemException.
     */
	  private void verifyViews(ICenmanEmAccionMantenimientoStateUpdateRequest request,
								ExecuteObject object, Connection conn,
								String strCodEstado)
				 throws CenBusinessRuleException, InvalidRequest,
						GcqsQuerySystemException {
		  GcqsQuerySystem querySystem = null;
	      List vecResults = null;
		  ResultSet rs = null;
		  try {
			// Runs the verification query with the state code as its single argument; the caller
			// must close its statements, which the finally block does.
			querySystem = getQueryResults(request, strCodEstado , conn);

			vecResults = querySystem.getResults();
			// Each result holds its ResultSet at position 1. Only the first row is read, and the
			// counter is taken from the column named by getManVerifyCountMaintenanceAction.
			for (int i = 0; i < vecResults.size(); i++) {
				Vector vecAux = (Vector) vecResults.get(i);
				rs = (ResultSet) vecAux.elementAt(1);
				rs.next();
				long loContador = 1;
                loContador =
                     rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
                // A counter of 0 means the verification found nothing for this state, and the
                // request is rejected with ErrorRefreshData.
                if (loContador == 0) {
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
												object.getBundleValue("ErrorRefreshData"),
												object.getBundleValue("ErrorRefreshData"));
			    }
			}

	    } catch (SQLException sqle) {
		  String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
								   "Read", "Result");
		  throw Exception_helper.convertToCenBusinessRuleException(sqle,
														_ERROR_BUSSINES_CODE,
														_CANT_MAKE_ACTION_IN_TABLE,
														strMessage);
	    } finally {
		     // rs refers to the last result set read in the loop. It is closed first, and then the
		     // query system's statements are closed; close failures are only printed.
		     try {
			    if (rs != null) {
			        rs.close();
			    }
		     } catch (SQLException e) {
			    e.printStackTrace();
		     }

	    try {
				if (querySystem != null) {
				    querySystem.closeStatements();
				}
		  } catch (SQLException e) {
			  e.printStackTrace();
		  }
      }
   }
  /**
   * getQueryResults
   * @param request
   * @param strCodEstado.
   * @param conn
   * @throws InvalidRequest
   * @throws GcqsQuerySystemException
   * @return GcqsQuerySystem.
   */
  private static GcqsQuerySystem getQueryResults(Request request, String strCodEstado, 
                                                 Connection conn) 
      throws InvalidRequest, GcqsQuerySystemException { 

    // The named query and the user, profile, language and country of the request are passed to
    // GcqsQuerySystem together.
    String strMethodName = "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery";
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();

    // Arguments are a vector of per-query vectors. Here there is one inner vector holding only the
    // state code.
    Vector vecArgumentsForQuery1 = new Vector(1);
    vecArgumentsForQuery1.addElement(strCodEstado);
    Vector vecArgumentsValues = new Vector();
    vecArgumentsValues.addElement(vecArgumentsForQuery1);
    GcqsQuerySystem querySystem = new GcqsQuerySystem(strMethodName,
                                                    vecArgumentsValues,
                                                    loUserId, strUserName,
                                                    loProfileId, strLanguage,
                                                    strCountry);
    // The connection must be set before execute so the query runs on the caller's connection.
    querySystem.setConnection(conn);
    querySystem.execute();
    return querySystem;
  }
  /**
   * treatXmlFormatException.
   * @param e
   * @param object
   * @throws CenBusinessRuleException 
   */
  private static void treatXmlFormatException(Exception e, ExecuteObject object)
      throws CenBusinessRuleException {
    // The message is fetched before the ExecuteObject is rolled back, and then the converted
    // exception is thrown.
    String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
    object.rollback();
    throw Exception_helper.convertToCenBusinessRuleException(e,
              _ERROR_BUSSINES_CODE,
              _INVALID_XML_FORMAT,
              strMessage);
  }
  /**
   * treatGcGcException
   * @param e.
   * @throws CenBusinessRuleException
   */
  private static void treatGcGcException(Exception e)
      throws CenBusinessRuleException {
      // The locale comes from the CenManEmInterfacesDataHelper singleton's language and country
      // codes rather than from an ExecuteObject, which this method does not receive.
      ResourceBundle bundle = null;
      bundle =
          ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
          new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                     CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
      // The bundle pattern is formatted with _INPUT (0) as its argument.
      String strMessage =
          String_helper.format(bundle.getString(_GCGC_ERROR),
                               new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               _GCGC_ERROR,
                                                               strMessage);
  }
     /**
      * updateAccionMnto
	  * @param codEstado
	  * @param idPlantilla
      * @param conn.
      * @throws SQLException.
      * @throws GcgcCorruptedRegisterException.
	  * @return CenmanEmPlantillas.
	 */
	public static CenmanEmPlantillas updateAccionMnto(String codEstado, long idPlantilla, Connection conn) 
	throws SQLException, GcgcCorruptedRegisterException {
	CenmanEmPlantillas pCenmanEmPlantillas = null;
	CenmanEmPlantGenPeriod pAmGenPeriod = null;
	// The state is compared with this literal, not with CenManShared's active state code; any
	// other code takes the clearing branch.
	String activ = "A";
	Vector res = null;
	// se crea el where
    StringBuffer sWhere = new StringBuffer("ID_PLANTILLA");
    sWhere.append(" = ").append(idPlantilla);
	String sWhereF = sWhere.toString();
    // se obtiene la plantilla con el identificador indicado
    res = CenmanEmPlantillas.search(conn, sWhereF, null);
    if (!res.isEmpty()) {
		pCenmanEmPlantillas = (CenmanEmPlantillas)res.firstElement();
		// se pasan los valores a BBDD
		if (codEstado.compareTo(activ) != 0 ) {
			pCenmanEmPlantillas.setNullFecProximaGen();
			pAmGenPeriod = CenmanEmPlantGenPeriod.read(conn, 
					pCenmanEmPlantillas.getIdPlantilla());
			if (pAmGenPeriod != null) {
				pAmGenPeriod.setNullFecProxGen();
				// Método que establece el valor de UPDATE_DATE
				pAmGenPeriod.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmGenPeriod.setUpdateProgram(_UPDATE_PROGRAM);
				// se actualiza la entidad de acción de mantenimiento
				pAmGenPeriod.update(conn);
			}
		} else {
		// The placeholder object is replaced by each calendar entry read in the scan below.
		CenbdtPlanifCalendar pCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
		java.sql.Date calendarDate = null;
		Vector resp = null;
		// Calendar entries whose entity code equals the template id are read in ascending day
		// order, so the first match in the scan is the earliest qualifying day.
		StringBuffer sWhere2 = new StringBuffer("COD_ENTIDAD");
        sWhere2.append(" = ").append(idPlantilla);
    	String sWhere2F = sWhere2.toString();
    	// se añade un criterio de ordenación
    	String orderBy = "DIA ASC";
		resp = CenbdtPlanifCalendar.search(conn, sWhere2F, orderBy);
		if (!resp.isEmpty()) {
			boolean found = false;
			// The reference includes the current time of day, so an entry for the current day at
			// midnight is not after it. Of entries for yesterday, today and a later day, only the
			// later day is picked.
			java.sql.Date todayDate = new java.sql.Date(new java.util.Date().getTime());
			int i = 0;
			// Stops at the first entry strictly after now; if the scan runs off the end, found
			// stays false.
			while (!found && i < resp.size()) {
				pCenbdtPlanifCalendar = (CenbdtPlanifCalendar)resp.get(i);
				calendarDate = pCenbdtPlanifCalendar.getDia();
				if (calendarDate.after(todayDate)) {
						found = true;
					} else {
						i++;
					}
			}
			// Without this, calendarDate would still hold the last entry's day, which is not in
			// the future.
			if (!found) {
				calendarDate = null;
			}
		}
		// This also covers an empty calendar, where calendarDate was never assigned, and clears
		// both dates just as the non-active branch does.
		if (calendarDate == null) { // si no hay ninguna fecha posterior a la de hoy
									// guardar null
			pCenmanEmPlantillas.setNullFecProximaGen();
			pAmGenPeriod = CenmanEmPlantGenPeriod.read(conn, 
					pCenmanEmPlantillas.getIdPlantilla());
			if (pAmGenPeriod != null) {
				pAmGenPeriod.setNullFecProxGen();
				// Método que establece el valor de UPDATE_DATE
				pAmGenPeriod.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pAmGenPeriod.setUpdateProgram(_UPDATE_PROGRAM);
				// se actualiza la entidad de acción de mantenimiento
				pAmGenPeriod.update(conn);
			}			
		} else {

			// The found day becomes the next generation date on both the template and the period
			// row, and only the period row is written here.
			pCenmanEmPlantillas.setFecProximaGen(calendarDate);
			pAmGenPeriod = CenmanEmPlantGenPeriod.read(conn, 
					pCenmanEmPlantillas.getIdPlantilla());
			if (pAmGenPeriod != null) {
				pAmGenPeriod.setFecProxGen(calendarDate);
				// Método que establece el valor de UPDATE_DATE
				pAmGenPeriod.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				// Método que establece el valor de UPDATE_PROGRAM
				pAmGenPeriod.setUpdateProgram(_UPDATE_PROGRAM);
				// se actualiza la entidad de acción de mantenimiento
				pAmGenPeriod.update(conn);
			}
		}
		}
    	}
     // se devuelve la entidad modificada
	return pCenmanEmPlantillas;
}
}
