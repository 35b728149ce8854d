/*
 * Service that handles the modifyConstant method: it takes a pooled BDI connection with autocommit
 * off and dispatches by method name. For each requested constant, modifyConstant finds the
 * GLOBAL_CTE row and sets its value, the updating user and the timestamp. It commits once after
 * all rows and rolls back on any failure, so a request applies either every change or none. Any
 * other method name returns an empty result, and the connection is freed in finally.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.servlets.IModifyConstantRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.ModifyConstantRequestDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiModifyConstant implements Service
{
	/**
	 * Resource bundle looked up with the request's language and country to build localized error
	 * messages.
	 */
	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	
	public CenBdiModifyConstant(){super();}
	
	/**
	 * Business, invalid-result and invalid-request errors are rethrown as they are; SQL and other
	 * exceptions are wrapped into BusinessRuleException with code -1.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{	
		Result rs = new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle bundle = null;
		String db = null;
		Pool dbPool=null;
		Connection conn = null;
		
		try
		{
			//INICIO: MSJ ERROR
			bundle = ResourceBundle.getBundle(_bundleClassName,new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			//FIN: MSJ ERROR
			
	        //Get a reference to the connection pool and get a connection
	        db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
	        
	        dbPool = Pool.getInstance();
	        conn = dbPool.getConnection(db,getClass().getName());
	        
			// init transaction
	        conn.setAutoCommit(false);
			
	        methodName = method.getMethodName();
			// Only the exact name modifyConstant is dispatched; for any other name rs stays an
			// empty result that still gets its method set below.
			if (methodName.compareTo("modifyConstant")==0) rs = (ResultDOMImpl)modifyConstant(conn,request);
			
		}
		catch(BusinessRuleException e) {throw e;}
		catch(InvalidResult e) {throw e;}
		catch(InvalidRequest e) {throw e;}
		catch (SQLException e){throw new BusinessRuleException(e.getMessage(), -1L);}
		catch (Exception e){throw new BusinessRuleException(e.getMessage(), -1L);}
		finally
		{
        	// conn is null when the pool lookup failed, and then there is nothing to return to the
        	// pool.
        	if(conn!=null)
        	{
        		dbPool.freeConnection(db, getClass().getName(), conn);
        		conn= null;
        	}
		}

		// The request's method is copied onto the result on every normal return, including
		// unmatched method names.
		rs.setMethod(method);
		return rs;
	}

	private ResultDOMImpl modifyConstant (Connection conn,Request request)
			throws InvalidResult,InvalidRequest,BusinessRuleException
	{
		ResultDOMImpl rs = new ResultDOMImpl();
		ModifyConstantRequestDOMImpl rq = (ModifyConstantRequestDOMImpl)request;
		// With a count of zero the loop is skipped and the commit runs with no changes made.
		int num_list=rq.getConstantCount();
		CenbdtGlobalCte GlobalCte = new CenbdtGlobalCte();
		User user = request.getUser();
		// One timestamp, taken once, is shared by every row updated in this request.
		Date date = new java.sql.Date(new java.util.Date().getTime());
		//INICIO: MSJ ERROR
		ResourceBundle bundle = null;
		//FIN: MSJ ERROR
		
		try
		{
			//INICIO: MSJ ERROR
			bundle = ResourceBundle.getBundle(_bundleClassName,new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			//FIN: MSJ ERROR
			conn.setAutoCommit(false);
			
			for(int i=0;i<num_list;i++)
			{
				IModifyConstantRequest.Constant rq_ls = rq.getConstant(i);
				String name = rq_ls.getCteName();
				String value = rq_ls.getValue();
				
				// quotes are doubled so the name stays a single SQL literal
				String stWhere = "GLOBAL_CTE='"+(name == null ? null : name.replace("'", "''"))+"'";
                List list = null;
			    
				// Looks up the row whose GLOBAL_CTE equals the escaped name.
				list = CenbdtGlobalCte.search(conn, stWhere, null);
				
				// A null result is reported as not found with the name in the message; the
				// catch-all below rolls back any rows already updated in this request and wraps
				// the error.
				if(list==null){
					// No se ha encontrado el registro
					Object[] registerNotFound_arg = {"NAME: "+name+""};
					throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg), 100L);
				}
					
				// If several rows match, only the first is updated.
				GlobalCte = (CenbdtGlobalCte)list.get(0);
				GlobalCte.setValor(value);
				// The numeric user id is stored as its decimal string.
				GlobalCte.setCodUsuarioAct(new Long(user.getId()).toString());
				GlobalCte.setFecHorActExtended(date);
				GlobalCte.update(conn);
			}
			// A single commit after the loop makes all updates in the request take effect
			// together.
			conn.commit();
		}
		catch (SQLException e){
			// Rolls back first, so nothing from this request is kept, then reports the SQL error
			// text through the database error message with code -100.
			rollbackQuietly(conn);
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores), -100L);
		}
		catch (Exception e){rollbackQuietly(conn); throw new BusinessRuleException(e.getMessage(), -1L);}

		return rs;
	}

	/**
	 * Any failure of the rollback itself is ignored, so the caller sees the original error and not
	 * the rollback's.
	 */
	private void rollbackQuietly(Connection conn)
	{
		try {conn.rollback();}
		catch (SQLException ignore) {}
	}
	
}
