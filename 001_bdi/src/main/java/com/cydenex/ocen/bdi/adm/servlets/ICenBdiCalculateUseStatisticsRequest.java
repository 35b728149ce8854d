package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiCalculateUseStatisticsRequest extends Request, IValidable{
   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public String getFechaInicio() throws InvalidRequest;

   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public boolean existsFechaInicio();

   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public String getFechaFin() throws InvalidRequest;

   /*@
   @ public normal_behavior
   @   requires (* No access restrictions *) ;
   @   ensures (* No restrictions imposed over return value *) ;
   @*/
   public boolean existsFechaFin();

   /**
    * Root structure whose two date strings come with exists checks.
    */
   class __CenBdiCalculateUseStatistics__ extends ExchangeStructure3{
      protected __CenBdiCalculateUseStatistics__(String p_strName, boolean p_bRepeatable, boolean p_bMandatory) {
         // ExchangeStructure3 receives repeatable before mandatory, in the same order as this
         // constructor, unlike the ExchangeStructure subclasses.
         super(p_strName, p_bRepeatable, p_bMandatory);
         // Unlike the other structures, these definitions pass no third argument.
         ExchangeVariable[] simpleDefinitions = 
            {new ExchangeVariable_String("Fecha_Inicio", "Fecha inicial del cálculo")
            ,new ExchangeVariable_String("Fecha_Fin", "Fecha final del cálculo")
            }; 
         // getFechaInicio reads offset + 0 and getFechaFin reads offset + 1, so the array order
         // must match those getters.
         nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
      }
      private int nInitialSimpleDefinition;

      public __CenBdiCalculateUseStatistics__() {
         this("CenBdiCalculateUseStatistics", false, false);
         // Uses StructureArrangerNudeImpl2, paired with ExchangeStructure3, until writeArranger is
         // called again.
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public String getFechaInicio() throws InvalidRequest{
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public boolean existsFechaInicio(){
         // Never throws. It returns false both for a null value and for an InvalidRequest, so
         // callers cannot tell an absent date from an unreadable one.
         try{
            return getFechaInicio()!=null;
         }catch(InvalidRequest e){
            return false;
         }
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public String getFechaFin() throws InvalidRequest{
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      /*@
      @ public normal_behavior
      @   requires (* No access restrictions *) ;
      @   ensures (* No restrictions imposed over return value *) ;
      @*/
      public boolean existsFechaFin(){
         // Never throws. It returns false both for a null value and for an InvalidRequest, so
         // callers cannot tell an absent date from an unreadable one.
         try{
            return getFechaFin()!=null;
         }catch(InvalidRequest e){
            return false;
         }
      }

   }

}
