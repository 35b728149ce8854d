package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.servlets.CenLabBatchProcessListResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabBatchProcessListResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;

import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.IDirectoryBrowser;
import isf.util.NotAvailableURLBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
*Paquete:        com.cydenex.ocen.lab.analysis.domain<br>
*Clase: CenLabBatchProcessList <br>
*================
* El metodo hace un listado de los bacthes que se encuentran visibles. Los bacth sin la variable de visibilidad definida se consideran visibles 
*/
public  class CenLabBatchProcessList
            implements Service  {


	//Descripcion de las variables
	private static final String _VISIBLE = "1";

	/**
		*
		* Metodo execute
		* El metodo hace el el listado de bacths disponibles
		* 
		* @param request Requerimiento                          
		* 
		* @return El resultado del efecto del procesamiento
		*         del servicio
		*         
		* @throws InvalidResult
		* @throws NotAvailableURLBrowser
		* @throws MalformedURLException
		* @throws PathNotFoundException
	*/
	public Result execute(Request request)
   		 throws InvalidResult, NotAvailableURLBrowser
     			, MalformedURLException, PathNotFoundException  {
    	Log log	= Log.getInstance();
	    log.trace("BEGIN batchProcessList");
	    ICenLabBatchProcessListResult rs	= null;
		 rs	= new CenLabBatchProcessListResultDOMImpl();
		 PropertiesManager propManager	= PropertiesManager.getInstance();
		 IDirectoryBrowser dirBrowser	= propManager.getBrowserForURL("ocen.lab.batchProcessList");
	    
		 // Each entry is a batch directory whose URL fragment names both its properties and its
		 // class.
		 Enumeration batchList	= dirBrowser.getAll();
		 IDirectoryBrowser dirBatch	= null;
		 URL url	= null;
		 Properties batchProp	= null;
		 
		 String strVisible	= "";
		 while(batchList.hasMoreElements()){
		  dirBatch	= (IDirectoryBrowser) batchList.nextElement();
		  url	= dirBatch.getURL();
		
		  batchProp	= propManager.getProperties(url.getRef());
		  // A missing visibility property defaults to "1", so such batches are listed. Only the
		  // trimmed value "1" shows a batch.
		  strVisible	= batchProp.getProperty(CenLabShared.BATCH_PROP_VISIBLE, _VISIBLE);
		  if(!_VISIBLE.equals(strVisible.trim())){
		   continue;
		  }
		  ICenLabBatchProcessListResult.BatchProcess batchProcess	= new ICenLabBatchProcessListResult.BatchProcess();
		  batchProcess.setDescription(batchProp.getProperty(CenLabShared.BATCH_PROP_DESCRIPTION));
		  // The URL fragment, not the directory name, becomes the class name offered for
		  // execution.
		  batchProcess.setClassName(url.getRef()); 
		  rs.addBatchProcess(batchProcess);
		 }
		
		 log.trace("END batchProcessList");
		 return rs;
  	}

}
