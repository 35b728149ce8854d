package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request shape for the save operation. Each nested class describes one optional block of the
 * payload and gives typed getters over the values read into it.
 */
public interface IGuardarDatosRequest extends Request, IValidable {
    
    /**
     * Optional, non-repeatable wrapper that holds any number of OtPersonal entries. The super
     * arguments are name, repeatable and mandatory, as the protected constructor's parameter names
     * show.
     */
    public static class ListaOtPersonal extends ExchangeStructure3 {

        public ListaOtPersonal() {
            super("ListaOtPersonal", false, false);
            // Only one child definition is registered, so it always sits at
            // nInitialComplexDefinition + 0. Adding another would need its own offset in the
            // getters below.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaOtPersonal.OtPersonal()};
            // appendComplexDefinitions returns where this block starts. The count and item getters
            // both index from that value.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            // Only the public constructor installs the arranger. The protected constructor
            // registers the same child without one.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getOtPersonalCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getOtPersonalCount(). The double cast turns the generic instance into
         * the entry type.
         */
        public IGuardarDatosRequest.ListaOtPersonal.OtPersonal getOtPersonal(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaOtPersonal.OtPersonal)(IGuardarDatosRequest.ListaOtPersonal.OtPersonal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * Returns false for an empty list and also when reading the list raises InvalidRequest.
         * Callers cannot tell the two cases apart.
         */
        public boolean existsOtPersonal() {
            boolean bReturn = true;
            try
            {
                bReturn = getOtPersonalCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional work-order personnel entry. Its field order fixes the getter
         * indices below.
         */
        public static class OtPersonal extends ExchangeStructure3 {

            public OtPersonal() {
                super("OtPersonal", true, false);
                // The getters index by position in this array: id_ot is +0, id_tarea +1,
                // id_personal +2, cod_categoria +3, horas +4, fecha +5, flg_not_final +6,
                // flg_anulacion +7 and motivo_desviacion +8. Inserting or reordering an entry
                // shifts every later getter. The protected constructor repeats this list, and the
                // two must stay identical.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_Long("id_tarea", "", true), new ExchangeVariable_Long("id_personal", "", true), new ExchangeVariable_String("cod_categoria", "", true), new ExchangeVariable_Double("horas", ""), 
            
                    new ExchangeVariable_DateTime("fecha", ""), new ExchangeVariable_Boolean("flg_not_final", ""), new ExchangeVariable_Boolean("flg_anulacion", ""), new ExchangeVariable_String("motivo_desviacion", "")};
                // appendSimpleDefinitions returns the start of this block inside the inherited
                // simpleDefinitions. For example, with a start of 0, horas is simpleDefinitions[4]
                // and fecha is simpleDefinitions[5].
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws InvalidRequest {
                // This reads the inherited simpleDefinitions, not the constructor's local array of
                // the same name. That local only feeds appendSimpleDefinitions.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Returns false both when the field reads as null and when reading it raises
             * InvalidRequest. The other exists* methods follow the same rule.
             */
            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdTarea() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdTarea() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdTarea() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdPersonal() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdPersonal() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPersonal() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getCodCategoria() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodCategoria() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCodCategoria() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Double getHoras() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsHoras() {
                boolean bReturn = true;
                try
                {
                    bReturn = getHoras() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Date getFecha() throws InvalidRequest {
                // Converts the value read to server time for the user of __GuardarDatos__.SESSION.
                // The result therefore depends on which session user is set at call time, not on
                // when the request was parsed.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            /**
             * This goes through getFecha, so the check also runs the server-time conversion and
             * needs the same session user available.
             */
            public boolean existsFecha() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFecha() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Boolean getFlgNotFinal() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsFlgNotFinal() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgNotFinal() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Boolean getFlgAnulacion() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsFlgAnulacion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgAnulacion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getMotivoDesviacion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsMotivoDesviacion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getMotivoDesviacion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It uses the same field list as the public constructor
             * but writes no arranger here.
             */
            protected OtPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_Long("id_tarea", "", true), new ExchangeVariable_Long("id_personal", "", true), new ExchangeVariable_String("cod_categoria", "", true), new ExchangeVariable_Double("horas", ""), 
            
                    new ExchangeVariable_DateTime("fecha", ""), new ExchangeVariable_Boolean("flg_not_final", ""), new ExchangeVariable_Boolean("flg_anulacion", ""), new ExchangeVariable_String("motivo_desviacion", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the same OtPersonal child as the public
         * constructor, without an arranger.
         */
        protected ListaOtPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaOtPersonal.OtPersonal()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Optional, non-repeatable wrapper that holds any number of PuntoMed measurement entries.
     */
    public static class ListaPuntosMedOt extends ExchangeStructure3 {

        public ListaPuntosMedOt() {
            super("ListaPuntosMedOt", false, false);
            // Single child definition, read back at nInitialComplexDefinition + 0.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getPuntoMedCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getPuntoMedCount().
         */
        public IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed getPuntoMed(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed)(IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False when the list is empty or cannot be read.
         */
        public boolean existsPuntoMed() {
            boolean bReturn = true;
            try
            {
                bReturn = getPuntoMedCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional measurement-point entry.
         */
        public static class PuntoMed extends ExchangeStructure3 {

            public PuntoMed() {
                super("PuntoMed", true, false);
                // Getter indices follow this order: id_ot +0, id_punto_medida +1, flg_checked +2,
                // valor_encontrado +3, valor_dejado +4, fecha_medida +5. The protected constructor
                // must list the same fields in the same order.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_punto_medida", ""), new ExchangeVariable_Boolean("flg_checked", ""), new ExchangeVariable_Double("valor_encontrado", ""), new ExchangeVariable_Double("valor_dejado", ""), 
            
                    new ExchangeVariable_DateTime("fecha_medida", "")};
                // Start offset inside the inherited simpleDefinitions. With a start of 0,
                // valor_dejado is simpleDefinitions[4].
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdPuntoMedida() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdPuntoMedida() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPuntoMedida() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Boolean getFlgChecked() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsFlgChecked() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgChecked() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Double getValorEncontrado() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsValorEncontrado() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorEncontrado() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Double getValorDejado() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsValorDejado() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorDejado() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Date getFechaMedida() throws InvalidRequest {
                // Like getFecha, this converts to server time using the current
                // __GuardarDatos__.SESSION user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            /**
             * This check also performs the time conversion, because it calls getFechaMedida.
             */
            public boolean existsFechaMedida() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFechaMedida() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It has the same field list as the public constructor and
             * writes no arranger.
             */
            protected PuntoMed(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_punto_medida", ""), new ExchangeVariable_Boolean("flg_checked", ""), new ExchangeVariable_Double("valor_encontrado", ""), new ExchangeVariable_Double("valor_dejado", ""), 
            
                    new ExchangeVariable_DateTime("fecha_medida", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the PuntoMed child without an arranger.
         */
        protected ListaPuntosMedOt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Optional, non-repeatable wrapper that holds any number of DatosCompAccion entries.
     */
    public static class ListaInfTecnico extends ExchangeStructure3 {

        public ListaInfTecnico() {
            super("ListaInfTecnico", false, false);
            // Single child definition at nInitialComplexDefinition + 0.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getDatosCompAccionCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getDatosCompAccionCount().
         */
        public IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion getDatosCompAccion(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion)(IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False when the list is empty or cannot be read.
         */
        public boolean existsDatosCompAccion() {
            boolean bReturn = true;
            try
            {
                bReturn = getDatosCompAccionCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional entry for the technical-report list.
         */
        public static class DatosCompAccion extends ExchangeStructure3 {

            public DatosCompAccion() {
                super("DatosCompAccion", true, false);
                // Getter indices follow this order: id_ot +0, id_informe_tecnico +1, valor_accion
                // +2, comentarios +3, check +4. Note that check is read as a Long, not a Boolean.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_informe_tecnico", ""), new ExchangeVariable_String("valor_accion", ""), new ExchangeVariable_String("comentarios", ""), new ExchangeVariable_Long("check", "")};
                // Start offset inside the inherited simpleDefinitions, which the getters below add
                // their index to.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdInformeTecnico() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdInformeTecnico() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdInformeTecnico() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getValorAccion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsValorAccion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorAccion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getComentarios() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsComentarios() {
                boolean bReturn = true;
                try
                {
                    bReturn = getComentarios() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Returns the Long value as sent. It is not converted to a flag here.
             */
            public Long getCheck() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsCheck() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCheck() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It has the same field list as the public constructor and
             * writes no arranger.
             */
            protected DatosCompAccion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_informe_tecnico", ""), new ExchangeVariable_String("valor_accion", ""), new ExchangeVariable_String("comentarios", ""), new ExchangeVariable_Long("check", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the DatosCompAccion child without an arranger.
         */
        protected ListaInfTecnico(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Optional, non-repeatable wrapper that holds any number of Firma entries.
     */
    public static class FirmaPermRadiologicos extends ExchangeStructure3 {

        public FirmaPermRadiologicos() {
            super("FirmaPermRadiologicos", false, false);
            // Single child definition at nInitialComplexDefinition + 0.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.FirmaPermRadiologicos.Firma()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getFirmaCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getFirmaCount().
         */
        public IGuardarDatosRequest.FirmaPermRadiologicos.Firma getFirma(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.FirmaPermRadiologicos.Firma)(IGuardarDatosRequest.FirmaPermRadiologicos.Firma)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False when the list is empty or cannot be read.
         */
        public boolean existsFirma() {
            boolean bReturn = true;
            try
            {
                bReturn = getFirmaCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional signature entry with two ids. id_perm_radiolog is at +0 and
         * id_usuario_firma at +1.
         */
        public static class Firma extends ExchangeStructure3 {

            public Firma() {
                super("Firma", true, false);
                // Reordering these two swaps what getIdPermRadiolog and getIdUsuarioFirma return.
                // The protected constructor must match.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_perm_radiolog", ""), new ExchangeVariable_Long("id_usuario_firma", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdPermRadiolog() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdPermRadiolog() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPermRadiolog() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdUsuarioFirma() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdUsuarioFirma() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdUsuarioFirma() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It has the same two fields and writes no arranger.
             */
            protected Firma(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_perm_radiolog", ""), new ExchangeVariable_Long("id_usuario_firma", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the Firma child without an arranger.
         */
        protected FirmaPermRadiologicos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.FirmaPermRadiologicos.Firma()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Optional, non-repeatable wrapper that holds any number of Accion entries.
     */
    public static class EjecucionAcciones extends ExchangeStructure3 {

        public EjecucionAcciones() {
            super("EjecucionAcciones", false, false);
            // Single child definition at nInitialComplexDefinition + 0.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.EjecucionAcciones.Accion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getAccionCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getAccionCount().
         */
        public IGuardarDatosRequest.EjecucionAcciones.Accion getAccion(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.EjecucionAcciones.Accion)(IGuardarDatosRequest.EjecucionAcciones.Accion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False when the list is empty or cannot be read.
         */
        public boolean existsAccion() {
            boolean bReturn = true;
            try
            {
                bReturn = getAccionCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional action entry. Unlike the other entries, its fields carry a
         * description as the second argument.
         */
        public static class Accion extends ExchangeStructure3 {

            public Accion() {
                super("Accion", true, false);
                // Getter indices follow this order: cod_action +0, id_ot +1, id_descargo +2,
                // usuario_sap +3, password_sap +4, id_jefe_trabajo +5. Only cod_action and id_ot
                // take the extra true argument. The protected constructor repeats this list and
                // must stay in step.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_action", "Cod Accion a ejecutar", true), new ExchangeVariable_Long("id_ot", "Id Ot", true), new ExchangeVariable_Long("id_descargo", "Id Descargo"), new ExchangeVariable_String("usuario_sap", "Usuario SAP"), new ExchangeVariable_String("password_sap", "Passwd SAP"), new ExchangeVariable_Long("id_jefe_trabajo", "Nuevo id_usuario_ingen_mobile")};
                // Start offset inside the inherited simpleDefinitions. With a start of 0,
                // id_jefe_trabajo is simpleDefinitions[5].
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public String getCodAction() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodAction() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCodAction() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdDescargo() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdDescargo() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdDescargo() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getUsuarioSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsUsuarioSap() {
                boolean bReturn = true;
                try
                {
                    bReturn = getUsuarioSap() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public String getPasswordSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsPasswordSap() {
                boolean bReturn = true;
                try
                {
                    bReturn = getPasswordSap() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdJefeTrabajo() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsIdJefeTrabajo() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdJefeTrabajo() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It has the same field list as the public constructor and
             * writes no arranger.
             */
            protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_action", "Cod Accion a ejecutar", true), new ExchangeVariable_Long("id_ot", "Id Ot", true), new ExchangeVariable_Long("id_descargo", "Id Descargo"), new ExchangeVariable_String("usuario_sap", "Usuario SAP"), new ExchangeVariable_String("password_sap", "Passwd SAP"), new ExchangeVariable_Long("id_jefe_trabajo", "Nuevo id_usuario_ingen_mobile")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the Accion child without an arranger.
         */
        protected EjecucionAcciones(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.EjecucionAcciones.Accion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Optional, non-repeatable wrapper that holds any number of Funcionalidad entries.
     */
    public static class AccionesFuncionalidad extends ExchangeStructure3 {

        public AccionesFuncionalidad() {
            super("AccionesFuncionalidad", false, false);
            // Single child definition at nInitialComplexDefinition + 0.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getFuncionalidadCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Keep nIndex below getFuncionalidadCount().
         */
        public IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad getFuncionalidad(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad)(IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False when the list is empty or cannot be read.
         */
        public boolean existsFuncionalidad() {
            boolean bReturn = true;
            try
            {
                bReturn = getFuncionalidadCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        private int nInitialComplexDefinition;

        /**
         * One repeatable, optional entry pairing a function name with an order id.
         */
        public static class Funcionalidad extends ExchangeStructure3 {

            public Funcionalidad() {
                super("Funcionalidad", true, false);
                // funcion is +0 and id_ot is +1. Here id_ot comes second, unlike in the other
                // entries, so its getter uses index 1.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("funcion", "Función que realiza la tablet para ejecutar la acción"), new ExchangeVariable_Long("id_ot", "Id Ot", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public String getFuncion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsFuncion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFuncion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            private int nInitialSimpleDefinition;

            /**
             * Constructor for subclasses. It has the same two fields and writes no arranger.
             */
            protected Funcionalidad(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("funcion", "Función que realiza la tablet para ejecutar la acción"), new ExchangeVariable_Long("id_ot", "Id Ot", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Constructor for subclasses. It registers the Funcionalidad child without an arranger.
         */
        protected AccionesFuncionalidad(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }
}
