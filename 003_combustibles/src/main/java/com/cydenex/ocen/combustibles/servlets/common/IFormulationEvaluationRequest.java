/*
 * Describes a request that asks for several formulas to be evaluated with a set of named
 * parameters. The root formulationEvaluation structure holds a FormulationList of formulation
 * entries (codFormula and index, both Long) and a ParameterList of parameter entries (nombre and
 * valor as Strings, index as Long). The list constructors pass true as their repeatable argument,
 * and the entry constructors pass true as their mandatory argument. Every getter finds its value
 * as the offset returned by the matching append call plus a fixed position. The descriptions of
 * the index fields ask for unique values so that results can be related back to them.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IFormulationEvaluationRequest extends Request, IValidable
{
    /**
     * Backed by instance 0 of the root's first complex definition.
     */
    public abstract FormulationList getFormulationList() 
            throws InvalidRequest;

    /**
     * Backed by instance 0 of the root's second complex definition, base + 1.
     */
    public abstract ParameterList getParameterList() 
            throws InvalidRequest;
    
    public static class __FormulationEvaluation__ extends ExchangeStructure
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected __FormulationEvaluation__(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            // Flags reach the superclass as mandatory, then repeatable, the reverse of this
            // constructor's parameter order.
            super(strName, bMandatory, bRepeatable);

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure formulationList = new FormulationList();
                final ExchangeStructure parameterList = new ParameterList();
                
                // FormulationList sits at base + 0 and ParameterList at base + 1, and the two root
                // getters rely on this order.
                complexDefinitions = new ExchangeStructure[] 
                {
                    formulationList,
                    parameterList
                };
            }
            
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __FormulationEvaluation__() 
        {
            this("formulationEvaluation", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
                
        //Getters
		public FormulationList getFormulationList()
                        throws InvalidRequest 
        {
            return (FormulationList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        public ParameterList getParameterList()
                        throws InvalidRequest 
        {
            return (ParameterList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
    }

    /**
     * List wrapper around one repeatable Formulation definition.
     */
    public static class FormulationList extends ExchangeStructure
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected FormulationList( String strName,
                boolean bRepeatable, 
                boolean bMandatory ) 
        {
            super( strName, bMandatory, bRepeatable );
            
            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure formulationList = new Formulation();

                complexDefinitions = new ExchangeStructure[] 
                {
                        formulationList
                };
            }

            // appendComplexDefinitions returns where Formulation lands, and both list getters add
            // 0 to it.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public FormulationList() 
        {
            // Repeatable true, mandatory false by the parameter names; the list itself is still
            // read as instance 0 by the root getter.
            this("formulationList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        //Getters
        public int getFormulationCount()
                throws InvalidRequest
        {
            // Count of formulation entries; iterate getFormulation(n) for n from 0 up to the count
            // minus one, e.g. 0 to 3 for a count of 4.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        /**
         * Casts instance n of the Formulation definition; n counts from 0.
         */
        public Formulation getFormulation( int n )
                throws InvalidRequest
        {
            return (Formulation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
        
        public static class Formulation extends ExchangeStructure 
        {
            //Attributes
            private int nInitialSimpleDefinition;
                
            //Constructors
            protected Formulation( String strName,
                    boolean bRepeatable,
                    boolean bMandatory ) 
            {
                super(strName, bMandatory, bRepeatable);

                final ExchangeVariable[] simpleDefinitions;
                {
                    // Both fields are built with the extra true argument; codFormula lands at base
                    // + 0 and index at base + 1.
                    final ExchangeVariable codFormula = 
                            new ExchangeVariable_Long("codFormula", "Cod_formula", true);
                    final ExchangeVariable index = 
                            new ExchangeVariable_Long("index", "Indice que debe ser único para poder relacionar luego con los resultados", true);

                    simpleDefinitions = new ExchangeVariable[]  
                    {
                    		codFormula,
                    		index
                    };
                }
                
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Formulation() 
            {
                // Repeatable false and mandatory true by the parameter names, the reverse of the
                // list that contains it.
                this("formulation", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            //Getters
            public long getCodFormula()
                        throws InvalidRequest
            {
                // Unboxes the Long to a primitive long, so a null from readFieldValue would throw
                // NullPointerException; the call passes true, unlike the String getters of
                // Parameter.
                return ((Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
            }

            public long getIndex()
                throws InvalidRequest
            {
                // Reads index from base + 1; per its description, this value relates a formulation
                // to its evaluation result.
                return ((Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
            }
        }    
    }

    /**
     * List wrapper around one Parameter definition, shaped like FormulationList.
     */
    public static class ParameterList extends ExchangeStructure
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected ParameterList( String strName,
                boolean bRepeatable, 
                boolean bMandatory ) 
        {
            super( strName, bMandatory, bRepeatable );

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure parameterList = new Parameter();

                complexDefinitions = new ExchangeStructure[] 
                {
                	parameterList
                };
            }

            // Offset of the single Parameter definition, used by getParameterCount and
            // getParameter.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public ParameterList() 
        {
            this("parameterList", true, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        //Getters
        public int getParameterCount()
                throws InvalidRequest
        {
            // Count of parameter entries, paired with getParameter(n) for n from 0 to the count
            // minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public Parameter getParameter( int n )
                throws InvalidRequest
        {
            return (Parameter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
        
        public static class Parameter extends ExchangeStructure 
        {
            //Attributes
            private int nInitialSimpleDefinition;
                
            //Constructors
            protected Parameter( String strName,
                    boolean bRepeatable,
                    boolean bMandatory ) 
            {
                super(strName, bMandatory, bRepeatable);

                final ExchangeVariable[] simpleDefinitions;
                {
                    final ExchangeVariable nombre = 
                            new ExchangeVariable_String("nombre", "Nombre del parametro", true);
                    final ExchangeVariable valor = 
                            new ExchangeVariable_String("valor", "Valor del parámetro", true);
                    final ExchangeVariable index = 
                            new ExchangeVariable_Long("index", "Indice que debe ser único para poder relacionar luego con los resultados", true);

                    // Order sets the getter offsets: nombre 0, valor 1, index 2. With a returned
                    // base of 5, getValor would read slot 6.
                    simpleDefinitions = new ExchangeVariable[]  
                                                             {
                    		nombre,
                    		valor,
                    		index
                    };
                }
                
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Parameter() 
            {
                // Same flags as Formulation: repeatable false, mandatory true by the parameter
                // names.
                this("parameter", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            //Getters
            public String getNombre()
                        throws InvalidRequest
            {
                // Both String getters pass false to readFieldValue and return the object as is, so
                // no unboxing applies.
                return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
            }
            
            public String getValor()
                    throws InvalidRequest
            {
                return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
            }

            public long getIndex()
                    throws InvalidRequest
            {
                // The only numeric field of Parameter; it is read with true and unboxed like
                // Formulation.getIndex, from slot base + 2.
                return ((Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
            }
        }    
    }
}
