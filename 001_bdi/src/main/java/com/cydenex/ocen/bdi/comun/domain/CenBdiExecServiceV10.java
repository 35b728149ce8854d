/*
 * Wraps a caller's XML fragment in a fixed content envelope and sends it to a servlet through
 * CenCallServiceV10, returning the reply as a string. main builds one sample measure request and
 * logs both the request and the reply.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenCallServiceV10;

import isf.util.log.Log;

/**
 * Servicio para ejecutar servicios v1.0, facilitando preparar el xml de entrada
 * con los parametros adecuados.
 */
public class CenBdiExecServiceV10 {
    public static String execService(String servlet, String method,
                                     String xmlInput) {
        // The initial capacity of 1000 only sizes the buffer up front; longer inputs make it grow.
        StringBuffer xmlBody = new StringBuffer(1000);
        xmlBody.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        // method and xmlInput are appended as given, with no escaping, so the caller must pass a
        // plain attribute value and well-formed XML for the envelope to parse.
        xmlBody.append("<content method=\"");
        xmlBody.append(method);
        xmlBody.append("\" sessionId=\" \" authorityId=\"");
        xmlBody.append(" \" user=\"540\" userName=\"Usuario Ejemplo Prueba\" language=\"es\" country");
        // The session, authority, user, locale and profile attributes are constants, so every call
        // carries the same identity.
        xmlBody.append("=\"ES\" profileId=\"-1\">");
        xmlBody.append(xmlInput);
        xmlBody.append("</content>");

        return CenCallServiceV10.callServiceAsString(servlet,
                                                     xmlBody.toString(), "");
    }

    /**
     * Main para probar los servicios estandards
     * @param argv Array de string de entrada
     */
    public static void main(String[] argv) {
        String servlet =
            "/servlet/com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet";
        String method = "CenBdmMeasureReadingSession";

        StringBuffer pruebaBuf = new StringBuffer(1000);
        pruebaBuf.append("<MEASURE_LIST><MEASURE><COD_MEDIDA>20613</COD_MEDIDA>");
        pruebaBuf.append("<FECHA_DESDE>2012-10-01 00:00:00</FECHA_DESDE><FECHA_HASTA>2012-10-02 00:00:00");
        pruebaBuf.append("</FECHA_HASTA></MEASURE></MEASURE_LIST>");
        String xmlInput = pruebaBuf.toString();
        Log.getInstance().trace("Input Xml:");
        Log.getInstance().trace(xmlInput);
        // Runs the full round trip, so the result depends on the servlet path being reachable
        // where this runs.
        String xmlOutput = execService(servlet, method, xmlInput);
        Log.getInstance().trace("Output Xml:");
        Log.getInstance().trace(xmlOutput);
    }
}
