package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiChangePasswordTabletRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiChangePasswordTabletResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiChangePasswordTabletResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiChangePasswordTabletService extends CenBdiStandardService {

	/** Input request object */
	private static final int INPUT = 0;

	private static final int ERROR_BUSSINES_CODE = -100;

	/** Registro corrupto. */
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
	/** XML de entrada no tiene el formato correcto para el servicio solicitado. */
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	public CenBdiChangePasswordTabletService() {
		super();
	}
	
	/**
	 * Procedimiento de ejecución de negocio.
	 *
	 * @param pExecObject object ExecuteObject. Incluye los parametros para invocar a este servicio.
	 */
	protected void executeBusiness( ExecuteObject pExecObject)throws CenBusinessRuleException{
		long lResult = 0L;
		ResourceBundle errorBundle = null;
		CenBdiChangePasswordTabletRequestDOMImpl rq = null;
		ICenBdiChangePasswordTabletResult rs = null;
		ICenBdiChangePasswordTabletResult.UserData rsUserData = null;
		GcssUser pUser = null;
		
		try {
			// Obtiene el bundle y desactiva el autocommit de la conexion
			errorBundle = pExecObject.getBundle();
			pExecObject.getConnection().setAutoCommit(false);
			
			// Obtiene el valor de los parametros enviados por el usuario.
			rq = ( CenBdiChangePasswordTabletRequestDOMImpl) pExecObject.getRequest();
			// Valida campos obligatorios
			rq.validateMandatoryFields();
			//Genera XMl de salida
			rs = new CenBdiChangePasswordTabletResultDOMImpl();
			
			// Se escapan las comillas simples del login para no alterar la condicion SQL
			String strLoginName = String.valueOf(rq.getUserData().getLoginName()).replace("'", "''");
			List vUser = GcssUser.search(pExecObject.getConnection(), "LOGIN_NAME = '" + strLoginName + "'", "");
			if (vUser.isEmpty()) {
			  throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, "UserNotFound", pExecObject.getBundleValue("UserNotFound"));
			}
			
			pUser = (GcssUser)vUser.get(0);
			if (!pUser.isNullUserId()) {
				CenbdtConfigUsu pConfigUsu = CenbdtConfigUsu.read(pExecObject.getConnection(), pUser.getUserId());
				if (!rq.getUserData().getOldPassword().equals(pConfigUsu.getPwdMobile()) ) {
					throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, "ErrPassOldNew", pExecObject.getBundleValue("ErrPassOldNew"));
				} else {
					pConfigUsu.setPwdMobile( rq.getUserData().getNewPassword());
					pConfigUsu.setCodUsuarioAct( String.valueOf( rq.getUser().getId()));
					pConfigUsu.setFecHorActExtended( new Date(System.currentTimeMillis()));
					pConfigUsu.update(pExecObject.getConnection());
					
					//guarda los cambios
					pExecObject.getConnection().commit();
				}
			}
			// Retorna exitosamente la ejecucion.
			rsUserData = new ICenBdiChangePasswordTabletResult.UserData();
			rsUserData.setResult( lResult);
			rs.setUserData( rsUserData);
			
			pExecObject.setBusinessObject( rs);
			
		} catch( BusinessRuleException ex ) {
			throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription() );			
		} catch( InvalidRequest e ) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
				pExecObject.getBundleValue(strKey), new Integer(INPUT) );
			// Creo exception generica de tipo CenBusinessRuleException para
			// retornarla.
		    throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, strKey, strMessage);
		}catch( InvalidResult e ){
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = pExecObject.getBundleValue(strKey);
		    throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = pExecObject.getBundleValue(strKey);

			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, strKey, strMessage);	
		} catch( SQLException e ){
			// Obtengo la cadena del mensaje que viene del recurso específico al
			// mandante.
			Object[] errores = { e.toString() };
			throw new CenBusinessRuleException( ERROR_BUSSINES_CODE,
										"ErrorWhileOperatingDatabase",
										((CenOpeResourceBundle)errorBundle).getString(
										"ErrorWhileOperatingDatabase",
										errores) );
		} catch( MissingMandatoryFieldException e ) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
				pExecObject.getBundleValue(strKey), new Integer(INPUT) );
			// Creo exception generica de tipo CenBusinessRuleException para
			// retornarla.
		    throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidValueFormatException e) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(
				pExecObject.getBundleValue(strKey), new Integer(INPUT) );
			// Creo exception generica de tipo CenBusinessRuleException para
			// retornarla.
		    throw new CenBusinessRuleException( ERROR_BUSSINES_CODE, strKey, strMessage);
		}
	}
	
	/**
	* Procedimiento llamado desde CenService luego de que la logica de negocio fue ejecutada.
	*
	* @return Objeto Result resultante del servicio.
	* @param pExecObject ExecuteObject
	*/
	@Override
	public Result getResult( ExecuteObject pExecObject)throws CenBusinessRuleException{
		return ( Result) pExecObject.getBusinessObject();
	}
}
