/*
 * Describes the layout of an incoming request for a plan header with its detail rows and gives
 * typed, read-only access to it. It has the same shape as the detail request: the root reads
 * DatosGenerales as instance 0 at child offset 0 and Detalle at offset 1, and Detalle holds Valor
 * entries that are counted and read by index. Here DatosGenerales carries ten fields and each
 * Valor eight, and both include a modo string. As in the other files, each constructor keeps the
 * start index returned by its append, and each getter reads at that index plus a fixed offset.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdatePlanInspeccionesRequest extends Request, IValidable {
  DatosGenerales getDatosGenerales() throws InvalidRequest;
  Detalle getDetalle() throws InvalidRequest;
  static class __CenManUpdatePlanInspecciones__ extends ExchangeStructure {
    /**
     * Forwards the flags to the superclass as name, bMandatory, bRepeatable, then registers
     * DatosGenerales before Detalle; the getters depend on that order.
     */
    protected __CenManUpdatePlanInspecciones__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new DatosGenerales(), new Detalle()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     * Only this public constructor installs the StructureArrangerNudeImpl; the protected one sets
     * no arranger.
     */
    public __CenManUpdatePlanInspecciones__() {
      this("CenManUpdatePlanInspecciones", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public DatosGenerales getDatosGenerales() throws InvalidRequest {
      // Reads instance 0 of the first registered child, so a request with several DatosGenerales
      // instances exposes only the first one here.
      return (DatosGenerales)((DatosGenerales)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0)));
    }
    public Detalle getDetalle() throws InvalidRequest {
      return (Detalle)((Detalle)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0)));
    }
    private int nInitialComplexDefinition;
  }
  static class DatosGenerales extends ExchangeStructure {
    protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Holds ten fields whose offsets follow this array order, from id_plan_inspecciones at 0 to
      // optimist_lock at 9. For example, with start index n, getFecPlan reads n + 4 and getModo
      // reads n + 8. The cast in each getter must match the variable type at its slot.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspecciones", ""), new ExchangeVariable_String("codigo", "", true), new ExchangeVariable_String("descripcion", "", true), new ExchangeVariable_Long("id_secuencial_elementos", "", true), new ExchangeVariable_Date("fec_plan", "", true), new ExchangeVariable_Date("fec_actualizacion", ""), new ExchangeVariable_Long("num_version", "", true), new ExchangeVariable_Long("id_presup_anual", ""), new ExchangeVariable_String("modo", "", true), new ExchangeVariable_Long("optimist_lock", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public DatosGenerales() {
      this("DatosGenerales", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public Long getIdPlanInspecciones() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    }
    public String getCodigo() throws InvalidRequest {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    }
    public String getDescripcion() throws InvalidRequest {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
    }
    public Long getIdSecuencialElementos() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
    }
    public java.util.Date getFecPlan() throws InvalidRequest {
      return (java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
    }
    /**
     * Offset 5 is fec_actualizacion, which is built with two arguments, unlike fec_plan at offset
     * 4.
     */
    public java.util.Date getFecActualizacion() throws InvalidRequest {
      return (java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
    }
    public Long getNumVersion() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
    }
    public Long getIdPresupAnual() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
    }
    public String getModo() throws InvalidRequest {
      return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
    }
    public Long getOptimistLock() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
    }
    private int nInitialSimpleDefinition;
  }
  static class Detalle extends ExchangeStructure {
    protected Detalle(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new Valor()};
      // Detalle registers Valor as its single child definition, so both the count and the indexed
      // read use offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public Detalle() {
      this("Detalle", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public int getValorCount() throws InvalidRequest {
      // Returns how many Valor instances the child holds; iterate i from 0 up to this count and
      // call getValor(i) to visit each row.
      return (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
    }
    public Valor getValor(int i) throws InvalidRequest {
      return (Valor)((Valor)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i)));
    }
    private int nInitialComplexDefinition;
    public static class Valor extends ExchangeStructure {
      protected Valor(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Holds the same seven fields as the detail request's Valor, plus modo inserted at offset
        // 6, which moves optimist_lock to offset 7. Each getter below uses these shifted offsets.
        ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspec_detalle", ""), new ExchangeVariable_Long("id_plan_inspecciones", ""), new ExchangeVariable_Long("id_secuencial_elementos", "", true), new ExchangeVariable_String("cod_tipo_inspeccion", "", true), new ExchangeVariable_Date("fec_inicio", "", true), new ExchangeVariable_Date("fec_fin", "", true), new ExchangeVariable_String("modo", "", true), new ExchangeVariable_Long("optimist_lock", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Valor() {
        // Passes false, then true, for the flags, like the detail request's Valor and unlike
        // Detalle and the root.
        this("Valor", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      public Long getIdPlanInspecDetalle() throws InvalidRequest {
        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
      }
      public Long getIdPlanInspecciones() throws InvalidRequest {
        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
      }
      public Long getIdSecuencialElementos() throws InvalidRequest {
        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
      }
      public String getCodTipoInspeccion() throws InvalidRequest {
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
      }
      public java.util.Date getFecInicio() throws InvalidRequest {
        return (java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
      }
      public java.util.Date getFecFin() throws InvalidRequest {
        return (java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
      }
      public String getModo() throws InvalidRequest {
        // Offset 6 here is modo; in the detail request's Valor the same offset holds
        // optimist_lock.
        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
      }
      /**
       * Holds the start index from this constructor's appendSimpleDefinitions call; all eight
       * getters offset from it.
       */
      private int nInitialSimpleDefinition;
    }
  }
}
