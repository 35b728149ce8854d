package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Name Result: <b>ICenmanEmQueryHoursCostOtsDataResult</b>
 * Signature Interface: <b>com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataResult</b>
 * Interface: <b>CenmanEmQueryHoursCostOtsData</b>
 * La estructura implementada por el fichero es: Data_global
*/

public interface ICenmanEmQueryHoursCostOtsDataResult extends Result, IValidable {
    /**
     * Ubica el valor en el campo data_global.
     * @param 	data_global. Valor del campo
     * @exception   isf.servlets.InvalidResult Valor no válido.
     */
    public void setDataGlobal(DataGlobal data_global)  throws InvalidResult;

    /**
     * Clase que facilita el trabajo con la función CenmanEmQueryHoursCostOtsData
     */
    public static class __CenmanEmQueryHoursCostOtsData__ extends ExchangeStructure {
        /**
         * Start offset of this structure's own block in the inherited complexDefinitions array.
         * setDataGlobal adds its fixed position to it, so it must be assigned before any setter
         * runs.
         */
        private int	nInitialComplexDefinition;

        /**
         * Base constructor, used by the public one and open to subclasses. It registers the single
         * DataGlobal child definition but installs no arranger; only the public constructor does
         * that.
         */
        protected __CenmanEmQueryHoursCostOtsData__(String strName, boolean bRepeatable, boolean bMandatory){
            // The flags reach super as mandatory then repeatable, the reverse of this
            // constructor's parameter order. Keep that swap if either signature is edited.
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited complexDefinitions field only inside the
            // constructor. The setters below read the inherited field, not this array.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                new DataGlobal()
            };
            // The returned value becomes the base index of the appended block. DataGlobal is the
            // first entry, so it is addressed as base +0; a second entry added here would be base
            // +1.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __CenmanEmQueryHoursCostOtsData__(){
            // Fixes the structure name and passes bRepeatable=false and bMandatory=false to the
            // protected constructor.
            this("Cenman_em_query_hours_cost_ots_data",false,false);
            // Runs after this(...) has appended the DataGlobal definition, so the arranger
            // receives a structure that already holds its child.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Ubica el valor heredado de la estructura de control en el campo data_global.
         * @param 	data_global. Campo a ubicar
         * @exception  isf.servlets.InvalidResult Objeto no válido como campo inicial.
         */
        public void setDataGlobal(DataGlobal data_global)  throws InvalidResult{
            // The write and the update that follows must use the same offset. If they differ, the
            // value goes into one definition and the refresh touches another.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(data_global);
            // Reads complexDefinitions from the superclass. Offset +0 is the DataGlobal entry
            // registered in the constructor.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    /**
     * Container for the four result groups. Their order in the constructor array fixes the setter
     * offsets: no_prog +0, prog +1, service +2, system +3.
     */
    public static class DataGlobal extends ExchangeStructure {
        /**
         * Base offset returned by appendComplexDefinitions. Each of the four setters adds its
         * fixed position to it.
         */
        private int nInitialComplexDefinition;

        /**
         * As in the outer structure, the flags go to super as mandatory then repeatable. No
         * arranger is installed here, only in the public constructor.
         */
        protected DataGlobal(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            // The order here is binding. Swapping two entries without renumbering the setters
            // would make, for example, setDataGlobalProg write into the service slot.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                new DataGlobalNoProg(), new DataGlobalProg(), new DataGlobalService(), new DataGlobalSystem()
            };
            // The setters address base +0 to base +3. With a base of 2, they would touch entries
            // 2, 3, 4 and 5 of the inherited array.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public DataGlobal (){
            // Name data_global, both flags false. The same values the outer structure passes when
            // it registers this child.
            this("data_global",false,false);
            // Installed only here, after the four child definitions have been appended.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Ubica el valor heredado de la estructura de control en el campo data_global_no_prog.
         * @param 	data_global_no_prog. Campo a ubicar
         * @exception  isf.servlets.InvalidResult Objeto no válido como campo inicial.
         */
        public void setDataGlobalNoProg (DataGlobalNoProg data_global_no_prog) throws InvalidResult{
            // Position +0 is DataGlobalNoProg, the first entry of the constructor array.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(data_global_no_prog);
            // Same +0 slot as the write above. Keep the two indices identical when renumbering.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Ubica el valor heredado de la estructura de control en el campo data_global_prog.
         * @param 	data_global_prog. Campo a ubicar
         * @exception  isf.servlets.InvalidResult Objeto no válido como campo inicial.
         */
        public void setDataGlobalProg (DataGlobalProg data_global_prog) throws InvalidResult{
            // Position +1 is DataGlobalProg, the second entry of the constructor array.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(data_global_prog);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        /**
         * Ubica el valor heredado de la estructura de control en el campo data_global_service.
         * @param 	data_global_service. Campo a ubicar
         * @exception  isf.servlets.InvalidResult Objeto no válido como campo inicial.
         */
        public void setDataGlobalService (DataGlobalService data_global_service) throws InvalidResult{
            // Position +2 is DataGlobalService, the third entry of the constructor array.
            readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(data_global_service);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        /**
         * Ubica el valor heredado de la estructura de control en el campo data_global_system.
         * @param 	data_global_system. Campo a ubicar
         * @exception  isf.servlets.InvalidResult Objeto no válido como campo inicial.
         */
        public void setDataGlobalSystem (DataGlobalSystem data_global_system) throws InvalidResult{
            // Position +3 is DataGlobalSystem, the last entry. It is the only group that also
            // carries simple fields of its own.
            readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(data_global_system);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
        }

        /**
         * Group holding a list of Data rows. addData and removeData both work on its single
         * complex slot at offset +0.
         */
        public static class DataGlobalNoProg extends ExchangeStructure {
            private int nInitialComplexDefinition;

            /**
             * Inside this class the name Data resolves to DataGlobalNoProg.Data, not to the
             * same-named row classes of the other groups.
             */
            protected DataGlobalNoProg(String strName, boolean bRepeatable, boolean bMandatory){
                // Flags are passed to super as mandatory then repeatable, reversed from the
                // parameter list.
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new Data()
                };
                // Only one definition is appended, so base +0 is the only valid complex offset in
                // this group.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            public DataGlobalNoProg (){
                // Name data_global_no_prog, both flags false.
                this("data_global_no_prog",false,false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Añade un campo en data_global_no_prog. 
             * @param 	data. Campo a añadir
             * @exception  isf.servlets.InvalidResult Estructura compleja no válida como campo en data_global_no_prog.
             */
            public void addData (Data data) throws InvalidResult{
                // The parameter type is DataGlobalNoProg.Data, so a row built for another group's
                // Data class does not compile here. addInstance works on the +0 slot.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
            /**
             * Elimina un campo en data_global_no_prog
             * @param 	index. Indice del campo a eliminar. 0 es el primer campo.
             * @exception  isf.servlets.InvalidResult Indice erróneo.
             */
            public void removeData (int index) throws InvalidResult {
                // Targets the same +0 slot as addData, so the index refers to the rows held in
                // that slot.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                // Same refresh as in addData, so both kinds of change end with the definition at
                // +0 updated.
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }


            /**
             * One row of sixteen simple fields. Setter offsets follow the array order:
             * cod_funcional +0, des_funcional +1, hours +2 to +4, ots counts +5 to +8, costs +9 to
             * +15.
             */
            public static class Data extends ExchangeStructure {
                /**
                 * Base offset of the sixteen fields in the inherited simpleDefinitions array.
                 * Every setter adds its fixed position to it.
                 */
                private int nInitialSimpleDefinition;

                /**
                 * Only the public constructor installs an arranger. A subclass calling this one
                 * directly gets none from this class.
                 */
                protected Data(String strName, boolean bRepeatable, boolean bMandatory){
                    // Flags reach super as mandatory then repeatable.
                    super(strName, bMandatory, bRepeatable);
                    // Array positions are the setter offsets. Inserting a field shifts every later
                    // offset by one, as DataGlobalService.Data shows with its two leading fields.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("cod_funcional","Código del elemento",true),
                        new ExchangeVariable_String("des_funcional","Descripción del elemento",true),
                        new ExchangeVariable_Double("num_hours_own","Numero horas  propias",true),
                        new ExchangeVariable_Double("num_hours_another","Horas ajenas",true),
                        new ExchangeVariable_Double("num_hours_total","Horas totales",true),
                        new ExchangeVariable_Long("num_alive_ots","Ots vivas",true),
                        new ExchangeVariable_Long("num_close_ots","Ots cerradas",true),
                        new ExchangeVariable_Long("num_cancel_ots","Ots canceladas",true),
                        new ExchangeVariable_Long("num_total_ots","Ots totales",true),
                        new ExchangeVariable_Double("cost_own","Costes propios",true),
                        new ExchangeVariable_Double("cost_another","Costes ajenos",true),
                        new ExchangeVariable_Double("cost_own_material","Costes materiales propios",true),
                        new ExchangeVariable_Double("cost_another_material","Costes materiales ajenos",true),
                        new ExchangeVariable_Double("cost_others","Otros costes",true),
                        new ExchangeVariable_Double("cost_others_another","Otros costes ajenos",true),
                        new ExchangeVariable_Double("total_cost","Costes totales",true)
                    };
                    // With a base of 0 the setters address entries 0 to 15. With any other base,
                    // the same sixteen consecutive entries from that base.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Data(){
                    // Name data with bRepeatable=false and bMandatory=true. The Data rows are the
                    // only structures in this file built with bMandatory true.
                    this("data",false,true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                /**
                 * Ubica el valor "String" de cod_funcional. 
                 * 		Código del elemento
                 * @param 	cod_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCodFuncional(String cod_funcional)  throws InvalidResult{
                    // cod_funcional is entry 0 and is a String, matching the String parameter.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_funcional);
                    // Called after the write with the same offset. Renumbering one index without
                    // the other splits the write from the update.
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                /**
                 * Ubica el valor "String" de des_funcional. 
                 * 		Descripción del elemento
                 * @param 	des_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setDesFuncional(String des_funcional)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], des_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_own. 
                 * 		Numero horas  propias
                 * @param 	num_hours_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursOwn(Double num_hours_own)  throws InvalidResult{
                    // num_hours_own is entry 2. The three Double hour fields run +2, +3, +4.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], num_hours_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_another. 
                 * 		Horas ajenas
                 * @param 	num_hours_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursAnother(Double num_hours_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], num_hours_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_total. 
                 * 		Horas totales
                 * @param 	num_hours_total. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursTotal(Double num_hours_total)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], num_hours_total);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }

                /**
                 * Ubica el valor "Long" de num_alive_ots. 
                 * 		Ots vivas
                 * @param 	num_alive_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumAliveOts(Long num_alive_ots)  throws InvalidResult{
                    // The ots counts are Long and occupy +5 to +8. Setter parameter types follow
                    // the ExchangeVariable_ subtype at the same position.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], num_alive_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }

                /**
                 * Ubica el valor "Long" de num_close_ots. 
                 * 		Ots cerradas
                 * @param 	num_close_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCloseOts(Long num_close_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], num_close_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
                }

                /**
                 * Ubica el valor "Long" de num_cancel_ots. 
                 * 		Ots canceladas
                 * @param 	num_cancel_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCancelOts(Long num_cancel_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], num_cancel_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
                }

                /**
                 * Ubica el valor "Long" de num_total_ots. 
                 * 		Ots totales
                 * @param 	num_total_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumTotalOts(Long num_total_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], num_total_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
                }

                /**
                 * Ubica el valor "Double" de cost_own. 
                 * 		Costes propios
                 * @param 	cost_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwn(Double cost_own)  throws InvalidResult{
                    // cost_own is entry 9. The seven Double cost fields run +9 to +15.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], cost_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
                }

                /**
                 * Ubica el valor "Double" de cost_another. 
                 * 		Costes ajenos
                 * @param 	cost_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnother(Double cost_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], cost_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
                }

                /**
                 * Ubica el valor "Double" de cost_own_material. 
                 * 		Costes materiales propios
                 * @param 	cost_own_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwnMaterial(Double cost_own_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cost_own_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
                }

                /**
                 * Ubica el valor "Double" de cost_another_material. 
                 * 		Costes materiales ajenos
                 * @param 	cost_another_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnotherMaterial(Double cost_another_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cost_another_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
                }

                /**
                 * Ubica el valor "Double" de cost_others. 
                 * 		Otros costes
                 * @param 	cost_others. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthers(Double cost_others)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cost_others);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
                }

                /**
                 * Ubica el valor "Double" de cost_others_another. 
                 * 		Otros costes ajenos
                 * @param 	cost_others_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthersAnother(Double cost_others_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cost_others_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
                }

                /**
                 * Ubica el valor "Double" de total_cost. 
                 * 		Costes totales
                 * @param 	total_cost. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setTotalCost(Double total_cost)  throws InvalidResult{
                    // total_cost is the last of sixteen entries, so +15 is the highest offset in
                    // this row.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], total_cost);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
                }
            }
        }

        /**
         * Same shape as DataGlobalNoProg: one complex slot at +0 holding a list of this group's
         * own Data rows.
         */
        public static class DataGlobalProg extends ExchangeStructure {
            private int nInitialComplexDefinition;

            /**
             * Data here is DataGlobalProg.Data. Flags go to super as mandatory then repeatable.
             */
            protected DataGlobalProg(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new Data()
                };
                // A single definition is appended, so +0 is the only complex offset used by
                // addData and removeData.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            public DataGlobalProg (){
                // Name data_global_prog, both flags false.
                this("data_global_prog",false,false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Añade un campo en data_global_prog. 
             * @param 	data. Campo a añadir
             * @exception  isf.servlets.InvalidResult Estructura compleja no válida como campo en data_global_prog.
             */
            public void addData (Data data) throws InvalidResult{
                // Accepts only DataGlobalProg.Data. Rows of the other groups are different classes
                // even though they share the name data.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
            /**
             * Elimina un campo en data_global_prog
             * @param 	index. Indice del campo a eliminar. 0 es el primer campo.
             * @exception  isf.servlets.InvalidResult Indice erróneo.
             */
            public void removeData (int index) throws InvalidResult {
                // Same +0 slot as addData, so the index refers to the rows held there.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }


            /**
             * Same sixteen fields and offsets as DataGlobalNoProg.Data but a separate class.
             * Editing one field list does not change the other.
             */
            public static class Data extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                /**
                 * Only the public constructor installs the arranger. Flags reach super as
                 * mandatory then repeatable.
                 */
                protected Data(String strName, boolean bRepeatable, boolean bMandatory){
                    super(strName, bMandatory, bRepeatable);
                    // Order matches DataGlobalNoProg.Data exactly. Both classes must be renumbered
                    // together to stay alike.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("cod_funcional","Código del elemento",true),
                        new ExchangeVariable_String("des_funcional","Descripción del elemento",true),
                        new ExchangeVariable_Double("num_hours_own","Numero horas  propias",true),
                        new ExchangeVariable_Double("num_hours_another","Horas ajenas",true),
                        new ExchangeVariable_Double("num_hours_total","Horas totales",true),
                        new ExchangeVariable_Long("num_alive_ots","Ots vivas",true),
                        new ExchangeVariable_Long("num_close_ots","Ots cerradas",true),
                        new ExchangeVariable_Long("num_cancel_ots","Ots canceladas",true),
                        new ExchangeVariable_Long("num_total_ots","Ots totales",true),
                        new ExchangeVariable_Double("cost_own","Costes propios",true),
                        new ExchangeVariable_Double("cost_another","Costes ajenos",true),
                        new ExchangeVariable_Double("cost_own_material","Costes materiales propios",true),
                        new ExchangeVariable_Double("cost_another_material","Costes materiales ajenos",true),
                        new ExchangeVariable_Double("cost_others","Otros costes",true),
                        new ExchangeVariable_Double("cost_others_another","Otros costes ajenos",true),
                        new ExchangeVariable_Double("total_cost","Costes totales",true)
                    };
                    // The setters address base +0 to base +15.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Data(){
                    // Name data, bRepeatable=false, bMandatory=true, as in the other row classes.
                    this("data",false,true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                /**
                 * Ubica el valor "String" de cod_funcional. 
                 * 		Código del elemento
                 * @param 	cod_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCodFuncional(String cod_funcional)  throws InvalidResult{
                    // cod_funcional at +0, as in the no_prog rows.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                /**
                 * Ubica el valor "String" de des_funcional. 
                 * 		Descripción del elemento
                 * @param 	des_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setDesFuncional(String des_funcional)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], des_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_own. 
                 * 		Numero horas  propias
                 * @param 	num_hours_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursOwn(Double num_hours_own)  throws InvalidResult{
                    // Hours start at +2 here too.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], num_hours_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_another. 
                 * 		Horas ajenas
                 * @param 	num_hours_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursAnother(Double num_hours_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], num_hours_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_total. 
                 * 		Horas totales
                 * @param 	num_hours_total. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursTotal(Double num_hours_total)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], num_hours_total);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }

                /**
                 * Ubica el valor "Long" de num_alive_ots. 
                 * 		Ots vivas
                 * @param 	num_alive_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumAliveOts(Long num_alive_ots)  throws InvalidResult{
                    // Ots counts at +5 to +8, taken as Long.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], num_alive_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }

                /**
                 * Ubica el valor "Long" de num_close_ots. 
                 * 		Ots cerradas
                 * @param 	num_close_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCloseOts(Long num_close_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], num_close_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
                }

                /**
                 * Ubica el valor "Long" de num_cancel_ots. 
                 * 		Ots canceladas
                 * @param 	num_cancel_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCancelOts(Long num_cancel_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], num_cancel_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
                }

                /**
                 * Ubica el valor "Long" de num_total_ots. 
                 * 		Ots totales
                 * @param 	num_total_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumTotalOts(Long num_total_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], num_total_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
                }

                /**
                 * Ubica el valor "Double" de cost_own. 
                 * 		Costes propios
                 * @param 	cost_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwn(Double cost_own)  throws InvalidResult{
                    // Costs start at +9.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], cost_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
                }

                /**
                 * Ubica el valor "Double" de cost_another. 
                 * 		Costes ajenos
                 * @param 	cost_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnother(Double cost_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], cost_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
                }

                /**
                 * Ubica el valor "Double" de cost_own_material. 
                 * 		Costes materiales propios
                 * @param 	cost_own_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwnMaterial(Double cost_own_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cost_own_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
                }

                /**
                 * Ubica el valor "Double" de cost_another_material. 
                 * 		Costes materiales ajenos
                 * @param 	cost_another_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnotherMaterial(Double cost_another_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cost_another_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
                }

                /**
                 * Ubica el valor "Double" de cost_others. 
                 * 		Otros costes
                 * @param 	cost_others. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthers(Double cost_others)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cost_others);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
                }

                /**
                 * Ubica el valor "Double" de cost_others_another. 
                 * 		Otros costes ajenos
                 * @param 	cost_others_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthersAnother(Double cost_others_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cost_others_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
                }

                /**
                 * Ubica el valor "Double" de total_cost. 
                 * 		Costes totales
                 * @param 	total_cost. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setTotalCost(Double total_cost)  throws InvalidResult{
                    // +15 is the last of sixteen entries.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], total_cost);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
                }
            }
        }

        /**
         * Estcutura que almacena los datos por los distintos servicios de cada uno de los programas
         */
        public static class DataGlobalService extends ExchangeStructure {
            /**
             * Base offset of the single Data slot in the inherited complexDefinitions array.
             */
            private int nInitialComplexDefinition;

            /**
             * Data here is DataGlobalService.Data, the eighteen-field row. Flags go to super as
             * mandatory then repeatable.
             */
            protected DataGlobalService(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new Data()
                };
                // One definition appended, so +0 is the only complex offset.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            public DataGlobalService (){
                // Name data_global_service, both flags false.
                this("data_global_service",false,false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Añade un campo en data_global_service. 
             * @param 	data. Campo a añadir
             * @exception  isf.servlets.InvalidResult Estructura compleja no válida como campo en data_global_service.
             */
            public void addData (Data data) throws InvalidResult{
                // Accepts only DataGlobalService.Data. Rows built for the program or system groups
                // are other classes.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
            /**
             * Elimina un campo en data_global_service
             * @param 	index. Indice del campo a eliminar. 0 es el primer campo.
             * @exception  isf.servlets.InvalidResult Indice erróneo.
             */
            public void removeData (int index) throws InvalidResult {
                // Works on the same +0 slot as addData.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }


            /**
             * Eighteen fields. clase_serv and num_orden come first, so cod_funcional sits at +2
             * and total_cost at +17, two higher than in the sixteen-field rows.
             */
            public static class Data extends ExchangeStructure {
                /**
                 * Base offset of the eighteen fields in the inherited simpleDefinitions array.
                 */
                private int nInitialSimpleDefinition;

                protected Data(String strName, boolean bRepeatable, boolean bMandatory){
                    super(strName, bMandatory, bRepeatable);
                    // The two leading entries shift every shared field by two. Inserting or moving
                    // one changes all later setter offsets.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("clase_serv","",true),
                        new ExchangeVariable_Int("num_orden","Orden del servicio",true),
                        new ExchangeVariable_String("cod_funcional","Código del elemento",true),
                        new ExchangeVariable_String("des_funcional","Descripción del elemento",true),
                        new ExchangeVariable_Double("num_hours_own","Numero horas  propias",true),
                        new ExchangeVariable_Double("num_hours_another","Horas ajenas",true),
                        new ExchangeVariable_Double("num_hours_total","Horas totales",true),
                        new ExchangeVariable_Long("num_alive_ots","Ots vivas",true),
                        new ExchangeVariable_Long("num_close_ots","Ots cerradas",true),
                        new ExchangeVariable_Long("num_cancel_ots","Ots canceladas",true),
                        new ExchangeVariable_Long("num_total_ots","Ots totales",true),
                        new ExchangeVariable_Double("cost_own","Costes propios",true),
                        new ExchangeVariable_Double("cost_another","Costes ajenos",true),
                        new ExchangeVariable_Double("cost_own_material","Costes materiales propios",true),
                        new ExchangeVariable_Double("cost_another_material","Costes materiales ajenos",true),
                        new ExchangeVariable_Double("cost_others","Otros costes",true),
                        new ExchangeVariable_Double("cost_others_another","Otros costes ajenos",true),
                        new ExchangeVariable_Double("total_cost","Costes totales",true)
                    };
                    // The setters address base +0 to base +17.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Data(){
                    // Name data, bRepeatable=false, bMandatory=true.
                    this("data",false,true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                /**
                 * Ubica el valor "String" de clase_serv. 
                 * @param 	clase_serv. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setClaseServ(String clase_serv)  throws InvalidResult{
                    // clase_serv is entry 0. Its description is the empty string, unlike every
                    // other field in this file.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], clase_serv);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                /**
                 * Ubica el valor "Int" de num_orden. 
                 * 		Orden del servicio
                 * @param 	num_orden. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumOrden(Integer num_orden)  throws InvalidResult{
                    // num_orden is declared with ExchangeVariable_Int, so this setter takes
                    // Integer where the ots counts take Long.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], num_orden);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                /**
                 * Ubica el valor "String" de cod_funcional. 
                 * 		Código del elemento
                 * @param 	cod_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCodFuncional(String cod_funcional)  throws InvalidResult{
                    // +2 here, not +0 as in the program rows, because clase_serv and num_orden
                    // come first.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                /**
                 * Ubica el valor "String" de des_funcional. 
                 * 		Descripción del elemento
                 * @param 	des_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setDesFuncional(String des_funcional)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], des_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_own. 
                 * 		Numero horas  propias
                 * @param 	num_hours_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursOwn(Double num_hours_own)  throws InvalidResult{
                    // Hours start at +4, two higher than in the program rows.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], num_hours_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_another. 
                 * 		Horas ajenas
                 * @param 	num_hours_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursAnother(Double num_hours_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], num_hours_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_total. 
                 * 		Horas totales
                 * @param 	num_hours_total. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursTotal(Double num_hours_total)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], num_hours_total);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
                }

                /**
                 * Ubica el valor "Long" de num_alive_ots. 
                 * 		Ots vivas
                 * @param 	num_alive_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumAliveOts(Long num_alive_ots)  throws InvalidResult{
                    // Ots counts run +7 to +10.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], num_alive_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
                }

                /**
                 * Ubica el valor "Long" de num_close_ots. 
                 * 		Ots cerradas
                 * @param 	num_close_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCloseOts(Long num_close_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], num_close_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
                }

                /**
                 * Ubica el valor "Long" de num_cancel_ots. 
                 * 		Ots canceladas
                 * @param 	num_cancel_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCancelOts(Long num_cancel_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], num_cancel_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
                }

                /**
                 * Ubica el valor "Long" de num_total_ots. 
                 * 		Ots totales
                 * @param 	num_total_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumTotalOts(Long num_total_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], num_total_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
                }

                /**
                 * Ubica el valor "Double" de cost_own. 
                 * 		Costes propios
                 * @param 	cost_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwn(Double cost_own)  throws InvalidResult{
                    // Costs run +11 to +17.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cost_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
                }

                /**
                 * Ubica el valor "Double" de cost_another. 
                 * 		Costes ajenos
                 * @param 	cost_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnother(Double cost_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cost_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
                }

                /**
                 * Ubica el valor "Double" de cost_own_material. 
                 * 		Costes materiales propios
                 * @param 	cost_own_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwnMaterial(Double cost_own_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cost_own_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
                }

                /**
                 * Ubica el valor "Double" de cost_another_material. 
                 * 		Costes materiales ajenos
                 * @param 	cost_another_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnotherMaterial(Double cost_another_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cost_another_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
                }

                /**
                 * Ubica el valor "Double" de cost_others. 
                 * 		Otros costes
                 * @param 	cost_others. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthers(Double cost_others)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], cost_others);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
                }

                /**
                 * Ubica el valor "Double" de cost_others_another. 
                 * 		Otros costes ajenos
                 * @param 	cost_others_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthersAnother(Double cost_others_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], cost_others_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
                }

                /**
                 * Ubica el valor "Double" de total_cost. 
                 * 		Costes totales
                 * @param 	total_cost. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setTotalCost(Double total_cost)  throws InvalidResult{
                    // total_cost is the 18th and last entry, so +17 is the highest offset in this
                    // row.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], total_cost);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
                }
            }
        }

        /**
         * Estructura que almacena se los datos para un sistema en concreto 
         */
        public static class DataGlobalSystem extends ExchangeStructure {
            /**
             * Base offset of boo_final and cont_total_rows in the inherited simpleDefinitions
             * array.
             */
            private int nInitialSimpleDefinition;
            /**
             * Separate base for the Data list in the inherited complexDefinitions array. The two
             * offsets are independent of each other.
             */
            private int nInitialComplexDefinition;

            /**
             * The only group with both simple and complex definitions. Flags reach super as
             * mandatory then repeatable.
             */
            protected DataGlobalSystem(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                // cont_total_rows uses the two-argument constructor. boo_final and the row fields
                // pass a third argument true.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                    new ExchangeVariable_Boolean("boo_final","Indica si se ha terminado de mandar los datos",true),
                    new ExchangeVariable_Long("cont_total_rows","Controla el número de registros que se han leido en el cliente")
                };
                // Simple fields are appended before the complex one. Each append returns its own
                // base, so their order does not shift the other's offsets.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new Data()
                };
                // A single Data definition, so +0 is the only complex offset for addData and
                // removeData.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public DataGlobalSystem (){
                // Name data_global_system, both flags false.
                this("data_global_system",false,false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Añade un campo en data_global_system. 
             * @param 	data. Campo a añadir
             * @exception  isf.servlets.InvalidResult Estructura compleja no válida como campo en data_global_system.
             */
            public void addData (Data data) throws InvalidResult{
                // Accepts only DataGlobalSystem.Data, the row carrying id_secuencial_elementos.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(data);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }
            /**
             * Elimina un campo en data_global_system
             * @param 	index. Indice del campo a eliminar. 0 es el primer campo.
             * @exception  isf.servlets.InvalidResult Indice erróneo.
             */
            public void removeData (int index) throws InvalidResult {
                // Same +0 complex slot as addData. The simple fields are not touched.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            /**
             * Ubica el valor "Boolean" de boo_final. 
             * 		Indica si se ha terminado de mandar los datos
             * @param 	boo_final. Valor del campo
             * @exception   isf.servlets.InvalidResult Valor no válido.
             */
            public void setBooFinal(boolean boo_final)  throws InvalidResult{
                // Takes a primitive boolean and boxes it here, so null can never reach boo_final
                // through this setter, unlike the boxed setters of the Data rows.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Boolean(boo_final));
                // Offset +0 of the simple block, boo_final, the first of the two entries.
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            /**
             * Ubica el valor "Long" de cont_total_rows. 
             * 		Controla el número de registros que se han leido en el cliente
             * @param 	cont_total_rows. Valor del campo
             * @exception   isf.servlets.InvalidResult Valor no válido.
             */
            public void setContTotalRows(long cont_total_rows)  throws InvalidResult{
                // Primitive long boxed here, so cont_total_rows cannot be set to null through this
                // setter.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(cont_total_rows));
                // Offset +1, the second and last simple entry of this group.
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }


            /**
             * Seventeen fields. id_secuencial_elementos comes first, so every shared field sits
             * one higher than in the program rows: cod_funcional +1, total_cost +16.
             */
            public static class Data extends ExchangeStructure {
                /**
                 * Base offset of the seventeen fields in the inherited simpleDefinitions array.
                 */
                private int nInitialSimpleDefinition;

                protected Data(String strName, boolean bRepeatable, boolean bMandatory){
                    super(strName, bMandatory, bRepeatable);
                    // id_secuencial_elementos uses the two-argument constructor. The other sixteen
                    // fields pass a third argument true.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_secuencial_elementos","Id del elemento"),
                        new ExchangeVariable_String("cod_funcional","Código del elemento",true),
                        new ExchangeVariable_String("des_funcional","Descripción del elemento",true),
                        new ExchangeVariable_Double("num_hours_own","Numero horas  propias",true),
                        new ExchangeVariable_Double("num_hours_another","Horas ajenas",true),
                        new ExchangeVariable_Double("num_hours_total","Horas totales",true),
                        new ExchangeVariable_Long("num_alive_ots","Ots vivas",true),
                        new ExchangeVariable_Long("num_close_ots","Ots cerradas",true),
                        new ExchangeVariable_Long("num_cancel_ots","Ots canceladas",true),
                        new ExchangeVariable_Long("num_total_ots","Ots totales",true),
                        new ExchangeVariable_Double("cost_own","Costes propios",true),
                        new ExchangeVariable_Double("cost_another","Costes ajenos",true),
                        new ExchangeVariable_Double("cost_own_material","Costes materiales propios",true),
                        new ExchangeVariable_Double("cost_another_material","Costes materiales ajenos",true),
                        new ExchangeVariable_Double("cost_others","Otros costes",true),
                        new ExchangeVariable_Double("cost_others_another","Otros costes ajenos",true),
                        new ExchangeVariable_Double("total_cost","Costes totales",true)
                    };
                    // The setters address base +0 to base +16.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Data(){
                    // Name data, bRepeatable=false, bMandatory=true.
                    this("data",false,true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                /**
                 * Ubica el valor "Long" de id_secuencial_elementos. 
                 * 		Id del elemento
                 * @param 	id_secuencial_elementos. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setIdSecuencialElementos(Long id_secuencial_elementos)  throws InvalidResult{
                    // +0 is id_secuencial_elementos, a Long, present only in the system rows.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_secuencial_elementos);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                /**
                 * Ubica el valor "String" de cod_funcional. 
                 * 		Código del elemento
                 * @param 	cod_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCodFuncional(String cod_funcional)  throws InvalidResult{
                    // +1 here against +0 in the program rows and +2 in the service rows.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                /**
                 * Ubica el valor "String" de des_funcional. 
                 * 		Descripción del elemento
                 * @param 	des_funcional. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setDesFuncional(String des_funcional)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_funcional);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_own. 
                 * 		Numero horas  propias
                 * @param 	num_hours_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursOwn(Double num_hours_own)  throws InvalidResult{
                    // Hours run +3 to +5.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], num_hours_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_another. 
                 * 		Horas ajenas
                 * @param 	num_hours_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursAnother(Double num_hours_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], num_hours_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }

                /**
                 * Ubica el valor "Double" de num_hours_total. 
                 * 		Horas totales
                 * @param 	num_hours_total. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumHoursTotal(Double num_hours_total)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], num_hours_total);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }

                /**
                 * Ubica el valor "Long" de num_alive_ots. 
                 * 		Ots vivas
                 * @param 	num_alive_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumAliveOts(Long num_alive_ots)  throws InvalidResult{
                    // Ots counts run +6 to +9, taken as Long.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], num_alive_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
                }

                /**
                 * Ubica el valor "Long" de num_close_ots. 
                 * 		Ots cerradas
                 * @param 	num_close_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCloseOts(Long num_close_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], num_close_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
                }

                /**
                 * Ubica el valor "Long" de num_cancel_ots. 
                 * 		Ots canceladas
                 * @param 	num_cancel_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumCancelOts(Long num_cancel_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], num_cancel_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
                }

                /**
                 * Ubica el valor "Long" de num_total_ots. 
                 * 		Ots totales
                 * @param 	num_total_ots. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setNumTotalOts(Long num_total_ots)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], num_total_ots);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
                }

                /**
                 * Ubica el valor "Double" de cost_own. 
                 * 		Costes propios
                 * @param 	cost_own. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwn(Double cost_own)  throws InvalidResult{
                    // Costs run +10 to +16.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], cost_own);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
                }

                /**
                 * Ubica el valor "Double" de cost_another. 
                 * 		Costes ajenos
                 * @param 	cost_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnother(Double cost_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], cost_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
                }

                /**
                 * Ubica el valor "Double" de cost_own_material. 
                 * 		Costes materiales propios
                 * @param 	cost_own_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOwnMaterial(Double cost_own_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], cost_own_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
                }

                /**
                 * Ubica el valor "Double" de cost_another_material. 
                 * 		Costes materiales ajenos
                 * @param 	cost_another_material. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostAnotherMaterial(Double cost_another_material)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], cost_another_material);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
                }

                /**
                 * Ubica el valor "Double" de cost_others. 
                 * 		Otros costes
                 * @param 	cost_others. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthers(Double cost_others)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], cost_others);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
                }

                /**
                 * Ubica el valor "Double" de cost_others_another. 
                 * 		Otros costes ajenos
                 * @param 	cost_others_another. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setCostOthersAnother(Double cost_others_another)  throws InvalidResult{
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], cost_others_another);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
                }

                /**
                 * Ubica el valor "Double" de total_cost. 
                 * 		Costes totales
                 * @param 	total_cost. Valor del campo
                 * @exception   isf.servlets.InvalidResult Valor no válido.
                 */
                public void setTotalCost(Double total_cost)  throws InvalidResult{
                    // total_cost is the 17th and last entry, so +16 is the highest offset in this
                    // row.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], total_cost);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
                }
            }
        }
    }

}
