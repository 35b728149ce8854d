package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSypProfileEntitiesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDuplicatePerfilResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicatePerfilRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicatePerfilResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Implement the duplicate profile service.
 *
 */
public class CenBdiSyPDuplicateProfileService extends CenBdiStandardService {

	/**
	 * Constant for the input argument of the invalid XML format message.
	 */
	private final static int _INPUT  = 0;

	/**
	 * Constant for description length.
	 *
	 */
	private final static int _LENGTH_DESCR = 60;

	/**
	 * Constant for id length.
	 *
	 */
	private final static int _LENGTH_ID = 10;

	/**
	 * Constant for the invalid XML format message
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Constant for the can't make the action in table message
	 */
 	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Constant for the corrupted register.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Constant for cen business rule code.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Constant for Duplicate message.
	 */
	private final static String _DUPLICATE = "Duplicate";

	/**
	 * Constant for separator string
	 */
	private final static char _SEPARATOR = '_';

	/**
	 * Constant for padding character
	 */
	private final static char _PADDING_CHAR = '0';

	/**
	 * Returns a String describing this service.
	 *
	 * @return A String representation of this service.
	 */
	public String toString()
	{
		// Reflective description of this service, no custom logic involved.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the result of the service.
	 *
	 * @param object The ExecuteObject
	 * @return The Result
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Reads back the result stored by executeBusinessImpl. Any other business object type
		// makes this cast fail with ClassCastException.
		ICenBdiSyPDuplicatePerfilResult result = (CenBdiSyPDuplicatePerfilResultDOMImpl) object.getBusinessObject ();

		return result;
	}

	/**
	 * Run the business logic of this service.
	 *
	 * @param object The ExecuteObject
	 * @throws CenBusinessRuleException if a business Rule is violated
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	/**
	 * Obtain the result of this business logic.
	 *
	 * @param pCenbdtSypPerfil CenbdtSypPerfil
	 * @return ICenBdiSyPDuplicatePerfilResult
	 * @throws InvalidResult
	 */
	private static ICenBdiSyPDuplicatePerfilResult obtainResult (CenbdtSypPerfil pCenbdtSypPerfil)
		throws InvalidResult
	{
		ICenBdiSyPDuplicatePerfilResult result = new CenBdiSyPDuplicatePerfilResultDOMImpl();
		ICenBdiSyPDuplicatePerfilResult.Perfil rsPerfil	 = new ICenBdiSyPDuplicatePerfilResult.Perfil ();

		// The response reports the new profile: both counters and the optimistic lock are 0, and
		// the description is the generated one with the new id.
		rsPerfil.setIdPerfil (new Long (pCenbdtSypPerfil.getIdPerfil()));
		rsPerfil.setCodPerfil (new Long (pCenbdtSypPerfil.getCodPerfil()));
		rsPerfil.setIdConfig (new Long (pCenbdtSypPerfil.getIdConfig()));
		rsPerfil.setDesPerfil (pCenbdtSypPerfil.getDesPerfil());
		rsPerfil.setNCombinados (new Long (pCenbdtSypPerfil.getNCombinados()));
		rsPerfil.setNPerfilNodo (new Long (pCenbdtSypPerfil.getNPerfilNodo()));
		rsPerfil.setOptimistLock (new Long (pCenbdtSypPerfil.getOptimistLock()));

		result.setPerfil (rsPerfil);

		return result;
	}

	/**
	 * Implement the execute Business logic.
	 *
	 * @param object The ExecuteObject
	 * @throws CenBusinessRuleException if a business Rule is violated
	 */
	private static void executeBusinessImpl(ExecuteObject object)
		throws CenBusinessRuleException {

		// local variable declaration.
		CenbdtSypPerfil pCenbdtSypPerfil = null;

		// A CenBusinessRuleException thrown by the steps below, such as a failed insert, is not
		// caught here. It passes through unchanged and skips the commit.
		try {

			ICenBdiSyPDuplicatePerfilResult	result = new CenBdiSyPDuplicatePerfilResultDOMImpl();

			pCenbdtSypPerfil = duplicateProfile (object);

			result = obtainResult(pCenbdtSypPerfil);

			object.setBusinessObject(result);

			// Reached only when the profile, its entries and the related entities were all copied.
			// Nothing earlier commits because autocommit is off.
			object.commit();
		}
		catch (InvalidRequest ex) {
			// A malformed request and an unbuildable response are reported alike, as an invalid
			// XML format message formatted with argument 0.
			Log.getInstance().error(ex.getMessage());

			final String KEY = _INVALID_XML_FORMAT;

			String MESSAGE = String_helper.format(object.getBundleValue
				(_INVALID_XML_FORMAT), new Integer(_INPUT));

			CenBusinessRuleException ex2 = Exception_helper.convertToCenBusinessRuleException
				(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

			throw ex2;
		}
		catch (InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());

			final String KEY = _INVALID_XML_FORMAT;

			String MESSAGE = String_helper.format(object.getBundleValue
				(_INVALID_XML_FORMAT), new Integer(_INPUT));

			CenBusinessRuleException ex2 = Exception_helper.convertToCenBusinessRuleException
				(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

			throw ex2;
		}
		catch (SQLException e) {
		    // Database failures use the Duplicate bundle text as the argument of the generic
		    // action message.
		    Log.getInstance().error(e.getMessage());

		    final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

		    String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
		    	object.getBundleValue(_DUPLICATE));

		    CenBusinessRuleException ex = Exception_helper.convertToCenBusinessRuleException (e,
		    	_ERROR_BUSSINES_CODE, KEY, MESSAGE);

		    throw ex;
		}
		catch (GcgcCorruptedRegisterException e) {
	    	Log.getInstance().error(e.getMessage());

		    final String KEY = _CORRUPTED_REGISTER;

		    String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

	    	CenBusinessRuleException ex = Exception_helper.convertToCenBusinessRuleException
	    		(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		    throw ex;
		}
	}

	/**
	 * Perform the action of duplicate profile - cloning the CenbdtSypPerfil and
	 * the CenbdtSypPerfilEnt entities, and the entities related to the profile.
	 *
	 * @param object The ExecuteObject
	 * @return CenbdtSypPerfil
	 * @throws SQLException if a database access error occurs
	 * @throws CenBusinessRuleException if a business Rule is violated
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 */
	private static CenbdtSypPerfil duplicateProfile(ExecuteObject object)
		throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult,
		GcgcCorruptedRegisterException {

    	// local variables declaration.
		Long idPerfil = null;
    	CenbdtSypPerfil pCenPerfil = null;

		// XML Request declaration.
		ICenBdiSyPDuplicatePerfilRequest REQUEST = (ICenBdiSyPDuplicatePerfilRequest) object.getRequest();

		// Connection declaration.
		Connection conn = null;

        // with autocommit false
		conn = object.getConnection();
		// Autocommit is off so the profile copy, the entry copies and the related entities all
		// wait for the single commit in executeBusinessImpl.
		conn.setAutoCommit(false);

		ICenBdiSyPDuplicatePerfilRequest.Perfil rqPerfil = REQUEST.getPerfil();

    	// The id is unboxed when passed on, so a request without it fails with
    	// NullPointerException, which no catch block maps. The old id selects the source rows. The
    	// new profile is inserted first because its id is assigned there and every later copy
    	// points at it.
    	idPerfil = rqPerfil.getIdPerfil();

    	// 1st step, copy the profile
    	pCenPerfil = cloneProfile (object, idPerfil);

    	// 2nd step, copy entry profiles related to old parent profile
    	cloneEntry (object, idPerfil, pCenPerfil.getIdPerfil());

    	// 3rd step, duplicate the entities related to the profile
    	CenBdiSypProfileEntitiesHelper.duplicateRelatedEntities (object, idPerfil,
    		pCenPerfil.getIdPerfil());

		return pCenPerfil;
	}

	/**
	 * Generates a description concatenating entity's description and input id.
	 *
	 * @param desc String
	 * @param id long
	 * @param lengthDesc int
	 * @param lengthId int
	 * @return String
	 */
	private static String generateDescription (String desc, long id, int lengthDesc, int lengthId) {

		// Local variable declarations.
		StringBuffer str_formato = new StringBuffer (lengthId);
		DecimalFormat df_formato = null;
		int maxDesc = 0;
		int i = 0;
		StringBuffer retval = new StringBuffer (lengthDesc);

		// init str_formato
		for (i = 0; i < lengthId; i++) {
			// Builds a pattern of lengthId zeros so DecimalFormat left-pads the id to at least
			// that many digits. With 10, id 1234 becomes 0000001234.
			str_formato.append (_PADDING_CHAR);
		}

		// init df_formato
		df_formato = new DecimalFormat (str_formato.toString());

		// get max description allowed
		maxDesc = lengthDesc - lengthId - 1;

		// Room for the text is the total minus the id width and one separator: 60 - 10 - 1 = 49. A
		// longer description keeps its first 49 characters, giving 49 + 1 + 10 = 60 characters. A
		// null desc throws NullPointerException.
		if (desc.length() <= maxDesc) {
			retval.append (desc);
		}
		else {
			retval.append (desc.substring (0, maxDesc));
		}

		retval.append (_SEPARATOR);
		// Ids wider than lengthId are printed in full, not cut, so the result can exceed
		// lengthDesc. A negative id adds a minus sign.
		retval.append (df_formato.format (id));

		return retval.toString();
	}

	/**
	 * Clones profile entity getting a new id from sequence and modifying some fields.
	 *
	 * @param object ExecuteObject
	 * @param idProfile long
	 * @return CenbdtSypPerfil
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static CenbdtSypPerfil cloneProfile (ExecuteObject object, long idProfile)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		// Local variable declaration.
		CenbdtSypPerfil pCenPerfil_old = null;
		CenbdtSypPerfil pCenPerfil_new = null;
		String desPerfil = null;

		// get the old profile
		pCenPerfil_old = CenbdtSypPerfil.read (object.getConnection(), idProfile);

		// create the new profile
		pCenPerfil_new = new CenbdtSypPerfil();

		// new id by static sequence
		pCenPerfil_new.newId (object.getConnection());

		// optimist lock start from 0
		pCenPerfil_new.setOptimistLock (0);

		// codUsuario is set to login user
		pCenPerfil_new.setCodUsuario (String.valueOf (object.getSession().getUser().getId()));

		// concatenate description and id
		desPerfil = generateDescription (pCenPerfil_old.getDesPerfil(),
			pCenPerfil_new.getIdPerfil(),
			_LENGTH_DESCR,
			_LENGTH_ID);

		// newId already ran, so the description embeds the new profile id.
		pCenPerfil_new.setDesPerfil (desPerfil);

		// set state as modify
		pCenPerfil_new.setEstado (CenBdiShared.getSyPModifyStatePerfil());

		// set new values for copied profile
		pCenPerfil_new.setCodPerfil(pCenPerfil_old.getCodPerfil());
		// The profile is built empty rather than copied, so only the fields set here come from the
		// source. The copy starts in the modify state whatever the source's state, and both
		// counters start at 0 instead of the source's counts.
		pCenPerfil_new.setIdConfig(pCenPerfil_old.getIdConfig());
		pCenPerfil_new.setNCombinados(0);
		pCenPerfil_new.setNPerfilNodo(0);
		pCenPerfil_new.setIdConfig(pCenPerfil_old.getIdConfig());

		// insert the new object
		if (!pCenPerfil_new.insert (object.getConnection())) {
			// error: not inserted
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

			// An insert that returns false aborts the whole duplicate. This message takes no
			// format argument, unlike the SQLException path.
			String MESSAGE = object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE);

			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		return pCenPerfil_new;
	}

	/**
	 * Clones entry profiles.
	 *
	 * @param object ExecuteObject
	 * @param idPerfil_old long
	 * @param idPerfil_new long
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void cloneEntry (ExecuteObject object, long idPerfil_old, long idPerfil_new)
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		// Local variable declaration.
		CenbdtSypPerfilEnt pPerfilEnt_old = null;
		CenbdtSypPerfilEnt pPerfilEnt_new = null;

		// A single timestamp is shared by all entry copies, so they carry the same update time.
		Date fecHorAct = new Date(System.currentTimeMillis());

		// get a list of all profile entries of the old profile id
		List vVector = CenbdtSypPerfilEnt.search (object.getConnection(), "ID_PERFIL = " + idPerfil_old, null);

		// The search clause is built from a long, so it holds only digits and an optional minus
		// sign. No matching entries is not an error; the related entities are still duplicated
		// afterwards.
		for (Iterator iter = vVector.iterator(); iter.hasNext();) {

			pPerfilEnt_old = (CenbdtSypPerfilEnt) iter.next();

			// clone the entry profile
			pPerfilEnt_new = pPerfilEnt_old.copy();

			// codUsuario is set to login user
			pPerfilEnt_new.setCodUsuario (String.valueOf (object.getSession()
				.getUser().getId()));

			// set id profile
			pPerfilEnt_new.setIdPerfil (idPerfil_new);

			// set the current date
			pPerfilEnt_new.setFecHorAct (fecHorAct);

			// insert the new object
			if (!pPerfilEnt_new.insert (object.getConnection())) {
				// error: not inserted
				final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

				String MESSAGE = object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE);

				throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, KEY, MESSAGE);
			}
		}
	}
}
