package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmCosteMto;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenmanEmAcUpdateResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAcUpdateRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAcUpdateResult;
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
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This service is in charge of updating the alarms of maintenance cost from one
 * InvMantenimiento instance.
 * 
 */
public class CenmanEmAlMCostUpdateService extends CenManTraceService {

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
		ICenmanEmAcUpdateResult.AlarmCost rAlarmCost = null;
		ICenmanEmAcUpdateRequest updateRequest = null;
		ICenmanEmAcUpdateResult result = new CenmanEmAcUpdateResultDOMImpl();
		updateRequest = (ICenmanEmAcUpdateRequest) request;

		// Validates all the mandatory information is here.
		updateRequest.validateMandatoryFields();

		// recieve textos from nls file
		ResourceBundle resourceBundle = null;
		// localize
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// Executes the service logic.
		// Intialize veriables.
		CenmanInvAlarmCosteMto pCenmanInvAlarmCosteMto = null;
		CenmanInvMantenimiento pCenmanInvMantenimiento = null;

		Long loIdSecuencialInventario = null;
		Date dateFecReferencia = null;
		Double doCteMtoAma = null;
		Double doCteMtoRoj = null;
		@SuppressWarnings("unchecked")
		Vector vec_AlarmCost = new Vector();

		// variables to validate
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		ICenmanEmAcUpdateRequest.AcUpdateGlobal acUpdateGlobal = null;

		// Retrieves the database connection from the pool.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try {
			// Changes the commit mode.
			conn.setAutoCommit(false);
			acUpdateGlobal = updateRequest.getAcUpdateGlobal();

			// ----------- Creates the corresponding object. ----------
			pCenmanInvAlarmCosteMto = new CenmanInvAlarmCosteMto();

			// Sets mandatory data.
			loIdSecuencialInventario = acUpdateGlobal.getIdSecuencialInventario();
			dateFecReferencia = acUpdateGlobal.getFecReferencia();
			doCteMtoAma = acUpdateGlobal.getCteMtoAma();
			doCteMtoRoj = acUpdateGlobal.getCteMtoRoj();

			// Retrieves the CenmanInveMantenimiento.
			pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialInventario);
			// Sets the cost alarm flag on the CenmanInvMantenimiento table.
			pCenmanInvMantenimiento.setFlgAlarmaCosteMto(true);
			// The cost-alarm flag is set to true every time this service runs, before any
			// validation. A later business error keeps it from being committed, because the commit
			// is only reached at the end.
			pCenmanInvMantenimiento.update(conn);

			// Starts validation of views.
			// ----------------------------------------------------------------
			// verifies the id secuencial inventario
			if (loIdSecuencialInventario != null) {
				// The verification uses the same connection, so it sees the uncommitted flag
				// update above.
				CenManVerifications.VerifyViews(loIdSecuencialInventario.toString(),
						"CENMAN_BDI_Verify_Id_Secuencial_Inventario", strUserName, strLanguage, strCountry, loUserId,
						loProfileId, resourceBundle, conn);
			}

			// Looks for the existing AlarmCost entries of the
			// SecuencialInventario.
			vec_AlarmCost = (Vector) CenmanInvAlarmCosteMto.search(conn,
					"id_secuencial_inventario=" + loIdSecuencialInventario.longValue(), ""); // $JL-EXC$
			// Every existing cost alarm of the inventory line is deleted and exactly one is
			// inserted below. After commit, the line has a single cost alarm.
			if (vec_AlarmCost != null && vec_AlarmCost.size() > 0) {
				// Deletes the existing records.
				for (int int_cont = 0; int_cont < vec_AlarmCost.size(); int_cont++) {
					pCenmanInvAlarmCosteMto = (CenmanInvAlarmCosteMto) vec_AlarmCost.elementAt(int_cont);
					pCenmanInvAlarmCosteMto.delete(conn);
				}
			}

			// Sets the id of the current inventory line into a
			// CenmanInvAlarmCosteMto.
			if (null == loIdSecuencialInventario) {
				pCenmanInvAlarmCosteMto.setNullIdSecuencialInventario();
			} else {
				pCenmanInvAlarmCosteMto.setIdSecuencialInventario(loIdSecuencialInventario);
			}

			// Sets the date of the AlarmCost.
			if (null == dateFecReferencia) {
				pCenmanInvAlarmCosteMto.setNullFecReferencia();
			} else {
				// The request date is converted to java.sql.Date through its millisecond value.
				pCenmanInvAlarmCosteMto.setFecReferencia(new java.sql.Date(dateFecReferencia.getTime()));
			}

			// Sets the Yellow limit of the AlarmCost.
			if (null == doCteMtoAma) {
				pCenmanInvAlarmCosteMto.setNullCteMtoAma();
			} else {
				pCenmanInvAlarmCosteMto.setCteMtoAma(doCteMtoAma);
			}

			// Sets the Red limit of the AlarmCost.
			if (null == doCteMtoRoj) {
				pCenmanInvAlarmCosteMto.setNullCteMtoRoj();
			} else {
				pCenmanInvAlarmCosteMto.setCteMtoRoj(doCteMtoRoj);
			}
			// sets the audit fields
			// new id calculado por el programa.
			pCenmanInvAlarmCosteMto.newId(conn);
			// The create date and update date both take the current time.
			pCenmanInvAlarmCosteMto.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanInvAlarmCosteMto.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			// The user field stores the numeric user id as text, e.g. id 42 is stored as "42".
			pCenmanInvAlarmCosteMto.setUpdateUser("" + request.getUser().getId());
			pCenmanInvAlarmCosteMto.setUpdateProgram(this.getClass().getName());

			// Verifications of the yellow limit being less or equal to the
			// red limit.
			if (doCteMtoAma != null && doCteMtoRoj != null && doCteMtoAma > doCteMtoRoj) {
				// Yellow must not exceed red: yellow 500 with red 400 is rejected, while equal
				// values pass. If either limit is null, the check is skipped. This runs after the
				// deletes above, but the failure means they are never committed.
				throw new BusinessRuleException(resourceBundle.getString("ErrorAlCostAmaRoj"), -100);
			}

			// Inserts the object in the DB.
			pCenmanInvAlarmCosteMto.insert(conn);
			rAlarmCost = new ICenmanEmAcUpdateResult.AlarmCost();

			// The id returned is the one assigned by newId above.
			rAlarmCost.setIdAlarmCm(new Long(pCenmanInvAlarmCosteMto.getIdAlarmCm()));

			result.setAlarmCost(rAlarmCost);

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
