/*
 * Describes the request read when modifying the concepts of a supply unit's frame: the outer
 * structure carries four Long variables and two nested lists, ConceptsList, whose concepts carry
 * twelve fields including action, and ConceptsDeleteList, whose concepts carry only
 * n_conceptos_marco and optimist_lock. Each list holds repeated Concept entries, read by pairing
 * getConceptCount with getConcept(index). Every getter finds its data as a fixed offset from a
 * base index saved in the constructor when definitions were appended, so the order of each
 * definitions array is what ties a getter to its field. The two nested Concept classes are
 * separate types.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The nested __ModifyFrameConceptsSupplyUnit__ class defines getters with the same names and
 * signatures as those declared here.
 */
public interface IModifyFrameConceptsSupplyUnitRequest
    extends Request, IValidable {
  
  public ConceptsList getConceptsList()
    throws InvalidRequest;
  
  public ConceptsDeleteList getConceptsDeleteList()
    throws InvalidRequest;
  
  public Long getNUnidadSumin()
    throws InvalidRequest;
  
  public Long getOptimistLockUs()
    throws InvalidRequest;
  
  public Long getNMarcosEntrega()
    throws InvalidRequest;
  
  public Long getNContratosComb()
    throws InvalidRequest;
  
  
  class __ModifyFrameConceptsSupplyUnit__ extends ExchangeStructure {
    
    /**
     * Base index of the four Long variables; getters add offsets 0 to 3 in array order:
     * n_unidad_sumin, optimist_lock_us, n_marcos_entrega, n_contratos_comb.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index of the two nested lists: ConceptsList at offset 0, ConceptsDeleteList at offset
     * 1.
     */
    private int nInitialComplexDefinition;
    
    protected __ModifyFrameConceptsSupplyUnit__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      // Simple definitions are appended before complex ones, and each call yields its own base
      // index, so every getter uses the base for its own kind.
      super(strName, bMandatory, bRepeatable); {
        
        {
          // Entries map by position to the getters below; inserting one in the middle shifts every
          // later offset, e.g. a new entry at position 1 would make getNMarcosEntrega (offset 2)
          // read optimist_lock_us.
          ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long(
                "n_unidad_sumin",
                "Clave primaria de CENCMB_UNIDAD_SUMIN",
                true),
            new ExchangeVariable_Long(
                "optimist_lock_us",
                "Optimist_Lock de CENCMB_UNIDAD_SUMIN",
                true),
            new ExchangeVariable_Long(
                "n_marcos_entrega",
                "Clave primaria de CENCMB_MARCOS_ENTREGA",
                true),
            new ExchangeVariable_Long(
                "n_contratos_comb",
                "Campo de CENCMB_UNIDAD_SUMIN")
          };
          this.nInitialSimpleDefinition =
            appendSimpleDefinitions(simpleDefinitions);
        }
        {
          ExchangeStructure[] complexDefinitions = {
            new ConceptsList(),
            new ConceptsDeleteList()
          };
          this.nInitialComplexDefinition =
            appendComplexDefinitions(complexDefinitions);
        }
      }
    }
    
    public __ModifyFrameConceptsSupplyUnit__() {
      this("modifyFrameConceptsSupplyUnit", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Reads only the first instance (index 0) of the ConceptsList slot; the repeated items are the
     * Concept entries inside it, reached through getConcept.
     */
    public ConceptsList getConceptsList()
        throws InvalidRequest {
      return (ConceptsList) readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public ConceptsDeleteList getConceptsDeleteList()
        throws InvalidRequest {
      // Same pattern at complex offset 1 for ConceptsDeleteList.
      return (ConceptsDeleteList) readFinalStructureForRead(
          nInitialComplexDefinition + 1).readInstance(0);
    }
    
    public Long getNUnidadSumin()
        throws InvalidRequest {
      // Offset 0 matches n_unidad_sumin, the first entry appended in the constructor.
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    public Long getOptimistLockUs()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    
    public Long getNMarcosEntrega()
        throws InvalidRequest {
      // Offset 2 is n_marcos_entrega.
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    
    public Long getNContratosComb()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
  }
  
  
  /**
   * Wraps repeated Concept entries; callers loop an index from 0 while it stays below
   * getConceptCount() and fetch each entry with getConcept.
   */
  class ConceptsList extends ExchangeStructure {
    
    private int nInitialComplexDefinition;
    
    protected ConceptsList(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      super(strName, bMandatory, bRepeatable); {
        
        {
          // Inside this class the unqualified name Concept resolves to ConceptsList.Concept, the
          // twelve-field type, not the one nested under ConceptsDeleteList.
          ExchangeStructure[] complexDefinitions = {
            new Concept()
          };
          this.nInitialComplexDefinition =
            appendComplexDefinitions(complexDefinitions);
        }
      }
    }
    
    public ConceptsList() {
      this("conceptsList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Number of Concept instances held in slot base + 0; the upper bound for the index given to
     * getConcept.
     */
    public int getConceptCount()
        throws InvalidRequest {
      return readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    /**
     * Casts to the nested Concept type; the index is passed straight to readInstance with no check
     * here.
     */
    public Concept getConcept(int index)
        throws InvalidRequest {
      return (Concept) readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstance(index);
    }
    
    /**
     * Twelve variables addressed by offsets 0 to 11 from nInitialSimpleDefinition, in the order
     * listed in the constructor.
     */
    public static class Concept extends ExchangeStructure {
      
      private int nInitialSimpleDefinition;
      
      protected Concept(
          String strName, boolean bRepeatable, boolean bMandatory) {
        
        super(strName, bMandatory, bRepeatable); {
          
          {
            // Order here sets the offsets: 0 n_conceptos_marco, 3 cod_tipo_concepto, 9 action, 11
            // flag_carga_aut_entregas; only cod_tipo_concepto and action are built with the extra
            // true argument.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long(
                  "n_conceptos_marco",
                  "Clave primaria de CENCMB_CONCEPTOS_MARCO"),
              new ExchangeVariable_Long(
                  "n_sumin",
                  "Suministrador/Contratista"),
              new ExchangeVariable_Long(
                  "optimist_lock", ""),
              new ExchangeVariable_String(
                  "cod_tipo_concepto",
                  "Combustible, Servicio y Libre",
                  true),
              new ExchangeVariable_Long(
                  "n_cont_servicios",
                  "Clave primaria del contrato de servicios"),
              new ExchangeVariable_Long(
                  "n_contratos", "Para contrato de combustibles"),
              new ExchangeVariable_Long(
                  "n_contratos_comb",
                  "Clave primaria del contrao de combustibles"),
              new ExchangeVariable_String(
                  "nom_concepto",
                  "Clave de la descripci\u00f3n del concepto de servicio"),
              new ExchangeVariable_String(
                  "nombre_concepto", ""),
              new ExchangeVariable_String(
                  "action",
                  "Insertar o modificar un concepto",
                  true),
              new ExchangeVariable_String(
                  "cod_medio_ent",
                  "Codigo del medio de entrega del concepto marco"),
              new ExchangeVariable_String(
                  "flag_carga_aut_entregas",
                  "Flag de carga automatica del concepto marco")
            };
            this.nInitialSimpleDefinition =
              appendSimpleDefinitions(simpleDefinitions);
          }
        }
      }
      
      public Concept() {
        this("concept", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public Long getNConceptosMarco()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      
      public Long getNSumin()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      
      public Long getOptimistLock()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      
      public String getCodTipoConcepto()
          throws InvalidRequest {
        // Cast to String because entry 3 is an ExchangeVariable_String; changing that entry's type
        // would break this cast.
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      
      public Long getNContServicios()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      
      public Long getNContratos()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      
      /**
       * Both the outer request and each concept expose n_contratos_comb; this one reads the
       * concept's own entry at offset 6.
       */
      public Long getNContratosComb()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      
      public String getNomConcepto()
          throws InvalidRequest {
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      
      public String getNombreConcepto()
          throws InvalidRequest {
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      
      /**
       * Offset 9, the action variable.
       */
      public String getAction()
          throws InvalidRequest {
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      
      public String getCodMedioEnt()
          throws InvalidRequest {
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }
      
      public String getFlagCargaAutEntregas()
          throws InvalidRequest {
        return (String) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }
    }
  }
  
  
  /**
   * Same layout as ConceptsList, but its Concept entries carry only two Long variables.
   */
  class ConceptsDeleteList extends ExchangeStructure {
    
    private int nInitialComplexDefinition;
    
    protected ConceptsDeleteList(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      super(strName, bMandatory, bRepeatable); {
        
        {
          // Here Concept resolves to ConceptsDeleteList.Concept, so getConcept below returns the
          // two-field type.
          ExchangeStructure[] complexDefinitions = {
            new Concept()
          };
          this.nInitialComplexDefinition =
            appendComplexDefinitions(complexDefinitions);
        }
      }
    }
    
    public ConceptsDeleteList() {
      this("conceptsDeleteList", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public int getConceptCount()
        throws InvalidRequest {
      return readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstanceCount();
    }
    
    /**
     * Same index handling as ConceptsList.getConcept.
     */
    public Concept getConcept(int index)
        throws InvalidRequest {
      return (Concept) readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstance(index);
    }
    
    public static class Concept extends ExchangeStructure {
      
      private int nInitialSimpleDefinition;
      
      protected Concept(
          String strName, boolean bRepeatable, boolean bMandatory) {
        
        super(strName, bMandatory, bRepeatable); {
          
          {
            // Both variables are built with the extra true argument; offsets are 0 for
            // n_conceptos_marco and 1 for optimist_lock.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long(
                  "n_conceptos_marco",
                  "Clave primaria de CENCMB_CONCEPTOS_MARCO",
                  true),
              new ExchangeVariable_Long(
                  "optimist_lock", "",
                  true)
            };
            this.nInitialSimpleDefinition =
              appendSimpleDefinitions(simpleDefinitions);
          }
        }
      }
      
      public Concept() {
        this("concept", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public Long getNConceptosMarco()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      
      public Long getOptimistLock()
          throws InvalidRequest {
        return (Long) readFieldValue(
            simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
    }
  }
  
}
