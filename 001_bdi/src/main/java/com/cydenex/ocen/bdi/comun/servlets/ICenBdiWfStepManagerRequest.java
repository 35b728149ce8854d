/*
 * Declares the inputs of the workflow step manager request as typed getters and exists checks. A
 * nested ExchangeStructure3 registers the nine matching simple fields: entity id, module, current
 * and next step codes, comments, graph id, operation, entity status and entity type. Its
 * constructor appends the field definitions in a fixed order and keeps the starting offset. Each
 * getter reads the field at that offset plus its position and casts the value to Long or String to
 * match the definition type. Each exists method turns a null value or an InvalidRequest into
 * false. The Session is held in one static field that writeSession replaces for every instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

/**
 * Emtrada del servlet de gestion de step
 */
public interface ICenBdiWfStepManagerRequest extends Request, IValidable {

//Campos/entradas del servlet ---------------
    /**
     *  Gets the idEntity associated with the Request
     */
    public Long getIdEntity()
            throws InvalidRequest;
    /**
     *  Checks if the idEntity input exists
     */
    public boolean existsIdEntity();

    /**
     *  Gets the codModule associated with the Request
     */
    public Long getCodModule()
            throws InvalidRequest;
    /**
     *  Checks if the codModule input exists
     */
    public boolean existsCodModule();

    /**
     *  Gets the codStep associated with the Request
     */
    public String getCodStep()
            throws InvalidRequest;
    /**
     *  Checks if the codStep input exists
     */
    public boolean existsCodStep();

    /**
     *  Gets the codNextStep associated with the Request
     */
    public String getCodNextStep()
            throws InvalidRequest;
    /**
     *  Checks if the codNextStep input exists
     */
    public boolean existsCodNextStep();

    /**
     *  Gets the comments associated with the Request
     */
    public String getComments()
            throws InvalidRequest;
    /**
     *  Checks if the comments input exists
     */
    public boolean existsComments();

    /**
     *  Gets the idGraph associated with the Request
     */
    public Long getIdGraph()
            throws InvalidRequest;
    /**
     *  Checks if the idGraph input exists
     */
    public boolean existsIdGraph();

    /**
     *  Gets the operation associated with the Request
     */
    public String getOperation()
            throws InvalidRequest;
    /**
     *  Checks if the operation input exists
     */
    public boolean existsOperation();

    /**
     *  Gets the idEntityStatus associated with the Request
     */
    public Long getIdEntityStatus()
            throws InvalidRequest;
    /**
     *  Checks if the idEntityStatus input exists
     */
    public boolean existsIdEntityStatus();

    /**
     *  Gets the typeEntity associated with the Request
     */
    public Long getTypeEntity()
            throws InvalidRequest;
    /**
     *  Checks if the typeEntity input exists
     */
    public boolean existsTypeEntity();
    
    // __CenBdiWfStepManager__: Definicion de estructura de negocio
    // ---------------
    public static class __CenBdiWfStepManager__ extends ExchangeStructure3 {

        /**
         * Index returned by appendSimpleDefinitions where this structure's nine fields start in
         * the inherited simpleDefinitions array; every getter adds its field's position to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * Static, so one Session object is shared by all instances and threads of this class, and
         * writeSession replaces it for all of them; the anonymous subclass overrides initialValue
         * to return a fresh Session.
         */
        static Session SESSION = new Session() {

            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Registers the field definitions; only the public constructor also installs the arranger,
         * so a subclass that calls this constructor with its own name gets no arranger unless it
         * calls writeArranger itself.
         */
        protected __CenBdiWfStepManager__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order is what the getters below depend on: id_entity is position 0 and
            // type_entity is position 8, so inserting or reordering an entry shifts every later
            // getter onto the wrong field and the wrong cast.
            ExchangeVariable simpleDefinitions[]={
                new ExchangeVariable_Long("id_entity", "WorkFlow object identification"),
                new ExchangeVariable_Long("cod_module", "WorkFlow Module Code"),
                new ExchangeVariable_String("cod_step", "WorkFlow object current step"),
                new ExchangeVariable_String("cod_next_step", "WorkFlow object next step"),
                new ExchangeVariable_String("comments", "Change Step Comments"),
                new ExchangeVariable_Long("id_graph", "WorkFlow graph identification"),
                new ExchangeVariable_String("operation", "Operation type", true),
                new ExchangeVariable_Long("id_entity_status", "WorkFlow object entity status identification"),
                new ExchangeVariable_Long("type_entity", "WorkFlow object type entity identification")
            };
            // The local array is used only here; the getters later read the inherited
            // simpleDefinitions field at this returned offset.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiWfStepManager__() {
            // Top-level structure named CenBdiWfStepManager, neither repeatable nor mandatory; the
            // arranger is set after the definitions exist.
            this("CenBdiWfStepManager", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            // Assigns the static field, so the new session is seen by every other instance,
            // including ones built before this call.
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }
        //------------ Input Metods:Fields/Entradas de la Request del servlet ------- 
        public Long getIdEntity() throws InvalidRequest {
            // Position 0 is the Long id_entity definition; every read in this file passes false as
            // the second argument to readFieldValue.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Returns false both when the value is null and when reading throws InvalidRequest, so a
         * caller cannot tell a missing field from an invalid one; every other exists method here
         * behaves the same way.
         */
        public boolean existsIdEntity() {
            try {
                return getIdEntity() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public Long getCodModule() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsCodModule() {
            try {
                return getCodModule() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getCodStep() throws InvalidRequest {
            // Position 2 is cod_step, a String definition, which is why the value is cast to
            // String.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsCodStep() {
            try {
                return getCodStep() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public String getCodNextStep() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsCodNextStep() {
            try {
                return getCodNextStep() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public String getComments() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsComments() {
            try {
                return getComments() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public Long getIdGraph() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsIdGraph() {
            try {
                return getIdGraph() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public String getOperation() throws InvalidRequest {
            // Operation is the only field here built with the three-argument ExchangeVariable
            // constructor; it is read the same way as the others.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsOperation() {
            try {
                return getOperation() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public Long getIdEntityStatus() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsIdEntityStatus() {
            try {
                return getIdEntityStatus() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        public Long getTypeEntity() throws InvalidRequest {
            // Position 8 is the last entry; a cast that did not match its definition type would
            // throw ClassCastException, which the exists methods do not catch because they catch
            // only InvalidRequest.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsTypeEntity() {
            try {
                return getTypeEntity() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }
}
