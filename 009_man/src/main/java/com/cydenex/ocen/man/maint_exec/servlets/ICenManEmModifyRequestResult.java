/*
 * Builds the answer to the modify-request call. A root with the same name as the request's root
 * holds one Global, and OrderNode entries are added to that Global, each echoing only id_pedido
 * and optimist_lock. Every setter writes a field or child instance and then calls the matching
 * update method on the same definition. The classes nest as root, then Global, then OrderNode, so
 * nodes reach the root only through a Global passed to setGlobal.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmModifyRequestResult extends Result, IValidable 
{
     public void setGlobal(Global global) throws InvalidResult;
     

public static class __CenManEmModifyRequest__ extends ExchangeStructure {

   /**
    * Start index of the Global child; only offset 0 is used.
    */
   private int nInitialComplexDefinition;
   
   protected __CenManEmModifyRequest__ (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName,bMandatory ,bRepeatable);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                               new ICenManEmModifyRequestResult.Global () };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }
   
   public __CenManEmModifyRequest__ () {
      this ("cenMan_em_modify_request",  false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
   }
   
   /**
    * Writes the Global through writeOnlyInstance and then calls updateComplexStructure on the same
    * definition at offset 0.
    */
   public void setGlobal(Global global) throws InvalidResult {
      this.complexDefinitions[this.nInitialComplexDefinition + 0].writeOnlyInstance (global);
      this.updateComplexStructure (this.complexDefinitions[this.nInitialComplexDefinition + 0]);
     }

} // end of __CenManEmModifyRequest__




   /**
    * Result-side Global whose single child is the result's own OrderNode class, not the one from
    * the request.
    */
   public static class Global
extends ExchangeStructure {

   private int nInitialComplexDefinition;
   
   protected Global (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName, bMandatory, bRepeatable);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                                                              new ICenManEmModifyRequestResult.Global.OrderNode(), };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }

   public Global () {
     this ("Global", false, false);
     writeArranger (new StructureArrangerNudeImpl (this));
   }
   
     /**
      * Each call adds one OrderNode through addInstance and then updates that child definition, so
      * calling it once per changed order yields one node per order.
      */
     public void addOrderNode(OrderNode Order_node) throws InvalidResult {
       this.complexDefinitions[this.nInitialComplexDefinition + 0].addInstance (Order_node);
       this.updateComplexStructure (this.complexDefinitions[this.nInitialComplexDefinition + 0]);
     }

   /**
    * Carries only two fields back: id_pedido at offset 0 and optimist_lock at offset 1.
    */
   public static class OrderNode
   extends ExchangeStructure {

     private int nInitialSimpleDefinition;

     protected OrderNode (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

       super (strName, bMandatory, bRepeatable);

       ExchangeVariable rgzSimpleDefinitions[] = new ExchangeVariable[] {
                                                    new ExchangeVariable_Long   ("id_pedido",                "ID_PEDIDO", true),
                                                    new ExchangeVariable_Long   ("optimist_lock",                "OPTIMIST_LOCK", true),
                                                    };

       this.nInitialSimpleDefinition = appendSimpleDefinitions (rgzSimpleDefinitions);
     } 

     public OrderNode () {
       this ("Order_Node", false, true);
       writeArranger (new StructureArrangerNudeImpl (this));
     }

     /**
      * Writes id_pedido at offset 0, then updates the same definition; the write and the update
      * must always use the same index.
      */
     public void setIdPedido (Long id_pedido) throws InvalidResult {
      this.writeFieldValueObj (this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_pedido);
      this.updateSimpleStructure (this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
      }
      
     /**
      * Same pattern as setIdPedido, but at offset 1, for optimist_lock.
      */
     public void setOptimistLock(Long optimist_lock) throws InvalidResult {
     this.writeFieldValueObj (this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
     this.updateSimpleStructure (this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
     }

   } // end of OrderNode


} // end of Global
}// end of ICenManEmModifyRequestResult
