package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.Test;

/**
 * INT-09: una petici&oacute;n SOAP al servicio que publica WEB-INF/server-config.wsdd llega a CenBdiWebService, que
 * valida al usuario y contesta; el usuario de arranque, sin contrase&ntilde;a, no es v&aacute;lido.
 */
public class CenBdiWebServiceJobsTest {

	@Test
	public void soapRequestIsAnsweredByTheService() throws Exception {
		LocalTransport transport = new LocalTransport(new AxisServer(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd")));
		transport.setRemoteService("CenBdiWebServiceInterface");
		Call call = new Call(new Service());
		call.setTransport(transport);
		call.setOperationName(new QName("urn:CenBdiWebServiceInterface", "callInterfaceString"));
		assertEquals("1Error user not validnull", call.invoke(new Object[] { "tibco", "", "CCCRF40N", "x" }));
	}
}
