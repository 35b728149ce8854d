/*
 * Static checks on how a work order is linked to a revision, run on a JDBC connection that the
 * caller supplies and manages. Each method reads the stored work order (by the id in the new
 * data), the revision, or both, and passes every read to CenManVerifications.verifyReadTable
 * before using it. Several methods take boResultException. When it is set, the outcome being
 * guarded against throws CenBusinessRuleException with code -100 and a localized message; when it
 * is clear, the result comes back as a boolean. The two state checks share
 * verifyDatabaseRevisionState, and for their error message they fetch a state description through
 * CenManMethodShared.returnDescription.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManEmRevisionOperations {

	/**
	 * Keys into the message bundle for the exceptions thrown below.
	 */
	private static final String _OT_R_TO_INPUT_EQUAL_NULL = "OtRtoInputEqualNull";
	
	private static final String _OT_HAS_ASSOCIATED_REVISION = "OtHasAssociatedRevision";

	private static final String _MESSAGE_REVISION_STATE = "MessageRevisionState";
	
	private static final String _MESSAGE_OR_REVISION_STATE = "MessageOrRevisionState";
	
	private static final String _PREDICTES_OT_REV_DATES = "PredictedOtRevDates";
	
	/**
	 * Passed to returnDescription as the name of the lookup that turns a state code into its
	 * description.
	 */
	private static final String _QUERY_FOR_VERIFY_REV_STATE = "CENMAN_EM_BDI_Get_Descode_Rev";
	
	
	
	
	
	/**
	 * Checks that the stored work order's predicted dates lie within the revision's predicted dates.
	 * @return false (or an exception when boResultException is set) if they do not
	 */
	static boolean verifyPredictedOtRevisionDates(CenmanEmOrdenTrabajo pNewDataWorkOrder, Connection conn, 
		ResourceBundle resourceBundle, boolean boResultException)throws SQLException, CenBusinessRuleException{

		boolean 				boBetween;

		Date 					daOtInf, 
								daOtSup,
								daRevInf,
								daRevSup;

		CenmanRpRevision		pCenmanRpRevision = new CenmanRpRevision();

		CenmanEmOrdenTrabajo	pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();

		// The revision id comes from the new data, while the work order is the stored row. The
		// check therefore compares the stored predicted dates against the possibly new revision.
		pCenmanRpRevision = CenmanRpRevision.read(conn,
		pNewDataWorkOrder.getIdRevision());

		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
		pNewDataWorkOrder.getIdOt());

		CenManVerifications.verifyReadTable(pCenmanRpRevision, resourceBundle);
		CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);

		/**
		* Verify between predicted OT and revisions dates.
		*/

		if ((!pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs()) && (!pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs())) {

			// Reached only when both predicted timestamps are set; otherwise the method returns
			// true without any check. Each timestamp becomes a java.sql.Date built from its
			// millisecond value.
			daOtInf = new Date(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime());
			daOtSup = new Date(pCenmanEmOrdenTrabajo.getFecPrevFinalTs().getTime());
			daRevInf = pCenmanRpRevision.getFecPrevInicio();
			daRevSup = pCenmanRpRevision.getFecPrevFinal();
			// CenManVerifications.verifyIntervalDates decides whether the work order interval fits
			// the revision interval.
			boBetween = CenManVerifications.verifyIntervalDates(daOtInf,daOtSup,daRevInf,daRevSup, resourceBundle);

			// In exception mode a date mismatch throws with the PredictedOtRevDates key instead of
			// returning false.
			if ( boResultException ){
				if (!boBetween) {
					throw new CenBusinessRuleException(-100, resourceBundle.getString("PredictedOtRevDates"),
						resourceBundle.getString("PredictedOtRevDates"));
				}
			}else{
				if (!boBetween) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Checks whether the revision currently stored on the work order is in the given state.
	 * @return true if it is; throws instead when boResultException is set
	 */
	static boolean verifyOriginalRevisionState(CenmanEmOrdenTrabajo pNewDataWorkOrder, 
		ResourceBundle resourceBundle, Connection conn, String strState, boolean boResultException,
		Request request)throws CenBusinessRuleException,SQLException, InvalidRequest, GcqsQuerySystemException {

		long loIdOt;
		long loIdRevision;
		long loUserId , loProfileId;

		boolean boState;

		String strDesState;
		String strMethodName;
		String strUserName,strLanguage, strCountry;

		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();


		loIdOt = pNewDataWorkOrder.getIdOt();
		strMethodName = _QUERY_FOR_VERIFY_REV_STATE;
		strUserName = request.getUser().getName();
		strLanguage = request.getLanguage().getLanguageCode();
		strCountry = request.getCountry().getCountryCode();
		loUserId = request.getUser().getId();
		loProfileId = request.getProfile().getId();



		// The stored work order is read so that the check uses the revision currently linked in
		// the database, not the one in the new data.
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

		CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);

		loIdRevision = pCenmanEmOrdenTrabajo.getIdRevision();

		boState = verifyDatabaseRevisionState(loIdRevision,
			resourceBundle, strState, conn);


		// In exception mode a match is the error: the state's description is fetched and placed
		// into the MessageOrRevisionState text. With no match the method falls through to false,
		// so in exception mode it never returns true.
		if( boResultException ){
			if (boState){

			strDesState = CenManMethodShared.returnDescription(strState, strMethodName,  strUserName,   
				strLanguage, strCountry, loUserId, loProfileId, resourceBundle,  conn);
			Object[] obInputArgs = {strDesState};

			// Argument-taking getString is available only on CenManResourceBundle; a bundle of
			// another type fails the cast with ClassCastException.
			throw new CenBusinessRuleException(-100,
							((CenManResourceBundle)resourceBundle)
							.getString(_MESSAGE_OR_REVISION_STATE, obInputArgs), 
							((CenManResourceBundle)resourceBundle)
							.getString(_MESSAGE_OR_REVISION_STATE, obInputArgs));

			}
		}else{
			// In boolean mode the result is true exactly when the stored revision is in strState.
			if (boState){
				return true;
			}	
		}
		
	return false;
	}
	/**
	 * Checks whether the revision given in the new work order data is in the given state.
	 * @return true if it is; throws instead when boResultException is set
	 */
	static boolean verifyRevisionState(CenmanEmOrdenTrabajo pNewDataWorkOrder, 
		ResourceBundle resourceBundle, Connection conn, String strState, boolean boResultException,
		Request request)throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException{

		boolean boState;

		String strDesState;
		String strMethodName;
		String strUserName,strLanguage, strCountry;

		long loIdOt;
		long loIdRevision;
		long loUserId , loProfileId;


		loIdOt = pNewDataWorkOrder.getIdOt();
		strMethodName = _QUERY_FOR_VERIFY_REV_STATE;
		strUserName = request.getUser().getName();
		strLanguage = request.getLanguage().getLanguageCode();
		strCountry = request.getCountry().getCountryCode();
		loUserId = request.getUser().getId();
		loProfileId = request.getProfile().getId();
		// Unlike verifyOriginalRevisionState, the revision id is taken straight from the new data
		// and no work order is read.
		loIdRevision = pNewDataWorkOrder.getIdRevision();

	
		boState = verifyDatabaseRevisionState(loIdRevision,
			resourceBundle, strState, conn);


		// Same rule as verifyOriginalRevisionState: in exception mode a revision already in
		// strState throws, here with the MessageRevisionState text.
		if( boResultException ){
			if (boState){

				strDesState = CenManMethodShared.returnDescription(strState, strMethodName,  strUserName,   
				strLanguage, strCountry, loUserId, loProfileId, resourceBundle,  conn);
				Object[] obInputArgs = {strDesState};

				throw new CenBusinessRuleException(-100,
								((CenManResourceBundle)resourceBundle)
								.getString(_MESSAGE_REVISION_STATE, obInputArgs), 
								((CenManResourceBundle)resourceBundle)
								.getString(_MESSAGE_REVISION_STATE, obInputArgs));

			}
		}else{
				if (boState){
					return true;
				}
			}
		return false;	
	}
	/**
	 * Reads the revision and compares its state with strState.
	 */
	private static boolean verifyDatabaseRevisionState(long loIdRevision, 
		ResourceBundle resourceBundle, String strState, Connection conn) 
		throws CenBusinessRuleException, SQLException{


		CenmanRpRevision pCenmanRpRevision = new CenmanRpRevision();

		// Reads the revision by id; verifyReadTable vets the read before the state code is used.
		pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);

		CenManVerifications.verifyReadTable(pCenmanRpRevision, resourceBundle);


		String revisionState = pCenmanRpRevision.getCodEstado();

		// A plain string comparison of codes; for example, a stored code equal to strState gives
		// true and anything else gives false.
		if (revisionState.equals(strState)){
			return true;
		}
		return false;
	}
	
	/**
	 * Tells whether the work order's revision is being changed to a different one.
	 * Fails when neither the stored nor the new data has a revision.
	 */
	static boolean changeOtRevisionToInput(CenmanEmOrdenTrabajo pNewDataWorkOrder, Connection conn, 
	ResourceBundle resourceBundle) throws SQLException,CenBusinessRuleException {
	
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();

		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
		pNewDataWorkOrder.getIdOt());

		CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
	
		// Having no revision on either side is an error; the stored row and the new data are
		// compared case by case.
		if (pCenmanEmOrdenTrabajo.isNullIdRevision() && pNewDataWorkOrder.isNullIdRevision()) {
			throw new CenBusinessRuleException(-100, resourceBundle.getString(_OT_R_TO_INPUT_EQUAL_NULL),
					resourceBundle.getString(_OT_R_TO_INPUT_EQUAL_NULL));
		} else if ( (!pCenmanEmOrdenTrabajo.isNullIdRevision()) && (!pNewDataWorkOrder.isNullIdRevision())){

				long loIdRevisionOt;
				long loNewIdRevisionOt;

				loIdRevisionOt = pCenmanEmOrdenTrabajo.getIdRevision();
				loNewIdRevisionOt = pNewDataWorkOrder.getIdRevision();

				// With both ids present the result is true only when they differ: stored 7 and new
				// 9 gives true, while 7 and 7 gives false. When only one side has a revision the
				// method returns false.
				if (loIdRevisionOt != loNewIdRevisionOt) {
					return true;
				}				
		}
	
		return false;

	}
	
	/**
	 * Tells whether the stored work order has a revision.
	 * @param boResultException throw instead of returning false
	 */
	static boolean hasOtAssociatedRevision(CenmanEmOrdenTrabajo pNewDataWorkOrder, Connection conn, 
		ResourceBundle resourceBundle, boolean boResultException) throws SQLException, CenBusinessRuleException {


		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
 
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
		pNewDataWorkOrder.getIdOt());

		CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
		
		// Only the stored row matters here; the new data supplies nothing but the work order id.
		// Without a revision this returns false, or throws OtHasAssociatedRevision in exception
		// mode.
		if (pCenmanEmOrdenTrabajo.isNullIdRevision()) {
			if ( boResultException ){
				throw new CenBusinessRuleException(-100, resourceBundle.getString(_OT_HAS_ASSOCIATED_REVISION),
				resourceBundle.getString(_OT_HAS_ASSOCIATED_REVISION));
			}
			return false;
		}
		return true;
	}
}
