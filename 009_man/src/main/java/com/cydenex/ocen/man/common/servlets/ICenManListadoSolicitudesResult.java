/*
 * Defines the result structure named CenManListadoSolicitudes: one int counter, contador_sol, plus
 * a list of solicitud entries with fifteen String fields each. Each structure's constructor
 * appends its field definitions to the ExchangeStructure3 base and keeps the start index the base
 * returns. Every setter then finds its field at that start plus a fixed offset, writes the value,
 * and calls the matching update method on the same definition. Callers build Solicitud objects
 * with the public constructor, fill them through the setters, add them with addSolicitud, and set
 * the counter separately with setContadorSol.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the result object. Entries are added or removed one at a time, and the counter is
 * set on its own, so nothing here keeps it equal to the number of entries.
 */
public interface ICenManListadoSolicitudesResult 
    extends 
        Result,
        IValidable 
{


   /** Adds an instance of <code>Solicitud</code> structure.
     * @param mySolicitud a Solicitud structure instance.
     * @exception InvalidResult 
     */
   void addSolicitud( Solicitud mySolicitud ) throws InvalidResult;
   /* Removes an instance of <code>Solicitud</code> structure.
     * @param index index of the Solicitud structure instance.
     * @exception InvalidResult 
     */
   void removeSolicitud (int index) throws InvalidResult;

   /**
    * Sets the value of the field <code>contador_sol</code> contained in top level scope.
    * This field is of type <code>int</code> and described by "Contador de solicitudes".
    * @param myContadorSol value of the servlet field. It must be an integer value.
    * @exception InvalidResult 
    */
   void setContadorSol( int myContadorSol ) throws InvalidResult;

      /**
       * Backing structure for the top-level scope. A class nested in an interface is implicitly
       * public and static, so it can be built without any outer instance. It keeps one start index
       * for its single int field and one for its single nested list.
       */
      class __CenManListadoSolicitudes__
         extends
            ExchangeStructure3
         {
         /**
          * Static, so every instance of this class shares one Session, and writeSession replaces
          * it for all of them at once. The anonymous subclass only overrides initialValue to
          * return a new Session.
          */
         static Session SESSION =
            new Session()
               { protected Session initialValue() { return new Session(); } };

            /**
             * Index of the first simple definition in the top level structure 
             * (already defined in an inheritance hierarchy).
             */
            private int nInitialSimpleDefinition;  
            /**
             * Index of the first complex definition in the top level structure 
             * (already defined in an inheritance hierarchy).
             */
            private int nInitialComplexDefinition;  

            
            /**
             * Constructs a new empty structure with name <code>CenManListadoSolicitudes</code> top level scope.
             */
            protected __CenManListadoSolicitudes__(String strName, boolean bRepeatable, boolean bMandatory)
               {
               // Name, repeatable and mandatory flags go to the base before any definitions are
               // appended, in the order ExchangeStructure3's constructor takes them.
               super( strName, bRepeatable, bMandatory );
               // This local array exists only during construction. After it is appended, the
               // setters reach each definition through the structure's own simpleDefinitions table
               // at nInitialSimpleDefinition plus the array position.
               ExchangeVariable   simpleDefinitions[] = {
                  new ExchangeVariable_Int( "contador_sol", "Contador de solicitudes" )
               };
               
               // contador_sol sits at this start index plus 0, so setContadorSol depends on this
               // value being stored here.
               nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
               
               // A single complex slot, holding a Solicitud prototype built by its public
               // constructor, so it is named solicitud and marked repeatable.
               ExchangeStructure complexDefinitions[] = {
                  new com.cydenex.ocen.man.common.servlets.ICenManListadoSolicitudesResult.Solicitud()
               };
               // addSolicitud and removeSolicitud both address the list at this index plus 0.
               // Inserting another complex definition ahead of it in the array would shift the
               // slot they reach.
               nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
               }

            /**
             * Public entry point: builds the top-level scope as neither repeatable nor mandatory,
             * then attaches the arranger.
             */
            public __CenManListadoSolicitudes__()
               {
               this( "CenManListadoSolicitudes", false, false );
               // By this point the this(...) call has run the protected constructor, so the
               // arranger receives a structure whose definitions are all in place.
               this.writeArranger( new StructureArrangerNudeImpl2( this ) );
               }

            void writeSession( Session sessionASP )
               {
               // Assigning the static field changes the session seen by every instance, not only
               // this one.
               SESSION = sessionASP;
               }

            Session readSession()
               {
               return SESSION;
               }
            /** Adds an instance of <code>Solicitud</code> structure.
              * @param mySolicitud a Solicitud structure instance.
              * @exception InvalidResult 
              */
            public void addSolicitud( Solicitud mySolicitud ) throws InvalidResult
               {
               // Opens the list slot for writing and appends the caller's Solicitud object to it.
               this.readFinalStructureForWrite( nInitialComplexDefinition+0 ).addInstance( mySolicitud );
               // Runs after the append so the update sees the new entry. It receives the
               // definition at the same slot index used for the write.
               this.updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
               }
           
            /** Removes an instance of <code>Solicitud</code> structure.
              * @param index index of the Solicitud structure instance.
              * @exception InvalidResult 
              */
            public void removeSolicitud( int index ) throws InvalidResult
               {
               // index goes straight to removeInstance, so the bounds handling is decided there,
               // not here.
               this.readFinalStructureForWrite( nInitialComplexDefinition+0 ).removeInstance( index );
               // Same follow-up as in addSolicitud, so the slot is updated after every change to
               // the list.
               this.updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
               }

            /**
             * Stores exactly the value given. For example, adding three entries and then calling
             * setContadorSol(5) leaves the counter at 5.
             */
            public void setContadorSol( int myContadorSol ) throws InvalidResult
               {
               // The int is boxed into an Integer because the value is written as an object into
               // the definition at offset 0.
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+0 ], 
                  new Integer( myContadorSol ) );
               // The update follows the write on the same definition, the pattern every setter in
               // this file repeats.
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+0 ] );
               }
            }

      /**
       * One list entry. Its String fields are defined in a fixed order, and each setter is tied to
       * one position in that order.
       */
      class Solicitud extends ExchangeStructure3
         {
            /**
             * Index of the first simple definition in the top level structure 
             * (already defined in an inheritance hierarchy).
             */
            private int nInitialSimpleDefinition; 
        
            /**
             * Constructs a new empty structure with name <code>solicitud</code>.
             */
            protected Solicitud(String strName, boolean bRepeatable, boolean bMandatory)
               {
               // Receives repeatable true and mandatory false from the public constructor.
               super( strName, bRepeatable, bMandatory );
               
               // Position in this array is the setter offset, from tip_registro at 0 through
               // ot_relac2 at 14. Inserting or reordering an entry moves every later setter onto
               // the wrong field.
               ExchangeVariable   simpleDefinitions[] = {
                  new ExchangeVariable_String( "tip_registro", "Tipo de registro",true),
                  new ExchangeVariable_String( "id_entity", "Número de AVISO",true),
                  new ExchangeVariable_String( "state", "Estado de la solicitud", true),
                  new ExchangeVariable_String( "emplz_padre", "Código Funcional del nodo de Tipo entidad", true),
                  new ExchangeVariable_String( "tip_entity", "Tipo Entidad del elemento al que aplica el Aviso", true),
                  new ExchangeVariable_String( "cod_funcional", "Cod_funcional del equipo de la solicitud", true),
                  new ExchangeVariable_String( "descripcion", "Descripcion de la solicitud", true),
                  new ExchangeVariable_String( "criticidad", "Prioridad definida en la Solicitud", true),
                  new ExchangeVariable_String( "serv_ejec", "Si tiene asignado un Servicio ejecutor definido en la Solicitud", true),
                  new ExchangeVariable_String( "equip_trabajo", "Si tiene asignado un equipo definido en la Solicitud", true),
                  new ExchangeVariable_String( "tip_trabajo", "Correctivo / Predictivo / Preventivo", true),
                  new ExchangeVariable_String( "fec_solicitud", "Fecha de registro del Aviso fecha de creación de la solicitud en el sistema", true),
                  new ExchangeVariable_String( "serv_solic", "Grupo que genera el Aviso servicio ejecutor asociado a la persona que crea la solicitud", true),
                  new ExchangeVariable_String( "ot_relac1", "OT relacionada, VIVA", true),
                  new ExchangeVariable_String( "ot_relac2", "OT relacionada, VIVA", true)
               };
               
               // With a start of s, setCriticidad writes slot s + 7; if the base returned 3, it
               // would write slot 10.
               nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
               }

            public Solicitud()
               {
               // The element name is fixed as solicitud, and the entry is repeatable but not
               // mandatory.
               this( "solicitud", true, false );
               this.writeArranger( new StructureArrangerNudeImpl2( this ) );
               }
            
            
            /**
             * Offset 0. No check is made on the string here, so null or empty values go straight
             * to writeFieldValueObj.
             */
            public void setTipRegistro( String myTipRegistro ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+0 ], 
                  myTipRegistro );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+0 ] );
               }
            
            /**
             * Offset 1, the second definition in the constructor's array.
             */
            public void setIdEntity( String myIdEntity ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+1 ], 
                  myIdEntity );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+1 ] );
               }
            
            /**
             * Offset 2. The value is stored as given, with no check against any set of allowed
             * states.
             */
            public void setState( String myState ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+2 ], 
                  myState );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+2 ] );
               }
            
            public void setEmplzPadre( String myEmplzPadre ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+3 ], 
                  myEmplzPadre );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+3 ] );
               }
            
            public void setTipEntity( String myTipEntity ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+4 ], 
                  myTipEntity );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+4 ] );
               }
            
            /**
             * Offset 5, directly after tip_entity at 4.
             */
            public void setCodFuncional( String myCodFuncional ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+5 ], 
                  myCodFuncional );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+5 ] );
               }
            
            public void setDescripcion( String myDescripcion ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+6 ], 
                  myDescripcion );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+6 ] );
               }
            
            /**
             * Offset 7. The priority is kept as free text, not as a number.
             */
            public void setCriticidad( String myCriticidad ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+7 ], 
                  myCriticidad );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+7 ] );
               }
            
            public void setServEjec( String myServEjec ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+8 ], 
                  myServEjec );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+8 ] );
               }
            
            public void setEquipTrabajo( String myEquipTrabajo ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+9 ], 
                  myEquipTrabajo );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+9 ] );
               }
            
            /**
             * Offset 10. The value is not restricted to the three kinds named in its description.
             */
            public void setTipTrabajo( String myTipTrabajo ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+10 ], 
                  myTipTrabajo );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+10 ] );
               }
            
            /**
             * Offset 11. The date is held as a String, and no parsing or format check happens
             * here.
             */
            public void setFecSolicitud( String myFecSolicitud ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+11 ], 
                  myFecSolicitud );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+11 ] );
               }
            
            public void setServSolic( String myServSolic ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+12 ], 
                  myServSolic );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+12 ] );
               }
            
            /**
             * Offset 13. ot_relac1 and ot_relac2 share the same description, so only the offset
             * tells them apart.
             */
            public void setOtRelac1( String myOtRelac1 ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+13 ], 
                  myOtRelac1 );
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+13 ] );
               }
            
            public void setOtRelac2( String myOtRelac2 ) throws InvalidResult
               {
               writeFieldValueObj( 
                  simpleDefinitions[  nInitialSimpleDefinition+14 ], 
                  myOtRelac2 );
               // Offset 14, the highest valid offset for the fifteen definitions.
               this.updateSimpleStructure( simpleDefinitions[  nInitialSimpleDefinition+14 ] );
               }
            }
}
