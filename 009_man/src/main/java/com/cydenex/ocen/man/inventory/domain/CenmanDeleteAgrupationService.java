package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAgrupacionResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionDeleteRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service to delete an Agrupacion instance. 
 * 
 */
public class CenmanDeleteAgrupationService extends CenManTraceService {

	/** Database profile name. */
	private static final String DB_PROFILE = "dbcenman";

	// ----------- Implementation of Service -----------------------------------

	/**
	 * Business implementation.
	 * 
	 * @param request
	 *            Request for service input data.
	 * @return Result of service.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException,
			InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
			InvalidValueFormatException, DeviceException {
		Connection conn = null;
		ICenManInvAgrupacionResult.CenManInvAgrupacion rCenManInvAgrupacion = null;
		ICenManInvAgrupacionDeleteRequest deleteRequest = null;
		CenManInvAgrupacionResultDOMImpl result = new CenManInvAgrupacionResultDOMImpl();
		deleteRequest = (ICenManInvAgrupacionDeleteRequest) request;

		// Validates all the mandatory information is here.
		deleteRequest.validateMandatoryFields();

		// recieve textos from nls file
		ResourceBundle resourceBundle = null;
		// localize
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// Executes the service logic.
		// Intialize variables.
		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;

		Long loIdAgrupacion = null;
		Long loOptimistLock = null;

		ICenManInvAgrupacionDeleteRequest.CenManInvAgrupacion cenmanInvAgrupacion = null;

		// DOCUMENTACION
		// Datos de la variable
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

		// Retrieves the database connection from the pool.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		// Nothing is committed until every requested agrupacion has been processed. An exception
		// on any element skips the commit, so deletions made for earlier elements are undone too.
		try {
			// Changes the commit mode.
			conn.setAutoCommit(false);

			// ----------- Creates the corresponding object. ----------
			for (int nCount = 0, nElementSize = deleteRequest.getCenManInvAgrupacionCount(); nCount < nElementSize; nCount++) {
				cenmanInvAgrupacion = deleteRequest.getCenManInvAgrupacion(nCount);

				loIdAgrupacion = cenmanInvAgrupacion.getIdAgrupacion();
				loOptimistLock = cenmanInvAgrupacion.getOptimistLock();

				// READ DOCUMENTATION BEFORE DELETE
				@SuppressWarnings("unchecked")
				Vector vec_busq = (Vector) CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"
						+ CenManShared.getAgrupEntity() + "'", ""); // $JL-EXC$

				// Only the first matching entity type is used. When none matches, no document
				// associations are removed and the deletion still goes on.
				if (vec_busq != null && vec_busq.size() > 0) {
					// Nos quedamos con la primera posicion
					pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vec_busq.elementAt(0);

					// The associations are removed before the work order and maintenance action
					// checks below run.
					CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),
							loIdAgrupacion);
				}

				@SuppressWarnings("unchecked")
				Vector vec_ordenTrabajo = null;
				@SuppressWarnings("unchecked")
				Vector vec_accionMantenimiento = null;

				// read ALL Ordenes de Trabajo BY AGRUPACION

				vec_ordenTrabajo = (Vector) CenmanEmOrdenTrabajo.search(conn, "id_agrupacion ="
						+ loIdAgrupacion.longValue(), null); // $JL-EXC$
				// An agrupacion referenced by even one work order cannot be deleted. The whole
				// request then fails with code -100.
				if (vec_ordenTrabajo != null && vec_ordenTrabajo.size() > 0) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorAgrupationUseByOT"), -100);
				}

				// Verifies if the agrupacion is used by acciones de
				// mantenimiento
				vec_accionMantenimiento = CenmanEmAccionMantenimiento.search(conn, "id_agrupacion ="
						+ loIdAgrupacion.longValue(), null); // $JL-EXC$
				// The same rule applies to maintenance actions that reference the agrupacion.
				if (vec_accionMantenimiento != null && vec_accionMantenimiento.size() > 0) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorAgrupationUseByAM"), -100);
				}

				pCenmanInvAgrupacion = CenmanInvAgrupacion.read(conn, loIdAgrupacion);

				// Verifies the object exists, if not, throwns a business error.
				if (null == pCenmanInvAgrupacion) {
					// A missing agrupacion fails the request; it is not skipped.
					throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				}

				// Deletes the CenmanInvAgrupInventario entries of the agrupacion
				@SuppressWarnings("unchecked")
				Vector listOfElements = CenmanInvAgrupInventario.search(conn, "id_agrupacion ="
						+ loIdAgrupacion.longValue(), null); // $JL-EXC$

				// The inventory link rows are removed before the agrupacion itself, so none is
				// left pointing at a deleted agrupacion.
				if ((listOfElements != null) && (listOfElements.size() > 0)) {
					for (int int_i = 0; int_i < listOfElements.size(); int_i++) {

						pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) listOfElements.elementAt(int_i);
						pCenmanInvAgrupInventario.delete(conn);
					}
				}

				// Sets the optimisLock.
				if (null == loOptimistLock) {
					// The lock value sent by the caller replaces the one just read. A null value
					// from the caller is set as null.
					pCenmanInvAgrupacion.setNullOptimistLock();
				} else {
					pCenmanInvAgrupacion.setOptimistLock(loOptimistLock);
				}

				// Deletes the object in the DB.
				pCenmanInvAgrupacion.delete(conn);

				// Prepares the result.
				rCenManInvAgrupacion = new ICenManInvAgrupacionResult.CenManInvAgrupacion();
				rCenManInvAgrupacion.setIdAgrupacion(loIdAgrupacion);
				// The result echoes the id and the lock value the object holds after the delete.
				rCenManInvAgrupacion.setOptimistLock(new Long(pCenmanInvAgrupacion.getOptimistLock()));
				result.addCenManInvAgrupacion(rCenManInvAgrupacion);
			}

			// Commits the transaction.
			conn.commit();

			return result;
		} catch (SQLException sqle) {
			// Traces the exception.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			conn.rollback();
			// The connection goes back to the pool on every exit path, both return and throw.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}
}
