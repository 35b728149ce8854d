package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtConfigPatamar;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtValorPatamar;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioLaboral;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase en la que se efectua el calculo del patamar</br>
 */
public class CenBdiIgCalcularPatamar {


	/**
	 * Nombre del fichero properties
	 */
	private static final String FILE_PROPERTIES = "ocen.bdi.bdm.RecalcularMedidasBatch";

	/**
	 * Clave para obetener el login del usuario
	 */
	private static final String LOGIN_NAME = "loginName";

	/**
	 * Clave para obtener el languageCode
	 */
	private static final String LANGUAGE_CODE = "languageCode";

	/**
	 * Clave para obtener el codigo de pais
	 */
	private static final String COUNTRY_CODE = "countryCode";

	/**
	 * Clave para obetener la base de datos
	 */
	private static final String DB = "dbProfile";

	/**
	 * Clave para obtener el perfil
	 */
	private static final String PROFILE = "profileQS";
	
	/**
	 * Id Tipo Dia: Laboral
	 */
	private static final int WORKING_DAY = 1;
	
	/**
	 * Id Tipo Dia: Festivo
	 */
	private static final int HOLIDAY_DAY = 2;

	/**
	 * </p> Metodo principal, obtiene el ResourceBundle, realiza llamada al calculo
	 * del patamar </p>
	 * @param args
	 * @throws CenBusinessRuleException
	 */
	public static void main(String[] args) throws CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		Connection conn = null;
		ResourceBundle bundle = null;

		try {
			CenRqHeaderData header = new CenRqHeaderData();

			// Obtenemos la conexion
			conn = obtenerConexion("conn", bundle);

			// The header needs the open connection. The returned bundle is used to translate later
			// errors.
			bundle = fillHeader(conn, header);

			// Arranque del Factory
			CenBdiStartupInterfacesLauncher.startup();

			// Realizar Calculo de Patamar
			calculatePatamar(header, bundle);
			
			logInstance.info("Calculo del Patamar finalizado correctamente");

		} catch (BusinessRuleException e) {
			logInstance.info("Calculo del Patamar no finalizado correctamente");
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		} finally {
			// Runs on success and on failure. The connection goes back to the pool without a
			// commit here.
			liberarConexion("conn", conn);
			logInstance.dump();
		}
	}

	/**
	 * </p> Calcula el patamar </p>
	 * @param rqHeader
	 * @param bundle
	 * @throws BusinessRuleException 
	 */
	public static void calculatePatamar(CenRqHeaderData rqHeader, ResourceBundle bundle) throws BusinessRuleException {
		
		List lstConfigPatamar = null;
		List lstValoresPatamar = null;
		
		/** contador para bucle de insercion */
		int nCont = 0;
		
		/** valor para guardar el numero de bloques de insercion */
		int nValues = 0;
		
		/** valor para guardar la imagen de fin de insercion */
		int nPosEnd = 0;

		// Obtenemos las configuraciones del patamar modificadas desde la ultima ejecucion 
		lstConfigPatamar = getConfigPatamar(rqHeader, bundle);

		// With nothing pending, no delete, insert, update or commit runs. Otherwise the IN lists
		// built from this list always hold at least one id.
		if (!lstConfigPatamar.isEmpty()) {
			
			// Borrar valores patamar de las configuraciones modificadas
			borrarValoresPatamarModificado(rqHeader, lstConfigPatamar, bundle);
			
			// Calcular valores para cada configuracion modificada de patamar 
			lstValoresPatamar = calcularPatamar(rqHeader, lstConfigPatamar, bundle);

			// Calculo del numero de bloques de 500 registros a insertar
			nValues = (lstValoresPatamar.size() / 500) + 1;

			// Bucle de inserciones de valores de patamar por cada 500 registros
			for (; nCont < nValues; nCont++) {

				// Imagen para el sublist
				nPosEnd = (nCont + 1) * 500;

				// Clamps the last block to the list size. Example: 1234 values give nValues = 1234
				// / 500 + 1 = 3 and the blocks 0-500, 500-1000 and 1000-1234.
				if(nPosEnd > lstValoresPatamar.size())
				{
					nPosEnd = lstValoresPatamar.size();
				}
				
				// Skips a block that starts at or past the end. With exactly 1000 values, nValues
				// is 3 and the third block would start at 1000, so only two inserts run.
				if((nCont * 500) < lstValoresPatamar.size())
				{					
					// Guardar valores patamar
					insertarValoresPatamar(rqHeader, lstValoresPatamar.subList((nCont * 500), nPosEnd), bundle);
				}
			}

			// Actualizar estado de la configuracion de patamar a Calculada
			actualizarConfCalculadas(rqHeader, lstConfigPatamar, bundle);
			
			// Commit en caso de exito en las operaciones
			try {
				// The connection has autocommit off, so the delete, every insert block and the
				// flag reset become permanent together here. An exception before this point leaves
				// nothing committed by this method.
				rqHeader.getConn().commit();
				
			} catch (SQLException e) {
				throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
			}
		}
	}


	/**
	 * </p> Obtiene las configuraciones modificadas de patamar, se almacenan en una lista </p>
	 * @param rqHeader
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException
	 */
	private static ArrayList getConfigPatamar(CenRqHeaderData rqHeader, ResourceBundle bundle) throws BusinessRuleException {		
		
		Log logInstance = Log.getInstance();
		ArrayList lstConfigPatamar = null;
		Long loIdPatamar = null;
		// Configurations with FLG_CALCULO = 1 are pending. actualizarConfCalculadas sets the flag
		// to 0 after the run, so they are not picked again.
		String sWhere = "FLG_CALCULO = 1";
		String sOrder = "FECHA_DESDE ASC";
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = (Object[][]) null;
		// The query parameters are the two day-type ids, working day and holiday.
		obQueryValue = new Object[1][2];
		obQueryValue[0][0] = WORKING_DAY;
		obQueryValue[0][1] = HOLIDAY_DAY;

		String strMethodName = "CENBDT_IG_OBTAIN_PATAMAR_UPDATED_MTD";

		try {
			
			// Registros de configuracion de patamar modificados
			lstConfigPatamar = new ArrayList(
					CenbdtConfigPatamar.search(rqHeader.getConn(), sWhere, sOrder));

			List vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName,
					rqHeader.getUser().getName(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(),
					rqHeader.getUser().getId(), rqHeader.getProfile().getId(), bundle, rqHeader.getConn());

			// Si existen registros del QUERY system, obtenemos las configuraciones de patamar de cada uno
			if (vecQS != null) {
				// Only the first result set of the query system is used. Rows with a null first
				// column are skipped, and each id is read and appended after the configurations
				// found by the flag search.
				List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				
				while (iterator.hasNext()) {
					
					// Obtener un valor del QUERY System
					record = (Object[]) ((Object[]) iterator.next());
					
					// Realizar el tratamiento si es distinto de null
					if (record[0] != null) {
						
						// Going through a string accepts any numeric type the query returns.
						loIdPatamar = new Long(record[0] + "");
						
						// Obtener registro de configuracion del patamar
						lstConfigPatamar.add(CenbdtConfigPatamar.read(rqHeader.getConn(), loIdPatamar));						
					}
				}
			}
			
			return lstConfigPatamar;

		} catch (SQLException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}

	
	/**
	 * </p> Calcula los distintos valores que se registrara en el patamar a traves de las distintas configuraciones </p>
	 * @param rqHeader
	 * @return
	 * @throws BusinessRuleException
	 */
	private static ArrayList calcularPatamar(CenRqHeaderData rqHeader, List lstConfPatamar, ResourceBundle bundle) throws BusinessRuleException {
		
		// One value is produced for each hour in [HoraDesde, HoraHasta) on each day from
		// FechaDesde to FechaHasta whose type matches the configuration. Working-day
		// configurations apply only on non-holidays and holiday configurations only on holidays;
		// any other day type yields nothing. Example: three days without holidays and 08:00 to
		// 11:00 on a working-day configuration give 3 x 3 = 9 values.
		CenbdtConfigPatamar refConfPatamar = null;
		CenbdtValorPatamar refValorPatamar = null;
		
		// Fechas desde y hasta
		Date dtFechaDesde = null;
		Date dtFechaHasta = null;
		
		// Horas desde y hasta
		String sHoraDesde = null;
		String sHoraHasta = null;
		
		// Horas
		int iHoraDesde = 0;
		int iHoraHasta = 0;
		
		// Bucle por horas del patamar
		Calendar calFDesde = null;
		Calendar calFHasta = null;
		Calendar calPeriodoPatamar = null;
		
		// Dia Festivo
		boolean bFestivo = false;
		Hashtable htFestivos = null;
		
		ArrayList lstValoresPatamar = new ArrayList();
		
		//Obtencion de datos de la configuracion del patamar
		for(int i = 0; i < lstConfPatamar.size(); i++)
		{
			refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);
			
			// Se salta si esta eliminada
			if(refConfPatamar.getFlgEliminado())
			{
				// A deleted configuration gets no new values, but it stays in the list. Its old
				// values are still removed and its flag reset, so it ends with none.
				continue;
			}
			
			// Extraccion de las horas
			// Obtencion de las horas desde y hasta
			dtFechaDesde = refConfPatamar.getFechaDesde();
			dtFechaHasta = refConfPatamar.getFechaHasta();
			
			// Obtener a partir del String el valor de la hora
			sHoraDesde = refConfPatamar.getHoraDesde();
			sHoraHasta = refConfPatamar.getHoraHasta();
			// Only the first two characters are read as the hour, so both strings must start with
			// two digits, and minutes are ignored.
			iHoraDesde = Integer.parseInt(sHoraDesde.substring(0, 2));
			iHoraHasta = Integer.parseInt(sHoraHasta.substring(0, 2));
			
			// Si la hora hasta es 0H00 el valor sea 24H00
			if(iHoraHasta == 0){
				iHoraHasta = 24;
			}
			
			// Extraer el calendario de las configuraciones de patamar
			calFDesde = Calendar.getInstance();
			calFHasta = Calendar.getInstance();

			calFDesde.setTime(dtFechaDesde);
			calFHasta.setTime(dtFechaHasta);
			
			// Obtener los dias festivos entre las dos fechas
			htFestivos = getFestivos(rqHeader, dtFechaDesde, dtFechaHasta, bundle);
			
			// Efectuar el calculo de patamar por cada hora entre los intervalos
			while(calFDesde.before(calFHasta) || calFDesde.equals(calFHasta))
			{
				// Indicador de Festivo o no Festivo
				bFestivo = esFestivo(htFestivos, calFDesde, bundle);
				
				// Iterar por las horas que abarca el patamar
				if((!bFestivo && refConfPatamar.getIdTipoDia() == WORKING_DAY) || 
						(bFestivo && refConfPatamar.getIdTipoDia() == HOLIDAY_DAY)  )
				{					
					// Realizar los valores para el patamar en base a las configuraciones
					for(int iHora = iHoraDesde; iHora < iHoraHasta; iHora++)
					{
						// Establecer el periodo del patamar y la fecha concreta
						calPeriodoPatamar = getPeriodoPatamar(calFDesde, iHora);
						
						// Definicion de datos para la insercion de valores de patamar
						refValorPatamar = new CenbdtValorPatamar();
						
						refValorPatamar.setFechaExtended(new java.sql.Date(calPeriodoPatamar.getTime().getTime()));
						refValorPatamar.setIdValor(refConfPatamar.getIdValorPatamar());
						refValorPatamar.setIdConfAsoc(refConfPatamar.getIdPatamar());
						
						// Agregar a la lista de valores para el patamar
						lstValoresPatamar.add(refValorPatamar);
					}
				}
				
				// Preparar para el siguiente dia
				calFDesde.add(Calendar.DATE, 1);
				// From the second day on the hour is 0, so the hour of FechaDesde only affects the
				// first day. The day of FechaHasta is included as long as the calendar has not
				// passed it.
				calFDesde.set(Calendar.HOUR_OF_DAY,  0);
			}
		}
		
		return lstValoresPatamar;
	}

	
	/**
	 * </p> Borra los valores de patamar correspondientes a las configuraciones modificadas </p>
	 * @param rqHeader
	 * @param lstConfPatamar
	 * @param bundle
	 * @throws BusinessRuleException 
	 */
	private static void borrarValoresPatamarModificado(CenRqHeaderData rqHeader, List lstConfPatamar,
			ResourceBundle bundle) throws BusinessRuleException {
		
		Log logInstance = Log.getInstance();
		CenbdtConfigPatamar refConfPatamar = null;
		
		// Removes the earlier values of every listed configuration, deleted ones included, before
		// the new values are inserted.
		String sDelValores1 = "DELETE FROM CENBDT_VALOR_PATAMAR WHERE ID_CONF_ASOC IN (";
		String sDelValores2 = ")";
		String sWhere = "";
		long lIdPatamar = 0;
		
		try {
			
			// Obtener ID de patamares para borrar los valores pertinentes
			for(int i = 0; i < lstConfPatamar.size(); i++)
			{
				// Obtener identificador de la configuracion de patamar
				refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);
				lIdPatamar = refConfPatamar.getIdPatamar();
				
				// Construccion de la clausula where
				sWhere += lIdPatamar;
				
				// The comma goes only between ids: ids 5, 7 and 9 give "5, 7, 9".
				if(i < lstConfPatamar.size() - 1)
				{
					sWhere += ", ";
				}
			}
			
			// Borrado de valores de patamar
			String sDelete = sDelValores1 + sWhere + sDelValores2;
			logInstance.trace(sDelete);
			
			// Metodo que efectua el borrado correspondiente de los valores de patamar
			DynamicQueryObject.executeTempSentence(rqHeader.getConn(), sDelete, false);
			
			logInstance.info("Eliminación de valores previamente calculados.");
			
		} catch (CenDynamicQueryNoDataFoundException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		} catch (SQLException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}


	/**
	 * </p> Inserta los valores del patamar calculados </p>
	 * @param rqHeader
	 * @param lstValoresPatamar
	 * @param bundle
	 * @throws BusinessRuleException 
	 */
	private static void insertarValoresPatamar(CenRqHeaderData rqHeader, List lstValoresPatamar, ResourceBundle bundle) throws BusinessRuleException 
	{
		Log logInstance = Log.getInstance();
		CenbdtValorPatamar refValorPatamar = null;
		// An empty block produces no statement.
		if(!lstValoresPatamar.isEmpty())
		{
			// Construccion de la sentencia SQL para insertar los valores de Patamar
			String sInsert = "INSERT INTO CENBDT_VALOR_PATAMAR " + 
					"(ID_PATAMAR, FECHA, ID_VALOR, ID_CONF_ASOC, "
					+ " COD_USUARIO_ACT, FEC_HOR_ACT, OPTIMIST_LOCK) "
					+ "  SELECT CENBDT_SEQ_VALOR_PATAMAR.NEXTVAL, FECHA, ID_VALOR, ID_CONF_ASOC, "
					+ "  COD_USUARIO_ACT, FEC_HOR_ACT, OPTIMIST_LOCK "
					+ "  FROM (SELECT ";
			
			// The rows are built as SELECT ... FROM DUAL joined by UNION ALL inside an inline
			// view, and CENBDT_SEQ_VALOR_PATAMAR.NEXTVAL is taken only in the outer SELECT,
			// because Oracle rejects a sequence in a query that contains UNION. Each call
			// therefore inserts its whole block with one statement.
			StringBuffer sbInsert = new StringBuffer(sInsert);
			StringBuffer sbSubInsert;
			
			String sFecha = "";
			
			// Construcion de la SQL que recoge los valores de patamar a insertar
			for(int i = 0; i < lstValoresPatamar.size(); i++)
			{
				// Obtener nuevo valor
				refValorPatamar = (CenbdtValorPatamar) lstValoresPatamar.get(i);
				
				// Construccion de valores
				sbSubInsert = new StringBuffer();
				
				// The Java pattern and the TO_DATE mask must stay in step. Seconds are dropped.
				SimpleDateFormat sdFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				sFecha = sdFecha.format(refValorPatamar.getFecha());
				
				sbSubInsert.append("TO_DATE('" + sFecha + "', 'DD/MM/YYYY HH24:MI') AS FECHA, " );
				sbSubInsert.append(refValorPatamar.getIdValor() + " AS ID_VALOR, ");
				sbSubInsert.append(refValorPatamar.getIdConfAsoc() + " AS ID_CONF_ASOC, ");
				// Every row carries the batch user's id, SYSDATE and an initial OPTIMIST_LOCK of
				// 1.
				sbSubInsert.append(rqHeader.getUser().getId() + " AS COD_USUARIO_ACT, " );
				sbSubInsert.append("SYSDATE AS FEC_HOR_ACT, 1 AS OPTIMIST_LOCK FROM DUAL ");
				
				// The first SELECT comes from sInsert, so the separator goes only between rows.
				// The closing parenthesis of the inline view is added after the loop.
				if(i < lstValoresPatamar.size() - 1)
				{
					sbSubInsert.append("UNION ALL SELECT ");
				}
				
				sbInsert.append(sbSubInsert);
			}
			
			sbInsert.append(")");
			
			try {
				logInstance.trace(sbInsert.toString());
				DynamicQueryObject.executeSentence(rqHeader.getConn(), sbInsert.toString());
			} catch (InvalidResult e) {
				logInstance.trace(e.toString());
				throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
			} catch (SQLException e) {
				logInstance.trace(e.toString());
				throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
			}
		}
	}


	/**
	 * </p> Actualiza el estado FLG_CALCULO de la entidad CenbdtConfigPatamar a 0 </p>
	 * @param rqHeader
	 * @param lstConfPatamar
	 * @param bundle
	 * @throws BusinessRuleException 
	 */
	private static void actualizarConfCalculadas(CenRqHeaderData rqHeader, List lstConfPatamar, ResourceBundle bundle) throws BusinessRuleException 
	{
		Log logInstance = Log.getInstance();
		CenbdtConfigPatamar refConfPatamar = null;
		
		// Marks every listed configuration as calculated, including deleted ones and those added
		// from the query system.
		String sUpdateConf1 = "UPDATE CENBDT_CONFIG_PATAMAR SET FLG_CALCULO = 0 WHERE ID_PATAMAR IN (";
		String sUpdateConf2 = ")";
		
		String sWhere = "";
		long lIdPatamar = 0;
		
		try {
			
			// Obtener ID de patamares para actualizar la configuracion
			for(int i = 0; i < lstConfPatamar.size(); i++)
			{
				// Obtener identificador de la configuracion de patamar
				refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);
				lIdPatamar = refConfPatamar.getIdPatamar();
				
				// Construccion de la clausula where
				sWhere += lIdPatamar;
				
				if(i < lstConfPatamar.size() - 1)
				{
					sWhere += ", ";
				}
			}
			
			// Actualizacion de las configuraciones del patamar
			String sUpdate = sUpdateConf1 + sWhere + sUpdateConf2;
			logInstance.trace(sUpdate);
			
			// Metodo que efectua la actualizacion de las configuraciones de patamar
			DynamicQueryObject.executeTempSentence(rqHeader.getConn(), sUpdate, false);
			
			logInstance.info("Registros de configuración modificados correctamente.");
			
		} catch (CenDynamicQueryNoDataFoundException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		} catch (SQLException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}

	
	/**
	 * </p> Obtiene los festivos entre la fecha desde y la fecha hasta </p>
	 * @param rqHeader
	 * @param dtFechaInicio
	 * @param dtFechaFin
	 * @param bundle
	 * @return tabla de festivos, o null si no hay ninguno
	 * @throws BusinessRuleException 
	 */
	private static Hashtable getFestivos(CenRqHeaderData rqHeader, Date dtFechaInicio, Date dtFechaFin, ResourceBundle bundle) throws BusinessRuleException
	{		
		Log logInstance = Log.getInstance();
		
		// Festivos entre las fechas
		ArrayList lstFestivos = null;
		Hashtable htHolidays = null;
		
		String sFechaInicio = new SimpleDateFormat("dd/MM/yyyy").format(dtFechaInicio);
		String sFechaFin = new SimpleDateFormat("dd/MM/yyyy").format(dtFechaFin);
		
		String sWhere = "FESTIVO = 1 AND DIA BETWEEN TO_DATE('" + sFechaInicio
				+ "', 'DD/MM/YYYY') AND TO_DATE('" + sFechaFin  + "', 'DD/MM/YYYY') AND ("
				+ "ID_SECUENCIAL_ELEMENTOS = " + CenBdiShared.getCteValue("CENBDT_IG_PATAMAR_NODO_DEFECTO")  
				+ " OR ID_SECUENCIAL_ELEMENTOS IS NULL)"; 

		String sOrder = "DIA ASC";

		// Representacion de los dias festivos
		CenbdtCalendarioLaboral refCalLaboral = null;

		try {
			Log.getInstance().trace("Consulta Calendario Laboral = " + sWhere);
			lstFestivos = new ArrayList(CenbdtCalendarioLaboral.search(rqHeader.getConn(), sWhere, sOrder));
			
			// Rellenar la lista con los dias de festivos entre ambas fechas
			if(!lstFestivos.isEmpty())
			{
				// Stays null when no holiday is found; esFestivo treats null as no holidays.
				htHolidays = new Hashtable();
				
				for(int i = 0; i < lstFestivos.size(); i++)
				{
					refCalLaboral = (CenbdtCalendarioLaboral) lstFestivos.get(i);
					
					// Agregar a la tabla hash si no esta contenido
					if(!htHolidays.containsKey(refCalLaboral.getDia()))
					{
						htHolidays.put(refCalLaboral.getDia(), true);
					}
				}			
			}
			
			return htHolidays;
			
		} catch (SQLException e) {
			logInstance.trace(sWhere);
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}

	
	/**
	 * </p> Comprueba si la fecha indicada es Festivo o no </p>
	 * @param htFestivos
	 * @param calFecha
	 * @param bundle
	 * @return
	 * @throws BusinessRuleException 
	 */
	private static boolean esFestivo(Hashtable htFestivos, Calendar calFecha, ResourceBundle bundle) throws BusinessRuleException 
	{		
		Log logInstance = Log.getInstance();
		boolean bFestivo = false;
		
		try {
			
			// Obtener fecha en el formato 'yyyy-MM-dd'
			String sFecha = new SimpleDateFormat("yyyy-MM-dd").format(calFecha.getTime());
			
			// Fecha en el formato 'yyyy-MM-dd'
			Date dtFecha = new SimpleDateFormat("yyyy-MM-dd").parse(sFecha);
			
			// Comprobar si la tabla hash esta vacia
			if(htFestivos != null && !htFestivos.isEmpty() && htFestivos.containsKey(dtFecha))
			{
				bFestivo = true;
			}
			
			return bFestivo;
			
		} catch (ParseException e) {
			logInstance.trace(e.toString());
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}
	
	
	/**
	 * </p> Extrae el periodo del patamar a traves de la fecha y de la hora </p>
	 * @param calFecha
	 * @param iHora
	 * @return
	 */
	private static Calendar getPeriodoPatamar(Calendar calFecha, int iHora)
	{
		// Works on a copy so that setting the hour does not move the calendar that drives the day
		// loop. Minutes and seconds are kept from calFecha.
		Calendar calPeriodoPatamar = (Calendar) calFecha.clone();
		calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora);
		
		return calPeriodoPatamar;
	}
	
	
	/**
	 * </p> Obtiene la conexion de la BBDD </p>
	 * @param assignedTo
	 * @param bundle
	 * @return conexion de la BBDD
	 * @throws BusinessRuleException 
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle bundle) throws BusinessRuleException
	{
		Pool refPool = null;
		Connection refConnection = null;
		// The pool profile comes from the dbProfile key of this properties file. liberarConexion
		// reads the same key to return the connection.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(DB);
		
		// Autocommit is turned off, so only the commit in calculatePatamar makes the changes
		// permanent.
		try{
			// Obtenemos el pool
			refPool = Pool.getInstance();

			// Obtenemos la conexion
			refConnection = refPool.getConnection(profileDb, assignedTo);
			
			// Indicamos que sea autocommit = false
			refConnection.setAutoCommit(false);

		} catch (SQLException e) { 
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
		
		return refConnection;
	}
	
	
	/**
	 * </p> Libera la conexion de la BBDD </p>
	 * @param assignedTo
	 * @param connection
	 * @return null
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection)
	{ 
		Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(DB);

		Pool refPool = null;

		// Obtenemos el pool
		refPool = Pool.getInstance();

		// Liberamos la conexion
		refPool.freeConnection(profileDb, assignedTo, connection);

		// Always returns null.
		return null;
	}
	
	
	/**
	 * Metodo que rellena el objeto cabecera con la informacion necesaria para 
	 * realizar las posteriores queries
	 * @param conn
	 * @param header
	 * @return bundle 
	 * @throws BusinessRuleException
	 */
	private static ResourceBundle fillHeader(Connection conn, CenRqHeaderData header) throws BusinessRuleException
	{
		String sWhere = null;
		Vector vUser = null;
		ResourceBundle bundle = null;

		try {
			Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES); 
			String loginName = propiedades.getProperty(LOGIN_NAME);
			String sLanguage = propiedades.getProperty(LANGUAGE_CODE);
			String sCountry = propiedades.getProperty(COUNTRY_CODE);
			String szProfile = propiedades.getProperty(PROFILE);

			//Instancia User
			sWhere = "LOGIN_NAME = '" + loginName + "'";
			vUser = GcssUser.search(conn, sWhere, "");

			// A login absent from GcssUser stops the run. The generic exception is turned into a
			// BusinessRuleException below.
			if (vUser == null || vUser.size() <= 0) {
				throw new Exception("User not found: " + loginName);
			}

			// Profile
			Profile profile = new Profile();
			// A non-numeric profileQS also ends in the generic catch.
			profile.setId(Long.valueOf(szProfile));
			// User
			User user = new User();
			// The first matching row supplies the user id.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			// Language
			Language language = new Language();
			language.setLanguageCode(sLanguage);
		    // Country
			Country country = new Country();
			country.setCountryCode(sCountry);
			
			// Header
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);

			// Messages follow the language and country from the properties file.
			bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			return bundle;
		}catch(SQLException e) { 
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		} catch (Exception e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
	}
}
