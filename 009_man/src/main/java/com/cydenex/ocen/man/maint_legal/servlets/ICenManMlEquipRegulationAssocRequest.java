/*
 * Defines a typed read view over a nested request tree: a root structure holds one Regulation,
 * which holds five list containers (Equipments, Actuaciones, Caract, Documentos,
 * DocumentosDelete), each repeating one element structure of scalar fields. Each constructor
 * registers its child structures or scalar variables with the ExchangeStructure3 base and keeps
 * the index the append call returns. Every getter reads back at that index plus a fixed offset, so
 * the order of each definition array is the contract between constructor and getters. Each exists
 * method wraps its getter and turns a thrown InvalidRequest, a null value or an empty list into
 * false.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract for the association payload; getRegulation may throw InvalidRequest, and
 * existsRegulation is the non-throwing check callers can use before reading.
 */
public interface ICenManMlEquipRegulationAssocRequest extends Request, IValidable {
  public Regulation getRegulation()
      throws InvalidRequest;
  public boolean existsRegulation();
/**
 * Root exchange structure named "CenMan_ml_equip_regulation_assoc" whose only complex child is a
 * single Regulation; it extends ExchangeStructure3 rather than implementing the interface above,
 * though it offers the same two methods.
 */
static class __CenManMlEquipRegulationAssoc__ extends ExchangeStructure3 {

  /**
   * Registers the child structures in array order; the returned base index is stored so that
   * getRegulation can find the Regulation slot at offset 0.
   */
  protected  __CenManMlEquipRegulationAssoc__(String strName, boolean b, boolean b1) {
    super(strName, b, b1);
    ExchangeStructure[] eses = new  ExchangeStructure[]{
        new Regulation(),
    };
    // Holds the first slot index of the children appended here; getters add their offset to it, so
    // it must be set before any getter runs.
    nInitialComplexDefinition = appendComplexDefinitions(eses);
  }
  /**
   * Public entry point: fixes the structure name, passes false for both flags, and only then
   * installs the arranger, once the delegated constructor has finished registering children.
   */
  public  __CenManMlEquipRegulationAssoc__() {
    this("CenMan_ml_equip_regulation_assoc", false, false);
    // The arranger is given this fully built structure, which is why it is attached after the
    // child definitions are appended rather than inside the protected constructor.
    this.writeArranger(new StructureArrangerNudeImpl2(this));
  }
  /**
   * Replaces the static SESSION, so the new value is seen by every instance of this class, not
   * only the one it is called on.
   */
  void writeSession(Session ses) { SESSION=ses; }
  Session readSession() { return SESSION; }
  /**
   * Static and shared across all instances; the anonymous subclass overrides initialValue to hand
   * back a fresh Session.
   */
  static Session SESSION = new Session() {
    protected Session initialValue() {
      return new Session();
    }

  }
  ;
private int nInitialComplexDefinition;
  /**
   * Takes instance 0 of the complex child at offset 0, the Regulation registered in the
   * constructor, and casts it to Regulation.
   */
  public Regulation getRegulation()
      throws InvalidRequest {
    return (Regulation) ((Regulation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
  }

  /**
   * Returns false both when getRegulation throws InvalidRequest and when it returns null, so
   * callers cannot tell those two cases apart.
   */
  public boolean existsRegulation() {
    try {
      return getRegulation() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
}
/**
 * The regulation node: one scalar id_reglamento plus five list containers, each reached through a
 * getter whose offset matches its position in the constructor's array.
 */
class Regulation extends ExchangeStructure3 {

  protected  Regulation(String strName, boolean b, boolean b1) {
    super(strName, b, b1);
    {
      // Only id_reglamento is defined here, so it sits at simple offset 0; it is built with the
      // three-argument form that passes true.
      ExchangeVariable[] ievs = new ExchangeVariable[]{
              new ExchangeVariable_Long("id_reglamento", "id_reglamento", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
    }
    // Array order fixes the complex offsets: Equipments 0, Actuaciones 1, Caract 2, Documentos 3,
    // DocumentosDelete 4. Inserting or reordering an entry shifts every later getter onto the
    // wrong child and its cast would then fail.
    ExchangeStructure[] eses = new ExchangeStructure[]{
        new Equipments(),
        new Actuaciones(),
        new Caract(),
        new Documentos(),
        new DocumentosDelete(),
    };
    // Base for the five offsets above; with a base of b, getCaract reads slot b + 2.
    nInitialComplexDefinition = appendComplexDefinitions(eses);
  }
  public Regulation() {
    this("regulation", false, false);
    this.writeArranger(new StructureArrangerNudeImpl2(this));
  }
private int nInitialComplexDefinition;
private int nInitialSimpleDefinition;
  /**
   * Each container getter reads instance 0 of its slot, because a container appears once under
   * Regulation, while the items inside it are read by index.
   */
  public Equipments getEquipments()
      throws InvalidRequest {
    return (Equipments) ((Equipments) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
  }

  public boolean existsEquipments() {
    try {
      return getEquipments() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  public Actuaciones getActuaciones()
      throws InvalidRequest {
    return (Actuaciones) ((Actuaciones) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
  }

  public boolean existsActuaciones() {
    try {
      return getActuaciones() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  public Caract getCaract()
      throws InvalidRequest {
    // Offset 2 matches Caract's third position in the constructor array; a cast failure here would
    // signal that the array and the offsets have gone out of step.
    return (Caract) ((Caract) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
  }

  public boolean existsCaract() {
    try {
      return getCaract() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  public Documentos getDocumentos()
      throws InvalidRequest {
    return (Documentos) ((Documentos) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
  }

  public boolean existsDocumentos() {
    try {
      return getDocumentos() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  public DocumentosDelete getDocumentosDelete()
      throws InvalidRequest {
    return (DocumentosDelete) ((DocumentosDelete) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
  }

  public boolean existsDocumentosDelete() {
    try {
      return getDocumentosDelete() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  /**
   * Scalar getters look up the variable definition in simpleDefinitions at base + offset and pass
   * false as readFieldValue's second argument; the result is cast to the Java type of the
   * ExchangeVariable used, here Long.
   */
  public Long getIdReglamento()
      throws InvalidRequest {
    return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
  }

  public boolean existsIdReglamento() {
    try {
      return getIdReglamento() != null;
    } catch (InvalidRequest ivr) {
      return false;
    }
  }
  /**
   * Container for repeated Equipment entries: it registers one complex child and exposes a count
   * plus indexed access to it.
   */
  public static class Equipments extends ExchangeStructure3 {

    protected Equipments(String strName, boolean b, boolean b1) {
      super(strName, b, b1);
      ExchangeStructure[] eses = new ExchangeStructure[]{
          new Equipment(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(eses);
    }
    public Equipments() {
      this("equipments", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }
private int nInitialComplexDefinition;
    /**
     * Number of Equipment instances under the single registered child slot; it is the upper bound
     * for the index passed to getEquipment.
     */
    public int getEquipmentCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    /**
     * Reads the Equipment at nIndex from slot base + 0; callers loop from 0 to getEquipmentCount()
     * - 1.
     */
    public Equipments.Equipment getEquipment(int nIndex)
        throws InvalidRequest {
      return (Equipments.Equipment) ((Equipments.Equipment) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
    }

    /**
     * Checks the count rather than a null, so an empty list reports false just as a failed read
     * does.
     */
    public boolean existsEquipment() {
      try {
        return getEquipmentCount() > 0;
      } catch (InvalidRequest ivr) {
        return false;
      }
    }
    /**
     * Repeated element of Equipments; its public constructor passes true as the first flag, as
     * every indexed element class here does, while the containers pass false.
     */
    public static class Equipment extends ExchangeStructure3 {

      protected Equipment(String strName, boolean b, boolean b1) {
        super(strName, b, b1);
        {
          // Six variables at offsets 0 to 5 in this order; for example des_subtipo_equipo is the
          // fifth entry, so getDesSubtipoEquipo reads base + 4. The third argument true is set
          // only on id_secuencial_inventario and id_regl_tipo_equipo.
          ExchangeVariable[] ievs = new  ExchangeVariable[]{
              new ExchangeVariable_Long("id_ml_reg_equipos", "id_ml_reg_equipos"),
              new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true),
              new ExchangeVariable_Long("id_regl_tipo_equipo", "id_regl_tipo_equipo", true),
              new ExchangeVariable_Long("optimist_lock", "id_secuencial_inventario"),
              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),
              new ExchangeVariable_Long("flg_seleccionado", "descripcion del subtipo de equipo"),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
        }
      }
      public Equipment() {
        // Element name "equipment" with the first flag true, matching the way its container reads
        // it by count and index.
        this("equipment", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      ;
private int nInitialSimpleDefinition;
      public Long getIdMlRegEquipos()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public boolean existsIdMlRegEquipos() {
        try {
          return getIdMlRegEquipos() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdSecuencialInventario()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }

      public boolean existsIdSecuencialInventario() {
        try {
          return getIdSecuencialInventario() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdReglTipoEquipo()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }

      public boolean existsIdReglTipoEquipo() {
        try {
          return getIdReglTipoEquipo() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      /**
       * optimist_lock sits at offset 3, the fourth entry of the array.
       */
      public Long getOptimistLock()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }

      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getDesSubtipoEquipo()
          throws InvalidRequest {
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }

      public boolean existsDesSubtipoEquipo() {
        try {
          return getDesSubtipoEquipo() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      /**
       * Unlike the boxed getters, this passes true to readFieldValue and returns a primitive long,
       * so the Long read is unboxed on return.
       */
      public long getFlgSeleccionado()
          throws InvalidRequest {
        return (Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], true);
      }

      /**
       * Presence here means only that the read did not throw InvalidRequest; there is no null
       * check because the getter returns a primitive.
       */
      public boolean existsFlgSeleccionado() {
        try {
          getFlgSeleccionado();
          return true;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
    }
  }
  /**
   * Container for repeated ActuacionesSec entries, built the same way as Equipments with one
   * complex child at offset 0.
   */
  public static class Actuaciones extends ExchangeStructure3 {

    protected Actuaciones(String strName, boolean b, boolean b1) {
      super(strName, b, b1);
      ExchangeStructure[] eses = new  ExchangeStructure[]{
          new ActuacionesSec(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(eses);
    }
    public Actuaciones() {
      this("actuaciones", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }
private int nInitialComplexDefinition;
    /**
     * Count of ActuacionesSec instances; valid indexes for getActuacionesSec run from 0 to this
     * value minus 1.
     */
    public int getActuacionesSecCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Actuaciones.ActuacionesSec getActuacionesSec(int nIndex)
        throws InvalidRequest {
      return (Actuaciones.ActuacionesSec) ((Actuaciones.ActuacionesSec) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
    }

    /**
     * An empty list and a failed read both give false.
     */
    public boolean existsActuacionesSec() {
      try {
        return getActuacionesSecCount() > 0;
      } catch (InvalidRequest ivr) {
        return false;
      }
    }
    /**
     * Repeated element holding nine scalar fields, two of them DateTime variables that are read
     * back as java.util.Date.
     */
    public static class ActuacionesSec extends ExchangeStructure3 {

      protected ActuacionesSec(String strName, boolean b, boolean b1) {
        super(strName, b, b1);
        {
          // Offsets 0 to 8 follow this order: for example fec_referencia is fourth (offset 3) and
          // fec_prox_inspeccion sixth (offset 5). Three variables use the three-argument form with
          // true: id_ml_tipo_actuacion, fec_referencia and id_secuencial_inventario.
          ExchangeVariable[] ievs = new  ExchangeVariable[]{
              new ExchangeVariable_Long("id_ml_val_equip_act", "ID_ML_VAL_EQUIP"),
              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos"),
              new ExchangeVariable_Long("id_ml_tipo_actuacion", "ID_ML_TIPO_ACTUACION", true),
              new ExchangeVariable_DateTime("fec_referencia", "FEC_REFERENCIA", true),
              new ExchangeVariable_String("cod_tipo_actuacion", "Codigo tipo de calculo"),
              new ExchangeVariable_DateTime("fec_prox_inspeccion", "FEC_PROX_INSPECCION"),
              new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
              new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true),
              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
        }
      }
      public ActuacionesSec() {
        this("actuaciones_sec", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      ;
private int nInitialSimpleDefinition;
      public Long getIdMlValEquipAct()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public boolean existsIdMlValEquipAct() {
        try {
          return getIdMlValEquipAct() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlRegEquipos()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }

      public boolean existsIdMlRegEquipos() {
        try {
          return getIdMlRegEquipos() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlTipoActuacion()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }

      public boolean existsIdMlTipoActuacion() {
        try {
          return getIdMlTipoActuacion() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      /**
       * An ExchangeVariable_DateTime value is cast to Date, so changing that variable's type means
       * changing this cast as well.
       */
      public Date getFecReferencia()
          throws InvalidRequest {
        return (Date) ((Date) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }

      public boolean existsFecReferencia() {
        try {
          return getFecReferencia() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getCodTipoActuacion()
          throws InvalidRequest {
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }

      public boolean existsCodTipoActuacion() {
        try {
          return getCodTipoActuacion() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Date getFecProxInspeccion()
          throws InvalidRequest {
        return (Date) ((Date) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }

      public boolean existsFecProxInspeccion() {
        try {
          return getFecProxInspeccion() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getOptimistLock()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }

      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      /**
       * Offset 7 matches id_secuencial_inventario, the eighth entry, which is defined after
       * optimist_lock in this class.
       */
      public Long getIdSecuencialInventario()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 7], false));
      }

      public boolean existsIdSecuencialInventario() {
        try {
          return getIdSecuencialInventario() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getDesSubtipoEquipo()
          throws InvalidRequest {
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 8], false));
      }

      public boolean existsDesSubtipoEquipo() {
        try {
          return getDesSubtipoEquipo() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
    }
  }
  /**
   * Container for repeated CaractSec entries, with the same count, index and exists pattern as the
   * other containers.
   */
  public static class Caract extends ExchangeStructure3 {

    protected Caract(String strName, boolean b, boolean b1) {
      super(strName, b, b1);
      ExchangeStructure[] eses = new ExchangeStructure[]{
          new CaractSec(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(eses);
    }
    public Caract() {
      this("caract", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }
private int nInitialComplexDefinition;
    /**
     * Count of CaractSec instances; it bounds the index passed to getCaractSec.
     */
    public int getCaractSecCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Caract.CaractSec getCaractSec(int nIndex)
        throws InvalidRequest {
      return (Caract.CaractSec) ((Caract.CaractSec) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
    }

    public boolean existsCaractSec() {
      try {
        return getCaractSecCount() > 0;
      } catch (InvalidRequest ivr) {
        return false;
      }
    }
    /**
     * Repeated element of ten scalar fields that can carry a value in numeric, text or date form.
     */
    public static class CaractSec extends ExchangeStructure3 {

      protected CaractSec(String strName, boolean b, boolean b1) {
        super(strName, b, b1);
        {
          // Offsets 0 to 9 in this order: valor_numerico at 4 (Double), valor_alfanumerico at 5
          // (String), valor_fecha at 6 (DateTime), optimist_lock at 7. Only id_ml_ficha_caract and
          // id_secuencial_inventario pass true as the third argument.
          ExchangeVariable[] ievs = new  ExchangeVariable[]{
              new ExchangeVariable_Long("id_ml_val_equip", "ID_ML_VAL_EQUIP"),
              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos"),
              new ExchangeVariable_Long("id_ml_caract_val", "ID_ML_CARACT_VAL"),
              new ExchangeVariable_Long("id_ml_ficha_caract", "ID_ML_FICHA_CARACT", true),
              new ExchangeVariable_Double("valor_numerico", "VALOR_NO_TAB"),
              new ExchangeVariable_String("valor_alfanumerico", "VALOR_ALFANUMERICO"),
              new ExchangeVariable_DateTime("valor_fecha", "VALOR_NO_TAB"),
              new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
              new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true),
              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
        }
      }
      public CaractSec() {
        this("caract_sec", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      ;
private int nInitialSimpleDefinition;
      public Long getIdMlValEquip()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public boolean existsIdMlValEquip() {
        try {
          return getIdMlValEquip() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlRegEquipos()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }

      public boolean existsIdMlRegEquipos() {
        try {
          return getIdMlRegEquipos() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlCaractVal()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }

      public boolean existsIdMlCaractVal() {
        try {
          return getIdMlCaractVal() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlFichaCaract()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }

      public boolean existsIdMlFichaCaract() {
        try {
          return getIdMlFichaCaract() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      /**
       * ExchangeVariable_Double yields a Double, so this getter returns the boxed type and null
       * when the field is absent.
       */
      public Double getValorNumerico()
          throws InvalidRequest {
        return (Double) ((Double) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }

      public boolean existsValorNumerico() {
        try {
          return getValorNumerico() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getValorAlfanumerico()
          throws InvalidRequest {
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }

      public boolean existsValorAlfanumerico() {
        try {
          return getValorAlfanumerico() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Date getValorFecha()
          throws InvalidRequest {
        return (Date) ((Date) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }

      public boolean existsValorFecha() {
        try {
          return getValorFecha() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getOptimistLock()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 7], false));
      }

      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdSecuencialInventario()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 8], false));
      }

      public boolean existsIdSecuencialInventario() {
        try {
          return getIdSecuencialInventario() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getDesSubtipoEquipo()
          throws InvalidRequest {
        // Offset 9 is the last entry of the ten-element array; appending a new variable after it
        // leaves every existing offset unchanged.
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 9], false));
      }

      public boolean existsDesSubtipoEquipo() {
        try {
          return getDesSubtipoEquipo() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
    }
  }
  /**
   * Container for repeated Docum entries, registered as a single complex child at offset 0.
   */
  public static class Documentos extends ExchangeStructure3 {

    protected Documentos(String strName, boolean b, boolean b1) {
      super(strName, b, b1);
      ExchangeStructure[] eses = new ExchangeStructure[]{
          new Docum(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(eses);
    }
    public Documentos() {
      this("documentos", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }
private int nInitialComplexDefinition;
    /**
     * Count of Docum instances; it bounds the index passed to getDocum.
     */
    public int getDocumCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Documentos.Docum getDocum(int nIndex)
        throws InvalidRequest {
      return (Documentos.Docum) ((Documentos.Docum) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
    }

    public boolean existsDocum() {
      try {
        return getDocumCount() > 0;
      } catch (InvalidRequest ivr) {
        return false;
      }
    }
    /**
     * Repeated element of seven scalar fields, two of which (flg_asoc_todos and flg_seleccionados)
     * are read through the primitive flag pattern.
     */
    public static class Docum extends ExchangeStructure3 {

      protected Docum(String strName, boolean b, boolean b1) {
        super(strName, b, b1);
        {
          // Offsets 0 to 6 follow this order: id_docum at 2, the two flags at 3 and 4,
          // id_secuencial_inventario at 5, des_subtipo_equipo at 6. Only id_secuencial_inventario
          // uses the true third argument.
          ExchangeVariable[] ievs = new  ExchangeVariable[]{
              new ExchangeVariable_Long("id_ml_equip_doc_ext", "ID_ML_EQUIP_DOC_EXT"),
              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos"),
              new ExchangeVariable_Long("id_docum", "id del documento externo"),
              new ExchangeVariable_Long("flg_asoc_todos", "flag que indica si se asocia a todos"),
              new ExchangeVariable_Long("flg_seleccionados", "flag que indica si se asocia a seleccionados"),
              new ExchangeVariable_Long("id_secuencial_inventario", "id_secuencial_inventario", true),
              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
        }
      }
      public Docum() {
        this("docum", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      ;
private int nInitialSimpleDefinition;
      public Long getIdMlEquipDocExt()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public boolean existsIdMlEquipDocExt() {
        try {
          return getIdMlEquipDocExt() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public Long getIdMlRegEquipos()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }

      public boolean existsIdMlRegEquipos() {
        try {
          return getIdMlRegEquipos() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
	  public Long getIdDocum()
		throws InvalidRequest {
		  return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}

	  public boolean existsIdDocum() {
		try {
		  return getIdDocum() != null;
		} catch (InvalidRequest ivr) {
		  return false;
		}
	  }
	  /**
	   * Passes true to readFieldValue and unboxes the result to a primitive long, in the same way
	   * as getFlgSeleccionado in Equipment.
	   */
	  public long getFlgAsocTodos()
		throws InvalidRequest {
		  return (Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], true);
		}

	  /**
	   * Presence is decided only by whether the read throws InvalidRequest, not by the value that
	   * is read.
	   */
	  public boolean existsFlgAsocTodos() {
		try {
		  getFlgAsocTodos();
		  return true;
		} catch (InvalidRequest ivr) {
		  return false;
		}
	  }
	  /**
	   * Offset 4, the fifth entry; passes true to readFieldValue and unboxes to long.
	   */
	  public long getFlgSeleccionados()
		throws InvalidRequest {
		  return (Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], true);
		}

	  public boolean existsFlgSeleccionados() {
		try {
		  getFlgSeleccionados();
		  return true;
		} catch (InvalidRequest ivr) {
		  return false;
		}
	  }
      /**
       * Offset 5: id_secuencial_inventario comes after both flags in the Docum array.
       */
      public Long getIdSecuencialInventario()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }

      public boolean existsIdSecuencialInventario() {
        try {
          return getIdSecuencialInventario() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
      public String getDesSubtipoEquipo()
          throws InvalidRequest {
        return (String) ((String) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }

      public boolean existsDesSubtipoEquipo() {
        try {
          return getDesSubtipoEquipo() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
    }
  }
  /**
   * Container for repeated DocumDelete entries, with the same count and index access as
   * Documentos.
   */
  public static class DocumentosDelete extends ExchangeStructure3 {

    protected DocumentosDelete(String strName, boolean b, boolean b1) {
      super(strName, b, b1);
      ExchangeStructure[] eses = new ExchangeStructure[]{
          new DocumDelete(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(eses);
    }
    public DocumentosDelete() {
      this("documentos_delete", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }
private int nInitialComplexDefinition;
    /**
     * Count of DocumDelete instances; it bounds the index passed to getDocumDelete.
     */
    public int getDocumDeleteCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public DocumentosDelete.DocumDelete getDocumDelete(int nIndex)
        throws InvalidRequest {
      return (DocumentosDelete.DocumDelete) ((DocumentosDelete.DocumDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
    }

    public boolean existsDocumDelete() {
      try {
        return getDocumDeleteCount() > 0;
      } catch (InvalidRequest ivr) {
        return false;
      }
    }
    /**
     * Repeated element carrying only the two keys id_ml_reg_equipos and id_docum.
     */
    public static class DocumDelete extends ExchangeStructure3 {

      protected DocumDelete(String strName, boolean b, boolean b1) {
        super(strName, b, b1);
        {
          // Only two variables, so id_ml_reg_equipos is at offset 0 and id_docum at 1, unlike
          // Docum, where id_docum sits at offset 2; the offsets cannot be copied between the two
          // classes.
          ExchangeVariable[] ievs = new  ExchangeVariable[]{
              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos"),
              new ExchangeVariable_Long("id_docum", "id del documento externo"),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(ievs);
        }
      }
      public DocumDelete() {
        this("docum_delete", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      ;
private int nInitialSimpleDefinition;
      public Long getIdMlRegEquipos()
          throws InvalidRequest {
        return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }

      public boolean existsIdMlRegEquipos() {
        try {
          return getIdMlRegEquipos() != null;
        } catch (InvalidRequest ivr) {
          return false;
        }
      }
	  /**
	   * Reads offset 1 here, not the offset 2 that Docum.getIdDocum uses, because this array holds
	   * only two entries.
	   */
	  public Long getIdDocum()
		throws InvalidRequest {
		  return (Long) ((Long) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

	  public boolean existsIdDocum() {
		try {
		  return getIdDocum() != null;
		} catch (InvalidRequest ivr) {
		  return false;
		}
	  }
    }
  }
}
}
