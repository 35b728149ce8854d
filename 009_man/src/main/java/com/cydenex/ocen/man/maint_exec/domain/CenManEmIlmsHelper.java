/*
 * Subclasses CenManServlet without adding or overriding any members.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class  CenManEmIlmsHelper extends CenManServlet {}
