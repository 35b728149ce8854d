/*
 * Describes a spare-part detail request as three named sections, header, maint_data and
 * other_data, each holding a fixed, ordered list of typed scalar fields, and gives typed getters
 * and exists checks over them. The root structure's constructor builds one instance of each
 * section and registers them as complex definitions, while each section's constructor registers
 * its scalar variables as simple definitions. Every getter reads by position: the base index
 * returned when the definitions were appended, plus the field's place in that array. So array
 * order and getter offsets must stay in step. Each exists method calls its getter and turns a null
 * value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for callers: one getter per section, which may throw InvalidRequest, paired with an
 * exists check that catches it. The nested root class below supplies methods with the same
 * signatures.
 */
public interface ICenManEmWarehouseSparePartDetailRequest extends Request, IValidable
{
    /**
     * Throws InvalidRequest when the header section cannot be read; existsHeader is the variant
     * that reports false instead of throwing.
     */
    Header getHeader() throws InvalidRequest;
    boolean existsHeader();
    MaintData getMaintData() throws InvalidRequest;
    boolean existsMaintData();
    OtherData getOtherData() throws InvalidRequest;
    boolean existsOtherData();
    /**
     * Root structure named "CenManEmWarehouseSparePartDetail". Its three sections are registered
     * as complex definitions in the order header, maint_data, other_data, and the getters' offsets
     * 0, 1 and 2 depend on that order.
     */
    public static class __CenManEmWarehouseSparePartDetail__ extends ExchangeStructure3
    {
        /**
         * Base index returned by appendComplexDefinitions. It is set once in the constructor, and
         * getters add 0, 1 or 2 to it to reach header, maint_data or other_data.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session object is shared by every instance of this class, and
         * writeSession replaces it for all of them at once. The anonymous subclass overrides
         * initialValue to return a new Session.
         */
        static Session SESSION = new Session()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };
        /**
         * Protected constructor: it builds and registers the sections but installs no arranger.
         * Only the public no-arg constructor attaches one.
         */
        protected __CenManEmWarehouseSparePartDetail__(String strName, boolean bRepeatable,
            boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Each section is created through its public no-arg constructor, so it already carries
            // its own name and arranger when it is registered here.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
            {
                new Header(),
                new MaintData(),
                new OtherData(),
            };
            // The three sections are appended as one array, so a single returned base index plus a
            // fixed offset is enough for the getters to locate each one.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Public constructor: fixes the root name and marks the structure neither repeatable nor
         * mandatory.
         */
        public __CenManEmWarehouseSparePartDetail__()
        {
            this("CenManEmWarehouseSparePartDetail", false, false);
            // Runs after the delegated constructor has registered the three sections, so the
            // arranger is bound to a structure whose definitions already exist.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Replaces the static shared session, so the change is seen by every instance, not only
         * this one.
         */
        void writeSession(Session session)
        {
            SESSION = session;
        }
        Session readSession()
        {
            return SESSION;
        }
        /**
         * Reads instance 0 of the definition at offset 0. All three sections are declared
         * non-repeatable, so the first instance is the one expected. The cast assumes the
         * definition at that offset is a Header.
         */
        public Header getHeader() throws InvalidRequest
        {
            return (Header)(Header)readFinalStructureForRead(nInitialComplexDefinition + 0).
                readInstance(0);
        }
        /**
         * Returns false when the header is absent (null) and also when reading it throws
         * InvalidRequest, so a caller cannot tell these two cases apart. Call getHeader directly
         * to see the exception.
         */
        public boolean existsHeader()
        {
            try
            {
                return getHeader() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 1 matches MaintData's position in the array built by the constructor. Reordering
         * that array without updating this offset would make the cast fail on the wrong section.
         */
        public MaintData getMaintData() throws InvalidRequest
        {
            return (MaintData)(MaintData)readFinalStructureForRead(nInitialComplexDefinition + 1).
                readInstance(0);
        }
        /**
         * Same null-or-exception-to-false rule as existsHeader.
         */
        public boolean existsMaintData()
        {
            try
            {
                return getMaintData() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 2 points at OtherData, the last of the three registered sections.
         */
        public OtherData getOtherData() throws InvalidRequest
        {
            return (OtherData)(OtherData)readFinalStructureForRead(nInitialComplexDefinition + 2).
                readInstance(0);
        }
        /**
         * Same null-or-exception-to-false rule as the other exists checks.
         */
        public boolean existsOtherData()
        {
            try
            {
                return getOtherData() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }
    /**
     * Section named "header" with 18 scalar fields at offsets 0 through 17. Each field has a
     * getter that reads by offset and casts to the Java type of its ExchangeVariable, plus an
     * exists check built on that getter.
     */
    public static class Header extends ExchangeStructure3
    {
        /**
         * Base index returned by appendSimpleDefinitions for this section's fields. Each getter
         * adds its field's fixed offset to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Protected constructor: registers the fields but attaches no arranger.
         */
        protected Header(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // This local array only feeds appendSimpleDefinitions. The getters read through the
            // inherited simpleDefinitions field, not through this local of the same name. An
            // entry's position here is its offset, so inserting an entry shifts every later
            // getter. Example: cod_rpto is entry 2, and getCodRpto reads nInitialSimpleDefinition
            // + 2.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado"),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
                new ExchangeVariable_String("cod_rpto", "Código del repuesto"),
                new ExchangeVariable_String("des_rpto", "Descripción del repuesto"),
                new ExchangeVariable_String("cod_sga", "Código mantenimiento"),
                new ExchangeVariable_String("des_sga", "Descripción mantenimiento"),
                new ExchangeVariable_String("cod_familia", "cod_familia"),
                new ExchangeVariable_String("cod_subfamilia", "cod_subfamilia"),
                new ExchangeVariable_String("cod_clase", "cod_clase"),
                new ExchangeVariable_String("cod_estado", "cod_estado"),
                new ExchangeVariable_String("cod_unidad", "cod_unidad"),
                new ExchangeVariable_Long("almacenable", "Almacenable 0/1"),
                new ExchangeVariable_String("des_larga", "Desc. larga"),
                new ExchangeVariable_String("uni_compra", "Unidad compra"),
                new ExchangeVariable_String("uni_medida", "Unidad medida"),
                new ExchangeVariable_String("cod_barras", "Código de barras"),
                new ExchangeVariable_String("cod_material", "Código del Tipo de Material"),
                new ExchangeVariable_Long("flg_usado", "Flag Usuado"),
            };
            // Stores the base index that all 18 getters below add their offsets to.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        /**
         * Public constructor: names the section "header", non-repeatable and non-mandatory, and
         * attaches its arranger. The root constructor uses this form.
         */
        public Header()
        {
            this("header", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Offset 0, id_rpto, declared as ExchangeVariable_Long, hence the Long cast. Changing a
         * variable's type in the definitions means changing the matching getter's cast and return
         * type too.
         */
        public Long getIdRpto() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 0],
                false);
        }
        /**
         * False both when id_rpto holds no value and when the read raises InvalidRequest.
         */
        public boolean existsIdRpto()
        {
            try
            {
                return getIdRpto() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 1, optimist_lock. maint_data and other_data each declare their own optimist_lock,
         * and each is read through its own section's getter.
         */
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 1],
                false);
        }
        public boolean existsOptimistLock()
        {
            try
            {
                return getOptimistLock() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 2, cod_rpto, a string field. The String getters from here through getCodUnidad
         * step through the array one entry at a time.
         */
        public String getCodRpto() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 2],
                false);
        }
        public boolean existsCodRpto()
        {
            try
            {
                return getCodRpto() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getDesRpto() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 3],
                false);
        }
        public boolean existsDesRpto()
        {
            try
            {
                return getDesRpto() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodSga() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 4],
                false);
        }
        public boolean existsCodSga()
        {
            try
            {
                return getCodSga() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getDesSga() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 5],
                false);
        }
        public boolean existsDesSga()
        {
            try
            {
                return getDesSga() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodFamilia() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 6],
                false);
        }
        public boolean existsCodFamilia()
        {
            try
            {
                return getCodFamilia() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodSubfamilia() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 7],
                false);
        }
        public boolean existsCodSubfamilia()
        {
            try
            {
                return getCodSubfamilia() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodClase() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 8],
                false);
        }
        public boolean existsCodClase()
        {
            try
            {
                return getCodClase() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodEstado() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 9],
                false);
        }
        public boolean existsCodEstado()
        {
            try
            {
                return getCodEstado() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 10, cod_unidad, the last of the consecutive String fields before the Long
         * almacenable at offset 11.
         */
        public String getCodUnidad() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 10],
                false);
        }
        public boolean existsCodUnidad()
        {
            try
            {
                return getCodUnidad() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 11, almacenable, declared as Long although its label says 0/1. It is returned as
         * a Long, not a Boolean, unlike the two flags in other_data.
         */
        public Long getAlmacenable() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 11],
                false);
        }
        public boolean existsAlmacenable()
        {
            try
            {
                return getAlmacenable() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 12, des_larga; the String run resumes here and continues to cod_material at 16.
         */
        public String getDesLarga() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 12],
                false);
        }
        public boolean existsDesLarga()
        {
            try
            {
                return getDesLarga() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getUniCompra() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 13],
                false);
        }
        public boolean existsUniCompra()
        {
            try
            {
                return getUniCompra() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getUniMedida() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 14],
                false);
        }
        public boolean existsUniMedida()
        {
            try
            {
                return getUniMedida() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodBarras() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 15],
                false);
        }
        public boolean existsCodBarras()
        {
            try
            {
                return getCodBarras() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodMaterial() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 16],
                false);
        }
        public boolean existsCodMaterial()
        {
            try
            {
                return getCodMaterial() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 17, flg_usado, the last of the 18 entries. A new header field appended to the
         * array would take offset 18.
         */
        public Long getFlgUsado() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 17],
                false);
        }
        /**
         * Reports false for a missing flg_usado as well as for a failed read.
         */
        public boolean existsFlgUsado()
        {
            try
            {
                return getFlgUsado() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }
    /**
     * Section named "maint_data" with 17 scalar fields at offsets 0 through 16. They are read by
     * position in the same way as in header.
     */
    public static class MaintData extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;
        /**
         * Protected constructor: registers the fields without attaching an arranger.
         */
        protected MaintData(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Entry order sets the offsets used below: id_rpto_nodo is 0, id_nodo is 1,
            // optimist_lock is 2, and so on up to suplier_part_number at 16.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_rpto_nodo", "Id de rpto_nodo"),
                new ExchangeVariable_Long("id_nodo", "Id Nodo"),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
                new ExchangeVariable_String("des_nodal", "Descripción nodal"),
                new ExchangeVariable_String("cod_servicio", "Servicio"),
                new ExchangeVariable_String("cod_indisponibilidad", "Indisponibilidad"),
                new ExchangeVariable_String("cod_fabricante", "Fabricante"),
                new ExchangeVariable_String("ref_fabricante", "Referencia del fabricante"),
                new ExchangeVariable_Long("instalado_planta", "Número de piezas instaladas"),
                new ExchangeVariable_String("plano_rep", "Plano del repuesto"),
                new ExchangeVariable_String("plano_af", "Plano del inventario"),
                new ExchangeVariable_String("modelo", "Modelo"),
                new ExchangeVariable_String("material", "Material"),
                new ExchangeVariable_String("intercambiables", "Intercambiables"),
                new ExchangeVariable_String("observaciones", "Observaciones"),
                new ExchangeVariable_String("suplier_name", ""),
                new ExchangeVariable_String("suplier_part_number", ""),
            };
            // Stores the base index used by every getter in this section.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        /**
         * Public constructor: name "maint_data", non-repeatable, non-mandatory, arranger attached.
         */
        public MaintData()
        {
            this("maint_data", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Offset 0, id_rpto_nodo, a Long. other_data declares a field of the same name at its own
         * offset 0, and that one is read separately.
         */
        public Long getIdRptoNodo() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 0],
                false);
        }
        public boolean existsIdRptoNodo()
        {
            try
            {
                return getIdRptoNodo() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 1, id_nodo, a Long.
         */
        public Long getIdNodo() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 1],
                false);
        }
        public boolean existsIdNodo()
        {
            try
            {
                return getIdNodo() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 2],
                false);
        }
        public boolean existsOptimistLock()
        {
            try
            {
                return getOptimistLock() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getDesNodal() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 3],
                false);
        }
        public boolean existsDesNodal()
        {
            try
            {
                return getDesNodal() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodServicio() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 4],
                false);
        }
        public boolean existsCodServicio()
        {
            try
            {
                return getCodServicio() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodIndisponibilidad() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 5],
                false);
        }
        public boolean existsCodIndisponibilidad()
        {
            try
            {
                return getCodIndisponibilidad() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getCodFabricante() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 6],
                false);
        }
        public boolean existsCodFabricante()
        {
            try
            {
                return getCodFabricante() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getRefFabricante() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 7],
                false);
        }
        public boolean existsRefFabricante()
        {
            try
            {
                return getRefFabricante() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 8, instalado_planta, a Long count rather than a String like the fields around it.
         */
        public Long getInstaladoPlanta() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 8],
                false);
        }
        public boolean existsInstaladoPlanta()
        {
            try
            {
                return getInstaladoPlanta() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getPlanoRep() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 9],
                false);
        }
        public boolean existsPlanoRep()
        {
            try
            {
                return getPlanoRep() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getPlanoAf() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 10],
                false);
        }
        public boolean existsPlanoAf()
        {
            try
            {
                return getPlanoAf() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getModelo() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 11],
                false);
        }
        public boolean existsModelo()
        {
            try
            {
                return getModelo() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getMaterial() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 12],
                false);
        }
        public boolean existsMaterial()
        {
            try
            {
                return getMaterial() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getIntercambiables() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 13],
                false);
        }
        public boolean existsIntercambiables()
        {
            try
            {
                return getIntercambiables() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getObservaciones() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 14],
                false);
        }
        public boolean existsObservaciones()
        {
            try
            {
                return getObservaciones() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 15, suplier_name, a String.
         */
        public String getSuplierName() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 15],
                false);
        }
        public boolean existsSuplierName()
        {
            try
            {
                return getSuplierName() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 16, the last entry. A new maint_data field appended to the array would take
         * offset 17.
         */
        public String getSuplierPartNumber() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 16],
                false);
        }
        public boolean existsSuplierPartNumber()
        {
            try
            {
                return getSuplierPartNumber() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }
    /**
     * Section named "other_data" with 8 fields at offsets 0 through 7, mixing Long, String and
     * Boolean types.
     */
    public static class OtherData extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;
        /**
         * Protected constructor: registers the fields without attaching an arranger.
         */
        protected OtherData(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The two flags here are ExchangeVariable_Boolean, so their getters cast to Boolean;
            // the other entries are Long or String. Offsets follow entry order, from id_rpto_nodo
            // at 0 to tipo_mto at 7.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("id_rpto_nodo", "Id de la tabla"),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
                new ExchangeVariable_String("clase_nuclear", "Clase nuclear"),
                new ExchangeVariable_String("clase_sismica", "Clase sismica"),
                new ExchangeVariable_Boolean("flg_garantia", "Flag garantía de calidad"),
                new ExchangeVariable_String("registro_garantia", "Registro garantía de calidad"),
                new ExchangeVariable_Boolean("flg_indice_mto", "Flag Indice mantenimiento"),
                new ExchangeVariable_String("tipo_mto", "Tipo de mantenimiento"),
            };
            // Stores the base index used by the 8 getters below.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        /**
         * Public constructor: name "other_data", non-repeatable, non-mandatory, arranger attached.
         */
        public OtherData()
        {
            this("other_data", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Offset 0, id_rpto_nodo. This value belongs to this section and is separate from
         * maint_data's field of the same name.
         */
        public Long getIdRptoNodo() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 0],
                false);
        }
        public boolean existsIdRptoNodo()
        {
            try
            {
                return getIdRptoNodo() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 1],
                false);
        }
        public boolean existsOptimistLock()
        {
            try
            {
                return getOptimistLock() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 2, clase_nuclear, a String.
         */
        public String getClaseNuclear() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 2],
                false);
        }
        public boolean existsClaseNuclear()
        {
            try
            {
                return getClaseNuclear() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        public String getClaseSismica() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 3],
                false);
        }
        public boolean existsClaseSismica()
        {
            try
            {
                return getClaseSismica() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 4, flg_garantia, returned as Boolean. A stored false is a non-null value, so
         * existsFlgGarantia returns true for it; only a missing value or a failed read gives
         * false.
         */
        public Boolean getFlgGarantia() throws InvalidRequest
        {
            return (Boolean)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 4],
                false);
        }
        public boolean existsFlgGarantia()
        {
            try
            {
                return getFlgGarantia() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 5, registro_garantia, a String that sits between the two Boolean flags.
         */
        public String getRegistroGarantia() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 5],
                false);
        }
        public boolean existsRegistroGarantia()
        {
            try
            {
                return getRegistroGarantia() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 6, flg_indice_mto, a Boolean like flg_garantia. The same rule applies: a stored
         * false still counts as existing.
         */
        public Boolean getFlgIndiceMto() throws InvalidRequest
        {
            return (Boolean)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 6],
                false);
        }
        public boolean existsFlgIndiceMto()
        {
            try
            {
                return getFlgIndiceMto() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        /**
         * Offset 7, tipo_mto, the last entry. A new other_data field appended to the array would
         * take offset 8.
         */
        public String getTipoMto() throws InvalidRequest
        {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition + 7],
                false);
        }
        /**
         * False when tipo_mto holds no value or when reading it throws InvalidRequest.
         */
        public boolean existsTipoMto()
        {
            try
            {
                return getTipoMto() != null;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }
}
