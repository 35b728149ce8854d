/*
 * Builds the garantias response: the root holds one CenManInvGarantias container, which collects
 * repeated CenManInvGarantia records of seven fields each. A caller fills each record through its
 * setters, adds it to the container with addCenManInvGarantia, and attaches the container to the
 * root with setCenManInvGarantias. Every write is followed by an update call on the definition it
 * touched. Setter offsets depend on the order in which the record constructor declares its fields,
 * and each setter's parameter type matches the variable type at its slot.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Date;

public interface ICenManInvGarantiasResult extends Result , IValidable {

  /**
   * The one method callers use to attach the filled container to the response root.
   */
  public void setCenManInvGarantias(CenManInvGarantias cenMan_inv_garantias) throws InvalidResult;

  static public class __CenManInvGarantias__ extends ExchangeStructure {
    /**
     * Base index of the root's child definitions; only offset 0 is ever used.
     */
    private int /*Structures*/nInitialComplexDefinition;
    protected __CenManInvGarantias__(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new CenManInvGarantias();
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public __CenManInvGarantias__() {
      this("cenMan_inv_garantias", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setCenManInvGarantias(CenManInvGarantias cenMan_inv_garantias) throws InvalidResult {
      // The container is written through writeOnlyInstance straight on the complexDefinitions
      // entry at offset 0, the only child this root declares, and that definition is then updated.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(cenMan_inv_garantias);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  static public class CenManInvGarantias extends ExchangeStructure {
    /**
     * Container for the repeated garantia records; its one child definition starts at
     * nInitialComplexDefinition.
     */
    private int /*Structures*/nInitialComplexDefinition;
    protected CenManInvGarantias(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new CenManInvGarantia();
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public CenManInvGarantias() {
      this("cenMan_inv_garantias", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void addCenManInvGarantia(CenManInvGarantia cenMan_inv_garantia) throws InvalidResult {
      // Each call adds one record under child definition 0 and then updates that definition; the
      // record should already carry its field values.
      complexDefinitions[nInitialComplexDefinition + 0].addInstance(cenMan_inv_garantia);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  /**
   * Seven-field record nested inside CenManInvGarantias, so outside code refers to it as
   * CenManInvGarantias.CenManInvGarantia.
   */
  static public class CenManInvGarantia extends ExchangeStructure {
    private int /*SimpleDefinitions*/nInitialSimpleDefinition;

    protected CenManInvGarantia(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
      /*id_garantia*/
      /*id_secuencial_inventario*/
      /*referencia*/
      /*concepto*/
      /*fec_inicio*/
      /*fec_fin*/
      /*optimist_lock*/
      super(strName, bMandatory, bRepeatable);
      // Slot order is what the setters index: id_garantia 0, id_secuencial_inventario 1,
      // referencia 2, concepto 3, fec_inicio 4, fec_fin 5, optimist_lock 6.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
      simpleDefinitions[0] = new ExchangeVariable_Long("id_garantia", "ID_GARANTIA");
      simpleDefinitions[1] = new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO");
      simpleDefinitions[2] = new ExchangeVariable_String("referencia", "REFERENCIA");
      simpleDefinitions[3] = new ExchangeVariable_String("concepto", "CONCEPTO");
      simpleDefinitions[4] = new ExchangeVariable_Date("fec_inicio", "FEC_INICIO");
      simpleDefinitions[5] = new ExchangeVariable_Date("fec_fin", "FEC_FIN");
      simpleDefinitions[6] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK");
      // The returned base index is added to each setter's slot number, so a record whose fields
      // start at base 10 stores fec_fin at 15.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public CenManInvGarantia() {
      this("cenMan_inv_garantia", false, true);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public void setIdGarantia(Long id_garantia) throws InvalidResult{
      // Takes Long because slot 0 is an ExchangeVariable_Long; a null argument is passed on
      // unchanged to writeFieldValueObj.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_garantia);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
    public void setIdSecuencialInventario(Long id_secuencial_inventario) throws InvalidResult{
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], id_secuencial_inventario);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }
    public void setReferencia(String referencia) throws InvalidResult{
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], referencia);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
    }
    public void setConcepto(String concepto) throws InvalidResult{
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], concepto);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
    }
    public void setFecInicio(Date fec_inicio) throws InvalidResult{
      // Takes java.util.Date to match the ExchangeVariable_Date at slot 4; setFecFin does the same
      // for slot 5.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], fec_inicio);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
    }
    public void setFecFin(Date fec_fin) throws InvalidResult{
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5], fec_fin);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
    }
    public void setOptimistLock(Long optimist_lock) throws InvalidResult{
      // Slot 6 is the last one declared, so a new field appended to the constructor array would
      // take offset 7 without shifting any existing setter.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6], optimist_lock);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
    }
  }
  }

}
