package com.cydenex.ocen.man.maint_exec.servlets.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * SERVICIO PARA CREAR UNA NUEVA SOLICITUD EN MANTENIMIENTO MAXIMO DESDE LAS APLICACIONES DE NEGOCIO
 * 
 */
@WebService(targetNamespace = "http://www.ibm.com/maximo/wsdl/INGEN_INGENSR", name = "INGEN_INGENSRPortType")
@XmlSeeAlso({com.cydenex.ocen.man.maint_exec.servlets.ws.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface INGENINGENSRPortType {

	/**
	 * 
	 *                 Creates One or More MXSR Records
	 *             
	 */
    @WebResult(name = "CreateMXSRResponse", targetNamespace = "http://www.ibm.com/maximo", partName = "parameters")
    @WebMethod(operationName = "CreateMXSR", action = "urn:ProcessDocument")
    public CreateMXSRResponseType createMXSR(
        @WebParam(partName = "parameters", name = "CreateMXSR", targetNamespace = "http://www.ibm.com/maximo")
        CreateMXSRType createMXSR
    );
}
