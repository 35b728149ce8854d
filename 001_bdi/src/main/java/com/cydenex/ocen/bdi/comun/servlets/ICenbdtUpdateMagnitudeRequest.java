package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request side of the update operation. Unlike the read result, des_magnitude and description are
 * not plain fields of CenbdtMagnitude here. They sit in Multiidioma entries, each carrying its own
 * cod_idioma.
 */
public interface ICenbdtUpdateMagnitudeRequest extends Request, IValidable {
  // <com: getCenbdtMagnitude>
  /**
   * ICenbdtUpdateMagnitudeRequest.getCenbdtMagnitude
   * 
   * <p>Retrieve the content of the property CenbdtMagnitude.
   * @return CenbdtMagnitude content
   * @exception InvalidRequest Not defined or invalid CenbdtMagnitude value
   */
  public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest;
  // </com: getCenbdtMagnitude>
  
  // <exs: __CenbdtUpdateMagnitude__>
  static class __CenbdtUpdateMagnitude__ extends ExchangeStructure {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected __CenbdtUpdateMagnitude__(
      String strName, boolean bRepeatable, boolean bMandatory
    ) {
      super(strName, bMandatory, bRepeatable);
      
      // CenbdtMagnitude
      
      ExchangeStructure cenbdt_magnitudeComplexDefinitions[] = {
        new CenbdtMagnitude(),
      };
      nInitialComplexDefinition = 
        appendComplexDefinitions(cenbdt_magnitudeComplexDefinitions);
    }
    // </exa: definition storage methods>
    
    public __CenbdtUpdateMagnitude__() {
      this("cenbdt_update_magnitude", false, false);
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    // <exa: Obligatory property retrieve methods>
    
    // CenbdtMagnitude
    
    /**
     * __CenbdtUpdateMagnitude__.getCenbdtMagnitude
     * 
     * <p>Retrieve the content of the property CenbdtMagnitude.
     * @return CenbdtMagnitude content
     */
    public CenbdtMagnitude getCenbdtMagnitude() 
      throws InvalidRequest {
      // Only instance 0 is read. Any further instances are not reachable through this getter.
      return (CenbdtMagnitude) readFinalStructureForRead(
        nInitialComplexDefinition+0).readInstance(0);
    }
    // </exa: Obligatory property retrieve methods>
  }
  // </exs: __CenbdtUpdateMagnitude__>
  
  // <exs: CenbdtMagnitude>
  static class CenbdtMagnitude extends ExchangeStructure {
    // <exa: definition storage methods>
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    protected CenbdtMagnitude(
      String strName, boolean bRepeatable, boolean bMandatory
    ) {
      super(strName, bMandatory, bRepeatable);
      
      // Specific variables
      
      ExchangeVariable my_exchange_variable[] = {
        new ExchangeVariable_Long("cod_magnitude", "Id de la tabla CENBDT_MAGNITUDE", true),
        new ExchangeVariable_Long("cod_unidad_base", "Código de la unidad base de la magnitud"),
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_MAGNITUD", true),
      };
      // Offsets here are cod_magnitude +0, cod_unidad_base +1, optimist_lock +2. In the read
      // result the same names sit at +0, +3 and +4, so indexes cannot be copied between the two
      // classes.
      nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
      
      // Multiidioma
      
      ExchangeStructure my_exchange_structure[] = {
        new Multiidioma(),
      };
      // Simple and complex definitions keep separate start indexes. Multiidioma is therefore +0 of
      // the complex list even though three simple fields come before it.
      nInitialComplexDefinition = appendComplexDefinitions(my_exchange_structure);
    }
    // </exa: definition storage methods>
    
    public CenbdtMagnitude() {
      this("cenbdt_magnitude", false, false);
      
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    // <exa: Required property retrieve methods>
    
    // multiidioma
        
    public int getMultiidiomaCount() throws InvalidRequest {
      // Number of Multiidioma entries received. Valid indexes for getMultiidioma run from 0 to
      // this count minus one.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }
    
    /**
     * nIdioma is a position among the received entries, not a language code. To find one language,
     * compare getCodIdioma on each entry.
     */
    public Multiidioma getMultiidioma(int nIdioma) throws InvalidRequest {
      
      return (Multiidioma)( readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIdioma));
    }
    
    // cod_magnitude
    
    /**
     * CenbdtMagnitude.getCodMagnitude
     * 
     * <p>Retrieve the content of the property cod_magnitude.
     * @return CodMagnitude content
     * @exception InvalidRequest Not defined or invalid CodMagnitude value
     */
    public Long getCodMagnitude() 
      throws InvalidRequest {
      // The cast matches the ExchangeVariable_Long declared at +0. Changing that declaration to
      // another type without changing this cast throws ClassCastException.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
                                   false);
    }
    
    // cod_unidad_base
    
    /**
     * CenbdtMagnitude.getCodUnidadBase
     * 
     * <p>Retrieve the content of the property cod_unidad_base.
     * @return CodUnidadBase content
     * @exception InvalidRequest Not defined or invalid CodUnidadBase value
     */
    public Long getCodUnidadBase() 
      throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
                                   false);
    }
    
    // optimist_lock
    
    /**
     * CenbdtMagnitude.getOptimistLock
     * 
     * <p>Retrieve the content of the property optimist_lock.
     * @return optimist_lock content
     * @exception InvalidRequest Not defined or invalid optimist_lock value
     */
    public Long getOptimistLock() 
      throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],
                                   false);
    }
    // </exa: Required property retrieve methods>
    
    public static class Multiidioma extends ExchangeStructure {
      // <exa: definition storage methods>
      private int nInitialSimpleDefinition;
      
      protected Multiidioma(
        String strName, boolean bRepeatable, boolean bMandatory
      ) {
        super(strName, bMandatory, bRepeatable);
        
        // Specific variables
        
        ExchangeVariable my_exchange_variable[] = {
          new ExchangeVariable_String("des_magnitude", "Código de la magnitud"),
          new ExchangeVariable_String("description", "Descripción de la magnitud"),
          new ExchangeVariable_String("cod_idioma", "Codigo del idioma", true),
        };
        // Offsets used below: des_magnitude +0, description +1, cod_idioma +2.
        nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
      }
      // </exa: definition storage methods>
      
      public Multiidioma() {
        // Both flags are passed as true, making this the only structure in the file built
        // repeatable and mandatory by its own parameter names.
        this("multiidioma", true, true);
        
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      // <exa: Required property retrieve methods>
      
      // des_magnitude
      
      /**
       * Multiidioma.getDesMagnitude
       * 
       * <p>Retrieve the content of the property des_magnitude.
       * @return DesMagnitude content
       * @exception InvalidRequest Not defined or invalid DesMagnitude value
       */
      public String getDesMagnitude() 
        throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
                                     false);
      }
      
      // description
      
      /**
       * Multiidioma.getDescription
       * 
       * <p>Retrieve the content of the property description.
       * @return Description content
       * @exception InvalidRequest Not defined or invalid Description value
       */
      public String getDescription() 
        throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
                                     false);
      }
      
      // cod_idioma
      
      /**
       * Multiidioma.getCodIdioma
       * 
       * <p>Retrieve the content of the property cod_idioma.
       * @return codIdioma content
       * @exception InvalidRequest Not defined or invalid codIdioma value
       */
      public String getCodIdioma() 
        throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],
                                     false);
      }
      
      // </exa: Required property retrieve methods>
      
    }
  }
  // </exs: CenbdtMagnitude>
  
}
