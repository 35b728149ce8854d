/*
 * Defines a nested request for deleting an internal-storage regularization record. The outer
 * structure holds a single complex child, Data, and Data holds the two Long fields the request
 * carries. getData on the outer structure reaches Data through the complex definition stored at
 * its base index and returns instance 0. The Data getters then read their fields by offset from
 * Data's own simple base.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IDelRegulExisInAlmIntRequest extends Request,IValidable
{

  /**
   * @return Devuelve el atributo Data.
   */
  public Data getData() throws InvalidRequest ;

  /**
   *
   *
   * <p>Title: __DelRegulExisInAlmInt__ </p>
   *
   * <p>Description: Clase que genera la estructura compleja necesaria para definir
   * un servlet del tipo DelRegulExisInAlmInt </p>
   *
   */

  public static class __DelRegulExisInAlmInt__ extends ExchangeStructure2 {

    private int nInitialComplexDefinition ;

    protected __DelRegulExisInAlmInt__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory) ;
      // Data is the only complex definition here, so getData always uses offset 0 from the
      // returned base.
      ExchangeStructure tmparrcomplexDefinitions[]= {
        new Data()
      };
      nInitialComplexDefinition=appendComplexDefinitions(tmparrcomplexDefinitions) ;
    }

    public __DelRegulExisInAlmInt__() {
      this("DelRegulExisInAlmInt",false,false) ;
      writeArranger(new StructureArrangerNudeImpl2(this)) ;
    }


            public Data getData() throws InvalidRequest
            {
                // Instance 0 is the first Data instance of the child structure found at the
                // complex base.
                return (Data)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0) ;
            }

  }


  /**
   *
   *
   * <p>Title: Data </p>
   *
   * <p>Description: Clase que define el atributo Data del request </p>
   *
   */

  public static class Data extends ExchangeStructure2 {

    private int nInitialSimpleDefinition ;

    protected Data(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory) ;
      // Both fields have empty descriptions and pass true as the third argument.
      // n_exist_regul_almacen_int is offset 0 and optimist_lock is offset 1, which is what the two
      // getters below add to the base.
      ExchangeVariable tmparrsimpleDefinitions[]= {
        new ExchangeVariable_Long("n_exist_regul_almacen_int", "", true),
        new ExchangeVariable_Long("optimist_lock", "", true)        
      };
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    public Data() {
      this("data",false,false) ;
      writeArranger(new StructureArrangerNudeImpl2(this)) ;
    }


        public Long getNExistRegulAlmacenInt() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
        }
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
        }


  }

}
