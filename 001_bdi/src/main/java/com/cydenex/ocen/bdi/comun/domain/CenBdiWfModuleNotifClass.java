package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.BusinessRuleException;
import isf.servlets.Session;

import java.sql.Connection;

/**
 * Clase de devolución del módulo asociado para actualizar el estado de la
 * entidad
 */
public abstract class CenBdiWfModuleNotifClass {

	/**
	 * insertComment Método que debe insertar el comentario * del proceso
	 * workflow que hay relacionado con el userflow del usuario en el método de
	 * devolución receiveNotif() Esto se realiza asi porque sería muy complejo
	 * para el usuario entender todos los estados del workflow. Se realizará
	 * userflow aun más amigable para el usuario.
	 * 
	 * @param oSession
	 * @param con
	 * @param idEntity
	 * @param txComment
	 * @param codTipo
	 * @return
	 * @throws BusinessRuleException
	 */
	abstract public boolean insertComment( Session oSession, Connection con, Long idEntity,
			String txComment, Long codTipo ) throws BusinessRuleException;

	/**
	 * Método de la clase que implementa el módulo con el que se asocia un graph
	 * a la entidad
	 * 
	 * @param idEntity
	 *            Identificación de la entidad a la que notifica
	 * @param idUserFlowStatus
	 *            Nuevo estado del módulo con el que se quiere actualizar el
	 *            estado del userflow separado por dos puntos [:]
	 * @param bForce
	 *            Indica si debe ser forzada la lectura de la entidad (true) o
	 *            no (false) dependiendo de la información que se guarde en el
	 *            estado al que hay que pasar.
	 * @param userFlowName
	 *            Nombre del userflow al que pertenece la acción
	 * @return -1 en caso de error!, En caso OK se devuelve el idWorkflow al que
	 *         apunta la entidad ajena aasociada al módulo
	 * @throws BusinessRuleException
	 */
	abstract public int receiveNotif( Connection con, Session oSession, Long idEntity,
			String idUserFlowStatus, boolean bForce, String userFlowName )
			throws BusinessRuleException;

}
