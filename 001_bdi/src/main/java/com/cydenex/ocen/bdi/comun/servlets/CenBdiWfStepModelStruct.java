/*
 * Holds one step-model transition as a mutable value object: a graph id, four Long indicator
 * flags, and the current and next step names. No field is checked, so any of them may be null.
 */
package com.cydenex.ocen.bdi.comun.servlets;

/*******************************************************
 * Datos de una transicion del modelo de pasos
 * (paso actual -> paso siguiente).
 *******************************************************/

public class CenBdiWfStepModelStruct {

  Long Lon_idGraph = null;

  Long Lon_indAutomatic, Lon_indVisible;
  Long Lon_indValidate;
  Long lonIndIsManual;

  /**
   * The only constructor always overwrites these empty-string defaults, so a null argument leaves
   * the field null.
   */
  String Str_currentStep = new String();
  String Str_nextStep = new String();

  /**
   * Arguments are matched by position, and visible comes before automatic, unlike the field order.
   * Swapping them would silently exchange the two flags.
   */
  public CenBdiWfStepModelStruct(Long idGraph, Long indVisible, Long indAutomatic,
                                 String currentStep, String nextStep, Long indValidate, Long indIsManual) {
    Lon_idGraph = idGraph;
    Lon_indAutomatic = indAutomatic;
    Lon_indVisible = indVisible;
    Str_currentStep = currentStep;
    Str_nextStep = nextStep;
    Lon_indValidate = indValidate;
    lonIndIsManual = indIsManual;
  }

  public Long getIndIsManual() {
    return lonIndIsManual;
  }

  public void setIndIsManual(Long lIndIsManual) {
    lonIndIsManual = lIndIsManual;
  }

  /**
   * This pair keeps the field-style name, unlike the other accessors.
   */
  public Long getLon_indValidate() {
    return Lon_indValidate;
  }

  public void setLon_indValidate(Long lon_indValidate) {
    Lon_indValidate = lon_indValidate;
  }

  public Long getIdGraph() {
    return Lon_idGraph;
  }

  public void setIdGraph(Long Lon_val) {
    Lon_idGraph = Lon_val;
  }

  public Long getIndAutomatic() {
    return Lon_indAutomatic;
  }

  public void setIndAutomatic(Long Lon_val) {
    Lon_indAutomatic = Lon_val;
  }

  public Long getIndVisible() {
    return Lon_indVisible;
  }

  public void setIndVisible(Long Lon_val) {
    Lon_indVisible = Lon_val;
  }

  public String getCurrentStep() {
    return Str_currentStep;
  }

  public void setCurrentStep(String Str_val) {
    Str_currentStep = Str_val;
  }

  public String getNextStep() {
    return Str_nextStep;
  }

  public void setNextStep(String Str_val) {
    Str_nextStep = Str_val;
  }

}
