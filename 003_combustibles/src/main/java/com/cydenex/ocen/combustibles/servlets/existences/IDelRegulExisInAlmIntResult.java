/*
 * Defines the result message returned after deleting an internal-storage regularization. The outer
 * structure again holds one Data child, but this Data holds only the Long key, without the
 * optimist_lock field the request carries. Callers fill a Data through setNExistRegulAlmacenInt
 * and then pass it to setData on the outer structure, which writes it as the child's only
 * instance.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IDelRegulExisInAlmIntResult extends Result,IValidable
{

  /**
   * @param Data
   */
  public void setData(Data Data) throws InvalidResult;
  
  /**
   *
   *
   * <p>Title: __DelRegulExisInAlmInt__ </p>
   *
   * <p>Description: Clase que genera la estructura compleja necesaria para definir
   * el result de un servlet del tipo DelRegulExisInAlmInt </p>
   *
   */

  public static class __DelRegulExisInAlmInt__ extends ExchangeStructure2 {

    private int nInitialComplexDefinition ;

    protected __DelRegulExisInAlmInt__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory) ;
      ExchangeStructure tmparrcomplexDefinitions[]= {
        new Data()
      };
      nInitialComplexDefinition=appendComplexDefinitions(tmparrcomplexDefinitions) ;
    }

    public __DelRegulExisInAlmInt__() {
      this("DelRegulExisInAlmInt",false,false) ;
      writeArranger(new StructureArrangerNudeImpl2(this)) ;
    }


        /**
         * Writes the given Data as the single instance of the child at the complex base, then
         * calls updateComplexStructure on the same complex definition the write used.
         */
        public void setData(Data Data) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Data) ;
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]) ;
        }


  }

  /**
   *
   *
   * <p>Title: Data </p>
   *
   * <p>Description: Clase que define el atributo Data del result </p>
   *
   */

  public static class Data extends ExchangeStructure2 {

    private int nInitialSimpleDefinition ;

    protected Data(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory) ;
      // Unlike the request's field of the same name, this one is built with the two-argument
      // constructor, without the true third argument.
      ExchangeVariable tmparrsimpleDefinitions[]= {
        new ExchangeVariable_Long("n_exist_regul_almacen_int", "")
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    public Data() {
      this("data",false,false) ;
      writeArranger(new StructureArrangerNudeImpl2(this)) ;
    }


        /**
         * Uses the same write-then-update pair as setData, here on the simple definition at offset
         * 0.
         */
        public void setNExistRegulAlmacenInt(Long n_exist_regul_almacen_int) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],n_exist_regul_almacen_int) ;
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]) ;
        }


  }

}
