/*
 * Defines a request as exchange structures: an outer structure that holds an integer Process value
 * and one nested WfModule structure, which in turn holds twenty-three string fields and one long.
 * Each constructor registers its definitions with the base class and keeps the starting offset
 * that registration returns. Each getter reads its field at that offset plus the field's position
 * in the registration array. A caller reads Process and the WfModule through the outer object,
 * then reads the module's own fields. Every getter has an exists companion that turns an
 * InvalidRequest, and for object values a null result, into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfCreateModifyModuleRequest extends Request, IValidable {

    /**
     * Implementations throw InvalidRequest when the nested module cannot be read; existsWfModule
     * folds that case and a null module into false.
     */
    public WfModule getWfModule() throws InvalidRequest;

    public boolean existsWfModule();

    /**
     * Returns the process value as a primitive int, so an absent value must show up as
     * InvalidRequest rather than as null.
     */
    public int getProcess() throws InvalidRequest;

    public boolean existsProcess();

    /**
     * Outer request structure: simple definition slot 0 is Process and complex definition slot 0
     * is the nested WfModule.
     */
    public static class __CenBdiWfCreateModifyModule__ extends ExchangeStructure3 {

        /**
         * Offset returned by appendSimpleDefinitions for the Process definition; getProcess adds 0
         * to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * Offset returned by appendComplexDefinitions for the WfModule definition; getWfModule
         * adds 0 to it.
         */
        private int nInitialComplexDefinition;

        /**
         * Each instance holds its own session. writeSession replaces it only for the instance it
         * is called on.
         */
        Session SESSION = new Session();

        /**
         * Registers the definitions only; the arranger is attached by the public constructor after
         * this returns.
         */
        protected __CenBdiWfCreateModifyModule__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The order of this array fixes the indices the getters use, so a new variable must be
            // appended at the end or every later index shifts.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Int("Process", "Proceso a realizar")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new WfModule()
            };
            // A fresh WfModule instance serves as the template for the nested structure, so its
            // own constructor registers its twenty-four fields here too.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Builds the structure under the fixed name CenBdiWfCreateModifyModule, with both flags
         * false.
         */
        public __CenBdiWfCreateModifyModule__() {
            this("CenBdiWfCreateModifyModule", false, false);
            // Runs after the chained constructor, so the arranger receives a structure whose
            // definitions are already appended.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private, and it affects only this instance's SESSION field.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Takes the complex definition at offset plus 0, reads its instance at index 0 and casts
         * it, so only the first module instance is ever returned.
         */
        public WfModule getWfModule() throws InvalidRequest {
            return (WfModule)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Returns false both when reading throws InvalidRequest and when the first instance is
         * null.
         */
        public boolean existsWfModule() {
            try {
                return getWfModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Passes true to readFieldValue, unlike the string getters, and then unboxes the Integer
         * directly; for example, a stored 3 comes back as int 3.
         */
        public int getProcess() throws InvalidRequest {
            return ((Integer)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).intValue();
        }

        /**
         * Treats only InvalidRequest as absence; any value that reads without throwing counts as
         * present.
         */
        public boolean existsProcess() {
            try {
                getProcess();
                return true;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Nested module structure with twenty-four simple fields in slots 0 to 23: twenty-three
     * strings followed by one long.
     */
    public static class WfModule extends ExchangeStructure3 {

        /**
         * Starting offset for this structure's fields; for example, the EntityGroupField getter
         * reads offset plus 22 and the OptimistLock getter reads offset plus 23.
         */
        private int nInitialSimpleDefinition;

        protected WfModule(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Array position equals getter index: AlarmClass is 0, StepNotifClass is 20,
            // EntityEmployeeField is 21, EntityGroupField is 22 and OptimistLock is 23; reordering
            // entries silently mismatches values and casts.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("AlarmClass", ""),
                    new ExchangeVariable_String("AlarmsModule", ""),
                    new ExchangeVariable_String("CodDevelop", ""),
                    new ExchangeVariable_String("CodReference", ""),
                    new ExchangeVariable_String("EntityExpField", ""),
                    new ExchangeVariable_String("EntityIdField", ""),
                    new ExchangeVariable_String("EntityPanel", ""),
                    new ExchangeVariable_String("EntityStateField", ""),
                    new ExchangeVariable_String("EntityTable", ""),
                    new ExchangeVariable_String("EntityTypeField", ""),
                    new ExchangeVariable_String("FilterClass", ""),
                    new ExchangeVariable_String("LettersModule", ""),
                    new ExchangeVariable_String("MethodActItf", ""),
                    new ExchangeVariable_String("MethodAlarmItf", ""),
                    new ExchangeVariable_String("MethodName", ""),
                    new ExchangeVariable_String("MethodStepItf", ""),
                    new ExchangeVariable_String("NameType", ""),
                    new ExchangeVariable_String("QueryActItf", ""),
                    new ExchangeVariable_String("QueryAlarmItf", ""),
                    new ExchangeVariable_String("QueryStepItf", ""),
                    new ExchangeVariable_String("StepNotifClass", ""),
                    new ExchangeVariable_String("EntityEmployeeField", ""),
                    new ExchangeVariable_String("EntityGroupField", ""),
                    new ExchangeVariable_Long("OptimistLock", "")
            };
            // Stores the offset every getter below adds its index to.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Used both directly and by the outer structure's constructor as the nested template.
         */
        public WfModule() {
            this("WfModule", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * String getters pass false to readFieldValue and return the value uncast beyond String,
         * so a missing value may come back as null.
         */
        public String getAlarmClass() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

        /**
         * Each string exists method returns true only for a non-null value that reads without
         * InvalidRequest; the twenty-two that follow have the same shape.
         */
        public boolean existsAlarmClass() {
            try {
                return getAlarmClass() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Index 1; like the other string getters, its index must match the field's position in the
         * registration array.
         */
        public String getAlarmsModule() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }

        public boolean existsAlarmsModule() {
            try {
                return getAlarmsModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getCodDevelop() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }

        public boolean existsCodDevelop() {
            try {
                return getCodDevelop() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getCodReference() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }

        public boolean existsCodReference() {
            try {
                return getCodReference() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityExpField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }

        public boolean existsEntityExpField() {
            try {
                return getEntityExpField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityIdField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
        }

        public boolean existsEntityIdField() {
            try {
                return getEntityIdField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityPanel() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
        }

        public boolean existsEntityPanel() {
            try {
                return getEntityPanel() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityStateField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
        }

        public boolean existsEntityStateField() {
            try {
                return getEntityStateField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Index 8 in the registration order.
         */
        public String getEntityTable() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
        }

        public boolean existsEntityTable() {
            try {
                return getEntityTable() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityTypeField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
        }

        public boolean existsEntityTypeField() {
            try {
                return getEntityTypeField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFilterClass() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
        }

        public boolean existsFilterClass() {
            try {
                return getFilterClass() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getLettersModule() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
        }

        public boolean existsLettersModule() {
            try {
                return getLettersModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getMethodActItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
        }

        public boolean existsMethodActItf() {
            try {
                return getMethodActItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getMethodAlarmItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
        }

        public boolean existsMethodAlarmItf() {
            try {
                return getMethodAlarmItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getMethodName() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
        }

        public boolean existsMethodName() {
            try {
                return getMethodName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getMethodStepItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
        }

        public boolean existsMethodStepItf() {
            try {
                return getMethodStepItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Index 16 in the registration order.
         */
        public String getNameType() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
        }

        public boolean existsNameType() {
            try {
                return getNameType() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getQueryActItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
        }

        public boolean existsQueryActItf() {
            try {
                return getQueryActItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getQueryAlarmItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], false);
        }

        public boolean existsQueryAlarmItf() {
            try {
                return getQueryAlarmItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getQueryStepItf() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 19], false);
        }

        public boolean existsQueryStepItf() {
            try {
                return getQueryStepItf() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getStepNotifClass() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 20], false);
        }

        public boolean existsStepNotifClass() {
            try {
                return getStepNotifClass() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Index 21; this field and index 22 follow StepNotifClass in the array, so they keep the
         * highest string indices.
         */
        public String getEntityEmployeeField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 21], false);
        }

        public boolean existsEntityEmployeeField() {
            try {
                return getEntityEmployeeField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getEntityGroupField() throws InvalidRequest {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 22], false);
        }

        public boolean existsEntityGroupField() {
            try {
                return getEntityGroupField() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * The only WfModule getter that passes true and unboxes a Long; it reads slot 23, the last
         * entry of the array.
         */
        public long getOptimistLock() throws InvalidRequest {
            return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 23], true)).longValue();
        }

        /**
         * Unlike the string exists methods, there is no null check here; presence means the read
         * did not throw InvalidRequest.
         */
        public boolean existsOptimistLock() {
            try {
                getOptimistLock();
                return true;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }
}
