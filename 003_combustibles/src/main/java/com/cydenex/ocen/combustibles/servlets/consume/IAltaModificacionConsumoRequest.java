/*
 * Declares the request contract for creating or changing a consumption entry, together with the
 * tree of exchange structures that describes its fields. The tree has a top-level structure with
 * sixteen scalar fields and three children: a simple consumption, a wrapper around one mixture
 * record, and a list of repeatable components. Each structure's protected constructor builds
 * arrays of field or child definitions, appends them, and keeps the base index that each append
 * returns. Every typed getter then reads at that base plus a fixed offset and casts the value, and
 * each exists method calls its getter and turns the outcome into a boolean. The public no-argument
 * constructors fix the element name and flags, then install a StructureArrangerNudeImpl2 bound to
 * the new instance.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Every field is exposed as a getter that may throw InvalidRequest, paired with an exists check
 * that throws nothing. The type also inherits whatever Request and IValidable declare.
 */
public interface IAltaModificacionConsumoRequest extends Request, IValidable {
    /**
     * Child structures are listed first. In the nested structure below, each one is read as the
     * first instance of a registered child.
     */
    public ConsumoSimple getConsumoSimple() throws InvalidRequest;
    public boolean existsConsumoSimple();
    public ConsumoMezcla getConsumoMezcla() throws InvalidRequest;
    public boolean existsConsumoMezcla();
    public ConsumosMezclaList getConsumosMezclaList() throws InvalidRequest;
    public boolean existsConsumosMezclaList();    
    /**
     * The scalar getters that follow return boxed types, so a missing value can come back as null
     * rather than a primitive default.
     */
    public Long getCodEmpresa() throws InvalidRequest;
    public boolean existsCodEmpresa();    
    public String getTipoConsumo() throws InvalidRequest;
    public boolean existsTipoConsumo();        
    public String getConsumoModo() throws InvalidRequest;
    public boolean existsConsumoModo();        
    public Long getNConsumos() throws InvalidRequest;
    public boolean existsNConsumos();    
    public Long getIdOptimistLock() throws InvalidRequest;
    public boolean existsIdOptimistLock();    
    public Long getCodVersion() throws InvalidRequest;
    public boolean existsCodVersion();        
    public Long getCodGrupo() throws InvalidRequest;
    public boolean existsCodGrupo();        
    /**
     * java.util.Date, matching the single ExchangeVariable_DateTime definition in the nested
     * top-level structure.
     */
    public Date getFecHorConsumo() throws InvalidRequest;
    public boolean existsFecHorConsumo();        
    public String getCodPerConsumo() throws InvalidRequest;
    public boolean existsCodPerConsumo();        
    public String getCodFuncional() throws InvalidRequest;
    public boolean existsCodFuncional();        
    public String getCodConsumo() throws InvalidRequest;
    public boolean existsCodConsumo();        
    public String getCriterioCalidadConsumoSimple() throws InvalidRequest;
    public boolean existsCriterioCalidadConsumoSimple();        
    public String getObservaciones() throws InvalidRequest;
    public boolean existsObservaciones();        
    public Long getAnalisisLaboratorio() throws InvalidRequest;
    public boolean existsAnalisisLaboratorio();        
    public Long getGenerarMuestra() throws InvalidRequest;
    public boolean existsGenerarMuestra();        
    public Long getNumComponentes() throws InvalidRequest;
    /**
     * Last scalar pair. In the nested structure it maps to the final offset, 15.
     */
    public boolean existsNumComponentes();        
      
    /**
     * Top-level structure named altaModificacionConsumo. It extends ExchangeStructure3 only, so
     * the compiler does not tie its methods to the enclosing interface, and a change to one side
     * must be copied to the other by hand.
     */
    public static class __AltaModificacionConsumo__ extends ExchangeStructure3 {
        /**
         * Base index returned when the sixteen scalar definitions were appended. Getters add
         * offsets 0 to 15 to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index returned when the three child structures were appended. Getters add offsets
         * 0, 1 and 2 to it.
         */
        private int nInitialComplexDefinition;
        /**
         * One static session shared by every instance of this class. It starts as an anonymous
         * Session subclass whose initialValue builds a plain new Session, and writeSession can
         * swap it out.
         */
        static Session SESSION = new Session() {
            @Override
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * The order of steps matters: super first, then scalar definitions, then children. Each
         * append's return value is saved before any getter can run, because the getters depend on
         * those saved bases.
         */
        protected __AltaModificacionConsumo__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Position k in this array is read at nInitialSimpleDefinition+k. For example,
            // fecHorConsumo at position 7 is read by getFecHorConsumo as a Date. Inserting an
            // entry anywhere but the end shifts every later getter onto the wrong definition.
            ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("codEmpresa", "codigo de la empresa"),              
              new ExchangeVariable_String("tipoConsumo", "Código del tipo de Consumo", true),
              new ExchangeVariable_String("consumoModo", "Modo del tipo de Consumo", true),
              new ExchangeVariable_Long("nConsumos", "Clave primaria de CEMCMB_CONSUMOS"),
              new ExchangeVariable_Long("idOptimistLock", "Clave primaria de CEMCMB_CONSUMOS"),
              new ExchangeVariable_Long("codVersion", "Version del contrato"),
              new ExchangeVariable_Long("codGrupo", "Código del tipo de Grupo"),  
              new ExchangeVariable_DateTime("fecHorConsumo", "Fecha de firma"),            
              new ExchangeVariable_String("codPerConsumo", "Código del periodo del Consumo"),
              new ExchangeVariable_String("codFuncional", "Código funcional"),
              new ExchangeVariable_String("codConsumo", "Código funcional"),
              new ExchangeVariable_String("criterioCalidadConsumoSimple", "Criterio de calidad del consumo SIMPLE"),
              new ExchangeVariable_String("observaciones", "Observaciones al modificar el consumo autorizado"),
              new ExchangeVariable_Long("analisisLaboratorio", "Indica si se debe de enviar una petición de análisis a laboratorios"),  
              new ExchangeVariable_Long("generarMuestra", "Indica si se debe generar muestra"),
              new ExchangeVariable_Long("numComponentes", "Numero de componentes de la mezcla")   
            };
            // The return value is taken as the index where this array's first entry lands in the
            // inherited simpleDefinitions array that the getters index. The local array of the
            // same name is out of scope in the getters.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // A fresh child of each kind is built for every top-level instance. Their positions 0,
            // 1 and 2 must match the offsets used by getConsumoSimple, getConsumoMezcla and
            // getConsumosMezclaList.
            ExchangeStructure[] complexDefinitions = {
                    new ConsumoSimple(),
                    new ConsumoMezcla(),
                    new ConsumosMezclaList()
            };
            // Saved separately from the scalar base because children are read through
            // readFinalStructureForRead, not readFieldValue.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);        
        }

        /**
         * Fixes the name altaModificacionConsumo with both flags false, then installs the
         * arranger. The protected constructor installs none itself.
         */
        public __AltaModificacionConsumo__() {
            this("altaModificacionConsumo", false, false);
            // Java requires the this(...) call to come first, so the arranger is only attached
            // after every definition and child has been appended.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private. Because SESSION is static, the new session is seen by every instance of
         * this class, not just the one it is called on.
         */
        void writeSession(Session session) { SESSION = session; }
        /**
         * Returns whatever session was last stored by writeSession, or the initial one if none
         * was.
         */
        Session readSession() { return SESSION; }

        /**
         * Finds the child registered at complex offset 0 and returns instance 0, cast to
         * ConsumoSimple. The cast must stay in step with the object placed at that position in the
         * constructor.
         */
        public ConsumoSimple getConsumoSimple() throws InvalidRequest { return (ConsumoSimple)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
        /**
         * Folds both a null child and an InvalidRequest into false, so a caller that needs to tell
         * absent from invalid must call the getter directly. Every exists method below follows
         * this pattern.
         */
        public boolean existsConsumoSimple() { try { return getConsumoSimple() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 1, the ConsumoMezcla child. Like the other children, only its first instance is
         * returned.
         */
        public ConsumoMezcla getConsumoMezcla() throws InvalidRequest { return (ConsumoMezcla)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); }
        public boolean existsConsumoMezcla() { try { return getConsumoMezcla() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 2. The list wrapper itself is not repeatable; its entries are reached through
         * getComponente.
         */
        public ConsumosMezclaList getConsumosMezclaList() throws InvalidRequest { return (ConsumosMezclaList)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); }
        public boolean existsConsumosMezclaList() { try { return getConsumosMezclaList() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Reads the definition at base+0 (codEmpresa), passing false as readFieldValue's second
         * argument as every scalar getter in this file does. The cast to Long matches its
         * ExchangeVariable_Long definition.
         */
        public Long  getCodEmpresa() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false); }
        public boolean existsCodEmpresa() { try { return getCodEmpresa() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 1 is the String definition tipoConsumo. Casts must follow the definition class at
         * each offset, not the getter's name.
         */
        public String  getTipoConsumo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false ); }
        public boolean existsTipoConsumo() { try { return getTipoConsumo() != null; } catch (InvalidRequest ex) { return false; } }
        public String  getConsumoModo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false ); }
        public boolean existsConsumoModo() { try { return getConsumoModo() != null; } catch (InvalidRequest ex) { return false; }}
        /**
         * Offset 3. nConsumos and idOptimistLock at offset 4 are separate definitions, even though
         * both are built with the same description text.
         */
        public Long getNConsumos() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false); }
        public boolean existsNConsumos() { try { return getNConsumos() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 4, read as Long like its ExchangeVariable_Long entry.
         */
        public Long getIdOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false); }
        public boolean existsIdOptimistLock() { try { return getIdOptimistLock() != null; } catch (InvalidRequest ex) { return false; } }
        public Long getCodVersion() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false); }
        public boolean existsCodVersion() { try { return getCodVersion() != null; } catch (InvalidRequest ex) { return false; } }
        public Long getCodGrupo() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false); }
        public boolean existsCodGrupo() { try { return getCodGrupo() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 7 is the only DateTime definition, so it is the only getter here that casts to
         * Date.
         */
        public Date getFecHorConsumo() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false); }
        public boolean existsFecHorConsumo() { try { return getFecHorConsumo() != null; } catch (InvalidRequest ex) { return false; } }
        public String getCodPerConsumo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false); }
        public boolean existsCodPerConsumo() { try { return getCodPerConsumo() != null; } catch (InvalidRequest ex) { return false; } }        
        public String  getCodFuncional() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false); }
        public boolean existsCodFuncional() { try { return getCodFuncional() != null; } catch (InvalidRequest ex) { return false; } }        
        /**
         * Offset 10, codConsumo. It is distinct from codFuncional at offset 9 despite sharing its
         * description text.
         */
        public String  getCodConsumo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false); }
        public boolean existsCodConsumo() { try { return getCodConsumo() != null; } catch (InvalidRequest ex) { return false; } }
        public String  getCriterioCalidadConsumoSimple() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false); }
        public boolean existsCriterioCalidadConsumoSimple() { try { return getCriterioCalidadConsumoSimple() != null; } catch (InvalidRequest ex) { return false; } }                
        public String  getObservaciones() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false); }
        public boolean existsObservaciones() { try { return getObservaciones() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getAnalisisLaboratorio() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false); }
        public boolean existsAnalisisLaboratorio() { try { return getAnalisisLaboratorio() != null; } catch (InvalidRequest ex) { return false; } }        
        public Long  getGenerarMuestra() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false); }
        public boolean existsGenerarMuestra() { try { return getGenerarMuestra() != null; } catch (InvalidRequest ex) { return false; } }                
        /**
         * Offset 15 is the last entry. A definition appended to the array would need a getter at
         * base+16.
         */
        public Long  getNumComponentes() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false); }
        public boolean existsNumComponentes() { try { return getNumComponentes() != null; } catch (InvalidRequest ex) { return false; } }              
    }
    /**
     * Written without static, but as a member of an interface it is implicitly public and static,
     * so the top-level constructor can build it without an enclosing instance. It holds fourteen
     * scalar fields and no children.
     */
    public class ConsumoSimple extends ExchangeStructure3{
        /**
         * Base index of this structure's own scalar definitions. Getters add offsets 0 to 13.
         */
        private int nInitialSimpleDefinition;
            
        /**
         * Registers only scalar definitions, so no complex base is kept.
         */
        protected ConsumoSimple(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Offsets run from 0 to 13. codAlmacen sits at 4 here, which places codElemAlmacSimple
            // at 5, while in Mezcla the same name is at 4.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("nTestCalidad", "Código del test de calidad del Consumo"),
                new ExchangeVariable_Double("cantidad", "Cantidad de Consumo", true),
                new ExchangeVariable_Double("cantidadArranque", "Cantidad de Arranque"),
                new ExchangeVariable_Long("codUnidad", "Código de la unidad del Consumo", true),
                new ExchangeVariable_Long("codAlmacen", "Código del almacen Consumo", true),
                new ExchangeVariable_Long("codElemAlmacSimple", "Código del elemento de almacenamieno simple del Consumo"),
                new ExchangeVariable_Long("codSubElemento", "Código del Subelemento de almacenamiento del Consumo"),                
                new ExchangeVariable_String("codTipoMuestra", "Código del tipo de muestra del Consumo"),
                new ExchangeVariable_String("codTipoAnalisis", "Código del tipo de análisis del Consumo"),
                new ExchangeVariable_String("codLugarMuestreo", "Código del lugar de muestreo del Consumo"),
                new ExchangeVariable_String("codTermEn", "Código de un distintivo"),
                new ExchangeVariable_String("calidadDefecto", "Código de la calidad por defecto"),
                new ExchangeVariable_Long("elementoCalidad", "Código del elemento de calidad"),
                new ExchangeVariable_Double("cantidadFacturable", "Cantidad Facturable de Consumo"),
            };
            // The returned base is what keeps these getters pointed at this array even though the
            // definitions live in an inherited list.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);    
        }
        
        /**
         * Names the element consumoSimple, not repeatable, flags false, then attaches the arranger
         * once the definitions exist.
         */
        public ConsumoSimple(){
            this("consumoSimple", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Offset 0, read as Long from the same inherited simpleDefinitions field that every scalar
         * getter in this structure indexes.
         */
        public Long  getNTestCalidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false ); }
        public boolean existsNTestCalidad() { try { return getNTestCalidad() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 1 is a Double definition, so the value comes back boxed as Double and may be
         * null.
         */
        public Double  getCantidad() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false ); }
        public boolean existsCantidad() { try { return getCantidad() != null; } catch (InvalidRequest ex) { return false; } }
        public Double  getCantidadArranque() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false ); }
        public boolean existsCantidadArranque() { try { return getCantidadArranque() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getCodUnidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false ); }
        public boolean existsCodUnidad() { try { return getCodUnidad() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getCodAlmacen() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false ); }
        public boolean existsCodAlmacen() { try { return getCodAlmacen() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getCodElemAlmacSimple() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false ); }
        public boolean existsCodElemAlmacSimple() { try { return getCodElemAlmacSimple() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getCodSubElemento() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false ); }
        public boolean existsCodSubElemento() { try { return getCodSubElemento() != null; } catch (InvalidRequest ex) { return false; } }
        public String  getCodTipoMuestra() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false ); }
        public boolean existsCodTipoMuestra() { try { return getCodTipoMuestra() != null; } catch (InvalidRequest ex) { return false; } }
        public String  getCodTipoAnalisis() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false ); }
        public boolean existsCodTipoAnalisis() { try { return getCodTipoAnalisis() != null; } catch (InvalidRequest ex) { return false; } }
        public String  getCodLugarMuestreo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false ); }
        public boolean existsCodLugarMuestreo() { try { return getCodLugarMuestreo() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 10 here. A getter of the same name in Mezcla uses offset 9, so code shared
         * between the two cannot assume matching positions.
         */
        public String getCodTermEn() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false ); }
        public boolean existsCodTermEn() { try { return getCodTermEn() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 11. It happens to equal Mezcla's calidadDefecto offset, because Mezcla drops
         * codAlmacen and adds criterioCalidad before this point.
         */
        public String getCalidadDefecto() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false ); }
        public boolean existsCalidadDefecto() { try { return getCalidadDefecto() != null; } catch (InvalidRequest ex) { return false; } }
        public Long  getElementoCalidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false ); }
        public boolean existsElementoCalidad() { try { return getElementoCalidad() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Offset 13, the last entry of this structure.
         */
        public Double getCantidadFacturable() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false ); }
        public boolean existsCantidadFacturable() { try { return getCantidadFacturable() != null; } catch (InvalidRequest ex) { return false; } }
    }
    /**
     * Implicitly static like ConsumoSimple. It has no scalar fields of its own, only a single
     * Mezcla child reached through getMezcla.
     */
    public class ConsumoMezcla extends ExchangeStructure3 {
        /**
         * Base index of the one child appended below. Only offset 0 is used.
         */
        private int nInitialComplexDefinition;
        protected ConsumoMezcla(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // A new Mezcla is built for each ConsumoMezcla, so every wrapper owns its own mixture
            // record.
            ExchangeStructure[] complexDefinitions = {
              new Mezcla()              
            };
            // Saves the base so that getMezcla can find the child at base+0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Element name consumoMezcla with both flags false. The arranger is set after the child is
         * appended.
         */
        public ConsumoMezcla() {
            this("consumoMezcla", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Returns instance 0 of the Mezcla child, cast to Mezcla. The cast must match the object
         * placed in complexDefinitions.
         */
        public Mezcla getMezcla() throws InvalidRequest { return (Mezcla)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
        /**
         * false covers both a missing mixture and an InvalidRequest from the lookup.
         */
        public boolean existsMezcla() { try { return getMezcla() != null; } catch (InvalidRequest ex) { return false; } }
        /**
         * Explicitly static nested class. It carries the fields of ConsumoSimple minus codAlmacen,
         * plus criterioCalidad.
         */
        public static class Mezcla extends ExchangeStructure3{
            private int nInitialSimpleDefinition;
            
            /**
             * Registers scalar definitions only, mirroring the ConsumoSimple constructor but with
             * its own order.
             */
            protected Mezcla(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets run from 0 to 13, and same-named getters do not share positions.
                // codTermEn is 10 in ConsumoSimple but 9 here, while calidadDefecto lands on 11 in
                // both because removing codAlmacen and inserting criterioCalidad cancel out.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nTestCalidad", "Código del test de calidad del Consumo"),
                    new ExchangeVariable_Double("cantidad", "Cantidad de Consumo", true),
                    new ExchangeVariable_Double("cantidadArranque", "Cantidad de Arranque"),
                    new ExchangeVariable_Long("codUnidad", "Código de la unidad del Consumo", true),
                    new ExchangeVariable_Long("codElemAlmacSimple", "Código del elemento de almacenamieno simple del Consumo"),
                    new ExchangeVariable_Long("codSubElemento", "Código del Subelemento de almacenamiento del Consumo"),                
                    new ExchangeVariable_String("codTipoMuestra", "Código del tipo de muestra del Consumo"),
                    new ExchangeVariable_String("codTipoAnalisis", "Código del tipo de análisis del Consumo"),
                    new ExchangeVariable_String("codLugarMuestreo", "Código del lugar de muestreo del Consumo"),
                    new ExchangeVariable_String("codTermEn", "Código de un distintivo"),
                    new ExchangeVariable_String("criterioCalidad", "Criterio de calidad"),
                    new ExchangeVariable_String("calidadDefecto", "Código de la calidad por defecto"),
                    new ExchangeVariable_Long("elementoCalidad", "Código del elemento de calidad"),
                    new ExchangeVariable_Double("cantidadFacturable", "Cantidad Facturable de Consumo"),
                };
                // The base returned here is separate from the one kept in ConsumoSimple, since
                // each structure appends to its own definitions.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);    
            }
            
            /**
             * Element name mezcla, not repeatable. Arranger installed after the definitions.
             */
            public Mezcla(){
                this("mezcla", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0. Offsets 0 to 3 match ConsumoSimple. The two layouts diverge from offset 4
             * on.
             */
            public Long  getNTestCalidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false ); }
            public boolean existsNTestCalidad() { try { return getNTestCalidad() != null; } catch (InvalidRequest ex) { return false; } }
            public Double  getCantidad() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false ); }
            public boolean existsCantidad() { try { return getCantidad() != null; } catch (InvalidRequest ex) { return false; } }
            public Double  getCantidadArranque() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false ); }
            public boolean existsCantidadArranque() { try { return getCantidadArranque() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodUnidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false ); }
            public boolean existsCodUnidad() { try { return getCodUnidad() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 4, where ConsumoSimple has codAlmacen. Every later getter here sits one lower
             * than its ConsumoSimple counterpart until criterioCalidad.
             */
            public Long  getCodElemAlmacSimple() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false ); }
            public boolean existsCodElemAlmacSimple() { try { return getCodElemAlmacSimple() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodSubElemento() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false ); }
            public boolean existsCodSubElemento() { try { return getCodSubElemento() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodTipoMuestra() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false ); }
            public boolean existsCodTipoMuestra() { try { return getCodTipoMuestra() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodTipoAnalisis() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false ); }
            public boolean existsCodTipoAnalisis() { try { return getCodTipoAnalisis() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodLugarMuestreo() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false ); }
            public boolean existsCodLugarMuestreo() { try { return getCodLugarMuestreo() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 9, one lower than codTermEn in ConsumoSimple.
             */
            public String getCodTermEn() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false ); }
            public boolean existsCodTermEn() { try { return getCodTermEn() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 10 is the entry that has no counterpart in ConsumoSimple, which instead has
             * criterioCalidadConsumoSimple on the top-level structure.
             */
            public String getCriterioCalidad() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false ); }
            public boolean existsCriterioCalidad() { try { return getCriterioCalidad() != null; } catch (InvalidRequest ex) { return false; } }
            public String getCalidadDefecto() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false ); }
            public boolean existsCalidadDefecto() { try { return getCalidadDefecto() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getElementoCalidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false ); }
            public boolean existsElementoCalidad() { try { return getElementoCalidad() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 13, the last entry of this structure.
             */
            public Double getCantidadFacturable() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false ); }
            public boolean existsCantidadFacturable() { try { return getCantidadFacturable() != null; } catch (InvalidRequest ex) { return false; } }      
        }
    }
    /**
     * Implicitly static. It is the only structure that exposes a count and indexed access to its
     * child, because that child, Componente, is registered as repeatable.
     */
    public class ConsumosMezclaList extends ExchangeStructure3{
        /**
         * Base index of the single Componente child. Only offset 0 is used.
         */
        private int nInitialComplexDefinition;

        protected ConsumosMezclaList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // One Componente prototype is registered. The instances themselves are then counted
            // and read through the same complex entry.
            ExchangeStructure[] complexDefinitions = {
              new Componente()              
            };
            // Saves the base used by getComponenteCount and getComponente.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Element name consumosMezclaList, not repeatable itself, with the arranger attached after
         * the child is appended.
         */
        public ConsumosMezclaList() {
            this("consumosMezclaList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        /**
         * Reports how many Componente instances the child entry at base+0 holds.
         */
        public int getComponenteCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
        /**
         * n is the position among those instances, and the valid positions run from 0 to
         * getComponenteCount()-1. For example, with a count of 3, getComponente(2) is the last
         * one.
         */
        public Componente getComponente(int n) throws InvalidRequest { return (Componente)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
        /**
         * Unlike the other exists methods, this one tests the count rather than a null result. An
         * empty list therefore gives false, and so does an InvalidRequest.
         */
        public boolean existsComponente() { try { return getComponenteCount()>0; } catch (InvalidRequest ex) { return false; } }

        /**
         * Explicitly static list entry with fifteen scalar fields. Most names end in Mezcla,
         * except criterioCalidad, calidadDefecto and elementoCalidad, which share names with
         * Mezcla's getters but not their offsets.
         */
        public static class Componente extends ExchangeStructure3{
            /**
             * Base index of this entry's scalar definitions. Getters add offsets 0 to 14.
             */
            private int nInitialSimpleDefinition;

            /**
             * Registers scalar definitions only. Each entry read through getComponente carries
             * this same layout.
             */
            protected Componente(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                 // Offsets run from 0 to 14. indPrincipalMezcla at 7 has no counterpart in
                 // ConsumoSimple or Mezcla, so criterioCalidad falls at 11 here against 10 in
                 // Mezcla.
                 ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("nConsumosMezcla", "Clave primaria de CEMCMB_CONSUMOS"),
                    new ExchangeVariable_Double("cantidadMezcla", "Cantidad de Consumo", true),
                    new ExchangeVariable_Double("cantidadArranqueMezcla", "Cantidad de Arranque Uno"),
                    new ExchangeVariable_Long("codUnidadMezcla", "Código de la unidad del Consumo", true),
                    new ExchangeVariable_Long("codAlmacenMezcla", "Código del almacen Consumo", true),
                    new ExchangeVariable_Long("codElemAlmacMezcla", "Código del elemento de almacenamieno del Consumo"),
                    new ExchangeVariable_Long("codSubElementoMezcla", "Código del Subelemento de almacenamiento del Consumo"),                
                    new ExchangeVariable_Long("indPrincipalMezcla", "Indice principal que indica si el elemento es el uno del Consumo"),
                    new ExchangeVariable_String("codTipoMuestraMezcla", "Código del tipo de muestra del uno del Consumo"),
                    new ExchangeVariable_String("codTipoAnalisisMezcla", "Código del tipo de análisis del uno del Consumo"),
                    new ExchangeVariable_String("codLugarMuestreoMezcla", "Código del lugar de muestreo del uno del Consumo"),
                    new ExchangeVariable_String("criterioCalidad", "Criterio de calidad"),
                    new ExchangeVariable_String("calidadDefecto", "Código de la calidad por defecto"),
                    new ExchangeVariable_Long("elementoCalidad", "Código del elemento de calidad"),
                    new ExchangeVariable_Double("cantidadFacturableMezcla", "Cantidad Facturable de Consumo"),
                };
                // The saved base keeps the offsets below valid whatever the inherited list already
                // held.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);    
            }

            public Componente(){
                // true as the second argument makes this the only structure in the tree built as
                // repeatable. Every other no-argument constructor here passes false.
                this("componente", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, read as Long. Its description text repeats that of nConsumos on the
             * top-level structure, but the two are separate definitions.
             */
            public Long  getNConsumosMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false ); }
            public boolean existsNConsumosMezcla() { try { return getNConsumosMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Double  getCantidadMezcla() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false ); }
            public boolean existsCantidadMezcla() { try { return getCantidadMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Double  getCantidadArranqueMezcla() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false ); }
            public boolean existsCantidadArranqueMezcla() { try { return getCantidadArranqueMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodUnidadMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false ); }
            public boolean existsCodUnidadMezcla() { try { return getCodUnidadMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodAlmacenMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false ); }
            public boolean existsCodAlmacenMezcla() { try { return getCodAlmacenMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodElemAlmacMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false ); }
            public boolean existsCodElemAlmacMezcla() { try { return getCodElemAlmacMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getCodSubElementoMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false ); }
            public boolean existsCodSubElementoMezcla() { try { return getCodSubElementoMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 7, read as Long from its ExchangeVariable_Long entry.
             */
            public Long  getIndPrincipalMezcla() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false ); }
            public boolean existsIndPrincipalMezcla() { try { return getIndPrincipalMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodTipoMuestraMezcla() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false ); }
            public boolean existsCodTipoMuestraMezcla() { try { return getCodTipoMuestraMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodTipoAnalisisMezcla() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false ); }
            public boolean existsCodTipoAnalisisMezcla() { try { return getCodTipoAnalisisMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            public String  getCodLugarMuestreoMezcla() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false ); }
            public boolean existsCodLugarMuestreoMezcla() { try { return getCodLugarMuestreoMezcla() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 11 here, against 10 in Mezcla, because indPrincipalMezcla sits earlier in
             * this list.
             */
            public String getCriterioCalidad() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false ); }
            public boolean existsCriterioCalidad() { try { return getCriterioCalidad() != null; } catch (InvalidRequest ex) { return false; } }
            public String getCalidadDefecto() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false ); }
            public boolean existsCalidadDefecto() { try { return getCalidadDefecto() != null; } catch (InvalidRequest ex) { return false; } }
            public Long  getElementoCalidad() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false ); }
            public boolean existsElementoCalidad() { try { return getElementoCalidad() != null; } catch (InvalidRequest ex) { return false; } }
            /**
             * Offset 14, the last entry. It is the only getter in this structure named
             * cantidadFacturableMezcla rather than cantidadFacturable.
             */
            public Double getCantidadFacturableMezcla() throws InvalidRequest { return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false ); }
            public boolean existsCantidadFacturableMezcla() { try { return getCantidadFacturableMezcla() != null; } catch (InvalidRequest ex) { return false; } }
        }
    }
}
