package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract for saving data. Each nested class describes one block of the exchanged
 * message, and its getters read values by their position in the definition arrays.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

  /**
   * A list block that holds any number of RondaTareasRutinas items, including none.
   */
  class ListaRondaTareasRutinas extends ExchangeStructure3 {

    /**
     * Base index returned by appendComplexDefinitions. Child structures are read at this base plus
     * their position in the complexDefinitions array.
     */
    private int nInitialComplexDefinition;
    protected ListaRondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      // The getters below use offset 0 for this entry. Inserting a structure ahead of it would
      // shift every offset.
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new RondaTareasRutinas()  
                                                                                
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    /**
     * The list itself is neither repeatable nor mandatory. The arranger is installed only here, so
     * code using the protected constructor must install its own.
     */
    public ListaRondaTareasRutinas() {
      this("ListaRondaTareasRutinas", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    /**
     * Count of RondaTareasRutinas instances actually present.
     */
    public int getRondaTareasRutinasCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public RondaTareasRutinas getRondaTareasRutinas(int nInstance) throws InvalidRequest {
      return (RondaTareasRutinas) (RondaTareasRutinas) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    /**
     * Returns false both when the list is empty and when reading it raises InvalidRequest, so
     * callers cannot tell the two cases apart.
     */
    public boolean existsRondaTareasRutinas() {
      try {
        return getRondaTareasRutinasCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * One repeatable item of the list, with fourteen simple fields.
     */
    public static class RondaTareasRutinas extends ExchangeStructure3 {
                                                                                
      private int nInitialSimpleDefinition;
      protected RondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // This local array shadows the simpleDefinitions the getters use. Those getters read the
        // field reachable from the class, which appendSimpleDefinitions fills. The order here
        // fixes each getter's offset.
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_String("id_ronda_tareas_rutinas","",true)
,new ExchangeVariable_String("cod_tarea","",true)
,new ExchangeVariable_String("descripcion","",true)
,new ExchangeVariable_String("cod_tipo","",true)
,new ExchangeVariable_DateTime("fecha","")
,new ExchangeVariable_String("valor","")
,new ExchangeVariable_String("comentarios","")
,new ExchangeVariable_Long("id_documento","")
,new ExchangeVariable_Long("id_tarea","")
,new ExchangeVariable_Long("id_ronda","",true)
,new ExchangeVariable_Long("orden","",true)
,new ExchangeVariable_Long("optimist_lock","")
,new ExchangeVariable_Long("cod_unidad","")
,new ExchangeVariable_Long("cod_medida","")
        };
        
        // Base index of these fields. Each getter reads base plus the field's array position.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      /**
       * Repeatable and not mandatory, so the list may carry several of these items or none.
       */
      public RondaTareasRutinas() {
        this("RondaTareasRutinas", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      public String getIdRondaTareasRutinas() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      /**
       * Every exists method follows this pattern. A null value and an InvalidRequest both give
       * false.
       */
      public boolean existsIdRondaTareasRutinas() {
        try {
          return getIdRondaTareasRutinas() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getCodTarea() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsCodTarea() {
        try {
          return getCodTarea() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getDescripcion() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsDescripcion() {
        try {
          return getDescripcion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getCodTipo() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      public boolean existsCodTipo() {
        try {
          return getCodTipo() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * The raw date from the message goes through CenBdiTimeZoneHelper, keyed by the id of the
       * session user, before it is returned. This is the only getter that converts its value and
       * the only one that depends on __GuardarDatos__.SESSION.
       */
      public Date getFecha() throws InvalidRequest {
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false),__GuardarDatos__.SESSION.getUser().getId());
      }
      /**
       * Because this calls getFecha, it also goes through the time zone conversion and the session
       * lookup. Only InvalidRequest is turned into false.
       */
      public boolean existsFecha() {
        try {
          return getFecha() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getValor() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public boolean existsValor() {
        try {
          return getValor() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getComentarios() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      public boolean existsComentarios() {
        try {
          return getComentarios() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getIdDocumento() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      public boolean existsIdDocumento() {
        try {
          return getIdDocumento() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getIdTarea() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      public boolean existsIdTarea() {
        try {
          return getIdTarea() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Offset 9 matches "id_ronda", the tenth entry in the definition array. Reordering that
       * array without updating these offsets would return the wrong field or fail the cast.
       */
      public Long getIdRonda() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      public boolean existsIdRonda() {
        try {
          return getIdRonda() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getOrden() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }
      public boolean existsOrden() {
        try {
          return getOrden() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getCodUnidad() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
      }
      public boolean existsCodUnidad() {
        try {
          return getCodUnidad() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getCodMedida() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }
      public boolean existsCodMedida() {
        try {
          return getCodMedida() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }

  /**
   * A list block of Formulario items, each pairing an id_ot with the id of the document that holds
   * the form.
   */
  class ListaFormularios extends ExchangeStructure3 {

    private int nInitialComplexDefinition;
    protected ListaFormularios(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new Formulario()  
                                                                                
      };
      // Formulario is the only complex entry, so getFormularioCount and getFormulario read offset
      // 0.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    public ListaFormularios() {
      this("ListaFormularios", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    public int getFormularioCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Formulario getFormulario(int nInstance) throws InvalidRequest {
      return (Formulario) (Formulario) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    public boolean existsFormulario() {
      try {
        return getFormularioCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * Unlike every other definition in this file, these two fields carry a non-empty second
     * constructor argument.
     */
    public static class Formulario extends ExchangeStructure3 {
                                                                                
      private int nInitialSimpleDefinition;
      protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_Long("id_ot","Identificador de la ot")
,new ExchangeVariable_Long("id_docum_formulario","Identificador del documento que contiene el formulario")
        };
        
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Formulario() {
        this("Formulario", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      public Long getIdOt() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdOt() {
        try {
          return getIdOt() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getIdDocumFormulario() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsIdDocumFormulario() {
        try {
          return getIdDocumFormulario() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }

  /**
   * This list uses the same structure name "Formulario" as ListaFormularios, but its items are a
   * separate nested class with a different field set.
   */
  class ListaFormsEditados extends ExchangeStructure3 {

    private int nInitialComplexDefinition;
    protected ListaFormsEditados(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new Formulario()  
                                                                                
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    public ListaFormsEditados() {
      this("ListaFormsEditados", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    public int getFormularioCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Formulario getFormulario(int nInstance) throws InvalidRequest {
      // The cast targets ListaFormsEditados.Formulario, not ListaFormularios.Formulario. The two
      // classes are not interchangeable.
      return (Formulario) (Formulario) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    public boolean existsFormulario() {
      try {
        return getFormularioCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * Ten fields describing one form entry. Getter offsets 0 to 9 follow the array order below.
     */
    public static class Formulario extends ExchangeStructure3 {
                                                                                
      private int nInitialSimpleDefinition;
      protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Here "orden" is at position 1, while in RondaTareasRutinas it is at position 10. Offsets
        // are local to each class.
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_String("cod_tipo_form","",true)
,new ExchangeVariable_Long("orden","",true)
,new ExchangeVariable_Long("id_ot","",true)
,new ExchangeVariable_Long("seccion","")
,new ExchangeVariable_String("campo_1","")
,new ExchangeVariable_Long("flg_modificado_tablet","",true)
,new ExchangeVariable_Long("id_docum","")
,new ExchangeVariable_String("descripcion","")
,new ExchangeVariable_Long("nodo","",true)
,new ExchangeVariable_Long("borrado","",true)
        };
        
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public Formulario() {
        this("Formulario", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      public String getCodTipoForm() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsCodTipoForm() {
        try {
          return getCodTipoForm() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getOrden() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsOrden() {
        try {
          return getOrden() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getIdOt() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsIdOt() {
        try {
          return getIdOt() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getSeccion() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      public boolean existsSeccion() {
        try {
          return getSeccion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getCampo1() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      public boolean existsCampo1() {
        try {
          return getCampo1() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Offset 5, matching "flg_modificado_tablet". The value comes back as a Long and is not
       * reduced to a boolean here.
       */
      public Long getFlgModificadoTablet() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public boolean existsFlgModificadoTablet() {
        try {
          return getFlgModificadoTablet() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getIdDocum() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      public boolean existsIdDocum() {
        try {
          return getIdDocum() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public String getDescripcion() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      public boolean existsDescripcion() {
        try {
          return getDescripcion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getNodo() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      public boolean existsNodo() {
        try {
          return getNodo() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      public Long getBorrado() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      public boolean existsBorrado() {
        try {
          return getBorrado() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }

}
