/*
 * Defines the reply for scheduled measurement downloads: a root structure holding a list of
 * Descarga entries. Each entry carries three Long fields, Id_Descarga, Id_Descarga_Prog and
 * Optimist_Lock. The caller fills each entry with its three setters and appends it with
 * addDescarga; removeDescarga drops one by index. These classes extend ExchangeStructure and use
 * StructureArrangerNudeImpl, not the numbered variants the other structures use.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmScheduleDownloadMeasurementsResult extends Result, IValidable {
  void addDescarga(Descarga descarga) throws InvalidResult;

  void removeDescarga(int nIndex) throws InvalidResult;

  public static class __CenBdmScheduleDownloadMeasurements__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdmScheduleDownloadMeasurements__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are handed to super as strName, bMandatory, bRepeatable, which is not the order
      // this constructor takes them in; keep that in mind when reading which flag the public
      // constructors set.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Descarga() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdmScheduleDownloadMeasurements__() {
      this("CenBdmScheduleDownloadMeasurements", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Appends one Descarga to the only complex child at offset plus 0 and then refreshes that
     * definition; repeated calls build the list in call order.
     */
    public void addDescarga(Descarga Descarga) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Descarga);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes the entry at nIndex, counted in the order the entries were added, then refreshes the
     * same definition.
     */
    public void removeDescarga(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }




  public static class Descarga extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected Descarga(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The setters index this array by position: with offset n, setIdDescarga writes n,
      // setIdDescargaProg writes n+1 and setOptimistLock writes n+2, so reordering these entries
      // silently swaps which value each setter stores.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("Id_Descarga", "Id del formato de descarga"), new ExchangeVariable_Long("Id_Descarga_Prog", "Id de la programacion del formato de descarga"), new ExchangeVariable_Long("Optimist_Lock", "Optimist lock de la programacion del formato de descarga") };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Descarga() {
      // Passes false then true, which the protected constructor forwards to super as true then
      // false.
      this("Descarga", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Each setter writes its value and then calls updateSimpleStructure on the same definition;
     * the two indexes must stay equal.
     */
    public void setIdDescarga(java.lang.Long Id_Descarga) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Id_Descarga);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }







    public void setIdDescargaProg(java.lang.Long Id_Descarga_Prog) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Id_Descarga_Prog);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }






    public void setOptimistLock(java.lang.Long Optimist_Lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Optimist_Lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }








  }


}
