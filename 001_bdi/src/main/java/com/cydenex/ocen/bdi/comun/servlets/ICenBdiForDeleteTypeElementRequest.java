/*
 * Defines the request payload for deleting a type element: a root structure wrapping one
 * ForTypeElement block that carries a type-element code and an optimistic-lock number, both longs.
 * Constructors append their definitions to the ExchangeStructure base and store the returned
 * starting index. Getters then address each definition as that index plus its array position, so
 * the arrays and getters must be edited together.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiForDeleteTypeElementRequest extends Request,  IValidable  {
    ForTypeElement getForTypeElement() throws InvalidRequest;
    
    static class __CenBdiForDeleteTypeElement__ extends ExchangeStructure  {
        private int nInitialComplexDefinition;
    
        protected __CenBdiForDeleteTypeElement__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
    
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ForTypeElement() // pos: 0
            };
            // The base hands back where this batch of complex definitions starts; the getter adds
            // 0 to reach ForTypeElement.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public __CenBdiForDeleteTypeElement__() {
           // Runs the protected constructor before installing the StructureArrangerNudeImpl, so
           // the arranger is created over an already populated structure.
           this("CenBdiForDeleteTypeElement", false, false);
    
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ForTypeElement getForTypeElement() throws InvalidRequest {
            // readInstance(0) picks the first ForTypeElement occurrence; the cast relies on
            // position 0 being registered as a ForTypeElement.
            return (ForTypeElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    static class ForTypeElement extends ExchangeStructure   {	
       private int nInitialSimpleDefinition;
    
       protected ForTypeElement(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
    
          // getCodTypeElement reads position 0 and getOptimistLock position 1; any change to this
          // order must be mirrored in those offsets.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
             new isf.servlets.ExchangeVariable_Long("Cod_Type_Element", "Contiene el C\u00f3digo de Modulo de Formulacion.", true),                               // pos: 0
             new isf.servlets.ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de acturalizacion.", true)                                   // pos: 1
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
    
       public ForTypeElement() {
          this("ForTypeElement", true, false);
    
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
       }
    
       /**
        * Retorna el valor del campo "Cod_Type_Element" (Contiene el C\u00f3digo de Modulo de Formulacion.)
        */
       public long getCodTypeElement() throws InvalidRequest {
          // simpleDefinitions resolves to the field visible from the supertypes, since the
          // constructor's array of that name is local; unboxing a null result throws
          // NullPointerException.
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
