/*
 * Describes the input of the step model maintenance request: a graph id plus three nested lists.
 * The first list holds step model entries with currentStep, nextStep and three indicator fields.
 * The second holds entries with only nextStep and currentStep, and the third holds step entries
 * with group and day fields. Each list class registers one repeatable child structure and exposes
 * a count, a zero-based indexed getter and an exists check over it, while each child reads its
 * simple fields by offset plus position. The top-level __CenBdiWfStepModelMaintenance__ registers
 * idGraph as a simple field and the three lists as complex fields, and reads each list as its
 * first instance. Its Session is held per thread in a ThreadLocal.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

/**
 * Gestion de Steps y Grafos
 */
public interface ICenBdiWfStepModelMaintenanceRequest extends Request, IValidable {

    /**
     *  Gets the stepModelList associated with the Request
     */
    public StepModelList getStepModelList()
            throws InvalidRequest;
    /**
     *  Checks if the stepModelList input exists
     */
    public boolean existsStepModelList();

    /**
     *  Gets the deleteStepModelList associated with the Request
     */
    public DeleteStepModelList getDeleteStepModelList()
            throws InvalidRequest;
    /**
     *  Checks if the deleteStepModelList input exists
     */
    public boolean existsDeleteStepModelList();

    /**
     *  Gets the stepResponsibleList associated with the Request
     */
    public StepResponsibleList getStepResponsibleList()
            throws InvalidRequest;
    /**
     *  Checks if the stepResponsibleList input exists
     */
    public boolean existsStepResponsibleList();

    /**
     *  Gets the idGraph associated with the Request
     */
    public Long getIdGraph()
            throws InvalidRequest;
    /**
     *  Checks if the idGraph input exists
     */
    public boolean existsIdGraph();

// StepModelList
// ---------------
    public static class StepModelList extends ExchangeStructure3 {

        /**
         * Offset returned by appendComplexDefinitions; the StepModel child sits at this offset
         * plus 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Registers StepModel as the only complex child; only the public constructor sets the
         * arranger.
         */
        protected StepModelList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
                new StepModel()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public StepModelList() {
            // Named stepModelList and not repeatable, so the top-level structure reads it as
            // instance 0.
            this("stepModelList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        //------------ Input Metods:Complex Fields ------- 

        public int getStepModelCount() throws InvalidRequest {
            // Counts the StepModel instances present; with no entries the count is 0, which
            // existsStepModel reports as false.
            return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
        }

        public StepModel getStepModel(int n) throws InvalidRequest {
            // n is zero-based, so valid values run from 0 to getStepModelCount() minus 1; the
            // index is passed straight to readInstance.
            return (StepModel) (StepModel) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        //------------ Check Metods:Complex Fields ------- 
        public boolean existsStepModel() {
            // False when there are no entries or when counting throws InvalidRequest.
            try {
                return getStepModelCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }

        public static class StepModel extends ExchangeStructure3 {

            /**
             * Start of this entry's five simple fields in the inherited simpleDefinitions array.
             */
            private int nInitialSimpleDefinition;

            protected StepModel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The order fixes the getter positions: currentStep 0, nextStep 1, indAutomatic 2,
                // indVisible 3 and indIsManual 4; the three ind fields are Long values, not
                // booleans.
                ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String("currentStep", ""),
                    new ExchangeVariable_String("nextStep", ""),
                    new ExchangeVariable_Long("indAutomatic", ""),
                    new ExchangeVariable_Long("indVisible", ""),
                    new ExchangeVariable_Long("indIsManual", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public StepModel() {
                // Repeatable, which lets the list hold several stepModel entries that are read by
                // index.
                this("stepModel", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
            //------------ Input Metods:Fields ------- 

            public java.lang.String getCurrentStep() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCurrentStep() {
                try {
                    return getCurrentStep() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public java.lang.String getNextStep() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsNextStep() {
                try {
                    return getNextStep() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public Long getIndAutomatic() throws InvalidRequest {
                // Position 2, cast to Long to match its ExchangeVariable_Long definition.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIndAutomatic() {
                try {
                    return getIndAutomatic() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public Long getIndVisible() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsIndVisible() {
                try {
                    return getIndVisible() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public Long getIndIsManual() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            /**
             * As with the other exists methods, an InvalidRequest is swallowed and reported as
             * false.
             */
            public boolean existsIndIsManual() {
                try {
                    return getIndIsManual() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

        }// -- END class StepModel

    }// -- END class StepModelList

// DeleteStepModelList
// ---------------
    public static class DeleteStepModelList extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected DeleteStepModelList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Inside DeleteStepModelList, StepModel resolves to its own nested two-field class,
            // not to the five-field StepModelList.StepModel.
            ExchangeStructure complexDefinitions[] = {
                new StepModel()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DeleteStepModelList() {
            this("deleteStepModelList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        //------------ Input Metods:Complex Fields ------- 

        public int getStepModelCount() throws InvalidRequest {
            return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
        }

        public StepModel getStepModel(int n) throws InvalidRequest {
            // Returns DeleteStepModelList.StepModel, so each entry exposes only nextStep and
            // currentStep.
            return (StepModel) (StepModel) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        //------------ Check Metods:Complex Fields ------- 
        public boolean existsStepModel() {
            try {
                return getStepModelCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }

        public static class StepModel extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected StepModel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The order is nextStep then currentStep, the reverse of StepModelList.StepModel,
                // so here getNextStep reads position 0 and getCurrentStep reads position 1;
                // copying a getter between the two classes would swap the fields.
                ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String("nextStep", ""),
                    new ExchangeVariable_String("currentStep", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public StepModel() {
                // Same structure name, stepModel, and the same repeatable flag as the other
                // StepModel; only the field set differs.
                this("stepModel", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
            //------------ Input Metods:Fields ------- 

            public java.lang.String getNextStep() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsNextStep() {
                try {
                    return getNextStep() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public java.lang.String getCurrentStep() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsCurrentStep() {
                try {
                    return getCurrentStep() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

        }// -- END class StepModel

    }// -- END class DeleteStepModelList

// StepResponsibleList
// ---------------
    public static class StepResponsibleList extends ExchangeStructure3 {

        /**
         * Offset of the single Step child registered below.
         */
        private int nInitialComplexDefinition;

        protected StepResponsibleList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
                new Step()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public StepResponsibleList() {
            this("stepResponsibleList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }
        //------------ Input Metods:Complex Fields ------- 

        public int getStepCount() throws InvalidRequest {
            // Number of step entries; it is zero when the list is empty.
            return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
        }

        public Step getStep(int n) throws InvalidRequest {
            // Zero-based index into the step entries, read through the same complex offset as
            // getStepCount.
            return (Step) (Step) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        //------------ Check Metods:Complex Fields ------- 
        public boolean existsStep() {
            try {
                return getStepCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }

        public static class Step extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Step(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions are codDevelop 0, codGroupType 1, maxDays 2 and warningDays 3; the two
                // day counts are Long values, each with its own getter and exists check.
                ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String("codDevelop", ""),
                    new ExchangeVariable_String("codGroupType", ""),
                    new ExchangeVariable_Long("maxDays", ""),
                    new ExchangeVariable_Long("warningDays", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Step() {
                // Repeatable, like the StepModel entries, so the list can carry several steps.
                this("step", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }
            //------------ Input Metods:Fields ------- 

            public java.lang.String getCodDevelop() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodDevelop() {
                try {
                    return getCodDevelop() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public java.lang.String getCodGroupType() throws InvalidRequest {
                return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsCodGroupType() {
                try {
                    return getCodGroupType() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public Long getMaxDays() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsMaxDays() {
                try {
                    return getMaxDays() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

            public Long getWarningDays() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsWarningDays() {
                try {
                    return getWarningDays() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }

        }// -- END class Step

    }// -- END class StepResponsibleList

// __CenBdiWfStepModelMaintenance__
// ---------------
// Campos simples documentados
    public static class __CenBdiWfStepModelMaintenance__ extends ExchangeStructure3 {

        /**
         * Offset into the simple definitions, where idGraph sits at position 0.
         */
        private int nInitialSimpleDefinition;
        /**
         * Offset into the complex definitions for the three lists; it indexes a separate set from
         * the simple offset, so the two cannot be swapped.
         */
        private int nInitialComplexDefinition;

        /**
         * ThreadLocal gives each thread its own Session, created by initialValue on that thread's
         * first get; writeSession affects only the calling thread.
         */
        static ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {

            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdiWfStepModelMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("idGraph", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // The list order here fixes the complex indexes used by the getters below: 0 for
            // stepModelList, 1 for deleteStepModelList and 2 for stepResponsibleList.
            ExchangeStructure complexDefinitions[] = {
                new StepModelList(),
                new DeleteStepModelList(),
                new StepResponsibleList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiWfStepModelMaintenance__() {
            this("CenBdiWfStepModelMaintenance", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            // Stores the session for the current thread only; other threads keep their own.
            SESSION.set(session);
        }

        Session readSession() {
            // Returns this thread's session, or a new one if none was set on this thread.
            return SESSION.get();
        }
        //------------ Input Metods:Complex Fields ------- 

        public StepModelList getStepModelList() throws InvalidRequest {
            // Reads only instance 0 of the non-repeatable stepModelList; the entries themselves
            // are reached through its count and indexed getter.
            return (StepModelList) (StepModelList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }   //------------ Check Metods:Complex Fields ------- 

        public boolean existsStepModelList() {
            try {
                // True when instance 0 reads as non-null and false on InvalidRequest; the list may
                // still hold no entries, which existsStepModel checks.
                return getStepModelList() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }
        //------------ Input Metods:Complex Fields ------- 

        public DeleteStepModelList getDeleteStepModelList() throws InvalidRequest {
            // Complex index 1, the second list registered in the constructor.
            return (DeleteStepModelList) (DeleteStepModelList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }   //------------ Check Metods:Complex Fields ------- 

        public boolean existsDeleteStepModelList() {
            try {
                return getDeleteStepModelList() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }
        //------------ Input Metods:Complex Fields ------- 

        public StepResponsibleList getStepResponsibleList() throws InvalidRequest {
            // Complex index 2, the StepResponsibleList.
            return (StepResponsibleList) (StepResponsibleList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }   //------------ Check Metods:Complex Fields ------- 

        public boolean existsStepResponsibleList() {
            try {
                return getStepResponsibleList() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }
        //------------ Input Metods:Fields ------- 

        public Long getIdGraph() throws InvalidRequest {
            // Indexed from the simple offset, so idGraph at position 0 is unrelated to complex
            // index 0.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdGraph() {
            try {
                return getIdGraph() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }

    }// -- END class __CenBdiWfStepModelMaintenance__

}
