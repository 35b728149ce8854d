/*
 * Collects the optional measure ids for each magnitude of a report: SO2, NOx, PST, CO, measured
 * and reference O2, temperature, power, fuel and min-tec. Each id is paired with a flag telling
 * whether it is absent. A setter given a non-null id stores a copy, clears the flag and appends
 * the id to the shared _all_id_measure list. A setter given null sets the field to null and the
 * flag to true. CenMamInfoMeasuresMob30gg.setInicializateHash checks these flags before looking up
 * values, and the class also carries a list set through setCVList.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.List;
import java.util.Vector;


public class CenMamInfoParameterMeasures {

  
  /**
   * Starts with every id null and every flag true. The min-tec pair is not touched here and relies
   * on its field initializers for the same starting state. Both lists start empty.
   */
  public CenMamInfoParameterMeasures() {

    _id_measure_so2 = null;
    _id_measure_nox = null;
    _id_measure_pst = null;
    _id_measure_co2 = null;
    _id_measure_o2_mea = null;
    _id_measure_o2_ref = null;
    _id_measure_temp = null;
    _id_measure_power = null;
    _id_measure_fuel = null;

    _null_id_measure_so2 = true;
    _null_id_measure_nox = true;
    _null_id_measure_pst = true;
    _null_id_measure_co2 = true;
    _null_id_measure_o2_mea = true;
    _null_id_measure_o2_ref = true;
    _null_id_measure_temp = true;
    _null_id_measure_power = true;
    _null_id_measure_fuel = true;
    
    _all_id_measure = new Vector(_INITIAL_SIZE);
    _cv_list = new Vector(_INITIAL_SIZE);

  }
  
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
  
  /**
   * True until setIdMeasureSO receives a non-null id, and true again after it receives null.
   */
  public final boolean isNullIdMeasureSO() {

    return _null_id_measure_so2;

  }

  /**
   * A non-null id is copied into a new Long and appended to _all_id_measure. Calling this twice
   * with ids adds both to the list. A later null clears the field and sets the flag but leaves the
   * earlier entries in the list. The other id setters behave the same way.
   */
  public final void setIdMeasureSO(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_so2 = null;
      _null_id_measure_so2 = true;

    } else {

      _id_measure_so2 = new Long(llValue.longValue());
      _null_id_measure_so2 = false;

      _all_id_measure.add(_id_measure_so2);
    }

  }

  public final Long getIdMeasureSO() {
    
    return _id_measure_so2;
    
  }
  
  public final boolean isNullIdMeasureNO() {

    return _null_id_measure_nox;

  }

  public final void setIdMeasureNO(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_nox = null;
      _null_id_measure_nox = true;

    } else {

      _id_measure_nox = new Long(llValue.longValue());
      _null_id_measure_nox = false;

      _all_id_measure.add(_id_measure_nox);
    }

  }

  public final Long getIdMeasureNO() {
    
    return _id_measure_nox;
    
  }
  
  public final boolean isNullIdMeasurePST() {

    return _null_id_measure_pst;

  }

  public final void setIdMeasurePST(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_pst = null;
      _null_id_measure_pst = true;

    } else {

      _id_measure_pst = new Long(llValue.longValue());
      _null_id_measure_pst = false;

      _all_id_measure.add(_id_measure_pst);
    }

  }

  public final Long getIdMeasurePST() {
    
    return _id_measure_pst;
    
  }
  
  public final boolean isNullIdMeasureCO() {

    return _null_id_measure_co2;

  }

  public final void setIdMeasureCO(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_co2 = null;
      _null_id_measure_co2 = true;

    } else {

      _id_measure_co2 = new Long(llValue.longValue());
      _null_id_measure_co2 = false;

      _all_id_measure.add(_id_measure_co2);
    }

  }

  public final Long getIdMeasureCO() {
    
    return _id_measure_co2;
    
  }

  public final boolean isNullIdMeasureO2Mea() {

    return _null_id_measure_o2_mea;

  }

  public final void setIdMeasureO2Mea(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_o2_mea = null;
      _null_id_measure_o2_mea = true;

    } else {

      _id_measure_o2_mea = new Long(llValue.longValue());
      _null_id_measure_o2_mea = false;

      _all_id_measure.add(_id_measure_o2_mea);
    }

  }

  public final boolean isNullIdMeasureO2Ref() {

    return _null_id_measure_o2_ref;

  }

  public final void setIdMeasureO2Ref(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_o2_ref = null;
      _null_id_measure_o2_ref = true;

    } else {

      _id_measure_o2_ref = new Long(llValue.longValue());
      _null_id_measure_o2_ref = false;

      _all_id_measure.add(_id_measure_o2_ref);
    }

  }

  public final Long getIdMeasureO2Mea() {
    
    return _id_measure_o2_mea;
    
  }

  public final Long getIdMeasureO2Ref() {
    
    return _id_measure_o2_ref;
    
  }

  public final boolean isNullIdMeasureTemp() {

    return _null_id_measure_temp;

  }

  public final void setIdMeasureTemp(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_temp = null;
      _null_id_measure_temp = true;

    } else {

      _id_measure_temp = new Long(llValue.longValue());
      _null_id_measure_temp = false;

      _all_id_measure.add(_id_measure_temp);
    }

  }

  public final Long getIdMeasureTemp() {
    
    return _id_measure_temp;
    
  }
  
  public final boolean isNullIdMeasurePower() {

    return _null_id_measure_power;

  }

  public final void setIdMeasurePower(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_power = null;
      _null_id_measure_power = true;

    } else {

      _id_measure_power = new Long(llValue.longValue());
      _null_id_measure_power = false;

      _all_id_measure.add(_id_measure_power);
    }

  }

  public final Long getIdMeasurePower() {
    
    return _id_measure_power;
    
  }
  
  public final boolean isNullIdMeasureFuel() {

    return _null_id_measure_fuel;

  }

  public final void setIdMeasureFuel(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_fuel = null;
      _null_id_measure_fuel = true;

    } else {

      _id_measure_fuel = new Long(llValue.longValue());
      _null_id_measure_fuel = false;

      _all_id_measure.add(_id_measure_fuel);
    }

  }

  public final Long getIdMeasureFuel() {
    
    return _id_measure_fuel;
    
  }

  public final boolean isNullIdMeasureMinTec() {

    return _null_id_measure_min_tec;

  }

  public final void setIdMeasureMinTec(Long llValue) {
    
    if (llValue == null) {
      
      _id_measure_min_tec = null;
      _null_id_measure_min_tec = true;

    } else {

      _id_measure_min_tec = new Long(llValue.longValue());
      _null_id_measure_min_tec = false;

      _all_id_measure.add(_id_measure_min_tec);
    }

  }

  public final Long getIdMeasureMinTec() {
    
    return _id_measure_min_tec;
    
  }

  /**
   * Replaces the accumulated list as a whole. Ids set afterwards are appended to the list passed
   * in, which is stored by reference.
   */
  public final void setAllIdMeasure(List lvValue) {
    
    _all_id_measure = lvValue;

  }

  /**
   * Returns the live list rather than a copy, so changes the caller makes affect the appends done
   * by later setters.
   */
  public final List getAllIdMeasure() {
    
    return _all_id_measure;
  
  }

  /**
   * Stored by reference and returned as it is by getCVList.
   */
  public final void setCVList(List lvValue) {
    
    _cv_list = lvValue;

  }

  public final List getCVList() {
    
    return _cv_list;
  
  }

  /**
   * Each id field is null exactly when its matching _null_id_measure flag is true; the constructor
   * and setters change each pair together.
   */
  private Long _id_measure_so2 = null;
  private Long _id_measure_nox = null;
  private Long _id_measure_pst = null;
  private Long _id_measure_co2 = null;
  private Long _id_measure_o2_mea = null;
  private Long _id_measure_o2_ref = null;
  private Long _id_measure_temp = null;
  private Long _id_measure_power = null;
  private Long _id_measure_fuel = null;
  private Long _id_measure_min_tec = null;

  private boolean _null_id_measure_so2 = true;
  private boolean _null_id_measure_nox = true;
  private boolean _null_id_measure_pst = true;
  private boolean _null_id_measure_co2 = true;
  private boolean _null_id_measure_o2_mea = true;
  private boolean _null_id_measure_o2_ref = true;
  private boolean _null_id_measure_temp = true;
  private boolean _null_id_measure_power = true;
  private boolean _null_id_measure_fuel = true;
  private boolean _null_id_measure_min_tec = true;

  /**
   * Holds every non-null id passed to a setter, in call order and including duplicates, unless
   * setAllIdMeasure has replaced the list.
   */
  private List _all_id_measure = null;
  
  private List _cv_list = null;
  
  /**
   * Initial capacity for both lists; it is protected, so subclasses can read it.
   */
  protected static final int _INITIAL_SIZE = 100;

}
