/*
 * Assigns or reassigns the work team and mobile user of a work order, then returns OK or NOK in
 * the result. executeBusinessImpl loads the orders by number and the catalog rows tied to the
 * descriptor of CENBDT_V_EM_EQUIPO_TBJO. It checks that the requested team code is among those
 * rows or blank, then updates each order that is in requested or planned state. The result is
 * stored on the ExecuteObject and committed, and getResult reads it back later. Request, result
 * and database errors are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDescriptor;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManAsignarOTResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManAsignarOTRequest;
import com.cydenex.ocen.man.common.servlets.ICenManAsignarOTResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

public class CenManAsignarOT extends CenManStandardService 
{
	/*
	  * Variables Privadas
	 */
	private static final String _CLASS_NAME = CenManCrearNuevaOT.class.getName();
	private static final String _VIEW_NAME = "CENBDT_V_EM_EQUIPO_TBJO"; 
	private static final int _INPUT = 0;
	/**
	 * Business error code given to every exception converted in executeBusinessImpl.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Action types read from the request: A fills only empty fields, while R overwrites them.
	 */
	private static final String _ASIGNACION = "A";
	private static final String _REASIGNACION = "R";
	private static final String _OK = "OK";
	private static final String _NOK = "NOK";
	
	/***
	  * @see java.lang.Object#toString()
	  */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	 /***
	  * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	  */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenManAsignarOTRequest request = (ICenManAsignarOTRequest) object.getRequest();
		ICenManAsignarOTResult result = null;
		
		String strClassName = this.getClass().getName();

		Log logger =  null;  // INICIALIZACION DE LA VARIABLE LOG PARA TRAZAS Y MENSAJES
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);
		
		try {
			// Stays NOK when no descriptor or no catalog rows are found, because those branches
			// set nothing and the result is still built below.
			String res = "NOK";

			boolean existCod = false;
			
			// toSqlLiteral quotes the order number. A null number gives NUM_OT = NULL, which
			// matches no row under SQL comparison rules, so the not-found branch is taken.
			Vector<CenmanEmOrdenTrabajo> ordTrbjo = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + toSqlLiteral(request.getIdOt()), null);
			Vector<CenbdtTablaDescriptor> tabDes = CenbdtTablaDescriptor.search(object.getConnection(), "NOMBRE_OBJETO = 'CENBDT_V_EM_EQUIPO_TBJO'", null);
			if(!tabDes.isEmpty()){
				CenbdtTablaDescriptor destab = tabDes.get(0);
				
				Vector<CenbdtTabla> tabla = CenbdtTabla.search(object.getConnection(), "IDTAB = '" + destab.getIdtab() + "'", null);
				if(!tabla.isEmpty()){
					// The loop stops at the first catalog row whose code equals the requested team
					// code.
					for(int i = 0; i < tabla.size() && !existCod; i++){
						if(tabla.get(i).getCod().equals(request.getEquipTrbj())){
							existCod = true;
						}
					}
				
					// A null or empty team code also passes, so a request can change only the
					// mobile user.
					if(existCod || null == request.getEquipTrbj() || request.getEquipTrbj().equals("")){
						if(!ordTrbjo.isEmpty()){
							for(int i = 0; i < ordTrbjo.size(); i++){
								CenmanEmOrdenTrabajo orden = ordTrbjo.get(i);
								// Only orders in requested or planned state are changed; any other
								// order is logged and marks the answer NOK.
								if(ordTrbjo.get(i).getCodEstado().equals(CenManShared.getManOtEstadoSolic())|| 
										ordTrbjo.get(i).getCodEstado().equals(CenManShared.getManOtEstadoPlanif())){
									//request.getTipoAct() es A
									if(request.getTipoAct().equals(_ASIGNACION)){
										// In assignment mode the team is written only when the
										// order has none, so an existing team is kept.
										if(null != request.getEquipTrbj() && !request.getEquipTrbj().equals("")
												&& orden.isNullCodEquipTbjo()){
											
											orden.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
											orden.setUpdateProgram(_CLASS_NAME);
											orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
											orden.setCodEquipTbjo(request.getEquipTrbj());
										}
										//Si el valor de request.getUsuarioMob no es nul ni vacio
										if(null != request.getUsuarioMob() && !request.getUsuarioMob().equals("")){
											// Single quotes in the login are doubled, so O'Neil is
											// searched as 'O''Neil' and the literal stays intact.
											Vector<GcssUser> usuario = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + request.getUsuarioMob().replace("'", "''") +"'", null);
											if(!usuario.isEmpty()){
												long idUser = usuario.get(0).getUserId();
												// An existing mobile user is left as it is. Setting
												// a user also moves the order to planned state.
												if(orden.isNullIdUsuarioIngenMobile()){
													orden.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
													orden.setUpdateProgram(_CLASS_NAME);
													orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
													orden.setIdUsuarioIngenMobile(idUser);
													orden.setCodEstado(CenManShared.getManOtEstadoPlanif());
												}
											}else{
												//El usuario no existe
												logger.error("El usuario con login_name '" + request.getUsuarioMob() +"' no existe");
												res = "NOK";
											}
										}
										
										res = "OK";
										
									}else if(request.getTipoAct().equals(_REASIGNACION)){
										// Reassignment replaces the team and the mobile user even
										// when they are already set.
										if(null != request.getEquipTrbj() && !request.getEquipTrbj().equals("")){
											orden.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
											orden.setUpdateProgram(_CLASS_NAME);
											orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
											orden.setCodEquipTbjo(request.getEquipTrbj());
										}
										//Si el valor de request.getUsuarioMob no es nul ni vacio
										if(null != request.getUsuarioMob() && !request.getUsuarioMob().equals("")){
											Vector<GcssUser> usuario = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + request.getUsuarioMob().replace("'", "''") +"'", null);
											if(!usuario.isEmpty()){
												long idUser = usuario.get(0).getUserId();
												orden.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
												orden.setUpdateProgram(_CLASS_NAME);
												orden.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
												orden.setIdUsuarioIngenMobile(idUser);
												orden.setCodEstado(CenManShared.getManOtEstadoPlanif());
												
											}else{
												//El usuario no existe
												logger.error("El usuario con login_name '" + request.getUsuarioMob() +"' no existe");
												res = "NOK";
											}
										}
										
										res = "OK";
									}
									// Each qualifying order is saved here. For an action type
									// other than A or R, nothing is changed and res keeps its
									// earlier value.
									orden.update(object.getConnection());
								}else{
									logger.error("La OT con número de OT " + request.getIdOt() + " no está en estado Solicitada");
									res = "NOK";
								}
							}
						}else{
							logger.error("No existe la OT con número de OT: " + request.getIdOt());
							res = "NOK";
						}
					}else{
						logger.error("No existe el equipo de trabajo " + request.getEquipTrbj());
						res = "NOK";
					}
				}
			}
			
			// The result is built on every path that throws no exception, so the caller gets OK or
			// NOK.
			result= new CenManAsignarOTResultDOMImpl();
			result.setRetorno(res);
			object.setBusinessObject(result);
			// The commit happens only after the result is stored on the object.
			object.commit();
			logger.trace("Fin del servicio " + strClassName);				

		} catch (InvalidRequest e) {
		
			String key = _INVALID_XML_FORMAT; // <key>InvalidXMLFormat</key>
			// The bundle message is formatted with _INPUT, which is 0, as its argument.
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (SQLException e) {

			String key = "ErrorWhileOperatingDatabase";
			String message = String_helper.format(object.getBundleValue(key),
					this.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		
		} catch (InvalidResult e) {

			String key = _INVALID_XML_FORMAT;// <key>InvalidXMLFormat</key>
			String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (GcgcCorruptedRegisterException e) {

			String key = "ErrorWhileOperatingDatabase";
			String message = String_helper.format(object.getBundleValue(key),
					this.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		}
	}
	
	/**
	 * Turns a value into an SQL string literal. Null becomes NULL; otherwise the text is wrapped
	 * in single quotes with inner quotes doubled, so 12'3 becomes '12''3'.
	 */
	private static String toSqlLiteral(Object value)
	{
		if (value == null) {
			return "NULL";
		}
		return "'" + value.toString().replace("'", "''") + "'";
	}
	
	 /***
	  * @see com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	  */		
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Returns the result that executeBusinessImpl stored with setBusinessObject, cast back to
		// the service's result type.
		return (ICenManAsignarOTResult) object.getBusinessObject();
	}
}
