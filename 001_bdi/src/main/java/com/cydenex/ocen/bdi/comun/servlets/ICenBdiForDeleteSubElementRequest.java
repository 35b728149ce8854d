/*
 * Defines the request payload for deleting a sub-element: a root structure holding one
 * ForSubElement block with two long fields, a sub-element code and an optimistic-lock number. Each
 * constructor registers its definitions with the ExchangeStructure base and keeps the index that
 * base returns. Getters read at that index plus a fixed position, so the order of each definition
 * array and the getter offsets must stay in step.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request contract whose only getter yields the ForSubElement block; the nested root class offers
 * a getter with the same signature over ExchangeStructure.
 */
public interface ICenBdiForDeleteSubElementRequest extends Request,  IValidable  {
    ForSubElement getForSubElement() throws InvalidRequest;
    
    static class __CenBdiForDeleteSubElement__ extends ExchangeStructure  {
        /**
         * Index returned by appendComplexDefinitions; the ForSubElement definition added here sits
         * at this index plus 0.
         */
        private int nInitialComplexDefinition;
    
        protected __CenBdiForDeleteSubElement__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
    
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ForSubElement() // pos: 0
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public __CenBdiForDeleteSubElement__() {
           // Chaining to the protected constructor first registers the definitions before
           // writeArranger wraps this structure in a StructureArrangerNudeImpl; the protected
           // constructor alone installs no arranger.
           this("CenBdiForDeleteSubElement", false, false);
    
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ForSubElement getForSubElement() throws InvalidRequest {
            // Returns instance 0, the first ForSubElement block; the cast holds because position 0
            // was registered as a ForSubElement.
            return (ForSubElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    static class ForSubElement extends ExchangeStructure   {	
       private int nInitialSimpleDefinition;
    
       protected ForSubElement(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
    
          // Position 0 is read by getCodSubElement and position 1 by getOptimistLock, so inserting
          // or reordering entries shifts every offset used below.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
             new isf.servlets.ExchangeVariable_Long("Cod_Sub_Element", "Contiene el C\u00f3digo de Subelemento del modulo de Formulacion.", true),                           // pos: 0
             new isf.servlets.ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de acturalizacion.", true)                                              // pos: 1
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
    
       public ForSubElement() {
          this("ForSubElement", true, false);
    
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
       }
    
       /**
        * Retorna el valor del campo "Cod_Sub_Element" (Contiene el C\u00f3digo de Subelemento del modulo de Formulacion.)
        */
       public long getCodSubElement() throws InvalidRequest {
          // simpleDefinitions here is a field visible from the supertypes, not the constructor's
          // local array; longValue() throws NullPointerException if readFieldValue yields null.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Optimist_Lock" (Contiene un numero de control de acturalizacion.)
        */
       public long getOptimistLock() throws InvalidRequest {
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
       }
    
    }
    
}
