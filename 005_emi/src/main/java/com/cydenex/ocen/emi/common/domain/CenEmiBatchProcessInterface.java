package com.cydenex.ocen.emi.common.domain;

import isf.util.log.Log;

import java.sql.Timestamp;

/**
 * Clase CenEmiBatchProcessInterface. Esta clase servirá para lanzar todos 
 * los procesos batch del módulo EMI.
 * 
 */
public class CenEmiBatchProcessInterface extends Thread {

	/**
	 * Nombre del fichero properties que contiene la configuración de los procesos
	 * Batch 
	 */
	private String sPathProperties = null;
	
	/**
	 * Nombre de la Clase que implementa los procesos Batch
	 */
	private String sNameClass = null;
	
	/**
	 * Parámetros para los procesos Batch
	 */
	private String sParametros = null;
	
	/**
	 * Objeto logger
	 */
	private static final Log log = Log.getInstance();
	
	/**
	 * Delimitador de los parámetros para los procesos batch en caso de que 
	 * tengan más de uno
	 */
	private static final String DELIMITADOR = " ";

	/**
	 * Nombre del fichero properties que contiene la lista de procesos batch que
	 * podrán lanzarse 
	 */
	private static final String PATH_BATCH_PROCESS_LIST = "ocen.emi.batchProcessList"; //$NON-NLS-1$

	/**
	 * Nombre de la Clase que implementa Adquisición de lecturas
	 */
	private static final String CLASE_MEASURE_READING_ACQUISITION =
		"CenEmibatchMeaAcquisitionThread"; //$NON-NLS-1$
    
    
	/**
	 * Nombre de la Clase que implementa Recalculo de las medidas pendientes
	 * de cálculo
	 */
	private static final String CLASE_MEASURE_PENDING_CALC =
		"CenEmibatchPendingCalcMEasuresThread"; //$NON-NLS-1$
    
    
	/**
	 * Nombre de la Clase que implementa Recalculo de las medidas incorrectas
	 */
	private static final String CLASE_MEASURE_RECALC =
		"CenEmibatchRecalcMeasuresThread"; //$NON-NLS-1$
	
	/**
	 * Nombre de la Clase que implementa Recalculo de las medidas incorrectas
	 */
	private static final String CLASE_MEASURE_RECALC_EMISIONES =
		"CenEmibatchRecalcEmisionesMeasuresThread"; //$NON-NLS-1$
	
    
	/**
	 * Establece el nombre del fichero properties que contiene la configuración
	 * de un proceso batch. El nombre del fichero se formará a partir del 
	 * path general que contiene a todos los procesos batch y el nombre de la
	 * clase que implementa el proceso batch
	 * @param sp nombre del fichero que contiene la configuración del proceso
	 * @see getPathProperties()
	 */
	public void setPathProperties(String sp){
		sPathProperties = sp;
	}
	
	/**
	 * Este método establece el nombre de la clase que implementa un proceso 
	 * batch
	 * @param sN nombre de la clase
	 */
	public void setNameClass(String sN){
		sNameClass = sN;
	}
	
	/**
	 * Establece los parámetros que necesitará un proceso batch. En caso de que
	 * sea necesario incluir más de un parámetro se deberá separar los mismos 
	 * con una blanco.
	 * @param sPArametros cadena que contiene los parámetros necesarios para ejecutar 
	 * un proceso batch
	 */
	public void setParametros(String sPArametros) {
		sParametros = sPArametros;
	}
	
	/**
	 * Obtiene el nombre del fichero properties que contiene la configuración 
	 * del proceso a lanzar. Si no se especifica el nombre del fichero properties
	 * ésta método construirá el nombre del fichero a partir del nombre de
	 * la clase que implementa al proceso batch.
	 * @return cadena correspondiente al nombre del fichero properties que 
	 * contiene la configuración del proceso
	 */
	public String getPathProperties(){
		// Built once and then cached in the field; a value set through setPathProperties is
		// returned as given. The substring keeps the leading dot, so for this class the result is
		// PATH_BATCH_PROCESS_LIST followed by ".CenEmiBatchProcessInterface".
		if(sPathProperties==null){
			String sClass = this.getClass().getName();
			sPathProperties = PATH_BATCH_PROCESS_LIST + 
			sClass.substring(sClass.lastIndexOf('.'));
		}
		return sPathProperties;
	}
	
	/**
	 * Este método debe lanzar el proceso batch, incluyendo en el mismo los 
	 * parámetros necesarios.
	 */
	@Override
	public void start(){
		// This overrides Thread.start without calling super.start(), so this object never runs as
		// a thread of its own. The chosen worker is created and started on the caller's thread,
		// and this method returns without waiting for it.
		String[] sParam=null;
		// A null or empty parameter string leaves sParam null, so the worker receives null rather
		// than an empty array. split treats each single blank as a separator: "a  b" yields "a",
		// "", "b", and trailing empty entries are dropped.
		if((sParametros!=null)&&(!sParametros.equals("")))
			sParam = sParametros.split(DELIMITADOR);
		// sNameClass must be set before start, since a null name throws NullPointerException here.
		// The match is exact and case-sensitive. A name that matches none of the four constants
		// launches nothing and logs nothing.
		if(sNameClass.equals(CLASE_MEASURE_READING_ACQUISITION)){
			CenEmibatchMeaAcquisitionThread bdmAdcq = 
			new CenEmibatchMeaAcquisitionThread(sParam);
			bdmAdcq.start();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: EMI Thread "+
					"CenEmibatchMeaAcquisitionThread lanzado"+ //$NON-NLS-1$
			"");
		}
		else if(sNameClass.equals(CLASE_MEASURE_PENDING_CALC)){
			CenEmibatchPendingCalcMEasuresThread bdmPending = 
			new CenEmibatchPendingCalcMEasuresThread(sParam);
			bdmPending.start();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: EMI Thread "+
                    "CenEmibatchPendingCalcMEasuresThread lanzado"+ //$NON-NLS-1$
			"");
		}
		else if(sNameClass.equals(CLASE_MEASURE_RECALC)){
		    CenEmibatchRecalcMeasuresThread bdmRecalc =
		        new CenEmibatchRecalcMeasuresThread(sParam);
		    bdmRecalc.start();
		    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
		            + "]: EMI Thread "+
                    "CenEmibatchRecalcMeasuresThread lanzado"+ //$NON-NLS-1$
		    "");
        }
		else if(sNameClass.equals(CLASE_MEASURE_RECALC_EMISIONES)){
		    CenEmibatchRecalcEmisionesMeasuresThread bdmRecalcEmi =
		        new CenEmibatchRecalcEmisionesMeasuresThread(sParam);
		    bdmRecalcEmi.start();
		    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
		            + "]: EMI Thread "+
                    "CenEmibatchRecalcEmisionesMeasuresThread lanzado"+ //$NON-NLS-1$
		    "");
		}
	}

}
