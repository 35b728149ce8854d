/*
 * Plain mutable holder for a target URL, credentials, repository, folder and error message bundle.
 * Every field starts null until a caller sets it.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import java.util.ResourceBundle;

public class CenBdiDocumentumAgentData
{
	public String  URLtarget           = null;
	public String  user                = null;
	public String  password            = null;
	public String  repository          = null;
        public ResourceBundle   errorBundle       = null;
        public String  folder           = null;
        
}
