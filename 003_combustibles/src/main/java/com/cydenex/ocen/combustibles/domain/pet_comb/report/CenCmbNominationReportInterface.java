package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * La clase CenCmbNominationReportInterface implementa la generación del 
 * fichero de Excel en donde se genera el informe, a partir 
 * de los valores que le pasemos y un fichero de Excel 
 * plantilla.
 * 
 */
public abstract class CenCmbNominationReportInterface 
{
	/**
	 * There are two initReport overloads, and the second also takes a Hashtable of block
	 * locations. Subclasses must implement both.
	 */
	protected abstract void initReport(CenRqHeaderData rqHeader, long transactionId, String periodo, ResourceBundle errorBundle) throws Exception;
	
	protected abstract void initReport(CenRqHeaderData rqHeader, long transactionId, Hashtable localizacionBloque, String periodo, ResourceBundle errorBundle) throws Exception;
	
	protected abstract String getReportName();
	
	protected abstract String getFileExtension();
	
	protected abstract String getEmailBodyText() throws CenBusinessRuleException;
	
	protected abstract boolean hasAttachedFile();
	
	/**
	 * This is declared to throw any Exception, so callers must handle checked exceptions from
	 * every implementation.
	 */
	protected abstract Hashtable writeReport(OutputStream out) throws Exception;

	/**
	 * Local directory of a file URL, for the report templates. URL.getPath does not decode
	 * escapes, so they are decoded here (a reports directory with spaces no longer reaches File
	 * as "%20"), while a literal "+" in the path is kept as it is.
	 */
	static String toLocalPath(URL url)
	{
		return URLDecoder.decode(url.getPath().replace("+", "%2B"), StandardCharsets.UTF_8);
	}
}
