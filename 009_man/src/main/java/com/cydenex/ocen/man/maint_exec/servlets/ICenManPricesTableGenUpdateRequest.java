/*
 * Describes the nested request structure for updating price table rows, so that request data can
 * be read through typed getters. The wrapper holds a list of rows. Each row carries eight scalar
 * fields, including its key and lock value, plus a nested categories group of category rows with
 * two strings each. Getters read entries at fixed offsets from start indexes saved when the
 * definitions were appended. The nested types share their names with those of the insert request,
 * but the field order differs.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManPricesTableGenUpdateRequest extends isf.servlets.Request, isf.servlets.IValidable {
    
    public int 
        getCenManPricesTableGenCount() throws isf.servlets.InvalidRequest;
    
    public CenManPricesTableGen 
        getCenManPricesTableGen(int row) throws isf.servlets.InvalidRequest;

    /**
     * Top-level update request structure; its only child definition is the row list at offset 0.
     */
    public static class __CenManPricesTableGenUpdate__ extends isf.servlets.ExchangeStructure {

        protected  __CenManPricesTableGenUpdate__(
            String strName, boolean repeatable, boolean mandatory) {
            
            // The superclass constructor takes mandatory before repeatable, so the flags are
            // reordered here.
            super(strName, mandatory, repeatable);
            isf.servlets.ExchangeStructure aASimpleDef[] = new isf.servlets.ExchangeStructure[] {
                new CenManPricesTableGen()
            };
                        nInitialComplexDefinition = 
                appendComplexDefinitions(aASimpleDef);
        }
        
        public __CenManPricesTableGenUpdate__() {
            // Passes false for both repeatable and mandatory, under the name
            // "CenManPricesTableGenUpdate".
            this("CenManPricesTableGenUpdate", false, false);
            writeArranger(
                new isf.servlets.StructureArrangerNudeImpl(this));
        }
        
        public int getCenManPricesTableGenCount()
            throws isf.servlets.InvalidRequest {

            // The row count is read from the child definition at offset 0, the only one appended
            // in the constructor.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public CenManPricesTableGen getCenManPricesTableGen(int row)
            throws isf.servlets.InvalidRequest {

            return (CenManPricesTableGen) 
                readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(row);
        }
        
        private int nInitialComplexDefinition;
    }

    /**
     * One price table row of the update request; the public constructor passes false as repeatable
     * and true as mandatory.
     */
    public static class CenManPricesTableGen extends isf.servlets.ExchangeStructure {

        protected  CenManPricesTableGen(
            String strName, boolean repeatable, boolean mandatory) {
            
            super(strName, mandatory, repeatable);
            // Getter offsets follow this order: id_cuadro_gen 0, id_nodo 1, cod_cuadro_gen 2,
            // des_cuadro_gen 3, cod_estado 4, periodo 5, flag_generico 6 and optimist_lock 7. For
            // example, des_cuadro_gen is at offset 3 here but at offset 5 in the insert row, so
            // offsets cannot be copied between the two classes.
            isf.servlets.ExchangeVariable aASimpleDef[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_cuadro_gen", "id_cuadro_gen", true), 
                new isf.servlets.ExchangeVariable_Long("id_nodo", "id_nodo", true), 
                new isf.servlets.ExchangeVariable_String("cod_cuadro_gen", "COD_CUADRO_GEN", true), 
                new isf.servlets.ExchangeVariable_String("des_cuadro_gen", "DES_CUADRO_GEN", true), 
                new isf.servlets.ExchangeVariable_String("cod_estado", "COD_ESTADO", true), 
                new isf.servlets.ExchangeVariable_String("periodo", "periodo", true), 
                new isf.servlets.ExchangeVariable_Boolean("flag_generico", "FLAG_GENERICO", true), 
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true)
            };
             nInitialSimpleDefinition = 
                appendSimpleDefinitions(aASimpleDef);
            // The nested group is appended after the scalar entries, and its start index is kept
            // separately in nInitialComplexDefinition.
            isf.servlets.ExchangeStructure aAComplexDef[] = new isf.servlets.ExchangeStructure[] {
                new CenManCategoriesGen()
            };
             nInitialComplexDefinition = 
                appendComplexDefinitions(aAComplexDef);
        }
        
        public CenManPricesTableGen() {
            this("CenMan_prices_table_gen", false, true);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
        
        public  CenManCategoriesGen getCenManCategoriesGen()
            throws isf.servlets.InvalidRequest {

            // Reads instance 0, so only the first categories group of the row is returned.
            return (CenManCategoriesGen) 
                readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        public  Long getIdCuadroGen()
            throws isf.servlets.InvalidRequest {
            
            // Offset 0 is id_cuadro_gen, the key that the insert request lacks, which this request
            // carries.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public  Long getIdNodo()
            throws isf.servlets.InvalidRequest {
            
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        public  String getCodCuadroGen()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        public  String getDesCuadroGen()
            throws isf.servlets.InvalidRequest {
            
            // Offset 3 is des_cuadro_gen in this class's order, and the result is cast to String
            // to match its ExchangeVariable_String type.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        public  String getCodEstado()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        
        public  String getPeriodo()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        
        public  Boolean getFlagGenerico()
            throws isf.servlets.InvalidRequest {
            
            // Offset 6 is flag_generico, the only Boolean entry, which sits at offset 4 in the
            // insert row.
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
        
        public  Long getOptimistLock()
            throws isf.servlets.InvalidRequest {
            
            // Offset 7 is the last entry, optimist_lock; it is read back as a Long, the same type
            // the result setter writes.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }
        
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Groups the category rows of one row; its public constructor passes true as repeatable
         * and false as mandatory.
         */
        public static class CenManCategoriesGen extends isf.servlets.ExchangeStructure {

            protected  CenManCategoriesGen(
                String strName, boolean repeatable, boolean mandatory) {
                
                super(strName, mandatory, repeatable);
                isf.servlets.ExchangeStructure aASimpleDef[] = new isf.servlets.ExchangeStructure[] {
                    new CenManCategoryGen()
                };
                 nInitialComplexDefinition = 
                    appendComplexDefinitions(aASimpleDef);
            }
            
            public CenManCategoriesGen() {
                this("CenMan_categories_gen", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
            
            public int getCenManCategoryGenCount()
                throws isf.servlets.InvalidRequest {

                // Counts the category rows held in the single child definition at offset 0.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            public CenManCategoryGen getCenManCategoryGen(int row)
                throws isf.servlets.InvalidRequest {

                // Returns the category row at the given index; the same index must lie within the
                // count returned by getCenManCategoryGenCount.
                return (CenManCategoryGen) 
                    readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(row);
            }
            
            private int nInitialComplexDefinition;

            /**
             * One category row: cod_categoria at offset 0 and tipo_hora at offset 1, the same
             * order as in the insert request.
             */
            public static class CenManCategoryGen extends isf.servlets.ExchangeStructure {

                protected  CenManCategoryGen(
                    String strName, boolean repeatable, boolean mandatory) {
                    
                    super(strName, mandatory, repeatable);
                    isf.servlets.ExchangeVariable aASimpleDef[] = new isf.servlets.ExchangeVariable[] {
                        new isf.servlets.ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true), 
                        new isf.servlets.ExchangeVariable_String("tipo_hora", "TIPO_HORA", true)
                    };
                    nInitialSimpleDefinition = 
                        appendSimpleDefinitions(aASimpleDef);
                }
                
                public CenManCategoryGen() {
                    this("CenMan_category_gen", false, true);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }
                
                public  String getCodCategoria()
                    throws isf.servlets.InvalidRequest {
                    
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                
                public  String getTipoHora()
                    throws isf.servlets.InvalidRequest {
                    
                    // Offset 1 selects tipo_hora, the second and last entry of this row.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                private int nInitialSimpleDefinition;
            }
        }
    }
}
