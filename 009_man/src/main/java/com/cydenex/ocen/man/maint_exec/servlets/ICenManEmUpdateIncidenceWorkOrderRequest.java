/*
 * Defines the layout of an incoming request with one nested DataIncidence structure and read-only
 * typed accessors for its five fields. The root registers DataIncidence as its only complex
 * definition, and getDataIncidence reads instance 0 of it. DataIncidence then reads each value at
 * the offset kept from appendSimpleDefinitions plus the field's array position. The casts in the
 * getters must match the variable types in that array.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * A single getter gives access to the whole payload through DataIncidence, and it may throw
 * InvalidRequest.
 */
public interface ICenManEmUpdateIncidenceWorkOrderRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Obtencion de la estructura de datos no nula instanciada.

  // Estructura 'DataIncidence'.
  public DataIncidence getDataIncidence() throws isf.servlets.InvalidRequest;

  public static class __CenManEmUpdateIncidenceWorkOrder__ extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenManEmUpdateIncidenceWorkOrder__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Only one nested definition is registered, so the getter below uses offset +0.
      ExchangeStructure complexDefinitions[] = { new DataIncidence() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmUpdateIncidenceWorkOrder__() {
      this("CenMan_Em_Update_Incidence_Work_Order", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public DataIncidence getDataIncidence() throws isf.servlets.InvalidRequest {
      // Reads only instance 0 and casts it to DataIncidence.
      return (DataIncidence)(DataIncidence)super.readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(0);
    }
  }

  public static class DataIncidence extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected DataIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Five variables: Long id_incidencia (+0), Long optimist_lock (+1), String tipo_incidencia
      // (+2), then String des_incidencia (+3) and Boolean flg_informe_rev (+4), and the last two
      // are built without the true third argument that the first three pass.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_incidencia", "ID_INCIDENCIA de la tabla CENMAN_EM_OT_INCIDENCIAS", true), new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true), new ExchangeVariable_String("tipo_incidencia", "TIPO_INCIDENCIA", true), new ExchangeVariable_String("des_incidencia", "DES_INCIDENCIA"), new ExchangeVariable_Boolean("flg_informe_rev", "FLG_INFORME_REV") };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public DataIncidence() {
      this("data_incidence", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public Long getIdIncidencia() throws isf.servlets.InvalidRequest {
      return (Long)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], false);
    }
    public Long getOptimistLock() throws isf.servlets.InvalidRequest {
      return (Long)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], false);
    }
    public String getTipoIncidencia() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 2)], false);
    }
    public String getDesIncidencia() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 3)], false);
    }
    public Boolean getFlgInformeRev() throws isf.servlets.InvalidRequest {
      // The Boolean cast matches the ExchangeVariable_Boolean at position 4.
      return (Boolean)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 4)], false);
    }
  }

}
