/*
 * Defines the layout of an incoming insert request and read-only typed accessors over it. The root
 * structure __CenManEmTipoTareasInsert__ registers two nested structures in a fixed order.
 * CenManEmTipoTareas carries two string fields. CenManEmTipoDocumentoLista nests Documento, an
 * entry of three string fields that is read by index. Each constructor appends its definitions to
 * the superclass and keeps the returned offset, and every getter reads at that offset plus the
 * member's position in the array. Array order and getter offsets must therefore change together,
 * and callers walk from the root getters down to the list count and the indexed entries.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;

/**
 * The two getters have the same signatures as those on the nested root structure
 * __CenManEmTipoTareasInsert__, and either may throw InvalidRequest from the underlying read.
 */
public interface ICenManEmTipoTareasInsertRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Obtencion de la estructura de datos no nula instanciada.

  // Estructura 'CenManEmTipoTareas'.
  public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest;
  // Estructura 'CenManEmTipoDocumentoLista'.
  public CenManEmTipoDocumentoLista getCenManEmTipoDocumentoLista() throws isf.servlets.InvalidRequest;

  public static class __CenManEmTipoTareasInsert__ extends isf.servlets.ExchangeStructure {
    /**
     * Base offset returned when the nested definitions were appended; +0 is CenManEmTipoTareas and
     * +1 is CenManEmTipoDocumentoLista, following the array built in the constructor.
     */
    private int nInitialComplexDefinition;
    protected __CenManEmTipoTareasInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The order of this array fixes the offsets used by the getters below, so swapping the
      // entries without swapping those offsets would hand each getter the other structure.
      ExchangeStructure complexDefinitions[] = { new CenManEmTipoTareas(), new CenManEmTipoDocumentoLista() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmTipoTareasInsert__() {
      this("CenMan_em_tipo_tareasInsert", false, false);
      // The arranger is installed only by this public constructor, and only after the delegated
      // constructor has appended the definitions.
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the definition at offset +0 and casts it to the nested type.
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
      // Two string variables, each built from a name, a label and a true flag; positions 0 and 1
      // are the offsets that getTipoTarea and getDesTipoTarea add to nInitialSimpleDefinition.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_String("tipo_tarea", "TIPO_TAREA", true), new ExchangeVariable_String("des_tipo_tarea", "DES_TIPO_TAREA", true) };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public CenManEmTipoTareas() {
      this("CenMan_em_tipo_tareas", true, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public String getTipoTarea() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], false);
    }
    public String getDesTipoTarea() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], false);
    }
  }

  public static class CenManEmTipoDocumentoLista extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected CenManEmTipoDocumentoLista(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // There is only one nested definition, so the count and the indexed read both use
      // nInitialComplexDefinition + 0.
      ExchangeStructure complexDefinitions[] = { new Documento() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public CenManEmTipoDocumentoLista() {
      this("CenMan_em_tipo_documento_Lista", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    /**
     * Pairs with getDocumento: a caller iterates qualifiers from 0 to this count minus one, so a
     * count of 3 gives reads at 0, 1 and 2.
     */
    public int getDocumentoCount() throws isf.servlets.InvalidRequest {
      return super.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    /**
     * Unlike the root getters, which always read instance 0, this one takes the instance index
     * from the caller.
     */
    public Documento getDocumento(int qualifier) throws isf.servlets.InvalidRequest {
      return (Documento)(Documento)super.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(qualifier);
    }

    public static class Documento extends isf.servlets.ExchangeStructure {
      private int nInitialSimpleDefinition;
      protected Documento(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Three string fields in the order tipo_documento, flg_medida, flg_tipo_averia, read by
        // the getters at +0, +1 and +2.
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
