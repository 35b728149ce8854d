package com.cydenex.ocen.bdi.bdinst.helper;
import com.cydenex.ocen.bdi.bdinst.servlets.IInventoryResult;
import com.cydenex.ocen.bdi.bdinst.servlets.InventoryResultDOMImpl;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.User;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiCreateModifyElementHelper {
	private static Date fec_hor_act = null;
	
	/**
	 * Constants.
	 */
	public static final String _MODE_1_NEW_HF = "1";
	public static final String _MODE_2_NEW_HF_WITHOUT_CHARAC = "2";
	public static final String _MODE_3_UPDATE_HF = "3";
	
	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentData";
	private static final String CEN_ERR_CAU_NOT_DEA = "NotCreatCauseNotDeallocated";
	private static final String CEN_ERR_NOT_EQU = "NotEqualType";
	private static final String CEN_ERR_EMP_REQ = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_NAM_REP = "NameRepeat";
	private static final String FUN_COD_EXISTS = "CodFunExist";
	private static final String INV_COD_EXISTS = "CodInvExist";
	private static final String FUN_NAME_EXISTS = "NameFunExist";
	private static final String INV_NAME_EXISTS = "NameInvExist";
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
	private static final String CEN_ERR_NO_TYPES_RELATION = "NoTypesRelation";
	private static final String CEN_ERR_NO_INVENTORY = "NoInventoryAssociated";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_MODIFICATION_DATE = "NotAllowedModificationDate";
	
	/**
	 * Walks the tree one generation per call: it updates every element in the list to lNewLevel,
	 * gathers all their children, then recurses once with lNewLevel + 1. An empty list updates
	 * nothing and stops.
	 */
	public static void changeLevelsRecursive(CenRqHeaderData rqHeader, List lstElements, long lNewLevel) throws SQLException, GcgcCorruptedRegisterException {
		/* declarations... */
		StringBuffer sbWhere = null;
		CenbdeElementos pElement = null;
		List lstElementChild = null;
		List lstAllElementsChild = new ArrayList();
				
		for(int i = 0; i < lstElements.size(); i++) {
			pElement = (CenbdeElementos)lstElements.get(i);
							
			/* Change the element level */
			pElement.setNumNivel(lNewLevel);
			pElement.update(rqHeader.getConn());
			
			/* search the Childs of this element */
			sbWhere = new StringBuffer();
			sbWhere.append("COD_FUNCIONAL_PADRE = '");
			// A null code is appended as the text null, so the filter becomes COD_FUNCIONAL_PADRE
			// = 'null'.
			sbWhere.append(pElement.getCodFuncional() == null ? null : pElement.getCodFuncional().replace("'", "''"));
			sbWhere.append("'");
			
			lstElementChild = CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null);
			
			/* Add the new list */
			lstAllElementsChild.addAll(lstElementChild);
		}
		
		/* If exist childs of any element in the lstElements, proceed to update them */
		if(!lstAllElementsChild.isEmpty()) {
			changeLevelsRecursive(rqHeader, lstAllElementsChild, lNewLevel + 1L);
		}
	}
	
	public static void changeLevelsQuery(CenRqHeaderData rqHeader, String szCodFuncionalElemento, String szCodFuncionalPadreAnterior, String szCodFuncionalPadreNuevo) throws CenBusinessRuleException {
		/* declarations... */
		StringBuffer sbWhere = null;
		StringBuffer sbQuery = null;
		long lNivelPadreAnterior = 0;
		long lNivelPadreNuevo = 0;
		long lDiferenciaNiveles = 0;
		
		CenbdeElementos pCenbdeElementos = null;
		
		try {
			// query to obtain the Level of szCodFuncionalPadreAnterior
			sbWhere = new StringBuffer();
			sbWhere.append("COD_FUNCIONAL = '");
			// quotes are doubled so the value stays inside the SQL literal
			sbWhere.append(szCodFuncionalPadreAnterior == null ? null : szCodFuncionalPadreAnterior.replace("'", "''"));
			sbWhere.append("'");
			
			// If no row matches, get(0) throws IndexOutOfBoundsException, which none of the
			// catches below convert.
			pCenbdeElementos = (CenbdeElementos)(CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null)).get(0);
			lNivelPadreAnterior = pCenbdeElementos.getNumNivel();
					
			// query to obtain the Level of szCodFuncionalPadreNuevo
			sbWhere = new StringBuffer();
			sbWhere.append("COD_FUNCIONAL = '");
			sbWhere.append(szCodFuncionalPadreNuevo == null ? null : szCodFuncionalPadreNuevo.replace("'", "''"));
			sbWhere.append("'");
			
			pCenbdeElementos = (CenbdeElementos)(CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null)).get(0);
			lNivelPadreNuevo = pCenbdeElementos.getNumNivel();
			
			/* Assign the Level difference */
			lDiferenciaNiveles = lNivelPadreAnterior - lNivelPadreNuevo;
			
			/* If differences of zero, is not necessary the update */
			if(lDiferenciaNiveles != 0) {
				Log.getInstance().detail("Actualizando niveles...");
				
				sbQuery = new StringBuffer();
				// Moves the element's whole subtree, itself included, by the parents' level gap:
				// old parent at level 3 and new parent at level 1 give a difference of 2, so the
				// element goes from 4 to 2 and its children from 5 to 3.
				sbQuery.append("UPDATE CENBDE_ELEMENTOS SET NUM_NIVEL = NUM_NIVEL - (");
				sbQuery.append(lDiferenciaNiveles);
				sbQuery.append(") WHERE COD_FUNCIONAL IN( SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS ");
				sbQuery.append("CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ");
				sbQuery.append("START WITH COD_FUNCIONAL = '");
				sbQuery.append(szCodFuncionalElemento == null ? null : szCodFuncionalElemento.replace("'", "''"));
				sbQuery.append("')");
				
				DynamicQueryObject.executeTempSentence(rqHeader.getConn(), sbQuery.toString(), false);
			} else {
				Log.getInstance().detail("No es necesario actualizar niveles.");
			}
        } catch (SQLException e) {
        	Object[] errArg = {e.toString()};
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)rqHeader.getErrBundle()).getString(CEN_ERR_DATABASE, errArg));
		} catch (CenDynamicQueryTooManyRowsException e) {
			Object[] errArg = {e.toString()};
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)rqHeader.getErrBundle()).getString(CEN_ERR_DATABASE, errArg));
        } catch (CenDynamicQueryTimeOutException e) {
        	Object[] errArg = {e.toString()};
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)rqHeader.getErrBundle()).getString(CEN_ERR_DATABASE, errArg));
        } catch (CenDynamicQueryNoDataFoundException e) {
        	Object[] errArg = {e.toString()};
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)rqHeader.getErrBundle()).getString(CEN_ERR_DATABASE, errArg));
        }
	}
	
	/**
	 * @param header
	 * @param data
	 * @return
	 * @throws InvalidResult
	 * @throws BusinessRuleException
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest
	 */
	public static CenBdiInventoryData createElement(CenRqHeaderData header,
		CenBdiInventoryData data) throws InvalidResult, BusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		
		/* Declaration and initialization of variables... */
		CenbdtRelacionesEstados statesInventoryActivate = null;
		CenbdtRelacionesEstados statesFuntionalActivate = null;
		
		String typeAlt = null;		// Alternative of creation
		long idEle = 0;
		long idInv = 0;
		String movement = "A";
		
		/* Initialize the return parameters */
		IInventoryResult.Code rsCode = new IInventoryResult.Code();
		InventoryResultDOMImpl retval = new InventoryResultDOMImpl();
		
		/* Declare and assign the date of proceeding */
		fec_hor_act = new Date(System.currentTimeMillis());
		
		/* Search of initial status ok Inventory */
		statesInventoryActivate = searchActiveInventoryStatus(header);
		/* Search of initial status ok HF */
		statesFuntionalActivate = searchActiveHFStatus(header);
		
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		typeAlt = dg.getType();
		
		//----------------------------------------------------------------------
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| (typeAlt.trim().equals(_MODE_3_UPDATE_HF)))
			idInv = insertInventory(header, data, statesInventoryActivate);
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| typeAlt.trim().equals(_MODE_2_NEW_HF_WITHOUT_CHARAC))
			idEle = insertHF(header, data, statesInventoryActivate,
				statesFuntionalActivate, idInv);
		if (typeAlt.trim().equals(_MODE_3_UPDATE_HF)) {
			movement = "M";
			idEle = updateHF(header, data, statesInventoryActivate,
				statesFuntionalActivate, idInv);
		}
		// create table type
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| (typeAlt.trim().equals(_MODE_3_UPDATE_HF))) {
			// An empty element type skips the type table but still runs the specific-data step.
			if (!dg.getType_element().equals(""))
				insertTypeTable(header, data, idInv);
			
			modifySpecificData(header, data);
		}
		//----------------------------------------------------------------------
		// Interface Update Tracking System Tree.
		if (CenBdiShared.getActivateRegisterChangesTree() 
		&& CenBdiShared.getActivateFilterNewElementPortalGeneration()) {
			CenbdeElementos element = null;
			CenbdeInventario invent = null;
			long idInv2 = idInv;
			
			// In mode 2 idInv is 0, so the tracking row needs the inventory id looked up from the
			// element.
			if (typeAlt.trim().equals(_MODE_2_NEW_HF_WITHOUT_CHARAC)) {
				idInv2 = CenBdiUpdateTableModifyTreeHelper.getIdInventario(header.getConn(), idEle);
			}
			
			// Element and inventory objects are passed as null; only the ids identify the rows.
			CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(header.getConn(),
				(CenBdiResourceBundle)header.getErrBundle(),
				header.getUser(), movement, element, invent, idEle, idInv2);
		}
		
		//Interfaces call
		CenBdiInterfasesHelper.interfasesAvisoAlta(header, idEle, idInv,
			header.getErrBundle());
		
		rsCode.setIdInventory(String.valueOf(idInv));
		
		retval.setCode(rsCode);
		// Se asignan los Ids de Inventario y Funcional
		dg.setId_inventory(String.valueOf(idInv));
		dg.setId_funtional(String.valueOf(idEle));
		
		// Se coloca el General actualizado del data
		data.set_dataGeneral(dg);
		return data;
	}

	/**
	* Modify the specific CenbdeValorFicha data.
	* 
	* @param header
	* @param data
	* @throws BusinessRuleException
	*/
 	private static void modifySpecificData(CenRqHeaderData header,
		CenBdiInventoryData data) throws BusinessRuleException
	{
		//get objects
  		Connection conn = header.getConn();
		ResourceBundle bundle = null;
		
		CenBdiInventoryData._DataGeneral rq_dg = data.get_dataGeneral();
	
		/* declare the specific data */
		CenBdiInventoryData._List rq_ls = data.get_list();
		int iNumDataSpecific = rq_ls.getRegisters().size();
		
		/* If it does not have Specific Data then no processing is performed */
		if (iNumDataSpecific != 0)
		{
			try
			{
				bundle = ResourceBundle.getBundle(_bundleClassName,
					new Locale(header.getLanguage().getLanguageCode(),
					header.getCountry().getCountryCode()));
				// get userId
				User user = header.getUser();
				
				// current date
				fec_hor_act= new Date(System.currentTimeMillis());
								
				//read a inventory
				String cod_company = rq_dg.getCod_company();
				String cod_inventory = rq_dg.getCod_inventory();
				// A non-numeric company code throws NumberFormatException, which the catch-all
				// below reports as a method execution error.
				String where = "ID_SECUENCIAL_EMPRESA"
					+ " = " + Long.valueOf(cod_company).longValue()
					+ " AND " + "COD_INVENTARIO"
					+ " = '" + (cod_inventory == null ? null : cod_inventory.replace("'", "''")) + "'";
				Vector lstInventory = CenbdeInventario.search(conn, where, null);
				// Only the first matching inventory is used.
				if(lstInventory.isEmpty())
				{
					Object[] errores = {where};
					String errMsg = MessageFormat.format(header.getErrBundle().
						getString(CEN_ERR_REG_EXI), errores);
					// The message carries the where clause so the missing company and code can be
					// identified.
					throw (new BusinessRuleException(errMsg, 100L));
				}
				CenbdeInventario invent = (CenbdeInventario)lstInventory.
					elementAt(0);
				
				// delete the actual CEN_BDE_VALOR_FICHA by inventory
				String where_form = "ID_SECUENCIAL_INVENTARIO"
					+ " = " + invent.getIdSecuencialInventario() + "";
				Vector lstForms = CenbdeValorFicha.search(conn, where_form, null);
				if(!lstForms.isEmpty())
				{
					for (int i = 0; i < lstForms.size(); i++)
					{
						CenbdeValorFicha Form = (CenbdeValorFicha)lstForms.elementAt(i);
						Form.delete(conn);
					}
				}
				
				//construct CenbdeValorFicha
				Iterator it = rq_ls.getRegisters().iterator();
				while (it.hasNext())
				{
					CenBdiInventoryData._List._RegisterL rq_ls_reg = 
						(CenBdiInventoryData._List._RegisterL)it.next();
					CenbdeValorFicha form = new CenbdeValorFicha();
					
					form.setCodInventario(invent.getCodInventario());
					form.setIdSecuencialInventario(invent.getIdSecuencialInventario());
					form.setNomCaracteristica(rq_ls_reg.getNom_character());
					// An empty description falls back to the characteristic name.
					if (rq_ls_reg.getDes_character().equals("")) {
						form.setDesCaracteristica(rq_ls_reg.getNom_character());
					} else {
						form.setDesCaracteristica(rq_ls_reg.getDes_character());
					}
					form.setCodCaracteristica(Long.valueOf(rq_ls_reg.getNum_character()));
					form.setValorCaracteristica(rq_ls_reg.getValue());
					// Empty strings leave the numeric columns unset; any other non-numeric text
					// fails the whole method.
					if (!rq_ls_reg.getValue_max().equals(""))
						form.setValorMaximo(Double.valueOf(rq_ls_reg.getValue_max()));
					if (!rq_ls_reg.getValue_min().equals(""))
						form.setValorMinimo(Double.valueOf(rq_ls_reg.getValue_min()));
					form.setObligatorio(rq_ls_reg.getObligatory());
					if (!rq_ls_reg.getSize().equals(""))
						form.setTamano(Long.valueOf(rq_ls_reg.getSize()));
					if (!rq_ls_reg.getDecimal().equals(""))
						form.setNumDecimales(Long.valueOf(rq_ls_reg.getDecimal()));
					form.setDecodContra(rq_ls_reg.getDecode());
					form.setCodTipoDato(rq_ls_reg.getType_character());
					form.setFecHorCreacionExtended(fec_hor_act);
					form.setFecHorActExtended(fec_hor_act);
					form.setCodUsuarioAct(new Long(user.getId()).toString());
	
					// The id must be assigned before insert, since each form is a new row.
					form.newId(conn);
					//save the register
					form.insert(conn);
				}
	
			}
			catch(SQLException e)
			{
				Object[] errArg = {e.toString()};
				throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					CEN_ERR_DATABASE, ((CenBdiResourceBundle)bundle).
					getString(CEN_ERR_DATABASE, errArg));
			}
			catch(Exception e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)bundle).
					getString(CEN_ERR_EXECUTING_METHOD));
			}
		}
	}
	
	/**
	 * Checks whether an inventory with the given code exists for the company.
	 * @param conn
	 * @param code_company
	 * @param code_inventory
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 */
	public static boolean validateCodeInventory(Connection conn, String code_company,
			String code_inventory, ResourceBundle bundle)
	throws BusinessRuleException {
		// Returns true when the company already has an inventory with this code, so true means
		// duplicated.
		boolean duplicated = false;
		String where = "ID_SECUENCIAL_EMPRESA"
			+ " = " + Long.valueOf(code_company).longValue()
			+ " AND " + "COD_INVENTARIO"
			+ " = '" + (code_inventory == null ? null : code_inventory.replace("'", "''")) + "'";
		try {
			Vector lstInventory = CenbdeInventario.search(conn, where, null);
			if(lstInventory.isEmpty())
				duplicated = false;
			else
				duplicated = true;
			
			return duplicated;
		}
		catch(SQLException e) {
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)bundle).
				getString(CEN_ERR_DATABASE, errArg));
		}
		catch(Exception e)	{
			// Everything other than SQLException, including bad number formats, is reported under
			// the generic execution error.
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)bundle).
				getString(CEN_ERR_EXECUTING_METHOD));
		}
	}

	/**
	 * Checks whether an inventory with the given code and SAP id exists.
	 * @param conn
	 * @param id_sap
	 * @param code_inventory
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 */
	public static boolean validateCodeInventoryIdSap(Connection conn, String id_sap,
		String code_inventory, ResourceBundle bundle)
	throws BusinessRuleException {
		boolean duplicated = false;
		// Same check keyed by SAP id instead of company; a non-numeric id_sap ends in the
		// execution error below.
		String where = "COD_INVENTARIO"
			+ " = '" + (code_inventory == null ? null : code_inventory.replace("'", "''")) + "'"
			+ " AND " + "ID_SAP"
			+ " = " + Long.valueOf(id_sap).longValue();
		try {
			Vector lstInventory = CenbdeInventario.search(conn, where, null);
			if(lstInventory.isEmpty())
				duplicated = false;
			else
				duplicated = true;
			
			return duplicated;
		}
		catch(SQLException e) {
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_DATABASE, ((CenBdiResourceBundle)bundle).
				getString(CEN_ERR_DATABASE, errArg));
		}
		catch(Exception e)	{
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)bundle).
				getString(CEN_ERR_EXECUTING_METHOD));
		}
	}
}
