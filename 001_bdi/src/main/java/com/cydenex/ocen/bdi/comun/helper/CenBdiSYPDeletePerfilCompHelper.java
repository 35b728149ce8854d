package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilCompEnt;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p>
 * <strong>Titulo: </strong> Helper para el borrado de perfiles complemento.
 * </p>
 * 
 */
public class CenBdiSYPDeletePerfilCompHelper
{
	/** Initial StringBuffer size */
	private static final int _INITIAL_SIZE = 100;

	@Override
	public String toString()
	{
		return super.toString();
	}

	/**
	 * Borra los perfiles complemento con el codigo dado
	 * 
	 * @param object
	 * @param strCodPerfilComp
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteSypPerfilCompByCodPerfilComp(ExecuteObject object, Long strCodPerfilComp)
			throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult,
			GcgcCorruptedRegisterException
	{
		// Unpacks the connection, session and bundle from the ExecuteObject and delegates.
		deleteSypPerfilCompByCodPerfilComp(object.getConnection(),
				object.getSession(), object.getBundle(), strCodPerfilComp);
	}

	/**
	 * Borra los perfiles complemento con el codigo dado
	 * 
	 * @param conn
	 * @param session
	 * @param bundle
	 * @param strCodPerfilComp
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteSypPerfilCompByCodPerfilComp(Connection conn,
			Session session, ResourceBundle bundle, Long strCodPerfilComp)
					throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException
	{
		CenbdtSypPerfilComp pSypPerfilComp = null;
		List vVector = null;
		List vIdPerfilComp = null;
		Iterator iter = null;
		// The code is concatenated into the condition, so a null code yields the text
		// COD_PERFIL_COMP = null.
		String WHERE = " COD_PERFIL_COMP = " + strCodPerfilComp; //$NON-NLS-1$

		Log.getInstance().trace("BEGIN Perfil Comp deletion."); //$NON-NLS-1$

		// This one result list drives all three passes below.
		vVector = CenbdtSypPerfilComp.search(conn, WHERE, null);

		// Recoge los identificadores de los perfiles complemento encontrados
		vIdPerfilComp = new ArrayList<String>(_INITIAL_SIZE);
		for (iter = vVector.iterator(); iter.hasNext();)
		{
			pSypPerfilComp = (CenbdtSypPerfilComp) iter.next();
			vIdPerfilComp.add(String.valueOf(pSypPerfilComp.getIdPerfilComp()));
		}

		// Relations are removed and their profile counters decremented before the parent rows are
		// deleted.
		deleteSypPerfilCompByCodPerfilCompEntList(conn, session, vIdPerfilComp);

		// Se borra el perfil complemento.
		for (iter = vVector.iterator(); iter.hasNext();)
		{
			pSypPerfilComp = (CenbdtSypPerfilComp) iter.next();
			pSypPerfilComp.delete(conn);
		}
		
		// Borrar en GCSS.
		Log.getInstance().trace("Call to GCSS with a different connection. If error, the BBDD can be inconsistent."); //$NON-NLS-1$
		// Runs after the local deletes and uses the codes kept in memory from the rows already
		// deleted.
		for (iter = vVector.iterator(); iter.hasNext();)
		{
			pSypPerfilComp = (CenbdtSypPerfilComp) iter.next();

			CenBdiSyPPerfilHelper.deleteGcssPerfilComp(conn, session,
					(CenBdiResourceBundle) bundle, pSypPerfilComp.getCodPerfilComp());
		}

		Log.getInstance().trace("END Perfil Comp deletion."); //$NON-NLS-1$
	}

	/**
	 * Borra las relaciones de los perfiles complemento dados y decrementa el contador de
	 * combinaciones de cada perfil relacionado.
	 * 
	 * @param conn
	 * @param session
	 * @param vIdPerfilComp
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */

	public static void deleteSypPerfilCompByCodPerfilCompEntList(Connection conn, Session session,
			List vIdPerfilComp) throws CenBusinessRuleException, InvalidRequest, SQLException,
			GcgcCorruptedRegisterException
	{
		CenbdtSypPerfilCompEnt pSypPerfilCompEnt = null;
		List vVector = null;
		Iterator iter = null;

		if (vIdPerfilComp.isEmpty())
		{
			return;
		}

		// The ids are the String.valueOf texts collected by the caller. For example ids 12 and 7
		// give ID_PERFIL_COMP in (12,7).
		String WHERE = " ID_PERFIL_COMP in " + vector2string(vIdPerfilComp); //$NON-NLS-1$

		Log.getInstance().trace("BEGIN Perfil Comp Ent deletion."); //$NON-NLS-1$

		vVector = CenbdtSypPerfilCompEnt.search(conn, WHERE, null);

		// Se borra la relacion.
		for (iter = vVector.iterator(); iter.hasNext();)
		{
			// The counter is decremented once per relation row, so a profile linked by two
			// relations is decremented twice.
			pSypPerfilCompEnt = (CenbdtSypPerfilCompEnt) iter.next();

			// resta el contador de combinación de perfiles
			CenBdiSyPPerfilHelper
					.decNumCombinados(conn, pSypPerfilCompEnt.getIdPerfil());
			
			  // The delete happens after the decrement for the same row.
			  pSypPerfilCompEnt.delete(conn);
			 
		}

		Log.getInstance().trace("END Perfil Comp Ent deletion."); //$NON-NLS-1$
	}

	/**
	 * Convierte la lista dada en una cadena de la forma "(a,b,c)".
	 * 
	 * @param vVector
	 * @return
	 */
	public static String vector2string(List vVector)
	{
		// Elements are appended as they are, without quotes, and must be Strings or the cast
		// fails. For example ["12","7"] gives "(12,7)", and an empty list gives "()".
		StringBuffer sbRetVal = null;
		Iterator iter = null;

		sbRetVal = new StringBuffer(_INITIAL_SIZE);
		sbRetVal.append("("); //$NON-NLS-1$
		for (iter = vVector.iterator(); iter.hasNext();)
		{
			sbRetVal.append((String) iter.next());
			// A comma goes only between elements, never after the last.
			if (iter.hasNext())
			{
				sbRetVal.append(",");
			}
		}
		sbRetVal.append(")"); //$NON-NLS-1$

		return sbRetVal.toString();
	}

}
