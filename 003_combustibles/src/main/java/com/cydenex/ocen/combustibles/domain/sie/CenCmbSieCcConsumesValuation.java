/*
 * Precomputes an economic valuation for each central and fuel combination when the object is
 * built, and getValuationEconomicAverage looks the values up later. Centrals are taken from the
 * BDI elements, or only codCentralRatio when it is nonzero. A central is used only if at least one
 * of its SIE units has sending enabled. For each of its fuel combinations, the constructor steps
 * back one month at a time from the last open month toward the date six months earlier. It asks
 * getValuationEconomic for a price from FIR consumption ratios and stores the first positive value
 * found in vAllDatas.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSieCcConsumesValuation
{
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  //The constructor initializes the variable vAllDatas
  public CenCmbSieCcConsumesValuation(Connection conn, CenCmbBdiElements cmbBdiElements,
    long lonUserId, String strUserName, long lonIdProfile, String strLanguageCode, 
    String strCountryCode, long lonIdEnterprise, ResourceBundle errBundle, 
    long codCentralRatio, boolean processBatch) throws BusinessRuleException, 
    SQLException, GcgcCorruptedRegisterException, Exception
  {
    long lonCodCentral = 0L;
    double douValuationEconomic = 0.0;
    CenCmbCentrals cmbCentrals;
    Vector vFuelCombinations;
    CenCmbFuelCombination cmbFuelCombination;
    Date datFecLastRatio;
    Date datFecLastRatioAux;
    Date datFecLastYear;
    String strWhere = "";
    boolean lbExist = false;
    
    Vector vCentrals = cmbBdiElements.getCentrals();
    
    //Only one central
    if (codCentralRatio != 0)
    {
      vCentrals = new Vector();
      vCentrals.add(cmbBdiElements.getCentral(codCentralRatio));
    }
    
    int intVCentrals = vCentrals.size();
    
    for (int i=0; i<intVCentrals; i++)
    {
      // Reset for each central so one central's enabled unit does not carry over to the next.
      lbExist = false;
      cmbCentrals = (CenCmbCentrals) vCentrals.get(i);
      lonCodCentral = cmbCentrals.getNCodCentral();
      
      strWhere = "COD_CENTRAL = " + lonCodCentral;
      
      // Fetches every SIE unit row of the central. Empty results skip the central entirely.
      Vector vSieCcUupp = CencmbSieCcUupp.search(conn, strWhere, "");
      
      if (vSieCcUupp.size() != 0)
      {
        for (int z=0; z<vSieCcUupp.size(); z++)
        {
          CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp)vSieCcUupp.get(z);
          // Checks isNullEnvioSie before reading the flag, because a null sending flag counts as
          // not enabled.
          if (cmbSieCcUupp != null &&
            !cmbSieCcUupp.isNullEnvioSie() && cmbSieCcUupp.getEnvioSie())
          {
            lbExist = true;
            break;
          }        
        }
        
        //the central has some unit with SIE sending enabled
        if (lbExist)
        {
          vFuelCombinations = 
            cmbBdiElements.getFuelCombinationsByCentral(lonCodCentral);
          
          //last month open
          datFecLastRatio = CenCmbOpenMonth.getMaxRateDate(conn, lonCodCentral,
            1, lonUserId, strUserName, lonIdProfile, strLanguageCode,
            strCountryCode, lonIdEnterprise, errBundle);
 
          //six months older than the last month open
          datFecLastYear = null;
          if (datFecLastRatio != null)
            datFecLastYear = CenCmbDate.calculaFecha(datFecLastRatio, "MEN", -6);
  
          for (int j=0; j<vFuelCombinations.size(); j++)
          {
            cmbFuelCombination = (CenCmbFuelCombination)vFuelCombinations.get(j);
            douValuationEconomic = 0.0;
            // Each fuel combination restarts the search from the last open month.
            datFecLastRatioAux = datFecLastRatio;
            //from the last month open back to six months before, until a valuation is found
            while (CenCmbDate.compareDate(datFecLastRatioAux, datFecLastYear) == 1 &&
              douValuationEconomic == 0.0)
            {
              douValuationEconomic = getValuationEconomic(conn, lonCodCentral, 
                datFecLastRatioAux, 
                cmbFuelCombination.getNTipoCombustible(), 
                cmbFuelCombination.getNSubtipoCombustible(), 
                cmbFuelCombination.getNCombustible(),
                processBatch);
  
              // The loop ends at any nonzero value, but only positive ones are stored. A negative
              // valuation therefore stops the search and leaves the combination without an entry.
              if (douValuationEconomic > 0.0)
              {
                Vector vDatas = new Vector(5);
                vDatas.add(new Long(lonCodCentral));
                vDatas.add(new Long(cmbFuelCombination.getNTipoCombustible()));
                vDatas.add(new Long(cmbFuelCombination.getNSubtipoCombustible()));
                vDatas.add(new Long(cmbFuelCombination.getNCombustible()));
                vDatas.add(new Double(douValuationEconomic));
                vAllDatas.add(vDatas);
              }
              // Moves one month back, so each pass checks an earlier month until the loop
              // condition against datFecLastYear fails.
              datFecLastRatioAux = CenCmbDate.calculaFecha(datFecLastRatioAux, "MEN", -1);
            }
          }
        }
      }
    }
  }
  
  /**
   * Sums the consumption values of FIR ratios entered for the central in the month of datMonth
   * that match the fuel condition. Interactive mode returns the plain mean of unit prices, while
   * batch mode weights each price by quantity. Example with rows (quantity 10, price 2) and
   * (quantity 30, price 4): the interactive result is (2+4)/2 = 3, and the batch result is
   * (20+120)/40 = 3.5. Both modes return 0.0 when nothing can be divided.
   */
  private double getValuationEconomic(Connection conn, long lonCodCentral, 
    Date datMonth, long lonCodTipoCombustible, long lonCodSubtipoCombustible,
    long lonNCombustible, boolean processBatch) throws SQLException
  {
    double douValConsumes = 0.0;
    double douCantConsumes = 0.0;
    double douValorUnitConsumes = 0.0;
    CenCmbCommonProcessRatios ratios = new CenCmbCommonProcessRatios();
    SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");
    
    //partir de los ratios de consumos, obtenemos los id's de los ratios
    //introducidos en la central el mes especificado
    StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO IN (SELECT ");
    strWhere.append("N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE ");
    strWhere.append("COD_CENTRAL=");
    strWhere.append(lonCodCentral);
    strWhere.append(" AND TO_CHAR(FEC_RATIO,'YYYY-MM')='");
    // Both sides are compared as yyyy-MM text, so any day within the month matches.
    strWhere.append(yyyyMM.format(datMonth));
    strWhere.append("' AND COD_TIPO_RATIO='");
    strWhere.append("FIR");
    strWhere.append("') AND ");
    strWhere.append(ratios.getFuelCondition(lonCodTipoCombustible, 
      lonCodSubtipoCombustible, lonNCombustible));

    //obtenemos los valores de consumo de esos ratios
    Vector vValorConsExist = CencmbValorConsExist.search(conn, 
      strWhere.toString(), null);
    CencmbValorConsExist cmbValorConsExist;
    
    int intvValorConsExistSize = vValorConsExist.size();
    
    for (int i=0; i<intvValorConsExistSize; i++)
    {
      cmbValorConsExist = (CencmbValorConsExist) vValorConsExist.get(i);
      douValorUnitConsumes += cmbValorConsExist.getValorUnitConsumo();
      douValConsumes += cmbValorConsExist.getCantConsumo() *
        cmbValorConsExist.getValorUnitConsumo();
      douCantConsumes += cmbValorConsExist.getCantConsumo();
    }
    
    if (!processBatch)//average of prices
    {
      if (intvValorConsExistSize == 0)
        return 0.0;
      return douValorUnitConsumes/intvValorConsExistSize;
    }
    else
    {
      if (douValConsumes == 0.0 || douCantConsumes ==0.0)
        return 0.0;
      else
        return douValConsumes/douCantConsumes;
    }
  }
  
  /**
   * Scans vAllDatas in a straight line and returns the value of the first entry matching all four
   * keys. It returns 0.0 when nothing matches, which callers cannot tell apart from a missing
   * valuation.
   */
  public double getValuationEconomicAverage(long lonCodCentral, long lonCodTipoCombustible, 
    long lonCodSubtipoCombustible, long lonNCombustible)
  {
    int intSize = vAllDatas.size();
    double douReturn = 0.0;
    Vector vData;
    
    for (int i=0; i<intSize; i++)
    {
      vData = (Vector)vAllDatas.get(i);
      long loncodCentral = ((Long) vData.get(0)).longValue();
      long loncodTipoCombustible = ((Long) vData.get(1)).longValue();
      long loncodSubtipoCombustible = ((Long) vData.get(2)).longValue();
      long lonnCombustible = ((Long) vData.get(3)).longValue();
      
      if (loncodCentral == lonCodCentral && 
        loncodTipoCombustible == lonCodTipoCombustible &&
        loncodSubtipoCombustible == lonCodSubtipoCombustible &&
        lonnCombustible == lonNCombustible)
        {
          douReturn = ((Double) vData.get(4)).doubleValue();
          break;
        }
    }
    
    return douReturn;
  }
  
  //[0]=codCentral
  //[1]=cod_tipo_combustible
  //[2]=cod_subtipo_combustible
  //[3]=n_combustible
  //[4]=valuation economic
  private Vector vAllDatas = new Vector();
}
