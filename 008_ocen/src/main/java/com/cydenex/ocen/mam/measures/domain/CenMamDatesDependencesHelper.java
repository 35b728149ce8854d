package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Helper para procesar los cálculos de medidas derivadas
 */
public class CenMamDatesDependencesHelper
{
    // ****************************************
    // CONSTANTES
    // ****************************************
    //Valores del indicador tipo de datos que se inserta o actualiza
    /**
     * Valores
     */
    private static final int _VALUES = 1;
    /**
     * Muestras
     */
    private static final int _SAMPLES = 2;
    /**
     * Valores y muestras
     */
    private static final int _VALUES_AND_SAMPLES = 3;

    /**
     * Nuevo método para comprobar las fechas de última medida. Se basan en la fecha
     * de última medida de la medida se la existe
     * @param pMeasure Medida de la cual se están insertando las medidas
     * @param pMeasureDep Medida que depende de la medida que se está insertando
     * @throws CenBusinessRuleException Excepción de reglas de negocio
     * @return Se existen medidas posteriores o es la última medida
     */
    public static boolean checkDependencesLastDateCorr ( CenmamMeasures pMeasure, 
    													CenmamMeasures pMeasureDep ) 
    	throws CenBusinessRuleException
    {
        Date dtLastMeaCorr = null;
        Date dtDepMeaCorr = null;

        boolean boCalc = false;

        if( pMeasure.getSourceValue().equals ( CenMamShared.getSourceConstant() ) )
        {
            boCalc = true;
        }
        else if( pMeasureDep.getLastDateMeaCorrTs() != null )
        {
            // Same rule as checkDependencesLastDate, applied to the corrected last dates.
            dtLastMeaCorr = CenMamMethodsAcqHelper.obtainDateByPeriods (
                                pMeasure.getPeriodicityUnits(),  //units
                                pMeasure.getPeriodicity(),       //periods
                                null,                            //start
                                pMeasure.getLastDateMeaCorrTs(),       //end
                                true);                           //to the future

            dtDepMeaCorr = new Date ( pMeasureDep.getLastDateMeaCorrTs().getTime() );

            if( (dtDepMeaCorr.after(dtLastMeaCorr)) || (dtDepMeaCorr.equals(dtLastMeaCorr)) )
            {
                boCalc = true;
            }
        }
        return boCalc;

    }

    /**
     * Nuevo método para comprobar las fechas de última medida. Se basan en la fecha
     * de última medida de la medida se la existe
     * @param pMeasure Medida de la cual se están insertando las medidas
     * @param pMeasureDep Medida que depende de la medida que se está insertando
     * @throws CenBusinessRuleException Excepción de reglas de negocio
     * @return Se existen medidas posteriores o es la última medida
     */
    public static boolean checkDependencesLastDate ( CenmamMeasures pMeasure, 
    												CenmamMeasures pMeasureDep ) 
    	throws CenBusinessRuleException
    {
        Date dtLastMeasure = null;
        Date dtDepMeasure = null;

        boolean boCalc = false;

        // Measures whose source equals the constant source always qualify. getSourceValue must be
        // non-null.
        if( pMeasure.getSourceValue().equals ( CenMamShared.getSourceConstant() ) )
        {
            boCalc = true;
        }
        else if( pMeasureDep.getLastDateMeasureTs() != null )
        {
            // Otherwise the dependent measure qualifies only if its last date is not before the
            // date obtainDateByPeriods derives forward from this measure's last date with this
            // measure's periodicity. With no dependent date the result is false.
            dtLastMeasure = CenMamMethodsAcqHelper.obtainDateByPeriods (
                                pMeasure.getPeriodicityUnits(),  //units
                                pMeasure.getPeriodicity(),       //periods
                                null,                            //start
                                pMeasure.getLastDateMeasureTs(),       //end
                                true);                           //to the future

            dtDepMeasure = new Date ( pMeasureDep.getLastDateMeasureTs().getTime() );

            // Equality counts, and equals compares exact millisecond values.
            if( (dtDepMeasure.after(dtLastMeasure)) || (dtDepMeasure.equals(dtLastMeasure)) )
            {
                boCalc = true;
            }
        }
        return boCalc;

    }

    /**
     * Comprueba si el objeto CenmamMeasurement pasado como parametro es nuevo
	 * o se va a actualizar.
     * @param pOptions Configuración iniciación método
     * @param pMeasurement Objeto CenmamMeasurement nuevo a insertar
     * @param pMeasurementOld Objeto CenmamMeasurement que existe actualmente en la tabla
     */
    public static void checkOldValues ( CenMamMeasureBdmHelper pOptions, 
    									CenmamMeasurements pMeasurement, 
    									CenmamMeasurements pMeasurementOld )
    {

        // Comparison happens only for an update that asked for old-value checking, and then
        // pMeasurementOld must be non-null. The recalc flag is only raised here, never cleared, so
        // a difference in any one of value, maximum, minimum or samples is enough.
        if( (pOptions.isBooInsert() == false) && (pOptions.isBooOldValues() == true) )
        {
            if( checkValuesEquals (
                    pMeasurement.isNullValue(),
                    pMeasurement.getValue(),
                    pMeasurementOld.isNullValue(),
                    pMeasurementOld.getValue() ) == false)
            {
                pOptions.setBooOldRecalc ( true );
            }

            if( checkValuesEquals (
                    pMeasurement.isNullMaximunValue(),
                    pMeasurement.getMaximunValue(),
                    pMeasurementOld.isNullMaximunValue(),
                    pMeasurementOld.getMaximunValue() ) == false)
            {
                pOptions.setBooOldRecalc ( true );
            }

            if( checkValuesEquals (
                    pMeasurement.isNullMinimumValue(),
                    pMeasurement.getMinimumValue(),
                    pMeasurementOld.isNullMinimumValue(),
                    pMeasurementOld.getMinimumValue() ) == false)
            {
                pOptions.setBooOldRecalc ( true );
            }

            if( checkValuesEquals (
                    pMeasurement.isNullSamples(),
                    pMeasurement.getSamples(),
                    pMeasurementOld.isNullSamples(),
                    pMeasurementOld.getSamples() ) == false)
            {
                pOptions.setBooOldRecalc ( true );
            }
        }


    }

    /**
     * checkValuesEquals
     * Comprueba si el valor nuevo y el valor viejo son iguales, considerando
     * su nulidad y redondeando a 7 decimales.
     * @param isNullValue Indica si es nulo el valor
     * @param doValue Valor
     * @param isNullOldValue Indica si es nulo el valor viejo
     * @param doValueOld Valor viejo
     * @return true si ambos valores son iguales
     */
    public static boolean checkValuesEquals ( boolean isNullValue, 
    											double doValue, 
    											boolean isNullOldValue, 
    											double doValueOld )
    {

        boolean boEquals = true;
        boolean isEqual = true;


        // Both null counts as equal, whatever the doubles hold. Exactly one null is always a
        // difference.
        if( isNullValue != isNullOldValue )
        {
            isEqual = false;
        }

        if( (isNullValue == false) && (isNullOldValue == false) )
        {
            // Values are compared after rounding half-up to 7 decimals. 1.00000004 and 1.00000001
            // both become 1.0000000 and match, while 1.00000005 becomes 1.0000001 and does not.
            // BigDecimal.valueOf goes through Double.toString, and a NaN or infinite value makes
            // it throw NumberFormatException.
            BigDecimal bdValue = null;
            bdValue = BigDecimal.valueOf ( doValue );
            bdValue = bdValue.setScale ( 7, BigDecimal.ROUND_HALF_UP );

            BigDecimal bdValueOld = null;
            bdValueOld = BigDecimal.valueOf ( doValueOld );
            bdValueOld = bdValueOld.setScale ( 7, BigDecimal.ROUND_HALF_UP );

            if( bdValue.compareTo ( bdValueOld ) != 0 )
            {
                isEqual = false;
            }
        }


        if( isEqual == false )
        {
            boEquals = false;
        }

        return boEquals;
    }


    /**
     * Guarda información de las medidas a procesar seguido de etiqueta de a
     * donde se debe realizar el procesamiento
     * @param pOptions Helper de configuración 
     * @param isRecalcCv Indica si se debe recalcular porque se efectuo un cambio en 1 de los valores
     * @param loIdMeasure Identificador de la medida a procesar
     * @param pCenmamInfo Información del objeto CenmamInfoBdm de la fecha de medida que se recalculará
     */
    public static void checkHashCodeChanged ( CenMamMeasureBdmHelper pOptions, 
    											boolean isRecalcCv, 
    											Long loIdMeasure, 
    											CenMamInfoBdm pCenmamInfo )
    {

        List vData = null;
        Date ldtHash = null;
        boolean isCodeChanged = false;

        // Nothing is recorded without a measurement date. The test below reduces to three cases:
        // old values were not checked, or this is an insert, or it is an update whose old values
        // differed (booOldRecalc).
        if( (pCenmamInfo != null) && (pCenmamInfo.getMeasurementDate() != null) )
        {
            //Si no se ha ejecutado booOldValues
            // O si existe ejecute checkValues y no es un insert
            // O es insert
            // Y existe checkValues y es un update y se cumple que hubo al menos 1 cambio

            if( (pOptions.isBooOldValues() == false)||   
                (( (pOptions.isBooInsert() == true && pOptions.isBooOldValues() == true) ) || 
                 ( (pOptions.isBooInsert() == false && pOptions.isBooOldValues() == true) && 
                   (pOptions.isBooOldRecalc() == true) ) ) )
            {
                // Controlar que el hash no tiene codigo de cambio
                isCodeChanged = isRecalcCv;

                if( pOptions.getHashMeasures().containsKey ( loIdMeasure ) )
                {
                    //Si existe el código se almacena en el hash la primera fecha encontrada
                    // y el código de cambio. El último parámetro es la última fecha de entrada

                    vData = (List) pOptions.getHashMeasures().get(loIdMeasure);

                    if( isCodeChanged == true )
                    {
                        if( ((Boolean) vData.get(1)).booleanValue() == true )
                        {
                            ldtHash = (Date) vData.get(2);
                            // Slot 2 is non-null here because every path that sets the flag to
                            // true fills slot 2 first, both at creation and just above the flag
                            // update. Keeping the minimum means a change at 08:00 followed by one
                            // at 06:00 leaves 06:00.
                            if( ldtHash.after ( pOptions.getLdtMeasure() ) )
                            {
                                vData.set ( 2, pOptions.getLdtMeasure() );
                            }
                        }
                        else
                        {
                            vData.set ( 2, pOptions.getLdtMeasure() );
                        }
                        
                    }

                    // The flag is sticky. Once any call reports a change for this measure it stays
                    // true, and a later call with isRecalcCv false cannot clear it.
                    isCodeChanged = ( isCodeChanged || ((Boolean) vData.get(1)).booleanValue() );
                    vData.set ( 1, new Boolean(isCodeChanged) );

                    // Slot 3 only ever moves earlier, so calls with 09:00, 07:00 and 08:00 leave
                    // 07:00.
                    if( ((Date) vData.get(3)).after ( pOptions.getLdtMeasure() ) )
                    {
                        vData.set ( 3, pOptions.getLdtMeasure() );
                    }

                    pOptions.getHashMeasures().put ( loIdMeasure, vData );
                }
                else
                {
                    //Si no existe la medida se crea en el hash y se almacena su fecha de medida
                    vData = new ArrayList();
                    // Each entry per measure id is a four-slot list. Slot 0 is a measurement date,
                    // slot 1 a Boolean change flag, slot 2 the earliest ldtMeasure seen with a
                    // change (null while no change is recorded), and slot 3 the earliest
                    // ldtMeasure seen at all. checkHashDate and storevData build entries with the
                    // same order, so the slot positions must stay in step across all three.
                    vData.add ( pCenmamInfo.getMeasurementDate() );
                    vData.add ( new Boolean(isCodeChanged) );

                    if( isCodeChanged == true )
                    {
                        vData.add ( pOptions.getLdtMeasure() );
                    }
                    else
                    {
                        vData.add ( null );
                    }

                    vData.add ( pOptions.getLdtMeasure() );

                    pOptions.getHashMeasures().put ( loIdMeasure, vData );
                }
            } // END if

        }



    }



    /**
     * Se guarda información de las medidas a procesar seguido de etiqueta de a
     * donde se debe realizar el procesamiento
     * @param pOptions Helper de configuración 
     * @param isRecalcCv Indica si se debe recalcular porque se efectuo un cambio en 1 de los valores
     * @param loIdMeasure Identificador de la medida a procesar
     * @param pCenmamInfo Información del objeto CenmamInfoBdm de la fecha de medida que se recalculará
     */
    public static void checkHashDate (  CenMamMeasureBdmHelper pOptions, 
    									boolean isRecalcCv, 
    									Long loIdMeasure, 
    									CenMamInfoBdm pCenmamInfo )
    {
        List vData = null;
        Date ldtHash = null;
        boolean isCodeChanged = false;

        //Si no se ha ejecutado old values entonces si puede entrar aquí

        if(  (pOptions.isBooOldValues() == false) )
        {
            // Controlar que el hash no tiene codigo de cambio
            isCodeChanged = isRecalcCv;

            // pCenmamInfo must be non-null here, because both branches read its measurement date.
            if( pOptions.getHashMeasures().containsKey ( loIdMeasure ) )
            {
                vData = (List) pOptions.getHashMeasures().get(loIdMeasure);

                ldtHash = (Date) vData.get(0);


                //Si la fecha del hash es anterior a la fecha de la medida insertada se actualiza la fecha de medida del hash.
                // si ocurre lo contrario no pasa nada
                if( ldtHash.before ( pOptions.getLdtMeasure() ) )
                {
                    // The stored date is replaced by the info's measurement date whenever it is
                    // earlier than ldtMeasure; otherwise it is kept.
                    vData.set ( 0, pCenmamInfo.getMeasurementDate() );
                }


                // Slots 2 and 3 follow the same minimum rules as in checkHashCodeChanged, but the
                // flag in slot 1 is only read here, not updated.
                if( isCodeChanged == true )
                {

                    if( ((Boolean) vData.get(1)).booleanValue() == true )
                    {
                        ldtHash = (Date) vData.get(2);
                        if( ldtHash.after ( pOptions.getLdtMeasure() ) )
                        {
                            vData.set ( 2, pOptions.getLdtMeasure() );
                        }
                    }
                    else
                    {
                        vData.set ( 2, pOptions.getLdtMeasure() );
                    }



                }

                if( ((Date) vData.get(3)).after ( pOptions.getLdtMeasure() ) )
                {
                    vData.set ( 3, pOptions.getLdtMeasure() );
                }



                pOptions.getHashMeasures().put ( loIdMeasure, vData );
            }
            else
            {
                //Si no existe el código se almacena en el hash

                vData = new ArrayList();
                vData.add ( pCenmamInfo.getMeasurementDate() );
                vData.add ( Boolean.FALSE );  //El código de cambio
                vData.add ( null );   // Primera fecha de error
                vData.add ( pOptions.getLdtMeasure() );  //Última fecha de medida a procesar
                pOptions.getHashMeasures().put ( loIdMeasure, vData );
            }
        } // END if


    }


    /**
     * Se guarda información de las medidas a procesar seguido de etiqueta de a
     * donde se debe realizar el procesamiento
     * @param hashChkValues Hash que se utiliza para el control de valores y muestras al mismo tiempo
     * @param pMeasurement Objeto CenmamMeasurment a comprobar si serán valores y/o muestras
     * @param iType Tipo de datos a procesar
     * @param boSamplesConfigured Indica si esta medida tiene muestras configuradas
     * @return Tipo de dato a procesar - Busca si el hash para la fecha de medida contiene el código y llena el objeto de información
     */
    public static int checkHashValues ( Hashtable<String, Integer> hashChkValues, 
    										CenmamMeasurements pMeasurement, 
    										int iType, 
    										boolean boSamplesConfigured )
    {
        // Keyed by the measurement timestamp as text, the map records what has been seen for that
        // date: _VALUES (1), _SAMPLES (2) or _VALUES_AND_SAMPLES (3). The return is 0 when nothing
        // is stored, for example a first sample with samples configured and a count of 0, or an
        // iType other than 1 or 2.
        String stKey = null;
        int iHashValue = 0;

        //Construir llave con la fecha de medida
        stKey = SQLLanguageHelper.simpleDateToFullString ( pMeasurement.getMeasurementDateTs() );
        Log.getInstance().trace ( "hashChkValues inserta valor en fecha " + stKey );

        if( hashChkValues.containsKey ( stKey ) )
        {
            //Ya existe el grupo con clave
            iHashValue = ( (Integer) hashChkValues.get(stKey) ).intValue();

            //Definir si existen también muestras (tipo muestra, el valor en el hash valores (1) y muestras > 0)
            if ( (iType == _SAMPLES) && 
                 (iHashValue == _VALUES) &&
                 (pMeasurement.getSamples() > 0) )
            {
                // A stored 1 becomes 3 only when samples arrive with a positive count. A stored 2
                // or 3 is left as it is for further samples.
                iHashValue = _VALUES_AND_SAMPLES;
                hashChkValues.put ( stKey, new Integer(_VALUES_AND_SAMPLES) );
            }

            //Definir si existen valores
            if( iType == _VALUES )
            {
              //Actualizar indicador, si es muestras (valores y muestras)
              if( iHashValue == _SAMPLES )
              {
                  // A stored 2 becomes 3 when values arrive.
                  iHashValue = _VALUES_AND_SAMPLES;
                  hashChkValues.put ( stKey, new Integer(_VALUES_AND_SAMPLES) );
              }
              else
              {
                  //Si las muestras no están configuradas también debe ir a valores y muestras
                  if (boSamplesConfigured == false)
                  {
                      // Without configured samples, values alone complete the date, so a stored 1
                      // jumps to 3. With samples configured, a stored 1 stays 1 and a stored 3
                      // stays 3.
                      iHashValue = _VALUES_AND_SAMPLES;
                      hashChkValues.put ( stKey, new Integer(_VALUES_AND_SAMPLES) );
                  }
              }
            }

        }
        else
        {
            //Definir si existen muestras
            if ( iType == _SAMPLES )
            {
                //Si la correspondiente medida no existe y las muestras no están configuradas
                //En principio las muestras sí debieran estar configuradas
                if (boSamplesConfigured == false)
                {
                    // Without configured samples, a sample is recorded even with a count of 0.
                    iHashValue = _SAMPLES;
                    hashChkValues.put ( stKey, new Integer(_SAMPLES) );
                }
                else if(pMeasurement.getSamples() > 0)
                {
                    //Colocar el hash de valores para llave en 2 (muestras)
                    iHashValue = _SAMPLES;
                    hashChkValues.put ( stKey, new Integer(_SAMPLES) );
                }

                Log.getInstance().trace ( "Traza check 5: valor iHashValue actualizado a " + iHashValue );
            }

            //Definir si existen valores
            if( iType == _VALUES )
            {

                //Si la correspondiente medida no existe y las muestras no están configuradas
                //Las muestras también debieran estar configuradas
                if (boSamplesConfigured == false)
                {
                    // Without configured samples, the first values for a date already count as
                    // both.
                    iHashValue = _VALUES_AND_SAMPLES;
                    hashChkValues.put ( stKey, new Integer(_VALUES_AND_SAMPLES) );
                }
                else
                {
                    //Colocar el hash para la clave en 1 (valores)
                    iHashValue = _VALUES;
                    hashChkValues.put ( stKey, new Integer(_VALUES) );
                }

                Log.getInstance().trace ( "Traza check 5: valor iHashValue actualizado a " + iHashValue );
            }
        }

        return iHashValue;
    }

    /**
     * Calcula la siguiente/anterior periodo.
     * @param strPerUnits Unidades de periodo.
     * @param loPeriodicity Periodicidad.
     * @param ldtDate Fecha inicial.
     * @param ldtLastDate Fecha de la última medida.
     * @param forward If true se calculará el siguiente periodo a la fecha dada, en caso contrario el anterior.
     * @return Timestamp con la fecha calculada, o null si no se obtiene fecha
     * @exception CenBusinessRuleException Si no está previsto el tipo
     */
    public static Timestamp obtainDateByPeriodsTs ( String strPerUnits, 
    													long loPeriodicity, 
    													Date ldtDate, 
    													Timestamp ldtLastDate, 
    													boolean forward )
        throws CenBusinessRuleException
    {
        Date dtAux = null;
        Timestamp tsDate = null;

        dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods (
                    strPerUnits,
                    loPeriodicity,
                    ldtDate,
                    ldtLastDate,
                    forward
                );

        // A null from obtainDateByPeriods is returned as null.
        if (dtAux != null)
        {
            tsDate = new Timestamp ( dtAux.getTime() );
        }

        return tsDate;
    }


    /**
     * Calcula la siguiente/anterior periodo cuando se generan informes genéricos
     * @param strPerUnits Unidades de periodo.
     * @param loPeriodicity Periodicidad.
     * @param ldtDate Fecha inicial. Si viene nula toma la fecha de la última medida.
     * @param ldtLastDate Fecha de la última medida.
     * @return return new Date ( cal.getTime().getTime() );
     * @exception CenBusinessRuleException Si no está previsto el tipo
     */
    public static Date obtainDateByPeriodsGenericReport ( String strPerUnits, 
    															long loPeriodicity, 
    															Date ldtDate, 
    															Timestamp ldtLastDate )
        throws CenBusinessRuleException
    {

        Date ldtAuxDate = null;
        Calendar cal = null;

        // Se utiliza Calendar y sus métodos correspondientes para sumar fechas.
        cal = Calendar.getInstance();

        // With no start date the last measurement date is used, and it must then be non-null.
        if(ldtDate == null)
        {
            ldtAuxDate = new Date ( ldtLastDate.getTime() );
        }
        else
        {
            ldtAuxDate = ldtDate;
        }

        cal.setTime ( new java.util.Date( ldtAuxDate.getTime() ) );

        // The hour unit ignores loPeriodicity and moves one clock hour. Adding 2 and taking 1 back
        // when the DST offset is unchanged takes 10:00 to 11:00. When the two-hour step crosses a
        // DST change the offsets differ and the full two hours are kept.
        if ( strPerUnits.equals ( CenMamShared.getHoursPeriod() ))
        {
            Calendar calAux = Calendar.getInstance();

            calAux.setTime ( new java.util.Date( ldtAuxDate.getTime() ) );
            cal.add ( Calendar.HOUR_OF_DAY, 2 );

            // Se suman dos horas y, si no hay cambio de horario de verano/invierno,
            // se retrocede una hora; si lo hay, se mantiene el salto de dos horas.
            if ( cal.get(Calendar.DST_OFFSET) == calAux.get(Calendar.DST_OFFSET))
            {
                cal.add ( Calendar.HOUR_OF_DAY, -1 );
            }
        }
        else
        {
            if (strPerUnits.equals(CenMamShared.getDayPeriod()))
            {
                // Day, month, minute and six-month units form one chain, and year and two-hour
                // units a second. A unit matching neither returns the start date unchanged.
                // Six-month units multiply by 6, so 2 periods move 12 months.
                cal.add ( Calendar.DAY_OF_MONTH, new Long(loPeriodicity).intValue() );
            }
            else if(strPerUnits.equals(CenMamShared.getMonthPeriod()))
            {
                cal.add ( Calendar.MONTH, new Long(loPeriodicity).intValue() );

            }
            else if(strPerUnits.equals(CenMamShared.getMinutePeriod()))
            {
                cal.add ( Calendar.MINUTE, new Long(loPeriodicity).intValue() );
            }
            else if (strPerUnits.equals(CenMamShared.getSixMonthPeriod())
                    || strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod()))
            {
                cal.add ( Calendar.MONTH, new Long(loPeriodicity).intValue()*6 );
            }

            if (strPerUnits.equals(CenMamShared.getYearPeriod())
                    || strPerUnits.equals(CenMamShared.getYearMeteoPeriod()))
            {
                cal.add ( Calendar.YEAR, new Long(loPeriodicity).intValue() );
            }
            else if ( strPerUnits.equals ( CenMamShared.getTwoHoursPeriod() ) )
            {
                // Two-hour units step 2 hours per period, so periodicity 3 moves 6 hours.
                cal.add ( Calendar.HOUR_OF_DAY, new Long(loPeriodicity).intValue()*2 );
            }
        }

        ldtAuxDate = new Date ( cal.getTime().getTime() );

        return ldtAuxDate;
    }



    /**
     * Calcula la fecha de fin a partir de la fecha de última medida
     * @param oMeasure Medida con la configuración de periodos
     * @param ldtLastDate Fecha de la última medida.
     * @param forward If true se calculará el siguiente periodo a la fecha dada, en caso contrario el anterior.
     * @return Fecha de fin calculada, como máximo la fecha actual
     * @exception CenBusinessRuleException Si no está previsto el tipo
     */
    public static Date obtainEndDateByPeriodsReset ( CenMamMeasuresModified oMeasure, 
    													Timestamp ldtLastDate, 
    													boolean forward )
        throws CenBusinessRuleException
    {

        Date ldtAuxDate = null;
        Timestamp tsActualDate = new Timestamp ( new java.util.Date().getTime() );

        Calendar cal = null;

        // Se utiliza Calendar y sus métodos correspondientes para sumar fechas.
        cal = Calendar.getInstance();

        // nForward is +1 or -1 and only steers checkPeriodicityEndDate. The shift below always
        // moves forward.
        int nForward = 1;

        if ( forward ) {
            nForward = +1;
        } else {
            nForward = -1;
        }

        ldtAuxDate = new Date ( ldtLastDate.getTime() );
        cal.setTime ( new java.util.Date( ldtAuxDate.getTime() ) );

        //Se suman los periodos
        if ( oMeasure.isCalculateDateEnd() ) {
            // When calculateDateEnd is false, the end starts from ldtLastDate itself.
            checkPeriodicityEndDate(oMeasure, nForward, cal);
        }


        //Se mueve el valor del desplazamiento
        if ( oMeasure.isValueDespl() )
        {
            ldtAuxDate = new Date ( cal.getTime().getTime() );
            // The shift covers NPeriodsDateShow times periodicity units, then a second call with a
            // count of 1. With periodicity 0 the first count is NPeriodsDateShow alone. For
            // example, 3 periods of periodicity 2 give 6 units, then 1 more.
            long lPeriods = oMeasure.getNPeriodsDateShow();

            if (oMeasure.getPeriodicity() != 0) {
                lPeriods = lPeriods * oMeasure.getPeriodicity();
            }

            ldtAuxDate = CenMamMethodsAcqHelper.obtainDateByPeriods (
                    oMeasure.getPeriodicity_units(), lPeriods,
                    null, new Timestamp(ldtAuxDate.getTime()), true);
            ldtAuxDate = CenMamMethodsAcqHelper.obtainDateByPeriods
                (oMeasure.getPeriodicity_units(), 1, 
                 null, new Timestamp(ldtAuxDate.getTime()), true);

            cal.setTime ( new java.util.Date( ldtAuxDate.getTime() ) );

        }

        //Se le suma un minuto a la fecha de fin
        cal.add ( Calendar.MINUTE, 1 );

        // One minute is added before the cap, so a day end at 00:00 becomes 00:01.
        ldtAuxDate = new Date ( cal.getTime().getTime() );

        // The result never lies after the current time. A computed end at or after now returns
        // now.
        if( ldtAuxDate.before ( tsActualDate ) )
        {
            return ldtAuxDate;
        }
        else
        {
            return new Date ( tsActualDate.getTime() );
        }
    }


    private static void checkPeriodicityEndDate(
            CenMamMeasuresModified oMeasure, int nForward, Calendar cal)
            throws CenBusinessRuleException {
        // Only day, month, six-month and year units move cal; any other unit leaves it unchanged.
        // Unless moving average is on, the result is truncated to the start of its period. For
        // example, the 15th at 10:20 plus one month becomes the 1st of the following month at
        // 00:00.
        String strPerUnits = "";
        long loPeriodicity = -1;

        strPerUnits = oMeasure.getPeriodicity_units();
        loPeriodicity = oMeasure.getPeriodicity();

        //Tipos de periodo admitidos: Día, Mes, Semestre y Año
        if (strPerUnits.equals(CenMamShared.getDayPeriod())) {
            cal.add ( Calendar.DAY_OF_MONTH, new Long(loPeriodicity).intValue() * nForward);

            if ( oMeasure.isAverageMovile() == false) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            }
        } else if (strPerUnits.equals(CenMamShared.getMonthPeriod())) {
            cal.add ( Calendar.MONTH, new Long(loPeriodicity).intValue() * nForward);

            if ( oMeasure.isAverageMovile() == false) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.DAY_OF_MONTH, 1);
            }

        } else if (strPerUnits.equals(CenMamShared.getSixMonthPeriod())
        		|| strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod())){
            // Six-month units step 6 months per period, so one period forward from month 3 lands
            // in month 9, then on its 1st.
            cal.add ( Calendar.MONTH, new Long(loPeriodicity).intValue() * nForward * 6);

            if ( oMeasure.isAverageMovile() == false) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.DAY_OF_MONTH, 1);
            }

        } else if (strPerUnits.equals(CenMamShared.getYearPeriod())
        		|| strPerUnits.equals(CenMamShared.getYearMeteoPeriod())){
            cal.add ( Calendar.YEAR, new Long(loPeriodicity).intValue() * nForward);

            if ( oMeasure.isAverageMovile() == false) {
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                // Month 0 is January in Calendar, so a year end lands on the first day of the
                // year.
                cal.set(Calendar.MONTH, 0);
            }
        } //END if strPerUnits

    } // END checkPeriodicityEndDate




    /**
     * Procedimiento que llama desde el vector de datos almacenar la encontrada el parámetro de
     * fecha ldtDate
     * @param pOptions Helper de configuración
     * @param loIdMeasure Identificador de la medida
     * @param ldtDate Fecha de la medida
     */
    public static void storevData ( CenMamMeasureBdmHelper pOptions, Long loIdMeasure, Date ldtDate )
    {
        Date ldtHash = null;
        List vData = null;

        // The gate matches checkHashCodeChanged, except that booOldRecalc qualifies whether or not
        // this is an insert. A new entry starts with the flag false and slot 2 null.
        if( (pOptions.isBooOldValues() == false) ||
            ( (pOptions.isBooOldValues() == true) && (pOptions.isBooInsert() == true) ) ||
            ( (pOptions.isBooOldValues() == true) && (pOptions.isBooOldRecalc() == true) ) )
        {
            if( pOptions.getHashMeasures().containsKey ( loIdMeasure ) )
            {
                //Si existe el código se almacena en el hash la primera fecha encontrada
                vData = (List) pOptions.getHashMeasures().get(loIdMeasure);

                ldtHash = (Date) vData.get(0);

                //Si la fecha del hash es anterior a la fecha de la medida insertada
                // se actualiza la fecha de medida del hash. Si ocurre lo contrario
                // no pasa nada
                if( ldtHash.before ( pOptions.getLdtMeasure() ) )
                {
                    // Only slot 0 changes for an existing entry, taking ldtDate when the stored
                    // date is earlier than ldtMeasure.
                    vData.set ( 0, ldtDate );
                    pOptions.getHashMeasures().put ( loIdMeasure, vData );
                }
            }
            else
            {
                //Si no existe el código se almacena en el hash
                vData = new ArrayList();
                vData.add ( ldtDate );
                vData.add ( new Boolean(false) );  //El código de cambio
                vData.add ( null );   // Primera fecha de error
                vData.add ( pOptions.getLdtMeasure() );  //Última fecha de medida a procesar
                pOptions.getHashMeasures().put ( loIdMeasure, vData );
            }

        } // END if

    }

}
