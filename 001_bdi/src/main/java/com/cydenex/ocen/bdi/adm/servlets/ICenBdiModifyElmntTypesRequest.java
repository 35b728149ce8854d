/*
 * Describes and reads the request to create or modify an element type. A top structure,
 * CenBdiModifyElmntTypes, holds one nested ElmntTypeDataModif block with eleven String or Long
 * fields. Each constructor registers its definitions and records the index where they begin. Each
 * getter reads the field at that index plus a fixed offset and casts it to its declared type.
 * Callers first get the block from getElmntTypeDataModif and then read its fields; the
 * descriptions say Action holds 'A' for an insert and 'M' for a modification.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiModifyElmntTypesRequest extends Request, IValidable{ 
    /**
     * The top-level request structure, whose only child is the ElmntTypeDataModif block at offset
     * 0.
     */
    public static class __CenBdiModifyElmntTypes__ extends ExchangeStructure{

        public __CenBdiModifyElmntTypes__() {
            this("CenBdiModifyElmntTypes",false,false);
            // As in the other structures, the arranger is set after the protected constructor has
            // registered the child definition.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        protected __CenBdiModifyElmntTypes__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = {
                new ElmntTypeDataModif()
            };
            // The returned start index is added to the offset 0 used by getElmntTypeDataModif.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        public ElmntTypeDataModif getElmntTypeDataModif() throws InvalidRequest {
            // Only instance 0 of the nested slot is read, so just the first block is returned. The
            // cast relies on that slot being registered with an ElmntTypeDataModif definition.
            ElmntTypeDataModif result = (ElmntTypeDataModif)
                    this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            return result;
        }
        private int nInitialComplexDefinition;
    }
    public static class ElmntTypeDataModif extends ExchangeStructure{

        public ElmntTypeDataModif() {
            this("ElmntTypeDataModif",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        protected ElmntTypeDataModif(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The getter offsets follow this order, from 0 for Cod_Elmnt_Type up to 10 for Action.
            // Adding or removing an entry shifts every later getter. The entries built with a
            // trailing true are Cod_Elmnt_Type, Elmnt_Type_Name, Riseable, Optimist_Lock and
            // Action.
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_String("Cod_Elmnt_Type","Contiene el c\u00f3digo del tipo de elemento",true),
                new ExchangeVariable_String("Elmnt_Type_Name","Contiene el nombre del tipo de elemento",true),
                new ExchangeVariable_String("Elmnt_Type_Desc","Contiene la descripci\u00f3n del tipo de elemento"),
                new ExchangeVariable_String("Elmnt_Table","Contiene la tabla asociada al tipo de elemento en caso de" + 
                                " que sea parametrizable"),
                new ExchangeVariable_String("Elmnt_Icon","Contiene el nombre del archivo con el icono que se mostrar\u00e1" + 
                                " para el elemento"),
                new ExchangeVariable_Long("Riseable","Contiene 1 si es levantable o 0 en caso contrario.",true),
                new ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de actualizaci\u00f3n",true),
                new ExchangeVariable_String("Subtype_Of","Contiene el c\u00f3digo del supertipo de elemento"),
                new ExchangeVariable_String("Subtype_Of_Name","Contiene el nombre del supertipo de elemento"),
                new ExchangeVariable_Long("G_Externo","Contiene 1 si es de gestion externa y 0 en caso contrario"),
                new ExchangeVariable_String("Action","Contiene la accion que se va a realizar 'A' si es insertar y 'M' " + 
                                "si es modificar",true)
            };
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        public String getCodElmntType() throws InvalidRequest {
            // Every getter in this class passes false to readFieldValue and returns the object as
            // its wrapper type, without unboxing.
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 0], false);
            return result;
        }
        public String getElmntTypeName() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return result;
        }
        public String getElmntTypeDesc() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 2], false);
            return result;
        }
        public String getElmntTable() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 3], false);
            return result;
        }
        public String getElmntIcon() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 4], false);
            return result;
        }
        /**
         * Riseable is read as a Long. Its description says it holds 1 when the element is liftable
         * and 0 otherwise.
         */
        public Long getRiseable() throws InvalidRequest {
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 5], false);
            return result;
        }
        /**
         * Optimist_Lock is the update control number. It is returned so the modification can be
         * matched against the stored value.
         */
        public Long getOptimistLock() throws InvalidRequest {
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 6], false);
            return result;
        }
        public String getSubtypeOf() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 7], false);
            return result;
        }
        /**
         * Offset 8 is Subtype_Of_Name, which comes directly after Subtype_Of at offset 7.
         */
        public String getSubtypeOfName() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 8], false);
            return result;
        }
        /**
         * G_Externo is read as a Long. Its description says 1 means external management and 0
         * means it is not.
         */
        public Long getGExterno() throws InvalidRequest {
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 9], false);
            return result;
        }
        /**
         * Action is the last entry, at offset 10. It decides between insert ('A') and modify
         * ('M').
         */
        public String getAction() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 10], false);
            return result;
        }
        private int nInitialSimpleDefinition;
    }
    public ElmntTypeDataModif getElmntTypeDataModif() throws InvalidRequest;
}
