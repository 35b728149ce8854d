// Stand-in for the client of the outside document-management (Documentum) server (no registry serves it).
package com.cydenex.ocen.bdi.comunAddon.helper;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumInfo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.util.Collection;
import java.util.Properties;

/**
 * No document server can be reached here: there is no agent configuration and every operation
 * answers "not available".
 */
public class CenBdiDocumentumAgent {

	private static final String _ERROR_DMT = "ErrorWhileExecutingMethodDMT";

	private final String stPath;

	public CenBdiDocumentumAgent() {
		this(null);
	}

	public CenBdiDocumentumAgent(String stPath) {
		this.stPath = stPath;
	}

	/** The configuration read for the agent's node; none exists for the stand-in. */
	public CenBdiDocumentumAgentData getAgentConfig() {
		return null;
	}

	public static Collection queryDocuments(Collection queryCollection, String tipoDocumental, CenBdiDocumentumAgent instance) throws CenBusinessRuleException {
		return instance.queryDocuments(queryCollection, tipoDocumental);
	}

	public static CenBdiDocumentumInfo retrieveDocumentById(String documentID, CenBdiDocumentumAgent instance) throws CenBusinessRuleException {
		return instance.retrieveDocumentById(documentID);
	}

	public Collection queryDocuments(Collection queryCollection, String tipoDocumental) throws CenBusinessRuleException {
		throw notAvailable("queryDocuments");
	}

	public CenBdiDocumentumInfo retrieveDocumentById(String documentID) throws CenBusinessRuleException {
		throw notAvailable("retrieveDocumentById");
	}

	public String registerDocument(CenBdiDocumentumInfo info) throws CenBusinessRuleException {
		throw notAvailable("registerDocument");
	}

	public Properties retrieveMetadata(String documentID) throws CenBusinessRuleException {
		throw notAvailable("retrieveMetadata");
	}

	public String deleteDocument(String documentID) throws CenBusinessRuleException {
		throw notAvailable("deleteDocument");
	}

	public String modifyDocument(CenBdiDocumentumInfo info) throws CenBusinessRuleException {
		throw notAvailable("modifyDocument");
	}

	public String updateDocument(CenBdiDocumentumInfo info) throws CenBusinessRuleException {
		throw notAvailable("updateDocument");
	}

	public String modifyMetadata(CenBdiDocumentumInfo info) throws CenBusinessRuleException {
		throw notAvailable("modifyMetadata");
	}

	private CenBusinessRuleException notAvailable(String operation) {
		return new CenBusinessRuleException(-100, _ERROR_DMT, "Service not available: " + operation
				+ (stPath != null ? " (" + stPath + ")" : ""));
	}
}
