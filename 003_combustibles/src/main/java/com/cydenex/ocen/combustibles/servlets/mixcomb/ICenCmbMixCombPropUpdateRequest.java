/*
 * Describes the request tree that servlet code reads when updating a mix fuel proposal. The root
 * holds one PropuestaMix, which has five simple fields (its id, a previous id, a start date and
 * two lock values) and one PropuestaComb. That PropuestaComb holds a list of Nodo entries with
 * five fields each. The caller reads from the root with getPropuestaMix, then goes down with
 * getPropuestaComb and loops over getNodoCount and getNodo. Each constructor registers its
 * definitions and stores the offset it gets back, and each getter adds the field's array position
 * to that offset.
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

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

/**
 *  Servlet de MODIFICACION de una propuesta Mix de Combustible.
 */
public interface ICenCmbMixCombPropUpdateRequest extends Request, IValidable
{
    /**
     * Devuelve el valor del campo "PropuesstaMix".
     */
    public PropuestaMix getPropuestaMix() throws InvalidRequest;
    
    
    /**
     * Estructura "CenCmbMixCombPropUpdate".
     */
    public static class __CenCmbMixCombPropUpdate__ extends ExchangeStructure
    {
        /**
         * Base offset of the child definitions; getPropuestaMix reads slot 0 from here.
         */
        private int nInitialComplexDefinition;

        protected __CenCmbMixCombPropUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // bMandatory is forwarded before bRepeatable, the reverse of this constructor's own
            // parameter order.
            super( strName, bMandatory, bRepeatable );
            
            // Constructing this PropuestaMix also constructs PropuestaComb and Nodo, so the root
            // defines the full nested shape that reads are checked against.
            ExchangeStructure [] aComplexDefinitions = new ExchangeStructure [] {
                new PropuestaMix()
            };
            
            this.nInitialComplexDefinition = appendComplexDefinitions( aComplexDefinitions );
        }
        
        public __CenCmbMixCombPropUpdate__()
        {
            this( "CenCmbMixCombPropUpdate", false, false );
            // The arranger is set only in the public constructor; the protected one leaves it to
            // the subclass.
            writeArranger( new StructureArrangerNudeImpl( this ));
        }

        /**
         * Lee el campo "PropuestaMix".
         */
        public PropuestaMix getPropuestaMix() throws InvalidRequest {
            // readFinalStructureForRead finds the child definition and readInstance(0) takes its
            // first instance; the cast assumes that instance is the PropuestaMix type registered
            // for this slot.
            return (PropuestaMix)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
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
            // Positions here are the getter offsets, from id_propuesta at 0 to optimist_lock_ant
            // at 4; the fields declared without a third argument of true are exactly those whose
            // getters return a wrapper type.
            ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                new ExchangeVariable_Long( "id_propuesta", "Indentificador de la propuesta Mix", true ),
                new ExchangeVariable_Long( "id_propuesta_ant", "Indentificador de la propuesta Mix anterior" ),
                new ExchangeVariable_Date( "fec_ini", "Fecha de inicio", true ),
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
         * Lee el campo "PropuestaComb".
         */
        public PropuestaComb getPropuestaComb() throws InvalidRequest {
            // Reads the first and only PropuestaComb instance, by the same pattern as
            // getPropuestaMix at the root.
            return (PropuestaComb)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
        }

        /**
         * Lee el campo "id_propuesta".
         */
        public long getIdPropuesta() throws InvalidRequest {
            // Passes true to readFieldValue and unboxes with longValue, so a null value would
            // throw NullPointerException here; getOptimistLock reads offset 3 the same way.
            return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], true )).longValue();
        }

        /**
         * Lee el campo "id_propuesta_ant".
         */
        public Long getIdPropuestaAnt() throws InvalidRequest {
            // Passes false and returns the Long without unboxing, so if readFieldValue yields null
            // the null reaches the caller instead of failing here.
            return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], false ));
        }
        
        /**
         * Lee el campo "fec_ini".
         */
        public Date getFecIni() throws InvalidRequest {
            // Reads offset 2 with false and casts the value to java.util.Date, returning the
            // object as read.
            return ((Date)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], false ));
        }

        /**
         * Lee el campo "optimist_lock".
         */
        public long getOptimistLock() throws InvalidRequest {
            return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], true )).longValue();
        }
        
        /**
         * Lee el campo "optimist_lock_ant".
         */
        public Long getOptimistLockAnt() throws InvalidRequest {
            // Offset 4, the last of the five fields, read by the same wrapper pattern as
            // getIdPropuestaAnt.
            return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], false ));
        }

        
        /**
         * Estructura "PropuestaComb".
         */
        public static class PropuestaComb extends ExchangeStructure
        {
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
             * Lee el campo "Nodo".
             */
            public int getNodoCount() throws InvalidRequest {
                // Number of Nodo instances in the request; loop getNodo from 0 to this count minus
                // one, so a count of 3 means indexes 0, 1 and 2.
                return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
            }
            public Nodo getNodo( int nIndex ) throws InvalidRequest {
                // Each call reads through readFinalStructureForRead again and casts the instance
                // at nIndex to this file's Nodo, which has five fields.
                return (Nodo)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( nIndex );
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
                    // Getter offsets follow this order: id_propu_comb 0, n_combustible 1, porc_mix
                    // 2, nota 3, optimist_prop 4.
                    ExchangeVariable [] aSimpleDefinitions = new ExchangeVariable [] {
                        new ExchangeVariable_Long( "id_propu_comb", "Indentificador de la propuesta combustible" ),
                        new ExchangeVariable_Long( "n_combustible", "Identificador del tipo o subtipo de combustible" ),
                        new ExchangeVariable_Double( "porc_mix", "Porcentaje la propuesta Mix" ),
                        new ExchangeVariable_String( "nota", "Nota u observaciones de la propuesta" ),
                        new ExchangeVariable_Long( "optimist_prop", "Optimist propuesta combustible" )
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
                }
                
                public Nodo()
                {
                    // Calls the protected constructor with false as bRepeatable and true as
                    // bMandatory, which reach the superclass in swapped positions.
                    this( "Nodo", false, true );
                    writeArranger( new StructureArrangerNudeImpl( this ));
                }

                /**
                 * Lee el campo "id_propu_comb".
                 */
                public Long getIdPropuComb() throws InvalidRequest {
                    // Returns the Long as read with false, so an absent id comes back to the
                    // caller as null rather than failing here.
                    return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], false ));
                }
                
                /**
                 * Lee el campo "n_combustible".
                 */
                public Long getNCombustible() throws InvalidRequest {
                    return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], false ));
                }
                
                /**
                 * Lee el campo "porc_mix".
                 */
                public double getPorcMix() throws InvalidRequest {
                    // The only primitive getter in Nodo: it passes true and unboxes with
                    // doubleValue, so a null value throws here, while the other four getters
                    // return wrapper types.
                    return ((Double)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], true )).doubleValue();
                }

                /**
                 * Lee el campo "nota".
                 */
                public String getNota() throws InvalidRequest {
                    // Reads offset 3 with false and casts it to String.
                    return ((String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], false ));
                }

                /**
                 * Lee el campo "optimist_prop".
                 */
                public Long getOptimistProp() throws InvalidRequest {
                    return ((Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], false ));
                }
            }
        }
    }
}
