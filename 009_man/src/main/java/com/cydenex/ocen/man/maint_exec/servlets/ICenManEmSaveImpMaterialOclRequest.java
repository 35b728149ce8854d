/*
 * Describes the input of a material charge service for a work order as a tree of exchange
 * structures with typed read accessors. The root structure registers a header block and a
 * spare-parts block as its two child definitions. The header holds nine single-valued fields, and
 * the parts block holds a list whose rows carry four fields each. Each class stores the start
 * index returned when it appends its definitions, and reads a field or child at that index plus a
 * fixed position, so every getter depends on the order of its definition array. Callers go from
 * the root to the header or the parts block, then count the list rows and fetch them by index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interfaz de entrada de un servicio de imputación de material a una OT
 */
public interface ICenManEmSaveImpMaterialOclRequest extends Request, IValidable {

    /**
     * Same name and result type as the root structure's accessor below, which returns instance 0
     * of its first child definition.
     */
    Cabecera getCabecera() throws InvalidRequest;

    /**
     * Matches the root accessor that returns the parts block, the root's second child definition.
     */
    Repuestos getRepuestos() throws InvalidRequest;

    /**
     * Estructura que contiene la información del servicio
     */
    public static class __CenManEmSaveImpMaterialOcl__ extends ExchangeStructure {

        /**
         * Start index returned by appendComplexDefinitions. The header sits at offset 0 and the
         * parts block at offset 1, so the array order in the constructor fixes both getters.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmSaveImpMaterialOcl__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach super as mandatory then repeatable, the reverse of this
            // constructor's parameter order. The public constructor passes false for both, so the
            // swap has no effect on it.
            super(strName, bMandatory, bRepeatable);
            // Building the array runs the Cabecera and Repuestos constructors first, so both
            // children have appended their own fields before the root appends them and records its
            // offset.
            ExchangeStructure[] aComplexDefinitions = { new Cabecera(), new Repuestos() };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
        }

        public __CenManEmSaveImpMaterialOcl__() {
            this("CenManEmSaveImpMaterialOcl", false, false);
            // The arranger is created only after the chained constructor has appended the child
            // definitions, so it receives a structure whose definitions are already in place.
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Cabecera getCabecera() throws InvalidRequest {
            // Reads only instance 0, which treats the header as a single occurrence. A failed read
            // reaches the caller as InvalidRequest, the only checked exception declared here.
            Cabecera xChildStructure = (Cabecera)((Cabecera)super.readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0));
            return xChildStructure;
        }

        public Repuestos getRepuestos() throws InvalidRequest {
            // Offset 1 matches Repuestos being the second element of the definition array. As with
            // the header, only the first instance is read.
            Repuestos xChildStructure = (Repuestos)((Repuestos)super.readFinalStructureForRead(
                    nInitialComplexDefinition + 1).readInstance(0));
            return xChildStructure;
        }

    }

    /**
     * Estructura que contiene la cabecera de la petición
     */
    public static class Cabecera extends ExchangeStructure {

        /**
         * Base offset into the inherited simpleDefinitions array for the nine header fields: id_ot
         * is at +0 and tipo_instalado at +8.
         */
        private int nInitialSimpleDefinition;

        protected Cabecera(String strName, boolean bRepeatable, boolean bMandatory) {
            // Uses the same swapped forwarding as the root. The parameters are named repeatable
            // then mandatory, but they are passed as mandatory then repeatable.
            super(strName, bMandatory, bRepeatable);
            // Every header field is built with a third argument of true, unlike the list-row
            // fields. The getters rely on this exact order, so a new field belongs at the end, or
            // every later offset moves.
            ExchangeVariable[] aSimpleDefinitions = {
                new ExchangeVariable_Long("id_ot", "Id de la ot", true),
                new ExchangeVariable_String("cod_contratista", "Código del contratista", true),
                new ExchangeVariable_String("des_contratista", "Descripción del contratista", true),
                new ExchangeVariable_String("cod_ubicacion", "Código de la ubicación", true),
                new ExchangeVariable_String("des_ubicacion", "Descripción de la ubicación", true),
                new ExchangeVariable_String("unidad_presup", "Código de la unidad presupuestaria", true),
                new ExchangeVariable_String("operac_econom", "Código de la operación económica", true),
                new ExchangeVariable_String("eni", "Expresión de necesidad", true),
                new ExchangeVariable_String("tipo_instalado", "Tipo de instalado: T, D o A", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
        }

        public Cabecera() {
            this("cabecera", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdOt() throws InvalidRequest {
            // Reads base+0 and casts the result to Long, which matches the ExchangeVariable_Long
            // declared first. If the array order and the offsets fell out of step, this line would
            // throw ClassCastException or return the wrong field.
            return (Long) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getCodContratista() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getDesContratista() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public String getCodUbicacion() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public String getDesUbicacion() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public String getUnidadPresup() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public String getOperacEconom() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public String getEni() throws InvalidRequest {
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public String getTipoInstalado() throws InvalidRequest {
            // Offset 8 is the last header entry. The descriptor text lists T, D or A as the
            // values, and this class does not test the value itself.
            return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

    }

    /**
     * Estructura que contiene la lista de repuestos de la ot
     */
    public static class Repuestos extends ExchangeStructure {

        /**
         * Start index of the only child definition, the row list, which sits at offset 0.
         */
        private int nInitialComplexDefinition;

        protected Repuestos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] aComplexDefinitions = { new ListaRep() };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
        }

        public Repuestos() {
            this("repuestos", false, false);
            super.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getListaRepCount() throws InvalidRequest {
            // Returns the number of row instances held for the list definition. Callers pair it
            // with getListaRep to walk the rows.
            return super.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public ListaRep getListaRep(int nLstRowIndex) throws InvalidRequest {
            // The index goes straight to readInstance, and this class does not check its bounds.
            ListaRep xChildStructure = (ListaRep)((ListaRep)super.readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(nLstRowIndex));
            return xChildStructure;
        }

        /**
         * One row of the parts list. It holds spare id, spare code, charged quantity and required
         * date at offsets 0 to 3.
         */
        public static class ListaRep extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected ListaRep(String strName, boolean bRepeatable, boolean bMandatory) {
                // Forwarded in the same swapped order, so the no-arg call ("lista_rep", false,
                // true) reaches super as (name, true, false). That is the only structure in this
                // tree whose flags are not both false.
                super(strName, bMandatory, bRepeatable);
                // These row fields are built without the third boolean argument that the header
                // fields pass. Their order sets the offsets 0 to 3 used below.
                ExchangeVariable[] aSimpleDefinitions = {
                    new ExchangeVariable_Long("id_rpto", "Id del repuesto"),
                    new ExchangeVariable_String("cod_rpto", "Código del repuesto"),
                    new ExchangeVariable_Long("cant_imputada", "Cantidad a pedir"),
                    new ExchangeVariable_Date("fecha_req", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
            }

            public ListaRep() {
                this("lista_rep", false, true);
                super.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getIdRpto() throws InvalidRequest {
                return (Long) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getCodRpto() throws InvalidRequest {
                return (String) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getCantImputada() throws InvalidRequest {
                // Offset 2 holds cant_imputada, a Long field, so the cast matches the definition
                // at that position.
                return (Long) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Date getFechaReq() throws InvalidRequest {
                // Reads the last row field as java.util.Date from the ExchangeVariable_Date at
                // offset 3.
                return (Date) super.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 3], false);

            }

        }

    }
}
