/*
 * Checks whether an element may take a given element type by looking up allowed
 * parent-type/child-type pairs in the relations table. execute opens a pooled connection,
 * dispatches the "verifyRelation" method and always returns the connection to the pool.
 * verifyRelation reads the element. On a modification it checks the parent's type against the new
 * type through verifyFather, and the new type against each existing child's type through
 * verifyChildren. Otherwise it calls verifyFather with the given id as the parent. The answer is
 * returned as verify "1" or "0".
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.servlets.IRelationRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IRelationResult;
import com.cydenex.ocen.bdi.bdinst.servlets.RelationRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.RelationResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiVerifyRelation implements Service{

	/**
	 * Name passed to ResourceBundle.getBundle; the resulting bundle is later cast to
	 * CenBdiResourceBundle so its getString can format messages with arguments.
	 */
	private final String _bundleClassName="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";		
			//MESSAGE
	private final String CEN_ERR_REG_EXI="RegisterNotFound";
	/**
	 * Bundle keys: the not-found message gets the functional id as its argument, the database
	 * message gets the SQLException text.
	 */
	private final String CEN_ERR_DATABASE="ErrorWhileOperatingDatabase";
	
	public CenBdiVerifyRelation() {}
		
	/**
	 * Dispatches the requested method using a pooled database connection.
	 * @param request
	 * @return Result
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
		        
	public Result execute(Request request) throws BusinessRuleException, InvalidResult,InvalidRequest {		
		Result rs=new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method=request.getMethod();
		String methodName=null;
		ResourceBundle bundle = null;
		// The locale comes from the request's language and country codes, so error messages follow
		// the caller's locale.
		bundle = ResourceBundle.getBundle(_bundleClassName
				, new Locale(request.getLanguage().getLanguageCode()
					, request.getCountry().getCountryCode()
					));
		String db = null;
	    Pool dbPool = null;
	    Connection conn = null;
	    try{	    	
	    	// The database profile name is read through the bundle; the same db name and this
	    	// class name must be passed back to freeConnection.
	    	db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
	    	dbPool = Pool.getInstance();
	    	conn = dbPool.getConnection(db, this.getClass().getName());
	    	conn.setAutoCommit(false);
			methodName=method.getMethodName();		
			// Only "verifyRelation" is dispatched; any other method name returns the empty
			// ResultDOMImpl with just the method set.
			if (methodName.compareTo("verifyRelation")==0){								
				rs=verifyRelation(conn,request,bundle);
			}
	    }catch(BusinessRuleException e){
			 throw e;				 
		 }
		 catch (InvalidResult e){
			 throw e;
		 }
		 catch (InvalidRequest e){
			 throw e;
		 }
		 catch(SQLException e){
		     throw new BusinessRuleException(e.getMessage(),-1);
		 }
		 catch(Exception e){ 
			 throw new BusinessRuleException(e.getMessage(),-1);
		 } finally{
		      // Runs on success and on every exception; the null check covers a failure before
		      // getConnection returned.
		      if (conn!=null){
		    	  dbPool.freeConnection(db, this.getClass().getName(), conn);
		    	  conn=null;
		      }
		 }
		// The request's method is copied onto the result so the reply names the call it answers.
		rs.setMethod(method);
		return rs;
	}		

	/**
	 * Checks whether the element type fits its parent (and, on modification, its children).
	 * @param conn
	 * @param request
	 * @param bundle
	 * @return result with verify "1" when the relation is allowed, "0" otherwise
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	private RelationResultDOMImpl verifyRelation (Connection conn, Request request,ResourceBundle bundle) 
					throws InvalidResult, InvalidRequest,BusinessRuleException {
		RelationResultDOMImpl rs = new RelationResultDOMImpl();
		// The request must really be a RelationRequestDOMImpl; any other type fails the cast and
		// ends in the generic catch.
		RelationRequestDOMImpl rq = (RelationRequestDOMImpl) request;    
		
		IRelationResult.Code rs_code = new IRelationResult.Code();
		IRelationRequest.Code rq_code = rq.getCode();
		
		String parentCodFuncional = null;
		long parentIdSecuencialElementos = 0;
		Vector parent = null;
		long idSecuencialEmpresa = 0;
		
		boolean change = false;
		try{
			conn.setAutoCommit(false);
			
			String id_funtional = rq_code.getIdFuntional();
			String code_type = rq_code.getTypeElement();
			String action = rq_code.getAction();
			
			//trae el objeto que se modifica o se va a crear.
			CenbdeElementos element = CenbdeElementos.read(conn, Long.valueOf(id_funtional));
			
			// id_funtional is parsed as a Long first, so a non-numeric id fails before this check;
			// a missing row raises the not-found message with error code 100.
			if(element==null){
				Object[] registerNotFound_arg={"ID FUNCIONAL: "+id_funtional+""};
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_REG_EXI,registerNotFound_arg),100L);
			}
			
			// "M" means the element already exists. Its new type must fit under its current parent
			// and must still accept every current child.
			if(action.equals("M")){
				//trae el cod_funcional del padre 
				parentCodFuncional = element.getCodFuncionalPadre();
				
				//obtenemos el idsecuencialempresa
				idSecuencialEmpresa = element.getIdSecuencialEmpresa();
				
				//trae el id_secuencial del padre en elementos
				parent = CenbdeElementos.search(conn,
						"COD_FUNCIONAL = '"+escapeSql(parentCodFuncional)+
						"' AND ID_SECUENCIAL_EMPRESA = "+idSecuencialEmpresa+"",
						null/*Order by*/);
				// Takes the first element matching the parent's functional code within the same
				// company; an empty result throws here and reaches the generic catch.
				parentIdSecuencialElementos = ((CenbdeElementos)parent.elementAt(0)).getIdSecuencialElementos();
				
				//Verifica el padre como el hijo
				change = verifyFather(conn, parentIdSecuencialElementos, code_type, bundle) &&
						verifyChildren(conn, id_funtional, code_type, bundle);
			}else
				change = verifyFather(conn,Long.valueOf(id_funtional), code_type, bundle);
				
			
			
			if(change)
				rs_code.setVerify("1"); //true
			else
				rs_code.setVerify("0"); //false
			
			rs.setCode(rs_code);
			return rs;
		}catch(SQLException e){
			Object[] errores = { e.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
							.getString(CEN_ERR_DATABASE, errores),
							-100L);
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		}
	}
	
	/**
	 * Reads the parent by sequential id and reports whether a relation row exists with its type as
	 * COD_TIPO_PADRE and the new type as COD_TIPO_HIJO. For example, a parent of type "A" and new
	 * type "B" is allowed only if the pair (A, B) is stored.
	 */
	private boolean verifyFather(Connection con, long parentIdSecuencialElementos,
			String newCodTipoElemento, ResourceBundle bundle) throws BusinessRuleException {
		boolean change = false;
		String where = null;
		Vector lstRelations = new Vector();
		String codTipoElementoPadre = null;
		
		try{
			//trae los datos del padre
			CenbdeElementos pCenbdeElementos = new CenbdeElementos();
			pCenbdeElementos = CenbdeElementos.read(con, parentIdSecuencialElementos);
			
			
			codTipoElementoPadre = pCenbdeElementos.getCodTipoElemento();
			
			where = "COD_TIPO_PADRE = '" + escapeSql(codTipoElementoPadre) + "' AND COD_TIPO_HIJO = '" + escapeSql(newCodTipoElemento) + "'";
			lstRelations = CenbdtRelaciones.search(con, where, null);
			
			if(lstRelations.isEmpty())
				change = false;
			else
				change = true;
				
				
			return change;
		}catch(SQLException e){
			Object[] errores = { e.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
					.getString(CEN_ERR_DATABASE, errores),
					-100L);	
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		}
	}
	
	/**
	 * The id string is parsed to a long and the element read. Its children are the elements of the
	 * same company whose COD_FUNCIONAL_PADRE equals its functional code.
	 */
	private boolean verifyChildren(Connection con, String idSecuencialElementos,
			String newCodTipoElemento, ResourceBundle bundle) throws BusinessRuleException {
		
		String where = null;
		boolean change = true;
		Vector lstChildren = new Vector();
		CenbdeElementos pCenbdeElementos = new CenbdeElementos();
		
		try{
			pCenbdeElementos = CenbdeElementos.read(con, Long.parseLong(idSecuencialElementos));
			String codFuncional = pCenbdeElementos.getCodFuncional();
			long idSecuencialEmpresa = pCenbdeElementos.getIdSecuencialEmpresa();
			
			
			
			where = "COD_FUNCIONAL_PADRE = '"+escapeSql(codFuncional)+"'" +
					" AND ID_SECUENCIAL_EMPRESA = "+idSecuencialEmpresa+"";
			lstChildren = CenbdeElementos.search(con, where, null);
			
			if(!lstChildren.isEmpty()){
				
				// The loop condition stops at the first child whose type has no relation under the
				// new type. For example, with children of types X and Y and only (new, Y) stored,
				// X sets change to false and Y is never checked.
				for(int i = 0; i< lstChildren.size() && change; i++){
					
					pCenbdeElementos = (CenbdeElementos)lstChildren.elementAt(i);
					String codTipoElementoHijo = pCenbdeElementos.getCodTipoElemento();
					
					String where_relation = "COD_TIPO_PADRE = '" + escapeSql(newCodTipoElemento) + "' AND COD_TIPO_HIJO = '" + escapeSql(codTipoElementoHijo) + "'";
					Vector relations = CenbdtRelaciones.search(con, where_relation, null);
					
					if(relations.isEmpty())
						change = false;
					else
						change = true;
				}
			}else
				change = true;
			
			return change;
		}catch(SQLException e){
			Object[] errores = { e.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle)
					.getString(CEN_ERR_DATABASE, errores),
					-100L);	
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		}
	}
	
	// doubles single quotes so a value can sit inside a quoted SQL literal; null stays null
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
}
