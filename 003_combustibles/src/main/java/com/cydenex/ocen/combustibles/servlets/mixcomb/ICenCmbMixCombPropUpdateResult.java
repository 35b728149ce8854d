/*
 * Builds the result tree that the servlet returns after updating a mix fuel proposal. The root
 * wraps one PropuestaMix, which has four long fields (current and previous id and lock values) and
 * one PropuestaComb. That PropuestaComb holds a list of two-field Nodo entries. Servlet code fills
 * the tree from the bottom up: setters on each Nodo, addNodo on PropuestaComb, setPropuestaComb
 * and the id setters on PropuestaMix, and finally setPropuestaMix on the root. Each structure
 * addresses its fields as the offset stored by its constructor plus the field's position in the
 * registration array.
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
 *  Servlet de MODIFICACION de una propuesta Mix de Combustible.
 */
public interface ICenCmbMixCombPropUpdateResult extends Result, IValidable
{
    /**
     * Escribe el valor del campo "PropuesstaMix".
     */
    public void setPropuestaMix( PropuestaMix val ) throws InvalidResult;
    
    
    /**
     * Estructura "CenCmbMixCombPropUpdate".
     */
    public static class __CenCmbMixCombPropUpdate__ extends ExchangeStructure
    {
        /**
         * Base offset of the child definitions; setPropuestaMix writes slot 0.
         */
        private int nInitialComplexDefinition;

        protected __CenCmbMixCombPropUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // bMandatory goes to the superclass before bRepeatable, the reverse of this
            // constructor's parameter order.
            super( strName, bMandatory, bRepeatable );
            
            ExchangeStructure [] aComplexDefinitions = new ExchangeStructure [] {
                new PropuestaMix()
            };
            
            this.nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
        }
        
        public __CenCmbMixCombPropUpdate__()
        {
            this( "CenCmbMixCombPropUpdate", false, false );
            // Only this public constructor sets the arranger; the protected one does not.
            writeArranger( new StructureArrangerNudeImpl( this ));
        }

        /**
         * Escribe el campo "PropuestaMix".
         */
        public void setPropuestaMix( PropuestaMix val ) throws InvalidResult {
            // Stores val as the single instance of the child, then calls updateComplexStructure on
            // the same definition; keep both steps together in the same order.
            readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( val );
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
        }
    }

    
    /**
     * Estructura "PropuestaMix".
     */
    public static class PropuestaMix extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected PropuestaMix( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // Setter offsets follow this order: id_propuesta 0, id_propuesta_ant 1, optimist_lock
            // 2, optimist_lock_ant 3; unlike the request, this result has no fec_ini.
            ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                new ExchangeVariable_Long( "id_propuesta", "Indentificador de la propuesta Mix", true ),
                new ExchangeVariable_Long( "id_propuesta_ant", "Indentificador de la propuesta Mix anterior" ),
                new ExchangeVariable_Long( "optimist_lock", "Optimist", true ),
                new ExchangeVariable_Long( "optimist_lock_ant", "Optimist propuesta anterior" )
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
            // writeOnlyInstance replaces the one PropuestaComb instead of adding to a list, so
            // setting it twice keeps only the last value.
            readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).writeOnlyInstance( val );
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
        }

        /**
         * Escribe el campo "id_propuesta".
         */
        public void setIdPropuesta( long val ) throws InvalidResult {
            // The primitive is boxed into a Long before it is written, then updateSimpleStructure
            // runs on the same definition.
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
        }
        
        /**
         * Escribe el campo "id_propuesta_ant".
         */
        public void setIdPropuestaAnt( Long val ) throws InvalidResult {
            // Takes a Long and passes it unchanged, so a null argument goes straight to
            // writeFieldValueObj; setOptimistLockAnt does the same at offset 3.
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], val );
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
        }

        /**
         * Escribe el campo "optimist_lock".
         */
        public void setOptimistLock( long val ) throws InvalidResult {
            // Same box-write-update sequence as setIdPropuesta, at offset 2.
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], new Long( val ));
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ]);
        }
        
        /**
         * Escribe el campo "optimist_lock_ant".
         */
        public void setOptimistLockAnt( Long val ) throws InvalidResult {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], val );
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ]);
        }
        
        
        /**
         * Estructura "PropuestaComb".
         */
        public static class PropuestaComb extends ExchangeStructure
        {
            /**
             * Offset of the lone Nodo definition, used by both addNodo and removeNodo.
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
                // addInstance appends another Nodo each time, so the number of calls sets how many
                // entries the result holds.
                readFinalStructureForWrite( this.nInitialComplexDefinition + 0 ).addInstance( val );
                updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
            }
            public void removeNodo( int nIndex ) throws InvalidResult {
                // Removes the stored Nodo at nIndex, then updates the structure exactly as after
                // an add.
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
                    // Same two fields and order as the Nodo in the insert result: id_propu_comb at
                    // 0 and optimist_prop at 1.
                    ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                        new ExchangeVariable_Long( "id_propu_comb", "Indentificador de la propuesta combustible", true ),
                        new ExchangeVariable_Long( "optimist_prop", "Optimist propuesta combustible", true )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
                }
                
                public Nodo()
                {
                    // Passes false as bRepeatable and true as bMandatory, which the protected
                    // constructor forwards in swapped positions.
                    this( "Nodo", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ));
                }

                /**
                 * Escribe el campo "id_propu_comb".
                 */
                public void setIdPropuComb( long val ) throws InvalidResult {
                    // Boxes the id into a Long, writes it at offset 0, then updates that
                    // definition; setOptimistProp repeats this at offset 1.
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
