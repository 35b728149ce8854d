package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

// Result interface for service logicalName: CenManEmEquipmentAlarm
/**
 * Interface that presents a Result for service logicalName CenManEmEquipmentAlarm.
 */
public interface ICenManEmEquipmentAlarmResult extends Result,IValidable {

    /**Writes the 'CenMan_em_equipment_alarm' field to the result.
     *@param CenMan_em_equipment_alarm The expected 'CenMan_em_equipment_alarm' field to be written to the result.
     *@throws InvalidResult Whenever a non correct or error situation has been detected trying to write the result.
     */
    void setCenManEmEquipmentAlarm(CenManEmEquipmentAlarm CenMan_em_equipment_alarm)
      throws InvalidResult;

    /**'__CenManEmEquipmentAlarm__': 
     *Fields:'CenMan_em_equipment_alarm'.
     */
    static class __CenManEmEquipmentAlarm__ extends ExchangeStructure {
        
        /**
         * Offset of the single complex definition, CenManEmEquipmentAlarm.
         */
        private int nInitialComplexDefinition;
        
        /**Constructs a __CenManEmEquipmentAlarm__.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected __CenManEmEquipmentAlarm__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName,bMandatory,bRepeatable);
            ExchangeStructure[] adefComplexDefinitions={
                //Complex content follows...
                new CenManEmEquipmentAlarm()
            };
            nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);
        }


        /**Constructs a CenMan_em_equipment_alarm.
         */
        public __CenManEmEquipmentAlarm__(){
            this("CenMan_em_equipment_alarm",false,false);
            // The arranger is attached only after the delegated constructor has appended the
            // definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**Writes the 'CenMan_em_equipment_alarm' field to the result.
         *@param CenMan_em_equipment_alarm The expected 'CenMan_em_equipment_alarm' field to be written to the result.
         *@throws InvalidResult Whenever a non correct or error situation has been detected trying to write the result.
        */
        public void setCenManEmEquipmentAlarm(CenManEmEquipmentAlarm CenMan_em_equipment_alarm)
          throws InvalidResult
        {
          // Writes the single instance at position 0, then updates the structure with that same
          // definition. Both calls must use the same position.
          complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(CenMan_em_equipment_alarm);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

    } // __CenManEmEquipmentAlarm__
    
    /**'CenManEmEquipmentAlarm': 
     *Fields:'ElementoTratado'.
     */
    static class CenManEmEquipmentAlarm extends ExchangeStructure {
        
        private int nInitialComplexDefinition;
        
        /**Constructs a CenManEmEquipmentAlarm.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected CenManEmEquipmentAlarm(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName,bMandatory,bRepeatable);
            ExchangeStructure[] adefComplexDefinitions={
                //Complex content follows...
                new ElementoTratado()
            };
            // ElementoTratado is the only complex entry, so it is reached at
            // nInitialComplexDefinition+0.
            nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);
        }


        /**Constructs a CenMan_em_equipment_alarm.
         */
        public CenManEmEquipmentAlarm(){
            this("CenMan_em_equipment_alarm",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**Adds a fresh new 'ElementoTratado' field to the result, which should be filled out by the caller.
         *@param ElementoTratado The 'ElementoTratado' field to be added to the result.
         *@throws InvalidResult Whenever a non correct or error situation has been detected trying to add the
         *'ElementoTratado' to the result.
         */
        public void addElementoTratado(ElementoTratado ElementoTratado)
          throws InvalidResult
        {
          // Uses addInstance where the root setter uses writeOnlyInstance. Every add is followed
          // by its own update on the same definition.
          complexDefinitions[nInitialComplexDefinition+0].addInstance(ElementoTratado);
          updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
        
        /**'ElementoTratado': 
         *Fields:'ID_OT', 'OPTIMIST_LOCK', 'PROCESS_RESULT'.
         */
        public static class ElementoTratado extends ExchangeStructure {
            
            private int nInitialSimpleDefinition;
            
            /**Constructs a ElementoTratado.
             *@param strName Logical name this complex definition will have.
             *@param bRepeatable Tells if this definition can be repeated within its containing structure.
             *@param bMandatory Tells if this definition is mandatory or optional.
             */
            protected ElementoTratado(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName,bMandatory,bRepeatable);
                // Positions 0 to 2 are ID_OT, OPTIMIST_LOCK and PROCESS_RESULT. Each setter writes
                // by this index.
                ExchangeVariable[] avarSimpleDefinitions={
                    //Simple content follows...
                    new ExchangeVariable_Long("id_secuencial_inventario", "ID_OT",true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true),
                    new ExchangeVariable_Long("processResult", "PROCESS_RESULT",true)
                };
                nInitialSimpleDefinition=appendSimpleDefinitions(avarSimpleDefinitions);
            }
            
            
            /**Constructs a ElementoTratado.
             */
            public ElementoTratado(){
                // Built as non-repeatable and mandatory, unlike the optional structures that
                // enclose it.
                this("ElementoTratado",false,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**Writes the 'ID_OT' mandatory field to the result.
            *@param id_secuencial_inventario The expected 'ID_OT' field to be written to the result.
            *@throws InvalidResult Whenever a non correct or error situation has been detected trying to write the result.
             */
            public void setIdSecuencialInventario(Long id_secuencial_inventario)
                throws InvalidResult
            {
                // The parameter follows the first constructor argument, id_secuencial_inventario.
                // The Javadoc quotes the label ID_OT.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_secuencial_inventario);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }

            /**Writes the 'OPTIMIST_LOCK' mandatory field to the result.
             *@param optimist_lock The expected 'optimist_lock' field to be written to the result.
             *@throws InvalidResult Whenever a non correct or error situation has been detected trying to write the result.
            */
            public void setOptimistLock(Long optimist_lock)
              throws InvalidResult
            {
               // Writes position 1, then updates with the same definition. The value and the
               // update must target the same index.
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }

            /**Writes the 'PROCESS_RESULT' mandatory field to the result.
             *@param processResult The expected 'processResult' field to be written to the result.
             *@throws InvalidResult Whenever a non correct or error situation has been detected trying to write the result.
            */
            public void setProcessResult(Long processResult)
              throws InvalidResult
            {
               // Position 2 is the last entry. Any field added after it would start at +3.
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],processResult);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
            }
        } // ElementoTratado
    } // CenManEmEquipmentAlarm
}// ICenManEmEquipmentAlarmResult
