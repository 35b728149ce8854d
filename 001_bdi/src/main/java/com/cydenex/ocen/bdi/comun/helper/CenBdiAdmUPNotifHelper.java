/*
 * Writes notification recipients for a UP section into CenbdtItUpNotif and deletes them again.
 * updateDestinatary walks the request's recipients and inserts a row for each new recipient or
 * updates the row named by its IdNotif. deleteDestinatary removes rows by IdNotif. Both methods
 * use only the connection held by the ExecuteObject and never commit, so the caller owns the
 * transaction. Each written row is stamped with the current date, this class name and the
 * requesting user id.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiAdminUPAssettoRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtItUpNotif;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenBdiAdmUPNotifHelper 
{

	/**
	 * A recipient with no IdNotif is looked up by its address and ID_UP_SEC and is inserted only
	 * when nothing matches, so sending the same recipient twice does not create a duplicate. For
	 * example, IdCorreoGrupo=7 with IdUpSec=3 searches "ID_CORREO_GRUPO=7 AND ID_UP_SEC=3", and
	 * one hit means that entry writes nothing. A recipient with an IdNotif always loads that row
	 * and updates it.
	 */
	public static void updateDestinatary(ExecuteObject oExecuteObject, ICenBdiAdminUPAssettoRequest.DestinataryMail rqMail) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException 
	{
		String strClassName = CenBdiAdmUPNotifHelper.class.getName();
		String strUserId = String.valueOf(oExecuteObject.getRequest().getUser().getId());
		CenbdtItUpNotif cenbdtnotif = null;
		List lstCenbdtNotif = null;

		// One date is taken per call, so every row written in this call carries the same update
		// and create date.
		Date datToday =  new Date(new java.util.Date().getTime());
		String ls_filter = "";
		boolean lb_continue = false;
		for (int i = 0; i < rqMail.getDestinataryCount(); i++) 
		{
			ICenBdiAdminUPAssettoRequest.DestinataryMail.Destinatary destinatary = null;
			destinatary = rqMail.getDestinatary(i);
			// Reset for each entry so that a skipped entry cannot reuse the row object left over
			// from the previous iteration.
			lb_continue = false;
			if (destinatary.getIdNotif() == null)
			{
				// The lookup key uses the first field that is set, in the order user mail id,
				// group id, email. The write below uses the same order, so the duplicate check
				// matches what would be stored.
				if (destinatary.getIdCorreoElectronico() != null)
					ls_filter = "ID_CORREO_ELECTRONICO=" + destinatary.getIdCorreoElectronico();
				else
				if (destinatary.getIdCorreoGrupo() != null)
						ls_filter = "ID_CORREO_GRUPO=" + destinatary.getIdCorreoGrupo();
				else
					// Se escapan las comillas simples del correo para el filtro SQL
					ls_filter = "EMAIL='" + String.valueOf(destinatary.getEmail()).replace("'", "''") + "'";
				ls_filter +=" AND ID_UP_SEC=" + destinatary.getIdUpSec();
				lstCenbdtNotif = CenbdtItUpNotif.search(oExecuteObject.getConnection(),ls_filter,"");
				// When a matching row already exists, lb_continue stays false and the entry is
				// skipped without an update.
				if (lstCenbdtNotif.size()== 0)
				{
					cenbdtnotif = new CenbdtItUpNotif();
					// The new key is assigned before the fields are filled, and the later insert
					// relies on it.
					cenbdtnotif.newId(oExecuteObject.getConnection());
					lb_continue = true;
				}
			}
			else
			{
				lstCenbdtNotif = CenbdtItUpNotif.search(oExecuteObject.getConnection(),"ID_NOTIF = " + destinatary.getIdNotif(), "");
				// If no row has this id, get(0) throws IndexOutOfBoundsException and the remaining
				// recipients are not processed.
				cenbdtnotif = (CenbdtItUpNotif)(lstCenbdtNotif.get(0));
				lb_continue = true;
			}
			
			if (lb_continue)
			{
				if ((destinatary.getIdCorreoElectronico() == null) && (destinatary.getIdCorreoGrupo() == null) 
					&& ((destinatary.getEmail() == null) || (destinatary.getEmail().equals(""))))
				{
					Log.getInstance().trace("El xml de destinatarios es incorrecto, debe indicarse el usuario, grupo o correo. Se contin\u00faa con el siguiente usuario.");
				}
				else
				{
					// Only one address field is set; the others are cleared on the row object.
					cenbdtnotif.setNullIdCorreoElectronico();
					cenbdtnotif.setNullIdCorreoGrupo();
					cenbdtnotif.setNullEmail();
					if (destinatary.getIdCorreoElectronico() != null)
						cenbdtnotif.setIdCorreoElectronico(destinatary.getIdCorreoElectronico());
					else
						if (destinatary.getIdCorreoGrupo() != null)
							cenbdtnotif.setIdCorreoGrupo(destinatary.getIdCorreoGrupo());
						else
							cenbdtnotif.setEmail(destinatary.getEmail());
					
					cenbdtnotif.setUpdateDateExtended(datToday);
					cenbdtnotif.setUpdateProgram(strClassName);
					cenbdtnotif.setUpdateUser(strUserId);
					// ID_UP_SEC is taken from the request on updates as well, so an update can
					// move a row to another section.
					cenbdtnotif.setIdUpSec(destinatary.getIdUpSec());
					
					if (destinatary.getIdNotif() == null)
					{
						cenbdtnotif.setCreateDateExtended(datToday);					
						cenbdtnotif.insert(oExecuteObject.getConnection());
					}
					else
					{
						// Hands the lock value the client read to update, so the persistence layer
						// can compare it against the stored row.
						cenbdtnotif.setOptimistLock(destinatary.getOptimistLock());
						cenbdtnotif.update(oExecuteObject.getConnection());
					}
				}
				
			}
			
		}
	}

	/**
	 * Each entry is loaded by ID_NOTIF and deleted with the client's optimistic lock. If an id is
	 * not found, get(0) throws, and any deletes already issued on the shared connection remain
	 * pending for the caller's transaction.
	 */
	public static void deleteDestinatary(
		ExecuteObject aoExecuteObject,
		ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes rqMail
		) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException 
	{
		CenbdtItUpNotif cenbdtnotif = null;
		List lstCenbdtNotif = null;
		
		for (int i = 0; i < rqMail.getDestinataryCount(); i++) 
		{
			ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes.Destinatary destinatary = null;
			destinatary = rqMail.getDestinatary(i);
			lstCenbdtNotif = CenbdtItUpNotif.search(aoExecuteObject.getConnection(), "ID_NOTIF = " + destinatary.getIdNotif(), "");
			cenbdtnotif = (CenbdtItUpNotif)(lstCenbdtNotif.get(0));

			cenbdtnotif.setOptimistLock(destinatary.getOptimistLock());
			cenbdtnotif.delete(aoExecuteObject.getConnection());
		}
	}
}
