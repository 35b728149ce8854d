/*
 * Defines the layout of a request structure and the typed accessors that read it. The interface
 * lists, for each scalar field, a getter that may throw InvalidRequest and an exists check that
 * does not. For each repeatable child it lists a count, an indexed getter and an exists check. The
 * nested structure's constructor registers forty scalar definitions and three child structures,
 * and keeps the base index each registration returns. Every getter reads the definition at that
 * base plus a fixed position, so the order of the constructor arrays and the offsets in the
 * getters must stay in step.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Read-side contract for the request, combining Request and IValidable. Its signatures match the
 * methods of the nested __CenBdiRegDocConcessionsInsert__ class below, which reads the values from
 * its registered definitions.
 */
public interface ICenBdiRegDocConcessionsInsertRequest extends Request, IValidable {

    /**
     * Counts the instalacion entries present; existsInstalacion reports whether this count is
     * above zero.
     */
    public int getInstalacionCount() throws InvalidRequest;

    /**
     * Returns one instalacion entry by position. It throws InvalidRequest when the read fails.
     */
    public Instalacion getInstalacion(int index) throws InvalidRequest;

    /**
     * Never throws; a failed read is reported as false, the same as an absent value.
     */
    public boolean existsInstalacion();
    
    public int getMunicipioCount() throws InvalidRequest;

    public Municipio getMunicipio(int index) throws InvalidRequest;

    public boolean existsMunicipio();
    
    public int getDocumentoCount() throws InvalidRequest;

    public Documento getDocumento(int index) throws InvalidRequest;

    public boolean existsDocumento();
    
    /**
     * Scalar getters return null when a value is absent, and the paired exists method turns that
     * null into false.
     */
    public String getConcesion() throws InvalidRequest;

    public boolean existsConcesion();

    public String getLocalizacion() throws InvalidRequest;

    public boolean existsLocalizacion();
    
    public String getDocOficial() throws InvalidRequest;

    public boolean existsDocOficial();
    
    public Long getIdElemento() throws InvalidRequest;

    public boolean existsIdElemento();
    
    /**
     * Dates come back as java.util.Date objects; the class casts the stored value to that type.
     */
    public Date getFecComputo() throws InvalidRequest;

    public boolean existsFecComputo();
    
    public Long getPeriodo() throws InvalidRequest;

    public boolean existsPeriodo();
    
    public Date getFecCaducidad() throws InvalidRequest;

    public boolean existsFecCaducidad();
    
    public Date getFecOtorgamiento() throws InvalidRequest;

    public boolean existsFecOtorgamiento();
    
    public String getTitLegal() throws InvalidRequest;

    public boolean existsTitLegal();
    
    public String getTitAdministrativo() throws InvalidRequest;

    public boolean existsTitAdministrativo();
    
    public String getConfederacionHidro() throws InvalidRequest;

    public boolean existsConfederacionHidro();
    
    public String getCuenca() throws InvalidRequest;

    public boolean existsCuenca();
    
    public String getRioPrincipal() throws InvalidRequest;

    public boolean existsRioPrincipal();
    
    public String getRioSecundario() throws InvalidRequest;

    public boolean existsRioSecundario();
    
    /**
     * Coordinates use Double, while the uso fields that follow each coordinate group use Long.
     */
    public Double getTomaX1() throws InvalidRequest;

    public boolean existsTomaX1();
    
    public Double getTomaY1() throws InvalidRequest;

    public boolean existsTomaY1();
    
    public Double getTomaZ1() throws InvalidRequest;

    public boolean existsTomaZ1();
    
    public Long getTomaUso1() throws InvalidRequest;

    public boolean existsTomaUso1();
    
    public Double getRestX1() throws InvalidRequest;

    public boolean existsRestX1();
    
    public Double getRestY1() throws InvalidRequest;

    public boolean existsRestY1();
    
    public Double getRestZ1() throws InvalidRequest;

    public boolean existsRestZ1();
    
    public Long getRestUso1() throws InvalidRequest;

    public boolean existsRestUso1();
    
    public Double getTomaX2() throws InvalidRequest;

    public boolean existsTomaX2();
    
    public Double getTomaY2() throws InvalidRequest;

    public boolean existsTomaY2();
    
    public Double getTomaZ2() throws InvalidRequest;

    public boolean existsTomaZ2();
    
    public Long getTomaUso2() throws InvalidRequest;

    public boolean existsTomaUso2();
    
    public Double getRestX2() throws InvalidRequest;

    public boolean existsRestX2();
    
    public Double getRestY2() throws InvalidRequest;

    public boolean existsRestY2();
    
    public Double getRestZ2() throws InvalidRequest;

    public boolean existsRestZ2();
    
    public Long getRestUso2() throws InvalidRequest;

    public boolean existsRestUso2();
    
    /**
     * This and the next two fields are Strings that come after the second coordinate group in the
     * definition order.
     */
    public String getUsos() throws InvalidRequest;

    public boolean existsUsos();
    
    public String getEstAdministrativo() throws InvalidRequest;

    public boolean existsEstAdministrativo();
    
    public String getEstLegal() throws InvalidRequest;

    public boolean existsEstLegal();
    
    /**
     * Start of five consecutive Double fields that run through getSaltoBMin.
     */
    public Double getCTurbina() throws InvalidRequest;

    public boolean existsCTurbina();
    
    public Double getCBomba() throws InvalidRequest;

    public boolean existsCBomba();
    
    public Double getCEcologico() throws InvalidRequest;

    public boolean existsCEcologico();
    
    public Double getSaltoBMax() throws InvalidRequest;

    public boolean existsSaltoBMax();
    
    public Double getSaltoBMin() throws InvalidRequest;

    public boolean existsSaltoBMin();
    
    public String getCondicionado() throws InvalidRequest;

    public boolean existsCondicionado();
    
    public String getObservaciones() throws InvalidRequest;

    public boolean existsObservaciones();

    
    /**
     * Concrete structure behind the request methods. It extends ExchangeStructure3, registers its
     * field and child definitions in the constructor, and answers each accessor by a position
     * lookup. If the base were 0, getConcesion would read entry 0 and getObservaciones entry 39,
     * the last of the forty scalar definitions.
     */
    static class __CenBdiRegDocConcessionsInsert__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendSimpleDefinitions. Every scalar getter adds its own fixed
         * position, from 0 to 39, to this base to reach its definition in the inherited
         * simpleDefinitions array.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index returned by appendComplexDefinitions. The child accessors add 0 for
         * Instalacion, 1 for Municipio and 2 for Documento.
         */
        private int nInitialComplexDefinition;

        /**
         * Passes the name and the bRepeatable and bMandatory flags to ExchangeStructure3 first. It
         * then registers the scalar definitions and the child definitions, recording a base index
         * for each.
         */
        protected __CenBdiRegDocConcessionsInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited simpleDefinitions that the getters read. Only
            // the position of each entry links it to a getter, so inserting, removing or
            // reordering an entry shifts every later offset. Only concesion, confederacion_hidro
            // and usos are built with the extra true argument.
            ExchangeVariable simpleDefinitions [] = {
                new ExchangeVariable_String("concesion","", true),
                new ExchangeVariable_String("localizacion",""),
                new ExchangeVariable_String("doc_oficial",""),
                new ExchangeVariable_Long("id_elemento",""),
                new ExchangeVariable_Date("fec_computo",""),
                new ExchangeVariable_Long("periodo",""),
                new ExchangeVariable_Date("fec_caducidad",""),
                new ExchangeVariable_Date("fec_otorgamiento",""),
                new ExchangeVariable_String("tit_legal",""),
                new ExchangeVariable_String("tit_administrativo",""),
                new ExchangeVariable_String("confederacion_hidro","", true),
                new ExchangeVariable_String("cuenca",""),
                new ExchangeVariable_String("rio_principal",""),
                new ExchangeVariable_String("rio_secundario",""),
                new ExchangeVariable_Double("toma_x1",""),
                new ExchangeVariable_Double("toma_y1",""),
                new ExchangeVariable_Double("toma_z1",""),
                new ExchangeVariable_Long("toma_uso1",""),
                new ExchangeVariable_Double("rest_x1",""),
                new ExchangeVariable_Double("rest_y1",""),
                new ExchangeVariable_Double("rest_z1",""),
                new ExchangeVariable_Long("rest_uso1",""),
                new ExchangeVariable_Double("toma_x2",""),
                new ExchangeVariable_Double("toma_y2",""),
                new ExchangeVariable_Double("toma_z2",""),
                new ExchangeVariable_Long("toma_uso2",""),
                new ExchangeVariable_Double("rest_x2",""),
                new ExchangeVariable_Double("rest_y2",""),
                new ExchangeVariable_Double("rest_z2",""),
                new ExchangeVariable_Long("rest_uso2",""),
                new ExchangeVariable_String("usos","", true),
                new ExchangeVariable_String("est_administrativo",""),
                new ExchangeVariable_String("est_legal",""),
                new ExchangeVariable_Double("c_turbina",""),
                new ExchangeVariable_Double("c_bomba",""),
                new ExchangeVariable_Double("c_ecologico",""),
                new ExchangeVariable_Double("salto_b_max",""),
                new ExchangeVariable_Double("salto_b_min",""),
                new ExchangeVariable_String("condicionado",""),
                new ExchangeVariable_String("observaciones","")
            };
            // Stores the value appendSimpleDefinitions returns as the base for all scalar offsets;
            // the getters never assume this base is zero.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // Builds one fresh instance of each child type. Their order here fixes the offsets 0,
            // 1 and 2 used by the count and indexed getters.
            ExchangeStructure complexDefinitions [] = {
                new Instalacion(),
                new Municipio(),
                new Documento()
            };
            // Base for the child offsets, stored the same way as the scalar base.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public entry point. It builds the structure under the name CenBdiRegDocConcessionsInsert
         * with both flags false, then installs the arranger.
         */
        public __CenBdiRegDocConcessionsInsert__() {
            this("CenBdiRegDocConcessionsInsert", false, false);
            // Runs after this(...) has registered every definition, so the
            // StructureArrangerNudeImpl2 receives a fully defined structure.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        
        /**
         * Reads the child structure at offset 0 and returns how many instances it holds.
         */
        public int getInstalacionCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads instance number index of the offset-0 child and casts it to Instalacion. The cast
         * relies on new Instalacion() being first in complexDefinitions.
         */
        public Instalacion getInstalacion(int index) throws InvalidRequest {
            return (Instalacion) (Instalacion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
         }

        /**
         * Catches InvalidRequest from the count so callers get false instead of an exception; a
         * count of zero also gives false.
         */
        public boolean existsInstalacion() {
            try {
                return getInstalacionCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        
        /**
         * Same pattern as the instalacion count, but reads the child at offset 1, the Municipio
         * entry.
         */
        public int getMunicipioCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
        }

        /**
         * The cast to Municipio holds only while Municipio stays second in complexDefinitions.
         */
        public Municipio getMunicipio(int index) throws InvalidRequest {
            return (Municipio) (Municipio) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(index);
         }

        /**
         * False for zero entries or for a failed read.
         */
        public boolean existsMunicipio() {
            try {
                return getMunicipioCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Offset 2, the last of the three child definitions.
         */
        public int getDocumentoCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
        }

        /**
         * The cast to Documento depends on Documento staying third in complexDefinitions.
         */
        public Documento getDocumento(int index) throws InvalidRequest {
            return (Documento) (Documento) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(index);
         }

        /**
         * False for zero entries or for a failed read.
         */
        public boolean existsDocumento() {
            try {
                return getDocumentoCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        
        /**
         * Reads scalar entry 0, the concesion definition. The String cast matches the
         * ExchangeVariable_String declared at that position.
         */
        public String getConcesion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0], false);
        }

        /**
         * Returns false both when the value is null and when the read throws InvalidRequest, so
         * callers cannot tell an absent value from a failed read.
         */
        public boolean existsConcesion() {
            try {
                return getConcesion() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        
        /**
         * Position 1, localizacion, is built without the extra true argument.
         */
        public String getLocalizacion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1], false);
        }

        public boolean existsLocalizacion() {
            try {
                return getLocalizacion() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        
        public String getDocOficial() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2], false);
        }

        public boolean existsDocOficial() {
            try {
                return getDocOficial() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 3 holds an ExchangeVariable_Long, hence the Long cast. If the cast did not
         * match the declared type, it would fail at run time with ClassCastException.
         */
        public Long getIdElemento() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3], false);
        }

        public boolean existsIdElemento() {
            try {
                return getIdElemento() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 4 is the first of three ExchangeVariable_Date entries, at 4, 6 and 7, and each
         * is read back as java.util.Date.
         */
        public Date getFecComputo() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 4], false);
        }

        public boolean existsFecComputo() {
            try {
                return getFecComputo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 5, periodo, is a Long placed between the two dates.
         */
        public Long getPeriodo() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 5], false);
        }

        public boolean existsPeriodo() {
            try {
                return getPeriodo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Date getFecCaducidad() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 6], false);
        }

        public boolean existsFecCaducidad() {
            try {
                return getFecCaducidad() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Date getFecOtorgamiento() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 7], false);
        }

        public boolean existsFecOtorgamiento() {
            try {
                return getFecOtorgamiento() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getTitLegal() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 8], false);
        }

        public boolean existsTitLegal() {
            try {
                return getTitLegal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getTitAdministrativo() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 9], false);
        }

        public boolean existsTitAdministrativo() {
            try {
                return getTitAdministrativo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 10, confederacion_hidro, is one of the three entries built with the extra true
         * argument.
         */
        public String getConfederacionHidro() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 10], false);
        }

        public boolean existsConfederacionHidro() {
            try {
                return getConfederacionHidro() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getCuenca() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 11], false);
        }

        public boolean existsCuenca() {
            try {
                return getCuenca() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getRioPrincipal() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 12], false);
        }

        public boolean existsRioPrincipal() {
            try {
                return getRioPrincipal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getRioSecundario() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 13], false);
        }

        public boolean existsRioSecundario() {
            try {
                return getRioSecundario() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Start of the first coordinate group. Positions 14 to 17 are toma_x1, toma_y1, toma_z1 as
         * Double and toma_uso1 as Long, followed by the matching rest group at 18 to 21.
         */
        public Double getTomaX1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 14], false);
        }

        public boolean existsTomaX1() {
            try {
                return getTomaX1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getTomaY1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 15], false);
        }

        public boolean existsTomaY1() {
            try {
                return getTomaY1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getTomaZ1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 16], false);
        }

        public boolean existsTomaZ1() {
            try {
                return getTomaZ1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 17 is a Long, unlike the three Double coordinates before it.
         */
        public Long getTomaUso1() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 17], false);
        }

        public boolean existsTomaUso1() {
            try {
                return getTomaUso1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestX1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 18], false);
        }

        public boolean existsRestX1() {
            try {
                return getRestX1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestY1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 19], false);
        }

        public boolean existsRestY1() {
            try {
                return getRestY1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestZ1() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 20], false);
        }

        public boolean existsRestZ1() {
            try {
                return getRestZ1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 21 closes the first group; the second group starts at 22.
         */
        public Long getRestUso1() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 21], false);
        }

        public boolean existsRestUso1() {
            try {
                return getRestUso1() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * The second group repeats the first pattern eight entries later. For example, toma_x2 is
         * at 22 = 14 + 8, and rest_uso2 ends the block at 29.
         */
        public Double getTomaX2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 22], false);
        }

        public boolean existsTomaX2() {
            try {
                return getTomaX2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getTomaY2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 23], false);
        }

        public boolean existsTomaY2() {
            try {
                return getTomaY2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getTomaZ2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 24], false);
        }

        public boolean existsTomaZ2() {
            try {
                return getTomaZ2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Long getTomaUso2() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 25], false);
        }

        public boolean existsTomaUso2() {
            try {
                return getTomaUso2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestX2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 26], false);
        }

        public boolean existsRestX2() {
            try {
                return getRestX2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestY2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 27], false);
        }

        public boolean existsRestY2() {
            try {
                return getRestY2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getRestZ2() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 28], false);
        }

        public boolean existsRestZ2() {
            try {
                return getRestZ2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 29 = 21 + 8, the second-group counterpart of getRestUso1.
         */
        public Long getRestUso2() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 29], false);
        }

        public boolean existsRestUso2() {
            try {
                return getRestUso2() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 30, usos, is the last entry built with the extra true argument.
         */
        public String getUsos() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 30], false);
        }

        public boolean existsUsos() {
            try {
                return getUsos() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getEstAdministrativo() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 31], false);
        }

        public boolean existsEstAdministrativo() {
            try {
                return getEstAdministrativo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public String getEstLegal() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 32], false);
        }

        public boolean existsEstLegal() {
            try {
                return getEstLegal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Positions 33 to 37 are five consecutive Double entries, running from c_turbina through
         * salto_b_min.
         */
        public Double getCTurbina() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 33], false);
        }

        public boolean existsCTurbina() {
            try {
                return getCTurbina() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getCBomba() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 34], false);
        }

        public boolean existsCBomba() {
            try {
                return getCBomba() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getCEcologico() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 35], false);
        }

        public boolean existsCEcologico() {
            try {
                return getCEcologico() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getSaltoBMax() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 36], false);
        }

        public boolean existsSaltoBMax() {
            try {
                return getSaltoBMax() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        public Double getSaltoBMin() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 37], false);
        }

        public boolean existsSaltoBMin() {
            try {
                return getSaltoBMin() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        

        /**
         * Position 38 is the second-to-last String entry.
         */
        public String getCondicionado() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 38], false);
        }

        public boolean existsCondicionado() {
            try {
                return getCondicionado() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 39 is the final scalar entry. A definition added after observaciones would need
         * a new getter at offset 40.
         */
        public String getObservaciones() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 39], false);
        }

        public boolean existsObservaciones() {
            try {
                return getObservaciones() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }
    
    
    
    /**
     * Repeatable child structure registered at offset 0 of the parent's complex definitions. Each
     * instance holds four Long fields, read by position from this child's own base.
     */
    static class Instalacion extends ExchangeStructure3 {

        /**
         * Base index for this child's four scalar definitions, at positions 0 to 3.
         */
        private int nInitialSimpleDefinition;

        /**
         * Follows the parent's registration pattern: the superclass is set up first, then the
         * definitions are appended and the base is kept.
         */
        protected Instalacion(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Only orden, at position 3, gets the extra true argument. The getters' offsets follow
            // this order.
            ExchangeVariable simpleDefinitions [] = {
                new ExchangeVariable_Long("id_embalse",""),
                new ExchangeVariable_Long("id_presa",""),
                new ExchangeVariable_Long("id_central",""),
                new ExchangeVariable_Long("orden","", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        /**
         * Default constructor used by the parent. It names the structure instalacion, passes true
         * for bRepeatable and false for bMandatory, and then installs the arranger once the
         * definitions exist.
         */
        public Instalacion() {
            this("instalacion", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        
        /**
         * Reads position 0, id_embalse, as a Long; positions 1 and 2 are id_presa and id_central.
         */
        public Long getIdEmbalse() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdEmbalse() {
            try {
                return getIdEmbalse() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Long getIdPresa() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1], false);
        }

        public boolean existsIdPresa() {
            try {
                return getIdPresa() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        
        public Long getIdCentral() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2], false);
        }

        public boolean existsIdCentral() {
            try {
                return getIdCentral() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        
        /**
         * Position 3 is the last of this child's definitions.
         */
        public Long getOrden() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3], false);
        }

        /**
         * Returns false for a null orden or for a failed read.
         */
        public boolean existsOrden() {
            try {
                return getOrden() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }
    
    
    /**
     * Repeatable child at offset 1 of the parent, holding two String fields.
     */
    static class Municipio extends ExchangeStructure3 {
    	
        private int nInitialSimpleDefinition;

        protected Municipio(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // id_municipio at position 0 carries the extra true argument; id_provincia at position
            // 1 does not.
            ExchangeVariable simpleDefinitions [] = {
                    new ExchangeVariable_String("id_municipio","",true),
                    new ExchangeVariable_String("id_provincia","")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        /**
         * Names the structure municipio and marks it repeatable and not mandatory, then installs
         * the arranger after registration.
         */
        public Municipio() {
            this("municipio", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads position 0 as a String, matching its ExchangeVariable_String definition.
         */
        public String getIdMunicipio() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdMunicipio() {
            try {
                return getIdMunicipio() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
        
        /**
         * Position 1, the last of the two definitions.
         */
        public String getIdProvincia() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1], false);
        }

        /**
         * Returns false for a null value or for a failed read.
         */
        public boolean existsIdProvincia() {
            try {
                return getIdProvincia() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }
    
    
    /**
     * Repeatable child at offset 2 of the parent, with a Long at position 0 and a String at
     * position 1.
     */
    static class Documento extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Documento(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // id_docum at position 0 is the only entry here built with the extra true argument.
            ExchangeVariable simpleDefinitions [] = {
                new ExchangeVariable_Long("id_docum","", true),
                new ExchangeVariable_String("tipo_docum","")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        /**
         * Names the structure documento with the same flag values as the other two children, then
         * installs the arranger.
         */
        public Documento() {
            this("documento", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        
        /**
         * Unlike the municipio identifier, this one is declared as a Long, so the cast at position
         * 0 is Long.
         */
        public Long getIdDocum() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdDocum() {
            try {
                return getIdDocum() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Reads position 1, tipo_docum, as a String.
         */
        public String getTipoDocum() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1], false);
        }

        /**
         * Returns false for a null value or for a failed read.
         */
        public boolean existsTipoDocum() {
            try {
                return getTipoDocum() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
        
    }

}
