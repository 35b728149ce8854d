/*
 * Describes the incoming update request for garantias: a root structure wrapping one
 * CenManInvGarantias container, which holds a list of CenManInvGarantia records of seven fields. A
 * handler reads the container with getCenManInvGarantias, asks it for the record count, and then
 * reads each record by index through typed getters. Getter offsets follow the declaration order in
 * the record constructor, and each cast matches the variable type declared at that slot.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

/**
 * Handlers reach every record through this single container getter.
 */
public interface ICenManInvGarantiasUpdateRequest extends Request, IValidable {

  //Lista con los campos correspondientes a la tabla de garantias
  public CenManInvGarantias      getCenManInvGarantias() throws InvalidRequest;

  static public class __CenManInvGarantiasUpdate__ extends ExchangeStructure {
    /**
     * Base index of the root's child definitions; the container sits at offset 0.
     */
    private int /*Structures*/nInitialComplexDefinition;
    protected __CenManInvGarantiasUpdate__(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new CenManInvGarantias();
      // Only one child is appended, so the container is always read at base + 0.
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public __CenManInvGarantiasUpdate__() {
      this("cenMan_inv_garantiasUpdate", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public CenManInvGarantias getCenManInvGarantias() throws InvalidRequest {
      // Reads instance 0 only, so the request is expected to carry one container.
      return (CenManInvGarantias)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * List wrapper whose only child definition is the repeated CenManInvGarantia record.
   */
  static public class CenManInvGarantias extends ExchangeStructure {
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

    public int getCenManInvGarantiaCount() throws InvalidRequest {
      // Loop bound for getCenManInvGarantia(i); with two records the valid indexes are 0 and 1.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public CenManInvGarantia getCenManInvGarantia(int i) throws InvalidRequest {
      // Index i selects one instance of the repeated record under child definition 0.
      return (CenManInvGarantia)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
    }

    /**
     * Seven-field record read by slot position; its layout mirrors the response record, except
     * that slot 1 is named id_secuencial_elementos here instead of id_secuencial_inventario.
     */
    static public class CenManInvGarantia extends ExchangeStructure {
      private int /*SimpleDefinitions*/nInitialSimpleDefinition;

      protected CenManInvGarantia(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
        /*id_garantia*/
        /*id_secuencial_elementos*/
        /*referencia*/
        /*concepto*/
        /*fec_inicio*/
        /*fec_fin*/
        /*optimist_lock*/
        super(strName, bMandatory, bRepeatable);
        // Slot order: id_garantia 0, id_secuencial_elementos 1, referencia 2, concepto 3,
        // fec_inicio 4, fec_fin 5, optimist_lock 6, which the getters below read at base + k.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
        simpleDefinitions[0] = new ExchangeVariable_Long("id_garantia", "ID_GARANTIA");
        simpleDefinitions[1] = new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_INVENTARIO", true);
        simpleDefinitions[2] = new ExchangeVariable_String("referencia", "REFERENCIA");
        simpleDefinitions[3] = new ExchangeVariable_String("concepto", "CONCEPTO");
        simpleDefinitions[4] = new ExchangeVariable_Date("fec_inicio", "FEC_INICIO");
        simpleDefinitions[5] = new ExchangeVariable_Date("fec_fin", "FEC_FIN");
        simpleDefinitions[6] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK");
        // Getters read the inherited simpleDefinitions table at this base plus the slot number,
        // not the local array built above.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public CenManInvGarantia() {
        this("cenMan_inv_garantia", false, true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public Long getIdGarantia()throws InvalidRequest{
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
      }
      public Long getIdSecuencialElementos()throws InvalidRequest{
        // Slot 1 is the id_secuencial_elementos variable, read back as Long.
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
      }
      public String getReferencia()throws InvalidRequest{
        return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
      }
      public String getConcepto()throws InvalidRequest{
        return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
      }
      public Date getFecInicio()throws InvalidRequest{
        // The Date cast matches the ExchangeVariable_Date at slot 4, and getFecFin reads slot 5
        // the same way.
        return (Date)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
      }
      public Date getFecFin()throws InvalidRequest{
        return (Date)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
      }
      public Long getOptimistLock()throws InvalidRequest{
        // Slot 6 is returned as sent, with no check in this class.
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
      }
    }
  }

}
