/*
 * Describes the layout of an incoming request and gives typed, read-only access to its values. The
 * root structure registers two child structures, DatosGenerales and Detalle, and reads instance 0
 * of each. Detalle in turn holds Valor entries that are counted and read by index. Each
 * constructor appends its field or child definitions and keeps the start index the append returns.
 * Every getter reads at that start plus a fixed offset, so the array order in a constructor
 * decides which slot each getter reads.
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

public interface ICenManUpdatePlanInspecDetRequest extends Request, IValidable {
  DatosGenerales getDatosGenerales() throws InvalidRequest;
  Detalle getDetalle() throws InvalidRequest;
  static class __CenManUpdatePlanInspecDet__ extends ExchangeStructure {
    /**
     * Forwards the flags to the superclass in the order name, bMandatory, bRepeatable, then
     * appends the two child definitions. Both getters below offset from the start index this
     * append returns.
     */
    protected __CenManUpdatePlanInspecDet__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {new DatosGenerales(), new Detalle()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenManUpdatePlanInspecDet__() {
      // Only this no-argument form installs a StructureArrangerNudeImpl; the protected constructor
      // registers the definitions but sets no arranger.
      this("CenManUpdatePlanInspecDet", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public DatosGenerales getDatosGenerales() throws InvalidRequest {
      // Offset 0 is DatosGenerales because it comes first in the array the constructor appended;
      // getDetalle uses offset 1 for the same reason.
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
      // The getter offsets follow this array order. If the append returned n, id_plan_inspecciones
      // sits at n, optimist_lock at n + 1 and versionar at n + 2, so inserting or reordering
      // entries means changing the getters to match.
      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspecciones", ""), new ExchangeVariable_Long("optimist_lock", "", true), new ExchangeVariable_Long("versionar", "", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public DatosGenerales() {
      this("DatosGenerales", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public Long getIdPlanInspecciones() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    }
    public Long getOptimistLock() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    }
    public Long getVersionar() throws InvalidRequest {
      return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
    }
    private int nInitialSimpleDefinition;
  }
  static class Detalle extends ExchangeStructure {
    protected Detalle(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Detalle registers a single child definition, Valor, so both methods below use offset 0.
      ExchangeStructure[] complexDefinitions = {new Valor()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public Detalle() {
      this("Detalle", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public int getValorCount() throws InvalidRequest {
      // Returns how many Valor instances the child at offset 0 holds; to read every row, loop i
      // from 0 up to this count and call getValor(i).
      return (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
    }
    public Valor getValor(int i) throws InvalidRequest {
      return (Valor)((Valor)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i)));
    }
    private int nInitialComplexDefinition;
    public static class Valor extends ExchangeStructure {
      protected Valor(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Holds seven fields in a fixed order: three ids at offsets 0 to 2, cod_tipo_inspeccion at
        // 3, fec_inicio and fec_fin at 4 and 5, and optimist_lock at 6. The cast in each getter
        // must match the ExchangeVariable type at its slot, whether Long, String or
        // java.util.Date.
        ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_plan_inspec_detalle", ""), new ExchangeVariable_Long("id_plan_inspecciones", ""), new ExchangeVariable_Long("id_secuencial_elementos", "", true), new ExchangeVariable_String("cod_tipo_inspeccion", "", true), new ExchangeVariable_Date("fec_inicio", "", true), new ExchangeVariable_Date("fec_fin", "", true), new ExchangeVariable_Long("optimist_lock", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Valor() {
        // Passes false, then true, for the two flags, unlike the other structures in this
        // interface, which pass false for both.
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
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
      }
      /**
       * Holds the start index from appendSimpleDefinitions in the constructor; each getter adds
       * its own offset to it.
       */
      private int nInitialSimpleDefinition;
    }
  }
}
