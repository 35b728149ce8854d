/*
 * Describes and reads the request to modify a technical characteristic. A top structure,
 * CenBdiModifyTechChrtcs, holds one nested TechCharData block with eleven Long, String and Double
 * fields. It uses the same index-plus-offset scheme: constructors record where their definitions
 * start, and getters read the field at that index plus a fixed offset. Most getters pass false to
 * readFieldValue and return wrapper types. getSize and getOptimistLock instead pass true and
 * return a primitive long.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiModifyTechChrtcsRequest extends Request, IValidable{ 
    /**
     * The top-level request structure, whose only child is the TechCharData block at offset 0.
     */
    public static class __CenBdiModifyTechChrtcs__ extends ExchangeStructure{

        public __CenBdiModifyTechChrtcs__() {
            this("CenBdiModifyTechChrtcs",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        protected __CenBdiModifyTechChrtcs__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = {
                new TechCharData()
            };
            // The returned start index is added to the offset 0 used by getTechCharData.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }
        public TechCharData getTechCharData() throws InvalidRequest {
            // Only instance 0 of the nested slot is read and cast to TechCharData, so any further
            // instances are ignored.
            TechCharData result = (TechCharData)
                    this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            return result;
        }
        private int nInitialComplexDefinition;
    }
    public static class TechCharData extends ExchangeStructure{

        public TechCharData() {
            this("TechCharData",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        protected TechCharData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The getter offsets follow this order, from 0 for Cod_Tech_Char through 10 for
            // Optimist_Lock. The types here must match the casts in the getters: Long, String or
            // Double. The entries built with a trailing true are Tech_Char_Name, Tech_Char_Desc,
            // Obligatory, Cod_Data_Type, Size and Optimist_Lock.
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("Cod_Tech_Char","Contiene el c\u00f3digo de la caracter\u00edstica"),
                new ExchangeVariable_String("Tech_Char_Name","Contiene el nombre de la caracteristica normalizado",true),
                new ExchangeVariable_String("Tech_Char_Desc","Descripcion de la caracteristica",true),
                new ExchangeVariable_String("Obligatory","Contiene 'S' si la ctca es de caracter obligatorio o 'N' en " + 
                                "caso contrario.",true),
                new ExchangeVariable_String("Decod_Against","Contiene la tabla contra la que decodificador el valor de " + 
                                "la ctca."),
                new ExchangeVariable_String("Cod_Data_Type","Contiene el c\u00f3digo del tipo de dato que puede tomar " + 
                                "la ctca.",true),
                new ExchangeVariable_Long("Size","Contiene el tama\u00f1o en n\u00ba de caracteres que puede alcanzar" + 
                                " el dato.",true),
                new ExchangeVariable_Long("Num_Dec","Contiene el n\u00famero de decimales que puede tomar la ."),
                new ExchangeVariable_Double("V_Max","Contiene el valor m\u00e1ximo que puede alcanzar la caracter\u00edstica."),
                new ExchangeVariable_Double("V_Min","Contiene el valor m\u00ednimo que puede tener la caracter\u00edstica."),
                new ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de actualizaci\u00f3n",true)
            };
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }
        /**
         * Cod_Tech_Char is a Long here, while the element-type request reads its code as a String.
         */
        public Long getCodTechChar() throws InvalidRequest {
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 0], false);
            return result;
        }
        public String getTechCharName() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return result;
        }
        public String getTechCharDesc() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 2], false);
            return result;
        }
        /**
         * According to its description, Obligatory holds 'S' when the characteristic is mandatory
         * and 'N' when it is not.
         */
        public String getObligatory() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 3], false);
            return result;
        }
        public String getDecodAgainst() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 4], false);
            return result;
        }
        /**
         * Cod_Data_Type is read as a String code, not as a number.
         */
        public String getCodDataType() throws InvalidRequest {
            String result = (String)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 5], false);
            return result;
        }
        public long getSize() throws InvalidRequest {
            // This is one of only two getters that pass true to readFieldValue.
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 6], true);
            // longValue() unboxes the Long, so a null coming back from readFieldValue would throw
            // a NullPointerException here. The getters that return the wrapper do not unbox.
            return result.longValue();
        }
        public Long getNumDec() throws InvalidRequest {
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 7], false);
            return result;
        }
        /**
         * V_Max and V_Min are the only Double fields, and they are cast to Double to match their
         * ExchangeVariable_Double definitions.
         */
        public Double getVMax() throws InvalidRequest {
            Double result = (Double)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 8], false);
            return result;
        }
        public Double getVMin() throws InvalidRequest {
            Double result = (Double)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 9], false);
            return result;
        }
        public long getOptimistLock() throws InvalidRequest {
            // Like getSize, this getter passes true and then unboxes, so it returns a primitive
            // long.
            Long result = (Long)this.readFieldValue
                (simpleDefinitions[nInitialSimpleDefinition + 10], true);
            return result.longValue();
        }
        private int nInitialSimpleDefinition;
    }
    /**
     * The interface exposes only the top-level getter, so callers reach the fields through the
     * returned TechCharData.
     */
    public TechCharData getTechCharData() throws InvalidRequest;
}
