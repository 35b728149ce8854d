/*
 * Defines the result payload for modifying work units as a tree of exchange structures: a root
 * that holds one Global, and a Global that holds an integer field and repeatedly added WorkUnit
 * entries with four typed fields each. Each constructor registers its fields and child structures
 * with the base class and keeps the returned starting index. Setters then address slots as that
 * index plus a fixed offset and call the matching update method after each write. A caller builds
 * WorkUnits, adds them to a Global, sets the flag, and passes the Global to the root's setGlobal.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmModifyWorkUnitResult extends Result, IValidable {
    public abstract void setGlobal(Global global) throws InvalidResult ;




    /**
     * Root structure of the result; its only child slot holds the Global passed to setGlobal.
     */
    public static class 
        __CenManEmModifyWorkUnit__ extends ExchangeStructure {
            /**
             * Index returned by appendComplexDefinitions; setGlobal uses it as the base, so the
             * Global slot is this value plus 0.
             */
            private int       nInitialComplexDefinition;
            protected __CenManEmModifyWorkUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
                // The superclass receives the flags as (mandatory, repeatable), the reverse of
                // this constructor's own parameter order.
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure[] complexDefinitions =
                    {
                    new Global()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public __CenManEmModifyWorkUnit__() {
                this("cenMan_em_modify_work_unit", false, false);
                // The arranger is attached only after the delegated constructor has registered
                // every definition.
                writeArranger(new StructureArrangerNudeImpl(this));
            }
public void setGlobal(Global Global) throws InvalidResult {
    // writeOnlyInstance is used here, while Global.addWorkUnit uses addInstance; the update call
    // that follows is made after every write.
    complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(Global);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
}
           
        }
            

    public static class 
        Global extends ExchangeStructure {
            private int       nInitialSimpleDefinition;
            private int       nInitialComplexDefinition;
            protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Int("ImpossibleDelete", "ImpossibleDelete", true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions =
                    {
                    new WorkUnit()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Global() {
                this("Global", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
/**
 * Each call appends one more WorkUnit to the same child slot, then runs the update for that slot.
 */
public void addWorkUnit(WorkUnit WorkUnit) throws InvalidResult {
    complexDefinitions[nInitialComplexDefinition + 0].addInstance(WorkUnit);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
}
           
public void setImpossibleDelete(int ImpossibleDelete) throws InvalidResult {
    // The int is boxed because writeFieldValueObj takes an object.
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(ImpossibleDelete));
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
}
           
        public static class 
        WorkUnit extends ExchangeStructure {
            private int       nInitialSimpleDefinition;
            protected WorkUnit(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // The order of this array fixes the offsets the setters use: id_contr_cuadro at 0,
                // optimist_lock at 1, imp_unidad at 2 and cod_unidad_obra at 3. Inserting or
                // reordering an entry shifts every later setter's slot.
                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Long("id_contr_cuadro", "ID_CONTR_CUADRO", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                    new ExchangeVariable_Double("imp_unidad", "IMP_UNIDAD", true),
                    new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public WorkUnit() {
                // Unlike Global and the root, the no-arg form passes true for bMandatory.
                this("WorkUnit", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
public void setIdContrCuadro(Long id_contr_cuadro) throws InvalidResult {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_contr_cuadro);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
}
           
public void setOptimistLock(Long optimist_lock) throws InvalidResult {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
}
           
public void setImpUnidad(Double imp_unidad) throws InvalidResult {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], imp_unidad);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
}
           
public void setCodUnidadObra(String cod_unidad_obra) throws InvalidResult {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cod_unidad_obra);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
}
           
            }

    }

}
