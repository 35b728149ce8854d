package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFEvalFormatString;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
import com.cydenex.ocen.bdi.persistence.CenbdmValidacion;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.DateConverse;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that check one measurement reading against its limits and its configured
 * validation ranges. They set flagOK (1 accepted, 0 rejected) and flagPi on the reading.
 */
public class CenBdiMeasurementHelper
{

  /**
   * Mira si la medida es menor o igual que el Valor Max. y mayor o igual que el Valor Min. de la medida.
   * 
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param measureData [CenBdiMeasureReadingsValuesData] with the information about a measurement. (IN/OUT)
   * @param medidasPers
   * @param valCVInLimit
   * @param valCVOutLimit
   * @throws CenBusinessRuleException
   */

  private static void validateMaxMin(
      CenRqHeaderData header,
      CenBdiMeasureReadingsValuesData measureData,
      CenbdmMedidas medidasPers,
      String valCVInLimit,
      String valCVOutLimit)
    throws CenBusinessRuleException
  {
    double valorMedicion = 0.0;
    double valMaxMedida = 0.0;
    double valMinMedida = 0.0;

    // A flag already on the reading replaces the in-limit value. It is therefore kept whenever the
    // reading passes; an out-of-range reading still gets valCVOutLimit.
    if (!measureData.getFlagPiIsNull())
    {
      valCVInLimit = measureData.getFlagPi();
    }
    valMaxMedida = medidasPers.getValorMax();
    valMinMedida = medidasPers.getValorMin();
    valorMedicion = measureData.getValue();

    // A reading with no value always passes, whatever limits are configured.
    if (measureData.getValueIsNull())
    {
      measureData.setFlagOK(1L);
      measureData.setFlagPi(valCVInLimit);
    }
    else if ((medidasPers.isNullValorMax()) && (medidasPers.isNullValorMin()))
    {
      measureData.setFlagOK(1L);
      measureData.setFlagPi(valCVInLimit);
    }
    else if (!medidasPers.isNullValorMax() && !medidasPers.isNullValorMin())
    {
      // Both limits are inclusive. For example, with min 10 and max 20, the values 10 and 20 pass
      // and 20.5 fails.
      if ((valorMedicion <= valMaxMedida) && (valorMedicion >= valMinMedida))
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
    else if (medidasPers.isNullValorMax())
    {
      if (valorMedicion >= valMinMedida)
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
    else if (medidasPers.isNullValorMin())
    {
      if (valorMedicion <= valMaxMedida)
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
  } // fin validateMaxMin

  /**
   * Metodo que calcula los rangos validos de una medida.
   *
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param measureData [CenBdiMeasureReadingsValuesData] with the information about a measurement. (IN)
   * @return Vector de bean's de CENBDM_VAL_RANGO
   * @throws BusinessRuleException
   */
  private static Vector rangoMeasurement(CenRqHeaderData header,
                                            CenBdiMeasureReadingsValuesData measureData)
      throws BusinessRuleException
  {
    Vector vValRangoReturn = null;
    Log logInstance = null;
    StringBuffer sbQuery = null;

    try
    { logInstance = Log.getInstance();
      RegOutBD reg = null;
      String codValidacion = null;
      String codMedida = null;
      String ordenEjecucion = null;
      String fechaIni = null;
      String fechaFin = null;
      java.util.Date fechaI = new java.util.Date();
      java.util.Date fechaF = new java.util.Date();
      ArrayList lstValRango = new ArrayList();
      vValRangoReturn = new Vector();
      CenbdmValRango pCenbdmValRango = new CenbdmValRango();
      int anterior = 0;
      int posterior = 0;
      
      try
      { sbQuery = new StringBuffer();
        sbQuery.append( "SELECT COD_VALIDACION, COD_MEDIDA, ORDEN_EJECUCION, FECHA_INI, " );
        sbQuery.append( "FECHA_FIN" );
        sbQuery.append( " FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = " );
        sbQuery.append( measureData.getMeasureCode() );
        sbQuery.append( " ORDER BY ORDEN_EJECUCION" );
        lstValRango = DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString());
      }
      catch( CenDynamicQueryTooManyRowsException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }
      catch( CenDynamicQueryTimeOutException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }
      catch( CenDynamicQueryNoDataFoundException e )
      { logInstance.detail("Hay 0 validaciones para la medida "
                             + measureData.getMeasureCode());
      }
      catch( java.sql.SQLException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }

      logInstance.detail("Hay " + lstValRango.size() + " validaciones para la medida "+ measureData.getMeasureCode());

      // The getString calls read the columns in SELECT order. The column list and the sequence of
      // reads must stay aligned.
      for (int i = 0; i < lstValRango.size(); i++)
      { reg = ( RegOutBD )( RegOutBD )lstValRango.get( i );
        codValidacion = reg.getString();
        codMedida = reg.getString();
        ordenEjecucion = reg.getString();
        fechaIni = reg.getString();
        fechaFin = reg.getString();
        if( fechaIni != null )
        {
          fechaI = DateConverse.stringLargerToDate( fechaIni );
          posterior = measureData.getMeasureDate().compareTo(new java.sql.Timestamp(fechaI.getTime()));
        }
        else
        { fechaI = null;
          posterior = 1;
        }
        if( fechaFin != null )
        {
          fechaF = DateConverse.stringLargerToDate( fechaFin );
          anterior = measureData.getMeasureDate().compareTo(new java.sql.Timestamp(fechaF.getTime()));
        }
        else
        { fechaF = null;
          anterior = -1;
        }
        // Both comparisons are strict, so a reading taken exactly at FECHA_INI or exactly at
        // FECHA_FIN is not returned. A null bound is treated as open, through posterior = 1 or
        // anterior = -1.
        if( ( posterior > 0 ) && ( anterior < 0 ) )
        {
          pCenbdmValRango = CenbdmValRango.read( header.getConn(),
              Long.parseLong( codMedida ),
              Long.parseLong( ordenEjecucion ),
              Long.parseLong( codValidacion ),
              new java.sql.Date(fechaI.getTime()));
          vValRangoReturn.addElement( pCenbdmValRango );
        }
      }
      return vValRangoReturn;
    }
    catch( java.sql.SQLException e )
    { Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, "ErrorWhileOperatingDatabase",
            ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileOperatingDatabase", errArg));
    }
    catch( Exception e )
    { throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileExecutingMethod"), e.toString());
    }
  }


  /**
   * Metodo que calcula si una un rango es efectivo o no.
   *
   * @param fechaI
   * @param fechaF
   * @param fechaActual
   * @return boolean vigente
   */
  private static boolean effectiveValidation(java.util.Date fechaI, java.util.Date fechaF, java.util.Date fechaActual)
  { Log logInstance = Log.getInstance();
    boolean bVigente = true;
    // The start is inclusive and the end is exclusive. A reading exactly at FechaIni is effective;
    // one exactly at FechaFin is not. With both dates null every reading is effective. If an
    // exception occurs it is only logged, and the range counts as effective.
    try
    { if( ( fechaI == null ) && ( fechaF == null ) )
      { bVigente = true;
      }
      else if( ( fechaI == null ) && ( fechaF != null ) )
      { if( fechaActual.getTime() < fechaF.getTime() )
        {
          bVigente = true;
        }
        else
        {
          bVigente = false;
        }
      }
      else if( ( fechaF == null ) && ( fechaI != null ) )
      { if( fechaActual.getTime() >= fechaI.getTime() )
        {
          bVigente = true;
        }
        else
        {
          bVigente = false;
        }
      }
      else if( ( fechaI != null ) && ( fechaF != null ) )
      { if( ( fechaActual.getTime() >= fechaI.getTime() ) &&
            ( fechaActual.getTime() < fechaF.getTime() ) )
        { bVigente = true;
        }
        else
        { bVigente = false;
        }
      }
    }
    catch( Exception e )
    { logInstance.error(Exception_helper.getStackTrace(e));
    }
    return bVigente;
  }


  /**
   * Calcula el campo FLAG_PI con el calculo de las formulas de la CENBDT_FOR.
   *
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param validacionPers [CenbdmValidacion] with the validation to apply. (IN)
   * @param bValFor
   * @param pData
   * @param adtDate date used in the calculation.
   * @return Long flagPi
   */
  private static Long calcuFlag( CenRqHeaderData header,
      CenbdmValidacion validacionPers,
      boolean bValFor,
      CenBdiBdmEFFormData pData, java.sql.Date adtDate)
  { Log logInstance = Log.getInstance();
    Long flagPi = null;
    try
    { if(bValFor)
      { if(validacionPers.getSiFlag().equals("S"))
        { if(validacionPers.getSiCalcFlag().equals("S"))
          { flagPi = CenBdiCalculateHelper.calculateFlag(header, validacionPers.getSiFlagFor(),
                                                        pData, adtDate);
          }
          else if(validacionPers.getSiCalcFlag().equals("N"))
          { flagPi = null;
          }
        }
        else if(validacionPers.getSiFlag().equals("N"))
        { flagPi = null;
        }
      }
      else
      { if(validacionPers.getNoFlag().equals("N"))
        { if(validacionPers.getNoCalcFlag().equals("N"))
          { flagPi = CenBdiCalculateHelper.calculateFlag(header, validacionPers.getNoFlagFor(),
                                                        pData, adtDate);
          }
          else if(validacionPers.getNoCalcFlag().equals("S"))
          { flagPi = null;
          }
        }
        else if(validacionPers.getNoFlag().equals("S"))
        { flagPi = null;
        }
      }
    }
    catch( Exception e )
    { logInstance.error(Exception_helper.getStackTrace(e));
    }
    return flagPi;
  }

  /**
   * Metodo que actualiza las hashTable, que se usan para calcular las MedidasPrevias, y Persitencias.
   *
   * @param hashData
   * @param hashDate
   * @param measureData
   */
  private static void updateHashTables(Hashtable hashData,Hashtable hashDate, CenBdiMeasureReadingsValuesData measureData)
  { Date ldtDate = null;
    Date ldtDateHash = null;
    String strKey = null;
    String strKey2 = null;
    ldtDate = new Date(measureData.getMeasureDate().getTime());
    if (ldtDate !=null)
    { strKey = measureData.getMeasureCode() + " " +
        SQLLanguageHelper.simpleDateToFullString(ldtDate);
      // The key is the measure code plus the full date. A second reading with the same code and
      // date replaces the first one.
      hashData.put(strKey,measureData);
      strKey2 = measureData.getMeasureCode() + "";
      // hashDate keeps only the latest date seen per measure code. Earlier dates never overwrite
      // it.
      if (hashDate.containsKey(strKey2))
      { ldtDateHash = (Date)hashDate.get(strKey2);
        if (ldtDateHash.before(ldtDate) )
        { hashDate.put(strKey2, ldtDate);
        }
      }
      else
      { hashDate.put(strKey2, ldtDate);
      }
    }
  }

  /**
   * Metodo que genera un registro del CenBdiBdmEFFormData con los limites y el gradiente de la medida.
   *
   * @param pMedida
   * @param doValMeasurement
   * @return CenBdiBdmEFFormData -- registro nuevo con los valores de la medida
   */
  private static CenBdiBdmEFFormData inicializarPData(CenbdmMedidas pMedida, Double doValMeasurement)
  { CenBdiBdmEFFormData pData = null;
    pData = new CenBdiBdmEFFormData();
    pData.setLimitDown(new Double(pMedida.getValorMin()));
    pData.setLimitUp(new Double(pMedida.getValorMax()));
    pData.setValMeasurement(doValMeasurement);
    // The gradient is set only when the measure defines one; otherwise pData leaves it unset.
    if (!(pMedida.isNullGradiente()))
    { pData.setGradient(new Double(pMedida.getGradiente()));
    }
    return pData;
  }


  /**
   * Método updatePData Actualiza las persistencias y las medidas previas
   * al pData con el valor recibido si la validación CENBDM_VALIDACION
   * tiene persistencia y/o la medida previa.
   *
   * @param pData
   * @param pValidacion
   * @param pMedida
   * @param ldtDate
   * @param hashData
   * @param hashDate
   * @param header
   * @return Long loReturn
   * @throws BusinessRuleException
   */
  private static Long updatePData(CenBdiBdmEFFormData pData,
      CenbdmValidacion pValidacion, CenbdmMedidas pMedida, java.sql.Date ldtDate,
      Hashtable hashData,Hashtable hashDate, CenRqHeaderData header)
      throws BusinessRuleException
  { Double doValue = null;
    String strFormula = null;
    CenbdtFor pFormula = null;
    Long loReturn = null;
    Long loValue = null;
    Long loPersistence = null;
    Connection conn = header.getConn();
    CenBdiBdmEFFormDataMeasurements pDataMea = null;
    long loIdFor = 0;

    try
    { // Se revisan la formula de validacion y las formulas de FLAG_PI del si y del no
      // Three formulas are checked in a fixed order: the validation formula, then the yes flag
      // formula, then the no flag formula. Each of them may need a previous measurement or a
      // persistence count.
      for(int i = 0; i < 3; i++)
      { if(i == 0)
        { loIdFor = pValidacion.getValFor();
        }
        else if (i == 1)
        { loIdFor = pValidacion.getSiFlagFor();
        }
        else if (i == 2)
        { loIdFor = pValidacion.getNoFlagFor();
        }
        pFormula = CenbdtFor.read(conn, loIdFor);
        if (pFormula != null)
        { strFormula = pFormula.getDesIdiSql();
          if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradient()) > 0)
          { pDataMea = CenBdiValCodesMeasurementHelper.findPrevMeasurement(pMedida,ldtDate,hashData,
                                                                           hashDate,header.getErrBundle(), header);
            if (pDataMea !=null)
            { doValue = pDataMea.getValue();
              pData.setPrevMeasurement(doValue);
            }
            if (pDataMea !=null)
            { loValue = new Long(pDataMea.getNumSamples());
              pData.setNumPeriods(loValue);
            }
            // A gradient formula needs at least one earlier sample, so the returned count is never
            // below 1 once a gradient appears.
            loReturn = new Long(1L);
          }
          // Whenever a formula declares a persistence, pData's persistence is overwritten. As a
          // result, pData holds the value of the last of the three formulas that declares one.
          loValue = CenBdiBdmEFEvalFormatString.foundPersistenceValue(strFormula);
          if(loValue != null)
          { loPersistence = CenBdiValCodesMeasurementHelper.findPersistence(pMedida, ldtDate, loValue,
                                                                            pData.getValMeasurement(),
                                                                            hashData, hashDate, strFormula,
                                                                            header.getErrBundle(), header);
            pData.setPersistence(loPersistence);
          }
        }
        // Se devuelve el mayor numero de muestras que necesitan las formulas
        if (loValue != null)
        { if (loReturn !=null)
          { if( loValue > loReturn)
            { loReturn = loValue;
            }
          }
          else
          { loReturn = loValue;
          }
        }
      }
      return loReturn;
    }
    catch( java.sql.SQLException e )
    { Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, "ErrorWhileOperatingDatabase",
            ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileOperatingDatabase", errArg));
    }
  }


  /**
   * Calculo los rangos validos de una medida.
   *
   * @param vCenbdmValRango
   * @param pData
   * @param measureData
   * @param pCenbdmMedidas
   * @param adtDate date used in the calculation.
   * @param booReadNext
   * @param hashData
   * @param hashDate
   * @param bundle [ResourceBundle] with messages. (IN)
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @return Long loDependant
   * @throws BusinessRuleException
   */
  private static Long calculateValidationRanges(Vector vCenbdmValRango,
                                                CenBdiBdmEFFormData pData,
                                               CenBdiMeasureReadingsValuesData measureData,
                                               CenbdmMedidas pCenbdmMedidas,
                                               java.sql.Date adtDate,
                                               boolean booReadNext,
                                               Hashtable hashData,
                                               Hashtable hashDate,
                                               ResourceBundle bundle,
                                               CenRqHeaderData header)
    throws BusinessRuleException
  {
    CenbdmValRango valRangoPers = null;
    Long resulForm = null;
    Long flagPi = null;
    boolean si = false;
    CenbdmValidacion pCenbdmValidacion = null;
    Log logInstance = Log.getInstance();
    Long loDependant = null;
    Long loDependantAux = null;
    boolean bEffectiveValidation = false;

    try
    {
      // Ranges are applied in the order given, which is ORDEN_EJECUCION as read by
      // rangoMeasurement. The first rejection or invalid result ends the loop, so later ranges are
      // not applied.
      for (int i = 0; i < vCenbdmValRango.size(); i++)
        {
          valRangoPers = (CenbdmValRango) vCenbdmValRango.elementAt(i);

          if (effectiveValidation(valRangoPers.getFechaIni(),
                                     valRangoPers.getFechaFin(),
                                     measureData.getMeasureDate()))
            {
              // Marca que indica que al menos un rango era efectivo para la medida
              bEffectiveValidation = true;
              pCenbdmValidacion = CenbdmValidacion.read(header.getConn(),
                                                           valRangoPers.getCodValidacion());

              if (booReadNext)
                {
                  // updatePData must run before calculateForm. It loads the previous measurement,
                  // sample count and persistence into pData, and the formula reads those values.
                  loDependantAux = updatePData(pData,
                                                  pCenbdmValidacion,
                                                  pCenbdmMedidas, adtDate,
                                                  hashData, hashDate,header);

                  // Across all effective ranges this keeps the largest number of earlier samples
                  // any formula needs. It stays null when no formula needs any.
                  if (loDependant == null)
                    loDependant = loDependantAux;
                  else if (loDependantAux != null)
                    if (loDependant < loDependantAux.longValue())
                       loDependant = loDependantAux;
                }

              resulForm = CenBdiCalculateHelper.calculateForm(header, pCenbdmValidacion.getValFor(),
                                                                        pData, adtDate);
              logInstance.detail("EL RESULTADO DE LA FORMULA ES: " + resulForm);

              // A null formula result marks the reading as not valid. It uses the configured
              // non-valid value rather than an empty flag.
              if (resulForm == null)
                {
                  logInstance.trace("LA MEDIDA NO VALE");
                  measureData.setFlagOK(0L);
                  measureData.setFlagPi(CenBdiShared.getPropertyValueNonValido());
                  break;
                }
              else if (resulForm.longValue() == 1L)
                {
                  si = true;

                  // The two branches read their flags in opposite senses. After a 1 the reading is
                  // rejected unless SiRechazar is exactly "N"; after a 0 it is rejected unless
                  // NoRechazar is exactly "S". Any other value, including an unexpected letter,
                  // rejects.
                  if (!pCenbdmValidacion.getSiRechazar().equals("N"))
                    {
                      logInstance.trace("LA MEDICION HA SIDO RECHAZADA "+i);
                      measureData.setFlagOK(0L);
                      measureData.setFlagPi("");
                      break;
                    }
                  else
                    {
                      logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA "+i);
                      measureData.setFlagOK(1L);
                      //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
                      if(measureData.getFlagPiIsNull())
                        {
                          flagPi = calcuFlag(header, pCenbdmValidacion, si,
                                                pData, adtDate);

                          if (flagPi != null)
                            measureData.setFlagPi(flagPi.toString());
                        }
                    }
                }
              else if (resulForm.longValue() == 0L)
                {
                  //NO
                  si = false;

                  if (!pCenbdmValidacion.getNoRechazar().equals("S"))
                    {
                      logInstance.trace("LA MEDICION HA SIDO RECHAZADA");
                      measureData.setFlagOK(0L);
                      measureData.setFlagPi("");
                      break;
                    }
                  else
                    {
                      logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA");
                      measureData.setFlagOK(1L);
                      //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
                      if(measureData.getFlagPiIsNull())
                        {
                          flagPi = calcuFlag(header, pCenbdmValidacion, si,
                                                pData, adtDate);

                          if (flagPi != null)
                            { measureData.setFlagPi(flagPi.toString()); }
                        }
                    }
                }
              else
                {
                  // Any result other than 0 or 1 rejects the reading with an empty flag.
                  logInstance.trace("LA MEDIDA NO VALE");
                  measureData.setFlagOK(0L);
                  measureData.setFlagPi("");
                  break;
                }
            }
        }
      //Si ningun rango era efectivo, la medida no fue cortada por ninguna restriccion y es correcta.
      if( !bEffectiveValidation)
      { logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA ");
        measureData.setFlagOK(1L);
        //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
        if(measureData.getFlagPiIsNull())
        { measureData.setFlagPi("");  }
      }
      return loDependant;
    }
    catch (SQLException e)
    {
      Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                      -100,
                                                                      "ErrorWhileOperatingDatabase",
                                                                      ((CenBdiResourceBundle) bundle).getString(
								  "ErrorWhileOperatingDatabase",
								  errArg));
    }
  }

}
