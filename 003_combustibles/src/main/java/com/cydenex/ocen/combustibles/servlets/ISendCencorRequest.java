/*
 * Describes a request carrying a company code and a list of concept entries, each with two Long
 * identifiers, as nested ExchangeStructure definitions. __SendCencor__ is the root: it registers
 * the company-code field and one ConceptList child, and ConceptList registers ConceptData as its
 * own child. Each constructor appends its definitions to the inherited lists and keeps the start
 * index that comes back. Getters read at that index plus a fixed offset, so the offsets follow
 * declaration order. The no-argument constructors attach a StructureArrangerNudeImpl, which an
 * implementation can replace by calling writeArranger again.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ISendCencorRequest extends Request,IValidable {
  public ConceptList getConceptList() throws InvalidRequest;
  public Long getCodEmpresa() throws InvalidRequest;
  
  
  public static class ConceptList extends ExchangeStructure {
    /**
     * Start index returned by appendComplexDefinitions; ConceptData sits at offset 0 from it.
     */
    private int nInitialComplexDefinition;
    
    /** Constructor */
    protected ConceptList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      
      ExchangeStructure[] a_complexDefinitions = new ExchangeStructure[] {
          new ConceptData() };
      nInitialComplexDefinition = appendComplexDefinitions(a_complexDefinitions);
    }
    
    
    public ConceptList() {
      // Uses the element name "conceptList" with false for both flags, then installs a default
      // arranger over the new structure.
      this("conceptList", false, false);
      StructureArrangerNudeImpl aux = new StructureArrangerNudeImpl(this);
      writeArranger(aux);
    }
    
    
    /**
     * Use this count to bound the index passed to getConceptData.
     */
    public int getConceptDataCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0) .readInstanceCount();
    }
    public ConceptData getConceptData(int i) throws InvalidRequest {
      return (ConceptData)readFinalStructureForRead(nInitialComplexDefinition + 0) .readInstance(i);
    }

    
    
    
   public static class ConceptData extends ExchangeStructure {
      private int nInitialSimpleDefinition;
      
      
      /** Constructor */
    protected ConceptData(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      
      // The array order fixes the getter offsets: idConceptValores is offset 0 and idOptimistLock
      // is offset 1.
      ExchangeVariable[] a_simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("idConceptValores", "Identificador correspondiente al campo N_MERC_VALORES_CENCOR", true),
          new ExchangeVariable_Long("idOptimistLock", "valor de OptimistLock de cada registro", true)
      };
    
      nInitialSimpleDefinition = appendSimpleDefinitions(a_simpleDefinitions);
    }
    
    
    public ConceptData() {
      // Unlike the list and the root, this entry passes true as its last flag.
      this("conceptData", false, true);
      StructureArrangerNudeImpl aux = new StructureArrangerNudeImpl(this);
      writeArranger(aux);
    }
    
    
    public Long getIdConceptValores() throws InvalidRequest {
      // Passes false as the second argument to readFieldValue, as every getter in this interface
      // does.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    public Long getIdOptimistLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    }  
  }
  
  /**
   * Message Bean root structure
   */
  static public class __SendCencor__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    /** Constructor */
    protected __SendCencor__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      
      ExchangeVariable[] a_simpleDefinitions = new ExchangeVariable[] {
      new ExchangeVariable_Long("codEmpresa", "Código de la empresa", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(a_simpleDefinitions);
      
      ExchangeStructure[] a_complexDefinitions = new ExchangeStructure[] {
          new ConceptList() };
      // ConceptList is the only complex child here, so it sits at offset 0 from
      // nInitialComplexDefinition.
      nInitialComplexDefinition = appendComplexDefinitions(a_complexDefinitions);
    }
    
    
    public __SendCencor__() {
      this("sendCencor", false, false);
      StructureArrangerNudeImpl aux = new StructureArrangerNudeImpl(this);
      writeArranger(aux);
    }

    public ConceptList getConceptList() throws InvalidRequest {
      // Only instance 0 is read, so the root exposes a single concept list.
      return (ConceptList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public Long getCodEmpresa() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
  }
}
