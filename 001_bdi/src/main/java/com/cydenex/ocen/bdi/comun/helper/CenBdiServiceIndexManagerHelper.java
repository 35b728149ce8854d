package com.cydenex.ocen.bdi.comun.helper;

import isf.servlets.ServiceIndexManager;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Módulo que incluye todos aquellos métodos que se encargan de obtener la 
 * información a partir del fichero de indice.
 */
public class CenBdiServiceIndexManagerHelper {
	/** Administración de las constantes ya vistas. Una constante por URL.  */
	private static Hashtable listOfCteURL = new Hashtable ();

	// Constantes para distinguir Stax y No-stax.
	/** Token para hallar StAX en los nombres de clase. */
	public static final String sTokenStaxURL = ".servlets.stax.";
	/** Token para hallar la clase Request de StAX. */
	public static final String sTokenStaxClassNameRequest = "RequestStaxImpl";
	/** Token para hallar la clase Result de StAX. */
	public static final String sTokenStaxClassNameResult = "ResultStreamImpl";
	/** Token para hallar la clase Request No-stax. */
	public static final String sTokenDOMClassNameRequest = "RequestDOMImp";
	/** Token para hallar la clase Result No-stax. */
	public static final String sTokenDOMClassNameResult = "ResultDOMImpl";

	/**
	 * El método main es para ver el contenido del fichero de indices. Pruebas.
	 * 
	 * @param args  Parámetros que reciba el main.
	 */
	public static void main(String[] args) throws Throwable{

		// Comprobación de los parámetros
		if (args.length < 1) {
			Log.getInstance().error("Usage: <filename.services>");
		} else {
			int n = 0;
		    // Only the first argument is used, as a file path converted to a URL.
		    browseServicesInIndexFile (new File (args[n++]).toURL ());
		}
	}

	/**
	 * Búsqueda de información de la clase en el fichero de índices.
	 * Obtener la información del servicio. 
	 * Se optimiza accediendo a una lista con todos los accedidos. 
	 * 
	 * @param urlIndexFile	URL del fichero de índices.
	 * @param serviceName	Nombre del servicio.
	 * 
	 * @return Información del servicio. 
	 */
	private static ServiceIndexManager.ServiceInfo getServiceActivarInterfaceStax (URL urlIndexFile, String serviceName)
	{
    	// Variables a trabajar.
		Hashtable			listOfCte 	 = null;
		ServiceIndexManager.ServiceInfo	serviceInfo = null;

		// Two-level static cache: index file URL, then service name, then ServiceInfo. Entries are
		// never removed, so a service that is already cached does not reflect later changes to its
		// index file.
		if (listOfCteURL.containsKey (urlIndexFile))
		{
			listOfCte = (Hashtable)listOfCteURL.get (urlIndexFile);
			if (listOfCte.containsKey (serviceName))
			{
				serviceInfo = (ServiceIndexManager.ServiceInfo)listOfCte.get 
													(serviceName);
			}
		}

		// Recuperar cte solicitada.
		if (serviceInfo == null)
			// No esta en la caché. Recuperar del fichero.
			serviceInfo = getServiceInIndexFile (urlIndexFile, serviceName);
		
		// Only found services are cached, so an unknown name rereads the index file on every call.
		// When the URL was already present, listOfCte is the stored table, and the put updates the
		// cache directly. The outer put runs only for the first service of a URL.
		if (serviceInfo != null)
		{
			// Caso en el que no estaba en la caché. 
			// Se añade a la cache y continuación,
			// pues ya estaría en la cache. 
			if (listOfCte == null) 
				listOfCte = new Hashtable ();
			// Añadir a la hash de ctes.
			if (!listOfCte.containsKey(serviceName)) 
				listOfCte.put (serviceName, serviceInfo);
			// Añadir a la hash de hashes. 
			if (!listOfCteURL.containsKey(urlIndexFile)) 
				listOfCteURL.put (urlIndexFile, listOfCte);
		}

		return serviceInfo;
	}

	/**
	 * El recurso para obtener todos los servicios definidos
	 * en el fichero de índices.
	 * 
	 * @param urlIndexFile	URL del fichero de índices.
	 */
	private static void browseServicesInIndexFile	(URL urlIndexFile)
	throws ServiceIndexManager.ResourceFormatException,
	       ResourceFileNotFound
	{
		ServiceIndexManager serviceIndexManager = null;
	    ServiceIndexManager.ServletInfo         servletInfo         = null;
	    Iterator                    serviceKeyInterator = null;
	    ServiceIndexManager.ServiceInfo servInfo = null;
	    String serviceInfoKey = null;
	    
		// Accedo al servicio.
		serviceIndexManager = ServiceIndexManager.getInstance();

	    // Obtener la información del servicio del fichero de indice.
	    servletInfo = serviceIndexManager.getServlet (urlIndexFile);

	    // Writes every service in the index file to the trace log.
	    for (serviceKeyInterator = servletInfo.keySet().iterator();
	    	serviceKeyInterator.hasNext();)
	    {
	        serviceInfoKey = (String)serviceKeyInterator.next();
	        servInfo = (ServiceIndexManager.ServiceInfo)servletInfo.get (serviceInfoKey);
			Log.getInstance().trace("Servicio " + servInfo.method + ": ");
			Log.getInstance().trace("\tClase servicio:" + servInfo.serviceClass);
			Log.getInstance().trace("\tClase request:" + servInfo.requestClass);
			Log.getInstance().trace("\tClase result:" + servInfo.resultClass);
	    }

	}
	
	/**
	 * Búsqueda de información de la clase en el fichero de índices.
	 * Obtener la información del servicio. 
	 * 
	 * @param urlIndexFile	URL del fichero de indices.
	 * @param serviceName	Nombre del servicio.
	 * 
	 * @return Información del servicio. 
	 */
	public static ServiceIndexManager.ServiceInfo getServiceInIndexFile		(URL urlIndexFile, String serviceName)
	throws ServiceIndexManager.ResourceFormatException,
	       ResourceFileNotFound
	{
		Log logInstance = null;
		ServiceIndexManager serviceIndexManager = null;
	    ServiceIndexManager.ServletInfo         servletInfo         = null;
	    ServiceIndexManager.ServiceInfo         serviceInfo         = null;
	    Iterator                    serviceKeyInterator = null;
	    
	    logInstance = Log.getInstance();

	    serviceIndexManager = ServiceIndexManager.getInstance();

	    // Obtener la información del servicio del fichero de indice.
	    servletInfo = serviceIndexManager.getServlet (urlIndexFile);

	    // Linear scan that stops at the first key equal to serviceName. The comparison is
	    // case-sensitive.
	    for (serviceKeyInterator = servletInfo.keySet().iterator();
	    	serviceKeyInterator.hasNext() && (serviceInfo == null);)
	    {
	        String serviceInfoKey = (String)serviceKeyInterator.next();
	        if (serviceName.equals (serviceInfoKey))
	        {
	            serviceInfo = (ServiceIndexManager.ServiceInfo)servletInfo.get(serviceInfoKey);
				logInstance.trace("Servicio " + serviceInfo.method + ": ");
				logInstance.trace("\tClase servicio:" + serviceInfo.serviceClass);
				logInstance.trace("\tClase request:" + serviceInfo.requestClass);
				logInstance.trace("\tClase result:" + serviceInfo.resultClass);
	        }
	    }
	    
	    // A missing service is only logged at trace level. Null is returned and no exception is
	    // thrown.
	    if (serviceInfo == null)
	        logInstance.trace("Error: Servicio "+serviceName+" inexistente en el fichero "+urlIndexFile.toString());

		return serviceInfo;		
	}

	/**
	 * Obtenida del servicio en el fichero de índices. Obtener la interfaz
	 * para el parámetro Request del servicio, y determinar si es la stax o no. 
	 * @param urlIndexFile	URL del fichero de indice.
	 * @param serviceName     Nombre del servicio.
	 * @return true para StaX, false para No StaX. 
	 */
	public static boolean getActivarInterfaceStaxRequest (URL urlIndexFile, String serviceName)
	{
    	// Variables a trabajar.
		ServiceIndexManager.ServiceInfo	serviceInfo	 = null;
		boolean 				bResult		 = false;

		// Obtener el Servicio. 
		serviceInfo = getServiceActivarInterfaceStax (urlIndexFile, serviceName);
		// A service that is not found gives false. A request class containing ".servlets.stax."
		// gives true, e.g. "a.servlets.stax.X".
		if (serviceInfo != null)
		{
			// Se ha encontrado el servicio, se obtiene la clase. 
			if (serviceInfo.requestClass.indexOf (sTokenStaxURL) != -1)
				bResult = true;
		}

		return bResult;
	}

	/**
	 * Determinar, a partir del nombre de la clase Request,
	 * si es la stax o no. 
	 * @param className	Nombre de la clase.
	 * @return true para StaX, false para No StaX. 
	 */
	public static boolean getActivarInterfaceStaxRequest (String className)
	{
    	// Variables a trabajar.
		boolean 				bResult		 = false;

		// Determinar si sirve la clase recibida. 
		if (className.indexOf (sTokenDOMClassNameRequest) == -1)
			// El nombre de la clase sirve. Se considera STAX. 
			bResult = true;

		// This is the opposite test to the URL overload: any name without "RequestDOMImp" counts
		// as StAX, even one matching neither token, e.g. "p.Foo" gives true.
		return bResult;
	}

	/**
	 * Obtenida del servicio en el fichero de índices. Obtener la interfaz
	 * para el parámetro Result del servicio, y determinar si es la stax o no. 
	 * @param urlIndexFile	URL del fichero de indice.
	 * @param serviceName     Nombre del servicio.
	 * @return true para StaX, false para No StaX. 
	 */
	public static boolean getActivarInterfaceStaxResult (URL urlIndexFile, String serviceName)
	{
    	// Variables a trabajar.
		ServiceIndexManager.ServiceInfo	serviceInfo	 = null;
		boolean 				bResult		 = false;

		// Obtener el Servicio. 
		serviceInfo = getServiceActivarInterfaceStax (urlIndexFile, serviceName);
		// A null result class counts as non-StAX.
		if (serviceInfo != null)
		{
			// Se ha encontrado el servicio, se obtiene la clase. 
			if (   (serviceInfo.resultClass != null)
				&& (serviceInfo.resultClass.indexOf (sTokenStaxURL) != -1) )
				bResult = true;
		}

		return bResult;
	}

	/**
	 * Determinar, a partir del nombre de la clase Result,
	 * si es la stax o no. 
	 * @param className	Nombre de la clase.
	 * @return true para StaX, false para No StaX. 
	 */
	public static boolean getActivarInterfaceStaxResult (String className)
	{
    	// Variables a trabajar.
		boolean 				bResult		 = false;

		// Determinar si sirve la clase recibida. 
		if (className.indexOf (sTokenDOMClassNameResult) == -1)
			// El nombre de la clase sirve. Se considera STAX. 
			bResult = true;

		// Any name without "ResultDOMImpl" counts as StAX, e.g. "p.Foo" gives true.
		return bResult;
	}
}
