package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.CmbParamFuncCombRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CmbParamFuncCombResultDOMImpl;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio que obtiene el valor de un parametro general de Combustibles por Empresa o por Nodo.
 *
 */
public class CenCmbParamFuncCombService implements Service {

	/**
	* Realiza la ejecucion del servicio en la forma adecuada segun los parametros suministrados en el Request.
	* @param request Parametro de entrada con los datos necesarios para la ejecucion del servicio.
	* @return Objeto que contiene los datos que se han obtenido como resultado de la ejecucion del servicio.
	* @throws BusinessRuleException Si se produce alguna excepcion de negocio.
	* @throws InvalidResult Si no se puede construir la estructura del Result.
	* @throws InvalidRequest Si la estructura del Request no es valida.
	*/
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		CmbParamFuncCombResultDOMImpl rs	= new CmbParamFuncCombResultDOMImpl();
		Pool dbPool						= null;
		Connection conn								= null;	
		Language language			= request.getLanguage();
		Country country				= request.getCountry();
		ResourceBundle errorBundle	= null;
		
		// Error messages follow the request's language and country.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language.getLanguageCode(),country.getCountryCode()));

		// Datos de entrada:
		String strParam									= null;
		Long lgCodeOp									= null;
		Long lgResultOp									= null;
		String strResult								= null;
		Long lgTypeOfParent							= null;
		Long lgCodeParent								= null;
		
		// The cast throws ClassCastException if another Request type reaches this service.
		CmbParamFuncCombRequestDOMImpl rq	= (CmbParamFuncCombRequestDOMImpl)request;		
		
		strParam						= rq.getCodParameter();
		lgCodeOp						= rq.getRecargar();		
		lgTypeOfParent			= rq.getTipoBusqueda();
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);			
			
			// Recargo los parametros:
			if ((lgCodeOp != null) && (lgCodeOp.longValue() == 1)) {
				CenCmbParamFuncComb.reload();
				lgResultOp = new Long(1);
			} else {
				lgResultOp = new Long(0);
			}
			
			// Identifico si la busqueda es por Empresa o Nodo:
			if (lgTypeOfParent != null) {
				if (lgTypeOfParent.longValue() == 1) {
					lgCodeParent = rq.getCodCompany();
				} else if (lgTypeOfParent.longValue() == 0) {
					lgCodeParent = rq.getCodNode();
				}
			}
			if ((strParam == null) || (lgCodeParent == null)){
				String message		= errorBundle.getString(_INVALID_XML_FORMAT);
				throw new BusinessRuleException(message, 1L);
			}
			
			// Obtengo el valor del parametro:
			if (lgTypeOfParent.longValue() == 1) {
				strResult = CenCmbParamFuncComb.getParamStringByCompany(conn, lgCodeParent, strParam, errorBundle);			
			} else {
				strResult = CenCmbParamFuncComb.getParamStringByNode(conn, lgCodeParent, strParam, errorBundle);
			}
			
			// Only SQLException is caught below. A BusinessRuleException such as parameter not
			// found skips the rollback, while the connection is still returned in finally.
			conn.commit();		
		} catch (SQLException e) {
			// If the rollback fails, its error is reported instead of the original one.
			try {conn.rollback();} catch (SQLException e2) {
				throw new BusinessRuleException(e2.toString(), 1L);			
			}
			throw new BusinessRuleException(e.toString(), 1L);
		} finally {
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		
		// Relleno el Result:
		rs.setResultado(lgResultOp);
		rs.setValParameter(strResult);
		
		return rs;	
	}
	// ************************************************************************
	
	/**
	* Genera la representacion de la clase en formato String.
	* @return Representacion de la clase en formato String.
	* @see Object#toString()
	*/
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	// CONSTANTES:
	private static final String _INVALID_XML_FORMAT  = "InvalidXMLFormat";

}
