package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmPuntosMed;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenmanEmAmpUpdateResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAmpUpdateRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAmpUpdateResult;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This service is in charge of updating the alarms of measure points from one
 * InvMantenimiento instance.
 * 
 */
public class CenmanEmAlMPointUpdateService extends CenManTraceService {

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
			InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		Connection conn = null;
		ICenmanEmAmpUpdateResult.AlarmMeasu rAlarmMeasu = null;
		ICenmanEmAmpUpdateRequest updateRequest = null;
		ICenmanEmAmpUpdateResult result = new CenmanEmAmpUpdateResultDOMImpl();
		updateRequest = (ICenmanEmAmpUpdateRequest) request;

		// Validates all the mandatory information is here.
		updateRequest.validateMandatoryFields();

		// recieve textos from nls file
		ResourceBundle resourceBundle = null;
		// localize
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// Executes the service logic.
		// Intialize veriables.
		CenmanInvAlarmPuntosMed pCenmanInvAlarmPuntosMed = null;
		CenmanInvMantenimiento pCenmanInvMantenimiento = null;

		Long loIdSecuencialInventario = null;
		Long loCodMedida = null;
		Double doValMaxAma = null;
		Double doValMaxRoj = null;
		Double doValMinAma = null;
		Double doValMinRoj = null;
		@SuppressWarnings("unchecked")
		Vector vec_AlarmMeasu = new Vector();

		// variables to validate
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		ICenmanEmAmpUpdateRequest.AmpUpdateGlobal ampUpdateGlobal = null;
		ICenmanEmAmpUpdateRequest.AmpUpdateGlobal.AmpSecGlobal ampSecGlobal = null;
		ICenmanEmAmpUpdateRequest.AmpUpdateGlobal.AmpSecGlobal.AlarmMeasu alarmMeasu = null;

		// Retrieves the database connection from the pool.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try {
			// Changes the commit mode.
			conn.setAutoCommit(false);
			ampUpdateGlobal = updateRequest.getAmpUpdateGlobal();

			// ----------- Creates the corresponding object. ----------
			pCenmanInvAlarmPuntosMed = new CenmanInvAlarmPuntosMed();

			// Sets mandatory data.
			loIdSecuencialInventario = ampUpdateGlobal.getIdSecuencialInventario();

			// Looks for the existing AlarmMeasu entries of the
			// SecuencialInventario.
			vec_AlarmMeasu = (Vector) CenmanInvAlarmPuntosMed.search(conn,
					"id_secuencial_inventario=" + loIdSecuencialInventario.longValue(), ""); // $JL-EXC$
			// All existing measure-point alarms of the line are deleted first, so the request list
			// replaces them entirely. An empty list leaves the line with none.
			if (vec_AlarmMeasu != null && vec_AlarmMeasu.size() > 0) {
				// Deletes the existing records.
				for (int int_cont = 0; int_cont < vec_AlarmMeasu.size(); int_cont++) {
					pCenmanInvAlarmPuntosMed = (CenmanInvAlarmPuntosMed) vec_AlarmMeasu.elementAt(int_cont);
					pCenmanInvAlarmPuntosMed.delete(conn);
				}
			}

			// Sets the id of the current inventory line into a
			// CenmanInvAlarmPuntosMed.
			if (null == loIdSecuencialInventario) {
				pCenmanInvAlarmPuntosMed.setNullIdSecuencialInventario();
			} else {
				pCenmanInvAlarmPuntosMed.setIdSecuencialInventario(loIdSecuencialInventario);
			}

			// sets the audit fields
			pCenmanInvAlarmPuntosMed.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			// These audit fields are set once on the shared object and reused by every insert in
			// the loop below.
			pCenmanInvAlarmPuntosMed.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanInvAlarmPuntosMed.setUpdateUser("" + request.getUser().getId());
			pCenmanInvAlarmPuntosMed.setUpdateProgram(this.getClass().getName());

			// Starts validation of views.
			// ----------------------------------------------------------------
			// verifies the MANTENIMIENTO
			if (loIdSecuencialInventario != null) {
				CenManVerifications.VerifyViews(loIdSecuencialInventario.toString(),
						"CENMAN_BDI_Verify_Id_Secuencial_Inventario", strUserName, strLanguage, strCountry, loUserId,
						loProfileId, resourceBundle, conn);
			}
			// ---------------------------------------------------------------------------------------

			ampSecGlobal = ampUpdateGlobal.getAmpSecGlobal();
			// Checks if the list of alarms is not empty in order to set the
			// alarm flag.
			int nElementSize = ampSecGlobal.getAlarmMeasuCount();

			pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialInventario);
			// The flag reflects whether the request carried any alarms. Zero alarms clear it.
			if (nElementSize > 0) {
				pCenmanInvMantenimiento.setFlgAlarmaPuntosMed(true);
			} else {
				pCenmanInvMantenimiento.setFlgAlarmaPuntosMed(false);
			}
			pCenmanInvMantenimiento.update(conn);

			// Goes through the list of alarms.
			for (int nCount = 0; nCount < nElementSize; nCount++) {
				// The same entity object is reused for every alarm. Only the id, the measure code
				// and the four limits are rewritten on each pass.
				alarmMeasu = ampSecGlobal.getAlarmMeasu(nCount);

				loCodMedida = alarmMeasu.getCodMedida();
				doValMaxAma = alarmMeasu.getValMaxAma();
				doValMaxRoj = alarmMeasu.getValMaxRoj();
				doValMinAma = alarmMeasu.getValMinAma();
				doValMinRoj = alarmMeasu.getValMinRoj();

				// Creates the corresponding object per loop.
				// ----------- Creates the corresponding object. ----------
				// new id calculado por el programa
				pCenmanInvAlarmPuntosMed.newId(conn);

				// When the entry already exist, it is not possible to update
				// it.
				String query = "ID_SECUENCIAL_INVENTARIO='" + loIdSecuencialInventario + "' AND COD_MEDIDA='"
						+ loCodMedida.longValue() + "'";
				// The count runs on this transaction's connection, after the deletions above and
				// after the inserts of earlier passes. A hit therefore means the request repeats a
				// measure code, and the whole request is rejected.
				long loEncontrado = CenmanInvAlarmPuntosMed.countByCriteria(conn, query);
				if (loEncontrado > 0) {
					// Throws a business exception for each encounter alarm.
					throw new BusinessRuleException(resourceBundle.getString("ErrorPuntoMedidaInventarioExists"), -100);
				}

				// verifies that Min ama is less or equal to Max ama
				if ((doValMinAma != null) && (doValMaxAma != null) && (doValMinAma > doValMaxAma)) {
					// Minimum yellow may equal maximum yellow: min 10 with max 8 is rejected. If
					// either value is null, the check is skipped.
					throw new BusinessRuleException(resourceBundle.getString("ErrorAlarmMinMaxAma"), -100);
				}

				// verifies that Min roj is less or equal to Max roj
				if ((doValMinRoj != null) && (doValMaxRoj != null) && (doValMinRoj > doValMaxRoj)) {
					// The same rule applies to the red band. Yellow and red limits are not
					// compared with each other.
					throw new BusinessRuleException(resourceBundle.getString("ErrorAlarmMinMaxRoj"), -100);
				}

				// Sets the id of the current measurement point.
				if (null == loCodMedida) {
					pCenmanInvAlarmPuntosMed.setNullCodMedida();
				} else {
					pCenmanInvAlarmPuntosMed.setCodMedida(loCodMedida);
				}

				// Sets the maximum yellow limit.
				if (null == doValMaxAma) {
					pCenmanInvAlarmPuntosMed.setNullValMaxAma();
				} else {
					pCenmanInvAlarmPuntosMed.setValMaxAma(doValMaxAma);
				}

				// Sets the maximum red limit.
				if (null == doValMaxRoj) {
					pCenmanInvAlarmPuntosMed.setNullValMaxRoj();
				} else {
					pCenmanInvAlarmPuntosMed.setValMaxRoj(doValMaxRoj);
				}

				// Sets the minimum yellow limit.
				if (null == doValMinAma) {
					pCenmanInvAlarmPuntosMed.setNullValMinAma();
				} else {
					pCenmanInvAlarmPuntosMed.setValMinAma(doValMinAma);
				}

				// Sets the minimum red limit.
				if (null == doValMinRoj) {
					pCenmanInvAlarmPuntosMed.setNullValMinRoj();
				} else {
					pCenmanInvAlarmPuntosMed.setValMinRoj(doValMinRoj);
				}

				// Inserts the object in the DB.
				pCenmanInvAlarmPuntosMed.insert(conn);

				rAlarmMeasu = new ICenmanEmAmpUpdateResult.AlarmMeasu();

				// Each result entry carries the id assigned by newId in that pass.
				rAlarmMeasu.setIdAlarmPm(new Long(pCenmanInvAlarmPuntosMed.getIdAlarmPm()));
				result.addAlarmMeasu(rAlarmMeasu);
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
			// The connection goes back to the pool on every exit path.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}
}
