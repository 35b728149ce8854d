/*
 * Builds the XML result of the Delete_Param_Campos operation: an outer wrapper that holds one
 * nested structure carrying two Long fields, id_campo and optimist_lock, named as in the matching
 * request. The servlet fills a CenManDeleteParamCampos through its setters and then hands it to
 * the wrapper, whose setter writes it as the single instance of its nested definition. Both
 * classes register their definitions in the protected constructor, remember the returned start
 * index, and reach each field by a fixed offset from it.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Save .XML files with the result values of the Delete_Param_Campos method
 * 
 */
public interface ICenManDeleteParamCamposResult extends Result, IValidable
{

  /**
   * (For use by Servlet only)
   * Saves the result CenMan_Delete_Param_Campos in the output data stream, as XML
   * 
   */
  public void setCenManDeleteParamCampos(CenManDeleteParamCampos CenMan_Delete_Param_Campos) throws InvalidResult ;

  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteParamCampos extends ExchangeStructure 
  {
    /**
     * Base index from appendSimpleDefinitions; setIdCampo writes at base plus 0 and
     * setOptimistLock at base plus 1.
     */
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteParamCampos(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Array position defines each field's offset: id_campo is 0 and optimist_lock is 1, matching
      // the setters below.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_Long("id_campo","Id_campo",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManDeleteParamCampos()
    {
      // Element name written for the nested structure; the wrapper registers itself under
      // CenManDeleteParamCampos, without underscores.
      this("CenMan_Delete_Param_Campos",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field id_campo
     * Id_campo
     * ICenManDeleteParamCamposRequest$id_campo
     * 
     */
    public void setIdCampo(Long id_campo) throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_campo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    /**
     * Define field optimist_lock
     * Optimist Lock
     * ICenManDeleteParamCamposRequest$optimist_lock
     * 
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult
    {
      // Offset 1 is optimist_lock; the update call must name the same definition that was just
      // written.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteParamCampos__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteParamCampos__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteParamCampos()
      };
      // Start index of the single nested definition, which the wrapper setter reads back at offset
      // 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteParamCampos__()
    {
      this("CenManDeleteParamCampos",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field CenMan_Delete_Param_Campos
     * Result information of the Delete_Param_Campos method
     * ICenManDeleteParamCamposResult$CenManDeleteParamCampos_request
     * 
     */
    public void setCenManDeleteParamCampos(CenManDeleteParamCampos CenMan_Delete_Param_Campos) throws InvalidResult
    {
      // Stores the caller's structure through writeOnlyInstance on the nested definition, then
      // updates that definition.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CenMan_Delete_Param_Campos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


}
