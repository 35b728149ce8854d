/*
 * Builds the XML result of the Delete_General_Param operation as a wrapper structure holding one
 * nested structure with two Long fields, id_parametro and optimist_lock, the same field names the
 * request side reads. A servlet creates the nested CenManDeleteGeneralParam, fills it through its
 * setters and passes it to the wrapper's setter, which stores it with writeOnlyInstance. Each
 * constructor registers its definitions and keeps the start index they received, and every setter
 * addresses its field as that index plus a fixed offset.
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
 * Save .XML files with the result values of the Delete_General_Param method
 * 
 */
public interface ICenManDeleteGeneralParamResult extends Result, IValidable
{

  /**
   * (For use by Servlet only)
   * Saves the result CenMan_Delete_General_Param in the output data stream, as XML
   * 
   */
  public void setCenManDeleteGeneralParam(CenManDeleteGeneralParam CenMan_Delete_General_Param) throws InvalidResult ;

  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteGeneralParam extends ExchangeStructure 
  {
    /**
     * Start index returned on registration: id_parametro lives at this index and optimist_lock at
     * this index plus 1.
     */
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteGeneralParam(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Entry order fixes the offsets the setters use, so reordering or inserting here changes
      // which field each setter writes; the setters read the inherited simpleDefinitions, not this
      // local array.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
      { 
          new ExchangeVariable_Long("id_parametro","Id_parametro",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public CenManDeleteGeneralParam()
    {
      this("CenMan_Delete_General_Param",false,false);
      // The arranger is set only in this constructor, so a subclass built through the protected
      // one chooses its own.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field id_parametro
     * Id_parametro
     * ICenManDeleteGeneralParamRequest$id_parametro
     * 
     */
    public void setIdParametro(Long id_parametro) throws InvalidResult
    {
      // Offset 0 must match the position of id_parametro in the registration array, and both calls
      // must use the same offset.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_parametro);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    /**
     * Define field optimist_lock
     * Optimist Lock
     * ICenManDeleteGeneralParamRequest$optimist_lock
     * 
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteGeneralParam__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteGeneralParam__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteGeneralParam()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteGeneralParam__()
    {
      this("CenManDeleteGeneralParam",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field CenMan_Delete_General_Param
     * Result information of the Delete_General_Param method
     * ICenManDeleteGeneralParamResult$CenManDeleteGeneralParam_request
     * 
     */
    public void setCenManDeleteGeneralParam(CenManDeleteGeneralParam CenMan_Delete_General_Param) throws InvalidResult
    {
      // Offset 0 is the only complex definition this wrapper registers; after the instance is
      // written, the same definition is passed to updateComplexStructure.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CenMan_Delete_General_Param);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


}
