/*
 * Deletes a profile logically within the service framework. deleteLogicProfile reads the profile
 * by the requested id, and searchProfile refuses it when its NPerfilNodo count is non-zero.
 * removeLogicProfile then sets the deleted flag and updates the row instead of removing it.
 * obtainResult wraps the requested id in the result, which executeBusinessImpl stores and commits,
 * and getResult returns it. Each checked failure becomes a CenBusinessRuleException with code
 * -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDeletePerfilResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Deletes the profile
 */
public
class CenBdiSyPDeleteLogicProfileService extends CenBdiStandardService
{
	//--------------------------------------------------------------------------

    @Override
	protected
	Result
	getResult(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		// Returns the object stored by executeBusinessImpl; the cast expects the DOM
		// implementation that method creates.
		ICenBdiSyPDeletePerfilResult result =
		 (CenBdiSyPDeletePerfilResultDOMImpl)object.getBusinessObject();
		return result;

	} // getResult(ExecuteObject)

	//--------------------------------------------------------------------------

	protected
	void
	executeBusiness(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		executeBusinessImpl(object);

	} // executeBusiness(ExecuteObject)

	//--------------------------------------------------------------------------

	private static final int _INPUT = 0;

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for invalid xml format */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for table error */
	private static final String _CANT_MAKE_ACTION_IN_TABLE =
	 "CantMakeTheActionInTable";

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for deasactualized register */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	//--------------------------------------------------------------------------

	private static final int _ERROR_BUSSINES_CODE = -100;

	//--------------------------------------------------------------------------

	private static final String _DELETE = "Delete";

	//--------------------------------------------------------------------------

	/*
	Name table */
	private static final String _TABLE_NAME =
	 "Cenbdt_SyP_Perfil/Cenbdt_SyP_Perfil_Ent";

	/*
	Constant for error message ProfileInUseCombined */
	private static final String _HAS_COMBINED =
	 "ProfileInUseCombined";

	/*
	Builds the result holding the id of the deleted profile.
	 *
	 * @param pCenbdtSypPerfil the deleted profile.
	 *
	 * @return ICenBdiSyPDeletePerfilResult the result with the profile id.
	 *
	 * @throws InvalidResult error in the management of the result.
	 */
	private static
	ICenBdiSyPDeletePerfilResult
	obtainResult(CenbdtSypPerfil pCenbdtSypPerfil)
	 throws InvalidResult
	{
		// Only the profile id is read from the given record, so a record holding just the id is
		// enough.
		ICenBdiSyPDeletePerfilResult result =
		 new CenBdiSyPDeletePerfilResultDOMImpl();

		ICenBdiSyPDeletePerfilResult.Perfil rsPerfil =
		 new ICenBdiSyPDeletePerfilResult.Perfil();

		rsPerfil.setIdPerfil(new Long(pCenbdtSypPerfil.getIdPerfil()));

		result.setPerfil(rsPerfil);

		return result;
	}

	//--------------------------------------------------------------------------

	/*Deletes the profile logically, stores the result and commits
	 *
	 * @param object is the ExecuteObject that contains the user information, and
	 *            consequently, correspondent connection to the DB
	 */
	private static
	void
	executeBusinessImpl(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		CenbdtSypPerfil pCenbdtSypPerfil = null;
		try
		{
			// This initial instance is replaced by the one obtainResult builds.
			ICenBdiSyPDeletePerfilResult result =
			 new CenBdiSyPDeletePerfilResultDOMImpl();
			// The commit runs only after the read, the rule check and the update have all
			// succeeded.
			pCenbdtSypPerfil = deleteLogicProfile(object);
			result = obtainResult(pCenbdtSypPerfil);
			object.setBusinessObject(result);
			object.commit();
		}
		catch (InvalidRequest ex)
		{
			Log.getInstance().error(ex.getMessage());
			String key = _INVALID_XML_FORMAT;
			// The InvalidXMLFormat message is formatted with _INPUT (0) as its argument.
			String message = String_helper.format(
					object.getBundleValue(key), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex,
					_ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult ex)
		{
			Log.getInstance().error(ex.getMessage());
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(
					object.getBundleValue(key), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex,
					_ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e)
		{
			Log.getInstance().error(e.getMessage());
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with the localized Delete verb and both table names.
			String message = String_helper.format(object.getBundleValue(key),
					object.getBundleValue(_DELETE), _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			Log.getInstance().error(e.getMessage());
			String key = _CORRUPTED_REGISTER;
			// A corrupted register uses the bundle text as is, with no arguments.
			String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		}
	} // executeBusinessImpl(ExecuteObject)

	//--------------------------------------------------------------------------

	private static
	CenbdtSypPerfil
	deleteLogicProfile(ExecuteObject object)
	 throws SQLException, CenBusinessRuleException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException
	{
		Long idPerfil = null;
		CenbdtSypPerfil pPerfil = null;
		ICenBdiSyPDeletePerfilRequest request =
		 (ICenBdiSyPDeletePerfilRequest)object.getRequest();
		ICenBdiSyPDeletePerfilRequest.Perfil rqPerfil =
		 request.getPerfil();
		// The requested id is kept so the result can be built from a new record after the update.
		idPerfil = rqPerfil.getIdPerfil();
		pPerfil = searchProfile(object, rqPerfil);
		removeLogicProfile(object, pPerfil);
		// A fresh record holding only the id is returned, because obtainResult needs nothing more.
		pPerfil = new CenbdtSypPerfil();
		pPerfil.setIdPerfil(idPerfil);

		return pPerfil;
	}

	//--------------------------------------------------------------------------

	private static
	CenbdtSypPerfil
	searchProfile(ExecuteObject object,
				  ICenBdiSyPDeletePerfilRequest.Perfil rqPerfil)
	 throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			CenBusinessRuleException
	{
		CenbdtSypPerfil pCenPerfil = null;

		//cenbdt_syp_perfil
		pCenPerfil = CenbdtSypPerfil.read(object.getConnection(),
				rqPerfil.getIdPerfil());
		// The optimistic lock is copied from the request, so the later update is checked against
		// the version the client holds.
		pCenPerfil.setOptimistLock(rqPerfil.getOptimistLock());

		// Rejected when NPerfilNodo is non-zero, whatever NCombinados is. For example, 3 and 0 or
		// 3 and 2 is refused, while 0 with any count is allowed.
		if (pCenPerfil.getNPerfilNodo() != 0)
		{
			// Refuses with the ProfileInUseCombined bundle message, before any change is made.
			String key = _HAS_COMBINED;
			String message = object.getBundleValue(key);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key,
					message);
		}

		return pCenPerfil;
	}

	//--------------------------------------------------------------------------

	private static
	void
	removeLogicProfile(ExecuteObject object, CenbdtSypPerfil pCenPerfil)
	 throws SQLException, GcgcCorruptedRegisterException,
			CenBusinessRuleException
	{
		// The row is kept and only its deleted flag is set, then written back through update on
		// the same connection.
		pCenPerfil.setFBorrado(true);
		pCenPerfil.update(object.getConnection());
	}

} // class
