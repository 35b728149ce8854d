/*
 * Builds the result side of the same report. The outer structure receives one GlobalReport, and
 * GlobalReport holds CenMamReportList rows that are added, or removed by index. Each row carries a
 * station number and name, a class count, nine class concentration values and totals for hours and
 * useful data. Every writer follows the same two steps: it writes into the structure or field at
 * base plus a fixed offset, then calls the matching update method for that same definition. Data
 * flows from the row setters into GlobalReport through addCenMamReportList, and into the outer
 * structure through setGlobalReport.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract; the report is supplied only through setGlobalReport.
 */
public interface ICenMamReportEnelInquinanteResult extends Result, IValidable
{
  void setGlobalReport(GlobalReport GlobalReport) throws InvalidResult;
  
  
  public static class __CenMamReportEnelInquinante__ extends ExchangeStructure
  {
    /**
     * Base index of the single GlobalReport child definition.
     */
    private int nInitialComplexDefinition;
    
    
    
    /**
     * Passes the flags to super in the order name, bMandatory, bRepeatable, which differs from
     * this constructor's own parameter order.
     */
    protected  __CenMamReportEnelInquinante__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      
      ExchangeStructure[] complexDefinitions = {new GlobalReport()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
    }
    
    /**
     * Fixed-name outer result structure; its arranger is written after the GlobalReport definition
     * has been appended.
     */
    public  __CenMamReportEnelInquinante__()
    {
      this("CenMamReportEnelInquinante", false, false);
      
      
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
    
    /**
     * Writes the given report as the only instance at offset 0. The update call then uses the same
     * offset, so the write and the update always refer to one definition.
     */
    public void setGlobalReport(GlobalReport GlobalReport) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(GlobalReport);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }
  
  
  
  /**
   * Middle level of the result tree, whose only child definition is the CenMamReportList row type.
   */
  public static class GlobalReport extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    
    protected  GlobalReport(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      
      // CenMamReportList is the only complex child, at offset 0.
      ExchangeStructure[] complexDefinitions = {new CenMamReportList()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
    }
    
    public  GlobalReport()
    {
      this("GlobalReport", false, false);
      
      
      
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
    
    /**
     * Appends one row as a new instance of the child at offset 0, then refreshes that definition.
     */
    public void addCenMamReportList(CenMamReportList CenMamReportList) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(CenMamReportList);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    /**
     * Removes the row at instance index nInstance from the same child, then refreshes it.
     */
    public void removeCenMamReportList(int nInstance) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nInstance);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  
    
    
    /**
     * One row of the report: fifteen simple fields, each with its own setter that addresses the
     * field by offset.
     */
    public static class CenMamReportList extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      
      protected  CenMamReportList(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        
        // Array order fixes the setter offsets: NUM 0, ESTACION 1, TOTAL_CLASES 2, CLASE_01 to
        // CLASE_09 at 3 to 11, TOTAL_HORAS 12, TOTAL_DATOS_UTIL 13, PORCENTAJE_DATOS_UTIL 14. NUM
        // and the nine CLASE fields are built without the third constructor argument; the others
        // pass true.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_String("NUM", "NÚMERO IDENTIFICATIVO DE LA ESTACIÓN"),
            new ExchangeVariable_String("ESTACION", "NOMBRE FUNCIONAL", true),
            new ExchangeVariable_Long("TOTAL_CLASES", "TOTAL DE COLUMNAS DE LAS CLASES", true),
            new ExchangeVariable_Double("CLASE_01", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_01"),
            new ExchangeVariable_Double("CLASE_02", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_02"),
            new ExchangeVariable_Double("CLASE_03", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_03"),
            new ExchangeVariable_Double("CLASE_04", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_04"),
            new ExchangeVariable_Double("CLASE_05", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_05"),
            new ExchangeVariable_Double("CLASE_06", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_06"),
            new ExchangeVariable_Double("CLASE_07", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_07"),
            new ExchangeVariable_Double("CLASE_08", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_08"),
            new ExchangeVariable_Double("CLASE_09", "CONCENTRACIÓN DEL CONTAMINANTE PARA LA CLASE_09"),
            new ExchangeVariable_Double("TOTAL_HORAS", "PERIODO EXPRESADO EN HORAS", true),
            new ExchangeVariable_Double("TOTAL_DATOS_UTIL", "TOTAL DE DATOS UTILES", true),
            new ExchangeVariable_Double("PORCENTAJE_DATOS_UTIL", "PROCENTAJES DE DATOS UTILES RESPECTO AL TOTAL", true)
        };
        
        // Stores the base index that every setter below adds its offset to.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      /**
       * This row type is constructed with a true third flag, unlike the outer and middle
       * structures.
       */
      public  CenMamReportList()
      {
        this("CenMam_Report_List", false, true);
        
        
        
        
        
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      
      
      /**
       * Writes the value at offset 0, then updates that same definition. Every setter in this
       * class follows this pattern.
       */
      public void setNUM(String NUM) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], NUM);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
      
      public void setESTACION(String ESTACION) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], ESTACION);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
      
      /**
       * TOTAL_CLASES sits at offset 2 and takes a Long, while the remaining numeric fields take
       * Double.
       */
      public void setTOTALCLASES(Long TOTAL_CLASES) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], TOTAL_CLASES);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }
      
      /**
       * CLASE_01 is at offset 3, so class n sits at offset n+2. For example, CLASE_05 is written
       * at base+7.
       */
      public void setCLASE01(Double CLASE_01) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], CLASE_01);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
      }
      
      public void setCLASE02(Double CLASE_02) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], CLASE_02);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
      }
      
      public void setCLASE03(Double CLASE_03) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], CLASE_03);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
      }
      
      public void setCLASE04(Double CLASE_04) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], CLASE_04);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
      }
      
      public void setCLASE05(Double CLASE_05) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], CLASE_05);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
      }
      
      public void setCLASE06(Double CLASE_06) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], CLASE_06);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
      }
      
      public void setCLASE07(Double CLASE_07) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], CLASE_07);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
      }
      
      public void setCLASE08(Double CLASE_08) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], CLASE_08);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
      }
      
      /**
       * CLASE_09 is the last class field, at offset 11.
       */
      public void setCLASE09(Double CLASE_09) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], CLASE_09);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
      }
      
      /**
       * The totals follow the class fields, so TOTAL_HORAS is at offset 12.
       */
      public void setTOTALHORAS(Double TOTAL_HORAS) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], TOTAL_HORAS);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
      }
      
      public void setTOTALDATOSUTIL(Double TOTAL_DATOS_UTIL) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], TOTAL_DATOS_UTIL);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
      }
      
      /**
       * Offset 14, the last entry of the definition array.
       */
      public void setPORCENTAJEDATOSUTIL(Double PORCENTAJE_DATOS_UTIL) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], PORCENTAJE_DATOS_UTIL);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
      }
      
    }
    
  }
  
}
