/*
 * Services a relocation request that attaches each listed functional element to a listed inventory
 * item inside one database transaction. execute opens a pooled connection with auto-commit off and
 * dispatches by method name. It commits on success, and its finally block always rolls back and
 * returns the connection to the pool. relocateElement makes two passes over the request's codes.
 * The first reads every element and inventory pair and builds interface data so registered modules
 * can refuse the whole batch before anything changes. The second re-reads each pair, checks
 * optimistic locks and state rules, changes states, links the records and writes history.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiActivateDeactivateHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiInterfasesHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiUpdateTableModifyTreeHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.IRelocateRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.RelocateRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtUbicacionEspecial;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiRelocateElement implements Service{

	/**
	 * Base name of the resource bundle. getBundle resolves it with the request's language and
	 * country, and every message lookup casts the result to CenBdiResourceBundle, so the loaded
	 * bundle must be of that type.
	 */
	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Message keys looked up in the bundle. Several take arguments: RegisterNotFound receives the
	 * failing where clause or ID, and ConceptIsEmptyInRequestXML receives the name of the missing
	 * field.
	 */
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private static final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_NON_CHANGE = "NonValidChangeState";
	private static final String CEN_ERR_NAM_REP = "NameRepeat";
	private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	/**
	 * Action code passed to the interface check so each module can decide whether it allows a
	 * relocation.
	 */
	private static final String COD_ACTION_CHECK_RELOCATE = "ACC-014";
	

	public Result execute(Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		ResourceBundle bundle = null;
		String db = null;
		Pool dbPool = null;
		Connection conn = null;
		
		try {
		// The bundle is loaded first because it also supplies the database profile name used to
		// get the connection.
		bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(db, this.getClass().getName());
		// Auto-commit is off so that every update made by relocateElement is either kept or rolled
		// back as a whole.
		conn.setAutoCommit(false);
		
		language = request.getLanguage();
			
		country = request.getCountry();
			
		method = request.getMethod();
		methodName = null;
		methodName = method.getMethodName();	
			
			
		// Only the method name relocateElement does any work. Any other name leaves an empty
		// result, which is still committed and returned with the request's method set on it.
		if(methodName.compareTo("relocateElement") == 0)
			rs = relocateElement(conn,request,bundle);
				
		// The commit is reached only when relocateElement returns normally. Any exception skips
		// it, and the rollback in finally discards the whole batch.
		conn.commit();		
	    } catch (CenBusinessRuleException e) {
    		// This exception already carries a code and a message key, so it is rethrown unchanged
    		// and is not logged.
    		throw e;
	    } catch (BusinessRuleException e) {
	    	Log.getInstance().error(Exception_helper.getStackTrace(e));
	    	throw e;
	    } catch (InvalidRequest e) {
	    	// Request or result format errors are reported under InvalidRequestXMLFormat with code
	    	// -100.
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
	    } catch (InvalidResult e) {
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (SQLException e) {
			Object[] errArg = {e.toString()};
			// SQL errors pass the driver's message text as the argument of the database error
			// message.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE,errArg));					
		} catch (Exception e) {
			
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));
		}finally{
			if(conn != null){
				try {
					// After a successful commit this rollback has nothing left to undo; after a
					// failure it discards all pending changes. A rollback failure is only traced,
					// so the connection is still freed.
					conn.rollback();
				} catch (SQLException sex) {
					Log.getInstance().trace("error making rollback");
				}
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}
		rs.setMethod(method);		
		return rs;
		
	}

	/**
	 * Relocates every code in the request. It returns a new result to which nothing is added here,
	 * so the work shows only as database changes and interface notices.
	 */
	private ResultDOMImpl relocateElement(Connection con,Request request,ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException {

		// The cast requires a RelocateRequestDOMImpl. Each code holds a functional ID, an
		// inventory ID and the optimistic lock value for each of them.
		RelocateRequestDOMImpl rq = (RelocateRequestDOMImpl)request;
		int numNode = rq.getCodeCount();
		ResultDOMImpl rs = new ResultDOMImpl();
		CenbdeElementos Element = new CenbdeElementos();
		CenbdeInventario Inventory = new CenbdeInventario();
		CenbdtRelacionesEstados States_Funtional = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Inventory = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados States_Funtional_Available = new CenbdtRelacionesEstados();
		CenBdiCreateModifyElement CreateModifyElement = new CenBdiCreateModifyElement();
		
		CenRqHeaderData header = null;
		
		Vector lstData = new Vector();
		Vector lstElementsRelocated = new Vector();
		
		// Each of the three state relations is looked up by its action. If a row is missing, the
		// whole request fails with RegisterNotFound naming the where clause; otherwise only the
		// first row found is used.
		String where_funtional_available = "ACCION = 'VACIAR HUECO'";
		String where_funtional_noavailable = "ACCION = 'ACTIVAR HUECO'";
		String where_inventory_relocate = "ACCION = 'ACTIVAR INVENTARIO'";
		
		String id_sequential_funtional;
		String id_sequential_inventory;
		String optimist_funtional;
		String optimist_inventory;
		String reason ="";
		String comment = "";
		User user = request.getUser();
		 java.sql.Date currentDate  = new Date((new java.util.Date()).getTime());
		// Filled by interfasesListBDI with the modules involved, then used to build the refusal
		// message.
		ArrayList modules = new ArrayList();
		try {
					
			con.setAutoCommit(false);
			// The header carries the request, connection, user and error bundle for the helpers.
			header= new CenRqHeaderData(request,con);
						
			
			//search funtional available
			Vector states_funtional_available = CenbdtRelacionesEstados.search(con, where_funtional_available, null);
			if(states_funtional_available.isEmpty()){
				Object[] registerNotFound_arg = {where_funtional_available}; 
				throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
			}else{
				// The VACIAR HUECO relation, later passed to validateChange.
				States_Funtional_Available = (CenbdtRelacionesEstados) states_funtional_available.elementAt(0);
			}
			
			//search funtional noavailable
			Vector states_funtional_noavailable = CenbdtRelacionesEstados.search(con, where_funtional_noavailable, null);
			if(states_funtional_noavailable.isEmpty()){
				Object[] registerNotFound_arg = {where_funtional_noavailable}; 
				throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
			}else{	
				// The ACTIVAR HUECO relation: the element's target state and the state written to
				// history.
				States_Funtional = (CenbdtRelacionesEstados) states_funtional_noavailable.elementAt(0);
			}
			
			//search inventory relocate
			Vector states_inventory_relocate = CenbdtRelacionesEstados.search(con, where_inventory_relocate, null);
			if(states_inventory_relocate.isEmpty()){
				Object[] registerNotFound_arg = {where_inventory_relocate}; 
				throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
			}else{	
				// The ACTIVAR INVENTARIO relation: the inventory item's target state.
				States_Inventory = (CenbdtRelacionesEstados) states_inventory_relocate.elementAt(0);
			}
			
			
			
			
			// First pass: checks that every code names existing records and gathers interface data
			// without changing anything, so the module check below sees the whole batch.
			for(int i = 0; i < numNode; i++){
				
				IRelocateRequest.Code rq_cd = rq.getCode(i);
				String id_sequential_elem = rq_cd.getIdFuntional();
				String id_sequential_invent = rq_cd.getIdInventory();
				
				CenBdiInterfacesData interfacesData = new CenBdiInterfacesData();
				CenbdeElementos Elem = new CenbdeElementos();
				CenbdeInventario Inven = new CenbdeInventario();
				
				// A blank functional ID fails with ConceptIsEmptyInRequestXML for ID_FUNTIONAL,
				// and a blank inventory ID fails the same way for ID_INVENTARIO. A non-numeric ID
				// makes Long.valueOf throw, which execute reports as ErrorWhileExecutingMethod.
				if(!id_sequential_elem.trim().equals("")){
					Elem = CenbdeElementos.read(con, Long.valueOf(id_sequential_elem));
					if(Elem == null){
						Object[] registerNotFound_arg = {"ID FUNCIONAL: " + id_sequential_elem + ""}; 
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
					}
							
			
				if(!id_sequential_invent.trim().equals("")){
					Inven = CenbdeInventario.read(con, Long.valueOf(id_sequential_invent));
					if(Inven == null){
						Object[] registerNotFound_arg = {"ID INVENTARIO: " + id_sequential_invent + ""}; 
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
					}
				
				//Inicializo INTERFACES DATA
				
				interfacesData.setIdFuntional(Elem.getIdSecuencialElementos());
				interfacesData.setIdInventory(Inven.getIdSecuencialInventario());
				interfacesData.initIdDelType();
				interfacesData.initNewElementType();
				
				// The element type code is mapped to its parameter key; when no row matches, the
				// type ID is set to 0.
				Vector lstRefCodParam = CenbdtRefCodParam.search(con, "CODIGO = '" + Elem.getCodTipoElemento() + "'", null);
				if(!lstRefCodParam.isEmpty()) {
					CenbdtRefCodParam refCodParam = (CenbdtRefCodParam) lstRefCodParam.elementAt(0);
					interfacesData.setIdElementType(refCodParam.getCodClave());
				} else {
					interfacesData.setIdElementType(0L);
				}
				
				interfacesData.setCodeLocation(Inven.getCodUbicacionEspecial());
				interfacesData.initNewCodeLocation();
							
				// Looks up the inventory's current special location. When no row exists, the
				// location's functional ID is set by initIdFuntionalOfLocation instead of being
				// read from the row.
				CenbdtUbicacionEspecial locationSpecial = CenbdtUbicacionEspecial.read(header.getConn(), Inven.getCodUbicacionEspecial());
				
				if (locationSpecial == null)
					interfacesData.initIdFuntionalOfLocation();
				else
					interfacesData.setIdFuntionalOfLocation(locationSpecial.getIdSecuencialElementos());
				
				
				lstData.add(interfacesData);
				
								
				}else{
					Object[] concep_empty = {"ID_INVENTARIO"};
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_CONCEPT_EMPTY, concep_empty), 100L);
				}
				}else{
					Object[] concep_empty = {"ID_FUNTIONAL"};
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_CONCEPT_EMPTY, concep_empty), 100L);
				}
			}
			
			
			// Any entry in the returned list means at least one module refuses action ACC-014. The
			// request then fails with InterfaceActionNotAllowedByModule, listing the modules,
			// before this method changes any record.
			List lista = CenBdiInterfasesHelper.interfasesListBDI(header, lstData, COD_ACTION_CHECK_RELOCATE, "", modules, bundle);
			if(lista.size() != 0) {
				String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
				Object[] msgs = {msg};
				
				throw new CenBusinessRuleException(100, CEN_ERR_INTERF_NOT_ALLOW, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INTERF_NOT_ALLOW, msgs));
			}
	
			
			
			// Second pass: re-reads each pair so the checks use current rows, then applies the
			// relocation one code at a time. A failure at any code aborts the batch, and execute
			// rolls back the changes made for earlier codes. After the loop, the elements changed
			// here are sent in one relocation notice within the same transaction.
			for(int i = 0; i < numNode; i++){
				
				IRelocateRequest.Code rq_code = rq.getCode(i);
				id_sequential_funtional = rq_code.getIdFuntional();
				id_sequential_inventory = rq_code.getIdInventory();
				optimist_funtional = rq_code.getOptimistFuntional();				
				optimist_inventory = rq_code.getOptimistInventory();
			
				
				if(!id_sequential_funtional.trim().equals("")){
					Element = CenbdeElementos.read(con, Long.valueOf(id_sequential_funtional));
					if(Element == null){
						Object[] registerNotFound_arg = {"ID FUNCIONAL: " + id_sequential_funtional + ""}; 
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
					}else{
						// Optimistic lock check: the version sent in the request must equal the
						// stored one. For example, sending 7 when the stored value is 8 fails with
						// RegisterWasModified.
						if(Element.getOptimistLock() != Long.valueOf(optimist_funtional).longValue()){
							throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_MOD), 100L);
						}
									
				}
							
			
				if(!id_sequential_inventory.trim().equals("")){
					Inventory = CenbdeInventario.read(con, Long.valueOf(id_sequential_inventory));
					if(Inventory == null){
						Object[] registerNotFound_arg = {"ID INVENTARIO: " + id_sequential_inventory + ""}; 
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_EXI, registerNotFound_arg), 100L);
					}else{
						if(Inventory.getOptimistLock() != Long.valueOf(optimist_inventory).longValue()){
							throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_MOD), 100L);
						}
						// validateFather checks against the ACTIVAR HUECO relation and
						// validateChange against the VACIAR HUECO relation. If either returns
						// false, the request ends with NonValidChangeState.
						if(CenBdiActivateDeactivateHelper.validateFather(con, Element,States_Funtional, bundle)){
							if(CenBdiActivateDeactivateHelper.validateChange(Element,States_Funtional_Available)){
								
								// The element's state is changed before the inventory checks. If
								// those checks fail, the exception means execute never commits
								// this change.
								CenBdiActivateDeactivateHelper.changeStates(con, user, Element, null,States_Funtional, bundle);
								// validateInventory must accept the inventory for this element
								// type. If validateNameInventory returns true, the inventory name
								// is already in use for the same company and parent, and the
								// request fails with NameRepeat.
								if(	CreateModifyElement.validateInventory(con, Inventory, Element.getCodTipoElemento(), bundle)){
									if(CreateModifyElement.validateNameInventory(con, Long.toString(Element.getIdSecuencialEmpresa()), Element.getCodFuncionalPadre(), Inventory.getNomInventario(), bundle)){
										Object[] concep_repeat = {Inventory.getNomInventario()};
										throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NAM_REP, concep_repeat), 100L);
									}
										
								}else{
									throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);
								}
								// Next, the inventory moves to the ACTIVAR INVENTARIO state, its
								// special location is cleared and it is saved. The element is then
								// linked to it by inventory ID and saved.
								CenBdiActivateDeactivateHelper.changeStates(con, user, null, Inventory,States_Inventory, bundle);
								Inventory.setNullCodUbicacionEspecial();
								Inventory.update(con);
								Element.setIdSecuencialInventario(Inventory.getIdSecuencialInventario());
								Element.update(con);
								
								lstElementsRelocated.add(Element);
								// The tree change table is written only when both shared flags are
								// on, using action M.
								if(CenBdiShared.getActivateRegisterChangesTree() && CenBdiShared.getActivateFilterLiftRelocateElemenPortalGenerationt()){
									CenBdiUpdateTableModifyTreeHelper.updateTableModifyTree(header.getConn(), (CenBdiResourceBundle)header.getErrBundle(), header.getUser(), "M", Element, Inventory, 0L, 0L);
				    			}
								
								// reason and comment are still empty here, so the history row
								// records only the state, inventory code, login and element.
								String loginUser = CenBdiActivateDeactivateHelper.getLoginUser(rq, user, bundle, con);
								
								CenBdiActivateDeactivateHelper.updateHistoryElement(con, user, loginUser, States_Funtional.getCodEstado(), Inventory.getCodInventario(),reason,comment, Element, bundle);
									
								
							}else{
								throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);
							}
						}else{
							throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_NON_CHANGE), 100L);
						}
								
					}
					
					}else{
						Object[] concep_empty = {"ID_INVENTARIO"};
						throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_CONCEPT_EMPTY, concep_empty), 100L);
					}
				}else{
					Object[] concep_empty = {"ID_FUNTIONAL"};
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_CONCEPT_EMPTY, concep_empty), 100L);
				}
			}
			// Relocate
			CenBdiInterfasesHelper.interfasesAvisoReubicacionEquipos(header,  lstElementsRelocated,  bundle);
			
		} catch (SQLException e) {
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE,errArg));					
		}catch(GcgcCorruptedRegisterException e){
			// A corrupted register is reported under RegisterWasModified, the same key the
			// optimistic lock check uses.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_REG_MOD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_MOD));
				
		} 		
		return rs;
	}

	

	
}
