/*
 * Reads the accounts query request, whose root structure carries three String fields: company,
 * business unit and cost center. Each getter reads its field at start index plus offset and casts
 * it to String. Each exists method returns false when its getter returns null or throws
 * InvalidRequest. Unlike the Descargo request, no session or time-zone conversion is involved.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmIofAccountsQueryRequest extends Request, IValidable {
   String getCompany() throws InvalidRequest;
   boolean existsCompany();

   String getBusinessUnit() throws InvalidRequest;
   boolean existsBusinessUnit();

   String getCostCenter() throws InvalidRequest;
   boolean existsCostCenter();

   class __CenmanEmIofAccountsQuery__ extends ExchangeStructure3 {
      /**
       * Start index of the three fields: +0 company, +1 business_unit, +2 cost_center; the array
       * order below fixes these offsets.
       */
      private int nInitialSimpleDefinition;

      protected __CenmanEmIofAccountsQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         ExchangeVariable []simpleDefinitions = {
            new ExchangeVariable_String(
               "company",
               "company code",
               true),
            new ExchangeVariable_String(
               "business_unit",
               "business unit code",
               true),
            new ExchangeVariable_String(
               "cost_center",
               "cost center code",
               true)
         };
         this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public __CenmanEmIofAccountsQuery__() {
         this("cenman_em_iof_accounts_query", false, false);
         // As in the other request class, an ExchangeStructure3 base is paired with
         // StructureArrangerNudeImpl2.
         this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public java.lang.String getCompany() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsCompany(){
         try{
            // Only InvalidRequest is caught, so a getter that fails another way still reaches the
            // caller; the two exists methods below behave the same.
            return getCompany()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getBusinessUnit() throws InvalidRequest {
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public boolean existsBusinessUnit(){
         try{
            return getBusinessUnit()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }

      public java.lang.String getCostCenter() throws InvalidRequest {
         // Offset 2 is cost_center; every field here is a String, so the cast is the only step
         // after the read.
         return (java.lang.String)this.readFieldValue(
            this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public boolean existsCostCenter(){
         try{
            return getCostCenter()!=null;
         } catch(InvalidRequest ex){
            return false;
         }
      }
   }
}
