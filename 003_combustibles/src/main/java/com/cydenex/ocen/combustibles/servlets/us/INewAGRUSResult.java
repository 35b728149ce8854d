/*
 * Describes the result of creating a supply unit grouping: one root structure under the same
 * element name as the request, with two simple fields for the handler to fill in. Each setter
 * writes its value into the slot at offset plus position, then calls updateSimpleStructure on that
 * same definition.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/* interface for INewAGRUSResult */
 public interface INewAGRUSResult extends Result, IValidable{

 
  public void setNUnidadSuminAgrup(long n_unidad_sumin_agrup) throws InvalidResult;
  public void setCodigo(String codigo) throws InvalidResult;

  public class __NewAGRUS__ extends ExchangeStructure {
          private int nInitialSimpleDefinition;

          protected __NewAGRUS__(String strName,
                  boolean bRepeatable, boolean bMandatory) {
              super(strName, bMandatory, bRepeatable);
              ExchangeVariable[] exchangeVariables = new ExchangeVariable[2];
              // Slot 0 holds the new grouping's identifier and is the only field here with the
              // extra true argument; slot 1 holds its code.
              exchangeVariables[0]=new ExchangeVariable_Long("n_unidad_sumin_agrup","Identificador de la nueva agrupación de unidades de suministro",true);
              exchangeVariables[1]=new ExchangeVariable_String("codigo","Codigo de la nueva agrupación de unidades de suministro");
              this.nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
          }

           public __NewAGRUS__() {
              this("newAGR_US", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
           }

     		public void setNUnidadSuminAgrup(long n_unidad_sumin_agrup) throws InvalidResult {
                    // The primitive argument is boxed with new Long before writing, and the update
                    // call that follows targets the same definition at slot 0.
                    writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], new Long(n_unidad_sumin_agrup));
         			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }
           public void setCodigo(String codigo) throws InvalidResult {
                    // The String is written as given into slot 1, followed by the matching update
                    // of the same definition.
                    writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], codigo);
         			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

  }  


}
