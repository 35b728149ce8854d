/*
 * Serves two request methods that maintain measure groups: one deletes a group found by its code
 * together with its element rows, the other creates or updates a group and rebuilds its list of
 * measure elements. execute borrows a pooled connection with auto-commit off and picks a private
 * handler by method name. Each handler validates its request, does its writes and commits before
 * returning. Any failure is logged and rethrown as a CenBusinessRuleException, with a message from
 * a bundle chosen by the request's language and country. The finally block rolls back and returns
 * the connection to the pool on every path.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiDeleteGroupMeasureRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiNewModifyGroupRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiNewModifyGroupResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDeleteGroupMeasureRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiNewModifyGroupRequest;
import com.cydenex.ocen.bdi.persistence.CenbdmGruposMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmGruposMedidasElem;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Every field is a static constant and each call gets its own connection, so no data is carried
 * from one call to the next.
 */
public class CenBdmGroupMeasures implements Service {

  /**
   * Pool profile used both to borrow and to free the connection; the two calls must use the same
   * profile.
   */
  private static final String dbProfile = "db";
  private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
  private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
  /**
   * This key and CEN_ERR_INVALID_REQUEST_XML_FORMAT have the same value, so invalid-request and
   * invalid-result failures show the same message.
   */
  private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /**
   * Numeric code given to each exception converted in execute; rules raised directly by the
   * handlers and by the unknown-method branch use 100 instead.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Bundle keys for a group code already in use (on create or rename) and for a delete whose code
   * matches no group; both messages take the code as their only argument.
   */
  private static final String _ERROR_DUPLICATE_CODE = "CantCreateGroupCode";
  private static final String _ERROR_NO_CODE = "GropuCodeNotExist";




  /**
   * Executes a custom method.
   *
   * @param request <code>Request</code> object, assumed not <code>null</code>.
   * @return <code>Result</code> object, never <code>null</code>.
   * @throws BusinessRuleException if a business evaluation has raised an error.
   */
   
   @SuppressWarnings({"unused"})
   public Result execute(Request request) throws BusinessRuleException {
    // Stays null until a handler returns; every branch that leaves it null ends in an exception,
    // so setMethod and the final return always see a result.
    Result rs = null;
		Language language = null;
	  Country country = null;
		Method method = null;
		String methodName = null;
    Pool dbPool = null;
    Connection conn = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;

		try {

			logInstance = Log.getInstance();
			dbPool = Pool.getInstance();
			// The connection is borrowed under this class's name and freed under the same name in
			// the finally block.
			conn = dbPool.getConnection(dbProfile, this.getClass().getName());
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();

			// The locale comes from the request, so error texts follow the caller's language and
			// country; the catch blocks below draw their messages from this bundle.
			errorBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(
					language.getLanguageCode(), country.getCountryCode()));
			// With auto-commit off, a handler's deletes and inserts take effect together at its
			// own commit, and the rollback in finally undoes anything left uncommitted.
			conn.setAutoCommit(false);

			logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName
					+ "]");

			// Method names are matched exactly and with case; any other name falls to the
			// unknown-method rule, with the name and this service's name as message arguments.
			if (methodName.compareTo("CenBdmDeleteGroupMeasures") == 0) {
        rs = this.deleteGroupMeasures(conn, request, errorBundle);
			}
			else if (methodName.compareTo("CenBdmNewModifyGroupMeasures") == 0) {
        rs = this.modifyNewGroup(conn, request, errorBundle);
			} else {
				Object[] errores = new Object[] { methodName, "CenBdmGroupMeasures"};
				throw new CenBusinessRuleException(100, CEN_ERR_UNKNOWN_METHOD,	((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores));
			}


			// Copies the request's method onto the result so the response names the method that
			// produced it.
			rs.setMethod(method);
		} // end try
		catch (CenBusinessRuleException e) {
			logInstance.error("Error en la lógica de negocio: [" + e.toString()+ "]");
			// Business rule errors pass through unchanged; the later catches wrap lower-level
			// errors into the same exception type with code -100.
			throw e;
		} catch (InvalidRequest e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQ_XML_FORMAT,	((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (InvalidResult e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (SQLException e) {
			Object[] msg = new Object[] {e.toString()};
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB,	((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, msg));
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,	_ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (GcgcCorruptedRegisterException e) {
			// Unlike the other branches, this message is read through the plain ResourceBundle
			// lookup, with no arguments.
			String key = CenBdmGroupMeasures._CORRUPTED_REGISTER;
			String message = errorBundle.getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		} // end catch
		finally
		{
			// After a successful commit the rollback has nothing left to undo, while after a
			// failure it discards partial writes; a failed rollback is only traced, so the
			// connection is still freed.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sex) {
					logInstance.trace("error making rollback");
				}
				dbPool.freeConnection(dbProfile, this.getClass().getName(), conn);
				conn = null;
			}
    }

		logInstance.detail("FIN FUNCION");
    return rs;
  }

  /**
   * Handles CenBdmDeleteGroupMeasures. The request must be the delete DOM type, and its mandatory
   * fields are checked before anything is read. It then deletes the group and its elements through
   * deleteGroup and commits; the returned result carries no data.
   */
  private ResultDOMImpl deleteGroupMeasures(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    CenBdiDeleteGroupMeasureRequestDOMImpl rq = null;
    ICenBdiDeleteGroupMeasureRequest.DeleteGroup rqDelete = null;
    ResultDOMImpl result = null;
    Log logInstance = null;

    rq = (CenBdiDeleteGroupMeasureRequestDOMImpl)request;
    rq.validateMandatoryFields();
    result = new ResultDOMImpl();
    logInstance = isf.util.log.Log.getInstance();
    rqDelete = rq.getDeleteGroup();
		logInstance.trace("Comienzo del método Delete group");
    this.deleteGroup(conn, rqDelete.getCodGroup(), logInstance, errorBundle);
    conn.commit();
    return result;
  }


  /**
   * Handles CenBdmNewModifyGroupMeasures by data type. "A" (any case) creates a group and returns
   * its new id. "M" updates an existing group and returns the empty result. Any other type writes
   * nothing, still commits, and returns the empty result.
   */
  private ResultDOMImpl modifyNewGroup(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    CenBdiNewModifyGroupRequestDOMImpl rq = null;
    ICenBdiNewModifyGroupRequest.Data rqData = null;
    ICenBdiNewModifyGroupRequest.MeasuresList rqListMeasure = null;
    ResultDOMImpl result = null;
    Log logInstance = null;

    rq = (CenBdiNewModifyGroupRequestDOMImpl)request;
    rq.validateMandatoryFields();
    result = new ResultDOMImpl();
    logInstance = isf.util.log.Log.getInstance();
    rqData = rq.getData();
    rqListMeasure = rq.getMeasuresList();

		logInstance.trace("Comienzo del método Alta/modificación de un grupo.");
		if (rqData.getType().equalsIgnoreCase("A")) {
      result = this.newGroup(conn, rqData, rqListMeasure, request, errorBundle);
    } else if (rqData.getType().equalsIgnoreCase("M")) {
      this.modifyGroup(conn, rqData,rqListMeasure, request, errorBundle);
    }
    conn.commit();
    return result;
  }


/**
 * Finds the group by code without regard to case, so "grp1" deletes a group stored as "GRP1". With
 * no match it throws the group-not-found rule. Only the first row found is used; its element rows
 * are removed first, then the group row itself.
 */
private void deleteGroup(Connection conn, String codGroup, Log logInstance, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    List lstGroup = null;
    long idGrupo;
    List lstElemGroup = null;
    CenbdmGruposMedidasElem rowGroupObtElem;

    // For codGroup ab'c the condition reads UPPER(COD_GRUPO) = UPPER('ab''c').
    String whereGroup = "UPPER(COD_GRUPO) = UPPER('" + escapeSqlLiteral(codGroup) + "')";
    lstGroup = CenbdmGruposMedidas.search(conn, whereGroup, null);
    if (lstGroup.isEmpty()) {
			Object[] errores = new Object[] { codGroup };
			throw new CenBusinessRuleException(100, _ERROR_NO_CODE, ((CenBdiResourceBundle) errorBundle).getString(_ERROR_NO_CODE, errores));
    }
    CenbdmGruposMedidas rowGroupOb = (CenbdmGruposMedidas)lstGroup.get(0);
    idGrupo = rowGroupOb.getIdGrupo();

    logInstance.detail("Nombre del grupo borrado: " + rowGroupOb.getDesGrupo());

    // Elements are matched by the numeric group id taken from the row found, not by code.
    String whereElemGroup = "ID_GRUPO = " + idGrupo;
    lstElemGroup = CenbdmGruposMedidasElem.search(conn, whereElemGroup, null);
		for (int i = 0; i < lstElemGroup.size(); i++) {
			rowGroupObtElem = (CenbdmGruposMedidasElem) lstElemGroup.get(i);

			logInstance.detail("Cod asociadion medida borrada: "
					+ Long.toString(rowGroupObtElem.getCodMedida()));
			rowGroupObtElem.delete(conn);
		}

    rowGroupOb.delete(conn);
  }



	/**
	 * Rejects a code already used by any group, compared without case. It then inserts the group
	 * row and one element row per requested measure, all stamped with the same date and the
	 * requesting user's id. With an empty measure list only the group row is written.
	 */
	private CenBdiNewModifyGroupResultDOMImpl newGroup(Connection conn,
			ICenBdiNewModifyGroupRequest.Data rqData,
			ICenBdiNewModifyGroupRequest.MeasuresList rqListMeasure,
			Request request, ResourceBundle errorBundle) throws SQLException,
			InvalidRequest, CenBusinessRuleException, InvalidResult {

		Date datToday = new Date(new java.util.Date().getTime());
		CenbdmGruposMedidas CenbdmGroupMeasure;
		CenbdmGruposMedidasElem CenbdmGroupMeasureEle;
		List lstGroup = null;
		CenBdiNewModifyGroupResultDOMImpl result;
		String strUserId = Long.toString(request.getUser().getId());
		String codGroup = rqData.getCodGroup();
		String desGroup = rqData.getDesGroup();
		long nodo = rqData.getNodo();
		long idGrupoCreado;

		// comprobacion que no exista un codigo de grupo
		String where = "UPPER(COD_GRUPO) = UPPER('" + escapeSqlLiteral(codGroup) + "')";
		lstGroup = CenbdmGruposMedidas.search(conn, where, null);
		if (!lstGroup.isEmpty()) {
			Object[] errores = new Object[] { codGroup };
			throw new CenBusinessRuleException(100, _ERROR_DUPLICATE_CODE,
					((CenBdiResourceBundle) errorBundle).getString(
							_ERROR_DUPLICATE_CODE, errores));
		}
		CenbdmGroupMeasure = new CenbdmGruposMedidas();
		CenbdmGroupMeasure.newId(conn);

		CenbdmGroupMeasure.setCodGrupo(codGroup);
		CenbdmGroupMeasure.setDesGrupo(desGroup);
		CenbdmGroupMeasure.setNodoAplicacion(nodo);

		// mandatory_fields
		CenbdmGroupMeasure.setFecHorAct(datToday);
		CenbdmGroupMeasure.setFecHorActExtended(datToday);
		CenbdmGroupMeasure.setCodUsuarioAct(strUserId);

		CenbdmGroupMeasure.insert(conn);
		// The id read back after the insert becomes the group id of every element row and the
		// value reported in the result, so the group must be inserted before its elements.
		idGrupoCreado = CenbdmGroupMeasure.getIdGrupo();

		// creacion de los registro
		for (int i = 0; i < rqListMeasure.getMeasureCount(); i++) {
			CenbdmGroupMeasureEle = new CenbdmGruposMedidasElem();
			CenbdmGroupMeasureEle.newId(conn);
			CenbdmGroupMeasureEle.setIdGrupo(idGrupoCreado);
			CenbdmGroupMeasureEle.setCodMedida(rqListMeasure.getMeasure(i)
					.getCodMeasure());

			// The external code is optional; when the request has none, the element's external
			// code is not set.
			if (rqListMeasure.getMeasure(i).existsCodExterno()) {
				CenbdmGroupMeasureEle.setCodExterno(rqListMeasure.getMeasure(i)
						.getCodExterno());
			}

			// mandatory_fields
			CenbdmGroupMeasureEle.setFecHorAct(datToday);
			CenbdmGroupMeasureEle.setFecHorActExtended(datToday);
			CenbdmGroupMeasureEle.setCodUsuarioAct(strUserId);
			CenbdmGroupMeasureEle.insert(conn);
		}

		result = new CenBdiNewModifyGroupResultDOMImpl();
		result.setIdGroup(idGrupoCreado);
		return result;
	}



  /**
   * Updates the group named by the request id and replaces its elements wholesale. Every stored
   * element row for that id is deleted, then one row per requested measure is inserted, so the
   * stored list ends up matching the request. The duplicate check skips the group's own id:
   * keeping its code or changing only its case passes, while taking another group's code, compared
   * without case, fails.
   */
  private void modifyGroup(Connection conn, ICenBdiNewModifyGroupRequest.Data rqData,ICenBdiNewModifyGroupRequest.MeasuresList rqListMeasure, Request request, ResourceBundle errorBundle) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

    CenbdmGruposMedidas rowGroup;
    List lstGroupCheck = null;
    List lstGroupMeasures = null;
    CenbdmGruposMedidasElem CenbdmGroupMeasureEle;
    Date datToday = new Date(new java.util.Date().getTime());
		String strUserId = Long.toString(request.getUser().getId());

    String whereCheck = "ID_GRUPO <> " + rqData.getIdGroup() + " AND UPPER(COD_GRUPO) = UPPER('" + escapeSqlLiteral(rqData.getCodGroup()) + "')";
    lstGroupCheck = CenbdmGruposMedidas.search(conn, whereCheck, null);
    if (!lstGroupCheck.isEmpty()) {
			Object[] errores = new Object[] { rqData.getCodGroup() };
			throw new CenBusinessRuleException(100, _ERROR_DUPLICATE_CODE,
					((CenBdiResourceBundle) errorBundle).getString(
							_ERROR_DUPLICATE_CODE, errores));
    }

    // The group is read by id only after the code check has passed.
    rowGroup = CenbdmGruposMedidas.read(conn, rqData.getIdGroup());

    rowGroup.setCodGrupo(rqData.getCodGroup());
    rowGroup.setDesGrupo(rqData.getDesGroup());
    rowGroup.setNodoAplicacion(rqData.getNodo());

    rowGroup.setFecHorAct(datToday);
		rowGroup.setFecHorActExtended(datToday);
    rowGroup.setCodUsuarioAct(strUserId);
    rowGroup.update(conn);


    //buscamos todas las medidas asociadas al grupo, las borramos
    String whereFilter = "ID_GRUPO = " + rqData.getIdGroup();
    lstGroupMeasures	= CenbdmGruposMedidasElem.search(conn,whereFilter,null);
        for (int i = 0;i < lstGroupMeasures.size(); i++){
            CenbdmGroupMeasureEle = (CenbdmGruposMedidasElem) lstGroupMeasures.get(i);
            CenbdmGroupMeasureEle.delete(conn);
          }

          // creacion de los registro
          for (int i = 0; i < rqListMeasure.getMeasureCount(); i++) {
            CenbdmGroupMeasureEle = new CenbdmGruposMedidasElem();
            CenbdmGroupMeasureEle.newId(conn);
            // New elements use the id from the request, the same id whose old elements were just
            // deleted.
            CenbdmGroupMeasureEle.setIdGrupo(rqData.getIdGroup());
            CenbdmGroupMeasureEle.setCodMedida(rqListMeasure.getMeasure(i).getCodMeasure());

            if (rqListMeasure.getMeasure(i).existsCodExterno()){
              CenbdmGroupMeasureEle.setCodExterno(rqListMeasure.getMeasure(i).getCodExterno());
            }

            // mandatory_fields
            CenbdmGroupMeasureEle.setFecHorAct(datToday);
						CenbdmGroupMeasureEle.setFecHorActExtended(datToday);
            CenbdmGroupMeasureEle.setCodUsuarioAct(strUserId);
            CenbdmGroupMeasureEle.insert(conn);
            }


          }

  // Doubles single quotes so the value can be embedded in a quoted SQL literal.
  private static String escapeSqlLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

} // end class CenBdmGroupMeasures
