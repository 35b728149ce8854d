/*
 * Writes one info log line when a request enters a service and one when it leaves, each giving the
 * time, method name, module BDI, client IP and user name in brackets.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Timestamp;

/**
 * Clase de traza.
 *
 */
public class CenBdiTrace {

    private static final String _COR_IZQ                  = "[";
    private static final String _COR_DER                  = "]";
    private static final String _CTE_MODULO               = "BDI";
    private static final String _LLAMADA                  = ": llamada  al  Método:";
    private static final String _SALIDA                   = ": saliendo del  Método:";
    private static final String _MODULO                   = ": Módulo:";
    private static final String _USUARIO                  = ": Usuario:";
    private static final String _IP                       = ": IP:";

    /**
     * The line looks like [<time>]: llamada  al  Método:[<method>]: Módulo:[BDI]: IP:[<ip>]:
     * Usuario:[<user>]; an InvalidRequest while reading those fields is logged instead of thrown,
     * so tracing does not stop the call.
     */
    public static void viewEntryTrace(Request request) {
        try {
            Log.getInstance().info(_COR_IZQ + (new Timestamp(System.currentTimeMillis())).toString() + _COR_DER + _LLAMADA + _COR_IZQ + request.getMethod().getMethodName() + _COR_DER + _MODULO + _COR_IZQ + _CTE_MODULO + _COR_DER + _IP + _COR_IZQ + request.getIPAddress() + _COR_DER + _USUARIO + _COR_IZQ + request.getUser().getName() + _COR_DER);
        } catch (InvalidRequest e) {
            Log.getInstance().info("Error al crear traza de entrada");
        }
    }

    /**
     * Same layout as the entry line, with the saliendo del Método label.
     */
    public static void viewExitTrace(Request request) {
        try {
            Log.getInstance().info(_COR_IZQ + (new Timestamp(System.currentTimeMillis())).toString() + _COR_DER + _SALIDA + _COR_IZQ + request.getMethod().getMethodName() + _COR_DER + _MODULO + _COR_IZQ + _CTE_MODULO + _COR_DER + _IP + _COR_IZQ + request.getIPAddress() + _COR_DER + _USUARIO + _COR_IZQ + request.getUser().getName() + _COR_DER);
        } catch (InvalidRequest e) {
            Log.getInstance().info("Error al crear traza de salida");
        }
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
}
