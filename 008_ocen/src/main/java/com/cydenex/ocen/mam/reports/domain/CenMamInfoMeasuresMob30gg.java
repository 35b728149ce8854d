/*
 * Accumulates running sums and counts of measurement values for SO2, NOx, PST, CO, measured O2,
 * temperature and power, and keeps the first reference O2 value found. setInicializateHash picks
 * the table of values for each magnitude from a map keyed by the measure ids held in a
 * CenMamInfoParameterMeasures. setCVList and setTypeCalc supply the list passed to the value
 * loader and the mode used for valid-data figures. The caller then calls the add methods once per
 * date; each reads one value through CenMamReadAllMeasurementHelper and adds it only when the
 * loader returns non-null. The getters turn these sums and counts into averages and valid-data
 * figures, so they mean something only after the dates have been fed.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;


public class CenMamInfoMeasuresMob30gg {

  
  /**
   * Starts every sum and count at zero and clears the reference O2 value. The empty list made here
   * is what the loader receives unless setCVList is called.
   */
  public CenMamInfoMeasuresMob30gg() {

    _dCantSO2 = 0.0d;
    _lNumSO2 = 0;

    _dCantNOx = 0.0d;
    _lNumNOx = 0;

    _dCantPST = 0.0d;
    _lNumPST = 0;

    _dCantCO = 0.0d;
    _lNumCO = 0;

    _dCantO2Mea = 0.0d;
    _lNumO2Mea = 0;
    _dValueRefO2 = null;

    _dCantTemp = 0.0d;
    _lNumTemp = 0;

    _dCantPower = 0.0d;
    _lNumPower = 0;
    
    _lNumTemp = 0;

    _cv_list = new Vector(_INITIAL_SIZE);
  }

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

  /**
   * Call this before any add method. When a null-id flag in oInfoParMea is set, the table stays
   * null, so the matching add method later contributes nothing. Otherwise the table is looked up
   * in hsData by the measure id, and an id missing from hsData also gives null, with the same
   * effect. The fuel and min-tec ids are not used here.
   */
  public final void setInicializateHash(Hashtable hsData,
                                        CenMamInfoParameterMeasures
                                        oInfoParMea) {

    if (oInfoParMea.isNullIdMeasureSO()) {

      _hsValuesSO2 = null;
      
    } else {

      _hsValuesSO2 = (Hashtable) hsData.get(oInfoParMea.getIdMeasureSO());
    }
    	
    if (oInfoParMea.isNullIdMeasureNO()) {

      _hsValuesNOx = null;
      
    } else {

      _hsValuesNOx = (Hashtable) hsData.get(oInfoParMea.getIdMeasureNO());
    }

    if (oInfoParMea.isNullIdMeasurePST()) {

      _hsValuesPST = null;
      
    } else {

      _hsValuesPST = (Hashtable) hsData.get(oInfoParMea.getIdMeasurePST());
    }

    if (oInfoParMea.isNullIdMeasureCO()) {

      _hsValuesCO = null;
      
    } else {

      _hsValuesCO = (Hashtable) hsData.get(oInfoParMea.getIdMeasureCO());
    }

    if (oInfoParMea.isNullIdMeasureO2Mea()) {

      _hsValuesO2Mea = null;
      
    } else {

      _hsValuesO2Mea = (Hashtable) hsData.get(oInfoParMea.getIdMeasureO2Mea());
    }

    if (oInfoParMea.isNullIdMeasureO2Ref()) {

      _hsValuesO2Ref = null;
      
    } else {

      _hsValuesO2Ref = (Hashtable) hsData.get(oInfoParMea.getIdMeasureO2Ref());
    }

    if (oInfoParMea.isNullIdMeasureTemp()) {

      _hsValuesTemp = null;
      
    } else {

      _hsValuesTemp = (Hashtable) hsData.get(oInfoParMea.getIdMeasureTemp());
    }

    if (oInfoParMea.isNullIdMeasurePower()) {

      _hsValuesPower = null;
      
    } else {

      _hsValuesPower = (Hashtable) hsData.get(oInfoParMea.getIdMeasurePower());
    }

  }

  /**
   * The list is passed unchanged to every loadMeasurementValue call. It is stored by reference, so
   * later changes the caller makes to it are seen here.
   */
  public final void setCVList(List lvValue) {
    
    _cv_list = lvValue;

  }

  /**
   * Must be set before any getNumDataValid method runs, because those methods compare it with the
   * two type constants from CenMamShared.
   */
  public final void setTypeCalc(String sValue) {
    
    _id_type_calc = sValue;

  }
  
  /**
   * Adds the SO2 value for date to the running sum and count. A null table, or a null value from
   * the loader, leaves both unchanged, so the count is the number of dates that actually had a
   * value. The NOx, PST, CO, measured O2, temperature and power methods below follow the same
   * pattern.
   */
  public final void addMeasurementSO2(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesSO2 != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesSO2,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantSO2 += ldValue.doubleValue();
      ++_lNumSO2;
    }

  }

  public final void addMeasurementNOx(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesNOx != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesNOx,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantNOx += ldValue.doubleValue();
      ++_lNumNOx;
    }

  }

  public final void addMeasurementPST(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesPST != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesPST,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantPST += ldValue.doubleValue();
      ++_lNumPST;
    }

  }

  public final void addMeasurementCO(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesCO != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesCO,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantCO += ldValue.doubleValue();
      ++_lNumCO;
    }

  }

  public final void addMeasurementO2Mea(java.util.Calendar date) throws SQLException,
                                                                        CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesO2Mea != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesO2Mea,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantO2Mea += ldValue.doubleValue();
      ++_lNumO2Mea;
    }

  }

  /**
   * Unlike the add methods, this keeps only the first non-null reference O2 value. Once
   * _dValueRefO2 is set, later calls do nothing and the loader is not called again.
   */
  public final void setValueO2Ref(java.util.Calendar date) throws SQLException,
                                                                  CenBusinessRuleException {
    Double ldValue = null;

    if (_dValueRefO2 == null) {
    
      if (_hsValuesO2Ref != null) {
      
        ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                      _hsValuesO2Ref,
                                                                      _cv_list);
      }

      if (ldValue != null) {

        _dValueRefO2 = ldValue;
      }
    }

  }

  public final void addMeasurementTemp(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesTemp != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesTemp,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantTemp += ldValue.doubleValue();
      ++_lNumTemp;
    }

  }

  public final void addMeasurementPower(java.util.Calendar date) throws SQLException,
                                                                      CenBusinessRuleException {
    Double ldValue = null;
    
    if (_hsValuesPower != null) {
      
      ldValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(date,
                                                                    _hsValuesPower,
                                                                    _cv_list);
    }

    if (ldValue != null) {

      _dCantPower += ldValue.doubleValue();
      ++_lNumPower;
    }

  }

  /**
   * Mean of the SO2 values collected; when none were read the count is zero and 0.0 is returned
   * instead of dividing. Example: values 12.0, 18.0 and 30.0 give 60.0 / 3 = 20.0.
   */
  public final double getAverageSO2() {

    double dValue = 0.0d;
    
    if (_lNumSO2 > 0) {

      dValue = _dCantSO2 / _lNumSO2;
    }
    
    return dValue;

  }

  /**
   * In absolute mode this returns the count of dates that had an SO2 value. In percentage mode it
   * returns that count over _TOTAL_HOURS times 100, so 540 values give 540 / 720 × 100 = 75.0. Any
   * other type string gives 0.0.
   */
  public final double getNumDataValidSO2() throws CenBusinessRuleException {

    double dValue = 0.0d;

    if (_id_type_calc.equals(CenMamShared.getCteTypeCalcValueAbs())) {
      
      dValue = (double)_lNumSO2;
      
    } else if (_id_type_calc.equals(CenMamShared.getCteTypeCalcPercentage())) {
      
      // The division by the double _TOTAL_HOURS promotes the long count to double, so the fraction
      // is not truncated to zero.
      dValue = (_lNumSO2 / _TOTAL_HOURS) * _CIEN;
    }
    
    return dValue;

  }

  /**
   * Same as getAverageSO2 but for NOx: 0.0 when no values were read.
   */
  public final double getAverageNOx() {

    double dValue = 0.0d;
    
    if (_lNumNOx > 0) {

      dValue = _dCantNOx / _lNumNOx;
    }
    
    return dValue;

  }

  /**
   * Same rules as getNumDataValidSO2, applied to the NOx count.
   */
  public final double getNumDataValidNOx() throws CenBusinessRuleException {

    double dValue = 0.0d;

    if (_id_type_calc.equals(CenMamShared.getCteTypeCalcValueAbs())) {
      
      dValue = (double)_lNumNOx;
      
    } else if (_id_type_calc.equals(CenMamShared.getCteTypeCalcPercentage())) {
      
      dValue = (_lNumNOx / _TOTAL_HOURS) * _CIEN;
    }
    
    return dValue;

  }

  /**
   * Same as getAverageSO2 but for PST.
   */
  public final double getAveragePST() {

    double dValue = 0.0d;
    
    if (_lNumPST > 0) {

      dValue = _dCantPST / _lNumPST;
    }
    
    return dValue;

  }

  /**
   * Same rules as getNumDataValidSO2, applied to the PST count.
   */
  public final double getNumDataValidPST() throws CenBusinessRuleException {

    double dValue = 0.0d;

    if (_id_type_calc.equals(CenMamShared.getCteTypeCalcValueAbs())) {
      
      dValue = (double)_lNumPST;
      
    } else if (_id_type_calc.equals(CenMamShared.getCteTypeCalcPercentage())) {
      
      dValue = (_lNumPST / _TOTAL_HOURS) * _CIEN;
    }
    
    return dValue;

  }

  /**
   * Same as getAverageSO2 but for CO.
   */
  public final double getAverageCO() {

    double dValue = 0.0d;
    
    if (_lNumCO > 0) {

      dValue = _dCantCO / _lNumCO;
    }
    
    return dValue;

  }

  /**
   * Same rules as getNumDataValidSO2, applied to the CO count.
   */
  public final double getNumDataValidCO() throws CenBusinessRuleException {

    double dValue = 0.0d;

    if (_id_type_calc.equals(CenMamShared.getCteTypeCalcValueAbs())) {
      
      dValue = (double)_lNumCO;
      
    } else if (_id_type_calc.equals(CenMamShared.getCteTypeCalcPercentage())) {
      
      dValue = (_lNumCO / _TOTAL_HOURS) * _CIEN;
    }
    
    return dValue;

  }

  /**
   * Unlike the pollutant averages, this returns null rather than 0.0 when no measured O2 value was
   * read, so a missing average can be told apart from a zero one. The temperature and power
   * averages below do the same.
   */
  public final Double getAverageO2Mea() {

    Double dValue = null;
    
    if (_lNumO2Mea > 0) {

      dValue = new Double(_dCantO2Mea / _lNumO2Mea);
    }
    
    return dValue;

  }

  public final Double getValueO2Ref() {
    
    // The stored reference O2 value is not exposed; this always returns null.
    Double dValue = null;
    
    return dValue;

  }

  public final Double getAverageTemp() {

    Double dValue = null;
    
    if (_lNumTemp > 0) {

      dValue = new Double(_dCantTemp / _lNumTemp);
    }
    
    return dValue;

  }
  
  public final Double getAveragePower() {

    Double dValue = null;
    
    if (_lNumPower > 0) {

      dValue = new Double(_dCantPower / _lNumPower);
    }
    
    return dValue;

  }

    
  /**
   * Each magnitude has its own table of values, a sum (_dCant...) and a count (_lNum...). The
   * counts only increase between construction and the getters.
   */
  private Hashtable _hsValuesSO2 = null;
  private double _dCantSO2;
  private long _lNumSO2;
  
  private Hashtable _hsValuesNOx = null;
  private double _dCantNOx;
  private long _lNumNOx;
  
  private Hashtable _hsValuesPST = null;
  private double _dCantPST;
  private long _lNumPST;
  
  private Hashtable _hsValuesCO = null;
  private double _dCantCO;
  private long _lNumCO;
  
  private Hashtable _hsValuesO2Mea = null;
  private double _dCantO2Mea;
  private long _lNumO2Mea;
    
  /**
   * The reference O2 has no sum or count; only the first value found is kept, in _dValueRefO2.
   */
  private Hashtable _hsValuesO2Ref = null;
  private Double _dValueRefO2 = null;

  private Hashtable _hsValuesTemp = null;
  private double _dCantTemp;
  private long _lNumTemp;

  private Hashtable _hsValuesPower = null;
  private double _dCantPower;
  private long _lNumPower;
  
  /**
   * Passed as the third argument to every loadMeasurementValue call.
   */
  private List _cv_list = null;

  /**
   * Compared with the absolute-value and percentage constants of CenMamShared; it is null until
   * setTypeCalc is called.
   */
  private String _id_type_calc = null;
  
  /**
   * Fixed divisor for the percentage mode: the share is taken over 720 whatever number of dates
   * was actually fed.
   */
  private static final double _TOTAL_HOURS = 720.0d;
  /**
   * Initial capacity of the default list; it only sets the starting size.
   */
  private static final int _INITIAL_SIZE = 100;

  /**
   * Scale factor that turns the fraction into a percentage.
   */
  private static final int _CIEN = 100;

}
