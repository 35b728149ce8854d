package com.cydenex.ocen.bdi.bdinst.helper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Validation routines that check whether element and inventory codes or names are
 * already taken, and whether an inventory is in a state that allows it to be used.
 */
public class CenBdiCreateModifyElementHelper {

	/**
	 * Returns true when changing the inventory code to code_inventory would clash with an existing
	 * inventory. Database errors become a BusinessRuleException with code -100.
	 */
	public static boolean validateCodeIUpdate(Connection con,CenbdeInventario inventory,String code_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		CenbdeElementos Elem;
		Vector lstElement;
		boolean duplicated=false;
		String whereEle="ID_SECUENCIAL_INVENTARIO = "+inventory.getIdSecuencialInventario()+"";
		try{
			// An unchanged code never counts as a duplicate, so the inventory is not matched
			// against itself.
			if (!inventory.getCodInventario().equals(code_inventory))
			{
				lstElement = CenbdeElementos.search(con,whereEle,null);
				// An inventory with no elements has no functional parent to scope the check, so it
				// is never reported as a duplicate.
				if (lstElement.isEmpty())
					duplicated=false;
				else
				{
					// Only the first element found sets the company and functional parent for the
					// check.
					Elem = (CenbdeElementos)lstElement.elementAt(0);
					// A duplicate is another inventory of the same company with this code that has
					// at least one element under the same functional parent.
					String where = "ID_SECUENCIAL_EMPRESA = "+Elem.getIdSecuencialEmpresa() + " AND COD_INVENTARIO = '" + SQLLanguageHelper.escapeQuote(code_inventory)+
									"' AND ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL_PADRE = '"+
									(Elem.getCodFuncionalPadre() == null ? null : SQLLanguageHelper.escapeQuote(Elem.getCodFuncionalPadre()))+"' AND ID_SECUENCIAL_EMPRESA = "+Elem.getIdSecuencialEmpresa()+")";
					Vector lstInventory = CenbdeInventario.search(con,where,null);
					if (lstInventory.isEmpty())
						duplicated=false;
					else
						duplicated=true;
				}
			}
			else
				duplicated=false;

		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
		
	}
	
	
	/**
	 * Returns true when an inventory named name_inventory already exists in the company with an
	 * element under funtional_parent.
	 */
	public static boolean validateNameInventory(Connection conn, String code_company, String funtional_parent, String name_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean duplicated=false;
		// code_company must parse as a long. The where clause is built before the try, so a parse
		// failure is not converted by the handlers below.
		String where = "ID_SECUENCIAL_EMPRESA = "+Long.valueOf(code_company).longValue()+" AND NOM_INVENTARIO = '"+ SQLLanguageHelper.escapeQuote(name_inventory)+
						"' AND ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL_PADRE = '"+
						(funtional_parent == null ? null : SQLLanguageHelper.escapeQuote(funtional_parent))+"' AND ID_SECUENCIAL_EMPRESA = "+Long.valueOf(code_company).longValue()+")";
		try{
			Vector lstInventory = CenbdeInventario.search(conn,where,null);
			
			if (lstInventory.isEmpty())
				duplicated=false;
			else
				duplicated=true;
		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
	}
	
	
	/**
	 * Returns true when the company already has an element with code_functional.
	 */
	public static boolean validateCodeFunctional(Connection conn, String code_company, String code_functional,ResourceBundle bundle) throws BusinessRuleException
	{
		Vector lstElements;
		boolean duplicated=false;
		// Quotes are doubled by hand here rather than through SQLLanguageHelper. Like the company
		// parse, this runs outside the try.
		String where = "ID_SECUENCIAL_EMPRESA = "+Long.valueOf(code_company).longValue()+" AND COD_FUNCIONAL = '"+code_functional.replaceAll("'","''")+"'";
		try{
			lstElements = CenbdeElementos.search(conn,where,null);
			if (lstElements.isEmpty())
				duplicated=false;
			else
				duplicated=true;
		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
		
	}
	
	
	/**
	 * Checks that an inventory can be used for an element of type_element. It either returns true
	 * or throws, so it never returns false.
	 */
	public static boolean validateInventory(Connection con,CenbdeInventario inventory,String type_element, ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean validate = false;
		
		Vector states_raised_inventory; 
		String where_raised_inventory;
	    CenbdtRelacionesEstados States = new CenbdtRelacionesEstados();
		try
		{

			//Valida que el tipo de elemento del inventario sea igual al elemento seleccionado 
			if (!type_element.equals(inventory.getCodTipoElemento()))
			   throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString("NotEqualType"),100);
			else
			   validate = true;

			//Valida que el estado del inventario sea igual a los estados activo, llevantado y borrado de la tabla de 
			//relaciones de estados para la accion de levantar inventario
			    where_raised_inventory = "ACCION = 'LEVANTAR INVENTARIO'";
				// The allowed states come from the first state relation row for the raise
				// inventory action. If no row exists, that is reported as a missing record.
				states_raised_inventory = CenbdtRelacionesEstados.search(con,where_raised_inventory,null);
			    if (states_raised_inventory.isEmpty())
				 {
					Object [] errores={where_raised_inventory};
					String errMsg = getMessage(bundle,"RegisterNotFound",errores);
					throw new BusinessRuleException(errMsg,100);
				 }
				else
				{
				  States = (CenbdtRelacionesEstados)states_raised_inventory.elementAt(0);
				  // All three state codes must equal the configured values. Otherwise the
				  // inventory is rejected as not deallocated.
				  if (inventory.getCodEstadoActivo()== States.getValorActivo() && 
					  inventory.getCodEstadoLevantado() == States.getValorLevantadoDisponible() && 
					  inventory.getCodEstadoBorrado() == States.getValorBorrado())
					    ;
				  else
			        throw new BusinessRuleException(bundle.getString("NotCreatCauseNotDeallocated"),100);
				}

		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		validate = true;
		return validate;
		
	}
	
	/**
	 * Returns true when a sibling under the same functional parent in the company already uses
	 * name_funtional.
	 */
	public static boolean validateNameFunctional(Connection con,String code_company, String funtional_parent, String name_funtional,ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean duplicated=false;
		Vector lstElements;
		String where ="ID_SECUENCIAL_EMPRESA = "+Long.valueOf(code_company).longValue()+" AND COD_FUNCIONAL_PADRE = '"+(funtional_parent == null ? null : SQLLanguageHelper.escapeQuote(funtional_parent))+
						"' AND NOM_FUNCIONAL = '"+ SQLLanguageHelper.escapeQuote(name_funtional)+"'";
		try{
			lstElements = CenbdeElementos.search(con,where,null);
			if (lstElements.isEmpty())
				duplicated=false;
			else
				duplicated=true;
		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
	}
	
	
	/**
	 * Returns true when renaming the element to name_funtional would clash with a sibling under
	 * the same parent.
	 */
	public static boolean validateNameFUpdate(Connection con,CenbdeElementos element, String name_funtional,ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean duplicated=false;
		Vector lstElements;
		String where ="ID_SECUENCIAL_EMPRESA = "+element.getIdSecuencialEmpresa()+" AND COD_FUNCIONAL_PADRE = '"+(element.getCodFuncionalPadre() == null ? null : SQLLanguageHelper.escapeQuote(element.getCodFuncionalPadre()))+
						"' AND NOM_FUNCIONAL = '"+ SQLLanguageHelper.escapeQuote(name_funtional)+"'";
		try{
			// Keeping the current name is never a duplicate. Without this check the element would
			// match its own row.
			if (!element.getNomFuncional().equals(name_funtional))
			{
				lstElements = CenbdeElementos.search(con,where,null);
				if (lstElements.isEmpty())
					duplicated=false;
				else
					duplicated=true;
			}
			else
				duplicated=false;
		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
	}
	
	
	/**
	 * Returns true when renaming the inventory to name_inventory would clash. The scoping rules
	 * are the same as in validateCodeIUpdate.
	 */
	public static boolean validateNameIUpdate(Connection con,CenbdeInventario inventory,String name_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		CenbdeElementos Elem;
		Vector lstElement;
		boolean duplicated=false;
		String whereEle="ID_SECUENCIAL_INVENTARIO = "+inventory.getIdSecuencialInventario()+"";
		try{
			// An unchanged name skips both queries and reports no duplicate.
			if (!inventory.getNomInventario().equals(name_inventory))
			{
				lstElement = CenbdeElementos.search(con,whereEle,null);
				if (lstElement.isEmpty())
					duplicated=false;
				else
				{
					// Only the first element gives the company and functional parent that scope
					// the name check.
					Elem = (CenbdeElementos)lstElement.elementAt(0);
					String where = "ID_SECUENCIAL_EMPRESA = "+Elem.getIdSecuencialEmpresa() + " AND NOM_INVENTARIO = '" + SQLLanguageHelper.escapeQuote(name_inventory)+
								"' AND ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL_PADRE = '"+
								(Elem.getCodFuncionalPadre() == null ? null : SQLLanguageHelper.escapeQuote(Elem.getCodFuncionalPadre()))+"' AND ID_SECUENCIAL_EMPRESA = "+Elem.getIdSecuencialEmpresa()+")";
					Vector lstInventory = CenbdeInventario.search(con,where,null);
					if (lstInventory.isEmpty())
						duplicated=false;
					else
						duplicated=true;
				}
			}
			else
				duplicated=false;

		}catch (SQLException e) {
			Object [] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errArg));
		}catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",((CenBdiResourceBundle)bundle).getString("ErrorWhileExecutingMethod"));
		}
		return duplicated;
		
	}

}
