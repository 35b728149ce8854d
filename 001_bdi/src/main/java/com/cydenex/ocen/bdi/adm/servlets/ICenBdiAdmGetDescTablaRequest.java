package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiAdmGetDescTablaRequest extends Request, IValidable{
   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public String getNombreTabla() throws InvalidRequest;

   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public String getModuloPropietario() throws InvalidRequest;

   /**
    * Root structure named CenBdiAdmGetDescTabla. Its two string fields are addressed by position
    * after any definitions the base class already holds.
    */
   class __CenBdiAdmGetDescTabla__ extends ExchangeStructure{
      protected __CenBdiAdmGetDescTabla__(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
         // The base constructor takes mandatory before repeatable, the reverse of this
         // constructor's parameter order.
         super(p_strName, p_bMandatory, p_bRepeatable);
         // This local array shadows the inherited simpleDefinitions only inside the constructor.
         // The getters read the inherited field.
         ExchangeVariable[] simpleDefinitions = 
            {new ExchangeVariable_String("nombre_tabla", "", true)
            ,new ExchangeVariable_String("modulo_propietario", "", true)
            }; 
         // The getters add 0 and 1 to this offset, so reordering the array swaps what they return.
         // With 2 earlier definitions, getModuloPropietario reads index 3.
         nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
      }
      private int nInitialSimpleDefinition;

      public __CenBdiAdmGetDescTabla__() {
         this("CenBdiAdmGetDescTabla", false, false);
         // Installs a nude arranger so the structure works on its own until writeArranger is
         // called again.
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public String getNombreTabla() throws InvalidRequest{
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public String getModuloPropietario() throws InvalidRequest{
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

   }

}
