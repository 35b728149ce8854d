/*
 * Builds the result structure that is returned after price table rows are written, holding the key
 * and lock value of each row. Rows are added to or removed from the wrapper, and each row's two
 * Long fields are filled through setters. Every write is followed by an update call on the same
 * definition entry, and both structures locate their entries by adding fixed offsets to start
 * indexes saved in their constructors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManPricesTableGenResult extends isf.servlets.Result, isf.servlets.IValidable {
    
    public void 
        addCenManPricesTableGen(CenManPricesTableGen CenMan_prices_table_gen) throws isf.servlets.InvalidResult; 
        
    public void 
        removeCenManPricesTableGen(int row) throws isf.servlets.InvalidResult; 

    /**
     * Top-level result wrapper whose only child definition is the repeatable row structure.
     */
    public static class __CenManPricesTableGen__ extends isf.servlets.ExchangeStructure {

        protected  __CenManPricesTableGen__(
            String strName, boolean repeatable, boolean mandatory) {
            
            // The superclass constructor takes mandatory before repeatable, so the two flags are
            // passed in swapped order compared with this constructor's parameters.
            super(strName, mandatory, repeatable);
            isf.servlets.ExchangeStructure aASimpleDef[] = new isf.servlets.ExchangeStructure[] {
                new CenManPricesTableGen()
            };
                        nInitialComplexDefinition = 
                appendComplexDefinitions(aASimpleDef);
        }
        
        public __CenManPricesTableGen__() {
            this("CenManPricesTableGen", false, false);
            writeArranger(
                new isf.servlets.StructureArrangerNudeImpl(this));
        }
        
        public void addCenManPricesTableGen(CenManPricesTableGen CenMan_prices_table_gen)
            throws isf.servlets.InvalidResult {
            
            // Adds the row to the child definition at offset 0, then calls updateComplexStructure
            // on that same definition entry; a new writing method should keep both steps in this
            // order.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(CenMan_prices_table_gen);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        public void removeCenManPricesTableGen(int row)
            throws isf.servlets.InvalidResult {

            // Removal uses the same row index as the read side and is followed by the same update
            // call.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(row);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        private int nInitialComplexDefinition;
    }

    /**
     * A result row with two Long fields: id_cuadro_gen at offset 0 and optimist_lock at offset 1.
     */
    public static class CenManPricesTableGen extends isf.servlets.ExchangeStructure {

        protected  CenManPricesTableGen(
            String strName, boolean repeatable, boolean mandatory) {
            
            super(strName, mandatory, repeatable);
            isf.servlets.ExchangeVariable aASimpleDef[] = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_cuadro_gen", "id_cuadro_gen", true), 
                new isf.servlets.ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
            };
             nInitialSimpleDefinition = 
                appendSimpleDefinitions(aASimpleDef);
        }
        
        public CenManPricesTableGen() {
            this("CenMan_prices_table_gen", false, true);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
		
		public  void setIdCuadroGen(Long id_cuadro_gen)
            throws isf.servlets.InvalidResult {
            
            // The value is written first and the same definition entry is then passed to
            // updateSimpleStructure, the same pairing the remove and add methods use.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_cuadro_gen);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public  void setOptimistLock(Long optimist_lock)
            throws isf.servlets.InvalidResult {
            
            // Offset 1 is optimist_lock, the second array entry.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
		
        private int nInitialSimpleDefinition;
    }
}
