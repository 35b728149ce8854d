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
 * <p>Title: ICenCmbdeleteTrasvasesExistencesRequest </p>
 *
 * <p>Description: Interfaz que define el request XML del servlet
 * CenCmbdeleteTrasvasesExistences,</p>
 *
 */


public interface ICenCmbdeleteTrasvasesExistencesRequest extends Request, IValidable {


  /**
   * @return Devuelve el atributo almacen.
   */
  public Long getAlmacen() throws InvalidRequest ;

  /**
   * @return Devuelve el atributo nExistTrasvase.
   */
  public Long getNExistTrasvase() throws InvalidRequest ;
  
  /**
   *
   *
   * <p>Title: __CenCmbdeleteTrasvasesExistences__ </p>
   *
   * <p>Description: Clase que genera la estructura simple necesaria para definir
   * un servlet del tipo CenCmbdeleteTrasvasesExistences </p>
   *
   */

  public static class __CenCmbdeleteTrasvasesExistences__ extends ExchangeStructure {

    /**
     * Offset at which this structure's variables start in simpleDefinitions. It is set once by
     * appendSimpleDefinitions, and every getter adds a fixed position to it.
     */
    private int nInitialSimpleDefinition ;



    protected __CenCmbdeleteTrasvasesExistences__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable) ;
      ExchangeVariable tmparrsimpleDefinitions[]= {
         new ExchangeVariable_Long("Almacen", "storage selected", true),
         new ExchangeVariable_Long("NExistTrasvase", "code of register", true)
      };
      // The array order fixes the getter offsets: Almacen is +0 and NExistTrasvase is +1.
      // Inserting or reordering an entry means changing every getter index that follows it.
      nInitialSimpleDefinition=appendSimpleDefinitions(tmparrsimpleDefinitions) ;
    }

    public __CenCmbdeleteTrasvasesExistences__() {
      this("CenCmbdeleteTrasvasesExistences",false,false) ;
      // The arranger is installed after the delegated constructor has appended the definitions,
      // because the this(...) call has to come first.
      writeArranger(new StructureArrangerNudeImpl(this)) ;
    }

        public Long getAlmacen() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
        }
        public Long getNExistTrasvase() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
        }


    }
}
