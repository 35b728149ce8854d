/*
 * Defines the request payload for updating an element: one ForElement block with element code,
 * type-element code, description, initial flag and optimistic-lock number. The root registers the
 * ForElement definition with the ExchangeStructure base and reads its first instance. ForElement
 * registers five simple definitions and reads each by the stored base index plus its position. The
 * two codes come back as primitive longs, the strings and the lock value as objects that may carry
 * null to the caller.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiForUpdateElementRequest extends Request,  IValidable  {
    ForElement getForElement() throws InvalidRequest;
    
    static class __CenBdiForUpdateElement__ extends ExchangeStructure  {
        private int nInitialComplexDefinition;
    
        protected __CenBdiForUpdateElement__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
    
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ForElement() // pos: 0
            };
            // Stored base index for complex definitions; ForElement is at offset 0 from it.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public __CenBdiForUpdateElement__() {
           // The protected constructor must run first so the definitions exist when writeArranger
           // wraps this structure.
           this("CenBdiForUpdateElement", false, false);
    
           writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
    
        public ForElement getForElement() throws InvalidRequest {
            // Reads occurrence 0, the first ForElement block, and casts it because position 0 was
            // registered as ForElement.
            return (ForElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    static class ForElement extends ExchangeStructure   {	
       private int nInitialSimpleDefinition;
    
       protected ForElement(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
    
          // Positions 0 to 4 map to getCodElement, getCodTypeElement, getDesElement, getEsInicial
          // and getOptimistLock in that order; Optimist_Lock alone uses the constructor without
          // the trailing true argument.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
             new isf.servlets.ExchangeVariable_Long("Cod_Element", "Contiene el C\u00f3digo de Elemento de Formulacion.", true),                              // pos: 0
             new isf.servlets.ExchangeVariable_Long("Cod_Type_Element", "Contiene el C\u00f3digo de Tipo de Elemento de Formulacion.", true),                 // pos: 1
             new isf.servlets.ExchangeVariable_String("Des_Element", "Contiene la Descripcion de Elemento de Formulacion.", true),                            // pos: 2
             new isf.servlets.ExchangeVariable_String("Es_Inicial", "Flag que indica si el elemento es inicial.", true),                                      // pos: 3
             new isf.servlets.ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de acturalizacion.")                                      // pos: 4
          };
          // Base index for this block's simple definitions; each getter adds its fixed position to
          // it.
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
    
       public ForElement() {
          this("ForElement", true, false);
    
          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
       }
    
       /**
        * Retorna el valor del campo "Cod_Element" (Contiene el C\u00f3digo de Elemento de Formulacion.)
        */
       public long getCodElement() throws InvalidRequest {
          // Unboxes with longValue(), so a null value from readFieldValue raises
          // NullPointerException here.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Cod_Type_Element" (Contiene el C\u00f3digo de Tipo de Elemento de Formulacion.)
        */
       public long getCodTypeElement() throws InvalidRequest {
          // Offset 1 is Cod_Type_Element; same unboxing behaviour as getCodElement.
          return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
       }
    
       /**
        * Retorna el valor del campo "Des_Element" (Contiene la Descripcion de Elemento de Formulacion.)
        */
       public String getDesElement() throws InvalidRequest {
          // Passes false to readFieldValue and returns the String without conversion, unlike the
          // long getters that pass true.
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
       }
    
       /**
        * Retorna el valor del campo "Es_Inicial" (Flag que indica si el elemento es inicial.)
        */
       public String getEsInicial() throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
       }
    
       /**
        * Retorna el valor del campo "Optimist_Lock" (Contiene un numero de control de acturalizacion.)
        */
       public Long getOptimistLock() throws InvalidRequest {
          // Returns the boxed Long, so a null value reaches the caller instead of raising
          // NullPointerException here as the primitive getters would.
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
       }
    
    }
    
}
