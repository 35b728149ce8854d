/*
 * Builds the DatosLecturas result tree. It carries a General block of three text codes and a
 * Peticiones list of Peticion entries, each with a measure code, tag, period, date range and
 * period count, all held as strings. Callers fill the leaf structures through their setters and
 * then attach them upward: addPeticion into Peticiones, setGeneral and setPeticiones into
 * DatosLecturas, and setDatosLecturas into the root. Every setter writes at a base index plus a
 * fixed position, then calls updateSimpleStructure or updateComplexStructure for that definition.
 * The root also keeps a Session in one static field.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWsDeppLecturasResult extends Result, IValidable 
{
    
    public void setDatosLecturas(DatosLecturas myDatosLecturas)
        throws InvalidResult;
    
    static class __CenBdiWsDeppLecturas__ extends ExchangeStructure3
    {
        /**
         * This is a single static field, so writeSession replaces it for every instance and
         * thread, and readSession returns whatever was stored last. It starts as an anonymous
         * Session subclass that overrides initialValue.
         */
        static Session SESSION  = new Session()
        {
            @Override
            protected Session initialValue()
            {
                return new Session(); 
            }
        };
    
        
        /**
         * Index of the DatosLecturas definition returned by appendComplexDefinitions.
         * setDatosLecturas adds 0 to it.
         */
        private int nInitialComplexDefinition;
    
        protected __CenBdiWsDeppLecturas__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {new DatosLecturas()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        /**
         * The root is named CenBdiWsDeppLecturas and is neither repeatable nor mandatory. The
         * arranger is written only after this(...) has appended the child definition.
         */
        public __CenBdiWsDeppLecturas__()
        {
            this("CenBdiWsDeppLecturas", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
        void writeSession(isf.servlets.Session session)
        {
           SESSION = session;      
        }
        
        isf.servlets.Session readSession()
        {
           return SESSION;
        }  
           
                     
        /**
         * Stores the given tree as the instance of the DatosLecturas structure, then calls
         * updateComplexStructure for the same definition.
         */
        public void setDatosLecturas(DatosLecturas myDatosLecturas)
            throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myDatosLecturas);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    
              
    }
    
    static class DatosLecturas extends ExchangeStructure3
    {
        /**
         * Base index for two complex definitions: base+0 is General and base+1 is Peticiones,
         * matching the array order in the constructor.
         */
        private int nInitialComplexDefinition;
    
        protected DatosLecturas(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {new General(), new Peticiones()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public DatosLecturas()
        {
            this("DatosLecturas", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
                     
        /**
         * Writes General as the instance at base+0 through writeOnlyInstance.
         */
        public void setGeneral(General myGeneral)
            throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGeneral);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
                  
                     
        /**
         * Writes the whole Peticiones object at base+1. Its entries are added to it through
         * addPeticion, not here.
         */
        public void setPeticiones(Peticiones myPeticiones)
            throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myPeticiones);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }
                  
        public static class General extends ExchangeStructure3
        {
            /**
             * Base index for CodServidor (+0), CodFuncion (+1) and CodPeriodoInterfase (+2). Each
             * setter below uses one of these offsets.
             */
            private int nInitialSimpleDefinition;
        
            protected General(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                // This local array has the same name as the inherited simpleDefinitions that the
                // setters use. The setters reach these entries only through the base index
                // returned by appendSimpleDefinitions.
                ExchangeVariable[] simpleDefinitions = 
                    {
                    new ExchangeVariable_String("CodServidor", "Codigo Servidor PI", true),
                    new ExchangeVariable_String("CodFuncion", "Codigo Funcion PI", true),
                    new ExchangeVariable_String("CodPeriodoInterfase", "Cod Periodo Interfase")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        
            public General()
            {
                this("General", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
           
                         
            public void setCodServidor(String myCodServidor)
                throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodServidor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
                      
                         
            public void setCodFuncion(String myCodFuncion)
                throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodFuncion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
                      
                         
            public void setCodPeriodoInterfase(String myCodPeriodoInterfase)
                throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodPeriodoInterfase);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
                      
        }
        public static class Peticiones extends ExchangeStructure3
        {
            /**
             * Index of the single Peticion definition. addPeticion and removePeticion both use
             * base+0.
             */
            private int nInitialComplexDefinition;
        
            protected Peticiones(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                
                ExchangeStructure[] complexDefinitions = {new Peticion()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
        
            public Peticiones()
            {
                this("Peticiones", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
           
                         
            /**
             * Adds the entry through addInstance rather than writeOnlyInstance, so each call adds
             * one more Peticion to the structure instead of replacing it.
             */
            public void addPeticion(Peticion myPeticion)
                throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myPeticion);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
                      
                         
            /**
             * nIndex is handed straight to removeInstance. How an index outside the current
             * entries is handled is left to that method.
             */
            public void removePeticion(int nIndex)
                throws InvalidResult
            {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
                      
            public static class Peticion extends ExchangeStructure3
            {
                /**
                 * Base index for six string fields at base+0 to base+5: CodMedida, Tag,
                 * CodPeriodo, FechaIni, FechaFin and NumPeriodos. Each setter's offset follows
                 * that order.
                 */
                private int nInitialSimpleDefinition;
            
                protected Peticion(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    
                    // The dates and the period count are declared as strings. Their text goes
                    // through unchanged, and the layout stated in the date descriptions is not
                    // checked here.
                    ExchangeVariable[] simpleDefinitions = 
                        {
                        new ExchangeVariable_String("CodMedida", "Codigo medida", true),
                        new ExchangeVariable_String("Tag", "tag medida", true),
                        new ExchangeVariable_String("CodPeriodo", "cod periodo"),
                        new ExchangeVariable_String("FechaIni", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"),
                        new ExchangeVariable_String("FechaFin", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"),
                        new ExchangeVariable_String("NumPeriodos", "Numero periodos")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
            
                /**
                 * Of the structures in this file, only Peticion is created repeatable, which is
                 * what lets Peticiones hold several entries.
                 */
                public Peticion()
                {
                    this("Peticion", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
               
                             
                public void setCodMedida(String myCodMedida)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodMedida);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }
                          
                             
                public void setTag(String myTag)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myTag);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }
                          
                             
                public void setCodPeriodo(String myCodPeriodo)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodPeriodo);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }
                          
                             
                /**
                 * The string is written as given, with no parsing or time zone conversion.
                 */
                public void setFechaIni(String myFechaIni)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myFechaIni);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }
                          
                             
                public void setFechaFin(String myFechaFin)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaFin);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }
                          
                             
                public void setNumPeriodos(String myNumPeriodos)
                    throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myNumPeriodos);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }
                          
            }
        }
    }
}
