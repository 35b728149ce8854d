/*
 * Builds an outgoing report as a write-only tree of exchange structures: the root holds one
 * GlobalReport, which holds one CenMamReport, which holds one GroupList, which holds any number of
 * Group records with thirteen string fields of averages and valid-hour counts for SO2, NOx,
 * particles, CO, O2, temperature and power. Each structure's protected constructor registers its
 * children with appendComplexDefinitions or appendSimpleDefinitions and keeps the returned start
 * index. Its public no-argument constructor supplies the element name and flags, then installs a
 * StructureArrangerNudeImpl2. Every setter writes into the definition at that start index plus a
 * fixed offset, then passes the same definition to updateComplexStructure or
 * updateSimpleStructure.
 */
package com.cydenex.ocen.mam.reports.servlets;

/**
 * Declares only setGlobalReport, whose signature matches the setter on the root structure below;
 * the root class does not itself declare that it implements this interface.
 */
public interface ICenMamReportEnelMediaMob30ggResult extends isf.servlets.Result, isf.servlets.IValidable
{
  public void setGlobalReport(com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelMediaMob30ggResult.GlobalReport global_report) throws isf.servlets.InvalidResult;
  
  
  public static class __CenMamReportEnelMediaMob30gg__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Index of this class's first entry in the inherited complexDefinitions array, as returned by
     * appendComplexDefinitions; the setter adds offset 0 because only one child is registered.
     */
    private int nInitialComplexDefinition;
    
    protected __CenMamReportEnelMediaMob30gg__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // This local array shadows the inherited complexDefinitions field, so the GlobalReport
      // definition can only be reached through the inherited array after appendComplexDefinitions
      // has run.
      isf.servlets.ExchangeStructure[] complexDefinitions =
        new isf.servlets.ExchangeStructure[]
        {
          new GlobalReport()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenMamReportEnelMediaMob30gg__()
    {
      this("CenMamReportEnelMediaMob30gg", false, /*optional*/ false);
      // The arranger is installed only by the public constructor, so a subclass that calls the
      // protected constructor directly gets no arranger from here.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    
    public void setGlobalReport(GlobalReport GlobalReport) throws isf.servlets.InvalidResult
    {
      // writeOnlyInstance and updateComplexStructure must address the same offset; if the two
      // offsets diverge, the write and the update land on different definitions.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(GlobalReport);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }
  
  
  public static class GlobalReport extends isf.servlets.ExchangeStructure3
  {
    /**
     * Same role as the root's start index, here locating the single CenMamReport definition.
     */
    private int nInitialComplexDefinition;
    
    protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeStructure[] complexDefinitions =
        new isf.servlets.ExchangeStructure[]
        {
          new CenMamReport()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public GlobalReport()
    {
      this("GlobalReport", false, /*optional*/ false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    
    public void setCenMamReport(CenMamReport CenMam_Report) throws isf.servlets.InvalidResult
    {
      // Uses the write-then-update pair on offset 0, exactly as the root setter does, with the
      // CenMamReport instance.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CenMam_Report);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    
    public static class CenMamReport extends isf.servlets.ExchangeStructure3
    {
      /**
       * Start index of the single GroupList definition within the inherited complexDefinitions
       * array.
       */
      private int nInitialComplexDefinition;
      
      protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions =
          new isf.servlets.ExchangeStructure[]
          {
            new GroupList()
          };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      public CenMamReport()
      {
        this("CenMam_Report", false, /*optional*/ false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }
      
      public void setGroupList(GroupList group_list) throws isf.servlets.InvalidResult
      {
        // Writes the supplied list into offset 0 through writeOnlyInstance and then updates that
        // same definition.
        readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(group_list);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }
      
      
      public static class GroupList extends isf.servlets.ExchangeStructure3
      {
        /**
         * Start index of the Group definition; addGroup and removeGroup both resolve it with
         * offset 0.
         */
        private int nInitialComplexDefinition;
        
        protected GroupList(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          isf.servlets.ExchangeStructure[] complexDefinitions =
            new isf.servlets.ExchangeStructure[]
            {
              new Group()
            };
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public GroupList()
        {
          this("group_list", false, /*optional*/ false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        
        public void addGroup(Group group) throws isf.servlets.InvalidResult
        {
          // Uses addInstance rather than writeOnlyInstance, so repeated calls add further Group
          // records instead of going through the single-instance write the other setters use.
          readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(group);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        public void removeGroup(int index) throws isf.servlets.InvalidResult
        {
          // The index goes straight to removeInstance with no range check here; whatever
          // removeInstance does with an out-of-range value is what the caller sees.
          readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        
        
        public static class Group extends isf.servlets.ExchangeStructure3
        {
          /**
           * Start index of the thirteen simple definitions; each setter adds its own fixed offset
           * to it.
           */
          private int nInitialSimpleDefinition;
          
          protected Group(String strName, boolean bRepeatable, boolean bMandatory)
          {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the setter offsets, from id_group at 0 through
            // average_power at 12; inserting or moving an entry changes which field every later
            // setter writes.
            isf.servlets.ExchangeVariable[] simpleDefinitions =
              new isf.servlets.ExchangeVariable[]
              {
                new isf.servlets.ExchangeVariable_String(
                  "id_group", "Valor caracteristica tecnica CODICE GROUP"),
                new isf.servlets.ExchangeVariable_String(
                  "average_so2", "Media SO2"),
                new isf.servlets.ExchangeVariable_String(
                  "num_data_so2", "Numero o porcentaje de horas validas de SO2"),
                new isf.servlets.ExchangeVariable_String(
                  "average_nox", "Media NOx"),
                new isf.servlets.ExchangeVariable_String(
                  "num_data_nox", "Numero o porcentaje de horas validas de NOx"),
                new isf.servlets.ExchangeVariable_String(
                  "average_pst", "Media Particulas"),
                new isf.servlets.ExchangeVariable_String(
                  "num_data_pst", "Numero o porcentaje de horas validas de Particulas"),
                new isf.servlets.ExchangeVariable_String(
                  "average_co", "Media CO"),
                new isf.servlets.ExchangeVariable_String(
                  "num_data_co", "Numero o porcentaje de horas validas de CO"),
                new isf.servlets.ExchangeVariable_String(
                  "average_mea_o2", "Media O2"),
                new isf.servlets.ExchangeVariable_String(
                  "value_ref_o2", "Valor de Referencia de O2"),
                new isf.servlets.ExchangeVariable_String(
                  "average_temp", "Media Temperatura"),
                new isf.servlets.ExchangeVariable_String(
                  "average_power", "Media Potencia")
              };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
          public Group()
          {
            // Group is the only structure in this tree created with bRepeatable true, which
            // matches the add and remove methods on GroupList.
            this("group", true, /*optional*/ false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
          }
          
          public void setIdGroup(String id_group) throws isf.servlets.InvalidResult
          {
            // Each setter follows the same pattern: writeFieldValueObj on the definition at its
            // offset, then updateSimpleStructure on that same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_group);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
          }
          public void setAverageSo2(String average_so2) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], average_so2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
          }
          public void setNumDataSo2(String num_data_so2) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], num_data_so2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
          }
          public void setAverageNox(String average_nox) throws isf.servlets.InvalidResult
          {
            // Offset 3 selects the fourth array entry, average_nox; for example,
            // setAverageNox("12.5") stores that string unchanged, since every field here is an
            // ExchangeVariable_String.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], average_nox);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
          }
          public void setNumDataNox(String num_data_nox) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], num_data_nox);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
          }
          public void setAveragePst(String average_pst) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], average_pst);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
          }
          public void setNumDataPst(String num_data_pst) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], num_data_pst);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
          }
          public void setAverageCo(String average_co) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], average_co);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
          }
          public void setNumDataCo(String num_data_co) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], num_data_co);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
          }
          public void setAverageMeaO2(String average_mea_o2) throws isf.servlets.InvalidResult
          {
            // Offset 9 maps to average_mea_o2; the O2 reference value at offset 10 is a separate
            // field with its own setter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], average_mea_o2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
          }
          public void setValueRefO2(String value_ref_o2) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], value_ref_o2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
          }
          public void setAverageTemp(String average_temp) throws isf.servlets.InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], average_temp);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
          }
          public void setAveragePower(String average_power) throws isf.servlets.InvalidResult
          {
            // Offset 12 is the last of the thirteen entries; any field added after it would need
            // offset 13.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], average_power);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
          }
        }
      }
    }
  }
}
