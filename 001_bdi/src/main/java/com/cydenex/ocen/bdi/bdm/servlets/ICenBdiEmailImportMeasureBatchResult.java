/*
 * Result description for the email measurement import. Its root structure carries one boolean,
 * resultenvio, which setResultenvio writes into the response.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiEmailImportMeasureBatchResult extends Result, IValidable {

    void setResultenvio (boolean newResultenvio) throws InvalidResult;

  class __CenBdiEmailImportMeasureBatch__ extends ExchangeStructure3 {

        // Simple definitions
        private int nInitialSimpleDefinition;


      protected __CenBdiEmailImportMeasureBatch__(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);


          // resultenvio is the only entry, so setResultenvio addresses it at offset+0.
          ExchangeVariable[] simpleDefinitions= {


             new ExchangeVariable_Boolean("resultenvio","", true)

          };

          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

      }

      public __CenBdiEmailImportMeasureBatch__() {
          this("CenBdiEmailImportMeasureBatch", false, false);
          // The arranger is attached after the definition has been appended.
          writeArranger(new StructureArrangerNudeImpl2(this));
      }


      // (resultenvio)

      public void setResultenvio (boolean newResultenvio) throws InvalidResult {
       // updateSimpleStructure is called on the same definition right after the write, so keep
       // both steps together in each call.
       writeFieldValueObj(simpleDefinitions[0+nInitialSimpleDefinition], new Boolean(newResultenvio));
        updateSimpleStructure(simpleDefinitions[0+nInitialSimpleDefinition]);
      }



  }

}
