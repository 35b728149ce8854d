package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * <p>Title: ICenCmbmodifyTrasvasesExistencesResult </p>
 *
 * <p>Description: Interfaz que define la clase del result XML del servlet
 * CenCmbmodifyTrasvasesExistences,</p>
 *
 */


public interface ICenCmbmodifyTrasvasesExistencesResult extends Result, IValidable {


  /**
   * @param NExistTrasvase
   */
  public void setNExistTrasvase(Long NExistTrasvase)
    throws InvalidResult ;

  
  /**
   *
   *
   * <p>Title: __CenCmbmodifyTrasvasesExistences__ </p>
   *
   * <p>Description: Clase que genera la estructura simple necesaria para definir
   * el result de un servlet del tipo CenCmbmodifyTrasvasesExistences </p>
   *
   */

  public static class __CenCmbmodifyTrasvasesExistences__ extends ExchangeStructure {

    /**
     * A single variable is defined, so +0 is the only valid offset.
     */
    private int nInitialSimpleDefinition ;



    protected __CenCmbmodifyTrasvasesExistences__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable) ;
      ExchangeVariable tmparrsimpleDefinitions[]= {
          new ExchangeVariable_Long("NExistTrasvase", "code of register")
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    public __CenCmbmodifyTrasvasesExistences__() {
      this("CenCmbmodifyTrasvasesExistences",false,false) ;
      writeArranger(new StructureArrangerNudeImpl(this)) ;
    }


        /**
         * The value is written first, and then the structure is updated from the same definition.
         * Both calls must use the same index.
         */
        public void setNExistTrasvase(Long NExistTrasvase) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],NExistTrasvase) ;
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]) ;
        }


  }
}
