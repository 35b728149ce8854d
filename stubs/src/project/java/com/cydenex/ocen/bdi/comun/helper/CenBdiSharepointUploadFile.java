// Stand-in for the client that uploads files to an outside SharePoint server (no registry serves it).
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.io.File;

/**
 * No SharePoint server can be reached here: every upload answers "not available".
 */
public class CenBdiSharepointUploadFile {

	public static void uploadFiletoSharepoint(CenRqHeaderData header, long lIdServerSite, File file) throws CenBusinessRuleException {
		throw new CenBusinessRuleException(-100, "ErrorSharepointUpload",
				"Service not available: uploadFiletoSharepoint (site " + lIdServerSite + ", " + file.getName() + ")");
	}
}
