package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.domain.ExecuteObject;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Interfaz de los servicios de workflow implementados sobre {@link CenBdiWfDomain}.
 * 
 */
public interface CenBdiWfIService {
	/**
	 * Obtiene los datos del objeto.
	 * 
	 * @param object
	 *          {@link ExecuteObject} datos obtenidos por el servicio http.
	 * @param workitem
	 *          {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *          negocio.
	 * @return {@link CenBdiWfWorkflowClass} atributos de negocio obtenidos por el
	 *         servicio web.
	 * @exception isf.servlets.BusinessRuleException Error de negocio.
	 * @exception java.lang.Exception Error genérico.
	 */
	public abstract CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, Exception;

	/**
	 * Se delega la validación de los datos.
	 * 
	 * @param workitem
	 *          {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *          negocio.
	 * @return {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *         negocio validado.
	 * @exception isf.servlets.BusinessRuleException Error de negocio.
	 * @exception java.lang.Exception Error genérico.
	 */
	public abstract CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, Exception;

	/**
	 * Ejecuta la lógica de negocio.
	 * 
	 * @param workitem
	 *          {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *          negocio.
	 * @return {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *         negocio.
	 * @exception isf.servlets.BusinessRuleException Error de negocio.
	 * @exception java.lang.Exception Error genérico.
	 */
	public abstract CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, Exception;

	/**
	 * Se delega la validación de los datos de salida.
	 * 
	 * @param workitem
	 *          {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *          negocio.
	 * @return {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *         negocio.
	 * @exception isf.servlets.BusinessRuleException Error de negocio.
	 * @exception java.lang.Exception Error genérico.
	 */
	public abstract CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem)
			throws BusinessRuleException, Exception;

	/**
	 * Obtiene el objecto de salida.
	 * 
	 * @param workitem
	 *          {@link CenBdiWfWorkflowClass} objeto del dominio: atributos de
	 *          negocio.
	 * @return {@link Result} objecto de salida.
	 * @exception isf.servlets.InvalidResult El resultado está mal formado.
	 * @exception java.lang.Exception Error genérico.
	 */
	public abstract Result getReturnData(CenBdiWfWorkflowClass workitem) throws InvalidResult, Exception;

}
