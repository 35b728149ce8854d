/*
 * Holds one Long and two Double values as mutable properties, each read and written only through
 * its own getter and setter, with no checks.
 */
package com.cydenex.ocen.combustibles.domain.common;

public class CencmbParameter {
    /**
     * Boxed types let each field stay null until its setter is called, because nothing sets them
     * earlier.
     */
    private Long parametro;
    private Double resultado;
    private Double factorHum;

    public void setFactorHum(Double pFactorHum) {
        this.factorHum = pFactorHum;
    }

    public Double getFactorHum() {
        return factorHum;
    }

    public void setParametro(Long pParametro) {
        this.parametro = pParametro;
    }

    public Long getParametro() {
        return parametro;
    }

    public void setResultado(Double resultado) {
        this.resultado = resultado;
    }

    public Double getResultado() {
        return resultado;
    }
}
