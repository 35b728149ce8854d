/*
 * Defines an update request for one global variable. The outer __CenbdiUpdateGlobalVar__ holds a
 * single CenbdiGlobalVar complex definition, and CenbdiGlobalVar declares eight simple variables,
 * from id_global_var to is_borrable_var. getCenbdiGlobalVar returns instance 0 of that child. Each
 * field getter reads its variable at the start index returned by appendSimpleDefinitions plus the
 * variable's position, so the getters depend on the array order. There are no exists* helpers, so
 * callers must handle a null value or an InvalidRequest themselves.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenbdiUpdateGlobalVarRequest extends isf.servlets.Request, isf.servlets.IValidable {
  CenbdiGlobalVar getCenbdiGlobalVar() throws isf.servlets.InvalidRequest;
  static class __CenbdiUpdateGlobalVar__ extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenbdiUpdateGlobalVar__(String strName, boolean bRepeatable, boolean bMandatory) {
      // Hands the flags to the superclass as (bMandatory, bRepeatable); the public constructor
      // passes false for both.
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new CenbdiGlobalVar()
      };
      // Start index of the complex definitions; the getter adds 0 because CenbdiGlobalVar is the
      // only one.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenbdiUpdateGlobalVar__() {
      this("cenbdi_update_global_var", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public CenbdiGlobalVar getCenbdiGlobalVar() throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the child definition; the two casts to CenbdiGlobalVar are the same
      // conversion.
      return (CenbdiGlobalVar)((CenbdiGlobalVar)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
    }
  }
  public static class CenbdiGlobalVar extends isf.servlets.ExchangeStructure {
    /**
     * Start index from appendSimpleDefinitions that every getter below offsets from.
     */
    private int nInitialSimpleDefinition;
    protected CenbdiGlobalVar(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // id_global_var, cod_var and optimist_lock are built with a third argument, true, which the
      // other five entries omit.
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Long("id_global_var", "Id de la tabla CENBDT_GLOBAL_CTE", true),
        new isf.servlets.ExchangeVariable_String("cod_var", "Código de la variable", true),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_GLOBAL_CTE", true ),
        new isf.servlets.ExchangeVariable_String("des_var", "Descripción de la variable"),
        new isf.servlets.ExchangeVariable_String("mod_var", "Módulo al que aplica la variable"),
        new isf.servlets.ExchangeVariable_String("tip_var", "Tipo de la variable"),
        new isf.servlets.ExchangeVariable_String("value_var", "Tipo de la variable"),
        new isf.servlets.ExchangeVariable_Long("is_borrable_var", "Permiso para poder borrar la variable")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public CenbdiGlobalVar() {
      this("cenbdi_global_var", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    
    public Long getIdGlobalVar() throws isf.servlets.InvalidRequest {
      // Offsets 0 to 7 follow the array order, e.g. getValueVar adds 6 because value_var is the
      // seventh entry.
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public String getCodVar() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
    public Long getOptimistLock() throws isf.servlets.InvalidRequest {
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
    public String getDesVar() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }
    public String getModVar() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }
    public String getTipVar() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }
    public String getValueVar() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }
    public Long getIsBorrableVar() throws isf.servlets.InvalidRequest {
        // is_borrable_var is declared as a Long, so this returns a number, not a Boolean.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }
  }
}
