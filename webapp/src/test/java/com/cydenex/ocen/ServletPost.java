/*
 * Drives an HttpServlet inside the test JVM. The XML is encoded as ISO-8859-1 into an in-memory
 * body, wrapped as a ServletInputStream and offered through a proxy request that answers only a
 * few calls. A proxy response hands out a PrintWriter over a StringWriter. After service()
 * returns, the writer is flushed and the captured text is parsed, and its root element is
 * returned.
 */
package com.cydenex.ocen;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Env&iacute;a por POST un XML a un servlet, como lo har&iacute;a el contenedor, y devuelve el elemento
 * ra&iacute;z del XML que contesta.
 */
public final class ServletPost {

	private ServletPost() {
	}

	public static Element post(HttpServlet servlet, String xml) throws Exception {
		final ByteArrayInputStream body = new ByteArrayInputStream(xml.getBytes("ISO-8859-1"));
		final ServletInputStream in = new ServletInputStream() {
			public int read() {
				return body.read();
			}

			public boolean isFinished() {
				// True once every byte has been read; for an empty body it is true from the start.
				return body.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		};
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ServletPost.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					// Only these five methods have answers; headers, parameters, session and every
					// other call get null. A method with a primitive return type would throw on
					// that null.
					switch (method.getName()) {
					case "getMethod":
						return "POST";
					case "getProtocol":
						return "HTTP/1.1";
					case "getInputStream":
						return in;
					case "getRemoteAddr":
						return "127.0.0.1";
					case "getContentType":
						return "text/xml";
					default:
						return null;
					}
				});
		final StringWriter out = new StringWriter();
		final PrintWriter writer = new PrintWriter(out);
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ServletPost.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					// Every getWriter call returns the same writer, so all output lands in one
					// buffer.
					if ("getWriter".equals(method.getName())) {
						return writer;
					}
					// A proxy handler must not return null for a primitive return type, so boolean
					// methods such as isCommitted answer false. Setters and other void calls fall
					// through to null and do nothing.
					if (method.getReturnType() == boolean.class) {
						return false;
					}
					return null;
				});
		servlet.service(request, response);
		// Flushing makes sure everything the PrintWriter holds has reached the StringWriter before
		// it is read.
		writer.flush();
		// An empty or non-XML reply makes the parser throw, which fails the calling test.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())))
				.getDocumentElement();
	}
}
