package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSypProfileEntitiesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPManagementPerfilResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementPerfilRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementPerfilResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CenBdiSyPManagementProfileService extends CenBdiStandardService {

	/////////////////////////////////////
	// OBJECT METHODS
	// - ToString.
	/////////////////////////////////////

	/**
	* Returns the string representation of the instance.
	*
	* @return The string representation of the instance.
	*/
	public String toString() {
		return ObjectAnalyzer.toString (this, false, true);
	}

	/**
	* Returns the result for the Per_Service class.
	*
	* @param eoObject The execute object parameters.
	* @return The result for the Per_Service class.
	* @throws CenBusinessRuleException If the getResult execution is not success.
	*/

	protected Result getResult (ExecuteObject eoObject)
	throws CenBusinessRuleException {
		// Returns the result stored by executeBusinessImpl, cast to the DOM implementation.
		ICenBdiSyPManagementPerfilResult resp = (CenBdiSyPManagementPerfilResultDOMImpl) eoObject.getBusinessObject ();

		return resp;
	}

	/////////////////////////////////////
	// IMPLEMENTATION methods
	//
	/////////////////////////////////////
	/**
	* Executes this per service.<br>.
	*
	* @param eoObject The request that defines the parameters of the service.
	* @throws CenBusinessRuleException Excepcion que contiene el codigo de error interno de BD y un mensaje explicativo.
	*/
	protected void executeBusiness (ExecuteObject eoObject)
	throws CenBusinessRuleException {

		executeBusinessImpl (eoObject);
	}

	/////////////////////////////////////
	// STATIC PRIVATE methods
	/////////////////////////////////////

	/**
	* Builds the service result from the stored profile.
	*/
	private static ICenBdiSyPManagementPerfilResult obtainResult (CenbdtSypPerfil pCenbdtSypPerfil)
	throws InvalidResult {

		ICenBdiSyPManagementPerfilResult ubc;
		ICenBdiSyPManagementPerfilResult.Perfil rsPerfil;

		ubc = new CenBdiSyPManagementPerfilResultDOMImpl ();

		rsPerfil = new ICenBdiSyPManagementPerfilResult.Perfil ();

		// action and tableName are static fields read by the SQLException handler to build its
		// message. Each step sets them before its database work, so the message names the last
		// step reached.
		action = "query";
		tableName = "Cenbdt_Syp_Perfil";

		// The result carries only the id and optimistic lock of the stored profile.
		rsPerfil.setIdPerfil (new Long (pCenbdtSypPerfil.getIdPerfil ()));
		rsPerfil.setOptimistLock (new Long (pCenbdtSypPerfil.getOptimistLock ()));

		ubc.setPerfil (rsPerfil);

		return ubc;

	}

	/**
	* Executes the business methods and converts the exceptions into business rule exceptions.
	*/
	private static void executeBusinessImpl (ExecuteObject eoObject)
	throws CenBusinessRuleException {

		ICenBdiSyPManagementPerfilResult ubc;
		CenbdtSypPerfil pCenbdtSypPerfil = null;

		try {

			ubc = new CenBdiSyPManagementPerfilResultDOMImpl ();

			pCenbdtSypPerfil = managementProfile (eoObject);
			// Replaces the empty result created above with one built from the stored profile.
			ubc = obtainResult (pCenbdtSypPerfil);

			eoObject.setBusinessObject (ubc);
			// Commits only after the result has been built and stored, so a failure in any step
			// before this commits nothing.
			eoObject.commit ();
		} catch (InvalidRequest ir) {
			Log.getInstance ().error (ir.getMessage ());
			String key = (String) _INVALID_XML_FORMAT;
			// Invalid requests and results share one bundle key, formatted with _INPUT as its
			// argument.
			String msg = String_helper.format (eoObject.getBundleValue (key), new Integer (_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (ir, _ERROR_BUSSINES_CODE, key, msg);

		} catch (InvalidResult iRes) {
			Log.getInstance ().error (iRes.getMessage ());
			String key = (String) _INVALID_XML_FORMAT;
			String msg = String_helper.format (eoObject.getBundleValue (key), new Integer (_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (iRes, _ERROR_BUSSINES_CODE, key, msg);
		} catch (SQLException e) {
			Log.getInstance ().error (e.getMessage ());
			String key = (String) _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with the translated action and the table name from the last
			// step that set them.
			String msg = String_helper.format (eoObject.getBundleValue (key), eoObject.getBundleValue (action), tableName);

			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, key, msg);
		} catch (GcgcCorruptedRegisterException gcre) {
			Log.getInstance ().error (gcre.getMessage ());
			String key = _CORRUPTED_REGISTER;
			String msg = eoObject.getBundleValue (key);

			throw Exception_helper.convertToCenBusinessRuleException (gcre, _ERROR_BUSSINES_CODE, key, msg);
		}
	}

	/**
	* This method manage all the operations of the service.
	*
	* @param eoObject The ExecuteObject object.
	* @return The inserted or modified profile.
	*/
	private static CenbdtSypPerfil managementProfile (ExecuteObject eoObject)
	throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException {

		Long idPerfil = null;
		CenbdtSypPerfil pCenPerfil = null;

		ICenBdiSyPManagementPerfilRequest bcr =
		((ICenBdiSyPManagementPerfilRequest) eoObject.getRequest ());

		// Turns off auto-commit so every insert, update and delete of the request stays pending
		// until the commit in executeBusinessImpl; an exception thrown before that commit skips
		// it.
		eoObject.getConnection ().setAutoCommit (false);

		ICenBdiSyPManagementPerfilRequest.Perfil rqPerfil = bcr.getPerfil ();

		idPerfil = rqPerfil.getIdPerfil ();

		// A missing id or -1 means a new profile; any other value modifies the existing one.
		if (idPerfil == null || idPerfil.longValue () == -1) {
			// Insert

			pCenPerfil = insertProfile (eoObject, rqPerfil);
			// The profile is inserted first so that its generated id exists before entries and
			// entities are stored against it.
			idPerfil = new Long (pCenPerfil.getIdPerfil ());

			manageEntries (eoObject, rqPerfil.getEntries (), idPerfil);

			CenBdiSypProfileEntitiesHelper.manageEntities (eoObject,
			rqPerfil.getEntities (),
			idPerfil);

		} else {
			// Modify

			manageEntries (eoObject, rqPerfil.getEntries (), idPerfil);

			CenBdiSypProfileEntitiesHelper.manageEntities (eoObject,
			rqPerfil.getEntities (),
			idPerfil);

			pCenPerfil = modifyProfile (eoObject, rqPerfil);

			List vProfiles = new ArrayList (1);
			vProfiles.add (pCenPerfil);
			// Passes the modified profile to the helper as a one-element list.
			CenBdiSyPPerfilHelper.setModifiedPerfilListByPers (eoObject, vProfiles);
		}


		return pCenPerfil;
	}

	/**
	* This method manage all the operations related with insert a profile .
	*
	* @param eoObject The ExecuteObject object.
	* @return The inserted profile.
	*/
	private static CenbdtSypPerfil insertProfile (ExecuteObject eoObject,
	ICenBdiSyPManagementPerfilRequest.Perfil rqPerfil)
	throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		CenbdtSypPerfil pCenPerfil = null;
		List vVector = null;

		pCenPerfil = new CenbdtSypPerfil ();

		action = _INSERT;
		tableName = "Cenbdt_Syp_Perfil";

		// A description must be unique within one configuration; the search runs before anything
		// is written, so a duplicate inserts nothing.
		String sWhere = "DES_PERFIL = '" + escapeLiteral (rqPerfil.getDesPerfil ()) +
		"' AND ID_CONFIG = " + String.valueOf (rqPerfil.getIdConfig ());

		/////////////////////////////////////////////////////////////////////////////////////
		//CHECK THAT WE DON'T HAVE THE SAME DESCRIPTION FOR ANOTHER PROFILE
		/////////////////////////////////////////////////////////////////////////////////////

		vVector = CenbdtSypPerfil.search (eoObject.getConnection (), sWhere, null);

		if (!vVector.isEmpty ()) {
			String key = (String)_DUPLICATED_REGISTERS;
			String msg = (String)eoObject.getBundleValue (key);
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, key, msg);
		}

		pCenPerfil.setDesPerfil (rqPerfil.getDesPerfil ());

		if (rqPerfil.getCodPerfil () == null) {
			pCenPerfil.setNullCodPerfil ();
		} else {
			pCenPerfil.setCodPerfil (rqPerfil.getCodPerfil ());
		}

		pCenPerfil.setIdConfig (rqPerfil.getIdConfig ());
		pCenPerfil.setEstado (rqPerfil.getEstado ());
		// A new profile starts with both counters and its optimistic lock at zero.
		pCenPerfil.setNCombinados (0);
		pCenPerfil.setNPerfilNodo (0);
		pCenPerfil.setOptimistLock (0);
		pCenPerfil.setCodUsuario (String.valueOf (eoObject.getSession ().getUser ().getId ()));

		pCenPerfil.newId (eoObject.getConnection ());
		pCenPerfil.insert (eoObject.getConnection ());

		return pCenPerfil;

	}

	/**
	* This method manage all the operations related with modify a profile .
	*
	* @param eoObject The ExecuteObject object.
	* @return The modified profile.
	*/

	private static CenbdtSypPerfil modifyProfile (ExecuteObject eoObject,
	ICenBdiSyPManagementPerfilRequest.Perfil rqPerfil)
	throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

		Long idPerfil = null;
		CenbdtSypPerfil pCenPerfil = null;
		String strWhere = null;
		List vVector = null;

		idPerfil = rqPerfil.getIdPerfil ();

		action = _MODIFY;
		tableName = "Cenbdt_Syp_Perfil";

		// Same uniqueness rule as on insert, but the profile being modified is excluded so that
		// keeping its own description is not reported as a duplicate.
		strWhere = "DES_PERFIL = '" + escapeLiteral (rqPerfil.getDesPerfil ()) +
		"' AND ID_CONFIG = " +
		String.valueOf (rqPerfil.getIdConfig ()) + " " +
		" AND NOT ID_PERFIL = " + idPerfil;

		/////////////////////////////////////////////////////////////////////////////////////
		//CHECK THAT WE DON'T HAVE THE SAME DESCRIPTION FOR ANOTHER PROFILE
		/////////////////////////////////////////////////////////////////////////////////////

		vVector = CenbdtSypPerfil.search (eoObject.getConnection (), strWhere, null);

		if (!vVector.isEmpty ()) {
			String key = (String)_DUPLICATED_REGISTERS;
			String msg = (String)eoObject.getBundleValue (key);
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, key, msg);

		}

		pCenPerfil = CenbdtSypPerfil.read (eoObject.getConnection (), idPerfil);
		pCenPerfil.setIdPerfil (idPerfil);
		pCenPerfil.setDesPerfil (rqPerfil.getDesPerfil ());

		if (rqPerfil.getCodPerfil () == null) {
			pCenPerfil.setNullCodPerfil ();
		} else {
			pCenPerfil.setCodPerfil (rqPerfil.getCodPerfil ());
		}

		pCenPerfil.setIdConfig (rqPerfil.getIdConfig ());
		pCenPerfil.setEstado (rqPerfil.getEstado ());
		// The lock value comes from the request rather than from the row just read.
		pCenPerfil.setOptimistLock (rqPerfil.getOptimistLock ());
		pCenPerfil.setCodUsuario (String.valueOf (eoObject.getSession ().getUser ().getId ()));

		// The new state is copied to every composite profile that contains this profile, before
		// the profile itself is updated.
		setFlagEstado (rqPerfil.getEstado (), idPerfil, eoObject);

		pCenPerfil.update (eoObject.getConnection ());

		return pCenPerfil;
	}

	/**
	 * Sets the given state on every composite profile whose entities include the given profile;
	 * none found means nothing is updated.
	 */
	private static void setFlagEstado (String strEstado, long idPerfil, ExecuteObject eoObject)
	throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenbdtSypPerfilComp pCenPerfilComp = null;
		String strWhere = null;
		List vVector = null;
		int i = 0;

		strWhere = "CENBDT_SYP_PERFIL_COMP.ID_PERFIL_COMP" +
		" IN (SELECT ID_PERFIL_COMP" +
		" FROM CENBDT_SYP_PERFIL_COMP_ENT" +
		" WHERE CENBDT_SYP_PERFIL_COMP_ENT.ID_PERFIL = " + idPerfil + ")";

		vVector = CenbdtSypPerfilComp.search (eoObject.getConnection (), strWhere, null);

		for (i = 0; i < vVector.size (); ++i) {
			pCenPerfilComp = new CenbdtSypPerfilComp ();
			pCenPerfilComp = (CenbdtSypPerfilComp) vVector.get (i);
			pCenPerfilComp.setEstado (strEstado);
			pCenPerfilComp.update (eoObject.getConnection ());
		}

	}

	/**
	* This method manage all the operations related with enter the entries.
	*
	* @param eoObject The ExecuteObject object.
	*/
	private static void manageEntries (ExecuteObject eoObject, ICenBdiSyPManagementPerfilRequest.Perfil.Entries entries, Long idPerfil)
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		ICenBdiSyPManagementPerfilRequest.Perfil.Entries.DeleteEntries deleteEntries = null;
		ICenBdiSyPManagementPerfilRequest.Perfil.Entries.NewEntries newEntries = null;

		ICenBdiSyPManagementPerfilRequest.Perfil.Entries.DeleteEntries.Entry delEntry = null;

		int deletionsNum = 0;
		int insertionsNum = 0;

		List alDelList = new ArrayList (_INITIAL_SIZE);

		// No entries section means neither deletions nor insertions are made.
		if (entries == null) {
			return;
		}

		deleteEntries = entries.getDeleteEntries ();
		newEntries = entries.getNewEntries ();

		// Iterates to get the entries to delete and deletes it.

		if (deleteEntries != null) {
			deletionsNum = deleteEntries.getEntryCount ();

			for (int i = 0; i < deletionsNum; ++i) {
				delEntry = deleteEntries.getEntry (i);
				deleteEntry (eoObject, delEntry, idPerfil);

				alDelList.add (delEntry.getIdEntrada ());
			}
		}
		// Runs even when no deletions were sent; an empty id list returns at once.
		deleteNodeEntList (eoObject, alDelList, idPerfil);

		// Iterates to get the entries to insert and inserts it.

		if (newEntries != null) {
			insertionsNum = newEntries.getEntryCount ();

			for (int i = 0; i < insertionsNum; ++i) {
				insertEntry (eoObject, newEntries.getEntry (i), idPerfil);

			}
		}

	}

	/**
	* This method deletes the profile node entries of the given entries, in blocks of 1000 ids.
	*
	* @param eoObject The ExecuteObject object.
	*/
	private static void deleteNodeEntList (ExecuteObject eoObject, List vIdEntrada, Long idPerfil)
	throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		List vIdEntradaAux = null;
		if (vIdEntrada == null || vIdEntrada.isEmpty ()) {
			return;
		}


		CenbdtSypPerfilNodeEnt pCenbdtSypPerfilNodeEnt = null;
		List vPerfilNodeEnt = null;

		action = _DELETE;
		tableName = "Cenbdt_Syp_Perfil_Node_Ent";

		int iMaxItems = 1000;
		int iPass = ((vIdEntrada.size () - 1) / iMaxItems);

		// iPass is the index of the last non-empty pass, so each IN list holds at most 1000
		// ids. For 2500 ids, iPass is 2 and passes 0, 1 and 2 take 1000, 1000 and 500 ids.
		for (int i = 0;i <= iPass;i++) {

			vIdEntradaAux = new ArrayList ();

			for (int j = (i * iMaxItems); (j < vIdEntrada.size ()) && (j < (i + 1) * iMaxItems); j++) {
				vIdEntradaAux.add (vIdEntrada.get (j));
			}

			// Restricts the deletion to node entries of nodes owned by this profile whose entry id
			// is in the current block.
			String sWhere = "id_perfil_node in (" +
			"SELECT pn.id_perfil_node" +
			" FROM cenbdt_syp_perfil_node pn" +
			" WHERE pn.id_perfil" +
			" = " + idPerfil +
			") AND id_entrada" +
			" IN " + list2String (vIdEntradaAux);


			vPerfilNodeEnt = CenbdtSypPerfilNodeEnt.search (eoObject.getConnection (), sWhere, null);

			Long loValue = null;
			List vPerfilNode = new ArrayList (vPerfilNodeEnt.size ());

			Iterator iter = vPerfilNodeEnt.iterator ();

			while (iter.hasNext ()) {
				pCenbdtSypPerfilNodeEnt = (CenbdtSypPerfilNodeEnt) iter.next ();

				loValue = new Long (pCenbdtSypPerfilNodeEnt.getIdPerfilNode ());

				if (!vPerfilNode.contains (loValue)) {
					vPerfilNode.add (loValue);
				}

				// Each matching node entry row is deleted one at a time, inside the connection's
				// open transaction.
				pCenbdtSypPerfilNodeEnt.delete (eoObject.getConnection ());
			}
		}
	}

	/**
	* This method manage all the operations related with deletes an entry .
	*
	* @param eoObject The ExecuteObject object.
	* @param entry The entry to be deleted.
	*/
	private static void deleteEntry (ExecuteObject eoObject,
	ICenBdiSyPManagementPerfilRequest.Perfil.Entries.DeleteEntries.Entry entry,
	Long idPerfil)
	throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {

		CenbdtSypPerfilEnt pPerfilEnt = null;

		action = "delete";
		tableName = "Cenbdt_Syp_Perfil_Ent";

		pPerfilEnt = new CenbdtSypPerfilEnt ();

		pPerfilEnt.setIdPerfil (idPerfil);

		pPerfilEnt.setIdEntrada (entry.getIdEntrada ());
		// The delete carries the optimistic lock value sent with the entry.
		pPerfilEnt.setOptimistLock (entry.getOptimistLock ());
		pPerfilEnt.setCodUsuario (String.valueOf (eoObject.getSession ().getUser ().getId ()));

		pPerfilEnt.delete (eoObject.getConnection ());
	}

	/**
	* This method manage all the operations related with insert an entry .
	*
	* @param eoObject The ExecuteObject object.
	* @param entry The entry to be inserted.
	*/
	private static void insertEntry (ExecuteObject eoObject,
	ICenBdiSyPManagementPerfilRequest.Perfil.Entries.NewEntries.Entry entry,
	Long idPerfil)
	throws SQLException, CenBusinessRuleException, InvalidRequest {

		CenbdtSypPerfilEnt pPerfilEnt = null;

		action = _INSERT;
		tableName = "Cenbdt_Syp_Perfil_Ent";

		pPerfilEnt = new CenbdtSypPerfilEnt ();

		pPerfilEnt.setIdPerfil (idPerfil);
		pPerfilEnt.setIdEntrada (entry.getIdEntrada ());
		// A newly inserted entry starts with its optimistic lock at zero.
		pPerfilEnt.setOptimistLock (0);
		pPerfilEnt.setCodUsuario (String.valueOf (eoObject.getSession ().getUser ().getId ()));

		pPerfilEnt.insert (eoObject.getConnection ());
	}

	/**
	* This method returns a String with the list content in String format "( element1, element2... elementn )"
	*/
	private static String list2String (List list) {

		StringBuffer retval = new StringBuffer (_INITIAL_SIZE);

		retval.append ('(');

		Iterator iter = list.iterator ();

		while (iter.hasNext ()) {
			retval.append (iter.next ());

			if (iter.hasNext ()) {
				retval.append (',');
			}
		}

		retval.append (')');

		return retval.toString ();
	}

	/**
	* Doubles the single quotes so the value can be placed inside an SQL string literal.
	*/
	private static String escapeLiteral (String value) {
		// Doubling quotes lets the value sit inside a quoted SQL literal: a'b becomes a''b. A null
		// value stays null.
		return value == null ? null : value.replace ("'", "''");
	}

	private static String action = null;
	private static final String _MODIFY = "Modify";
	private static final String _INSERT = "Insert";
	private static final String _DELETE = "Delete";

	private static String tableName = null;

	private static final String _DUPLICATED_REGISTERS = "DuplicatedDescriptions";

	private static final int _INITIAL_SIZE = 100;
	private static final int _INPUT = 0;

/** XML codes */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	private static final int _ERROR_BUSSINES_CODE = -100;

}
