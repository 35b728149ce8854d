package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDuplicatePerfilNodoResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicatePerfilNodoRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicatePerfilNodoResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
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
 * Implement the duplicate profile node service.
 *
 */
public class CenBdiSyPDuplicateProfileNodeService extends CenBdiStandardService {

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
	 * Constant for duplicate message.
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
		ICenBdiSyPDuplicatePerfilNodoResult result = (CenBdiSyPDuplicatePerfilNodoResultDOMImpl) object.getBusinessObject ();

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
	 * @param pPerfilNodo CenbdtSypPerfilNode
	 * @return ICenBdiSyPDuplicatePerfilNodoResult
	 * @throws InvalidResult
	 */
	private static ICenBdiSyPDuplicatePerfilNodoResult obtainResult (CenbdtSypPerfilNode pPerfilNodo)
		throws InvalidResult
	{
		ICenBdiSyPDuplicatePerfilNodoResult result = new CenBdiSyPDuplicatePerfilNodoResultDOMImpl();
		ICenBdiSyPDuplicatePerfilNodoResult.PerfilNodo rsPerfilNodo	 = new ICenBdiSyPDuplicatePerfilNodoResult.PerfilNodo ();

		// The response carries the new node's values, so the optimistic lock reported is always 0
		// and the description is the generated one with the new id.
		rsPerfilNodo.setIdPerfilNode (new Long (pPerfilNodo.getIdPerfilNode()));
		rsPerfilNodo.setIdPerfil (new Long (pPerfilNodo.getIdPerfil()));
		rsPerfilNodo.setCodPerfilNode (new Long (pPerfilNodo.getCodPerfilNode()));
		rsPerfilNodo.setDesPerfilNode (pPerfilNodo.getDesPerfilNode());
		rsPerfilNodo.setOptimistLock (new Long (pPerfilNodo.getOptimistLock()));
		result.setPerfilNodo (rsPerfilNodo);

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
		CenbdtSypPerfilNode pCenbdtSypPerfilNodo = null;

		// A CenBusinessRuleException thrown by the steps below, such as a failed insert, is not
		// caught here. It passes through unchanged and skips the commit.
		try {

			ICenBdiSyPDuplicatePerfilNodoResult	result = new CenBdiSyPDuplicatePerfilNodoResultDOMImpl();

			pCenbdtSypPerfilNodo = duplicateProfileNode (object);

			result = obtainResult(pCenbdtSypPerfilNodo);

			object.setBusinessObject(result);

			// Reached only when the node insert, the parent update and every entry insert
			// succeeded. Nothing earlier commits because autocommit is off.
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
	 * Perform the action of duplicate profile node - cloning both the CenbdtSypPerfilNode and
	 * the CenbdtSypPerfilNodeEnt entities.
	 *
	 * @param object The ExecuteObject
	 * @return CenbdtSypPerfilNode
	 * @throws SQLException if a database access error occurs
	 * @throws CenBusinessRuleException if a business Rule is violated
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 */
	private static CenbdtSypPerfilNode duplicateProfileNode(ExecuteObject object)
		throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult,
		GcgcCorruptedRegisterException {

		// local variables declaration.
    	Long idPerfilNodo = null;
    	CenbdtSypPerfilNode pPerfilNode = null;

		// XML Request declaration.
		ICenBdiSyPDuplicatePerfilNodoRequest REQUEST = (ICenBdiSyPDuplicatePerfilNodoRequest) object.getRequest();

		// Connection declaration.
		Connection conn = null;

		// with autocommit false
		conn = object.getConnection();
		// Autocommit is off so the node copy, the parent counter update and the entry copies all
		// wait for the single commit in executeBusinessImpl.
		conn.setAutoCommit(false);

		ICenBdiSyPDuplicatePerfilNodoRequest.PerfilNodo rqPerfilNodo = REQUEST.getPerfilNodo();

    	// The id is unboxed when passed on, so a request without it fails with
    	// NullPointerException, which no catch block maps. The node is inserted before the parent
    	// update and the entry copies because the new id only exists after cloneProfileNode.
    	idPerfilNodo = rqPerfilNodo.getIdPerfilNodo();

    	// 1st step, copy profile node
    	pPerfilNode = cloneProfileNode(object, idPerfilNodo);

    	// 2a step, includes new profile node into parent's profile
    	CenBdiSyPPerfilHelper.incNumNodes(object, pPerfilNode.getIdPerfil());

    	// 2b step, copy entry profiles related to old profile node
    	cloneEntryNodes(object, idPerfilNodo, pPerfilNode.getIdPerfilNode());

		return pPerfilNode;
	}

	/**
	 * Clones profile node entity getting one id from sequence and modifying some fields.
	 *
	 * @param object ExecuteObject
	 * @param idProfileNode long
	 * @return CenbdtSypPerfilNode
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static CenbdtSypPerfilNode cloneProfileNode (ExecuteObject object, long idProfileNode)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		// Local variable declaration.
		CenbdtSypPerfilNode pPerfilNode_old = null;
		CenbdtSypPerfilNode pPerfilNode_new = null;
		String desPerfil = null;
		// One timestamp taken before the read is stamped on the copy.
		Date fecHorAct = new Date(System.currentTimeMillis());

		// get the old node profile
		pPerfilNode_old = CenbdtSypPerfilNode.read (object.getConnection(), idProfileNode);

		// clone the node profile
		pPerfilNode_new = pPerfilNode_old.copy();

		// new id by static sequence
		pPerfilNode_new.newId (object.getConnection());

		// optimist lock start from 0
		pPerfilNode_new.setOptimistLock (0);

		// codUsuario is set to login user
		pPerfilNode_new.setCodUsuario (String.valueOf (object.getSession()
			.getUser().getId()));

		// concatenate description and id
		desPerfil = generateDescription (pPerfilNode_old.getDesPerfilNode(),
			pPerfilNode_new.getIdPerfilNode(),
			_LENGTH_DESCR,
			_LENGTH_ID);

		// The copy keeps the old node's parent profile id, and newId replaced only the node id.
		// That replacement runs before generateDescription because the description embeds the new
		// id.
		pPerfilNode_new.setDesPerfilNode (desPerfil);

		// set the current date
		pPerfilNode_new.setFecHorAct (fecHorAct);

		// insert the new object
		if (!pPerfilNode_new.insert (object.getConnection())) {
			// error: not inserted
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

			// An insert that returns false aborts the whole duplicate. This message takes no
			// format argument, unlike the SQLException path.
			String MESSAGE = object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE);

			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		return pPerfilNode_new;
	}

	/**
	 * Clones entry profile nodes.
	 *
	 * @param object ExecuteObject
	 * @param idPerfilNode_old long
	 * @param idPerfilNode_new long
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void cloneEntryNodes (ExecuteObject object, long idPerfilNode_old, long idPerfilNode_new)
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		// Local variable declaration.
		CenbdtSypPerfilNodeEnt pPerfilNodeEnt_old = null;
		CenbdtSypPerfilNodeEnt pPerfilNodeEnt_new = null;
		// A single timestamp is shared by all entry copies, so they carry the same update time.
		Date fecHorAct = new Date(System.currentTimeMillis());

		// get a list of all entry nodes of the old node id
		List vVector = CenbdtSypPerfilNodeEnt.search (object.getConnection(), "ID_PERFIL_NODE = " + idPerfilNode_old, null);

		// The search clause is built from a long, so it holds only digits and an optional minus
		// sign. No matching entries is not an error; the node is then duplicated without entries.
		for (Iterator iter = vVector.iterator(); iter.hasNext();) {

			pPerfilNodeEnt_old = (CenbdtSypPerfilNodeEnt) iter.next();

			// clone the entry profile node
			pPerfilNodeEnt_new = pPerfilNodeEnt_old.copy();

			// codUsuario is set to login user
			pPerfilNodeEnt_new.setCodUsuario (String.valueOf (object.getSession()
				.getUser().getId()));

			// set id profile node
			pPerfilNodeEnt_new.setIdPerfilNode (idPerfilNode_new);

			// set the current date
			pPerfilNodeEnt_new.setFecHorAct (fecHorAct);

			// insert the new object
			if (!pPerfilNodeEnt_new.insert (object.getConnection())) {
				// error: not inserted
				final String KEY = _CANT_MAKE_ACTION_IN_TABLE;

				String MESSAGE = object.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE);

				throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, KEY, MESSAGE);
			}
		}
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
}
