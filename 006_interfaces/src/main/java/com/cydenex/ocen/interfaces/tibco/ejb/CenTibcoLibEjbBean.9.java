package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6NEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapProMeasurementByUpData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

/**
 * Each method passes one data object to a named interface through CenBdiInterfaceLaunchHelper and
 * returns an int. That int is the interface's own Integer result, or -100 when the returned value
 * name is not the expected "_V" one, or -500 when any exception reaches the outer catch.
 */
public class CenTibcoLibEjbBean implements SessionBean {

	private static int receivedNoticePwayAnagraficaModS6 (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayAnagraficaModS6NEData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		final String LOCALNAME = "receivedNoticePwayAnagraficaModS6";
		final String SALIDA = "DataF62_NE";
		final String SALIDA_V = "DataF62_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT162";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			// The result list is read by position. Element 0 holds the returned values, element 1
			// their names, and element 5 the String id given to modifyStatisticData. A null result
			// ends in the outer catch with -500.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();

				szErrorPrincipal = pData.getCodSuccess();
				
				// The length test guards substring(0, 2). "KO01" updates statistics, while "K",
				// "OK" or an empty code do not. A null code from pData throws and ends as -500.
				if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
				}
			}
			else{
				// With an unexpected name the values are not read and no statistics row is
				// changed.
				iError = -100;
			}

			// A failed commit is only logged, and iError keeps the value from the interface.
			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Same flow as receivedNoticePwayAnagraficaModS6, with interface TIBSINT160 and the
	 * ANAGMEASURE_NE names.
	 */
	private static int receivedNoticePwayAnagraficaMeasure (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayAnagraficaMeasureNEData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		final String LOCALNAME = "receivedNoticePwayAnagraficaMeasure";
		final String SALIDA = "ANAGMEASURE_NE";
		final String SALIDA_V = "ANAGMEASURE_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT160";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();

				szErrorPrincipal = pData.getCodSuccess();
				
				if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
				}
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Two steps: TIBSINT166 processes the measurement, then TIBPINT066 sends a
	 * CenTibPwayMeasurementNEData reply. The reply is sent even when the first step fails,
	 * carrying the code "KO", so only the second step's outcome sets iError.
	 */
	private static int receivedPwayMeasurement (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayMeasurementData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibPwayMeasurementNEData stDataResult =null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedPwayMeasurement";
		final String SALIDA = "INVIO_MEASUREMENT";
		final String SALIDA_V = "INVIO_MEASUREMENT_V";
		final String SALIDATIBCO = "MEASURMENT_NE";
		final String SALIDATIBCO_V = "MEASURMENT_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT166";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			bPrincipalResult = true;
			// Only BusinessRuleException is turned into a failed first step here. Any other
			// exception skips the reply and returns -500.
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
								"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() +
					"]: " + LOCALNAME + ": Capturando la excepcion de la llamada a la interfaz principal " +
					e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				// szIdLog is set only once the first call returned a list. Its empty start value
				// therefore marks that no statistics row is known to update.
				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){

					stDataResult = (CenTibPwayMeasurementNEData) (((ArrayList) lstResult.get(0)).get(0));

					szErrorPrincipal = stDataResult.getCodSuccess();
					/** Se actualiza la tabla de estadisticas */
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

						/** Se actualiza la tabla de estadisticas */
						CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, szErrorPrincipal);						
					}
				}
				else{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <" + SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			// The fallback reply carries just "KO" and the IdMsg. The detailed message goes to the
			// statistics row, prefixed with "KO ", when an id is known.
			if (!bPrincipalResult){
				stDataResult = new CenTibPwayMeasurementNEData();
				
				stDataResult.setCodSuccess("KO");
				
				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}
			
			/** copiar el campo IDMSG del dato de entrada al de salida */
			stDataResult.setIdMsg(pData.getIdMsg());

			// Both lists are reused, so clearing them keeps the first call's input out of the
			// reply call.
			lstArguments.clear();
			lstArgumentsName.clear();
			
			szInterfaceCode = "TIBPINT066";
			lstArguments.add(stDataResult);
			lstArgumentsName.add(SALIDATIBCO);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			// Unlike the first step, a wrong name here gives -100 without a statistics update.
			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDATIBCO_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Same two-step flow as receivedPwayMeasurement, with TIBSINT173 and reply TIBPINT073. Here
	 * the success code sits in the first entry of the result's measurement list.
	 */
	private static int receivedPIMeasurementAuto (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPIMeasurementAutoData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibPIMeasurementAutoNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedPIMeasurementAuto";
		final String SALIDA = "PI_MEASUREAUTO";
		final String SALIDA_V = "PI_MEASUREAUTO_V";
		final String SALIDATIBCO = "PI_MEASUREAUTO_NE";
		final String SALIDATIBCO_V = "PI_MEASUREAUTO_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT173";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			bPrincipalResult = true;
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
								"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de "
								+ "vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() +
					"]: " + LOCALNAME + ": Capturando la excepcion de "
					+ "la llamada a la interfaz principal " + e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
		
					stDataResult = (CenTibPIMeasurementAutoNEData) (((ArrayList) lstResult.get(0)).get(0));

					// Only the first list entry is checked. An empty list or a value that is not
					// an ArrayList throws and returns -500 without a reply.
					CenTibPIListMeasurementAutoNEData PIListtemp = (CenTibPIListMeasurementAutoNEData)
						((ArrayList)stDataResult.getListMeasurementNE()).get(0);
					szErrorPrincipal = PIListtemp.getCodSuccess().toString();
					/** Se actualiza la tabla de estadisticas */
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

						/** Se actualiza la tabla de estadisticas */
						CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, szErrorPrincipal);						
					}
				}
				else{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <" + SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			if (!bPrincipalResult){
				// The fallback builds a one-entry list with "0" fields and the current date. The
				// reply then has the same one-entry list shape the success path reads from.
				stDataResult = new CenTibPIMeasurementAutoNEData();
				ArrayList alDataListMeasureAuto = new ArrayList();
				CenTibPIListMeasurementAutoNEData stDataListMeasureAuto = new CenTibPIListMeasurementAutoNEData();
				// This "0" is replaced by the input IdMsg before the reply is sent.
				stDataResult.setIdMsg("0");
				stDataListMeasureAuto.setCodSuccess("0");
				stDataListMeasureAuto.setDesSuccess("0");
				stDataListMeasureAuto.setValueType("0");
				stDataListMeasureAuto.setTagPI("0");
				stDataListMeasureAuto.setDateMeasurement(new Date(System.currentTimeMillis()));
				alDataListMeasureAuto.add(stDataListMeasureAuto);
				stDataResult.setListMeasurementNE(alDataListMeasureAuto);

				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}
			
			// Copies the input IdMsg onto the reply on both the success and the fallback path.
			stDataResult.setIdMsg(pData.getIdMsg());

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");
			lstArguments.clear();
			lstArgumentsName.clear();
			
			szInterfaceCode = "TIBPINT073";
			lstArguments.add(stDataResult);
			lstArgumentsName.add(SALIDATIBCO);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDATIBCO_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Single step: calls TIBSINT180 and records failures in statistics only. No reply is sent and
	 * no commit is made here. The result is 0 unless an exception is caught, in which case it is
	 * -500.
	 */
	private static int receivedSirapProMeasurement (CenRqHeaderData stHeader, ResourceBundle errorBundle,
		CenTibSirapProMeasurementByUpData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedSirapProMeasurement";
		final String SALIDA = "SIRAP_MEA";
		final String SALIDA_V = "SIRAP_MEA_V";

		try {
			log = Log.getInstance();
			log.trace (
				"[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " "
			);

			lstArguments = new ArrayList (1);
			lstArgumentsName = new ArrayList (1);
			
			szInterfaceCode = "TIBSINT180";
			lstArguments.add (pData);
			lstArgumentsName.add (SALIDA);

			log.trace (
				"[" + new Timestamp (System.currentTimeMillis()).toString() + "]: " + LOCALNAME
				+ ": Datos de entrada introducidos en Work class"
			);

			bPrincipalResult = true;
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de "
					+ "vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) != 0){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <"
						+ SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			if (!bPrincipalResult){
				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}
		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

}
