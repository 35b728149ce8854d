package com.cydenex.ocen.bdi.ig.domain;

/**
 * CenbdiIgSearchFreeData Clase que define los datos para la búsqueda de mediciones libres de una IG.
 */
public class CenbdiIgSearchFreeData
{
    /** Código de la medida */
   private Long measureCode;
   /** Id de la IG */
   private Long idInfoManagament;
   /** Id del elemento */
   private Long idElement;
   /** Id del criterio de gestión */
   private Long idManageCriteria;
   /** Tipo de cálculo */
   private String typeCalculo;
   /** Número de decimales */
   private int numDecimal;
   
   
    public int getNumDecimal()
    {
        return numDecimal;
    }

    public void setNumDecimal(int numDecimal)
    {
        this.numDecimal = numDecimal;
    }

    public String getTypeCalculo()
    {
        return typeCalculo;
    }

    public void setTypeCalculo(String typeCalculo)
    {
        this.typeCalculo = typeCalculo;
    }

    public Long getRefNumSecond()
    {
        return refNumSecond;
    }

    public void setRefNumSecond(Long refNumSecond)
    {
        this.refNumSecond = refNumSecond;
    }
    /** Periodicidad */
   private String periodicity;
   
   private Long refNumSecond;
   
    public String getPeriodicity()
    {
        return periodicity;
    }

    public void setPeriodicity(String periodicity)
    {
        this.periodicity = periodicity;
    }

    public Long getMeasureCode()
    {
        return measureCode;
    }

    public void setMeasureCode(Long measureCode)
    {
        this.measureCode = measureCode;
    }

    public Long getIdInfoManagament()
    {
        return idInfoManagament;
    }

    public void setIdInfoManagament(Long idInfoManagament)
    {
        this.idInfoManagament = idInfoManagament;
    }

    public Long getIdElement()
    {
        return idElement;
    }

    public void setIdElement(Long idElement)
    {
        this.idElement = idElement;
    }

    public Long getIdManageCriteria()
    {
        return idManageCriteria;
    }

    public void setIdManageCriteria(Long idManageCriteria)
    {
        this.idManageCriteria = idManageCriteria;
    }
    
}
