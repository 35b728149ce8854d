/*
 * Describes an export-detail request as a tree of exchange structures. A top-level "exportDetail"
 * structure holds one child definition, Code. Each Code instance carries a code string, a company
 * id string and two integer type fields. Each constructor registers its fields or child
 * definitions and keeps the returned starting index, and every getter reads at that index plus a
 * fixed offset, so the array order in a constructor and the getter offsets must change together.
 * The public no-argument constructors also install a StructureArrangerNudeImpl bound to the new
 * structure.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * code: Lista de codigos de las instancias a exportar. 
 * id_company: Identificador de la organizaciones (Company en SDI)
 * type: Tipo de entidad. 
 * type_information  - Especifica si adicional al tipo de la instancia (type), se exportara informacion
 *                   relacionada
 */
public interface IExportDetailRequest
        extends Request, IValidable
{
    int getCodeCount() throws InvalidRequest;

    Code getCode(int index) throws InvalidRequest;

    class Code extends ExchangeStructure
    {
        /**
         * The parameters reach the superclass in the order name, mandatory, repeatable, so the
         * no-argument call this("code", false, true) passes ("code", true, false) upward.
         */
        protected Code(String strName, boolean bRepeatable, boolean bMandatory)
            { super(strName, bMandatory, bRepeatable);
              ExchangeVariable[] fields = new ExchangeVariable[] {
                    new ExchangeVariable_String("code", ""),
                    new ExchangeVariable_String("id_company", ""),
                    new ExchangeVariable_Int("type", ""),
                    new ExchangeVariable_Int("type_information", "")
              };
              nInitialField = appendFields(fields); }
        public  Code() { this("code", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }

        private int nInitialField;
        public String getCode() throws InvalidRequest
         { return (String) readFieldValue(fields[nInitialField + 0], false); }

        public String getIdCompany() throws InvalidRequest
         { return (String) readFieldValue(fields[nInitialField + 1], false); }

        /**
         * Unboxing the returned Integer to int throws NullPointerException if the read yields
         * null; the same holds for getTypeInformation.
         */
        public int getType() throws InvalidRequest
         { return (Integer) readFieldValue(fields[nInitialField + 2], true); }

        public int getTypeInformation() throws InvalidRequest
         { return (Integer) readFieldValue(fields[nInitialField + 3], true); }
    }


    class __ExportDetail__ extends ExchangeStructure
    {
        protected __ExportDetail__(String strName, boolean bRepeatable, boolean bMandatory)
            { super(strName, bMandatory, bRepeatable);
              ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                        new Code()
              };
              nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); }
        public  __ExportDetail__() { this("exportDetail", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

        private int nInitialComplexDefinition;

        /**
         * Code is the only entry in the child array, so it sits at offset 0 from
         * nInitialComplexDefinition, and the count and indexed getters both read that definition.
         */
        public int getCodeCount() throws InvalidRequest
          { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
        public Code getCode(int index) throws InvalidRequest
          { return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index); }
    }

}
