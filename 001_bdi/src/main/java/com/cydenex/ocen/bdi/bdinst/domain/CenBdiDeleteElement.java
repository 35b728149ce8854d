package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiActivateDeactivateHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDeleteElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DesactivateRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDesactivateRequest;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource that execute CenBdiDeleteElement service.
 * 
 */
public class CenBdiDeleteElement implements Service {

	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	private final String HUECO_DESACTIVO = "HED";
	private final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private final String CEN_ERR_SPE_UBI = "NotDelCauseHasSpecialUbication";
	private final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	private final String CEN_ERR_HAS_CHI = "NotDelCauseHasChildren";
	private static final String COD_ACTION_CHECK_DELETE = "ACC-011";	


	/**
	 * Main metod in CenBdiDeleteElement service. Get a operation from the request method
	 * and call to the correct metod.
	 * 
	 * @param request
	 *            request send to the CenBdiDeleteElement service
	 * @return result containing the operation realized.
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;

		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		
		 //Obtencion de idioma del framework para mostrar los errores al respecto
        ResourceBundle bundle = null;
        
        Result rs = new ResultDOMImpl();
		
		try{

			bundle = ResourceBundle.getBundle(
                    _bundleClassName,
                    new Locale(
                    		request.getLanguage().getLanguageCode(),
                            request.getCountry().getCountryCode()));

			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db,getClass().getName());
			
			// Autocommit is off so the lookups and the deletion in deleteElement share one
			// transaction.
			conn.setAutoCommit(false);
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = null;

			
			methodName = method.getMethodName();

			// Any other method name returns an empty result.
			if (methodName.compareTo("deleteElement")  == 0)
			{
				rs = deleteElement(conn, request, bundle);
				
			}

			
		}catch (BusinessRuleException e){
			throw e;
		}catch (InvalidResult e){
			throw e;
		}catch (InvalidRequest e){
			throw e;
		}catch (SQLException e){
			
			// SQL and other failures are rethrown with code -1 and the raw message.
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		catch (Exception e){
			throw new BusinessRuleException(e.getMessage(),-1);
		}	
		finally{
			if (conn != null) {
				
				try {
					conn.rollback();
				} catch (SQLException ex) {
				}
				dbPool.freeConnection(db, getClass().getName(), conn);
				conn = null;
			}
		}

		rs.setMethod(method);
        return rs;


	}
	
	/**
	 * Delete a element
	 * @param con
	 * 			  Connection object that is the beginning of a transaction.
	 * 
	 * @param request
	 *            Object containing the code functional of the element to delete. And the reason of the	deletion.
	 * @param bundle
	 * 			  Resource bundle with the properties texts identified by key name
	 * 			  and the provider equivalents according the language and country selected 
	 * 			  by user. It is getted from the request.
	 * 
	 * @return empty Result.
	 * @throws InvalidResult, InvalidRequest, CenBusinessRuleException         
	 */

	
	private ResultDOMImpl deleteElement(Connection con,Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException{
		
		DesactivateRequestDOMImpl rq =(DesactivateRequestDOMImpl) request;
		//con es la conexion recibida del framework
		IDesactivateRequest.Code rq_code = rq.getCode();
		ResultDOMImpl rs = new ResultDOMImpl();
		

		CenbdeElementos Element = null;
		CenbdeInventario Inventory = null;

		CenRqHeaderData header = null;
		
		String loginUser = "";	
		
		String id_sequential_funtional;
		String id_sequential_inventory;
		
		
		String optimist_funtional;
		String optimist_inventory;
		

		String reason;
		String comment;
				
		try{	
			// Set here as well because this method commits on its own connection.
			con.setAutoCommit(false);	
			header = new CenRqHeaderData(request,con);
			loginUser = CenBdiActivateDeactivateHelper.getLoginUser(rq, header.getUser(), bundle, con);
			
			id_sequential_funtional = rq_code.getIdFuntional();
			id_sequential_inventory = rq_code.getIdInventory();
			
			
			optimist_funtional = rq_code.getOptimistFuntional();
			optimist_inventory = rq_code.getOptimistInventory();
		
			reason = rq_code.getReason();
			comment = rq_code.getComment();
			
			
			String []registerNotFound_arg = null;
			
			// A blank functional id skips this record, and Element stays null. A non-numeric id
			// makes Long.valueOf throw NumberFormatException, which the generic catch turns into
			// code -1.
			if(!id_sequential_funtional.trim().equals("")){

				Element = CenbdeElementos.read(con,Long.valueOf(id_sequential_funtional));

				// A missing record is reported as RegisterNotFound naming the id, with code 100.
				// The stored optimistic lock must equal the value the client sent. For example,
				// stored 7 against sent 6 means the element changed after it was read.
				if (Element == null){
					registerNotFound_arg = new String[1];
					registerNotFound_arg[0] = "ID SECUENCIAL ELEMENTOS: " + id_sequential_funtional + "";
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(this.CEN_ERR_REG_EXI,registerNotFound_arg),100);
				}

				//Comprobar que el registro no ha sido modificado
				if (Element.getOptimistLock() != Long.valueOf(optimist_funtional).longValue())
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(this.CEN_ERR_REG_MOD),100);
			
			}
			
			// The same checks apply to the inventory record. Both are verified before anything is
			// deleted, so a stale inventory aborts the whole deletion.
			if(!id_sequential_inventory.trim().equals("")){

				Inventory = CenbdeInventario.read(con,Long.valueOf(id_sequential_inventory));

				if (Inventory == null){
					registerNotFound_arg = new String[1];
					registerNotFound_arg[0] = "ID SECUENCIAL INVENTARIO: " + id_sequential_inventory + "";
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(this.CEN_ERR_REG_EXI,registerNotFound_arg),100);
				}

				//Comprobar que el registro no ha sido modificado
				if (Inventory.getOptimistLock() != Long.valueOf(optimist_inventory).longValue())
					throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(this.CEN_ERR_REG_MOD),100);
			
			}
			
				

			// Either record may be null here when its id was blank.
			CenBdiDeleteElementHelper.delElement(header, bundle,
					Element,Inventory,
					reason, comment,
					loginUser);
			// Commits here on success; execute only frees the connection.
			con.commit();

		}catch (BusinessRuleException e){
			// Rethrown first so the generic catch below does not rewrap business errors with code
			// -1.
			throw e;
		}catch (SQLException e) {
			// Database errors get the localized text with code -100.
			Object[] errores = { e.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores), -100);
		}catch (Exception e){
			throw new BusinessRuleException(e.getMessage(),-1);
		}

		return rs;
	}


	
}
