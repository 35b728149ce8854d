/*
 * Defines the layout of an incoming update request and read-only typed accessors over it. It
 * follows the insert request's pattern: a root with CenManEmTipoTareas at +0 and
 * CenManEmTipoDocumentoLista at +1, the latter nesting indexed Documento entries of three strings.
 * The task structure here holds four fields, adding a Long id and a Long optimist_lock around the
 * two strings. Every getter reads at the offset saved by its constructor plus a fixed position, so
 * the registration arrays and the getter offsets must stay in step.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * The getters share their signatures with the nested root __CenManEmTipoTareasUpdate__ and may
 * throw InvalidRequest.
 */
public interface ICenManEmTipoTareasUpdateRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Obtencion de la estructura de datos no nula instanciada.

  // Estructura 'CenManEmTipoTareas'.
  public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest;
  // Estructura 'CenManEmTipoDocumentoLista'.
  public CenManEmTipoDocumentoLista getCenManEmTipoDocumentoLista() throws isf.servlets.InvalidRequest;

  public static class __CenManEmTipoTareasUpdate__ extends isf.servlets.ExchangeStructure {
    /**
     * Base offset from appendComplexDefinitions, where +0 is the task structure and +1 is the
     * document list.
     */
    private int nInitialComplexDefinition;
    protected __CenManEmTipoTareasUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Entries are in the same order as in the insert request, so code written against either one
      // reaches the same positions.
      ExchangeStructure complexDefinitions[] = { new CenManEmTipoTareas(), new CenManEmTipoDocumentoLista() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmTipoTareasUpdate__() {
      this("CenMan_em_tipo_tareasUpdate", false, false);
      // The root name passed here is the only thing that separates this root from the insert root,
      // because both register the same two definitions.
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest {
      // Reads only instance 0 of the definition at +0.
      return (CenManEmTipoTareas)(CenManEmTipoTareas)super.readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(0);
    }
    public CenManEmTipoDocumentoLista getCenManEmTipoDocumentoLista() throws isf.servlets.InvalidRequest {
      return (CenManEmTipoDocumentoLista)(CenManEmTipoDocumentoLista)super.readFinalStructureForRead((nInitialComplexDefinition + 1)).readInstance(0);
    }
  }

  public static class CenManEmTipoTareas extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected CenManEmTipoTareas(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Four variables in the order Long id_tipo_tarea (+0), String tipo_tarea (+1), String
      // des_tipo_tarea (+2) and Long optimist_lock (+3); adding a field in the middle would shift
      // every later getter offset.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_tipo_tarea", "ID_TIPO_TAREA", true), new ExchangeVariable_String("tipo_tarea", "TIPO_TAREA", true), new ExchangeVariable_String("des_tipo_tarea", "DES_TIPO_TAREA", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public CenManEmTipoTareas() {
      this("CenMan_em_tipo_tareas", true, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public Long getIdTipoTarea() throws isf.servlets.InvalidRequest {
      // The Long cast must match the ExchangeVariable_Long at position 0, because a value of
      // another type here would throw ClassCastException.
      return (Long)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], false);
    }
    public String getTipoTarea() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], false);
    }
    public String getDesTipoTarea() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 2)], false);
    }
    public Long getOptimistLock() throws isf.servlets.InvalidRequest {
      // Reads position +3, the last of the four fields appended above.
      return (Long)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 3)], false);
    }
  }

  public static class CenManEmTipoDocumentoLista extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected CenManEmTipoDocumentoLista(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // With one nested definition, Documento always sits at +0.
      ExchangeStructure complexDefinitions[] = { new Documento() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public CenManEmTipoDocumentoLista() {
      this("CenMan_em_tipo_documento_Lista", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public int getDocumentoCount() throws isf.servlets.InvalidRequest {
      // This count bounds the qualifier passed to getDocumento, so a count of 2 means qualifiers 0
      // and 1.
      return super.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Documento getDocumento(int qualifier) throws isf.servlets.InvalidRequest {
      // The instance is chosen by the caller's qualifier rather than by a fixed 0.
      return (Documento)(Documento)super.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(qualifier);
    }

    public static class Documento extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;
      protected Documento(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // The fields and their order are the same as in the insert request's Documento:
        // tipo_documento +0, flg_medida +1, flg_tipo_averia +2.
        ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_String("tipo_documento", "Identificador del tipo de documento", true), new ExchangeVariable_String("flg_medida", "FLG_PTO_MEDIDA", true), new ExchangeVariable_String("flg_tipo_averia", "FLG_TIPO_AVERIA", true) };
        nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
      }
      public Documento() {
        this("documento", true, true);
        super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }
      public String getTipoDocumento() throws isf.servlets.InvalidRequest {
        return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], false);
      }
      public String getFlgMedida() throws isf.servlets.InvalidRequest {
        return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], false);
      }
      public String getFlgTipoAveria() throws isf.servlets.InvalidRequest {
        return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 2)], false);
      }
    }

  }

}
