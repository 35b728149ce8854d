package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmPropertiesValCodesShared;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmResetPropValCodesSharedResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmResetPropValCodesSharedResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

/**
 * Servicio que reinicia la tabla hash compartida de propiedades/códigos de validación
 * (CENMAM_PROPERTIES_VAL_CODES).
 */
public class CenBdmResetPropValCodesSharedService
extends CenBdiStandardService
{
	/* @@CODIGOS ERROR */	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	// CONSTANTES
	private static final int _MAX_LENGTH = 500; //Tamaño inicial del buffer de mensaje.

	/**
	 * Text form built by ObjectAnalyzer, with flags passed as given.
	 */
	public String toString()
	{
		return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Reinicia la tabla de propiedades/codigos.
	 * 
	 * Devuelve un mensaje con el número de elementos borrados de la tabla hash.
	 * 
	 * @param object ExecuteObject object
	 */
	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
	{
		// Mensaje de resultado
		StringBuffer cadena = new StringBuffer(_MAX_LENGTH);
		// resultado de la operación
		CenBdmResetPropValCodesSharedResultDOMImpl result = null;
		//Items borrados en la tabla.
		int actualizados = 0;
		// The message buffer starts at _MAX_LENGTH characters and grows if the text is longer.
		Log logInstance = Log.getInstance();

		logInstance.trace("Inicio del refresco de la tabla hash de propiedades de codigos de validacion...");
		//Lanzamos la sentencia del objeto compartido.
		actualizados = CenBdmPropertiesValCodesShared.reset();
		
		// Builds, for example, "Se han borrado 12 elementos en la tabla hash" when reset returns
		// 12.
		cadena.append("Se han borrado ");
		cadena.append(actualizados);
		cadena.append(" elementos en la tabla hash");
		
		result = obtainResult(cadena.toString());
		object.setBusinessObject(result);

		logInstance.trace("Fin actualización de la tabla hash de propiedades de codigos de validacion...");
	}

	/**
	 * Recuperación del resultado de la operación.
	 * @param object ExecuteObject
	 * @return ICenBdmResetPropValCodesSharedResult.
	 */
	protected Result getResult(ExecuteObject object)throws CenBusinessRuleException
	{
		// Returns the result stored by executeBusiness; the cast requires a
		// CenBdmResetPropValCodesSharedResult.
		ICenBdmResetPropValCodesSharedResult result =
			(ICenBdmResetPropValCodesSharedResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Creación de la parte del mensaje con el resultado de la operación.
	 * @param strMens String.
	 * @return CenBdmResetPropValCodesSharedResultDOMImpl con el mensaje de respuesta al usuario.
	 */
	private static CenBdmResetPropValCodesSharedResultDOMImpl obtainResult(String strMens)
		throws CenBusinessRuleException
	{
		String strMensaje = strMens;

		try
		{
			ICenBdmResetPropValCodesSharedResult.Salida rsSalida
				= new ICenBdmResetPropValCodesSharedResult.Salida();
			CenBdmResetPropValCodesSharedResultDOMImpl result
				= new CenBdmResetPropValCodesSharedResultDOMImpl();

			rsSalida.setMensaje(strMensaje);
			result.setSalida(rsSalida);

			return result;
		}
		catch (InvalidResult e)
		{
			// This static method has no ExecuteObject for bundle lookup, so the key itself is
			// passed as the message text.
			throw Exception_helper.convertToCenBusinessRuleException (
				e, -100, _ERROR_XML, _ERROR_XML);
		}
	}
}
