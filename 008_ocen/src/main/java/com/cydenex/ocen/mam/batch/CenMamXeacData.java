/*
 * Holds the data for one parameter: its id, a sorted map of values, a sorted map of validations,
 * and a constant flag with a constant value and a constant validation. It has only plain getters
 * and setters with no checks. The maps start as null.
 */
package com.cydenex.ocen.mam.batch;

import java.util.SortedMap;

/**
 * Clase que almacena los valores de un parámetro
 */
public class CenMamXeacData {
    private long idParam = 0;
    private SortedMap hValues = null;
    private SortedMap hValidations = null;
    private boolean constant = false;
    private double valorConstante = 0;
    private double validacionConstante = 0;

    public long getIdParam() {
        return idParam;
    }

    public void setIdParam(long idParam) {
        this.idParam = idParam;
    }

    public SortedMap getHValues() {
        return hValues;
    }

    /**
     * The map reference is stored as given, so later changes made by the caller show through
     * getHValues.
     */
    public void setHValues(SortedMap values) {
        hValues = values;
    }

    public SortedMap getHValidations() {
        return hValidations;
    }

    public void setHValidations(SortedMap validations) {
        hValidations = validations;
    }

    public boolean isConstant(){
        return constant;
    }

    public void setConstant(boolean constant){
        this.constant =constant;
    }

    public double getValorConstante(){
        return valorConstante;
    }

    public void setValorConstante(double valorConstante){
        this.valorConstante=valorConstante;
    }

    public double getValidacionConstante(){
        return validacionConstante;
    }

    public void setValidacionConstante(double validacionConstante){
        this.validacionConstante = validacionConstante;
    }
}
