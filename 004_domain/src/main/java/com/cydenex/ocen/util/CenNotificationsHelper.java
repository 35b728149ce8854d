package com.cydenex.ocen.util;

import isf.util.log.Log;

import java.util.ArrayList;

/**
 * Notificaciones a usuarios de la aplicaci&oacute;n. Se registran en el log de la aplicaci&oacute;n
 * (t&iacute;tulo, descripci&oacute;n, tipo y destinatarios).
 */
public final class CenNotificationsHelper {

	private CenNotificationsHelper() {
	}

	/**
	 * @param lstUsersTo c&oacute;digos de los usuarios destinatarios.
	 * @param szLink enlace opcional de la notificaci&oacute;n.
	 * @param szIcon icono opcional.
	 * @param szSender remitente opcional.
	 * @param szExtra datos adicionales opcionales.
	 */
	public static void createNotification(String szTitle, String szDescription, String szType, ArrayList<String> lstUsersTo,
			String szLink, String szIcon, String szSender, String szExtra) throws CenBusinessRuleException {
		if (lstUsersTo == null || lstUsersTo.isEmpty()) {
			return;
		}
		Log.getInstance().info("Notification [" + szType + "] to " + lstUsersTo + ": " + szTitle + " - " + szDescription
				+ (szLink != null ? " (" + szLink + ")" : ""));
	}
}
