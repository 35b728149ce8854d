/*
 * Describes the request of the measurements-list service as a tree of exchange structures that are
 * read through typed getters. The root __CenBdiMeasurementsList__ holds a Long modeMTZ and one
 * Global. Global holds seven Integer or String settings plus Files (a multi-valued file name),
 * Notes (two message strings) and a repeating Medida, which carries a Long cod_medida and
 * repeating Medicion readings. Each constructor registers its simple and complex definitions and
 * keeps the start indexes returned. Each getter reads start + offset in declaration order, and
 * each exists method wraps its getter and maps InvalidRequest to false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Accessors for the two top-level request values. The nested __CenBdiMeasurementsList__ class
 * declares methods with the same names and return types.
 */
public interface ICenBdiMeasurementsListRequest extends Request, IValidable
{
    public Global getGlobal() throws InvalidRequest;
    
    public boolean existsGlobal();
    
    
    public Long getModeMTZ() throws InvalidRequest;
    
    public boolean existsModeMTZ();
    
    
    /**
     * Container for the global options of a request. Its three child structures are fetched
     * through readFinalStructureForRead, using the complex start index plus a fixed offset.
     */
    public static class Global extends ExchangeStructure3
    {
        /**
         * Files is complex definition 0 and is not repeated, so only instance 0 is read. The cast
         * holds because the constructor registers a Files object at that position.
         */
        public Files getFiles() throws InvalidRequest
        {
			return (Files) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
        
        /**
         * Any InvalidRequest thrown by the getter is swallowed and reported as false. A caller
         * therefore cannot tell an invalid Files block from a missing one, and the same holds for
         * every other exists method here.
         */
        public boolean existsFiles()
        {
            try
            {
                return getFiles() != null;                
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        public Notes getNotes() throws InvalidRequest
        {
			return (Notes) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }
        
        public boolean existsNotes()
        {
            try
            {
                return getNotes() != null;                
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Medida is registered with bUnbounded true, so this count can exceed one. Callers iterate
         * getMedida from 0 up to this count minus one; for example, a count of 3 means indexes 0,
         * 1 and 2.
         */
        public int getMedidaCount() throws InvalidRequest
        {
            return readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstanceCount();
        }
        
		/**
		 * Reads the Medida instance at nIndex from complex offset 2. The cast matches the Medida
		 * object registered at that position in the constructor.
		 */
		public Medida getMedida(int nIndex) throws InvalidRequest
		{
			return (Medida) readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(nIndex);
		}
        
        /**
         * Here presence means at least one Medida instance, rather than a non-null value as in the
         * single-valued exists methods.
         */
        public boolean existsMedida()
        {
            try
            {
                return getMedidaCount() > 0;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 0 of the simple definitions, declared as ExchangeVariable_Int, which is why
         * the result is cast to Integer. Per its description, 1 means attended insertion and 0
         * means unattended.
         */
        public Integer getTipo() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsTipo()
        {
            try
            {
                return getTipo() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 1, cast to String. Its description ties it to Tipo = 0 and treats an empty
         * value as "do not notify". existsEmail only tests for null, so an empty string still
         * counts as present.
         */
        public String getEmail() throws InvalidRequest
        {
            return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }
        
        public boolean existsEmail()
        {
            try
            {
                return getEmail() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 2 as Integer. According to its description, 1 selects online recalculation
         * and 0 selects batch.
         */
        public Integer getCalcOnline() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }
        
        public boolean existsCalcOnline()
        {
            try
            {
                return getCalcOnline() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 3. Its description lists 0, 1 and 2 as the modes, but the getter returns
         * whatever Integer was sent, without checking the range.
         */
        public Integer getCalcTypePending() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }
        
        public boolean existsCalcTypePending()
        {
            try
            {
                return getCalcTypePending() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 4. Per its description, 1 recalculates once at the end and 0 recalculates
         * after each insertion.
         */
        public Integer getCalcAtEnd() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }
        
        public boolean existsCalcAtEnd()
        {
            try
            {
                return getCalcAtEnd() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads slot 5. Per its description, 1 allows future dates and 0 forbids them.
         */
        public Integer getAllowFutureDate() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
        }
        
        public boolean existsAllowFutureDate()
        {
            try
            {
                return getAllowFutureDate() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        /**
         * Reads slot 6. Per its description, 1 checks validation codes and 0 skips the check.
         */
        public Integer getCheckCvExist() throws InvalidRequest
        {
            return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
        }
        
        public boolean existsCheckCvExist()
        {
            try
            {
                return getCheckCvExist() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Registers the simple definitions before the complex ones. The two start indexes are kept
         * separately because the getters address the two lists independently.
         */
        protected Global(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
        {
            super(strStructureName, bUnbounded, bOptional);
            
            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                    new ExchangeVariable_Int("Tipo", "1/0 para tipo de insercion atendida/desatendida respectivamente"),
                                                                    new ExchangeVariable_String("Email", "Si Tipo = 0, email para comunicar la finalizacion del proceso. Si vacio, no se notificara."),
                                                                    new ExchangeVariable_Int("calc_online", "1/0 para recálculos online/batch respectivamente."),
                                                                    new ExchangeVariable_Int("calc_type_pending", "0 - Calcular todos los periodos, 1 - Calcular NO todos los periodos, 2 - Calcular ignorando bloqueos."),
                                                                    new ExchangeVariable_Int("calc_at_end", "1/0 para recálculos al final / en cada insercion respectivamente."),
                                                                    new ExchangeVariable_Int("allow_future_date", "1/0 para permitir o prohibir fechas futuras."),
                                                                    new ExchangeVariable_Int("check_cv_exist", "1/0 para checkear o no codigos de validacion.")
                                                                  };
            // Worked example: if appendSimpleDefinitions returns 0, getTipo reads slot 0 and
            // getCheckCvExist reads slot 6. A returned base of 4 would move them to slots 4 and
            // 10, which is why the base is stored rather than assumed.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
                                                          new Files(),
                                                          new Notes(),
                                                          new Medida()
                                                          };
            // Files, Notes and Medida receive offsets 0, 1 and 2 in this order. getFiles, getNotes
            // and getMedida hard-code those offsets and casts, so a new child inserted anywhere
            // but at the end would make the existing casts fail with ClassCastException.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        /**
         * Public constructor that fixes the element name to Global, neither repeated nor optional.
         * The arranger is installed only after this() has registered all the definitions.
         */
        public Global()
        {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        
        /**
         * Start indexes returned by the two append calls in the constructor. They are written once
         * and read by every getter.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        
        
        
        
        
        /**
         * Holds a single string definition that can carry several values. Its values are read by
         * index, not through readFieldValue.
         */
        public static class Files extends ExchangeStructure3
        {
            /**
             * Counts the values stored in the file definition itself, not the instances of a
             * structure. A Files block with no file values gives 0, and existsFile then returns
             * false.
             */
            public int getFileCount() throws InvalidRequest
            {
                return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
            }

            /**
             * Returns the value at nIndex from slot 0, cast to String to match the
             * ExchangeVariable_String declared in the constructor.
             */
            public String getFile(int nIndex) throws InvalidRequest
            {
                return (String) this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(nIndex);
            }
            
            public boolean existsFile()
            {
                try
                {
                    return getFileCount() > 0;
                }
                catch (InvalidRequest e)
                {
                    return false;
                }
            }
            
            
            
            /**
             * Registers the single file definition and keeps its start index, which both
             * getFileCount and getFile offset by 0.
             */
            protected Files(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
            {
                super(strStructureName, bUnbounded, bOptional);

                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                        new ExchangeVariable_String("file", "Si Tipo = 0, lista de ficheros de mediciones que se han utilizado en importacion.")
                                                                      };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Files()
            {
                this("Files", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            private int nInitialSimpleDefinition;
        }
        
        
        
        
        
        /**
         * Two free-text strings. Per their descriptions, they are extra text for the count and
         * error sections of the notification sent when Tipo = 0.
         */
        public static class Notes extends ExchangeStructure3
        {
            /**
             * Despite its name, this returns the String message from slot 0, not a number.
             */
            public String getCount() throws InvalidRequest
            {
                return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }
            
            public boolean existsCount()
            {
                try
                {
                    return getCount() != null;
                }
                catch (InvalidRequest e)
                {
                    return false;
                }
            }
            
            
            /**
             * Reads slot 1 as String, the extra text for the error section.
             */
            public String getErrors() throws InvalidRequest
            {
                return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
            }
            
            public boolean existsErrors()
            {
                try
                {
                    return getErrors() != null;
                }
                catch (InvalidRequest e)
                {
                    return false;
                }
            }
            
            
            protected Notes(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
            {
                super(strStructureName, bUnbounded, bOptional);

                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                        new ExchangeVariable_String("count", "Si Tipo = 0, mensaje extra a añadir en la seccion de conteo de la notificacion enviada."),
                                                                        new ExchangeVariable_String("errors", "Si Tipo = 0, mensaje extra a añadir en la seccion de errores de la notificacion enviada.")
                                                                      };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public Notes()
            {
                this("Notes", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            private int nInitialSimpleDefinition;
        }  
        
        
        
        
        
        /**
         * One measure in the request: a Long code in its simple list and a repeating list of
         * Medicion readings in its complex list.
         */
        public static class Medida extends ExchangeStructure3
        {
            /**
             * Counts the Medicion instances under this Medida. getMedicion indexes are bounded by
             * this count, in the same way getMedida is bounded by getMedidaCount.
             */
            public int getMedicionCount() throws InvalidRequest
            {
                return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }
            

			/**
			 * Reads the Medicion instance at nIndex from complex offset 0. The cast matches the
			 * Medicion object the constructor registers there.
			 */
			public Medicion getMedicion(int nIndex) throws InvalidRequest
			{
				return (Medicion) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
			}
            
            public boolean existsMedicion()
            {
                try
                {
                    return getMedicionCount() > 0;
                }
                catch (InvalidRequest e)
                {
                    return false;
                }
            }
            
            
            /**
             * Reads the Long code of the measure from slot 0. Its description marks it as required
             * whenever a Medida is present.
             */
            public Long getCodMedida() throws InvalidRequest
            {
                return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }
            
            public boolean existsCodMedida()
            {
                try
                {
                    return getCodMedida() != null;
                }
                catch (InvalidRequest e)
                {
                    return false;
                }
            }
            
            
            
            protected Medida(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
            {
                super(strStructureName, bUnbounded, bOptional);

                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                        new ExchangeVariable_Long("cod_medida", "Codigo de la medida. Obligatorio si existe Medida.")
                                                                      };
                // Start index for cod_medida. It is kept apart from the complex index set below,
                // which addresses Medicion.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);        
            
                ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
                                                              new Medicion()
                                                              };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            /**
             * The true argument is bUnbounded. It lets Global hold any number of Medida entries,
             * unlike the single Global, Files and Notes blocks.
             */
            public Medida()
            {
                this("Medida", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;
            
            
            
            
            
            /**
             * One reading, with ten simple fields and no children. It passes true for bUnbounded,
             * so a Medida can hold many readings.
             */
            public static class Medicion extends ExchangeStructure3
            {
                /**
                 * Returns the date as the String that was sent, from slot 0; no parsing is done
                 * here. Its description marks it as required when a Medicion is present.
                 */
                public String getFecha() throws InvalidRequest
                {
                    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }
                
                public boolean existsFecha()
                {
                    try
                    {
                        return getFecha() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 1, the numeric value as a Double. Per its description, valor_cadena
                 * at slot 2 carries the value instead when the measure is string-typed.
                 */
                public Double getValor() throws InvalidRequest
                {
                    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                }
                
                public boolean existsValor()
                {
                    try
                    {
                        return getValor() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                public String getValorCadena() throws InvalidRequest
                {
                    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }
                
                public boolean existsValorCadena()
                {
                    try
                    {
                        return getValorCadena() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 3, the counter reading, as Long. The turn count num_vueltas follows
                 * at slot 4.
                 */
                public Long getLectura() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }
                
                public boolean existsLectura()
                {
                    try
                    {
                        return getLectura() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                public Long getNumVueltas() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                }
                
                public boolean existsNumVueltas()
                {
                    try
                    {
                        return getNumVueltas() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 5, the calendar offset, as Long.
                 */
                public Long getCalenDespl() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                }
                
                public boolean existsCalenDespl()
                {
                    try
                    {
                        return getCalenDespl() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 6, the quality flag. Its description marks it as required whenever a
                 * Medicion is present.
                 */
                public Long getFlagCalidad() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                }
                
                public boolean existsFlagCalidad()
                {
                    try
                    {
                        return getFlagCalidad() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 7, whether the quality flag is to be changed. It is carried as a Long
                 * rather than a boolean.
                 */
                public Long getModificaFlag() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                }
                
                public boolean existsModificaFlag()
                {
                    try
                    {
                        return getModificaFlag() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 8, the optimistic-lock value that the description attaches to this
                 * reading.
                 */
                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                }
                
                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                /**
                 * Reads slot 9, the free text that the description says goes into the measurement
                 * history.
                 */
                public String getObservaciones() throws InvalidRequest
                {
                    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                }
                
                public boolean existsObservaciones()
                {
                    try
                    {
                        return getObservaciones() != null;
                    }
                    catch (InvalidRequest e)
                    {
                        return false;
                    }
                }
                
                
                
                
                
                protected Medicion(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
                {
                    super(strStructureName, bUnbounded, bOptional);

                    // The array order fixes each getter's offset, from fecha at 0 through
                    // observaciones at 9. The getters cast to these types, so changing a type here
                    // must be matched by the cast in the corresponding getter.
                    ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                            new ExchangeVariable_String("fecha", "Fecha de la medición. Obligatorio si existe Medicion."),
                                                                            new ExchangeVariable_Double("valor", "Valor de la medición."),
                                                                            new ExchangeVariable_String("valor_cadena", "Valor de la medición, si la medida es de tipo cadena."),
                                                                            new ExchangeVariable_Long("lectura", "Valor de la lectura del contador."),
                                                                            new ExchangeVariable_Long("num_vueltas", "Número de vueltas del contador."),
                                                                            new ExchangeVariable_Long("calen_despl", "Desplazamiento del calendario."),
                                                                            new ExchangeVariable_Long("flag_calidad", "Flag de calidad de la medición.Obligatorio si existe Medicion."),
                                                                            new ExchangeVariable_Long("modifica_flag", "Indica si se ha de modificar el flag de calidad"),
                                                                            new ExchangeVariable_Long("optimist_lock", "OptimistLock de la medición."),
                                                                            new ExchangeVariable_String("observaciones", "Observaciones para poner en el histórico de mediciones")
                                                                          };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public Medicion()
                {
                    this("Medicion", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                
                private int nInitialSimpleDefinition;
            }  
        }  
    }  
    

    /**
     * Root request structure, named CenBdiMeasurementsList. It holds modeMTZ, one Global, and a
     * Session kept in a static field.
     */
    public static class __CenBdiMeasurementsList__ extends ExchangeStructure3
    {
        /**
         * SESSION is static, so every instance of this class shares one object. The anonymous
         * subclass overrides initialValue to return a fresh Session.
         */
        static Session SESSION = new Session()
                                        {
                                                protected Session initialValue()
                                                {
                                                        return new Session();
                                                }
                                        };

        /**
         * Replaces the shared static SESSION, so the new session is seen by all instances, not
         * only this one.
         */
        void writeSession(Session session)
        {
                SESSION = session;
        }

        Session readSession()
        {
                return SESSION;
        }
    
        /**
         * Global is complex definition 0 and is singular, so only instance 0 is read.
         */
        public Global getGlobal() throws InvalidRequest
        {
            return (Global) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
        
        public boolean existsGlobal()
        {
            try
            {
                return getGlobal() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
        
        /**
         * Reads simple slot 0 as Long. Per its description, 0 turns MTZ mode off, and 1, 2 and 3
         * select a kind of conversion.
         */
        public Long getModeMTZ() throws InvalidRequest
        {
            return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsModeMTZ()
        {
            try
            {
                return getModeMTZ() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }


        
        /**
         * Uses the same two-step registration as Global: the modeMTZ definition first, then the
         * Global child, keeping the start index of each.
         */
        protected __CenBdiMeasurementsList__(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
        {
            super(strStructureName, bUnbounded, bOptional);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
                                                                    new ExchangeVariable_Long("modeMTZ", "Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.")
                                                                  };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            
        
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
                                                          new Global()
                                                          };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        /**
         * Public constructor that uses the element name CenBdiMeasurementsList, neither repeated
         * nor optional. It installs the arranger once the definitions are registered.
         */
        public __CenBdiMeasurementsList__()
        {
            this("CenBdiMeasurementsList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        
        
        /**
         * Start indexes for modeMTZ and Global, set once by the constructor and used by the
         * getters above.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
    }
}
