/*
 * Deletes an order record together with its dependent rows, and checks whether an order is still
 * referenced elsewhere. delete stamps the caller's lock value on the record, removes rows from
 * four related tables that share the order's id_pedido, then deletes the order row itself. Both
 * SQL failures and corrupted-register failures are turned into a CenBusinessRuleException with
 * localized text. verificationsOrder counts references in three tables and throws on the first
 * table that has any. Both methods run on the connection the caller supplies.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEMRequestHelper {
	
	/**
	 * Method 'delete'
	 * 
	 * @param conn 
	 * @param pCenmanPedido
	 * @param optimistLock 
	 * @param resourceBundle 
	 * @throws CenBusinessRuleException 
	 */
	public static void delete(Connection conn, CenmanPedido pCenmanPedido, long optimistLock, ResourceBundle resourceBundle)
		throws CenBusinessRuleException {
		try {
			// The lock value is set before any deletion, so the later pCenmanPedido.delete call
			// runs with the value the caller passed in.
			pCenmanPedido.setOptimistLock(optimistLock);
			
			// Dependent rows are removed first, and the order row goes last.
			CenManEMRequestHelper.deleteRelationatedTables(pCenmanPedido,conn);
			
			pCenmanPedido.delete(conn); 
			
		} catch (SQLException e) {
			// KEY and MESSAGE are read from the same bundle entry, so the exception carries the
			// same localized text twice. If the key is missing, getString throws
			// MissingResourceException instead of the converted exception.
			String KEY = resourceBundle.getString(_CANT_MAKE_THE_ACTION_IN_TABLE);
			String MESSAGE = resourceBundle.getString(_CANT_MAKE_THE_ACTION_IN_TABLE);
			throw Exception_helper.convertToCenBusinessRuleException(e, _EVENT_ACTION, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			// A corrupted register gets exactly the same key, message and event code (-100) as an
			// SQL failure, so callers cannot tell the two apart.
			String KEY = resourceBundle.getString(_CANT_MAKE_THE_ACTION_IN_TABLE);
			String MESSAGE = resourceBundle.getString(_CANT_MAKE_THE_ACTION_IN_TABLE);
			throw Exception_helper.convertToCenBusinessRuleException(e, _EVENT_ACTION, KEY, MESSAGE);
		}
	}
	
	/**
	  	 * Method 'deleteRelationatedTables'
	  	 *
	  	 * @param pCenmanPedido
	  	 * @param conn
	  	 * @throws SQLException
	  	 * @throws GcgcCorruptedRegisterException
	  	 */
		private static void deleteRelationatedTables(CenmanPedido pCenmanPedido, java.sql.Connection conn)
		throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
			// The entries are fully qualified persistence class names, not table names, and each
			// one is deleted with the same filter.
			Vector vec_relationatedTables = new Vector(); 
			
			vec_relationatedTables.addElement("com.cydenex.ocen.man.common.persistence.CenmanPedIncidencias");   
			vec_relationatedTables.addElement("com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo");  
			vec_relationatedTables.addElement("com.cydenex.ocen.man.common.persistence.CenmanPedElementos");  
			vec_relationatedTables.addElement("com.cydenex.ocen.man.common.persistence.CenmanPedPrevistos");  

			// The filter is built by plain concatenation; for example, an order id of 42 gives
			// "id_pedido=42".
			CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, "id_pedido="+pCenmanPedido.getIdPedido());
		}
		
		/**
		 * Method 'verificationsOrder'
		 * 
		 * @param loIdOrder 
		 * @param conn 
		 * @param resourceBundle 
		 * @throws SQLException
		 * @throws BusinessRuleException 
		 */
		public static void verificationsOrder(long loIdOrder, Connection conn, ResourceBundle resourceBundle)
			throws SQLException, BusinessRuleException {

			// The checks run in a fixed order: work orders, then elements, then maintenance
			// actions. Only the first table with a nonzero count is reported. For example, 0 work
			// orders and 2 elements gives OrderInUseByElements, and maintenance actions are never
			// counted.
			long loElements = 0;
			
			loElements = CenmanEmOrdenTrabajo.countByCriteria(conn, "id_pedido="+loIdOrder);
			if (loElements > 0)	{
				// The code -100 matches the value of _EVENT_ACTION that delete uses.
				throw new CenBusinessRuleException(-100, 
						resourceBundle.getString(_ORDER_IN_USE_BY_WORK_ORDER), 
						resourceBundle.getString(_ORDER_IN_USE_BY_WORK_ORDER));
			}
			
			loElements = CenmanPedElementos.countByCriteria(conn, "id_pedido="+loIdOrder);
			if (loElements > 0)	{
				throw new CenBusinessRuleException(-100, 
						resourceBundle.getString(_ORDER_IN_USE_BY_ELEMENTS), 
						resourceBundle.getString(_ORDER_IN_USE_BY_ELEMENTS));
			}

			loElements = CenmanEmAccionMantenimiento.countByCriteria(conn, "id_pedido="+loIdOrder);
			if (loElements > 0)	{
				throw new CenBusinessRuleException(-100, 
						resourceBundle.getString(_ORDER_IN_USE_BY_MAINT_ACTIONS), 
						resourceBundle.getString(_ORDER_IN_USE_BY_MAINT_ACTIONS));
			}
		}
		
		/**
		 * Attribute '_CANT_MAKE_THE_ACTION_IN_TABLE'
		 */
		static private String _CANT_MAKE_THE_ACTION_IN_TABLE = "CantMakeActionInTable";
		/**
		 * Attribute '_REGISTER_NOT_FOUND_ON_TABLE'
		 */
		static private String _REGISTER_NOT_FOUND_ON_TABLE = "CantFindEntity";
		/**
		 * Attribute '_ORDER_IN_USE_BY_WORK_ORDER'
		 */
		static private String _ORDER_IN_USE_BY_WORK_ORDER = "OrderInUseByWorkOrder";
		/**
		 * Attribute '_ORDER_IN_USE_BY_ELEMENTS'
		 */
		static private String _ORDER_IN_USE_BY_ELEMENTS = "OrderInUseByElements";
		/**
		 * Attribute '_ORDER_IN_USE_BY_MAINT_ACTIONS'
		 */
		static private String _ORDER_IN_USE_BY_MAINT_ACTIONS = "OrderInUseByMaintActions";
		/**
		 * Attribute '_EVENT_ACTION'
		 */
		static private final int _EVENT_ACTION = -100;
}
