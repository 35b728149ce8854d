package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.servlets.CenLabBatchProcessRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabBatchProcessRequest;
import com.cydenex.ocen.lab.common.domain.CenLabBatchProcessInterface;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Servicio de análisis para ejecución PROCESOS batch.
 */
public class CenLabBatchProcessService extends CenLabStandardService {

	@Override
	protected Result getResult(ExecuteObject aExecuteObject)
			throws CenBusinessRuleException {
		// Returns the Result stored by executeBusiness.
		return (Result) aExecuteObject.getBusinessObject();
	}

	/**
	 * Lanza en un hilo propio cada uno de los procesos batch pedidos. La
	 * configuración de cada proceso se lee de las propiedades con el nombre
	 * del nodo indicado en la petición.
	 */
	@Override
	protected void executeBusiness(ExecuteObject aExecuteObject)
			throws CenBusinessRuleException {
		// PARÁMETROS NECESARIOS
		final CenRqHeaderData rqH = new CenRqHeaderData();
		Result rs = null;
		Log log = Log.getInstance();
		try {
			rs = new ResultDOMImpl();
			log.trace("BEGIN CenLabBatchProcessService");
			// The header is filled first so that the error bundle is available to the SQLException
			// handler.
			CenLabResultHelper.createObjectRequest(rqH, aExecuteObject);
			// FORMAR EL REQUEST Y EL RESULT
			final ICenLabBatchProcessRequest rq = (CenLabBatchProcessRequestDOMImpl) aExecuteObject
					.getRequest();
			// VALIDAR LOS CAMPOS OBLIGATORIOS
			rq.validateMandatoryFields();
			ICenLabBatchProcessRequest.ProcessList processList = rq
					.getProcessList();
			int numProcess = processList.getProcessCount();
			/**
			 * Lanza todos los procesos batch pedidos, los lanza uno por uno
			 */
			for (int i = 0; i < numProcess; i++) {
				// The node name is also the properties name that holds the class to instantiate
				// and its command line.
				String sNodeName = processList.getProcess(i).getClassName();
				class batchThread extends Thread {
					public void run() {
						try {
							boolean boo_call_main = false;
							PropertiesManager propManager = (PropertiesManager) PropertiesManager
									.getInstance();
							Properties batchProp = propManager
									.getProperties(sNodeName);
							String sClassName = batchProp
									.getProperty(CenLabShared.BATCH_PROP_CLASS_NAME);
							CenLabBatchProcessInterface batch = (CenLabBatchProcessInterface) Class
									.forName(sClassName).newInstance();

							String strCommand = batchProp
									.getProperty(CenLabShared.BATCH_PROP_COMMAND_LINE,
											"");
							/*
							 * Propiedades del proceso batch: la clase a
							 * instanciar y la línea de comandos con la que
							 * se ejecuta.
							 */

							batch.setPathProperties(sNodeName);
							// The property defaults to "", so a missing or blank command line
							// calls start() without arguments instead.
							if (strCommand != null
									&& !"".equals(strCommand.trim())) {
								boo_call_main = true;
								StringTokenizer lstToken = new StringTokenizer(
										strCommand);
								int SIZE = lstToken.countTokens();
								// The array has one slot per token: "-f in.txt" gives
								// ["-f", "in.txt"].
								String[] result = new String[SIZE];
								for (int i = 0; i < SIZE; i++) {
									strCommand = (String) lstToken.nextToken();
									result[i] = strCommand;
								}
								// Solo si tiene línea de comandos se le pasan
								// los argumentos
								batch.start(result);
							}
							if (!boo_call_main) {
								batch.start();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.getInstance().trace(e.toString());
						}
					}
				}
				// Each requested process runs in its own thread, and this method returns without
				// waiting. A failure inside a thread is only printed and logged, never reported in
				// the result.
				new batchThread().start();
			}
			// This is reached only after every thread has started. The request exceptions caught
			// below leave the business object unset.
			aExecuteObject.setBusinessObject(rs);
			log.trace("END CenLabBatchProcessService");
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqH
					.getErrBundle(), "INSERT", "CENLAB_ANALYSIS"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
		} catch (InvalidRequest e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		}
	}
}
