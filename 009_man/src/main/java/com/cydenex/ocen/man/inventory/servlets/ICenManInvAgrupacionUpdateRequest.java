/*
 * Defines the update request with the same nesting as the insert request: a root list of
 * Agrupacion entries, each with one Agrup that holds a list of AgrupInventario entries. This
 * Agrupacion has eleven simple fields. It begins with id_agrupacion and optimist_lock and has no
 * id_nodo_gestion, so each field shared with the insert request sits one offset later. For
 * example, cod_agrupacion is base + 1 there and base + 2 here. Constructors append definitions and
 * keep the returned base, and getters read at base plus a fixed offset.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The nested __CenManInvAgrupacionUpdate__ class has matching methods, but it only extends
 * ExchangeStructure.
 */
public interface ICenManInvAgrupacionUpdateRequest extends Request, IValidable {
  public int getAgrupacionCount() throws InvalidRequest;
  public Agrupacion getAgrupacion(int i) throws InvalidRequest;
  public static class __CenManInvAgrupacionUpdate__ extends ExchangeStructure {
    /**
     * Holds the base index of the Agrupacion child, read at base + 0.
     */
    private int nInitialComplexDefinition;
    protected __CenManInvAgrupacionUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The super call receives bMandatory before bRepeatable, the reverse of this constructor's
      // parameter order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions= 
        {new Agrupacion()};
      this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }

    public __CenManInvAgrupacionUpdate__() {
      this("CenMan_inv_agrupacion_update", false, false);
      // This runs after this(...) has appended every definition, and only the public constructor
      // installs an arranger.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getAgrupacionCount() throws InvalidRequest {
      // Returns the number of Agrupacion instances, which is the loop bound for getAgrupacion.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Agrupacion getAgrupacion(int i) throws InvalidRequest {
      // The cast to Agrupacion holds because base + 0 was built from new Agrupacion().
      return (Agrupacion) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i));
    }

  }

  public static class Agrupacion extends ExchangeStructure {
    /**
     * Holds the base of the eleven simple fields, indexed by each field's array position.
     */
    private int nInitialSimpleDefinition;

    private int nInitialComplexDefinition;

    protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // This order fixes the offsets: id_agrupacion is 0, optimist_lock is 1 and cod_tipo_equipo
      // is 10. Any change here must be matched in every getter below.
      ExchangeVariable[] simpleDefinitions= { 
        new ExchangeVariable_Long("id_agrupacion", "ID_AGRUPACION", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
        new ExchangeVariable_String("cod_agrupacion", "COD_AGRUPACION", true),
        new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO"),
        new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS"),
        new ExchangeVariable_String("des_agrupacion", "DES_AGRUPACION", true),
        new ExchangeVariable_String("tipo_agrupacion", "TIPO_AGRUPACION", true),
        new ExchangeVariable_Long("id_responsable", "ID_RESPONSABLE", true),
        new ExchangeVariable_Boolean("flg_tecnico_legal", "FLG_TECNICO_LEGAL", true),
        new ExchangeVariable_Long("id_reglamento", "ID_REGLAMENTO"),
        new ExchangeVariable_String("cod_tipo_equipo", "COD_TIPO_EQUIPO")};
      this.nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions= 
        {new Agrup()};
      // The complex child gets its own base, separate from the simple-field range.
      this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }

    public Agrupacion() {
      // Sets bRepeatable to false and bMandatory to true.
      this("agrupacion", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Agrup getAgrup() throws InvalidRequest {
      // Only instance 0 of Agrup is read.
      return (Agrup) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
    }

    public Long getIdAgrupacion() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock() throws InvalidRequest {
      // optimist_lock matches the field name that the result structure's setOptimistLock writes.
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public String getCodAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

    public Long getIdSecuencialInventario() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }

    public Long getIdSecuencialElementos() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }

    public String getDesAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }

    public String getTipoAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }

    public Long getIdResponsable() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }

    public Boolean getFlgTecnicoLegal() throws InvalidRequest {
      // Cast to Boolean because this entry is an ExchangeVariable_Boolean.
      return (Boolean) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
    }

    public Long getIdReglamento() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
    }

    public String getCodTipoEquipo() throws InvalidRequest {
      // Reads the last simple field, offset 10 here against offset 9 in the insert request.
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
    }

    public static class Agrup extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected Agrup(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] complexDefinitions= 
          {new AgrupInventario()};
        this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      }

      public Agrup() {
        // Sets both bRepeatable and bMandatory to false.
        this("agrup", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getAgrupInventarioCount() throws InvalidRequest {
        // Returns the number of AgrupInventario entries, which is the loop bound for
        // getAgrupInventario.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }

      public AgrupInventario getAgrupInventario(int i) throws InvalidRequest {
        return (AgrupInventario) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i));
      }

      public static class AgrupInventario extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected AgrupInventario(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          // The four Long fields have the same order and offsets, 0 to 3, as in the insert
          // request.
          ExchangeVariable[] simpleDefinitions= { 
            new ExchangeVariable_Long("num_orden", "NUM_ORDEN", true),
            new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
            new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
            new ExchangeVariable_Long("flg_disponible", "FLG_DISPONIBLE", true)};
          this.nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

        }

        public AgrupInventario() {
          // Sets bRepeatable to false and bMandatory to true.
          this("agrup_inventario", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getNumOrden() throws InvalidRequest {
          return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

        public Long getIdSecuencialInventario() throws InvalidRequest {
          return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }

        public Long getIdSecuencialElementos() throws InvalidRequest {
          return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }

        public Long getFlgDisponible() throws InvalidRequest {
          // flg_disponible is a Long variable, so it comes back as a Long rather than a Boolean.
          return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }

      }

    }

  }

}
