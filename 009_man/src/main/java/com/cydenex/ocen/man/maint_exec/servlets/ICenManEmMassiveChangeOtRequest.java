/*
 * Reads a request that applies one change to many work orders at once. It carries two independent
 * lists: ListOts, with repeated ot entries of ten typed fields, and ListRrhh, with repeated rrhh
 * entries of eight typed fields. Each constructor registers its child structures or fields with
 * the isf.servlets base class in a fixed array order and keeps the start index that the append
 * call returns. Every getter then reads at that start plus a constant offset, so the array order
 * and the offsets must stay in step. The exists methods wrap the getters and turn both a null
 * value and an InvalidRequest into false, so callers can probe optional parts without catching
 * exceptions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Each get method may throw InvalidRequest, while each exists method answers false instead of
 * throwing.
 */
public interface ICenManEmMassiveChangeOtRequest extends Request, IValidable {

     public ListOts getListOts() throws InvalidRequest;
     public boolean existsListOts();
     
     public ListRrhh getListRrhh() throws InvalidRequest;
     public boolean existsListRrhh();
     

/**
 * Root structure named CenManEmMassiveChangeOt, holding one ListOts and one ListRrhh as complex
 * children, with accessors that have the same signatures as the interface's.
 */
public static class __CenManEmMassiveChangeOt__ extends ExchangeStructure3 {

   /**
    * Start index returned by appendComplexDefinitions: ListOts sits at this value + 0 and ListRrhh
    * at this value + 1.
    */
   private int nInitialComplexDefinition;  
     
   /**
    * Static, so this one Session is shared by every instance of the root class; the anonymous
    * subclass only overrides initialValue to hand back a new plain Session.
    */
   static Session SESSION = new Session() {
     protected Session initialValue(){
       return new Session();
     }
   };
   
   protected __CenManEmMassiveChangeOt__ (String     strName, 
                                        boolean     bRepeatable, 
                                        boolean     bMandatory) {

     super (strName, bRepeatable, bMandatory);
     
     // Order matters here: getListOts reads offset 0 and getListRrhh reads offset 1, so swapping
     // or inserting entries changes what those getters return.
     ExchangeStructure rgzComplexDefinitions[] = new ExchangeStructure[] {
                         new ICenManEmMassiveChangeOtRequest.ListOts   (), 
                         new ICenManEmMassiveChangeOtRequest.ListRrhh (), };
     
     this.nInitialComplexDefinition = this.appendComplexDefinitions (rgzComplexDefinitions);
   
     } // end of __CenManEmMassiveChangeOt__  

   /**
    * Fixes the name and passes false for both flags. The arranger is installed only after the
    * delegated constructor has appended the child definitions, and objects built through the
    * protected constructor get no arranger from this class.
    */
   public __CenManEmMassiveChangeOt__ () {
     this ("CenManEmMassiveChangeOt", false, false);
     writeArranger (new StructureArrangerNudeImpl2 (this));
   } 
 
   
   
   
   /**
    * Assigns the static field, so every instance sees the new session, including later readSession
    * calls on other instances.
    */
   void writeSession (Session session) {
     SESSION = session;
   } // end of writeSession

   Session readSession () {
     return SESSION;
   } // end of readSession


     /**
      * Reads only instance 0 of the child at offset 0 and casts it to ListOts; a failed lookup
      * surfaces as InvalidRequest.
      */
     public ListOts getListOts() throws InvalidRequest {
       return (ListOts)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0).readInstance (0);
     }
     
     /**
      * Returns false both when the list is null and when the lookup throws, so a false result does
      * not tell the caller which case happened.
      */
     public boolean existsListOts () {
       try {
         return this.getListOts () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } // end of existsListOts
   
     /**
      * Same lookup as getListOts, but at offset 1, the second entry of the child array.
      */
     public ListRrhh getListRrhh() throws InvalidRequest {
       return (ListRrhh)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 1).readInstance (0);
     }
     
     public boolean existsListRrhh () {
       try {
         return this.getListRrhh () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } // end of existsListRrhh
   

} // end of __CenManEmMassiveChangeOt__
                       

/**
 * Wrapper whose single complex child is the Ot entry; callers walk it with getOtCount and then
 * getOt(i) for each i below the count.
 */
public static class ListOts
extends ExchangeStructure3 {

   /**
    * Start index of the Ot child; offset 0 is the only one used.
    */
   private int nInitialComplexDefinition;
   
   protected ListOts (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName, bRepeatable, bMandatory);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                                                              new ICenManEmMassiveChangeOtRequest.ListOts.Ot (), };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }

   public ListOts () {
     this ("ListOts", false, false);
     writeArranger (new StructureArrangerNudeImpl2 (this));
   }
   
     /**
      * Asks the Ot child how many instances it holds; for example, with three ot entries the count
      * is 3 and the valid getOt indices are 0, 1 and 2.
      */
     public int getOtCount() throws InvalidRequest {
       ExchangeStructure structureInstance =
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0);
       return structureInstance.readInstanceCount ();
     }

     /**
      * The index is passed straight to readInstance without any range check here.
      */
     public Ot getOt(int nIndex) throws InvalidRequest {
       return (Ot)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0).readInstance (nIndex);
     }
     
     /**
      * Tests count > 0 rather than testing for null, so an empty list and a failed lookup both
      * give false.
      */
     public boolean existsOt () {
       try {
         return this.getOtCount () > 0;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } // end of existsOt


   /**
    * One change entry, built with the name ot and the repeatable argument set to true; its ten
    * fields are read by position.
    */
   public static class Ot
   extends ExchangeStructure3 {

     /**
      * Start index from appendSimpleDefinitions; the getter for offset k reads
      * simpleDefinitions[start + k].
      */
     private int nInitialSimpleDefinition;

     protected Ot (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

       super (strName, bRepeatable, bMandatory);

       // Positions 0 to 9 are the offsets the getters use. For example, getPlanifAutomatica reads
       // start + 9, the tenth entry, so inserting a field ahead of it would shift every later
       // getter onto another field. Each getter's cast must match the variable type at its
       // position (Long for _Long, String for _String), or the cast throws ClassCastException.
       // Only id_ot and optimist_lock pass the extra true argument.
       ExchangeVariable rgzSimpleDefinitions[] = new ExchangeVariable[] {
                                                    new ExchangeVariable_Long   ("id_ot",            "id_ot to modify", true),
                                                    new ExchangeVariable_Long   ("optimist_lock",    "id_ot to modify", true),
                                                    new ExchangeVariable_String ("servicio_ejecutor","cod_servicio_ejecutor"),
                                                    new ExchangeVariable_Long   ("responsable",      "id_responsable"),
                                                    new ExchangeVariable_String ("prioridad",        "cod_prioridad"),
                                                    new ExchangeVariable_Long   ("tipo_trabajo",     "tipo de trabajo"),
                                                    new ExchangeVariable_String ("equipo_trabajo",   "equipo de trabajo"),
                                                    new ExchangeVariable_Long   ("cod_contratista",  "cod contratista"),
                                                    new ExchangeVariable_Long   ("id_pedido",        "id pedido = cod contrato"),
                                                    new ExchangeVariable_Long   ("planif_automatica","Planificación automática de fechas"),
                                                    };

       this.nInitialSimpleDefinition = appendSimpleDefinitions (rgzSimpleDefinitions);
     } 

     /**
      * As in the outer classes, the arranger is written only after the fields are appended.
      */
     public Ot (){
       this ("ot", true, false);
       writeArranger (new StructureArrangerNudeImpl2 (this));
     }

     /**
      * Offset 0, id_ot. The result may be null, and existsIdOt treats a null value and an
      * InvalidRequest alike as absent.
      */
     public Long getIdOt () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 0], false);
     }

     public boolean existsIdOt () {
       try {
         return this.getIdOt () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }
     
     /**
      * Offset 1, optimist_lock, read as a Long.
      */
     public Long getOptimistLock () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 1], false);
     }

     public boolean existsOptimistLock () {
       try {
         return this.getOptimistLock () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }

     /**
      * Offset 2 is a String variable, so the cast here is to String, not Long.
      */
     public String getServicioEjecutor () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 2], false);
     }

     public boolean existsServicioEjecutor () {
       try {
         return this.getServicioEjecutor () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }     

     public Long getResponsable () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 3], false);
     }

     public boolean existsResponsable () {
       try {
         return this.getResponsable () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     public String getPrioridad () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 4], false);
     }

     public boolean existsPrioridad () {
       try {
         return this.getPrioridad () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     public Long getTipoTrabajo () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 5], false);
     }

     public boolean existsTipoTrabajo () {
       try {
         return this.getTipoTrabajo () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     public String getEquipoTrabajo () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 6], false);
     }

     public boolean existsEquipoTrabajo () {
       try {
         return this.getEquipoTrabajo () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     public Long getCodContratista () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 7], false);
     }

     public boolean existsCodContratista () {
       try {
         return this.getCodContratista () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     /**
      * Offset 8, id_pedido, the ninth field.
      */
     public Long getIdPedido () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 8], false);
     }

     public boolean existsIdPedido () {
       try {
         return this.getIdPedido () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     /**
      * Offset 9, the last field in the array, read as a Long.
      */
     public Long getPlanifAutomatica () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 9], false);
     }

     public boolean existsPlanifAutomatica () {
       try {
         return this.getPlanifAutomatica () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }  
     
     

   } // end of Ot


} // end of ListOts




/**
 * Same shape as ListOts, holding a single repeated Rrhh child read by count and index. Each Rrhh
 * carries its own id_ot field instead of being nested under an Ot.
 */
public static class ListRrhh
extends ExchangeStructure3 {

   private int nInitialComplexDefinition;
   
   protected ListRrhh (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

     super (strName, bRepeatable, bMandatory);
      
     ExchangeStructure[] rgzComplexDefinitions = new ExchangeStructure[] {
                                                              new ICenManEmMassiveChangeOtRequest.ListRrhh.Rrhh (), };
     
     this.nInitialComplexDefinition = appendComplexDefinitions (rgzComplexDefinitions);
   }

   public ListRrhh () {
     this ("ListRrhh", false, false);
     writeArranger (new StructureArrangerNudeImpl2 (this));
   }
   
     /**
      * Counts the Rrhh instances at offset 0; valid getRrhh indices run from 0 to count - 1.
      */
     public int getRrhhCount() throws InvalidRequest {
       ExchangeStructure structureInstance =
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0);
       return structureInstance.readInstanceCount ();
     }

     public Rrhh getRrhh(int nIndex) throws InvalidRequest {
       return (Rrhh)
       
        readFinalStructureForRead (this.nInitialComplexDefinition + 0).readInstance (nIndex);
     }
     
     /**
      * Gives false for an empty list as well as for a failed lookup.
      */
     public boolean existsRrhh () {
       try {
         return this.getRrhhCount () > 0;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } // end of existsRrhh


   /**
    * One resource line, built with the name rrhh and the repeatable argument set to true; its
    * eight fields are read by position.
    */
   public static class Rrhh
   extends ExchangeStructure3 {

     private int nInitialSimpleDefinition;

     protected Rrhh (String     strName, 
                     boolean     bRepeatable, 
                     boolean     bMandatory) {

       super (strName, bRepeatable, bMandatory);

       // Offsets 0 to 7 match the getters below. Only id_ot passes the extra true argument, and
       // num_horas and imp_hora are Double variables, so their getters cast to Double.
       ExchangeVariable rgzSimpleDefinitions[] = new ExchangeVariable[] {
                                                    new ExchangeVariable_Long   ("id_ot",                "id_ot to modify", true),
                                                    new ExchangeVariable_Long   ("id_recurso",           "Id recurso"),
                                                    new ExchangeVariable_Long   ("optimist_lock",        "Optimist Lock"),
                                                    new ExchangeVariable_String ("categoria",            "categoria"),
                                                    new ExchangeVariable_String ("tipo_hora",            "tipo_hora"),
                                                    new ExchangeVariable_Long   ("num_personas",         "num personas"),
                                                    new ExchangeVariable_Double ("num_horas",            "num horas"),
                                                    new ExchangeVariable_Double ("imp_hora",             "imp horas"),
                                                    };

       this.nInitialSimpleDefinition = appendSimpleDefinitions (rgzSimpleDefinitions);
     } 

     public Rrhh (){
       this ("rrhh", true, false);
       writeArranger (new StructureArrangerNudeImpl2 (this));
     }

     /**
      * Offset 0, this entry's own id_ot.
      */
     public Long getIdOt () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 0], false);
     }

     public boolean existsIdOt () {
       try {
         return this.getIdOt () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }
     
     public Long getIdRecurso () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 1], false);
     }

     public boolean existsIdRecurso () {
       try {
         return this.getIdRecurso () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }

     /**
      * Offset 2 here, whereas in Ot optimist_lock sits at offset 1.
      */
     public Long getOptimistLock () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 2], false);
     }

     public boolean existsOptimistLock () {
       try {
         return this.getOptimistLock () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }
     
     public String getCategoria () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 3], false);
     }

     public boolean existsCategoria () {
       try {
         return this.getCategoria () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } 
     
     public String getTipoHora () throws InvalidRequest {
       return (String) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 4], false);
     }

     public boolean existsTipoHora () {
       try {
         return this.getTipoHora () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } 
     
     public Long getNumPersonas () throws InvalidRequest {
       return (Long) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 5], false);
     }

     public boolean existsNumPersonas () {
       try {
         return this.getNumPersonas () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     } 
     
     /**
      * Offset 6, num_horas, cast to Double to match ExchangeVariable_Double.
      */
     public Double getNumHoras () throws InvalidRequest {
       return (Double) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 6], false);
     }

     public boolean existsNumHoras () {
       try {
         return this.getNumHoras () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }
     
     /**
      * Offset 7, the last field, also a Double.
      */
     public Double getImpHora () throws InvalidRequest {
       return (Double) 
        readFieldValue (this.simpleDefinitions [this.nInitialSimpleDefinition + 7], false);
     }

     public boolean existsImpHora () {
       try {
         return this.getImpHora () != null;
       }
       catch (InvalidRequest ir) {
         return false;
       }
     }
     
     

   } // end of Rrhh


} // end of ListRrhh

} // end of ICenManEmMassiveChangeOtRequest
