/*
 * Describes a request for deleting processes: the deleteProcess structure holds one processList,
 * which holds process entries that each carry two Long fields, n_procesos and optimist_lock.
 * Unlike the other request types here, every level also has setters, and the interface exposes
 * toResult, so the same tree can be filled in and written back. Complex children are read through
 * readFinalStructureForRead and written through readFinalStructureForWrite, followed by
 * updateComplexStructure on the same definition. Simple fields are written with
 * writeFieldValueObj, followed by updateSimpleStructure. The order of entries in each definitions
 * array fixes the offsets that all these accessors use.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteProcessExtendedRequest extends Request, IValidable 
{
    public abstract ProcessList getProcessList()  
            throws InvalidRequest;
    
    /**
     * Declared to throw InvalidResult like the other writers in this file, while the getter above
     * throws InvalidRequest.
     */
    public abstract void setProcessList( ProcessList processList ) 
            throws InvalidResult;

    public abstract Result toResult()
            throws InvalidResult;
    
    public static class __DeleteProcess__ extends ExchangeStructure 
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected __DeleteProcess__( String strName,
                boolean bRepeatable, 
                boolean bMandatory ) 
        {
            // As in the other ExchangeStructure subclasses, the flags reach super as mandatory,
            // then repeatable.
            super( strName, bMandatory, bRepeatable );
            
            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure tProcessList = new ProcessList();

                complexDefinitions = new ExchangeStructure[] 
                    {
                        tProcessList
                };
            }

            // ProcessList is the only complex definition, so both getProcessList and
            // setProcessList use base + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __DeleteProcess__() 
        {
            this( "deleteProcess", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
                
        //Getters
		public ProcessList getProcessList()
                throws InvalidRequest 
        {
            return (ProcessList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        //Setters
        public void setProcessList( ProcessList processList )
                throws InvalidResult 
        {
            // writeOnlyInstance stores processList as the instance of the nested definition that
            // getProcessList later reads as instance 0; the update call on the same definition
            // follows, as in every setter here.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(processList);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }
    
    public static class ProcessList extends ExchangeStructure
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected ProcessList( String strName,
                boolean bRepeatable, 
                boolean bMandatory ) 
        {
            super( strName, bMandatory, bRepeatable );

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure tProcess = new Process();

                complexDefinitions = new ExchangeStructure[] 
                {
                        tProcess
                };
            }

            // Offset of the single Process definition; every accessor in ProcessList addresses
            // base + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public ProcessList() 
        {
            this("processList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        //Getters
        public int getProcessCount()
                throws InvalidRequest
        {
            // Pairs with getProcess for iteration: with a count of 3, a caller reads getProcess(0)
            // through getProcess(2).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public Process getProcess( int n )
                throws InvalidRequest
        {
            return (Process)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance( n );
        }
        
        //Setters    
        public void addProcess( Process process ) 
                throws InvalidResult 
        {
            // addInstance appends another process to the repeated definition, and
            // updateComplexStructure is then called on that definition, the same two-step pattern
            // that removeProcess uses.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance( process );
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        public void removeProcess( int nProcess ) 
                throws InvalidResult 
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance( nProcess );

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class Process extends ExchangeStructure 
        {
            //Attributes
            private int nInitialSimpleDefinition;
            
            //Constructors
            protected Process( String strName,
                    boolean bRepeatable,
                    boolean bMandatory ) 
            {
                super( strName, bMandatory, bRepeatable );

                final ExchangeVariable[] simpleDefinitions;
                {
                    final ExchangeVariable tNProcesos =
                            new ExchangeVariable_Long("n_procesos", 
                            		"Id of the table of PROCESOS", 
                            		true);
                    final ExchangeVariable tOptimistLock =
                            new ExchangeVariable_Long("optimist_lock", 
                            		"Optimist Lock of the table of PROCESOS", 
                            		true);

                    simpleDefinitions = new ExchangeVariable[] 
                                                             {
                    		tNProcesos,
                    		tOptimistLock
                    };
                }

                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Process() 
            {
                // By the protected constructor's parameter names this is repeatable false and
                // mandatory true, which super receives in the order mandatory, repeatable.
                this("process", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
                        
            //Getters
            public long getNProcesos()
                    throws InvalidRequest 
            {
                // readFieldValue yields a Long that is unboxed to a primitive long, so a null
                // value here would raise NullPointerException rather than return null.
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
            }
            
            //Setters
            public void setNProcesos(long n_procesos)
                    throws InvalidResult 
            {
                // Boxes the primitive into a Long before writing, then refreshes slot base + 0;
                // n_procesos sits at 0 and optimist_lock at 1 in the array built by the
                // constructor.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(n_procesos));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            //Getters
            public long getOptimistLock()
                    throws InvalidRequest 
            {
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
            }
            
            //Setters
            public void setOptimistLock(long optimist_lock)
                    throws InvalidResult 
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

        }
    }
}
