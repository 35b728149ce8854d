package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * <p>Title: IDeleteRegularizationExistencesRequest </p>
 *
 * <p>Description: Interfaz que define el request XML del servlet
 * deleteRegularizationExistences </p>
 *
 */


public interface IDeleteRegularizationExistencesRequest extends Request, IValidable {


  /**
   * @return Devuelve el atributo n_exist_regul_cal.
   */
  public Long getNExistRegulCal() throws InvalidRequest ;
  /**
   * @return Devuelve el atributo optimist_lock.
   */
  public Long getOptimistLock() throws InvalidRequest ;


  /**
   *
   *
   * <p>Title: __DeleteRegularizationExistences__ </p>
   *
   * <p>Description: Clase que genera la estructura simple necesaria para definir
   * un servlet del tipo deleteRegularizationExistences </p>
   *
   */

  public static class __DeleteRegularizationExistences__ extends ExchangeStructure {

    /**
     * Start of this structure's two variables in simpleDefinitions.
     */
    private int nInitialSimpleDefinition ;



    protected __DeleteRegularizationExistences__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable) ;
      // n_exist_regul_cal is at +0 and optimist_lock at +1, and both carry the trailing true
      // argument. The getters below depend on this order.
      ExchangeVariable tmparrsimpleDefinitions[]= {
         new ExchangeVariable_Long("n_exist_regul_cal","Primary key de la tabla CENCMB_EXIST_REGULARIZACIONES",true),
         new ExchangeVariable_Long("optimist_lock","Optimist_lock de la regularizaci\u00f3n",true)
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    public __DeleteRegularizationExistences__() {
      // The structure name begins lowercase, unlike the class name.
      this("deleteRegularizationExistences",false,false) ;
      writeArranger(new StructureArrangerNudeImpl(this)) ;
    }


        public Long getNExistRegulCal() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
        }
        /**
         * optimist_lock is read as a Long at +1. Swapping the array entries would make this return
         * the key instead.
         */
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
        }


  }
}
