package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;

/**
 * Starts the cache load in the background. The calling service returns without waiting.
 */
public class CenManLoadCacheOracleHelper {

	// -------- ToString Method -------- /

	/**
	 * Returns a String that represents the value of this object. It uses
	 * ObjectAnalyzer to retrieve the information to be displayed.
	 * 
	 * Returns : a string representation of this object.
	 */
	public String toString() {
		return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false,
				true);
	}

	/**
	 * Esta función es llamada cuando se genera una petición de servicio y es la
	 * que se encarga de llamar a las distintas funciones que necesitamos para
	 * ejecutar la lógica de negocio, cuya misión es cargar los métodos del
	 * query system y poder usarlos después mediante un hilo.
	 * 
	 * @param object
	 *          - ExecuteObject, It is a container of the reference objects
	 *          associated to the business execution of services.
	 * 
	 */

	static void principalWorkFlow(ExecuteObject object) {

		CenManLoadQSMethodCacheHelper loadCache = null;

		loadCache = new CenManLoadQSMethodCacheHelper(object);

		// The load runs on a new thread. Its failures never reach the caller, and
		// principalWorkFlow returns once the thread has started.
		Thread thread = new Thread(loadCache);
		thread.start();

	}

}
