package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseSchedule;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;
import isf.util.timer.IWork;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase para gestionar la ejecucion de una interfase en su propio hilo.
 * <p>La clase implementa la interfaz <b>IWork</b> para poder ser ejecutada desde el temporizador.
 * <p>El metodo <b>run</b> calcula las fechas de la peticion, lanza la interfase y actualiza el estado de su
 * configuracion.
 */
public class CenBdiInterfaceThread implements IWork {
	private CenRqHeaderData header = null;
	private CenbdtInterfaseSchedule schedule = null;
	private int execType = 0;

	private Date dtRequestDateIni = null;
	private Date dtRequestDateEnd = null;
	private Date dtCurrentExecDate = null;
	private boolean bInterrupted = false;
	private Exception eException = null;

	/**
	 * Constructor con todos los parametros necesarios para realizar una ejecucion.
	 * @param schedule Configuracion de la interfase.
	 * @param execType Tipo de ejecucion (con 0 las fechas se calculan a partir de las expresiones de la configuracion).
	 * @param dtRequestDateIni Fecha inicial para la ejecucion (se usa cuando execType no es 0).
	 * @param dtRequestDateEnd Fecha final para la ejecucion (se usa cuando execType no es 0).
	 */
	public CenBdiInterfaceThread(CenbdtInterfaseSchedule schedule, int execType, Date dtRequestDateIni, Date dtRequestDateEnd) {
		this.schedule = schedule;
		this.execType = execType;
		this.dtRequestDateIni = dtRequestDateIni;
		this.dtRequestDateEnd = dtRequestDateEnd;
	}

	/**
	 * Contiene la logica de ejecucion de la interfase despues de recuperar algunos parametros de la misma.
	 */
	public void run() {
		List lstResultInterface = null;
		Long lIdZonaHoraria = null;
		Date dtRequestDateIni = null, dtRequestDateEnd = null;
		String sAditionalParams = null;

		try {
			// Obtener cabecera para las operaciones contra la BDD
			header = CenRqHeaderHelper.getHeaderBDI(toString());

			// Cambiar el estado del registro
			dtCurrentExecDate = CenBdiInterfaceScheduler.updateStatusStart(header, execType, schedule);

			// Recuperar la zona horaria de la interfase
			lIdZonaHoraria = CenBdiInterfaceLaunchHelper.getInterfaceIdTimezone(header, schedule.getCodInterfase());

			// Calcular las fechas de ejecucion a partir de las expresiones de la configuracion
			if (execType == 0) {
				dtRequestDateIni = CenBdiInterfaceScheduler.generateRequestDate(header, schedule.getReqDateIniExpr(), dtCurrentExecDate,
						lIdZonaHoraria);
				dtRequestDateEnd = CenBdiInterfaceScheduler.generateRequestDate(header, schedule.getReqDateEndExpr(), dtCurrentExecDate,
						lIdZonaHoraria);
			} else {
				dtRequestDateIni = this.dtRequestDateIni;
				dtRequestDateEnd = this.dtRequestDateEnd;
			}

			// Cambiar el estado del registro
			CenBdiInterfaceScheduler.updateStatusReqDates(header, execType, schedule, dtRequestDateIni, dtRequestDateEnd);

			// Ejecutar la interfaz
			CenBdiInterfaceData interfaceData = new CenBdiInterfaceData();
			interfaceData.setInterfaceCod(schedule.getCodInterfase());
			ArrayList nameArguments = new ArrayList();
			ArrayList valueArguments = new ArrayList();

			// Recuperar otros parametros adicionales
			sAditionalParams = schedule.getAdditionalParams();

			// Construir los parametros para pasar a la interfase
			valueArguments.add(schedule.getCodInterfase());
			valueArguments.add(dtRequestDateIni);
			valueArguments.add(dtRequestDateEnd);
			valueArguments.add(sAditionalParams);

			// Llamar al manejador de la interfase
			lstResultInterface = CenBdiInterfaceLaunchHelper.launchInterface(header, valueArguments, nameArguments, interfaceData);
			CenBdiInterfaceLaunchHelper.throwInterfaceException(lstResultInterface);

			// Cambiar el estado del registro
			CenBdiInterfaceScheduler.updateStatusEnd(header, execType, schedule, "OK");
		} catch (Exception e) {
			eException = e;
			Log.getInstance().error("Interfase error: " + schedule.getCodInterfase());
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			try {
				// Cambiar el estado del registro
				CenBdiInterfaceScheduler.updateStatusEnd(header, execType, schedule, "NOK");
			} catch (Exception e2) {
				Log.getInstance().error("Error while updating schedule status to NOK: " + Exception_helper.getStackTrace(e2));
			}
		} finally {
			// Librerar los recursos
			if (header != null && header.getConn() != null) {
				try {
					header.getConn().commit();
					CenRqHeaderHelper.freeConnBDI(header.getConn(), toString());
				} catch (Exception ex) {
					Log.getInstance().warning(ex.toString());
				}
			}
		}
	}

	/**
	 * Metodo que devuelve si este thread es considerado de tipo daemon para el timer.
	 */
	public boolean isDaemon() {
		return false;
	}

	/**
	 * Metodo para liberar los recursos del thread.
	 */
	public void release() {
	}

	/**
	 * Metodo para asignar el atributo <b>bInterrupted</b>.
	 * @param bInterrupted boolean - El valor del atributo <b>bInterrupted</b> a establecer
	 */
	public void setInterrupted(boolean bInterrupted) {
		if (!bInterrupted)
			this.bInterrupted = bInterrupted;
	}

	/**
	 * Metodo para devolver el atributo <b>bInterrupted</b>.
	 * @return El valor del atributo <b>bInterrupted</b>
	 */
	public boolean isInterrupted() {
		return bInterrupted;
	}

	/**
	 * Getter/Setter methods, getters.
	 **/
	public CenbdtInterfaseSchedule getSchedule() {
		return schedule;
	}
	public void setSchedule(CenbdtInterfaseSchedule schedule) {
		this.schedule = schedule;
	}
	public String getCodInterfase() {
		return schedule == null ? null : schedule.getCodInterfase();
	}
	public Exception getException() {
		return eException;
	}

	/**
	 * Metodo toString()
	 */
	public String toString() {
		return "Interfase thread " + getSchedule().getCodInterfase();
	}
}
