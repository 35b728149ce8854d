/*
 * Defines the result structure CenManListadoTecnicos, which carries a list of tecnico entries and
 * no top-level fields. The top-level class appends one complex definition, a Tecnico prototype,
 * and keeps the start index the base returns. addTecnico and removeTecnico open that slot for
 * writing, change it, then update it. Each Tecnico appends its String fields the same way, and its
 * setters write to that start index plus a fixed offset. Callers fill Tecnico objects through
 * their setters before adding them.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the result: entries can only be added, or removed by index. No counter or other
 * top-level value is part of it.
 */
public interface ICenManListadoTecnicosResult
        extends
        Result,
        IValidable
{

    /**
     * Takes a whole Tecnico whose fields are set through its own setters.
     */
    void addTecnico( Tecnico myTecnico ) throws InvalidResult;
    void removeTecnico (int index) throws InvalidResult;



    /**
     * Has no simple definitions, so only a complex start index is kept. The same simple name is
     * used by the class nested in ICenManListadoTecnicosRequest; the two are distinct because each
     * is nested in its own interface.
     */
    class __CenManListadoTecnicos__
            extends
            ExchangeStructure3
    {
        /**
         * Static, so all instances share one Session, and writeSession replaces it for every one
         * of them.
         */
        static Session SESSION =
                new Session()
                { protected Session initialValue() { return new Session(); } };

        /**
         * Index of the first complex definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialComplexDefinition;


        /**
         * Constructs a new empty structure with name <code>CenManListadoTecnicos</code> top level scope.
         */
        protected __CenManListadoTecnicos__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super( strName, bRepeatable, bMandatory );
            // One complex slot, whose prototype Tecnico is named tecnico and is repeatable.
            ExchangeStructure complexDefinitions[] = {
                    new com.cydenex.ocen.man.common.servlets.ICenManListadoTecnicosResult.Tecnico()
            };
            // Both list methods address this index plus 0, so it must be stored before either is
            // called.
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManListadoTecnicos__()
        {
            this( "CenManListadoTecnicos", false, false );
            // Runs after the protected constructor has appended the definitions.
            this.writeArranger( new StructureArrangerNudeImpl2( this ) );
        }

        void writeSession( Session sessionASP )
        {
            SESSION = sessionASP;
        }

        Session readSession()
        {
            return SESSION;
        }
        /** Adds an instance of <code>Tecnico</code> structure.
         * @param myTecnico a Tecnico structure instance.
         * @exception InvalidResult
         */
        public void addTecnico( Tecnico myTecnico ) throws InvalidResult
        {
            // Appends the caller's Tecnico to the list slot opened for writing.
            this.readFinalStructureForWrite( nInitialComplexDefinition+0 ).addInstance( myTecnico );
            // The update on the same slot comes after the append so that it sees the new entry.
            this.updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
        }

        /** Removes an instance of <code>Tecnico</code> structure.
         * @param index index of the Tecnico structure instance.
         * @exception InvalidResult
         */
        public void removeTecnico( int index ) throws InvalidResult
        {
            // index is passed to removeInstance unchanged, so its range is checked there, if
            // anywhere.
            this.readFinalStructureForWrite( nInitialComplexDefinition+0 ).removeInstance( index );
            // Same follow-up as addTecnico, so every change to the list is followed by an update.
            this.updateComplexStructure( complexDefinitions[ nInitialComplexDefinition+0 ] );
        }
    }

    /**
     * One technician entry with seven String fields. The trailing comma in the array below is legal
     * Java and adds no entry.
     */
    class Tecnico extends ExchangeStructure3
    {

        /**
         * Start index returned by appendSimpleDefinitions; the setters add offsets 0 to 6 to it.
         */
        private int nInitialSimpleDefinition;

        protected Tecnico( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bRepeatable, bMandatory );

            // Position decides the setter offsets: cod_equipo 0, desc_equipo 1, categoria 2,
            // cod_personal 3, nombre_tec 4, cod_serv_ejec 5, des_serv_ejec 6. Reordering the entries
            // shifts them.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String( "cod_equipo", "Código equipo",true),
                    new ExchangeVariable_String( "desc_equipo", "Descrip equipo",true),
                    new ExchangeVariable_String( "categoria", "Categoría",true),
                    new ExchangeVariable_String( "cod_personal", "Cód. personal",true),
                    new ExchangeVariable_String( "nombre_tec", "Nombre técnico",true),
                    new ExchangeVariable_String( "cod_serv_ejec", "Cód. servicio ejecutor",true),
                    new ExchangeVariable_String( "des_serv_ejec", "Descrip servicio ejecutor",true),
            };

            // With a start of s, setNombreTec writes s + 4; if the base returned 2, it would write
            // slot 6.
            this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }


        public Tecnico()
        {
            // The element name is fixed as tecnico, and the entry is repeatable but not mandatory.
            this( "tecnico", true, false );
            this.writeArranger( new StructureArrangerNudeImpl2( this ));
        }

        /**
         * No check is made on the string, so null or empty values reach writeFieldValueObj as
         * given.
         */
        public void setCodEquipo(String myCodEquipo) throws InvalidResult
        {
            this.writeFieldValueObj(simpleDefinitions[ this.nInitialSimpleDefinition + 0],myCodEquipo);
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0] );
        }

        public void setDescEquipo( String myDescEquipo ) throws InvalidResult
        {
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], myDescEquipo );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ] );
        }

        public void setCategoria( String myCategoria ) throws InvalidResult
        {
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], myCategoria );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ] );
        }

        public void setCodPersonal( String myCodPersonal ) throws InvalidResult
        {
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], myCodPersonal );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ] );
        }

        public void setNombreTec( String myNombreTec ) throws InvalidResult
        {
            // Offset 4, so this setter stays correct only while nombre_tec remains fifth in the
            // array.
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], myNombreTec );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ] );
        }

        public void setCodServEjec( String myCodServEjec ) throws InvalidResult
        {
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 5 ], myCodServEjec );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 5 ] );
        }

        public void setDesServEjec( String myDesServEjec ) throws InvalidResult
        {
            // Offset 6, the last of the seven definitions.
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 6 ], myDesServEjec );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 6 ] );
        }
    }


}
