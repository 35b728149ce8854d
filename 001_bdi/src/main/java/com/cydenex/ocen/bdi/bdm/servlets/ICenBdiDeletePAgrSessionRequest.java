/*
 * Request description for deleting one PAgr session, laid out like the measurement delete request.
 * DeletePAgrSession holds the session code and an optimistic-lock value as long fields. The root
 * __CenBdiDeletePAgrSession__ wraps exactly one DeletePAgrSession, which its getDeletePAgrSession
 * returns.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeletePAgrSessionRequest extends Request, IValidable {

  class DeletePAgrSession extends ExchangeStructure {

      // Simple definitions
      private int nInitialSimpleDefinition;

      protected DeletePAgrSession (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          // Entry order fixes the getter positions: Cod_Session is at offset+0 and Optimist_Lock
          // at offset+1. Both are created with the third constructor argument true.
          ExchangeVariable[] simpleDefinitions= {

             new ExchangeVariable_Long("Cod_Session","Código de la sesión que hay que eliminar", true)
 ,new ExchangeVariable_Long("Optimist_Lock","", true)
 
          };
          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
      } 

      public DeletePAgrSession() {
          // "Delete_PAgrSession" is passed with bRepeatable true and bMandatory false. The nude
          // arranger is then bound to the fully defined structure.
          this("Delete_PAgrSession", true, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Code Session)

      public long getCodSession () throws InvalidRequest {
          // Unboxing the Long means a missing value ends in NullPointerException, not in a default
          // of 0.
          return ((Long)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],true)).longValue();
      }

      // (Optimist Lock)

      public long getOptimistLock () throws InvalidRequest {
          return ((Long)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],true)).longValue();
      }

  }

  DeletePAgrSession getDeletePAgrSession () throws InvalidRequest;

  class __CenBdiDeletePAgrSession__ extends ExchangeStructure {

      // Complex definitions
      private int nInitialComplexDefinition;

      protected __CenBdiDeletePAgrSession__ (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bMandatory, bRepeatable);
          ExchangeStructure[] complexDefinitions= {

             new DeletePAgrSession()
 
          };
          // The returned offset lets getDeletePAgrSession find this entry at position 0 past
          // whatever the superclass already holds.
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public __CenBdiDeletePAgrSession__() {
          this("CenBdiDeletePAgrSession", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
      }

      // (Delete_PAgrSession)

      public DeletePAgrSession getDeletePAgrSession () throws InvalidRequest {
          // Reads only the first instance of the nested structure.
          return (DeletePAgrSession)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(0);
      }

  }


}
