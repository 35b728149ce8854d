/*
 * Describes the ajustMassNominar request as a tree of exchange structures: a root with four scalar
 * fields and three list wrappers, each wrapper reaching its nomination, group or consume entries
 * by count and index. Each structure's constructor registers its scalar variables and child
 * structures with the base class and keeps the starting index the base returns. Every getter reads
 * back by that index plus a fixed position. The no-argument constructors give each new node a bare
 * arranger, which a caller may later replace through writeArranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * These methods match __AjustMassNominar__'s getters one for one, so an implementation can
 * delegate each call to that structure.
 */
public interface IAjustMassNominarRequest extends Request, IValidable
{
    public ListNomination getListNomination()
        throws InvalidRequest;
    public ListGroups getListGroups()
        throws InvalidRequest;
    public ListConsumes getListConsumes()
        throws InvalidRequest;
    public Long getNUnidadSumin()
        throws InvalidRequest;
    public Long getNUnidadSuminAgrup()
        throws InvalidRequest;
    public String getTipoAjuste()
        throws InvalidRequest;
    public Long getCompany()
        throws InvalidRequest;

    /**
     * Root structure: field values live in the base class's storage, and this class only records
     * where its own definitions begin.
     */
    static class __AjustMassNominar__ extends ExchangeStructure
    {
        /**
         * Index in the inherited simpleDefinitions array where this class's four variables were
         * appended; the getters add 0 to 3 to it.
         */
        private                     int nInitialSimpleDefinition;
        /**
         * Index where the three list structures begin among the base's complex definitions; the
         * list getters add 0 to 2.
         */
        private                     int nInitialComplexDefinition;
        /**
         * The public constructor supplies the element name and flags here; scalar definitions are
         * appended first, then the lists, and each group's start index is stored for the getters.
         */
        protected __AjustMassNominar__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Array order fixes each position: nUnidadSumin 0, nUnidadSuminAgrup 1, tipoAjuste 2,
            // company 3. Inserting or reordering entries shifts what every getter below reads
            // unless its offset changes too.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("nUnidadSumin", "Código de la unidad de suministro"),
                new ExchangeVariable_Long("nUnidadSuminAgrup", "Código de la agrupación"),
                new ExchangeVariable_String("tipoAjuste", ""),
                new ExchangeVariable_Long("company", "Empresa del usuario")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // Each list comes from its own no-argument constructor, so it already carries its
            // nested entry definition and an arranger when registered.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new ListNomination(),
                new ListGroups(),
                new ListConsumes()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __AjustMassNominar__()
        {
            this("ajustMassNominar", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Each list getter fetches the child definition at its offset and returns instance 0; the
         * cast matches the type created at that same offset in the constructor.
         */
        public ListNomination getListNomination() throws InvalidRequest{return (ListNomination)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);}
        public ListGroups getListGroups() throws InvalidRequest{return (ListGroups)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);}
        public ListConsumes getListConsumes() throws InvalidRequest{return (ListConsumes)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);}
        /**
         * Example: if appendSimpleDefinitions had returned 5, getNUnidadSumin would read
         * simpleDefinitions[5] and getTipoAjuste simpleDefinitions[7]. Each cast must match the
         * ExchangeVariable subtype at that slot.
         */
        public Long getNUnidadSumin() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
        public Long getNUnidadSuminAgrup() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
        public String getTipoAjuste() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
        public Long getCompany() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
    }
    /**
     * Wrapper with a single child definition, Nomination, whose instances are reached by count and
     * index.
     */
    static class ListNomination extends ExchangeStructure
    {
        /**
         * Only one complex definition is appended, so every access below uses offset 0.
         */
        private                     int nInitialComplexDefinition;
        protected ListNomination(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Nomination()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public ListNomination()
        {
            this("listNomination", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Callers loop from 0 to this count minus one when calling getNomination.
         */
        public int getNominationCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Nomination getNomination(int nIndex)
            throws InvalidRequest
        {
            return (Nomination)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        /**
         * One nomination entry; its no-argument constructor passes false, true as flags, whereas
         * the list wrappers pass false, false.
         */
        public static class Nomination extends ExchangeStructure
        {
            private                     int nInitialSimpleDefinition;
            protected Nomination(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                // Positions 0 to 3 are fecNominacion as a Date, cantidadNominar as a Double,
                // codUnidad as a Long and term as a String, and the getter casts below follow this
                // order.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Date("fecNominacion", "Fecha en la que se creará la nominación"),
                    new ExchangeVariable_Double("cantidadNominar", "Cantidad con la que se creará la nominación"),
                    new ExchangeVariable_Long("codUnidad", "Código de la unidad del consumo / nominación"),
                    new ExchangeVariable_String("term", "term del consumo / nominación")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public Nomination()
            {
                this("nomination", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            public Date getFecNominacion() throws InvalidRequest{return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
            public Double getCantidadNominar() throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
            public Long getCodUnidad() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
            public String getTerm() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
        }
    }
    /**
     * Same wrapper pattern as ListNomination, here holding Group entries.
     */
    static class ListGroups extends ExchangeStructure
    {
        private                     int nInitialComplexDefinition;
        protected ListGroups(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Group()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public ListGroups()
        {
            this("listGroups", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getGroupCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Group getGroup(int nIndex)
            throws InvalidRequest
        {
            return (Group)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        /**
         * A group entry has a single Long variable, so its only getter reads offset 0.
         */
        public static class Group extends ExchangeStructure
        {
            private                     int nInitialSimpleDefinition;
            protected Group(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long("codigo", "Código del grupo")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public Group()
            {
                this("group", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            public Long getCodigo() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
        }
    }
    /**
     * Same wrapper pattern again, for Consume entries.
     */
    static class ListConsumes extends ExchangeStructure
    {
        private                     int nInitialComplexDefinition;
        protected ListConsumes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Consume()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public ListConsumes()
        {
            this("listConsumes", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getConsumeCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        public Consume getConsume(int nIndex)
            throws InvalidRequest
        {
            return (Consume)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
        public static class Consume extends ExchangeStructure
        {
            private                     int nInitialSimpleDefinition;
            protected Consume(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                // Positions 0 to 4 in array order; fecha_medida is a DateTime variable, and its
                // getter casts the stored value to java.util.Date.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Double("valor_medida", "Consumo repartido"),
                    new ExchangeVariable_DateTime("fecha_medida", "Fecha de la medida"),
                    new ExchangeVariable_Double("valor_original", "Consumo sin repartir"),
                    new ExchangeVariable_Long("cod_central", "Código de la central asociada al consumo"),
                    new ExchangeVariable_Double("porcentaje", "Porcentaje que representa al reparto")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public Consume()
            {
                this("consume", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Getter names are camel-case forms of the underscored element names, e.g.
             * valor_medida is read by getValorMedida at offset 0 and porcentaje by getPorcentaje
             * at offset 4.
             */
            public Double getValorMedida() throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
            public Date getFechaMedida() throws InvalidRequest{return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
            public Double getValorOriginal() throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
            public Long getCodCentral() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
            public Double getPorcentaje() throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);}
        }
    }
}
