/*
 * Builds and fills the result tree that the servlet returns after inserting a mix fuel proposal.
 * The root structure holds one PropuestaMix. That PropuestaMix carries four long fields and one
 * PropuestaComb, and the PropuestaComb holds a list of Nodo entries with two long fields each.
 * Servlet code fills the tree from the bottom up with the setters and addNodo, then attaches the
 * finished PropuestaMix with setPropuestaMix. Each structure registers its field definitions in
 * its constructor and keeps the offset it gets back; every setter reaches its field by adding the
 * field's position in the registration array to that offset.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *  Servlet de INSERCION de una propuesta Mix de Combustible.
 */
public interface ICenCmbMixCombPropInsertResult extends Result, IValidable
{
    /**
     * Escribe el valor del campo "PropuesstaMix".
     */
    public void setPropuestaMix( PropuestaMix val ) throws InvalidResult;
    
    
    /**
     * Estructura "CenCmbMixCombPropInsert".
     */
    public static class __CenCmbMixCombPropInsert__ extends ExchangeStructure
    {
        /**
         * Offset returned by appendComplexDefinitions for this structure's child definitions;
         * setPropuestaMix adds 0 to it to reach the single PropuestaMix slot.
         */
        private int nInitialComplexDefinition;

        protected __CenCmbMixCombPropInsert__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // The superclass receives bMandatory before bRepeatable, the reverse of this
            // constructor's parameter order, so the two flags swap places on the way through.
            super( strName, bMandatory, bRepeatable );
            
            // A fresh PropuestaMix defines the child slot, and its constructor registers
            // PropuestaComb, which registers Nodo, so building the root builds the whole
            // definition tree.
            ExchangeStructure [] aComplexDefinitions = new ExchangeStructure [] {
                new PropuestaMix()
            };
            
            this.nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
        }
        
        public __CenCmbMixCombPropInsert__()
        {
            this( "CenCmbMixCombPropInsert", false, false );
            // Only the public constructor installs the arranger; a subclass that goes through the
            // protected constructor gets none unless it calls writeArranger itself.
            writeArranger( new StructureArrangerNudeImpl( this ));
        }

        /**
         * Escribe el campo "PropuestaMix".
         */
        public void setPropuestaMix( PropuestaMix val ) throws InvalidResult {
            // writeOnlyInstance stores val as the one instance of this child, then
            // updateComplexStructure runs on the same definition; new setters for complex children
            // should keep this two-step order.
            readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( val );
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
        }
    }

    
    /**
     * Estructura "PropuestaMix".
     */
    public static class PropuestaMix extends ExchangeStructure
    {
        /**
         * Base offsets for the four long fields and for the PropuestaComb child, both taken from
         * the append calls in the constructor.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected PropuestaMix( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // Each variable's position in this array is the offset its setter adds, for example
            // optimist_sel sits at 1 and is written by setOptimistSel, so reordering the array
            // silently retargets the setters.
            ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                new ExchangeVariable_Long( "id_prop_sel", "Indentificador de la propuesta seleccionada a modificar", true ),
                new ExchangeVariable_Long( "optimist_sel", "Optimist", true ),
                new ExchangeVariable_Long( "id_propuesta", "Indentificador de la propuesta Mix", true ),
                new ExchangeVariable_Long( "optimist_lock", "Optimist", true )
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
            ExchangeStructure [] aComplexDefinitions = new ExchangeStructure [] {
                new PropuestaComb()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
        }
        
        public PropuestaMix()
        {
            this( "PropuestaMix", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ));
        }
        
        /**
         * Escribe el campo "PropuestaComb".
         */
        public void setPropuestaComb( PropuestaComb val ) throws InvalidResult {
            readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( val );
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
        }

        /**
         * Escribe el campo "id_prop_sel".
         */
        public void setIdPropSel( long val ) throws InvalidResult {
            // The primitive is boxed into a Long before writeFieldValueObj, then
            // updateSimpleStructure runs on the same definition; the other three setters repeat
            // this at offsets 1, 2 and 3.
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
        }
        
        /**
         * Escribe el campo "optimist_sel".
         */
        public void setOptimistSel( long val ) throws InvalidResult {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
        }

        /**
         * Escribe el campo "id_propuesta".
         */
        public void setIdPropuesta( long val ) throws InvalidResult {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ]);
        }
        
        /**
         * Escribe el campo "optimist_lock".
         */
        public void setOptimistLock( long val ) throws InvalidResult {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ]);
        }

        
        /**
         * Estructura "PropuestaComb".
         */
        public static class PropuestaComb extends ExchangeStructure
        {
            /**
             * The only child here is the Nodo definition, so addNodo and removeNodo both work at
             * offset 0.
             */
            private int nInitialComplexDefinition;

            protected PropuestaComb( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                ExchangeStructure [] aComplexDefinitions = new ExchangeStructure [] {
                    new Nodo()
                };
                
                this.nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
            }
            
            public PropuestaComb()
            {
                this( "PropuestaComb", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ));
            }

            /**
             * Escribe el campo "Nodo".
             */
            public void addNodo( Nodo val ) throws InvalidResult {
                // addInstance appends another Nodo instead of replacing the instance as
                // writeOnlyInstance does, so calling this several times builds a list.
                readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).addInstance( val );
                updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
            }
            public void removeNodo( int nIndex ) throws InvalidResult {
                // nIndex selects which stored Nodo to remove, and the structure is updated
                // afterwards just as it is after an add.
                readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).removeInstance( nIndex );
                updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
            }

            
            /**
             * Estructura "Nodo".
             */
            public static class Nodo extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Nodo( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                        new ExchangeVariable_Long( "id_propu_comb", "Indentificador de la propuesta combustible", true ),
                        new ExchangeVariable_Long( "optimist_prop", "Optimist propuesta combustible", true )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
                }
                
                public Nodo()
                {
                    // Passes false as bRepeatable and true as bMandatory; after the swap in the
                    // protected constructor the superclass receives true and then false.
                    this( "Nodo", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ));
                }

                /**
                 * Escribe el campo "id_propu_comb".
                 */
                public void setIdPropuComb( long val ) throws InvalidResult {
                    // Nodo offsets follow its array: id_propu_comb at 0 and optimist_prop at 1.
                    writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], new Long( val ));
                    updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
                }

                /**
                 * Escribe el campo "optimist_prop".
                 */
                public void setOptimistProp( long val ) throws InvalidResult {
                    writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], new Long( val ));
                    updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
                }
            }
        }
    }
}
