package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.cydenex.ocen.bdi.comun.domain.CenBdiCheckServerServlet;
import com.sun.net.httpserver.HttpServer;

/**
 * BDI-40: comprobaci&oacute;n de servidores (CenBdiCheckServerServlet): el grupo responde con el error del nodo que falla.
 */
public class CenBdiCheckServerJobsTest {

	@Test
	public void groupAnswersWithTheServerErrorOfItsNode() throws Exception {
		HttpServer node = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		node.createContext("/check", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		node.start();
		try {
			String group = "G" + System.nanoTime();
			update("INSERT INTO CENBDT_CHECK_SERVER (ID_CHECK_SERVER, CHECK_GROUP, NODE, ACTIVE, PROTOCOL, SERVER, PORT, URI,"
					+ " OPTIMIST_LOCK) VALUES (?, ?, 'N1', 1, 'http', '127.0.0.1', ?, '/check', 1)",
					990040000L + System.nanoTime() % 100000, group, node.getAddress().getPort());
			HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
						if ("getParameter".equals(method.getName())) {
							return "CHECK_GROUP".equals(args[0]) ? group : "CHECK_TIMEOUT".equals(args[0]) ? "5" : null;
						}
						return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					});
			AtomicInteger status = new AtomicInteger();
			HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
						if ("setStatus".equals(method.getName())) {
							status.set((Integer) args[0]);
						}
						return null;
					});
			new CenBdiCheckServerServlet().doGet(request, response);
			assertEquals(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, status.get());
		}
		finally {
			node.stop(0);
		}
	}
}
