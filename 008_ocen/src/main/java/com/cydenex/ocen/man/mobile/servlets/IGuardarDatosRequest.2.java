package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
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
 * Request interface that also validates itself. It carries four lists: ListaOts, ListaOtAuxiliar,
 * ListaInfFinal and ListaOtPartes. Each list wraps one repeatable child structure and is itself
 * neither repeatable nor mandatory.
 */
public interface IGuardarDatosRequest extends Request, IValidable
{

    public static class ListaOts extends ExchangeStructure3
    {
        /**
         * One repeated entry of ListaOts. ListaOtAuxiliar has its own DatosOt, registered under
         * the same struct name "DatosOt" but with other fields, so refer to each one through its
         * enclosing class.
         */
        public static class DatosOt extends ExchangeStructure3
        {

            protected DatosOt(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // The order of this array fixes the offsets the getters below read, from id_ot at
                // offset 0 to fecCancelacion at offset 11. appendSimpleDefinitions returns the
                // index where this block starts inside simpleDefinitions. Inserting or reordering
                // an entry here moves every later getter onto another field, and its cast then
                // fails or it returns the wrong value.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_DateTime("fechaPrevInicio", ""), new ExchangeVariable_DateTime("fechaPrevFinal", ""), new ExchangeVariable_DateTime("fechaRealInicio", ""), new ExchangeVariable_DateTime("fechaRealFinal", ""), new ExchangeVariable_Long("flg_medicion", ""), new ExchangeVariable_Long("optimist_lock", "", true), new ExchangeVariable_String("flg_borrado", ""), new ExchangeVariable_String("cod_cond_ope", ""), new ExchangeVariable_String("cod_estado", ""), 
                    new ExchangeVariable_String("flg_marcha", ""), new ExchangeVariable_DateTime("fecCancelacion", "")
                });
            }

            public Long getIdOt()
                throws InvalidRequest
            {
                // The cast assumes offset 0 is still the ExchangeVariable_Long declared for id_ot.
                // Changing a field's type in the array without changing its getter's cast gives a
                // ClassCastException on read.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Returns false both when the field is absent and when reading it throws
             * InvalidRequest, so a malformed value looks the same as a missing one. Every exists
             * method in this file follows this rule.
             */
            public boolean existsIdOt()
            {
                try
                {
                    return getIdOt() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFechaPrevInicio()
                throws InvalidRequest
            {
                // The wire value is converted to server time for the user held in
                // __GuardarDatos__.SESSION. This getter therefore needs that session to have a
                // user when it is called. Every DateTime getter in this file follows the same
                // rule.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            /**
             * This check goes through the converting getter, so it also depends on the session
             * user. Only InvalidRequest is turned into false. Any other exception raised during
             * the conversion propagates to the caller.
             */
            public boolean existsFechaPrevInicio()
            {
                try
                {
                    return getFechaPrevInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFechaPrevFinal()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            public boolean existsFechaPrevFinal()
            {
                try
                {
                    return getFechaPrevFinal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFechaRealInicio()
                throws InvalidRequest
            {
                // Same conversion as the other DateTime getters; the result depends on the session
                // user's id.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            public boolean existsFechaRealInicio()
            {
                try
                {
                    return getFechaRealInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFechaRealFinal()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            public boolean existsFechaRealFinal()
            {
                try
                {
                    return getFechaRealFinal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Long getFlgMedicion()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsFlgMedicion()
            {
                try
                {
                    return getFlgMedicion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Long getOptimistLock()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsOptimistLock()
            {
                try
                {
                    return getOptimistLock() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getFlgBorrado()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsFlgBorrado()
            {
                try
                {
                    return getFlgBorrado() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getCodCondOpe()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsCodCondOpe()
            {
                try
                {
                    return getCodCondOpe() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getCodEstado()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsCodEstado()
            {
                try
                {
                    return getCodEstado() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getFlgMarcha()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public boolean existsFlgMarcha()
            {
                try
                {
                    return getFlgMarcha() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFecCancelacion()
                throws InvalidRequest
            {
                // fecCancelacion is a DateTime and is converted to server time as well.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            public boolean existsFecCancelacion()
            {
                try
                {
                    return getFecCancelacion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Only this public constructor installs the arranger, and it does so after this(...)
             * has appended the field definitions. A subclass that calls the protected constructor
             * directly gets the definitions but no arranger.
             */
            public DatosOt()
            {
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Set once in the protected constructor. It is the base index of this class's fields
             * in simpleDefinitions and is added to every getter's offset.
             */
            private int nInitialSimpleDefinition;
        }


        protected ListaOts(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            // The single child structure is appended here and read back at
            // nInitialComplexDefinition + 0. Placing another child ahead of it in this array would
            // shift that offset for getDatosOt and getDatosOtCount.
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosOt()
            });
        }

        /**
         * Returns one repeated DatosOt entry. Use getDatosOtCount() to bound the index. Any
         * InvalidRequest from the read is passed on to the caller, not swallowed.
         */
        public DatosOt getDatosOt(int index)
            throws InvalidRequest
        {
            return (DatosOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public int getDatosOtCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public boolean existsDatosOt()
        {
            try
            {
                // True only when at least one DatosOt entry is present. An InvalidRequest while
                // counting also gives false.
                return getDatosOtCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
                return false;
            }
        }

        public ListaOts()
        {
            // The list itself is neither repeatable nor mandatory, while each DatosOt inside it is
            // repeatable. Only this constructor adds the arranger.
            this("ListaOts", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialComplexDefinition;
    }

    public static class ListaOtAuxiliar extends ExchangeStructure3
    {
        /**
         * One repeated entry of ListaOtAuxiliar. Despite the shared struct name, its fields differ
         * from ListaOts.DatosOt.
         */
        public static class DatosOt extends ExchangeStructure3
        {

            protected DatosOt(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Offsets used by the getters below: id_ot_padre 0, descripcion 1, fecha_inicio 2,
                // cod_serv_ejec 3, cod_usuario 4. Reordering this array breaks them.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot_padre", "", true), new ExchangeVariable_String("descripcion", "", true), new ExchangeVariable_Date("fecha_inicio", "", true), new ExchangeVariable_String("cod_serv_ejec", "", true), new ExchangeVariable_String("cod_usuario", "", true)
                });
            }

            public Long getIdOtPadre()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOtPadre()
            {
                try
                {
                    return getIdOtPadre() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getDescripcion()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsDescripcion()
            {
                try
                {
                    return getDescripcion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFechaInicio()
                throws InvalidRequest
            {
                // Unlike the DateTime fields of ListaOts.DatosOt and OtParte, this Date field is
                // returned as read, with no server time zone conversion and no session lookup.
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsFechaInicio()
            {
                try
                {
                    return getFechaInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getCodServEjec()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodServEjec()
            {
                try
                {
                    return getCodServEjec() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getCodUsuario()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsCodUsuario()
            {
                try
                {
                    return getCodUsuario() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public DatosOt()
            {
                // Repeatable and not mandatory, the same settings as ListaOts.DatosOt.
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialSimpleDefinition;
        }


        protected ListaOtAuxiliar(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosOt()
            });
        }

        public DatosOt getDatosOt(int index)
            throws InvalidRequest
        {
            return (DatosOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public int getDatosOtCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public boolean existsDatosOt()
        {
            try
            {
                return getDatosOtCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
                return false;
            }
        }

        public ListaOtAuxiliar()
        {
            this("ListaOtAuxiliar", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialComplexDefinition;
    }

    /**
     * List of final report entries, each a repeatable DatosInforme.
     */
    public static class ListaInfFinal extends ExchangeStructure3
    {
        public static class DatosInforme extends ExchangeStructure3
        {

            protected DatosInforme(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Offsets: id_ot 0, id_secuencial_elementos 1, informeFinal 2. Here
                // id_secuencial_elementos is read as a String, while the similarly named
                // id_sec_elementos of OtParte is a Long.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("id_secuencial_elementos", "", true), new ExchangeVariable_String("informeFinal", "", true)
                });
            }

            public Long getIdOt()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt()
            {
                try {
                	return getIdOt() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            public String getIdSecuencialElementos()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdSecuencialElementos()
            {
                try {
                	return getIdSecuencialElementos() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            public String getInformeFinal()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsInformeFinal()
            {
                try{
                	return getInformeFinal() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            public DatosInforme()
            {
                this("DatosInforme", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialSimpleDefinition;
        }


        protected ListaInfFinal(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosInforme()
            });
        }

        public DatosInforme getDatosInforme(int index)
            throws InvalidRequest
        {
            return (DatosInforme)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public int getDatosInformeCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public boolean existsDatosInforme()
        {
            try{
                return getDatosInformeCount() > 0;
            }
            catch(InvalidRequest ireq){
                return false;
            }
        }

        public ListaInfFinal()
        {
            this("ListaInfFinal", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialComplexDefinition;
    }

    /**
     * List of work-order parts, each a repeatable OtParte.
     */
    public static class ListaOtPartes extends ExchangeStructure3
    {
        public static class OtParte extends ExchangeStructure3
        {

            protected OtParte(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Offsets run from id_sec_elementos at 0 to num_parte at 10. The Double amounts
                // are unidades 6, hombres 7, imp_uni 8 and imp_total 9. The getters below depend
                // on this order.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_sec_elementos", "", true), 
                    new ExchangeVariable_Long("id_sec_inventario", "", true), 
                    new ExchangeVariable_Long("id_ot", "", true), 
                    new ExchangeVariable_DateTime("fec_parte", "", true), 
                    new ExchangeVariable_String("tipo_con", "", true), 
                    new ExchangeVariable_String("cod_concepto", "", true), 
                    new ExchangeVariable_Double("unidades", ""), 
                    new ExchangeVariable_Double("hombres", ""), 
                    new ExchangeVariable_Double("imp_uni", ""), 
                    new ExchangeVariable_Double("imp_total", ""), 
                    new ExchangeVariable_Long("num_parte", "Identificador del parte de trabajo a modificar")
                });
            }

            public Long getIdSecElementos()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdSecElementos()
            {
                try
                {
                    return getIdSecElementos() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Long getIdSecInventario()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdSecInventario()
            {
                try
                {
                    return getIdSecInventario() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Long getIdOt()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdOt()
            {
                try
                {
                    return getIdOt() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Date getFecParte()
                throws InvalidRequest
            {
                // fec_parte is converted to server time like the DateTime fields of
                // ListaOts.DatosOt, so it needs the session user too.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __GuardarDatos__.SESSION.getUser().getId());
            }

            public boolean existsFecParte()
            {
                try
                {
                    return getFecParte() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getTipoCon()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsTipoCon()
            {
                try
                {
                    return getTipoCon() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public String getCodConcepto()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsCodConcepto()
            {
                try
                {
                    return getCodConcepto() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Double getUnidades()
                throws InvalidRequest
            {
                // A Double is returned as declared for unidades. No rounding or check is applied
                // here, and the value is null when the field is absent.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsUnidades()
            {
                try
                {
                    return getUnidades() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Double getHombres()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsHombres()
            {
                try
                {
                    return getHombres() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Double getImpUni()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsImpUni()
            {
                try
                {
                    return getImpUni() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Double getImpTotal()
                throws InvalidRequest
            {
                // imp_total is read as sent and is not computed from imp_uni and unidades anywhere
                // in this class.
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsImpTotal()
            {
                try
                {
                    return getImpTotal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            public Long getNumParte()
								throws InvalidRequest
            {
                // num_parte is the only field in this file declared with a description, and its
                // getter reads offset 10.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public boolean existsNumParte()
            {
                try
                {
                    return getNumParte() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }
            
            public OtParte()
            {
                this("OtParte", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialSimpleDefinition;
        }


        protected ListaOtPartes(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new OtParte()
            });
        }

        public OtParte getOtParte(int index)
            throws InvalidRequest
        {
            // The index goes straight to readInstance. Bound it with getOtParteCount().
            return (OtParte)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public int getOtParteCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public boolean existsOtParte()
        {
            try
            {
            	// True only when at least one OtParte is present. A failed count reads as false.
            	return getOtParteCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
            	return false;
            }
        }

        public ListaOtPartes()
        {
            this("ListaOtPartes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialComplexDefinition;
    }


}
