/*
 * Describes the result message for an hours query: a root structure holding one DataHours
 * container, which in turn holds Data entries with per-element hour figures. A caller fills Data
 * objects through their setters, appends them to a DataHours with addData or drops one with
 * removeData, and hands the container to the root's setDataHours. Every mutator writes through the
 * library and then calls updateComplexStructure or updateSimpleStructure on the affected
 * definition. Each Data field is addressed by a fixed offset from the position returned when the
 * definitions were registered.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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
 *  This interface defines the "Cenman_em_query_hours_data" structure.
 */
public interface ICenmanEmQueryHoursDataResult extends Result, IValidable {

  /**
   * To a result it allows to fill a "DataHours" structure instance.
   */
  void setDataHours(DataHours data_hours) throws InvalidResult;

  /**
   * This class defines the "Cenman_em_query_hours_data" structure
   */
  class __CenmanEmQueryHoursData__ extends ExchangeStructure {

    /**
     * Start position of the root's single child definition, the DataHours container, as returned
     * by appendComplexDefinitions.
     */
    private int nInitialComplexDefinition;

    /**
     * As in the other structures, the repeatable and mandatory parameters reach the superclass in
     * swapped order, mandatory first.
     */
    protected __CenmanEmQueryHoursData__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new DataHours();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanEmQueryHoursData__() {
      this("Cenman_em_query_hours_data", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes data_hours as the only instance of the child definition through writeOnlyInstance,
     * then passes that definition to updateComplexStructure. Both calls use offset 0 because
     * DataHours is the sole child.
     */
    public void setDataHours(DataHours data_hours) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(data_hours);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }

  /**
   * This class defines the "DataHours" structure
   */
  class DataHours extends ExchangeStructure {

    /**
     * Position of the Data child definition; addData and removeData both address it at offset 0.
     */
    private int nInitialComplexDefinition;

    protected DataHours(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new Data();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public DataHours() {
      this("data_hours", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Appends one more Data instance, then calls updateComplexStructure on the same definition.
     * Calling addData once per element builds the list.
     */
    public void addData(Data data) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(data);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    /**
     * Removes the instance at nIndex from the Data list, then makes the same update call as
     * addData.
     */
    public void removeData(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }


    /**
     * One row of hour figures for an element: an id, code, description and central, followed by
     * seven Double hour values. They are registered at offsets 0 to 10 in the order the setters
     * use.
     */
    public static class Data extends ExchangeStructure {

      private int nInitialSimpleDefinition;

      protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        int nIndex;
        // Eleven entries; the setters' offsets +0 through +10 mirror this order, so any change
        // here must be matched there. Entries 0 and 3 use the two-argument constructor, without
        // the true argument given to the rest.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[11];
        nIndex = -1;
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("id_secuencial_elementos", "Id del elemento");
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("cod_funcional", "C\u00F3digo del elemento", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("des_funcional", "Descripci\u00F3n del elemento", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("central", "Central del elemento");
        // Each hour value, including the three totals, is stored exactly as its setter receives
        // it. Nothing here derives num_hours_total_own, num_hours_total_another or num_hours_total
        // from the other fields, so the caller must supply totals that match.
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_direct_own", "Numero horas directas propias", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_dep_own", "Horas repercutidas propias", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_total_own", "Horas totales propias", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_direct_another", "Horas directas ajenas", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_dep_another", "Horas repercutidas ajenas", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_total_another", "Horas totales ajenas", true);
        nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Double("num_hours_total", "Horas totales", true);
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Data() {
        // Passes repeatable as false and mandatory as true; the protected constructor forwards
        // them to the superclass as mandatory, then repeatable.
        this("data", false, true);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Each setter pairs writeFieldValueObj with updateSimpleStructure on the same definition,
       * selected by the same offset in both calls.
       */
      public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_secuencial_elementos);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      public void setCodFuncional(String cod_funcional) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_funcional);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

      public void setDesFuncional(String des_funcional) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], des_funcional);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }

      public void setCentral(String central) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], central);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
      }

      public void setNumHoursDirectOwn(Double num_hours_direct_own) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], num_hours_direct_own);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
      }

      public void setNumHoursDepOwn(Double num_hours_dep_own) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], num_hours_dep_own);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
      }

      public void setNumHoursTotalOwn(Double num_hours_total_own) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], num_hours_total_own);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
      }

      public void setNumHoursDirectAnother(Double num_hours_direct_another) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], num_hours_direct_another);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
      }

      public void setNumHoursDepAnother(Double num_hours_dep_another) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], num_hours_dep_another);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
      }

      public void setNumHoursTotalAnother(Double num_hours_total_another) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], num_hours_total_another);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
      }

      public void setNumHoursTotal(Double num_hours_total) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], num_hours_total);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
      }

    }

  }

}
