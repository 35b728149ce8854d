package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtSypNodo;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that write SYP nodes through the given connection. Nothing is committed or rolled
 * back here, so if one node in a list fails, the nodes before it stay written unless the caller
 * rolls back. errorBundle must be a CenBdiResourceBundle, and every failure is raised as
 * BusinessRuleException with code -100.
 */
public class CenBdiSYPNodeHelper {

	/**
	 *	Modificar los atributos cuyas peticiones vinieran informadas sobre los nodos SYP. 
	 *	Si un nodo SYP indicara un OPTIMISTLOCK=0, se creará dicho nodo en la BD, en caso 
	 *	contrario se modificará los atributos que viene informado
	 * @param conn						Conexión con BBDD.
	 * @param errorBundle 				Bundle para la recuperación del mensaje de error. 
	 * @param lstSYPNodes			 	Lista de nodos SYP de la empresa para su insercción en la BD.
	 * @exception BusinessRuleException Se ha producido una excepción
	 **/
	public static void modifySYPNode(Connection conn, ResourceBundle errorBundle, ArrayList lstSYPNodes) throws BusinessRuleException {
		// Tupla a tratar
		CenbdtSypNodo 		rowObtained 	= null;	// Tupla Obtenida 
		CenBdiSYPNodeData 	stTempSYPNode	= null;	// Elemento de la lista a tratar.
		int					iNumNodes		= 0;
		long				lOptimistLock	= 0;
		boolean				bIntIsNull		= false;
		
		// Log.
		Log logInstance = null;
	
		// Iniciar el log
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del proceso");
		
		// Nodes are handled in list order. An empty list writes nothing.
		try {
			// Recorrer la lista de Nodos. 
			iNumNodes = lstSYPNodes.size();
			for (int i = 0; i < iNumNodes; i++)
				{
				// Obtener el nodo. 
				stTempSYPNode = (CenBdiSYPNodeData)lstSYPNodes.get(i);

				// Comprobar si es un nuevo patrón o es una modificación. 
				lOptimistLock = stTempSYPNode.getOptimistLock();
				// An OptimistLock of 0 marks a node that must not exist yet. Any other value must
				// equal the stored lock.
				if (lOptimistLock == 0) { // Se creará un nuevo patrón. 
					logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Crear nuevo Nodo SYP");

					// Comprobar que no exista un patrón con los mismos campos clave en la BBDD
					rowObtained = CenbdtSypNodo.read(conn,stTempSYPNode.getUserId(),stTempSYPNode.getFunctionalCode(),stTempSYPNode.getCompanyFlag(),stTempSYPNode.getPanelName(),stTempSYPNode.getActionName()); 
					// The five key fields (user, functional code, company flag, panel, action)
					// identify a row. If such a row already exists, creation is refused with
					// RegisterWasCreated and the row is not overwritten.
					if (rowObtained != null) 
						throw new BusinessRuleException(-100, 
														"RegisterWasCreated", 
														((CenBdiResourceBundle)errorBundle).getString("RegisterWasCreated"));
					
					// Crear la tupla.
					rowObtained = new CenbdtSypNodo();
					// All five key fields are set, so a later read with the same values finds this
					// row.
					rowObtained.setUserId(stTempSYPNode.getUserId());
					rowObtained.setCodFuncional(stTempSYPNode.getFunctionalCode());
					rowObtained.setFlagEmpresa(stTempSYPNode.getCompanyFlag());
					rowObtained.setNombrePanel(stTempSYPNode.getPanelName());
					rowObtained.setNombreAccion(stTempSYPNode.getActionName());
					rowObtained.setActivo(stTempSYPNode.getActive());
					// Insertar.
					rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					rowObtained.setCodUsuarioAct(Long.toString(stTempSYPNode.getActualUser()));
					rowObtained.insert(conn);

					logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Nuevo Nodo SYP insertado");
				} 
				else { // Se modificará el patrón existente
					logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Modificar Nodo SYP existente");

					// Obtener la tupla de la BD con los campos clave y comprobar el optimistlock
					rowObtained = CenbdtSypNodo.read(conn,stTempSYPNode.getUserId(),stTempSYPNode.getFunctionalCode(),stTempSYPNode.getCompanyFlag(),stTempSYPNode.getPanelName(),stTempSYPNode.getActionName());
					// A missing row and a stale lock both report RegisterWasModified. For example,
					// a request with lock 3 against a stored lock of 4 is rejected and nothing is
					// written.
					if (rowObtained == null || lOptimistLock != rowObtained.getOptimistLock()) { // Tupla inexistente o informada desactualizada. 
						throw new BusinessRuleException(-100, 
														"RegisterWasModified", 
														((CenBdiResourceBundle)errorBundle).getString("RegisterWasModified")); 
					}
					
					//	Modificar los datos opcionales. 
					rowObtained.setActivo(stTempSYPNode.getActive());
					
					// Modificar. 
					rowObtained.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					// Only Activo, the update date and the updating user change. The key fields
					// keep the values read.
					rowObtained.setCodUsuarioAct(Long.toString(stTempSYPNode.getActualUser()));
					rowObtained.update(conn);

					logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Nodo SYP modificado");
				} 
				
			} // Fin de todos los Nodos provistos. 
		} 
		catch (GcgcCorruptedRegisterException e) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}
		catch (SQLException e) {
			// SQL and corrupted-register errors both become BusinessRuleException. The SQL error
			// text is passed as the parameter of the bundle message.
			Object[] errores = {e.toString()};
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}
	}

	/**
	 *	Borrar los Nodos SYP indicados. 
	 *	Al menos el OptimistLock ha de indicarse para cada nodo SYP. 
	 * @param conn						Conexión con BBDD.
	 * @param errorBundle 				Bundle para la recuperación del mensaje de error. 
	 * @param lstSYPNodes			 	Lista de nodos SYP de la empresa a borrar de la BD.
	 * @exception BusinessRuleException Se ha producido una excepción
	 **/
	public static void deleteSYPNode(Connection conn, ResourceBundle errorBundle, ArrayList lstSYPNodes) throws BusinessRuleException {
		// Tupla a tratar
		CenbdtSypNodo 		rowObtained 	= null;	// Tupla Obtenida 
		CenBdiSYPNodeData 	stTempSYPNode	= null;	// Elemento de la lista a tratar.
		int					iNumNodes		= 0;
		long				lOptimistLock	= 0;
		boolean				bIntIsNull		= false;
		
		// Log.
		Log logInstance = null;
	
		// Iniciar el log
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del proceso");
		
		try {
			// Recorrer la lista de Nodos. 
			iNumNodes = lstSYPNodes.size();
			for (int i = 0; i < iNumNodes; i++)
				{
				// Obtener el nodo. 
				stTempSYPNode = (CenBdiSYPNodeData)lstSYPNodes.get(i);

				//	Comprobar que la petición no tenga el opimistLock a 0, ya que no se puede borrar un elemento que no existe. 
				lOptimistLock = stTempSYPNode.getOptimistLock();
				// A zero lock can never match a stored row, so it is rejected before any read. It
				// is reported as CorruptedData, not as RegisterWasModified.
				if (lOptimistLock == 0)
					throw new BusinessRuleException(-100, 
													"CorruptedData", 
													((CenBdiResourceBundle)errorBundle).getString("CorruptedData")); 
				
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Borrar Nodo SYP existente");

				// Obtener la tupla de la BD con los campos clave y comprobar el optimistlock
				rowObtained = CenbdtSypNodo.read(conn,stTempSYPNode.getUserId(),stTempSYPNode.getFunctionalCode(),stTempSYPNode.getCompanyFlag(),stTempSYPNode.getPanelName(),stTempSYPNode.getActionName());
				// The row is deleted only when the stored lock equals the requested one.
				if (rowObtained == null || lOptimistLock != rowObtained.getOptimistLock()) { // Tupla inexistente o informada desactualizada. 
					throw new BusinessRuleException(-100, 
													"RegisterWasModified", 
													((CenBdiResourceBundle)errorBundle).getString("RegisterWasModified")); 
				}
				
				// Borrar. 
				rowObtained.delete(conn);

				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Nodo SYP borrado");
			} // Fin de todos los Nodos provistos. 
		} 
		catch (GcgcCorruptedRegisterException e) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}
		catch (SQLException e) {
			Object[] errores = {e.toString()};
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}
	}

	/**
	 *	Copiar los modelos de subapartados de usuarios SYP. Se copiarán en todos los usuarios SYP indicados y, si los hubiera, 
	 *	se eliminarán los suyos. 
	 * @param conn						Conexión con BBDD.
	 * @param errorBundle 				Bundle para la recuperación del mensaje de error. 
	 * @param stSYPNodeData			 	Nodo SYP con el que se copiarán en los demás.
	 * @param lstCopyUserIds		 	Lista de los UsuariosId para copiar en ellos los nodos SYP. 
	 * @exception BusinessRuleException Se ha producido una excepción
	 **/
	public static void copySYPNode(Connection conn, ResourceBundle errorBundle, CenBdiSYPNodeData stSYPNodeData, ArrayList lstCopyUserIds) throws BusinessRuleException {
		// Tuplas a tratar
		CenbdtSypNodo 	rowObtained 		= null;	// Tupla Obtenida 				
		CenbdtSypNodo 	rowNew 				= null;	// Tupla nueva 				
		int				iNumObtPatts		= 0;	// Número de nodos SYP a copiar.
		int				iNumCopyUsers		= 0;	// Número de Usuarios donde copiarles. 
		int				iNumToDelete		= 0;	// Número de nodos a borrar por cada usuario. 
		String			szWhere				= null;
		String			szCompanyFlag		= null;
		// Nodos SYP encontrados. 
		Vector			vObtainedPatterns	= null;
		Vector			vObtToDelete		= null; 
		
		// Log.
		Log logInstance = null;
	
		// Iniciar el log
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del proceso");
		
		try {
			// Buscar el modelo de Nodo SYP. Si la compañía es indiferente, se copia toda la información del usuario. 
			szCompanyFlag = stSYPNodeData.getCompanyFlag();
			// A flag other than "S" or "N" selects every node of the user. With "S" or "N", only
			// nodes with that functional code and flag are selected. The flag is quoted only when
			// it is one of those two letters, so only the functional code needs escaping.
			if (   !szCompanyFlag.equals("S") 
				&& !szCompanyFlag.equals("N") )
				szWhere = "USER_ID = " + stSYPNodeData.getUserId();
			else
				szWhere = "USER_ID = " + stSYPNodeData.getUserId() + " AND COD_FUNCIONAL = '"+escapeSqlLiteral(stSYPNodeData.getFunctionalCode())+"' AND FLAG_EMPRESA = '"+szCompanyFlag+"'";
			// The model is read once, before any deletion. If the source user is also in the
			// target list, its nodes are deleted and then reinserted from this in-memory copy.
			vObtainedPatterns = CenbdtSypNodo.search(conn,szWhere,null);

			// Comprobar si existe algún patrón que copiar.
			iNumObtPatts = vObtainedPatterns.size();
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Obtenidas "+iNumObtPatts+" registros a copiar");

			// Recorrer la lista de Usuarios. 
			iNumCopyUsers = lstCopyUserIds.size();
			// Elements must be Long. A user missing from the database stops the copy, after
			// earlier users in the list were already replaced.
			for (int iUser = 0; iUser < iNumCopyUsers; iUser++)
				{
				// Comprobar que el usuario provisto exista. 
				if (GcssUser.read(conn,(Long)lstCopyUserIds.get(iUser)) == null)
					throw new BusinessRuleException(-100, 
													"UserNotExistsInDB", 
													((CenBdiResourceBundle)errorBundle).getString("UserNotExistsInDB")); 

				// Borrar al usuario los nodos SYP que pudiera tener. Si la empresa es indiferente se borra toda la información del usuario. 
				if (   !szCompanyFlag.equals("S") 
					&& !szCompanyFlag.equals("N") ) 
					szWhere = "USER_ID = " + ((Long)lstCopyUserIds.get(iUser)).toString();
				else
					szWhere = "USER_ID = " + ((Long)lstCopyUserIds.get(iUser)).toString() + " AND COD_FUNCIONAL = '"+escapeSqlLiteral(stSYPNodeData.getFunctionalCode())+"' AND FLAG_EMPRESA = '"+szCompanyFlag+"'";
				// The target's matching nodes are deleted before inserting, so copies with the
				// same key do not collide with old rows. With no model rows, the user is simply
				// left without those nodes.
				vObtToDelete = CenbdtSypNodo.search(conn,szWhere,null);
				iNumToDelete = vObtToDelete.size();
				for (int iDelete = 0; iDelete < iNumToDelete; iDelete++)
					((CenbdtSypNodo)vObtToDelete.elementAt(iDelete)).delete(conn);

				// Recorrer la lista de Nodos SYP y copiarlos al usuario de turno.
				for (int iPattern = 0; iPattern < iNumObtPatts; iPattern++)
					{
					// Obtener el patrón
					rowObtained = (CenbdtSypNodo)vObtainedPatterns.elementAt(iPattern);

					// Hacer una copia del patrón. 
					rowNew = rowObtained.copy();

					// Modificar el usuario.
					rowNew.setUserId((Long)lstCopyUserIds.get(iUser));
					// Insertar.
					rowNew.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					rowNew.setCodUsuarioAct(Long.toString(stSYPNodeData.getActualUser()));
					// Each copy keeps every field of the model except the user, the update date
					// and the updating user.
					rowNew.insert(conn);
				} // Fin de todos los registros obtenidos. 
			} // Fin de todos los usuarios provistos. 

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Registros borrados y copiados");
		} 
		catch (GcgcCorruptedRegisterException e) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
		}
		catch (SQLException e) {
			Object[] errores = {e.toString()};
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores));
		}
	}

	/**
	 *	Escapar las comillas simples de un valor a incluir entre comillas en una cláusula WHERE.
	 * @param value		Valor a escapar.
	 * @return Valor escapado.
	 **/
	private static String escapeSqlLiteral(Object value) {
		// For example, O'Neil becomes O''Neil. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}
}
