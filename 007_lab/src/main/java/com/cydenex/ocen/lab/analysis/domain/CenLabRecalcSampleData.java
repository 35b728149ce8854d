/*
 * Mutable container of lookup maps and one list used while recalculating a sample. The constructor
 * creates an empty HashMap or ArrayList for every field, so the getters never return null unless a
 * setter was given null. Getters hand out the live collections, so a caller that fills them
 * changes this object's state directly. Setters replace the stored reference and do not merge with
 * or copy the previous contents. Nothing in the class populates or reads the collections.
 */
package com.cydenex.ocen.lab.analysis.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenLabRecalcSampleData {
    private Map                                               hDepParameter;
    private Map                                               hTypeSample;
    private Map                                               hAnalyzer;
    private Map                                               hParamSendAnalyzer; //Contiene por analizador id_analyzer (Map), los parámetros que se envían al analizador y el tipo de enviado
    private Map                                               hParamCalcAnalyzer; //Contiene por analizador id_analyzer (Map), los parámetros que se deben calcular y el id_analysis si lo hay
    private Map                                               hParameter;         //Contiene los objetos parámetros
    private Map                                               hFormulas;          //Contiene las formulas de cálculo por id_parameter (Map)
    private Map                                               hPriorityState;     //Contiene la prioridad de cada estado
    /**
     * The only list-typed field; everything else here is a Map.
     */
    private List                                              vClassParamCalculate;
    private Map                                               hParameterDepForParam;  //Contiene para un id_parameter los parámetros dependientes
  
    /**
     * Every collection starts empty rather than null, so callers can add entries immediately after
     * construction.
     */
    public CenLabRecalcSampleData() {
        hDepParameter = new HashMap();
        hTypeSample = new HashMap();
        hAnalyzer = new HashMap();
        hParamSendAnalyzer = new HashMap();
        hParamCalcAnalyzer = new HashMap();
        hParameter = new HashMap();
        hFormulas = new HashMap();
        hPriorityState = new HashMap();
        vClassParamCalculate = new ArrayList();
        hParameterDepForParam = new HashMap();  
    }

    /**
     * Returns the same map instance held by this object, so entries the caller adds are visible to
     * any later reader of this object.
     */
    public Map getHParameterDepForParam() {
        return hParameterDepForParam;
    }

    /**
     * Swaps in the given map as is. Entries in the previous map are dropped from this object,
     * although other holders of that map still see them.
     */
    public void setHParameterDepForParam(Map parameterDepForParam) {
        this.hParameterDepForParam = parameterDepForParam;
    }

    public Map getHDepParameter() {
        return hDepParameter;
    }

    public void setHDepParameter(Map depParameter) {
        this.hDepParameter = depParameter;
    }

    public Map getHTypeSample() {
        return hTypeSample;
    }

    public void setHTypeSample(Map typeSample) {
        this.hTypeSample = typeSample;
    }

    public Map getHAnalyzer() {
        return hAnalyzer;
    }

    public void setHAnalyzer(Map analyzer) {
        this.hAnalyzer = analyzer;
    }

    public Map getHParamSendAnalyzer() {
        return hParamSendAnalyzer;
    }

    public void setHParamSendAnalyzer(Map paramSendAnalyzer) {
        this.hParamSendAnalyzer = paramSendAnalyzer;
    }

    public Map getHParamCalcAnalyzer() {
        return hParamCalcAnalyzer;
    }

    public void setHParamCalcAnalyzer(Map paramCalcAnalyzer) {
        this.hParamCalcAnalyzer = paramCalcAnalyzer;
    }

    public Map getHParameter() {
        return hParameter;
    }

    public void setHParameter(Map parameter) {
        this.hParameter = parameter;
    }

    public Map getHFormulas() {
        return hFormulas;
    }

    public void setHFormulas(Map formulas) {
        this.hFormulas = formulas;
    }

    public Map getHPriorityState() {
        return hPriorityState;
    }

    public void setHPriorityState(Map priorityState) {
        this.hPriorityState = priorityState;
    }

    public List getVClassParamCalculate() {
        return vClassParamCalculate;
    }

    public void setVClassParamCalculate(List classParamCalculate) {
        this.vClassParamCalculate = classParamCalculate;
    }
}
