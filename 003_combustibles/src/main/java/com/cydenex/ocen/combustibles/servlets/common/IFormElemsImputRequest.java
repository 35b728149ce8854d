/*
 * Describes one request that carries both additions or modifications and deletions of FormElem
 * entries, built on ExchangeStructure2 and StructureArrangerNudeImpl2. The root FormElemsImput
 * structure holds AddModFormElems, a list of ModFormElem entries with thirteen fields (nine Long,
 * two Date, two Double), and DeleteFormElems, a list of DelFormElem entries with nFormElem and
 * optimistLock. Each level records the offset returned when its definitions are appended and
 * resolves every getter as that offset plus a fixed position. Array order and getter indices must
 * therefore change together.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface IFormElemsImputRequest extends Request, IValidable
{
    /**
     * Returns the AddModFormElems child, read as instance 0 of the root's first complex
     * definition.
     */
    public abstract AddModFormElems getAddModFormElems() throws InvalidRequest;
    
    /**
     * Returns DeleteFormElems, instance 0 of the root's second complex definition at base + 1.
     */
    public abstract DeleteFormElems getDeleteFormElems() throws InvalidRequest;

    /**
     * Root structure of the request; its two getters back the two methods declared by the
     * interface.
     */
    public static class __FormElemsImput__ extends ExchangeStructure2
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected __FormElemsImput__(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            // ExchangeStructure2 receives the flags in this constructor's own order, repeatable
            // then mandatory, whereas the ExchangeStructure-based requests in this package swap
            // them when calling super.
            super(strName, bRepeatable, bMandatory);

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure addFormElem = new AddModFormElems();
                final ExchangeStructure dlFormElem = new DeleteFormElems();
                
                // Array order fixes the offsets: AddModFormElems at base + 0 and DeleteFormElems
                // at base + 1. Swapping them would hand each getter the other structure under the
                // wrong cast.
                complexDefinitions = new ExchangeStructure[] 
                {
                    addFormElem,
                    dlFormElem
                };
            }
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __FormElemsImput__()
        {
            this("FormElemsImput", false, false);
            // Runs after the protected constructor has appended both children, so the arranger is
            // built over the complete structure.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
                
        //Getters
		public AddModFormElems getAddModFormElems()
                        throws InvalidRequest
        {
            return (AddModFormElems)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public DeleteFormElems getDeleteFormElems()
                        throws InvalidRequest
        {
            return (DeleteFormElems)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
    }

    /**
     * Container for the add/modify entries; it holds one repeatable ModFormElem definition and
     * exposes its count and indexed instances.
     */
    public static class AddModFormElems extends ExchangeStructure2
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected AddModFormElems(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure formElemsList = new ModFormElem();

                complexDefinitions = new ExchangeStructure[] 
                {
                    formElemsList
                };
            }
            // ModFormElem is the only complex definition, so the count getter and the indexed
            // getter both use base + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public AddModFormElems() 
        {
            this("AddModFormElems", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
                
        //Getters
        public int getModFormElemCount()
                throws InvalidRequest
        {
            // Number of ModFormElem entries received; a caller reading three entries uses
            // getModFormElem(0) through getModFormElem(2).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public ModFormElem getModFormElem(int n)
                throws InvalidRequest
        {
            // Casts instance n of the ModFormElem definition; n counts from 0.
            return (ModFormElem)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        public static class ModFormElem extends ExchangeStructure2
        {
            //Attributes
            private int nInitialSimpleDefinition;
            
            //Constructors
            protected ModFormElem( String strName,
                    boolean bRepeatable, 
                    boolean bMandatory ) 
            {
                super(strName, bRepeatable, bMandatory);

                final ExchangeVariable[] simpleDefinitions;
                {
                    // The local is called nFormula, but the exchanged name is nFormElem, and
                    // getNFormElem reads it at position 0.
                    final ExchangeVariable nFormula = 
                            new ExchangeVariable_Long("nFormElem", "");
                    final ExchangeVariable optLock = 
                            new ExchangeVariable_Long("optimistLock", "");
                    final ExchangeVariable nContrComb = 
                            new ExchangeVariable_Long("n_contratos_comb", "");
                    final ExchangeVariable nContCombPrecios = 
                            new ExchangeVariable_Long("n_cont_comb_precios", "");
                    final ExchangeVariable nContservPreciosDet = 
                            new ExchangeVariable_Long("n_contserv_precios_det", "");
                    // codFormula and nConceptos are the only fields here built with the extra true
                    // argument; the other eleven use the two-argument constructor with an empty
                    // description.
                    final ExchangeVariable codFormula = 
                            new ExchangeVariable_Long("codFormula", "", true);
                    final ExchangeVariable nConceptos = 
                            new ExchangeVariable_Long("nConceptos", "", true);
                    final ExchangeVariable dateFrom = 
                            new ExchangeVariable_Date("dateFrom", "");
                    final ExchangeVariable dateUntil = 
                            new ExchangeVariable_Date("dateUntil", "");
                    final ExchangeVariable factorMult = 
                            new ExchangeVariable_Double("factorMult", "");
                    final ExchangeVariable factorAdd = 
                            new ExchangeVariable_Double("factorAdd", "");
                    final ExchangeVariable codCurrency = 
                            new ExchangeVariable_Long("codCurrency", "");
                    final ExchangeVariable orderNumber = 
                            new ExchangeVariable_Long("orderNumber", "");

                    // Positions in this array are the getter offsets: 0 nFormElem, 1 optimistLock,
                    // 2 n_contratos_comb, 3 n_cont_comb_precios, 4 n_contserv_precios_det, 5
                    // codFormula, 6 nConceptos, 7 dateFrom, 8 dateUntil, 9 factorMult, 10
                    // factorAdd, 11 codCurrency, 12 orderNumber.
                    simpleDefinitions = new ExchangeVariable[] 
                                                             {
                    		nFormula,
                    		optLock,
                    		nContrComb,
                    		nContCombPrecios,
                    		nContservPreciosDet,
                    		codFormula,
                    		nConceptos,
                    		dateFrom,
                    		dateUntil,
                    		factorMult,
                    		factorAdd,
                    		codCurrency,
                    		orderNumber
                    };
                }
                
                // If this call returns 0, getDateFrom reads slot 7 and getOrderNumber reads slot
                // 12; every getter adds its fixed position to whatever base comes back.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public ModFormElem() 
            {
                // Passes repeatable true and mandatory false, matching the list access in
                // AddModFormElems that reads a count and indexed instances.
                this("ModFormElem", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Each getter in this class passes false to readFieldValue and returns the boxed Long,
             * Date or Double object without unboxing it to a primitive.
             */
            public Long getNFormElem()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public Long getOptimistLock()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public Long getNContratosComb()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Long getNContCombPrecios()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getNContservPreciosDet()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Long getCodFormula()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Long getNConceptos()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            /**
             * Cast to java.util.Date, the type imported for the ExchangeVariable_Date fields at
             * positions 7 and 8.
             */
            public Date getDateFrom() 
                    throws InvalidRequest
            {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            
            public Date getDateUntil() 
            		throws InvalidRequest
            {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            /**
             * factorMult and factorAdd are the two Double fields, at positions 9 and 10.
             */
            public Double getFactorMult()
                    throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public Double getFactorAdd()
                    throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public Long getCodCurrency()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public Long getOrderNumber()
                    throws InvalidRequest
            {
                // Reads the last slot, base + 12; a field appended after orderNumber in the array
                // would need a getter at base + 13.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
        }    
    }
    
    /**
     * Container for deletions, shaped like AddModFormElems but holding DelFormElem entries with
     * two fields.
     */
    public static class DeleteFormElems extends ExchangeStructure2
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected DeleteFormElems(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure dlFormElem = new DelFormElem();

                complexDefinitions = new ExchangeStructure[] 
                {
                    dlFormElem
                };
            }
            // Offset of the DelFormElem definition; the count getter and the indexed getter below
            // both use base + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public DeleteFormElems() 
        {
            this("DeleteFormElems", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
                
        //Getters
        public int getDelFormElemCount()
                throws InvalidRequest
        {
            // Number of DelFormElem entries in the request; pair it with getDelFormElem(n) for n
            // from 0 to the count minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public DelFormElem getDelFormElem(int n)
                throws InvalidRequest
        {
            // Casts instance n of the DelFormElem definition; n counts from 0.
            return (DelFormElem)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
            
        public static class DelFormElem extends ExchangeStructure2
        {
            //Attributes
            private int nInitialSimpleDefinition;
            
            //Constructors
            protected  DelFormElem( String strName,
                    boolean bRepeatable, 
                    boolean bMandatory ) 
            {
                super(strName, bRepeatable, bMandatory);

                final ExchangeVariable[] simpleDefinitions;
                {
                    // Unlike in ModFormElem, both fields here are built with the extra true
                    // argument.
                    final ExchangeVariable nFormula = 
                            new ExchangeVariable_Long("nFormElem", "", true);
                    final ExchangeVariable optLock = 
                            new ExchangeVariable_Long("optimistLock", "", true);

                    simpleDefinitions = new ExchangeVariable[] 
                                                             {
                    		nFormula,
                    		optLock
                    };
                }
                
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public DelFormElem() 
            {
                // Same flags as ModFormElem: repeatable true, mandatory false.
                this("DelFormElem", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getNFormElem()
                    throws InvalidRequest
            {
                // Reads nFormElem at base + 0; optimistLock follows at base + 1.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public Long getOptimistLock()
                    throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
        }    
    }
}
