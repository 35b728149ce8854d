/*
 * Defines the layout of an insert request as nested exchange structures and gives typed getters
 * over it. The root holds a repeated list of Agrupacion entries. Each Agrupacion has ten simple
 * fields and one nested Agrup, and each Agrup holds a list of AgrupInventario entries with four
 * fields each. Every constructor appends its field and child definitions to the inherited
 * structure and stores the index that the append returns. Each getter then reads at that stored
 * base plus a fixed offset, so callers move from the root count and index down to the leaf fields.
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
 * Declares the two reads that callers make on the root. The nested __CenManInvAgrupacionInsert__
 * class has methods with the same signatures, but it only extends ExchangeStructure and does not
 * itself declare this interface.
 */
public interface ICenManInvAgrupacionInsertRequest extends Request, IValidable {
  public int getAgrupacionCount() throws InvalidRequest;
  public Agrupacion getAgrupacion(int i) throws InvalidRequest;
  public static class __CenManInvAgrupacionInsert__ extends ExchangeStructure {
    /**
     * Holds the base index returned by appendComplexDefinitions. The only child, Agrupacion, sits
     * at base + 0.
     */
    private int nInitialComplexDefinition;
    protected __CenManInvAgrupacionInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The super call receives bMandatory before bRepeatable, which is the reverse of this
      // constructor's own parameter order, so keep both orders in step when editing either
      // signature.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions= 
        {new Agrupacion()};
      // The base must be stored because the getters add offsets to it instead of looking up
      // children by name.
      this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }

    public __CenManInvAgrupacionInsert__() {
      this("CenMan_inv_agrupacion_insert", false, false);
      // This runs after this(...) has appended every definition. The protected constructor
      // installs no arranger on its own.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public int getAgrupacionCount() throws InvalidRequest {
      // Returns the number of Agrupacion instances held under the child definition at base + 0,
      // which is the bound for looping over getAgrupacion.
      return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Agrupacion getAgrupacion(int i) throws InvalidRequest {
      // The result of readInstance is cast first to ExchangeStructure and then to Agrupacion. The
      // second cast holds because the child definition at base + 0 was built from new
      // Agrupacion().
      return (Agrupacion) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i));
    }

  }

  public static class Agrupacion extends ExchangeStructure {
    /**
     * Holds the base of the ten simple field definitions appended in the constructor. Each getter
     * adds that field's position in the array.
     */
    private int nInitialSimpleDefinition;

    /**
     * Holds the base of the single complex child, Agrup, used by getAgrup.
     */
    private int nInitialComplexDefinition;

    protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The order of this array fixes the getter offsets: id_nodo_gestion is base + 0 and
      // cod_tipo_equipo is base + 9. Inserting or moving an entry means renumbering every later
      // getter.
      ExchangeVariable[] simpleDefinitions= { 
        new ExchangeVariable_Long("id_nodo_gestion", "ID_NODO_GESTION", true),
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
      // Complex children are appended after the simple fields and keep a separate base, so the two
      // index ranges do not share offsets.
      this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }

    public Agrupacion() {
      // By the protected constructor's parameter names, this call sets bRepeatable to false and
      // bMandatory to true.
      this("agrupacion", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Agrup getAgrup() throws InvalidRequest {
      // Only instance 0 of the Agrup child is reachable through this getter.
      return (Agrup) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
    }

    public Long getIdNodoGestion() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public String getCodAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public Long getIdSecuencialInventario() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

    public Long getIdSecuencialElementos() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }

    public String getDesAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }

    public String getTipoAgrupacion() throws InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }

    public Long getIdResponsable() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }

    public Boolean getFlgTecnicoLegal() throws InvalidRequest {
      // flg_tecnico_legal is declared as an ExchangeVariable_Boolean, so the value is cast to
      // Boolean rather than Long.
      return (Boolean) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }

    public Long getIdReglamento() throws InvalidRequest {
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
    }

    public String getCodTipoEquipo() throws InvalidRequest {
      // Reads the last simple field, at offset 9 of the array.
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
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
        // Both flags are false here: bRepeatable is false and bMandatory is false.
        this("agrup", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getAgrupInventarioCount() throws InvalidRequest {
        // Returns the number of AgrupInventario instances under this Agrup, which is the loop
        // bound for getAgrupInventario.
        return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }

      public AgrupInventario getAgrupInventario(int i) throws InvalidRequest {
        return (AgrupInventario) ((ExchangeStructure) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i));
      }

      public static class AgrupInventario extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected AgrupInventario(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          // All four fields are Long variables, read at offsets 0 to 3 in this order.
          // flg_disponible is therefore returned as a Long, unlike flg_tecnico_legal above.
          ExchangeVariable[] simpleDefinitions= { 
            new ExchangeVariable_Long("num_orden", "NUM_ORDEN", true),
            new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
            new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
            new ExchangeVariable_Long("flg_disponible", "FLG_DISPONIBLE", true)};
          this.nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

        }

        public AgrupInventario() {
          // Sets bRepeatable to false and bMandatory to true, the same flags as Agrupacion.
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
          return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }

      }

    }

  }

}
