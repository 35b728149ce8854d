/*
 * Describes the request payload of the modifyContractFuels service as one flat exchange structure
 * of three simple variables, with a typed getter for each. The constructor appends the Long, Long
 * and Date definitions in that order and keeps the returned start index. Each getter adds its
 * fixed offset (0, 1 or 2) to that index, so the array order and the getter offsets must stay
 * aligned.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request interface for "modifyContractFuels" service.
 */
public interface IModifyContractFuelsRequest extends Request, IValidable
{
  /**
   * Return the N_CONTRATOS.
   *
   * @return the N_CONTRATOS.
   * @throws InvalidRequest if the value can not be read.
   */
  public java.lang.Long getNContratos()
    throws InvalidRequest
  ;
  /**
   * Reads the optimistLock variable, which is declared as a Long in the structure below.
   */
  public java.lang.Long getOptimistLock()
	throws InvalidRequest
  ; 
  /**
   * Reads fechaHasta, the only Date variable in this request.
   */
  public java.util.Date getFechaHasta() 
  	throws InvalidRequest 
  ;
  

  /**
   * Structure modifyContractFuels, holding the simple variables nContratos,
   * optimistLock and fechaHasta, with a getter for each one.
   */
  static class __ModifyContractFuels__ extends ExchangeStructure
  {

    /**
     * Order of the first simple definition of this structure.
     */
    private int nInitialSimpleDefinition;

    /**
     * Leaves the arranger unset; the no-argument constructor adds it after delegating here. The
     * flags reach the superclass as mandatory, then repeatable.
     */
    protected __ModifyContractFuels__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                                 new ExchangeVariable_Long("nContratos",   "Codigo de la entrega"),
                                 new ExchangeVariable_Long ("optimistLock", "Optimist lock"),
                                 new ExchangeVariable_Date ("fechaHasta", "Fecha Vigencia Hasta")
                             };
      // The start index returned here is the base for offsets 0 to 2 in the getters.
      nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
    }

    public __ModifyContractFuels__()
    {
      this("modifyContractFuels", false, false);

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public java.lang.Long getNContratos()
      throws InvalidRequest
    {
      // Offset 0 is nContratos, declared as an ExchangeVariable_Long, so the cast to Long matches
      // it.
      return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    public java.lang.Long getOptimistLock()
    	throws InvalidRequest
    {
        return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public Date getFechaHasta() 
    	throws InvalidRequest
    {
    	// Offset 2 is the third entry, fechaHasta, so the cast to Date matches its
    	// ExchangeVariable_Date definition.
    	return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    
  }

}
