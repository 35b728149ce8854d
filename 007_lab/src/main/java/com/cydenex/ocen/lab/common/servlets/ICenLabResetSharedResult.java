/*
 * Declares the result contract: a top-level cenLab_reset_shared structure holding one nested
 * salida structure, which in turn holds one string field, mensaje. A caller builds a Salida, fills
 * it with setMensaje, then hands it to setSalida, which stores it as the only instance of the
 * outer structure's salida slot and then refreshes that slot.
 */
package com.cydenex.ocen.lab.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabResetSharedResult extends Result, isf.servlets.IValidable 
  {
    void setSalida(Salida salida) throws InvalidResult;
    
    static class __CenLabResetShared__ extends ExchangeStructure
      {
        /**
         * Start index of this class's entries in the inherited complexDefinitions array, as
         * returned by appendComplexDefinitions.
         */
        private int nInitialComplexDefinition;        
        protected __CenLabResetShared__(String strName,
                                               boolean bRepeatable,
                                               boolean bMandatory)
          {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] =
              {
                new Salida()
              };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
          }
        public __CenLabResetShared__()
          {
            this("cenLab_reset_shared", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
          }
        public void setSalida(Salida salida) throws InvalidResult
          {
            // Offset 0 picks the Salida definition, the only one appended in the constructor; with
            // start index n, the slot used is complexDefinitions[n].
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(salida);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
          }
      }
    static class Salida extends ExchangeStructure
      {
        /**
         * Start index of this class's entries in the inherited simpleDefinitions array; offset 0
         * below is the mensaje field.
         */
        private int nInitialSimpleDefinition;        
        protected Salida(String strName,
                                               boolean bRepeatable,
                                               boolean bMandatory)
          {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] =
              {
                new ExchangeVariable_String("mensaje", "message", true)
              };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
        public Salida()
          {
            this("salida", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
          }
        public void setMensaje(String mensaje) throws InvalidResult
          {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
            // Registers the changed definition after writing the value, following the same
            // write-then-update order as setSalida.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
          }
      }
  }
