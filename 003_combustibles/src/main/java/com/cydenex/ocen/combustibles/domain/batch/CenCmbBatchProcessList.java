package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.servlets.batch.BatchProcessListResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.batch.IBatchProcessListResult;

import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.IDirectoryBrowser;
import isf.util.NotAvailableURLBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

public class CenCmbBatchProcessList implements Service{
	public CenCmbBatchProcessList() {
		super();
	}
	
	private static final String _VISIBLE="1";
	  
	/**
	* Get the list of visible batch processes.
	* @param request Request with the data 
	* @return result with the list of batch processes.
    */
	public Result execute(Request request) throws InvalidResult, NotAvailableURLBrowser, MalformedURLException, PathNotFoundException {
		Log log = Log.getInstance();		
		log.trace("BEGIN batchProcessList PropertiesLoader");
		// Result with the list of batch processes
		IBatchProcessListResult rs = new BatchProcessListResultDOMImpl();

		// Get properties for default config
   		PropertiesLoader propManager = PropertiesLoader.getInstance();

		// Each child entry under this node describes one batch process.
		IDirectoryBrowser dirBrowser = propManager.getBrowserForURL("ocen.combustible.batchProcessList");
		Enumeration batchList = dirBrowser.getAll();

		// Variables for visible
		String strVisible = "";
		
		while ( batchList.hasMoreElements()) {
			IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
			URL url = dirBatch.getURL();
    	
			// Get properties have been found.
        	Properties batchProp = propManager.getProperties(url.getRef());

			//check if visible
			strVisible = (String) batchProp.getProperty("visible",_VISIBLE);
			
			// Any value other than "1" hides the process from the list.
			if (!_VISIBLE .equals( strVisible.trim())){
				continue;
			}
			IBatchProcessListResult.BatchProcess batchProcess = new IBatchProcessListResult.BatchProcess();
	    	
       		batchProcess.setDescription((String)batchProp.getProperty("description"));
       		// The URL fragment is the same key used above to load the process properties, and it
       		// is reported as the class name.
       		batchProcess.setClassName(url.getRef());
       		rs.addBatchProcess(batchProcess);
		}
		log.trace("END batchProcessList");
		return rs;
	}

}
