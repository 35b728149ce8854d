/*
 * Adds only a toString that delegates to ObjectAnalyzer; all other behaviour comes from
 * BaseServlet.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BaseServlet;

public class CenBdiLanguageServlet extends BaseServlet
{
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
}
