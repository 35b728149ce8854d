package com.cydenex.ocen.interfaces;

import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.Test;

import com.cydenex.ocen.interfaces.webservices.CenBdiWebServiceOutputData;

/**
 * INT-09: una petici&oacute;n SOAP al servicio que publica WEB-INF/server-config.wsdd llega a CenBdiWebService, que
 * valida al usuario que llama, lanza la interfaz OpenLink CCCRF40N de la semilla y contesta con su error.
 */
public class CenBdiWebServiceJobsTest {

	@Test
	public void soapRequestIsAnsweredByTheService() throws Exception {
		// MERGE keyed on USER_ID keeps reruns from failing on a duplicate key and resets
		// FAILED_AUTHENTIF_ATTEMPTS to 0 on each run.
		update("MERGE INTO GCSS_USER (USER_ID, COMPANY_ID, NAME, LOGIN_NAME, PASSWORD, FAILED_AUTHENTIF_ATTEMPTS) KEY (USER_ID)"
				+ " VALUES (991937, 1, 'soap', 'soap37', 'clave37', 0)");
		// The wsdd path is relative, so the test must run with the webapp module as its working
		// directory.
		LocalTransport transport = new LocalTransport(new AxisServer(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd")));
		transport.setRemoteService("CenBdiWebServiceInterface");
		Call call = new Call(new Service());
		call.setTransport(transport);
		// Without this bean mapping the client could not turn the response element into
		// CenBdiWebServiceOutputData.
		call.registerTypeMapping(CenBdiWebServiceOutputData.class, new QName("urn:CenBdiWebServiceInterface", "CenBdiWebServiceOutputData"),
				BeanSerializerFactory.class, BeanDeserializerFactory.class);
		call.setOperationName(new QName("urn:CenBdiWebServiceInterface", "callInterface"));
		// The arguments are login, password, interface code and the parameter array.
		CenBdiWebServiceOutputData answer = (CenBdiWebServiceOutputData) call.invoke(new Object[] { "soap37", "clave37", "CCCRF40N",
				new Object[] { ",", "20240101", "20240131", "1", "01", "01" } });
		assertEquals("1", answer.getStr_error_code());
		assertEquals("Openlink server not available: 127.0.0.1", answer.getStr_error_msg());
	}
}
