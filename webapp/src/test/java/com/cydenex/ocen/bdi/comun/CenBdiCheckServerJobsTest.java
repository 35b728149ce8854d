package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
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
 * BDI-40: comprobaci&oacute;n de servidores (CenBdiCheckServerServlet): el grupo responde con el error del nodo que falla,
 * y con &eacute;xito cuando sus dos nodos responden.
 */
public class CenBdiCheckServerJobsTest {

	/** Comprueba el grupo con un nodo por cada servidor dado, que contesta con su estado; devuelve el estado del grupo. */
	private static int checkGroup(int... nodeStatus) throws Exception {
		String group = "G" + System.nanoTime();
		HttpServer[] nodes = new HttpServer[nodeStatus.length];
		try {
			for (int i = 0; i < nodes.length; i++) {
				int answer = nodeStatus[i];
				nodes[i] = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				nodes[i].createContext("/check", exchange -> {
					exchange.sendResponseHeaders(answer, -1);
					exchange.close();
				});
				nodes[i].start();
				update("INSERT INTO CENBDT_CHECK_SERVER (ID_CHECK_SERVER, CHECK_GROUP, NODE, ACTIVE, PROTOCOL, SERVER, PORT, URI,"
						+ " OPTIMIST_LOCK) VALUES (?, ?, ?, 1, 'http', '127.0.0.1', ?, '/check', 1)",
						990040000L + System.nanoTime() % 100000, group, "N" + i, nodes[i].getAddress().getPort());
			}
			HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(CenBdiCheckServerJobsTest.class.getClassLoader(),
					new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
						if ("getParameter".equals(method.getName())) {
							return "CHECK_GROUP".equals(args[0]) ? group : "CHECK_TIMEOUT".equals(args[0]) ? "5" : null;
						}
						return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					});
			AtomicInteger status = new AtomicInteger();
			HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(CenBdiCheckServerJobsTest.class.getClassLoader(),
					new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
						if ("setStatus".equals(method.getName())) {
							status.set((Integer) args[0]);
						}
						return null;
					});
			new CenBdiCheckServerServlet().doGet(request, response);
			return status.get();
		}
		finally {
			for (HttpServer node : nodes) {
				if (node != null) {
					node.stop(0);
				}
			}
		}
	}

	@Test
	public void groupAnswersWithTheServerErrorOfItsNode() throws Exception {
		assertEquals(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, checkGroup(503));
	}

	/** Un grupo de dos nodos que responden contesta con &eacute;xito, con la traza de la comprobaci&oacute;n (BDI_CheckServerEnableTracing, apagada) entregada. */
	@Test
	public void groupOfTwoNodesAnsweringIsOk() throws Exception {
		assertEquals("0", query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_CheckServerEnableTracing'"));
		assertEquals(HttpServletResponse.SC_OK, checkGroup(200, 200));
	}
}
