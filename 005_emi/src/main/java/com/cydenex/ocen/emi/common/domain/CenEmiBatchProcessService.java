package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.emi.common.servlets.CenEmibatchProcessRequestDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmibatchProcessRequest;

import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.PropertiesLoader;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * Clase CenEmiBatchProcessService. Esta clase se encarga de lanzar todos los 
 * procesos Batch correspondientes al módulo EMI. Los procesos deberán estar 
 * definidos en ficheros de configuración que contendrán las clases que procesan 
 * cada proceso.
 */
public class CenEmiBatchProcessService implements Service {

	/**
	 * Objeto logger.
	 */
	private static final Log log = Log.getInstance();

	/**
	 * Clave de la propiedad "className", que almacena el nombre de la clase
	 * que implementa el proceso batch
	 */

	private static final String BATCH_PROP_CLASS_NAME = "className"; //$NON-NLS-1$

	/**
	 * Clave de la propiedad "commandLine1", que almacena un valor a parrar por
	 * comando a la clase que ejecuta el proceso batch
	 */
	private static final String BATCH_PROP_COMMAND_LINE1 = "commandLine1"; //$NON-NLS-1$

	/**
	 * Clave de la propiedad "commandLine2", que almacena un valor a parrar por
	 * comando a la clase que ejecuta el proceso batch
	 */
	private static final String BATCH_PROP_COMMAND_LINE2 = "commandLine2"; //$NON-NLS-1$

	/**
	 * Clave de la propiedad "commandLine3", que almacena un valor a parrar por
	 * comando a la clase que ejecuta el proceso batch
	 */
	private static final String BATCH_PROP_COMMAND_LINE3 = "commandLine3"; //$NON-NLS-1$

	/**
	 * Valor correspondiente al nodo que almacena la información referente a 
	 * las clases de un proceso
	 */
	private static final String BATCH_PROP_CLASSES_NODE = ".classes"; //$NON-NLS-1$

	/**
	 * Valor correspondiente al nodo que almacena un conjunto de clases que 
	 * procesan lotes
	 */
	private static final String BATCH_PROP_CLASSES_CLASSES_NODE = 
		".classes.classes"; //$NON-NLS-1$


	/**
	 * Clave de la propiedad "numClasses", que almacena el número de procesos 
	 * que se lanzarán
	 */
	private static final String BATCH_PROP_NUM_CLASS_NODE = 
		"numClasses"; //$NON-NLS-1$


	/**
	 * Valor correspondiente al parámetro invocados tipo batj_date 
	 */
	private static final String BATCH_PROP_BATCH_DATE = 
		"batch_date"; //$NON-NLS-1$



	/**
	 * Lanza los procesos batch previamente definidos
	 */
	public Result execute(final Request request) throws Exception {

		Properties properties = null; 
		ResultDOMImpl result = new ResultDOMImpl();


		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "] INIT Emisiones Lanzamiento de procesos Batch");
		// The request must be a CenEmibatchProcessRequestDOMImpl; any other type throws
		// ClassCastException before any process is launched.
		ICenEmibatchProcessRequest rq = (CenEmibatchProcessRequestDOMImpl) request;
		rq.validateMandatoryFields();

		ICenEmibatchProcessRequest.ListProcess processList = rq.getListProcess();
		int numProcess = processList.getProcessCount();

		//Formateamos la fecha tipo batch (YYYY-MM-DD:HH:00:00)
		SimpleDateFormat formatDiaMes = 
			new SimpleDateFormat ("yyyy-MM-dd:HH:00:00"); //$NON-NLS-1$
		// Taken once before the loop, so every process and class in this run gets the same batch
		// date. Minutes and seconds are literal zeros, so a time of 14:37:52 becomes
		// "...:14:00:00". The pattern has no blank, so the date stays one parameter after the
		// split on blanks.
		Timestamp timeFecHor = new Timestamp(System.currentTimeMillis());
		String fechaBatch = formatDiaMes.format(timeFecHor);		


		//Para cada proceso
		for(int i = 0; i < numProcess;i++){
			if (properties != null)
				properties.clear();

			//Obtenemos el fichero properties que contiene la información
			properties = 
				PropertiesLoader.getInstance().getProperties(processList.getProcess(i).getNameClass() + 
						BATCH_PROP_CLASSES_NODE);

			// A missing or non-numeric numClasses makes parseInt throw. The exception leaves
			// execute, and the remaining processes are not launched.
			String sNumClasses = properties.getProperty(BATCH_PROP_NUM_CLASS_NODE);
			int iNumClasses = Integer.parseInt(sNumClasses);

			//Para todas las clases contenidas en el fichero properties
			for(int j = 1; j <= iNumClasses; j++){
				// Class nodes are numbered from 1. With numClasses=3 the nodes run from
				// <name>.classes.classes1 to <name>.classes.classes3.
				final String sNodeName = (processList.getProcess(i).getNameClass() + 
						BATCH_PROP_CLASSES_CLASSES_NODE + j);
				// Both values are final so the local BatchThread class can capture them.
				final String strFecha = fechaBatch;

				class BatchThread extends Thread {
					@Override
					public void run(){
						try{
							//Generamos la clase que proceso el lote
							CenEmiBatchProcessInterface batch = new CenEmiBatchProcessInterface();
							PropertiesManager propManager = PropertiesManager.getInstance();

							//Lanzamos el proceso 
							Properties batchProp = propManager.getProperties(sNodeName);
							String sClassName = batchProp.getProperty(BATCH_PROP_CLASS_NAME);
							String strCommand1 = 
								batchProp.getProperty(BATCH_PROP_COMMAND_LINE1, ""); //$NON-NLS-1$
							String strCommand2 = 
								batchProp.getProperty(BATCH_PROP_COMMAND_LINE2, ""); //$NON-NLS-1$
							String strCommand3 = 
								batchProp.getProperty(BATCH_PROP_COMMAND_LINE3, ""); //$NON-NLS-1$

							// commandLine2 is appended only after a non-blank commandLine1, and
							// commandLine3 only after a non-blank commandLine2. Only commandLine1
							// can become the batch date, when it equals "batch_date" in any case.
							// For example, batch_date, 5 and blank give "<date> 5".
							if(strCommand1 != null && !"".equals(strCommand1.trim())){ //$NON-NLS-1$
								String strCommand = ""; //$NON-NLS-1$
								if(strCommand1.equalsIgnoreCase(BATCH_PROP_BATCH_DATE)){
									strCommand = strFecha;
								} else {
									strCommand = strCommand1;
								}
								if(strCommand2 != null && !"".equals(strCommand2.trim())){ //$NON-NLS-1$
									strCommand += " " + strCommand2; //$NON-NLS-1$
									if(strCommand3 != null && !"".equals(strCommand3.trim())){ //$NON-NLS-1$
										strCommand += " " + strCommand3; //$NON-NLS-1$
									}
								}
								batch.setParametros(strCommand);
							}
							batch.setPathProperties(sNodeName);
							batch.setNameClass(sClassName);
							batch.start();
						}
						catch(Exception e){
							// Errors are only printed and logged. They never reach execute, and
							// the next class is still launched.
							e.printStackTrace();
							Log.getInstance().trace(e.getMessage());
						}
					}
				}

				Thread batchT = new BatchThread();
				batchT.start();
				// join waits only for the launcher. The worker it starts keeps running, so workers
				// can overlap and may outlive this call.
				batchT.join();
			}
		}
		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "] END Emisiones Lanzamiento de procesos Batch (Aun debe terminar el ulitmo hilo lanzado)");

		return (Result) result;
	}
	
	
}
