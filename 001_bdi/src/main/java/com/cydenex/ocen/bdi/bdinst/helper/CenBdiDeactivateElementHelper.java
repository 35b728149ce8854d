/*
 * Deactivates an element and, if an inventory id is given, its inventory record in one JDBC
 * transaction. deactivateElement loads five CenbdtRelacionesEstados transition rows by ACCION,
 * using the inventory-deactivate row where activation uses the inventory-activate one. It then
 * reads and lock-checks whichever of the element and inventory ids are non-blank. Calls with a
 * request pass everything to changeChilds; calls without one set both states directly, write
 * history and may update the modify tree. Errors surface as BusinessRuleException with codes 100,
 * -100 or -1.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDeactivateElementHelper {
	/**
	 * Only three message keys are needed, since this path has no empty-id check and no parent
	 * check.
	 */
	private static final String CEN_ERR_REG_EXI          = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD          = "RegisterWasModified";
	private static final String CEN_ERR_DATABASE         = "ErrorWhileOperatingDatabase";

	/**
	 * Each id and its optimist value are parsed with Long only when that id is non-blank; profile,
	 * country and language are used only when request is null.
	 */
	public static void deactivateElement(
			Connection   con,
			String       id_sequential_funtional,
			String       id_sequential_inventory,
			String       optimist_funtional,
			String       optimist_inventory,
            String       reason,
            String       comment,
			Request      request,
            User         usuario,
            Profile      profile,
            Language     language,
            Country      country,
			ResourceBundle bundle )
			throws InvalidResult,
				InvalidRequest,
				BusinessRuleException {


		// A blank element or inventory id leaves the matching variable as this freshly built
		// object, which is what the later calls then receive.
		CenbdeElementos            Element                          = new CenbdeElementos();
		CenbdeInventario           Inventory                        = new CenbdeInventario();

		CenbdtRelacionesEstados    States_Funtional_Deactivate      = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados    Funtional_Available_Deactivate   = new CenbdtRelacionesEstados();

		CenbdtRelacionesEstados    States_Inventory_Deactivate        = new CenbdtRelacionesEstados();

		CenbdtRelacionesEstados    States_Funtional_Activate        = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados    Funtional_Available_Activate     = new CenbdtRelacionesEstados();

		// Set to the hole-deactivate row before the history call; the request path does not use
		// it.
		CenbdtRelacionesEstados    States_Funtional                 = new CenbdtRelacionesEstados();

		String			   		   where_funtional_deactivate       = "ACCION = 'DESACTIVAR HUECO'";
		String			   		   where_funtional_available_deactivate = "ACCION = 'DESACTIVAR HUECO VACIO'";

        String                     where_inventory_deactivate         = "ACCION = 'DESACTIVAR INVENTARIO'";
		String			   		   where_funtional_activate         = "ACCION = 'ACTIVAR HUECO'";
		String			   		   where_funtional_available_activate  = "ACCION = 'VACIAR HUECO'";

		User                       user                             = null;


        // A request supplies its own user; usuario is used only when no request is passed.
        if (null != request) {
            user  =  request.getUser();
        } else {
            user = usuario;
        }
		
		
		boolean change=false;
		try {
			// Autocommit is off so all updates below become visible together at the commit.
			con.setAutoCommit(false);
			// Each search keeps the first row matching its ACCION filter; an empty result aborts
			// with RegisterNotFound naming the filter, for all five rows alike.
			Vector states_funtional_deactivate = CenbdtRelacionesEstados.search(con,where_funtional_deactivate,null);
			if (states_funtional_deactivate.isEmpty()) {
				Object[] registerNotFound_arg = { where_funtional_deactivate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			States_Funtional_Deactivate = (CenbdtRelacionesEstados)states_funtional_deactivate.elementAt(0);

			Vector funtional_available_deactivate = CenbdtRelacionesEstados.search(con,where_funtional_available_deactivate,null);
			if (funtional_available_deactivate.isEmpty()) {
				Object[] registerNotFound_arg = { where_funtional_available_deactivate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			Funtional_Available_Deactivate = (CenbdtRelacionesEstados)funtional_available_deactivate.elementAt(0);

			Vector states_inventory_deactivate = CenbdtRelacionesEstados.search(con,where_inventory_deactivate,null);
			if (states_inventory_deactivate.isEmpty()) {
				Object[] registerNotFound_arg = { where_inventory_deactivate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			States_Inventory_Deactivate = (CenbdtRelacionesEstados)states_inventory_deactivate.elementAt(0);

			Vector states_funtional_activate = CenbdtRelacionesEstados.search(con,where_funtional_activate,null);
			if (states_funtional_activate.isEmpty()) {
				Object[] registerNotFound_arg = { where_funtional_activate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			States_Funtional_Activate = (CenbdtRelacionesEstados)states_funtional_activate.elementAt(0);

			Vector funtional_available_activate = CenbdtRelacionesEstados.search(con,where_funtional_available_activate,null);
			if (funtional_available_activate.isEmpty()) {
				Object[] registerNotFound_arg = { where_funtional_available_activate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			Funtional_Available_Activate = (CenbdtRelacionesEstados)funtional_available_activate.elementAt(0);


            // Unlike activation, the element id is optional here, and a blank id skips the read
            // and lock check.
            if (!id_sequential_funtional.trim().equals("")){

	            Element = CenbdeElementos.read ( con,
	                                           new Long( id_sequential_funtional)
												 );
	
	            if (Element == null) {
	              Object[] registerNotFound_arg = { "ID FUNCIONAL: " + id_sequential_funtional + "" };
	              throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
	            }
	
	            // The stored lock must equal the caller's value: stored 4 with "4" passes, "3"
	            // raises RegisterWasModified.
	            if (Element.getOptimistLock() != Long.valueOf(optimist_funtional).longValue()) throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD),100);
            }

            if (!id_sequential_inventory.trim().equals("")) {
				Inventory = CenbdeInventario.read ( con,
									new Long(id_sequential_inventory)
					  );

				if (Inventory == null) {
					Object[] registerNotFound_arg = { "ID INVENTARIO: " + id_sequential_inventory + "" };
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
				}

				if (Inventory.getOptimistLock() != Long.valueOf(optimist_inventory).longValue()) throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD),100);
		    }

            // changeChilds gets the deactivate rows as the first group and the activate rows as
            // the second, the reverse of activation's cascade call, and 12L where activation
            // passes 0L.
            if (null != request) {
        	    CenBdiActivateDeactivateHelper.changeChilds(con, user, reason, comment, Element, 
                        States_Funtional_Deactivate, Funtional_Available_Deactivate, States_Inventory_Deactivate, 
                        States_Funtional_Activate, Funtional_Available_Activate, 
                        request, bundle, 12L);            	
    		} else {    			
			
				// Calls without a request replace the caller's reason with the shared deactivation
				// code, or with null if reading it throws.
				try {
					reason = CenBdiShared.getCodDesactivElemeInt27();
				}catch (Exception e){
					reason = null;
				}
				// Unlike activation, no validateChange check is made: the element is moved
				// straight to the hole-deactivate state, then the inventory to the
				// inventory-deactivate state.
				CenBdiActivateDeactivateHelper.changeStates ( con,
		      					  user,
		      					  Element,
		      					  null,
		      					  States_Funtional_Deactivate,
		      					  bundle );
		
		
		 		CenBdiActivateDeactivateHelper.changeStates ( con,
					      				  user,
					      				  null,
					      				  Inventory,
					      				  States_Inventory_Deactivate,
					      				  bundle );
				String loginUser = null;
		 		States_Funtional = States_Funtional_Deactivate;
		 		
				// The login is looked up from the profile id and the country and language codes,
				// as there is no request to take it from.
				loginUser = CenBdiActivateDeactivateHelper.getLoginUser(user, bundle, con,
																		profile.getId(),
																		country.getCountryCode(),
																		language.getLanguageCode());		
				
				// History records the hole-deactivate state code and the inventory code with the
				// reason and comment.
				CenBdiActivateDeactivateHelper.updateHistoryElement ( con,
		      					  					   user,
		      					  					   loginUser,
		      					  					   States_Funtional.getCodEstado(),
		      					  					   Inventory.getCodInventario(),
		      					  					   reason,
		      					  					   comment,
		      					  					   Element,
		      					  					   bundle );
		 		
				// The modify tree is updated with action "M" only when both shared flags are true.
				if (CenBdiShared.getActivateRegisterChangesTree() && CenBdiShared.getActivateFilterActDeacElementPortalGeneration()) {
		 			CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(con, (CenBdiResourceBundle)bundle, user, "M", Element, Inventory, 0L, 0L);
	 			}
		}
			

			// Reached only after every step succeeded.
			con.commit();

		} catch(SQLException e) {
			// SQL failures are rethrown under ErrorWhileOperatingDatabase with the exception text
			// and code -100.
			Object [] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores),-100);
		} catch (BusinessRuleException cbre) {
			// Business-rule errors pass through with their own message and code.
			throw cbre;
		} catch (Exception e) {
			// Any other exception, such as a parse failure, becomes a BusinessRuleException with
			// its message and code -1.
			throw new BusinessRuleException(e.getMessage(), - 1);
		}
	}



}
