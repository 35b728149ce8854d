/*
 * Describes an incoming request made of a header with seven fields and a list of equipment
 * entries, and gives typed readers over both. The root structure registers two child structures,
 * Header and CenManInvEquipmentGlobal, and reads each one back by its offset from the base index
 * returned when they were appended. CenManInvEquipmentGlobal in turn wraps repeated
 * CenManInvEquipment entries that each hold one inventory id. Every reader casts the stored value
 * to the type declared for its slot, so the order of declarations in each constructor must stay in
 * step with the fixed offsets in the getters.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Handlers work only through these two readers, which may throw InvalidRequest; the nested classes
 * below build the structures they return.
 */
public interface ICenManInvFunctionalDataRequest extends Request, IValidable {

  //Recuperar datos cabecera
  public Header      getHeader() throws InvalidRequest;
  //Recuperar partes y equipos asociados
  public CenManInvEquipmentGlobal      getCenManInvEquipmentGlobal() throws InvalidRequest;

  static public class __CenManInvFunctionalData__ extends ExchangeStructure {
    /**
     * Base index of this structure's child definitions; child k is found at
     * nInitialComplexDefinition + k.
     */
    private int /*Structures*/nInitialComplexDefinition;
    protected __CenManInvFunctionalData__(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[2];
      arrsnToAppend[0] = new Header();
      arrsnToAppend[1] = new CenManInvEquipmentGlobal();
      // The array order fixes the offsets: Header becomes +0 and CenManInvEquipmentGlobal +1,
      // which is exactly what getHeader and getCenManInvEquipmentGlobal read, so swapping these
      // two lines would make each getter's cast fail.
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public __CenManInvFunctionalData__() {
      this("cenManInvFunctionalData", false, false);
      // The public constructor supplies the element name and then installs the arranger; the
      // protected constructor only declares the layout, so an object built through it alone gets
      // no arranger.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Header getHeader() throws InvalidRequest {
      // Reads instance 0 of the header definition only, so a request is expected to carry a single
      // header.
      return (Header)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

    public CenManInvEquipmentGlobal getCenManInvEquipmentGlobal() throws InvalidRequest {
      // Offset +1 is the second child appended in the constructor, and again only its first
      // instance is returned.
      return (CenManInvEquipmentGlobal)readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
    }

  }

  /**
   * Flat record of seven simple fields, read by position rather than by name.
   */
  static public class Header extends ExchangeStructure {
    private int /*SimpleDefinitions*/nInitialSimpleDefinition;

    protected Header(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
        /*id_secuencial_elementos*/
        /*optimist_lock*/
        /*cod_criticidad
        cod_indisponibil
        cod_accesibil
        observaciones
        id_concepto*/
      super(strName, bMandatory, bRepeatable);
      // Seven slots in a fixed order; position k is read back at base + k, for example
      // cod_criticidad at position 2 by getCodCriticidad and id_concepto at position 6 by
      // getIdConcepto.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
      simpleDefinitions[0] = new ExchangeVariable_Long("id_secuencial_elementos", "Id de la posicion funcional", true);
      simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true);
      simpleDefinitions[2] = new ExchangeVariable_String("cod_criticidad", "Codigo de la criticidad");
      simpleDefinitions[3] = new ExchangeVariable_String("cod_indisponibil", "Codigo de la indisponibilidad");
      simpleDefinitions[4] = new ExchangeVariable_String("cod_accesibil", "Codigo de la accesibil");
      simpleDefinitions[5] = new ExchangeVariable_String("observaciones", "Observaciones");
      simpleDefinitions[6] = new ExchangeVariable_Long("id_concepto", "Id del concepto");
      // The returned base index is kept because the getters index the inherited simpleDefinitions
      // table, not this local array, at base plus slot position.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public Header() {
      this("header", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public Long getIdSecuencialElementos()throws InvalidRequest{
      // The Long cast matches the ExchangeVariable_Long declared at slot 0; changing that slot's
      // variable type without changing this cast would raise a ClassCastException.
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public Long getOptimistLock()throws InvalidRequest{
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
    public String getCodCriticidad()throws InvalidRequest{
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
    public String getCodIndisponibil()throws InvalidRequest{
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }
    public String getCodAccesibil()throws InvalidRequest{
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }
    public String getObservaciones()throws InvalidRequest{
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }
    public Long getIdConcepto()throws InvalidRequest{
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }
  }

  /**
   * Holds a single repeated child; callers iterate with getCenManInvEquipmentCount and
   * getCenManInvEquipment(i).
   */
  static public class CenManInvEquipmentGlobal extends ExchangeStructure {
    private int /*Structures*/nInitialComplexDefinition;
    protected CenManInvEquipmentGlobal(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrsnToAppend;
      arrsnToAppend = new ExchangeStructure[1];
      arrsnToAppend[0] = new CenManInvEquipment();
      // Only one child kind is appended, so every read in this class uses offset +0.
      this.nInitialComplexDefinition = appendComplexDefinitions(arrsnToAppend);
    }
    public CenManInvEquipmentGlobal() {
      this("cenManInvEquipmentGlobal", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public int getCenManInvEquipmentCount() throws InvalidRequest {
      // Gives the loop bound for getCenManInvEquipment(i), read from the same child definition at
      // offset 0.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public CenManInvEquipment getCenManInvEquipment(int i) throws InvalidRequest {
      // Index i picks one instance of the repeated child; pass values below the count returned by
      // getCenManInvEquipmentCount.
      return (CenManInvEquipment)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
    }

    /**
     * One equipment entry whose only slot, id_secuencial_inventario, sits at base + 0.
     */
    static public class CenManInvEquipment extends ExchangeStructure {
      private int /*SimpleDefinitions*/nInitialSimpleDefinition;

      protected CenManInvEquipment(/*ExchangeStructure*/String strName, /*ExchangeStructure*/boolean bRepeatable, /*SimpleDefinition*/boolean bMandatory){
        /*id_secuencial_inventario*/
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
        simpleDefinitions[0] = new ExchangeVariable_Long("id_secuencial_inventario", "Id del equipo");
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public CenManInvEquipment() {
        this("cenManInvEquipment", false, true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /**
       * Returned as Long to match the ExchangeVariable_Long declared in the constructor.
       */
      public Long getIdSecuencialInventario()throws InvalidRequest{
        return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
      }
    }
  }

}
