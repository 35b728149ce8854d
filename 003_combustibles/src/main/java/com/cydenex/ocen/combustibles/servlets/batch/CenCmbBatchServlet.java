/*
 * Adds nothing to BaseServlet, so every behaviour is inherited.
 */
package com.cydenex.ocen.combustibles.servlets.batch;

import isf.servlets.BaseServlet;

public class CenCmbBatchServlet extends BaseServlet
{
}
