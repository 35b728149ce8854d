/*
 * Reads a request that modifies orders. A root named cenMan_em_modify_request holds one Global,
 * and the Global holds OrderNode entries, each with fifteen typed fields. Constructors register
 * children or fields in array order and keep the start index that the append call returns; each
 * getter reads at start plus a fixed offset and casts to Long, String, Double or java.util.Date.
 * There are no exists methods, so an absent value shows up only as null or as an InvalidRequest
 * from the getter. Callers go from the root to getGlobal, then to getOrderNodeCount and
 * getOrderNode(i).
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManEmModifyRequestRequest extends Request, IValidable {

     /**
      * The only accessor on the request root; it throws InvalidRequest rather than answering false
      * when the Global cannot be read.
      */
     public Global getGlobal() throws InvalidRequest;
     
/**
 * Root structure whose only complex child is Global, at offset 0.
 */
public static class __CenManEmModifyRequest__ extends ExchangeStructure {

   private int nInitialComplexDefinition;
   
   protected __CenManEmModifyRequest__ (String strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName, bMandatory, bRepeatable);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                                                              new ICenManEmModifyRequestRequest.Global (), };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }
   
   public __CenManEmModifyRequest__ () {
      // The root name is the same one the result's root uses.
      this ("cenMan_em_modify_request", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
   }
   

     /**
      * Reads only instance 0 of the Global child and casts it to Global.
      */
     public Global getGlobal() throws InvalidRequest {
       return (Global)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0).readInstance (0);
     }
     
     

} // end of __CenManEmModifyRequest__




/**
 * Container for the order entries; its single child is OrderNode, at offset 0.
 */
public static class Global
extends ExchangeStructure {

   private int nInitialComplexDefinition;
   
   protected Global (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName, bMandatory, bRepeatable);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                                                              new ICenManEmModifyRequestRequest.Global.OrderNode (), };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }

   public Global () {
     this ("Global", false, false);
     writeArranger (new StructureArrangerNudeImpl (this));
   }
   
     /**
      * Number of OrderNode instances; getOrderNode accepts indices from 0 to this count - 1.
      */
     public int getOrderNodeCount() throws InvalidRequest {
       ExchangeStructure structureInstance =
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0);
       return structureInstance.readInstanceCount ();
     }

     /**
      * Passes the index straight to readInstance, with no range check here.
      */
     public OrderNode getOrderNode(int nIndex) throws InvalidRequest {
       return (OrderNode)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0).readInstance (nIndex);
     }


   /**
    * One order to modify, with fifteen fields read by position.
    */
   public static class OrderNode
   extends ExchangeStructure {

     private int nInitialSimpleDefinition;

     protected OrderNode (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

       super (strName, bMandatory, bRepeatable);

       // Offsets 0 to 14 match the getters. For example, getFecFinVigor reads start + 11, and
       // getFlgNuevo reads start + 14, the last entry. Inserting a field would shift every later
       // getter, and each cast must match the variable type at its position. Only id_pedido,
       // optimist_lock, des_pedido and flg_nuevo pass the extra true argument.
       ExchangeVariable rgzSimpleDefinitions[] = new ExchangeVariable[] {
                                                    new ExchangeVariable_Long   ("id_pedido",                "ID_PEDIDO", true),
                                                    new ExchangeVariable_Long   ("id_nodo_gestion",                ""),
                                                    new ExchangeVariable_Long   ("optimist_lock",          "OPTIMIST_LOCK", true),
                                                    new ExchangeVariable_String ("des_pedido",             "DES_PEDIDO", true),
                                                    new ExchangeVariable_String ("cod_serv_ejec",          "COD_SERV_EJEC"),
                                                    new ExchangeVariable_String ("tipo_gasto_inv",         "TIPO_GASTO_INV"),
                                                    new ExchangeVariable_String ("expediente",             "EXPEDIENTE"),
                                                    new ExchangeVariable_Double ("imp_prev",               "IMP_PREV"),
                                                    new ExchangeVariable_Double ("horas_prev",             "HORAS_PREV"),
                                                    new ExchangeVariable_Date   ("fec_fin_garant",         "FEC_FIN_GARANT"),
                                                    new ExchangeVariable_Date     ("fec_ent_vigor",        "FEC_ENT_VIGOR"),
                                                    new ExchangeVariable_Date     ("fec_fin_vigor",        "FEC_FIN_VIGOR"),
                                                    new ExchangeVariable_String ("cod_proveedor",          "COD_PROVEEDOR"),
                                                    new ExchangeVariable_String ("cuenta",                 "CUENTA"),
                                                    new ExchangeVariable_Long   ("flg_nuevo",                 "FLG_NUEVO", true),
                                                    };

       this.nInitialSimpleDefinition = appendSimpleDefinitions (rgzSimpleDefinitions);
     } 

     public OrderNode () {
       // Unlike Global and the root, which pass false for both flags, OrderNode passes false then
       // true.
       this ("Order_Node", false, true);
       writeArranger (new StructureArrangerNudeImpl (this));
     }

     /**
      * Offset 0, id_pedido, read as a Long.
      */
     public Long getIdPedido () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 0], false);
     }
     
     public Long getIdNodoGestion () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 1], false);
     }
        
     /**
      * Offset 2, optimist_lock; id_nodo_gestion sits between it and id_pedido.
      */
     public Long getOptimistLock () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 2], false);
     }
     
     public String getDesPedido () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 3], false);
     }
     public String getCodServEjec () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 4], false);
     }
     public String getTipoGastoInv () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 5], false);
     }
     public String getExpediente () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 6], false);
     }
     /**
      * Offsets 7 and 8, imp_prev and horas_prev, are the only Double fields, so only their getters
      * cast to Double.
      */
     public Double getImpPrev () throws InvalidRequest {
       return (Double) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 7], false);
     }
     public Double getHorasPrev () throws InvalidRequest {
       return (Double) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 8], false);
     }
     /**
      * Offsets 9 to 11 are Date variables, returned as java.util.Date.
      */
     public Date getFecFinGarant () throws InvalidRequest {
       return (Date) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 9], false);
     }
     public Date getFecEntVigor () throws InvalidRequest {
       return (Date) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 10], false);
     }
     public Date getFecFinVigor () throws InvalidRequest {
       return (Date) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 11], false);
     }
     public String getCodProveedor () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 12], false);
     }
     public String getCuenta () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 13], false);
     }
     /**
      * Offset 14, flg_nuevo, read as a Long.
      */
     public Long getFlgNuevo () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 14], false);
     }

   } // end of OrderNode


} // end of Global
} // end of ICenManEmModifyRequestRequest
