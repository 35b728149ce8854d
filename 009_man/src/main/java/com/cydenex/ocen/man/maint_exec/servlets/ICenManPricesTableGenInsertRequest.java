/*
 * Describes the nested request structure for inserting price table rows, so that request data can
 * be read through typed getters. The outer wrapper holds a list of row structures. Each row holds
 * six scalar fields and one nested categories group, and that group holds a list of category rows
 * with two string fields each. Every structure records where its own definitions start in the
 * shared definition arrays, and its getters read entries at fixed offsets from that start. Reading
 * goes wrapper to row to categories group to category row.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManPricesTableGenInsertRequest extends isf.servlets.Request, isf.servlets.IValidable {
    
    public int 
        getCenManPricesTableGenCount() throws isf.servlets.InvalidRequest;
    
    public CenManPricesTableGen 
        getCenManPricesTableGen(int row) throws isf.servlets.InvalidRequest;

    /**
     * Top-level insert request structure; its only child definition is the repeated price table
     * row.
     */
    public static class __CenManPricesTableGenInsert__ extends isf.servlets.ExchangeStructure {

        protected  __CenManPricesTableGenInsert__(
            String strName, boolean repeatable, boolean mandatory) {
            
            // The superclass constructor takes mandatory before repeatable, so the two flags are
            // passed in swapped order compared with this constructor's own parameters.
            super(strName, mandatory, repeatable);
            isf.servlets.ExchangeStructure aASimpleDef[] = new isf.servlets.ExchangeStructure[] {
                new CenManPricesTableGen()
            };
                        // appendComplexDefinitions returns the start index of the appended child
                        // definitions; the getters below add offset 0 to it to reach the row
                        // definition.
                        nInitialComplexDefinition = 
                appendComplexDefinitions(aASimpleDef);
        }
        
        public __CenManPricesTableGenInsert__() {
            // Passes false for both repeatable and mandatory, under the name
            // "CenManPricesTableGenInsert".
            this("CenManPricesTableGenInsert", false, false);
            // The arranger is set only after this(...) has registered every definition, so it is
            // built on the finished structure.
            writeArranger(
                new isf.servlets.StructureArrangerNudeImpl(this));
        }
        
        public int getCenManPricesTableGenCount()
            throws isf.servlets.InvalidRequest {

            // The row count comes from the single child definition at offset 0, the only entry
            // appended in the constructor.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public CenManPricesTableGen getCenManPricesTableGen(int row)
            throws isf.servlets.InvalidRequest {

            // The cast matches the CenManPricesTableGen instance that the constructor registered
            // at offset 0.
            return (CenManPricesTableGen) 
                readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(row);
        }
        
        private int nInitialComplexDefinition;
    }

    /**
     * One price table row of the insert request; the public constructor passes false as repeatable
     * and true as mandatory.
     */
    public static class CenManPricesTableGen extends isf.servlets.ExchangeStructure {

        protected  CenManPricesTableGen(
            String strName, boolean repeatable, boolean mandatory) {
            
            super(strName, mandatory, repeatable);
            // Getter offsets follow this array's order: id_nodo is 0, cod_cuadro_gen 1, cod_estado
            // 2, periodo 3, flag_generico 4 and des_cuadro_gen 5. Inserting or reordering an entry
            // shifts every later getter.
            isf.servlets.ExchangeVariable aASimpleDef[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_nodo", "id_nodo", true), 
                new isf.servlets.ExchangeVariable_String("cod_cuadro_gen", "COD_CUADRO_gen", true), 
                new isf.servlets.ExchangeVariable_String("cod_estado", "COD_estado", true), 
                new isf.servlets.ExchangeVariable_String("periodo", "periodo", true), 
                new isf.servlets.ExchangeVariable_Boolean("flag_generico", "flag generico"), 
                new isf.servlets.ExchangeVariable_String("des_cuadro_gen", "DES_CUADRO_gen", true)
            };
             nInitialSimpleDefinition = 
                appendSimpleDefinitions(aASimpleDef);
            // Scalar definitions are appended first and the nested group after them, and each
            // start index is kept in its own field.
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
        
        public  Long getIdNodo()
            throws isf.servlets.InvalidRequest {
            
            // Offset 0 selects the first entry, id_nodo, and the result is cast to Long to match
            // its ExchangeVariable_Long type.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public  String getCodCuadroGen()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        public  String getCodEstado()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        public  String getPeriodo()
            throws isf.servlets.InvalidRequest {
            
            // Offset 3 is the fourth array entry, periodo; the cast must change whenever the type
            // of the entry at that offset changes.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        public  Boolean getFlagGenerico()
            throws isf.servlets.InvalidRequest {
            
            // Offset 4 is flag_generico, the only Boolean entry, so the cast is to Boolean.
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        
        public  String getDesCuadroGen()
            throws isf.servlets.InvalidRequest {
            
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Groups the category rows of one price table row; its public constructor passes true as
         * repeatable and false as mandatory.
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

                return (CenManCategoryGen) 
                    readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(row);
            }
            
            private int nInitialComplexDefinition;

            /**
             * One category row with two string fields: cod_categoria at offset 0 and tipo_hora at
             * offset 1.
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
                    
                    // Offset 1 is the second array entry, tipo_hora.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                private int nInitialSimpleDefinition;
            }
        }
    }
}
