/*
 * Produces the XML result of the Delete_Param_Instalacion operation as a wrapper around one nested
 * structure with two Long fields, id_parametro and optimist_lock, the names the request side of
 * this operation reads. A caller builds CenManDeleteParamInstalacion, sets its fields, and passes
 * it to the wrapper setter, which writes it with writeOnlyInstance and then updates the complex
 * definition. Definitions are registered once per constructor call, and each setter finds its
 * field from the stored start index plus an offset fixed by registration order.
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
 * Save .XML files with the result values of the Delete_Param_Instalacion method
 * 
 */
public interface ICenManDeleteParamInstalacionResult extends Result, IValidable
{

  /**
   * (For use by Servlet only)
   * Saves the result CenMan_Delete_Param_Instalacion in the output data stream, as XML
   * 
   */
  public void setCenManDeleteParamInstalacion(CenManDeleteParamInstalacion CenMan_Delete_Param_Instalacion) throws InvalidResult ;

  /**
   * Definition of request structures
   * 
   */
  public static class CenManDeleteParamInstalacion extends ExchangeStructure 
  {
    /**
     * Start index handed back by appendSimpleDefinitions; offsets 0 and 1 from here are
     * id_parametro and optimist_lock.
     */
    private int nInitialSimpleDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected CenManDeleteParamInstalacion(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      // Order here is what gives the setters their offsets; the setters read the inherited
      // simpleDefinitions rather than this local array.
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
    public CenManDeleteParamInstalacion()
    {
      // Both flags are false for the nested element named CenMan_Delete_Param_Instalacion.
      this("CenMan_Delete_Param_Instalacion",false,false);
      // Set only in the public constructor, so a subclass using the protected constructor supplies
      // its own arranger.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field id_parametro
     * Id_parametro
     * ICenManDeleteParamInstalacionRequest$id_parametro
     * 
     */
    public void setIdParametro(Long id_parametro) throws InvalidResult
    {
      // Writes id_parametro at offset 0, then updateSimpleStructure runs on that same definition.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_parametro);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    /**
     * Define field optimist_lock
     * Optimist Lock
     * ICenManDeleteParamInstalacionRequest$optimist_lock
     * 
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult
    {
      // Offset 1 is optimist_lock; both calls must use the same definition.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  }
  /**
   * Definition of request structures
   * 
   */
  public static class __CenManDeleteParamInstalacion__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    /**
     * Constructor for macros extension
     * 
     */
    protected __CenManDeleteParamInstalacion__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] 
      { 
          new CenManDeleteParamInstalacion()
      };
      // Start index of the one nested structure, used at offset 0 by
      // setCenManDeleteParamInstalacion.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Constructor
     * 
     */
    public __CenManDeleteParamInstalacion__()
    {
      this("CenManDeleteParamInstalacion",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Define field CenMan_Delete_Param_Instalacion
     * Result information of the Delete_Param_Instalacion method
     * ICenManDeleteParamInstalacionResult$CenManDeleteParamInstalacion_request
     * 
     */
    public void setCenManDeleteParamInstalacion(CenManDeleteParamInstalacion CenMan_Delete_Param_Instalacion) throws InvalidResult
    {
      // Takes the nested definition at offset 0 and stores the caller's structure in it through
      // writeOnlyInstance.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(CenMan_Delete_Param_Instalacion);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


}
