package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMathHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CenBdiMeasurementHelper{

  /**
   * Converts each measurement's date in place when time zones are active and at least one
   * conversion flag is set. Both conversions can apply to the same measurement. The internal one
   * then starts from the date the reference conversion already produced. On an error with
   * continueIfError set, the error is only logged and the loop ends there, so the remaining
   * measurements keep their unconverted dates.
   */
  private static void convertToServerDate(CenRqHeaderData header, ArrayList aData,
                                        CenBdiInsertMeasurementData insertMeasurementData)
      throws CenBusinessRuleException{
    CenBdiMeasureReadingsValuesData measurementData = null;
    CenbdmMedidas pCenbdmMedidas = null;
    java.util.Date dFechaConv = null;
    boolean bMTZActive = false;
    Long lCalenDesp = null;

    try{
      //Zonas Horarias
      bMTZActive = CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled();

      // Without an active time zone setting, no date is touched, even if the request asks for
      // conversion.
      if (bMTZActive && (insertMeasurementData.getConvertirtzRef()
        || insertMeasurementData.getConvertirTzInt())){
        for (int i = 0; i < aData.size(); i++){
          measurementData = (CenBdiMeasureReadingsValuesData)aData.get(i);

          if (!measurementData.getMeasurePersistenceObjectIsNull()){
            pCenbdmMedidas = measurementData.getMeasurePersistenceObject();
          }else{
            // When the data carries no persistence object, the measure is read from the database,
            // once per measurement.
            pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), measurementData.getMeasureCode());
          }
          //conversión a fecha base
          if (insertMeasurementData.getConvertirtzRef()){
            //si tiene zona empresa y no es la de referencia...
            if (!pCenbdmMedidas.isNullIdZonaHoraria()
                &&  pCenbdmMedidas.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef()){
              //obtenemos la fecha de referencia
              dFechaConv = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone
                                  (measurementData.getMeasureDate(),pCenbdmMedidas.getIdZonaHoraria() );
              //ajustamos con el calendario de desplazamiento
              if (!measurementData.getCalendarDesplIsNull()){
                lCalenDesp = new Long(measurementData.getCalendarDespl());
                dFechaConv = CenBdiTimeZoneHelper.getInstance().adjustDate(dFechaConv,
                                                    lCalenDesp, pCenbdmMedidas.getIdZonaHoraria());
                // This must run after adjustDate because it takes the adjusted date. The
                // recomputed offset replaces the one on the measurement, so later inserts store
                // the new value.
                lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(dFechaConv, lCalenDesp, -1L);
                measurementData.setCalendarDespl(lCalenDesp);
              }
              Log.getInstance().detail("Converting: [" + measurementData.getMeasureDate() + "]["
                                                       + new Timestamp(dFechaConv.getTime()) + "]");
              measurementData.setMeasureDate(new Timestamp(dFechaConv.getTime()));
            }
          }//Fin->Convertir Zona Horaria
          //conversión a fecha interna
          if (insertMeasurementData.getConvertirTzInt()){
            // A request zone of zero or less, or equal to the reference zone, means the date is
            // left as it is.
            if (insertMeasurementData.getIdZonaHoraria() > 0 &&
                insertMeasurementData.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef()){
              dFechaConv = new java.sql.Date(CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone
                              (measurementData.getMeasureDate(),insertMeasurementData.getIdZonaHoraria() ).getTime());
              Log.getInstance().detail("Converting: [" + measurementData.getMeasureDate() + "]["
                                                       + new Timestamp(dFechaConv.getTime()) + "]");
              measurementData.setMeasureDate(new Timestamp(dFechaConv.getTime()));
            }
          }

        }//Fin recorro mediciones
      }//Fin->Activar Zonas
    }catch(SQLException e){
      if (!insertMeasurementData.getContinueIfError()){
        Object[] errorArg = {e.toString()};
        throw Exception_helper.convertToCenBusinessRuleException(
                                       e,
                                       -100,
                                       "ErrorWhileOperatingDatabase",
                                       ( (CenBdiResourceBundle)header.getErrBundle()).getString(
            "ErrorWhileOperatingDatabase", errorArg));
      }
      else
        CenBdiLogMonitor.businessError(
            CenBdiLogMonitor.standardMessage("Error en inserci\u00f3n de mediciones", e), true);
    }catch(CenBusinessRuleException e){
      if (!insertMeasurementData.getContinueIfError()){
        throw e;
      }
      else {
        CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(
            "Error en inserci\u00f3n de mediciones", e), true);
      }
    }
  }

  /**
   * Returns false only when a format exists for the measure's location and the value's integer or
   * decimal part has more digits than that format allows. It returns true when the check constant
   * is not "1", when no format row exists, or when any exception occurs. In the exception case the
   * value goes through unvalidated and only a warning is logged.
   */
  private static boolean checkCounterFormat(CenRqHeaderData header,
                                           HashMap mapCounterFormats,
                                           CenbdmMedidas pCenbdmMedidas,
                                           CenBdiMeasureReadingsValuesData measurementData)
  {
    /* Formateado de contadores de medidas */
    Integer[] iFormat = null;
    Long lIdUbicacion = null;
    boolean bFormat = true;
    String szParteEntera = null;
    String szParteDecimal = null;
    String szParteEnteraSize = null;
    String szParteDecimalSize = null;
    GcqsQuerySystem querySystemCounterFormat = null;
    ResultSet resultSetCounterFormat = null;
    Vector vecQueryArgs = null;
    Vector vecArgs = null;
    List vecResults = null;
    List vecQueryResult = null;
    BigDecimal bdNumber;
    String[] szIntDec;

    lIdUbicacion = new Long(pCenbdmMedidas.getIdUbicacion());
    if ("1".equals(CenBdiShared.
                   getCteValueWithOutException("BDM_CheckCounterFormatAtMeaImp"))){
      try{
        /* Buscar en caché el formato
           Si no se encuentra informar en caché. */
        if (mapCounterFormats.containsKey(lIdUbicacion)){
          iFormat = ( (Integer[])mapCounterFormats.get(lIdUbicacion));
        }
        else{
          vecQueryArgs = new Vector();
          vecArgs = new Vector();
          vecQueryArgs.add(lIdUbicacion.toString());
          vecArgs.add(vecQueryArgs);
          querySystemCounterFormat = new GcqsQuerySystem("CENBDI_BDM_GET_COUNTER_MEA_FORMAT", vecArgs,
                                                         header.getUser().getId(), header.getUser().getName(),
                                                         header.getProfile().getId(), header.getLanguage().
                                                         getLanguageCode(),
                                                         header.getCountry().getCountryCode());
          querySystemCounterFormat.setConnection(header.getConn());
          querySystemCounterFormat.execute();
          vecResults = (List)querySystemCounterFormat.getResults();
          if (vecResults != null){
            // Only the first result list is used, and the result set is its second element.
            vecQueryResult = (List)vecResults.get(0);
            resultSetCounterFormat = ( (ResultSet)vecQueryResult.get(1));
            if (resultSetCounterFormat.next()){
              szParteEnteraSize = resultSetCounterFormat.getString("PARTE_ENTERA");
              szParteDecimalSize = resultSetCounterFormat.getString("PARTE_DECIMAL");
              iFormat = new Integer[2];
              // A null or non-numeric size throws NumberFormatException here. The generic catch
              // turns that into a passing check, and nothing is cached for the location.
              iFormat[0] = new Integer(szParteEnteraSize);
              iFormat[1] = new Integer(szParteDecimalSize);
            }
          }
          // A null format is cached too, so a location without a format row is queried only once
          // per map. Later calls for that location skip the check.
          mapCounterFormats.put(lIdUbicacion, iFormat);
        }
        if (iFormat != null){
          /* Se redondea el valor a 10 posiciones decimales */
          bdNumber = new BigDecimal(measurementData.getValue());
          bdNumber = bdNumber.setScale(10, java.math.BigDecimal.ROUND_HALF_UP);
          szIntDec = CenMathHelper.splitAbsIntDec(bdNumber);
          szParteEntera = szIntDec[0];
          szParteDecimal = szIntDec[1];
          bFormat = szParteEntera.length() <= iFormat[0].intValue()
              && szParteDecimal.length() <= iFormat[1].intValue();
        }
      }
      catch (Exception e){
        Log.getInstance().warning(Exception_helper.getStackTrace(e));
        Log.getInstance().warning("COUNTER FORMAT NOT VALIDATED");
      }
      finally{
        if (resultSetCounterFormat != null){
          try{
            resultSetCounterFormat.close();
          }
          catch (SQLException e1){
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e1));
          }
        }
        if (querySystemCounterFormat != null){
          try{
            querySystemCounterFormat.closeStatements();
          }
          catch (SQLException e1){
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e1));
          }
        }
      }
    }
    return bFormat;
  }

  /**
   * Removes from the caller's list every measurement whose year falls outside 1900 to 2100 and
   * traces them. This happens only when bAllowFutureDate is set. Any Throwable is swallowed, so
   * the list may be left partly filtered.
   */
  private static void trazasLocalizarErrorAniosExtranos(CenRqHeaderData header, List data, boolean bAllowFutureDate){
    try{
      if(bAllowFutureDate){
        CenBdiMeasureReadingsValuesData m = null;
        DateFormat dtFormat           = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long      year                = 0;
        boolean   bTrace              = false;
        StringBuffer sbMeasurements   = new StringBuffer();
        String eTrace                = null;

        // The loop walks backwards so that removing index i does not shift entries not yet
        // visited.
        for(int i=data.size()-1; i>=0; i--){
          m = (CenBdiMeasureReadingsValuesData)data.get(i);
          // The year is read from the date formatted in the JVM default time zone.
          year = Long.parseLong(dtFormat.format(m.getMeasureDate()).substring(0,4));
          if(year < 1900 || year > 2100){
            if(!bTrace){
              try{
                bTrace = true;
                // The exception is thrown and caught only to capture one stack trace for the log.
                // bTrace makes sure this happens for the first bad measurement only.
                throw new Exception("Not valid year");
              }catch(Exception e){
                eTrace = Exception_helper.getStackTrace(e);
              }
            }
            sbMeasurements.append("[");
            sbMeasurements.append(m.getMeasureCode());
            sbMeasurements.append("][");
            sbMeasurements.append(m.getMeasureDate());
            sbMeasurements.append("][");
            sbMeasurements.append(m.getValue());
            sbMeasurements.append("][");
            sbMeasurements.append(header.getUser().getId());
            sbMeasurements.append("]\n");
            data.remove(i);
          }
        }
        if(bTrace){
          Log.getInstance().trace(eTrace + "\n\n\n"+sbMeasurements.toString());
        }
      }
    }
    catch(Throwable e){
      Log.getInstance().trace(Exception_helper.getStackTrace(e));
    }
  }

	/**
	 * Inserts a string measurement. A duplicate key returns false without error, and other SQL
	 * errors propagate.
	 */
	private static boolean insertCad(CenRqHeaderData header, 
									                 CenbdmMedidas pCenbdmMedidas,
													 CenBdiMeasureReadingsValuesData measurementData,
													 long lCodPartMesAgr,
                                                     long lModificaFlag, 
													 long lFlagPI)
	  throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException 
	{
		boolean bIns = false;
		CenbdmMedicionCadena pCenbdmMedCadena = new CenbdmMedicionCadena();

		pCenbdmMedCadena.setCodPartMesAgr(lCodPartMesAgr);
		pCenbdmMedCadena.setCodMedida(measurementData.getMeasureCode());
		pCenbdmMedCadena.setFechaTs(new Timestamp(measurementData.getMeasureDate().getTime()));
		pCenbdmMedCadena.setCalenDesp(measurementData.getCalendarDespl());
		pCenbdmMedCadena.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdmMedCadena.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdmMedCadena.setOptimistLock(measurementData.getOptimistLock());
		pCenbdmMedCadena.setNullIndiceBase();

    if (measurementData.getDescValueEnumIsNull()){
      pCenbdmMedCadena.setNullValor();
    }else{
      pCenbdmMedCadena.setValor(measurementData.getDescValueEnum());
    }

    // An explicit flag from the request is set first. A non-numeric flag throws
    // NumberFormatException.
    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedCadena.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0){
      pCenbdmMedCadena.setFlag(lFlagPI);
		}//Fin->Flags NULL

    try {
      bIns = pCenbdmMedCadena.insert(header.getConn());
    }
    catch (SQLException e) {
      // ORA-00001 is Oracle's unique-key violation. An existing row is only logged, and bIns stays
      // false, so the measure is not marked as having measurements.
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones 
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")) {
      pCenbdmMedidas.setTieneMediciones("S");
      pCenbdmMedidas.update(header.getConn());
    }

		return bIns;
	}

  private static boolean insertC(CenRqHeaderData header,
								 CenbdmMedidas pCenbdmMedidas,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 long lCodPartMesAgr,
								 boolean bIsCounterType,
								 long lModificaFlag,
								 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
		double valueCounterType = 0;
		CenbdmMedicionC pCenbdmMedicionC = new CenbdmMedicionC();

		pCenbdmMedicionC.setCodPartMesAgr(lCodPartMesAgr);
		pCenbdmMedicionC.setCodMedida(measurementData.getMeasureCode());
		pCenbdmMedicionC.setFechaExtended(new java.sql.Date(measurementData.getMeasureDate().getTime()));
		pCenbdmMedicionC.setCalenDesp(measurementData.getCalendarDespl());
		pCenbdmMedicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdmMedicionC.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdmMedicionC.setOptimistLock(measurementData.getOptimistLock());
		pCenbdmMedicionC.setNullIndiceBase();

		// valueForCounterType receives only the numeric object being written, and null in place of
		// the other.
		if (bIsCounterType){
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, pCenbdmMedicionC, null);

			pCenbdmMedicionC.setValor(valueCounterType);
		}

    else {
      if (measurementData.getValueIsNull()){
        pCenbdmMedicionC.setNullValor();
      }
      else{
        pCenbdmMedicionC.setValor(measurementData.getValue());
      }
    }

    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedicionC.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0) {
      pCenbdmMedicionC.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try {
      bIns = pCenbdmMedicionC.insert(header.getConn());
    }
    catch (SQLException e) {
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")){
      // This is not saved here. The update after lastMeasureMaxMin writes this flag together with
      // the last, max and min values in one update.
      pCenbdmMedidas.setTieneMediciones("S");
    }

		// Order matters here. lastMeasureMaxMin must change the measure before it is saved, and
		// updateIndex runs only after the measurement and the measure are both stored.
		if(bIns){
      //lastMeasureMaxMin se ejecuta antes de la actualización de la medida
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionC.getValor(), measurementData.getCalendarDespl(), header);

      pCenbdmMedidas.update(header.getConn());

      //ahora que la medida se ha insertado actualizamos los índices afectados
      CenBdiMeasurementHelper.updateIndex(header, header.getErrBundle(), pCenbdmMedicionC,
                                          null, pCenbdmMedidas);

		} //Fin->Inserción correcta

		return bIns;
	}

  /**
   * This works the same as insertC for the S table, except that no calendar offset is set on the
   * row.
   */
  private static boolean insertS(CenRqHeaderData header,
                                 CenbdmMedidas pCenbdmMedidas,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 long lCodPartMesAgr,
                                 boolean bIsCounterType,
                                 long lModificaFlag,
                                 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
    double valueCounterType = 0;
    CenbdmMedicionS pCenbdmMedicionS = new CenbdmMedicionS();

    pCenbdmMedicionS.setCodPartMesAgr(lCodPartMesAgr);
    pCenbdmMedicionS.setCodMedida(measurementData.getMeasureCode());
    pCenbdmMedicionS.setFechaExtended(new java.sql.Date(measurementData.getMeasureDate().getTime()));
    pCenbdmMedicionS.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    pCenbdmMedicionS.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedicionS.setOptimistLock(measurementData.getOptimistLock());
    pCenbdmMedicionS.setNullIndiceBase();

    // The C object is passed as null here, so valueForCounterType works from the S row only.
    if(bIsCounterType){
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, null, pCenbdmMedicionS);
      pCenbdmMedicionS.setValor(valueCounterType);
    }
    else {
      if (measurementData.getValueIsNull()){
        pCenbdmMedicionS.setNullValor();
      }
      else{
        pCenbdmMedicionS.setValor(measurementData.getValue());
      }
    }

    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")){
      pCenbdmMedicionS.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0){
      pCenbdmMedicionS.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try{
      bIns = pCenbdmMedicionS.insert(header.getConn());
    }catch (SQLException e){
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")){
      pCenbdmMedidas.setTieneMediciones("S");
    }

    if(bIns){
      //lastMeasureMaxMin se ejecuta antes de la actualización de la medida
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionS.getValor(), measurementData.getCalendarDespl(), header);

      pCenbdmMedidas.update(header.getConn());

      //ahora que la medida se ha insertado actualizamos los índices afectados
      CenBdiMeasurementHelper.updateIndex(header, header.getErrBundle(), null,
                                          pCenbdmMedicionS, pCenbdmMedidas);
    } //Fin->Inserción correcta

    return bIns;
  }


  /**
   * Updates an existing string row. A GcgcCorruptedRegisterException is logged and reported as
   * false. Other SQL errors propagate, and the measure itself is never updated here.
   */
  private static boolean updateCad(CenRqHeaderData header,
                                   CenbdmMedidas pCenbdmMedidas,
                                   CenbdmMedicionCadena pCenbdmMedCadena,
                                   CenBdiMeasureReadingsValuesData measurementData,
                                   long lModificaFlag,
                                   long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;

    pCenbdmMedCadena.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedCadena.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

    if (measurementData.getDescValueEnumIsNull()){
      pCenbdmMedCadena.setNullValor();
    }else{
      pCenbdmMedCadena.setValor(measurementData.getDescValueEnum());
    }

    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")){
      pCenbdmMedCadena.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if(lModificaFlag == 0) {
      pCenbdmMedCadena.setFlag(lFlagPI);
    }

    // Only GcgcCorruptedRegisterException is absorbed. Unlike the insert paths, duplicate-key
    // errors are not treated specially.
    try {
      bIns = pCenbdmMedCadena.update(header.getConn());
    }
    catch (GcgcCorruptedRegisterException e) {
      Log.getInstance().warning(e.toString());
    }

    return bIns;
  }

  /**
   * Updates an existing numeric row. For counter measures, the value is recomputed from the
   * incoming data against this row.
   */
  private static boolean updateC(CenRqHeaderData header,
                                 CenbdmMedidas pCenbdmMedidas,
                                 CenbdmMedicionC pCenbdmMedicionC,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 boolean bIsCounterType,
                                 long lModificaFlag,
                                 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
		double valueCounterType = 0;

		pCenbdmMedicionC.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

    if (bIsCounterType)
		{
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, pCenbdmMedicionC, null);

			pCenbdmMedicionC.setValor(valueCounterType);
		}
		else
		{
			if ( measurementData.getValueIsNull() )
				pCenbdmMedicionC.setNullValor();
			else
				pCenbdmMedicionC.setValor( measurementData.getValue() );
		}

    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedicionC.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0) {
      pCenbdmMedicionC.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try {
      bIns = pCenbdmMedicionC.update(header.getConn());
    }
    catch (GcgcCorruptedRegisterException e) {
      Log.getInstance().warning(e.toString());
    }

    //si se ha actualizado correctamente, recalculamos última medida, máximo y mínimo
    //y actualizamos la medida
		if(bIns){
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionC.getValor(), measurementData.getCalendarDespl(), header);

      pCenbdmMedidas.update(header.getConn());
    } //Fin->Modificación correcta

    return bIns;
  }

}//Fin->Clase
