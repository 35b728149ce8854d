package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result side of the read operation. Each nested class fixes its layout through the order of its
 * definition arrays, and the accessors reach entries by offsets from that order.
 */
public interface ICenbdtReadMagnitudeResult extends Result, IValidable {
  // <com: setCenbdtMagnitude>
  /**
   * ICenbdtReadMagnitudeResult.setCenbdtMagnitude
   * 
   * <p>Change the content of the property CenbdtMagnitude with the new content.
   * @param cenbdt_magnitude new CenbdtMagnitude content
   * @exception InvalidResult cenbdt_magnitude is not a valid value
   */
  public void setCenbdtMagnitude(
    CenbdtMagnitude cenbdt_magnitude) throws InvalidResult;
  // </com: setCenbdtMagnitude>
  
  // <exs: __CenbdtReadMagnitude__>
  static class __CenbdtReadMagnitude__ extends ExchangeStructure {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected __CenbdtReadMagnitude__(
      String strName, boolean bRepeatable, boolean bMandatory
    ) {
      super(strName, bMandatory, bRepeatable);
      
      // CenbdtMagnitude
      
      ExchangeStructure cenbdt_magnitudeComplexDefinitions[] = {
        new CenbdtMagnitude(),
      };
      // appendComplexDefinitions returns the index where this array starts. setCenbdtMagnitude
      // adds 0 to it, so CenbdtMagnitude must stay the first and only entry.
      nInitialComplexDefinition = 
        appendComplexDefinitions(cenbdt_magnitudeComplexDefinitions);
    }
    // </exa: definition storage methods>
    
    public __CenbdtReadMagnitude__() {
      this("cenbdt_read_magnitude", false, false);
      
      // The arranger is installed only by this public constructor, after the protected one has
      // appended every definition. Code that calls the protected constructor directly gets no
      // arranger from it.
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    // CenbdtMagnitude
    
    /**
     * __CenbdtReadMagnitude__.setCenbdtMagnitude
     * 
     * <p>Change the content of the property CenbdtMagnitude with the new content.
     * @param cenbdt_magnitude new CenbdtMagnitude content
     * @exception InvalidResult cenbdt_magnitude is not a valid value
     */
    public void setCenbdtMagnitude(
      CenbdtMagnitude cenbdt_magnitude) throws InvalidResult {
      // Write and update must use the same offset. Otherwise the refresh lands on a different
      // structure than the one just written.
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .writeOnlyInstance(cenbdt_magnitude);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }
  // </exs: __CenbdtReadMagnitude__>
  
  // <exs: CenbdtMagnitude>
  static class CenbdtMagnitude extends ExchangeStructure {
    // <exa: definition storage methods>
    private int nInitialSimpleDefinition;
    
    protected CenbdtMagnitude(
      String strName, boolean bRepeatable, boolean bMandatory
    ) {
      super(strName, bMandatory, bRepeatable);
      
      // Specific variables
      
      ExchangeVariable my_exchange_variable[] = {
        new ExchangeVariable_Long("cod_magnitude", "Id de la tabla CENBDT_MAGNITUDE", true),
        new ExchangeVariable_String("des_magnitude", "Código de la magnitud"),
        new ExchangeVariable_String("description", "Descripción de la magnitud"),
        new ExchangeVariable_Long("cod_unidad_base", "Código de la unidad base de la magnitud"),
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_MAGNITUD", true),
      };
      // The setters below depend on this order: cod_magnitude +0, des_magnitude +1, description
      // +2, cod_unidad_base +3, optimist_lock +4. Inserting or reordering an entry shifts every
      // later setter.
      nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
    }
    // </exa: definition storage methods>
    
    public CenbdtMagnitude() {
      this("cenbdt_magnitude", false, false);
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    // cod_magnitude
    
    /**
     * CenbdtMagnitude.setCodMagnitude
     * 
     * <p>Change the content of the property cod_magnitude with the new content.
     * @param cod_magnitude new CodMagnitude content
     * @exception InvalidResult cod_magnitude is not a valid value
     */
    public void setCodMagnitude(Long cod_magnitude) 
      throws InvalidResult {
      // Each setter pairs writeFieldValueObj with updateSimpleStructure on the same definition.
      // Keep both indexes equal when the array changes.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],
                         cod_magnitude);

      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
    
    // des_magnitude
    
    /**
     * CenbdtMagnitude.setDesMagnitude
     * 
     * <p>Change the content of the property des_magnitude with the new content.
     * @param des_magnitude new DesMagnitude content
     * @exception InvalidResult des_magnitude is not a valid value
     */
    public void setDesMagnitude(String des_magnitude) 
      throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],
                         des_magnitude);

      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }
    
    // description
    
    /**
     * CenbdtMagnitude.setDescription
     * 
     * <p>Change the content of the property description with the new content.
     * @param description new Description content
     * @exception InvalidResult description is not a valid value
     */
    public void setDescription(String description) 
      throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],
                         description);

      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    }
    
    // cod_unidad_base
    
    /**
     * CenbdtMagnitude.setCodUnidadBase
     * 
     * <p>Change the content of the property cod_unidad_base with the new content.
     * @param cod_unidad_base new CodUnidadBase content
     * @exception InvalidResult cod_unidad_base is not a valid value
     */
    public void setCodUnidadBase(Long cod_unidad_base) 
      throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],
                         cod_unidad_base);

      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
    }
    
    // optimist_lock
    
    /**
     * CenbdtMagnitude.setOptimistLock
     * 
     * <p>Change the content of the property optimist_lock with the new content.
     * @param optimist_lock new OptimistLock content
     * @exception InvalidResult optimist_lock is not a valid value
     */
    public void setOptimistLock(Long optimist_lock) 
      throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],
                         optimist_lock);

      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
    }
  }
  // </exs: CenbdtMagnitude>
  
}
