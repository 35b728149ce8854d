/*
 * Activates one element and, if an inventory id is given, its inventory record, all in one JDBC
 * transaction. activateElement loads five state-transition rows from CenbdtRelacionesEstados by
 * their ACCION filter. It then reads the element and inventory and compares their optimistic-lock
 * values with the caller's, and asks validateFather whether activation is allowed. With cascade
 * "1" the change is handed to changeChilds; otherwise the element and inventory states are changed
 * here, history is written and the modify tree may be updated. Any failure rolls back and surfaces
 * as a BusinessRuleException.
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

public class CenBdiActivateElementHelper {
	/**
	 * Message keys are looked up through the bundle parameter cast to CenBdiResourceBundle; the
	 * not-found key takes one argument, the text naming the missing row or id.
	 */
	private static final String CEN_ERR_REG_EXI          = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD          = "RegisterWasModified";
	private static final String CEN_ERR_CONCEPT_EMPTY    = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_DATABASE         = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_CAU_DEA          = "NotActivCauseDeactivated";

	/**
	 * Ids and optimist values arrive as decimal strings and are parsed with Long, so a non-numeric
	 * value throws NumberFormatException and ends in the generic catch with code -1. When request
	 * is null, profile, country and language are dereferenced and must be non-null.
	 */
	public static void activateElement(
			Connection   con,
			String       id_sequential_funtional,
			String       id_sequential_inventory,
			String       optimist_funtional,
			String       optimist_inventory,
			String       cascade,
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


		// When the inventory id is blank, Inventory stays this freshly built object, and that
		// object is what the inventory state change and the history call receive.
		CenbdeElementos            Element                          = new CenbdeElementos();
		CenbdeInventario           Inventory                        = new CenbdeInventario();

		// The deactivate rows are only used to recognise the element's current state through
		// validateChange; the activate rows are the states it is moved to.
		CenbdtRelacionesEstados    States_Funtional_Deactivate      = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados    Funtional_Available_Deactivate   = new CenbdtRelacionesEstados();

		CenbdtRelacionesEstados    States_Inventory_Activate        = new CenbdtRelacionesEstados();

		CenbdtRelacionesEstados    States_Funtional_Activate        = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados    Funtional_Available_Activate     = new CenbdtRelacionesEstados();

		// Holds the transition actually applied to the element, whose code goes into history; if
		// neither validateChange matches, it keeps this fresh value.
		CenbdtRelacionesEstados    States_Funtional                 = new CenbdtRelacionesEstados();

		String			   		   where_funtional_deactivate       = "ACCION = 'DESACTIVAR HUECO'";
		String			   		   where_funtional_available_deactivate = "ACCION = 'DESACTIVAR HUECO VACIO'";

        String                     where_inventory_activate         = "ACCION = 'ACTIVAR INVENTARIO'";
		String			   		   where_funtional_activate         = "ACCION = 'ACTIVAR HUECO'";
		String			   		   where_funtional_available_activate  = "ACCION = 'VACIAR HUECO'";

		User                       user                             = null;


        // A request supplies its own user; usuario is used only when no request is passed.
        if (null != request) {
            user  =  request.getUser();
        } else {
            user = usuario;
        }
		try {
			// Autocommit is turned off so every state change, history row and tree update commits
			// together below, or is undone by the catch blocks.
			con.setAutoCommit(false);
			// Each search keeps only the first row matching its ACCION filter; an empty result
			// aborts with RegisterNotFound naming that filter. The same pattern repeats for all
			// five rows.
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

			Vector states_inventory_activate = CenbdtRelacionesEstados.search(con,where_inventory_activate,null);
			if (states_inventory_activate.isEmpty()) {
				Object[] registerNotFound_arg = { where_inventory_activate };
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
			}
			States_Inventory_Activate = (CenbdtRelacionesEstados)states_inventory_activate.elementAt(0);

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

            // The element id is mandatory here, unlike the inventory id; a blank value is reported
            // as the ID_FUNTIONAL concept being empty.
            if (id_sequential_funtional.trim().equals("")){
            	Object[] concep_empty = { "ID_FUNTIONAL" };
            	throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString
								(CEN_ERR_CONCEPT_EMPTY, concep_empty),100);
            }

            Element = CenbdeElementos.read ( con,
                                           new Long( id_sequential_funtional)
											 );

            if (Element == null) {
              Object[] registerNotFound_arg = { "ID FUNCIONAL: " + id_sequential_funtional + "" };
              throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100);
            }

            // The stored lock must equal the caller's value: stored 7 with optimist_funtional "7"
            // passes, "6" raises RegisterWasModified.
            if (Element.getOptimistLock() != Long.valueOf(optimist_funtional).longValue()) throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_MOD),100);
            // The inventory is optional; its read and lock check, and the parsing of
            // optimist_inventory, happen only for a non-blank id.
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
		    
			// Runs before any write; a false result blocks activation with
			// NotActivCauseDeactivated.
			if (!CenBdiActivateDeactivateHelper.validateFather(con, Element, States_Funtional_Activate, bundle)){
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_CAU_DEA),100);
			}
						
			// Cascade "1" passes the activate rows first and the deactivate rows second to
			// changeChilds; any other value, including "0", takes the single-element path below.
			if (cascade.equals("1")){
				CenBdiActivateDeactivateHelper.changeChilds(con, user, reason, comment, Element,
						States_Funtional_Activate, Funtional_Available_Activate, States_Inventory_Activate,
						States_Funtional_Deactivate, Funtional_Available_Deactivate,
						request, bundle, 0L);													
			}else{
				String loginUser = "";
				
				// With a request the login comes from it; without one it is looked up from the
				// profile id and the country and language codes.
				if(request!= null){
					loginUser = CenBdiActivateDeactivateHelper.getLoginUser(request, user, bundle, con);
				}else{
					// Calls without a request replace the caller's reason with the shared
					// activation code, or with null if reading it throws.
					try {
						reason = CenBdiShared.getCodActivElemeInt27();
					}catch (Exception e){
						reason = null;
					}
					loginUser = CenBdiActivateDeactivateHelper.getLoginUser(user, bundle, con,
																			profile.getId(),
																			country.getCountryCode(),
																			language.getLanguageCode());			
				}
				
	            // The element's current state picks the target: a match with the hole-deactivate
	            // row moves it to the activate-hole state, else a match with the
	            // empty-hole-deactivate row moves it to the empty-hole state, else the element is
	            // left unchanged.
	            if ( CenBdiActivateDeactivateHelper.validateChange ( Element,
	            		States_Funtional_Deactivate ) )  {
	                CenBdiActivateDeactivateHelper.changeStates ( con,
	                									  user,
	                									  Element,
	                									  null,
	                			                          States_Funtional_Activate,
	                			                          bundle );
	                States_Funtional = States_Funtional_Activate;
	
	            } else {
	                if ( CenBdiActivateDeactivateHelper.validateChange ( Element, Funtional_Available_Deactivate ) )  {
	                    CenBdiActivateDeactivateHelper.changeStates ( con,
	                    		user,
	                    		Element,
	                    		null,
	                    		Funtional_Available_Activate,
	                    		bundle );
	                	States_Funtional = Funtional_Available_Activate;
	                }
	            }
	
	            // The inventory is moved to the inventory-activate state whichever branch ran
	            // above; null is passed for the element.
	            CenBdiActivateDeactivateHelper.changeStates ( con,
	            					      		  user,
	            					      		  null,
	            					              Inventory,
	            					              States_Inventory_Activate,
	            					              bundle );
	            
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

			// Reached only after every step succeeded, so nothing is committed partially.
			con.commit();

		} catch(SQLException e) {
			// SQL failures are rolled back and rethrown under ErrorWhileOperatingDatabase with the
			// exception text and code -100.
			rollbackQuietly(con);
			Object [] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores),-100);
		} catch (BusinessRuleException cbre) {
			// Business-rule errors are rolled back and rethrown unchanged, keeping their message
			// and code.
			rollbackQuietly(con);
			throw cbre;
		} catch (Exception e) {
			// Any other exception, such as a parse failure, is rolled back and becomes a
			// BusinessRuleException with its message and code -1.
			rollbackQuietly(con);
			throw new BusinessRuleException(e.getMessage(), - 1);
		}
	}

	/**
	 * Swallows an SQLException from the rollback so the exception already being handled is the one
	 * that propagates.
	 */
	private static void rollbackQuietly(Connection con) {
		try {
			con.rollback();
		} catch (SQLException ignored) {
		}
	}



}
