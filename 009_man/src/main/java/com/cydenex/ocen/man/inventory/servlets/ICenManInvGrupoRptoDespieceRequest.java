/*
 * Describes the incoming request for spare-part groups: a header with two ids, plus a RptoGlobal
 * list of Repuesto entries that each carry a group id, a group type id and an optimist_lock value.
 * The root registers Header and RptoGlobal in that order and reads each back at its offset from
 * the returned base index. RptoGlobal offers a count and indexed access to its entries. Getters
 * cast each slot to the type declared for it, so declaration order and getter offsets must stay in
 * step.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Handlers read the header and the repuesto list through these two methods, each of which may
 * throw InvalidRequest.
 */
public interface ICenManInvGrupoRptoDespieceRequest extends Request, IValidable {

  //Recuperar datos cabecera
  public Header      getHeader() throws InvalidRequest;
  //Recuperar datos de grupos y repuestos asociados
  public RptoGlobal      getRptoGlobal() throws InvalidRequest;

  static public class __CenManInvGrupoRptoDespiece__ extends ExchangeStructure {
    /**
     * Base index of the root's children: Header at +0, RptoGlobal at +1.
     */
    private int /*Structures*/nInitialComplexDefinition;
    protected __CenManInvGrupoRptoDespiece__(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[2];
      arrsnToAppend[0] = new Header();
      arrsnToAppend[1] = new RptoGlobal();
      // Appending in this order is what lets getHeader use +0 and getRptoGlobal use +1; reordering
      // the array would break both casts.
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public __CenManInvGrupoRptoDespiece__() {
      this("CenManInvGrupoRptoDespiece", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Header getHeader() throws InvalidRequest {
      // Only the first header instance is read.
      return (Header)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

    public RptoGlobal getRptoGlobal() throws InvalidRequest {
      // Reads the single RptoGlobal instance at offset +1.
      return (RptoGlobal)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
    }

  }

  /**
   * Two-slot record naming the element and an associated part by id.
   */
  static public class Header extends ExchangeStructure {
    private int /*SimpleDefinitions*/nInitialSimpleDefinition;

    protected Header(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
        /*id_secuencial_inventario*/
        /*id_rpto*/
      super(strName, bMandatory, bRepeatable);
      // Slot 0 holds id_secuencial_inventario and slot 1 holds id_rpto, both Long and read back at
      // base + 0 and base + 1.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
      simpleDefinitions[0] = new ExchangeVariable_Long("id_secuencial_inventario", "Id del elemento f\u00edsico", true);
      simpleDefinitions[1] = new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado");
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public Header() {
      this("header", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Long getIdSecuencialInventario()throws InvalidRequest{
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public Long getIdRpto()throws InvalidRequest{
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
  }

  /**
   * List wrapper over repeated Repuesto entries, all under child definition 0.
   */
  static public class RptoGlobal extends ExchangeStructure {
    private int /*Structures*/nInitialComplexDefinition;
    protected RptoGlobal(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new Repuesto();
      // Only one child kind is appended, so both readers below use offset +0.
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public RptoGlobal() {
      this("RptoGlobal", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public int getRepuestoCount() throws InvalidRequest {
      // Loop bound for getRepuesto(i); with three entries the last valid index is 2.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Repuesto getRepuesto(int i) throws InvalidRequest {
      // Index i selects one Repuesto instance from child definition 0.
      return (Repuesto)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
    }

    /**
     * One spare-part group entry with three Long slots.
     */
    static public class Repuesto extends ExchangeStructure {
      private int /*SimpleDefinitions*/nInitialSimpleDefinition;

      protected Repuesto(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
        /*id_grupo_rpto*/
        /*id_tipo_grupo_rpto*/
        /*optimist_lock*/
        super(strName, bMandatory, bRepeatable);
        // Slot order id_grupo_rpto 0, id_tipo_grupo_rpto 1, optimist_lock 2, which the getters
        // below read at base + k.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3];
        simpleDefinitions[0] = new ExchangeVariable_Long("id_grupo_rpto", "Id del grupo de repuesto");
        simpleDefinitions[1] = new ExchangeVariable_Long("id_tipo_grupo_rpto", "Id del tipo de grupo de repuesto", true);
        simpleDefinitions[2] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true);
        // The returned base is stored because the getters index the inherited table, not this
        // local array.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Repuesto() {
        this("Repuesto", false, true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public Long getIdGrupoRpto()throws InvalidRequest{
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
      }
      public Long getIdTipoGrupoRpto()throws InvalidRequest{
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
      }
      public Long getOptimistLock()throws InvalidRequest{
        // Reads the last slot at offset 2; the value is returned as sent, with no check in this
        // class.
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
      }
    }
  }

}
