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
import isf.persistence.SQLLanguageHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import java.util.MissingResourceException;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import java.sql.Timestamp;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.util.ConvertTableName;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMult;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import java.lang.reflect.InvocationTargetException;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import java.util.StringTokenizer;
import com.cydenex.ocen.bdi.bdinst.servlets.IInventoryRequest;
import java.util.Map;

/**
 * Holds only static members. Methods share nothing but fec_hor_act and the connection passed in.
 * They do not commit that connection themselves, except modifyElement, which commits once after a
 * functional code change so that the ACC-MCF action sees the saved codes.
 */
public class CenBdiCreateModifyElementHelper {
	/**
	 * Class-level state shared by every call, overwritten at the start of each modifyElement run.
	 *
	 * Every creation and update timestamp written in this class comes from this one static field,
	 * so both stamps of a new row hold the same value.
	 */
	private static Date fec_hor_act = null;
	
	/**
	 * Constants.
	 */
	public static final String _MODE_1_NEW_HF = "1";
	/**
	 * Request type value for a new element over an inventory that already exists. insertHF finds
	 * that inventory by company and code, checks it with validateInventory and reactivates it;
	 * createElement skips inventory insertion and the characteristic tables. The neighbouring
	 * value 1 inserts both an inventory and an element linked to it.
	 */
	public static final String _MODE_2_NEW_HF_WITHOUT_CHARAC = "2";
	/**
	 * Request type value that inserts a new inventory and, instead of inserting an element,
	 * activates the existing element with the request's functional code through updateHF and links
	 * it to the new inventory. The tracking movement is then M instead of A.
	 */
	public static final String _MODE_3_UPDATE_HF = "3";
	
	/**
	 * Base name of the bundle that modifySpecificData loads for the header's language and country.
	 * It is separate from header.getErrBundle(), which the other methods use for their messages.
	 */
	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Keys into the error bundle. Several methods below pass the same keys as string literals
	 * rather than through these constants, so renaming a key in the bundle means changing both
	 * places.
	 */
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
	 * Sets NUM_NIVEL of every element in lstElements to lNewLevel and saves it. It then gathers
	 * the direct children of the whole list (rows whose COD_FUNCIONAL_PADRE equals one of their
	 * codes) and recurses with lNewLevel + 1, handling one generation per call. Example: [A] at
	 * level 3, where A has child B and B has children C and D, gives A=3, then B=4, then C=5 and
	 * D=5. Recursion stops at the first generation without children, so the parent links are
	 * expected to form a tree.
	 */
	public static void changeLevelsRecursive(CenRqHeaderData rqHeader, List lstElements, long lNewLevel) throws SQLException, GcgcCorruptedRegisterException {
		/* declarations... */
		StringBuffer sbWhere = null;
		CenbdeElementos pElement = null;
		List lstElementChild = null;
		// Collects the children of every element in the current generation so the next call
		// processes them together. It stays empty when no element has children, which is the
		// stopping case.
		List lstAllElementsChild = new ArrayList();
				
		for(int i = 0; i < lstElements.size(); i++) {
			pElement = (CenbdeElementos)lstElements.get(i);
							
			/* Change the element level */
			pElement.setNumNivel(lNewLevel);
			pElement.update(rqHeader.getConn());
			
			/* search the Childs of this element */
			sbWhere = new StringBuffer();
			sbWhere.append("COD_FUNCIONAL_PADRE = '");
			// Quotes in the code are doubled so the value stays inside the SQL literal. A null
			// code is appended by StringBuffer as the text null, so the search then only matches a
			// parent stored with that literal text.
			sbWhere.append(pElement.getCodFuncional() == null ? null : pElement.getCodFuncional().replace("'", "''"));
			sbWhere.append("'");
			
			// Each element's children are searched right after that element is saved, but they are
			// only updated at the next recursion level.
			lstElementChild = CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null);
			
			/* Add the new list */
			lstAllElementsChild.addAll(lstElementChild);
		}
		
		/* If exist childs of any element in the lstElements, proceed to update them */
		if(!lstAllElementsChild.isEmpty()) {
			// Recursion depth equals the depth of the subtree below the starting list, since each
			// call handles exactly one level.
			changeLevelsRecursive(rqHeader, lstAllElementsChild, lNewLevel + 1L);
		}
	}
	
	/**
	 * Moves an element's subtree by the level difference between its old and new parent using one
	 * UPDATE, instead of walking the tree. Each parent is read by COD_FUNCIONAL and the first row
	 * taken. A code with no row makes get(0) throw IndexOutOfBoundsException, which none of the
	 * catch blocks here converts.
	 */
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
			
			// Only the two parents' levels are read. The element's own level is shifted relative
			// to its current value and never recomputed from scratch.
			pCenbdeElementos = (CenbdeElementos)(CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null)).get(0);
			lNivelPadreAnterior = pCenbdeElementos.getNumNivel();
					
			// query to obtain the Level of szCodFuncionalPadreNuevo
			sbWhere = new StringBuffer();
			sbWhere.append("COD_FUNCIONAL = '");
			sbWhere.append(szCodFuncionalPadreNuevo == null ? null : szCodFuncionalPadreNuevo.replace("'", "''"));
			sbWhere.append("'");
			
			// The new parent must exist as well; the amount of the shift depends on the two
			// parents alone.
			pCenbdeElementos = (CenbdeElementos)(CenbdeElementos.search(rqHeader.getConn(), sbWhere.toString(), null)).get(0);
			lNivelPadreNuevo = pCenbdeElementos.getNumNivel();
			
			/* Assign the Level difference */
			lDiferenciaNiveles = lNivelPadreAnterior - lNivelPadreNuevo;
			
			/* If differences of zero, is not necessary the update */
			if(lDiferenciaNiveles != 0) {
				Log.getInstance().detail("Actualizando niveles...");
				
				sbQuery = new StringBuffer();
				// The UPDATE subtracts (old parent level - new parent level), so every selected
				// node gains new minus old. Example: moving from a parent at level 2 to one at
				// level 5 gives 2 - 5 = -3, and NUM_NIVEL - (-3) turns a level-3 element into 6
				// and its level-4 child into 7. The parentheses keep a negative difference as the
				// subtraction of a negative number.
				sbQuery.append("UPDATE CENBDE_ELEMENTOS SET NUM_NIVEL = NUM_NIVEL - (");
				sbQuery.append(lDiferenciaNiveles);
				// The subquery walks down from the moved element with CONNECT BY PRIOR
				// COD_FUNCIONAL = COD_FUNCIONAL_PADRE, so the element itself and all its
				// descendants are shifted by the same amount.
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
        	// Every failure surfaces as code -100 with the ErrorWhileOperatingDatabase text and
        	// the exception text as its argument. This includes the not-found, too-many-rows and
        	// timeout errors that DynamicQueryObject reports, so callers cannot tell them apart by
        	// code.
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
		// Both state rows are read before any insert, so missing configuration aborts the request
		// while nothing has been written yet. The ACTIVAR INVENTARIO row supplies the inventory
		// states and the ACTIVAR HUECO row supplies the element states.
		CenbdtRelacionesEstados statesFuntionalActivate = null;
		
		// Holds the request's type field, which is trimmed at each comparison. A null type throws
		// NullPointerException. A value matching no mode skips every insert and still ends with
		// both ids 0, which are reported to the interfaces and written back.
		String typeAlt = null;		// Alternative of creation
		long idEle = 0;
		long idInv = 0;
		// Movement code for the tracking table: A for an insertion, changed to M when mode 3
		// activates an existing element instead of inserting one.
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
		
		// Modes 1 and 3 insert the inventory first, because the element step needs its id. Mode 1
		// then inserts an element linked to it, mode 2 inserts an element bound to an existing
		// inventory, and mode 3 activates the existing element onto the new inventory. Only modes
		// 1 and 3 then fill characteristics and form values, whose rows are keyed by the new
		// inventory id.
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		typeAlt = dg.getType();
		
		//----------------------------------------------------------------------
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| (typeAlt.trim().equals(_MODE_3_UPDATE_HF)))
			idInv = insertInventory(header, data, statesInventoryActivate);
		// insertHF reads the type again itself to decide where its inventory id comes from; in
		// mode 2 idInv is still 0 here.
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| typeAlt.trim().equals(_MODE_2_NEW_HF_WITHOUT_CHARAC))
			idEle = insertHF(header, data, statesInventoryActivate,
				statesFuntionalActivate, idInv);
		// Mode 3 reuses an element found by company and functional code. updateHF overwrites its
		// states, type and inventory link and returns its id.
		if (typeAlt.trim().equals(_MODE_3_UPDATE_HF)) {
			movement = "M";
			idEle = updateHF(header, data, statesInventoryActivate,
				statesFuntionalActivate, idInv);
		}
		// create table type
		if (typeAlt.trim().equals(_MODE_1_NEW_HF)
			|| (typeAlt.trim().equals(_MODE_3_UPDATE_HF))) {
			// Characteristics are inserted only when the request names an element type, since
			// insertTypeTable reads the element type record by that code. A null type here throws
			// NullPointerException.
			if (!dg.getType_element().equals(""))
				insertTypeTable(header, data, idInv);
			
			// Form values are replaced for the inventory found by the request's company and
			// inventory code, which in these modes is the inventory just inserted.
			modifySpecificData(header, data);
		}
		//----------------------------------------------------------------------
		// Interface Update Tracking System Tree.
		if (CenBdiShared.getActivateRegisterChangesTree() 
		&& CenBdiShared.getActivateFilterNewElementPortalGeneration()) {
			// The tracking helper receives null records and works from the ids alone.
			CenbdeElementos element = null;
			CenbdeInventario invent = null;
			long idInv2 = idInv;
			
			// In mode 2 idInv is still 0, so the inventory id for the tracking row is read back
			// from the element just inserted.
			if (typeAlt.trim().equals(_MODE_2_NEW_HF_WITHOUT_CHARAC)) {
				idInv2 = CenBdiUpdateTableModifyTreeHelper.getIdInventario(header.getConn(), idEle);
			}
			
			CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(header.getConn(),
				(CenBdiResourceBundle)header.getErrBundle(),
				header.getUser(), movement, element, invent, idEle, idInv2);
		}
		
		//Interfaces call
		CenBdiInterfasesHelper.interfasesAvisoAlta(header, idEle, idInv,
			header.getErrBundle());
		
		// Only the inventory id goes into the result code object. Callers receive the request data
		// with both new ids written into its general section.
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
		// Remains null until getBundle succeeds. Both catch blocks below cast it to
		// CenBdiResourceBundle to build their messages.
		ResourceBundle bundle = null;
		
		CenBdiInventoryData._DataGeneral rq_dg = data.get_dataGeneral();
	
		/* declare the specific data */
		CenBdiInventoryData._List rq_ls = data.get_list();
		// Number of specific registers. Zero skips the whole method, so the inventory's stored
		// form values are kept rather than cleared.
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
				// The inventory is found by company sequence id and code rather than by id.
				// cod_company must parse as a long; otherwise NumberFormatException reaches the
				// generic catch and is reported as ErrorWhileExecutingMethod.
				String where = "ID_SECUENCIAL_EMPRESA"
					+ " = " + Long.valueOf(cod_company).longValue()
					+ " AND " + "COD_INVENTARIO"
					+ " = '" + (cod_inventory == null ? null : cod_inventory.replace("'", "''")) + "'";
				Vector lstInventory = CenbdeInventario.search(conn, where, null);
				if(lstInventory.isEmpty())
				{
					// When no inventory matches the company and code, RegisterNotFound is raised
					// with the WHERE text as its argument.
					Object[] errores = {where};
					String errMsg = MessageFormat.format(header.getErrBundle().
						getString(CEN_ERR_REG_EXI), errores);
					throw (new BusinessRuleException(errMsg, 100L));
				}
				CenbdeInventario invent = (CenbdeInventario)lstInventory.
					elementAt(0);
				
				// delete the actual CEN_BDE_VALOR_FICHA by inventory
				String where_form = "ID_SECUENCIAL_INVENTARIO"
					+ " = " + invent.getIdSecuencialInventario() + "";
				// Every form row of the inventory is deleted before the request's registers are
				// inserted. After the loop the stored rows are exactly the request's list, so a
				// register absent from the request is removed.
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
					// A blank description is filled from the characteristic name.
					if (rq_ls_reg.getDes_character().equals("")) {
						form.setDesCaracteristica(rq_ls_reg.getNom_character());
					} else {
						form.setDesCaracteristica(rq_ls_reg.getDes_character());
					}
					// Num_character must parse as a long. The optional numeric fields below are
					// converted only when non-empty, and a value that fails to parse aborts the
					// remaining inserts through the generic catch.
					form.setCodCaracteristica(Long.valueOf(rq_ls_reg.getNum_character()));
					form.setValorCaracteristica(rq_ls_reg.getValue());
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
					// Creation and update stamps both take the shared fec_hor_act refreshed at the
					// top of this block, so every row written by one call carries the same time.
					form.setFecHorCreacionExtended(fec_hor_act);
					form.setFecHorActExtended(fec_hor_act);
					form.setCodUsuarioAct(new Long(user.getId()).toString());
	
					// As for every new row in this class, newId is called on the connection before
					// insert.
					form.newId(conn);
					//save the register
					form.insert(conn);
				}
	
			}
			catch(SQLException e)
			{
				// Database errors become code -100 with the ErrorWhileOperatingDatabase text. All
				// other exceptions, including number parsing failures, become
				// ErrorWhileExecutingMethod.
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
		// true means the code is already taken in the company; any matching inventory counts,
		// whatever its state.
		boolean duplicated = false;
		// code_company is parsed before the try, so a non-numeric company escapes as an unwrapped
		// NumberFormatException instead of a business rule error.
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
			// The bundle argument must be a CenBdiResourceBundle, because the error path casts it
			// in order to call getString with arguments.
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
		// insertInventory uses this check when getBdiActivateMultisap is on. The inventory code
		// must then be unique together with ID_SAP, and the company plays no part.
		boolean duplicated = false;
		// id_sap is parsed before the try, so an empty or non-numeric value escapes as
		// NumberFormatException.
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

	/*
	 * Validation routines that check whether element and inventory codes or names are
	 * already taken, and whether an inventory is in a state that allows it to be used.
	 */
	public static boolean validateCodeIUpdate(Connection con,CenbdeInventario inventory,String code_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		// Returns true when changing the inventory's code to code_inventory would collide. An
		// unchanged code returns false with no query. Otherwise the first element linked to the
		// inventory supplies company and parent, and another inventory of that company with the
		// new code, whose element has the same parent, counts as a collision. An inventory with no
		// linked element is never reported.
		CenbdeElementos Elem;
		Vector lstElement;
		boolean duplicated=false;
		String whereEle="ID_SECUENCIAL_INVENTARIO = "+inventory.getIdSecuencialInventario()+"";
		try{
			// Skipping the search for an unchanged code keeps the inventory from colliding with
			// itself.
			if (!inventory.getCodInventario().equals(code_inventory))
			{
				lstElement = CenbdeElementos.search(con,whereEle,null);
				if (lstElement.isEmpty())
					duplicated=false;
				else
				{
					Elem = (CenbdeElementos)lstElement.elementAt(0);
					// Uniqueness is per parent: the same inventory code under another functional
					// parent of the company is allowed.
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
	 * Returns true when the company already has an inventory with this name attached to an element
	 * under funtional_parent, so names only need to be unique among siblings. code_company is
	 * parsed twice, both times before the try.
	 */
	public static boolean validateNameInventory(Connection conn, String code_company, String funtional_parent, String name_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean duplicated=false;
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
	 * Functional codes are unique company-wide, unlike names, which are checked per parent.
	 * code_functional must be non-null, since replaceAll runs on it before the try.
	 * replaceAll("'", "''") doubles quotes just as replace does, because neither string has
	 * special regex meaning.
	 */
	public static boolean validateCodeFunctional(Connection conn, String code_company, String code_functional,ResourceBundle bundle) throws BusinessRuleException
	{
		Vector lstElements;
		boolean duplicated=false;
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
	 * Accepts an existing inventory for a new element. Its type must equal type_element, else
	 * NotEqualType. Its CodEstadoActivo, CodEstadoLevantado and CodEstadoBorrado must equal
	 * ValorActivo, ValorLevantadoDisponible and ValorBorrado of the first LEVANTAR INVENTARIO row,
	 * else NotCreatCauseNotDeallocated. A missing configuration row raises RegisterNotFound. Every
	 * normal return is true.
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
				// Only the first configured row is compared when several exist.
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
	 * Returns true when an element of the company under funtional_parent already carries
	 * name_funtional. It is used at creation, where there is no stored name to compare against.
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
	 * An unchanged name returns false with no query, so the element never collides with itself.
	 * The siblings searched are those under the element's stored parent; modifyElement runs this
	 * check before it applies a new parent.
	 */
	public static boolean validateNameFUpdate(Connection con,CenbdeElementos element, String name_funtional,ResourceBundle bundle) throws BusinessRuleException
	{
		
		boolean duplicated=false;
		Vector lstElements;
		String where ="ID_SECUENCIAL_EMPRESA = "+element.getIdSecuencialEmpresa()+" AND COD_FUNCIONAL_PADRE = '"+(element.getCodFuncionalPadre() == null ? null : SQLLanguageHelper.escapeQuote(element.getCodFuncionalPadre()))+
						"' AND NOM_FUNCIONAL = '"+ SQLLanguageHelper.escapeQuote(name_funtional)+"'";
		try{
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
	 * Same scheme as validateCodeIUpdate, applied to NOM_INVENTARIO. An unchanged name is never a
	 * duplicate and an inventory without elements is never reported; otherwise the search is
	 * limited to inventories under the same parent in the same company.
	 */
	public static boolean validateNameIUpdate(Connection con,CenbdeInventario inventory,String name_inventory,ResourceBundle bundle) throws BusinessRuleException
	{
		CenbdeElementos Elem;
		Vector lstElement;
		boolean duplicated=false;
		String whereEle="ID_SECUENCIAL_INVENTARIO = "+inventory.getIdSecuencialInventario()+"";
		try{
			if (!inventory.getNomInventario().equals(name_inventory))
			{
				lstElement = CenbdeElementos.search(con,whereEle,null);
				if (lstElement.isEmpty())
					duplicated=false;
				else
				{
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

    /**
     * Operacion Modify Element.
     * Controla las diferentes operaciones para modificar un elemento que ya existe en la BD.
   <PRE>
        Se trata indistintamente con inventario y elementos.
        Modificacion de Datos Generales, Tecnicos y Especificos.

        01.- Leemos los datos de la peticion y los registros actuales (con control de optimist-lock).
        02.- Si cambian los datos generales, validamos y actualizamos inventario y elemento.
        03.- Si cambian los datos tecnicos (CTs), los actualizamos o los damos de alta de nuevo.
        04.- Si cambian los datos especificos, los modificamos.
        05.- Devolvemos el objeto con los datos de la peticion.
    <PRE>
    @param   _rqHeader
            	Sobre de peticion..
    @param   _data
            	Objeto con los datos de la peticion.
    @return  Objeto con los datos de la peticion.
    * @throws MissingResourceException
    @throws  BusinessRuleException
            	En caso de error.
    */
    public static CenBdiInventoryData modifyElement(CenRqHeaderData _rqHeader, CenBdiInventoryData _data)
    		throws MissingResourceException, BusinessRuleException {

        // Localizador de los mensajes de error por idioma.
        CenBdiResourceBundle bundle = (CenBdiResourceBundle)_rqHeader.getErrBundle();

        // General data drives the whole method: the ids choose which records are loaded, the
        // optimistic-lock values guard them, and the modify mask chooses the sections.
        CenBdiInventoryData._DataGeneral private_dg = _data.get_dataGeneral();
        CenbdeElementos pCenbdeElementos = null;
        CenbdeInventario pCenbdeInventario = null;
        boolean bDuplicatedCode = false;
        boolean bDuplicatedName = false;
        // bChangeGeneral, bChangeTechnical and bChangeSpecific come from the mask.
        // bChangeInventory and bChangeElement only record that the request carried an inventory or
        // an element id.
        boolean bChangeGeneral = false;
        boolean bChangeTechnical = false;
        boolean bChangeSpecific = false;
        boolean bChangeInventory = false;
        boolean bChangeElement = false;
        // Set when the element type changes. It forces the technical section to rebuild the
        // characteristics for the new type even when the mask leaves that section off.
        boolean bTypeModified = false;
        // Type stored before the change, taken from the element and then from the inventory when
        // both ids are given. It selects the table from which old characteristics are deleted and
        // the table verifyModifyCTIntDec reads.
        String szTypeOld = null;
        String szCodFuncionalPadreOld = null;
        String sOldNomFuncional = null;
        String sOldNomInventario = null;

        String sOldCodeFuncional = null;
        String szCodeFuncional = null;
        String sTipoGeneracion = null;
		// Triggers a commit and the ACC-MCF action at the very end, after every other change is in
		// place.
		boolean bCodeFuncionalModified = false;
		// interfasesNoListBDI fills this list with the modules that refuse an action; the list
		// becomes the message of InterfaceActionNotAllowedByModule.
		ArrayList modules = new ArrayList();

        try {
            // Creamos la fecha actual.
            fec_hor_act = new java.sql.Date(System.currentTimeMillis());

	       	// Leemos los datos generales por partes.
            String szModifyFlags = private_dg.getModify();
            szCodeFuncional = private_dg.getCod_funcional();
            String szNomFuncional = private_dg.getName_funcional();
            String szNomInventario = private_dg.getName_inventory();
            String szCodInventario = private_dg.getCod_inventory();
            String szIdInventario = private_dg.getId_inventory();
            String szIdFuncional = private_dg.getId_funtional();
            String szItemF = private_dg.getItem_f();
            String szItem = private_dg.getItem();
            String szType = private_dg.getType_element();
            String szClass = private_dg.getClass_element();
            String szCodManufacturer = private_dg.getCod_manufacturer();
            String szUbicEspecial = private_dg.getEspecial_pos();
            String szMarca = private_dg.getMark();
            String szNumSerie = private_dg.getNum_serie();
            String szFecPuestaServ = private_dg.getDate_service();
            String szFecFabric = private_dg.getDate_manufacture();
            String szModelo = private_dg.getModel();
            String szCodBarras = private_dg.getCod_bars();
            String szUbicacion = private_dg.getPosition();
            String szObservaciones = private_dg.getObservations();
            String szOptimistInventario = private_dg.getOptimist_lock_inventory();
            String szOptimistFuncional = private_dg.getOptimist_lock_funcional();
            String szCodFuncionalPadre = private_dg.getFuntional_parent();
            String szNivel = private_dg.getLevel();
            String szIdSap = private_dg.getIdSap();
            // A missing consolidate value counts as false. When true, an inventory code that
            // already exists among siblings is taken over instead of rejected.
            Boolean consolidate = (Boolean) false;
            if(private_dg.getConsolidate() == null) {
            	consolidate = (Boolean) false;
            } else {
            	consolidate = private_dg.getConsolidate();
            }

            // Formateamos la fecha para el historico.
            java.sql.Date dtFecHorAct = new java.sql.Date(System.currentTimeMillis());
            // Usuario que realiza la modificacion.
            User user = _rqHeader.getUser();

            // Obtenemos referencia al Elemento.
            if ( !szIdFuncional.equals("") ) {
            		bChangeElement = true;
					// read returns null for an unknown id, which is reported as RegisterNotFound.
					// A non-numeric id or lock value throws NumberFormatException, which the outer
					// catch reports as ErrorWhileExecutingMethod.
					pCenbdeElementos = CenbdeElementos.read(_rqHeader.getConn(), new Long(szIdFuncional));
					if ( pCenbdeElementos == null ){
	                    Object[] errores = { "ID FUNCIONAL: " + szIdFuncional };
	                    String errMsg = MessageFormat.format(bundle.getString("RegisterNotFound"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                // Comprobamos optimist-lock
	                if ( pCenbdeElementos.getOptimistLock() != (new Long(szOptimistFuncional)).longValue() ) {
	                    throw new BusinessRuleException(bundle.getString("RegisterWasModified"), 100);
	                }
	                szTypeOld = pCenbdeElementos.getCodTipoElemento();
                	szCodFuncionalPadreOld = pCenbdeElementos.getCodFuncionalPadre();
            }
            // Obtenemos referencia al Inventario.
            if ( !szIdInventario.equals("") ) {
            		bChangeInventory = true;
					// The inventory gets the same read and lock check, but a missing inventory is
					// reported with the ErrorWhileOperatingDatabase text instead of
					// RegisterNotFound.
					pCenbdeInventario = CenbdeInventario.read(_rqHeader.getConn(), new Long(szIdInventario));
					if ( pCenbdeInventario == null ){
	                    Object[] errores = { "ID INVENTARIO: " + szIdInventario + "" };
	                    String errMsg = MessageFormat.format(bundle.getString("ErrorWhileOperatingDatabase"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                // Comprobamos optimist-lock
	                if ( pCenbdeInventario.getOptimistLock() != (new Long(szOptimistInventario)).longValue() ) {
	                    throw new BusinessRuleException(bundle.getString("RegisterWasModified"), 100);
	                }
	                // With both ids present, the inventory's type becomes szTypeOld. Without an
	                // inventory id, the element's linked inventory id is used only as text and
	                // pCenbdeInventario stays null. The inventory part of the general section is
	                // then skipped, while the technical section still works on that id.
	                szTypeOld = pCenbdeInventario.getCodTipoElemento();
            } else if ( !pCenbdeElementos.isNullIdSecuencialInventario() ) {
            	// Sin inventario en la peticion: tomamos el asociado al Elemento, si lo tiene.
				szIdInventario = String.valueOf(pCenbdeElementos.getIdSecuencialInventario());
            }

            // Comprobamos por donde detectamos que hay que modificar.
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("110")) || (szModifyFlags.equals("101")) || (szModifyFlags.equals("100"))) {
        		// Leemos el General.
        		bChangeGeneral = true;
        	}
        	// The mask has three characters, one per section in the order general, technical,
        	// specific, and a 1 turns a section on; these tests list the masks that enable each
        	// section. Example: 101 changes general and specific data but not characteristics. Any
        	// other text, such as 000 or a mask of another length, turns every section off.
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("110")) || (szModifyFlags.equals("011")) || (szModifyFlags.equals("010"))) {
        		// Leemos el Tecnico.
        		bChangeTechnical = true;
        	}
        	if ( (szModifyFlags.equals("111")) || (szModifyFlags.equals("011")) || (szModifyFlags.equals("101")) || (szModifyFlags.equals("001"))) {
        		// Leemos el Especifico.
        		bChangeSpecific = true;
        	}


			// 01.- Si cambiamos el general.
            if ( bChangeGeneral ){
	            
	            // 1.1.- Validamos y cambiamos el Inventario.
	            if ( bChangeInventory ) {

	                // Controlamos si nos llega el cod_inventory.
	                if ( szCodInventario == null || szCodInventario.equals("") ){
	                    // Inventory code and name are mandatory when the general section changes
	                    // an inventory. A missing one raises ConceptIsEmptyInRequestXML naming the
	                    // field.
	                    Object[] errores = { "COD_INVENTORY" };
	                    String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
	                    throw new BusinessRuleException(errMsg, 100);
	                }
	                
	                // 01.- Insertamos el registro antiguo en el historico.
                	insertHistoricalInventoryModification(_rqHeader, private_dg, pCenbdeInventario, dtFecHorAct);

                	// Controlamos si nos llega el nom_inventory.
                	if ( szNomInventario == null || szNomInventario.equals("") ){
                	    // The history entry was written from the stored record before any setter
                	    // ran, so its old values are those in the database. It is written before
                	    // the name check, so a failing name check aborts the request after the
                	    // history write.
                	    Object[] errores = { "NAME_INVENTORY" };
                	    String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
                	    throw new BusinessRuleException(errMsg, 100);
                	}
               	// With consolidate, an inventory that already has the requested code is adopted.
               	// Its elements are unlinked, pCenbdeInventario switches to it, it receives the
               	// request's data below, and the element is linked to it later in this method.
               	if (consolidate) {
            			// Comprobamos que el nuevo inventario exista. Si existe marcaremos bDuplicatedCode=true
                      bDuplicatedCode = validateCodeIUpdate(_rqHeader.getConn(), pCenbdeInventario, szCodInventario, bundle);
                      if (bDuplicatedCode) {
                   	   // Si existe, los elementos asociados a ese inventario quedan sin inventario.
                   	   List<CenbdeInventario> listInventario = CenbdeInventario.search(_rqHeader.getConn(), "ID_SECUENCIAL_EMPRESA = " + pCenbdeInventario.getIdSecuencialEmpresa() + " AND COD_INVENTARIO = '" + szCodInventario.replace("'", "''") + "'", null);
                      	pCenbdeInventario = listInventario.get(0);  // En principio solo hay uno
                      	// Unlinking the adopted inventory's current elements means that, once its
                      	// own link is set further down, the element being modified is the only one
                      	// linked to it.
                      	List<CenbdeElementos> listElementos = CenbdeElementos.search(_rqHeader.getConn(), "ID_SECUENCIAL_INVENTARIO = " + pCenbdeInventario.getIdSecuencialInventario() , null);
                      	for (CenbdeElementos cenbdeElementos : listElementos) {
                      		cenbdeElementos.setNullIdSecuencialInventario();
                      		cenbdeElementos.update(_rqHeader.getConn());
                      	}
                      }
							pCenbdeInventario.setCodInventario(szCodInventario);  // Por si es modificado CODINVENTARIO
							if (!bDuplicatedCode) {
								// Comprobamos que el nuevo nombre no exista.
								bDuplicatedName = validateNameIUpdate(_rqHeader.getConn(), pCenbdeInventario, szNomInventario, bundle);
								if ( bDuplicatedName ){ 
									// Si no esta avisado lanzamos una excepcion.
                           if (!_data.getCheckNomInven()) {
  	                            Object[] errores = { szNomInventario };
    	                        String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
      	                      throw new BusinessRuleException(errMsg, 100);
                           }
								}
								// The old name is kept so that, after all fields are set, the code
								// can decide whether the interfaces must hear of a rename.
								sOldNomInventario = pCenbdeInventario.getNomInventario();
								pCenbdeInventario.setNomInventario(szNomInventario);
							} else {
								// El codigo ya existia: el nombre se asigna sin validar.
								sOldNomInventario = pCenbdeInventario.getNomInventario();
								pCenbdeInventario.setNomInventario(szNomInventario);
							}
                	} else {
							// Comprobamos que la primera clave no exista. Si existe saltará la excepcion.
							bDuplicatedCode = validateCodeIUpdate(_rqHeader.getConn(), pCenbdeInventario, szCodInventario, bundle);
							if ( bDuplicatedCode ){
	                            Object[] errores = { szCodInventario };
	                            String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
	                            throw new BusinessRuleException(errMsg, 100);
							}
							pCenbdeInventario.setCodInventario(szCodInventario);  // Por si es modificado CODINVENTARIO
							// Comprobamos que el nuevo nombre no exista.
							bDuplicatedName = validateNameIUpdate(_rqHeader.getConn(), pCenbdeInventario, szNomInventario, bundle);

							if ( bDuplicatedName ){ 
	                            // Si no esta avisado lanzamos una excepcion.
                           if (!_data.getCheckNomInven()) {
  	                            Object[] errores = { szNomInventario };
    	                        String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
      	                      throw new BusinessRuleException(errMsg, 100);
                           }
							}
							sOldNomInventario = pCenbdeInventario.getNomInventario();
							pCenbdeInventario.setNomInventario(szNomInventario);
                	}
                    // 02.- Guardamos los datos en la clase del Inventario.
                    pCenbdeInventario.setCodTipoElemento(szType);
                    
                    // Each optional field is copied only when the request carries it (non-null).
                    // An empty string is stored as given, except for the two dates, where empty
                    // clears the column.
                    if (szItem != null) {
                    	pCenbdeInventario.setItem(szItem);
                    }
                    if (szCodManufacturer != null) {
                        pCenbdeInventario.setFabricante(szCodManufacturer);
                    }
                    if (szMarca != null) {
                        pCenbdeInventario.setMarca(szMarca);
                    }
                    if (szModelo != null) {
                        pCenbdeInventario.setModelo(szModelo);
                    }
                    if (szNumSerie != null) {
                        pCenbdeInventario.setNumSerie(szNumSerie);
                    }
                    if (szFecPuestaServ != null) {
	                    	if (!szFecPuestaServ.equals("")) {
	                        // Dates must be written yyyy-[m]m-[d]d, as java.sql.Date.valueOf
	                        // requires. Other text throws IllegalArgumentException, which is
	                        // reported as ErrorWhileExecutingMethod.
	                        pCenbdeInventario.setFecPuestaServicio( java.sql.Date.valueOf(szFecPuestaServ) );
	                    	} else {
	                    		pCenbdeInventario.setNullFecPuestaServicio();
	                    	}
                    }
                    if (szFecFabric != null) {
	                   if (!szFecFabric.equals("")) {
	                        pCenbdeInventario.setFecFabricacion( java.sql.Date.valueOf(szFecFabric));
	                   } else {
	                    		pCenbdeInventario.setNullFecFabricacion();
	                   }
                    }
                    
                    if (szClass != null) {
                    	pCenbdeInventario.setCodClaseElemento(szClass);
                    }
                    if (szCodBarras != null) {
                    	pCenbdeInventario.setCodBarras(szCodBarras);
                    }
                    if (szUbicacion != null) {
                    	pCenbdeInventario.setSituacion(szUbicacion);
                    }
                    if (szObservaciones != null) {
                    	pCenbdeInventario.setObservaciones(szObservaciones);
                    }
                    if (szUbicEspecial != null) {
								// Changing the special location needs action ACC-016 allowed by
								// every interfaced module. interfasesNoListBDI collects the
								// refusing modules, and any result other than 1 aborts with their
								// list. Setting the same value again skips the check.
								if ( ! pCenbdeInventario.getCodUbicacionEspecial().equals(szUbicEspecial)) {
									// Los modulos con interfaz deben permitir el cambio de ubicacion especial.
									if (CenBdiInterfasesHelper.interfasesNoListBDI(_rqHeader, pCenbdeElementos, pCenbdeInventario,
                                   1L, "ACC-016", szUbicEspecial, "", modules, bundle) != 1) {
		                              String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
									      Object[] msgs = {msg};
								       throw new CenBusinessRuleException(100, "InterfaceActionNotAllowedByModule", bundle.getString("InterfaceActionNotAllowedByModule", msgs));
									}
									pCenbdeInventario.setCodUbicacionEspecial(szUbicEspecial);
								} else
									pCenbdeInventario.setCodUbicacionEspecial(szUbicEspecial);
                    }
                    // ID_SAP changes only when getBdiActivateMultisap is on and the request gives
                    // a value that is neither empty nor -1; both of those keep the stored id.
                    if ( CenBdiShared.getBdiActivateMultisap() ) {
                    	if (szIdSap != null) {
                    	    if (!szIdSap.equals("") && !szIdSap.equals("-1") ){
                        		pCenbdeInventario.setIdSap(Long.parseLong(szIdSap));
						        }
                        }
                    }
                    
                    pCenbdeInventario.setFecHorActExtended(dtFecHorAct);
                    // sOldNomInventario was captured in every branch above. The comparison that
                    // follows therefore notifies the interfaces only when the stored name actually
                    // changes, and does so before the row is updated.
                    pCenbdeInventario.setCodUsuarioAct(new Long(user.getId()).toString());

					// Avisamos a las interfaces si cambia el nombre del inventario.
					if ( ! sOldNomInventario.equals(szNomInventario) )
						CenBdiInterfasesHelper.interfasesAvisoUpdateDesInventario(_rqHeader, Long.parseLong(szIdInventario), szNomInventario, bundle);

                    // 06.- Actualizamos el registro.
                    pCenbdeInventario.update(_rqHeader.getConn());
                }
                
                // 1.2.- Validamos y cambiamos el Elemento.
                if ( bChangeElement ) {
                    // Controlamos si nos llega el nom_funtional.
                    if ( szNomFuncional == null || szNomFuncional.equals("") ){
                        // The element name is mandatory. The element's history entry then follows
                        // the same read-before-change order as the inventory's.
                        Object[] errores = { "NAME_FUNTIONAL" };
                        String errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
                        throw new BusinessRuleException(errMsg, 100);
                    }
                    // 01.- Insertamos el registro antiguo en el historico.
                	insertHistoricalElementModification(_rqHeader, private_dg, pCenbdeElementos, dtFecHorAct);

                    // Comprobamos que el nuevo nombre no exista.
                    bDuplicatedName = validateNameFUpdate(_rqHeader.getConn(), pCenbdeElementos, szNomFuncional, bundle);

                    // getCheckNameFunc true accepts a name repeated among siblings; false rejects
                    // it with NameRepeat.
                    if ( bDuplicatedName ){ 
                        // Si no esta avisado lanzamos una excepcion.
                        if (!_data.getCheckNameFunc()) {
                            Object[] errores = { szNomFuncional };
                            String errMsg = MessageFormat.format(bundle.getString("NameRepeat"), errores);
                            throw new BusinessRuleException(errMsg, 100);
                        }
                    }
                    sOldNomFuncional = pCenbdeElementos.getNomFuncional();
                    pCenbdeElementos.setNomFuncional(szNomFuncional);

					// Los modulos con interfaz deben permitir el cambio de tipo.
					if ( ! szType.equals(szTypeOld) ) {
						// A type change needs action ACC-015, passed the new type, to be allowed
						// by every interfaced module. It also sets bTypeModified, so the
						// characteristics are rebuilt for the new type below.
						if (CenBdiInterfasesHelper.interfasesNoListBDI(_rqHeader, pCenbdeElementos, pCenbdeInventario,
                                   1L, "ACC-015", "", szType, modules, bundle) != 1) {
	                      String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
						   Object[] msgs = {msg};
						   throw new CenBusinessRuleException(100, "InterfaceActionNotAllowedByModule", bundle.getString("InterfaceActionNotAllowedByModule", msgs));
						}
	                  pCenbdeElementos.setCodTipoElemento(szType);
                    	bTypeModified = true;
                	} else
	                  pCenbdeElementos.setCodTipoElemento(szType);

                    // Si es diferente lo modificamos.
	                if (szCodFuncionalPadre != null) {
	                		if (szCodFuncionalPadreOld != null) {
								// A new parent is applied only when both the old and new parents
								// are known and differ. The steps run in this order: virtual-tree
								// check on the new parent; check for at least one type relation
								// between the parent's type and szType, else NoTypesRelation; set
								// the parent; synchronise the virtual tree; shift the subtree
								// levels when the request carries a level.
								if (! szCodFuncionalPadre.equals(szCodFuncionalPadreOld)) {
    	            				    	CenBdiSincroVirtualTree.checkVirtualElementChildCreation(_rqHeader, szCodFuncionalPadre);
	                      			if (existsRelationship(_rqHeader.getConn(), szCodFuncionalPadre, szType) == 0) {
		                          		Log.getInstance().error("La relación entre el padre y el hijo no existe.");
		    									throw new BusinessRuleException(bundle.getString("NoTypesRelation"), -100);
	    								}
	    								pCenbdeElementos.setCodFuncionalPadre(szCodFuncionalPadre);
	                      			CenBdiSincroVirtualTree.sincroModificationParent(_rqHeader, pCenbdeElementos);
	    								if (szNivel != null) {
	    									// changeLevelsQuery executes its UPDATE immediately on
	    									// the connection, covering this element and every
	    									// descendant.
	    									changeLevelsQuery(_rqHeader, pCenbdeElementos.getCodFuncional(), szCodFuncionalPadreOld, szCodFuncionalPadre);
	    								}
	                    		}
							}
                    }
                    if (szItemF != null) {
                    		pCenbdeElementos.setItemF(szItemF);
                    }
                    
                    pCenbdeElementos.setFecHorActExtended(dtFecHorAct);
                    pCenbdeElementos.setCodUsuarioAct(new Long(user.getId()).toString());

					// Avisamos a las interfaces si cambia el nombre del elemento.
					if ( ! sOldNomFuncional.equals(szNomFuncional) )
						CenBdiInterfasesHelper.interfasesAvisoUpdateDesElemento(_rqHeader, Long.parseLong(szIdFuncional), szNomFuncional, bundle);

                    // Si cambia el codigo funcional, lo propagamos segun el modo de generacion.
                    sTipoGeneracion = CenBdiShared.getBdiModoGenCodfun();
                    // The stored code is read before any change so that a rename can be detected
                    // and passed to the ACC-MCF action as the old code.
                    sOldCodeFuncional = pCenbdeElementos.getCodFuncional();
                    
                    // A new functional code is propagated by one UPDATE before this element is
                    // saved. Generation mode H rewrites the code as a prefix throughout the
                    // subtree; any other mode only repoints the parent field of the direct
                    // children. The element's own code is then set in memory and written by the
                    // update below.
                    if (szCodeFuncional != null && ! sOldCodeFuncional.equals(szCodeFuncional)) {
                    	bCodeFuncionalModified = true;
                    	String sentence = null;
                    	if (sTipoGeneracion.equals("H")) {
                    		sentence = getUpdateSentenceCodFunInherited(sOldCodeFuncional, szCodeFuncional);
                    	} else {
                    		sentence = getUpdateSentenceCodFun(sOldCodeFuncional, szCodeFuncional);
                    	}
                    	
                    	DynamicQueryObject.executeTempSentence(_rqHeader.getConn(), sentence);
                    	pCenbdeElementos.setCodFuncional(szCodeFuncional);
                    }
                    
                    if (consolidate) {  // Si vamos a cambiar el inventario
                    	// With consolidate the element is linked to the inventory updated above,
                    	// or else to szIdInventario, the id from the element's own link.
                    	pCenbdeElementos.setIdSecuencialInventario(pCenbdeInventario != null ? pCenbdeInventario.getIdSecuencialInventario() : Long.parseLong(szIdInventario));
                    }

                    // 06.- Actualizamos el registro.
                    pCenbdeElementos.update(_rqHeader.getConn());
                }
            }

            // 02.- Si cambiamos el tecnico.
            if ( bChangeTechnical || (bChangeGeneral && bTypeModified) ){
				// The technical section runs when the mask asks for it or when the type changed.
				// Either way it needs an inventory id, from the request or from the element's
				// link, else NoInventoryAssociated.
				if ( "".equals(szIdInventario) ) {
					Log.getInstance().trace("No id_inventory associated, so modifications can't be done.");
					throw new BusinessRuleException(-100, bundle.getString("NoInventoryAssociated"), bundle.getString("NoInventoryAssociated"));
				}

				// When getActivePwayMeasure is 1, the new type is the configured counter type and
				// the configured interface is active, verifyModifyCTIntDec compares the stored and
				// requested integer and decimal parts and notifies the interface on a difference.
				// This must run before the characteristics below are changed, because it reads the
				// stored values.
				if ( CenBdiShared.getActivePwayMeasure()==1 ) {

					String strCodContador = null;
					strCodContador = CenBdiShared.getCodContador(); // LEO DE BBDD
					if ( szType.equals(strCodContador) ) {
						String strCodeInt = "TIBPINT060";
						if (CenBdiInterfaceLaunchHelper.isInterfaceActive(_rqHeader, strCodeInt, _rqHeader.getErrBundle())) {
							verifyModifyCTIntDec(_rqHeader, new Long(szIdInventario), szTypeOld, _data);
						}
					}
				}

				// A type change or the overwrite flag deletes everything stored under the old type
				// and inserts the request's set for the current type. Otherwise
				// updateCharacteristics merges value by value, with its date checks.
				if ( (bTypeModified) ||  (_data.getOverwriteCharacts()) ) {
					deleteCharacteristics(_rqHeader, Long.parseLong(szIdInventario), szTypeOld);
					insertTypeTable(_rqHeader, _data, Long.parseLong(szIdInventario));
				} else {
					updateCharacteristics(_rqHeader, _data, Long.parseLong(szIdInventario));
				}
		   }

            // 03.- Si cambiamos el Especifico.
            if ( bChangeSpecific ) {
				// modifySpecificData replaces the specific data wholesale, finding the inventory
				// by the request's company and inventory code.
				modifySpecificData(_rqHeader, _data);
			}

            // Actualizamos la tabla modify_tree si la funcionalidad está activada.
			if (CenBdiShared.getActivateRegisterChangesTree() && CenBdiShared.getActivateFiltermodifyElementPortalGeneration()) {
				// The tracking row is written from the loaded records, with both ids passed as 0.
				// When no element or inventory id came in, the corresponding record is null.
				CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(_rqHeader.getConn(), (CenBdiResourceBundle)_rqHeader.getErrBundle(), _rqHeader.getUser(), "M", pCenbdeElementos, pCenbdeInventario, 0, 0);
			}
			
			// The commit makes the code change durable before the ACC-MCF action runs. Errors the
			// action raises are only logged there, so they never undo it.
			if (bCodeFuncionalModified) {
				_rqHeader.getConn().commit();
				actionCodFuntionalModified(_rqHeader, sTipoGeneracion, sOldCodeFuncional, pCenbdeElementos);
			}
			
        } catch (BusinessRuleException bre) {
            // BusinessRuleException and its subclasses pass through unchanged; SQL errors and all
            // other exceptions are wrapped with code -100.
            throw bre;    // Re-launches BRE.
        } catch (SQLException sqle) {
            Object [] errArg = { sqle.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                     "ErrorWhileOperatingDatabase",
                     bundle.getString("ErrorWhileOperatingDatabase", errArg));
        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                     "ErrorWhileExecutingMethod",
                     bundle.getString("ErrorWhileExecutingMethod"));
        }
    	return _data;
    }

    /**
     * Monta una sentencia con la que actualizar cod_funcional y cod_funcional_padre
     * en elementos
     * 
     * @param sOldCodeFuncional
     * @param szCodeFuncional
     * @return Devuelve la sentencia creada
     */
    private static String getUpdateSentenceCodFunInherited(String sOldCodeFuncional, String szCodeFuncional)
    {
        // escapar comillas simples para los literales SQL
        sOldCodeFuncional = sOldCodeFuncional == null ? null : sOldCodeFuncional.replace("'", "''");
        szCodeFuncional = szCodeFuncional == null ? null : szCodeFuncional.replace("'", "''");

        // Renames a functional code across the subtree. Only rows reached by CONNECT BY from the
        // old code that also start with it in code or parent are touched, and REPLACE swaps every
        // occurrence of the old text. Example: old A1, new B7. A1 becomes B7 and its own parent is
        // untouched; child A1-03 under A1 becomes B7-03 under B7; A1-03-5 becomes B7-03-5 under
        // B7-03.
        StringBuffer sentence = new StringBuffer();
        sentence.append(" UPDATE  cenbde_elementos ");

        sentence.append("SET COD_FUNCIONAL = REPLACE (COD_FUNCIONAL, '");
        sentence.append(sOldCodeFuncional);
        sentence.append("', '");
        sentence.append(szCodeFuncional);
        sentence.append("'),  COD_FUNCIONAL_PADRE = REPLACE (COD_FUNCIONAL_PADRE, '");
        sentence.append(sOldCodeFuncional);
        sentence.append("', '");
        sentence.append(szCodeFuncional);
        sentence.append("') "); 

        // The LIKE old || '%' tests keep only rows whose code or parent starts with the old code.
        // The id subquery keeps the rewrite inside the element's subtree.
        sentence.append(" WHERE ( COD_FUNCIONAL  LIKE   '");
        sentence.append(sOldCodeFuncional);
        sentence.append("' || '%'   OR COD_FUNCIONAL_PADRE LIKE  '");
        sentence.append(sOldCodeFuncional);
        sentence.append("' || '%' ) AND id_secuencial_elementos IN ");
        sentence.append("(SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS ");
        sentence.append(" START WITH COD_FUNCIONAL= '");
        sentence.append(sOldCodeFuncional);
        sentence.append("' CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ");

        return sentence.toString();
    }

    /**
     * Monta una sentencia con la que actualizar cod_funcional_padre en elementos
     * 
     * @param sOldCodeFuncional
     * @param szCodeFuncional
     * @return Devuelve la sentencia creada
     */
    private static String getUpdateSentenceCodFun(String sOldCodeFuncional, String szCodeFuncional)
    {
        // escapar comillas simples para los literales SQL
        sOldCodeFuncional = sOldCodeFuncional == null ? null : sOldCodeFuncional.replace("'", "''");
        szCodeFuncional = szCodeFuncional == null ? null : szCodeFuncional.replace("'", "''");

        // Only direct children follow: their COD_FUNCIONAL_PADRE changes from the old code to the
        // new one. The element's own code is written by the caller's update, and deeper
        // descendants keep their parent values.
        StringBuffer sentence = new StringBuffer();
        sentence.append(" UPDATE cenbde_elementos ");
        sentence.append("SET COD_FUNCIONAL_PADRE = '");
        sentence.append(szCodeFuncional);
        sentence.append("' WHERE COD_FUNCIONAL_PADRE =  '");
        sentence.append(sOldCodeFuncional);
        sentence.append("'");

        return sentence.toString();
    }

    /**
     * Ejecuta el codigo de accion ACC-MCF
     * 
     * @param header (CenRqHeaderData)
     * @param sTipoGeneracion (String)
     * @param sOldCodeFuncional (String)
     * @param pCenbdeElementos (CenbdeElementos)
     */
    public static void actionCodFuntionalModified(CenRqHeaderData header, String sTipoGeneracion, String sOldCodeFuncional, CenbdeElementos pCenbdeElementos)
    {
        // Runs action ACC-MCF for module BDI after a functional code change. The action id is
        // looked up in CENBDT_ACCIONES by code. A missing row and every caught exception are only
        // logged, so this method never fails the request.
        Log logInstance = null;
        String miModulo = "BDI";
        String COD_ACCION_UPDATE_CODFUN = "ACC-MCF";
        long action = 0;
        ArrayList vValores = new ArrayList(); // valores a pasar a la accion
        ArrayList vNomArgumentos = new ArrayList(); // nombres de los argumentos a pasar a la accion
        ArrayList lstData = new ArrayList();
        Vector lstActions = new Vector();
        CenbdtAcciones accionData = new CenbdtAcciones();

        logInstance = Log.getInstance();
        try
        {
            // The single argument arr_DataInput is a list in this fixed order: old code, new code,
            // element id as text, element name, generation mode.
            lstData.add(sOldCodeFuncional);
            lstData.add(pCenbdeElementos.getCodFuncional());
            lstData.add(String.valueOf(pCenbdeElementos.getIdSecuencialElementos()));
            lstData.add(pCenbdeElementos.getNomFuncional());
            lstData.add(sTipoGeneracion);

            vValores.add(lstData);
            vNomArgumentos.add("arr_DataInput");

            //Buscamos el numero de accion        
            lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '"+COD_ACCION_UPDATE_CODFUN+"'", null);
            if (lstActions.size() != 0)
            {
                accionData = (CenbdtAcciones) lstActions.elementAt(0);
                action = accionData.getIdAccion();

                CenBdiActionHelper.executeAction(header, action, miModulo, vValores, vNomArgumentos);
            }
            else
                logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta implementada en bbdd]");
        }            
        catch(CenActionNotImplementedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta implementada]");
        }
        catch(CenActionNotDefinedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta definida]");
        }
        catch(CenActionNotAllowedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta permitida]");
        }
        catch( SQLException e )
        {
            logInstance.warning("[Se ha producido un error sql inesperado al ejecutar la accion " + COD_ACCION_UPDATE_CODFUN + " : \n'"+ Exception_helper.getStackTrace(e)+"']");
        }
        catch( BusinessRuleException e )
        {
            logInstance.warning("[Se ha producido un error inesperado al ejecutar la accion " + COD_ACCION_UPDATE_CODFUN + " : \n'"+ Exception_helper.getStackTrace(e)+"']");
        }
    }

    /**
    * Genera el historico del elemento
    * 
    * @param header (CenRqHeaderData)
    * @param rqDataGeneral (_DataGeneral)
    * @param pCenbdeElementos (CenbdeElementos)
    * @param dtFecHorAct (Date)
    */
    private static void insertHistoricalElementModification(CenRqHeaderData header, CenBdiInventoryData._DataGeneral rqDataGeneral, CenbdeElementos pCenbdeElementos, Date dtFecHorAct)
    throws CenBusinessRuleException
    {
        // Builds one CenBdiElementHistoricalData (column label, old value, new value) per general
        // field whose request value is non-null and differs from the stored one, and writes them
        // all as a single M entry for the element id. With no element id nothing is written; when
        // nothing differs, an empty list is still passed.
        CenBdiElementHistoricalData elementHistoricalData = null;
        List lstData = new ArrayList();

        if (rqDataGeneral.getId_funtional() != null && !"".equals(rqDataGeneral.getId_funtional()))
        {
            if (rqDataGeneral.getCod_funcional() != null && !rqDataGeneral.getCod_funcional().equals(pCenbdeElementos.getCodFuncional()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("COD_FUNCIO", pCenbdeElementos.getCodFuncional(), rqDataGeneral.getCod_funcional());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getName_funcional() != null && !rqDataGeneral.getName_funcional().equals(pCenbdeElementos.getNomFuncional()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NOM_FUNCIO", pCenbdeElementos.getNomFuncional(), rqDataGeneral.getName_funcional());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getType_element() != null && !rqDataGeneral.getType_element().equals(pCenbdeElementos.getCodTipoElemento()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_TIPO_ELE", pCenbdeElementos.getCodTipoElemento(), rqDataGeneral.getType_element());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getFuntional_parent() != null && !rqDataGeneral.getFuntional_parent().equals(pCenbdeElementos.getCodFuncionalPadre()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_FUN_PADR", pCenbdeElementos.getCodFuncionalPadre(), rqDataGeneral.getFuntional_parent());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getItem_f() != null && !rqDataGeneral.getItem_f().equals(pCenbdeElementos.getItemF()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("ITEM_F", pCenbdeElementos.getItemF(), rqDataGeneral.getItem_f());
                lstData.add(elementHistoricalData);
            }

            CenBdiElementHistoricalHelper.insertHistorical(header, "M", Long.parseLong(rqDataGeneral.getId_funtional()), header.getUser().getId(), new Timestamp(dtFecHorAct.getTime()), lstData);
        }
    }

    /**
    * Genera el historico del inventario
    * 
    * @param header (CenRqHeaderData)
    * @param rqDataGeneral (_DataGeneral)
    * @param pCenbdeInventario (CenbdeInventario)
    * @param dtFecHorAct (Date)
    */
    private static void insertHistoricalInventoryModification(CenRqHeaderData header, CenBdiInventoryData._DataGeneral rqDataGeneral, CenbdeInventario pCenbdeInventario, Date dtFecHorAct)
    throws CenBusinessRuleException
    {
        // Entries are keyed by the element id, not the inventory id, so inventory changes appear
        // in the element's history. A request without an element id records nothing here.
        CenBdiElementHistoricalData elementHistoricalData = null;
        List lstData = new ArrayList();

        if (rqDataGeneral.getId_funtional() != null && !"".equals(rqDataGeneral.getId_funtional()))
        {
            if (rqDataGeneral.getCod_inventory() != null && !rqDataGeneral.getCod_inventory().equals(pCenbdeInventario.getCodInventario()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("COD_INVENT", pCenbdeInventario.getCodInventario(), rqDataGeneral.getCod_inventory());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getName_inventory() != null && !rqDataGeneral.getName_inventory().equals(pCenbdeInventario.getNomInventario()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NOM_INVENT", pCenbdeInventario.getNomInventario(), rqDataGeneral.getName_inventory());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getItem() != null && !rqDataGeneral.getItem().equals(pCenbdeInventario.getItem()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("ITEM", pCenbdeInventario.getItem(), rqDataGeneral.getItem());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getCod_manufacturer() != null && !rqDataGeneral.getCod_manufacturer().equals(pCenbdeInventario.getFabricante())) 
            {
                elementHistoricalData = new CenBdiElementHistoricalData("FABRICANTE", pCenbdeInventario.getFabricante(), rqDataGeneral.getCod_manufacturer());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getMark() != null && !rqDataGeneral.getMark().equals(pCenbdeInventario.getMarca()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("MARCA", pCenbdeInventario.getMarca(), rqDataGeneral.getMark());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getModel() != null && !rqDataGeneral.getModel().equals(pCenbdeInventario.getModelo()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("MODELO", pCenbdeInventario.getModelo(), rqDataGeneral.getModel());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getNum_serie() != null && !rqDataGeneral.getNum_serie().equals(pCenbdeInventario.getNumSerie()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NUM_SERIE", pCenbdeInventario.getNumSerie(), rqDataGeneral.getNum_serie());
                lstData.add(elementHistoricalData);
            }

            // Dates are compared as text: the request string against the stored Date's toString,
            // which is the zero-padded yyyy-mm-dd form. Clearing a date records old to empty,
            // filling an empty one records empty to new, and otherwise only a differing string is
            // recorded. A request date without leading zeros therefore counts as a change even
            // when it names the same day.
            if (rqDataGeneral.getDate_manufacture() != null)
            {
                String szOldDate = null;
                String szNewDate = null;
                if ((!rqDataGeneral.getDate_manufacture().equals("") || pCenbdeInventario.getFecFabricacion() != null))
                {
                    if ((!rqDataGeneral.getDate_manufacture().equals("") && (pCenbdeInventario.getFecFabricacion() == null)))
                    {
                        szOldDate = "";
                        szNewDate = rqDataGeneral.getDate_manufacture();
                    }
                    else if (((rqDataGeneral.getDate_manufacture().equals("") && pCenbdeInventario.getFecFabricacion() != null)))
                    {
                        szOldDate = pCenbdeInventario.getFecFabricacion().toString();
                        szNewDate = "";
                    }
                    else if (!rqDataGeneral.getDate_manufacture().equals(pCenbdeInventario.getFecFabricacion().toString()))
                    {
                        szOldDate = pCenbdeInventario.getFecFabricacion().toString();
                        szNewDate = rqDataGeneral.getDate_manufacture();
                    }
                }

                if ((szOldDate != null) && (szNewDate != null))
                {
                    elementHistoricalData = new CenBdiElementHistoricalData("FEC_FABRIC", szOldDate, szNewDate);
                    lstData.add(elementHistoricalData);
                }
            }

            // The service date goes through the same three cases as the manufacture date.
            if (rqDataGeneral.getDate_service() != null)
            {
                String szOldDate = null;
                String szNewDate = null;
                if (!rqDataGeneral.getDate_service().equals("") || pCenbdeInventario.getFecPuestaServicio() != null)
                {
                    if (!rqDataGeneral.getDate_service().equals("") && (pCenbdeInventario.getFecPuestaServicio() == null))
                    {
                        szOldDate = "";
                        szNewDate = rqDataGeneral.getDate_service();
                    }
                    else if (((rqDataGeneral.getDate_service().equals("") && pCenbdeInventario.getFecPuestaServicio() != null)))
                    {
                        szOldDate = pCenbdeInventario.getFecPuestaServicio().toString();
                        szNewDate = "";
                    } 
                    else if (!rqDataGeneral.getDate_service().equals(pCenbdeInventario.getFecPuestaServicio().toString()))
                    {
                        szOldDate = pCenbdeInventario.getFecPuestaServicio().toString();
                        szNewDate = rqDataGeneral.getDate_service();
                    }
                }

                if ((szOldDate != null) && (szNewDate != null))
                {
                    elementHistoricalData = new CenBdiElementHistoricalData("FEC_PUESTA", szOldDate, szNewDate);
                    lstData.add(elementHistoricalData);
                }
            }

            if (rqDataGeneral.getClass_element() != null && !rqDataGeneral.getClass_element().equals(pCenbdeInventario.getCodClaseElemento()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_CLASE_EL", pCenbdeInventario.getCodClaseElemento(), rqDataGeneral.getClass_element());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getCod_bars() != null && !rqDataGeneral.getCod_bars().equals(pCenbdeInventario.getCodBarras()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("COD_BARRAS", pCenbdeInventario.getCodBarras(), rqDataGeneral.getCod_bars());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getPosition() != null && !rqDataGeneral.getPosition().equals(pCenbdeInventario.getSituacion()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("SITUACION", pCenbdeInventario.getSituacion(), rqDataGeneral.getPosition());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getObservations() != null && !rqDataGeneral.getObservations().equals(pCenbdeInventario.getObservaciones()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("OBSERVAC", pCenbdeInventario.getObservaciones(), rqDataGeneral.getObservations());
                lstData.add(elementHistoricalData);
            }

            CenBdiElementHistoricalHelper.insertHistorical(header, "M", Long.parseLong(rqDataGeneral.getId_funtional()), header.getUser().getId(), new Timestamp(dtFecHorAct.getTime()), lstData);
        }
    }

	/**
	 * Merges the request's technical registers into the stored characteristics without clearing
	 * what the request omits. For the generic tables it walks every characteristic defined for the
	 * type and, for each register naming it, inserts, changes or deletes the stored value
	 * according to its size class. For a type with its own table it fills one row by reflection,
	 * updating it, or inserting it when none exists.
	 */
	public static void updateCharacteristics(CenRqHeaderData header, CenBdiInventoryData data, long lIdInventario) throws BusinessRuleException {
		List lstTipoResto            				= null;
		List lstValorCaracTipoBD     				= null;
		List lstValorCaracLargaBD    				= null;
		List lstCenbdeHistoricoVcaracTipo = null;

		CenbdeTipoElemento pCenbdeTipoElemento 	= null;
		
		DateFormat dtFormat 								= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date dtFecHorCambioXML       				= null;
		
		String szValorCaracXML       				= null;
		String szValorCaracBD        				= null;
		String nameTable                      = null;
		String nameClass                      = null;
		StringBuffer sbWhere              	 	= null;

		long lIdTipoResto            				= 0;

		// Index of the current characteristic's stored value in the matching list, or -1 when none
		// is stored.
		int iEstaEnBD                				= -1;

		
		Log logInstance 							= Log.getInstance();
		 		
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();

		CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();
		CenBdiInventoryData._DataGeneral dg   = data.get_dataGeneral();
		User user = header.getUser();
		Date dtFecHorAct =  new Date(System.currentTimeMillis()); 
		
		try {
			// Control de la fecha de modificación si el parámetro lo tiene activado
			if (CenBdiShared.getBdiTechCaractModificationDate() && dt.getModificationDate() != null)
			{
				// The change date comes from the request only when the global flag allows it and
				// the request sets one; otherwise it is now. For short values this date must be
				// later than the stored creation date for a change to be accepted.
				dtFecHorCambioXML =  new Date(dt.getModificationDate().getTime());
			}
			else
			{
				dtFecHorCambioXML =  new Date(System.currentTimeMillis());
			}

			logInstance.detail("Updating Characteristics:[" + lIdInventario + "][" + dtFormat.format(dtFecHorCambioXML) + "]");

			String szCodInventario 					= dg.getCod_inventory();
			String szTipoElem      					= dg.getType_element();
			
			// The request's type selects the storage: its table name decides between the generic
			// tables and a type-specific table.
			pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(), szTipoElem);
			
			nameTable = pCenbdeTipoElemento.getTablaElemento();
			
			
			// Si no nos han definido nada empezamos de cero
			if (nameTable.trim().equals(""))
				nameTable = "CENBDE_VALOR_CARAC_TIPO";
			
			// An empty table name on the type was mapped just above to the generic short table, so
			// it also takes this branch.
			if (nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") ||
					nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA") ||
					nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT"))
			{
				// CENBDE_VALOR_CARAC_TIPO
				// 1. Obtener las catacterísticas para ese tipo de elemento
				sbWhere = new StringBuffer();
				sbWhere.append("COD_TIPO_ELEMENTO = '");
				sbWhere.append(String.valueOf(szTipoElem).replace("'", "''"));
				sbWhere.append("'");
				
				// The characteristics defined for the type drive the loop, not the request
				// registers, so a register for a characteristic of another type is ignored here.
				lstTipoResto = CenbdeTipoResto.search(header.getConn(), sbWhere.toString(), null);
				
				// 2. Leer las características que ya existen en la BBDD
				sbWhere = new StringBuffer();
				sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
				sbWhere.append(lIdInventario);
				sbWhere.append(" AND ID_TIPO_RESTO IN");
				sbWhere.append(" (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE COD_TIPO_ELEMENTO ='");
				sbWhere.append(String.valueOf(szTipoElem).replace("'", "''"));
				// Stored values are limited to characteristics of the request's type that are not
				// multi-valued (B_MULTIPLE other than S, with null counting as N), so multi-valued
				// ones are neither changed nor deleted here. The same WHERE is run on both the
				// short and the long table.
				sbWhere.append("' AND NVL(B_MULTIPLE, 'N') <> 'S')");

				lstValorCaracTipoBD = CenbdeValorCaracTipo.search(header.getConn(), sbWhere.toString(), null);
				lstValorCaracLargaBD = CenbdeValorCaracLarga.search(header.getConn(), sbWhere.toString(), null);
				
				// 3. Por cada elemento de tipo_resto hay que decidir si
                   //      1. se ha insertado ahora 
                   //      2. se ha modificado
                   //      3. se ha borrado el valor -> borramos el valor

				for (int i=0; i<lstTipoResto.size(); i++)
				{
					CenbdeTipoResto pCenbdeTipoResto = (CenbdeTipoResto)lstTipoResto.get(i);
					
					lIdTipoResto = pCenbdeTipoResto.getIdTipoResto();
					
					// For external requests, characteristics whose M_EXTERNO flag is off are
					// skipped and keep their stored values.
					if (data.getExterno() && !pCenbdeTipoResto.getMExterno())
					{
						Log.getInstance().detail("Char not allow external mod: [" + lIdTipoResto + "]");
						continue;
					}
					
					// A size of 30 or less is a short value with history; larger sizes are handled
					// by the second block as long values without history. The two tests are
					// exclusive, so each characteristic goes through exactly one of them.
					if (pCenbdeTipoResto.getTamano() <= 30)
					{						
						// Poner el valor en la tabla CENBDE_VALOR_CARAC_TIPO con fecha de actualizacion
						// si no es igual                  		  
						iEstaEnBD = comprobarTipoResto (lstValorCaracTipoBD, lIdTipoResto);
							
						Iterator it = dt.getRegisters().iterator();
						while (it.hasNext()) {
							CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
							// Every request register naming this characteristic id is applied in
							// turn. Nom_character holds the numeric id and must parse as a long;
							// otherwise the whole call fails with ErrorWhileExecutingMethod.
							if (Long.parseLong(dtReg.getNom_character()) == lIdTipoResto)
							{
								szValorCaracXML = dtReg.getValue();

								// Truncar
								if (szValorCaracXML != null && data.getTruncateCharacts())
								{
									if (szValorCaracXML.length() > 30)
									{
										logInstance.detail("Carac. value truncated: " + szValorCaracXML);
										szValorCaracXML = szValorCaracXML.substring(0, 30);
									}
								}
								
								if (iEstaEnBD != -1)
								{
									// Ya existe en BBDD
									CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstValorCaracTipoBD.get(iEstaEnBD);
									  
									Date dtFecHorCambioBD = pCenbdeValorCaracTipo.getFecHorCreacion();
									
									szValorCaracBD = pCenbdeValorCaracTipo.getValorCaracteristica();
								
									// El valor es diferente eso es una modificación en la característica técnica
									// pero NOSOTROS sólo le pedimos que compruebe sí su fecha de cambio es
									// correcta, si lo es actualiza modifica los valores del tipo y si no lo es
									// se devuelve error
									if (szValorCaracXML != null && (!szValorCaracXML.trim().equals("") || data.getAllowEmptyCharacts()) && !szValorCaracXML.equals(szValorCaracBD))
									{
										// Hay una modificación, comprobar la fecha de modificación
										if (dtFecHorCambioXML.compareTo(dtFecHorCambioBD) > 0)
										{
											// Puede modificarse
											pCenbdeValorCaracTipo.setValorCaracteristica(szValorCaracXML);
											// The change date, not now, becomes the new creation
											// date, so the next request is compared against it.
											pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
											pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
											pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
											
											pCenbdeValorCaracTipo.update(header.getConn());
											logInstance.detail("Mod. Carac. Corta: [" + lIdTipoResto + "]");
											
											CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
						                   pCenbdeHistoricoVcaracTipo.newId(header.getConn());
					                      pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
					                      pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
					                      pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
					                      pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
					                      pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
					                      pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
				                         pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
				                         // If inserting the history row fails, the method looks
				                         // for exactly one history row with the same inventory,
				                         // characteristic and change date to the second. That row
				                         // is overwritten with the new value; otherwise the caught
				                         // SQLException is rethrown.
				                         try
				                         {
				                            pCenbdeHistoricoVcaracTipo.insert(header.getConn());
				                         }
				                         catch (SQLException e)
				                         {
												  // Comprobar si el error se debe a que ya existe el registro en la BBDD
												  sbWhere = new StringBuffer();
												  sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
												  sbWhere.append(lIdInventario);
												  sbWhere.append(" AND ID_TIPO_RESTO = ");
												  sbWhere.append(lIdTipoResto);
												  sbWhere.append(" AND FEC_HOR_CAMBIO = TO_DATE('");
												  sbWhere.append(dtFormat.format(dtFecHorCambioXML));
												  sbWhere.append("', 'DD/MM/YYYY HH24:MI:SS')");

												  lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);

												  if (lstCenbdeHistoricoVcaracTipo.size() == 1)
												  {
													  pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);

													  pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
													  pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
													  pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
													  pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
								   				  pCenbdeHistoricoVcaracTipo.update(header.getConn());
												  }
												  else
												  {
													  // Otro error: se relanza
													  throw e;
												  }
				                         }
				                         // Moves on to the next request register once the value
				                         // and its history are saved.
				                         continue;
										}
										else
										{
											// La fecha de modificación es antigua salir con error.
											Object[] arg = {dtFormat.format(dtFecHorCambioBD)};
											throw new CenBusinessRuleException(100, "NotAllowedModificationDate",bundle.getString("NotAllowedModificationDate", arg));
										}
									}
									else
									{
										// Es posible que el valor se haya borrado, enviar en blanco si está en la BBDD, borraremos vcarac y histórico
										if ( (szValorCaracXML == null || (szValorCaracXML.trim().equals("") && !szValorCaracXML.equals(szValorCaracBD))) )
										{
											// Reached when the value is null, unchanged, or blank
											// with blanks not allowed. A null value, or a blank
											// one that differs from the stored value, deletes the
											// stored value together with its whole history for
											// this characteristic. An unchanged value does
											// nothing.
											sbWhere = new StringBuffer();
											sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
											sbWhere.append(lIdInventario);
											sbWhere.append(" AND ID_TIPO_RESTO = ");
											sbWhere.append(lIdTipoResto);

											lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);

											for (int j=0; j<lstCenbdeHistoricoVcaracTipo.size(); j++)
											{
												CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(j);
												
												pCenbdeHistoricoVcaracTipo.delete(header.getConn());
												
												logInstance.detail("Del. Carac. Hist: [" + lIdTipoResto + "][" +pCenbdeHistoricoVcaracTipo.getValorCaracteristica() + "][" + dtFormat.format(pCenbdeHistoricoVcaracTipo.getFecHorCambio()) + "]");
											}

											pCenbdeValorCaracTipo.delete(header.getConn());
											logInstance.detail("Del. Carac. Corta: [" + lIdTipoResto + "]");
										}
									}
								}
								else
								{
									// No existe en BBDD, hay que insertarla en histórico y tabla solo si tiene valor distinto de nulo
									if (!szValorCaracXML.trim().equals(""))
									{
										// A value not yet stored is inserted, with its first
										// history row, only when non-blank. szValorCaracXML must
										// be non-null on this path, since trim is called on it.
										CenbdeValorCaracTipo pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
										
										pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
										pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
										pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
										pCenbdeValorCaracTipo.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
										pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
										
										pCenbdeValorCaracTipo.newId(header.getConn());
										pCenbdeValorCaracTipo.insert(header.getConn());
										logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + szValorCaracXML + "]");
										
										CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
				                      pCenbdeHistoricoVcaracTipo.newId(header.getConn());
			                         pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
			                         pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
			                         pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
			                         pCenbdeHistoricoVcaracTipo.setValorCaracteristica(szValorCaracXML);
			                         pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
			                         pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
		                            pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
		                            pCenbdeHistoricoVcaracTipo.insert(header.getConn());
		                            
									}
								}
							}
						}
					}
					
					if (pCenbdeTipoResto.getTamano() > 30)
					{
						// Long values need no date check and keep no history; truncation cuts them
						// at 1000 characters.
						iEstaEnBD = comprobarTipoResto (lstValorCaracLargaBD, lIdTipoResto);
							
						Iterator it = dt.getRegisters().iterator();

						while (it.hasNext()) {
							CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
							if (Long.parseLong(dtReg.getNom_character()) == lIdTipoResto)
							{
								szValorCaracXML = dtReg.getValue();

								// Truncar
								if (szValorCaracXML != null && data.getTruncateCharacts())
								{
									if (szValorCaracXML.length() > 1000)
									{
										logInstance.detail("Carac. value truncated: " + szValorCaracXML);
										szValorCaracXML = szValorCaracXML.substring(0, 1000);
									}
								}
								
								if (iEstaEnBD != -1)
								{
									// Ya existe en BBDD
									CenbdeValorCaracLarga pCenbdeValorCaracLarga = (CenbdeValorCaracLarga)lstValorCaracLargaBD.get(iEstaEnBD);
									  
									Date dtFecHorCambioBD = pCenbdeValorCaracLarga.getFecHorCreacion();
									  
									szValorCaracBD = pCenbdeValorCaracLarga.getValorCaracteristica();
								
									// El valor es diferente y no está en blanco: es una modificación
									// en la característica técnica
									if (!szValorCaracXML.equals(szValorCaracBD) && !szValorCaracXML.trim().equals(""))
									{
										// Puede modificarse
										pCenbdeValorCaracLarga.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracLarga.setCodUsuarioAct(String.valueOf(user.getId()));
										
										
										pCenbdeValorCaracLarga.update(header.getConn());
										logInstance.detail("Mod. Carac. Larga: [" + lIdTipoResto + "]");
										
										continue;
									}
									
									// Es posible que el valor se haya borrado, enviar en blanco
									if (!szValorCaracXML.equals(szValorCaracBD) && szValorCaracXML.trim().equals(""))
									{
										// A blank value that differs from the stored one deletes
										// the long value; an unchanged value is kept.
										pCenbdeValorCaracLarga.delete(header.getConn());
										logInstance.detail("Del. Carac. Larga: [" + lIdTipoResto + "]");
									}
								}
								else
								{
									// A long value not yet stored is inserted only when non-blank.
									if (!szValorCaracXML.trim().equals(""))
									{
										// No existe en BBDD, hay que insertarla en la tabla
										CenbdeValorCaracLarga pCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
										
										pCenbdeValorCaracLarga.setCodInventario(szCodInventario);
										pCenbdeValorCaracLarga.setIdTipoResto(lIdTipoResto);
										pCenbdeValorCaracLarga.setIdSecuencialInventario(lIdInventario);
										pCenbdeValorCaracLarga.setValorCaracteristica(szValorCaracXML);
										pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
										pCenbdeValorCaracLarga.setFecHorActExtended(dtFecHorAct);
										pCenbdeValorCaracLarga.setCodUsuarioAct(String.valueOf(user.getId()));
										
										pCenbdeValorCaracLarga.newId(header.getConn());
										pCenbdeValorCaracLarga.insert(header.getConn());
										logInstance.detail("Ins. Carac. Larga: [" + lIdTipoResto + "][" + szValorCaracXML + "]");
									}
								}
							}
						}
					}
				}
			}
			else
			{
				// 1. Contruir el objeto del tipo en base a la tabla asociada al tipo de elemento.
				nameClass =  ConvertTableName.make(nameTable);
				// For a type with its own table, ConvertTableName.make derives the persistence
				// class name from the table name, within the persistence package. The class's
				// static read(Connection, long), called with the inventory id, decides between
				// update and insert at the end.
				nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;

				Class[] readParamList = {Class.forName("java.sql.Connection"), long.class};
				Object[] readArgList = {header.getConn(), new Long(lIdInventario)};
				Object existingPersistence = Class.forName(nameClass).getDeclaredMethod("read", readParamList).invoke(null, readArgList);
				Object classPersistence = (existingPersistence != null) ? existingPersistence : Class.forName(nameClass).newInstance();

				Class[] codInventarioParamList = {Class.forName("java.lang.String")};
				Object[] codInventarioArgList  = {szCodInventario};
				Method setMethod = Class.forName(nameClass).getDeclaredMethod("setCodInventario", codInventarioParamList);
				setMethod.invoke(classPersistence, codInventarioArgList);

				Class[] idInventarioParamList = {long.class};
				Long arguments2 = new Long(lIdInventario);
				Object[] idInventarioArgList  = {arguments2};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setIdSecuencialInventario", idInventarioParamList);
				setMethod.invoke(classPersistence, idInventarioArgList);

				Iterator it1 = dt.getRegisters().iterator();

				while (it1.hasNext()) 
				{
					CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it1.next();
					
					lIdTipoResto = Long.parseLong(dtReg.getNom_character());

					CenbdeTipoResto pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(),lIdTipoResto);
					
					// Empty values are skipped and leave the column as it was. The setter name is
					// set plus ConvertTableName.make of the characteristic's NOM_CARACTERISTICA,
					// and COD_TIPO_DATO picks its parameter type: STR and ENU take String, NUM and
					// BOO long, NUD double, and DAT java.sql.Date parsed with Date.valueOf.
					if (!dtReg.getValue().equals(""))
					{
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("STR") || pCenbdeTipoResto.getCodTipoDato().trim().equals("ENU"))
						{
							Class[] setParamList = {Class.forName("java.lang.String")};
							Object[] setArgList  = {dtReg.getValue()};
							
							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
							
							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}
						
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("NUM") || pCenbdeTipoResto.getCodTipoDato().trim().equals("BOO"))
						{
							Class[] setParamList = {long.class};
							Object[] setArgList  = {Long.valueOf(dtReg.getValue())};
							
							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
							
							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}
						
						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("NUD"))
						{
							Class[] setParamList = {double.class};
							Object[] setArgList  = {Double.valueOf(dtReg.getValue())};

							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());

							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}

						if (pCenbdeTipoResto.getCodTipoDato().trim().equals("DAT"))
						{
							Class[] setParamList = {Class.forName("java.sql.Date")};
							Object[] setArgList  = {Date.valueOf(dtReg.getValue())};

							String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());

							setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, setParamList);
							setMethod.invoke(classPersistence, setArgList);
						}												
					}
				}

				// Creation and update dates are both set to now, even when an existing row is
				// updated.
				Class[] createDateParamList = {Class.forName("java.sql.Date")};
				Object[] createDateArgList  = {dtFecHorAct};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorCreacionExtended", createDateParamList);
				setMethod.invoke(classPersistence, createDateArgList);

				Class[] updateDateParamList = {Class.forName("java.sql.Date")};
				Object[] updateDateArgList  = {dtFecHorAct};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorActExtended", updateDateParamList);
				setMethod.invoke(classPersistence, updateDateArgList);

				Class[] updateUserParamList = {Class.forName("java.lang.String")};
				Object[] updateUserArgList  = {new Long(user.getId()).toString()};
				setMethod = Class.forName(nameClass).getDeclaredMethod("setCodUsuarioAct", updateUserParamList);
				setMethod.invoke(classPersistence, updateUserArgList);

				//----------- INSERT -------------------------------------------------------------------------------------
				Class[] insertParamList = {Class.forName("java.sql.Connection")};
				Object[] insertArgList  = {header.getConn()};

				// An existing row is updated; otherwise a new row is inserted.
				Method insertMethod = Class.forName(nameClass).getDeclaredMethod(existingPersistence != null ? "update" : "insert", insertParamList);
				insertMethod.invoke(classPersistence, insertArgList);				  

			}
		}
		
		catch (BusinessRuleException e)
		{
		    // Business rule errors such as NotAllowedModificationDate pass through unchanged; SQL
		    // and reflection failures are wrapped with code -100.
		    throw e;
		}
		catch (SQLException e)
		{
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",bundle.getString("ErrorWhileOperatingDatabase", errArg));
		}
		catch (Exception e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod",bundle.getString("ErrorWhileExecutingMethod"));
		}		
	}

	/**
	 * Returns the position in the list of the first short or long characteristic value
	 * whose <code>ID_TIPO_RESTO</code> matches the given one.
	 *
	 * @param lstCarac List of <code>CenbdeValorCaracTipo</code> and <code>CenbdeValorCaracLarga</code> objects
	 * @param lIdTipoResto Identifier of the characteristic type to look for
	 *
	 * @return The position found, or -1 when none matches
	 */
	public static int comprobarTipoResto(List lstCarac, long lIdTipoResto) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		// Linear scan in which the first match wins; objects of other classes are skipped.
		// Example: for a list [short value of id 5, long value of id 9], id 9 returns 1 and id 4
		// returns -1.
		int posicion = -1;
		for (int i=0;i<lstCarac.size();i++){
			Object v_resto = lstCarac.get(i);
			if (v_resto instanceof CenbdeValorCaracTipo){
				CenbdeValorCaracTipo carac_corta = (CenbdeValorCaracTipo)v_resto;
				if (carac_corta.getIdTipoResto() == lIdTipoResto){
					posicion = i;
					return posicion;
				}
			}
			if (v_resto instanceof CenbdeValorCaracLarga){
				CenbdeValorCaracLarga carac_larga = (CenbdeValorCaracLarga)v_resto;
				if (carac_larga.getIdTipoResto() == lIdTipoResto){
					posicion = i;
					return posicion;
				}
			}
		}
		return posicion;
	}

	/**
	 * This method delete the register specificated of the table <code>CENBDE_HISTORICO_VCARAC_TIPO</code> and recovery the value to the registers of <code>CENBDE_VALOR_CARAC_TIPO</code>
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param lIdInventario Identifier of the inventory register
	 * @param lIdTipoResto Identifier of the characteristic type
	 * @param szValorCaracteristica Value of the historic register to delete
	 * @param dtFecHorCambio Change date of the historic register to delete
	 * @throws BusinessRuleException
	 */
    public static void deleteHistoric(CenRqHeaderData header, long lIdInventario, long lIdTipoResto, String szValorCaracteristica, java.util.Date dtFecHorCambio) throws BusinessRuleException{
    	
    	// Undoes one recorded change of a short characteristic. It deletes the history row
    	// matching inventory, characteristic, value and change date. It then rolls the current
    	// value with the same value and creation date back to the newest remaining history row, or
    	// deletes it when no history remains. Each lookup must find exactly one row, else
    	// IncoherentData; the second check runs after the history row has already been deleted.
    	ResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
    	StringBuffer sbQueryHistorico = null;
    	StringBuffer sbQueryValorCarac = null;
    	StringBuffer sbQueryUltimoValorHistorico = null;
    	String szOrder = null;
    	List lstCenbdeHistoricoVcaracTipo = null;
    	List lstCenbdeValorCaracTipo = null;
    	
    	Log logInstance = Log.getInstance();

    	try{
    		logInstance.detail("Deleting Charact. Historic:[" + lIdInventario + "]");
    		// The text must be in the YYYY-MM-DD HH24:MI:SS form that both TO_DATE calls below
    		// parse. The same string matches FEC_HOR_CAMBIO in the history and FEC_HOR_CREACION in
    		// the current value, because a change writes its change date to both.
    		String szFecHorCambio = SQLLanguageHelper.simpleDateToFullString(dtFecHorCambio);
    		// quotes are doubled so the value stays inside the SQL literal
    		String szValorEscapado = szValorCaracteristica == null ? null : szValorCaracteristica.replace("'", "''");
			sbQueryHistorico = new StringBuffer();
			sbQueryHistorico.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryHistorico.append(lIdInventario);
			sbQueryHistorico.append(" AND ID_TIPO_RESTO = ");
			sbQueryHistorico.append(lIdTipoResto);
			sbQueryHistorico.append(" AND VALOR_CARACTERISTICA = '");
			sbQueryHistorico.append(szValorEscapado);
			sbQueryHistorico.append("' AND FEC_HOR_CAMBIO = TO_DATE('");			
			sbQueryHistorico.append(szFecHorCambio);
			sbQueryHistorico.append("','YYYY-MM-DD HH24:MI:SS')");
	    	
			sbQueryValorCarac = new StringBuffer();
			sbQueryValorCarac.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryValorCarac.append(lIdInventario);
			sbQueryValorCarac.append(" AND ID_TIPO_RESTO = ");
			sbQueryValorCarac.append(lIdTipoResto);
			sbQueryValorCarac.append(" AND VALOR_CARACTERISTICA = '");
			sbQueryValorCarac.append(szValorEscapado);
			sbQueryValorCarac.append("' AND FEC_HOR_CREACION = TO_DATE('");			
			sbQueryValorCarac.append(szFecHorCambio);
			sbQueryValorCarac.append("','YYYY-MM-DD HH24:MI:SS')");
			
			sbQueryUltimoValorHistorico = new StringBuffer();
			sbQueryUltimoValorHistorico.append("ID_SECUENCIAL_INVENTARIO = ");
			sbQueryUltimoValorHistorico.append(lIdInventario);
			sbQueryUltimoValorHistorico.append(" AND ID_TIPO_RESTO = ");
			sbQueryUltimoValorHistorico.append(lIdTipoResto);
			// Descending order puts the newest remaining history row first; that row becomes the
			// restored current value.
			szOrder = "FEC_HOR_CAMBIO DESC";
			
			// Exactly one history row must match all four values; zero or several raise
			// IncoherentData before anything is deleted.
			lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbQueryHistorico.toString(), null);
			if (lstCenbdeHistoricoVcaracTipo.size()!=1){
					throw new CenBusinessRuleException(-100, "IncoherentData", ((CenBdiResourceBundle)bundle).getString("IncoherentData"));

			}
			// The history row is deleted before the remaining history is searched, so the newest
			// row found afterwards is never the one being undone.
			CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
			
			pCenbdeHistoricoVcaracTipo.delete(header.getConn());
			logInstance.detail("Del. Carac. Historic: [" + lIdInventario + "]" + "[" + lIdTipoResto + "]" + "[" + szFecHorCambio + "]" + "[" + szValorCaracteristica + "]");

			lstCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(header.getConn(), sbQueryValorCarac.toString(), null);
			lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbQueryUltimoValorHistorico.toString(), szOrder);

			if (lstCenbdeValorCaracTipo.size()!=1)
				throw new CenBusinessRuleException(-100, "IncoherentData", ((CenBdiResourceBundle)bundle).getString("IncoherentData"));
		
			CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstCenbdeValorCaracTipo.get(0);
			
			// The restored value takes the user, update stamp, change date and value of that
			// newest row.
			if (!lstCenbdeHistoricoVcaracTipo.isEmpty()){
				
				CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo1 = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
				
				pCenbdeValorCaracTipo.setCodUsuarioAct(pCenbdeHistoricoVcaracTipo1.getCodUsuarioAct());
				pCenbdeValorCaracTipo.setFecHorActExtended(pCenbdeHistoricoVcaracTipo1.getFecHorAct());
				pCenbdeValorCaracTipo.setFecHorCreacionExtended(pCenbdeHistoricoVcaracTipo1.getFecHorCambio());
				pCenbdeValorCaracTipo.setValorCaracteristica(pCenbdeHistoricoVcaracTipo1.getValorCaracteristica());
				
				pCenbdeValorCaracTipo.update(header.getConn());
				logInstance.detail("Mod. Carac. Corta: [" + lIdTipoResto + "]");
			
			}else{
				
				pCenbdeValorCaracTipo.delete(header.getConn());
				logInstance.detail("Del. Carac. Corta: [" + lIdTipoResto + "]");
			}

	    } catch (SQLException e) {
	    	Object[] errArg = { e.toString()};
	    	throw  Exception_helper.convertToCenBusinessRuleException
	                (e, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase", errArg));
	       
        }  catch(GcgcCorruptedRegisterException e){
        	// A register that was changed concurrently is reported as RegisterWasModified.
        	throw Exception_helper.convertToCenBusinessRuleException
            (e, -100, "RegisterWasModified", ((CenBdiResourceBundle)bundle).getString("RegisterWasModified"));
        }
    }

	/** 
         * Method to verify the technical data before the modification in order to verify if the values
	 * have been modifed to invoke one interface operation or not.
	 * 
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param id_inventory Identifier of the registers for search
	 * 
	 * @return If the operation done some modification to the Integer and Decimal part the value is true; otherwise return false   
	 */ 
	public static boolean verifyModifyCTIntDec(CenRqHeaderData header, Long id_inventory, String old_type, CenBdiInventoryData data ) throws MissingResourceException, BusinessRuleException, SQLException, GcgcCorruptedRegisterException, ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException{

		// Tells whether a counter's integer or decimal part changes. Stored parts are read for the
		// two characteristic ids configured in CenBdiShared, under the old type. Requested parts
		// come from the technical registers, with missing ones counting as empty. Any difference
		// sends ModifyIntDecCounter with [inventory id, new integer part, new decimal part] and
		// returns the interface's result; no difference returns false.
		CenBdiResourceBundle bundle=null;
		
		Connection conn = null;
		
		CenbdeTipoElemento pCenbdeTipoElemento = null;
		String nameTable = null;
		String strValorParteInt = null;
		String strValorParteDec = null;
		
		boolean booResult = false;
		
		bundle =(CenBdiResourceBundle) header.getErrBundle();
        conn = header.getConn();
        
        long llParteDecimal = 0;
        long llParteEntera = 0;
        llParteDecimal = CenBdiShared.getIdRestoParteDecimal();
        llParteEntera = CenBdiShared.getIdRestoParteEntera();
        if (id_inventory == null){
			Log.getInstance().trace("No id_inventory associated, so modifications can't be done.");
			throw new BusinessRuleException(-100, bundle.getString("NoInventoryAssociated"), bundle.getString("NoInventoryAssociated") );
		}else{
			
			pCenbdeTipoElemento = CenbdeTipoElemento.read(conn,old_type);
			nameTable = pCenbdeTipoElemento.getTablaElemento();
			// Stored parts are read only when the old type uses the generic short or long tables.
			if (nameTable.trim().equals("") || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") || nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA")){
				String where_type = "ID_SECUENCIAL_INVENTARIO = " + id_inventory + " and id_tipo_resto = " + llParteDecimal;
				boolean lb_active_value_dec = false;
	            // For each part, a long-table value overrides a short-table one and the last row
	            // of each list wins. A part found in neither table counts as empty.
	            Vector res_type = CenbdeValorCaracTipo.search(conn, where_type, null);
	            if(!res_type.isEmpty()){
	            	for(int i=0;i<res_type.size();i++){
	            		CenbdeValorCaracTipo carac_type = (CenbdeValorCaracTipo)res_type.elementAt(i);
						strValorParteDec = carac_type.getValorCaracteristica();
						lb_active_value_dec = true;
	            	}
	            }else
	            	strValorParteDec = "";
	            Vector res_typeLarga = CenbdeValorCaracLarga.search(conn, where_type, null);
                if (!res_typeLarga.isEmpty()){
                	for(int i=0;i<res_typeLarga.size();i++){
                		CenbdeValorCaracLarga carac_typeLarga = (CenbdeValorCaracLarga)res_typeLarga.elementAt(i);
                        strValorParteDec = carac_typeLarga.getValorCaracteristica();
                    }
                } else if (!lb_active_value_dec) 
                	strValorParteDec = "";
                
                where_type = "ID_SECUENCIAL_INVENTARIO = " + id_inventory + " and id_tipo_resto = " + llParteEntera;
                boolean lb_active_value_int = false;
                res_type = CenbdeValorCaracTipo.search(conn, where_type, null);
                if(!res_type.isEmpty()){
                	for(int i=0;i<res_type.size();i++){
                		CenbdeValorCaracTipo carac_type = (CenbdeValorCaracTipo)res_type.elementAt(i);
    					strValorParteInt = carac_type.getValorCaracteristica();
    					lb_active_value_int = true;
                	}
                }else
                	strValorParteInt = "";
                res_typeLarga = CenbdeValorCaracLarga.search(conn, where_type, null);
                if (!res_typeLarga.isEmpty()){
                	for(int i=0;i<res_typeLarga.size();i++){
                		CenbdeValorCaracLarga carac_typeLarga = (CenbdeValorCaracLarga)res_typeLarga.elementAt(i);
                		strValorParteInt = carac_typeLarga.getValorCaracteristica();
                    }
                } else if (!lb_active_value_int) 
                	strValorParteInt = "";
			}

		}
		
		CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();

		String strNewValueParteDec = "";
		String strNewValueParteInt = "";
		Iterator it = dt.getRegisters().iterator();
		while(it.hasNext()){
			CenBdiInventoryData._DataTechnical._RegisterDT dt_reg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
			// Registers naming neither configured id are ignored, and a later register for the
			// same part replaces an earlier one.
			if (new Long(dt_reg.getNom_character()).longValue() == llParteDecimal)
				strNewValueParteDec = dt_reg.getValue();
			else if (new Long(dt_reg.getNom_character()).longValue() == llParteEntera)
				strNewValueParteInt = dt_reg.getValue();
		}
		
		boolean booSendInterfaz = false;
		
		// Example: stored integer part 12 with no decimal part, request 12 and 5. The decimal part
		// differs, so the interface is called and receives both new parts, 12 and 5.
		if (!strValorParteInt.equals(strNewValueParteInt))
			booSendInterfaz = true;
		if (!strValorParteDec.equals(strNewValueParteDec))
			booSendInterfaz = true;
		
		if (booSendInterfaz){
			String strMethod = null;
			ArrayList arrArgument = null;
			strMethod = "ModifyIntDecCounter";
			arrArgument = new ArrayList();
			arrArgument.add(id_inventory); 
			arrArgument.add(strNewValueParteInt);
			arrArgument.add(strNewValueParteDec);
			
			// The interface call receives the header and connection; its boolean result is what
			// this method returns.
			booResult = CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(conn, strMethod, arrArgument, header);
		}
		
		return booResult;
	}
    
    /**
	 * This method deletes the characteristics of the inventory register identified with <code>ID_SECUENCIAL_INVENTARIO</code>.
	 * When the element type owns a destination table the register of that table is deleted; otherwise the registers of the tables
	 * <code>CENBDE_VALOR_CARAC_TIPO_MULT</code>, <code>CENBDE_VALOR_CARAC_LARGA</code>, <code>CENBDE_HISTORICO_VCARAC_TIPO</code>
	 * and <code>CENBDE_VALOR_CARAC_TIPO</code> are deleted.
	 * 
	 * @param header Object with some values that must contains: connection and remote data (context, address client and user)
	 * @param lIdInventario Identifier of the registers to delete
	 * @param szOldType Element type, that indicates if the Technical Data owns a destination table 
	 */
	public static void deleteCharacteristics(CenRqHeaderData header, long lIdInventario, String szOldType) throws BusinessRuleException{
				
        CenbdeTipoElemento pCenbdeTipoElemento = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
        CenbdeValorCaracTipoMult pCenbdeValorCaracTipoMult = null;
        CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
        CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = null;
        
        List lstCenbdeValorCaracTipo = null;
        List lstCenbdeValorCaracTipoMult = null;
        List lstCenbdeValorCaracLarga = null;
        List lstCenbdeHistoricoVcaracTipo = null;
		
		String nameTable = null;
		String nameClass = null;
		String szWhere = null;
		String szWhereMulti = null;
		
		Class[] readParamList = null;
		Object[] readArgList = null;
		Object classPersistence = null;

		Class[] deleteParamList = null;
		Object[] deleteArgList = null;
		
		Method readMethod = null;
		Method deleteMethod = null;
		
		Log logInstance = Log.getInstance();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		
		int i,j;
		
		try{
			logInstance.detail("Deleting Characteristics:[" + lIdInventario + "]");
			pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(),szOldType);
			nameTable = pCenbdeTipoElemento.getTablaElemento();

			// Any table name other than empty or one of the three generic tables is treated as the
			// type's own table. Its single row is read by inventory id and deleted by reflection;
			// no row means nothing to delete.
			if (!nameTable.trim().equals("") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA") && !nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT") ) {

				// the element type owns its table: read and delete its register through the persistence class
				nameClass = ConvertTableName.make(nameTable);
				nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
				readParamList = new Class[] { Class.forName("java.sql.Connection"), long.class };
				readArgList = new Object[] { header.getConn(), new Long(lIdInventario) };
				readMethod = Class.forName(nameClass).getDeclaredMethod("read", readParamList);
				classPersistence = readMethod.invoke(null, readArgList);
				if (classPersistence != null){
					deleteParamList = new Class[] { Class.forName("java.sql.Connection") };
					deleteArgList = new Object[] { header.getConn() };
					deleteMethod = Class.forName(nameClass).getDeclaredMethod("delete", deleteParamList);
					deleteMethod.invoke(classPersistence, deleteArgList);
				}

			} else {
				
				szWhere = "ID_SECUENCIAL_INVENTARIO = " + lIdInventario;
				// Multi-value rows are found through their parent rows in CENBDE_VALOR_CARAC_TIPO,
				// so they are deleted first, while the subquery can still match those parents.
				szWhereMulti = "ID_VALOR_CARAC_TIPO IN ( SELECT  ID_VALOR_CARAC_TIPO  FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = " + lIdInventario + ")";

				//first delete all values from tables CENBDE_VALOR_CARAC_TIPO_MULT
				lstCenbdeValorCaracTipoMult = CenbdeValorCaracTipoMult.search(header.getConn(), szWhereMulti, null);
				for (i=0;i<lstCenbdeValorCaracTipoMult.size();i++){
					pCenbdeValorCaracTipoMult = (CenbdeValorCaracTipoMult)lstCenbdeValorCaracTipoMult.get(i);
					pCenbdeValorCaracTipoMult.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Multi: Size[" + lstCenbdeValorCaracTipoMult.size() + "]");
				    
				lstCenbdeValorCaracLarga = CenbdeValorCaracLarga.search(header.getConn(), szWhere, null);
				for (i=0;i<lstCenbdeValorCaracLarga.size();i++){
					pCenbdeValorCaracLarga = (CenbdeValorCaracLarga)lstCenbdeValorCaracLarga.get(i);
					pCenbdeValorCaracLarga.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Larga: Size[" + lstCenbdeValorCaracLarga.size() + "]");
									
				lstCenbdeValorCaracTipo = CenbdeValorCaracTipo.search(header.getConn(), szWhere, null);
				for (i=0;i<lstCenbdeValorCaracTipo.size();i++){
				    pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstCenbdeValorCaracTipo.get(i);
				    
				    // The history search uses the inventory-wide WHERE, so the first pass deletes
				    // the history of every characteristic and later passes find nothing. History
				    // is removed only when at least one short value exists.
				    lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), szWhere, null);
				    for (j=0;j<lstCenbdeHistoricoVcaracTipo.size();j++){
				        pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(j);
				        pCenbdeHistoricoVcaracTipo.delete(header.getConn());
				    }
				    
					pCenbdeValorCaracTipo.delete(header.getConn());
				}
				logInstance.detail("Del. Carac. Corta: Size[" + lstCenbdeValorCaracTipo.size() + "]");
				    
			}

	    } catch (SQLException e) {
	    	Object[] errArg = { e.toString()};
	    	throw  Exception_helper.convertToCenBusinessRuleException
	                (e, -100, "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase", errArg));
	       
        } catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException
            (e, -100, "ErrorWhileExecutingMethod", bundle.getString("ErrorWhileExecutingMethod"));
        }
	}

    /**
     * Metodo para saber cuantas relaciones existen entre el tipo del elemento con el codigo
     * funcional dado y el tipo de hijo dado.
     * @param con Conexion a la base de datos
     * @param cod_funcional_padre El codigo funcional del elemento padre.
     * @param cod_tipo_hijo el tipo de los elementos hijo.
     * @return El numero de relaciones encontradas.
     */
    private static int existsRelationship( Connection con, String cod_funcional_padre, String cod_tipo_hijo )
        throws SQLException
    {
        // Counts the CENBDT_RELACIONES rows that allow a child of type cod_tipo_hijo under the
        // type of the element coded cod_funcional_padre; modifyElement treats 0 as a forbidden
        // move. A null search result counts as 0.
        List vCenbdtRelaciones = null;
        String where = null;
        int retval = 0;
        // Comillas escapadas para el literal SQL
        String codTipoHijoSql = cod_tipo_hijo == null ? null : cod_tipo_hijo.replace("'", "''");
        String codFuncionalPadreSql = cod_funcional_padre == null ? null : cod_funcional_padre.replace("'", "''");
        // 1. Formar el WHERE
        where = "COD_TIPO_HIJO = '" + codTipoHijoSql + "' AND " +
                "COD_TIPO_PADRE = (" +
                    "SELECT cod_tipo_elemento " +
                    "FROM cenbde_elementos " +
                    "WHERE cod_funcional = '" + codFuncionalPadreSql + "')";
        // 2. Busqueda.
        Log.getInstance().trace( "geting relationships between (cod)" + cod_funcional_padre + " and (tipo)" +
                                 cod_tipo_hijo + " by " + where );
        vCenbdtRelaciones = CenbdtRelaciones.search( con, where, null );
        if( vCenbdtRelaciones != null )
            retval = vCenbdtRelaciones.size();
        vCenbdtRelaciones = null;
        // 3. Retorno.
        return retval;
    }

    /**
     * Metodo para obtener el numero de hijos de un elemento dado.
     */
    private static int getNumChildren( Connection con, String cod_funcional ) throws SQLException
    {
        // Counts the direct children of an element, not deeper descendants; a null search result
        // counts as 0.
        List vCenbdeElementos = null;
        // Comillas escapadas para el literal SQL
        String codFuncionalSql = cod_funcional == null ? null : cod_funcional.replace("'", "''");
        String where = "COD_FUNCIONAL_PADRE = '" + codFuncionalSql + "'";
        int retval = 0;
        // 1. Busqueda.
        Log.getInstance().trace( "Getting sons of " + cod_funcional + " by " + where );
        vCenbdeElementos = CenbdeElementos.search( con, where, null );
        if( vCenbdeElementos != null )
            retval = vCenbdeElementos.size();
        vCenbdeElementos = null;
        // 2. Retorno.
        return retval;
    }

    /**
     * Metodo para llenar la tabla de caracteristicas tecnicas que indique el tipo de elemento:
     * su tabla propia de caracteristicas extendidas o, si no la tiene, alguna de las siguientes:
     *  CENBDE_VALOR_CARAC_TIPO
     *  CENBDE_VALOR_CARAC_TIPO_MULT
     *  CENBDE_VALOR_CARAC_LARGA
     */
    public static void insertTypeTable( CenRqHeaderData header,
                                        CenBdiInventoryData data,
                                        long lIdInventario)
            throws BusinessRuleException
    {
        CenbdeTipoElemento pCenbdeTipoElemento = null;
        CenbdeTipoResto pCenbdeTipoResto = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
        CenbdeValorCaracTipoMult pCenbdeValorCaracTipoMult = null;
        CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
        CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = null;
        List lstCenbdeHistoricoVcaracTipo = null;
        DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String nameTable = null;
        String nameClass = null;
        Date dtFecHorCambioXML = null;
        StringBuffer sbWhere = null;
        long lIdTipoResto = 0;
        Log logInstance = Log.getInstance();
        CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
        CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
        CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();
        User user = header.getUser();
        Date dtFecHorAct = new Date(System.currentTimeMillis());
        // An empty technical list returns at once. When this follows deleteCharacteristics in
        // modifyElement, the inventory is left with no characteristics.
        int iNumDataTechnical = dt.getRegisters().size();

        if (iNumDataTechnical == 0)
        {
            return;
        }

        try
        {
            // The change date follows the same rule as in updateCharacteristics and becomes the
            // creation date of every inserted value.
            if (CenBdiShared.getBdiTechCaractModificationDate() && dt.getModificationDate() != null)
            {
                dtFecHorCambioXML = new Date(dt.getModificationDate().getTime());
            }
            else
            {
                dtFecHorCambioXML = new Date(System.currentTimeMillis());
            }

            logInstance.detail("Inserting Characteristics:[" + lIdInventario + "][" + dtFormat.format(dtFecHorCambioXML) + "]");

            String szCodInventario = dg.getCod_inventory();
            String szTipoElem = dg.getType_element();
            pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(), szTipoElem);
            nameTable = pCenbdeTipoElemento.getTablaElemento();

            if (nameTable.trim().equals("")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT"))
            {
                // Here the request registers drive the loop, so every register is inserted
                // whatever type its characteristic belongs to.
                Iterator it = (dt.getRegisters()).iterator();
                while (it.hasNext())
                {
                    CenBdiInventoryData._DataTechnical._RegisterDT
                            dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT) it.next();

                    lIdTipoResto = Long.parseLong(dtReg.getNom_character());

                    // A register with a null value aborts the request with
                    // MissingMandatoryFieldInRequestXML, while a blank one is skipped without
                    // inserting anything.
                    if (dtReg.getValue() == null)
                    {
                        throw new CenBusinessRuleException(
                            100,
                            "MissingMandatoryFieldInRequestXML",
                            bundle.getString("MissingMandatoryFieldInRequestXML"));
                    }
                    if (dtReg.getValue().trim().equals(""))
                    {
                        continue;
                    }

                    // Each register's characteristic definition is read by its id; its B_MULTIPLE
                    // flag and size pick the table.
                    pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);

                    // Multi-valued characteristics split the value on |, trim each piece and drop
                    // empty ones. The count goes into N_MULTIPLES of one parent row, and each
                    // piece becomes a child row with ORDEN counted from 1. Example: " a | | b "
                    // gives N_MULTIPLES 2 with rows (1, a) and (2, b). No history is kept and no
                    // truncation is applied.
                    if ("S".equals(pCenbdeTipoResto.getBMultiple()))
                    {
                        String valores = dtReg.getValue();
                        StringTokenizer tokens = new StringTokenizer(valores, "|");
                        Vector vValores = new Vector();
                        String token;
                        while (tokens.hasMoreTokens())
                        {
                            token = tokens.nextToken();
                            if (token != null)
                            {
                                token = token.trim();
                                if (!"".equals(token))
                                {
                                    vValores.add(token);
                                }
                            }
                        }
                        pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
                        pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
                        pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracTipo.setNMultiples(vValores.size());
                        pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracTipo.setCodUsuarioAct(user.getId() + "");
                        pCenbdeValorCaracTipo.newId(header.getConn());
                        pCenbdeValorCaracTipo.insert(header.getConn());
                        for (int i = 0; i < vValores.size(); i++)   // Insertar en la tabla CENBDE_VALOR_CARAC_TIPO_MULT
                        {
                            pCenbdeValorCaracTipoMult = new CenbdeValorCaracTipoMult();
                            // The parent row is inserted first so that its ID_VALOR_CARAC_TIPO can
                            // be copied into each child; the children get no newId call of their
                            // own.
                            pCenbdeValorCaracTipoMult.setIdValorCaracTipo(pCenbdeValorCaracTipo.getIdValorCaracTipo());
                            pCenbdeValorCaracTipoMult.setOrden(i+1);
                            pCenbdeValorCaracTipoMult.setFecHorActExtended(dtFecHorAct);
                            pCenbdeValorCaracTipoMult.setCodUsuarioAct(user.getId() + "");
                            pCenbdeValorCaracTipoMult.setOptimistLock(1L);
                            pCenbdeValorCaracTipoMult.setValorCaracteristica((String)vValores.get(i));
                            pCenbdeValorCaracTipoMult.insert(header.getConn());
                            logInstance.detail("Ins. Carac. Multi: [" + lIdTipoResto + "][" + (String)vValores.get(i) + "]");
                        }
                        continue;
                    }

                    // Long characteristics are stored without history. Truncation at 1000 also
                    // rewrites the value inside the request register itself.
                    if (pCenbdeTipoResto.getTamano() > 30)
                    {
                        if (dtReg.getValue() != null)
                        {
                            if (data.getTruncateCharacts())
                            {
                                if (dtReg.getValue().length() > 1000)
                                {
                                    logInstance.detail("Carac. value truncated: " + dtReg.getValue());
                                    dtReg.setValue(dtReg.getValue().substring(0, 1000));
                                }
                            }
                        }
                        pCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
                        pCenbdeValorCaracLarga.setCodInventario(szCodInventario);
                        pCenbdeValorCaracLarga.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracLarga.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracLarga.setValorCaracteristica(dtReg.getValue());
                        pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracLarga.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracLarga.setCodUsuarioAct(user.getId() + "");
                        pCenbdeValorCaracLarga.newId(header.getConn());
                        pCenbdeValorCaracLarga.insert(header.getConn());
                        logInstance.detail("Ins. Carac. Larga: [" + lIdTipoResto + "][" + dtReg.getValue() + "]");
                    }
                    else
                    {
                        if (dtReg.getValue() != null)
                        {
                            if (data.getTruncateCharacts())
                            {
                                if (dtReg.getValue().length() > 30)
                                {
                                    logInstance.detail("Carac. value truncated: " + dtReg.getValue());
                                    dtReg.setValue(dtReg.getValue().substring(0, 30));
                                }
                            }
                        }
                        pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
                        pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
                        pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracTipo.setValorCaracteristica(dtReg.getValue());
                        pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracTipo.setCodUsuarioAct(user.getId()+"");
                        pCenbdeValorCaracTipo.newId(header.getConn());
                        pCenbdeValorCaracTipo.insert(header.getConn());
                        logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + dtReg.getValue() + "]");

                        // Any history already stored for this inventory and characteristic is
                        // deleted before the first history row is written, so a freshly inserted
                        // value starts with exactly one history entry carrying its change date.
                        sbWhere = new StringBuffer();
                        sbWhere.append(" ID_SECUENCIAL_INVENTARIO = ");
                        sbWhere.append(lIdInventario);
                        sbWhere.append(" AND ID_TIPO_RESTO = ");
                        sbWhere.append(lIdTipoResto);
                        lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(
                            header.getConn(), sbWhere.toString(), null);
                        for (int i = 0; i < lstCenbdeHistoricoVcaracTipo.size(); i++)
                        {
                            pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo) lstCenbdeHistoricoVcaracTipo.get(i);
                            pCenbdeHistoricoVcaracTipo.delete(header.getConn());
                        }

                        // Se ingresa en CENBDE_HISTORICO_VCARAC_TIPO cada una de las caracteristicas tan solo si el
                        // tamanyo de la carac. es menor o igual a 30 //
                        pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
                        pCenbdeHistoricoVcaracTipo.newId(header.getConn());
                        pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(user.getId() + "");
                        pCenbdeHistoricoVcaracTipo.setValorCaracteristica(dtReg.getValue());
                        pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
                        pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
                        pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeHistoricoVcaracTipo.insert(header.getConn());
                    }
                }
            }
            else   // El tipo de elemento tiene tabla propia de caracteristicas extendidas //
            {
                // A type with its own table gets one new row built by reflection, in the same way
                // updateCharacteristics fills it, but this path always inserts.
                Class[] paramList = new Class[1];
                Object[] argList = new Object[1];

                paramList[0] = Class.forName("java.lang.String");
                argList[0] = szCodInventario;

                nameClass = ConvertTableName.make(nameTable);
                nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
                Object classPersistence = Class.forName(nameClass).newInstance();

                Class[] pList = {paramList[0]};
                Object[] aList = {argList[0]};
                Method setMethod = Class.forName(nameClass).getDeclaredMethod("setCodInventario", pList);
                setMethod.invoke(classPersistence, aList);

                Class[] paramList2 = new Class[1];
                Object[] argList2 = new Object[1];
                paramList2[0] = long.class;
                argList2[0] = new Long(lIdInventario);

                Class[] pList2 = {paramList2[0]};
                Object[] aList2 = {argList2[0]};
                setMethod = Class.forName(nameClass).getDeclaredMethod("setIdSecuencialInventario", pList2);
                setMethod.invoke(classPersistence, aList2);

                Iterator it = dt.getRegisters().iterator();
                while(it.hasNext())
                {
                    CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
                    lIdTipoResto = Long.parseLong(dtReg.getNom_character());
                    pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);
                    // Empty values leave the column unset. COD_TIPO_DATO picks the setter's
                    // parameter type, and a data type outside STR, ENU, NUM, BOO, NUD and DAT sets
                    // nothing.
                    if (!dtReg.getValue().equals(""))
                    {
                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("STR") ||
                             pCenbdeTipoResto.getCodTipoDato().trim().equals("ENU") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = Class.forName("java.lang.String");
                            argList3[0] = dtReg.getValue();
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("NUM") ||
                             pCenbdeTipoResto.getCodTipoDato().trim().equals("BOO") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = long.class;
                            argList3[0] = Long.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("NUD") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = double.class;
                            argList3[0] = Double.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("DAT") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = Class.forName("java.sql.Date");
                            argList3[0] = java.sql.Date.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }
                    }
                }

                // Creation and update dates here are now, not the request's change date that the
                // generic tables use.
                Class[] paramList3 = new Class[1];
                Object[] argList3 = new Object[1];

                paramList3[0] = Class.forName("java.sql.Date");
                argList3[0] = dtFecHorAct;
                Class[] pList3 = { paramList3[0] };
                Object[] aList3 = { argList3[0] };
                setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorCreacionExtended", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.sql.Date");
                argList3[0] = dtFecHorAct;
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorActExtended", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.lang.String");
                argList3[0] = new Long(user.getId()).toString();
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                setMethod = Class.forName(nameClass).getDeclaredMethod("setCodUsuarioAct", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.sql.Connection");
                argList3[0] = header.getConn();
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                Method insertMethod = Class.forName(nameClass).getDeclaredMethod("insert", pList3);
                insertMethod.invoke(classPersistence, aList3);
            }
        }
        catch(SQLException e)
        {
            Object[] errArg = new Object[] { e.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase", errArg));
        }
        catch(Exception e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "ErrorWhileExecutingMethod", bundle.getString("ErrorWhileExecutingMethod"));
        }
    }

    /**
     * This method returns the first row of CENBDT_RELACIONES_ESTADOS with ACCION = 'ACTIVAR INVENTARIO',
     * or throws if there is none.
     */
    private static CenbdtRelacionesEstados searchActiveInventoryStatus( CenRqHeaderData header )
            throws SQLException, BusinessRuleException
    {
        // Only the first ACTIVAR INVENTARIO row is used. createElement loads it on every request,
        // so a missing row stops creation in every mode before any write.
        final String WHERE = "ACCION = 'ACTIVAR INVENTARIO'";
        CenbdtRelacionesEstados retval = null;
        Vector states_inventory_activate = CenbdtRelacionesEstados.search(header.getConn(), WHERE, null);
        if( !states_inventory_activate.isEmpty() )
            retval = (CenbdtRelacionesEstados)states_inventory_activate.elementAt(0);
        else
        {
            Object[] errors = new Object[] { WHERE };
            String msg = getMessage( header.getErrBundle(), "RegisterNotFound", errors );
            throw new BusinessRuleException( msg, 100L );
        }
        return retval;
    }

	/*
	 * Helper for creating and modifying functional elements and inventories, and for
	 * converting request objects into the inventory data model.
	 */
	/**
	* Search the state for activate the hueco functional. If dont exists code a error message is showing
	* @param header
	* @throws SQLException
	* @throws BusinessRuleException
	*/
	private static CenbdtRelacionesEstados searchActiveHFStatus(CenRqHeaderData header) throws SQLException,BusinessRuleException{
		// Element states come from the first ACTIVAR HUECO row; when there is none,
		// RegisterNotFound is raised with the WHERE text.
		CenbdtRelacionesEstados retval = null;
		String WHERE = "ACCION = 'ACTIVAR HUECO'";
		Vector v_states_funtional_activate = CenbdtRelacionesEstados.search(header.getConn(),WHERE,null);
		if(!v_states_funtional_activate.isEmpty()) {
			retval = (CenbdtRelacionesEstados) v_states_funtional_activate.elementAt(0);
		}else {
			Object[] errors={WHERE};
			String msg = getMessage(header.getErrBundle(),"RegisterNotFound",errors);
			throw new BusinessRuleException(msg,100);
		}
		return retval;
	}

	/**
	* Activate the functional element with the inventory associate.In this method the inventory and the functional are activate.
	* To activate the inventory and the functional we need the status to change to each one.
	* @param header
	* @param data
	* @param Active_Inv_status
	* @param Active_Func_status
	* @param id_inventory
	* @return long
	* @throws BusinessRuleException
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	* @throws InvalidResult
	* @throws InvalidRequest
	*/
	private static long updateHF(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados Active_Inv_status, CenbdtRelacionesEstados Active_Func_status,long id_inventory) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException, InvalidResult, InvalidRequest {
		// Activates the element with the request's company and functional code instead of
		// inserting one. Its three states take the ACTIVAR HUECO values, its inventory link
		// becomes id_inventory and its type becomes the request's.
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		String where = null;
		Connection conn = header.getConn();
		Vector lstElementos = null;
		CenbdeElementos elem;
	    where = "ID_SECUENCIAL_EMPRESA = " +  toNumericLiteral(dg.getCod_company()) +  " AND COD_FUNCIONAL = '" + (dg.getCod_funcional() == null ? null : dg.getCod_funcional().replace("'", "''")) + "'";
	    // The company goes through toNumericLiteral, so a non-numeric company throws
	    // NumberFormatException before the search. A missing element raises RegisterNotFound with
	    // the WHERE text.
	    lstElementos = CenbdeElementos.search( conn, where, null );
	    if( lstElementos.isEmpty() ) {
	    	Object[] registerNotFound_arg = { where };
			throw new BusinessRuleException( ((CenBdiResourceBundle )header.getErrBundle()).getString( "RegisterNotFound", registerNotFound_arg ),100);
	    }
	    elem = (CenbdeElementos)lstElementos.elementAt( 0 );
	    elem.setCodEstadoActivo( Active_Func_status.getValorActivo());
	    elem.setCodEstadoDisponible( Active_Func_status.getValorLevantadoDisponible() );
	    elem.setCodEstadoBorrado( Active_Func_status.getValorBorrado() );
	    elem.setIdSecuencialInventario( id_inventory );
	    elem.setCodTipoElemento(dg.getType_element());
	    elem.setFecHorActExtended( fec_hor_act );
	    elem.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
	    elem.update( conn );
	    /* Mirar el Historico */
		String loginUser = CenBdiActivateDeactivateHelper.getLoginUser(header.getUser(), header.getErrBundle(), conn, header.getProfile().getId(), header.getCountry().getCountryCode(), header.getLanguage().getLanguageCode());
		// After the element row is saved, the history entry records the ACTIVAR HUECO state code,
		// the request's inventory code and the user's login.
		CenBdiActivateDeactivateHelper.updateHistoryElement(conn,header.getUser(),loginUser,Active_Func_status.getCodEstado(),dg.getCod_inventory(),"","",elem, header.getErrBundle());
	    return elem.getIdSecuencialElementos();
	}

	/**
	* Create and activate a hueco Functional
	* @throws BusinessRuleException
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	*/
	private static long insertHF(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados Active_Inv_status, CenbdtRelacionesEstados Active_Func_status, long id_inventory) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException{
		// Inserts a new element. Nothing is written until the virtual-tree check on the parent and
		// the company-wide code check have passed.
		Connection conn = header.getConn();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		CenbdeElementos element = new CenbdeElementos();
		Vector lstInventory = null;
		CenbdeInventario invent = null;
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		String errMsg=null;
		String where;
		CenBdiSincroVirtualTree.checkVirtualElementChildCreation(header, dg.getFuntional_parent());

		/* Comprobar que no exite otro funcional con el mismo codigo igual */
		boolean duplicated_code = validateCodeFunctional(conn,dg.getCod_company(),dg.getCod_funcional(),bundle);
		if(duplicated_code){
			errMsg = bundle.getString("CodFunExist");
			throw new BusinessRuleException(errMsg,100);
		}
		// Type 1 links the element to the inventory just inserted. Type 2 takes the inventory
		// found by company and code, requires validateInventory to accept it, resets its states to
		// the ACTIVAR INVENTARIO values and clears its special location.
		if(dg.getType().trim().equals("1")) {
			element.setIdSecuencialInventario(id_inventory);

		}else if(dg.getType().trim().equals("2")) {
			/* Recuperar al inventario de la base de datos */
			where = "ID_SECUENCIAL_EMPRESA = " +  toNumericLiteral(dg.getCod_company()) +  " AND COD_INVENTARIO = '" + (dg.getCod_inventory() == null ? null : dg.getCod_inventory().replace("'", "''")) + "'";
			lstInventory = CenbdeInventario.search( conn, where, null );
			if( lstInventory.isEmpty() ) {
		    	Object[] errores = { "COD INVENTARIO: " + dg.getCod_inventory() } ;
				errMsg = MessageFormat.format(bundle.getString("RegisterNotFound"),errores);
				throw new BusinessRuleException(errMsg,100);
		    }
			invent = (CenbdeInventario)lstInventory.elementAt( 0 );
			// validateInventory either returns true or throws, so a found inventory always reaches
			// this branch.
			if(validateInventory(conn,invent,dg.getType_element(),bundle)) {
			    element.setIdSecuencialInventario( invent.getIdSecuencialInventario() );
			    invent.setCodEstadoActivo( Active_Inv_status.getValorActivo());
			    invent.setCodEstadoLevantado( Active_Inv_status.getValorLevantadoDisponible() );
			    invent.setCodEstadoBorrado( Active_Inv_status.getValorBorrado() );
			    invent.setCodUbicacionEspecial("");
			    invent.setFecHorActExtended(fec_hor_act );
			    invent.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
				invent.update( conn );
			}
		}

		/* Inserta el elemento */
		element.setIdSecuencialEmpresa(new Long(dg.getCod_company()));
		element.setCodFuncional(dg.getCod_funcional());
		// The name is mandatory. Unless getCheckNameFunc is true, it must also be new among the
		// elements under the same parent, else NameFunExist.
		if( dg.getName_funcional() == null || dg.getName_funcional().equals("") ) {
			Object[] errores = {"NAME_FUNTIONAL"};
	    	errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
			throw new BusinessRuleException(errMsg,100);
		}else {
			/* Mirar si no esta repetido */
			if(validateNameFunctional(conn,dg.getCod_company(),dg.getFuntional_parent(),dg.getName_funcional(),bundle) && !data.getCheckNameFunc()) {
				Object[] errores = {dg.getName_funcional()};
	    		errMsg = MessageFormat.format(bundle.getString("NameFunExist"), errores);
				throw new BusinessRuleException(errMsg,100);
			}
			element.setNomFuncional(dg.getName_funcional());
		}
		element.setCodTipoElemento(dg.getType_element());
		// NUM_NIVEL is the request's level plus one, so a level of 3 stores 4. An empty level
		// leaves NUM_NIVEL unset.
		if(!dg.getLevel().equals(""))
			element.setNumNivel(Long.valueOf(dg.getLevel())+1);
		element.setItemF(dg.getItem_f());
		element.setCodFuncionalPadre(dg.getFuntional_parent());
		element.setCodEstadoActivo( Active_Func_status.getValorActivo());
		element.setCodEstadoDisponible( Active_Func_status.getValorLevantadoDisponible() );
		element.setCodEstadoBorrado( Active_Func_status.getValorBorrado() );
		element.setFecHorCreacionExtended( fec_hor_act );
		element.setFecHorActExtended(  fec_hor_act );
		element.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
		// newId precedes insert. Virtual-tree synchronisation and the A history entry, stamped
		// with fec_hor_act and carrying no field list, follow once the element exists.
		element.newId( conn );
		element.insert( conn );
		CenBdiSincroVirtualTree.sincroCreation(header, element);

		//Introducir el Historico
		CenBdiElementHistoricalHelper.insertHistorical(header, "A", element.getIdSecuencialElementos(), header.getUser().getId(), new Timestamp( fec_hor_act.getTime() ), null);
	    return element.getIdSecuencialElementos();
	}

	/**
	* Insert a inventory with the given activation status. Check the code and name inventory
	* @param header
	* @param data
	 * @param states_Inventory_Activate
	* @return the id of the new inventory
	* @throws SQLException
	* @throws BusinessRuleException
	*/
	private static long insertInventory(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados states_Inventory_Activate) throws SQLException, BusinessRuleException {

		Connection conn = header.getConn();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		String cod_company = null,cod_inventory = null;
		String errMsg;
		boolean duplicated_code = false;	// indica si hay otro inventario con el mismo codigo
		CenbdeInventario pCenbdeInventario = new CenbdeInventario();
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		cod_company = dg.getCod_company();
		cod_inventory = dg.getCod_inventory();

		/* Check code of inventory */
		if (CenBdiShared.getBdiActivateMultisap())
			duplicated_code = validateCodeInventoryIdSap(header.getConn(), dg.getIdSap(), cod_inventory, header.getErrBundle());
		else
			duplicated_code = validateCodeInventory(header.getConn(), cod_company, cod_inventory, header.getErrBundle());

		// Code uniqueness depends on getBdiActivateMultisap: when on, code plus ID_SAP must be
		// new; when off, the code must be new within the company. A clash raises CodInvExist.
		if (duplicated_code){
			throw new BusinessRuleException(bundle.getString("CodInvExist"),100);
		}

		pCenbdeInventario.setIdSecuencialEmpresa(Long.valueOf(cod_company));
		pCenbdeInventario.setCodInventario(cod_inventory);

		/* Check name of inventory */
		if( dg.getName_inventory() == null || dg.getName_inventory().equals("") ){
			// A missing name raises ConceptIsEmptyInRequestXML. A name repeated among the parent's
			// inventories raises NameInvExist unless getCheckNomInven is true.
			Object[] concep_empty = { "NAME_INVENTORY" };	// empty concept
			errMsg = getMessage( bundle, "ConceptIsEmptyInRequestXML", concep_empty );
			throw new BusinessRuleException( errMsg,100 );
		}else{
			boolean duplicated_name = validateNameInventory(conn, cod_company, dg.getFuntional_parent(), dg.getName_inventory(), bundle);
			if(duplicated_name && !data.getCheckNomInven()) {
				Object[] concep_repeat = { dg.getName_inventory() };
				errMsg = getMessage(bundle, "NameInvExist", concep_repeat );
				throw new BusinessRuleException(errMsg, 100);
			}
			pCenbdeInventario.setNomInventario(dg.getName_inventory());
		}

		// Every general field is copied even when null, unlike modifyElement, which skips null
		// fields.
		pCenbdeInventario.setItem(dg.getItem());
		pCenbdeInventario.setCodTipoElemento(dg.getType_element());
		pCenbdeInventario.setFabricante(dg.getCod_manufacturer());
		pCenbdeInventario.setMarca(dg.getMark());
		pCenbdeInventario.setModelo(dg.getModel());
		pCenbdeInventario.setNumSerie(dg.getNum_serie());

		// Dates are set only when non-empty, and must be in the form Date.valueOf accepts.
		if( dg.getDate_service() != null && !"".equals(dg.getDate_service())){
			pCenbdeInventario.setFecPuestaServicio(Date.valueOf(dg.getDate_service()));
		}
		if( dg.getDate_manufacture() != null && !"".equals(dg.getDate_manufacture()))
			pCenbdeInventario.setFecFabricacion(Date.valueOf(dg.getDate_manufacture()));
		pCenbdeInventario.setCodClaseElemento(dg.getClass_element());
		pCenbdeInventario.setCodBarras(dg.getCod_bars());
		pCenbdeInventario.setSituacion(dg.getPosition());
		pCenbdeInventario.setObservaciones(dg.getObservations());
		pCenbdeInventario.setCodUbicacionEspecial(dg.getEspecial_pos());
		// The three state codes come from the ACTIVAR INVENTARIO row passed in by createElement.
		pCenbdeInventario.setCodEstadoActivo(states_Inventory_Activate.getValorActivo());
		pCenbdeInventario.setCodEstadoLevantado(states_Inventory_Activate.getValorLevantadoDisponible());
		pCenbdeInventario.setCodEstadoBorrado(states_Inventory_Activate.getValorBorrado());
		// ID_SAP follows the same rule as in modifyElement: the flag must be on and the value
		// neither empty nor -1.
		if(CenBdiShared.getBdiActivateMultisap() && dg.getIdSap()!=null && !dg.getIdSap().equals("") && !dg.getIdSap().equals("-1"))
			pCenbdeInventario.setIdSap(Long.parseLong(dg.getIdSap()));
		pCenbdeInventario.setFecHorCreacionExtended(fec_hor_act);
		pCenbdeInventario.setFecHorActExtended(fec_hor_act);
		pCenbdeInventario.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdeInventario.newId(conn);
		pCenbdeInventario.insert(conn);
		// The new id is also written into the request's general data here, before createElement
		// writes it again.
		dg.setId_inventory(String.valueOf(pCenbdeInventario.getIdSecuencialInventario()));
		return pCenbdeInventario.getIdSecuencialInventario();
	}

    /**
     * Convierte los datos de la consulta en un objeto del tipo CenBdiInventoryData
     * @param request consulta.
     * @return objeto CenBdiInventoryData con los datos correspondiente de la consulta request.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static CenBdiInventoryData setRequest2Data( IInventoryRequest request ) throws InvalidRequest {
      // Builds the model from the request's three parts. Each part is an inner-class instance
      // created through retval.new, so each is tied to this CenBdiInventoryData.
      CenBdiInventoryData._DataGeneral		dg = null;
      CenBdiInventoryData._DataTechnical	dt = null;
      CenBdiInventoryData._List				list = null;
      CenBdiInventoryData					retval = null;

  	retval = new CenBdiInventoryData();
  	dg = retval.new _DataGeneral();
  	dt = retval.new _DataTechnical();
  	list = retval.new _List();

      setRequestDataGeneral2Data(request.getDataGeneral(),dg);
      setRequestDataTechnical2Data(request.getDataTechnical(),dt);
        setRequestDataSpecific2Data(request.getList(),list);

  	retval.set_dataGeneral( dg );
  	retval.set_dataTechnical( dt );
          retval.set_list(list);

  	return retval;
    }

    /**
     * Convierte los datos generales de la consulta en un objeto del tipo CenBdiInventoryData._DataGeneral
     * @param request_d_g datos generales de una consulta.
     * @param data_d_g objeto CenBdiInventoryData._DataGeneral donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataGeneral2Data( IInventoryRequest.DataGeneral request_d_g, CenBdiInventoryData._DataGeneral data_d_g ) throws InvalidRequest {
      // Copies field by field without validation. Values keep their request text and are parsed
      // later, so bad numbers or dates fail only where they are parsed.
      data_d_g.setClass_element(request_d_g.getClassElement());
      data_d_g.setCod_bars(request_d_g.getCodBars());
		data_d_g.setCod_company(request_d_g.getCodCompany());
      data_d_g.setCod_funcional(request_d_g.getCodFuntional());
		data_d_g.setCod_inventory(request_d_g.getCodInventory());
      data_d_g.setCod_manufacturer(request_d_g.getCodManufacturer());
      data_d_g.setDate_manufacture(request_d_g.getDateManufacture());
      data_d_g.setDate_service( request_d_g.getDateService());
      data_d_g.setDes_manufacturer(request_d_g.getDesManufacturer());
      data_d_g.setEspecial_pos(request_d_g.getEspecialPos());
      data_d_g.setFuntional_parent(request_d_g.getFuntionalParent());
      data_d_g.setId_funtional(request_d_g.getIdFuntional());
		data_d_g.setId_inventory(request_d_g.getIdInventory());
      data_d_g.setItem(request_d_g.getItem());
      data_d_g.setItem_f(request_d_g.getItemF());
      data_d_g.setLevel(request_d_g.getLevel());
      data_d_g.setMark(request_d_g.getMark());
      data_d_g.setModel(request_d_g.getModel());
        data_d_g.setModify(request_d_g.getModify());
      data_d_g.setName_funcional(request_d_g.getNameFuntional() );
      data_d_g.setName_inventory(request_d_g.getNameInventory());
		data_d_g.setNum_serie(request_d_g.getNumSerie());
      data_d_g.setObservations(request_d_g.getObservations());
		data_d_g.setOptimist_lock_funcional(request_d_g.getOptimistLockFuntional());
		data_d_g.setOptimist_lock_inventory(request_d_g.getOptimistLockInventory());
      data_d_g.setPosition( request_d_g.getPosition());
      data_d_g.setState_active_funtional(request_d_g.getStateActiveFuntional());
		data_d_g.setState_active_inventory(request_d_g.getStateActiveInventory());
      data_d_g.setState_available_funtional(request_d_g.getStateAvailableFuntional());
      data_d_g.setState_delete_funtional(request_d_g.getStateDeleteFuntional());
      data_d_g.setState_delete_inventory(request_d_g.getStateDeleteInventory());
      data_d_g.setState_raised_inventory(request_d_g.getStateRaisedInventory());
      data_d_g.setType(request_d_g.getType());
      data_d_g.setType_element(request_d_g.getTypeElement());
        data_d_g.setCaractObservation(request_d_g.getCaractObservation());
        // IdSap is copied only when non-empty. Consolidate is true only for the exact text 1, and
        // false when the element is absent, null or empty.
        if (request_d_g.getIdSap()!= null && !request_d_g.getIdSap().equals(""))
        	data_d_g.setIdSap( request_d_g.getIdSap() );
        if (request_d_g.existsConsolidate() && request_d_g.getConsolidate()!=null && !request_d_g.getConsolidate().equals(""))
           data_d_g.setConsolidate(request_d_g.getConsolidate().equals("1"));
        else
           data_d_g.setConsolidate(false);
    }

    /**
     * Convierte los datos tecnicos de la consulta en un objeto del tipo CenBdiInventoryData._DataTechnical
     * @param d_technical datos tecnicos de una consulta.
     * @param dt objeto CenBdiInventoryData._DataTechnical donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataTechnical2Data( IInventoryRequest.DataTechnical d_technical, CenBdiInventoryData._DataTechnical dt ) throws InvalidRequest {
      // The modification date is copied first, then every register in request order.
      int SIZE = d_technical.getRegisterCount();
  	CenBdiInventoryData._DataTechnical._RegisterDT	reg = null;

  	dt.setModificationDate(d_technical.getModificationDate());
  	for( int i=0 ; i<SIZE ; i++ ) {
  	    reg = dt.new _RegisterDT();
          setRequestRegister2Data(d_technical.getRegister(i),reg);
          dt.addRegister(reg);
  	}
    }

    /**
     * Convierte los datos del registro en un objeto del tipo CenBdiInventoryData._DataTechnical._RegisterDT
     * @param register registros de datos tecnicos de una consulta xml.
     * @param reg objeto CenBdiInventoryData._DataTechnical._RegisterDT donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestRegister2Data( IInventoryRequest.DataTechnical.Register register, CenBdiInventoryData._DataTechnical._RegisterDT reg ) throws InvalidRequest {
  	  // Only the characteristic id and value are taken from each register.
  	  reg.setNom_character(register.getNomCharacter());
        reg.setValue(register.getValue());
    }

    /**
     * Convierte los datos especificos de la consulta en un objeto del tipo CenBdiInventoryData._List
     * @param registers objeto con la listas de todos los datos especificos.
      * @param list objeto CenBdiInventoryData._List donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataSpecific2Data( IInventoryRequest.List registers, CenBdiInventoryData._List list ) throws InvalidRequest {
        // Registers are appended in request order.
        int VECTOR_SIZE = registers.getRegisterCount();
        CenBdiInventoryData._List._RegisterL	reg = null;
        for( int i=0 ; i<VECTOR_SIZE ; i++ ) {
  	    reg = list.new _RegisterL();
          setRequestRegisterList2Data(registers.getRegister(i),reg);
          list.addRegister(reg);
  	}
    }

    /**
     * Convierte los datos de la lsita del XML en un objeto del tipo CenBdiInventoryData._List._RegisterL
     * @param register fragmento de consulta.
      * @param reg objeto CenBdiInventoryData._List._RegisterL donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestRegisterList2Data( IInventoryRequest.List.Register register, CenBdiInventoryData._List._RegisterL reg ) throws InvalidRequest {
      // Values stay text; modifySpecificData parses size, decimals and limits when they are
      // non-empty.
      reg.setDecimal(register.getDecimal());
        reg.setDecode(register.getDecode());
        reg.setDes_character(register.getDesCharacter());
        reg.setNom_character(register.getNomCharacter());
        reg.setNum_character(register.getNumCharacter());
        reg.setObligatory(register.getObligatory());
        reg.setSize(register.getSize());
        reg.setType_character(register.getTypeCharacter());
        reg.setValue(register.getValue());
        reg.setValue_max(register.getValueMax());
        reg.setValue_min(register.getValueMin());
    }

    /**
     * Recupera los mensajes de error de un ResourceBundle y los formatea
     * @param bundle ResourceBundle de donde se recoge el mensaje.
     * @param key key del mensaje que queremos recuperar.
     * @param errors argumentos con los que se formatea el mensaje.
     * @return mensaje formateado.
     */
    private static String getMessage( ResourceBundle bundle, String key, Object[] errors ) {
        // The bundle must be a CenBdiResourceBundle. MessageFormat fills {0} with errors[0], {1}
        // with errors[1], and so on.
        String errMsg = MessageFormat.format(((CenBdiResourceBundle )bundle).getString(key),errors);
        return errMsg;
    }

    /**
     * Devuelve el valor numerico como literal para una clausula WHERE.
     * @param value valor numerico en texto.
     * @return literal numerico, o null si el valor es null.
     */
    private static String toNumericLiteral( String value ) {
        // Parsing and printing back leaves only a plain number: " 0042 " gives 42, a non-number
        // throws NumberFormatException, and null gives null, which the callers append as the text
        // null.
        return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
    }

	// Helper that creates and modifies equipment elements.
	private static final int CHARACT_LENGHT_CORTA = 30;
	private static final int CHARACT_LENGHT_LARGA = 1000;
	private static final String COD_ACTION_CHECK_CHANGE_TYPE = "ACC-015";
	private static final String COD_ACTION_CHECK_CHANGE_SPECIAL_UBICATION = "ACC-016";	
	private static final String MULTI_VALUE = "S";
	private static final String SEPARADOR = "|";		
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	private static final String FUNTIONAL_CODE_GENERATION_INHERITED = "H";	
	private static final String PARENT_NO_EXIST = "ImpEquParentNoExist";
	private static final String LITERAL_ERROR_ID_SAP  = "ObtainIdSapPadreError";	
	private static final String ELEM_TYPE_NO_EXIST = "ImpEquElemTypeNoExist";
	private static final String ELEM_TYPE_REL_NO_EXIST = "ImpEquElemTypeRelNoExist";
	private static final String MANDATORY_INV_CODE = "ImpEquMandatoryInvCode";		
	private static final String MANDATORY_NOM_CODE = "ImpElemMandatoryInvNome";		
	
	/**
	 * Returns, as text, the ID_SAP of the inventory linked to the element coded
	 * szCodFuncionalPadre. When no such inventory is found it raises ImpEquParentNoExist.
	 */
	static public String getIdSapParent(CenRqHeaderData header, String szCodFuncionalPadre) 
																throws CenBusinessRuleException, SQLException  {

		String sIdSap = "";
		List lstCenbdeInventario = null;
		CenbdeInventario pCenbdeInventario = null;
		StringBuffer sbWhere = null;

		if ( szCodFuncionalPadre == null && szCodFuncionalPadre.equals("")) {			
			throw new CenBusinessRuleException(100, LITERAL_ERROR_ID_SAP, 
					  header.getErrBundle().getString(LITERAL_ERROR_ID_SAP));
		}
					
		// Recuperar el ID SAP del padre
		sbWhere = new StringBuffer();
		sbWhere.append("ID_SECUENCIAL_INVENTARIO = ");
		sbWhere.append("(SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL  = '");
		sbWhere.append(szCodFuncionalPadre.replaceAll("'", "''")); sbWhere.append("') ");		
		
		lstCenbdeInventario = CenbdeInventario.search(header.getConn(), sbWhere.toString(), null);
					
		if (!lstCenbdeInventario.isEmpty()) {
			pCenbdeInventario = (CenbdeInventario)lstCenbdeInventario.get(0);
			sIdSap = Long.toString(pCenbdeInventario.getIdSap());
		} else {
			// El equipo padre no existe
			throw new CenBusinessRuleException(100, PARENT_NO_EXIST, 
											   header.getErrBundle().getString(PARENT_NO_EXIST));
		}
		return sIdSap;
	}
	

	/**
	 * Uses the caller's caches, through CenBdiImportEquipmentsThread, to check that both element
	 * types exist (else ImpEquElemTypeNoExist) and that a relation allows the child type under the
	 * parent type (else ImpEquElemTypeRelNoExist).
	 */
	static public void checkRelationshipElementTypes(CenRqHeaderData header, String szCodTipoElem, 
												     String szCodTipoElemPadre,
												     Map mapElementTypes,
												     Map mapElemTypesRel) 
															throws CenBusinessRuleException, SQLException  {
		
		CenbdeTipoElemento pCenbdeTipoElem = null;
		CenbdeTipoElemento pCenbdeTipoElemPadre = null;
		CenbdtRelaciones pCenbdtRelaciones = null;
		
		// Verificar si se puede montar bien del árbol
		pCenbdeTipoElem = CenBdiImportEquipmentsThread.getElementTypeFromMap(header, szCodTipoElem, mapElementTypes);
		pCenbdeTipoElemPadre = CenBdiImportEquipmentsThread.getElementTypeFromMap(header, szCodTipoElemPadre, mapElementTypes);											
		
		if ((pCenbdeTipoElem != null) & (pCenbdeTipoElemPadre != null)) {
			// Comprobar si existe la relación de dependencia entre los padres y los hijos
			pCenbdtRelaciones = CenBdiImportEquipmentsThread.getElemTypeRelFromMap(header, szCodTipoElem, szCodTipoElemPadre, mapElemTypesRel);
			if (pCenbdtRelaciones == null) {
				throw new CenBusinessRuleException(100, ELEM_TYPE_REL_NO_EXIST, 
												   header.getErrBundle().getString(ELEM_TYPE_REL_NO_EXIST));
			}			
		} else {
			// La ruta jerarquica en el arbol de tipos de equipos no existe
			throw new CenBusinessRuleException(100, ELEM_TYPE_NO_EXIST,
											   header.getErrBundle().getString(ELEM_TYPE_NO_EXIST));			
		}		
	}

	
	static public void checkEmptyInvCode(CenRqHeaderData header, String szCodInventario) throws BusinessRuleException {
		
		// Null and empty both count as missing; a value made only of spaces passes.
		if ( szCodInventario == null || szCodInventario.equals("")) {			
			throw new CenBusinessRuleException(100, MANDATORY_INV_CODE, 
											   header.getErrBundle().getString(MANDATORY_INV_CODE));
		}		
	}
	
	
	static public void checkEmptyInvName(CenRqHeaderData header, String szNomInventario) throws BusinessRuleException {
		
		// Same rule as for the inventory code: only null or empty fails.
		if ( szNomInventario == null || szNomInventario.equals("")) {			
			throw new CenBusinessRuleException(100, MANDATORY_NOM_CODE, 
											   header.getErrBundle().getString(MANDATORY_NOM_CODE));
		}		
	}
	

	/**
	 * Writes one history entry of a short characteristic at a given change date, overwriting any
	 * entry with the same date. When that date is the newest in the history, it also copies the
	 * value into the current value. Characteristics with M_EXTERNO off, or longer than 30, are
	 * left untouched.
	 */
	public static void updateHistoricCharacteristics(CenRqHeaderData header, long lIdInventario, 
		       									     Date dtFecHorCambio, long lIdTipoResto, String sValorCarac) throws BusinessRuleException {		
				
		List lstValorCaracTipoBD = null;
		List lstCenbdeHistoricoVcaracTipo = null;
		DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		StringBuffer sbWhere = null;
		int iEstaEnBD = -1;
		boolean ibUltimoValor = false;

		Log logInstance = Log.getInstance();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		User user = header.getUser();
		Date dtFecHorAct = new Date(System.currentTimeMillis());
				
		try {			

			logInstance.detail("Updating Historic Characteristics:[" + lIdInventario +
											            "][" + dtFormat.format(dtFecHorCambio) + "]");
				
			// Recuperar los valores de la tabla CENBDE_VALOR_CARAC_TIPO
			sbWhere = new StringBuffer();
			sbWhere.append("ID_SECUENCIAL_INVENTARIO = "); sbWhere.append(lIdInventario); 
			sbWhere.append(" AND ID_TIPO_RESTO = "); sbWhere.append(lIdTipoResto);
			
			lstValorCaracTipoBD = CenbdeValorCaracTipo.search(header.getConn(), sbWhere.toString(), null);				
			
			CenbdeTipoResto pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);			
			lIdTipoResto = pCenbdeTipoResto.getIdTipoResto();	

			if (pCenbdeTipoResto.getMExterno()) {
				
				if (pCenbdeTipoResto.getTamano() <= CHARACT_LENGHT_CORTA) {										
				
					// Recuperar los elementos del histórico de características 
					sbWhere = new StringBuffer();
					sbWhere.append("ID_SECUENCIAL_INVENTARIO = "); sbWhere.append(lIdInventario); 
					sbWhere.append(" AND ID_TIPO_RESTO = "); sbWhere.append(lIdTipoResto);
					sbWhere.append(" AND FEC_HOR_CAMBIO = TO_DATE('"); sbWhere.append(dtFormat.format(dtFecHorCambio));
					sbWhere.append("', 'DD/MM/YYYY HH24:MI:SS')");
					
					// The history entry is matched by inventory, characteristic and change date to
					// the second. Exactly one match is updated; none or several lead to a new row.
					lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(header.getConn(), sbWhere.toString(), null);
					
					if (lstCenbdeHistoricoVcaracTipo.size() == 1) {				
						// Actualizar registro en la tabla CENBDE_HISTORICO_VCARAC_TIPO
						CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo)lstCenbdeHistoricoVcaracTipo.get(0);
						pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
						pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambio);
						pCenbdeHistoricoVcaracTipo.setValorCaracteristica(sValorCarac);
						pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
						pCenbdeHistoricoVcaracTipo.update(header.getConn());														
					} else {				
						// Insertar un nuevo registro en la tabla CENBDE_HISTORICO_VCARAC_TIPO
						CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();																
						pCenbdeHistoricoVcaracTipo.newId(header.getConn());
						pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
						pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
						pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
						pCenbdeHistoricoVcaracTipo.setValorCaracteristica(sValorCarac);
						pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambio);							
						pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);		
						pCenbdeHistoricoVcaracTipo.insert(header.getConn());										
					}
					
					// Comprobar si se tienen que actualizar los valores en CENBDE_VALOR_CARAC_TIPO
					// Esto ocurrirá siempre que se actualice el último valor de esa característica				
					ibUltimoValor = esUltimoValor(lIdInventario, lIdTipoResto, header.getConn(), dtFecHorCambio);				
					// esUltimoValor runs after the history write, so the entry just written is
					// part of the maximum. A change dated before the newest entry only touches the
					// history.
					if (ibUltimoValor) {									
													
						iEstaEnBD = comprobarTipoResto(lstValorCaracTipoBD, lIdTipoResto);
						if (iEstaEnBD != -1) {
							// Actualizar un registro en la tabla CENBDE_VALOR_CARAC_TIPO																			
							CenbdeValorCaracTipo pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)lstValorCaracTipoBD.get(iEstaEnBD);
							pCenbdeValorCaracTipo.setValorCaracteristica(sValorCarac);
							pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambio);
							pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
							pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
							pCenbdeValorCaracTipo.update(header.getConn());
						} else {																		
							// An existing current value is overwritten even by a blank value, but
							// a new one is created only for a non-blank value.
							if (!sValorCarac.trim().equals("")) {								
								// Insertar un nuevo registro en la tabla CENBDE_VALOR_CARAC_TIPO
								CenbdeValorCaracTipo pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();							
								// The inventory is read again to copy its code onto the new value.
								pCenbdeValorCaracTipo.setCodInventario((CenbdeInventario.read(header.getConn(), lIdInventario)).getCodInventario());
								pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
								pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
								pCenbdeValorCaracTipo.setValorCaracteristica(sValorCarac);
								pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambio);
								pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
								pCenbdeValorCaracTipo.setCodUsuarioAct(String.valueOf(user.getId()));
								pCenbdeValorCaracTipo.newId(header.getConn());
								pCenbdeValorCaracTipo.insert(header.getConn());
								
								logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + sValorCarac + "]");
							}								
						}
					} // Fin si es último valor															
				} // Fin CHARACT_LENGHT_CORTA
								
			} else {
				Log.getInstance().detail("Char not allow external mod: [" + lIdTipoResto + "]");
			}
						
		} catch(SQLException e) {			
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 -100, 
						   											 "ErrorWhileOperatingDatabase", 
								                                     bundle.getString("ErrorWhileOperatingDatabase", errArg));					
		} catch(Exception e) {			
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 -100, 
						   											 "ErrorWhileExecutingMethod", 
								                                     bundle.getString("ErrorWhileExecutingMethod"));					
		}		
		
	}	

	public static boolean esUltimoValor(long loIdSecInventario, long lIdTipoResto, 
			                            Connection conn, Date daFecHorCambio) 
								throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// True when daFecHorCambio is on or after the newest FEC_HOR_CAMBIO for the inventory and
		// characteristic. Example: if the newest entry is T, an argument equal to T or later gives
		// true and an earlier one gives false.
		boolean esUltimo = false;
		Date daUltimaFecha = null;
		
		daUltimaFecha = (Date)CenbdeHistoricoVcaracTipo.maxByCriteria(conn, 
				"ID_SECUENCIAL_INVENTARIO = " + loIdSecInventario + " AND ID_TIPO_RESTO = " + lIdTipoResto, "FEC_HOR_CAMBIO");
		
		if (daFecHorCambio.after(daUltimaFecha) || daUltimaFecha.equals(daFecHorCambio)) {			
			esUltimo = true;
		}		
		
		return esUltimo;
	}
}
